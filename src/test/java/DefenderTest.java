/*
 * Each test hosts a defender through GameCase, whose start() stops the canvas frame thread so that
 * frames advance only when the test calls onTip() through frames(). behind() moves the game past
 * the host check. The tests then prune the canvas sprites and place aliens relative to the ship.
 * They press keys and count frames, then assert on score, lives, messages, the labels and the
 * cookie stream. Frame counts are chosen so that explosions and messages have ended before each
 * check.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Properties;

import org.junit.Test;

/** one test for each job of defender */
public class DefenderTest extends GameCase {

	@Test
	public void startTakesParametersAndStopsAtTheHostCheck() throws Exception {
		// AppletFrame splits each argument at its first '='; bg and ink are read as hex colours,
		// and MSG1 fills the first message slot.
		defender d=open(new defender(),"bg=102030","ink=405060","MSG1=NIVEAU");
		assertEquals(new Color(0x102030),d.getBackground());
		assertEquals(new Color(0x405060),d.bb.getForeground());
		assertEquals("NIVEAU",d.gc.msgs[0]);
		// The document base is the classpath folder, whose host verif() rejects, so the applet
		// stops at phase -2.
		until(() -> d.phase==-2);
		assertFalse(d.bu.verif());
	}

	@Test
	public void bestCookieShowsAtInit() throws Exception {
		defender d=new defender();
		// The cookie stream is set before begin(), because the best score is already on the label
		// right after init.
		f=new AppletFrame(d,new String[0]);
		f.setStream("cookies",new ByteArrayInputStream("bst=4321\n".getBytes()));
		f.begin();
		assertEquals("4321",d.ap.lbst.getText());
	}

	@Test
	public void graphicsAreCutFromTheSheet() throws Exception {
		defender d=start();
		// The loop runs until the first null name; each cut image must keep the size of its
		// rectangle.
		for (int i=0;d.ssprites[i]!=null;i++) {
			Image im=d.gc.sip.getImage(d.ssprites[i]);
			assertEquals(d.rsprites[i].width,im.getWidth(null));
			assertEquals(d.rsprites[i].height,im.getHeight(null));
		}
		assertEquals("FunHall.example",d.bb.ltext.getText());
		assertTrue(d.bb.bnew.isEnabled());
	}

	@Test
	public void missingSheetStopsTheLoading() throws Exception {
		// AppletFrame takes its base from the code source of the applet's class, so an anonymous
		// subclass compiled with the tests moves the base.
		defender d=open(new defender() {});	// its code base, test-classes, has no sheet
		behind(d);
		until(() -> "Error loading imgfile..".equals(d.bb.ltext.getText()));
		// Loading stops at phase 1, and loadData() reports the failure as false.
		assertEquals(1,d.phase);
		assertFalse(d.loadData());
	}

	@Test
	public void soundsLoadAndPlay() throws Exception {
		defender d=start();
		assertEquals(5,d.gc.spg.sounds.size());
		assertEquals(2,d.gc.sphumain.sounds.size());
		assertEquals(2,d.gc.spexplode.sounds.size());
		d.gc.spg.play("debut");
		d.gc.sphumain.play("catched");
		d.stop();
	}

	@Test
	public void nosoundLoadsNoneAndTheGameRuns() throws Exception {
		// A bare name such as nosound is kept as a parameter with no value.
		defender d=start("nosound");
		assertTrue(d.gc.spg.sounds.isEmpty() && d.gc.sphumain.sounds.isEmpty() && d.gc.spexplode.sounds.isEmpty());
		frames(d.gc,50);
		assertEquals(dfCanvas.PHASE_PLAY,d.gc.phase);
	}

