/*
 * Supplies the Host Properties view: up to four host tables, plus a toolbar and a menu bar whose
 * actions work on the table shown last. Each HostList is created on first request and filled by
 * load through a lazily made NBData. Its rows are {host, kind code, operating system, machine
 * type}, with kind codes "1" to "3" as strings. Table selection drives updateActions, which
 * enables Properties and Export only when every selected row has the same kind; both actions then
 * hand the selected hosts to HPD. Panel 0 lists nothing until setChild sets kinds.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.utils.NBData;

/**
 * The Host Properties view. Panel 0 lists every host of the kinds that the node's children stand
 * for, panels 1, 2 and 3 the master servers, media servers and clients. Properties opens the
 * host properties dialog for the selected hosts, which must all be of one kind; Export writes
 * their properties to a file.
 */
public class HostsPanel implements LocalizedConstants
{
    private final UIArgumentSupplier argSupplier;
    /**
     * Parallel to kinds: child i stands for kind kinds[i].
     */
    private UIObject[] children = new UIObject[0];
    // The kinds (1 master, 2 media, 3 client) that the children stand for, in their order.
    private int[] kinds = new int[0];
    /**
     * Indexed by view: 0 for all kinds, 1 for masters, 2 for media servers and 3 for clients; each
     * entry is made on first use.
     */
    private final HostList[] panels = new HostList[4];
    /**
     * Index of the panel shown last; the actions and refresh act on this panel.
     */
    private int current = 0;
    private HPDUIArgSupplier hpdArgSupplier = null;
    private NBData nbData = null;
    private JToolBar toolBar = null;
    private JMenuBar menuBar = null;

    private final CommonAbstractAction propertiesAction = new CommonAbstractAction(MN_Properties) {
	public void actionPerformed(ActionEvent e) {
	    showProperties();
	}
    };
    private final CommonAbstractAction exportAction = new CommonAbstractAction(MN_Export) {
	public void actionPerformed(ActionEvent e) {
	    export();
	}
    };
    private final CommonAbstractAction refreshAction = new CommonAbstractAction(MN_RefreshAll) {
	public void actionPerformed(ActionEvent e) {
	    refresh();
	}
    };
    private final CommonAbstractAction selectAllAction = new CommonAbstractAction(MN_SelectAll) {
	public void actionPerformed(ActionEvent e) {
	    getList(current).table.selectAll();
	}
    };

    public HostsPanel(UIArgumentSupplier argSupplier)
    {
	this.argSupplier = argSupplier;
	// Both stay disabled until the selection holds hosts of a single kind.
	propertiesAction.setEnabled(false);
	exportAction.setEnabled(false);
    }

    /**
     * Three children are the master, media and client nodes; a single one is the media node
     * of a media server or the client node of a client.
     */
    public void setChild(UIObject[] children)
    {
	this.children = (children == null) ? new UIObject[0] : children;
	// A single child gives kind 2 when getServerType() returns 1 and kind 3 otherwise; exactly two
	// children give no kinds, so panel 0 stays empty.
	if (this.children.length >= 3)
	    kinds = new int[] {1, 2, 3};
	else if (this.children.length == 1)
	    kinds = new int[] {argSupplier.getServerType() == 1 ? 2 : 3};
	else
	    kinds = new int[0];
    }

    public JPanel getCommonPanel(int index)
    {
	current = index;
	HostList list = getList(index);
	// A panel is read only once; refresh clears the flag so that the panel is read again the next
	// time it is shown.
	if (!list.loaded)
	    load(list);
	// The actions follow the selection of the panel now shown.
	updateActions();
	return list;
    }

    public Object getToolBar()
    {
	if (toolBar == null) {
	    toolBar = new JToolBar();
	    toolBar.setFloatable(false);
	    toolBar.add(BaseMgmt.createImageButton(URL_GF_HostProperties, propertiesAction, plain(MN_Properties)));
	    toolBar.add(BaseMgmt.createImageButton(URL_GF_Refresh, refreshAction, plain(MN_RefreshAll)));
	}
	return toolBar;
    }

    public Object getMenuBar()
    {
	if (menuBar == null) {
	    menuBar = new JMenuBar();
	    JMenu file = new CommonMenu(vrts.LocalizedConstants.MN_File);
	    file.add(BaseMgmt.createMenuItem(MN_Export, exportAction));
	    menuBar.add(file);
	    JMenu actions = new CommonMenu(vrts.LocalizedConstants.MN_Actions);
	    actions.add(BaseMgmt.createMenuItem(MN_Properties, URL_GF_HostProperties, propertiesAction));
	    menuBar.add(actions);
	    JMenu edit = new CommonMenu(vrts.LocalizedConstants.MN_Edit);
	    edit.add(BaseMgmt.createMenuItem(MN_SelectAll, selectAllAction));
	    menuBar.add(edit);
	    JMenu view = new CommonMenu(vrts.LocalizedConstants.MN_View);
	    view.add(BaseMgmt.createMenuItem(MN_RefreshAll, URL_GF_Refresh, refreshAction));
	    menuBar.add(view);
	}
	return menuBar;
    }

