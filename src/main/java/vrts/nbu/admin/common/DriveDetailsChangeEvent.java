package vrts.nbu.admin.common;

import javax.swing.event.ChangeEvent;

/** This class fires a change event which indicates that the data model has changed.
 * This event is fired whenever the status info for this drive changes, or when
 * all of the drive details are updated (i.e. the details panel needs to be totally
 * reloaded), or when a single property's value has changed.  The getPropertyKey()
 * will be non-null only for the last case (i.e. single property change).
 */
class DriveDetailsChangeEvent extends ChangeEvent implements DeviceMonitorConstants {

	/**
	 * Whole-object IDs are 0 to 2; the single-property constructor uses 1004, outside this range,
	 * so listeners can tell the two apart.
	 */
	public static final  int PROPERTIES_CHANGED = 0;
	public static final int STATUS_CHANGED = 1;
	public static final int ALL_DETAILS_CHANGED = 2;
	private final int ID_;
	private final Object newValue_;
	private final Object oldValue_;
	private final Integer propertyKey_;
	private String string_ = null;


	/** This constructor will be used when all drive status info and/or
	 * all of the drive's properties have been changed.
	 */
	public DriveDetailsChangeEvent(DriveDetailsInfo driveDetails, int id) {
		super(driveDetails);
		// The cases fall through so that all three IDs are accepted; any other ID throws.
		switch (id) {
		case PROPERTIES_CHANGED:
		case STATUS_CHANGED:
		case ALL_DETAILS_CHANGED: this.ID_ = id; break;
		default: throw new IllegalArgumentException("invalid ID: " + id);
		}
		// A null property key marks a whole-object change, as getPropertyKey() callers rely on.
		this.propertyKey_ = null;
		this.newValue_ = null;
		this.oldValue_ = null;
	}

	/** This constructor will be used when a single drive property has changed.
	 * The ID will be 1004 - to distinguish the handling of an entire details
	 * object from the value of a single property.
	 *
	 * @param propertyKey is the key which identifies the drive property
	 * that is changing.
	 * @param newValue is the value of this property after the change.  This parameter
	 * may be null.
	 * @param oldValue is the value of this property prior to the change.  This parameter
	 * may be null.
	 * @exception IllegalArgumentException if argument 'propertyKey' is not within the valid
	 * range.
	 */
	public DriveDetailsChangeEvent(DriveDetailsInfo driveDetails, int propertyKey,
	Object oldValue, Object newValue) {
		super(driveDetails);
		// Keys run from 0 to NUM_PROPERTIES - 1, that is 0 to 30.
		if (propertyKey < 0 || propertyKey >= NUM_PROPERTIES)
			throw new IllegalArgumentException("invalid propertyKey: " + propertyKey);
		this.ID_ = 1004;
		// Boxed so that null can stand for no single property.
		this.propertyKey_ = new Integer(propertyKey);
		this.newValue_ = newValue;
		this.oldValue_ = oldValue;
	}

	public int getID() {
		return this.ID_;
	}

	public Object getNewValue() {
		return this.newValue_;
	}

	public Object getOldValue() {
		return this.oldValue_;
	}

	public Integer getPropertyKey() {
		return this.propertyKey_;
	}

	public String toString() {
		// Built once and cached; later changes inside mutable old or new values will not appear in
		// the string.
		if (this.string_ == null) {
			StringBuffer buf = new StringBuffer("DriveDetailsChangeEvent[");
			buf.append("source=").append(this.source);
			buf.append(",").append("ID=").append(this.ID_);
			buf.append(",").append("propertyKey=").append(this.propertyKey_);
			// Old and new values are printed only for single-property events, since they are
			// always null otherwise.
			if (this.propertyKey_ != null) {
				buf.append(",").append("oldValue=").append(this.oldValue_);
				buf.append(",").append("newValue=").append(this.newValue_);
			}
			this.string_ = buf.toString();
		}
		return this.string_;
	}

}
