/*
 * Column model for schedule lists, with a fixed count of 10 columns plus the shared map and
 * headers.
 */
package vrts.nbu.admin.bpmgmt;

class GDMScheduleListColumnModel extends AbstractColumnModel implements
        ScheduleListModelConstants {
    int[] getModelToViewMapper() {
        return gdmModelToViewMap;
    }

    int getNumberOfColumns() {
        return 10;
    }

    String[] getColumnHeaders() {
        return gdmHeaders;
    }
}
