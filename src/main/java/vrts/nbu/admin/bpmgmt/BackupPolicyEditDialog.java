/*
 * Base dialog for editing backup policy items. It lays out an optional server header on top, a
 * main content panel in the centre, and buttons either along the bottom or down the right side.
 * The mode picks the buttons: Add in mode 0, Insert in mode 2, no OK in mode 3, and a Cancel label
 * only in mode 1. Each button's listener first records a result code, then forwards the event to
 * listeners added with addActionListener. A window listener moves focus once after each show and
 * turns a window close into a Cancel/Close press. Subclasses supply the minimum width and height.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.net.URL;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultButtonWindow;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.Util;

public abstract class BackupPolicyEditDialog
	extends CommonDialog
	implements BackupPolicyDialogConstants, FocusListener,
			LocalizedString, DefaultButtonWindow {
	
	/**
	 * Result codes written by the button handlers: 0 OK, 1 cancel/close, 2 help, 3 add, 4 insert,
	 * 5 apply. A dialog closed before any button fires therefore reads the same as a cancel.
	 */
	private int result = 1; // the default action is "cancel"
	
/******************************* CONSTRUCTORS *******************************/
public BackupPolicyEditDialog(Dialog parent, boolean modal, int mode, int layout) {
	this(parent, modal, mode, layout, null);
}

public BackupPolicyEditDialog(Frame parent, boolean modal, int mode, int layout) {
	this(parent, modal, mode, layout, null);
}

public BackupPolicyEditDialog(Dialog parent, String title, boolean modal, int mode, int layout) {
	this(parent, title, modal, mode, layout, null);
}

public BackupPolicyEditDialog(Frame parent, String title, boolean modal, int mode, int layout) {
	this(parent, title, modal, mode, layout, null);
}

/**
 * The title constructors delegate to the titleless ones and set the title afterwards, once
 * initialize has built the panels.
 */
public BackupPolicyEditDialog(Dialog parent, String title, boolean modal, int mode, int layout, String serverName) {
	this(parent, modal, mode, layout, serverName);
	setTitle(title);
}

public BackupPolicyEditDialog(Frame parent, String title, boolean modal, int mode, int layout, String serverName) {
	this(parent, modal, mode, layout, serverName);
	setTitle(title);
}

/**
 * A null serverName means no server header; any non-null name, even an empty one, creates the
 * header.
 */
public BackupPolicyEditDialog(Dialog parent, boolean modal, int mode, int layout, String serverName) {
	super(parent, modal);
	initialize(mode, layout, serverName);
}

