// Replacement written from the program's calls: the calendar schedule editor (days of week by week of month, days of month, include dates).
package vrts.schedulingservice.schedui.nbu;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import vrts.common.utilities.ResourceTranslator;
import vrts.schedulingservice.schedui.JSchedule;

public class JCalendarSchedulePanel extends JPanel implements ActionListener {
	private static final short INCLUDE = 1;
	private final JCheckBox[][] weekDays = new JCheckBox[5][7];
	private final JCheckBox[] monthDays = new JCheckBox[32];
	private final DefaultListModel dates = new DefaultListModel();
	private final JList dateList = new JList(dates);
	private final JTextField dateField = new JTextField(12);
	private final DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
	private JSchedule schedule;
	private boolean showing;

	public JCalendarSchedulePanel() {
		super(new BorderLayout());
		format.setLenient(false);
		String[] dayNames = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
		JPanel week = new JPanel(new GridLayout(6, 8));
		week.add(new JLabel());
		for (int d = 0; d < 7; d++)
			week.add(new JLabel(ResourceTranslator.translateDefaultBundle("LB_Day_" + d, dayNames[d])));
		for (int w = 0; w < 5; w++) {
			week.add(new JLabel(ResourceTranslator.translateDefaultBundle("LB_Week_" + w, w == 4 ? "Last" : "Week " + (w + 1))));
			for (int d = 0; d < 7; d++)
				week.add(weekDays[w][d] = check(""));
		}
		JPanel month = new JPanel(new GridLayout(5, 7));
		for (int i = 0; i < 32; i++)
			month.add(monthDays[i] = check(i == 31 ? ResourceTranslator.translateDefaultBundle("LB_Last_Day", "Last day") : String.valueOf(i + 1)));
		JPanel specific = new JPanel(new BorderLayout());
		JPanel add = new JPanel(new FlowLayout(FlowLayout.LEFT));
		add.add(dateField);
		add.add(button("Add", "Add"));
		add.add(button("Remove", "Remove"));
		specific.add(add, BorderLayout.NORTH);
		specific.add(new JScrollPane(dateList), BorderLayout.CENTER);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(ResourceTranslator.translateDefaultBundle("LB_Days_Of_Week", "Days of week"), week);
		tabs.addTab(ResourceTranslator.translateDefaultBundle("LB_Days_Of_Month", "Days of month"), month);
		tabs.addTab(ResourceTranslator.translateDefaultBundle("LB_Specific_Dates", "Specific dates"), specific);
		add(tabs, BorderLayout.CENTER);
		JSchedUISummaryPanel.panels.addElement(this);
	}

	private JCheckBox check(String text) {
		JCheckBox box = new JCheckBox(text);
		box.addActionListener(this);
		return box;
	}

	private JButton button(String key, String text) {
		JButton b = new JButton(ResourceTranslator.translateDefaultBundle("BT_" + key, text));
		b.setActionCommand(key);
		b.addActionListener(this);
		return b;
	}

	public void SetSchedule(JSchedule schedule) {
		this.schedule = schedule;
		showSchedule();
	}

	/** Shows the schedule's lists in the editor. */
	void showSchedule() {
		if (schedule == null)
			return;
		showing = true;
		for (byte w = 0; w < 5; w++)
			for (byte d = 0; d < 7; d++)
				weekDays[w][d].setSelected(schedule.GetDayOfWeek(d, w));
		for (short i = 0; i < 32; i++)
			monthDays[i].setSelected(schedule.GetDateOfMonth(i));
		dates.removeAllElements();
		for (int i = 0; i < schedule.GetSpecificDatesCount(INCLUDE); i++)
			dates.addElement(format.format(schedule.GetSpecificDate(INCLUDE, i)));
		showing = false;
	}

	/** Writes the editor's choices to the schedule. */
	public void actionPerformed(ActionEvent e) {
		if (schedule == null || showing)
			return;
		if ("Add".equals(e.getActionCommand())) {
			try {
				schedule.AddSpecificDate(INCLUDE, format.parse(dateField.getText().trim()));
				dateField.setText("");
			} catch (ParseException ex) {
				getToolkit().beep();
			}
		} else if ("Remove".equals(e.getActionCommand()) && dateList.getSelectedIndex() >= 0) {
			int removed = dateList.getSelectedIndex();
			Date[] kept = ScheduleBulkData.GetSpecificDateList(schedule, INCLUDE);
			schedule.ClearSpecificDateList(INCLUDE);
			for (int i = 0; i < kept.length; i++)
				if (i != removed)
					schedule.AddSpecificDate(INCLUDE, kept[i]);
		} else {
			schedule.ClearDayOfWeekList();
			for (byte w = 0; w < 5; w++)
				for (byte d = 0; d < 7; d++)
					if (weekDays[w][d].isSelected())
						schedule.AddDayOfWeek(d, w);
			schedule.ClearDateOfMonthList();
			for (short i = 0; i < 32; i++)
				if (monthDays[i].isSelected())
					schedule.AddDateOfMonth(i);
		}
		showSchedule();
	}
}
