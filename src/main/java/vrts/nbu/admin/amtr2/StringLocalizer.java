/*
 * Maps Activity Monitor UI keys to translated text and image URLs. Most public methods find a
 * key's row in a constant table inherited from ActivityMonitorConstants, take the message id and
 * default text from that row, and pass both to ResourceTranslator.translateDefaultBundle. Keys
 * with no row fall back to the key itself, an empty string or null, depending on the method. Image
 * lookups run from getImageResource through localizeGif to getGifMapping, which picks a small or
 * large GIF_MAPPING row by the key's suffix; the translated file name is then turned into a URL by
 * Util.getURL. All members are static.
 */
package vrts.nbu.admin.amtr2;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * The class is a bridge between the GUI code in Activity Monitor and the
 * resource translation code.
 */
final class StringLocalizer implements ActivityMonitorConstants {

    private static int image_count = 0;

    /**
     * Method to obtain a translated image (gif) resource
     * @param   name    The name of the gif file to be retrieved
     * @return  A URL of the image
     */
    public static URL getImageResource(String name) {
	try {
	    Thread.currentThread().sleep(60);
	} catch (InterruptedException ex) {
	}
	// The plain "-gif" suffix is rewritten by getGifMapping into "-sm_gif", so calling without a
	// size resolves exactly like size 1.
	return getImageResource(name, "-gif");
    }

    public static URL getImageResource(String name, int size) {
	String s = "";
	// Only sizes 1 and 3 are distinct; any other value, such as 0 or 2, gets "-gif" and so ends up
	// as the small image. For example, name "stop" with size 3 becomes the key "stop-lg_gif".
	switch (size) {
	case 1:
	    s = "-sm_gif";
	    break;
	case 3:
	    s = "-lg_gif";
	    break;
	default:
	    s = "-gif";
	    break;
	}
	image_count++;
	return getImageResource(name, s);
    }

    private static URL getImageResource(String name, String s) {
	String s1 = "";
	s1 = name + s;
	image_count = image_count + 1;
	// The suffixed key is first translated into an image file name through localizeGif, and only
	// that name reaches Util.getURL.
	return Util.getURL(localizeGif(s1), new Stub());
    }

    /**
     * This method takes an input string as a key and extracts the
     * corresponding translated string from the resource bundle.
     * If the specified key does not exist, the string returned is
     * the same as the input string.
     */
    public static String localizeMenu(String s) {
	// getMenuMapping returns the key itself for both the message id and the default when no row
	// matches, which is how the untranslated input comes back for unknown keys.
	return ResourceTranslator.translateDefaultBundle(getMenuMsgID(s),
							 getDefaultMenuMsg(s));
    }

    /**
     * This function is like localizeMenu above, for gif keys.
     */
    public static String localizeGif(String s) {
	// The key must end in "-gif", "-sm_gif" or "-lg_gif"; with any other suffix, or no matching
	// row, both the id and the default are empty strings.
	return ResourceTranslator.translateDefaultBundle(getGifMsgID(s),
							 getDefaultGifMsg(s));
    }

    /**
     * This function is like localizeMenu above, for tooltip keys.
     */
    public static String localizeToolTip(String s) {
	// Keys must end in "-tooltip"; the suffix is stripped before the TOOL_TIP_MAPPING lookup, and
	// unmatched keys yield empty strings for both the id and the default.
	return ResourceTranslator.translateDefaultBundle(getToolTipMsgID(s),
							 getDefaultToolTipMsg(s));
    }

    /**
     * This method returns a localized list of activity column names.
     *
     * @return an array of localized strings of column names
     */
    public static String[] getActivityColumnNames() {
	// Each ACTIVITY_COLUMN_NAMES row is a pair of message id and default text, and the result
	// keeps the table's order and length, so column i of the table is element i of the array.
	int numColNames = ACTIVITY_COLUMN_NAMES.length;
	String[] locColNames = new String[numColNames];

	for (int i = 0; i < numColNames; i++) {
	    locColNames[i] = ResourceTranslator.translateDefaultBundle(
					   ACTIVITY_COLUMN_NAMES[i][0],
					   ACTIVITY_COLUMN_NAMES[i][1]);
	}

	return locColNames;
    }


