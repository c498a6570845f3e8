// Replacement written from the program's calls: loads an image from the class path and waits for it.
package vrts;

import java.awt.Component;
import java.awt.Image;

import vrts.common.utilities.Util;

public class ImageLoader
{
	/** The image at a class-path location, fully loaded; null when there is none. */
	public Image getImage(String path, Component observer)
	{
		Image image = Util.getImage(Util.getURL(path));
		if (image != null)
			new javax.swing.ImageIcon(image);	// waits until the image is loaded
		return image;
	}
}
