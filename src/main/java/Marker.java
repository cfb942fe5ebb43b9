// An entry of list 1, drawn from frame `frame` of its 11-pixel sheet.
public class Marker extends Node
{
	/**
	 * Index of the cell in the 11-pixel sheet; a new Marker has frame 0.
	 */
	public int frame;
}
