/*
 * Edits four robot-location numbers (ACS, LSM, panel and drive) in a dialog of labelled spinners
 * and returns them as one ACSOptions value. A caller loads the dialog with setACSOptions or
 * initialize and shows it. After OK, which only hides it, the caller reads the result with
 * getACSOptions. Each constructor runs init, which builds the spinners inside createMainPanel, so
 * the spinner fields are set before any public method can use them.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.ACSOptions;

public final class ACSOptionsDialog extends GenericDialog 
{

    // CONSTANTS
    private static final int    SPINNER_INITVAL = 0;
    private static final int    SPINNER_INCR = 1;
    private static final int    SPINNER_WIDTH = 5;


    // OTHER
    private CommonNumberSpinner acsSpinner_;
    private CommonNumberSpinner lsmSpinner_;
    private CommonNumberSpinner panelSpinner_;
    private CommonNumberSpinner driveSpinner_;




    public ACSOptionsDialog(Frame parent) {
        super(parent, true, null);
        init();
    }


    public ACSOptionsDialog(CommonBaseDialog parent) {
        super(parent, true, null, null);
        init();
    }


    private void init() {
        minWidth_ = 350;
        minHeight_ = 150;
        setTitle(LocalizedConstants.DG_ACS_DRIVE_OPTIONS);
        setLayout(new BorderLayout(0, 0));
        // createMainPanel must run here because it assigns the spinner fields that initialize,
        // setACSOptions and getACSOptions use; without it they stay null.
        add(createMainPanel(), BorderLayout.CENTER);
        add(createButtonPanel(false, false), BorderLayout.SOUTH);
        addWindowListener(new DialogCloser());      // add window closer
        // Sizes the window once, after both panels are added, so the preferred size reflects their
        // contents.
        setSize(getPreferredSize());
    }


    public void initialize() {
        acsSpinner_.setCurrentValue(0);
        lsmSpinner_.setCurrentValue(0);
        panelSpinner_.setCurrentValue(0);
        driveSpinner_.setCurrentValue(0);
    }


    /**
     * A null argument is not rejected; it resets every spinner to 0 through initialize.
     */
    public void setACSOptions(ACSOptions acsOptions) {
        if (acsOptions != null) {
            acsSpinner_.setCurrentValue(acsOptions.acs);
            lsmSpinner_.setCurrentValue(acsOptions.lsm);
            panelSpinner_.setCurrentValue(acsOptions.panel);
            driveSpinner_.setCurrentValue(acsOptions.drive);
        } else {
            initialize();
        }
    }


    /**
     * Only hides the dialog, so the entered values stay in the spinners for the caller to read
     * with getACSOptions afterwards.
     */
    protected void okButton_clicked() {
        setVisible(false);
    }


    public ACSOptions getACSOptions() {
        // Reads the spinners in the order ACS, LSM, panel, drive, matching the constructor
        // arguments, and builds a new object on each call.
        ACSOptions acsOptions = new ACSOptions(
            acsSpinner_.getCurrentValue(), 
            lsmSpinner_.getCurrentValue(), 
            panelSpinner_.getCurrentValue(), 
            driveSpinner_.getCurrentValue());
        return (acsOptions);
    }




    //============================================================
    //----- PRIVATE SUPPORT METHODS
    //============================================================    

    private Component createMainPanel() {
        JPanel mainPanel = new JPanel();
        mainPanel.setBorder(new EmptyBorder(0, 8, 8, 8));
        // Two rows of two cells with a 10-pixel horizontal gap; cells fill row by row, so ACS and
        // LSM share the top row and panel and drive share the bottom row.
        mainPanel.setLayout(new GridLayout(2, 2, 10, 0));

        acsSpinner_ = new CommonNumberSpinner(
           SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
        acsSpinner_.setMinimumValue(0);
        acsSpinner_.setMaximumValue(126);
        lsmSpinner_ = new CommonNumberSpinner(
           SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
        lsmSpinner_.setMinimumValue(0);
        lsmSpinner_.setMaximumValue(23);
        panelSpinner_ = new CommonNumberSpinner(
           SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
        panelSpinner_.setMinimumValue(0);
        panelSpinner_.setMaximumValue(19);
        driveSpinner_ = new CommonNumberSpinner(
           SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
        driveSpinner_.setMinimumValue(0);
        driveSpinner_.setMaximumValue(19);

        mainPanel.add(createLabelWidgetPanel(
            vrts.nbu.admin.common.LocalizedConstants.LBc_ACS, acsSpinner_));
        mainPanel.add(createLabelWidgetPanel(
            vrts.nbu.admin.common.LocalizedConstants.LBc_LSM, lsmSpinner_));
        mainPanel.add(createLabelWidgetPanel(
            vrts.nbu.admin.common.LocalizedConstants.LBc_Panel, panelSpinner_));
        mainPanel.add(createLabelWidgetPanel(
            MMLocalizedConstants.LBc_Drive, driveSpinner_));

        return (mainPanel);
    }



}   // end of ACSOptionsDialog
