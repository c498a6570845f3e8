package vrts.nbu.client.JBP;

import java.text.Collator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.SelectableTableObject;
import vrts.common.utilities.SelectableTreeNode;
import vrts.common.utilities.SwingTree;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

/**
 * Tree node of the restore browser. Element 0 of stoArray is expected to be the "."
 * DirectoryDateObject, which heads one date object per backup time linked through m_olderVersion.
 * Every other entry heads a version chain of one file or folder. Selection states are 0 for none,
 * 1 for partly and 2 for fully selected.
 */
public class RestoreTreeNode extends BRTreeNode implements RestoreActions {
  private static final Collator m_collator = Collator.getInstance();
  private static final String SINGLE_QUOTE = "'";

  public int selectionCount;
  /**
   * These codes match the whichStyle and expectedType values of findRIO and findRIOIndex.
   */
  private static final int DIRECTORY_OBJECT = 0;
  private static final int DIRECTORY_DATE_OBJECT = 1;
  private static final int FILE_OBJECT = 2;

  private RFOFactory m_RFOFactory = new RFOFactory();

  protected ServerRequestPacket filesSRP = null;

  protected RestoreTreeNodeArgSupplier argSupplier;
  protected int selState;
  protected Long backupDate;
  // Instead of going back and forth on file separators,
  // we always use a slash when reading and writing files
  // to/from the server. This constant is used for that.
  protected static final String m_fileSeparator = "/";
  protected int m_depth = 1;
  /**
   * These start at the extremes so the first selected time sets both. For example, selected times
   * 100 and 300 give 100 and 300.
   */
  protected long startDate_ = Long.MAX_VALUE;
  protected long endDate_ = 0;

  public RestoreTreeNode(String node, int nodeImage, RestoreTreeNodeArgSupplier argSupplier) {
    super(node, nodeImage, argSupplier);
    this.argSupplier = argSupplier;
  }

  /**
   * Returns the status-bar label when the restore command succeeds, and null otherwise. Every
   * element of selectedLeafNodes must be a RestoreInfoObject.
   */
  public String doRestore(Vector selectedLeafNodes) {
    String Restore = null;
    String Change = "change ";
    String To = " to ";

    OVConfigurationDialog OVCD = argSupplier.getOVConfigurationDialog();
    int m_clientType = OVCD.getTypeOfClient();
    int m_backupType = argSupplier.getRestorePanel().getBackupType();

    RestoreDialog rd = new RestoreDialog(Util.getFrame(argSupplier.getRestorePanel()), true, OVCD.getPC());
    rd.setClientAndBackupType(m_clientType, m_backupType);
    rd.setFileSeparator(m_fileSeparator);

    // if tir mode set the button to tir mode
    boolean m_DoingTIR = argSupplier.getRestorePanel().isTIR();
    if (m_DoingTIR) {
      rd.setDoingTIR(m_DoingTIR);
      // Milliseconds are turned into seconds, for example 1,700,000,000,000 ms becomes
      // 1,700,000,000.
      rd.setTIRStartDate(argSupplier.getRestorePanel().getStartDate().getTime() / 1000);
    }

    rd.m_clientName = OVCD.getClient();
    rd.loadTable(selectedLeafNodes);

    // initialize the AFS base path
    rd.m_AFSBasePath = OVCD.getAFSBasePath();
    rd.enableExchange2KPanel(argSupplier.getDoingExchange2K());
    rd.setVisible(true);

    if (rd.getResult() == RestoreDialog.STARTRESTORE) {
      AltPaths[] AltPaths1 = rd.getAltPaths();
      String[] lotusNotesOptions = rd.getLotusNotesOptions();

      boolean overWriteState = rd.getOverwriteState();
      boolean hardLinksState = rd.getHardLinkState();
      boolean softLinksState = rd.getSoftLinkState();
      boolean dontCrossMntsState = rd.getDontCrossMntsState();

      String restoreFileName = null;
      String changeFileName = "";
      String[] restoreFiles = new String[selectedLeafNodes.size()];
      int i;

      String statusBarMsg;

      //add a prefix to use for AFS
      String prefix = "";
      // These start at the extremes so the first file sets both bounds. For example, files with
      // start dates 500 and 300 give a minimum of 300.
      long restoreMinStartDate = Long.MAX_VALUE;
      long restoreMaxEndDate = Long.MIN_VALUE;
      boolean onlyFiles = true;

      if (m_clientType == 22) { // AFS client
        prefix = OVCD.getAFSBasePath();
      }

      // loop to create the restoreList file to hand to the cmd
      for (i = 0; i < selectedLeafNodes.size(); i++) {
        RestoreInfoObject tmpRIO = (RestoreInfoObject) selectedLeafNodes.elementAt(i);

        String origFile;

        if (tmpRIO instanceof RestoreDirectoryObject) {
          onlyFiles = false;
          String rawTmpName = tmpRIO.getFullPath();

          // Folders are sent with a trailing slash, so "/usr/lib" becomes "/usr/lib/". Date
          // objects use m_path as is, without the AFS prefix.
          if (!rawTmpName.endsWith(m_fileSeparator))
            rawTmpName = rawTmpName + m_fileSeparator;

          origFile = tmpRIO.getRestoreInfo(prefix + rawTmpName);
        }
        else if (tmpRIO instanceof DirectoryDateObject) {
          onlyFiles = false;
          origFile = tmpRIO.getRestoreInfo(tmpRIO.m_path);
        }
        else {
          origFile = tmpRIO.getRestoreInfo(prefix + tmpRIO.getFullPath());
          if (onlyFiles) {
            if (restoreMinStartDate > tmpRIO.m_startDate) {
              restoreMinStartDate = tmpRIO.m_startDate;
            }
            if (restoreMaxEndDate < tmpRIO.m_endDate) {
              restoreMaxEndDate = tmpRIO.m_endDate;
            }
          }
        }
        restoreFiles[i] = origFile;
      }

      // the change file holds the Lotus Notes options followed by the alternate paths
      int numLotusNotesOptions = 0;
      int numAltPaths = 0;

      if (lotusNotesOptions != null)
        numLotusNotesOptions = lotusNotesOptions.length;

      if (AltPaths1 != null)
        numAltPaths = AltPaths1.length;

      String[] changeFiles = null;

      // With no Lotus Notes options and no alternate paths, changeFiles stays null. No .chg file
      // is then written and changeFileName stays "".
      if ((numLotusNotesOptions+numAltPaths) > 0)
        changeFiles = new String[numLotusNotesOptions+numAltPaths];

      // The Lotus Notes options fill the first slots and the alternate paths follow. For example,
      // 2 options and 3 paths give 5 lines, with the paths at indexes 2 to 4.
      if (numLotusNotesOptions > 0) {
        for (i=0; i<numLotusNotesOptions; i++) {
          changeFiles[i] = lotusNotesOptions[i];
        }
      }

      // if there are alternate paths, use them...
      if (numAltPaths > 0) {

        // For image backups, changeFiles is set to null, so any Lotus Notes options are dropped
        // too. changeFileName then carries the restoreTo path instead of a file name.
        if (m_backupType != 6 /* image backup */) {

          // Each line has the form "change <from> to <to>".
          for(i = 0; i < numAltPaths; i++){

            // Don't ever change these strings - they will be passed to the server

            changeFiles[i+numLotusNotesOptions] = Change + AltPaths1[i].m_restoreFrom + To + AltPaths1[i].m_restoreTo;

          }
        } else { 	// image bkup restore
          // image backups pass the restoreTo path explicitly instead of a change file
          changeFileName = rd.getRestoreToPath();
          changeFiles = null;
        }
      }

      String ExchangeOptions = rd.getExchangeOptions();

      ServerRequest Server = OVCD.getServer();

      try {
        ServerRequestPacket result;

        result = Server.writeFile(restoreFiles);
        // If the first write fails, result keeps its nonzero status and the check below skips the
        // command. If the second write fails, the same check catches it.
        if (result.statusCode == 0) {
          restoreFileName = (result.dataFromServer)[0];

          if (changeFiles != null) {
            // Write out the changeFile next to the restore file.
            changeFileName = restoreFileName + ".chg";
            result = Server.writeFile(changeFileName, changeFiles);
          }
        }

        if (result.statusCode == 0) {

          Long minSTimeMs = null;
          Long maxETimeMs = null;

          // A time window is passed only when every selection is a file. A single folder or date
          // object makes both bounds null, even if files before it widened the window.
          if (onlyFiles) {
            minSTimeMs = new Long(restoreMinStartDate);
            maxETimeMs = new Long(restoreMaxEndDate);
          }

          String cmdStr = OVCD.getRestoreCommand(restoreFileName, minSTimeMs, maxETimeMs, "", (m_backupType == 2 /* catalog backup */), overWriteState, changeFileName, m_backupType,  hardLinksState, softLinksState, dontCrossMntsState, ExchangeOptions);

          result = Server.execCommand(cmdStr, false);

          if (result.statusCode != 0) {
            new AttentionDialog(Util.getFrame(argSupplier.getRestorePanel()), result.errorMessage, LocalizedConstants.LAB_MSGBOX, true).setVisible(true);
          }
          else {
            // restore ok
            statusBarMsg = LocalizedConstants.LAB_RESTORE;
            Restore = statusBarMsg;
          }
        }

      }
      catch (ServerException e) {
        new AttentionDialog(Util.getFrame(argSupplier.getRestorePanel()), e.getMessage(), LocalizedConstants.LAB_MSGBOX, true).setVisible(true);
      }
      catch (Exception e) {
        // On any other exception the method returns null, the same as a cancelled dialog or a
        // failed command.
        e.printStackTrace();
      }
    }

    return(Restore);
  }

