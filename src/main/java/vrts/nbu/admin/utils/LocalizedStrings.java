/*
 * Holds the user-visible text and icon locations for the backup-image screens as constants, each
 * fetched once through ResourceTranslator.translateDefaultBundle with a resource key and an
 * English default. Fields of an interface are implicitly public, static and final, so these are
 * set when the interface is first initialised and can be read by simple name in any class that
 * implements it, along with everything inherited from LocalizedConstants. Icon entries come in
 * pairs: a translated path string, then a URL that Util.getURL builds from that string. Some
 * entries are message patterns with numbered placeholders that callers fill in.
 */
package vrts.nbu.admin.utils;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.LocalizedConstants;

/**
 * A field declared here with the same name as one in LocalizedConstants hides the inherited one
 * for code that reads it through this interface. The values are computed once during interface
 * initialisation and can never be reassigned, so a locale change made after that point is not
 * reflected in them.
 */
public interface LocalizedStrings extends LocalizedConstants
{
	// label strings used in here
	public static String BT_Skip = 
		ResourceTranslator.translateDefaultBundle("JjJBT___Skip", "Skip|S");
	public static String BT_Full_View =
		ResourceTranslator.translateDefaultBundle("JnButiFullVw", "Full View|F");
	public static String BTe_Expire =
		ResourceTranslator.translateDefaultBundle("JnButiExpire","Expire...|X");
	public static String BT_Search_Now =
		ResourceTranslator.translateDefaultBundle("JnButiSrchNw","Search Now|S");
	public static String BTe_Cat_Backup = 
		ResourceTranslator.translateDefaultBundle("JnButiCatBkp" , 
												  "Backup NetBackup Catalog...|B");
	/**
	 * The button text here is Initiate Import... with n after the bar, while LB_Initiate_Import
	 * further down carries the same words without the bar or the dots, under its own key.
	 */
	public static String BTe_Phase_1 = 
		ResourceTranslator.translateDefaultBundle("JnButiImpPh1", "Initiate Import...|n");
	public static String BT_Primary =
		ResourceTranslator.translateDefaultBundle("JnButiPriCop","Set Primary Copy|S");
	public static String BTe_Import = 
		ResourceTranslator.translateDefaultBundle("JnButiImport","Import...|I");
	public static String BTe_Verify = 
		ResourceTranslator.translateDefaultBundle("JnButiVerify","Verify...|e");
	public static String BTe_Duplicate = 
		ResourceTranslator.translateDefaultBundle("JnButiDuplic","Duplicate...|D");
	public static String MN_Ignore_Master_Server = 
		ResourceTranslator.translateDefaultBundle("JnBMNIgnorMS","Ignore Master Server|I");
	public static String MNe_Configure_Catalog_Backup =
		ResourceTranslator.translateDefaultBundle("JnBMNConfCat","Configure NetBackup Catalog Backup...|C");
	
	/**
	 * Column headings are plain defaults with no bar. CH_Primary shares the default Primary Copy
	 * with LB_Copy_Primary, but the two use different keys, so a bundle can translate them
	 * differently.
	 */
	public static String CH_Backup_ID = 
		ResourceTranslator.translateDefaultBundle("JnBCHBckupID","Backup ID");
	public static String CH_Date = 
		ResourceTranslator.translateDefaultBundle("JnBCH___Date","Date");
	public static String CH_Last_Updated =
		ResourceTranslator.translateDefaultBundle("JnBCHLastUpd","Last Updated");
	public static String CH_Media_Server = 
		ResourceTranslator.translateDefaultBundle("JnBCHMedServ","Media Server");
	public static String CH_Operation = 
		ResourceTranslator.translateDefaultBundle("JnBCHOperatn","Operation");
	public static String CH_Time_Requested = 
		ResourceTranslator.translateDefaultBundle("JnBCHTimeReq","Time Requested");
	public static String CH_Copy_No = 
		ResourceTranslator.translateDefaultBundle("JnBCHCopyNum","Copy Number");
	public static String CH_Primary = 
		ResourceTranslator.translateDefaultBundle("JnBCHPriCopy","Primary Copy");

