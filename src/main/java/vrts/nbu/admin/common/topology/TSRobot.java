/*
 * Models one robot in the topology graph as a node tagged with this object, together with its
 * media node, a name-text node and placeholders for its drives. The constructor builds
 * `drivesList` with the robot and media at fixed slots and one slot per drive after
 * `DRIVES_LIST_OFFSET`, filled with dummy `TSDrive` objects when the drives carry robot drive
 * numbers. `updateDrives` must run after the topology's drives exist: it maps the real drive nodes
 * that belong to this robot and disposes the dummies they replace. `centerDrives` and
 * `collapseDrives` then position those nodes relative to the robot, and `setDrivesVisible` shows
 * or hides them.
 */
package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSEColor;
import com.tomsawyer.editor.TSEEdge;
import com.tomsawyer.editor.TSEGraph;
import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.TSENode;
import com.tomsawyer.editor.ui.TSEDefaultEdgeUI;
import com.tomsawyer.graph.TSConnector;
import com.tomsawyer.graph.TSDNode;
import com.tomsawyer.graph.TSGNode;
import com.tomsawyer.graph.TSGraph;
import com.tomsawyer.graph.TSGraphObject;
import com.tomsawyer.graph.TSNode;
import com.tomsawyer.util.TSConstPoint;
import com.tomsawyer.util.TSIterator;
import com.tomsawyer.util.TSList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.RobotInfo;

public class TSRobot implements TSDevice, TopologyConstants {

    private Topology topology = null;
    private TSEGraphWindow graphWindow = null;
    private TSEGraph graph = null;
    private TSENode robotNode = null;
    private TSRobotUI robotUI = null;
    private RobotInfo info = null;
    private TSMedia media = null;
    private TSText nameText = null;
    private TSConnector con = null;

    /**
     * Dummy drives indexed by robot drive number minus one; a slot is set to null once a real
     * drive with that number replaces it, and the array stays null when no dummies are needed.
     */
    private TSDrive[] drives = null;
    /**
     * True only when the first drive info reports a robot drive number above zero; every
     * dummy-drive loop is guarded by it because `drives` may be null.
     */
    private boolean needDummyDrives = false;
    private HashMap driveMap = new HashMap(); //drives associated with this robot
    private LinkedList drivesList = new LinkedList(); // robot, media and drives in display order
    private int status = 0;
    private String name = null;
    private String mediaHostName = null;
    private int numDrive = 0;
    /**
     * Tracks whether `expand` or `collapse` ran last; starts expanded.
     */
    private boolean isExpanded = true;
    /**
     * Last visibility applied by `setDrivesVisible`, which uses it to skip repeated calls with the
     * same value.
     */
    private boolean isVisible = true;

    public TSRobot(Topology topology, RobotInfo info) {
	this.topology = topology;
	this.info = info;
	graphWindow = topology.getGraphWindow();
	graph = topology.getGraph();
	// The tag lets code holding only the graph node get back to this `TSRobot`.
	robotNode = (TSENode) ((TSGraph) graph).addNode();
	robotNode.setTag(this);

	numDrive = info.getDriveCount();

	media = new TSMedia(topology, this.info);
	// Robot and media take their fixed slots before any drive slot is inserted after
	// `DRIVES_LIST_OFFSET`.
	drivesList.add(TopologyConstants.DRIVES_LIST_ROBOT, this);
	drivesList.add(TopologyConstants.DRIVES_LIST_MEDIA, media);

	mediaHostName = ((GlobalDeviceInfo)this.info).getVolumeDatabaseHost();
	name = info.getViewDisplayName();

	//create dummy drives
	DriveInfo [] driveInfo = this.info.getDriveInfo();

	// Only the first drive info decides the mode, so a robot with no drive info gets neither
	// dummies nor empty drive slots.
	if(driveInfo != null && driveInfo.length > 0){
	if(((GlobalDeviceInfo)this.info.getDriveInfo()[0]).
	   getRobotDriveNumber() > 0){
	    needDummyDrives = true;

	    // One dummy per reported drive, e.g. a count of 4 creates dummies for drive numbers 1 to
	    // 4, each with null info.
	    drives = new TSDrive[numDrive];
	    for(int i = 0; i < drives.length; i++){
		drives[i] = new TSDrive(topology, null);
		drives[i].isRobotic = true;
		drivesList.add(i + TopologyConstants.DRIVES_LIST_OFFSET, drives[i]);
	    }
	}
	else{
	    needDummyDrives = false;
	    // Without robot drive numbers the slots are reserved as nulls and filled later by
	    // `centerDrives` in map order.
	    for(int i = 0; i < numDrive; i ++){
		drivesList.add(i + TopologyConstants.DRIVES_LIST_OFFSET, null);
	    } //end of for
	} //end of else
	} //end of if driveInfo.length > 0

	// Overwrites the view display name read above; the primary name is what the label and the UI
	// show.
	name = info.getPrimaryViewDisplayName();
	nameText = new TSText(topology, name);
	// Configured robots get the full-configuration icon, others the partial one.
	robotUI = new TSRobotUI((info.isRobotConfigured())?
				TopologyConstants.ROBOT_FULL_CONFIG:
				TopologyConstants.ROBOT_PARTIAL_CONFIG,
				name);
	robotNode.setUI(robotUI);

	// Sizing must follow `setUI` so the node takes the robot icon's dimensions.
	updateSize();
	createConnector();

    }

