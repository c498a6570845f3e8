/*
 * Asks the user to confirm deleting a job, cancelling one job or all jobs, or stopping a daemon,
 * unless a saved option says not to ask. initialize must run first to store the parent frame and
 * the options hash; until then every confirm method returns false. Each confirm method reads a
 * Boolean flag from the options and shows a Yes/No dialog that is built once and then reused. A
 * "don't show me again" choice is recorded by writing false into that flag, and the method returns
 * true only for Yes or when the flag is already false. Cancelling one job and cancelling all jobs
 * share the "cancelCheck" flag.
 */
package vrts.nbu.admin.amtr2;

import java.awt.Frame;

import vrts.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.PersistenceHash;

/**
 * ConfirmationManager allows us to get a confirmation from user for certain 
 * actions.
 */
 
public class ConfirmationManager implements ActivityMonitorConstants
{
    /**
     * Default owner for dialogs, used by the no-argument confirm methods. It may be null, because
     * initialize checks only the options hash.
     */
    private static Frame parentFrame = null;
    /**
     * Holds the Boolean flags "deleteCheck", "cancelCheck" and "stopCheck", which decide whether
     * each dialog is shown; the confirm methods also write false into them.
     */
    private static PersistenceHash options = null;
    /**
     * Stays false until initialize succeeds; every confirm method checks it first and returns
     * false while it is unset.
     */
    private static boolean initialized = false;
    
    /**
     * Each dialog is created on its first use with that call's frame and then kept, so later calls
     * that pass a different frame still reuse the first owner.
     */
    private static AttentionDialog stopDaemonDialog = null;
    private static AttentionDialog jobCancellationDialog = null;
    private static AttentionDialog allJobCancellationDialog = null;
    private static AttentionDialog jobDeletionDialog = null;

    private ConfirmationManager()
    {
    }

    /**
     * Initialize this class.  You have to initialize this class to use
     * methods here.  The parent specified here will be used to children dialogs
     * this manager creates.
     *
     * @param parent parent frame for dialogs created here
     * @param optionsHash options hash
     *
     */
    public static void initialize(Frame parent, 
				  PersistenceHash optionsHash)
    {
	// A null options hash is rejected before any field is assigned, so an earlier initialization,
	// if any, stays in effect.
	if (optionsHash == null)
	    throw new IllegalArgumentException();

	ConfirmationManager.parentFrame = parent;
	ConfirmationManager.options = optionsHash;
	initialized = true;
    }
    
    /************************************************************************/
    public static boolean confirmsJobDeletion() 
    {
    	// Uses the frame stored by initialize.
    	return confirmsJobDeletion( parentFrame );
    }
    
    /************************************************************************/
    /**
     * Pops up a confirmation dialog for job deletion.
     * @returns true if user confirms it, false otherwise
     */
    public static boolean confirmsJobDeletion( Frame p) 
    {
	boolean confirmed = false;
    	if (!initialized)
	    return false;
	
    	try
	{
            // A flag value that isn't a Boolean, or any other exception in this block, ends in the
            // empty catch, and the method then returns false.
            if ( ((Boolean)options.get("deleteCheck")).booleanValue() ) 
	    {
		if (jobDeletionDialog == null)
		{
		    String[] buttons = 
		    {LocalizedConstants.BT_Yes, LocalizedConstants.BT_No};

		    jobDeletionDialog = new AttentionDialog(p,
			  StringLocalizer.localizeMessageText
			  ("delete-job-confirmation-message"), buttons, 
			   StringLocalizer.localizeFrameTitleId
			     ("warning-title"), true);
		}
		// Clears the checkbox left over from the previous showing, because the same dialog object
		// is shown again.
		jobDeletionDialog.setDontShowMeAgain( false );
		jobDeletionDialog.setVisible(true);
                // The choice is read once setVisible returns. Index 0 is the first button, BT_Yes,
                // so only Yes confirms.
                int button = jobDeletionDialog.getSelectedButtonIndex();

		jobDeletionDialog.dispose();

                // The checkbox is read after dispose and is honored even when the user chose No;
                // from then on, calls return true without asking.
                Boolean dontShow = jobDeletionDialog.getDontShowMeAgain();
                if( dontShow != null && dontShow.booleanValue() ) 
		{
                    options.put( "deleteCheck", new Boolean( false ) );
                }

                if( button == 0 ) 
		{
                    confirmed = true;
                }
            } 
	    else 
	    {
                // Asking has been turned off, so the action counts as confirmed without a dialog.
                confirmed = true;
            }
    	} 
	catch (Exception e) 
	{	
    	}
    	return confirmed;
    }

    /************************************************************************/
    public static boolean confirmsJobCancellation() 
    {
    	return confirmsJobCancellation( parentFrame );
    }
    
