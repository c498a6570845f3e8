/*
 * Holds one storage volume's attributes as text, parsed from a single line of vmquery output or
 * set through the constructors and setters. A line starting with "VOLUME3.2" is read by
 * parse32Format as 31 whitespace-separated tokens; any other line goes to parse31Format, which
 * expects 26 tokens headed by "VOLUME". Timestamps are kept as the raw seconds strings and turned
 * into milliseconds and localized text only on first request, then cached in per-instance fields.
 * The static compareTo orders two volumes by a numeric column id, using the cached millisecond
 * values for date columns and a length-first string order for numeric columns.
 */
package vrts.nbu.admin.icache;

import java.awt.Image;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.utilities.ComparableRowObject;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.common.MediaManagerConstants;

public class VolumeInfo extends BaseInfo implements LocalizedConstants, ComparableRowObject, MediaManagerConstants {
    /**
     * Shared by every instance and loaded once in the static block; getImage returns it.
     */
    private static Image image_;
    /**
     * One Date object reused by parseDate for every conversion in every instance, instead of a new
     * Date per call.
     */
    private static final Date date_;
    private static final SimpleDateFormat dateFormatter_ = ResourceTranslator.getDateTimeFormatter();
    private String mediaID_;
    private String mediaTypeName_;
    private String volumeGroup_;
    private String nmounts_;
    /**
     * Lazily filled by getMediaType. Once set, it is not cleared by setMediaType, so a later type
     * change is not reflected in it.
     */
    private MediaType mediaTypeObject_;
    private String pool_;
    private String poolNumber_;
    private String robotType_;
    private String robotHost_;
    private String robotNumber_;
    private String slot_;
    private String barcode_;
    private String description_;
    private String side_face_;
    private String mediaManagerHostname_;
    private boolean dimmed_;
    private boolean selected_;
    /**
     * The fields below with the unixDate_ prefix hold seconds as the text read from vmquery. The
     * matching _long_ fields hold milliseconds, with -1 meaning "not yet computed" and 0 meaning
     * blank or unparsable.
     */
    String cleaningCount_;
    String status_;
    String owner_;
    String maxMounts_;
    /**
     * Built on demand by getRobotInfo and reused after that.
     */
    RobotInfo robotInfo_;
    /**
     * Localized text caches for the assigned, created and expiration dates. Null means the getter
     * has not run yet.
     */
    private String assigned_;
    String unixDate_assigned_;
    Long unixDate_assigned_Long_;
    private String created_;
    String unixDate_created_;
    Long unixDate_created_Long_;
    String unixDate_lastMount_;
    long unixDate_lastMount_long_;
    private String expirationDate_;
    String unixDate_expirationDate_;
    long unixDate_expirationDate_long_;
    String unixDate_firstMount_;
    long unixDate_firstMount_long_;
    String unixDate_cleaningDate_;
    String offsiteLocation_;
    String offsiteSlot_;
    String offsiteSessionID_;
    String version_;
    private String unixDate_offsiteSentDate_;
    private long unixDate_offsiteSentDate_long_;
    private String unixDate_offsiteReturnDate_;
    private long unixDate_offsiteReturnDate_long_;
    String partner_;
    String mediaIDPartner_;
    String previousPool_;
    String previousPoolNumber_;
    /**
     * Result cache for toString. After the first call, later setter calls do not change the
     * returned text.
     */
    private String to_string_;
    /**
     * Compared against the cached assigned value in isAssigned.
     */
    private static final Long ZERO;
    /**
     * Token counts for the two vmquery layouts, counting the leading "VOLUME" or "VOLUME3.2"
     * marker. The parsers use the literal counts directly.
     */
    public static final int NUM_VMQUERY31_TOKENS = 26;
    public static final int NUM_VMQUERY32_TOKENS = 31;
    public static final String INITIAL_VMQUERY_TOKEN_31 = "VOLUME";
    public static final String INITIAL_VMQUERY_TOKEN = "VOLUME";
    public static final String INITIAL_VMQUERY_TOKEN_32 = "VOLUME3.2";
    private static final String STATUS_NETBACKUP;
    private static final String STATUS_CATALOG;
    private static final String STATUS_STORAGE_MIGRATOR2;
    private static final String STATUS_STORAGE_MIGRATOR3;

