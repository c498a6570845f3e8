/*
 * Defines the vault management screens' display text, image paths and icon URLs as fields of an
 * interface that adds to the general admin constants interface it extends. Every String field
 * calls ResourceTranslator.translateDefaultBundle with a key and an English text, so no field is a
 * compile-time constant. Reading any field therefore runs the whole interface initializer, which
 * makes every translation call in declaration order. The URL fields pass the image-path strings
 * declared above them to Util.getURL, so they depend on that order. Labels that end in a vertical
 * bar and one letter, values with {n} placeholders and numeric defaults held as strings all need
 * matching handling by the code that reads them.
 */
package vrts.nbu.admin.bpvault;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * The parent is named with its full package because, inside this declaration, the simple name
 * LocalizedConstants means this interface itself, and an interface cannot extend itself; a field
 * here with the same name as a parent field would hide the parent's one for code that uses this
 * interface.
 */
public interface LocalizedConstants extends vrts.nbu.admin.LocalizedConstants {

    // Button Labels

    public static final String BT_RightDblArrow =
        ResourceTranslator.translateDefaultBundle("JjJBT_____>>", "Add all ->>|D");
    /**
     * The single-arrow labels say "Add" or "Remove" and the double-arrow labels say "Add all" or
     * "Remove all". Like every button and menu value in this block, the English text ends in a
     * vertical bar and one letter, so code that shows the value as-is would show those characters
     * too.
     */
    public static final String BT_RightSglArrow =
        ResourceTranslator.translateDefaultBundle("JjJBT______>", "Add ->|A");
    /**
     * The key differs from BT_RightDblArrow's only in its arrow characters, so the left and right
     * labels are looked up and translated separately.
     */
    public static final String BT_LeftDblArrow =
        ResourceTranslator.translateDefaultBundle("JjJBT_____<<", "<<- Remove all|E");
    /**
     * Lowest-level removal label. Its trailing letter R is not the same as the trailing letter of
     * its double-arrow partner above, so each keeps its own letter after translation.
     */
    public static final String BT_LeftSglArrow =
        ResourceTranslator.translateDefaultBundle("JjJBT______<", "<- Remove|R");
    /**
     * The trailing letter D here is also the one on BT_RightDblArrow; both come from separate
     * keys, so a translation may give them different letters.
     */
    public static final String BT_Set_Defaults =
        ResourceTranslator.translateDefaultBundle("JjJBT___Dflt", "Set to Defaults|D");
    /**
     * Shares its visible text with ST_CUSTOMIZE_REPORT_NAMES further down, but that one has no
     * trailing letter and a different key, so the button and the title can be translated apart.
     */
    public static final String BT_ChangeReportTitles =
        ResourceTranslator.translateDefaultBundle("JjJBT___ChRT", "Change Report Titles|G");
    /**
     * The key differs from BTe_ChangeN's key only in the case of its last letter, so the two stay
     * separate only while key lookup is case-sensitive. This one has no ellipsis in its text.
     */
    public static final String BT_ChangeN =
        ResourceTranslator.translateDefaultBundle("JjJBT___ChgN", "Change|N");

    /**
     * Yes and No carry the letters Y and N, and BT_No's letter N is also used by BT_ChangeN and
     * BTe_ChangeN.
     */
    public static final String BT_Yes =
        ResourceTranslator.translateDefaultBundle("JjJBT___ChYE", "Yes|Y");

    /**
     * Key ends in "ChNO" while BT_Yes ends in "ChYE". Both start with the same prefix as the
     * Change buttons, but they are still separate entries.
     */
    public static final String BT_No =
        ResourceTranslator.translateDefaultBundle("JjJBT___ChNO", "No|N");

    // Button Labels
    public final static String BTe_ChangeE = ResourceTranslator.translateDefaultBundle(
        "JjJBT___Chge", "Change...|E");

    /**
     * The BTe_ values all read "Change..." and differ only in the trailing letter (E, A, N, G).
     * Each has its own key, so a screen that needs a particular letter must pick the matching
     * field.
     */
    public final static String BTe_ChangeA = ResourceTranslator.translateDefaultBundle(
        "JjJBT___Chga", "Change...|A");

    /**
     * The same visible text as BT_ChangeN, plus an ellipsis, with the same trailing letter N.
     */
    public final static String BTe_ChangeN = ResourceTranslator.translateDefaultBundle(
        "JjJBT___Chgn", "Change...|N");

    /**
     * Uses the letter G, the same letter as BT_ChangeReportTitles.
     */
    public final static String BTe_ChangeG = ResourceTranslator.translateDefaultBundle(
        "JjJBT___Chgg", "Change...|G");

    /**
     * The only BTe_ value whose text is not "Change...", and its key has a dot where the other
     * button keys have a letter.
     */
    public final static String BTe_Configure = ResourceTranslator.translateDefaultBundle(
        "JjJB.___Conf", "Configure...|N");

  // Menu item names
    public static final String MN_Vault =
        ResourceTranslator.translateDefaultBundle("JnBMN__Vault", "Vault|U");

    /**
     * Menu texts follow the same text-then-bar-then-letter form as the buttons. The MNe_ values
     * end in an ellipsis before the bar and the MN_ values do not.
     */
    public static final String MNe_VltProperties =
        ResourceTranslator.translateDefaultBundle("JnBMN__VltPr", "Vault Properties...|P");

    /**
     * No ellipsis, unlike the MNe_ entries around it; the visible words match TT_Start_Session,
     * which has no bar or letter.
     */
    public static final String MN_StartSession =
        ResourceTranslator.translateDefaultBundle("JnBMN__VltSS", "Start Session|S");

    /**
     * The trailing letter R is shared with MNe_NewRobot, and V and P repeat in the same way for
     * the vault and profile pairs below.
     */
    public static final String MNe_Robot =
        ResourceTranslator.translateDefaultBundle("JnBMN__VltRT", "Vault Robot...|R");

    /**
     * The visible text differs from MN_Vault only by the word "Vault..." and the ellipsis; the
     * keys differ, so the two are translated independently.
     */
    public static final String MNe_Vault =
        ResourceTranslator.translateDefaultBundle("JnBMN__VltVT", "Vault...|V");

   /**
    * Uses P, the same letter as MNe_VltProperties and MNe_NewProfile.
    */
   public static final String MNe_Profile =
        ResourceTranslator.translateDefaultBundle("JnBMN__VltPL", "Profile...|P");

    /**
     * Its visible words match TT_Copy_Profile and ST_COPY_PROFILE, each with its own key.
     */
    public static final String MNe_CopyProfile =
        ResourceTranslator.translateDefaultBundle("JnBMN__VltCP", "Copy Profile...|C");

    /**
     * The three "New" entries mirror MNe_Robot, MNe_Vault and MNe_Profile, adding "New" before the
     * noun and keeping the same trailing letters.
     */
    public static final String MNe_NewRobot =
        ResourceTranslator.translateDefaultBundle("JnBMN__VltNR", "New Vault Robot...|R");

    /**
     * The trailing letter V here matches MNe_Vault's.
     */
    public static final String MNe_NewVault =
        ResourceTranslator.translateDefaultBundle("JnBMN__VltNV", "New Vault...|V");

    /**
     * The trailing letter P here matches MNe_Profile's.
     */
    public static final String MNe_NewProfile =
        ResourceTranslator.translateDefaultBundle("JnBMN__VltNP", "New Profile...|P");

    //Column Headings
    public static final String CH_Robot_Name =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0001", "Robot Name");

    /**
     * Column headings carry no bar-and-letter suffix and no colon, so they can be shown as they
     * are. The keys number upward from the first heading.
     */
    public static final String CH_Robot_Type =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0002", "Robot Type");

    /**
     * Its visible text matches LBc_ROBOT_NUMBER without the colon and lower-case first letter.
     */
    public static final String CH_Robot_Number =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0003", "Robot Number");

    /**
     * Pairs with CH_Vault_Volgrp. Its text matches LBc_RBT_VOLGRP, except for the colon and the
     * letter case.
     */
    public static final String CH_Robot_Volgrp =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0004", "Robotic Volume Group");

    /**
     * The text says "Off-site Volume Group" although the field name says vault.
     */
    public static final String CH_Vault_Volgrp =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0005", "Off-site Volume Group");