	/**
	 * The angle brackets are part of the default text. Code that compares a chosen item with one
	 * of these should compare against the field value, because a translated value can differ from
	 * the English literal.
	 */
	public static String LB_All = 
		ResourceTranslator.translateDefaultBundle("JnButiLB_All", "<All>");
	public static String LB_All_Copies = 
		ResourceTranslator.translateDefaultBundle("JnButiLBAll1", "<All Copies>");
	public static String LB_All_Policies = 
		ResourceTranslator.translateDefaultBundle("JnButiLBAll2", "<All Policies>");
	public static String LB_All_Clients = 
		ResourceTranslator.translateDefaultBundle("JnButiLBAll3", "<All Clients>");
	public static String LB_All_Backup_Types = 
		ResourceTranslator.translateDefaultBundle("JnButiLBAll4", "<All Backup Types>");
	public static String LB_All_Media_Hosts = 
		ResourceTranslator.translateDefaultBundle("JnButiLBAll5", "<All Media Hosts>");
	/**
	 * Validation messages use a numbered key series. This one ends in 018; the date errors take
	 * 013 to 017, and the client, backup-type, storage-unit and volume-pool errors take 019 to
	 * 022.
	 */
	public static String LB_Class_name_invalid = 
		ResourceTranslator.translateDefaultBundle("JnButiErr018", "Policy name invalid");
	public static String LB_Client_invalid = 
		ResourceTranslator.translateDefaultBundle("JnButiErr019", "Client invalid");
	public static String LBc_Duplicate_the_following =
		ResourceTranslator.translateDefaultBundle("JnButiLB_Dup", 
												  "Duplicate the following images on Master server:");
	public static String LB_Create_table_error = 
		ResourceTranslator.translateDefaultBundle("JnButiErr030", 
												  "Could not create media table");
	public static String LB_Date_Time_Range = 
		ResourceTranslator.translateDefaultBundle("JnButi000051", 
												  "Date/Time Range");
	
