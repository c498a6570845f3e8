package vrts.nbu.admin.configure;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.RetentionLevelListItem;
import vrts.nbu.admin.bpmgmt.IndexedString;

// -------------------------------------------------------------
// class RetentionPeriodsCommand
// Stores retention period data & returns data to client in bpretlevel format
// -------------------------------------------------------------
//
public class RetentionPeriodsCommand implements NBUConstants {
    // -->constants<--
    private static final String COMMAND_NAME = "bpretlevel";
    //-->instance data<--
    private String fullPath; // quoted path of bpretlevel
    /**
     * Ends with the separator, so command names are appended directly, as in createScheduleList.
     */
    private String fullAdmincmdPath; // admincmd path, netbackup/bin/admincmd, where bpretlevel lives
    private String fullPathwHost;
    private String NBPath;
    private String fileSeparator;
    private String Host = "";
    private ServerRequestPacket SRP = null;

    private RetentionLevelListItem[] originalList = new RetentionLevelListItem[0];// a RetentionLevelListItem containing the retention level data
    private RetentionLevelListItem[] workingList = new RetentionLevelListItem[0];
    // a workingList which is changed and can be copied over the originalList, reset, etc.
    private RetentionLevelListItem[] defaultList = new RetentionLevelListItem[0];

    private Vector[] scheduleList = new Vector[0]; // class and schedule list per retention level

    private static final String SCHED_KEY = "SCHED ";
    private static final String CLASS_KEY = "CLASS ";

    /**
     * Upper bound for getMaxPeriodForUnit: 10950 days * 86400 s = 946080000 s.
     */
    long lMaxSeconds = new Long(946080000L).longValue(); // 30 years / 10950 days
    private String M_arg = " -M ";

    private static Hashtable listenerTable = new Hashtable();
    // listeners keyed by host name

    // default retention levels
    private static String[] defaultStrings = { "0 604800 1 2", "1 1209600 2 2", "2 1814400 3 2", "3 2678400 1 3",
	    "4 5356800 2 3", "5 8035200 3 3", "6 16070400 6 3", "7 24105600 9 3", "8 31536000 1 4",
	    "9 2147483647 -1 -1" };

    public static final String RETENTION_PERIODS_CHANGED = "Retention Periods Changed";

    //---------------------------
    // constructor
    //---------------------------
    //
    public RetentionPeriodsCommand(String NBPath, String fileSeparator, String Host) {

	this.NBPath = NBPath;
	this.fileSeparator = fileSeparator;
	this.Host = Host;

	fullAdmincmdPath = NBPath + "netbackup" + this.fileSeparator + "bin" + this.fileSeparator + "admincmd"
		+ this.fileSeparator;
	fullPath = "\"" + fullAdmincmdPath + COMMAND_NAME + "\"";
	fullPathwHost = fullPath + M_arg + Host;

    }

    // ---------------------------------
    // method loadRetentionData()
    // loads retention data into data structures
    // issues bpretlevel -M host -j and parses data
    // ---------------------------------
    public ServerRequestPacket loadRetentionData(ServerRequest serverRequest) throws ServerException {

	// Each output line is parsed twice into separate objects, so edits to workingList never reach
	// originalList until updateOldValues copies them.
	SRP = serverRequest.execCommand(this.fullPathwHost + " -j", true);
	// On a nonzero status all lists keep their previous contents, which are empty before the first
	// successful load.
	if (SRP.statusCode == 0) {
	    int length = SRP.dataFromServer.length;
	    originalList = new RetentionLevelListItem[length];
	    workingList = new RetentionLevelListItem[length];

	    for (int i = 0; i < length; i++) {
		originalList[i] = new RetentionLevelListItem(SRP.dataFromServer[i]);
		workingList[i] = new RetentionLevelListItem(SRP.dataFromServer[i]);
	    }

	    // Ten entries, levels 0 to 9. setToDefaults copies them by index.
	    defaultList = new RetentionLevelListItem[defaultStrings.length];
	    for (int i = 0; i < defaultStrings.length; i++) {
		defaultList[i] = new RetentionLevelListItem(defaultStrings[i]);
	    }

	    // createScheduleList replaces the SRP field, so the packet returned below is the bpcllist
	    // result, with status 227 mapped to 0.
	    createScheduleList(serverRequest, length); // same length
	}
	return SRP;
    }

    // ---------------------------------
    // method getUnit(int index)
    // @return the unit for the given retention level
    // ---------------------------------
    public int getUnit(int index) {
	return workingList[index].units;
    }

    // ---------------------------------
    // method getPeriod(int index)
    // @return the period (number of units) for the given retention level
    // ---------------------------------
    public int getPeriod(int index) {
	return workingList[index].period;
    }

