/*
 * Shows a panel holding a tree of master servers under one root node, with an "all servers" node
 * kept after the server nodes. Tree selection events flow into itemStateChanged, which enables the
 * popup menu items for the selected node and passes each newly selected node to a single
 * MOMTreeListener. Menu actions call back into that listener with currentNode. A server node's
 * enabled flag marks whether it is recognized. lastServer marks where addMasterServer inserts. The
 * menu items exist only after addTreeListener builds the popup, so that call must come before
 * reloadMasterServers or setNodeEnabled on the current node.
 */
package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTree;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.HostnameValidator;

public class MOMTree extends JPanel implements ItemListener, LocalizedConstants {
    private CommonTree tree  = null;
    /**
     * lastServer is the most recently added server node and is null when the root has no server
     * nodes; allServersNode is built once and reused across reloads.
     */
    private CommonTreeNode rootNode, lastServer, allServersNode;
    /**
     * The node last reported to the listener; each popup action acts on this node, not on the
     * tree's live selection.
     */
    private CommonTreeNode currentNode  = null;
 
    private Image MOMRootImage	= null;
    private Image MOMNodeConnected = null;
    private Image MOMNodeUnconnected  = null;
    private Image MOMNodeUnavailable  = null;
    private Image MOMAllMasterServers = null;

    private MOMTreeListener treeListener = null;
    /**
     * Raised for each server node built and adjusted by setNodeEnabled only on a real change of
     * the enabled flag.
     */
    private int activeNodeCount = 0;

    private CommonPopupMenu treePopup = null;
    private CommonMenuItem refreshMI;
    private CommonMenuItem ignoreMI;
    private CommonMenuItem recognizeMI;
    private CommonMenuItem appendMI;
    private int selectionCount = 0;

    public static final String ROOT  = "ROOT";
    public static final String ALL_SERVERS  = "ALL SERVERS";

    /**
     * State codes for setNodeState; a value other than these three leaves the node's image
     * unchanged.
     */
    public static final int UNCONNECTED = 0;
    public static final int CONNECTED = 1;
    public static final int UNAVAILABLE = -1;

    /**
     * True while reloadMasterServers rebuilds the children, so the selection events caused by
     * removals reach neither the menu logic nor the listener.
     */
    private boolean ignoreStateChange = false;

    public MOMTree(String rootName, String[] servers) {
        setBackground(Color.white);
        loadImages();

	try {
            tree = CommonTree.getInstance();
	    tree.setBackground(Color.white);
	    tree.addItemListener(this);

            tree.addTreeTitleBar(MOM.getTreeTitle());

	    /* Build Root Node */

	            rootNode = CommonTreeNode.getInstance();
		    rootNode.setText(MOM.getRootText(rootName));
		    rootNode.setUserObject(ROOT);
		    rootNode.setImage(MOMRootImage);
		    tree.add(rootNode);

		    // Starting at the root means the later selection of the root is not seen as a change,
		    // so it is never reported as a new node.
		    currentNode = rootNode;

		/* Build Server Nodes */

		    for (int i = 0; i < servers.length; i++) {

			CommonTreeNode node = CommonTreeNode.getInstance();
			node.setText(MOM.getNodeText(servers[i]));
			node.setUserObject(servers[i]);
		        node.setImage(MOMNodeUnconnected);
			node.setEnabled(true);
			// Servers are appended in array order, and the all-servers node is added after them so
			// it stays last.
			tree.add(rootNode, node);
			lastServer = node;
			activeNodeCount++;
		    }
		    allServersNode = CommonTreeNode.getInstance();
		    String allServersText =  MOM.getAllServersText();
		    allServersNode.setText( allServersText );
		    allServersNode.setUserObject(ALL_SERVERS);
		    allServersNode.setImage(MOMAllMasterServers);
		    allServersNode.setEnabled(true);
		    tree.add(rootNode, allServersNode);

        /* Display Tree */

	        tree.selectNode(rootNode);
		tree.expandNode(rootNode);

		setLayout(new BorderLayout(0, 0));
		add(tree, "Center");

        } catch (Exception e) {
            System.out.println("CONSTRUCTOR ERROR : " + e);
        }
    }

