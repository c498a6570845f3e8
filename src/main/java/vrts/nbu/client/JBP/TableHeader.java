package vrts.nbu.client.JBP;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Holds parallel per-column arrays of header text, renderers, preferred widths and view-to-model
 * index maps, sized once by the constructor. The model and view maps start as identity.
 */
public class TableHeader
{
    public String[] headers = null;
    public DefaultTableCellRenderer[] renderers = null;
	public int[] preferredSize = null;
	public int[] modelIndex = null;
	private int[] viewIndex = null;


	public TableHeader(int size) {
		headers = new String[size];
        renderers = new DefaultTableCellRenderer[size];
		preferredSize= new int[size];
		modelIndex = new int[size];
		viewIndex = new int[size];
		for(int i=0; i< size; i++) {
			renderers[i] = null;
			modelIndex[i] = i;
			viewIndex[i] = i;
		}

		// The first column always gets the selectable renderer, so size must be at least 1.
		renderers[0] = BaseTable.selectableColumnRenderer;
	}

	public int getModelIndexForView(int i) {
		// Reads viewIndex, which only setModelIndexForView changes; the public modelIndex array is
		// separate.
		return viewIndex[i];
	}

	public void setModelIndexForView(int i, int val) {
		viewIndex[i] = val;
	}
}