  /**
   * Doubles every backslash, for example "a\b" becomes "a\\b".
   */
  private String createExchangeRestorePath(String path) {

    char ch;
    StringBuffer output = new StringBuffer(256);

    // changing backslashes to two backslashes.
    for (int i = 0; i < path.length(); i++) {
      ch = path.charAt(i);
      output.append(ch);
      if (ch == '\\')
        output.append("\\");
    }

    return output.toString();
  }

  // Only asks the server for the file list when no packet has been supplied yet.
  protected ServerRequestPacket loadData(String nodeName, Object cmdObject) {

    String cmdStr = (String) cmdObject;
    ServerRequest Server;
    OVConfigurationDialog OVCD;
    int ltLevel;
    int backupType;
    Date sDate;
    Date eDate;
    boolean isExchange = false;
    boolean isCatalog = false;
    String keyword = null;

    ltLevel = m_depth;

    try {
      if (filesSRP == null) {
        Server = argSupplier.getOVConfigurationDialog().getBackgroundServer();

        OVCD = argSupplier.getOVConfigurationDialog();
        sDate = argSupplier.getRestorePanel().getStartDate();
        eDate = argSupplier.getRestorePanel().getEndDate();
        backupType = argSupplier.getRestorePanel().getBackupType();
        isCatalog = (backupType == 2 /* catalog backup */ ? true : false);
        keyword = argSupplier.getRestorePanel().getKeyword();
        // isExchange is always false on this path. m_depth is passed as the list level.
        cmdStr = OVCD.getRestoreListCommand(getPath(), ltLevel, sDate, eDate, 0, isCatalog, isExchange, keyword, backupType);
        filesSRP = Server.execCommand(cmdStr, true);
      }
    }
    catch(Exception ex){}
    return filesSRP;
  }

  /**
   * Returns the number of entries built, or 0 when the factory returns null.
   */
  protected int createNodeSTOArray(Object[] dataPackage) {
    int nodeCount = 0;

    String[] rawData = (String[]) dataPackage;

    OVConfigurationDialog OVCD = argSupplier.getOVConfigurationDialog();
    boolean isPC = OVCD.getPC();
    int clientType = OVCD.getTypeOfClient();
    OVConfigurationDialog.getFileSeparator();

    int nodeType = getNodeType();

    super.stoArray = m_RFOFactory.processFileList(rawData, getPath(), clientType, isPC, nodeType);

    if (super.stoArray != null)
      nodeCount = super.stoArray.length;

    return(nodeCount);
  }

  /**
   * Collects the backup time of every fully selected version of this node's entry, used as both
   * key and value. It then continues into the parent only while the parent is still unloaded. A
   * node without an entry adds nothing.
   */
  private void findFullySelectedAncestors(Hashtable backupTimesTable)
  {
    RestoreInfoObject sto_;
    RestoreTreeNode parentNode;

    if (super.sto != null)
    {
      sto_ = (RestoreInfoObject)super.sto;
      do
      {
        if (2 == sto_.getSelectionState())
        {
          Long backupTime = sto_.m_rawBackedUp;

          backupTimesTable.put(backupTime, backupTime);
        }
        sto_ = sto_.m_olderVersion;
      } while (null != sto_);

      parentNode = (RestoreTreeNode)getParent();
      if (null != parentNode && !parentNode.isLoaded())
      {
        parentNode.findFullySelectedAncestors(backupTimesTable);
      }
    }
  }
  // messy slashes.. copied in from base class because the RestoreFileObjects do
  // not put a slash on their pathnames!
  public String getPath()
  {
    OVConfigurationDialog OVCD = argSupplier.getOVConfigurationDialog();

    String fileSeparator = m_fileSeparator;
    boolean isAFS = OVCD.getTypeOfClient() == 22;
    BRTreeNode root;
    String path;

    root = (BRTreeNode)getParent();

    String prefix = "";

    if(isAFS)
    {
      path = OVCD.getAFSBasePath() + fileSeparator + getNodeName() + fileSeparator;
    }
    else if (this instanceof RestorePCRegistryRootNode)
    {
      path = getNodeName() + fileSeparator;
    }
    else if (getParent() != null)
    {
      path = root.getPath() + getNodeName() + fileSeparator;
    }
    else
    {
      path =  getNodeName();
    }

    return(path);
  } // getPath()

  // messy slashes.. copied in from base class because the RestoreFileObjects do
  // not put a slash on their pathnames!
  public String getRIOPath()
  {
    OVConfigurationDialog OVCD = argSupplier.getOVConfigurationDialog();

    String fileSeparator = m_fileSeparator;
    boolean isAFS = OVCD.getTypeOfClient() == 22;
    BRTreeNode root = (BRTreeNode)getParent();
    String path;

    String prefix = "";

    if(isAFS)
    {
      path = OVCD.getAFSBasePath() + fileSeparator;
    }
    else if (root != null)
    {
      path = root.getPath();
    }
    else
    {
      path = "/";
    }

    return(path);
  } // getRIOPath()

  class LoadNodeWorker implements LoadInProgressWorker
  {

    boolean loadInterrupted = false;

    BRTreeNode nodeToLoad;
    ServerRequestPacket srp = null;
    Object[] data;
    OVConfigurationDialog m_ovcd;

    public LoadNodeWorker(OVConfigurationDialog ovcd)
    {
      m_ovcd = ovcd;
    }

    public void init()
    {
      loadInterrupted = false;
    }

    public void loadData(String nodeName, Object data)
    {
      srp = nodeToLoad.loadData(nodeName, data);
    }

    public void interrupted()
    {
      loadInterrupted = true;
      // An interrupted load reconnects the background server.
      m_ovcd.connectToBackgroundServer();
    }

    public void finished()
    {
      // Results are applied only when the load was not interrupted and the server reported status
      // 0. loaded is set even when the server returned no entries.
      if (!loadInterrupted && srp != null && srp.statusCode == 0)
      {
        Hashtable existingNodes = new Hashtable();
        Hashtable existingFiles = new Hashtable();

        // This must run before createNodeSTOArray replaces stoArray, because it reads the old
        // entries to carry selections and tree nodes across the reload.
        getExistingNodesAndSelectedFiles(existingNodes, existingFiles);

        int nodeCount = nodeToLoad.createNodeSTOArray(srp.dataFromServer);

        if (nodeCount > 0)
        {
          loadTreeFromRFO(existingNodes, existingFiles);
        }
        loaded = true;

      }
    }
  }
  // Use this version if you don't have a table to load into.
  public void loadNode()
  {
    loadNode(true);
  }
  public void loadNode(boolean loadTable)
  {

    OVConfigurationDialog OVCD = argSupplier.getOVConfigurationDialog();
    LoadNodeWorker lnw = new LoadNodeWorker(OVCD);
    RestoreTree RT = (RestoreTree) argSupplier.getTreePanel();
    argSupplier.getRestorePanel();

    String nodeName = getPath();

    OVConfigurationDialog.getFileSeparator();

    lnw.init();
    lnw.nodeToLoad = this;
    // When a packet was preset, loadData skips the server call and returns it as is.
    lnw.srp = filesSRP;

    if (OVCD.getTypeOfClient() == 22) { // AFS client
      String afsbase = OVCD.getAFSBasePath();
      String strippedNodeName = nodeName;
      if (strippedNodeName.startsWith(afsbase) ) {
        int charsToStrip = strippedNodeName.indexOf("vicep");

        // the path starting one character before the vicep
        if (charsToStrip > 0) {
          String baseString = strippedNodeName.substring(charsToStrip-1);
        }
      }
    }

    LoadInProgressMessage lpm;

    lpm = new LoadInProgressMessage(Util.getFrame(argSupplier.getTreePanel()), true, true);
    lpm.startLoad(OVCD.getServerName(), null, lnw);

    if ( !lnw.loadInterrupted && lnw.srp != null)
    {
      if (lnw.srp.statusCode != 0)
      {
        String errorMsg;

        // Status 227 shows the no-files dialog instead of the server's error text.
        if (lnw.srp.statusCode == 227)
        {
          RT.showNoFilesDialog();
        }
        else
        {
          errorMsg = RT.getErrorMessage(lnw.srp);
          RT.showErrorDlg(errorMsg);
        }
      }
      else if (!m_expansionLoad && loadTable)
      {
        loadInTable();
      }
    }
    // The packet is cleared after every load. A packet handed in through setSRP therefore serves
    // one load only, and the next load queries the server.
    filesSRP = null;
  }  // loadNode( boolean loadTable )

  protected SelectableTreeNode createChildNode(SelectableTableObject nodeSTO)
  {
    return new RestoreTreeNode(nodeSTO.getDisplayName(), -1, argSupplier);
  }

  protected SelectableTreeNode createChildNode(String directoryName)
  {
    return new RestoreTreeNode(directoryName, -1, argSupplier);
  }

