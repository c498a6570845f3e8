/*
 * Turns mouse, keyboard and focus input on the topology graph of hosts, robots and drives into
 * tooltips, selection, focus moves, scrolling and context menus, on top of the Tom Sawyer select
 * state. Mouse moves over a device node start a delayed tooltip through two Swing timers. Presses
 * select or focus devices, and popup triggers show one of four cached menus that share the
 * refresh, zoom and find items. Arrow keys move a focus marker through the topology's host and
 * device lists or scroll the view, and space toggles selection. Selecting a device reports its
 * info to the topology's listener through fireBaseInfoEvent; setGraph must be called first,
 * because presses, find and keys do nothing while graph is null.
 */
package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSEGraph;
import com.tomsawyer.editor.TSENode;
import com.tomsawyer.editor.TSEWindowState;
import com.tomsawyer.editor.state.TSESelectState;
import com.tomsawyer.graph.TSDNode;
import com.tomsawyer.graph.TSGraphObject;
import com.tomsawyer.util.TSBaseTransform;
import com.tomsawyer.util.TSConstPoint;
import com.tomsawyer.util.TSTransform;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.LineBorder;

import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.icache.DriveInfo;

/**
 * Acts as the graph window's select state and also as the listener for popup menu commands, key
 * events and focus events.
 */
public class TSTopologySelectState extends TSESelectState implements LocalizedConstants, TopologyConstants, ActionListener,KeyListener,FocusListener {
    /**
     * Timer delays in milliseconds: the constructor uses ONE_SECOND before a tooltip appears and
     * FIVE_SECOND before it is hidden.
     */
    public static final int ONE_SECOND  = 1000;
    public static final int TWO_SECOND  = 2000;
    public static final int FIVE_SECOND = 5000;

    Topology topology       = null;
    /**
     * Set through setGraph; onMousePressed, find and keyPressed return at once while it is null.
     */
    TSEGraph graph          = null;
    /**
     * Each device menu is built on first use and then reused; popupMenu holds the one shown last,
     * which actionPerformed hides after running a command.
     */
    CommonPopupMenu
	hostPopupMenu   = null,
	robotPopupMenu  = null,
	drivePopupMenu  = null,
	bgPopupMenu     = null,
	popupMenu       = null;
    /**
     * Created once by the constructor and shared by every popup: a Swing component has one parent,
     * so adding these to one menu takes them out of the menu that held them before.
     */
    CommonMenu zoomMenu = null;
    CommonMenuItem refresh = null;
    CommonMenuItem find = null;

    /**
     * The show timer is one-shot; the hide timer is left repeating, so it keeps calling
     * hideTooltip every five seconds until it is stopped.
     */
    Timer                   ttShowTimer = null;
    Timer                   ttHideTimer = null;
    /**
     * Borderless window whose content pane is tipLabel, placed near the cursor by showTooltip.
     */
    JWindow                 tooltip     = new JWindow();
    JLabel		    tipLabel    = new JLabel();
    /**
     * Node under the cursor on the previous move; comparing against it stops the tooltip from
     * restarting while the cursor stays on one node.
     */
    TSENode		    oldNode     = null;
    /**
     * World coordinates of the last move over a device node; showTooltip turns them into screen
     * coordinates.
     */
    Point		    cursorPoint = null;

    /**
     * First device of the current selection; a ctrl-pressed device joins the selection only when
     * its type matches this one, and isSameType records the result of that check.
     */
    TSDevice		    preSelectedType =  null;
    boolean 		    isSameType = true;

    /**
     * Graph nodes chosen by mouse press since the last plain press, so a device's info is reported
     * only the first time it is added.
     */
    HashSet		    selectedSet = null;

    /**
     * Indexes into the host list and the device list for keyboard moves; lfList picks the list by
     * parity, even for hosts and odd for devices.
     */
    int lfHost = 0;
    int lfDevice = 0;
    int lfList = 0;

    /**
     * focusedNode carries the focus marker; nextNode is the candidate while up and down skip
     * hidden devices.
     */
    TSDevice          focusedNode = null;
    TSDevice          nextNode = null;

    LinkedList focusedList = null;

    /**
     * Type of the most recently selected device; ctrl+space adds the focused node only when it has
     * this type or nothing is selected.
     */
    int selectedType = 0;

