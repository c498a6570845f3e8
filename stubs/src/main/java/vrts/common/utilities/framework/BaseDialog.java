// Replacement written from the program's calls: the base of the tools' dialogs, with OK, Apply, Cancel and Help buttons that call the subclass's *_clicked hooks and tell the dialog's action listeners.
package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

public abstract class BaseDialog extends JDialog {
	public Frame frame_;
	protected CommonImageButton okButton_, cancelButton_, helpButton_, applyButton_;
	protected int minWidth_, minHeight_;
	private final Vector listeners = new Vector();
	private HelpTopicInfo helpTopicInfo;

	public BaseDialog(Frame parent) { this(parent, null, false, null); }
	public BaseDialog(Frame parent, boolean modal) { this(parent, null, modal, null); }
	public BaseDialog(Frame parent, String title) { this(parent, title, false, null); }
	public BaseDialog(Frame parent, ActionListener listener) { this(parent, null, true, listener); }
	public BaseDialog(Dialog parent, ActionListener listener) { this(parent, null, false, listener); }
	public BaseDialog(Dialog parent, boolean modal, ActionListener listener) { this(parent, null, modal, listener); }
	public BaseDialog(Frame parent, String title, boolean modal, URL helpURL, ActionListener listener) { this(parent, title, modal, listener); }

	public BaseDialog(Frame parent, String title, boolean modal, ActionListener listener) {
		super(parent, title, modal);
		frame_ = parent;
		init(listener);
	}

