/*
 * Collects the user-visible text for the Frozen Image client configuration classes as constants,
 * grouped into labels, titles, message strings, table headers and buttons. Most values come from
 * ResourceTranslator.translateDefaultBundle, called with a resource key and an English literal.
 * Because these calls are not compile-time constants, they run once, when the interface is first
 * initialized, and every later read sees the stored result.
 */
package vrts.nbu.admin.configure.client;

import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.LocalizedConstants;

/** 
 * Strings used throughout the various Frozen Image classes
 *
 */
public interface LocalizedString 
    extends LocalizedConstants {

    // ---------------------------------- labels -------------------------------- 

    final static String FI_SOURCES_TEXT = 
	ResourceTranslator.translateDefaultBundle("JnBccmFI0010", 
		"Frozen Image sources:");
    final static String FI_SOURCE_TEXT =
	ResourceTranslator.translateDefaultBundle("JnBccmFI0020", 
		"Frozen Image Source");
    final static String FI_METHOD_OPTION_BOX_TEXT =
	ResourceTranslator.translateDefaultBundle("JnBccmFI0030", 
		"Frozen Image Method");
    /**
     * Same English text as FI_METHOD_OPTION_BOX_LABEL below, but under a separate key, so a bundle
     * can give the two different wording.
     */
    final static String FI_METHOD_LABEL = 
	ResourceTranslator.translateDefaultBundle("JnBccmFI0040", 
		"Frozen image method:");
    final static String FI_PARAMETERS_LABEL = 
	ResourceTranslator.translateDefaultBundle("JnBccmFI0050", 
		"Frozen image parameters:");    
    final static String FI_NO_PARAMETERS_LABEL =
	ResourceTranslator.translateDefaultBundle("JnBccmFI0060", 
		"( No parameters are required. )");
    final static String FI_METHOD_OPTION_BOX_LABEL =
	ResourceTranslator.translateDefaultBundle("JnBccmFI0070", 
		"Frozen image method:");
    final static String FI_FILE_SYSTEM_SOURCE_LABEL =
	ResourceTranslator.translateDefaultBundle("JnBccmFI0080", 
		"File System ( Example: /fs1 )");
    /**
     * The two literals are joined before the call, so the embedded newline is part of the default
     * text and the label spans two lines.
     */
    final static String FI_SOLARIS_RAW_PARTITION_OR_VOLUME_SOURCE_LABEL =
	ResourceTranslator.translateDefaultBundle("JnBccmFI0090", 
		"Raw Partition ( Example: /dev/rdsk/c0t2d0s7 )" +
		"\nor Logical Volume ( Example: /dev/vx/rdsk/dg/vol1 )");
    /**
     * Unlike the Solaris variant, the first literal ends with a space before the newline.
     */
    final static String FI_HP9000_RAW_PARTITION_OR_VOLUME_SOURCE_LABEL =
	ResourceTranslator.translateDefaultBundle("JnBccmFI0100", 
		"Raw Partition ( Example: /dev/rdsk/c1t1d0 ) " +
		"\nor Logical Volume ( Example: /dev/vx/rdsk/dg/vol1 )");
    /**
     * Carries no example paths, unlike the two platform-specific labels above.
     */
    final static String FI_GENERIC_RAW_PARTITION_OR_VOLUME_SOURCE_LABEL =
	ResourceTranslator.translateDefaultBundle("JnBccmFI0110", 
    	"Raw Partition or Logical Volume");    
    final static String SOURCE_LABEL =
	ResourceTranslator.translateDefaultBundle("JnBccmFI0120", 
		"Frozen image source:");
    /**
     * Same words as FI_SOURCES_TEXT apart from capitalization, each under its own key.
     */
    final static String SOURCES_LABEL =
	ResourceTranslator.translateDefaultBundle("JnBccmFI0130", 
		"Frozen image sources:");
    final static String SOURCE_TYPE_LABEL =
	ResourceTranslator.translateDefaultBundle("JnBccmFI0140", 
		"Frozen image source type:");
    /**
     * Ends with a space so that text appended after it stays separated.
     */
    final static String SOURCE_COPY_OF_LABEL = 
	ResourceTranslator.translateDefaultBundle("JnBccmFI0150", 
		"Copy of ");
    final static String CLIENT_NAME_LABEL = 
	ResourceTranslator.translateDefaultBundle("JnBccmFI0160", 
		"Client:");

    // ------------------------------- titles ----------------------------------
    final static String FI_CLIENT_CONFIG_TITLE =
	ResourceTranslator.translateDefaultBundle("JnBccmT00010", 
		"Frozen Image Client Configuration");
    final static String FI_DELETE_CLIENT_SOURCE_TITLE = 
	ResourceTranslator.translateDefaultBundle("JnBccmT00020", 
		"Delete Frozen Image Source");
    final static String FI_DELETE_CLIENT_SOURCES_TITLE = 
	ResourceTranslator.translateDefaultBundle("JnBccmT00030", 
		"Delete Frozen Image Sources");
    final static String WARNING_TITLE = 
	ResourceTranslator.translateDefaultBundle("JnBccmT00040", "WARNING");

    // ------------------------------- strings ---------------------------------
    final static String FI_DATA_TYPE_STRING = 
	ResourceTranslator.translateDefaultBundle("JnBccmS00010", 
		"String"); 
    final static String FI_DATA_TYPE_CHARACTER = 
	ResourceTranslator.translateDefaultBundle("JnBccmS00020", 
		"Character");
    final static String FI_DATA_TYPE_INTEGER = 
	ResourceTranslator.translateDefaultBundle("JnBccmS00030", 
		"Integer");
    /**
     * {0} and {1} are positional slots; {1} follows the period with no space, so whatever fills it
     * must supply its own spacing or line breaks.
     */
    final static String VALUE_OMITTED_STRING = 
	ResourceTranslator.translateDefaultBundle("JnBccmS00040", 
		"You must specify a value for \"{0}\".{1}");
    final static String DUPLICATE_SOURCE_STRING = 
	ResourceTranslator.translateDefaultBundle("JnBccmS00050", 
		"An entry already exists for Frozen Image source \"{0}\".{1}");
    /**
     * Three slots; going by the wording, {0} is the data type and {1} the parameter, with {2}
     * again placed right after the period.
     */
    final static String INCORRECT_DATA_TYPE_STRING = 
	ResourceTranslator.translateDefaultBundle("JnBccmS00060", 
		"Data type \"{0}\" is required for parameter \"{1}\".{2}");
    /**
     * Going by the wording, {0} takes the client name and {1} its software version.
     */
    final static String CLIENT_VERSION_ERROR_STRING =
	ResourceTranslator.translateDefaultBundle("JnBccmS00070", 
		"Frozen Image backup cannot be configured on \"{0}\" because" +
		" the client software version (\"{1}\") does not support Frozen Image.");
    /**
     * The text repeats {0} three times and {1} twice, so only four distinct slots, {0} to {3},
     * need values: client, master server, status code and error message.
     */
    final static String CLIENT_UNAVAILABLE_ERROR_STRING =
    	ResourceTranslator.translateDefaultBundle("JnBccmS00080",  
		"Frozen Image cannot be configured because client \"{0}\"" +
		" is not accessible to Master Server \"{1}\".\n\n" +
		"Possible reasons for this are:\n\n" +
		"a) NetBackup is not installed on \"{0}\".\n\n" +
		"b) The NetBackup configuration on \"{0}\" does not allow access" +
		" from Master Server \"{1}\".\n\n" +
		"StatusCode: \"{2}\"\n\n" +
		"Error Message:\"{3}\"");
    /**
     * Same four-slot layout as the unreachable-client message: client, master server, status code,
     * error message.
     */
    final static String SERVER_INTERFACE_ERROR_STRING = 
	ResourceTranslator.translateDefaultBundle("JnBccmS00100",
		"Frozen Image software cannot be configured for client \"{0}\"" +
		" because Master Server \"{1}\" returned an error.\n\n" +
		"StatusCode: \"{2}\"\n\nError Message: \"{3}\"");
    /**
     * Only two slots, client and master server; there is no status code or error message here.
     */
    final static String SERVER_INTERFACE_NO_LOGIN_DATA_STRING =
	ResourceTranslator.translateDefaultBundle("JnBccmS00110", 
		"Frozen Image software cannot be configured for client \"{0}\"" +
		" because Master Server \"{1}\" did not return login data");
    /**
     * Five slots, {0} to {4}, which the wording orders as client, hardware type, OS type, version
     * and master server.
     */
    final static String FI_METHODS_NOT_ON_SERVER_ERROR_STRING =
	ResourceTranslator.translateDefaultBundle("JnBccmS00120", 
		"Frozen Image software cannot be configured for client \"{0}\"" +
		" because Frozen Image methods for hardware type" +
		" \"{1}\", OS type \"{2}\" and version \"{3}\" are not installed on" +
		" Master Server \"{4}\".");
    final static String INSTALL_ERROR_STRING = 
	ResourceTranslator.translateDefaultBundle("JnBccmS00130", 
		"The following error occurred while installing the Frozen Image" +
		" configuration on client \"{0}\" from Master Server \"{1}\"." +
		"\n\nStatusCode: \"{2}\"\n\nError Message: \"{3}\"");
    /**
     * Hardware names are looked up by key like the message text, with the literal as the English
     * form.
     */
    final static String CLIENT_HARDWARE_SOLARIS_STRING =
	ResourceTranslator.translateDefaultBundle("JnBccmS00150", 
		"Solaris");
    final static String CLIENT_HARDWARE_HP9000_STRING =
	ResourceTranslator.translateDefaultBundle("JnBccmS00160", 
		"HP9000");
    /**
     * These path prefixes also go through the translator, so a bundle entry under their keys
     * yields a different prefix.
     */
    final static String CLIENT_DEV_PATH_STRING =
	ResourceTranslator.translateDefaultBundle("JnBccmS00170", 
		"/dev/");
    final static String CLIENT_DEVICES_PATH_STRING =
	ResourceTranslator.translateDefaultBundle("JnBccmS00180", 
		"/devices/");
    final static String CLIENT_FILE_SYSTEM_PATH_STRING =
	ResourceTranslator.translateDefaultBundle("JnBccmS00190", 
		"/");
    final static String INVALID_RAW_PARTITION_OR_VOLUME_STRING =
	ResourceTranslator.translateDefaultBundle("JnBccmS00200",
		"\"{0}\" is not the correct format for a raw partition or logical volume.{1}");
    final static String INVALID_FILE_SYSTEM_STRING =
	ResourceTranslator.translateDefaultBundle("JnBccmS00210",
		"\"{0}\" is not the correct format for a file system.{1}"); 
    /**
     * Begins with two newlines, so when it is appended to another message a blank line separates
     * the two.
     */
    final static String INVALID_SOURCE_ENTRY_WARNING_STRING = 
	ResourceTranslator.translateDefaultBundle("JnBccmS00220", 
		"\n\nPlease correct this error in the highlighted entry and try again.");
    /**
     * A method name rather than prose, yet it still goes through the translator, so a bundle entry
     * under this key changes the default selection.
     */
    final static String DEFAULT_METHOD_SELECTION_STRING = 
	ResourceTranslator.translateDefaultBundle("JnBccmS00230", 
		"nbu_snap");

    // ---- table header strings ----
    final static String HEADER_FI_SOURCE = 
	ResourceTranslator.translateDefaultBundle("JnBccmH_BObj",
    		"Frozen Image Source");
    /**
     * Header keys follow a different naming pattern from the numbered keys above but use the same
     * lookup.
     */
    final static String HEADER_FI_METHOD = 
    	ResourceTranslator.translateDefaultBundle("JnBccmH_Meth",
    		"Method");   
    final static String HEADER_FI_PARAMETERS =
    	ResourceTranslator.translateDefaultBundle("JnBccmH_Parm",
    		"Parameters");
    final static String HEADER_FI_PARAMETER_KEY =
	ResourceTranslator.translateDefaultBundle("JnBccmH_PKey",
    		"Parameter Key");
    final static String HEADER_FI_PARAMETER_TYPE =
	ResourceTranslator.translateDefaultBundle("JnBccmH_PTyp",
		"Parameter Type");
    final static String HEADER_FI_PARAMETER_VALUE = 
	ResourceTranslator.translateDefaultBundle("JnBccmH_PVal",
		"Parameter Value");

    // ---- buttons ----
    final static String YES_BUTTON = 
	vrts.LocalizedConstants.BT_Yes;
    final static String NO_BUTTON = 
	vrts.LocalizedConstants.BT_No;
    final static String NEW_BUTTON = 
	vrts.LocalizedConstants.BT_New;    
    /**
     * The only button text looked up by key here; the other buttons reuse constants from
     * vrts.LocalizedConstants, a different type from the nbu LocalizedConstants this interface
     * extends.
     */
    final static String COPY_BUTTON = 
	ResourceTranslator.translateDefaultBundle("JnBccmBTCopy", 
    		"Copy|P");
    final static String DELETE_BUTTON = 
	vrts.LocalizedConstants.BT_Delete;
    final static String OK_BUTTON = 
	vrts.LocalizedConstants.BT_OK;
    final static String CANCEL_BUTTON = 
	vrts.LocalizedConstants.BT_Cancel;
    final static String HELP_BUTTON = 
	vrts.LocalizedConstants.BT_Help;

}