    /**
     * tp must be non-null and able to return its device management, since the shared menu items
     * ask it for action objects here.
     */
    public TSTopologySelectState(Topology tp) {

        topology = tp;
        
        ttShowTimer = new Timer(ONE_SECOND, new ActionListener() {

		public void actionPerformed(ActionEvent ae) {
		    showTooltip();
		}
	    });
	    // One-shot, so a tooltip appears once per node entered rather than every second.
	    ttShowTimer.setRepeats(false);

	    ttHideTimer = new Timer(FIVE_SECOND, new ActionListener() {

		public void actionPerformed(ActionEvent ae) {
		    hideTooltip();
		}
	    });

	    selectedSet = new HashSet();
	    

	    tooltip.setContentPane(tipLabel);
	    tipLabel.setBackground(TopologyConstants.bColor);
	    tipLabel.setBorder(new LineBorder(Color.black));
	    tipLabel.setOpaque(true);
	    focusedList=topology.hostList;

	    createCommonMenuItems();

	}
	
	/**
	 * Empty, so resize requests made through this state change nothing.
	 */
	public void resizeNode (TSConstPoint pt) { }
	

	// WARNING: super.onMouseMoved(t) is not called anywhere here... problematic ?
	public void onMouseMoved (MouseEvent t) {

	    // The mouse position is converted to graph world coordinates before the hit test;
	    // getNodeAt returns null over the background.
	    TSConstPoint strPoint = getWorldPoint(t);

	    TSENode currNode = getNodeAt(strPoint, null);


	    // Computing tip text
	    String  tipString = null;

	    // Over the background or a node not tagged with a device, any tooltip is hidden and a
	    // pending show is cancelled.
	    if(currNode == null || !(((TSGraphObject)currNode).getTag() instanceof TSDevice)) {

		// Clear the tooltip
		hideTooltip();
		if(ttShowTimer.isRunning())
		    ttShowTimer.stop();

	    } else {

		// Point is on a Device node and not on background
		cursorPoint = new Point((int)strPoint.getX(), (int)strPoint.getY());

		// Checking for a new node
		if(oldNode != currNode) {

		    // Setting the new tooltip
		    hideTooltip();
		    // On entering a different device node, the old tooltip and both timers are reset, so
		    // the new tip waits its full second and gets a fresh five seconds.
		    if(ttShowTimer.isRunning())
			ttShowTimer.stop();
		    if(ttHideTimer.isRunning())
			ttHideTimer.stop();

		    tipString = ((TSDevice)((TSGraphObject)currNode).getTag()).getDisplayName();

		    // A device with no display name gets no tooltip and both timers stay stopped; pack
		    // sizes the window to the text.
		    if(tipString != null) {

			tipLabel.setText(tipString);
			tooltip.pack();
			ttShowTimer.start();
			ttHideTimer.start();
		    }
		}
	    }

	    // Setting oldNode
	    oldNode = currNode;
	    
	}

     /**
      * Empty override: dragging does nothing in this state.
      */
     public void onMouseDragged(MouseEvent t) {
     }
    
    /**
     * A double-click on a robot moves focus to it and toggles its expansion; other double-clicks
     * are ignored here.
     */
    public void onMouseClicked(MouseEvent t) {
	TSGraphObject currNode = getNodeAt(getWorldPoint(t), null);

	if (t.getClickCount() == 2 && currNode != null &&
	    currNode.getTag() instanceof TSRobot) {
	    focusedNode = (TSDevice)currNode.getTag();
	    expandCollapseRobot();
	}
    }
    
