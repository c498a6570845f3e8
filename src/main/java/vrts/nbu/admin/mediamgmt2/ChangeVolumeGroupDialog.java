/*
 * Lets the user move a set of volumes to another volume group on one media manager host. The
 * constructor builds the layout, which creates the volume list and the editable group combo box,
 * so initialize can only run after construction. initialize fills the list with media IDs and
 * offers only the groups that fit the first non-null volume. On OK the chosen or typed name is
 * validated before listeners are notified, and getChangeVolumeGroupInfo pairs the stored volume
 * array with that name.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.VolumeGroupNameValidator;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.VolumeAgentInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumeInfo;

final class ChangeVolumeGroupDialog extends CommonBaseDialog implements LocalizedConstants, VMConstants {

    private MediaManagerPanel mediaManagerPanel_ = null;
    private JList volumeList_;
    private JScrollPane volumeListScroolPane_;
    private VolumeInfo[] volumes_ = null;
    private LightComboBox volumeGroupChoice_;
    private VolumeGroupNameValidator volumeGroupNameValidator_ = new VolumeGroupNameValidator();
    /**
     * Number of rows the volume list shows before its scroll pane starts scrolling.
     */
    private static int NROWS = 6;

    public ChangeVolumeGroupDialog(Frame frame, ActionListener actionListener) {
        super(frame, actionListener);
        
        // Must exist before createMainPanel runs, because that method places this panel at the top
        // of the layout.
        mediaManagerPanel_ = new MediaManagerPanel();
        
        JPanel ivjFramePane = new JPanel(new BorderLayout(0, 8));
        ivjFramePane.setBorder(new EmptyBorder(0,0,8,0));
        ivjFramePane.add(createMainPanel(), BorderLayout.CENTER);
        ivjFramePane.add(createButtonPanel(true, false), BorderLayout.SOUTH);
        setContentPane(ivjFramePane);
        setHelpTopicInfo("MMVolGroupChangeHelp");
        pack();
    }

    /**
     * Both widgets are cleared on every call, so nothing from an earlier host or selection is left
     * behind. When mediaManagerInfo is null only that reset happens and the title is left
     * unchanged. When no volume is non-null or the host reports no groups, the combo box stays
     * empty.
     */
    public void initialize(MediaManagerInfo mediaManagerInfo, VolumeInfo[] volumes) {
        
        mediaManagerPanel_.initialize(mediaManagerInfo);
        
        volumes_ = volumes;
        volumeList_.setListData(new Vector());
        
        volumeGroupChoice_.removeAllItems();
        
        VolumeInfo  volumeInfo          = null;
        String      basicMediaType      = null;
        
        // fill in the list of volumes
        if (mediaManagerInfo != null) {
            setTitle(Util.format(FMT_Media_Manager_arg, mediaManagerInfo.getHostname()));
        
            if (volumes != null) {
                Vector newVector = new Vector(volumes.length);
                for (int i=0; i<volumes.length; i++) {
                    if (volumes[i] != null) {
                        
                        newVector.add(volumes[i].getMediaID());
                        
                        // The first non-null volume becomes the reference: its base media type,
                        // robot number, robot type and robot host decide which groups are offered,
                        // and later volumes are not compared.
                        if (volumeInfo == null) {
                            volumeInfo = volumes[i];
                            basicMediaType = MediaType.getBaseIdentifier(volumes[i].getMediaTypeIdentifier());
                        }
                    }
                }
                volumeList_.setListData(newVector);
                
            }  // if !null volume
                
            VolumeGroupInfo [] volumeGroups = mediaManagerInfo.getVolumeGroups();
            if (volumeGroups == null || volumeInfo == null) {
                return;
            }
            
            String robotType = volumeInfo.getRobotType(); 
            for (int i=0; i<volumeGroups.length; i++) {
                if (volumeGroups[i] == null) {
                    continue;
                }
                // A group whose name is null or empty is never offered; nullToEmptyString lets the
                // length check run without a separate null test.
                String name = Util.nullToEmptyString(volumeGroups[i].getVolumeGroupName());
                if (name.length() > 0) {
                    // A group with no media type, or the group named "---", is offered whatever
                    // the robot or media type.
                    if (Util.isBlank(volumeGroups[i].getMediaType())) {
                        volumeGroupChoice_.addItem(name);
                    } else if (name.equals("---")) {
                        volumeGroupChoice_.addItem(name);
                    } else {
                        // Reduced with getBaseIdentifier so that it compares like for like with
                        // basicMediaType computed above.
                        String mediaType = MediaType.getBaseIdentifier(volumeGroups[i].getMediaType());
                        
                        // if no robot number, volumes must be standalone
                        if (Util.isBlank(volumeInfo.getRobotNumber())) {
                            // For a standalone volume, only groups that also have a blank robot
                            // number and the same base media type qualify.
                            if (mediaType.equals(basicMediaType) && Util.isBlank(volumeGroups[i].getRobotNumber())) {
                                volumeGroupChoice_.addItem(name);
                            }
                        } else if (mediaType.equals(basicMediaType) &&
                                volumeGroups[i].getRobotNumber().equals(volumeInfo.getRobotNumber()) && 
                                volumeGroups[i].getRobotType().equals(volumeInfo.getRobotType())) {
                            
                            // Reached only when base media type, robot number and robot type all
                            // match. For acs or tlm robots the robot host is not compared. For any
                            // other robot type, a group with the same number and type but a
                            // different robot host is left out.
                            if (robotType.equalsIgnoreCase("acs") || robotType.equalsIgnoreCase("tlm")) {
                                volumeGroupChoice_.addItem(name);                                
                            } else if (HostnameValidator.isSameHost(volumeGroups[i].getRobotHost(), volumeInfo.getRobotHost())) {
                                volumeGroupChoice_.addItem(name);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The combo box is editable, so the selection can be free text typed by the user. A name the
     * validator rejects shows an error, and the OK event is not fired.
     */
    public void okButton_clicked() {
        String name = (String) volumeGroupChoice_.getSelectedItem();

        if (volumeGroupNameValidator_.isValid(name)) {    
            fireOkButtonClicked();
        } else {
            displayErrorMessage(ERRORMSG_INVALID_VOLUME_GROUP);
        }
    }

    /**
     * Returns the array exactly as it was passed to initialize, null entries included, together
     * with the current combo selection.
     */
    public VolumeAgentInfo getChangeVolumeGroupInfo() {
        return new VolumeAgentInfo(volumes_, (String)volumeGroupChoice_.getSelectedItem());
    }

    private Component createMainPanel() {
        JPanel myPanel = new JPanel();
        myPanel.setBorder(new EmptyBorder(8,8,8,8));

        Component looksOkTextLabel = new MultilineLabel(LBc_Change_volume_group_for_the_following_volumes);
        looksOkTextLabel.setSize(350, 40);

        JPanel topTextPanel = new JPanel();
        topTextPanel.setLayout(new BorderLayout());

        topTextPanel.add(mediaManagerPanel_, BorderLayout.CENTER);
        topTextPanel.add(looksOkTextLabel, BorderLayout.SOUTH);

        volumeList_ = new JList();
        volumeList_.setVisibleRowCount(NROWS);
        volumeListScroolPane_ = new JScrollPane(volumeList_);

        volumeGroupChoice_ = new LightComboBox();
        // Editable so that a new group name can be typed, not only one of the offered groups.
        volumeGroupChoice_.setEditable(true);
        JLabel volumeGroupChoiceLabel = new JLabel(LBc_New_volume_group_name, JLabel.LEFT);

        myPanel.setLayout(new BorderLayout());
        myPanel.add(topTextPanel, BorderLayout.NORTH);
        myPanel.add(volumeListScroolPane_, BorderLayout.CENTER);
        myPanel.add(GUIHelper.createLabelWidgetPanel(volumeGroupChoiceLabel, volumeGroupChoice_), BorderLayout.SOUTH);

        return myPanel;
    }
}
