/*
 * Base for board characters. Each instance is named with the canvas's sid counter and moves on the
 * wrapping board. Its per-frame think either calls decision or animates a 20-particle explosion.
 * estTouche starts the explosion, think counts ik down and calls killed when it runs out, and draw
 * switches between particles and the radar-plus-image view. Subclasses supply killed and may
 * override initImage, decision and drawImage.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class dfSprite extends Sprite {

    dfCanvas c;

    public Image imgs[]={    null,null,null,null};

    int ii=0,dir=0,iw=0;
    Color rcolor;
    Point pdisp=new Point();
    public static final int DIR_DROITE=0,DIR_GAUCHE=1,DIR_APPARAIT=2;

    /**
     * Character type codes, which also index dfCanvas's population arrays; joueur, mine and laser
     * follow them.
     */
    public static final
            int ncharacters	= 7,
            humain			= 0,
            rabatteur		= 1,
            gardien            	= 2,
            mineur         		= 3,
            pod                       	= 4,
            mutant             		= 5,
            fonceurs           	= 6;

    public static final
            int joueur  			= ncharacters,
            mine    	    		= ncharacters+1,
            laser          		= ncharacters+2;

    private int spriteType;
    public boolean   btouched=false;
    public boolean   inscreen=false;
    boolean          balien=false;

    public dfSprite toucheur;

    Point pinit=new Point();
    Point center=new Point();

    public int ik=30;
    Point pexp[]=new Point[20];
    Dimension dexp=new Dimension(2,2);
    int ipe;

    Rectangle rtouch=new Rectangle();

    public humain h;

    public dfSprite(String name,dfCanvas parent,int type,Color col) {
        super(name+parent.sid++);
        c=parent;
        ii=0;
        spriteType=type;
        rcolor=col;
        initImage();
        }

    public void setInitPosition(int x,int y) {pinit.setLocation(x,y);}

    protected void initImage() {
        setDimension(20,20);
        }

    // the board wraps around, so a sprite past the other one is tested one board width further
    public boolean touchRound(dfSprite sprite) {
        if (pos.x>(sprite.pos.x+sprite.dim.width)) {
            rtouch.setBounds(sprite.p);
            rtouch.x+=c.sBoard;
            return p.intersects(rtouch);
            }
        return p.intersects(sprite.p);
        }

    /**
     * Uses the shorter of the direct and the wrapped horizontal gap: with sBoard 3200, x 100 and
     * 3150 give xa 3050 and xb 150, so 150 is used.
     */
    public long distance(Point p1,Point p2) {
        long xa=Math.abs(p1.x-p2.x),
        xb=c.sBoard-xa;
        return (xa<xb)?(long)Math.sqrt(xa*xa+Math.abs(p1.y-p2.y)*Math.abs(p1.y-p2.y))
        :(long)Math.sqrt(xb*xb+Math.abs(p1.y-p2.y)*Math.abs(p1.y-p2.y));
        }

    public abstract void killed();

    public void think() {

        center.setLocation(pos.x+dim.width/2,pos.y+dim.height/2);
        inscreen=c.translateToScreenPoint(pos,dim,pdisp);

        // estTouche sets ik to 20, so the particles drift for 21 frames; on the next call ik is
        // below 0 and killed runs.
        if (btouched) {
            if (ik--<0) killed();
            else
            for (ipe=0;ipe<20;ipe++) {
                pexp[ipe].x+=c.explodepas[ipe].x;
                pexp[ipe].y+=c.explodepas[ipe].y;
                }
            }
        else decision();
        }

    public void decision()  {}

    /**
     * Ignores repeat hits; all 20 particles start together near the sprite's centre.
     */
    public void estTouche(dfSprite se) {
        if (btouched) return;
        for (ipe=0;ipe<20;pexp[ipe]=new Point(pos.x+dim.width/2,pos.y+dim.width/2),ipe++);
        btouched=true;
        c.playExplodeSound("explode");
        toucheur=se;
        ik=20;
        }

    public int getType() { return spriteType; }

    /**
     * Adding sBoard before the modulo keeps x in [0,sBoard) for any step above -sBoard; y does not
     * wrap.
     */
    public void prepareMove(int deltat) {
        bmove=false;
        if (pasx==0 && pasy==0) return;

        next.setLocation(  (int)	((x+pasx+c.sBoard)%c.sBoard),
            (int)		(y+pasy));
        bmove=true;
        }

    public void move() {
        if (bmove==true) {
            x=(x+pasx+c.sBoard)%c.sBoard;
            y=(y+pasy);
            pos.setLocation(next);
			updateRectangle(pos,dim);
            }
        }

    /**
     * An exploding sprite draws only its particles that are above the board bottom and on screen.
     */
    public void draw(Graphics g) {
        if (btouched) {
            g.setColor(Color.white);
            for (ipe=0;ipe<20;ipe++)
                if ((pexp[ipe].y<c.boardSize.height) &&
                    (c.translateToScreenPoint(pexp[ipe],dexp,pdisp)))
                    g.fillRect(pdisp.x,pdisp.y,dexp.width,dexp.height);
            }
            else {
                c.r.addSpriteImage(g,this);
                if (inscreen) drawImage(g);
                }
        }

    public void drawImage(Graphics g) {}

    public void humanKilled() { h=null;	}

}
