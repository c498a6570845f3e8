/*
 * Edits, per host, a list of restore failover entries: each entry is one server followed by one or
 * more failover servers. refreshPanel fills the host combo from HPD, and refreshPanelFor parses
 * the host's FAILOVER_RESTORE_MEDIA_SERVERS property into table rows. savePanelFor joins the rows
 * back into that property. The nested ServerDialog validates and adds or edits rows directly in
 * the shared stFailover table. getMyDisplayComponent must run before refreshPanel, because it
 * creates lcMS and stFailover, which every other method uses.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.StringTokenizer;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.Util;

class Restore extends ConfigObject implements
		ActionListener,
		ItemListener,
		DrillDownListener,
		LocalizedConstants {
	private JPanel displayComponent = null;
	private String title = SS_Restore_Failover;
	private CommonLabel clMS;
	private LightComboBox lcMS;
	private JPanel jpMS;
	private JPanel jpButtons;
	private JPanel jp;
	private JScrollPane jspTable; 
	private CommonImageButton cbAdd;
	private CommonImageButton cbRemove;
	private CommonImageButton cbEdit;
	private CommonTable stFailover;
	/**
	 * Column headers; posServer and posFailover index both these headers and every row array
	 * passed to or read from stFailover.
	 */
	private String [] columns =  {CH_Server, CH_Failover};
	private final static int posServer = 0;
	private final static int posFailover = 1; 
	private final static int numColumns = 2;
	/**
	 * Created on the first Add or Edit click and reused after that, so one dialog instance serves
	 * both modes.
	 */
	private ServerDialog serverDlg;

    String getDisplayName() {
		return title;
	}

    /**
     * Refreshes the panel, reloading the host list when requested.
     * @param reload
     */
    protected void refreshPanel(boolean reload){
        // when reloading, fill the host list and show the first host
        if (reload){
			((JComboBox)lcMS).removeItemListener(this);
            ((JComboBox)lcMS).removeAllItems();
            for (Enumeration mediaServers = HPD.getHostNamesEnum();
                mediaServers.hasMoreElements();){
                String hostName = (String) mediaServers.nextElement();
                ((JComboBox)lcMS).addItem(hostName);
            }
            // Always loads the first host after a reload. On an empty host list getItemAt(0)
            // yields null, which is then used to build the property key.
            refreshPanelFor((String)((JComboBox)lcMS).getItemAt(0), reload);
			((JComboBox)lcMS).addItemListener(this);
        }
        else
            refreshPanelFor((String)((JComboBox)lcMS).getSelectedItem(),
					reload);
    }


	/**
	 * With reload, the whole table is rebuilt from the stored property. Without reload, only the
	 * failover column of the selected row is restored, and only from the stored entry whose server
	 * matches that row.
	 */
	private void refreshPanelFor(String host, boolean reload) {
		StringBuffer  node = new StringBuffer();

		if (reload) {
			stFailover.removeRows();

        	// loop through string one tab at a time and add to media servers list
			String nodeString = HPD.getProperty(host + "." +
					"FAILOVER_RESTORE_MEDIA_SERVERS");
			// Entries are tab-separated and the tokens inside an entry are space-separated. For
			// example "a b c\td e" gives the rows {a, "b c"} and {d, "e"}.
			StringTokenizer tokens = new StringTokenizer(nodeString, "\t");

			while(tokens.hasMoreTokens()){
				String value = tokens.nextToken();
				StringTokenizer eachToken = new StringTokenizer(value);
				// Entries with fewer than two tokens have no failover server, so they are dropped
				// rather than shown as half-empty rows.
				if(eachToken.countTokens() >= 2) {
					String[] rowValue = new String[2];
					rowValue[posServer] = eachToken.nextToken();
					node.setLength(0);
					while (eachToken.hasMoreTokens()) {
						node.append(eachToken.nextToken()).append(" ");
					}
					// Never underflows, because the count check above guarantees that at least one
					// failover token was appended.
					node.setLength(node.length()-1);	// truncate extra space
					rowValue[posFailover] = node.toString();
					stFailover.addRowLast(rowValue, true);
				}
			}
			if ( stFailover.getRowCount() > 0) {
				stFailover.setRowSelectionInterval(0,0);
			}
		} else {
			int row = stFailover.getSelectedRow();  // get the selected row
			// Without a valid selection there is no row to restore, so nothing changes.
			if (row < 0 || row >= stFailover.getRowCount()) {
				return;
			}
			String nodeString = HPD.getProperty(host + "." +
					"FAILOVER_RESTORE_MEDIA_SERVERS");
			StringTokenizer tokens = new StringTokenizer(nodeString, "\t");

			while (tokens.hasMoreTokens()) {
				StringTokenizer eachToken = new StringTokenizer(tokens.nextToken());
				if (eachToken.countTokens() < 2) {
					continue;
				}
				try {
					// change only the failover servers
					String rowStr = stFailover.getValueAt(row, posServer);
					// is it the same row?
					String server = eachToken.nextToken();
					if (!server.equals(rowStr)) {
						continue;
					}
					// fill the failover servers list from stored properties
					node.setLength(0);
					while (eachToken.hasMoreTokens()) {
						node.append(eachToken.nextToken()).append(" ");
					}
					// Safe to trim here because the entry had at least two tokens and only the
					// server token was consumed.
					node.setLength(node.length() - 1);	// truncate extra space
					stFailover.setValueAt(node.toString(), row, posFailover);

				} catch(InvalidRowColumnException e) {
					e.printStackTrace();
					return;
				}
			}
		}	// else
	}

	public void itemStateChanged(ItemEvent ie) {
		// When the combo changes host, Swing fires DESELECTED for the old item before SELECTED for
		// the new one. The table is therefore written to the old host's property before it is
		// rebuilt for the new host.
		if (ie.getStateChange() == ItemEvent.DESELECTED) {
			savePanelFor((String)ie.getItem());
		} else if (ie.getStateChange() == ItemEvent.SELECTED) {
			refreshPanelFor((String)ie.getItem(), true);
		}
	}


    /**
     * Saves the currently shown host only. Other hosts were already saved when they were
     * deselected. Returns null in every case.
     */
    String updateChangedProperties(){
        // store the table contents for the selected host
		savePanelFor((String)((JComboBox)lcMS).getSelectedItem());

        return null;
    }

    ImageIcon getImageIcon(){
		return(new ImageIcon(LocalizedConstants.
				URL_GF_RestoreFailover));
    }

    protected JPanel getMyDisplayComponent(){
		clMS = new CommonLabel(LB_SelectedHosts);
		lcMS = new LightComboBox();
		
		Dimension prefSize = lcMS.getPreferredSize();
		// Fixes the combo at 150 pixels wide and keeps its natural height.
		prefSize.setSize(150,(int)prefSize.getHeight());
		((JComponent)lcMS).setPreferredSize(prefSize);
		
		jpMS = new JPanel(new FlowLayout(FlowLayout.LEFT));		
		jpMS.add(clMS);
		jpMS.add(lcMS);
		cbAdd = new CommonImageButton(BTc_Add);
		cbEdit = new CommonImageButton(BT_Edit);
		cbRemove = new CommonImageButton(BT_Rem);
		cbAdd.addActionListener(this);
		cbEdit.addActionListener(this);
		cbRemove.addActionListener(this);
				
		JPanel jpPanel = new JPanel(new GridLayout(3,1));
		jpPanel.add(cbAdd);
		jpPanel.add(cbRemove);
		jpPanel.add(cbEdit);
		
		jpButtons = new JPanel();
		jpButtons.add(jpPanel);

		stFailover = new SwingTable();
		stFailover.addColumns(columns);
		// Column layout persistence is keyed by the class name plus "Failover".
		stFailover.loadPersistence(getClass().getName() + "Failover");
		stFailover.addDrillDownListener(this);
		jspTable = new JScrollPane(stFailover);

		BorderLayout bl = new BorderLayout();
		bl.setHgap(5);

		jp = new JPanel(bl);
		jp.add(jpMS, BorderLayout.NORTH);
		jp.add(Box.createRigidArea(new Dimension(5,1)),
				BorderLayout.WEST);
		jp.add(jpButtons,BorderLayout.EAST);
		jp.add(jspTable,BorderLayout.CENTER);
		jp.add(Box.createRigidArea(new Dimension(1,5)),
				BorderLayout.SOUTH);


		return jp;
	}


	/**
	 * Routes a drill-down through the Edit button, so the same selection checks in editClicked
	 * apply.
	 */
	public void processDrillDownEvent(DrillDownEvent e) {
		cbEdit.doClick();
	}

	protected void setBtnsState(){
        super.btn_reset.setEnabled(true);
        super.btn_resetAll.setEnabled(true);
        // Only the reset buttons are offered; this panel does not offer a defaults button.
        super.btn_defaults.setEnabled(false);
    }

    public void actionPerformed(ActionEvent e){
		Object src = e.getSource();
		if (src == cbAdd) {
			addClicked();
			return;
		}else if ( src == cbEdit ){
			editClicked();
			return;
		}else if ( src == cbRemove ){
			removeClicked();
			return;
		}
	}

	private void addClicked() {
		if(serverDlg == null)
			serverDlg = new ServerDialog(this, HPD.getInstance());
		serverDlg.show(ServerDialog.ADD_MODE);
	}

	/**
	 * Edit needs exactly one selected row, because the dialog's edit mode reads its fields from
	 * getSelectedRow.
	 */
	private void editClicked() {
		if( stFailover.getRowCount() <= 0 ||
				(stFailover.getSelectedRow() == -1) ||
				(stFailover.getSelectedRowCount() != 1) ) {
			return;
		}

 		if (serverDlg == null)
			serverDlg = new ServerDialog(this, HPD.getInstance());
		serverDlg.show(ServerDialog.EDIT_MODE);
	}

	private void removeClicked() {
 		int [] selectedRows = stFailover.getSelectedRows();
		// Each removal shifts the later rows up by one, so for ascending selected indices the
		// index is reduced by the number already removed. For example, a selection of {1,3}
		// removes row 1 and then row 2.
		int nShift = 0;

		if( selectedRows.length > 0 ) {
			for (int i = 0; i < selectedRows.length; i++) {
				try {
					stFailover.removeRowAt(selectedRows[i] - nShift);
				} catch(InvalidRowColumnException ie) {
					ie.printStackTrace();
				}
				nShift++;
			}
			// position the selection on the next one
			int firstSelected = selectedRows[0];
			int rows = stFailover.getRowCount();
			// Reselects the row that moved into the first removed position, or the new last row if
			// the table is now shorter. For example, 5 rows minus {3,4} leaves 3 rows, and since 3
			// >= 4 fails, row 2 is selected.
			if (firstSelected > 0) {
				if (rows >= firstSelected + 1) {
					stFailover.setRowSelectionInterval(
							firstSelected, firstSelected);
				} else {
					stFailover.setRowSelectionInterval(rows-1, rows-1);
				}
			} else {
				if (rows > 0) {
					stFailover.setRowSelectionInterval(0, 0);
				}
			}
		}
	}

	private void savePanelFor(String host) {
		StringBuffer  nodeString = new StringBuffer();

		try {
			// Each row is written as "server failovers" followed by a tab, which mirrors the
			// format that refreshPanelFor parses.
			for (int i = 0; i < stFailover.getRowCount(); i ++){
				nodeString.append(stFailover.getValueAt(i, posServer))
					.append(" ")
					.append(stFailover.getValueAt(i, posFailover))
					.append("\t");
			}
		} catch (InvalidRowColumnException ie) {
			ie.printStackTrace();
		}
		// Drops the trailing tab. An empty table stores an empty string.
		if (nodeString.length() > 0) {
			nodeString.setLength(nodeString.length() - 1);
		}
		HPD.setProperty(host + "." +
				"FAILOVER_RESTORE_MEDIA_SERVERS",
				nodeString.toString());
	}

	protected void resetToSaved(){
		// Resets only when the table last had focus, and only for the host selected in the combo.
		if(super.lastFocus == this.stFailover)
			HPD.resetProperty((String)((JComboBox)lcMS).getSelectedItem() + "." +
					"FAILOVER_RESTORE_MEDIA_SERVERS");
	}

	/**
	 * Despite the name, only the selected host's property is reset.
	 */
	protected void resetAllToSaved(){
		Object selectedItem = ((JComboBox)lcMS).getSelectedItem();
		HPD.resetProperty((String)selectedItem + "." +
				"FAILOVER_RESTORE_MEDIA_SERVERS");
	}
	
	/**
	 * A modal dialog for entering one server and its failover list. show(mode) must be used rather
	 * than setVisible alone, because setVisible prepares the fields according to mode.
	 */
	static class ServerDialog extends CommonDialog implements ActionListener{
		final static int ADD_MODE = 1;
		final static int EDIT_MODE = 2;
		
		private JPanel jp;
		private JPanel jpButtons;

		private CommonLabel clServer;
		private CommonLabel clFailover;
		private CommonTextField ctfServer;
		private CommonTextField ctfFailover;
		private CommonImageButton cbOK;
		CommonImageButton cbCancel;
		private CommonImageButton cbHelp;

		private HostnameValidator hostnameValidator;

		private int mode;
		private final Restore restore;

	    /**
	     * Passing true to super makes the dialog modal, so show blocks until OK or Cancel hides
	     * it.
	     */
	    public ServerDialog(Restore restore, Dialog parent) {
			super(parent, true);
			this.restore = restore;
			hostnameValidator = new HostnameValidator();
			mode = ADD_MODE;

			clServer = new CommonLabel(CH_Server);
			clFailover = new CommonLabel(CH_Failover);
			
			ctfServer = new CommonTextField(15);
			ctfFailover = new CommonTextField(30);
			cbOK = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
			cbCancel = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
			cbHelp = new CommonImageButton(BT_Help);
			
			cbOK.addActionListener(this);
			cbCancel.addActionListener(this);
			cbHelp.addActionListener(this);

			// jp
			jp = new JPanel(new java.awt.GridBagLayout());
			jp.setBorder(new BevelBorder(BevelBorder.RAISED));
			Insets insets = new Insets(2, 1, 1, 2);
			
			GUIHelper.addTo(jp, clServer, 0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, insets, 0, 0);
			GUIHelper.addTo(jp, ctfServer, 0, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, insets, 0, 0);
			GUIHelper.addTo(jp, clFailover,	0, 2, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, insets, 0, 0);
			GUIHelper.addTo(jp, ctfFailover, 0,	3, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE, insets, 0, 0);
					
			JPanel p = new JPanel(new GridLayout(1,2));
			p.add(cbOK);p.add(cbCancel);p.add(cbHelp);
			jpButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			jpButtons.add(p);

			this.setLayout(new BorderLayout());
			add(jp, BorderLayout.CENTER);
			add(jpButtons, BorderLayout.SOUTH);
			
			// Closing the window goes through Cancel, so it takes the same path as pressing that
			// button.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					cbCancel.doClick();
				}
			});

			getRootPane().setDefaultButton(cbOK);
			cbCancel.setDefaultCapable(false);
			cbHelp.setDefaultCapable(false);

			// widen the dialog by 30%, keeping its aspect ratio
			Dimension preferred = this.getPreferredSize();
			Double width = preferred.getWidth();
			Double ratio = width.doubleValue()/ preferred.getHeight();
			
			width = new Double(width.doubleValue() * 1.3);
			
			preferred.setSize(width.intValue(), (int)(width.doubleValue()/ratio));
			this.setSize(preferred);
			this.setLocationRelativeTo(parent);
		}

		/**
		 * OK hides the dialog only after validation succeeds. Help shows its topic and keeps the
		 * dialog open. Cancel falls through to the final hide without changing the table.
		 */
		public void actionPerformed(ActionEvent ae) {
			if (ae.getSource() == cbOK){
				// validate server and failover node fields to make sure they
				// conform to correct format
				String [] row = new String[2];
				row[posServer] = ctfServer.getText().trim();
				row[posFailover]  = ctfFailover.getText().trim();
				
				if(!hostnameValidator.isValid(row[posServer])){
					AttentionDialog.showMessageDialog(this,
							ERROR_Invalid_Server_name_specified,
							ERROR_Invalid_Input,
							JOptionPane.ERROR_MESSAGE);
					ctfServer.requestFocus();
					return;
				}

				// validate whole text.  each failover server must
				// be a valid host name and not be the same as the actual server
				boolean valid = false;  // assume not valid till everything successful
				StringTokenizer fToken = new StringTokenizer(row[posFailover]);
				if (fToken.countTokens() > 0) {
					valid = true;		// assume valid, till proven otherwise
				} else {
					valid = false;
				}

				// do we have duplicates in server list?
				HashSet hsFail = new HashSet();
				StringBuffer sbFail = new StringBuffer();

				while (fToken.hasMoreTokens()) {
					String name = fToken.nextToken();
					// This check runs before the host-name check, so a failover equal to the
					// server always gets its own named message.
					if (name.equals(row[posServer])) {
						String msg =
								vrts.common.utilities.Util.format(
										ERROR_IllegalFailoverServer, name);
						AttentionDialog.showMessageDialog(this,
								msg,
								ERROR_Invalid_Input,
								JOptionPane.ERROR_MESSAGE);
						ctfFailover.requestFocus();
						return;
					} else if(!hostnameValidator.isValid(name)) {
						valid = false;
						break;
					} else if (!hsFail.contains(name)) {
						hsFail.add(name);
						sbFail.append(name).append(" ");
					} else {
						// Duplicates are dropped without an error. For example, "b c b" is stored
						// as "b c".
						continue;		// don't use duplicate entries
					}
				}	// while

				if(!valid){
					AttentionDialog.showMessageDialog(this,
							ERROR_OneOrMoreServersInvalid,
							ERROR_Invalid_Input,
							JOptionPane.ERROR_MESSAGE);
					ctfFailover.requestFocus();
					return;
				}
				if (sbFail.length() > 0) {	// remove extra space at end
					sbFail.setLength(sbFail.length() - 1);
				}
				row[posFailover] = sbFail.toString();

				// Add rejects a server that is already in the table, appends the row at the end,
				// and selects it.
				if(mode == ADD_MODE ){
					for (int i = 0; i < restore.stFailover.getRowCount(); i ++){
						try {
							if ( ((String)restore.stFailover.getValueAt(
										i, posServer))
									.equals(row[posServer])){

								AttentionDialog.showMessageDialog(this,
										ERROR_Invalid_Server_name_specified,
										ERROR_Invalid_Input,
										JOptionPane.ERROR_MESSAGE);
								ctfServer.requestFocus();
								return;
							}
						} catch(InvalidRowColumnException ie) {
							ie.printStackTrace();
							return;
						}
					}//end - for
					restore.stFailover.addRowLast(row, true);

					// select the newly-added one 
					int i = restore.stFailover.getRowCount() - 1;
					restore.stFailover.setRowSelectionInterval(i, i);
				}else{	
					// EDIT_MODE
					int row0 = restore.stFailover.getSelectedRow();
					try{
						// row[1] is the failover entry, the same position as posFailover.
						restore.stFailover.setValueAt(row[1], row0, posFailover);
					}catch(InvalidRowColumnException ie){
						ie.printStackTrace();
						return;
					}
					restore.stFailover.setRowSelectionInterval(row0, row0);
				}
			}	// end - if cbOK
			else if (ae.getSource() == cbHelp) {
				Util.showHelpTopic(2, "ServerPropRestoreFailover",
						true, Util.getWindow(this));
				return;
			}
			this.setVisible(false);
		}

		public void show(int mode){
			// The mode is stored before showing, because setVisible(true) reads it to decide how
			// to fill the fields.
			this.mode = mode;
			this.setVisible(true);
		}
		
		public void setVisible(boolean flag){
			if(!flag){
				super.setVisible(false);
				return;
			}
			this.getRootPane().setDefaultButton(cbOK);
			// Add mode clears both fields and unlocks the server field. Edit mode loads both
			// fields from the selected row and locks the server field.
			if(mode == ADD_MODE){
				this.setTitle(SS_AddFailover);
				ctfServer.setEnabled(true);
				ctfServer.setText("");
				ctfFailover.setText("");
				restore.setDefaultFocus(ctfServer);
			}else{		// EDIT_MODE
				this.setTitle(SS_EditFailover);
				ctfServer.setEnabled(false);
				try {
					int row = restore.stFailover.getSelectedRow();
					ctfServer.setText((String)restore.stFailover
							.getValueAt(row, posServer));
					ctfFailover.setText((String)restore.stFailover
							.getValueAt(row, posFailover));
				} catch(InvalidRowColumnException e) {
					e.printStackTrace();
					// If the selected row cannot be read, the dialog is not shown at all.
					return;
				}
				restore.setDefaultFocus(ctfFailover);
			}
			super.setVisible(flag);
		}
	}	// end of ServerDialog

	protected int getNodeID() {
		return 6;
	}

	/**
	 *	Sets the default focus on the right component.
	 */
	public void setDefaultFocus(final javax.swing.JComponent jcomp){
		// requestDefaultFocus and requestFocus are called inside a Runnable passed to
		// CommonUtil.invokeLater. ServerDialog.setVisible calls this method before it makes the
		// dialog visible.
		CommonUtil.invokeLater(new Runnable() {
			public void run() {
				jcomp.requestDefaultFocus();
				jcomp.requestFocus();
			}
		});
	}
}
