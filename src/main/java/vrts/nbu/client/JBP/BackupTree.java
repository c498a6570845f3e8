/*
 * Builds and drives the backup source tree. initTree adds either one root per PC drive or one root
 * for the configured root directory, builds a chain of directory nodes down to the current
 * directory, then appends Lotus Notes and Oracle roots when they are found. Tree item events go
 * through itemStateChanged, which tracks currentNode, applies the table filter and loads the
 * chosen node into the BackupTable given by setTable. doBackup groups the selected top-level roots
 * by node class and hands each group to that node's BackupActions.doBackup. setTable and
 * setBackupButton must be called before events arrive, since the handlers use both directly.
 */
package vrts.nbu.client.JBP;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JApplet;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.MultiLineAttentionDlg;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTreeNode;
import vrts.common.utilities.Util;
import vrts.dbext.BROracleRootNode;
import vrts.dbext.OracleAgent;

public class BackupTree extends BaseTree implements ItemListener  {
    
	private CommonImageButton	backupButton = null;
	
    /**
     * After makeTree runs, this refers to the deepest directory node built, not the top-level
     * root; makeTree hangs each next path segment under it, and initTree makes a fallback root
     * only when it is still null.
     */
    private BRTreeNode	root;
    /**
     * Node whose contents the table shows; itemStateChanged and selectNode change it, and on
     * startup it is the last node makeTree built.
     */
    private BRTreeNode  currentNode = null;
    /**
     * Node that was current before the last plain selection, used by setFocusToPreviousSelection;
     * null until a selection changes.
     */
    private BRTreeNode	previousNode = null;
    private BRTreeNode  nodeInTable = null;
    /**
     * True while initTree builds the tree, so selection events in that time change neither
     * currentNode nor the table.
     */
    private boolean     m_disableTableLoad = false;
    private String      m_currentDirectory;
	private String		m_rootDirectory;
    private BackupTree  myself;
    /**
     * Set only during clearTree, so item events raised while nodes are removed are dropped before
     * they touch currentNode, which clearTree nulls.
     */
    private boolean     m_bIgnoreLoad = false;
    /**
     * Drive type code for fixed drives as read from the user-home token pairs; initTree also uses
     * it as the start offset past a three-character drive prefix such as C:\.
     */
    private static final int FIXED_DRIVE = 3;
    /**
     * When set, receives the showTask property change after the user answers Yes in the
     * operation-started dialog.
     */
    PropertyChangeSupport propChgSupt = null;
    private BackupTable backupTable = null;
    private boolean     mouseSelectionMade = false;
    private boolean     m_bLoading = false;

