import javax.microedition.lcdui.Graphics;

// The purchase screen (gameState 23): its title and offer text on a menu page. No purchase is
// made anywhere in the program.
public class PaymentScreen
{
	public Midlet midlet;

	public PaymentScreen(Midlet midlet)
	{
		this.midlet = midlet;
	}

	public void draw(Graphics g)
	{
		// The title is text 21 in font 1, and the body is stringTable 40 and 41.
		midlet.menuScreen.drawPage(g, 21, 40, 2);
	}
}
