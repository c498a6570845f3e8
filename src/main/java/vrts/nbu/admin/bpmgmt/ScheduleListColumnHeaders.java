/*
 * Header text for the schedule list, indexed by the column offsets; the server column uses a
 * master server header.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.nbu.MOM;

class ScheduleListColumnHeaders implements ScheduleListModelConstants,
    LocalizedString {

    /**
     * Sized to MAX_SCHEDULE_LIST_COLUMNS, so getColumnCount returns 10, and any offset not filled
     * below stays null.
     */
    static final String[] array = new String[MAX_SCHEDULE_LIST_COLUMNS];

    static {
	array[NAME_OFFSET] = HEADER_NAME;
	array[SCHEDULE_TYPE_OFFSET] = HEADER_TYPE;
	array[RETENTION_PERIOD_OFFSET] = HEADER_RETENTION_PERIOD;
	array[RETENTION_LEVEL_OFFSET] = HEADER_RETENTION_LEVEL;
	array[FREQUENCY_OFFSET] = HEADER_FREQUENCY;
	array[MAX_MPX_OFFSET] = HEADER_MPX;
	array[STORAGE_UNIT_OFFSET] = HEADER_STORAGE_UNIT;
	array[VOLUME_POOL_OFFSET] = HEADER_VOLUME_POOL;
	array[CLASS_OFFSET] = HEADER_CLASS;
	array[SERVER_OFFSET] = MOM.MOMMasterServerCH;
    }

    static int getColumnCount() {
	return array.length;
    }
}
