package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSEColor;
import com.tomsawyer.editor.TSEEdge;
import com.tomsawyer.editor.TSEGraph;
import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.TSENode;
import com.tomsawyer.editor.ui.TSEDefaultEdgeUI;
import com.tomsawyer.graph.TSConnector;
import com.tomsawyer.graph.TSDEdge;
import com.tomsawyer.graph.TSDNode;
import com.tomsawyer.graph.TSEdge;
import com.tomsawyer.graph.TSNode;
import com.tomsawyer.graph.TSPEdge;
import com.tomsawyer.graph.TSPNode;
import com.tomsawyer.util.TSConstPoint;
import com.tomsawyer.util.TSList;

import java.awt.Component;
import java.util.HashSet;

import javax.swing.JComponent;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * One graph node per host, carrying three connectors. Edges to robots, drives and media leave from
 * this node.
 */
public class TSHost implements TSDevice 
{
    //host index
    static int HOST_INDEX = 1;
	
    //the connection offset from the host node center
    public static final int CON_OFFSET = 15;
	
    //shared connection id
    public static final int SHARED_CON = 0;
	
    //unshared connection id
    public static final int UN_SHARED_CON = 1;
	
    //the offset for the sharing & unsharing nodes
    public static final int SHARE_UNSHARE_OFFSET = 2;
    
    //the references that are needed to construct the host
    Topology topology = null;
    TSEGraphWindow graphWindow = null;
    TSEGraph graph = null;
	
    //the node for the host
    TSENode hostNode = null;
    
    //the host ui and text
    TSHostUI hostUI = null;
    TSText nameText = null;

    //the host info object
    HostInfo info = null;
	
    //the name of the host
    String name = null;
	
    //the index of the host
    int index = 0;
	
    //the robot info set and drive info set
    HashSet robotInfoSet = new HashSet();
    HashSet driveInfoSet = new HashSet();
    
    //the connecotrs for the host node
    TSConnector[] connectors = null;
    
    /**
     *The constructor for creating a host node
     *@param		topology		The topology controller for construction
     *@param		info			the host info for the host
     */
    public TSHost(Topology topology, HostInfo info) 
    {
        this.topology = topology;
        graphWindow = topology.getGraphWindow();
        graph = topology.getGraph();
	
        hostNode = (TSENode) graph.addNode();
        // The tag lets graph code get from the node back to this TSHost.
        hostNode.setTag(this);
        
        this.info = info;
        this.name = info.getHostname();
        this.nameText = new TSText(topology, name);
	
        // Indexes come from a static counter that starts at 1 and only grows, so each host gets a
        // distinct, larger index. The index spaces each host's vertical edge column at x = 180 +
        // 10 * (index + SHARE_UNSHARE_OFFSET), so host 1 uses x = 210 and host 3 uses x = 230.
        this.index = HOST_INDEX++;
        hostUI = new TSHostUI(1, info.getHostname(), this);
        hostNode.setUI(hostUI);
	
        createConnectors();
	
        // Update the size from the host icon
        updateSize();
    
    }
	
    /**
     *create the connectors for the host node
     */
    private void createConnectors() 
    {
        //create the three connectors of the host node
        connectors = new TSConnector[3];
        
        //unshared connector
        TSConnector con = ((TSDNode) hostNode).addConnector();
        con.setMagnifiedXOffset(.5);
        con.setConstantYOffset(CON_OFFSET);
        // Connectors are addressed by SHARED_CON and UN_SHARED_CON. layoutEdges tells edges apart
        // by comparing against connectors[SHARED_CON], and TSMedia attaches to
        // connectors[UN_SHARED_CON]. Both sit on the same side, CON_OFFSET below and above the
        // center.
        connectors[UN_SHARED_CON] = con;
		
        //shared connector
        con = ((TSDNode) hostNode).addConnector();
        con.setMagnifiedXOffset(.5);
        con.setConstantYOffset(-CON_OFFSET);
        connectors[SHARED_CON] = con;
        
        //the third connector, to which the left most edge is attached
        con = ((TSDNode) hostNode).addConnector();
        con.setMagnifiedXOffset(-.5);
        // The third connector is on the opposite side; no edge built in this class attaches to it.
        connectors[2] = con;
    }
	
