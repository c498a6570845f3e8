/*
 * Builds the shared Swing panel logic for configuring a catalog backup: a schedule of three radio
 * buttons, a file table of include paths, two destination media panels held in mediaData, and a
 * media server combo box. Loading runs through loadServerData, which hands an
 * NBSyncDataProgressWorker to a progress dialog. The worker queries the master server, runs the
 * command line from nbSyncData, and gathers storage units and media servers; it then commits them
 * into serverInfo and refreshes every panel through updateUIData. Saving runs the other way in
 * okButton_Action, which checks both media entries before writing nbSyncData back and firing a
 * server data change event to listeners kept in one static list. Subclasses supply init, getTitle,
 * getMyParent and updateAttributesPanel, and mediaData must hold two entries before any load or
 * save, since both are indexed directly.
 */
package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.LocalizedConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.MasterServerAgent;
import vrts.nbu.admin.icache.MasterServerInterface;
import vrts.nbu.admin.icache.ServerPacket;

public abstract class NBCatalogBackupAbstractUI extends JPanel implements NBCatalogConfigConstants, NBConfMenuConstants, LocalizedStrings
{
	// horizontal indent of schedule subpanel
	//
	static final int SCHEDULE_LEFT_MARGIN = 25;
	static final int RADIOBUTTON_INFOLABEL_GAP = 5;
    static final int RADIOBUTTON_BOTTOM_MARGIN = 10;

	private static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

	// Debug data
	//
	private static final int DEFAULT_DEBUG_LEVEL = 8;

	private Cursor defaultCursor = null;
	/**
	 * Static, so listeners added through any instance are notified by the FireEvent of every
	 * instance; entries are stored as class and listener pairs.
	 */
	private static EventListenerList listenerList = new EventListenerList();
	/**
	 * Set by the worker's interrupted callback and polled by loadData between remote steps;
	 * loadServerData resets it before each load and skips status reporting when it ends up set.
	 */
	private boolean loadInterrupted = false;
	
	/**
	 * Created on first use by getMasterServerAgent and reused for every later load.
	 */
	private MasterServerAgent msAgent = null;
	protected boolean saveError = false;
	/**
	 * Media server names from the last completed load; loadServerChoices treats null as an empty
	 * list.
	 */
	private String[] serverChoices = null;
	private Cursor waitCursor = null;

	private UIArgumentSupplier uiArgumentSupplier = null;
	
	// Schedule subpanel components
	//
	MultilineRadioButton afterAny;
	CommonLabel afterAnyInfoLabel;
	MultilineRadioButton afterEach;
	
	boolean checkingStorageUnits = true;	// storage units are queried only when set

	/**
	 * Prefix of every debug line, built from the runtime class name so subclasses can be told
	 * apart in the output.
	 */
	String debugHeader_;

	NBCatalogAbstractFileTable fileList = null;
	FileTablePanel fileListPanel;

	NBUApplicationLauncher launch;

	/**
	 * Index 0 maps to the s1 fields of nbSyncData and index 1 to the s2 fields throughout loading
	 * and saving.
	 */
	AbstractDestinationMediaData[] mediaData;
	/**
	 * Filled lazily by getFrame from the component hierarchy when no frame was passed in.
	 */
	Frame myFrame = null;
	NBGetMedia nbMediaIDInfo;

	// Schedule subpanel components
	//
	MultilineRadioButton never;
	MultilineLabel neverInfoLabel;

	// Sizing value
	//
	int wwWidth;

	/**
	 * Set by processLoadStatus only for a nonzero sync status; storage unit errors do not set it.
	 */
	protected boolean errorOccurred = false;

	/**
	 * Copied from the global attributes when a load completes; when false the media server combo
	 * is disabled and holds only the current server.
	 */
	public boolean remoteMediaServersOK = true;

	// Panel containing file list component
	//
	JPanel outerFilesPanel;
	// Group containing schedule radio buttons
	//
	ButtonGroup scheduleGroup;
	// Panel containing schedule subpanel
	//
	JPanel schedulePanel;

	// Current server data
	//
	ServerInfo serverInfo;

	private Window myParent = null;

	/**
	 * Reused by every constrain call; this works because GridBagLayout.setConstraints keeps its
	 * own copy of the constraints.
	 */
	GridBagConstraints gbc = new GridBagConstraints();
	/**
	 * One runnable reused for every notification, whether it runs directly or is queued.
	 */
	FireEvent fireEvent = new FireEvent();

	// Lazily resolved listener class, used as the key in the listener list
	//
	static Class serverDataChangeListenerClass;

	public NBCatalogBackupAbstractUI(ServerRequest paramServerRequest,  NBUApplicationLauncher launch, int width)
	{
	}
	
	public NBCatalogBackupAbstractUI(ServerRequest paramServerRequest, Frame paramFrame, int width)
	{
	}
	
	public NBCatalogBackupAbstractUI(ServerRequest paramServerRequest, NBUApplicationLauncher launch)
	{
	}
	
	public NBCatalogBackupAbstractUI(ServerRequest paramServerRequest, Frame paramFrame, NBUApplicationLauncher launch, int width)
	{
	}
	
	public NBCatalogBackupAbstractUI(ServerRequest paramServerRequest, int width)
	{
	}
	
	public NBCatalogBackupAbstractUI(ServerRequest paramServerRequest)
	{
	}

