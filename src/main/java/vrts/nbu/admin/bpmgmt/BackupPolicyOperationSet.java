package vrts.nbu.admin.bpmgmt;

/**
 * This is an internal class which determines and stores operation
 * attributes and tooltips for an object, indexed by operation key.
 */
class BackupPolicyOperationSet 
    implements BackupPolicyOperations, LocalizedString {

    /**
     * The default set used by every BackupPolicyNode until a node is given another.
     */
    private static final BackupPolicyOperationSet sharedInstance = 
        new BackupPolicyOperationSet();

    /**
     * Returns an instance with the default supported operations set
     */
    static BackupPolicyOperationSet getSharedInstance() {
        return sharedInstance;
    }

    /**
     * Indexed by key value, so every OperationKey must map into 0..MAX_OPERATIONS-1, or access
     * throws ArrayIndexOutOfBoundsException.
     */
    private BackupPolicyOperation[] operations = 
        new BackupPolicyOperation[MAX_OPERATIONS];

    private String[] tooltips =
        new String[MAX_OPERATIONS];

    private static String[] defaultTooltips =
        new String[MAX_OPERATIONS];

    static {
        // Only these eight keys have defaults; getTooltip returns null for the rest unless a
        // tooltip is set.
        defaultTooltips[NEW.key] = TOOLTIP_NEW;
        defaultTooltips[INSERT.key] = TOOLTIP_INSERT;
        defaultTooltips[DELETE.key] = TOOLTIP_DELETE;
        defaultTooltips[CHANGE.key] = TOOLTIP_CHANGE;
        defaultTooltips[COPY.key] = TOOLTIP_COPY;
        defaultTooltips[REFRESH.key] = TOOLTIP_REFRESH;
        defaultTooltips[HELP.key] = TOOLTIP_HELP;
        defaultTooltips[APPEND_HOST.key] = TOOLTIP_APPEND_HOST;
    }

    /**
     * Sets up default operation attributes.
     */
    BackupPolicyOperationSet() {
        // Initialize allowed operations
        setOperation(NEW, false);
        setOperation(INSERT, false);
        setOperation(DELETE, false);
        setOperation(CHANGE, false);
        setOperation(COPY, false);
        setOperation(FIND, false);
        setOperation(REFRESH, false);
        setOperation(MANUAL_BACKUP, false);
        setOperation(ACTIVATE, false);
        setOperation(DEACTIVATE, false);
        setOperation(INCLUDE, false);
        setOperation(EXCLUDE, false);
        // APPEND_HOST is the only operation supported by default, for multiple selection but only
        // on enabled nodes. HELP gets no entry, so it reports unsupported.
        setOperation(APPEND_HOST, true, true);
        setOperation(INSTALL_SOFTWARE, false);
        setOperation(CHANGE_PROPERTIES, false);
    }

    /**
     * Stores the operation and attributes at the key slot.
     */
    void setOperation(OperationKey key, BackupPolicyOperation operation) {
        // The slot comes from hashCode() here while reads use key.key, so the two must be equal
        // for every OperationKey.
        operations[key.hashCode()] = operation;
    }

    /**
     * Stores the operation attributes, with supported set, at the key slot.
     */
    void setOperation(
        OperationKey key, boolean supported) {
        setOperation(key, BackupPolicyOperation.getOperation(supported));
    }

    /**
     * Stores the operation attributes, with supported and
     * allowMultiple set, at the key slot.
     */
    void setOperation(
        OperationKey key, boolean supported, boolean allowMultiple) {
        setOperation(key, BackupPolicyOperation.getOperation(supported, allowMultiple));
    }

    /**
     * Stores the operation attributes with allowOpIfDisabled also set,
     * at the key slot.
     */
    void setOperation(
        OperationKey key, boolean supported, boolean allowMultiple, boolean allowOpIfDisabled) {
        setOperation(key, BackupPolicyOperation.getOperation(supported, allowMultiple, allowOpIfDisabled));
    }

    /**
     * Can the operation represented by key be performed on the given
     * BackupPolicyNode with the given selection?  Returns false if no
     * operation is stored for the key.
     */
    boolean operationSupported(
        OperationKey key,
        BackupPolicyNode subordinateNodes,
        BackupPolicyNode[] selectedNodes) {
        boolean supported = false;
        // An empty slot means unsupported.
        BackupPolicyOperation operation = operations[key.key];
        if (operation != null) {
            supported = operation.isEnabled(selectedNodes, subordinateNodes);
        }
        return supported;
    }

    /**
     * If the operation represented by key is supported on the BackupPolicyNode,
     * associated with this instance and the specified BackupPolicyNode[] selectedNodes
     * then, if requiresParentOpSupport for the operation and if the
     * parent node supports the operation on the BackupPolicyNode[] selectedNodes
     * then return true. 
     */
    boolean operationSupported(
        OperationKey key, BackupPolicyNode subordinateNodes,
        BackupPolicyNode[] selectedNodes, BackupPolicyNode parentNode) {
        boolean supported = operationSupported(key, subordinateNodes, selectedNodes);
        if (parentOpSupportRequired(key)) {
            if (parentNode != null) {
                // &= still asks the parent even when the node's own check already failed; the
                // result stays false either way.
                supported &= parentNode.operationSupported(key, selectedNodes);
            } else {
                supported = false;
            }
        }
        return supported;
    }

    /**
     * Does this operation require that support also exist at the parent of
     * the BackupPolicyNode.  This should be the case for NEW and INSERT.
     */
    private boolean parentOpSupportRequired(OperationKey key) {
        return (key.equals(NEW) || key.equals(INSERT));
    }

    /**
     * Stores the tooltip at the key slot.
     */
    void setTooltip(OperationKey key, String statusMessage) {
        tooltips[key.key] = statusMessage;
    }

    /**
     * Returns the default tooltip for the given operation, or null.
     */
    static String getDefaultTooltip(OperationKey key) {
        return defaultTooltips[key.key];
    }

    /**
     * Retrieves the stored tooltip for the given operation.
     * If the tooltip is null, retrieve the default tooltip for the given 
     * operation.
     */
    String getTooltip(OperationKey key) {
        String tooltip = tooltips[key.key];
        if (tooltip == null) {
            // Falls back to the default only when no tooltip was set for this set; the default may
            // itself be null.
            tooltip = getDefaultTooltip(key);
        }
        return tooltip;
    }
}
