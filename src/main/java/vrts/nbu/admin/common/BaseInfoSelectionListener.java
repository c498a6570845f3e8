/*
 * Callback interface through which a BaseInfoSelectionEvent is delivered.
 */
package vrts.nbu.admin.common;

public interface BaseInfoSelectionListener {

    public void baseInfoSelected(BaseInfoSelectionEvent event);
}
