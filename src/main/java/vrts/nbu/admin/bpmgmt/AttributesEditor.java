package vrts.nbu.admin.bpmgmt;

import java.util.Date;

/**
 * Implements common behavior for all attribute editors
 */
public interface AttributesEditor
    extends
        ClassVariableEditor
{
    /**
     * Sets class variables from the specified AttributesNode.
     */
    void setClassVariables(AttributesNode fromNode);


    /**
     * Returns an AttributesNode created from values of the attributes.
     * Similar to ClassVariableNode.getAttributesNode().
     */
    AttributesNode getAttributesNode();

    /**
     * Reports whether any attribute value in this editor has changed.
     */
    boolean haveAttributesChanged();

    /**
     * The same check, measured against the given AttributesNode.
     */
    boolean haveAttributesChanged(AttributesNode backupNode);

    /**
     * Returns the class type
     */
    int getClassType();
    
    /**
     * Supplies the names of the volume pools to be enabled.
     */
    void setVolumePools(String []enabledPools);

    /**
     * Returns the job priority as an int.
     */
    int getPriority();

    /**
     * Returns the max jobs per class (which is non-configurable).
    */
    int getMaxJobsPerClass();

    /**
     * Returns the keyword phrase for the policy as a String.
     */
    String getKeywordPhrase();

    /**
     * Returns the backup copy type as an int.
     */
    int getBackupCopyType();

    /**
     * Returns a boolean representing whether the associated policy is 
     * active.  (true=active, false=inactive)
     */
    boolean getActive();

    /**
     * Returns a boolean representing whether compression is to be enabled.
     * (true=enabled, false=disabled)
     */
    boolean getCompression();

    /**
     * Returns a boolean representing whether automatic path correction is to
     * be enabled. (true=enabled, false=disabled)
     */
    boolean getFollowNFS();

    /**
     * Returns a boolean representing whether to span mount points.
     * (true=enabled, false=disabled)
     */
    boolean getCrossMountPoints();

    /**
     * Returns a boolean representing whether true image restore is to be enabled.
     * (true=enabled, false=disabled)
     */
    boolean getTrueImageRecovery();

    /**
     * Returns a boolean representing whether to detect whether files
     * have been moved.
     * (true=enabled, false=disabled)
     */
    boolean getTIRMoveDetection();

    /**
     * Returns a boolean representing whether to discover and incrementally
     * back up new, inactive files and directories that were moved
     * to the client and now reside in the specified paths.
     * (true=enabled, false=disabled)
     */
    boolean getIFRFR();

    /**
     * Returns a boolean representing whether all data is encrypted.
     * (true=enabled, false=disabled)
     */
    boolean getEncryption();

    /**
     * Returns a boolean representing whether to allow block level
     * incremental backups
     * (true=enabled, false=disabled)
     */
    boolean getBlockLevelIncr();

    /**
     * Returns a boolean representing whether to allow concurrent data streams.
     * (true=enabled, false=disabled)
     */
    boolean getConcurrentDataStreams();

    /**
     * Returns a boolean representing whether or not this is a disaster
     * recovery policy.
     * (true=enabled, false=disabled)
     */
    boolean getDisasterRecovery();

    /**
     * Returns a boolean representing whether this policy is using Frozen Image
     * technology.
     */
    boolean getFrozenImage();

    /**
     * Returns the effective date of changes to the policy.
     */
    Date getEffectiveDate();
}
