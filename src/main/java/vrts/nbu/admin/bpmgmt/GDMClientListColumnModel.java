/*
 * Column model for client lists, with a fixed count of 5 columns plus the shared map and headers.
 */
package vrts.nbu.admin.bpmgmt;

class GDMClientListColumnModel extends AbstractColumnModel implements
        ClientListModelConstants {
    int[] getModelToViewMapper() {
        return gdmModelToViewMap;
    }

    int getNumberOfColumns() {
        return 5;
    }

    String[] getColumnHeaders() {
        return gdmHeaders;
    }
}