    public void setPreferredSize(Dimension size) {
        if (tree != null) {
            tree.setPreferredSize(size);
        }
    }
    public void addTreeListener(MOMTreeListener listener) {
        treeListener = listener;
        // Only one listener is kept, and each call builds a new popup and replaces all four
        // menu-item fields.
        treePopup = buildTreePopupMenu();
        treePopup.armMouse(tree);

    }
    
    //item listener override
    public void itemStateChanged(ItemEvent event) {
        if ((treeListener != null ) && !ignoreStateChange) {
            //only listen to events when not ignoring state change

            CommonTreeNode node = (CommonTreeNode)(event.getItem());
            if (event.getStateChange() == ItemEvent.SELECTED) {
		// make menu choices valid for current selection
		// Append is enabled only when the root is selected.
		appendMI.setEnabled(node == rootNode);
		// Recognize is offered only for disabled (ignored) server nodes, and ignore only for
		// enabled ones, so at most one of the two is on.
		recognizeMI.setEnabled((node != rootNode) &&
				(node != allServersNode)  &&
				(node.isEnabled() == false ));

                // ignore is enabled only for a server node that is
                // currently recognized
                ignoreMI.setEnabled((node != rootNode) &&
				(node != allServersNode)  &&
				(node.isEnabled() == true ));
		if(node != allServersNode){

                    refreshMI.setEnabled(node.isEnabled());
                }
                else{
                    // For the all-servers node, refresh is enabled when at least one server is
                    // recognized.
                    String[] recognizedServers =getRecognizedServers() ;
                    boolean  anyRecognized =  ((recognizedServers != null) && (recognizedServers.length > 0 )) ; 
                    refreshMI.setEnabled(anyRecognized);
                
                }
                // The flag is taken before notifying because treeNodeSelected may switch the
                // node's recognition, which the check below detects.
                boolean isEnabledOriginally = node.isEnabled();

		if (node != currentNode) {
                    // different item selected
                    // notify the tree listener
                    treeListener.treeNodeSelected(node);
                    
                    currentNode = node;

                    // The node changed state during the callback, so the three items are derived
                    // again from its new flag.
                    if (isEnabledOriginally != currentNode.isEnabled()) {
                        //here the node was turned on or off as a  result of  the
                        // treeNodeSelected call
                        recognizeMI.setEnabled(!node.isEnabled());

                        ignoreMI.setEnabled(node.isEnabled());
                        refreshMI.setEnabled(node.isEnabled());
                    }
		}
            }
    	  // This also runs for deselection events; when nothing is selected, every item is turned
    	  // off.
    	  if (tree.getSelectedNode() == null) {
                 // No selection;  Disable all menu items.
                appendMI.setEnabled(false);
                recognizeMI.setEnabled(false);
		ignoreMI.setEnabled(false);
		refreshMI.setEnabled(false);
	    }
        }
    }

    public void setAllServersEnabled(boolean enabled) {
        if (enabled != allServersNode.isEnabled()) {
            allServersNode.setEnabled(enabled);
	    
        }
    }
    public void setNodeEnabled(String servername, boolean enabled) {
        // Only the first node that findText returns is used, and an unmatched name does nothing.
        Enumeration keys = tree.findText(servername, false);
        if (keys.hasMoreElements()) {
            CommonTreeNode node = (CommonTreeNode)keys.nextElement();
            // The count changes only on a real transition, so repeated calls with the same value
            // do not count twice.
            if (enabled != node.isEnabled()) {
                if (enabled) {
                    activeNodeCount++;
                }
                else {
                    activeNodeCount--;
                }

                node.setEnabled(enabled);
    	    }
	    // The menu items are synced for the current node even when its flag did not change.
	    if (node == currentNode) {
                // update menu items

                recognizeMI.setEnabled(!enabled);
                ignoreMI.setEnabled(enabled);
                refreshMI.setEnabled(enabled);
            }
        }
    }

