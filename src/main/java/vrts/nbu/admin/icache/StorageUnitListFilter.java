/*
 * Filters and summarizes arrays of StorageUnitInfo records by one criterion at a time, acting as
 * its own criteria source for the inherited ListFilter. Criteria live in criteria_, indexed by int
 * keys 0 to 12. Most list and count methods clear it, set a single key and value, let the
 * inherited filter pick matching or rejected units, convert the result to StorageUnitInfo[] and
 * clear it again. Overloads without an array argument work on the array stored by setStorageUnits,
 * and return null, 0 or false when none is stored. Server-name variants first narrow the units by
 * key 3 and then split them by disk or robotic type, sum their concurrent drives or collect media
 * server names. Because criteria_ is shared instance state, each filtering call must finish before
 * another starts.
 */
package vrts.nbu.admin.icache;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.FilterCriteriaI;
import vrts.common.utilities.FilterObjectI;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.ListFilter;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.ConfigInfoInf;
import vrts.nbu.admin.common.StorageUnitConstants;

public class StorageUnitListFilter extends ListFilter implements FilterCriteriaI, StorageUnitConstants {
    //----------------------------------------------------------------------------
    //                      constants, definitions, etc.
    //----------------------------------------------------------------------------
    private static final int DEFAULT_DEBUG_LEVEL = 2048;
    /**
     * Int keys offered to the filter. The static initializer fills 13 entries with 0 to 12, so
     * every key equals its own index into criteria_.
     */
    private static final int[] keys_;

    //----------------------------------------------------------------------------
    //                      data members
    //----------------------------------------------------------------------------
    private final Object[] criteria_;
    /**
     * Array used by the overloads that take no array. It is null until setStorageUnits is called,
     * and those overloads then return null, 0 or false instead of filtering.
     */
    private StorageUnitInfo[] currentStoUnits_;

    //----------------------------------------------------------------------------
    //                              constructor(s)
    //----------------------------------------------------------------------------
    public StorageUnitListFilter() {
        // One criteria slot per key, so only keys 0 to 12 are valid; a null slot means no
        // criterion for that key, which is how printCurrentCriteria treats it.
        criteria_ = new Object[keys_.length];
        currentStoUnits_ = null;

        // Passes this object to the inherited setCriteria, making this class's FilterCriteriaI
        // methods, and so criteria_, the criteria the filter works with.
        super.setCriteria(this);
        for (int i = 0; i < keys_.length; i++) {
            keys_[i] = i;
        }
    }

    ////////////////////////////////////////////////////////////////
    // Implementation of the FilterCriteriaI interface
    ////////////////////////////////////////////////////////////////
    public void clearCriteria() {
        // List and count helpers call this before setting their single key and again after
        // filtering, so one call's criterion never carries into the next.
        for (int i = 0; i < criteria_.length; i++) {
            criteria_[i] = null;
        }
    }

    /**
     * String keys are not supported, so this always returns null; isKeyedByString reports false to
     * match.
     */
    public Object getCriteriaValue(String key) {
        return null;
    }

    /**
     * A key outside 0 to 12, such as 13 or -1, overruns criteria_ and is reported as
     * IllegalArgumentException instead of an array-bound error.
     */
    public Object getCriteriaValue(int key) {
        try {
            return criteria_[key];
        } catch (ArrayIndexOutOfBoundsException exc) {
            // invalid StorageUnitInfo field; throw an exception
            throw new IllegalArgumentException("invalid key for getCriteriaValue(int) method; key = " + key);
        }
    }

    /**
     * Returns the shared static array itself, holding the keys 0 to 12.
     */
    public int[] getIntKeys() {
        return keys_;
    }

    public String[] getStringKeys() {
        return null;
    }

    public boolean isKeyedByString() {
        return false;
    }

    /**
     * Only logs an error at severity -1; no value is stored.
     */
    public void setCriteriaValue(String key, Object value) {
        errorPrint("setCriteriaValue(String,Object): ERROR - string keys"
                + "are not supported");
    }

