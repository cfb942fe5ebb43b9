// An entry of an entity list: its position and the next entry. Each list starts at a sentinel
// Node and is empty when that head's next is null.
public class Node
{
	/**
	 * A null next marks the last entry of a list.
	 */
	public Node next;
	public int x;
	public int y;
}
