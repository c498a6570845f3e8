/*
 * Collects icon URLs as interface constants, mostly in large (L) and small (S) pairs, so
 * implementing classes can use them by short name. Values come from two LocalizedConstants
 * classes, from MOM, and from one path resolved through Util.getURL, all set when the interface is
 * initialized.
 */
package vrts.nbu.admin.bpmgmt;

import java.net.URL;

import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.MOM;

//Policy Management

interface URLs extends LocalizedString
{
	URL NEWL_GIF = LocalizedConstants.URL_Gl_New;
	URL NEWS_GIF = LocalizedConstants.URL_Gs_New;
	URL INSERTL_GIF = LocalizedConstants.URL_Gl_InsertNew;
	URL INSERTS_GIF = LocalizedConstants.URL_Gs_InsertNew;
	URL DELETEL_GIF = LocalizedConstants.URL_Gl_Delete;
	URL DELETES_GIF = LocalizedConstants.URL_Gs_Delete;
	URL CHANGEL_GIF = LocalizedConstants.URL_Gl_Change;
	URL CHANGES_GIF = LocalizedConstants.URL_Gs_Change;
	URL COPYL_GIF = LocalizedConstants.URL_Gl_Copy;
	URL COPYS_GIF = LocalizedConstants.URL_Gs_Copy;
	/**
	 * Refresh, small help and infobubble come from vrts.LocalizedConstants, not the imported
	 * vrts.nbu one.
	 */
	URL REFRESHL_GIF = vrts.LocalizedConstants.URL_GF_refreshl;
	URL REFRESHS_GIF = vrts.LocalizedConstants.URL_GF_refreshs;
	URL HELPL_GIF = LocalizedConstants.URL_Gl_Help;
	URL HELPS_GIF = vrts.LocalizedConstants.URL_Gs_Help;
	URL MASTER_SERVER_GIF = vrts.LocalizedConstants.URL_Gs_ChangeHost;

	/**
	 * Same URL as MASTER_SERVER_GIF.
	 */
	URL MASTER_SERVERS_GIF = vrts.LocalizedConstants.URL_Gs_ChangeHost;
	URL APPEND_SERVERS_GIF = MOM.MOMAppendHostSmallURL;
	URL APPEND_SERVERL_GIF = MOM.MOMAppendHostLargeURL;

	/**
	 * Resolved from a path string rather than taken from a prebuilt constant.
	 */
	URL BPM_WIZARD_GIF = Util.getURL(LocalizedString.GIF_PATH_BPM_WIZARD);
	URL INFOBUBBLE_GIF = vrts.LocalizedConstants.URL_GF_infobubble;

	URL SCHED_ATTR_GIF = LocalizedConstants.URL_Gs_ScheduleAttributes;
	URL SCHED_START_WINDOW_GIF = LocalizedConstants.URL_Gs_ScheduleStartWindow;
	URL SCHED_EXCLUDE_DATES_GIF = LocalizedConstants.URL_Gs_ScheduleExcludeDates;
	URL SCHED_CALENDAR_GIF = LocalizedConstants.URL_Gs_ScheduleCalendar;
}