    public void setCriteriaValue(int key, Object value) {
        try {
            // Any key outside 0 to 12 is turned into IllegalArgumentException by the catch below,
            // and criteria_ is left unchanged.
            criteria_[key] = value;
        } catch (ArrayIndexOutOfBoundsException exc) {
            // invalid StorageUnitInfo field; throw an exception
            throw new IllegalArgumentException(
                "invalid key for setCriteriaValue(int,Object) method; key = " + key);
        }
    }

    ////////////////////////////////////////////////////////////////
    // Public Methods
    ////////////////////////////////////////////////////////////////

    public StorageUnitInfo[] getAcceptable() {
        // Returns null when no array is stored. Otherwise it filters with whatever criteria were
        // already set through setCriteriaValue, and it neither clears them first nor afterwards.
        if (currentStoUnits_ == null) {
            return null;
        }
        return getSUArray(super.getAcceptable(currentStoUnits_));
    }

    public StorageUnitInfo[] getAcceptable(int key, Object value) {
        if (currentStoUnits_ == null) {
            return null;
        }
        return getAcceptable(key, value, currentStoUnits_);
    }

    public StorageUnitInfo[] getAcceptable(int key, Object value, StorageUnitInfo[] storageUnits) {
        // reverse false keeps the matching units; getUnacceptable uses the same helper with true
        // to keep the rejected ones.
        return getAcceptableList(key, value, storageUnits, false);
    }

    public int getAcceptableCount(int key, Object value, StorageUnitInfo[] storageUnits) {
        return getAcceptableCount(key, value, storageUnits, false);
    }

    public int getAcceptableCount(int key, Object value) {
        // Count variants return 0 rather than null when nothing is stored.
        if (currentStoUnits_ == null) {
            return 0;
        }
        return getAcceptableCount(key, value, currentStoUnits_);
    }

    public int getDiskSUCount() {
        if (currentStoUnits_ == null) {
            return 0;
        }
        return getDiskSUCount(currentStoUnits_);
    }

    public int getDiskSUCount(StorageUnitInfo[] storageUnits) {
        if (storageUnits == null || storageUnits.length == 0) {
            return 0;
        }
        // The disk count is derived from the non-disk count. Example: 5 units of which 2 are not
        // disk give 5 - 2 = 3.
        return (storageUnits.length - getNonDiskSUCount(storageUnits));
    }

    public int getDiskSUCount(StorageUnitInfo[] storageUnits, String serverName) {
        // Narrows to units whose key 3 value matches serverName under equals, which compares
        // hosts, and then counts the disk units among them.
        return getDiskSUCount(getAcceptable(3, serverName, storageUnits));
    }

    public StorageUnitInfo[] getDiskSUList() {
        if (currentStoUnits_ == null) {
            return null;
        }
        return getDiskSUList(currentStoUnits_);
    }

    public StorageUnitInfo[] getDiskSUList(StorageUnitInfo[] storageUnits) {
        // Returns null for null or empty input, but an empty array when units exist and none is
        // disk, so callers must handle both results.
        if (storageUnits == null || storageUnits.length == 0) {
            return null;
        }

        Vector vec = new Vector(storageUnits.length);
        for (int i = 0; i < storageUnits.length; i++) {
            // Elements are dereferenced without a null check, so the array must hold no null
            // entries here.
            if (storageUnits[i].isDiskType()) {
                vec.add(storageUnits[i]);
            }
        }
        StorageUnitInfo[] diskSUArray = new StorageUnitInfo[vec.size()];
        if (vec.size() > 0) {
            diskSUArray = (StorageUnitInfo[])vec.toArray(diskSUArray);
        }

        return diskSUArray;
    }

    public long getMaxConcDrivesCount() {
        // A null stored array gives 0 through the null check in the overload.
        return getMaxConcDrivesCount(currentStoUnits_);
    }

