/*
 * Defines a slow alien that bounces within the upper half of the screen. When killed, it releases
 * two swarm aliens, one above and one below its position, before the normal kill handling.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class pod extends alien {
	public static Point[] ps=new Point[]{new Point(430,32),new Point(450,32),
											new Point	(430,3),new Point(450,3)};
	int ii=0;
	public pod(dfCanvas c) {
		super("pod",c,dfSprite.pod,Color.lightGray,50);
		vy=.5f;
		vx=Math.random()>.5?.5f:-.5f;
		ydep=-5;
	}
	protected void initImage() {
		imgs[0]=c.sip.getImage("pod1");
		imgs[1]=c.sip.getImage("pod2");
		setDimension(imgs[0].getWidth(c),imgs[0].getHeight(c));
	}
	public void finDescend() {
		pasx=vx;
		pasy=vy;
	}
	public void killed() {
		c.addAlien(new swarm(c,pos.x,pos.y-10));
		c.addAlien(new swarm(c,pos.x,pos.y+dim.height+5));
		super.killed();
	}
	public void alienDecision() {
		if (c.idle%10==0) {
			ii=1-ii;
		}
		// Near the top it takes a fresh downward speed; below half the height, a fresh upward one.
		if (pos.y<10) {
			pasy=(float)(vy*Math.random());
		}
		if (pos.y>(c.last.height/2)) {
			pasy=-(float)(vy*Math.random());
		}
	}
	public void drawImage(Graphics g) {
		g.drawImage(imgs[ii], pdisp.x, pdisp.y, c);
	}
}
