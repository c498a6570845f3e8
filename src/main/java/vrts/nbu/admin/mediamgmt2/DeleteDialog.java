/*
 * Confirmation dialog for deleting either volume groups or volume pools on one media manager host.
 * The same window serves both, and the initialize overload that is called sets its title and
 * prompt label. Each initialize copies the non-null entries into a vector and lists their names in
 * a read-only text area. The getters hand those entries back as arrays. A window listener moves
 * focus to the OK button whenever the dialog is activated.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.GUIHelper;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.VolumeGroupInfo;
import vrts.nbu.admin.icache.VolumePoolInfo;

final class DeleteDialog extends CommonBaseDialog
    implements LocalizedConstants {

    private JTextArea namesTextArea_      = null;
    private JScrollPane namesScrollPane_  = null;
    private JPanel namesPanel_            = null;
    private JPanel buttonPanel_           = null;  
    private vrts.nbu.admin.common.MediaManagerPanel mediaManagerPanel_ = null;
    private Vector volumeGroupList_       = null;
    private Vector volumePoolList_        = null;
    /**
     * Shared prompt label whose text each initialize overload rewrites, so one dialog can be
     * reused for groups and pools.
     */
    private JLabel label = new JLabel(STq_Delete_the_following_volume_groups);

    public DeleteDialog(Frame frame, ActionListener actionListener) {
        super(frame, actionListener);

        mediaManagerPanel_ = new vrts.nbu.admin.common.MediaManagerPanel();
        
        // set up the scroll pane + text area
        namesTextArea_  = new JTextArea("", 5, 30) {
            // These overrides keep the read-only text area out of focus traversal, so keyboard
            // focus lands on the buttons instead.
            public boolean isManagingFocus() {
                return false;
            }
            public boolean isFocusCycleRoot() {
                return false;
            }
            public boolean isFocusTraversable() {
                return false;
            }
        };
        namesTextArea_.setEditable(false);
        namesScrollPane_ = new JScrollPane(namesTextArea_);
        namesScrollPane_.setMinimumSize(new Dimension(200, 100));
        namesScrollPane_.setRequestFocusEnabled(false);

        namesPanel_ = GUIHelper.createLabelWidgetPanel(label, namesScrollPane_, true);
        namesPanel_.setRequestFocusEnabled(false);

        buttonPanel_ = createButtonPanel(false, false);
        // Borrows the names panel's border so both panels share the same margins.
        buttonPanel_.setBorder(namesPanel_.getBorder());

        setDefaultButton(getButton("OK"));

        // arrange the child components in this dialog
        JPanel ivjFramePane = new JPanel(new BorderLayout(0, 8));
        ivjFramePane.setBorder(new EmptyBorder(8,8,8,8));
        ivjFramePane.add(mediaManagerPanel_, BorderLayout.NORTH);
        ivjFramePane.add(namesPanel_, BorderLayout.CENTER);
        ivjFramePane.add(buttonPanel_, BorderLayout.SOUTH);
        setContentPane(ivjFramePane);

        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
    }


    /**
     * The array must not be null, since setVolumeGroupList reads its length. Any pool list stored
     * by an earlier pool initialize is not cleared here.
     */
    public void initialize(MediaManagerInfo mediaManagerInfo,
        VolumeGroupInfo[] volumeGroups) {
        setTitle(DG_DELETE_VOLUME_GROUPS);
        label.setText(STq_Delete_the_following_volume_groups);

        // set the media manager selector for this operation
        mediaManagerPanel_.initialize(mediaManagerInfo);

        // fill in the text area with the names
        setVolumeGroupList(volumeGroups);

        // only lay out the dialog while it is not visible
        if(!isVisible()) {
            // addNotify creates the native peer so that pack can compute real sizes. A dialog that
            // is already visible keeps its current size.
            addNotify();
            pack();
        }
    }

    public void initialize(MediaManagerInfo mediaManagerInfo,
        VolumePoolInfo[] volumePools) {
        setTitle(DG_DELETE_VOLUME_POOLS);
        label.setText(STq_Delete_the_following_volume_pools);

        // set the media manager selector for this operation
        mediaManagerPanel_.initialize(mediaManagerInfo);

        // fill in the text area with the names
        setVolumePoolList(volumePools);

        // only lay out the dialog while it is not visible
        if(!isVisible()) {
            addNotify();
            pack();
        }
    }

    public void okButton_clicked() {
        fireOkButtonClicked();
    }

    /**
     * Returns null before any group initialize has run. Otherwise it returns a fresh array holding
     * the non-null groups in the order they were given.
     */
    public VolumeGroupInfo[] getVolumeGroupList(){
        if (volumeGroupList_ == null) {
            return null;
        }
        VolumeGroupInfo[] volumeGroups =
                new VolumeGroupInfo[volumeGroupList_.size()];
        for(int i=0; i<volumeGroups.length; i++){
            volumeGroups[i] = (VolumeGroupInfo)volumeGroupList_.get(i);
        }
        return volumeGroups;
    }

    /**
     * Returns null until the pool initialize has run. Entries keep their original order, with
     * nulls dropped.
     */
    public VolumePoolInfo[] getVolumePoolList(){
        if (volumePoolList_ == null) {
            return null;
        }
        VolumePoolInfo[] volumePools =
            new VolumePoolInfo[volumePoolList_.size()];
        for(int i=0; i<volumePools.length; i++){
            volumePools[i] = (VolumePoolInfo)volumePoolList_.get(i);
        }
        return volumePools;
    }

    /**
     * The first loop appends the first non-null name with no separator and stops. The second loop
     * resumes after it and prefixes each further name with a newline. For [null, A, null, B] the
     * text is "A\nB" and the vector holds A and B. If every entry is null, i ends past the array
     * and the text is empty.
     */
    private void setVolumeGroupList(VolumeGroupInfo[] volumeGroups){
        String namesString = "";
        volumeGroupList_ = new Vector(volumeGroups.length);
        int i;
        for(i=0; i<volumeGroups.length; i++){
            if(volumeGroups[i] != null) {
                namesString += volumeGroups[i].getVolumeGroupName();
                volumeGroupList_.add(volumeGroups[i]);
                break;
            }
        }
        for(i++; i<volumeGroups.length; i++){
            if(volumeGroups[i] != null) {
               namesString += "\n" + volumeGroups[i].getVolumeGroupName();
               volumeGroupList_.add(volumeGroups[i]);
            }
        }
        namesTextArea_.setText(namesString);
        namesPanel_.setVisible(true);
    }

    /**
     * Same two-pass join as setVolumeGroupList, applied to pool names.
     */
    private void setVolumePoolList(VolumePoolInfo[] volumePools){
        String namesString = "";
        volumePoolList_ = new Vector(volumePools.length);
        int i;
        for(i=0; i<volumePools.length; i++){
            if(volumePools[i] != null) {
                namesString += volumePools[i].getVolumePoolName();
                volumePoolList_.add(volumePools[i]);
                break;
            }
        }
        for(i++; i<volumePools.length; i++){
            if(volumePools[i] != null) {
                namesString += "\n" + volumePools[i].getVolumePoolName();
                volumePoolList_.add(volumePools[i]);
            }
        }
        namesTextArea_.setText(namesString);
        namesPanel_.setVisible(true);
    }

    static class SymWindow extends WindowAdapter {
        // the dialog this listens on:
        private final DeleteDialog dialog;

        // Create new listener, to act on the dialog:
        SymWindow(DeleteDialog target){
            dialog = target;
        }

        public void windowActivated(WindowEvent event){
            Object object = event.getSource();
            if (object == dialog){
                // give the OK button the focus when the dialog is activated
                dialog.requestFocus("OK");
            }
        }
    }
}