    static {
        image_ = Util.getImage(Util.getURL(LocalizedConstants.GF_volume));
        date_ = new Date();
        ZERO = new Long(0L);
        // Owner labels join the status code with a localized name, for example "0 - " followed by
        // the NetBackup label. Codes 2 and 3 share the same name and differ only in the prefix.
        STATUS_NETBACKUP = (new StringBuffer()).append("0 - ").append(vrts.nbu.LocalizedConstants.ST_NetBackup).toString();
        STATUS_CATALOG = (new StringBuffer()).append("1 - ").append(LocalizedConstants.ST_Catalog).toString();
        STATUS_STORAGE_MIGRATOR2 = (new StringBuffer()).append("2 - ").append(LocalizedConstants.ST_Storage_Migrator).toString();
        STATUS_STORAGE_MIGRATOR3 = (new StringBuffer()).append("3 - ").append(LocalizedConstants.ST_Storage_Migrator).toString();
    }

    public VolumeInfo() {
        // These sentinels are set here rather than in init, so only construction resets the
        // millisecond caches. init then overwrites the two offsite date strings with "".
        robotInfo_ = null;
        unixDate_lastMount_long_ = -1L;
        unixDate_expirationDate_long_ = -1L;
        unixDate_firstMount_long_ = -1L;
        unixDate_offsiteSentDate_ = null;
        unixDate_offsiteSentDate_long_ = -1L;
        unixDate_offsiteReturnDate_ = null;
        unixDate_offsiteReturnDate_long_ = -1L;
        to_string_ = null;
        init();
    }

    public VolumeInfo(String vmquery_output) {
        robotInfo_ = null;
        unixDate_lastMount_long_ = -1L;
        unixDate_expirationDate_long_ = -1L;
        unixDate_firstMount_long_ = -1L;
        unixDate_offsiteSentDate_ = null;
        unixDate_offsiteSentDate_long_ = -1L;
        unixDate_offsiteReturnDate_ = null;
        unixDate_offsiteReturnDate_long_ = -1L;
        to_string_ = null;
        init();
        // A null line leaves every field at its init() default after logging the error.
        if (vmquery_output == null) {
            errorPrint("CONSTRUCTOR ERROR - null vmquery_output string");
        } else {
            boolean is31Format = true;
            // Only the exact "VOLUME3.2" prefix selects the newer layout. Everything else,
            // including malformed text, goes to the 3.1 parser, which rejects lines whose first
            // token is not "VOLUME".
            if (vmquery_output.startsWith("VOLUME3.2")) {
                is31Format = false;
            }
            if (is31Format) {
                parse31Format(vmquery_output);
            } else {
                parse32Format(vmquery_output);
            }
        }
    }

