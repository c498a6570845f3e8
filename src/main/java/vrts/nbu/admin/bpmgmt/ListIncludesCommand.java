/*
 * Lists the backup selections of the policy named by className and turns each INCLUDE line into a
 * FileNode for the listener. Lines with an empty path become warnings and lines with another
 * keyword become errors. Processing continues to the next line in both cases.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;

public class ListIncludesCommand
    extends ListClassElementsCommand
{
	public static String COMMAND = "bpclinclude";

    private static ListIncludesCommand singleton = new ListIncludesCommand();

    static ListIncludesCommand singleton()
    {
        return singleton;
    }

    public ListIncludesCommand()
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
        int resultCount = result.length;
        // For each line in the result array, parse each token and instantiate
        // each include
        for (int i = 0; i < resultCount; i++)
        {
            FileNode rn = null;
            try
            {
                // getPath throws for a line that does not start with INCLUDE; that error is caught
                // below and reported without stopping the loop.
                String path = getPath(result[i]);
                // A path made only of whitespace counts as missing and yields a warning rather
                // than a node.
                if (path != null && path.trim().length() > 0)
                {
                    rn = new FileNode(path);
                    listener.nextElement(rn, classNode);
                }
                else
                {
                    String errMsg = "INCLUDE with null file path for class " + className +
                                    ", server " + serverName + "; ignored.";
                    errorPrintln("processResults(): " + errMsg);
                    listener.parseWarning(
                        new IgnoreOutputException(errMsg),
                        classNode);
                }
            }
            catch (CommandOutputException coe)
            {
                listener.parseError(coe, classNode);
            }
        }
    }

    static public boolean isCommandOutputLine(String s)
    {
    	boolean selectTokenFound = false;
		if (s.startsWith("INCLUDE"))
		{
			selectTokenFound = true;
		}
        return selectTokenFound;
    }

    /**
     * The keyword is 7 characters long, so the path starts at index 8, after the keyword and one
     * separator character.
     */
    private static int INCLUDE_KEY_LENGTH = "INCLUDE".length();

    /**
     * Returns the text after INCLUDE and one separator and keeps any further spaces inside the
     * path: INCLUDE /data/x gives /data/x, and a bare INCLUDE gives an empty string.
     */
    String getPath(String thisLine) throws CommandOutputException
    {
        String s = null;
        if (isCommandOutputLine(thisLine))
        {
            // A bare keyword line carries an empty path
            s = thisLine.length() > INCLUDE_KEY_LENGTH ? thisLine.substring(INCLUDE_KEY_LENGTH + 1) : "";
        }
        else
        {
            String errMsg = "Unexpected output from " + COMMAND + " command: " + thisLine;
            errorPrintln("getPath(): " + errMsg);
            throw new CommandOutputException(errMsg);
        }
        return s;
    }
}
