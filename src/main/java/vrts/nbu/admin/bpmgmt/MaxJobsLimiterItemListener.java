/*
 * Forwards every item state change to the limiter's processOptionStateChange; the event's details
 * are ignored.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MaxJobsLimiterItemListener implements ItemListener
{
    MaxJobsLimiterItemListener(EditAttributesPanel.MaxJobsLimiter limiter)
    {
        this.limiter = limiter;
    }


    // ItemListener

    public void itemStateChanged(ItemEvent event)
    {
        limiter.processOptionStateChange();
    }


    private final EditAttributesPanel.MaxJobsLimiter limiter;
}
