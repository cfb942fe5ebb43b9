// An entry of list 4; special tiles show the first active one.
public class Mine extends Node
{
	/**
	 * Starts false. Painting the special tile that shows an active mine turns it off again.
	 */
	public boolean active;
}