    /**
     * Heading paired with LBc_VAULT_NAME; the default value for that column is
     * ST_DEFAULT_VAULT_NAME.
     */
    public static final String CH_Vault_Name =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0006", "Vault Name");

    /**
     * The default value shown under this heading, if a screen uses one, is
     * ST_DEFAULT_VAULT_VENDOR.
     */
    public static final String CH_Vault_Vendor =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0007", "Vault Vendor");

    /**
     * The label for the same value is LBc_VAULT_SLOT_SEED, which reads "First off-site slot id:",
     * and its default text is ST_DEFAULT_VAULT_SEED.
     */
    public static final String CH_Vault_Seed =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0008", "Vault Seed");

    /**
     * Heading for the profile column; the matching default text is ST_DEFAULT_PROFILE_NAME.
     */
    public static final String CH_Profile_Name =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0009", "Profile Name");

    /**
     * The heading text differs from LBc_BACKUP_TYPES, which reads "Type of backup:".
     */
    public static final String CH_Backup_Type =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0010", "Backup Type");

    /**
     * The field name says backup server, but the text shown is "Media Server"; code should go by
     * the field name, and users see the text.
     */
    public static final String CH_Backup_Server =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0011", "Media Server");

    /**
     * The field name says read server, and the text adds "Alternate", which matches the opening
     * words of CB_ROBOTS_SHARED.
     */
    public static final String CH_Read_Server =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0012", "Alternate Read Server");

    /**
     * The paired message ST_SELECT_READ_DRIVES asks for this count, and ST_NUM_READ_DRIVES_DEFAULT
     * gives "1" as its default.
     */
    public static final String CH_Read_Drives =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0013", "Read Drives");

    /**
     * No blank line separates this heading from the next two, but they are independent fields.
     */
    public static final String CH_Storage_Unit =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0014", "Storage Unit");
    /**
     * The paired message ST_SELECT_WRITE_DRIVES asks for this count.
     */
    public static final String CH_Write_Drives =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0015", "Write Drives");
    /**
     * The singular heading; CH_Volume_Pools below is the plural one, with its own key.
     */
    public static final String CH_Volume_Pool =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0016", "Volume Pool");

    /**
     * Its text matches LBc_ROBOT_CONTROL without the colon.
     */
    public static final String CH_Robot_Control_Host =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0017", "Robot Control Host");

    /**
     * These plural headings (clients, pools, servers, policies, schedules) share their words with
     * the ST_SPECIFY_ dialog titles, but use separate keys.
     */
    public static final String CH_Clients =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0018", "Clients");

    /**
     * Plural form of CH_Volume_Pool with a separate key.
     */
    public static final String CH_Volume_Pools =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0019", "Volume Pools");

    /**
     * Plural headings like this one keep their own keys apart from the singular ones.
     */
    public static final String CH_Media_Servers =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0020", "Media Servers");

    /**
     * Shares its text with ST_SPECIFY_BACKUP_POLICIES and with the word pair in
     * LBc_BACKUP_POLICIES.
     */
    public static final String CH_Backup_Policies =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0021", "Backup Policies");

    /**
     * Shares its text with ST_SPECIFY_SCHEDULES.
     */
    public static final String CH_Schedules =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0022", "Schedules");

    /**
     * Its text matches LBc_SOURCE_VOL_GRP and the field named in quotes by
     * FMT_SRE_VOL_GRP_VALIDATION_ERR.
     */
    public static final String CH_Source_Volume_Group =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0023", "Source Volume Group");

    /**
     * The field name says volume DB host and the text says "Volume Database Host"; the label form
     * is LBc_ROBOT_VOLUMEDB.
     */
    public static final String CH_Robot_Volume_DB_Host =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0024", "Volume Database Host");

    // Source and Destination column headers
    public static final String CH_Source =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0025", "Source");

    /**
     * Last of the numbered heading keys, directly after CH_Source.
     */
    public static final String CH_Destination =
        ResourceTranslator.translateDefaultBundle("JnBCHvlt0026", "Destination");

    //Title
    public static final String TR_Vault_Mgr =
        ResourceTranslator.translateDefaultBundle("JnBTRvlt0000", "Vault Management");

    //Tool tips
    public static final String TT_Vault_Properties =
        ResourceTranslator.translateDefaultBundle("JnBvltTT_001", "Vault Properties");

    /**
     * Tool tips are plain text with no bar, letter or ellipsis, so they read like the matching
     * menu entries without those marks.
     */
    public static final String TT_Copy_Profile =
        ResourceTranslator.translateDefaultBundle("JnBvltTT_002", "Copy Profile");

    /**
     * Its text is the same as MN_StartSession without the "|S" suffix.
     */
    public static final String TT_Start_Session =
        ResourceTranslator.translateDefaultBundle("JnBvltTT_003", "Start Session");

    /**
     * The only tool tip here with no matching menu entry in this interface.
     */
    public static final String TT_Refresh_Display =
        ResourceTranslator.translateDefaultBundle("JnBvltTT_004", "Refresh Display");

    // GIF file names
    public static final String GF_Vlt_Mgr =
        ResourceTranslator.translateDefaultBundle("JnBvltGF0000",
            "vrts/nbu/images/vaultproduct_16.gif");

    /**
     * Image paths are also run through translation, so a bundle can point any one of them at
     * another image. Each English text is a slash-separated path with no leading slash, and
     * Util.getURL turns it into the URL fields below.
     */
    public static final String GF_Vlt_Rbt =
        ResourceTranslator.translateDefaultBundle("JnBvltGF0001",
            "vrts/nbu/images/mediamgmtrobots.gif");

    /**
     * The keys for image paths count up from the one for GF_Vlt_Mgr, in the same order as their
     * declarations.
     */
    public static final String GF_Vlt_Vlt =
        ResourceTranslator.translateDefaultBundle("JnBvltGF0002",
            "vrts/nbu/images/vault_16.gif");

    /**
     * Path for the profile icon, read by URL_GF_Vlt_Pfl.
     */
    public static final String GF_Vlt_Pfl =
        ResourceTranslator.translateDefaultBundle("JnBvltGF0003",
            "vrts/nbu/images/profile_16.gif");

    /**
     * Path for the start-session icon, read by URL_GF_Vlt_SS.
     */
    public static final String GF_Vlt_SS =
        ResourceTranslator.translateDefaultBundle("JnBvltGF0004",
            "vrts/nbu/images/startsession_16.gif");

    /**
     * Path for the info icon, read by URL_GF_Vlt_IN.
     */
    public static final String GF_Vlt_IN =
        ResourceTranslator.translateDefaultBundle("JnBvltGF0005",
            "vrts/nbu/images/info_16.gif");

    /**
     * The four paths from here on use file names that begin with capital letters, unlike the ones
     * above; file lookups may be case-sensitive, so the case must match the real file names.
     */
    public static final String GF_Vlt_NPfl =
        ResourceTranslator.translateDefaultBundle("JnBvltGF0006",
            "vrts/nbu/images/NewProfile_16.gif");

    /**
     * Path for the new-vault icon, read by URL_GF_Vlt_NVlt.
     */
    public static final String GF_Vlt_NVlt =
        ResourceTranslator.translateDefaultBundle("JnBvltGF0007",
            "vrts/nbu/images/NewVault_16.gif");

    /**
     * Path for the new-robot icon, read by URL_GF_Vlt_NRbt.
     */
    public static final String GF_Vlt_NRbt =
        ResourceTranslator.translateDefaultBundle("JnBvltGF0008",
            "vrts/nbu/images/NewRobot_16.gif");

    /**
     * Last image path; its URL is URL_GF_Vlt_CPfl.
     */
    public static final String GF_Vlt_CPfl =
        ResourceTranslator.translateDefaultBundle("JnBvltGF0009",
            "vrts/nbu/images/CopyProfile_16.gif");

