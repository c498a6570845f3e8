/*
 * Shows storage units as rows in a 12-column table, one row per StorageUnitInfo. Each row is
 * wrapped in a row wrapper that reports data changes back to the table. At construction, init
 * allows multiple selection and gives columns that can hold an "infinite" value a renderer that
 * prints Integer.MAX_VALUE as a localized "unlimited" label.
 */
package vrts.nbu.admin.sumgmt2;

import javax.swing.JLabel;
import javax.swing.JTable;

import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.framework.BaseDisplayerTable;
import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.common.utilities.framework.DefaultTableNumberCellRenderer;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.SUChangerModel;
import vrts.nbu.admin.icache.StorageUnitInfo;

/**
 * A table of storage units. Extends DataDisplayerTable, and
 * adds specific knowledge about Storage Units
 */
public class StorageUnitTable extends DataDisplayerTable
		implements StorageUnitConstants,
		LocalizedConstants {

    /**
     * Debug level for this table's trace output; init checks it once so that it builds property
     * names only when tracing is on.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 8;



    public StorageUnitTable(String iconName)
		throws ClassCastException, InstantiationException,
		       IllegalAccessException, ClassNotFoundException {

	// The 12 must match the 12 cases of getTableColumnHeader and the 12 columns that init walks.
	super(iconName, 12);

	init();
    }


    public StorageUnitTable(String className, String iconName)
		throws ClassCastException, InstantiationException,
		       IllegalAccessException, ClassNotFoundException {

	super(className, iconName, 12);

	init();
    }




    /**
     * Maps a column index to its header; any index outside 0 to 11 gets a single space rather than
     * null.
     */
    public String getTableColumnHeader(int col) {

	switch (col) {
	case 0:
	    // Only this header is taken from vrts.nbu.LocalizedConstants by full name; the others come
	    // from the implemented LocalizedConstants interface.
	    return vrts.nbu.LocalizedConstants.CH_Name;

	case 1:
	    return CH_Media_Server;

	case 2:
	    return CH_Storage_Unit_Type;

	case 3:
	    return CH_Robot_Type;

	case 4:
	    return CH_Robot_Number;

	case 5:
	    return CH_Density;

	case 6:
	    return CH_On_Demand;

	case 7:
	    return CH_Max_Fragment_Size;

	case 8:
	    return CH_Max_MPX;

	case 9:
	    return CH_Max_Conc_Drives;

	case 10:
	    return CH_Max_Conc_Jobs;

	case 11:
	    return CH_NDMP_Host;

	default:
	    return " ";
	}
    }



    /**
     * Add an object to the table
     * @param obj	 StorageUnitInfo to be added
     */
    public void addObject(Object obj) {

	// Throws ClassCastException if obj is not a StorageUnitInfo.
	StorageUnitInfo info = (StorageUnitInfo) obj;
        SUDataTableRowWrapper row
            = new SUInfoTableRowWrapper(info);

	// Registers the table so that later changes to the row's data reach it.
	row.addTableDataChangeListener(this);

	addLastRow(row);
    }


    public void removeObjects(Object[] objects) {

	for (int i = 0; i < objects.length; i++) {
	    // A new wrapper is built for each object rather than reusing the one added, so which row
	    // is removed depends on how removeRow matches rows.
	    SUInfoTableRowWrapper rowWrapper =
		new SUInfoTableRowWrapper((StorageUnitInfo) objects[i]);
	    removeRow(rowWrapper);
	}
    }



    private void debugPrint(String mesg) {
	Debug.println(DEFAULT_DEBUG_LEVEL,
		      "SUMGMT2.StorageUnitTable-> " + mesg);
    }




    private void init() {
	setMultipleSelectionAllowed(true);
	boolean doDebug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
	// Column i shows property SU_PROPERTIES[i], so that array must have at least 12 entries in
	// column order.
	for (int i = 0; i < 12; i++) {
	    int prop = StorageUnitMgmtI.SU_PROPERTIES[i];

	    // A column gets the renderer if any of the six unit types allows an infinite value for its
	    // property; the break stops after the first success. If setColumnRenderer throws, the
	    // trace is printed and the next unit type is tried.
	    for (int unitType = 0; unitType < 6; unitType++) {

		if (SUChangerModel.isInfinityValid(prop, unitType)) {
		    if (doDebug) {
			String name =
			    StorageUnitInfo.getDebugNameStatic(prop);
			debugPrint("init(): adding renderer to the " + name +
			    " column");
		    }
		    try {
			getTable().setColumnRenderer(i,
			    new InfinityNumberCellRenderer(this));
			break;
		    } catch (InvalidRowColumnException irce) {
			irce.printStackTrace(Debug.out);
		    }
		}
	    }
	}
    }




    /**
     * Number renderer that shows Integer.MAX_VALUE as "unlimited".
     */
    static class InfinityNumberCellRenderer extends DefaultTableNumberCellRenderer {
	private final StorageUnitTable owner;
	InfinityNumberCellRenderer(StorageUnitTable owner) {
	    this.owner = owner;
	}


	/**
	 * Text is chosen as follows: null shows empty text; a value whose longValue equals
	 * Integer.MAX_VALUE shows the "unlimited" label; any other Number shows its toString. For
	 * example 2147483647 gives "unlimited" while 2147483648 prints as is. A value that is not a
	 * Number prints a stack trace and shows empty text.
	 */
	protected void setValue(JTable table, Object value,
	    int row, int col, int unused) {

	    String str = "";

	    try {
		Number num = (Number) value;
		if (num != null) {
		    long longVal = num.longValue();
		    if (longVal == Integer.MAX_VALUE) {
			str = vrts.LocalizedConstants.LB_Unlimited;
		    }
		    else {
			str = num.toString();
		    }
		}
	    } catch (ClassCastException cce) {
		cce.printStackTrace(Debug.out);
	    }

	    setText(str);
	}
    }
}
