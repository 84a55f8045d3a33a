/*
 * An enemy shot fired by an alien toward the player's screen position at speed 5. dfCanvas.addTir
 * creates it and removeTir counts it out. Each think removes it when it leaves the screen,
 * outlives about 50 frames or hits the player.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class el extends Sprite 	{

    dfCanvas canvas;
    int lifetime;
    Rectangle rtouch=new Rectangle();
    Point pdisp=new Point();
    boolean inscreen;

    public el(dfCanvas parent,alien alto) {
	    super("el"+parent.sid++);

	    canvas=parent;
        setDimension(3,3);

        // aim at the player with a fixed speed of 5
        double ac=(canvas.sp.pdisp.y-alto.pdisp.y)/(double)(canvas.sp.pdisp.x-alto.pdisp.x);
        int ie=5;
        // sqrt(25/(ac*ac+1)) makes pasx*pasx+pasy*pasy equal 25: dx 30 and dy 40 give ac=4/3, pasx
        // 3 and pasy 4.
        pasx=(float)Math.sqrt((ie*ie)/(ac*ac+1));
        if (canvas.sp.pdisp.x<alto.pdisp.x) pasx=-pasx;
        pasy=(float)(pasx*ac);
		
        setPosition(alto.center.x+pasx,alto.center.y+pasy);
		
        lifetime=50;
        canvas.playSound("el");
        }

    public boolean touchRound(dfSprite sprite) {
        if (pos.x>(sprite.pos.x+sprite.dim.width)) {
            rtouch.setBounds(sprite.p);
            rtouch.x+=canvas.sBoard;
            return p.intersects(rtouch);
            }
        return p.intersects(sprite.p);
        }


    public void think() {
        inscreen=canvas.translateToScreenPoint(pos,dim,pdisp);

        // Every removal path goes through removeTir, so the canvas's shot count stays in step.
        if (inscreen==false || (pos.y>canvas.last.height || pos.y<0))
        canvas.removeTir(this);
        else
        if (lifetime--<0) canvas.removeTir(this);
        else if (touchRound(canvas.sp)) {
            canvas.sp.estTouche(null);
            canvas.removeTir(this);
            }
        }

    public void draw(Graphics g) {
        g.setColor(Color.yellow);
        g.fillRect(pdisp.x,pdisp.y,dim.width,dim.height);
        }
    }
