/*
 * Column model for class attributes, with a fixed count of 22 columns plus the shared map and
 * headers.
 */
package vrts.nbu.admin.bpmgmt;

class GDMClassAttributesColumnModel extends AbstractColumnModel implements
        ClassAttributesModelConstants {
    int[] getModelToViewMapper() {
        return gdmModelToViewMap;
    }

    int getNumberOfColumns() {
        return 22;
    }

    String[] getColumnHeaders() {
        return gdmHeaders;
    }
}
