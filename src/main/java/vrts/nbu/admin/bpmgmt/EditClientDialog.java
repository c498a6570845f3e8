package vrts.nbu.admin.bpmgmt;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.util.Enumeration;

import javax.swing.JLabel;

import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.HardwareOSList;

/**
 * Modal dialog for adding or changing one client: a host name text field above a hardware/OS combo
 * box. Callers run one of the validateClientName variants before accepting input.
 */
public class EditClientDialog extends BackupPolicyEditDialog {

    /**
     * Level passed to debugPrintln in focusGained.
     */
    public static int DEBUG_LEVEL = 16;

    /**
     * Returned by getMinimumWidth and getMinimumHeight.
     */
    private static int minimumWidth = 375;
    private static int minimumHeight = 172;

    private HardwareOSList hardwareOSList = null;

    /**
     * Static, so one validator is shared by every instance of this dialog.
     */
    private static ClientNameValidator nameValidator
            = new ClientNameValidator();

    JLabel clientNameLabel;
    DefaultTextField clientNameField;
    JLabel hwAndOsLabel;
    LightComboBox hwAndOsComboBox;

    /**
     * Create a new EditClientDialog, and initialize it with the specified
     * values.
     *
     * @param parent          The parent for this dialog.
     * @param client          An initial client to edit.  May be an empty
     *                        string.
     * @param hwName          Hardware type name.
     * @param osName          Operating system name.
     * @param hardwareOSList  The list of valid hardware and operating systems
     * @param ADD_OR_CHANGE   Whether this dialog is used to add a client
     *                        (ADD_MODE) or to change a client (CHANGE_MODE).
     */
    public EditClientDialog(Dialog parent, String client, String hwName,
            String osName, HardwareOSList hardwareOSList,
            int ADD_OR_CHANGE) {
        this(parent, client, hwName, osName, hardwareOSList, ADD_OR_CHANGE, "");
    }

    /**
     * Create a new EditClientDialog, and initialize it with the specified
     * values.
     *
     * @param parent          The frame to serve as parent for this dialog.
     * @param client          An initial client to edit.  May be an empty
     *                        string.
     * @param hwAndOsName          Hardware type name.
     * @param osName          Operating system name.
     * @param hardwareOSList  The list of valid hardware and operating systems
     * @param ADD_OR_CHANGE   Whether this dialog is used to add a client
     *                        (ADD_MODE) or to change a client (CHANGE_MODE).
     */
    public EditClientDialog(Frame parent, String client, String hwAndOsName,
            String osName, HardwareOSList hardwareOSList,
            int ADD_OR_CHANGE) {
        this(parent, client, hwAndOsName, osName, hardwareOSList, ADD_OR_CHANGE, "");
    }

    /**
     * Create a new EditClientDialog, and initialize it with the specified
     * values.
     *
     * @param parent          The frame to serve as parent for this dialog.
     * @param client          An initial client to edit.  May be an empty
     *                        string.
     * @param hwAndOsName          Hardware type name.
     * @param osName          Operating system name.
     * @param hardwareOSList  The list of valid hardware and operating systems
     * @param ADD_OR_CHANGE   Whether this dialog is used to add a client
     *                        (ADD_MODE) or to change a client (CHANGE_MODE).
     * @param helpID   Id for help to which help access is given
     */
    public EditClientDialog(Dialog parent, String client, String hwAndOsName,
            String osName, HardwareOSList hardwareOSList,
            int ADD_OR_CHANGE, String helpID) {
        super(parent, true, ADD_OR_CHANGE, 0, helpID);
        initialize(client, hwAndOsName, osName, hardwareOSList);
    }

