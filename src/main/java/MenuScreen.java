import javax.microedition.lcdui.Graphics;

// The menu side of the game: splash frames, the main menu, the text pages, popups, the
// leaderboard, settings and the briefing, drawn through GameScreen's own helpers.
public class MenuScreen
{
	public Midlet midlet;
	public GameScreen screen;
	// Load count that the in-game timer shows, out of 52.
	public int loadProgress;
	// The marked main-menu item, stringTable 0 to 6.
	public int selectedItem;
	// The leaderboard's scores, best first; it starts empty.
	public int[] scores = new int[0];
	// Sound and vibration, named by stringTable 32 and 33.
	public boolean[] settings = {true, true};
	// The popup states; each shows stringTable 25 on, in this order.
	private static final int[] POPUP_STATES = {8, 9, 12, 14, 15, 16, 17};

	public MenuScreen(Midlet midlet)
	{
		this.midlet = midlet;
		// This reads midlet.gameScreen, so the GameScreen must be made before this screen.
		screen = midlet.gameScreen;
	}

	// Fills the screen with color and centres splash frame `frame` on it.
	public void drawFrame(Graphics g, int color, int frame)
	{
		screen.fillBackground(g, color);
		// Frame k is splash slot k + 1, because slot 0 holds font 2.
		g.drawImage(screen.splashImages[frame + 1], screen.centerX, screen.centerY, Graphics.HCENTER | Graphics.VCENTER);
	}

	public void drawMainMenu(Graphics g)
	{
		drawFrame(g, 0, 0);
		for(int i = 0; i < 7; i++)
		{
			if(i == selectedItem)
			{
				g.setColor(0xffcc00);
				// The bar starts 2 pixels above the item's text and is 16 pixels high, inside the
				// 18-pixel pitch. For item 2 it covers y 74 to 89.
				g.fillRect(10, 38 + i*18, screen.screenWidth - 20, 16);
			}
			g.setColor(0xffffff);
			screen.drawStringById(i, screen.centerX, 40 + i*18, Graphics.TOP | Graphics.HCENTER, g);
		}
	}

	// A page: frame 0, title text `title` in font 1, then `count` strings from `first`.
	void drawPage(Graphics g, int title, int first, int count)
	{
		drawFrame(g, 0, 0);
		screen.drawSpriteText(title, screen.centerX, 10, Graphics.TOP | Graphics.HCENTER, screen.fontImages, 1, 1, g);
		g.setColor(0xffffff);
		for(int i = 0; i < count; i++)
		{
			// Lines are 16 pixels apart from y 40, so a page's two strings sit at 40 and 56.
			screen.drawStringById(first + i, screen.centerX, 40 + i*16, Graphics.TOP | Graphics.HCENTER, g);
		}
	}

	public void drawMoreGames(Graphics g)
	{
		drawPage(g, 10, 7, 2);
	}

	public void drawCredits(Graphics g)
	{
		drawPage(g, 11, 9, 2);
	}

	public void drawHelp(Graphics g)
	{
		drawPage(g, 12, 11, 2);
	}

	public void drawInstructions(Graphics g)
	{
		drawPage(g, 13, 13, 2);
	}

	public void drawLogs(Graphics g)
	{
		drawPage(g, 15, 15, 2);
	}

	public void drawControls(Graphics g)
	{
		drawPage(g, 17, 17, 2);
	}

	public void drawAbout(Graphics g)
	{
		drawPage(g, 18, 19, 2);
	}

	public void drawMaterialsInfo(Graphics g)
	{
		drawPage(g, 19, 21, 2);
	}

	public void drawNeutralsInfo(Graphics g)
	{
		drawPage(g, 20, 23, 2);
	}

	// A box across the middle of the screen with the message of the popup state shown.
	public void drawPopup(Graphics g)
	{
		drawFrame(g, 0, 0);
		g.setColor(0x203040);
		g.fillRect(10, screen.centerY - 20, screen.screenWidth - 20, 40);
		g.setColor(0xffffff);
		for(int i = 0; i < POPUP_STATES.length; i++)
		{
			if(POPUP_STATES[i] == screen.gameState)
			{
				// The message is chosen by position in POPUP_STATES, not by state number: state 12
				// shows string 27. A state not in the table gets the box with no text.
				screen.drawStringById(25 + i, screen.centerX, screen.centerY - 8, Graphics.TOP | Graphics.HCENTER, g);
			}
		}
	}

	// One row a score, rank and score in font 0.
	public void drawLeaderboard(Graphics g)
	{
		// With a count of 0 only the frame and title are drawn; the rows are added below.
		drawPage(g, 14, 0, 0);
		for(int i = 0; i < scores.length; i++)
		{
			// Rows are 14 pixels apart from y 40. An empty scores array leaves only the title.
			screen.drawImageText(new StringBuffer().append(i + 1).append(": ").append(scores[i]).toString(), 20, 40 + i*14, Graphics.TOP | Graphics.LEFT, screen.fontImages, 0, 0, g);
		}
	}

	// Each setting's name on the left and its on/off value on the right.
	public void drawSettings(Graphics g)
	{
		drawPage(g, 16, 0, 0);
		for(int i = 0; i < settings.length; i++)
		{
			screen.drawStringById(32 + i, 20, 40 + i*16, Graphics.TOP | Graphics.LEFT, g);
			// String 34 is On and 35 is Off. The value is right-aligned 20 pixels in from the
			// edge.
			screen.drawStringById(settings[i] ? 34 : 35, screen.screenWidth - 20, 40 + i*16, Graphics.TOP | Graphics.RIGHT, g);
		}
	}

	// The current level's briefing, under the middle of frame 0.
	public void drawBriefing(Graphics g)
	{
		g.setColor(0xffffff);
		// Level indices 0 to 3 give strings 36 to 39. Index 4 would already reach the offer text
		// at 40.
		screen.drawStringById(36 + screen.levelIndex, screen.centerX, screen.centerY + 44, Graphics.TOP | Graphics.HCENTER, g);
	}
}
