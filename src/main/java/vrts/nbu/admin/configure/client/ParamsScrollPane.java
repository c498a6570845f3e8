/*
 * Caps the preferred height of the Frozen Image parameters scroll pane at about three table rows
 * plus the header, while keeping the width the pane itself computes.
 */
package vrts.nbu.admin.configure.client;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

// This class is used to size the FI parameteres panel.  Sizing the FI sources
// panel is handled by the SourcesPanel class.
class ParamsScrollPane extends JScrollPane
{
    private final ConfigureFrozenImageClientDialog dialog;

    ParamsScrollPane(final ConfigureFrozenImageClientDialog dialog,
	    final Component view, final int vsbPolicy, final int hsbPolicy) {
	super(view, vsbPolicy, hsbPolicy);
	this.dialog = dialog;
    }

    @Override
    public final Dimension getPreferredSize() {
	final Dimension current = super.getPreferredSize();
	// Zero means the cap is not yet computed; it is then stored in the dialog and reused. Example:
	// row height 16, margin 1, header 20 gives 17 × 3 + 20 + 4 = 75.
	if (dialog.paramsScrollPaneMaxHeight == 0) {
	    dialog.paramsScrollPaneMaxHeight = (dialog.paramsTable
		    .getRowHeight() + dialog.paramsTable.getRowMargin()) * 3;
	    dialog.paramsScrollPaneMaxHeight += dialog.paramsTable
		    .getTableHeader().getPreferredSize().height;
	    dialog.paramsScrollPaneMaxHeight += 4;
	}
	if (current.height > dialog.paramsScrollPaneMaxHeight) {
	    return new Dimension(current.width,
		    dialog.paramsScrollPaneMaxHeight);
	}

	return current;
    }

}