  /**
   * Builds one node per path part, each under the previous. For example, "a/b/c" gives a, then b
   * under a, then c under b. A leading or trailing slash yields a part named "".
   */
  protected void createChildrenFromPath(String path)
  {
    int fsPos = path.indexOf(m_fileSeparator);
    boolean moreToDo = fsPos != -1;
    String childName = moreToDo ? path.substring(0, fsPos) : path;
    RestoreTreeNode child;

    child = new RestoreTreeNode(childName, -1, argSupplier);
    argSupplier.getTree().add(this, child);

    if (moreToDo)
    {
      child.createChildrenFromPath(path.substring(fsPos + 1));
    }
  }

  public boolean doUpdate()
  {
    loadNode();
    return true;
  }


  /**
   * existingNodes maps display names of containers. existingFiles maps display name plus backup
   * time to the state of every version that is not 0. For example, "docs" with time 1000 gives the
   * key "docs1000".
   */
  private void getExistingNodesAndSelectedFiles(Hashtable existingNodes, Hashtable existingFiles) {

    RestoreInfoObject rio;

    if (super.stoArray != null) {
      for (int i = 0; i < super.stoArray.length; i++) {
        if (super.stoArray[i].isContainer())
          existingNodes.put(super.stoArray[i].getDisplayName(), super.stoArray[i]);

        rio = (RestoreInfoObject)(super.stoArray[i]);
        while (rio != null) {
          if (rio.getSelectionState() != 0) {
            String key = rio.getDisplayName() + rio.m_rawBackedUp;
            existingFiles.put(key, new Integer(rio.getSelectionState()));
          }
          rio = rio.m_olderVersion;
        }
      }
    }
  }

  /**
   * Returns -1 when no rule matches. A PC node is checked before the client type, and the Exchange
   * server flag before the other Exchange flags.
   */
  private int getNodeType(int clientType, RestoreDirectoryObject directoryObject, boolean doingExchange2K, boolean showTransactionLogs, boolean isPC) {

    ExchangeDirectoryObject exchangeDO;
    int nodeType = -1;

    if (directoryObject.m_PCNode) {
      nodeType = PCNETNODE;
    } else if (clientType == 16) { // Exchange client
      // For Exchange clients every folder object is cast to ExchangeDirectoryObject.
      exchangeDO = (ExchangeDirectoryObject)directoryObject;
      if (exchangeDO.m_ExchangeServer) {
        if (exchangeDO.m_Exchange2000) {
          nodeType = EXCHANGE_2000_SERVER;
        } else {
          nodeType = EXCHANGE_SERVER;
        }
      } else if (exchangeDO.m_ExchangeDirectory) {
        nodeType = EXCHANGE_DIRECTORY;
      } else if (exchangeDO.m_ExchangeInfo) {
        nodeType = EXCHANGE_INFO;
      } else if (exchangeDO.m_ExchangeMailboxes) {
        nodeType = EXCHANGE_MAILBOXES;
      } else if (doingExchange2K) {
        nodeType = EXCHANGE_MAIL_USER;
      }
    } else if (clientType == 25) { // Lotus Notes client
      if (isPC && ((RestoreInfoObject) directoryObject).m_fileName.equals("Lotus Notes")) {
        nodeType = LOTUS_NOTES_ROOT;
      }
      else if (showTransactionLogs && ((RestoreInfoObject) directoryObject).m_fileName.equals("Transaction Logs")) {
        nodeType = LOTUS_NOTES_TRANS_LOGS;
      }
    } else if (isPC && ((RestoreInfoObject) directoryObject).m_fileName.equals("Registry")) {
      nodeType = PCREGROOT; // "PC Registry"
    }

    return nodeType;
  }

  // Refreshes the tree with the data just read from the server. Nodes left in
  // existingNodes afterwards no longer exist and are removed from the tree.
  private void loadTreeFromRFO(Hashtable existingNodes, Hashtable existingFiles) {
    boolean m_DoingTIR = argSupplier.getRestorePanel().isTIR();
    SwingTree tree = argSupplier.getTree();
    Hashtable selectedBackupTimesTable = new Hashtable();
    RestoreDirectoryObject ancestorDO, rdo;
    RestoreTreeNode rtn;
    RestoreInfoObject rio;
    CommonTreeNode lastChild = getFirstChild();
    Integer selectionStateInteger;

    //add directories in collation order
    boolean insertSorted = true;
    argSupplier.getOVConfigurationDialog().getPC();
    int clientType = argSupplier.getOVConfigurationDialog().getTypeOfClient();

    // Fully selected backup times of the ancestors are only gathered on the first load and never
    // for AFS clients.
    if (!super.loaded
     && clientType != 22)
    {
      // The times gathered here let new entries inherit a selection made on an unloaded ancestor.
      findFullySelectedAncestors(selectedBackupTimesTable);
    }

    for (int i = 0; i < super.stoArray.length; i++) {
      rio = (RestoreInfoObject) super.stoArray[i];

      // Existing nodes are kept and updated; new ones are added to the tree.
      if (super.stoArray[i].isContainer()) {
        ancestorDO = (RestoreDirectoryObject)existingNodes.get(super.stoArray[i].getDisplayName());

        rtn = null;
        if (ancestorDO == null) { // we are creating a new node in the tree
          try {

            rtn = (RestoreTreeNode)createChildNode(super.stoArray[i]);

            // In TIR mode new folders are not selectable. A non-selectable folder outside TIR also
            // marks its table entry non-selectable.
            if (m_DoingTIR) {
              rtn.setSelectable(false);
            }

            ((RestoreDirectoryObject) super.stoArray[i]).m_treeNode = rtn;
            if (!rtn.isSelectable() && !m_DoingTIR)
              super.stoArray[i].setSelectable(false);

            rtn.setNodeImage(0, m_DoingTIR);

            rtn.registerChildNodeLoader(argSupplier.getTreePanel(), tree, false);

            int placement = 1; // after the last child

            if (lastChild != null)
            {
              // lastChild only moves when the new node goes after it, so it always holds the node
              // the next insert is placed against.
              if (insertSorted && super.stoArray[i].getKey().compareTo(((RestoreTreeNode)lastChild).getKey()) < 0)
              {
                placement = 3; // before the first child
              }

              tree.insert(rtn, lastChild, placement);
            }
            else
            { // empty folder or first item added by a loadNode
              tree.add(this, rtn);
            }
            if (placement == 1)
              lastChild = rtn; // New last child for loadChildNodes!
          }
          catch (Exception tnic) {
          }

        } else { // update the children of this node
          rtn = ancestorDO.m_treeNode;
          super.stoArray[i].setTreeNode(rtn);
          if (rtn.getSelectionState() == 2) {
            super.stoArray[i].setSelectionState(2);
          }

          if (!rtn.isSelectable() && !m_DoingTIR)
            super.stoArray[i].setSelectable(false);

          lastChild = rtn;
          // Names removed here were found again. Whatever is left in existingNodes is removed from
          // the tree after the loop.
          existingNodes.remove(super.stoArray[i].getDisplayName());
        }

        // Folders have multiple modification times,
        // older versions are linked one after another.
        rio = (RestoreInfoObject)(super.stoArray[i]);
        // Older folder versions share the same tree node. Their saved states are looked up by file
        // name plus backup time unless the folder is fully selected.
        rdo = (RestoreDirectoryObject)rio.m_olderVersion;
        while (rdo != null) {
          rdo.m_treeNode = rtn;
          if (!rtn.isSelectable() && !m_DoingTIR) {
            rdo.setSelectable(false);
            rdo.m_allowChange = false;
          }
          if (rtn.getSelectionState() == 2) {
            rdo.setSelectionState(2);
          } else {
            String key2 = rdo.getFileName() + rdo.m_rawBackedUp;
            selectionStateInteger = (Integer)(existingFiles.get(key2));
            if (selectionStateInteger != null)
              rdo.m_selectionState = selectionStateInteger.intValue();
          }

          rdo = (RestoreDirectoryObject)rdo.m_olderVersion;
        }
        rtn.sto = super.stoArray[i];
      }

      // Update the selection state
      rio = (RestoreInfoObject)super.stoArray[i];
      // selectionState here is this node's own state. A fully selected node forces every entry and
      // every older folder version to 2.
      if (2 != selectionState)
      {
        if (selectedBackupTimesTable.size() > 0)
        {
          RestoreInfoObject riosto;
          for (riosto = rio; null != riosto; riosto = riosto.m_olderVersion) {
            if (selectedBackupTimesTable.containsKey(riosto.m_rawBackedUp)) {
              riosto.setSelectionState(2);
              break;
            }
          }
        }

        // This runs after the ancestor-time pass above, so states saved before the reload win over
        // states derived from ancestors.
        while (rio != null) {
          String key3 = rio.getFileName() + rio.m_rawBackedUp;
          if ((selectionStateInteger = (Integer)(existingFiles.get(key3))) != null)
            rio.m_selectionState = selectionStateInteger.intValue();
          rio = rio.m_olderVersion;
        }
      }
      else
      {
        rio.setSelectionState(2);

        if (rio instanceof RestoreDirectoryObject)
        {
          RestoreInfoObject olderRio = rio.m_olderVersion;

          while (olderRio != null)
          {
            olderRio.m_selectionState = 2;
            olderRio = olderRio.m_olderVersion;
          }

          ((RestoreDirectoryObject)rio).m_treeNode.setSelectionState(2);
        }
      }
    }

    Enumeration toBeRemoved = existingNodes.elements();

    while (toBeRemoved.hasMoreElements())
      tree.remove(((RestoreDirectoryObject)toBeRemoved.nextElement()).m_treeNode);

    setLoaded(true);

    // loadTreeFromRFO is only reached from finished() when nodeCount > 0, so element 0 exists
    // here. The loop below casts it to DirectoryDateObject.
    RestoreInfoObject firstTimeIndicatingRio = (RestoreInfoObject)super.stoArray[0];

    if (2 != selectionState && selectedBackupTimesTable.size() > 0)
    {
      RestoreInfoObject rio0;

      for (rio0 = firstTimeIndicatingRio; null != rio0; rio0 = rio0.m_olderVersion)
      {
        if (selectedBackupTimesTable.containsKey(rio0.m_rawBackedUp))
        {
          setNodeImage(2, rio0.m_rawBackedUp);
          propagateSelectionsDownward(2, rio0.m_rawBackedUp);
        }
      }
    }

    DirectoryDateObject ddo;

    for (ddo = (DirectoryDateObject)firstTimeIndicatingRio; null != ddo; ddo = (DirectoryDateObject)ddo.m_olderVersion)
    {
      ddo.updateState();
    }

    int derivedSelectionState = getCumulativeState();

    // The state is only ever raised from 0. An unselected node whose freshly loaded entries hold
    // selections becomes partly selected and tells its parent. A node already at 1 or 2 keeps its
    // state.
    if (selectionState != derivedSelectionState && selectionState == 0)
    { // it was unselected, we have to change it up
      selectionState = derivedSelectionState;
      propagateSelectionsUpward(derivedSelectionState, RestoreInfoObject.notInit);
    }

    setNodeImage(selectionState, m_DoingTIR);
  } // loadTreeFromRFO()

