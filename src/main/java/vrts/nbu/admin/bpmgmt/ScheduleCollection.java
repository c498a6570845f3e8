/*
 * Tree node that groups a policy's schedules. It supplies icons and a table title, hands add and
 * refresh to the manager, and exports its children to the clipboard. Children are cast to schedule
 * nodes in both the name listing and the export, so a child of another type throws a
 * ClassCastException there. Edits reach the dialog by passing this node to the dialog's overloaded
 * methods.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.common.utilities.framework.StringExportTransferable;
import vrts.nbu.LocalizedConstants;

public class ScheduleCollection 
    extends BackupPolicyTabPanelNode implements ScheduleDisplayData {

    static final String nodeName = LocalizedString.TREE_HEADER_SCHEDULES;

    static Image smallImage = Util.getImage(LocalizedConstants.URL_Gs_Schedules);
    static Image largeImage = Util.getImage(LocalizedConstants.URL_Gl_Schedules);
    static Icon icon = new ImageIcon(smallImage);
    private static Icon disabledIcon = null;

    public ScheduleCollection() {
	super(nodeName);
	setOperationSet(ScheduleCollectionOperationSet.getSharedInstance());
    }

    public Image getSmallImage() {
	return smallImage;
    }

    public Image getLargeImage() {
	return largeImage;
    }

    public Icon getIcon() { 
	return isEnabled() ? icon : getDisabledIcon();
    }

    static Icon getDisabledIcon() {
	// The disabled icon is built on the first request and reused after that.
	if (disabledIcon == null) {
	    disabledIcon = createDisabledIcon(smallImage);
	}
	return disabledIcon;
    }

    public void addNewChild(BackupPoliciesManager bpm,
			    BackupPoliciesView bpv) {
	bpm.addNewChildNode(this, bpv);
    }

    public void refresh(BackupPoliciesManager bpm, BackupPoliciesView bpv) {
	bpm.refreshNode(this, bpv);
    }

    //
    // Return an array of all the automatic schedule names.
    //
    public String[] getAutomaticBackupScheduleNames() {
	
	// Names are kept in child order: with three children of which the first and third are
	// automatic, the result holds those two names.
	Vector autoSchedules = new Vector();

	BackupPolicyNode[] bpnArray = getChildren();
	for (int i = 0; i < bpnArray.length; i ++) {
	    ScheduleNode sn = (ScheduleNode) bpnArray[i];

	    if (sn.isAutomatic()) {
		autoSchedules.addElement(sn.toString());
	    }
	}

	// With no automatic schedules, an empty array is returned, never null.
	String[] retval = new String[0];

	if (autoSchedules.size() > 0) {
	    retval = new String[autoSchedules.size()];
	    autoSchedules.copyInto(retval);
	}

	return retval;
    }

    public void updateDisplay(BackupPoliciesDisplayPanel bpdp, 
	                      BackupPoliciesManager bpm) {
        bpdp.update(this);
    }

    //
    // Return the display title for the schedule list.
    //
    public String getDisplayTitle(int numChildren) {
	Object[] params = new Object[2];
	params[0] = new Integer(numChildren);
	// Parameter 0 is the child count and parameter 1 is the value of getClassName; for a four-row
	// table the count is 4.
	params[1] = getClassName();

	return format(LocalizedString.SCHEDULES_TABLE_TITLE, params);
    }

    public void editClass(EditClassDialog ecd) {
        ecd.show(this);
    }

    EditClassTabPanel getTabPanel(EditClassDialog ecd) {
        return ecd.getTabPanel(this);
    }

    Transferable getChildListTransferable() {
	Vector children = getChildVectorRef();
	int numChildren = children.size();

	// Slot 0 holds the text header, and each child's transferable sits at its index plus one, so
	// two children give an array of three.
	Transferable[] transferables = new Transferable[numChildren + 1];
        StringBuffer sb = new StringBuffer();
        sb.append("\n");
        sb.append(Util.format(vrts.LocalizedConstants.FMT_Label, nodeName));
        sb.append("\n");

	if (numChildren > 0) {
	    for (int i = 0; i < numChildren; i ++) {
		ScheduleNode node = (ScheduleNode) children.elementAt(i);
		transferables[i + 1] = node.getTransferable();
	    }
	} else {
	    sb.append("\n  ");
	    sb.append(LocalizedString.NONE_DEFINED_LABEL);
            sb.append("\n");
	}
	
	// Set last so that the header includes the none-defined line when there are no children.
	transferables[0] = new StringExportTransferable(sb.toString());
	return new MultiExportTransferable(transferables);
    }
}
