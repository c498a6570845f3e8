// Replacement written from the program's calls: a dialog that shows a message over a table of rows, with OK and Cancel.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import vrts.common.utilities.framework.BaseDialog;

/** A BaseDialog, so the OK event's source is one for the listeners that take it as such. */
public class TableDialog extends BaseDialog {
	public static final Icon DEFAULT_IMAGE = UIManager.getIcon("OptionPane.warningIcon");

	protected CommonTable dialogTable = CommonTable.getInstance();
	private MultilineLabel message = new MultilineLabel();
	private JCheckBox dontShowAgain;
	private ActionListener okListener;
	private boolean autoAdjust;
	private int maxTableWidth = Integer.MAX_VALUE, tableHeight = -1;
	/** The width at which a longer paragraph of the message wraps. */
	private static final int MESSAGE_WIDTH = 425;

	public TableDialog(Window owner, String title, String text, String[] headers) {
		this(owner, title, null, text, headers, true, null, false);
	}

	/** With offerDontShowAgain set, the dialog has a box to ask not to be shown again. */
	public TableDialog(Frame owner, String title, Icon image, String text, String[] headers,
			boolean modal, ActionListener okListener, boolean offerDontShowAgain) {
		this((Window)owner, title, image, text, headers, modal, okListener, offerDontShowAgain);
	}

	private TableDialog(Window owner, String title, Icon image, String text, String[] headers,
			boolean modal, ActionListener okListener, boolean offerDontShowAgain) {
		super(owner, title, modal, null);
		this.okListener = okListener;
		dialogTable.addColumns(headers);
		setText(text);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { okButton_clicked(); }
		});
		buttons.add(ok);
		if (okListener != null) {
			JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
			cancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { cancelButton_clicked(); }
			});
			buttons.add(cancel);
		}
		JPanel south = new JPanel(new BorderLayout());
		if (offerDontShowAgain) {
			dontShowAgain = new JCheckBox(ResourceTranslator.translateDefaultBundle("LB_Dont_show_again", "Do not show this again"));
			south.add(dontShowAgain, BorderLayout.WEST);
		}
		south.add(buttons, BorderLayout.EAST);
		// The message breaks its lines where its text does, and wraps a longer one, beside the image.
		JPanel north = new JPanel(new BorderLayout(8, 0));
		north.add(new JLabel(image), BorderLayout.WEST);
		north.add(message, BorderLayout.CENTER);
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(dialogTable, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
	}

	/** The message keeps its own line breaks and wraps at its longest paragraph's width, at most MESSAGE_WIDTH. */
	public void setText(String text) {
		message.setText(text);
		int width = 0;
		for (String line : message.getText().split("\n"))
			width = Math.max(width, message.getFontMetrics(message.getFont()).stringWidth(line) + 1);
		message.setSize(Math.min(width, MESSAGE_WIDTH), 1);
	}
	public boolean getDontShowMeAgain() { return dontShowAgain != null && dontShowAgain.isSelected(); }
	public void setAutoAdjust(boolean autoAdjust) { this.autoAdjust = autoAdjust; }
	public void setMaxTableWidth(int width) { maxTableWidth = width; }
	public void setPreferredTableHeight(int height) { tableHeight = height; }

	/** A row of values, or a single value for the first column. */
	public void addRow(Object row) {
		dialogTable.addRowLast(row instanceof Object[] ? (Object[])row : new Object[] { row }, true);
	}

	public void addRows(Object[][] rows) {
		for (int i = 0; i < rows.length; i++)
			addRow(rows[i]);
	}

	public void removeRows() { dialogTable.removeRows(); }
	public int[] getSelectedRowIndices() { return dialogTable.getSelectedRows(); }

	public void selectAllRows() {
		if (dialogTable.getRowCount() > 0)
			dialogTable.setRowSelectionInterval(0, dialogTable.getRowCount() - 1);
	}

	/** A column that does not exist is left as it is. */
	public void setColumnHeaderAlignment(int column, int alignment) {
		try {
			dialogTable.setColumnHeaderAlignment(column, alignment);
		} catch (InvalidRowColumnException e) {
		}
	}

	public void setDefaultColumnHeaderAlignment(int alignment) {
		for (int c = 0; c < dialogTable.getColumnCount(); c++)
			try {
				dialogTable.setColumnHeaderAlignment(c, alignment);
			} catch (InvalidRowColumnException e) {
			}
	}

	public void setVisible(boolean show) {
		if (show) {
			if (autoAdjust)
				dialogTable.autoAdjust();
			Dimension size = dialogTable.getTable().getPreferredSize();
			dialogTable.getScrollPane().getViewport().setPreferredSize(new Dimension(
					Math.min(Math.max(size.width, 200), maxTableWidth), tableHeight > 0 ? tableHeight : Math.min(size.height, 300)));
			pack();
			setLocationRelativeTo(getOwner());
		}
		super.setVisible(show);
	}

	protected void okButton_clicked() {
		setVisible(false);
		if (okListener != null)
			okListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "OK"));
	}

	protected void cancelButton_clicked() {
		setVisible(false);
	}
}
