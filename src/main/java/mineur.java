/*
 * Defines an alien that drifts slowly and lays mines at level-dependent intervals.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class mineur extends alien {
	public static Point[] ps=new Point[]{new Point(430,32),new Point(450,32),
											new Point	(430,3),new Point(450,3)};
	int id=10;
	int it=0;
	int mlaps;
	int iw=0;
	int ii=0;
	public mineur(dfCanvas c) {
		super("mineur",c,dfSprite.mineur,Color.blue,50);
		vy=1;
		vx=Math.random()>.5?.5f:-.5f;
		// The drop interval is 500 minus 50 per level plus a random 0 to 99, floored at 200; at
		// level 4 that gives 300 to 399 ticks.
		mlaps=	500-(c.getLevel()*50)+(int)(Math.random()*100);
		if (mlaps<200)
			mlaps=200;
		it=mlaps;
		ydep=-5;
	}
	protected void initImage() {
		imgs[0]=c.sip.getImage("mineur1");
		imgs[1]=c.sip.getImage("mineur2");
		setDimension(imgs[0].getWidth(c),imgs[0].getHeight(c));
	}
	public void finDescend() {
		pasx=vx;
		pasy=vy;
		it=mlaps;
	}
	public void alienDecision() {
		if (iw++>20) {
			iw=0;
			ii=1-ii;
		}
		if (pos.y<10) {
			pasy=(float)(vy*Math.random());
		}
		// A fresh random vertical speed keeps the alien between y 10 and half the screen height.
		if (pos.y>(c.last.height/2)) {
			pasy=-(float)(vy*Math.random());
		}
		if (it--<0){
			// The mine drops behind the direction of travel, 4 units past the edge, at the alien's
			// bottom.
			c.addSprite(new mine(c,pos.x+(pasx<0?dim.width+4:-4),pos.y+dim.height));
			it=mlaps;
		}
	}
	public void drawImage(Graphics g) {
		g.drawImage(imgs[ii], pdisp.x, pdisp.y, c);
	}
}
