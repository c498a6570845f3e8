// Replacement written from the program's calls: layout constants of wizards.
package vrts.common.utilities;

import java.awt.Insets;

public class DefaultWizardConstants
{
	public static final Insets DEFAULT_PANEL_MARGIN = new Insets(10, 10, 10, 10);
}
