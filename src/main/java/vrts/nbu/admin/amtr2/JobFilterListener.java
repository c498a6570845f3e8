/*
 * Callback through which JobFilters reports filter changes and column visibility changes.
 */
package vrts.nbu.admin.amtr2;

public interface JobFilterListener {
	public void filtersChanged(JobFilters obj, boolean hasColumnChanged);
}
