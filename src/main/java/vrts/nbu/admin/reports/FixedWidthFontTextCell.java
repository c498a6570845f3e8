package vrts.nbu.admin.reports;

import java.awt.Font;

import vrts.reporter.cell.DefaultDataCellRenderer;
import vrts.reporter.cell.TextCell;

/* A text cell shown in the fixed-width font of the same style and size as
   the default cell font, or in a plain 12pt Monospaced font when there is
   no default font.
*/

public class FixedWidthFontTextCell extends TextCell {
    /**
     * The cell font follows the default cell font's style and size, so fixed-width text lines up
     * with the other cells.
     */
    FixedWidthFontTextCell(String str)
    {
	super(str);
	// A new renderer is made only to read the default cell font.
	Font f = (new DefaultDataCellRenderer()).getDefaultFont();
	if (f != null) {
	    setFont(NBReports.getFixedWidthFont(f.getStyle(), f.getSize()));
	} else {
	    setFont(new Font("Monospaced", Font.PLAIN, 12));
	}
    }
}
