// An entry of list 3: a laser line, horizontal for kinds 1 and 2, vertical for 5 to 8.
public class Wall extends Node
{
	/**
	 * A new Wall has kind 0, which is neither horizontal nor vertical.
	 */
	public int kind;
}
