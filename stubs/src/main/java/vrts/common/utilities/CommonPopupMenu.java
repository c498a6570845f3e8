// Replacement written from the program's calls: a popup menu that shows itself on the platform's popup click.
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class CommonPopupMenu extends JPopupMenu {

	private final MouseListener trigger = new MouseAdapter() {
		public void mousePressed(MouseEvent e) {
			maybeShow(e);
		}

		public void mouseReleased(MouseEvent e) {
			maybeShow(e);
		}
	};

	public CommonPopupMenu() {
		super();
	}

	private void maybeShow(MouseEvent e) {
		if (e.isPopupTrigger() && isEnabled()) {
			Point p = getPopupMenuLocation(this, e.getComponent(), e);
			show(e.getComponent(), p.x, p.y);
		}
	}

	/** Shows this menu when the popup click is made on the component. */
	public void armMouse(JComponent c) {
		c.removeMouseListener(trigger);
		c.addMouseListener(trigger);
	}

	public void disarmMouse(JComponent c) {
		c.removeMouseListener(trigger);
	}

	public MenuCheckbox createMenuCheckbox(String text, Object icon, boolean selected) {
		return new MenuCheckbox(text, icon, selected);
	}

	public void addCheckbox(MenuCheckbox box) {
		add(box);
	}

	/** Where, in the component's coordinates, to show the menu at the mouse so that it stays on screen. */
	public static Point getPopupMenuLocation(CommonPopupMenu menu, Component c, MouseEvent e) {
		Point p = new Point(e.getX(), e.getY());
		Point onScreen = new Point(p);
		SwingUtilities.convertPointToScreen(onScreen, c);
		Dimension size = menu.getPreferredSize();
		GraphicsConfiguration gc = c.getGraphicsConfiguration();
		Rectangle screen = gc != null ? gc.getBounds() : new Rectangle(c.getToolkit().getScreenSize());
		if (onScreen.x + size.width > screen.x + screen.width)
			p.x -= onScreen.x + size.width - (screen.x + screen.width);
		if (onScreen.y + size.height > screen.y + screen.height)
			p.y -= onScreen.y + size.height - (screen.y + screen.height);
		return p;
	}
}
