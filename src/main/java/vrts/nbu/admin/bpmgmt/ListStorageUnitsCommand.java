package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.Debug;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.admin.NBUCommandOutputException;
import vrts.nbu.admin.StorageUnitDataEnumeration;
import vrts.nbu.admin.icache.AnyAvailableStorageUnitData;
import vrts.nbu.admin.icache.StorageUnitDataI;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.StorageUnitInfo;

/**
 * The class representing the bpstulist command as well as parsing the
 * output and loading the internal structures.  An additional entry, keyed
 * by this command object, holds the ANY_AVAILABLE storage unit data.
 * <P>
 * The output lists the storage units first, followed by a "__GROUPS__"
 * line and the storage unit groups.  Servers at version 400001 or greater
 * are asked for the storage unit and group list, older servers for the
 * storage unit data.
 */
public class ListStorageUnitsCommand extends NetBackupAdminCommand 
                                     implements Cloneable {
  /**
   * Selects the server call in execCommand. At the default of 0 the older storage unit data call
   * is used until a version is set.
   */
  public int netBackupVersion = 0;

  /**
   * The name of the command.
   */
  public static String COMMAND="bpstulist";

/**
 * The single shared instance of this command.
 */
static private ListStorageUnitsCommand singleton = 
                                       new ListStorageUnitsCommand();

/**
 * Return the single instance of this command.
 */
static ListStorageUnitsCommand singleton()
{
    return singleton;
}

static int   I_STU_NAME               = 0;
static int   I_STU_TYPE               = 1;
static int   I_STU_HOST_CONNECTION    = 2;
static int   I_STU_ROBOT_TYPE         = 3;
static int   I_STU_ROBOT_NUMBER       = 4;

private Vector          unitsList;  //sorted unit labels, followed by the group labels
private Hashtable       unitInfo;   //maps unit/group label to its data
  
/**
 * Default constructor.
 */
public ListStorageUnitsCommand()
{
    super(COMMAND);
}

public String getCommand(ServerRequest pc)
{
    return getFullyQualifiedCommand(pc)+" -l";
}


CommandOutput getCommandOutputInstance(String x) 
{ 
    return new IndexedString(x); 
}

public void processResults() throws CommandOutputException
{
    // The vector and table are reused across runs and emptied first, so entries from an earlier
    // run never remain.
    if (unitsList==null)
    {
        unitsList = new Vector(result.length);
    }
    else
    {
        unitsList.removeAllElements();
        unitsList.ensureCapacity(result.length);
    }

    if (unitInfo==null)
    {
        unitInfo = new Hashtable();
    }
    else
    {
        unitInfo.clear();
    }

    //  The ANY_AVAILABLE entry is keyed by this command object.
    AnyAvailableStorageUnitData anyAvailableUnitData = 
                          new AnyAvailableStorageUnitData(serverName);
    // Keying by this object rather than a string means it cannot collide with any unit or group
    // label. It is put in before the return code is checked, so it is present even after a failed
    // command.
    unitInfo.put(this, anyAvailableUnitData);

    // On a nonzero return code, unitsList stays empty and unitInfo holds only the ANY_AVAILABLE
    // entry.
    if (returnCode == 0)
    {
        try
        {
            Enumeration e = getResults();

            while (e.hasMoreElements())
            {
                String nextString = ((CommandOutput)e.nextElement()).getString();
                // The line is trimmed first, so the marker still matches with surrounding
                // whitespace.
                if ( "__GROUPS__".equals(nextString.trim()) ) {
                    //  the rest of the output is the group list
                    break;
                }

               // STORAGE UNIT PARSING=====
                try
                {
                    StorageUnitInfo nextUnitData = new StorageUnitInfo(serverName, nextString, null);
                    String nextLabel = nextUnitData.getLabel();

                    // Units are inserted in sorted order. Groups are appended afterwards, so every
                    // unit label comes before every group label. A repeated label replaces the
                    // earlier data in unitInfo.
                    VectorSorter.addSortedElement(unitsList, nextLabel, true);
                    unitInfo.put(nextLabel, nextUnitData);
                }
                catch (NBUCommandOutputException e2)
                {
                    //  entries that cannot be parsed are skipped
                    e2.getMessage();
                }
            }  // storage unit parsing

            // Now we're either at the end of the storage units list
            // or starting the list of groups.
            while (e.hasMoreElements()) {
            
            // STORAGE UNIT GROUP LIST PARSING=====
                CommandOutput groupOutput = (CommandOutput) e.nextElement();
                StorageUnitGroup sug = new StorageUnitGroup(serverName, groupOutput.getString());
                String nextLabel = sug.getLabel();

                // put it at the end of the unitsList Vector
                unitsList.addElement(nextLabel);
                unitInfo.put(nextLabel, sug);
            }                                                                                     

        }
        catch (ClassCastException e)
        {
            // A cast failure ends parsing. Entries read before it are kept.
            errorPrintln("processResults(): ClassCastException casting to CommandOutput.");
        }
    } // no errors
}  //  ListStorageUnitsCommand().processResults()
/*  END PROCESSRESULTS() **********************************************************/


/**
 * Return a vector of strings listing the names of all of the storage
 * units, both units and groups.
 *
 * Assumes that the returnCode from this command has just been checked
 * and is reporting a zero (success) value.
 */
public Vector getStorageUnitList() 
{
    // Returns the internal vector itself, which is null until processResults has run once.
    return unitsList;
}

public int getStorageUnitCount()
{
    // Throws NullPointerException if processResults has not run yet.
    return unitsList.size();
}

/**
 * Returns the NBAdmin type of the specified storage unit.  Only
 * works after the label cache has been loaded for the system.
 */
public int getStorageUnitType(String su)
{
    // Throws NullPointerException when the name is not a known unit or group.
    return getStorageUnitInfo(su).getSUDataTypeID();
}


/**
 * Return the data object for a storage unit or group, or null if the
 * name is not known.  A null name returns the ANY_AVAILABLE data.
 */
public StorageUnitDataI getStorageUnitInfo(String unitName)
{
    // A null name maps to the key used for the ANY_AVAILABLE entry.
    Object key = (unitName!=null) ? (Object) unitName : this;
    return (StorageUnitDataI) unitInfo.get(key);
}

/** 
 * Return all of the StorageUnitData objects in this command
 * object.
 */
public Enumeration getAllStorageUnitInfo()
{
    // Unlike getStorageUnitEnumeration, this also yields the ANY_AVAILABLE entry.
    return unitInfo.elements();
}

/**
 * Return an enumeration of the data objects for the storage unit/group
 * labels in this command object.
 */
public vrts.nbu.admin.StorageUnitDataEnumeration getStorageUnitEnumeration()
{
    // Labels are looked up as the enumeration advances, so the data comes from unitInfo at that
    // moment. ANY_AVAILABLE has no label and is not included.
    final Enumeration e = unitsList.elements();
    StorageUnitDataEnumeration retVal 
        = new StorageUnitDataEnumeration(){
                                 public boolean hasMoreElements()
                                 {
                                     return e.hasMoreElements();
                                 }
                                 public StorageUnitDataI nextElement()
                                          throws NoSuchElementException
                                 {
                                     return getStorageUnitInfo((String) e.nextElement());
                                 }
                             };

    return retVal;
}

    /**
     * Clones this object.
     */
    protected Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Overrides the super class's method.
     *
     * The list is retrieved through a server library call.
     */
    public void execCommand(ServerRequest pc, boolean keepResults)
        throws ServerException
    {
        if (Debug.doDebug(TIMING_DEBUG_LEVEL))
        {
            debugPrintln(TIMING_DEBUG_LEVEL, "execCommand(): start");
        }

        if (Debug.doDebug(HI_PRI_DEBUG_LEVEL))
        {
            debugPrintln( HI_PRI_DEBUG_LEVEL, "library call is: BPCD_GET_STUNIT_LIST");
        }
        String stUnitName = null; 
        ServerRequestPacket srp = null;

        //  Newer servers return the storage units and groups together.
        if (netBackupVersion >= 400001) {
            srp=pc.getStUnitAndGroupList(serverName); 
        }
        else {    
            srp=pc.getStUnitData(stUnitName, serverName); 
        }

        // returnCode is set before the status check so that processResults sees a failure.
        returnCode = srp.statusCode;

        if (keepResults)
        {
            // result is replaced only when keepResults is set; otherwise it keeps its previous
            // contents.
            result = srp.dataFromServer;
        }
        // Drops the packet's reference so that only result holds the data.
        srp.dataFromServer = null;
        
        if (srp.statusCode != 0)
        {
            debugPrintln(HI_PRI_DEBUG_LEVEL, "execCommand(): detected error status code "+srp.statusCode);
            debugPrintln( HI_PRI_DEBUG_LEVEL, "library call in error was BPCD_GET_STUNIT_LIST");
            commandErrorMessage = srp.errorMessage;
        }

        if (Debug.doDebug(TIMING_DEBUG_LEVEL))
        {
            debugPrintln(TIMING_DEBUG_LEVEL, "execCommand(): end");
        }
    }  //  ListStorageUnitsCommand().execCommand()

}
