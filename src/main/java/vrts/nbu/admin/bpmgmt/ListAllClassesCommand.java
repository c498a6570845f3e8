/*
 * Lists every policy in one -allclasses run and feeds each policy's configuration to a
 * ClassConfigurationListener. processResults expects each record to open with a CLASS line. It
 * points the three shared element commands at that policy and lets ClassConfigurationParser read
 * the record from the shared ParsePosition before moving on. The same three command objects serve
 * every policy, so a listener that keeps them sees their className change as parsing continues.
 */
package vrts.nbu.admin.bpmgmt;

import java.text.ParsePosition;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.server.ServerRequest;

public class ListAllClassesCommand extends ListClassesCommand
{
	public static int DEBUG_LEVEL = 8;

    private ListSchedulesCommand listSchedules = new ListSchedulesCommand();
    private ListIncludesCommand listIncludes = new ListIncludesCommand();
    private ListClientsCommand listClients = new ListClientsCommand();

    public ListAllClassesCommand()
    {
		super();
	}

    public String getCommand(ServerRequest request)
    {
        StringBuffer command = new StringBuffer(getFullyQualifiedCommand(request));
        command.append(" -allclasses");

        return command.toString();
    }

    public void processResults(ClassConfigurationListener listener)
        throws ClassNotFoundException,
               InstantiationException,
               IllegalAccessException,
               CommandOutputException
    {
        // The element commands are handed to the parser and the listener, so they must carry this
        // command's server before any record is parsed.
        listSchedules.serverName = serverName;
        listIncludes.serverName = serverName;
        listClients.serverName = serverName;

        ParsePosition pp = new ParsePosition(0);
        int i = pp.getIndex();
        String thisLine = null;
        String thisToken = null;

		while (i < result.length)
		{
	        thisLine = result[i] ;
            StringTokenizer st = new StringTokenizer(thisLine);
            String policyName;
			try
			{
                thisToken = st.nextToken();
				 // Any first token other than CLASS, and a line with no tokens, ends up in the
				 // catch below and is reported as invalid data.
				 if (thisToken.equals("CLASS"))
				 {
					 policyName = st.nextToken();
				     listSchedules.className = policyName;
				     listIncludes.className = policyName;
				     listClients.className = policyName;
                     listener.nextClass(policyName,
                                        ClassConfigurationParser.parse(result, listSchedules, listIncludes, listClients, pp),
                                        listSchedules, listIncludes, listClients);
				 }
				 else
				 {
					throw new NoSuchElementException();
				 }
			}
			catch (NoSuchElementException nse)
			{
				throwCommandOutputException("Invalid or unexpected class configuration data: " + thisLine);
			}
			// The loop advances only through pp, so it relies on the parser moving pp past the
			// lines of the record it read; i is never incremented here.
			i = pp.getIndex();
		}
        result = null;
    }

    public Enumeration getResults()
    {
        return null;
    }

    CommandOutput getCommandOutputInstance(String serverName)
    {
        return null;
    }
}
