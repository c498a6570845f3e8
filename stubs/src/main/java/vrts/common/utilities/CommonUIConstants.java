// Replacement written from the program's calls: shared colours of the console.
package vrts.common.utilities;

import java.awt.Color;

public interface CommonUIConstants
{
	Color BACKGROUND_COLOR = new Color(0xEE, 0xEE, 0xEE);
	Color DISABLED_TEXT_COLOR = Color.gray;
	Color SELECTION_BACKGROUND_COLOR = new Color(0x00, 0x00, 0x80);
	Color SELECTION_FOREGROUND_COLOR = Color.white;
	Color navyBlue = new Color(0x00, 0x00, 0x80);
	Color WIDGET_TITLE_BACKGROUND = new Color(0x80, 0x80, 0x80);
	Color WIDGET_TITLE_FOREGROUND = Color.white;
	Color WIDGET_TITLE_HIGHLIGHT = navyBlue;
}