    /************************************************************************/
    /**
     * Pops up a confirmation dialog for job cancellation.
     * @returns true if user confirms it, false otherwise
     */
    public static boolean confirmsJobCancellation(Frame p) 
    {
	boolean confirmed = false;
    	if (!initialized)
	    return false;
	
    	try 
	{
            // The same "cancelCheck" flag is used by confirmsCancelAllJobs, so ticking "don't show
            // me again" here also stops that prompt.
            if ( ((Boolean)options.get("cancelCheck")).booleanValue() ) 
	    {
		if (jobCancellationDialog == null)
		{
		    String[] buttons = 
		    {LocalizedConstants.BT_Yes, LocalizedConstants.BT_No};
		    
		    jobCancellationDialog = new AttentionDialog(p,
			 StringLocalizer.localizeMessageText
			 ("cancel-job-confirmation-message"), buttons, 
			   StringLocalizer.localizeFrameTitleId
			    ("warning-title"), true);
		}
		jobCancellationDialog.setDontShowMeAgain( false );
		jobCancellationDialog.setVisible(true);
                int button = jobCancellationDialog.getSelectedButtonIndex();

		jobCancellationDialog.dispose();

                Boolean dontShow = jobCancellationDialog.getDontShowMeAgain();
                if( dontShow != null && dontShow.booleanValue() ) 
		{
                    // Clearing cancelCheck here also silences the all-jobs cancellation dialog.
                    options.put( "cancelCheck", new Boolean( false ) );
                }

                if( button == 0 ) 
		{
                    confirmed = true;
                }
            } 
	    else 
	    {
                confirmed = true;
            }
    	} 
	catch ( Exception e ) 
	{	
    	}
    	return confirmed;
    }

    /************************************************************************/
    public static boolean confirmsCancelAllJobs() 
    {
    	return confirmsCancelAllJobs( parentFrame );
    }
    
    /************************************************************************/
    /**
     * Pops up a confirmation dialog for all job cancellation.
     * @returns true if user confirms it, false otherwise
     */
    public static boolean confirmsCancelAllJobs(Frame p) 
    {
	boolean confirmed = false;
    	if (!initialized)
	    return false;
	
    	try 
	{
            if ( ((Boolean)options.get("cancelCheck")).booleanValue() ) 
	    {
		// Has its own dialog object and message but shares the cancelCheck flag with single-job
		// cancellation.
		if (allJobCancellationDialog == null)
		{
		    String[] buttons = 
		    {LocalizedConstants.BT_Yes, LocalizedConstants.BT_No};
		    
		    allJobCancellationDialog = new AttentionDialog(p,
			  StringLocalizer.localizeMessageText
			     ("cancel-alljobs-confirmation-message"), buttons, 
			      StringLocalizer.localizeFrameTitleId
			        ("warning-title"), true);
		}
		allJobCancellationDialog.setDontShowMeAgain( false );
		allJobCancellationDialog.setVisible(true);
                int button = allJobCancellationDialog.getSelectedButtonIndex();

		allJobCancellationDialog.dispose();

                Boolean dontShow = allJobCancellationDialog.getDontShowMeAgain();
                if( dontShow != null && dontShow.booleanValue() ) 
		{
                    // Writes the flag that is shared with confirmsJobCancellation.
                    options.put( "cancelCheck", new Boolean( false ) );
                }

                if( button == 0 ) 
		{
                    confirmed = true;
                }
            } 
	    else 
	    {
                confirmed = true;
            }
    	} 
	catch ( Exception e ) 
	{	
    	}
    	return confirmed;
    }

    /************************************************************************/
    public static boolean confirmsDaemonStop() 
    {
	return confirmsDaemonStop( parentFrame );
    }

    /************************************************************************/
    /**
     * Pops up a confirmation dialog for daemon stop.
     * @returns true if user confirms it, false otherwise
     */
     
    public static boolean confirmsDaemonStop(Frame p) 
    {
	boolean confirmed = false;
    	if (!initialized)
	    return false;
	
    	try 
	{
            // Only the daemon stop prompt uses stopCheck.
            if ( ((Boolean)options.get("stopCheck")).booleanValue() ) 
	    {
		if (stopDaemonDialog == null)
		{
		    String[] buttons = 
		    {LocalizedConstants.BT_Yes, LocalizedConstants.BT_No};
		    
		    stopDaemonDialog = new AttentionDialog(p,
			  StringLocalizer.localizeMessageText
			      ("stop-daemon-confirmation-message"), buttons, 
			       StringLocalizer.localizeFrameTitleId
			         ("warning-title"), true);
		}
		stopDaemonDialog.setDontShowMeAgain( false );
		stopDaemonDialog.setVisible(true);
                int button = stopDaemonDialog.getSelectedButtonIndex();

		stopDaemonDialog.dispose();

                Boolean dontShow = stopDaemonDialog.getDontShowMeAgain();
                if( dontShow != null && dontShow.booleanValue() ) 
		{
                    options.put( "stopCheck", new Boolean( false ) );
                }

                // Any selection other than the first button, including No, leaves confirmed false.
                if( button == 0 ) 
		{
                    confirmed = true;
                }
            } 
	    else 
	    {
                confirmed = true;
            }
    	} 
	catch ( Exception e ) 
	{	
    	}
    	return confirmed;
    }
}
