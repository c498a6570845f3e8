package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizard;
import vrts.common.utilities.FormattedWizard;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.ScrolledMessageDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.common.AgentProvider;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.AgentIntf;

/**
 * Singleton wizard for configuring devices.
 */
public final class DeviceConfigWizard extends FormattedWizard
	implements DeviceMgmtConstants, LocalizedConstants, AgentProvider {

    protected static final int WIZARD_WIDTH = 575;
    protected static final int WIZARD_HEIGHT = 450;

    // Complete simulation flag
    protected static boolean completeSimulation_ = false;

    //This is the singleton instance of the wizard.
    private static DeviceConfigWizard deviceWizard_ = null;

    //Wizard singleton lock
    private static Object devWizardLock_ = new Object();

    private boolean isBusy_ = false;

    private static String mmHost_ = null;

    private static UIArgumentSupplier uiArgumentSupplier_ = null;

    /**
     * These are indexes into TOKENS. DATA_TYPE_COUNT is one past the highest index, so any type
     * added after LOGIN_HOST_DATA must also move it.
     */
    static final int CURRENT_SERVER_DATA = 0;
    static final int GLOBAL_DB_HOST_DATA = 1;
    static final int ALT_GLOBAL_DB_HOST_DATA = 2;
    static final int DEVICE_HOSTS_DATA = 3;
    static final int ADD_DEVICE_HOSTS_DATA = 4;
    static final int ALT_DEVICE_HOSTS_DATA = 5;
    static final int LOGIN_HOST_DATA = 6;
    static final int DATA_TYPE_COUNT = LOGIN_HOST_DATA + 1;

    /**
     * Returns the shared wizard. A new one is built when none exists, when argSupplier is not the
     * same object as last time, or when its server name differs, ignoring case, from the wizard's
     * host. A null argSupplier throws IllegalArgumentException.
     */
    public static DeviceConfigWizard getInstance(final UIArgumentSupplier argSupplier) {
		final boolean doDebug = Debug.doDebug(4);

		if (argSupplier == null) {
			throw new IllegalArgumentException("null argSupplier not allowed");
		}

		// The lock covers both the check and the replacement, so concurrent callers cannot each
		// build a wizard.
		synchronized (devWizardLock_) {
			boolean createNew = false;
	        if (doDebug) {
				sDebugPrint("getInstance(): uiArgumentSupplier_.getServerName() = " +
					((uiArgumentSupplier_ == null) ? "null" : uiArgumentSupplier_.getServerName()) +
					", argSupplier.getServerName() = " +
					((argSupplier == null) ? "null" : argSupplier.getServerName()) +
					", deviceWizard_ == null = " + (deviceWizard_ == null) +
					", uiArgumentSupplier_ == argSupplier = " + (uiArgumentSupplier_ == argSupplier));
			}
			// This is an identity comparison. An equal but different supplier still forces a new
			// wizard.
			if (deviceWizard_ == null || uiArgumentSupplier_ != argSupplier) {
				createNew = true;
			} else {
				final String oldName = mmHost_;
				final String newName = argSupplier.getServerName();
				if (doDebug) {
					sDebugPrint("getInstance(): old name = " + oldName +
						", new name = " + newName);
				}

				// Case-insensitive, so a server name that differs only in letter case reuses the
				// existing wizard.
				if (!oldName.equalsIgnoreCase(newName)) {
					createNew = true;
				}
			}
			if (createNew) {
				if (doDebug) {
					sDebugPrint("getInstance(): creating new wizard");
				}
				// This must be assigned before construction, because the private constructor reads
				// uiArgumentSupplier_ for the frame, server name and panels.
				uiArgumentSupplier_ = argSupplier;
				deviceWizard_ = new DeviceConfigWizard();
                if (doDebug) {
					sDebugPrint("getInstance(): DONE creating new wizard");
				}
			}
		}

		if (deviceWizard_ == null) {
			sErrorPrint("getInstance(): ERROR - Returning null");
		}
		return (deviceWizard_);
    }

    /**
     * Private constructor used to created a singleton. Wizard panels are added
     * to the wizard.
     */
    private DeviceConfigWizard() {
		// mmHost_ and the panel supplier are set before any panel is built. backButton_clicked and
		// nextButton_clicked refer to panel 5 by number, so reordering these additions needs
		// checking against them.
		super(uiArgumentSupplier_.getFrame(), true, (Image) null,
			  11, WIZARD_WIDTH, WIZARD_HEIGHT,
			  true, vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard);
		// getInstance compares later callers' server names against this value.
		mmHost_ = uiArgumentSupplier_.getServerName();
		DeviceWizardPanel.setUIArgumentSupplier(uiArgumentSupplier_);
        addWizardPanel(new IntroPage(this));
		addWizardPanel(new DeviceHostsPage(this));
		addWizardPanel(new ScanPage(this));
        addWizardPanel(new ReviewPage(this));
		addWizardPanel(new TreePage(this));
		addWizardPanel(new ProgressPage(this));
		addWizardPanel(new DiskStunitPage(this, uiArgumentSupplier_));
        addWizardPanel(new StunitPage(this));
        addWizardPanel(new GDBHostPage(this, uiArgumentSupplier_));
        addWizardPanel(new FinishPage(this));
	}

    /**
     * Used to determine if the wizard window is busy.
     */
    public boolean isBusy() {
        return (isBusy_);
    }

    /**
    * Gets the agent used for the load operation of the specified type
    * @param type the type of load operation the agent will be used for
    */
    public AgentIntf getAgent(int type) {
        // Only GLOBAL_DB_HOST_DATA has an agent here; every other type gets null.
        switch (type) {
            case GLOBAL_DB_HOST_DATA: {
                return (DeviceWizardPanel.getHostAgent());
            }
        }
        return (null);
    }

    /**
    * Clears the busy flag when being set to visible, calls cleanup() when
    * becoming not visible
    * @param flag true to make the wizard visible, false otherwise
    */
    public void setVisible(final boolean flag) {
		// Showing the wizard resets the busy flag. Hiding it runs cleanup before the superclass
		// hides the window.
		if (flag) {
			isBusy_ = false;
		} else {
			cleanup();
		}
		super.setVisible(flag);
    }

    /**
    * Cleans up the wizard and the static panel state
    */
    protected void cleanup() {
        super.cleanup();
		DeviceWizardPanel.staticCleanup();
    }

    /**
    * Responds to the cancel button being pressed
    */
    public void cancelButton_clicked() {
		// Panel changes are undone only when the panel state allows it, and before the superclass
		// handles the cancel.
		if (DeviceWizardPanel.getCanUndoChanges()) {
			undoChanges();
		}
		super.cancelButton_clicked();
    }

    public void finishButton_clicked() {
        debugPrint("finishButton_clicked():  ");
        // setVisible(false) already calls cleanup(), so on finish cleanup runs twice and must
        // tolerate that.
        setVisible(false);
		cleanup();
    }

    /**
    * Display an error message explaining the problem to the user.
    */
    protected void displayLongErrorMessage(final String title,
					   final String summary, final String text) {
        ScrolledMessageDialog noticeDialog = new ScrolledMessageDialog(Util.getFrame(this),
                                                                       summary);
        noticeDialog.setTitle(title);

        noticeDialog.appendText(text);

        errorPrint("displayLongErrorMessage():  Summary = " + summary);

        noticeDialog.setVisible(true);
	    noticeDialog.dispose();
	    noticeDialog = null;
    }

    /**
    *   This method displays a modal dialog error message to the user.
    *   @param message The text to be displayed. If it is "" or null
    *		then the text defaults to ERRORMSG_DEFAULT.
    */
    protected void displayErrorMessage(final String title, String message) {
        // Messages over 1000 characters go to a scrolling dialog with a blank summary instead of
        // an AttentionDialog.
        if (!Util.isBlank(message) && 1000 < message.length()) {
            displayLongErrorMessage(title, "   ", message);
            return;
        }

        // A null or blank message shows ERRORMSG_DEFAULT, but the log still records the original
        // message.
        final String displayText = Util.isBlank(message)
                ? vrts.nbu.admin.icache.LocalizedConstants.ERRORMSG_DEFAULT : message;

        AttentionDialog noticeDialog = new AttentionDialog(Util.getFrame(this),
                                                           displayText,
                                                           title);
        AttentionDialog.resizeDialog(noticeDialog);

        errorPrint("displayErrorMessage():  " + message);

        // The dialog hides itself as soon as it loses activation. Failures while hiding are only
        // traced at debug level 4.
        noticeDialog.addWindowListener (
            new WindowAdapter () {

                public void windowDeactivated (final WindowEvent e) {
                    final Component c = e.getWindow ();
                    if (c == null) {
                        return;
                    }
                    try {
                        c.setVisible (false);
                    } catch (Exception ex) {
                        if (Debug.doDebug(4)) {
                            ex.printStackTrace(Debug.out);
                        }
                    }
                }
            }
        );

        noticeDialog.setVisible(true);
	    noticeDialog.dispose();
	    noticeDialog = null;
    }

    public void startChildOperation() {
        DeviceWizardPanel.setIsBusinessServer();

        // If the data load was interrupted, the wizard is cancelled instead of moving on.
        if (DeviceWizardPanel.getDataLoadInterrupted()) {
            clickCancelButton();
            return;
        }

        setVisible(1, null);
    }

    /**
     * The result and status are ignored.
     */
    public void startChildOperation(final Object result, final int status) {
        startChildOperation();
    }

    public void showWizardPanel(final int panelID, final Object params) {
        super.showWizardPanel(panelID, params);

        // Every panel must be a DeviceWizardPanel or this cast throws. Execution starts only while
        // the wizard is visible.
        final LightWizardPanel panel = (DeviceWizardPanel) getPanel(panelID);
        if (isVisible() && panel instanceof ExecuteWizardPanel) {
            try {
                ((ExecuteWizardPanel) panel).startExecution();
            } catch (Exception ex) {
        			if (Debug.doDebug(4)) {
		        		ex.printStackTrace(Debug.out);
                    }
                errorPrint("nextButton_clicked(): ERROR (possible bug) - while starting execution");
            }
        }
        setHelpTopicInfo(panel.getHelpTopicInfo());
    }

    public void backButton_clicked() {
        debugPrint("backButton_clicked()");

        try {
            // Going back to the tree panel reinitialises it with null. An exception here is
            // swallowed, so the back move still happens.
            if (((DeviceWizardPanel) getCurrentPanel()).getPreviousPanel() == DEV_WIZARD_PANEL_TREE) {
                ((DeviceWizardPanel) getPanel(DEV_WIZARD_PANEL_TREE)).initialize(null);
            }
        } catch (Exception ex) {
    			if (Debug.doDebug(4)) {
		    		ex.printStackTrace(Debug.out);
                }

        }
        super.backButton_clicked();
    }

    public void nextButton_clicked() {
        DeviceWizardPanel currentPanel = (DeviceWizardPanel) getCurrentPanel();
        if (Debug.doDebug(4)) {
            String message = "nextButton_clicked(): CURRENT: " + currentPanel.getID();
            debugPrint(message);
        }
        // An executing panel can block Next by returning false. An exception from it does not
        // block.
        if (currentPanel instanceof ExecuteWizardPanel) {
            try {
                if (!((ExecuteWizardPanel) currentPanel).nextClicked()) {
                    debugPrint("nextButton_clicked():  Blocking next.");
                    return;
                }
            } catch (Exception ex) {
		    	if (Debug.doDebug(4)) {
		    		ex.printStackTrace(Debug.out);
                }
                errorPrint("nextButton_clicked(): ERROR - possible bug");
            }
        }

        try {
            // The tree panel may also veto leaving it. As above, an exception lets navigation
            // continue.
            if (currentPanel.getID() == DEV_WIZARD_PANEL_TREE) {
				if (!currentPanel.continueToNextPanel()) {
					return;
				}
            }
        } catch (Exception ex) {
	    	if (Debug.doDebug(4)) {
		    	ex.printStackTrace(Debug.out);
            }
            errorPrint("nextButton_clicked(): ERROR - possible bug");
        }
        super.nextButton_clicked();
    }

    /**
    * Aborts the changes to the selected host
    */
    private void undoChanges() {
		DeviceWizardPanel.undoChanges(this, this);
    }

    /**
    * Prints an error to the debug log
    * @param message the message to print
    */
    private static void errorPrint(final String message) {
        debugPrint(4, message);
    }

    /**
    * Prints a debug message
    * @param message the message to print
    */
    private static void debugPrint(final String message) {
        debugPrint(4, message);
    }

    /**
    * Prints a debug message
    * @param level the bit level of the message
    * @param message the message to print
    */
    private static void debugPrint(final int level, final String message) {
        Debug.println(level, "DEVWIZ.DeviceConfigWizard-> " + message);
    }

    /**
    * Prints the message (with extra information appended to the beginning) to
    * the Debug log
    * @param message the message to print
    */
    private static void sDebugPrint(final String message) {
        Debug.println(4, "DEVWIZ.DeviceConfigWizard-> " + message);
    }

    /**
    * Prints the error message (with extra information appended to the beginning)
    * to the Debug log
    * @param message the message to print
    */
    private static void sErrorPrint(final String message) {
        Debug.println(4, "DEVWIZ.DeviceConfigWizard-> " + message);
    }

    /**
     * Indexed by the data-type constants above; every index from 0 to DATA_TYPE_COUNT - 1 is
     * filled.
     */
    static final String[] TOKENS = new String[DATA_TYPE_COUNT];
    static {
        TOKENS[LOGIN_HOST_DATA] = "loginHost:";
		TOKENS[CURRENT_SERVER_DATA] = "currentServer:";
		TOKENS[GLOBAL_DB_HOST_DATA] = "globalDBHost:";
		TOKENS[ALT_GLOBAL_DB_HOST_DATA] = "altGlobalDBHost:";
		TOKENS[DEVICE_HOSTS_DATA] = "deviceHost:";
		TOKENS[ADD_DEVICE_HOSTS_DATA] = "addDeviceHost:";
        TOKENS[ALT_DEVICE_HOSTS_DATA] = "altDeviceHost:";
    }

    /**
     * The message must begin with TOKENS[dataType]. The prefix is cut by length, not checked, and
     * the rest is split on whitespace. For example, "deviceHost: a b" with DEVICE_HOSTS_DATA gives
     * {"a", "b"}.
     */
    private static String[] tokenize(final String message, final int dataType) {
        final String token = TOKENS[dataType];
        sDebugPrint("tokenize(): " + token);
        final String params = message.substring(token.length());
        StringTokenizer st = new StringTokenizer(params);
        final int count = st.countTokens();
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = st.nextToken();
            sDebugPrint("\t" + values[i]);
        }
        return (values);
    }
}
