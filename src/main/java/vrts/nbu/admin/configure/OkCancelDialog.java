package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;

/**
 * Modal dialog with a center component above OK and Cancel buttons. Subclasses
 * add their own listeners to the buttons; OK is the default button.
 */
public class OkCancelDialog extends CommonDialog
{
	protected CommonImageButton okButton;
	protected CommonImageButton cancelButton;
	// The component the dialog is centred over when shown: its owner
	protected Component dialog;
	private JPanel centerPanel;

	public OkCancelDialog(Dialog owner)
	{
		super(owner, true);
		dialog = owner;
		okButton = new CommonImageButton(LocalizedConstants.BT_OK);
		cancelButton = new CommonImageButton(LocalizedConstants.BT_Cancel);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		centerPanel = new JPanel(new BorderLayout());
		JPanel content = new JPanel(new BorderLayout(0, 10));
		content.setBorder(new EmptyBorder(10, 10, 10, 10));
		content.add(centerPanel, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		setDefaultButton(okButton);
	}

	public void setCenterComponent(Component c)
	{
		centerPanel.removeAll();
		centerPanel.add(c, BorderLayout.CENTER);
		centerPanel.revalidate();
	}
}
