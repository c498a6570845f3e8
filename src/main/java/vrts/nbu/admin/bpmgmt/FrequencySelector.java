/*
 * Lets the user enter a time span as a spinner count plus a unit chosen in a combo box, and stores
 * it in seconds. A maximum in seconds is turned into a spinner maximum for the selected unit each
 * time the unit or the maximum changes. setFrequency picks the unit that can hold the given
 * seconds exactly, then sets the count. getFrequency multiplies the count back into seconds.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.TimeUnitStrings;

/**
 * A <code>FrequencySelector</code> allows the user to specify a
 * time period in weeks, days, or hours. This component has 2 parts,
 * a spinner and a combo box.
 */


public class FrequencySelector extends Container {
    public static final int FREQUENCY_MIN = 1;
    public static final int FREQUENCY_INC = 1;
    public static final int FREQUENCY_COL = 4;

    /**
     * These indices assume the combo box items follow the order of frequencyUnitsArray: hours,
     * days, then weeks.
     */
    private static final int I_FREQUENCY_HOURS = 0;
    private static final int I_FREQUENCY_DAYS = 1;
    private static final int I_FREQUENCY_WEEKS = 2;
    private static final int I_FREQUENCY_MAX = 3;

    private static final TimeUnitStrings timeUnits;

    /**
     * 7 × 24 × 3600 = 604800.
     */
    static final int DEFAULT_FREQUENCY = 604800; // seconds per week

    // 520 weeks, in seconds
    private static final int DEFAULT_MAX_FREQUENCY = 314496000;

    private static int[] frequencyUnitsArray = new int[3];
    static {
        frequencyUnitsArray[0] = 2;
        frequencyUnitsArray[1] = 3;
        frequencyUnitsArray[2] = 4;
        // The three unit codes fix both the items shown in the combo box and their order.
        timeUnits = new TimeUnitStrings(frequencyUnitsArray);
    }

    private CommonNumberSpinner frequencySpinner = new CommonNumberSpinner(
            FREQUENCY_MIN, FREQUENCY_INC, FREQUENCY_COL);
    private LightComboBox frequencyUnitsComboBox = new LightComboBox();

    // largest frequency allowed, in seconds
    private long maximumFrequency;

    public FrequencySelector() {
        setLayout(new GridBagLayout());

        frequencySpinner.setMinimumValue(FREQUENCY_MIN);
        // Fill in frequency units combo box
        for (Enumeration e = timeUnits.elements(); e.hasMoreElements();) {
            frequencyUnitsComboBox.addItem((String) e.nextElement());
        }
        frequencyUnitsComboBox.setMinimumSize(frequencyUnitsComboBox
                .getPreferredSize());

        Insets zeroInsets = new Insets(0, 0, 0, 0);

        BackupPoliciesGUIHelper.addTo(this, frequencySpinner, 0, 0, 1, 1, 0.25,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                zeroInsets, 0);
        BackupPoliciesGUIHelper.addTo(this, frequencyUnitsComboBox, 1, 0, 1, 1,
                0.75, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, zeroInsets, 0);

        // The defaults are applied before the item listener is registered, so setting up the
        // initial unit does not go through processFrequencyUnitsChoiceEvent.
        restoreDefaults();

        frequencyUnitsComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                processFrequencyUnitsChoiceEvent();
            }
        });
    }

    public void setVisible(boolean visibleState) {
        super.setVisible(visibleState);
        // Container.setVisible and setEnabled do not pass the state on to the children, so both
        // parts are set explicitly.
        frequencySpinner.setVisible(visibleState);
        frequencyUnitsComboBox.setVisible(visibleState);
    }

    public void setEnabled(boolean enabledState) {
        super.setEnabled(enabledState);
        frequencySpinner.setEnabled(enabledState);
        frequencyUnitsComboBox.setEnabled(enabledState);
    }

    public void requestFocus() {
        frequencySpinner.requestFocus();
    }

    public void restoreDefaults() {
        // The maximum is set before the frequency so that setFrequency caps the spinner with the
        // new limit. The defaults give 1 week with a spinner maximum of 314496000 / 604800 = 520.
        setMaximum(DEFAULT_MAX_FREQUENCY);
        setFrequency(DEFAULT_FREQUENCY);
    }

    public void setMaximum(long newFrequencyMaximum) {
        this.maximumFrequency = newFrequencyMaximum;
        resetSpinnerMaximum();
    }

    private void resetSpinnerMaximum() {
        long secsPer = timeUnits.getTimeAsSeconds(1, frequencyUnitsComboBox
                .getSelectedIndex());
        // The maximum is divided by the seconds in one selected unit and truncated. With days
        // (86400 s), the default maximum allows 3640.
        frequencySpinner.setMaximumValue((int) (maximumFrequency / secsPer));
    }

    public long getFrequency() {
        // The count is multiplied by the seconds in the selected unit, e.g. 2 with weeks gives
        // 1209600.
        return timeUnits.getTimeAsSeconds(frequencySpinner
                .getCurrentValue(), frequencyUnitsComboBox.getSelectedIndex());
    }

    public void setFrequency(long frequencySeconds) {
        long newValue = 0;
        int newUnitsChoice = 0;
        int unitsChoice = frequencyUnitsComboBox.getSelectedIndex();

        NBUTimeUtil nbut = NBUTimeUtil.secondsToWeeks(frequencySeconds);
        // Weeks are kept only when both the hours and the days remainder are zero. Any hours
        // remainder, zero seconds, or less than one day forces hours. A days remainder with no
        // hours forces days, so weeks=1, days=1 is shown as 8 days.
        if ((frequencySeconds == 0)
                || nbut.hours > 0
                || ((nbut.days == 0) && (nbut.weeks == 0))) {
            // Convert to hours
            nbut = NBUTimeUtil.secondsToHours(frequencySeconds);
            newUnitsChoice = I_FREQUENCY_HOURS;
            newValue = nbut.hours;
        } else if (nbut.days > 0) {
            // Convert to days
            nbut = NBUTimeUtil.secondsToDays(frequencySeconds);
            newUnitsChoice = I_FREQUENCY_DAYS;
            newValue = nbut.days;
        } else {
            // Convert to weeks
            newUnitsChoice = I_FREQUENCY_WEEKS;
            newValue = nbut.weeks;
        }

        // The spinner maximum is recomputed for the new unit before the value is stored, so the
        // value is held to that unit's cap.
        if (newUnitsChoice != unitsChoice) {
            frequencyUnitsComboBox.setSelectedIndex(newUnitsChoice);
            // Reset the correct maximum
            resetSpinnerMaximum();
        }
        frequencySpinner.setCurrentValue((int) newValue);
    }

    private void processFrequencyUnitsChoiceEvent() {
        // Changing the unit keeps the spinner count and only re-caps it, so 3 days becomes 3 weeks
        // in getFrequency.
        resetSpinnerMaximum();
    }
}