public BackupPolicyEditDialog(Frame parent, boolean modal, int mode, int layout, String serverName) {
	super(parent, modal);
    initialize(mode, layout, serverName);
}

	
/******************************** INITIALIZE ********************************/
private void initialize(int dialogMode, int layout, String serverName) {
	this.dialogMode = dialogMode;
	// Replaces the field's initial true value, so the header exists only when a name was passed.
	useServerPanel = serverName != null;
	
	// Calls the subclass's getMinimumWidth and getMinimumHeight while this constructor is still
	// running, so those methods must not depend on subclass fields set in their own constructors.
	this.setSize(getInsets().left + getInsets().right + getMinimumWidth(),
				getInsets().top + getInsets().bottom + getMinimumHeight());
	this.setLayout(new java.awt.BorderLayout(0, 0));
	if (useServerPanel) {
		serverPanel = new JPanel();
		serverPanel.setBorder(new EtchedBorder());
		serverPanel.setLayout(new java.awt.GridBagLayout());
		this.add("North", serverPanel);
	}
	
	mainPanel = new JPanel();
	this.add("Center", mainPanel);
	
	buttonPanel = new JPanel();
	innerButtonPanel = new JPanel();
	
	// Default-button choice: Add in mode 0, Insert in mode 2, otherwise OK. Mode 3 has no OK, so
	// it falls through to Cancel/Close; for example, mode 3 ends with cancelCloseButton as the
	// default.
	if (dialogMode == 0) {
		addButton = createAddButton();
		primaryDefaultButton = addButton;
	} else if (dialogMode == 2) {
		insertButton = createInsertButton();
		primaryDefaultButton = insertButton;
	}
	
	// mode 3 gets no OK button
	if (dialogMode != 3) {
		okButton = createOKButton();
		if (primaryDefaultButton == null)
			primaryDefaultButton = okButton;
	}
	cancelCloseButton = createCancelCloseButton();

	if (primaryDefaultButton == null)
		primaryDefaultButton = cancelCloseButton;
	
	helpButton = createHelpButton();
	
	// layout 1 puts the buttons in a row along the bottom, otherwise in a column on the right
	if (layout == 1) {
		buttonPanel.setLayout(new java.awt.GridBagLayout());
		this.add("South", buttonPanel);
		// A GridLayout with one fixed row adds columns as buttons arrive, so mode 0 gets four
		// equal cells (Add, OK, Close, Help) and mode 1 gets three.
		innerButtonPanel.setLayout(new java.awt.GridLayout(1, 4, 10, 3));
		// EAST anchoring with no fill keeps the row of buttons right-aligned at its natural width
		// rather than stretched across the dialog.
		addTo(buttonPanel, innerButtonPanel, 0, 0, 1, 1, 1, 1,
				java.awt.GridBagConstraints.EAST, java.awt.GridBagConstraints.NONE,
				new java.awt.Insets(10, 10, 10, 10), 30, 5);
		
		// Buttons are added in the order Insert, Add, OK, Cancel/Close, Help, and the null checks
		// skip any that this mode did not create.
		if (insertButton != null)
			innerButtonPanel.add(insertButton);
		if (addButton != null)
			innerButtonPanel.add(addButton);
		if (okButton != null)
			innerButtonPanel.add(okButton);
		
		innerButtonPanel.add(cancelCloseButton);
		innerButtonPanel.add(helpButton);
	} else {
		buttonPanel.setLayout(new java.awt.BorderLayout(0, 0));
		this.add("East", buttonPanel);
		innerButtonPanel.setLayout(new java.awt.GridBagLayout());
		buttonPanel.add("North", innerButtonPanel);
		// rowNum advances only for buttons actually added, so the column has no empty rows.
		// Placing the inner panel at North keeps the stack at the top of the side panel.
		int rowNum = 0;
		
		if (insertButton != null) {
			addTo(innerButtonPanel, insertButton, 0, rowNum++, 1, 1,
					1, 1, java.awt.GridBagConstraints.NORTH, java.awt.GridBagConstraints.HORIZONTAL,
					new java.awt.Insets(10, 10, 0, 10), 15);
		}
		if (addButton != null) {
			addTo(innerButtonPanel, addButton, 0, rowNum++, 1, 1,
					1, 1, java.awt.GridBagConstraints.NORTH, java.awt.GridBagConstraints.HORIZONTAL,
					new java.awt.Insets(10, 10, 0, 10), 15);
		}
		if (okButton != null) {
			addTo(innerButtonPanel, okButton, 0, rowNum++, 1, 1,
					1, 1, java.awt.GridBagConstraints.NORTH, java.awt.GridBagConstraints.HORIZONTAL,
					new java.awt.Insets(10, 10, 0, 10), 15);
		}
		
		addTo(innerButtonPanel, cancelCloseButton, 0, rowNum++, 1, 1,
				1, 1, java.awt.GridBagConstraints.NORTH, java.awt.GridBagConstraints.HORIZONTAL,
				new java.awt.Insets(10, 10, 0, 10), 15);

		addTo(innerButtonPanel, helpButton, 0, rowNum++, 1, 1,
				1, 1, java.awt.GridBagConstraints.NORTH,
				java.awt.GridBagConstraints.HORIZONTAL, new java.awt.Insets(10, 10, 0, 10), 15);
	}
	
	if (useServerPanel) {
		LightImageCanvas serverImage = getServerImage();
		// The 30-pixel left margin sits on the image when it loads. If it does not, the margin
		// moves to the label so the text keeps the same indent.
		Insets serverLabelInsets = new Insets(2, 30, 2, 5);
		if (serverImage != null) {
			addTo(serverPanel, serverImage, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(2, 30, 2, 5), 0);
			serverLabelInsets = new Insets(2, 0, 2, 5);
		}
		serverLabel = new JLabel(LocalizedString.SERVER_LABEL);
		addTo(serverPanel, serverLabel, 1, 0, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
				serverLabelInsets, 0);
		// An empty name becomes a single space so the bordered field still has a line of text to
		// size itself against.
		if ("".equals(serverName)) {
			serverName = " ";
		}
		serverField = new JLabel(serverName);
		JPanel serverFieldPanel = new JPanel();
		serverFieldPanel.setBorder(new CompoundBorder(getBevelBorder(),
				new EmptyBorder(BackupPoliciesConstants.DEFAULT_TEXT_MARGIN)));
		serverFieldPanel.setLayout(new BorderLayout());
		serverFieldPanel.add("West", serverField);
		addTo(serverPanel, serverFieldPanel, 2, 0, 1, 1, 2, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(2, 0, 2, 30), 0);
		
	}
	
	// SymWindow carries out the first-activation focus and the window-close handling for this
	// dialog.
	this.addWindowListener(new SymWindow(this));
}