	public NBCatalogBackupAbstractUI(UIArgumentSupplier argSupplier, Frame frame, int width)
	{
		debugHeader_ = this.getClass().getName() + "-> ";
		
		myFrame = frame;
		wwWidth = width;
		
		uiArgumentSupplier = argSupplier;

		// The order builds serverInfo and its connection first, then its sync data, original host
		// and current server, since the steps below read these fields.
		serverInfo = new ServerInfo(argSupplier);
		serverInfo.connectToServer();
		
		serverInfo.nbSyncData = new NBSyncData(ServerInfo.ADMINCMD_PATH);
		serverInfo.originalServer = argSupplier.getServerRequest().getHost();
		serverInfo.setCurrentServer(argSupplier.getServerName(), remoteMediaServersOK);
		
		nbMediaIDInfo = new NBGetMedia(ServerInfo.ADMINCMD_PATH);
		
		if (checkingStorageUnits)
			serverInfo.storageUnitData = new StorageUnitData(serverInfo, argSupplier);
		
		// Update the current storage unit data when the media server changes
		//
		serverInfo.mediaServer.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					// Get storage unit data for the selected server if storage units are being queried
					//
					if (Debug.doDebug(16))
						debugPrintln(16, "ItemListener/itemStateChanged(): calling getCurrentSUData");
					// A combo box selection change fires more than one item event;
					// getCurrentSUData keeps its cached node while that node still covers the
					// selected server, so the repeats do not query again.
					if (checkingStorageUnits)
						getCurrentSUData();
				}
			});
		
		// init runs last, so subclass setup sees a connected serverInfo with the listener already
		// attached; as with any call from a constructor, subclass field initializers have not yet
		// run when it executes.
		init();
	}
	
	public int isCatalogBackupConfigured()
	{
		return serverInfo.nbSyncData.isCatalogBackupConfigured();
	}
	
	protected int isMediaDestinationConfigured(int i)
	{
		return serverInfo.nbSyncData.isMediaDestinationConfigured(i);
	}
	
	protected abstract void init();
	
	public abstract String getTitle();
	
	/**
	 * Lays out a heading and three rows in schedulePanel: after-any, after-each, then never, with
	 * never selected at first. With useLabel set, afterAnyInfoLabel and neverInfoLabel are placed
	 * beside their buttons, so they must exist before this call; the weights then split each row,
	 * for example 0.25 to the never button and 0.75 to its label.
	 */
	protected JPanel createSchedulePanel(boolean useLabel)
	{
		int y = 0;
		double xFill = 1;

		never = new MultilineRadioButton(BACKUP_NEVER_STRING, true);
		afterEach = new MultilineRadioButton(BACKUP_AFTER_EACH_STRING, false);
		afterAny = new MultilineRadioButton(BACKUP_AFTER_ANY_STRING, false);

		// The group makes the three buttons exclusive, which okButton_Action relies on when it
		// maps the selection to 0, 1 or 2.
		scheduleGroup = new ButtonGroup();
		scheduleGroup.add(never);
		scheduleGroup.add(afterEach);
		scheduleGroup.add(afterAny);

		schedulePanel = new JPanel(new GridBagLayout());

		// y advances after each row, giving the heading row 0 and the three button rows 1 to 3.
		constrain(schedulePanel, new CommonLabel(WHEN_TO_BACKUP), y++,  GridBagConstraints.SOUTHWEST,
			  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 0), xFill, 0.5);

		// after-any-media-is-full radiobutton and info
		//
		JPanel anyPanel = new JPanel(new GridBagLayout());
		constrain(anyPanel, afterAny, 0,  GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, useLabel ? 0.5 : xFill, 0.5);
		if (useLabel)
			constrain(anyPanel, afterAnyInfoLabel, 1, 0, GridBagConstraints.NORTHWEST,
				  GridBagConstraints.NONE, new Insets(RADIOBUTTON_INFOLABEL_GAP, RADIOBUTTON_INFOLABEL_GAP, 0, 0),
				  0.5, 0.5);
		constrain(schedulePanel, anyPanel, y++,  GridBagConstraints.WEST,
			  GridBagConstraints.HORIZONTAL, new Insets(0, SCHEDULE_LEFT_MARGIN, RADIOBUTTON_BOTTOM_MARGIN, 0),
			  useLabel ? xFill : 1, 0);

		// after-each-catalog radiobutton
		//
		constrain(schedulePanel, afterEach, y++,  GridBagConstraints.WEST,
			  GridBagConstraints.HORIZONTAL, new Insets(0, SCHEDULE_LEFT_MARGIN, RADIOBUTTON_BOTTOM_MARGIN, 0),
			  xFill, 0);

		// never radiobutton and info
		//
		JPanel neverPanel = new JPanel(new GridBagLayout());
		constrain(neverPanel, never, 0,  GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL, useLabel ? 0.25 : xFill, 0.5);
		if (useLabel)
			constrain(neverPanel, neverInfoLabel, 1, 0, GridBagConstraints.NORTHWEST,
					  GridBagConstraints.HORIZONTAL, new Insets(RADIOBUTTON_INFOLABEL_GAP, RADIOBUTTON_INFOLABEL_GAP, 0, 0),
					  0.75, 0.5);
		constrain(schedulePanel, neverPanel, y++,  GridBagConstraints.NORTHWEST,
				  GridBagConstraints.HORIZONTAL, new Insets(0, SCHEDULE_LEFT_MARGIN, 0, 0),
				  useLabel ? xFill : 1,  0.5);
		return schedulePanel;
	}
	
	JPanel createFilesPanel()
	{
		outerFilesPanel = new JPanel();
		outerFilesPanel.setLayout(new BorderLayout());
		fileListPanel = new FileTablePanel();
		// fileList must be taken from the panel here, because okButton_Action and updateFilesPanel
		// both work through it.
		fileList = fileListPanel.getFileTable();
		outerFilesPanel.add(fileListPanel, BorderLayout.CENTER);
		return outerFilesPanel;
	}
	
	// Validates a media ID, reporting any problem to the user
	public boolean validateMedia(String mediaID)
	{
		// media ID must be <= 6 chars
		//
		boolean validMedia = false;
		// Only the length is checked, and okButton_Action trims the ID first. An empty ID shows
		// the missing ID message, seven or more characters show the length message, and an ID such
		// as A00001 (six characters) passes. A null ID throws.
		if (mediaID.length() == 0)
			showAttentionDialog(MMLocalizedConstants.ERRORMSG_MISSING_MEDIA_ID);
		else if (mediaID.length() > 6)
			showAttentionDialog(LocalizedConstants.ERRORMSG_INVALID_MEDIA_ID_LENGTH);
		else
			validMedia = true;
		return validMedia;
	}
	
	// Validates a pathname, reporting any problem to the user
	public boolean validatePathname(String pathname)
	{
		// pathname must not be empty and must contain only legal characters
		//
		boolean validPathname = false;
		// An empty path shows PATHNAME_REQUIRED; otherwise Util.isLegalSUBUPath decides on the
		// characters. Only the first problem found is shown.
		if (pathname.length() == 0)
			showAttentionDialog(PATHNAME_REQUIRED);
		else if (!Util.isLegalSUBUPath(pathname))
			showAttentionDialog(LocalizedConstants.ERR_Pathname_having_illegal_characters);
		else
			validPathname = true;
		return validPathname;
	}
	
	// called on Save
	//
	void okButton_Action()
	{
		// Cleared first so errorSavingData reflects only this attempt; every early return below
		// sets it again after restoring the cursor.
		saveError = false;

		// Hourglass on during this operation
		//
		Cursor parentCursor = Util.setFrameWaitCursor(getFrame());

		// Media Server
		//
		serverInfo.nbSyncData.mediaServer = (String) serverInfo.mediaServer.getSelectedItem();

		// Media #1
		//
		serverInfo.nbSyncData.s1MediaType = mediaData[0].getMediaType();
		// Type 0 skips reading the ID and density. Type 2 is checked as a media ID and type 1 as a
		// pathname, and any other type is stored without a check. A failure moves focus to the bad
		// field, and nbSyncData fields set before the failure keep their new values.
		if (serverInfo.nbSyncData.s1MediaType != 0)
		{
			serverInfo.nbSyncData.s1ID = mediaData[0].getMediaID().trim();
			serverInfo.nbSyncData.s1DensityStr = mediaData[0].getMediaDensity();
			// Validate media ID or pathname
			//
			if (2 == serverInfo.nbSyncData.s1MediaType)
			{
				if (!validateMedia(serverInfo.nbSyncData.s1ID))
				{
					Util.setFrameCursor(parentCursor, getFrame());
					mediaData[0].setFocusMediaID();
					saveError = true;
					return;
				}
			}
			else if (1 == serverInfo.nbSyncData.s1MediaType)
			{
				if (!validatePathname(serverInfo.nbSyncData.s1ID))
				{
					Util.setFrameCursor(parentCursor, getFrame());
					mediaData[0].setFocusMediaPathname();
					saveError = true;
					return;
				}
			}
		}

		// Media #2
		//
		// Set values
		//
		serverInfo.nbSyncData.s2MediaType = mediaData[1].getMediaType();
		// Same rules as media #1, using the s2 fields and mediaData[1]; this block is reached only
		// after media #1 has passed.
		if (serverInfo.nbSyncData.s2MediaType != 0)
		{
			serverInfo.nbSyncData.s2ID = mediaData[1].getMediaID().trim();
			serverInfo.nbSyncData.s2DensityStr = mediaData[1].getMediaDensity();
			// Validate media ID or pathname
			//
			if (2 == serverInfo.nbSyncData.s2MediaType)
			{
				if (!validateMedia(serverInfo.nbSyncData.s2ID))
				{
					Util.setFrameCursor(parentCursor, getFrame());
					mediaData[1].setFocusMediaID();
					saveError = true;
					return;
				}
			}
			else if (1 == serverInfo.nbSyncData.s2MediaType)
			{
				if (!validatePathname(serverInfo.nbSyncData.s2ID))
				{
					Util.setFrameCursor(parentCursor, getFrame());
					mediaData[1].setFocusMediaPathname();
					saveError = true;
					return;
				}
			}
		}

		// Set schedule data
		//
		if (never.isSelected())
			serverInfo.nbSyncData.backupWhen = 0;
		else if (afterEach.isSelected())
			serverInfo.nbSyncData.backupWhen = 1;
		else
			serverInfo.nbSyncData.backupWhen = 2;

		// Set files data
		//
		serverInfo.nbSyncData.includePaths = new String[fileList.getRowCount()];
		serverInfo.nbSyncData.includePaths = fileList.getAbsolutePaths();

		// Save data and report error, otherwise
		//
		serverInfo.nbSyncData.setSyncData(serverInfo.serverRequest, serverInfo.getCurrentServer(), remoteMediaServersOK);
		// The cursor is restored before any dialog, so the hourglass does not stay up during the
		// error message.
		Util.setFrameCursor(parentCursor, getFrame());
		// A nonzero status comes from setSyncData, and the message is shown with its code unless
		// the code is -1. Only a successful save notifies listeners, through
		// fireServerDataChangedLater.
		if (serverInfo.nbSyncData.statusCode != 0)
		{
			saveError = true;
			showAttentionDialog(getFormattedServerMsg(serverInfo.nbSyncData.statusString, serverInfo.nbSyncData.statusCode));
		}
		
		// Notify clients of config data change
		//
		else
			fireServerDataChangedLater();
	}
	
	public boolean errorSavingData()
	{
		return saveError;
	}

	// Set choices according to previously-obtained data
	//
	void updateSchedulesPanel()
	{
		// Values outside 0 to 2 leave the buttons as they are.
		if (0 == serverInfo.nbSyncData.backupWhen)
			never.setSelected(true);
		else if (1 == serverInfo.nbSyncData.backupWhen)
			afterEach.setSelected(true);
		else if (2 == serverInfo.nbSyncData.backupWhen)
			afterAny.setSelected(true);
	}

	public void updateFilesPanel()
	{
		// The table is reset first so rows from an earlier server do not remain; rows are then
		// inserted in order, so row i holds includePaths[i].
		fileListPanel.resetPanel();

		// Rows
		//
		debugPrintln(36, "updateFilesPanel(): includePaths.length = " + serverInfo.nbSyncData.includePaths.length);
		for (int row = 0; row < serverInfo.nbSyncData.includePaths.length; row++)
			fileList.insertRow(row, serverInfo.nbSyncData.includePaths[row]);
		// The note follows remoteMediaServersOK as set by the last completed load.
		fileListPanel.setNoteVisible(remoteMediaServersOK);
	}

	Frame getFrame()
	{
		if (myFrame == null)
			myFrame = Util.getFrame(this);
		return myFrame;
	}

	void showErrorMessage(String msg)
	{
		showAttentionDialog(msg);
	}

	// Use a progress dialog to load data
	//
	void loadServerData(String name) throws DataDownloadException
	{
		serverInfo.updatedPickList = false;

		// Open modal dialog, which will load server data in background and report results
		//
		loadInterrupted = false;
		LoadInProgressMessage loadMessageDialog = new LoadInProgressMessage(getFrame(), true, true);
		// The worker's loadData runs through the dialog; the dialog is disposed once startLoad
		// returns, and the results are checked only after that.
		loadMessageDialog.startLoad(name, null, new NBSyncDataProgressWorker(getMasterServerAgent()));
		loadMessageDialog.dispose();
		if (!loadInterrupted)
		{
			try
			{
				// Only NBCatalogWizardHelper instances rethrow; any other panel writes the trace
				// to the debug stream and carries on.
				processLoadStatus();
			}
			catch (DataDownloadException dde)
			{
				// Only the wizard gets the exception
				//
				if (this instanceof NBCatalogWizardHelper)
					throw dde;
				else
					dde.printStackTrace(Debug.out);
			}
		}
	}

	/**
	 * The sync status takes priority over storage unit errors, so at most one dialog appears per
	 * load. For example, status 0 with a storage unit failure shows the storage unit message,
	 * while a nonzero status shows only its own string.
	 */
	void processLoadStatus() throws DataDownloadException
	{
		// Report errors, if any...
		//
		int statusCode = serverInfo.nbSyncData.statusCode;
		String msg = null;
		if (statusCode != 0)
		{
			msg = serverInfo.nbSyncData.statusString;
			errorOccurred = true;
		}

		// Report storage unit errors unless some other error occurred, in which case
		// only report the first
		//
		else if (serverInfo.storageUnitData.getErrorOccurred())
			msg = serverInfo.storageUnitData.getFormattedStatusString();

		if (msg != null)
			showAttentionDialog(msg);
	}
	
	// message is formatted only if error code is not -1
	
	public static String getFormattedServerMsg(String msg, int statusCode)
	{
		// A null message becomes empty first. With any code other than -1, the message and the
		// code fill FMT_ErrStat as arguments 0 and 1, so a message with code 5 comes back with
		// both inserted; with -1 the bare message is returned.
		String tempMsg = Util.nullToEmptyString(msg);
		if (-1 != statusCode)
		{
			Object[] tempArray = { tempMsg, new Integer(statusCode) };
			tempMsg = MessageFormat.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, tempArray);
		}
		return tempMsg;
	}
	
	public boolean getLoadInterrupted()
	{
		return loadInterrupted;
	}
	
	// Set UI data that was loaded
	//
	protected void updateUIData()
	{
		// Clear pick lists in the wizard
		//
		if (this instanceof NBCatalogWizardHelper)
		{
			// Only the wizard clears the media ID pick lists before the new data is shown.
			mediaData[0].clearMediaIDPickList();
			mediaData[1].clearMediaIDPickList();
		}

		// Choices are loaded before updateAttributesPanel, which selects nbSyncData.mediaServer in
		// the same combo; loading them afterwards would wipe that selection through
		// removeAllItems.
		loadServerChoices();

		updateAttributesPanel();
		updateSchedulesPanel();
		updateFilesPanel();
	}

	abstract void updateAttributesPanel();

	// Update panels from already-loaded data
	//
	void updateAttributesPanel(boolean useTimes)
	{
		// Media Server
		serverInfo.mediaServer.setSelectedItem(serverInfo.nbSyncData.mediaServer);

		// Media #1
		mediaData[0].setMediaData(serverInfo.nbSyncData.s1ID, serverInfo.nbSyncData.s1MediaType,
			serverInfo.nbSyncData.s1Density, true);
		// Save (potentially converted) density, if default value was set
		//
		serverInfo.nbSyncData.s1DensityStr = mediaData[0].getMediaDensity();
		// With useTimes false, the time fields of both panels are left as they were.
		if (useTimes)
		{
			mediaData[0].setMediaTimes(serverInfo.nbSyncData.s1TimeStamp,
						   serverInfo.nbSyncData.s1TimeAllocated);
		}

		// Media #2
		mediaData[1].setMediaData(serverInfo.nbSyncData.s2ID, serverInfo.nbSyncData.s2MediaType,
			serverInfo.nbSyncData.s2Density, true);
		// Save (potentially converted) density, if default value was set
		//
		serverInfo.nbSyncData.s2DensityStr = mediaData[1].getMediaDensity();
		if (useTimes)
		{
			mediaData[1].setMediaTimes(serverInfo.nbSyncData.s2TimeStamp,
						   serverInfo.nbSyncData.s2TimeAllocated);
		}

		validate();
	}

	// Reload data for a newly chosen server
	//
	public void reloadData(String name) throws DataDownloadException
	{
		// The current server is switched before loading, and both media panels get the current
		// times with the extra false flag. loadServerData then loads for whatever name
		// getCurrentServer returns after the switch.
		serverInfo.setCurrentServer(name, remoteMediaServersOK);
		mediaData[0].setMediaTimes(serverInfo.nbSyncData.s1TimeStamp, serverInfo.nbSyncData.s1TimeAllocated, false);
		mediaData[1].setMediaTimes(serverInfo.nbSyncData.s2TimeStamp, serverInfo.nbSyncData.s2TimeAllocated, false);
		loadServerData(serverInfo.getCurrentServer());
	}

	private MasterServerAgent getMasterServerAgent()
	{
		if (msAgent == null)
			msAgent = new MasterServerAgent(uiArgumentSupplier);
		return msAgent;
	}

	void loadServerChoices()
	{
		// Set valid choices, either all media servers, or just the current server
		//
		LightComboBox ch = serverInfo.mediaServer;
		// removeAllItems runs first, so each load replaces the list instead of adding to it; when
		// remote media servers are not allowed, the combo is disabled and holds only the current
		// server's short name.
		ch.removeAllItems();
		ch.setEnabled(remoteMediaServersOK);
		if (remoteMediaServersOK)
		{
			// Special case for host name which is stored with a domain suffix
			// Look for it in the list and if not found, add it
			//
			boolean foundActive = false;
			// Names are compared by short name, ignoring case. With choices alpha.x and beta and a
			// stored server ALPHA, alpha matches and nothing is appended; a stored gamma would be
			// appended after beta. Items are always added in short form.
			String nbSyncDataShortName = getShortHostname(serverInfo.nbSyncData.mediaServer);
			if (serverChoices == null)
				serverChoices = new String[0];
			for (int i = 0; i < serverChoices.length; i++)
			{
				String currShortName = getShortHostname(serverChoices[i]);
				if (currShortName.equalsIgnoreCase(nbSyncDataShortName))
					foundActive = true;
				ch.addItem(currShortName);
			}
			if (!foundActive)
				ch.addItem(nbSyncDataShortName);
		}
		else
			ch.addItem(getShortHostname(serverInfo.getCurrentServer()));
	}

	private String getShortHostname(String full)
	{
		// Special case: host name is stored with a domain suffix, and we prefer to show just the host name
		//
		String shortName = full;
		int dotIndex = full.indexOf(".");
		// dotIndex > 0 leaves a name with no dot, or one starting with a dot, unchanged: alpha.x.y
		// gives alpha, while .alpha stays .alpha. A null name throws.
		if (dotIndex > 0)
			shortName = full.substring(0, dotIndex);
		return shortName;
	}

	public void addNotify()
	{
		super.addNotify();
		// The cursors are fetched once the panel joins a hierarchy; setWaitCursor uses these
		// fields, which are null before then.
		defaultCursor = Cursor.getDefaultCursor();
		waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	}
	
    protected void debugPrintln(String msg)
    {
		debugPrintln(DEFAULT_DEBUG_LEVEL, msg);
    }
    
    protected void debugPrintln(int level, String msg)
    {
    	Debug.println(level, debugHeader_ + msg, true);
    }
    
    protected void errorPrintln(String msg)
    {
		debugPrintln(-1, msg);
    }
    
    protected int getMediaNumber(AbstractDestinationMediaData mediaData) throws IllegalArgumentException
     {
		// Determine which panel we're on
		//
    	int mediaNumber;
		// Matching is by identity against the two array entries, so only the exact panel objects
		// in mediaData qualify; any other object throws IllegalArgumentException.
		if (mediaData == this.mediaData[0])
			mediaNumber = 0;
		else if (mediaData == this.mediaData[1])
			mediaNumber = 1;
		else
			throw new IllegalArgumentException("Unknown panel: " + mediaData);
		return mediaNumber;
    }
    
    public AbstractDestinationMediaData getDestinationMediaData(int index)
    {
    	return mediaData[index];
    }
    
    public void refreshStorageUnitData()
    {
    	if (checkingStorageUnits)
    	{
			// On error the new refresh is not committed and the cached node is kept. On success
			// the cache is cleared, so getCurrentSUData has to look up the selected server's node
			// in the fresh data.
			serverInfo.storageUnitData.refreshData();
			if (serverInfo.storageUnitData.getErrorOccurred())
				showAttentionDialog(serverInfo.storageUnitData.getFormattedStatusString());
			else
			{
				serverInfo.storageUnitData.commitLastRefresh();

				// Force getting storage unit node for current media server
				//
				serverInfo.currentSUData = null;
				getCurrentSUData();
			}
    	}
    }
    
    protected void getCurrentSUData()
    {
		// Get current server, then current SU node (which might be empty)
		//
		String mediaServer = (String) serverInfo.mediaServer.getSelectedItem();
		
		boolean debugDev = Debug.doDebug(16);
		
		// With nothing selected, as in an empty combo, the cached node is left as it is.
		if (null != mediaServer)
		{
			// The cache is kept while its node still covers the selected server. Otherwise the
			// node is looked up, and a server without one gets a new empty node, so currentSUData
			// is non-null afterwards.
			if ((serverInfo.currentSUData == null) || !serverInfo.currentSUData.containsMediaServer(mediaServer))
			{
				if (debugDev)
					debugPrintln(16, "getCurrentSUData(): serverInfo.currentSUData " + ((serverInfo.currentSUData == null) ? "=" : "!") + "= null");
				serverInfo.currentSUData = serverInfo.storageUnitData.getStorageUnitNode(mediaServer);
				if (null == serverInfo.currentSUData)
				{
					if (debugDev)
						debugPrintln(16, "getCurrentSUData(): adding empty storage unit node");
					serverInfo.currentSUData = serverInfo.storageUnitData.addEmptyStorageUnitNode(mediaServer);
				}
			}
		}
    }

    protected void showAttentionDialog(String errorMessage)
    {
        showAttentionDialog(errorMessage, null);
    }

    protected void showAttentionDialog(String errorMessage, Image attentionImage)
    {
        AttentionDialog alert;
        // The image is shown only when given; in both cases the dialog's owner comes from
        // getMyParent and its title from getTitle.
        if (null != attentionImage)
            alert = new AttentionDialog(Util.getDialog(getMyParent()), errorMessage, attentionImage, getTitle());
        else
            alert = new AttentionDialog(Util.getDialog(getMyParent()), errorMessage, getTitle());

        AttentionDialog.resizeDialog(alert);
        alert.setVisible(true);
        // dispose follows setVisible and releases the dialog once setVisible has returned.
        alert.dispose();
    }
    
    protected abstract Window getMyParent();
    
	void constrain(Container container, Component component, int gx, int gy, int gw, int gh,
			   double wx, double wy, int all, int fill, Insets insets, int padx)
	{
		constrain(container, component, gx, gy, gw, gh, wx, wy, all, fill, insets, padx, 0);
	}
	
	/**
	 * The container must use a GridBagLayout or the cast throws ClassCastException. Every field of
	 * gbc that is used here is overwritten on each call, so no value carries over from an earlier
	 * call.
	 */
	void constrain(Container container, Component component, int gx, int gy, int gw, int gh,
			   double wx, double wy, int all, int fill, Insets insets, int padx, int pady)
	{
		// Set values
		//
		gbc.anchor = all;
		gbc.fill = fill;
		gbc.insets = insets;
		gbc.weightx = wx;
		gbc.weighty = wy;
		gbc.gridx = gx;
		gbc.gridy = gy;
		gbc.gridwidth = gw;
		gbc.gridheight = gh;
		gbc.ipadx = padx;
		gbc.ipady = pady;

		// Constrain and add component to container
		//
		((GridBagLayout) container.getLayout()).setConstraints(component, gbc);
		container.add(component);
		
	}
	
	// Component at grid origin with the given span
	//
	void constrain(Component component, Container container, int all, int fill, Insets insets,
			   double wx, double wy, int gw, int gh)
	{
		// This overload takes the component first and then the container, which keeps it apart
		// from the others; the component goes to cell 0,0 with no padding.
		constrain(container, component, 0, 0, gw, gh, wx, wy, all, fill, insets, 0, 0);
	}

	// Component in column 0, without insets
	//
	void constrain(Container container, Component component, int gy, int all, int fill,
			   double wx, double wy)
	{
		constrain(container, component, gy, all, fill, NO_INSETS, wx, wy);
	}

	// Component in column 0
	//
	void constrain(Container container, Component component, int gy, int all, int fill,
			   Insets insets, double wx, double wy)
	{
		constrain(container, component, 0, gy, 1, 1, wx, wy, all, fill, insets, 0, 0);
	}

	// Single-cell component at the given grid position
	//
	void constrain(Container container, Component component, int gx, int gy,
			   int all, int fill, Insets insets, double wx, double wy)
	{
		constrain(container, component, gx,  gy, 1, 1, wx, wy, all, fill, insets, 0, 0);
	}

	// Sets the wait or default cursor on the frame, if this panel is visible
	public void setWaitCursor(boolean wait)
	{
		// A hidden panel leaves the cursor alone; otherwise wait selects the wait cursor and false
		// the default one, both fetched in addNotify.
		if (!isVisible())
			return;
			
		Window frame = getFrame();
		if (null != frame)
		{
			if (wait)
				frame.setCursor(waitCursor);
			else
				frame.setCursor(defaultCursor);
		}
	}
	
    interface ServerDataChangeListener extends EventListener
    {
    	void serverDataChanged(ServerDataChangeEvent ce);
    }
    
    void addServerDataChangeListener(ServerDataChangeListener l)
    {
    	// The listener class is resolved by name on first use, kept in the static field, and used
    	// as the key for this listener; add and remove must use the same key for a removal to
    	// match.
    	listenerList.add((serverDataChangeListenerClass == null) ?
    			(serverDataChangeListenerClass = classForName("vrts.nbu.admin.configure.NBCatalogBackupAbstractUI$ServerDataChangeListener")) :
    			serverDataChangeListenerClass, l);
    }
    
    void removeServerDataChangeListener(ServerDataChangeListener l)
    {
    	listenerList.remove((serverDataChangeListenerClass == null) ?
    			(serverDataChangeListenerClass = classForName("vrts.nbu.admin.configure.NBCatalogBackupAbstractUI$ServerDataChangeListener")) :
    			serverDataChangeListenerClass, l);
    }

    private void fireServerDataChanged()
    {
    	fireEvent.run();
    }
    
    private void fireServerDataChangedLater()
    {
    	CommonUtil.invokeLater(fireEvent);
    }
    
    class FireEvent implements Runnable
    {
    	public void run()
    	{
    		// EventListenerList stores class then listener in pairs, so the loop steps by two from
    		// the end. It notifies the most recently added listener first and checks each pair's
    		// class key before the cast.
    		Object[] listeners = listenerList.getListenerList();
    		debugPrintln(16, "FireEvent/run(): firing event, listeners.length = " + listeners.length);
    		// One event object is shared by all listeners, and its server is the current server at
    		// the moment run executes, not when the save finished.
    		ServerDataChangeEvent ce = new ServerDataChangeEvent(NBCatalogBackupAbstractUI.this, NBCatalogBackupAbstractUI.this, serverInfo.getCurrentServer());
    		for (int i = listeners.length - 2; i >= 0; i -= 2)
    		{
    			if (listeners[i] == ((serverDataChangeListenerClass == null) ?
    	    			(serverDataChangeListenerClass = classForName("vrts.nbu.admin.configure.NBCatalogBackupAbstractUI$ServerDataChangeListener")) :
    	    			serverDataChangeListenerClass))
    			{
    				debugPrintln(16, "FireEvent/run(): listener = " + listeners[i + 1]);
    				((ServerDataChangeListener) listeners[i + 1]).serverDataChanged(ce);
    			}
    		}
    	}
    	
    	static Class serverDataChangeListenerClass;

        static Class classForName(String className)
        {
        	try
			{
				return Class.forName(className);
			}
			catch (ClassNotFoundException e)
			{
		    	throw new NoClassDefFoundError(e.getMessage());
			}
        }
    }
    
    static class ServerDataChangeEvent extends EventObject
    {
    	private final String server;

		public ServerDataChangeEvent(NBCatalogBackupAbstractUI abstractUI, Object source, String server)
		{
			super(source);
			// The owning panel and the source are kept in private fields alongside the source held
			// by EventObject; only the server has a getter.
			this.owner = abstractUI;
			this.source = source;
			this.server = server;
		}
		
		public String getServer()
		{
			return server;
		}
		
		private final Object source;
		private final NBCatalogBackupAbstractUI owner;
    }

    /**
     * Check if there is an error that occurred during the server load
     * 
     * @return boolean 
     */
    public boolean isErrorOccurred()
    {
       return errorOccurred;
    }
    
    /**
     * Returns the class represented by the given class name. Used to provide the listener class value lazily.
     * 
     * @param className - Fully qualified name of the class to return.
     * @return - Class, representing fully qualified class name.
     * @throws - NoClassDefFoundError containing the internal error message.
     */
    static Class classForName(String className)
    {
		// A missing class surfaces as NoClassDefFoundError, which is an Error, so the listener
		// methods that call this need no checked exception handling.
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
	    		throw new NoClassDefFoundError(e.getMessage());
		}
    }
    
    class NBSyncDataProgressWorker implements LoadInProgressWorker
    {
    	String name;
    	
		MasterServerAgent agent;
		boolean tempRemoteMediaServersOK;
		/**
		 * Values gathered during a load are held in these temporary fields and copied to the outer
		 * panel only after every step passes, so an interrupted or failed load leaves
		 * remoteMediaServersOK and serverChoices as they were.
		 */
		String[] tempServerChoices = null;
		ServerRequestPacket dataSRP;
		HostGenderInfo hostGenderInfo = null;
		MasterServerInterface msInfo = null;
		
		public NBSyncDataProgressWorker(MasterServerAgent agent)
		{
			this.agent = agent;
		}

		/**
		 * Each remote step is followed by a loadInterrupted check, and each failure records a
		 * message and code in nbSyncData for processLoadStatus to show after the dialog closes.
		 * The steps run in order: master server info, the host check, global attributes, the sync
		 * command, storage units and the media server list, then the commit and UI refresh.
		 */
		public void loadData(String name, Object data)
		{
			boolean debugDev = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
			this.name = name;

			// Get gender info and global attributes
			//
			msInfo = getMSData();
			if ((null == msInfo) || loadInterrupted)
				return;
			
			// Get if BackupExec
			//
			hostGenderInfo = msInfo.getHostGenderInfo();
			// This host kind is refused with code -1, so its message is later shown without a
			// code.
			if (hostGenderInfo.isBackupExec())
			{
				serverInfo.nbSyncData.statusString = MOM.BENotSupportedErrMsg;
				serverInfo.nbSyncData.statusCode = -1;
				return;
			}
			
			// Save interrupted exit
			//
			if (loadInterrupted)
				return;

			// Get global attributes
			//
			tempRemoteMediaServersOK = true;
			// Missing global attributes are only logged, and remote media servers then stay
			// allowed.
			GlobalAttributes globalAttr = msInfo.getGlobalAttributes();
			if (null != globalAttr)
				tempRemoteMediaServersOK = globalAttr.allowRemoteMediaServers;
			else
				errorPrintln("loadData(): unable to get global attributes");
			if (loadInterrupted)
				return;

			// Get server data
			//
			try
			{
				String cmd = serverInfo.nbSyncData.getCmdLine(uiArgumentSupplier.getServerName());
				if (debugDev)
					debugPrintln("loadData(): getting NB cat. BU config info");
				// copyPacket fills nbSyncData from the reply here, but processSyncData runs only
				// at the commit below, after the remaining steps succeed.
				dataSRP = serverInfo.serverRequest.execCommand(cmd, true);
				if (debugDev)
					debugPrintln("loadData(): RECEIVED FROM SERVER: " + dataSRP);
	
				serverInfo.nbSyncData.copyPacket(dataSRP);
			}
			catch (ServerException sse)
			{
				// set error data; -1 keeps the status code out of getFormattedServerMsg
				serverInfo.nbSyncData.statusCode = -1;
				serverInfo.nbSyncData.statusString = sse.getErrorMsg();
				return;
			}
			if (loadInterrupted)
				return;

			// Get storage unit data
			//
			if (checkingStorageUnits)
			{
				if (debugDev)
					debugPrintln("loadData(): getting storage unit info");
				// getNewData takes the load's name and the remote flag that is not yet committed;
				// its result stays uncommitted until commitLastRefresh, and a storage unit error
				// ends the load before that.
				serverInfo.storageUnitData.getNewData(name, tempRemoteMediaServersOK);
				if (debugDev)
					debugPrintln("loadData(): DONE getting storage unit info; , loadInterrupted = " + loadInterrupted + ", error occurred = " + serverInfo.storageUnitData.getErrorOccurred());
				if (loadInterrupted || serverInfo.storageUnitData.getErrorOccurred())
					return;
			}
			if (loadInterrupted)
				return;

			// Prepare media server choices
			//
			if (tempRemoteMediaServersOK)
			{
				if (debugDev)
					debugPrintln("loadData(): getting media servers");
				// A failed media server query records its error in nbSyncData but does not stop
				// the load; tempServerChoices is then null, which loadServerChoices treats as an
				// empty list.
				tempServerChoices = getServerChoices();
				if (debugDev)
					debugPrintln("loadData(): #media servers = " + ((tempServerChoices == null) ? "0" : tempServerChoices.length + ""));
			}
			// This is the last interrupt check before the outer panel's state changes; from here
			// the commit runs to the end.
			if ((null == msInfo) || loadInterrupted)
			{
				if (Debug.doDebug(16))
				{
					debugPrintln(16, "finished(): printing previoius nodes");
					serverInfo.storageUnitData.printAllNodes(16);
				}
				return;
			}
			
			// Set sync data and sub-storage UI components
			//
			remoteMediaServersOK = tempRemoteMediaServersOK;
			serverChoices = tempServerChoices;
			
			serverInfo.nbSyncData.processSyncData();
			if (checkingStorageUnits)
			{
				serverInfo.storageUnitData.commitLastRefresh();
				if (Debug.doDebug(16))
				{
					debugPrintln(16, "finished(): printing new SU nodes");
					serverInfo.storageUnitData.printAllNodes(16);
				}
			}
			// The current server is set from the name passed to loadData, now using the committed
			// remote flag.
			serverInfo.setCurrentServer(this.name, remoteMediaServersOK);
			serverInfo.hostGenderInfo = hostGenderInfo;

			// Update the UI
			//
			updateUIData();

			// Update density values in case defaults were set
			//
			serverInfo.nbSyncData.s1DensityStr = mediaData[0].getMediaDensity();
			serverInfo.nbSyncData.s2DensityStr = mediaData[1].getMediaDensity();
		}
		
		private MasterServerInterface getMSData()
		{
			boolean debugDev = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
			BitSet dataType = new BitSet(4);
			dataType.set(0);
			dataType.set(1);
			if (debugDev)
				debugPrintln("getMSData(): getting host gender info and globals for " + uiArgumentSupplier.getServerName());
			ServerPacket packet = agent.getMasterServerInfoPacket(false, dataType);
			if (loadInterrupted)
				return null;
			if (debugDev)
				debugPrintln("getMSData(): packet = " + packet);
			// Errors are checked in order: a packet exception, then a nonzero status using the
			// first message, then any non-blank message despite status 0, which also counts as a
			// failure with code -1. Only a packet that passes all three yields its first object.
			if (null != packet.getException())
			{
				serverInfo.nbSyncData.statusString = packet.getException().getMessage();
				serverInfo.nbSyncData.statusCode = -1;
				return null;
			}
			if (packet.getStatusCode() != 0)
			{
				serverInfo.nbSyncData.statusString = packet.getMessages()[0];
				serverInfo.nbSyncData.statusCode = packet.getStatusCode();
				return null;
			}
			
			String[] messages = packet.getMessages();
			for (int i = 0; i < messages.length; i++)
				if (!Util.isBlank(messages[i]))
				{
					serverInfo.nbSyncData.statusString = messages[i];
					serverInfo.nbSyncData.statusCode = -1;
					return null;
				}
			
			return (MasterServerInterface) packet.getObjects()[0];
		}
		
		private String[] getServerChoices()
		{
			// Unlike getMSData, this method does not treat non-blank messages with status 0 as
			// errors.
			ServerPacket packet = getMasterServerAgent().getMediaServerList(false);
			if (loadInterrupted)
				return null;
			if (null != packet.getException())
			{
				serverInfo.nbSyncData.statusString = packet.getException().getMessage();
				serverInfo.nbSyncData.statusCode = -1;
				return null;
			}
			if (packet.getStatusCode() != 0)
			{
				serverInfo.nbSyncData.statusString = packet.getMessages()[0];
				serverInfo.nbSyncData.statusCode = packet.getStatusCode();
				return null;
			}

			return (String[]) packet.getObjects();
		}

		public void finished()
		{
			
		}

		public void interrupted()
		{
			debugPrintln(16, "interrupted(): user clicked interrupt button");
			// The flag is set first so loadData returns at its next check; serverInfo and the
			// agent are then reconnected for later requests.
			loadInterrupted = true;

			// Reconnect after the interrupt
			//
			serverInfo.connectToServer();
			agent.reconnect();
		}
    	
    }

}
