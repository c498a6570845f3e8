// Replacement written from the program's calls: one cell of report or monitor data with its look.
package vrts.reporter.cell;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

public interface DataCell
{
	Object getObject();

	String getText();

	Font getFont();

	Color getForeground();

	Color getBackground();

	int getHorizontalAlignment();

	Icon getIcon();

	String getToolTipText();
}
