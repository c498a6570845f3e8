// Replacement written from the program's calls: a wizard dialog that steps through its pages with Back, Next, Finish and Cancel.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.util.ArrayList;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Next asks the current page for getNextPanel and getNextArgument, records the current page as the
 * next page's previous one and shows it through showWizardPanel, which calls the page's initialize.
 * Back shows getPreviousPanel without initializing it again. Hiding the wizard tells the child
 * operation listeners, with outcome 0 after Finish and 1 otherwise.
 */
public abstract class LightWizard extends DefaultWizard implements ChildOperation {

	static final int BACK = 8101, NEXT = 8102, FINISH = 8103, CANCEL = 8104, HELP = 8105;

	private final List<LightWizardPanel> panels = new ArrayList<LightWizardPanel>();
	private final CardLayout cardLayout = new CardLayout();
	private final JPanel cards = new JPanel(cardLayout);
	private final JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	private final JButton[] barButtons;
	private final List<ChildOperationListener> listeners = new ArrayList<ChildOperationListener>();
	private final Image image;
	private HelpTopicInfo helpTopicInfo;
	private int current = -1;
	private int outcome = 1;

	public LightWizard(Frame owner, boolean modal, Image image, int numberOfPanels, int width, int height, boolean showHelp) {
		super(owner, modal);
		this.image = image;
		barButtons = createButtons(this, showHelp);
		for (JButton b : barButtons)
			if (b != null)
				buttonBar.add(b);
		if (image != null) {
			JLabel left = new JLabel(new ImageIcon(image));
			left.setVerticalAlignment(JLabel.TOP);
			left.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
			add(left, BorderLayout.WEST);
		}
		add(cards, BorderLayout.CENTER);
		add(buttonBar, BorderLayout.SOUTH);
		setSize(width, height);
		setLocationRelativeTo(owner);
	}

	/** Back, Next, Finish, Cancel and, when asked for, Help; each presses the button of the wizard that holds source. */
	static JButton[] createButtons(java.awt.Component source, boolean showHelp) {
		String[][] labels = { { "BT_Back", "< Back" }, { "BT_Next", "Next >" }, { "BT_Finish", "Finish" },
				{ "BT_Cancel", "Cancel" }, { "BT_Help", "Help" } };
		JButton[] buttons = new JButton[showHelp ? 5 : 4];
		for (int i = 0; i < buttons.length; i++) {
			final int which = BACK + i;
			buttons[i] = new CommonImageButton(ResourceTranslator.translateDefaultBundle(labels[i][0], labels[i][1]));
			buttons[i].addActionListener(e -> pressButton(source, which));
		}
		return buttons;
	}

	private static void pressButton(java.awt.Component source, int which) {
		LightWizard wizard = source instanceof LightWizard ? (LightWizard) source : ((LightWizardPanel) source).getWizard();
		if (wizard != null)
			wizard.buttonPressed(which);
		else if (which == CANCEL && source instanceof FormattedWizardPanel)
			((FormattedWizardPanel) source).argSupplier.clickCancelButton();
	}

	void buttonPressed(int which) {
		switch (which) {
		case BACK: backButton_clicked(); break;
		case NEXT: nextButton_clicked(); break;
		case FINISH: outcome = 0; finishButton_clicked(); break;
		case CANCEL: outcome = 1; cancelButton_clicked(); break;
		default: helpButton_clicked();
		}
	}

	public void addWizardPanel(LightWizardPanel panel) {
		while (panels.size() <= panel.getID())
			panels.add(null);
		panels.set(panel.getID(), panel);
		cards.add(panel, String.valueOf(panel.getID()));
	}

	public LightWizardPanel getPanel(int index) {
		return index >= 0 && index < panels.size() ? panels.get(index) : null;
	}

	public LightWizardPanel getCurrentPanel() {
		return getPanel(current);
	}

	int getPanelCount() {
		return panels.size();
	}

	/**
	 * Shows the page and initializes it with argument; the page becomes visible once initialized, so that it hears it is shown.
	 * The card shown then is the current page, though a layout showed another while the page was hidden.
	 */
	public void showWizardPanel(int index, Object argument) {
		LightWizardPanel panel = getPanel(index);
		if (panel == null)
			return;
		displayPanel(index);
		panel.setVisible(false);
		panel.initialize(argument);
		cardLayout.show(cards, String.valueOf(current));
	}

