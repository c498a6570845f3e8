package vrts.nbu.admin.icache;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.common.MediaManagerConstants;

/**
 * Contains attributes associated with a barcode rule.
 */
public class BarcodeRuleInfo extends BaseInfo
																implements MediaManagerConstants,
																LocalizedConstants {
    private String tag;
    private String mediaType;
    private MediaType mediaTypeObject;
    private String volumePool;
    private String description;
    /**
     * Max mounts for normal media and cleaning count for cleaning-tape media, chosen by
     * isCleaningTapeRule. It is -1 when unknown.
     */
    private int nmounts_cleanings;
    private String mediaManagerHostname;

    // Number of expected tokens from a vmrule -argument line
    public static final int NUM_VMRULE_TOKENS = 5;

    /**
     * Null constructor.
     */
    public BarcodeRuleInfo() {
        init();
    }

    /**
     * Constructor.
     * @param mediaManagerHostname String with hostname of Media Manager server.
     * @param ruleFromVMCmdOutput String with the output from a specific vmrule -argument
     * command.
     * @exception IllegalArgumentException If invalid vmrule parameter given.
     */
    public BarcodeRuleInfo(String mediaManagerHostname,
    String ruleFromVMCmdOutput) throws IllegalArgumentException {
        String[] tokens;
        String functionName =
          "CONSTRUCTOR ERROR - vmrule_output does not have expected number of tokens.  ";
        init();
        this.mediaManagerHostname = mediaManagerHostname;

        if (ruleFromVMCmdOutput == null) {
            String msg = "Null vmrule_output string argument.";
            debugPrint(msg);
            throw new IllegalArgumentException(msg);
        }

        // The tokens are, in order: tag, media type, volume pool, mounts/cleanings, description. A
        // null from tokenize, or too few tokens (caught below), ends in IllegalArgumentException.
        tokens = BaseInfo.tokenize(ruleFromVMCmdOutput, NUM_VMRULE_TOKENS);
        if (tokens == null) {
            String msg = "vmrule_output does not tokenize.";
            debugPrint(msg);
            throw new IllegalArgumentException(msg);
        }

        try {
            tag = Util.nullToEmptyString(tokens[0]);
            // A dash means no value and becomes an empty string.
            mediaType = BaseInfo.dashToEmptyString(tokens[1]);
            volumePool = BaseInfo.dashToEmptyString(tokens[2]);

            // Take care if number badly formed instead of generating
            // exception that then results in no barcode rules being added to table
            // well worth lack of elegance
            try {
                // A malformed number keeps the -1 from init, so the rule is still created.
                nmounts_cleanings = Integer.parseInt(tokens[3]);
            }
            
            catch (NumberFormatException nfe) {
                debugPrint("CONSTRUCTOR ERROR: WARNING - unable to parse NumMounts/Cleanings value (4th field) in input string: " +
                  ruleFromVMCmdOutput);
            }
            description = BaseInfo.dashToEmptyString(tokens[4]);
            description = description.trim();
        }

        catch (ArrayIndexOutOfBoundsException aioobe) {
            String msg = functionName + "#tokens=" + tokens.length + " #expected=" +
              NUM_VMRULE_TOKENS + " vmrule_output=" + ruleFromVMCmdOutput;
            debugPrint(msg);
            throw new IllegalArgumentException(msg);
        }
    }

    /**
     * Initialization for constructor.
     */
    private void init() {
        tag = "";
        mediaType = "";
        volumePool = "";
        description = "";
        nmounts_cleanings = -1;
        mediaTypeObject = null;
        mediaManagerHostname = "";
    }

    /**
     * Returns the 'identifier' (not the display name) for this object's media type
     * (for instance, "4mm13".
     * @return String identifier for the media type or empty string if not found.
     */
    public String getMediaTypeIdentifier() {
    // Falls back to the raw media type string, lowercased and trimmed, when no MediaType resolves,
    // for example when no hostname is set.
    String retval = "";
    MediaType mt = getMediaType();

    if (mt == null) {
        retval = Util.nullToEmptyString(mediaType).toLowerCase().trim();
    }

    else {
        retval = Util.nullToEmptyString(mt.getIdentifier());
    }
    return retval;
}

    /**
     * Returns the media type's display name.
     */
    public String getMediaTypeDisplayName() {
        return mediaType;
    }

    /**
     * Returns the MediaType object associated with this object's media type string.
     */
    public MediaType getMediaType () {
        // The lookup needs the hostname. Without it, and with no MediaType set, the rule has no
        // MediaType and does not count as a cleaning-tape rule.
        if (mediaTypeObject == null && Util.isBlank(mediaManagerHostname)) {
            debugPrint("Media manager hostname is not set.");
            return null;
        }
        // The first non-null lookup is cached. A null result is looked up again on the next call.
        if (mediaTypeObject == null) {
            // auto-fetch
            mediaTypeObject = MediaType.getMediaType(mediaManagerHostname, mediaType);
        }
        return mediaTypeObject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaxMountsCleaningCount(int maxMountsOrCleaningCount) {
        this.nmounts_cleanings = maxMountsOrCleaningCount;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaTypeObject = mediaType;
        if (mediaType == null) {
            this.mediaType = "";
        }
        else {
            this.mediaType = mediaType.getDisplayName();
        }
    }

    public void setMediaType(String mediaType) {
        // Dropping the cached object makes the next getMediaType look up the new string.
        this.mediaTypeObject = null;
        this.mediaType = mediaType;
    }

    public void setMediaManagerHostname(String mediaManagerHostname) {
        // A MediaType already cached is kept; only setMediaType clears it.
        this.mediaManagerHostname = mediaManagerHostname;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag()
    {
        return Util.nullToEmptyString(tag);
    }

    public String getVolumePool() {
        return Util.nullToEmptyString(volumePool);
    }

    public void setVolumePool(String volumePool) {
        this.volumePool = volumePool;
    }

    public String getDescription() {
        return Util.nullToEmptyString(description);
    }

    /**
     * Returns the maximum mounts value represented as a String or
     * an empty String if it doesn't apply to this rule.
     * <br>
     * The underlying int value for this attribute will be negative if unknown.
     */
    public String getMaxMounts() {
        // Columns 3 and 4 share nmounts_cleanings, so exactly one of getMaxMounts and
        // getCleaningCount is non-empty. The shown value may be -1.
        if (isCleaningTapeRule()) {
            return "";
        }
        return Integer.toString(nmounts_cleanings);
    }

    /**
     * Returns a String representing the cleaning count as a String, or an empty
     * String for non-cleaning tape rules.
     */
    public String getCleaningCount() {
        if (isCleaningTapeRule()) {
            return Integer.toString(nmounts_cleanings);
        }
        return "";
    }

    /**
     * Returns the maximum mounts value, or 0 for cleaning-tape rules.
     * <br>
     * The underlying int value for this attribute will be negative if unknown.
     */
    public int getMaxMountsValue() {
        if (isCleaningTapeRule()) {
            return 0;
        }
        return nmounts_cleanings;
    }

    /**
     * Returns the cleaning count, or 0 for non-cleaning tape rules.
     */
    public int getCleaningCountValue() {
        if (isCleaningTapeRule()) {
            return nmounts_cleanings;
        }
        return 0;
    }

    public int getNumberTableColumns()
    {
        // Must match the cases in getTableColumnHeader and getColumnValue.
        return 6;
    }

    public String getTableColumnHeader(int columnNumber)
    {
        switch (columnNumber) {
            case 0:
                return vrts.nbu.LocalizedConstants.CH_Barcode_Tag;
            case 1:
                return vrts.nbu.LocalizedConstants.CH_Media_Type;
            case 2:
                return vrts.nbu.LocalizedConstants.CH_Volume_Pool;
            case 3:
                return vrts.nbu.LocalizedConstants.CH_Max_Mounts;
            case 4:
                return vrts.nbu.LocalizedConstants.CH_Max_Cleanings;
            case 5:
                return vrts.nbu.LocalizedConstants.CH_Description;
            default:
            	debugPrint("getTableColumnHeader(" + columnNumber +
									") unknown column");
                return "";
        }
    }

    public String getColumnValue(int columnNumber)
    {
        switch (columnNumber) {
            case 0:
                return getTag();
            case 1:
                return getMediaTypeDisplayName();
            case 2:
                return getVolumePool();
            case 3:
                return getMaxMounts();
            case 4:
                return getCleaningCount();
            case 5:
                return getDescription();
            default:
                debugPrint("getTableColumnHeader(" + columnNumber + ") unknown column");
                return "";
        }
    }

    /**
     * Returns true if this rule represents a cleaning-tape rule.
     */
    public boolean isCleaningTapeRule() {
        MediaType mt = getMediaType();
        // Returns false whenever the media type cannot be resolved, so the count is then shown as
        // max mounts.
        if (mt != null && mt.isCleaningTape()) {
            return true;
        }
        return false;
    }

    public String toString() {
        String retval = "BarcodeRuleInfo=[";
        retval += "tag=" + tag;
        retval += " mediaType=" + mediaType;
        retval += " volumePool=" + volumePool;
        retval += " nmounts/cleanings=" + nmounts_cleanings;
        retval += " description=`" + description + "'";
        return retval;
    }
}
