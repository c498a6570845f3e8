package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.text.CollationKey;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.BackupCopyTypeStrings;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUConstants;

/**
 * One node of this kind holds the attribute settings of a single backup policy and supplies
 * exactly one row of the attributes table. It never has children. Most values arrive as strings
 * from master server command output and are parsed by the String setters. Each ...DisplayString
 * getter pairs a value with the editability flag from the rule for the current class type. When no
 * rule can be reached, every attribute is treated as editable.
 */
public class AttributesNode extends BackupPolicyTabPanelNode
	implements BackupPolicyDisplayData,
		   TableDataObject,
		   ClassAttributesModelConstants,
		   ClassAttributesDisplayData,
		   StorageUnitRenderableObject,
		   VolumePoolRenderableObject,
		   NBUConstants {
    /***************************************************************************
     * Boolean values used to indicate NetBackup functionality.
     **************************************************************************/
    private static final String TRUE = "1", FALSE = "0";
    
    /***************************************************************************
     * Debug level for debug messages (if enabled).  To enable debug messages,
     * the user sets <code>java.debug.level</code> to <code>DEBUG_LEVEL</code>
     * or greater.
     **************************************************************************/
    static int DEBUG_LEVEL = 8;
    
    /***************************************************************************
     * The name to display for Attributes objects.
     **************************************************************************/
    static final String nodeName = LocalizedString.TREE_HEADER_ATTRIBUTES;
    
    /***************************************************************************
     * Small icon used to represent Attributes nodes.
     **************************************************************************/
    static Image smallImage =
	Util.getImage(LocalizedConstants.URL_Gs_Attr);;
    
    /***************************************************************************
     * Large icon used to represent Attributes nodes.
     **************************************************************************/
    private static Image largeImage =
	Util.getImage(LocalizedConstants.URL_Gl_Attr);;
    
    /***************************************************************************
     * Icon used to represent Backup Policy objects for the display.
     **************************************************************************/
    static Icon icon =
	new ImageIcon(smallImage);
    
    /***************************************************************************
     * Disabled icon, used for the display.
     * This static member is used by <code>getDisabledIcon()</code> to store the
     * icon for use by all objects.  It's lazy initialized, created during the
     * first call to <code>getDisabledIcon()</code>.
     *
     * @see #getDisabledIcon()
     **************************************************************************/
    private static Icon disabledIcon = null;
    
    /***************************************************************************
     * Class type integer.
     **************************************************************************/
    private int classType = 0;
    
    /***************************************************************************
     * An array of storage unit names, sorted alphabetically.
     **************************************************************************/
    private String [] storageUnits = null;
    
    /***************************************************************************
     * Storage unit display string, i.e. <code>storageUnits</code> as a single
     * string, in alphabetical order and comma-separated, for the display.
     * Lazy initialized by <code>getStorageUnitDisplayString()</code>.
     *
     * @see #getStorageUnitDisplayString()
     **************************************************************************/
    private String storageUnitDisplayString = null;
    
    /***************************************************************************
     * Collation key used for sorting based on the value returned by
     * <code>getStorageUnitDisplayString()</code>.  Lazy initialized by
     * <code>getStorageUnitCollationKey()</code>.
     *
     * @see #getStorageUnits()
     * @see #getStorageUnitCollationKey()
     **************************************************************************/
    private CollationKey storageUnitCollationKey = null;
    
    /***************************************************************************
     * An array of volume pool names, sorted alphabetically.
     **************************************************************************/
    private String [] volumePools = null;
    
    /***************************************************************************
     * Volume pool display string, i.e. <code>volumePools</code> as a single
     * string, in alphabetical order and comma-separated, for the display.
     * Lazy initialized by <code>getVolumePoolDisplayString()</code>.
     *
     * @see #getVolumePools()
     **************************************************************************/
    private String volumePoolDisplayString = null;
    
    /***************************************************************************
     * Collation key used for sorting based on the value returned by
     * <code>getVolumePoolDisplayString()</code>.  Lazy initialized by
     * <code>getVolumePoolCollationKey()</code>.
     *
     * @see #getVolumePools()
     * @see #getVolumePoolCollationKey()
     **************************************************************************/
    private CollationKey volumePoolCollationKey = null;
    
    /***************************************************************************
     * Maximum number of jobs allowed for this class.
     **************************************************************************/
    private int maxJobsPerClass = 99;
    
    /***************************************************************************
     * Priority of this class, high value = high priority.
     **************************************************************************/
    private int priority = 0;
    
    /***************************************************************************
     * A set of keywords that may be included in a NetBackup Client to
     * distinguish between multiple backups of the same policy.
     **************************************************************************/
    private String keywordPhrase = null;
    
    /***************************************************************************
     * Indicates whether or not this backup policy is active.
     * <code>true</code> means policy is active.
     **************************************************************************/
    private boolean active = true;
    
    /***************************************************************************
     * The effective date of the class.
     **************************************************************************/
    private Date effectiveDate = null;
    
    /***************************************************************************
     * Indicates whether or not NFS mounts are followed.
     * <code>true</code> means they are followed.
     **************************************************************************/
    private boolean followNFSMounts = false;
    
    /***************************************************************************
     * Indicates whether or not the backup crosses mount points.
     * <code>true</code> means it crosses them.
     **************************************************************************/
    private boolean crossMountPoints = false;
    
    /***************************************************************************
     * Indicates whether or not true image recovery enabled for the class.
     * <code>true</code> means it is enabled.
     **************************************************************************/
    private boolean trueImageRecovery = false;
    
    /***************************************************************************
     * Indicates whether or not true image restore move detection is enabled for
     * this class. <code>true</code> means it is enabled.
     **************************************************************************/
    private boolean tirMoveDetection = false;
    
    /***************************************************************************
     * Indicates whether or not compressed backups are enabled for the policy.
     * <code>true</code> means it is enabled.
     **************************************************************************/
    private boolean compression = false;
    
    /***************************************************************************
     * Indicates whether or not encrypted backups are enabled for the policy.
     * <code>true</code> means it is enabled.
     **************************************************************************/
    private boolean encryption = false;
    
    /***************************************************************************
     * Indicates whether or not block level incremental backups of the policy
     * are allowed. <code>true</code> means it is enabled.
     **************************************************************************/
    private boolean blockLevelIncr = false;
    
    /***************************************************************************
     * Indicates whether or not incremental backups of files that have been
     * renamed are attempted.
     * <code>true</code> means it is enabled.
     **************************************************************************/
    private boolean ifrfr = false;
    
    /***************************************************************************
     * Indicates whether or not the data streams should be sent over
     * multiple tapes.
     * <code>true</code> means it is enabled.
     **************************************************************************/
    private boolean concurrentDataStreams = false;
    
    /***************************************************************************
     * Indicates whether or not this is a disaster recovery backup.
     * <code>true</code> means it is enabled.
     **************************************************************************/
    private boolean disasterRecovery = false;
    
    /***************************************************************************
     * Indicates whether or not frozen image backup is enabled.
     * <code>true</code> means it is enabled.
     **************************************************************************/
    private boolean frozenImage = false;
    
    /**
     * Backup copy type code. It is shown through BackupCopyTypeStrings and drawn by the renderer
     * for model column 20. It stays 0 until one of its setters runs.
     */
    private int backupCopyType = 0;
   
    /***************************************************************************
     * An array of cell renderers for this object's data columns.
     **************************************************************************/
    private static final TableDataCellRenderer [] renderers =
	    new TableDataCellRenderer[22];

    static {
	// Initialize the data cell renderers for the server, effective date,
	// storage unit, volume pool, max jobs and backup copy type columns.
	renderers[1] =
	    new ServerNameTableCellRenderer();
	// Slots are model column indexes. A renderer is set for exactly the columns where
	// getContentColumns stores the node itself (1, 3, 4, 5, 8, 20), so each renderer reads its
	// value from this object. Every other slot stays null.
	renderers[8] =
	    new AttributesEffectiveDateRenderer();
	renderers[3] =
	    new StorageUnitTableCellRenderer();
	renderers[4] =
	    new VolumePoolTableCellRenderer();
	renderers[5] = 
	    new AttributesMaxJobsPerClassRenderer();
	renderers[20] = 
	    new AttributesBackupCopyTypeRenderer();
    }
    
    /***************************************************************************
     * Create a new Attributes object.
     **************************************************************************/
    public AttributesNode() {
	// Every instance gets the same localized tree label. The operation set assigned next is one
	// shared singleton, so a change to it affects all attributes nodes, not just this one.
	super (nodeName);

	// Set operation set that is specific to Attributes Objects.
	setOperationSet(AttributesNodeOperationSet.getSharedInstance());
    }
    
    /***************************************************************************
     * Set up internal objects for data model column set.
     **************************************************************************/
    void dataModelSetup() {
    }

    /***************************************************************************
     * This class never has children.
     **************************************************************************/
    Vector getChildVector() {
	// Returns null rather than an empty Vector, unlike children() and getChildren(), so callers of
	// this method must test for null.
	return null;
    }

    /***************************************************************************
     * This class never has children.
     **************************************************************************/
    void removeAllChildren() {
    }
    
    /***************************************************************************
     * This class never has children.
     **************************************************************************/
    public BackupPolicyNode getFirstChild() {
	// Null because there is no first child; callers must test before use.
	return null;
    }
    
    /**
     * Nothing to update: with no children, no child name can change.
     */
    public void childNameChanged(BackupPolicyNode child,
				 String oldName, String newName) {
    }
    
    /***************************************************************************
     * Does this Backup Policy object have child nodes?
     *
     * @return	<code>true</code> if this Backup Policy object has children.
     **************************************************************************/
    public boolean hasChildren() {
	return false;		// Attributes objects never have children.
    }

    /***************************************************************************
     * Get an enumeration of this object's children.
     *
     * @return	An empty Enumeration of children, always, since Attributes
     *		objects never have children.
     **************************************************************************/
    public Enumeration children() {
	// A fresh empty Vector on each call, so every caller gets its own enumeration that ends at
	// once.
	return new Vector(0).elements();
    }

    /**
     * An empty array, never null, so callers can loop over the result without a null check.
     */
    public BackupPolicyNode [] getChildren() {
        return new BackupPolicyNode[0];
    }

    /***************************************************************************
     * Find the children with a name value.
     *
     * @return	An empty Enumeration of children, always, since an
     *		Attributes object can't have children.
     **************************************************************************/
    public Enumeration findChildrenWithName(String name) {
	// We only get here if we have no children, the desired behavior is to
	// return an empty Enumeration, which is the result of calling children(),
	// so invoke it and return its value.
	return children();
    }
    
    /***************************************************************************
     * Get the node to use for the display.
     *
     * @param	operationKey	Operation that will be performed.
     *
     * @return	The display proxy node for this node, given the operation.
     *
     * @see OperationKey
     **************************************************************************/
    public BackupPolicyNode getDisplayProxyNode(OperationKey operationKey) {
	// The node stands in for itself for every operation; the key is not consulted.
	return this;
    }
    
    /***************************************************************************
     * Get the small image that represents all Backup Policy objects.
     *
     * @return	small image for this Backup Policy object.
     **************************************************************************/
    public Image getSmallImage() {
	return smallImage;
    }

    /***************************************************************************
     * Get the large image that represents all Backup Policy objects.
     *
     * @return	large image for this Backup Policy object.
     **************************************************************************/
    public Image getLargeImage() {
	return largeImage;
    }

    /***************************************************************************
     * Get the icon that represents all Backup Policy objects.
     *
     * @return	an icon.
     **************************************************************************/
    public Icon getIcon() {
	// A disabled node shows a grayed variant of the same small image, which is built on first
	// need.
	return isEnabled()? icon : getDisabledIcon();
    }
    
    /***************************************************************************
     * Get the icon for a disabled version of the Backup Policy object.
     *
     * @return	A disabled/grayed out icon.
     **************************************************************************/
    static Icon getDisabledIcon() {
	// Built once from smallImage and then shared by every instance; later calls return the stored
	// icon.
	if (disabledIcon == null) {
	    // Request that the icon be created.
	    disabledIcon = createDisabledIcon(smallImage);
	}
	return disabledIcon;
    }
    
    /***************************************************************************
     * Get the table cell renderer for the given column.
     *
     * @param	columnIndex	Column index of the cell renderer.
     *
     * @return	A reference to a data cell renderer for the specified column.
     *
     * @see AbstractColumnModel
     * @see TableDataObject#getTableCellRenderer(int)
     **************************************************************************/
    public TableDataCellRenderer getTableCellRenderer(int columnIndex) {
	// Indexed by model column. Columns without a renderer give null. An index outside 0 to 21
	// throws ArrayIndexOutOfBoundsException, because the array has 22 slots.
	return renderers[columnIndex];
    }
    
    /***************************************************************************
     * Make sure that everyone is notified that this node changed.
     *
     * @see BackupPolicyNode#fireNodeChanged()
     **************************************************************************/
    public void fireNodeChanged() {
	// This node's own listeners are notified first, then the owning class node's. Anything
	// listening on the class node therefore also learns of attribute changes. A null class node is
	// skipped.
	super.fireNodeChanged();
	BackupPolicyNode classNode = getClassNode();
	if (classNode != null) {
	    classNode.fireNodeChanged();
	}
    }

    /***************************************************************************
     * Get the class type of the backup policy.
     *
     * @return	The class type.
     **************************************************************************/
    public int getClassType() {
	// The class type also selects the rule returned by getRule(), so it decides the editability
	// flag of every display string.
	return classType;
    }
    
    public AttributesNode getAttributes() {
        // This node is its own attributes object.
        return this;
    }

    /***************************************************************************
     * Get the string for the specified class type.
     *
     * @param	classType	Class type value.
     *
     * @return	The string for the specified class type value.
     *
     * @see ClassTypeStrings#getClassTypeString(int)
     **************************************************************************/
    public static String getClassTypeDisplayString(int classType) {
	// Static so the string for any class type code can be got without a node.
	return ClassTypeStrings.getClassTypeString(classType);
    }

    /***************************************************************************
     * Get the string for this backup policy's class type for the display.
     *
     * @return	The string for showing this backup policy's class type for the
     *		display.
     *
     * @see ClassTypeStrings#getClassTypeString(int)
     **************************************************************************/
    public String getClassTypeDisplayString() {
	return getClassTypeDisplayString(classType);
    }
    
    /***************************************************************************
     * Set the class type for the backup policy, from an <code>int</code> encoded
     * as a <code>String</code>.
     *
     * @param	value	The value of the class type, encoded as a
     *			<code>String</code>.
     *
     * @throws NumberFormatException <code>value</code> doesn't encode an
     *				     <code>int</code>.
     * @see Integer#parseInt(String)
     **************************************************************************/
    public void setClassTypeFromIntString(String value)
	    throws NumberFormatException {
	// A malformed string throws before setClassType runs, so the current class type is kept.
	setClassType(Integer.parseInt(value));
    }
    
    /***************************************************************************
     * Set the class type for the backup policy.
     *
     * @param	classType	Type of this policy, as an integer.
     **************************************************************************/
    public void setClassType(int classType) {
	// There is no range check; an unknown code is stored as is, and getRule() is later asked for
	// that code. The cached rules object does not depend on the class type, so it need not be
	// cleared here.
	this.classType = classType;
    }
    
    /***************************************************************************
     * Get the array of storage unit names associated with this backup policy.
     *
     * @return	An array of the storage units that this policy consolidates backup data
     *		into.
     **************************************************************************/
    public String [] getStorageUnits() {
	// The stored array itself is returned. Changing its elements does not clear the cached display
	// string or collation key; only setStorageUnits does.
	return storageUnits;
    }
    
    /***************************************************************************
     * Get the string for this backup policy's storage unit for the display.
     * This string is a list of storage unit names, comma-separated, with the
     * resource names in alphabetical order.  If the list is null, an empty
     * string is returned.
     *
     * @return	The string for showing this backup policy's storage unit for the
     *		display.
     *
     * @see BackupPoliciesUtil#getCollator()
     **************************************************************************/
    public String getStorageUnitDisplayString() {
	// The string is cached until setStorageUnits replaces the array.
	if (storageUnitDisplayString == null) {
	    // A null array yields an empty string that is not cached, so this check repeats on every
	    // call until units are set.
	    if (storageUnits == null) {
		return "";
	    }
	    else {
	    	// The localized "any available" column text is passed along with the names. The result
	    	// is kept until setStorageUnits clears it.
	    	storageUnitDisplayString = 
		    getListDisplayString(storageUnits, 
			    LocalizedString.ANY_AVAILABLE_TABLE_COL_STRING);
	    } 
	}
	return storageUnitDisplayString;
    }
    
    /***************************************************************************
     * Get the collation key used for sorting based on the value returned
     * by <code>getStorageUnitDisplayString()</code>.
     *
     * @return	A <code>CollationKey</code> object, for use in alphanumeric sorts.
     *
     * @see BackupPoliciesUtil#getCollator()
     **************************************************************************/
    public CollationKey getStorageUnitCollationKey() {
	// The key is computed from the display string and cached. With a null array it is the key of
	// the empty string. Sorting this column compares these keys, so the key and the string must
	// always be cleared together.
	if (storageUnitCollationKey == null) {
	    storageUnitCollationKey =
			BackupPoliciesUtil.getCollator().
			getCollationKey(getStorageUnitDisplayString());
	}
	return storageUnitCollationKey;
    }
    
    /***************************************************************************
     * Set the names of this backup policy's storage units.
     *
     * @param	storageUnits	Names of this policy's storage units.
     **************************************************************************/
    public void setStorageUnits(String [] storageUnits) {
	// Both caches derive from the array, so both are cleared whenever it changes. Clearing only
	// one would let the sort order drift from the shown text. The array is kept by reference.
	this.storageUnits = storageUnits;
	storageUnitDisplayString = null; // Nullify any cached values.
	storageUnitCollationKey = null; // Nullify any cached values.
    }
    
    /***************************************************************************
     * Get the array of volume pool names associated with this backup policy.
     *
     * @return	The names of the volume pools that this policy uses.
     **************************************************************************/
    public String [] getVolumePools() {
	return volumePools;
    }
    
    /***************************************************************************
     * Get the string for this Backup Policy's volume pools for the display.
     * This string is a list of volume pool names, comma-separated, with the
     * resource names in alphabetical order.  If the list is null then the name
     * is set to the default volume pool.
     *
     * @return	The string for showing this backup policy's volume pool for the
     *		display.
     *
     * @see BackupPoliciesUtil#getCollator()
     **************************************************************************/
    public String getVolumePoolDisplayString() {
	// Same caching scheme as the storage unit string.
	if (volumePoolDisplayString == null) {
	    if (volumePools == null) {
		// With no pools, the default pool name is shown. This literal is not cached, and the same
		// literal is handed to getListDisplayString below.
		return "NetBackup";
	    }
	    else {
	        volumePoolDisplayString = 
		    getListDisplayString(volumePools, "NetBackup");
	    }
	}
	return volumePoolDisplayString;
    }

    /***************************************************************************
     * Get the collation key used for sorting based on the value returned
     * by <code>getVolumePoolDisplayString()</code>.
     *
     * @return	A <code>CollationKey</code> object, for use in alphanumeric sorts.
     *
     * @see BackupPoliciesUtil#getCollator()
     **************************************************************************/
    public CollationKey getVolumePoolCollationKey() {
	// Cached like the storage unit key. With a null array it is the key of the default pool name,
	// so such policies sort under that name.
	if (volumePoolCollationKey == null) {
	    volumePoolCollationKey =
			BackupPoliciesUtil.getCollator().
			getCollationKey(getVolumePoolDisplayString());
	}
	return volumePoolCollationKey;
    }

    /***************************************************************************
     * Set the volume pool names for this backup policy.
     *
     * @param	volumePools	Names of this policy's volume pools.
     **************************************************************************/
    public void setVolumePools(String [] volumePools) {
	// Both caches are cleared together, for the same reason as in setStorageUnits.
	this.volumePools = volumePools;
	volumePoolDisplayString = null; // Nullify any cached values.
	volumePoolCollationKey = null; // Nullify any cached values.
    }
    
    
    /***************************************************************************
     * Get indicator of whether NFS mounts are followed for this backup policy.
     *
     * @return	<code>true</code> if NFS mounts are followed,
     *		<code>false</code> if not.
     **************************************************************************/
    public boolean getFollowNFSMounts() {
	return followNFSMounts;
    }
    
    /***************************************************************************
     * Get the string for this backup policy's follow NFS mounts flag for the
     * display.
     *
     * @return	The string for showing this backup policy's follow NFS mounts
     *		value for the display.
     *
     * @see #getFollowNFSMounts()
     * @see #getRule()
     * @see ClassAttributeRule#followNFSEditable
     **************************************************************************/
    public String getFollowNFSMountsDisplayString() {
	// getRule() returns null when no rule set can be reached or it has no rule for this class
	// type; the attribute is then reported as editable.
	ClassAttributeRule rule = getRule();
	return getDisplayString(followNFSMounts,
				rule != null ? rule.followNFSEditable : true);
    }
    
    /***************************************************************************
     * Set indicator of whether NFS mounts are followed for this backup policy,
     * based on a <code>String</code> encoding of a boolean value.
     *
     * @param	followNFSMounts	Indicates whether NFS mounts are followed for
     *				the policy.  One byte boolean value, encoded
     *				as a String.
     *
     * @see #setFollowNFSMounts(boolean)
     * @throws CommandOutputException There was a problem with the response
     * from the master server process.
     **************************************************************************/
    public void setFollowNFSMounts(String followNFSMounts)
	    throws CommandOutputException {
	// Only the exact strings "0" and "1" are accepted. Anything else, including null, "true" or
	// padded text such as " 1", throws CommandOutputException and leaves the field unchanged.
	// Every one-byte flag setter below follows this pattern, except setActive, whose encoding is
	// inverted.
	if (FALSE.equals(followNFSMounts)) {
	    // Set the policy to not follow NFS mounts.
	    setFollowNFSMounts(false);
	}
	else if (TRUE.equals(followNFSMounts)) {
	    // Set the policy to follow NFS mounts.
	    setFollowNFSMounts(true);
	}
	else {
	    // The raw value goes into the message so the offending command output can be identified.
	    throw new CommandOutputException("follow NFS mounts = " + followNFSMounts);
	}
    }

    /***************************************************************************
     * Set indicator of whether NFS mounts are followed for this backup policy.
     *
     * @param	followNFSMounts	Indicates whether NFS mounts are followed for
     *				the policy.
     *
     * @see #setFollowNFSMounts(String)
     **************************************************************************/
    public void setFollowNFSMounts(boolean followNFSMounts) {
	this.followNFSMounts = followNFSMounts;
    }

    /***************************************************************************
     * Get indicator of whether compressed backups are enabled for this policy.
     *
     * @return	<code>true</code> if compressed backups are enabled,
     *		<code>false</code> if compressed backups are disabled.
     **************************************************************************/
    public boolean getCompression() {
	return compression;
    }
    
    /***************************************************************************
     * Get the string indicating whether or not compressed backups are enabled
     * for this policy, suitable for use in displays.
     *
     * @return	The string for showing whether or not compressed backups are
     *		enabled for this policy.
     *
     * @see #getCompression()
     * @see #getRule()
     * @see ClassAttributeRule#compressionEditable
     **************************************************************************/
    public String getCompressionDisplayString() {
	ClassAttributeRule rule = getRule();
	return getDisplayString(compression,
				rule != null ? rule.compressionEditable : true);
    }
    
    /***************************************************************************
     * Set indicator of whether this backup policy allows compressed
     * backups, based on a <code>String</code> encoding of a boolean value.
     *
     * @param	compression	Indicates whether compressed backups are enabled
     *				for the policy.
     *				One byte boolean value, encoded as a String.
     *
     * @see #setCompression(boolean)
     * @throws CommandOutputException There was a problem with the response
     * from the master server process.
     **************************************************************************/
    public void setCompression(String compression)
	    throws CommandOutputException {
	// Same "0"/"1" parsing as setFollowNFSMounts; other input throws and leaves compression
	// unchanged.
	if (FALSE.equals(compression)) {
	    // Set the policy to NOT allow compressed backups.
	    setCompression(false);
	}
	else if (TRUE.equals(compression)) {
	    // Set the policy to allow compressed backups.
	    setCompression(true);
	}
	else {
	    throw new CommandOutputException("compression = " + compression);
	}
    }

    /***************************************************************************
     * Set indicator of whether this backup policy allows compressed backups.
     *
     * @param	compression	Indicates whether compressed backups are enabled
     *				for the policy.
     *
     * @see #setCompression(String)
     **************************************************************************/
    public void setCompression(boolean compression) {
	this.compression = compression;
    }
    
    /***************************************************************************
     * Get the priority assigned to this class.
     *
     * @return	Class priority.
     **************************************************************************/
    public int getPriority() {
	// Higher value means higher priority.
	return priority;
    }
    
    /***************************************************************************
     * Set the class priority to an <code>int</code> encoded
     * as a <code>String</code>.
     *
     * @param	value	The value of the priority.
     *
     * @throws NumberFormatException <code>value</code> doesn't encode an
     *				     <code>int</code>.
     * @see Integer#parseInt(String)
     **************************************************************************/
    public void setPriorityFromIntString(String value)
	    throws NumberFormatException {
	// A NumberFormatException leaves the current priority unchanged.
	setPriority(Integer.parseInt(value));
    }
    
    /***************************************************************************
     * Set the priority assigned to this class.
     *
     * @param	priority	Class priority.
     **************************************************************************/
    public void setPriority(int priority) {
	// No range check is made here.
	this.priority = priority;
    }
    
    /***************************************************************************
     * Get the keyword phrase for this backup class.
     *
     * @return	the keyword phrase, or <code>null</code> if none set.
     **************************************************************************/
    public String getKeywordPhrase() {
	// Null until a phrase is set.
	return keywordPhrase;
    }
    
    /***************************************************************************
     * Get the string for this backup policy's keyword phrase suitable for
     * use in displays.
     *
     * @return	The string for showing this backup policy's keyword phrase.
     *
     * @see #getKeywordPhrase()
     * @see #getRule()
     * @see ClassAttributeRule#keywordEditable
     **************************************************************************/
    public String getKeywordPhraseDisplayString() {
	ClassAttributeRule rule = getRule();
	// keywordPhrase may still be null here; it is passed on unchanged.
	return getDisplayString(keywordPhrase,
				rule != null ? rule.keywordEditable : true);
    }
    
    /***************************************************************************
     * Set the keyword phrase for this backup class.
     *
     * @param	keywordPhrase	The keyword phrase for this backup class.
     **************************************************************************/
    public void setKeywordPhrase(String keywordPhrase) {
	this.keywordPhrase = keywordPhrase;
    }
    
    /***************************************************************************
     * Get indicator of whether encrypted backups are enabled for this policy.
     *
     * @return	<code>true</code> if encrypted backups are enabled,
     *		<code>false</code> if encrypted backups are disabled.
     **************************************************************************/
    public boolean getEncryption() {
	return encryption;
    }
    
    /***************************************************************************
     * Get the string indicating whether or not encrypted backups are enabled
     * for this policy, suitable for use in displays.
     *
     * @return	The string for showing whether or not encrypted backups are
     *		enabled for this policy.
     *
     * @see #getEncryption()
     * @see #getRule()
     * @see ClassAttributeRule#encryptionEditable
     **************************************************************************/
    public String getEncryptionDisplayString() {
	ClassAttributeRule rule = getRule();
	return getDisplayString(encryption,
				rule != null ? rule.encryptionEditable : true);
    }
    
    /***************************************************************************
     * Set indicator of whether this backup policy allows encrypted
     * backups, based on a <code>String</code> encoding of a boolean value.
     *
     * @param   encrypted       Indicates whether encrypted backups are enabled
     *                          for the policy.
     *                          One byte boolean value, encoded as a String.
     *
     * @see #setEncryption(boolean)
     * @throws CommandOutputException There was a problem with the response
     * from the master server process.
     **************************************************************************/
    public void setEncryption(String encrypted)
	    throws CommandOutputException {
	// Same "0"/"1" parsing as the other flags; other input throws and leaves encryption unchanged.
	if (FALSE.equals(encrypted)) {
	    // Set the policy to NOT allow encrypted backups.
	    setEncryption(false);
	}
	else if (TRUE.equals(encrypted)) {
	    // Set the policy to allow encrypted backups.
	    setEncryption(true);
	}
	else {
	    throw new CommandOutputException("encryption = " + encrypted);
	}
    }

    /***************************************************************************
     * Set indicator of whether this backup policy allows encrypted backups.
     *
     * @param   encrypted       Indicates whether encrypted backups are enabled
     *                          for the policy.
     *
     * @see #setEncryption(String)
     **************************************************************************/
    public void setEncryption(boolean encrypted) {
	this.encryption = encrypted;
    }
    
    /***************************************************************************
     * Get the max jobs per class value for this class.
     *
     * @return	The maximum jobs for this class.
     **************************************************************************/
    public int getMaxJobsPerClass() {
	// Defaults to 99 until the server supplies a value.
	return maxJobsPerClass;
    }

    /***************************************************************************
     * Get the string for this class's maximum jobs per class.
     * If <code>maxJobsPerClass</code> is the maximum integer, then a label
     * indicating an unlimited number (i.e., <code>DASHES</code>) is returned.
     *
     * @return	The string for showing this class's maximum number of jobs per
     *		class.
     *
     * @see LocalizedString#LABEL_DASHES
     **************************************************************************/
    public String getMaxJobsPerClassDisplayString() {
	// Integer.MAX_VALUE marks no limit. In that case dashes are returned and the editability rule
	// is not consulted at all. Any other value, including the default 99, goes through
	// getDisplayString. Example: 2147483647 shows dashes, while 2147483646 is formatted as a
	// number.
	boolean unlimited = (maxJobsPerClass == Integer.MAX_VALUE);
	ClassAttributeRule rule = getRule();
	return unlimited
		? LocalizedString.LABEL_DASHES
		: getDisplayString(maxJobsPerClass,
				   rule != null ? rule.maxJobsPerClassEditable : true);
    }
    
    /***************************************************************************
     * Set the maximum jobs per class to an <code>int</code> encoded
     * as a <code>String</code>.
     *
     * @param	value	The maximum jobs per class.
     *
     * @throws NumberFormatException <code>value</code> doesn't encode an
     *				     <code>int</code>.
     * @see Integer#parseInt(String)
     **************************************************************************/
    public void setMaxJobsPerClassFromIntString(String value)
	    throws NumberFormatException {
	// The string "2147483647" parses to Integer.MAX_VALUE and is then shown as unlimited. Larger
	// or non-numeric values throw NumberFormatException and leave the field unchanged.
	setMaxJobsPerClass(Integer.parseInt(value));
    }
    
    /***************************************************************************
     * Set the policy's maximum jobs per class.
     *
     * @param	maxJobsPerClass	The maximum number of jobs per class.
     **************************************************************************/
    public void setMaxJobsPerClass(int maxJobsPerClass) {
	// No range check; Integer.MAX_VALUE is the one value treated specially, and only by the
	// display string.
	this.maxJobsPerClass = maxJobsPerClass;
    }

    /***************************************************************************
     * Get indicator of whether cross mount points enabled for this
     * backup policy.
     *
     * @return	<code>true</code> if backup crosses mount points,
     *		<code>false</code> if not.
     **************************************************************************/
    public boolean getCrossMountPoints() {
	return crossMountPoints;
    }
    
    /***************************************************************************
     * Get the string indicating whether or not mount points are crossed for
     * this policy, suitable for use in displays.
     *
     * @return	The string for showing whether or not mounts points are crossed
     *		for this policy.
     *
     * @see #getCrossMountPoints()
     * @see #getRule()
     * @see ClassAttributeRule#crossMountPtEditable
     **************************************************************************/
    public String getCrossMountPointsDisplayString() {
	ClassAttributeRule rule = getRule();
	return getDisplayString(crossMountPoints,
				rule != null ? rule.crossMountPtEditable : true);
    }
    
    /***************************************************************************
     * Set indicator of whether cross mount points are enabled for this backup
     * policy, based on a <code>String</code> encoding of a boolean value.
     *
     * @param	crossMountPoints	Indicates whether or not the backup crosses
     *					mount points for the policy.
     *					One byte boolean value, encoded as a String.
     *
     * @see #setCrossMountPoints(boolean)
     * @throws CommandOutputException There was a problem with the response
     * from the master server process.
     **************************************************************************/
    public void setCrossMountPoints(String crossMountPoints)
	    throws CommandOutputException {
	// Same "0"/"1" parsing as the other flags; other input throws and leaves the field unchanged.
	if (FALSE.equals(crossMountPoints)) {
	    // Set the policy to NOT cross mount points.
	    setCrossMountPoints(false);
	}
	else if (TRUE.equals(crossMountPoints)) {
	    // Set policy to cross mount points.
	    setCrossMountPoints(true);
	}
	else {
	    throw new CommandOutputException("cross mount points = "
		    + crossMountPoints);
	}
    }

    /***************************************************************************
     * Set indicator of whether cross mount points are enabled for this
     * backup policy.
     *
     * @param	crossMountPoints	Indicates whether or not the backup crosses
     *					mount points for the policy.
     *
     * @see #setCrossMountPoints(String)
     **************************************************************************/
    public void setCrossMountPoints(boolean crossMountPoints) {
	this.crossMountPoints = crossMountPoints;
    }
    
    /***************************************************************************
     * Get indicator of whether or not this backup policy is active.
     *
     * @return	<code>true</code> if policy is active,
     *		<code>false</code> if policy is not active.
     **************************************************************************/
    public boolean getActive() {
	return active;
    }

    /***************************************************************************
     * Get the string for the active state of a backup policy,
     * suitable for use in displays.
     *
     * @return	The string for showing the information.
     *
     * @see #getRule()
     * @see #getActive()
     * @see ClassAttributeRule#activeEditable
     **************************************************************************/
    public String getActiveDisplayString() {
	// Shows the decoded active state, not the inverted server code.
	ClassAttributeRule rule = getRule();
	return getDisplayString(active,
				rule != null ? rule.activeEditable : true);
    }
    
    /***************************************************************************
     * Set indicator of whether or not the class is active, based on a
     * <code>String</code> encoding of a boolean value.  The encoded value
     * is inverted: "0" means active, "1" means inactive.
     *
     * @param	isActiveStr	Indicates if the class is active.
     *				One byte boolean value, encoded as a String.
     *
     * @see #setActive(boolean)
     * @throws CommandOutputException There was a problem with the response
     * from the master server process.
     **************************************************************************/
    public void setActive(String isActiveStr)
	    throws CommandOutputException {
	// Inverted: "0" from the server means active and "1" means inactive, so the TRUE and FALSE
	// branches are swapped compared with the other flag setters. Aligning them with the others
	// would flip the active state of every policy read.
	if (FALSE.equals(isActiveStr)) {
	    // Set the policy to active state
	    setActive(true);
	}
	else if (TRUE.equals(isActiveStr)) {
	    // Set the policy to inactive state.
	    setActive(false);
	}
	else {
	    // Any other value, including null, throws and leaves the active state unchanged.
	    throw new CommandOutputException("active = " + isActiveStr);
	}
    }

    /***************************************************************************
     * Get the effective time/date of the class.
     *
     * @return	The effective time/date of the class.
     **************************************************************************/
    public Date getEffectiveDate() {
	// Null until an effective date is set.
	return effectiveDate;
    }

    /***************************************************************************
     * Set the effective time/date, based on a String that is the number of
     * seconds since the UNIX epoch.
     *
     * @param	value	The number of seconds since the UNIX epoch.
     *
     * @see BackupPolicyObject#getDateFromUnixTimeString(String)
     **************************************************************************/
    public void setEffectiveDate(String value) {
	// The string is converted by getDateFromUnixTimeString. Unlike the flag setters, this one
	// declares no CommandOutputException.
	effectiveDate = getDateFromUnixTimeString(value);
    }

    /***************************************************************************
     * Set the effective time/date.
     *
     * @param	effectiveDate	The effective time/date of the class.
     **************************************************************************/
    public void setEffectiveDate(Date effectiveDate) {
	this.effectiveDate = effectiveDate;
    }

    /***************************************************************************
     * Set indicator of whether or not the class is active, based on a
     * <code>boolean</code> value.
     *
     * @param	isActive	Indicates if the class is active.
     *
     * @see #setActive(String)
     **************************************************************************/
    public void setActive(boolean isActive) {
	active = isActive;
    }

    /***************************************************************************
     * Get a boolean indicating whether or not true image recovery is enabled
     * for the class.
     *
     * @return	<code>true</code> if true image recovery is enabled,
     *		<code>false</code> if not.
     **************************************************************************/
    public boolean getTrueImageRecovery() {
	return trueImageRecovery;
    }

    /***************************************************************************
     * Get the string indicating whether or not true image recovery is enabled
     * for this policy, suitable for use in displays.
     *
     * @return	The string for showing whether or not true image recovery is
     *		enabled.
     *
     * @see #getTrueImageRecovery()
     * @see #getRule()
     * @see ClassAttributeRule#tirEditable
     **************************************************************************/
    public String getTrueImageRecoveryDisplayString() {
	ClassAttributeRule rule = getRule();
	return getDisplayString(trueImageRecovery,
				rule != null ? rule.tirEditable : true);
    }

    /***************************************************************************
     * Set indicators of whether true image recovery and true image restore
     * move detection are enabled for the class.
     *
     * @param	value	True image recovery indicator, represented as a String.
     *
     * @see #setTrueImageRecovery(boolean)
     * @throws CommandOutputException There was a problem with the response
     * from the master server process.
     **************************************************************************/
    public void setTrueImageRecovery(String value)
	    throws CommandOutputException {
	// Accepts 0, 1 or 2. A value of 0 turns both features off, 1 turns on true image recovery
	// only, and 2 turns on move detection as well. Example: "2" sets trueImageRecovery and
	// tirMoveDetection to true, while "1" sets only trueImageRecovery.
	try {
	    int classAttrVal = Integer.parseInt(value);
	    // Values above 2 are routed into the same catch as unparsable text, so both surface as one
	    // CommandOutputException. The check comes before either setter, so such input leaves both
	    // fields unchanged.
	    if (classAttrVal > 2) {
		throw new NumberFormatException();
	    }
	    // If value is 1 or 2, true image recovery is enabled.
	    setTrueImageRecovery(classAttrVal > 0);
	    // If value is 2, move detection is enabled as well.
	    setTIRMoveDetection(classAttrVal == 2);
	} catch (NumberFormatException nfe) {
	    // Both "abc" and "3" end up here with the raw value in the message.
	    throw new CommandOutputException("true image recovery = " + value);
	}
    }
    
    /***************************************************************************
     * Set indicator of whether true image recovery is enabled for the class.
     * <code>false</code> means it is not enabled.
     *
     * @param	trueImageRecovery	Whether or not true image recovery is enabled.
     *
     * @see #setTrueImageRecovery(String)
     **************************************************************************/
    public void setTrueImageRecovery(boolean trueImageRecovery) {
	this.trueImageRecovery = trueImageRecovery;
    }
    
    /***************************************************************************
     * Get a boolean indicating whether or not true image restore move
     * detection is enabled for this class.
     *
     * @return	<code>true</code> if true image restore move detection is enabled,
     *		<code>false</code> if not.
     **************************************************************************/
    public boolean getTIRMoveDetection() {
	return tirMoveDetection;
    }
    
    /***************************************************************************
     * Get the string for indicating whether or not true image restore move
     * detection is enabled for this policy, suitable for use in displays.
     *
     * @return	The string for showing whether or not true image restore move
     *		detection is enabled.
     *
     * @see #getTIRMoveDetection()
     * @see #getRule()
     * @see ClassAttributeRule#tirMoveDetectionEditable
      **************************************************************************/

    public String getTIRMoveDetectionDisplayString() {
	ClassAttributeRule rule = getRule();
	return getDisplayString(tirMoveDetection,
				rule != null ? rule.tirMoveDetectionEditable : true);
    }
    /***************************************************************************
     * Set indicator of whether true image restore move detection is enabled for
     * the class.
     * <code>false</code> means it is not enabled.
     *
     * @param	tirMoveDetection	Whether or not true image restore move
     *				detection is enabled.
     **************************************************************************/
    public void setTIRMoveDetection(boolean tirMoveDetection) {
	// Normally set together with true image recovery by setTrueImageRecovery(String). Setting it
	// alone does not change trueImageRecovery.
	this.tirMoveDetection = tirMoveDetection;
    }
    
    /***************************************************************************
     * Get a boolean indicating whether or not block level incremental backups
     * are allowed.
     *
     * @return	<code>true</code> if block level incremental backups
     *		are allowed, <code>false</code> if not.
     **************************************************************************/
    public boolean getBlockLevelIncr() {
	return blockLevelIncr;
    }
    
    /***************************************************************************
     * Get the string indicating whether or not block level incremental backups
     * are allowed for this policy, suitable for use in displays.
     *
     * @return	The string for showing whether or not block level incremental
     *		backups are allowed for this policy.
     *
     * @see #getRule()
     * @see ClassAttributeRule#bliEditable
     * @see #getBlockLevelIncr()
     **************************************************************************/
    public String getBlockLevelIncrDisplayString() {
	ClassAttributeRule rule = getRule();
	return getDisplayString(blockLevelIncr,
				rule != null ? rule.bliEditable : true);
    }
    
    /***************************************************************************
     * Set indicator of whether block level incremental backups are allowed for
     * the class, based on a <code>String</code> encoding of a
     * boolean value.
     *
     * @param	blockLevelIncr	Indicates whether or not block level
     * incremental backups are enabled for the policy.
     *					One byte boolean value, encoded as a String.
     *
     * @see #setBlockLevelIncr(boolean)
     * @throws CommandOutputException There was a problem with the response
     * from the master server process.
     **************************************************************************/
    public void setBlockLevelIncr(String blockLevelIncr)
	    throws CommandOutputException {
	// Same "0"/"1" parsing as the other flags; other input throws and leaves the field unchanged.
	if (FALSE.equals(blockLevelIncr)) {
	    // Set the policy to NOT allow block level incremental backup.
	    setBlockLevelIncr(false);
	}
	else if (TRUE.equals(blockLevelIncr)) {
	    // Set the policy to allow block level incremental backup.
	    setBlockLevelIncr(true);
	}
	else {
	    throw new CommandOutputException("block level incr. = "
		    + blockLevelIncr);
	}
    }

    /***************************************************************************
     * Set indicator of whether block level incremental backups are allowed for
     * the class.
     *
     * @param	blockLevelIncr	Indicates whether or not block level
     * incremental backups are enabled for the policy.
     *
     * @see #setBlockLevelIncr(String)
     **************************************************************************/
    public void setBlockLevelIncr(boolean blockLevelIncr) {
	this.blockLevelIncr = blockLevelIncr;
    }
    
    /***************************************************************************
     * Get a boolean indicating whether or not incremental backups of files that
     * have been renamed are attempted.
     *
     * @return	<code>true</code> if incremental backups of files that
     *		have been renamed should be attempted, <code>false</code> if not.
     **************************************************************************/
    public boolean getIfrfr() {
	return ifrfr;
    }
    
    /***************************************************************************
     * Get the string indicating whether or not incremental backups of files
     * that have been renamed are attempted, suitable for use in displays.
     *
     * @return	The string for showing whether or not incremental backups of
     *		files that have been renamed are attempted.
     *
     * @see #getRule()
     * @see ClassAttributeRule#ifrfrEditable
     * @see #getIfrfr()
     **************************************************************************/
    public String getIfrfrDisplayString() {
	ClassAttributeRule rule = getRule();
	return getDisplayString(ifrfr,
				rule != null ? rule.ifrfrEditable : true);
    }
    
    /***************************************************************************
     * Set indicator of whether incremental backups of files that have been
     * renamed are attempted.
     *
     * @param	ifrfr	Indicator of whether or not incremental backups of
     *			files that have been renamed will be attempted.
     *			One byte boolean value, encoded as a String.
     *
     * @see #setIfrfr(boolean)
     * @throws CommandOutputException There was a problem with the response
     * from the master server process.
     **************************************************************************/
    public void setIfrfr(String ifrfr)
	    throws CommandOutputException {
	// Same "0"/"1" parsing as the other flags; other input throws and leaves the field unchanged.
	if (FALSE.equals(ifrfr)) {
	    // Set the policy to NOT attempt incremental backups of files that
	    // have been renamed.
	    setIfrfr(false);
	}
	else if (TRUE.equals(ifrfr)) {
	    // Set the policy to attempt incremental backups of files that
	    // have been renamed.
	    setIfrfr(true);
	}
	else {
	    throw new CommandOutputException("ifrfr = " + ifrfr);
	}
    }

    /***************************************************************************
     * Set indicator of whether incremental backups of files that have been
     * renamed are attempted.
     *
     * @param	ifrfr	Indicator of whether or not incremental backups of
     *			files that have been renamed will be attempted.
     *
     * @see #setIfrfr(String)
     **************************************************************************/
    public void setIfrfr(boolean ifrfr) {
	this.ifrfr = ifrfr;
    }
    
    /***************************************************************************
     * Get a boolean indicating whether or not the data streams should be sent
     * over multiple tapes.
     *
     * @return	<code>true</code> if data streams should be sent over multiple
     *		  tapes, <code>false</code> if not.
     **************************************************************************/
    public boolean getConcurrentDataStreams() {
	return concurrentDataStreams;
    }
    
    /***************************************************************************
     * Get the string indicating whether or not the data streams are sent
     * over multiple tapes, suitable for use in displays.
     *
     * @return	The string for showing whether or not the data streams are sent
     *		over multiple tapes.
     *
     * @see #getRule()
     * @see ClassAttributeRule#concurrentDSEditable
     * @see #getConcurrentDataStreams()
     **************************************************************************/
    public String getConcurrentDataStreamsDisplayString() {
	ClassAttributeRule rule = getRule();
	return getDisplayString(concurrentDataStreams,
				rule != null ? rule.concurrentDSEditable : true);
    }
    
    /***************************************************************************
     * Set indicator of whether or not the data streams should be sent over
     * multiple tapes.
     *
     * @param	concurrentDSStr	Indicator of whether or not data streams
     *			should be sent over multiple tapes.
     *			One byte boolean value, encoded as a String.
     *
     * @see #setConcurrentDataStreams(boolean)
     * @throws CommandOutputException There was a problem with the response
     * from the master server process.
     **************************************************************************/
    public void setConcurrentDataStreams(String concurrentDSStr)
	    throws CommandOutputException {
	// Same "0"/"1" parsing as the other flags; other input throws and leaves the field unchanged.
	if (FALSE.equals(concurrentDSStr)) {
	    // Set the policy to NOT send data streams over multiple tapes.
	    setConcurrentDataStreams(false);
	}
	else if (TRUE.equals(concurrentDSStr)) {
	    // Set the policy to send data streams over multiple tapes.
	    setConcurrentDataStreams(true);
	}
	else {
	    throw new CommandOutputException("concurrent data streams = "
		    + concurrentDSStr);
	}
    }

    /***************************************************************************
     * Set indicator of whether or not the data streams should be sent over
     * multiple tapes.
     *
     * @param	concurrentDS	Indicator of whether or not data streams
     *			should be sent over multiple tapes.
     *
     * @see #setConcurrentDataStreams(String)
     **************************************************************************/
    public void setConcurrentDataStreams(boolean concurrentDS) {
	this.concurrentDataStreams = concurrentDS;
    }

    /***************************************************************************
     * Get a boolean indicating whether or not this is a disaster
     * recovery backup.
     *
     * @return	<code>true</code> if it is a disaster recovery backup,
     *		<code>false</code> if not.
     **************************************************************************/
    public boolean getDisasterRecovery() {
	return disasterRecovery;
    }
    
    /***************************************************************************
     * Get the string indicating whether or not this is a disaster recovery
     * backup, suitable for use in displays.
     *
     * @return	The string for showing whether or not this is a disaster recovery
     *		backup.
     *
     * @see #getRule()
     * @see ClassAttributeRule#disasterRecoveryEditable
     * @see #getDisasterRecovery()
     **************************************************************************/
    public String getDisasterRecoveryDisplayString() {
	ClassAttributeRule rule = getRule();
	return getDisplayString(disasterRecovery,
				rule != null ? rule.disasterRecoveryEditable : true);
    }
    
    /***************************************************************************
     * Set indicator of whether or not a disaster recovery is being
     * made based on setting this class.
     *
     * @param	disasterRecovery	Indicator of whether or not backup
     *					is a disaster recovery for policy setting.
     *					One byte boolean value, encoded as a String.
     *
     * @see #setDisasterRecovery(boolean)
     * @throws CommandOutputException There was a problem with the response
     * from the master server process.
     **************************************************************************/
    public void setDisasterRecovery(String disasterRecovery)
	    throws CommandOutputException {
	// Same "0"/"1" parsing as the other flags; other input throws and leaves the field unchanged.
	if (FALSE.equals(disasterRecovery)) {
	    // Set the policy to NOT make disaster recovery backups based on this policy.
	    setDisasterRecovery(false);
	}
	else if (TRUE.equals(disasterRecovery)) {
	    // Set the policy to make disaster recovery backups based on this policy.
	    setDisasterRecovery(true);
	}
	else {
	    throw new CommandOutputException("disaster recovery = "
		    + disasterRecovery);
	}
    }

    /***************************************************************************
     * Set indicator of whether or not a disaster recovery is being
     * made based on setting this class.
     *
     * @param	disasterRecovery	Indicator of whether or not backup
     *					is a disaster recovery for policy setting.
     *
     * @see #setDisasterRecovery(String)
     **************************************************************************/
    public void setDisasterRecovery(boolean disasterRecovery) {
	this.disasterRecovery = disasterRecovery;
    }

    /***************************************************************************
     * Get a boolean indicating whether or not frozen image backup is enabled
     * in the policy.
     *
     * @return	<code>true</code> if frozen image backup is enabled.
     *		<code>false</code> if not.
     **************************************************************************/
    public boolean getFrozenImage() {
	return frozenImage;
    }
    
    /***************************************************************************
     * Get the string indicating whether or not frozen image backup is made
     * based on setting, suitable for use in displays.
     *
     * @return	The string for showing whether or not frozen image backup is
     *		made based on settings.
     *
     * @see #getRule()
     * @see ClassAttributeRule#frozenImageEditable
     * @see #getFrozenImage()
     **************************************************************************/
    public String getFrozenImageDisplayString() {
	ClassAttributeRule rule = getRule();
	return getDisplayString(frozenImage,
				rule != null ? rule.frozenImageEditable : true);
    }
    
    /***************************************************************************
     * Set indicator of whether or not frozen image backup is enabled
     * based on policy setting.
     *
     * @param	frozenImage	Indicator of whether or not frozen image
     *				backup is enabled in policy settings.
     *				One byte boolean value, encoded as a String.
     *
     * @see #setFrozenImage(boolean)
     * @throws CommandOutputException There was a problem with the response
     * from the master server process.
     **************************************************************************/
    public void setFrozenImage(String frozenImage)
	    throws CommandOutputException {
	// Same "0"/"1" parsing as the other flags; other input throws and leaves the field unchanged.
	if (FALSE.equals(frozenImage)) {
	    // Set the policy to NOT make frozen image backups.
	    setFrozenImage(false);
	}
	else if (TRUE.equals(frozenImage)) {
	    // Set the policy to make frozen image backups.
	    setFrozenImage(true);
	}
	else {
	    throw new CommandOutputException("frozen image = "
		    + frozenImage);
	}
    }

    /***************************************************************************
     * Set indicator of whether or not frozen image backup is enabled
     * based on policy setting.
     *
     * @param	frozenImage	Indicator of whether or not frozen image
     *				backup is enabled in policy settings.
     *
     * @see #setFrozenImage(String)
     **************************************************************************/
    public void setFrozenImage(boolean frozenImage) {
	this.frozenImage = frozenImage;
    }


    /**
     * Get the class backup copy type.
     * @return class backup copy type
     */
    public int getBackupCopyType() {
    	return backupCopyType;
    }

    /**
     * Get the string for the class backup copy type.
     * @return The string for the class backup copy type.
     */
    public String getBackupCopyTypeDisplayString() {
    	ClassAttributeRule rule = getRule();
    	// The type code is first turned into its string, then paired with the editability flag
    	// like the other attributes.
    	return getDisplayString(BackupCopyTypeStrings.getBackupCopyTypeString(backupCopyType),
    	       rule != null ? rule.backupCopyEditable : true);
    }
     
    /***************************************************************************
     * Set the backup copy type for the backup policy, from an <code>int</code> encoded
     * as a <code>String</code>.
     * @param	value	The value of the backup copy type, encoded as a
     *			<code>String</code>.
     * @throws NumberFormatException <code>value</code> doesn't encode an
     *				     <code>int</code>.
     * @see Integer#parseInt(String)
     **************************************************************************/
    public void setBackupCopyTypeFromIntString(String value)
	    throws NumberFormatException {
	// A NumberFormatException leaves the current copy type unchanged.
	setBackupCopyType(Integer.parseInt(value));
    }
     
    /***************************************************************************
     * Set the backup copy type for the backup policy.
     * @param	backupCopyType	Backup copy type for this policy, as an integer.
     **************************************************************************/
    public void setBackupCopyType(int backupCopyType) {
    	// No range check; the code is stored as given.
    	this.backupCopyType = backupCopyType;
    }

    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    // Attributes of a policy that are controlled by rules.

    /***************************************************************************
     * Are clients allowed for the current class type?
     *
     * @return	{@code true} if clients can be added to the current class,
     *		{@code false} if they cannot be added.
     *
     * @see #getRule()
     * @see ClassAttributeRule#areClientsAllowed()
     **************************************************************************/
    boolean areClientsAllowed() {
	ClassAttributeRule rule = getRule();
	// With no rule available, clients are allowed.
	return rule != null ? rule.areClientsAllowed() : true;
    }

    /***************************************************************************
     * Are clients required for manual backups, given the class type?
     *
     * @return	True if clients must be added to a class before it can be backed
     *		up, false otherwise.
     *
     * @see #getRule()
     * @see ClassAttributeRule#areClientsRequiredForManualBackup()
     **************************************************************************/
    boolean areClientsRequiredForManualBackup() {
	ClassAttributeRule rule = getRule();
	// With no rule available, clients are treated as required before a manual backup.
	return rule != null ? rule.areClientsRequiredForManualBackup() : true;
    }

/***************************************************************************
 * Here begins attributes and methods for handling editing of rules.
 **************************************************************************/
    
    /***************************************************************************
     * Rules object, for controlling editability of attributes.
     **************************************************************************/
    ClassAttributeRules rules = null;
    
    //----------------------------------------------------------------------
    //----------------------------------------------------------------------
    // Rule behaviors.
    
    /***************************************************************************
     * Get the rule set for handling editing of policy attributes.
     *
     * @return	The rules set, if <code>getClassCollection()</code> doesn't
     *		return null, else null.
     *
     * @see ClassCollection#getRules()
     **************************************************************************/
    protected ClassAttributeRules getRules() {
	// The rules are cached after the first non-null result. While getClassCollection() returns
	// null nothing is stored, so each call tries again. Once stored, this method does not look
	// them up again.
	if (rules == null) {
	    ClassCollection collection = getClassCollection();
	    if (collection != null) {
		rules = collection.getRules();
	    }
	}
	return rules;
    }

    /***************************************************************************
     * Get the rule from the rules object that applies to this backup policy's
     * class type.
     *
     * @return	The rule for this backup policy's class type.
     *
     * @see #getRules()
     * @see #getClassType()
     * @see ClassAttributeRules#getRule(int)
     **************************************************************************/
    public ClassAttributeRule getRule() {
	// Stays null when getRules() is null or returns no rule for classType. Every caller in this
	// class then falls back to a fixed default: editable, clients allowed, clients required.
	ClassAttributeRule rule = null;
	ClassAttributeRules theRules = getRules();
	if (theRules != null) {
	    rule = theRules.getRule(classType);
	}
	return rule;
    }
    
    //----------------------------------------------------------------------
    // Operations, delegated to the manager.
    
    /***************************************************************************
     * Refresh this node through the manager.
     *
     * @param	backupPoliciesManager	The object manager.
     * @param	view			The view the node belongs to.
     **************************************************************************/
   public void refresh(BackupPoliciesManager backupPoliciesManager, BackupPoliciesView view) {
	// The manager decides what a refresh of this node involves.
	backupPoliciesManager.refreshNode(this, view);
    }
   
   public void updateDisplay(BackupPoliciesDisplayPanel display, BackupPoliciesManager backupPoliciesManager) {
       // The manager argument is not used here.
       display.update(this);
   }

    /***************************************************************************
     * Get an enumeration of the object nodes that supply the data for the
     * display.  Since one Attributes object supplies data to only one row, the
     * enumeration will contain only one item.
     *
     * @return	An enumeration of display data items.
     *
     * @see Enumeration
     **************************************************************************/
    public Enumeration getDisplayNodes() {
	// One element, because this node supplies a single table row.
	Vector retVector = new Vector(1);
	retVector.addElement(this);
	return retVector.elements();
    }

    /***************************************************************************
     * Get the row label for this object in the display data table.
     *
     * @return	The parent's row label, or the name of this object if the
     *		parent can't supply one.
     **************************************************************************/
    public String getRowLabel() {
	// The node's own string form is the fallback label.
	String returnString = toString();
	try {
	    // The parent supplies the label only when it is a TableDataObject. Any other parent type
	    // raises ClassCastException, which is logged at DEBUG_LEVEL and leaves the fallback label
	    // in place.
	    TableDataObject parent = (TableDataObject) getParent();
	    if (parent != null) {
		returnString = parent.getRowLabel();
	    }
	} catch (ClassCastException cce) {
	    Debug.println(this, DEBUG_LEVEL, "getRowLabel(): " +
			  "exception casting parent to TableDataObject");
	}
	return returnString;
    }

    /***************************************************************************
     * Get an Object array with the content of the columns for the display.
     *
     * @return	An object array of the columns' contents.
     **************************************************************************/
    public Object[] getContentColumns(AbstractColumnModel modelColumnSet) {
	/*
	 * -1 - the first view column holds the row label, not content.
	 */
	Object [] columns = new Object[modelColumnSet.getNumberOfColumns() - 1];

	// colOrderMap[m] is the view position of model column m. View position 0 holds the row label,
	// so content for model column m goes to columns[colOrderMap[m] - 1]. Example: if model column
	// 6 (priority) sits at view position 3, the priority is stored in columns[2].
	int colOrderMap[] = modelColumnSet.getModelToViewMapper();
	// Model column 1 is the only optional one: when it maps to 0 or less it has no content slot
	// and is skipped. Every other column is written without a check, so its mapping must be at
	// least 1.
	if (colOrderMap[1] > 0) {
	    // The node itself is stored for the columns that have a renderer. The renderer then reads
	    // the value from this node.
	    columns[colOrderMap[1] - 1] = this;
	}
	// Plain strings go into the columns that have no renderer.
	columns[colOrderMap[2] - 1] =
			getClassTypeDisplayString();
	columns[colOrderMap[3] - 1] = this;
	columns[colOrderMap[4] - 1] = this;
	columns[colOrderMap[5] - 1] = this;
	// The priority goes in as a boxed Integer, the raw number, and it is not paired with an
	// editability flag like the other values.
	columns[colOrderMap[6] - 1] = new Integer(priority);
	columns[colOrderMap[7] - 1] =
			getActiveDisplayString();
	columns[colOrderMap[8] - 1] = this;
	columns[colOrderMap[9] - 1] =
			getCompressionDisplayString();
	columns[colOrderMap[10] - 1] =
			getEncryptionDisplayString();
	columns[colOrderMap[11] - 1] =
			getBlockLevelIncrDisplayString();
	columns[colOrderMap[12] - 1] =
			getConcurrentDataStreamsDisplayString();
	columns[colOrderMap[13] - 1] =
			getFollowNFSMountsDisplayString();
	columns[colOrderMap[14] - 1] =
			getCrossMountPointsDisplayString();
	columns[colOrderMap[15] - 1] =
			getIfrfrDisplayString();
	columns[colOrderMap[16] - 1] =
			getTrueImageRecoveryDisplayString();
	columns[colOrderMap[17] - 1] =
			getTIRMoveDetectionDisplayString();
	columns[colOrderMap[18] - 1] =
			getDisasterRecoveryDisplayString();
	columns[colOrderMap[19] - 1] =
			getFrozenImageDisplayString();
	// Backup copy type is left to its renderer, like the other node-valued columns.
	columns[colOrderMap[20] - 1] = this;
	columns[colOrderMap[21] - 1] =
			getKeywordPhraseDisplayString();
	return columns;
    }
    
    
    /***************************************************************************
     * Call the activate method on the manager, 
     * so it can control what gets activated.
     *
     * @param	backupPoliciesManager	The object manager.
     * @param	view			The view the node belongs to.
     **************************************************************************/
   public void activate(BackupPoliciesManager backupPoliciesManager, BackupPoliciesView view) {
	backupPoliciesManager.activateNode(this, view);
    }
    
    /***************************************************************************
     * Call the deactivate method on the manager,
     * so it can control what gets deactivated.
     *
     * @param	backupPoliciesManager	The object manager.
     * @param	view			The view the node belongs to.
     **************************************************************************/
   public void deactivate(BackupPoliciesManager backupPoliciesManager, BackupPoliciesView view) {
	backupPoliciesManager.deactivateNode(this, view);
    }
    
    /***************************************************************************
     * Call change on the manager, so it can control what gets changed.
     *
     * @param	manager	The object manager.
     * @param	targets	Nodes selected for the change.
     **************************************************************************/
    public void change(BackupPoliciesManager manager, BackupPolicyNode [] targets, BackupPoliciesView view, boolean isActiveUndoable) {
	// isActiveUndoable sets the scope: true hands the whole class to changeClass, false changes
	// only this node through changeNode. The targets array is not consulted.
	if (isActiveUndoable) {
	    // Change the whole class.
	    manager.changeClass(this, view);
	}
	else {
	    // Change only this node.
	    manager.changeNode(this, view);
	}
    }

    /***************************************************************************
     * Change the class associated with these attributes.
     *
     * @param	editClassPane	Reference to "parent" edit panel.
     *
     * @see EditClassDialog#show(AttributesNode)
     **************************************************************************/
    public void editClass(EditClassDialog editClassPane) {
	editClassPane.show(this);
    }

    /***************************************************************************
     * Get a reference to the tab panel for displaying and editing these
     * objects.
     *
     * @param	editClassPane	Reference to "parent" edit panel.
     *
     * @return	A reference to the properties panel for editing attributes.
     *
     * @see EditClassDialog#getTabPanel(AttributesNode)
     **************************************************************************/
    EditClassTabPanel getTabPanel(EditClassDialog editClassPane) {
	// The dialog chooses the panel for this node.
	return editClassPane.getTabPanel(this);
    }
    
    /***************************************************************************
     * This Attributes object is associated with the display of a table of
     * Classes, so it's exportable, implemented because it is a
     * TableDataObject.
     *
     * @return	<code>true</code>, always.
     **************************************************************************/
    public boolean isExportable() {
	return true;
    }

    /***************************************************************************
     * The transferable object for this object, created lazily during the first
     * attempt to get the transferable.
     *
     * @see #getTransferable()
     **************************************************************************/
    private Transferable transferable; // Lazy init.

    /***************************************************************************
     * Static, common column model for use by all Attributes' transferables.
     **************************************************************************/
    static private DefaultClassAttributesColumnModel transferableColumnModel =
	new DefaultClassAttributesColumnModel();

    /***************************************************************************
     * Get this object's exportable object.
     *
     * @return	A reference to this object's transferable object.  If there isn't
     *		one, it's created.
     *
     * @see #isExportable()
     **************************************************************************/
    public Transferable getTransferable() {
	// Created once per node and then reused. Every node passes the same static
	// DefaultClassAttributesColumnModel, not the column model of the current view.
	if (transferable == null) {
	    transferable =
		    new TableDataObjectTransferable(this,
			 transferableColumnModel,
			 LocalizedString.HEADER_CLASS);
	}
	return transferable;
    }
}
