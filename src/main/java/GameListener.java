/** GameListener is told by the game canvas and the bottom bar of what happens in a game */
public interface GameListener {
	/** increase game score by p points */
	public void modifyScore(int p);
	/** player has lost his last life */
	public void playerDies();
	/** a level is finished */
	public void levelFinished();
	/** an action (button command) happened */
	public void actionHappened(String s);
}
