/*
 * Builds an about box for one of eight application types by turning the type number into a body
 * text, a title and an image. All three are chosen by static helpers, because they run inside the
 * super(...) argument list before the instance exists. The constructor then widens the dialog,
 * sets the image and lets AttentionDialog resize it. For an unknown type, the name and title fall
 * back to a single space, the image to the backup, archive and restore one, and the body to the
 * default branch of getAppInfo.
 */
package vrts.nbu;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Date;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * The application's about dialog, showing the application name, version,
 * server and an image for the given application type.
 */

public class AboutDialog extends AttentionDialog
        implements LocalizedConstants
{

    /**
     * Application type numbers 0 to 7, used as the switch keys of the helpers below.
     */
    public static final int BACKUP_ARCHIVE_RESTORE = 0;
    public static final int BACKUP_POLICY_MANAGEMENT = 1;
    public static final int DEVICE_MONITOR = 2;
    public static final int ACTIVITY_MONITOR = 3;
    public static final int REPORTS = 4;
    public static final int MEDIA_MANAGEMENT = 5;
    public static final int STORAGE_UNIT_MANAGEMENT = 6;
    public static final int NETBACKUP_ADMIN = 7;

    /**
     * Fixed text lines that close every body text.
     */
    public static final String ST_Copyright = "Copyright 1993-2002";
    public static final String ST_VERITAS_Software_Corporation = "VERITAS Software Corporation";
    public static final String ST_All_Rights_Reserved = "All Rights Reserved";

    public static final String ST_NetBackup = "NetBackup";

    public static final String ST_Backup_Policy_Management = "Backup Policy Management";
    public static final String ST_Device_Monitor = "Device Monitor";
    public static final String ST_Activity_Monitor = "Activity Monitor";
    public static final String ST_Reports = "Reports";
    public static final String ST_Media_and_Device_Management =
            "Media and Device Management";
    public static final String ST_Storage_Unit_Management = "Storage Unit Management";
    public static final String ST_Backup_Archive_Restore = "Backup, Archive and Restore";

    /**
     * Classpath-relative image paths, turned into URLs through Util.getURL.
     */
    public static final String GF_About_Backup_Archive_Restore =
            "vrts/common/utilities/images/bar.gif";
    public static final String GF_About_Backup_Policy_Management =
            "vrts/common/utilities/images/bpmgmt.gif";
    public static final String GF_About_Device_Monitor =
            "vrts/common/utilities/images/dmtr.gif";
    public static final String GF_About_Activity_Monitor =
            "vrts/common/utilities/images/amtr.gif";
    public static final String GF_About_Reports =
            "vrts/common/utilities/images/reports.gif";
    public static final String GF_About_Media_and_Device_Management =
            "vrts/common/utilities/images/mediamgmt.gif";
    public static final String GF_About_Storage_Unit_Management =
            "vrts/common/utilities/images/sumgmt.gif";
    public static final String GF_About_NetBackup_Administration =
            "vrts/common/utilities/images/admin.gif";

    /**
     * Edition lines; getAppInfo picks the second or first of these according to MOM.isDC.
     */
    public static final String ST_NetBackup_BusinesServer = "NetBackup BusinesServer";
    public static final String ST_NetBackup_GDM = "Global Data Manager";
    public static final String ST_NetBackup_Administration = "NetBackup Administration Console";
    public static final String ST_About_NetBackup_Administration = "About NetBackup Administration Console";

    public static final String ST_HSM_FSA = "File System Analyzer";
    public static final String ST_NetBackup_DataCenter = "NetBackup DataCenter";
    public static final String ST_Backup_Exec = "Backup Exec";
    public static final String ST_NetBackup_Client = "NetBackup Client";

    public AboutDialog(Frame parent, int appType)
    {
        // The image is passed as null here and set afterwards with setImage, once the dialog
        // exists.
        super(parent, getAppInfo(appType), (Image) null, getTitle(appType));
        Dimension sz = getSize();
        // Adds 110 pixels of width to the size laid out by the superclass, before the image is set
        // and resizeDialog runs.
        setSize(sz.width + 110, sz.height);
        setImage(getImage(appType));
        AttentionDialog.resizeDialog(this);
    }

    /**
     * Returns the expiration date text if the MOM software expires,
     * otherwise an empty string.
     */
    private static String getExpirationDate()
    {
        // Stays null for software that never expires or when reading the expiration fails, and
        // both cases give an empty string below.
        String expDate = null;

        try
        {
            long expir = MOM.getSoftwareExpiration();

            // 2147483647 marks software that never expires
            if (expir != 2147483647L)
            {
                // The expiration is in seconds, and Date wants milliseconds. For example,
                // 1000000000 becomes 1000000000000.
                Date d = new Date(expir * 1000);
                expDate = d.toString();
            }
        }
        catch (Exception e)
        {
            debugPrint("Processing of expiration date failed: " + e);
        }

        if (expDate == null)
        {
            return "";
        }

        return "Expiration date: " + expDate + "\n\n";
    }

    private static String getAppInfo(int appType)
    {
        String appName = getAppName(appType);

        switch (appType)
        {
            default:
            {
                String ret = null;

                // The two branches differ only in the edition line; both include the expiration
                // text.
                if (MOM.isDC())
                {
                    ret = (appName + "\n" + ST_NetBackup_DataCenter + "\n" + ST_Version + " " + "4.5GA" + " " + vrts.LocalizedConstants.ST_Word_On + " " + MOM.getMOMServer() + "\n\n" + getExpirationDate() + ST_Copyright + "\n" + ST_VERITAS_Software_Corporation + "\n" + ST_All_Rights_Reserved);
                }
                else
                {
                    ret = (appName + "\n" + ST_NetBackup_BusinesServer + "\n" + ST_Version + " " + "4.5GA" + " " + vrts.LocalizedConstants.ST_Word_On + " " + MOM.getMOMServer() + "\n\n" + getExpirationDate() + ST_Copyright + "\n" + ST_VERITAS_Software_Corporation + "\n" + ST_All_Rights_Reserved);
                }

                return ret;
            }

            case (BACKUP_ARCHIVE_RESTORE):
            {
                // This branch shows the client edition and leaves out the expiration date.
                return (appName + "\n" + ST_NetBackup_Client + "\n" + ST_Version + " " + "4.5GA" + " " + vrts.LocalizedConstants.ST_Word_On + " " + MOM.getMOMServer() + "\n\n" + ST_Copyright + "\n" + ST_VERITAS_Software_Corporation + "\n" + ST_All_Rights_Reserved);
            }
        }

    }

    private static String getAppName(int appType)
    {
        // The type constants map one to one onto names. An unknown type is logged and gets a
        // single space, so the body text still builds.
        switch (appType)
        {
            case (NETBACKUP_ADMIN):
            {
                return (ST_NetBackup_Administration);
            }

            case (BACKUP_POLICY_MANAGEMENT):
            {
                return (ST_Backup_Policy_Management);
            }

            case (DEVICE_MONITOR):
            {
                return (ST_Device_Monitor);
            }

            case (MEDIA_MANAGEMENT):
            {
                return ST_Media_and_Device_Management;
            }

            case (BACKUP_ARCHIVE_RESTORE):
            {
                return (ST_Backup_Archive_Restore);
            }

            case (ACTIVITY_MONITOR):
            {
                return (ST_Activity_Monitor);
            }

            case (REPORTS):
            {
                return ST_Reports;
            }

            case (STORAGE_UNIT_MANAGEMENT):
            {
                return ST_Storage_Unit_Management;
            }

            default:
            {
                debugPrint("getAppName(app=" + appType +
                        ") ERROR - unknown application");
                break;
            }
        }

        return (" ");
    }

    private static String getTitle(int appType)
    {
        // Most titles come from the implemented LocalizedConstants interface, while the
        // administration title is defined in this class. An unknown type gets a single space.
        switch (appType)
        {
            case (BACKUP_ARCHIVE_RESTORE):
            {
                return (ST_About_Backup_Archive_Restore);
            }

            case (BACKUP_POLICY_MANAGEMENT):
            {
                return (ST_About_Backup_Policy_Management);
            }

            case (DEVICE_MONITOR):
            {
                return (ST_About_Device_Monitor);
            }

            case (ACTIVITY_MONITOR):
            {
                return (ST_About_Activity_Monitor);
            }

            case (REPORTS):
            {
                return (ST_About_Reports);
            }

            case (MEDIA_MANAGEMENT):
            {
                return (ST_About_Media_and_Device_Management);
            }

            case (STORAGE_UNIT_MANAGEMENT):
            {
                return (ST_About_Storage_Unit_Management);
            }

            case (NETBACKUP_ADMIN):
            {
                return (ST_About_NetBackup_Administration);
            }

            default:
            {
                debugPrint("getTitle(app=" + appType +
                        ") ERROR - unknown application");
                break;
            }
        }

        return (" ");
    }

    private static String getImagePath(int appType)
    {
        // An unknown type falls back to the backup, archive and restore image path.
        switch (appType)
        {
            case (BACKUP_ARCHIVE_RESTORE):
            {
                return (GF_About_Backup_Archive_Restore);
            }

            case (BACKUP_POLICY_MANAGEMENT):
            {
                return (GF_About_Backup_Policy_Management);
            }

            case (DEVICE_MONITOR):
            {
                return (GF_About_Device_Monitor);
            }

            case (ACTIVITY_MONITOR):
            {
                return (GF_About_Activity_Monitor);
            }

            case (REPORTS):
            {
                return (GF_About_Reports);
            }

            case (MEDIA_MANAGEMENT):
            {
                return (GF_About_Media_and_Device_Management);
            }

            case (STORAGE_UNIT_MANAGEMENT):
            {
                return (GF_About_Storage_Unit_Management);
            }

            case (NETBACKUP_ADMIN):
            {
                return (GF_About_NetBackup_Administration);
            }

            default:
            {
                debugPrint("getImage(app=" + appType +
                        ") ERROR - unknown application");
                break;
            }
        }

        return (GF_About_Backup_Archive_Restore);
    }

    private static Image getImage(int appType)
    {
        Image image = null;
        String imagePath = getImagePath(appType);

        if (imagePath != null)
        {
            debugPrint("Getting image path=" + imagePath);

            // Toolkit.getImage returns at once and loads the image in the background.
            URL url = Util.getURL(imagePath);
            debugPrint("Getting image url=" + url);
            image = Toolkit.getDefaultToolkit().getImage(url);
        }

        return (image);
    }

    private static void debugPrint(String msg)
    {
        // Messages are written at debug level 512 and prefixed with the class name.
        Debug.println(512, "AboutDialog-> " + msg, true);
    }
}