    /**
     * Popup triggers are checked first; the graph window then takes the keyboard focus so the
     * arrow and space handling in keyPressed applies.
     */
    public void onMousePressed(MouseEvent t) {

	if (graph == null) {
	    return;
	}
	showPopup(t);

	((JComponent)getGraphWindow()).requestFocus();
	int modifiers = t.getModifiers();

	TSGraphObject currNode = getNodeAt(getWorldPoint(t), null);
	Object node = null;

	if(currNode != null && ((TSGraphObject)currNode).getTag() instanceof TSDevice) {
	    if(ttShowTimer.isRunning())
		ttShowTimer.stop();
	    TSDevice device = (TSDevice)(((TSGraphObject)currNode).getTag());
	    //added for setting Focused
	    setNodeFocused((TSDevice)(((TSGraphObject)currNode).getTag())); 

	    // Ctrl-press extends the selection only with the first selected device's type: after
	    // pressing host A, ctrl-pressing host B selects both, while ctrl-pressing a drive moves
	    // the focus marker to it but neither selects it nor reports it.
	    if(t.isControlDown()) {
		if(device != null) {
		    if(preSelectedType == null || device.getType() == preSelectedType.getType()) {
			isSameType = true;
		    } else {
			isSameType = false;
		    }

		    // Set only when empty, so the selection type stays that of the first device chosen; a
		    // plain press resets it to the pressed device.
		    if(preSelectedType == null) {	    	    
			preSelectedType = (TSDevice)(((TSGraphObject)currNode).getTag());
                    }

		}
	    } else {

		selectedSet.clear();
		topology.resetEdgeUI();
		graph.deselectAll();
		preSelectedType = (TSDevice)(((TSGraphObject)currNode).getTag());
		isSameType = true;
	    }

		if(isSameType) {
		    node=((TSGraphObject)currNode).getTag();	    
		    ((TSDevice)node).setSelected(true);
		    selectedType = ((TSDevice)node).getType();


		    // Tells the keyboard handling which list to start in (2 for hosts, 1 for other
		    // devices); keyPressed recomputes the index from the focused node itself.
		    if((TSDevice)node instanceof TSHost) 
			lfList = 2;
		    else
			lfList = 1;
		    
		    
		    setNodeFocused(((TSDevice)node));

		// Only a node not yet in the set is reported, so ctrl-pressing an already chosen node
		// fires nothing; a plain press clears the set first and so always reports.
		if(!selectedSet.contains(currNode)) {
		    fireBaseInfoEvent((((TSDevice)node).getInfo()));  
		}
		

		topology.repaint();
		selectedSet.add(currNode);
		}
	    } else { 

	    // A press on the background or on a non-device node clears the selection set, the focus
	    // marker and every graph selection.
	    selectedSet.clear();
	    if(focusedNode!=null){
		focusedNode.setFocus(false);
	    }
	    topology.resetEdgeUI();
	    graph.deselectAll();
	}

    }
    


    /**
     * Popups are checked on release as well as press, since Swing platforms differ on which of the
     * two reports isPopupTrigger.
     */
    public void onMouseReleased(MouseEvent t) {

	showPopup(t);
    }

    private void showPopup(MouseEvent t) {

	int modifiers = t.getModifiers();
        // A press with both Alt and Ctrl held is handled like a popup trigger too.
        boolean fRightClickEmulation = (modifiers & MouseEvent.ALT_MASK) != 0 &&
                (modifiers & MouseEvent.CTRL_MASK) != 0 &&
                (t.getID() == MouseEvent.MOUSE_PRESSED);

	if(t.isPopupTrigger() || fRightClickEmulation) {

	    Component c=t.getComponent();
	    
	    if(!c.isShowing()) {
		// do nothing if component is not showing
	    } else {
	    
		TSGraphObject currNode = getNodeAt(getWorldPoint(t), null);

		if(currNode != null) {
		    Object node = currNode.getTag();
		    if(node instanceof TSDevice) {
			// The device type picks the menu, and a device of any other type gets the background
			// menu.
			switch(((TSDevice)node).getType()) {
			case HOST: // host
			    popupMenu=createHostPopupMenu();
			    break;
			case ROBOT: // robot
			    popupMenu=createRobotPopupMenu();
			    break;
			case DRIVE: // drive
			    popupMenu=createDrivePopupMenu();
			    break;
			default:
			    popupMenu=createBackGroundPopupMenu();
			    break;
			}
		    }

		} else {

		    popupMenu=createBackGroundPopupMenu();
		}

		if(popupMenu != null) {

		    // Asks for a location for the menu relative to the clicked component for this event,
		    // then shows it there.
		    Point menuOriginPoint =
                        CommonPopupMenu.getPopupMenuLocation(popupMenu, c, t);

                    //menu specific location
                    popupMenu.show(c, menuOriginPoint.x, menuOriginPoint.y);
		}
	    }
	}
    }

    /**
     * Does nothing unless the focused node is a robot; nodes are laid out before edges, because
     * expanding or collapsing changes which drives are shown.
     */
    public void expandCollapseRobot() {
	if((focusedNode instanceof TSRobot)){
	    if(((TSRobot)focusedNode).isExpanded()){
		((TSRobot)focusedNode).collapse();
	    }
	    else{
		((TSRobot)focusedNode).expand();
	    }
	    topology.layoutGraph(LAYOUT_NODES);
	    topology.layoutGraph(LAYOUT_EDGES);
	    topology.repaint();
	}
    }


