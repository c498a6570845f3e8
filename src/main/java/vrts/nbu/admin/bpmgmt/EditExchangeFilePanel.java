package vrts.nbu.admin.bpmgmt;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Two checkboxes, Information Store and Directory. The panel remembers the selection it was given,
 * so the caller can tell what the user changed.
 */
public class EditExchangeFilePanel extends JPanel implements ExchangeFileEditor, LocalizedString {
    private static final String MAIN_LABEL = LocalizedString.EXCHANGE_PANEL_HEADER_MSG;

    JPanel innerPanel;
    JLabel mainLabel;
    JCheckBox informationStoreCheckbox;
    JCheckBox directoryCheckbox;

    /**
     * Baselines for the has...SelectionChanged checks. They start false to match the unchecked
     * boxes. So if no setter is called, a change is reported only when the user checks a box.
     */
    private boolean informationStoreEnabled = false;
    private boolean directoryEnabled = false;

    public EditExchangeFilePanel() {
        GridBagLayout gb;
        GridBagConstraints gridBagConstraints;

        // Later code casts getLayout() to GridBagLayout, so this layout must stay in place.
        setLayout(new GridBagLayout());

        /*
         * Main label
         */
        mainLabel = new JLabel(MAIN_LABEL, JLabel.CENTER);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        ((GridBagLayout) this.getLayout()).setConstraints(
                this.mainLabel, gridBagConstraints);
        this.add(this.mainLabel);

        /*
         * Inner panel
         */
        innerPanel = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        // Fills vertically only and stays centred horizontally. The left-aligned checkboxes stay
        // grouped in the middle instead of hugging the left edge.
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        ((GridBagLayout) this.getLayout()).setConstraints(
                this.innerPanel, gridBagConstraints);
        this.add(this.innerPanel);

        gb = new GridBagLayout();
        this.innerPanel.setLayout(gb);

        /*
         * Information Store checkbox
         */
        informationStoreCheckbox = new JCheckBox(LocalizedString.INFORMATION_STORE_LABEL);
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);

        gb.setConstraints(informationStoreCheckbox,
                gridBagConstraints);

        this.innerPanel.add(informationStoreCheckbox);

        /*
         * Directory checkbox
         */
        directoryCheckbox = new JCheckBox(LocalizedString.DIRECTORY_LABEL);
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);

        gb.setConstraints(directoryCheckbox,
                gridBagConstraints);

        this.innerPanel.add(directoryCheckbox);
    }

    /**
     * set the Information Store selection for the initial view
     * to the TRUE or FALSE
     */
    public void setInformationStoreSelected(boolean infoStoreSelect) {
        // Sets both the baseline and the box. Calling it again resets what counts as a change.
        informationStoreEnabled = infoStoreSelect;
        informationStoreCheckbox.setSelected(infoStoreSelect);
    }

    /**
     * check if information store selection has been changed
     * by the user from the initial selection
     *
     * @return true if information store selection has been changed
     */
    public boolean hasInformationStoreSelectionChanged() {
        // Compares the box with the baseline. If the baseline is true and the user unchecks, this
        // returns true; if the user checks again, it returns false.
        return (informationStoreEnabled != isInformationStoreSelected());
    }

    /**
     * Returns true if Information Store is selected
     */
    public boolean isInformationStoreSelected() {
        return informationStoreCheckbox.isSelected();
    }

    /**
     * set if directory is selected
     *
     * @param directorySelected true if directory is selected
     */
    public void setDirectorySelected(boolean directorySelected) {
        // Sets both the baseline and the box, so a later call resets the baseline.
        directoryEnabled = directorySelected;
        directoryCheckbox.setSelected(directorySelected);
    }

    /**
     * check if Directory selection has been changed
     * by the user from the initial selection
     *
     * @return true if Directory selection has been changed
     */
    public boolean hasDirectorySelectionChanged() {
        return (directoryEnabled != isDirectorySelected());
    }

    /**
     * Returns true if Directory is selected
     */
    public boolean isDirectorySelected() {
        return directoryCheckbox.isSelected();
    }
}
