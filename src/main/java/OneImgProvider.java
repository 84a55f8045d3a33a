import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Hashtable;

/** OneImgProvider is an ImgProvider wich use a huge unique image to create many small image */
public class OneImgProvider implements ImgProvider {
	private Hashtable images = new Hashtable(50);
	private Image sourceImage = null;
	
	/** size of the source image */
	public Dimension is;
	
	// store component to create images 
	private Component component;
	
	/** load image from img and prepare store component. return true on success or else false */
	public boolean load(Component cp,Image img) {
		try {
			component = cp;
			MediaTracker tracker = new MediaTracker (component);
			sourceImage=img;
			tracker.addImage(sourceImage, 0);
			tracker.waitForAll();
			if (tracker.isErrorAny()) return false;
			is=new Dimension(sourceImage.getWidth(null),sourceImage.getHeight(null));
			return true;
		} catch (Exception e) { System.out.println("OneImgProvider.load : "+e); return false; }
	}
	
	/** create a new small image from the big one with a rectangle definition and a name */
	public boolean addDefinition(String name,Rectangle rect) {
		if (sourceImage==null) return false;
		if ((rect.x+rect.width>is.width)||(rect.y+rect.height>is.height)) return false;
		int pixels[]=new int[rect.width*rect.height];
		PixelGrabber grabber =new PixelGrabber (sourceImage, rect.x,rect.y, rect.width, rect.height,pixels,0,rect.width);
		try { grabber.grabPixels(); } catch (InterruptedException e) { System.err.println("Pixel grabber "+e); return false; }
		Image img = component.createImage(new MemoryImageSource(rect.width,rect.height,ColorModel.getRGBdefault(),pixels,0,rect.width));
		images.put(name.toLowerCase(), img);
		return true;
	}

	/** give an image from its name */
	public Image getImage(String name) {
		return (Image)images.get(name.toLowerCase());
	}
}