/**
 * Loads the server icon lazily and caches it in the field. Any exception leaves the field null, so
 * the header is built without an icon, and a later call tries the load again.
 */
private LightImageCanvas getServerImage() {
	if (serverImage == null) {
		URL url = URLs.MASTER_SERVER_GIF;
		if (url != null) {
			try {
				Image image = Util.getImage(url);
				// Waits until the image is loaded before wrapping it, so the canvas is created
				// with a fully loaded image.
				Util.waitForImage(image, this);
				serverImage = new LightImageCanvas(image, this);
			} catch (Exception e) {
			}
		}
	}
	return serverImage;
}

/**
 * Has an effect only when the server header exists, since serverField is null otherwise. The
 * invalidate/validate pair re-lays out the header to fit the new text width.
 */
void setServerName(String serverName) {
	if (serverField != null) {
		serverField.setText(serverName);
		serverField.invalidate();
		serverPanel.validate();
	}
}

/**
 * Hook run by setVisible(false) before the dialog hides; it does nothing here.
 */
void doCleanup() {
}

public int getResult() {
	return result;
}

void setResult(int result) {
	this.result = result;
}

public int getDialogMode() {
	return dialogMode;
}

public abstract int getMinimumWidth();

public abstract int getMinimumHeight();

/**
 * Casts the parent, so it throws ClassCastException for a dialog built with a Dialog parent.
 */
public Frame getFrame() {
	return (Frame) getParent();
}

/**
 * Listeners are chained through AWTEventMulticaster, with the lock serialising changes to the
 * chain.
 */
public void addActionListener(ActionListener listener) {
	synchronized (actionListenerLock) {
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}
}

public void removeActionListener(ActionListener listener) {
	synchronized (actionListenerLock) {
		actionListener = AWTEventMulticaster.remove(actionListener, listener);
	}
}  


/**
 * Hiding runs doCleanup before the window goes away. Showing sets the default button first, so it
 * is already in place when the dialog appears.
 */
public void setVisible(boolean isVisible) {
	if (!isVisible) {
		doCleanup();
	} else
		setDefaultButton();
	super.setVisible(isVisible);
}

/**
 * If the preferred default is disabled, the field is permanently switched to Cancel/Close.
 * Re-enabling the original button later does not restore it as default.
 */
public void setDefaultButton() {
	if (primaryDefaultButton != null) {
		if (!primaryDefaultButton.isEnabled()) {
			primaryDefaultButton = cancelCloseButton;
		}
		setDefaultButton(primaryDefaultButton);
	}
}

