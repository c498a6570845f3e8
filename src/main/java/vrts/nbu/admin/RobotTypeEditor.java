package vrts.nbu.admin;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;

/** Property Editor for the Robot Type Property.
 * 
 */
public class RobotTypeEditor implements PropertyEditor {
	
	/** used to control debug output levels for RobotTypeEditor */
  	private static final int DEBUG_LEVEL_LOW = 4;
  	
  	private LightComboBox picklist = null;  //  the picklist for robot type selection
  	
  	private RobotType robotTypes[] = null;
  
  	public RobotTypeEditor(String hostname) {
    	this(hostname,null);   	
  	}
  
  	public RobotTypeEditor(String hostname,String initialDisplayName) {
    	picklist = new LightComboBox();
    	// Entries are added in robotTypes order and nulls are skipped. Picklist indexes match
    	// robotTypes indexes only when the array holds no null.
    	robotTypes = OVMedia.getFailSafeRobotTypes(hostname,initialDisplayName);
    	for (int i=0, len=robotTypes.length;i<len;i++) {
      		if (robotTypes[i]==null) {
	  			debugPrint("CONSTRUCTOR(): WARNING - null robotType[] index");
			}
			else {
		    	picklist.addItem(robotTypes[i].getFullDisplayName());
			}
    	}
  	}
  
  	public Component getCustomEditor() { return picklist; }
  
  	public boolean   supportsCustomEditor() { return true; }
  
  	/**
  	 * Listeners are only logged, not kept, so no change events are fired.
  	 */
  	public void addPropertyChangeListener(PropertyChangeListener listener) { debugPrint("addPropertyChangeListener()"); };
  	public void removePropertyChangeListener(PropertyChangeListener listener) { debugPrint("removePropertyChangeListener()"); };
  
  	/** Only logs the call; the value is not changed.
   @param s represents the new value of type RobotType as a String
      */
  	public void setAsText(String s) throws IllegalArgumentException { debugPrint("setAsText("+s+")"); }
  
  	/** Logs the call and returns a fixed placeholder text.
      */
  	public String getAsText() { debugPrint("getAsText()"); return "get-as-text"; }
  
  	public String getJavaInitializationString() { debugPrint("getJavaInitializationString()"); return ""; }
  
  	public void paintValue(Graphics g, Rectangle r) {}
  	public boolean isPaintable() { return false; }  
  
  	/**
  	 * With no selection the index is -1 and null is returned.
  	 */
  	public Object getValue() {
    	int index = picklist.getSelectedIndex();
    	if (index<0) return null;
	try {
    		// The picklist index is used directly as an index into robotTypes.
    		return robotTypes[index];
	}
	catch(ArrayIndexOutOfBoundsException e) {
		e.printStackTrace(Debug.out);
		return null;
	}
  	}
  
  	/**
  	 * Selection is by full display name. Null, a wrong type or a name not in the list clears the
  	 * selection.
  	 */
  	public void setValue(Object robotType) {
    	final boolean doDebug = Debug.doDebug(DEBUG_LEVEL_LOW);
    	if (robotType==null) {
      		picklist.setSelectedItem(null);
      		return;
    	}
    	if (!( robotType instanceof RobotType)) {
      		errorPrint("setValue(): ERROR - wrong data type of arg: "+robotType);
      		picklist.setSelectedItem(null);
      		return;
    	}
    
    	String displayName = ((RobotType)robotType).getFullDisplayName();
    	if (doDebug) {
      		debugPrint("setValue(): "+((RobotType)robotType));
      		debugPrint("setValue(): displayName = "+displayName);
    	}
    
    	picklist.setSelectedItem(displayName);
    	// Checks whether the combo box actually selected the name, since an item missing from the
    	// list is not an error there.
    	if (!displayName.equals(picklist.getSelectedItem())) {
      		errorPrint("setValue(): ERROR - display name not found in picklist: "+displayName);
      		picklist.setSelectedItem(null);
    	}
  	}

  	public String[] getTags() { return null; }
    
  	/*  print the given string to the debug stream iff debug level is set high enough.
  	 */
  	private void debugPrint(String s) { Debug.println(DEBUG_LEVEL_LOW,"ADMIN.RobotTypeEditor-> "+s); }
  	
  	/**
  	 * Errors use level -1 instead of DEBUG_LEVEL_LOW, unlike debugPrint.
  	 */
  	private void errorPrint(String s) { Debug.println(-1,"ADMIN.RobotTypeEditor-> "+s); }

}  /* end-public class RobotTypeEditor implements PropertyEditor */
