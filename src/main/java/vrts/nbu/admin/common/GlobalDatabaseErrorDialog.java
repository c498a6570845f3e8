/*
 * Builds a dialog that lists the global device database errors reported for one device host: a
 * description label above a three-column table of type, device name and reason, with a button
 * panel below. The constructor creates the table and label through createMainPanel, so initialize
 * can then be called, possibly more than once, to fill them for a given host. An OK click is
 * passed on to the registered listeners through fireOkButtonClicked, and the host name set by
 * initialize stays readable through getDeviceHostname.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.framework.BaseInfo;

/**
 * GlobalDatabaseErrorDialog shows the global device database errors
 * reported for a device host.
 */
final class GlobalDatabaseErrorDialog extends CommonBaseDialog
	implements ApplicationConstants, LocalizedConstants {
	// private member data --------------------------------------
	private String deviceHostname_ = null; // the device host supposedly registered

	private SwingTable table_;
	private MultilineLabel desc_;
	/**
	 * Used both as the label's first text and as the MessageFormat pattern, with the device host
	 * name as its single argument.
	 */
	private String format_ = FMT_GlobalDatabaseErrorDialog_text;
	private ActionListener actionListener_ = null;

	// private member constants --------------------------------------
	private static final int NCOLS = 3;

	// public methods ----------------------------------------------------
	public GlobalDatabaseErrorDialog(Frame frame, ActionListener actionListener) {

		super(frame, actionListener);

		setTitle(DG_GLOBAL_DEVICE_DATABASE_ERROR);
		frame_ = frame;
		actionListener_ = actionListener;

		int dialogWidth = 580;
		int dialogHeight = 425;

		// The dialog's insets are added so the usable area stays 580 by 425; with left and right
		// insets of 4 each, the width becomes 588.
		int sizeW = dialogWidth + getInsets().left + getInsets().right;
		int sizeH = dialogHeight + getInsets().top + getInsets().bottom;
		
		setSize(sizeW, sizeH);

		setLayout( new BorderLayout(0, 0) );
		JPanel contentPane = new JPanel( new BorderLayout( 0, 8 ) );
		contentPane.setBorder( new EmptyBorder( 8, 8, 8, 8 ) );

		contentPane.add(createMainPanel(),BorderLayout.CENTER);
		contentPane.add(createButtonPanel(),BorderLayout.SOUTH);

		setContentPane( contentPane );
	}
	
	/**
	 * Set initial values for the given device host and output rows.
	 */
	public void initialize(String deviceHost, String[] outputrows) {
		// Rows from an earlier call are cleared first, so reusing the dialog for another host does
		// not pile up old errors.
		table_.removeRows();
		deviceHostname_ = deviceHost;
		desc_.setText(MessageFormat.format(format_, new String[] {deviceHost}));

        // each row is split into NCOLS columns for the table
		for (int i = 0; i < outputrows.length; ++i) {
			// Each output row is split into NCOLS (3) tokens, one for each table column.
			String [] tokens = BaseInfo.tokenize(outputrows[i], NCOLS);
			table_.addRowLast(tokens, true);
		}
	}

	/**
	 * The ok action has been triggered;
	 * notify the listeners.
	 */
	public void okButton_clicked() {

		setWaitCursor(true);

		// When the dialog is no longer shown, the click is ignored, and the wait cursor is reset
		// before returning so it does not stay busy.
		if( !isVisible() ) {
			debugPrint("okButton_clicked() - ignoring 2nd half of click.");
			setWaitCursor(false);
			return;
        }

		debugPrint("okButton_clicked()");

		fireOkButtonClicked();

		setWaitCursor(false);
	}

	// protected and private methods --------------------------------------

	private JPanel createMainPanel() {
		JPanel panel = new JPanel();

		panel.setBorder(new EmptyBorder(8, 8, 8, 8));

		desc_ = new MultilineLabel(format_);
		JPanel topRow = new JPanel();

		topRow.setLayout(new StackLayout(1, 5));
		
		try {
			table_ = new SwingTable();
			
			String[] columnNames = {
                                 vrts.nbu.LocalizedConstants.CH_Type,
                                 LocalizedConstants.CH_Device_Name,
                                 LocalizedConstants.CH_Reason
			};
			table_.addColumnsRows(columnNames, 0);
			table_.setRowSelectionAllowed(false);
			table_.setShowGrid(false);

			// Each of the three columns is sized to its header text.
			for (int i=0; i < NCOLS; i++) {
				table_.fitColumnWidthToHeaderText(i);
			}

		}  catch (Exception ex) {
			// Table setup errors are printed only when debug level 4 is on; otherwise they are
			// silent.
			if (Debug.doDebug(4)) {
				ex.printStackTrace(Debug.out);
			}
		}
		
		topRow.add(desc_, "Top Left Wide");
		
		panel.setLayout(new BorderLayout(5, 5));
		panel.add(topRow, BorderLayout.NORTH);
		panel.add(table_, BorderLayout.CENTER);
		
		return panel;
	}

	/**
	 * Null until initialize has been called.
	 */
	public String getDeviceHostname() {
		return deviceHostname_;
	}

} // GlobalDatabaseErrorDialog
