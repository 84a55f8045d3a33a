/*
 * Drives the player ship. left, right, up, down and the stop methods set movement flags and
 * speeds. Once go has ended the appear phase, decision applies them each tick with acceleration,
 * friction and screen limits. It also sets down a carried human when the ship nears the ground.
 * tire fires the shared laser.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class joueur extends dfSprite {
	public static Point[] imgpos=new Point[]{new Point(0,1),new Point(0,27),new Point(32,27),new Point(32,1)};
	int nf=0;
	boolean bmgauche=false;
	boolean bmdroite=false;
	int xl;
	int maxpasx=6;
	public joueur(dfCanvas c) {
		super("joueur",c,dfSprite.joueur,Color.white);
		dir=DIR_APPARAIT;
	}
	protected void initImage() {
		imgs[0]=c.sip.getImage("defenderd");
		imgs[1]=c.sip.getImage("defenderg");
		imgs[2]=c.sip.getImage("defender1");
		setDimension(imgs[0].getWidth(c),imgs[0].getHeight(c));
	}
	public void go(){
		dir=DIR_DROITE;
	}
	public void decision() {
		// Nothing moves until go replaces DIR_APPARAIT.
		if (dir==DIR_APPARAIT) return;
		nf--;
		if ((bmgauche==false) && (bmdroite==false)) {
			// With neither key held, the ship loses 1/50 of its speed per tick (6 becomes 5.88)
			// and stops below 0.2.
			pasx-=(pasx/50);
			if ((pasx<0.2f) && (pasx>-0.2f))
				pasx=0;
		}
		
		if (bmdroite) {
			// Thrust adds 0.5 per tick up to maxpasx, so reaching full speed of 6 from rest takes
			// 12 ticks.
			pasx+=0.5f;
			if (pasx>maxpasx) pasx=maxpasx;
		}
		if (bmgauche) {
			pasx-=.5f;
			if (pasx<-maxpasx) pasx=-maxpasx;
		}
		
		
		// A vertical move started by up or down grows 0.25 per tick while under 3: 2, 2.25, 2.5,
		// 2.75, 3.
		if ((pasy<0) && (pasy>-3))
			pasy-=.25;
		if ((pasy>0) && (pasy<3))
			pasy+=.25;
		// Vertical motion stops within 5 units of the top or bottom edge.
		if (next.y<5) {
			pasy=0;
		}
		if (next.y>(c.boardSize.height-(dim.height+5))) {
			pasy=0;
		}
		if ((h!=null) && ((pos.y+dim.height+4)>=c.humany)) {
			h.libere();
			// A set-down slower than 3 sideways rescues the human for 500 points; a faster one
			// kills it.
			if ((pasx<3) && (pasx>-3)) {
				c.playSound("repose");
				c.addBonus(pdisp.x,pdisp.y-12,500);
				h.erre();
			}else
				h.estTouche(this);
			h=null;
		}
	}
	public void left(){
		bmgauche=true;
		bmdroite=false;
		dir=DIR_GAUCHE;
		// Turning around drops any speed in the old direction at once.
		if (pasx>0)
			pasx=0;
	}
	public void right(){
		bmdroite=true;
		bmgauche=false;
		dir=DIR_DROITE;
		if (pasx<0)
			pasx=0;
	}
	public void up(){
		if (pasy>-2)
			pasy=-2;
	}
	public void down(){
		if (pasy<2)
			pasy=2;
	}
	public void tire(){
		// nf counts down in decision and is set to 10 after a shot, so shots are at least 11 ticks
		// apart and need the laser to be idle.
		if (nf<0) {
			if (!c.laser.boccupe) {
				c.laser.fire(this);
				c.addSprite(c.laser);
				c.playSound("hl");
				nf=10;
			}
		}
	}
	public void stopGauche()
	{
		bmgauche=false;
	}
	public void stopDroite()
	{
		bmdroite=false;
	}
	public void stopY(){
		pasy=0;
	}
	public void humainSAccroche(humain h) {
		this.h=h;
		h.accroche(this);
		c.addBonus(pdisp.x,pdisp.y-12,500);
	}
	public void killed() {
		c.heroExplodes();
	}
	public void drawImage(Graphics g) {
		// dir is used directly as the image index.
		g.drawImage(imgs[dir], pdisp.x, pdisp.y, c);
	}
}
