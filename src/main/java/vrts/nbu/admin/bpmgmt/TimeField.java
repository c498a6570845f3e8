package vrts.nbu.admin.bpmgmt;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import vrts.common.utilities.CommonJPVTime;
import vrts.nbu.NBUTimeUtil;

/**
 * Time field to inherit from JPVTime. Initializes the value to midnight and
 * provides convenience methods for setting the value as seconds past midnight.
 * Also registers an AttributeChangeListener with the TimeResolutionSelector.
 *
 */
public class TimeField extends CommonJPVTime {
    
    private TimeResolutionSelector timeResolutionSelector = null;
    private AttributeChangeListener timeResolutionListener = null;
    
    /**
     * Step size in seconds; it stays 0 until a selector supplies a resolution.
     */
    private int delta = 0;
    
    /**
     * Default constructor.
     */
    public TimeField() {
        setSecondsPastMidnight(0);
    }

    /**
     * Sets the TimeResolutionSelector.
     *
     * @param timeResolutionSelector The selector object
     */
    public void setTimeResolutionSelector(TimeResolutionSelector timeResolutionSelector) {
        // Detaching from the previous selector stops it from changing this field after
        // replacement.
        if (null != this.timeResolutionSelector && null != timeResolutionListener) {
            this.timeResolutionSelector.removeAttributeChangeListener(timeResolutionListener);
        }
        // A single listener instance is reused so that the removal above matches what was added.
        if (null == timeResolutionListener) {
            timeResolutionListener = new AttributeChangeListener() {
                public void attributeChanged() {
                    processTimeResolutionChange();
                }
            };
        }
        this.timeResolutionSelector = timeResolutionSelector;
        // A null selector throws NullPointerException here.
        this.timeResolutionSelector.addAttributeChangeListener(timeResolutionListener);
        // The delta is taken from the new selector right away, not only on its next change.
        processTimeResolutionChange();
    }
    
    /**
     * Process when the time resolution changes.
     */
    private void processTimeResolutionChange() {
        // a NullPointerException leaves the current delta unchanged
        try {
            // Minutes become seconds; for example, a resolution of 15 gives a delta of 900.
            delta = (int)NBUTimeUtil.minutesToSeconds(timeResolutionSelector.getResolution());
        } catch (NullPointerException npe) {}
    }
    
    /**
     * Sets the seconds past midnight in GMT.
     *
     * @param secondsPastMidnight Seconds past midnight in GMT.
     */
    public void setSecondsPastMidnight(long secondsPastMidnight) {
        if (getSecondsPastMidnight() != secondsPastMidnight) {
            // Date takes milliseconds; for example, 3600 becomes 3600000, which is 01:00:00 GMT.
            Date date = new Date(secondsPastMidnight * 1000);
            Calendar calendar = Calendar.getInstance();
            // GMT is used so that the epoch offset reads back as wall-clock time regardless of the
            // default zone.
            calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
            calendar.setTime(date);
            setCalendar(calendar);
        }
    }
    
    /**
     * Gets seconds past midnight in GMT.
     *
     * @return Seconds past midnight in GMT.
     */
    public long getSecondsPastMidnight() {
        long secondsPastMidnight = 0;
        if (!isNull()) {
            // fields 0, 1 and 2 are hours, minutes and seconds
            secondsPastMidnight += NBUTimeUtil.hoursToSeconds(getField(0));
            secondsPastMidnight += NBUTimeUtil.minutesToSeconds(getField(1));
            // For example, 01:30:15 gives 3600 + 1800 + 15 = 5415.
            secondsPastMidnight += getField(2);
        }
        return secondsPastMidnight;
    }
    
    /**
     * Overrides this method to set the delta to 1 before calling the super.
     *
     * @param actionId The action ID
     */
    public void fireAction(int actionId) {
        // Action-driven changes step by 1 second, overriding the resolution delta.
        setDelta(1);
        super.fireAction(actionId);
    }
    
    /**
     * Overrides this method to set the delta from the TimeResolutionSelector for minutes.
     *
     * @param direction The direction of the shift
     * @param rollover Whether to rollover
     */
    public void shiftField(int direction, boolean rollover) {
        // always shift by one hour if direction == 0
        if (direction == 0) {
            setDelta(60*60);
        } else if (direction < 0){
            // filter the case where direction<0, and the caret position is at the hour segment
            // In this case, use at least one hour as delta, otherwise use normal delta
            
            String currTime = getText();
            int sepIndex = currTime.indexOf(m_chSep);
            // A caret before the first separator is in the hour segment; with no separator,
            // indexOf is -1 and the normal delta applies.
            if ( m_iCaret < sepIndex ) {
                // For example, a delta of 900 is raised to 3600; if delta is already an hour or
                // more, the step last set on the field stays in effect.
                if(delta < (60*60)) {
                    setDelta(60*60);
                }
            } else {
                setDelta(delta);
            }
        } else {
            // leave delta set by TimeResolutionSelector
            setDelta(delta);
        }
        // The step must be set before this call, which uses it.
        super.shiftField(direction, rollover);
    }
}
