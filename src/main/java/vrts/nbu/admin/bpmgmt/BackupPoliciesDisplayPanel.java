/*
 * Shows one policy table at a time in a card layout, with one card per kind of policy tree node
 * (attributes, files, schedules and clients, plus servers in one mode), and keeps it in step with
 * the owning view's tree selection. A "selectedTreeNode" change from the view passes this panel to
 * the selected node's updateDisplay. The typed update methods fill the matching table from the
 * node's display nodes and flip to its card. addToDisplay and insertInDisplay add rows only when
 * the new node belongs to what is shown. Mouse and item events from the tables are re-sourced to
 * this panel and forwarded to listeners registered here, and the displayed table backs selection
 * queries and export.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.AWTEventMulticaster;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ExtendedItemEvent;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.Exportable;
import vrts.nbu.MOM;

public class BackupPoliciesDisplayPanel extends JPanel 
    implements ItemSelectable, ItemListener, MouseListener, PropertyChangeListener,
	BackupPoliciesConstants, Exportable 
{
    /**
     * Levels passed to Debug.doDebug; TIMING_DEBUG_LEVEL gates only the start/end traces in
     * update.
     */
    static public int DEBUG_LEVEL = 8;
    static public int TIMING_DEBUG_LEVEL = 8192;

//------------------------------------------------------------
// Instance data 
//------------------------------------------------------------
  private CardLayout card = new CardLayout();
  private BackupPoliciesPanel view = null;
  /**
   * Maps each card name to its TableManager; the same string is the CardLayout card name, so a
   * lookup key can be passed straight to card.show.
   */
  private Hashtable tableHash = new Hashtable();
  private static final String SERVERS_PANEL = "Servers";
  private static final String ATTRIBUTES_PANEL = "Attributes";
  private static final String FILES_PANEL = "Files";
  private static final String SCHEDULES_PANEL = "Schedules";
  private static final String CLIENTS_PANEL = "Clients";
  /**
   * Listener chains built with AWTEventMulticaster; each stays null while nothing is registered,
   * which is why every forward checks for null.
   */
  private ItemListener itemListener = null;
  private MouseListener mouseListener = null;
  /**
   * True while this panel is registered as mouse listener on every table component; read and
   * written under the tableHash lock.
   */
  private boolean mouseListenersAdded = false;
  /**
   * Table whose last item event set the selection; reset to null by each update, so
   * getSelectedObjects is empty until a new selection arrives.
   */
  private TableManager selectedTable = null;

  // last table updated by selection in tree
  private TableManager displayedTable = null;
  /**
   * displayedNode, displayedPanel and displayedTable are what refresh() replays; update sets all
   * three and clear() nulls all three.
   */
  private String displayedPanel = null;
  /**
   * First card added, the one clear() returns to: Servers when the server list was built,
   * otherwise Attributes.
   */
  private String firstPanel = null;
  private BackupPolicyDisplayData displayedNode = null;
  /**
   * Last focus state from a "viewFocus" event, used for the title highlight of each table filled
   * by update.
   */
  private boolean hasFocus = false;


