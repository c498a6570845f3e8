/*
 * Shows each node's server name in a cell and sorts rows by collation keys, so the order follows
 * locale collation rules.
 */
package vrts.nbu.admin.bpmgmt;

import java.text.CollationKey;

class ServerNameTableCellRenderer extends TableDataCellRenderer {
	
    public ServerNameTableCellRenderer() {
    }
	
    protected String getStringValue(Object value) {
		return ((BackupPolicyNode)value).getServerName() ;
    }
    
    public int compare(Object o1, Object o2) {
	    CollationKey c1 = ((BackupPolicyNode)o1).getServerNameCollationKey() ;
	    CollationKey c2 = ((BackupPolicyNode)o2).getServerNameCollationKey() ;
			
		int value = 0 ;
		
		// A null key makes compareTo throw NullPointerException, which is caught here, so such a
		// pair ranks as equal (0).
		try {
			value = c1.compareTo(c2) ;   	
		} catch (NullPointerException npe) {
			;
		}
	
		return value ;
    }
	
}