    /**
     *create the edges from this host to robots and drives
     */
    public void createEdges() 
    {
        //create the edges between this host node and all attached drives and robots
        RobotInfo[] robots = info.getRobotInfo();
        
        //create edges for robots
        if (robots != null) 
        {
            for (int i = 0; i < robots.length; i++) 
            {
                // Robots are matched by robot number to the global RobotInfo that keys
                // topology.robots; a robot with no TSRobot is skipped.
                TSRobot tsRobot = (TSRobot) topology.robots.get(topology.globalInfo.getRobotInfo(((GlobalDeviceInfo) robots[i]).getRobotNumberString()));
                if (tsRobot != null) 
                {
                    TSMedia media = tsRobot.getMedia();
                    // Media edges are requested for every attached robot, remote or not. TSMedia
                    // builds its edges only once, so repeated calls from other hosts add nothing.
                    // Remote robots get no edge from this host.
                    media.createEdges();
					
                    //is this a remote robot
                    if (((GlobalDeviceInfo) robots[i]).hasRemoteRobotFlag() == false) 
                    {
                        // The set holds this host's own RobotInfo entries, so a robot listed twice
                        // in the array gets a single edge.
                        if (robotInfoSet.contains(robots[i]) == false) 
                        {
                            TSENode tsRobotNode = tsRobot.getNode();
                            // The first path node sits on the first path edge at the source
                            // connector's y. Adding it splits the path, so a second path edge
                            // exists at index 1 for the second node at the target connector's y.
                            // Both nodes share one x, which makes the middle segment vertical.
                            TSEEdge edge = (TSEEdge) graph.addEdge(this.getNode(), tsRobotNode);
                            ((TSEDefaultEdgeUI) edge.getUI()).setArrowType(0);
							
                            //set the connectors for the edge
                            ((TSDEdge) edge).setSourceConnector(connectors[UN_SHARED_CON]);
                            ((TSDEdge) edge).setTargetConnector(tsRobot.getConnector());
							
                            //calculate the x,y location for the two nodes at the ends of the each edge;
                            //the vertical segment is staggered by the host index
                            ((TSDEdge) edge).addPathNode((TSPEdge) ((TSDEdge) edge).pathEdges().getFirst(), new TSConstPoint(180 + 10 * (this.getIndex() + SHARE_UNSHARE_OFFSET), ((TSDEdge) edge).getSourceConnector().getCenterY()));
                            ((TSDEdge) edge).addPathNode((TSPEdge) ((TSDEdge) edge).pathEdges().get(1), new TSConstPoint(180 + 10 * (this.getIndex() + SHARE_UNSHARE_OFFSET), ((TSDEdge) edge).getTargetConnector().getCenterY()));
							
                            //keep track of the RobotInfo instances that have edges to this host so as to avoid creating duplicate edges
                            robotInfoSet.add(robots[i]);
                        }
                    }
                }
            }//for i_Robot
        }
		
        //create edges
        DriveInfo[] drives = info.getAllDriveInfo();
        if (drives != null) 
        {
            for (int i = 0; i < drives.length; i++) 
            {
                GlobalDeviceInfo gdi = (GlobalDeviceInfo) drives[i];
                GlobalDeviceInfo driveInfo = (GlobalDeviceInfo) topology.globalInfo.getDriveInfo(gdi.getDeviceName());
                TSDrive tsDrive = (TSDrive) topology.drives.get(driveInfo);
				
                if (tsDrive != null) 
                {
                    //check if the edge already exists
                    if (driveInfoSet.contains(drives[i]) == false) 
                    {
                        TSENode tsDriveNode = tsDrive.getNode();
                        TSEEdge edge = (TSEEdge) graph.addEdge(this.getNode(), tsDriveNode);
                        ((TSEDefaultEdgeUI) edge.getUI()).setArrowType(0);
                        // Multihosted drives leave from the shared connector, above the node
                        // center; layoutEdges later moves their vertical run to the common x =
                        // 180.
                        if (((GlobalDeviceInfo) drives[i]).isMultihosted()) 
                        {
                            ((TSDEdge) edge).setSourceConnector(connectors[SHARED_CON]);
                        }
                        else 
                        {
                            ((TSDEdge) edge).setSourceConnector(connectors[UN_SHARED_CON]);
                        }
                        ((TSDEdge) edge).setTargetConnector(tsDrive.getConnector());
						
                        //calculate the x,y location for the two nodes at the ends of the each edge
                        ((TSDEdge) edge).addPathNode((TSPEdge) ((TSDEdge) edge).pathEdges().getFirst(), new TSConstPoint(180 + 10 * (this.getIndex() + SHARE_UNSHARE_OFFSET), ((TSDEdge) edge).getSourceConnector().getCenterY()));
                        ((TSDEdge) edge).addPathNode((TSPEdge) ((TSDEdge) edge).pathEdges().get(1), new TSConstPoint(180 + 10 * (this.getIndex() + SHARE_UNSHARE_OFFSET), ((TSDEdge) edge).getTargetConnector().getCenterY()));
						
                        //keet track of the DriveInfo instances that have edges to this host so as to avoid creating duplicate edges
                        driveInfoSet.add(drives[i]);
                    }//if !edge exist
                }//if tsDrive != null
            }//for i_drive
        }//if drives != null
    }
	
