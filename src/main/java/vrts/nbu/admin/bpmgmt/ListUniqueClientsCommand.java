package vrts.nbu.admin.bpmgmt;

import java.util.Vector;

import vrts.common.server.ServerRequest;

/**
 * Collects clients of all classes through the ClassElementsListener callbacks.
 */
public class ListUniqueClientsCommand extends ListClientsCommand
                                       implements ClassElementsListener {
Vector v;
CommandOutputException caughtException = null;

    public ListUniqueClientsCommand() {
        //clients of all classes, not of a single one
        className = "";
    }

    public String getCommand(ServerRequest pc) {
             return getFullyQualifiedCommand(pc)+" -allunique -l";
    }

    public Vector processResults() throws CommandOutputException {
        v = new Vector();
        // Reset so that an error from an earlier run is not thrown again.
        caughtException = null;

        // This object is its own listener, so the callbacks fill v and caughtException.
        processResults(this, null);

        if (caughtException == null) {
            Vector retVal = v;
            v = null; //end possible problems with re-execution
            return retVal;
         }
        else {
            CommandOutputException e = caughtException;
            caughtException = null; //re-execution problems
            // Only the last error or warning is thrown. When any occurred, the elements parsed are
            // discarded rather than returned.
            throw e;
        }

    }  //end processResults

/**
 * ClassElementsListener implementation. In case of a parsing error,
 * the parsing doesn't stop. A CommandOutputException is thrown afterwards
 * to indicate that some of the elements could not be parsed. Rest
 * of the elements are completely parsed. It is up to the view
 * to show the error message.
 */
public void nextElement(BackupPolicyEndNode e, BackupPolicyLeafNode policy)
{
    v.addElement(e);
}
public void parseError(CommandOutputException coe, BackupPolicyLeafNode policy)
{
    // A later error or warning overwrites an earlier one, and warnings cause a throw just as
    // errors do.
    caughtException = coe;
}
public void parseWarning(CommandOutputException cow, BackupPolicyLeafNode policy)
{
    //store the last message
    caughtException = cow;
}



}
