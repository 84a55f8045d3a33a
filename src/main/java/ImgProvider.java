import java.awt.Component;
import java.awt.Image;
import java.awt.Rectangle;

/** ImgProvider gives named images */
public interface ImgProvider {
	/** load image from img for the component cp. return true on success or else false */
	public boolean load(Component cp,Image img);
	/** define a named image from a rectangle of the loaded image */
	public boolean addDefinition(String name,Rectangle rect);
	/** give an image from its name */
	public Image getImage(String name);
}
