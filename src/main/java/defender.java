import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/** Defender game framebag is a java implementation of the Arcade's game Defender. <BR><BR>
 * 
 * File sprite must be a gif file, call defimg.gif and should look like :

<PRE>
<HTML>
<BODY><TABLE>
<TR><TD ColSpan="4">defenderd</TD><TD> </TD><TD ColSpan="4">defenderg</TD></TR>
<TR><TD ColSpan="4"><IMG src="defenderd.gif"></TD><TD>X</TD><TD ColSpan="4"><IMG src="defenderg.gif"></TD></TR>
<TR><TD ColSpan="4">defender1</TD><TD> </TD><TD ColSpan="4">rabatteurd</TD></TR>
<TR><TD ColSpan="4"><IMG src="defender1.gif"></TD><TD>X</TD><TD ColSpan="4"><IMG src="rabatteurd.gif"></TD></TR>
<TR><TD ColSpan="4">rabatteurg</TD><TD>Y</TD><TD ColSpan="4">gardien1</TD></TR>
<TR><TD ColSpan="4"><IMG src="rabatteurg.gif"></TD><TD>Y</TD><TD ColSpan="4"><IMG src="gardien1.gif"></TD></TR>
<TR><TD ColSpan="4">gardien2</TD><TD>Y</TD><TD ColSpan="4">mineur1</TD></TR>
<TR><TD ColSpan="4"><IMG src="gardien2.gif"></TD><TD>Y</TD><TD ColSpan="4"><IMG src="mineur1.gif"></TD></TR>
<TR><TD ColSpan="4">mineur2</TD><TD>Y</TD><TD ColSpan="4">bomb</TD></TR>
<TR><TD ColSpan="4"><IMG src="mineur2.gif"></TD><TD>Y</TD><TD ColSpan="4"><IMG src="bomb.gif"></TD></TR>
<TR><TD ColSpan="4">life</TD><TD>Y</TD><TD ColSpan="4">pod1</TD></TR>
<TR><TD ColSpan="4"><IMG src="life.gif"></TD><TD>Y</TD><TD ColSpan="4"><IMG src="pod1.gif"></TD></TR>
<TR><TD ColSpan="4">pod2</TD><TD>Y</TD><TD ColSpan="4">swarm1</TD></TR>
<TR><TD ColSpan="4"><IMG src="pod2.gif"></TD><TD>Y</TD><TD ColSpan="4"><IMG src="swarm1.gif"></TD></TR>
<TR><TD ColSpan="4">swarm2</TD><TD>Y</TD><TD ColSpan="4">humaing1</TD></TR>
<TR><TD ColSpan="4"><IMG src="swarm2.gif"></TD><TD>Y</TD><TD ColSpan="4"><IMG src="humaing1.gif"></TD></TR>
<TR><TD ColSpan="4">humaing2</TD><TD>Y</TD><TD ColSpan="4">humaind1</TD></TR>
<TR><TD ColSpan="4"><IMG src="humaing2.gif"></TD><TD>Y</TD><TD ColSpan="4"><IMG src="humaind1.gif"></TD></TR>
<TR><TD ColSpan="4">humaind2</TD><TD>Y</TD><TD ColSpan="4">mutantd</TD></TR>
<TR><TD ColSpan="4"><IMG src="humaind2.gif"></TD><TD>Y</TD><TD ColSpan="4"><IMG src="mutantd.gif"></TD></TR>
<TR><TD ColSpan="4">mutantg</TD></TR>
<TR><TD ColSpan="4"><IMG src="mutantg.gif"></TD></TR>
</TABLE></BODY></HTML>
</PRE>
*/
public class defender extends Applet implements GameListener {
	dfCanvas  gc = null;
	BottomBar bb;
	HighBar ap=null;
	int phase=0;
	Color[] cs={Color.black,Color.white};
	String[] ss={"bg","ink"};
	boolean deb=true;
	avub bu;
	Cookies ck;
	int il;
	/**
	 * This list ends with null, and loadData stops there. Each name pairs with the rsprites entry
	 * at the same index.
	 */
	String[] ssprites={"defenderd","defenderg","defender1","rabatteurd","rabatteurg","gardien1","gardien2","mineur1","mineur2","bomb","life","pod1","pod2","swarm1","swarm2","humaing1","humaing2","humaind1","humaind2","mutantd","mutantg",null};
	Rectangle[] rsprites={
			new Rectangle(0,0,30,12),new Rectangle(0,20,30,12), new Rectangle(0,40,30,12), //first line sprites (defender ...)
			new Rectangle(40,0,18,16),new Rectangle(40,20,18,16), //rabatteurd and rabatteurg
			new Rectangle(70,0,22,8),new Rectangle(70,20,22,8),//gardien1 and gardien2
			new Rectangle(100,0,18,12),new Rectangle(100,20,18,12),//mineur1 and mineur 2
			new Rectangle(40,40,20,10),new Rectangle(70,40,20,10),//bomb and life
			new Rectangle(120,0,20,16),new Rectangle(120,20,20,16),//pod1 and pod2
			new Rectangle(100,40,10,8),new Rectangle(120,40,10,8),//swam1 and swarm2
			new Rectangle(140,0,6,16),new Rectangle(150,0,6,16),//humaing
			new Rectangle(140,20,6,16),new Rectangle(150,20,6,16),//humaind
			new Rectangle(160,0,18,16),new Rectangle(160,20,18,16)};//mutantd and mutantg