//------------------------------------------------------------
// Constructors
//------------------------------------------------------------
  public BackupPoliciesDisplayPanel(BackupPoliciesPanel aView) 
    throws ClassCastException, InstantiationException,
           IllegalAccessException, ClassNotFoundException
  {
    view = aView;

    setLayout(card);

    // Add Server list here.
	AbstractColumnModel clientCol; 
	AbstractColumnModel fileCol;
	AbstractColumnModel schedCol;
	AbstractColumnModel attrCol;
      
	
	// Only this branch builds a Servers card; otherwise update(ServerDisplayData) finds no table
	// and does nothing.
	if(!BackupPoliciesManager.isNBE() && MOM.isMOM()){
      addTable(SERVERS_PANEL, new GDMServerListColumnModel(), true);
      attrCol = new GDMClassAttributesColumnModel();
      fileCol = new GDMFileListColumnModel();
      schedCol = new GDMScheduleListColumnModel();
      clientCol = new GDMClientListColumnModel();
      
	}
	else
	{
      attrCol = new DefaultClassAttributesColumnModel();
      fileCol = new DefaultFileListColumnModel();
      schedCol = new DefaultScheduleListColumnModel();
      clientCol = new DefaultClientListColumnModel();
      
	}
      // The Files table is added unsorted, the other three sortable.
      addTable(ATTRIBUTES_PANEL, attrCol, true);
      addTable(FILES_PANEL, fileCol, false);
      addTable(SCHEDULES_PANEL, schedCol, true);
      addTable(CLIENTS_PANEL, clientCol, true);

      // Listening to the view is what drives propertyChange and so every tree-driven update.
      aView.addPropertyChangeListener(this);
  }


