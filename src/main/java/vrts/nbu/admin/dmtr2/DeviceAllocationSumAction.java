/*
 * Shows a shared summary dialog of device allocation hosts when the action fires. It gathers the
 * selected multihosted drives from the data displayer and asks the host agent for each drive's
 * allocation host. Each host found is removed from the full vmdb host list, and the hosts left
 * over are passed to the dialog as not used. All of this runs under one static lock around one
 * static dialog. So every instance of the action reuses a single window, and it is built only the
 * first time.
 */
package vrts.nbu.admin.dmtr2;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseAction;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.BaseMMAction;
import vrts.nbu.admin.common.DeviceMonitorConstants;
import vrts.nbu.admin.icache.DriveStatusInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.ServerPacket;

final class DeviceAllocationSumAction extends BaseMMAction
    implements DeviceMonitorConstants, FrameworkConstants{


    /**
     * Static, so every instance of this action shares one dialog, created lazily with the frame of
     * the first caller.
     */
    private static DeviceAllocationSumDialog daDialog_ = null;
    private static Boolean dialogLock_ = new Boolean(true);
    private DataDisplayer dataDisplayer_ = null;
    private DeviceMonitorMgmtI devMonMgmt_ = null;

    /** 
     * Constructor
     */
    public DeviceAllocationSumAction( UIArgumentSupplier us, 
	DeviceMonitorMgmtI mgmt) {
	super(us, mgmt, mgmt.getHostAgent());
	super.debugHeader_ = "DMTR2.DeviceAllocationSumAction-> ";
	devMonMgmt_ = mgmt;
    }

    /**
     * Must be called before actionPerformed, which reads the selection from this displayer without
     * a null check.
     */
    public void addDataDisplayer(DataDisplayer d) {
	dataDisplayer_ = d;
    }

	
	
    /**
     * Launch the Device Allocation summary information window.
     */
    public void actionPerformed(ActionEvent ae) {
	boolean doDebug = Debug.doDebug(8); 
	String msg = "actionPerformed(): ";
	if (argumentSupplier_ == null) {
	    errorPrint(msg + "ERROR - null argumentSupplier" );
	    return;
	}
	argumentSupplier_.setWaitCursor(true);

	// get the host agent
	HostAgent hostAgent = devMonMgmt_.getHostAgent();

	// Holding the shared lock means concurrent calls create at most one dialog and never
	// initialize it twice at once.
	synchronized(dialogLock_) {
	    argumentSupplier_.setWaitCursor(true);
	    if (daDialog_ == null) {
		daDialog_ = new DeviceAllocationSumDialog(
		    argumentSupplier_.getFrame(), hostAgent);
	    }
	    // check whether dialog is running ?
	    if (daDialog_.isVisible()) {
		// An already open dialog is only brought to front; it is not refreshed with the current
		// selection.
		if (doDebug) {
		    debugPrint(msg + "DASummary screen already visible.");
		}
		daDialog_.toFront ();
		argumentSupplier_.setWaitCursor(false);
		return;
	    }

	    // With no vmdb hosts nothing is shown, even when drives are selected.
	    Vector vmdbHosts = devMonMgmt_.getAllVmdbHosts();
	    if ((vmdbHosts == null) || (vmdbHosts.size() == 0) ) {
		debugPrint(msg + "getAllVmdbHosts returned empty list");
		argumentSupplier_.setWaitCursor(false);
		return;
	    }

	    /**
	     * go through all the selected multihosted drives and collect
	     * their device allocation hosts, removing each one from the
	     * list of remaining vmdb hosts
	     */
	    Object selObjects[] = dataDisplayer_.getSelectedObjects();
	    // A null selection counts as zero drives, so every vmdb host is then listed as not used.
	    int selCount = selObjects==null? 0:selObjects.length;
	    Vector daHosts = new Vector(selCount);
	    for (int i = 0; i < selCount; i++) {
		if (selObjects[i] == null) {
		    continue;
		}
		if (!(selObjects[i]instanceof DriveInfoTableRowWrapper)) {
		    errorPrint(msg + 
			"ERROR -- getSelectedObjects returned an " 
			+ "unknown object type: " + 
			selObjects[i].getClass().getName());
		    continue;
		}
		DriveInfoTableRowWrapper tr = 
		    (DriveInfoTableRowWrapper)(selObjects[i]);
		DriveStatusInfo dStatus = tr.getDriveStatusInfo();
		if(doDebug) 
		    debugPrint("actionPerformed(): selected drive: "
			+ dStatus.getDriveName() + " is multihosted = "  
			+ dStatus.isMultihosted());
		if (!dStatus.isMultihosted()) {
		    continue;
		}
		// get device allocation host for this drive
		ServerPacket packet = hostAgent.getDAHost(dStatus,true);
		if(doDebug) debugPrint(msg + "packet: " + packet);
		String daHost = null;
		// Only the first packet object is read as the host name; an empty packet leaves null and
		// the drive is skipped.
		Object[] objectList = packet.getObjects();
		if (objectList != null && objectList.length > 0) {
		    daHost = (String) objectList[0];
		}
		debugPrint(msg + "getDAHost(): Returned=[" + daHost +"]");
		if (Util.isBlank(daHost)) {
		    continue;
		}
		// Two drives with the same allocation host add it twice here; the second remove finds
		// nothing and leaves vmdbHosts unchanged.
		daHosts.addElement(daHost);
		// remove it from the remaining vmdb hosts
		vmdbHosts.remove(daHost);
	    }
	  
	    // Arrays are sized exactly, so toArray fills them in place; empty vectors give zero-length
	    // arrays, never null.
	    String msgNotUsedHosts[] = new String[vmdbHosts.size()];
	    if (vmdbHosts.size() > 0) {
		msgNotUsedHosts = (String[]) vmdbHosts.toArray(
		    msgNotUsedHosts);
	    }
	
	    String dAHosts[] = new String[daHosts.size()];
	    if (daHosts.size() > 0) {
		dAHosts = (String[]) daHosts.toArray(dAHosts);
	    }

	    // Initialize runs before setVisible so the dialog opens with this selection's data.
	    daDialog_.initialize(msgNotUsedHosts, dAHosts);
	    argumentSupplier_.setWaitCursor(false);
	    daDialog_.setVisible(true);
	}
    }


    protected ServerRequestPacket createDummyPacket() {
	return null;
    }
}
