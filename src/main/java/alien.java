import java.awt.Color;
import java.awt.Point;

/** abstract class to make alien in defender */
abstract public class alien extends dfSprite {
	/** x move parameter */ 
	float vx;
	/** y move parameter */ 
	float vy;
	/** score point make when we kill this alien */
	int value;
	/** target of the alien */
	Point cible=new Point();
	/** y sprite init position */
	int ydep=-100;
	/** current alien attitude , one of the ATTITUDE_ static fields */
	int attitude;
	/** no attitude */
	public static final int ATTITUDE_SANS		= -1;
	/** descending attitude */
	public static final int ATTITUDE_DESCEND	= 0;
	/** random attitude */
	public static final int ATTITUDE_ERRE		= 1;
	/** follow player attitude */
	public static final int ATTITUDE_POURSUIT	= 2;
	/** lifting attitude */
	public static final int ATTITUDE_REMONTE= 3;
	/** attraping human attitude */
	public static final int ATTITUDE_ATTRAPE_HUMAIN=4;
	
	/** constructor for an alien with name, sprite type, color, score point made when we kill this alien */
	public alien(String s,dfCanvas canvas,int type,Color co,int pt) {
		super(s,canvas,type,co);
		// Marks the sprite as an alien for the shared dfSprite code.
		balien=true;
		value=pt;
		attitude=ATTITUDE_SANS;
	}
	
	/** prepare alien for descending attitude (set parameters for a descent) */
	public void initDescend() {
		cible.setLocation(pinit);
		// Each alien starts above the top by 100 to 109 px, so a group spreads out as it falls.
		setPosition(pinit.x, ydep-(int)(Math.random()*10));
		pasx=0; pasy=vy;
		attitude=ATTITUDE_DESCEND;
	}

	/** internal use by alien : continue descent */
	protected void descend() {
		// The descent goes on while above the target row and ends once pos.y reaches cible.y.
		if (pos.y<cible.y) return;
		// terminer le descent
		pasx=0;pasy=0;
		attitude=ATTITUDE_SANS;
		finDescend();
	}
	
	/** abstract : we finished descend */
	abstract public void finDescend();
	
	/** internal use : verify if alien touch a player */
	public boolean alienToucheJoueur() {
		// A player already hit cannot be hit again until btouched clears.
		if (c.sp.btouched) return false;
		if (touchRound(c.sp)) {
			// Both sides are told of the hit, the alien first.
			estTouche(c.sp);
			c.sp.estTouche(this);
			return true;
		}
		return false;
	}
	
	/** internal use : alien is killed */
	public void killed() {
		c.alienKilled(this);
		c.removeSprite(getName());
	}
	
	/** decide what to do when we're in think sprite's method, make current attitude or copute collision with player */
	public void decision() {
		// A hit on the player skips all movement decisions this frame.
		if (alienToucheJoueur()) return;
		if (attitude==ATTITUDE_DESCEND) descend();
		else alienDecision();
	}
	
	/** alien specific decision method : called by decision */
	abstract public void alienDecision();
	
	/** find a rejoining position */
	public void rejoint(Point p) {
		// The alien aims again only every 10th frame and keeps its old step in between.
		if ((c.idle%10)!=0) return;
		pasx=pasy=0;	
		// A 10 px dead zone on each axis stops the alien shaking around the target.
		if (pos.y-p.y>10) pasy=-vy;
		if (pos.y-p.y<-10) pasy=vy;
		if ((pos.x-p.x>10)||(pos.x-p.x<-400)) pasx=-vx;
		// This overrides the test above when both match: pos.x=900, p.x=100 gives a gap of 800 and
		// ends as +vx.
		if ((pos.x-p.x<-10)||(pos.x-p.x>400)) pasx=vx;
	}
}
