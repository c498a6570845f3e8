/*
 * Holds catalog sync settings for one server and moves them to and from the server's bpsyncinfo
 * command. copyPacket keeps the raw two-line reply and its status. processSyncData parses that
 * reply into fields for two media slots, a backup-when index and include paths. setSyncData turns
 * the edited fields back into delete and set command lines and sends them through sendRequest,
 * which records the outcome in statusCode and statusString. The "Original" fields hold what the
 * server last reported or accepted: setSyncData compares the edited values against them, and the
 * configured-state queries read only them.
 */
package vrts.nbu.admin.configure;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.nbu.MOM;

public class NBSyncData implements Serializable, NBCatalogConfigConstants, NBConfMenuConstants
{	

	/**
	 * Result of the last processSyncData or server command: 0 means success, and -1 is set when
	 * the request threw.
	 */
	public 		int		statusCode;
	public		String	statusString;
	
	/**
	 * Indexed by backupWhen in setSyncData, so backupWhen must be 0 to 2 when saving.
	 */
	private static String[] backupType = {"never", "session", "dbupdate"};
	private String BPSYNCINFO = "/usr/openv/netbackup/bin/admincmd/bpsyncinfo";
	
	/**
	 * Raw reply: element 0 is the SYNC line, element 1 the SYNCSERV line followed by any include
	 * paths; filled by copyPacket.
	 */
	private String dataFromServer[] = {"",""};
	
	private final static String NULL_STRING = "*NULL*";

	/**
	 * Holds the packet status until processSyncData publishes it into the public fields.
	 */
	private int tempStatusCode;
	private String tempStatusString;

	private boolean syncDataRetrieved = false;

	int			backupWhen;
	String		mediaServer;
	String		lastID;
	String		s1ID;
	int			s1MediaType;
	int			s1Density;
	long		s1TimeStamp;
	long		s1TimeAllocated;
	String		s2ID;
	int			s2MediaType;
	int			s2Density;
	long		s2TimeStamp;
	long		s2TimeAllocated;
	int			sequenceNumber;
	String[]	includePaths;
	String		s1DensityStr;
	String		s2DensityStr;


	// setting of these variables deferred until user clicks OK
	private String originalMediaServer;
	/**
	 * setSyncData sends a delete when an edited media type is 0 but the matching original is not.
	 */
	private int s1OriginalMediaType;
	private int s2OriginalMediaType;
	private String s1OriginalID;
	private String s2OriginalID;

	public NBSyncData(String binaryDir)
	{
		init();
		// binaryDir must end with a separator, e.g. "/opt/bin/" gives "\"/opt/bin/bpsyncinfo\"".
		// The quotes keep a directory with spaces as one argument.
		BPSYNCINFO = "\"" + binaryDir + "bpsyncinfo\"";
	}

	public String getCmdLine(String theServer)
	{
		return(BPSYNCINFO + " -l" + " -M " + theServer);
	}

	public int getS1OriginalMediaType()
	{
		return s1OriginalMediaType;
	}

	public int getS2OriginalMediaType()
	{
		return s2OriginalMediaType;
	}

	/**
	 * 0 selects the first slot and 1 the second; any other value is logged and returns 0, the same
	 * as no destination.
	 */
	public int getOriginalMediaType(int mediaNumber)
	{
		int mediaType = 0;

		if (0 == mediaNumber)
		{
			mediaType = s1OriginalMediaType;
		} 
		else if (1 == mediaNumber)
		{
			mediaType = s2OriginalMediaType;
		}
		else
		{
			errorPrintln("BUG: getOriginalMediaType(): invalid mediaNumber: " + mediaNumber);
		}

		return mediaType;
	}

	/**
	 * Reads only the original types, so edits not yet saved by setSyncData do not change the
	 * answer. Configured when either slot's original type is nonzero.
	 */
	public int isCatalogBackupConfigured()
	{
		int state = CATALOG_BU_NOT_CONFIGURED;

		if (!syncDataRetrieved) 
		{
			state = CATALOG_BU_STATE_UNKNOWN;
			debugPrintln(36,
						 "isCatalogBackupConfigured(): returning " + "CATALOG_BU_STATE_UNKNOWN");
		}
		else 
		{
			if ((s1OriginalMediaType == 0) &&
				(s2OriginalMediaType == 0))
			{
				state = CATALOG_BU_NOT_CONFIGURED;
				debugPrintln(36,
					"isCatalogBackupConfigured(): returning " + "CATALOG_BU_NOT_CONFIGURED");
			} 
			else 
			{
				state = CATALOG_BU_CONFIGURED;
				debugPrintln(36,
					"isCatalogBackupConfigured(): returning " + "CATALOG_BU_CONFIGURED");
			}
		}

		return state;
	}

