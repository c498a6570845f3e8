package vrts.nbu.client.JBP;

import java.awt.Dialog;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeSupport;
import java.text.Collator;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTreeItemEvent;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.CommonTreeNodeLoader;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTreeNode;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.dbext.BROracleRootNode;
import vrts.dbext.OracleAgent;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * The restore file tree. Builds root and child nodes from the restore list of
 * the server, keeps the selections of the nodes and their restore objects and
 * starts the restore of the selected objects.
 */
public class RestoreTree extends BaseTree implements ItemListener, CommonTreeNodeLoader, LocalizedConstants, ClientConstants, RestoreTreeNodeArgSupplier {

    // base tree variables...
    private BaseTable baseTable = null; // the 'view' of the tree...
    /**
     * The node last clicked or selected by this class. It is set to null when the tree is cleared
     * with folderOrKey false.
     */
    private BRTreeNode currentNode = null;
    private BRTreeNode nodeInTable = null;

    private String m_directoryPath;

    private String m_rootDirectory;

    private RestorePanel m_restorePanel = null;

    /**
     * True while code-driven selections, updates or tree clearing run; itemStateChanged returns at
     * once while it is set.
     */
    private boolean m_bIgnoreLoad = false;
    private boolean m_bDoingTrueImage = false;
    private boolean m_bDoingExchange2K = false;
    // restore buttons at the bottom of the restore choice panel...
    private CommonImageButton m_restoreButton = null;
    private CommonImageButton m_previewButton = null;
    private PropertyChangeSupport propChgSupt = null;
    private RFOFactory m_RFOFactory = new RFOFactory();

    /**
     * This tree, kept for the local class and for the listeners and the frame lookup that need it.
     */
    private RestoreTree myself = null;

    /**
     * Kinds of restore objects, passed to findRIO and findRIOIndex together with the name.
     */
    private static final int DIRECTORY_OBJECT = 0;
    private static final int DIRECTORY_DATE_OBJECT = 1;
    private static final int FILE_OBJECT = 2;

    private boolean m_bLoading = false;
    private boolean m_bOnPC = false;
    private static final Collator m_collator = Collator.getInstance();

    // Registry root keys
    private static final String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";
    private static final String HKEY_USERS = "HKEY_USERS";

	
	/**
	 * Simply initialize.
	 */
    public RestoreTree( OVConfigurationDialog ovcd ) {
        super( ovcd );
        // The root directory is read once, when the tree is created.
        m_rootDirectory = m_ovcd.getRootDirectory( "" );
        myself = this;
        m_bOnPC = m_ovcd.getPC();
        tree.addRawMouseListener( new MyMouseAdapter(this) );
        tree.addItemListener( this );
    }

    public RestorePanel getRestorePanel() {
        return m_restorePanel;
    }
    
    public void setDoingExchange2K( boolean b ) {
    		m_bDoingExchange2K = b;
    }

    public boolean getDoingExchange2K() {
    		return m_bDoingExchange2K;
    }

    /**
     * We need to set the table so that we can update it appropriately
     */
    public void setTable( BaseTable table ) {
        baseTable = table;
    }

    public void setRestorePanel( RestorePanel rp ) {
        m_restorePanel = rp;
    }

    /**
     * itemStateChanged()... An event occurs on the tree when a node is clicked
     * on..
     * 
     * @param e
     *            the event which occurs when the state of an item changes.
     * @see ItemEvent
     */
    public void itemStateChanged( ItemEvent e ) {

        boolean calledFromExpansion = false;
        boolean calledFromSelection = false;
        boolean calledFromDeselection = false;

        // A plain ItemEvent, with all three flags false, is a click in the tree. A
        // CommonTreeItemEvent comes from the tree itself, and for it the flags record whether it
        // selects or deselects.
        if ( e instanceof CommonTreeItemEvent ) {
            calledFromExpansion = true;
            calledFromSelection = e.getStateChange() == ItemEvent.SELECTED;
            calledFromDeselection = e.getStateChange() == ItemEvent.DESELECTED;
        }

        // Set while this class selects or removes nodes itself. The events those changes fire must
        // not replace currentNode or load a node a second time.
        if ( m_bIgnoreLoad )
            return;
        BRTreeNode selectedNode = (BRTreeNode) e.getItem();
        // case 1: The node click caused an event upon expanding it
        if ( e.getStateChange() == ItemEvent.SELECTED ) {

            // Only a click changes the current node. The previous one is taken out of the table
            // first, so only one node is flagged as shown in the table.
            if ( !calledFromSelection ) {
                if ( currentNode != null ) {
                    currentNode.setInTable( false );
                }
                currentNode = selectedNode;
            }

            if ( !selectedNode.isLoaded() ) {
                try {
                    selectedNode.setExpansionLoad( calledFromExpansion );
                    // A node without an object array has never been listed, so it is loaded. A
                    // node that already has objects only refreshes the table on a click, and only
                    // when doUpdate reports a change.
                    if ( selectedNode.getNodeSTOArray() == null ) {
                        selectedNode.loadNode();
                    } else // the node has its objects but is not loaded in
                           // the table
                    {
                        if ( !calledFromSelection ) {
                            if ( selectedNode.doUpdate() )
                                selectedNode.loadInTable();
                        }
                    }
                }
                catch ( Exception q ) {
                }
            }
            // reclick at the 'table' level... the node and tree are already
            // built, so the existing list is shown again
            else {
                // Expanding a node that is already loaded leaves the table as it is; only a click
                // shows its list again.
                if ( !calledFromExpansion ) {
                    selectedNode.loadInTable();
                    updateButtons();
                }
            }
        }
        else if ( e.getStateChange() == ItemEvent.DESELECTED ) {

            // Only a click deselection takes the node out of the table and updates the buttons.
            if ( calledFromDeselection == false ) {
                selectedNode.setInTable( false );
                updateButtons();
            }
        }
    }