	public static String LB_Destination = 
		ResourceTranslator.translateDefaultBundle("JnButiDestin","Destination");
	public static String LB_Duplicate_Images_NB_Title =
		ResourceTranslator.translateDefaultBundle("JnButiDupTtl","Setup Duplication Variables");
	public static String LB_From_date_time_required = 
		ResourceTranslator.translateDefaultBundle("JnButiErr013",
												  "From date and time must be specified");
	public static String LB_Host_name_invalid = 
		ResourceTranslator.translateDefaultBundle("JnButiInvHst", "Host name is invalid.");
	public static String LB_Images_error_Title =
		ResourceTranslator.translateDefaultBundle("JnButiErrTtl","Phase 1 Import Error");
	/**
	 * A pattern with three placeholders: {0} takes the log location, and {1} and {2} take the two
	 * places where status can be viewed, each wrapped in escaped double quotes. The two \n escapes
	 * break the message into three lines. Under java.text.MessageFormat rules a literal single
	 * quote in this pattern would have to be doubled.
	 */
	public static String LB_Import_Step_1_Fmt =
		ResourceTranslator.translateDefaultBundle("JnButiM00001",
												  "The first step of import has started and will log to {0}.\nYou can view the status through \"{1}\" or\nthe \"Results\" button of \"{2}\".");
	public static String LB_Import_Step_1_Title =
		ResourceTranslator.translateDefaultBundle("JnBadm___ST1",
												  "Step 1: Read catalog from media");
	/**
	 * The step 2 and step 3 titles share the same default wording apart from the step number, but
	 * they sit under different keys.
	 */
	public static String LB_Import_Step_2_Title =
		ResourceTranslator.translateDefaultBundle("JnBLBImpStp2",
												  "Step 2: Import images from media");
	public static String LB_Import_Step_3_Title = 
		ResourceTranslator.translateDefaultBundle("JnBadm___ST3", 
												  "Step 3: Import images from media");
	public static String LB_Invalid_From_date_time = 
		ResourceTranslator.translateDefaultBundle("JnButiErr015", "Invalid From date/time format");
	public static String LB_Invalid_To_date_time = 
		ResourceTranslator.translateDefaultBundle("JnButiErr016", "Invalid To date/time format");
	public static String LB_Log_all_imported = 
		ResourceTranslator.translateDefaultBundle("JnButiLB0030", 
												  "Log all files found in imported image(s).");
	public static String LB_Log_all_verified = 
		ResourceTranslator.translateDefaultBundle("JnButiLB0020",
												  "Log all files found in verified image(s).");
	public static String LB_Master_server_invalid =
		ResourceTranslator.translateDefaultBundle("JnBconErr001",
												  "Master server is invalid or does not exist");
	public static String LB_Media =
		ResourceTranslator.translateDefaultBundle("JnButi000060","Media");
	public static String LBc_Media_host = 
		ResourceTranslator.translateDefaultBundle("JnButi000061", "Media host:");
	public static String LB_Media_host_invalid = 
		ResourceTranslator.translateDefaultBundle("JnButiErr010", "Media host invalid");
	public static String LBc_Media_ID_to_import = 
		ResourceTranslator.translateDefaultBundle("JnButi000063", "Media ID: ( to import )");
	public static String LBc_Media_ID_to_search = 
		ResourceTranslator.translateDefaultBundle("JnButi000065", "Media ID:");
	public static String LB_Media_ID_invalid = 
		ResourceTranslator.translateDefaultBundle("JnButiErr011", "Media ID invalid");
	public static String LBc_Pathname =
		ResourceTranslator.translateDefaultBundle("JnButi000064","Pathname:");
	public static String LB_Pathname_invalid = 
		ResourceTranslator.translateDefaultBundle("JnButiErr012", "Pathname invalid");
	public static String LB_Preserve_multiplexing =
		ResourceTranslator.translateDefaultBundle("JnButiPreMPX", "Preserve multiplexing when duplicating images");
	public static String LBc_Refresh_rate = 
		ResourceTranslator.translateDefaultBundle("JnBL.RefRate", "Refresh rate (seconds):");
	public static String LB_Request_Status_Title = 
		ResourceTranslator.translateDefaultBundle("JnButiReqSts", "Request status");
	/**
	 * This text has no placeholder but contains single quotes around Results. If it is ever run
	 * through java.text.MessageFormat, those quotes would be read as quoting and would drop out of
	 * the output.
	 */
	public static String LB_Request_Submitted_Msg = 
		ResourceTranslator.translateDefaultBundle("JnButiReqSuc",
												  "Request successfully submitted. Select 'Results' tab to view status of request.");
	/**
	 * The single placeholder {0} takes an operation word. Filled with the default of LB_Verify,
	 * the sentence reads You have requested to Verify image(s).
	 */
	public static String LB_Request_Msg = 
		ResourceTranslator.translateDefaultBundle("JnButiLBRequ",
												  "You have requested to {0} image(s). To proceed, click OK. Select the Results tab to view the status of your request.");
	public static String LB_Search_or_Duplicate_Criteria = 
		ResourceTranslator.translateDefaultBundle("JnButi000071", 
												  "Search or Duplicate Criteria");
	public static String LB_Search_or_Import_Criteria = 
		ResourceTranslator.translateDefaultBundle("JnButi000073", 
												  "Search or Import Criteria");
	/**
	 * Both this field and LB_Search_Images default to Search for images, but under different keys,
	 * so changing one bundle entry leaves the other as it was.
	 */
	public static String LB_Search_For_Images = 
		ResourceTranslator.translateDefaultBundle("JnButi000075", 
												  "Search for images");
	public static String LB_Search_or_Verify_Criteria = 
		ResourceTranslator.translateDefaultBundle("JnButi000072", 
												  "Search or Verify Criteria");
	/**
	 * The quoted button name is written out in English here rather than taken from BT_Search_Now,
	 * so a translation of that button does not carry into this prompt.
	 */
	public static String LB_Search_Prompt =
		ResourceTranslator.translateDefaultBundle("JnButi000011",
												  "Press 'Search Now' to get list of backup images");
	public static String LB_Search_Results = 
		ResourceTranslator.translateDefaultBundle("JnButi000010", 
												  "Search Results:");
	/**
	 * The text begins with a colon and a space. Filling {0} with 12 gives : 12 backup image(s)
	 * found.
	 */
	public static String LB_Search_Results_Fmt =
		ResourceTranslator.translateDefaultBundle("JnButi000012", 
												  ": {0} backup image(s) found");
	public static String LB_Catalog_Search_Information = 
		ResourceTranslator.translateDefaultBundle("JnBLBSearchI",
												  "Catalog Search Information");
	public static String LBc_Copies = 
		ResourceTranslator.translateDefaultBundle("JnButi000082", 
												  "Copies:");
	public static String LB_Expiring_Images = 
		ResourceTranslator.translateDefaultBundle("JnButi000083", 
												  "Expiring Images");
	
