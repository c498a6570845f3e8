// Replacement written from the program's calls: the banner picture named by the BANNER_PATH system property.
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class BannerCanvas extends JComponent {

	private final Image image;

	/** Shows the class path resource that "vrts.common.utilities.BANNER_PATH" names, if any. */
	public BannerCanvas() {
		String path = System.getProperty("vrts.common.utilities.BANNER_PATH");
		URL url = path == null ? null : getClass().getClassLoader().getResource(path);
		image = url == null ? null : new ImageIcon(url).getImage();
		setPreferredSize(image == null ? new Dimension(0, 0) : new Dimension(image.getWidth(this),
				image.getHeight(this)));
	}

	protected void paintComponent(Graphics g) {
		if (image != null)
			g.drawImage(image, 0, 0, this);
	}
}
