package vrts.nbu.admin.common;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;

/**
 *  Interface to be used by the wizard panels that are going to be used by
 *  the CrawlWizard.
 */

public interface CrawlWizardPanelArgSupplier extends DefaultWizardPanelArgSupplier
{
	/**
	 * Do the next action in the wizard.
	 **/
	public void	doNext();
}
