/*
 * Builds a modal dialog for entering a media ID generation rule. The dialog holds a media manager
 * panel, a robot number spinner, a barcode length spinner and an upper-case rule text field. The
 * constructor builds every component through createMainPanel before either initialize overload can
 * run, because both overloads write straight into those fields. initialize(info) resets the dialog
 * to new-rule mode, and the four-argument overload fills in an existing rule and locks both
 * spinners. After the OK button fires, callers read the entered values back through the three
 * getters.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.icache.MediaManagerInfo;

//---------------------------------------------------------------------------
/** Modal dialog that displays media ID generation rule info.
 */
final class MediaIdGenerationDialog extends CommonBaseDialog implements VMConstants, LocalizedConstants, MediaManagerConstants {
    /**
     * Starts at 0 with a floor of 0; in change mode it shows the given robot number and is
     * disabled.
     */
    private CommonNumberSpinner robotNumberSpinner_;

    /**
     * Starts at 1 with a floor of 1, since it is built from SPINNER_INITVAL + 1 and SPINNER_MIN +
     * 1.
     */
    private CommonNumberSpinner barcodeLengthSpinner_;

    private CommonTextField genRuleTextField_;

    private JLabel robotNumberLabel_;

    private JLabel genRuleLabel_;

    private JLabel barcodeLengthLabel_;

    /**
     * Created in createMainPanel; each initialize overload hands its MediaManagerInfo to this
     * panel first.
     */
    private MediaManagerPanel mediaManagerPanel_;

    // "new-generation-rule" or "change-gen-rule"
    private String mode = "new-generation-rule";

    private MediaType[] mediaTypes = null;

    /**
     * Shared spinner settings. With SPINNER_MAX at Integer.MAX_VALUE, the only upper limit on
     * either spinner is the int range.
     */
    private static int SPINNER_INITVAL = 0;

    private static int SPINNER_INCR = 1;

    private static int SPINNER_MIN = 0;

    private static int SPINNER_MAX = Integer.MAX_VALUE;

    private static int SPINNER_WIDTH = 5;

    private static String DEFAULT_MEDIA_TYPE = "";

    public MediaIdGenerationDialog(Dialog t, ActionListener listener) {
        super(t, listener);
        // initial title
        this.setTitle(LocalizedConstants.DG_NEW_GENERATION_RULE);
        // The 380 by 425 size padded by the insets lasts only until pack() at the end of the
        // constructor, which resizes the dialog to its preferred size.
        this.setSize(this.getInsets().left + this.getInsets().right + 380,
                this.getInsets().top + this.getInsets().bottom + 425);
        mode = "new-generation-rule";
        setLayout(new BorderLayout(0, 0));
        JPanel contentPanel = new JPanel(new BorderLayout(0, 8));
        contentPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
        // Builds every field that the initialize overloads and getters use, so this must run
        // before either of them.
        contentPanel.add(createMainPanel(), BorderLayout.CENTER);
        contentPanel.add(createButtonPanel(), BorderLayout.SOUTH);
        setContentPane(contentPanel);
        // sets the help page
        setHelpTopicInfo("MMMediaIDTabHelp");
        this.pack();
    }

    // TO DO: MM: call this when you go into CHANGE_GENERATION_RULE mode.
    public void initialize(MediaManagerInfo GenRuleData, String robotNumber, String barCodeLength, String GenRule) {
        // populate the media manager panel
        mediaManagerPanel_.initialize(GenRuleData);
        mode = "change-gen-rule";
        this.setTitle(LocalizedConstants.DG_CHANGE_GENERATION_RULE);
        genRuleTextField_.setText(GenRule);
        // new Integer parses the string as a decimal, so "3" gives 3. A null or non-numeric string
        // throws NumberFormatException after the panel, mode, title and rule text have already
        // been updated.
        Integer num = new Integer(robotNumber);
        robotNumberSpinner_.setCurrentValue(num);
        // Both spinners are disabled so that in change mode only the rule text can be edited.
        robotNumberSpinner_.setEnabled(false);
        num = new Integer(barCodeLength);
        barcodeLengthSpinner_.setCurrentValue(num);
        barcodeLengthSpinner_.setEnabled(false);
    }

