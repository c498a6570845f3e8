package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.icache.StorageUnitInfo;
import vrts.nbu.admin.icache.StorageUnitType;
import vrts.nbu.admin.icache.StorageUnitTypeAgent;

/**
 * Disk storage unit page of the device configuration wizard.
 * <P>
 * If the checkbox is selected, a disk storage unit named after the
 * device host (domain stripped) is created with the entered path when
 * "Next" is clicked.  An already existing storage unit of that name is
 * accepted; any other failure is reported and the wizard stays on this page.
 */
public class DiskStunitPage 
    extends DeviceWizardPanel implements ExecuteWizardPanel, TextListener, ActionListener {

    // use fake runs to turn 'screen buttons' on/off with some indication
    private static boolean testingOnly_ = false;

    /** visual elem: checkbox asks if we should make a disk stunit for user */
    private JCheckBox checkbox_;

    /** visual elem: label explaining that panel has task of making a stunit */
    private MultilineLabel label1_;

    /** visual elem: gray area: label explaining what a disk storage unit is */
    private MultilineLabel label2_;

    /** visual elem: label shown above the path text field */
    private MultilineLabel label3_;

    /** visual elem: text field for the disk path of the storage unit */
    private CommonTextField textField_;

    /** the agent which handles the actual add of storage units */
    private StorageUnitAgent suAgent_ = null;

    private StorageUnitTypeAgent suTypeAgent_ = null;

    /** framework arguments supplied by declaring window (not 'this' panel) */
    private UIArgumentSupplier frameworkArgSupplier_;

    /** bring up the storage unit context help */
    private HelpTopicInfo helpTopicInfo_ = null;

    /** this is the SU type struct for a disk Storage Unit */
    private StorageUnitType diskSUType_;


    public DiskStunitPage(DefaultWizardPanelArgSupplier argSupplier,
        UIArgumentSupplier frameworkArgSupplier_) {

        super(DEV_WIZARD_PANEL_DISKSTUNIT, argSupplier, LocalizedConstants.LB_PanelD8_0, LocalizedConstants.LB_PanelD8_0b, true);
        debugHeader_ = "DEVWIZ.DiskStunitPage";
        this.frameworkArgSupplier_ = frameworkArgSupplier_;
    } // ctor

    protected Component createMainPanel() {
        Container panelHolder = new JPanel();
        checkbox_ = new JCheckBox(LocalizedConstants.LB_PanelD8_Checkbox);
        checkbox_.addActionListener(this);
        textField_ = new CommonTextField(30);
        LightImageCanvas image = new LightImageCanvas(
                DeviceWizardPanel.getWarningImage(),
                this);
        label1_ = new MultilineLabel(LocalizedConstants.FMT_PanelD8_1_BS);
        label2_ = new MultilineLabel(LocalizedConstants.LB_PanelD8_2);
        label3_ = new MultilineLabel(LocalizedConstants.LB_PanelD8_3);
        // label2_ shares the gray panel with the warning image, so its width is the preferred
        // width minus the image width and another 60.
        label2_.setSize(getPreferredWidth()-
                image.getSize().width-60, 1);
        label1_.setSize(getPreferredWidth(), 1);
        label3_.setSize(getPreferredWidth(), 1);
        JPanel grayPanel = new JPanel();
        grayPanel.setBorder(new CompoundBorder(
            new EmptyBorder(2, 2, 2, 2),
            new BevelBorder(BevelBorder.LOWERED)));
        grayPanel.setLayout(new GridBagLayout());
        constrain(image, grayPanel, GridBagConstraints.NORTHWEST, 0,
            new Insets(8, 8, 8, 8), 0.0, 0.0, 1, 1);
        constrain(label2_, grayPanel, GridBagConstraints.NORTHWEST, 2,
            new Insets(8, 0, 8, 8), 1.0, 0.0, 0, 1);

        panelHolder.setLayout(new GridBagLayout());
        constrain(label1_, panelHolder, GridBagConstraints.NORTHWEST, 2,
        new Insets(0, 0, 0, 20), 1.0, 0.0, 0, 
        1);
        constrain(grayPanel, panelHolder, GridBagConstraints.NORTHWEST, 2,
            new Insets(8, 0, 12, 0), 1.0, 0.0, 0, 
            1);
        constrain(checkbox_, panelHolder, GridBagConstraints.NORTHWEST, 0,
        new Insets(0, 0, 0, 0), 1.0, 0.0, 0, 
        1);
        constrain(label3_, panelHolder, GridBagConstraints.NORTHWEST, 2,
            new Insets(0, 22, 0, 0), 1.0, 0.0,
            0, 1);
            constrain(textField_, panelHolder, GridBagConstraints.NORTHWEST, 0,
            new Insets(0, 22, 0, 0), 1.0, 1.0,
            0, 1);
        return panelHolder;
    } // createMainPanel

    /**
     * This page wont be as useful without knowing hostname.  Use the device
     * configuration wizard's static storage of the hostname.
     * <p>
     * @param argumentObject not used
     */
    public void initialize(Object argumentObject) {
        // static method call below from parent class
        String[] values = { getHostname() };
        // When isBusinesServer() is true, the label names the host and the checkbox starts
        // selected. Otherwise the checkbox starts cleared.
        if(DeviceWizardPanel.isBusinesServer()) {
            label1_.setText(format(LocalizedConstants.FMT_PanelD8_1_BS, values));
        } else {
            label1_.setText(LocalizedConstants.LB_PanelD8_1_DC);
        }
        checkbox_.setSelected(DeviceWizardPanel.isBusinesServer());
        updateEnabledStates();
        // The listener is detached while the field is cleared, so the reset does not run
        // textValueChanged and change the Next state.
        textField_.removeTextListener(this);
        textField_.setText("");
        textField_.addTextListener(this);
        // the next button (8102) needs to do its job only if the text is there
        setEnabled(8102, (!checkbox_.isSelected()));
    } // initialize

    /**
     * Enables or disables a wizard button.  In testing mode the request
     * is only logged.
     * <p>
     * Button ids: 8100 help, 8101 cancel, 8102 next, 8103 back, 8104 finish.
     */
    public void setEnabled(int whichButton, boolean turnOn) {
        // In testing mode the wizard buttons are never touched; the request is only logged. An
        // unknown id is logged and then ignored.
        if(testingOnly_) {
            String taskState = (turnOn)? "enabling" : "disabling";
            String which = null;
            switch(whichButton) {
            case 8102:
                which = "NEXT";
                break;
            case 8103:
                which = "BACK";
                break;
            case 8100:
                which = "HELP";
                break;
            case 8101:
                which = "CANCEL";
                break;
            case 8104:
                which = "FINISH";
                break;
            default:
                String msg = "setEnabled(button=" + whichButton + "," + turnOn +
                    "): ERROR - unknown button.";
                errorPrint(msg);
                return;
            } // switch
            // fake things to see the proposed 'enabled' code for testing
            errorPrint("setEnabled(): " + taskState + " the " + which + 
                " button");
        } else {
            super.setEnabled(whichButton, turnOn);
        }
    } // setEnabled


    /**
     * text listener.
     */
    public void textValueChanged(TextEvent e) {
        // Text changes are ignored while the field is hidden.
        if(!textField_.isVisible()) {
            return;
        }
        {
            String str = textField_.getText();
            boolean labelIsMissing = Util.isBlank(str);
            // Next follows only whether the path is blank. A path of blanks alone counts as
            // missing.
            setEnabled(8102, !labelIsMissing);
            if(!labelIsMissing) {
                textField_.requestFocus();
            }
        }
    }

    /**
     * @return true if this user is supposed to move to the next page.
     */
    public boolean nextClicked() {
        // With the checkbox cleared, nothing is created and the wizard moves on.
        if(!checkbox_.isSelected()) {
            return true;
        }
        String disk_path = textField_.getText();

        String hostname = getHostname();
        String master_hostname = getHostname();
        // The name is built before the blank-host check below, so getDefaultStunitName can see a
        // blank host. In that case it returns ST_disk alone.
        String stunitName = getDefaultStunitName(hostname);
        boolean enableDebug = Debug.doDebug(4);
        // Each blank check below lets the wizard move on without creating a storage unit.
        if(Util.isBlank(hostname)) {
            // such a condition is ridiculously unlikely, so simply leave
            errorPrint("nextClicked(): ERROR - " + LocalizedConstants.ERRORMSG_BLANK_HOSTNAME);
            return true;
        }
        if(Util.isBlank(disk_path)) {
            // such a condition is ridiculously unlikely, so simply leave
            errorPrint("nextClicked(): ERROR - " + LocalizedConstants.ERRORMSG_INVALID_PATH);
            return true;
        }

        if(Util.isBlank(stunitName)) {
            // such a condition is ridiculously unlikely, so simply leave
            // (this is basically an error anyway)
            errorPrint("nextClicked(): ERROR - null/blank stunit_name arg.");
            return true;
        }

        // The agents are built once, on the first real add, and reused on later clicks. In
        // complete simulation they are never built.
        if(suAgent_ == null && !completeSimulation_) {
            suAgent_ = new StorageUnitAgent(frameworkArgSupplier_);
            // note: NOT a completely idle construction for the type agent.
            suTypeAgent_ = new StorageUnitTypeAgent(frameworkArgSupplier_);
            StorageUnitType[] sts = 
                suTypeAgent_.getValidSUTypeData(false);
            // The first entry of the valid type data is taken as the disk storage unit type.
            diskSUType_ = sts[0];
        }

        StorageUnitInfo suinfo = new StorageUnitInfo(hostname);
        suinfo.setSUType(diskSUType_);
        suinfo.setMediaServerName(master_hostname);
        suinfo.setLabel(stunitName);
        suinfo.setPathName(disk_path);
        if(enableDebug) {
            debugPrint("nextClicked(): adding storage unit: " + suinfo);
        }
        ServerPacket packet = null;
        // Simulation fakes status 0 with no exception, so the success path is taken.
        if(completeSimulation_) {
            errorPrint("nextClicked(): SIMULATION DOES NOT YET COVER STORAGE " +
                    "UNIT CREATION");
            packet = new ServerPacket(0, null, null, null);
        } else {
            packet = suAgent_.addStorageUnit(suinfo);
        }
        if(enableDebug) {
            debugPrint("nextClicked(): SU add, packet: " + packet);
        }
        int errorCode = packet.getStatusCode();
        // Status 242 means a storage unit with this name already exists. It is accepted, so
        // running the wizard again on the same host is not blocked.
        if(errorCode == 242) {
            if(enableDebug) {
                debugPrint("nextClicked(): storage unit with the name " +
                    suinfo.getLabel() + " already exists; not a problem");
            } // storage unit with this name exists
            return true;
        } else if(errorCode == 0 && packet.getException() == null) {        
            // storage unit created
        } else {
            // Both messages get the unit name and the formatted server error as arguments.
            String fmt = LocalizedConstants.FMT_Unable_to_create_stunit_nameArg;
            String msg = null;
            Object[] args = {
                stunitName,
				DeviceWizardPanel.getFormattedNBUErrMsg(packet)
            };
            // 226: the path is already used by another storage unit
            if(errorCode == 226) {
                msg = Util.format(LocalizedConstants.ERRORMSG_DUPLICATE_SU_PATH, args);
            } else {
                msg = Util.format(fmt, args);
            }
            displayErrorMessage(msg);
            // Returning false keeps the wizard on this page after the error is shown.
            return false;
        } // STU creation failed...
        return true;
    } // nextClicked

    /**
     * By default, do nothing
     */
    public void startExecution() {
    };

    /**
     * @return Id of the next panel
     */
    public int getNextPanel() {
        return DEV_WIZARD_PANEL_END;
    } // getNextPanel


    /**
     * @return Object to be used as the next argument
     */
    public Object getNextArgument() {
        return null;
    } // getNextArgument

    /**
     * Required by superclass:  have help page
     */
    public boolean helpPageAvailableHere() {
        return true;
    } // helpPageAvailableHere

    /**
     * Specific help information for the wizard's Disk Storage Unit
     * page
     */
    public HelpTopicInfo getHelpTopicInfo() {
        // Topic 3 is used by default and topic 1 when MOM.isBS().
        int topic = 3;
        if(MOM.isBS()) {
            topic = 1;
        } 
        // The help info is built on the first call and cached, so the topic chosen then stays
        // fixed.
        if(helpTopicInfo_ == null) {
            helpTopicInfo_ = new HelpTopicInfo(topic, "MMDevWizDiskStunit", true);
        }
        return helpTopicInfo_;
    }

    /**
     * @return the default disk storage unit name for the given host
     */
    static private String getDefaultStunitName(String hostname) {
        if(Util.isBlank(hostname)) {
            return LocalizedConstants.ST_disk;
        }
        // Example: "srv1.corp.example" gives "srv1-" followed by ST_disk.
        return truncateDomainName(hostname) + "-" + LocalizedConstants.ST_disk;
    } // getDefaultStunitName


    /**
     * Simplify the name of the hostname so it looks better for stunits
     * which will default to it. For further details see  {@link #getDefaultStunitName}.
     * @param hostname a possibly fully qualified host name
     * @return substring(0, first index of '.')
     */
    static private String truncateDomainName(String hostname) {
        // Only the first dot counts. "a.b.c" gives "a", and ".abc" gives "". A name with no dot is
        // returned unchanged. The blank check in getDefaultStunitName keeps null out of here.
        int index = hostname.indexOf('.');
        String truncated = hostname;
        if (index == -1) {
        } else {
            try {
                truncated = hostname.substring(0, index);
            } catch(StringIndexOutOfBoundsException ex) {
                String msg = "MM.devices.DiskStunitPage-> " + 
                    "truncateDomainName(" + hostname + "): ERROR - " + 
                    "unexpected error while stripping domain name.";
                Debug.println(-1, msg);
            }
        } 
        return truncated;
    } // truncateDomainName

    /**
     * Track checkbox events so they effect the other pieces of the panel.
     */
    public void actionPerformed(ActionEvent e) {
        updateEnabledStates();
    }

    private void updateEnabledStates() {
        // The path is editable only while the checkbox is selected. Next is enabled when the
        // checkbox is cleared or the path is not blank.
        textField_.setEnabled(checkbox_.isSelected());
        setEnabled(8102, 
            !checkbox_.isSelected() ||
            !Util.isBlank(textField_.getText()));
    }
} // DiskStunitPage
