/*
 * Defines an alien that shoots at random while on screen and, after its descent ends, either
 * chases the player ship or wanders within 20 units of its starting height. It re-chooses between
 * the two once the ia countdown runs out. The frame toggles every 4 ticks.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Enumeration;

public class gardien extends alien {
	public static Point[] imgpos=new Point[]{new Point(250,1),new Point(250,27),
										new Point(300,1),new Point(300,27)};
	int it=0,ia=15;
	Enumeration eh;
	humain h;
	int ii=0;
	public gardien(dfCanvas c) {
		super("gardien",c,dfSprite.gardien,Color.blue,100);
		vx=3;
		vy=3;
		ydep=-200;
	}
	protected void initImage() {
		imgs[0]=c.sip.getImage("gardien1");
		imgs[1]=c.sip.getImage("gardien2");
		setDimension(imgs[0].getWidth(c),imgs[0].getHeight(c));
	}
	public void finDescend() {
		setAttitude();
	}
	public void setAttitude() {
		ia=15;
		// The guard chases when the centres are less than 200 apart; otherwise it wanders.
		if (distance(center,c.sp.center)<200){
			attitude=ATTITUDE_POURSUIT;
		}else{
			attitude=ATTITUDE_ERRE;
			pasx=vx;
			pasy=vy/2;
		}
	}
	public void erre() {
		// Steps toward the player at half speed; when the guard is past x 500 and the player is
		// under x 100, it goes right, across the board's wrap.
		if ((x < c.sp.x) || ((x>500) && (c.sp.x<100)))
			pasx=vx/2;
		else
			pasx=-vx/2;
	
		if (c.idle%10==0) {
			// Every 10 ticks Math.random picks a vertical step in (-vy, vy]; the two tests below
			// then clamp the drift to pinit.y plus or minus 20.
			pasy=vy-(float)(Math.random()*vy*2);
		}
		if (pos.y> (pinit.y+20)) {
			pasy=-vy;
		}
			
		if (pos.y<(pinit.y-20))
			pasy=vy;
		
	}
	public void alienDecision() {
		if (c.idle%4==0) {
			ii=1-ii;
		}
		if ((inscreen) && (c.idle%40==0) && (Math.random()>0.4)) {
			c.addTir(this);
		}
		if (c.idle%10==0) {
			// The old value is tested, so from 15 it takes 17 ten-tick steps before setAttitude
			// runs again.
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
		g.drawImage(imgs[ii],pdisp.x, pdisp.y, c);
	}
}