    private void createConnector(){
	con = ((TSDNode) this.robotNode).addConnector();
	// The connector's x offset is set to minus one half.
	con.setMagnifiedXOffset(-1 * 0.5);
    }

    /**
     * expands the hidden drives
     */
    public void expandDrives(){
	centerDrives();
    }
    /**
     * collapse the  visible drives
     */
    public void collapseDrives(){
	// Every related node is stacked on the robot's centre; media and real drives re-lay their
	// edges, dummies are only moved.
	TSConstPoint center = ((TSGNode)getNode()).getCenter();
	((TSGNode) media.getNode()).setCenter(center);
    	media.layoutEdges();

	TSDrive drive;
	for(Iterator iterator = (getDriveMap().values()).iterator(); 
	    iterator.hasNext();){
	    TSENode node = (TSENode) iterator.next();
	    ((TSGNode) node).setCenter(center);
	    drive = (TSDrive)         
		(((TSGraphObject) node).getTag());
	    drive.layoutEdges();
	}

	if(needDummyDrives){
	    for(int i = 0; i < drives.length; i++){
		if(drives[i] == null){
		    continue;
		}
		((TSGNode)drives[i].getNode()).setCenter(center);
	    }
	}
    }

    /**
     * places the drives at necessary positions after moving the parent
     * the center is changed
     * @return LinkedList , holds the drives in the list starting from 
     *                       parent node(robot node)
     */

    public LinkedList centerDrives(){
	((TSDNode) media.getNode()).setCenter(((TSDNode)getNode()).getCenterX(), 
			((TSDNode) getNode()).getBottom() - 
			TSMediaUI.getImageIconHeight()/2);
	int count = 0; // not every drive is robotic
	int robotDriveNum = 0; //robotic drive number of the drive
	GlobalDeviceInfo info = null;
	for(Iterator iterator = (driveMap.keySet()).iterator(); 
	    iterator.hasNext(); count++){
	    // Map keys are the drive infos collected by `updateDrives`; their values are the drive
	    // nodes.
	    info = (GlobalDeviceInfo)((DriveInfo)iterator.next());
	    robotDriveNum = info.getRobotDriveNumber();
	    // Robotic drives are offset from the robot's top by their drive number, e.g. number 1
	    // gives top minus 55 and number 2 top minus 77, the same place as dummy slots 0 and 1.
	    if(needDummyDrives && robotDriveNum > 0){
		((TSENode)driveMap.get(info)).
		    setCenter(((TSDNode)getNode()).getCenterX(), 
			      ((TSDNode)getNode()).getTop() - 
			      22.0 - 
			      11.0 -
			      22 * robotDriveNum );
		// The list slot is only replaced when the number is within the dummy count, so the real
		// drive takes the dummy's slot.
		if(robotDriveNum <= drives.length){
		    drivesList.set(info.getRobotDriveNumber() + 
				   TopologyConstants.DRIVES_LIST_OFFSET - 1,
				   ((TSENode)driveMap.get(info)).getTag());
		}
	    }
	    else{
		((TSENode)driveMap.get(info)).
		    setCenter(((TSDNode)getNode()).getCenterX(), 
			      ((TSDNode)getNode()).getTop() - 
			      11.0 -
			      22 * (count + 2));
		drivesList.set(count + TopologyConstants.DRIVES_LIST_OFFSET, 
			       ((TSENode)driveMap.get(info)).getTag());
	    }
	}
	
	// Remaining dummies fill the gaps at top minus 33 minus 22 times (i + 1), matching the
	// positions of the real drives they stand for.
	if(needDummyDrives){
	    for(int i = 0; i < drives.length; i ++){
		if(drives[i] == null){
		    continue;
		}
		((TSDNode)drives[i].getNode()).
		    setCenter(((TSDNode)getNode()).getCenterX(), 
			      ((TSDNode)getNode()).getTop() - 
			      22.0 - 
			      11.0 -
			      22 * (i + 1));
	    }
	}

	return drivesList;
    }

