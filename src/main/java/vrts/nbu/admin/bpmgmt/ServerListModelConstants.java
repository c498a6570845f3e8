package vrts.nbu.admin.bpmgmt;

/**
 *	ServerListModelConstants simply defines the constants used
 *  in the Server List model.
 */
public interface ServerListModelConstants {

	final static int NAME_OFFSET = 0 ;
	
	final static int HOST_TYPE_OFFSET = 1 ;
	
	final static int CONNECTION_STATUS_OFFSET = 2 ;
	
	/**
	 * Must equal the number of offsets and of header entries.
	 */
	final static int MAX_SERVER_LIST_COLUMNS = 3 ;
	
	/**
	 * Identity map: model column i is shown in view column i.
	 */
	final static int[] gdmModelToViewMap = { 
								  NAME_OFFSET,
								  HOST_TYPE_OFFSET,
								  CONNECTION_STATUS_OFFSET
	} ;

	// the headers for the Table Model
	final static String[] gdmHeaders = ServerListColumnHeaders.array ;

}
