// Replacement written from the program's calls: picks the objects whose properties match every criterion set.
package vrts.common.utilities;

import java.util.Vector;

public abstract class ListFilter {
	private FilterCriteriaI criteria;

	protected void setCriteria(FilterCriteriaI criteria) {
		this.criteria = criteria;
	}

	/** True when the object matches each criterion whose value is not null. */
	private boolean accepts(Object object) {
		FilterObjectI candidate = (FilterObjectI)object;
		if (criteria.isKeyedByString()) {
			String[] keys = criteria.getStringKeys();
			for (int i = 0; keys != null && i < keys.length; i++) {
				Object wanted = criteria.getCriteriaValue(keys[i]);
				if (wanted != null && !equals(keys[i], candidate.getPropertyValue(keys[i]), wanted))
					return false;
			}
		} else {
			int[] keys = criteria.getIntKeys();
			for (int i = 0; keys != null && i < keys.length; i++) {
				Object wanted = criteria.getCriteriaValue(keys[i]);
				if (wanted != null && !equals(keys[i], candidate.getPropertyValue(keys[i]), wanted))
					return false;
			}
		}
		return true;
	}

	private FilterObjectI[] pick(Object[] objects, boolean acceptable) {
		Vector picked = new Vector();
		for (int i = 0; objects != null && i < objects.length; i++)
			if (objects[i] != null && accepts(objects[i]) == acceptable)
				picked.addElement(objects[i]);
		FilterObjectI[] result = new FilterObjectI[picked.size()];
		picked.copyInto(result);
		return result;
	}

	protected FilterObjectI[] getAcceptable(Object[] objects) { return pick(objects, true); }
	protected FilterObjectI[] getUnacceptable(Object[] objects) { return pick(objects, false); }
	protected int getAcceptableCount(Object[] objects) { return pick(objects, true).length; }
	protected int getUnacceptableCount(Object[] objects) { return pick(objects, false).length; }
	protected boolean isAnyObjectAcceptable(Object[] objects) { return pick(objects, true).length > 0; }

	protected boolean equals(int key, Object value, Object wanted) {
		return value == null ? wanted == null : value.equals(wanted);
	}

	protected boolean equals(String key, Object value, Object wanted) {
		return value == null ? wanted == null : value.equals(wanted);
	}
}
