package vrts.nbu.admin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.admin.icache.StorageUnitDataI;

/**
 * The StorageUnitComboBox class will simply display the string names of the current
 * list of storage unit and display an icon for each kind of device. The model
 * passed to the object must support the getStorageUnit call. There is no need
 * to change data listeners from the base object since all the work is done
 * in the renderer.
 *
  */
public class StorageUnitComboBox extends LightComboBox
  implements vrts.nbu.LocalizedConstants, FrameworkConstants {

  /**
   * Asked for each rendered row, by name, for the unit's type and icon.
   */
  private StorageUnitDataProvider storageUnitProvider = null;

  /**
   * The constructor handles hooking up all children.
   * @param storageUnitProvider the model which contains the list of possible
   *    storage units.
   */
  public StorageUnitComboBox(StorageUnitDataProvider storageUnitProvider){
    super();
    this.storageUnitProvider = storageUnitProvider;
    // The default renderer must be read before setRenderer replaces it, because the wrapper
    // delegates to it.
    ListCellRenderer renderer = getRenderer();

    // we hook for renderer inorder to display icons
    setRenderer(new StorageUnitRenderer(this, renderer));
  }

  // Wraps the default renderer to show the storage unit icon and type.
  // The preferred size of the rendered cell is forced to the width of the
  // combo unless the stepped popup is in use.
  private static class StorageUnitRenderer
    extends JPanel
    implements ListCellRenderer {

    private ListCellRenderer defaultRenderer;
    private JLabel storageUnitTypeLabel;
    private Dimension preferredSize;
    /**
     * One renderer panel is reused for every row, so all of its state is reset on each call.
     */
    private final StorageUnitComboBox storageUnitComboBox;

    public StorageUnitRenderer(StorageUnitComboBox storageUnitComboBox, ListCellRenderer defaultRenderer){
      super(new GridLayout(1, 2, 5, 1));
      this.storageUnitComboBox = storageUnitComboBox;

      preferredSize = new Dimension(0, 0);
      this.defaultRenderer = defaultRenderer;
      storageUnitTypeLabel = new JLabel();
      storageUnitTypeLabel.setOpaque(true);
    }

    /**
     * The renderer creates a panel with two cells: the default label showing
     * the storage unit name and icon, and a label showing the storage unit type.
     */
    public Component getListCellRendererComponent(JList list, Object value,
                                                  int index, boolean isSelected, boolean cellHasFocus)
    {
      Component c = defaultRenderer.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
      JLabel l = (JLabel)c;
      // The default renderer may hand back the same label for every row. Clearing the icon keeps a
      // previous row's icon off rows with no storage unit.
      l.setIcon(null);
      // The panel is shared, so children from the previous row must be removed before adding new
      // ones.
      removeAll();
      // Index -1 is the combo's own display area. There the plain default component is returned,
      // without the type column.
      if(index > -1){
        add(c);
        add(storageUnitTypeLabel);
        String currentStorageUnitTypeStr = "";
        // These placeholder entries have no storage unit, so no lookup is made.
        if((ANY_AVAILABLE_STRING.equals(value)) || ("".equals(value))){
          // don't do anything, leave the type label blank
        } else {

          try{
            // Any failure here is swallowed. The row keeps whatever was set before the failure, at
            // worst just the name.
            StorageUnitDataI currentStorageUnitData = storageUnitComboBox.storageUnitProvider.getStorageUnit((String)value);
            currentStorageUnitTypeStr = currentStorageUnitData.getSUDataType().getDisplayNameInParens();
            if(currentStorageUnitTypeStr == null){
              currentStorageUnitTypeStr = "";
            }
            l.setIcon(currentStorageUnitData.getSmallImageIcon());
          }catch(Exception dbOnlyBeAny){
          }
        }
        storageUnitTypeLabel.setText(currentStorageUnitTypeStr);
        // Copies the default cell's font and colours so the type cell follows the selection
        // highlight.
        storageUnitTypeLabel.setFont(c.getFont());
        storageUnitTypeLabel.setForeground(c.getForeground());
        Color bg = c.getBackground();
        storageUnitTypeLabel.setBackground(bg);
        setBackground(bg);

        // force the preferred width of the panel to be the width of the combo
        Dimension ourSize = storageUnitComboBox.getSize() ;
        // Height comes from the panel's own layout and width from the combo.
        Dimension rendererSize = getPreferredSize();
        preferredSize.height = rendererSize.height;
        preferredSize.width  = ourSize.width;
        // With the stepped popup the panel keeps its natural preferred size.
        if(((LightComboBox)storageUnitComboBox).isUsingSteppedPopup() == false){
          setPreferredSize(preferredSize);
        }
        return this;
      } else {
        return c;
      }
    }
  }
}
