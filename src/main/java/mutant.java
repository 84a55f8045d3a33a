/*
 * Defines an alien that shoots on screen and, after its descent ends, either chases the player or
 * wanders across the full playing height. Its chase range is 300, and it re-chooses once the ia
 * countdown passes below zero. The image follows the sign of pasx.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * LE MUTANT
 * 2 attitudes :
 * 	- poursuite du heros
 *  - erre au hasard
 *  Objectif : tuer le hero
 */
public class mutant extends alien {
	public static Point[] imgpos=new Point[]{new Point(360,1),new Point(360,27),
												new Point(392,27),new Point(392,1)};
	float vitesse=1;
	int ia=10;
	int dp;
	public mutant(dfCanvas c) {
		super("mutant",c,dfSprite.mutant,Color.pink,100);
		vx=4;
		vy=2;
		ydep=-30;
		dp=c.bmutantzone?400:300;
	}
	protected void initImage() {
		imgs[0]=c.sip.getImage("mutantd");
		imgs[1]=c.sip.getImage("mutantg");
		setDimension(imgs[0].getWidth(c),imgs[0].getHeight(c));
	}
	public void finDescend() {
		setAttitude();
	}
	public void erre() {
		if ((x < c.sp.x) || ((x>500) && (c.sp.x<100)))
			pasx=vx/2;
		else
			pasx=-vx/2;
	
		if (c.idle%10==0)
			pasy=(vy-(float)(Math.random()*vy*2))/2;
		if (pos.y> (c.humany-20))
			pasy=-vy;
		if (pos.y<20)
			pasy=vy;
		
	}
	public void setAttitude() {
		ia=15;
		// It chases when the centres are less than 300 apart; otherwise it wanders.
		if (distance(center,c.sp.center)<300){
			attitude=ATTITUDE_POURSUIT;
		}else{
			attitude=ATTITUDE_ERRE;
			pasx=vx;
			pasy=vy/2;
		}
	}
	public void alienDecision() {
		if (c.idle%4==0) {
			ii=1-ii;
		}
		if ((inscreen) && (c.idle%40==0) && (Math.random()>0.4))
			c.addTir(this);	
		// Attitude updates run only every 10 ticks, so rejoint steers in steps of that size.
		if (c.idle%10==0) {
			if (ia--<0) {
				setAttitude();
			}
			switch(attitude) {
				case ATTITUDE_ERRE:
					erre();
					break;
				case ATTITUDE_POURSUIT:
					rejoint(c.sp.pos);
					break;
			}
		}
	}
	public void drawImage(Graphics g) {
		g.drawImage(imgs[pasx>=0?0:1],pdisp.x, pdisp.y, c);
	}
}
