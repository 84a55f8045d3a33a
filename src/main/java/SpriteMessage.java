import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

/** message sprite will display a message during a time (number of frame) */
public class SpriteMessage extends Sprite {
	/** private use SpriteCanvas refference */
	protected SpriteCanvas3 c;
	/** message to display */
	protected String	msg;
	/** message font (chosen on first draw) */
	protected Font	f=null;
	/** frame count of message life time */
	protected int	count;
	/** message id (this id will be given in messageRemoved method of registered SpriteMessageListener */
	protected int	idm;
	/** colors looping for a changing font color animation */
	protected Color colors[]={Color.darkGray,Color.gray,Color.lightGray,Color.white,Color.lightGray,Color.gray};
	private int		colorIndex;
	private Vector	listeners=new Vector();
	protected SpriteMessageListener	l;
	protected Enumeration e;
	protected boolean	blink=true;
	private Color	currentColor=colors[0];
	
	/** create an empty message sprite */
	public SpriteMessage(SpriteCanvas3 scv) {
		// think() removes the sprite by this name, so the name mixes the canvas frame counter with
		// a random number.
		super("msg"+scv.idle+Math.random()*10000);
		c = scv;
	}
	
	/** create a message sprite from scratch with a listener */
	public SpriteMessage(SpriteCanvas3 scv,int count,String msg, int x, int y,int msgID,SpriteMessageListener l) {
		this(scv);
		setMessage(count,msg, x,y,msgID);
		if (l!=null)
			addMessageListener(l);
	}
	
	/** create a message sprite from scratch */
	public SpriteMessage(SpriteCanvas3 scv,int count,String msg, int x, int y,int msgID) {
		this(scv,count,msg,x,y,msgID,null); 
	}
	
	/** set message sprite with message, position, life time, id, (will call setPosition if needed) */
	public void setMessage(int cnt,String m, int xp,int yp,int msgID) {
		msg=m;count=cnt;
		idm=msgID;
		// Clearing f makes draw() measure and place the new text again.
		f=null;
		setPosition(xp,yp);
		colorIndex=0;
	}
	
	/** set fixe color for message (some color in turns = blinking font color) */
	public void setColorFixe(Color c){
		// Blinking stops; setBlink(true) resumes the cycle from the start of colors.
		blink=false;
		currentColor=c;
	}
	
	/** turn blinking font color on or off */
	public void setBlink(boolean brep) {
		colorIndex=0;
		blink=brep;
	}
	
	/** think calc a message frame. update color if wanted and decrement message life time counter. 
		Notify listeners and remove sprite when counter reach 0 */
	public void think() {
		// The colour moves on every second canvas frame, so the six colours repeat every 12
		// frames.
		if (blink&&(c.idle%2)==0) {
			colorIndex=(colorIndex+1)%colors.length;
			currentColor=colors[colorIndex];
		}
		// Counts below zero are never decremented and never reach 0, so such a message stays. A
		// count of 0 ends at the first think().
		if (count>0) count--;
		if (count==0) {
			// Listeners are told before removal, while the sprite is still on the canvas.
			notifyMessageListener();
			c.removeSprite(getName());
		}
	}
	
	/** add a SpriteMessageListener, Message listener will be notify when message life time reach 0 */
	public void addMessageListener(SpriteMessageListener lex) {
		// Adding the same listener twice has no effect.
		if (listeners.indexOf(lex)==-1) listeners.addElement(lex);
	}
	
	/** remove a SpriteMessageListener */
	public void removeMessageListener(SpriteMessageListener lto) {
		if (listeners.indexOf(lto)!=-1) listeners.removeElement(lto);
	}
	
	/** notify all message listeners with message removed and message id */
	public void notifyMessageListener() {
		e=listeners.elements();
		while (e.hasMoreElements()) {
			l=(SpriteMessageListener)e.nextElement();
			l.messageRemoved(this,idm);
		}
	}

	/** automatique called by SpriteCanvas3 during the draw request */
	public void draw(Graphics gcu) {
		if (f==null) {
			// x == -1 marks a centred message, drawn in a larger bold font.
			if (pos.x==-1) f= new Font("Arial", Font.BOLD, 24);
			else	f= new Font("Arial", Font.PLAIN, 12);
			gcu.setFont(f);
			// Metrics come from c.gOff, so the size fits f only when gcu is that graphics.
			FontMetrics ft=c.gOff.getFontMetrics();
			setDimension(ft.stringWidth(msg),ft.getHeight());
			// Centring with a 400 px canvas and 100 px text gives x=150. y moves up half the text
			// height. pos.x is no longer -1 after this.
			setPosition((pos.x==-1?(c.last.width-dim.width)/2:pos.x),pos.y-(dim.height/2));
		}
		gcu.setColor(currentColor);
		gcu.setFont(f);
		gcu.drawString(msg,pos.x,pos.y);
	}
}