    public boolean isNodeEnabled(String servername) {
        boolean result = false;

        // An unmatched name yields false.
        Enumeration keys = tree.findText(servername, false);
        if (keys.hasMoreElements()) {
            result = ((CommonTreeNode)keys.nextElement()).isEnabled();
        }
        return(result);
    }

    /**
     * highlightedState matters only for CONNECTED and UNAVAILABLE, because the unconnected image
     * has no highlighted form.
     */
    public void setNodeState(CommonTreeNode node, int state, 
					boolean highlightedState) {
         if (state == UNCONNECTED ) {
            node.setImage(MOMNodeUnconnected);
         }
         else if (state == CONNECTED) {
            node.setImage(MOM.getConnectedImage(highlightedState));
         }
         else if (state == UNAVAILABLE) {
            node.setImage(MOM.getUnavailableImage(highlightedState));
         }
    }

    public void setNodeState(String servername, int state, 
				   boolean highlightedState) {
        Enumeration keys = tree.findText(servername, false);
        if (keys.hasMoreElements()) {

            CommonTreeNode node = (CommonTreeNode)keys.nextElement();

            setNodeState(node, state, highlightedState);
        }

    }

    public void reloadMasterServers(String[] servers) {
	// remove all children of root. Then build them over again: safe from
	// order and duplication problems.

	ignoreStateChange = true;
	// Clearing first lets the menu be set for the no-selection case below without the listener
	// hearing about it.
	tree.clearNodeSelection();
	// make menu choices valid for case where tree has no selected nodes.
	// Append allowed when no selection.
	refreshMI.setEnabled(true);
	ignoreMI.setEnabled(false);
	recognizeMI.setEnabled(false);
	appendMI.setEnabled(true);



        CommonTreeNode child = rootNode.getFirstChild();
        while (child != null) {
            // The next sibling is read before the removal, so the walk continues from a node that
            // is still in the tree.
            CommonTreeNode nextChild = child.getNextSibling();
	      tree.remove( child);
  
             child = nextChild;
        }
	// allServersNode was removed with the other children, which is why it is added back after the
	// new servers.
	activeNodeCount = 0;
	lastServer = null;

        // If building fails partway, the servers added so far stay and the all-servers node is
        // still re-added.
        try {
            for (int i = 0; i < servers.length; i++) {

                CommonTreeNode node = CommonTreeNode.getInstance();
                node.setText(MOM.getNodeText(servers[i]));
                node.setUserObject(servers[i]);
                node.setImage(MOMNodeUnconnected);
		node.setEnabled(true);
                tree.add(rootNode, node);
		lastServer = node;
		activeNodeCount++;
            }
        } catch (Exception e) {
        }
	tree.add(rootNode, allServersNode);
	// Cleared before the root is selected, so that selection is handled and may notify the
	// listener as usual.
	ignoreStateChange = false;
	tree.selectNode(rootNode);
        tree.expandNode(rootNode);
        // Set explicitly because no selection event fires when the root was already selected.
        currentNode = rootNode;

    }


    /**
     * @returns a string array of servers in the master servers tree that 
     *      are recognized.
     */
    public String[] getRecognizedServers() {
        Vector serverList = new Vector();
        // Keeps only enabled children whose user object is not ALL_SERVERS, in tree order. For
        // servers a (enabled) and b (disabled) the result is {"a"}; with none it is an empty
        // array, never null.
        Enumeration e = rootNode.getChildren();
        while (e.hasMoreElements()) {
            CommonTreeNode child  = (CommonTreeNode) e.nextElement();
            if (child.isEnabled()) {
                if (!ALL_SERVERS.equals((String)child.getUserObject())) {
                    serverList.addElement(child.getUserObject());
                }
            }
        }


        String servers[] = new String[serverList.size()];
        for (int i = 0; i < servers.length; i++) {
            servers[i] = (String)serverList.elementAt(i);
        }
        return servers;

    }


