package vrts.nbu.admin.bpmgmt;

import vrts.nbu.NBUHelpConstants;

/**
 * Panel for editing the clients.
 */
public class EditClassClientsPanel extends EditClassElementsPanel implements LocalizedString, NBUHelpConstants
{

    /**
     * Construct.
     */
    public EditClassClientsPanel(EditClassDialog dialog)
    {
        super(dialog, new DialogClientListColumnModel());

        // add our actions
        ChangeAdapter changeAdapter;
        // The array order is the order of the actions. changeAdapter is kept so that a
        // double-click runs the same action as Change.
        OperationAdapter[] operations =
        {
            new NewAdapter(this),
            new DeleteAdapter(this),
            changeAdapter = new ChangeAdapter(this),
            new InstallSoftwareAdapter(this),
            new ChangePropertiesAdapter(this)
        };
        setActions(operations, 3);
        registerDoubleClickAction(changeAdapter);
    }

    /**
     * Indicate the operation node under which local gui actions should be registered.
     *
     * @return BackupPolicyLeafNode The clients node of the edited class.
     */
    BackupPolicyLeafNode getParentNode()
    {
        // Local actions are registered under the clients node of the edited class.
        return super.dialog.classNode.getClients();
    }

    /**
     * Override for provision of help ID.
     */
    public String getHelpID()
    {
        // A fixed ID, no matter which row is selected.
        return "BPMClientsTabHelp";
    }

}
