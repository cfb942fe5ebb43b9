// An entry of list 5: a convoy vehicle, drawn while the convoy is active.
public class Boss extends Node
{
}
