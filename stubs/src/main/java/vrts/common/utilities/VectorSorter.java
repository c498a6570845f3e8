// Replacement written from the program's calls: inserts elements into a vector in ascending order.
package vrts.common.utilities;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Vector;

/**
 * unique: an element equal to one already there is not added. ignoreCase: texts are compared
 * without regard to case. Elements other than texts compare by their toString().
 */
public class VectorSorter
{
	private interface Order
	{
		int compare(Object a, Object b);
	}

	private static void insert(Vector v, Object e, boolean unique, Order order)
	{
		synchronized (v) {
			int lo = 0, hi = v.size();
			while (lo < hi) {
				int mid = (lo + hi) >>> 1;
				int c = order.compare(v.elementAt(mid), e);
				if (c == 0 && unique)
					return;
				if (c <= 0)
					lo = mid + 1;
				else
					hi = mid;
			}
			if (unique && lo > 0 && order.compare(v.elementAt(lo - 1), e) == 0)
				return;
			v.insertElementAt(e, lo);
		}
	}

	private static Order text(final boolean ignoreCase)
	{
		return new Order() {
			public int compare(Object a, Object b) {
				String x = String.valueOf(a), y = String.valueOf(b);
				return ignoreCase ? x.compareToIgnoreCase(y) : x.compareTo(y);
			}
		};
	}

	public static void addSortedElement(Vector v, String e, boolean unique, boolean ignoreCase)
	{
		insert(v, e, unique, text(ignoreCase));
	}

	public static void addSortedElement(Vector v, String e, boolean unique)
	{
		addSortedElement(v, e, unique, false);
	}

	public static void addSortedElement(Vector v, Object e, boolean unique, boolean ignoreCase)
	{
		insert(v, e, unique, text(ignoreCase));
	}

	public static void addSortedElement(Vector v, Object e, boolean unique)
	{
		addSortedElement(v, e, unique, false);
	}

	/** Orders by compareTo of the elements (all Comparable); ascending unless descending. */
	public static void addComparableSortedElement(Vector v, Object e, boolean unique, final boolean descending)
	{
		insert(v, e, unique, new Order() {
			public int compare(Object a, Object b) {
				int c = ((Comparable) a).compareTo(b);
				return descending ? -c : c;
			}
		});
	}

	/** Orders by the elements' collation keys (getKey()), else by their text. */
	public static void addSortedElementByKey(Vector v, Object e, boolean unique, final boolean ignoreCase)
	{
		insert(v, e, unique, new Order() {
			public int compare(Object a, Object b) {
				return key(a, ignoreCase).compareTo(key(b, ignoreCase));
			}
		});
	}

	private static CollationKey key(Object o, boolean ignoreCase)
	{
		if (o instanceof SelectableTableObject)
			return ((SelectableTableObject) o).getKey();
		Collator c = Collator.getInstance();
		c.setStrength(ignoreCase ? Collator.SECONDARY : Collator.TERTIARY);
		return c.getCollationKey(String.valueOf(o));
	}
}
