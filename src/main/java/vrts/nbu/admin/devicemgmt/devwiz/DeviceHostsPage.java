/*
 * Shows a wizard page where the user checks device hosts in a one-column table, can add hosts by
 * name, and on Next looks up the global database host of each checked host to pick the following
 * page. initialize fills the table from a HostInfo array, and clicks near a row's left edge or the
 * space bar flip a row's checked state, keeping 8102 enabled only while some row is checked.
 * nextClicked calls getGlobalDBHosts, which records host/database-host pairs and the scan hosts
 * and returns the distinct database hosts. One distinct host (or two names for the same host)
 * leads to the scan page, and more lead to the GDBHOST page, which receives the list through
 * getNextArgument.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.RowClickedEvent;
import vrts.common.utilities.RowClickedListener;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.MOM;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.HostInfo;

class DeviceHostsPage extends DeviceWizardPanel implements ExecuteWizardPanel,
                                                           RowClickedListener,
                                                           ActionListener {
   private CommonLabel          label3_;
   private MultilineLabel       label2_;
   private CommonTable            table_;
   private CommonImageButton addButton_;
   private InputTextDialog inputTextDialog_;

   // the panel that will be displayed when next button is pressed. This
   // value defaults to SCAN page (3). If global db hosts are different among
   // the selected hosts, this value will be changed to GDBHOST page (9).
   private int nextPanel_ = DEV_WIZARD_PANEL_SCAN;
   /**
    * Distinct, non-blank global database hostnames from the last nextClicked, or null; initialize,
    * cleanup and changeRowsStates reset it to null.
    */
   private Vector gdbhostsVector_ = null;
   /**
    * The HostInfo array passed to initialize, or a one-entry array holding the current hostname
    * when that array was null or empty.
    */
   private HostInfo[] allDeviceHosts_ = null;
   /**
    * Built on the first getHelpTopicInfo call and reused afterwards.
    */
   protected HelpTopicInfo helpTopicInfo_ = null;

   public DeviceHostsPage(DefaultWizardPanelArgSupplier defaultWizardPanelArgSupplier) {
      super(DEV_WIZARD_PANEL_HOSTS,
            defaultWizardPanelArgSupplier,
            LocalizedConstants.LB_Device_Hosts,
            LocalizedConstants.LB_DevHostsPage_0, false);

      super.debugHeader_ = "DEVWIZ.DeviceHostsPage";
   }

   /**
    * Lays out a message label across the full width, the host table taking the spare space, the
    * Add button in its own nested panel placed after the table, and a second label last.
    */
   protected Component createMainPanel() {
      int xGap = 20;
      Container panel = new JPanel();

      label2_ = new MultilineLabel(LocalizedConstants.LB_DevHostsPage_1);
      label3_ = new CommonLabel(LocalizedConstants.LB_DevHostsPage_2, JLabel.LEFT);

      addButton_ = new CommonImageButton(vrts.LocalizedConstants.BTe_Add); 

      addButton_.setEnabled(true);
      addButton_.addActionListener(this); 
	    
	  // Any exception while building the table is only printed when debug level 4 is on; the
	  // layout below still runs.
	  try {
         HostImageCellRenderer hostRenderer = new HostImageCellRenderer();
         table_ = CommonTable.getInstance();
         // Multiple selection lets the space-bar action below flip several rows at once.
         table_.setMultipleSelectionAllowed(true);
         table_.addRowClickedListener(this);
         table_.addColumnsRows(new String[] { LocalizedConstants.CH_Device_Hosts},0);
         table_.setShowGrid(false);
         table_.setColumnRenderer(0, hostRenderer);
         // space bar toggles the checked state of the selected rows
         ActionListener tableAction = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
               int[] selectedRows = table_.getSelectedRows();
               if (selectedRows != null && selectedRows.length > 0) {
                  toggleRowsStates(selectedRows);
               }
            }
         };
         table_.registerKeyboardAction(tableAction,
                                       KeyStroke.getKeyStroke(' '),
                                       JComponent.WHEN_FOCUSED);
      } catch (Exception ex) {
         if (Debug.doDebug(4)) ex.printStackTrace(Debug.out);
      }

      panel.setLayout(new GridBagLayout());

      constrain(label2_, panel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 8, xGap),
                0.0, 0.0, GridBagConstraints.REMAINDER, 1);
      constrain(table_, panel, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 24), 1.0, 1.0,
                1, 1);
      Container panel_ = new JPanel();
      panel_.setLayout(new GridBagLayout());
      constrain(addButton_, panel_, GridBagConstraints.NORTHEAST,
               GridBagConstraints.BOTH, new Insets(0, 0, 8, 36),
               0.0, 0.0, 0, 1);
      constrain(panel_, panel, GridBagConstraints.NORTHEAST,
               GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 36),
               0.0, 1.0, 0, 1);
      constrain(label3_, panel, GridBagConstraints.NORTHEAST,
               GridBagConstraints.HORIZONTAL, new Insets(8, 0, 0, 0),
               0.0, 0.0, 0, 0);

      return panel;
   }

   /**
    * Expects argObj to be a HostInfo array. If the cast fails, the error is logged and the method
    * returns before the table is touched.
    */
   public void initialize(Object argObj) {
	   try {
         allDeviceHosts_ = (HostInfo[])argObj;
         if ((allDeviceHosts_ == null) || (allDeviceHosts_.length == 0)) {
            debugPrint("initialize(): WARNING - allDeviceHosts_ is null or empty: " + allDeviceHosts_);
            // fall back to the current hostname
            allDeviceHosts_ = new HostInfo[] {new HostInfo(getHostname())};
         }
      } catch (ClassCastException cce) {
         errorPrint("initialize(): ERROR - obj is not a HostInfo array: " + argObj);
         return;
      }

      int nhosts = (allDeviceHosts_ == null) ? 0 : allDeviceHosts_.length;
      if (doDebug_) debugPrint("initialize(): #device hosts = " + nhosts);
      gdbhostsVector_ = null;
      // Clears old rows so that calling initialize again does not duplicate hosts.
      table_.removeRows();
      if (testingOnly_ == false) {
         // 8102 stays disabled while rows are loaded, unless testingOnly_ is set.
         setEnabled(8102, false);
      }
      // With a blank current hostname the table stays empty and 8102 stays disabled.
      if (Util.isBlank(getHostname())) {
         return;
      }
      // A single one-element array is reused for every row; each row gets a DeviceHostWrapper both
      // as its cell value and as its row object.
      Object[] baseArray = new Object[] { null};
      int i = 0;
      DeviceHostWrapper hostWrapper;
      while (i < nhosts) {
         // Null entries are skipped without adding a row.
         if (allDeviceHosts_[i] == null) {
            i++;
            continue;
         }
         hostWrapper = new DeviceHostWrapper(allDeviceHosts_[i]);
         baseArray[0] = hostWrapper;
         table_.addRowLast(baseArray, (Object) hostWrapper, true);
         i++;
      }
      if (testingOnly_ == false) {
         setEnabled(8102, (nhosts > 0));
      }
      // In complete simulation, names from getAddDeviceHostnames are appended as extra rows,
      // skipping nulls, with no duplicate check against rows already present.
      if (completeSimulation_) {
         String[] addDeviceHosts = getAddDeviceHostnames(this);
         int nAddHosts = (addDeviceHosts == null) ? 0 : addDeviceHosts.length;
         debugPrint("initialize(): #add device hosts = " + nAddHosts);
         for (i = 0; i < nAddHosts; i++) {
            debugPrint("\t" + addDeviceHosts[i]);
            if (addDeviceHosts[i] == null) continue;
            hostWrapper = new DeviceHostWrapper(new HostInfo(addDeviceHosts[i]));
            baseArray[0] = hostWrapper;
            table_.addRowLast(baseArray, (Object) hostWrapper, true);
         }
      }
   }

   public void cleanup() {
      table_.removeRows();
      allDeviceHosts_ = null;
      // free up memory
      gdbhostsVector_ = null;
   }

   /**
    * Flips a row only when exactly one row is selected and the click lands in column 0 with x from
    * 0 to 16. For example, a click at x=10 toggles the row, while a click at x=20 only selects it.
    */
   public void processRowClickedEvent(RowClickedEvent event) {
      int[] rows = table_.getSelectedRows();
      event.getRow();
      int x = event.getX();
      int col = event.getColumn();

      if (rows.length != 1 ||
          col != 0 || x < 0 || x > 16) {
         return;
      }
      changeRowsStates(rows, -1);
   }

   /**
    * Flips the checked state of each given row. Checking a row enables 8102, and unchecking one
    * rescans every row and enables 8102 only if some row is still checked. For example, with A
    * checked and B unchecked, unchecking A disables 8102. A row that raises
    * InvalidRowColumnException is skipped.
    */
   private void changeRowsStates(int[] rows, int delta) {
      DeviceHostWrapper hostWrapper;
      int row;
      int rows_len = rows.length;
      // A change in checked hosts makes any earlier database-host result stale.
      gdbhostsVector_ = null;
      for (int i = 0; i < rows_len; i++) {
         row = rows[i];
         try {
            hostWrapper = (DeviceHostWrapper) table_.getRowObject(row);
            hostWrapper.setSelected(!hostWrapper.isSelected());
               if (hostWrapper.isSelected()) {
                  setEnabled(8102, true);
               } else {
                  int nrows = table_.getRowCount();
                  boolean setNextButton = false;
                  int j = 0;
                  while (setNextButton == false && j < nrows) {
                     if (((DeviceHostWrapper) table_.getRowObject(j)).isSelected()) {
                        setNextButton = true;
                     }
                     j++;
                  }
                  setEnabled(8102, setNextButton);
               }
            // Repaints the cell so the renderer shows the new state.
            table_.refreshCell(row, 0);
         } catch (InvalidRowColumnException ircex) {
            if (Debug.doDebug(4)) ircex.printStackTrace(Debug.out);
         }
      }
   }

   private boolean busyState = false;
   private Object busyLock = new Object();
   /**
    * Test-and-set under busyLock that returns the previous state. For example, the first
    * setBusy(true) returns false and the caller proceeds, while a second call before
    * setBusy(false) returns true.
    */
   private boolean setBusy(boolean newBusyState) {
      synchronized (busyLock) {
         boolean saveState = busyState;
         busyState = newBusyState;
         return saveState;
      }
   }

   /**
    * Refuses a second action while one is still being handled, beeping instead. Only events from
    * addButton_ do anything, and the busy flag is cleared afterwards.
    */
   public void actionPerformed(ActionEvent event) {
      if (setBusy(true)) {
         debugPrint("actionPerformed(): Blocking a double-click while operation in progress.");
         beep();
         return;
      }

      Object sourceObj = event.getSource();
      if (sourceObj == addButton_) {
         addButton_clicked();
      }

      setBusy(false);
   }

   /**
    * Asks for a hostname and appends it as a new row unless it is blank, the dialog result is
    * non-zero (treated as cancel), or a row already holds exactly that name. The duplicate check
    * uses case-sensitive equals.
    */
   public void addButton_clicked() {
      // The dialog is created once and reused; the hostname validator is attached to the dialog
      // and also to its text field.
      if (inputTextDialog_ == null) {
         inputTextDialog_ = new InputTextDialog(getDialog(),
                                                LocalizedConstants.DG_ADD_DEVICE_HOST,
                                                LocalizedConstants.LBc_Include_device_host);
         HostnameValidator hostnameValidator = new HostnameValidator();
         inputTextDialog_.addValidator(hostnameValidator,
                                       LocalizedConstants.ERRORMSG_INVALID_HOSTNAME);
         CommonTextField textField = inputTextDialog_.getTextField();
         if (textField != null) {
            textField.addValidator(hostnameValidator);
         }
      }
      // Clears the previous entry before the dialog is shown again.
      inputTextDialog_.setInputText("");
      inputTextDialog_.setVisible(true);
      inputTextDialog_.requestInputFocus();
      if (inputTextDialog_.getResult() != 0) {
         debugPrint("User cancelled Add Device Host operation.");
         return;
      }
      
      String hostnameEntered = inputTextDialog_.getInputText();
      if (Util.isBlank(hostnameEntered)) {
         debugPrint("User entered blank hostname, therefore consider no-op");
         return;
      }

      // Add new hostnameEntered to table only if hostnameEntered is **not**
      // already in the list displayed in the table.
      DeviceHostWrapper hw;
      int nrows = table_.getRowCount();
      for (int i = 0; i < nrows; i++) {
         try {
            hw = (DeviceHostWrapper) table_.getRowObject(i);
            if ((hw != null) &&
                (Util.isBlank(hw.getHostname()) == false) &&
                (hostnameEntered.equals(hw.getHostname()) == true)) {
               // no-op and Just return. Don't add it since it exists.
               return;
            }
         } catch (InvalidRowColumnException ircex) {
         }
      }

      HostInfo hostInfo               = new HostInfo(hostnameEntered);
      DeviceHostWrapper hostWrapper = new DeviceHostWrapper(hostInfo);
      table_.addRowLast(new Object[] {
        hostWrapper }, (Object) hostWrapper, true);
         // Enables 8102 and scrolls to the new row, the last one in the table.
         setEnabled(8102, true);
         table_.scrollRowToVisible(table_.getRowCount() - 1);
   }

   public void startExecution() {
   }

   /**
    * Returns false, so the wizard stays on this page, when no row is checked or the database-host
    * lookup fails; otherwise it sets nextPanel_ and returns true.
    */
   public boolean nextClicked() {
      String[] selectedHosts = getSelectedHosts();
      if (selectedHosts == null || selectedHosts.length == 0)
         return false;
      if (doDebug_) {
         debugPrint("nextClicked(): checked hosts:");
         for (int i = 0; i < selectedHosts.length; i++) {
            debugPrint("\t" + selectedHosts[i]);
         }
      }
      /*
       * getGlobalDBHosts determines the gdb hosts for the selected device
       * hosts list. If this operation is interrupted or fails, just return.
       */
      debugPrint("nextClicked(): getting gdb hosts in nextClicked");
      // Also fills the original host/database-host pairs and the scan hosts as a side effect.
      gdbhostsVector_ = getGlobalDBHosts(selectedHosts);
      if (getDataLoadInterrupted() == true ||
          getErrorDuringDataLoad() == true ||
          (gdbhostsVector_ == null || gdbhostsVector_.size() == 0)) {
         nextPanel_ = -1;   // neither GDBHOST page nor SCAN page.
         return false;
      }

      // More than one distinct database host normally means the user must choose on the GDBHOST
      // page.
      boolean showGdbHostsPage = (gdbhostsVector_.size() > 1);
      // Two names count as one host when one is a prefix of the other and isSameHost agrees, for
      // example "alpha" and "alpha.lab". If the comparison throws, it is logged and the GDBHOST
      // page is kept.
      if (gdbhostsVector_.size() == 2) {
         try {
            String host1 = (String) gdbhostsVector_.firstElement();
            String host2 = (String) gdbhostsVector_.lastElement();
            if ((host1.startsWith(host2) || host2.startsWith(host1)) &&
               HostnameValidator.isSameHost(host1, host2)) {
               showGdbHostsPage = false;
            }
         } catch (Exception ex) {
            errorPrint("nextClicked(): ERROR - unable to compare the two gdb hostnames for equality.");
            ex.printStackTrace(Debug.out);
         }
      }

      if (showGdbHostsPage) {
         nextPanel_ = DEV_WIZARD_PANEL_GDBHOST;
      } else {       // even if multiple elements, they may be all the same
         // Single-host path: fetches the device hostnames for the first checked host and this
         // database host, passes them to setHostsToBackUp and records the database host.
         String hname = (String) gdbhostsVector_.firstElement();
         nextPanel_ = DEV_WIZARD_PANEL_SCAN;
            String[] deviceHosts = getDeviceHostnames(selectedHosts[0], hname);
            if (getDataLoadInterrupted() == true ||
                getErrorDuringDataLoad() == true) {
               // An interrupt or load error here also cancels leaving the page.
               nextPanel_ = -1;
               return false;
            }
            setHostsToBackUp(deviceHosts);
         setGlobalDBHostname(hname);
      }
      if (doDebug_) {
         debugPrint("nextClicked(): next panel = " +
            ((nextPanel_ == DEV_WIZARD_PANEL_SCAN) ?
               "scan page" :
               (nextPanel_ == DEV_WIZARD_PANEL_GDBHOST) ?
                   "gdb host page" : nextPanel_ + ""));
      }
      return true;
   }

   public int getNextPanel() {
      return nextPanel_;
   }

   public int getPreviousPanel() {
      return DEV_WIZARD_PANEL_INTRO;
   }

   /**
    * The GDBHOST page receives the SortedHostsVector built by nextClicked, or null.
    */
   public Object getNextArgument() {
      return gdbhostsVector_;
   }

   /**
    * Returns the hostnames of checked rows in table order, or null when the table is empty or
    * nothing is checked. Rows with a null wrapper are logged and skipped.
    */
   private String[] getSelectedHosts() {
      int nhosts = table_.getRowCount();
      if (nhosts < 1) return null;

      DeviceHostWrapper hostWrapper;
      Vector selections = new Vector();
      for (int i = 0; i < nhosts; i++) {
         try {
            hostWrapper = (DeviceHostWrapper) table_.getRowObject(i);
            if (hostWrapper == null) {
               debugPrint("getSelectedHosts(): ERROR - row #" +
                          i + " has NULL DeviceHostWrapper obj");
            } else if (hostWrapper.isSelected()) {
               selections.addElement(hostWrapper.getHostname());
            }
         } catch (InvalidRowColumnException ircex) {
            if (Debug.doDebug(4)) ircex.printStackTrace(Debug.out);
         }
      }
      if (selections.size() < 1) return null;

      String[] checkedHosts = new String[selections.size()];
      selections.copyInto(checkedHosts);
      return checkedHosts;
   }

   // online help related.
   public boolean helpPageAvailableHere() {
      return true;
   }
   /**
    * Feature id is 3, or 1 when MOM.isBS(). The first result is cached, so later calls return the
    * same object.
    */
   public HelpTopicInfo getHelpTopicInfo() {
      if (helpTopicInfo_ == null) {
         int nbCompFeatureID = 3;
         if (MOM.isBS()) {
            nbCompFeatureID = 1;
         }
         helpTopicInfo_ = new HelpTopicInfo(nbCompFeatureID,
                                            "MMDevWizHosts", true);
      }
      return helpTopicInfo_;
   }

   /**
    * Returns null when no hosts are given, the lookup is interrupted or hits an error, returns
    * nothing, or returns a different count than was asked for. Otherwise gdbHosts[i] belongs to
    * checkedHosts[i]. For example, hosts {h1,h2,h3} with database hosts {dbA,DBA,dbB} store three
    * pairs but return only dbA and dbB.
    */
   private Vector getGlobalDBHosts(String[] checkedHosts) {
      boolean doDebug = Debug.doDebug(4);
      // Clears the earlier original database host before a lookup starts, including one that
      // returns null.
      clearOriginalGlobalDBHost();
      int len = (checkedHosts == null) ? 0 : checkedHosts.length;
      if (len < 1) {
         return null;
      }

      // Disables 8101 to 8104 and shows a wait cursor during the lookup, then re-enables all four
      // and restores the saved cursor before returning.
      Cursor orgCursor = getCursor();
      setEnabled(8102, false);
      setEnabled(8103, false);
      setEnabled(8101, false);
      setEnabled(8104, false);
      setWaitCursor(true);
      String[] gdbHosts = getGlobalDBHostnames(checkedHosts, true);
      boolean nowInterrupted = getDataLoadInterrupted();
      boolean serverConnectFail = getErrorDuringDataLoad();
      SortedHostsVector sortedHostsVector = null;
      if (nowInterrupted || serverConnectFail) {
         // nop
      } else if (gdbHosts == null || gdbHosts.length == 0) {
         errorPrint("getGlobalDBHosts(String[]): ERROR - getGlobalDBHostnames returned null or empty array, but there was no error or interrupt: " +
            gdbHosts);
      } else if (gdbHosts.length != checkedHosts.length) {
         errorPrint("getGlobalDBHosts(String[]): ERROR - #gdbHosts (" +
            gdbHosts.length + ") != #device hosts (" + checkedHosts.length +
            ")");
      } else {
         sortedHostsVector = new SortedHostsVector(this, checkedHosts.length);
         String[][] allTwins = new String[gdbHosts.length][2];
         String dbhost;
         for (int i = 0; i < gdbHosts.length; i++) {
            // A null database host is stored as "" in the pairs, and SortedHostsVector.add drops
            // it.
            dbhost = (gdbHosts[i] == null) ? "" : gdbHosts[i];
            allTwins[i][0] = checkedHosts[i];
            allTwins[i][1] = dbhost;
            sortedHostsVector.add(dbhost);
         }
         setOriginalGlobalDBHosts(allTwins);
         setScanHosts(checkedHosts);
         if (doDebug) {
            debugPrint("getGlobalDBHosts(String[]): #checked hosts = " +
               checkedHosts.length + ", #scan hosts: " +
               getScanHosts().length);
         }
      }
      setEnabled(8102, true);
      setEnabled(8103, true);
      setEnabled(8101, true);
      setEnabled(8104, true);
      setWizardCursor(orgCursor);
      return sortedHostsVector;
   }

   /**
    * Space-bar counterpart of changeRowsStates: flips each row and enables nextButton only while
    * at least one row stays checked, printing any InvalidRowColumnException.
    */
   private void toggleRowsStates(int[] rows) {
      DeviceHostWrapper hostWrapper;
      int row;
      int rows_len = rows.length;
      for (int i = 0; i < rows_len; i++) {
         row = rows[i];
         try {
            hostWrapper = (DeviceHostWrapper) table_.getRowObject(row);
            hostWrapper.setSelected(!hostWrapper.isSelected());            
                  if (hostWrapper.isSelected()) {
                     nextButton.setEnabled(true);
                  } else {
                     int nrows = table_.getRowCount();
                     boolean setNextButton = false;
                     int j = 0;
                     while (setNextButton == false && j < nrows) {
                        if (((DeviceHostWrapper) table_.getRowObject(j)).isSelected()) {
                           setNextButton = true;
                        }
                        j++;
                     }
                     nextButton.setEnabled(setNextButton);
                  }
            table_.refreshCell(row, 0);
         } catch (InvalidRowColumnException ircex) {
            ircex.printStackTrace(Debug.out);
         }
      }
   }

   /**
    * Vector of distinct, non-blank hostnames, compared ignoring case and inserted through
    * VectorSorter.addSortedElement.
    */
   final static class SortedHostsVector extends Vector {
      private final DeviceHostsPage page;

      public SortedHostsVector(DeviceHostsPage page, int cap) {
         super(cap);
         this.page = page;
      }

      /**
       * Ignores blank names and names already present in any letter case.
       */
      public void add(String hname) {
         if (Util.isBlank(hname)) return;
         if (contains(hname)) return;
         VectorSorter.addSortedElement(this, hname, true, true);
      }

      /**
       * Overloads Vector.contains for String arguments, so calls with a String compare ignoring
       * case. A null argument gives false.
       */
      public boolean contains(String compareString) {
         int size = size();
         String srcString;
         if (compareString == null) return (false);

         for (int i = 0; i < size; i++) {
            srcString = (String) get(i);
            if (compareString.equalsIgnoreCase(srcString)) {
               return (true);
            }
         }
         return (false);
      }
   }
}
