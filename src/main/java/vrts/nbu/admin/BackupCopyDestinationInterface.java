package vrts.nbu.admin;

/**
 * A container for the parameters for a backup destination copy dialog.
 */
public interface BackupCopyDestinationInterface
{
    /**
     * Assigns the validator to check any new value before accepting it.
     * The validator will be called according to the current settings, e.g.
     * changing the media server requires re-validation of all parameters.
     */
    void setValidator(BackupCopyDestinationValidator validator);

    /** 
     * Assigns the object that provides a drop down list of Storage units.
     */
    void setStorageUnitDataProvider(StorageUnitDataProvider provider);

    /** 
     * Assigns the user selected storage unit of the <code>index</code>-th
     * copy destination parameters. If the index is out of bound, the
     * storage unit is ignored.
     */
    void setSelectedStorageUnit(String storageUnit, int index);

    /** 
     * Assigns the user selected storage unit for each copy destination
     * parameters. It's values go in the order of the calling sequence for 
     * setting each copy separately, that is: the first fields is the original 
     * destination, and the next fields are for each of the first through
     * fourth copy destinations.
     */
    void setSelectedStorageUnits(String[] storageUnits);

    /**
     * Returns the storage unit for each destination.
     */
    String[] getSelectedStorageUnits();

    /**
     * Returns the storage unit for the <code>index</code>-th copy
     * destination.
     */
    String getSelectedStorageUnit(int index);

    /**
     * If set to true, the storage combo-box will have the prompt
     * of "Any Available Storage Unit". Otherwise the prompt will read
     * "No Storage Unit Selected".
     */
    void setFilterAnyAvailableStorageUnit(boolean filter);

    /** 
     * Assigns the selected number of write drives for the <code>index</code>-th 
     * copy destination. If the index is out of bound, the new value is ignored
     * and a default value is set.
     */
    void setNumberOfWriteDrives(int index, int numberOfDrives);
    
    /** 
     * Assigns the selected number of write drives for the first
     * copy destination and each of additional copy destinations.
     * The values go in the order of the calling sequence for setting 
     * each copy's number of write drives separately, that is: the first 
     * entry is for the original destination, and the next entries are
     * for each of the first through fourth copy destinations.
     */
    void setNumberOfWriteDrives(int[] numberOfDrives);

    /**
     * Returns the number of write drives for each destination.
     */
    int[] getNumberOfWriteDrives();

    /** 
     * Assigns the user selected volume pool of the <code>index</code>-th
     * copy destination parameters. If the index is out of bound, the
     * volume pool is ignored.
     */
    void setSelectedVolumePool(String volumePool, int index);

    /** 
     * Assigns the user selected volume pool for each copy destination
     * parameters. It's values go in the order of the calling sequence for 
     * setting each copy separately, that is: the first fields is the 
     * original destination, and the next fields are for each of the first 
     * through fourth copy destinations.
     */
    void setSelectedVolumePools(String[] volumePools);

    /**
     * Returns the volume pool for each destination.
     */
    String[] getSelectedVolumePools();

    /**
     * Returns the volume pool for the <code>index</code>-th copy
     * destination.
     */
    String getSelectedVolumePool(int index);

    /** 
     * Assigns the user selected retention level of the <code>index</code>-th
     * copy destination parameters. If the index is out of bound, the
     * retention level is ignored.
     */
    void setSelectedRetentionLevel(int retentionLevel, int index);

    /** 
     * Assigns the user selected retention level for each copy destination
     * parameters. It's values go in the order of the calling sequence for 
     * setting each copy separately, that is: the first fields is the 
     * original destination, and the next fields are for each of the first 
     * through fourth copy destinations.
     */
    void setSelectedRetentionLevels(int[] retentionLevels);

    /**
     * Returns the retention level for each destination.
     */
    int[] getSelectedRetentionLevels();

    /** 
     * Assigns the "continue on failure" state of the <code>index</code>-th
     * copy destination parameters. If the index is out of bound, the
     * state is ignored.
     */
    void setContinueOnFailure(boolean continueOnFailure, int index);

    /** 
     * Assigns the "continue on failure" state for each copy's destination
     * parameters. It's values go in the order of the calling sequence for 
     * setting each copy separately, that is: the first fields is the 
     * original destination, and the next fields are for each of the first 
     * through fourth copy destinations.
     */
    void setContinueOnFailure(boolean[] continueOnFailure);

    /**
     * Returns the "continue on failure" state for each destination.
     */
    boolean[] getContinueOnFailure();

    /**
     * Assigns the number of additional destinations enabled to the
     * first <code>numberOfCopies</code> copy destinations.
     * If the new number is not valid, the original number is untouched.
     */
    void setNumberOfCopies(int numberOfCopies);

    /**
     * Returns the number of additional destinations enabled.
     */
    int getNumberOfCopies();

    /**
     * Assigns whether the backup jobs can be multiplexed (in the case of
     * tl8 and tld drives.)
     */
    void setPreserveMultiplexing(boolean preserveMultiplexing);

    /**
     * Returns whether the backup jobs can be multiplexed (in the case of
     * tl8 and tld drives.)
     */
    boolean getPreserveMultiplexing();

    /**
     * Assigns the backup server and updates the state of all controls
     * that depend on the backup server, such as by updating the list
     * of drives.
     */
    void setBackupServer(String backupServer);

    /**
     * Returns the name of the server that performs backups.
     */
    String getBackupServer();

    /**
     * Assigns the read server and updates the state of all controls
     * that depend on the read server.
     */
    void setReadServer(String readServer);

    /**
     * Returns the name of the read server.
     */
    String getReadServer();

    /**
     * If true, read server related controls are displayed. Otherwise
     * they are hidden.
     */
    void showReadServer(boolean show);

    /**
     * Assigns the number of read drives for making 
     * a synthetic full backup. A value of 0 means that normal read drives
     * available to the read media server are used.
     */
    void setNumberOfReadDrives(int numberOfReadDrives);

    /**
     * Indicates the number of read drives: a value of 0 means that normal 
     * read drives available to the read media server are used for making a
     * synthetic full backup.
     */
    int getNumberOfReadDrives();

    /**
     * Assigns the primary copy.
     */
    void setPrimaryCopy(int primaryCopy); 

    /**
     * Returns the primary copy.
     */
    int getPrimaryCopy();
}
