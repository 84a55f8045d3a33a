import java.applet.Applet;
import java.applet.AudioClip;
import java.util.Enumeration;
import java.util.Hashtable;

/** SoundProvider loads the applet's sounds (NAME.au at its code base) and plays them by name */
public class SoundProvider {
	Applet a;
	Hashtable sounds=new Hashtable();

	/** create a sound provider for an applet */
	public SoundProvider(Applet ap) {
		a=ap;
	}

	/** load sound NAME.au under name */
	public void addSound(String name) {
		AudioClip ac=a.getAudioClip(a.getCodeBase(),name+".au");
		if (ac!=null) sounds.put(name,ac);
	}

	/** play a sound : nothing for an unknown name */
	public void play(String name) {
		AudioClip ac=(AudioClip)sounds.get(name);
		if (ac!=null) ac.play();
	}

	/** stop every sound */
	public void stop() {
		for (Enumeration e=sounds.elements();e.hasMoreElements();)
			((AudioClip)e.nextElement()).stop();
	}
}
