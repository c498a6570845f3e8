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
import com.tomsawyer.graph.TSGraph;
import com.tomsawyer.graph.TSNode;
import com.tomsawyer.graph.TSPEdge;
import com.tomsawyer.graph.TSPNode;
import com.tomsawyer.util.TSConstPoint;
import com.tomsawyer.util.TSIterator;
import com.tomsawyer.util.TSList;

import java.util.HashSet;

import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.RobotInfo;

/**
 * One graph node per robot's volume database; edges run into it from the hosts that use it.
 */
public class TSMedia implements TSDevice, TopologyConstants, LocalizedConstants
{
    //the variables that are needed to create the media ui
    Topology topology = null;
    TSEGraphWindow graphWindow = null;
    TSEGraph graph = null;
    
    //the media node
    TSENode mediaNode = null;
	
    //the info for the media (the robot info)
    RobotInfo robotInfo = null;
	
    //rest of the variables for the ui
    TSMediaUI mediaUI = null;
    TSConnector con = null;
    String hostName = null;
    String robotName = null;
    
    //whether the edges are created
    boolean hasEdge = false;
	
    //the set of vHosts
    HashSet vHostSet = new HashSet(); 
	
    /**
     *The constructor for creating a media node
     *@param		top		The topology controller for construction
     *@param		info			the robot info for the media
     */
    public TSMedia(Topology top, RobotInfo info)
    {
         this.topology = top;
         this.robotInfo = info;

         this.robotInfo.getRobotInfoList();
    
         // May be null; createEdges then falls back to the robot's own host.
         this.hostName = ((GlobalDeviceInfo)robotInfo).getVolumeDatabaseHost();
         robotName = robotInfo.getDisplayName();

         this.graphWindow = top.getGraphWindow();
         this.graph = top.getGraph();

         //create the node for the media
         mediaNode = (TSENode)graph.addNode();
         mediaNode.setTag(this);
         
         //create the ui
         mediaUI = new TSMediaUI(hostName, robotName);
         mediaNode.setUI(mediaUI);
	
         //update the size
         updateSize();
	
         //create the connector
         createConnector();
    }
	
    /**
     *create the connector for the media
     */
    void createConnector()
    {
         //add the connectors
         con = ((TSDNode)mediaNode).addConnector();
         // A single connector on the side opposite the host connectors; every in-edge ends here.
         con.setMagnifiedXOffset(-.5);
    }
	
    /**
     *create the edges for this media
     */
    public void createEdges()
    {
         //is this media already initialized
         if(hasEdge == false)
         {
              //get the associated host infos, the volume database host and the host to which the robot belongs
              TSEEdge edge = null;
              // Edges are built once. TSHost.createEdges calls this for every host listing the
              // robot, and hasEdge turns the later calls into no-ops. The flag is set even when no
              // host was found.
              HostInfo hostInfo = null;
              HostInfo vHostInfo = null;
              String vHostName = null;
              TSHost vHost = null;
    
              //create the edge search the robot info set for the corresponding edges
              RobotInfo[] robots = robotInfo.getRobotInfoList();
    
              //use the (if not null) volume database host's robots-hosts as the display hosts
               if(hostName != null)
               {
                    hostInfo = topology.globalInfo.getHostInfo(hostName);
               }
               else //otherwise use robot's host
               {
                    hostInfo = topology.globalInfo.getHostInfo(robotInfo.getRobotHost());
               }
    
               //associate the media with the host to which the robot attached / volume database host
               vHost = (TSHost)(topology.hosts.get(hostInfo));
               // The first edge goes to the volume database host, or to the robot's own host when
               // no volume database host is known. vHostSet is still empty here, so the loop below
               // skips this host instead of adding a second edge.
               if(vHost != null)
               {
                    // addEdgeToGraph puts the vertical run at x = 180 + 10 * index, e.g. 190 for
                    // host 1, without SHARE_UNSHARE_OFFSET. TSHost.layoutEdges later moves it to
                    // that host's column, 210 for host 1, because the edge leaves from the
                    // unshared connector.
                    addEdgeToGraph(vHost);
               }
               
               //create the edge search the robot info set for the corresponding edges
               for(int i = 0; i < robots.length; i++)
               {
                   //use the volume database host as the display host
                    vHostName = ((GlobalDeviceInfo)robots[i]).getVolumeDatabaseHost();
                    vHostInfo = topology.globalInfo.getHostInfo(vHostName);
                    vHost = (TSHost)(topology.hosts.get(vHostInfo));
                    
                   if(vHost != null)
                    {
                         if(vHostSet.contains(vHost) == false)
                         {
                              addEdgeToGraph(vHost);
                        }
                   }//if not null
              }//end of for
    
              //update the flag
              hasEdge = true;
        }//end of if not initialized already
    }
	
