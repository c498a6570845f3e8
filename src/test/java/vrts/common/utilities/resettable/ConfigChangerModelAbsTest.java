/*
 * Tests ConfigChangerModelAbs with a two-property model backed by a plain value array. Loading a
 * configuration sets the changed-spec bits, and each real change sends one change event. Values
 * that compare equal across number types count as no change. A configuration the model refuses
 * leaves null specs, and the range limits clamp values only when asked.
 */
package vrts.common.utilities.resettable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.BitSet;

import org.junit.Test;

import vrts.common.utilities.framework.ConfigInfoInf;
import vrts.common.utilities.framework.ConfigTypeInf;

public class ConfigChangerModelAbsTest {

	/**
	 * Reads and writes properties by index straight into the given array. The type is null, as
	 * this model never needs it.
	 */
	static class Info implements ConfigInfoInf {
		final Object[] values;

		Info(Object... values) {
			this.values = values;
		}

		public Object getPropertyValue(int p) {
			return values[p];
		}

		public void setPropertyValue(int p, Object v) {
			values[p] = v;
		}

		public ConfigTypeInf getType() {
			return null;
		}
	}

	static class Model extends ConfigChangerModelAbs {
		boolean accept = true;
		int events;

		Model() {
			// Two properties, indexes 0 and 1. Every change event raises the counter that the
			// tests compare.
			super(2, "test-> ");
			addChangeListener(e -> events++);
		}

		/**
		 * Setting accept to false makes the model refuse any configuration without running the
		 * base processing.
		 */
		protected boolean processNewConfigInfo(ConfigInfoInf info, Object[] args) {
			return accept && super.processNewConfigInfo(info, args);
		}
	}

	@Test
	public void loadingAndChangingValuesMarksOnlyWhatChanged() {
		Model m = new Model();
		// The first load marks both properties and the two extra spec bits, and sends one event.
		m.setConfigInfo(new Info("name", Long.valueOf(5)), null);
		BitSet specs = m.getChangedSpecs();
		assertTrue(specs.get(0) && specs.get(1) && specs.get(1001) && specs.get(1004));
		assertEquals(1, m.events);

		// an Integer 5 for a Long 5 is no change and tells nobody
		m.setCurrentValue(1, Integer.valueOf(5));
		assertTrue(m.getChangedSpecs().isEmpty());
		assertEquals(1, m.events);

		// Changing property 0 marks it and bit 1004 only. The original value "name" is still kept,
		// and one more event is sent.
		m.setCurrentValue(0, "other");
		assertTrue(m.getChangedSpecs().get(0) && m.getChangedSpecs().get(1004));
		assertFalse(m.getChangedSpecs().get(1) || m.getChangedSpecs().get(1001));
		assertEquals("name", m.getOriginalValue(0));
		assertEquals(2, m.events);

		// loading the same configuration again puts the original value back
		m.setConfigInfo(new Info("name", Long.valueOf(5)), null);
		assertEquals("name", m.getCurrentValue(0));
		assertTrue(m.getChangedSpecs().get(0) && !m.getChangedSpecs().get(1));
	}

	@Test
	public void newConfigurationStartsFromDefaultsAndRefusedOneReportsNoSpecs() {
		Model m = new Model();
		m.setDefaultsArray(new Object[] { "default", Long.valueOf(1) });
		// A null configuration starts from the defaults array.
		m.setConfigInfo(null, null);
		assertEquals("default", m.getCurrentValue(0));
		m.accept = false;
		// A refused configuration makes getChangedSpecs return null rather than an empty set.
		m.setConfigInfo(new Info("x", Long.valueOf(2)), null);
		assertNull(m.getChangedSpecs());
	}

	@Test
	public void keepInRangeClampsToTheLimits() {
		Model m = new Model();
		// A null limit leaves property 0 unbounded. The limits for property 1 mix Long and
		// Integer, and clamping still works.
		m.setMaximumValuesArray(new Number[] { null, Long.valueOf(256) });
		m.setMinimumValuesArray(new Integer[] { null, Integer.valueOf(1) });
		// With the last argument true, 300 is clamped to 256 and 0 is raised to 1. With it false,
		// 300 is stored as given.
		m.setCurrentValue(1, Long.valueOf(300), true, false, true);
		assertEquals(256L, ((Number) m.getCurrentValue(1)).longValue());
		m.setCurrentValue(1, Long.valueOf(0), true, false, true);
		assertEquals(1L, ((Number) m.getCurrentValue(1)).longValue());
		m.setCurrentValue(1, Long.valueOf(300), true, false, false);
		assertEquals(300L, ((Number) m.getCurrentValue(1)).longValue());
	}
}
