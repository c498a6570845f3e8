package vrts.nbu.admin.common;

import vrts.common.utilities.CharValidator;
import vrts.nbu.VMConstants;

/**
 * Checks if a volume group name conforms to naming conventions.
 *
 */
public class VolumeGroupNameValidator extends CharValidator  implements VMConstants {
    /****************************************************************************
      Characters allowed in a volume group name.
    **/
    private final static String VALID_CHARS =
	    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789.-+_";

    /**
      Default constructor.
    */
    public VolumeGroupNameValidator() {
	// Only ASCII letters, digits and the four symbols . - + _ pass the character check.
	super(VALID_CHARS);
    }


    /**
     * Returns whether the group name conforms to naming conventions: must
     * contain valid characters only. The max acceptable length is 25 characters.
     */
    public boolean isValid(String name) {
	boolean valid = false;
	// Both rules must hold. A 25-character name of valid characters passes, and a 26-character one
	// fails.
	if(super.isValid(name) && name.length() <= 25)
	    valid = true;
	return valid;
    }
}