	public int isMediaDestinationConfigured(int mediaNumber)
	{
		int state = CATALOG_BU_NOT_CONFIGURED;

		if (!syncDataRetrieved) 
		{
			state = CATALOG_BU_STATE_UNKNOWN;
			debugPrintln(36,
						 "isMediaDestinationConfigured(" + mediaNumber + "): returning " + "CATALOG_BU_STATE_UNKNOWN");
		}
		else 
		{
			if ((mediaNumber == 0) && (s1OriginalMediaType != 0)) 
			{
				state = CATALOG_BU_CONFIGURED;
				debugPrintln(36,
					"isMediaDestinationConfigured(" + mediaNumber + "): returning " + "CATALOG_BU_CONFIGURED");
			} 
			else if ((mediaNumber == 1) && (s2OriginalMediaType != 0)) 
			{
				state = CATALOG_BU_CONFIGURED;
				debugPrintln(36,
					"isMediaDestinationConfigured(" + mediaNumber + "): returning " + "CATALOG_BU_CONFIGURED");
			} 
			else 
			{
				state = CATALOG_BU_NOT_CONFIGURED;
				debugPrintln(36,
					"isMediaDestinationConfigured(" + mediaNumber + "): returning " + "CATALOG_BU_NOT_CONFIGURED");
			}
		}

		return state;
	}

	/**
	 * Only the first two reply lines are copied, and only on status 0. The status waits in the
	 * temp fields, so processSyncData must follow.
	 */
	public void copyPacket(ServerRequestPacket packet)
	{
		tempStatusCode = packet.statusCode;
		tempStatusString = packet.errorMessage;

		if (tempStatusCode == 0)
		{
			debugPrintln(36, "copyPacket(): copying data");
			System.arraycopy(packet.dataFromServer, 0, dataFromServer, 0, 2);
		}
	}

	public String[] getIncludePaths()
	{
		return includePaths;
	}


