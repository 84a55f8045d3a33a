/** SpriteMessageListener is notified when a SpriteMessage life time is over */
public interface SpriteMessageListener {
	/** message m with id is removed from its canvas */
	public void messageRemoved(SpriteMessage m,int id);
}
