package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;

/**
 * A table value that JBPImageCellRenderer draws as a check-state icon beside a file icon.
 */
public interface ImageSupplier
{
	/** DESELECT, PARTSELECT or SELECT: index into the check icons. */
	int getSelState();

	boolean getSelectable();

	/** The item's own image, or null to use the icon of getFileType(). */
	ImageIcon getImage();

	/** Index 0 to 13 into the renderer's file icons. */
	int getFileType();
}
