/*
 * Starts the Midlet once in a headless MicroEmulator, restarts it before each test, then sets
 * fields on the GameScreen it made, paints one state into an off-screen image and checks single
 * pixels or pixel counts. Most expectations compare a painted pixel against color of an art image,
 * the colour of that image's top-left pixel, so they hold whatever the art files contain.
 * codedSheet gives each 30-pixel cell its own colour so a test can tell which cell was cut, and
 * add links entities into EntityManager's lists. The coordinates assume the 240 by 320 screen of
 * the large device.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the Midlet in MicroEmulator, sets state on the GameScreen it made, paints off-screen
// and reads the pixels.
public class GameScreenTest
{
	/**
	 * Static because the emulator is started once per class; each test still gets a fresh
	 * GameScreen from startApp.
	 */
	static Midlet m;
	GameScreen s;
	int[] px;

	@BeforeClass
	public static void start()
	{
		// The large device is what gives the screenHeight of 320 asserted below and the 240-pixel
		// width the pixel loops use.
		Headless.main(new String[] {"--usesystemclassloader", "--quiet", "--device", "org/microemu/device/large/device.xml", "Midlet"});
		m = (Midlet)MIDletBridge.getCurrentMIDlet();
	}

	// A fresh start for each test; the host's own paint of the new screen is let finish first, so
	// it does not run on a test's state.
	@Before
	public void fresh() throws InterruptedException
	{
		// A new startApp builds new screens, so tables and fields a test changed, such as
		// stringTable or scores, do not reach the next test.
		m.startApp();
		s = m.gameScreen;
		// Waits at most 100 times 20 ms, two seconds, for the display to switch to the new screen.
		for(int i = 0; i < 100 && Display.getDisplay(m).getCurrent() != s; i++)
		{
			Thread.sleep(20);
		}
		s.serviceRepaints();
	}

	void paint(int gameState, int subState)
	{
		s.gameState = gameState;
		s.subState = subState;
		// Painting into a fresh image rather than the display gives every test pixels that do not
		// depend on the host's paint timing.
		Image image = Image.createImage(s.screenWidth, s.screenHeight);
		s.paint(image.getGraphics());
		px = new int[s.screenWidth*s.screenHeight];
		// A scanlength of screenWidth lays rows end to end, so pixel (x, y) sits at
		// px[y*screenWidth + x], as rgb reads it.
		image.getRGB(px, 0, s.screenWidth, 0, 0, s.screenWidth, s.screenHeight);
	}

	int rgb(int x, int y)
	{
		// Drops the alpha byte so only the RGB value is compared.
		return px[y*s.screenWidth + x] & 0xffffff;
	}

	static int color(Image image)
	{
		// Reads just the top-left pixel; tests check a pixel one in from where an image's corner
		// lands.
		int[] p = new int[1];
		image.getRGB(p, 0, 1, 0, 0, 1, 1);
		return p[0] & 0xffffff;
	}

	/**
	 * Counts pixels exactly equal to color in the w by h box at (x, y); the box must lie inside
	 * the screen or px is indexed out of range.
	 */
	int count(int color, int x, int y, int w, int h)
	{
		int n = 0;
		for(int j = y; j < y + h; j++)
		{
			for(int i = x; i < x + w; i++)
			{
				n += rgb(i, j) == color ? 1 : 0;
			}
		}
		return n;
	}

	// A 240 x 270 sheet of 30-pixel cells, each its own colour, so a test sees which cell was cut.
	static Image codedSheet(int blue)
	{
		// Eight columns and nine rows of 30-pixel cells make the 240 by 270 size.
		Image sheet = Image.createImage(240, 270);
		Graphics g = sheet.getGraphics();
		for(int c = 0; c < 8; c++)
		{
			for(int r = 0; r < 9; r++)
			{
				g.setColor(cell(c, r, blue));
				g.fillRect(c*30, r*30, 30, 30);
			}
		}
		return sheet;
	}

	static int cell(int c, int r, int blue)
	{
		// Red is (c + 1)*20 and green (r + 1)*20, at most 160 and 180, so no channel spills;
		// cell(2, 1, 0x77) is red 60, green 40, blue 0x77.
		return (c + 1)*20 << 16 | (r + 1)*20 << 8 | blue;
	}

	Node add(int list, Node node, int x, int y)
	{
		node.x = x;
		node.y = y;
		// Links the node right after the sentinel head, so the latest added entity comes first in
		// its list.
		node.next = s.entityManager.lists[list].next;
		s.entityManager.lists[list].next = node;
		return node;
	}

	@Test
	public void startShowsTheGameScreenAtTheFirstSplashFrame()
	{
		assertSame(s, Display.getDisplay(m).getCurrent());
		assertSame(m.menuScreen, s.menuScreen);
		assertSame(m.controller, s.controller);
		assertSame(m.paymentScreen, s.paymentScreen);
		assertEquals(1, s.gameState);
		assertEquals(320, s.screenHeight);
		paint(1, 0);
		// splashImages[1] is splash frame 0, since index 0 holds font 2.
		assertEquals(color(s.splashImages[1]), rgb(120, 160));
		assertEquals(0, rgb(1, 1));
	}

	@Test
	public void splashStatesShowTheirFrames()
	{
		// States 1, 3 and 4 are expected to show splash frames 0, 1 and 2 in turn.
		int[] states = {1, 3, 4};
		for(int i = 0; i < 3; i++)
		{
			paint(states[i], 0);
			assertEquals(color(s.splashImages[i + 1]), rgb(120, 160));
		}
	}

	@Test
	public void mainMenuMarksTheSelectedItem()
	{
		m.menuScreen.selectedItem = 2;
		int[] states = {2, 10, 11};
		for(int i = 0; i < 3; i++)
		{
			paint(states[i], 0);
			// Item 2's bar starts at 38 + 2*18 = 74, while row 0 at 38 must stay unmarked.
			assertEquals(0xffcc00, rgb(12, 38 + 2*18 + 1));
			assertEquals(0, rgb(12, 38 + 1));
			assertTrue(count(0xffffff, 0, 38, 240, 18) > 0);
		}
	}

	@Test
	public void textPagesShowTitleTextAndFrame()
	{
		int[] states = {5, 6, 7, 13, 19, 21, 22, 25, 26};
		for(int i = 0; i < states.length; i++)
		{
			paint(states[i], 0);
			// The title in font 1 at y 14, at least one white string pixel in the two 16-pixel
			// rows from y 40, and frame 0 at y 190.
			assertEquals(color(s.fontImages[1]), rgb(120, 14));
			assertTrue(count(0xffffff, 0, 40, 240, 32) > 0);
			assertEquals(color(s.splashImages[1]), rgb(120, 190));
		}
	}

	@Test
	public void popupsShowABoxWithTheirMessage()
	{
		int[] states = {8, 9, 12, 14, 15, 16, 17};
		for(int i = 0; i < states.length; i++)
		{
			paint(states[i], 0);
			// The box spans x 10 to 230 and y centerY - 20 = 140 to 180.
			assertEquals(0x203040, rgb(12, 142));
			assertTrue(count(0xffffff, 10, 140, 220, 40) > 0);
		}
	}

	@Test
	public void popupMessageFollowsTheState()
	{
		paint(8, 0);
		int[] eight = px;
		paint(9, 0);
		assertFalse(Arrays.equals(eight, px));
		// Once string 26 equals string 25, state 9 paints exactly like state 8, showing the state
		// only changes which message, 25 plus its popup index, is shown.
		s.stringTable[26] = s.stringTable[25];
		paint(9, 0);
		assertArrayEquals(eight, px);
	}

	@Test
	public void leaderboardDrawsTheRowsItHolds()
	{
		paint(18, 0);
		assertEquals(color(s.fontImages[1]), rgb(120, 14));
		// With two scores, rows at y 40 and 54 hold text and the third row at 68 stays empty.
		assertEquals(0, rgb(21, 41));
		m.menuScreen.scores = new int[] {500, 20};
		paint(18, 0);
		assertEquals(color(s.fontImages[0]), rgb(21, 41));
		assertEquals(color(s.fontImages[0]), rgb(21, 55));
		assertEquals(0, rgb(21, 69));
	}

	@Test
	public void settingsShowEachValue()
	{
		paint(20, 0);
		int[] on = px;
		assertTrue(count(0xffffff, 20, 40, 80, 16) > 0);
		m.menuScreen.settings[0] = false;
		paint(20, 0);
		int changedRow0 = 0, changedRow1 = 0;
		// Indices 40*240 to 72*240 cover y 40 to 71; row 0 is y 40 to 55 and row 1 y 56 to 71, so
		// only row 0 may change when setting 0 turns off.
		for(int i = 40*240; i < 72*240; i++)
		{
			if(on[i] != px[i])
			{
				if(i < 56*240) changedRow0++; else changedRow1++;
			}
		}
		assertTrue(changedRow0 > 0);
		assertEquals(0, changedRow1);
	}

	@Test
	public void paymentScreenShowsTitleAndOffer()
	{
		paint(23, 0);
		assertEquals(color(s.fontImages[1]), rgb(120, 14));
		assertTrue(count(0xffffff, 0, 40, 240, 32) > 0);
	}

	@Test
	public void briefingDrawsFrameZeroThenTheLevelsText()
	{
		paint(27, 0);
		int[] first = px;
		assertEquals(color(s.splashImages[1]), rgb(120, 160));
		assertTrue(count(0xffffff, 0, 204, 240, 16) > 0);
		// Level 3 picks briefing string 39, so the picture must differ from level 0's.
		s.levelIndex = 3;
		paint(27, 0);
		assertFalse(Arrays.equals(first, px));
	}

	@Test
	public void softKeyLabelsInTheLowerCornersAndNoneForZero()
	{
		int font = color(s.fontImages[0]);
		s.leftSoftKeyText = 1;
		s.rightSoftKeyText = 2;
		// Every state from 7 to 27 but play (24) should show both labels; state 5 and text id 0
		// should show none.
		for(int state = 7; state <= 27; state++)
		{
			if(state == 24)
			{
				continue;
			}
			paint(state, 0);
			assertEquals("state " + state, font, rgb(5, 315));
			assertEquals("state " + state, font, rgb(234, 315));
		}
		paint(5, 0);
		assertEquals(0, rgb(5, 315));
		s.leftSoftKeyText = 0;
		paint(7, 0);
		assertEquals(0, rgb(5, 315));
		assertEquals(font, rgb(234, 315));
	}

	@Test
	public void labelsInPlayOnlyOnSubStates3_9_11_100()
	{
		int font = color(s.fontImages[0]);
		s.leftSoftKeyText = 1;
		// In play only subStates 3, 9, 11 and 100 get labels; 1 gets none and 8 paints over the
		// corner.
		int[] with = {3, 9, 11, 100};
		for(int i = 0; i < with.length; i++)
		{
			paint(24, with[i]);
			assertEquals(font, rgb(5, 315));
		}
		paint(24, 1);
		assertEquals(0, rgb(5, 315));
		paint(24, 8);
		assertFalse(font == rgb(5, 315));
	}

	@Test
	public void loadingTimerSweepsIn45DegreeStepsUpTo360()
	{
		// Progress 6 fills no sweep step yet draws the caption band at y 205 to 225; 7 fills the
		// step right of the top, 20 still leaves the left of the top and the bottom empty, and 52
		// fills both.
		m.menuScreen.loadProgress = 6;
		paint(24, 1);
		assertEquals(0, rgb(125, 122));
		assertTrue(count(0x600000, 0, 205, 240, 20) > 0);
		m.menuScreen.loadProgress = 7;
		paint(24, 2);
		assertEquals(0x600000, rgb(125, 122));
		assertEquals(0, rgb(115, 122));
		m.menuScreen.loadProgress = 20;
		paint(24, 1);
		assertEquals(0x600000, rgb(125, 122));
		assertEquals(0, rgb(115, 122));
		assertEquals(0, rgb(120, 198));
		m.menuScreen.loadProgress = 52;
		paint(24, 1);
		assertEquals(0x600000, rgb(120, 198));
		assertEquals(0x600000, rgb(115, 122));
		// 100 paints like 52, so progress past 52 draws no further.
		m.menuScreen.loadProgress = 100;
		paint(24, 1);
		assertEquals(0x600000, rgb(120, 198));
		assertEquals(0x600000, rgb(115, 122));
	}

	@Test
	public void introDialogueShowsLinesAndPortraits()
	{
		// Two lines with portraits from ingameImages 32 to 34 and splash image 0.
		s.textLines = new String[] {"AB", "CD"};
		paint(24, 3);
		assertEquals(color(s.ingameImages[32]), rgb(120, 25));
		assertEquals(color(s.splashImages[0]), rgb(120, 52));
		assertEquals(color(s.ingameImages[33]), rgb(120, 62));
		assertEquals(color(s.ingameImages[34]), rgb(21, 26));
		assertEquals(color(s.ingameImages[34]), rgb(188, 65));
	}

	@Test
	public void charactersMissingFromTheFontAreSkipped()
	{
		s.textLines = new String[] {"AB", ""};
		paint(24, 3);
		int[] plain = px;
		// "A~b" differs from "AB" while "A~B" matches it, so a missing character is skipped with
		// no advance, and lower-case b is not read as B.
		s.textLines = new String[] {"A~b", ""};
		paint(24, 3);
		assertFalse(Arrays.equals(plain, px));
		s.textLines = new String[] {"A~B", ""};
		paint(24, 3);
		assertArrayEquals(plain, px);
	}

	@Test
	public void levelPlayDrawsMapEntitiesAndHud()
	{
		// Level 2 so the Key is drawn; tile 81 at column 1 is a tileSheet cell, and untouched
		// tiles 0 show overlaySheet.
		s.levelIndex = 2;
		s.mapTiles[0][1] = 81;
		s.hudX = 100;
		s.hudY = 200;
		s.playerX = 190;
		s.playerY = 100;
		s.playerWidth = 30;
		s.blinkOn = true;
		s.convoyActive = true;
		s.minesActive = true;
		add(0, new Soldier(), 10, 40);
		add(1, new Marker(), 30, 40);
		add(2, new AltMarker(), 50, 40);
		add(4, new Mine(), 70, 40);
		add(9, new Trap(), 90, 40);
		add(6, new Bonus(), 110, 40);
		add(8, new Powerup(), 130, 40);
		add(10, new Key(), 150, 40);
		((Bullet)add(12, new Bullet(), 170, 40)).state = 1;
		Effect fx = (Effect)add(13, new Effect(), 190, 40);
		fx.imageIndex = 17;
		fx.totalWidth = 120;
		fx.frameCount = 4;
		fx.height = 30;
		add(5, new Boss(), 10, 80);
		add(7, new Shield(), 100, 80);
		((Wall)add(3, new Wall(), 0, 170)).kind = 1;
		paint(24, 5);
		assertEquals(color(s.ingameImages[14]), rgb(1, 1));
		assertEquals(color(s.ingameImages[13]), rgb(31, 1));
		// Expected sheet per entity at x 10 + 20i: Soldier 3, Marker 4, AltMarker 5, Mine and Trap
		// 6, Bonus 37, Powerup 39, Key 20, Bullet of state 1 sheet 7, Effect 17.
		int[] images = {3, 4, 5, 6, 6, 37, 39, 20, 7, 17};
		for(int i = 0; i < images.length; i++)
		{
			assertEquals("entity " + i, color(s.ingameImages[images[i]]), rgb(11 + i*20, 41));
		}
		assertEquals(color(s.ingameImages[36]), rgb(11, 81));
		assertEquals(color(s.ingameImages[35]), rgb(40, 110));
		assertEquals(color(s.ingameImages[38]), rgb(101, 81));
		assertEquals(0xff3700, rgb(5, 170));
		assertEquals(color(s.ingameImages[1]), rgb(191, 101));
		assertEquals(color(s.ingameImages[9]), rgb(101, 201));
		// On level 1 the Key is not drawn, so the map shows through at (150, 40).
		s.levelIndex = 1;
		paint(24, 5);
		assertEquals(color(s.ingameImages[14]), rgb(151, 41));
	}

	@Test
	public void mapTilesCutTheirCellsAndSpecialTilesFollowHitsMinesAndTraps()
	{
		s.ingameImages[s.tileSheet] = codedSheet(0x77);
		s.ingameImages[s.overlaySheet] = codedSheet(0x33);
		// hudY 290 keeps the HUD below the map rows checked here.
		s.hudY = 290;
		s.mapTiles[0][0] = 81;
		s.mapTiles[0][1] = 22;
		s.mapTiles[0][2] = 22;
		s.tileHits[0][2] = 2;
		s.mapTiles[1][1] = 13;
		s.mapTiles[1][3] = 13;
		s.tileHits[1][3] = 4;
		s.mapTiles[2][2] = 14;
		s.mapTiles[4][1] = 20;
		s.mapTiles[5][1] = 17;
		s.mapTiles[6][1] = 17;
		s.mapTiles[7][5] = 10;
		Mine armed = (Mine)add(4, new Mine(), 0, 300);
		armed.active = true;
		Mine idle = (Mine)add(4, new Mine(), 0, 300);
		Trap trap = (Trap)add(9, new Trap(), 0, 300);
		trap.active = true;
		paint(24, 5);
		// Tile 81 is cell 81 - 71 = 10 of tileSheet: column 10 % 8 = 2, row 10 / 8 = 1; tile 22
		// unhit shows overlay cell 22 (6, 2).
		assertEquals(cell(2, 1, 0x77), rgb(1, 1));
		assertEquals(cell(6, 2, 0x33), rgb(31, 1));
		// Tile 22 hit twice shows its two-hit overlay 42, cell (2, 5); tile 13 hit four times
		// below shows 33, cell (1, 4).
		assertEquals(cell(2, 5, 0x33), rgb(61, 1));
		assertEquals(color(s.ingameImages[12]), rgb(31, 31));
		assertEquals(cell(1, 4, 0x33), rgb(91, 31));
		assertEquals(color(s.ingameImages[12]), rgb(61, 61));
		// Painting is expected to leave the active mine inactive, and the idle one stays inactive.
		assertFalse(armed.active);
		assertFalse(idle.active);
		assertEquals(color(s.ingameImages[21]), rgb(31, 121));
		assertEquals(color(s.ingameImages[22]), rgb(31, 151));
		// The first tile 17 shows sheet 22 and uses up the active trap, so the second falls back
		// to overlay cell 17, (1, 2).
		assertEquals(cell(1, 2, 0x33), rgb(31, 181));
		assertFalse(trap.active);
		// Tile 10 at row 7, column 5 shows overlay cell (2, 1) at (150, 210).
		assertEquals(cell(2, 1, 0x33), rgb(151, 211));
	}

	@Test
	public void nullImagesAreSkipped()
	{
		// With sheet 37 gone and an Effect left all zero, both spots must show the map beneath.
		s.ingameImages[37] = null;
		add(6, new Bonus(), 110, 40);
		add(13, new Effect(), 150, 40);
		paint(24, 5);
		assertEquals(color(s.ingameImages[14]), rgb(111, 41));
		assertEquals(color(s.ingameImages[14]), rgb(151, 41));
		assertEquals(color(s.ingameImages[9]), rgb(1, 1));
	}

	@Test
	public void bossOfLevel1ShowsPartsBySheetAndBlinks()
	{
		s.levelIndex = 1;
		s.partCount = 3;
		s.partOffsetX = new int[] {0, 40, 80};
		s.partWidths = new int[] {40, 40, 40};
		s.partHeights = new int[] {40, 40, 40};
		// Health 1 is at most maxPartHealth 3 and uses sheet 15; health 5 is above and uses sheet
		// 16, each part at bossX plus its offset.
		s.partHealth = new int[] {1, 5, 5};
		s.maxPartHealth = 3;
		s.bossX = 40;
		s.bossY = 60;
		s.bossWidth = 120;
		s.bossHeight = 40;
		s.hudY = 280;
		paint(24, 6);
		assertEquals(color(s.ingameImages[15]), rgb(41, 61));
		assertEquals(color(s.ingameImages[16]), rgb(81, 61));
		assertEquals(color(s.ingameImages[16]), rgb(121, 61));
		assertEquals(color(s.ingameImages[35]), rgb(10, 101));
		assertEquals(0xffffff, rgb(190, 101));
		assertEquals(color(s.ingameImages[9]), rgb(1, 281));
		// SubState 7 instead of 6 turns the HUD corner white, the blink.
		paint(24, 7);
		assertEquals(0xffffff, rgb(1, 281));
	}

	@Test
	public void bossOfLevel3ComposesFramesHelicopterAndBeams()
	{
		s.levelIndex = 3;
		s.bossX = 40;
		s.bossY = 60;
		((Pickup)add(11, new Pickup(), 200, 200)).active = true;
		add(11, new Pickup(), 220, 200);
		paint(24, 7);
		assertEquals(color(s.ingameImages[28]), rgb(94, 153));
		assertEquals(color(s.ingameImages[26]), rgb(201, 201));
		assertEquals(0xffffff, rgb(221, 201));
		assertEquals(color(s.ingameImages[15]), rgb(41, 61));
		assertEquals(color(s.ingameImages[15]), rgb(101, 61));
		// Frame set 5 brings the helicopter, drawn from sheet 26 at helicopterX and helicopterY.
		s.bossFrameSet = 5;
		s.helicopterX = 150;
		s.helicopterY = 250;
		paint(24, 7);
		assertEquals(color(s.ingameImages[26]), rgb(151, 251));
	}

	@Test
	public void transitionScanlinesAlternateSides()
	{
		// At animCounter 20 the left side expects row 0 black and row 1 white, the right side the
		// reverse.
		s.animCounter = 20;
		paint(24, 8);
		assertEquals(0, rgb(10, 0));
		assertEquals(0xffffff, rgb(10, 1));
		assertEquals(0, rgb(230, 1));
		assertEquals(0xffffff, rgb(230, 0));
	}

	@Test
	public void tallyValuesLineUpAfterText62()
	{
		int font = color(s.fontImages[0]);
		s.livesLeft = 3;
		paint(24, 9);
		for(int row = 0; row < 5; row++)
		{
			// Tally values start at x 71 in rows 14 apart, with nothing at x 69.
			assertEquals(font, rgb(71, 1 + row*14));
			assertEquals(0, rgb(69, 1 + row*14));
		}
		assertEquals(font, rgb(95, 43));
		assertEquals(0, rgb(96, 43));
	}

	@Test
	public void playerHitViewShowsHighlightAndWhatWasShown()
	{
		s.playerX = 100;
		s.playerY = 100;
		s.lastSubState = 5;
		add(6, new Bonus(), 10, 40);
		paint(24, 10);
		// SubState 10 shows highlight 41 at playerX - 16, playerY - 14, over the view of
		// lastSubState 5.
		assertEquals(color(s.ingameImages[41]), rgb(84, 86));
		assertEquals(color(s.ingameImages[37]), rgb(11, 41));
		s.frameIndex = 3;
		s.lastSubState = 6;
		paint(24, 10);
		assertEquals(0xffffff, rgb(84, 86));
		assertEquals(0xffffff, rgb(11, 41));
	}

	@Test
	public void bannerOverGradient()
	{
		s.menuSlide = 30;
		paint(24, 11);
		assertEquals(color(s.ingameImages[42]), rgb(31, 1));
		assertEquals(0, rgb(1, 1));
		// These are the gradient's values at y 80 and 135 with menuSlide 30.
		assertEquals(14752793, rgb(1, 80));
		assertEquals(10118989, rgb(1, 135));
	}

	@Test
	public void messageText66IsCentred()
	{
		paint(24, 100);
		// Text 66 should cover the screen centre and leave 10 pixels above it blank.
		assertEquals(color(s.fontImages[0]), rgb(120, 160));
		assertEquals(0, rgb(120, 150));
	}

	@Test
	public void drawingHelpersCutTheRightCells()
	{
		Image sheet = codedSheet(0x55);
		Image image = Image.createImage(90, 30);
		Graphics g = image.getGraphics();
		// drawImageClip cuts the cell at (60, 30), cell (2, 1); the rotated draws must still cut
		// (90, 0) and (0, 60), which row y 15 reads back.
		s.drawImageClip(g, 0, 0, sheet, 60, 30, 30, 30);
		s.drawRotatedSprite(g, 30, 0, sheet, 90, 0, 30, 30, 240, 270, 3, 2);
		s.drawRotatedSprite(g, 60, 0, sheet, 0, 60, 30, 30, 240, 270, 2, 1);
		int[] row = new int[90];
		image.getRGB(row, 0, 90, 0, 15, 90, 1);
		assertEquals(cell(2, 1, 0x55), row[1] & 0xffffff);
		assertEquals(cell(3, 0, 0x55), row[31] & 0xffffff);
		assertEquals(cell(0, 2, 0x55), row[61] & 0xffffff);
	}

	@Test
	public void aThrowingFrameIsLoggedAndSkipped()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Autoflush makes the log text readable straight after paint returns.
		System.setOut(new PrintStream(log, true));
		// A null textLines makes the intro throw; the test expects the failure logged with
		// subState 3 and the soft key still drawn after it.
		s.textLines = null;
		s.leftSoftKeyText = 1;
		try
		{
			paint(24, 3);
		}
		finally
		{
			// Restored in finally so a failing paint does not leave stdout captured for later
			// tests.
			System.setOut(out);
		}
		assertTrue(log.toString().contains("Exception in Game State : 3"));
		assertEquals(color(s.fontImages[0]), rgb(5, 315));
	}
}
