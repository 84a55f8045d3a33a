/*
 * Models a human with three states. While walking, it stays at ground height humany. While hooked,
 * it follows its carrier. While falling, it speeds up under gravity. accroche hooks it to a
 * carrier and libere drops it. During a fall, the player ship can catch it if the ship carries no
 * one. On landing, a fast fall kills it and a slow one sets it walking.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class humain extends dfSprite {
	public static Point[] imgpos=new Point[]{new Point(70,1),new Point(70,27),
											new Point(84,27),new Point(84,0)};
	public dfSprite porteur=null;
	int id=50;
	float vx;
	int tposx;
	int ii=0;
	int etat;
	int diffx,diffy;
	public static final int ETAT_ERRE=0,ETAT_ACCROCHE=1,ETAT_TOMBE=2;
	public humain(dfCanvas c) {
		super("h",c,dfSprite.humain,Color.yellow);
		idle=2;
		// The walking speed is drawn from [-0.2, 0.2), so a human may drift either way.
		vx=-.2f+(float)(Math.random()*0.4);
		pasy=0;
		pasx=vx;
		tposx=-1;
		etat=ETAT_ERRE;
	}
	protected void initImage() {
		imgs[0]=c.sip.getImage("humaind1");
		imgs[1]=c.sip.getImage("humaind2");
		imgs[2]=c.sip.getImage("humaing1");
		imgs[3]=c.sip.getImage("humaing2");
		setDimension(imgs[0].getWidth(c),imgs[0].getHeight(c));
	}
	protected void humainErre() {
		if (c.idle%3==0) {
			ii=1-ii;
		}
		// Every 100 ticks, the walking direction is re-drawn with even odds.
		if (c.idle%100==0) {
			if (Math.random()<0.5f){
				pasx=-vx;
			}else{
				pasx=vx;
			}
			
		}
	}
	protected void humainTombe() {	
		// The fall speed grows by 0.1 per tick up to 2, so from rest it reaches the cap after 20
		// ticks.
		pasy+=.1;
		if (pasy>2)
			pasy=2;
		if ((inscreen) && (c.sp.h==null)) {
			// diffx is the gap between the two centres; diffy is the human's top minus the ship's
			// bottom. The catch needs diffx strictly between -6 and 6 and diffy under 5.
			diffx=pos.x+dim.width/2-(c.sp.pos.x+c.sp.dim.width/2);
			diffy=pos.y-(c.sp.pos.y+c.sp.dim.height);
			if ((diffx>-6) && (diffx<6) && (diffy<5)) {
				c.playSound("arrime");
				c.sp.humainSAccroche(this);
				return;
			}
		}
		if (pos.y>c.humany) {
			// A landing faster than 1 kills the human; from rest, that takes more than 10 ticks of
			// falling.
			if (pasy>1)
				estTouche(null);
			else
				erre();
		}
	}
	protected void humainAccroche() {
		// The human's centre sits under the carrier's centre, one unit below its bottom.
		setPosition(porteur.pos.x+(porteur.dim.width/2)-dim.width/2,
					porteur.pos.y+porteur.dim.height+1);
	}
	public void decision() {
		switch(etat) {
			case ETAT_ERRE:
				humainErre();
				break;
			case ETAT_ACCROCHE:
				humainAccroche();
				break;
			case ETAT_TOMBE:
				humainTombe();
				break;
		}
	}
	public void killed() {
		// The flag tells the canvas whether the killer was the player.
		c.humanKilled(this,((toucheur!=null) && (toucheur.getType()==dfSprite.joueur)));
		c.removeSprite(getName());
	}
	public void estTouche(dfSprite who) {
		// The carrier is told first so it can drop its reference before the human dies.
		if (porteur!=null)
			porteur.humanKilled();
		super.estTouche(who);
	}
	public void libere() {
		pasy=0;
		porteur=null;
		// A human at or below ground walks again; higher up, it falls straight down.
		if (pos.y>=c.humany) {
			erre();
		}else {
			etat=ETAT_TOMBE;
			pasx=0;
		}
			
	}
	public void accroche(dfSprite s) {
		porteur=s;
		etat=ETAT_ACCROCHE;
	}
	public void erre() {
		porteur=null;
		pasx=vx;
		pasy=0;
		etat=ETAT_ERRE;
		setPosition(pos.x,c.humany);
	}
	public void drawImage(Graphics g) {
		g.drawImage(imgs[(pasx>=0?0:0)+ii],pdisp.x, pdisp.y, c);
	}
}
