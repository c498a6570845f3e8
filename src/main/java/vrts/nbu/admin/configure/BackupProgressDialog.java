/*
 * Shows a dialog with a progress message while one catalog backup command runs on a server, then
 * reports whether it succeeded or failed. When the window first opens, SymWindow sends the command
 * through a ServerRequestThread with this dialog as its SRTListener. AppendData records any
 * output, and Done uses it to pick the completed or failed text and enable Close. While the
 * command runs, the wait cursor shows and requests to close the window are ignored.
 */
package vrts.nbu.admin.configure;

import vrts.common.server.ServerRequest;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;

/**
 * Displays "Catalog Backup In Progress..." for the specified Catalog Backup
 * command.
 *
 */
public class BackupProgressDialog extends vrts.common.utilities.CommonDialog
        implements SRTListener, LocalizedStrings {
    /**
     * Set true by setVisible(true) and false by Done; while true,
     * BackupProgressDialog_WindowClosing does nothing.
     */
    private boolean inProgress = false;
    /**
     * Static, so every instance shares it, and each constructor overwrites it with its own frame
     * insets.
     */
    private static java.awt.Insets myInsets;
    /**
     * Built in windowOpened from m_serverChoice and shown by Done when no failing output was seen.
     */
    private String BACKUP_COMPLETED;
    private String BACKUP_FAILED;
    /**
     * The command to run on first open; windowOpened sets it to null so the command is not sent
     * again on a later open.
     */
    String m_cmdString;
    String m_serverChoice;
    ServerRequest myServer; // our "server" info
    // holder object for a ServerRequestThread and it's related methods/data
    ServerRequestThread m_SRT = null;
    /**
     * Starts true and becomes false in AppendData on any output other than exactly " \n".
     */
    boolean m_bSuccessful = true;
    /**
     * Holds the last non-blank output, which Done puts into the failure message.
     */
    String m_errMessage = "";
    //{{DECLARE_CONTROLS
    javax.swing.JPanel statusPanel;
    vrts.common.utilities.MultilineLabel progressText;
    javax.swing.JPanel closePanel;
    vrts.common.utilities.CommonImageButton closeButton;

    //}}

    public BackupProgressDialog(java.awt.Frame parent, boolean modal,
            String cmdString, String serverChoice, ServerRequest server) {
        super(parent, modal);

        m_cmdString = cmdString;
        m_serverChoice = serverChoice;
        myServer = server;

        // the dialog's frame insets
        myInsets = getInsets();

        setLayout(new java.awt.BorderLayout(0, 0));
        // Passing false skips the branch of the overridden setVisible that uses closeButton, which
        // has not been created yet at this point.
        setVisible(false);
        // 129 is the 96-pixel status panel plus the 33-pixel close panel; setProgressText later
        // calls pack, which replaces this size.
        setSize(myInsets.left + myInsets.right + 368,
                myInsets.top + myInsets.bottom + 129);

        //{{INIT_CONTROLS
        statusPanel = new javax.swing.JPanel();
        java.awt.GridBagLayout gbs = new java.awt.GridBagLayout();
        statusPanel.setLayout(gbs);
        statusPanel.setBounds(myInsets.left + 0, myInsets.top + 0, 368, 96);
        statusPanel.setBackground(java.awt.Color.lightGray);
        add("Center", statusPanel);
        progressText = new vrts.common.utilities.MultilineLabel();
        progressText.setBounds(10, 10, 348, 76);

        java.awt.GridBagConstraints gbc;
        gbc = new java.awt.GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = java.awt.GridBagConstraints.NORTH;
        gbc.fill = java.awt.GridBagConstraints.BOTH;
        gbc.insets = new java.awt.Insets(10, 10, 10, 10);
        gbs.setConstraints(progressText, gbc);
        statusPanel.add(progressText);
        closePanel = new javax.swing.JPanel();
        java.awt.GridBagLayout gbs1 = new java.awt.GridBagLayout();
        closePanel.setLayout(gbs1);
        closePanel.setBounds(myInsets.left + 0, myInsets.top + 96, 368, 33);
        closePanel.setBackground(java.awt.Color.lightGray);
        add("South", closePanel);
        closeButton = new vrts.common.utilities.CommonImageButton();
        // Stays disabled until Done, so Close cannot dismiss the dialog while the backup runs.
        closeButton.setEnabled(false);
        closeButton.setText(vrts.LocalizedConstants.BT_Close);
        closeButton.setBounds(160, 0, 47, 23);
        gbc = new java.awt.GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = java.awt.GridBagConstraints.NONE;
        gbc.insets = new java.awt.Insets(0, 0, 10, 0);
        gbs1.setConstraints(closeButton, gbc);
        closePanel.add(closeButton);
        //}}

        setTitle(BACKUP_CAT_TITLE);

        setProgressText(format(BACKUP_IN_PROGRESS_FMT, serverChoice));

        //{{REGISTER_LISTENERS
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
        SymAction lSymAction = new SymAction();
        closeButton.addActionListener(lSymAction);
        //}}
    }

    /**
     * MessageFormat replaces {0}, {1}, ... with the array entries in order; for example, "{0} on
     * {1}" with {"a", "b"} gives "a on b".
     */
    protected static String format(String sPattern, String[] aArgList) {
        java.text.MessageFormat fmt = new java.text.MessageFormat(sPattern);

        StringBuffer sBuff = new StringBuffer();

        fmt.format(aArgList, sBuff, null);

        return sBuff.toString();
    }

    protected static String format(String sPattern, String sArg) {
        String[] aArgList = new String[1];
        aArgList[0] = sArg;

        return format(sPattern, aArgList);
    }

    /**
     * After super.addNotify, only the first call enlarges the window by the insets and shifts each
     * child down and right by them; fComponentsAdjusted makes later calls stop early.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        java.awt.Dimension size = getSize();

        super.addNotify();

        if (fComponentsAdjusted) {
            return;
        }

        // Adjust components according to the insets
        setSize(myInsets.left + myInsets.right + getSize().width,
                myInsets.top + myInsets.bottom + getSize().height);

        java.awt.Component[] components = getComponents();

        for (int i = 0; i < components.length; i++) {
            java.awt.Point p = components[i].getLocation();
            p.translate(myInsets.left, myInsets.top);
            components[i].setLocation(p);
        }

        fComponentsAdjusted = true;
    }

    /**
     * Each time the dialog is shown, it is centred on its parent, Close is disabled and the
     * in-progress state is set before the dialog appears.
     */
    public void setVisible(boolean b) {
        if (b) {
            setLocationRelativeTo(getParent());
            closeButton.setEnabled(false);
            setInProgress(true);
        }

        super.setVisible(b);
    }

    /**
     * Sets the message shown to the user regarding the status of the backup
     * operation.
     */
    public void setProgressText(String newText) {
        this.progressText.setText(newText);
        pack();
    }

    /**
     * Records whether the backup is in progress and changes the cursor.
     */
    private void setInProgress(boolean b) {
        inProgress = b;
        setCursor(java.awt.Cursor
                .getPredefinedCursor(b ? java.awt.Cursor.WAIT_CURSOR
                : java.awt.Cursor.DEFAULT_CURSOR));
    }

    boolean fComponentsAdjusted = false;

    /**
     * Holds the dialog explicitly because it is static; it only handles events whose source is
     * that dialog.
     */
    static class SymWindow extends java.awt.event.WindowAdapter {
        private final BackupProgressDialog dialog;

        SymWindow(BackupProgressDialog dialog) {
            this.dialog = dialog;
        }

        public void windowClosing(java.awt.event.WindowEvent event) {
            if (event.getSource() == dialog) {
                dialog.BackupProgressDialog_WindowClosing(event);
            }
        }

        public void windowOpened(java.awt.event.WindowEvent event) {

            if (event.getSource() == dialog) {
                String localOsName = "";

                // A null command means the backup was already started by an earlier open.
                if (dialog.m_cmdString == null) {
                    return;
                }

                String cmdString = dialog.m_cmdString;
                // Cleared before launching, so a repeated windowOpened event returns at the null
                // check instead of starting a second run.
                dialog.m_cmdString = null;

                dialog.BACKUP_COMPLETED = format(BACKUP_COMPLETED_FMT,
                        dialog.m_serverChoice);

                // Connection details come from myServer, and the dialog is passed as the listener
                // that receives Starting, AppendData and Done.
                dialog.m_SRT = new ServerRequestThread(dialog,
                        dialog.myServer.getHost(), dialog.myServer.getMSPort(),
                        dialog.myServer.getUser(),
                        dialog.myServer.getPassword(),
                        dialog.myServer.getOptions(),
                        dialog.myServer.getPC());

                dialog.m_SRT.execCommand(cmdString, false);
            }
        }
    }

    /**
     * Does nothing while the backup runs; otherwise it stops the request thread, if one was
     * created, and closes the dialog.
     */
    void BackupProgressDialog_WindowClosing(java.awt.event.WindowEvent event) {
        if (!inProgress) {
            if (m_SRT != null) {
                m_SRT.stop();
            }

            dispose();
        }
    }

    class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            if (event.getSource() == closeButton) {
                closeButton_Clicked(event);
            }
        }
    }

    void closeButton_Clicked(java.awt.event.ActionEvent event) {
        dispose();
    }

    //////////////// SRTListener Implementation //////////////////

    public void Starting(ServerRequestThread SRT) {
    }

    /**
     * Any output other than exactly " \n" marks the run as failed, but only non-blank output
     * replaces m_errMessage; for example, "err\n" followed by "  " leaves m_bSuccessful false and
     * m_errMessage "err\n".
     */
    public void AppendData(ServerRequestThread SRT, String dataString) {
        if (!dataString.equals(" \n")) {
            m_bSuccessful = false;

            if (dataString.trim().length() > 0) {
                m_errMessage = dataString;
            }
        }
    }

    /**
     * On failure, FMT_ErrStat combines m_errMessage with the thread's status code, and that text
     * becomes {1} of BACKUP_FAILED_FMT, with the server as {0}. In both cases the cursor is then
     * reset and Close is enabled.
     */
    public void Done(ServerRequestThread SRT) {
        if (m_bSuccessful) {
            setProgressText(BACKUP_COMPLETED);
        } else {
            Object[] params;
            String parms[] = new String[2];
            parms[0] = m_serverChoice;
            params = new Object[2];
            params[0] = m_errMessage;
            params[1] = new Integer(m_SRT.m_statusCode);
            parms[1] = vrts.common.utilities.Util.format(
                    vrts.nbu.LocalizedConstants.FMT_ErrStat, params);
            BACKUP_FAILED = format(BACKUP_FAILED_FMT, parms);
            setProgressText(BACKUP_FAILED);
        }
        setInProgress(false);
        closeButton.setEnabled(true);
    }
}
