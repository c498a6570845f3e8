/*
 * Shows a non-modal warning dialog. It has a warning image on the left, the message in the centre
 * and an optional OK button that hides it. The image is loaded once into a static field shared by
 * all instances. setVisible centres the dialog on its owner each time it is shown.
 */
package vrts.nbu.admin.configure;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JPanel;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;

public class NonModalAttentionDialog extends CommonDialog
			implements LocalizedStrings
{
	private CommonImageButton	button;
	private Window				parent;

	/**
	 * Shared across instances, so the image URL is resolved at most once after it succeeds. If the
	 * URL is null, the field stays null, the dialog shows no image, and the next construction
	 * tries again.
	 */
	private static Image	defaultImage = null;

	public NonModalAttentionDialog(final Frame argFrame,
									  String argMessage,
									  final String argTitle,
									  boolean getOKBtn)
	{
		super(argFrame, argTitle, false);
		init(argFrame, argMessage, getOKBtn);
	}

	public NonModalAttentionDialog(final Dialog argDialog,
									  String argMessage,
									  final String argTitle,
									  boolean getOKBtn)
	{
		super(argDialog, argTitle, false);
		init(argDialog, argMessage, getOKBtn);
	}

	private void init(final Window argWindow,
							  String argMessage,
							  boolean getOKBtn)
	{
		parent = argWindow;
		setLayout(new BorderLayout(20, 20));

		if (defaultImage == null) {
			URL	url = LocalizedConstants.URL_GF_warning;

			if (url != null)
				defaultImage = Toolkit.getDefaultToolkit().getImage(url);
		}

		if (defaultImage != null) {
			LightImageCanvas c = new LightImageCanvas(defaultImage, this);
			JPanel panel = new JPanel();
			JPanel north = new JPanel();
			// The empty north and west panels sit beside the image as spacers.
			north.setSize(c.getSize());
			JPanel west = new JPanel();
			west.setSize(c.getSize());
			panel.setLayout(new BorderLayout());
			panel.add(north, BorderLayout.NORTH);
			panel.add(west, BorderLayout.WEST);
			panel.add(c, BorderLayout.CENTER);
			add(panel, BorderLayout.WEST);
		}

		// The leading blank lines push the message down to line up with the image.
		MultilineLabel text = new MultilineLabel ("\n\n" + argMessage);
		text.setSize (300,1);
		add(text, BorderLayout.CENTER);

		setSize(400,400);

		if (getOKBtn) 
		{
			JPanel p = new JPanel();
			((FlowLayout)(p.getLayout())).setAlignment(FlowLayout.CENTER);
			button = new CommonImageButton(LocalizedConstants.BT_OK);
			setDefaultButton(button);
			p.add(button);
			add(p, BorderLayout.SOUTH);
		
			button.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent event) {
					// Hides rather than disposes, so the same dialog can be shown again.
					setVisible(false);
				}
			});
		}
		// pack resizes the dialog to its contents' preferred size, replacing the earlier setSize.
		pack();
	}

	/* Center the window when it is shown.
	*/
	public void setVisible (final boolean visible) {
		// Without a parent, the dialog keeps its current location.
		if (visible == true && null != parent) {
			setLocationRelativeTo (parent);
		}

		super.setVisible(visible);
	}


} // Class end
