// An entry of list 10, drawn on level 2.
public class Key extends Node
{
}
