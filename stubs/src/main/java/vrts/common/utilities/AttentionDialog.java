// Replacement written from the program's calls: a modal message box that answers which button was pressed.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class AttentionDialog extends CommonDialog {

	private final JTextArea text = new JTextArea();
	private final JLabel imageLabel = new JLabel();
	private final JButton[] buttons;
	private JCheckBox dontShowBox;
	private int selected = -1;
	private int defaultIndex = 0;

	public AttentionDialog(Frame owner, String message) {
		this(owner, message, null, null, "", true, false, 0, 0);
	}

	public AttentionDialog(Window owner, String message, String title) {
		this(owner, message, null, null, title, true, false, 0, 0);
	}

	public AttentionDialog(Window owner, String message, String[] labels, String title) {
		this(owner, message, null, labels, title, true, false, 0, 0);
	}

	public AttentionDialog(Frame owner, String message, String title, boolean modal) {
		this(owner, message, null, null, title, modal, false, 0, 0);
	}

	public AttentionDialog(Window owner, String message, Image image, String title) {
		this(owner, message, iconOf(image), null, title, true, false, 0, 0);
	}

	public AttentionDialog(Window owner, String message, String[] labels, int width, int height) {
		this(owner, message, null, labels, "", true, false, width, height);
	}

	/** With dontShowAgain a "Do not show this again" box is shown; read it with getDontShowMeAgain. */
	public AttentionDialog(Window owner, String message, String[] labels, String title, boolean dontShowAgain) {
		this(owner, message, null, labels, title, true, dontShowAgain, 0, 0);
	}

	public AttentionDialog(Window owner, String message, Image image, String[] labels, String title) {
		this(owner, message, iconOf(image), labels, title, true, false, 0, 0);
	}

	public AttentionDialog(Frame owner, String message, Image image, String[] labels, int width, int height) {
		this(owner, message, iconOf(image), labels, "", true, false, width, height);
	}

	public AttentionDialog(Frame owner, String message, Image image, String[] labels, int width, int height, boolean dontShowAgain) {
		this(owner, message, iconOf(image), labels, "", true, dontShowAgain, width, height);
	}

	private AttentionDialog(Window owner, String message, Icon icon, String[] labels, String title,
			boolean modal, boolean dontShowAgain, int width, int height) {
		super(owner, title == null ? "" : title, modal);
		if (labels == null || labels.length == 0)
			labels = new String[] { ResourceTranslator.translateDefaultBundle("BT_OK", "OK") };
		text.setEditable(false);
		text.setOpaque(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		text.setColumns(36);
		text.setBorder(BorderFactory.createEmptyBorder(12, 8, 8, 12));
		setText(message);
		imageLabel.setIcon(icon);
		imageLabel.setBorder(BorderFactory.createEmptyBorder(12, 12, 8, 4));
		imageLabel.setVerticalAlignment(JLabel.TOP);
		JPanel south = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttons = new JButton[labels.length];
		for (int i = 0; i < labels.length; i++) {
			final int index = i;
			buttons[i] = new CommonImageButton(labels[i]);
			buttons[i].addActionListener(e -> { selected = index; setVisible(false); });
			buttonPanel.add(buttons[i]);
		}
		if (dontShowAgain) {
			dontShowBox = new JCheckBox(ResourceTranslator.translateDefaultBundle("LB_Dont_show_again", "Do not show this again"));
			south.add(dontShowBox, BorderLayout.NORTH);
		}
		south.add(buttonPanel, BorderLayout.SOUTH);
		add(imageLabel, BorderLayout.WEST);
		add(text, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		setDefaultButtonIndex(0);
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				buttons[defaultIndex].requestFocusInWindow();
			}
		});
		text.setSize(text.getPreferredSize().width, Short.MAX_VALUE); // the text wraps at its columns' width when measured
		pack();
		if (width > 0 && height > 0)
			setSize(Math.max(width, getWidth()), Math.max(height, getHeight()));
		setLocationRelativeTo(owner);
	}

	/** Each showing starts with no answer; closing the window leaves it at -1. */
	public void setVisible(boolean visible) {
		if (visible)
			selected = -1;
		super.setVisible(visible);
	}

	/** The index of the pressed button in the labels given, or -1 when the dialog was closed. */
	public int getSelectedButtonIndex() {
		return selected;
	}

	public void setDefaultButtonIndex(int index) {
		if (index >= 0 && index < buttons.length) {
			defaultIndex = index;
			getRootPane().setDefaultButton(buttons[index]);
		}
	}

	/** On a box already built, the text is measured at the box's text width and the box grows to show it whole. */
	public void setText(String message) {
		text.setText(message == null ? "" : message);
		if (buttons != null)
			resizeDialog(this);
	}

	public void setImage(Image image) {
		imageLabel.setIcon(iconOf(image));
	}

	private static Icon iconOf(Image image) {
		return image == null ? null : new ImageIcon(image);
	}

	/** Null when the dialog has no "do not show again" box. */
	public Boolean getDontShowMeAgain() {
		return dontShowBox == null ? null : Boolean.valueOf(dontShowBox.isSelected());
	}

	public void setDontShowMeAgain(boolean dontShow) {
		if (dontShowBox != null)
			dontShowBox.setSelected(dontShow);
	}

	/** Fits the dialog to its message and centres it on its owner. */
	public static void resizeDialog(AttentionDialog dialog) {
		Dimension before = dialog.getSize();
		dialog.pack();
		Dimension after = dialog.getSize();
		dialog.setSize(Math.max(before.width, after.width), Math.max(before.height, after.height));
		dialog.setLocationRelativeTo(dialog.getOwner());
	}

	public static void showMessageDialog(Container parent, String message) {
		showMessageDialog(parent, message, "", JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showMessageDialog(Component parent, String message, String title) {
		showMessageDialog(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
	}

	/** Shows the message with the icon of the given JOptionPane message type and waits for OK. */
	public static void showMessageDialog(Component parent, String message, String title, int messageType) {
		String key = messageType == JOptionPane.ERROR_MESSAGE ? "OptionPane.errorIcon"
				: messageType == JOptionPane.WARNING_MESSAGE ? "OptionPane.warningIcon"
				: messageType == JOptionPane.QUESTION_MESSAGE ? "OptionPane.questionIcon" : "OptionPane.informationIcon";
		AttentionDialog dialog = new AttentionDialog(windowOf(parent), message, UIManager.getIcon(key), null, title, true, false, 0, 0);
		dialog.setVisible(true);
		dialog.dispose();
	}
}
