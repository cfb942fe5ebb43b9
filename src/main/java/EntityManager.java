// The entity lists that GameScreen draws, one sentinel head per kind: 0 Soldier, 1 Marker,
// 2 AltMarker, 3 Wall, 4 Mine, 5 Boss, 6 Bonus, 7 Shield, 8 Powerup, 9 Trap, 10 Key, 11 Pickup,
// 12 Bullet, 13 Effect. They start empty.
public class EntityManager
{
	public Node[] lists = new Node[14];

	public EntityManager()
	{
		for(int i = 0; i < lists.length; i++)
		{
			// Each head is a plain Node, so an entry is linked in after it without a null check.
			lists[i] = new Node();
		}
	}
}
