// An entry of list 0, drawn as a shell of the player's current type.
public class Soldier extends Node
{
}
