// An entry of list 9; special tiles show the first active one.
public class Trap extends Node
{
	/**
	 * Starts false. Painting the special tile that shows an active trap turns it off again.
	 */
	public boolean active;
}
