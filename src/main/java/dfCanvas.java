/*
 * Runs a side-scrolling shooter on a board five screens wide that wraps horizontally. It builds
 * the board, fills each level, scrolls the visible window after the player, and routes hits,
 * deaths and scores. initLevel, heroExplodes and mutantZone queue a timed SpriteMessage and call
 * preLevel, which places the player in PHASE_WAIT. When the message expires, messageRemoved
 * dispatches on its id: to addCharacters, which starts PHASE_PLAY, to the game-over listener, or
 * to the next level. Each frame, onBeforeSprites plays queued sounds, refreshes the ground-human
 * table and the window, then handles one queued key.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

public class dfCanvas extends SpriteCanvas3 implements KeyListener,SpriteMessageListener {

    /**
     * Indexed by position: 0 level banner, 1 game over, 2 retry, 3 mutant zone, 4 to 6 the
     * end-of-level tally lines.
     */
    String msgs[]={"LEVEL","GAME OVER","Try again !","The mutants zone"
                ,"Humans saved :","Humans killed :","Bonus : "};

    private int level;

    joueur sp;
    hl laser=new hl(this);

    OneImgProvider sip;

    radar r=new radar();

    /**
     * edebx is the board x of the left screen edge, brought back into [0,sBoard) at the end of
     * each updateWindows; efinx is edebx plus the screen width and can exceed sBoard when the
     * window straddles the wrap.
     */
    int  edebx=0,efinx;

    /**
     * Scroll margins: moving right, the player is kept about bordg pixels from the left edge;
     * moving left, about bordd minus its width.
     */
    int  bordg=120,bordd;
    int xuw;

    /**
     * Per-type populations indexed by the dfSprite character codes 0..6: count = poplevel0 +
     * poppas*level, capped by popmax and truncated to int. At level 2 humans are 6+2*2=10 and pods
     * 0+0.5*2=1.
     */
    int poplevel0[]={ 	6,10, 2, 1,1,0,0};
    float pop[]=new float[7];
    float poppas[]={	2,  4, 1, 1,0.5f,  0,0};
    int popmax[]={    20,40,10, 8,5,   100,100};

    /**
     * Drift per explosion particle, each component in (-6,6], read by dfSprite.think for every
     * exploding sprite.
     */
    Point explodepas[]=new Point[20];

    int sBoard;
    public Dimension boardSize=null;

    public Point ptrans=new Point(350,350);

    int    phase=0;
    public final static int
                    PHASE_RIEN            	= -1,
                    PHASE_WAIT            	= 0,
                    PHASE_PLAY            	= 1,
                    PHASE_NOUVEAU_NIVEAU    = 2,
                    PHASE_GAME_OVER    		= 3;

    int hk,mw,bonus;

    int nlife,nbomb,nextlife;

    int sid=0;

    /**
     * One pending sound name per channel: the first request wins and later ones are dropped until
     * onBeforeSprites plays it.
     */
    String spgs=null,sphumains=null,spexplodes=null;
    SoundProvider spg,spexplode,sphumain;

    int humany;
    // one slot per 4 board pixels, true where a human stands on the ground
    boolean bhumain[]=null;

    public int nmonts;
    /**
     * 41 points: 40 ridge points plus a closing point at sBoard that repeats the first height, so
     * the ridge joins up across the wrap.
     */
    public Point montagne[]=new Point[41];
    int imont,imc,gw;
    Point pm1=new Point(),pm2=new Point();

    /**
     * These outlive removeSprites, so addCharacters can re-add the living characters after the
     * player dies or the mutant zone starts.
     */
    Vector aliens=new Vector(),humans=new Vector();
    humain ht;
    Enumeration eht;
    int ntir,maxtir;

    boolean bmutantzone;

    public int nstar=20;
    Color scolors[]={Color.yellow,Color.white,Color.lightGray};
    int istar,idstar;
    Point pstars[];
    int cstars[];

    public dfCanvas() {
        super();
        addKeyListener(this);
        setWait(22);
        phase=PHASE_RIEN;
        for (int i=0;i<20;i++)
            explodepas[i]=new Point((int)(6-Math.random()*12),(int)(6-Math.random()*12));

        pstars=new Point[nstar];
        cstars=new int[nstar];

        }

    /**
     * Board geometry depends on last.width and is built only on the first call; later games reuse
     * it and only reset lives, bombs and level.
     */
    public void newGame() {
        nlife=3;
        nbomb=3;
        nextlife=5000;
        level=0;
        phase=PHASE_RIEN;

        if (boardSize==null) {
            sBoard=last.width*5;
            bordd=last.width-bordg;
            r.init(this);

            boardSize=new Dimension(sBoard,r.r.y-4);
            humany=boardSize.height-20;
            // (width+3)/4 rounds up, so every board x has a slot.
            bhumain=new boolean[(boardSize.width+3)/4];
            int xx=0,gs=-1,yy;
            yy=humany-50;

            // mountain peaks alternate above and below the base line
            for (imont=0,gw=sBoard/39;imont<40;imont++) {
                montagne[imont]=new Point(xx,yy+(int)(Math.random()*20*gs));
                gs=-gs;
                xx+=gw;
                }
            montagne[imont]=new Point(sBoard,montagne[0].y);

            // Stars are screen coordinates above the ridge base; istar%3 spreads them over the
            // three scolors.
            for (istar=0;istar<nstar;istar++) {
                pstars[istar]=new Point(
                 (int)(Math.random()*last.width),
                 (int)(Math.random()*(yy-20)));
                cstars[istar]=(istar%3);
                }
	    
            }

        initLevel();
        }

    /**
     * PHASE_RIEN together with setPlay(false) keeps onTip from stepping sprites while the level is
     * rebuilt.
     */
    public void initLevel() {
        dfSprite as=null;

        phase=PHASE_RIEN;
        setPlay(false);

        bmutantzone=false;
        hk=0;sid=0;
        if ((maxtir=level+1)>10) maxtir=10;

        requestFocus();
        flushKeys();

        // Computes each pop entry, then clamps it; type 6 has no case below, so nothing is created
        // for it.
        for (int i=0;i<7;pop[i]=poplevel0[i]+poppas[i]*level,
        	pop[i]=(pop[i]>popmax[i])?popmax[i]:pop[i],i++);

        removeSprites();
        aliens.removeAllElements();
        humans.removeAllElements();

        humanEmptyTab();
        for (int i=0;i<7;i++)
            for (int j=0;j<(int)pop[i];j++) {
                switch (i) {
                    case 0:	as=new humain(this);
                               as.setInitPosition((int)(Math.random()*(boardSize.width-20)),humany);
                               humans.addElement(as);
                               break;

                    case 1:	alienPosition(new rabatteur(this)); break;
                    case 2:	alienPosition(new gardien(this)); break;
                    case 3:	alienPosition(new mineur(this)); break;
                    case 4:	alienPosition(new pod(this)); break;
                    case 5:	alienPosition(new mutant(this)); break;
                    }
                }

        preLevel();


        // Id 0: when this banner expires, messageRemoved calls addCharacters and play starts.
        addSprite(new SpriteMessage(this,50,msgs[0]+" "+(level+1)
                ,-1,last.height/3,0,this));

        setPlay(true);
        }

    /**
     * Resets scrolling and the shot count, then puts a fresh player at screen centre; the other
     * characters wait for addCharacters.
     */
    public void preLevel() {
        edebx=0;
        efinx=0;
        ntir=0;
        laser.boccupe=false;
        sp=new joueur(this);
        sp.setPosition(last.width/2,last.height/2);
        addSprite(sp);

        phase=PHASE_WAIT;
        playSound("debut");
        }

    /**
     * Returns each stored human to its initial position, restarts each alien's descent and clears
     * any rabatteur's captured human; then it centres the window on sp, so preLevel must have run
     * first.
     */
    public void addCharacters() {
        Enumeration en;

        for (en=humans.elements();en.hasMoreElements();) {
            humain hmn=(humain)en.nextElement();
            hmn.setPosition(hmn.pinit.x,hmn.pinit.y);
            hmn.erre();
            addSprite(hmn);
            }

        for (en=aliens.elements();en.hasMoreElements();) {
            alien al=(alien)en.nextElement();
            al.initDescend();
            if (al.getType()==dfSprite.rabatteur) ((rabatteur)al).h=null;
            addSprite(al);
            }

        updateWindows();
        sp.go();
        phase=PHASE_PLAY;
        }

    /**
     * x in [0,width-20) and y in [20,humany-100), which keeps aliens at least 100 pixels above the
     * ground line.
     */
    public void alienPosition(alien ae) {
        ae.setInitPosition(
            (int)(Math.random()*(boardSize.width-20)),
            20+(int)(Math.random()*(humany-120)));
        aliens.addElement(ae);
        }

    /**
     * Removes all sprites but keeps the vectors. With lives left, the retry message (id 0) resumes
     * through addCharacters; otherwise the game-over message (id 2) hands off to playerDies.
     */
    public void heroExplodes() {
        setPlay(false);
        removeSprites();

        if (--nlife==0) {
            phase=PHASE_GAME_OVER;
            addSprite(new SpriteMessage(this,100,msgs[1],-1,last.height/2,2,this));
            }
            else {
                addSprite(new SpriteMessage(this,40,msgs[2]
                ,-1,last.height/3,0,this));
                preLevel();
                }
        setPlay(true);
        }

    /**
     * Runs when the last alien dies. The bonus is 100 per surviving human minus 200 per human
     * counted as killed, floored at 0: 4 saved and 1 killed gives 400-200=200.
     */
    public void endLevel() {
        removeSprites();
        phase=PHASE_WAIT;
        int gained=humans.size()*100-hk*200;
        if (gained<0) gained=0;

        // Only this message carries the listener and id 3, so its expiry alone advances the level.
        addSprite(new SpriteMessage(this,100,
            	  msgs[4]+" "+humans.size()+" x 100",
            	  -1,last.height/2-80,3,this));

        if (hk>0)
        addSprite(new SpriteMessage(this,100,
            	  msgs[5]+hk+" x 200",
            	  -1,last.height/2,-1));

        addSprite(new SpriteMessage(this,100,
            	  msgs[6]+" "+gained,
            	  -1,last.height/2+80,-1));

        // Refills one bomb, up to 3, when any human survived.
        if (humans.size()>0 && nbomb<3) nbomb++;
        gl.modifyScore(gained);
        }

    /**
     * Runs when no humans remain. The mountains are hidden and (level+1)*3 mutants drop in from
     * the top, plus one for each rabatteur removed, capped at 100. At level 1 with 5 rabatteurs
     * that is 6+5=11.
     */
    public void mutantZone() {
        int nmut=(level+1)*3;
        setPlay(false);
        phase=PHASE_WAIT;
        removeSprites();
		
        bmutantzone=true;
        // every rabatteur is replaced by an extra mutant
        for (int k=aliens.size()-1;k>=0;k--)
            if (((alien)aliens.elementAt(k)).getType()==dfSprite.rabatteur) {
                aliens.removeElementAt(k);
                nmut++;
                }
	
        if (nmut>100) nmut=100;
        while (nmut-->0) {
            dfSprite as=new mutant(this);
            as.setInitPosition((int)(Math.random()*(boardSize.width-20)),0);
            aliens.addElement(as);
            }

        addSprite(new SpriteMessage(this,50,msgs[3]
            ,-1,last.height/3,1,this));
        preLevel();
        setPlay(true);
        }


    /**
     * The general channel is played on the next frame even outside PHASE_PLAY.
     */
    public void playSound(String s) {
        if (spgs==null) spgs=s;
        }

    /**
     * Human and explosion sounds are played only in PHASE_PLAY; until then they stay queued and
     * block newer requests.
     */
    public void playHumanSound(String s) {
        if (sphumains==null) sphumains=s;
        }

    public void playExplodeSound(String s) {
        if (spexplodes==null) spexplodes=s;
        }

    public void onBeforeSprites() {
        if (spgs!=null) {
            spg.play(spgs);
            spgs=null;
            }

        if (phase!=PHASE_PLAY) return;

        if (sphumains!=null) {
            sphumain.play(sphumains);
            sphumains=null;
            }

        if (spexplodes!=null) {
            spexplode.play(spexplodes);
            spexplodes=null;
            }
	
        humanUpdatePos();
        updateWindows();
	
        // Each frame, one star advances to the next colour, the one indexed by idle modulo nstar.
        cstars[idle%nstar]=(cstars[idle%nstar]+1)%3;
        keyProcess();
        }

    /**
     * Sprites are stepped only in the wait, play and game-over phases, so nothing moves during
     * PHASE_RIEN rebuilds.
     */
    public void onTip() {
        switch (phase) {
            case PHASE_WAIT :
                    case PHASE_PLAY :
                            case PHASE_GAME_OVER :
                                    super.onTip();
                }
        }

    public void drawBackOff() {
        switch (phase)  {
            case PHASE_WAIT :
					case PHASE_PLAY :
                            gOff.clearRect(0,0,last.width,last.height);
                            r.drawEmpty(gOff);
                            gOff.setColor(Color.blue);
                            // Draws the 40 ridge segments through translateMontToScreenPoint,
                            // except in the mutant zone.
                            if (!bmutantzone)
                            for (imont=0;imont<40;imont++)
                                if (translateMontToScreenPoint(montagne[imont],montagne[imont+1],pm1,pm2))
                                    gOff.drawLine(pm1.x,pm1.y,pm2.x,pm2.y);

                            for (idstar=0;idstar<nstar;idstar++) {
                                gOff.setColor(scolors[cstars[idstar]]);
                                gOff.drawLine(pstars[idstar].x,pstars[idstar].y,
                                    pstars[idstar].x,pstars[idstar].y);
                                }
                        }
        }

    /**
     * xuw unwraps the player x so it is never left of edebx. Moving right, the window creeps by
     * pasx+3 while the player is more than bordg+5 from its left edge, and snaps to exactly bordg
     * when closer; moving left mirrors this against bordd. With width 640 and sBoard 3200: edebx
     * 3150 and player x 20 give xuw 3220 and a gap of 70 < 120, so edebx becomes 3100.
     */
    public void updateWindows() {
	xuw=(edebx<sp.pos.x)?sp.pos.x:sp.pos.x+sBoard;
        if (sp.pasx>0) {
            if ( xuw-edebx > bordg+5) edebx=(int)
                (edebx+(sp.pasx+3));
            if ( xuw-edebx < bordg) edebx=xuw-bordg;
            // Stars shift one pixel against the direction of travel on every frame the player
            // moves sideways.
            etoilesAGauche();
            }
        if (sp.pasx<0) {
            if ( xuw-edebx < bordd-sp.dim.width-5) edebx=(int)
                (edebx+(sp.pasx-3));
            if ( xuw-edebx > bordd-sp.dim.width) edebx=xuw-
                (bordd-sp.dim.width);
            etoilesADroite();
            }
	
        // Brings edebx back into [0,sBoard); a negative edebx is assumed to be above -sBoard.
        if (edebx<0) edebx=sBoard+edebx; 	   else edebx=edebx%sBoard;
        efinx=edebx+last.width;
        }
	
    public void majEfinx() {
        efinx=edebx+last.width;
        }
	
    public void etoilesAGauche() {
        for (istar=0;istar<nstar;istar++)  {
            pstars[istar].x--;
            if (pstars[istar].x<0) pstars[istar].x=last.width-1;
            }
        }

    public void etoilesADroite() {
	
        for (istar=0;istar<nstar;istar++) {
            pstars[istar].x++;
            if (pstars[istar].x>=last.width) pstars[istar].x=0;
            }
        }
		
    /**
     * Works in board coordinates: an object wholly left of edebx is treated as one board width
     * further right, which catches it when the window straddles the wrap. dsp receives that
     * position.
     */
    public boolean isInScreen(Point press,Dimension d,Point dsp) {
	if (press.x+d.width < edebx) dsp.setLocation(press.x+boardSize.width,press.y);
	else dsp.setLocation(press.x,press.y);
        return (dsp.x+d.width >= edebx && dsp.x <= efinx);
        }
		
    /**
     * Same wrap rule, then converted to screen x. With edebx 3100 and sBoard 3200, x 50 and width
     * 20 give 70 < 3100, so dsp.x = 3250-3100 = 150, which is visible.
     */
    public boolean translateToScreenPoint(Point press,Dimension d,Point dsp) {
		
        if (press.x+d.width < edebx) dsp.setLocation(press.x+sBoard,press.y);
        else dsp.setLocation(press.x,press.y);
        dsp.x-=edebx;
        return !(dsp.x+d.width < 0 || dsp.x > last.width);
        }
		
    /**
     * The start shifts one board width only when both ends lie left of edebx, so a segment
     * crossing edebx keeps a negative start. Returns false when both ends are off screen or the
     * end is not right of the start.
     */
    public boolean translateMontToScreenPoint(Point pi,Point pf,Point pdi,Point pdf) {
        if (pi.x < edebx && pf.x < edebx) pdi.setLocation(sBoard+pi.x-edebx,pi.y);
        else pdi.setLocation(pi.x-edebx,pi.y);

        if (pf.x < edebx) pdf.setLocation(sBoard+pf.x-edebx,pf.y);
		else pdf.setLocation(pf.x-edebx,pf.y);
        
        return !(((pdi.x < 0 || pdi.x >= last.width)
		&& (pdf.x < 0 || pdf.x >= last.width)) || pf.x<=pi.x);
        }



    /**
     * Uses one bomb and hits every alien that is on screen and not already exploding, with no
     * hitter.
     */
    public void screenExplode() {
        alien al=null;

        nbomb--;
        for (Enumeration en=aliens.elements();en.hasMoreElements();) {
            al=(alien)en.nextElement();
            if (al.btouched==false && al.inscreen) al.estTouche(null);
            }
        }

    public void addBonus(int x,int y,int s) {
        addSprite(new SpriteMessage(this,20,String.valueOf(s),x,y,-1));
        gl.modifyScore(s);
        }

    public void addAlien(alien al) {
        aliens.addElement(al);
        addSprite(al);
        }

    /**
     * Removing the last alien ends the level.
     */
    public void alienKilled(alien al) {
	
        gl.modifyScore(al.value);
        aliens.removeElement(al);
	
        if (aliens.size()==0) endLevel();
        }

    /**
     * A rabatteur with a captured human turns into a mutant. The human's sprite and entry are
     * removed, and a mutant starts descending at the rabatteur's x. Losing the last human this way
     * starts the mutant zone.
     */
    public void addMutant(rabatteur al) {
        removeSprite(al.h.getName());
        aliens.removeElement(al);
        mutant mu=new mutant(this);
        mu.setInitPosition(al.pos.x,0);
        mu.initDescend();
        addAlien(mu);
        playHumanSound("mute");

        humans.removeElement(al.h);
        if (humans.size()==0) mutantZone();
        }

    public void addHuman(humain hmn) {
        humans.addElement(hmn);
        addSprite(hmn);
        }

    /**
     * b marks a death that counts toward the end-of-level penalty; any loss of the last human
     * starts the mutant zone.
     */
    public void humanKilled(humain hmn,boolean b) {
	if (b) hk++;
        humans.removeElement(hmn);
	
        if (humans.size()==0) mutantZone();
	}
	
    public void humanEmptyTab() {
        for (int i=0;i<bhumain.length;bhumain[i]=false,i++);
        }
		
    /**
     * Clears each human's previous slot, then marks the slot under its centre only while it stands
     * at humany. A tposx of -1 means no slot is held.
     */
    public void humanUpdatePos() {
	
        for (eht=humans.elements();eht.hasMoreElements();) {
            ht=(humain)eht.nextElement();
            if (ht.tposx!=-1) bhumain[ht.tposx]=false;
            if (ht.pos.y==humany) {
                ht.tposx=((ht.pos.x+ht.dim.width/2)%sBoard)/4;
                bhumain[ht.tposx]=true;
                }
            }
        }
		
    /**
     * x must be a board coordinate in [0,boardSize.width).
     */
    public boolean humanPresent(int x) {
        return bhumain[x/4];
       }
		
    /**
     * Caps live enemy shots at maxtir; each el must pass through removeTir once to free its slot.
     */
    void addTir(alien al) {
        if (ntir<maxtir) {
            addSprite(new el(this,al));
            ntir++;
            }
        }
    void removeTir(el e) {
        removeSprite(e.getName());
        ntir--;
        }

    /**
     * Ids 0 and 1 (level, retry and mutant-zone banners) start play, 2 ends the game, and 3 (the
     * end-of-level tally) moves to the next level.
     */
    public void messageRemoved(SpriteMessage m,int id) {
        switch (id) {
            case 0 :    case 1 	:
                    addCharacters();
                    break;
		
            case 2		:
                setPlay(false);
                getGameListener().playerDies();
                break;
		
            case 3		:
                level++;
                getGameListener().levelFinished();
                initLevel();
                break;
            }
        }
		
    public int getLevel() {	return level; }

    /**
     * Handles at most one queued key per frame: arrows steer, space fires, and B uses a bomb if
     * any remain.
     */
    public void keyProcess() {
        KeyEvent ke=getKey();
		
        if (ke==null) return;
			
        switch(ke.getKeyCode()) {

            case KeyEvent.VK_LEFT :
                sp.left();
                break;

            case KeyEvent.VK_RIGHT :
                sp.right();
                break;

            case KeyEvent.VK_UP :
                sp.up();
                break;

            case KeyEvent.VK_DOWN :
                sp.down();
                break;

            case KeyEvent.VK_B :
                if (nbomb>0) screenExplode();
                break;

            case KeyEvent.VK_SPACE :
                sp.tire();
                break;
            }
        }

    /**
     * Queues only the keys keyProcess handles, and only during play, so their effect happens
     * inside the frame loop.
     */
    public void keyPressed(KeyEvent e) {

        if (phase!=PHASE_PLAY) return;

        switch(e.getKeyCode()) {
            case KeyEvent.VK_LEFT      :
                    case KeyEvent.VK_RIGHT     :
                            case KeyEvent.VK_UP        :
                                    case KeyEvent.VK_DOWN      :
                            case KeyEvent.VK_SPACE     :
                                    case KeyEvent.VK_B      :
                                            addKey(e);
                }
        }

    /**
     * Releases act at once and stop motion on the matching axis.
     */
    public void keyReleased(KeyEvent e) {
        if (phase!=PHASE_PLAY) return;

        switch(e.getKeyCode()) {
            case KeyEvent.VK_LEFT    : sp.stopGauche();break;
            case KeyEvent.VK_RIGHT   : sp.stopDroite();break;
            case KeyEvent.VK_UP      :
                case KeyEvent.VK_DOWN    : sp.stopY();break;
                    }
        }
    public void keyTyped(KeyEvent e) {}
}
