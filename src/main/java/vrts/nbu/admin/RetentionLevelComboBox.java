package vrts.nbu.admin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import vrts.common.utilities.AbstractSimpleComboBoxModel;
import vrts.common.utilities.LightComboBox;

/*
 * A RetentionLevelComboBox is the graphic object used to display
 * the available retention levels
 * 
 */

public class RetentionLevelComboBox extends LightComboBox {

	/** Elements of this vector are RetentionLevelListItem **/
    Vector retentionVector = null;
    /**
     * Stays 0 until setRetentionLevel() is first called.
     */
    private int savedRetentionLevel; // last level requested through
                                     // setRetentionLevel()
    Model dataModel = null; // to be updated by changeRetentionLevelList()

	public RetentionLevelComboBox() {
		super();
        dataModel = new Model(this);
        setModel(dataModel);

        // We want change the layout of this CombBox a bit, so if the control
        // is marked for translation everything will work out ok.
        // Rather than directly change the model to include layout info we
        // create a delegating renderer which when given the list item
        // renderer will double-width it and add in the retention level
        // number.
        ListCellRenderer defaultRenderer = getRenderer();
        setRenderer(new DelegateRenderer(this, defaultRenderer));
        
	}

	/** RetentionLevelList may be null, in which case we have an empty list. **/
    public void changeRetentionLevelList(RetentionLevelList retLevelList) {

        // A new vector replaces the old one, and the model reads it directly through the box. A
        // null list leaves it empty.
        retentionVector = new Vector();
        if (retLevelList != null) {
            Enumeration retLevelEnum = retLevelList.listRetentionLevelItems();
            while (retLevelEnum.hasMoreElements()) {
                retentionVector.addElement(retLevelEnum.nextElement());
            }
        }

        // notify the model of the changed index range
        int newDataLength = retentionVector.size(), newHighestNeededIndex;
        // An empty list still reports the range 0 to 0, so listeners are notified.
        if (newDataLength > 0)
            newHighestNeededIndex = newDataLength - 1;
        else
            newHighestNeededIndex = 0;

        // The selected index is not reset here, so afterwards it may point at a different item or
        // past the end.
        dataModel.contentsChanged(0, newHighestNeededIndex);

    }

	/** 
	 * When my set of retention levels changes, then the model of my parent 
	 * changes. For this reason, I can't store the selected object - it would 
	 * be gone. Therefore, I return a retention number.
	 * 
	 * If no valid entry is selected, then you get the level last passed to
	 * setRetentionLevel().  This is NOT normal behavior for JComboBoxes.
	 */
    public int getSelectedRetentionLevel() {

        int retval = savedRetentionLevel;
        int selectedIndex = getSelectedIndex();
        int size = 0;
        if (retentionVector != null)
            size = retentionVector.size();
        // The bounds check handles a selection left over from an earlier list; in that case the
        // saved level is returned.
        if (selectedIndex >= 0 && selectedIndex < size) {
            RetentionLevelListItem li = (RetentionLevelListItem) (retentionVector.elementAt(selectedIndex));
            retval = li.retLevel;
        }
        return retval;

    } // getSelectedRetentionLevel()

	/** 
	 * Attempt to select an entry with the given value, if there.  If there is
	 * no such entry in the list then the selection is left unchanged, but
	 * the value is remembered.  This is NOT normal behavior for JComboBoxes.
	 */
    public void setRetentionLevel(int level) {

        // remember it for later too
        savedRetentionLevel = level;
        // If more than one entry has the level, the first one is selected. If none has it, the
        // selection stays as it was.
        if (retentionVector != null) {
            for (int index = 0; index < retentionVector.size(); index++) {
                RetentionLevelListItem rli = (RetentionLevelListItem) (retentionVector.elementAt(index));
                int lev = rli.retLevel;
                if (lev == level) {
                    setSelectedIndex(index);
                    break;
                }
            }
        }

    }
    
    /**
     * Reads the owning box's vector on every call; a null vector counts as an empty list.
     */
    static class Model extends AbstractSimpleComboBoxModel {
       private final RetentionLevelComboBox box;
       Model (RetentionLevelComboBox comboBox) { this.box = comboBox;}
       public int getSize() {
            if (box.retentionVector != null)
                return box.retentionVector.size();
            else
                return 0;
        }
     public Object getElementAt(int index) {
            if (box.retentionVector != null)
            return box.retentionVector.elementAt(index);
            else
                return null;
        }
    }

	/**
	 * Draws each row as two equal columns: the default renderer's component and the retention
	 * level number.
	 */
	static class DelegateRenderer extends JPanel implements ListCellRenderer {
    	private ListCellRenderer defaultRenderer;
    	private JLabel           retentionLabel;
    	private Dimension  preferredSize;
		private final RetentionLevelComboBox box;

    	public DelegateRenderer(RetentionLevelComboBox comboBox, ListCellRenderer defaultRenderer)
    	{
        	super(new GridLayout(1, 2, 5, 1));
        	this.box = comboBox;
        	preferredSize = new Dimension(0, 0);

        	this.defaultRenderer = defaultRenderer;
        	retentionLabel = new JLabel();
        	retentionLabel.setOpaque(true);
    	}

    	public Component getListCellRendererComponent(JList list,
        	                                          Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    	{
        	RetentionLevelListItem retentionLevelListItem;
        	Component renderComponent = defaultRenderer.getListCellRendererComponent(list, 
                                                                                value, 
                                                                                index, 
                                                                                isSelected, 
                                                                                cellHasFocus);

        	(( JComponent)renderComponent).setPreferredSize(null);

        	// This one panel is reused for every cell, so the previous cell's children are cleared
        	// first.
        	removeAll();

        	add(renderComponent);
        	add(retentionLabel);

        	// Value must be a RetentionLevelListItem, or null for the field of an empty list.
        	retentionLevelListItem = (RetentionLevelListItem) value;
        	retentionLabel.setText(retentionLevelListItem == null ? "" : retentionLevelListItem.retLevelNumberString);
        	retentionLabel.setFont(renderComponent.getFont());
 
        	// Measured with both columns in place, before deciding what to return.
        	Dimension size = super.getPreferredSize();
        	// Index -1 is the closed combo box field. There only the default component is
        	// returned, given the two-column size so the field is as wide as the list rows. If
        	// both columns together measure 120 by 18, the lone component is set to 120 by 18.
        	if (index > -1)
        	{
            	// The number column copies the default component's colours so it matches the
            	// selection highlight.
            	retentionLabel.setForeground(renderComponent.getForeground());

            	Color selectedColor = renderComponent.getBackground();
            
            	retentionLabel.setBackground(selectedColor);
            	this.setBackground(selectedColor);
            	renderComponent = this;
        	}
        	else
        	{
				// only render the label w/o retention #.
				remove(renderComponent);
				((JComponent)renderComponent).setPreferredSize(size);
        	}
    	return renderComponent;
    	}
	}
}
