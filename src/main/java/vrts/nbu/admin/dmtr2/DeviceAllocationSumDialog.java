package vrts.nbu.admin.dmtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.TransferRowSelectionPanel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * Dialog that summarizes the device allocation hosts and multihosted
 * drives of the selected hosts.
 */
public class DeviceAllocationSumDialog
	extends CommonBaseDialog implements DeviceMonitorMgmtConstants, LocalizedConstants, ChangeListener {
	/**
	 * Fixed height of the criteria tab; only its preferred width comes from the layout.
	 */
	private static final int PREF_CRITERIA_PANEL_HEIGHT = 250;
	/**
	 * Preferred height of each summary table; the width is computed from its columns.
	 */
	private static final int PREF_TABLE_HEIGHT = 100;

	private DeviceAllocationHostTable dahostTable_;
	private DeviceAllocationDriveTable driveTable_;
	private JPanel statusBar_;
	private JLabel statusBarLabel_;
	private CommonAnimateImageButton animImage_;

	private HostAgent deviceAllocationAgent_ = null;
	
    /**
     * Set again on every show, then cleared after the first focus request, so focus is taken only
     * once per showing.
     */
    boolean requestFocusUponActivation_ = true; // whether to request focus when dialog is activated
    TransferRowSelectionPanel selectionPanel_;

	private boolean testingLayout_ = false; // Debugging flag


    /**
     * DeviceAllocationSumDialog constructor - creates the DeviceAllocationSumDialog GUI
	 * @param frame parent frame.
     * @param deviceAllocationAgent device allocation host agent
     *
     */
    public DeviceAllocationSumDialog(Frame frame, HostAgent deviceAllocationAgent) {
		this(frame, deviceAllocationAgent, false);
	}
    
    /**
     * DeviceAllocationSumDialog constructor - creates the DeviceAllocationSumDialog GUI
	 * @param frame parent frame.
     * @param deviceAllocationAgent device allocation host agent
     * @param testLayout true to create the tables without a name, for layout testing
     *
     */
    private DeviceAllocationSumDialog(Frame frame, HostAgent deviceAllocationAgent, boolean testLayout) {
		super(frame, LocalizedConstants.DG_View_DA_Summary);
		// Help
		setHelpTopicInfo("MMMHDsumHelp");

		testingLayout_ = testLayout;
		deviceAllocationAgent_ = deviceAllocationAgent;
		setLayout(new BorderLayout());
  		// Builds the status label and selection panel, so it must run before initialize() below,
  		// which uses both.
  		add(createMainPanel(), BorderLayout.CENTER);

  		// As soon as the dialog is activated, tell the summary panel that
		// it needs to request the focus. However, we cannot allow this to occur at any
		// time other than activation or it will effectively steal the focus from
		// other dialogs.
		this.addWindowListener(new WindowAdapter(){
			public void windowActivated(WindowEvent e) {
				// Deferred so the focus request runs after the activation event is handled; the
				// dialog may already be hidden by then, hence the isVisible() check.
				CommonUtil.invokeLater(
					new Runnable() {
						public void run(){
							if (isVisible() && requestFocusUponActivation_) {
								requestFocusUponActivation_ = false;
								selectionPanel_.requestFocus();
							}
						}
					});
			}
		});
		
		initialize((String[])null, (String[])null);
		pack();
	}

	/**
	 * Initializes the host selection pane.
	 */
	public void initialize(String[] hosts) {
		initialize(hosts, (String[])null);
	}

	/**
	 * Initializes the host selection pane.
	 */
	public void initialize(String[] hosts, String[] chosenHosts) {
		// Spaces rather than empty text keep the label's height, so the status bar does not
		// collapse.
		statusBarLabel_.setText("         ");
		selectionPanel_.setListItems(hosts, chosenHosts);
		okButton_.setEnabled(selectionPanel_.isItemChosen());
    }

    /**
     * Each time the dialog is shown, the next activation requests focus again.
     */
    public void setVisible(boolean show) {
        if (show) {
            requestFocusUponActivation_ = true;
        }
        super.setVisible(show);
    }


     /**
      * Called by the selection panel, which gets this dialog as its listener; OK stays enabled
      * only while at least one host is chosen.
      */
     public void stateChanged(ChangeEvent e) {
		okButton_.setEnabled(selectionPanel_.isItemChosen());
	}

	private String getYesNo(boolean b) {
		return (b)? vrts.LocalizedConstants.LB_Yes : vrts.LocalizedConstants.LB_No;
	}

	/**
	 * Command handler method for ok.
	 */
	protected void okButton_clicked() {
		debugPrint("okButton_clicked(): "); //NOI18N
		setWaitCursor(true);
		// OK stays disabled while data is retrieved and is enabled again once every host is done.
		okButton_.setEnabled(false);
		animImage_.start();
		driveTable_.removeAllRows();
		dahostTable_.removeAllRows();
		statusBarLabel_.setText(LocalizedConstants.LBe_Retrieving_data);


		String[] hosts = getHostList();
		if (hosts == null) {
			debugPrint("okButton_clicked(): ERROR - No hosts; possible bug, ok shouldn't be enabled.");
			statusBarLabel_.setText("        "); //NOI18N
			setWaitCursor(false);
			return;
		}

		int n = hosts.length;
		debugPrint("Retrieve da host data for " + n + " hosts");
		String hostString;
		for (int i=0; i<n; i++) {
			hostString = hosts[i];
			// Blank host names are skipped.
			if (! Util.isBlank(hostString)) {
				debugPrint("Retrieving host data for `" + hostString + "'..."); //NOI18N
				String mesg = Util.format(LocalizedConstants.FMTe_Scanning_hostArg, hostString);
				statusBarLabel_.setText(mesg);
				loadData(hostString);
				// Stops scanning the remaining hosts once the dialog is hidden, for example by
				// Cancel.
				if (!isVisible())
					break;
    		}
		}
		statusBarLabel_.setText("        "); //NOI18N
		animImage_.stop();
		okButton_.setEnabled(true);
		setWaitCursor(false);
	}

	/**
	 * Runs two queries for one host, host info and then drive info. An error is reported, but any
	 * objects the packet returned are still loaded. Host rows are added only after the drive lines
	 * have marked the scanning hosts. Each table is re-sorted by its saved column and direction.
	 * The last drive has no following DA_DRIVE_1 line, so it is added after the loop.
	 */
	private void loadData(String hostString) {
		int column = 0;
		boolean direction;
		Hashtable hostInfos = new Hashtable(); // hosts/DeviceAllocationInfo

		// Save off current sort info
		column = driveTable_.getSortColumnIndex();
		direction = driveTable_.getSortOrder();

		ServerPacket packet = deviceAllocationAgent_.getDAHostInfo(hostString, true);
		String mesg;
		// A failed query is reported but does not stop processing of the returned objects.
		if ((packet.getException() != null) || (packet.getStatusCode() != 0)) {
			mesg = packet.getLocalizedMMErrorMessage();
			if (Util.isBlank(mesg))
				mesg = vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT;
			String[] args = {hostString, mesg};
			mesg = Util.format(LocalizedConstants.ERRORMSG_UNABLE_RETRIEVE_DA_HOST_DATA, args);
			displayErrorMessage(mesg);
		}
		String[] a = (String[])packet.getObjects();
		if (a == null)
	       	return;

		// Load hosts into hashtable

		int n = a.length;
		DeviceAllocationHostInfo hinfo = null;
		DeviceAllocationHostInfo hinfo2;
		String s;
		for (int i=0; i<n; i++) {
			s = a[i];
			if (s.startsWith("DA_HOST_INFO")) { //NOI18N
				hinfo = new DeviceAllocationHostInfo(hostString, s);
				// Keyed by host name; a repeated name replaces the earlier entry.
				hostInfos.put(hinfo.getName(), hinfo);
			}
		} // end for()

		// Checked between the two queries so a hidden dialog does not start the drive query.
		if (!isVisible()) {
		    debugPrint("Window has been closed. Terminating query prematurely."); // NO18N
			return;
		}

		packet = deviceAllocationAgent_.getDADriveInfo(hostString, true);
		if ((packet.getException() != null) || (packet.getStatusCode() != 0)) {
			mesg = packet.getLocalizedMMErrorMessage();
			if (Util.isBlank(mesg))
				mesg = vrts.common.utilities.framework.LocalizedConstants.ERRORMSG_DEFAULT;
			String[] args = {hostString, mesg};
			mesg = Util.format(LocalizedConstants.ERRORMSG_UNABLE_RETRIEVE_DA_DRIVE_DATA, args);
			displayErrorMessage(mesg);
		}
		a = (String[])packet.getObjects();
		if (a == null) {
			a = new String[0];
		}

		n = a.length;
		DeviceAllocationDriveInfo dinfo = null;
		for (int i=0; i<n; i++) {
			s = a[i];
			debugPrint("Processing line #"+i+": "+s); //NOI18N
			// A DA_DRIVE_1 line starts a new drive, and the DA_HOST lines that follow belong to
			// it, so the previous drive is complete here.
			if (s.startsWith("DA_DRIVE_1")) { //NOI18N
				// First, display previous drive.
				if (dinfo != null)
					display(dinfo);

				// Start new DeviceAllocationDriveInfo
				dinfo = new DeviceAllocationDriveInfo(hostString, s);

			} else if (s.startsWith("DA_HOST")) { //NOI18N	
				debugPrint("Processing line #"+i+":  "+s); //NOI18N

				if (dinfo == null) {
					debugPrint("ERROR - possible bug; DA_HOST line preceded DA_DRIVE_1 line");
				} else {
					// Extract tokens: the host is the second token,
					// followed by the isReserving and isScan flags.
					String[] tokens = tokenize(s, NUMTOKENS_DA_HOST);
	
					// Missing fields stay null in tokens; any parse failure is logged and the line
					// is skipped before it changes the drive.
					try {
						boolean isReserving = getBoolean10(tokens[DA_HOST_RESERVED]);
						boolean isScan = getBoolean10(tokens[DA_HOST_IS_SCANHOST]);
						String host = Util.nullToEmptyString(tokens[DA_HOST_NAME]);
						debugPrint("DA_HOST  "+s+"\n  host="+host +   //NOI18N
							" ScanHost? "+getYesNo(isScan)+   //NOI18N
							" IsReservingDrive? "+getYesNo(isReserving));   //NOI18N
    
        
						// Add it to the list of reserved/scan hosts
						if (isReserving==true) {
							// Builds a space-separated list with a trailing space, e.g. "a " then
							// "a b ".
							dinfo.setReservedHost(dinfo.getReservedHost()+host+" ");
						}
						if (isScan==true) {
							dinfo.setScanHost(dinfo.getScanHost()+host+" ");
							// Only hosts returned by the host query are marked; an unknown name is
							// ignored.
							hinfo2 = (DeviceAllocationHostInfo)hostInfos.get(host);
							if (hinfo2 != null)
								hinfo2.setScanning(true);
						}
						// Every well-formed DA_HOST line counts, whatever its flags.
						dinfo.setNRegHosts(dinfo.getNRegHosts()+1);

        
					}  catch (Exception e) {
						e.printStackTrace(Debug.out);
						debugPrint("ERROR - invalid vmdareq driveInfo: "+s); //NOI18N
						debugPrint("ERROR - "+e.getMessage()); //NOI18N
					}
				}
			} else {
				debugPrint("WARNING - Unrecognized line: "+s); //NOI18N
			}
		} // end for()

		// Buffer contains a complete driveInfo...
		// Write information out to table
		if (dinfo != null)
			display(dinfo);

		// Set drive table sort order to its starting column/direction.
		driveTable_.sortByColumn(column, direction);

		// Display contents of hashtable
		Enumeration e = hostInfos.elements();

		// Save off current sort info
		column = dahostTable_.getSortColumnIndex();
		direction = dahostTable_.getSortOrder();
		// Hashtable order is unspecified; the sortByColumn call below restores the saved order.
		while (e.hasMoreElements()) {
			display((DeviceAllocationHostInfo)e.nextElement());
		}

		// Set host table sort order to its starting column/direction.
		dahostTable_.sortByColumn(column, direction);
    }

	/**
	 * load data into the drive table
	 * @param info the drive to add as a row
	 */
    private void display(DeviceAllocationDriveInfo info) {
		if (info == null)
	    	return;

		try {
	    	driveTable_.addObject(info);
		} catch (Exception e) {
	    	e.printStackTrace(Debug.out);
	    	debugPrint("display(DeviceAllocationDriveInfo): ERROR - unable to load data into table."); //NOI18N
		}
    }

	/**
	 * load data into the host table
	 * @param info the host to add as a row
	 */
    private void display(DeviceAllocationHostInfo info) {
		if (info == null)
	    	return;

		try {
	    	dahostTable_.addObject(info);
		} catch (Exception e) {
	    	e.printStackTrace(Debug.out);
	    	debugPrint("display(DeviceAllocationHostInfo): ERROR - unable to load data into table."); //NOI18N
		}
    }
    
    

	/**
	 * Splits a line into at most max whitespace-separated tokens.
	 */
	protected static String[] tokenize(String sLine, int max) {
        // Returns null for blank input; otherwise an array of exactly max entries, with null for
        // missing tokens and extra tokens dropped. For example, "DA_HOST h 1 0" with max 5 gives
        // {"DA_HOST","h","1","0",null}.
        if (Util.isBlank(sLine))
            return null;

        String[] tokens = new String[max];
		int i = 0;
        StringTokenizer tokenizer = new StringTokenizer (sLine);

        while (tokenizer.hasMoreElements()) {
		    if (i>=max)
				break;
            String item = (String) tokenizer.nextElement();
            tokens[i] = item;
            i++;
        }
		
        return tokens;
	}

	/**
	 * Invoked when the Cancel button is clicked; stops the animation
	 * and hides the dialog.
	 */
	protected void cancelButton_clicked() {
		debugPrint("cancelButton_clicked(): "); //NOI18N
		setWaitCursor(false);
		animImage_.stop();
		// Hiding the dialog also makes an ongoing retrieval stop at its next isVisible() check.
		setVisible(false);
    }
    
	/**
	 * Returns a String[] of selected hosts.
	 */
    private String[] getHostList() {
		// Never returns null. The array is sized by the chosen count, so if the enumeration yields
		// fewer items the trailing entries stay null.
		int n = selectionPanel_.getChosenItemsCount();
		Enumeration e = selectionPanel_.getChosenItems();
		String[] hostnames = new String[n];
		int i = 0;
		for (i=0; (i < n) && (e.hasMoreElements()); i++) {
			hostnames[i] = (String)e.nextElement();
		}
		return hostnames;
	}

    /**
     * @returns A boolean true corresponding to integer 1.
     */
	protected boolean getBoolean10(String s) throws Exception {
		// "1" gives true and "0" gives false; any other integer or blank input throws, and
		// non-numeric text throws NumberFormatException from parseInt.
		if (Util.isBlank(s))
			throw new Exception("Null/empty boolean field");

		int n = Integer.parseInt(s);
		if ((n == 1) || (n == 0))
			return (n == 1)? true : false;
		else
			throw new Exception("Not a boolean field: "+ s);
	}

	/**
	 * Creates the button panel, the description label panel and
	 * the images buttons panel.
	 */
	private JPanel createImageButtonPanel() {
		JPanel btnPnl = createButtonPanel(true, false, 1);

		JPanel imagePnl = new JPanel(new GridBagLayout());
		GUIHelper.addTo (imagePnl, btnPnl, 11,
			0, new Insets(0, 0, 0, 0), 1, 0, 0, 1);
		GUIHelper.addTo (imagePnl, animImage_, 11,
			0, new Insets(8, 8, 5, 0), 1, 1, 0, 1);
		return imagePnl;
	}

	/**
	 * Creates the Main panel.
	 * This panel contains the criteria, summary table and status bar.
	 */
    private JPanel createMainPanel() {
		int row = 0;

		// The animation and tables must exist before the panels below lay them out.
		animImage_ = new CommonAnimateImageButton(MMLocalizedConstants.GF_mmcrawler, "", 48, 48, 56, 6); //NOI18N
		createTables();

    	JPanel mainPanel = new JPanel (new GridBagLayout());

    	// layout the top panels
		GUIHelper.addTo (mainPanel, createTabbedCriteriaPanel(), 0, row, 1,
	    	new Insets(8, 8, 8, 0), 1, 1);
		GUIHelper.addTo (mainPanel, createImageButtonPanel(), 1, row++, 0,
	    	new Insets(40, 8, 5, 8), 0, 0);
		GUIHelper.addTo (mainPanel, driveTable_, 0, row++, 18,
	    	1, new Insets(0, 8, 0, 8), 1, 1, 2, 1);
		GUIHelper.addTo (mainPanel, dahostTable_, 0, row++, 18,
	    	1, new Insets(8, 8, 0, 8), 1, 1, 2, 1);
		GUIHelper.addTo (mainPanel, statusBar_ = createStatusBar(), 0, row++, 18,
			2, new Insets(5, 0, 0, 0), 1, 0, 2, 1);
		return mainPanel;
    }

	private JPanel createStatusBar() {
		JPanel panel = new JPanel(new BorderLayout(5,5));
		panel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		statusBarLabel_ = new JLabel("                    "); //NOI18N
		panel.add(statusBarLabel_, BorderLayout.CENTER);
		return panel;
	}

	private JTabbedPane createTabbedCriteriaPanel() {
		String[] tablehLabels = { LocalizedConstants.CH_Device_Allocation_Host };
		// The selection panel reports changes to this dialog through stateChanged().
		selectionPanel_ = new TransferRowSelectionPanel(
			LocalizedConstants.LBc_Do_not_scan_these_hosts,  
			LocalizedConstants.LBc_Scan_these_hosts,  
			tablehLabels, this, true);

		JPanel criteriaPanel = new JPanel(new BorderLayout());
		criteriaPanel.add(new CommonLabel(LocalizedConstants.LBc_Select_desired_da_hosts), BorderLayout.NORTH);
		criteriaPanel.add(selectionPanel_, BorderLayout.CENTER);
		criteriaPanel.setBorder(new EmptyBorder(new Insets(5,5,15,5)));

		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab(MMLocalizedConstants.LB_Criteria, criteriaPanel);

		// Set the preferred size of the panel
  		Dimension dim = tabbedPane.getPreferredSize();
  		dim.height = PREF_CRITERIA_PANEL_HEIGHT;
  		tabbedPane.setPreferredSize(dim);		
		return tabbedPane;
	}

	private void createTables() {
		try {
			// Instantiate tables.
			if (! testingLayout_) {
				dahostTable_ = new DeviceAllocationHostTable("LB_Device_Allocation_Host_Summary", 
					LocalizedConstants.LB_Device_Allocation_Host_Summary);
				driveTable_ = new DeviceAllocationDriveTable("LB_Multihosted_Drive_Summary", 
					LocalizedConstants.LB_Multihosted_Drive_Summary);
			} else {
				// Layout testing: create the tables without a name
				dahostTable_ = new DeviceAllocationHostTable(null, LocalizedConstants.LB_Device_Allocation_Host_Summary);
				driveTable_ = new DeviceAllocationDriveTable(null, LocalizedConstants.LB_Multihosted_Drive_Summary);
			}			

			// Size the tables to fit their columns.
			Dimension dim = new Dimension(0,0);
			setPreferredTableSize(dahostTable_, dim);
			setPreferredTableSize(driveTable_,  new Dimension(0,0));
		} catch (Exception e) {
		}
	}

	
	
   /**
    * Sets the preffered height and width of the table to accomodate
    * all the columns.
    */
   private void setPreferredTableSize(DataDisplayerTable data, Dimension dim) {
	try {
        	// Width is the sum of the columns' preferred widths plus 45 for the scroll bar, e.g.
        	// columns of 100, 80 and 60 give 285.
        	dim.height = PREF_TABLE_HEIGHT;
		dim.width = 0;

        	// Get the preffered width for all the columns
        	CommonTable tab = data.getTable();
        	int nCol = tab.getColumnCount();
        	for (int i = 0; i < nCol; i++) {
            		dim.width += tab.getColumnPreferredWidth(i);
        	}
        	// Add space for the scroll bar etc.
        	dim.width += 45;
        
        	data.setPreferredSize(dim);
	} catch (InvalidRowColumnException e) {
		// Unable to increase the width, so do not process
		e.printStackTrace(Debug.out);
	}
   }

}