    public void initialize(MediaManagerInfo GenRuleData) {
        // TO DO: MM: for NEW mode
        // populate the media manager panel
        mediaManagerPanel_.initialize(GenRuleData);
        // Resets the dialog to new-rule defaults: an empty rule, robot number 0, barcode length 1,
        // and both spinners enabled again.
        mode = "new-generation-rule";
        this.setTitle(LocalizedConstants.DG_NEW_GENERATION_RULE);
        genRuleTextField_.setText("");
        robotNumberSpinner_.setCurrentValue(SPINNER_INITVAL);
        robotNumberSpinner_.setEnabled(true);
        barcodeLengthSpinner_.setCurrentValue(SPINNER_INITVAL + 1);
        barcodeLengthSpinner_.setEnabled(true);
    }

    public void okButton_clicked() {
        setWaitCursor(true);
        // When the dialog is no longer visible, the call only logs and returns without firing OK.
        // The wait cursor is cleared on this path as well.
        if (this.isVisible() == false) {
            debugPrint("okButton_clicked() - ignoring 2nd half of click.");
            setWaitCursor(false);
            return;
        }
        debugPrint("okButton_clicked()");
        fireOkButtonClicked();
        setWaitCursor(false);
    }

    // Create the components panel.
    private JComponent createMainPanel() {
        JPanel mainPanel = new JPanel();
        mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
        // A multi-line label
        MultilineLabel lbl = new MultilineLabel(LocalizedConstants.LB_MediaIdGenerationDialog_text);
        lbl.setSize(500, 40);
        genRuleTextField_ = new CommonTextField();
        genRuleTextField_.echoUpperCase(true);
        mediaManagerPanel_ = new MediaManagerPanel();
        robotNumberSpinner_ = new CommonNumberSpinner(SPINNER_INITVAL, SPINNER_INCR, SPINNER_WIDTH);
        robotNumberSpinner_.setMaximumValue(SPINNER_MAX);
        robotNumberSpinner_.setMinimumValue(SPINNER_MIN);
        barcodeLengthSpinner_ = new CommonNumberSpinner(SPINNER_INITVAL + 1, SPINNER_INCR, SPINNER_WIDTH);
        barcodeLengthSpinner_.setMaximumValue(SPINNER_MAX);
        barcodeLengthSpinner_.setMinimumValue(SPINNER_MIN + 1);
        // Panel containing two spinners
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BorderLayout(5, 5));
        robotNumberLabel_ = new JLabel(MMLocalizedConstants.LBc_Robot_number, JLabel.LEFT);
        barcodeLengthLabel_ = new JLabel(LocalizedConstants.LBc_Barcode_length, JLabel.LEFT);
        genRuleLabel_ = new JLabel(LocalizedConstants.LBc_Media_ID_generation_rule, JLabel.LEFT);
        JPanel spinnerPanel = new JPanel();
        spinnerPanel.setLayout(new GridLayout(1, 2, 5, 5));
        spinnerPanel.add(GUIHelper.createLabelWidgetPanel(robotNumberLabel_, robotNumberSpinner_));
        spinnerPanel.add(GUIHelper.createLabelWidgetPanel(barcodeLengthLabel_, barcodeLengthSpinner_, true));
        optionsPanel.add(lbl, BorderLayout.NORTH);
        optionsPanel.add(spinnerPanel, BorderLayout.CENTER);
        optionsPanel.add(GUIHelper.createLabelWidgetPanel(genRuleLabel_, genRuleTextField_), BorderLayout.SOUTH);
        mainPanel.setLayout(new BorderLayout(5, 5));
        // The media manager panel sits on top. Below it, the options panel stacks the description,
        // then the two spinners side by side, then the rule field.
        mainPanel.add(mediaManagerPanel_, BorderLayout.NORTH);
        mainPanel.add(optionsPanel, BorderLayout.CENTER);
        return mainPanel;
    } // createMainPanel

    /**
     * Returns the spinner's current integer value, not the spinner itself.
     */
    public int getRobotNumberSpinner() {
        return robotNumberSpinner_.getCurrentValue();
    }

    public int getBarcodeLength() {
        return barcodeLengthSpinner_.getCurrentValue();
    }

    public String getMediaIdGenRule() {
        return genRuleTextField_.getText();
    }

} // MediaIdGenerationDialog