    private void parse31Format(String vmquery_output) {
        // Asks for the 26 tokens of the 3.1 layout. A null result means tokenizing failed, and the
        // fields keep their init() values.
        String tokens[] = tokenize(vmquery_output, 26);
        if (tokens == null) {
            errorPrint("CONSTRUCTOR ERROR - vmquery_output does not tokenize.  WARNING - fields not initialized.");
        } else {
            try {
                if (!tokens[0].equals("VOLUME")) {
                    errorPrint("parse31Format(): ERROR - vmquery_output does not begin an expected initial token `VOLUME'");
                } else {
                    // A lone "-" in vmquery output marks an empty field and becomes "". The date
                    // tokens 18 to 23 are stored as raw text, and the date getters treat
                    // non-numeric values as 0.
                    mediaID_ = dashToEmptyString(tokens[1]);
                    mediaTypeName_ = dashToEmptyString(tokens[2]);
                    barcode_ = dashToEmptyString(tokens[3]);
                    partner_ = dashToEmptyString(tokens[4]);
                    robotHost_ = dashToEmptyString(tokens[5]);
                    robotType_ = dashToEmptyString(tokens[6]);
                    robotNumber_ = dashToEmptyString(tokens[7]);
                    slot_ = dashToEmptyString(tokens[8]);
                    side_face_ = dashToEmptyString(tokens[9]);
                    volumeGroup_ = dashToEmptyString(tokens[10]);
                    pool_ = dashToEmptyString(tokens[11]);
                    poolNumber_ = dashToEmptyString(tokens[12]);
                    previousPool_ = dashToEmptyString(tokens[13]);
                    previousPoolNumber_ = dashToEmptyString(tokens[14]);
                    nmounts_ = dashToEmptyString(tokens[15]);
                    maxMounts_ = dashToEmptyString(tokens[16]);
                    cleaningCount_ = dashToEmptyString(tokens[17]);
                    unixDate_cleaningDate_ = tokens[18];
                    unixDate_created_ = tokens[19];
                    unixDate_assigned_ = tokens[20];
                    unixDate_firstMount_ = tokens[21];
                    unixDate_lastMount_ = tokens[22];
                    unixDate_expirationDate_ = tokens[23];
                    status_ = dashToEmptyString(tokens[24]);
                    description_ = dashToEmptyString(tokens[25]);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                errorPrint((new StringBuffer()).append("parse31Format(): ERROR - vmquery_output does not have expected number of tokens.  #tokens=").append(tokens.length).append(" #expected=").append(26).append(" vmquery_output=").append(vmquery_output).toString());
            }
        }
    }

    private void parse32Format(String vmquery_output) {
        // The default delimiters split on whitespace, so every field except the last must be a
        // single word.
        StringTokenizer st_line = new StringTokenizer(vmquery_output);
        try {
            String temp = st_line.nextToken();
            if (!temp.equals("VOLUME3.2")) {
                errorPrint("parse32Format(): ERROR - vmquery_output does not begin an expected initial token `VOLUME3.2'");
            } else {
                temp = st_line.nextToken();
                mediaID_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                mediaIDPartner_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                mediaTypeName_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                barcode_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                partner_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                robotHost_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                robotType_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                robotNumber_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                slot_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                // The side/face token is always consumed to keep the positions aligned. It is kept
                // only for optical media types and is forced to "" otherwise.
                if (MediaType.isOptical(mediaTypeName_)) {
                    side_face_ = temp.equals("-") ? "" : temp;
                } else {
                    side_face_ = "";
                }
                temp = st_line.nextToken();
                volumeGroup_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                pool_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                poolNumber_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                // Unlike the 3.1 layout, this one has no previous-pool-number or cleaning-date
                // token: nmounts follows the previous pool directly, and previousPoolNumber_ and
                // unixDate_cleaningDate_ keep their init() values.
                previousPool_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                nmounts_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                maxMounts_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                cleaningCount_ = temp.equals("-") ? "" : temp;
                unixDate_created_ = st_line.nextToken();
                unixDate_assigned_ = st_line.nextToken();
                unixDate_firstMount_ = st_line.nextToken();
                unixDate_lastMount_ = st_line.nextToken();
                unixDate_expirationDate_ = st_line.nextToken();
                temp = st_line.nextToken();
                status_ = temp.equals("-") ? "" : temp;
                // Maps status codes 0 to 3 to the localized owner labels. Any other value,
                // including "" from a "-", is copied unchanged.
                if (status_.equals("0"))
                    owner_ = STATUS_NETBACKUP;
                else
                if (status_.equals("1"))
                    owner_ = STATUS_CATALOG;
                else
                if (status_.equals("2"))
                    owner_ = STATUS_STORAGE_MIGRATOR2;
                else
                if (status_.equals("3"))
                    owner_ = STATUS_STORAGE_MIGRATOR3;
                else
                    owner_ = status_;
                temp = st_line.nextToken();
                offsiteLocation_ = temp.equals("-") ? "" : temp;
                // The offsite dates are kept raw, like the other dates. getOffsiteSentDate and
                // getOffsiteReturnDate convert them later.
                unixDate_offsiteSentDate_ = st_line.nextToken();
                unixDate_offsiteReturnDate_ = st_line.nextToken();
                temp = st_line.nextToken();
                offsiteSlot_ = temp.equals("-") ? "" : temp;
                temp = st_line.nextToken();
                offsiteSessionID_ = temp.equals("-") ? "" : temp;
                version_ = st_line.nextToken();
                // Switching the delimiter to newline returns the rest of the line as one token, so
                // a description containing spaces stays whole. trim then removes the separator
                // space left in front. For example, "... 5 weekly tape set" yields "weekly tape
                // set".
                temp = st_line.nextToken("\n");
                temp = temp.trim();
                description_ = temp.equals("-") ? "" : temp;
            }
        } catch (NoSuchElementException e) {
            errorPrint((new StringBuffer()).append("parse32Format(): ERROR - vmquery_output does not have expected number of tokens.  #tokens=").append((new StringTokenizer(vmquery_output)).countTokens()).append(" #expected=").append(31).append(" vmquery_output=").append(vmquery_output).toString());
        }
    }

    /**
     * Builds a volume from known values instead of vmquery text. No "-" conversion is applied, and
     * the date and count fields stay at their init() defaults.
     */
    public VolumeInfo(String mediaID, String mediaType, String robotType, String robotHost, String volGroup, String vPool, String barcode) {
        robotInfo_ = null;
        unixDate_lastMount_long_ = -1L;
        unixDate_expirationDate_long_ = -1L;
        unixDate_firstMount_long_ = -1L;
        unixDate_offsiteSentDate_ = null;
        unixDate_offsiteSentDate_long_ = -1L;
        unixDate_offsiteReturnDate_ = null;
        unixDate_offsiteReturnDate_long_ = -1L;
        to_string_ = null;
        init();
        initializeFields(mediaID, mediaType, robotType, robotHost, volGroup, vPool, barcode);
    }

    /**
     * Stores the arguments as given. A null argument replaces the "" default, and of these getters
     * only getMediaID converts null back to "".
     */
    public void initializeFields(String mediaID, String mediaType, String robotType, String robotHost, String volGroup, String vPool, String barcode) {
        mediaID_ = mediaID;
        mediaTypeName_ = mediaType;
        robotType_ = robotType;
        robotHost_ = robotHost;
        volumeGroup_ = volGroup;
        pool_ = vPool;
        barcode_ = barcode;
    }

    /**
     * Must be set before getMediaType can resolve anything; without it getMediaType returns null.
     */
    public void setMediaManagerHostname(String hostname) {
        mediaManagerHostname_ = hostname;
    }

    public Image getImage() {
        return image_;
    }

    public String getMediaID() {
        // Only this getter guards against null, so a null from setMediaID or initializeFields
        // reads as "".
        return mediaID_ != null ? mediaID_ : "";
    }

    public void setMediaID(String mediaID) {
        mediaID_ = mediaID;
    }

    public void setPartnerMediaID(String partnerMediaID) {
        mediaIDPartner_ = partnerMediaID;
    }

    public void setMediaType(String mediaType) {
        mediaTypeName_ = mediaType;
    }

    public void setRobotType(String robotType) {
        robotType_ = robotType;
    }

    public void setRobotHost(String robotHost) {
        robotHost_ = robotHost;
    }

    public void setSlot(String slot) {
        slot_ = slot;
    }

    public void setBarcode(String barcode) {
        barcode_ = barcode;
    }

    public void setVolumeGroup(String volGrp) {
        volumeGroup_ = volGrp;
    }

    public void setVolumePool(String volPool) {
        pool_ = volPool;
    }

    public RobotInfo getRobotInfo() {
        // Created only when both the robot number and the robot type are non-blank. Otherwise null
        // is returned, and the check repeats on the next call.
        if (robotInfo_ == null && !Util.isBlank(robotNumber_) && !Util.isBlank(robotType_))
            robotInfo_ = new RobotInfo(robotNumber_, robotHost_, robotType_);
        return robotInfo_;
    }

    /**
     * Formats milliseconds with the shared formatter. 0, which the getters use for blank or
     * unparsable dates, gives "" instead of a 1970 timestamp.
     */
    private String parseDate(long unixDate_in_milliseconds) {
        if (unixDate_in_milliseconds == 0L)
            return "";
        String result = "";
        try {
            // Reuses the static Date and formatter, so every instance shares their state during
            // this call.
            date_.setTime(unixDate_in_milliseconds);
            result = dateFormatter_.format(date_);
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
            errorPrint((new StringBuffer()).append("parseDate(long=").append(unixDate_in_milliseconds).append("): ERROR - Unable to localize").toString());
            // When formatting fails, the raw millisecond number is shown as digits, for example
            // "1200000000000".
            result = (new StringBuffer()).append("").append(unixDate_in_milliseconds).toString();
        }
        return result;
    }

    /**
     * Blank means unassigned. A cached non-zero value means assigned. Otherwise the text is
     * parsed, and a zero value means unassigned. Non-numeric text counts as assigned unless it is
     * "-".
     */
    public boolean isAssigned() {
        if (Util.isBlank(unixDate_assigned_))
            return false;
        try {
            if (null != unixDate_assigned_Long_ && !unixDate_assigned_Long_.equals(ZERO))
                return true;
            long unixDate = Long.parseLong(unixDate_assigned_);
            // For example, "0" gives false and "1200000000" gives true.
            return unixDate * 1000L != 0L;
        } catch (NumberFormatException e) {
            return !unixDate_assigned_.equals("-");
        }
    }

    public Long getAssignedLong() {
        if (Util.isBlank(unixDate_assigned_))
            return null;
        if (null != unixDate_assigned_Long_)
            return unixDate_assigned_Long_;
        try {
            // Appending "000" to the seconds text multiplies by 1000 without arithmetic. For
            // example, "1200000000" becomes 1200000000000 milliseconds. Non-numeric text such as
            // "-" makes new Long throw, so null is returned and nothing is cached, and the parse
            // is retried on each call.
            unixDate_assigned_Long_ = new Long((new StringBuffer()).append(unixDate_assigned_).append("000").toString());
        } catch (NumberFormatException e) {
            return null;
        }
        return unixDate_assigned_Long_;
    }

    public long getAssignedNumber() {
        // Short-circuiting means getAssignedLong runs only when the cache is empty, and it fills
        // that cache as a side effect. The following line therefore reads a non-null value.
        // Unparsable or blank input yields 0.
        if (null != unixDate_assigned_Long_ || null != getAssignedLong())
            return unixDate_assigned_Long_.longValue();
        else
            return 0L;
    }

    /**
     * Same scheme as getAssignedLong: blank gives null, seconds text gains "000" to become
     * milliseconds, and a successful parse is cached.
     */
    public Long getCreatedLong() {
        if (Util.isBlank(unixDate_created_))
            return null;
        if (null != unixDate_created_Long_)
            return unixDate_created_Long_;
        try {
            unixDate_created_Long_ = new Long((new StringBuffer()).append(unixDate_created_).append("000").toString());
        } catch (NumberFormatException e) {
            return null;
        }
        return unixDate_created_Long_;
    }

    public long getCreatedNumber() {
        // Relies on getCreatedLong filling unixDate_created_Long_ before the read on the next
        // line.
        if (null != unixDate_created_Long_ || null != getCreatedLong())
            return unixDate_created_Long_.longValue();
        else
            return 0L;
    }

    /**
     * Gives the string fields "" so the getters return empty text rather than null. offsiteSlot_,
     * offsiteSessionID_, version_ and unixDate_lastMount_ are not reset here and stay null until
     * parse32Format or parse31Format assigns them.
     */
    private void init() {
        mediaID_ = "";
        mediaTypeName_ = "";
        volumeGroup_ = "";
        partner_ = "";
        nmounts_ = "";
        pool_ = "";
        poolNumber_ = "";
        robotType_ = "";
        robotHost_ = "";
        robotNumber_ = "";
        slot_ = "";
        barcode_ = "";
        description_ = "";
        side_face_ = "";
        cleaningCount_ = "";
        status_ = "";
        owner_ = "";
        maxMounts_ = "";
        previousPool_ = "";
        previousPoolNumber_ = "";
        unixDate_cleaningDate_ = "";
        unixDate_firstMount_ = "";
        unixDate_expirationDate_ = "";
        unixDate_created_ = "";
        unixDate_assigned_ = "";
        unixDate_offsiteSentDate_ = "";
        unixDate_offsiteReturnDate_ = "";
        offsiteLocation_ = "";
        mediaIDPartner_ = "";
        // Null, not "", marks these caches as "not computed", which getAssigned, getCreated,
        // getExpirationDate and getMediaType test for.
        assigned_ = null;
        unixDate_assigned_Long_ = null;
        created_ = null;
        unixDate_created_Long_ = null;
        expirationDate_ = null;
        mediaTypeObject_ = null;
        mediaManagerHostname_ = null;
        dimmed_ = false;
        selected_ = false;
        debugHeader_ = "VolumeInfo";
    }

    public String getMediaTypeName() {
        return mediaTypeName_;
    }

    /**
     * Prefers the identifier of the resolved MediaType. Without a media manager host it falls back
     * to the static lookup by type name, with null turned into "".
     */
    public String getMediaTypeIdentifier() {
        String result = "";
        MediaType mediaType = getMediaType();
        if (mediaType == null)
            result = Util.nullToEmptyString(MediaType.getIdentifier(mediaTypeName_)).trim();
        else
            result = Util.nullToEmptyString(mediaType.getIdentifier());
        return result;
    }

    public MediaType getMediaType() {
        // Without a host there is nothing to look up, so null is returned and nothing is cached.
        if (Util.isBlank(mediaManagerHostname_)) {
            debugPrint("getMediaType(): WARNING - Media Manager is null");
            return null;
        }
        if (mediaTypeObject_ == null)
            mediaTypeObject_ = MediaType.getMediaType(mediaManagerHostname_, mediaTypeName_);
        return mediaTypeObject_;
    }

    public String getExpirationDate() {
        // The formatted text is computed once. An expiration date of 0 caches "".
        if (expirationDate_ == null)
            expirationDate_ = parseDate(getExpirationDateNumber());
        return expirationDate_;
    }

    public long getExpirationDateNumber() {
        // -1 means not yet converted. Blank or non-numeric text converts to 0, so the parse runs
        // at most once. For example, "1200000000" gives 1200000000000.
        if (unixDate_expirationDate_long_ == -1L)
            try {
                if (Util.isBlank(unixDate_expirationDate_))
                    unixDate_expirationDate_long_ = 0L;
                else
                    unixDate_expirationDate_long_ = Long.parseLong(unixDate_expirationDate_) * 1000L;
            } catch (NumberFormatException e) {
                unixDate_expirationDate_long_ = 0L;
            }
        return unixDate_expirationDate_long_;
    }

    public long getFirstMount() {
        // Same conversion as getExpirationDateNumber: seconds text times 1000, with 0 for blank or
        // bad input, cached after the first call.
        if (unixDate_firstMount_long_ == -1L)
            try {
                if (Util.isBlank(unixDate_firstMount_))
                    unixDate_firstMount_long_ = 0L;
                else
                    unixDate_firstMount_long_ = Long.parseLong(unixDate_firstMount_) * 1000L;
            } catch (NumberFormatException e) {
                unixDate_firstMount_long_ = 0L;
            }
        return unixDate_firstMount_long_;
    }

    public long getLastMount() {
        // Same cached seconds-to-milliseconds conversion for the last mount time.
        if (unixDate_lastMount_long_ == -1L)
            try {
                if (Util.isBlank(unixDate_lastMount_))
                    unixDate_lastMount_long_ = 0L;
                else
                    unixDate_lastMount_long_ = Long.parseLong(unixDate_lastMount_) * 1000L;
            } catch (NumberFormatException e) {
                unixDate_lastMount_long_ = 0L;
            }
        return unixDate_lastMount_long_;
    }

    public String getCreated() {
        // Uses the milliseconds from getCreatedNumber. Blank or unparsable input gives 0, which
        // parseDate turns into "".
        if (created_ == null)
            created_ = parseDate(getCreatedNumber());
        return created_;
    }

    public String getAssigned() {
        // Cached like getCreated. A blank or "-" assigned value ends up as "".
        if (assigned_ == null)
            assigned_ = parseDate(getAssignedNumber());
        return assigned_;
    }

    public String getBarcode() {
        return barcode_;
    }

    public String getNMounts() {
        return nmounts_;
    }

    public String getVolumeGroup() {
        return volumeGroup_;
    }

    public String getRobotHost() {
        return robotHost_;
    }

    public String getRobotType() {
        return robotType_;
    }

    public String getRobotNumber() {
        return robotNumber_;
    }

    public String getRobotSlot() {
        return slot_;
    }

    public String getDescription() {
        return description_;
    }

    public String getPartnerMediaID() {
        return mediaIDPartner_;
    }

    public String getMaxMounts() {
        return maxMounts_;
    }

    public String getStatus() {
        return status_;
    }

    public String getStatusOwner() {
        return owner_;
    }

    public String getCleaningCount() {
        return cleaningCount_;
    }

    public String getSideFace() {
        return side_face_;
    }

    public String getVolumePool() {
        return pool_;
    }

    public boolean isSelected() {
        return selected_;
    }

    public void setSelected(boolean selected) {
        selected_ = selected;
    }

    public String getOffsiteLocation() {
        return offsiteLocation_;
    }

    public long getOffsiteSentDate() {
        // Same cached seconds-to-milliseconds conversion, applied to the offsite sent date from
        // the 3.2 layout. Blank text, including the "" set by init for other sources, gives 0.
        if (unixDate_offsiteSentDate_long_ == -1L)
            try {
                if (Util.isBlank(unixDate_offsiteSentDate_))
                    unixDate_offsiteSentDate_long_ = 0L;
                else
                    unixDate_offsiteSentDate_long_ = Long.parseLong(unixDate_offsiteSentDate_) * 1000L;
            } catch (NumberFormatException e) {
                unixDate_offsiteSentDate_long_ = 0L;
            }
        return unixDate_offsiteSentDate_long_;
    }

    public long getOffsiteReturnDate() {
        // Same cached conversion for the offsite return date.
        if (unixDate_offsiteReturnDate_long_ == -1L)
            try {
                if (Util.isBlank(unixDate_offsiteReturnDate_))
                    unixDate_offsiteReturnDate_long_ = 0L;
                else
                    unixDate_offsiteReturnDate_long_ = Long.parseLong(unixDate_offsiteReturnDate_) * 1000L;
            } catch (NumberFormatException e) {
                unixDate_offsiteReturnDate_long_ = 0L;
            }
        return unixDate_offsiteReturnDate_long_;
    }

    public String getOffsiteSlot() {
        return offsiteSlot_;
    }

    public String getOffsiteSessionID() {
        return offsiteSessionID_;
    }

    public String toString() {
        // Built once and then reused. Created, Assigned and Expiration Date show the cached text,
        // which reads "null" until their getters have run. The other date entries show the raw
        // seconds strings.
        if (to_string_ == null) {
            StringBuffer buf = new StringBuffer(1000);
            buf.append("\t Media ID: ");
            buf.append(mediaID_);
            buf.append("\n\t Media ID Partner: ");
            buf.append(mediaIDPartner_);
            buf.append("\n\t Media Type: ");
            buf.append(mediaTypeName_);
            buf.append("\n\t Barcode: ");
            buf.append(barcode_);
            buf.append("\n\t Partner: ");
            buf.append(partner_);
            buf.append("\n\t Robot Host: ");
            buf.append(robotHost_);
            buf.append("\n\t Robot Type: ");
            buf.append(robotType_);
            buf.append("\n\t Robot Number: ");
            buf.append(robotNumber_);
            buf.append("\n\t Slot: ");
            buf.append(slot_);
            buf.append("\n\t Side/Face: ");
            buf.append(side_face_);
            buf.append("\n\t Volume Group: ");
            buf.append(volumeGroup_);
            buf.append("\n\t Volume Pool: ");
            buf.append(pool_);
            buf.append("\n\t Volume Pool Number: ");
            buf.append(poolNumber_);
            buf.append("\n\t Previous Pool: ");
            buf.append(previousPool_);
            buf.append("\n\t Previous Pool Number: ");
            buf.append(previousPoolNumber_);
            buf.append("\n\t #Mounts: ");
            buf.append(nmounts_);
            buf.append("\n\t Max Mounts: ");
            buf.append(maxMounts_);
            buf.append("\n\t Cleaning Count: ");
            buf.append(cleaningCount_);
            buf.append("\n\t Cleaning Date: ");
            buf.append(unixDate_cleaningDate_);
            buf.append("\n\t Created: ");
            buf.append(created_);
            buf.append("\n\t Assigned: ");
            buf.append(assigned_);
            buf.append("\n\t First Mount: ");
            buf.append(unixDate_firstMount_);
            buf.append("\n\t Last Mount: ");
            buf.append(unixDate_lastMount_);
            buf.append("\n\t Expiration Date: ");
            buf.append(expirationDate_);
            buf.append("\n\t Status: ");
            buf.append(status_);
            buf.append("\n\t Offsite Location: ");
            buf.append(offsiteLocation_);
            buf.append("\n\t Offsite Sent Date: ");
            buf.append(unixDate_offsiteSentDate_);
            buf.append("\n\t Offsite Return Date: ");
            buf.append(unixDate_offsiteReturnDate_);
            buf.append("\n\t Description: ");
            buf.append(description_);
            buf.append("\n");
            to_string_ = buf.toString();
        }
        return to_string_;
    }

    /**
     * Called for table sorting by column id. A non-VolumeInfo argument logs the cast failure and
     * compares as equal (0).
     */
    public final int compareTo(Object obj, int column) {
        try {
            VolumeInfo vi = (VolumeInfo)obj;
            return compareTo(this, vi, column);
        } catch (ClassCastException e) {
            e.printStackTrace(Debug.out);
        }
        return 0;
    }

    /**
     * First decides whether the column holds a date, then falls back to a string comparison.
     * Column ids without a case here log an error and return 0, which leaves the order unchanged.
     */
    private static final int compareTo(VolumeInfo vi1, VolumeInfo vi2, int column) {
        try {
            long l = 0L;
            long l2 = 0L;
            boolean isLongColumn = true;
            switch (column) {
            // Any column not listed in this first switch is handled by the string switch below.
            default:
                isLongColumn = false;
                break;

            // Columns 10, 19, 17, 15, 16, 22 and 23 compare millisecond values. Missing dates are
            // 0, so they sort before every real date.
            case 10:
                l = vi1.getAssignedNumber();
                l2 = vi2.getAssignedNumber();
                break;

            case 19:
                l = vi1.getCreatedNumber();
                l2 = vi2.getCreatedNumber();
                break;

            case 17:
                l = vi1.getExpirationDateNumber();
                l2 = vi2.getExpirationDateNumber();
                break;

            case 15:
                l = vi1.getFirstMount();
                l2 = vi2.getFirstMount();
                break;

            case 16:
                l = vi1.getLastMount();
                l2 = vi2.getLastMount();
                break;

            case 22:
                l = vi1.getOffsiteSentDate();
                l2 = vi2.getOffsiteSentDate();
                break;

            case 23:
                l = vi1.getOffsiteReturnDate();
                l2 = vi2.getOffsiteReturnDate();
                break;
            }
            if (isLongColumn) {
                if (l == l2)
                    return 0;
                // Explicit -1 or 1 rather than subtracting, because the difference of two long
                // values cannot be returned as an int without truncation.
                return l <= l2 ? -1 : 1;
            }
            String s1 = null;
            String s2 = null;
            switch (column) {
            default:
                sErrorPrint((new StringBuffer()).append("compareTo(): ERROR - invalid column id: ").append(column).toString());
                return 0;

            case 0:
                // Media IDs use plain lexical order, never the length-first rule below.
                return vi1.getMediaID().compareTo(vi2.getMediaID());

            case 18:
                s1 = vi1.getCleaningCount();
                s2 = vi2.getCleaningCount();
                break;

            case 4:
                s1 = vi1.getRobotNumber();
                s2 = vi2.getRobotNumber();
                break;

            case 6:
                s1 = vi1.getRobotSlot();
                s2 = vi2.getRobotSlot();
                break;

            case 24:
                s1 = vi1.getOffsiteSlot();
                s2 = vi2.getOffsiteSlot();
                break;

            case 25:
                s1 = vi1.getOffsiteSessionID();
                s2 = vi2.getOffsiteSessionID();
                break;

            case 9:
                s1 = vi1.getNMounts();
                s2 = vi2.getNMounts();
                break;

            case 14:
                s1 = vi1.getMaxMounts();
                s2 = vi2.getMaxMounts();
                break;
            }
            // Numeric strings: the shorter one is smaller, equal lengths compare lexically
            if (s1 == null)
                return s2 != null ? -1 : 0;
            if (s2 == null)
                return 1;
            if (s1.length() == s2.length())
                return s1.compareTo(s2);
            else
                return s1.length() >= s2.length() ? 1 : -1;
        } catch (ClassCastException e) {
            e.printStackTrace(Debug.out);
        }
        return 0;
    }

    private static void sErrorPrint(String msg) {
        // Static counterpart of the instance error logger, needed because compareTo is static. It
        // prefixes the message so the output shows its source.
        Debug.println(-1, (new StringBuffer()).append("ICACHE.VolumeInfo-> ").append(msg).toString());
    }
}
