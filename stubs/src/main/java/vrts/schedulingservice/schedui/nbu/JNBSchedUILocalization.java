// Replacement written from the program's calls: where the calendar editor's texts are looked up.
package vrts.schedulingservice.schedui.nbu;

public class JNBSchedUILocalization {
	static String bundleLocation = "";

	public void setResourceBundleLocation(String location) {
		bundleLocation = location;
	}
}
