// Replacement written from the program's calls: what a wizard page asks of the wizard that holds it.
package vrts.common.utilities;

public interface DefaultWizardPanelArgSupplier {

	/** The width a page's text may take. */
	int getPreferredPanelWidth();

	/** True when the wizard shows one image beside every page, so pages show none of their own. */
	boolean isWizardUsingCommonImage();

	/** Cancels the wizard as its Cancel button does. */
	void clickCancelButton();
}
