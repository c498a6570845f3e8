/*
 * Pairs a checkbox with an embedded robot selection panel, so that a volume is either non-robotic
 * or placed in a chosen robot. Ticking the checkbox enables the robot panel, and robot changes
 * inside that panel are passed on to this panel's own listeners. Both the notifications and
 * getVolumeLocation report a robot only while the checkbox is ticked, and null otherwise.
 * initialize fills the robot panel and resets to non-robotic unless the requested robot ends up
 * selected.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.RobotFilter;
import vrts.nbu.admin.common.RobotSelectionEvent;
import vrts.nbu.admin.common.RobotSelectionListener;
import vrts.nbu.admin.common.RobotSelectionPanel;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * Reusable Robot Selection panel.
 *
 *@see vrts.nbu.admin.common.RobotSelectionPanel
 */
class VolumeLocationPanel extends JPanel implements
					MediaManagerMgmtConstants,
					RobotSelectionListener,
					LocalizedConstants {

    // GUI
    JCheckBox inRobotCheckbox_;
    RobotSelectionPanel robotSelectionPanel_;

    /** Listeners list */
    Vector listeners_ = new Vector(5);

    /**
     *Constructor
     */
    public VolumeLocationPanel(DeviceMgmtInf mgmtInf) {

	// Components
	inRobotCheckbox_ = new JCheckBox(
	    LB_Volume_is_in_a_robotic_library, false);
	// Fires on both select and deselect, including calls to setSelected from code, as long as the
	// state actually changes.
	inRobotCheckbox_.addItemListener(new ItemListener() {
	    public void itemStateChanged(ItemEvent evt) {
		inRobotCheckbox_clicked();
	    }
	});

	robotSelectionPanel_ = new RobotSelectionPanel(mgmtInf);
	// Starts disabled to match the unticked checkbox.
	robotSelectionPanel_.setEnabled(false);
	// Robot changes made inside the embedded panel reach robotSelectionChanged, which passes them
	// on to this panel's listeners.
	robotSelectionPanel_.addRobotSelectionListener(this);

	// Layout
	setLayout(new GridBagLayout());
	GUIHelper.addTo(this, inRobotCheckbox_, GridBagConstraints.NORTHWEST,
	    GridBagConstraints.NONE, new Insets(0,0,0,0),
	    0, 0, 0, 1);

	GUIHelper.addTo(this, robotSelectionPanel_, GridBagConstraints.NORTHWEST,
	    GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0),
	    1, 0, 0, 1);
    }

    // Callbacks
    private void inRobotCheckbox_clicked() {
	robotSelectionPanel_.setEnabled(inRobotCheckbox_.isSelected());
	notifyListeners();
    }

    /** Set the non-robotic state of the "in robot" checkbox */
    public void setNonRobotic(boolean nr) {
	// If the state changes, the item listener also updates the panel and notifies listeners; the
	// next line keeps the panel in step when the state is unchanged.
	inRobotCheckbox_.setSelected(!nr);
	robotSelectionPanel_.setEnabled(!nr);
    }

    /**
     * Initialize for creation mode
     */
    public void initialize(MediaManagerInfo mediaManager, HostInfo[] destHosts) {
	initialize(mediaManager, destHosts, null);
    }

    /**
     *Initialize for inventory/change robot mode
     */
    public void initialize(MediaManagerInfo mediaManager,
			   HostInfo[] destHosts, RobotInfo robot) {

	// Check non-robotic
	inRobotCheckbox_.setSelected(false);
	// If the checkbox was ticked, clearing it fires the listener, which sends a null-robot event.
	robotSelectionPanel_.setEnabled(false);

	// Initialize robotSelectionPanel_
	robotSelectionPanel_.initialize(mediaManager, destHosts, robot);
	// The panel becomes robotic only when the embedded panel actually selected the requested
	// robot; if that robot is absent or filtered out, the volume stays non-robotic.
	if (robot != null) {
	    RobotInfo selectedRobot = robotSelectionPanel_.getSelectedRobot();
	    if (selectedRobot != null &&
		robotSelectionPanel_.equals(selectedRobot, robot)) {
		setNonRobotic(false);
	    }
	}
    }

    /** Listener mgmt */
    public void addRobotSelectionListener(RobotSelectionListener l) {
	listeners_.addElement(l);
    }

    /** This robot filter is passed on to the embedded robot selection panel.
     *@see RobotSelectionPanel 
     */
    public void setRobotFilter(RobotFilter filter) {
    	robotSelectionPanel_.setRobotFilter(filter);
    }

    // RobotSelectionListener interface
    public void robotSelectionChanged(RobotSelectionEvent evt) {
	notifyListeners();
    }

    /**
     * The event source is this panel, not the embedded one, and the robot is null while the
     * checkbox is unticked.
     */
    private void notifyListeners() {
	RobotInfo robot = null;
	if (inRobotCheckbox_.isSelected()) {
	    robot = robotSelectionPanel_.getSelectedRobot();
	}
	RobotSelectionEvent evt = new RobotSelectionEvent(this, robot);
	Enumeration e = listeners_.elements();
	while (e.hasMoreElements()) {
	    ((RobotSelectionListener) e.nextElement()).robotSelectionChanged(
		evt);
	}
    }

    /**
     *Get the robot information 
     *
     *@return robot on which to mount the volume.<br> 
     *        <b>null</b> if non-robotic.
     */
    public RobotInfo getVolumeLocation() {
	// Follows the same checkbox rule as notifyListeners.
	RobotInfo volumeLocation = null;
	if (inRobotCheckbox_.isSelected()) {
	    volumeLocation = robotSelectionPanel_.getSelectedRobot();
	}
	return volumeLocation;
    }
}
