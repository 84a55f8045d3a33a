import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/** AppletFrame stands in for the browser : a frame that hosts one applet, gives it its parameters
 * (name=value arguments), its code and document base (the classpath folder of the applet class)
 * and a context that keeps streams in memory */
public class AppletFrame extends Frame implements AppletStub,AppletContext {
	Applet applet;
	URL base;
	Hashtable params=new Hashtable();
	Hashtable streams=new Hashtable();

	/** host applet a with its parameters, each argument name=value (or name alone) */
	public AppletFrame(Applet a,String[] args) {
		super("defender");
		applet=a;
		base=a.getClass().getProtectionDomain().getCodeSource().getLocation();
		for (int i=0;i<args.length;i++) {
			int j=args[i].indexOf('=');
			if (j<0) params.put(args[i],"");
			else params.put(args[i].substring(0,j),args[i].substring(j+1));
		}
		a.setStub(this);
		add("Center",a);
		setSize(640,480);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
	}

	/** init the applet, show the frame and start the applet */
	public void begin() {
		applet.init();
		setVisible(true);
		applet.start();
	}

	public static void main(String[] args) {
		new AppletFrame(new defender(),args).begin();
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return (String)params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int w,int h) { }

	public AudioClip getAudioClip(URL u) { return Applet.newAudioClip(u); }
	public Image getImage(URL u) { return Toolkit.getDefaultToolkit().getImage(u); }
	public Applet getApplet(String name) { return applet; }
	public Enumeration getApplets() { Vector v=new Vector(); v.addElement(applet); return v.elements(); }
	public void showDocument(URL u) { }
	public void showDocument(URL u,String target) { }
	public void showStatus(String s) { System.out.println(s); }
	public void setStream(String key,InputStream s) { streams.put(key,s); }
	public InputStream getStream(String key) { return (InputStream)streams.get(key); }
	public Iterator getStreamKeys() { return streams.keySet().iterator(); }
}
