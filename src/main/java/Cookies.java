import java.applet.Applet;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Cookies are properties kept by the applet's context under the stream key "cookies" */
public class Cookies extends Properties {
	/** read the properties that the applet's context holds, if any */
	public void load(Applet a) throws IOException {
		InputStream in=a.getAppletContext().getStream("cookies");
		if (in!=null) load(in);
	}

	/** store the properties in the applet's context */
	public void save(Applet a) throws IOException {
		ByteArrayOutputStream out=new ByteArrayOutputStream();
		store(out,null);
		a.getAppletContext().setStream("cookies",new ByteArrayInputStream(out.toByteArray()));
	}
}
