// Replacement written from the program's calls: GridBag form helpers and the "text|M|accelerator" label convention.
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import vrts.common.utilities.resettable.WidgetPanel;

public class GUIHelper {

	public GUIHelper() {
	}

	/** Full form: the GridBagConstraints fields in their constructor order. */
	public static void addTo(Container c, Component comp, int x, int y, int w, int h, double wx, double wy,
			int anchor, int fill, Insets insets, int ipadx, int ipady) {
		if (!(c.getLayout() instanceof GridBagLayout))
			c.setLayout(new GridBagLayout());
		c.add(comp, new GridBagConstraints(x, y, w, h, wx, wy, anchor, fill,
				insets == null ? new Insets(0, 0, 0, 0) : (Insets) insets.clone(), ipadx, ipady));
	}

	public static void addTo(JPanel c, Component comp, int x, int y, int w, int h, double wx, double wy,
			int anchor, int fill, Insets insets, int ipadx) {
		addTo(c, comp, x, y, w, h, wx, wy, anchor, fill, insets, ipadx, 0);
	}

	public static void addTo(Container c, JComponent comp, int x, int y, int anchor, int fill, Insets insets,
			double wx, double wy, int w, int h) {
		addTo(c, comp, x, y, w, h, wx, wy, anchor, fill, insets, 0, 0);
	}

	public static void addTo(Container c, JComponent comp, int x, int y, int anchor, int fill, Insets insets,
			double wx, double wy) {
		addTo(c, comp, x, y, 1, 1, wx, wy, anchor, fill, insets, 0, 0);
	}

	/** Sequential form: the cell follows the previous one; a width of 0 (REMAINDER) ends the row. */
	public static void addTo(Container c, Component comp, int anchor, int fill, Insets insets, double wx,
			double wy, int w, int h) {
		addTo(c, comp, GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, w, h, wx, wy, anchor, fill,
				insets, 0, 0);
	}

	public static void addTo(Container c, JComponent comp, int x, int y, int fill, Insets insets, double wx,
			double wy) {
		addTo(c, comp, x, y, 1, 1, wx, wy, GridBagConstraints.NORTHWEST, fill, insets, 0, 0);
	}

	public static void addTo(JPanel c, JComponent comp, int x, int y, Insets insets, int w, int h) {
		addTo(c, comp, x, y, w, h, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, insets, 0, 0);
	}

	public static void addTo(JPanel c, JComponent comp, int x, int y, Insets insets, int fill) {
		addTo(c, comp, x, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, fill, insets, 0, 0);
	}

	public static void addTo(JPanel c, JComponent comp, int x, int y, Insets insets) {
		addTo(c, comp, x, y, insets, GridBagConstraints.NONE);
	}

	public static void addHorizontalStrut(JPanel c, int x, int y, int width) {
		addTo(c, Box.createHorizontalStrut(width), x, y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, null, 0, 0);
	}

	public static void addRigidArea(JPanel c, int x, int y, int h, Dimension size) {
		addTo(c, Box.createRigidArea(size), x, y, 1, h, 0.0, 0.0, GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE, null, 0, 0);
	}

	/** A label above its widget; the label's mnemonic moves focus to the widget. */
	public static WidgetPanel createLabelWidgetPanel(JLabel label, JComponent widget, boolean growWidget) {
		WidgetPanel p = new WidgetPanel(new GridBagLayout());
		label.setLabelFor(widget);
		addTo(p, label, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 2, 0), 0, 0);
		addTo(p, widget, 0, 1, 1, 1, 1.0, growWidget ? 1.0 : 0.0, GridBagConstraints.NORTHWEST,
				growWidget ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL, null, 0, 0);
		return p;
	}

	public static WidgetPanel createLabelWidgetPanel(String text, Component widget, boolean growWidget) {
		return createLabelWidgetPanel(new CommonLabel(text), (JComponent) widget, growWidget);
	}

	public static WidgetPanel createLabelWidgetPanel(String text, JComponent widget) {
		return createLabelWidgetPanel(new CommonLabel(text), widget, false);
	}

	public static WidgetPanel createLabelWidgetPanel(JComponent label, JComponent widget) {
		if (label instanceof JLabel)
			return createLabelWidgetPanel((JLabel) label, widget, false);
		WidgetPanel p = new WidgetPanel(new GridBagLayout());
		addTo(p, label, 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 2, 0), 0, 0);
		addTo(p, widget, 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
				null, 0, 0);
		return p;
	}

	/**
	 * Splits "text|M|accelerator" into the shown text, the mnemonic letter and the accelerator
	 * (a KeyStroke name such as "control A"); missing parts are null.
	 */
	public static String[] splitLabel(String s) {
		String[] r = new String[] { s, null, null };
		int bar = s == null ? -1 : s.indexOf('|');
		if (bar < 0)
			return r;
		r[0] = s.substring(0, bar);
		String rest = s.substring(bar + 1);
		int bar2 = rest.indexOf('|');
		if (bar2 >= 0) {
			r[2] = rest.substring(bar2 + 1).trim();
			rest = rest.substring(0, bar2);
		}
		if (rest.length() > 0)
			r[1] = rest;
		return r;
	}

	/** Shown text of a label; sets the button's mnemonic and, for a menu item, its accelerator. */
	static String labelText(AbstractButton b, String s) {
		String[] p = splitLabel(s);
		if (p[1] != null)
			b.setMnemonic(Character.toUpperCase(p[1].charAt(0)));
		if (p[2] != null && b instanceof JMenuItem && !(b instanceof JMenu)) {
			KeyStroke k = KeyStroke.getKeyStroke(p[2]);
			if (k != null)
				((JMenuItem) b).setAccelerator(k);
		}
		return p[0];
	}
}
