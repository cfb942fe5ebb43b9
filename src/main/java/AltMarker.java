// An entry of list 2, drawn from frame `frame` of its 11-pixel sheet.
public class AltMarker extends Node
{
	/**
	 * Index of the cell in the 11-pixel sheet; a new AltMarker has frame 0.
	 */
	public int frame;
}
