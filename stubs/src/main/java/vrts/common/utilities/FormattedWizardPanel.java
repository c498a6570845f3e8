// Replacement written from the program's calls: a wizard page laid out as image, headings, body, footer and its own buttons.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public abstract class FormattedWizardPanel extends LightWizardPanel {

	/** The width kept for a page's image at its left. */
	public static int IMAGE_WIDTH = 150;

	protected CommonImageButton backButton;
	protected CommonImageButton nextButton;
	protected CommonImageButton finishButton;
	protected CommonImageButton cancelButton;
	/** Holds the headings, the body and the footer. */
	protected JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
	/** The image at the page's left, or null when the page shows none. */
	protected Component imageCanvas;
	/** True until the page clears it, typically in its first initialize. */
	protected boolean firstTimeShown = true;

	final DefaultWizardPanelArgSupplier argSupplier;
	private final JButton[] pageButtons;
	private final JLabel mainHeader = new JLabel();
	private final MultilineLabel subHeader = new MultilineLabel();
	private final JTextArea mainText = new JTextArea();
	private final JPanel body = new JPanel(new BorderLayout());
	private final JPanel footer = new JPanel(new BorderLayout());
	private final MultilineLabel footerText = new MultilineLabel();

	public FormattedWizardPanel(int id, Image image, DefaultWizardPanelArgSupplier argSupplier, String header, String subHeader) {
		this(id, image, argSupplier, header, subHeader, null, null, null, 8);
	}

	public FormattedWizardPanel(int id, Image image, DefaultWizardPanelArgSupplier argSupplier, String header,
			String subHeader, String mainText, String footerText) {
		this(id, image, argSupplier, header, subHeader, mainText, footerText, null, 8);
	}

	public FormattedWizardPanel(int id, Image image, DefaultWizardPanelArgSupplier argSupplier, String header,
			String subHeaderText, String text, String footer, Component bodyComponent, int headerGap) {
		super(id);
		this.argSupplier = argSupplier;
		setLayout(new BorderLayout());
		if (image != null && (argSupplier == null || !argSupplier.isWizardUsingCommonImage())) {
			JLabel canvas = new JLabel(new ImageIcon(image));
			canvas.setVerticalAlignment(JLabel.TOP);
			canvas.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
			imageCanvas = canvas;
			add(canvas, BorderLayout.WEST);
		}
		mainHeader.setFont(mainHeader.getFont().deriveFont(Font.BOLD));
		subHeader.setAlignmentX(LEFT_ALIGNMENT);
		mainText.setEditable(false);
		mainText.setOpaque(false);
		mainText.setLineWrap(true);
		mainText.setWrapStyleWord(true);
		JPanel headings = new JPanel();
		headings.setLayout(new BoxLayout(headings, BoxLayout.Y_AXIS));
		headings.add(mainHeader);
		headings.add(subHeader);
		JPanel top = new JPanel(new BorderLayout(0, headerGap));
		top.add(headings, BorderLayout.NORTH);
		top.add(mainText, BorderLayout.CENTER);
		this.footer.add(footerText, BorderLayout.NORTH);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		mainPanel.add(top, BorderLayout.NORTH);
		mainPanel.add(body, BorderLayout.CENTER);
		mainPanel.add(this.footer, BorderLayout.SOUTH);
		add(mainPanel, BorderLayout.CENTER);
		pageButtons = LightWizard.createButtons(this, false);
		backButton = (CommonImageButton) pageButtons[0];
		nextButton = (CommonImageButton) pageButtons[1];
		finishButton = (CommonImageButton) pageButtons[2];
		cancelButton = (CommonImageButton) pageButtons[3];
		JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		for (JButton b : pageButtons)
			buttonBar.add(b);
		add(buttonBar, BorderLayout.SOUTH);
		setMainHeader(header);
		setSubHeader(subHeaderText);
		setMainText(text);
		setFooterText(footer);
		setBody(bodyComponent);
	}

	JButton[] getPageButtons() {
		return pageButtons;
	}

	public void setMainHeader(String text) {
		mainHeader.setText(text == null ? "" : text);
	}

	public void setSubHeader(String text) {
		subHeader.setText(text == null ? "" : text);
		subHeader.setVisible(text != null && text.length() > 0);
	}

	public void setMainText(String text) {
		mainText.setText(text == null ? "" : text);
		mainText.setVisible(text != null && text.length() > 0);
	}

	public void setFooterText(String text) {
		footerText.setText(text == null ? "" : text);
	}

	public void setFooterComponent(JPanel component) {
		if (footer.getComponentCount() > 1)
			footer.remove(1);
		if (component != null)
			footer.add(component, BorderLayout.CENTER);
		footer.revalidate();
	}

	/** Puts the page's own controls between the headings and the footer. */
	public void setBody(Component component) {
		body.removeAll();
		if (component != null)
			body.add(component, BorderLayout.CENTER);
		body.revalidate();
	}

	/** Enables the Back (8101), Next (8102), Finish (8103) or Cancel (8104) button. */
	public void setEnabled(int button, boolean enabled) {
		int index = button - LightWizard.BACK;
		if (index >= 0 && index < pageButtons.length)
			pageButtons[index].setEnabled(enabled);
	}

	/** The width the page's text may take. */
	public int getPreferredWidth() {
		return argSupplier == null ? 400 : argSupplier.getPreferredPanelWidth();
	}

	public void setWaitCursor(boolean wait) {
		setCursor(Cursor.getPredefinedCursor(wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	public boolean isBusy() {
		return false;
	}

	protected void debugPrintln(int level, String message) {
		Debug.println(level, getClass().getName() + "-> " + message);
	}

	protected void errorPrintln(String message) {
		Debug.println(getClass().getName() + "-> " + message);
	}
}
