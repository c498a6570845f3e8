/*
 * Acts as the root node for system-state entries and decides which node class each child gets. The
 * decision rests on the child's display name. Every instance shares one icon, which is loaded once
 * when the class is first used.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;

public class RestorePCSystemStateRootNode extends RestoreTreeNode {
	private static ImageIcon image = null;

	static {
		// If loading the icon throws, the exception is swallowed, image stays null and getImage
		// returns null.
		try {
			image = new ImageIcon(LocalizedConstants.URL_TR_DIR_SYSSTATE);
		} catch (Exception e) {
		}
	}

	public RestorePCSystemStateRootNode(String text, int fileGroupType, RestoreTreeNodeArgSupplier argSupplier) {
		super(text, fileGroupType, argSupplier);
		this.argSupplier = argSupplier;
	}

	public boolean getIsARegistryKey() {
		return false;
	}

	public ImageIcon getImage() {
		return image;
	}

	/**
	 * The table object is reduced to its display name, so both overloads give the same result for
	 * the same name.
	 */
	protected SelectableTreeNode createChildNode(SelectableTableObject rop) {
		return createChildNode(rop.getDisplayName());
	}

	/**
	 * A null text would throw NullPointerException at the first equals call. Every child is
	 * created with file type -1.
	 */
	protected SelectableTreeNode createChildNode(String text) {
		SelectableTreeNode newNode = null;
		// "Registry" and "Boot_Files" must match exactly, while any name starting with "COM+" gets
		// a COM class node. Every other name becomes a plain RestoreTreeNode.
		if (text.equals("Registry"))
			newNode = new RestorePCRegistryNode(text, -1, argSupplier);
		else if (text.equals("Boot_Files"))
			newNode = new RestorePCBootFilesNode(text, -1, argSupplier);
		else if (text.startsWith("COM+"))
			newNode = new RestorePCComClassNode(text, -1, argSupplier);
		else
			newNode = new RestoreTreeNode(text, -1, argSupplier);
		return newNode;
	}
}
