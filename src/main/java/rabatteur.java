/*
 * Defines an alien that hunts humans. It wanders or chases the player, and when a human is below
 * it, it may dive to ground level. It grabs the nearest free human within 20, then rises. Once
 * above y -50, the canvas swaps it for a mutant. If its captive dies, it goes back to wandering or
 * chasing.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.Enumeration;

/**
 * LE RABATTEUR :
 * Objectif : s'emparer des humains
 * attitudes :
 * - poursuite du heros
 * - erre au hasard
 * - descente vers un humain
 * - remontee avec un prisonnier
 */
public class rabatteur extends alien {
	int ia;
	long dj;
	public rabatteur(dfCanvas c) {
		super("rabatteur",c,dfSprite.rabatteur,Color.green,20);
		h=null;						// pas de prisonnier
		vx=2;			
		// Integer division by 10 keeps the vertical speed at 1 below level 10, and the cap holds
		// it at 2 from then on.
		vy=1+(c.getLevel()/10);
		if (vy>2)
			vy=2;
	}
	protected void initImage() {
		imgs[0]=c.sip.getImage("rabatteurd");
		imgs[1]=c.sip.getImage("rabatteurg");
		setDimension(imgs[0].getWidth(c),imgs[0].getHeight(c));
	}
	public void attrapeHumain(humain h) {
		c.playHumanSound("catched");
		h.accroche(this); 
		this.h=h;
	}
	public void remonte() {
		pasx=0;
		pasy=-vy;
		attitude=ATTITUDE_REMONTE; 
	}
	public void finDescend() {
		setAttitude();
	}
	public void setAttitude() {
		ia=10;
		dj=distance(center,c.sp.center);
		// It chases only in a ring between 30 and 120 from the player. Outside the ring it starts
		// wandering, unless it is already wandering.
		if (dj>30 && dj<120){
			attitude=ATTITUDE_POURSUIT;
		}else if (attitude!=ATTITUDE_ERRE)
			erre(true);
		
	}
	public void erre(boolean choisi) {
		// Every 15 ticks, or when the wander is chosen, it turns back once it is more than 20 from
		// its start height.
		if (c.idle%15==0 || choisi) {
			attitude=ATTITUDE_ERRE;
			if (pos.y>(pinit.y+20))
				pasy=-vy;
			if (pos.y<(pinit.y-20))
				pasy=vy;
		}
		
		if (choisi) {
			if (Math.random()<0.5)
				pasx=vx/2;
			else
				pasx=-vx/2;
		}else{
			// On even ticks with no captive, the dive chance is (level+1)/5, certain from level 4,
			// and a human must be at the alien's centre column wrapped by sBoard.
			if ((c.idle%2==0) && (h==null) && (((Math.random()*5)<c.getLevel()+1)) && (c.humanPresent((pos.x+(dim.width/2))%c.sBoard))) {
				attrapeHumain();
			}
		}
	
	}
	public void attrapeHumain(){
		pasx=0;
		pasy=vy;
		attitude=ATTITUDE_ATTRAPE_HUMAIN;
	}
	public void alienDecision() {
		// The countdown runs only while wandering or chasing, so a dive or a climb is never
		// interrupted.
		if ((attitude==ATTITUDE_ERRE) || (attitude==ATTITUDE_POURSUIT)) {
			if (ia--<0) {
				setAttitude();
			}
		}
		if ((inscreen) && (c.idle%50==0) && (Math.random()>0.5))
			c.addTir(this);	
		switch(attitude){
			case ATTITUDE_ERRE:									// erre
				erre(false);
				break;
			case ATTITUDE_POURSUIT:									// Rejoint le hero
				rejoint(c.sp.pos);
				break;	
			case ATTITUDE_REMONTE:
				if (pos.y<-50) {
					c.removeSprite(getName());
					c.addMutant(this);
				}
				break;
			case ATTITUDE_ATTRAPE_HUMAIN:
				// Reaching human height on a dive triggers the search for a human to grab.
				if (pos.y>(c.humany-dim.height)) 
					arrimeHumain();
				break;
		}
	}
	/**
	 * Cherche un humain et s'y accroche
	 * si l'humain n'est pas trop loin
	 *
	 */
	public void arrimeHumain(){
		// It keeps the nearest free, untouched human; if none is closer than 10000, h stays null
		// and the else branch resumes wandering.
		Enumeration e=c.humans.elements();
		humain lhumain;
		long distance,ld=10000;
		while (e.hasMoreElements()){
			lhumain=(humain) e.nextElement();
			distance=distance(center,lhumain.center);
			if ((lhumain.porteur==null) && (lhumain.btouched==false) && (distance<ld)) {
				ld=distance;
				h=lhumain;
			}
		}
		if (ld<=20) {
			c.playHumanSound("scream");
			h.accroche(this);
			remonte();
		}else{
			h=null;
			erre(true);
		}
	}
	public void killed() {
		// Releasing the captive lets it fall, or walk if it is already on the ground.
		if (h!=null)
			h.libere();
		super.killed();
	}
	public void humanKilled(){
		h=null;
		setAttitude();
	}
	public void drawImage(Graphics g) {
		g.drawImage(imgs[pasx>=0?0:1], pdisp.x, pdisp.y, c);
	}
}