  /**
   * whichStyle is 0 for a folder, 1 for a date object and 2 for a file. The first entry whose
   * display name matches is returned, or null.
   */
  public RestoreInfoObject
  findRIO(String fileName, int whichStyle)
  {
    RestoreInfoObject result = null;

    if (super.stoArray != null)
    {
      for (int i = 0; i < super.stoArray.length; i++)
      {
        if (fileName.equals(super.stoArray[i].getDisplayName()))
        {
          if (0 == whichStyle && super.stoArray[i] instanceof RestoreDirectoryObject ||
            1 == whichStyle && super.stoArray[i] instanceof DirectoryDateObject ||
            2 == whichStyle && super.stoArray[i] instanceof RestoreFileObject)
          {
            result = (RestoreInfoObject)super.stoArray[i];
            break;
          }
        }
      }
    }
    return result;
  } // findRIO()


  /**
   * In TIR mode folders have a single date, so the date objects are not updated.
   */
  protected void setNodeImage(int state, Long dateTimeStamp) {

    boolean m_DoingTIR = argSupplier.getRestorePanel().isTIR();

    if (!m_DoingTIR) {    // dirs have multiple dates in classic, only one in tir mode
      updateDDOs(dateTimeStamp);
    }

    setSelectionState(state);
    argSupplier.getTree().notifyNodeChanged(this);
  }


  /**
   * The state comes from the given object's date object chain. For a file, this node's own version
   * with the same date takes it too. A root node returns after its image is set.
   */
  protected void setNodeImage(SelectableTableObject sto, Long dateTimeStamp) {
    Long sDateTimeStamp = dateTimeStamp;
    int defaultState;

    defaultState = getCumulativeState(((RestoreInfoObject)sto).getDDO());

    setNodeImage(defaultState, sDateTimeStamp);

    if (!sto.isContainer()) {

      if ((getParent()) == null) { // root nodes
        return;
      }

      RestoreInfoObject rio = (RestoreInfoObject) super.sto;

      try {
        while (rio != null) {

          if(rio.m_rawBackedUp.equals(sDateTimeStamp)) {

            rio.setSelectionState(defaultState);

            return;
          }
          rio=rio.m_olderVersion;
        }
      } catch (Exception nullPEx) {
        nullPEx.printStackTrace();
      }
    }

    return;
  }


  /**
   * Returns true if any entry took a version for this date. Entries already holding that date get
   * stateToSet, and folder entries pass it on to their own tree nodes.
   */
  public boolean propagateSelectionsDownward(int stateToSet, Long dateTimeStamp) {
    int i;
    boolean bRet = false;
    boolean hitDirNode = false;
    RestoreInfoObject rio;
    int defaultState;

    if (super.stoArray != null) {
      for (i = 0; i < super.stoArray.length; i++) {

        rio = (RestoreInfoObject)super.stoArray[i];
        if (rio instanceof DirectoryDateObject) {
          // A date object is only changed when the node is loaded and holds nothing but it, as in
          // an empty folder.
          if (super.loaded && super.stoArray.length == 1) {
            while (rio != null) {
              if (rio.m_rawBackedUp.equals(dateTimeStamp)) {
                rio.setSelectionState(stateToSet);
                break;
              }
              rio = rio.m_olderVersion;
            }
          }

          hitDirNode = true;
          continue;
        }

        while (rio != null) {
          if (rio.m_rawBackedUp.equals(dateTimeStamp)) {
            rio.setSelectionState(stateToSet);
            bRet = true;
            break;
          }
          rio = rio.m_olderVersion;
        }

        if (super.stoArray[i] instanceof RestoreDirectoryObject) {

          if (rio == null) {

            // no version for this date: only an unloaded node whose children accepted it gets one
            if (!super.loaded && ((RestoreDirectoryObject)super.stoArray[i]).m_treeNode.propagateSelectionsDownward(stateToSet, dateTimeStamp)) {
              bRet = true;
              RestoreInfoObject rdo = (RestoreInfoObject)super.stoArray[i];
              RestoreDirectoryObject rdoOld;
              if (rdo.m_rawBackedUp.equals(RestoreInfoObject.notInit)) {
                rdo.m_rawBackedUp = dateTimeStamp;
                rdo.setSelectionState(stateToSet);
                rdoOld = (RestoreDirectoryObject) super.stoArray[i];
              } else {
                // Propagation to extra version of a folder: make a place holder for this date.
                rdo = ((RestoreDirectoryObject) super.stoArray[i]).makePlaceHolder();
                rdo.m_rawBackedUp = dateTimeStamp;
                rdo.setSelectionState(stateToSet);

                // because we changed a place holder that was in the list,
                // we have to update this entry in the array.
                RestoreDirectoryObject o = (RestoreDirectoryObject) super.stoArray[i];
                RestoreInfoObject newReturn = rdo.addVersion(o);
                if (newReturn != o) {
                  super.sto = newReturn;
                }
                rdoOld = (RestoreDirectoryObject) rdo;
              }

              // DYNAMICALLY ASSOCIATE THE RESTOREFILEOBJECTS WITH THEIR DDOS
              if (((RestoreInfoObject) rdoOld).m_DDO == null) {
                associateDDO(rdoOld, dateTimeStamp);
                // don't always update the ddos, lazy you know.
                if (!argSupplier.getRestorePanel().isTIR()) {
                  ((RestoreInfoObject) rdoOld).m_DDO.updateState();
                }

                if (!hitDirNode) {
                  i++;
                  hitDirNode = true;
                }
              }
            }
          } else {
            ((RestoreDirectoryObject)rio).m_treeNode.propagateSelectionsDownward(stateToSet, dateTimeStamp);
          }
        }
      }
      // Table images are refreshed only when the node is shown in the table and the change came
      // from the tree.
      if (super.inTable && m_selectedFromTree) {
        argSupplier.getTable().updateImages();

      }
    }
    // A loaded node with entries takes its image from all its date objects. Otherwise it uses its
    // own entry's version chain.
    if (super.stoArray != null && super.stoArray.length > 0 && super.loaded ) {
      // folder and loaded
      updateDDOs(dateTimeStamp);
      defaultState = getCumulativeState();

    } else {
      // folder not loaded OR one object in list selected

      defaultState = getCumulativeState((RestoreInfoObject)super.sto);
    }

    setNodeImage(defaultState, dateTimeStamp); // independent of latest DirectoryDateObject

    return bRet;
  }