    /**
     * idx is not range-checked, so a value outside PROC_COLUMN_HEADER_NAMES throws
     * ArrayIndexOutOfBoundsException; the daemon variant below behaves the same way.
     */
    public static String localizeProcFieldColumnHeader(int idx) {
	return ResourceTranslator.translateDefaultBundle(
				PROC_COLUMN_HEADER_NAMES[idx][0],
				PROC_COLUMN_HEADER_NAMES[idx][1]);
    }
    
    public static String localizeDaemonFieldColumnHeader(int idx) {
	return ResourceTranslator.translateDefaultBundle(
				DAEMON_COLUMN_HEADER_NAMES[idx][0],
				DAEMON_COLUMN_HEADER_NAMES[idx][1]);
    }

    
    /**
     * Rows are key, message id, default; the first row whose key matches is translated, and an
     * unknown key is returned as is.
     */
    public static String localizeProcDetailsLabel(String key) {
	for (int i = 0; i < PROC_DETAIL_LABEL_NAMES.length; i++) {
	    if (PROC_DETAIL_LABEL_NAMES[i][0].equals(key)) {
		return ResourceTranslator.translateDefaultBundle(
					PROC_DETAIL_LABEL_NAMES[i][1],
					PROC_DETAIL_LABEL_NAMES[i][2]);
	    }
	}
	return key;
    }

    public static String localizeDaemonDetailsLabel(String key) {
	for (int i = 0; i < DAEMON_DETAIL_LABEL_NAMES.length; i++) {
	    if (DAEMON_DETAIL_LABEL_NAMES[i][0].equals(key)) {
		return ResourceTranslator.translateDefaultBundle(
					DAEMON_DETAIL_LABEL_NAMES[i][1],
					DAEMON_DETAIL_LABEL_NAMES[i][2]);
	    }
	}
	return key;
    }

    public static String localizeJobFieldLabel(int idx) {
	String retval = "";
	// Out-of-range indexes and rows with a null message id both give an empty string instead of an
	// exception.
	if (idx >= 0 && idx < JOB_FIELD_LABELS.length &&
	    JOB_FIELD_LABELS[idx][0] != null) {
	     retval = ResourceTranslator.translateDefaultBundle(
					JOB_FIELD_LABELS[idx][0],
					JOB_FIELD_LABELS[idx][1]);
	}
	return retval;
    }


 
    /**
     * This method gets the localized text for labels in status bar
     */
    public static String localizeStatusBarLabel(String key) {
	// Unknown status bar keys give an empty string, not the key.
	for (int i = 0; i < STATUS_BAR_FIELD_MAPPING.length; i++) {
	    if (STATUS_BAR_FIELD_MAPPING[i][0].equals(key)) {
		return ResourceTranslator.translateDefaultBundle(
					STATUS_BAR_FIELD_MAPPING[i][1],
					STATUS_BAR_FIELD_MAPPING[i][2]);
	    }
	}
	return "";
    }

    public static String localizeStatusBarLabel(String key, String[] values) {
	for (int i = 0; i < STATUS_BAR_FIELD_MAPPING.length; i++) {
	    if (STATUS_BAR_FIELD_MAPPING[i][0].equals(key)) {
		// The values array is passed on to translateDefaultBundle together with the row's id and
		// default, for use in the translated text.
		return ResourceTranslator.translateDefaultBundle(
					STATUS_BAR_FIELD_MAPPING[i][1],
					STATUS_BAR_FIELD_MAPPING[i][2],
								    values);
	    }
	}
	return "";
    }



