package vrts.nbu.admin.sumgmt2;

import java.awt.Cursor;
import java.awt.Insets;

import vrts.nbu.admin.common.StorageUnitConstants;

/**
 * Constants shared by the storage unit dialogs.
 * 
 */
interface StorageUnitDialogConstants
    extends StorageUnitConstants {

    // *********************************************************************
    // PUBLIC STATIC VARIABLES
    // *********************************************************************

    int DEFAULT_DEBUG_LEVEL = 8;

    // vertical gap between controls
    int CONTROL_CONTROL_GAP_V = 10;

    // used wherever H/V gap is not wanted
    Insets NO_INSETS = new Insets(0, 0, 0, 0);

    /**
     * Shared cursor instances that the storage unit dialogs can switch between while they wait.
     */
    Cursor DEFAULT_CURSOR = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
    Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

} // StorageUnitDialogConstants