	@Test
	public void levelLaserAndSmartBomb() throws Exception {
		defender d=start();
		dfCanvas c=d.gc;
		assertEquals("LEVEL 1",message(c));
		frames(c,50);
		assertEquals(dfCanvas.PHASE_PLAY,c.phase);
		assertTrue(c.sprites.containsAll(c.aliens) && c.sprites.containsAll(c.humans) && c.sprites.contains(c.sp));

		alien g1=(alien)c.aliens.elementAt(10),g2=(alien)c.aliens.elementAt(11),m=(alien)c.aliens.elementAt(12);
		// Only g1 and g2 stay among the drawn aliens; m remains in c.aliens but leaves the canvas
		// until it is re-added.
		c.sprites.removeIf(s -> s instanceof alien && s!=g1 && s!=g2 || s instanceof el);
		Point p=c.sp.pos;
		g1.setPosition(p.x+100,p.y-80);
		// g1 is on screen near the ship, while g2 is two canvas widths away, so the smart bomb
		// reaches only g1.
		g2.setPosition(p.x+2*c.last.width,p.y);
		frames(c,2);
		int s0=d.ap.score;
		key(c,KeyEvent.VK_B);
		frames(c,1);
		// One bomb has been used, leaving 2.
		assertEquals(2,c.nbomb);
		assertTrue(g1.btouched);
		assertFalse(g2.btouched);

		c.addSprite(m);
		m.setPosition(p.x+60,p.y);
		key(c,KeyEvent.VK_SPACE);
		frames(c,30);
		assertFalse(c.aliens.contains(m));
		// The score grew only by the two kills: the bombed g1 and m, shot by the laser from 60
		// pixels.
		assertEquals(s0+g1.value+m.value,d.ap.score);
	}

	@Test
	public void landerCarryingAHumanOffMakesAMutantAndLosingTheLastHumanTheMutantZone() throws Exception {
		defender d=open(new defender());
		f.setSize(643+f.getInsets().left+f.getInsets().right,480);	// a board width not a multiple of four
		f.validate();
		dfCanvas c=start(d).gc;
		frames(c,50);
		rabatteur r=(rabatteur)c.aliens.elementAt(0);
		humain h=(humain)c.humans.elementAt(0);
		// The human is centred on the last board column, sBoard-1, which humanPresent must find.
		h.setPosition(c.sBoard-1-h.dim.width/2,c.humany);
		frames(c,1);
		assertTrue(c.humanPresent(c.sBoard-1));
		c.sprites.removeIf(s -> s instanceof alien && s!=r || s instanceof el);
		r.setPosition(300,-51);
		// The lander and the human are linked both ways before remonte().
		h.accroche(r);
		r.h=h;
		r.remonte();
		frames(c,1);
		mutant mu=(mutant)c.aliens.lastElement();
		// After one frame the mutant replaces the lander at its x, still above the top and
		// descending.
		assertEquals(300,mu.pos.x);
		assertTrue(mu.pos.y<0);
		assertEquals(alien.ATTITUDE_DESCEND,mu.attitude);
		assertFalse(c.aliens.contains(r) || c.humans.contains(h) || c.sprites.contains(h));
		assertFalse(c.bmutantzone);

		humain last=(humain)c.humans.elementAt(0);
		c.humans.retainAll(Arrays.asList(last));
		last.estTouche(null);
		frames(c,50);	// a human thinks every other frame
		assertTrue(c.bmutantzone);
		assertEquals("The mutants zone",message(c));
		// Once the mutant zone starts, no rabatteur is left among the aliens.
		for (Object a : c.aliens) assertFalse(a instanceof rabatteur);
	}

	/** kill the only alien left, let it explode, return the score before */
	int killLastAlien(defender d) {
		dfCanvas c=d.gc;
		alien a=(alien)c.aliens.elementAt(0);
		c.aliens.retainAll(Arrays.asList(a));
		c.sprites.removeIf(s -> s instanceof alien && s!=a || s instanceof el);
		// The returned score already counts the alien's value, so a caller can compare it with the
		// score after the kill.
		int s0=d.ap.score+a.value;
		a.estTouche(c.sp);
		// 25 frames let the explosion end.
		frames(c,25);
		return s0;
	}

