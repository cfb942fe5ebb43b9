// An entry of list 7, drawn from frame `frame` of its 68-pixel sheet while mines are active.
public class Shield extends Node
{
	/**
	 * Index of the cell in the 68-pixel sheet; a new Shield has frame 0.
	 */
	public int frame;
}
