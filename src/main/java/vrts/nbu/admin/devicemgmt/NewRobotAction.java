/*
 * Handles the commands for defining a new robot. A "new-robot" or "new" command fills the shared
 * robot dialog from the current selection and shows it. An "OK" command from that dialog hands the
 * dialog to the inherited execute method. On success it hides the dialog and asks the device
 * management interface to refresh its display. Both paths turn the wait cursor on while they work
 * and turn it off again on every exit, including errors.
 */
package vrts.nbu.admin.devicemgmt;

import java.awt.event.ActionEvent;
import java.util.BitSet;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.HostWrapper;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.RobotAgent;

/**
 * This action handler is responsible for defining new robots.
 */
public final class NewRobotAction extends RobotAction {

    public NewRobotAction( DeviceMgmtInf deviceMgmtInf,
                           HostAgent     hostAgent,
                           DaemonAgent   daemonAgent,
                           RobotAgent    robotAgent )
    {
        super( deviceMgmtInf, hostAgent, daemonAgent, robotAgent );
        hostnameValidator = new HostnameValidator();
    }

    public void addDataDisplayer(final DataDisplayer displayer) {
    }

    // Interface implementation
    public void actionPerformed( ActionEvent e )
    {
        // Command strings are compared exactly and case-sensitively, and any other command is
        // ignored.
        String actionCommand = e.getActionCommand();

        if( actionCommand.equals( "new-robot" ) ||
            actionCommand.equals( "new" ) )
        {
            showDialog( e );
        }
        else if( actionCommand.equals( "OK" ) )
        {
            // getDialog returns the same cached dialog that showDialog displayed, so the values
            // the user entered are read from it here.
            RobotDialog dialog = getDialog( deviceMgmtInf_, hostAgent_ );
            dialog.getHostInfo();

            try
            {
                deviceMgmtInf_.setWaitCursor( true );
                // execute validates the input, sends the request and returns 0 only on success; on
                // any other result the dialog stays open so the user can correct the entries.
                int rc = execute( dialog, 1 );
                if( rc == 0 )
                {
                    dialog.setVisible( false );

                    // The set holds the three flags 3, 2 and 5, which refreshDisplay receives
                    // together with true; the order of the set calls does not matter.
                    BitSet selectedObjectFlags = new BitSet( 10 );
                    selectedObjectFlags.set( 3 );
                    selectedObjectFlags.set( 2 );
                    selectedObjectFlags.set( 5 );

                    deviceMgmtInf_.refreshDisplay( selectedObjectFlags, true );
                }
            }
            catch( Exception ex )
            {
                // Any exception from validation or from the server call is only logged, and the
                // dialog is left as it was.
                ex.printStackTrace( Debug.out );
                debugPrint( "okButton_clicked(): ERROR - Untrapped exception." );
            }
            finally
            {
                // Runs after success, failure and exceptions alike, so the cursor set at the start
                // of this branch is always restored.
                deviceMgmtInf_.setWaitCursor( false );
            }
        }
    }


    /*
     * Prepares the robot dialog for the selected host and shows it.
     */
    private void showDialog( ActionEvent e )
    {
        // The cursor stays busy while the dialog is prepared and is reset on both the early-return
        // path and the normal path.
        deviceMgmtInf_.setWaitCursor( true );
        RobotDialog dialog = getDialog( deviceMgmtInf_, hostAgent_ );
        String message = null;

        if( dialog == null )
        {
            message = "doAction(): ERROR - getDialog() returned null.";
            errorPrint( message );
            deviceMgmtInf_.setWaitCursor( false );
            return;
        }

        // Initialize the dialog.
        dialog.initialize( null );

        // A dialog left open by an earlier command is hidden before it is refilled and shown
        // again.
        if( dialog.isVisible() )
        {
            dialog.setVisible( false );
        }

        // Get the current host info selection from the device selector,
        // if any.
        //
        HostInfo hostInfo = null;
        // The host is chosen in priority order: a selected HostInfo first, then the HostInfo of a
        // selected tree HostWrapper, then the local host.
        Object selectedObject = deviceMgmtInf_.getSelectedObject();

        if( !(selectedObject instanceof HostInfo) )
        {

            Object selectedTreeObject =
                deviceMgmtInf_.getSelectedTreeObject();

            if( selectedTreeObject instanceof HostWrapper )
            {
                hostInfo =
                    ((HostWrapper)selectedTreeObject).getHostInfo();
            }
        }
        else
        {
            hostInfo = ( HostInfo ) selectedObject;
        }

        if ( hostInfo == null )
        {
            hostInfo = deviceMgmtInf_.getLocalHostInfo( false );
        }
        // Incomplete host info is filled in before its host name is used to fetch the media
        // manager info that initializes the dialog.
        if ( ! hostInfo.isInfoComplete() )
        {
            deviceMgmtInf_.setCompleteHostInfo( hostInfo, false, false );
        }
        dialog.initialize(
            deviceMgmtInf_.getMediaManagerInfo( hostInfo.getHostname(),
                                                false ) );

        dialog.selectHostInfo( hostInfo );

        deviceMgmtInf_.setWaitCursor( false );
        // The dialog is shown last, after the cursor is reset and the chosen host has been
        // preselected.
        dialog.setVisible( true );
    } // showDialog


}