    /**
     * This method gets the localized text for labels in Server Access Preferences
     * Dialog 
     */
    public static String localizeServerAccessPreferencesLabels(String key) {
	for (int i = 0; i < SERVER_ACCESS_TAB_LABELS_MAPPING.length; i++) {
	    if (SERVER_ACCESS_TAB_LABELS_MAPPING[i][0].equals(key)) {
		return ResourceTranslator.translateDefaultBundle(
					SERVER_ACCESS_TAB_LABELS_MAPPING[i][1],
					SERVER_ACCESS_TAB_LABELS_MAPPING[i][2]);
	    }
	}
	return "";
    }

    /**
     * This method gets the localized text for filter type labels
     */
    public static String localizeFilterTypeLabels(String key) {
	for (int i = 0; i < FILTER_TYPE_LABELS_MAPPING.length; i++) {
	    if (FILTER_TYPE_LABELS_MAPPING[i][0].equals(key)) {
		return ResourceTranslator.translateDefaultBundle(
					FILTER_TYPE_LABELS_MAPPING[i][1],
					FILTER_TYPE_LABELS_MAPPING[i][2]);
	    }
	}
	return "";
    }


    /**
     * An unknown message key is returned unchanged.
     */
    public static String localizeMessageText(String s) {
	for (int i = 0; i < MESSAGE_MAPPING.length; i++) {
	    if (MESSAGE_MAPPING[i][0].equals(s)) {
		return ResourceTranslator.translateDefaultBundle(
					MESSAGE_MAPPING[i][1], MESSAGE_MAPPING[i][2]);
	    }
	}
	return s;
    }

    /**
     * Unlike the one-argument form, an unknown key here yields an empty string.
     */
    public static String localizeMessageText(String key, String values[]) {
	String retVal = "";
	for (int i = 0; i < MESSAGE_MAPPING.length; i++) {
	    if (MESSAGE_MAPPING[i][0].equals(key)) {
		retVal = ResourceTranslator.translateDefaultBundle(
						MESSAGE_MAPPING[i][1],
						MESSAGE_MAPPING[i][2],
					    values);
		break;
	    }
	}
	return retVal;
    }


    public static String localizeFrameTitleId(String s) {
	for (int i = 0; i < FRAME_TITLE_MAPPING.length; i++) {
	    if (FRAME_TITLE_MAPPING[i][0].equals(s)) {
		return ResourceTranslator.translateDefaultBundle(
					FRAME_TITLE_MAPPING[i][1], 
					FRAME_TITLE_MAPPING[i][2]);
	    }
	}
	return s;
    }

    /**
     * An unknown key is returned unchanged, without the values applied.
     */
    public static String localizeFrameTitleId(String key, String values[]) {
	for (int i = 0; i < FRAME_TITLE_MAPPING.length; i++) {
	    if (FRAME_TITLE_MAPPING[i][0].equals(key)) {
		return ResourceTranslator.translateDefaultBundle(
					FRAME_TITLE_MAPPING[i][1],
					FRAME_TITLE_MAPPING[i][2],
					values);
	    }
	}
	return key;
    }

	

    /**
     * returns the message id or the default gif file name for
     * the passed-in small image key
     */
    private static String getSmallGifMapping(String key, boolean msgid) {
	String sm_key = key;
	// Example: "stop-sm_gif" is cut to "stop", and only a GIF_MAPPING row with "stop" in column 0
	// and "1" in column 1 matches; column 2 is returned when msgid is true, otherwise column 3,
	// the default file name.
	if (key.endsWith("-sm_gif")) {
	    String tmp_key = key.substring(0, key.lastIndexOf("-sm_gif"));
	    for (int i = 0; i < GIF_MAPPING.length; i++) {
		if (GIF_MAPPING[i][0].equals(tmp_key) && 
			GIF_MAPPING[i][1].equals(String.valueOf(1))) {
		    if (msgid) {
			return GIF_MAPPING[i][2];
		    } else {
			return GIF_MAPPING[i][3];
		    }
		}
	    }
	} else {
	    return "";
	}
	return "";
    }


