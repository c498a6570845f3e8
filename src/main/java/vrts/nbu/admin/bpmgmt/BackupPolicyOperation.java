package vrts.nbu.admin.bpmgmt;

/**
 * This class represents an operation as either supported or not.
 * If not supported no more information is available, while if it
 * is supported additional information is given on whether
 * it can be performed on a node which is disabled or whether it
 * can be performed on a node along with other selected nodes.
 */
public class BackupPolicyOperation extends BackupPolicyObject {
    private boolean supported = false;
    private boolean allowMultiple = false;
    private boolean allowOpIfDisabled = false;

    /**
     * Shared instances handed out by getOperation. They have no setters, so one instance can serve
     * every node and key.
     */
    private static BackupPolicyOperation notSupported =
        new BackupPolicyOperation(false);
    private static BackupPolicyOperation supportedSingleSelection =
        new BackupPolicyOperation(true, false, true);
    private static BackupPolicyOperation supportedSingleSelectionIfEnabled =
        new BackupPolicyOperation(true);
    private static BackupPolicyOperation supportedMultipleSelection =
        new BackupPolicyOperation(true, true, true);
    private static BackupPolicyOperation supportedMultipleSelectionIfEnabled =
        new BackupPolicyOperation(true, true);

    /**
     * Get an instance with the supported state specified.
     */
    public static BackupPolicyOperation getOperation(boolean supported) {
        // A supported operation from this form allows a single selection on enabled nodes only.
        return (supported) ? supportedSingleSelectionIfEnabled : notSupported;
    }

    /**
     * Get an instance with the supported and the allows multiple selection states set.
     */
    public static BackupPolicyOperation getOperation(
        boolean supported, boolean allowMultiple) {
        BackupPolicyOperation operation;
        if (supported) {
            operation =
                (allowMultiple) 
                ? supportedMultipleSelectionIfEnabled
                : supportedSingleSelectionIfEnabled;
        } else {
            operation = notSupported;
        }
        return operation;
    }

    /**
     * Get an instance with the supported, multiple selection, and
     * allow operation of disabled node states set.
     */
    public static BackupPolicyOperation getOperation(
        boolean supported, boolean allowMultiple, boolean allowOpIfDisabled) {
        BackupPolicyOperation operation;
        if (supported) {
            if (allowMultiple) {
                operation = 
                    (allowOpIfDisabled)
                    ? supportedMultipleSelection
                    : supportedMultipleSelectionIfEnabled;
            } else {
                operation =
                    (allowOpIfDisabled)
                    ? supportedSingleSelection
                    : supportedSingleSelectionIfEnabled;
            }
        } else {
            operation = notSupported;
        }
        return operation;
    }

    public BackupPolicyOperation(boolean supported) {
        this.supported = supported;
    }

    public BackupPolicyOperation(boolean supported, boolean allowMultiple) {
        this(supported);
        this.allowMultiple = allowMultiple;
    }

    public BackupPolicyOperation(
        boolean supported, boolean allowMultiple, boolean allowOpIfDisabled) {
        this(supported, allowMultiple);
        this.allowOpIfDisabled = allowOpIfDisabled;
    }

    /**
     * A supported operation stays enabled on a disabled node only if
     * allowOpIfDisabled is set, and with more than one selected node
     * only if allowMultiple is set.
     */
    public boolean isEnabled(BackupPolicyNode[] selectedNodes, BackupPolicyNode subordinateNodes) {
        // Example: with allowMultiple false and three nodes selected, the result is false even
        // when the node is enabled. A selection of zero or one node counts as single.
        // subordinateNodes must not be null once the operation is supported.
        boolean enabled = supported;
        if (enabled) {
            if (!subordinateNodes.isEnabled()) {
                enabled = allowOpIfDisabled;
            }
            if (enabled) {
                if (selectedNodes.length > 1) {
                    enabled = allowMultiple;
                }
            }
        }
        return enabled;
    }
}
