/*
 * Builds and shows a device topology graph inside a Swing panel, with a title bar above it.
 * setObjects takes a GlobalInfo, makes a fresh TSEGraph, turns its hosts, robots and drives into
 * wrapper nodes stored in three maps keyed by the info objects, and then has hosts and robots
 * build their edges. layoutGraph places the hosts in one column and the devices in a column to
 * their right, then routes edges through each host. Selection runs both ways: baseInfoSelected
 * selects and scrolls to the node for an outside BaseInfo, and getSelectedObjects maps selected
 * nodes back to infos through their tags. The graph field stays null until setObjects runs, so
 * graph-based calls depend on it.
 */
package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSEColor;
import com.tomsawyer.editor.TSEEdge;
import com.tomsawyer.editor.TSEGraph;
import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.TSENode;
import com.tomsawyer.editor.export.TSEPrint;
import com.tomsawyer.editor.export.TSEPrintPreviewWindow;
import com.tomsawyer.editor.export.TSEPrintSetup;
import com.tomsawyer.editor.export.TSEPrintSetupDialog;
import com.tomsawyer.editor.overview.TSEOverviewWindow;
import com.tomsawyer.editor.ui.TSEDefaultEdgeUI;
import com.tomsawyer.graph.TSConnector;
import com.tomsawyer.graph.TSDEdge;
import com.tomsawyer.graph.TSDNode;
import com.tomsawyer.graph.TSGNode;
import com.tomsawyer.graph.TSGraph;
import com.tomsawyer.graph.TSGraphObject;
import com.tomsawyer.graph.TSNode;
import com.tomsawyer.graph.TSPEdge;
import com.tomsawyer.graph.TSPNode;
import com.tomsawyer.util.TSConstPoint;
import com.tomsawyer.util.TSIterator;
import com.tomsawyer.util.TSList;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.BaseInfoSelectionEvent;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.devicemgmt.DeviceMgmt;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.GlobalDeviceInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.RobotInfo;