    /**
     * returns the message id or the default gif file name for
     * the passed-in large image key
     */
    private static String getLargeGifMapping(String key, boolean msgid) {
	String lg_key = key;
	// Same scheme as the small lookup, but matching rows whose size column is "3". For example,
	// "stop-lg_gif" looks for "stop" with "3".
	if (key.endsWith("-lg_gif")) {
	    String tmp_key = key.substring(0, key.lastIndexOf("-lg_gif"));
	    for (int i = 0; i < GIF_MAPPING.length; i++) {
		if (GIF_MAPPING[i][0].equals(tmp_key) && 
			GIF_MAPPING[i][1].equals(String.valueOf(3))) {
		    if (msgid) {
			return GIF_MAPPING[i][2];
		    } else {
			return GIF_MAPPING[i][3];
		    }
		}
	    }
	} else {
	    return "";
	}
	return "";
    }

    /**
     * Picks the small or large gif mapping by the key's suffix.
     */
    private static String getGifMapping(String key, boolean msgid) {
	int size = key.length();
	int suffix = size - 1;
	// "-sm_gif" and "-lg_gif" end in "_gif", not "-gif", so this test never confuses them. For
	// example, "stop-gif" loses its last 4 characters and becomes "stop-sm_gif".
	if (key.endsWith("-sm_gif") || key.endsWith("-gif")) {
	    return getSmallGifMapping(key.endsWith("-gif") ? key.substring(0, key.length() - 4) + "-sm_gif" : key, msgid);
	} else if (key.endsWith("-lg_gif")) {
	    return getLargeGifMapping(key, msgid);
	} else {
	    return "";
	}
    }


    /**
     * This method is the default mapping for button labels
     * in the Activity Monitor GUI.
     */
    public static String getButtonLabelMapping(String key) {
	// Unlike the private mapping helpers, this one translates directly; an unknown button key is
	// returned unchanged.
	for (int i = 0; i < BUTTON_LABEL_MAPPING.length; i++) {
	    if (BUTTON_LABEL_MAPPING[i][0].equals(key)) {
		return ResourceTranslator.translateDefaultBundle(
					BUTTON_LABEL_MAPPING[i][1],
					BUTTON_LABEL_MAPPING[i][2]);
	    }
	}
	return key;
    }


    /**
     * This method is the default mapping for menu items with
     * respect to the Activity Monitor GUI.
     */
    private static String getMenuMapping(String key, boolean msgid) {
	// MENU_ITEM_MAPPING rows are key, message id, default; msgid selects column 1 or column 2.
	for (int i = 0; i < MENU_ITEM_MAPPING.length; i++) {
	    if (MENU_ITEM_MAPPING[i][0].equals(key)) {
		if (msgid) {
		    return MENU_ITEM_MAPPING[i][1];
		} else {
		    return MENU_ITEM_MAPPING[i][2];
		}
	    }
	}
	return key;
    }


    /**
     * This method is the default mapping for tooltip text
     * with respect to the Activity Monitor GUI.
     */
    private static String getToolTipMapping(String key, boolean msgid) 
    {
	int size = key.length();
	int suffix = size - 1;
	if (key.endsWith("-tooltip")) {
	    // Example: "save-tooltip" is cut to "save" before matching column 0; msgid then selects
	    // column 1 or column 2.
	    String tmp_key = key.substring(0, key.lastIndexOf("-tooltip"));
	    for (int i = 0; i < TOOL_TIP_MAPPING.length; i++) {
		if (TOOL_TIP_MAPPING[i][0].equals(tmp_key)) {
		    if (msgid) {
			return TOOL_TIP_MAPPING[i][1];
		    } else {
			return TOOL_TIP_MAPPING[i][2];
		    }
		}
	    }
	} else {
	    return "";
	}
	return "";
    }

    /**
     * An unknown key is returned unchanged here, while the overload with values returns an empty
     * string.
     */
    public static String localizeJobDetailsLabel(String key) {
	for (int i = 0; i < JOB_DETAILS_MAPPING.length; i++) {
	    if (JOB_DETAILS_MAPPING[i][0].equals(key)) {
		return ResourceTranslator.translateDefaultBundle(
					JOB_DETAILS_MAPPING[i][1], 
					JOB_DETAILS_MAPPING[i][2]);
	    }
	}
	return key;
    }