	public void processSyncData()
	{
		final int SYNC_TOKEN_COUNT = 3;
		final int CONT_TOKEN_COUNT = 21;

		String theToken;

		boolean s1_in_use = true;
		boolean s2_in_use = true;

		syncDataRetrieved = true;
		statusCode = tempStatusCode;
		statusString = tempStatusString;

		if (statusCode != 0)
		{
			syncDataRetrieved = false;
			return;
		}

		/*
		 *	Status code equals 0 (success), continue processing
		 */
		StringTokenizer st = new StringTokenizer(dataFromServer[0]);
		// Token 0 must be "SYNC", token 1 is skipped, and token 2 becomes backupWhen.
		for (int loop = 0; ((loop < SYNC_TOKEN_COUNT) && st.hasMoreTokens()) ; loop++)
		{
			theToken = st.nextToken();
			if (0 == loop)
			{
				if (theToken.compareTo("SYNC") != 0)
				{
					errorPrintln("BUG: getSyncData(): SYNC token missing!");
					return;
				}
			}
			else if (2 == loop)
			{
				backupWhen = (Integer.parseInt(theToken));
			}
		}
		
		st = new StringTokenizer(dataFromServer[1]);
		// Counted on whitespace before parsing, so a quoted ID containing spaces counts as several
		// tokens. Used below to detect trailing include paths.
		int tokenCount = st.countTokens();

		// The loop index is the field position; positions 8, 9 and 15 to 20 fall to default and
		// are skipped.
		for (int loop = 0; ((loop < CONT_TOKEN_COUNT) && st.hasMoreTokens()) ; loop++)
		{
			theToken = st.nextToken();
			switch(loop)
			{
				case 0:
					if (theToken.compareTo("SYNCSERV") != 0)
					{
						return;
					}
					break;
				case 1:
					mediaServer = theToken;
					// set the original media server
					originalMediaServer = mediaServer;
					break;
				case 2:
					if (theToken.compareTo(NULL_STRING) == 0)
					{
						theToken = LocalizedStrings.MEDIA_NONE_TEXT;
					}
					else 
					{
						if (theToken.startsWith("\""))
						{
							theToken = theToken.substring(1);

							if (! theToken.endsWith("\"")) 
							{
								// Switching the delimiter to a quote returns the rest of the ID.
								// For "My Tape" the first token is "\"My" and this call returns "
								// Tape", giving "My Tape". The next call, with space, consumes the
								// closing quote and restores space as the delimiter for later
								// tokens.
								theToken = theToken + st.nextToken("\"");
								// skip over the closing quote
								st.nextToken(" ");
							}
							else 
							{
								theToken = theToken.substring(0, theToken.length() - 1);
							}
						}
					}
					lastID = theToken;
					break;
				case 3:
					if (theToken.compareTo(NULL_STRING) == 0)
					{
						// *NULL* marks the slot empty and clears s1_in_use, so the shift below
						// leaves a read value of 0 at 0.
						theToken = "";
						s1_in_use = false;
					}
					else 
					{
						if (theToken.startsWith("\""))
						{
							theToken = theToken.substring(1);

							if (! theToken.endsWith("\"")) 
							{
								theToken = theToken + st.nextToken("\"");
								// skip over the closing quote
								st.nextToken(" ");
							}
							else 
							{
								theToken = theToken.substring(0, theToken.length() - 1);
							}
						}
					}
					s1ID = theToken;
					s1OriginalID = s1ID;
					break;
				case 4:
					s1MediaType = Integer.parseInt(theToken);

					/*
					 * Shift the media type read in up by one, unless the
					 * media ID was "*NULL*" (s1_in_use == false).
					 * A media type of -1 (empty in the bpsyncinfo output)
					 * is always shifted up to 0.
					 */
					if ((s1MediaType < 2 && s1_in_use) || s1MediaType == -1) {
						// Worked values: 0 becomes 1, 1 becomes 2, 2 stays 2 and -1 becomes 0.
						// This keeps 0 for no destination; setSyncData quotes the ID for type 1
						// and sends a density for type 2.
						s1MediaType++;
					}

					/*
					 * Initialize original media type
					 */
					s1OriginalMediaType = s1MediaType;
					break;
				case 5:
					s1Density = Integer.parseInt(theToken);
					break;
				case 6:
					s1TimeStamp = Integer.parseInt(theToken);
					break;
				case 7:
					s1TimeAllocated = Integer.parseInt(theToken);
					break;
				case 10:
					if (theToken.compareTo(NULL_STRING) == 0)
					{
						theToken = "";
						s2_in_use = false;
					}
					else 
					{
						if (theToken.startsWith("\""))
						{
							theToken = theToken.substring(1);

							if (! theToken.endsWith("\"")) 
							{
								theToken = theToken + st.nextToken("\"");
								// skip over the closing quote
								st.nextToken(" ");
							}
							else 
							{
								theToken = theToken.substring(0, theToken.length() - 1);
							}
						}
					}
					s2ID = theToken;
					s2OriginalID = s2ID;
					break;
				case 11:
					s2MediaType = Integer.parseInt(theToken);

					/*
					 * Shift the media type read in up by one, unless the
					 * media ID was "*NULL*" (s2_in_use == false).
					 * A media type of -1 (empty in the bpsyncinfo output)
					 * is always shifted up to 0.
					 */
					if ((s2MediaType < 2 && s2_in_use) || s2MediaType == -1) {
						s2MediaType++;
					}

					/*
					 * Initialize original media type
					 */
					s2OriginalMediaType = s2MediaType;
					break;
				case 12:
					s2Density = Integer.parseInt(theToken);
					break;
				case 13:
					s2TimeStamp = Integer.parseInt(theToken);
					break;
				case 14:
					s2TimeAllocated = Integer.parseInt(theToken);
					break;
				default:
					break;
			}
		}

		// More tokens than fixed fields means include paths follow the fixed fields.
		if (tokenCount > CONT_TOKEN_COUNT)
		{
			// An empty delimiter set returns the rest of the line, leading space included, as one
			// token.
			theToken = st.nextToken("");
			boolean in_token = false;
			int pathCount = 0;
			// Spaces come back as tokens so they can be kept inside quoted paths. For example, `
			// /a "/b c"` yields "/a" and "/b c".
			StringTokenizer st2 = new StringTokenizer(theToken, " ", true);
			StringBuffer stringBuffer = null;
			Vector includeVector = new Vector(tokenCount - CONT_TOKEN_COUNT);

			while (st2.hasMoreTokens())
			{
				theToken = st2.nextToken();

				if (theToken.startsWith("\""))
				{
					// A token like "\"/e\"" is a whole quoted path. The length check makes a lone
					// quote open a multi-token path instead.
					if (theToken.length() > 1 && theToken.endsWith("\""))
					{
						includeVector.addElement(theToken.substring(1, theToken.length() - 1));
						pathCount++;
						continue;
					}
					stringBuffer = new StringBuffer(128);
					in_token = true;
					stringBuffer.append(theToken.substring(1));
					continue;
				}

				if (in_token)
				{
					if (theToken.endsWith("\""))
					{
						in_token = false;
						stringBuffer.append(theToken.substring(0, theToken.length() - 1));
						includeVector.addElement(stringBuffer.toString());
						pathCount++;
						debugPrintln(36,
							"setting includePaths[" + (pathCount - 1) +
							"] to " + stringBuffer.toString());
					}
					else
					{
						stringBuffer.append(theToken);
					}
					continue;
				}

				// Bare spaces between unquoted paths only separate them.
				if (! theToken.equals(" "))
				{
					includeVector.addElement(theToken);
					pathCount++;
					debugPrintln(36,
						"setting includePaths[" + (pathCount - 1) +
						"] to " + theToken);
				}
			}

			includeVector.trimToSize();
			includePaths = new String[includeVector.size()];
			includeVector.copyInto(includePaths);
		} else {
			// Kept as a non-null array so setSyncData can loop over it.
			includePaths = new String[0];
		}
	}