    /**
     * The view is left: the host count it showed in the status line goes.
     */
    public void deactivate(int index)
    {
	argSupplier.showStatus("");
    }

    private static String plain(String label)
    {
	// Keeps the text before the first '|', so "Abc|x" gives "Abc"; a label without '|' is returned
	// whole.
	int bar = label.indexOf('|');
	return bar < 0 ? label : label.substring(0, bar);
    }

    private HostList getList(int index)
    {
	if (panels[index] == null)
	    panels[index] = new HostList(index);
	return panels[index];
    }

    private String kindName(int kind)
    {
	// Uses the matching child's display name, or else a fixed label for the kind.
	for (int i = 0; i < kinds.length; i++)
	    if (kinds[i] == kind)
		return children[i].getDisplayName();
	return kind == 1 ? LB_MasterServers : kind == 2 ? LB_MediaServers : LB_Clients1;
    }

    private Icon kindIcon(int kind)
    {
	for (int i = 0; i < kinds.length; i++)
	    if (kinds[i] == kind)
		return children[i].getImageIcon();
	// There is no icon when no child stands for the kind.
	return null;
    }

    /**
     * Reads the hosts of the panel's kinds: the master server itself, the media servers that
     * hold storage units, and the configured clients with their hardware and operating system.
     */
    private void load(HostList list)
    {
	String server = argSupplier.getServerName();
	list.rows.clear();
	// NBData is kept across loads and discarded only by refresh.
	if (nbData == null)
	    nbData = new NBData(argSupplier, argSupplier.getServerRequest(), argSupplier.getFrame());
	// Panel 0 lists every kind in kinds, in that order; panels 1 to 3 list only their own kind, so
	// panel 2 always asks for media servers.
	int[] wanted = list.index == 0 ? kinds : new int[] {list.index};
	for (int k = 0; k < wanted.length; k++) {
	    if (wanted[k] == 1) {
		// The master row is the server named by the argument supplier.
		list.rows.add(serverRow(server, "1"));
	    } else if (wanted[k] == 2) {
		String[] hosts = nbData.getMediaHostList(server);
		// A null list or a blank name adds no row.
		for (int i = 0; hosts != null && i < hosts.length; i++)
		    if (hosts[i].length() > 0)
			list.rows.add(serverRow(hosts[i], "2"));
	    } else if (wanted[k] == 3) {
		String[] hosts = nbData.getClientList(server);
		for (int i = 0; i < hosts.length; i++)
		    list.rows.add(new String[] {hosts[i], "3", nbData.getClientOS(server, hosts[i]),
			nbData.getClientHardware(server, hosts[i])});
	    }
	}
	list.loaded = true;
	list.model.fireTableDataChanged();
	// The status line shows this panel's row count followed by SS_Machines.
	argSupplier.showStatus(list.rows.size() + " " + SS_Machines);
    }

    /**
     * A server's row, with the operating system and machine type of its host information, as the
     * properties dialog reads them.
     */
    private String[] serverRow(String host, String kind)
    {
	// A non-zero status gives a row with a blank operating system and machine type, and the load
	// carries on.
	ServerPacket packet = new HostGenderAgent(argSupplier).getHostGenderInfo(host, false);
	if (packet.getStatusCode() != 0)
	    return new String[] {host, kind, "", ""};
	HostGenderInfo info = (HostGenderInfo)packet.getObjects()[0];
	return new String[] {host, kind, info.getPlatform(), new ConfigArgsSupplier(host, null, null).getMachineType(info)};
    }

    private void refresh()
    {
	// Dropping nbData makes the next load create a new one; other panels reload only when they are
	// next shown.
	nbData = null;
	for (int i = 0; i < panels.length; i++)
	    if (panels[i] != null)
		panels[i].loaded = false;
	load(getList(current));
	updateActions();
    }

    /**
     * The kind of all selected hosts, or 0 when none or several kinds are selected.
     */
    private int selectedKind()
    {
	HostList list = getList(current);
	int[] sel = list.table.getSelectedRows();
	int kind = 0;
	for (int i = 0; i < sel.length; i++) {
	    // Selected rows of kinds 2 and 2 give 2, kinds 2 and 3 give 0, and no selection gives 0.
	    int k = Integer.parseInt(((String[])list.rows.get(sel[i]))[1]);
	    if (kind != 0 && k != kind)
		return 0;
	    kind = k;
	}
	return kind;
    }

    private String[] selectedHosts()
    {
	HostList list = getList(current);
	int[] sel = list.table.getSelectedRows();
	String[] hosts = new String[sel.length];
	for (int i = 0; i < sel.length; i++)
	    hosts[i] = ((String[])list.rows.get(sel[i]))[0];
	return hosts;
    }

    private void updateActions()
    {
	// Both actions are enabled only when the selection holds a single kind.
	boolean one = selectedKind() != 0;
	propertiesAction.setEnabled(one);
	exportAction.setEnabled(one);
    }

    private HPDUIArgSupplier getHPDArgSupplier()
    {
	if (hpdArgSupplier == null)
	    hpdArgSupplier = new HPDUIArgSupplier(argSupplier);
	return hpdArgSupplier;
    }

