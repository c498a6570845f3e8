package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.Util;
import vrts.common.utilities.VSNValidator;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.MediaManagerConstants;
import vrts.nbu.admin.common.UpdateOptions;
import vrts.nbu.admin.common.VolumeGroupNameValidator;

public final class RobotInventoryAgent extends Agent implements VMConstants,LocalizedConstants,MediaManagerConstants {

    private ServerRequestThread robotServerRequestThread_;
    private VolumeGroupNameValidator volumeGroupNameValidator_;
    private VSNValidator vsnValidator_;
    private static final int ADD_RULE  = 1;
    private static final int CHANGE_RULE  = 2;
    private static final int DELETE_RULE  = 3;

public RobotInventoryAgent(UIArgumentSupplier argumentSupplier) {
    super(argumentSupplier);
    super.debugHeader_ = "ICACHE.RobotInventoryAgent-> ";
    setArgumentSupplierAgentSpecific();
}

protected void setArgumentSupplierAgentSpecific() {
    vsnValidator_ = new VSNValidator();
    volumeGroupNameValidator_ = new VolumeGroupNameValidator();
    return;
}

/**
 * Show robot (media manager) contents.
 * @param MediaManagerInfo mediaMgr - The name of host that runs the robot
 * @param RobotNumber
 * @param SRTListener whose AppendData() will be placed in the data window.  Null is not allowed.
 * @return 0 on success; non-zero (error) otherwise
 */
public int showRobotContents(MediaManagerInfo mediaMgr, RobotInfo robot, SRTListener srtlr) {
    return execute(1, mediaMgr, robot, srtlr, null, null, 0, 0);
}

/**
 * Report differences between robot (media manager) contents and EMM database.
 * @param MediaManagerInfo mediaMgr - The name of host that runs the robot
 * @param RobotNumber
 * @param SRTListener whose AppendData() will be placed in the data window.  Null is not allowed.
 * @return 0 on success; non-zero (error) otherwise
 */
public int compareRobotContents(MediaManagerInfo mediaMgr, RobotInfo robot, SRTListener srtlr) {
    return execute(2, mediaMgr, robot, srtlr, null, null, 0, 0);
}

/**
 * Preview differences between robot (media manager) contents and EMM database.
 * @param MediaManagerInfo mediaMgr - The name of host that runs the robot
 * @param Robot
 * @param SRTListener whose AppendData() will be placed in the data window.  Null is not allowed.
 * @param UpdateOptions options - Update options.  null if none.
 * @param ShellSafeString additionalOptions - 'ShellSafeString' options string.  null if none.
 * @return 0 on success; non-zero (error) otherwise.
 */
public int previewUpdate(MediaManagerInfo mediaMgr, RobotInfo robot, SRTListener srtlr, UpdateOptions options, String additionalOptions) {
    return execute(3, mediaMgr, robot, srtlr, options, additionalOptions, 0, 0);
}

/**
 * Update the EMM database with information on media in a robot.
 * Media in the database but not on the robot will be reported as 'missing'
 * No retries or retry delay are passed.
 * @param MediaManagerInfo mediaMgr - The name of host that runs the robot
 * @param RobotAndLibrary
 * @param SRTListener whose AppendData() will be placed in the data window.  Null is not allowed.
 * @param UpdateOptions options - Update options.  null if none.
 * @param ShellSafeString additionalOptions - 'ShellSafeString' options string.  null if none.
 * @return 0 on success; non-zero (error) otherwise
 */
public int performUpdate(MediaManagerInfo mediaMgr, RobotInfo robot, SRTListener srtlr, UpdateOptions options, String additionalOptions) {
    final int retriesDisabled = 0;
    final int retryDelayDisabled = 0;
    return performUpdate(mediaMgr, robot, srtlr, options, additionalOptions, retriesDisabled,
						                         retryDelayDisabled);
}

/**
 * Update the EMM database with information on media in a robot and library.
 * Media in the database but not on the robot will be reported as 'missing'
 * @param MediaManagerInfo mediaMgr - The name of host that runs the robot
 * @param Robot
 * @param SRTListener whose AppendData() will be placed in the data window.  Null is not allowed.
 * @param UpdateOptions options - Update options.  null if none.
 * @param ShellSafeString additionalOptions - 'ShellSafeString' options string.  null if none.
 * @param int retries - number of retries (used only if both retries and retryDelay are positive)
 * @param int retryDelay - delay between retry attempts
 * @return 0 on success; non-zero (error) otherwise
 */
public int performUpdate(MediaManagerInfo mediaMgr, RobotInfo robot, SRTListener srtlr,
						 UpdateOptions options, String additionalOptions,
						 int retries, int retryDelay) {
    return execute(4, mediaMgr, robot, srtlr, options, additionalOptions, retries, retryDelay);
}

public void stop() {
    debugPrint("stop");
    if (robotServerRequestThread_ != null) {
        robotServerRequestThread_.stop();
        robotServerRequestThread_ = null;
    }
}

/**
 * Run tasks that operate on robot contents in order to retrieve data, compare, setup a preview, or perform updates.
 * @param int operation - the operation that will be performed: 1 view, 2 compare, 3 preview, 4 update
 * @param MediaManagerInfo - supplies the host name passed on -vh
 * @param RobotInfo robotInfo - the robot whose contents will be operated on
 * @param execData - a SRTListener
 * @param UpdateOptions - options that will be passed to vmupdate command.
 *                        Null if no options are utilized.
 * @param String additionalOptions
 * @param int retries - number of retries
 * @param int retryDelay - delay between retries
 * @return status_code
 */
private int execute(int operation, MediaManagerInfo mediaMgr, RobotInfo robot, SRTListener srtlr,
                    UpdateOptions options, String additionalOptions,
					int retries, int retryDelay) {

    int rc = 1;   // Not zero.  Return this code if we encounter error.
	final String aUtil = "execute():";

	if ((mediaMgr == null) || (Util.isBlank(mediaMgr.getHostname()))) {
        debugPrint(aUtil + " ERROR - null Media Manager arg; aborting operation.");
        return rc;
    }

    if (srtlr == null) {
        debugPrint("execute() - ERROR null SRTListener");
        return rc;
    }

    // Construct command string
    StringBuffer buf = new StringBuffer(200);
    buf.append("\"").append(getNbVmAdminCmdPath());

    String robotArgs = null;
	try {
		robotArgs = buildRobotArguments(robot);
	} catch (IllegalArgumentException iae) {
		srtlr.AppendData(null, iae.getMessage());
		srtlr.Done(null);
		return rc;
	}

    if (robot == null) {
        srtlr.AppendData(null, ERRORMSG_MISSING_ROBOT);
        srtlr.Done(null);
        return rc;
    }

    String strOptions = "";
    if ((options != null) && ((operation == 3) || (operation == 4))) {
		try {
			strOptions = buildOptionsArguments(options, robot);
		} catch (IllegalArgumentException iae) {
			srtlr.AppendData(null, iae.getMessage());
			srtlr.Done(null);
			return rc;
		}
    }

    String argHostname = mediaMgr.getHostname();

    switch (operation) {
        case 1:
            // Produce list of robot contents

            buf.append("vmcheckxxx\" ");
            buf.append(robotArgs);
            buf.append(" -vh ");
            buf.append(argHostname);
            buf.append(" -list ");
            buf.append("-nostderr");
            break;

        case 2:
            // Compare robot contents with EMM database

            buf.append("vmcheckxxx\" ");
            buf.append(robotArgs);
            buf.append(" -vh ");
            buf.append(argHostname);
            buf.append(" -nostderr");
            break;

        case 3 :
            // Preview update

            buf.append("vmupdate\" ");
            buf.append(robotArgs);
            buf.append(" -vh ");
            buf.append(argHostname);
            buf.append(" -recommend -nostderr ");
            buf.append(strOptions);
            buf.append(" ");
            buf.append(Util.nullToEmptyString(additionalOptions));
            break;

        case 4 :
            // Update EMM database from robot

            buf.append("vmupdate\" ");
            buf.append(robotArgs);
            buf.append(" -vh ");
            buf.append(argHostname);
            buf.append(" -nostderr ");
            buf.append(strOptions);
            buf.append(" ");
            buf.append(Util.nullToEmptyString(additionalOptions));

			if ((retries > 0) && (retryDelay > 0)) {
				buf.append(" -retries ").append(retries);
				buf.append(" -retry_delay ").append(retryDelay);
			}

            break;

        default :
          debugPrint("execute() - ERROR unknown operation: " + operation + "  Aborting execute");
          srtlr.Done(null);
          return rc;
    }

    String cmd = buf.toString();
    debugPrint("SEND TO SERVER: "+ cmd);
    robotServerRequestThread_ = new ServerRequestThread (srtlr, getServerRequest().getHost(),
                                                 getServerRequest().getMSPort(),
										         getServerRequest().getUser(),
										         getServerRequest().getPassword(),
										         0, isPC());
    robotServerRequestThread_.execCommand(cmd, true);
    return 0;
}

private String buildRobotArguments( RobotInfo robot) {
    if (robot == null) {
        throw new IllegalArgumentException (ERRORMSG_MISSING_ROBOT);
    }
    RobotType robotType = robot.getRobotType();
	if (robotType == null) {
        throw new IllegalArgumentException (ERRORMSG_INVALID_ROBOTTYPE);
    }
    debugPrint("buildRobotArguments(robot="+ robot +") RobotType="+ robotType);
    String argRobotType = robotType.getIdentifier();
    if (Util.isBlank(argRobotType)) {
        throw new IllegalArgumentException (ERRORMSG_INVALID_ROBOTTYPE);
    }
    String argRobotNumber = robot.getRobotNumberString();
    if (Util.isBlank(argRobotNumber)) {
        throw new IllegalArgumentException (ERRORMSG_INVALID_ROBOTNUMBER);
    }
    String argRobotHost = robot.getRobotHostDisplayName();
    if (Util.isBlank(argRobotHost)) {
        throw new IllegalArgumentException (ERRORMSG_INVALID_ROBOTHOST);
    }

    StringBuffer buf = new StringBuffer();
    buf.append(" -rt ").append(argRobotType);
    buf.append(" -rn ").append(argRobotNumber);
    buf.append(" -rh ").append(argRobotHost);

    return buf.toString();
}

// Throws IllegalArgumentException if bad option arguments
private String buildOptionsArguments(UpdateOptions options, RobotInfo robot)
														throws IllegalArgumentException{
    if (options == null) {
        return "";
    }
    final String aUtil = "buildOptionsArguments():";

    StringBuffer buf = new StringBuffer(200);

	RobotType robotType = robot.getRobotType();
	String strType = "";
	if (robotType != null) {
		strType = Util.nullToEmptyString(robotType.getIdentifier()).trim();
	}

    if (options.emptyInport_) {
        buf.append(" -empty_ie ");
    }

    // A null media type means no -mt option.
    if (options.mediaType_ != null) {
        String mediaTypeIdentifier = options.mediaType_.getIdentifier();
        if (!Util.isBlank(mediaTypeIdentifier)) {
            buf.append(" -mt ").append(mediaTypeIdentifier);
        } else {
            debugPrint(aUtil +" ERROR -  UpdateOptions.mediaType has null/empty identifier.  Disregarding media type option.");
        }
    }

    if (options.useBarcodeRules_) {
        buf.append(" -use_barcode_rules");
    }

    // No -use_seed or -mp for ACS, TLM or TLH robots
    if (options.mediaIDPrefix_ == null) {
		// Note: -use_seed has no param
		if (!strType.equals("acs") &&
			!strType.equals("tlm") &&
			!strType.equals("tlh")) {
				buf.append(" -use_seed");
		}
	} else if (options.mediaIDPrefix_.equals ("nbu_MEDIA_ID_PREFIX_NOT_USED")) {
        debugPrint ("MediaIDPrefix=\"NOT USED\" ...no -mp or -use_seed options");
    } else if (!strType.equals("acs") &&
			   !strType.equals("tlm") &&
			   !strType.equals("tlh")) {
		if (!Util.isBlank(options.mediaIDPrefix_)) {
			//  Verify that string can be used as a valid media ID prefix string
			String prefix = options.mediaIDPrefix_.trim();
			if (!vsnValidator_.isValid(prefix)){
				debugPrint("buildOptionArguments: mediaIDPrefix=["+ prefix +"] is invalid.");
                throw new IllegalArgumentException (ERRORMSG_INVALID_MEDIA_ID_PREFIX );
			} else {
				// Note: -use_seed has no param
				buf.append(" -use_seed");
				buf.append(" -mp ").append(options.mediaIDPrefix_);
			}
		}
    }

    if (options.outVolumeGroup_ != null) {
		final String vgName = options.outVolumeGroup_.trim();
		if (!vgName.equals("**********") &&
		    (containsWhitespace(vgName) || !volumeGroupNameValidator_.isValid(vgName))) {
			debugPrint(aUtil +" ERROR -  UpdateOptions.outVolumeGroup is invalid. Disregarding -outvolgrp option.");
			throw new IllegalArgumentException (ERRORMSG_INVALID_VOLUME_GROUP);
		} else if (vgName.equals("**********")) {
			buf.append(" -outvolgrp ");
			buf.append(Util.getShellSafeString(options.outVolumeGroup_, isPC()));
		} else {
			buf.append(" -outvolgrp ").append(options.outVolumeGroup_);
		}
    }

    if (options.inVolumeGroup_ != null) {
		final String vgName = options.inVolumeGroup_.trim();
		if (!vgName.equals("**********") &&
		    (containsWhitespace(vgName) || !volumeGroupNameValidator_.isValid(vgName))) {
			debugPrint(aUtil +" ERROR -  UpdateOptions.inVolumeGroup is invalid. Disregarding -involgrp option.");
			throw new IllegalArgumentException (ERRORMSG_INVALID_VOLUME_GROUP);
		} else if (vgName.equals("**********")){
			buf.append(" -involgrp ");
			buf.append(Util.getShellSafeString(options.inVolumeGroup_, isPC()));
		} else {
			buf.append(" -involgrp ").append(options.inVolumeGroup_);
		}
    }
    
    if (options.volumePool_ != null) {
    	buf.append(" -p ").append(Util.getShellSafeString(options.volumePool_.getVolumePoolName(), isPC()));
    }

	if (options.labelOpticalMediaOption_ == 1) {
		buf.append(" -overwrite_labels ");
	} else if (options.labelOpticalMediaOption_ == 2) {
		buf.append(" -no_format_optical ");
	}
    return buf.toString();
}

/**
 * Get an array of barcode rule info objects from the server.
 * If operation fails, server status code and messages will be set in the returned packet.
 * @return ServerPacket ({BarcodeRuleInfo[] array})
 */
public ServerPacket getBarcodeRules() {
    return getBarcodeRules(super.serverName_);
}

/**
 * Get an array of barcode rule info objects from the server.
 * If operation fails, server status code and messages will be set in the returned packet.
 * @param String serverName
 * @return ServerPacket ({BarcodeRuleInfo[] array})
 */
public ServerPacket getBarcodeRules(String serverName) {
    ServerRequestPacket reply = null;
    BarcodeRuleInfo[] vRules = null;

    // vmrule -h server -listall -b
    StringBuffer buf = new StringBuffer(200);
    buf.append("\"").append(getNbVmAdminCmdPath());
    buf.append("vmrule\" -h ").append(serverName).append(" -listall -b");

    reply = sendToServer(buf.toString());
    if (reply == null) {
        super.statusCode_ = -1;
        if (Debug.doDebug(4)) {
            errorPrint("getVolumeList(): Null packet");
        }
    } else {
        if (reply.statusCode == 0) {

            // The first three lines are not barcode rule data and are skipped.
            final int FIRST_RULE_LINE = 3; 

            final int numLines = reply.dataFromServer.length;
            Vector v = new Vector(30);
            for (int lineIx = 0; lineIx < numLines; lineIx++) {

                if (lineIx < FIRST_RULE_LINE) {
                    continue;
                }

                String reptLine = reply.dataFromServer[lineIx];

                if (reptLine == null) {
                    continue;
                }
                reptLine = reptLine.trim();
				try {
					v.addElement(new BarcodeRuleInfo(serverName, reptLine));
				} catch (IllegalArgumentException iae) {
				    debugPrint("Invalid line of barcode rule data: "+reptLine);
					continue;
				}

            }

            if (v.size() > 0) {
                vRules = new BarcodeRuleInfo[v.size()];
                v.copyInto(vRules);
            }
        } else {
            super.statusCode_ = reply.statusCode;
            super.messages_ = reply.dataFromServer;
        }
    }
    return new ServerPacket(super.statusCode_, super.exception_, super.messages_, vRules);
}

public ServerPacket addBarcodeRule (BarcodeRuleInfo rule) {
    return executeBarcode(rule, ADD_RULE);
}

public ServerPacket changeBarcodeRule (BarcodeRuleInfo rule) {
    return executeBarcode(rule, CHANGE_RULE);
}

private ServerPacket executeBarcode (BarcodeRuleInfo rule, int operation) {
    ServerRequestPacket reply = null;

    if (rule == null) {
        debugPrint("execute(): ERROR - NULL rule.  Aborting operation.");
        return null;
    }

    String errorMessage = "";

	final String aUtil = ((operation == CHANGE_RULE) ? "MM.changeBarcodeRule()" : "MM.addBarcodeRule()");
    String cmd = createBarcodeCommandLine(super.serverName_, rule, operation);
    reply = sendToServer (cmd);

    debugPrint("RECEIVED SERVER REPLY: "+ reply);
    if (reply == null) {
        super.statusCode_ = -1;
    } else {
        if (reply.statusCode != 0) {
            super.statusCode_ = reply.statusCode;
            debugPrint("PACKET INDICATED FAILURE: statusCode="+ reply.statusCode);
            if (!Util.isBlank(reply.errorMessage)) {
				String formatString = vrts.nbu.LocalizedConstants.FMT_MMErrStat;
				int code = reply.statusCode;
				if ((code >= 500) && (code < 600)) {
					formatString = vrts.nbu.LocalizedConstants.FMT_ErrStat;
				}
                String formatted = Util.format(formatString, new Object[]{reply.errorMessage, new Integer(reply.statusCode)});
                super.messages_ = new String[] { formatted };
            } else {
                super.messages_ = reply.dataFromServer;
            }
        }
    }
    return new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
}

/**
 * Delete a group of barcode rules from the MM's barcode rule database.
 * @param BarcodeRuleInfo[] barcodeRules - array of rules to delete.
 * @return ServerPacket ({BarcodeRuleInfo[]}), status code server null on success
 */
public ServerPacket deleteBarcodeRules(BarcodeRuleInfo[] barcodeRules) {
    ServerRequestPacket reply = null;
    final String aUtil = "deleteBarcodeRules()";
    debugPrint(aUtil);

    if ((barcodeRules == null) || (barcodeRules.length < 1)) {
        debugPrint(aUtil +" - WARNING - null/empty BarcodeRulesInfo[]");
        return null;
    }

    // vmrule -h server -verbose -delete tag
    StringBuffer buf = new StringBuffer(200);
    buf.append("\"").append(getNbVmAdminCmdPath());
    buf.append("vmrule\" -h ").append(super.serverName_);
    buf.append(" -verbose ");
    buf.append(" -delete ");
    final String partialCmd = buf.toString();

    // One command line per rule tag, skipping null/empty tags
    final int NUM_CMDS = barcodeRules.length;
    Vector v = new Vector(NUM_CMDS);
    for (int ix=0; ix < NUM_CMDS; ix++) {
        if (barcodeRules[ix] != null) {
            String tag = Util.nullToEmptyString(barcodeRules[ix].getTag()).trim();
            if (tag.length() < 1) {
                debugPrint(aUtil +": WARNING - null/empty tag.");
            } else {
                v.addElement(partialCmd + Util.getShellSafeString(tag, isPC()));
            }
        }
    }
    if (v.size() < 1) {
        debugPrint(aUtil +": WARNING: no rules to delete");
        return null;
    }

    String[] cmds = new String[v.size()];
    v.copyInto(cmds);

    reply = sendToServer(cmds, true);
    debugPrint("RECEIVED SERVER REPLY: "+ reply);
    if (reply == null) {
        super.statusCode_ = -1;
    } else {
        if (reply.statusCode != 0) {
            debugPrint("PACKET INDICATED FAILURE: statusCode="+ reply.statusCode);
            super.statusCode_ = reply.statusCode;
            if (!Util.isBlank(reply.errorMessage)) {
                String formatted = Util.format(vrts.nbu.LocalizedConstants.FMT_MMErrStat, new Object[]{reply.errorMessage, new Integer(reply.statusCode)});
                super.messages_ = new String[] { formatted };
            } else {
                super.messages_ = reply.dataFromServer;
            }
        } else {
            debugPrint(aUtil +": WARNING! 'vmrule -delete' returned a zero status code (indicating success) but error msgs went to stdout.  Command needs editing.");
            super.messages_ = reply.dataFromServer;
        }
    }
    return new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
}

// Put together command line for 'vmrule -add', 'vmrule -change'
// Note:  This is how barcode rule fields map into vmrule command options:
//        -h host   == mm_host
//        tag       == barcode tag
//        vmtype    == media type
//        pool_name == volume pool
//        maxmounts == max mounts (cleaning count for cleaning tape rules)
//        desc      == description
//
// @param hostname - name of the media server that will be passed to vmrule on -h.
// @param rule - BarcodeRuleInfo
// @param operation  - ADD_RULE or CHANGE_RULE constant
private String createBarcodeCommandLine(String hostname, BarcodeRuleInfo rule, int operation) throws IllegalArgumentException{
    String cmd = "";
    String param_tag = Util.nullToEmptyString(rule.getTag());
    String param_pool_name = Util.nullToEmptyString(rule.getVolumePool());
    String param_media_type = rule.getMediaTypeIdentifier();
    String param_max_mounts = "";
	if (rule.isCleaningTapeRule()) {
		param_max_mounts = rule.getCleaningCount();
	} else {
		param_max_mounts = rule.getMaxMounts();
	}
    String param_description = Util.nullToEmptyString(rule.getDescription());

    if (Util.nullToEmptyString(hostname).trim().length() < 1) {
        debugPrint("createBarcodeCommandLine(): Empty mm hostname.");
        throw new IllegalArgumentException(ERRORMSG_NO_HOST);
    }

    String trimmedTag = param_tag.trim();
    if (trimmedTag.length() < 1) {
        debugPrint("createBarcodeCommandLine(): Invalid barcode tag.");
        throw new IllegalArgumentException(ERRORMSG_INVALID_BARCODE_RULE_TAG);
    } else if (operation == ADD_RULE){
		// The special NONE/DEFAULT tags skip label validation
		boolean isDefault = trimmedTag.equals("<NONE>") ||
							trimmedTag.equals("NONE") ||
							trimmedTag.equals("<DEFAULT>") ||
							trimmedTag.equals("DEFAULT");				
		if (!isDefault) {
			DefaultLabelValidator dlv = new DefaultLabelValidator();
			if (!dlv.isValid(trimmedTag)) {
				throw new IllegalArgumentException(ERRORMSG_INVALID_BARCODE_RULE_TAG);
			}
		}
    }

    if (param_pool_name.length() < 1) {
        param_pool_name = "NetBackup";
    }

    if (param_description.length() < 1) {
        param_description = "---";
    }

    // vmrule -h xxx -verbose -add tag vmtype pool maxmounts desc
    StringBuffer buf = new StringBuffer(200);
    buf.append("\"").append(getNbVmAdminCmdPath());
    buf.append("vmrule\" -h ").append(hostname);
    buf.append(" -verbose ");
    buf.append( (operation == CHANGE_RULE) ? " -change " : " -add ");
    buf.append(Util.getShellSafeString(trimmedTag, isPC()));
    buf.append(" ").append(Util.getShellSafeString(param_media_type, isPC()));
    buf.append(" ").append(Util.getShellSafeString(param_pool_name, isPC()));
    buf.append(" ").append(Util.getShellSafeString(param_max_mounts, isPC()));
    buf.append(" ").append(Util.getShellSafeString(param_description, isPC()));
    cmd = buf.toString();
    return cmd;
}

// ==========================================================
// Media ID Prefixes
// ==========================================================

public static int TOKEN_INQUIRY_STRING = 0;
public static int TOKEN_MEDIA_ID_PREFIX = 1;
public static int NUM_TOKENS_MEDIA_ID_PREFIX = 2;
private static final String INITIAL_MEDIA_PREFIX_TOKEN = "MEDIA_ID_PREFIX";

/**
 * Get the media ID prefixes.
 * @return ServerPacket ({mediaidprefix, ...}) array of String objects;
 *         null if a line does not begin with the expected initial token
 */
public ServerPacket getMediaIdPrefixes() {

    ServerRequestPacket reply = null;
    String[] rtnvRetention = null;  // ServerPacket result

    StringBuffer buf = new StringBuffer(200);
    buf.append("\"").append(getNbVmAdminCmdPath());
    buf.append("vmquery\" -h ").append(super.serverName_);
    buf.append(" -listmediaprefix ");
    reply = sendToServer(buf.toString());
    if (reply == null) {
        errorPrint("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
        super.statusCode_ = -1;
    } else if (reply.statusCode == 0){
            final int numLines = (reply.dataFromServer == null) ? 0 : reply.dataFromServer.length;
            int arraySize = Math.max(1, numLines);
            rtnvRetention = new String[arraySize];
            for (int lineIx = 0; lineIx < numLines; lineIx++) {
                String reptLine = reply.dataFromServer[lineIx];
                debugPrint("Line["+ lineIx +"]: "+ reptLine);
                if (Util.isBlank(reptLine)) {
                    continue;
                }

                String[] reptTokens = BaseInfo.tokenize(reptLine, -1);
				if (reptTokens == null || (reptTokens.length != NUM_TOKENS_MEDIA_ID_PREFIX)) {
					errorPrint("getMediaIdPrefix(): ERROR - not enough tokens in LINE: "+ reptLine);
                    continue;
				}

                if (!reptTokens[TOKEN_INQUIRY_STRING].equals(INITIAL_MEDIA_PREFIX_TOKEN)) {
					errorPrint("CONSTRUCTOR ERROR - vmquery_output does not begin with expected initial token `"+ INITIAL_MEDIA_PREFIX_TOKEN +"'");
					return null;
                }

				rtnvRetention[lineIx] = new String(reptTokens[TOKEN_MEDIA_ID_PREFIX]);

            }
    } else {
        super.statusCode_ = reply.statusCode;
        super.messages_ = reply.dataFromServer;
    }
    return new ServerPacket(super.statusCode_, super.exception_, super.messages_, rtnvRetention);
}

/**
 * Add a media prefix to the MM's media id prefix list.
 * @param String mediaIdPrefix
 * @return ServerPacket({}), status code server null on success
 * @exception IllegalArgumentException if media id prefix blank
 */
public ServerPacket addMediaIdPrefix(String mediaIdPrefix) throws  IllegalArgumentException{
    ServerRequestPacket reply = null;

    if (Util.isBlank(mediaIdPrefix)) {
        errorPrint("addMediaIdPrefix(): ERROR - null/blank mediaIdPrefix arg");
        throw new IllegalArgumentException (ERRORMSG_INVALID_MEDIA_ID_PREFIX );
    }

    // Now construct command string
    StringBuffer buf = new StringBuffer(200);
    buf.append("\"").append(getNbVmAdminCmdPath());
    buf.append("vmquery\" -h ").append(super.serverName_);
    buf.append(" -addmediaprefix ").append(Util.getShellSafeString(mediaIdPrefix, isPC()));

    reply = sendToServer(buf.toString());
    if (reply == null) {
        errorPrint("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
        super.statusCode_ = -1;
    } else {
        if (reply.statusCode != 0){
            super.statusCode_ = reply.statusCode;
            super.messages_ = reply.dataFromServer;
        }
    }
    return new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
}

/**
 * Delete an existing media prefix from the MM's media id prefix list.
 * @param String mediaPrefix
 * @return ServerPacket({}), status code server null on success
 * @exception IllegalArgumentException if media id prefix blank
 */
 public ServerPacket deleteMediaIdPrefix (String mediaIdPrefix) throws  IllegalArgumentException{
    ServerRequestPacket reply = null;

    if ( Util.isBlank(mediaIdPrefix) || mediaIdPrefix.equals(LB_DEFAULT) || mediaIdPrefix.equals(LB_NOT_USED) ) {
        errorPrint("deleteMediaIdPrefix(): ERROR - null/blank mediaIdPrefix arg");
        throw new IllegalArgumentException (ERRORMSG_INVALID_MEDIA_ID_PREFIX );
    }

    // Now construct command string
    StringBuffer buf = new StringBuffer(200);
    buf.append("\"").append(getNbVmAdminCmdPath());
    buf.append("vmquery\" -h ").append(super.serverName_);
    buf.append(" -removemediaprefix ").append(Util.getShellSafeString(mediaIdPrefix, isPC()));

    reply = sendToServer(buf.toString());
    if (reply == null) {
        errorPrint("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
        super.statusCode_ = -1;
    } else {
        if (reply.statusCode != 0){
            super.statusCode_ = reply.statusCode;
            super.messages_ = reply.dataFromServer;
        }
    }
    return new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
 }

// ==========================================================
// Media Generator Rules  ("barcode chars")
// ==========================================================

public static int TOKEN_ROBOT_NUMBER = 2;
public static int TOKEN_BARCODE_LENGTH = 3;
public static int TOKEN_BARCODE_CHARS = 4;
public static int NUM_TOKENS_MEDIA_BARCODE_CHARS = 5;
private static final String INITIAL_MEDIA_BARCODE_TOKEN = "MEDIA_ID_BARCODE_CHARS";

/**
 * Get the list of media generation rules.
 * @return ServerPacket ({robotNumber, barcodeLength, barcodeChars}),
 *         multi-dim array of String objects
 */
public ServerPacket getListMediaGenRule() {
    ServerRequestPacket reply = null;
    String[][] rtnvBarcodeChars = null;  // ServerPacket result

    StringBuffer buf = new StringBuffer(200);
    buf.append("\"").append(getNbVmAdminCmdPath());
    buf.append("vmquery\" -h ").append(loginServerName_);
	buf.append(" -list_media_genrule ");
    reply = sendToServer(buf.toString());
    if (reply == null) {
        errorPrint("getMediaIdPrefix(): ERROR - sendToServer returned null packet.");
        super.statusCode_ = -1;
    } else {
        if (reply.statusCode == 0){
            final int numLines = (reply.dataFromServer == null) ? 0 : reply.dataFromServer.length;
            int arraySize = Math.max(1, numLines);
            rtnvBarcodeChars = new String[arraySize][];
            for (int lineIx = 0; lineIx < numLines; lineIx++) {
                String reptLine = reply.dataFromServer[lineIx];
                debugPrint("Line["+ lineIx +"]: "+ reptLine);
                if (Util.isBlank(reptLine)) {
                    continue;
                }

                String[] reptTokens = BaseInfo.tokenize(reptLine, -1);
				if (reptTokens == null || (reptTokens.length != NUM_TOKENS_MEDIA_BARCODE_CHARS)) {
					errorPrint("getListMediaGenRule(): ERROR - not enough tokens in LINE: "+ reptLine);
					rtnvBarcodeChars[lineIx] = null;
                    continue;
				}

				// array size == NUM_TOKENS - 2 (drop initialTokens)
				rtnvBarcodeChars[lineIx] = new String[NUM_TOKENS_MEDIA_BARCODE_CHARS-2];
				rtnvBarcodeChars[lineIx][0] = reptTokens[TOKEN_ROBOT_NUMBER];
				rtnvBarcodeChars[lineIx][1] = reptTokens[TOKEN_BARCODE_LENGTH];
				rtnvBarcodeChars[lineIx][2] = reptTokens[TOKEN_BARCODE_CHARS];
            }
			if (numLines == 0) {
				rtnvBarcodeChars = null;
			}
        } else {
            super.statusCode_ = reply.statusCode;
            super.messages_ = reply.dataFromServer;
        }
    }
    return new ServerPacket(super.statusCode_, super.exception_, super.messages_, rtnvBarcodeChars);
}

/**
 * change media generation rule.
 *		host is the login server
 * @param int  robotNumber
 * @param int  barcodeLength
 * @param String barcodeChars
 * @return ServerPacket({}), status code server null on success
 */
public ServerPacket changeMediaGenRule (int robotNumber, int barcodeLength, String barcodeChars) {
    return mediaGenRule (robotNumber, barcodeLength, barcodeChars, false);
}

/**
 * add media generation rule.
 *		host is the login server
 * @param int  robotNumber
 * @param int  barcodeLength
 * @param String barcodeChars
 * @return ServerPacket({}), status code server null on success
 */
public ServerPacket addMediaGenRule (int robotNumber, int barcodeLength, String barcodeChars) {
    return mediaGenRule (robotNumber, barcodeLength, barcodeChars, true);
}

private ServerPacket mediaGenRule (int robotNumber, int barcodeLength, String barcodeChars, boolean isAdd) {
    ServerRequestPacket reply = null;

    StringBuffer buf = new StringBuffer(200);
    buf.append("\"").append(getNbVmAdminCmdPath());
    buf.append("vmquery\" -h ").append(loginServerName_);
	if (isAdd == true) {
		buf.append(" -add_media_genrule ");
	} else {
		buf.append(" -change_media_genrule ");
	}

	buf.append(" " + String.valueOf(robotNumber));
	buf.append(" " + String.valueOf(barcodeLength));
	buf.append(" " + Util.getShellSafeString(barcodeChars, isPC()));

    reply = sendToServer(buf.toString());
    if (reply == null) {
        errorPrint("addMediaGenRule(): ERROR - sendToServer returned null packet.");
        super.statusCode_ = -1;
    } else {
        if (reply.statusCode != 0){
            super.statusCode_ = reply.statusCode;
            super.messages_ = reply.dataFromServer;
        }
    }
    return new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
}

/**
 * delete a group of media generation rules from the MM's database
 * @param String[][] rule - robot number and barcode length of each rule
 * @return ServerPacket({}), status code server null on success
 */
 public ServerPacket deleteMediaGenRule (String[][] rule) {
    ServerRequestPacket reply = null;
	String[] commands = new String[rule.length];

    // One command line per rule
    final int NUM_CMDS = rule.length;

	String command;
	for (int ix=0; ix < NUM_CMDS; ix++) {
			// Now construct command string
			StringBuffer buf = new StringBuffer(200);
			buf.append("\"").append(getNbVmAdminCmdPath());
			buf.append("vmquery\" -h ").append(loginServerName_);
			buf.append(" -remove_media_genrule ");

			buf.append(" " + rule[ix][0]);
			buf.append(" " + rule[ix][1]);
			command = buf.toString();

			commands[ix] = command;
	}

    reply = sendToServer(commands, true);
    if (reply == null) {
        errorPrint("deleteMediaGenRule(): ERROR - sendToServer returned null packet.");
        super.statusCode_ = -1;
    } else {
        if (reply.statusCode != 0){
            super.statusCode_ = reply.statusCode;
            super.messages_ = reply.dataFromServer;
        }
    }
    return new ServerPacket(super.statusCode_, super.exception_, super.messages_, null);
 }

// Utility
public static boolean containsWhitespace(String s) {
    for (int i=0; i < s.length(); i++) {
        if (Character.isWhitespace(s.charAt(i))) {
            return true;
        }
    }
    return false;
}


} // RobotInventoryAgent
