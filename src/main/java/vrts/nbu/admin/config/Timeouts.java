/*
 * Builds a settings tab of nine timeout spinners and two tri-state check boxes, fills them from
 * the HPD object's per-host properties, and writes edited values back to every host.
 * getMyDisplayComponent creates the controls and lays them out. refreshPanel must run after it,
 * because it uses the fields that method creates. When all hosts agree on a property, refreshPanel
 * shows the first host's value; otherwise it leaves the spinner blank or the check box in state 1.
 * updateChangedProperties skips blank or state-1 controls, so values that differ between hosts are
 * not overwritten, and the reset methods pass the same property names back to HPD.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

/**
 * Each control maps to one property name, which is spelled identically in refreshPanel,
 * updateChangedProperties, resetToSaved, resetAllToSaved and resetToDefaults. Adding a setting
 * therefore means touching those five methods as well as the creation and layout code. The class
 * registers itself as change listener on the file browse spinner only.
 */
class Timeouts
        extends ConfigObject
        implements LocalizedConstants, ChangeListener {

    JPanel displayComponent;

    CommonLabel clClientConnectTimeout;
    CommonLabel clClientReadTimeout;
    CommonLabel clBackupStartNotifyTimeout;
    CommonLabel clBackupEndNotifyTimeout;
    CommonLabel clFileBrowseTimeout;
    CommonLabel clMediaServerConnectTimeout;
    CommonLabel clEnforceMediaMountTimeoutAfter;
    CommonLabel clBPTMQueryTimeout;
    CommonLabel clTimeoutInQueue;

    /**
     * Each unit label is a separate instance because a Swing component can have only one parent
     * container. clSeconds4, next to the file browse spinner, is the one whose text stateChanged
     * switches.
     */
    CommonLabel clSeconds;
    CommonLabel clSeconds1;
    CommonLabel clSeconds2;
    CommonLabel clSeconds3;
    CommonLabel clSeconds4;
    CommonLabel clSeconds5;
    CommonLabel clSeconds6;
    CommonLabel clSeconds7;
    CommonLabel clMinutes;

    AutoNumberSpinner ansClientConnectTimeout;
    AutoNumberSpinner ansClientReadTimeout;
    AutoNumberSpinner ansBackupStartNotifyTimeout;
    AutoNumberSpinner ansBackupEndNotifyTimeout;
    AutoNumberSpinner ansFileBrowseTimeout;
    AutoNumberSpinner ansMediaServerConnectTimeout;
    AutoNumberSpinner ansEnforceMediaMountTimeoutAfter;
    AutoNumberSpinner ansBPTMQueryTimeout;
    AutoNumberSpinner ansTimeoutInQueue;

    TriStateCheckBox tcbWaitInQueue;
    TriStateCheckBox tcbQueueOnError;

    String title = SS_Timeout;

    // The node ID of this tab.
    protected int getNodeID() {
        return 10;
    }

    /**
     * The display name string for the tab that this is designed for. This should be a
     * localized string. <br>
     *
     * @return the display name
     */
    String getDisplayName() {
        return title;
    }

    /**
     * The icon that will appear on this tab. <br>
     *
     * @return the icon
     */
    ImageIcon getImageIcon() {
        // A new ImageIcon is built from the URL constant on every call rather than cached.
        return new ImageIcon(URL_GF_Timeouts);
    }

    /*
     * Returns the display component for the tab.
     */
    protected JPanel getMyDisplayComponent() {
        // Create the objects
        clClientConnectTimeout = new CommonLabel(LB_Clientconnecttimeout);
        clClientReadTimeout = new CommonLabel(LB_Clientreadtimeout);
        clBackupStartNotifyTimeout = new CommonLabel(LB_Backupstartnotify_timeout);
        clBackupEndNotifyTimeout = new CommonLabel(LB_Backupendnotify_timeout);
        clFileBrowseTimeout = new CommonLabel(LB_Filebrowse_timeout);
        clMediaServerConnectTimeout = new CommonLabel(LB_Mediaserverconnect_timeout);
        clEnforceMediaMountTimeoutAfter = new CommonLabel(LB_Enforcemediamounttimeoutafter);
        clBPTMQueryTimeout = new CommonLabel(LB_BPTMquerytimeout);
        clTimeoutInQueue = new CommonLabel(LB_Timeoutinqueue);

        clSeconds = new CommonLabel(LB_sec);
        clSeconds1 = new CommonLabel(LB_sec);
        clSeconds2 = new CommonLabel(LB_sec);
        clSeconds3 = new CommonLabel(LB_sec);
        clSeconds4 = new CommonLabel(LB_sec);
        clSeconds5 = new CommonLabel(LB_sec);
        clSeconds6 = new CommonLabel(LB_sec);
        clSeconds7 = new CommonLabel(LB_sec);
        clMinutes = new CommonLabel(LB_Min);

        // Every call replaces all controls with new instances, so values and listeners on earlier
        // instances are lost. refreshPanel must run afterwards to fill the new ones.
        ansClientConnectTimeout = new AutoNumberSpinner(5, 0, 0, 32767);
        ansClientReadTimeout = new AutoNumberSpinner(5, 0, 0, 32767);
        ansBackupStartNotifyTimeout = new AutoNumberSpinner(5, 0, 0, 32767);
        ansBackupEndNotifyTimeout = new AutoNumberSpinner(5, 0, 0, 32767);
        // This is the only spinner created with -1 in the third position. -1 is the value that
        // stateChanged shows as none and that refreshPanel falls back to on bad input.
        ansFileBrowseTimeout = new AutoNumberSpinner(5, 0, -1, 32767);
        ansMediaServerConnectTimeout = new AutoNumberSpinner(5, 0, 0, 32767);
        // This spinner holds minutes, not seconds. refreshPanel divides the stored value by 60 and
        // updateChangedProperties multiplies by 60.
        ansEnforceMediaMountTimeoutAfter = new AutoNumberSpinner(5, 0, 5, 32767);
        ansEnforceMediaMountTimeoutAfter.setAllowedLongs(new long[]{0});
        ansBPTMQueryTimeout = new AutoNumberSpinner(5, 0, 0, 32767);
        // The queue timeout is given 60 and 99999 where the other spinners get 0 and 32767. Its
        // fallback in refreshPanel is 36000 seconds.
        ansTimeoutInQueue = new AutoNumberSpinner(5, 0, 60, 99999);

        tcbWaitInQueue = new TriStateCheckBox(BT_Waitinqueue);
        tcbQueueOnError = new TriStateCheckBox(BT_Queueonerror);

        // Only this spinner notifies stateChanged, which switches its unit label between none for
        // -1 and seconds for any other value.
        ansFileBrowseTimeout.addChangeListener(this);

        // Put the objects on the panel...
        int x = 0;  // the x position;
        // x and y act as the column and row cursor for both panels. Post-increments advance after
        // a call, and each block resets x to 0 before placing a row.
        int y = 0;  // the y position;

        Insets noInsets = new Insets(0, 0, 0, 0);        // no insets
        Insets spinnerInsets = new Insets(0, 0, 15, 0);        // space below spinners
        Insets unitInsets = new Insets(0, 5, 15, 0);    // the inset between units
        Insets queueUnitInsets = new Insets(0, 5, 0, 0);    // the inset between units
        Insets labelInsets = new Insets(0, 0, 0, 25);// the inset between labels
        Insets checkInsets = new Insets(0, 0, 0, 50);// space right of check boxes

        // Create the Queue panel
        JPanel queuePanel = new JPanel(new GridBagLayout());
        queuePanel.setBorder(new TitledBorder(SS_Queue));

        x = 0;
        y = 0;
        // Column trace: the first label goes in column 0 and x becomes 1, then ++x puts the second
        // label in column 2. Both labels span two columns, so each sits above a spinner and unit
        // pair in columns 0-1 or 2-3. y++ on the second call moves to the next row.
        GUIHelper.addTo(queuePanel, clBPTMQueryTimeout, x++, y, 2, 1, 0, 0, 17, 0, labelInsets, 0, 0);
        GUIHelper.addTo(queuePanel, clTimeoutInQueue, ++x, y++, 2, 1, 0, 0, 17, 0, noInsets, 0, 0);
        x = 0;
        // The second row holds spinner, unit, spinner, unit in columns 0 to 3. queueUnitInsets
        // keeps the 5-pixel left gap before each unit but drops the 15-pixel bottom gap used on
        // the main panel.
        GUIHelper.addTo(queuePanel, ansBPTMQueryTimeout, x++, y, 1, 1, 0, 0, 17, 0, noInsets, 0, 0);
        GUIHelper.addTo(queuePanel, clSeconds6, x++, y, 1, 1, 0, 0, 17, 0, queueUnitInsets, 0, 0);
        GUIHelper.addTo(queuePanel, ansTimeoutInQueue, x++, y, 1, 1, 0, 0, 17, 0, noInsets, 0, 0);
        GUIHelper.addTo(queuePanel, clSeconds7, x++, y++, 1, 1, 0, 0, 17, 0, queueUnitInsets, 0, 0);
        x = 0;
        // The check boxes follow the same column 0 and column 2 pattern on the third row, with 50
        // pixels of space to their right.
        GUIHelper.addTo(queuePanel, tcbWaitInQueue, x++, y, 2, 1, 0, 0, 17, 0, checkInsets, 0, 0);
        GUIHelper.addTo(queuePanel, tcbQueueOnError, ++x, y++, 2, 1, 0, 0, 17, 0, checkInsets, 0, 0);

        // The main panel repeats a label row and a spinner row three times, then adds the media
        // mount pair and the queue panel. The queue panel counts its own rows from 0 because it
        // has its own layout.
        JPanel panel = new JPanel(new GridBagLayout());

        // connect and read....
        x = 0;
        y = 0;
        GUIHelper.addTo(panel, clClientConnectTimeout, x++, y, 2, 1, 0, 0, 17, 0, labelInsets, 0, 0);
        GUIHelper.addTo(panel, clClientReadTimeout, ++x, y++, 2, 1, 0, 0, 17, 0, noInsets, 0, 0);

        x = 0;
        // spinnerInsets adds 15 pixels below each spinner row, which separates it from the next
        // label row. unitInsets adds the same bottom gap plus 5 pixels before the unit.
        GUIHelper.addTo(panel, ansClientConnectTimeout, x++, y, 1, 1, 0, 0, 17, 0, spinnerInsets, 0, 0);
        GUIHelper.addTo(panel, clSeconds, x++, y, 1, 1, 0, 0, 17, 0, unitInsets, 0, 0);
        GUIHelper.addTo(panel, ansClientReadTimeout, x++, y, 1, 1, 0, 0, 17, 0, spinnerInsets, 0, 0);
        GUIHelper.addTo(panel, clSeconds1, x++, y++, 1, 1, 0, 0, 17, 0, unitInsets, 0, 0);

        // backup start/end NOTIFY timeout...
        x = 0;
        GUIHelper.addTo(panel, clBackupStartNotifyTimeout, x++, y, 2, 1, 0, 0, 17, 0, labelInsets, 0, 0);
        GUIHelper.addTo(panel, clBackupEndNotifyTimeout, ++x, y++, 2, 1, 0, 0, 17, 0, noInsets, 0, 0);
        x = 0;
        GUIHelper.addTo(panel, ansBackupStartNotifyTimeout, x++, y, 1, 1, 0, 0, 17, 0, spinnerInsets, 0, 0);
        GUIHelper.addTo(panel, clSeconds2, x++, y, 1, 1, 0, 0, 17, 0, unitInsets, 0, 0);
        GUIHelper.addTo(panel, ansBackupEndNotifyTimeout, x++, y, 1, 1, 0, 0, 17, 0, spinnerInsets, 0, 0);
        GUIHelper.addTo(panel, clSeconds3, x++, y++, 1, 1, 0, 0, 17, 0, unitInsets, 0, 0);


        // file browse and media server connect timeout
        x = 0;
        GUIHelper.addTo(panel, clFileBrowseTimeout, x++, y, 2, 1, 0, 0, 17, 0, labelInsets, 0, 0);
        GUIHelper.addTo(panel, clMediaServerConnectTimeout, ++x, y++, 2, 1, 0, 0, 17, 0, noInsets, 0, 0);
        x = 0;
        GUIHelper.addTo(panel, ansFileBrowseTimeout, x++, y, 1, 1, 0, 0, 17, 0, spinnerInsets, 0, 0);
        GUIHelper.addTo(panel, clSeconds4, x++, y, 1, 1, 0, 0, 17, 0, unitInsets, 0, 0);
        GUIHelper.addTo(panel, ansMediaServerConnectTimeout, x++, y, 1, 1, 0, 0, 17, 0, spinnerInsets, 0, 0);
        GUIHelper.addTo(panel, clSeconds5, x++, y++, 1, 1, 0, 0, 17, 0, unitInsets, 0, 0);

        // enforce media mount timeout after
        x = 0;
        // This label has no partner, so it uses noInsets and its row below holds only one spinner
        // and the minutes unit. refreshPanel may hide all three components.
        GUIHelper.addTo(panel, clEnforceMediaMountTimeoutAfter, x++, y++, 2, 1, 0, 0, 17, 0, noInsets, 0, 0);
        x = 0;
        GUIHelper.addTo(panel, ansEnforceMediaMountTimeoutAfter, x++, y, 1, 1, 0, 0, 17, 0, spinnerInsets, 0, 0);
        GUIHelper.addTo(panel, clMinutes, x++, y++, 1, 1, 0, 0, 17, 0, unitInsets, 0, 0);
        // The queue panel sits in column 0, spans all four columns and stretches horizontally, so
        // its titled border matches the grid width above.
        GUIHelper.addTo(panel, queuePanel, 0, y++, 4, 1, 0, 0, 17, GridBagConstraints.HORIZONTAL, noInsets, 0, 0);

        return panel;
    }

    /*
     * Refresh the panel and redraw everything...
     */
    protected void refreshPanel(boolean alwaysUpdate) {
        // Every read below uses the first host's value, keyed as host name, a dot and the property
        // name. That value stands for all hosts only when isPropertySame returns true for the
        // property.
        String hostName = HPD.getFirstHostName();
        String propPrefix = hostName + ".";

        // The media mount controls are shown only when getHostType returns 1. Their visibility
        // then gates the read below, the write in updateChangedProperties and all three reset
        // methods, so this check has to come first.
        if (HPD.getHostType() == 1) {
            ansEnforceMediaMountTimeoutAfter.setVisible(true);
            clEnforceMediaMountTimeoutAfter.setVisible(true);
            clMinutes.setVisible(true);
        } else {
            ansEnforceMediaMountTimeoutAfter.setVisible(false);
            clEnforceMediaMountTimeoutAfter.setVisible(false);
            clMinutes.setVisible(false);
        }
        // First we populate the client connect timeout
        if (alwaysUpdate || lastFocus == ansClientConnectTimeout) {
            try {
                if (HPD.isPropertySame("CLIENT_CONNECT_TIMEOUT")) {
                    ansClientConnectTimeout.setAllowBlank(false);
                    String value = HPD.getProperty(propPrefix + "CLIENT_CONNECT_TIMEOUT");
                    // A null or non-numeric value makes Integer.parseInt throw
                    // NumberFormatException. The catch below then shows 300 instead.
                    ansClientConnectTimeout.setCurrentValue(Integer.parseInt(value));
                } else {
                    ansClientConnectTimeout.setAllowBlank(true);
                    ansClientConnectTimeout.setBlank();
                }
            } catch (NumberFormatException nfe) {
                // This will blow out if the value is non
                // numeric, we will set this to 5 minutes...
                ansClientConnectTimeout.setCurrentValue(300);
            }
        }

        // Everything else is done in a similar fashion...
        // Client read...
        if (alwaysUpdate || lastFocus == ansClientReadTimeout) {
            try {
                if (HPD.isPropertySame("CLIENT_READ_TIMEOUT")) {
                    ansClientReadTimeout.setAllowBlank(false);
                    String value = HPD.getProperty(propPrefix + "CLIENT_READ_TIMEOUT");
                    ansClientReadTimeout.setCurrentValue(Integer.parseInt(value));
                } else {
                    ansClientReadTimeout.setAllowBlank(true);
                    ansClientReadTimeout.setBlank();
                }
            } catch (NumberFormatException nfe) {
                // This will blow out if the value is non
                // numeric, we will set this to 5 minutes...
                ansClientReadTimeout.setCurrentValue(300);
            }
        }

        // Backup Start Notify timeout....
        if (alwaysUpdate || lastFocus == ansBackupStartNotifyTimeout) {
            try {
                if (HPD.isPropertySame("BPSTART_TIMEOUT")) {
                    ansBackupStartNotifyTimeout.setAllowBlank(false);
                    String value = HPD.getProperty(propPrefix + "BPSTART_TIMEOUT");
                    ansBackupStartNotifyTimeout.setCurrentValue(Integer.parseInt(value));
                } else {
                    ansBackupStartNotifyTimeout.setAllowBlank(true);
                    ansBackupStartNotifyTimeout.setBlank();
                }
            } catch (NumberFormatException nfe) {
                // This uses the same 300 fallback as the client connect and read timeouts.
                ansBackupStartNotifyTimeout.setCurrentValue(300);
            }
        }
        // Backup End Notify timeout....
        if (alwaysUpdate || lastFocus == ansBackupEndNotifyTimeout) {
            try {
                if (HPD.isPropertySame("BPEND_TIMEOUT")) {
                    ansBackupEndNotifyTimeout.setAllowBlank(false);
                    String value = HPD.getProperty(propPrefix + "BPEND_TIMEOUT");
                    ansBackupEndNotifyTimeout.setCurrentValue(Integer.parseInt(value));
                } else {
                    ansBackupEndNotifyTimeout.setAllowBlank(true);
                    ansBackupEndNotifyTimeout.setBlank();
                }
            } catch (NumberFormatException nfe) {
                ansBackupEndNotifyTimeout.setCurrentValue(300);
            }
        }


        // List files timeout...
        if (alwaysUpdate || lastFocus == ansFileBrowseTimeout) {
            try {
                if (HPD.isPropertySame("LIST_FILES_TIMEOUT")) {
                    ansFileBrowseTimeout.setAllowBlank(false);
                    String value = HPD.getProperty(propPrefix + "LIST_FILES_TIMEOUT");
                    // A stored -1 shows with the none label once stateChanged runs, which the end
                    // of this method triggers on a full refresh.
                    ansFileBrowseTimeout.setCurrentValue(Integer.parseInt(value));
                } else {
                    ansFileBrowseTimeout.setAllowBlank(true);
                    ansFileBrowseTimeout.setBlank();
                }
            } catch (NumberFormatException nfe) {
                // This will blow out if the value is non
                // numeric, we will set this to -1 (none)...
                ansFileBrowseTimeout.setCurrentValue(-1);
            }
        }

        // Media server connect ...
        if (alwaysUpdate || lastFocus == ansMediaServerConnectTimeout) {
            try {
                if (HPD.isPropertySame("SLAVE_CONNECT_TIMEOUT")) {
                    ansMediaServerConnectTimeout.setAllowBlank(false);
                    String value = HPD.getProperty(propPrefix + "SLAVE_CONNECT_TIMEOUT");
                    ansMediaServerConnectTimeout.setCurrentValue(Integer.parseInt(value));
                } else {
                    ansMediaServerConnectTimeout.setAllowBlank(true);
                    ansMediaServerConnectTimeout.setBlank();
                }
            } catch (NumberFormatException nfe) {
                // This will blow out if the value is non
                // numeric, we will set this to 30 seconds
                ansMediaServerConnectTimeout.setCurrentValue(30);
            }
        }

        // Enforce media mount timeout...
        if (ansEnforceMediaMountTimeoutAfter.isVisible() &&
                (alwaysUpdate || lastFocus == ansEnforceMediaMountTimeoutAfter)) {
            // This whole block is skipped while the row is hidden, so a hidden spinner keeps
            // whatever value it last held.
            try {
                if (HPD.isPropertySame("CLI_GA_MEDIA_MNT_TIMEOUT")) {
                    ansEnforceMediaMountTimeoutAfter.setAllowBlank(false);
                    String value = HPD.getProperty(propPrefix + "CLI_GA_MEDIA_MNT_TIMEOUT");
                    // The property is stored in seconds but shown in minutes, using integer
                    // division. 1800 shows as 30. 90 shows as 1, which updateChangedProperties
                    // would write back as 60.
                    ansEnforceMediaMountTimeoutAfter.setCurrentValue(Integer.parseInt(value) / 60);
                } else {
                    ansEnforceMediaMountTimeoutAfter.setAllowBlank(true);
                    ansEnforceMediaMountTimeoutAfter.setBlank();
                }
            } catch (NumberFormatException nfe) {
                // This will blow out if the value is non
                // numeric, we will set this to 5 minutes...
                ansEnforceMediaMountTimeoutAfter.setCurrentValue(5);
            }
        }

        // BPTM Query timeout
        if (alwaysUpdate || lastFocus == ansBPTMQueryTimeout) {
            try {
                if (HPD.isPropertySame("BPTM_QUERY_TIMEOUT")) {
                    ansBPTMQueryTimeout.setAllowBlank(false);
                    String value = HPD.getProperty(propPrefix + "BPTM_QUERY_TIMEOUT");
                    ansBPTMQueryTimeout.setCurrentValue(Integer.parseInt(value));
                } else {
                    ansBPTMQueryTimeout.setAllowBlank(true);
                    ansBPTMQueryTimeout.setBlank();
                }
            } catch (NumberFormatException nfe) {
                // 480 == default
                ansBPTMQueryTimeout.setCurrentValue(480);
            }
        }

        // Timeout in queue
        if (alwaysUpdate || lastFocus == ansTimeoutInQueue) {
            // On bad input this falls back to 10 * 60 * 60 = 36000 seconds, well above the 60 and
            // 99999 used when the spinner was created.
            try {
                if (HPD.isPropertySame("TIMEOUT_IN_QUEUE")) {
                    ansTimeoutInQueue.setAllowBlank(false);
                    String value = HPD.getProperty(propPrefix + "TIMEOUT_IN_QUEUE");
                    ansTimeoutInQueue.setCurrentValue(Integer.parseInt(value));
                } else {
                    ansTimeoutInQueue.setAllowBlank(true);
                    ansTimeoutInQueue.setBlank();
                }
            } catch (NumberFormatException nfe) {
                // This will blow out if the value is non
                // numeric...
                ansTimeoutInQueue.setCurrentValue(10 * 60 * 60);
            }
        }

        // Wait in queue
        if (alwaysUpdate || lastFocus == tcbWaitInQueue) {
            // Check boxes use state 1 when hosts disagree. When hosts agree, tri-state behaviour
            // is turned off and the box is checked only for an exact, case-sensitive YES, so any
            // other text shows unchecked. Nothing is parsed here, so no NumberFormatException
            // handling is needed.
            if (HPD.isPropertySame("WAIT_IN_QUEUE")) {
                tcbWaitInQueue.setTriStateBehavior(false);
                tcbWaitInQueue.setSelected((HPD.getProperty(propPrefix + "WAIT_IN_QUEUE")).equals("YES"));
            } else {
                tcbWaitInQueue.setTriStateBehavior(true);
                tcbWaitInQueue.setState(1);
            }
        }

        // Queue on Error
        if (alwaysUpdate || lastFocus == tcbQueueOnError) {
            // The rules are the same as for WAIT_IN_QUEUE: state 1 when hosts differ, otherwise
            // checked only for YES.
            if (HPD.isPropertySame("QUEUE_ON_ERROR")) {
                tcbQueueOnError.setTriStateBehavior(false);
                tcbQueueOnError.setSelected((HPD.getProperty(propPrefix + "QUEUE_ON_ERROR")).equals("YES"));
            } else {
                tcbQueueOnError.setTriStateBehavior(true);
                tcbQueueOnError.setState(1);
            }
        }
        // For easy update of the file browse timeout spinner
        if (alwaysUpdate)
            stateChanged(new ChangeEvent(ansFileBrowseTimeout));
    }


    /*
     * Shows "none" as the unit of the file browse timeout when it is -1.
     */
    public void stateChanged(ChangeEvent ce) {
        // The source is cast to a spinner. Within this class only ansFileBrowseTimeout is
        // registered as a source, and refreshPanel passes that same spinner.
        AutoNumberSpinner ansChanged = (AutoNumberSpinner) ce.getSource();
        int toChange = ansChanged.getCurrentValue();
        // A blank spinner, meaning the hosts disagree, leaves the unit label unchanged. Any
        // non-blank value other than -1 restores the seconds label.
        if (ansChanged == ansFileBrowseTimeout && !ansChanged.isBlank()) {
            if (toChange == -1)
                clSeconds4.setText(LB_None);
            else
                clSeconds4.setText(LB_sec);
        }
    }

    /*
     * Writes the non-blank values to all hosts.
     */
    String updateChangedProperties() {
        // Every non-blank spinner is written to all hosts; the media mount spinner is written only
        // while its row is visible. Every check box not in state 1 is written too. Controls that
        // refreshPanel left blank or mixed therefore keep each host's own value. The method always
        // returns null.
        int toSet;
        String value = null;

        if (!ansClientConnectTimeout.isBlank()) {
            toSet = ansClientConnectTimeout.getCurrentValue();
            HPD.setPropertyForAllHosts("CLIENT_CONNECT_TIMEOUT", toSet + "");
        }
        if (!ansClientReadTimeout.isBlank()) {
            toSet = ansClientReadTimeout.getCurrentValue();
            HPD.setPropertyForAllHosts("CLIENT_READ_TIMEOUT", toSet + "");
        }
        if (!ansBackupStartNotifyTimeout.isBlank()) {
            toSet = ansBackupStartNotifyTimeout.getCurrentValue();
            HPD.setPropertyForAllHosts("BPSTART_TIMEOUT", toSet + "");
        }
        if (!ansBackupEndNotifyTimeout.isBlank()) {
            toSet = ansBackupEndNotifyTimeout.getCurrentValue();
            HPD.setPropertyForAllHosts("BPEND_TIMEOUT", toSet + "");
        }

        if (!ansFileBrowseTimeout.isBlank()) {
            toSet = ansFileBrowseTimeout.getCurrentValue();
            HPD.setPropertyForAllHosts("LIST_FILES_TIMEOUT", toSet + "");
        }
        if (!ansMediaServerConnectTimeout.isBlank()) {
            toSet = ansMediaServerConnectTimeout.getCurrentValue();
            HPD.setPropertyForAllHosts("SLAVE_CONNECT_TIMEOUT", toSet + "");
        }
        // Minutes from the spinner are multiplied by 60 so the property stays in seconds. For
        // example, 30 is written as 1800.
        if (ansEnforceMediaMountTimeoutAfter.isVisible() && !ansEnforceMediaMountTimeoutAfter.isBlank()) {
            toSet = ansEnforceMediaMountTimeoutAfter.getCurrentValue();
            HPD.setPropertyForAllHosts("CLI_GA_MEDIA_MNT_TIMEOUT", toSet * 60 + "");
        }
        if (!ansBPTMQueryTimeout.isBlank()) {
            toSet = ansBPTMQueryTimeout.getCurrentValue();
            HPD.setPropertyForAllHosts("BPTM_QUERY_TIMEOUT", toSet + "");
        }
        if (!ansTimeoutInQueue.isBlank()) {
            toSet = ansTimeoutInQueue.getCurrentValue();
            HPD.setPropertyForAllHosts("TIMEOUT_IN_QUEUE", toSet + "");
        }
        // State 1 is the mixed state set by refreshPanel. Any other state writes the checked flag
        // as a yes or no string through the inherited getYesNo, matching the YES comparison in
        // refreshPanel.
        if (tcbWaitInQueue.getState() != 1)
            HPD.setPropertyForAllHosts("WAIT_IN_QUEUE", getYesNo(tcbWaitInQueue.isSelected()));
        if (tcbQueueOnError.getState() != 1)
            HPD.setPropertyForAllHosts("QUEUE_ON_ERROR", getYesNo(tcbQueueOnError.isSelected()));
        return null;
    }

    /*
     * Reset to the last save settings. Or the original settings
     * if the saved settings were unavailable...
     */
    protected void resetToSaved() {
        // Only the property behind the last focused control is reset. If lastFocus matches none of
        // these controls, nothing is reset. The media mount property is reset only while its row
        // is visible, matching refreshPanel.
        if (lastFocus == ansClientConnectTimeout)
            HPD.resetPropertyForAllHosts("CLIENT_CONNECT_TIMEOUT");

        else if (lastFocus == ansClientReadTimeout)
            HPD.resetPropertyForAllHosts("CLIENT_READ_TIMEOUT");

        else if (lastFocus == ansBackupStartNotifyTimeout)
            HPD.resetPropertyForAllHosts("BPSTART_TIMEOUT");

        else if (lastFocus == ansBackupEndNotifyTimeout)
            HPD.resetPropertyForAllHosts("BPEND_TIMEOUT");

        else if (lastFocus == ansFileBrowseTimeout)
            HPD.resetPropertyForAllHosts("LIST_FILES_TIMEOUT");

        else if (lastFocus == ansMediaServerConnectTimeout)
            HPD.resetPropertyForAllHosts("SLAVE_CONNECT_TIMEOUT");

        else if (ansEnforceMediaMountTimeoutAfter.isVisible() &&
                lastFocus == ansEnforceMediaMountTimeoutAfter)
            HPD.resetPropertyForAllHosts("CLI_GA_MEDIA_MNT_TIMEOUT");

        else if (lastFocus == ansBPTMQueryTimeout)
            HPD.resetPropertyForAllHosts("BPTM_QUERY_TIMEOUT");

        else if (lastFocus == ansTimeoutInQueue)
            HPD.resetPropertyForAllHosts("TIMEOUT_IN_QUEUE");

        else if (lastFocus == tcbWaitInQueue)
            HPD.resetPropertyForAllHosts("WAIT_IN_QUEUE");

        else if (lastFocus == tcbQueueOnError)
            HPD.resetPropertyForAllHosts("QUEUE_ON_ERROR");

    }

    /*
     * Reset ALL to the last save settings. Or the original settings
     * if the saved settings were unavailable...
     */
    protected void resetAllToSaved() {
        // Unlike resetToSaved, this ignores focus and resets all eleven properties, except the
        // media mount one while its row is hidden.
        HPD.resetPropertyForAllHosts("CLIENT_CONNECT_TIMEOUT");
        HPD.resetPropertyForAllHosts("CLIENT_READ_TIMEOUT");
        HPD.resetPropertyForAllHosts("BPSTART_TIMEOUT");
        HPD.resetPropertyForAllHosts("BPEND_TIMEOUT");
        HPD.resetPropertyForAllHosts("LIST_FILES_TIMEOUT");
        HPD.resetPropertyForAllHosts("SLAVE_CONNECT_TIMEOUT");
        if (ansEnforceMediaMountTimeoutAfter.isVisible())
            HPD.resetPropertyForAllHosts("CLI_GA_MEDIA_MNT_TIMEOUT");
        HPD.resetPropertyForAllHosts("BPTM_QUERY_TIMEOUT");
        HPD.resetPropertyForAllHosts("TIMEOUT_IN_QUEUE");
        HPD.resetPropertyForAllHosts("WAIT_IN_QUEUE");
        HPD.resetPropertyForAllHosts("QUEUE_ON_ERROR");

    }

    /*
     * Reset All to defaults.
     */
    protected void resetToDefaults() {
        // This calls resetToDefaultForAllHosts instead of resetPropertyForAllHosts, over the same
        // eleven property names as resetAllToSaved and with the same visibility condition on the
        // media mount property.
        HPD.resetToDefaultForAllHosts("CLIENT_CONNECT_TIMEOUT");
        HPD.resetToDefaultForAllHosts("CLIENT_READ_TIMEOUT");
        HPD.resetToDefaultForAllHosts("BPSTART_TIMEOUT");
        HPD.resetToDefaultForAllHosts("BPEND_TIMEOUT");
        HPD.resetToDefaultForAllHosts("LIST_FILES_TIMEOUT");
        HPD.resetToDefaultForAllHosts("SLAVE_CONNECT_TIMEOUT");
        if (ansEnforceMediaMountTimeoutAfter.isVisible())
            HPD.resetToDefaultForAllHosts("CLI_GA_MEDIA_MNT_TIMEOUT");
        HPD.resetToDefaultForAllHosts("BPTM_QUERY_TIMEOUT");
        HPD.resetToDefaultForAllHosts("TIMEOUT_IN_QUEUE");
        HPD.resetToDefaultForAllHosts("WAIT_IN_QUEUE");
        HPD.resetToDefaultForAllHosts("QUEUE_ON_ERROR");
    }

}
