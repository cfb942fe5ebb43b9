// An entry of list 6, drawn from frame `frame` of its 16-pixel sheet.
public class Bonus extends Node
{
	/**
	 * Index of the cell in the 16-pixel sheet; a new Bonus has frame 0.
	 */
	public int frame;
}
