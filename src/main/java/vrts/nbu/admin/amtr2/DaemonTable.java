package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.DrillDownEvent;
import vrts.common.utilities.DrillDownListener;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;

/** A container of the daemon table components.
  * This class is strictly a viewer.  It does not
  * have any control over what is in the model or when anything
  * is added.  It just provides a view once the model is set.
  *
  * @see         vrts.common.utilities.CommonTable
  * @see         ActivityMonitorConstants
  */
class DaemonTable extends Container implements ProcessConstants, ActivityMonitorConstants, DrillDownListener
{
    /**
     * Assigned only inside the constructor's try block. If a step there throws, every field not
     * yet reached stays null, and the constructor still returns normally after the dialog.
     */
    protected CommonTable commonTable = null;
    private JTable jTable = null;
    private DaemonDataModel daemonModel;

    private SortedTableModel sortedModel = null;

    /**
     * Listeners are called in the order they were added. Vector keeps duplicates, so a listener
     * added twice is called twice.
     */
    private Vector drillDownListeners;

    private Vector selectionListeners;

    /**
     * Constructor.
     * @param   displayDaemonStatusColumn true to use the daemon status
     *          header for the fifth column.
     */
    public DaemonTable( boolean displayDaemonStatusColumn )
    {
        drillDownListeners = new Vector( 5 );
        selectionListeners = new Vector( 5 );
        setLayout( new BorderLayout() );

        try 
        {
            commonTable = CommonTable.getInstance();
            jTable      = commonTable.getTable();
        
            jTable.setDefaultRenderer( Object.class, new DefaultDataCellRenderer() );
            jTable.setRowSelectionAllowed( true );
            // Header clicks re-sort sortedModel through SortListener.
            jTable.getTableHeader().addMouseListener( new SortListener( this ) );
            jTable.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );

            // Headers 0 to 5 come from the localizer in order. With the flag set, slot 4 takes
            // header 6 instead, so the model still gets six columns: 0, 1, 2, 3, 6, 5.
            String[] daemonHeaders = new String[DAEMON_COLUMN_COUNT];
            for( int i = 0; i < daemonHeaders.length; i++ ) {
                daemonHeaders[i] = StringLocalizer.localizeDaemonFieldColumnHeader( i );
            }

            if ( displayDaemonStatusColumn == true ) {
                daemonHeaders[4] = StringLocalizer.localizeDaemonFieldColumnHeader( 6 );
            }
        
            daemonModel = new DaemonDataModel( daemonHeaders );
            sortedModel = new SortedTableModel( daemonModel );
            // The initial order is column 0 ascending. SortListener starts with no previous
            // column, so the first click on column 0 sorts it ascending again rather than flipping
            // it.
            sortedModel.sortByColumn( 0, true );       // Sort by the first column

            // The table shows sortedModel, so selected row indices are in sorted order. They must
            // be mapped back through getSourceRow before indexing daemonModel.
            commonTable.getTable().setModel( sortedModel );
            commonTable.setSortable( false );
            commonTable.setRowSelectionAllowed( true );
            commonTable.setMultipleSelectionAllowed( true );
            // Selection changes are re-sent to this container's own listeners, so callers register
            // here rather than on commonTable.
            commonTable.addSelectionListener( new TableSelectionListener()
                                              {
                                                  public void selectionChanged()
                                                  {
                                                      forwardSelectionNotification();
                                                  }
                                              } );

            commonTable.addDrillDownListener( this );
            add( commonTable, BorderLayout.CENTER );
        } 
        catch ( Exception e ) 
        {
            System.out.println( 
               "Unable to create daemon table: exception " + e.toString() );
            e.printStackTrace();
            String msg = StringLocalizer.localizeMessageText(
                         "unable-to-create-table-message" );
            String type = StringLocalizer.localizeTabLabel( "daemons" );
            AttentionDialog dlg =
                new AttentionDialog(
                         Util.getFrame( this ),
                         Util.format( msg, type ),
                         StringLocalizer.localizeFrameTitleId(
                         "warning-title" ) );
            dlg.setVisible( true );
            dlg.dispose();
        }
    }

