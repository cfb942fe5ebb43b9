// An entry of list 12: state 1 and 2 pick its sheet, frame the cell in it.
public class Bullet extends Node
{
	/**
	 * A new Bullet has state 0, which is neither sheet 1 nor sheet 2.
	 */
	public int state;
	public int frame;
}