public class Topology
    implements DataDisplayer, 
               BaseInfoSelectionListener, 
               TopologyConstants,
               CommonUIConstants,
               LocalizedConstants,
               vrts.nbu.admin.devicemgmt.LocalizedConstants 
{
    /**
     * layoutNodes recomputes this from the host count, so 400 only holds until the first layout.
     */
    public int ROBOT_X = 400;
    Color b_color = DEFAULT_BACKGROUND_COLOR;

    /**
     * resetEdgeUI paints every host out-edge with this object, and setConnectionColor changes its
     * color in place rather than replacing the object.
     */
    TSEColor c_color = new TSEColor(DEFAULT_CONNECTION_COLOR);
    /**
     * Selection colors per device kind (hosts, robots, drives), changed in place by the setters
     * and handed out by the matching getters.
     */
    TSEColor h_s_color = new TSEColor(DEFAULT_SELECTED_COLOR);
    TSEColor r_s_color = new TSEColor(DEFAULT_SELECTED_COLOR);
    TSEColor d_s_color = new TSEColor(DEFAULT_SELECTED_COLOR);

    JPanel          displayPanel = null;
    JLabel          titleBar = null;
    DeviceMgmt      deviceMgmt = null;
    /**
     * Null until setObjects, which replaces it with a new graph each time; getGraph, selectAll and
     * getSelectedObjects rely on it.
     */
    TSEGraph        graph = null;
    TSEGraphWindow  graphWindow = null;
    TSTopologySelectState selectState = null;
    
    JFrame          overviewFrame = null;
    TSEOverviewWindow overviewWindow = null;
    
    GlobalInfo globalInfo = null;

    /**
     * Each map is keyed by an info object (RobotInfo, HostInfo, DriveInfo) and holds its wrapper
     * node; addObject skips keys already in any map, so a key is in at most one of them.
     */
    HashMap robots = new HashMap();
    HashMap hosts = new HashMap();
    HashMap drives = new HashMap();

    /**
     * Both lists are cleared and refilled on every layoutNodes call, in the order the nodes were
     * placed.
     */
    LinkedList hostList = new LinkedList();
    LinkedList deviceList = new LinkedList();
    
    String displayerName = null;
    private BaseInfoSelectionListener baseInfoListener_ = null;
    FindDialog  findDialog = null;

   
    /**
     * setObjects replaces this with a title formatted with the master server name.
     */
    String title = LocalizedConstants.TP_TITLE;
    Font           titleFont = null;
    boolean 	allowRemoteHosts_ = false;
    TSEPrintSetup  printSetup = null;

    /**
     * deviceMgmt stays null here, so getDeviceMgmt returns null.
     */
    public Topology( ) { this( null); }
    /** Constructor for the Topology object */
    public Topology(DeviceMgmt deviceMgmt) {
        this.deviceMgmt = deviceMgmt;
        // Overriding isFocusTraversable lets the window take keyboard focus, which the key and
        // focus listeners added below need.
        graphWindow = new TSEGraphWindow() {
                        public boolean isFocusTraversable() {
                                return true;
                        }
                };
				
        graphWindow.setGrid(null); // no grid
		displayPanel = new JPanel();
		displayPanel.setLayout( new BorderLayout());
		displayPanel.add( createTitleBar() , BorderLayout.NORTH);
		displayPanel.add( graphWindow, BorderLayout.CENTER);
        // The select state gets this Topology and is both the window's default state and its key
        // and focus listener.
        selectState = new TSTopologySelectState(this);
        
        graphWindow.setDefaultState(selectState);
		graphWindow.addKeyListener(selectState);
		graphWindow.addFocusListener(selectState);
    }

	/**
	 * Also stores the label in titleBar, which getTitleFont, setTitle and setTitleBarFocus use
	 * later. The compound border keeps the label's own border outside and adds the padding inside
	 * it.
	 */
	private JLabel createTitleBar() {
		titleBar = new JLabel();
		titleBar.setOpaque( true);
		titleBar.setText( title);
		Font	font = Util.deriveFont(titleBar.getFont(), Font.BOLD);
		// If deriveFont gives null, the label keeps its default font.
		if ( font != null)
			titleBar.setFont( font);
		Border insideBorder = new EmptyBorder( 1,5,1,5); // padding around label
		Border border = titleBar.getBorder();
		titleBar.setBorder( new CompoundBorder(border, insideBorder)  );
		titleBar.setForeground( WIDGET_TITLE_FOREGROUND);
		titleBar.setBackground(WIDGET_TITLE_BACKGROUND);
		return titleBar;
	}

    /**
     * Lays out the graph: 1 lays out the nodes only, 2 the edges only,
     * any other value lays out both and fits the graph into the window.
     *
     * @param layoutType kind of layout to perform
     */
    public void layoutGraph(int layoutType) {
        switch (layoutType) {
        case LAYOUT_NODES:
            layoutNodes();
            break;
        case LAYOUT_EDGES:
            layoutEdges();
            break;
        // Any other value, such as LAYOUT_ALL used after collapsing or expanding robots, does both
        // steps and fits the graph into the window.
        default:
            layoutNodes();
            layoutEdges();
            fitInWindow();
        }
    }

    /**
     * Hosts are stacked with decreasing y, starting at y = 0 in the HOST_X column, each name label
     * centered just past its icon. Example: a host at y = 0 with a 40-high icon and a 10-high
     * label gets its label at 0 - 20 - 5 = -25.
     */
    void layoutNodes(){
        Iterator i = hosts.values().iterator();
        TSEEdge edge = null;
        int y = 0;
        int x = 0;
        int hostIndex = 0;
		
        hostList.clear();
        deviceList.clear();
		
        while(i.hasNext()){
            TSHost h = (TSHost)i.next();
            hostList.add(hostIndex, h);
            ((TSDNode)h.getNode()).setCenter(HOST_X, y);
            ((TSDNode)h.getNameText().getNode()).setCenter(HOST_X, 
                                                           y - ((TSDNode)h.getNode()).getHeight()/2.0 
                                                           - ((TSDNode)h.getNameText().getNode()).getHeight()/2.0);
            // Each host uses one icon height plus HOST_INTERVAL_Y of vertical space.
            y -= (HOST_INTERVAL_Y + TSHostUI.getImageIconHeight());
            ++ hostIndex;
        }
		
        // devices are placed in a column to the right of the hosts, leaving room for the connections
        ROBOT_X = SHARE_X + (hostIndex + 2)*S_INTERVAL_X + L_INTERVAL_X;
		
        Iterator j = null;
        // The device column starts at y = 30, whatever the host count.
        y = 30;
        x = ROBOT_X;
        int robotIndex = 0;
        j = robots.values().iterator();
        while(j.hasNext()){
            TSRobot r = (TSRobot)j.next();
            ((TSDNode)r.getNode()).setCenter(x, y);
        	
            // An expanded robot reserves room for all its drives plus the robot and media icons, a
            // collapsed one only for its robot icon; its label goes just below that space.
            // Example: collapsed, icon 50, label 12, interval 20: robot at 30, label at -20, next
            // robot at -52.
            if(r.isExpanded()){
                y = y - (r.getNumDrive()*TSDriveUI.getImageIconHeight())
                    - TSRobotUI.getImageIconHeight() 
                    - TSMediaUI.getImageIconHeight();
            }else{
                y = y - TSRobotUI.getImageIconHeight();
            }
            ((TSDNode)r.getNameText().getNode()).setCenter(x, y);
            y = y - (int)(((TSDNode)r.getNameText().getNode()).getHeight())
                    - ROBOT_INTERVAL_Y;

			
			// Expanded robots add the drives returned by centerDrives, collapsed ones add
			// themselves.
			if(r.isExpanded()){
                deviceList.addAll(r.centerDrives());
			}else{
                deviceList.add(r);
			}
            ++ robotIndex;
        }	
		
        Iterator k = null;
        k = drives.values().iterator();
        while(k.hasNext()){
            TSDrive d = (TSDrive)k.next();
            // Only stand-alone drives are placed here, continuing the same column below the
            // robots; robotic drives are left to their robot.
            if(!d.isRobotic()) {
                deviceList.add(d);
                ((TSDNode)d.getNode()).setCenter(x, y);
                y = y - TSDriveUI.getImageIconHeight();
                ((TSDNode)d.getNameText().getNode()).setCenter(x, y);
                y = y - S_DRIVE_INTERVAL_Y;			
            }
        }
		
        this.repaint();
    }
	
	/**
	 * Runs each host's createEdges first, then each robot's updateDrives, once the maps are
	 * filled.
	 */
	private void createEdges(){
		TSHost h;
		TSRobot r;
		Iterator j = null;
		
		j = hosts.values().iterator();
		while(j.hasNext()){
            h = (TSHost)j.next();
            h.createEdges();
		}
		
		j = robots.values().iterator();
		while(j.hasNext()){
            r = (TSRobot)j.next();
            r.updateDrives();
		}	
	}
	
    /**
     * Edge routing is left to each host in turn.
     */
    void layoutEdges() {
        Iterator i = hosts.values().iterator();
        TSHost host;

        for(i = hosts.values().iterator(); i.hasNext();){
            host = (TSHost)i.next();
            host.layoutEdges();
        }
    }
    
    public void fitInWindow() {
        graphWindow.fitInWindow(true);
    }
    
    public void scrollby(int x, int y) {
        getGraphWindow().scrollBy(x, y, false);
        repaint();
    }
    
   
    public void centerPointInWindow(TSConstPoint pt) {
        getGraphWindow().centerPointInWindow(pt, false);
    }
    public void selectAll(boolean select) {
    	graph.selectAll(select);
    }
    /**
     * The window is built once and reused. windowClosing disposes it, which fires windowClosed and
     * clears the field, so the next call builds a new one.
     */
    public void createOverviewWindow( ) {
    	if ( overviewWindow == null) {
    		overviewWindow = new TSEOverviewWindow( getOwnerFrame(), DG_OVERVIEW, getGraphWindow()) ;
    		overviewWindow.setBounds( 200, 100, 400, 300);
    		
    		overviewWindow.addWindowListener(
    			new WindowAdapter() {
    				public void windowClosed( WindowEvent ev) {
    					overviewWindow = null;
    				}
    				public void windowClosing(WindowEvent ev) {
    					overviewWindow.dispose();
    				}
    			}
    		);
    	}
    	overviewWindow.setVisible( true);
    }
    /**
     * Only hides the window; the instance is kept for the next createOverviewWindow call.
     */
    public void hideOverviewWindow( ) {
    	if ( overviewWindow != null) {
    		overviewWindow.setVisible( false);
    	}
    }
     /**
      * Asks AWT for a print job through a throwaway frame; a null job (canceled or not available)
      * is logged. The frame is disposed on both paths.
      */
     public void printGraph() {
		JFrame printFrame = new JFrame();
		PrintJob pj = Toolkit.getDefaultToolkit().getPrintJob(
			printFrame, "print1", 
			null);
		if (pj==null) {
				System.out.println(
					"Topology.printGraph():print job is not available");
				printFrame.dispose();
				return;
		}
		pj.end();
		printFrame.dispose();
		return;
	}
	/**
	 * printSetup is made lazily from the graph window and shared by setup, preview and printing,
	 * so settings chosen here carry over.
	 */
	public void onPrintSetup( ) {
    	// printSetup dialog
		if (printSetup == null) {
			printSetup = new TSEPrintSetup( getGraphWindow());
		}
		TSEPrintSetupDialog psDialog;
		psDialog = new TSEPrintSetupDialog( getOwnerFrame(), DG_PRINT_SETUP, printSetup);
	}
	
	public void onPrintPreview( ) {
		if (printSetup == null) {
			printSetup = new TSEPrintSetup( getGraphWindow());
		}
		int scale_percent = 32;
		int[] margins = { 150, 110, 85, 55, 35, 10};
		
		TSEPrintPreviewWindow ppw;
		ppw = new TSEPrintPreviewWindow( getOwnerFrame(), 
										 DG_PRINT_PREVIEW, 
										 printSetup, scale_percent, 
										 margins);
	}
    
	public void onPrintGraph( ) {
		if (printSetup == null) {
			printSetup = new TSEPrintSetup( getGraphWindow());
		}
		// print.execute runs on a new thread, so the calling thread does not wait for printing to
		// finish.
		final TSEPrint	 print = new TSEPrint( getOwnerFrame(), printSetup);
		Runnable	printRunnable = new Runnable() {
			public void run() {
				print.execute();
			}
		};
		new Thread( printRunnable ).start();
	
  	}
	public void setBackground( Color color) {
		graphWindow.setBackground(color);
    }
    
    public void setConnectionColor(Color cl){
        c_color.setColor(cl);
    }
    
    public void setRSelectedColor(Color cl){
        r_s_color.setColor(cl);
    }
    
    public void setHSelectedColor(Color cl){
        h_s_color.setColor(cl);
    }
    
    public void setDSelectedColor(Color cl){
        d_s_color.setColor(cl);
    }
    
    public TSEColor getRSelectedColor(){
        return r_s_color;
    }
    
    public TSEColor getHSelectedColor(){
        return h_s_color;
    }
    
    public TSEColor getDSelectedColor(){
        return d_s_color;
    }
    
    public TSEColor getUnselectedColor(){
        return c_color;
    }
    /**
     * Scans the Swing UI defaults for the "ToolTip.font" entry and falls back to a plain 12-point
     * Dialog font when it is missing or null.
     */
    static Font getDefaultTooltipFont() {
	Font	f = null;
	UIDefaults defaults = UIManager.getDefaults();                      
        Enumeration e = defaults.keys();
	// Hmmm, enumerating all keys, not sure if needed in this case
        while (e.hasMoreElements()) {
            Object key = e.nextElement();
            Object value = defaults.get(key);

            if (key.equals("ToolTip.font")) {
                f = (Font)value;
		break;
            }
        }
	if (f == null) {
		f = new Font("Dialog", Font.PLAIN, 12);
	}
	return f;
    }
	public void centerGraph() {
        graphWindow.centerGraph(true);
    }
    
    public TSEGraphWindow getGraphWindow(){
        return graphWindow;
    }
    
    public TSTopologySelectState getSelectState(){
        return selectState;
    }
    public BaseMgmtInterface getDeviceMgmt() {
        return (BaseMgmtInterface) deviceMgmt;
    }	
	public TSEGraph getGraph(){
		return graph;
	}
    /**
     * Returns the frame holding displayPanel; used as the owner of the overview, print and preview
     * windows.
     */
    public Frame getOwnerFrame() {
    	return Util.getFrame( displayPanel);
    }
    /**
     * Draws the graph again before asking Swing to repaint the window.
     */
    public void repaint() {
		graphWindow.drawGraph();
		graphWindow.repaint();
    }
    /**
     * Zooms in steps of 0.2; zoomOut uses -0.2.
     */
    public void zoomIn() {
		graphWindow.zoom( 0.2, true);
    }
    public void zoomOut() {
		graphWindow.zoom( -0.2, true);
    }
    
    /**
     * Robot heights change on collapse, so a full layout follows to re-place every node.
     */
    public void collapseAllRobots() {
        Iterator i = robots.values().iterator();
        TSRobot r;
        
        for(i = robots.values().iterator(); i.hasNext();){
            r = (TSRobot)i.next();
            r.collapse();
        }
        
        layoutGraph(LAYOUT_ALL);
    }
    
    public void expandAllRobots() {
        Iterator i = robots.values().iterator();
        TSRobot r;
        
        for(i = robots.values().iterator(); i.hasNext();){
            r = (TSRobot)i.next();
            r.expand();
        }

        layoutGraph(LAYOUT_ALL);
        
    }
    

    /**
     * Looks in robots, then hosts, then drives; keys in none of the maps are ignored. A drive is
     * only selected when its node is visible.
     */
    public void selectDevice(Object obj, boolean select){
        if(robots.containsKey(obj)){
            ((TSDevice)robots.get(obj)).setSelected(select);
        }else if(hosts.containsKey(obj)){
            ((TSDevice)hosts.get(obj)).setSelected(select);
        }else if(drives.containsKey(obj)){
            TSGraphObject o = (TSGraphObject)((TSDrive)drives.get(obj)).getNode();
            if(o.isVisible()){
                ((TSDevice)drives.get(obj)).setSelected(select);
            }
        }
    }
    
    /**
     * Clears the selection and edge colors first, so in the end only robots are selected;
     * selectHosts and selectDrives work the same way.
     */
    public void selectRobots() {
        Iterator i = robots.keySet().iterator();
        this.selectAll(false);
        resetEdgeUI();
        while(i.hasNext()){
            this.selectDevice(i.next(), true);
        }
    }
    
    public void selectHosts() {
        Iterator i = hosts.keySet().iterator();
        this.selectAll(false);
        resetEdgeUI();
        while(i.hasNext()){
            this.selectDevice(i.next(), true);
        }
    }
    
    public void selectDrives() {
        Iterator i = drives.keySet().iterator();
        this.selectAll(false);
        resetEdgeUI();
        while(i.hasNext()){
            this.selectDevice(i.next(), true);
        }
    }

    /**
     * Cached after the first call; needs titleBar, which the constructor creates.
     */
    private Font getTitleFont() {
	if (titleFont == null) {
		titleFont = titleBar.getFont(); // default font
		if (titleFont != null) {
			titleFont = Util.deriveFont(titleFont, Font.BOLD);
		}
	}
	return titleFont;
    }
    /**
     * Gets the title attribute of the Topology object
     *
     * @return The title value
     */
    public String getTitle() {
	// Needs globalInfo, which only setObjects sets; it also overwrites the title field.
	String serverName = getGlobalInfo().getMasterServerName();
	    title = Util.format( LocalizedConstants.TP_TITLE_DESCRIPTION, serverName);
	    return title;
	}
    public void setTitle(String t) {
	this.title = t;
	getTitleBar().setText(t);

    }
    public void setTitleBarFocus(boolean focus) {
	titleBar.setBackground(focus ? WIDGET_TITLE_HIGHLIGHT : WIDGET_TITLE_BACKGROUND);
	
    }

    public JLabel getTitleBar() {
	return titleBar;
    }

    public GlobalInfo getGlobalInfo() {
	return globalInfo;
    }


    /**
     * Removes the key from the first map that holds it; each loop runs only while its map is not
     * empty, and a key held by no map is ignored.
     */
    private void removeObject(Object obj){
        int i = 0;
        
	for( i = 0; i < robots.size(); i++) {
            if(robots.containsKey(obj)){
  		robots.remove(obj);
		return;
            }
        }
        
        for( i = 0; i < hosts.size(); i++){	    
            if(hosts.containsKey(obj)){
                hosts.remove(obj);
	       	return;
            }
        }
        
        for( i = 0; i < drives.size(); i++){
            if(drives.containsKey(obj)){
                drives.remove(obj);
	       	return;
            }
        }
        
    }

    /**
     * Replaces an edge with a new one between the same nodes and connectors, with no arrow and
     * bends at the centers of the old edge's first two path nodes, then disposes the old edge. The
     * input must have at least two path nodes.
     */
    public TSEEdge moveToTop(TSEEdge inE) {
        TSENode srcN = (TSENode)inE.getSourceNode();
        TSENode tarN = (TSENode)inE.getTargetNode();
        TSConnector srcC = ((TSDEdge)inE).getSourceConnector();
        TSConnector tarC = ((TSDEdge)inE).getTargetConnector();
        
        TSList nodes = ((TSDEdge)inE).pathNodes();
        
        TSGNode n1 = (TSPNode)nodes.get(0);
        TSGNode n2 = (TSPNode)nodes.get(1);
        
        
        TSEEdge outE = (TSEEdge)((TSGraph)getGraph()).addEdge(srcN,tarN);
        ((TSEDefaultEdgeUI)outE.getUI()).setArrowType(0); // no arrow
        ((TSDEdge)outE).setSourceConnector(srcC);
        ((TSDEdge)outE).setTargetConnector(tarC);
        
        ((TSDEdge)outE).addPathNode(((TSPEdge)((TSDEdge)outE).pathEdges().getFirst()), n1.getCenter());
        ((TSDEdge)outE).addPathNode(((TSPEdge)((TSDEdge)outE).pathEdges().get(1)), n2.getCenter());
        inE.dispose();
        return outE;
    }
    
    /**
     * Only edges leaving host nodes are recolored, back to the connection color.
     */
    public void resetEdgeUI(){
        Iterator i = hosts.values().iterator();

        for(i = hosts.values().iterator(); i.hasNext();){
            TSIterator j = ((TSNode)((TSHost)i.next()).getNode()).outEdges().iterator();
            while(j.hasNext()){
                ((TSEDefaultEdgeUI)((TSEEdge)j.next()).getUI()).setLineColor(c_color);
            }
        }
        repaint();
    }
	/**
	 * The first call constructs the dialog; later calls show the existing one again.
	 */
	public void showFindDialog() {	
		if (findDialog == null)
		   findDialog = new FindDialog( this);
		else 
			findDialog.setVisible( true);
    }
    /**
     * Does a linear search by display name (hosts, robots) or device name (drives) and returns the
     * first match or null. objType must be HOST, ROBOT or DRIVE, because getDeviceMap returns null
     * for anything else and keySet would then fail.
     */
    TSDevice getDeviceForName( int objType, String nodeName) {
    	TSDevice node = null;
    	HashMap	deviceMap = getDeviceMap( objType);
    	Iterator	iter = deviceMap.keySet().iterator();
     	switch ( objType) {
    		case HOST: // hosts
    		{
    			while ( iter.hasNext() ) {
    				HostInfo hi = (HostInfo)iter.next(); 
					
    				if (hi.getDisplayName().equals( nodeName)) {
    						node =  (TSDevice)deviceMap.get( hi);
    						break;
    				}
    			}
    			break;
    		}
    		case ROBOT: // robots
    		{
    			while ( iter.hasNext() ) {
    				RobotInfo ri = (RobotInfo)iter.next(); 
    				if (ri.getDisplayName().equals( nodeName)) {
    						node =  (TSDevice)deviceMap.get( ri);
    						break;
    				}
    			}
    			break;
    		}
    		case DRIVE: // drives
    		{
    			while ( iter.hasNext() ) {
    				GlobalDeviceInfo gdi = (GlobalDeviceInfo)iter.next(); 
    				if (gdi.getDeviceName().equals( nodeName)) {
    						node =  (TSDevice)deviceMap.get( gdi);
    						break;
    				}
    			}
    			break;
    		}
    	}
    	return node;
    }
    public HashMap getDeviceMap( int objectType) {
    	switch ( objectType) {
    		case HOST:
    			return 		hosts;		
    		case ROBOT:
    			return 		robots;		
    		case DRIVE:
    			return 		drives;		
    		default:	
    			return null;
    	}
    }
    public JPanel getDisplayPanel() {
    	return displayPanel;
    }
    /**
     * Returns the first of getSelectedObjects, or null when nothing is selected.
     */
    public Object getSelectedObject() {
    	Object[] objs = getSelectedObjects();
    	if ( objs.length > 0)
    			return objs[0];
    	else 
    		return null;
    }
    /**
     * Each selected node's tag must be a TSDevice; infos come back in the order of selectedNodes.
     */
    public Object[] getSelectedObjects() {
    	BaseInfo[] infos;
    	TSDevice d;
    	TSList nodes; 

		nodes = getGraph().selectedNodes();
		infos = new BaseInfo[nodes.size()];
	    for( int i = 0; i < nodes.size(); i++) { 
    		d = (TSDevice)((TSENode) nodes.get( i)).getTag();
     		infos[i] = d.getInfo();
    	}
    	return infos;
    }
    public boolean isObjectSelected() {
     	return getGraph().isSelected();
    }
    /**
     * Each call starts over: new graph, host numbering back to 1, all three maps cleared. Only
     * GlobalInfo elements are used, hosts before robots and drives. With several, their objects
     * are merged and the last one becomes globalInfo.
     */
    public void setObjects(Object[] newObjects) {
    	graph = new TSEGraph();	
    	
    	graphWindow.setGraph(graph, true);
    	selectState.setGraph(graph);
    	TSHost.HOST_INDEX = 1;
    	robots.clear();
        hosts.clear();
        drives.clear();
		
        for(int i = 0; i < newObjects.length; i++){
            if(newObjects[i] instanceof GlobalInfo){
                globalInfo = (GlobalInfo) newObjects[i];
                addObjects((Object [])((GlobalInfo)newObjects[i]).getHostInfo());
                addObjects((Object [])((GlobalInfo)newObjects[i]).getCondensedRobotInfo());
            	addObjects((Object []) ((GlobalInfo)newObjects[i]).getCondensedAllDriveInfo());
            }
        }
		
        // Edges are built only after all three maps are filled; the title then shows the master
        // server name.
        createEdges();
        setTitle( getTitle());
	}
	
     public void addObjects(Object[] newObjects) {
    	for (int i = 0; i < newObjects.length; i++) {
			addObject( newObjects[i]);
    	}
    }
    /**
     * Objects already held in any map are ignored, as are objects of other types.
     */
    public void addObject(Object obj) {

		if( robots.containsKey(obj) == true || hosts.containsKey(obj) == true || drives.containsKey(obj) == true){
			return;
		}
		
		if( ( obj instanceof RobotInfo) ) {
			TSRobot r;
			r = new TSRobot(this,(RobotInfo) obj);
			robots.put(obj,r);
		} else if((obj instanceof HostInfo)) {
			TSHost h;
			h = new TSHost(this, (HostInfo) obj);
			hosts.put( obj,h);
		} else if( ( obj instanceof DriveInfo) ) {
			TSDrive d;
			d = new TSDrive(this,(DriveInfo) obj);
			drives.put(obj,d);
		}
	}
	
    /**
     * removePopup ignores its argument and just disarms the popup kept in selectState.
     */
    public void addPopup(CommonPopupMenu popup) {
    	selectState.popupMenu = popup;
    }
    public void removePopup(CommonPopupMenu popup) {
    	selectState.disarmPopup();
    }
	public void setDataDisplayerName( String name) { 
    	displayerName = name;
    }
	public String getDataDisplayerName() { 
    	return displayerName;
    }
    public void removeObjects(Object[] objects) {
        for (int i = 0; i < objects.length; i++) {
            removeObject( objects[i]);
        }
    }
    /**
     * resetEdgeUI runs first; any exception from deselectAll, such as a null graph before
     * setObjects, is swallowed.
     */
    public void clearSelection() {
    	resetEdgeUI();
    	try {
    		getGraph().deselectAll();
    	} catch ( Exception ex) { 
    	
    	}
    }
	/************************************************
	 * BaseInfoSelectionListener Interface Methods
	 ***********************************************/
    public void baseInfoSelected(BaseInfoSelectionEvent bEvent) {
	
	// Returns early before any graph exists. Otherwise it clears selection and edge colors, then
	// selects the matching node, scrolls it into view and records the selected type: 0 for a host,
	// 1 for a robot, 2 for a drive.
	BaseInfo objec = bEvent.getBaseInfo();
	if ( getGraph() == null) { 
		return ;
	}
	getGraph().deselectAll();
	resetEdgeUI();
	if (hosts.containsKey(objec) == true){
	    ((TSDevice)hosts.get(objec)).setSelected(true);
	    getSelectState().showNodeInWindow((TSDevice)hosts.get(objec));
	    
	    ((TSTopologySelectState)getGraphWindow().getDefaultState()).setSelectedType(0);
	}
	
	if (robots.containsKey(objec) == true){
	    ((TSDevice)robots.get(objec)).setSelected(true);
	    getSelectState().showNodeInWindow((TSDevice)robots.get(objec));
	    
	    ((TSTopologySelectState)getGraphWindow().getDefaultState()).setSelectedType(1);
	}
	
	if (drives.containsKey(objec) == true){
	    ((TSDevice)drives.get(objec)).setSelected(true);
	    getSelectState().showNodeInWindow((TSDevice)drives.get(objec));
	    ((TSTopologySelectState)getGraphWindow().getDefaultState()).setSelectedType(2);
	}
	repaint();
    }


    //////
    ////// Data Displayer 
    //////
    public void setBaseInfoListener(BaseInfoSelectionListener listener) {
	baseInfoListener_ = listener;
    }
    public BaseInfoSelectionListener getBaseInfoListener() {
	return baseInfoListener_;
    }
    public void setAllowRemoteHosts(boolean allowRemoteHosts) {
	allowRemoteHosts_ = allowRemoteHosts;
    }  
    public boolean getAllowRemoteHosts() {
	return allowRemoteHosts_;
    }
    /**
     * Returns null, so this displayer offers no transfer data.
     */
    public java.awt.datatransfer.Transferable getTransferable(){
	return null;
    }
}
