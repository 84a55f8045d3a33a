/*
 * An enemy sprite that steers toward the ship's center on each decision, swapping between two
 * images every fourth idle tick and picking a new velocity every twentieth.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Enumeration;

/**
 * swarm is an "alien" of a special type that just follow the spaceship
 *
 * 
 */

public class swarm extends alien
{
	public static Point imgpos[] = {new Point(250,1), new Point(250, 27),new Point(300,1), new Point(300,27)};
   	int id = 10; 
   	int it = 0; 
    int ia; 
    Enumeration eh;
    humain h; 
 	
    int ii = 0 ; 

    int hyp_carre = 25;

    public swarm(dfCanvas c, int xi,int yi) 
    {
	this(c);
	setInitPosition(xi,yi);
	setPosition(xi,yi);
    }

    public swarm(dfCanvas ce) 
    {
	
	super("swarm",ce,dfSprite.gardien,Color.red,100);
	calcPas();
	ydep = -200;
    }
    
    protected void initImage() {
	imgs[0] = c.sip.getImage("swarm1");
	imgs[1] = c.sip.getImage("swarm2");
	setDimension(imgs[0].getWidth(c),imgs[0].getHeight(c));
    }
    
    /**
     * vy falls in [1, 3) and vx = sqrt(25 - vy²), so the velocity's length stays 5; for example,
     * vy = 3 gives vx = 4.
     */
    public void calcPas() {
	vy = 1 +(float)(Math.random() * 2);
	vx = (float)(Math.sqrt(hyp_carre - vy * vy));
    }

    public void finDescend() {
	rejoint(c.sp.center);
    }

    public void alienDecision() {
	// ii alternates between 0 and 1, and drawImage uses it as the index into imgs.
	if (c.idle % 4 == 0 ) ii = 1 - ii;
	rejoint(c.sp.center);
	if (c.idle % 20 == 0 ) calcPas();	
    }

    public void drawImage(Graphics g) {
	g.drawImage(imgs[ii],pdisp.x,pdisp.y,c);
    }

}
