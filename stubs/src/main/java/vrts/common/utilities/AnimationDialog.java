// Replacement written from the program's calls: a dialog that plays a strip of equally sized frames while it is shown.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.Timer;

public class AnimationDialog extends CommonDialog {

	private final Image strip;
	private final int frames;
	private int frame;
	private final Timer timer;

	/** The image at imagePath holds the frames side by side, each frameWidth by frameHeight. */
	public AnimationDialog(Window owner, boolean modal, String imagePath, int frameCount, int frameWidth, int frameHeight) {
		super(owner, "", modal);
		URL url = imagePath == null ? null : AnimationDialog.class.getClassLoader().getResource(imagePath);
		strip = url == null ? null : new ImageIcon(url).getImage();
		frames = Math.max(1, frameCount);
		JComponent canvas = new JComponent() {
			protected void paintComponent(Graphics g) {
				if (strip == null)
					return;
				int x = (getWidth() - frameWidth) / 2, y = (getHeight() - frameHeight) / 2;
				g.drawImage(strip, x, y, x + frameWidth, y + frameHeight,
						frame * frameWidth, 0, (frame + 1) * frameWidth, frameHeight, this);
			}
		};
		canvas.setPreferredSize(new Dimension(frameWidth, frameHeight));
		add(canvas, BorderLayout.CENTER);
		timer = new Timer(200, e -> { frame = (frame + 1) % frames; canvas.repaint(); });
	}

	public void setVisible(boolean visible) {
		if (visible)
			timer.start();
		else
			timer.stop();
		super.setVisible(visible);
	}

	public void dispose() {
		timer.stop();
		super.dispose();
	}
}