	public BaseDialog(Window parent, String title, boolean modal, ActionListener listener) {
		super(parent, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		frame_ = Util.getWindow(parent) instanceof Frame ? (Frame)Util.getWindow(parent) : null;
		init(listener);
	}

	public BaseDialog(Dialog parent, String title, boolean modal, ActionListener listener) {
		super(parent, title, modal);
		frame_ = Util.getWindow(parent) instanceof Frame ? (Frame)Util.getWindow(parent) : null;
		init(listener);
	}

	/** Creates the buttons once and adds listener (when not yet added). */
	protected void init(ActionListener listener) {
		if (okButton_ == null) {
			okButton_ = button("BT_OK", "OK", "OK");
			cancelButton_ = button("BT_Cancel", "Cancel", "Cancel");
			helpButton_ = button("BT_Help", "Help", "help");
			applyButton_ = button("BT_Apply", "Apply", "Apply");
			setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					cancelButton_clicked();
				}
			});
		}
		addActionListener(listener);
	}

	private CommonImageButton button(String key, String text, String command) {
		CommonImageButton button = new CommonImageButton(ResourceTranslator.translateDefaultBundle(key, text));
		button.setActionCommand(command);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String command = e.getActionCommand();
				if (command.equals("OK"))
					okButton_clicked();
				else if (command.equals("Cancel"))
					cancelButton_clicked();
				else if (command.equals("Apply"))
					applyButton_clicked();
				else
					helpButton_clicked();
			}
		});
		return button;
	}

	public void addActionListener(ActionListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.addElement(listener);
	}

	/** The button "OK", "Cancel", "help" or "Apply" (any case), else null. */
	public CommonImageButton getButton(String key) {
		CommonImageButton[] all = { okButton_, cancelButton_, helpButton_, applyButton_ };
		for (int i = 0; key != null && i < all.length; i++)
			if (all[i].getActionCommand().equalsIgnoreCase(key))
				return all[i];
		return null;
	}

	/** Gives the focus to the button getButton(key) names. */
	public void requestFocus(String key) {
		CommonImageButton button = getButton(key);
		if (button != null)
			button.requestFocus();
	}

	public JPanel createButtonPanel() {
		return createButtonPanel(true, false);
	}

	public JPanel createButtonPanel(boolean help, boolean apply) {
		return createButtonPanel(help, apply, SwingConstants.HORIZONTAL);
	}

	/** OK, then Apply, Cancel and Help as asked, in a row or (SwingConstants.VERTICAL) a column. */
	public JPanel createButtonPanel(boolean help, boolean apply, int orientation) {
		CommonImageButton[] buttons = { okButton_, apply ? applyButton_ : null, cancelButton_, help ? helpButton_ : null };
		if (orientation != SwingConstants.VERTICAL)
			return createButtonPanel(buttons);
		JPanel panel = new JPanel(new GridLayout(0, 1, 5, 5));
		for (int i = 0; i < buttons.length; i++)
			if (buttons[i] != null)
				panel.add(buttons[i]);
		return panel;
	}

	public static JPanel createButtonPanel(CommonImageButton[] buttons) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 5));
		for (int i = 0; i < buttons.length; i++)
			if (buttons[i] != null)
				panel.add(buttons[i]);
		return panel;
	}

	public void setDefaultButton(JButton button) {
		getRootPane().setDefaultButton(button);
	}

	/** The layout that setLayout gave, which JDialog hands on to the content pane. */
	public java.awt.LayoutManager getLayout() {
		return isRootPaneCheckingEnabled() ? getContentPane().getLayout() : super.getLayout();
	}

	protected void okButton_clicked() {
		fireOkButtonClicked();
	}

	protected void applyButton_clicked() {
		fireApplyButtonClicked();
	}

	protected void cancelButton_clicked() {
		setVisible(false);
	}

	protected void helpButton_clicked() {
		if (helpTopicInfo != null)
			Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic, helpTopicInfo.hideContent, this);
	}

	public void setHelpTopicInfo(HelpTopicInfo info) {
		helpTopicInfo = info;
	}

	/** Tells the listeners "OK"; they hide the dialog once its values are taken. */
	public void fireOkButtonClicked() {
		fireActionPerformed("OK");
	}

	public void fireApplyButtonClicked() {
		fireActionPerformed("APPLY");
	}

	public void fireActionPerformed(String command) {
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
		Object[] all = listeners.toArray();
		for (int i = 0; i < all.length; i++)
			((ActionListener)all[i]).actionPerformed(e);
	}

	public void setWaitCursor(boolean wait) {
		setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	public void beep() {
		Toolkit.getDefaultToolkit().beep();
	}

	private static String lines(String[] messages) {
		StringBuffer text = new StringBuffer();
		for (int i = 0; messages != null && i < messages.length; i++)
			text.append(i > 0 ? "\n" : "").append(messages[i]);
		return text.toString();
	}

	public void displayErrorMessage(String message) {
		AttentionDialog.showMessageDialog(this, message, getTitle(), JOptionPane.ERROR_MESSAGE);
	}

	public void displayErrorMessage(String[] messages) {
		displayErrorMessage(lines(messages));
	}

	public void displayInfoMessage(String message) {
		AttentionDialog.showMessageDialog(this, message, getTitle(), JOptionPane.INFORMATION_MESSAGE);
	}

	public void displayInfoMessage(String[] messages) {
		displayInfoMessage(lines(messages));
	}

	/** Many lines, shown in a scrolling text. */
	public void displayLongInfoMessage(String title, String[] messages) {
		JTextArea text = new JTextArea(lines(messages), 15, 60);
		text.setEditable(false);
		JOptionPane.showMessageDialog(this, new JScrollPane(text), title, JOptionPane.INFORMATION_MESSAGE);
	}

	public boolean displayYesNoMessage(String title, String message) {
		return displayYesNoMessage(title, message, 0);
	}

	/** defaultButton 0 is Yes, 1 is No. */
	public boolean displayYesNoMessage(String title, String message, int defaultButton) {
		return yesNo(this, title, message, defaultButton);
	}

	public static boolean displayYesNoMessage(Component parent, String title, String message) {
		return yesNo(getVisibleParent(parent), title, message, 0);
	}

	/** A message longer than about a line of 45 columns wraps at that width. */
	private static boolean yesNo(Component parent, String title, String message, int defaultButton) {
		String[] options = { ResourceTranslator.translateDefaultBundle("BT_Yes", "Yes"), ResourceTranslator.translateDefaultBundle("BT_No", "No") };
		Object shown = message != null && message.length() > 80 ? new MultilineLabel(message, 0, 45) : message;
		return JOptionPane.showOptionDialog(parent, shown, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
				null, options, options[defaultButton == 1 ? 1 : 0]) == 0;
	}

	/** The window of c when it shows, else a showing frame, else c. */
	public static Component getVisibleParent(Component c) {
		Window w = c == null ? null : Util.getWindow(c);
		if (w != null && w.isShowing())
			return w;
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			if (frames[i].isShowing())
				return frames[i];
		return c;
	}

	public void debugPrint(String message) {
		debugPrint(4, message);
	}

	public void debugPrint(int level, String message) {
		Debug.println(level, getClass().getName() + "-> " + message, true);
	}

	public void errorPrint(String message) {
		sErrorPrint(getClass().getName() + "-> " + message);
	}

	protected static void sErrorPrint(String message) {
		Debug.println(-1, message, true);
	}
}
