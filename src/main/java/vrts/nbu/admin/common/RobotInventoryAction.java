/*
 * Handles every command from the robot inventory dialog in one method, choosing the work by the
 * action command string. "inventory-robot" builds the dialog once, loads the barcode and media ID
 * generation rules through the inventory agent, and shows the dialog. "OK" adds, changes or
 * deletes a barcode or generation rule and then reloads the matching table. "start" runs the show,
 * compare, preview or perform operation chosen in the dialog, "stop" halts it, and "close" hides
 * the dialog. The dialog reference and the update flag persist between calls, so "inventory-robot"
 * must run before any other command.
 */
package vrts.nbu.admin.common;

import java.awt.event.ActionEvent;
import java.util.BitSet;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseDialog;
import vrts.common.utilities.framework.BaseMgmtInterface;
import vrts.common.utilities.framework.DataDisplayer;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.icache.BarcodeRuleInfo;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.MediaManagerInfo;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.icache.RobotInventoryAgent;
import vrts.nbu.admin.icache.ServerPacket;

public final class RobotInventoryAction
                extends CommonBaseAction
                implements VMConstants, LocalizedConstants, MediaManagerConstants
{
  /**
   * Records the last "inventory-robot" command; no other branch sets it.
   */
  String command_ = null;

  /**
   * Set together with its cached name by addDataDisplayer.
   */
  DataDisplayer dataDisplayer_ = null;

  String dataDisplayerName_;

  HostAgent hostAgent_;

  RobotInventoryAgent robotInventoryAgent_;

  DeviceMgmtInf deviceMgmtInf_;

  /**
   * Built on the first "inventory-robot" command and reused afterwards; the "OK", "start" and
   * "close" branches use it without a null check.
   */
  RobotInventoryDialog robotInventoryDialog_ = null;
  /**
   * Reloaded at the start of every action; when the host query fails it keeps its previous value,
   * which is null before any success.
   */
  MediaManagerInfo mediaManagerInfo_ = null;

  /**
   * True once a perform-update has started since the dialog was last opened; "close" reads it to
   * decide whether the main display needs a refresh.
   */
  private boolean updatePerformed_ = false;


  public RobotInventoryAction(DeviceMgmtInf deviceMgmtInf,
                              HostAgent hostAgent,
                              RobotInventoryAgent robotInventoryAgent)
  {
    super (deviceMgmtInf);
    deviceMgmtInf_ = deviceMgmtInf;
    hostAgent_ = hostAgent;
    robotInventoryAgent_ = robotInventoryAgent;
  }


  /*
   * addDataDisplayer - add the specified data displayer.
   *
   * @param         dataDisplayer   DataDisplayer
   */
  public void addDataDisplayer( DataDisplayer dataDisplayer )
  {
    dataDisplayer_      = dataDisplayer;
    // dataDisplayer must be non-null, because its name is read right away.
    dataDisplayerName_  = dataDisplayer_.getDataDisplayerName();
  }


  // xxxxxxxxxxxxxxxxxx interface ActionListener xxxxxxxxxxxxxxxxxxxxxxxx
  /*
   * actionPerformed        - handle the action.
   */
  public void actionPerformed( ActionEvent e )
  {
    String command = e.getActionCommand();
    Throwable th = null;
    ServerPacket response = null;
    String [][] genRules = null;

    // Fetched on every action, including stop and close, so the start branch hands the agent the
    // latest media manager details.
    response = hostAgent_.getMediaManagerInfo( true );
    if ( response.getStatusCode() == 0 )
    {
      mediaManagerInfo_ = (MediaManagerInfo) response.getObjects()[0];
    }

    GlobalInfo master = deviceMgmtInf_.getGlobalInfo(false);
    // Without a global database host, every command aborts after the error is shown, "stop" and
    // "close" included.
    if ( master == null )
    {
      displayNBUErrorMessage(DG_ROBOT_INVENTORY,
                             25,
                             vrts.nbu.admin.LocalizedConstants.ERRORMSG_GLOBAL_DATABASE_HOST_NOT_RESPONDING);
      return;
    }
    HostInfo[] hosts = master.getHostInfo();

    // xxxxxxxxxxxxxx inventory-robot xxxxxxxxxxxxxxxxxxx
    if ( command.equals( "inventory-robot" ) )
    {
      command_ = command;
      // Created only once, with this action passed in, and reused each time the inventory is
      // opened again.
      if ( robotInventoryDialog_ == null )
      {
        robotInventoryDialog_ = new RobotInventoryDialog(
								deviceMgmtInf_,
                                ((BaseMgmtInterface)deviceMgmtInf_).getFrame(),
                                RobotInventoryAction.this
                                         );
      }
      RobotInfo selectedRobot = null;
      Object selected =((BaseMgmtInterface)deviceMgmtInf_).getSelectedObject();
      // Only a RobotInfo selected in the main window pre-selects a robot; any other selection
      // passes null to initialize.
      if ( selected instanceof RobotInfo )
      {
        selectedRobot = (RobotInfo) selected;
      }
      BarcodeRuleInfo[] barcodeRules = null;
      ServerPacket response2 = robotInventoryAgent_.getBarcodeRules();
      // A failed barcode query is silent and leaves barcodeRules null. A failed generation-rule
      // query below shows an error, yet the dialog still opens with null genRules.
      if ( response2.getStatusCode() == 0 )
      {
        barcodeRules 
          = (BarcodeRuleInfo[]) response2.getObjects();
      }

	  response2 = robotInventoryAgent_.getListMediaGenRule();
	  if ( response2.getStatusCode() == 0 )
	  {
		genRules = (String [][]) response2.getObjects();
	  }
	  else
	  {
		displayMMErrorMessage(DG_MEDIA_ID_GENERATION, response2);
	  }

      robotInventoryDialog_.initialize( mediaManagerInfo_,
                                        hosts,
                                        selectedRobot,
                                        barcodeRules,
		        					    genRules,
                                        robotInventoryAgent_ );
      robotInventoryDialog_.setVisible(true);
      // Opening the dialog starts a new session, so an update from an earlier session no longer
      // triggers a refresh on close.
      updatePerformed_ = false;

    }

    // xxxxxxxxxxxxxx OK button xxxxxxxxxxxx
    else if ( command.equals( "OK" ) )
    {
      th = null;
      try
      {
        // xxxxxxxx add new barcode rule to catalog xxxxxxxxxxxxxxxxxx
        if ( robotInventoryDialog_.getOperation().equals( "new-barcode-rule" ) )
        {
          BarcodeRuleInfo newBarcode =
            robotInventoryDialog_.getBarcodeRule();
          response = robotInventoryAgent_.addBarcodeRule( newBarcode );
        }
        // xxxxxxx change barcode rule in catalog xxxxxxxxxxxxxxxxxxxx
        else if ( robotInventoryDialog_.getOperation().equals(
                                                        "change-barcode-rule" ) )
        {
          BarcodeRuleInfo barcode =
            robotInventoryDialog_.getBarcodeRule();
          response = robotInventoryAgent_.changeBarcodeRule( barcode );
        }

        // xxxxxxx delete barcode rule in catalog xxxxxxxxxxxxxxxxxxxx
        else if ( robotInventoryDialog_.getOperation().equals( "delete-barcode-rule" ) )
        {
          BarcodeRuleInfo[] barcodeRules = robotInventoryDialog_.getBarcodeRules();
          response = robotInventoryAgent_.deleteBarcodeRules( barcodeRules );
        }

        // xxxxxxx add or change gen rule xxxxxxxxxxxxxxxxxxxxxxx
        else if ( robotInventoryDialog_.getOperation().equals(
                "new-generation-rule" ) || robotInventoryDialog_.getOperation().equals(
				        								"change-gen-rule" ) )
		{
		  // robotSerial is read from the barcode length field and passed unchanged to the agent as
		  // the second argument.
		  int robotNumber = robotInventoryDialog_.getRobotNumberSpinner();
		  int robotSerial = robotInventoryDialog_.getBarcodeLength();
		  String ruleString = robotInventoryDialog_.getMediaIdGenRule();
		  // Because the rule is trimmed first, surrounding spaces are accepted, while an empty
		  // result or any inner whitespace is rejected.
		  ruleString = ruleString.trim();
		  if ( Util.isBlank(ruleString) ||  Util.containsWhitespace(ruleString) )
		  {
			displayMMErrorMessage(DG_MEDIA_ID_GENERATION, 
				  4,
				      	ERRORMSG_MEDIA_ID_GENERATION_RULE_IS_BLANK );
			// Returning here skips the hide and refresh calls below, so the generation-rule dialog
			// stays open for correction.
			return;
		  }
		  if ( robotInventoryDialog_.getOperation().equals("new-generation-rule") ) 
		  {
			response = robotInventoryAgent_.addMediaGenRule(
					  robotNumber, robotSerial, ruleString);
          }
		  else
		  {
			response = robotInventoryAgent_.changeMediaGenRule(
					  robotNumber, robotSerial, ruleString);
		  }
		  // The failure is reported here; the block further down then sees the non-zero status and
		  // leaves the dialog open.
		  if ( response.getStatusCode() != 0 )
		  {
			displayMMErrorMessage(DG_MEDIA_ID_GENERATION, response);
		  }
        }

        // xxxxxxx delete gen rule xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
        else if ( robotInventoryDialog_.getOperation().equals("delete-gen-rule") )
        {
		  String deletedRules[][] =
		  			robotInventoryDialog_.getSelectedMediaIdGenerationRules();
		  response = robotInventoryAgent_.deleteMediaGenRule(deletedRules);
		  if ( response.getStatusCode() != 0 )
		  {
			displayMMErrorMessage(DG_MEDIA_ID_GENERATION, response);
		  }
        }
      }
      catch ( Exception ex )
      {
        th = ex;
      }
      // The source of the OK event is used to show the exception message and any barcode-operation
      // messages.
      BaseDialog baseRd = (BaseDialog)e.getSource();
      if ( th != null )
      {
        try
        {
          baseRd.displayErrorMessage( th.getMessage() );
        }
        catch (ClassCastException cce)
        {
          displayNBUErrorMessage(DG_ROBOT_INVENTORY,
                                 144,
                                 th.getMessage()     );
        }
        // After an exception nothing is hidden or reloaded, so every open dialog stays as it was.
        return;
      }
      if ( robotInventoryDialog_.getOperation().
									equals( "new-generation-rule" ) ||
		   robotInventoryDialog_.getOperation().
									equals( "change-gen-rule" ) ||
		   robotInventoryDialog_.getOperation().
									equals( "delete-gen-rule" ) )
	  {
		// Only on success is the generation-rule dialog hidden and the rule table reloaded from
		// the agent.
		if ( response.getStatusCode() == 0 )
		{
		  robotInventoryDialog_.hideMediaIdGenerationDialog();
		  response = robotInventoryAgent_.getListMediaGenRule();
		  if ( response.getStatusCode() == 0 )
		  {
			genRules = (String [][]) response.getObjects();
			robotInventoryDialog_.refreshMediaIdGenerationData( genRules );
		  }
		  else
		  {
			displayMMErrorMessage(DG_MEDIA_ID_GENERATION, response);
		  }
		}
	  }
	  else
	  {
		// Every other operation, meaning the barcode ones, lands here: server messages from the
		// change are shown first, then the barcode table is reloaded, with null passed to
		// refreshBarcodeTableData if the reload fails.
		if ( response.getMessages() != null )
		{
		  baseRd.displayInfoMessage( response.getMessages() );
		}
		robotInventoryDialog_.hideBarcodeDialog();
		BarcodeRuleInfo[] barcodeRules = null;
		ServerPacket response2 = robotInventoryAgent_.getBarcodeRules();
		if ( response2.getStatusCode() == 0 )
		{
		  barcodeRules = (BarcodeRuleInfo[]) response2.getObjects();
		}
		robotInventoryDialog_.refreshBarcodeTableData( barcodeRules );

      }
      // Runs after every operation that did not throw, including a failed generation-rule change.
      robotInventoryDialog_.hideDeleteDialog();

      // xxxxxxxxxxxxxx start xxxxxxxxxxxxxxxxxxxxxxxxx
    }
    else if ( command.equals( "start" ) )
    {
      // These four strings match the action commands that RobotInventoryPanel gives its radio
      // buttons; an unmatched string runs nothing.
      String showCommand = robotInventoryDialog_.getSelectedInventory();
      RobotInfo selectedRobot = robotInventoryDialog_.getSelectedRobot();

      if ( showCommand.equals( "show-robot-contents" ) )
      {
        robotInventoryAgent_.showRobotContents( mediaManagerInfo_,
						     selectedRobot,
						     robotInventoryDialog_ );
      }
      else if ( showCommand.equals( "compare-robot-contents" ) )
      {
        robotInventoryAgent_.compareRobotContents( mediaManagerInfo_,
							selectedRobot,
							robotInventoryDialog_ );
      }
      else if ( showCommand.equals( "preview-robot-update" ) )
      {
        UpdateOptions updateOptions = robotInventoryDialog_.getUpdateOptions();
        String mediaTypeMappings = robotInventoryDialog_.getMediaTypeMappings();
        robotInventoryAgent_.previewUpdate( mediaManagerInfo_,
                                                selectedRobot,
                                                robotInventoryDialog_,
                                                updateOptions,
                                                mediaTypeMappings );
      }
      else if ( showCommand.equals( "perform-robot-update" ) )
      {
        // The flag is set before the update call, so closing still refreshes if the update is
        // stopped or fails.
        updatePerformed_ = true;
        UpdateOptions updateOptions = robotInventoryDialog_.getUpdateOptions();
        String mediaTypeMappings = robotInventoryDialog_.getMediaTypeMappings();
        robotInventoryAgent_.performUpdate( mediaManagerInfo_,
                                                selectedRobot,
                                                robotInventoryDialog_,
                                                updateOptions,
                                                mediaTypeMappings );
      }

      // xxxxxxxxxxxxxxxxxxx stop xxxxxxxxxxxxxxxxxxxxxxxx
    }
    else if ( command.equals( "stop" ) )
    {
      // Only asks the agent to halt; the dialog stays open.
      robotInventoryAgent_.stop();

      // xxxxxxxxxxxxxxx close xxxxxxxxxxxxxxxxxxxxxxxx
    }
    else if ( command.equals( "close" ) )
    {
      robotInventoryDialog_.setVisible( false );

      // Only a perform-update started since the dialog opened triggers a refresh; show, compare
      // and preview do not.
      if ( updatePerformed_ )
      {
        // Bits 4, 7 and 9 pick the views that refreshDisplay is asked to reload.
        BitSet whichToRefresh = new BitSet();
        whichToRefresh.set( 4 );
        whichToRefresh.set( 7 );
        whichToRefresh.set( 9 );
        ((BaseMgmtInterface)deviceMgmtInf_).
				 		refreshDisplay( whichToRefresh, true );
      }
    }
  } // actionPerformed
}