    /** Helper method to create a menu item!*/
    private CommonMenuItem createMenuItem(String action_command_string, String label, URL icon_url ) {
	// The device management's action for this command, if any, is passed on; when it exists and
	// there is an icon, the item is bound to that action.
	return createMenuItem(this,action_command_string,label,icon_url, topology.getDeviceMgmt().getActionObject(action_command_string));
    }

    private CommonMenuItem createMenuItem(ActionListener myListener,String action_command_string, String label, URL icon_url ) {
	return createMenuItem(myListener,action_command_string,label,icon_url, null);
    }

    /**
     * With both an action and an icon, the item follows the action's enabled state; in every other
     * case the given listener receives the item's events and any action is not used.
     */
    private CommonMenuItem createMenuItem(ActionListener myListener,String action_command_string, String label, URL icon_url, CommonAbstractAction myAction ) {
	CommonMenuItem mi=null;

	if(myAction!=null && icon_url!=null) {
	    mi = new ActionMenuItem(label, icon_url,  myAction);
	    mi.setEnabled(myAction.isEnabled());
	} else if ( icon_url != null ) {
	    mi = new CommonMenuItem(label, icon_url);
	    mi.addActionListener(myListener);
	} else {
	    mi = new CommonMenuItem(label);
	    mi.addActionListener(myListener);
	}

	if (action_command_string != null ) {
	    mi.setActionCommand(action_command_string);
	}

	return mi;
    }



 // Creates all the MenuItem used in all the PopUp Menus to enable and reuse them
    private void createCommonMenuItems() {   
	
	// Built once, before any menu, so every popup can reuse the same refresh, find and zoom items.
	refresh=createMenuItem("refresh",vrts.LocalizedConstants.MN_Refresh, vrts.nbu.LocalizedConstants.URL_Gs_Refresh );
	find=createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_FIND, vrts.nbu.admin.common.LocalizedConstants.MN_FIND,vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Find);  

	// The zoom related items are grouped in a submenu

    zoomMenu =new CommonMenu(LocalizedConstants.MN_TP_ZOOM );
	zoomMenu.setIcon(new ImageIcon(vrts.nbu.admin.common.LocalizedConstants.URL_GFs_ZOOM ));

