package vrts.nbu.admin.devicemgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.MediaManagerInfo;

/**
 * <CODE>ChangeStandaloneVolumeHostDialog</CODE> is a dialog used
 * for changing the host on which the standalone volume resides.
 */

final class ChangeStandaloneVolumeHostDialog extends DeviceMgmtDialog implements DeviceMgmtConstants, 
																				LocalizedConstants
{

/**
 *	Component used for labeling the host for standalone volume.
 */
private MultilineLabel	multilineLabel;

/**
 *	Component used for entering new host name.
 */
private CommonTextField	hostTextField;


/**
 * Creates a new instance of a ChangeStandaloneVolumeHostDialog.  The
 * window is by default hidden.
 *
 */
public ChangeStandaloneVolumeHostDialog(DeviceMgmtInf deviceMgmtInf, 
					boolean debugging, ActionListener helpListener)
{
	super(deviceMgmtInf, debugging, helpListener);

	// BaseDialog parameters
	minWidth_ = 500;
	minHeight_ = 160;

	setTitle(DG_CHANGE_STANDALONE_VOLUME_HOST);
	setLayout(new BorderLayout(0, 0));
	// createMainPanel builds the label and text field that initialize() writes to, so it must run
	// here, before initialize() can be called.
	add(createMainPanel(), BorderLayout.CENTER);
	add( createButtonPanel(false,false), BorderLayout.SOUTH);

	// add exit listener
	addWindowListener(new DialogCloser());	

	pack();
}


/**
 *	Initializes the dialog
 *
 */
public void initialize(MediaManagerInfo mmInfo, String vmdbHostname, String hostText)
{
	// initialize base class
	super.initialize(mmInfo);


	// A null vmdb hostname is passed on as an empty string, so the label never shows the text
	// null.
	String label = Util.format(FMT_Enter_name_of_vmdbhost_for_standalone_drives_on_host_hostArg,
					Util.nullToEmptyString(vmdbHostname));
	debugPrint("initialize() - label: "+label);

	multilineLabel.setText(label);

	hostTextField.setText(hostText);
	// Selecting the prefilled host after focusing lets the user's first keystroke replace it.
	hostTextField.requestFocus();
	hostTextField.selectAll();
}


// javadoc inherited
public void setVisible(boolean visible)
{
	// base class
	super.setVisible(visible);

	// Hiding the dialog clears the host label and text field and passes a null info object to the
	// base class. initialize() must therefore accept null and empty arguments.
	if (!visible)
	{
		debugPrint("setVisible(false): Clearing memory references...");

		// as a precaution, try to clear references to large/frequently
		//   created data objects

		this.initialize((MediaManagerInfo)null, "", "");
	}
}


/**
 *	Notifies all registered listeners that the "Ok" button was clicked.
 */
public void okButton_clicked()
{
	// base class
	fireOkButtonClicked();

	// The wait cursor is cleared only after fireOkButtonClicked returns.
	setWaitCursor(false);
}


public String getHostTextString()
{
	// Returns the text exactly as typed, which may be empty; it is not trimmed or checked here.
	return hostTextField.getText();
}


private Component createMainPanel()
{
	JPanel mainPanel;
	mainPanel = new JPanel();
	mainPanel.setBorder(new EmptyBorder(8,8,8,8));
	

	multilineLabel = new MultilineLabel(FMT_Enter_name_of_vmdbhost_for_standalone_drives_on_host_hostArg);
	hostTextField = new CommonTextField();


	// -------------------------------
	// add the components to the panel


	multilineLabel.setSize(300, 40);

	mainPanel.setLayout(new GridBagLayout());

	addGB(mainPanel, multilineLabel, 0, 1, 1, 1);
	addGB(mainPanel, hostTextField, 0, 2, 1, 1);


	return mainPanel;

}

/**
 * The height and width arguments become the vertical and horizontal weights, replacing the 1.0
 * defaults. They do not set grid spans. Both callers pass 1, so the two rows share extra space
 * equally.
 */
private void addGB(JPanel panel, Component component, int x, int y, 
						int height, int width)
{
	GridBagConstraints constraints = new GridBagConstraints();	
	 // note: specify non-zero weights in all cells to prevent
	 // gridbag from "clumping" everything in the middle of the grid

	constraints.weightx = 1.0;
	constraints.weighty = 1.0;

	// grid cell location
	constraints.gridx = x;
	constraints.gridy = y;

	// grid cell weights
	constraints.weighty = height;	// vertical weight
	constraints.weightx = width;	// horizontal weight

	// horizontal/vertical resize behavior in case of extra space
	constraints.fill = GridBagConstraints.BOTH;

	panel.add(component, constraints);


}

}
