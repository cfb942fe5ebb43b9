// An entry of list 8, drawn from frame `frame` of its 15-pixel sheet.
public class Powerup extends Node
{
	/**
	 * Index of the cell in the 15-pixel sheet; a new Powerup has frame 0.
	 */
	public int frame;
}
