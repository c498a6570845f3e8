/*
 * Confirms ejecting or injecting a volume for a robot, lets the user pick a timeout in seconds,
 * and shows a progress bar that counts up to it while the operation runs. Callers call
 * initializeEject or initializeInject before each use, because the dialog is reused and these
 * reset the text, the spinner, the OK button and mode_. Clicking OK starts a ProgressBarUpdater
 * thread and fires the OK listeners on another thread. updateText later appends result lines,
 * stops the bar and re-enables Cancel. OK stays disabled until the next initialize call.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonProgressBar;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.VolumeAgentInfo;
import vrts.nbu.admin.icache.VolumeInfo;

public class IEDialog extends CommonBaseDialog implements LocalizedConstants
{
/*
 * Layout variables
 */
private MultilineLabel         mlLabel_;
/**
 * Timeout in seconds, starting at SPIN_TIME with a minimum of 5; it feeds getSeconds, the progress
 * bar maximum and getEjectInfo.
 */
private CommonNumberSpinner    secondsSpinner_;
private JTextArea               textArea_;
private JScrollPane             textAreaScrollPane_;
/**
 * Set only by initializeEject and handed out by getEjectInfo.
 */
private VolumeInfo[]                 volumeInfoList_;

private final static int SPIN_TIME = 30;

public final boolean WORKAROUND_VMCHANGE_JECT_CLI_DDTS = true;
CommonProgressBar            progressBar_;

/*
 * Eject/inject mode values
 */
 static final int EJECT_MODE = 0;
 static final int INJECT_MODE = 1;
/**
 * Set by each initialize method to choose the title, the label format and the branch in
 * okButton_clicked.
 */
int             mode_ = EJECT_MODE;

public IEDialog(Frame parent, ActionListener al) {
    super(parent, al);
    setTitle(DG_Eject_Volume);
    setSize(getInsets().left + getInsets().right + 450,
        getInsets().top + getInsets().bottom + 460);
    setLayout(new BorderLayout(8, 8));

    JPanel panel = new JPanel(new BorderLayout(0, 8));
    panel.setBorder(new EmptyBorder(8, 8, 8, 8));
    panel.add(createMainPanel(), BorderLayout.CENTER);
    panel.add(createButtonPanel(false, false), BorderLayout.SOUTH);

    setContentPane(panel);
}
private JPanel createMainPanel()
{
    JPanel panel = new JPanel();
    panel.setLayout(new GridBagLayout());

    textArea_ = new JTextArea("",5,10);
    textArea_.setEditable(false);
    textAreaScrollPane_ = new JScrollPane(textArea_);

    mlLabel_ = new MultilineLabel(FMT_eject_mediaIDarg_from_robotArg);
    mlLabel_.setSize(300,1);

    // If getInstance throws, the error is logged and progressBar_ stays null, so the bar is left
    // out of the layout and the initialize methods skip it.
    try {
        progressBar_ = CommonProgressBar.getInstance();
    }catch (Exception e) { e.printStackTrace(Debug.out); }

    secondsSpinner_ = new CommonNumberSpinner(SPIN_TIME,1,3);
    secondsSpinner_.setMinimumValue(5);

    GUIHelper.addTo(panel, mlLabel_,
        GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
        new Insets(0, 0, 5, 0), 1.0, 0.0, 0, 1);

    GUIHelper.addTo(panel, secondsSpinner_,
        GridBagConstraints.EAST, GridBagConstraints.NONE,
        new Insets(0, 0, 0, 0), 0.5, 0.0, 1, 1);

    GUIHelper.addTo(panel, new JLabel(vrts.LocalizedConstants.LB_seconds),
        GridBagConstraints.WEST, GridBagConstraints.NONE,
        new Insets(0, 8, 0, 0), 0.5, 0.0, 0, 1);

    if(progressBar_ != null) {
    progressBar_.setMinimum(0);
    GUIHelper.addTo(panel, progressBar_,
        GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
            new Insets(16,8,8,8), 1.0, 0.0, 0, 1);
    }

    GUIHelper.addTo(panel, textAreaScrollPane_,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(8, 8, 8, 8), 1.0, 1.0, 0, 1);

    return panel;
}
/**
 * vollist must have at least one element, otherwise indexing throws. Only element 0 fills the
 * label, but the whole array is kept for getEjectInfo. A null volume or robot is logged and
 * disables OK.
 */
public void initializeEject(VolumeInfo[] vollist) {
    volumeInfoList_ = vollist;
    VolumeInfo vi = vollist[0];
    secondsSpinner_.setCurrentValue(SPIN_TIME);
    mode_ = EJECT_MODE;
    // For eject the robot comes from the volume itself, whereas inject receives it as an argument.
    RobotInfo ri = (vi == null) ? null : vi.getRobotInfo();

    textArea_.setText(""); //set this to empty string for re-use of the dialog!
    okButton_.setEnabled(true); //set this to true to enable for re-use of the dialog!
    if(vi == null) {
    errorPrint("initializeEject(): ERROR - null VolumeInfo arg.");
    okButton_.setEnabled(false);
    }
    if(ri == null) {
    errorPrint("initializeEject(): ERROR - null RobotInfo arg");
    okButton_.setEnabled(false);
    }

    setTitle(LocalizedConstants.DG_Eject_Volume);

    String[] mArgs = new String[2];
    // Missing parts become empty strings, so the label still formats when OK has been disabled.
    mArgs[0] = (vi == null) ? "" : vi.getMediaID();
    mArgs[1] = (ri == null) ? "" : ri.getDisplayName();
    String tmp = Util.format(FMT_eject_mediaIDarg_from_robotArg, mArgs);

    mlLabel_.setText(tmp);

    if(progressBar_ != null) {
    // The spinner was just reset, so the bar spans 0 to 30 until the user changes the value and OK
    // restarts it.
    progressBar_.setMaximum(secondsSpinner_.getCurrentValue());
    progressBar_.setValue(0);
    }
    pack();
}
/**
 * Unlike initializeEject, vollist is not stored here, so volumeInfoList_ keeps whatever the last
 * eject set. A null volume, robot or slot each disables OK.
 */
