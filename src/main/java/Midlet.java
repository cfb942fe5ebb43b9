import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The application: makes the screens, hands them to GameScreen and shows it at the first splash frame.
public class Midlet extends MIDlet
{
	public GameScreen gameScreen;
	public MenuScreen menuScreen;
	public Controller controller;
	public PaymentScreen paymentScreen;

	protected void startApp()
	{
		gameScreen = new GameScreen(this);
		// GameScreen is made first because this constructor reads midlet.gameScreen.
		menuScreen = new MenuScreen(this);
		controller = new Controller();
		paymentScreen = new PaymentScreen(this);
		// This runs after all four objects exist, so the screen takes up their references and not
		// nulls.
		gameScreen.syncFromMidlet();
		// State 1 is the first splash frame.
		gameScreen.gameState = 1;
		Display.getDisplay(this).setCurrent(gameScreen);
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}
}
