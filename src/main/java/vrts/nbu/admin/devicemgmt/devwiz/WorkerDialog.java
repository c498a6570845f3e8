package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonWorkerHack;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;

/**
 * provides nothing more than a way to execute some custom code in the
 * construct() method of the worker while showing some text
 * on the dialog
 *
 *
 */
class WorkerDialog extends CommonDialog implements LocalizedConstants {
    CommonLabel label_;

    public WorkerDialog(Dialog dlg) {
        super(dlg, vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard, true);
        init();
    }

    public WorkerDialog(Frame frm) {
        super(frm, vrts.nbu.LocalizedConstants.DG_Device_Configuration_Wizard, true);
        init();
    }

    public void setVisible(boolean state) {
        // Centered over the parent on every show, because pack() in doWork can change the dialog's
        // size.
        setLocationRelativeTo(getParent());
        super.setVisible(state);
    }

    private void init() {
        JPanel panel = new JPanel(new BorderLayout());
        // A single space gives the label a height, so the first pack() leaves room for text.
        label_ = new CommonLabel(" ");
        panel.add(label_, BorderLayout.NORTH);

        panel.setBorder(new EmptyBorder(new Insets(30, 30, 30, 30)));

        this.setLayout(new BorderLayout());
        this.add(panel, BorderLayout.CENTER);

        pack();
    }

    public void doWork(String text, final Runnable r) {
        label_.setText(text);
        // Packed again so the dialog fits the new text.
        pack();

        // start the work once the dialog is shown and hide the dialog when done
        this.addComponentListener(new ComponentAdapter() {
            // The work starts only after the window is shown, so the text is on screen before r
            // runs. r runs in the worker's construct(), and finished() hides the dialog once r
            // returns. The listener removes itself, so a later doWork starts only its own work.
            public void componentShown(ComponentEvent ce) {
                WorkerDialog.this.removeComponentListener(this);
                (new CommonWorkerHack() {
                    public Object construct() {
                        r.run();
                        return null;
                    }

                    public void finished() {
                        WorkerDialog.this.setVisible(false);
                    }
                }).start();
            }
        });

        this.setVisible(true);
    }
}
