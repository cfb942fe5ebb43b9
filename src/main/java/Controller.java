// The game's controller: the Midlet makes it and GameScreen takes it over. The game rules it
// would hold (moving, scoring, level scripts, keys) are not part of this program.
public class Controller
{
}
