package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.nbu.NBUHelpConstants;

/**
 * The Exclude Dates tab of the schedule editor: the dates on which the schedule does not run.
 * The dates are kept in the schedule handed in, which the schedule editor reads.
 */
public class EditScheduleExcludeDatesPanel extends JPanel
	implements EditScheduleTabPanel, NBUHelpConstants, LocalizedString
{
	private JNICalendarSchedule schedule = null;
	private DefaultListModel dates = new DefaultListModel();
	private JList dateList = new JList(dates);
	private JTextField dateField = new JTextField(12);
	private DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);

	public EditScheduleExcludeDatesPanel()
	{
		super(new BorderLayout(0, 5));
		format.setLenient(false);
		setBorder(new EmptyBorder(new Insets(5, 5, 5, 5)));
		add(new JScrollPane(dateList), BorderLayout.CENTER);
		JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		JButton add = new CommonImageButton(ADD_BUTTON);
		JButton delete = new CommonImageButton(DELETE_BUTTON);
		controls.add(dateField);
		controls.add(add);
		controls.add(delete);
		add(controls, BorderLayout.SOUTH);
		add.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addDate(dateField.getText());
			}
		});
		delete.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Object[] selected = dateList.getSelectedValues();
				for (int i = 0; i < selected.length; i++)
				{
					dates.removeElement(selected[i]);
				}
				store();
			}
		});
	}

	void setSchedule(JNICalendarSchedule schedule)
	{
		this.schedule = schedule;
		dates.clear();
		Date[] excluded = (schedule == null) ? null : schedule.getExcludeDates();
		if (excluded != null)
		{
			excluded = excluded.clone();
			Arrays.sort(excluded);
			for (int i = 0; i < excluded.length; i++)
			{
				dates.addElement(new DateItem(excluded[i]));
			}
		}
	}

	/**
	 * Adds a date typed in the short form of the locale; text that is no date is left in the
	 * field.
	 */
	private void addDate(String text)
	{
		try
		{
			Date date = format.parse(text.trim());
			int i = 0;
			while (i < dates.size() && ((DateItem) dates.get(i)).date.before(date))
			{
				i++;
			}
			if (i == dates.size() || !((DateItem) dates.get(i)).date.equals(date))
			{
				dates.add(i, new DateItem(date));
				store();
			}
			dateField.setText("");
		}
		catch (ParseException e)
		{
			dateField.selectAll();
			dateField.requestFocus();
		}
	}

	private void store()
	{
		if (schedule != null)
		{
			Date[] excluded = new Date[dates.size()];
			for (int i = 0; i < excluded.length; i++)
			{
				excluded[i] = ((DateItem) dates.get(i)).date;
			}
			schedule.setExcludeDates(excluded);
			SigScheduleUI.notifyJScheduleChanged();
		}
	}

	public String getHelpID()
	{
		return BPM_SCHEDULES_EXCLUDE_HELP;
	}

	/**
	 * Shows the schedule's dates as they are now, as the editor may have set them since.
	 */
	public void tabToFront()
	{
		setSchedule(schedule);
		dateField.requestFocus();
	}

	private class DateItem
	{
		final Date date;

		DateItem(Date date)
		{
			this.date = date;
		}

		public String toString()
		{
			return format.format(date);
		}
	}
}
