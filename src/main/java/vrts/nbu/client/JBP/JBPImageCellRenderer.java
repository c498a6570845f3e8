/*
 * Draws a table cell as its value's text. For ImageSupplier values it also draws a two-part icon:
 * a mark-state box taken from the selectable or non-selectable set, followed by the value's own
 * image or else an icon chosen by file type. The icon arrays are loaded once for the class. Each
 * renderer reuses one CompositeIcon for every cell it paints.
 */
package vrts.nbu.client.JBP;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.common.utilities.CompositeIcon;
import vrts.common.utilities.SwingTableCellRenderer;

public class JBPImageCellRenderer extends SwingTableCellRenderer
	implements LocalizedConstants, ClientConstants
{
    /**
     * filesIcons is indexed by getFileType (0–13) and the other two arrays by getSelState (0–2);
     * values outside these ranges throw ArrayIndexOutOfBoundsException.
     */
    protected static ImageIcon []filesIcons = new ImageIcon[14],
        selIcons = new ImageIcon[3],
        unselIcons = new ImageIcon[3];

    /**
     * Reused for each cell; each call overwrites both parts before setIcon.
     */
    CompositeIcon reusableIcon = new CompositeIcon();


	static
	{
		// A failed load is swallowed, leaving that slot and every later one null.
		try
		{
			selIcons[0] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_UNMARK);
			selIcons[1] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_PARTMARK);
			selIcons[2] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_MARK);

			unselIcons[0] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_UNMARK);
			unselIcons[1] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_PARTMARK);
			unselIcons[2] = new ImageIcon(vrts.nbu.LocalizedConstants.URL_GF_NOSEL_MARK);

			filesIcons[0] = new ImageIcon(LocalizedConstants.URL_TR_FILE_DEFAULT);
			filesIcons[1] = new ImageIcon(LocalizedConstants.URL_TR_DOC);
			filesIcons[2] = new ImageIcon(LocalizedConstants.URL_TR_DOC_HTML);
			filesIcons[3] = new ImageIcon(LocalizedConstants.URL_TR_DOC_JAVA);
			filesIcons[4] = new ImageIcon(LocalizedConstants.URL_TR_DOC_CLASS);
			filesIcons[5] = new ImageIcon(LocalizedConstants.URL_TR_PICT);
			filesIcons[6] = new ImageIcon(LocalizedConstants.URL_TR_DOC_PROG);
			filesIcons[7] = new ImageIcon(LocalizedConstants.URL_TR_NO_READ);
			filesIcons[8] = new ImageIcon(LocalizedConstants.URL_TR_LINK);
			filesIcons[9] = new ImageIcon(LocalizedConstants.URL_TR_DIR_CLOSED);
			filesIcons[10] = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_MESSAGE);
			filesIcons[11] = new ImageIcon(LocalizedConstants.URL_TR_DIR_EXCHANGE_STORAGE_GROUPS);
			filesIcons[12] = new ImageIcon(LocalizedConstants.URL_TR_DIR_TRANS_LOGS);
			filesIcons[13] = new ImageIcon(LocalizedConstants.URL_TR_DIR_DRIVE);
		}
		catch(Exception ex)
		{
		}
	}


	/**
	 * The text is the value's toString, or null when the value is null.
	 */
	protected void setValue(JTable table, Object value, int width, int height, int column)
	{
		String strValue = null;
		ImageSupplier sup;

		if(value != null)
		{
	        strValue = value.toString();

	        if(value instanceof ImageSupplier)
	        {
                sup = (ImageSupplier)value;

                int selState = sup.getSelState();

                // Selectable items get the normal box set, others the non-selectable set, both
                // indexed by the same state.
                if(sup.getSelectable())
                    reusableIcon.setFirstIcon(selIcons[selState]);
                else
                    reusableIcon.setFirstIcon(unselIcons[selState]);

				ImageIcon img = null;

                img = sup.getImage();
                // An item's own image takes precedence over the generic file-type icon.
                if(img != null)
				{
                    reusableIcon.setSecondIcon(img);
				}
                else
				{
                    reusableIcon.setSecondIcon(filesIcons[sup.getFileType()]);
				}

                setIcon(reusableIcon);
			}
		}

		setText(strValue);
	}
}
