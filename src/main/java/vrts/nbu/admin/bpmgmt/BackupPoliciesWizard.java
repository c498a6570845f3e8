/*
 * Runs a modal ten-page wizard that gathers a policy's class name, clients, file paths, backup
 * types, rotation and schedule windows, and reports finish or cancel to registered action
 * listeners. The constructor builds every page inside a WizardFrame; start registers with the
 * model, initializes each page and shows page 0, restart resets the pages and returns to page 1,
 * and stop cleans up and unregisters, so start must come before restart or stop. Pages share state
 * through this object: classTypeChanged updates the class type and its attribute rule and
 * announces both as property changes, and getters read other pages' values by fixed panel index.
 * It also acts as a BackupPoliciesView, answering with its own frame while visible and otherwise
 * delegating to the outer view.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.AWTEventMulticaster;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.EventListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultButtonWindow;
import vrts.common.utilities.LightWizard;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.NBUConstants;

public class BackupPoliciesWizard extends LightWizard
implements BackupPoliciesView, LocalizedString,
BackupPoliciesWizardConstants, NBUConstants, BackupPolicyDialogConstants,
EventListener, DefaultButtonWindow {
    /** Debug level */
    public static int DEBUG_LEVEL = 16;
    /**
     * Head of an AWTEventMulticaster chain; null while no listener is registered, and changed only
     * under actionListenerLock.
     */
    private ActionListener actionListener = null;

    /**
     * The WizardFrame handed to the superclass constructor, read back from getParent().
     */
    private WizardFrame frame;
    BackupPoliciesView view;
    /**
     * Set by start and cleared to null by stop, together with clientCounter, classAttributeRule
     * and wizardStarter.
     */
    ClassCollection classCollection = null;
    boolean allowRestart = false;
    WizardStarter wizardStarter = null;

    /**
     * -1 means no class type chosen; classTypeChanged is what sets it.
     */
    int classType = -1;
    ClassAttributeRule classAttributeRule = null;
    ClientCounter clientCounter = null;

    /**
     * 0 after Finish, 1 after Cancel or window close; starting at 1 makes an unfinished run read
     * as cancelled.
     */
    private int dialogResult = 1;
    PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /**
     * Array position equals panel index, and the getPanel(n) casts below depend on it: 1 class, 2
     * clients, 3, 4 or 6 file selection, 5 or 6 backup type, 7 rotation, 8 schedule window.
     * Reordering breaks those casts.
     */
    BackupPoliciesWizardPage[] pages =
    {
        new BPMWizIntroPage(this),                 // 0
        new BPMWizClassPage(this),                 // 1
        new BPMWizClientPage(this),                // 2
        new BPMWizFilePage(this),                  // 3
        new BPMWizExchangeFilePage(this),          // 4
        new BPMWizBackupTypePage(this),            // 5
        new BPMWizDBBackupTypePage(this),          // 6
        new BPMWizRotationPage(this),              // 7
        new BPMWizScheduleWindowPage(this),        // 8
        new BPMWizFinalePage(this)                 // 9
    };

    public BackupPoliciesWizard() {
        // Frame, modal, image, page_alignment, etc.
        // This creates the frame which the dialog is placed inside of. 
        super(
            new WizardFrame(),
            true,
            Util.getImage(URLs.BPM_WIZARD_GIF),
            10,
            600,
            450,
            false);
            // getParent() is really the WizardFrame.
            setTitle(BPM_WIZARD_TITLE);
            // This cast holds only because the superclass was given a WizardFrame as owner; the
            // frame needs the back reference to reach the wizard.
            frame = (WizardFrame)getParent();
            // provide the wizard instance to the frame.
            frame.wizard = this;

            // Adding in array order keeps each page's panel index equal to its array index.
            for (int i=0; i < pages.length; i++) {
                addWizardPanel(pages[i]);
            }

            // Setup the window event handlers for the dialog and pack
            addWindowListener(new WindowAdapter() {
                // Closing the window is treated exactly as pressing Cancel.
                public void windowClosing(WindowEvent e) {
                    processWindowClosing();
                }
            });

            pack();
            setResizable(false);
    }

    /**
     * classCollection must be a BackupPolicyNode, or the cast throws ClassCastException. The model
     * observer registered here is removed only by stop, so each start needs a matching stop.
     */
    void start(
        String serverName,
        ClassCollection classCollection,
        ClientCounter clientCounter,
        boolean allowRestart,
        WizardStarter wizardStarter) {

        this.classCollection = classCollection;
        BackupPoliciesModel model = ((BackupPolicyNode) classCollection).
         getModel();
        model.addModelObserver(this);
        this.classAttributeRule = null;
        this.clientCounter = clientCounter;
        this.allowRestart = allowRestart;
        this.wizardStarter = wizardStarter;

        for (int i = 0; i < pages.length; i++) {
            pages[i].initializePage(serverName, classCollection);
        }

        // Passes index 0 so the run begins on the intro page.
        setVisible(0, null);
    }

    /**
     * Resets every page for the given server and jumps to index 1, the class page, skipping the
     * intro.
     */
    void restart(String serverName) {
        for (int i = 0; i < pages.length; i++) {
            pages[i].resetPage(serverName);
        }
        showWizardPanel(1, null);
    }

    /**
     * Calls cleanupPage on each page before dropping references; it reads classCollection, so it
     * must run after start and before those fields are cleared.
     */
    void stop() {
        for (int i = 0; i < pages.length; i++) {
            pages[i].cleanupPage();
        }

        BackupPoliciesModel model = ((BackupPolicyNode) classCollection).
         getModel();
        model.removeModelObserver(this);
        classCollection = null;
        this.clientCounter = null;
        this.classAttributeRule = null;
        wizardStarter = null;
        setVisible(false);
    }

    void addWizardPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    void removeWizardPropertyChangeListener(PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }

    /**
     * Logs only when Debug reports DEBUG_LEVEL as enabled; PropertyChangeSupport sends nothing
     * when old and new values are equal and non-null.
     */
    void fireWizardPropertyChange(String propertyName, Object oldValue,
     Object newValue) {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,
             "fireWizardPropertyChange(): " +
             propertyName + ", oldValue = " + oldValue +
             ", newValue = " + newValue);
        }

        changes.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * A null newType maps to -1. The classType event fires before the rule is looked up, so its
     * listeners still see the old rule. Example: newType 16 gives classType 16, then the rule from
     * car.getRule(16) is announced as a second event.
     */
    void classTypeChanged(Integer oldType, Integer newType) {
        if (newType != null) {
            classType = newType.intValue();
        }
        else {
            classType = -1;
        }

        fireWizardPropertyChange("classType", oldType,
         newType);

        ClassAttributeRule oldRule = classAttributeRule;
        ClassAttributeRules car =
         classCollection.getRules();
        // With no rules on the collection the rule becomes null rather than keeping the one for
        // the previous type.
        if (car != null) {
            classAttributeRule = car.getRule(classType);
        }
        else {
            classAttributeRule = null;
        }

        fireWizardPropertyChange("classAttributeRule", oldRule,
         classAttributeRule);
    }

    int getClassType() {
        return classType;
    }

    String getClassName() {
        // Index 1 must stay the class page or this cast fails.
        BPMWizClassPage classPage = (BPMWizClassPage)getPanel(1);
        return classPage.getTrimmedClassName();
    }

    ClientNode[] getClients() {
        BPMWizClientPage clientPage = (BPMWizClientPage)getPanel(2);
        return clientPage.getClients();
    }

    /**
     * Which page answers depends on the current class type, and that page must extend
     * BPMWizAbstractFileSelector.
     */
    String[] getAbsolutePaths() {
        int filePage = getFilePageIndex();
        BPMWizAbstractFileSelector fsp = (BPMWizAbstractFileSelector)
         getPanel(filePage);

        return fsp.getAbsolutePaths();
    }

    boolean isFullBackupSelected() {
        BPMWizAbstractBackupType bt = getBackupTypePage();
        return bt.isFullBackupSelected();
    }

    boolean isDifferentialBackupSelected() {
        BPMWizAbstractBackupType bt = getBackupTypePage();
        return bt.isDifferentialBackupSelected();
    }

    boolean isCumulativeBackupSelected() {
        BPMWizAbstractBackupType bt = getBackupTypePage();
        return bt.isCumulativeBackupSelected();
    }

    boolean isUserBackupSelected() {
        BPMWizAbstractBackupType bt = getBackupTypePage();
        return bt.isUserBackupSelected();
    }

    long[] getScheduledBackupStartTimes() {
        BPMWizScheduleWindowPage page = (BPMWizScheduleWindowPage)getPanel(8);
        return page.getScheduledBackupStartTimes();
    }

    long[] getScheduledBackupDurations() {
        BPMWizScheduleWindowPage page = (BPMWizScheduleWindowPage)getPanel(8);
        return page.getScheduledBackupDurations();
    }

    long[] getUserBackupStartTimes() {
        BPMWizScheduleWindowPage page = (BPMWizScheduleWindowPage)getPanel(8);
        return page.getUserBackupStartTimes();
    }

    long[] getUserBackupDurations() {
        BPMWizScheduleWindowPage page = (BPMWizScheduleWindowPage)getPanel(8);
        return page.getUserBackupDurations();
    }

    long getFullFrequency() {
        BPMWizRotationPage page = (BPMWizRotationPage)getPanel(7);
        return page.getFullFrequency();
    }

    long getIncrementalFrequency() {
        BPMWizRotationPage page = (BPMWizRotationPage)getPanel(7);
        return page.getIncrementalFrequency();
    }

    int getRetentionLevel() {
        BPMWizRotationPage page = (BPMWizRotationPage)getPanel(7);
        return page.getRetentionLevel();
    }

    ClassAttributeRule getClassAttributeRule() {
        return classAttributeRule;
    }

    // Class type 16 uses the exchange file page, database types the
    // database backup type page.
    int getFilePageIndex() {
        int filePageIndex;

        // Default is the plain file page. The Exchange test runs first, so an Exchange type never
        // reaches the database check. Example: classType -1 gives 3.
        filePageIndex = 3;
        int classType = getClassType();
        if (classType == CT_EXCHANGE) {
            filePageIndex = 4;
        }
        else if (ClassTypeStrings.isDataBase(classType)) {
            filePageIndex = 6;
        }

        return filePageIndex;
    }

    /**
     * Index 5 unless the class type is a database type, where page 6 serves for both file
     * selection and backup type.
     */
    BPMWizAbstractBackupType getBackupTypePage() {
        int pageIndex;
        pageIndex = 5;
        int classType = getClassType();
        if (ClassTypeStrings.isDataBase(classType)) {
            pageIndex = 6;
        }

        BPMWizAbstractBackupType bt;
        bt = (BPMWizAbstractBackupType)getPanel(pageIndex);
        return bt;
    }

    void showErrorMessage(String message) {
        showErrorMessage(message, LocalizedString.BPM_WIZARD_TITLE);
    }

    void showErrorMessage(Dialog parent, String message) {
        showErrorMessage(parent, message, LocalizedString.BPM_WIZARD_TITLE);
    }

    void showErrorMessage(String message, String title) {
        showErrorMessage(
         this,
         message,
         title);

    }

    /**
     * The dialog is modal, so setVisible blocks until it is closed and dispose then releases it.
     * An OutOfMemoryError is printed instead of propagated; printing can itself run out of memory,
     * hence the inner catch.
     */
    void showErrorMessage(Dialog parent, String message, String title) {
        try {
            AttentionDialog ad = new AttentionDialog(parent, message, title);
            AttentionDialog.resizeDialog(ad);
            ad.setResizable(false);
            ad.setVisible(true);
            ad.dispose();
        }
        catch (OutOfMemoryError oome) {
            try {
                System.out.println(oome);
                oome.printStackTrace(System.out);
            }
            catch (OutOfMemoryError fatal) {
                // Nothing we can do.
            }
        }

        return;
    }

    /**
     * After the superclass switches panels, a page asking for relayout is invalidated and the
     * dialog revalidated, and then the page is told it is shown.
     */
    public void showWizardPanel(int index, Object payload) {
        super.showWizardPanel(index, payload);
        BackupPoliciesWizardPage wizardPage = (BackupPoliciesWizardPage) getPanel(index);
        if (wizardPage != null) {
            if (wizardPage.forceRelayout() == true) {
                wizardPage.invalidate();
                validate();
            }
            wizardPage.pageShown();
        }
    }

    /**
     * The current page can veto leaving it by returning false from canShowNext.
     */
    public void nextButton_clicked() {
        BackupPoliciesWizardPage wizardPage = (BackupPoliciesWizardPage) getCurrentPanel();
        if ((wizardPage != null) && (! wizardPage.canShowNext()))
            return;

        super.nextButton_clicked();
    }

    /**
     * pageShown runs after the superclass has moved back, so it reaches the newly current page.
     */
    public void backButton_clicked() {
        super.backButton_clicked();
        BackupPoliciesWizardPage wizardPage = (BackupPoliciesWizardPage) getCurrentPanel();
        if (wizardPage != null) {
            wizardPage.pageShown();
        }
    }

    void setView(BackupPoliciesView admin)
    {
        view = admin;
    }

    /**
     * While visible, dialogs parent to the wizard's frame; otherwise view must have been set by
     * setView.
     */
    public Frame getFrame() {
        Frame adminFrame;
        if (isVisible()) {
            adminFrame = frame;
        }
        else {
            adminFrame = view.getFrame();
        }
        return adminFrame;
    }

    /**
     * Same rule as getFrame: the wizard itself while visible, else the view's window.
     */
    public Window getParentWindow() {
        Window win;
        if (isVisible()) {
            win = this;
        }
        else {
            win = view.getParentWindow();
        }
        return win;
    }

    /**
     * Does nothing when no view has been set.
     */
    public void selectNode(BackupPolicyNode node) {
        if (view != null) {
            view.selectNode(node);
        }
    }

    public void expandNode(BackupPolicyNode node) {
        if (view != null) {
            view.expandNode(node);
        }
    }
		
    /**
     * Returns null when no view has been set.
     */
    public UIArgumentSupplier getUIArgumentSupplier() {
        if (view != null) {
            return view.getUIArgumentSupplier();
        }
        else {
            return null;
        }
    }

    //Listener Management
    //Variables
    private Object actionListenerLock = new Object();
    /**
     * Adds an ActionListener to the wizard.
     * @param l The listener to add.
     */
    public void addActionListener(ActionListener l)
    {
        synchronized ( actionListenerLock )
        {
            // AWTEventMulticaster.add returns l itself when the chain is empty and ignores a null
            // l.
            actionListener = AWTEventMulticaster.add(actionListener, l);
        }
    }

    /**
     * Removes an ActionListener from the wizard.
     * @param l The listener to remove.
     */
    public void removeActionListener(ActionListener l)
    {
        synchronized ( actionListenerLock )
        {
            actionListener = AWTEventMulticaster.remove(actionListener, l);
        }
    }

    /**
     * 0 means finished and 1 cancelled.
     */
    public int getResult()
    {
        return dialogResult;
    }

    /**
     * Neither this nor finishButton_clicked hides the wizard; hiding happens in stop.
     */
    public void cancelButton_clicked() {
        dialogResult = 1;
        notifyActionListeners();
    }

    public void finishButton_clicked() {
        dialogResult = 0;
        notifyActionListeners();
    }

    final void processWindowClosing() {
        cancelButton_clicked();
    }

    /**
     * Sends one ActionEvent with this as source and an empty command; the multicaster calls each
     * listener in the order added.
     */
    private void notifyActionListeners()
    {
        if ( actionListener != null)
        {
            ActionEvent ae = new ActionEvent(this,
             ActionEvent.ACTION_PERFORMED, "");
            actionListener.actionPerformed(ae);
        }
    } // End Listener Management

    public void setDefaultButton()
    {
        super.setDefaultButton();
    }
}