    /**
     * Create a new EditClientDialog, and initialize it with the specified
     * values.
     *
     * @param parent          The frame to serve as parent for this dialog.
     * @param client          An initial client to edit.  May be an empty
     *                        string.
     * @param hwAndOsName          Hardware type name.
     * @param osName          Operating system name.
     * @param hardwareOSList  The list of valid hardware and operating systems
     * @param ADD_OR_CHANGE   Whether this dialog is used to add a client
     *                        (ADD_MODE) or to change a client (CHANGE_MODE).
     * @param helpID   Id for help to which help access is given
     */
    public EditClientDialog(Frame parent, String client, String hwAndOsName,
            String osName, HardwareOSList hardwareOSList,
            int ADD_OR_CHANGE, String helpID) {
        super(parent, true, ADD_OR_CHANGE, 0, helpID);
        initialize(client, hwAndOsName, osName, hardwareOSList);
    }

    /**
     * initialize all the UI elements in the dialog box
     */
    private void initialize(String client, String hwAndOsName,
            String osName, HardwareOSList hardwareOSList) {
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = null;
        // The later casts of getLayout() to GridBagLayout rely on this layout staying in place.
        this.mainPanel.setLayout(gb);

        /*
         * Label for text field
         */
        clientNameLabel = new JLabel(LocalizedString.CLIENT_HOST_LABEL);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(25, 30, 0, 20);
        ((GridBagLayout) this.mainPanel.getLayout()).setConstraints(this.clientNameLabel, gbc);
        this.mainPanel.add(this.clientNameLabel);

        /*
         *  Text field
         */
        clientNameField = new DefaultTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 30, 0, 20);
        ((GridBagLayout) this.mainPanel.getLayout()).setConstraints(this.clientNameField, gbc);
        this.mainPanel.add(this.clientNameField);

