/*
 * Supplies a server list table's column layout: a fixed count of three, plus shared header and
 * model-to-view mapping arrays.
 */
package vrts.nbu.admin.bpmgmt;

  class GDMServerListColumnModel extends AbstractColumnModel implements ServerListModelConstants {
      int[] getModelToViewMapper(){
          // Returns the shared array itself, not a copy.
          return gdmModelToViewMap;
      }

      int getNumberOfColumns(){
          return 3;
      }

      String [] getColumnHeaders(){
          return gdmHeaders;
      }
  }
