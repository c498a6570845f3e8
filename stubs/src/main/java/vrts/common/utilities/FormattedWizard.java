// Replacement written from the program's calls: a wizard of formatted pages that runs as a child operation of another window.
package vrts.common.utilities;

import java.awt.Frame;
import java.awt.Image;

public abstract class FormattedWizard extends LightWizard implements DefaultWizardPanelArgSupplier, ChildOperation {

	private final int width;

	public FormattedWizard(Frame owner, boolean modal, Image image, int numberOfPanels, int width, int height,
			boolean showHelp, String title) {
		super(owner, modal, image, numberOfPanels, width, height, showHelp);
		this.width = width;
		setTitle(title);
	}

	public FormattedWizard(Frame owner, boolean modal, Image image, int numberOfPanels, int width, int height,
			boolean showHelp, String title, boolean resizable) {
		this(owner, modal, image, numberOfPanels, width, height, showHelp, title);
		setResizable(resizable);
	}

	public void addWizardPanel(LightWizardPanel panel) {
		super.addWizardPanel(panel);
	}

	/** The wizard's width less the common image and the page margins. */
	public int getPreferredPanelWidth() {
		return width - (hasCommonImage() ? FormattedWizardPanel.IMAGE_WIDTH : 0)
				- DefaultWizardConstants.DEFAULT_PANEL_MARGIN.left - DefaultWizardConstants.DEFAULT_PANEL_MARGIN.right;
	}

	public boolean isWizardUsingCommonImage() {
		return hasCommonImage();
	}

	public void clickCancelButton() {
		buttonPressed(CANCEL);
	}

	protected void debugPrintln(int level, String message) {
		Debug.println(level, getClass().getName() + "-> " + message);
	}

	protected void errorPrintln(String message) {
		Debug.println(getClass().getName() + "-> " + message);
	}
}
