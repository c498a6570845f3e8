// Replacement written from the program's calls: a button that plays an animation strip while started.
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.Timer;

/**
 * The image names a strip of frameCount frames, each width x height, side by side. start() plays
 * the frames at framesPerSecond; stop() returns to the resting frame.
 */
public class CommonAnimateImageButton extends JButton {

	private final Image strip;
	private final int frameWidth;
	private final int frameHeight;
	private final int frameCount;
	private final int restFrame;
	private final Timer timer;
	private int frame;

	public CommonAnimateImageButton(String imagePath, String text, int width, int height, int frameCount,
			int framesPerSecond) {
		this(imagePath, text, width, height, frameCount, framesPerSecond, 0);
	}

	public CommonAnimateImageButton(String imagePath, String text, int width, int height, int frameCount,
			int framesPerSecond, int restFrame) {
		super(text);
		URL url = imagePath == null ? null : getClass().getClassLoader().getResource(imagePath);
		strip = url == null ? null : new ImageIcon(url).getImage();
		frameWidth = width;
		frameHeight = height;
		this.frameCount = Math.max(1, frameCount);
		this.restFrame = restFrame % this.frameCount;
		frame = this.restFrame;
		timer = new Timer(1000 / Math.max(1, framesPerSecond), e -> {
			frame = (frame + 1) % this.frameCount;
			repaint();
		});
		setFocusPainted(false);
		setContentAreaFilled(false);
		Insets i = getInsets();
		setPreferredSize(new Dimension(width + i.left + i.right, height + i.top + i.bottom));
	}

	public void start() {
		timer.start();
	}

	public void stop() {
		timer.stop();
		frame = restFrame;
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (strip == null)
			return;
		int x = (getWidth() - frameWidth) / 2;
		int y = (getHeight() - frameHeight) / 2;
		int sx = frame * frameWidth;
		if (strip.getWidth(this) < sx + frameWidth)
			sx = 0; // a single picture, not a strip
		g.drawImage(strip, x, y, x + frameWidth, y + frameHeight, sx, 0, sx + frameWidth, frameHeight,
				isEnabled() ? this : null);
	}
}
