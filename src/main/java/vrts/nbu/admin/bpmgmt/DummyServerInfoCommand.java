/*
 * Runs no shell command: getCommand and getCommandDirectory return empty strings, and execCommand
 * instead asks a HostGenderAgent for the named server's host information. Results go into the
 * inherited returnCode and commandErrorMessage fields. On success, info holds the fetched
 * HostGenderInfo, so getInfo returns null until a successful execCommand.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.MOM;
import vrts.nbu.admin.icache.HostGenderAgent;
import vrts.nbu.admin.icache.HostGenderInfo;
import vrts.nbu.admin.icache.ServerPacket;

class DummyServerInfoCommand extends Command implements LocalizedString {
	
    public DummyServerInfoCommand(String sName) {
		super.serverName = sName;
    }
    public String getCommand(ServerRequest request) {
		return "";
	}
    String getCommandDirectory(ServerRequest request) {
		return "";
	}
    
    HostGenderInfo getInfo() {
	    return info;
    }
    
    // Fetch the host information of the server through the given UIArgumentSupplier
    void execCommand(UIArgumentSupplier uiArgumentSupplier) {
        try {
        	HostGenderAgent hga = new HostGenderAgent (uiArgumentSupplier);
        	final ServerPacket returnPacket = 
        			hga.getHostGenderInfo (super.serverName, false);
        	// Checking to see if Interrupted 
    	    if (!Thread.currentThread().isInterrupted())
    	    {
    	        super.returnCode = returnPacket.getStatusCode();
    	        // A packet exception is rethrown so the catch below turns it into the generic -1
    	        // failure.
    	        Exception exception = returnPacket.getException();
    	        if (exception != null)
    	            throw exception;
    	        else if (super.returnCode != 0)
    	        {
    	        	super.commandErrorMessage = returnPacket.getLocalizedNBUErrorMessage();
    
                    // status 59 is reported as status 37
                    if (super.returnCode == 59)
                    	super.returnCode = 37;
               	}
    	        else
    	        {
    	        	// SUCCESS
    	        	super.commandErrorMessage = "";
    	        	
    	        	// The first returned object is cast to HostGenderInfo; info is kept even when
    	        	// the BackupExec check below marks the command failed.
    	        	info = (HostGenderInfo)returnPacket.getObjects()[0];
    	        	// BackupExec servers are not supported
    	        	if (info.isBackupExec())
    	        	{
    	        		super.returnCode = -1;
    	        		super.commandErrorMessage = MOM.BENotSupportedErrMsg;
    	        	}
    	        }
    	    }
    	    else
    	    {
    	        // Interrupted during the fetch: the packet is ignored and the command fails with
    	        // -1.
    	        super.returnCode = -1;
                super.commandErrorMessage = LocalizedString.CONNECTION_INTERRUPTED_STRING;
    	    }
        }
        catch (Exception e)
        {
            // Any exception, including a failed cast or an empty object array, ends here with -1;
            // info keeps its earlier value.
            super.returnCode = -1;
            super.commandErrorMessage = LocalizedString.UNCONNECTED_JAVA_EXCEPTION_STRING;
            System.out.println("Exception occurred while getting server information: ");
            e.printStackTrace();
        }
    }
    
    HostGenderInfo info = null;

    
}
