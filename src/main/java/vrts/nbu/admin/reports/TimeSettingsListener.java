package vrts.nbu.admin.reports;

import java.util.EventListener;

/**
 * Listener interface for time settings events.
 *
 * @see vrts.nbu.admin.reports.TimeSettingsDialog
 * @see vrts.nbu.admin.reports.TimeSettingsEvent
 */
public interface TimeSettingsListener extends EventListener
{   
    /**
     * Called when a time settings event fires.
     * @param evt The TimeSettingsEvent.
     */
    public void timeSetRequested(TimeSettingsEvent evt); 
}
