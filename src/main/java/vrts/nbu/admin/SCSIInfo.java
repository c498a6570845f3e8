/*
 * Holds a device's SCSI identity (inquiry string, serial number, worldwide name, SCSI version) and
 * its address (port, bus, target, LUN), and presents them as rows of a property sheet. Each row is
 * addressed by one of the PROPERTY_ index constants. getPropertyLabel and getPropertyValue switch
 * on the same index, so a row's label and value always match. getNumberProperties sets how many
 * indices the sheet asks for, and that count depends on the multihosted flag.
 */
package vrts.nbu.admin;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

import vrts.common.utilities.Debug;
import vrts.common.utilities.PropertySheetObject;

/**
 *  Device SCSI information
 */
public class SCSIInfo
  implements MMLocalizedConstants, PropertySheetObject {

  public String inquiryString;
  public String wwname;
  public String serialNumber;
  public String scsiVersion;

  public int bus;
  public int lun;
  public int port;
  public int target;
  /**
   * Set only by the nine-argument constructor and cleared again by init; it controls the row count
   * returned by getNumberProperties.
   */
  private boolean is_mhdrive = false;
  /**
   * Order matters: a multihosted record reports 4 rows, so the sheet reads indices 0 to 3, which
   * are the four string properties, and never reaches the address rows 4 to 7.
   */
  public static final int PROPERTY_INQUIRY_STRING = 0;
  public static final int PROPERTY_SERIAL_NUMBER = 1;
  public static final int PROPERTY_WWN = 2;
  public static final int PROPERTY_SCSI_VERSION = 3;
  public static final int PROPERTY_PORT = 4;
  public static final int PROPERTY_BUS = 5;
  public static final int PROPERTY_TARGET = 6;
  public static final int PROPERTY_LUN = 7;

  /**
   * Must equal the number of PROPERTY_ indices; it is the row count for a record that is not
   * multihosted.
   */
  public static final int NUM_PROPERTIES = 8;

  /**
   *  Constructor
   */
  public SCSIInfo(String inq, String sn, String wwn, String vr, int p, int b, int tgt, int l) {
    inquiryString = inq;
    serialNumber = sn;
    wwname = wwn;
    scsiVersion = vr;
    port = p;
    bus = b;
    target = tgt;
    lun = l;
    // The eight-argument form always yields a record that is not multihosted and exposes all eight
    // rows.
    is_mhdrive = false;

  }

  public SCSIInfo(String inq, String sn, String wwn, String vr,
                  int p, int b, int tgt, int l,
                  boolean mhdrive) {

    // Chaining keeps field assignment in one place, so the two constructors differ only in the
    // flag.
    this(inq, sn, wwn, vr, p, b, tgt, l);
    is_mhdrive = mhdrive;
  }

  /**
   * Numbers are reset to -1, which getPropertyValue shows as an empty cell, and strings to empty
   * text.
   */
  protected void init() {
    inquiryString = "";
    scsiVersion = "";
    serialNumber = "";
    wwname = "";
    port = -1;
    bus =  -1;
    target = -1;
    lun = -1;
    is_mhdrive = false;
  }

  public boolean isMultihostedDriveInfo( ) {
    return is_mhdrive;
  }

  /**
   *  Get number of property list items
   */
  public int getNumberProperties( ) {
    // Example: a multihosted record gives 4 rows (indices 0 to 3); otherwise it gives 8 rows (0 to
    // 7).
    return (is_mhdrive? 4 : NUM_PROPERTIES);
  }

  /**
   *  Get tab name for property sheet
   */
  public String getPropertySheetTabName( ) {
    return ST_SCSI;
  }

  /**
   *  Get property label string
   */
  public String getPropertyLabel( int item ) {
    switch (item) {
      case PROPERTY_INQUIRY_STRING:
        return LBc_Inquiry_string;
      case PROPERTY_SERIAL_NUMBER:
        return LBc_Serial_number;
      case PROPERTY_WWN:
        return LBc_Worldwide_name;
      case PROPERTY_SCSI_VERSION:
        return LBc_SCSI_version;
      case PROPERTY_PORT:
        return LBc_Port_number;
      case PROPERTY_BUS:
        return LBc_Bus_number;
      case PROPERTY_TARGET:
        return LBc_Target_number;
      case PROPERTY_LUN:
        return LBc_LUN_number;
      default:
        // An index outside 0 to 7 is logged and answered with two spaces instead of throwing.
        errorPrint("getPropertyLabel(" + item + "): WARNING - not handled");
        return "  ";
    }

  }

  /**
   *  Get property value
   *    Strings are returned as they are; numeric values are returned as text,
   *    or as an empty string when unset (-1).
   */
  public Object getPropertyValue( int item ) {
    switch (item) {
      case PROPERTY_INQUIRY_STRING:
        return inquiryString;
      case PROPERTY_SERIAL_NUMBER:
        return serialNumber;
      case PROPERTY_WWN:
        return wwname;
      case PROPERTY_SCSI_VERSION:
        return scsiVersion;
      case PROPERTY_PORT:
        // -1 marks an unset number: port 3 yields "3", while port -1 yields "".
        return (port == -1 ? "" : Integer.toString(port));
      case PROPERTY_BUS:
        return (bus == -1 ? "" : Integer.toString(bus));
      case PROPERTY_TARGET:
        return (target == -1 ? "" : Integer.toString(target));
      case PROPERTY_LUN:
        return (lun == -1 ? "" : Integer.toString(lun));
      default:
        errorPrint("getPropertyValue(" + item + "): WARNING - not handled");
        return "  ";
    }

  }

  /**
   *  Get PropertyDescriptor.
   */
  public PropertyDescriptor getPropertyDescriptor(int item){
    return null;
  }

  /**
   *  Get PropertyEditor.
   */
  public PropertyEditor getPropertyEditor(int item){
    return null;
  }

  /**
   *  Get display name
   */
  public String getDisplayName( ) {
    return ST_SCSI;
  }

  /**
   *  toString
   */
  public String toString() {

    // Only the four string fields are included; the address numbers and the multihosted flag are
    // left out.
    StringBuffer sbuf = new StringBuffer(400);

    sbuf.append(" inquiry=");
    sbuf.append(inquiryString);

    sbuf.append(" scsiVersion=");
    sbuf.append(scsiVersion);

    sbuf.append(" wwn=");
    sbuf.append(wwname);

    sbuf.append(" serialNumber=");
    sbuf.append(serialNumber);

    return sbuf.toString();
  }


  /**
   *  Print a warning to the debug log
   */
  private void errorPrint(String s) {
    // Prefixes the class name so these warnings can be traced in the shared debug output at level
    // 5.
    Debug.println(5, "vrts.nbu.admin.SCSIInfo-> " + s, true);
  }

}
