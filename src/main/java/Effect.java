// An entry of list 13: frame `frame` of frameCount equal slices of a totalWidth-wide sheet.
public class Effect extends Node
{
	/**
	 * The slice width is totalWidth / frameCount: 120 wide in 4 frames gives 30-pixel slices.
	 */
	public int imageIndex;
	public int frame;
	public int totalWidth;
	public int frameCount;
	public int height;
}
