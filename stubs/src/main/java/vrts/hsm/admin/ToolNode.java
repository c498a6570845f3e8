// Replacement written from the program's calls: the plain stand-in node that the maker's other tools leave in the console tree, a label of the tool's name.
package vrts.hsm.admin;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbe.NBEObject;

public abstract class ToolNode extends NBEObject {
	private final String key, name;
	private JLabel panel;

	protected ToolNode(UIArgumentSupplier argumentSupplier, String key, String name) {
		super(argumentSupplier);
		this.key = key;
		this.name = name;
	}

	public String getDisplayName() {
		return ResourceTranslator.translateDefaultBundle(key, name);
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

	public JToolBar getAppToolBar() {
		return null;
	}

	public JMenuBar getAppMenuBar() {
		return null;
	}
}
