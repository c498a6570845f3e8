// Replacement written from the program's calls: makes the faded form of an image for a disabled item.
package vrts.common.utilities;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

public class DissolveFilter extends RGBImageFilter {

	private DissolveFilter() {
		canFilterIndexColorModel = true;
	}

	/** Grey, half transparent pixels. */
	public int filterRGB(int x, int y, int rgb) {
		int grey = (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
		grey = 128 + grey / 2;
		int alpha = ((rgb >>> 24) & 0xff) / 2;
		return (alpha << 24) | (grey << 16) | (grey << 8) | grey;
	}

	public static Image createDisabledImage(Image image) {
		return Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(image.getSource(),
				new DissolveFilter()));
	}
}
