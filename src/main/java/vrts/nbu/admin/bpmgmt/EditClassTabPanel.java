/*
 * Declares what each edit tab must offer: showing itself, cleaning up, and a help ID.
 */
package vrts.nbu.admin.bpmgmt;

public interface EditClassTabPanel {
    public abstract void showTab();

    public abstract void cleanupTab();

    public String getHelpID();
}
