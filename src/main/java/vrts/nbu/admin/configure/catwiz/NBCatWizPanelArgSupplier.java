/*
 * Declares what Catalog wizard panels get from their host: the wizard helper, application
 * launcher, server info and the current panel, in addition to the default wizard panel arguments.
 */
package vrts.nbu.admin.configure.catwiz;

import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.LightWizardPanel;
import vrts.nbu.admin.NBUApplicationLauncher;
import vrts.nbu.admin.configure.NBCatalogWizardHelper;
import vrts.nbu.admin.configure.ServerInfo;

/** Provide Catalog configuration panels with needed args.
 */

public interface NBCatWizPanelArgSupplier extends DefaultWizardPanelArgSupplier {
	NBCatalogWizardHelper getWizardHelper();
	NBUApplicationLauncher getNBUApplicationLauncher();
	ServerInfo getServerInfo();
	LightWizardPanel getCurrentPanel();
} // end NBCatWizPanelArgSupplier