	/*
	 *	NOTE: This method does not update the GUI. The status code
	 *		  and status string fields should be inspected upon
	 *		  return from the call to determine if there was a problem.
	 *
	 */
	public void setSyncData(ServerRequest servRequest, String theServer, boolean is61ViaNBUmanager)
	{
		// Each slot that needs a delete gets its own command, sent before the set command. Any
		// failure returns at once, leaving statusCode and statusString from that command.
		String theCommand;

		// we will set this variable below if deletions are needed
		boolean needDeletes = false;

		// indicates whether or not there is
		// still a useful catalog backup server
		boolean primary = true;
		boolean secondary = true;

		String destPart = "";
		String deletePart = "";

		String header = BPSYNCINFO + " -M " + theServer;

		// Type 0 with a nonzero original means the slot was cleared, so a delete is built from the
		// original ID, quoted when the original type was 1. Types 1 and 2 only add -id options to
		// destPart.
		switch (s1MediaType) {
			case 0:
				if (s1OriginalMediaType != 0) {
					needDeletes = true;
					deletePart += " -delete ";
					primary = false;
					if (s1OriginalMediaType == 1) {
						deletePart += "\"" + s1OriginalID + "\"";
					} else {
						deletePart += s1OriginalID;
					}
				}
				break;
			case 1:
				destPart += " -id1 ";
				destPart += "\"" + s1ID + "\"";
				break;
			case 2:
				destPart += " -id1 ";
				destPart += s1ID;
				destPart += " -d1 ";
				destPart += s1DensityStr;
				break;
			default:
				break;
		}
		if (needDeletes)
		{
			// delete the server options from previous backup
			if ( is61ViaNBUmanager )
			{
			    deletePart += " -server ";
				deletePart += originalMediaServer;
			}

			theCommand = header + deletePart;
			// Sent at once. On success the slot's originals are reset, so a later call won't
			// delete it again.
			sendRequest(servRequest, theCommand, theServer);

			needDeletes = false;

			// Check status code from server
			if (statusCode != 0)
			{
				return;
			} else {
				s1OriginalMediaType = s1MediaType;
				s1ID = "";
				s1OriginalID = s1ID;
			}
		}

		deletePart = "";
		switch (s2MediaType) {
			case 0:
				if (s2OriginalMediaType != 0) {
					needDeletes = true;
					deletePart += " -delete ";
					secondary = false;
					if (s2OriginalMediaType == 1) {
						deletePart += "\"" + s2OriginalID + "\"";
					} else {
						deletePart += s2OriginalID;
					}
				}
				break;
			case 1:
				destPart += " -id2 ";
				destPart += "\"" + s2ID + "\"";
				break;
			case 2:
				destPart += " -id2 ";
				destPart += s2ID;
				destPart += " -d2 ";
				destPart += s2DensityStr;
				break;
			default:
				break;
		}

		if (needDeletes)
		{
			// delete the server options from previous backup
			if ( is61ViaNBUmanager )
			{
				deletePart += " -server ";
				deletePart += originalMediaServer;
			}

			theCommand = header + deletePart;
			sendRequest(servRequest, theCommand, theServer);

			// Check status code from server
			if (statusCode != 0)
			{
				return;
			} else {
				s2OriginalMediaType = s2MediaType;
				s2ID = "";
				s2OriginalID = s2ID;
			}
		}

		// Both flags are false only when both slots were deleted in this call; then no set command
		// is sent.
		if (! (primary || secondary)) {
			// nothing to do
			return;
		}

		if ( is61ViaNBUmanager )
		{
			destPart += " -server ";
			destPart += mediaServer;
		}

		theCommand = destPart + " -bw " + backupType[backupWhen];

		theCommand += " -paths " + "\"";
		// All paths go inside one quoted argument; a path with a space after its first character
		// is wrapped in escaped quotes. For example, {"/a","/b c"} gives -paths "/a \"/b c\"".
		// Null entries are skipped.
		for (int loop = 0; loop < includePaths.length; loop++)
		{
			if (includePaths[loop] != null) 
			{
				if (loop != 0) 
				{
					theCommand += " ";
				}

				// quote paths containing spaces
				if (includePaths[loop].indexOf(" ") > 0)
				{
					theCommand += "\\\"";
					theCommand += includePaths[loop];
					theCommand += "\\\"";
				}
				else
				{
					theCommand += includePaths[loop];
				} // else
			} // if
		} // for	
		theCommand += "\"";

		theCommand = header + theCommand;

		sendRequest(servRequest, theCommand, theServer);

		// Originals are updated only on success, so a failed save keeps the comparison base for a
		// retry.
		if (statusCode == 0)  {
			// Command was succesfull update deferred variables

			originalMediaServer = mediaServer;
			s1OriginalMediaType = s1MediaType;
			s1OriginalID = s1ID;
			s2OriginalMediaType = s2MediaType;
			s2OriginalID = s2ID;
		}
	}

