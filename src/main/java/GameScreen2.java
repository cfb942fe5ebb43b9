import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

// The base of the game's canvas: the state that GameScreen paints, the art and the text tables.
// Nothing here changes the state; the screens paint whatever they are given.
public abstract class GameScreen2 extends Canvas
{
	public Midlet midlet;
	public MenuScreen menuScreen;
	public Controller controller;
	public PaymentScreen paymentScreen;

	// gameState picks the screen; in play (24) subState picks the phase, lastSubState the one before.
	public int gameState, subState, lastSubState;
	public int screenWidth, screenHeight, centerX, centerY;
	// Text ids of the soft-key labels in the lower left and right corners; 0 is no label.
	public int leftSoftKeyText, rightSoftKeyText;

	// fontImages: fonts 0 and 1; splashImages: font 2, then splash frames 0 to 2; timerImages[3]:
	// the loading timer; ingameImages: the sheets of play, null where a number is unused.
	public Image[] fontImages = loadImages("font", 2);
	public Image[] splashImages = loadImages("splash", 4);
	public Image[] timerImages = loadImages("timer", 4);
	/**
	 * These are slots 0 to 42. A sheet whose file is missing stays null and is not drawn.
	 */
	public Image[] ingameImages = loadImages("ingame", 43);
	public Font smallBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

	// Texts by id, as glyph ids of ParseTables.charTable: 1 to 6 soft-key labels, 10 to 21 page
	// titles, 60 to 64 the level tally, 66 the closing message. charCodes starts with the same
	// characters, so one table serves fonts 0, 1 and 2.
	public short[][] font0Texts = {
		null,
		{25, 21},
		{12, 11, 13, 21},
		{23, 15, 24, 31},
		{35, 15, 29},
		{24, 25},
		{12, 31, 35},
		null, null, null,
		{23, 25, 28, 15, 37, 17, 11, 23, 15, 29},
		{13, 28, 15, 14, 19, 30, 29},
		{18, 15, 22, 26},
		{19, 24, 29, 30, 28, 31, 13, 30, 19, 25, 24, 29},
		{18, 19, 17, 18, 37, 29, 13, 25, 28, 15, 29},
		{22, 25, 17, 29},
		{29, 15, 30, 30, 19, 24, 17, 29},
		{13, 25, 24, 30, 28, 25, 22, 29},
		{11, 12, 25, 31, 30},
		{23, 11, 30, 15, 28, 19, 11, 22, 29},
		{24, 15, 31, 30, 28, 11, 22, 29},
		{12, 31, 35, 37, 17, 11, 23, 15},
		null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
		{22, 15, 32, 15, 22},
		{29, 13, 25, 28, 15},
		{11, 23, 23, 25, 37, 12, 25, 24, 31, 29},
		{22, 19, 16, 15, 37, 12, 25, 24, 31, 29},
		{30, 25, 30, 11, 22},
		null,
		{17, 11, 23, 15, 37, 25, 32, 15, 28}
	};
	/**
	 * These are the same array, not a copy, so a change through any of the three names shows in
	 * all.
	 */
	public short[][] font1Texts = font0Texts;
	public short[][] font2Texts = font0Texts;
	// System-font strings: 0 to 6 main menu, 7 to 24 two lines per text page, 25 to 31 popups,
	// 32 to 35 settings, 36 to 39 briefings by level, 40 and 41 the offer, 42 the loading caption.
	public String[] stringTable = {
		"Play", "High scores", "Settings", "Help", "About", "Buy game", "Exit",
		"More games are on", "the way.", "Made by the team", "of Program.", "Pick a topic:", "read them all.",
		"Clear each level", "and beat its boss.", "No logs yet.", "Play to add some.", "Move with the keys,", "fire with 5.",
		"Program v1.0", "A phone game.", "Walls and doors", "stop your way.", "Soldiers and convoys", "guard each level.",
		"Quit the game?", "Back to the menu?", "Restart the level?", "Turn sound on?", "Game saved.", "Not available.", "Skip the intro?",
		"Sound", "Vibration", "On", "Off",
		"Training ground.", "Cross the river.", "Take the base.", "Face the last boss.",
		"Buy the full game", "to play every level.", "Loading"
	};
	public String scoreText = "SCORE ";
	/**
	 * It starts as an empty array, not null, because the intro phase reads it.
	 */
	public String[] textLines = new String[0];
	public int textIndex;
	public boolean isRetry;
	public int levelIndex, score, ammo, livesLeft, totalScore;
	// Corner of the level tally and of the HUD.
	public int rightPanelX, panelLowerY, hudX, hudY;

	// The map, in 30-pixel tiles: ids below 71 are overlays of overlaySheet over a floor of
	// tileSheet, ids from 71 up cells of tileSheet; mapCols cells a sheet row.
	public int scrollRow, visibleRows, visibleCols, verticalOffset, mapCols = 8;
	public int[][] mapTiles, tileHits;
	public int tileSheet = 13, overlaySheet = 14;
	public int hitOffsetDir, maxScroll, scrollOffset;
	public EntityManager entityManager = new EntityManager();

	public int playerX, playerY, playerWidth, frameIndex;
	public boolean needsReset, blinkOn, hovering, reloading;
	public int typeIndex, flashFrame, hitDivisor, fuel;

	// The boss: its parts, cut from sheet bossPartIdA, or bossPartIdB above maxPartHealth.
	public int partCount, maxPartHealth;
	/**
	 * Each array holds three entries, so partCount must stay at 3 or below.
	 */
	public int[] partHealth = new int[3], partOffsetX = new int[3], partOffsetY = new int[3], partWidths = new int[3], partHeights = new int[3];
	/**
	 * These are sheet numbers in ingameImages. A part with health 5 over maxPartHealth 3 is cut
	 * from 16.
	 */
	public int bossX, bossY, bossWidth, bossHeight, bossPartIdA = 15, bossPartIdB = 16;
	public int blinkPhase, bossFrameSet, bossFrameTick;
	public boolean helicopterActive, convoyActive, minesActive;
	public int helicopterX, helicopterY, enemyTimerA, enemyTimerB, spawnSide, animCounter, menuSlide;

	public GameScreen2()
	{
		// Full screen is set before the size is read, so getWidth and getHeight cover the whole
		// display.
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		// Halving gives the centre: a 240 x 320 screen has its centre at 120, 160.
		centerX = screenWidth >> 1;
		centerY = screenHeight >> 1;
		// This rounds up so that a partly shown tile still gets a column: 240 gives 8 columns and
		// 250 gives 9.
		visibleCols = (screenWidth + 29) / 30;
		visibleRows = (screenHeight + 29) / 30;
		// The arrays hold one row more than visibleRows (320 high gives 11 rows, so 12). tileHits
		// has the same shape, so one index pair serves both arrays.
		mapTiles = new int[visibleRows + 1][visibleCols];
		tileHits = new int[visibleRows + 1][visibleCols];
	}

	// Loads /<name><i>.png for each i below count; a number with no picture stays null.
	private static Image[] loadImages(String name, int count)
	{
		// A missing file throws IOException and leaves its slot null. Other errors are not caught
		// here.
		Image[] images = new Image[count];
		for(int i = 0; i < count; i++)
		{
			try
			{
				// The leading slash names the file from the jar root: ingame12 loads
				// /ingame12.png.
				images[i] = Image.createImage(new StringBuffer().append('/').append(name).append(i).append(".png").toString());
			}
			catch(IOException e)
			{
			}
		}
		return images;
	}
}