/**
 * Centres the dialog on its parent and arms the flag that SymWindow consumes on the next
 * activation.
 */
public void show() {
	setLocationRelativeTo(getParent());
	firstActivationAfterShow = true;
	super.show();
}

/**
 * Starts from the preferred size and raises each side to insets plus the subclass minimum. For
 * example, a preferred width of 300, side insets of 4 each and a minimum width of 400 give 408.
 */
public Dimension getMinimumSize() {
	Dimension preferred = getPreferredSize();
	preferred.width = Math.max(preferred.width,
			getInsets().left + getInsets().right + getMinimumWidth());
	preferred.height = Math.max(preferred.height,
			getInsets().top + getInsets().bottom + getMinimumHeight());
	return preferred;
}

/**
 * Works like getMinimumSize but changes the passed Dimension in place and allows 30 extra pixels
 * of height for the server header. For example, a minimum height of 250 with insets of 20 and 4
 * and a header gives at least 304.
 */
public void setSize(Dimension value) {
	value.width = Math.max(value.width,
			getInsets().left + getInsets().right + getMinimumWidth());
	
	int height = getMinimumHeight();
	if (serverPanel != null)
		height += 30;
	
	value.height = Math.max(value.height,
			getInsets().top + getInsets().bottom + height);
	
	super.setSize(value);
}

/**
 * The FocusListener methods are empty here.
 */
public void focusGained(java.awt.event.FocusEvent event) {
}

public void focusLost(java.awt.event.FocusEvent event) {   
}


/**
 * Static adapter that holds its dialog explicitly and calls back into its package-private and
 * private members.
 */
static class SymWindow extends java.awt.event.WindowAdapter {
    SymWindow(BackupPolicyEditDialog victim) {
        this.victim = victim;
    }

    private final BackupPolicyEditDialog victim;

    public void windowActivated(java.awt.event.WindowEvent event) {
        victim.setTitle(victim.getTitle());
        // Clearing the flag limits the focus request to the first activation after each show, so
        // returning to the window later leaves focus where the user put it.
        if (victim.firstActivationAfterShow) {
            victim.firstActivationAfterShow = false;
            victim.processFirstActivationAfterShow();
        }
    }

	public void windowClosing(java.awt.event.WindowEvent event) {
        java.lang.Object object = event.getSource();
		// Acts only on close requests whose source is this dialog.
		if (object == victim) {
            victim.BackupPolicyEditDialog_WindowClosing(event);
        }
	}
}

/**
 * Focuses wantsFocusOnOpen when it is set and focus-traversable, otherwise the default button.
 */
private void processFirstActivationAfterShow() {
	if (wantsFocusOnOpen != null && wantsFocusOnOpen.isFocusTraversable()) {
		wantsFocusOnOpen.requestFocus();
	} else {
		if (primaryDefaultButton != null) { // default / ok button is supposed to be focused on startup
			((JComponent) primaryDefaultButton).requestFocus();
		}
	}
}


/**
 * A window close is replayed as a Cancel/Close press, so listeners get the same event and the
 * result becomes 1. If that button is disabled, the dialog beeps and this method does not hide it.
 * Both Exception and Error from the toolkit are swallowed so the beep cannot break event handling.
 */
void BackupPolicyEditDialog_WindowClosing(java.awt.event.WindowEvent event) {
	if (cancelCloseButton.isEnabled()) {
		dispatchActionEvent(cancelCloseButton);
	} else {
		try {
			java.awt.Toolkit.getDefaultToolkit().beep();
		} catch (Exception ignore) {
		} catch (Error ignore) {
		}
	}
}

CommonImageButton createOKButton() {
	CommonImageButton okButton = new CommonImageButton(LocalizedString.OK_BUTTON);
	okButton.setActionCommand("OK");
	okButton.addActionListener(new OKAction());
	return okButton;
}

