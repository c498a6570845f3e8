package vrts.nbu.admin.bpmgmt;

//This class implements the command to change a class - add files.
public class AddIncludesCommand extends EditIncludesCommand {

    AddIncludesCommand() {
		super();
	}

    /**
     * This -add operation flag is the only difference from EditIncludesCommand.
     */
    public String getOperation() {
        return "-add";
    }
}