    // GIF Icons.
    public static final URL URL_GF_Vlt_Mgr = Util.getURL(GF_Vlt_Mgr);
    /**
     * Each URL field reads a GF_ field declared earlier. Interface fields initialize in text
     * order, and a simple-name reference to a field declared later would not compile, so these
     * lines must stay below the GF_ block.
     */
    public static final URL URL_GF_Vlt_Rbt = Util.getURL(GF_Vlt_Rbt);
    /**
     * One URL per path, in the same order as the GF_ fields; a path changed by translation yields
     * a different URL here.
     */
    public static final URL URL_GF_Vlt_Vlt = Util.getURL(GF_Vlt_Vlt);
    /**
     * Built from GF_Vlt_Pfl.
     */
    public static final URL URL_GF_Vlt_Pfl = Util.getURL(GF_Vlt_Pfl);
    /**
     * Built from GF_Vlt_SS.
     */
    public static final URL URL_GF_Vlt_SS = Util.getURL(GF_Vlt_SS);
    /**
     * Built from GF_Vlt_IN; the blank line after it separates the four "new" and "copy" icons.
     */
    public static final URL URL_GF_Vlt_IN = Util.getURL(GF_Vlt_IN);

    /**
     * Built from GF_Vlt_NPfl.
     */
    public static final URL URL_GF_Vlt_NPfl = Util.getURL(GF_Vlt_NPfl);
    /**
     * Built from GF_Vlt_NVlt.
     */
    public static final URL URL_GF_Vlt_NVlt = Util.getURL(GF_Vlt_NVlt);
    /**
     * Built from GF_Vlt_NRbt.
     */
    public static final URL URL_GF_Vlt_NRbt = Util.getURL(GF_Vlt_NRbt);
    /**
     * Built from GF_Vlt_CPfl.
     */
    public static final URL URL_GF_Vlt_CPfl = Util.getURL(GF_Vlt_CPfl);

    // Labels
    public static final String LBc_ROBOT_NUMBER =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc000", "Robot number:");
    /**
     * Label values end with a colon and have no bar-and-letter suffix, so code placing a value
     * after them should not add its own colon.
     */
    public static final String LBc_ROBOT_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc001", "Robot name:");
    public static final String LBc_ROBOT_TYPE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc002", "Robot type:");
    /**
     * Its text matches CH_Vault_Name in lower case, with a colon added.
     */
    public static final String LBc_VAULT_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc003", "Vault name:");
    public static final String LBc_VAULT_VENDOR =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc004", "Vault vendor:");
    public static final String LBc_RBT_VOLGRP =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc005", "Robotic volume group:");
    public static final String LBc_VAULT_VOLGRP =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc006", "Off-site volume group:");
    /**
     * The text says "First off-site slot id" although the field name says seed. ST_INVALID_SLOT_ID
     * requires a value of 1 or more, and ST_DEFAULT_VAULT_SEED is "1", which meets that.
     */
    public static final String LBc_VAULT_SLOT_SEED =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc007", "First off-site slot id:");
    public static final String LBc_PROFILE_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc008", "Profile name:");
    public static final String LBc_BACKUP_TYPES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc009", "Type of backup:");
    /**
     * The field name says queued, while the text reads "Backup started:".
     */
    public static final String LBc_BACKUP_QUEUED =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc010", "Backup started:");
    public static final String LBc_CLIENTS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc011", "Clients:");
    public static final String LBc_MEDIA_SERVERS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc012", "Media servers:");
    public static final String LBc_BACKUP_POLICIES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc013", "Backup policies:");
    public static final String LBc_SCHEDULES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc014", "Schedules:");
    /**
     * A long label that tells the user tapes are ejected only from the listed pools;
     * ST_SELECT_VOLUME_POOLS_EJECT is the message for an empty selection.
     */
    public static final String LBc_EJECT_VOLUME_POOL =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc015", "Off-site volume pools (eject tapes from these volume pools only):");
    public static final String LBc_SUSPEND_MEDIA =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc016", "Suspend media in off-site volume pools:");
    /**
     * Full-sentence label ending in a colon, placed before the off-site volume group it names.
     */
    public static final String LBc_OFFSITE_VOLGRP =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc017", "The ejected media will be moved to the following off-site volume group:");
    public static final String LBc_EJECT_MODE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc018", "Eject mode:");
    public static final String LBc_REPORT_HEADER =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc019", "Report header:");
    /**
     * Its text shares the word "Detailed" with CB_DETAILED_DISTRIBUTION.
     */
    public static final String LBc_DETAILED_MEDIA_REPORTS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc020", "Detailed media reports:");
    public static final String LBc_REPORT_DESTINATION =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc021", "Report destination:");
    public static final String LBc_REPORTS_OFFSITE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc022", "Reports for media going off-site:");
    public static final String LBc_REPORTS_ONSITE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc023", "Reports for media coming on-site:");
    public static final String LBc_REPORTS_EJECTED =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc024", "Reports for ejected original media:");
    public static final String LBc_REPORT_MODE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc025", "Report mode:");
    /**
     * Used with LB_COPY_PROFILE_MSG, which says a copy must stay on the same robot.
     */
    public static final String LBc_PROFILE_TO_COPY =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc026", "Profile to copy:");
    public static final String LBc_VAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc027", "Vault:");
    public static final String LBc_NEW_PROFILE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc028", "New profile name:");
    /**
     * Pairs with ST_SPECIFY_EMAIL, which asks for addresses separated by semicolons.
     */
    public static final String LBc_EMAIL_NOTIFICATION =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc029", "E-mail address for notification of session status:");
    public static final String LBc_DEFAULT_EMAIL =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc030", "Default e-mail address for reports:");
    public static final String LBc_MEDIA_SERVER_NAMES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc031", "Media server names:");
    /**
     * The "Available" and "to include" labels come in pairs for policies, clients, media servers,
     * schedules and volume pools, matching the four arrow buttons at the top.
     */
    public static final String LBc_OTHER_BACKUP_POLICIES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc032", "Available backup policies:");
    public static final String LBc_BACKUP_POLICIES_INCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc033", "Backup policies to include:");
    public static final String LBc_OTHER_CLIENTS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc034", "Available clients:");
    /**
     * The included side of the client pair; ST_SELECT_CLIENTS_INCLUDE is the message for an empty
     * selection.
     */
    public static final String LBc_CLIENTS_INCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc035", "Clients to include:");
    public static final String LBc_OTHER_MEDIA_SERVERS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc036", "Available media servers:");
    public static final String LBc_MEDIA_SERVERS_INCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc037", "Media servers to include:");
    public static final String LBc_OTHER_SCHEDULES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc038", "Available schedules:");
    public static final String LBc_SCHEDULES_INCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc039", "Schedules to include:");
    public static final String LBc_OTHER_VOLUME_POOLS =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc040", "Available volume pools:");
    public static final String LBc_VOLUME_POOLS_INCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc041", "Volume pools to include:");
    /**
     * The text starts with "Please", unlike the other labels, and still ends in a colon.
     */
    public static final String LBc_CUSTOMIZED_REPORT_NAMES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc042", "Please specify new customized report titles:");
    public static final String LBc_CURRENT_REPORT_NAMES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc043", "Current report titles:");
    /**
     * Pairs with LBc_CUSTOMIZED_NAME as the two column labels for report titles.
     */
    public static final String LBc_ORIGINAL_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc044", "Original titles:");
    public static final String LBc_CUSTOMIZED_NAME =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc045", "Customized titles:");
    public static final String LBc_ATTRIBUTES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc046", "Attributes:");
    public static final String LBc_MEDIA_SERVER =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc047", "Media server:");
    public static final String LBc_VOLUME_POOL =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc048", "Volume pool:");
    /**
     * Shares its words with ST_SPECIFY_RETENTION_PERIOD; ST_RETENTION_DEFAULT gives "30".
     */
    public static final String LBc_RETENTION_PERIOD =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc049", "Retention period:");
     /**
      * The text counts serial catalog backups; LB_NUM_COPIES_MSG says each copy is a separate job
      * run in sequence.
      */
     public static final String LBc_NUMBER_COPIES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc050", "Number of (serial) Catalog Backups to perform:");
    public static final String LBc_FILES =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc051", "Files to be backed up:");
    public static final String LBc_SOURCE_VOL_GRP =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc052", "Source volume group:");
    /**
     * The only "exclude" label for policies; ST_SELECT_POLICIES_EXCLUDE is its empty-selection
     * message.
     */
    public static final String LBc_BACKUP_POLICIES_EXCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc053", "Backup policies to exclude:");
    public static final String LBc_ROBOT_CONTROL =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc054", "Robot control host:");
    public static final String LBc_ROBOT_VOLUMEDB =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc055", "Volume database host:");
    /**
     * Its value comes through the {0} in FMT_RETENTION_LEVEL.
     */
    public static final String LBc_RETENTION_LEVEL =
        ResourceTranslator.translateDefaultBundle("JnBvltLBc056", "Retention level:");