    /**
     * Throws if called before a successful load, because scheduleList starts with zero length.
     */
    public int getScheduleCount(int index) {
	return scheduleList[index].size();
    }

    // ---------------------------------
    // method setUnit(int index, int inUnit)
    // @return public void
    // ---------------------------------
    public void setUnit(int index, int inUnit) {

	// The period stays the same, and the string and seconds are recomputed from the new unit so
	// the three fields agree.
	workingList[index].units = inUnit;
	workingList[index].retLevelString = workingList[index].toString(inUnit, workingList[index].period);
	workingList[index].seconds = workingList[index].convertToSeconds(inUnit, workingList[index].period);

    } // setUnit()

    // ---------------------------------
    // method setPeriod(int index, int inPeriod)
    // @return public void
    // ---------------------------------
    public void setPeriod(int index, int inPeriod) {

	workingList[index].period = inPeriod;
	workingList[index].retLevelString = workingList[index].toString(workingList[index].units, inPeriod);
	workingList[index].seconds = workingList[index].convertToSeconds(workingList[index].units, inPeriod);

    } // setPeriod()

    // ---------------------------------
    // method hasChanged(int index)
    // @return true if changed
    // ---------------------------------
    public boolean hasChanged(int index) {

	boolean changed = false;

	// A unit of -1 is infinite. When both sides are -1, the period is ignored, so a stale period
	// under infinity is not a change.
	if (workingList[index].units != originalList[index].units) {
	    changed = true;
	} else if (workingList[index].units != -1) {

	    if (workingList[index].period != originalList[index].period) // unit is not infinity
	    {
		changed = true;
	    }
	}

	return changed;

    } // hasChanged()

    // ---------------------------------
    // method anyChanged()
    // @return true if any retention level period has been changed
    // ---------------------------------
    public boolean anyChanged() {

	for (int i = 0; i < this.getCount(); i++) {
	    if (hasChanged(i))
		return true;
	}

	return false;

    } // anyChanged()

    // ---------------------------------
    // method addActionListener()
    // adds this action listener
    // @return public static void
    // ---------------------------------
    public static synchronized void addActionListener(ActionListener l, String Host) {

	// Null listeners, and null or blank hosts, are ignored. Keys are trimmed, and the table is
	// static, so all instances for one host share one multicaster.
	if (Host == null || l == null || Host.trim().length() <= 0) {
	    return;
	}

	ActionListener actionListener = (ActionListener) listenerTable.get(Host.trim());

	actionListener = AWTEventMulticaster.add(actionListener, l); // returns a multicaster containing both the
	// old & new listeners
	listenerTable.put(Host.trim(), actionListener);

    } // addActionListener()

    // ---------------------------------
    // method removeActionListener
    // removes this action listener
    // @return public static void
    // ---------------------------------
    public static synchronized void removeActionListener(ActionListener l, String Host) {

	if (Host == null || l == null || Host.trim().length() <= 0) {
	    return;
	}

	ActionListener actionListener = (ActionListener) listenerTable.get(Host.trim());
	// When the last listener is removed, remove returns null, and the host key is dropped so no
	// empty entry stays in the table.
	actionListener = AWTEventMulticaster.remove(actionListener, l);

	if (actionListener != null) {

	    listenerTable.put(Host.trim(), actionListener);
	} else {

	    listenerTable.remove(Host.trim());
	}

    } // removeActionListener()

    // ---------------------------------
    // method updateRetentionPeriods() - public ServerRequestPacket updateRetentionPeriods ( )
    // changes all retention periods specified by the user
    // ---------------------------------
    public ServerRequestPacket updateRetentionPeriods(ServerRequest serverRequest) throws ServerException {

	// A local packet with status 0 is returned when no level has changed.
	ServerRequestPacket SRP = new ServerRequestPacket();
	SRP.statusCode = 0;

	for (int i = 0; i < workingList.length; i++) {
	    // Only changed levels are sent with -jr. Levels sent before a failure stay applied on the
	    // server, and listeners are not notified of the failure.
	    if (hasChanged(i)) {
		// bpretlevel -jr level period units
		SRP = serverRequest.execCommand(this.fullPathwHost + " -jr " + i + " " + workingList[i].period + " "
			+ workingList[i].units, false);

		if (SRP.statusCode != 0) // quit if update failed
		{
		    return SRP;
		}
	    }
	} // for (int i = 0 ; i < workingList.length ; i++)

	// Listeners are notified on success even when nothing was sent. originalList is left as it was
	// until updateOldValues runs.
	ActionListener actionListener = (ActionListener) listenerTable.get(Host);

	if (actionListener != null) {
	    // notify the listeners registered for this host
	    actionListener.actionPerformed(new ActionEvent(this, 1,
		    RetentionPeriodsCommand.RETENTION_PERIODS_CHANGED));
	}

	return SRP;

    } // updateRetentionPeriods()

