package vrts.nbu.admin.configure.client;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;

// This class is used to size the FI sources panel: as wide as the sources
// table and a third of the dialog's preferred height.  Sizing the FI
// parameters panel is handled by the ParamsScrollPane class.

class SourcesPanel
    extends JPanel
{
    private final ConfigureFrozenImageClientDialog dialog;
    SourcesPanel(final ConfigureFrozenImageClientDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    public final Dimension getPreferredSize() {
	// Width follows the sources table's laid-out width, which is zero before its first layout;
	// height is a third of the dialog's preferred height.
	return new Dimension(((JComponent) dialog.sourcesTable).getWidth(),
		ConfigureFrozenImageClientDialog.preferredHeight / 3);
    }

}