    /**
     * Refreshes the view. With both a current node and a tree selection, that node only reloads
     * its table. Otherwise the list for path is fetched and the roots, or the nodes down to path,
     * are built.
     */
    public void doUpdate( String path, boolean isNew ) {
        // Case 1: the tree can just rebuild its current node...
        if ( ( currentNode != null ) && ( tree.getSelectedNode() != null ) ) {
            if ( currentNode.doUpdate() )
                currentNode.loadInTable();
        }
        else // case 2: go to path, and if necessary, build the tree to get
             // there.
        {
            int clientType = m_ovcd.getTypeOfClient();
            showAsAPC( clientType, m_bOnPC );
            int rootType = getRootNodeType();
            switch ( rootType ) {
            case 23: // AFS
                // specify the AFS base path
                path = m_ovcd.getAFSBasePath() + m_fileSeparator;
                break;
            case 22: { // Oracle
                // For Oracle nothing is listed from the server. The existing Oracle root is
                // reused, or one is added, so repeated updates never add a second one. Without the
                // agent the tree is left unchanged.
                if ( OracleAgent.installed( m_ovcd.getUIArgumentSupplier() ) ) {
                    // get reference to existing oracle root node, if it exists
                    BROracleRootNode aNode = null;
                    CommonTreeNode child = tree.getRoot();
                    while ( child != null ) {
                        if ( child instanceof BROracleRootNode ) {
                            aNode = (BROracleRootNode) child;
                            break;
                        }
                        child = child.getNextSibling();
                    }
                    // if the oracle root node isn't in the list
                    // then setup a new one
                    if ( aNode == null ) {
                        aNode = new BROracleRootNode( vrts.dbext.LocalizedConstants.LAB_ORACLE, -1, this );
                        tree.add( aNode );
                        aNode.registerChildNodeLoader( this, tree, false );
                    }

                    try {
                        aNode.doUpdate();
                        // Set before the selection so the item event it fires does not load the
                        // node again. The finally block resets it whether or not loading fails.
                        m_bIgnoreLoad = true;
                        selectNode( aNode );
                        aNode.loadInTable();
                    }
                    catch ( Exception e ) {
                        return;
                    }
                    finally {
                        m_bIgnoreLoad = false;
                    }
                    return;
                }
                return;
            }
            default:
                break;
            } // end switch (rootType)

            // fetch the restore list for the path
            ServerRequestPacket srp = checkListForPath( path );
            // A null packet means the load was interrupted or failed, or returned a nonzero status
            // already reported in a dialog.
            if ( srp == null )
                return;
            // Build the nodes that correspond to the paths in the list
            if ( path.equals( "/" ) || ( tree.getSelectedNode() != null ) || ( clientType == 22 ) ) {
                RestoreTreeNode[] newRoots = makeRootNodes( path, srp, rootType );

                for ( int i = 0; i < newRoots.length; i++ ) {
                    boolean notInTree = true;
                    // A new root with the same text and class as an existing one is replaced by
                    // the existing one. Its loaded children are kept, and the selection below
                    // picks the node that is already in the tree.
                    RestoreTreeNode currentRootNode = (RestoreTreeNode) tree.getRoot();

                    // Loops through every existing root node and determines
                    // whether a new one should be added to the tree or if an
                    // existing one should be used instead of the one just
                    // constructed in newRoots[]
                    while ( currentRootNode != null ) {
                        // do names and classes of nodes compare...
                        if ( newRoots[i].getText().equals( currentRootNode.getText() ) && ( newRoots[i].getClass().equals( currentRootNode.getClass() ) ) ) {
                            // the current root node is *not* new, we don't
                            // want to add a new one to the tree.
                            newRoots[i] = currentRootNode;
                            notInTree = false;
                        }
                        currentRootNode = (RestoreTreeNode) currentRootNode.getNextSibling();
                    }
                    if ( notInTree ) {
                        tree.add( newRoots[i] );

                        // the afs root node is a dummy node. This is to prevent
                        // the intermediate list from showing up before you
                        // click on '+'
                        if ( !( newRoots[i] instanceof RestoreAFSRootNode ) ) {
                            // AFS roots get no child loader, so their list is not shown before
                            // they are expanded.
                            newRoots[i].registerChildNodeLoader( this, tree, false );

                        }
                    }
                }
                try {

                    // set the current selected node and prevent the
                    // itemListener from seeing that a new node has been
                    // selected...
                    m_bIgnoreLoad = true;
                    // The first root in sorted order is selected and shown in the table while
                    // events are ignored.
                    selectNode( newRoots[0] );
                    if ( newRoots[0].doUpdate() )
                        newRoots[0].loadInTable();
                    m_bIgnoreLoad = false;
                }
                catch ( Exception z ) {
                    z.printStackTrace();
                    return;
                }
                finally {
                    m_bIgnoreLoad = false;
                }
            }
            else {
                RestoreTreeNode finalNode = buildTreeFromPath( path );
                try {
                    m_bIgnoreLoad = true;
                    selectNode( finalNode );
                    if ( finalNode.doUpdate() )
                        finalNode.loadInTable();
                    m_bIgnoreLoad = false;
                }
                catch ( Exception q ) {
                    q.printStackTrace();
                }
                finally {
                    m_bIgnoreLoad = false;
                }
            }
        } // end case 2: everything...

    }

    public void addTreeListener( TreeListener treeListener ) {
        this.treeListener = treeListener;
    }

    public BRTreeNode getCurrentNode() {
        return currentNode;
    }

    public void updateButtons() {

        // The restore button follows anySelected. The preview button follows it too, except for
        // client type 4, where its state is left as it is. m_restoreButton must be set before this
        // is called.
        boolean enableButtons = anySelected();
        int iClientType = m_ovcd.getTypeOfClient();

        if ( m_previewButton != null ) {
            if ( iClientType != 4 ) // Oracle
                m_previewButton.setEnabled( enableButtons );
        }
        m_restoreButton.setEnabled( enableButtons );
        // If something is selected to be restored, then the restore button
        // becomes the default button.
        if ( enableButtons ) {

            // The default button is only set when enabling; disabling leaves it unchanged.
            m_ovcd.setDefaultButton( m_restoreButton );
        }

    }

    /**
     * anySelected is a helper method for updateButtons()
     */
    public boolean anySelected() {
        // True at the first root with any selection; false for an empty tree. A root that is not a
        // SelectableTreeNode throws, and the exception is swallowed so false is returned.
        boolean result = false;
        try {
            CommonTreeNode root = tree.getRoot();
            while ( root != null ) {
                if ( ( (SelectableTreeNode) root ).getSelectionState() != SelectableTreeNode.STATE_NONE_SELECTED ) {
                    return true;
                }
                root = root.getNextSibling();
            }
        }
        catch ( Exception e ) { /* no action required */
        }
        return result;
    }

    public void clearAllSelections() {
        // RestoreTreeNode roots are cleared through the tree path, other roots directly. baseTable
        // and m_restoreButton must be set.
        BRTreeNode root = (BRTreeNode) tree.getRoot();
        while ( root != null ) {
            if ( root instanceof RestoreTreeNode ) {
                ( (RestoreTreeNode) root ).setNodeSelectionFromTree( SelectableTreeNode.STATE_NONE_SELECTED );
            }
            else {
                root.setNodeSelection( SelectableTreeNode.STATE_NONE_SELECTED );
            }
            root = (BRTreeNode) root.getNextSibling();
        }
        baseTable.unmarkAll();
        if ( m_previewButton != null )
            m_previewButton.setEnabled( false );
        m_restoreButton.setEnabled( false );
    }

