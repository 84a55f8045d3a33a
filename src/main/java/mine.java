/*
 * Implements a stationary 4-by-4 mine that blinks red and white. It destroys itself on hitting the
 * player and expires after about 3000 ticks. Shooting it gives 10 points.
 */
import java.awt.Color;
import java.awt.Graphics;

public class mine extends dfSprite {
	int dv=3000;
	int ic;
	int wc;
	Color[] cs=new Color[]{Color.red,Color.white};
	public mine(dfCanvas c,int x,int y) {
		super("mine",c,dfSprite.mine,null);
		setPosition(x,y);
		pasx=pasy=0;
		wc=20;
		ic=0;
	}
	protected void initImage() {
		setDimension(4,4);
	}
	public void decision() {
		if ((!c.sp.btouched) && (touchRound(c.sp))) {
			c.sp.estTouche(this);
			c.removeSprite(getName());
			return;
		}
		if (dv--<0) {
			c.removeSprite(getName());
		}
		// The colour flips once wc passes below zero, every 22 ticks.
		if ((wc--)<0) {
			ic=1-ic;
			wc=20;
		}
	}
	public void killed() {
		c.gl.modifyScore(10);
		c.removeSprite(getName());
	}
	public void draw(Graphics g) {
		if (inscreen){
			g.setColor(cs[ic]);
			g.fillRect(pdisp.x,pdisp.y,dim.width,dim.height);
		}
	}
}
