package vrts.nbu.admin.mediamgmt2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.CommonBaseMgmtInf;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.VolumeInfo;

/**
 * Dialog that allows the user to specify the volumes to rescan update barcodes.
 */
final class RescanBarcodesDialog extends CommonBaseDialog
		implements MediaManagerMgmtConstants, java.awt.event.ActionListener, LocalizedConstants
{
	private MultilineLabel volumeList_;
	private JScrollPane volumeListScrollPane_;
	private MultilineLabel outputTextArea_;
	private JScrollPane outputTextScrollPane_;
	
	private VolumeInfo[] volumes_ = null;
	private RescanBarcodesAction rescanBarcodesAction_;
    private vrts.nbu.admin.common.MediaManagerPanel mediaManagerPanel_;
	private MediaManagerInfo mediaManager_;
	private CommonImageButton startButton_;
	private CommonImageButton closeButton_;

	private static int VNROWS = 11;  		// number of rows in volume names results list box.
	private static int ONROWS = 20;  		// number of rows in output results list box.



	/**
	 * Creates a dialog for the ability to specify volumes to rescan update barcodes.
	 * The dialog lists the volumes whose barcodes are to be rescanned.
	 * @param mgmt mgmt interface
	 * @param rbAction rescan action
	 */
	public RescanBarcodesDialog(final CommonBaseMgmtInf mgmt, RescanBarcodesAction rbAction)
	{
		// mgmt must also be a BaseMgmtInterface, or this cast throws ClassCastException.
		super(((BaseMgmtInterface)mgmt).getFrame());
		rescanBarcodesAction_ = rbAction;

		// Create a panel to represent the content area.
		setSize(getInsets().left + getInsets().right + 670, getInsets().top + getInsets().bottom + 720);
		setLayout(new BorderLayout(8, 8));

		startButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Start);
		startButton_.setName("start");
		startButton_.addActionListener(RescanBarcodesDialog.this);
		closeButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Close);
		closeButton_.setName("close");
		closeButton_.addActionListener(RescanBarcodesDialog.this);
		
		// helpButton_ comes from the base dialog and must already exist at this point.
		CommonImageButton[] buttons = {startButton_, closeButton_, helpButton_};

		JPanel contentArea = new JPanel(new BorderLayout(0, 8));
		contentArea.setBorder(new EmptyBorder(8, 8, 8, 8));
		contentArea.add(createMainPanel(), BorderLayout.CENTER);
		contentArea.add(BaseDialog.createButtonPanel(buttons), BorderLayout.SOUTH);
		setContentPane(contentArea);

		setHelpTopicInfo("MMReUpBarcodesHelp");
		// pack() runs after the content pane is set, so the final size covers every panel.
		this.pack();
	}

	
	/**
	 * Initialize the fields in the dialog.
	 * @param mm mm that we're updating volumes for
	 * @param volumes The volumes displayed in the list.
	 *                Can be a 0-length array if no volumes selected,
	 *                or null when the dialog is reset.
	 */
	public void initialize(MediaManagerInfo mm, VolumeInfo[] volumes)
	{
		mediaManager_ = mm;
		volumes_ = volumes;
		mediaManagerPanel_.initialize(mediaManager_);
		// The list is cleared first so that repeated calls do not add to earlier volumes.
		volumeList_.setText("");

		Vector errorVector = new Vector();

		// A null Media Manager, as passed on reset, leaves the list empty and the title unchanged.
		if (mm != null)
		{			
			setTitle(LocalizedConstants.DG_Rescan_Update_Barcodes);

			if (volumes != null)
			{
				int size = volumes.length;
				for (int i = 0; i < size; i++)
				{
					// Null entries stand for selections that were not volumes, so they are
					// skipped.
					if (volumes[i] != null)
					{				
						volumeList_.append(volumes[i].getMediaID() + "\n");
					}
				}
			}
		}
	}

	
	/**
	 * Re-enables the start button and clears the output each time.
	 * @param visible whether to set the window visible or invisible.
	 */
	public void setVisible(boolean visible)
	{
		// The start button is re-enabled and the output cleared on both showing and hiding, so
		// each opening starts fresh.
		super.setVisible(visible);
		if (!visible)
		{
			// The reset drops the Media Manager and volumes. A Start pressed after this hits the
			// missing-Media-Manager check.
			initialize((MediaManagerInfo)null, null);
		}
		startButton_.setEnabled(true);
		clearRescanUpdateOutput();
	}


	  
	/**
	 * Called when the Start button has been pressed.
	 */
	public void okButton_clicked()
	{
		// A click that arrives after the dialog has been hidden is ignored.
		if (!isVisible())
		{
			debugPrint("startButton__clicked() - ignoring 2nd half of double-click.");
			return;
		}
		debugPrint("startButton__clicked()");
		setWaitCursor(true);
		// get the mediaManager selection
		if (mediaManager_ == null)
		{
			debugPrint("changeVolumes(): ERROR - unknown Media Manager for volumes.");
			setWaitCursor(false);
			displayErrorMessage(ERRORMSG_MISSING_MEDIA_MANAGER);
			return;		// abort
		}

        // The results are appended to the output area through rescanUpdateOutput() during this
        // call.
        rescanBarcodesAction_.rescanBarcodes(mediaManager_, volumes_);
        // Start stays disabled after a run, so the same volumes are not rescanned again until
        // setVisible() re-enables the button.
        startButton_.setEnabled(false);
		setWaitCursor(false);
	}	  

	
	  
	/**
	 * Creates the main panel that represents the content area.
	 * @return the root of the tree of components contained by the main panel.
	 */
	private Component createMainPanel()
	{
		// note panel
		Component noteText = null;

		noteText = new MultilineLabel(LB_Rescan_update_barcodes_explanation 
                + LB_Rescan_update_barcodes_explanation2);
		noteText.setSize(500, 40);
		JPanel note = new JPanel();
		note.setBorder(new CompoundBorder(
				new TitledBorder(new EtchedBorder(), vrts.LocalizedConstants.LB_Note),
				new EmptyBorder(5,5,5,5)));        
		note.add(noteText, BorderLayout.SOUTH);
 
		volumeList_ = new MultilineLabel(VNROWS, 10);
		volumeListScrollPane_ = new JScrollPane(volumeList_);		
        
		outputTextArea_ = new MultilineLabel(ONROWS, 40);
		outputTextArea_.setBackground(Color.white);
		outputTextArea_.setEditable(false);
		// A monospaced font keeps the columns of the server output aligned.
		Font displayFont = new Font("Monospaced", Font.PLAIN, 12);
		outputTextArea_.setFont(displayFont);
		outputTextScrollPane_ = new JScrollPane(outputTextArea_);

		// mediaManager panel
		mediaManagerPanel_ = new vrts.nbu.admin.common.MediaManagerPanel();
		JPanel volumePanel = new JPanel();
		volumePanel.setBorder(new EmptyBorder(5,5,5,5));
		volumePanel.setLayout(new BorderLayout());
		volumePanel.add(new JLabel(LBc_Rescan_update_barcodes), BorderLayout.NORTH);
		volumePanel.add(volumeListScrollPane_, BorderLayout.CENTER);

		// main panel.
		JPanel mediaDisplayPanel = new JPanel();
		mediaDisplayPanel.setLayout(new BorderLayout());
		mediaDisplayPanel.add(mediaManagerPanel_, BorderLayout.NORTH);
		mediaDisplayPanel.add(note, BorderLayout.WEST);
		mediaDisplayPanel.add(volumePanel, BorderLayout.CENTER);

		JLabel outputLabel = new JLabel(LBc_Rescan_update_results, SwingConstants.LEFT);
		JPanel outputPanel = new JPanel(new BorderLayout());
		outputPanel.add(outputTextScrollPane_, BorderLayout.CENTER);        

		// content area panel
		JPanel contentArea = new JPanel();
		contentArea.setBorder(new EmptyBorder(8, 8, 8, 8));
		contentArea.setLayout(new BorderLayout());
		contentArea.add(mediaDisplayPanel, BorderLayout.NORTH);
		contentArea.add(outputLabel, BorderLayout.CENTER);
		contentArea.add(outputPanel, BorderLayout.SOUTH);        

		return contentArea;
	}

	
	/**
	 * Clears out text area for this report.
	 */
	private void clearRescanUpdateOutput()
	{
		outputTextArea_.setText("");
	}

	
	/**
	 * Writes the specified message to the rescan update output window.
	 * @param msg array of messages to display in the rescan update win
	 */
	public void rescanUpdateOutput(String msg[])
	{
		// msg must not be null. Each message goes on its own line and is appended, so the output
		// builds up across all volumes in one run.
		int lines = msg.length;
		for (int n=0; n<lines; n++)
		{
			outputTextArea_.append(msg[n] + "\n");
		}
	}

	
	/**
	 * Invoked when a button has been clicked.
	 * Dispatches based on the name of the source button.
	 * @param e The action event.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e)
	{
		Component value = (Component)e.getSource();
		String name = value.getName();
		// Dispatch depends on the names set in the constructor. Renaming a button without changing
		// this check sends its clicks to the error branch.
		if (name.equals("start") )
		{
			okButton_clicked();
		}
		else if (name.equals("close") )
		{
			cancelButton_clicked();
		}
		else
		{
			debugPrint("actionPerformed(): ERROR - Command `" + name + "' not handled.");
		}
	}
}