    /**
     * returns the number of drives associated
     * @return int , number of drives associated
     */
    public int getNumDrive(){
	return numDrive;
    }
    public TSConnector getConnector(){
	return con;
    }
    public TSMedia getMedia(){
	return media;
    }
    public TSText getNameText(){
	return nameText;
    }
    /**
     * collects the topology drives belonging to this robot into the drive
     * map and disposes the dummy drives they replace
     */
    public void updateDrives(){
	TSDrive drive = null;
	int roboticDrNum = -1;
	for(Iterator iterator = (topology.drives.keySet()).iterator(); 
	    iterator.hasNext();){
	    DriveInfo info = (DriveInfo)iterator.next();
	    // Membership is decided by identity with this robot's info object.
	    if(info.getRobotInfo() == this.info){
		drive = (TSDrive)topology.drives.get (info);
		driveMap.put(info, drive.getNode());

		// Robot drive numbers start at 1, so number 3 maps to dummy index 2; a number of zero or
		// less gives a negative index and leaves the dummies untouched.
		roboticDrNum = 
		    ((GlobalDeviceInfo)info).getRobotDriveNumber()-1;
		if(needDummyDrives){
		    if(roboticDrNum  >= 0 && roboticDrNum < drives.length){
			if(drives[roboticDrNum]!= null){
			    ((TSNode)drives[roboticDrNum].getNode()).dispose();
			    drives[roboticDrNum] = null;
			}
		    }
		}
	    }
	} 
    }

    public boolean isExpanded(){
	return isExpanded;
    }

    public void expand(){
	expandDrives();
	// Positions are restored before the nodes are made visible again.
	setDrivesVisible(true);
	isExpanded = true;
    }

    public void collapse(){
	collapseDrives();
	setDrivesVisible(false);
	isExpanded = false;
    }

    void setDrivesVisible(boolean isVisible){
	// Repeated calls with the same value return at once, so edges are not re-toggled.
	if(isVisible == this.isVisible){
	    return;
	}

	((TSGraphObject)media.getNode()).setVisible(isVisible);
	// Only incoming edges of the media and drive nodes are toggled; dummy drives change only their
	// own node.
	TSIterator edgeIterator = ((TSNode)media.getNode()).inEdges().iterator();
	while(edgeIterator.hasNext()){
	    ((TSEEdge)edgeIterator.next()).setVisible(isVisible);
	}

	for(Iterator iterator = (getDriveMap().values()).iterator(); 
	    iterator.hasNext();){
	    TSENode node = (TSENode) iterator.next();
	    ((TSGraphObject) node).setVisible(isVisible);
	    TSIterator nodeEdgeIterator = ((TSNode) node).inEdges().iterator();
	    while(nodeEdgeIterator.hasNext()){
		((TSEEdge)nodeEdgeIterator.next()).setVisible(isVisible);
	    }
	}

	if(needDummyDrives){
	    for(int i = 0; i < drives.length; i++){
		if(drives[i] != null){
		    ((TSGraphObject)drives[i].getNode()).setVisible(isVisible);
		}
	    }
	}
	this.isVisible = isVisible;
    }
    public HashMap getDriveMap(){
	return driveMap;
    }

    public void updateStatus(){
    }

    public TSRobotUI getUI(){
	return robotUI;
    }

    public LinkedList getDrivesList(){
	return drivesList;
    }

    public TSDrive[] getDrives(){
	return drives;
    }
    public BaseInfo getInfo(){
	return info;
    }

    public String getDisplayName(){
	return name;
    }

    public void updateSize(){
	((TSDNode)robotNode).setSize(TSRobotUI.getImageIconWidth(), 
				     TSRobotUI.getImageIconHeight());
    }

    //from interface 
    public int getType(){
	return ROBOT;
    }

    public TSENode getNode(){
	return this.robotNode;
    }


    public void setSelected(boolean selected){
	getNode().setSelected(selected);
	// Incoming edges of the robot node take the robot-selected or unselected colour.
	setEdgeColor(selected);

	TSTopologySelectState tSelectState = (TSTopologySelectState)
	    getTopology().getGraphWindow().getDefaultState();
	// The window's default state must be a `TSTopologySelectState`, otherwise the cast fails.
	tSelectState.setNodeFocused(this);
    }

    public void setEdgeColor(boolean selected){
	TSList edgeList = ((TSNode)getNode()).inEdges();
        TSEEdge edge;
	TSEColor edgeColor = new TSEColor();

	if(selected){
	    edgeColor = topology.getRSelectedColor();
	}else{
	    edgeColor = topology.getUnselectedColor();
	}
	// Walks the edge list from its end; each edge goes through `topology.moveToTop`, and the edge
	// it returns gets the colour.
	for(int i = edgeList.size() - 1; i >=0; i--){
	    edge = topology.moveToTop((TSEEdge)edgeList.get(i));
	    ((TSEDefaultEdgeUI)edge.getUI()).setLineColor(edgeColor);
	}
    }

    public void setFocus(boolean focus){
	// Reads the UI back from the node, so the focus flag lands on whatever UI the node currently
	// holds.
	TSRobotUI robotUI = (TSRobotUI)getNode().getUI();
	robotUI.setFocus(focus);
    }

    public Topology getTopology(){
	return topology;
    }
}
