// Replacement written from the program's calls: the model behind a configuration display panel, keeping each property's original, default and current value and which of them changed.
package vrts.common.utilities.resettable;

import java.util.Arrays;
import java.util.BitSet;
import java.util.Objects;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.ConfigInfoInf;

/**
 * Each property has a key from 0 to the property count - 1. A property's parts are addressed by
 * sub-bits: 1001 original value, 1002 applicable, 1003 default, 1004 current value, 1005 choices,
 * 1006 editable, 1007 enabled, 1008 maximum, 1009 minimum. A set() that changes a part marks both
 * the property key and the sub-bit in the changed specs, which listeners read on the change event.
 */
public abstract class ConfigDisplayerModelAbs {
	static final int ORIGINAL_VALUE_BIT = 1001;
	static final int APPLICABLE_BIT = 1002;
	static final int DEFAULT_VALUE_BIT = 1003;
	public static final int CURRENT_VALUE_BIT = 1004;
	static final int FIRST_BIT = 1001;
	static final int LAST_BIT = 1009;

	private static final String[] BIT_NAMES = { "ORIGINAL_VALUE", "APPLICABLE", "DEFAULT_VALUE", "CURRENT_VALUE",
			"CHOICES", "EDITABLE", "ENABLED", "MAXIMUM_VALUE", "MINIMUM_VALUE" };

	/** The changed property keys and sub-bits. */
	protected static class MyChangedSpecs extends BitSet {
		public String getBitString(int bit) {
			return bit >= FIRST_BIT && bit <= LAST_BIT ? BIT_NAMES[bit - FIRST_BIT] : Integer.toString(bit);
		}
	}

	final int propertyCount_;
	private final String debugHeader_;
	Object[] original_;
	Object[] current_;
	Object[] defaults_;
	private final boolean[] applicable_;
	private ConfigInfoInf configInfo_;
	private final MyChangedSpecs changedSpecs_ = new MyChangedSpecs();
	private boolean processFailed_;
	private boolean loaded_;
	private final Vector listeners_ = new Vector();

	public ConfigDisplayerModelAbs(int propertyCount, String debugHeader) {
		propertyCount_ = propertyCount;
		debugHeader_ = debugHeader;
		original_ = new Object[propertyCount];
		current_ = new Object[propertyCount];
		defaults_ = new Object[propertyCount];
		applicable_ = new boolean[propertyCount];
		Arrays.fill(applicable_, true);
	}

	public static void initializeBooleanArray(boolean[] array, boolean value) {
		Arrays.fill(array, value);
	}

	public int getPropertyCount() {
		return propertyCount_;
	}

	public void addChangeListener(ChangeListener l) {
		if (l != null && !listeners_.contains(l))
			listeners_.add(l);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners_.remove(l);
	}

	protected void fireChangeEvent() {
		ChangeEvent e = new ChangeEvent(this);
		Object[] ls = listeners_.toArray();
		for (int i = 0; i < ls.length; i++)
			((ChangeListener) ls[i]).stateChanged(e);
	}

	/** What changed since the specs were last cleared; null when the last configuration could not be processed. */
	public BitSet getChangedSpecs() {
		return processFailed_ ? null : changedSpecs_;
	}

	protected void clearChangedSpecs() {
		changedSpecs_.clear();
	}

	protected void setChangedSpec(int spec) {
		changedSpecs_.set(spec);
	}

	/** Marks every property and every sub-bit as changed, so listeners refresh everything. */
	protected void setAllBits() {
		changedSpecs_.set(0, propertyCount_);
		changedSpecs_.set(FIRST_BIT, LAST_BIT + 1);
	}

	public ConfigInfoInf getConfigInfo() {
		return configInfo_;
	}

	/**
	 * Takes a new configuration (null for a new one, which starts from the defaults), lets
	 * processNewConfigInfo handle it and tells the listeners. A given configuration's values are
	 * loaded before the subclass sees it; the defaults of a new one after the subclass has set them.
	 */
	public void setConfigInfo(ConfigInfoInf configInfo, Object[] args) {
		configInfo_ = configInfo;
		processFailed_ = false;
		loaded_ = false;
		clearChangedSpecs();
		if (configInfo != null)
			loadValues(configInfo);
		boolean ok = processNewConfigInfo(configInfo, args);
		if (ok && !loaded_)
			loadValues(configInfo);
		processFailed_ = !ok;
		fireChangeEvent();
	}

