/*
 * Lists the clients of the policy named by className and turns each CLIENT output line into a
 * ClientNode for the listener. Bad lines are reported as parse errors and the loop goes on with
 * the next line.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequest;

public class ListClientsCommand
    extends ListClassElementsCommand
{
	public static String COMMAND = "bpclclients";

    private static ListClientsCommand singleton = new ListClientsCommand();

    static ListClientsCommand singleton()
    {
        return singleton;
    }

    public ListClientsCommand()
    {
        super(COMMAND);
    }

    public String getCommand(ServerRequest request)
    {
        StringBuffer command = new StringBuffer(getFullyQualifiedCommand(request));
        command.append(" ");
        command.append(className);
        command.append(" -l");

        return command.toString();
    }

    public void processResults(ClassElementsListener listener, BackupPolicyLeafNode classNode)
    {
        try
        {
            // result is set to null in the finally block, so the output must be fetched again
            // before this method can run a second time.
            int resultCount = result.length;
            // For each line in the result array, parse each token and instantiate
            // each client
            for (int i = 0; i < resultCount; i++)
            {
                ClientNode cn = null;
                String thisLine = result[i];
                StringTokenizer st = new StringTokenizer(thisLine);
                try
                {
                // Each line must read CLIENT name hardware os; for example, CLIENT host1 hw1 os1
                // gives a node named host1. Any other first token is reported as unexpected, and
                // tokens past the fourth are ignored.
                if ("CLIENT".equals(st.nextToken()))
                {
                    cn = new ClientNode(st.nextToken());
                    cn.setHardware(st.nextToken());
                    cn.setOS(st.nextToken());
                    listener.nextElement(cn, classNode);
                }
                else
                {
                    String errMsg = "Unexpected output from " + COMMAND + " command: " + result[i];
                    errorPrintln("processResults(): " + errMsg);
                    listener.parseError(
                        new CommandOutputException(errMsg),
                        classNode);
                }
                 }
                catch (NoSuchElementException nse)
                 {
                    // Lines with fewer than four tokens, blank lines included, land here because
                    // nextToken throws; they are reported and skipped.
                    String errMsg = "Incorrect number of fields in output from " + COMMAND + " command: " + result[i];
                    errorPrintln("processResults(): " + errMsg);
                    listener.parseError(
                        new CommandOutputException(errMsg),
                        classNode);
                 }
            }
        }
        finally
        {
            // Clean up after ourselves
            result = null;
        }
    }

    /**
     * Matches by prefix only, so any line starting with CLIENT counts.
     */
    static public boolean isCommandOutputLine(String s)
    {
    	boolean selectTokenFound = false;
		if (s.startsWith("CLIENT"))
		{
			selectTokenFound = true;
		}
        return selectTokenFound;
    }
}