public void initializeInject(VolumeInfo[] vollist, RobotInfo ri, Integer sn) {
     VolumeInfo vi = vollist[0];
    secondsSpinner_.setCurrentValue(SPIN_TIME);
    mode_ = INJECT_MODE;
    textArea_.setText(""); //set this to empty string for re-use of the dialog!

    setTitle(LocalizedConstants.DG_Inject_Volume);


    okButton_.setEnabled(true); //set this to true to enable for re-use of the dialog!
    if(vi == null) {
        errorPrint("initializeInject(): ERROR - null VolumeInfo arg.");
        okButton_.setEnabled(false);
    }
    if(ri == null) {
        errorPrint("initializeInject(): ERROR - null RobotInfo arg");
        okButton_.setEnabled(false);
    }
    if(sn == null) {
        errorPrint("initializeInject(): ERROR - null slot arg");
        okButton_.setEnabled(false);
    }

    String[] mArgs = new String[3];
    mArgs[0] = (vi == null) ? "" : vi.getMediaID();
    mArgs[1] = (ri == null) ? "" : ri.getDisplayName();
    mArgs[2] = (sn == null) ? "" : sn.toString();
    String tmp = Util.format(FMT_inject_mediaIDarg_into_robotArg_slotArg, mArgs);

    mlLabel_.setText(tmp);

    if(progressBar_ != null) {
    progressBar_.setMaximum(secondsSpinner_.getCurrentValue());
    progressBar_.setValue(0);
    }
    pack();
}

public int getSeconds()
{
    // Clamps to at least 1, so a spinner value of 0 gives 1.
    return Math.max(secondsSpinner_.getCurrentValue(), 1);
}

protected void okButton_clicked()
{
    setWaitCursor( true );
    // Uses the same clamp as getSeconds, so the bar length matches the timeout handed to
    // listeners.
    startProgressBar(Math.max(secondsSpinner_.getCurrentValue(), 1));
    okButton_.setEnabled(false);
    cancelButton_.setEnabled(false);

    textArea_.setText("");
    if(mode_ == INJECT_MODE) {
        // Listeners run on a new thread, so their work does not block the event thread while the
        // bar updates.
        Thread t = new Thread(new Runnable()
        {
        public void run()
        {
            fireOkButtonClicked();
        } // end run()
        });
        t.start();
    }
    else {
        Thread t = new Thread(new Runnable()
        {
        public void run()
        {
            fireOkButtonClicked();
        } // end run()
        });
        t.start();
    }
} // end okButton_clicked()

Thread thread = null;
ProgressBarUpdater updater;
public void startProgressBar(int seconds)
{
    // Flags any earlier updater to stop. Its thread exits after its current one-second sleep
    // instead of fighting the new one.
    if(updater != null)
    updater.stopped = true;
    updater = new ProgressBarUpdater(progressBar_,seconds);
    try {
        if(thread != null)
            thread = null;
        thread = new Thread(updater);
        thread.start();
    }catch (Exception e) {
        e.printStackTrace(Debug.out);
    }
}
public void stopProgressBar()
{
    // Sets the bar to the full length, so it reads complete even when results arrive early.
    if(updater != null) {
        updater.stopped = true;
            progressBar_.setValue(updater.seconds);
        }
    if(thread != null) {
        thread = null;
    }
}
/**
 * Advances the bar by one each second until it reaches seconds or stopped is set. stopped is
 * volatile because other threads set it.
 */
class ProgressBarUpdater implements Runnable {
    CommonProgressBar progressBar;
    int                seconds;
    volatile boolean stopped = false;
    public ProgressBarUpdater(CommonProgressBar pb, int sec) {
        progressBar = pb;
        seconds = sec;
    }
    public void run() {
    progressBar.setMaximum(seconds);
    progressBar.setValue(0);

    // With seconds = 30 the loop sleeps 30 times and ends with the bar at 30. An interrupt is only
    // logged and counting continues.
    int i = 0;
    while( i < seconds && !stopped )
    {
        try {
        Thread.currentThread().sleep(1000);
        }
        catch(java.lang.InterruptedException e) {
        debugPrint("run(): GOT INTERRUPTED EXCEPTION.");
        }
        // Checking again after the sleep keeps a stop during the sleep from overwriting the full
        // value that stopProgressBar set with a smaller i.
        if( stopped )
            break;
        i++;
        progressBar.setValue(i);
        debugPrint("setProgressBar value to "+i);
        }
    }
}
/**
 * A null list appends nothing but still beeps, stops the bar and re-enables Cancel. OK stays
 * disabled.
 */
public void updateText(String[] infoList)
{
    if(infoList != null) {
    int len = infoList.length;
    for(int i = 0; i < len; i++) {
        textArea_.append(infoList[i]);
        textArea_.append("\n");
    }
    }
    beep();
    stopProgressBar();
    cancelButton_.setEnabled(true);
    setWaitCursor(false);
}

/**
 * Pairs the stored eject list with the clamped seconds.
 */
public VolumeAgentInfo getEjectInfo() {
    return new VolumeAgentInfo(volumeInfoList_, getSeconds());
}

}
