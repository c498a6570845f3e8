// Replacement written from the program's calls: sets the look the programs' windows share.
package vrts.common.utilities;

import javax.swing.UIManager;

public class CommonUIFactory {

	private CommonUIFactory() {
	}

	/** The cross-platform look, which LightComboBox's UI is built on. */
	public static void setUIDefaults() {
		try {
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (Exception e) {
			Debug.println("CommonUIFactory.setUIDefaults(): " + e);
		}
	}
}
