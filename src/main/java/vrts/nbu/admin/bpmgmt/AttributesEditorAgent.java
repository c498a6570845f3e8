package vrts.nbu.admin.bpmgmt;

import java.awt.Dialog;

/*
 * An interface that defines the contract between the registering AttributesEditor and
 * this implementation.
 */
public interface AttributesEditorAgent {

    /**
     * Validates and commits changed attributes in the specified AttributesEditors.
     * E.g. if the data in a GUI warrants a re-prompt or OK is pressed and the data
     * is forever committed, then this is one way to access that data for consistency
     * editing or any other batch management.
     *
     * Returns:
     *  - true if attributes are OK and/or are validated as re-prompting is
     *    not required.
     *  - false if in the event of re-prompting as many AttributesEditors
     *    as show changes and must be corrected (they are validated all at once).
     */
    boolean commitChangedAttributes(final AttributesNode storedAttributes, AttributesEditor editor, final Dialog parent, final BackupPoliciesView activeView);

}