	zoomMenu.add(createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_ZOOM_IN,LocalizedConstants.MN_TP_ZOOM_IN, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Zoom_In ));
	zoomMenu.add(createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_ZOOM_OUT,LocalizedConstants.MN_TP_ZOOM_OUT, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Zoom_Out ));
	zoomMenu.add(createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_FIT_TO_WINDOW,LocalizedConstants.MN_TP_FIT_TO_WINDOW, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Fit_To_Window ));
	zoomMenu.add(createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_OV_WINDOW,LocalizedConstants.MN_TP_OV_WINDOW, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_Display_Overview ));
    }


    /**
     * Base content is two items plus two separators, four components in all.
     */
    private CommonPopupMenu createBackGroundPopupMenu() {

	if(bgPopupMenu == null) {

	    bgPopupMenu = new CommonPopupMenu();
	    bgPopupMenu.add(createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_EXPAND_ALL_ROBOTS,vrts.nbu.admin.common.LocalizedConstants.MN_EXPAND_ALL_ROBOTS, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_EXPAND_ALL_ROBOTS));
	    bgPopupMenu.add(createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_COLLAPSE_ALL_ROBOTS,vrts.nbu.admin.common.LocalizedConstants.MN_COLLAPSE_ALL_ROBOTS,vrts.nbu.admin.common.LocalizedConstants.URL_GFs_COLLAPSE_ALL_ROBOTS));
	    bgPopupMenu.addSeparator();
	    bgPopupMenu.addSeparator();

	}

	// Four components means the shared items are not attached: on first build, or after another
	// menu took them. addCommonMenuItems then brings the count to seven (4 - 1 + 4); when another
	// menu takes refresh, zoom and find, it falls back to four.
	if(bgPopupMenu.getComponentCount() == 4) {

	    addCommonMenuItems(bgPopupMenu);
	}

	return bgPopupMenu;

    }

    private CommonPopupMenu createHostPopupMenu() {

	if(hostPopupMenu == null) {

	    hostPopupMenu = new CommonPopupMenu();

	    CommonMenuItem mi1 = createMenuItem("add-device-host", vrts.nbu.admin.common.LocalizedConstants.MNe_Add_Device_Host, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_ADD_DEVICE_HOST );
	    hostPopupMenu.add(mi1);

	    CommonMenuItem mi2 = createMenuItem("delete-device-host", vrts.nbu.admin.common.LocalizedConstants.MN_Remove_Device_Host, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_REMOVE_DEVICE_HOST );
	    hostPopupMenu.add(mi2);

	    CommonMenuItem mi3 = createMenuItem("change-device-host", vrts.nbu.admin.common.LocalizedConstants.MNe_Change_Standalone_Volume_Host,vrts.nbu.admin.common.LocalizedConstants.URL_GFs_MediaMgr);
	    hostPopupMenu.add(mi3);

	    // Checked once, when the menu is first built; the three host-change items are enabled only
	    // when the topology allows remote hosts.
	    if(topology.getAllowRemoteHosts()) {
		mi1.setEnabled(true);
		mi2.setEnabled(true);
		mi3.setEnabled(true);
	    } else {
		mi1.setEnabled(false);
		mi2.setEnabled(false);
		mi3.setEnabled(false);
	    }

	    // This item goes straight to the device management as its listener, with no action object
	    // bound.
	    CommonMenuItem milabel = createMenuItem((ActionListener)topology.getDeviceMgmt(),"sync_global_db",vrts.nbu.admin.common.LocalizedConstants.MN_Synchronize_Global_Device_Database, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_SYNC_DB);
	    hostPopupMenu.add(milabel );	    

	    milabel = createMenuItem("start-stop-daemon",vrts.nbu.admin.common.LocalizedConstants.MNe_Start_Stop_Media_Manager_Device_Daemon, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_STOP_RESTART_DEVICE_SERVICE);

	    hostPopupMenu.add( milabel );

	    hostPopupMenu.addSeparator();
	    hostPopupMenu.addSeparator();
	}

	// Five items and two separators make seven; with the shared items attached the menu holds ten.
	if(hostPopupMenu.getComponentCount() == 7) {

	    addCommonMenuItems(hostPopupMenu);
	}

	return hostPopupMenu;


    }

    private CommonPopupMenu createRobotPopupMenu() {

	if(robotPopupMenu == null) {
	
	    robotPopupMenu = new CommonPopupMenu();    
	    robotPopupMenu.add(createMenuItem("new-robot", vrts.nbu.admin.common.LocalizedConstants.MNe_New_Robot, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_new_robot));	    
	    robotPopupMenu.add(createMenuItem("inventory-robot", vrts.nbu.admin.common.LocalizedConstants.MNe_Inventory_Robot, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_robot_inventory));
	    robotPopupMenu.add(createMenuItem(vrts.nbu.admin.common.LocalizedConstants.MN_EXPAND_COLLAPSE_ROBOT,LocalizedConstants.MN_TP_EXPAND_COLLAPSE, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_EXPAND_COLLAPSE_ROBOT));

	    robotPopupMenu.addSeparator();
	    robotPopupMenu.addSeparator();

	}
	
	// Three items and two separators make five when the shared items are missing.
	if(robotPopupMenu.getComponentCount() == 5) {

	    addCommonMenuItems(robotPopupMenu);
	}

	return robotPopupMenu;
	
    }

    private CommonPopupMenu createDrivePopupMenu() {

	if(drivePopupMenu == null) {

	    drivePopupMenu = new CommonPopupMenu();       
	    drivePopupMenu.add(createMenuItem("new-drive", MMLocalizedConstants.MNe_New_Drive, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_New));
	    drivePopupMenu.add(createMenuItem("config-mh-drive", MMLocalizedConstants.MNe_Configure_Multihosted_Drive, vrts.nbu.admin.common.LocalizedConstants.URL_GFs_mhdrive));


	    drivePopupMenu.addSeparator();
	    drivePopupMenu.addSeparator();
	}

	// Two items and two separators make four when the shared items are missing.
	if(drivePopupMenu.getComponentCount() == 4) {

	    addCommonMenuItems(drivePopupMenu);
	}

	return drivePopupMenu;

    }

    /**
     * Drops one of the two trailing separators, then adds refresh, a separator, the zoom submenu
     * and find, a net gain of three components.
     */
    private void addCommonMenuItems(CommonPopupMenu m) {

	m.remove(m.getComponentCount()-1);	    

	m.add(refresh);
	m.addSeparator();
	m.add(zoomMenu);
	m.add(find);

    }

    public void disarmPopup() {
        popupMenu.setEnabled(false);
    }

    //===============utility methods for tooltip=================================================
    private void showTooltip() {

       // The stored world point goes through the window's transform to device pixels, then to
       // screen coordinates, and the tooltip is placed 25 pixels below that point.
       Point pt = getCursorPoint();
        TSBaseTransform transform = ((TSEWindowState)this).getGraphWindow().getTransform();

 	Point initialPt = new Point(transform.pointToDevice(pt.getX(), pt.getY()));

 	SwingUtilities.convertPointToScreen(initialPt, ((TSEWindowState)this).getGraphWindow());

 	tooltip.setLocation((int)initialPt.getX(), (int)initialPt.getY() + 25);

	tooltip.setVisible(true);
    }
    
    private void hideTooltip() {
	tooltip.setVisible(false);
    }

    /** Handles Action events of popup menus. */
    public void actionPerformed(ActionEvent t) {

        // Dispatches on the command string each item was given in createMenuItem.
        String strActionCommand = t.getActionCommand();

	if(strActionCommand == vrts.nbu.admin.common.LocalizedConstants.MN_ZOOM_IN) { // zoom_in to graph

	    topology.zoomIn();

	} else if(strActionCommand == vrts.nbu.admin.common.LocalizedConstants.MN_ZOOM_OUT) { // zoom_out to graph

	    topology.zoomOut();

	} else if(strActionCommand.equals(vrts.nbu.admin.common.LocalizedConstants.MN_FIT_TO_WINDOW)) { // Fit to Window

	    topology.fitInWindow();

	} else if(strActionCommand.equals(vrts.nbu.admin.common.LocalizedConstants.MN_OV_WINDOW)) { // Create
                                                                              // an
                                                                              // overview
                                                                              // window

	    topology.createOverviewWindow();

	} else if(strActionCommand.equals(vrts.nbu.admin.common.LocalizedConstants.MN_COLLAPSE_ALL_ROBOTS)) {
	    topology.collapseAllRobots();

	} else if(strActionCommand.equals(vrts.nbu.admin.common.LocalizedConstants.MN_EXPAND_ALL_ROBOTS)) {
	    topology.expandAllRobots();

        } else if (strActionCommand.equals(vrts.nbu.admin.common.LocalizedConstants.MN_PRINT)) {
            topology.onPrintGraph();
        } else if (strActionCommand.equals(vrts.nbu.admin.common.LocalizedConstants.MN_PRINT_SETUP)) {
            topology.onPrintSetup();
        } else if (strActionCommand.equals(vrts.nbu.admin.common.LocalizedConstants.MN_PRINT_PREVIEW)) {
            topology.onPrintPreview();

        } else if(strActionCommand.equals(vrts.nbu.admin.common.LocalizedConstants.MN_FIND)){
	    topology.showFindDialog();

	} else if(strActionCommand.equals(vrts.nbu.admin.common.LocalizedConstants.MN_EXPAND_COLLAPSE_ROBOT)) {	    
	    expandCollapseRobot();
	}

	// Whatever the command, the menu shown last is hidden afterwards.
	popupMenu.setVisible(false);

    }


    //=================Utility methods for Key related functions
    public void find(int nodetype,String nodename ){
	// Looks up the device by type and name and moves the focus marker to it, then scrolls it into
	// view and gives the keyboard focus back to the graph window.
	if(graph == null) {
	    return;
	}

	if(focusedNode!=null){
	    focusedNode.setFocus(false);
	}
	focusedNode=getTopology().getDeviceForName(nodetype,nodename);

 	focusedNode.setFocus(true);
   	TSGraphObject exactNode=focusedNode.getNode();
	// A hidden robotic drive is shown by expanding its robot
	if((!exactNode.isVisible()) && (focusedNode.getType()==DRIVE) && (((TSDrive)exactNode.getTag()).isRobotic())){
	    // The drive's robot is found in the topology's robot map by the robot info of the drive,
	    // and expanding it and laying out again makes the drive visible.
	    TSRobot myRobot=(TSRobot)getTopology().robots.get(((DriveInfo)((TSDrive)exactNode.getTag()).getInfo()).getRobotInfo());	    
	    myRobot.expand();
	    getTopology().layoutGraph(LAYOUT_NODES);
	    getTopology().layoutGraph(LAYOUT_EDGES);
	}
	getTopology().repaint();
	showNodeInWindow(focusedNode);
	((JComponent)getGraphWindow()).requestFocus();
	
    }

    /** Shows this node in the center of Window.*/
   void showNodeInWindow(TSDevice showNode){
	// If the node extends past the visible world bounds on the left or right, the whole graph is
	// centered first.
	TSTransform transform = getGraphWindow().getTransform();
	if((((TSDNode)showNode.getNode()).getRight()>transform.getWorldBounds().getRight()) || (((TSDNode)showNode.getNode()).getLeft()<transform.getWorldBounds().getLeft())){
	    getTopology().centerGraph(); 
	}
	int worldCenterX=(int) transform.getWorldBounds().getCenterX();
	int worldCenterY=0;
	// If it also extends past the top or bottom, the view is centered on the node's vertical
	// center at the current horizontal center, so only the vertical scroll follows the node.
	if((((TSDNode)showNode.getNode()).getTop()>transform.getWorldBounds().getTop()) || (((TSDNode)showNode.getNode()).getBottom()<transform.getWorldBounds().getBottom())){
	    worldCenterY=(int)((TSDNode)showNode.getNode()).getCenterY();
	    TSConstPoint scrollPoint=new TSConstPoint(worldCenterX,worldCenterY);
	    getTopology().centerPointInWindow(scrollPoint);
	}
	
    }

    public void setSelectedType(int type) {
        selectedType = type;
    }
    
    void setGraph(TSEGraph g) {
	graph = g;
    }

    /**
     * Clears the marker on the previous node before setting it on the new one, so only one device
     * shows focus; node must not be null.
     */
    public void setNodeFocused(TSDevice node) {
	
	if(focusedNode!=null){
	    focusedNode.setFocus(false);
	}
	focusedNode=node;
	focusedNode.setFocus(true);
    }


    /**
     * Key codes are the standard virtual keys: 32 space, 37 left, 38 up, 39 right, 40 down. With
     * Ctrl held, space toggles the focused node's selection and the arrows move focus; without
     * Ctrl, space selects only the focused node and the arrows scroll.
     */
    public void keyPressed(KeyEvent keyEvent){
	if(graph == null) {
	    return;
	}
	    if(keyEvent.isControlDown()){
                if(keyEvent.getKeyCode()==32){
		  if(focusedNode!=null && (focusedNode.getType()==selectedType || getTopology().getSelectedObject()==null)){
		    if(!focusedNode.getNode().isSelected()){
			focusedNode.setSelected(true);
                        selectedType = focusedNode.getType();
			fireBaseInfoEvent(focusedNode.getInfo());
		    }else{
			focusedNode.setSelected(false);
		    }
		    getTopology().repaint();
		}
		}else{
		// The indexes are taken from the focused node's current position, so focus moved by mouse
		// or find is honored; a node in neither list keeps the old indexes.
		if(getTopology().hostList.contains(focusedNode)){
		    lfHost=getTopology().hostList.indexOf(focusedNode);
		    lfList=2;
		}else if(getTopology().deviceList.contains(focusedNode)){
		    lfDevice=getTopology().deviceList.indexOf(focusedNode);
		    lfList=1;
		}

		// Up in the host list steps back one place and stops at the first host.
		if(keyEvent.getKeyCode()==38){
		    if(lfList%2==0){
			lfHost-=1;
			// The list boundaries are clamped because in certain cases the focused node can be a non visible node (ex: robot cleaning tapes)
			if(lfHost<0)
			    lfHost=0;
			setNodeFocused((TSDevice)getTopology().hostList.get(lfHost));
		    }else{
			// Up in the device list steps back over hidden devices and stops at index 0: from
			// index 2 in [robot visible, drive hidden, drive visible] it passes index 1 and lands
			// on the robot. If index 0 is hidden, focus does not move.
			do{
			    lfDevice-=1;
			    if(lfDevice<0)
				lfDevice=0;
			    nextNode=(TSDevice)getTopology().deviceList.get(lfDevice);
			}while(!(nextNode.getNode().isVisible()) && lfDevice>0);
			if(nextNode.getNode().isVisible())
			    setNodeFocused(nextNode);
		    }
		    showNodeInWindow(focusedNode);
		    getTopology().repaint();
		    
		}else if(keyEvent.getKeyCode()==40){
		    if(lfList%2!=0){
			
			// Down steps forward over hidden devices; past the end the index is held at the last
			// device, and if that one is hidden focus stays where it was.
			while(true){
			    lfDevice+=1;
			    if((lfDevice)>=(getTopology().deviceList.size())){
				lfDevice=(getTopology().deviceList.size()-1);
				nextNode=(TSDevice)getTopology().deviceList.get(lfDevice);
			    }else{
				nextNode=(TSDevice)getTopology().deviceList.get(lfDevice);
				if(!(nextNode.getNode().isVisible()))
				    continue;
			    }
			    if(nextNode.getNode().isVisible())
				setNodeFocused(nextNode);
			    break;
			}
		    }else{
			lfHost+=1;
			// The list boundaries are clamped because in certain cases the focused node can be a non visible node (ex: robot cleaning tapes)
			if(lfHost>=getTopology().hostList.size())
			    lfHost=getTopology().hostList.size()-1;
			setNodeFocused((TSDevice)getTopology().hostList.get(lfHost));
		    }
		    showNodeInWindow(focusedNode);
		    getTopology().repaint();
		    
		}else if(keyEvent.getKeyCode()==39){
		    // Left and right step lfList by one, which flips its parity and so switches lists,
		    // landing at the index remembered for that list: lfList 2 on hosts becomes 3 and focus
		    // moves to the device at lfDevice.
		    lfList+=1;
		 if(lfList%2==0){
		     setNodeFocused((TSDevice)getTopology().hostList.get(lfHost));
		 }else{
		     setNodeFocused((TSDevice)getTopology().deviceList.get(lfDevice));    
		 }
		 showNodeInWindow(focusedNode);
		 getTopology().repaint();
		 
		}else if(keyEvent.getKeyCode()==37){
		    lfList-=1;
		    if(lfList%2==0){
			setNodeFocused((TSDevice)getTopology().hostList.get(lfHost));
		    }else{
			setNodeFocused((TSDevice)getTopology().deviceList.get(lfDevice));    
		    }
		    showNodeInWindow(focusedNode);
		    getTopology().repaint();
		    
		}
	    }
	    }else{
		// Plain space makes the focused node the only selection and reports it, or clears every
		// selection when it was already selected.
		if(keyEvent.getKeyCode()==32 && focusedNode!=null){
		    if(!focusedNode.getNode().isSelected()){
			topology.resetEdgeUI();
			graph.deselectAll();
			focusedNode.setSelected(true);
                        selectedType = focusedNode.getType();
			fireBaseInfoEvent(focusedNode.getInfo());
		    }else{
			topology.resetEdgeUI();
			graph.deselectAll();
		    }		    
		    topology.repaint();
		}

		// Plain arrows scroll the view ten units in the matching direction without moving focus.
		if(keyEvent.getKeyCode()==38){
		    topology.scrollby(0,10);			    
		}else if(keyEvent.getKeyCode()==40){
		    topology.scrollby(0,-10);
		    
		}else if(keyEvent.getKeyCode()==39){
		    topology.scrollby(10,0);
		    
		}else	if(keyEvent.getKeyCode()==37){
		    topology.scrollby(-10,0);			    
		}else if(keyEvent.getKeyCode()==37){
		}
	    }
    }

    public void keyReleased(KeyEvent keyReleased){
    }
    
    public void keyTyped(KeyEvent keyTyped){
    }


    /**
     * Highlights the topology's title bar and has device management reset its topology widgets.
     */
    public void focusGained(FocusEvent gain){
	getTopology().setTitleBarFocus(true);
	getTopology().deviceMgmt.resetTopologyWidgets(true);
    }
    /**
     * Removes the focus marker but keeps the reference, so keyboard moves continue from the same
     * node when focus returns.
     */
    public void focusLost(FocusEvent lost){
	getTopology().setTitleBarFocus(false);
	if(focusedNode!=null){
	    focusedNode.setFocus(false);
	    getTopology().repaint();
	}
    }


    void setCursorPoint(Point p) { cursorPoint = p; }
    Point getCursorPoint() { return cursorPoint; }

    Topology getTopology(){
	return topology;
    }

    /**
     * The listener is fetched on each call; when there is none, the selection is not reported to
     * anyone.
     */
    void fireBaseInfoEvent(BaseInfo baseInfo){
    	BaseInfoSelectionListener b1=getTopology().getBaseInfoListener();
	    if(b1!=null){
		BaseInfoSelectionEvent sEvent = new BaseInfoSelectionEvent(getTopology(), baseInfo);
		b1.baseInfoSelected(sEvent);
	    }
    }

}
