/*
 * Fills the client table headers by column offset; the server column uses a heading from MOM
 * rather than LocalizedString.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.nbu.MOM;

class ClientListColumnHeaders implements ClientListModelConstants, LocalizedString {
  static final String[] array = new String[MAX_CLIENT_LIST_COLUMNS];

  static {
    array[NAME_OFFSET]         = HEADER_CLIENT_NAME;
    array[HARDWARE_OFFSET]     = HEADER_HARDWARE;
    array[OS_OFFSET]           = HEADER_OS;
    array[CLASS_OFFSET]        = HEADER_CLASS;
    array[SERVER_OFFSET]       = MOM.MOMMasterServerCH;
  }

  static int getColumnCount() {
    return array.length;
  }
}
