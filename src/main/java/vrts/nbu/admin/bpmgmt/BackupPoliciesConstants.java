/*
 * Shared constants for the policy-management code: debug levels that are each a distinct power of
 * two, an empty string, and default text margins of 4 top and bottom and 1 left and right.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Insets;

public interface BackupPoliciesConstants {
    public static final int HIGH_PRI_DEBUG_LEVEL          = 8;
    public static final int MED_PRI_DEBUG_LEVEL           = 16;
    public static final int DATA_MODEL_DEBUG_LEVEL        = 256;
    public static final int CLASS_CONFLICT_MEDIATOR_DEBUG_LEVEL = 1024;
    public static final int CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL = 4096;
    public static final String BLANK_STRING               = "";

    public static final Insets DEFAULT_TEXT_MARGIN        = new Insets(4, 1, 4, 1);
}