  // Propagates the selections down the tree from the List Pane
  public boolean
  propagateSelectionsDownwardFromTree( int selectionState )
  {
    int i;
    boolean stateUpdated = false;
    boolean hitDirNode = false;
    RestoreInfoObject rio;
    boolean doingTir = argSupplier.getRestorePanel().isTIR();

    if (super.stoArray != null)
    {

      for (i = 0; i < super.stoArray.length; i++)
      {

        rio = (RestoreInfoObject)super.stoArray[i];

        if (rio instanceof DirectoryDateObject)
        {
          // In TIR mode, or for a loaded node holding only its date object, every date version
          // takes the state.
          if (super.loaded && super.stoArray.length == 1 || doingTir)
          {
            do{
              rio.setSelectionState(selectionState);

              rio = rio.m_olderVersion;
            }while(rio != null);
          }

          hitDirNode = true;
          continue;
        }

        // first entry of directory
        rio.setSelectionState(selectionState);

        // update this directory's children if they exist
        rio = rio.m_olderVersion;
        while(rio != null){
          if (rio instanceof RestoreDirectoryObject)
          {
            rio.setSelectionState(selectionState);
            // Selecting from the tree gives the newest version of a file the state and clears its
            // older versions to 0. Folder versions all take the state.
            stateUpdated = true;
          }
          else
          {
            rio.setSelectionState(0);
          }
          rio = rio.m_olderVersion;
        }

        rio = (RestoreInfoObject)super.stoArray[i];

        if (super.stoArray[i] instanceof RestoreDirectoryObject)
        {
          if (rio == null)
          {
            if (!super.loaded && ((RestoreDirectoryObject)super.stoArray[i]).m_treeNode.propagateSelectionsDownwardFromTree(selectionState))
            {
              stateUpdated = true;
              RestoreInfoObject rdo = (RestoreInfoObject)super.stoArray[i];
              RestoreDirectoryObject rdoOld;
              if (rdo.m_rawBackedUp.equals(RestoreInfoObject.notInit))
              {
                rdo.setSelectionState(selectionState);
                rdoOld = (RestoreDirectoryObject) super.stoArray[i];
              }
              else
              {
                // Propagation to extra version of a folder: make a place holder.
                rdo = ((RestoreDirectoryObject) super.stoArray[i]).makePlaceHolder();
                rdo.setSelectionState(selectionState);

                // because we changed a place holder that was in the list,
                // we have to update this entry in the array.
                RestoreDirectoryObject o = (RestoreDirectoryObject) super.stoArray[i];
                RestoreInfoObject newReturn = rdo.addVersion(o);

                if (newReturn != o)
                {
                  super.sto = newReturn;
                }
                rdoOld = (RestoreDirectoryObject) rdo;
              }

              // DYNAMICALLY ASSOCIATE THE RESTOREFILEOBJECTS WITH THEIR DDOS
              if (((RestoreInfoObject) rdoOld).m_DDO == null)
              {
                associateDDO(rdoOld, backupDate);
                // don't always update the ddos, lazy you know.
                if ( !doingTir )
                {
                  ((RestoreInfoObject) rdoOld).m_DDO.updateState();
                }

                if (!hitDirNode)
                {
                  i++;
                  hitDirNode = true;
                }
              }

              rdoOld.m_treeNode.propagateSelectionsDownwardFromTree(this.selectionState);
            }
          }
          else
          {
            // propagate the states to the children
            ((RestoreDirectoryObject)rio).m_treeNode.propagateSelectionsDownwardFromTree(selectionState);
          }
        }
      }

      if (super.inTable && m_selectedFromTree)
      {
        argSupplier.getTable().updateImages();
      }
    }

    // update the node image
    setSelectionState(selectionState);
    argSupplier.getTree().notifyNodeChanged(this);

    return stateUpdated;
  }


  /**
   * A root node has no parent and nothing is propagated.
   */
  public void propagateSelectionsUpward(int state, Long dateTimeStamp) {
    RestoreTreeNode parentNode = (RestoreTreeNode)getParent();

    if (parentNode != null)
      parentNode.updateNode(state, dateTimeStamp);
  }

  public void
  propagateSelectionsUpwardFromTree( int selectionState )
  {
    // need to update the sto node state here for further propagations
    processSTOFromTree(selectionState);

    RestoreTreeNode parentNode = (RestoreTreeNode)getParent();

    if (parentNode != null)
    {
      parentNode.updateNodeFromTree(selectionState);
    }
  }

  // Makes this node have this selection state for the date indicated by
  // dateTimeStamp, pushes it to whatever is below and lets the parents
  // recompute their states.
  public void
  setNodeSelection( int selectionState, Long dateTimeStamp )
  {

    try
    {
      int setState;
      argSupplier.getRestorePanel().isTIR();

      // check to see if the selection state is already the state passed in
      if ( getSelectionState() == selectionState )
        return;

      // update this node
      setSelectionState(selectionState);

      // update the sto
      propagateSelectionsDownward(this.selectionState, dateTimeStamp);

      // set the image of the node
      if (super.stoArray != null)
      {
        // When the node's entries are known, the image comes from its date objects. Otherwise 0
        // stays 0 and any other state is shown as partly selected (1).
        setState = getCumulativeState();
      }
      else if (selectionState == 0)
        setState = 0;
      else
        setState = 1;

      setNodeImage(setState, dateTimeStamp);  // updates the date also

      // Update the date objects here instead of in the tree.
      updateDDOs( dateTimeStamp );

      // tell our parent node to update its state also
      propagateSelectionsUpward(setState, dateTimeStamp);
    }
    catch (Exception genEx)
    {
      genEx.printStackTrace();
    }

    return;
  } // setNodeSelection()


  // Updates the selection state from the tree and propagates the selections.
  public void
  setNodeSelectionFromTree( int selectionState )
  {
    try
    {
      // check to see if the selection state is already the same
      if ( getSelectionState() == selectionState )
        return;

      // propagate the changes downward
      propagateSelectionsDownwardFromTree(selectionState);

      // update the dates and their state
      updateDDOsFromTree();

      // tell our parent node to update its state also
      propagateSelectionsUpwardFromTree(selectionState);

    }
    catch (Exception genEx)
    {
      genEx.printStackTrace();
    }

    return;
  } // setNodeSelectionFromTree()

  // Gives unset date objects of this node the picked date and updates the
  // state of the date object for that date.
   public void
   updateDDOs( Long latestPicked )
   {
      DirectoryDateObject ddo = null;

      try
      {
         ddo = (DirectoryDateObject)super.stoArray[0];
         ddo = (DirectoryDateObject)ddo.getFirst();
      }
      catch (Exception e)
      {
      }

      while (ddo != null)
      {
            // check the date objects of this object
         if(((RestoreInfoObject)ddo).m_rawBackedUp.equals(RestoreInfoObject.notInit))
            ((RestoreInfoObject)ddo).m_rawBackedUp = latestPicked;

         if (!latestPicked.equals(RestoreInfoObject.notInit))
         {
            if (((RestoreInfoObject)ddo).m_rawBackedUp.equals(latestPicked))
            {
               ddo.updateState( );
               break;
            }
         }

         ddo = (DirectoryDateObject)((RestoreInfoObject)ddo).m_olderVersion;
      } // for all ddo on this node

      return;
   } // updateDDOs()

  // Updates all date objects of this node from the data in the selected list.
  public void
  updateDDOsFromTree()
  {
      DirectoryDateObject ddo = null;

      try
      {
         ddo = (DirectoryDateObject)super.stoArray[0];
         ddo = (DirectoryDateObject)ddo.getFirst();
      }
      catch (Exception e)
      {
      }
      while (ddo != null)
      {
        ddo.updateState( );

        ddo = (DirectoryDateObject)((RestoreInfoObject)ddo).m_olderVersion;
      } // for all ddo on this node

      return;

  } // updateDDOsFromTree()


  // Calculates the start and end dates of all the selected backups for this
  // node
  public void
  calculateStartAndEndDates()
  {
     DirectoryDateObject ddo = null;

     try
     {
        ddo = (DirectoryDateObject)super.stoArray[0];
        ddo = (DirectoryDateObject)ddo.getFirst();
     }
     catch (Exception e)
     {
     }

     // find the start and end dates

     while (ddo != null)
     {
        if (((RestoreInfoObject)ddo).m_selectionState != 0)
        {
           long ts = ((RestoreInfoObject)ddo).m_rawBackedUp.longValue();

           if (ts < startDate_)
              startDate_ = ts;

           if (ts > endDate_)
              endDate_ = ts;
        }

        ddo = (DirectoryDateObject)((RestoreInfoObject)ddo).m_olderVersion;
     }

     return;
  } // calculateStartAndEndDates()


   public long
   getStartDate( )
   {
      return (startDate_);
   }

   public long
   getEndDate( )
   {
      return (endDate_);
   }

  // Associates the date object for backedUpDate with the given RestoreInfoObject,
  // creating the date object if there is none for that date yet.
  public void associateDDO(RestoreInfoObject rio, Long backedUpDate) {

    DirectoryDateObject ddo = (DirectoryDateObject)super.stoArray[0];

    DirectoryDateObject top;

    top = ddo; // hold onto the top as we go looking for it
    // Look for a ddo with the query date associated with it, this takes precedence.
    while (ddo != null && !((RestoreInfoObject)ddo).m_rawBackedUp.equals(backedUpDate)) {

      ddo = (DirectoryDateObject)((RestoreInfoObject)ddo).m_olderVersion;
    }
    if (ddo == null) {
      // A top date object with no date yet claims this date, and the date is pushed up to every
      // ancestor's entry that has none.
      if (top != null && ((RestoreInfoObject)top).m_rawBackedUp.equals(RestoreInfoObject.notInit)) {

        // propagate this date up the chain as we associate the top date object with this date
        ((RestoreInfoObject)top).m_rawBackedUp = backedUpDate;
        RestoreTreeNode rtn = (RestoreTreeNode) getParent();
        RestoreInfoObject rio2 = (RestoreInfoObject) super.sto;
        while (rtn != null) {
          rtn.propagateDateChanged(rio2, backedUpDate);
          rio2 = (RestoreInfoObject) rtn.sto;
          rtn = (RestoreTreeNode) rtn.getParent();
        }
        ddo = top; // let folder use the top dates object as its dates item.
      } else {
        // make a new DirectoryDateObject, the requested date was not already associated,
        // but the top one was.
        ddo = new DirectoryDateObject(".");

        ((RestoreInfoObject)ddo).m_rawBackedUp = backedUpDate;

        // The empty collation key sorts before any named entry, so the date object stays at index
        // 0.
        ddo.setDDOKey(m_collator.getCollationKey("")); // set a key that cause this object to appear first in the list
        if (top == null) {

          // Only add an item if there isn't already a DDO
          addRIOItem(ddo);
        }
        else {

          RestoreInfoObject newReturn = ((RestoreInfoObject)ddo).addVersion(top);

          // When addVersion returns a new head, the array slot holding the "." entry is replaced
          // so the array points at the new head.
          if (newReturn != top) {  // add occurred!
            // knowing only one '.' string will ever be loaded
            int idx = findRIOIndex((RestoreInfoObject[])super.stoArray, ".", DIRECTORY_DATE_OBJECT);

            super.stoArray[idx] = newReturn;

          }
        }
      }
    }

    // find the version of the object with this date
    while (rio != null && !rio.m_rawBackedUp.equals(backedUpDate)) {
      rio = rio.m_olderVersion;
    }

    if (rio instanceof RestoreDirectoryObject) {

      ((RestoreDirectoryObject)rio).m_DDO = ddo;
    } else if (rio instanceof RestoreFileObject) {

      ((RestoreFileObject)rio).m_DDO = ddo;
    }

    ddo.addElement(rio);
  }


