package vrts.nbu.admin.icache;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * A storage unit data object: a storage unit, a storage unit group or the
 * any available storage unit entry.
 */
public interface StorageUnitDataI {

    /**
     * Gets the label, or null for the any available entry.
     */
    public String getLabel();

    public int getSUDataTypeID();

    public StorageUnitDataTypeI getSUDataType();

    public Image getSmallImage();

    public ImageIcon getSmallImageIcon();
}
