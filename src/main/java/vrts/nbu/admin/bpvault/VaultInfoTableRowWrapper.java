/*
 * Adapts one VaultInfo to the table row interface: the row label is the vault name, four columns
 * come from its vendor, seed and two volume groups, and one shared image serves both sizes.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Image;
import java.beans.PropertyChangeListener;

import vrts.common.utilities.Util;
import vrts.common.utilities.framework.TableRowObject;

/**
 * Wraps VaultInfo objects for display in a table
 */
public class VaultInfoTableRowWrapper implements TableRowObject, LocalizedConstants {

    /**
     * Static, so it is loaded once and every row returns the same image.
     */
    private static final Image image_ = Util.getImage(URL_GF_Vlt_Vlt);
    private VaultInfo vaultInfo_ = null;

    VaultInfoTableRowWrapper(VaultInfo vaultInfo) {
	vaultInfo_ = vaultInfo;
    }

    VaultInfo getVaultInfo() {
	return vaultInfo_;
    }

    public String getRowLabel() {
	return vaultInfo_.getVaultName();
    }

    public Image getSmallImage() {
	return image_;
    }

    public Image getLargeImage() {
	return getSmallImage();
    }

    public Object[] getContentColumns() {

	// The order of entries here sets which column each value appears in.
	Object[] columns = new Object[4];
	columns[0] = vaultInfo_.getVaultVendor();
	// The int seed is boxed because columns are held as Objects.
	columns[1] = new Integer(vaultInfo_.getVaultSeed());
	columns[2] = vaultInfo_.getOffsiteVolumeGroup();
	columns[3] = vaultInfo_.getRobotVolumeGroup();

	return columns;
    }

    /**
     * Both listener methods are empty, so a row reports no changes itself.
     */
    public void removeTableDataChangeListener(PropertyChangeListener listener) { }

    public void addTableDataChangeListener(PropertyChangeListener listener) { }
    public boolean isEnabled() { return true; }
}