        /*
         * Label for combo box field
         */
        hwAndOsLabel = new JLabel(LocalizedString.HARDWARE_OS_LABEL);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 30, 0, 20);
        ((GridBagLayout) this.mainPanel.getLayout()).setConstraints(this.hwAndOsLabel, gbc);
        this.mainPanel.add(this.hwAndOsLabel);

        // Placeholder only. The constructors that take a title replace it once initialize has
        // returned.
        this.setTitle(" ");

        /*
         *  ComboBox
         */
        hwAndOsComboBox = new LightComboBox();
        hwAndOsComboBox.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 30, 30, 20);
        ((GridBagLayout) this.mainPanel.getLayout()).setConstraints(this.hwAndOsComboBox, gbc);

        // Fills the combo before it is added and before a selection is made. With a null list the
        // combo stays empty.
        setHardwareOSList(hardwareOSList);
        this.mainPanel.add(this.hwAndOsComboBox);

        /*
         * Set these options after adding panes.
         */
        this.clientNameField.setText(client);
        this.clientNameField.addFocusListener(this);
        this.clientNameField.requestFocus();
        setSelectedHardwareOS(hwAndOsName, osName);
        // Sizes the dialog only after every component is in place.
        this.pack();

        // For focusing the cursor to be on TextField while opening client dialog in wizard
        this.wantsFocusOnOpen = this.clientNameField;

    }

    /**
     * For use by subclasses that wrap this class
     */
    public EditClientDialog(Frame parent, String title, String client,
            String hwAndOsName, String osName,
            HardwareOSList hardwareOSList, int ADD_OR_CHANGE) {
        // Overrides the " " title set in initialize.
        this(parent, client, hwAndOsName, osName, hardwareOSList, ADD_OR_CHANGE);
        setTitle(title);
    }

    /**
     * For use by subclasses that wrap this class
     */
    public EditClientDialog(Dialog parent, String title, String client,
            String hwAndOsName, String osName,
            HardwareOSList hardwareOSList, int ADD_OR_CHANGE) {
        this(parent, client, hwAndOsName, osName, hardwareOSList, ADD_OR_CHANGE);
        setTitle(title);
    }

    /**
     * Create a new EditClientDialog, and initialize it with the specified
     * values.
     *
     * @param parent          The frame to serve as parent for this dialog.
     * @param title           Title for the dialog box.
     * @param client          An initial client to edit.  May be an empty
     *                        string.
     * @param hwAndOsName          Hardware type name.
     * @param osName          Operating system name.
     * @param hardwareOSList  The list of valid hardware and operating systems
     */
    public EditClientDialog(Frame parent, String title, String client,
            String hwAndOsName, String osName, HardwareOSList hardwareOSList) {
        // Mode 0 is the same value the wizard add dialog passes.
        this(parent, title, client, hwAndOsName, osName, hardwareOSList, 0);
    }

    /**
     * static method used to return an add client dialog without
     * a help button, for use in wizards.
     *
     * @param parent frame for this dialog
     * @return a EditClientDialog
     */
    public static EditClientDialog getWizardAddClientDialog(Dialog parent) {
        // No list, so the combo is empty and getHardware/getOS return "" until setHardwareOSList
        // gets a non-null list. The client name starts empty.
        EditClientDialog ed = new EditClientDialog(parent, "", "", "", (HardwareOSList) null, 0, (String) null);
        ed.removeHelpButton();
        return ed;
    }

    /**
     * static method used to return a change client dialog without
     * a help button, for use in wizards.
     *
     * @param parent frame for this dialog
     * @return a EditClientDialog
     */
    public static EditClientDialog getWizardChangeClientDialog(Dialog parent) {
        // Same as the add variant, but with mode 1.
        EditClientDialog ed = new EditClientDialog(parent, "", "", "", (HardwareOSList) null, 1, (String) null);
        ed.removeHelpButton();
        return ed;
    }

    /**
     * remove help button from the dialog box.
     */
    private void removeHelpButton() {
        // Only takes the button off the panel; the helpButton field is left as it is.
        super.innerButtonPanel.remove(this.helpButton);
    }

    /**
     * Get the minimum width of the panel.
     */
    public int getMinimumWidth() {
        return minimumWidth;
    }

    /**
     * Get the minimum height of the panel.
     */
    public int getMinimumHeight() {
        return minimumHeight;
    }

    /**
     * Enable or disable the "client" text field.
     *
     * @param enabled  If true, enable the text field; otherwise,
     *                 disable it.
     */
    public void setEnabledClientNameField(boolean enabled) {
        // Both calls are made, so a disabled field can be neither edited nor focused for typing.
        this.clientNameField.setEditable(enabled);
        this.clientNameField.setEnabled(enabled);
    }

    /**
     * set the client name to the specified value
     */
    public void setClientName(String name) {
        this.clientNameField.setText(name);
    }

    /**
     * get the name currently entered in the text field
     */
    public String getClientName() {
        return this.clientNameField.getText();
    }

    /**
     * Request that the text field get the input focus
     */
    public void requestClientNameFocus() {
        this.clientNameField.requestFocus();
    }

    /**
     * Set the list of hardware and operating systems from which the user
     * can choose.
     *
     * @param hardwareOSList  The list of valid hardware and operating systems
     */
    public void setHardwareOSList(HardwareOSList hardwareOSList) {
        this.hardwareOSList = hardwareOSList;

        // A null list still clears hardwareOSList, so getHardware/getOS return "" afterwards, even
        // though the old combo entries stay.
        if (hardwareOSList != null) {
            // Cleared first so that calling this again replaces the entries instead of appending
            // duplicates.
            this.hwAndOsComboBox.removeAllItems();

            // Fill the combo box with the display strings of the list.
            Enumeration enumer = hardwareOSList.listHardwareOSStrings();

            while (enumer.hasMoreElements()) {
                // Entries are added in enumeration order, so a combo index is also a position in
                // hardwareOSList. getHardware and getOS depend on this.
                this.hwAndOsComboBox.addItem(((String) enumer.nextElement()));
            }
        } // if
    } // setHardwareOSList()

    /**
     * Retrieve the currently selected hardware type name.
     */
    public String getHardware() {
        String hardware = "";
        // Passed on unchanged, including the value for no selection.
        int index = this.hwAndOsComboBox.getSelectedIndex();

        if (this.hardwareOSList != null) {
            hardware = hardwareOSList.getHardwareStringFromList(index);
        }

        return hardware;
    }

    /**
     * Retrieve the currently selected OS type name
     */
    public String getOS() {
        String os = "";
        int index = this.hwAndOsComboBox.getSelectedIndex();

        if (this.hardwareOSList != null) {
            os = hardwareOSList.getOSStringFromList(index);
        }

        return os;
    }

    /**
     * Select from the list the specified hardware type, OS type
     */
    public void setSelectedHardwareOS(String hardware, String os) {
        if (this.hardwareOSList != null) {
            // Selection is matched by display string, so this must build exactly the text that
            // listHardwareOSStrings produced.
            String hardwareOS = HardwareOSList.getHardwareOSString(hardware, os);
            this.hwAndOsComboBox.setSelectedItem(hardwareOS);
        }
    }

    /**
     * definition of the focusGained method for FocusListener interface
     */
    public void focusGained(FocusEvent fev) {
        debugPrintln(DEBUG_LEVEL, "focusGained(): " + fev);

        // Only the name field gets this handling. Selecting all its text means typing replaces the
        // whole name.
        if (this.clientNameField.equals(fev.getSource())) {
            debugPrintln(DEBUG_LEVEL, "focusGained(): setting caret position");
            this.clientNameField.setCaretPosition(0);
            this.clientNameField.selectAll();
        }
    }

    /**
     * Use the nameValidator to validate the name in the text field.
     *
     * @throws NodeNameException  If the name is not valid.
     */
    public void validateClientName() throws NodeNameException {
        try {
            nameValidator.validate(this.clientNameField.getText());
        } catch (NodeNameException nne) {
            // Puts focus back on the bad name before the same exception reaches the caller.
            this.clientNameField.requestFocus();
            throw nne; // rethrow
        }
    }

    /**
     * Validate the name of the client with a set with which the name must
     * not already be used.  The name must be unique.
     *
     * @param clientCollection The clients with which the new name must not
     *                         be in already.
     * @param clientCounter    The counter to increment if the addition
     *                         succeeds.
     */
    public void validateClientName(ClientCollection clientCollection,
            ClientCounter clientCounter) throws NodeNameException {
        String clientName = this.clientNameField.getText();

        try {
            // The counter is updated only after validation passes. The validator sees the raw
            // text, while the counter gets the trimmed name.
            nameValidator.validate(clientName, clientCollection);
            clientCounter.addClient(clientName.trim());
        } catch (NodeNameException nne) {
            this.clientNameField.requestFocus();
            throw nne; // rethrow
        }
    }

    /**
     * Validate to see if the client was changed, and if so, if the new value
     * conflicts with any names in the list.
     *
     * @param clientCollection The clients with which the new name must not
     *                         be in already.
     * @param orig             The original name.
     * @param clientCounter    The counter to increment and decrement if the
     *                         change succeeds.
     * @throws NodeNameException  Either non-unique names or other
     *                            names validation issues.
     */
    public void validateClientName(ClientCollection clientCollection,
            ClientNode orig,
            ClientCounter clientCounter)
                    throws NodeNameException {
        String clientName = this.clientNameField.getText();

        // The trim is only for comparing with, and passing to, the counter. The validator below
        // still receives the raw field text.
        if (clientName != null) {
            clientName = clientName.trim();
        }

        // If no change, no need to do anything
        if (orig.nameEquals(clientName)) {
            return;
        }

        try {
            nameValidator.validate(this.clientNameField.getText(), clientCollection);
            // Reached only when validation passed and the trimmed name differs from orig.
            clientCounter.changeClient(orig, clientName);
        } catch (NodeNameException nne) {
            this.clientNameField.requestFocus();
            throw nne; // rethrow
        }
    }

}
