package vrts.nbu.admin.bpmgmt;

/**
 * Describes a "template" of what a data-driven table should display:
 * the number of columns, their headers, and how view indexes map to the model.
 */
abstract class AbstractColumnModel {
	abstract int[] getModelToViewMapper();

	/**
	 * By default the view order equals the model order. Subclasses that reorder columns override
	 * this.
	 */
	int convertViewIndexToModel(int viewIndex) {
		return viewIndex;
	}

	abstract int getNumberOfColumns();

	abstract String[] getColumnHeaders();
}
