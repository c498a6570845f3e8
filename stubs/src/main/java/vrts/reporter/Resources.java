// Replacement written from the program's calls: the report tables' sort arrows and default colour.
package vrts.reporter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

public class Resources
{
	private Resources()
	{
	}

	/** "table.button.ascending.icon" and "table.button.decending.icon": drawn arrows; other keys null. */
	public static Icon getIcon(String key)
	{
		if ("table.button.ascending.icon".equals(key))
			return new Arrow(true);
		if ("table.button.decending.icon".equals(key))
			return new Arrow(false);
		return null;
	}

	/** "default.foreground.color": the look and feel's table text colour; other keys null. */
	public static Color getColor(String key)
	{
		if (!"default.foreground.color".equals(key))
			return null;
		Color color = UIManager.getColor("Table.foreground");
		return color != null ? color : Color.black;
	}

	private static class Arrow implements Icon
	{
		private final boolean up;

		Arrow(boolean up)
		{
			this.up = up;
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			g.setColor(c != null ? c.getForeground() : Color.black);
			int[] xs = { x, x + 8, x + 4 };
			int[] ys = up ? new int[] { y + 6, y + 6, y + 1 } : new int[] { y + 1, y + 1, y + 6 };
			g.fillPolygon(xs, ys, 3);
		}

		public int getIconWidth()
		{
			return 9;
		}

		public int getIconHeight()
		{
			return 8;
		}
	}
}