	public static String LBc_Action = 
		ResourceTranslator.translateDefaultBundle("JnButiLBActi" , "Action:");

	public static String LBc_Storage_unit = 
		ResourceTranslator.translateDefaultBundle("JnBL.StoUnit" , "Storage unit:");
	/**
	 * Two separate messages with separate keys: this one is for a missing storage unit and the
	 * next is for an invalid one.
	 */
	public static String LB_Storage_unit_required = 
		ResourceTranslator.translateDefaultBundle("JnButiStuErr" , "A storage unit is required");
	public static String LB_Storage_unit_invalid = 
		ResourceTranslator.translateDefaultBundle("JnButiErr021" , "Storage unit invalid");

	/**
	 * This completes the date-error run: From required (013), To required (014), bad From format
	 * (015), bad To format (016), and then this ordering check (017).
	 */
	public static String LB_To_before_From = 
		ResourceTranslator.translateDefaultBundle("JnButiErr017",
												  "To date/time is before From date/time");
	public static String LB_To_date_time_required = 
		ResourceTranslator.translateDefaultBundle("JnButiErr014",
												  "To date and time must be specified");
	public static String LB_Type_of_backup_invalid = 
		ResourceTranslator.translateDefaultBundle("JnButiErr020", "Type of backup invalid");
	public static String LB_Unknown =
		ResourceTranslator.translateDefaultBundle("JjJLBUnknown","Unknown" );
	public static String LB_Valid_Media_host_required = 
		ResourceTranslator.translateDefaultBundle("JnButiErr001", "Valid Media host required for import");
	public static String LB_Valid_Media_ID_required = 
		ResourceTranslator.translateDefaultBundle("JnButiErr002", "Valid Media ID required for import");
	public static String LB_Volume_pool_invalid = 
		ResourceTranslator.translateDefaultBundle("JnButiErr022", "Volume pool invalid");
	public static String LB_Warning_Title =
		ResourceTranslator.translateDefaultBundle("JnButiWrnTtl","Warning");
	public static String LB_Warning_Unsupported =
		ResourceTranslator.translateDefaultBundle("JnButiWrnUsp","The requested operation not Supported if Images selected from more than one Master Server simultaneously");

	public static String LB_Search_Images = 
		ResourceTranslator.translateDefaultBundle("JnButi000013" , "Search for images");
	public static String LB_Search = 
		ResourceTranslator.translateDefaultBundle("JnButi000014" , "Search");
	public static String LB_Results = 
		ResourceTranslator.translateDefaultBundle("JnButi000015" , "Results");
	public static String LB_Set_Primary = 
		ResourceTranslator.translateDefaultBundle("JnButi000016" , "Set Primary Copy");
	public static String LB_Valid_Password_required =
		ResourceTranslator.translateDefaultBundle("JnButi000017" , "A valid password must be specified");

