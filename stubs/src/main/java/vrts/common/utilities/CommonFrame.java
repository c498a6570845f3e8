// Replacement written from the program's calls: the base frame of the console's top-level windows.
package vrts.common.utilities;

import javax.swing.JFrame;

public class CommonFrame extends JFrame {

	public CommonFrame() {
		this("");
	}

	public CommonFrame(String title) {
		super(title);
	}
}