/**
 * Returns the underlying model.
 */
    public DaemonDataModel getModel()
    {
        return daemonModel;
    }

    /**
     * Get the list of currently selected daemons.
     * @return an array of <code>DaemonData</code> objects
     *          representing the selected daemons, null if no daemons
     *          are selected.
     */
    public DaemonData[] getSelectedDaemons()
    {
        // Returns null both when nothing is selected and when any selected row fails to map. It
        // never returns a partial array.
        DaemonData daemons[] = null;
        int selectedRows[] = commonTable.getSelectedRows();

        if ( selectedRows != null &&
             selectedRows.length >  0   )
        {
            daemons = new DaemonData[selectedRows.length];

            try
            {
                int curRow = 0;

                for ( int i = 0; i < selectedRows.length; i++ )
                {

                    // Each selected row is a view position, and getSourceRow turns it into a
                    // daemonModel index. If sorting moved model row 7 to the top, view row 0 maps
                    // to 7.
                    curRow = sortedModel.getSourceRow( selectedRows[i],
                                     0 );

                    // set the daemon object
                    daemons[i] = daemonModel.getDaemon( curRow );
                }
            }
            catch ( Exception e )
            {
                daemons = null;
            }
        }
        return daemons;
    }

/**
 * Determine the number of daemon records in the table
 * @return number of records in the table
 */
    public int daemonCount()
    {
        return daemonModel.getRowCount();
    }

    /**
     * This is used in determining state of the menu items.
     * @return <code>true</code> if a daemon is selected, 
     * <code>false</code otherwise.
     */
    public boolean daemonSelected()
    {
        int selectedRows[] = commonTable.getSelectedRows();

        if ( selectedRows != null &&
             selectedRows.length > 0   ) return true;

        return false;	
    }

    /**
     * Check if currently selected daemon entry is running.
     * @return <code>true</code> if the selected daemon is
     * running, <code>false</code> otherwise.
     */
    public boolean selectedDaemonIsRunning()
    {
        // Returns false whenever the table is not on screen, whatever is selected. The same holds
        // for selectedDaemonIsStopped.
        if ( isShowing() ) {
            int selectedRows[] = commonTable.getSelectedRows();

            if ( selectedRows != null && selectedRows.length > 0 ) {
                try
                {
                    // Returns true as soon as any one selected daemon is running, not only when
                    // all of them are.
                    for ( int i = 0; i < selectedRows.length; i++ )
                    {
                        int curRow = sortedModel.getSourceRow( selectedRows[i],
                            0 );

                        // see if the daemon is running.
                        if ( (daemonModel.getDaemon( curRow )).isRunning() )
                            return true;
                    }
                }
                catch ( Exception e )
                {
                    // A mapping or lookup failure counts as not running.
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Check if currently selected daemon entry is stopped.
     * @return <code>true</code> if the selected daemon is
     * stopped, <code>false</code> otherwise.
     */
    public boolean selectedDaemonIsStopped()
    {
        if ( isShowing() ) {
            int selectedRows[] = commonTable.getSelectedRows();

            if ( selectedRows != null && selectedRows.length > 0 ) {
                try {
                    for ( int i = 0; i < selectedRows.length; i++ ) {
                        int curRow = sortedModel.getSourceRow( selectedRows[i],
                            0 );

                        // see if the daemon is stopped.
                        if ( (daemonModel.getDaemon( curRow )).isStopped() )
                            return true;
                    }
                }
                catch ( Exception e ) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Selects all the daemons in the table.
     */
    public void selectAllDaemons()
    {
        // An empty table is left untouched. Otherwise the interval is inclusive, so 5 rows select
        // 0 through 4.
        int count = daemonModel.getRowCount();
        if ( count > 0 )
            commonTable.setRowSelectionInterval( 0, count-1 );
    }

    /**
     * Add <code>ComponentListener</code>
     * @param comp component to be added to the listener list
     */
    public void addDaemonTableComponentListener( ComponentListener comp )
    {
        commonTable.addComponentListener( comp );
    }

    // DrillDownListener interface implementation

    /**  Respond to selection of a drill down event
     *  @param  e   <code>DrillDownEvent</code>
     */
    public void processDrillDownEvent( DrillDownEvent e )
    {
        forwardDrillDownEvent( e );
    }

    /** Add <code>DrillDownEvent</code> to the drill down event listener list.
     * @param dde   <code>DrillDownListener</code> to add
     */
    public void addDrillDownListener( DrillDownListener dde )
    {
        drillDownListeners.addElement( dde );
    }

    /** Remove <code>DrillDownEvent</code> from the drill down event listener list.
     *  @param  dde <code>DrillDownListener</code> to remove
     */
    public void removeDrillDownListener( DrillDownListener dde )
    {
        drillDownListeners.remove( dde );
    }

    /** Forward a drill down event
     *  @param  e   <code>DrillDownEvent</code>
     */
    protected void forwardDrillDownEvent( DrillDownEvent e )
    {
        // Each listener receives a new event with this container as source and a Point at 0,0. The
        // incoming event itself is not passed on.
        for ( int loop = 0; loop < drillDownListeners.size(); loop++ )
            ( ( DrillDownListener )drillDownListeners.elementAt( loop ) ).processDrillDownEvent( new DrillDownEvent( this, new Point() ) );
    }

    // SelectionListener interface implementation

    /** Add a selection listener to the selection change listener list.
     * @param sl   <code>TableSelectionListener</code>
     */
    public void addSelectionListener( TableSelectionListener sl )
    {
        selectionListeners.addElement( sl );
    }

    /** Remove a selection listener from the selection change listener list.
     * @param sl   <code>TableSelectionListener</code>
     */
    public void removeSelectionListener( TableSelectionListener sl )
    {
        selectionListeners.remove( sl );
    }

    /** Forward selection changes
     */
    private void forwardSelectionNotification()
    {
        // size() is read on every pass, so a listener added during notification is also called.
        for ( int loop = 0; loop < selectionListeners.size(); loop++ )
        {
            ( ( TableSelectionListener )selectionListeners.elementAt( loop ) ).selectionChanged();
        }
    }

    /**
     * Provides sorted table functionality.
     *
     * This is a MouseAdapter that sorts tables based on
     * the column position where the mouse was clicked.  If a
     * column header is clicked twice in succession, the table is sorted
     * in the opposite order.
     */
    protected static class SortListener extends MouseAdapter {

        /**
         * Model index of the last sorted column. -1 means none, so the next click always sorts
         * ascending.
         */
        int previousColumn;

        boolean ascending;
        /**
         * table we're going to sort
         */
        private final DaemonTable owner;
    
        protected SortListener(DaemonTable newOwner) {
            super();
            owner = newOwner;
            previousColumn = -1;
            ascending = true;
        }
    
        /**
         * Re-syncs with the model's current sort column, so a following click on that column flips
         * the order instead of restarting ascending. The ascending flag is left as it was.
         */
        public void reset() {
            previousColumn = -1;
            if (owner.sortedModel.isSorted()) {
                    owner.commonTable.getColumnModel();
                    previousColumn = owner.sortedModel.getSortColumn();
            }
        }
    
        public void mouseClicked( MouseEvent e ) {
            TableColumnModel columnModel = owner.jTable.getColumnModel();
            // getColumnIndexAtX gives -1 to the right of the last column. Converting -1 stays
            // negative, which ends the handler.
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());
            // The view index is converted so that sorting follows the model column even after
            // columns are dragged into another order.
            int column = owner.jTable.convertColumnIndexToModel(viewColumn);
            if ( column < 0 ) return;
    
            // Only click count 1 sorts. A double click therefore sorts once, and its second click,
            // with count 2, is ignored.
            if (e.getClickCount() == 1 && column != -1) {
                if (column == previousColumn) {
                    ascending = !ascending;
                }
                else {
                    ascending = true;
                }
                owner.sortedModel.sortByColumn(column, ascending);
                previousColumn = column;
                // Row positions change after sorting, so the selection is cleared rather than left
                // on rows that now hold other daemons.
                owner.commonTable.clearSelection();
            }
        }
    
        public int getColumn() {
                return previousColumn;
        }
    
        public boolean getAscending() {
                return ascending;
        }
    } // end SortListener

}