	private void sendRequest(ServerRequest servRequest, String theCommand, 
							 String theServer) {
		ServerRequestPacket result;

		try
		{
			result = servRequest.execCommand(theCommand, false);
			statusCode = result.statusCode;
			// Status 37 gets a host-unreachable message naming the server instead of the packet's
			// message.
			if (statusCode == 37) 
			{
				// special case where
				// the host is unreachable
				statusString = MOM.getHostUnreachableMsg(theServer);
			} 
			else 
			{
				statusString = result.errorMessage;
			}
		}
		catch (ServerException e) 
		{
			// -1 marks an exception rather than a server status.
			statusCode = -1;
			statusString = e.getErrorMsg();
			debugPrintln(16,
						 "Exception in NBSyncData.setSyncData");
		}
	}

	private void errorPrintln(String theString)
	{
		// Level -1 is used for error messages.
		debugPrintln(-1,  theString);
	}

	private void debugPrintln(int argDebugLevel, String theString)
	{
		Debug.println(argDebugLevel, "NBSyncData-> " + theString, true);
	}

	private void init()
	{
		// Type 0 and empty IDs mean no destination in both slots. Densities, times and the
		// sequence number use -1 as unset.
		backupWhen = 0;
		mediaServer = "";
		originalMediaServer = "";
		lastID = LocalizedStrings.MEDIA_NONE_TEXT;
		s1ID = "";
		s1OriginalID = "";
		s1MediaType = 0;
		s1OriginalMediaType = 0;
		s1Density = -1;
		s1TimeStamp = -1;
		s1TimeAllocated = -1;
		s2ID = "";
		s1OriginalID = "";
		s2MediaType = 0;
		s2OriginalMediaType = 0;
		s2Density = -1;
		s2TimeStamp = -1;
		s2TimeAllocated = -1;
		sequenceNumber = -1;
		
		includePaths = new String[0];
	}

}
