package vrts.nbu.admin;

import java.util.Hashtable;

import vrts.common.server.NBConf;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.nbu.NBUCommandExecutionException;
import vrts.nbu.NBUCommandExecutor;
import vrts.nbu.NBUConstants;

/**
 * Get the configuration Data on a master server by executing bpgetconfig 
 * command.
 *
 * @see NBUConstants
 * @see NBUCommandExecutor 
 */

public class NBServerConf extends NBUCommandExecutor implements NBUConstants {

	public static final int    DEBUG_LEVEL = 536870912;
	private static final String bpgetconfigCommand = "bpgetconfig";
	private static final String bpgetconfigOptions = " -M ";

	/**
	 * Created on the first getServerConf call. Until then it is null, which clear and remove
	 * absorb by catching NullPointerException.
	 */
	private static Hashtable hashTable = null; 

   /**
    * Query the official configuration data on a master server and 
    * save the result in NBconf. 
    * @param 	   srvReq      A ServerRequest object.
    * @param 	   srvrName    The name of a master server.
    * @return      NBConf      A NBConf object.
    * @exception   See NBUCommandExecutionException and ServerException.
	*/
	public static NBConf getServerConf(ServerRequest srvReq, String srvrName) 
        				throws ServerException, NBUCommandExecutionException,
                                       java.lang.InterruptedException {
		// Built only for the admin command path. It is constructed before the cache lookup, so
		// even a cache hit runs the NBUCommandExecutor constructor.
		NBUCommandExecutor nue = new NBServerConf(srvReq);
		// Thread.interrupted clears the interrupt flag before throwing.
		if(Thread.interrupted()){
			throw new InterruptedException();
		}	
	
		NBConf nbConf = null;
		if (hashTable != null) { // If the Hash table is filled out.
			nbConf = (NBConf)hashTable.get(srvrName); 
		}
		else {
			hashTable = new Hashtable();
		}
		if (nbConf == null){ // Not exist in Hash table. 
                	nbConf = new NBConf(srvReq);

                	// For server m1 the line is "<admin path>bpgetconfig" -M m1. The quotes keep a
                	// path with spaces as one argument.
                	StringBuffer bpgetconfigCommandLine = new StringBuffer();

                	// assemble the command line string
                	bpgetconfigCommandLine.append("\"").append(nue.getAdmincmdPath());
                	bpgetconfigCommandLine.append(bpgetconfigCommand);
                	bpgetconfigCommandLine.append("\"");
                	bpgetconfigCommandLine.append(bpgetconfigOptions);
                	bpgetconfigCommandLine.append(srvrName);

    
                	int rval = nbConf.getConfData(bpgetconfigCommandLine.toString()); 

        		if(Thread.interrupted()){
                		throw new InterruptedException();
        		}	
        
		
                	// Failed lookups are not cached, so the next call runs bpgetconfig again.
                	if (rval != 0) {
                        	throw new NBUCommandExecutionException(nbConf.getSRP());
                	}else{
				hashTable.put(srvrName, nbConf);
			}
        	}
		return nbConf;
	}


   /**
    * Remove all the elements in Hash table.
	*/
	public static void clear(){
		try {
			hashTable.clear();
		}catch (NullPointerException npe) {}
	}

   /**
    * Remove the specified element in Hash table.
	* @param      serverName      The server name of the element.
	*/
	public static void remove(String serverName){
		try {
			hashTable.remove(serverName);
		}catch (NullPointerException npe) {}
	}

 	private NBServerConf(ServerRequest srvReq) 
                        throws ServerException, NBUCommandExecutionException { 
                super(srvReq);
	}

}