  // Sets the date on an object and its date object if the date was not set yet.
  public void
  propagateDateChanged( RestoreInfoObject fileInfo, Long dateTimeStamp )
  {

    if ( fileInfo.m_rawBackedUp.equals(RestoreInfoObject.notInit) )
    {
      fileInfo.m_rawBackedUp = dateTimeStamp;

      ((RestoreInfoObject)fileInfo.m_DDO).m_rawBackedUp = dateTimeStamp;
    }

    return;
  } // propagateDateChanged()

  /**
   * A fully selected node yields a single entry built from its date object, with zeroed fields, an
   * empty name and the panel's dates in seconds. Otherwise the selections are gathered date by
   * date. stoArray must exist.
   */
  public void getSelectedObjects(Vector v) {
    DirectoryDateObject ddo;
    RestoreInfoObject result;

    ddo = (DirectoryDateObject)super.stoArray[0];

    if (ddo != null) {

      if (selectionState == 2) {

        result = (RestoreDirectoryObject.makeRestoreObject((RestoreInfoObject)ddo));
        result.m_fileNumField = "0";
        result.m_blkNumField = "0";
        result.m_inImageField = "0";

        result.m_fileName = "";

        result.m_startDate = argSupplier.getRestorePanel().getStartDate().getTime() / 1000;

        result.m_endDate = argSupplier.getRestorePanel().getEndDate().getTime() / 1000;

        v.addElement(result);
      } else {

        ddo = (DirectoryDateObject)ddo.getFirst(); // iterate
        while (ddo != null) {

          getSelectedObjects(v, ddo);

          ddo = (DirectoryDateObject)((RestoreInfoObject)ddo).m_olderVersion;
        }
      }
    }
  }

  // get the selections for a particular date
  public void getSelectedObjects(Vector sel, DirectoryDateObject findRIO) {

    int selState = ((RestoreInfoObject)findRIO).getSelectionState();
    int i;

    RestoreInfoObject rio;
    RestoreDirectoryObject rdo;
    RestoreTreeNode rtn;
    RestoreInfoObject result;

    if (selState == 2) {
      result = RestoreDirectoryObject.makeRestoreObject((RestoreInfoObject)(findRIO));
      result.m_fileNumField = "0";
      result.m_blkNumField = "0";
      result.m_inImageField = "0";

      result.m_fileName = "";

      result.m_startDate = argSupplier.getRestorePanel().getStartDate().getTime() / 1000;

      result.m_endDate = argSupplier.getRestorePanel().getEndDate().getTime() / 1000;

      sel.addElement(result);
    }
    else if (selState == 1){

      Vector fdbu = findRIO.getFDBUVector();

      for(i = 0; i < fdbu.size(); i++){

        rio = (RestoreInfoObject)fdbu.elementAt(i); // All of these have same date as the object passed in.
        if (rio instanceof RestoreDirectoryObject) {

          rdo = (RestoreDirectoryObject)rio;
          RestoreInfoObject sto_ = null;

          sto_ = (RestoreInfoObject)rdo.getFirst(); // get the most recent date.
          rtn = ((RestoreTreeNode)rio.getTreeNode());

          if (rtn.getSelectionState() == 2){

            // check if the most recent version of the node has the same date as what we are selecting
            RestoreInfoObject na = (RestoreInfoObject) rio.getFirst();

            // A fully selected child folder is listed only for the date of its newest version. A
            // placeholder takes its data from the child node's first entry.
            if (((RestoreInfoObject) findRIO).m_rawBackedUp.equals(na.m_rawBackedUp)) {
              Object mostRecentSTO = null;
              if (rdo.m_placeHolder) {

                result = (RestoreDirectoryObject.makeRestoreObject((RestoreInfoObject)((BRTreeNode)rtn).getNodeSTOArray()[0]));
                result.m_fileName = "";
              } else {

                result = (RestoreDirectoryObject.makeRestoreObject(sto_));
              }
              result.m_fileNumField = "0";
              result.m_blkNumField = "0";
              result.m_inImageField = "0";

              result.m_startDate = argSupplier.getRestorePanel().getStartDate().getTime() / 1000;

              result.m_endDate = argSupplier.getRestorePanel().getEndDate().getTime() / 1000;

              ((RestoreTreeNode)rio.getTreeNode()).extraSelectionProcessing();
              sel.addElement(result);
            }
          } else if (rio.m_selectionState == 2) {

            // A fully selected folder version missing its details copies them from this node's
            // date object of the same date. It is skipped when this node has no entries.
            if (rio.m_pathLength == null) {

              if (super.stoArray == null) {
                continue;
              } else {

                fillInFromDDO(rio);
              }
            }
            ((RestoreTreeNode)rio.getTreeNode()).extraSelectionProcessing();
            sel.addElement(rio);
          } else if (rio.m_selectionState == 1) {

            rtn = ((RestoreTreeNode)rio.getTreeNode());
            rtn.getSelectedObjects(sel, rtn.getDDOFromDate(((RestoreInfoObject) findRIO).m_rawBackedUp));
          }
        } else if (rio.m_selectionState == 2) {

          // if it's not a folder, it HAS to be fully selected
          result = rio;
          sel.addElement(result);
        }
      }
    }
  }

  // Copy over some values from the date object with the same date when
  // a file to be restored is missing them.
  private void fillInFromDDO(RestoreInfoObject rio) {

    DirectoryDateObject ddo = (DirectoryDateObject)super.stoArray[0];
    for (; ddo != null; ddo = (DirectoryDateObject)((RestoreInfoObject) ddo).m_olderVersion) {
      if (ddo.m_rawBackedUp.equals(rio.m_rawBackedUp)) {
        rio.m_lengthField = ddo.m_lengthField;
        rio.m_gbMaskField = ddo.m_gbMaskField;
        rio.m_rawPartField = ddo.m_rawPartField;
        rio.m_gbShiftField = ddo.m_gbShiftField;
        rio.m_fileSize = ddo.m_fileSize;

        rio.m_fileNumField = ddo.m_fileNumField;
        rio.m_blkNumField = ddo.m_blkNumField;
        rio.m_devNumField = ddo.m_devNumField;
        rio.m_inImageField = ddo.m_inImageField;

        rio.m_pathLength = ddo.m_pathLength;
        rio.m_rawModified = ddo.m_rawModified;
        rio.m_startDate = ddo.m_startDate;
        rio.m_endDate = ddo.m_endDate;
        return;
      }
    }
  }

  // access the date objects associated with this instance of RestoreTreeNode
  public DirectoryDateObject getDDOFromDate(Long rawBackedUp) {
    DirectoryDateObject ddo = (DirectoryDateObject)super.stoArray[0];

    while (ddo != null && !((RestoreInfoObject)ddo).m_rawBackedUp.equals(rawBackedUp))
      ddo = (DirectoryDateObject)((RestoreInfoObject)ddo).m_olderVersion;

    return ddo;
  }


  /**
   * Does nothing here. getSelectedObjects calls it on each folder node it adds.
   */
  public void extraSelectionProcessing() {
  }


  // 0 if no date of this node is selected at all, 1 otherwise
  public int getCumulativeState() {
    DirectoryDateObject ddo;
    DirectoryDateObject sdd;
    boolean allNone = true;
    boolean allSelected = true;
    int result = 0;

    ddo = (DirectoryDateObject)super.stoArray[0];
    if (ddo != null) {

      sdd = (DirectoryDateObject)ddo.getFirst();
      while (sdd != null) {

        if (2 == sdd.m_selectionState) {
          allNone = false;
        } else if (0 == sdd.m_selectionState) {
          allSelected = false;
        } else { // partly selected
          allSelected = false;
          allNone = false;
        }

        if (!allSelected && !allNone) {
          break;
        }

        sdd = (DirectoryDateObject)sdd.m_olderVersion;
      }
      if (allNone) {
        result = 0;
      } else {
        result = 1;
      }
    }
    return result;
  }

  /**
   * Same rule as above for the given chain, starting from its first element. A null chain yields
   * 0.
   */
  public int getCumulativeState(DirectoryDateObject ddo) {
    RestoreInfoObject sdd;
    boolean allNone = true;
    boolean allSelected = true;
    int result = 0;

    if (ddo != null) {
      sdd = (DirectoryDateObject)((RestoreInfoObject)ddo).getFirst();
      while (sdd!= null) {

        if (2 == sdd.m_selectionState) {
          allNone = false;
        } else if (0 == sdd.m_selectionState) {
          allSelected = false;
        } else { // partly selected
          allSelected = false;
          allNone = false;
        }
        if (!allSelected && !allNone) {
          break;
        }
        sdd = (DirectoryDateObject)sdd.m_olderVersion;
      }
      if (allNone) {
        result = 0;
      } else {
        result = 1;
      }
    }
    return result;
  }

