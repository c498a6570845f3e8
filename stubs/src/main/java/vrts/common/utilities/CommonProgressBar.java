// Replacement written from the program's calls: a progress bar.
package vrts.common.utilities;

import javax.swing.JProgressBar;

public class CommonProgressBar extends JProgressBar {

	protected CommonProgressBar() {
		super();
		setStringPainted(true);
	}

	public static CommonProgressBar getInstance() {
		return new CommonProgressBar();
	}
}