    public void addMasterServer(String svrname) {


        try {

            // Any exception is swallowed and leaves the tree unchanged from that point;
            // activeNodeCount is not touched here.
            CommonTreeNode node = CommonTreeNode.getInstance();
            node.setText(MOM.getNodeText(svrname));
            node.setUserObject(svrname);
            node.setImage(MOMNodeUnconnected);
            node.setEnabled(true);
            // insert directly after the last server node, or before the all-servers node if none
            if (lastServer == null) {
                tree.insert(node, allServersNode, 3);
            }
            else {
                tree.insert(node, lastServer, 1);
            }
            // The new node becomes the insertion point, so successive adds keep their order.
            lastServer = node;

        } catch (Exception e) {
        }
    }

    public boolean masterServerExists(String svrname) {
        Enumeration e = rootNode.getChildren();
        while (e.hasMoreElements()) {
            String uobj = (String)((CommonTreeNode)e.nextElement()).getUserObject();
            // Hosts are compared with HostnameValidator.isSameHost instead of string equality, and
            // the all-servers node is skipped.
            if (!ALL_SERVERS.equals(uobj) &&
                HostnameValidator.isSameHost(svrname, uobj)) {
                return true;
            }
        }
        return false;
    }
    public void selectNode(String name) {
        Enumeration keys = tree.findText(name, false);
        if (keys.hasMoreElements()) {
            CommonTreeNode node = (CommonTreeNode)keys.nextElement();
            // Selecting through the tree fires itemStateChanged, which updates the menu and
            // notifies the listener as a user click would.
            tree.selectNode(node);
        }
    }
    /**
     * The connected and unavailable images are loaded in their unhighlighted form; setNodeState
     * asks MOM again for the highlighted variants.
     */
    private void loadImages() {
	MOMRootImage	  = MOM.getRootImage();
	MOMNodeConnected  = MOM.getConnectedImage(false);
	MOMNodeUnconnected = MOM.getUnconnectedImage();
	MOMNodeUnavailable = MOM.getUnavailableImage(false);
	MOMAllMasterServers = MOM.getAllMasterServersImage();

    }

    private CommonPopupMenu buildTreePopupMenu ( ) {

	CommonPopupMenu popup = new CommonPopupMenu();
        popup.setLightWeightPopupEnabled(false);


        recognizeMI = new CommonMenuItem(vrts.LocalizedConstants.MN_Recognize_Master_Servers);
        // Each action reads currentNode when it is clicked, and treeListener is set before this
        // popup is built.
        recognizeMI.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent e) {
                        treeListener.setNodeRecognition(currentNode, true);
                }
        });
	// Recognize and ignore start disabled until a selection enables them, while refresh and append
	// start enabled.
	recognizeMI.setEnabled(false);
        popup.add(recognizeMI);

        ignoreMI = new CommonMenuItem(vrts.LocalizedConstants.MN_Ignore_Master_Server);
        ignoreMI.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent e) {
                        treeListener.setNodeRecognition(currentNode, false);
                }
        });
	ignoreMI.setEnabled(false);
        popup.add(ignoreMI);
        popup.addSeparator() ;

        refreshMI = new CommonMenuItem(vrts.LocalizedConstants.MN_Refresh, LocalizedConstants.URL_Gs_Refresh);
        refreshMI.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent e) {
                        treeListener.refreshNode(currentNode);
        	}
        });
	popup.add(refreshMI);
        popup.addSeparator() ;

        appendMI = new CommonMenuItem(vrts.LocalizedConstants.MN_Append_Master_Server, MOM.MOMAppendHostSmallURL);
        appendMI.addActionListener(new ActionListener() {
            	public void actionPerformed(ActionEvent e) {
                        treeListener.appendNode();
        	}
        });
        popup.add(appendMI);
	return popup;
    }
}
