/*
 * Sets up the input fields the way the policy dialogs do and checks what each one accepts. An IP
 * field keeps its last valid address, and a masked HH:mm:ss validator parses input, filters
 * keystrokes and spins single fields. A day count stays between 0 and 7, and TimeField steps hours
 * around midnight.
 */
package vrts.nbu.admin.bpmgmt;

import static org.junit.Assert.*;

import com.klg.jclass.field.JCTextField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.field.validate.JCIPAddressValidator;
import com.klg.jclass.field.validate.JCIntegerValidator;
import com.klg.jclass.field.validate.JCTimeValidator;
import com.klg.jclass.util.JCIPAddress;
import com.klg.jclass.util.value.IPAddressValueModel;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

import pv.jfcx.JPVNumeric;

/** The input fields' validation: IP address and time validators, numeric limits, time steps. */
public class FieldValidatorsTest {
	@Test
	public void ipFieldKeepsTheLastValidAddress() {
		// set up as the bandwidth page does
		JCTextField field = new JCTextField("999.999.999.999", 10);
		JCIPAddressValidator ipv = new JCIPAddressValidator();
		JCIntegerValidator[] octets = new JCIntegerValidator[4];
		for (int i = 0; i < 4; i++) {
			octets[i] = new JCIntegerValidator();
			octets[i].setMin(Integer.valueOf(0));
			octets[i].setMax(Integer.valueOf(255));
		}
		ipv.setIPValidators(octets);
		field.setValueModel(new IPAddressValueModel());
		field.setValidator(ipv);
		// Giving the field a value first leaves an address for later invalid text to fall back to.
		field.setValue(new JCIPAddress("0.0.0.0"));
		field.setText("10.20.30.40");
		assertEquals("10.20.30.40", field.getValue().toString());
		// Each entry breaks a different rule: an octet above 255, only three octets, a letter, a
		// negative number. None of them changes the value.
		for (String bad : new String[] {"10.20.30.256", "10.20.30", "10.20.x.1", "-1.2.3.4"}) {
			field.setText(bad);
			assertEquals(bad, "10.20.30.40", field.getValue().toString());
		}
		// Setting the value again rewrites the text from it, so the last invalid text is replaced.
		field.setValue(field.getValue());
		assertEquals("10.20.30.40", field.getText());
	}

	@Test
	public void timeValidatorParsesMasksAndSteps() {
		// set up as the restore date range dialog does
		JCDateTimeValidator v = new JCTimeValidator();
		v.setMaskInput(true);
		v.setFormat("HH:mm:ss");
		Calendar c = Calendar.getInstance();
		c.setTime((Date) v.parse("14:05:09"));
		assertEquals(14, c.get(Calendar.HOUR_OF_DAY));
		assertEquals(9, c.get(Calendar.SECOND));
		assertNull(v.parse("24:00:00"));
		assertNull(v.parse("14:05"));
		// With masked input, a partial entry such as 14:0 is allowed while typing. A wrong
		// character, a wrong separator or an extra digit is not.
		assertTrue(v.isAllowed("14:0"));
		assertFalse(v.isAllowed("14:a"));
		assertFalse(v.isAllowed("14-05"));
		assertFalse(v.isAllowed("14:05:090"));
		// Position 4 falls in the mm part of HH:mm:ss, so spinning there by 1 turns 14:05:09 into
		// 14:06. Position 0 is in HH, so spinning by -1 gives hour 13.
		c.setTime((Date) v.spin(v.parse("14:05:09"), 4, 1));
		assertEquals(6, c.get(Calendar.MINUTE));
		c.setTime((Date) v.spin(v.parse("14:05:09"), 0, -1));
		assertEquals(13, c.get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void durationDaysStayWithinTheirLimits() {
		// set up as the schedule window's duration does
		JPVNumeric days = new JPVNumeric(0L);
		days.setMaxValue(7.0);
		days.setMinValue(0.0);
		days.setUpperValidation(true);
		days.setLowerValidation(true);
		days.setValidateLimitsOnKey(true);
		// Typed text above the maximum, or text that is not a number, is refused and the value
		// stays 0. A value set with setLong(12) is clamped to 7 instead.
		days.setText("9");
		assertEquals(0L, days.getLong());
		days.setText("x");
		assertEquals(0L, days.getLong());
		days.setText("5");
		assertEquals(5L, days.getLong());
		days.setLong(12);
		assertEquals(7L, days.getLong());
	}

	@Test
	public void timeFieldStepsAnHourRoundMidnight() {
		TimeField field = new TimeField();
		field.setSecondsPastMidnight(23 * 3600 + 1800);
		assertEquals(84600L, field.getSecondsPastMidnight());
		// 23*3600+1800 = 84600. One hour forward is 88200, which wraps past 86400 to 1800; one
		// hour back returns to 84600.
		field.shiftField(0, true);
		assertEquals(1800L, field.getSecondsPastMidnight());
		field.shiftField(0, false);
		assertEquals(84600L, field.getSecondsPastMidnight());
		field.setText("");
		assertEquals(0L, field.getSecondsPastMidnight());
	}
}
