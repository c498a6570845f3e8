package vrts.nbu.admin.devicemgmt;

import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.nbu.admin.DriveType;
import vrts.nbu.admin.OVMedia;

/**
 * Editor class for drive types
 *
 */
public class DriveTypeEditor 
				implements java.beans.PropertyEditor {
						
	// Constants for error/debug message levels
	//
	private static final int	DEBUG_LEVEL_LOW = 4;
						
	private	LightComboBox	picklist_;					
	private DriveType[]		driveTypes_	= null;


	
	/**
	 * Builds the picklist from the drive types for this host and external media type, adding each
	 * entry's display name in array order.
	 */
	public DriveTypeEditor(String hostname, String externalMediaType) {
		picklist_ = new LightComboBox();

		driveTypes_ = OVMedia.getFailSafeDriveTypes(hostname, externalMediaType);

		int	len = driveTypes_.length;

		for (int index = 0; index < len; index++) {
			// A null entry is logged and left out of the picklist rather than added as a blank
			// item.
			if (driveTypes_[index] == null) {
				this.debugPrint("<init>: WARNING - null DriveType[] index");
				continue;
			}
			
			picklist_.addItem(driveTypes_[index].getDisplayName());
		}
	}
	
	
	
	/* implementation of PropertyEditor interface */
	
	/**
	 * Returns a GUI component which allows for custom editing.
	 */
	public java.awt.Component getCustomEditor() {
		return picklist_;
	}
	
	/**
	 * Returns a boolean indicating support for custom editing.
	 */
	public boolean supportsCustomEditor() {
		return true;
	}
	
	/**
	 * Nothing done.
	 *
	 * @param l ignored
	 */
	public void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
		this.debugPrint("addPropertyChangeListener()");
	}
	
	/**
	 * Nothing done.
	 *
	 * @param l ignored
	 */
	public void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
		this.debugPrint("removePropertyChangeListener()");
	}
	
	/**
	 * Sets the property value as text.
	 * Nothing done.
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		if (Debug.doDebug(DEBUG_LEVEL_LOW)) {
			this.debugPrint("setAsText(" + text + ")");
		}
		
	}
	
	/**
	 * Gets the property value as text.
	 */
	public String getAsText() {
		this.debugPrint("getAsText()");
		
		return "get-as-text";
	}
	
	/**
	 * Returns a Java code initialization string for the value.
	 */
	public String getJavaInitializationString() {
		this.debugPrint("getJavaInitializationString()");
		
		return "";
	}
	
	/**
	 * Paints a representation of the value into a given area of screen real estate.
	 * Not supported.
	 */
	public void paintValue(java.awt.Graphics gfx, java.awt.Rectangle box) {
		// noop
	}
	
	/**
	 * Is the given object paintable?
	 * Not supported.
	 */
	public boolean isPaintable() {
		return false;
	}
	
	/**
	 * Gets the value of this property.
	 *
	 * @return selected DriveType
	 */
	public Object getValue() {
		// A negative index means nothing is selected, so no DriveType is returned.
		int selIndex = picklist_.getSelectedIndex();
	
		if (selIndex < 0)
			return null;
		
		try {
			// Null entries were left out of the picklist, so skip them to find the matching array index.
			for (int index = 0; index <= selIndex; index++) {
				if (driveTypes_[index] == null)
					selIndex++;
			}
			return driveTypes_[selIndex];
		}
		catch(ArrayIndexOutOfBoundsException exc) {
			exc.printStackTrace(Debug.out);
			return null;
		}
	}
	
	/**
	 * Sets the value of this property.
	 *
	 * @param value DriveType to be selected
	 */
	public void setValue(Object value) {
		boolean	doDebug = Debug.doDebug(DEBUG_LEVEL_LOW);

		// Null clears the selection. An argument that is not a DriveType is logged and also clears
		// it.
		if (value == null) {
			picklist_.setSelectedItem(null);
			return;
		}
		
		if (value instanceof DriveType == false) {
			this.errorPrint("setValue(): ERROR - wrong data type of arg: " + value);
			picklist_.setSelectedItem(null);
			return;
		}
		
		DriveType	drvTyp = (DriveType)value;
		String		idStr = drvTyp.getDisplayName();
		
		if (doDebug) {
			this.debugPrint("setValue(): " + drvTyp);
			this.debugPrint("setValue(): displayName = " + idStr);
		}
		
		// Selection is by display name, so two drive types with the same display name cannot be
		// told apart here.
		picklist_.setSelectedItem(idStr);
		
		// Comparing the resulting selection with the name catches names that are not in the
		// picklist. In that case the selection is cleared.
		if (!idStr.equals(picklist_.getSelectedItem())) {
			this.errorPrint("setValue(): ERROR - display name not found in picklist: " + idStr);
			
			picklist_.setSelectedItem(null);
			return;
		}
	}
	
	/**
	 * If the property value must be one of a set of known tagged values, then this method should return an array of the tag values.
	 * This can be used to represent (for example) enum values.
	 * Not supported.
	 */
	public String[] getTags() {
		return null;
	}
	
	
	
	private void debugPrint(String msg) {
		Debug.println(DEBUG_LEVEL_LOW, "MM.DriveTypeEditor-> " + msg);
	}
	
	private void errorPrint(String msg) {
		Debug.println(-1, "DEVICEMGMT.DriveTypeEditor-> " + msg);
	}

}