    /**
     *add an edge from the corresponding vhost node to the media node
     */
    private void addEdgeToGraph(TSHost vHost)
    {
         //create the edge
         TSEEdge edge = (TSEEdge)(((TSGraph)topology.getGraph()).addEdge(vHost.getNode(), this.getNode()));
         ((TSEDefaultEdgeUI)edge.getUI()).setArrowType(0);
	
         //set the connectors for the edge
         ((TSDEdge)edge).setSourceConnector(vHost.connectors[vHost.UN_SHARED_CON]);
         ((TSDEdge)edge).setTargetConnector(con);
	
         //calculate the x,y location for the two nodes at the ends of the each edge
         ((TSDEdge)edge).addPathNode((TSPEdge)(((TSDEdge)edge).pathEdges().getFirst()), new TSConstPoint(SHARE_X + S_INTERVAL_X * (vHost.getIndex()), ((TSDEdge)edge).getSourceConnector().getCenterY()));
         ((TSDEdge)edge).addPathNode((TSPEdge)(((TSDEdge)edge).pathEdges().get(1)), new TSConstPoint(SHARE_X + S_INTERVAL_X * (vHost.getIndex()), ((TSDEdge)edge).getTargetConnector().getCenterY()));
	
         //add the corresponding vhost to the set
         vHostSet.add(vHost);
    }
	
    /**
     *layout the media edges
     */
    public void layoutEdges()
    {
         TSEEdge edge = null;
         TSIterator iter = ((TSNode)getNode()).inEdges().iterator();
    
         while(iter.hasNext())
         {
               // Only the lower bend is moved, to the node's center y; the x set by the host
               // layout is kept. Every in-edge must already have two path nodes.
               edge = (TSEEdge)iter.next();
               //set the Y coordinate, save the X from existing value
               ((TSPNode)((TSDEdge)edge).pathNodes().get(1)).setCenterY(((TSDNode)getNode()).getCenterY());
         }
    }
    
    /**
     *return the robot info for the media
     */
    public BaseInfo getInfo()
    {
         return robotInfo;
    }
	
    /**
     *get the name of this node for display
     */
    public String getDisplayName()
    {
         // Every media node shows the same constant name.
         return VOLUME_DATABASE;
    }
	
    /**
     *update the size of the media node
     */
    public void updateSize()
    {
         ((TSDNode)mediaNode).setSize(TSMediaUI.getImageIconWidth(), TSMediaUI.getImageIconHeight());
    }
	
    /**
     *get the node type
     */
    public int getType()
    {
         return MEDIA;
    }
	
    /**
     *return the TSNode for the media
     */
    public com.tomsawyer.editor.TSENode getNode()
    {
         return mediaNode;
    }
    
    /**
     *set the media node to be selected or not
     *@param    set   selected or not
     */
    public void setSelected(boolean set)
    {
         getNode().setSelected(set);
	    setEdgeColor(set);
		((TSTopologySelectState)getTopology().getGraphWindow().getDefaultState()).setNodeFocused(this);
    }
    
    /**
     *set the edge color of the media node
     *@param    set   selected or not
     */
    public void setEdgeColor(boolean set)
    {
         //get all in edges of the media node
         TSList inEdges = ((TSNode)getNode()).inEdges();
         TSEEdge edge = null;
         TSEColor color = new TSEColor();
    
         if(set) color = topology.getRSelectedColor();
         else color = topology.getUnselectedColor();
    
         // Unlike TSHost, hidden edges are recolored too, using the robot selection color. The
         // edge returned by moveToTop is the one colored.
         for(int i = inEdges.size() - 1; i >= 0; i--)
         {
               //move the edge to the top first
              edge = (TSEEdge)inEdges.get(i);
              edge = topology.moveToTop(edge);
              ((TSEDefaultEdgeUI)(edge.getUI())).setLineColor(color);
         }
    }
	
    /**
     *set the device node focused
     */
    public void setFocus(boolean set)
    {
         //set the media ui focus
         ((TSMediaUI)getNode().getUI()).setFocus(set);
    }
	
    /**
     *get the topology
     */
    public Topology getTopology()
    {
         return topology;
    }
}