    /**
     * Takes the current and root directory from the dialog up front; initTree later builds the
     * tree from them and, on a PC, replaces the current directory with the first fixed drive. A
     * failure to add the mouse listener is only printed.
     */
    public BackupTree(OVConfigurationDialog ovcd) {
        super(ovcd);

        m_currentDirectory = ovcd.getCurrentDirectory();
		m_rootDirectory    = ovcd.getRootDirectory("");
        
        myself = this;
        
        try {
            super.tree.addRawMouseListener(new MyMouseAdapter(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the table given to setTable, or null before that call.
     */
    public BaseTable getTable()
    {
    	return (backupTable);
    }
    
    /**
     * Builds the whole tree: PC drive roots or a root-directory chain, then the extra roots, then
     * selects and loads the current node. The item listener is added last, so the initial
     * selection here does not reach itemStateChanged; clearTree removes the listener again before
     * a rebuild.
     */
    public void initTree()
    {
		boolean isPC = super.m_ovcd.getPC();
		BackupPCRootNode    firstFixedDrive = null;
        int                     pathPos    = m_rootDirectory.length();
		boolean                 setCurrent = false;
        String                  driveStr;
        int                     driveType;
        
        
        m_disableTableLoad = true;
        

		if (isPC)
		{
			int			i;

            // On a PC, path parsing starts at offset 3, just past a drive prefix such as C:\,
            // because the drive itself is already a root node.
            pathPos    = FIXED_DRIVE;
		    String      userHome   = super.m_ovcd.getUserHome();
		    // The user-home string holds whitespace-separated pairs of drive name and drive type,
		    // so half the token count is the drive count and an odd trailing token is ignored;
		    // e.g. seven tokens give three drives.
		    StringTokenizer st = new StringTokenizer(userHome);
			int           numTokens = st.countTokens() / 2;
	    	Vector        drives    = new Vector (numTokens);
            for (i = 0; i < numTokens; i++) 
            {
                try
                {
                    driveStr = st.nextToken();
                    // A missing or non-numeric type becomes 0, which does not match FIXED_DRIVE,
                    // so that drive is shown but cannot become the starting drive.
                    try {
                        driveType = Integer.parseInt(st.nextToken());
                    } catch (Exception noDriveType) {
                        driveType = 0;
                    }
                    
                    BackupPCRootNode driveLetter = new BackupPCRootNode(driveStr, driveType, -1, this);
                    
                    // Only fixed drives are collected into fixedDrives, and the first one becomes
                    // the starting drive with its root, such as C:\, as the current directory.
                    if (driveType == FIXED_DRIVE) {
                        drives.addElement(driveStr);
                        if (!setCurrent) {
                            firstFixedDrive    = driveLetter;
            				m_currentDirectory = driveStr + ":\\";
                            setCurrent         = true;
                        }
                    }
                    
                    tree.add((CommonTreeNode)driveLetter);
                    driveLetter.registerChildNodeLoader(this, super.tree, false);
                }
                catch (java.lang.Exception e)
                {
                    return;
                }
            } 
			drives.trimToSize();

			// fixedDrives is rebuilt only on a PC and lists the fixed drive names in token order.
			super.fixedDrives = new String[drives.size()];
			drives.copyInto(super.fixedDrives);
		}
        
        // firstFixedDrive is null off a PC or when no fixed drive exists, in which case makeTree
        // creates a root from m_rootDirectory; setCurrent tells makeTree the drive node already
        // stands for the first path level.
        makeTree(m_currentDirectory, firstFixedDrive, pathPos, setCurrent);

        // If makeTree returned before setting currentNode, an empty-labelled root is added so
        // there is a node to select and load.
        if (currentNode == null) {

            if (root == null) {
                try {
                    root = new BRTreeNode("", -1, this);
                    tree.add((CommonTreeNode)root);
                }
                catch (java.lang.Exception e) { return; }
            }
            
            currentNode = root;
        }

        // Extra roots are added after the drive or directory roots, so they come last among the
        // top-level siblings that the selection methods walk.
        addOtherRoots();

        // The current node is selected and loaded with table loading still disabled and before the
        // listener exists.
        super.tree.selectNode((CommonTreeNode)currentNode);
        currentNode.loadNode();

        m_disableTableLoad = false;

        super.tree.addItemListener(this);
    }
    
    public void setTable(BackupTable bt)
    {
        backupTable = bt;
    }

	
	public void setBackupButton(CommonImageButton backupButton)
	{
		this.backupButton = backupButton;
	}

    /**
     * Handles selection and expansion events. A plain selection moves currentNode, sets the filter
     * and fills the table; an expansion only makes sure the node is loaded, without moving
     * currentNode or the filter. Errors while loading are swallowed.
     */
    public void itemStateChanged(ItemEvent e)
    {
        boolean        isExpansion  = false;
        boolean        isSelecting  = false;
        // event id 703 marks an expansion event from the tree
        if (e instanceof CommonTreeItemEvent && e.getID() == 703) {
            isExpansion = true;
            isSelecting = e.getStateChange() == ItemEvent.SELECTED;
        }


        // Checked after the expansion flags are worked out but before any node is read, so
        // removals during clearTree never change currentNode.
        if (m_bIgnoreLoad) return;

        BRTreeNode     targetNode  = (BRTreeNode)e.getItem();
        
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (!m_disableTableLoad) {
                // An expanding node is not made current: only a plain selection records
                // previousNode, takes the old node out of the table and switches currentNode.
                if (!isSelecting) {
                    previousNode = currentNode;
                    currentNode.setInTable(false);
                    currentNode = targetNode;
                }
						
                // The Lotus filter applies when the selected node's top-level ancestor is the
                // Lotus root; any other plain selection clears the filter.
                if (!isExpansion) {
                    if (rootParentIsLotus(targetNode)) {
                        backupTable.setLotusFilter();
                    }
                    else {
                        backupTable.resetFilter();
                    }
                }
							
                // An unloaded node with no STO array is loaded from scratch; one that already has
                // an array is redisplayed only when doUpdate reports a change. An already loaded
                // node is redisplayed only for a plain selection.
                if (!targetNode.isLoaded()) {
                    try {	
                        targetNode.setExpansionLoad(isExpansion);
                        
                        if (targetNode.getNodeSTOArray() == null) {
                            targetNode.loadNode();
                        }
                        else if (targetNode.doUpdate()){
                            targetNode.loadInTable();
                            updateButtons();
                        }

                    } catch (Exception ex) {}
                }
                else {
                    if (!isExpansion) {
                        targetNode.loadInTable();
                        updateButtons();
                    }
                }
            }
        }
        else if (e.getStateChange() == ItemEvent.DESELECTED) {
            // Deselection only recomputes the backup button, which stays on while any top-level
            // node is selected.
            updateButtons();
        }
    }
    
    /**
     * Recurses up to the top-level ancestor; a top-level node is checked against itself, so the
     * Lotus root counts as being under Lotus.
     */
    private boolean rootParentIsLotus(CommonTreeNode theNode) {
        CommonTreeNode parent = theNode.getParent();
        
        if (parent != null) {
            return rootParentIsLotus(parent);
        }
        else {
            return theNode instanceof BackupLotusRootNode;
        }
    }
    
	public void addTreeListener(TreeListener trl)
	{
		treeListener = trl;
	}
	
	public void setPropertyChangeSupport(PropertyChangeSupport ps) {
		propChgSupt = ps;
	}
	
	/**
	 * Refreshes the current node only when it reports a change, then redisplays it and recomputes
	 * the button.
	 */
	public void doUpdate()
	{		
		if (currentNode != null)
		{
			if (currentNode.doUpdate())
			{
				currentNode.updateNode();
				currentNode.loadInTable();
                updateButtons();
			}
		}
	}
	
	/**
	 * Removes every top-level node and its subtree with item events ignored and the listener
	 * detached; only initTree adds the listener again, so it must follow before the tree is used.
	 */
	public void clearTree()
	{
        m_bIgnoreLoad     = true;
        
		super.tree.removeItemListener(this);
        
        CommonTreeNode node = (CommonTreeNode)super.tree.getRoot();

        while (node != null) {
            // The next sibling is read before removal, since the removed node can no longer lead
            // to it.
            CommonTreeNode next = node;
            node = next.getNextSibling();
            
            removeAllChildren(next);
            super.tree.remove(next);
        }
        
        root        = null;
        currentNode = null;
        
        m_bIgnoreLoad = false;
	}
    
    /**
     * Depth-first: each child is cleaned up, then its own children are removed, then the child
     * itself, so leaves go first. Every node below the given one must be a BRTreeNode or the cast
     * fails.
     */
    private void removeAllChildren(CommonTreeNode node) {
        if (node == null) {
            return;
        }
        
        BRTreeNode child = (BRTreeNode)node.getFirstChild();
        
        while (child != null) {
            BRTreeNode nextChild = (BRTreeNode)child.getNextSibling();
            
            child.cleanup();
            removeAllChildren(child);
            super.tree.remove(child);
            
            child = nextChild;
        }
    }
    
    /**
     * Adds the Lotus Notes root when the server reports the Lotus library file exists (status 0),
     * and the Oracle root when the Oracle agent is installed. With no background server only the
     * Lotus check is skipped; a ServerException from the file check also skips the Oracle check.
     */
    private void addOtherRoots() {
        String          nbvm_Dir_Pre = super.m_ovcd.getNBVM_Dir_Pre();
        BackupLotusRootNode lotus;

        // check for lotus
        try {
            String      checkPath;
            ServerRequest server = super.m_ovcd.getBackgroundServer();
                
            if (server != null)
            {
                if (super.m_ovcd.getPC())
                {
                    // The library path differs by platform: under NetBackup\bin on a PC and under
                    // lib elsewhere, both after the getNBVM_Dir_Pre prefix.
                    checkPath = nbvm_Dir_Pre + "NetBackup" + super.m_fileSeparator + "bin" + 
                        super.m_fileSeparator + super.PC_LOTUS_LIB;
                }
                else
                {
                    checkPath = nbvm_Dir_Pre + "lib" + super.m_fileSeparator + super.LOTUS_LIB;
                }

                ServerRequestPacket requestPacket = null;

                requestPacket = server.getFileAttr(checkPath);

                if (requestPacket.statusCode == 0) {
                    try {
                        lotus = new BackupLotusRootNode(LocalizedConstants.LAB_LOTUS_NOTES, -1, this);
                        tree.add((CommonTreeNode)lotus);
                        lotus.registerChildNodeLoader(this, super.tree, false);
                    } catch (Exception ex) {
                        //just catching
                    }
                }
            }

            // check for Oracle
            if (OracleAgent.installed(super.m_ovcd.getUIArgumentSupplier())) {
                BROracleRootNode oracleRootNode = new BROracleRootNode(vrts.dbext.LocalizedConstants.LAB_ORACLE, -1, this);
                
                tree.add((CommonTreeNode)oracleRootNode);
                oracleRootNode.registerChildNodeLoader(this, super.tree, false);
            }
            
        } catch (ServerException se) {}
    }

	/**
	 * Recursively makes one node per path segment from nextPathPos on, each hung under root, which
	 * then moves to it, and leaves currentNode on the last one. Example off a PC with separator /,
	 * root directory / and path /home/user/: the first call finds home between 1 and 5 and creates
	 * root / with child home; the call at 6 adds user under home; the call at 11 finds no
	 * separator and keeps user as currentNode.
	 */
	private void makeTree(String path, BRTreeNode parent, int nextPathPos, boolean parentPresent)
	{
        BRTreeNode      node = null;
        int             nextPathPos2;
		BackupFileObject[] sto;
		String          pathMinusOne = "";
		String          last         = "";
        boolean         hasMoreNodes = true;

		// No separator after nextPathPos means the path is used up; otherwise last is the segment
		// up to the separator and pathMinusOne is everything before it.
		nextPathPos2 = path.indexOf(super.m_fileSeparator, nextPathPos);
		if (nextPathPos2 == -1)
		{
            hasMoreNodes = false;
		}
        else {
            last         = path.substring(nextPathPos, nextPathPos2);
            pathMinusOne = path.substring(0, nextPathPos);
        }
        
        if (parent == null)
        {
            String label;

            try
            {
                // The root label drops the last character of the root directory, e.g. C:\ becomes
                // C:, but a one-character root such as / is kept whole.
                if (m_rootDirectory.length() > 1)
                {
                    label = m_rootDirectory.substring(0, m_rootDirectory.length() - 1);
                } 
                else
                {
                    label = m_rootDirectory; // for implementation where rootDirectory is '/'
                }
                root = parent = new BackupTreeNode(label, -1, this);
                tree.add((CommonTreeNode)root);
                parent.registerChildNodeLoader(this, super.tree, false);

                // The first segment is added under the new root at once, with a one-element STO
                // array holding its directory object, and root moves to that child.
                if (hasMoreNodes) {
                    sto = new BackupFileObject[1];
                    BackupDirectoryObject dirObj = new BackupDirectoryObject(label, last);
                    sto[0] = dirObj;
                    node = new BRTreeNode(last, -1, this);
                    dirObj.m_treeNode = node;
                    root.setNodeSTOArray(sto);
                    node.setSTO(sto[0]);
                    tree.add((CommonTreeNode)root, (CommonTreeNode)node);
                    parent = root = node;
                }
            }
            catch (java.lang.Exception e) { return; }
        }
        else if (parentPresent || !hasMoreNodes) {
            // A drive node that already stands for this level, or the end of the path, adds
            // nothing; the parent is reused as the result.
            node = parent;
        }
        else {
            // Otherwise the segment becomes a child of root, described by a directory object whose
            // path is everything before the segment, root gets a one-element STO array naming only
            // this child, and root moves down to it.
            sto = new BackupFileObject[1];
            BackupDirectoryObject dirObj = new BackupDirectoryObject(pathMinusOne, last);
            sto[0] = dirObj;
            node = new BRTreeNode(last, -1, this);
            dirObj.setTreeNode(node);
            root.setNodeSTOArray(sto);
            node.setSTO(sto[0]);
            tree.add((CommonTreeNode)root, (CommonTreeNode)node);
            parent = root = node;
        }
        
        // currentNode ends as the node from the last call, the deepest segment.
        currentNode = node;

        if (hasMoreNodes)
		{
			// Deeper levels always get parentPresent false, so only the first level can reuse a
			// drive node.
			makeTree(path, node, nextPathPos2 + 1, false);
		}
	}
	


    JApplet		jApplet = null;

    /**
     * Enabling also makes the button the dialog default; disabling leaves the default as it was.
     */
    private void enableBackupButton(boolean enable)
    {
        backupButton.setEnabled(enable);
        
        if (enable)
        {
        	super.m_ovcd.setDefaultButton(backupButton);
        }
    }

	public void updateButtons()
	{
		enableBackupButton(anySelected());
	}
	
    /**
     * Clears the selection of each top-level node through currentNode, refreshes the table images
     * and turns the button off directly; currentNode must be set, so initTree must have run.
     */
    public void clearAllSelections()
    {
    	// get all the nodes
    	for (CommonTreeNode node = tree.getRoot(); node != null; node = node.getNextSibling())
    	{
    		currentNode.setNodeSelection((BRTreeNode)node, 0);
    	}
    	
    	// update the table
    	backupTable.updateImages();
    	
    	// disable the backup button
    	backupButton.setEnabled(false);
    }
    
    /**
     * Looks only at top-level siblings and stops at the first with a non-zero selection state; any
     * exception, such as a root that is not a BRTreeNode, ends the scan with what was found so
     * far.
     */
    public boolean anySelected()
    {
        boolean        anySelected = false;
        BRTreeNode     nextNode    = null;
        BRTreeNode     node        = null;

        try
        {
            for (CommonTreeNode centralNode = tree.getRoot(); !anySelected && centralNode != null; 
                 centralNode = nextNode)
            {
                node = (BRTreeNode)centralNode;
                nextNode = (BRTreeNode)centralNode.getNextSibling();
            
			
                if (node.getSelectionState() != 0)
                {
                    anySelected = true;
                }
            }
        }
        catch (java.lang.Exception e) { ; }
		
		
        return(anySelected);
    }
    
    public void selectNode(BRTreeNode targetNode)
    {
        selectNode(targetNode, false);
    }
    
	/**
	 * Does nothing for null or for the node already current. With statusOnly the tree widget
	 * selects the node but currentNode stays as it was.
	 */
	public void selectNode(BRTreeNode targetNode, boolean statusOnly)
	{
        if (targetNode != null && currentNode != targetNode)
        {
            super.tree.selectNode((CommonTreeNode)targetNode);
            if (!statusOnly) {
                currentNode  = targetNode;
            }
        }
	}

    /**
     * Walks the top-level nodes and returns true at the first selected node whose class differs
     * from the sibling just before it, once an earlier node has been selected. E.g. a selected
     * fixed drive, another drive, then a selected Lotus root gives true at the Lotus root; two
     * selected drives alone give false.
     */
    public boolean multipleTypesSelected()
    {
        boolean               multipleTypes = false;
        boolean               oneFound  = false;
        CommonTreeNode        prevNode  = null;
        CommonTreeNode        nextNode;
        BRTreeNode            node;
        
        nextNode = tree.getRoot();

        while (nextNode != null)
        {
            node     = (BRTreeNode)nextNode;
            
            if (prevNode != null && oneFound == true &&
                node.getSelectionState() != 0 &&
                !nextNode.getClass().equals(prevNode.getClass()))
            {
                multipleTypes = true;
                break;
            }
            
            if (node.getSelectionState() != 0) { oneFound = true; }

            prevNode = nextNode;

			try
			{
				nextNode = nextNode.getNextSibling();
			} catch (java.lang.Exception e) {}
        }

        return(multipleTypes);
    }
    
    /**
     * Lists getBackupType of each selected top-level node in tree order, one entry per node with
     * no merging, so two selected nodes of one class give two entries. Each selected top-level
     * node must implement BackupActions.
     */
    public String[] getTypesSelected()
    {
        Vector        typesSelected = new Vector();
        BRTreeNode   node;
        BackupActions doNode;
        
        node = (BRTreeNode)tree.getRoot();

        while (node != null)
        {
            if (((SelectableTreeNode)node).getSelectionState() != 0)
            {
                doNode = (BackupActions)node;
				typesSelected.addElement(doNode.getBackupType());
            }
            
            node = (BRTreeNode)((SwingTreeNode)node).getNextSibling();
        }
        
        typesSelected.trimToSize();

		String[] types = new String[typesSelected.size()];

		typesSelected.copyInto(types);
		
        return(types);        

    }
    
    /**
     * Collects the selected objects of selected top-level nodes, stopping at the first selected
     * node whose class differs from the first selected one, so only nodes of that first class
     * contribute.
     */
    public Vector getSelectedObjects()
    {
        CommonTreeNode nextNode;
        CommonTreeNode prevNode  = null;
        BRTreeNode     node;
        Vector       objects   = new Vector();
        boolean      quit      = false;
        
        nextNode = tree.getRoot();

        while (nextNode != null && !quit)
        {
            node     = (BRTreeNode)nextNode;
            
            if (node.getSelectionState() != 0)
            {
                if (prevNode != null)
                {
                    if (!prevNode.getClass().equals(nextNode.getClass()))
                    {
                        quit = true;
                    }
                }                    
                else {
                    prevNode = nextNode;
                }
                
                if (!quit)
                {
                    node.getSelectedObjects(objects);
                }
            }
            
            nextNode = nextNode.getNextSibling();
        }

        return(objects);        
    }
    
    /**
     * Reselects the node that was current before the last plain selection and makes it current
     * again.
     */
    public void setFocusToPreviousSelection()
    {
        if (previousNode != null)
        {
            selectNode(previousNode);
        }
    }

    /**
     * Warns when several backup types are selected and lets the user cancel, then walks the
     * top-level nodes, gathering the selected objects of consecutive selected nodes of one class
     * and calling doBackup once per run on that run's node. A request that returns null is not
     * counted in the closing dialog.
     */
    public void doBackup()
    {
				int requestCount=0;
        boolean bMultipleTypes = multipleTypesSelected();
        if (bMultipleTypes)
        {
            String      title     = LocalizedConstants.Multiple_Requests_Required_Title;

            String[]    buttons   = new String[2];

            buttons[0] = vrts.LocalizedConstants.BT_OK;
            buttons[1] = vrts.LocalizedConstants.BT_Cancel;
            
			String[] types = getTypesSelected();

            requestCount=types.length;
						// The message holds a header, one line per type numbered from 1, a blank
						// line and the question; e.g. two types give five lines.
						String[] message = new String[types.length+3];
						int messageCounter=0;

            message[messageCounter++] = LocalizedConstants.WRN_MULTIPLE_BACKUP_REQUESTS_REQ;


            String[] args = new String[2];

            for (int i=0; i < types.length; i++)
            {
            	args[0] = String.valueOf(i + 1);
                args[1] = types[i];
                message[i+1] = Util.format(LocalizedConstants.WRN_MULT_REQUEST_FMT,args);
                messageCounter++;
            }

            message[messageCounter++] = " ";
            message[messageCounter] = LocalizedConstants.WRN_CONTINUE_QUESTION;

            MultiLineAttentionDlg dialog = new MultiLineAttentionDlg(Util.getFrame(myself), message, 
                                                                     buttons, title);

            dialog.setVisible(true);

            // Any button other than the first (OK) cancels all requests.
            if (dialog.getSelectedButtonIndex() != 0)
            {
                return;
            }
        } else {
            requestCount=1;
        }
        
        CommonTreeNode      nextNode;
        CommonTreeNode      prevNode;
        BRTreeNode          node;
        Vector              objects;
        BackupActions		oneNode;
        int                 numberDisplay = 0;
        
        nextNode = (CommonTreeNode)tree.getRoot();
        prevNode = null;

		// if only one request coming, assign it a 0 number;
		if (requestCount==1) {
			numberDisplay--;
		 }

		objects = new Vector();
		
		// Requests are numbered from 1 to match the warning list, or 0 when only one is expected;
		// opsInitiated has room for requestCount labels.
		String[]	opsInitiated = new String[requestCount];
		int			opsIndex     = 0;
		String      endingText;
		String      title;
    	// prevNode tracks the last selected top-level node, and objects holds the selections of
    	// the current run.
    	while (nextNode != null)
    	{
    		node     = (BRTreeNode)nextNode;
    		
    		if (((SelectableTreeNode)node).getSelectionState() != 0)
    		{
    			if (prevNode != null)
    			{
    				// A selected node of another class ends the run: the previous node backs up
    				// the gathered objects under the next number, and the list is cleared before
    				// this node's objects are added.
    				if (!(prevNode.getClass().equals(nextNode.getClass())))
    				{
    					oneNode = (BackupActions)prevNode;
							numberDisplay++;
							String aBackup=oneNode.doBackup(objects,numberDisplay);
							if (aBackup != null) {
							 	opsInitiated[opsIndex++] = aBackup;
							}
    					objects.removeAllElements();
    				}
    			}
    			prevNode = nextNode;
                    
    			node.getSelectedObjects(objects);
    		}
    		
			nextNode = (CommonTreeNode)nextNode.getNextSibling();
    	}
    	
    	// The final run is backed up through the last selected node.
    	oneNode = (BackupActions)prevNode;
    	
			if (((SelectableTreeNode)oneNode).getSelectionState() != 0)
			{
				numberDisplay++;
				String aBackup = oneNode.doBackup(objects, numberDisplay);
                if (aBackup != null) {
                	opsInitiated[opsIndex++] = aBackup;
                }
				objects.removeAllElements();
			} 

        // set ending string
        if (opsIndex > 0) {
            // Several started operations use the plural wording, titled Backups if any was a
            // backup and Archives otherwise; a single operation uses its own label as the title.
            if (opsIndex != 1) {
                
                endingText = LocalizedConstants.OPERATIONS_INITIATED;
                title      = LocalizedConstants.LAB_ARCHIVES;
                
                for (int i=0; i<opsIndex; i++) {
                    if (opsInitiated[i].equals(LocalizedConstants.LAB_BACKUP)) {
                        title = LocalizedConstants.LAB_BACKUPS;
                        break;
                    }
                }
            }
            else {
                endingText = LocalizedConstants.OPERATION_INITIATED;
                title      = opsInitiated[0];
            }

            showOpInitDlg(endingText, title);
        }
    }
        
    /**
     * Shows the started-operation message with the title lowercased into it; a Yes answer fires
     * showTask when property change support is set. The dialog is built anew on each call.
     */
    private void showOpInitDlg(String opsInitFormat, String title) {
        AttentionDialog  opInitDlg = null;

        // build message
        String message = Util.format(opsInitFormat, title.toLowerCase());
        
        if (opInitDlg == null) {                
            String[] buttons     = new String[2];
            buttons[0]           = vrts.LocalizedConstants.BT_Yes;
            buttons[1]           = vrts.LocalizedConstants.BT_No;

            opInitDlg = new AttentionDialog (Util.getFrame(this), message, 
                                             LocalizedConstants.INFO_IMAGE, buttons, 
                                             425, 125, false);

        }
        else {
            opInitDlg.setText(message);
        }
        opInitDlg.setTitle(title);
        opInitDlg.setVisible(true);
        
        if (opInitDlg.getSelectedButtonIndex() == 0 && propChgSupt != null) {
            propChgSupt.firePropertyChange("showTask", null, null);
        }
    }
}
