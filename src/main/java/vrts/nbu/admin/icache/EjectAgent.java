package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.MediaManagerConstants;

/**
  * This is the agent for ejecting and injecting volumes.
  * It is imperative that all command arguments constructed by this class
  * contain only non-localized text! Only text that is displayed to the user
  * should be localized.
*/
public final class EjectAgent extends Agent
			implements VMConstants, LocalizedConstants, MediaManagerConstants {
	// Instance variables /////////////////////////////////////////////////

	// Type of eject architecture we have to handle
	private int ejectType_ = 0;

	/**
	 * Previous verify reply, kept while a TL8/TLD mailslot is full.
	 */
	private String[] lastVerifyOutput_ = null;

	private VolumeInfo volumeInfo_ = null;	/* the first volumeInfo in the
						 * volumes for a type of robot.
						 */
	private String robotHost_ = null;

	// Constants //////////////////////////////////////////////////////////

	// Types of queried eject architecture
	private static final int TYPE_ACS = 1;
	/**
	 * 0 means no type has been chosen yet.
	 */
	private static final int TYPE_TL8_TLD = 2;
	private static final int TYPE_TLH = 3;
        private static final int TYPE_TLM = 4;

	//defines for relevant entries in lines from command outputs
	//...for VOLUME_INFO
	public static final String INITIAL_VOLUME_INFO_TOKEN = "VOLUME_INFO";
	/**
	 * Each *_COUNT is the exact token count of its line, keyword included. The index constants are
	 * 0-based, with the keyword at 0. For example, a VOLUME_INFO line has 6 tokens: media ID at 1,
	 * status at 3, media manager status at 4, location at 5.
	 */
	public static final int INITIAL_VOLUME_INFO_COUNT = 6;
	public static final int VOL_MEDIA_ID	= 1;
	public static final int VOL_STATUS	= 3;
	public static final int VOL_MM_STATUS	= 4;
	public static final int VOL_LOCATION	= 5;

	//...for MAP_INFO
	public static final String INITIAL_MAP_INFO_TOKEN = "MAP_INFO";
	public static final int INITIAL_MAP_INFO_COUNT = 8;
	public static final int CAP_ID		= 2;
	public static final int CAP_STATUS	= 3;
	public static final int CAP_STATE	= 4;
	public static final int CAP_DEFAULT	= 7;

	//...for LIBRARY_STATUS
	public static final String INITIAL_LIBRARY_STATUS_TOKEN =
						"LIBRARY_STATUS";
	public static final int INITIAL_LIBRARY_STATUS_COUNT = 2;
	public static final int LIB_STATUS	= 1;

	//...for EJECT_STATUS
	public static final String INITIAL_EJECT_STATUS_TOKEN = "EJECT_STATUS";
	public static final int INITIAL_EJECT_STATUS_COUNT = 5;
	public static final int EJECT_MEDIA_ID	= 1;
	public static final int EJECT_STATUS	= 2;
	public static final int EJECT_MM_STATUS	= 3;
	public static final int EJECT_LOCATION	= 4;

	//...for ROBOT_INFO
	public static final String INITIAL_ROBOT_INFO_TOKEN =
					"ROBOT_INFO";
	public static final int INITIAL_ROBOT_INFO_COUNT = 14;
	public static final int ROB_NUM_MAILSLOTS	= 6;
	public static final int ROB_NUM_EMPTY_MAILSLOTS	= 7;

	//...for MAILSLOT_STATUS
	public static final String INITIAL_MAILSLOT_STATUS_TOKEN =
					"MAILSLOT_STATUS";
	public static final int INITIAL_MAILSLOT_STATUS_COUNT = 7;
	public static final int MAILSLOT_SLOT_NUM	= 1;
	public static final int MAILSLOT_MEDIA_ID	= 2;
	public static final int MAILSLOT_BARCODE	= 3;
	public static final int MAILSLOT_MAILSLOT	= 4;
	public static final int MAILSLOT_CYCLE		= 5;
	public static final int MAILSLOT_STATUS		= 6;

	// Constructors ///////////////////////////////////////////////////////

	/** Construct an EjectAgent. */
	public EjectAgent(UIArgumentSupplier aSource) {
		super(aSource);
		setArgumentSupplierAgentSpecific();
	}

	/** This method is called in the constructor to define any
	  * custom information that makes this differnt from the
	  * default UIArgumentSupplier.
	*/
 	protected void setArgumentSupplierAgentSpecific() {
		// Nothing to do - just use defaults
	}

	// Public methods /////////////////////////////////////////////////////

	/**
	* Injects a volume into the library.
	* @param info Data object containing the volume, robot, slot number
	* of first drive port, group name, bounce time, etc.
	* @return a non-null ServerPacket
	*/
	public ServerPacket injectVolume(VolumeAgentInfo info) {
		ServerRequestPacket packet = null;
		String[] injectCommand = null;

		// Build up the vmchange command and send it to the server
		injectCommand = injectVolumeCommand(info);
		packet = sendToServer(injectCommand, true);

		if (packet == null) {
			// -1 marks that no packet came back; a ServerPacket is still returned.
			statusCode_ = -1;
			if (Debug.doDebug(4)) {
				errorPrint("deleteVolume(): Null packet");
			}
		}
		else {
			statusCode_ = packet.statusCode;
			messages_ = packet.dataFromServer;
		}

		return new ServerPacket(statusCode_,
					exception_,
					messages_,
					null);
	}


	/**
	* Remove a volume from the library.
	* @param info Data object containing the volume, robot, slot number
	* of first drive port, group name, ,etc.
	* @return a non-null ServerPacket
	*/
	public ServerPacket ejectVolume(VolumeAgentInfo info) {
		ServerRequestPacket packet = null;

		// Build up the vmchange command and send it to the server
		String ejectCommand = ejectVolumeCommand(info);
		// ejectCommand is null when the media ID or media type is blank, and it is sent as is.
		packet = sendToServer(ejectCommand, true);

		if (packet == null) {
			statusCode_ = -1;
			if (Debug.doDebug(4)) {
				errorPrint("deleteVolume(): Null packet");
			}
		}
		else {
			statusCode_ = packet.statusCode;
			messages_ = packet.dataFromServer;
		}

		return new ServerPacket(statusCode_,
					exception_,
					messages_,
					null);
	}

//---------------------------------------------------------

	Vector errorVector_ = null;
	/**
	 * State carried from initializeMultipleEject into ejectAction, pollingAction and the continue,
	 * abort and request-complete actions; map_ is set by ejectAction.
	 */
	int volumesLength_ = 0;
	private RobotInfo robot_ = null;
	private String mediaIDList_ = null;
	private String map_ = null;

	/**
	 * Checks that all volumes share one robot, picks the eject type, and queries the server for
	 * volume, port and library state. Stores the state later used by ejectAction, pollingAction
	 * and the other eject actions, so it must run first. volumes must be non-null and non-empty;
	 * element 0 is read before any check.
	 */
	public ServerPacket initializeMultipleEject(VolumeInfo	volumes[],
						String robotHost)
		throws IllegalArgumentException {
		ServerRequestPacket packet = null;
		boolean success = true;
		String firstRobotType = "";
		String firstRobotNum = "";
		String firstDeviceHost = "";
		String robotTypeIdentifier = "";
		String robotNumberString = "";
		String deviceHostname = "";

		// Save the first volumeInfo for later reference.
		volumeInfo_ = volumes[0];
		// Save the robot host info
	    robotHost_  = robotHost;

		//Check this entire selection of volumes to ensure its all the
		// same robot number and type and device host
		//Verify selected volumes are in same robot
		for (int i = 0; i < volumes.length; i++) {
			robot_ = volumes[i].getRobotInfo();
			if (robot_ == null) {
				debugPrint("doAction(): ERROR - selected volume is not in a robot; aborting eject.");
				throw new IllegalArgumentException(ST_Selected_volumes_are_not);
			}
			// The first volume's robot type, number and device host are the reference that every
			// other volume must match. Each RobotInfo is cast to GlobalDeviceInfo.
			if (i == 0) {
				firstRobotType =
					((GlobalDeviceInfo)robot_).
						getRobotTypeIdentifier();
				firstRobotNum =
					((GlobalDeviceInfo)robot_).
						getRobotNumberString();
				firstDeviceHost =
					((GlobalDeviceInfo)robot_).
						getDeviceHostname();
			}
			else {
				robotTypeIdentifier =
					((GlobalDeviceInfo)robot_).
						getRobotTypeIdentifier();
				robotNumberString =
					((GlobalDeviceInfo)robot_).
						getRobotNumberString();
				deviceHostname =
					((GlobalDeviceInfo)robot_).
						getDeviceHostname();
				if (!robotTypeIdentifier.equals(firstRobotType)
					|| !robotNumberString.equals(firstRobotNum)
					|| !deviceHostname.equals(firstDeviceHost))
				{
				throw new
			  IllegalArgumentException(ST_Selected_volumes_are_not);
				}
			}
		} //for loop

		// Assume the same robot for all.
		robot_ = volumes[0].getRobotInfo();

		if (robot_ == null) {
			debugPrint("doAction(): ERROR - selected volume is not in a robot; aborting eject.");
			throw new IllegalArgumentException(ST_Selected_volumes_are_not);
		}

		// Check for valid robot type here
		if (!Util.isBlank(volumes[0].getRobotType()) &&
		    (volumes[0].getRobotType().equalsIgnoreCase("tl8")  ||
		     volumes[0].getRobotType().equalsIgnoreCase("tld")  ||
		     volumes[0].getRobotType().equalsIgnoreCase("tlm")  ||
		     volumes[0].getRobotType().equalsIgnoreCase("tlh")  ||
		     volumes[0].getRobotType().equalsIgnoreCase("acs"))) {
			// Figure out our eject type
			ejectType_ = 0;
			// Only tl8, tld, tlm, tlh and acs are accepted, compared case-insensitively. Any other
			// value, or a blank one, throws ERRORMSG_INVALID_INPUT.
			if (volumes[0].getRobotType().equalsIgnoreCase("acs")) {
				ejectType_ = TYPE_ACS;
				// Do the stuff for ACS robots
			}
			else if (volumes[0].getRobotType().equalsIgnoreCase("tld") ||
				volumes[0].getRobotType().equalsIgnoreCase("tl8"))
				ejectType_ = TYPE_TL8_TLD;
			else if (volumes[0].getRobotType().equalsIgnoreCase("tlh")) {
				ejectType_ = TYPE_TLH;
			} else if (volumes[0].getRobotType().equalsIgnoreCase("tlm")) {
				ejectType_ = TYPE_TLM;
			}

		} else {
			debugPrint("initializeMultipleEjectCommand(): FYI, ejects not handled from the specified robot type.");
			throw new IllegalArgumentException(ERRORMSG_INVALID_INPUT);
		}


		// Construct the command to send to query info about the devices
		// of the volumes listed.
		StringBuffer cmdBuffer = new StringBuffer(100);
		cmdBuffer.append("\"");
	 	cmdBuffer.append(getNbVmAdminCmdPath());
		cmdBuffer.append("vmchange\" -h ");
		cmdBuffer.append(serverName_);

		// Add some args based on the robot type we're talking about
		if (ejectType_ != TYPE_ACS && ejectType_ != TYPE_TLH &&
			ejectType_ != TYPE_TLM)
			cmdBuffer.append(" -robot_info -rn ");
		else {
			cmdBuffer.append(" -pre_eject -rn ");
		}
		cmdBuffer.append(((GlobalDeviceInfo)robot_).getRobotNumberString());
		cmdBuffer.append(" -rh ");
		// TLH and TL8/TLD use the first volume's robot host; ACS and TLM use the robotHost
		// argument. The later commands follow the same split.
		if(ejectType_ != TYPE_ACS && ejectType_ != TYPE_TLM)
			cmdBuffer.append(volumeInfo_.getRobotHost());
		else {
			cmdBuffer.append(robotHost_);
		}

		// Build the colon-separated media ID list for the ml arg
		StringBuffer mediaIDList = new StringBuffer(100);
		// Colon-joined IDs, for example "A001:A002:A003". The list is kept for every type because
		// ejectAction and pollingAction refuse to run when it is blank.
		mediaIDList.append(volumes[0].getMediaID());
 		volumesLength_ = volumes.length;
		for (int i = 1; i < volumesLength_; i++) {
			mediaIDList.append(":" + volumes[i].getMediaID());
		}
		mediaIDList_ = mediaIDList.toString();
		if (ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLH ||
			ejectType_ == TYPE_TLM) {
			cmdBuffer.append(" -ml ");
			cmdBuffer.append(mediaIDList_);
		}

		cmdBuffer.append(" -rt ").
			  append(((GlobalDeviceInfo)robot_).getRobotTypeIdentifier());
		cmdBuffer.append(" -res ");

		// Send off the actual command
		packet = sendToServer(cmdBuffer.toString());
		debugPrint("RECEIVED SERVER REPLY: " + packet);

		if (packet == null) {
			errorPrint("initializeMultipleEject(): ERROR - sendToServer returned null packet.");

			throw new IllegalArgumentException(ERRORMSG_SERVER_DOWN);
		}

		//
		// Now it is time to build the data structure we'll pass back
		// to the caller from the packet received back from the server
		//
		int numLines = 0;
		String[] volumeIDs  = null;
		String[] volumesLocations = null;
		String[] volumesStatus = null;
		String[] mapNames = null;
		String[] errorMessages = null;
		String defaultCap = null;
		Vector   capName  = new Vector(5);
		// A fresh vector per call; getVolumeStatusString appends to it, so it must exist before
		// parsing.
		errorVector_	  = new Vector(5);
		// Parse the returned packet for the data it contains...
		numLines = (packet.dataFromServer == null ? 0 : packet.dataFromServer.length);

		// On a non-zero status the reply lines are passed back unparsed as the error messages.
		// errorVector_ stays empty on this path, so the copy at the end does not replace them.
		if (packet.statusCode != 0) {	// have to treat this separately
						// than normal packets
			errorMessages = new String[numLines];
			for (int i = 0; i < numLines; i++) {
				errorMessages[i] = new String(packet.
								dataFromServer[i]);
			}
		}
		else if (ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLH ||
			ejectType_ == TYPE_TLM) {
			volumeIDs = new String[volumesLength_];
			volumesLocations = new String[volumesLength_];
			volumesStatus = new String[volumesLength_];
			for (int n = 0; n < numLines; n++) {
				String line = packet.dataFromServer[n];
				debugPrint("Line[" + n + "]: " + line);
				// Handle the line if it isn't blank
				if (!Util.isBlank(line)) {
					// Break the line up into tokens
					String[] tokens = BaseInfo.tokenize(line);
					if (tokens[0].equals(
							INITIAL_VOLUME_INFO_TOKEN))
					{
					// The reply's line index is used as the volume index, so VOLUME_INFO lines
					// must fall within the first volumesLength_ lines. The media ID is read before
					// the token count is checked, so such a line needs at least two tokens.
					volumeIDs[n] =
						new String(tokens[VOL_MEDIA_ID]);
					// Make sure we have the right # of
					// tokens before parsing them
					if (tokens.length == INITIAL_VOLUME_INFO_COUNT) {
						volumesLocations[n] = new String(
							       tokens[VOL_LOCATION]);
						volumesStatus[n] =
							getVolumeStatusString(
							      volumeIDs[n],
							      tokens[VOL_STATUS],
							      tokens[VOL_MM_STATUS]);
					} else {
						debugPrint("doAction(): ERROR - wrong number of tokens.");
						volumesLocations[n] = new String(" ");
						volumesStatus[n] = new String(" ");
					}
					} // VOLUME_INFO
					else if ((ejectType_ == TYPE_ACS) &&
						tokens[0].equals(
							INITIAL_MAP_INFO_TOKEN))
					{
					   if (tokens.length
					      == INITIAL_MAP_INFO_COUNT)
					   {
						String capString = null;
						if (isCartridgeAccessPort(
						   volumes[0].getRobotType()))
						{
						   capString = ST_CAP;
						} else {
						   capString = ST_MAP;
						}
						// new Integer throws NumberFormatException on a non-numeric field, and
						// nothing in this branch catches it.
						switch(new Integer
					            (tokens[CAP_STATE]).intValue())
						{
						   case 7:
						      // Only a CAP with an available status can be used
						      if((new Integer(
						        tokens[CAP_STATUS]).
							   intValue())
						            ==
							    10)
						      {
						   	capName.add(
							   tokens[CAP_ID]);
						   	// Set CAPName to this CAP
						   	if (defaultCap == null)
						   	if (tokens[CAP_DEFAULT].
							   equals("1"))
						   	   defaultCap = tokens[CAP_ID];
						      } else {
							String[] args =
							   {capString,
							    tokens[CAP_ID]};
						   	errorVector_.add(Util.
							   format(
							      FMT_Access_Port_is_unavailable,
							      args));
						      }
						      break;
						   default:
						      String[] args =
							{capString,
							tokens[CAP_ID]};
						      errorVector_.add(
							 Util.format(
							    FMT_Access_Port_is_offline_and_unavailable,
							    args));
						}
					    }
					}
					else if (((ejectType_ == TYPE_TLH) ||
						  (ejectType_ == TYPE_TLM))
						  && (tokens[0].equals(
							INITIAL_MAP_INFO_TOKEN)))
					{
					   if (tokens.length
					      == INITIAL_MAP_INFO_COUNT)
					   {
						String capString = null;
						if (isCartridgeAccessPort(
						   volumes[0].getRobotType()))
						{
						   capString = ST_CAP;
						} else {
						   capString = ST_MAP;
						}
						switch(new Integer
					             (tokens[CAP_STATE]).intValue())
						{
						   // State and status are checked separately. A CAP in state 52 still gets
						   // added when its status is 50; state 53 adds no message.
						   case 52:
						   {
							String[] args =
							   {capString,
							    tokens[CAP_ID]};
						      errorVector_.add(
							 Util.format(
							    FMT_Access_Port_is_in_inject_mode,
							    args));
						      break;
						   }
						   case 53:
						      break;
						   default:
						      errorVector_.add(
							 ST_Library_state_unknown_state + tokens[CAP_STATE]);
						}
						//....Make sure CAP status allows eject
						if((new Integer(
						  tokens[CAP_STATUS]).
						     intValue())
						      ==
						      50)
						{
						   capName.add(
						      tokens[CAP_ID]);
						   // Set CAPName to this CAP
						   if (defaultCap == null)
						   if (tokens[CAP_DEFAULT].
						      equals("1"))
						      defaultCap = tokens[CAP_ID];
						} else {
						   String[] args =
						      {capString,
						       tokens[CAP_ID]};
						   errorVector_.add(Util.
						      format(
							 FMT_Access_Port_is_unavailable,
							 args));
						}
					    }
					}
					else if ((ejectType_ == TYPE_ACS) &&
						  tokens[0].equals(
							INITIAL_LIBRARY_STATUS_TOKEN))
					{
					  //Make sure our spec for two tokens matches
					  if (tokens.length ==
						INITIAL_LIBRARY_STATUS_COUNT)
					  {
						// String to explain the error
						// to the user
						if (tokens[LIB_STATUS].
						      equals("1"))
						{
						   errorVector_.add(ST_Library_status_eject_in_progress);
						   success = false;
						}
						else if (tokens[LIB_STATUS].
						      equals("2"))
						{
						   errorVector_.add(ST_Library_status_eject_is_pending);
						   success = false;
						}
						else if (tokens[LIB_STATUS].
						      equals("3"))
						{
						   errorVector_.add(ST_Library_status_enter_in_progress);
						   success = false;
						}
						else if (tokens[LIB_STATUS].
						      equals("4"))
						{
						   errorVector_.add(ST_Library_status_enter_is_pending);
						   success = false;
						}
						else if (!tokens[LIB_STATUS].
						      equals("0"))
						{
						errorVector_.add(
						   ST_Library_status_unknown_status 
						   + tokens[LIB_STATUS]);
						success = false;
						}
					   }
					}
					else if (((ejectType_ == TYPE_TLH) ||
						  (ejectType_ == TYPE_TLM))
					    && tokens[0].equals(
							INITIAL_LIBRARY_STATUS_TOKEN))
					{
						// This branch has no token-count check, and a non-numeric status throws.
						switch(new Integer
							(tokens[LIB_STATUS]).intValue())
						{
						   case 0:
						      break;
						   case 1:
						   {
							errorVector_.add(ST_Robot_open_failure);
							success = false;
							break;
						   }
						   default:
						   {
						      errorVector_.add(
							 ST_Library_status_unknown_status
							 + tokens[LIB_STATUS]);
						      success = false;
					        }
						}
					}
				} // if line not blank
			} // for loop

			// With no usable CAP or MAP the eject cannot proceed, so success is cleared.
			int length = capName.size();
			if(length > 0) {
			    mapNames = new String[length];
			    for (int i = 0; i < length; i++) {
				mapNames[i] = (String)capName.get(i);
			    }
			} else {
				String args =
					(isCartridgeAccessPort(volumes[0].getRobotType()) ?
					 ST_Cartridge_Access_Port : ST_Media_Access_Port);
				errorVector_.add(Util.format(FMT_There_are_no_available_Access_Ports, args));
				success = false;
			}
		}
		else if (ejectType_ == TYPE_TL8_TLD) {
			try {
			     // Only the first reply line is read for TL8/TLD. Any failure becomes
			     // ST_Could_not_initialize_eject: no lines, a null reply array, too few tokens, or
			     // a non-numeric count.
			     String[] deviceMsg = BaseInfo.tokenize(packet.dataFromServer[0]);
			     // Only parse a ROBOT_INFO line
			     if (deviceMsg[0].equals(INITIAL_ROBOT_INFO_TOKEN)) {
				int num_ms = new Integer(deviceMsg[ROB_NUM_MAILSLOTS]).intValue();
				int num_empty_ms = new Integer(deviceMsg[ROB_NUM_EMPTY_MAILSLOTS]).intValue();
				if (num_ms == 0) {
				    errorVector_.add(ST_Robot_does_not_have_a_media_access_port);
				    success = false;
				} else if (num_ms != num_empty_ms){
				    errorVector_.add(ST_Media_access_port_already_contains_media);
				    if (num_empty_ms == 0)
					success = false; //eject won't work until media are moved from mailslots
				}
			     }
			} catch (Exception e)
			{
				// was not a successful return
				errorVector_.add(ST_Could_not_initialize_eject);
				success = false;
			}

			// Fill in the volume IDs and slots from the selected volumes
			volumeIDs = new String[volumesLength_];
			volumesLocations = new String[volumesLength_];
			for (int n = 0; n < volumesLength_; n++) {
				volumeIDs[n] = volumes[n].getMediaID();
				volumesLocations[n] = volumes[n].getRobotSlot();
			}
		}
		// Collected messages replace errorMessages only when there are any. Otherwise the raw
		// server lines, or null, are kept.
		numLines = errorVector_.size();
		if(numLines > 0) {
			errorMessages = new String[numLines];
			for (int i = 0; i < numLines; i++) {
				errorMessages[i] = (String)errorVector_.get(i);
			}
		}
		// Now we can construct a VolumeAgentInfo object to store in our
		// ServerPacket

		VolumeAgentInfo volumeAgentInfo = new VolumeAgentInfo(volumeIDs,
								      volumesLocations,
								      volumesStatus,
								      mapNames,
								      errorMessages,
								      success);
		volumeAgentInfo.setDefaultCap(defaultCap);
		String robotType = volumes[0].getRobotType();
		volumeAgentInfo.setRobotType(robotType);
		volumeAgentInfo.setIsCap(isCartridgeAccessPort(robotType));

		// The agent's existing statusCode_, exception_ and messages_ are returned; the query's own
		// status reaches the caller only through errorMessages.
		return new ServerPacket(statusCode_,
								exception_,
								messages_,
								new VolumeAgentInfo[] { volumeAgentInfo });
	}

//-----------------------------------------------------------

	public ServerPacket ejectAction(String map)
		throws IllegalArgumentException
	{
		ServerRequestPacket packet = null;

		// Needs the media list from initializeMultipleEject, and for ACS, TLH and TLM a non-blank
		// map. Returns null rather than throwing, and map_ is saved only when this check passes.
		if (!Util.isBlank(mediaIDList_) && ((ejectType_ != TYPE_ACS &&
			   ejectType_ != TYPE_TLH && ejectType_ != TYPE_TLM) ||
			   !Util.isBlank(map)))
		{
			map_ = map;
		}
		else {
			debugPrint("ejectAction(): WARNING - no volumes or map; aborting operation");
			return null;
		}

		if (robot_ == null) {
			debugPrint("ejectAction(): ERROR - selected volume is not in a robot; aborting eject.");
			return null;
		}

		// Construct the command we're going to send to the server
		StringBuffer cmdBuffer = new StringBuffer(100);
		cmdBuffer.append("\"");
	 	cmdBuffer.append(getNbVmAdminCmdPath());
		cmdBuffer.append("vmchange\" -h ");
		cmdBuffer.append(serverName_);
		// Add map arg if it's an ACS
		if (ejectType_ == TYPE_ACS) {
			// Add the ACS-specific stuff to the command buffer
			cmdBuffer.append(" -api_eject -map ").append(map_);
		}
		else {
			// Add the eject command here
			cmdBuffer.append(" -multi_eject ");
			if (ejectType_ == TYPE_TLH || ejectType_ == TYPE_TLM)
				cmdBuffer.append(" -map ").append(map_);
		}
		cmdBuffer.append(" -res ");

		// Add the mlist argument here
		cmdBuffer.append(" -ml ");
		cmdBuffer.append(mediaIDList_);

		// Set up other args usually known
		cmdBuffer.append(" -rt ").
			  append(((GlobalDeviceInfo)robot_).getRobotTypeIdentifier());
		cmdBuffer.append(" -rn ").
			  append(((GlobalDeviceInfo)robot_).getRobotNumberString());
		cmdBuffer.append(" -rh ");
		if (ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLM)
			cmdBuffer.append(robotHost_);
		else
			cmdBuffer.append(volumeInfo_.getRobotHost());

		packet = sendToServer(cmdBuffer.toString());
		debugPrint("RECEIVED SERVER REPLY: " + packet);

		if (packet == null) {
			errorPrint("ejectAction(): ERROR - sendToServer returned null packet.");
			throw new IllegalArgumentException(ERRORMSG_SERVER_DOWN);
		}
		VolumeAgentInfo volumeAgentInfo = null;
		// Either way the returned info carries no volume data. On failure it holds the raw reply
		// lines with success false.
		if (packet.statusCode != 0) {
			errorPrint("ejectAction(): ERROR - sendToServer returned error.");

			int numLines = (packet.dataFromServer == null ? 0 : packet.dataFromServer.length);
			String[] errorMessages = new String[numLines];
			for (int i = 0; i < numLines; i++) {
				errorMessages[i] = new String(packet.dataFromServer[i]);
			}

			volumeAgentInfo = new VolumeAgentInfo(null,
							      null,
							      null,
							      null,
							      errorMessages,
							      false);
		}
		else {
			volumeAgentInfo = new VolumeAgentInfo(null,
							      null,
							      null,
							      null,
							      null,
							      true);
		}
		return new ServerPacket(statusCode_,
					exception_,
					messages_,
					new VolumeAgentInfo[] { volumeAgentInfo });
	}

//-----------------------------------------------------------

	public ServerPacket pollingAction()
		throws IllegalArgumentException {
		ServerRequestPacket packet	  = null;

		// Unlike ejectAction, a map is required here only for ACS and TLM. A failed check throws
		// instead of returning null.
		if (!Util.isBlank(mediaIDList_) &&
			((ejectType_ != TYPE_ACS && ejectType_ != TYPE_TLM) || !Util.isBlank(map_))){
			// Its okay, nobody's doing anything foolish
		}
		else {
			debugPrint("doAction(): WARNING - no volumes or map; aborting operation");
			throw new IllegalArgumentException(ERRORMSG_INVALID_INPUT);
		}

		StringBuffer cmdBuffer = new StringBuffer(100);
		cmdBuffer.append("\"");
	 	cmdBuffer.append(getNbVmAdminCmdPath());
		cmdBuffer.append("vmchange\" -h ");
		cmdBuffer.append(serverName_);
		// Get the verification stuff handled
		cmdBuffer.append(" -verify_eject ");
		// add map if we've got it
		if (ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLM)
			cmdBuffer.append(" -map ").append(map_);

			cmdBuffer.append(" -rn ").
			  append(((GlobalDeviceInfo)robot_).getRobotNumberString());
		cmdBuffer.append(" -rh ");
		if (ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLM) {
			cmdBuffer.append(robotHost_);
			// Build the ML arg into the string
			cmdBuffer.append(" -ml ").append(mediaIDList_);
		}
		else
			cmdBuffer.append(volumeInfo_.getRobotHost());
		cmdBuffer.append(" -rt ");
		cmdBuffer.append(((GlobalDeviceInfo)robot_).getRobotTypeIdentifier());

		cmdBuffer.append(" -res ");

		// Send off the actual command
		packet = sendToServer(cmdBuffer.toString());
		debugPrint("RECEIVED SERVER REPLY: " + packet);

		if (packet == null) {
			errorPrint("pollingAction(): ERROR - sendToServer returned null packet.");

			throw new IllegalArgumentException(ERRORMSG_SERVER_DOWN);
		}
		String[] volumeIDs  = null;
		String[] volumesLocations = null;
		String[] volumesStatus = null;
		String[] errorMessages = null;
		errorVector_	   = new Vector(5);
		boolean done = false;
		boolean anyproblems = false;
		int num_done = 0;

		// Parse the returned packet for the data it contains...
		int numLines = (packet.dataFromServer == null ? 0 : packet.dataFromServer.length);
		boolean robotIsFull = false;
		if (packet.statusCode != 0) {	// have to treat this separately
						// than normal packets
			errorMessages = new String[numLines];
			for (int i = 0; i < numLines; i++) {
				errorMessages[i] = new String(packet.
								dataFromServer[i]);
			}
		}
		else {
			volumeIDs = new String[volumesLength_];
			volumesLocations = new String[volumesLength_];
			// One extra slot past the volumes holds a robot-level marker: "Full" when a TL8/TLD
			// mailslot needs emptying, else null. Callers read the first volumesLength_ entries as
			// volumes and the last one as robot state.
			volumesStatus = new String[volumesLength_+1];    // Can return special status for Full
			volumesStatus[volumesLength_] = null; // to make it easier to do comparisons when volumesLength_
									      // includes check for robot being full.

			for (int n = 0; n < numLines; n++) {
				String line = packet.dataFromServer[n];
				debugPrint("Line[" + n + "]: " + line);
				// Handle the line if it isn't blank
				if (!Util.isBlank(line)) {
					// Break the line up into tokens
					String[] tokens = BaseInfo.tokenize(line);
					if (tokens[0].equals(
						INITIAL_EJECT_STATUS_TOKEN)) {
						volumeIDs[n] =
							new String(tokens[EJECT_MEDIA_ID]);
						// Make sure we have the right # of
						// tokens before parsing them
						if (tokens.length == INITIAL_EJECT_STATUS_COUNT) {
							volumesLocations[n] = new String(
								       tokens[EJECT_LOCATION]);
							if (ejectType_ == TYPE_ACS)
								volumesStatus[n] =
									getVolumeStatusString(
									 volumeIDs[n],
									 tokens[EJECT_STATUS],
									 tokens[EJECT_MM_STATUS]);
							else {
								volumesStatus[n] =
									getVolumeStatusStringTLx(
									 volumeIDs[n],
									 tokens[EJECT_STATUS]);
							}
							// Check status for something other
							// than a successful eject or an
							// abort.
							Integer statusInt = new Integer(tokens[EJECT_STATUS]);
							// Counting rules for EJECT_STATUS lines. ACS: a volume is done once
							// its status is anything but 72, and is a problem unless it is 0.
							// Other types: done unless 1, 2, 3 or 5, and a problem unless 6. For
							// example, statuses 6 and 8 for two volumes give num_done 2 with
							// anyproblems set.
							if (ejectType_ == TYPE_ACS) {
								if (statusInt.intValue() != 72) // 72 == in progress
									num_done++;
								if (statusInt.intValue() != 0)
									anyproblems = true;
							} else {
								if (statusInt.intValue() != 1 &&
								    statusInt.intValue() != 2 && // 2 == in transit
								    statusInt.intValue() != 5 && // 5 == scanning for media
								    statusInt.intValue() != 3) // 1 == eject in progress, 3 == remove media
									num_done++;
								if (statusInt.intValue() != 6) // 6 == eject successful
									anyproblems = true;
							}
						} else {
							debugPrint("pollingAction(): ERROR - wrong number of tokens.");
							volumesLocations[n] = new String(" ");
							volumesStatus[n] = new String(" ");
						}
					} else if (tokens[0].
					   equals(INITIAL_MAILSLOT_STATUS_TOKEN)) {
						volumeIDs[n] =
							new String(tokens[MAILSLOT_MEDIA_ID]);
						// Make sure we have the right # of
						// tokens before parsing them
						if (tokens.length == INITIAL_MAILSLOT_STATUS_COUNT) {
							// "-1" means no mailslot, shown as an empty location.
							if (tokens[MAILSLOT_MAILSLOT].equals("-1"))
								volumesLocations[n] = "";
							else
								volumesLocations[n] = new String(
									       tokens[MAILSLOT_MAILSLOT]);
							volumesStatus[n] =
								getVolumeStatusStringTLx(
								 volumeIDs[n],
								 tokens[MAILSLOT_STATUS]);

							// Achieving these statuses means it
							// isn't possible for the operation to go
							// on without user-intervention.
							Integer statusInt = new Integer(tokens[MAILSLOT_STATUS]);
							// Only statuses 6, 8, 10 and 12 end a volume's eject; among those,
							// only 6 is free of problems.
							if ((statusInt.intValue() == 6) ||	// 6 == eject successful
							    (statusInt.intValue() == 8) ||	// 8 == eject aborted
							    (statusInt.intValue() == 12)||	// 12 == in media drive
							    (statusInt.intValue() == 10)) {	// 10 == not in slot
								num_done++;
								if (statusInt.intValue() != 6)
									anyproblems = true;
							}
							if (statusInt.intValue() == 3)	//3 == remove media
								robotIsFull = true;
						} else {
							debugPrint("pollingAction(): ERROR - wrong number of tokens.");
							volumesLocations[n] = new String(" ");
							volumesStatus[n] = new String(" ");
						}
					}
				} // if line not blank
			} // for loop

			// "Full" is reported on the first poll that sees a status-3 mailslot, and that reply
			// is stored. Later polls report it again only when some reply line differs from the
			// stored one. The stored copy is then dropped, so the next full reply starts the cycle
			// over.
			if((ejectType_ == TYPE_TL8_TLD) && robotIsFull) {
				if(lastVerifyOutput_ == null) {
					volumesStatus[volumesLength_] =
						                 "Full";
					lastVerifyOutput_ = new String[numLines];
					for(int n = 0; n < numLines; n++) {
						lastVerifyOutput_[n] = packet.
							                     dataFromServer[n];
					}
				} else {
					for(int n = 0; n < numLines; n++) {
						if(n >= lastVerifyOutput_.length ||
						   !packet.dataFromServer[n].
							   equals(lastVerifyOutput_[n]))
						{
							volumesStatus[volumesLength_] = "Full";
							lastVerifyOutput_ = null;
							break;
						}
					}
				}
			} else {
				// Clearing here means a later full mailslot is reported again on its first
				// appearance.
				lastVerifyOutput_ = null;
				// A TL8/TLD robot that returns no MAILSLOT_STATUS lines is treated as finished.
				// volumeIDs is nulled so no per-volume rows are returned.
				if((ejectType_ == TYPE_TL8_TLD) &&
					                (numLines == 0)) {
					// If no MAILSLOT_STATUS for TL8/TLD robot
					// there must be no problems
					done = true;
					volumeIDs = null;
				}
			}
		}
		// done needs one finishing line per selected volume. On a non-zero reply status num_done
		// stays 0, so done is set only when volumesLength_ is 0.
		if (num_done == volumesLength_) {
			done = true;
			if (anyproblems) {
				errorVector_.add(MMLocalizedConstants.ST_The_eject_operation_has);
			}
		}
		numLines = errorVector_.size();
		if(numLines > 0) {
			errorMessages = new String[numLines];
			for (int i = 0; i < numLines; i++) {
				errorMessages[i] = (String)errorVector_.get(i);
			}
		}
		// Now we can construct a VolumeAgentInfo object to store in our
		// ServerPacket

		VolumeAgentInfo volumeAgentInfo = new VolumeAgentInfo(volumeIDs,
								      volumesLocations,
								      volumesStatus,
								      null,
								      errorMessages,
								      done);
		VolumeAgentInfo requestCompleteInfo = null;
		// ACS and TLM also run the request-complete command once done. Its lines come back only
		// for a non-zero status, so the second element is added only when that data is non-null.
		if ((ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLM) && done) {
			String[] requestCompleteMessages =
				(String[])completeRequestAction().getObjects();
			if(requestCompleteMessages != null)
				requestCompleteInfo = new VolumeAgentInfo(null,
									  null,
									  null,
									  null,
									  requestCompleteMessages,
									  done);
		}
		VolumeAgentInfo[] volumeAgentInfoArray = null;
		if(requestCompleteInfo == null) {
			volumeAgentInfoArray = new VolumeAgentInfo[1];
			volumeAgentInfoArray[0] = volumeAgentInfo;
		} else {
			volumeAgentInfoArray = new VolumeAgentInfo[2];
			volumeAgentInfoArray[0] = volumeAgentInfo;
			volumeAgentInfoArray[1] = requestCompleteInfo;

		}
		return new ServerPacket(statusCode_,
					exception_,
					messages_,
					volumeAgentInfoArray);
	} // pollingAction

	public ServerPacket continueAction()
		throws IllegalArgumentException {
		return ejectOperationAction(" -continue_ie ");
	}

	public ServerPacket abortAction()
		throws IllegalArgumentException {
		return ejectOperationAction(" -abort_ie ");
	}

	/**
	 * Shared by continue and abort. The host is always the first volume's robot host, and the
	 * packet's status and lines are copied only on failure.
	 */
	private ServerPacket ejectOperationAction(String arg)
	{
		ServerRequestPacket packet = null;
		StringBuffer cmdBuffer = new StringBuffer(100);
		cmdBuffer.append("\"");
	 	cmdBuffer.append(getNbVmAdminCmdPath());
		cmdBuffer.append("vmchange\" -h ");
		cmdBuffer.append(serverName_);
		cmdBuffer.append(arg);
		cmdBuffer.append(" -rn ").
			  append(((GlobalDeviceInfo)robot_).getRobotNumberString());
		cmdBuffer.append(" -rh ");
		cmdBuffer.append(volumeInfo_.getRobotHost());
		cmdBuffer.append(" -rt ");
		cmdBuffer.append(((GlobalDeviceInfo)robot_).getRobotTypeIdentifier());

		cmdBuffer.append(" -res ");
		packet = sendToServer(cmdBuffer.toString());
		debugPrint("RECEIVED SERVER REPLY: " + packet);

		if (packet == null) {
			errorPrint("pollingAction(): ERROR - sendToServer returned null packet.");

			throw new IllegalArgumentException(ERRORMSG_SERVER_DOWN);
		}
		if (packet.statusCode != 0) {
			statusCode_ = packet.statusCode;
			messages_ = packet.dataFromServer;
		}

		return new ServerPacket(statusCode_,
					exception_,
					messages_,
					null);
	} // ejectOperationAction

	/**
	 * Called from pollingAction only for ACS and TLM, where map_ was required.
	 */
	public ServerPacket completeRequestAction()
		throws IllegalArgumentException {
		ServerRequestPacket packet	  = null;
		StringBuffer commandBuffer = new StringBuffer(100);
		commandBuffer.append("\"");
	 	commandBuffer.append(getNbVmAdminCmdPath());
		commandBuffer.append("vmchange\" -h ");
		commandBuffer.append(serverName_);
		commandBuffer.append(" -verify_eject -request_complete -map ").append(map_);
		commandBuffer.append(" -rn ").
			  append(((GlobalDeviceInfo)robot_).getRobotNumberString());
		commandBuffer.append(" -rh ");
		if (ejectType_ == TYPE_ACS || ejectType_ == TYPE_TLM)
			commandBuffer.append(robotHost_);
		else
			commandBuffer.append(volumeInfo_.getRobotHost());
		commandBuffer.append(" -rt ").
			  append(((GlobalDeviceInfo)robot_).getRobotTypeIdentifier());

		commandBuffer.append(" -res ");

		// Send off the actual command
		packet = sendToServer(commandBuffer.toString());
		debugPrint("RECEIVED SERVER REPLY: " + packet);

		if (packet == null) {
			errorPrint("pollingAction(): ERROR - sendToServer returned null packet for request complete.");

			throw new IllegalArgumentException(ERRORMSG_SERVER_DOWN);
		}
		String[] requestCompleteData = null;
		int numLines = (packet.dataFromServer == null ? 0 : packet.dataFromServer.length);

		if (packet.statusCode != 0) {	// have to treat this separately
						// than normal packets
			requestCompleteData = new String[numLines];
			for (int i = 0; i < numLines; i++) {
				requestCompleteData[i] = new String(packet.
								dataFromServer[i]);
			}
		}
		return new ServerPacket(statusCode_,
					exception_,
					messages_,
					requestCompleteData);
	} // completeRequestAction

	// Private Methods //////////////////////////////////////////////////

	/** Build the command to inject a volume into the library. This method
	  * assume the command will be launched by the parent class Agent.
	  * Builds a command from info. Sets up argument list.
	  * @param info Data object containing the volume, robot, slot number
	  * of first drive port, group name, bounce time, etc.
	*/
	private String[] injectVolumeCommand(VolumeAgentInfo info)
					throws IllegalArgumentException {
		// Check the volume(s) and pull off the info we need for the command
		VolumeInfo[] volumeInfoArray = info.getVolumes();
		// Without a volume array, a VolumeInfo is built from the info's first media ID, media type
		// display name and partner ID.
		VolumeInfo volumeInfo;
		if(volumeInfoArray == null) {
			volumeInfo = new VolumeInfo();
			volumeInfo.setMediaID(info.getFirstMediaID());
			volumeInfo.setMediaType(info.getMediaType().getDisplayName());
			volumeInfo.setPartnerMediaID(info.getPartnerMediaID());
		} else {
			volumeInfo = volumeInfoArray[0];
		}
		RobotInfo robot = info.getRobot();
		String volumeGroup = info.getVolumeGroup();
		Integer firstSlotNum = info.getFirstSlotNumber();
		int bounceTime = info.getSeconds();

		if (volumeInfo == null ||
		    Util.isBlank(volumeInfo.getMediaID())) {
			errorPrint("injectVolume(): ERROR - null/blank volume media ID.");

			throw new
				IllegalArgumentException(MMLocalizedConstants.ERRORMSG_MISSING_MEDIA_ID);
		}
		String mediaType = volumeInfo.getMediaTypeIdentifier();

		if (Util.isBlank(mediaType)) {
			errorPrint("injectVolume(): ERROR - null/blank media type.");

			throw new
				IllegalArgumentException(ERRORMSG_MISSING_MEDIATYPE);
		}
		// Slot 0 is accepted; only null or negative values are rejected.
		if (firstSlotNum == null || firstSlotNum.intValue() < 0) {
			errorPrint("injectVolume(): ERROR - null/invalid slot number.");

			throw new IllegalArgumentException(ERRORMSG_INVALID_INPUT);
		}
		String robotTypeID = null;
		RobotType robotTypeObj = null;
		String robotNumber = null;
		String robotHost = null;
		//Are all robot args filled?
		robotNumber = ((GlobalDeviceInfo)robot).
				getRobotNumberString();
		robotHost = robot.getRobotHost();
		// Any exception from the robot-type lookups is reported as ERRORMSG_INVALID_ROBOTTYPE.
		try {
			robotTypeObj = robot.getRobotType();
			robotTypeID = ((GlobalDeviceInfo)robot).
					getRobotTypeIdentifier();
		}
		catch (Exception ex) {
			errorPrint("injectVolume(): ERROR - invalid/incomplete robot arg.");
			throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOTTYPE);
		}
		if (Util.isBlank(robotTypeID) ||
		    Util.isBlank(robotNumber) ||
		    Util.isBlank(robotHost)){

			errorPrint("injectVolume(): ERROR - invalid/incomplete robot arg.");
			throw new IllegalArgumentException(ERRORMSG_INVALID_ROBOTTYPE);
		}

		// Built up the command we're going to send to the server
		StringBuffer commandBuffer = new StringBuffer(200);
		commandBuffer.append("\"");
	 	commandBuffer.append(getNbVmAdminCmdPath());
		commandBuffer.append("vmchange\" ");
		commandBuffer.append(" -h ");
		commandBuffer.append(serverName_);
		commandBuffer.append(" -res -m ");
		commandBuffer.append(volumeInfo.getMediaID());
		commandBuffer.append(" -mt ");
		commandBuffer.append(mediaType);
		commandBuffer.append(" -rt ");
		commandBuffer.append(robotTypeID);
		commandBuffer.append(" -rn ");
		commandBuffer.append(robotNumber);
		commandBuffer.append(" -rh ");
		commandBuffer.append(robotHost);
		commandBuffer.append(" -rc1 ");
		commandBuffer.append(firstSlotNum.intValue());
		if (!Util.isBlank(volumeGroup)) {
			commandBuffer.append(" -v ");
			commandBuffer.append(volumeGroup);
		}
		// Optical media also carry the partner media ID.
		if (MediaType.isOptical(mediaType)) {
			commandBuffer.append(" -rc2 ");
			commandBuffer.append(volumeInfo.getPartnerMediaID());
		}
		commandBuffer.append(" -i");
		commandBuffer.append(" -sec ");
		commandBuffer.append(bounceTime);
		commandBuffer.append(" -verbose ");
		String barcodeCommand = null;
		// only update the barcode if RobotType suggests might have a barcode reader...
		if (robotTypeObj != null && robotTypeObj.hasBarcodeReader()) {
			debugPrint("Robot type could have barcode reader, therefore updating barcode...");
			barcodeCommand = updateBarcode(volumeInfo.getMediaID(), serverName_);
		}
		String[] command;
		if (barcodeCommand == null) {
			command = new String[1];
			command[0] = commandBuffer.toString();
		} else {
			command = new String[2];
			command[0] = commandBuffer.toString();
			command[1] = barcodeCommand;
		}
		return command;
	}

	/** Build the command to eject a volume from the library. This method
	  * assume the command will be launched by the parent class Agent.
	  * Builds a command from info. Sets up argument list.
	  * @param info Data object containing the volume, robot, slot number
	  * of first drive port, group name, bounce time, etc.
	  * @return the command to eject a volume of mediaID.
	*/
	private String ejectVolumeCommand(VolumeAgentInfo info) {
		// Check the volume and pull off the info we need for the command
		VolumeInfo volumeInfo = info.getVolumes()[0];
		// getVolumes() must be non-null and non-empty. Only -rh identifies the robot in this
		// command.
		String volumeGroup = info.getVolumeGroup();
		int bounceTime = info.getSeconds();

		if (volumeInfo == null ||
		    Util.isBlank(volumeInfo.getMediaID())) {
			errorPrint("ejectVolume(): ERROR - null/blank media ID.");

			return null;
		}
		String mediaType = volumeInfo.getMediaTypeIdentifier();

		if (Util.isBlank(mediaType)) {
			errorPrint("ejectVolume(): ERROR - null/blank media type.");

			return null;
		}
		// Built up the command we're going to send to the server
		StringBuffer commandBuffer = new StringBuffer(200);
		commandBuffer.append("\"");
	 	commandBuffer.append(getNbVmAdminCmdPath());
		commandBuffer.append("vmchange\" ");
		commandBuffer.append(" -h ");
		commandBuffer.append(serverName_);
		commandBuffer.append(" -res -m ");
		commandBuffer.append(volumeInfo.getMediaID());
		commandBuffer.append(" -mt ");
		commandBuffer.append(mediaType);
		commandBuffer.append(" -rh ");
		commandBuffer.append(volumeInfo.getRobotHost());
		if (!Util.isBlank(volumeGroup)) {
			commandBuffer.append(" -v ");
			commandBuffer.append(volumeGroup);
		}
		if (MediaType.isOptical(mediaType)) {
			commandBuffer.append(" -rc2 ");
			commandBuffer.append(volumeInfo.getPartnerMediaID());
		}
		commandBuffer.append(" -e");
		commandBuffer.append(" -sec ");
		commandBuffer.append(bounceTime);
		commandBuffer.append(" -verbose ");

		return commandBuffer.toString();
	}

	/** Build the vmquery command that updates the barcode of a volume.
	  * This method assume the command will be launched by the parent
	  * class Agent.
	  * @return the vmquery command line for the server.
	*/
	private String updateBarcode(String mediaID,
				     String hostname)
	{
		StringBuffer commandBuffer = new StringBuffer(400);
		commandBuffer.append("\"");
	 	commandBuffer.append(getNbVmAdminCmdPath());
		commandBuffer.append("vmquery\" -h ");
		commandBuffer.append(hostname);
		commandBuffer.append(" -vubc ");
		commandBuffer.append(mediaID);
		commandBuffer.append(" -noshowvubc");
		return commandBuffer.toString();
	}

	 /** Turns the status code and media manager status code of a volume
	   * into a string to use as the volume status.
	   * Also adds a blurb to the error vector for error statuses and for
	   * any non-zero media manager status.
	   * @param mediaID The media ID of the volume.
	   * @param statusCode The volume status code.
	   * @param mmStatusCode The media manager status code.
	   * @return A string to use as the volume status.
	  */
	private String getVolumeStatusString(String mediaID,
				     String statusCode,
				     String mmStatusCode) {
		String statusString = null;
		String[] args = null;
		// Both codes must be numeric, or NumberFormatException is thrown. The method appends to
		// errorVector_, so that vector must already exist.
		Integer intCode = new Integer(statusCode);
		Integer mmIntCode = new Integer(mmStatusCode);

		// 23, 25, 32, 37 and unknown codes add a message; 0, 49, 72 and 90 to 92 only set the
		// text. For example, an unknown "99" gives ST_Media_status + "99".
		switch (intCode.intValue()) {
			case 0:
				statusString = new String(ST_Eject_successful);
				break;

			case 23:
				statusString = new String(ST_Robot_busy);
				args = new String[] {mediaID, ST_Robot_busy};
				errorVector_.add(Util.format(FMT_Media_error, args));
				break;

			case 25:
				statusString = new String(ST_Robot_hardware_error);
				args = new String[] {mediaID, ST_Robot_hardware_error};
				errorVector_.add(Util.format(FMT_Media_error, args));
				break;

			case 32:
				statusString = new String(ST_Volume_not_in_library);
				args = new String[] {mediaID, ST_Volume_not_in_library};
				errorVector_.add(Util.format(FMT_Media_error, args));
				break;

			case 37:
			 	statusString = new String(ST_Volume_in_use);
				args = new String[] {mediaID, ST_Volume_in_use};
				errorVector_.add(Util.format(FMT_Media_error, args));
				break;

			case 49:
				statusString = new String(ST_Volume_home);
				break;

			case 72:
				statusString = new String(ST_Media_eject_in_progress);
				break;

			case 90:
				statusString = new String(ST_In_robotic_library);
				break;

			case 91:
				statusString = new String(ST_In_media_drive);
				break;

			case 92:
				statusString = new String(ST_In_transit);
				break;

			// Default case returns status code from the parsed packet
			default:
				statusString = new String(ST_Media_status + statusCode);
				args = new String[] {mediaID,ST_Media_status + statusCode};
				errorVector_.add(Util.format(FMT_Media_error, args));
		}

		// Any non-zero media manager status adds a message; 8 has its own text.
		switch (mmIntCode.intValue()) {
			case 0:
				break;
			case 8:
				args = new String[] {mediaID,
					ST_ERRORMSG_EC_INVALID_MEDIA_ID};
				errorVector_.add(Util.format(FMT_Media_error, args));
				break;
			default:
				args = new String[] {mediaID,
					ST_Media_Manager_status + mmStatusCode};
				errorVector_.add(Util.format(FMT_Media_error, args));
		}

		return statusString;
	}

	/** Turns the status code of the volume into a string for TLx robots.
	  * Also adds a blurb to the error vector for error statuses.
	  * @param volumeID volume ID of this volume
	  * @param statusCode The status code of the volume.
	  * @return A string to use as the volume status.
	*/
	private String getVolumeStatusStringTLx(String volumeID, String statusCode) {

		String statusString = null;
		String[] args = null;
		// Set the volume status for this session
		switch (new Integer(statusCode).intValue()) {
			case 0:
				statusString = new String(ST_Success);
				break;
			case 1:
				statusString = new String(ST_Media_eject_in_progress);
				break;
			case 2:
				statusString = new String(ST_In_transit);
				break;
			case 3:
				statusString = new String(ST_Remove_media);
				break;
			case 4:
				statusString = new String(ST_Load_media_in_MAP);
				break;
			case 5:
				statusString = new String(ST_Scanning_for_media);
				break;
			case 6:
				statusString = new String(ST_Eject_successful);
				break;
			case 7:
				statusString = new String(ST_Inject_successful);
				break;
			case 8:
				statusString = new String(ST_Eject_aborted);
				break;
			case 9:
				statusString = new String(ST_Inject_aborted);
				break;
			case 10:
				statusString = new String(ST_Media_not_in_slot);
				args = new String[] {volumeID, ST_The_slot_number_specified};
				errorVector_.add(Util.format(FMT_Media_error, args));
				break;
			case 11:
				statusString = new String(ST_No_empty_mailslots);
				args = new String[] {volumeID, ST_There_are_no_empty_slots};
				errorVector_.add(Util.format(FMT_Media_error, args));
				break;
			case 12:
				statusString = new String(ST_In_media_drive);
				args = new String[] {volumeID, ST_In_media_drive};
				errorVector_.add(Util.format(FMT_Media_error, args));
				break;
			default:
				statusString = new String(ST_Media_status + statusCode);
				args = new String[] {volumeID,ST_Media_status + statusCode};
				errorVector_.add(Util.format(FMT_Media_error, args));
		}

		return statusString;
	}

	public boolean isCartridgeAccessPort(String robotType)
	{
		// Only "acs", case-insensitive, counts as a cartridge access port. A null robotType throws
		// NullPointerException.
		if(robotType.equalsIgnoreCase("acs")) {
			return true;
		}
		else {
			return false;
		}
	}
}