    private void showProperties()
    {
	int kind = selectedKind();
	// A double-click calls this whatever the selection holds, so a mix of kinds opens nothing.
	if (kind != 0)
	    HPD.show(getHPDArgSupplier(), selectedHosts(), kind);
    }

    /**
     * Writes the selected hosts' properties as "host.NAME = value" lines, sorted, one line per
     * value of a property that holds several.
     */
    private void export()
    {
	int kind = selectedKind();
	if (kind == 0)
	    return;
	InputTextDialog dlg = new InputTextDialog(argSupplier.getFrame(), LB_Export, LBc_EnterFileName1, true);
	dlg.addEmptyStringValidator(ERROR_Invalid_Input);
	dlg.setVisible(true);
	// A non-zero result means the input was not confirmed, and nothing is written.
	if (dlg.getResult() != 0)
	    return;
	String fileName = dlg.getInputText().trim();
	String[] names = selectedHosts();
	ConfigArgsSupplier[] hosts = new ConfigArgsSupplier[names.length];
	HostList list = getList(current);
	int[] sel = list.table.getSelectedRows();
	// Each host carries the operating system and machine type from its row, so the export needs no
	// new lookup.
	for (int i = 0; i < names.length; i++) {
	    String[] row = (String[])list.rows.get(sel[i]);
	    hosts[i] = new ConfigArgsSupplier(names[i], row[2], row[3]);
	}
	try {
	    // An IOException from here is written to the debug log and shown in a dialog with its
	    // message.
	    Hashtable data = HPD.getExportData(getHPDArgSupplier(), hosts, kind);
	    writeExport(data, fileName);
	} catch (IOException e) {
	    Debug.println("HostsPanel: export failed: " + e);
	    AttentionDialog.showMessageDialog(argSupplier.getFrame(), ERROR_ExportingData + ": " + e.getMessage(), LB_Export);
	}
    }

    static void writeExport(Hashtable data, String fileName) throws IOException
    {
	ArrayList keys = new ArrayList(data.keySet());
	// Keys are sorted in their natural order, so the same data always gives the same file.
	Collections.sort(keys);
	PrintWriter out = new PrintWriter(new FileWriter(fileName));
	try {
	    for (int i = 0; i < keys.size(); i++) {
		// A value holds entries separated by tabs: "a\tb" gives the lines "key = a" and "key = b",
		// and an empty value still gives one line "key = ".
		StringTokenizer st = new StringTokenizer((String)data.get(keys.get(i)), "\t");
		if (!st.hasMoreTokens())
		    out.println(keys.get(i) + " = ");
		while (st.hasMoreTokens())
		    out.println(keys.get(i) + " = " + st.nextToken());
	    }
	} finally {
	    // The writer is closed in the finally block even when writing fails.
	    out.close();
	}
	// PrintWriter reports write failures only through its error flag, so the flag is turned into
	// an IOException naming the file.
	if (out.checkError())
	    throw new IOException(fileName);
    }

    /**
     * One view: a title naming the master server and a table of hosts.
     */
    private class HostList extends JPanel
    {
	/**
	 * From 0 to 3; picks the title and which kinds load lists.
	 */
	final int index;
	/**
	 * Each row is a String[] of {host, kind code, operating system, machine type}.
	 */
	final ArrayList rows = new ArrayList();
	boolean loaded = false;
	final JTable table;
	final AbstractTableModel model = new AbstractTableModel() {
	    private final String[] columns = {CH_Host, CH_HostType, CH_OperatingSystem, CH_MachineType};

	    public int getRowCount() { return rows.size(); }
	    public int getColumnCount() { return columns.length; }
	    public String getColumnName(int col) { return columns[col]; }
	    public Object getValueAt(int row, int col) {
		String[] r = (String[])rows.get(row);
		// Column 1 shows the kind's name rather than its code.
		return col == 1 ? kindName(Integer.parseInt(r[1])) : r[col];
	    }
	};

	HostList(int index)
	{
	    super(new BorderLayout());
	    this.index = index;
	    // Each title is formatted with the master server's name.
	    String[] titles = {LB_HostPropertiesFor, LB_AllMasterServersFor, LB_AllMediaServersFor, LB_AllClientsFor};
	    add(new JLabel(Util.format(titles[index], argSupplier.getServerName())), BorderLayout.NORTH);
	    table = new JTable(model);
	    table.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
		public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c) {
		    super.getTableCellRendererComponent(t, v, s, f, r, c);
		    // The host column shows the icon of the row's kind, or none when no child stands for
		    // that kind.
		    setIcon(kindIcon(Integer.parseInt(((String[])rows.get(r))[1])));
		    return this;
		}
	    });
	    table.getSelectionModel().addListSelectionListener(e -> updateActions());
	    table.addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		    // A double-click on any row opens properties for the whole selection.
		    if (e.getClickCount() == 2 && table.rowAtPoint(e.getPoint()) >= 0)
			showProperties();
		}
	    });
	    add(new JScrollPane(table), BorderLayout.CENTER);
	}
    }
}
