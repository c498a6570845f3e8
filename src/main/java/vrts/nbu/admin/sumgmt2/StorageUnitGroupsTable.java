/*
 * A three-column table of storage unit groups showing the name, the member count and the members.
 * Each group is wrapped in an SUGroupTableRowWrapper that reports its data changes back to the
 * table.
 */
package vrts.nbu.admin.sumgmt2;

import vrts.common.utilities.framework.DataDisplayerTable;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.StorageUnitGroup;

public class StorageUnitGroupsTable extends DataDisplayerTable implements StorageUnitConstants, LocalizedConstants {

	public StorageUnitGroupsTable(String s) throws ClassCastException, InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		// 3 is the column count that getTableColumnHeader covers.
		super(s, 3);
		init();
	}

	public StorageUnitGroupsTable(String s, String s1) throws ClassCastException, InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		super(s, s1, 3);
		init();
	}

	/**
	 * Any column index outside 0 to 2 gets a single-space header.
	 */
	public String getTableColumnHeader(int i) {
		switch (i) {
		case 0:
			return vrts.nbu.LocalizedConstants.CH_Name;

		case 1:
			return CH_Group_Members_Count;

		case 2:
			return CH_Group_Members;
		}
		return " ";
	}

	public void addObject(Object obj) {
		// Callers must pass StorageUnitGroup objects, or the cast fails.
		StorageUnitGroup storageunitgroup = (StorageUnitGroup) obj;
		SUDataTableRowWrapper sudatatablerowwrapper = new SUGroupTableRowWrapper(storageunitgroup);
		sudatatablerowwrapper.addTableDataChangeListener(this);
		addLastRow(sudatatablerowwrapper);
	}

	public void removeObjects(Object aobj[]) {
		for (int i = 0; i < aobj.length; i++)
			removeRow(new SUGroupTableRowWrapper((StorageUnitGroup) aobj[i]));

	}

	public void setObjects(Object aobj[]) {
		super.setObjects(aobj);
		// Column sizes are adjusted again after every bulk reload.
		autoAdjust();
	}

	private void init() {
		setMultipleSelectionAllowed(true);
		setDefaultColumnHeaderAlignment(1);
	}
}
