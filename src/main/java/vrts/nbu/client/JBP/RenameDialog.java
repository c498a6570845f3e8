/*
 * Modal dialog that collects a source and a destination path for redirecting a restore. The owner
 * sets restoreDlg and a rename type, may fill and lock the source field, then shows it. OK
 * validates both paths through restoreDlg and, by rename type, asks it to change a destination or
 * add an alternate path, closing only on success. The OK and default buttons track whether both
 * trimmed fields are non-empty.
 */
package vrts.nbu.client.JBP;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonUtil;

// This Class is used to change the destination of files, directories, or vicep sets
// during a restore.

public class RenameDialog extends CommonDialog implements LocalizedConstants, java.awt.event.TextListener {
    /**
     * Values for renameType, read in doOK; the initial -1 matches none, so OK then just closes the
     * dialog.
     */
    public static final int REPLACE = 0;
    public static final int REPLACE_ALL = 1;
    public static final int ADD_TO_LIST = 2;
    private int renameType = -1;

    boolean doingAFS = false;
    /**
     * Owner that validates paths and applies the change; must be set before OK is pressed.
     */
    RestoreDialog restoreDlg = null;



    /**
     * Stacks label/field pairs in the north panel and OK/Cancel in the south; the
     * setVisible(false) call goes through the override below, which centers only when showing.
     */
    public RenameDialog(Frame parent) {
        super(parent, true);
        setLayout(new BorderLayout(0, 0));
        setSize(430, 190);
        setVisible(false);
        panel1.setLayout(new GridBagLayout());
        add("North", panel1);
        {
            sourceLB = new vrts.common.utilities.CommonLabel(vrts.nbu.client.JBP.LocalizedConstants.LAB_SOURCE);
            GridBagConstraints ctmp = new GridBagConstraints();
            ctmp.gridx = 0;
            // gridx 0 with the default relative gridy puts each component below the previous one
            // in one column.
            ctmp.weightx = 1.0;
            ctmp.anchor = GridBagConstraints.NORTHWEST;
            ctmp.fill = GridBagConstraints.NONE;
            ctmp.insets = new Insets(10, 10, 0, 0);
            ((GridBagLayout) panel1.getLayout()).setConstraints(sourceLB, ctmp);
            panel1.add(sourceLB);
            GridBagConstraints ctmp1 = new GridBagConstraints();
            ctmp1.gridx = 0;
            ctmp1.weightx = 1.0;
            ctmp1.anchor = GridBagConstraints.NORTHWEST;
            ctmp1.fill = GridBagConstraints.HORIZONTAL;
            ctmp1.insets = new Insets(0, 10, 0, 10);
            ((GridBagLayout) panel1.getLayout()).setConstraints(sourceTF, ctmp1);
            panel1.add(sourceTF);

            destinationLB = new vrts.common.utilities.CommonLabel(vrts.nbu.client.JBP.LocalizedConstants.LAB_DESTINATION);
            GridBagConstraints ctmp2 = new GridBagConstraints();
            ctmp2.gridx = 0;
            ctmp2.weightx = 1.0;
            ctmp2.anchor = GridBagConstraints.NORTHWEST;
            ctmp2.fill = GridBagConstraints.NONE;
            ctmp2.insets = new Insets(10, 10, 0, 0);
            ((GridBagLayout) panel1.getLayout()).setConstraints(destinationLB, ctmp2);
            panel1.add(destinationLB);
            GridBagConstraints ctmp3 = new GridBagConstraints();
            ctmp3.gridx = 0;
            ctmp3.weightx = 1.0;
            ctmp3.anchor = GridBagConstraints.NORTHWEST;
            ctmp3.fill = GridBagConstraints.HORIZONTAL;
            ctmp3.insets = new Insets(0, 10, 0, 10);
            ((GridBagLayout) panel1.getLayout()).setConstraints(destinationTF, ctmp3);
            panel1.add(destinationTF);
        }

        panel2.setLayout(new GridBagLayout());
        add("South", panel2);
        panel3.setLayout(new GridLayout(1, 1, 40, 0));
        GridBagConstraints gbctmp = new GridBagConstraints();
        gbctmp.gridx = 0;
        gbctmp.weightx = 1.0;
        gbctmp.anchor = GridBagConstraints.CENTER;
        gbctmp.fill = GridBagConstraints.NONE;
        gbctmp.insets = new Insets(20, 0, 10, 0);
        ((GridBagLayout) panel2.getLayout()).setConstraints(panel3, gbctmp);
        panel2.add(panel3);
        panel3.add(m_OKButton);
        panel3.add(m_cancelButton);
        setTitle("Change restore location");

        addWindowListener(new SymWindow(this));
        SymAction lSymAction = new SymAction();
        m_OKButton.addActionListener(lSymAction);

        m_cancelButton.addActionListener(lSymAction);

        sourceTF.addTextListener(this);
        destinationTF.addTextListener(this);
    }

    public RenameDialog(Frame parent, boolean modal) {
        this(parent);
        setModal(modal);
    }