	// Following Labels Appear on TextButtons and Specifies the Associated Action
	public static String LB_Import =
		ResourceTranslator.translateDefaultBundle("JnButiAct000","Import");
	/**
	 * These action labels differ from the BTe_ buttons above, which add dots and a bar letter
	 * under other keys. Each word therefore exists twice and is translated independently.
	 */
	public static String LB_Verify =
		ResourceTranslator.translateDefaultBundle("JnButiAct001","Verify");
	public static String LB_Duplicate =
		ResourceTranslator.translateDefaultBundle("JnButiAct002","Duplicate");
	public static String LB_Initiate_Import =
		ResourceTranslator.translateDefaultBundle("JnButiAct003","Initiate Import");

	/**
	 * Ten copy labels, where index 0 holds Copy 1, so copy number n sits at index n - 1. Valid
	 * indexes run from 0 to 9; an index of 10 or more throws ArrayIndexOutOfBoundsException. The
	 * array reference is final but its elements are not, so storing into it changes the label for
	 * every reader.
	 */
	public static String LB_Copy[] = 
	{
		ResourceTranslator.translateDefaultBundle("JnButiSrc001", "Copy 1"),
		ResourceTranslator.translateDefaultBundle("JnButiSrc002", "Copy 2"),
		ResourceTranslator.translateDefaultBundle("JnButiSrc003", "Copy 3"),
		ResourceTranslator.translateDefaultBundle("JnButiSrc004", "Copy 4"),
		ResourceTranslator.translateDefaultBundle("JnButiSrc005", "Copy 5"),
		ResourceTranslator.translateDefaultBundle("JnButiSrc006", "Copy 6"),
		ResourceTranslator.translateDefaultBundle("JnButiSrc007", "Copy 7"),
		ResourceTranslator.translateDefaultBundle("JnButiSrc008", "Copy 8"),
		ResourceTranslator.translateDefaultBundle("JnButiSrc009", "Copy 9"),
		ResourceTranslator.translateDefaultBundle("JnButiSrc010", "Copy 10")
	};
	/**
	 * This label is kept outside LB_Copy, so index arithmetic on the array never reaches it.
	 */
	public static String LB_Copy_Primary =
		ResourceTranslator.translateDefaultBundle("JnButiSrc011", "Primary Copy");

	/**
	 * This confirmation text pairs with DG_EXPIRE_IMAGE just below, which supplies the window
	 * title for the same question.
	 */
	public static String LB_EXPIRE_IMAGE =
		ResourceTranslator.translateDefaultBundle("JnButiExpImg", 
												  "The expiration of images is irrevocable. Would you like to continue with this operation?");
	public static String DG_EXPIRE_IMAGE =
		ResourceTranslator.translateDefaultBundle("JnButiDGExIm","Expire Images");

	/**
	 * {0} takes an operation name. Filled with Duplicate, it gives Confirm Duplicate.
	 */
	public static String FMT_DG_Confirm_Operation =
		ResourceTranslator.translateDefaultBundle("JnButiDGCfOp", "Confirm {0}");

	/**
	 * The image path is itself a translated default, so a bundle entry under this key can point
	 * the icon at another resource. The URL below follows whichever path results.
	 */
	public static String URL_GF_import1Action =
		ResourceTranslator.translateDefaultBundle("JnButiGFimp1","vrts/nbu/images/TBNewImport_16.gif");
	/**
	 * This URL is built from the string above during the same initialisation. The path field must
	 * stay declared first, because Java rejects a static initializer that reads a later field by
	 * its simple name.
	 */
	public static URL URL_import1Action = 
		Util.getURL(URL_GF_import1Action);
	
