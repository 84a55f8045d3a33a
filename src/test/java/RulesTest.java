/*
 * These unit tests check the rules the game tests rest on: score steps and the best score, board
 * distance across the wrap, the FIFO key queue, sprite skipping within a frame, sheet bounds for
 * image definitions and the cookie round trip. Each test builds only the objects it needs.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import org.junit.Test;

/** the rules that the jobs rest on */
public class RulesTest {

	@Test
	public void highBarStepsAndBestAndStatusBarLives() {
		HighBar hb=new HighBar();
		// The running total goes 8000 false, 8001 true, 16000 false, 16001 true.
		assertFalse(hb.addScore(8000));
		assertTrue(hb.addScore(1));
		assertFalse(hb.addScore(7999));
		assertTrue(hb.addScore(1));
		assertTrue(hb.updateBest());
		assertEquals(16001,hb.bst);
		// updateBest() is true only when the best score rises.
		assertFalse(hb.updateBest());
		StatusBar sb=new StatusBar();
		sb.addLife(3);
		sb.addLife(-1);
		assertEquals("2",sb.llife.getText());
	}

	@Test
	public void distanceAndTouchAcrossTheWrap() {
		dfCanvas c=new dfCanvas();
		c.stopThread();
		// On a board 1000 wide, x 5 and x 995 are 10 apart across the wrap; (100,0) to (130,40) is
		// 50 by 30-40-50.
		c.sBoard=1000;
		mine a=new mine(c,998,50),b=new mine(c,1,50),far=new mine(c,10,50);
		assertEquals(10,a.distance(new Point(5,0),new Point(995,0)));
		assertEquals(50,a.distance(new Point(100,0),new Point(130,40)));
		// Mines at 998 and 1 are 3 apart across the wrap and touch, while 998 and 10 are 12 apart
		// and do not.
		assertTrue(a.touchRound(b));
		assertFalse(a.touchRound(far));
	}

	@Test
	public void keyQueue() {
		SpriteCanvas3 c=new SpriteCanvas3();
		c.stopThread();
		KeyEvent k1=new KeyEvent(c,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_LEFT,KeyEvent.CHAR_UNDEFINED),
			k2=new KeyEvent(c,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_B,KeyEvent.CHAR_UNDEFINED);
		c.addKey(k1);
		c.addKey(k2);
		assertSame(k1,c.getKey());
		assertSame(k2,c.getKey());
		assertNull(c.getKey());
		c.addKey(k1);
		c.flushKeys();
		assertNull(c.getKey());
	}

	/** a sprite that counts its thinks and may act on the canvas */
	static class probe extends Sprite {
		int thinks;
		Runnable act;
		/**
		 * A 1 by 1 probe whose think runs act, so a sprite can change the canvas in the middle of
		 * a frame.
		 */
		probe(String s,Runnable r) { super(s); act=r; setDimension(1,1); }
		public void think() { thinks++; if (act!=null) act.run(); }
		public void draw(Graphics g) { }
	}

	@Test
	public void framesSkipSpritesRemovedOrNotDue() {
		SpriteCanvas3 c=new SpriteCanvas3();
		c.stopThread();
		Frame fr=new Frame();
		fr.add(c);
		// addNotify gives the canvas a peer, so createImage in setBounds returns an image for gOff
		// to draw on.
		fr.addNotify();
		c.setBounds(0,0,20,20);
		probe b=new probe("b",null),slow=new probe("slow",null),a=new probe("a",() -> c.removeSprite("b")),
			gone=new probe("gone",() -> c.removeSprite("gone"));
		slow.idle=2;
		gone.pasx=5;
		c.addSprite(a);
		c.addSprite(b);
		c.addSprite(slow);
		c.addSprite(gone);
		c.onTip();
		// a removes b, so b is skipped; slow's idle of 2 does not divide frame 1.
		assertEquals(1,a.thinks);
		assertEquals(0,b.thinks);
		assertEquals(0,slow.thinks);
		assertEquals(1,gone.thinks);
		// gone removes itself in think, so its move is skipped and x stays 0 despite pasx 5.
		assertEquals(0,gone.pos.x);
		probe e=new probe("e",() -> c.removeSprites());
		c.sprites.insertElementAt(e,0);
		c.onTip();
		assertEquals(1,e.thinks);
		assertEquals(1,a.thinks);
		assertEquals(0,slow.thinks);
		// e runs first on frame 2 and empties the list, so a and slow are skipped even though 2
		// divides 2.
		assertTrue(c.sprites.isEmpty());
		fr.dispose();
	}

	@Test
	public void imgDefinitionMustStandInTheSheet() {
		defender d=new defender();
		new AppletFrame(d,new String[0]);
		OneImgProvider ip=new OneImgProvider();
		// Without a loaded sheet no definition is accepted.
		assertFalse(ip.addDefinition("x",new Rectangle(0,0,1,1)));
		assertTrue(ip.load(d,d.getImage(d.getCodeBase(),"defimg.gif")));
		assertFalse(ip.addDefinition("x",new Rectangle(170,0,20,10)));
		assertFalse(ip.addDefinition("x",new Rectangle(0,55,10,10)));
		// Only a rectangle that lies inside the sheet is accepted, and the name "x" is found again
		// as "X".
		assertTrue(ip.addDefinition("x",new Rectangle(170,50,10,10)));
		assertEquals(10,ip.getImage("X").getWidth(null));
	}

	@Test
	public void cookiesRoundTrip() throws Exception {
		defender d=new defender();
		new AppletFrame(d,new String[0]);
		Cookies ck=new Cookies();
		ck.load(d);
		// Before any save the context holds no "cookies" stream, so load() leaves the properties
		// empty.
		assertTrue(ck.isEmpty());
		ck.setProperty("bst","99");
		ck.save(d);
		Cookies back=new Cookies();
		back.load(d);
		assertEquals("99",back.getProperty("bst"));
	}
}
