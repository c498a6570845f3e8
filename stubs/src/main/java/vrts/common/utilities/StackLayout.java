// Replacement written from the program's calls: a layout that stacks components in one column or one row.
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Orientation 1 (vertical, the default) stacks top to bottom, 0 (horizontal) left to right, with
 * gap pixels between neighbours. Each component's constraint is a string of words:
 * "Top"/"Bottom" (vertical) or "Left"/"Right" (horizontal) pack it at the start or the end;
 * in a vertical stack a component with a Fill share keeps its place in the add order instead, and
 * "Top"/"Bottom" put it, no longer than its maximum size, at the top or bottom of its own share;
 * "Left"/"Right"/"Center" (vertical) or "Top"/"Bottom"/"Center" (horizontal) align it across;
 * "Wide" stretches it to the full width (horizontal: to the room left over); "Fill" or "Fill*n"
 * gives it a share n of the room left over along the stack and stretches it across;
 * "Width=n" and "Height=n" replace its preferred size.
 */
public class StackLayout implements LayoutManager2 {

	private final boolean vertical;
	private final int gap;
	private final Map<Component, String> constraints = new HashMap<Component, String>();

	public StackLayout() {
		this(1, 0);
	}

	public StackLayout(int orientation) {
		this(orientation, 0);
	}

	public StackLayout(int orientation, int gap) {
		this.vertical = orientation != 0;
		this.gap = gap;
	}

	public void addLayoutComponent(Component comp, Object constraint) {
		constraints.put(comp, constraint == null ? "" : constraint.toString());
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	/** Parsed constraint: start/end packing, cross alignment (-1, 0, 1), stretch, fill weight, size. */
	private final class Spec {
		boolean end;
		int side;
		int align;
		boolean across;
		double weight;
		int width = -1;
		int height = -1;

		Spec(Component c) {
			String s = constraints.get(c);
			StringTokenizer t = new StringTokenizer(s == null ? "" : s);
			while (t.hasMoreTokens()) {
				String w = t.nextToken();
				if (w.startsWith("Fill")) {
					weight = w.startsWith("Fill*") ? Double.parseDouble(w.substring(5)) : 1;
					across = true;
				} else if (w.equals("Wide")) {
					if (vertical)
						across = true;
					else if (weight == 0)
						weight = 1;
				} else if (w.startsWith("Width=")) {
					width = Integer.parseInt(w.substring(6).trim());
				} else if (w.startsWith("Height=")) {
					height = Integer.parseInt(w.substring(7).trim());
				} else if (w.equals(vertical ? "Bottom" : "Right")) {
					side = 1;
				} else if (vertical && w.equals("Top")) {
					side = -1;
				} else if (w.equals(vertical ? "Left" : "Top")) {
					align = -1;
				} else if (w.equals(vertical ? "Right" : "Bottom")) {
					align = 1;
				}
			}
			end = side > 0 && !(vertical && weight > 0);
		}

		Dimension size(Component c) {
			Dimension d = c.getPreferredSize();
			return new Dimension(width >= 0 ? width : d.width, height >= 0 ? height : d.height);
		}
	}

	private int along(Dimension d) {
		return vertical ? d.height : d.width;
	}

	private int across(Dimension d) {
		return vertical ? d.width : d.height;
	}

	public Dimension preferredLayoutSize(Container parent) {
		int sum = 0, max = 0, n = 0;
		for (Component c : parent.getComponents()) {
			if (!c.isVisible())
				continue;
			Dimension d = new Spec(c).size(c);
			sum += along(d);
			max = Math.max(max, across(d));
			n++;
		}
		sum += Math.max(0, n - 1) * gap;
		Insets i = parent.getInsets();
		return vertical ? new Dimension(max + i.left + i.right, sum + i.top + i.bottom)
				: new Dimension(sum + i.left + i.right, max + i.top + i.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		Insets i = parent.getInsets();
		int length = vertical ? parent.getHeight() - i.top - i.bottom : parent.getWidth() - i.left - i.right;
		int breadth = vertical ? parent.getWidth() - i.left - i.right : parent.getHeight() - i.top - i.bottom;
		Component[] all = parent.getComponents();
		Spec[] specs = new Spec[all.length];
		int used = 0, n = 0;
		double weights = 0;
		for (int k = 0; k < all.length; k++) {
			if (!all[k].isVisible())
				continue;
			specs[k] = new Spec(all[k]);
			used += along(specs[k].size(all[k]));
			weights += specs[k].weight;
			n++;
		}
		used += Math.max(0, n - 1) * gap;
		int spare = Math.max(0, length - used);
		int start = 0, end = length;
		for (int pass = 0; pass < 2; pass++) {
			// the first pass packs from the start, the second from the end backwards
			for (int k = pass == 0 ? 0 : all.length - 1; k >= 0 && k < all.length; k += pass == 0 ? 1 : -1) {
				Spec s = specs[k];
				if (s == null || s.end != (pass == 1))
					continue;
				Dimension d = s.size(all[k]);
				int len = along(d) + (weights > 0 ? (int) (spare * s.weight / weights) : 0);
				int wid = s.across ? breadth : Math.min(breadth, across(d));
				int off = s.align < 0 ? 0 : s.align > 0 ? breadth - wid : (breadth - wid) / 2;
				int pos;
				if (pass == 0) {
					pos = start;
					start += len + gap;
				} else {
					pos = end - len;
					end = pos - gap;
				}
				if (vertical && s.weight > 0 && s.side != 0) {
					int fit = Math.min(len, Math.max(along(d), along(all[k].getMaximumSize())));
					pos += s.side > 0 ? len - fit : 0;
					len = fit;
				}
				if (vertical)
					all[k].setBounds(i.left + off, i.top + pos, wid, len);
				else
					all[k].setBounds(i.left + pos, i.top + off, len, wid);
			}
		}
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