  public void
  selectNodeFromTree()
  {

    // if the current state is not fully selected, select it,
    // otherwise clear it

    int state;

    // A partly selected node becomes fully selected. Only a fully selected node is cleared.
    if ( getSelectionState() != 2 )
      state = 2;
    else
      state = 0;

    selectNodeFromTree(state);

    return;
  } // selectNodeFromTree()

  public void
  selectNodeFromTree( int selectionState )
  {
    // if we are not loaded -> force load
    if ( !loaded )
      loadNode(false);

    // set a flag indicating that we selected from the tree
    m_selectedFromTree = true;

    setNodeSelectionFromTree(selectionState);

    m_selectedFromTree = false;

    return;
  } // selectNodeFromTree()


  /**
   * Starts at sdd itself rather than the chain's first element, so versions ahead of sdd are not
   * counted. The result is 0 or 1.
   */
  public int getCumulativeState(RestoreInfoObject sdd) {
    boolean allSelected = true;
    boolean noneSelected = true;
    int result;

    while (sdd != null){

      if (0 == sdd.m_selectionState) {
        allSelected = false;
      } else if (2 == sdd.m_selectionState) {
        noneSelected = false;
      } else { // partly selected
        allSelected = false;
        noneSelected = false;
      }

      if (!allSelected && !noneSelected) {
        break;
      }
      sdd = sdd.m_olderVersion;
    }
    if (noneSelected) {
      result = 0;
    } else {
      result = 1;
    }

    return result;
  }

  /**
   * Recomputes this node from its date objects, makes sure its own entry has a version for the
   * date, then recurses upward. Exceptions are printed and stop the climb at this node.
   */
  public void
  updateNode( int stateToSet, Long dateTimeStamp )
  {

    Long backedUpDate = dateTimeStamp;
    boolean doingTir = argSupplier.getRestorePanel().isTIR();

    // In TIR mode only the given date's object is refreshed.
    if (!doingTir) {
      updateDDOsForAllDates();
    }
    else
      updateDDOs(backedUpDate); // in tir mode only the given date is affected

    try
    {
      int myState = getCumulativeState();

      if(!loaded && myState == 2){
        myState = 1;
      }

      // set the selection state of this node
      setNodeImage(myState, backedUpDate);

      // if we have to, pass the state to our parent.
      RestoreTreeNode parentNode = (RestoreTreeNode)getParent();
      if (parentNode != null)
      {
        RestoreInfoObject rio2 = (RestoreInfoObject) super.sto;
        RestoreInfoObject rio2beforeMess = rio2;

        if (rio2.m_rawBackedUp.equals(RestoreInfoObject.notInit)) {

          rio2.m_rawBackedUp = backedUpDate;
        }

        // find the version with this date
        while (rio2 != null && !rio2.m_rawBackedUp.equals(backedUpDate)) {

          rio2 = rio2.m_olderVersion;
        }
        // When the folder has no version for this date, a placeholder version is added. If that
        // placeholder becomes the new head, the parent's array slot and this node's sto are both
        // replaced, so both keep pointing at the head.
        if (rio2 == null && !backedUpDate.equals(RestoreInfoObject.notInit)) {

          rio2 = ((RestoreDirectoryObject)rio2beforeMess).makePlaceHolder();

          rio2.m_rawBackedUp = backedUpDate;

          RestoreInfoObject newReturn = rio2.addVersion(rio2beforeMess);
          if (newReturn != rio2beforeMess) {  // the new version replaced the head of the list
            RestoreInfoObject[] x = (RestoreInfoObject[])parentNode.getNodeSTOArray();

            int idx = findRIOIndex(x, super.nodeName, DIRECTORY_OBJECT);

            x[idx] = newReturn;
            super.sto = newReturn;
          }

          // only associate a DDO if the place holder has none yet
          if (rio2.m_DDO == null)
             parentNode.associateDDO((RestoreDirectoryObject)rio2, backedUpDate);
        }

        rio2 = (RestoreInfoObject) super.sto;

        // Update the other versions to their state after all the updates we just did.
        while (rio2 != null) {

          if (rio2.m_rawBackedUp.equals(backedUpDate)) {

            try {

              // Each version copies the state of this node's date object with the same date. If
              // that lookup fails, the version for the given date falls back to stateToSet and
              // other versions are left as they are.
              rio2.setSelectionState(((RestoreInfoObject)getDDOFromDate(backedUpDate)).getSelectionState());
            } catch (Exception whatever) {

              rio2.setSelectionState(stateToSet);
            }
          } else {

            try {

              // Set the selection state to the ddo for this item for the date.
              rio2.setSelectionState(((RestoreInfoObject)getDDOFromDate(rio2.m_rawBackedUp)).getSelectionState());
            } catch (Exception whatever) {
            }
          }

          rio2 = rio2.m_olderVersion;
        }

        // The parent receives the caller's stateToSet unchanged, not the state computed for this
        // node. The recursion climbs until a node has no parent.
        parentNode.updateNode(stateToSet, backedUpDate);
      } // if (parentNode != null
    } // try
    catch (Exception trash) {
      trash.printStackTrace();
    }

    if (super.inTable && m_selectedFromTree) {
      argSupplier.getTable().updateImages();
    }

    return;
  } // updateNode()



  /**
   * Every version gets the same state, whatever its date.
   */
  public void updateSTOFromTree(int stateToSet)
  {
    if (super.sto != null)
    {
      RestoreInfoObject rio2 = (RestoreInfoObject) super.sto;

      while (rio2 != null)
      {
        rio2.setSelectionState(stateToSet);

        rio2 = rio2.m_olderVersion;
      } // while (rio2 != null)
    } // if (super.sto != null)

    return;

  } // updateSTOFromTree()


  // Propagates the update based on the state being set from the tree.
  public void
  updateNodeFromTree( int stateToSet )
  {

    // update the dates objects of this node
    updateDDOsForAllDates();

    try
    {
      // update the dates
      int myState = getCumulativeState();

      if(!loaded && myState == 2){

        myState = 1;
      }

      // set the selection state of this node
      setNodeImageFromTree(myState);

      // propagate the state to all the super objects (sto)
      processSTOFromTree(myState);

      // if we have to, pass the state to our parent.
      RestoreTreeNode parentNode = (RestoreTreeNode)getParent();

      if (parentNode != null)
      {
        // change the state of the parentNode
        parentNode.updateNodeFromTree(myState);
      } // if (parentNode != null

    } // try
    catch (Exception genEx)
    {
      genEx.printStackTrace();
    }

    if (super.inTable && m_selectedFromTree)
    {
      argSupplier.getTable().updateImages();
    }

    return;
  } // updateNodeFromTree()


  // Does the update to all of the RestoreInfoObjects that hang off the super.sto.
  protected void
  processSTOFromTree( int stateToSet )
  {
    RestoreInfoObject rio2beforeMess;
    RestoreInfoObject rio2;

    Long backedUpDate;
    RestoreTreeNode parentNode = (RestoreTreeNode)getParent();

    // protect against null pointers on the parent node
    if (parentNode != null)
    {
      // get the dates object of this node
      DirectoryDateObject dateObject = (DirectoryDateObject)super.stoArray[0];

      // set the state of the directory object versions based
      // on the dates objects
      while (dateObject !=null)
      {
        // set the backedupDate
        backedUpDate =  dateObject.m_rawBackedUp;

        // process the first STO (check for place holder object creation)
        rio2beforeMess = (RestoreInfoObject) super.sto;
        rio2 = rio2beforeMess;

        // see if m_rawBackedUp is not initialized, and if it isn't, initialize it
        if (rio2.m_rawBackedUp.equals(RestoreInfoObject.notInit))
        {
          rio2.m_rawBackedUp = backedUpDate;
        }

        // find the version with this date
        while (rio2 != null && !rio2.m_rawBackedUp.equals(backedUpDate))
        {
          rio2 = rio2.m_olderVersion;
        }

        if (rio2 == null && !backedUpDate.equals(RestoreInfoObject.notInit))
        {
          // no version for this date yet, add a place holder for it
          rio2 = ((RestoreDirectoryObject)rio2beforeMess).makePlaceHolder();
          rio2.m_rawBackedUp = backedUpDate;

          RestoreInfoObject newReturn = rio2.addVersion(rio2beforeMess);

          if (newReturn != rio2beforeMess)
          {  // the new version replaced the head of the list
            RestoreInfoObject[] x = (RestoreInfoObject[])parentNode.getNodeSTOArray();

            int idx = findRIOIndex(x, super.nodeName, DIRECTORY_OBJECT);

            x[idx] = newReturn;
            super.sto = newReturn;
          } // if (newReturn != rio2beforeMess)

          // only associate a DDO if the place holder has none yet
          if (rio2.m_DDO == null)
          {
            parentNode.associateDDO((RestoreDirectoryObject)rio2, backedUpDate);
          }
        } // if (rio2 == null && !backedUpDate.equals(RestoreInfoObject.notInit))

        // The head version is linked on every pass, not only when a placeholder was made.
        parentNode.associateDDO((RestoreDirectoryObject)super.sto, backedUpDate);

        // Update the other versions to their state after all the updates we just did.
        while (rio2 != null)
        {

          if (rio2.m_rawBackedUp.equals(backedUpDate))
          {
            rio2.setSelectionState(stateToSet);
          } else
          {

            try
            {
              // Set the selection state to the ddo for this item for the date.
              rio2.setSelectionState(((RestoreInfoObject)getDDOFromDate(rio2.m_rawBackedUp)).getSelectionState());
            }
            catch (Exception whatever)
            {
            }
          }

          rio2 = rio2.m_olderVersion;
        } // rio2 != null

        // update to the next dateObject
        dateObject = (DirectoryDateObject)((RestoreInfoObject)dateObject).m_olderVersion;
      }

    } // if (parentNode != null)

    return;
  } // processSTOFromTree()


