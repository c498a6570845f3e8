/*
 * Refreshes the source combo box's entries each time its popup is about to open by calling
 * initializeSources; closing or cancelling the popup does nothing.
 */
package vrts.nbu.admin.configure.client;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class SourceComboBoxPopupListener
    implements PopupMenuListener
{
    private final ConfigureFrozenImageClientDialog.SourceComboBox comboBox;
    SourceComboBoxPopupListener(final ConfigureFrozenImageClientDialog.SourceComboBox comboBox) {
	this.comboBox = comboBox;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	comboBox.initializeSources();
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	// do nothing
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
	// do nothing
    }

}