    public long getMaxConcDrivesCount(StorageUnitInfo[] storageUnits) {
        long count = 0L;
        Long maxConcDrives;

        if (null == storageUnits) {
            return 0L;
        }

        // Null entries are skipped and the other limits are added. Example: limits 2 and 4 give 6.
        for (int i = 0; i < storageUnits.length; i++) {
            if (null == storageUnits[i]) {
                continue;
            }
            maxConcDrives = storageUnits[i].getMaxConcurrentDrives();
            // INFINITY_L marks an unlimited unit. The total becomes Integer.MAX_VALUE, 2147483647,
            // and the loop stops, discarding the sum so far. Example: 2 followed by INFINITY_L
            // gives 2147483647.
            if (maxConcDrives.equals(INFINITY_L)) {
                count = Integer.MAX_VALUE;
                break;
            }
            count += maxConcDrives.longValue();
        }
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("getMaxConcDrivesCount(): count = " + count);
        }
        return count;
    }

    public long getMaxConcDrivesCount(String serverName) {
        return getMaxConcDrivesCount(serverName, currentStoUnits_);
    }

    public long getMaxConcDrivesCount(String serverName, StorageUnitInfo[] storageUnits) {
        long count = 0L;
        Long maxConcDrives;

        // A blank server name returns 0 before any filtering, so criteria_ is not touched.
        if (Util.isBlank(serverName)) {
            return 0L;
        }
        // getAcceptable clears criteria_ before and after narrowing by key 3. The loop below
        // applies the same summing and INFINITY_L rule as the unfiltered overload.
        StorageUnitInfo[] suList = (storageUnits == null ? null : getAcceptable(3, serverName, storageUnits));
        // Null here means no storage unit array was given.
        if (suList == null) {
            return 0L;
        }

        for (int i = 0; i < suList.length; i++) {
            if (null == suList[i]) {
                continue;
            }
            maxConcDrives = suList[i].getMaxConcurrentDrives();
            if (maxConcDrives.equals(INFINITY_L)) {
                count = Integer.MAX_VALUE;
                break;
            }
            count += maxConcDrives.longValue();
        }
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("getMaxConcDrivesCount(" + serverName + "): count = " + count);
        }
        return count;
    }

    public Vector getMediaServerList(boolean sort) {
        // A null serverList means only the stored units contribute names.
        return getMediaServerList(currentStoUnits_, sort, null);
    }

    public Vector getMediaServerList(boolean sort, Vector serverList) {
        return getMediaServerList(currentStoUnits_, sort, serverList);
    }

    /**
     * Collects distinct media server names in two passes: first from the storage units, then from
     * serverList. When unsorted, names from units therefore come first. Example: units on a, b and
     * a with serverList [c, a] give [a, b, c].
     */
    public Vector getMediaServerList(StorageUnitInfo[] storageUnits, boolean sort, Vector serverList) {
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            String msg = "getMediaServerList(StorageUnitInfo): adding ";
        }
        // With no units, serverList itself is returned, the same object and neither sorted nor
        // deduplicated, or a new empty Vector when it is null.
        if (storageUnits == null || storageUnits.length == 0) {
            if (serverList != null) {
                return serverList;
            } else {
                return new Vector(0);
            }
        }

        Vector slist = new Vector(storageUnits.length);
        VectorSorter sorter = (sort ? new VectorSorter() : null);
        String serverName;
        // The outer index picks the source: 0 reads the units' media server names and 1 reads the
        // entries of serverList.
        for (int i = 0; i < 2; i++) {
            int n = 0;
            if (i == 0) {
                n = (storageUnits == null ? 0 : storageUnits.length);
            } else {
                n = (serverList == null ? 0 : serverList.size());
            }
            for (int j = 0; j < n; j++) {
                if (i == 0) {
                    if (null == storageUnits[j]) {
                        continue;
                    }
                    serverName = storageUnits[j].getMediaServerName();
                } else {
                    try {
                        // A non-String entry is skipped after its stack trace is written to
                        // Debug.out.
                        serverName = (String)serverList.get(j);
                    } catch (ClassCastException exc) {
                        // this shouldn't happen - skip the entry
                        exc.printStackTrace(Debug.out);
                        continue;
                    }
                }

                // With sort, placement and duplicate handling are left to
                // VectorSorter.addSortedElement. Without it, contains keeps the first occurrence
                // using String equals, so names that differ only in case are both kept.
                if (sort) {
                    VectorSorter.addSortedElement(slist, serverName, true, false);
                } else {
                    if (!slist.contains(serverName)) {
                        slist.add(serverName);
                    }
                }
            } // for j
        } // for i

        return slist;
    }

    public int getNonDiskSUCount() {
        if (currentStoUnits_ == null) {
            return 0;
        }
        return getNonDiskSUCount(currentStoUnits_);
    }

    public int getNonDiskSUCount(StorageUnitInfo[] storageUnits) {
        // Counts the units whose isDiskType is false and returns 0 for null or empty input.
        // Entries must not be null.
        int count = 0;
        if (storageUnits == null || storageUnits.length == 0) {
            return 0;
        }
        for (int i = 0; i < storageUnits.length; i++) {
            if (!storageUnits[i].isDiskType()) {
                count++;
            }
        }
        return count;
    }

    public int getNonDiskSUCount(StorageUnitInfo[] storageUnits, String serverName) {
        // Narrows by key 3 to the given server before counting its non-disk units.
        return getNonDiskSUCount(getAcceptable(3, serverName, storageUnits));
    }

    public StorageUnitInfo[] getNonDiskSUList() {
        if (currentStoUnits_ == null) {
            return null;
        }
        return getNonDiskSUList(currentStoUnits_);
    }

    /**
     * Like getDiskSUList but keeps the non-disk units: null for null or empty input, and an empty
     * array when every unit is disk.
     */
    public StorageUnitInfo[] getNonDiskSUList(StorageUnitInfo[] storageUnits) {
        if (storageUnits == null || storageUnits.length == 0) {
            return null;
        }

        Vector vec = new Vector(storageUnits.length);
        for (int i = 0; i < storageUnits.length; i++) {
            if (!storageUnits[i].isDiskType()) {
                vec.add(storageUnits[i]);
            }
        }
        StorageUnitInfo[] diskSUArray = new StorageUnitInfo[vec.size()];
        if (vec.size() > 0) {
            diskSUArray = (StorageUnitInfo[])vec.toArray(diskSUArray);
        }

        return diskSUArray;
    }

    public int getNonRoboticSUCount() {
        if (currentStoUnits_ == null) {
            return 0;
        }
        return getNonRoboticSUCount(currentStoUnits_);
    }

    public int getNonRoboticSUCount(StorageUnitInfo[] storageUnits) {
        if (storageUnits == null || storageUnits.length == 0) {
            return 0;
        }
        // The non-robotic count is derived as well. Example: 4 units of which 1 is robotic give 4
        // - 1 = 3.
        return (storageUnits.length - getRoboticSUCount(storageUnits));
    }

    public int getNonRoboticSUCount(StorageUnitInfo[] storageUnits, String serverName) {
        return getNonRoboticSUCount(getAcceptable(3, serverName, storageUnits));
    }

    public StorageUnitInfo[] getNonRoboticSUList() {
        if (currentStoUnits_ == null) {
            return null;
        }
        return getNonRoboticSUList(currentStoUnits_);
    }

    /**
     * Keeps the units whose isRobotic is false: null for null or empty input, and an empty array
     * when every unit is robotic.
     */
    public StorageUnitInfo[] getNonRoboticSUList(StorageUnitInfo[] storageUnits) {
        if (storageUnits == null || storageUnits.length == 0) {
            return null;
        }

        Vector vec = new Vector(storageUnits.length);
        for (int i = 0; i < storageUnits.length; i++) {
            if (!storageUnits[i].isRobotic()) {
                vec.add(storageUnits[i]);
            }
        }
        StorageUnitInfo[] roboticSUArray = new StorageUnitInfo[vec.size()];
        if (vec.size() > 0) {
            roboticSUArray = (StorageUnitInfo[])vec.toArray(roboticSUArray);
        }

        return roboticSUArray;
    }

    public StorageUnitInfo[] getNonRoboticSUList(StorageUnitInfo[] storageUnits, String serverName) {
        // Narrows by key 3 to the given server, then keeps its non-robotic units.
        return getNonRoboticSUList(getAcceptable(3, serverName, storageUnits));
    }

    public int getRoboticSUCount() {
        if (currentStoUnits_ == null) {
            return 0;
        }
        return getRoboticSUCount(currentStoUnits_);
    }

    public int getRoboticSUCount(StorageUnitInfo[] storageUnits) {
        // Counts the units whose isRobotic is true and returns 0 for null or empty input.
        int count = 0;
        if (storageUnits == null || storageUnits.length == 0) {
            return 0;
        }
        for (int i = 0; i < storageUnits.length; i++) {
            if (storageUnits[i].isRobotic()) {
                count++;
            }
        }
        return count;
    }

    public int getRoboticSUCount(String serverName) {
        // Uses the stored array and returns 0 when none is set.
        if (currentStoUnits_ == null) {
            return 0;
        }
        return getRoboticSUCount(currentStoUnits_, serverName);
    }

    public int getRoboticSUCount(StorageUnitInfo[] storageUnits, String serverName) {
        return getRoboticSUCount(getAcceptable(3, serverName, storageUnits));
    }

    public StorageUnitInfo[] getRoboticSUList() {
        if (currentStoUnits_ == null) {
            return null;
        }
        return getRoboticSUList(currentStoUnits_);
    }

    /**
     * Keeps the robotic units: null for null or empty input, and an empty array when none is
     * robotic.
     */
    public StorageUnitInfo[] getRoboticSUList(StorageUnitInfo[] storageUnits) {
        if (storageUnits == null || storageUnits.length == 0) {
            return null;
        }

        Vector vec = new Vector(storageUnits.length);
        for (int i = 0; i < storageUnits.length; i++) {
            if (storageUnits[i].isRobotic()) {
                vec.add(storageUnits[i]);
            }
        }
        StorageUnitInfo[] roboticSUArray = new StorageUnitInfo[vec.size()];
        if (vec.size() > 0) {
            roboticSUArray = (StorageUnitInfo[])vec.toArray(roboticSUArray);
        }

        return roboticSUArray;
    }

    public StorageUnitInfo[] getRoboticSUList(StorageUnitInfo[] storageUnits, String serverName) {
        return getRoboticSUList(getAcceptable(3, serverName, storageUnits));
    }

    /**
     * Complement of getAcceptable(key, value, array): it returns the units that the single
     * criterion rejects.
     */
    public StorageUnitInfo[] getUnacceptable(int key, Object value, StorageUnitInfo[] storageUnits) {
        return getAcceptableList(key, value, storageUnits, true);
    }

    public StorageUnitInfo[] getUnacceptable() {
        if (currentStoUnits_ == null) {
            return null;
        }
        // Like getAcceptable(), this uses the criteria already set and leaves them in place, but
        // keeps the rejected units.
        return getSUArray(super.getUnacceptable(currentStoUnits_));
    }

    public int getUnacceptableCount(int key, Object value, StorageUnitInfo[] storageUnits) {
        return getAcceptableCount(key, value, storageUnits, true);
    }

    public int getUnacceptableCount(int key, Object value) {
        if (currentStoUnits_ == null) {
            return 0;
        }
        return getUnacceptableCount(key, value, currentStoUnits_);
    }

    public boolean isDiskSUDefined() {
        if (currentStoUnits_ == null) {
            return false;
        }
        return isDiskSUDefined(currentStoUnits_);
    }

    /**
     * Stops at the first disk unit and returns false for null or empty input.
     */
    public boolean isDiskSUDefined(StorageUnitInfo[] storageUnits) {
        if (storageUnits == null || storageUnits.length == 0) {
            return false;
        }
        for (int i = 0; i < storageUnits.length; i++) {
            if (storageUnits[i].isDiskType()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDiskSUDefined(StorageUnitInfo[] storageUnits, String serverName) {
        return isDiskSUDefined(getAcceptable(3, serverName, storageUnits));
    }

    public boolean isNonDiskSUDefined() {
        if (currentStoUnits_ == null) {
            return false;
        }
        return isNonDiskSUDefined(currentStoUnits_);
    }

    /**
     * Stops at the first non-disk unit and returns false for null or empty input.
     */
    public boolean isNonDiskSUDefined(StorageUnitInfo[] storageUnits) {
        if (storageUnits == null || storageUnits.length == 0) {
            return false;
        }
        for (int i = 0; i < storageUnits.length; i++) {
            if (!storageUnits[i].isDiskType()) {
                return true;
            }
        }
        return false;
    }

    public boolean isNonDiskSUDefined(StorageUnitInfo[] storageUnits, String serverName) {
        return isNonDiskSUDefined(getAcceptable(3, serverName, storageUnits));
    }

    public boolean isStorageUnitDefined(int key, Object value) {
        if (currentStoUnits_ == null) {
            return false;
        }
        return isStorageUnitDefined(key, value, currentStoUnits_);
    }

    public boolean isStorageUnitDefined(int key, Object value, StorageUnitInfo[] storageUnits) {
        // Unlike the list and count helpers, this does not clear first, so criteria set earlier
        // through setCriteriaValue combine with this key and value. All of them, the earlier ones
        // included, are cleared afterwards.
        setCriteriaValue(key, value);
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            printCurrentCriteria();
        }
        boolean isDefined = super.isAnyObjectAcceptable(storageUnits);
        clearCriteria();
        return isDefined;
    }

    public void setStorageUnits(ConfigInfoInf[] stoUnits) {
        try {
            // An array cast succeeds only when the runtime array type is StorageUnitInfo[] or a
            // subtype. A ConfigInfoInf[] that holds only StorageUnitInfo elements still fails and
            // is reported as IllegalArgumentException.
            currentStoUnits_ = (StorageUnitInfo[])stoUnits;
        } catch (ClassCastException exc) {
            // this is serious, so throw an exception
            throw new IllegalArgumentException(
                "invalid stoUnits argument for the setStorageUnits method; " + "stoUnits must be a StorageUnitInfo array");
        }
    }

    public void setStorageUnits(StorageUnitInfo[] stoUnits) {
        // Stores the reference, so later changes to the caller's array are seen by the no-array
        // overloads.
        currentStoUnits_ = stoUnits;
    }

    ////////////////////////////////////////////////////////////////
    // Protected Methods
    ////////////////////////////////////////////////////////////////

    protected boolean equals(String key, Object obj1, Object obj2) {
        // String-keyed equality is always false, matching the rule that only int keys are used.
        return false;
    }

    protected boolean equals(int key, Object obj1, Object obj2) {
        // Wrong object types for key 3 or key 1 raise ClassCastException, which is turned into
        // IllegalArgumentException.
        try {
            // Key 3 values, the server names passed by the server-name variants, are compared as
            // hosts, so both must be String.
            if (key == 3) {
                // media server names are compared as hosts
                return HostnameValidator.isSameHost((String)obj1, (String)obj2);
            } else if (key == 1) {
                // Key 1 values are StorageUnitType objects, which match when their int IDs are
                // equal.
                return (((StorageUnitType)obj1).getIntID() == ((StorageUnitType)obj2).getIntID());
            } else if (obj1 instanceof Number && obj2 instanceof Number) {
                // For other keys, Numbers are compared by long value. Example: Integer 5 and Long
                // 5 are equal.
                return (((Number)obj1).longValue() == ((Number)obj2).longValue());
            }
        } catch (ClassCastException cce) {
            // this shouldn't happen - if it does, then throw an exception
            throw new IllegalArgumentException("" + "invalid argument(s) for equals(int,Object,Object) method; " + "both objects must be String objects; key = "
                    + key + ", object1 = " + obj1 + ", object2 = " + obj2);
        }
        // Every other pairing is left to the inherited equality.
        return super.equals(key, obj1, obj2);
    }

    //----------------------------------------------------------------------------
    //                              private methods
    //----------------------------------------------------------------------------
    void printCurrentCriteria() {
        // Lists each non-null slot by the name from StorageUnitInfo.getDebugNameStatic. When every
        // slot is null, "all criteria are NULL" is appended right after the colon.
        boolean empty = true;
        StringBuffer msg = new StringBuffer("printCurrentCriteria():");
        for (int i = 0; i < criteria_.length; i++) {
            if (criteria_[i] != null) {
                if (empty) {
                    empty = false;
                }
                msg.append("\n\t").append(StorageUnitInfo.getDebugNameStatic(i));
                msg.append(":\t\t<").append(criteria_[i]).append(">");
            }
        }
        if (empty) {
            msg.append("all criteria are NULL");
        }
        debugPrint(msg.toString());
    }

    private void debugPrint(String msg) {
        debugPrint(DEFAULT_DEBUG_LEVEL, msg);
    }

    private void debugPrint(int severity, String msg) {
        // Every message gets the same prefix so this class's output can be picked out of the
        // shared Debug log.
        Debug.println(severity, "ICACHE.StorageUnitListFilter-> " + msg, true);
    }

    private void errorPrint(String msg) {
        // Errors are logged at severity -1 instead of the default level 2048.
        debugPrint(-1, msg);
    }

    private int getAcceptableCount(int key, Object value, StorageUnitInfo[] storageUnits, boolean reverse) {
        // Clearing before setting drops criteria left over from earlier calls, so the count
        // reflects only this key and value; getSUCount clears again afterwards.
        clearCriteria();
        setCriteriaValue(key, value);
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            printCurrentCriteria();
        }
        return getSUCount(storageUnits, reverse);
    }

    private StorageUnitInfo[] getAcceptableList(int key, Object value, StorageUnitInfo[] storageUnits, boolean reverse) {
        // The same clear-then-set order as the count helper, so the list reflects only this key
        // and value.
        clearCriteria();
        setCriteriaValue(key, value);
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            printCurrentCriteria();
        }

        return getSUList(storageUnits, reverse);
    }

    private StorageUnitInfo[] getSUArray(FilterObjectI[] genList) {
        // A null input gives an empty array. A single non-StorageUnitInfo element discards the
        // whole result and also gives an empty array.
        int n = (genList == null ? 0 : genList.length);
        StorageUnitInfo[] stoList = new StorageUnitInfo[n];

        try {
            for (int i = 0; i < stoList.length; i++) {
                stoList[i] = (StorageUnitInfo)genList[i];
            }
        } catch (ClassCastException exc) {
            errorPrint("getSUArray(): ERROR - FilterObjectI array " + "contains a non-StorageUnitInfo object");
            exc.printStackTrace(Debug.out);
            stoList = new StorageUnitInfo[0];
        }

        return stoList;
    }

    private int getSUCount(StorageUnitInfo[] storageUnits, boolean reverse) {
        int count = 0;
        // reverse picks between the inherited rejected and matching counts.
        if (reverse) {
            count = super.getUnacceptableCount(storageUnits);
        } else {
            count = super.getAcceptableCount(storageUnits);
        }
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrint("getSUCount(): reverse = " + reverse + ", count = " + count);
        }
        // Clearing after counting leaves criteria_ empty for the next call.
        clearCriteria();
        return count;
    }

    private StorageUnitInfo[] getSUList(StorageUnitInfo[] storageUnits, boolean reverse) {
        FilterObjectI[] genList = null;
        if (reverse) {
            genList = super.getUnacceptable(storageUnits);
        } else {
            genList = super.getAcceptable(storageUnits);
        }
        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            String nStr = (genList == null ? "null" : Integer.toString(genList.length));
            debugPrint("getSUList(): reverse = " + reverse + ", #matching SUs = " + nStr);
        }
        // Clearing after filtering leaves criteria_ empty, and a null genList becomes an empty
        // array through getSUArray.
        clearCriteria();
        return getSUArray(genList);
    }

    //----------------------------------------------------------------------------
    //                          class initializer(s)
    //----------------------------------------------------------------------------
    static {
        // Thirteen keys, which also fixes the size of criteria_ in every instance.
        keys_ = new int[13];
        try {
            for (int i = 0; i < keys_.length; i++) {
                keys_[i] = i;
            }
        } catch (Exception exc) {
            exc.printStackTrace(Debug.out);
        }
    }
}