CommonImageButton createAddButton() {
	CommonImageButton addButton = new CommonImageButton(ADD_BUTTON);
	addButton.setActionCommand("Add");
	addButton.addActionListener(new AddAction());
	return addButton;
}

CommonImageButton createApplyButton() {
	CommonImageButton applyButton = new CommonImageButton(APPLY_BUTTON);
	applyButton.setActionCommand("Apply");
	applyButton.addActionListener(new ApplyAction());
	return applyButton;
}

CommonImageButton createInsertButton() {
	CommonImageButton insertButton = new CommonImageButton(INSERT_BUTTON);
	insertButton.setActionCommand("Insert");
	insertButton.addActionListener(new InsertAction());
	return insertButton;
}

CommonImageButton createCancelCloseButton() {
	// The label reads Cancel only in mode 1 and Close in every other mode, while the action
	// command is "button" either way.
	CommonImageButton cancelCloseButton = new CommonImageButton(
			dialogMode != 1 ? CLOSE_BUTTON : CANCEL_BUTTON);
	cancelCloseButton.setActionCommand("button");
	cancelCloseButton.addActionListener(new CancelAction());
	return cancelCloseButton;
}

CommonImageButton createHelpButton() {
	CommonImageButton helpButton = new CommonImageButton(HELP_BUTTON);
	helpButton.setActionCommand("Help");
	helpButton.addActionListener(new HelpAction());
	return helpButton;
}

/**
 * Call this after changing which buttons the inner panel holds, so the button area lays out again.
 */
void revalidateButtonPanel() {
	innerButtonPanel.invalidate();
	buttonPanel.validate();
}

/**
 * Builds an ACTION_PERFORMED event carrying the button's own command and redispatches it through
 * the button, so its listeners run as they would on a click.
 */
void dispatchActionEvent(CommonImageButton source) {
	source.redispatch(
		new ActionEvent(source, ActionEvent.ACTION_PERFORMED, source.getActionCommand()));
}

void dispatchActionEvent(CommonImageButton source, ActionEvent event) {
	source.redispatch(event);
}

/**
 * The event source must be a CommonImageButton, or the cast throws.
 */
void redispatchActionEvent(ActionEvent event) {
	dispatchActionEvent((CommonImageButton) event.getSource(), event);
}

/**
 * Each concrete action records its result before forwarding the event, so a listener that calls
 * getResult already sees the new code.
 */
private abstract class ButtonAction
			implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			setResult(event);
			BackupPolicyEditDialog.this.processActionEvent(event);
		}

		abstract void setResult(ActionEvent event);
	}

	/**
	 * Passes the event to every registered listener through the multicaster chain; with no
	 * listeners it does nothing.
	 */
	void processActionEvent(ActionEvent event) {
		if (actionListener != null) {
			actionListener.actionPerformed(event);
		}
	}

	private class AddAction
				extends ButtonAction {
			void setResult(ActionEvent event) {
				BackupPolicyEditDialog.this.addButton_Action(event);
			}
		}

	void addButton_Action(ActionEvent event) {
		result = 3;
	}

	private class ApplyAction
				extends ButtonAction {
			/**
			 * Apply runs applyActionDone only after the result is set and the external listeners
			 * have run.
			 */
			public void actionPerformed(ActionEvent event) {
				super.actionPerformed(event);
				BackupPolicyEditDialog.this.applyActionDone();
			}

			void setResult(ActionEvent event) {
				BackupPolicyEditDialog.this.applyButton_Action(event);
			}
		}

	void applyButton_Action(ActionEvent event) {
		result = 5;
	}

	void applyActionDone() {
	}

	private class InsertAction
				extends ButtonAction {
			void setResult(ActionEvent event) {
				BackupPolicyEditDialog.this.insertButton_Action(event);
			}
		}

	void insertButton_Action(ActionEvent event) {
		result = 4;
	}

	private class OKAction
				extends ButtonAction {
			void setResult(ActionEvent event) {
				BackupPolicyEditDialog.this.okButton_Action(event);
			}
		}

	void okButton_Action(ActionEvent event) {
		result = 0;
	}

	private class CancelAction
				extends ButtonAction {
			void setResult(ActionEvent event) {
				BackupPolicyEditDialog.this.cancelCloseButton_Action(event);
			}
		}

	void cancelCloseButton_Action(ActionEvent event) {
		result = 1;
	}

	private class HelpAction
				extends ButtonAction {
			void setResult(ActionEvent event) {
				BackupPolicyEditDialog.this.helpButton_Action(event);
			}
		}

	void helpButton_Action(ActionEvent event) {
		result = 2;
	}

