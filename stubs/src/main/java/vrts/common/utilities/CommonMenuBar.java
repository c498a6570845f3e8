// Replacement written from the program's calls: a menu bar that may show the banner at its right end.
package vrts.common.utilities;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class CommonMenuBar extends JMenuBar {

	private static boolean showBannerDefault = true;
	private final Component glue;

	public CommonMenuBar() {
		this(showBannerDefault);
	}

	public CommonMenuBar(boolean showBanner) {
		if (showBanner) {
			glue = Box.createHorizontalGlue();
			super.add(glue);
			super.add(new BannerCanvas());
		} else {
			glue = null;
		}
	}

	/** Whether menu bars made without saying show the banner. */
	public static void setShowBannerDefault(boolean b) {
		showBannerDefault = b;
	}

	/** Menus go before the banner. */
	public JMenu add(JMenu menu) {
		if (glue == null)
			return super.add(menu);
		super.add(menu, getComponentIndex(glue));
		return menu;
	}
}
