/*
 * Dialog that lets the user pick a device type (hosts, robots or drives) and a device name, then
 * asks the topology graph's default selection state to find it. init fills sorted name lists from
 * the topology's global info and loads the two selector combos. Item events from either combo run
 * itemStateChanged, which enables the drive filter only for drives and refills the name combo
 * through updateNameItems. When one robot is chosen as the drive filter, itemStateChanged first
 * rebuilds the list of that robot's drives. Clicking the button hides the dialog, runs find and
 * repaints the topology.
 */
package vrts.nbu.admin.common.topology;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.BaseDialog;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * The FindDialog class implements a find dialog
 * box that can be used to find devices that match particular
 * criteria.
 */

public class FindDialog extends BaseDialog implements LocalizedConstants, 
						      TopologyConstants, ItemListener {

    /**
     * Pixel margins for the grid: x is the left and right inset of the form, and top is the gap
     * above rows and below the last one.
     */
    final static int x = 40;
    final static int top = 20;
    Topology topology = null;
    CommonLabel typeLabel = new CommonLabel(TP_TYPE);
    CommonLabel nameLabel = new CommonLabel(TP_NAME);
    CommonLabel showLabel = new CommonLabel(TP_SHOW);
    CommonLabel driveLabel = new CommonLabel(vrts.nbu.admin.LocalizedConstants.LB_Drives);
    LightComboBox typeComboBox = new LightComboBox();
    LightComboBox nameComboBox = new LightComboBox();
    LightComboBox driveTypeComboBox = new LightComboBox();
    /**
     * These name lists are filled once in init, except robotDriveVector, which itemStateChanged
     * rebuilds each time a single robot is chosen as the drive filter.
     */
    Vector robotVector = new Vector();
    Vector hostVector = new Vector();
    Vector allDriveVector = new Vector();
    Vector allStandaloneDriveVector = new Vector();
    Vector allRoboticDriveVector = new Vector();
    Vector robotDriveVector = new Vector();
    JPanel buttonPanel = null;
    JPanel contentPanel = null;

    /**
     * Constructor
     */
    public FindDialog(Topology topology_) {
	super(new Frame(), FIND, true, null);
	topology = topology_;
	setLayout(new BorderLayout());
	// The OK button keeps its OK role and okButton_clicked handler; only its text becomes the find
	// label.
	okButton_.setText(TP_FIND);
	buttonPanel = createButtonPanel(false, false);
	contentPanel = new JPanel(new GridBagLayout());
	init();

	// Grid rows: 0 holds the type label; 1 holds the type combo spanning three columns; 2 holds
	// the show label, drive filter combo and drives label side by side; 3 holds the name label; 4
	// holds the name combo spanning three columns.
	GUIHelper.addTo(contentPanel,typeLabel,0,0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(top,x,2,0),0,0,1,1);
	GUIHelper.addTo(contentPanel,typeComboBox,0,1,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0,x,0,x),1,1,3,1);
	GUIHelper.addTo(contentPanel,showLabel,0,2,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(top,x,0,0),0,0,1,1);
	GUIHelper.addTo(contentPanel,driveTypeComboBox,1,2,
			GridBagConstraints.CENTER,
			GridBagConstraints.HORIZONTAL,
			new Insets(top,2,0,2),1,1,1,1);
	GUIHelper.addTo(contentPanel,driveLabel,2,2,
			GridBagConstraints.WEST,
			GridBagConstraints.NONE,
			new Insets(top,2,0,x),0,0,1,1);
	GUIHelper.addTo(contentPanel,nameLabel,0,3,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(top,x,0,0),0,0,1,1);
	GUIHelper.addTo(contentPanel,nameComboBox,0,4,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.HORIZONTAL,
			new Insets(0,x,top,x),1,1,3,1);
	add(contentPanel,BorderLayout.CENTER);
	add(buttonPanel,BorderLayout.SOUTH);
	setDefaultButton(getButton("OK"));
	pack();
	// The dialog makes itself visible at the end of construction, so creating it is enough to open
	// it.
	setVisible(true);
    }

    void init() {
	// Host, robot and drive display names come from the topology's global info and are added
	// through VectorSorter.addSortedElement.
	HostInfo hosts[] = topology.getGlobalInfo().getHostInfo();
	for(int i=0; i < hosts.length; i++) {
	    VectorSorter.addSortedElement(hostVector,
					  hosts[i].getDisplayName(),
					  true,true);
	}
	RobotInfo robots[] = topology.getGlobalInfo().getRobotInfo();
	for(int i=0; i < robots.length; i++) {
	    VectorSorter.addSortedElement(robotVector,
					  robots[i].getDisplayName(),
					  true,true);
	}

	DriveInfo[] allDrives = topology.getGlobalInfo().getCondensedAllDriveInfo();
	for(int i=0; i < allDrives.length; i++) {
	    VectorSorter.addSortedElement(allDriveVector,
					  allDrives[i].getDeviceName(),
					  true,true);
	    // Each drive name goes into the full list and also into exactly one of the robotic or
	    // standalone lists, chosen by isRobotic.
	    if (allDrives[i].isRobotic())
	      VectorSorter.addSortedElement(allRoboticDriveVector,
					    allDrives[i].getDeviceName(),
					    true,true);
	    else
	      VectorSorter.addSortedElement(allStandaloneDriveVector,
					    allDrives[i].getDeviceName(),
					    true,true);
	}
	
 	// Insertion order fixes the indices: 0 for hosts, 1 for robots, 2 for drives. itemStateChanged
 	// tests for index 2, and the index is passed on as the device type to updateNameItems and
 	// find.
 	typeComboBox.insertItemAt(
	  vrts.nbu.admin.LocalizedConstants.LB_Hosts,
	  0);
	typeComboBox.insertItemAt(
	  vrts.nbu.admin.LocalizedConstants.LB_Robots,
	  1);
	typeComboBox.insertItemAt(
	  vrts.nbu.admin.LocalizedConstants.LB_Drives,
	  2);
	typeComboBox.addItemListener(this);
	
	driveTypeComboBox.insertItemAt(TP_ALL,0);
	driveTypeComboBox.insertItemAt(TP_ALL_STANDALONE,1);
	driveTypeComboBox.insertItemAt(TP_ALL_ROBOTIC,2);
	// Robot entries follow the three fixed filters, so combo index i+3 maps to robotVector element
	// i. With robots "r1" and "r2", they sit at indices 3 and 4.
	for (int i=0;i<robotVector.size();i++)
	  driveTypeComboBox.insertItemAt(robotVector.elementAt(i),i+3);
	driveTypeComboBox.addItemListener(this);
	// The drive filter starts disabled; itemStateChanged enables it only while the type is drives.
	driveTypeComboBox.setEnabled(false);
	driveTypeComboBox.setSelectedIndex(0);
	// The listeners are registered before these selections, so a selection change can run
	// itemStateChanged and fill nameComboBox before its own index is set.
	typeComboBox.setSelectedIndex(0);
	nameComboBox.setSelectedIndex(0);
    }

    void updateNameItems() {
	updateNameItems(typeComboBox.getSelectedIndex(),
			driveTypeComboBox.getSelectedIndex());
    }

    void updateNameItems(int type,int drivetype) {
	// The name list is emptied first so names from an earlier type or filter never mix with the
	// new ones.
	nameComboBox.removeAllItems();
	Vector vector = null;
	switch(type) {
	case HOST:
	    vector = hostVector;
	    break;
	case ROBOT:
	    vector = robotVector;
	    break;
	case DRIVE:
	  switch (drivetype) {
	  case ALL_DRIVES: vector = allDriveVector;
	    break;
	  case ALL_STANDALONE: vector = allStandaloneDriveVector;
	    break;
	  case ALL_ROBOTIC: vector = allRoboticDriveVector;
	    break;
	  default:
	    // drives of the robot selected in the drive type combo box
	    vector = robotDriveVector;
	  }
	  break;
	default:
	    break;
	}
	// An unmatched type leaves vector null, so the name combo simply stays empty.
	if (vector == null)
	    return;
	Iterator i = vector.iterator();
	while(i.hasNext())
	    nameComboBox.addItem(i.next());
    }

    void find() {
	// The cast requires the graph window's default state to be a TSTopologySelectState.
	TSTopologySelectState defaultState = (TSTopologySelectState)
	    topology.getGraphWindow().getDefaultState();
	// Only the type index and the chosen name are passed; the drive filter narrows which names are
	// offered but is not part of the search.
	defaultState.find(typeComboBox.getSelectedIndex(),
			   (String)nameComboBox.getSelectedItem());
	// The repaint makes the graph reflect whatever the find call changed.
	topology.repaint();
    }

    public void itemStateChanged(ItemEvent e) {
	// Both indices are read up front; the drive-type index is passed on unchanged after the robot
	// list is rebuilt.
	int selected = typeComboBox.getSelectedIndex();
	int drivetype = driveTypeComboBox.getSelectedIndex();
	// Only a robot entry (index 3 or above) chosen in the drive filter triggers a rebuild; the
	// three fixed filters use lists built in init.
	if ( (e.getSource()==driveTypeComboBox) &&
	     (driveTypeComboBox.getSelectedIndex()>2) ) {
	  // The list is cleared so drives of a previously chosen robot do not remain.
	  robotDriveVector.removeAllElements();
	  // The robot is looked up by the display name shown in the combo, and its drives come from
	  // its RobotInfo.
	  RobotInfo rI = (RobotInfo)
	    topology.getDeviceForName(ROBOT,
			  (String)driveTypeComboBox.getSelectedItem()).getInfo();
          DriveInfo[]  drives=null;
	  drives=rI.getDriveInfo();
	  for(int i=0; i< drives.length;i++)
	    VectorSorter.addSortedElement(robotDriveVector,
					  drives[i].getDeviceName(),
					  true,true);
	}
	// Index 2 is the drives type, the only one where the drive filter applies.
	if ( typeComboBox.getSelectedIndex() == 2 )
	  driveTypeComboBox.setEnabled(true);
	else
	  driveTypeComboBox.setEnabled(false);
	updateNameItems(selected, drivetype);
    }

    public void okButton_clicked() {
	// The dialog is hidden before the search; the combos still hold the selections that find
	// reads.
	setVisible(false);
	find();
    }
}