    // ---------------------------------
    // method getCount()
    // @return the number of retention levels
    // ---------------------------------
    public int getCount() {
	// This is 0 before a successful load, so the loops bounded by getCount do nothing then.
	return originalList.length;
    }

    // ---------------------------------
    // method getRetentionPeriod()
    // @return the retention level string of the specified retention period object
    // ---------------------------------
    public String getRetentionPeriod(int index) {
	return workingList[index].toString();
    }

    // ---------------------------------
    // method reset()
    // resets the retention level at the specified index
    // ---------------------------------
    public void reset(int index) {
	// Fields are copied, not the object, so workingList and originalList stay separate instances.
	workingList[index].units = originalList[index].units;
	workingList[index].period = originalList[index].period;
	workingList[index].seconds = originalList[index].seconds;
	workingList[index].retLevelString = originalList[index].retLevelString;
    }

    // ---------------------------------
    // method resetAll()
    // resets all retention levels to original values
    // ---------------------------------
    public void resetAll() {
	for (int i = 0; i < this.getCount(); i++) {
	    reset(i);
	}
    }

    // ---------------------------------
    // method setToDefaults
    // sets all retention levels to the default values
    // ---------------------------------
    public void setToDefaults() {
	for (int i = 0; i < this.getCount(); i++) {
	    workingList[i].units = defaultList[i].units;
	    workingList[i].period = defaultList[i].period;
	    workingList[i].seconds = defaultList[i].seconds;
	    workingList[i].retLevelString = defaultList[i].retLevelString;
	}
    }

    // ---------------------------------
    // method updateOldValues()
    // updates list of original values to match new values
    // ---------------------------------
    public void updateOldValues() {
	for (int i = 0; i < this.getCount(); i++) {
	    originalList[i].units = workingList[i].units;
	    originalList[i].period = workingList[i].period;
	    originalList[i].seconds = workingList[i].seconds;
	    originalList[i].retLevelString = workingList[i].retLevelString;
	}
    }

    // ---------------------------------
    // method getClassScheduleList
    // returns the schedule list for the given retention period level
    // ---------------------------------
    public String[] getClassScheduleList(int retLevel) {
	String[] stringList = null;

	// Returns null rather than an empty array when the level has no schedules.
	if (scheduleList[retLevel].size() > 0) {
	    stringList = new String[scheduleList[retLevel].size()];

	    for (int i = 0; i < stringList.length; i++) {
		stringList[i] = (String) scheduleList[retLevel].elementAt(i);
	    }

	    return stringList;
	} else
	    return stringList; // null

    }

    // ---------------------------------
    // method getImpact() - public ServerRequestPacket getImpact ( ServerRequest serverRequest )
    // 1. sets new retention periods in server's temporary memory (bpretlevel -js level period unit)
    // 2. gets server response (bpretlevel -x)
    // ---------------------------------
    public ServerRequestPacket getImpact(ServerRequest serverRequest) throws ServerException {

	// Every level except the last is sent with -js, changed or not. A failure returns that packet,
	// and -x is not run.
	for (int i = 0; i < workingList.length - 1; i++) // skip the last retention level
	{
	    SRP = serverRequest.execCommand(this.fullPathwHost + " -js " + i + " " + workingList[i].period + " "
		    + workingList[i].units, false);

	    if (SRP.statusCode != 0) { // quit if update failed
		return SRP;
	    }
	}

	// bpretlevel -x
	return serverRequest.execCommand(this.fullPathwHost + " -x ", true);

    } // getImpact()

    // ---------------------------------
    // method getMaxPeriodForUnit
    // returns a value in the period range that is less than
    // the max number of seconds
    // ---------------------------------
    public int getMaxPeriodForUnit(int inputUnit) {

	int maxPeriod;

	switch (inputUnit) {
	// An infinite unit allows only a period of 1. Any unit not listed gives -1.
	case -1:
	    maxPeriod = 1; // infinite retention level
	    break;

	case 1:
	    // The divisors are the seconds in each unit. 946080000 gives 10950 at 86400, 1564 at
	    // 604800, 353 at 2678400 and 30 at 31536000.
	    maxPeriod = (int) (lMaxSeconds / 86400L);
	    break;

	case 2:
	    maxPeriod = (int) (lMaxSeconds / 604800L);
	    break;

	case 3:
	    maxPeriod = (int) (lMaxSeconds / 2678400L);
	    break;

	case 4:
	    maxPeriod = (int) (lMaxSeconds / 31536000L);
	    break;

	default:
	    maxPeriod = -1;
	}

	return maxPeriod;

    } // getMaxPeriodForUnit()

