import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

/** SpriteCanvas3 is a canvas which runs its own frame thread to move and draw sprites.
 * Each frame (onTip) : idle is incremented, onBeforeSprites() is called, each sprite whose idle divides
 * the frame counter thinks then moves (prepareMove and move), then drawBackOff() and each sprite draw
 * on an offscreen image that is copied to the screen */
public class SpriteCanvas3 extends Canvas implements Runnable {
	/** frame counter */
	public int idle=0;
	/** canvas size (offscreen image size) */
	public Dimension last=null;
	/** offscreen image graphics */
	public Graphics gOff=null;
	Image iOff=null;
	/** game listener */
	GameListener gl=null;
	/** sprites on the canvas */
	public Vector sprites=new Vector();
	Vector keys=new Vector();
	int wait=20;
	boolean play=false;
	Thread th;

	/** create the canvas and start its frame thread */
	public SpriteCanvas3() {
		th=new Thread(this,"SpriteCanvas3");
		th.setDaemon(true);
		th.start();
	}

	/** set the game listener */
	public void setGameListener(GameListener l) { gl=l; }

	/** give the game listener */
	public GameListener getGameListener() { return gl; }

	/** add a sprite and call its init() */
	public void addSprite(Sprite s) {
		sprites.addElement(s);
		s.init();
	}

	/** remove the sprite named name */
	public void removeSprite(String name) {
		for (int i=0;i<sprites.size();i++)
			if (((Sprite)sprites.elementAt(i)).getName().equals(name)) { sprites.removeElementAt(i); return; }
	}

	/** remove all sprites */
	public void removeSprites() { sprites.removeAllElements(); }

	/** set the pause between two frames (ms) */
	public void setWait(int ms) { wait=ms; }

	/** frames run only while play is on */
	public void setPlay(boolean b) { play=b; }

	/** end the frame thread */
	public void stopThread() {
		Thread t=th;
		th=null;
		if (t!=null) t.interrupt();
	}

	/** queue a key event */
	public void addKey(KeyEvent e) { keys.addElement(e); }

	/** take the oldest queued key, null when there is none */
	public KeyEvent getKey() {
		synchronized (keys) {
			if (keys.isEmpty()) return null;
			KeyEvent e=(KeyEvent)keys.firstElement();
			keys.removeElementAt(0);
			return e;
		}
	}

	/** empty the key queue */
	public void flushKeys() { keys.removeAllElements(); }

	/** canvas gets its bounds : make the offscreen image of its size */
	public void setBounds(int x,int y,int w,int h) {
		super.setBounds(x,y,w,h);
		if (w<=0 || h<=0 || (last!=null && last.width==w && last.height==h)) return;
		iOff=createImage(w,h);
		gOff=iOff.getGraphics();
		last=new Dimension(w,h);
	}

	/** called each frame before sprites */
	public void onBeforeSprites() { }

	/** draw the background on the offscreen image */
	public void drawBackOff() {
		gOff.setColor(getBackground());
		gOff.fillRect(0,0,last.width,last.height);
	}

	/** one frame : sprites think, move and are drawn */
	public void onTip() {
		idle++;
		onBeforeSprites();
		for (Enumeration e=((Vector)sprites.clone()).elements();e.hasMoreElements();) {
			Sprite s=(Sprite)e.nextElement();
			if (idle%s.idle!=0 || !sprites.contains(s)) continue;
			s.think();
			if (!sprites.contains(s)) continue;
			s.prepareMove(idle);
			s.move();
		}
		drawBackOff();
		for (Enumeration e=((Vector)sprites.clone()).elements();e.hasMoreElements();)
			((Sprite)e.nextElement()).draw(gOff);
		repaint();
	}

	/** frame thread : onTip() while play is on, then wait */
	public void run() {
		while (th==Thread.currentThread()) {
			try { if (play) onTip(); } catch (Exception e) { e.printStackTrace(); }
			try { Thread.sleep(wait); } catch (InterruptedException e) { }
		}
	}

	/** copy the offscreen image to the screen */
	public void paint(Graphics g) {
		if (iOff!=null) g.drawImage(iOff,0,0,this);
	}

	/** no clear before paint : no flicker */
	public void update(Graphics g) { paint(g); }
}
