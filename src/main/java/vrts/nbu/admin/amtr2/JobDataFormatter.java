/*
 * Turns a JobData's raw field objects into display text. Static tables, built once when the class
 * loads, map job type, state, subtype and operation codes to localized strings. getDisplayString
 * reads each value through JobData.getFieldObject, so JobData's done-state rules also apply here,
 * then picks a formatting rule by field code. The other static helpers format dates, elapsed
 * times, the subtype label and percent complete. The class keeps no instance state and cannot be
 * instantiated, so it is used only through static calls.
 */
package vrts.nbu.admin.amtr2;

import java.util.Date;

import vrts.common.utilities.HourFormat;
import vrts.common.utilities.ResourceTranslator;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUConstants;
import vrts.nbu.ScheduleTypeStrings;

/*********************************************************************************
 * This class exists to provide a simple, consistent and localizable format for
 * job data which may be used by reporting modules, tree nodes etc.
 ********************************************************************************/

public class JobDataFormatter implements NBUConstants, ActivityMonitorConstants,
	JobConstants, LocalizedConstants {

     //------------------- DEFINE LOCALIZED CODE MAPPING FOR JOB TYPES --------------------

     private static Object[][] CODE_MAPPING_JOB_TYPE = new Object[][] {
          { new Integer( 0), StringLocalizer.localizeJobTypeText( "backup")},
          { new Integer( 1), StringLocalizer.localizeJobTypeText( "archive")},
          { new Integer( 2), StringLocalizer.localizeJobTypeText( "restore")},
          { new Integer( 3), StringLocalizer.localizeJobTypeText( "verify")},
          { new Integer( 4), StringLocalizer.localizeJobTypeText( "duplicate")},
          { new Integer( 5), StringLocalizer.localizeJobTypeText( "import")},
          { new Integer( 6), StringLocalizer.localizeJobTypeText( "db-backup")},
          { new Integer( 7), StringLocalizer.localizeJobTypeText( "vault")}
     };

     //------------------- DEFINE LOCALIZED CODE MAPPING FOR JOB STATE --------------------

     private static String[] CODE_MAPPING_STATE =
     {
          StringLocalizer.localizeJobStateText( "job_state_queued"),
          StringLocalizer.localizeJobStateText( "job_state_active"),
          StringLocalizer.localizeJobStateText( "job_state_requeued"),
          StringLocalizer.localizeJobStateText( "job_state_done"),
          StringLocalizer.localizeJobStateText( "job_state_unknown")
     };

     /**
      * Indexed directly by subtype code, so only codes 0, 1 and 2 have an entry; case 20 in
      * getDisplayString indexes it without a range check.
      */
     private static String [] CODE_MAPPING_JOB_SUBTYPE = {
          StringLocalizer.localizeJobSubtypeText( "job-subtype-immediate"),
          StringLocalizer.localizeJobSubtypeText( "job-subtype-scheduled"),
          StringLocalizer.localizeJobSubtypeText( "job-subtype-user-directed")	
     };

          //------------------- DEFINE LOCALIZED CODE MAPPING FOR ACTIVITY OPERATION --------------------

     private static Object[][] CODE_MAPPING_OPERATION = new Object[][] {
		{ new Integer( -2),
            StringLocalizer.localizeJobOperationText( -2)},
		{ new Integer( -1),
            StringLocalizer.localizeJobOperationText( -1)},
		{ new Integer( 0),
            StringLocalizer.localizeJobOperationText( 0)},
		{ new Integer( 1),
            StringLocalizer.localizeJobOperationText( 1)},
		{ new Integer( 2),
            StringLocalizer.localizeJobOperationText( 2)},
		{ new Integer( 3),
            StringLocalizer.localizeJobOperationText( 3)},
		{ new Integer( 4),
            StringLocalizer.localizeJobOperationText( 4)},
		{ new Integer( 5),
            StringLocalizer.localizeJobOperationText( 5)},
		{ new Integer( 6),
            StringLocalizer.localizeJobOperationText( 6)},
		{ new Integer( 7),
            StringLocalizer.localizeJobOperationText( 7)},
		{ new Integer( 8),
            StringLocalizer.localizeJobOperationText( 8)},
		{ new Integer( 9),
            StringLocalizer.localizeJobOperationText( 9)}
     };

     //-------------------------------------------------------------------------------
     // Some final values used for comparison
     private final static Long noTime = new Long( -1);


     /**
      * Private so no instance is ever made; every member is static.
      */
     private JobDataFormatter() {
     }



	/**
	 * Return a formatted string for the specified data field
	 */
     public static String getDisplayString( int fieldCode, JobData job) {

	  Integer intval = null;
	  String fieldValue = "";
	  // For a job that is not done, field 3 (status) comes back null; for a done job, fields 13
	  // and 16 come back as "". A field code above 56 throws IllegalArgumentException.
	  Object fieldData = job.getFieldObject( fieldCode);
	  switch ( fieldCode ) {

	  case 0: {
	       fieldValue = fieldData.toString();
	       break;
	  }

	  case 1: {
               intval = (Integer) fieldData;
               if ( intval != null ) {
                    // Linear search of the type table; a code with no entry leaves fieldValue as
                    // "". For example, code 6 yields the localized "db-backup" text.
                    int len = CODE_MAPPING_JOB_TYPE.length;
                    for ( int i=0; i < len; i++ ) {
                         if ( intval.equals( (Integer) CODE_MAPPING_JOB_TYPE[i][0])) {
                              fieldValue = (String) CODE_MAPPING_JOB_TYPE[i][1];
                              break;
                         }
                    }
               }
               break;
          }

          case 2: {
               intval = (Integer) fieldData;
               // out of range states map to the "unknown" entry
               int mapIndex = ( intval == null ) ? 4 : intval;
               // Example: state 3 gives index 3, the done text. A null state, or a state such as 7
               // or -1, falls to index 4, the unknown text.
               if ( mapIndex < 0 || mapIndex > 3 ) mapIndex = 4;
               fieldValue = CODE_MAPPING_STATE[ mapIndex];
               break;
          }
		  //---- VALUES RETURNED AS PLAIN STRINGS
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 11:
          case 12:
          case 14:
          case 15:
          case 16:
          case 17:
          case 18:
          case 19:
          case 23:
          case 25:
          case 29:
          case 45:
          case 46:
          case 47:
          case 48:
          case 49:
          case 50:
          case 51:
          case 52: {
               // Status is null until the job is done, so field 3 shows "" for queued or active
               // jobs.
               fieldValue = (fieldData != null) ? fieldData.toString() : "";
               break;
          }
          case 13: {
               // A done job's operation is blank: getFieldObject gives "" then.
               if ( fieldData instanceof Integer ) {
                    Integer opType = (Integer) fieldData;
                    // Operation codes outside the table's range of -2 to 9 have no entry and leave
                    // fieldValue as "".
                    int len = CODE_MAPPING_OPERATION.length;
                    for ( int i=0; i < len; i++ ) {
                         if ( opType.equals( (Integer) CODE_MAPPING_OPERATION[i][0])) {
                              fieldValue = (String) CODE_MAPPING_OPERATION[i][1];
                              break;
                         }
                    }
               }
               break;
          }

          case 20: {
               if ( job.isBackup() ) {
                    // A missing subtype defaults to index 2, the user-directed entry. Jobs that
                    // are not backups get "" whatever their subtype.
                    int subtype = (fieldData == null) ? 2 : ((Integer) fieldData).intValue();
                    fieldValue = CODE_MAPPING_JOB_SUBTYPE[ subtype];
               }
               break;
          }
          //---- STRINGS TO BE RETURNED ONLY FOR BACKUP JOBS
          case 24:
          case 26:
          case 27:
          case 28: {
	       // Fields 24 and 26 to 28 are blank for any job that is not a backup, even when a value
	       // is stored.
	       fieldValue = "";
	       if ( job.isBackup() ) {
		    fieldValue = fieldData == null ? "" : fieldData.toString();
	       }
               break;
          }

          case 21: {
	       intval = (Integer) fieldData;
	       // Class type is shown only for backup, verify, import and duplicate jobs. Text equal to
	       // ST_unused is suppressed, so fieldValue stays "".
	       if ( ( job.isBackup() || job.isVerify() || job.isImport() || job.isDuplicate() ) && ( intval != null ) ) {
                    String classTypeVal = ClassTypeStrings.getClassTypeString(intval);
                    if(!classTypeVal.equals(vrts.LocalizedConstants.ST_unused))
                        fieldValue = classTypeVal;
	       }
	       break;
          }
          case 22: {
	       intval = (Integer) fieldData;
                   if ( job.isBackup() && ( intval != null ) ) {
                       // The schedule string depends on the class type in field 21 as well as the
                       // schedule code; field 21 may be null here.
                       String schedTypeVal = ScheduleTypeStrings.getScheduleTypeString(intval, (Integer)job.getFieldObject(21));
                       if (!schedTypeVal.equals(vrts.LocalizedConstants.ST_undefined))
                           fieldValue = schedTypeVal;                   }
                  break;
	  }  
	}

	// Codes with no case, such as 8, 9 and 10, return "". Every listed case except 0 also yields
	// "" rather than null when no value is stored.
	return fieldValue;
} // getDisplayString( int, JobData)

   /**
    * Returns a localized label for the subtype field.
    */
   public static String getSubTypeLabel( JobData job) {
      String label = "";        // label for backup subtype field
      // Only backup jobs get a label, taken from field label 53; any other job type gets "".
      if ( job.isBackup() ) {
         if ( job.isBackup() ) {
            label = StringLocalizer.localizeJobFieldLabel( 53);
         } else if ( job.isRestore() ) {
            label = StringLocalizer.localizeJobFieldLabel( 54);
         } else if ( job.isArchive() ) {
            label = StringLocalizer.localizeJobFieldLabel( 55);
         }
      }
      return label;
   }

   /**
   * Return a string representing the specified time as a localized date/time string
   */
   public static String getTimeDateDisplayString( Long time) {
      String displayString = "???";

      // The value is in seconds and is multiplied by 1000 to get the Date's milliseconds, so 60
      // becomes 60000 ms. Zero is treated as no time and returns "???".
      if ( time.longValue() != 0 ) {
         Date date = new Date( time.longValue() * 1000);
         return getTimeDateDisplayString( date);
      }
      return displayString;
   }
   /**
    * Return a string representing the specified time as a localized date/time string
    */
   public static String getTimeDateDisplayString( Date date) {

      String displayString = "???";
      if ( date != null ) {
         // Surrounding whitespace from the formatted date is trimmed away.
         displayString = ResourceTranslator.formatDateTime( date).trim();
      }
      return displayString;
   }
   /**
    * Return a localized string which reports the elapsed time between the
    * specified dates.
    */
   public static String getTimeElapsedDisplayString( Date startTime, Date endTime) {

      String displayString = "";
      if (  startTime != null && endTime != null ) {
         long start = startTime.getTime();
         long end = endTime.getTime();
         // Date differences are in milliseconds and are divided down to whole seconds before
         // formatting; for example, 90500 ms becomes 90 s.
         long elapsedTime = (end - start) / 1000;
         displayString = HourFormat.getHourInstance().format( elapsedTime).trim();
      }
      return displayString;
   }

   /**
    * Return a localized string which reports the elapsed time between the
    * specified times.
    */
   public static String getTimeElapsedDisplayString( Long startTime, Long endTime) {

      String displayString = "???";
      if ( startTime != null && endTime != null ) {
         // Unlike the Date overload, the difference is not divided by 1000, so HourFormat receives
         // it in whatever unit the caller supplied. A missing bound gives "???" here, where the
         // Date overload gives "".
         long elapsedTime = endTime.longValue() - startTime.longValue();
         displayString = HourFormat.getHourInstance().format( elapsedTime).trim();
      }

      return displayString;
   }
	/**
	 * Report the percent complete for a job. If the job is done with status zero or one,
	 * report 100% as the percent complete; a job which is not done never reports more
	 * than 99%.
	 */
   public static String getPercentCompleteDisplayString( JobData job) {

      String displayString = "";
      Integer percent = (Integer) job.getFieldObject( 17);
	  // Status reads as null until the job is done, because getFieldObject hides field 3 earlier.
	  Integer jobStatus = (Integer) job.getFieldObject( 3);
	  if ( job.isDone() ) {
		  // A done job with status 0 or 1 always shows 100. Any other done status shows the stored
		  // percent; for example, status 2 with a stored 40 shows "40".
		  if ( jobStatus != null && ( jobStatus.intValue() == 0 || jobStatus.intValue() == 1)) {
			  percent = new Integer( 100);
		  }
      } else if ( percent != null && percent.intValue() >= 100 ) {
			percent = new Integer( 99);
      }
      // With no percent cell stored the result is "".
      if ( percent  != null ) {
			displayString = percent.toString();
      }
      return displayString;
   }
}