    /**
     * The call is split after "ResourceTranslator." across two lines, which Java allows; it is
     * still one method call.
     */
    public static final String LBc_PERFORM_STEPS = ResourceTranslator.
        translateDefaultBundle("JnBvltLBc057", "Perform the following steps:");

     /**
      * The text ends in "(s)" and a colon, so the same text serves for one name or several.
      */
     public static final String LBc_NAMES =
     ResourceTranslator.translateDefaultBundle("JnBvltLBc058", "Name(s):");


    /*
      Non-key resources
    */
    public static final String LB_BETWEEN =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0000", "between");

    /**
     * The LB_ texts have no colon and no bar-and-letter suffix. They are word fragments meant to
     * sit between input fields.
     */
    public static final String LB_DAYS =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0001", "day(s)");

    /**
     * Word fragment placed after an hour count.
     */
    public static final String LB_HOURS_AGO =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0002", "hour(s) ago");

    /**
     * Fragment with the same text as LB_TO, but it uses a different key.
     */
    public static final String LB_AND =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0003", "and");

    /**
     * Its text matches the "Choose Backups" tab name quoted in FMT_SRE_VOL_GRP_VALIDATION_ERR and
     * in both media server messages.
     */
    public static final String LB_SEARCH_CRITERIA =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0004", "Choose Backups");

    /**
     * The numbers in these three step texts are part of the translated text, not computed.
     * CB_DUPLICATION, CB_CATALOG and CB_EJECT repeat the same words under other keys.
     */
    public static final String LB_DUPLICATION =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0005", "1. Duplication");

    public static final String LB_CATALOG_BACKUP =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0006", "2. Catalog Backup");

    public static final String LB_EJECT =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0007", "3. Eject");

    public static final String LB_REPORTS =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0008", "Reports");

    /**
     * Goes with CB_MPX_DUPLICATION, the preserve-multiplexing option.
     */
    public static final String LB_MPX_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0009", "This option may slow the disaster recovery process.");

    /**
     * The same English as LB_BETWEEN, and LB_TO is the same as LB_AND; separate keys let each pair
     * be translated differently.
     */
    public static final String LB_FROM =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0010","between");

    public static final String LB_TO =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0011","and");

    /**
     * Unlike LB_DAYS, there is no "(s)" here.
     */
    public static final String LB_DAYS_AGO =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0012","days ago");

    /**
     * Shown with LBc_PROFILE_TO_COPY in the copy dialog.
     */
    public static final String LB_COPY_PROFILE_MSG =
        ResourceTranslator.translateDefaultBundle(
            "JnBvltLB0013", "Profile must be copied to the same robot.");

    /**
     * The same English as CB_EMAIL, but under a separate key.
     */
    public static final String LB_EMAIL =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0014", "E-mail");

    /*** Localizable Constants for the Alias Table ****/

    public static final String LB_ALTERNATE_SERVER_NAMES =
        ResourceTranslator.translateDefaultBundle(
            "JnBvltLB0015", "Alternate Media Server Names");

