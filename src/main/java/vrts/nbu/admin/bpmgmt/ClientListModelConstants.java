/*
 * Column offsets for the client list, an identity model-to-view map, and headers taken from
 * ClientListColumnHeaders, which sizes its array by MAX_CLIENT_LIST_COLUMNS.
 */
package vrts.nbu.admin.bpmgmt;

public interface ClientListModelConstants {
	static final int NAME_OFFSET = 0;
	static final int HARDWARE_OFFSET = 1;
	static final int OS_OFFSET = 2;
	static final int CLASS_OFFSET = 3;
	static final int SERVER_OFFSET = 4;
	static final int MAX_CLIENT_LIST_COLUMNS = 5;

	public static final int gdmModelToViewMap[] = { NAME_OFFSET,
			HARDWARE_OFFSET, OS_OFFSET, CLASS_OFFSET, SERVER_OFFSET };

	public static final String gdmHeaders[] = ClientListColumnHeaders.array;
}
