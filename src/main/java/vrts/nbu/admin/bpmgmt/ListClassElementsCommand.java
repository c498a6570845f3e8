/*
 * Base for the per-policy element listings; each subclass parses its own output and reports every
 * element or error to a ClassElementsListener under the given policy node.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;

public abstract class ListClassElementsCommand extends ClassCommand
{
    public ListClassElementsCommand(String optionName)
    {
        super(optionName);
    }

    public abstract void processResults(ClassElementsListener listener, BackupPolicyLeafNode classNode);

    public Enumeration getResults() { return null; }

    CommandOutput getCommandOutputInstance(String serverName) { return null; }
}
