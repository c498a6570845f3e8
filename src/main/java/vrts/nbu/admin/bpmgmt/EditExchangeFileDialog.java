package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;

import vrts.common.utilities.Debug;

/**
 * Wraps an EditExchangeFilePanel and forwards every ExchangeFileEditor call to it.
 */
public class EditExchangeFileDialog extends EditPanelDialog implements ExchangeFileEditor {
    public static int DEBUG_LEVEL = 16;
    private static int minimumWidth = 500;
    private static int minimumHeight = 165;

    EditExchangeFilePanel editExchangeFilePanel;

    public EditExchangeFileDialog(Frame parent) {
        super(parent, true, 1);
        editExchangeFilePanel = new EditExchangeFilePanel();
        // Every delegating method assumes this panel exists, so it is installed in every
        // constructor.
        setPanel(editExchangeFilePanel);
    }

    //title sets the title of editExchangeFileDialog
    public EditExchangeFileDialog(Frame parent, String title) {
        // Title set only after the panel is installed by this(parent).
        this(parent);
        setTitle(title);
    }

    /**
     * set if information store is selected
     *
     * @param infoStoreSelect true if information store is selected
     */
    public void setInformationStoreSelected(boolean infoStoreSelect) {
        editExchangeFilePanel.setInformationStoreSelected(infoStoreSelect);
    }

    /**
     * check if information store selection has been changed
     * by the user from the initial selection
     *
     * @return true if information store selection has been changed
     */
    public boolean hasInformationStoreSelectionChanged() {
        return editExchangeFilePanel.hasInformationStoreSelectionChanged();
    }

    /**
     * Returns true if Information Store is selected
     */
    public boolean isInformationStoreSelected() {
        return editExchangeFilePanel.isInformationStoreSelected();
    }

    /**
     * set if directory is selected
     *
     * @param directorySelected true if directory is selected
     */
    public void setDirectorySelected(boolean directorySelected) {
        editExchangeFilePanel.setDirectorySelected(directorySelected);
    }

    /**
     * check if directory selection has been changed
     * by the user from the initial selection
     *
     * @return true if directory selection has been changed
     */
    public boolean hasDirectorySelectionChanged() {
        return editExchangeFilePanel.hasDirectorySelectionChanged();
    }

    /**
     * Returns true if Directory is selected
     */
    public boolean isDirectorySelected() {
        return editExchangeFilePanel.isDirectorySelected();
    }

    public int getMinimumWidth() {
        // The guard skips building the message string when this debug level is off.
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getMinimumWidth(): "
                    + "returning "
                    + minimumWidth);
        }

        return minimumWidth;
    }

    public int getMinimumHeight() {
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "getMinimumHeight(): "
                    + "returning "
                    + minimumHeight);
        }

        return minimumHeight;
    }
}