	public void init() {
		for (int i=0;i<2;i++) {
			String s=getParameter(ss[i]);
			if (s!=null) {
				// Colours are hex RGB, so "FF0000" is red. A bad value is printed and the default
				// kept.
				try { cs[i]=new Color(Integer.parseInt(s,16)); } catch (Exception e) { System.out.println(s+" "+e); }
			}
		}
		phase=0;

		String pr;
		pr=getParameter("igl");
		if (pr != null) il=Integer.parseInt(pr);

		setBackground(cs[0]);
		setForeground(cs[1]);
        String s;
		ap = new HighBar();
		ap.setBest(0);
		ck = new Cookies();
		// A failed cookie load is ignored, and the best score stays 0.
		try { ck.load(this); } catch (Exception e) { }
		s=ck.getProperty("bst");
		if (s!=null) {
			try { ap.setBest(Integer.parseInt(s)); } catch (Exception e) { }
		}
		bu=new avub(this);
		setLayout(new BorderLayout());
		bb = new BottomBar(this);
		bb.setBackground(cs[0]);
		bb.setForeground(cs[1]);
		add("North",ap);
		add("South",bb);
		gc = new dfCanvas();
		for (int i=1;i<7;i++)
			if (getParameter("MSG"+i)!=null) gc.msgs[i-1]=getParameter("MSG"+i);
		phase=0;repaint();
	}

	/** Paint method override : applet (defender state) drawing method */
	@Override
	public void paint(Graphics gcu) {
		// paint runs a startup state machine. Each phase does one step and calls repaint() to
		// reach the next.
		switch (phase) {
		case (-1) :
			repaint();
			// Phase -1 repaints once, then falls through to draw the -2 message on every later
			// paint.
			phase=-2;
			//no break here
		case (-2) : //show an invalid host message
			gcu.drawString("Invalid host. Please go to http://www.funhall.example",10,(getSize().height/2));
			break;
		case (0) 	://init step : verify host name
			bu=new avub(this);
			// Loading goes on only if verif() passes; otherwise the applet stays in the error
			// phases.
			if (bu.verif()) phase++;
			else {
				phase=-1;
			}
			repaint();
			break;
		case (1) : //create providers and load images
			gc.setBackground(Color.black);
			gc.spg = new SoundProvider(this);
			gc.sphumain = new SoundProvider(this);
			gc.spexplode= new SoundProvider(this);
			gc.sip= new OneImgProvider();
			addKeyListener(gc);
			gc.setGameListener(this);
			bb.setText("Loading graphics....");
			// On failure the phase stays 1 and no repaint is asked for, so loading runs again only
			// at the next paint.
			if (loadData()) { phase++; repaint(); }
			break;
		case (2) :	//loading sounds
			// Any value for nosound, even an empty one, skips loading sounds.
			if (getParameter("nosound")==null) {
				//hummains sound
				bb.setText("Loading sounds...");
				gc.sphumain.addSound("scream");
				gc.sphumain.addSound("mute");
				//player sound
				gc.spexplode.addSound("explode");
				gc.spexplode.addSound("extra");
				//generic sound
				gc.spg.addSound("debut");
				gc.spg.addSound("arrime");
				gc.spg.addSound("el");
				gc.spg.addSound("hl");
				gc.spg.addSound("repose");
			}
			phase++; repaint(); 
			break;
		case (3) :	//create layout
			phase++;
			// The canvas is added only after the images are loaded, so it never draws without
			// them.
			add("Center",gc);
			doLayout();
			repaint();
			break;
		case (4):
			bb.enableButton(true);
			bb.setText("FunHall.example");
			phase++;
            // Phase is now 5, which no case handles, so later paints do nothing here.
            onNewGame();
            break;
		}
	}

	public void stop() {
		// stop() can run before init() has made the canvas.
		if (gc==null) return;
		if (gc.spg != null)  gc.spg.stop();
		if (gc.sphumain != null)  gc.sphumain.stop();
		gc.stopThread();
	}

	/** load data , return true on success or else */
	public boolean loadData() {
		try {
			int i;
			bb.setText("Loading images...");
			if (!gc.sip.load(this,getImage(getCodeBase(),"defimg.gif"))) {
				bb.setText("Error loading imgfile..");
				return false;
			}
			for (i=0;ssprites[i]!=null;i++)
				gc.sip.addDefinition(ssprites[i],rsprites[i]);
			return true;
		} catch (Exception e) { System.out.println("loadData : "+e); return false; }
	}


	public void setLevel(int l) {
	}

	/** increase game score by p points */
	public void modifyScore(int p) {
		ap.addScore(p);
		// Only one bonus per call: the threshold doubles once, e.g. 10000 to 20000, even when the
		// score jumps past several.
		if (ap.score>gc.nextlife) {
			// Lives top out at 6, but the threshold still doubles when no life is given.
			if (gc.nlife<6) {
				gc.nlife++;
				gc.playExplodeSound("extra");
			}
			gc.nextlife*=2;
		}
	}
	
	/** number of life is changing (not displayed) */
	public void modifyLife(int p) {
	}
	
	/** Level is finished : update level display */
	public void levelFinished() {
		ap.setLevel(gc.getLevel());
	}
	
	/** player is dies in game */
	public void playerDies() {
		// The best score is saved only when beaten. Cookie errors are ignored, but bu still gets
		// the score.
		if (ap.updateBest()) {
			try { ck.setProperty("bst",""+ap.bst); ck.save(this);  } catch (Exception e) { }
			bu.updateBest(ap.bst,1+ap.level);
		}
	}
	
	public void actionHappened(String s) {
		// Only the first character counts; an empty string throws StringIndexOutOfBoundsException.
		if (s.charAt(0)=='n') onNewGame();
	}
    
    /** start a new game of defender */
    public void onNewGame() {
        ap.setScore(0);
        gc.newGame();
        // The level is read after newGame() so the bar shows the reset value.
        ap.setLevel(gc.getLevel());
		repaint();
	}
}
