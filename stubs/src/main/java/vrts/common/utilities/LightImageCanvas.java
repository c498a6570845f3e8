// Replacement written from the program's calls: a component that shows one image at its own size.
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class LightImageCanvas extends JComponent {

	private final Image image;

	/** owner: the component the image is shown for (kept for the image's loading only). */
	public LightImageCanvas(Image image, Object owner) {
		this.image = image == null ? null : new ImageIcon(image).getImage();
		Dimension d = this.image == null ? new Dimension(0, 0)
				: new Dimension(Math.max(0, this.image.getWidth(this)), Math.max(0, this.image.getHeight(this)));
		setPreferredSize(d);
		setMinimumSize(d);
	}

	protected void paintComponent(Graphics g) {
		if (image != null)
			g.drawImage(image, 0, 0, this);
	}
}
