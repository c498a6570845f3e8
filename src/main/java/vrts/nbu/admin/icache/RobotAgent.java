package vrts.nbu.admin.icache;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertyChangeHistory;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.MediaManagerConstants;

/**
 * A class to provide an agent for robot related activities such as add/update/
 * delete. This class also supports device discovery related functionality such as
 * get attached robots.
 * @see vrts.nbu.admin.icache.Agent vrts.nbu.admin.icache.RobotInfo
 */

public final class RobotAgent extends Agent implements VMConstants,
                                                        LocalizedConstants,
                                                        MediaManagerConstants {
  
  
  //----------------------------------------------------------------------------
  // CONSTANTS
  //----------------------------------------------------------------------------
  
  /**
   * A constant that indicates the "add" variant of createUpdateRobot() is to be used.
   */    
  public static final int ADD_ROBOT = 1;
  /**
   * A constant that indicates the "update" variant of createUpdateRobot() is to be used.
   */    
  public static final int UPDATE_ROBOT = 2;


  //----------------------------------------------------------------------------
  // ATTRIBUTES
  //----------------------------------------------------------------------------


  /** A handle to the server that runs/executes our "commands". */
  private ServerRequest server;

  
  //----------------------------------------------------------------------------
  // CONSTRUCTORS
  //----------------------------------------------------------------------------
  
  
  /**
   * Construct a RobotAgent based on the given UIArgumentSupplier.
   * @param argSource source of arguments for the objects we generate
   */
  public RobotAgent(UIArgumentSupplier argSource) {
      super(argSource);
      setArgumentSupplierAgentSpecific();
  } // RobotAgent()

  
  
  //----------------------------------------------------------------------------
  // METHODS
  //----------------------------------------------------------------------------

  
  protected void setArgumentSupplierAgentSpecific() {
      createMasterServerAgent();
  }


  /**
   * Delete the robot specified by the given robot number.
   * @param robotNumber robot number to delete.
   * @param destinationHostname name of the host to do the processing on.
   * @return installed ServerPacket
   */
  public ServerPacket deleteRobot(String robotNumber, String destinationHostname) {

    String parameters = " -multiple_delete" + " -robot " + robotNumber;

    // Under Windows, some of the shell (invariably command.com) will get engaged
    // during execution. The spaces in the parameter list must be "slashified".
    parameters = Util.getShellSafeString(parameters, isPC());

    // Construct the command to send over to the server app for execution.
    StringBuffer cmdline = new StringBuffer(200);
     
    cmdline.append("\"");
    cmdline.append(getNbVmAdminCmdPath());
    cmdline.append("vmoprcmd\" -h ");
    cmdline.append(destinationHostname);
    cmdline.append(" -devconfig ");
    cmdline.append(parameters);
    
    // Now send it over and wait for the server app to get done with it...
    ServerRequestPacket reply = sendToServer(cmdline.toString());
    if (reply == null) {
      statusCode_ = -1;
      if (Debug.doDebug(4)) {
      	errorPrint("deleteRobot(): Null packet");
      }
    } else {
      statusCode_ = reply.statusCode;
      messages_ = reply.dataFromServer;
      ICache.updateCache(ICache.GLOBAL_INFO, serverName_, true);
    }

    return(new ServerPacket(statusCode_, exception_, messages_, null));

  } // deleteRobot()

  
  /**
   * Create a robot in the vmdb or update the one with the given robot number.
   * @param qualifier to indicate whether you want to use the "add" or "update" variant.
   * @param robotNumber robot number for the robot.
   * @param robotType robot type on the command line.
   * @param robotTypeSuffix robot type suffix command line argument.
   * @param vdbHostname name of the host with the vdb.
   * @param destinationHostname name of the host to do the processing on.
   * @return installed ServerPacket
   */
  public ServerPacket createUpdateRobot(int qualifier, int robotNumber, String robotType,
                                        String robotTypeSuffix, String vdbHostname,
                                        String destinationHostname) {

    StringBuffer parameters = new StringBuffer(200);
    
    parameters.append(qualifier == ADD_ROBOT ? " -add " : " -update ");
    parameters.append(" -robot ");
    parameters.append(robotNumber);
    parameters.append(" -robtype ");
    parameters.append(robotType);
    parameters.append(robotTypeSuffix);
    parameters.append(" -vdbhost ");
    parameters.append(vdbHostname);

    // Construct the command to send over to the server app for execution
    StringBuffer cmdline = new StringBuffer(400);

    cmdline.append("\"");
    cmdline.append(getNbVmAdminCmdPath());
    cmdline.append("vmoprcmd\" -h ");
    cmdline.append(destinationHostname);
    cmdline.append(" -devconfig ");

    // If we are running on a pc, we must beware that our command line arguments
    // can potentially be mangled by the comand.com processor. Arguments
    // potentially affected under command.com are slashified.
    cmdline.append(Util.getShellSafeString(parameters.toString(), isPC()));
    
    if (DeviceDiscoveryAgent.isSimulating()) {
      debugPrint(-1,
                 "createUpdateRobot(): cmdline = "+cmdline);
      return(new ServerPacket(0, (Exception)null, (String[])null, (Object[])null));
    }

    ServerRequestPacket reply = sendToServer(cmdline.toString());
    if (reply == null) {
      statusCode_ = -1;
      if (Debug.doDebug(4)) {
      	errorPrint("createUpdateRobot(): Null packet");
      }
    } else {
      statusCode_ = reply.statusCode;
      messages_ = reply.dataFromServer;
      ICache.updateCache(ICache.GLOBAL_INFO, serverName_, true);
    }

    return(new ServerPacket(statusCode_, exception_, messages_, null));

  } // createUpdateRobot()

  
  /**
   * Commit the changes in robot. This is changing an existing robot.
   * You may call this method from within a separate thread if you wish to execute
   * asynchronously.
   * @param robot the robot to have the changes applied
   * @param changes a PropertyChangeHistory object with the changes to be applied
   * @return ServerPacket from the server; null if one or more of the arguments are null
   * @exception IllegalArgumentException if the robot has no robot number
   */
  public ServerPacket updateRobot(RobotInfo robot,
                                  PropertyChangeHistory changes)
         throws IllegalArgumentException {

    // Error checking

    if (robot == null) {
      errorPrint("updateRobot(RobotInfo,PropertyChangeHistory): ERROR - robot is null");
      return(null);
    }
    if (changes == null) {
      errorPrint("updateRobot(RobotInfo,PropertyChangeHistory): ERROR - history is null");
      return(null);
    }

    // Process

		// Construct the command to send over to the server app for execution
		String cmdline = buildChangeCommandline(robot.getDeviceHostname(),
                                            robot, changes);
    statusCode_ = -1;
    messages_ = null;

		if (Debug.doDebug(8)) {
			debugPrint("updateRobot(): robot = "+robot);
			debugPrint("updateRobot(): cmdline = "+cmdline);
		}
		if (DeviceDiscoveryAgent.isSimulating()) {
      // Only print here when it was not already printed above.
      if (Debug.doDebug(8)==false) {
        debugPrint(-1,
                   "updateRobot(): robot = "+robot);
        debugPrint(-1,
                   "updateRobot(): cmdline: "+cmdline);
      }
      return(new ServerPacket(0, (Exception)null, (String[])null, (Object[])null));
		}


    // Actual send

		ServerRequestPacket reply = sendToServer(cmdline.toString());
    if (reply != null) {
      statusCode_ = reply.statusCode;
      if (statusCode_ != 0) {
        messages_ = new String[1];
        messages_[0] = reply.errorMessage;
      } else {
        ICache.updateCache(ICache.GLOBAL_INFO, serverName_, true);
      }
    } else if (exception_ != null) {
      statusCode_ = -1;
      messages_ = null;
    } else {
      if (Debug.doDebug(4)) {
        errorPrint("updateRobot(): ERROR - null packet");
      }
    }
  
    return(new ServerPacket(statusCode_, exception_, messages_, null));

	} // updateRobot()



 
  //---------------------------
  // AutoDiscovery-related code
  //---------------------------

  /** Constants identifying the device configuration output lines */
  public static int TOKEN_TPAC_KEYWORD    = 0;
  public static int TOKEN_INQUIRY_STRING  = 1;
  public static int TOKEN_SERIAL_NUMBER   = 2;
  public static int TOKEN_PORT            = 3;
  public static int TOKEN_BUS             = 4;
  public static int TOKEN_TARGET          = 5;
  public static int TOKEN_LUN             = 6;
  public static int TOKEN_PATH            = 7;
  public static int TOKEN_VOL_HEADER      = 8;
  public static int TOKEN_TAPE_ALERT      = 9;
  public static int NUM_TOKENS_ROBOT_DISCOVER = 10;

  /** Internal flag to decide whether to simulate robot discovery processing or not. **/
  private static int simulateAutoDiscovery = 0;

  /**
   * Set the auto-discovery simulation status for `getRobots()'.
   * <p>
   * Whenever this method is invoked, it resets the simulation status of robot
   * auto-discovery to the newly supplied value.
   * 
   * @param level  Level of simulation. Zero means no simulation. Level 1
   *               loads the data from a local file, `dummy.tpautoconf';
   *               level 2 asks the remote process for debug output.
   *               Supported values are:
   *               		0 - no simulation
   *               		1 - local dummy data
   *               		2 - full simulation
   */
  public static void setRobotDiscovery(int level) {
    switch(level) {
      case 0: simulateAutoDiscovery  = 0;
              break;

      case 1: System.out.println("==========================================================");
              System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE YOU HAVE");
              System.out.println(" A `dummy.tpautoconf' FILE IN THE CURRENT DIRECTORY.");
              System.out.println("==========================================================");
              simulateAutoDiscovery = level;
              break;
      
      case 2: System.out.println("==========================================================");
              System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE THE HOST");
              System.out.println(" YOU ARE CONNECTING TO WHEN TESTING THE DEVICE ");
              System.out.println(" CONFIGURATION WIZARD HAS THE FILE `????' LOCATED IN ???");
              System.out.println("==========================================================");
              simulateAutoDiscovery = level;
              break;

      default:System.out.println("setRobotDiscovery("+level+"): WARNING - unknown simulation level;"+
                                 " Going to full simulation");
              System.out.println("==========================================================");
              System.out.println("ATTENTION: SIMULATING DEVICE DISCOVERY. MAKE SURE THE HOST");
              System.out.println(" YOU ARE CONNECTING TO WHEN TESTING THE DEVICE ");
              System.out.println(" CONFIGURATION WIZARD HAS THE FILE `????' LOCATED IN ???");
              System.out.println("==========================================================");
              simulateAutoDiscovery = level;
    } // switch(level)
  }


  /**
   * Run the auto-discovery process for robots at remote host "destinationHostname".
   *
   * @param destinationHostname name of the remote host whose robot configuration to discover.
   * @return a ServerPacket object with status code and an array of RobotInfo objects;
   *         null if the hostname is null or blank.
   * @exception NBUCommandExecutionException if the remote command returned a non-zero status
   */	
  public ServerPacket getRobots(String destinationHostname)
         throws NBUCommandExecutionException {

		// Make sure we were not passed bad parameters
    if (Util.isBlank(destinationHostname)) {
      errorPrint("getRobots(): ERROR - null/blank hostname arg");
      return(null);
    }

    // Construct parameter string

		// If we are running on a pc, we must beware that our command line arguments
		// can potentially be mangled by the comand.com processor. Arguments
		// potentially affected under command.com are slashified (see method
		// getShellSafeString()).

    StringBuffer cmdline = new StringBuffer(200);

    cmdline.append("\"");
    cmdline.append(getNbVmAdminCmdPath());
    cmdline.append("vmoprcmd\" -h ");
    cmdline.append(destinationHostname);
    cmdline.append(" -autoconfig ");
      
    StringBuffer parameters = new StringBuffer(30);
    if (simulateAutoDiscovery==2) {
      // When doing a full simulation, dump messages from the remote process
      // for analysis.
      parameters.append(" -debug");
    }
    parameters.append(" -java -r ");

    cmdline.append(Util.getShellSafeString(parameters.toString(), isPC()));

    // Either load the local dummy data or run the command on the server.
    ServerRequestPacket reply;
    if (simulateAutoDiscovery==1) {
      debugPrint("getRobots("+destinationHostname+"): WARNING - in DEBUG mode so"+
                   " loading dummy data...");

      reply = loadDummyPacket("dummy.tpautoconf");
    } else {
      reply = sendToServer(cmdline.toString());
    }
    
    if (reply == null) {
			statusCode_ = -1;
			if (Debug.doDebug(4)) {
				errorPrint("createUpdateRobot(): Null packet");
			}
		} else {
			if (reply.statusCode == 0) {
				statusCode_ = reply.statusCode;
				messages_ = reply.dataFromServer;
			} else {
        throw new NBUCommandExecutionException(reply, reply.errorMessage);
      }
		}

    RobotInfo robotsOnDestination[];
    // The output of `vmoprcmd -h <host> -autoconfig' has the following syntax,
    // one line per robot:
		//
		// TPAC <InquiryString> <SerialNumber> <SCSIPort> <SCSIBus> <SCSITarget> <SCSILun> <DevicePath> [<tapealerts>]
		//
		// Tildes (`~') within the inquiry string stand for spaces; a `-' stands
		// for an empty value.

		String line;

    // Process the reply line by line.
    int numLines = (reply == null || reply.dataFromServer == null) ? 0 : reply.dataFromServer.length;
    Vector foundRobots = new Vector(numLines);
    for (int lineNo=0; lineNo<numLines; lineNo++) {
			line = reply.dataFromServer[lineNo];
      debugPrint("Line["+lineNo+"]: "+line);

      // Create a new RobotInfo object to store the data we parse
			if (Util.isBlank(line) == false) {
        // -1 means tokenize the whole line.
				int nomatch = 0;
				String tokens[] = tokenize(line, -1);		
				// Make sure we got all the info we need...
				if (tokens==null || tokens.length<NUM_TOKENS_ROBOT_DISCOVER) {
					errorPrint("getRobots(): ERROR - not enough tokens in LINE: "+line);
					continue;
				}
				if (nomatch == 0) {
					RobotInfo robot = new RobotInfo();

          // Control and device host name are set to the same value.
					robot.setControlHostname(destinationHostname);
					robot.setDeviceHostname(destinationHostname);

          // Robot inquiry string will be parsed/processed by parseInquiry().
					robot.setInquiryString(parseInquiry(tokens[TOKEN_INQUIRY_STRING]));

          // Robot serial number will be parsed/processed by parseSerialNumber().
					robot.setSerialNumber(parseSerialNumber(tokens[TOKEN_SERIAL_NUMBER]));

					// SCSI information and path
					robot.setSCSIport(parseInt(tokens[TOKEN_PORT], -1));
					robot.setSCSIbus(parseInt(tokens[TOKEN_BUS], -1));
					robot.setSCSItarget(parseInt(tokens[TOKEN_TARGET], -1));
					robot.setSCSIlun(parseInt(tokens[TOKEN_LUN], -1));
					robot.setRobotPath(dashToEmptyString(tokens[TOKEN_PATH]));

					foundRobots.addElement(robot);
				}
			} 
		} // for()

    // Pack the structure and send it back to the Wizard.
    robotsOnDestination = new RobotInfo[foundRobots.size()];
    foundRobots.copyInto(robotsOnDestination);

    return(new ServerPacket(statusCode_, exception_, messages_, robotsOnDestination));

  } // getRobots()



  /**
   * Convert the string to an int. If the conversion could not be done for some reason,
   * return the default value specified in defaultValue.
   * If string is either blank or not a number, return defaultValue.
   * @param number string to convert to an int.
   * @param defaultValue default value to return if could not convert.
   * @return number converted to a number; defaultValue otherwise.
   */
  private int parseInt(String number, int defaultValue) {
    if (Util.isBlank(number)) {
      return(defaultValue);
    }
    try {
      return(Integer.parseInt(number));
    } catch (NumberFormatException x) {
      return(defaultValue);
    }
  } // parseInt()



  /**
     * Compares two decimal values as integer and returns true if they represent
     * the same value, not same format. For example "001" and "1" should return
     * true, since the UI side discards leading zeroes, regardless of the
     * leading zeros in VMD for robot/drive number.
     * This may or may not work for other number formats (octal, hex, etc.).
     *
     **/

    private boolean equals(String oldNumber,String newNumber) {
        if (Util.isBlank(oldNumber) || Util.isBlank(newNumber)) {
            return false;
        }
        try {
            int oldNo = Integer.parseInt(oldNumber);
            int newNo = Integer.parseInt(newNumber);
            return (oldNo == newNo);
        } catch (NumberFormatException x) {
            return false;
        }
    }
  /**
   * Map the serial number for the UI: null becomes an empty string, "?"
   * becomes "unknown" and "-" becomes "unprintable"; anything else is
   * returned as is.
   * @param serialno string to parse/map.
   * @return The corresponding text just as described above if applicable.
   * @see vrts.nbu.admin.MMLocalizedConstants#ST_unknown
   * @see vrts.nbu.admin.MMLocalizedConstants#ST_unprintable
   */
  private String parseSerialNumber(String serialno) {
    if ((serialno == null)) {
      return "";
    }
    if (serialno.equals("?")) {
      return(MMLocalizedConstants.ST_unknown);
    } else if (serialno.equals("-")) {
      return(MMLocalizedConstants.ST_unprintable);
    }
    return(serialno);
  } // parseSerialNumber()



  /**
   * Convert each occurence of a tilde (`~') to a space. A "?" or "-" name
   * yields an empty string.
   * @param name the name to parse
   * @return Returns the supplied name string with all its tildas converted to spaces.
   */
  private String parseWWName(String name) {
    String wwname = stripTilde(name);
    if (wwname.equals("?")) {
      return("");
    } else if (wwname.equals("-")) {
      return("");
    }
    return(wwname);
  } // parseWWName()



  /**
   * Convert each occurence of a tilde (`~') to a space.
   * @param inq inquiry string to parse
   * @return The supplied string with its tildas converted to spaces; an empty
   *         string if it is blank.
   */
  private String stripTilde(String inq) {
    if (Util.isBlank(inq)) {
      return("");
    }
    return(inq.replace('~', ' '));
  } // stripTilde();



  /**
   * Convert each occurence of a tilde (`~') to a space.
   * @param inq inquiry string to parse
   * @return The supplied inquiry string with its tildas converted to spaces.
   */
  private String parseInquiry(String inq) {
    return(stripTilde(inq));
  } // parseInquiry()



  /**
   * If `input' is a dash (`-') or null, return an empty string, otherwise,
   * return what `input' is.
   * @param input string to parse
   * @return An empty string if `input' is a dash or null, `input' otherwise.
   */
  private String dashToEmptyString(String input) {
    if ((input == null) || (input.equals("-"))) {
      return("");
    } else {
      return(input);
    }
  } // dashToEmptyString()

  
  /**
   * Tokenize the input string.  Split it in chunks separated by a space
   * (` '), tabulation (`\t) or newline (`\n') character.
   * @param line the string to tokenize
   * @param skip the token whose remaining string we will return unprocessed.
   *             If you do not want any token skipped, use -1.
   * @return Returns an array with the tokens found within the input string.
   *         If no tokens were found, the returned array is empty.
   */
  protected String[] tokenize(String line, int skip) {
    Vector vect = new Vector(10);
    StringTokenizer st = new StringTokenizer(line);
    int index = 1;

    try {
      while (st.hasMoreElements()) {
        // Must check to see if their is a position restriction.
        if (index == skip) {
          vect.addElement(st.nextToken("\n").trim());
        } else {
          vect.addElement(st.nextToken());
        }
        ++index;
      }
    } catch (Exception e) {
      // Keep the tokens found so far.
    }
    
    String str[] = new String[vect.size()];
    vect.copyInto(str);
    return(str);
  } // tokenize()


  /**
   * Load and return a data packet in a `ServerRequestPacket' format.
   * <p>
   * The syntax of a dummy packet is that of a filename. The file name does
   * not contain any path, it is searched for in the current directory. The
   * file contents is any collection of any characters (be they numbers,
   * alpha-numeric, tags, ...) as long as it does not use the '###' character
   * string anywhere but in the '###EnD' tag.
   * <p>
   * If the file could not be opened or read from for some reason, the
   * loadDummyPacket() method signals a dummy packet with error code 1.
   * <p>
   * Each line of the file becomes one entry of the packet data; an empty
   * line does not signal an empty file, nor does an empty line stop the
   * reading either.
   *
   * @param fs filesystem filename to fetch the data from.
   * @return packet with the data on successful reading (error code of 0);
   *         packet with error code of 1 otherwise.
   */
  protected ServerRequestPacket loadDummyPacket(String fs) {
    String dummy[] = new String[1];
    dummy[0] = fs;
    return(loadDummyPacket(dummy));
  } // loadDummyPacket()

    protected ServerRequestPacket loadDummyPacket(String fs[]) {
    ServerRequestPacket reply = new ServerRequestPacket();
    int numLines = 0;
    String line;
    Vector lines = new Vector(400);
    reply.statusCode = 0;
    reply.dataFromServer = new String[1];

    String filename;
    for (int fileno=0; fileno<fs.length; fileno++) {
      BufferedReader br = null;
      try {
        // Add string "###EnD" whenever there is something before us (on the first time,
        // this is never triggered).
        if (0 < fileno) {
          lines.addElement("###EnD");
        }
        filename = fs[fileno];
        FileReader fr = new FileReader(filename);
        br = new BufferedReader(fr);
        while ((line=br.readLine()) != null) {
          lines.addElement(line);
        }
      } catch (FileNotFoundException x) {
        x.printStackTrace(Debug.out);
        // Print to debug first as we may be busy trying to print a Dialog otherwise. Then
        // set the error code.
        debugPrint("loadDummyPacket() ERROR - unable to load dummy packet.");
        reply.statusCode = 1;
      } catch (IOException x) {
        x.printStackTrace(Debug.out);
        // Print to debug first as we may be busy trying to print a Dialog otherwise. Then
        // set the error code.
        debugPrint("loadDummyPacket() ERROR - unable to load dummy packet.");
        reply.statusCode = 1;
      } finally {
        if (br != null) {
          try {
            br.close();
          } catch (IOException x) {
            x.printStackTrace(Debug.out);
          }
        }
      }
    }

    numLines = lines.size();
    reply.dataFromServer = new String[numLines];
    for (int index=0; index<numLines; index++) {
      reply.dataFromServer[index] = (String)lines.elementAt(index);
    }

    return(reply);
  } // loadDummyPacket()



	/**
   * Fill in `data' and apply to formatting string. Be sure to catch errors
   * as the pattern may be bad.
   * @param formatString formatting string to apply to `data'.
   * @param data array of string data elements.
   * @return Formatted message otherwise `formatString'; an empty string if an
   *         argument is null or blank. If an exception occured, it is printed
   *         out but not reported to the caller.
   */
  private String format(String formatString, String[] data) {
    if (Util.isBlank(formatString) || (data==null)) {
      debugPrint("format(): ERROR - null/blank arguments.");
      return("");
    }

    try {
      return(MessageFormat.format(formatString, data));
    } catch (Exception e) {
      e.printStackTrace(Debug.out);
      // Must print to debug first as we may be busy trying print a Dialog
      // otherwise.
      debugPrint("format(): ERROR - problems formatting string: "+formatString);
    }

    // If this statement is reached, it must be because a formatting exception
    // occurred. Return the raw formatting string as the next best thing.
    return(formatString);
  } // format()
  


  /**
   * Build the command line to change "robot" as it should appear on the host
   * "destinationHostname". The changes to be applied to the robot are stored in
   * "changes".
   * @return the resulting command line; an empty string if an argument is null or blank
   * @exception IllegalArgumentException if the robot has no robot number
   */
  private String buildChangeCommandline(String destinationHostname,
                                        RobotInfo robot,
                                        PropertyChangeHistory changes)
          throws IllegalArgumentException {
    if (Util.isBlank(destinationHostname) || (robot==null) || (changes==null)) {
      // If any one of these arguments is null, something is very wrong.
      errorPrint("buildChangeCommandline(): ERROR - null/blank args.");
      return("");
    }

    String number = ((GlobalDeviceInfo)robot).getRobotNumberString();
    if (Util.isBlank(number)) {
      // We do not want our caller to "change" a robot unless it has the right
      // information. Reject the call with an exception.
      throw(new IllegalArgumentException(LocalizedConstants.ERRORMSG_INVALID_ROBOTNUMBER));
    }

    // Build the start of the command line

    StringBuffer parameters = new StringBuffer(200);
    parameters.append(" -update");
    parameters.append(" -robot ");
    parameters.append(number);
    String robotTypeArgument = "";
    boolean deviceDisabled = false;

    // Skim through all the properties that have changed and build the command
    // line information.

    Enumeration keys = changes.keys();
    while (keys.hasMoreElements()) {
      String key = (String)keys.nextElement();

      if (key.equals("configStatus")==true) {

        // Building up something on top of `parameters' indirectly affects
        // `robtype' since it is placed after `parameters' at the end of the
        // cmdline build step.
        switch(((GlobalDeviceInfo)robot).getConfigStatus()) {
          case 0: // enabled
            parameters.append(" -enable ");
            String robotTypeIdentifier = ((GlobalDeviceInfo)robot).getRobotTypeIdentifier();
            if (Util.isBlank(robotTypeIdentifier)) {
              debugPrint("commitRobotChanges(): WARNING - null/blank robot type;"+
                                 " unable to specify it when enabling.");
            } else {
              robotTypeArgument = " -robtype "+robotTypeIdentifier;
            }
            break;
          case 1: // disabled
            // When the user disables the device, ignore the device robot
            // type information and use the "vtl" robot type instead.
            // When we do that, also set the `disabled' flag for the robot
            // type handling below.
            parameters.append(" -disable ");
            robotTypeArgument = " -robtype vtl ";
            deviceDisabled = true;
            break;
        } // switch(info.getConfigStatus())

      } else if ((key.equals("robotType")==true) && (deviceDisabled==false)) {
        // If the user decided to disable the robot, the robot type as seen
        // by `vmoprcmd' is `vtl'. If it is not disabled, then we
        // can use the robot type supplied by the user.
				String robotTypeIdentifier = ((GlobalDeviceInfo)robot).getRobotTypeIdentifier();
				if (Util.isBlank(robotTypeIdentifier)) {
					debugPrint("commitRobotChanges(): WARNING - new robot type is null/blank");
				} else {
					robotTypeArgument = " -robtype "+robotTypeIdentifier;
				}
      } else {
        debugPrint("commitRobotChanges(): ADD CODE - change property "+key);
      }

    } // while()
    
    // The robot type argument is placed after all other parameters.
    parameters.append(robotTypeArgument);
    
    StringBuffer cmdline = new StringBuffer(200 + parameters.length());

    cmdline.append("\"");
    cmdline.append(getNbVmAdminCmdPath());
    cmdline.append("vmoprcmd\" -h ");
    cmdline.append(destinationHostname);
    cmdline.append(" -devconfig ");

		// If we are running on a pc, we must beware that our command line arguments
		// can potentially be mangled by the comand.com processor. Arguments
		// potentially affected under command.com are slashified.
    cmdline.append(Util.getShellSafeString(parameters.toString(), isPC()));

    return(cmdline.toString());

  } // buildChangeCommandline()

} // class RobotAgent
