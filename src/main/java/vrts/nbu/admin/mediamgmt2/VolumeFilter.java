package vrts.nbu.admin.mediamgmt2;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.icache.VolumeInfo;

// A very simple filter for Volumes.
//
// This class is used for the extra filtering that may be needed for
// Volumes.  This additional filtering is needed in order for Media
// Management to use a unified UI for showing volume info. By this, I
// mean that all VolumeInfo objects can exist in the same view of the
// admin console.  This complicates the control flow for the UI because
// one single volume list is used for everything.
//
// The thing that really disambiguates things is that each volume
// may possess multiple attributes and it is never possible to know
// which attribute to use for filtering. If all filtering is done at
// the large VolumeInfo group-and-then-filter level, there is no way
// to appropriately get to the required VolumeInfo objects without
// using very awkward filter techniques.
//
// The solution is to have a filter that is created and set to
// use for filtering VolumeInfo objects at some larger filtering
// level.  In this case, the VolumeInfo objects are being
// grouped into conceptual buckets for the UI to be created
// from them.
//
public class VolumeFilter implements LocalizedConstants
{
    /**
     * When true, accept rejects every volume and getFilterDescription returns the fixed text set
     * by setBlockedFilter.
     */
    private boolean acceptNoVolumes_ = false;

    /**
     * A null criterion places no restriction. Set criteria must all match exactly and
     * case-sensitively.
     */
    private String volumeGroup_;
    private String pool_;
    private String robotType_;
    private String robotHost_;
    private String robotNumber_;

    private String filterDescription = null;
    
    public VolumeFilter()
    {
	init();
    }

    private void init() {
	acceptNoVolumes_ = false;
	volumeGroup_ = null;
	pool_ = null;
	robotType_ = null;
	robotHost_ = null;
	robotNumber_ = null;
    }

    // Determine if a VolumeInfo object should be accepted
    // by this filter
    public boolean accept(VolumeInfo v) {
	// The blocked state is checked first, so it overrides every criterion.
	if (acceptNoVolumes_) {
	    return false;
	}

	// Defend against null VolumeInfo objects
	if (v == null) {
	    return false;
	}
	
	if (volumeGroup_ != null) {
	    if (! volumeGroup_.equals(v.getVolumeGroup())) {
		return false;
	    }
	}

	if (pool_ != null) {
	    if (! pool_.equals(v.getVolumePool())) {
		return false;
	    }
	}

	if (robotType_ != null) {
	    if (! robotType_.equals(v.getRobotType())) {
		return false;
	    }
	}

	if (robotHost_ != null) {
	    if (! robotHost_.equals(v.getRobotHost())) {
		return false;
	    }
	}

	if (robotNumber_ != null) {
	    if (! robotNumber_.equals(v.getRobotNumber())) {
		return false;
	    }
	}

	return true;
    }


    /**
     * Precedence is: blocked text, then pool, then volume group, then robot number with type, then
     * the non-robotic type, otherwise null. The robot host is never described. Example: count 5,
     * robot number "2" and type "TLD" give args {"5", "2", "TLD"}.
     */
    public String getFilterDescription(int volumeCount) {
	if (acceptNoVolumes_) {
	    return filterDescription;
	}
	
	if (pool_ != null) {
	    String[] args = new String[2];
	    args[0] = Integer.toString(volumeCount);	    
	    args[1] = pool_;
	    return Util.format(MMLocalizedConstants.FMT_numberArg_Volumes_in_Volume_Pool_nameArg, args);
	}
	
	if (volumeGroup_ != null) {
	    String[] args = new String[2];
	    args[0] = Integer.toString(volumeCount);	    
	    args[1] = volumeGroup_;
	    return Util.format(MMLocalizedConstants.FMT_numberArg_Volumes_in_Volume_Group_nameArg, args);
	}

	if ((robotNumber_ != null) && (robotType_ != null)) {
	    String args[] = new String[3];
	    args[0] = Integer.toString(volumeCount);	    
	    args[1] = robotNumber_;
	    args[2] = robotType_;
	    return Util.format(FMT_numberArg_Volumes_in_Robot_numberArg_dash_typeArg, args);
	}

	System.out.println("robotType=["+robotType_+"]"+
			   "  ...and nonrobotType=["+getNonRoboticType()+"]");
	// The robot type is trimmed before comparing, but the non-robotic display name is not.
	if ((robotType_ != null) &&
		robotType_.trim().equals(getNonRoboticType()))
	    {
		String[] args = new String[1];
		args[0] = Integer.toString(volumeCount);
		return Util.format(FMT_numberArg_Non_Robotic_Volumes, args);
	    }

	return null;
    }

