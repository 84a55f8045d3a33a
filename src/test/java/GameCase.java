import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.function.BooleanSupplier;

import org.junit.After;

/** base of the tests : a defender hosted by AppletFrame, begun behind the host check (phase 1) */
public abstract class GameCase {
	AppletFrame f;

	@After
	public void close() {
		// There is nothing to close when the test never hosted a frame.
		if (f==null) return;
		f.applet.stop();
		f.dispose();
	}

	/** host d in an AppletFrame and begin it, as main does */
	defender open(defender d,String... args) {
		f=new AppletFrame(d,args);
		f.begin();
		return d;
	}

	/** wait until b holds */
	static void until(BooleanSupplier b) throws InterruptedException {
		// Waiting gives up after 20 seconds and fails with "timed out".
		long end=System.currentTimeMillis()+20000;
		while (!b.getAsBoolean()) {
			assertTrue("timed out",System.currentTimeMillis()<end);
			Thread.sleep(10);
		}
	}

	/** after the Invalid host screen, set phase 1 and repaint : the phases run on the AWT thread */
	static void behind(defender d) throws InterruptedException {
		until(() -> d.phase==-2);
		d.phase=1;
		d.repaint();
	}

	/** a defender begun behind the host check, at its first LEVEL message, frames driven by the test */
	defender start(String... args) throws InterruptedException {
		return start(open(new defender(),args));
	}

	/** begin a hosted d behind the host check, at its first LEVEL message, frames driven by the test */
	defender start(defender d) throws InterruptedException {
		// With the frame thread stopped, frames move only through the test's onTip calls, so every
		// step is deterministic.
		d.gc.stopThread();
		behind(d);
		until(() -> d.phase==5 && d.gc.play);
		return d;
	}

	/** a game in play, past its LEVEL message */
	defender play() throws InterruptedException {
		defender d=start();
		frames(d.gc,50);
		return d;
	}

	/**
	 * This runs n frames on the calling thread, and none when n<=0.
	 */
	static void frames(dfCanvas c,int n) {
		while (n-->0) c.onTip();
	}

	static void key(dfCanvas c,int code) {
		c.keyPressed(new KeyEvent(c,KeyEvent.KEY_PRESSED,0,0,code,KeyEvent.CHAR_UNDEFINED));
	}

	/** text of the first message on the canvas */
	static String message(dfCanvas c) {
		// Returns null when no message is on the canvas.
		for (Object s : c.sprites) if (s instanceof SpriteMessage) return ((SpriteMessage)s).msg;
		return null;
	}
}
