package vrts.nbu.admin.devicemgmt;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 * A read-only text field with a browse button that opens a modal dialog listing robots, falling
 * back to manual SCSI or path entry. Events from the inner widgets are re-sent with this box as
 * the source.
 */
public class RobotDeviceOptionBox extends JPanel implements DeviceMgmtConstants,
        PropertyChangeListener, ItemSelectable, vrts.LocalizedConstants,
        java.awt.event.FocusListener, java.awt.event.TextListener,
        LocalizedConstants {

    /**
     * The SCSI spinners start at 0, step by 1, are 3 columns wide and never go below 0.
     */
    private static final int SCSI_INITVAL = 0;
    private static final int SCSI_INCR = 1;
    private static final int PORT_MIN = 0;
    private static final int BUS_MIN = 0;
    private static final int LUN_MIN = 0;
    private static final int TARGET_MIN = 0;
    private static final int SCSI_WIDTH = 3;
    private static final int TEXTFIELD_WIDTH = 30;
    /**
     * Column indexes of the robot table. They must match the header order given to
     * setColumnHeaders, and HEADER_COUNT is the number of these columns.
     */
    static final int DEVICE_FILE = 0;
    static final int DEVICE_NAME = 1;
    static final int IDENTIFIER = 2;
    static final int PORT = 3;
    static final int BUS = 4;
    static final int TARGET = 5;
    static final int LUN = 6;
    static final int SERIAL_NUMBER = 7;
    static final int HEADER_COUNT = 8;
    private static final String BROWSE_SYMBOL = BT_Browse_Button;
    private static final String OK_LABEL = BT_OK;
    private static final String CANCEL_LABEL = BT_Cancel;
    /**
     * Name of the property OptionDialog fires when OK changes the field's text; propertyChange
     * turns it into item events.
     */
    public static final String SELECTION_PROPERTY = "selectionChanged";
    private CommonTextField inputField_ = null;
    private String currentRobotPath_;
    CommonImageButton browseButton_ = null;
    protected CommonTable table_;
    OptionDialog dialog_ = null;
    private String dialogTitle_ = null;
    JLabel dialogLabel_ = null;
    Window parentWindow_ = null;
    RobotDeviceOptionBoxListener optionBoxListener_ = null;
    private int minimumWidth_ = 0;
    private String longestItem_ = "";
    private ItemListener itemListener = null;
    private ActionListener actionListener = null;
    private FocusListener focusListener = null;
    private TextListener textListener = null;
    private TextListener inputField_TextListener = null;
    /**
     * Set by setIsNT. Together with isScsiEnabled, it chooses between a device name or SCSI
     * coordinates on NT, and a device file elsewhere.
     */
    private boolean isNT = false;
    private boolean isScsiEnabled = false;
    private boolean isHeaderSet = false;
    /**
     * Mirrors the dialog's card: true while the table card is shown because the table has rows. It
     * stays false until a dialog exists.
     */
    private boolean deviceDiscoveryWorked = false;

    private String browsingFailed = LocalizedConstants.LB_Browsing_for_devices_failed;

    private RobotDialog robotDialog;

    private boolean useDeviceDiscovery;

    /**
     * Each control widget exists twice. This set fills the "input" card shown when the table is
     * empty; the Alt set opens under the table through the More button. setIsNT,
     * enableRobotControlPanel and the setPort, setBus, setTarget and setLun setters keep both sets
     * in step.
     */
    private javax.swing.JPanel robotControlPanel;
    private javax.swing.JTextArea browsingTextArea;
    private vrts.common.utilities.CommonNumberSpinner portSpinner;
    private vrts.common.utilities.CommonNumberSpinner busSpinner;
    private vrts.common.utilities.CommonNumberSpinner targetSpinner;
    private vrts.common.utilities.CommonNumberSpinner lunSpinner;
    private vrts.common.utilities.CommonTextField robotPathTextField;
    private javax.swing.JLabel robotPathLabel;
    private javax.swing.JLabel portLabel;
    private javax.swing.JLabel targetLabel;
    private javax.swing.JLabel lunLabel;
    private javax.swing.JLabel busLabel;

    private javax.swing.JPanel robotControlPanelAlt;
    private javax.swing.JTextArea browsingTextAreaAlt;
    private vrts.common.utilities.CommonNumberSpinner portSpinnerAlt;
    private vrts.common.utilities.CommonNumberSpinner busSpinnerAlt;
    private vrts.common.utilities.CommonNumberSpinner targetSpinnerAlt;
    private vrts.common.utilities.CommonNumberSpinner lunSpinnerAlt;
    private vrts.common.utilities.CommonTextField robotPathTextFieldAlt;
    private javax.swing.JLabel robotPathLabelAlt;
    private javax.swing.JLabel portLabelAlt;
    private javax.swing.JLabel targetLabelAlt;
    private javax.swing.JLabel lunLabelAlt;
    private javax.swing.JLabel busLabelAlt;
    /**
     * True while the alternate panel is open under the table. createScsiString,
     * getSelectedScsiCoords and okButtonSelected then read the Alt widgets. It is cleared whenever
     * the dialog is shown again.
     */
    private boolean alternate = false;

    public RobotDeviceOptionBox() {
        GridBagConstraints gridBagConstraints;

        //init
        GridBagLayout gridbag = new GridBagLayout();
        // This has to go through super, because this class's setLayout discards its argument.
        super.setLayout(gridbag);

        // Create basic components
        inputField_ = new CommonTextField();
        inputField_.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The field takes all spare width. The button has weightx 0, so its width comes from its
        // own size plus ipadx.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbag.setConstraints(inputField_, gridBagConstraints);
        add(inputField_);
        
        //Use an image button
        browseButton_ = new CommonImageButton(BROWSE_SYMBOL);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.ipadx = 7;
        gridbag.setConstraints(browseButton_, gridBagConstraints);
        add(browseButton_);
        browseButton_.addFocusListener(this);
        inputField_.addFocusListener(this);
        browseButton_.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent event) {

                // The listener is told before showDialog fills the table and opens the dialog.
                if (optionBoxListener_ != null) {
                    optionBoxListener_.onSelect(RobotDeviceOptionBox.this);
                }
                showDialog();
            }
        });
        browseButton_.addComponentListener(new ComponentAdapter() {

            // The listener removes itself on the first shown or resized event, so the button is
            // sized once its real size is known. Later font changes go through setFont instead.
            public void componentShown(ComponentEvent componentevent) {
                browseButton_.removeComponentListener(this);
                adjustBrowseButton();
            }

            public void componentResized(ComponentEvent componentevent) {
                browseButton_.removeComponentListener(this);
                adjustBrowseButton();
            }
        });
        inputField_.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent actionevent) {
                // Enter in the field is forwarded with this box as the source.
                sendActionEvent(actionevent);
            }
        });

        // If CommonTable cannot be created, the error is only logged and table_ stays null.
        try {
            table_ = CommonTable.getInstance();
            table_.setShowGrid(false);
            table_.setMultipleSelectionAllowed(false);
            
        } catch (Exception ex) {
            ex.printStackTrace(Debug.out);
            Debug.println("CONSTRUCTOR: ERROR - Unable to create table_.");
        }

        // Both control panels must exist before any OptionDialog is built, because its constructor
        // places them in its cards; setIsNT also uses their labels.
        createRobotControlPanel();
        createRobotControlPanelAlt();
    }

    private void createRobotControlPanelAlt() {
        robotControlPanelAlt = new javax.swing.JPanel();
        robotControlPanelAlt.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), LB_Robot_control));
        robotControlPanelAlt.setLayout(new vrts.common.utilities.StackLayout(javax.swing.SwingConstants.VERTICAL, 0));

        portSpinnerAlt = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
        busSpinnerAlt = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
        targetSpinnerAlt = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
        lunSpinnerAlt = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
        portSpinnerAlt.setMinimumValue(PORT_MIN);
        busSpinnerAlt.setMinimumValue(BUS_MIN);
        lunSpinnerAlt.setMinimumValue(LUN_MIN);
        targetSpinnerAlt.setMinimumValue(TARGET_MIN);

        robotPathTextFieldAlt = new CommonTextField(TEXTFIELD_WIDTH);

        robotPathLabelAlt = new javax.swing.JLabel(LBc_Robotic_device_file_2,
                javax.swing.SwingConstants.LEFT);

        portLabelAlt = new javax.swing.JLabel(MMLocalizedConstants.LBc_Port_number,
                javax.swing.SwingConstants.LEFT);

        targetLabelAlt = new javax.swing.JLabel(MMLocalizedConstants.LBc_Target_number,
                javax.swing.SwingConstants.LEFT);

        lunLabelAlt = new javax.swing.JLabel(MMLocalizedConstants.LBc_LUN_number,
                javax.swing.SwingConstants.LEFT);

        busLabelAlt = new javax.swing.JLabel(MMLocalizedConstants.LBc_Bus_number,
                javax.swing.SwingConstants.LEFT);


        javax.swing.JPanel p2 = new javax.swing.JPanel();
        p2.setLayout(new java.awt.GridLayout(2, 2, 12, 0));
        p2.add(GenericDialog.createLabelWidgetPanel(portLabelAlt,
                portSpinnerAlt));
        p2.add(GenericDialog.createLabelWidgetPanel(busLabelAlt,
                busSpinnerAlt));
        p2.add(GenericDialog.createLabelWidgetPanel(targetLabelAlt,
                targetSpinnerAlt));
        p2.add(GenericDialog.createLabelWidgetPanel(lunLabelAlt,
                lunSpinnerAlt));

        robotControlPanelAlt.add(p2, "Top Left Wide");

        robotControlPanelAlt.add(GenericDialog.createLabelWidgetPanel(robotPathLabelAlt,
                robotPathTextFieldAlt), "Top Left Wide");
    }

    private void createRobotControlPanel() {
        robotControlPanel = new javax.swing.JPanel();
        robotControlPanel.setBorder(new javax.swing.border.TitledBorder(new javax.swing.border.EtchedBorder(), LB_Robot_control));
        robotControlPanel.setLayout(new vrts.common.utilities.StackLayout(javax.swing.SwingConstants.VERTICAL, 0));

        portSpinner = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
        busSpinner = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
        targetSpinner = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
        lunSpinner = new CommonNumberSpinner(SCSI_INITVAL, SCSI_INCR, SCSI_WIDTH);
        portSpinner.setMinimumValue(PORT_MIN);
        busSpinner.setMinimumValue(BUS_MIN);
        lunSpinner.setMinimumValue(LUN_MIN);
        targetSpinner.setMinimumValue(TARGET_MIN);

        robotPathTextField = new CommonTextField(TEXTFIELD_WIDTH);

        robotPathLabel = new javax.swing.JLabel(LBc_Robotic_device_file_2,
                javax.swing.SwingConstants.LEFT);

        portLabel = new javax.swing.JLabel(MMLocalizedConstants.LBc_Port_number,
                javax.swing.SwingConstants.LEFT);

        targetLabel = new javax.swing.JLabel(MMLocalizedConstants.LBc_Target_number,
                javax.swing.SwingConstants.LEFT);

        lunLabel = new javax.swing.JLabel(MMLocalizedConstants.LBc_LUN_number, javax.swing.SwingConstants.LEFT);

        busLabel = new javax.swing.JLabel(MMLocalizedConstants.LBc_Bus_number, javax.swing.SwingConstants.LEFT);


        javax.swing.JPanel p = new javax.swing.JPanel();
        p.setLayout(new java.awt.GridLayout(2, 2, 12, 0));
        p.add(GenericDialog.createLabelWidgetPanel(portLabel, portSpinner));
        p.add(GenericDialog.createLabelWidgetPanel(busLabel, busSpinner));
        p.add(GenericDialog.createLabelWidgetPanel(targetLabel, targetSpinner));
        p.add(GenericDialog.createLabelWidgetPanel(lunLabel, lunSpinner));

        robotControlPanel.add(p, "Top Left Wide");

        robotControlPanel.add(GenericDialog.createLabelWidgetPanel(robotPathLabel,
                robotPathTextField), "Top Left Wide");
    }

    /**
     *        Method

            Description : This function returns an SCSI String which contains values of
                SCSI coordinates from available spinners
            Parameters  : None
            Returns     : SCSI string
            Note        :
     */
    public String createScsiString() {
        // While the alternate panel is open, the Alt spinners are read. The result has the form
        // "<CH_Port> p, <CH_Bus> b, <CH_Target> t, <CH_LUN> l", with each current value after its
        // prefix.
        if (alternate) {
            return new String(CH_Port + " "
                    + portSpinnerAlt.getCurrentValue() + ", "
                    + CH_Bus + " "
                    + busSpinnerAlt.getCurrentValue() + ", "
                    + CH_Target + " "
                    + targetSpinnerAlt.getCurrentValue() + ", "
                    + CH_LUN + " "
                    + lunSpinnerAlt.getCurrentValue());
        }
        return new String(CH_Port + " "
                + portSpinner.getCurrentValue() + ", "
                + CH_Bus + " "
                + busSpinner.getCurrentValue() + ", "
                + CH_Target + " "
                + targetSpinner.getCurrentValue() + ", "
                + CH_LUN + " "
                + lunSpinner.getCurrentValue());
    }

    /**
     *        Method

            Description : This function enables or disables different spinners showing port
                            bus, target and LUN
            Parameters  : boolean -- true if available, false if disabled
            Returns     : void
            Note        :
     */
    private void enableRobotControlPanel(boolean enabled) {
        portSpinner.setEnabled(enabled);
        busSpinner.setEnabled(enabled);
        lunSpinner.setEnabled(enabled);
        targetSpinner.setEnabled(enabled);
        portLabel.setEnabled(enabled);
        targetLabel.setEnabled(enabled);
        lunLabel.setEnabled(enabled);
        busLabel.setEnabled(enabled);

        portSpinnerAlt.setEnabled(enabled);
        busSpinnerAlt.setEnabled(enabled);
        lunSpinnerAlt.setEnabled(enabled);
        targetSpinnerAlt.setEnabled(enabled);
        portLabelAlt.setEnabled(enabled);
        targetLabelAlt.setEnabled(enabled);
        lunLabelAlt.setEnabled(enabled);
        busLabelAlt.setEnabled(enabled);
    }

    /**
     *        Method

            Description : Sets whether or not the display is on a Windows NT server and
                            if scsi code(spinner method ) is available
            Parameters  : booleans on server type and scsi availability
            Returns     : void
            Note        :
     */
    public void setIsNT(boolean ntServer, boolean scsiEnabled) {
        // The SCSI widgets are enabled only when scsiEnabled is true. The same flag decides whether a
        // blank entry falls back to a SCSI string.
        isNT = ntServer;
        isScsiEnabled = scsiEnabled;
        // set SCSI stuff to enable/disable
        enableRobotControlPanel(isScsiEnabled);

        // Control the table columns
        try {
            // These columns are shown on Windows and hidden elsewhere, while DEVICE_FILE does the
            // opposite. The identifier and serial number columns are not touched here.
            int rows[] = { DEVICE_NAME, PORT, BUS, TARGET, LUN };
            //Windows
            if (isNT) {
                table_.hideColumn( DEVICE_FILE, true );
                table_.hideColumns( rows, false );
                robotPathLabel.setText( LBc_Robot_device_name );
                robotPathLabelAlt.setText( LBc_Robot_device_name );
                //UNIX
            } else {
                table_.hideColumn( DEVICE_FILE, false );
                table_.hideColumns( rows, true );
                robotPathLabel.setText( LBc_Robotic_device_file_2 );
                robotPathLabelAlt.setText( LBc_Robotic_device_file_2 );
            }
        } catch (Exception re) {
            // If the table throws, for example before setColumnHeaders has added the columns, the
            // label update after it is skipped as well.
            Debug.println("Row out of range.");
        }
    }

    public boolean isHeaderSet() {
        return isHeaderSet;
    }

    /**
     *        Method

            Description : Used request a widget to get input focus
            Parameters  : None
            Returns     : void
            Note        : This method overrides the Component.requestFocus()
     */
    public void requestFocus() {
        // The field starts read-only, so by default this requests no focus.
        if (inputField_.isEditable() == true) {
            inputField_.requestFocus();
        }
    }

    /**
     * Ignores every layout it is given, including the FlowLayout the JPanel constructor passes in.
     * The GridBagLayout installed through super.setLayout therefore stays in place, and
     * adjustBrowseButton relies on that when it casts super.getLayout().
     */
    public void setLayout(LayoutManager layoutmanager) {
    }

    /**
     *        Method :   setDialogTitle

            Description : Sets the title that appears on the dialog on a RobotDeviceOptionBox.
            Parameters  : The dialog title
            Returns     : void
            Note        :
     */
    public void setDialogTitle(String s) {
        dialogTitle_ = s;
    }

    /**
     * Sets the Description label
     * @param s The description label
     */
    public void setDescription(String s) {
        browsingFailed = s;
    }

    /**
     *        Method

            Description : Replaces the existing dialog label with the specified one. If
                        no dialog label exists, a new label is created.
            Parameters  : The new dialog label.
            Returns     : void
            Note        :
     */
    public void setDialogLabel(String s) {
        if (dialogLabel_ == null) {
            dialogLabel_ = new javax.swing.JLabel(s);
        } else {
            dialogLabel_.setText(s);
            dialogLabel_.invalidate();
        }
    }

    /**
     *    Description: TextEvent Listener.
     */
    public void textValueChanged(TextEvent textevent) {
        // Forwards the field's text events with this box as the source, so listeners never see the
        // inner field.
        if (textListener != null) {
            textListener.textValueChanged(new TextEvent(this, textevent.getID()));
        }
    }

    // focus listener
    public void focusGained(FocusEvent focusevent) {
        if (focusListener != null) {
            focusListener.focusGained(getNewFocusEvent(focusevent));
        }
    }

    public void focusLost(FocusEvent focusevent) {
        if (focusListener != null) {
            focusListener.focusLost(getNewFocusEvent(focusevent));
        }
    }

    private FocusEvent getNewFocusEvent(FocusEvent focusevent) {
        // Keeps the event ID and the temporary flag, but replaces the source with this box.
        return new FocusEvent(this, focusevent.getID(), focusevent.isTemporary());
    }

    /**
     *    Description: PropertyChange Listener.
     */
    public void propertyChange(PropertyChangeEvent propertychangeevent) {
        debugPrintln(32, "propertyChange(): " + propertychangeevent);

        // Send DESELECTED for the old value and SELECTED for the new one to all item listeners
        if (itemListener != null) {
            // Each selection change reaches item listeners as DESELECTED with the old text,
            // followed by SELECTED with the new text, both with this box as the source.
            itemListener.itemStateChanged(new ItemEvent(this,
                    ItemEvent.ITEM_STATE_CHANGED, propertychangeevent.
                    getOldValue(),
                    ItemEvent.DESELECTED));
            itemListener.itemStateChanged(new ItemEvent(this,
                    ItemEvent.ITEM_STATE_CHANGED, propertychangeevent.
                    getNewValue(),
                    ItemEvent.SELECTED));
        }
    }

    public Object[] getSelectedObjects() {
        // Always a one-element array holding "", because getSelectedItem returns getText.
        return new Object[] { getSelectedItem() };
    }

    /**
     *    Description: Setters for the available spinners associated with each robot.
     */
    public void setPort(int port) {

        // Both spinner sets get the value, so either panel shows it.
        portSpinner.setCurrentValue(port);
        portSpinnerAlt.setCurrentValue(port);
    }

    public void setBus(int bus) {
        busSpinner.setCurrentValue(bus);
        busSpinnerAlt.setCurrentValue(bus);
    }

    public void setTarget(int target) {
        targetSpinner.setCurrentValue(target);
        targetSpinnerAlt.setCurrentValue(target);
    }

    public void setLun(int lun) {
        lunSpinner.setCurrentValue(lun);
        lunSpinnerAlt.setCurrentValue(lun);
    }

    /**
     *        Method

            Description : Stores the dialog that supplies the robots and whether
                          device discovery is used

            Returns     : void
            Note        : 
     */
    public void setRobotDialog(RobotDialog robotDlg, boolean useDiscovery) {
        robotDialog = robotDlg;
        useDeviceDiscovery = useDiscovery;
    }

    /**
     *        Method

            Description : Creates a string from the given identifier
            Parameters  : identifier, the value to be placed within parentheses
            Returns     : String - of identifier contained in parentheses
     */
    String createIdentifierString(String identifier) {           
        StringTokenizer tokens;
        StringBuffer sb;

        // A null or whitespace-only identifier gives no suffix.
        if (isBlank(identifier)) {
            return new String("");
        }            

        try {
        
          // Only the first 24 characters are used, and runs of whitespace collapse to single
          // spaces. Example: "VENDOR  MODEL     REV1234XYZ" gives " (VENDOR MODEL REV123)". An
          // identifier shorter than 24 characters makes substring throw, and the catch returns "".
          String str = identifier.substring(0, 24);
          tokens = new StringTokenizer(str);
          sb = new StringBuffer(200);

          while (tokens.hasMoreElements()) {
            sb.append(tokens.nextToken() + " ");
          }
        
          return new String(" (" + sb.toString().trim() + ")");

        } catch (Exception e) {
            return new String("");
        }
    }

    /**
     *        Method

            Description : Sets the specified text on the component.
            Parameters  : The identifier
            Returns     : void
            Note        :
     */
    public void setText(String s) {
        // With a null text, the argument is used only as the identifier.
        setText(null, s);
    }

    /**
     *        Method

            Description : Sets the text displayed in the inputField_ to the given text, followed by the identifier
            Parameters  : String - text, String - identifier
            Returns     : void
            Note        :
     */
    public void setText(String text, String identifier) {

        String tmp_str;
        String identifierString;
        tmp_str = null;

        // An empty text clears both the field and the stored path.
        if ((text != null) && (text.equals(""))) {
            inputField_.setText(text);
            currentRobotPath_ = null;
        } else {
            identifierString = createIdentifierString( identifier );
            // On NT with SCSI enabled, a null text shows the SCSI string from the spinners and
            // leaves no path. Any other text becomes the path, and, with the identifier appended,
            // the field's text.
            if ( isNT && isScsiEnabled ) {
                //Setting the Scsi string initially
                if ( text == null ) {
                    tmp_str = new String( createScsiString() + identifierString );
                    inputField_.setText(tmp_str);
                    currentRobotPath_ = null;
                //The setText method is being called after browse
                } else {
                    tmp_str = new String( text + identifierString );
                    inputField_.setText(tmp_str);
                    currentRobotPath_ = new String(text);
                }
            //Unix - setText is being called with a robotic devicefile
            } else {
                tmp_str = new String( (text == null ? "" : text) + identifierString );
                inputField_.setText(tmp_str);
                currentRobotPath_ = (text == null) ? null : new String(text);
            }
        } //end if
    }

    /**
     *        Method

            Description : Always returns an empty string.
            Parameters  : None
            Returns     : String
            Note        : Use getRobotPath() for the robot path.
     */
    public String getText() {
        // Always "", whatever the field shows. Callers that need the selection use getRobotPath or
        // getSelectedScsiCoords.
        return new String("");
    }

    /**
     *        Method

            Description : Retrieves the robot path selected on the component.
            Parameters  : None
            Returns     : String
            Note        :
     */
    public String getRobotPath() {
        // On NT with SCSI enabled, a missing path is reported as "". Otherwise the result can be
        // null: before any selection, after an empty setText, or after a SCSI choice.
        if ( isNT && isScsiEnabled ) {
            if (currentRobotPath_ != null) {
                return currentRobotPath_;
            } else {
                return new String("");
            }
        } else {
            return currentRobotPath_;
        }
    }

    /**
     * This can run from the JPanel constructor before any field is assigned, which is why each
     * child is null-checked. buttonAdjusted is still false at that point, so the recalculation
     * block below is skipped.
     */
    public void setFont(Font font) {
        Font font1 = getFont();

        if (browseButton_ != null && !font.equals(browseButton_.getFont())) {
            browseButton_.setFont(font);
        }
        if (inputField_ != null && !font.equals(inputField_.getFont())) {
            inputField_.setFont(font);
        }
        if (dialog_ != null && !font.equals(dialog_.getFont())) {
            dialog_.setFont(font);
        }
        super.setFont(font);

        // Need to redo the minimum width
        if (buttonAdjusted == true && !font.equals(font1)) {
            buttonAdjusted = false;
            String s = longestItem_;
            resetMinimumWidth();
            textVector.addElement(s);
            adjustBrowseButton();
            browseButton_.invalidate();
            inputField_.invalidate();
            validate();
        }
    }

    /**
     *        Method

            Description : Determines whether the contents of the component, the text field,
                can be edited.
            Parameters  : None
            Returns     : boolean
            Note        : This method is equivalent to JTextComponent.isEditable()
     */
    public boolean isEditable() {
        return inputField_.isEditable();
    }

    /**
     *        Method

            Description : Sets the contents of the component (the text field), to be editable.
            Parameters  : The argument, if boolean true, allows the component to be editable.
            Returns     : void
            Note        : This method is equivalent to JTextComponent.setEditable(boolean)
     */
    public void setEditable(boolean flag) {
        inputField_.setEditable(flag);
    }

    /**
     *        Method

            Description : Retrieves the value of the enabled property.
            Parameters  : None
            Returns     : boolean
            Note        : This implementation is equivalent to that in AWT.
     */
    public boolean isEnabled() {
        // Reports the field's state, which setEnabled keeps in step with the button and the panel.
        return inputField_.isEnabled();
    }

    /**
     *        Method

            Description : Sets if the component is enabled or disabled, with the specified boolean
                value. The text component and its browse button follow the same state.
            Parameters  : The enabled state
            Returns     : void
            Note        : This method is equivalent to the Component.setEnabled(boolean) method.
     */
    public void setEnabled(boolean flag) {
        inputField_.setEnabled(flag);
        browseButton_.setEnabled(flag);
        super.setEnabled(flag);
    }

    /**
     *        Method

            Description : Adds the specified action listener to receive action events from
                this component.
            Parameters  : The specified ActionListener.
            Returns     : void
            Note        : This method is equivalent to the
                JTextField.addActionListener(ActionListener).
     */
    public void addActionListener(ActionListener actionlistener) {
        // AWTEventMulticaster chains the listeners; adding or removing null leaves the chain as it
        // was.
        actionListener = AWTEventMulticaster.add(actionListener, actionlistener);
    }

    /**
     *        Method

            Description : Removes the specified action listener so that it no longer receives
                action events from this component.
            Parameters  : The specified ActionListener.
            Returns     : void
            Note        : This is equivalent to the JComponent.removeActionListener(ActionListener)
                method.
     */
    public void removeActionListener(ActionListener actionlistener) {
        actionListener = AWTEventMulticaster.remove(actionListener, actionlistener);
    }

    /**
     *        Method

            Description : Adds the specified item listener to receive item events from this
                component. This item listener receives item events from the
                container, when an item of the container has been selected.
            Parameters  : The ItemListener to be added.
            Returns     : void
            Note        :
     */
    public void addItemListener(ItemListener itemlistener) {
        itemListener = AWTEventMulticaster.add(itemListener, itemlistener);
    }

    /**
     *        Method

            Description : Removes the specified item listener so that it no longer receives
                item events from this component. This method is analogous to the
                RobotDeviceOptionBox.addItemListener(ItemListener) method.
            Parameters  : The ItemListener to be removed.
            Returns     : void
            Note        :
     */
    public void removeItemListener(ItemListener itemlistener) {
        itemListener = AWTEventMulticaster.remove(itemListener, itemlistener);
    }

    /**
     *        Method

            Description : Adds the specified focus listener to receive focus events from this
                component. This class uses internal FocusListeners
            Parameters  : The focus listener to be added.
            Returns     : void
            Note        :
     */
    public void addFocusListener(FocusListener focuslistener) {
        focusListener = AWTEventMulticaster.add(focusListener, focuslistener);
    }

    /**
     *        Method

            Description : Removes the specified focus listener so that it no longer receives
                focus events from this component.
            Parameters  : The focus listener to be removed.
            Returns     : void
            Note        :
     */
    public void removeFocusListener(FocusListener focuslistener) {
        focusListener = AWTEventMulticaster.remove(focusListener, focuslistener);
    }

    /**
     *        Method

            Description : Adds the specified TextListener to receive text event from this
                component. This class uses internal TextListeners
            Parameters  : The TextListener, the listener registers.
            Returns     : void
            Note        :
     */

    //First check to see if TextListener is already present.
    //If not then add it to TextField.
    //If present then do not add.

    public void addTextListener(TextListener textlistener) {
        // This box is registered on the field only for the first listener. inputField_TextListener
        // records that, so repeated adds do not register it twice.
        if (inputField_TextListener == null) {
            inputField_.addTextListener(this);
            inputField_TextListener = this;
        }
        textListener = AWTEventMulticaster.add(textListener, textlistener);
    }

    /**
     *        Method

            Description : Removes the specified TextListener so that it no longer receives
                text events from this component.
            Parameters  : The TextListener to be removed.
            Returns     : void
            Note        : This method is analogous to the RobotDeviceOptionBox.addTextListener(TextListener) method.
     */
    public void removeTextListener(TextListener textlistener) {
        textListener = AWTEventMulticaster.remove(textListener, textlistener);

        //If the textlistener being removed is the last one delete it from
        //the textfield
        if ((textListener == null) && (inputField_TextListener != null)) {
            inputField_.removeTextListener(this);
            inputField_TextListener = null;
        }
    }

    /**
     *        Method

            Description : Tool tips are not supported on this component; the text is ignored.
            Parameters  : The tool tip text
            Returns     : void.
            Note        :
     */
    public void setToolTipText(String s) {
    }

    public String getToolTipText() {
        return "";
    }

    /**
     *        Method

            Description : Sets headers for a JTable to the text array.
            Parameters  : The column headers
            Returns     : void
            Note        :
     */
    public void setColumnHeaders(String[] headers) {
        // Headers must be set before setIsNT can hide columns and before getSelectedScsiCoords
        // reads rows.
        table_.addColumnsRows(headers, 0);
        //After headers set the resize code works.
        isHeaderSet = true;
        try {
            // Center-aligns the four numeric SCSI columns; a failure is only logged.
            table_.setColumnCenterAligned( PORT );
            table_.setColumnCenterAligned( BUS );
            table_.setColumnCenterAligned( TARGET );
            table_.setColumnCenterAligned( LUN );
        } catch (Exception excep) {
            debugPrintln(32, "setColumnHeaders(): resize column failed");
        }
    }

    /**
     *        Method

            Description : Adds a new row (item) at the end of the current data (vector).
                This method calls on the dialog_'s table that manages the addition of the
                new data (item).
            Parameters  : The row data
            Returns     : void
            Note        :
     */
    public void addItem(String[] data) {
        // Switches an existing dialog to the table card. Before the dialog exists, its constructor
        // chooses the card from the row count.
        table_.addRowLast(data, true);
        if (dialog_ != null) {
            dialog_.showTableView(true);
        }
    }

    /**
     *        Method

            Description : Retrieves the number of rows in the JTable.
            Parameters  : None
            Returns     : int
            Note        :
     */
    public int getRowCount() {
        return table_.getRowCount();
    }

    /**
     *        Method

            Description : Retrieves the values of each cell from the selected row of the Table.
            Parameters  : None
            Returns     : String[]
            Note        :
     */
    public String[] getSelectedScsiCoords() {
        int col;
        int row;
        String table_cell[];
        // The result always has getColumnCount entries, and the fallback branches write indexes up
        // to SERIAL_NUMBER. The table must therefore have at least HEADER_COUNT columns.
        int len = table_.getColumnCount();

        // null means nothing has been chosen yet.
        if ( isBlank(inputField_.getText()) ) {
            return null;
        }

        if (deviceDiscoveryWorked) {
            //In this case you retrieve scsi coords from the table.
            
            if (alternate) {
                // With the alternate panel open, the table selection is ignored and the Alt
                // spinners are used.
                row = -1;
            } else {
                row = table_.getSelectedRow();
            }
            if ( row >= 0 ) {
                String tableVal;
                table_cell = new String[len];
                for (col = 0; col < len; col++) {
                    // A cell that cannot be read stays null in the result.
                    try {
                        tableVal = table_.getValueAt( row, col );
                        table_cell[col] = new String(tableVal);
                    } catch (Exception re) {
                        Debug.println("Could not get selected cell in Robot Device table_.");
                    }
                }
            } else {
                //Retrieve scsi coords from spinners, device file
                //put a null string in the table
                Debug.println("No row selected in Robot Device table.");
                table_cell = new String[len];
                table_cell[DEVICE_FILE] = new String("");
                table_cell[DEVICE_NAME] = new String("");
                table_cell[IDENTIFIER] = new String("");
                table_cell[PORT] = new String("" + portSpinnerAlt.getCurrentValue() );
                table_cell[BUS] = new String("" + busSpinnerAlt.getCurrentValue() );
                table_cell[TARGET] = new String("" + targetSpinnerAlt.getCurrentValue() );
                table_cell[LUN] = new String("" + lunSpinnerAlt.getCurrentValue() );
                table_cell[SERIAL_NUMBER] = new String("");
            }
        } else {
            //This is for the UNIX case or the case when device discovery
            //did not return any rows.
            table_cell = new String[len];
            table_cell[DEVICE_FILE] = new String("");
            table_cell[DEVICE_NAME] = new String("");
            table_cell[IDENTIFIER] = new String("");
            table_cell[PORT] = new String("" + portSpinner.getCurrentValue() );
            table_cell[BUS] = new String("" + busSpinner.getCurrentValue() );
            table_cell[TARGET] = new String("" + targetSpinner.getCurrentValue() );
            table_cell[LUN] = new String("" + lunSpinner.getCurrentValue() );
            table_cell[SERIAL_NUMBER] = new String("");
        }
        return table_cell;
    }

    /**
     *        Method

            Description : Does nothing; selection is made through the dialog.
            Parameters  : The selected item
            Returns     : void
            Note        :
     */
    public void setSelectedItem(String s) {
    }

    /**
     *        Method

            Description : Returns the selected item, which is the value of getText()
            Parameters  : None
            Returns     : String
            Note        :
     */
    public String getSelectedItem() {
        return getText();
    }

    /**
     *        Method

            Description : Removes all elements in the vector (table -> container).
            Parameters  : None
            Returns     : void
            Note        :
     */
    public void removeAllItems() {
        // With no rows, an existing dialog falls back to the manual input card.
        table_.removeRows();
        if (dialog_ != null) {
            dialog_.showTableView(false);
        }
    }

    public void addRobotDeviceOptionBoxListener(RobotDeviceOptionBoxListener robotdeviceoptionboxlistener) {
        // Holds a single listener; a second call replaces the first.
        optionBoxListener_ = robotdeviceoptionboxlistener;
    }

    void sendActionEvent(ActionEvent actionevent) {
        if (actionListener != null) {
            actionListener.actionPerformed(new ActionEvent(this,
                    actionevent.getID(),
                    actionevent.getActionCommand()));
        }
    }

    /**
     *    Description: Invoked when the browse button is selected on a
     *        RobotDeviceOptionBox. Fills the table with robots and shows
     *        the dialog, or hides it if it is already showing.
     */
    protected void showDialog() {

        //Need to get the robots before any actionlisteners are added to the
        //table.
        robotDialog.getRobots( useDeviceDiscovery );
       
        // setRobotDialog must have supplied robotDialog before the first browse; both calls here
        // use it together with the discovery flag stored alongside it.
        robotDialog.addRobotsToTable( this, useDeviceDiscovery );

        //Called after addRobotstoTable
        table_.autoAdjust();
            
        // The dialog is built once and reused. Its constructor adds dialogLabel_ and the table and
        // chooses its first card from the row count, so setDialogLabel must have been called and
        // the rows added before this point. When the box has no frame ancestor, a new unshown
        // Frame becomes the owner.
        if (dialog_ == null) {
            Frame frame = Util.getFrame(this);
            if (frame == null) {
                frame = new Frame();
            }
            dialog_ = new OptionDialog(this, frame);
            dialog_.setTitle(" ");
            dialog_.addPropertyChangeListener(this);
        }
            
        if (!dialog_.isShowing()) {
            Point point = inputField_.getLocationOnScreen();
            // Places the dialog five field heights above the field. Example: a field at y 400 and
            // 20 high gives a dialog top at y 300.
            point.y -= 5 * inputField_.getBounds().height;
            // A title set with setDialogTitle is applied once and then cleared. Later openings
            // keep whatever title the dialog already has; at creation it is a single space.
            if (dialogTitle_ != null) {
                dialog_.setTitle(dialogTitle_);
                dialogTitle_ = null;
            }
            
            setSelectedItem(new String("INITIAL"));
            dialog_.setLocation(point.x, point.y);
            // The dialog is modal, so this call returns only after the dialog is hidden again.
            dialog_.setVisible(true);
        } else {
            dialog_.setVisible(false);
        }
    }

    // Set once the browse button has been resized to fit the text field.
    private boolean buttonAdjusted = false;

    /**
     * Figure out how much extra room we have around the button and
     * resize the button so that it encompasses it making the extra
     * space part of the button.
     */
    final synchronized void adjustBrowseButton() {
        // Runs at most once per font; setFont clears buttonAdjusted to allow another pass.
        if (buttonAdjusted == true) {
            return;
        }
        buttonAdjusted = true;
        GridBagLayout gridbag = (GridBagLayout) super.getLayout();
        // Enlarge the button to use all of the available space
        GridBagConstraints c = gridbag.getConstraints(browseButton_);
        Dimension browseSize = browseButton_.getSize();
        debugPrintln(32, "adjustBrowseButton(): original size = " + browseSize);

        Dimension textFieldSize = inputField_.getSize();
        int extra = textFieldSize.height - browseSize.height;
        debugPrintln(32, "adjustBrowseButton(): extra height = " + extra);
        if (extra > 0) {
            // Grows the button to the field's height, and its width to at least 5/4 of that
            // height. Each shortfall is split in half, rounded up. Example: a field 25 high with a
            // button 24 wide and 20 high gives extra height 5, so ipady grows by 3. Then 25 * 5 /
            // 4 = 31, so extra width is 7 and ipadx grows by 4. Nothing changes when the button is
            // already as tall as the field.
            c.ipady += (extra / 2) + (extra % 2);
            // ad-hoc formula.
            extra = Math.max(browseSize.width, textFieldSize.height * 5 / 4) -
                    browseSize.width;
            if (extra > 0) {
                debugPrintln(32, "adjustBrowseButton(): extra width = " + extra);
                c.ipadx += (extra / 2) + (extra % 2);
            }
            // Re-add the button so the new constraints take effect
            super.remove(browseButton_);
            gridbag.setConstraints(browseButton_, c);
            super.add(browseButton_);
            browseButton_.invalidate();
            super.validate();
            recalculateMinimumWidth();
        }
    }

    // Collects text to determine the minimum size required, so the
    // width is recalculated in one pass instead of on every addition.
    private Vector textVector = new Vector();
    
    /**
     * Extra space added to each string when measuring its width.
     */
    private static final String EXTRA_SPACE = "      ";
    
    /**
     * Add a text field to look at for sizing.
     * @param s the string to be included in the minimum width calculation
     */
    private void recalculateMinimumWidth(String s) {
        textVector.addElement(s);
        recalculateMinimumWidth();
    }

    /**
     * Recalculate the minimum width using the inputField_ as the source.
     */
    private void recalculateMinimumWidth() {
        // Measures every queued string once and then empties the queue. If the font, the metrics
        // or the button width are not available yet, it returns early and keeps the queue for the
        // next call, normally from getMinimumSize.
        Font font = inputField_.getFont();
        if (font == null) {
            return;
        }

        int oldMin = minimumWidth_;
        FontMetrics fontmetrics = inputField_.getFontMetrics(font);
        if (fontmetrics == null) {
            return;
        }

        int buttonWidth = browseButton_.getSize().width;
        if (buttonWidth <= 0) {
            return;             // layout hasn't resized us yet
        }
        String s = null;
        int len = textVector.size();
        for (int i = 0; i < len; i++) {
            s = (String) textVector.elementAt(i);

            int j = fontmetrics.stringWidth(s + EXTRA_SPACE);

            // minimumWidth_ only grows here; resetMinimumWidth is the only place that lowers it.
            // Example: a string measuring 140 pixels with its padding, plus a 30 pixel button,
            // raises the minimum to 170 unless it is already larger.
            minimumWidth_ = Math.max(minimumWidth_, j + buttonWidth);
            // longestItem_ tracks the widest string measured, so that setFont can queue it again
            // after a reset.
            if (j > fontmetrics.stringWidth(longestItem_ + EXTRA_SPACE)) {
                longestItem_ = s;
            }
            debugPrintln(32, "recalculateMinimumWidth(): new minimum = " + minimumWidth_ + ", string width = " + j + ", button width = " + buttonWidth);
        }

        textVector.removeAllElements();
        // The parent is revalidated only when the minimum actually changed. This avoids a layout
        // pass on every call from getMinimumSize.
        if (oldMin != minimumWidth_) {
            debugPrintln(32, "recalculateMinimumWidth(): invalidating input field");
            inputField_.invalidate();
            // Revalidate the parent, because our size changed.
            Container container = getParent();
            if (container != null) {
                container.validate();
            }
        }
    }

    /**
     * A font size change of some sort has caused the widths of the
     * contained items to change... Means that we have to force a
     * recalculation (eventually).
     */
    private void resetMinimumWidth() {
        // Clears all measurements so the next pass starts from zero; setFont queues the longest
        // item again right after.
        textVector.removeAllElements();
        minimumWidth_ = 0;
        longestItem_ = "";
    }

    public Dimension getMinimumSize() {
        // Drains pending strings before reporting, so the minimum width is never below the widest
        // measured string plus the button.
        recalculateMinimumWidth();
        Dimension dimension = super.getMinimumSize();
        debugPrintln(32, "getMinimumSize(): super minimum size = " + dimension);
        dimension.width = Math.max(dimension.width, minimumWidth_);
        debugPrintln(32, "getMinimumSize(): return size = " + dimension);
        return dimension;
    }

    public Dimension getPreferredSize() {
        Dimension dimension = super.getPreferredSize();
        // The preferred size is never smaller than the minimum in either dimension;
        // OptionDialog.setSize builds on this width.
        Dimension minimumsize = getMinimumSize();
        dimension.width = Math.max(dimension.width, minimumsize.width);
        dimension.height = Math.max(dimension.height, minimumsize.height);
        debugPrintln(32, "getPreferredSize(): return size = " + dimension);
        return dimension;
    }

  
    /**
     * The Dialog used to display the devices from which a choices may be
     * made.
     */
    static class OptionDialog extends CommonDialog implements ActionListener {
        
        /**
         * Used to contain the two buttons Ok and Cancel.
         */
        JPanel buttonPanel;
        
        /**
         * Used to contain the two buttons Ok and Cancel with a buffering
         * panel
         * @see #buttonPanel
         */
        JPanel innerButtonPanel;
        
        /**
         * The main panel in which everything will be displayed. This uses
         * a card layout to switch between the table view and the view which 
         * allows the user to enter settings manually.
         */
        JPanel mainPanel;
        
        /**
         * The card layout {@link #mainPanel} uses.
         */
        CardLayout mainPanelCardLayout;
        
        /**
         * This contains the table in which the robotic device(s) will be 
         * displayed.
         */
        JPanel tablePanel;
        
        /**
         * This contains the label and robotic devices for the user to enter.
         */
        JPanel inputPanel;
              
       /* This holds the alternate robot control panel and its explanation text */     
        JPanel inputPanelAlt;
        
         /* OK button to close the dialog_               */     
        CommonImageButton okButton;
        
        
         /*   Cancel button                                     */    
        CommonImageButton cancelButton;
        
        /**
         * The dialog's preferred width
         */
        private int preferredWidth;
        
        /**
         * The dialog's preferred height
         */
        private int preferredHeight;
        
        /**
         * The window adapter associated with this dialog
         */
        private RobotDeviceOptionBoxWindowAdapter windowAdapter;

        int saveSelection;
        /**
         * Field text when the dialog was last shown. OK fires a change only when the new text
         * differs from it.
         */
        String saveSelectionString;
        CommonImageButton moreButton;
        JLabel moreExplanation;
        
        private PropertyChangeSupport changes;
        
        /**
         * The parent component class to which this dialog is attached
         */
        private final RobotDeviceOptionBox owner;
        
        /**
         * Constructs a default <code>RobotDeviceOptionBox.OptionDialog</code>.
         * @param robotDeviceOptionBox  The Object to which this dialog will be 
         *                              attached
         * @param f                     A Frame which is used as the dialog's 
         *                              owner.
         */
        public OptionDialog(RobotDeviceOptionBox robotDeviceOptionBox, Frame f) {
            // Modal dialog owned by f. The 250 by 150 size is only a floor for setSize; pack at
            // the end sizes it to its content.
            super(f, true);
            owner = robotDeviceOptionBox;
            preferredWidth = 250;
            preferredHeight = 150;

            windowAdapter = new RobotDeviceOptionBoxWindowAdapter(owner);
            changes = new PropertyChangeSupport(this);

            super.setFont(owner.getFont());
            super.setBackground(owner.getBackground());

            Insets insets = super.getInsets();
            super.setSize(insets.left + insets.right + preferredWidth,
                    insets.top + insets.bottom + preferredHeight);

            //Cards and stuff
            super.setLayout(new java.awt.BorderLayout(8, 8));

            //Main Panel
            mainPanel = new JPanel();
            mainPanelCardLayout = new CardLayout();
            mainPanel.setLayout(mainPanelCardLayout);

            //table
            tablePanel = new JPanel();
            tablePanel.setLayout(new java.awt.BorderLayout());
            tablePanel.setBorder(new javax.swing.border.EmptyBorder(8, 8, 8, 8));
            // dialogLabel_ must already exist here. It is added to this panel and is later enabled
            // and disabled by the More button.
            tablePanel.add(owner.dialogLabel_, java.awt.BorderLayout.NORTH);
            tablePanel.add(owner.table_, java.awt.BorderLayout.CENTER);

       
      
          JPanel moreInfoPanel;

        // Create the "More" button and its label.
        moreInfoPanel = new JPanel();
        moreInfoPanel.setLayout( new java.awt.BorderLayout() );
        moreInfoPanel.setBorder(new javax.swing.border.EmptyBorder(5, 5 ,5, 5));
       
        moreButton=new CommonImageButton(BT_More_expand);
        moreButton.setKey(BT_More_expand);
        moreButton.addActionListener( this );
        moreInfoPanel.add(moreButton,java.awt.BorderLayout.WEST);
        moreExplanation = new JLabel(LB_Select_if_auto_discovery_failed);
        moreInfoPanel.add( moreExplanation,java.awt.BorderLayout.CENTER );

        tablePanel.add( moreInfoPanel, java.awt.BorderLayout.SOUTH );
  
            mainPanel.add(tablePanel, "table");

            //robot
            inputPanel = new JPanel();
            inputPanel.setLayout(new java.awt.BorderLayout());
            inputPanel.setBorder(new javax.swing.border.EmptyBorder(8, 8, 8, 8));

           
            //This is a panel for the 'info bubble' icon and its explanation text.
            javax.swing.JPanel p1 = new javax.swing.JPanel();
            p1.setLayout( new java.awt.BorderLayout(8, 8) );
            // describe errors in textArea instead of a label
            owner.browsingTextArea = createTextArea(owner.browsingFailed);
            p1.add( owner.browsingTextArea, java.awt.BorderLayout.CENTER );

            java.awt.Image imageInfo1 =  java.awt.Toolkit.getDefaultToolkit().getImage( URL_GF_infobubble );

            p1.add( new LightImageCanvas(imageInfo1, p1),java.awt.BorderLayout.WEST );
            inputPanel.add(p1, java.awt.BorderLayout.NORTH);
            inputPanel.add(owner.robotControlPanel, java.awt.BorderLayout.CENTER);

            mainPanel.add(inputPanel, "input");

            //========================================================================
            //Alternate Panel
            inputPanelAlt = new JPanel();
            inputPanelAlt.setLayout(new java.awt.BorderLayout());
            inputPanelAlt.setBorder(new javax.swing.border.EmptyBorder(8, 8, 8, 8));

            //This is a panel for the 'info bubble' icon and its explanation text.
            javax.swing.JPanel p3 = new javax.swing.JPanel();
            p3.setLayout( new java.awt.BorderLayout(8, 8) );
            // describe errors in textArea instead of a label
            owner.browsingTextAreaAlt = createTextArea(LB_Browsing_for_devices_partial_failure);
            p3.add( owner.browsingTextAreaAlt, java.awt.BorderLayout.CENTER );

            java.awt.Image imageInfo3 =  java.awt.Toolkit.getDefaultToolkit().getImage( URL_GF_infobubble );

            p3.add( new LightImageCanvas(imageInfo3, p3),java.awt.BorderLayout.WEST );
            inputPanelAlt.add(p3, java.awt.BorderLayout.NORTH);
            inputPanelAlt.add(owner.robotControlPanelAlt, java.awt.BorderLayout.CENTER);

            // The first card follows the row count at creation; later changes come through
            // showTableView.
            if ( owner.table_.getRowCount() > 0 ) {
                owner.deviceDiscoveryWorked = true;
                mainPanelCardLayout.show(mainPanel, "table");
            } else {
                owner.deviceDiscoveryWorked = false;
                mainPanelCardLayout.show(mainPanel, "input");
            }     
            
            // Create the Ok and the Cancel buttons and their label.
            buttonPanel = new JPanel();
            buttonPanel.setLayout(new java.awt.BorderLayout());
            super.add(java.awt.BorderLayout.EAST, buttonPanel);

            //The inner Button Panel
            innerButtonPanel = new JPanel();
            innerButtonPanel.setLayout( new GridBagLayout() );

            GridBagConstraints gridBagConstraints;
            GridBagLayout gridbag = null;

            okButton = new CommonImageButton(OK_LABEL);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.insets = new Insets(10,10,10,10);
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridbag = (GridBagLayout)innerButtonPanel.getLayout();
            gridbag.setConstraints(okButton, gridBagConstraints);
            innerButtonPanel.add(okButton);

            cancelButton = new CommonImageButton(CANCEL_LABEL);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.weightx = 1.0;
            gridBagConstraints.weighty = 1.0;
            gridBagConstraints.anchor = GridBagConstraints.NORTH;
            gridBagConstraints.insets = new Insets(0,10,10,10);
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridbag = (GridBagLayout)innerButtonPanel.getLayout();
            gridbag.setConstraints(cancelButton, gridBagConstraints);
            innerButtonPanel.add(cancelButton);

            buttonPanel.add(java.awt.BorderLayout.NORTH, innerButtonPanel);
            super.add(java.awt.BorderLayout.EAST, buttonPanel);

            super.add(java.awt.BorderLayout.CENTER, mainPanel);

            super.addWindowListener(windowAdapter);
            this.okButton.addActionListener(this);
            this.cancelButton.addActionListener(this);
            
            // Caches the box's first Window ancestor for windowDeactivated. While none is found it
            // stays null and is looked up again on the next call.
            getParentWindow();

            super.pack();
        }

        /**
         * Returns the parent window of the {@link RobotDeviceOptionBox 
         * RobotDeviceOptionBox}
         * @return Window - the parent window
         */
        private Window getParentWindow() {
            if (owner.parentWindow_ == null) {
                Container container;
                for (container = owner.getParent(); container != null; container = container.getParent()) {
                    if (container instanceof Window) {
                        break;
                    }
                }
                owner.parentWindow_ = (Window) container;
            }
            return owner.parentWindow_;
        }

        public void setVisible(boolean flag) {
            //Its time to make it visible. Put it back the way we found it whether
            //it changes or not. In this way we always make it come up the same
            //and visible and repackaged
            if (flag) {
                // Each opening starts without the alternate panel and records the field's text for
                // comparison on OK.
                saveSelection=RobotDeviceOptionBox.SCSI_INITVAL;
                saveSelectionString=((JTextComponent) owner.inputField_).getText();
                if ( owner.alternate ) {
                    moreContractSelected();
                    owner.alternate=false;
                }
                mainPanel.validate();
                pack();
            }

            //When the user hits a table cell and then successively a textfield
            //don't do any focus stuff in the textfield.
            if (!flag) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
            super.setVisible(flag);
        }

        public void setSize(Dimension dimension) {
            Insets insets = super.getInsets();
            // Floor for the dialog size. The width is at least 250 plus insets, the field's width,
            // and the box's preferred width plus the button column; the height is at least 150
            // plus insets. Example: a preferred width of 300 and a button column of 90 give at
            // least 390.
            dimension.width = Math.max(dimension.width, insets.left + insets.right + preferredWidth);

            Dimension d= owner.inputField_.getSize();
            if (d!=null) {
            dimension.width = Math.max( dimension.width, d.width );
            }   
                         
            Dimension preferredSize = owner.getPreferredSize();
            Dimension d2 = buttonPanel.getSize();
            if (preferredSize != null && d2 != null) {
                dimension.width = Math.max(dimension.width, preferredSize.width + d2.width);
            }
            dimension.height = Math.max(dimension.height, insets.top + insets.bottom + preferredHeight);
            super.setSize(dimension);
        }

        public void actionPerformed(ActionEvent actionevent) {
            Object obj = actionevent.getSource();

            // An action from the table counts as OK.
            if ( obj.equals(okButton) || obj.equals(owner.table_) ) {
                okButtonSelected();
            } else if (obj.equals(cancelButton)) {
                cancelButtonSelected();
            } else if (obj.equals(moreButton)) { //is the user using Alternative layout for Spinners
                if (moreButton.getKey().equals(BT_More_expand)) {
                    moreExpandSelected();
                } else {
                    moreContractSelected();
                }
            }
        }

        void okButtonSelected() {
            // OK acts only while the dialog is visible, so an action after it is hidden changes
            // nothing; focus still returns to the box.
            if (isVisible()) {
                setVisible(false);

                String text = new String("");
                String tmp = null;
                if ( owner.deviceDiscoveryWorked && !owner.alternate ) {
                    try {
                        int selectedRow = owner.table_.getSelectedRow();
                        String identifierSuffix = owner.createIdentifierString( owner.table_.getValueAt( selectedRow, IDENTIFIER ) );
                        if ( owner.isNT ) {
                            tmp = owner.table_.getValueAt( selectedRow, DEVICE_NAME );
                            // On NT, a row without a device name is shown as its SCSI address and
                            // leaves no path.
                            if ( owner.isBlank(tmp) ) {
                                text = new String( CH_Port + " "
                                    + owner.table_.getValueAt( selectedRow, PORT )+ ", "
                                    + CH_Bus + " "
                                    + owner.table_.getValueAt( selectedRow, BUS )+ ", "
                                    + CH_Target + " "
                                    + owner.table_.getValueAt( selectedRow, TARGET )+ ", "
                                    + CH_LUN + " "
                                    + owner.table_.getValueAt( selectedRow, LUN )
                                    + identifierSuffix );

                                owner.currentRobotPath_ = null;
                            } else {
                                text = new String( owner.table_.getValueAt( selectedRow, DEVICE_NAME )
                                    + identifierSuffix );
                                owner.currentRobotPath_ = new String(owner.table_.getValueAt( selectedRow, DEVICE_NAME ));
                            }
                        } else {
                            text = new String( owner.table_.getValueAt( selectedRow, DEVICE_FILE )
                                + identifierSuffix );
                            owner.currentRobotPath_ = new String(owner.table_.getValueAt( selectedRow, DEVICE_FILE ));
                        }
                    } catch (Exception re) {
                       // If the row cannot be read, for example with no row selected, the path is
                       // cleared and text stays "". The field is then emptied, unless it was empty
                       // already.
                       owner.currentRobotPath_ = null;
                    Debug.println("RobotDeviceOptionBox - Could not get selected cell when OK pressed.");
                    }
                } else {
                    // no rows with selected(discovered) robots
                    String str = null;
                    if ( owner.alternate ) {
                        str = ((JTextComponent) owner.robotPathTextFieldAlt).getText();
                    }  else {
                        str = ((JTextComponent) owner.robotPathTextField).getText();
                    }
                    // Manual entry. On NT with SCSI enabled, a blank path falls back to the
                    // spinner values, read from the Alt set while the alternate panel is open.
                    // Otherwise the typed text, even when empty, becomes the path.
                    if (owner.isNT && owner.isScsiEnabled ) {
                        if ( owner.isBlank(str) ) {
                            text = owner.createScsiString();
                            owner.currentRobotPath_ = null;
                        } else {
                            text = new String( str );
                            owner.currentRobotPath_ = new String(str);
                        }
                    } else {
                        text = new String( str );
                        owner.currentRobotPath_ = new String(str);
                    }
                }
                // The field and the listeners are updated only when the text differs from what the
                // field showed when the dialog opened. The event carries both texts.
                if (text != null) {
                    //Update dialog text.
                    if ( !text.equals(saveSelectionString) ) {
                        ((JTextComponent) owner.inputField_).setText(text);

                        //Need to tell inner classes to change what is selected
                        changes.firePropertyChange( SELECTION_PROPERTY,
                            saveSelectionString, text );
                    }
                }
            }
            owner.requestFocus();
        }

        /**
         *        Method

                Description : Hide dialog
         */
        void cancelButtonSelected() {
            setVisible(false);

            //Put the focus back where we found it.
            owner.requestFocus();
        }

        /**
         *        Method

                Description : Takes care of showing the alternate Panel
         */
        void moreExpandSelected() {

            //1. Display the newPanel.
            super.add( BorderLayout.SOUTH, inputPanelAlt );

            //2. Change the  text on the moreButton to "less"
            moreButton.setText(BT_More_contract);

            //3. De-select from the Table, the selection if any on the Table;
            //   Disable the Table;
            //   Disble the Message;
            int rows = owner.table_.getRowCount();
            // Rows are disabled and the selection cleared so that OK uses the Alt widgets. With no
            // rows the interval is (0, -1); anything thrown is only logged.
            try {
                for (int current = 0; current < rows; current++) {
                    owner.table_.setEnabled( false, current );
                }
                owner.table_.removeRowSelectionInterval( 0, rows - 1 );

            } catch (Exception re) {
                Debug.println("moreExpandSelected - Row out of range.");
            }
            owner.dialogLabel_.setEnabled( false );
            ((JComponent) owner.table_).setEnabled( false );
            // From here on, createScsiString, getSelectedScsiCoords and OK read the Alt widgets.
            owner.alternate = true;

            //4. Pack the Dialog.
            setSize(getPreferredSize());
            pack();
            ((Component) (this)).repaint();
        }

        void moreContractSelected() {
            //1. Remove the newPanel.
            super.remove( inputPanelAlt );

            //Change the  text on the moreButton to "more"
            moreButton.setText(BT_More_expand);

            //3. Enable the Table;
            //   Enable the Message;

            try {
                // Re-enables every row; the selection cleared on expand is not restored.
                for (int current = 0; current < owner.table_.getRowCount(); current++) {
                    owner.table_.setEnabled( true, current );
                }
            } catch ( Exception re ) {
                Debug.println("moreContractSelected - Row out of range.");
            }
            owner.dialogLabel_.setEnabled( true );
            ((JComponent) owner.table_).setEnabled( true );
            owner.alternate = false;

            //4. Pack the Dialog.
            setSize(getPreferredSize());
            pack();
            ((Component) (this)).repaint();
        }
        
        public void addPropertyChangeListener(PropertyChangeListener propertychangeListener) {
            changes.addPropertyChangeListener(propertychangeListener);
        }

        public void removePropertyChangeListener( PropertyChangeListener propertychangeListener) {
            changes.removePropertyChangeListener(propertychangeListener);
        }

        private JTextArea createTextArea(String s) {
            // 4 rows by 30 columns, read-only, word-wrapped and borderless, with the main panel's
            // background. mainPanel must exist before this is called.
            javax.swing.JTextArea jTextarea = new javax.swing.JTextArea(s, 4, 30);
            jTextarea.setEditable(false);
            jTextarea.setLineWrap(true);
            jTextarea.setWrapStyleWord(true);
            jTextarea.setBorder(null);
            jTextarea.setFont(new Font("Dialog", 0, 12));
            jTextarea.setBackground( mainPanel.getBackground() );
            return jTextarea;
        }

        protected void showTableView(boolean flag) {

            // Rows were added or deleted from table. Show the correct view.
            if (flag) {
                // deviceDiscoveryWorked follows the card shown; getSelectedScsiCoords and OK use
                // it to choose between the table and the spinners.
                owner.deviceDiscoveryWorked = true;
                mainPanelCardLayout.show(mainPanel, "table");
            } else {
                owner.deviceDiscoveryWorked = false;
                mainPanelCardLayout.show(mainPanel, "input");
            }
        }

    } // end of inner class OptionDialog

    // These actions are for when the user decides to open and use the
    // popup list dialog...
    static class RobotDeviceOptionBoxWindowAdapter extends WindowAdapter {
        
        private final RobotDeviceOptionBox owner;
        
        
        /**
         * Constructs a default <code>RobotDeviceOptionBoxWindowAdapter</code>.
         * @param robotDeviceOptionBox The Object to which this window adapter 
         *                         will be attached. If an event originating 
         *                         from this object's dialog is detected, this
         *                         adapter will react to it.
         */
        RobotDeviceOptionBoxWindowAdapter(RobotDeviceOptionBox robotDeviceOptionBox) {
            owner = robotDeviceOptionBox;
        }

        public void windowClosing(WindowEvent windowevent) {
            Object obj = windowevent.getSource();
            OptionDialog optionBox = owner.dialog_;
            // Closing the window behaves like Cancel.
            if (obj.equals(optionBox)) {
                // Simulate cancel button.
                optionBox.cancelButtonSelected();
            }
        }

        public void windowDeactivated(WindowEvent windowevent) {
            OptionDialog optionBox = owner.dialog_;
            Object obj = windowevent.getSource();
            
            // Force button off when dialog loses focus.
            if (obj.equals(optionBox)) {
                owner.debugPrintln(32, "windowDeactivated(): " + windowevent.paramString());
                // Losing activation cancels the open dialog only when the box is not inside a
                // Frame, that is, inside a dialog or with no window found. The browse button is
                // held disabled across the 200 ms pause and then returned to the enabled state it
                // had before.
                if (!(owner.parentWindow_ instanceof Frame) && optionBox.isShowing()) {
                    boolean flag = ((Component) owner.browseButton_).isEnabled();
                    if (flag) {
                        owner.browseButton_.setEnabled(false);
                    }
                    optionBox.cancelButtonSelected();
                    // This gives the window system time to
                    // update the parent window.
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException interruptedexception) {
                    }
                    owner.browseButton_.setEnabled(flag);
                }
            }
        }
    } // end of inner class RobotDeviceOptionBoxWindowAdapter

    protected boolean isBlank(String arg) {
        // Null, or only whitespace, counts as blank.
        return (arg == null || arg.trim().length() < 1);
    }

    public void debugPrintln(int level, String str) {
        Debug.println(level, getClass().getName() + "-> " + str);
    }

} // end of class RobotDeviceOptionBox