    /**
     * This overloads rather than overrides Object.equals, so collections and Object-typed calls do
     * not use it. Filters count as equal when their descriptions for a count of 0 are equal. Two
     * filters whose descriptions are both null are equal, and criteria not shown in the
     * description, such as the robot host, are not compared.
     */
    public boolean equals(VolumeFilter vf) {
	if (vf == null) {
	    return false;
	}

	String myType = getFilterDescription(0);
	String otherType = vf.getFilterDescription(0);

	if (
	    (
	     (myType == null) && (otherType != null)
	    ) 
	    ||
	    (
	     (myType != null) && (otherType == null)
	    )
	    ||
	    (
	     (myType != null) && !myType.equals(otherType)
	    )
	   )
	    {
		return false;
	    }

	return true;
    }

    /**
     * Returns null if the lookup fails, so the non-robotic description is then never chosen.
     */
    private String getNonRoboticType() {
	try {
	    return RobotType.getNonRoboticType().getDisplayName();
	}
	catch (Exception ex) {
	    return null;
	}
    }

    /**
     * setAcceptNoVolumes(false) turns filtering back on but keeps this text.
     */
    public void setBlockedFilter(String text) {
	acceptNoVolumes_ = true;
	filterDescription = text;
    }

    public void setAcceptNoVolumes(boolean b) {
	acceptNoVolumes_ = b;
    }

    public void setVolumeGroup(String group) {
	volumeGroup_ = group;
    }

    public void setPool(String pool) {
	pool_ = pool;
    }

    public void setRobotType(String type) {
	robotType_ = type;
    }

    public void setRobotHost(String host) {
	robotHost_ = host;
    }

    public void setRobotNumber(String num) {
	robotNumber_ = num;
    }

    // Filter the passed in array.
    //
    // Check each object in the list and keep those that
    // can be accepted by the current pre-configured filter.
    //
    // The returned array has the length of the source; the accepted
    // objects are placed at its start and the remaining slots are null.
    public VolumeInfo[] filter(VolumeInfo[] sourceList)
    {	
        // Defend against null list
        if (sourceList == null){
            return null;
        }
        
        // Example: 5 volumes with 2 accepted give {a, b, null, null, null}. Callers must stop at
        // the first null.
        int total = sourceList.length;
        debugPrint("filter(): #volumes="+total);

        int accepted = 0;
        VolumeInfo[] toReturn = new VolumeInfo[total];

        for (int i=0; i<total; i++) {
	    if (accept(sourceList[i])) {
		// Accept current entry
		toReturn[accepted++] = sourceList[i];
	    }
        }
        
        return toReturn;
    }
  
    // Filter an array of VolumeInfo objects using the
    // supplied VolumeFilter object.
    //
    // Check each object in the list and keep those that
    // can be accepted by the filter.
    //
    // If all objects are accepted, the returned list will be identical to the source
    //
    // If some objects are accepted, the returned list will contain just those objects
    //
    // If no objects are accepted, the returned list will be NULL
    //
    // If the input list is NULL, the function will return NULL 
    public static VolumeInfo[] filter(VolumeInfo[] sourceList, VolumeFilter f)
    {	
        // Defend against null list
        if (sourceList == null) {
            return null;
	}

	// Unlike the instance method, this trims the result to the accepted entries. f must not be
	// null unless sourceList is empty.
	Vector accepted = new Vector(sourceList.length);

	for (int i=0; i<sourceList.length; i++) {
	    if (f.accept(sourceList[i])) {
		accepted.addElement(sourceList[i]);
	    }
        }

	// Both an empty source and no accepted entries give null, not an empty array.
	if (accepted.size() < 1) {
	    return null;
	}
	
	VolumeInfo[] toReturn = new VolumeInfo[accepted.size()];
	accepted.copyInto(toReturn);

	return toReturn;
    }

    public String toString() {
	StringBuffer buf = new StringBuffer(200);

	buf.append("VolumeFilter=");
	buf.append("[");
	if (volumeGroup_ != null) {
	    buf.append(" group=");
	    buf.append(volumeGroup_);
	}
	if (pool_ != null) {
	    buf.append(" pool_=");
	    buf.append(pool_);
	}
	if (robotType_ != null) {
	    buf.append(" robotType_=");
	    buf.append(robotType_);
	}
	if (robotHost_ != null) {
	    buf.append(" robotHost_=");
	    buf.append(robotHost_);
	}
	if (robotNumber_ != null) {
	    buf.append("robot#=");
	    buf.append(robotNumber_);
	}

	return buf.toString() + "]";
    }
    
    // Debug print with class prefix
    private void debugPrint(String s)
    {
        Debug.println("MM.VolumeFilter-> " + s, true);
    } 	
}
