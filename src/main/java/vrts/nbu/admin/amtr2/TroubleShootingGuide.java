/*
 * Supplies troubleshooting text for job status codes by running the server's bperror command with
 * the recommendation and platform options, and caches results per platform. getText decides the
 * platform, then checks the Unix or Windows cache, and only on a cache miss runs the command on
 * the monitored server. A server-side "no information" error (error code 0) is cached as a fixed
 * placeholder array, while other errors return null and are not cached, so a later call retries.
 * getDescription returns only the first line of that text.
 */
package vrts.nbu.admin.amtr2;

import java.util.Hashtable;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Util;

class TroubleShootingGuide implements ActivityMonitorConstants 
{
   /**
    * Caches keyed by status code, one per platform, holding the String[] returned for that code or
    * the placeholder.
    */
   private Hashtable unixGuide = new Hashtable();
   private Hashtable windowsGuide = new Hashtable();

   private MonitoredServer server;
   private ServerRequest sr;
   private String commandPrefix;
   private String commandSuffix = " -recommendation -platform ";

   /**
    * Placeholder returned and cached when the server has no guide for a status code; its first
    * element is the localized "no information" message, which getDescription returns.
    */
   private String[] NO_GUIDE_CONTENTS = { StringLocalizer.localizeMessageText("no-trouble-shooting-info"),
                                          "",
                                          "",
                                          "" };

   /**
    * Logs on a dedicated server request only to learn the admin command path; a logon failure is
    * printed and construction continues.
    */
   public TroubleShootingGuide( MonitoredServer server) {
       this.server = server;

       sr = this.server.getUniqueServerRequest();

       try {
           sr.Logon();
       } catch (Exception e) {
           System.out.println( e.getMessage());
           e.printStackTrace();
       }

       // E.g. for status code 5 on the server's own Unix platform, getText runs the admin command
       // path followed by "bperror -statuscode 5 -recommendation -platform Unx".
       commandPrefix = sr.getNBAdmincmdPath() + "bperror -statuscode ";

   }

   public boolean isDefaultWindows() {
       return this.server.isWindows();
   }

   public synchronized String[] getText( String statusCode) {
       return getText( statusCode, null);
   }

   /**
    * Synchronized so that the cache lookup, the command and the cache store happen as one step per
    * instance; two callers asking for the same code do not both run the command.
    */
   public synchronized String[] getText( String statusCode, String platform) {
       String[] text = null;
       String platformName;
       boolean windows = false;


       // "Unx" keeps the server's own platform and "NTx" selects the other one; e.g. on a Windows
       // server, "NTx" queries the Unix guide. Null also means the server's own platform, and any
       // other string selects Unix.
       if( platform == null)
           windows = this.isDefaultWindows();
       else if( platform.equals( "Unx") == true)
           windows = this.isDefaultWindows();
       else if( platform.equals( "NTx") == true)
           windows = !this.isDefaultWindows();

       // Servers reporting isBackupExec get a warning dialog and a null result, and nothing is
       // cached for them.
       if (this.server.isBackupExec()) {
           AttentionDialog dialog = new AttentionDialog( Util.getFrame(server.getParentFrame()),
                                                         StringLocalizer.localizeMessageText("backupexec-not-supported"));

           AttentionDialog.resizeDialog( dialog);
           dialog.setVisible( true);

           text = null;
       } else {
           if ( windows) {
               platformName = "NTx";
               text = (String[]) windowsGuide.get( statusCode);
           } else {
               platformName = "Unx";
               text = (String[]) unixGuide.get( statusCode);
           }

           if (text == null) {
               try {
                   text = this.server.execCommandGetData( commandPrefix + statusCode + commandSuffix + platformName);

                   if (windows) {
                       windowsGuide.put( statusCode, text);
                   } else {
                       unixGuide.put( statusCode, text);
                   }

               } catch (MonitoredServerException e) {
                   // Error code 0 means the server has no guide for this code; any other error
                   // leaves text null, so the caller gets null and the next call tries the command
                   // again.
                   if (e.getErrorCode() == 0) {
                       // server doesn't have information for this status code
                       // add to cache
                       if( windows)
                           windowsGuide.put( statusCode, NO_GUIDE_CONTENTS);
                       else
                           unixGuide.put( statusCode, NO_GUIDE_CONTENTS);

                       text = NO_GUIDE_CONTENTS;
                   } else {
                       System.out.println( e.getMessage());
                       e.printStackTrace();
                   }
               }
           }
       }

       return text;
   }

   public synchronized String getDescription( String statusCode) {
       return getDescription( statusCode, null);
   }

   /**
    * Returns the first guide line for the code, or null when getText returns null.
    */
   public synchronized String getDescription( String statusCode,  String platform) {
       String description = null;
       String[] text = getText( statusCode, platform);

       if( text != null)
           description = text[0];

       return description;
   }

}