	private void displayPanel(int index) {
		LightWizardPanel panel = getPanel(index);
		current = index;
		cardLayout.show(cards, String.valueOf(index));
		JButton[] buttons = panel.getPageButtons();
		buttonBar.setVisible(buttons == null);
		if (buttons == null)
			buttons = barButtons;
		buttons[0].setEnabled(getPanel(panel.getPreviousPanel()) != null);
		buttons[1].setEnabled(getPanel(panel.getNextPanel()) != null);
		buttons[2].setEnabled(panel.canFinishHere());
		buttons[3].setEnabled(true);
		setDefaultButton();
		validate();
		repaint();
	}

	/** Shows the wizard at the given page (one that is no page: the first), which is initialized with argument. */
	public void startChildOperation(Object argument, int panelIndex) {
		if (getPanel(panelIndex) == null)
			panelIndex = 0;
		while (panelIndex < getPanelCount() && getPanel(panelIndex) == null)
			panelIndex++;
		setVisible(panelIndex, argument);
	}

	/** Shows the page and then the wizard. */
	public void setVisible(int index, Object argument) {
		showWizardPanel(index, argument);
		setVisible(true);
	}

	/** Hiding a shown wizard ends its operation and tells the listeners. */
	public void setVisible(boolean visible) {
		if (visible) {
			if (!isVisible())
				outcome = 1;
			super.setVisible(true);
		} else if (isVisible()) {
			super.setVisible(false);
			notifyChildOperationListeners();
		}
	}

	public void nextButton_clicked() {
		LightWizardPanel panel = getCurrentPanel();
		if (panel == null)
			return;
		LightWizardPanel next = getPanel(panel.getNextPanel());
		if (next == null)
			return;
		next.setPreviousPanel(panel.getID());
		showWizardPanel(next.getID(), panel.getNextArgument());
	}

	public void backButton_clicked() {
		LightWizardPanel panel = getCurrentPanel();
		if (panel != null && getPanel(panel.getPreviousPanel()) != null)
			displayPanel(panel.getPreviousPanel());
	}

	public void finishButton_clicked() {
		setVisible(false);
	}

	public void cancelButton_clicked() {
		setVisible(false);
		cleanup();
	}

	public void helpButton_clicked() {
		if (helpTopicInfo != null)
			Util.showHelpTopic(helpTopicInfo.helpSet, helpTopicInfo.helpTopic, helpTopicInfo.hideContent, this);
	}

	public void setHelpTopicInfo(HelpTopicInfo info) {
		helpTopicInfo = info;
	}

	/** Lets every page release what it holds. */
	protected void cleanup() {
		for (LightWizardPanel panel : panels)
			if (panel != null)
				panel.cleanup();
	}

	/** Enter presses Next when it is enabled, else Finish. */
	public void setDefaultButton() {
		LightWizardPanel panel = getCurrentPanel();
		JButton[] buttons = panel == null || panel.getPageButtons() == null ? barButtons : panel.getPageButtons();
		getRootPane().setDefaultButton(buttons[1].isEnabled() ? buttons[1] : buttons[2].isEnabled() ? buttons[2] : null);
	}

	public void setWaitCursor(boolean wait) {
		setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	protected Frame getFrame() {
		return getOwner() instanceof Frame ? (Frame) getOwner() : null;
	}

	boolean hasCommonImage() {
		return image != null;
	}

	/** 0 when the wizard was finished, 1 when it was cancelled or closed. */
	protected int getOperationOutcome() {
		return outcome;
	}

	public void addChildOperationListener(ChildOperationListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeChildOperationListener(ChildOperationListener listener) {
		listeners.remove(listener);
	}

	public void notifyChildOperationListeners() {
		ChildOperationEvent event = new ChildOperationEvent(this, getOperationOutcome());
		for (ChildOperationListener listener : new ArrayList<ChildOperationListener>(listeners))
			listener.childOperationFinished(event);
	}
}