    /**
     * The size is read first because insets are known only once the native peer exists; the size
     * grows by the insets and children shift by them, once only. Example: 430x190 with top inset
     * 25 and 4 elsewhere becomes 438x219.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();

        super.addNotify();

        if (fComponentsAdjusted)
            return;
        // Adjust components according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets.left, insets.top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

     boolean fComponentsAdjusted = false;


    /**
     * This title overrides the fixed one set by the base constructor.
     */
    public RenameDialog(Frame parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * Centers over the parent, e.g. parent at (100,100) sized 800x600 with a 430x190 dialog gives
     * (285,305); the default button and focus are set in a deferred task, focusing the source
     * unless it is disabled.
     */
    public void setVisible(boolean b) {
        if (b) {
            // center the dialog over its parent
            Rectangle parentBounds = getParent().getBounds();
            Rectangle bounds = getBounds();
            setLocation(parentBounds.x + (parentBounds.width - bounds.width) / 2,
                    parentBounds.y + (parentBounds.height - bounds.height) / 2);
            CommonUtil.invokeLater(new Runnable() {
                public void run() {
                    updateDefaultButton();
                    if (sourceTF.isEnabled())
                        sourceTF.requestFocus();
                    else
                        destinationTF.requestFocus();
                }
                
            });
        }
        super.setVisible(b);
    }



    JPanel panel1 = new JPanel();
    vrts.common.utilities.CommonTextField sourceTF = new vrts.common.utilities.CommonTextField();
    vrts.common.utilities.CommonTextField destinationTF = new vrts.common.utilities.CommonTextField();
    JPanel panel2 = new JPanel();
    JPanel panel3 = new JPanel();
    vrts.common.utilities.CommonImageButton m_OKButton = new vrts.common.utilities.CommonImageButton(vrts.LocalizedConstants.BT_OK);
    vrts.common.utilities.CommonImageButton m_cancelButton = new vrts.common.utilities.CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
    vrts.common.utilities.CommonLabel sourceLB;
    vrts.common.utilities.CommonLabel destinationLB;

    /**
     * Routes the close box to the dialog, which hides as Cancel does.
     */
    static class SymWindow extends WindowAdapter {
        private final RenameDialog adaptee;

        SymWindow(RenameDialog adaptee) {
            this.adaptee = adaptee;
        }

        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            if (object == adaptee)
                adaptee.RenameDialog_WindowClosing(event);
        }
    }

    void RenameDialog_WindowClosing(WindowEvent event) {
        setVisible(false);
    }

    class SymAction implements ActionListener {
        /**
         * An editable source is checked first; a failure reports the code, focuses the field,
         * selects the bad text and stops before the destination is checked.
         */
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == m_cancelButton) {
                setVisible(false);
            } else if (object == m_OKButton) {
                String source = getSourcePath();
                String dest = getDestinationPath();


                // A source containing "vicep*" counts as a vicep set in both validations.
                boolean isVicep = false;
                if (source.indexOf("vicep*") != -1) {
                    isVicep = true;
                }
                if (sourceTF.isEnabled()) {
                    int rc = restoreDlg.validatePath(source, true, true, isVicep);
                    if (rc != 0) {
                        restoreDlg.showPathErrDlg(rc);
                        sourceTF.requestFocus();
                        restoreDlg.selectBadText(sourceTF, rc, isVicep);
                        return;
                    }
                }
                // For a locked source not ending in restoreDlg's separator, the destination is
                // validated with allowEndingChar false.
                boolean allowEndingChar = true;
                if ((!sourceTF.isEnabled()) && (!source.endsWith(restoreDlg.m_fileSeparator))) {
                    allowEndingChar = false;
                }

                int rc = restoreDlg.validatePath(dest, allowEndingChar, false, isVicep);
                if (rc != 0) {
                    restoreDlg.showPathErrDlg(rc);
                    destinationTF.requestFocus();
                    restoreDlg.selectBadText(destinationTF, rc, isVicep);
                    return;
                }
                // A rejected change keeps the dialog open and reports error code 7.
                if (doOK(source, dest)) {
                    setVisible(false);
                } else {
                    restoreDlg.showPathErrDlg(7);
                    sourceTF.requestFocus();
                }
            }
        }
    }

    public void setSourcePath(String sourcePath) {
        sourceTF.setText(sourcePath);
    }

    /**
     * Trimmed, so surrounding spaces never reach validation or restoreDlg.
     */
    public String getSourcePath() {
        return sourceTF.getText().trim();
    }

    public void setDestinationPath(String destinationPath) {
        destinationTF.setText(destinationPath);
    }

    public String getDestinationPath() {
        return destinationTF.getText().trim();
    }

    public void setRenameType(int rt) {
        renameType = rt;
    }

    /**
     * A disabled source is also read-only, skipped by validation, and loses initial focus to the
     * destination.
     */
    public void setSourceEnabled(boolean enabled) {
        sourceTF.setEnabled(enabled);
        sourceTF.setEditable(enabled);
    }

    public void textValueChanged(java.awt.event.TextEvent te) {
        updateDefaultButton();
    }

    /**
     * Enter triggers OK only when both trimmed paths are non-empty; otherwise OK is disabled and
     * Cancel is default.
     */
    private void updateDefaultButton() {
        if ((getSourcePath().length() > 0) && (getDestinationPath().length() > 0)) {
            m_OKButton.setEnabled(true);
            setDefaultButton(m_OKButton);
        } else {
            m_OKButton.setEnabled(false);
            setDefaultButton(m_cancelButton);
        }
    }

    /**
     * REPLACE and REPLACE_ALL differ only in the flag passed to changeDestination and return its
     * result; ADD_TO_LIST always reports success.
     */
    private boolean doOK(String source, String dest) {
        boolean rc = true;
        if (renameType == REPLACE) {
            rc = restoreDlg.changeDestination(source, dest, false);
        } else if (renameType == REPLACE_ALL) {
            rc = restoreDlg.changeDestination(source, dest, true);
        } else if (renameType == ADD_TO_LIST) {
            restoreDlg.addAltPath(source, dest);
        }
        return rc;
    }

}
