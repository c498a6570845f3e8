/*
 * Checks user-typed host names, media IDs and general text fields and returns whether each one is
 * acceptable. Every method trims its input first and returns true for null, so an absent field
 * never fails validation.
 */
package vrts.nbu.admin.utils;

import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.HostnameValidator;

/**
 * FieldValidator class. This class will validate the fields.
 *
 */

class FieldValidator implements LocalizedStrings {

    HostnameValidator  hostValidator       = new HostnameValidator();
    DefaultLabelValidator defaultLabelValidator = new DefaultLabelValidator();

    /**
     * Constructor -- FieldValidator
     */
    public FieldValidator() {
    }

    /**
      * Validate the host name
      * @return boolean
      */
    public boolean validHostname(String checkFieldText) {
        boolean bValid = true;
        if(checkFieldText != null) {
            String  hostname = checkFieldText.trim();
            if(hostname.length() > 0) {
                // The localized "All" entry is accepted in any case without hostname checks.
                if(hostname.equalsIgnoreCase(LB_All)) {
                    return bValid;
                }
                // Both the instance validator and the static host check must accept the name.
                bValid = hostValidator.isValid(hostname) &&
                         HostnameValidator.isValidHost(hostname) ;
                }
        }
        return bValid;
    }

    /**
      * Validate the media  name
      * @return boolean
      */
    public boolean validMediaID(String checkFieldText) {
        boolean bValid = true;
        if(checkFieldText != null) {
            String  mediaID = checkFieldText.trim();
            // Rejects IDs longer than six characters, IDs that begin with "/", IDs with a colon as
            // the second character (as in "C:x") and IDs with any inner space. An empty ID passes.
            if(mediaID.length() > 6 ||
                             mediaID.indexOf("/") == 0 ||
                             mediaID.indexOf(":") == 1 ||
                             mediaID.indexOf(" ") != -1) {
               bValid = false;
            }
        }
        return bValid;
    }



    /**
      * Validates  field
      * @return boolean
      */
    public boolean validField(String checkFieldText) {
        boolean bValid = true;
        if(checkFieldText != null ) {
            String  textField = checkFieldText.trim();
            if(textField.length() > 0) {
                // Besides the label validator's rules, no space may remain after trimming. An
                // empty or blank field passes.
                bValid = defaultLabelValidator.isValid(textField) &&
                              textField.indexOf(" ") == -1;
            }
        }
        return bValid;
    }


} // end class FieldValidator
