package vrts.nbu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import vrts.common.utilities.ChildOperation;
import vrts.common.utilities.ChildOperationEvent;
import vrts.common.utilities.ChildOperationListener;
import vrts.common.utilities.CommonButtonAdapter;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineImageButton;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.catwiz.NBCatalogConfigWizard;
import vrts.nbu.admin.devicemgmt.devwiz.DeviceConfigWizard;
import vrts.nbu.admin.mediamgmt2.volwiz.VolumeConfigWizard;

/**
 * NBEAssistant class
 * Panel of buttons that start the configuration wizards:
 * getting started wizard, device configuration wizard, volume configuration wizard,
 * catalog backup configuration wizard and backup policy wizard.
 */
public class NBEAssistant extends JPanel
        implements NBEAssistantConstants, AppsPermissionConstants, ChildOperationListener {

    private UIArgumentSupplier argSupplier_;
    // constants
    private static final Color BORDER_HIGHLIGHT_COLOR = new Color(220, 220, 220);
    private static final Color BORDER_SHADOW_COLOR = new Color(112, 112, 112);
    private final java.awt.Insets BUTTON_PANEL_MARGIN = new java.awt.Insets(18, 35, 0, 40);
    private static final int PREF_WIDTH = 435;
    private static final int PREF_HEIGHT = 550;
    /**
     * 435 - (35 + 40) = 360 pixels, so each button fills the panel width between the left and
     * right margins.
     */
    private final int BUTTON_WIDTH = PREF_WIDTH - (BUTTON_PANEL_MARGIN.left + BUTTON_PANEL_MARGIN.right);
    private static final int PADDING = 5;
    private static final int IMAGE_SPACING = 8;
    private static final java.awt.Cursor DEFAULT_CURSOR =
            java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR);
    private static final java.awt.Cursor WAIT_CURSOR =
            java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR);
    private boolean[] buttonAuths;
    // variables
    private NBEAssistantButton[] buttons = new NBEAssistantButton[NUMBER_OF_WIZARDS];
    private boolean childOperationsInitialized = false;
    private java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
    private boolean isBusy = false;
    private CommonFrame myFrame = null;
    private ChildOperation[] wizards = new ChildOperation[NUMBER_OF_WIZARDS];
    /**
     * array containing info about the wizards.
     */
    private final static WizardData[] wizardData_ = new WizardData[NUMBER_OF_WIZARDS];

    /**
     * Sets up wizardData_.
     */
    static {
        // An exception is only logged, so class loading still succeeds; any entry not assigned
        // before the failure stays null.
        try {
            wizardData_[GETTING_STARTED] = new WizardData(
                    vrts.common.utilities.Util.getImage(URL_GF_Asst_GS_Wizard), BT_Getting_Started,
                    LB_Getting_Started, GETTING_STARTED_WIZARD_TITLE);
            wizardData_[DEVICE_CONFIG] = new WizardData(
                    vrts.common.utilities.Util.getImage(URL_GF_Asst_ConfDevicesWizard), BT_Configure_Devices,
                    LB_Configure_Devices, DG_Device_Configuration_Wizard);
            wizardData_[VOLUME_CONFIG] = new WizardData(
                    vrts.common.utilities.Util.getImage(URL_GF_Asst_ConfVolumeWizard), BT_Configure_Volumes,
                    LB_Configure_Volumes, DG_Volume_Configuration_Wizard);
            wizardData_[CATALOG_BACKUP] = new WizardData(
                    vrts.common.utilities.Util.getImage(URL_GF_Asst_CatalogBackupWizard),
                    BT_Configure_NetBackup_Catalog_Backup, LB_Configure_NetBackup_Catalog_Backup,
                    LocalizedStrings.CONFIG_CAT_BACK_WIZARD_TITLE);
            wizardData_[CLASS_CONFIG] = new WizardData(
                    vrts.common.utilities.Util.getImage(URL_GF_Asst_BackupPolicyWizard),
                    BT_Create_a_Backup_Policy, LB_Create_a_Backup_Policy,
                    vrts.nbu.admin.bpmgmt.LocalizedString.BPM_WIZARD_TITLE);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
    }

    /**
     * All buttons start disabled and stay that way until setConnectionData grants them.
     */
    public NBEAssistant(UIArgumentSupplier argSupplier) {

        argSupplier_ = argSupplier;
        buttonAuths = new boolean[NUMBER_OF_WIZARDS];
        // Every wizard is unauthorized until setConnectionData runs.
        for (int i = 0; i < NUMBER_OF_WIZARDS; i++)
            buttonAuths[i] = false;
        setLayout(new BorderLayout(0, 0));
        setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED,
                BORDER_HIGHLIGHT_COLOR, BORDER_SHADOW_COLOR));

        JPanel mainPanel = createMainPanel();
        add(mainPanel, java.awt.BorderLayout.WEST);
    }

    /**
     * ChildOperationFinished
     */
    public void childOperationFinished(ChildOperationEvent e) {
        // Removing the listener matters because cached wizards are started again later; without it
        // each run would add one more listener and this method would run once per earlier start.
        argSupplier_.showStatus("");
        ((ChildOperation) e.getSource()).removeChildOperationListener(this);
        setInputEnabled(true);
    }

    /**
     * DisableAllWizards
     */
    public void disableAllWizards() {
        for (int i = 0; i < NUMBER_OF_WIZARDS; i++)
            buttons[i].setEnabled(false);
    }

    /**
     * GetMinimumSize.
     * @return java.awt.Dimension
     */
    public java.awt.Dimension getMinimumSize() {
        return new java.awt.Dimension(PREF_WIDTH, PREF_HEIGHT);
    }

    /**
     * GetMyPreferredSize
     * @return java.awt.Dimension
     */
    public java.awt.Dimension getMyPreferredSize() {
        return new java.awt.Dimension(PREF_WIDTH, PREF_HEIGHT);
    }

    public String getTitle() {
        return LB_ASST_TITLE;
    }

    public void setConnectionData(int serverType) {
        // Device and volume configuration are unavailable in NBM_MODE.
        buttonAuths[DEVICE_CONFIG] = argSupplier_.isAppAuthorized(APP_MEDIA_MGMT)
                && argSupplier_.isAppAuthorized(APP_STORAGE_UNIT_MGMT)
                && serverType != NBM_MODE;
        buttonAuths[VOLUME_CONFIG] = argSupplier_.isAppAuthorized(APP_MEDIA_MGMT)
                && serverType != NBM_MODE;
        // Catalog backup and policy wizards are unavailable in MDM_MODE.
        buttonAuths[CATALOG_BACKUP] = argSupplier_.isAppAuthorized(APP_BACKUP_POLICY_MGMT)
                && serverType != MDM_MODE;
        buttonAuths[CLASS_CONFIG] = argSupplier_.isAppAuthorized(APP_BACKUP_POLICY_MGMT)
                && serverType != MDM_MODE;
        // Must come after the lines above, since getting started is only offered when both device
        // and catalog configuration are.
        buttonAuths[GETTING_STARTED] = buttonAuths[DEVICE_CONFIG] && buttonAuths[CATALOG_BACKUP];
        // Every button is then set explicitly from buttonAuths, so none keeps a state from a
        // previous connection.
        disableAllWizards();
        buttons[GETTING_STARTED].setEnabled(buttonAuths[GETTING_STARTED]);
        buttons[DEVICE_CONFIG].setEnabled(buttonAuths[DEVICE_CONFIG]);
        buttons[VOLUME_CONFIG].setEnabled(buttonAuths[VOLUME_CONFIG]);
        buttons[CATALOG_BACKUP].setEnabled(buttonAuths[CATALOG_BACKUP]);
        buttons[CLASS_CONFIG].setEnabled(buttonAuths[CLASS_CONFIG]);
    }

    /**
     * SetConnectionData
     */
    public void setConnectionData() {
        // Server type 0 maps to FULL_MODE and 1 to MDM_MODE; any other value leaves the buttons as
        // they were. NBM_MODE is never chosen here.
        if (argSupplier_.getServerType() == 0)
            setConnectionData(FULL_MODE);
        else if (argSupplier_.getServerType() == 1)
            setConnectionData(MDM_MODE);
    }

    /**
     * SetInputEnabled
     * @param tf boolean, use true to enable the wizard buttons, false to
     * disable them.
     */
    public void setInputEnabled(boolean tf) {
        setInputEnabled(tf, true, null);
    }

    /**
     * SetInputEnabled
     * @param tf true to enable input, false to mark the control busy and
     * freeze the buttons.
     * @param b NBEAssistantButton that keeps its border while frozen
     */
    public void setInputEnabled(boolean tf, NBEAssistantButton b) {
        setInputEnabled(tf, true, b);
    }

    /**
     * setInputEnabled(), marks the control busy if tf is false and not busy
     * if tf is true, and freezes or unfreezes the buttons accordingly.
     * @param tf true to enable input, false to disable it.
     * @param setCursor if true, also sets the wait cursor when tf is false
     * and the default cursor when tf is true.
     * @param b NBEAssistantButton that keeps its border while frozen
     */
    public void setInputEnabled(boolean tf, boolean setCursor, NBEAssistantButton b) {
        if (Debug.doDebug(DEBUG_MED)) {
            debugPrintln(DEBUG_MED, "setInputEnabled(" + tf + "): selectedButton = " + b);
        }
        // ButtonListener reads isBusy and rejects clicks with a beep while it is true.
        isBusy = !tf;
        if (setCursor) {
            setWaitCursor(!tf);
        }
        setButtonsFrozen(!tf, b);
    }

    /**
     * SetWaitCursor
     * @param tf boolean
     */
    public void setWaitCursor(boolean tf) {
        // myFrame is only set by getFrame, which first runs when a wizard is positioned, so before
        // the first wizard start the cursor is never changed.
        if (isVisible() != false && null != myFrame) {
            debugPrintln(DEBUG_HIGH, "setWaitCursor(): tf = " + tf);
            if (tf) {
                myFrame.setCursor(WAIT_CURSOR);
                this.setCursor(WAIT_CURSOR);
            } else {
                myFrame.setCursor(DEFAULT_CURSOR);
                this.setCursor(DEFAULT_CURSOR);
            }
        }
    }

    /**
     * GetChildOperation
     * @param id int
     * @return vrts.common.utilities.ChildOperation
     */
    protected ChildOperation getChildOperation(int id) {
        return getChildOperation(id, false);
    }

    /**
     * Beep tries to produce a beep.
     */
    private static void beep() {
        // Both exceptions and AWTError are swallowed, so a toolkit that cannot load or beep never
        // stops the click handling.
        try {
            Toolkit tk = Toolkit.getDefaultToolkit();
            tk.beep();
        } catch (java.lang.Exception e) {
        } catch (java.awt.AWTError e) {
        }
    }

    private static void debugPrintln(int level, String message) {
        vrts.common.utilities.Debug.println(level, "NBEAssistant-> " + message, true);
    }

    /**
     * Adds the button for the wizard idx to the buttons panel.
     */
    private void addButton(int idx, JPanel buttonsPanel, ButtonListener listener) {
        // idx must be a wizard id from 0 to NUMBER_OF_WIZARDS - 1; it also becomes the button's
        // id, which startChildOperation uses to pick the wizard.
        WizardData wizardData = wizardData_[idx];
        NBEAssistantButton b = new NBEAssistantButton(this,
                idx,
                wizardData.buttonImage,
                wizardData.buttonText,
                wizardData.buttonDescription);
        // explicitly set the width of the button (same for all buttons).
        b.setPreferredWidth(BUTTON_WIDTH);
        // The button is stored under its wizard id so setConnectionData and setButtonsFrozen can
        // reach it by index.
        buttons[idx] = b;
        b.setInternalPadding(new java.awt.Insets(PADDING, PADDING, PADDING, PADDING));
        b.addActionListener(listener);
        buttonsPanel.add(b);
    }

    /**
     * Helper method to constrain components added to a container.
     */
    private void constrain(Component component, Container container, GridBagLayout gridbag,
            GridBagConstraints gbc, int anchor, int fill, Insets insets,
            double weightx, double weighty, int width, int height) {
        // The passed constraints object is overwritten on each call; GridBagLayout.setConstraints
        // keeps its own copy, so one object can be reused for several components.
        gbc.anchor = anchor;
        gbc.fill = fill;
        gbc.insets = insets;
        gbc.weightx = weightx;
        gbc.weighty = weighty;
        gbc.gridwidth = width;
        gbc.gridheight = height;
        gridbag.setConstraints(component, gbc);
        container.add(component);
    }

    /**
     * CreateChildOperation
     * @param childOperationID int
     * @return vrts.common.utilities.ChildOperation
     */
    private ChildOperation createChildOperation(int childOperationID) {
        ChildOperation childOperation = null;
        try {
            // The index check only runs when high debugging is on; otherwise an unknown id matches
            // no case below and null is returned.
            if (Debug.doDebug(DEBUG_HIGH)) {
                WizardData wizardData = null;
                wizardData = wizardData_[childOperationID];
                debugPrintln(DEBUG_HIGH, "createChildOperation(): creating " + wizardData.wizardTitle);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            errorPrint("createChildOperation(): invalid childOperationID: " + childOperationID);
            return null;
        }
        // Any exception while building a wizard is logged and null is returned instead.
        try {
            switch (childOperationID) {
                case NBEAssistantConstants.CATALOG_BACKUP:
                    childOperation = (vrts.common.utilities.ChildOperation) NBCatalogConfigWizard.getInstance(argSupplier_);
                    break;
                case NBEAssistantConstants.CLASS_CONFIG:
                    childOperation = new vrts.nbu.admin.bpmgmt.BackupPoliciesWizardStarter(argSupplier_, false);
                    break;
                case NBEAssistantConstants.DEVICE_CONFIG:
                    childOperation = (vrts.common.utilities.ChildOperation) DeviceConfigWizard.getInstance(argSupplier_);
                    break;
                case NBEAssistantConstants.GETTING_STARTED:
                    childOperation = new GettingStartedWizard(argSupplier_, this);
                    break;
                case NBEAssistantConstants.VOLUME_CONFIG:
                    childOperation = (vrts.common.utilities.ChildOperation) VolumeConfigWizard.getInstance(argSupplier_);
                    break;
            }
            debugPrintln(DEBUG_HIGH, "createChildOperation(): done creating operation = " + childOperation);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
        return childOperation;
    }

    /**
     * Build the main panel.
     */
    private JPanel createMainPanel() {
        JPanel pane = new javax.swing.JPanel(new java.awt.BorderLayout(0, 0));
        GridLayout layout = new GridLayout(0, 1, 0, 0);
        JPanel buttonsPanel = new javax.swing.JPanel(layout);
        buttonsPanel.setBorder(new javax.swing.border.EmptyBorder(BUTTON_PANEL_MARGIN));
        // add buttons to the button panel
        ButtonListener buttonListener = new ButtonListener(this);
        for (int i = 0; i < NUMBER_OF_WIZARDS; i++)
            addButton(i, buttonsPanel, buttonListener);
        // disable all wizards by default
        disableAllWizards();
        pane.add(buttonsPanel, java.awt.BorderLayout.NORTH);
        return pane;
    }

    /**
     * @param msg String
     */
    private void errorPrint(String msg) {
        Debug.println(-1, "NBEAssistant->" + msg);
    }

    /**
     * Return a ChildOperation, instantiating it if necessary.
     * Also update the status in the composite that contains this page if
     * displayStatus is true.
     * @param id int
     * @param displayStatus boolean
     * @return vrts.common.utilities.ChildOperation
     */
    private synchronized ChildOperation getChildOperation(int id, boolean displayStatus) {
        // Only the getting started and backup policy wizards are cached in wizards[]; a null
        // result is cached too, so the next call tries to create it again.
        ChildOperation childOperation = null;
        // the volume, device and catalog wizards are not cached;
        // they are obtained anew each time they are started.
        if (id != VOLUME_CONFIG && id != DEVICE_CONFIG && id != CATALOG_BACKUP)
            childOperation = wizards[id];
        if (null == childOperation) {
            // The loading message is only shown when a new wizard is actually created.
            if (displayStatus)
                argSupplier_.showStatus(wizardData_[id].loadingMsg);
            debugPrintln(DEBUG_HIGH, "getChildOperation(): creating child op #" + id);
            childOperation = createChildOperation(id);
        }
        if (id != VOLUME_CONFIG && id != DEVICE_CONFIG && id != CATALOG_BACKUP)
            wizards[id] = childOperation;
        return childOperation;
    }

    /**
     * GetFrame
     * @return vrts.common.utilities.CommonFrame
     */
    private CommonFrame getFrame() {
        if (myFrame == null)
            myFrame = (CommonFrame) vrts.common.utilities.Util.getFrame(this);
        return myFrame;
    }

    /**
     * SetButtonsFrozen
     * @param b boolean
     * @param except NBEAssistantButton
     */
    private void setButtonsFrozen(boolean b, NBEAssistantButton except) {
        if (b) {
            for (int i = 0; i < buttons.length; i++)
                buttons[i].freeze(buttons[i] == except);
        } else {
            for (int i = 0; i < buttons.length; i++)
                buttons[i].unfreeze();
        }
    }

    private void setChildOperationLocation(ChildOperation childOperation) {
        // Set the location of the child operation.
        // Anchor the top left origin at the same top left origin of our parent control,
        // OFFSET pixels down and right.
        final int OFFSET = 180;
        // parent location
        java.awt.Point myFrameLoc = getFrame().getLocation();
        // new location of child operation must be visible and on screen
        final int MIN_POSITION = 40;
        // Example: a frame at (-300, 50) gives (max(-120, 40), max(230, 40)) = (40, 230).
        java.awt.Point newLoc = new java.awt.Point(Math.max(myFrameLoc.x + OFFSET, MIN_POSITION),
                Math.max(myFrameLoc.y + OFFSET, MIN_POSITION));
        // make sure child operation frame is on screen.
        java.awt.Toolkit tk = java.awt.Toolkit.getDefaultToolkit();
        java.awt.Dimension screenSize = tk.getScreenSize();
        // On a 1024 x 768 screen x is kept at most 924 and y at most 668, so at least 100 pixels
        // of the wizard stay on screen.
        newLoc.x = Math.min(newLoc.x, screenSize.width - 100);
        newLoc.y = Math.min(newLoc.y, screenSize.height - 100);
        childOperation.setLocation(newLoc);
    }

    /**
     * StartChildOperation
     * @param b NBEAssistantButton
     */
    private void startChildOperation(NBEAssistantButton b) {
        // The button id is the wizard id given in addButton.
        int id = b.getID();
        // show button as being active and disable entire control
        setInputEnabled(false, b);
        // obtain or create the requested Child Operation
        ChildOperation childOperation = getChildOperation(id, true);
        if (null == childOperation) {
            argSupplier_.showStatus("");
            setInputEnabled(true);
            return;
        }
        debugPrintln(DEBUG_HIGH, "startChildOperation(): starting child operation");
        argSupplier_.showStatus(wizardData_[id].runningMsg);
        // wait for the operation to call childOperationFinished
        childOperation.addChildOperationListener(this);
        setChildOperationLocation(childOperation);
        childOperation.startChildOperation(argSupplier_.getServerName(), 100);
        // Only the cursor is restored here; isBusy stays true and the other buttons stay frozen
        // until childOperationFinished.
        setWaitCursor(false);
    }

    /**
     * The button listener.
     */
    static class ButtonListener extends CommonButtonAdapter {
        private final NBEAssistant assistant;

        ButtonListener(NBEAssistant a) {
            assistant = a;
        }

        public void buttonClicked(ActionEvent e) {
            try {
                if (Debug.doDebug(DEBUG_HIGH)) {
                    debugPrintln(DEBUG_HIGH, "buttonClicked(): isBusy = " + assistant.isBusy + ", event = " + e);
                    debugPrintln(DEBUG_HIGH, "buttonClicked(): source = " + e.getSource());
                }
                // A second click while a wizard is running only beeps, so at most one wizard is
                // started at a time from this panel.
                if (assistant.isBusy) {
                    beep();
                    return;
                }
                if (e.getActionCommand().equals(START_CHILD_OPERATION)) {
                    assistant.startChildOperation((NBEAssistantButton) e.getSource());
                }
            } catch (Exception ex) {
                ex.printStackTrace(Debug.out);
            }
        }
    }

    /**
     * This class represents each button.
     * Inner classes only in the NBEAssistant container.
     */
    static class NBEAssistantButton extends MultilineImageButton
            implements LocalizedConstants, NBAssistantConstants {
        private static final int DEBUG_DEFAULT = NBEAssistantConstants.DEBUG_MED;
        // boolean is true if button is being used by Assistant.
        private boolean frozen;
        // id of the button, e.g., GETTING_STARTED, DEVICE_CONFIG, ...
        private int ID;
        private final NBEAssistant assistant;

        /**
         * @param a NBEAssistant
         * @param id int Id, as a parameter to the constructor.
         * This is the ID value assigned to this button when it is created by
         * NBEAssistant.
         * @param image Icon
         * @param l Label
         * @param d Description
         */
        public NBEAssistantButton(NBEAssistant a,int id,
            java.awt.Image image, 
				    java.lang.String l,
				    java.lang.String d)
	   	{
		    // image on the left, plain button type
				super(image,l,d,
					8, 
					0);  

				assistant = a;
        // initialize frozen variable to false.
        frozen = false;
        // set the action command to be the button click.
            setActionCommand(NBEAssistantConstants.START_CHILD_OPERATION);
			      ID = id;
            setBorderStyle(3);
        }

        public int getID() {
            return ID;
        }

        /**
         * IsFrozen
         * @return boolean
         */
        public boolean isFrozen() {
            return frozen;
        }

        /**
         * Sets the frozen flag of this button and sets the border visibility
         * depending on whether keepFrozen is true or false.
         * @param keepFrozen boolean
         */
        protected void freeze(boolean keepFrozen) {
            // Freezing an already frozen button changes nothing, so the first call decides which
            // border it shows. The clicked button keeps a different border from the others.
            if (!frozen) {
                debugPrintln("freeze(): keepBorder = " + keepFrozen);
                frozen = true;
                if (keepFrozen)
                    setBorderVisibility(1);
                else
                    setBorderVisibility(2);
            }
        }

        /**
         * Sets frozen flag to be false.
         *
         */
        protected void unfreeze() {
            // Unfreezing restores the normal border; calling it on a button that is not frozen
            // does nothing.
            if (frozen) {
                debugPrintln("unfreeze():");
                frozen = false;
                setBorderVisibility(0);
            }
        }

        /**
         * Prints the string parameter if debugging at level DEBUG_DEFAULT is on.
         * See Debug class for details.
         * @param message String.
         */
        private void debugPrintln(String message) {
            vrts.common.utilities.Debug.println(this, DEBUG_DEFAULT, message);
        }
    } // End of NBEAssistantButton
}
