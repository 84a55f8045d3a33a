import java.applet.Applet;
import java.io.InputStream;
import java.net.URL;

/** avub checks the applet's host and reports best scores to the site that serves the game */
public class avub {
	Applet a;

	public avub(Applet ap) {
		a=ap;
	}

	/** true only when the applet's document comes from the FunHall site */
	public boolean verif() {
		String h=a.getDocumentBase().getHost();
		return h.equalsIgnoreCase("www.funhall.example") || h.equalsIgnoreCase("funhall.example");
	}

	/** report a new best score and its level to the site */
	public void updateBest(int best,int level) {
		try {
			InputStream in=new URL(a.getCodeBase(),"best?score="+best+"&level="+level).openStream();
			while (in.read()!=-1);
			in.close();
		} catch (Exception e) { System.out.println("avub.updateBest : "+e); }
	}
}