    /**
     * The English default is joined from literals with +, which makes one constant string before
     * the call. Its text says each comma-separated list is one group of media server names.
     */
    public static final String LB_ALT_SERVER_MSG1 =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0016",
                                                  "This is a table of media "+
                                                  "server names which may be "+
                                                  "recorded in your backup "+
                                                  "images. Each comma-separated "+
                                                  "list resolves to one group "+
                                                  "of images to be duplicated "+
                                                  "to a given storage unit for optimal "+
                                                  "duplication performance.");
    /**
     * "seperated" is spelled this way in the English text; a bundle entry for the key may differ.
     */
    public static final String LB_ALT_SERVER_MSG2 =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0017",
                                                  "For any media server, if it was ever "+
                                                  "known by another server name or names, "+
                                                  "please add these names to the comma-seperated "+
                                                  "list for that media server.");

    /**
     * A long one-line message about the catalog backup step.
     */
    public static final String LB_CATALOG_MSG =
    ResourceTranslator.translateDefaultBundle("JnBvltLB0018","You must vault a new backup of your NetBackup Catalog to perform the Disaster Recovery efficiently.");

    /**
     * Goes with LBc_NUMBER_COPIES.
     */
    public static final String LB_NUM_COPIES_MSG =
    ResourceTranslator.translateDefaultBundle("JnBvltLB0019",
           "Each copy will initiate a backup job. These jobs will run sequentially.");

    /**
     * Notes 1 to 4 are separate fields. NOTE2 starts with "(2)", and NOTE3 and NOTE4 start with
     * two spaces, so the layout depends on showing them in order without trimming.
     */
    public static final String LB_CATALOG_NOTE1 =
    ResourceTranslator.translateDefaultBundle("JnBvltLB0020",
       "Use the following formats for all paths:");

    public static final String LB_CATALOG_NOTE2 =
    ResourceTranslator.translateDefaultBundle("JnBvltLB0021","(2)For remote computers use the formats:");

    public static final String LB_CATALOG_NOTE3 =
    ResourceTranslator.translateDefaultBundle("JnBvltLB0022","  servername:/Path (for Unix servers)");

    /**
     * The Java escape \\ puts a single backslash into the value, giving text like
     * servername:Drive:\Path.
     */
    public static final String LB_CATALOG_NOTE4 =
    ResourceTranslator.translateDefaultBundle("JnBvltLB0023","  servername:Drive:\\Path (for Windows servers)");

    public static final String LB_SELECTION_MSG =
    ResourceTranslator.translateDefaultBundle("JnBvltLB0024","Please choose the criteria for selecting the backups which you would like to vault.");

    /**
     * Ends with a full stop, unlike LB_HOURS_AGO and LB_DAYS.
     */
    public static final String LB_HOURS =
    ResourceTranslator.translateDefaultBundle("JnBvltLB0025","hours.");

    public static final String LB_MANUAL_EJECT_LABEL =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0026",
            "(Some report types will not be produced until after media have been ejected.)");

    /**
     * The "(*)" mark it mentions is the value of ST_ASTRIXS, so the two must stay the same when
     * either is translated.
     */
    public static final String LB_REPORTS_MODE_LABEL =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0027",
            "Reports marked (*) will not be produced until after media have been ejected.");

    /**
     * Related message: ST_SELECT_POLICY_CATALOG.
     */
    public static final String LB_MultiTapePolicy =
        ResourceTranslator.translateDefaultBundle("JnBvltLB0028",
            "Backup policy for multiple-tape catalog backups");
    /*
     * checkboxs
     */
    public static final String CB_SKIP_DUPLICATION =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0000", "Skip the Duplication step");

    /**
     * The English default is two literals joined with +, keeping the double space after "backups."
     */
    public static final String CB_ROBOTS_SHARED =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0001", "Alternate read server: Read original backups using"+
        " media servers that are different from the media server that wrote the backups.  (Note: This may send data over the network.)");

    /**
     * See LB_MPX_MSG for the warning text that goes with this option.
     */
    public static final String CB_MPX_DUPLICATION =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0002","Preserve multiplexing");

    public static final String CB_SUSPEND_MEDIA =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0003","Suspend media on which backups were written");

    /**
     * The report-option texts from here through CB_PICKING_LIST_VAULT are plain names with no
     * colon or letter.
     */
    public static final String CB_DETAILED_DISTRIBUTION =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0004","Detailed Distribution List for Vault");

    public static final String CB_SUMMARY_DISTRIBUTION =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0005","Summary Distribution List for Vault");

    public static final String CB_INVENTORY_LIST =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0006","Vault Inventory");

    public static final String CB_FULL_INVENTORY_LIST =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0007","Off-site Inventory");

    public static final String CB_IMAGE_LIST =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0008","All Media Inventory");

    public static final String CB_RECOVERY_REPORT =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0009","Recovery Report for Vault");

    /**
     * The field name says file, but the text is "Directory"; ST_SPECIFY_FILE asks for a directory
     * name.
     */
    public static final String CB_FILE =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0010","Directory");

    /**
     * The defaults for the command are ST_PRINT_COMMAND_DEFAULT_UNIX and
     * ST_PRINT_COMMAND_DEFAULT_NT.
     */
    public static final String CB_PRINTER =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0011","Print command");

    /**
     * The same English as LB_EMAIL, but a different key.
     */
    public static final String CB_EMAIL =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0012","E-mail");

    public static final String CB_PICKING_LIST_LIBRARY =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0013","Picking List for Robot");

    public static final String CB_DISTRIBUTION_LIST_VAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0014","Distribution List for Vault");

    public static final String CB_DISTRIBUTION_LIST_LIBRARY =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0015","Distribution List for Robot");

  /**
   * The key's number is 16, and the next one jumps to 19, so the numbers are not a strict
   * sequence.
   */
  public static final String CB_PICKING_LIST_VAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0016","Picking List for Vault");


    /**
     * The "Include all" boxes match the "<All ...>" defaults in the ST_ section, such as
     * ST_BACKUP_POLICIES_DEFAULT.
     */
    public static final String CB_INCLUDE_BACKUP_POLICIES =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0019","Include all backup policies");

    /**
     * A single word, with no field name to say what it excludes.
     */
    public static final String CB_EXCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0020","Exclude");

    public static final String CB_INCLUDE_CLIENTS =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0021","Include all clients");

    public static final String CB_INCLUDE_MEDIA_SERVERS =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0022","Include all media servers");

    public static final String CB_INCLUDE_SCHEDULES =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0023","Include all schedules");

    public static final String CB_SKIP_CATALOG_BACKUP =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0024", "Skip the Catalog Backup step");

    public static final String CB_SKIP_EJECT =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0025", "Skip the Eject step");

    /**
     * The text ends with "after" so a number field and LB_HOURS can follow. ST_SPECIFY_HOURS and
     * ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS require hours of 0 or more.
     */
    public static final String CB_DELETE_ORIGINALS =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0026", "Expire original disk backup images after");

    public static final String CB_ENABLE_ADVANCED_CRITERIA =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0027", "Enable advanced criteria");

    /**
     * Shares the word "Advanced" with CB_ENABLE_ADVANCED_CRITERIA but has a separate key.
     */
    public static final String CB_ADVANCED_CONFIGURATION =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0028", "Advanced configuration");

    /**
     * The dialog title is ST_TWINNING_DIALOG_TITLE and the error is ST_MULTIPLE_COPIES_ERROR,
     * which needs at least two copies.
     */
    public static final String CB_MULTIPLE_COPIES =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0029", "Multiple copies");

    public static final String CB_COPY_PRIMARY =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0030", "Make this copy primary");

    /**
     * The same English as LB_DUPLICATION, but a different key.
     */
    public static final String CB_DUPLICATION =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0031","1. Duplication");

    /**
     * The same English as LB_CATALOG_BACKUP, but a different key.
     */
    public static final String CB_CATALOG =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0032","2. Catalog Backup");

    /**
     * The same English as LB_EJECT, but a different key.
     */
    public static final String CB_EJECT =
        ResourceTranslator.translateDefaultBundle("JnBvltCB0033","3. Eject");

    /*
     * Radio Panel
     */

    public static final String RB_AUTOMATIC_EJECT =
        ResourceTranslator.translateDefaultBundle("JnBvltRB0000","Automatic eject");
    /**
     * The field name says deferred while the text says "Manual"; LB_MANUAL_EJECT_LABEL gives the
     * note for this choice.
     */
    public static final String RB_DEFERRED_EJECT =
        ResourceTranslator.translateDefaultBundle("JnBvltRB0001","Manual eject");
    /**
     * The report mode pair matches the eject pair above; LB_REPORTS_MODE_LABEL explains the (*)
     * mark.
     */
    public static final String RB_AUTOMATIC_REPORTS =
        ResourceTranslator.translateDefaultBundle("JnBvltRB0002","Automatic reports");
    /**
     * The field name is spelled DEFERED with one R; keep the name as it is when referencing it.
     */
    public static final String RB_DEFERED_REPORTS =
        ResourceTranslator.translateDefaultBundle("JnBvltRB0003","Manual reports");

    /*
     * Misc String Formats
     */
    public static final String FMT_ROBOT_TABLE_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBvltSS0000","Vault Robots for : {0}");

    /**
     * The FMT_ values contain {n} placeholders. If the text goes through java.text.MessageFormat,
     * {0} is the first argument, so this title needs one value after the colon.
     */
    public static final String FMT_VAULT_TABLE_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBvltSS0001","Vaults for : {0}");

    public static final String FMT_PROFILE_TABLE_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBvltSS0002","Profiles for : {0}");

    /**
     * One argument, {0}, the file name; the English text ends without a full stop.
     */
    public static final String FMT_NO_VLT_XML_FILE =
        ResourceTranslator.translateDefaultBundle("JnBvltSS0003","The file {0} was not found. " +
        "This file contains configuration information for Vault Management. " +
        "A new vault.xml file will be created for you. If you have lost any information " +
        "that you would like restored, you need to do a restore of the catalog");

    /**
     * The four leading spaces are part of the text, and {0} is the retention level.
     */
    public static final String FMT_RETENTION_LEVEL =
        ResourceTranslator.translateDefaultBundle("JnBvltSS0004",
                                           "    (Retention Level {0})");

    /**
     * One argument, {0}, the robot.
     */
    public static final String FMT_ERROR_ROBOT_NOT_FOUND =
        ResourceTranslator.translateDefaultBundle("JnBvltSS0005",
            "Could not find robot {0} in the global device database.");
    //Vault common messages

    public static final String FMT_SRE_VOL_GRP_VALIDATION_ERR =
        ResourceTranslator.translateDefaultBundle("JnBvltSS0006",
            "The backup images that will be chosen can not be ejected. " +
            "Profiles in the {0} vault can only eject media that are part of " +
            "the {1} Robotic Volume Group.\nTo resolve this problem, make " +
            "sure the \"Source volume group\" field on the Choose Backups is " +
            "set to {2} or {3}.");

    /**
     * One argument, {0}, the vault robot that already has the name.
     */
    public static final String FMT_VAULT_NAME_NOT_UNIQUE =
        ResourceTranslator.translateDefaultBundle("JnBvltSS0007",
            "Vault names must be unique across all vault robots. A vault by " +
            "this name already exists in vault robot {0}.");

    /**
     * One argument, {0}, the master server.
     */
    public static final String FMT_INSTALLATION_ERROR_VAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltSS0008",
                                           "Vault Installation Error. Please make sure that Vault is Installed on the Master Server {0}.");

    /**
     * Uses {0} to {6}, so it takes seven arguments in order. The doubled apostrophe in "Unit''s"
     * is how MessageFormat writes one apostrophe; the \n escapes break lines, and the text ends
     * with a question to the user.
     */
    public static final String FMT_MEDIA_SERVER_VALIDATION =
        ResourceTranslator.translateDefaultBundle("JnBvltSS0009",
            "One of the Media Servers in the Media Server list on the {0} " +
            "tab is not specified in the Source Media Server list on the {1}. \n" +
            "(Hint: You may want to remove {2} from the Media Server list on the {3} tab.) " +
            "\n\nUnless the two lists are the same: \n" +
            "1. Images originally written by {4} will be duplicated to arbitrary Destination Storage Unit(s) configured on the {5}. \n" +
            "2. Data could be sent over the network if {6} is different from the Destination Storage Unit''s media server. \n\nWould you like to continue?");

        /**
         * Four arguments: {0} and {2} are the same saved-file slot and {1} and {3} the target,
         * passed separately.
         */
        public static final String FMT_FILE_RENAME_ERR =
        ResourceTranslator.translateDefaultBundle("JnBvltSS0010",
          "The vault configuration was saved to {0}. " +
          "An attempt to rename this file to {1} failed. " +
          "In order to proceed further rename {2} to {3} and do a refresh.");


    // Misc Strings.
    public static final String ST_NEW_ROBOT =
    ResourceTranslator.translateDefaultBundle("JnBvltST0000","New Vault Robot");

    /**
     * The ST_ values here are dialog titles and messages with no bar, colon or placeholder, except
     * where noted.
     */
    public static final String ST_CHANGE_ROBOT =
    ResourceTranslator.translateDefaultBundle("JnBvltST0001","Change Vault Robot");

    public static final String ST_DELETE_ROBOT =
    ResourceTranslator.translateDefaultBundle("JnBvltST0002","Delete Vault Robot");

    public static final String ST_NEW_VAULT =
    ResourceTranslator.translateDefaultBundle("JnBvltST0003","New Vault");

    public static final String ST_CHANGE_VAULT =
    ResourceTranslator.translateDefaultBundle("JnBvltST0004","Change Vault");

    public static final String ST_DELETE_VAULT =
    ResourceTranslator.translateDefaultBundle("JnBvltST0005","Delete Vault");

    public static final String ST_NEW_PROFILE =
    ResourceTranslator.translateDefaultBundle("JnBvltST0006","New Profile");

       /**
        * Key number 7 closes the run of title keys before the default values.
        */
       public static final String ST_DELETE_PROFILE =
    ResourceTranslator.translateDefaultBundle("JnBvltST0007","Delete Profile");

    // default values
    public static final String ST_DEFAULT_VAULT_NAME =
    ResourceTranslator.translateDefaultBundle("JnBvltST0008","My_vault");

    /**
     * Default vendor text, like the other defaults here; translation may change it.
     */
    public static final String ST_DEFAULT_VAULT_VENDOR =
    ResourceTranslator.translateDefaultBundle("JnBvltST0009","My_vault_vendor");

    /**
     * The default off-site volume group name uses underscores, with no spaces.
     */
    public static final String ST_DEFAULT_OFFSITE_GRP =
    ResourceTranslator.translateDefaultBundle("JnBvltST0010","My_offsite_volumes");

    /**
     * This is the default slot id as text; code needing a number must parse it, and a translated
     * value that is not an integer would fail there.
     */
    public static final String ST_DEFAULT_VAULT_SEED =
    ResourceTranslator.translateDefaultBundle("JnBvltST0011","1");

    public static final String ST_DEFAULT_PROFILE_NAME =
    ResourceTranslator.translateDefaultBundle("JnBvltST0012","My_profile");

    /**
     * A sentence fragment that follows a time range.
     */
    public static final String ST_TRMSG =
        ResourceTranslator.translateDefaultBundle("JnBvltST0013",
        "relative to start time of the session.");

    public static final String ST_COPY_PROFILE =
    ResourceTranslator.translateDefaultBundle("JnBvltST0014","Copy Profile");

    public static final String ST_VAULT_PROPERTIES =
        ResourceTranslator.translateDefaultBundle("JnBvltST0015","Vault Properties");

    public static final String ST_SPECIFY_BACKUP_POLICIES =
        ResourceTranslator.translateDefaultBundle("JnBvltST0016","Backup Policies");

    public static final String ST_SPECIFY_CLIENTS  =
        ResourceTranslator.translateDefaultBundle("JnBvltST0017","Clients");

    public static final String ST_SPECIFY_MEDIA_SERVERS  =
        ResourceTranslator.translateDefaultBundle("JnBvltST0018","Media Servers");

    public static final String ST_SPECIFY_SCHEDULES  =
        ResourceTranslator.translateDefaultBundle("JnBvltST0019","Schedules");

    public static final String ST_SPECIFY_VOLUME_POOLS  =
        ResourceTranslator.translateDefaultBundle("JnBvltST0020","Volume Pools");

    public static final String ST_CUSTOMIZE_REPORT_NAMES =
        ResourceTranslator.translateDefaultBundle("JnBvltST0021","Change Report Titles");

    /**
     * The field name says twinning while the title says "Multiple Copies".
     */
    public static final String ST_TWINNING_DIALOG_TITLE =
        ResourceTranslator.translateDefaultBundle("JnBvltST0022","Multiple Copies");

    // default values for constraints panel.
    public static final String ST_BACKUP_TYPE_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST0023", "<All backups>");

    /**
     * These "<All ...>" texts stand for an unrestricted list in the constraint fields, and
     * CB_INCLUDE_ boxes match them.
     */
    public static final String ST_CLIENTS_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST0024", "<All clients>");

    public static final String ST_MEDIA_SERVERS_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST0025", "<All media servers>");

    public static final String ST_BACKUP_POLICIES_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST0026", "<All backup policies>");

    public static final String ST_SCHEDULES_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST0027", "<All schedules>");

    /**
     * The day and hour defaults are numbers held as strings: days 8 and 1, hours 0 and 0, which
     * lie within the 0 to 23 range that ST_ERROR_INVALID_HOURS states.
     */
    public static final String ST_DAY1_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST0028", "8");

    /**
     * Second day default, "1".
     */
    public static final String ST_DAY2_DEFAULT=
        ResourceTranslator.translateDefaultBundle("JnBvltST0029", "1");

    /**
     * The first hour default, "0".
     */
    public static final String ST_HOURS1_DEFAULT=
        ResourceTranslator.translateDefaultBundle("JnBvltST0030", "0");

    /**
     * Second hour default, also "0".
     */
    public static final String ST_HOURS2_DEFAULT=
        ResourceTranslator.translateDefaultBundle("JnBvltST0031", "0");

    // default values for the number of days ago.
    public static final String ST_FROM_DAYS_DEFAULT=
        ResourceTranslator.translateDefaultBundle("JnBvltST0032", "0");

    /**
     * Both from-days and to-days default to "0"; ST_SPECIFY_FROM_TO_DAYS is the message for an
     * invalid report range.
     */
    public static final String ST_TO_DAYS_DEFAULT=
        ResourceTranslator.translateDefaultBundle("JnBvltST0033", "0");

    /**
     * A default of 30; ST_SPECIFY_RETENTION_PERIOD calls this value a number of days.
     */
    public static final String ST_RETENTION_DEFAULT=
        ResourceTranslator.translateDefaultBundle("JnBvltST0034", "30");

  // default text for volume group in the profile constraints panel
  public static final String ST_VOLUME_GROUPS_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST0035", "<All volume groups>");

  /**
   * Shown where a list holds more than one item, in the same angle-bracket form as the "<All ...>"
   * defaults.
   */
  public static final String ST_MULTIPLE =
        ResourceTranslator.translateDefaultBundle("JnBvltST0036", "<Multiple>");

  /**
   * The field name keeps its own spelling; the value must match the "(*)" written in
   * LB_REPORTS_MODE_LABEL.
   */
  public static final String ST_ASTRIXS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0037", "(*)");

    /**
     * The default read-drive count, "1", a string like the other numeric defaults.
     */
    public static final String ST_NUM_READ_DRIVES_DEFAULT =
        ResourceTranslator.translateDefaultBundle("JnBvltST0038", "1");

    /**
     * The field name spells success with one C; the text has no placeholder for the profile name.
     */
    public static final String ST_START_SESSION_SUCESS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0039",
        "Manual vault session for profile has been started. Use the Activity Monitor to view progress.");

    /*
         Resources for Advanced configuration Duplication Panel
    */
    public static final String ST_DAY1_DEFAULT_WITH_DUPLICATION =
        ResourceTranslator.translateDefaultBundle("JnBvltST0040", "7");

    /*
       Catalog File Locations Dialog
    */

    public static final String ST_CATALOG_FILE_LOCATIONS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0041", "Catalog File Locations");

    /*
     * If Duplication is turned on, the default for catalog backup should be 0
     * for no delay.
     */

    public static final String ST_DAY2_DEFAULT_WITH_DUPLICATION =
    ResourceTranslator.translateDefaultBundle("JnBvltST0042", "0");

    /**
     * The print-command defaults are "lpr" for Unix and "print" for Windows; choosing between them
     * is up to the caller.
     */
    public static final String ST_PRINT_COMMAND_DEFAULT_UNIX =
    ResourceTranslator.translateDefaultBundle("JnBvltST0043", "lpr");

    /**
     * The Windows print-command default, "print".
     */
    public static final String ST_PRINT_COMMAND_DEFAULT_NT =
    ResourceTranslator.translateDefaultBundle("JnBvltST0044", "print");

    // Titles for the Advanced Configuration Duplication Panel

    public static final String ST_NEW_DUPLICATION_RULE =
    ResourceTranslator.translateDefaultBundle("JnBvltST0045", "New Duplication Rule");

    /**
     * Title for editing a duplication rule, the counterpart of ST_NEW_DUPLICATION_RULE.
     */
    public static final String ST_CHANGE_DUPLICATION_RULE =
    ResourceTranslator.translateDefaultBundle("JnBvltST0046", "Change Duplication Rule");

    /**
     * The ST_GETTING_ texts read as progress messages, one per kind of data fetched.
     */
    public static final String ST_GETTING_MEDIA_SERVERS =
    ResourceTranslator.translateDefaultBundle("JnBvltST0047", "Getting Media Servers");

    /**
     * Ends with "Media Servers" like ST_GETTING_MEDIA_SERVERS, but has its own key.
     */
    public static final String ST_GETTING_CATALOG_MEDIA_SERVERS =
    ResourceTranslator.translateDefaultBundle("JnBvltST0048", "Getting Catalog-specific Media Servers");


    public static final String ST_GETTING_STORAGE_UNITS =
    ResourceTranslator.translateDefaultBundle("JnBvltST0049", "Getting Storage Units");

    public static final String ST_GETTING_ROBOT_INFO =
    ResourceTranslator.translateDefaultBundle("JnBvltST0050", "Getting information about Robots");

    public static final String ST_GETTING_ROBOT_NAMES =
    ResourceTranslator.translateDefaultBundle("JnBvltST0051", "Getting Robot names");

    public static final String ST_GETTING_POLICIES =
    ResourceTranslator.translateDefaultBundle("JnBvltST0052", "Getting Policies");

    public static final String ST_GETTING_SCHEDULES =
    ResourceTranslator.translateDefaultBundle("JnBvltST0053", "Getting Schedules");

    public static final String ST_GETTING_CLIENTS =
    ResourceTranslator.translateDefaultBundle("JnBvltST0054", "Getting Clients");

    public static final String ST_GETTING_VOLUME_GROUPS =
    ResourceTranslator.translateDefaultBundle("JnBvltST0055", "Getting Volume Groups");

    public static final String ST_GETTING_VOLUME_POOLS =
    ResourceTranslator.translateDefaultBundle("JnBvltST0056", "Getting Volume Pools");

    /**
     * Despite the ST_ prefix, this text has a {0} placeholder, so it needs one argument when
     * formatted.
     */
    public static final String ST_GETTING_VM_POOLS_FROM_SU =
    ResourceTranslator.translateDefaultBundle("JnBvltST0057", "Getting Volume Pools for {0}");

    public static final String ST_GETTING_MAX_COPIES =
    ResourceTranslator.translateDefaultBundle("JnBvltST0058", "Getting Maximum Copies Allowed");

    public static final String ST_GETTING_RET_LEVELS =
    ResourceTranslator.translateDefaultBundle("JnBvltST0059", "Getting Retention Levels");

    public static final String ST_GETTING_CATALOG_PATHS =
    ResourceTranslator.translateDefaultBundle("JnBvltST0060", "Getting Catalog file paths");

    public static final String ST_GETTING_GENDER_INFO =
    ResourceTranslator.translateDefaultBundle("JnBvltST0061", "Getting Gender information");

    /**
     * The capital V in "Vault.xml" here differs from "vault.xml" in other messages, for example
     * FMT_NO_VLT_XML_FILE.
     */
    public static final String ST_GETTING_VAULT_XML =
    ResourceTranslator.translateDefaultBundle("JnBvltST0062", "Getting Vault.xml");

    /**
     * A tab name rather than a progress message, even though it sits among the ST_GETTING_ values.
     */
    public static final String ST_DUPLICATION_TAB =
    ResourceTranslator.translateDefaultBundle("JnBvltST0063", "Duplication tab");

    public static final String ST_GETTING_ROBOT_MAPS =
    ResourceTranslator.translateDefaultBundle("JnBvltST0064", "Getting Robot MAPs");


    /**
     * Key numbers jump to 100 here for the validation messages.
     */
    public static final String ST_OFFSITE_SLOT_SEED_INVALID =
        ResourceTranslator.translateDefaultBundle("JnBvltST0100",
        "The value for First Off-site Slot ID should be a positive integer." );

    public static final String ST_VAULT_ALREADY_EXISTS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0101",
         "Vault name already exists in the current vault robot.");

    public static final String ST_PROFILE_ALREADY_EXISTS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0102",
        "Profile name already exists in the current vault.");

    public static final String ST_SELECT_POLICIES_EXCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltST0103",
        "Please select Policies to exclude.");

    /**
     * Error when a robot is already used by another vault robot.
     */
    public static final String ST_ROBOT_ALREADY_EXISTS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0104",
        "Vault robot is already in use.");

    public static final String ST_SELECT_POLICIES_INCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltST0105",
        "Please select Policies to include.");

    public static final String ST_SELECT_CLIENTS_INCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltST0106",
        "Please select Clients to include.");

   public static final String ST_SELECT_MEDIA_SERVERS_INCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltST0107",
        "Please select Media Servers to include.");

    public static final String ST_SELECT_VOLUME_POOLS_INCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltST0108",
        "Please select Volume Pools to include.");

   /**
    * Shares its meaning with ST_ERROR_NEGATIVE_VALUES, but the keys and spelling differ.
    */
   public static final String ST_SELECT_DAYS_HOURS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0109",
    "The information entered for the search range is not valid.  Please enter information for all fields.");

    public static final String ST_SELECT_READ_DRIVES =
        ResourceTranslator.translateDefaultBundle("JnBvltST0110",
        "Please specify the number of read drives.");

    public static final String ST_SELECT_WRITE_DRIVES =
        ResourceTranslator.translateDefaultBundle("JnBvltST0111",
        "Please specify the number of write drives.");

    /**
     * The generic message for a step without enough information.
     */
    public static final String ST_SPECIFY_DUPLICATION_ITEM =
        ResourceTranslator.translateDefaultBundle("JnBvltST0112", "You have not provided enough information for this step. Please provide more information or skip this step.");

    /**
     * Its text is the same as ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS, except that one has a \n line
     * break.
     */
    public static final String ST_SPECIFY_HOURS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0113", "The value specified for expiration of disk images is invalid. Hours must be greater than or equal to 0.");


    public static final String ST_SPECIFY_FROM_TO_DAYS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0114", "Range specified for report is invalid.");

  public static final String ST_SPECIFY_FILE =
        ResourceTranslator.translateDefaultBundle("JnBvltST0115",
          "Enter the name of the directory in which you would like your reports to be placed.");

  public static final String ST_SPECIFY_PRINTER =
        ResourceTranslator.translateDefaultBundle("JnBvltST0116", "Enter a printer command.");

  /**
   * Tells the user to separate addresses with semicolons, not the commas used for the server lists
   * in LB_ALT_SERVER_MSG1.
   */
  public static final String ST_SPECIFY_EMAIL =
        ResourceTranslator.translateDefaultBundle("JnBvltST0117",
                     "Enter an email address(es), separated by semicolons.");

   public static final String ST_SPECIFY_FROM_TO_SUSPEND =
        ResourceTranslator.translateDefaultBundle("JnBvltST0118", "Invalid values entered for suspend range.");

  public static final String ST_SELECT_VOLUME_POOLS_EJECT =
        ResourceTranslator.translateDefaultBundle("JnBvltST0119", "Please select Volume Pools to eject.");

   public static final String ST_SPECIFY_FILE_PATHS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0120", "You have not specified any files/directories to be included in the Catalog Backup.  Please re-configure.");

    /**
     * The English text repeats the word "the" ("the the"); any change to a default text should be
     * matched in the resource bundle.
     */
    public static final String ST_SPECIFY_RETENTION_PERIOD =
        ResourceTranslator.translateDefaultBundle("JnBvltST0121", "You must specify a value for the the number of days to retain your Catalog Backup(s).");

    public static final String ST_NO_ROBOTS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0122",
            "There are no robots configured for NetBackup.");

    public static final String ST_SELECT_SCHEDULES_INCLUDE =
        ResourceTranslator.translateDefaultBundle("JnBvltST0123",
        "Please select Schedules to include.");


    /**
     * Goes with ST_INVALID_SLOT_ID: this one is for text that is not an integer, and that one is
     * for an integer below 1.
     */
    public static final String ST_ENTER_AN_INT =
        ResourceTranslator.translateDefaultBundle("JnBvltST0124",
         "Please enter an integer for the first off-site slot id.");

    public static final String ST_INVALID_SLOT_ID =
        ResourceTranslator.translateDefaultBundle("JnBvltST0125",
        "The value specified for the first off-site slot id is invalid. " +
         "The first off-site slot id must be greater than or equal to 1.");

    /**
     * Error shown when every value in the time range is zero.
     */
    public static final String ST_ERROR_ALL_ZERO =
        ResourceTranslator.translateDefaultBundle("JnBvltST0126", "Error: All ranges specified for the time range cannot be 0.");

    /**
     * "vaid" is spelled this way in the English default.
     */
    public static final String ST_ERROR_NEGATIVE_VALUES =
        ResourceTranslator.translateDefaultBundle("JnBvltST0127", "The information entered for the search range is not vaid.  Please enter information for all fields.");

    /**
     * Gives the hour limits 0 to 23, which the hour defaults above lie within.
     */
    public static final String ST_ERROR_INVALID_HOURS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0128", "The search range entered is invalid. Range for hours is 0 to 23.");

    /**
     * The STc_ values end in a colon so a field list can follow; this one is plural and the next
     * is singular.
     */
    public static final String STc_EMPTY_FIELDS_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltSTc129", "The following field(s) are empty:");

    public static final String STc_EMPTY_FIELD_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltSTc130", "The following field is empty:");

    /**
     * Asks for at least one of the three profile steps.
     */
    public static final String ST_NO_STEP_CONFIGURED_MSG =
        ResourceTranslator.translateDefaultBundle("JnBvltSTc131", "You must select at least one step to be performed for a profile.");

    public static final String ST_ERROR_NEGATIVE_VALUES_EXPIRE_HOURS =
        ResourceTranslator.translateDefaultBundle("JnBvltST0132", "The value specified for expiration of disk images is invalid.\nHours must be greater than or equal to 0.");

    /**
     * Same English as ST_SPECIFY_FROM_TO_SUSPEND, but under another key.
     */
    public static final String ST_ERROR_ALL_ZERO_SUSPEND =
        ResourceTranslator.translateDefaultBundle("JnBvltST0133", "Invalid values entered for suspend range.");

    public static final String ST_ERROR_NEGATIVE_VALUES_SUSPEND =
        ResourceTranslator.translateDefaultBundle("JnBvltST0134", "The days range entered is invalid. Please enter values greater than or equal to 0.");

    public static final String ST_ERROR_ALL_ZERO_RECOVERY =
        ResourceTranslator.translateDefaultBundle("JnBvltST0135", "Range specified for the Recovery Report is invalid. Please enter values greater than or equal to 0.");

    public static final String ST_ERROR_NEGATIVE_VALUES_RECOVERY =
        ResourceTranslator.translateDefaultBundle("JnBvltST0136", "The days range specified for the Recovery Report is invalid. Please enter values greater than or equal to 0.");

    /**
     * Key number 137 is skipped; this one uses 138.
     */
    public static final String ST_ERROR_NO_VOLUME_GROUPS_FOUND =
        ResourceTranslator.translateDefaultBundle("JnBvltST0138", "No Volume Groups found.");

    public static final String ST_ERROR_PROBLEM_LOADING_DATA =
        ResourceTranslator.translateDefaultBundle("JnBvltST0139", "There was an error while loading data. You will not be able to save any changes to the shown data.");

    public static final String ST_ERROR_NOT_ENOUGH_INFO =
        ResourceTranslator.translateDefaultBundle("JnBvltST0140", "There is not enough information to show this dialog. Cannot proceed.");

    public static final String ST_SELECT_VOLUME_POOL =
        ResourceTranslator.translateDefaultBundle("JnBvltST0141",  "Please specify the Volume Pool for duplication.");

    /**
     * Names vault.xml in lower case.
     */
    public static final String ST_ERROR_PROBLEM_SAVING_DATA =
        ResourceTranslator.translateDefaultBundle("JnBvltST0142",  "There was an error updating the vault.xml file.");

    public static final String ST_ERROR_READ_SERVER_NOT_SPECIFIED =
        ResourceTranslator.translateDefaultBundle("JnBvltST0143",  "You must specify a read server for at least one duplication configuration.");

    public static final String ST_SELECT_MEDIA_SERVER_CATALOG =
        ResourceTranslator.translateDefaultBundle("JnBvltST0144",  "Please select a Media Server for catalog backup.");

    public static final String ST_SELECT_VOLUME_POOL_CATALOG =
        ResourceTranslator.translateDefaultBundle("JnBvltST0145",  "Please select a Volume Pool for catalog backup.");

    public static final String ST_ERROR_READING_DATA =
        ResourceTranslator.translateDefaultBundle("JnBvltST0146",  "There was an error while reading the data from vault.xml file. See log file for details.");

    public static final String ST_ERROR_FatalError =
        ResourceTranslator.translateDefaultBundle("JnBvltST0147",  "Fatal Error");

    public static final String ST_SELECT_POLICY_CATALOG =
        ResourceTranslator.translateDefaultBundle("JnBvltST0148", "Please select a Policy for multiple-tape catalog backups.");

    /**
     * The field name spells interrupted as INTRUPTED.
     */
    public static final String ST_VMCHANGE_INTRUPTED =
        ResourceTranslator.translateDefaultBundle("JnBvltST0149",
        "Unable to obtain the robotic information for this robot. Vault may not be able to eject media from the robot if the robot has no media access ports.");

    /**
     * The English default is two literals joined with +.
     */
    public static final String ST_NOMAP_WARNING =
        ResourceTranslator.translateDefaultBundle("JnBvltST0150",
        "This robot is not fully supported. Vault will not be able to eject media from the robot. " +
         "You will need to eject the media by hand.");

    /**
     * The text has \n\n breaks between items; "Duplciation" is spelled this way in the English
     * default.
     */
    public static final String ST_MEDIA_SERVER_VALIDATION1=
        ResourceTranslator.translateDefaultBundle("JnBvltST0151", "The media servers list on the Choose Backups " +
        "tab contains media server(s) not configured to be Source Media Servers on the Duplciation tab.\n\n" +
        "Unless the two lists of media servers are the same:\n\n" +
        "1. Images originally written by the media server(s) which have no Duplication Rule associated " +
        "with them will be duplicated by an arbitrary Duplication Rule, which may produce unintended results.\n\n" +
        "2. Data could be sent over the network if the media servers do not have access to all destination storage units.");

    /**
     * Starts with "\n\n", so putting it after ST_MEDIA_SERVER_VALIDATION1 leaves one blank line
     * between the two parts. It ends with a yes/no question.
     */
    public static final String ST_MEDIA_SERVER_VALIDATION2=
        ResourceTranslator.translateDefaultBundle("JnBvltST0152", "\n\n" +
        "(Hint:  You may want to limit the list of media servers on the Choose Backups tab to be the same as " +
        "the list on the Duplication tab. If the Choose Backups tab shows <all media servers>, you may want to " +
        "replace that with a list of the media servers which match the Source Media Servers for the duplication rules.)\n\n" +
        "Would you like to continue?");

    /**
     * The rule behind it is the one in LB_ALT_SERVER_MSG1: each name can be in only one
     * comma-separated list.
     */
    public static final String ST_ALIAS_LIST_VALIDATION_ERR =
        ResourceTranslator.translateDefaultBundle("JnBvltST0153",
                "A server name can only appear once throughout ALL the comma-separated lists");

    /**
     * Asks for at least two duplication copies.
     */
    public static final String ST_MULTIPLE_COPIES_ERROR =
        ResourceTranslator.translateDefaultBundle("JnBvltST0154",  "You have not provided enough information for configuring Multiple Copies. Please configure atleast two duplication copies.");

    /**
     * Last field in the interface.
     */
    public static final String ST_ERROR_LOADING_VOLUME_GROUP_DATA =
        ResourceTranslator.translateDefaultBundle("JnBvltST0155",  "There are no Volume Groups defined for the robot. You will not be able to save any changes to the shown data.");

} // interface LocalizedConstants