	public static String URL_GF_importAction =
		ResourceTranslator.translateDefaultBundle("JnButiGFimpo","vrts/nbu/images/TBImportImage_16.gif");
	public static URL URL_importAction = 
		Util.getURL(URL_GF_importAction);

	public static String URL_GF_duplicateAction =
		ResourceTranslator.translateDefaultBundle("JnButiGFdupl","vrts/nbu/images/TBDuplicateImage_16.gif");
	public static URL URL_duplicateAction = 
		Util.getURL(URL_GF_duplicateAction);

	public static String URL_GF_verifyAction =
		ResourceTranslator.translateDefaultBundle("JnButiGFvrfy","vrts/nbu/images/TBVerifyImage_16.gif");
	public static URL URL_verifyAction =
		Util.getURL(URL_GF_verifyAction);

	public static String URL_GF_expireAction =
		ResourceTranslator.translateDefaultBundle("JnButiGFexpr","vrts/nbu/images/TBExpireImage_16.gif");
	public static URL URL_expireAction =
		Util.getURL(URL_GF_expireAction);

	public static String URL_GF_deleteAction =
		ResourceTranslator.translateDefaultBundle("JnButiGFdele","vrts/nbu/images/TBDelete_16.gif");
	public static URL URL_deleteAction =
		Util.getURL(URL_GF_deleteAction);
	public static String URL_GF_fullviewAction =
		ResourceTranslator.translateDefaultBundle("JnButiGFfllv","vrts/nbu/images/TBFullView_16.gif");
	public static URL URL_fullViewAction =
		Util.getURL(URL_GF_fullviewAction);

	public static String URL_GF_refreshAction =
		ResourceTranslator.translateDefaultBundle("JnButiGFrefr","vrts/nbu/images/refreshs.gif");
	public static URL URL_refreshAction =
		Util.getURL(URL_GF_refreshAction);

	public static String URL_GF_propertiesAction =
		ResourceTranslator.translateDefaultBundle("JnButiGFprop","vrts/nbu/images/TBProperties_16.gif");
	/**
	 * This URL is built from the properties image path, so the catalog backup configuration action
	 * and any other user of URL_GF_propertiesAction share one image.
	 */
	public static URL URL_configCatBackupAction =
		Util.getURL(URL_GF_propertiesAction);

	public static String URL_GF_catBackupAction =
		ResourceTranslator.translateDefaultBundle("JnButiGFcata","vrts/nbu/images/TBCatalogBackup_16.gif");
	public static URL URL_catBackupAction =
		Util.getURL(URL_GF_catBackupAction);

	public static String URL_GF_primaryAction =
		ResourceTranslator.translateDefaultBundle("JnButiGFprim","vrts/nbu/images/TBPrimary_16.gif");
	public static URL URL_primaryAction =
		Util.getURL(URL_GF_primaryAction);

	public static String URL_GF_helpAction =
		ResourceTranslator.translateDefaultBundle("JnButiGFhelp","vrts/nbu/images/helps.gif");
	public static URL URL_helpAction =
		Util.getURL(URL_GF_helpAction);

	/**
	 * These are fixed sentences with no placeholder, so any server detail has to be shown
	 * alongside them rather than inside them.
	 */
	public static String ERROR_WhileCollectingVM =
		ResourceTranslator.translateDefaultBundle("JnButiER0001","Error occured while collecting list of Volume Pools");
	public static String ERROR_WhileCollectingMS =
		ResourceTranslator.translateDefaultBundle("JnButiER0002","Error occured while collecting information about storage units");
	public static String ERROR_WhileCollectingMI =
		ResourceTranslator.translateDefaultBundle("JnButiER0003","Error occured while collecting list of Media IDs");
	public static String ERROR_WhileCollectingCL =
		ResourceTranslator.translateDefaultBundle("JnButiER0004","Error occured while collecting list of Clients");
	public static String ERROR_WhileCollectingPolicy =
		ResourceTranslator.translateDefaultBundle("JnButiER0005","Error occured while collecting list of Policies");
}
