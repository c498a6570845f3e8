package vrts.nbu.admin.bpmgmt;

import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class DeleteClientsCommand extends ListClientsCommand
{

    /**
     * Construct.
     */
    DeleteClientsCommand()
    {
    }

    /**
     * Resets the internal Vector of host names; call before adding
     * host names.
     */
    public void initializeHostNames()
    {
		// Replaces any earlier list instead of clearing it. hostNames starts out null, so
		// addHostName before this call throws NullPointerException.
		hostNames = new Vector();
    }
    
    /**
     * Adds a host name for a call to getCommand.
     * @param hostName String
     */
    public void addHostName(String hostName)
    {
		hostNames.addElement(hostName);
    }
    
    /**
     * Get the command.
     * @return String
     * @param serverRequest <code>ServerRequest</code>
     */
    public String getCommand(ServerRequest serverRequest)
    {
        // The public form never adds the MoM option.
        return getCommand(false, serverRequest);
    }

    /**
     * Get the command.
     * @param mom boolean
     * @return String
     * @param serverRequest <code>ServerRequest</code>
     */
    protected String getCommand(boolean mom, ServerRequest serverRequest)
    {
		// With no host names added, the command ends at "-delete".
		String cmdPrefix =
            getFullyQualifiedCommand(serverRequest) + " " +
            className + getMoMOption(mom) + " " + "-delete";
		
		// Each host gets a leading space, so two hosts give prefix + " hostA hostB".
		StringBuffer sb =  new StringBuffer();	
		for ( int i = 0;	i < hostNames.size( );	i ++ )
		{	
			StringBuffer buf = new StringBuffer();
			buf.append( " ");
			// Each name goes through Util.getShellSafeString for the request's getPC() value
			// before it is appended.
			String curHost =
			    Util.getShellSafeString ((String)hostNames.elementAt( i ),
					serverRequest.getPC());
			
			buf.append(curHost);
			
			sb.append(buf.toString());
		}

		String cmd = cmdPrefix + sb.toString();
 
		return cmd;
    }

    /**
     * Vector to hold all hosts to be deleted.
     * @serial
     */
    Vector hostNames = null;
}
