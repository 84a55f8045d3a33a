import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/** This is the abstract class used for all elements who could be displayed on a SpriteCanvas 
 * see SpriteCanvas for details about basic sprite moving process
 */
public abstract class Sprite {
	/** sprite might be opaque */
	public boolean 	opaque=true;
	/** sprite real (x,y) position */
	public float		x=0,y=0;
	/** sprite base (x,y) position (if we need to store base pos) */
	public float		basex=0,basey=0;
	/** sprite advance (x,y) step for one move */
	public float		pasx=0,pasy=0;
	/** pos is sprite integer screen position */
	public Point		pos=new Point(0,0);
	/** next is next sprite integer screen position (used by SpriteCanvas for basic sprite handling) */
	public Point		next=new Point(0,0);
	/** sprite is idle : it's calc time ! */
	public int			idle=1;
	/** sprite real position in a rectangle aribtrary region */
	public Rectangle	p=new Rectangle();
	/** true if sprite can move (calculate with move()) */
	boolean				bmove;
	/** may store sprite points */
	public int			poids;
	private String		name;
	/** sprite dimension */
	public Dimension 	dim=null;
	/** sprite border for rectangle display (not displayed) 
	 * (same size of the border will be decrease for larger and position) */
	public int			border=0;
	
	/** create a sprite with a name */
	public Sprite(String s) {
		name=s;
	}
	
	/** define initial position */
	public void setPosition(int xini,int yini) {
		setPosition((float)xini,(float)yini);
	}
	
	/** define initial position : will update rectangle */
	public 	void 	setPosition(float xini,float yini) {
		x=xini; y=yini;
		// Floats are truncated, not rounded: x=3.7 gives pos.x=3. Setting next too means a pending
		// move starts from this spot.
		pos.setLocation((int)x,(int)y);
		next.setLocation((int)x,(int)y);
		// p is only rebuilt once a dimension exists; before setDimension it keeps its old bounds.
		if (dim!=null) updateRectangle(pos,dim);
	}
	
	/** define sprite dimension */
	public 	void 	setDimension(Dimension d) {
		// This copies d but leaves p alone, so p changes at the next setPosition or move.
		dim=new Dimension(d);
	}
	
	/** define sprite dimension */
	public 	void 	setDimension(int w,int h) {
		dim=new Dimension(w,h);
		updateRectangle(pos,dim);
	}
	
	/** give sprite dimension */
	public Dimension	getDimension() {
		return dim;
	}
	
	/** init method : call when sprite is added to a canvas */
	public 	void 	init() { }
	
	/** compute a sprite frame (position, precalc, life,...) */
	public abstract void	think();
	
	/** draw sprite on aGraphics */
	public abstract void	draw(Graphics gc);
	
	/** return sprite name */
	public String getName() {
		return name;
	}
	/** return true if sprite touch s (compare real position - p) */
	public boolean touch(Sprite s) {
		// Collision uses p, which is shrunk by border on each side, not the drawn size.
		return p.intersects(s.p);
	}
	
	/** this is internal use by SpriteCanvas to generate a basic sprite move system */
	public 	void 	prepareMove(int li) {
		// bmove is cleared every frame, so move() applies a step only if prepareMove enabled it
		// that same frame.
		bmove=false;
		if ((pasx==0)&&(pasy==0)) return;
		// Fractional steps build up in x: x=10, pasx=0.4 gives next.x 10, 10, 11 over three
		// frames.
		next.setLocation((int)(x+pasx), (int)(y+pasy));
		// p moves to the next position before move(), so touch() in between tests where the sprite
		// is going. A non-zero step needs dim set.
		updateRectangle(next,dim);
		bmove=true;
	}
	
	/** this is internal use by SpriteCanvas to generate a basic sprite move system.
	   You should not use this function but prepareMove(int li) if you need to override the 
	   default move step system */
	public 	void 	move() {
		if (bmove==false) return;
		x=x+pasx;
		y=y+pasy;
		// pos takes next from prepareMove rather than recomputing it from x and y.
		pos.setLocation(next);
		updateRectangle(pos,dim);
	}
	
	/** internal use - define real position rectangle from sprite position and dimension */
	public void updateRectangle(Point aPt,Dimension aDim) {
		// For pos (10,20), 30x12 and border 2, p becomes (12,22,26,8). A border larger than half a
		// side gives a negative size.
		p.setBounds(aPt.x+border,aPt.y+border,aDim.width-(border*2),aDim.height-(border*2));
	}
	
	/** return sprite name, sprite position and sprite dimension */
	public String toString() {
		return ""+name+", "+pos+", "+dim;
	}
}
