/*
 * Implements the player's laser beam, 200 by 3 units. fire places the beam beside the ship and
 * raises boccupe, which tire checks before firing again. On each call, think hits every on-screen,
 * untouched, non-player sprite the beam overlaps, and after a few calls it removes the beam.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;

public class hl extends Sprite {
	dfCanvas c;
	public static int id=0;
	int h;
	boolean bh;
	Rectangle rtouch=new Rectangle();
	Enumeration ee;
	dfSprite s;
	boolean boccupe;
	int il;
	Point pdisp=new Point();
	int xdeb;
	public hl(dfCanvas c){
		super("hl");
		this.c=c;
		setDimension(200,3);
		pasx=pasy=0;
		boccupe=false;
	}
	public void fire(joueur j) {
		pasx=(j.dir==dfSprite.DIR_GAUCHE?-6:6);
		// Taken modulo sBoard so the start wraps around the board; facing left, the beam begins
		// its own width plus 3 to the left of the ship.
		xdeb=(j.dir==dfSprite.DIR_DROITE?(j.pos.x+j.dim.width+3)%c.sBoard:(j.pos.x+c.sBoard-this.dim.width-3)%c.sBoard);
		setPosition(xdeb,j.pos.y+(j.dim.height/2));
		il=3;
		boccupe=true;
	}
	public void think() {
		// Starting from il = 3, the fifth call sees -1 and removes the beam; hits are still tested
		// on that call.
		if (il--<0) {
			boccupe=false;
			c.removeSprite(getName());
		}
		ee=c.sprites.elements();
		while (ee.hasMoreElements()){
			try{
				s=(dfSprite) ee.nextElement();
				if ((s.getType()!=dfSprite.joueur) && (s.inscreen) && (!s.btouched)) {
					if (touchRound(s))
						s.estTouche(c.sp);
				}
			}catch(Exception e) {}
		}
	}
	public boolean touchRound(dfSprite s) {
		// When the beam lies right of the sprite's right edge, the sprite's rectangle is shifted
		// one board width to test overlap across the wrap seam.
		if (pos.x>(s.pos.x+s.dim.width)) {
			rtouch.setBounds(s.p);
			rtouch.x+=c.sBoard;
			return (p.intersects(rtouch));
		}
		return p.intersects(s.p);
	}
	public void draw(Graphics g) {
		c.translateToScreenPoint(pos,dim,pdisp);
		g.setColor(Color.white);
		g.drawLine(pdisp.x,pdisp.y,pdisp.x+p.width,pdisp.y);
		g.drawLine(pdisp.x+4,pdisp.y+1,pdisp.x+p.width+2,pdisp.y+1);
		g.drawLine(pdisp.x+2,pdisp.y+2,pdisp.x+p.width+2,pdisp.y+1);
	}
}
