// Replacement written from the program's calls: the model behind a configuration change panel, adding choices, editable and enabled states and value ranges to the display model.
package vrts.common.utilities.resettable;

import vrts.common.utilities.framework.ConfigInfoInf;

public abstract class ConfigChangerModelAbs extends ConfigDisplayerModelAbs {
	static final int CHOICES_BIT = 1005;
	static final int EDITABLE_BIT = 1006;
	static final int ENABLED_BIT = 1007;
	static final int MAXIMUM_VALUE_BIT = 1008;
	static final int MINIMUM_VALUE_BIT = 1009;

	private Object[][] choices_;
	private boolean[] editable_;
	private boolean[] enabled_;
	private Number[] maximum_;
	private Integer[] minimum_;

	public ConfigChangerModelAbs(int propertyCount, String debugHeader) {
		super(propertyCount, debugHeader);
		choices_ = new Object[propertyCount][];
		editable_ = new boolean[propertyCount];
		enabled_ = new boolean[propertyCount];
		initializeBooleanArray(editable_, true);
		initializeBooleanArray(enabled_, true);
		maximum_ = new Number[propertyCount];
		minimum_ = new Integer[propertyCount];
	}

	protected static Object[] getCopy(Object[] array) {
		return array == null ? null : (Object[]) array.clone();
	}

	protected static boolean[] getCopy(boolean[] array) {
		return array == null ? null : (boolean[]) array.clone();
	}

	// The arrays are kept, not copied: later changes through set() land in them.

	protected void setDefaultsArray(Object[] defaults) {
		defaults_ = defaults;
	}

	protected void setEditableArray(boolean[] editable) {
		editable_ = editable;
	}

	protected void setEnabledArray(boolean[] enabled) {
		enabled_ = enabled;
	}

	protected void setMaximumValuesArray(Number[] maximum) {
		maximum_ = maximum;
	}

	protected void setMinimumValuesArray(Integer[] minimum) {
		minimum_ = minimum;
	}

	public Object[] getChoices(int propertyKey) {
		return choices_[propertyKey];
	}

	public void setChoices(int propertyKey, Object[] choices) {
		set(propertyKey, CHOICES_BIT, choices);
	}

	public void setChoices(int propertyKey, Object[] choices, boolean fireChange) {
		setChoices(propertyKey, choices);
		if (fireChange)
			fireChangeEvent();
	}

	public boolean isChoiceProvider(int propertyKey) {
		return choices_[propertyKey] != null;
	}

	public boolean isEditable(int propertyKey) {
		return editable_[propertyKey];
	}

	public boolean isEnabled(int propertyKey) {
		return enabled_[propertyKey];
	}

	public Number getMaxValue(int propertyKey) {
		return maximum_[propertyKey];
	}

	public Integer getMinValue(int propertyKey) {
		return minimum_[propertyKey];
	}

	public boolean isNumeric(int propertyKey) {
		return getCurrentValue(propertyKey) instanceof Number || getDefault(propertyKey) instanceof Number;
	}

	/** Whether a configuration made from the current values may be saved. */
	public boolean isValidConfigInfo(ConfigInfoInf configInfo) {
		return true;
	}

	/**
	 * As setCurrentValue(int,Object,boolean,boolean); keepInRange first brings a number into the
	 * property's minimum and maximum; a number equal to the maximum becomes the model's own object.
	 */
	public void setCurrentValue(int propertyKey, Object value, boolean clearSpecs, boolean fireChange,
			boolean keepInRange) {
		if (keepInRange && value instanceof Number) {
			Number max = getMaxValue(propertyKey);
			Integer min = getMinValue(propertyKey);
			if (max != null && (value.equals(max) || ((Number) value).doubleValue() > max.doubleValue()))
				value = max;
			else if (min != null && ((Number) value).doubleValue() < min.doubleValue())
				value = min;
		}
		setCurrentValue(propertyKey, value, clearSpecs, fireChange);
	}

	protected boolean set(int propertyKey, int subBit, Object value) {
		boolean changed;
		switch (subBit) {
		case CHOICES_BIT:
			changed = mark(propertyKey, subBit, !sameValue(choices_[propertyKey], value));
			choices_[propertyKey] = (Object[]) value;
			return changed;
		case MAXIMUM_VALUE_BIT:
			changed = mark(propertyKey, subBit, !sameValue(maximum_[propertyKey], value));
			maximum_[propertyKey] = (Number) value;
			return changed;
		case MINIMUM_VALUE_BIT:
			changed = mark(propertyKey, subBit, !sameValue(minimum_[propertyKey], value));
			minimum_[propertyKey] = (Integer) value;
			return changed;
		case EDITABLE_BIT:
		case ENABLED_BIT:
			return set(propertyKey, subBit, Boolean.TRUE.equals(value));
		default:
			return super.set(propertyKey, subBit, value);
		}
	}

	protected boolean set(int propertyKey, int subBit, boolean value) {
		boolean[] flags = subBit == EDITABLE_BIT ? editable_ : subBit == ENABLED_BIT ? enabled_ : null;
		if (flags == null)
			return super.set(propertyKey, subBit, value);
		boolean changed = mark(propertyKey, subBit, flags[propertyKey] != value);
		flags[propertyKey] = value;
		return changed;
	}
}
