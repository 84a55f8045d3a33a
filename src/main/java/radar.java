/*
 * Draws the minimap: a box half the screen wide and 32 tall at the bottom centre. Board
 * coordinates are scaled into it by qw horizontally and qh vertically. init must run first. Each
 * frame, drawEmpty then draws the frame, the viewport box, the mountain outline, the lives and the
 * bombs. drawEmpty also sets gx, which getRadarX and addSpriteImage use to place the sprite dots.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Enumeration;

public class radar {
	float qw;
	float qh=-1;
	dfCanvas c=null;
	Rectangle r=new Rectangle();
	Enumeration e;
	dfSprite dfs;
	int xscreen,wscreen,gx;
	int xs,imont,px1,px2;
	
	Image imgBomb,imgLife;
	int id,yd,xl;

	public void init(dfCanvas c){
		this.c=c;
		r.setSize(c.last.width/2,32);
		r.setLocation((c.last.width-r.width)/2,(c.last.height-r.height));
		// qw is the number of board units per radar pixel across; qh is the same ratio for height.
		qw=(c.sBoard)/r.width;
		qh=(c.last.height)/r.height;
		wscreen=(int)(c.last.width/qw);
		xscreen=(wscreen*2);
		imgBomb=c.sip.getImage("bomb");
		imgLife=c.sip.getImage("life");
	}
	public void drawEmpty(Graphics g) {
		g.setColor(Color.black);
		g.fillRect(r.x,r.y,r.width,r.height);
		g.setColor(Color.white);
		g.drawRect(r.x,r.y,r.width-1,r.height-1);
		g.setColor(Color.yellow);
		g.drawRect(r.x+xscreen,r.y+1,wscreen,r.height-2);
		
		// gx is the board x at the radar's left edge, two screen widths before edebx, wrapped to
		// stay non-negative.
		gx=c.edebx-c.last.width*2;
		if (gx<0)
			gx=c.sBoard+gx;
		
		if (!c.bmutantzone) {
			g.setColor(Color.gray);
			for(imont=0;imont<40;imont++) {
				px1=getRadarX(c.montagne[imont].x);
				px2=getRadarX(c.montagne[imont+1].x);
				// A segment whose ends map far apart straddles the wrap seam, so it is skipped
				// rather than drawn across the radar.
				if (Math.abs(px2-px1)<180) {
					g.drawLine(r.x+px1,r.y+(int)(c.montagne[imont].y/qh),
							r.x+px2,r.y+(int)(c.montagne[imont+1].y/qh)) ;
				}
			}
		}
		yd=r.y;
		// Lives are stacked 12 apart left of the radar; from the fourth life on, they move to a
		// column 40 further left.
		for(xl=r.x-40,id=0;id<c.nlife;id++){
			if (id==3) {
				xl-=40;
				yd=r.y;
			}
			g.drawImage(imgLife,xl,yd,c);
				yd+=12;
		}
		yd=r.y;
		for(id=0;id<c.nbomb;id++){
			g.drawImage(imgBomb,r.x+r.width+10,yd,c);
			yd+=12;
		}
	}
	public int getRadarX(int x) {
		// An x left of gx is moved one board width on, so its offset from gx is never negative.
		if (x<gx)
			this.xs=x+c.sBoard;
		else
			this.xs=x;
		this.xs-=gx;
		return (int)(this.xs/qw);
	}
	/**
	 * Ajoute l'objet sprite sur le radar
	 * @param g Contexte graphique
	 * @param s Sprite a afficher sur le radar
	 */
	public void addSpriteImage(Graphics g,dfSprite s) {
		// Sprites above the top of the board are not shown.
		if (s.pos.y<0) return;
		g.setColor(s.rcolor);
		g.fillRect(r.x+getRadarX((int)s.x),r.y+(int)(s.pos.y/qh),2,2);
	}
}
