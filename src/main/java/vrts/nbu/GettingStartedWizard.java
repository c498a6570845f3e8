package vrts.nbu;

import java.awt.AWTError;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.text.MessageFormat;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIArgumentSupplierAdapter;
import vrts.nbu.admin.Launch;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.bpmgmt.BackupTester;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitInfo;
import vrts.nbu.admin.icache.StorageUnitListFilter;

/************************************************************
* <br><br>Description:
*	The GettingStartedWizard guides a first time customer
* through the creation of a storage device, then to the
* creation of a storage unit, and finally to the creation
* of a backup policy. Each of those tasks is accomplished by
* running a separate wizard.
************************************************************/
public class GettingStartedWizard extends FormattedWizard 
	implements GettingStartedWizardConstants,
	GettingStartedWizardPanelArgSupplier
{
	/************************************************************
	*	Constants.
	* <ul>
	* <li>SU_TYPE_FIELD_INDEX is the field index through which to get
	* the storage unit type (DISK or MEDIA).
	* </ul>
	************************************************************/
	private final static int MAX_WIDTH = 575;
	private final static int MIN_HEIGHT = 500;
	private final static int SU_TYPE_FIELD_INDEX = 1;
	private final int NUM_SU_FIELDS = 13;

	// storage unit types for isStorageUnitConfigured()
	private static final int ANY_SU_TYPE = 0;
	private static final int DISK_SU_TYPE = 1;
	private static final int NON_DISK_SU_TYPE = 2;

	private GettingStartedWizardPanel childOperationLaunchPanel = null;
	private PanelEnd endPanel = null;
	private ChildOperation deviceWizard = null;
	private MyInputBlocker inputBlockerPane;
	private boolean busy = false;
	private Frame myFrame = null;	// pump out messages using this frame 

	// the ChildOperationListeners are shared and must be in an array
	// so they can be removed when needed
	private ChildOperationListener wizardListeners[] =
		new ChildOperationListener[NUMBER_GS_WIZARDS];

	// the wizards are not shared, but they may be created once, then 
	// re-launched many times, so they must be in an array for recycling
	private ChildOperation wizards[] = new ChildOperation[NUMBER_GS_WIZARDS];

	private Launch launch;

	private ServerInfo serverInfo;
	private static GettingStartedWizard gettingStartedWizard = null;

	// NOTE:  fixme
	// static variables are used here to support running the wizard
	// stand alone.  this is bad thing.
	private static boolean testLayout = false;
	private static boolean fakeWizards = false;

	// UIArgumentSupplier member field
	//-----------------------------------------------//
	private UIArgumentSupplier argSupplier_;

	// member field for host administrator panel
    //-----------------------------------------------//	
	private NBEAssistant 		parentAssistant_;
	
	// member fields for storage unit check
    //-----------------------------------------------//	
	private StorageUnitAgent suAgent = null;
	private StorageUnitListFilter suFilter = null; 

	// member field for the install test panel (we need to 
	// give it to the backup tester)
	PanelInstallTest installTestPanel = null;


	static Class frameClass;

	/************************************************************/
	/* constructor
	* 	parent		the frame used to launch the wizard. we use it
	*				to display completion and error status to the 
	*				user. the other parent relationships are 
	*				unimportant, since we use it only as a stage
	*				to launch other guys on.
	************************************************************/
	public static synchronized GettingStartedWizard getGettingStartedWizard(
		Frame parent, Launch launch, ServerRequest server)
	{
		// The first call creates the instance, and later calls return it and ignore their
		// arguments. Synchronization keeps two callers from each creating one.
		if (null == gettingStartedWizard)
			gettingStartedWizard = new GettingStartedWizard(parent, launch, server);
		return gettingStartedWizard;
	}

	/************************************************************/
	private GettingStartedWizard(Frame parent, Launch launch, ServerRequest server)
	{
		/*	super params:
		*	parent		containing frame
		*	modal		we're not
		* 	imgSrc		image for the left of the dialog
		* 	layoutStyle
		*	width		min initial width of dialog
		*	height 		min initial height of dialog
		*	showCard */
		super(parent, false, Util.getImage(Util.getURL(LocalizedConstants.GF_GSwizard)),
			8, MAX_WIDTH, MIN_HEIGHT, false,
			LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);


		myFrame = parent;
		this.launch = launch;

		inputBlockerPane = new MyInputBlocker(this);
		// The glass pane is installed before anything else, so setInputEnabled and setWaitCursor
		// can be used as soon as the dialog exists.
		setGlassPane(inputBlockerPane);


		// no real world connections to worry about...
		// get the server out of whoever launched this puppy
		if (!testLayout) {
			// When launch or server is null, construction returns early. No panels are added and
			// serverInfo stays null.
			if (null == this.launch) {
				errorPrintln("<init>: ERROR - launch is null");
				return;

			} else if (null == server) {
				errorPrintln("<init>: ERROR - theServer is null");
				return;
			}
			serverInfo = new ServerInfo(Util.getApplet(this), server);
			// the launcher's frame, connection, status line and applications, and an
			// assistant built on them, supply the storage unit check and the child operations
			class LauncherArgumentSupplier extends UIArgumentSupplierAdapter
				implements NBUApplicationLauncher {
				public Frame getFrame() {
					return myFrame;
				}

				public ServerRequest getServerRequest() {
					return server;
				}

				public String getServerName() {
					return getCurrentServer();
				}

				public void showStatus(String status) {
					launch.showStatus(status);
				}

				public void startApp(String name) {
					launch.startApp(name);
				}
			}
			argSupplier_ = new LauncherArgumentSupplier();
			parentAssistant_ = new NBEAssistant(argSupplier_);
		} else {
			setTitle("Test " + getTitle());
			serverInfo = new ServerInfo();
		}

		addWizardPanels();
	}

	/************************************************************/
	/* constructor
	* 	used by assistants. 
	* 	argSupplier		supplies the frame and the server request
	*	parentAssistant	supplies the child operations
	************************************************************/
	public GettingStartedWizard(UIArgumentSupplier argSupplier, 
								NBEAssistant parentAssistant)
	{
		/*	super params:
		*	parent		containing frame
		*	modal		we're not
		* 	imgSrc		image for the left of the dialog
		* 	layoutStyle
		*	width		min initial width of dialog
		*	height 		min initial height of dialog
		*	showCard */
		super(argSupplier.getFrame(), false, Util.getImage(Util.getURL(LocalizedConstants.GF_GSwizard)),
			8, MAX_WIDTH, MIN_HEIGHT, false,
			LocalizedConstants.GETTING_STARTED_WIZARD_TITLE);

		argSupplier_ 		= argSupplier;
		parentAssistant_	= parentAssistant;
		inputBlockerPane 	= new MyInputBlocker(this);
		setGlassPane(inputBlockerPane);

		// no real world connections to worry about...
		// get the server out of whoever launched this puppy
		if (!testLayout) {
			if (null == argSupplier.getServerRequest()) {
				errorPrintln("<init>: ERROR - server request is null");
				return;
			}
			serverInfo = new ServerInfo(argSupplier.getServerRequest());
		} else {
			setTitle("Test " + getTitle());
			serverInfo = new ServerInfo();
		}

		addWizardPanels();
	}

	/************************************************************/
	private void addWizardPanels() 
	{
		// add wizard panels - BEWARE!  ORDER MATTERS HERE
		addWizardPanel(new PanelIntro1(this));
		addWizardPanel(new PanelStep1(this));
		addWizardPanel(new PanelStep2(this));
		addWizardPanel(new PanelStep3(this));
		addWizardPanel(new PanelStep4(this));
		addWizardPanel(new PanelStep4End(this));
		// The install test panel is kept so setBackupTester can reach it. Panels are shown in the
		// order they are added.
		installTestPanel = new PanelInstallTest(this);
		addWizardPanel(installTestPanel);
		endPanel = new PanelEnd(this);
		addWizardPanel(endPanel);


		// initial wizards to 'null'
		for (int index = 0; index < NUMBER_GS_WIZARDS; index++)
			wizards[index] = null;

		setResizable(false);
	}


	/************************************************************
	* returns the UIArgumentSupplier member field
	*
	************************************************************/
	public UIArgumentSupplier getUIArgumentSupplier()
	{
		return argSupplier_;
	}

	/************************************************************
	* reset the wait cursor every time the wizard is made visible
	* so that long initialization code doesn't leave the
	* wait cursor in place.
	************************************************************/
	public void setVisible(boolean vis)
	{
		// The wait cursor is cleared whenever the dialog is shown, so a cursor left by slow setup
		// does not persist.
		if (vis)
			setWaitCursor(false);
		super.setVisible(vis);
	}

	/************************************************************
	* overrode backButton_clicked()
	************************************************************/
	public void backButton_clicked()
	{
		if (busy)
			beep();
		else super.backButton_clicked();
	}

	/************************************************************
	* overrode cancelButton_clicked()
	************************************************************/
	public void cancelButton_clicked()
	{
		if (busy)
			beep();
		else super.cancelButton_clicked();
	}

	/************************************************************
	* overrode finishButton_clicked()
	************************************************************/
	public void finishButton_clicked()
	{
		if (busy)
			beep();
		else {
			// The dialog is hidden before cleanup runs.
			setVisible(false);
			cleanup();
		}
	}

	/************************************************************
	* returns the state of the busy variable. this is
	* set using setInputEnabled()
	************************************************************/
	public boolean isBusy() { return busy; };

	/************************************************************
	* overrode nextButton_clicked()
	* runs the wizard attached to the current panel, if any,
	* otherwise lets the current panel advance the wizard.
	************************************************************/
	public void nextButton_clicked()
	{
		if (busy) {
			beep();
			return;
		}

		// current panel is an index into our panel list, not
		// necessarily synonymous with a wizard index
		GettingStartedWizardPanel currentPanel = 
				(GettingStartedWizardPanel)getCurrentPanel();
		if (currentPanel == null)
			return;

		// A value of -1 means this panel has no wizard attached. Any other value must lie in 0..3.
		int wizardIndex = currentPanel.getNextWizard();
		if (wizardIndex != -1 
			&& !validateWizardIndex(wizardIndex, "nextButton_clicked")) {
			return;
		}

		// fake wizards for testing
		if (fakeWizards && wizardIndex != -1)
			runWizard(wizardIndex);

		// display the screen, but don't establish a
		// parent confirmation listener
		else if (testLayout)
			super.showWizardPanel(currentPanel.getNextPanel(), null);

		// if we are not to advance the wizard, 
		// then launch the assistant and let it proceed on its own
		else if (wizardIndex != -1 && !skipWizard(wizardIndex))
			runWizard(wizardIndex);

		// must be a 'normal' next button operation - if the current panel
		// has intelligent next button behavior (e.g., enable next button
		// when user lists volumes) we should let it do its thing, otherwise
		// we need to call nextButton_clicked which will do a wizard.next()
		else	currentPanel.nextButton_clicked();
	}

	/************************************************************
	* for some wizards, such as Step 2 (configure storage unit -
	* we just want to advance the wizard if the storage unit definition
	* exists
	************************************************************/
	private boolean skipWizard(int wizardIndex) {
		switch (wizardIndex) {

			// don't run the Storage Unit wizard, just advance the 
			// wizard if there is a storage unit defined
			case 2:
				// For index 2, a defined non-disk storage unit returns false, so the wizard runs.
				// Without one, a message is shown and true is returned, and nextButton_clicked
				// then hands the click to the current panel.
				if (!isStorageUnitConfigured(NON_DISK_SU_TYPE)) {
					showAttentionDialog(LocalizedConstants.LB_CanNotStartVolumeWizard);
				} else {
					return false;
				}
				return true;

		} // switch
		return false;
	}

	/************************************************************/
	private void runWizard(int wizardIndex) {
		Object initialObject = null;

		if (!validateWizardIndex(wizardIndex, "runWizard"))
			return;

		// block user activity...
		setInputEnabled(false);
		setWaitCursor(true);

		ChildOperation wiz;

		// get out of here if there is no wizard for this index
		if (null == (wiz = getWizard(wizardIndex))) {
			setInputEnabled(true);
			setWaitCursor(false);
			return;
		}
		
		// so we know when the wizard has finished
		wiz.addChildOperationListener(
			getWizardListener(wizardIndex));
		childOperationLaunchPanel = 
			(GettingStartedWizardPanel)getCurrentPanel();
		// Child wizards open 40 pixels right of and below this dialog's origin.
		wiz.setLocation(new Point(getLocation().x + 40, 
			getLocation().y + 40));
		debugPrintln(
			"runWizard(): starting wizard # " + wizardIndex
			+ ", wizard = " + wiz);
		wiz.startChildOperation(getWizardInitObject(wizardIndex),
			getWizardInitInfo(wizardIndex));
		// Only the cursor is restored here. Input stays blocked until the child operation reports
		// completion.
		setWaitCursor(false);
	}

	/************************************************************/
	private ChildOperation getWizard(int wizardIndex) {
		// wizards are created on demand and cached
		if (!validateWizardIndex(wizardIndex, "getWizard"))
			return null;
		// Wizards are created on first use and kept for re-launching. A null from loadFakeWizard
		// stays null, so creation is tried again on the next call.
		if (null == wizards[wizardIndex]) {
			if (fakeWizards) 
				wizards[wizardIndex] = loadFakeWizard(wizardIndex);
			else 
				switch (wizardIndex) {

					// no child operation for this index
					case 4:
					break;

					// need to use a special wrapper for the device wizard because
					// the device wizard is a wizard and not an assistant
					case 1:
					// The device wizard is wrapped so that its completion is judged by whether a
					// storage unit exists.
					wizards[wizardIndex] = new DeviceWizardStarter();
					break;

					default:
					wizards[wizardIndex] = 
					parentAssistant_.getChildOperation(wizardIndex);
					break;
				} // switch
		}
		return wizards[wizardIndex];
	}

	/************************************************************/
	private ChildOperation loadFakeWizard(int wizardIndex)
	{
		try {
			Class types[] = {
				frameClass == null 
				? frameClass = loadClass("java.awt.Frame")
				: frameClass, 
				int.class};
			Class wizardClass = 
				Class.forName("vrts.common.test.FakeWizard");
			Constructor theConstructor = 
				wizardClass.getConstructor(types);
			return (ChildOperation)theConstructor.newInstance(
				new Object[]{myFrame, new Integer(wizardIndex)});
		} catch (Exception ex) {
			ex.printStackTrace(Debug.out);
		}
		return null;
	}

	/************************************************************/
	private Object getWizardInitObject(int wizardIndex) {
		String obj = null;

		if (!validateWizardIndex(wizardIndex, "getWizardInitObject"))
			return null;

		switch (wizardIndex) {
			case 4:
			break;

			default:
			obj = serverInfo.currentServer;
			break;
		}
		return obj;
	}

	/************************************************************/
	private int getWizardInitInfo(int wizardIndex) {
		if (!validateWizardIndex(wizardIndex, "getWizardInitInfo"))
			return -1;

		return 0;
	}

	/************************************************************/
	public void showNextPanel() {
		// This calls the superclass directly to skip this class's override. Otherwise advancing
		// after a child operation would go through the busy check and could launch the panel's
		// wizard again.
		super.nextButton_clicked();
	}

	/************************************************************/
	public void initiateAChildOperation(final ChildOperation operation, Object info)
	{
		
		// block user activity...
		setInputEnabled(false);
		setWaitCursor(true);

		// remember this panel - it is cleared when we get notification
		// the operation has completed (childOperationFinished below)
		childOperationLaunchPanel = 
			(GettingStartedWizardPanel)getCurrentPanel();
		// Each call registers a new listener, which removes itself by passing its own reference.
		operation.addChildOperationListener(new ChildOperationListener()
		{
			public void childOperationFinished(ChildOperationEvent coe) {
				GettingStartedWizard.this.childOperationFinished(operation, this);
			}
		});
		operation.setLocation(new Point(getLocation().x + 40, 
			getLocation().y + 40));
		operation.startChildOperation(info, 0);

		setWaitCursor(false);
	}

	/************************************************************/
	private void childOperationFinished(ChildOperation operation,
		ChildOperationListener listener)
	{
		operation.removeChildOperationListener(listener);

		// simply cause activitiy which permits the user to return
		// to the panel which invoked the operation
		if (null != childOperationLaunchPanel) {
			childOperationLaunchPanel = null;
		}
		setInputEnabled(true);
		setWaitCursor(false);
	}

	/************************************************************/
	protected Frame getFrame()
	{
		if (myFrame == null)
		{
			myFrame = Util.getFrame(this);
		}
		return myFrame;
	}

	// utilities
	/************************************************************/
	protected void beep() {
		try {
			Toolkit.getDefaultToolkit().beep();
		} catch (Exception | AWTError ex) {}
	}


	/************************************************************/
	public String getCurrentServer()    {
		return serverInfo.currentServer;
	}
	public ServerRequest getServerRequest()    {
		return serverInfo.serverRequest;
	}


	/************************************************************
	*  starts the wizard 
	* <br><b>throws</b><br>
	* - none
	* <br><b>arguments</b>
	*	host - selected host name
	*	initInfo - unused here
	************************************************************/
    public void startChildOperation(Object host, int initInfo) 
	{
		// busy is reset on every start because the singleton instance is reused across launches.
		busy = false;
		// The host must be a non-blank String and server info must exist. Otherwise listeners are
		// notified at once so the caller is not left waiting for a wizard that never opens.
		if (null != serverInfo && null != host 
			&& host instanceof String 
			&& ((String)host).trim().length() != 0) {
			serverInfo.currentServer = (String)host;
			super.startChildOperation(host, 0);
		} else {
			errorPrintln("startChildOperation(): ERROR - obj is not a"
				+ " String or is empty, obj = " + host);
			notifyChildOperationListeners();
		}
	}

	/************************************************************/
	private void showAttentionDialog(Frame parent, String msg, String title) 
	{
		AttentionDialog status = new AttentionDialog(this, msg, title);
		status.resizeDialog(status);
		status.setVisible(true);
	}

	/************************************************************/
	public void showAttentionDialog(String msg, String title) 
	{
		showAttentionDialog(getFrame(), msg, title);
	}

	/************************************************************/
	public void showAttentionDialog(String msg) 
	{
		showAttentionDialog(getFrame(), msg, getTitle());
	}

	public void showAttentionDialog(ServerPacket sp) { 
 		CommonBaseDialog.displayNBUErrorMessage(
 			this, getTitle(), sp.getStatusCode(), sp.getMessages());
	}

	// blocks or unblocks user input by showing or hiding the glass pane
	/************************************************************/
	public void setInputEnabled(boolean state) {
		// busy and the glass pane's visibility always change together. The visible pane intercepts
		// mouse input over the dialog.
		busy = !state;
		inputBlockerPane.setVisible(!state);
	}
	/************************************************************/
	public void setWaitCursor(boolean state) {
 		super.setWaitCursor(state);
		inputBlockerPane.setWaitCursor(state);
	}

	/************************************************************/
	static public String getFormattedServerMsg(ServerRequestPacket srp)
	{
		return getFormattedServerMsg(srp.errorMessage, srp.statusCode);
	}

	/************************************************************/
	static public String getFormattedServerMsg(String msg, int statusCode)
	{
		String msgOut = msg;
		if (null == msg)
			msgOut = "";
		// A status of -1 means no status is appended. For example, ("disk full", 5) is formatted
		// through FMT_ErrStat with {"disk full", 5}, and a null message becomes "" first.
		if (-1 != statusCode) {
			Object fmtMsg[] = {msgOut, new Integer(statusCode)};
			msgOut = MessageFormat.format(LocalizedConstants.FMT_ErrStat, fmtMsg);
		}
		return msgOut;
	}

	/************************************************************/
	public void setBackupTester(BackupTester backupTester)
	{
		// there is no backup tester panel if this
		// is never called
		if (installTestPanel != null)
			installTestPanel.setBackupTester(backupTester);
	}

	/************************************************************/
	private boolean validateWizardIndex(int wizardIndex, String caller)
	{
		// Valid indices are 0 to 3, matching the four-slot wizards and wizardListeners arrays.
		if (wizardIndex < 0 || wizardIndex >= NUMBER_GS_WIZARDS) {
			errorPrintln(caller + "(): ERROR - invalid wizardIndex ("
			+ wizardIndex + ")");
			return false;
		} 
		return true;
	}

	/************************************************************/
	private void showCanNotContinueMessage(int wizardIndex)
	{
		String msg = null;

		if (!validateWizardIndex(wizardIndex, "showCanNotContinueMessage"))
			return;

		if (fakeWizards)
			msg = "Wizard #" + wizardIndex + " cancelled.";
		else 
			switch (wizardIndex) {
				case 1:
				// The cast holds because index 1 is always a DeviceWizardStarter when fake wizards
				// are off. Its message is null until a storage unit check fails, and a null
				// message shows no dialog.
				msg = ((DeviceWizardStarter)wizards[wizardIndex]).
						getOperationNotCompletedMessage();
				break;

				case 3:
				msg = LocalizedConstants.LB_Step3_Not_Complete;
				break;

				default:
				break;
			}
		if (null != msg)
			showAttentionDialog(msg);
	}

	/************************************************************/
	private boolean alwaysAdvance(int wizardIndex) {
		switch (wizardIndex) {

			// we always want to advance the wizard if we just created
			// the storage unit
			case 2:
				// The storage unit wizard always advances, even on a non-zero outcome.
				return true;

			default:
				return false;
		}
	}

	/************************************************************/
	private ChildOperationListener getWizardListener(final int wizardIndex)
	{
		if (!validateWizardIndex(wizardIndex, "getWizardListener"))
			return null;
		// One listener is cached per wizard index. The same instance is added in runWizard and
		// removed when the operation finishes, and a fresh instance would not match the one being
		// removed.
		if (null == wizardListeners[wizardIndex]) {
			wizardListeners[wizardIndex] = new ChildOperationListener() {
				public void childOperationFinished(ChildOperationEvent coe) {
					// An outcome of 0 means the child operation completed. Index 2 advances
					// whatever its outcome.
					if (0 == coe.getOperationOutcome() 
							|| alwaysAdvance(wizardIndex)) {
						debugPrintln("childOperationFinished(): showing next panel");
						showNextPanel();
					} else {
						debugPrintln(
							"childOperationFinished(): operation NOT COMPLETE, showing message");
						showCanNotContinueMessage(wizardIndex);
					}
					// The listener removes itself after every run, so the cached wizard can be
					// re-launched and will get a single listener again. For index 1 this only
					// clears the wrapper's forwarding target.
					wizards[wizardIndex].removeChildOperationListener(this);
					if (null != childOperationLaunchPanel) {
						childOperationLaunchPanel = null;
					}
					// This is the point where input blocked in runWizard is released again.
					setInputEnabled(true);
					setWaitCursor(false);
				}
			};
		}
		return wizardListeners[wizardIndex];
	}

	// block user input
	/************************************************************/
	static class MyInputBlocker extends JComponent {

		final GettingStartedWizard wizard;

		/************************************************************/
		public MyInputBlocker(final GettingStartedWizard wizard) {
			super();
			this.wizard = wizard;
			// Key events are enabled on the blocker so its key listener can receive them.
			enableEvents(AWTEvent.KEY_EVENT_MASK);

			// beep when a button is pressed while input is blocked
			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e)
				{ 
					wizard.debugPrintln("mousePressed(): e = " + e);
					// Only presses over a button beep. Presses elsewhere are absorbed silently.
					if (overButton(e))
						beep();
				}
			});
	
			// beep on any typed key while input is blocked
			addKeyListener(new KeyAdapter() {
				public void keyTyped(KeyEvent e) {
					wizard.debugPrintln("keyTyped(): e = " + e);
					beep();
				}
			});
		}
	
		/************************************************************/
		// there's nothing to paint, this guy is just a placeholder/blocker
		public void Paint(Graphics g) {}

		/************************************************************/
		public void setWaitCursor(boolean wait) {
			if (wait)
				setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
			else setCursor(Cursor.getPredefinedCursor(Frame.DEFAULT_CURSOR));
		}

		/************************************************************/
		final void beep() {
			try {
				Toolkit.getDefaultToolkit().beep();
			} catch (Exception | AWTError ex) {}
		}

		/************************************************************/
		final boolean overButton(MouseEvent e) {

			int x = 0;
			int y = x;
			Point in_p = e.getPoint();
			Point out_p = null;
			Container contentPane = wizard.getContentPane();
			// getDeepestComponentAt works in content pane coordinates, so the press point is first
			// converted from the glass pane.
			out_p = SwingUtilities.convertPoint(this, in_p, contentPane);
			x = out_p.x;
			y = out_p.y;
			Component component = SwingUtilities.getDeepestComponentAt(contentPane, x, y);
			if (component instanceof AbstractButton)
				return true;

			return false;
		}
	}

	/************************************************************
	// utilities
	************************************************************/

	/************************************************************/
	protected boolean isBlank(String s) { 
		return (null == s || s.trim().equals("")); 
	}

	/************************************************************/
	final void debugPrintln(String msg) {
		debugPrintln(32, msg);
	}


	/************************************************************/
	private boolean isStorageUnitConfigured(int type) {
		StorageUnitInfo suObjs[] = null;
		boolean itIs = false;

		// The agent and filter are created once and reused for later checks.
		if (suAgent == null)
			suAgent = new StorageUnitAgent(argSupplier_);
		ServerPacket sp = suAgent.getStorageUnitList(false);

		int status = sp.getStatusCode();
		// An exception in the packet takes precedence over its status code and always yields
		// false, after a dialog.
		if (sp.getException() != null) {
			if (Debug.doDebug(32)) {
				errorPrintln("isStorageUnitConfigured(" + type + "): exception:");
				sp.getException().printStackTrace(Debug.out);
			}
			showAttentionDialog(sp.getLocalizedNBUErrorMessage());
			return false;
		} else if (status == 0) {
			suObjs = (StorageUnitInfo[])sp.getObjects();
			// A null or empty list leaves the result false.
			if (suObjs != null && suObjs.length > 0) {
				// a storage unit is defined
				if (type == ANY_SU_TYPE) {
					itIs = true;
				} else {
					if (suFilter == null)
						suFilter = new StorageUnitListFilter();
					if (type == DISK_SU_TYPE)
						itIs = suFilter.isDiskSUDefined(suObjs);
					else if (type == NON_DISK_SU_TYPE)
						itIs = suFilter.isNonDiskSUDefined(suObjs);
					else {
						errorPrintln("isStorageUnitConfigured(): "
							+ "ERROR - invalid type " + type);
						return false;
					}
				}
			}
		} else if (status != 227) {
			if (Debug.doDebug(32)) {
				debugPrintln("isStorageUnitConfigured(" + type 
					+ "): status = " + status);
			}
			showAttentionDialog(sp);
			return false;
		}
		if (Debug.doDebug(32))
			debugPrintln("isStorageUnitConfigured" + type + "(): exists = " + itIs);
		return itIs;
	}

	/************************************************************/
	static public void main(String args[])
	{
		CommonUIFactory.setUIDefaults();
		Debug.debugLevel = 129;
		final Frame tmpFrame = new Frame();
		tmpFrame.setLocation(300, 200);
		tmpFrame.setVisible(true);

		// "-layout" enables only layout testing, while "-fakeWizards" enables both modes. A null
		// launch and server are accepted only in these test modes.
		if (null != args && args.length > 0
				&& args[0].equals("-layout"))
			testLayout = true;
		else if (null != args && args.length > 0
				&& args[0].equals("-fakeWizards"))
			// fake wizards also run in layout test mode
			testLayout = fakeWizards = true;

		GettingStartedWizard test = 
			GettingStartedWizard.getGettingStartedWizard(tmpFrame, null, null);
		test.addChildOperationListener(new ChildOperationListener() {
			public void childOperationFinished(ChildOperationEvent coe) {
				// defer quit until we return...
				CommonUtil.invokeLater(new Runnable() {
					public void run() { System.exit(0); }
				});
			}
		});
		// A non-blank host is required for the wizard to start, and initInfo is ignored.
		test.startChildOperation("backupserver.example", -1);
	}

	/************************************************************
	* <br><b>description:</b> unexpected output trying to determine if
	*	storage unit exists
	************************************************************/
	static class UnexpectedOutputException extends Exception {

		private String command = null;
		private String formattedErrorMessage = "";
		private String output = null;
		private final GettingStartedWizard wizard;

		/************************************************************/
		public UnexpectedOutputException(GettingStartedWizard wizard,
			String command, String output) 
		{
			this.wizard = wizard;
			this.command = command;
			this.output = output;

			// if we got back an unexpected error code, but had no output,
			// then come up with our own message
			if (null != command) {
				// A message is built only when the command is known, and a null output is shown as
				// an empty string.
				Object fmtObjs[] = 
					{command, 
					output == null ? "" : output};
				formattedErrorMessage =
					Util.format(LocalizedConstants.ERR_Unexpected_output, fmtObjs);
			} else {
				formattedErrorMessage = "";
				errorPrintln("<init>: command is null");
			}

		}

		/************************************************************/
		public String getFormattedErrorMessage() {
			return formattedErrorMessage;
		}

		/************************************************************/
		private void errorPrintln(String msg) {
			Debug.println(
				-1,
				"UnexpectedOutputException->" + msg);
		}
	}

	/************************************************************
	* wrapper for device creation wizard
	************************************************************/
	class DeviceWizardStarter implements ChildOperation, ChildOperationListener {

		final ChildOperation wizard;
		ChildOperationListener actualListener = null;
		String message = null;
		private final String header = "DeviceWizardStarter/";

		/************************************************************/
		/* CONSTRUCTOR 
		************************************************************/
		public DeviceWizardStarter() {
			wizard = 
			parentAssistant_.getChildOperation(1);
	}

	/************************************************************/
	/* ADD CHILD OPERATION LISTENER
	* 	the problem with the device wizard is it is a wizard,
	*	not an assistant like other wizards in this wizard.
	*	this means that we know the device creation process
	*	is complete when the wizard exists, but it is convenient
	*	to make an isStorageUnitConfigured() call to make sure there
	*	is a storage unit so we know if to continue or not. to do this
	*	we snoop for the completion event in the wizard, and segue
	*	into the could we finish yet call (isStorageUnitConfigured()).
	*	we can't wrap the device wizard listener because we have
	*	to add a listener ourselves to it in order to snoop.
	*	so we wrap ourselves.
	************************************************************/
		public void addChildOperationListener(final ChildOperationListener listener) 
		{
			GettingStartedWizard.this.debugPrintln(
				32,
				header + "addChildOperationListener(): adding a listener");
			// Only one forwarding target is held. A second add replaces the first, and the
			// replacement is only logged.
			if (null != actualListener)
				errorPrintln(
					header + "addChildOperationListener(): ERROR - actualListener != null");
			actualListener = listener;
			wizard.addChildOperationListener(this);
		}

		/************************************************************/
		/* CHILD OPERATION FINISHED
		* 	once we get the event from the wizard, we create our
		*	own event and deliver it
		************************************************************/
		public void childOperationFinished(ChildOperationEvent coe) 
		{
			GettingStartedWizard.this.debugPrintln(
				32,
				header + "childOperationFinished(): removing wrapper listener");
			// The wrapper detaches itself before forwarding. A re-launch of the cached starter
			// adds it again through addChildOperationListener, so it never ends up registered
			// twice on the device wizard.
			wizard.removeChildOperationListener(this);
			fireChildOperationEvent();
		}

		/************************************************************/
		/* REMOVE CHILD OPERATION LISTENER
		* 	we don't actually remove anybody, but
		*	set actual listener to null (once the wizard goes
		* 	away, we guys are gonna vanish too). 
		************************************************************/
		public void removeChildOperationListener(ChildOperationListener l) 
		{
			// This clears the forwarding target whatever listener is passed, because only one is
			// ever held.
			actualListener = null;
		}
	
		/************************************************************/
		public void setLocation(Point p) { wizard.setLocation(p); }

		/************************************************************/
		public void startChildOperation(Object obj, int initInfo) {

			GettingStartedWizard.this.debugPrintln(
				32,
				header + "startChildOperation(): starting device wizard");
			wizard.startChildOperation(obj, initInfo);
		}

		/************************************************************/
		public String getOperationNotCompletedMessage()
		{
			return message;
		}

		/************************************************************/
		private void fireChildOperationEvent()
		{
			// The outcome starts at 1 and becomes 0 only when a storage unit exists. The listener
			// from getWizardListener treats 0 as success, so an outcome of 1 keeps the user on the
			// current panel.
			int outcome = 1;
			if (operationFinished())
				outcome = 0;
			ChildOperationEvent coe = new ChildOperationEvent(this, outcome);
			GettingStartedWizard.this.debugPrintln(
				32,
				header + "fireChildOperationEvent(): firing event");
			actualListener.childOperationFinished(coe);
		}

		/************************************************************/
		private boolean operationFinished()
		{
			boolean finished = false;

			// the device creation operation is okay if and only
			// if there is a storage unit in place, otherwise we'll refuse
			// to advance the screen
			if (isStorageUnitConfigured(ANY_SU_TYPE)) {
				finished = true;
			} else {
				// This message is shown by showCanNotContinueMessage when the device step fails.
				message = LocalizedConstants.LB_Step1_Not_Complete;
			}

			GettingStartedWizard.this.debugPrintln(
				32,
				header + "fireChildOperationEvent(): finished = " + finished);
			return finished;
		}
	}

	/************************************************************/
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

}