    public static String localizeJobDetailsLabel(String key, String values[]) {
	String retVal = "";
	for (int i = 0; i < JOB_DETAILS_MAPPING.length; i++) {
	    if (JOB_DETAILS_MAPPING[i][0].equals(key)) {
		return ResourceTranslator.translateDefaultBundle(
					JOB_DETAILS_MAPPING[i][1],
					JOB_DETAILS_MAPPING[i][2], values);
	    }
	}
	return retVal;
    }
	
    /**
     * Unknown status-line keys yield an empty string.
     */
    public static String localizeJobDetailsStatusLine(String key, String values[]) {
	String retVal = "";
	for (int i = 0; i < JOB_DETAILS_STATUS_LIST_MAPPING.length; i++) {
	    if (JOB_DETAILS_STATUS_LIST_MAPPING[i][0].equals(key)) {
		return ResourceTranslator.translateDefaultBundle(
			JOB_DETAILS_STATUS_LIST_MAPPING[i][1],
			JOB_DETAILS_STATUS_LIST_MAPPING[i][2], values);
	    }
	}
	return retVal;
    }
	
    public static String localizeJobInfoString(String key, String values[]) {
	String retVal = "";
	// The loop has no break, so if a key appears in several rows the last one wins; if none
	// matches, the result is an empty string.
	for (int i = 0; i < JOB_INFO_MAPPING.length; i++) {
	    if (JOB_INFO_MAPPING[i][0].equals(key)) {
		retVal = ResourceTranslator.translateDefaultBundle(
						JOB_INFO_MAPPING[i][1], 
						JOB_INFO_MAPPING[i][2], values);
	    }
	}
	return retVal;
    }

    public static String localizeTabLabel(String key) {
	String retVal = "";
	// As in localizeJobInfoString, scanning continues after a match, so a later duplicate row
	// overrides an earlier one; no match gives an empty string.
	for (int i = 0; i < TAB_LABEL_MAPPING.length; i++) {
	    if (TAB_LABEL_MAPPING[i][0].equals(key)) {
		retVal = ResourceTranslator.translateDefaultBundle(
							TAB_LABEL_MAPPING[i][1],
							TAB_LABEL_MAPPING[i][2]);
	    }
	}
	return retVal;
    }

    public static String localizeMiscellaneousText(String key) {
	String retVal = null;
	// An unknown key yields null, not the key, so callers must check for null; the job type,
	// subtype, state and operation lookups below follow the same rule.
	for (int i = 0; i < MISCELLANEOUS_TEXT.length; i++) {
	    if (MISCELLANEOUS_TEXT[i][0].equals(key)) {
		retVal = ResourceTranslator.translateDefaultBundle(
						MISCELLANEOUS_TEXT[i][1],
						MISCELLANEOUS_TEXT[i][2]);
		break;
	    }
	}
	return retVal;
    }

    public static String localizeJobTypeText(String key) {
	String retVal = null;
	for (int i = 0; i < JOB_TYPE_TEXT.length; i++) {
	    if (JOB_TYPE_TEXT[i][0].equals(key)) {
		retVal = ResourceTranslator.translateDefaultBundle(
						JOB_TYPE_TEXT[i][1],
						JOB_TYPE_TEXT[i][2]);
		break;
	    }
	}
	return retVal;
    }

    public static String localizeJobSubtypeText(String key) {
	String retVal = null;
	for (int i = 0; i < JOB_SUBTYPE_TEXT.length; i++) {
	    if (JOB_SUBTYPE_TEXT[i][0].equals(key)) {
		retVal = ResourceTranslator.translateDefaultBundle(
						JOB_SUBTYPE_TEXT[i][1],
						JOB_SUBTYPE_TEXT[i][2]);
		break;
	    }
	}
	return retVal;
    }

