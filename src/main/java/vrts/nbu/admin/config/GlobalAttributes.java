/*
 * Builds and drives a configuration panel for eleven global settings: ten numeric spinners and one
 * e-mail text field, each tied to one property key in HPD. getMyDisplayComponent creates the
 * widgets and lays them out, and it must run before the other methods, since they all use the
 * fields it assigns. refreshPanel copies property values into the widgets, and
 * updateChangedProperties writes every non-blank widget back to all hosts. The reset methods
 * restore saved or default values, either for the one field chosen by the inherited lastFocus or
 * for all of them. The compress-catalog value is held in seconds in its property but shown in
 * days, and stateChanged swaps the unit label beside three spinners when they hold zero.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

/**
 * This panel is used in setting all of the global attributes available for
 * configuration.
 *
 */
class GlobalAttributes extends ConfigObject
    implements LocalizedConstants, ChangeListener {

    // Class members

    JPanel displayComponent;
    /**
     * Returned by getDisplayName as the panel's name.
     */
    String title = SS_GlobalAttributes;

    // Components for building the main panel
    CommonLabel clWakeupInt, clMaxJobs, clSchBkupAttempts, clMaxBkupCopies,
        clTriesP, clHours1, clDurRetLogs, clIntStatReports, clHowLTKTIR,
        clCompCatAft, clEMail, clHours2, clKeepVaultSessionsDays, clMin, clDays1,
        clDays2, clDays3, clDays4;
    /**
     * Ten numeric fields, each paired with one property key. The pairings are repeated in
     * refreshPanel, updateChangedProperties, resetToSaved, resetAllToSaved and resetToDefaults, so
     * adding or renaming a field means editing all five.
     */
    AutoNumberSpinner ansWakeupInt, ansMaxJobs, ansMaxBkupCopies, ansTriesP, ansHours,
        ansDurRetLogs, ansIntStatReports, ansHowLTKTIR, ansCompCatAft, ansKeepVaultSessionsDays;
    /**
     * Unlike the spinners, this field has no blank state, so empty text doubles as the marker for
     * hosts that disagree; refreshPanel, focusGained and updateChangedProperties all depend on
     * that.
     */
    CommonTextField ctfEMail;

    // ConfigObject methods

    String getDisplayName() {
        return title;
    }

    ImageIcon getImageIcon() {
        // A new icon is built from URL_GF_GlobalAttributes on every call.
        return new ImageIcon(URL_GF_GlobalAttributes);
    }

    /**
     * Creates every widget and assembles the grid. The widget fields stay null until this runs,
     * and refreshPanel, updateChangedProperties, enableLicensedFeatures, focusGained and
     * stateChanged all dereference them.
     */
    protected JPanel getMyDisplayComponent() {

        // create components
        clWakeupInt = new CommonLabel(LB_WakeupInterval);
        clMaxJobs = new CommonLabel(LB_MaximumJobsPerClient);
        clSchBkupAttempts = new CommonLabel(LB_ScheduleBackupAttempts);
        clMaxBkupCopies = new CommonLabel(LB_MaximumBackupCopies);
        clDurRetLogs = new CommonLabel(LB_DurationToRetainLogs);
        clTriesP = new CommonLabel(LB_TriesPer);
        clIntStatReports = new CommonLabel(LB_IntervalForStatusReport);
        clHowLTKTIR = new CommonLabel(LB_HowLongToKeepTIRInformation);
        clKeepVaultSessionsDays = new CommonLabel(LB_KeepVaultSessionsDays);
        clCompCatAft = new CommonLabel(LB_CompressCatalogAfter);
        clEMail = new CommonLabel(LB_Email);

        // Each unit label is its own instance because a Swing component can have only one parent.
        // clDays1, clDays3 and clDays4 are also retitled later by stateChanged, so they must not
        // be shared with other spinners.
        clMin = new CommonLabel(LB_Min);
        clHours1 = new CommonLabel(LB_Hours);
        clHours2 = new CommonLabel(LB_Hours);
        clDays1 = new CommonLabel(LB_Days);
        clDays2 = new CommonLabel(LB_Days);
        clDays3 = new CommonLabel(LB_Days);
        clDays4 = new CommonLabel(LB_Days);

        ctfEMail = new CommonTextField("",15);
        
        ansWakeupInt = new AutoNumberSpinner(5, 0, 1,1440);
        ansMaxJobs = new AutoNumberSpinner(5, 0, 1, Short.MAX_VALUE);
        ansMaxBkupCopies = new AutoNumberSpinner(5, 0, 2, 10);
        ansTriesP = new AutoNumberSpinner(5, 0, 0, Short.MAX_VALUE);
        ansHours = new AutoNumberSpinner(3, 0, 1, 24);
        ansDurRetLogs = new AutoNumberSpinner(5, 0, 0, Short.MAX_VALUE);
        ansIntStatReports = new AutoNumberSpinner(5, 0, 1, Short.MAX_VALUE);
        ansHowLTKTIR = new AutoNumberSpinner(5, 0, 0, Short.MAX_VALUE);
        ansCompCatAft = new AutoNumberSpinner(5, 0, 0, 24855);
        ansKeepVaultSessionsDays = new AutoNumberSpinner(5, 0, 0, Short.MAX_VALUE);
        // Only these three spinners get this panel as a listener, because zero has a special label
        // for them. stateChanged casts every event source to AutoNumberSpinner, so registering it
        // on another component type would throw ClassCastException.
        ansKeepVaultSessionsDays.addChangeListener(this);
        ansDurRetLogs.addChangeListener(this);
        ansCompCatAft.addChangeListener(this);
                                         
        // create panels

        JPanel panel1 = new JPanel(new GridBagLayout());
        JPanel panel2 = new JPanel(new GridBagLayout());

        // Insets are top, left, bottom, right: il gives a 5-pixel top gap for caption rows, and
        // il2 a 5-pixel bottom gap for the control rows under them, so each caption sits closer to
        // its own control than to the row above.
        Insets il = new Insets(5, 1, 0, 1);
        Insets il2 = new Insets(0, 1, 5, 5);
        Insets il3 = new Insets(0, 2, 5, 10);
        Insets il4 = new Insets(0, 5, 5, 0);
        // Running grid row for panel2; each row++ moves to the next line, so a new field is added
        // by inserting addTo calls between the increments rather than by renumbering.
        int row=0;
        {
            // "Cleanup" option sub-section

            JComponent cleanupPanel = new JPanel(new GridBagLayout());
            // The cleanup settings get their own grid inside a titled border, placed later as one
            // cell of panel2.
            cleanupPanel.setBorder(new TitledBorder(SS_Cleanup));
            Insets titleBorder = new Insets(5, 20, 1, 1);

            // row 1
            GUIHelper.addTo(cleanupPanel, clHowLTKTIR, 0, 1, 4, 1, 0, 0,
                WEST, NONE, il, 0, 0);
            // The log-retention column starts four cells to the right, with a 30-pixel left inset
            // separating it from the TIR column.
            GUIHelper.addTo(cleanupPanel, clDurRetLogs, 4, 1, 4, 1, 0, 0,
                WEST, NONE, new Insets(5, 30, 0, 1), 0, 0);

            // row 2
            GUIHelper.addTo(cleanupPanel, ansHowLTKTIR, 0, 2, 1, 1, 0, 0,
                WEST, NONE, il2, 0, 0);
            GUIHelper.addTo(cleanupPanel, clDays2, 1, 2, 2, 1, 0, 0,
                WEST, NONE, il2, 0, 0);
            GUIHelper.addTo(cleanupPanel, ansDurRetLogs, 4, 2, 1, 1, 0, 0,
                WEST, NONE, new Insets(0, 30, 5, 5), 0, 0);
            // clDays3 is the only cell in this box given HORIZONTAL fill, so it is the cell that
            // stretches and keeps the others packed to the left.
            GUIHelper.addTo(cleanupPanel, clDays3, 5, 2, 1, 1, 1, 1,
                WEST, HORIZONTAL, il2, 40, 0);

            // row 3
            GUIHelper.addTo(cleanupPanel, clKeepVaultSessionsDays, 0, 3, 4, 1,
                0, 0, WEST, NONE, il, 0, 0);

            // row 4
            GUIHelper.addTo(cleanupPanel, ansKeepVaultSessionsDays, 0, 4, 1, 1, 0, 0,
                WEST, NONE, il2, 0, 0);
            GUIHelper.addTo(cleanupPanel, clDays4, 1, 4, 2, 1, 0, 0,
                WEST, NONE, il2, 0, 0);

            // main panel rows

            GUIHelper.addTo(panel2, clWakeupInt,           0, row, 4, 1, 0, 0,
                                                                            WEST, NONE, il, 0, 0);
            // panel2 holds two columns of settings, with captions starting at cells 0 and 4; each
            // caption is followed on the next row by its control and unit label.
            GUIHelper.addTo(panel2, clMaxJobs,             4, row, 2, 1, 0, 0,
                                                                            WEST, NONE, il, 4, 0);
            row++;
            GUIHelper.addTo(panel2, ansWakeupInt,     0, row, 1, 1, 0, 0,
                                                                            WEST, NONE, il2, 0, 0);
            GUIHelper.addTo(panel2, clMin,             1, row, 1, 1, 0, 0,
                                                                            WEST, NONE, il2, 0, 0);
            GUIHelper.addTo(panel2, ansMaxJobs,     4, row, 1, 1, 0, 0,
                                                                            WEST, NONE, il2, 4, 0);
            // Second caption row: schedule attempts on the left, max backup copies on the right.
            row++;
            GUIHelper.addTo(panel2, clSchBkupAttempts, 0, row, 4, 1, 0, 0,
                                                                            WEST, NONE, il, 0, 0);
            GUIHelper.addTo(panel2, clMaxBkupCopies,   4, row, 2, 1, 0, 0,
                                                                            WEST, NONE, il, 4, 0);

            // embedded row - Tries per <x> hours panel

            JPanel embPanel = new JPanel(new GridBagLayout());
            // The attempts spinner, its label, the hours spinner and the hours label share one
            // nested panel, so the four read as one phrase in a single cell of panel2, independent
            // of panel2's column widths.
            GUIHelper.addTo(embPanel, ansTriesP, 0, 0, 1, 1, 0, 0,
                WEST, NONE, new Insets(0,3,0,0), 0, 0);
            GUIHelper.addTo(embPanel, clTriesP,  1, 0, 1, 1, 0, 0,
                WEST, NONE, new Insets(0,3,5,0), 0, 0);
            GUIHelper.addTo(embPanel, ansHours,  2, 0, 1, 1, 0,
                0, WEST, WEST, new Insets(0,3,5,0), 0, 0);
            GUIHelper.addTo(embPanel, clHours1,  3, 0, 1, 1, 0, 0,
                WEST, WEST, new Insets(0,2,5,15), 0, 0);
            row++;
            // The nested phrase spans three cells on the left, on the same row as the max-copies
            // spinner on the right.
            GUIHelper.addTo(panel2, embPanel, 0, row, 3, 1, 0, 0,
                                                                            WEST, NONE, il2, 0, 0);
            GUIHelper.addTo(panel2, ansMaxBkupCopies, 4, row, 1, 1, 0, 0,
                                                                            WEST, NONE, il2, 0, 0);
            row++;
            GUIHelper.addTo(panel2, clCompCatAft,      0, row, 2, 1, 0, 0,
                                                                            WEST, NONE, il, 4, 0);
            GUIHelper.addTo(panel2, clIntStatReports,  4, row, 2, 1, 0, 0,
                                                                            WEST, NONE, il, 4, 0);
            row++;
            GUIHelper.addTo(panel2, ansCompCatAft,  0, row, 1, 1, 0, 0,
                                                                            WEST, NONE, il2, 4, 0);
            GUIHelper.addTo(panel2, clDays1,           1, row, 2, 1, 0, 0,
                                                                            WEST, NONE, il2, 0, 0);
            GUIHelper.addTo(panel2, ansIntStatReports, 4, row, 1, 1, 0, 0,
                                                                            WEST, NONE, il2, 4, 0);
            GUIHelper.addTo(panel2, clHours2,          5, row, 1, 1, 0, 0,
                                                                            WEST, NONE, il2, 0, 0);
            row++;
            // The cleanup box spans eight cells and fills horizontally, so its border runs the
            // width of the grid.
            GUIHelper.addTo(panel2, cleanupPanel, 0, row, 8, 1, 0, 0,
                                                                            WEST, HORIZONTAL, il, 0, 0);
            row += 2; // leave a blank row before the e-mail field
            GUIHelper.addTo(panel2, clEMail, 0, row, 5, 1, 0, 0,
                                                                            WEST, NONE, il, 0, 0);
              row++;

            // The e-mail field spans six cells and stretches horizontally, unlike the fixed-width
            // spinners.
            GUIHelper.addTo(panel2, ctfEMail, 0, row , 6, 1, 0, 0,
                                                                            WEST, HORIZONTAL, il2, 0, 0);

                // also place the main panel in an outer panel

          GUIHelper.addTo(panel1, panel2,            0, 1, 1, 1, 0, 0,
                                                                            WEST, BOTH, il2, 0, 0);
        }
        return panel2;
    }

    /**
     * When overWriteAll is true, every block runs and all eleven widgets are reloaded. When it is
     * false, only the block whose widget equals the inherited lastFocus runs, and its return ends
     * the method; a lastFocus that matches no widget changes nothing.
     */
    protected void refreshPanel(boolean overWriteAll) {

        // property values are read from the first host
        String hostname = HPD.getFirstHostName() + ".";

        if (overWriteAll || (super.lastFocus == ansWakeupInt)) {

            try {
                // When isPropertySame is true, the first host's value is shown and blanking is
                // disallowed. Otherwise the spinner is blanked, so updateChangedProperties skips
                // this key and each host keeps its own value.
                if (HPD.isPropertySame("CLI_GA_WAKEUP_INTERVAL")) {
                    ansWakeupInt.setAllowBlank(false);
                    ansWakeupInt.setCurrentValue(Integer.parseInt
                        (HPD.getProperty(hostname+"CLI_GA_WAKEUP_INTERVAL")));
                } else {
                    ansWakeupInt.setAllowBlank(true);
                    ansWakeupInt.setBlank();
                }
            } catch (NumberFormatException e2) {
                // If Integer.parseInt rejects the stored text, the default property is shown
                // instead. setAllowBlank(false) has already run in that branch, so the spinner
                // stays non-blank and the default is written to all hosts on the next save.
                ansWakeupInt.setCurrentValue
                    (Integer.parseInt(HPD.getDefaultProperty("CLI_GA_WAKEUP_INTERVAL")));
            }
            
            if (!overWriteAll) { return; }

        }

        if (overWriteAll || (super.lastFocus == ansMaxJobs)) {

            try {
                // Same pattern as the wakeup block: a shared value is shown, differing hosts are
                // blanked, and an unparseable value is replaced by the default.
                if (HPD.isPropertySame("CLI_GA_MAX_JOBS")) {
                    ansMaxJobs.setAllowBlank(false);
                    ansMaxJobs.setCurrentValue(Integer.parseInt
                        (HPD.getProperty(hostname+"CLI_GA_MAX_JOBS")));
                } else {
                    ansMaxJobs.setAllowBlank(true);
                    ansMaxJobs.setBlank();
                }
            } catch (NumberFormatException e2) {
                ansMaxJobs.setCurrentValue(
                    Integer.parseInt(HPD.getDefaultProperty("CLI_GA_MAX_JOBS")));
            }

            if (!overWriteAll) { return; }

        }

        if (overWriteAll || (super.lastFocus == ansTriesP)) {

            try {
                if (HPD.isPropertySame("CLI_GA_SCH_BU_ATTEMPTS")) {
                    ansTriesP.setAllowBlank(false);
                    ansTriesP.setCurrentValue(Integer.parseInt
                        (HPD.getProperty(hostname+"CLI_GA_SCH_BU_ATTEMPTS")));
                } else {
                    ansTriesP.setAllowBlank(true);
                    ansTriesP.setBlank();
                }
            } catch (NumberFormatException e2) {
                ansTriesP.setCurrentValue(
                    Integer.parseInt(HPD.getDefaultProperty("CLI_GA_SCH_BU_ATTEMPTS")));
            }

            if (!overWriteAll) { return; }

        }

        if (overWriteAll || (super.lastFocus == ansHours)) {

            try {
                // This key feeds the hours spinner in the attempts phrase; attempts and hours are
                // separate properties even though they read as one sentence on screen.
                if (HPD.isPropertySame("CLI_GA_SCH_BU_ATTEMPTS_PER")) {
                    ansHours.setAllowBlank(false);
                    ansHours.setCurrentValue(Integer.parseInt
                        (HPD.getProperty(hostname+"CLI_GA_SCH_BU_ATTEMPTS_PER")));
                } else {
                    ansHours.setAllowBlank(true);
                    ansHours.setBlank();
                }
            } catch (NumberFormatException e2) {
                ansHours.setCurrentValue(
                    Integer.parseInt(HPD.getDefaultProperty("CLI_GA_SCH_BU_ATTEMPTS_PER")));
            }

            if (!overWriteAll) { return; }

        }

        if (overWriteAll || (super.lastFocus == ansMaxBkupCopies)) {

            try {
                if (HPD.isPropertySame("CLI_GA_MAX_BU_COPY")) {
                    ansMaxBkupCopies.setAllowBlank(false);
                    ansMaxBkupCopies.setCurrentValue(Integer.parseInt
                        (HPD.getProperty(hostname+"CLI_GA_MAX_BU_COPY")));
                } else {
                    ansMaxBkupCopies.setAllowBlank(true);
                    ansMaxBkupCopies.setBlank();
                }
            } catch (NumberFormatException e2) {
                ansMaxBkupCopies.setCurrentValue(
                    Integer.parseInt(HPD.getDefaultProperty("CLI_GA_MAX_BU_COPY")));
            }

            if (!overWriteAll) { return; }

        }

        if (overWriteAll || (super.lastFocus == ansDurRetLogs)) {

            try {
                if (HPD.isPropertySame("CLI_GA_RET_LOGS_DURATION")) {
                    ansDurRetLogs.setAllowBlank(false);
                    ansDurRetLogs.setCurrentValue(Integer.parseInt
                        (HPD.getProperty(hostname+"CLI_GA_RET_LOGS_DURATION")));
                } else {
                    ansDurRetLogs.setAllowBlank(true);
                    ansDurRetLogs.setBlank();
                }
            } catch (NumberFormatException e2) {
                ansDurRetLogs.setCurrentValue(
                    Integer.parseInt(HPD.getDefaultProperty("CLI_GA_RET_LOGS_DURATION")));
            }

            if (!overWriteAll) { return; }

        }

        if (overWriteAll || (super.lastFocus == ansIntStatReports)) {

            try {
                if (HPD.isPropertySame("CLI_GA_STATUS_REP_INT")) {
                    ansIntStatReports.setAllowBlank(false);
                    ansIntStatReports.setCurrentValue(Integer.parseInt
                        (HPD.getProperty(hostname+"CLI_GA_STATUS_REP_INT")));
                } else {
                    ansIntStatReports.setAllowBlank(true);
                    ansIntStatReports.setBlank();
                }
            } catch (NumberFormatException e2) {
                ansIntStatReports.setCurrentValue(
                    Integer.parseInt(HPD.getDefaultProperty("CLI_GA_STATUS_REP_INT")));
            }

            if (!overWriteAll) { return; }

        }

        if (overWriteAll || (super.lastFocus == ansHowLTKTIR)) {

            try {
                if (HPD.isPropertySame("CLI_GA_KEEP_TIR_INFO")) {
                    ansHowLTKTIR.setAllowBlank(false);
                    ansHowLTKTIR.setCurrentValue(Integer.parseInt
                        (HPD.getProperty(hostname+"CLI_GA_KEEP_TIR_INFO")));
                } else {
                    ansHowLTKTIR.setAllowBlank(true);
                    ansHowLTKTIR.setBlank();
                }
            } catch (NumberFormatException e2) {
                ansHowLTKTIR.setCurrentValue(
                    Integer.parseInt(HPD.getDefaultProperty("CLI_GA_KEEP_TIR_INFO")));
            }

            if (!overWriteAll) { return; }

        }

        if (overWriteAll || (super.lastFocus == ansKeepVaultSessionsDays)) {

            try {
                // This key lacks the CLI_GA_ prefix the others use; it must be spelled the same
                // here, in updateChangedProperties and in the three reset methods.
                if (HPD.isPropertySame("KEEP_VAULT_SESSIONS_DAYS")) {
                    ansKeepVaultSessionsDays.setAllowBlank(false);
                    ansKeepVaultSessionsDays.setCurrentValue(Integer.parseInt
                        (HPD.getProperty(hostname+"KEEP_VAULT_SESSIONS_DAYS")));
                } else {
                    ansKeepVaultSessionsDays.setAllowBlank(true);
                    ansKeepVaultSessionsDays.setBlank();
                }
            } catch (NumberFormatException e2) {
                ansKeepVaultSessionsDays.setCurrentValue(
                    Integer.parseInt(HPD.getDefaultProperty("KEEP_VAULT_SESSIONS_DAYS")));
            }

            if (!overWriteAll) { return; }

        }

        if (overWriteAll || (super.lastFocus == ansCompCatAft)) {

            // stored in seconds, shown in days
            try {
                if (HPD.isPropertySame("CLI_GA_COMP_CATALOG_TIME")) {
                    ansCompCatAft.setAllowBlank(false);
                    // Stored seconds are divided by 86400 using integer division, so 172800 shows
                    // as 2, and 129600 shows as 1 with the half day dropped.
                    ansCompCatAft.setCurrentValue((Integer.parseInt
                        (HPD.getProperty(hostname+"CLI_GA_COMP_CATALOG_TIME")))/86400);
                } else {
                    ansCompCatAft.setAllowBlank(true);
                    ansCompCatAft.setBlank();
                }
            } catch (NumberFormatException e2) {
                // The default is converted from seconds to days the same way, so the spinner
                // always holds days.
                ansCompCatAft.setCurrentValue((Integer.parseInt
                    (HPD.getDefaultProperty("CLI_GA_COMP_CATALOG_TIME")))/86400);
            }

            if (!overWriteAll) { return; }

        }

        // The text field has no blank mode, so differing hosts show as empty text, the same as a
        // shared empty address; focusGained and updateChangedProperties tell the two apart with
        // isPropertySame.
        if (overWriteAll || (super.lastFocus == ctfEMail)) {

            // setText is a rough equivalent to setValue here
            if (HPD.isPropertySame("CLI_GA_EMAIL_ADDR")) {
                ctfEMail.setText(HPD.getProperty(
                    hostname + "CLI_GA_EMAIL_ADDR"));
            } else {
                ctfEMail.setText("");
            }
            
            if (!overWriteAll) { return; }

        }

        // Only a full refresh calls stateChanged directly. This updates the unit labels of the
        // three zero-aware spinners to match the loaded values, whether or not setCurrentValue
        // notifies listeners; a single-field refresh makes no such call.
        if (overWriteAll) {

            // fire the state changes to make sure they get redisplayed
            stateChanged(new ChangeEvent(ansKeepVaultSessionsDays));
            stateChanged(new ChangeEvent(ansDurRetLogs));
            stateChanged(new ChangeEvent(ansCompCatAft));
            
        }

    }

    /**
     * Writes every non-blank spinner to all hosts, whether or not its value changed, and skips
     * blank ones so hosts that disagree keep their own values. retVal is never reassigned, so the
     * method returns null.
     */
    String updateChangedProperties() {

        int i = 0;
        String retVal = null;

        // ---------------------------
        // Global attributes specific:
        if (!ansWakeupInt.isBlank()) { 
            i = ansWakeupInt.getCurrentValue();

            HPD.setPropertyForAllHosts ("CLI_GA_WAKEUP_INTERVAL", i + "");
        }

        if (!ansMaxJobs.isBlank()) { 
            i = ansMaxJobs.getCurrentValue();
            HPD.setPropertyForAllHosts("CLI_GA_MAX_JOBS", i + "");
        }

        if (!ansTriesP.isBlank()) { 
            i = ansTriesP.getCurrentValue();
            HPD.setPropertyForAllHosts("CLI_GA_SCH_BU_ATTEMPTS", i + "");
        }
        
        if (!ansHours.isBlank()) { 
            i = ansHours.getCurrentValue();
            HPD.setPropertyForAllHosts("CLI_GA_SCH_BU_ATTEMPTS_PER", i + "");
        }

        if (!ansMaxBkupCopies.isBlank()) { 
            i = ansMaxBkupCopies.getCurrentValue();
            HPD.setPropertyForAllHosts("CLI_GA_MAX_BU_COPY", i + "");
        }

        if (!ansDurRetLogs.isBlank()) { 
            i = ansDurRetLogs.getCurrentValue();
            HPD.setPropertyForAllHosts("CLI_GA_RET_LOGS_DURATION", i + "");
        }
        if (!ansIntStatReports.isBlank()) { 
            i = ansIntStatReports.getCurrentValue();
            HPD.setPropertyForAllHosts("CLI_GA_STATUS_REP_INT", i + "");
        }

        if (!ansHowLTKTIR.isBlank()) { 
            i = ansHowLTKTIR.getCurrentValue();
            HPD.setPropertyForAllHosts("CLI_GA_KEEP_TIR_INFO", i + "");
        }

        if (!ansKeepVaultSessionsDays.isBlank()) { 
            i = ansKeepVaultSessionsDays.getCurrentValue();
            HPD.setPropertyForAllHosts("KEEP_VAULT_SESSIONS_DAYS", i + "");
        }

        if (!ansCompCatAft.isBlank()) { 
        // days in the UI, seconds in the property
        i = ansCompCatAft.getCurrentValue();
        // Days are turned back into seconds, so 2 days is written as 172800.
        HPD.setPropertyForAllHosts("CLI_GA_COMP_CATALOG_TIME", (i*86400) + "");
        }

        // Surrounding spaces are dropped before both the emptiness test and the write, so text of
        // only spaces counts as empty.
        String email_text = ctfEMail.getText().trim();
        if(email_text.length() == 0) { // blank text may also mean the hosts differ
            // Empty text is written only when all hosts already agree. When they differ, the empty
            // field is just the marker set by refreshPanel, and writing it would replace every
            // host's address with empty text.
            if (HPD.isPropertySame("CLI_GA_EMAIL_ADDR")) {
                HPD.setPropertyForAllHosts("CLI_GA_EMAIL_ADDR", email_text);
            }
        } else { // not a blank value
                // Any non-empty address is written to all hosts, replacing per-host values that
                // differed.
                HPD.setPropertyForAllHosts("CLI_GA_EMAIL_ADDR", email_text);
        }

        return retVal;
    }

    /**
     * Resets only the key tied to the widget that last had focus, using the same key refreshPanel
     * reads for it; refreshPanel(false) reloads that same single widget. If lastFocus is none of
     * the eleven widgets, nothing is reset.
     */
    protected void resetToSaved() {

        // ---------------------------
        // Global attributes specific:
        if (super.lastFocus == ansWakeupInt) {
            HPD.resetPropertyForAllHosts("CLI_GA_WAKEUP_INTERVAL");
        } else if (super.lastFocus == ansMaxJobs) {
            HPD.resetPropertyForAllHosts("CLI_GA_MAX_JOBS");
        } else if (super.lastFocus == ansTriesP) {
            HPD.resetPropertyForAllHosts("CLI_GA_SCH_BU_ATTEMPTS");
        } else if (super.lastFocus == ansHours) {
            HPD.resetPropertyForAllHosts("CLI_GA_SCH_BU_ATTEMPTS_PER");
        } else if (super.lastFocus == ansMaxBkupCopies) {
            HPD.resetPropertyForAllHosts("CLI_GA_MAX_BU_COPY");
        } else if (super.lastFocus == ansDurRetLogs) {
            HPD.resetPropertyForAllHosts("CLI_GA_RET_LOGS_DURATION");
        } else if (super.lastFocus == ansIntStatReports) {
            HPD.resetPropertyForAllHosts("CLI_GA_STATUS_REP_INT");
        } else if (super.lastFocus == ansHowLTKTIR) {
            HPD.resetPropertyForAllHosts("CLI_GA_KEEP_TIR_INFO");
        } else if (super.lastFocus == ansKeepVaultSessionsDays) {
            HPD.resetPropertyForAllHosts("KEEP_VAULT_SESSIONS_DAYS");
        } else if (super.lastFocus == ansCompCatAft) {
            HPD.resetPropertyForAllHosts("CLI_GA_COMP_CATALOG_TIME");
        } else if (super.lastFocus == ctfEMail) {
            HPD.resetPropertyForAllHosts("CLI_GA_EMAIL_ADDR");
        }
        
    }

    /**
     * Resets all eleven keys, the same set that refreshPanel and updateChangedProperties handle.
     */
    protected void resetAllToSaved() {

        // ---------------------------
        // Global attributes specific:
        HPD.resetPropertyForAllHosts("CLI_GA_WAKEUP_INTERVAL");
        HPD.resetPropertyForAllHosts("CLI_GA_MAX_JOBS");
        HPD.resetPropertyForAllHosts("CLI_GA_SCH_BU_ATTEMPTS");
        HPD.resetPropertyForAllHosts("CLI_GA_SCH_BU_ATTEMPTS_PER");
        HPD.resetPropertyForAllHosts("CLI_GA_MAX_BU_COPY");
        HPD.resetPropertyForAllHosts("CLI_GA_RET_LOGS_DURATION");
        HPD.resetPropertyForAllHosts("CLI_GA_STATUS_REP_INT");
        HPD.resetPropertyForAllHosts("CLI_GA_KEEP_TIR_INFO");
        HPD.resetPropertyForAllHosts("KEEP_VAULT_SESSIONS_DAYS");
        HPD.resetPropertyForAllHosts("CLI_GA_COMP_CATALOG_TIME");
        HPD.resetPropertyForAllHosts("CLI_GA_EMAIL_ADDR");
        
    }

    /**
     * The same eleven keys, reset to their defaults instead of their saved values; a key left out
     * of any one of these lists would be skipped by that operation alone.
     */
    protected void resetToDefaults() {
        
        // ---------------------------
        // Global attributes specific:
        HPD.resetToDefaultForAllHosts("CLI_GA_WAKEUP_INTERVAL");
        HPD.resetToDefaultForAllHosts("CLI_GA_MAX_JOBS");
        HPD.resetToDefaultForAllHosts("CLI_GA_SCH_BU_ATTEMPTS");
        HPD.resetToDefaultForAllHosts("CLI_GA_SCH_BU_ATTEMPTS_PER");
        HPD.resetToDefaultForAllHosts("CLI_GA_MAX_BU_COPY");
        HPD.resetToDefaultForAllHosts("CLI_GA_RET_LOGS_DURATION");
        HPD.resetToDefaultForAllHosts("CLI_GA_STATUS_REP_INT");
        HPD.resetToDefaultForAllHosts("CLI_GA_KEEP_TIR_INFO");
        HPD.resetToDefaultForAllHosts("KEEP_VAULT_SESSIONS_DAYS");
        HPD.resetToDefaultForAllHosts("CLI_GA_COMP_CATALOG_TIME");
        HPD.resetToDefaultForAllHosts("CLI_GA_EMAIL_ADDR");

    }

    // HPD methods

    protected int getNodeID() { return 1; }

    protected boolean isLicenseNeeded() { return true; }

    protected void enableLicensedFeatures() {
        // One boolean from isFeatureActiveForAllHosts(2) enables or disables the vault-sessions
        // caption, its spinner and its Days label together, so the three never disagree.
        boolean masterOnly = HPD.isFeatureActiveForAllHosts(2);
        ((JComponent)clKeepVaultSessionsDays).setEnabled(masterOnly);
        ansKeepVaultSessionsDays.setEnabled(masterOnly);
	((JComponent) clDays4).setEnabled(masterOnly);
    }

    // FocusListener methods

    public void focusGained(FocusEvent e) {

    	super.focusGained(e);
	
        // Status text is set only when getShowStatusText is true, and only for the e-mail field;
        // focus on a spinner sets no message here.
        if (HPD.getShowStatusText() == true) {
            if (e.getSource() == ctfEMail) {
                // empty string in this field also causes diff version
                String msg = "";
                // Empty text with differing hosts shows LB_DIFFERENT. Empty text with agreeing
                // hosts, or any non-empty text, sets the status to empty, clearing an earlier
                // message.
                if (ctfEMail.getText().trim().length() == 0)
                    if(HPD.isPropertySame("CLI_GA_EMAIL_ADDR") == false)
                        msg = LB_DIFFERENT;
                HPD.setStatusText(msg);
            }
        }

    }

    // ChangeListener methods

    public void stateChanged(ChangeEvent e) {

        // The cast assumes every source is an AutoNumberSpinner. The three registered spinners and
        // the three direct calls in refreshPanel are the only sources this class creates.
        AutoNumberSpinner ans = (AutoNumberSpinner)e.getSource();
        int value = ans.getCurrentValue();

        // Zero in a non-blank spinner swaps the unit label to LB_Never or LB_Forever, while a
        // blank spinner or any other value restores LB_Days. The isBlank test keeps whatever a
        // blank spinner reports as its value from counting as zero; for example, compress-catalog
        // 0 shows LB_Never and 3 shows LB_Days.
        if (ans == ansCompCatAft) {
            if (ans.isBlank() != true && value == 0)
                clDays1.setText(LB_Never);
            else
                clDays1.setText(LB_Days);
        } else if (ans == ansDurRetLogs) {
            if (ans.isBlank() != true && value == 0)
                clDays3.setText(LB_Forever);
            else
                clDays3.setText(LB_Days);
        } else if (ans == ansKeepVaultSessionsDays) {
	    if (ans.isBlank() != true && value == 0)
                clDays4.setText(LB_Forever);
            else
                clDays4.setText(LB_Days);

        }

    }

}