	@Test
	public void levelEndGivesTheBonusAndTheNextLevel() throws Exception {
		defender d=play();
		dfCanvas c=d.gc;
		c.hk=1;
		int s0=killLastAlien(d);
		// With hk at 1 the test expects 6*100-200 = 400 bonus points, the same 400 that the
		// message shows.
		assertEquals(s0+6*100-200,d.ap.score);
		assertTrue(c.sprites.stream().anyMatch(s -> s instanceof SpriteMessage && ((SpriteMessage)s).msg.equals("Bonus :  400")));
		frames(c,100);
		// getLevel() counts from zero, so level 1 is shown as "2".
		assertEquals(1,c.getLevel());
		assertEquals("2",d.ap.llevel.getText());
		assertEquals("LEVEL 2",message(c));

		frames(c,50);
		// With hk above the number of humans, no bonus is added.
		c.hk=c.humans.size()+1;
		s0=killLastAlien(d);
		assertEquals(s0,d.ap.score);
	}

	@Test
	public void livesExtraLifeAndGameOver() throws Exception {
		defender d=play();
		dfCanvas c=d.gc;
		alien a=(alien)c.aliens.elementAt(0);
		c.sprites.removeIf(s -> s instanceof alien || s instanceof el);
		a.setPosition(c.sp.pos.x-60,c.sp.pos.y+40);	// the ship is above right of it
		a.think();
		c.addTir(a);
		// An alien 60 left of the ship and 40 below it fires at the ship.
		frames(c,33);	// the shot flies to the ship, which explodes
		key(c,KeyEvent.VK_SPACE);	// fired as the explosion ends
		frames(c,2);
		// One life is lost, leaving 2.
		assertEquals(2,c.nlife);
		assertEquals("Try again !",message(c));
		frames(c,41);
		key(c,KeyEvent.VK_SPACE);
		frames(c,1);
		assertTrue(c.sprites.contains(c.laser));

		// A score of 5001 gives an extra life and moves the next threshold to 10000.
		d.modifyScore(5001);
		assertEquals(3,c.nlife);
		assertEquals(10000,c.nextlife);
		c.nlife=6;
		// Crossing 10000 moves the threshold to 20000, but the lives stay at 6.
		d.modifyScore(5000);
		assertEquals(6,c.nlife);
		assertEquals(20000,c.nextlife);

		c.nlife=1;
		c.sp.estTouche(null);
		frames(c,25);
		assertEquals("GAME OVER",message(c));
		// System.out is captured because updateBest cannot reach a site from the local code base
		// and prints its exception instead.
		PrintStream out=System.out;
		ByteArrayOutputStream b=new ByteArrayOutputStream();
		System.setOut(new PrintStream(b));
		try { frames(c,100); } finally { System.setOut(out); }
		assertFalse(c.play);
		assertEquals(10001,d.ap.bst);
		assertEquals("10001",d.ap.lbst.getText());
		Properties ck=new Properties();
		ck.load(f.getStream("cookies"));
		// The new best is written through Cookies into the frame's "cookies" stream.
		assertEquals("10001",ck.getProperty("bst"));
		assertTrue(b.toString().contains("avub.updateBest : "));
	}

	@Test
	public void newGameButtonStartsAGame() throws Exception {
		defender d=play();
		d.ap.setScore(1234);
		d.ap.setLevel(3);
		d.gc.nlife=1;
		// Pressing the button resets the score, level and lives.
		d.bb.bnew.dispatchEvent(new ActionEvent(d.bb.bnew,ActionEvent.ACTION_PERFORMED,d.bb.bnew.getActionCommand()));
		assertEquals(0,d.ap.score);
		assertEquals("1",d.ap.llevel.getText());
		assertEquals(0,d.gc.getLevel());
		assertEquals(3,d.gc.nlife);
		assertEquals("LEVEL 1",message(d.gc));
	}

	@Test
	public void stopEndsTheFrameThread() throws Exception {
		defender d=open(new defender());
		behind(d);
		until(() -> d.phase==5);
		Thread t=d.gc.th;
		assertTrue(t.isAlive());
		// stop() must end the frame thread within two seconds.
		d.stop();
		t.join(2000);
		assertFalse(t.isAlive());
	}
}