  protected void
  processSTO( int stateToSet, Long backedUpDate )
  {
    RestoreInfoObject rio2beforeMess;
    RestoreInfoObject rio2;

    // A full selection is lowered to partly selected before being applied. Only the versions with
    // backedUpDate are changed.
    if ( stateToSet == 2 )
      stateToSet = 1;

    RestoreTreeNode parentNode = (RestoreTreeNode)getParent();

    // protect against null pointers on the parent node
    if (parentNode != null)
    {
      // get the dates object of this node
      DirectoryDateObject dateObject = (DirectoryDateObject)super.stoArray[0];

      while (dateObject !=null)
      {
        // process the first STO (check for place holder object creation)
        rio2beforeMess = (RestoreInfoObject) super.sto;
        rio2 = rio2beforeMess;

        // see if m_rawBackedUp is not initialized, and if it isn't, initialize it
        if (rio2.m_rawBackedUp.equals(RestoreInfoObject.notInit))
        {
          rio2.m_rawBackedUp = backedUpDate;
        }

        // find the version with this date
        while (rio2 != null && !rio2.m_rawBackedUp.equals(backedUpDate))
        {
          rio2 = rio2.m_olderVersion;
        }

        if (rio2 == null && !backedUpDate.equals(RestoreInfoObject.notInit))
        {
          // no version for this date yet, add a place holder for it
          rio2 = ((RestoreDirectoryObject)rio2beforeMess).makePlaceHolder();
          rio2.m_rawBackedUp = backedUpDate;

          RestoreInfoObject newReturn = rio2.addVersion(rio2beforeMess);

          if (newReturn != rio2beforeMess)
          {  // the new version replaced the head of the list
            RestoreInfoObject[] x = (RestoreInfoObject[])parentNode.getNodeSTOArray();

            int idx = findRIOIndex(x, super.nodeName, DIRECTORY_OBJECT);

            x[idx] = newReturn;
            super.sto = newReturn;
          } // if (newReturn != rio2beforeMess)

          // only associate a DDO if the place holder has none yet
          if (rio2.m_DDO == null)
          {
            parentNode.associateDDO((RestoreDirectoryObject)rio2, backedUpDate);
          }
        } // if (rio2 == null && !backedUpDate.equals(RestoreInfoObject.notInit))

        parentNode.associateDDO((RestoreDirectoryObject)super.sto, backedUpDate);

        while (rio2 != null)
        {

          if (rio2.m_rawBackedUp.equals(backedUpDate))
          {
            rio2.setSelectionState(stateToSet);
          }

          rio2 = rio2.m_olderVersion;
        } // rio2 != null

        // update to the next dateObject
        dateObject = (DirectoryDateObject)((RestoreInfoObject)dateObject).m_olderVersion;

      }

    } // if (parentNode != null)

    return;
  } // processSTO()


  // sets the images for all the nodes for all the backup times
  public int
  updateDDOsForAllDates( )
  {
    int retInt = -1;

    try
    {
      DirectoryDateObject ddo = (DirectoryDateObject)super.stoArray[0];

      while (ddo != null)
      {
        ddo.updateState();

        ddo = (DirectoryDateObject)((RestoreInfoObject)ddo).m_olderVersion;
      }

      retInt = 0;
    }
    catch (Exception e)
    {
    }

    return (retInt);
  } // updateDDOsForAllDates()


  /**
   * Creates the "." date object first when the node has no entries. Associating before the resize
   * lets associateDDO read element 0.
   */
  public void addRIOItem(RestoreInfoObject rio) {

    if (super.stoArray == null) {
      DirectoryDateObject newItem = new DirectoryDateObject(".");
      newItem.setDDOKey(m_collator.getCollationKey(""));
      RestoreInfoObject [] tmpRress = new RestoreInfoObject[1];
      tmpRress[0] = newItem;

      setNodeSTOArray(tmpRress);
    }

    // Associate and add the date to the tree in the proper order
    associateDDO(rio, rio.m_rawBackedUp);

    // Resize the array to accomodate the new item
    RestoreInfoObject[] newSTOArray = new RestoreInfoObject[super.stoArray.length+1];

    int j;
    int index = -1;

    // Figure out which index to put the new item
    for(j = 0; j < super.stoArray.length && (rio.getKey()).compareTo(((RestoreInfoObject)super.stoArray[j]).getKey()) > 0 ; j++){
        newSTOArray[j] = (RestoreInfoObject) super.stoArray[j];
        index = j;
    }
    newSTOArray[index+1] = rio;

    for( ; j < super.stoArray.length; j++){
      newSTOArray[j+1] = (RestoreInfoObject) super.stoArray[j];
    }
    super.stoArray = newSTOArray;
    return;
  }

  /*
  // Method: findRIOIndex
  // Purpose:
  //   Helper method to return the index of a particular RestoreInfoObject field.
  //
  // Arguments:
  //   RestoreInfoObject [] items  - Objects to find
  //   String valueToFind          - String field to look for
  //   int expectedType            - Object type to find for string
  //
  // Returns:
  //   Integer of the index into the array based on the valueToFind. If not found
  //   a value of '-1' is returned which should be interpreted as 'no items found'.
  */
  public int findRIOIndex( RestoreInfoObject [] items , String valueToFind, int expectedType){
    int index = -1;

    if(items != null){
      for(int i = 0; i < items.length; i++){
        // Matches on file name, whereas findRIO matches on display name.
        if((valueToFind.equals( items[i].getFileName())) &&
           (((0 == expectedType) && (items[i] instanceof RestoreDirectoryObject)) ||
            ((1 == expectedType) && (items[i] instanceof DirectoryDateObject)) ||
            ((2 == expectedType) && (items[i] instanceof RestoreFileObject)))){
          index = i;
          break;
        }
      }
    }
    return index;
  } // findRIOIndex()


  /**
   * Prints the node and every entry version to standard output, then recurses into folder nodes.
   */
  public void walkTheNode()
  {
    RestoreInfoObject rio;
    RestoreTreeNode rtn;
    int i;

    System.out.println("walkTheNode for "+getText()+" "+selectionState);

    if (super.stoArray != null) {
      for (i = 0; i < super.stoArray.length; i++) {
        rio = (RestoreInfoObject)super.stoArray[i];
        while (rio != null) {
          System.out.println(rio.m_fileName+"\t"+rio.m_rawBackedUp+"\t"+rio.m_selectionState);
          rio = rio.m_olderVersion;
        }

        rio = (RestoreInfoObject)super.stoArray[i];
        if (rio instanceof RestoreDirectoryObject) {
          rtn = (RestoreTreeNode) rio.getTreeNode();
          rtn.walkTheNode();
        }
      }
    } else {
      System.out.println("Can't recurse for "+getText()+", not loaded");
    }
  }

  // Lets the root node hand in an already loaded packet for loadNode.
  public void
  setSRP( ServerRequestPacket filesSRP )
  {
    // loadNode clears this after one use.
    this.filesSRP = filesSRP;

    return;
  }

  protected void
  setNodeImage( int state )
  {

    setNodeImage(state, false);  // false: the date objects get updated as well
  } // setNodeImage()

  // Makes this node have this image and selection state and brings the
  // selection state of its versions in line with their date objects.
  // State should be:
  //    0 if unselected,
  //    2 if entire node selected, or
  //    1 if some selected.
  // Set the doingTir to true if the node image and selection state
  //  are to be set, but the date objects are not going to be fixed.
  protected void
  setNodeImage( int state, boolean doingTir )
  {

    RestoreInfoObject rio;

    // Without entries, neither the state nor the image changes.
    if (super.stoArray != null) {

      if (!doingTir) {

        updateDDOsForAllDates();
      }

      // set the state of the node in the tree
      setSelectionState(state);

      rio = (RestoreInfoObject)super.sto;

      while (rio != null)
      {
        // a partly selected date does not override a fully selected version
        int ddoState = rio.getDDOState();
        if (ddoState != 1 || rio.getSelectionState() != 2)
        {
          rio.setSelectionState(ddoState);
        }
        rio = rio.m_olderVersion;

      }

      // update our tree image
      argSupplier.getTree().notifyNodeChanged(this);
    } // if (super.stoArray != null)

    return;
  } // setNodeImage()


  // Makes this TREE node have this image and selection state.
  // The selection state of whatever is below is not updated.
  protected void
  setNodeImageFromTree( int state )
  {
    // check to make sure that there is data in the Data Source
    if (super.stoArray != null)
    {

      // update our tree image
      setSelectionState(state);

      argSupplier.getTree().notifyNodeChanged(this);
    } // if (super.stoArray != null)

    return;
  } // setNodeImageFromTree()


} // class RestoreTreeNode