	/** Loads the values, unless setConfigInfo already has; false if the configuration can't be used. */
	protected boolean processNewConfigInfo(ConfigInfoInf configInfo, Object[] args) {
		if (!loaded_)
			loadValues(configInfo);
		return true;
	}

	private void loadValues(ConfigInfoInf configInfo) {
		loaded_ = true;
		for (int p = 0; p < propertyCount_; p++)
			set(p, ORIGINAL_VALUE_BIT, configInfo == null ? defaults_[p] : configInfo.getPropertyValue(p));
	}

	public Object getOriginalValue(int propertyKey) {
		return original_[propertyKey];
	}

	public Object getCurrentValue(int propertyKey) {
		return current_[propertyKey];
	}

	public Object getDefault(int propertyKey) {
		return defaults_[propertyKey];
	}

	public boolean isApplicable(int propertyKey) {
		return applicable_[propertyKey];
	}

	public void setCurrentValue(int propertyKey, Object value) {
		setCurrentValue(propertyKey, value, true, true);
	}

	/**
	 * Sets the current value; clearSpecs first forgets earlier changes, so that the event tells only
	 * of this one; fireChange tells the listeners if the value changed.
	 */
	public void setCurrentValue(int propertyKey, Object value, boolean clearSpecs, boolean fireChange) {
		if (clearSpecs)
			clearChangedSpecs();
		if (set(propertyKey, CURRENT_VALUE_BIT, value) && fireChange)
			fireChangeEvent();
	}

	/** Sets a part of a property; true if it changed. Setting the original value sets the current value too. */
	protected boolean set(int propertyKey, int subBit, Object value) {
		boolean changed;
		switch (subBit) {
		case ORIGINAL_VALUE_BIT:
			changed = mark(propertyKey, subBit, !sameValue(original_[propertyKey], value));
			original_[propertyKey] = value;
			changed |= mark(propertyKey, CURRENT_VALUE_BIT, !sameValue(current_[propertyKey], value));
			current_[propertyKey] = value;
			return changed;
		case DEFAULT_VALUE_BIT:
			changed = mark(propertyKey, subBit, !sameValue(defaults_[propertyKey], value));
			defaults_[propertyKey] = value;
			return changed;
		case CURRENT_VALUE_BIT:
			changed = mark(propertyKey, subBit, !sameValue(current_[propertyKey], value));
			current_[propertyKey] = value;
			return changed;
		case APPLICABLE_BIT:
			return set(propertyKey, subBit, Boolean.TRUE.equals(value));
		default:
			errorPrint("set(): ERROR - unknown bit " + subBit + " for " + getDebugString(propertyKey));
			return false;
		}
	}

	protected boolean set(int propertyKey, int subBit, boolean value) {
		if (subBit != APPLICABLE_BIT)
			return set(propertyKey, subBit, (Object) Boolean.valueOf(value));
		boolean changed = mark(propertyKey, subBit, applicable_[propertyKey] != value);
		applicable_[propertyKey] = value;
		return changed;
	}

	boolean mark(int propertyKey, int subBit, boolean changed) {
		if (changed) {
			changedSpecs_.set(propertyKey);
			changedSpecs_.set(subBit);
		}
		return changed;
	}

	/** Numbers are equal by value whatever their class; arrays by their elements. */
	static boolean sameValue(Object a, Object b) {
		if (a instanceof Number && b instanceof Number)
			return ((Number) a).doubleValue() == ((Number) b).doubleValue();
		return Objects.deepEquals(a, b);
	}

	public String getDebugString(int propertyKey) {
		return "property " + propertyKey;
	}

	protected void debugPrint(String msg) {
		Debug.println(4, debugHeader_ + msg, true);
	}

	protected void errorPrint(String msg) {
		Debug.println(-1, debugHeader_ + msg, true);
	}
}