    /**
     * Walks the version chain starting at the given object.
     */
    private void dumpChain( RestoreInfoObject head ) {
        RestoreInfoObject temp = head;
        while ( temp != null ) {
            temp = temp.m_olderVersion;
        }
    }

    /**
     * Goes through all the roots of the tree and collects the selected objects
     * of the roots that have a selection.
     */
    public Vector getSelectedObjects() {
        // Walks the roots in tree order and collects objects only from roots of the same class as
        // the first selected root. At the first selected root of another class it stops and
        // returns what it has so far. For example, with the client root and the Registry root both
        // selected, only the client root's objects come back.
        CommonTreeNode root = tree.getRoot();
        CommonTreeNode nodeAtLevel = null;
        Vector sortedFilesToReturn = new Vector();
        while ( root != null ) {
            BRTreeNode rootNode = (BRTreeNode) root;
            if ( ( (SelectableTreeNode) rootNode ).getSelectionState() != SelectableTreeNode.STATE_NONE_SELECTED ) {
                if ( nodeAtLevel != null ) {
                    if ( !nodeAtLevel.getClass().equals( root.getClass() ) ) {
                        return sortedFilesToReturn;
                    }
                }
                else {
                    nodeAtLevel = root;
                }

                // adds information about children nodes (if there are
                // selections) to the vector to return
                rootNode.getSelectedObjects( sortedFilesToReturn );
            }
            root = root.getNextSibling();
        }

        return sortedFilesToReturn;
    }

    /**
     * Prints the tree and its restore objects to standard output.
     */
    public void walkTheTree() {
        CommonTreeNode parent = tree.getRoot();
        while ( parent != null ) {
            System.out.println( "Root node : " + parent.getText() );
            walkTheTree( parent, 0 );
            parent = parent.getNextSibling();
            System.out.println( " " );
        }

    }

    private void walkTheTree( CommonTreeNode currentNode, int level ) {

        for ( int i = 0; i < level; i++ ) {
            System.out.print( "  " );
        }
        // Prints a node, indented two spaces per level, then every version of each of its objects,
        // and recurses into the nodes of directory objects.
        BRTreeNode tree = (BRTreeNode) currentNode;
        System.out.println( tree.getText() + " " + tree.getSelectionState() );
        // children of the node...
        RestoreInfoObject[] children = (RestoreInfoObject[]) tree.getNodeSTOArray();
        for ( int i = 0; i < children.length; i++ ) {

            RestoreInfoObject current = children[i];
            while ( current != null ) {
                for ( int ii = 0; ii < level; ii++ ) {
                    System.out.print( "  " );
                }
                System.out.println( current.m_fileName + " " + current.m_rawBackedUp + " " + current.m_selectionState );

                current = current.m_olderVersion;
            }
            current = children[i];

            if ( current instanceof RestoreDirectoryObject ) {
                RestoreTreeNode childNode = ( (RestoreDirectoryObject) current ).m_treeNode;
                walkTheTree( childNode, level + 1 );
            }
        }

    }

    public String getCurrentPath() {
        BRTreeNode p = (BRTreeNode) tree.getSelectedNode();
        String string = null;
        if ( p != null ) {
            string = p.getPath();
        }
        return string;
    }

    private void enableRestoreButton( boolean bl ) {
        m_restoreButton.setEnabled( bl );
        if ( bl ) {
            m_ovcd.setDefaultButton( m_restoreButton );
        }
    }

    public void setRestoreButton( CommonImageButton ciButton ) {
        m_restoreButton = ciButton;
    }

    public void setPreviewButton( CommonImageButton ciButton ) {
        m_previewButton = ciButton;
    }

    // wipes out the tree roots and their children
    public void clearTree( boolean folderOrKey ) {

        // Events are cut off before nodes are removed, so no removal triggers a load. The next
        // root is taken before each removal, and children are removed before their root.
        m_bIgnoreLoad = true;
        tree.removeItemListener( this );
        CommonTreeNode root = tree.getRoot();
        while ( root != null ) {
            CommonTreeNode nextRoot = root;
            root = root.getNextSibling();
            removeAllChildren( nextRoot );
            tree.remove( nextRoot );
        }

        // With folderOrKey true the buttons and currentNode are kept and the item listener stays
        // removed.
        if ( !folderOrKey ) {

            if ( m_previewButton != null )
                m_previewButton.setEnabled( false );
            m_restoreButton.setEnabled( false );
            currentNode = null;
            tree.addItemListener( this );
        }
        m_bIgnoreLoad = false;

    }

    // STATE_NONE_SELECTED = 0;
    // STATE_PARTIAL_SELECTION = 1;
    // STATE_SELECTED = 2;

    // Returns the cumulative state of the version chain starting at the given
    // object.
    public int getCumulativeState( RestoreInfoObject chainStart ) {
        int returnValue = 0;

        boolean allSelected = true;
        boolean noneSelected = true;

        RestoreInfoObject infoObject = chainStart;
        while ( infoObject != null ) {

            if ( SelectableTreeNode.STATE_NONE_SELECTED == infoObject.m_selectionState ) {
                noneSelected = false;
            }
            else if ( SelectableTreeNode.STATE_SELECTED == infoObject.m_selectionState ) {
                allSelected = false;
            }
            else {
                noneSelected = false;
                allSelected = false;
            }
            if ( !noneSelected && !allSelected ) {
                break;
            }
            infoObject = infoObject.m_olderVersion;
        }
        if ( allSelected ) {
            returnValue = 0;
        }
        else {
            returnValue = 1;
        }
        return returnValue;
    }

    /**
     * Returns the cumulative state of a node.
     * 
     * @return The cumulative state of the node, one of the selection states of
     *         SelectableTreeNode, or -1 for no object
     */
    public int getCumulativeNodeState( DirectoryDateObject iod ) {
        // Walks the version chain from its first element. If every version is selected the result
        // is STATE_SELECTED, if none is it is STATE_NONE_SELECTED, and otherwise it is
        // STATE_PARTIAL_SELECTION. The walk stops as soon as the result is known; for example,
        // SELECTED then NONE gives partial. If getFirst gives null, both flags stay true and
        // STATE_SELECTED is returned.
        int returnValue = -1;
        if ( iod != null ) {
            DirectoryDateObject next = (DirectoryDateObject)( (RestoreInfoObject) iod ).getFirst();
            boolean allSelected = true;
            boolean noneSelected = true;
            while ( next != null ) {
                if ( SelectableTreeNode.STATE_SELECTED == next.m_selectionState ) {
                    noneSelected = false;
                }
                else if ( SelectableTreeNode.STATE_NONE_SELECTED == next.m_selectionState ) {
                    allSelected = false;
                }
                else {
                    allSelected = false;
                    noneSelected = false;
                }
                if ( !allSelected && !noneSelected ) {
                    break;
                }
                next = (DirectoryDateObject)next.m_olderVersion;
            }
            if ( allSelected ) {
                returnValue = SelectableTreeNode.STATE_SELECTED;
            }
            else if ( noneSelected == true ) {
                returnValue = SelectableTreeNode.STATE_NONE_SELECTED;
            }
            else {
                returnValue = SelectableTreeNode.STATE_PARTIAL_SELECTION;
            }
        }
        return returnValue;
    }