    public static String localizeJobStateText(String key) {
	String retVal = null;
	for (int i = 0; i < JOB_STATE_TEXT.length; i++) {
	    if (JOB_STATE_TEXT[i][0].equals(key)) {
		retVal = ResourceTranslator.translateDefaultBundle(
						JOB_STATE_TEXT[i][1],
						JOB_STATE_TEXT[i][2]);
		break;
	    }
	}
	return retVal;
    }

    public static String localizeJobOperationText(int operation) {
	String retVal = "";
	// JOB_OPERATION_TEXT is indexed directly by the operation code, with rows of message id and
	// default. A valid index whose id is null gives an empty string.
	if (operation >= 0 && operation < JOB_OPERATION_TEXT.length) {
	    if (JOB_OPERATION_TEXT[operation][0] != null) {
		retVal = ResourceTranslator.translateDefaultBundle(
						JOB_OPERATION_TEXT[operation][0], 
						JOB_OPERATION_TEXT[operation][1]);
	    }
	} else if (operation == -1) {
	    retVal = ResourceTranslator.translateDefaultBundle(
						"JnBamt_UNDEF", "Undefined");
	} else if (operation == -2) {
	    retVal = ResourceTranslator.translateDefaultBundle(
						"JnBamt_ENDED", "Ended");
	}
	return retVal;
    }

    public  static String localizeJobTypeText(int type) {
	String retString = null;
	// Codes 0 to 7 become key names for the String overload. Any other code, or a name missing
	// from JOB_TYPE_TEXT, gives null.
	switch (type) {
	case 0:
	    retString = localizeJobTypeText("backup");
	    break;
	case 1:
	    retString = localizeJobTypeText("archive");
	    break;
	case 2:
	    retString = localizeJobTypeText("restore");
	    break;
	case 3:
	    retString = localizeJobTypeText("verify");
	    break;
	case 4:
	    retString = localizeJobTypeText("duplicate");
	    break;
	case 5:
	    retString = localizeJobTypeText("import");
	    break;
	case 6:
	    retString = localizeJobTypeText("db-backup");
	    break;
	case 7:
	    retString = localizeJobTypeText("vault");
	    break;
	default:
	    retString = null;
	    break;
	}
	return retString;
    }

    public static String localizeJobSubtypeText(int type) {
	String retString = null;
	// Only codes 0 to 2 are mapped; any other code gives null.
	switch (type) {
	case 0:
	    retString = localizeJobSubtypeText("job-subtype-immediate");
	    break;
	case 1:
	    retString = localizeJobSubtypeText("job-subtype-scheduled");
	    break;
	case 2:
	    retString = localizeJobSubtypeText("job-subtype-user-directed");
	    break;
	default:
	    retString = null;
	    break;
	}
	return retString;
    }

    public static String localizeOperationText(String key) {
	String retVal = null;
	for (int i = 0; i < OPERATION_TEXT.length; i++) {
	    if (OPERATION_TEXT[i][0].equals(key)) {
		retVal = ResourceTranslator.translateDefaultBundle(
						OPERATION_TEXT[i][1],
						OPERATION_TEXT[i][2]);
		break;
	    }
	}
	return retVal;
    }

    /**
     * Each pair of helpers below reads the message id half and the default half of the same
     * mapping row, so the id and the fallback passed to translateDefaultBundle always come from
     * one lookup key.
     */
    private static String getToolTipMsgID(String key) {
	return getToolTipMapping(key, true);
    }


    private static String getDefaultToolTipMsg(String key) {
	return getToolTipMapping(key, false);
    }


    private static String getMenuMsgID(String key) {
	return getMenuMapping(key, true);
    }


    private static String getDefaultMenuMsg(String key) {
	return getMenuMapping(key, false);
    }

	
    private static String getGifMsgID(String key) {
	return getGifMapping(key, true);
    }


    private static String getDefaultGifMsg(String key) {
	return getGifMapping(key, false);
    }

}
