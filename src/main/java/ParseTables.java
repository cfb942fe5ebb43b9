// The game's static tables: special map tiles, intro portraits, player frames, the fonts' glyphs
// and advances, and the sprite frames of the level 3 boss. GameScreen reads them all.
public final class ParseTables
{
	// Special tile ids (row 0) and the overlay each shows once hit enough (row 1); columns 0 to 11
	// are the kinds that GameScreen.drawSpecialTile tells apart.
	public static final int[][] specialTiles = {{10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21}, {30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41}};
	// Tiles that show their overlay after more than one hit (oneHitTiles: after any hit).
	public static final int[][] twoHitTiles = {{22, 23}, {42, 43}};
	/**
	 * Column by column, tile 24 pairs with overlay 44.
	 */
	public static final int[][] otherTwoHitTiles = {{24}, {44}};
	/**
	 * Tile 25 shows overlay 45 after its first hit.
	 */
	public static final int[][] oneHitTiles = {{25, 26}, {45, 46}};

	// Two rows per level (retry, first try): the portrait cell of each intro line.
	public static final int[][] introPortraits = {
		{0, 5, 1, 6}, {0, 5, 2, 7}, {1, 6, 3, 8}, {1, 6, 0, 5},
		{2, 7, 4, 9}, {2, 7, 1, 6}, {3, 8, 4, 9}, {3, 8, 2, 7}
	};

	// x of each player frame in its sheet; frame 4 (up to entry 5) is the reset frame.
	public static final int[] playerFrameX = {0, 30, 60, 90, 120, 150};

	// The characters of fonts 0 and 1, in glyph order, and their advances in each font.
	public static final short[] charTable = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' '};
	/**
	 * Entry i is the advance of charTable[i], so the two arrays must keep the same length. Digits
	 * and letters take 5 pixels, ':' and the space 3.
	 */
	public static final short[] font0Advances = {5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 3, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 3};
	/**
	 * A 4-letter title in font 1 spans 36 pixels.
	 */
	public static final short[] font1Advances = {9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 5, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 5};
	// The characters of font 2: those of fonts 0 and 1 in the same order, then punctuation.
	public static final short[] charCodes = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' ', '.', ',', '!', '?', '-', '\''};
	/**
	 * This matches charCodes one for one. The six punctuation glyphs at the end take 4 pixels
	 * each.
	 */
	public static final short[] font2Advances = {6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 4, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 4, 4, 4, 4, 4, 4, 4};

	// Sprite frames: x, y, width and height in their sheet; 33 to 39 are helicopter frames and
	// 40 the beam, in sheet 26, the others boss parts.
	public static final int[] spriteX = {0, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 40};
	/**
	 * Entry i of these four arrays describes frame i, so all four must hold 41 entries.
	 */
	public static final int[] spriteY = {0, 0, 40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	public static final int[] spriteWidths = {60, 60, 60, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 40, 0, 0, 0, 0, 0, 0, 10};
	/**
	 * Frame 33 is 40 x 20. Frame 40 is 10 x 40, cut at x 40.
	 */
	public static final int[] spriteHeights = {40, 40, 50, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 20, 0, 0, 0, 0, 0, 0, 40};

	// Composed boss frames, as triples: sprite frame, x offset, y offset.
	public static final int[][] bossFrames = {
		{0, 0, 0, 1, 60, 0}, {2, 0, 0, 1, 60, 10}, {0, 0, 0, 33, 30, -20}
	};
	// Frame sets of the boss, by tick: indices into bossFrames; set 5 brings the helicopter.
	public static final int[][] bossFrameSets = {{0, 1}, {1, 0}, {0, 0}, {1, 1}, {0, 1}, {2, 2}};
}
