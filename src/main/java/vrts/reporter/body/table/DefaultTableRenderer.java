/*
 * A Swing table that shows a report model and configures itself from that model's table properties
 * each time setModel is called. For a TabularModel, setModel runs a fixed sequence: it applies the
 * properties, attaches or detaches the sort listener, then sets row height and grid, reorders
 * columns, installs header renderers and initial widths, and starts a UI change monitor. Header
 * clicks go to SortListener, which asks the model to sort and records the column and direction.
 * The shared header renderer reads that record to draw an arrow. Mouse points are mapped back to
 * data-set coordinates for picks and to renderer tooltips.
 */
package vrts.reporter.body.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import vrts.reporter.CellRendererFactory;
import vrts.reporter.Resources;
import vrts.reporter.body.DataCoordinates;
import vrts.reporter.body.DataPick;
import vrts.reporter.cell.DefaultDataCellRenderer;
import vrts.reporter.cell.DefaultHyperlinkActivator;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;
import vrts.reporter.util.AbstractTableModelDecorator;
import vrts.reporter.util.RowHeight;

public class DefaultTableRenderer extends JTable implements
	vrts.nbu.admin.reports.LocalizedConstants
{

    /**
     * Null whenever the current model is not a TabularModel; getDataPicks and SortListener read
     * it, and getDataPicks also casts it to AbstractTableModelDecorator.
     */
    protected TabularModel tModel;
    private int frameWidth = 0;
	
 	private int rowCount = 0;
    private final Icon ASCEND_ICON =
    	Resources.getIcon("table.button.ascending.icon");
    private final Icon DECEND_ICON =
    	Resources.getIcon("table.button.decending.icon");
	private SortListener sortListener;
	private boolean sortingEnabled = false;
    private DefaultHyperlinkActivator hyperlinkManager;
    /**
     * One renderer instance serves every header column; it reads sortListener and sortingEnabled
     * to decide which column shows an arrow.
     */
    private TableCellRenderer headerCellRenderer =
    	new TableHeaderCellRenderer(this);
    private boolean mouseDown = false;
    private int defaultRowHeight;
    
    
    private TableUIChangeMonitor myUIMonitor = null;
    
    
    public DefaultTableRenderer()
    {
 		// JTable replaces the null with its own default model and calls the overridden setModel
 		// from inside this super call, before this class's field initializers run; that model is
 		// not a TabularModel, so setModel takes its early-return path.
 		super((TableModel)null);
		
 		setRowSelectionAllowed(false);
 		// Recorded before any property can change the height, so unit-1 row heights always
 		// multiply JTable's original value.
 		defaultRowHeight = getRowHeight();
 		hyperlinkManager = new DefaultHyperlinkActivator(this);
    }

    public boolean isManagingFocus() { return false; }
    
    public void setModel(TableModel model)
    {
    	super.setModel(model);
    	setDefaultProperties();
    	// A non-tabular model drops all tabular state and detaches the header listener, so header
    	// clicks cannot reach a model that cannot sort.
    	if (!(model instanceof TabularModel))
    	{
    		tModel = null;
    		sortingEnabled = false;
    		if (sortListener != null)
    		{
    			getTableHeader().removeMouseListener(sortListener);
    			sortListener = null;
    		}
    		return;
    	}
    	tModel = (TabularModel)model;
    	// Must precede the later steps, because each of them reads getProperties().
    	setProperties(tModel.getProperties());
    	setAutoResizeMode(getProperties().getAutoResizeMode());
    	
    	if (getProperties().getAllowSorting())
    	{
    		sortingEnabled = true;
    		// The listener is added at most once, so repeated setModel calls reuse it instead of
    		// stacking handlers on the header.
    		if (sortListener == null)
    		{
    			sortListener = new SortListener(this);
    			getTableHeader().addMouseListener(sortListener);
    		}
    	} else {
    		sortingEnabled = false;
    		if (sortListener != null)
    		{
    			getTableHeader().removeMouseListener(sortListener);
    			sortListener = null;
    		}
    	}
    	
    	// The sort listener already exists at this point, which initializeColumnHeaders needs
    	// because it calls reset on it when sorting is enabled.
    	determineRowHeight();
    	setShowGrid(getProperties().getShowGrid());
    	orderColumns();
    	initializeColumnHeaders();
    	registerUIMonitor();
    	tModel.setIsEditiable(true);
    }
    
    private void determineRowHeight()
    {
    	// The height is applied only when the rowHeight property has actually been set; otherwise
    	// the current JTable height stays.
    	if (((RestrictedPropertySet)getProperties()).test("rowHeight"))
    	{
    		RowHeight rowHeight = getProperties().getRowHeight();
    		int height = rowHeight.getHeight();
    		
    		switch(rowHeight.getUnits())
    		{
    			case 1: /* multiple of the default row height */
    				// Unit 1 multiplies the default row height: 16 with height 2 gives 32. Any
    				// other unit is taken as pixels.
    				super.setRowHeight(defaultRowHeight * height);
    				break;
    			default:
    				super.setRowHeight(height);
    				break;
    		} // switch
    	} // test
    }
    
    private void registerUIMonitor()
    {
    	// Stops the monitor from a previous setModel so that only one monitor watches this table.
    	if (myUIMonitor != null) myUIMonitor.stopMonitoring();
    	
		myUIMonitor = new TableUIChangeMonitor(this,properties);
		myUIMonitor.startMonitoring();		
    }
    
    /**
     * Releases the monitor, the model reference, the header listener and both property sets; a
     * later getProperties call builds a fresh default set.
     */
    public void dispose()
    {
    	/**
    	 * De-register with UI Manager
    	 */
    	if (myUIMonitor != null)
    	{
    		/* clear old */
    		myUIMonitor.stopMonitoring();
    		myUIMonitor = null;    		
    	}
    	if (tModel != null) tModel = null;
    	
    	if (sortListener != null)
    		getTableHeader().removeMouseListener(sortListener);
    	
    	setProperties(null);
    	defaultProperties = null;
    }

    protected void initializeColumnHeaders()
    {
    	TableColumn column;
    	TableColumnModel columnModel = getColumnModel();
    	
    	for(int i=0;i < columnModel.getColumnCount();i++)
    	{
    		column = columnModel.getColumn(i);
    		// This replaces any header renderer set earlier on the column; the component returned
    		// by the call below is discarded.
    		column.setHeaderRenderer(headerCellRenderer);  // we always install our own
    		column.getHeaderRenderer().getTableCellRendererComponent(this, column.getHeaderValue(),
	            false, false, -1, i);  // no row, not-selected
    	}
		// Sets the margin between columns to 20 pixels.
		columnModel.setColumnMargin(20);
		getTableHeader().setReorderingAllowed(getProperties().getAllowReordering());
		// Syncs the listener with any sort the model already has, so the header arrow matches the
		// data.
		if (sortingEnabled)
			sortListener.reset();

		setInitialColumnSizes();
    }

    private boolean columnAllowsSorting(int c)
    {
    	// The argument is a model column index, not a view index.
    	return getProperties().getColumnProperties(c).getAllowSorting();
    }
    
    protected void createDefaultRenderers()
    {
        // JTable calls this during construction; it empties the per-class renderer map and lets
        // the factory fill it.
        if (defaultRenderersByColumnClass == null)
            defaultRenderersByColumnClass = new Hashtable<Object, Object>();
        else
            defaultRenderersByColumnClass.clear();
        
        CellRendererFactory.installDefaultCellRenderers(this);
    }
    
    /**
     * Listeners are forwarded to the activator created in the constructor.
     */
    public void addReportHyperlinkListener(ReportHyperlinkListener l)
    {
    	hyperlinkManager.addReportHyperlinkListener(l);
    }
    
    public void removeReportHyperlinkListener(ReportHyperlinkListener l)
    {
    	hyperlinkManager.removeReportHyperlinkListener(l);
    }
        
    private void setDefaultProperties()
    {
 		// These fixed colours are reapplied on every setModel, including for non-tabular models.
 		setBackground(Color.white);
 		setSelectionBackground(Color.blue);
 		setForeground(Resources.getColor("default.foreground.color"));
    }
    

    /**
     * Maps a view point to a view cell, then to a model column, then through the decorator to the
     * source row and column of the data set. Returns null without a tabular model or outside any
     * cell, otherwise a single pick with index 0.
     */
    public DataPick[] getDataPicks(MouseEvent trigger)
    {
    	if (tModel == null) return null;
    	Point p = trigger.getPoint();
    	int col = columnAtPoint(p);
    	int row = rowAtPoint(p);
    	if (col == -1 || row == -1) return null;
    	col = convertColumnIndexToModel(col);
    	
    	// A TabularModel that is not an AbstractTableModelDecorator makes these casts throw
    	// ClassCastException.
    	int actualRow = ((AbstractTableModelDecorator)tModel).getSourceRow(row, col);
		int actualColumn = ((AbstractTableModelDecorator)tModel).getSourceColumn(row, col);
		DataCoordinates coords = new DataCoordinates(tModel.getDataSet(),actualRow,actualColumn);
		DataPick pick = new DataPick(coords,0);
		return new DataPick[]{pick};
    }
    
	/* Returns the tooltip of the cell renderer under the mouse, or the table's own tooltip. */
	public String getToolTipText(MouseEvent trigger)
	{
	    String tooltipText = null;
	    Point p = trigger.getPoint();
	    int col = columnAtPoint(p); 
    	int row = rowAtPoint(p);
	    if (col != -1 && row != -1)
	    {
		    // The renderer is prepared for the hovered cell so it can supply a tooltip for that
		    // point.
		    TableCellRenderer cellRenderer = getCellRenderer(row, col);
		    Component subComponent = 
		    	prepareRenderer(cellRenderer, row, col);		
			if (subComponent instanceof JComponent)
			{
				JComponent component = (JComponent)subComponent;  
				// get item bounding box
				Rectangle n = getCellRect(row, col, false);
				// translate point coords to item
				p.translate(-n.x, -n.y);
				// create a temporary event for 'component' on the translated coordinates
				MouseEvent tmpEvent = new MouseEvent(component, trigger.getID(), trigger.getWhen(),
				       trigger.getModifiers(), p.x, p.y, trigger.getClickCount(), trigger.isPopupTrigger());
				tooltipText = component.getToolTipText(tmpEvent);
			}		
			// The table takes on the cursor of the renderer under the mouse.
			setCursor(subComponent.getCursor());
	    }
	    if (tooltipText == null) tooltipText = getToolTipText();
	    return tooltipText;   
	}
    
    /**
     * A preferredWidth property wins. Otherwise the width is the larger of the header's width and
     * the sampled content width capped at 400. Example: header 60, content 520 gives min(400, 520)
     * = 400, then max(60, 400) = 400.
     */
    private void setInitialColumnSizes()
    {
    	/**
     	 * If no data is in rows nothing to do
     	 */
     	if (getModel().getRowCount() <= 0) return;
		
     	int columnCount = getModel().getColumnCount();
    	for (int colIndex = 0; colIndex < columnCount; colIndex++) 
     	{
     		TableColumn column = getColumnModel().getColumn(colIndex);
     		// Columns without a header value keep their current sizes.
     		if (column == null || column.getHeaderValue() == null) continue;
     		
     		/**
     		 * Get the column properties
     		 */
     		int propID = column.getModelIndex();
     		// Properties are looked up by model index, while rendering below uses the view index
     		// colIndex.
     		ColumnProperties columnProperties = getProperties().getColumnProperties(propID);
			if (columnProperties.getPreferredWidth() != -1)
				column.setPreferredWidth(columnProperties.getPreferredWidth());
			else 
			{
	     		TableCellRenderer headerCellRenderer = column.getHeaderRenderer();
	
	     		/**
	     		 * Set the preferred width to the wider of the header label and
	     		 * the sampled cell contents (capped at 400)
	     		 */
	    		if (headerCellRenderer != null)
	     		{
		            Component headerComp = 
		               headerCellRenderer.getTableCellRendererComponent(
		                 this, column.getHeaderValue(), false, false, 0, colIndex);
		      		int preferredWidth = 
		      			Math.max(headerComp.getPreferredSize().width,
		      					Math.min(400,calculatePreferredColumnWidth(colIndex)));
		      		column.setPreferredWidth(preferredWidth);
		      		((DefaultPropertySet)columnProperties).setProperty("preferredWidth",new Integer(preferredWidth));
	     		}
			}
			
     		/**
     		 * Set the minimum width if one has been provided
     		 */
     		if (columnProperties.getMinWidth() != -1)
     			column.setMinWidth(columnProperties.getMinWidth());
     		/**
     		 * Set the maximum width if one has been provided
     		 */
     		if (columnProperties.getMaxWidth() != -1) 
     			column.setMaxWidth(columnProperties.getMaxWidth());
     	}
    }
	
	/**
	*  Traverse the column order defined in the table properties and reorganize
	*  the table to match it.
	*/
	private void orderColumns()
	{
		/*** 
		*  only if the property is valid, do this
		*/
		TableProperties properties = getProperties();
		
		// Columns are reordered only when the columnOrder property has been set.
		if (properties == null || 
			!((RestrictedPropertySet)properties).test("columnOrder"))
			    return;
		int[] columnOrder = properties.getColumnOrder();
		TableColumnModel cm = getColumnModel();
		int columnCount = cm.getColumnCount();
		Vector<TableColumn> v = new Vector<TableColumn>(columnCount);
		
		// save columns in index order
		for (int i=0; i <columnCount; i++) 
		{
		    // Each removal shifts the remaining columns down, so index 0 always holds the next
		    // one; v ends up in the current view order.
		    TableColumn tc = cm.getColumn(0);
		    v.addElement(tc);
		    cm.removeColumn(tc);
		}

		// push columns back onto table, in an order which maps
		// their model index to view index
		for (int i=0; i<columnOrder.length; i++) {
		    // Entries outside 0..columnCount-1 are ignored.
		    if (columnOrder[i]<0 || columnOrder[i]>=columnCount)
		        continue;
		    cm.addColumn(v.elementAt(columnOrder[i]));
		    // Clearing the slot marks the column as placed, so a duplicate entry in the order
		    // cannot add it twice.
		    v.setElementAt(null,columnOrder[i]);
		}
		
		// push unmapped columns back onto table
		for (int i=0; i<columnCount; i++) {
		    if (v.elementAt(i)!=null)
		        cm.addColumn(v.elementAt(i));
		}    	
	}
	
   /**
    * Samples rows at a step chosen by row count: under 50 every row, 50–99 every 2nd, 100–499
    * every 5th, 500 and up every 10th. Example: 230 rows samples rows 0, 5, …, 225. Returns the
    * widest renderer plus intercell spacing, or 75 for an empty model.
    */
   private  int calculatePreferredColumnWidth(int column) {

        TableModel model = getModel();
        int max = 0;
        
        // Loop through the sampled rows
        int rowStart = 0;
        int rowCount = model.getRowCount();
        if (rowCount <= 0)
        	return 75;
        // Choose what every nth value to use in the column
        int rowInterval = 1;
        if (rowCount < 50) {
        	rowInterval = 1;
        } else if (rowCount >= 50 && rowCount < 100) {
        	rowInterval = 2;
        } else if (rowCount >= 100 && rowCount < 500) {
        	rowInterval = 5;
        } else {
        	rowInterval = 10;
        }
        
        for (int row = rowStart; row < rowCount; row+=rowInterval) {
        	TableCellRenderer renderer = getCellRenderer(row, column);
        	Component comp =
        		prepareRenderer(renderer, row, column);
        	int width = comp.getPreferredSize().width;
        	max = (width > max) ? width : max;
        }
        
        return max + getIntercellSpacing().width;
    }

    /**
     * previousColumn holds the model index of the sorted column, or -1 when none; ascending flips
     * when the same column is clicked again.
     */
    protected static class SortListener extends MouseAdapter
    {
        int previousColumn;
   		boolean ascending;
   		private final DefaultTableRenderer owner;
   		
        protected SortListener(DefaultTableRenderer owner)
        {
            this.owner = owner;
            previousColumn = -1;
        }
   		
   		public void reset()
   		{
	       	previousColumn = -1;
	       	// Only called when sortingEnabled is true, which setModel sets only alongside a
	       	// non-null tModel.
	       	if (owner.tModel.isSorted())
		    {
		    	TableColumnModel columnModel = owner.getColumnModel();
		        previousColumn = owner.tModel.getSortColumn();
		    }			     
   		}
   		
		public void mouseClicked(MouseEvent trigger)
		{
	        int column;
	        int viewColumn = owner.getColumnModel().getColumnIndexAtX(trigger.getX());
	        column = owner.convertColumnIndexToModel(viewColumn);
	        // A click outside every column gives -1 from getColumnIndexAtX, which JTable passes
	        // through unchanged as a model index.
	        if (column < 0) return;
	        
	        
	        // Columns that forbid sorting are treated as no column, so the click changes nothing.
	        if (!owner.columnAllowsSorting(column))
	        	column = -1;
	        
	        // Only single clicks count. Example: clicking A sorts ascending, clicking A again
	        // sorts descending, and clicking B then sorts B ascending.
	        if (trigger.getClickCount() == 1 && column!= -1)
	        {
	            if (column == previousColumn)
	            {
			  	    /* reverse column ordering */
	                ascending = !ascending;
	            } else
	                ascending = true;
	            /* sort */
			    owner.tModel.sortByColumn(column, ascending);
			    /* ui-update */
			    owner.getTableHeader().invalidate();
			    // Repainting makes the header renderer redraw the arrow from getColumn and
			    // getAscending.
			    owner.getTableHeader().repaint();
			    previousColumn = column;
			}
		}
		
        public int getColumn()
        {
			return previousColumn;
        }
        
		public boolean getAscending()
		{
			return ascending;
		}
    }
    
    /**
     * Because one instance serves all columns, the column field holds the model index of the most
     * recently rendered header, and getToolTipText uses that index.
     */
    private static class TableHeaderCellRenderer 
    	extends DefaultDataCellRenderer
    {
    	int column;
    	private TableHeaderCellRenderer forPrinting;
    	private boolean iAmPrinter;
    	private final DefaultTableRenderer owner;
    	
    	public TableHeaderCellRenderer(DefaultTableRenderer owner)
    	{
    		this.owner = owner;
    		forPrinting = null;
    		iAmPrinter = false;
    	    // Takes its border from the current look and feel's table header border.
    	    setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    	}
    	
    	protected DefaultDataCellRenderer createPrintingVariant()
    	{
    		// The printing variant renders headers black on white.
    		DefaultDataCellRenderer newVariant = new TableHeaderCellRenderer(owner);
    		newVariant.setDefaultBackground(Color.white);
    		newVariant.setDefaultForeground(Color.black);
    		return newVariant;	
    	}
    	
    	protected Component getTableCellRendererComponent(
    			JTable table,
    			Object value,
    			boolean isSelected, 
    			boolean hasFocus, 
    			int row, int viewColumn, boolean forPrinting, boolean iAmPrinter)    	
     	{
            Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, viewColumn, forPrinting, iAmPrinter);
                
		    // The superclass is expected to return this renderer itself, configured for the value.
		    if (!(c instanceof DefaultDataCellRenderer))
		    	throw new java.lang.Error("expected instanceof DefaultDataCellRenderer");
		 
		    DefaultDataCellRenderer r = (DefaultDataCellRenderer)c;
   	    	column = table.convertColumnIndexToModel(viewColumn);
            // Other columns must have their icon cleared, because the same component is reused for
            // every header.
            if ((owner.sortingEnabled &&  column == owner.sortListener.getColumn()))
            {
   	    /* show the sort direction arrow on the sorted column */
			    if (owner.sortListener.getAscending())
	               r.setIcon(owner.ASCEND_ICON);
                else
	               r.setIcon(owner.DECEND_ICON);
			} else  {
		    	r.setIcon(null);
			}
			
			return r;
		}
	
		/**
		 * Header labels are always centred, whatever alignment the base renderer would use.
		 */
		public int getHorizontalAlignment()
		{
			return SwingConstants.CENTER;
		}
		
		public String getToolTipText(MouseEvent trigger)
		{
			// A per-column Hovertip property comes first; otherwise the localized click-to-sort
			// text appears when both the table and the column allow sorting; otherwise the result
			// is null.
			String tooltipText = (String)((RestrictedPropertySet)owner.getProperties()
				.getColumnProperties(column)).getProperty("Hovertip");
						
			if (tooltipText == null && 
				owner.getProperties().getAllowSorting() && 
				owner.getProperties().getColumnProperties(column)
					.getAllowSorting())
			{

			    tooltipText = LB_clickToSort;
			}
			
			return tooltipText;
		}
    }
    
	/*--- appearance handling ----------------------------------------*/
	protected TableProperties properties = null;
	protected TableProperties defaultProperties = null;

	protected void setProperties(TableProperties properties)
	{
		this.properties = properties;
	}
    
	/**
	 * Never returns null: without explicit properties it lazily builds one DefaultProperties and
	 * reuses it until dispose.
	 */
	protected TableProperties getProperties()
	{
		if (properties == null)
		{
			if (defaultProperties == null)
				defaultProperties = new DefaultProperties();

			return defaultProperties;	
		} else {
			return properties;
		}
	}
	
	/**
	 * Default set used when no properties are supplied; it turns sorting off.
	 */
	protected static class DefaultProperties extends TableProperties
	{ 
		public DefaultProperties()
		{
			((DefaultPropertySet)this).setProperty("allowSorting",new Boolean(false));
		}		
	}
	
}