    public void clearSelection() {
        tree.clearNodeSelection();
    }

    public void setDoingTIR( boolean doingTIR ) {
        m_bDoingTrueImage = doingTIR;
    }

    // Date variables for preview of startDate and endDate
    Date m_startDate = null;
    Date m_endDate = null;

    public Date getPreviewStartDate() {
        // The earliest start and latest end over all roots, in seconds, are turned into
        // milliseconds; 1000000000 s becomes Date(1000000000000). The end date is stored here too.
        long sd = Long.MAX_VALUE;
        long ed = 0;
        RestoreTreeNode r = (RestoreTreeNode) tree.getRoot();
        while ( r != null ) {
            r.calculateStartAndEndDates();
            long tempSD = r.getStartDate();
            long tempED = r.getEndDate();
            if ( tempSD < sd ) {
                sd = tempSD;
            }
            if ( tempED > ed ) {
                ed = tempED;
            }
            r = (RestoreTreeNode) r.getNextSibling();
        }
        m_startDate = new Date( sd * 1000 );
        m_endDate = new Date( ed * 1000 );
        return m_startDate;
    }

    /**
     * Only valid after getPreviewStartDate, which computes this value.
     */
    public Date getPreviewEndDate() {
        return m_endDate;
    }

    /**
     * Files with the same path as the one before reuse the same driver node, so the node lookup or
     * tree build runs only when the path changes.
     */
    public void unselectFiles( RestoreInfoObject files[] ) {

        // a reference to the tree node the particular info object will derive
        // its information from
        RestoreTreeNode driver = null;
        String previousPath = "";
        for ( int i = 0; i < files.length; i++ ) {
            RestoreInfoObject file = files[i];
            if ( !previousPath.equals( file.m_path ) ) {
                if ( m_ovcd.getTypeOfClient() == 22 ) {
                    // For client type 22 the root is found by the text between the first and
                    // second separators. With separator "/", the path "/vicepa/dir" gives
                    // "vicepa".
                    int rootDivider = file.m_path.indexOf( m_fileSeparator );
                    int nextDivider = file.m_path.indexOf( m_fileSeparator, rootDivider + 1 );
                    String rootName = file.m_path.substring( rootDivider + 1, nextDivider );
                    CommonTreeNode child = tree.getRoot();
                    while ( child != null ) {
                        if ( rootName.equals( child.getText() ) ) {
                            driver = (RestoreTreeNode) child;
                            break;
                        }
                        child = child.getNextSibling();
                    }
                }
                else {
                    // search for the tree node corresponding to this info
                    // object, building the tree if necessary
                    String newPath = file.m_path;
                    if ( m_ovcd.getTypeOfClient() == 25 ) {
                        newPath = "/Lotus Notes" + newPath;
                    }
                    driver = buildTreeFromPath( newPath );
                }
                previousPath = file.m_path;
            }

            // Each file is cleared first, then the directory node and everything below it for this
            // backup time, then the date object, and last the driver node and its ancestors.
            file.m_selectionState = SelectableTreeNode.STATE_NONE_SELECTED;
            if ( file instanceof RestoreDirectoryObject ) {
                RestoreTreeNode n = (RestoreTreeNode) file.getTreeNode();
                ( (RestoreDirectoryObject) file ).m_DDO.updateState();
                n.setNodeImage( SelectableTreeNode.STATE_NONE_SELECTED, file.m_rawBackedUp );
                n.propagateSelectionsDownward( SelectableTreeNode.STATE_NONE_SELECTED, file.m_rawBackedUp );
            }
            else if ( file instanceof RestoreFileObject ) {
                ( (RestoreFileObject) file ).m_DDO.updateState();
            }
            // propagate it to parent nodes
            driver.setNodeImage( driver.getCumulativeState() );

            try {
                driver.processSTO( SelectableTreeNode.STATE_NONE_SELECTED, file.m_rawBackedUp );
                driver.propagateSelectionsUpward( SelectableTreeNode.STATE_NONE_SELECTED, file.m_rawBackedUp );
            }
            catch ( Exception q ) {
                q.printStackTrace();
            }
        }
    }