    // ---------------------------------
    // method createScheduleList()
    // creates a vector array representing the sched list for each
    // retention level
    // ---------------------------------
    private void createScheduleList(ServerRequest serverRequest, int length) throws ServerException {

	Vector[] returnValue = new Vector[length];

	for (int i = 0; i < length; i++) {
	    // One vector per server level, with capacity 10 that grows by 20.
	    returnValue[i] = new Vector(10, 20);

	}

	// List of classes, detailed info, from <admincmd>/bpcllist
	SRP = serverRequest.execCommand("\"" + this.fullAdmincmdPath + "bpcllist\" -allclasses -l" + this.M_arg + Host,
		true);

	if (SRP != null) {
	    if (SRP.statusCode == 0) {
		IndexedString indexed;
		String classNameString = "";
		String schedName;

		// for all classes
		for (int i = 0; i < SRP.dataFromServer.length; i++) {
		    if (SRP.dataFromServer[i] != null) {
			String thisLine = SRP.dataFromServer[i].trim();

			// Each CLASS line sets the class name for the SCHED lines that follow it.
			if (thisLine.startsWith(CLASS_KEY)) {
			    // get class name
			    classNameString = (new IndexedString(thisLine)).getStringAtIndex(1);

			} else if (thisLine.startsWith(SCHED_KEY)) {

			    indexed = new IndexedString(thisLine);
			    // get class, sched, and corresponding ret level, index
			    schedName = new String(classNameString + " "
				    + indexed.getStringAtIndex(1));
			    // Field 5 of a SCHED line is the retention level. A non-numeric value or a level
			    // outside the loaded count throws an unchecked exception.
			    returnValue[Integer.parseInt(indexed.getStringAtIndex(5))].addElement(schedName);

			}
		    }
		} // for all classes
	    } else if (SRP.statusCode == 227) { // empty class database ok
		SRP.statusCode = 0;
	    }
	} // if SRP != null

	// This is replaced even when bpcllist fails, so getScheduleCount then returns 0 for each
	// level.
	scheduleList = returnValue;

    } // createScheduleList()

    /**
     * Gets a list of all classes on the server; not currently used.
     * 
     */
    private String[] getClassList(ServerRequest serverRequest) throws ServerException {

	String[] stringList = null;

	// List of class names
	// bpcllist -l
	SRP = serverRequest.execCommand("\"" + this.fullAdmincmdPath + "bpcllist\" -l" + this.M_arg + Host, true);

	// Keeps trimmed, non-blank lines. Returns null on failure or a null packet.
	if ((SRP != null) && (SRP.statusCode == 0)) {

	    Vector VectorList = new Vector();
	    String thisLine;

	    for (int i = 0; i < SRP.dataFromServer.length; i++) {
		if (SRP.dataFromServer[i] != null) {
		    thisLine = SRP.dataFromServer[i].trim();

		    if (thisLine.length() > 0) {
			VectorList.addElement(thisLine);
		    }

		}
	    }

	    // transfer from vector to string list
	    stringList = new String[VectorList.size()];

	    for (int i = 0; i < stringList.length; i++) {
		stringList[i] = (String) VectorList.elementAt(i);
	    }

	    return stringList;

	} else
	    return stringList;
    }

    /**
     * Gets a list of the schedules of a class on the server; not currently used.
     * 
     */
    private String[] getSchedList(ServerRequest serverRequest, String className) throws ServerException {

	String[] stringList = null;

	// List of shedules for specific class, detailed info from <admincmd>/bpclsched
	// bpclsched <class_name> -l

	SRP = serverRequest.execCommand(
		"\"" + this.fullAdmincmdPath + "bpclsched\" " + className + " -l" + this.M_arg + Host, true);

	if (SRP != null) {

	    // Vector before converting to String array
	    Vector VectorList = new Vector(5);
	    String thisLine;

	    // Returns null on a nonzero status, and a possibly empty array of SCHED lines on success.
	    if (SRP.statusCode == 0) {

		for (int i = 0; i < SRP.dataFromServer.length; i++) {
		    if (SRP.dataFromServer[i] != null) {
			thisLine = SRP.dataFromServer[i].trim();

			if (thisLine.startsWith(SCHED_KEY)) {
			    VectorList.addElement(thisLine);

			}
		    }
		}

		// transfer from vector to string list
		stringList = new String[VectorList.size()];

		for (int i = 0; i < stringList.length; i++) {
		    stringList[i] = (String) VectorList.elementAt(i);
		}

	    }

	    return stringList;

	} else
	    return stringList;

    } // getSchedList()

}
