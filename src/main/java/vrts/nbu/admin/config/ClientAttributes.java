/*
 * Edits the per-host client attribute settings shown in the "Client Attributes" node: two
 * host-wide restore flags and a list of clients, each with five attributes. Each host stores its
 * client list as one property string of comma-separated entries, and each entry holds six
 * '|'-separated fields. refreshPanel parses every host's string into the clientProps cache. The
 * widgets then edit the cache entry of the selected client, and savePanelFor encodes the cache
 * back into the strings. The host combo and client list listeners save the outgoing selection
 * before they load the incoming one, so edits follow a host or client switch.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.TriStateCheckBox;

/**
 * Listens to itself: actionPerformed handles the Add and Remove buttons, itemStateChanged handles
 * host switches in the combo, and valueChanged handles client switches in the list.
 */
class ClientAttributes extends ConfigObject
        implements ActionListener, ItemListener, ListSelectionListener {

    //Description:  class ClientAttributes represents the "Client Attributes" tree
    //node on the configure media host tree

    private JPanel displayComponent = null;
    /**
     * Returned unchanged by getDisplayName as the tree label.
     */
    private String title = LocalizedConstants.SS_Client_Attributes;

    private LightComboBox lcSelHosts;
    private CommonLabel clServer;
    private CommonLabel clClients;
    private CommonLabel clMaxDataStreams;
    private TriStateCheckBox tcbDisallowClientBrowseRestore;
    private TriStateCheckBox tcbDisallowClientRestore;
    private TriStateCheckBox tcbConnectNonReserved;
    private TriStateCheckBox tcbNoCallBack;
    private JList jlClients;
    private CommonImageButton cbAdd;
    private CommonImageButton cbRemove;
    private CommonRadioButton rbUseServerSettings;
    private CommonRadioButton rbAllowBoth;
    private CommonRadioButton rbAllowListOnly;
    private CommonRadioButton rbDenyBoth;
    private CommonRadioButton rbPermitAccess;
    private CommonRadioButton rbDenyAccess;
    private CommonRadioButton rbUseClientSettings;
    private AutoNumberSpinner ansMaxDataStreams;

    private String strAdd = LocalizedConstants.BTc_Add;
    private String strRemove = LocalizedConstants.BT_Rem;

    /**
     * Clients of the host currently selected in the combo, in the same order as that host's
     * CLIENTS list in clientProps; it is also the data shown in jlClients. removeClicked removes
     * from both at the same index, so the two must stay aligned.
     */
    private Vector clientsVector = new Vector(8);
    /**
     * Built with this instance so the validator can read clientsVector and reject a name already
     * listed for the current host.
     */
    private UniqueHostnameValidator hostnameValidator
            = new UniqueHostnameValidator(this);
    /**
     * Cache of every host's parsed client data. Attribute keys map to String values, while each
     * "host.CLIENTS" key maps to an ArrayList of client names. A host that had no saved entries
     * gets no CLIENTS key until a client is added.
     */
    private Hashtable clientProps = new Hashtable(32);
    // list of client properties for all hosts; indexed by
    // "hostname.CLIENTS",
    // "hostname.clientname.CLI_CA_CONNECT_NON_RESERVED",
    // "hostname.clientname.CLI_CA_FREE_BROWSE",
    // "hostname.clientname.CLI_CA_LIST_RESTORE",
    // "hostname.clientname.CLI_CA_MAX_DATA_STREAMS",
    // "hostname.clientname.CLI_CA_NO_CALLBACK"
    private boolean refreshing;

    /**
     * Used both as key suffixes in clientProps and as the names passed to HPD.getDefaultProperty
     * for a new client's defaults.
     */
    private static final String CA_NO_CALLBACK = "CLI_CA_NO_CALLBACK";
    private static final String CA_CONNECT_NON_RESERVED
            = "CLI_CA_CONNECT_NON_RESERVED";
    private static final String CA_FREE_BROWSE = "CLI_CA_FREE_BROWSE";
    private static final String CA_LIST_RESTORE = "CLI_CA_LIST_RESTORE";
    private static final String CA_MAX_DATA_STREAMS
            = "CLI_CA_MAX_DATA_STREAMS";
    private static final String CA_CLIENTS = "CLIENTS";
// Client-specific Attribute Index constants
    private static final int posClient = 0;
    /**
     * Token positions inside one encoded client entry, counted from the client name at 0. The
     * attribute order is connect-non-reserved, free-browse, list-restore, max-streams,
     * no-callback, which matches the order refreshPanel parses and savePanelFor writes.
     */
    private static final int posConnectNonReserved = 1;
    private static final int posFreeBrowse = 2;
    private static final int posListRestore = 3;
    private static final int posMaxDataStreams = 4;
    private static final int posNoCallBack = 5;
    /**
     * One name plus five attributes; getAttribute and resetToDefaults skip numFields - 1 tokens to
     * pass over the attributes of an entry.
     */
    private static final int numFields = 6;

// base class overrides

    protected int getNodeID() {
        return 11;
    }

    /** returns the name to be displayed in the section tree */
    String getDisplayName() {
        return title;
    }

    /**
     * refreshPanel (called by the section manager) updates the panel with the
     * user settings; if mustExist is true all fields are refreshed, otherwise
     * only the field that last had the focus
     */
    protected void refreshPanel(boolean mustExist) {
        // Only a full refresh, or a reset of the client list, needs the cache rebuilt from HPD.
        // Otherwise a single host-level or client-level field is reloaded for the host already
        // selected.
        if (mustExist || super.lastFocus == jlClients) {
            // The cache is cleared so that clients removed or renamed in HPD do not linger. The
            // item listener is detached while the combo is refilled, because adding items to an
            // empty combo selects one and fires events that would otherwise save or refresh a
            // half-built state.
            clientProps.clear();
            ((JComboBox) lcSelHosts).removeItemListener(this);
            ((JComboBox) lcSelHosts).removeAllItems();
            for (Enumeration e = HPD.getHostNamesEnum();
                    e.hasMoreElements();) {
                String h = (String) e.nextElement();
                ((JComboBox) lcSelHosts).addItem(h);
                // first construct the client properties for the host
                String hp = h + "."; // host prefix
                String saved = HPD.getProperty(hp + "CLI_CA_CLIENT_ATTRIBUTES");
                // '|' and ',' are both delimiters here, so the string is read as a flat token
                // stream. Each client entry must supply exactly six tokens; a short entry makes a
                // later nextToken throw NoSuchElementException. For example, "alpha|0|2|1|3|0"
                // yields the name alpha and the values 0, 2, 1, 3, 0 in posConnectNonReserved
                // through posNoCallBack order.
                StringTokenizer t = new StringTokenizer(saved, "|,");
                ArrayList clList = null;
                while (t.hasMoreTokens()) {
                    // extract the client entry; the expected format is:
                    // "client|ConOnNonResPort|FreeBrowsing|Restore
                    //   |MaxDataStreams|NoCallBack"
                    String cl = t.nextToken();  // client name
                    // Prefix for this client's keys, for example "hostA.alpha." gives
                    // "hostA.alpha.CLI_CA_FREE_BROWSE".
                    String cp = hp + cl + "."; // client-specific property prefix
                    if (clList == null) {
                        clList = new ArrayList();
                    }
                    clList.add(cl);
                    clientProps.put(cp + CA_CONNECT_NON_RESERVED,
                            t.nextToken());
                    clientProps.put(cp + CA_FREE_BROWSE,
                            t.nextToken());
                    clientProps.put(cp + CA_LIST_RESTORE,
                            t.nextToken());
                    clientProps.put(cp + CA_MAX_DATA_STREAMS,
                            t.nextToken());
                    clientProps.put(cp + CA_NO_CALLBACK,
                            t.nextToken());
                }
                // push clientList onto hash table
                if (clList != null) {
                    // Hosts with no entries get no list, which both refreshPanelFor and
                    // savePanelFor treat as "no clients".
                    clientProps.put(hp + CA_CLIENTS, clList);
                }
            }
            // The first host is loaded explicitly because the listener was off while the combo
            // selected it. The listener is attached again only afterwards, so that load does not
            // fire a save.
            refreshPanelFor((String) ((JComboBox) lcSelHosts).getItemAt(0),
                    mustExist);
            ((JComboBox) lcSelHosts).addItemListener(this);
        } else {
            // must be one of the host-specific attributes.
            // Use the host currently selected in the combo
            refreshPanelFor((String) ((JComboBox) lcSelHosts).getSelectedItem(),
                    mustExist);
        }
    }

    /**
     * Refreshes the attribute values for the specified host
     */
    private void refreshPanelFor(String h, boolean mustExist) {
        String hp = h + "."; // host prefix
        // Host-level flags are stored as "YES"/"NO"; any other value shows as unchecked.
        if (mustExist || super.lastFocus == tcbDisallowClientRestore) {
            String value = HPD.getProperty(hp + "DISALLOW_CLIENT_RESTORE");
            tcbDisallowClientRestore.setSelected(value.equals("YES"));
        }
        if (mustExist || super.lastFocus == tcbDisallowClientBrowseRestore) {
            String value = HPD.getProperty(hp + "DISALLOW_CLIENT_LIST_RESTORE");
            tcbDisallowClientBrowseRestore.setSelected(value.equals("YES"));
        }
        // Copies the host's list into clientsVector rather than sharing it, so the list widget and
        // the cache list can be changed independently in addClicked and removeClicked.
        if (mustExist || super.lastFocus == jlClients) {
            clientsVector.clear();
            ArrayList clList
                    = (ArrayList) clientProps.get(hp + CA_CLIENTS);
            if (clList != null) {
                for (int i = 0; i < clList.size(); i++) {
                    clientsVector.add(clList.get(i));
                }
            }
            if (clientsVector.size() > 0) {
                enableFields(true);
            } else {
                enableFields(false);
            }
            // The selection listener is detached while the model is replaced, so the selection
            // change caused by new data does not save the old widget values under a client of this
            // host.
            jlClients.removeListSelectionListener(this);
            jlClients.setListData(clientsVector);
            jlClients.addListSelectionListener(this);
            // The refreshing flag suppresses the save in valueChanged while the first client is
            // auto-selected. valueChanged still runs refreshAttributesFor, which fills the client
            // widgets from the cache.
            refreshing = true;
            if (clientsVector.size() > 0) {
                // select the first in the list
                jlClients.setSelectedIndex(0);
            }
            refreshing = false;
        }
        // A partial refresh of a client-level widget reloads only that attribute for the client
        // currently selected in the list. In a full refresh the list selection above has already
        // done this.
        if (!mustExist
                && (super.lastFocus == ansMaxDataStreams
                || super.lastFocus == tcbConnectNonReserved
                || super.lastFocus == tcbNoCallBack
                || super.lastFocus == rbUseServerSettings
                || super.lastFocus == rbAllowBoth
                || super.lastFocus == rbAllowListOnly
                || super.lastFocus == rbDenyBoth
                || super.lastFocus == rbPermitAccess
                || super.lastFocus == rbDenyAccess
                || super.lastFocus == rbUseClientSettings)) {
            // getSelectedValue is null when the host has no clients, and refreshAttributesFor then
            // returns without touching the widgets.
            refreshAttributesFor((String) jlClients.getSelectedValue(),
                    false);
        }
    }

    /**
     * Refresh the attribute values of the specified client on the current host
     */
    private void refreshAttributesFor(String cl, boolean mustExist) {
        if (cl == null) {
            return;
        }
        String value = null;
        int i = 0;
        // The host part comes from the combo's current selection, not from a parameter. Callers
        // must therefore have already switched the combo to the host whose client is shown.
        String cp = ((JComboBox) lcSelHosts).getSelectedItem()
                + "." + cl + "."; // client-specific property prefix
        if (mustExist
                || super.lastFocus == ansMaxDataStreams) {
            String saved = (String) clientProps.get(
                    cp + CA_MAX_DATA_STREAMS);
            int pos;
            // A value that does not parse falls back to the default for CLI_CA_MAX_DATA_STREAMS.
            // That default must itself parse, or this catch throws again.
            try {
                pos = Integer.parseInt(saved);
            } catch (NumberFormatException e) {
                // saved value must be invalid bogus so use default
                pos = Integer.parseInt(HPD.getDefaultProperty(
                        CA_MAX_DATA_STREAMS));
            }
            ansMaxDataStreams.setCurrentValue(pos);
        }
        if (mustExist
                || super.lastFocus == tcbConnectNonReserved) {
            value = (String) clientProps.get(
                    cp + CA_CONNECT_NON_RESERVED);
            // Checkbox attributes are stored as "1" for checked, and any other string shows as
            // unchecked.
            tcbConnectNonReserved.setSelected(value.equals("1"));
        }
        if (mustExist
                || super.lastFocus == tcbNoCallBack) {
            value = (String) clientProps.get(
                    cp + CA_NO_CALLBACK);
            tcbNoCallBack.setSelected(value.equals("1"));
        }
        if (mustExist
                || super.lastFocus == rbUseServerSettings
                || super.lastFocus == rbAllowBoth
                || super.lastFocus == rbAllowListOnly
                || super.lastFocus == rbDenyBoth) {
            value = (String) clientProps.get(
                    cp + CA_LIST_RESTORE);
            // The mapping is 0 = use server settings, 1 = allow both, 2 = allow list only, 3 =
            // deny both. Any other number leaves the group as it was, and a non-numeric value
            // throws NumberFormatException because there is no fallback here.
            switch (Integer.parseInt(value)) {
                case 0:
                    rbUseServerSettings.setSelected(true);
                    break;
                case 1:
                    rbAllowBoth.setSelected(true);
                    break;
                case 2:
                    rbAllowListOnly.setSelected(true);
                    break;
                case 3:
                    rbDenyBoth.setSelected(true);
                    break;
            }
        }
        if (mustExist
                || super.lastFocus == rbPermitAccess
                || super.lastFocus == rbDenyAccess
                || super.lastFocus == rbUseClientSettings) {
            value = (String) clientProps.get(
                    cp + CA_FREE_BROWSE);
            // The mapping is 0 = permit, 1 = deny, 2 = use client settings. This is the inverse of
            // the encoding in saveAttributesFor, so both switches must change together.
            switch (Integer.parseInt(value)) {
                case 0:
                    rbPermitAccess.setSelected(true);
                    break;
                case 1:
                    rbDenyAccess.setSelected(true);
                    break;
                case 2:
                    rbUseClientSettings.setSelected(true);
                    break;
            }
        }
    }

    /**
     * Store the current settings for the specified host in hpd.
     */
    private void savePanelFor(String h) {
        // Host flags are written straight to HPD, while client attributes first go through the
        // cache below.
        String hp = h + ".";
        HPD.setProperty(hp + "DISALLOW_CLIENT_RESTORE",
                tcbDisallowClientRestore.isSelected() ? "YES" : "NO");
        HPD.setProperty(hp + "DISALLOW_CLIENT_LIST_RESTORE",
                tcbDisallowClientBrowseRestore.isSelected() ? "YES" : "NO");
        // make sure we get attributes for the currently selected client
        String curSel = (String) jlClients.getSelectedValue();
        // The widgets hold the selected client's values, which may not yet be in the cache. They
        // are saved under host h, which is correct only while jlClients still shows h's clients,
        // as it does on the DESELECTED event.
        if (curSel != null) {
            saveAttributesFor(h + "." + curSel + ".");
        }
        // One buffer is reused for every host and reset before each encode.
        StringBuffer value = new StringBuffer();
        // encode the client attribute properties for all hosts
        // in the hashtable and write back to hpd
        for (Enumeration e = HPD.getHostNamesEnum();
                e.hasMoreElements();) {
            String currentHost = (String) e.nextElement();
            String cHP = currentHost + "."; // currentHost prefix
            // first retrieve the clientList so we know which properties
            // to read from the hash table
            ArrayList clList
                    = (ArrayList) clientProps.get(cHP + CA_CLIENTS);
            // Hosts with no list keep their HPD string untouched. A host whose clients were all
            // removed has an empty list and is written as an empty string.
            if (clList == null) {
                continue;
            }
            value.setLength(0);
            for (int i = 0; i < clList.size(); i++) {
                String cl = (String) clList.get(i);
                String cp = cHP + cl + ".";
                // Entries are joined with ',' and fields with '|'. For example, clients a and b
                // give "a|0|2|1|3|0,b|1|0|0|5|1".
                if (value.length() != 0) {
                    value.append(",");
                }
                value.append(cl).append("|").append(
                        (String) clientProps.get(cp + CA_CONNECT_NON_RESERVED)).
                        append(
                        "|").append(
                        (String) clientProps.get(cp + CA_FREE_BROWSE)).
                        append(
                        "|").append(
                        (String) clientProps.get(cp + CA_LIST_RESTORE)).
                        append(
                        "|").append(
                        (String) clientProps.get(cp + CA_MAX_DATA_STREAMS)).
                        append(
                        "|").append(
                        (String) clientProps.get(cp + CA_NO_CALLBACK));
            }
            // Every host with a cached list is rewritten, not just h, because edits made under
            // other hosts are held only in the cache.
            HPD.setProperty(cHP + "CLI_CA_CLIENT_ATTRIBUTES", value.toString());
        }
    }

    /**
     * pickup the attribute selections for the currently selected client and
     * update the hashtable. The passed cl is a client-specific prefix to the
     * property of the form:
     * host.client.
     */
    private void saveAttributesFor(String cl) {
        if (cl == null) {
            return;
        }

        // Widget states are encoded back to the same strings that refreshAttributesFor decodes:
        // "1"/"0" for the checkboxes and small integers for the radio groups.
        clientProps.put(cl + CA_CONNECT_NON_RESERVED,
                tcbConnectNonReserved.isSelected() ? "1" : "0");
        clientProps.put(cl + CA_NO_CALLBACK,
                tcbNoCallBack.isSelected() ? "1" : "0");
        String value;
        // The else branch also covers the case where no button in the group is selected, which
        // then stores "0".
        if (rbAllowBoth.isSelected()) {
            value = "1";
        } else if (rbAllowListOnly.isSelected()) {
            value = "2";
        } else if (rbDenyBoth.isSelected()) {
            value = "3";
        } else { // rbUseServerSettings must be selected
            value = "0";
        }
        clientProps.put(cl + CA_LIST_RESTORE,
                value);
        // Here a group with no selection falls through to "2".
        if (rbPermitAccess.isSelected()) {
            value = "0";
        } else if (rbDenyAccess.isSelected()) {
            value = "1";
        } else { // rbUseClientSettings must be selected
            value = "2";
        }
        clientProps.put(cl + CA_FREE_BROWSE,
                value);
        // The spinner's int is turned into a String because every attribute value in the cache is
        // a String.
        clientProps.put(cl + CA_MAX_DATA_STREAMS,
                ansMaxDataStreams.getCurrentValue() + "");
    }

    /**
     * store the settings of the selected host in hpd
     */
    String updateChangedProperties() {
        // Saves under the combo's selection, which is the host the widgets currently show.
        savePanelFor((String) ((JComboBox) lcSelHosts).getSelectedItem());
        // nothing to pull from other objects.
        return null;
    }

    ImageIcon getImageIcon()
    {
        return new ImageIcon(
                LocalizedConstants.URL_GF_ClientAttributes);
    }

    /**
     * Creates every widget field. It must run before refreshPanel or any listener method, since
     * those dereference fields that are null until here.
     */
    protected JPanel getMyDisplayComponent() {

        JScrollPane jspClients;

        //widgets for the main panel
        lcSelHosts = new LightComboBox();
        ((JComboBox) lcSelHosts).addItemListener(this);
        clServer = new CommonLabel(LocalizedConstants.LB_SelectedHosts);
        clClients = new CommonLabel(LocalizedConstants.LB_Clients);
        clMaxDataStreams = new CommonLabel(
                LocalizedConstants.LB_Maximumdata_streams);
        cbAdd = new CommonImageButton(strAdd);
        cbRemove = new CommonImageButton(strRemove);
        tcbDisallowClientBrowseRestore = new TriStateCheckBox(
                LocalizedConstants.BT_Disallow_client_browse_and_restore);
        tcbDisallowClientRestore = new TriStateCheckBox(
                LocalizedConstants.BT_Disallow_client_restore);
        tcbConnectNonReserved = new TriStateCheckBox(
                LocalizedConstants.BT_Connect_on_nonreserved_port);
        tcbNoCallBack = new TriStateCheckBox(
                LocalizedConstants.BT_No_Callback);

        jlClients = new JList();
        // Single selection keeps one client's values in the widgets at a time, which the save and
        // refresh logic assumes.
        jlClients.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jlClients.setVisibleRowCount(5);

        ansMaxDataStreams = new AutoNumberSpinner(5, 1, 0, 99);

        rbUseServerSettings = new CommonRadioButton(
                LocalizedConstants.BT_Use_server_settings);
        rbAllowBoth = new CommonRadioButton(
                LocalizedConstants.BT_Allow_both);
        rbAllowListOnly = new CommonRadioButton(
                LocalizedConstants.BT_Allow_list_only);
        rbDenyBoth = new CommonRadioButton(
                LocalizedConstants.BT_Denyboth);
        rbPermitAccess = new CommonRadioButton(
                LocalizedConstants.BT_Permitaccess);
        rbDenyAccess = new CommonRadioButton(
                LocalizedConstants.BT_Denyaccess);
        rbUseClientSettings = new CommonRadioButton(
                LocalizedConstants.BT_Use_clientsettings);
        // The groups make each radio set mutually exclusive, so saveAttributesFor can test the
        // buttons in order and take the first one selected.
        ButtonGroup g = new ButtonGroup();
        g.add(rbUseServerSettings);
        g.add(rbAllowBoth);
        g.add(rbAllowListOnly);
        g.add(rbDenyBoth);
        ButtonGroup g1 = new ButtonGroup();
        g1.add(rbPermitAccess);
        g1.add(rbDenyAccess);
        g1.add(rbUseClientSettings);

        // capture action/focus events
        jlClients.addListSelectionListener(this);
        cbAdd.addActionListener(this);
        cbRemove.addActionListener(this);

        // disable the tri-state property
        tcbConnectNonReserved.setTriStateBehavior(false);
        tcbNoCallBack.setTriStateBehavior(false);
        tcbDisallowClientRestore.setTriStateBehavior(false);
        tcbDisallowClientBrowseRestore.setTriStateBehavior(false);

        //inset's for everything
        Insets ins = new Insets(0, 0, 0, 0);
        Insets big_ins = new Insets(10, 0, 0, 0);

        JPanel addremPanel = new JPanel(new GridLayout(2, 1));
        addremPanel.add(cbAdd);
        addremPanel.add(cbRemove);
        JPanel addrem2panel = new JPanel();
        addrem2panel.add(addremPanel);

        //scroll pane for list of clients
        jspClients = new JScrollPane(jlClients);
        //listrestore widgets
        JPanel pUseServer = new JPanel(new GridBagLayout());
        GUIHelper.addTo(pUseServer, rbUseServerSettings, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);

        GUIHelper.addTo(pUseServer, rbAllowBoth, 0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);

        GUIHelper.addTo(pUseServer, rbAllowListOnly, 0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);

        GUIHelper.addTo(pUseServer, rbDenyBoth, 0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);

        JPanel cusPnlListRestore = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cusPnlListRestore.add(pUseServer);

        JPanel pListRestore = new JPanel(new BorderLayout(0, 0));
        pListRestore.setBorder(
                new TitledBorder(LocalizedConstants.SS_ListRestore));
        pListRestore.add(cusPnlListRestore);
        //freebrowse widgets
        JPanel pAllowAccess = new JPanel(new GridBagLayout());
        GUIHelper.addTo(pAllowAccess, rbPermitAccess, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);

        GUIHelper.addTo(pAllowAccess, rbDenyAccess, 0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);

        GUIHelper.addTo(pAllowAccess, rbUseClientSettings, 0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);

        JPanel cusPnlFreeBrowse = new JPanel(new FlowLayout(FlowLayout.LEFT));
        cusPnlFreeBrowse.add(pAllowAccess);

        JPanel pFreeBrowse = new JPanel(new BorderLayout(0, 0));
        pFreeBrowse.setBorder(
                new TitledBorder(LocalizedConstants.SS_FreeBrowse));
        pFreeBrowse.add(cusPnlFreeBrowse);
        // titled panel with the attributes of the selected client
        JComponent px = new JPanel(new GridBagLayout());
        px.setBorder(
                new TitledBorder(LocalizedConstants.SS_Attributes_for_the_selected_client));
        GUIHelper.addTo(px, tcbNoCallBack, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);
        GUIHelper.addTo(px, tcbConnectNonReserved, 1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);

        // The list-restore panel spans three rows, so the free-browse panel, the max-streams label
        // and the spinner stack beside it in column 1.
        GUIHelper.addTo(px, pListRestore, 0, 1, 1, 3, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, ins, 0, 0);

        GUIHelper.addTo(px, pFreeBrowse, 1, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, ins, 0,
                0);

        GUIHelper.addTo(px, clMaxDataStreams, 1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);

        GUIHelper.addTo(px, ansMaxDataStreams, 1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);

        //
        // FINALLY put everything tegether in the main panel
        JPanel pDisallow = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
        JPanel pChkBoxes = new JPanel(new GridBagLayout());
        //Padding for check boxes
        GUIHelper.addTo(pChkBoxes, tcbDisallowClientRestore, 0, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0,
                0);
        GUIHelper.addTo(pChkBoxes, tcbDisallowClientBrowseRestore, 0, 1, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                ins,
                0, 0);

        pDisallow.add(pChkBoxes);

        JPanel pMain = new JPanel(new GridBagLayout());
        pMain.setBorder(new EmptyBorder(2, 2, 2, 2));
        GUIHelper.addTo(pMain, clServer, 0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                ins, 0, 0);

        GUIHelper.addTo(pMain, lcSelHosts, 1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 0), 0, 0);

        GUIHelper.addTo(pMain, pDisallow, 0, 1, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE, ins, 0, 0);

        GUIHelper.addTo(pMain, clClients, 0, 2, 3, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, ins, 0, 0);

        GUIHelper.addTo(pMain, jspClients, 0, 3, 2, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH, ins, 0, 0);

        GUIHelper.addTo(pMain, addrem2panel, 2, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, ins, 0,
                0);

        GUIHelper.addTo(pMain, px, 0, 4, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, ins, 0, 0);

        // pMain is passed to the base class's addFocusListener before it is returned.
        addFocusListener(pMain);
        return pMain;
    }

    /**
     * handle the add/remove button actions
     */
    public void actionPerformed(ActionEvent ae) {
        // Only the two buttons are registered as action sources; other sources are ignored.
        Object source = ae.getSource();
        if (source == cbAdd) {
            addClicked();
        } else if (source == cbRemove) {
            removeClicked();
        }
    }

    private void addClicked() {
        // use the InputTextDialog to prompt for client names
        InputTextDialog it = new InputTextDialog(HPD.getInstance(),
                LocalizedConstants.SS_AddClient,
                LocalizedConstants.SS_Enter_Client_Name,
                true);
        // The validator rejects null, a duplicate of a name already listed for this host, and
        // anything HostnameValidator rejects. The name is trimmed before each check.
        it.addValidator(hostnameValidator,
                LocalizedConstants.ERROR_Invalid_Host_name_specified);
        it.setInputText("");
        it.setVisible(true);

        // result 0 means the dialog was confirmed
        if (it.getResult() == 0) {
            // add this client to the list of clients in the hashtable
            // for this host and set the default attributes
            String cl = it.getInputText().trim();
            // The name is trimmed the same way the validator trimmed it, so the duplicate check
            // and the stored name agree.
            clientsVector.add(cl);
            String hp = ((JComboBox) lcSelHosts).getSelectedItem()
                    + "."; // host prefix
            String cp = hp + cl + ".";
            // The CLIENTS list is created on demand for a host that had no saved entries, so
            // savePanelFor will encode it from now on.
            ArrayList clList = (ArrayList) clientProps.get(hp + CA_CLIENTS);
            if (clList == null) {
                clList = new ArrayList();
                clientProps.put(hp + CA_CLIENTS, clList);
            }
            clList.add(cl);
            // A new client starts with the HPD defaults for all five attributes; valueChanged
            // shows them once the client is selected.
            clientProps.put(cp + CA_CONNECT_NON_RESERVED,
                    HPD.getDefaultProperty(CA_CONNECT_NON_RESERVED));
            clientProps.put(cp + CA_FREE_BROWSE,
                    HPD.getDefaultProperty(CA_FREE_BROWSE));
            clientProps.put(cp + CA_LIST_RESTORE,
                    HPD.getDefaultProperty(CA_LIST_RESTORE));
            clientProps.put(cp + CA_MAX_DATA_STREAMS,
                    HPD.getDefaultProperty(CA_MAX_DATA_STREAMS));
            clientProps.put(cp + CA_NO_CALLBACK,
                    HPD.getDefaultProperty(CA_NO_CALLBACK));
            // Going from zero clients to one turns the attribute widgets back on.
            if (clientsVector.size() == 1) {
                enableFields(true);
            }
            // The listener is off during setListData and back on before selecting the new last
            // row, so that selection reaches valueChanged.
            jlClients.removeListSelectionListener(this);
            jlClients.setListData(clientsVector);
            jlClients.addListSelectionListener(this);
            jlClients.setSelectedIndex(clientsVector.size() - 1);
        }
        it.dispose();
    }

    /**
     * Remove the selected client
     */
    private void removeClicked() {
        int selected = jlClients.getSelectedIndex();

        // -1 means no selection; the upper bound guards against a list model out of step with
        // clientsVector.
        if (selected == -1 || selected >= clientsVector.size()) {
            return;
        }
        String hp = ((JComboBox) lcSelHosts).getSelectedItem()
                + "."; // host prefix
        // The prefix is taken before removal, while the index still points to the client being
        // removed.
        String cp = hp + (String) clientsVector.elementAt(selected) + ".";
        jlClients.removeListSelectionListener(this);
        clientsVector.removeElementAt(selected);
        ArrayList clList = (ArrayList) clientProps.get(hp + CA_CLIENTS);
        // Removing by the same index relies on clList and clientsVector holding the same names in
        // the same order.
        clList.remove(selected);
        clientProps.remove(cp + CA_CONNECT_NON_RESERVED);
        clientProps.remove(cp + CA_FREE_BROWSE);
        clientProps.remove(cp + CA_LIST_RESTORE);
        clientProps.remove(cp + CA_MAX_DATA_STREAMS);
        clientProps.remove(cp + CA_NO_CALLBACK);
        // With no clients left, the attribute widgets are disabled, since no entry remains to
        // edit.
        if (clientsVector.size() == 0) {
            enableFields(false);
        }
        jlClients.setListData(clientsVector);
        jlClients.addListSelectionListener(this);
        // keep the list position consistent
        if (clientsVector.size() >= (selected + 1)) {
            // The same row is kept when possible; otherwise the new last row is selected. For
            // example, removing index 2 of three clients leaves size 2, and 2 >= 3 fails, so index
            // 1 is selected.
            jlClients.setSelectedIndex(selected);
        } else if (clientsVector.size() > 0) {
            jlClients.setSelectedIndex(selected - 1);
        }
    }

    /**
     * We will save the panel for the previous host when the host selection
     * changes and likewise we'll refresh the panel whenever a new
     * host is selected.
     */
    public void itemStateChanged(ItemEvent e) {
        // A combo switch fires DESELECTED for the old host before SELECTED for the new one, so the
        // old host's widgets are saved before the new host's values replace them.
        if (e.getStateChange() == ItemEvent.DESELECTED) {
            savePanelFor((String) e.getItem());
        } else if (e.getStateChange() == ItemEvent.SELECTED) {
            // get attributes for the newly selected host
            refreshPanelFor((String) e.getItem(), true);
        }
    }

    /**
     * Pick up the attributes of the current list selection and cache them into
     * the clientProps hashtable.
     */
    public void valueChanged(ListSelectionEvent e) {
        // Intermediate events during a drag are skipped; only the final selection is handled.
        if (e.getValueIsAdjusting()) {
            return;
        }
        String cp = null;
        int first = e.getFirstIndex();
        int last = e.getLastIndex();
        // Event indexes can point past the current data, for example after a removal, so both must
        // be in range before they are read.
        if (first >= 0 && first < clientsVector.size()
                && last >= 0 && last < clientsVector.size()) {
            // The event range spans the old and new selections, and the one that is not now
            // selected is the client being left. For example, moving from row 0 to row 2 gives
            // first 0 and last 2; the selection is 2, so row 0 is saved.
            if (first == jlClients.getSelectedIndex()) {
                cp = (String) jlClients.getModel().getElementAt(last);
            } else {
                cp = (String) jlClients.getModel().getElementAt(first);
            }
            // A one-row range has no separate previous client to save, and during refreshPanelFor
            // the widgets still hold values from another context.
            if (!refreshing && first != last) {
                saveAttributesFor(((JComboBox) lcSelHosts).getSelectedItem()
                        + "." + cp + ".");
            }
        }
        // Always reloads every attribute for the new selection, even when the range check above
        // failed.
        refreshAttributesFor((String) jlClients.getSelectedValue(), true);
    }

    /**
     * Enable/Disable the attribute fields depending if there are currently any
     * clients configured for the current host
     */
    private void enableFields(boolean enable) {
        // Covers only the per-client widgets; the host flags, the client list and the buttons stay
        // usable with no clients.
        clMaxDataStreams.setEnabled(enable);
        ansMaxDataStreams.setEnabled(enable);
        tcbConnectNonReserved.setEnabled(enable);
        tcbNoCallBack.setEnabled(enable);
        rbUseServerSettings.setEnabled(enable);
        rbAllowBoth.setEnabled(enable);
        rbAllowListOnly.setEnabled(enable);
        rbDenyBoth.setEnabled(enable);
        rbPermitAccess.setEnabled(enable);
        rbDenyAccess.setEnabled(enable);
        rbUseClientSettings.setEnabled(enable);
    }

    /**
     * Override default resetToSaved function to support the panel in its
     * entirety
     */
    protected void resetToSaved() {
        // Resets only what the last-focused widget edits, on the host in the combo.
        String currentHost = ((JComboBox) lcSelHosts).getSelectedItem() + ".";
        if (super.lastFocus == tcbDisallowClientRestore) {
            HPD.resetProperty(currentHost + "DISALLOW_CLIENT_RESTORE");
        } else if (super.lastFocus == tcbDisallowClientBrowseRestore) {
            HPD.resetProperty(currentHost + "DISALLOW_CLIENT_LIST_RESTORE");
        } else if (super.lastFocus == jlClients) {
            // A list reset restores the whole encoded string for the host. The cache is not
            // rebuilt here; refreshPanel reparses it when the list had focus.
            HPD.resetProperty(currentHost + "CLI_CA_CLIENT_ATTRIBUTES");
        } else if (super.lastFocus == ansMaxDataStreams) {
            // Client-level fields reset only one field inside the encoded string, leaving the
            // other clients and fields as they are.
            resetAttribute((String) ((JComboBox) lcSelHosts).getSelectedItem(),
                    (String) jlClients.getSelectedValue(), posMaxDataStreams);
        } else if (super.lastFocus == tcbConnectNonReserved) {
            resetAttribute((String) ((JComboBox) lcSelHosts).getSelectedItem(),
                    (String) jlClients.getSelectedValue(),
                    posConnectNonReserved);
        } else if (super.lastFocus == tcbNoCallBack) {
            resetAttribute((String) ((JComboBox) lcSelHosts).getSelectedItem(),
                    (String) jlClients.getSelectedValue(), posNoCallBack);
        } else if (super.lastFocus == rbUseServerSettings
                || super.lastFocus == rbAllowBoth
                || super.lastFocus == rbAllowListOnly
                || super.lastFocus == rbDenyBoth) {
            resetAttribute((String) ((JComboBox) lcSelHosts).getSelectedItem(),
                    (String) jlClients.getSelectedValue(), posListRestore);
        } else if (super.lastFocus == rbPermitAccess
                || super.lastFocus == rbDenyAccess
                || super.lastFocus == rbUseClientSettings) {
            resetAttribute((String) ((JComboBox) lcSelHosts).getSelectedItem(),
                    (String) jlClients.getSelectedValue(), posFreeBrowse);
        }
    }

    /**
     * Reset just the attribute value identified by the specified arguments.
     *
     * @param h Host name put in front of ".CLI_CA_CLIENT_ATTRIBUTES" to generate key.
     * @param client Identifies client attribute belongs to.
     * @param fieldIndex Attribute field to reset.
     */
    private void resetAttribute(String h, String client, int fieldIndex) {
        // The host's encoded client string is the only key touched; the clientProps cache is left
        // as it is.
        String key = h + "." + "CLI_CA_CLIENT_ATTRIBUTES";
        String cldAttrs = HPD.getProperty(key);
        // With nothing stored for the host, there is no entry to patch.
        if (cldAttrs == null || cldAttrs.equals("")) {
            return;
        }
        // Note: need to use original HPD so that new values entered but not
        // saved aren't used as saved values
        String originalValue = getAttribute(HPD.getOriginalProperty(key),
                client, fieldIndex);
        // Null means the client is not in the original string, for example one added after the
        // last save, or no client was selected. The current value is then kept.
        if (originalValue == null) {
            return;
        }
        // Only the chosen field of the named client is replaced; every other token, delimiter
        // included, is copied through.
        HPD.setProperty(key, putAttribute(cldAttrs, client, fieldIndex,
                originalValue));
    }

    /**
     * Retrieve from attrs the attribute value identified by the specified
     * arguments.
     *
     * @param attrs Attribute string as would be returned by
     * <code>HPD.getProperty("host.CLI_CA_CLIENT_ATTRIBUTES")</code>.
     * @param client Identifies client attribute belongs to.
     * @param fieldIndex Attribute field to retrieve.
     */
    private String getAttribute(String attrs, String client, int fieldIndex) {
        // Delimiters are dropped, so names and values come as a flat stream of six tokens per
        // entry.
        StringTokenizer sVal = new StringTokenizer(attrs, "|,");
        while (sVal.hasMoreTokens()) {
            String val = sVal.nextToken();  // client
            // Names are compared exactly, so case and spacing must match the stored name.
            if (val.equals(client)) {
                int i = fieldIndex;
                // Skips fieldIndex - 1 tokens and returns the next one. For posMaxDataStreams (4)
                // on "alpha|0|2|1|3|0", it skips 0, 2 and 1 and returns "3".
                while (i-- > 1) {
                    sVal.nextToken();
                } // get to field we want
                return sVal.nextToken();
            }
            // A non-matching entry has its five attribute tokens skipped, so the next token read
            // is the following client's name.
            for (int i = 1; i < numFields; i++) {
                sVal.nextToken();  // skip rest of fields since not a match
            }
        }
        // Null is returned when no entry names the client, and also for a null client, since
        // equals(null) is false.
        return null;
    }

    /**
     * Replace in attrs the attribute value identified by the specified
     * arguments.
     *
     * @param attrs Attribute string as would be returned by
     * <code>HPD.getProperty("host.CLI_CA_CLIENT_ATTRIBUTES")</code>.
     * @param client Identifies client attribute belongs to.
     * @param fieldIndex Attribute field to reset.
     * @param value New value to replace existing value.
     * @return A new Attribute String with value inserted.
     */
    private String putAttribute(String attrs, String client, int fieldIndex,
            String value) {
        // Delimiters are returned as tokens here, so the stream alternates value and delimiter and
        // the output keeps each ',' and '|' in place.
        StringTokenizer sVal = new StringTokenizer(attrs, "|,", true);
        StringBuffer attrStr = new StringBuffer();
        while (sVal.hasMoreTokens()) {
            String val = sVal.nextToken();  // client
            // Each entry starts with its name and the '|' after it.
            attrStr.append(val).append(sVal.nextToken());  // get and store "|"
            if (val.equals(client)) {
                // Copies fieldIndex - 1 value/delimiter pairs before the target. For b in
                // "a|0|2|1|3|0,b|1|0|0|5|1" with fieldIndex 4 and value "7", this copies "1|0|0|",
                // writes "7", skips "5", then copies "|1", giving "...,b|1|0|0|7|1".
                for (int i = fieldIndex; i-- > 1;) {
                    attrStr.append(sVal.nextToken()).append(sVal.nextToken());
                }
                attrStr.append(value);
                // Drops the old value so that only the new one appears.
                sVal.nextToken();
                while (sVal.hasMoreTokens()) {
                    attrStr.append(sVal.nextToken());
                }
                return attrStr.toString();
            } else {
                // copy the rest of the fields and separators for this client
                attrStr.append(sVal.nextToken()).append(sVal.nextToken())
                        .append(sVal.nextToken()).append(sVal.nextToken())
                        .append(sVal.nextToken()).append(sVal.nextToken())
                        .append(sVal.nextToken()).append(sVal.nextToken())
                        .append(sVal.nextToken());
                // Nine tokens, five values and four '|', finish a non-matching entry. The
                // following ',' is copied only if another entry comes after it.
                if (sVal.hasMoreTokens()) {
                    attrStr.append(sVal.nextToken());  // separator before next client
                }
            }
        }
        // Reached only when no entry matches, and then returns the input rebuilt unchanged.
        return attrStr.toString();
    }

    /**
     * Override default resetAllToSaved function to support the panel in its
     * entirety
     */
    protected void resetAllToSaved() {
        // Only the selected host is reset; other hosts and the clientProps cache are not touched
        // here.
        String currentHost = ((JComboBox) lcSelHosts).getSelectedItem() + ".";
        HPD.resetProperty(currentHost + "DISALLOW_CLIENT_RESTORE");
        HPD.resetProperty(currentHost + "DISALLOW_CLIENT_LIST_RESTORE");
        HPD.resetProperty(currentHost + "CLI_CA_CLIENT_ATTRIBUTES");
    }

    /**
     * Override default resetToDefaults function to support the panel in its
     * entirety
     */
    protected void resetToDefaults() {
        String host = (String) ((JComboBox) lcSelHosts).getSelectedItem();
        // savePanelFor runs first so that HPD holds every cached client, including ones added but
        // not yet saved, before their attributes are replaced.
        String key = host + "." + "CLI_CA_CLIENT_ATTRIBUTES";
        // Save current values so they aren't lost
        savePanelFor(host);
        HPD.resetPropertyToDefault(host, "DISALLOW_CLIENT_RESTORE");
        HPD.resetPropertyToDefault(host, "DISALLOW_CLIENT_LIST_RESTORE");
        // reset each client attribute back to its default
        StringTokenizer sVal = new StringTokenizer(HPD.getProperty(key), "|,");
        // Each client keeps its name and in-list order, and its five fields are rebuilt from the
        // HPD defaults. For example, "a|1|0|2|9|1,b|..." becomes "a|<defaults>,b|<defaults>".
        StringBuffer value = new StringBuffer();
        while (sVal.hasMoreTokens()) {
            if (value.length() != 0) {
                value.append(",");
            }
            value.append(sVal.nextToken());  // client
            // The old attribute tokens are skipped so that the next token read is the next
            // client's name.
            for (int i = 1; i < numFields; i++) {
                sVal.nextToken();  // skip rest of fields, we're replacing them
            }
            value.append("|").append(
                    HPD.getDefaultProperty(CA_CONNECT_NON_RESERVED)).append(
                    "|").append(HPD.getDefaultProperty(CA_FREE_BROWSE)).append(
                    "|").append(HPD.getDefaultProperty(CA_LIST_RESTORE)).append(
                    "|").append(
                    HPD.getDefaultProperty(CA_MAX_DATA_STREAMS)).append(
                    "|").append(HPD.getDefaultProperty(CA_NO_CALLBACK));
        }
        // The clientProps cache still holds the pre-reset values after this write.
        HPD.setProperty(key, value.toString());
    }

    /**
     * A static class, so it reaches the client list through owner rather than an implicit outer
     * instance.
     */
    private static class UniqueHostnameValidator
            extends HostnameValidator {

        private final ClientAttributes owner;

        public UniqueHostnameValidator(ClientAttributes owner) {
            this.owner = owner;
        }

        /**
         * A null name is rejected before trim can be called on it.
         */
        public boolean isValid(String hostName) {
            if (hostName == null) {
                return false;
            }
            // strip off any extranneous white space chars
            String scrubbedHostname = hostName.trim();

            // check if it's a duplicate
            for (int i = (owner.clientsVector.size() - 1); i >= 0; i--) {
                // The comparison is an exact, case-sensitive match against the current host's
                // clients only. The same name may still be added under another host.
                if (owner.clientsVector.elementAt(i).equals(
                        scrubbedHostname)) {
                    return false;
                }
            }

            // Only a non-duplicate reaches the base hostname rules, and it is checked in trimmed
            // form.
            return super.isValid(scrubbedHostname);
        }
    }
}
