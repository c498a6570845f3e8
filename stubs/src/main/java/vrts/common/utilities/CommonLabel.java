// Replacement written from the program's calls: a label that takes its mnemonic from "text|M".
package vrts.common.utilities;

import javax.swing.Icon;
import javax.swing.JLabel;

public class CommonLabel extends JLabel {

	public CommonLabel() {
		super();
	}

	public CommonLabel(String text) {
		super(text);
	}

	public CommonLabel(Icon icon) {
		super(icon);
	}

	public CommonLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
	}

	public CommonLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
	}

	public void setText(String text) {
		String[] p = GUIHelper.splitLabel(text);
		super.setText(p[0]);
		if (p[1] != null)
			setDisplayedMnemonic(Character.toUpperCase(p[1].charAt(0)));
	}
}
