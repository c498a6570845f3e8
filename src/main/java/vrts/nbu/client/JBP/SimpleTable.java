/*
 * Gives BaseTable a subclass whose overrides do nothing: row clicks, drill-downs, selection,
 * marking, loading, reloading, clearing and image or date refreshes are all ignored.
 */
package vrts.nbu.client.JBP;

import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.RowClickedEvent;

public class SimpleTable extends BaseTable
{

     public void processRowClickedEvent( RowClickedEvent rce ) {}
	public void processDrillDownEvent( DrillDownEvent rce ) {}
     protected void setSelection(boolean selected) {}
	protected void setMarked(int newMarked) {}
	public void loadTable(BRTreeNode treeNode) {}
	public void updateImages() {}
	/**
	 * Returns no header, so callers get null rather than a column layout.
	 */
	public TableHeader getDefaultTableHeader() { return null;}
    public void clearTable() {}
	public void refreshDateColumns() {}
	public void reloadTable() {}
}