    public void addFiles( RestoreInfoObject files[] ) {

        RestoreTreeNode driver = null; // a reference to a tree node which
                                        // generates a restore information object
        String previousPath = "";
        int thisNodType = m_ovcd.getTypeOfClient();
        showAsAPC( thisNodType, m_bOnPC );
        for ( int i = 0; i < files.length; i++ ) {
            RestoreInfoObject file = files[i];
            if ( !previousPath.equals( file.m_path ) ) {
                // search for the tree node corresponding to this info object,
                // building the tree if necessary
                String newPath = file.m_path;
                if ( thisNodType == 25 ) { // Lotus Notes
                    newPath = "/Lotus Notes" + newPath;
                }
                driver = buildTreeFromPath( newPath );
                previousPath = file.m_path;
            }
            int fileOrDirectoryOrDate = FILE_OBJECT;
            if ( files[i] instanceof RestoreDirectoryObject ) {
                fileOrDirectoryOrDate = DIRECTORY_OBJECT;
            }
            else if ( files[i] instanceof DirectoryDateObject ) {
                fileOrDirectoryOrDate = DIRECTORY_DATE_OBJECT;
            }
            // Looks up an existing object by name and kind, so a directory and a file with the
            // same name are kept apart. There are three outcomes: nothing stored, stored under
            // another backup time, or an exact match.
            RestoreInfoObject existingFile = driver.findRIO( file.getFileName(), fileOrDirectoryOrDate );
            Object rotree = null;
            if ( existingFile == null ) {
                // The list of RIO's of this particular dir didn't contain a
                // RIO corresponding to the file
                RestoreInfoObject dupFile = file;

                // a directory also gets a child node, inserted in key order
                if ( dupFile instanceof RestoreDirectoryObject ) {
                    try {
                        RestoreTreeNode newChildNode = (RestoreTreeNode) driver.createChildNode( dupFile );
                        ( (RestoreDirectoryObject) dupFile ).m_treeNode = newChildNode;
                        CommonTreeNode sibling = ( (SwingTreeNode) driver ).getFirstChild();
                        while ( sibling != null ) {
                            if ( dupFile.getKey().compareTo( ( (RestoreTreeNode) sibling ).getKey() ) < 0 ) {
                                // we will place the new node before this sibling
                                break;
                            }
                            sibling = sibling.getNextSibling();
                        }
                        if ( sibling != null ) {
                            // The new node goes before the first sibling whose key sorts after its
                            // own, otherwise it is appended. This keeps children in key order;
                            // keys "a" and "c" with a new "b" give "a", "b", "c".
                            tree.insert( newChildNode, sibling, 3 );
                        }
                        else {
                            tree.add( driver, newChildNode );
                        }

                        newChildNode.setNodeImage( SelectableTreeNode.STATE_PARTIAL_SELECTION );
                        ( (SwingTreeNode) newChildNode ).registerChildNodeLoader( myself, tree, false );
                        newChildNode.sto = dupFile;
                    }
                    catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
                // add that file object to the files of this tree node
                driver.addRIOItem( dupFile );

            }
            else if ( !file.m_rawBackedUp.equals( existingFile.m_rawBackedUp ) ) {
                // it does exist in the list of RIO's of this particular dir
                // but under a different backup...

                // search for the version exactly corresponding to the date of
                // the backup specified
                RestoreInfoObject versionOfInfoObject = existingFile.m_olderVersion;
                while ( true ) {
                    // The head was already compared against the incoming backup time, so the
                    // search starts at the next older version and ends on a match or at the end of
                    // the chain.
                    if ( ( versionOfInfoObject == null ) || ( versionOfInfoObject.m_rawBackedUp.equals( file.m_rawBackedUp ) ) ) {
                        break;
                    }
                    versionOfInfoObject = versionOfInfoObject.m_olderVersion;
                }
                // if no version corresponding to the backup time and date, then
                // add the object as a new version.
                if ( versionOfInfoObject == null ) {
                    // No version of this backup is stored yet, so the incoming object joins the
                    // chain. addVersion returns the chain head after the insert.
                    RestoreInfoObject addedVersion = file.addVersion( existingFile );

                    if ( file instanceof RestoreDirectoryObject ) {
                        RestoreTreeNode rtn = (RestoreTreeNode) existingFile.getTreeNode();

                        rtn.sto = addedVersion;
                        file.setTreeNode( rtn );
                    }

                    // the new head of the version chain replaces the old one
                    if ( existingFile != addedVersion ) {
                        // When the head has changed, the node's object array still holds the old
                        // head. The new head is written into the same slot, found by name and
                        // kind.
                        SelectableTableObject[] childSTOs = ( (BRTreeNode) driver ).getNodeSTOArray();
                        int childIndex = driver.findRIOIndex( (RestoreInfoObject[]) childSTOs, file.getFileName(), fileOrDirectoryOrDate );
                        ( (BRTreeNode) driver ).setSTOByIndex( addedVersion, childIndex );
                    }
                }
                // A version that is already stored only takes over the incoming selection state.
                // file is switched to it so the steps below act on the stored object, not on the
                // incoming copy.
                if ( versionOfInfoObject != null ) {
                    versionOfInfoObject.setSelectionState( file.m_selectionState );
                    file = versionOfInfoObject;
                }

            }
            else {
                // total match... take over the selection state
                existingFile.m_selectionState = file.m_selectionState;
                file = existingFile;
            }
            // The order matters: the node image, then the children selected for this backup time,
            // then the date object made to exist and updated. DIRECTORY_DATE_OBJECT entries take
            // neither branch.
            if ( DIRECTORY_OBJECT == fileOrDirectoryOrDate ) {
                // set the directory node's image and select its children
                RestoreTreeNode n = (RestoreTreeNode) file.getTreeNode();
                n.setNodeImage( SelectableTreeNode.STATE_PARTIAL_SELECTION, file.m_rawBackedUp );
                n.propagateSelectionsDownward( SelectableTreeNode.STATE_SELECTED, file.m_rawBackedUp );

                if ( ( (RestoreDirectoryObject) file ).m_DDO == null ) {
                    driver.associateDDO( file, file.m_rawBackedUp );
                }
                // and set the state of the parent date objects..
                ( (RestoreDirectoryObject) file ).m_DDO.updateState();

            }
            else if ( FILE_OBJECT == fileOrDirectoryOrDate ) {
                if ( ( (RestoreFileObject) file ).m_DDO == null ) {
                    driver.associateDDO( file, file.m_rawBackedUp );
                }
                // and set the state of the parent date objects..
                ( (RestoreFileObject) file ).m_DDO.updateState();
            }

            // propagate it to parent nodes
            driver.setNodeImage( SelectableTreeNode.STATE_PARTIAL_SELECTION );

            try {
                driver.processSTO( SelectableTreeNode.STATE_PARTIAL_SELECTION, file.m_rawBackedUp );
                driver.propagateSelectionsUpward( SelectableTreeNode.STATE_PARTIAL_SELECTION, file.m_rawBackedUp );
            }
            catch ( Exception q ) {
                q.printStackTrace();
            }

       }
        updateButtons();

    }

    /**
     * Tells whether the client type is shown with PC root nodes.
     */
    private boolean showAsAPC( int clientType, boolean isOnPC ) {
        // Client types 13, 16, 10 and 14 always use PC roots; type 25 uses them only on a PC.
        return ( ( clientType == 13 ) || ( clientType == 16 ) || ( clientType == 10 )
                || ( clientType == 14 ) || ( clientType == 25 && isOnPC ) );
    }

    private int getRootNodeType() {
        // Client types that match no case give -1, which selects the plain "/" root elsewhere.
        // Type 25 gives 1 on a PC and 20 otherwise.
        int rootType = -1;
        int clientType = m_ovcd.getTypeOfClient();

        if ( showAsAPC( clientType, m_bOnPC ) )
            rootType = 1;
        else if ( clientType == 25 ) // Lotus Notes
            rootType = 20;
        else if ( clientType == 4 ) // Oracle
            rootType = 22;
        else if ( clientType == 22 ) // AFS
            rootType = 23;

        return rootType;
    }

    // get the Node that would correspond to that path... build the tree to get
    // there...
    private RestoreTreeNode buildTreeFromPath( String path ) {
        RestoreTreeNode currentNode = null;
        boolean isFinished = false;
        int indexofPathSeparator = -1;
        int clientType = m_ovcd.getTypeOfClient();
        showAsAPC( clientType, m_bOnPC );
        try {

            Object mcTempat = null;

            if ( clientType == 22 ) // AFS
            {
                // gobble up the beginning of the path for afs, but never
                // remove the tree root vicepx
                indexofPathSeparator = path.indexOf( "vicep" );
                if ( indexofPathSeparator != -1 ) {
                    path = path.substring( indexofPathSeparator, path.length() );
                }
            }

            // Extract the first directory and provide that as the text of
            // the root node
            indexofPathSeparator = path.indexOf( m_fileSeparator );
            // The root name is the text before the first separator. A path without a separator
            // throws here and null is returned.
            String rootName = path.substring( 0, indexofPathSeparator );
            try {
                // A path starting with the separator takes its second element as root name; with
                // separator "/", "/C/dir" gives "C".
                if ( rootName.equals( "" ) ) {
                    String temp = path.substring( indexofPathSeparator + 1 );
                    int nextSeparator = temp.indexOf( m_fileSeparator );
                    if ( nextSeparator != -1 ) {
                        rootName = temp.substring( 0, nextSeparator );
                    }
                }
            }
            catch ( Exception e ) {
            }

            String pathRemaining = null;

            // what's the tree type?
            int rootNodeType = getRootNodeType();

            // is there a root node with corresponding type?
            RestoreTreeNode parent = (RestoreTreeNode) tree.getRoot();

            while ( parent != null ) {
                // if the parent is of the right class
                boolean rootNodeOfCorrectType = true;
                // The first root of the class matching the root type is used. An Oracle type never
                // matches, so a new root is made for it each time.
                switch ( rootNodeType ) {
                case 1: // PC
                    rootNodeOfCorrectType = ( parent instanceof RestorePCClientRootNode );
                    break;
                case 20: // Lotus Notes
                    rootNodeOfCorrectType = ( parent instanceof RestoreLotusRootNode );
                    break;
                case 22: // Oracle
                    rootNodeOfCorrectType = false; // the Oracle root is
                                                    // managed differently
                    break;
                case 23: // AFS
                    rootNodeOfCorrectType = ( parent instanceof RestoreAFSRootNode );
                    break;
                default:
                    rootNodeOfCorrectType = ( parent instanceof RestoreTreeNode );
                }
                if ( rootNodeOfCorrectType ) {
                    break;
                }
                parent = (RestoreTreeNode) parent.getNextSibling();
            }

            if ( parent == null ) {
                parent = makeRootNode( rootName, rootNodeType );
                tree.add( parent );
                // A new AFS root is returned at once, without descending into the rest of the
                // path.
                if ( clientType == 22 ) // AFS
                {
                    return parent;
                }
            }

            // In true image restore mode the root and every node created below are made
            // unselectable.
            if ( m_bDoingTrueImage ) {
                parent.setSelectable( false );
            }
            if ( path.length() > 1 ) {
                // The path ends with a separator, which is left out.
                pathRemaining = path.substring( indexofPathSeparator + 1, path.length() - 1 );
            }
            else { // special case for paths of length 1 or less (such as '/')
                // A path of one character, such as "/", resolves to the root itself.
                isFinished = true;
                currentNode = parent;
            }
            // while there is still more in the path beyond the node
            // corresponding to parent...
            while ( !isFinished ) {
                indexofPathSeparator = pathRemaining.indexOf( m_fileSeparator );
                if ( indexofPathSeparator == -1 ) {
                    isFinished = true;
                }
                String specifiedChildName;
                if ( isFinished ) {
                    specifiedChildName = pathRemaining;
                } // the rest is considered until the end of the string..
                else {
                    specifiedChildName = pathRemaining.substring( 0, indexofPathSeparator );
                }
                boolean notInTheTree = true;

                SelectableTableObject[] childArray = parent.getNodeSTOArray();

                // look for a child object of the parent whose name is the
                // next path element and which has a tree node
                if ( childArray != null ) {
                    for ( int i = 0; i < childArray.length; i++ ) {

                        // Only an object that already has a tree node counts as found; otherwise a
                        // node and its directory object are created.
                        if ( specifiedChildName.equals( childArray[i].getDisplayName() ) ) {
                            currentNode = (RestoreTreeNode) childArray[i].getTreeNode();
                            if ( currentNode != null ) {
                                notInTheTree = false;
                            }
                        }
                    }
                }
                if ( notInTheTree ) {
                    // create the child node together with its directory object
                    currentNode = (RestoreTreeNode) parent.createChildNode( specifiedChildName );
                    if ( m_bDoingTrueImage ) {
                        currentNode.setSelectable( false );
                    }
                    RestoreDirectoryObject newRDO = new RestoreDirectoryObject( specifiedChildName, DIRECTORY_OBJECT, currentNode );

                    RestoreTreeNode newNode = (RestoreTreeNode) newRDO.getTreeNode();
                    ((RestoreInfoObject) newRDO).setKey(((BRTreeNode) newNode).getKey());
                    ((RestoreInfoObject) newRDO).m_path = newNode.getRIOPath();
                    // A child created under a fully selected parent starts out selected too, on
                    // both the node and its object.
                    if ( ((SelectableTreeNode) parent).getSelectionState() == SelectableTreeNode.STATE_SELECTED ) {
                        ((SelectableTreeNode)currentNode).setSelectionState(SelectableTreeNode.STATE_SELECTED);
                        newRDO.setSelectionState( SelectableTreeNode.STATE_SELECTED );
                    }

                    parent.addRIOItem( newRDO );
                    ((BRTreeNode)currentNode).setSTO(newRDO);
                    CommonTreeNode sibling = parent.getFirstChild();
                    while ( sibling != null ) {
                        if ( ((BRTreeNode)currentNode).getKey().compareTo(  ((BRTreeNode) sibling).getKey() ) < 0 ) {
                            // we will place the new node before this sibling
                            break;
                        }
                        sibling = sibling.getNextSibling();
                    }
                    if ( sibling != null ) {
                        tree.insert( currentNode, sibling, 3 );
                    }
                    else {
                        tree.add( parent, currentNode );
                    }
                    parent.unregisterChildNodeLoader();
                }
                pathRemaining = pathRemaining.substring( indexofPathSeparator + 1, pathRemaining.length() );
                parent = currentNode;
            }
            return currentNode;
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        return currentNode;

    }

    /**
     * Removes the direct children of a node from the tree.
     */
    private void removeChildren( CommonTreeNode n ) {
        CommonTreeNode child = n.getFirstChild();
        CommonTreeNode next = null;
        while ( child != null ) {
            next = child.getNextSibling();
            tree.remove( child );
            child = next;
        }
    }

    /**
     * Selects a tree node, if it isn't already the current node.
     */
    public void selectNode( BRTreeNode node ) {
        selectNode( node, false );
    }

    /**
     * Selects a tree node, if it isn't already the current node. Unless
     * revalidate is set, the node also becomes the current node.
     */
    public void selectNode( BRTreeNode node, boolean revalidate ) {
        // A null node, or the node that is already current, is ignored. With revalidate set the
        // tree selection moves but currentNode keeps its value.
        if ( node != null ) {
            if ( ( currentNode != node ) ) {

                if ( !revalidate ) {
                    currentNode = node;
                }
                tree.selectNode( (CommonTreeNode) node );

            }
        }

    }

    /**
     * Depth first: each child's subtree is removed before the child, and the next sibling is read
     * before the removal.
     */
    private void removeAllChildren( CommonTreeNode nodeChildToClean ) {
        if ( nodeChildToClean != null ) {
            CommonTreeNode childOfParent = nodeChildToClean.getFirstChild();
            while ( childOfParent != null ) {
                CommonTreeNode holder = childOfParent.getNextSibling();
                removeAllChildren( childOfParent );
                tree.remove( childOfParent );
                childOfParent = holder;
            }
        }
    }

    private CommonTreeNode findChild( CommonTreeNode parent, String myNodeName ) {
        CommonTreeNode sibling = parent.getFirstChild();
        CommonTreeNode returnValue = null;
        while ( sibling != null ) {
            if ( myNodeName.equals( ( (JBPTreeNode) sibling ).getNodeName() ) ) {
                returnValue = sibling;
                break;
            }
            sibling = sibling.getNextSibling();
        }
        return returnValue;
    }

    // Creates the root node of the given type for the given first path element.
    private RestoreTreeNode makeRootNode( String argument, int currentRootNodeType ) throws Exception {
        RestoreTreeNode currentRootNode = null;
        try {
            switch ( currentRootNodeType ) {
            case 1: // PC
                // The two-backslash prefix marks a network path and "HKEY_" a registry key;
                // anything else belongs to the client root. An exception from a constructor is
                // swallowed and null is returned.
                if ( argument.startsWith( "\\\\" ) ) {
                    currentRootNode = new RestorePCNetworkRootNode( "Network", -1, this );
                }
                else if ( argument.startsWith( "HKEY_" ) ) {
                    currentRootNode = new RestorePCRegistryRootNode( "Registry", -1, this, false );
                }
                else {
                    currentRootNode = new RestorePCClientRootNode( m_ovcd.getClient(), -1, this );
                }
                break;
            case 20: // Lotus Notes
                currentRootNode = new RestoreLotusRootNode( LAB_LOTUS_NOTES, -1, this );
                break;
            case 23: // AFS
                currentRootNode = new RestoreAFSRootNode( argument, -1, this );
                break;
            default:
                currentRootNode = new RestoreTreeNode( "/", -1, this );
                break;
            }
        }
        catch ( Exception e ) {
        }
        return currentRootNode;
    }

    // used by doUpdate
    // Splits the list of the server request packet among the root nodes it
    // belongs to and creates those root nodes
    private RestoreTreeNode[] makeRootNodes( String path, ServerRequestPacket srp, int rootNodeType ) {
        // Splits the server list among the roots it belongs to and gives each root its own packet.
        // The roots are returned in VectorSorter order, or null when anything throws.
        RestoreTreeNode currentRootNode = null;
        RestoreTreeNode roots[] = null;
        Vector rv = new Vector();
        String argument = null;
        showAsAPC( m_ovcd.getTypeOfClient(), m_bOnPC );
        try {
            Vector safeVector = new Vector();
            Vector safeRegistryVector = new Vector();
            Vector safeNetworkVector = new Vector();
            Vector allData = new Vector();
            for ( int i = 0; i < srp.dataFromServer.length; i++ ) {
                // The second "/"-separated token decides the bucket; for "a/HKEY_USERS/x" it is
                // "HKEY_USERS", so the entry goes to the registry root. An entry with a single
                // token counts as "/", and one with no token ends the method with null.
                StringTokenizer t = new StringTokenizer( srp.dataFromServer[i], "/" );
                t.nextToken(); // skip the first token
                String tok;
                try {
                    tok = t.nextToken();
                }
                catch ( Exception e ) {
                    tok = "/";
                }
                allData.addElement( srp.dataFromServer[i] );
                if ( tok.startsWith( "\\\\" ) ) {
                    safeNetworkVector.addElement( srp.dataFromServer[i] );
                }
                else if ( tok.startsWith( "HKEY_" ) ) {
                    safeRegistryVector.addElement( srp.dataFromServer[i] );
                }
                else {
                    safeVector.addElement( srp.dataFromServer[i] );
                }
            }

            String safeVectorLData[] = new String[allData.size()];
            String[] safeRegistryLData = new String[safeVector.size()];
            String[] regVecLDATA = new String[safeRegistryVector.size()];
            String[] networkVecLData = new String[safeNetworkVector.size()];

            allData.copyInto( safeVectorLData );
            safeVector.copyInto( safeRegistryLData );
            safeRegistryVector.copyInto( regVecLDATA );
            safeNetworkVector.copyInto( networkVecLData );

            switch ( rootNodeType ) {
            case 1: // PC
                // The client root gets the entries that are neither registry nor network ones. The
                // Registry and Network roots are only made when they have entries.
                if ( safeRegistryLData.length > 0 ) {
                    currentRootNode = new RestorePCClientRootNode( m_ovcd.getClient(), -1, this );
                    ServerRequestPacket srpClient = new ServerRequestPacket();
                    srpClient.dataFromServer = safeRegistryLData;
                    currentRootNode.setSRP( srpClient );
                    VectorSorter.addSortedElement( rv, currentRootNode, true, true );
                }

                if ( regVecLDATA.length > 0 ) {
                    currentRootNode = new RestorePCRegistryRootNode( "Registry", -1, this, false );
                    ServerRequestPacket srp1 = new ServerRequestPacket();
                    srp1.dataFromServer = regVecLDATA;
                    currentRootNode.setSRP( srp1 );
                    VectorSorter.addSortedElement( rv, currentRootNode, true, true );
                }
                if ( networkVecLData.length > 0 ) {
                    currentRootNode = new RestorePCNetworkRootNode( "Network", -1, this );
                    ServerRequestPacket srp1 = new ServerRequestPacket();
                    srp1.dataFromServer = networkVecLData;
                    currentRootNode.setSRP( srp1 );
                    VectorSorter.addSortedElement( rv, currentRootNode, true, true );
                }
                break;
            case 20: // Lotus Notes
                currentRootNode = new RestoreLotusRootNode( LAB_LOTUS_NOTES, -1, this );
                ServerRequestPacket srp0 = new ServerRequestPacket();
                srp0.dataFromServer = safeVectorLData;
                currentRootNode.setSRP( srp0 );
                VectorSorter.addSortedElement( rv, currentRootNode, true, true );
                break;
            case 23: // AFS
                // one root node for each vicep directory under the AFS base path
                for ( int i = 0; i < safeVectorLData.length; i++ ) {
                    argument = null;
                    int divPlace = safeVectorLData[i].indexOf( "/" );
                    argument = safeVectorLData[i].substring( divPlace );
                    if ( argument.startsWith( m_ovcd.getAFSBasePath() ) ) {
                        divPlace = argument.indexOf( "vicep" );
                        if ( divPlace != -1 ) {
                            argument = argument.substring( divPlace, argument.length() - 1 );

                            VectorSorter.addSortedElement( rv, new RestoreAFSRootNode( argument, -1, this ), true, true );
                        }
                    }
                }
                break;
            default:
                currentRootNode = new RestoreTreeNode( "/", -1, this );
                if ( m_bDoingTrueImage ) {
                    currentRootNode.setSelectable( false );
                }
                ServerRequestPacket srpAll = new ServerRequestPacket();
                srpAll.dataFromServer = safeVectorLData;
                currentRootNode.setSRP( srpAll );
                VectorSorter.addSortedElement( rv, currentRootNode, true, true );
                break;
            }
            // this is what actually gets returned
            rv.trimToSize();
            roots = new RestoreTreeNode[rv.size()];
            rv.copyInto( roots );

        }
        catch ( Exception e ) {
        }
        return roots;
    }

    public BaseTable getTable() {
        return baseTable;
    }

    public void doRestore() {
        boolean onlyOneCount = true;
        m_bDoingExchange2K = false;
        CommonTreeNode root = tree.getRoot();
        BRTreeNode l = null;
        Object ptr = null;
        int countJustForFun = 0;

        if ( onlyOneCount == true ) {
            countJustForFun--;
        }

        // Unlike getSelectedObjects, every selected root contributes, whatever its class. The
        // first root must implement RestoreActions; it receives the whole list.
        Vector selections = new Vector();
        while ( root != null ) {
            BRTreeNode b = (BRTreeNode) root;
            if ( ( (SelectableTreeNode) b ).getSelectionState() != SelectableTreeNode.STATE_NONE_SELECTED ) {
                l = (BRTreeNode) root;
                l.getSelectedObjects( selections );
            }
            root = root.getNextSibling();
        }
        String result = ( (RestoreActions) (BRTreeNode) tree.getRoot() ).doRestore( selections );

        String message = OPERATION_INITIATED;
        if ( result != null ) {
            showOpInitDlg( message, result );
        }
    }

    public void setPropertyChangeSupport( PropertyChangeSupport propChgSupt ) {
        this.propChgSupt = propChgSupt;
    }

    private void showOpInitDlg( String msg, String status ) {
        AttentionDialog ad = null;

        // The status is shown lowercased in the message and as given in the title. Choosing Yes,
        // index 0, fires "showTask" when a listener support is set.
        String str = Util.format( msg, status.toLowerCase() );
        if ( ad == null ) {
            String[] labels = new String[2];
            labels[0] = vrts.LocalizedConstants.BT_Yes;
            labels[1] = vrts.LocalizedConstants.BT_No;
            ad = new AttentionDialog( Util.getFrame( myself ), str, INFO_IMAGE, labels, 425, 125, false );
        }
        else {
            ad.setText( str );
        }
        ( (Dialog) ad ).setTitle( status );
        ad.setVisible( true );
        if ( ad.getSelectedButtonIndex() == 0 && propChgSupt != null ) {
            propChgSupt.firePropertyChange( "showTask", null, null );
        }
    }

    /**
     * Fetches the restore list for a path from the server while a load in
     * progress message is shown.
     * 
     * @param lpath
     *            the path to list
     * @return the server request packet of the list, or null if the load was
     *         interrupted or failed
     */
    private ServerRequestPacket checkListForPath( String lpath ) {
        ServerRequestPacket srp = null;

        LoadInProgressMessage msg = new LoadInProgressMessage( m_ovcd.getUIArgumentSupplier().getFrame(), true, true );

        class LoadWorker implements LoadInProgressWorker {
            ServerRequestPacket srp;
            boolean loadInterrupted = false;
            OVConfigurationDialog m_ovcd;
            String m_directory;

            public LoadWorker( OVConfigurationDialog ovcd, String directory ) {
                m_ovcd = ovcd;
                m_directory = directory;
            }

            public void loadData( String loadInProgress, Object loadContext ) {
                try {
                    ServerRequest serverRequest = m_ovcd.getBackgroundServer();
                    if ( serverRequest != null ) {

                        Date startD = m_restorePanel.getStartDate();
                        Date endD = m_restorePanel.getEndDate();
                        int type = m_restorePanel.getBackupType();
                        // Backup type 2 requests a cumulative list; the panel's dates and keyword
                        // narrow the listing.
                        boolean cumulative = ( type == 2 );
                        boolean extractAsSeparate = false;
                        String keyword = m_restorePanel.getKeyword(); // A
                                                                        // keyword
                                                                        // for a
                                                                        // search
                        int srpCmd = 1;
                        
                        srp = serverRequest.execCommand( m_ovcd.getRestoreListCommand( m_directory, srpCmd, startD, endD, 0, cumulative, extractAsSeparate, keyword, type ), true );
                    }
                }
                catch ( ServerException ie ) {
                    // A server error leaves no packet, so the caller gets null without a dialog.
                    this.srp = null;
                }
            }

            public void interrupted() {
                this.loadInterrupted = true;
                // After an interrupted load the background server connection is made again for
                // later requests.
                m_ovcd.connectToBackgroundServer();
            }

            public void finished() {
            }
        }

        LoadWorker worker = new LoadWorker( m_ovcd, lpath );
        msg.startLoad( m_ovcd.getClient(), null, worker );
        if ( ( !worker.loadInterrupted ) && ( worker.srp != null ) ) {
            int statusCode = worker.srp.statusCode;
            if ( statusCode != 0 ) {
                // Status 227 gets the no-files dialog and any other nonzero status an error
                // dialog; both return null.
                if ( statusCode == 227 )
                    showNoFilesDialog();
                else
                    showErrorDlg( getErrorMessage( worker.srp ) );
            }
            else {
                srp = worker.srp;
            }
        }

        return srp;
    }

}
