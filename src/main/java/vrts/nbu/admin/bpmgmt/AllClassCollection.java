/*
 * A composite node that shows every visible class from the server collection, using ClassNode's
 * images and icon. Display nodes come from the server collection when one exists, and otherwise
 * from an empty enumeration.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;

public class AllClassCollection extends MoMCompositeCollection implements ClassAttributesDisplayData {

	public AllClassCollection() {
		super(LocalizedString.ALL_CLASSES_NODE_NAME);
	}

	public Image getSmallImage() {
		return ClassNode.smallImage;

	}

	public Image getLargeImage() {
		return ClassNode.largeImage;
	}

	public Icon getIcon() {
		return ClassNode.icon;
	}

	public void updateDisplay(BackupPoliciesDisplayPanel displayPanel, BackupPoliciesManager bpManager) {
        // The panel is updated only when loadAllData reports success; otherwise it keeps showing
        // what it had.
        if (loadAllData(bpManager, displayPanel.getView())) {
        	displayPanel.update(this);
        }
	}

	public Enumeration getDisplayNodes() {
		Vector t = new Vector();
		Enumeration eObj;
		ServerCollection coll = getServerCollection();
		if (coll != null) {
			eObj = coll.allVisibleClasses();
		} else {
			// With no server collection, an empty Vector's enumeration is returned, so callers
			// never receive null.
			eObj = t.elements();
		}
		return eObj;
	}

	boolean canAddNode(BackupPolicyNode bpNodeToAdd) {
		// Only ClassNode instances may be added; any other BackupPolicyNode is refused.
		return (bpNodeToAdd instanceof ClassNode);
	}
}
