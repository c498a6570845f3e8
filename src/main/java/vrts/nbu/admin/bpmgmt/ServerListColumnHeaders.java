package vrts.nbu.admin.bpmgmt;

import vrts.nbu.MOM;

/*
 *	This class provides the headers for the Server List model. 
 */
class ServerListColumnHeaders implements ServerListModelConstants {

	/**
	 * Order must match the offsets in ServerListModelConstants: name, host type, connection
	 * status.
	 */
	final static String[] array = {
						MOM.MOMMasterServerCH,
						MOM.MOMHostTypeCH,
						MOM.MOMConnectionStatusCH	
	} ;
	
	static int getColumnCount() { return array.length ; }
}
