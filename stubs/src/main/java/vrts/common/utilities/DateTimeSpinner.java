// Replacement written from the program's calls: a date (and time) field that steps the part under the caret.
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

public class DateTimeSpinner extends JPanel {

	private final SpinnerDateModel model;
	private final JSpinner spinner;
	private Frame frame;
	private String dialogTitle;

	/** showTime: show hours, minutes and seconds as well as the date. */
	public DateTimeSpinner(Date date, boolean showTime) {
		super(new BorderLayout());
		model = new SpinnerDateModel(date == null ? new Date() : date, null, null, Calendar.DAY_OF_MONTH);
		spinner = new JSpinner(model);
		JSpinner.DateEditor editor = showTime ? new JSpinner.DateEditor(spinner)
				: new JSpinner.DateEditor(spinner, ((java.text.SimpleDateFormat) java.text.DateFormat
						.getDateInstance(java.text.DateFormat.SHORT)).toPattern());
		spinner.setEditor(editor);
		add(spinner, BorderLayout.CENTER);
	}

	public Date getDate() {
		return model.getDate();
	}

	public void setDate(Date date) {
		model.setValue(date);
	}

	/** Seconds since 1 January 1970 UTC. */
	public long getUTCTime() {
		return model.getDate().getTime() / 1000;
	}

	/** Keeps the day and sets the time of day. */
	public void setTime(int hour, int minute, int second) {
		Calendar c = Calendar.getInstance();
		c.setTime(model.getDate());
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		c.set(Calendar.MILLISECOND, 0);
		model.setValue(c.getTime());
	}

	/** The frame and title for dialogs that this field opens. */
	public void setFrame(Frame frame) {
		this.frame = frame;
	}

	public void setDialogTitle(String title) {
		dialogTitle = title;
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		spinner.setEnabled(b);
	}
}
