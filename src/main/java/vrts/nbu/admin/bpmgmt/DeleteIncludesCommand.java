/*
 * Supplies the delete flag for an include-list edit command, either "-delete" or
 * "-delete_instance".
 */
package vrts.nbu.admin.bpmgmt;

public class DeleteIncludesCommand extends EditIncludesCommand
{

    /**
     * Construct.
     */
    DeleteIncludesCommand()
    {
    }

    public String getOperation ()
    {
	    return operation;
    }

    public void setDeleteInstanceOperation (boolean deleteInstance)
    {
	    // The flag stays "-delete" until this is called with true.
	    operation = deleteInstance ?
		    "-delete_instance" :
		    "-delete";
    }

    /** @serial */
    private String operation = "-delete";
}