/**
 * The addTo overloads hand GridBag placement to the shared static helper, differing only in which
 * constraints the caller supplies.
 */
void addTo(Container container, Component component, int x, int y, int width, int height,
		double weightx, double weighty, int anchor, int fill, Insets insets,
		int ipadx, int ipady) {
	helper.addTo(container, component, x, y, width, height, weightx, weighty, anchor, fill, insets, ipadx, ipady);
}

void addTo(Container container, Component component, int x, int y, int width, int height,
		double weightx, double weighty, int anchor, int fill, Insets insets, int ipadx) {
	helper.addTo(container, component, x, y, width, height, weightx, weighty, anchor, fill, insets, ipadx);
}

void addTo(Container container, Component component, int x, int y, Insets insets) {
	helper.addTo(container, component, x, y, insets);
}

void addTo(Container container, Component component, int x, int y, int width, Insets insets) {
	helper.addTo(container, component, x, y, width, insets);
}

void addTo(Container container, Component component, int x, int y, int width, Insets insets, int ipadx) {
	helper.addTo(container, component, x, y, width, insets, ipadx);
}

void debugPrintln(int level, String message) {
	helper.debugPrintln(this, level, message);
}

void errorPrintln(String message) {
	helper.errorPrintln(this, message);
}

String format(String arg1, Object arg2) {
	return BackupPolicyObject.format(arg1, arg2);
}

String format(String arg1, Object[] arg2) {
	return BackupPolicyObject.format(arg1, arg2);
	}

/**
 * Returns the bevel border to use for en/disabled/grayed out panels.
 *
 * @return The bevel border
 */
BevelBorder getBevelBorder() {
	Color b = getBackground();
	// highlights are brightened, shadows darkened shades of the background
	double darkAmount = 0.9;
	return new BevelBorder(BevelBorder.LOWERED,
			Util.brighter(Util.brighter(b, darkAmount), darkAmount),
			Util.brighter(b, darkAmount), b.darker().darker(), b.darker());
}

void showErrorMessage(String s) {
	helper.showErrorMessage(this, s);
}

boolean showYesNoMessage(String s) {
	return BackupPoliciesGUIHelper.showYesNoMessage(this, s);
}

/**
 * Head of the multicaster chain; null while no listener is registered.
 */
private ActionListener actionListener = null;
private Object actionListenerLock = new Object();

private int dialogMode;
private static BackupPoliciesGUIHelper helper = new BackupPoliciesGUIHelper();

private boolean useServerPanel = true;
private LightImageCanvas serverImage = null;

	private static final int buttonIpadY = 5;

	/**
	 * Chosen in initialize and possibly replaced by cancelCloseButton in setDefaultButton.
	 */
	CommonImageButton primaryDefaultButton = null;

JPanel serverPanel;
	JLabel serverLabel;
	JLabel serverField;
JPanel mainPanel;
JPanel buttonPanel;
	JPanel innerButtonPanel;
		CommonImageButton addButton = null;
		CommonImageButton insertButton = null;
		CommonImageButton okButton = null;
		CommonImageButton cancelCloseButton;
		CommonImageButton helpButton;

	Component wantsFocusOnOpen = null; // if null it wants the default button to take the focus
	
	/**
	 * Set by show and cleared by SymWindow on the first activation that follows.
	 */
	private boolean firstActivationAfterShow = false;
}
