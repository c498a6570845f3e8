package vrts.nbu.admin.utils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.LocalizedConstants;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.VSNValidator;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.common.MediaManagerConstants;

/**
 * Modal dialog for the first import step. It collects a media host, a media ID and an optional
 * password. Callers read the outcome with getStatus and the values with getMediaHost, getMediaID
 * and getPassword.
 */
public class ImportPhase1Dialog
        extends CommonDialog
        implements
        ActionListener, ImagesConstants,
        ItemListener,
        LocalizedStrings, MediaManagerConstants, NBUConstants {

    // Members
    ServerRequest myServer = null;
    protected NBData nbData;
    /**
     * These equal the attribute count and index that ImportEventHandler checks on the log file
     * attributes.
     */
    static final int NBR_FILE_ATTRS          = 6;
    static final int LAST_UPDATE_INDEX       = 4;

    // Panel dimensions
    private static final int PREF_WIDTH  = 255;
    /**
     * Static and not final, so a change affects every instance. It is used both by the initial
     * setSize and by getMinimumSize.
     */
    private static int pref_height = 170;

    // Paths
    private String FILE_SEPARATOR = "/";
    /**
     * Defaults only. The constructor replaces FILE_SEPARATOR from the supplier, but NB_BASEPATH
     * and VM_BASEPATH keep what is built here from BASEPATH. For example, "/usr/openv" +
     * "/netbackup" gives "/usr/openv/netbackup" whatever separator is supplied.
     */
    private String BASEPATH = "/usr/openv";
    private String NB_BASEPATH = BASEPATH + "/netbackup";
    private String VM_BASEPATH = BASEPATH + "/volmgr/bin";
    private String NB_ADMINCMD_PATH;

    String logPath;

    // Utility class to validate fields
    FieldValidator fieldValidator = new FieldValidator();

    // These are for processing
    Frame myFrame;
    ErrorHandler errHandler;
    AttentionDialog errorDialog;

    String currentServer;
    String allStr;

    // Components
    JPanel panel1;

    // List of Media Hosts elements
    CommonLabel lbMediaHost;
    LightComboBox mediaHost;

    // List of media id elements
    CommonLabel lbMediaID;
    CommonTextField tfMediaID;

    // The rest
    JPanel panel3;

    // List of Button elements
    JPanel        panel2;
    CommonImageButton okButton;
    CommonImageButton cancelButton;

    // List of elements for the Master Server field
    CommonLabel lbMasterServer;

    // List of elements for the Password field
    JCheckBox      cbPassword;
    JPasswordField tfPasswordText;

    // Status
    int nStatus;
    public static final int STATUS_SUCCESS   = 0;
    public static final int STATUS_ERROR     = 1;
    public static final int STATUS_CANCEL    = -1;
    String sError;

  public ImportPhase1Dialog(CommandArgumentSupplier supplier)
  {
      // true makes the dialog modal, so a caller's setVisible(true) does not return until the
      // dialog is hidden.
      super(supplier.getFrame(), true);

      myFrame = supplier.getFrame();
      myServer = supplier.getServer();
      nbData = supplier.getNBData();
      // info used
      currentServer = supplier.getCurrentServer();
      // Returned unchanged by getNBAdmincmdPath and getFileSeparator.
      NB_ADMINCMD_PATH = supplier.getNBAdmincmdPath();
      FILE_SEPARATOR = supplier.getFileSeparator();

    // Create the dialog
    createDialogFrame();
  }

  /**
   * Puts the input panel in grid column 0 and the button column in column 2. Inside panel1 every
   * constraint sets gridx 0 and leaves gridy RELATIVE, so each component goes below the previous
   * one. The order of the add calls is therefore the order on screen.
   */
  private void createDialogFrame()
  {

      // Create the error handler
      errHandler = new ErrorHandler(this);

    setLayout(new GridBagLayout());

    panel1 = new JPanel();
    GridBagLayout gridbag1 = new GridBagLayout();
    panel1.setLayout(gridbag1);
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 1; // occupy all horizontal space
    c.weighty = 1; // occupy all vertical space
    c.anchor = GridBagConstraints.WEST; // align left
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(10,10,10,15); // spaces to external components
    ((GridBagLayout)getLayout()).setConstraints(panel1,c);
    add(panel1);

      // Create a label for the master server
      lbMasterServer = new CommonLabel(LocalizedConstants.LBc_Master_server);
          c = new GridBagConstraints();
          c.gridx = 0;
          c.anchor = GridBagConstraints.WEST;
          c.fill = GridBagConstraints.NONE;
          c.insets = new Insets(0,0,0,0);
          ((GridBagLayout)panel1.getLayout()).setConstraints(lbMasterServer, c);
          panel1.add(lbMasterServer);

      // Add a disabled text field that contains the master server name
      CommonTextField tf = new CommonTextField();
      tf.setText(currentServer);
      c = new GridBagConstraints();
      c.gridx = 0;
      c.weightx = 1;
      c.anchor = GridBagConstraints.WEST;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(0, 0, 10, 0);
      ((GridBagLayout)panel1.getLayout()).setConstraints(tf, c);
      panel1.add(tf);
      // The master server is for display only; the field is filled from currentServer and then
      // disabled.
      tf.setEnabled(false);

    /*
     * Set the panel size
     */
    int nPanelWidth = PREF_WIDTH ;
    int nPanelHeight = pref_height ;
    // This size is provisional. pack() at the end of this method resizes the dialog to the
    // preferred sizes of its contents.
    setSize(getInsets().left + getInsets().right + nPanelWidth,
            getInsets().top + getInsets().bottom + nPanelHeight);

      // Create a label for the media host
      lbMediaHost = new CommonLabel(LocalizedStrings.LBc_Media_host);
          c = new GridBagConstraints();
          c.gridx = 0;
          c.anchor = GridBagConstraints.WEST;
          c.fill = GridBagConstraints.NONE;
          c.insets = new Insets(0,0,0,0);
          ((GridBagLayout)panel1.getLayout()).setConstraints(lbMediaHost, c);
          panel1.add(lbMediaHost);

      /*
       * Get the list of media hosts from the master server and
       * add it to the panel
       */
      mediaHost = new LightComboBox();
      String[] mHosts = null;
      // A null list leaves the combo box empty. It is editable, so a host name can still be typed.
      mHosts  = nbData.getMediaHostList(currentServer);
      if (mHosts != null){
          for (int i=0; i<mHosts.length; i++){
              mediaHost.addItem(mHosts[i]);
          }
      }
      mediaHost.setEditable(true);
          c = new GridBagConstraints();
          c.gridx = 0;
          c.weightx = 1;
          c.anchor = GridBagConstraints.WEST;
          c.fill = GridBagConstraints.HORIZONTAL;
          c.insets = new Insets(0, 0, 10, 0);
          ((GridBagLayout)panel1.getLayout()).setConstraints(mediaHost, c);
          panel1.add(mediaHost);


      /*
       * Add the media ID entry field
       */
      lbMediaID = new CommonLabel(LocalizedStrings.LBc_Media_ID_to_import);
          c = new GridBagConstraints();
          c.gridx = 0;
          c.weightx = 1;
          c.anchor = GridBagConstraints.WEST;
          c.fill = GridBagConstraints.NONE;
          c.insets = new Insets(0,0,0,0);
          ((GridBagLayout)panel1.getLayout()).setConstraints(lbMediaID, c);
          panel1.add(lbMediaID);

      // Six columns and at most six characters, with VSNValidator applied to the input.
      tfMediaID = new CommonTextField(6);
      tfMediaID.setMaximumLength(6);
      tfMediaID.addValidator(new VSNValidator());
      tfMediaID.setBackground(Color.white);
          c = new GridBagConstraints();
          c.gridx = 0;
          c.weightx = 1;
          c.anchor = GridBagConstraints.WEST;
          c.fill = GridBagConstraints.HORIZONTAL;
          c.insets = new Insets(0, 0, 2, 0);
          ((GridBagLayout)panel1.getLayout()).setConstraints(tfMediaID, c);
          panel1.add(tfMediaID);

      /*
       * Add the password entry field
       */
      cbPassword = new JCheckBox(vrts.nbu.LocalizedConstants.LB_Password);
          c = new GridBagConstraints();
          c.gridx = 0;
          c.weightx = 1;
          c.anchor = GridBagConstraints.WEST;
          c.fill = GridBagConstraints.HORIZONTAL;
          c.insets = new Insets(0, 0, 2, 0);
          ((GridBagLayout)panel1.getLayout()).setConstraints(cbPassword, c);
          panel1.add(cbPassword);
          cbPassword.addItemListener(this);

      tfPasswordText = new JPasswordField();
          c = new GridBagConstraints();
          c.gridx = 0;
          c.weightx = 1;
          c.anchor = GridBagConstraints.WEST;
          c.fill = GridBagConstraints.HORIZONTAL;
          c.insets = new Insets(0, 0, 2, 0);
          ((GridBagLayout)panel1.getLayout()).setConstraints(tfPasswordText, c);
          panel1.add(tfPasswordText);
          // Stays disabled until the checkbox is selected; itemStateChanged keeps the two in step.
          tfPasswordText.setEnabled(false);

      // panel3 gets constraints but is not added to the dialog
      panel3 = new JPanel();
      panel3.setLayout(null);
          c = new GridBagConstraints();
          c.gridx = 1;
          c.gridy = 0;
          c.weightx = 1; // occupy all horizontal space
          c.weighty = 1; // occupy all vertical space
          c.fill = GridBagConstraints.BOTH;
          c.insets = new Insets(0,5,0,5); // spaces to external components
          ((GridBagLayout)getLayout()).setConstraints(panel3,c);

      /*
       * Add the panel containing the OK and Cancel buttons
       */
      panel2 = new JPanel();
      // Two rows and one column, with 10 pixels between OK and Cancel.
      panel2.setLayout(new GridLayout(2,1,0,10));
          c = new GridBagConstraints();
          c.gridx = 2;
          c.gridy = 0;
          c.weighty = 1; // occupy all vertical space
          c.anchor = GridBagConstraints.NORTHEAST;
          c.fill = GridBagConstraints.HORIZONTAL;
          c.insets = new Insets(25,0,0,10); // spaces to external components
          ((GridBagLayout)getLayout()).setConstraints(panel2,c);
      add(panel2);

        // OK button
        okButton = new CommonImageButton();
        okButton.setText(LocalizedConstants.BT_OK);
        panel2.add(okButton);

        // Cancel button
        cancelButton = new CommonImageButton();
        cancelButton.setText(LocalizedConstants.BT_Cancel);
        panel2.add(cancelButton);

      setTitle(LocalizedStrings.LB_Import_Step_1_Title);

      // localized "All" string
      allStr = LocalizedStrings.LB_All;

      // Create a window listener
      addWindowListener(new SymWindow(this));

      // Create action listeners for the OK and Cancel buttons
      okButton.addActionListener(this);
      cancelButton.addActionListener(this);

      // Give it the size needed
      pack();
  }

  /**
   * Makes the dialog visible or invisible
   *
   * @param	If the dialog is being made visible, clear the media ID text
   *            area and set the default button; otherwise, make invisible
   */
  public void setVisible(boolean visible)
  {
      // Are we visible?
      if (visible)
      {
          // Clear text area
          tfMediaID.setText("");

          // Every time the dialog is shown this way the media ID is cleared, while the media host
          // keeps its last value.
          setLocationRelativeTo(getParent());
          setDefaultButton(okButton);
      }
      super.setVisible(visible);
  }

  /**
   * Makes the dialog visible, filled from the supplier.
   *
   * @param	The command argument supplier containing the selected media ID
   *            and host name
   */
  public void setVisible(CommandArgumentSupplier caSupplier)
  {
      setLocationRelativeTo(getParent());

      // Set Media ID
      String sMediaID = caSupplier.getMediaID();
      // The localized All entry is not a media ID, so the field starts empty instead.
      if (LocalizedStrings.LB_All.equals(sMediaID) == true)
          sMediaID = "";

      tfMediaID.setText(sMediaID);

      // Set hostname
      String sHostName = caSupplier.getMediaHostname();

      // With no hosts listed the combo box is left as it is. All selects the first listed host.
      if (mediaHost.getItemCount() > 0){
          if (LocalizedStrings.LB_All.equals(sHostName) == true){
              mediaHost.setSelectedIndex(0);
          }else{
              mediaHost.setSelectedItem(sHostName);
          }
      }

      setDefaultButton(okButton);
      super.setVisible(true);
  }

    /** This checks for "windowClosing" events, and executes behaviour based
    *  on requests  */
    static class SymWindow extends WindowAdapter {
        private final ImportPhase1Dialog owner;
        SymWindow(ImportPhase1Dialog responder) {
        owner = responder;
        }
        public void windowClosing(WindowEvent event) {
        // Only the closing of this dialog counts as a cancel.
        if (event.getSource() == owner)
        owner.Import1WindowClosing(event);
        }
    }

    /** This performs the actions that need to be taken when window is closing
      */
    void Import1WindowClosing(WindowEvent event) {

      //Hide the window
      setVisible(false);

      // We cancelled, set the return code
      nStatus = STATUS_CANCEL;
    }

    /**
     * Get the media host name
     *
     * @return  The name of the selected media host
     */
    String getMediaHost()
    {
        // Get the media host name
        return (String)mediaHost.getEditor().getItem();
        }

    /**
     * Get the media ID
     *
     * @return  The name of the selected media ID
     */
    String getMediaID()
    {
        // Get the media ID name
        return tfMediaID.getText();
        }
    /**
     * Check if there a password is specified
     */
    boolean isPasswordSelected() {
      return cbPassword.isSelected();
    }
    /**
     * Get the password from the user
     *
     * @return  The password
     */
    String getPassword() {
      // Never null. It is empty when the checkbox is clear; otherwise it holds the typed
      // characters, which may also be empty.
      String password = "";
      if (isPasswordSelected()) {
        password = new String(tfPasswordText.getPassword());
      }
      return password;
    }

  /**
   * This method  validates  the fields in the dialog
   */
  boolean validateFields(){

      // Checks run in order: host, media ID, password. The first failure shows its message and
      // returns false, so later fields are not checked.
      final String host = getMediaHost();
      final String mediaID = getMediaID();
      boolean valid;
      valid = false;
      if (host != null && host.trim().length() > 0
          && !(host.equalsIgnoreCase(allStr))){
          // validate the media host
          valid = fieldValidator.validHostname(host);
      }
      // A blank host, the localized All entry (compared ignoring case) or a name rejected by
      // validHostname all fail here.
      if (!valid){
           errHandler.showMessage(LocalizedStrings.LB_Valid_Media_host_required,
                                 LocalizedStrings.LB_Images_error_Title);
          return false;
      }

      // validate the media ID
      valid = false;
      // The media ID must be non-blank and pass validMediaID.
      if (mediaID != null && mediaID.trim().length() > 0){
          valid = fieldValidator.validMediaID(mediaID);
          }
      if (!valid){
          errHandler.showMessage(LocalizedStrings.LB_Valid_Media_ID_required,
                LocalizedStrings.LB_Images_error_Title);
          return false;
          }

      // validate the password
      if (isPasswordSelected()) {
        String password = getPassword();
        // Checked only when the box is selected. The password must be 1 to 33 characters long.
        if ((null == password) ||
            (0 == password.length()) ||
            (password.length() > 33)) {
          errHandler.showMessage(LocalizedStrings.LB_Valid_Password_required,
                                 LocalizedStrings.LB_Images_error_Title);
          return false;
        }
      }

      // all entries are validated
      return true;
  }

  public String getNBAdmincmdPath()
  {
    return NB_ADMINCMD_PATH;
    }

  public String getFileSeparator()
  {
    return FILE_SEPARATOR;
}

    /**
     * Get the ServerRequest from the CommandArgumentSupplier.
     */
  ServerRequest getServer()
  {
    return myServer;
  }

  /**
   * Implements interface ActionListener
   */
  public void actionPerformed(ActionEvent event)
  {
      // What was the selection?
      Object source = event.getSource();
      // Events from any other source are ignored.
      if (source == cancelButton)
      {
          // Execute Cancel action
          cancelButtonAction(event);
      }
      else if (source == okButton)
      {
          // Execute OK action
          okButtonAction(event);
      }

  }

  /**
   * Executes the Cancel action
   *
   * @param	The action event
   */
  public void cancelButtonAction(ActionEvent event)
  {
      // We cancelled, so no changes were made
       setVisible(false);
       nStatus = STATUS_CANCEL;
  }

  /**
   * Executes the OK action
   *
   * @param	The action event
   */
  public void okButtonAction(ActionEvent event)
  {

      // When validation fails the dialog stays open; validateFields has already shown the message.
      if (validateFields() == true) {
        nStatus = STATUS_SUCCESS;
        setVisible(false);
        return;
      }

      nStatus = STATUS_ERROR;
  }

    /**
     * Retrieves the error string when an exception occurs.
     *
     * @return  The error string set when an exception occurs.
     */
    public String getError()
    {
        // Return error string
        return sError;
    }

    /**
     * Retrieves the status of what happened.
     *
     * @return Status of what happened; could be SUCCESS, ERROR, CANCEL
     */
    public int getStatus()
    {
        // Return status
        return nStatus;
    }

    /**
     * Returns the minimum size of this component.
     */
  public Dimension getMinimumSize()
  {
     return new Dimension(PREF_WIDTH, pref_height);
  }

   /**
    * A grey background marks the disabled password field and a white one the enabled field.
    */
   public void	itemStateChanged(ItemEvent e){
        boolean enabled = cbPassword.isSelected();
        tfPasswordText.setEnabled(enabled);
        if (enabled) {
          tfPasswordText.setBackground(Color.white);
        }
        else {
          tfPasswordText.setBackground(Color.lightGray);
        }
    }

}
