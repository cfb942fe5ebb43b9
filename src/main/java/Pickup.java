// An entry of list 11: a beam source of the level 3 boss, drawn while active.
public class Pickup extends Node
{
	/**
	 * Starts false, so a new Pickup is not drawn.
	 */
	public boolean active;
}