    /**
     *layout the host edges
     */
    public void layoutEdges() 
    {
        TSEEdge edge = null;
        TSENode sourceNode = null;
        TSList nodes = null;
        int x = 0;
		
        //get all out edges
        TSList edges = ((TSNode) this.getNode()).outEdges();
		
        // Every out-edge must already have at least two path nodes, as createEdges and
        // TSMedia.addEdgeToGraph add them. Shared edges go to the common column x = 180. All
        // others, including edges to media nodes, go to this host's column, e.g. 210 for index 1.
        // Path nodes past the first two are disposed, so each edge keeps a single vertical run.
        for (int i = 0; i < edges.size(); i++) 
        {
            edge = (TSEEdge) edges.get(i);
            sourceNode = (TSENode) ((TSEdge) edge).getSourceNode();
			
            //get the path vertical line nodes, they are the first two nodes
            nodes = ((TSDEdge) edge).pathNodes();
			
            //get the x coordiante for the vertical line
            if (((TSDEdge) edge).getSourceConnector() == connectors[SHARED_CON]) 
            {
                x = 180;
            }
            else 
            {
                x = 180 + 10 * (this.getIndex() + SHARE_UNSHARE_OFFSET);
            }
			
            //set the top path point
            ((TSPNode) nodes.getFirst()).setCenter(x,((TSDEdge) edge).getSourceConnector().getCenterY());
            
            //set the bottom path point
            ((TSPNode) nodes.get(1)).setCenter(x,((TSDEdge) edge).getTargetConnector().getCenterY());
			
            //remove the remaining path nodes
            for (int j = 2; j < nodes.size(); j++) 
            {
                ((TSPNode) nodes.get(j)).dispose();
            }
        
        }//for i=0...
        ((JComponent) graphWindow).revalidate();
        ((Component) graphWindow).repaint();
    
    }
    
    /**
     *get the index of the host
     *@return		the index of the host
     */
    public int getIndex() 
    {
        return index;
    }

    /**
     *update status: we need not to update status for host
     */
    public void updateStatus() 
    {
    }
    
    /**
     *get the host ui
     *@return		the host ui
     */
    public TSHostUI getUI() 
    {
        return hostUI;
    }
    
    /**
     *get the host name text
     *@return		the host name text
     */
    public TSText getNameText() 
    {
        return nameText;
    }
    
    /**
     *get the host info object
     *@return 		the host info object
     */
    public BaseInfo getInfo() 
    {
        return info;
    }
	
    /**
     *update the host size
     */
    public void updateSize() 
    {
        ((TSDNode) hostNode).setSize(TSHostUI.getImageIconWidth(),TSHostUI.getImageIconHeight());
    }
    
    /**
     *get the node for the host
     *@return 		the node for the host
     */
    public com.tomsawyer.editor.TSENode getNode() 
    {
        return hostNode;
    }
	
    /**
     *get the device type
     *@return		device type for the host
     */
    public int getType() 
    {
        // 0 marks a host; TSMedia returns 3.
        return 0;
    }

    /**
     *get the host name for display
     *@return 		the host name for display
     */
    public String getDisplayName() 
    {
        return name;
    }

    /**
     *set node selected or not
     */
    public void setSelected(boolean set) 
    {
        // The window's default state must be a TSTopologySelectState. It is told this host is the
        // focused node on every selection change, on or off.
        getNode().setSelected(set);
        setEdgeColor(set);
        ((TSTopologySelectState)getTopology().getGraphWindow().getDefaultState()).setNodeFocused(this);
    }
        
    /**
     *set the edge color for the host
     *@param		select		is this host selcted or not?
     */
    public void setEdgeColor(boolean select) 
    {
        //get all out edges of the host node
        TSList outEdges = ((TSNode) getNode()).outEdges();
        TSEEdge edge = null;
        TSEColor color;
			
        if (select) 
        {
            color = topology.getHSelectedColor();
        }
        else 
        {
            color = topology.getUnselectedColor();
        }
	
        // Only visible edges are recolored. The edge returned by moveToTop is the one colored, not
        // the one read from the list.
        for (int i = outEdges.size() - 1; i >= 0; i--) 
        {
            //move the edge to the top first
            edge = (TSEEdge) outEdges.get(i);
            if (edge.isVisible()) 
            {
                edge = topology.moveToTop(edge);
                ((TSEDefaultEdgeUI) edge.getUI()).setLineColor(color);
            }
        }
    }
    
    /**
     *set the host node focused
     */
    public void setFocus(boolean set) 
    {
        //set the host ui focus
        ((TSHostUI)getNode().getUI()).setFocus(set);
    }
    
    /**
     *no event is fired for a host
     */
    public void fireBaseInfoEvent()
    {		
    }
    
    /**
     *get the topology
     */
    public Topology getTopology()
    {
        return topology;
    }
}
