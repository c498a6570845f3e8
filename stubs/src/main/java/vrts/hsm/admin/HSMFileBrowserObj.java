// Replacement written from the program's calls: plain stand-in for the storage migrator's file browser node, another program's tool; it takes its place in the console tree.
package vrts.hsm.admin;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.NBEObject;

public class HSMFileBrowserObj extends NBEObject {
	private JLabel panel;

	public HSMFileBrowserObj(UIArgumentSupplier argumentSupplier) {
		super(argumentSupplier);
	}

	public String getDisplayName() {
		return ResourceTranslator.translateDefaultBundle("TR_HSMFileBrowserObj", "HSM File Browser");
	}

	public Component getDisplayComponent() {
		if (panel == null)
			panel = new JLabel(getDisplayName(), SwingConstants.CENTER);
		return panel;
	}

	public ImageIcon getImageIcon() {
		return null;
	}

	public void doAction(int action) {
	}

	public UIObject makeCopy(UIArgumentSupplier argumentSupplier) {
		return new HSMFileBrowserObj(argumentSupplier);
	}

	public JToolBar getAppToolBar() {
		return null;
	}

	public JMenuBar getAppMenuBar() {
		return null;
	}
}
