// Replacement written from the program's calls: a choice of the days of the week, Sunday first.
package vrts.common.utilities;

import java.text.DateFormatSymbols;

import javax.swing.JComboBox;

public class DayPicker extends JComboBox {

	public DayPicker() {
		String[] names = new DateFormatSymbols().getWeekdays();
		for (int day = java.util.Calendar.SUNDAY; day <= java.util.Calendar.SATURDAY; day++)
			addItem(names[day]);
	}

	/** 0 for Sunday to 6 for Saturday; -1 when no day is selected. */
	public int getSelectedDayIndex() {
		return getSelectedIndex();
	}

	public void setSelectedDay(int dayIndex) {
		setSelectedIndex(dayIndex);
	}
}