//------------------------------------------------------------
// Instance methods
//------------------------------------------------------------
  public BackupPoliciesView getView() {
    return view;
  }


  // show the first table and clear it of contents
  public void clear()
  {
    displayedNode = null;
    displayedPanel = null;
    displayedTable = null;

    // Every table is emptied, not just the displayed one.
    Enumeration tables = tableHash.elements();
    while(tables.hasMoreElements()) {
      TableManager table = (TableManager)tables.nextElement();
      table.removeAllRows();
    }

    if(firstPanel != null)
      card.show(this, firstPanel);
  }


  // refresh the currently displayed table
  public void refresh()
  {
  // Rebuilds the shown table completely through update; does nothing before the first update or
  // after clear().
  if(displayedNode != null && displayedPanel != null && displayedTable != null)
      update(displayedNode, displayedPanel, displayedTable);
  }


  // refresh the currently displayed table, if the node changed is also displayed
  public void refresh(BackupPolicyNode aNode)
  {
    if(Debug.doDebug(DEBUG_LEVEL)) Debug.println(this, DEBUG_LEVEL, "refresh(BackupPolicyNode): " + aNode);
    // aNode must be non-null, since equals is called on it.
    if(aNode.equals(displayedNode)) {
      if(Debug.doDebug(DEBUG_LEVEL)) Debug.println(this, DEBUG_LEVEL, "refreshing display");
      refresh();
    }
  }

  /**
   * The argument is not used; the title is recomputed from the displayed node and the table's
   * current row count.
   */
  void refreshTitle(BackupPolicyDisplayData aNode)
  {
    if(displayedTable == null || displayedNode == null)
      return;
    int rowCount = displayedTable.getTable().getRowCount();
    displayedTable.setTableTitle(displayedNode.getDisplayTitle(rowCount));
  }

  public void addToDisplay(BackupPolicyParentNode aParentNode, BackupPolicyNode aNode)
  {
    if(Debug.doDebug(DEBUG_LEVEL)) Debug.println(this, DEBUG_LEVEL, "addToDisplay()");
    // After appending, the title is rebuilt from the new count, e.g. a fourth row gives
    // getDisplayTitle(4).
    if(addThisNode(aParentNode, aNode)) {
      if(Debug.doDebug(DEBUG_LEVEL)) Debug.println(this, DEBUG_LEVEL, "adding " + aNode);
      displayedTable.addLastRow((TableDataObject)aNode);
      displayedTable.getTable().autoAdjust();
      int rowCount = displayedTable.getTable().getRowCount();
      displayedTable.setTableTitle(displayedNode.getDisplayTitle(rowCount));
    }
  }

  public void insertInDisplay(BackupPolicyParentNode aParentNode, BackupPolicyNode aNewNode, BackupPolicyNode aBeforeNode)
  {
    if(Debug.doDebug(DEBUG_LEVEL)) Debug.println(this, DEBUG_LEVEL, "insertInDisplay()");
    if(addThisNode(aParentNode, aNewNode)) {
      if(Debug.doDebug(DEBUG_LEVEL)) Debug.println(this, DEBUG_LEVEL, "inserting " + aNewNode + " before " + aBeforeNode);
      // Same as addToDisplay but places the new row before aBeforeNode.
      displayedTable.insertRow((TableDataObject)aNewNode, (TableDataObject)aBeforeNode);
      displayedTable.getTable().autoAdjust();
      int rowCount = displayedTable.getTable().getRowCount();
      displayedTable.setTableTitle(displayedNode.getDisplayTitle(rowCount));
    }
  }

  /**
   * Accepts only TableDataObject nodes whose parent is the displayed node, or which a displayed
   * CompositeNode accepts; aParentNode must be non-null.
   */
  private boolean addThisNode(BackupPolicyParentNode aParentNode, BackupPolicyNode aNode)
  {
    if(!(aNode instanceof TableDataObject)) return false;

    // the simple case is that the new node's parent is the displayed node
    if(aParentNode.equals(displayedNode) && displayedTable != null)
      return true;

    // otherwise a composite displayed node decides whether it accepts the node

    if(displayedNode != null && displayedNode instanceof CompositeNode)
      if(((CompositeNode)displayedNode).canAddNode(aNode))
	return true;

    return false;
  }

  private void addTable(String aName, 
                        AbstractColumnModel aColumnModel, 
                        boolean defaultSortByColumn0)
    throws ClassCastException, InstantiationException,
           IllegalAccessException, ClassNotFoundException
  {
    // Gives each table its own property name, e.g. the runtime class name plus ".Files".
    String tablePropertyName = this.getClass().getName() + "." + aName;
    TableManager table = new TableManager(tablePropertyName, aColumnModel, " ");
    table.setSortable(defaultSortByColumn0);
    tableHash.put(aName, table);
    // The table component becomes the card under the same name used as hash key.
    this.add(aName, table.getTable());
    // Row selection events from every table arrive in itemStateChanged.
    table.addItemListener(this);
    table.setTableTitleAutoHighlight(false);

    if(firstPanel == null)
      firstPanel = aName;
  }

  /**
   * Unknown names, such as Servers when that card was never built, are ignored.
   */
  private void update(BackupPolicyDisplayData aNode, String aPanelName)
  {
    TableManager table = (TableManager)tableHash.get(aPanelName);
    if(table != null)
      update(aNode, aPanelName, table);
  }

  /**
   * Empties the target table, loads all of aNode's display nodes, and switches to its card under a
   * wait cursor. The title is set with -1 while loading and then with the real count.
   */
  private void update(BackupPolicyDisplayData aNode, String aPanelName, TableManager aTable)
  {
    if(Debug.doDebug(TIMING_DEBUG_LEVEL)) 
      Debug.println(this, TIMING_DEBUG_LEVEL, "update(): start");

    int elementCount = 0;
    Cursor waitCursor = Util.setFrameWaitCursor(this);
    aTable.removeAllRows();
    // The old selection referred to rows that were just removed.
    selectedTable = null;
    displayedNode = aNode;
    aTable.setMultipleSelectionAllowed(aNode.isMultipleSelectionAllowed());
    aTable.setTableTitle(aNode.getDisplayTitle(-1));
    aTable.getTable().setTableTitleHighlight(hasFocus);

    if(Debug.doDebug(TIMING_DEBUG_LEVEL)) 
      Debug.println(this, TIMING_DEBUG_LEVEL, "update(): add rows start");
    Enumeration data = aNode.getDisplayNodes();
    while(data.hasMoreElements()) {
      elementCount++;
      aTable.addLastRow((TableDataObject)data.nextElement());
    }
    aTable.getTable().autoAdjust();
    aTable.setTableTitle(aNode.getDisplayTitle(elementCount));
    if(Debug.doDebug(TIMING_DEBUG_LEVEL)) 
      Debug.println(this, TIMING_DEBUG_LEVEL, "update(): add rows end, count = " + elementCount);

    // The previous table is kept so its rows can be dropped after the card switch, leaving at most
    // one table populated.
    TableManager oldTable = displayedTable;
    displayedTable = aTable;
    displayedPanel = aPanelName;
    card.show(this, aPanelName);

    // explicitly clear the old table if there is one
    if(oldTable != null && !oldTable.equals(aTable))
      oldTable.removeAllRows();

    Util.setFrameCursor(waitCursor, this);

    if(Debug.doDebug(TIMING_DEBUG_LEVEL)) 
      Debug.println(this, TIMING_DEBUG_LEVEL, "update(): end");
  }

  /**
   * Each typed overload picks the card by the node's type.
   */
  public void update(final ServerDisplayData aNode)
  {
    update(aNode, SERVERS_PANEL);
  }

  public void update(final ClassAttributesDisplayData aNode)
  {
    update(aNode, ATTRIBUTES_PANEL);
  }

  public void update(final FileDisplayData aNode)
  {
    update(aNode, FILES_PANEL);
  }

  public void update(final ScheduleDisplayData aNode)
  {
    update(aNode, SCHEDULES_PANEL);
  }

  public void update(final ClientDisplayData aNode)
  {
    update(aNode, CLIENTS_PANEL);
  }


  /**
   * Each mouse callback forwards a copy of the table event re-sourced to this panel.
   */
  public void mouseEntered(MouseEvent event) {
    if(mouseListener != null)
      mouseListener.mouseEntered(newMouseEvent(event));
  }
  public void mouseExited(MouseEvent event) {
    if(mouseListener != null)
      mouseListener.mouseExited(newMouseEvent(event));
  }

  public void mousePressed(MouseEvent event) {
    if(mouseListener != null)
      mouseListener.mousePressed(newMouseEvent(event));
  }
  public void mouseReleased(MouseEvent event) {
    if(mouseListener != null)
      mouseListener.mouseReleased(newMouseEvent(event));
  }

  public void mouseClicked(MouseEvent event) {
    if(mouseListener != null)
      mouseListener.mouseClicked(newMouseEvent(event));
  }

  // re-source the event to this panel, translated to its coordinates
  private MouseEvent newMouseEvent(MouseEvent event)
  {
    // The copy starts with coordinates relative to the component that fired the event.
    MouseEvent newEvent = new MouseEvent(this, event.getID(), event.getWhen(),
					 event.getModifiers(), event.getX(), event.getY(), 
					 event.getClickCount(), event.isPopupTrigger());
    
    // Walks up the parents, adding each location until this panel is reached. For example, (5,7)
    // in a table at (10,20) inside a pane at (0,30) becomes (15,57). The event's component must
    // lie inside this panel.
    Component comp = event.getComponent();
    while(!comp.equals(this)) {
      Point location = comp.getLocation();
      newEvent.translatePoint(location.x, location.y);
      comp = comp.getParent();
    }
    
    return newEvent;
  }
  
  // multiplex listeners to the display table
  public synchronized void addMouseListener(MouseListener listener) {
    if(Debug.doDebug(DEBUG_LEVEL)) Debug.println(this, DEBUG_LEVEL, "addMouseListener: " + listener);
    // The panel hooks itself onto the tables only once, when the first listener arrives.
    mouseListener = AWTEventMulticaster.add(mouseListener, listener);
    synchronized(tableHash) {
      if(!mouseListenersAdded) {
	mouseListenersAdded = true;
	Enumeration tables = tableHash.elements();
	while(tables.hasMoreElements()) {
	  TableManager table = (TableManager)tables.nextElement();
	  if(Debug.doDebug(DEBUG_LEVEL)) 
	    Debug.println(this, DEBUG_LEVEL, "addMouseListener(): listening to table " + table);
	  ((Component)table.getTable()).addMouseListener(this);
	}
      }
    }
  }
  public synchronized void removeMouseListener(MouseListener listener) {
    if(Debug.doDebug(DEBUG_LEVEL)) Debug.println(this, DEBUG_LEVEL, "removeMouseListener: " + listener);
    mouseListener = AWTEventMulticaster.remove(mouseListener, listener);
    synchronized(tableHash) {
      // Unhooks from the tables only after the last listener is removed.
      if(mouseListener == null && mouseListenersAdded) {
	mouseListenersAdded = false;
	Enumeration tables = tableHash.elements();
	while(tables.hasMoreElements()) {
	  TableManager table = (TableManager)tables.nextElement();
	  if(Debug.doDebug(DEBUG_LEVEL)) 
	    Debug.println(this, DEBUG_LEVEL, "removeMouseListener(): listening to table " + table);
	  ((Component)table.getTable()).removeMouseListener(this);
	}
      }
    }
  }

  public void propertyChange(PropertyChangeEvent event)
  {
    String name = event.getPropertyName();

    if(name.equals("selectedTreeNode"))
    {
      // The node itself chooses which update overload to use.
      BackupPolicyNode node = view.getSelectedTreeNode();
      if(node != null)
	node.updateDisplay(this, view.getManager());
    }
    else if(name.equals("viewFocus"))
    {
      // The panel has focus only when the event's new value is this panel.
      hasFocus = this.equals(event.getNewValue());
      if(hasFocus) {
	if(displayedTable != null) {
	  displayedTable.getTable().setTableTitleHighlight(true);
	  ((JComponent)displayedTable.getTable()).requestFocus();
	}
      }
      else if(displayedTable != null) {
	displayedTable.getTable().setTableTitleHighlight(false);
	// On losing focus, the table selection is cleared only while the displayed node is still the
	// selected tree node.
	if(displayedNode != null && displayedNode.equals(view.getSelectedTreeNode()))
	  displayedTable.clearSelection();
      }
    }
  }

 //-------------------------------------------------------
 // ItemListener coding
 //-------------------------------------------------------
  public void itemStateChanged(ItemEvent event)
  {
    if(Debug.doDebug(DEBUG_LEVEL)) Debug.println(this, DEBUG_LEVEL, "itemStateChanged(): " + event.paramString());

    try {
      // events with ID 702 do not change the selected table
      if(event.getID() != 702)
	selectedTable = (TableManager)event.getSource();
      if(itemListener != null) {
	// Forwarded with the same id, item and state change but with this panel as source.
	ExtendedItemEvent extendedEvent = new ExtendedItemEvent(this, 
								event.getID(), 
								event.getItem(), 
								event.getStateChange());
	if(Debug.doDebug(DEBUG_LEVEL)) 
	  Debug.println(this, DEBUG_LEVEL, "itemStateChanged(): forwarding event " + extendedEvent.paramString());
	itemListener.itemStateChanged(extendedEvent);
      }
    } catch (ClassCastException e) {
      Debug.println(this, DEBUG_LEVEL, "itemStateChanged(): " + e);
    }
  }

  public void addItemListener(ItemListener listener)
  {
    itemListener = AWTEventMulticaster.add(itemListener, listener);
  }

  public void removeItemListener(ItemListener listener)
  {
    itemListener = AWTEventMulticaster.remove(itemListener, listener);
  }

  public Object[] getSelectedObjects()
  {
    // Returns an empty array, never null, when no table has a selection.
    Object[] selected = new Object[0];
    if(selectedTable != null)
      selected = selectedTable.getSelectedObjects();
    return selected;
  }


 //-------------------------------------------------------
 // Exportable coding
 //-------------------------------------------------------

  public boolean isExportable()
  {
    // Export becomes available after the first update, and clear() turns it off.
    return displayedTable != null;
  }

  public Transferable getTransferable()
  {
    if(displayedTable != null)
      return displayedTable.getTable().getTransferable();
    return null;
  }
}
