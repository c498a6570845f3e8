/*
 * Confirmation dialog for deleting volumes on one media manager host. initialize lists the media
 * ID of every non-null volume in a read-only text area. The list returned by getVolumeList leaves
 * out any volume named as the partner of another selected volume. Layout and focus handling follow
 * the same pattern as the group and pool delete dialog.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.VolumeInfo;

final class DeleteVolumeDialog extends CommonBaseDialog
    implements LocalizedConstants {

    private JTextArea namesTextArea_      = null;
    private JScrollPane namesScrollPane_  = null;
    private JPanel namesPanel_            = null;
    private JPanel buttonPanel_           = null;  
    private vrts.nbu.admin.common.MediaManagerPanel mediaManagerPanel_ = null;
    private Vector volumeList_            = null;

    public DeleteVolumeDialog(Frame frame, ActionListener actionListener) {
        super(frame, actionListener);
        // The title is set once here, since this dialog only ever deletes volumes.
        setTitle(DG_DELETE_VOLUMES);

        mediaManagerPanel_ = new vrts.nbu.admin.common.MediaManagerPanel();
        
        // set up the scroll pane + text area
        namesTextArea_  = new JTextArea("", 5, 30) {
            // Not focusable, so Tab and activation focus go to the buttons rather than the name
            // list.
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

        namesPanel_ = GUIHelper.createLabelWidgetPanel(STq_Delete_the_following_volumes, namesScrollPane_, true);
        namesPanel_.setRequestFocusEnabled(false);

        buttonPanel_ = createButtonPanel(false, false);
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
     * volumes must not be null, as setVolumeList reads its length. Entries of the caller's array
     * may be set to null by partner removal.
     */
    public void initialize(MediaManagerInfo mediaManagerInfo,
        VolumeInfo[] volumes) {

        // set the media manager selector for this operation
        mediaManagerPanel_.initialize(mediaManagerInfo);

        // fill in the text area with the names
        setVolumeList(volumes);

        // only lay out the dialog while it is not visible
        if(!isVisible()) {
            // addNotify gives the dialog a native peer so that pack can size it. A dialog already
            // on screen keeps its size.
            addNotify();
            pack();
        }
    }

    public void okButton_clicked() {
        fireOkButtonClicked();
    }

    /**
     * Returns null only before the first initialize. Otherwise it returns the volumes that
     * survived partner removal, in their original order.
     */
    public VolumeInfo[] getVolumeList(){
        if (volumeList_ == null) {
            return null;
        }
        VolumeInfo[] volumes = new VolumeInfo[volumeList_.size()];
        for(int i=0; i<volumes.length; i++){
            volumes[i] = (VolumeInfo)volumeList_.get(i);
        }
        return volumes;
    }

    private void setVolumeList(VolumeInfo[] volumes){
        String namesString = "";
        volumeList_ = new Vector(volumes.length);
        // The text is built before partners are dropped, so both halves of a pair appear in the
        // list the user sees.
        for(int i=0; i<volumes.length; i++){
            if (volumes[i] != null) {
                namesString += (namesString.length() > 0) ? ("\n" + volumes[i].getMediaID()) : volumes[i].getMediaID();
            }
        }
        // Remove any partner volumes.
        // 1. Search through the array of volumes for volumes
        //    that name a partner.
        String partnerName;
        // Works on the caller's array in place. For [A with partner B, B with partner A], A
        // removes B at index 1, and B is then skipped as null. So only A is returned, while the
        // text still shows "A\nB".
        for (int i = 0; i < volumes.length; i++) {
            if (volumes[i] == null || (Util.isBlank(volumes[i].getPartnerMediaID()))) {
                continue;
            }
            
            partnerName = volumes[i].getPartnerMediaID();
            // 2. Drop the first volume in the list whose media ID
            //    matches that partner name.
            for (int j = 0; j < volumes.length; j++) {
                if (volumes[j] == null) {
                    continue;
                }
                // Only the first match is removed. A blank partner ID was already skipped above,
                // so equals is never called on a null partnerName.
                if (partnerName.equals(volumes[j].getMediaID())) {
                    volumes[j] = null;
                    break;
                }
            }
            
        }
        for (int i = 0; i < volumes.length; i++) {
            if (volumes[i] != null) {
                volumeList_.add(volumes[i]);
            }
        }
        namesTextArea_.setText(namesString);
        namesPanel_.setVisible(true);
    }

    static class SymWindow extends WindowAdapter {
        // the dialog this listens on:
        private final DeleteVolumeDialog dialog;

        // Create new listener, to act on the dialog:
        SymWindow(DeleteVolumeDialog target){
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
