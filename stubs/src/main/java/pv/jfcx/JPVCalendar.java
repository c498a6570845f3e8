// Replacement written from the program's calls: a month calendar with date selection, limits and action events.
package pv.jfcx;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class JPVCalendar extends JPanel {
	/** Action ids, sent as the modifiers of the action events. */
	public static final int DATE_CHANGED = 0x1000000, MONTH_CHANGED = 0x2000000, YEAR_CHANGED = 0x4000000;

	Calendar shown = Calendar.getInstance();	// the month on display
	Date selDate;
	TreeSet selected = new TreeSet();	// the selected days as yyyymmdd
	Date lowerLimit, upperLimit;
	boolean mondayFirst, localeStrings, rangeSelection, multiSelection;
	int actionMask = -1;
	ActionListener listener;
	JLabel title = new JLabel("", SwingConstants.CENTER);
	JLabel[] weekdays = new JLabel[7];
	JToggleButton[] days = new JToggleButton[42];

	public JPVCalendar() {
		super(new BorderLayout());
		JPanel top = new JPanel(new BorderLayout()), left = new JPanel(), right = new JPanel();
		left.add(navigation("<<", Calendar.YEAR, -1));
		left.add(navigation("<", Calendar.MONTH, -1));
		right.add(navigation(">", Calendar.MONTH, 1));
		right.add(navigation(">>", Calendar.YEAR, 1));
		top.add(left, BorderLayout.WEST);
		top.add(title);
		top.add(right, BorderLayout.EAST);
		JPanel grid = new JPanel(new GridLayout(7, 7));
		for (int i = 0; i < 7; i++) {
			grid.add(weekdays[i] = new JLabel("", SwingConstants.CENTER));
		}
		for (int i = 0; i < 42; i++) {
			final int cell = i;
			grid.add(days[i] = new JToggleButton());
			days[i].setMargin(new java.awt.Insets(1, 1, 1, 1));
			days[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					select(cell, e.getModifiers());
				}
			});
		}
		add(top, BorderLayout.NORTH);
		add(grid);
		shown.set(Calendar.DATE, 1);
		refresh();
	}

	private JButton navigation(String text, final int field, final int step) {
		JButton b = new JButton(text);
		b.setMargin(new java.awt.Insets(1, 2, 1, 2));
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				shown.add(field, step);
				refresh();
				fire(field == Calendar.YEAR ? YEAR_CHANGED : MONTH_CHANGED);
			}
		});
		return b;
	}

	static int key(Calendar c) {
		return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DATE);
	}

	static int key(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return key(c);
	}

	/** The day in a cell of the grid; its month may be another than the one shown. */
	Calendar dayAt(int cell) {
		Calendar c = (Calendar) shown.clone();
		int first = mondayFirst ? Calendar.MONDAY : Calendar.SUNDAY;
		c.add(Calendar.DATE, cell - (c.get(Calendar.DAY_OF_WEEK) - first + 7) % 7);
		return c;
	}

	boolean inLimits(Calendar day) {
		return (lowerLimit == null || key(day) >= key(lowerLimit)) && (upperLimit == null || key(day) <= key(upperLimit));
	}

	void refresh() {
		DateFormatSymbols names = new DateFormatSymbols(localeStrings ? Locale.getDefault() : Locale.US);
		title.setText(names.getMonths()[shown.get(Calendar.MONTH)] + " " + shown.get(Calendar.YEAR));
		for (int i = 0; i < 7; i++) {
			weekdays[i].setText(names.getShortWeekdays()[(i + (mondayFirst ? 1 : 0)) % 7 + 1]);
		}
		for (int i = 0; i < 42; i++) {
			Calendar day = dayAt(i);
			boolean inMonth = day.get(Calendar.MONTH) == shown.get(Calendar.MONTH);
			days[i].setVisible(inMonth);
			days[i].setText(String.valueOf(day.get(Calendar.DATE)));
			days[i].setEnabled(inLimits(day));
			days[i].setSelected(selected.contains(Integer.valueOf(key(day))));
		}
	}

	/** A click selects the day; with multi-selection Ctrl adds or removes it, with range selection Shift selects up to it. */
	void select(int cell, int modifiers) {
		Calendar day = dayAt(cell);
		Calendar c = Calendar.getInstance();
		c.setTime(selDate == null ? day.getTime() : selDate);
		Integer k = Integer.valueOf(key(day));
		if (multiSelection && (modifiers & ActionEvent.CTRL_MASK) != 0) {
			if (!selected.remove(k)) selected.add(k);
		} else if (rangeSelection && (modifiers & ActionEvent.SHIFT_MASK) != 0 && selDate != null) {
			selected.clear();
			int step = key(day) < key(c) ? -1 : 1;
			for (Calendar d = (Calendar) c.clone(); ; d.add(Calendar.DATE, step)) {
				selected.add(Integer.valueOf(key(d)));
				if (key(d) == key(day)) break;
			}
		} else {
			selected.clear();
			selected.add(k);
		}
		c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
		selDate = c.getTime();
		refresh();
		fire(DATE_CHANGED);
	}

	void fire(int action) {
		if (listener != null && (actionMask & action) != 0) {
			listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", action));
		}
	}

	public void addActionListener(ActionListener l) {
		listener = java.awt.AWTEventMulticaster.add(listener, l);
	}

	/** Only the actions whose bits are set are sent. */
	public void setActionMask(int mask) {
		actionMask = mask;
	}

	public void setLocaleStrings(boolean localeStrings) {
		this.localeStrings = localeStrings;
		refresh();
	}

	public void setMondayFirst(boolean mondayFirst) {
		this.mondayFirst = mondayFirst;
		refresh();
	}

	public void setRangeSelection(boolean rangeSelection) {
		this.rangeSelection = rangeSelection;
	}

	public void setMultiSelection(boolean multiSelection) {
		this.multiSelection = multiSelection;
	}

	public void setLowerLimit(Date date) {
		lowerLimit = date;
		refresh();
	}

	public void setUpperLimit(Date date) {
		upperLimit = date;
		refresh();
	}

	/** Selects the date and shows its month; no action is sent. */
	public void setSelDate(Date date) {
		selDate = date;
		selected.clear();
		selected.add(Integer.valueOf(key(date)));
		shown.setTime(date);
		shown.set(Calendar.DATE, 1);
		refresh();
	}

	public Date getSelDate() {
		return selDate;
	}

	/** The month shown, from 0 for January. */
	public int getMonth() {
		return shown.get(Calendar.MONTH);
	}

	public int getYear() {
		return shown.get(Calendar.YEAR);
	}
}
