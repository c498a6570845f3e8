// Replacement written from the program's calls: a field for a time of day "HH:mm:ss" that steps its hours, minutes and seconds.
package pv.jfcx;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

public class JPVTime extends JPVEdit {
	protected char m_chSep = ':';
	protected int m_iCaret;
	int delta;	// step in seconds; 0 steps one unit of the field
	boolean allowNull = true;
	long lastSeconds;

	public JPVTime() {
		addCaretListener(new CaretListener() {
			public void caretUpdate(CaretEvent e) {
				m_iCaret = e.getDot();
			}
		});
		// typed text is tidied when the field is left; text that is no time goes back to the last time
		addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				long s = seconds();
				setSeconds(s >= 0 ? s : allowNull ? -1 : lastSeconds);
			}
		});
		setSeconds(0);
	}

	/** Seconds past midnight shown, -1 when the text is empty or no valid time. */
	long seconds() {
		String[] p = getText().trim().split(java.util.regex.Pattern.quote(String.valueOf(m_chSep)), -1);
		if (p.length != 3) return -1;
		try {
			int h = Integer.parseInt(p[0].trim()), m = Integer.parseInt(p[1].trim()), s = Integer.parseInt(p[2].trim());
			return h < 0 || h > 23 || m < 0 || m > 59 || s < 0 || s > 59 ? -1 : h * 3600 + m * 60 + s;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	void setSeconds(long s) {
		if (s >= 0) lastSeconds = s;
		setText(s < 0 ? "" : String.format("%02d%c%02d%c%02d", s / 3600, m_chSep, s / 60 % 60, m_chSep, s % 60));
	}

	public void setCalendar(Calendar c) {
		setSeconds(c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND));
	}

	public boolean isNull() {
		return seconds() < 0;
	}

	/** Field 0 is the hour, 1 the minute, 2 the second. */
	public int getField(int field) {
		long s = seconds();
		return (int) (field == 0 ? s / 3600 : field == 1 ? s / 60 % 60 : s % 60);
	}

	public void setAllowNull(boolean allowNull) {
		this.allowNull = allowNull;
		if (!allowNull && isNull()) setSeconds(lastSeconds);
	}

	public void setDelta(int delta) {
		this.delta = delta;
	}

	/** Steps the time up or down by the delta, round midnight; field -1 is the field at the caret. */
	public void shiftField(int field, boolean up) {
		if (field < 0) {
			int sep = getText().indexOf(m_chSep), sep2 = getText().indexOf(m_chSep, sep + 1);
			field = m_iCaret < sep ? 0 : m_iCaret < sep2 ? 1 : 2;
		}
		long step = delta > 0 ? delta : field == 0 ? 3600 : field == 1 ? 60 : 1;
		setSeconds(Math.floorMod(Math.max(seconds(), 0) + (up ? step : -step), 86400L));
	}

	/** Sends an action event with the action id as its modifiers to the action listeners. */
	public void fireAction(int actionId) {
		ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText(), actionId);
		ActionListener[] l = getActionListeners();
		for (int i = 0; i < l.length; i++) {
			l[i].actionPerformed(e);
		}
	}

	protected void processKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_PRESSED && (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN)) {
			shiftField(-1, e.getKeyCode() == KeyEvent.VK_UP);
			e.consume();
		} else {
			super.processKeyEvent(e);
		}
	}

	protected boolean accept(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (!Character.isDigit(text.charAt(i)) && text.charAt(i) != m_chSep) return false;
		}
		return true;
	}
}
