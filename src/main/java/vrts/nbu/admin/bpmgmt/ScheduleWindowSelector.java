package vrts.nbu.admin.bpmgmt;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pv.jfcx.JPVNumeric;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DayPicker;
import vrts.nbu.NBUConstants;

/**
 * Editor for the backup window of one day out of seven, all held in dataModel as start seconds
 * past midnight plus a duration in seconds. A window may run past midnight into later days, so
 * each edit trims the previous configured window and pushes later ones so that no two overlap.
 */
public class ScheduleWindowSelector extends BackupPoliciesJPanel implements LocalizedString, ScheduleWindowModelListener, ListSelectionListener, NBUConstants {

    ////////////////////
    // Data members.
    ////////////////////

    private ScheduleWindowModel    dataModel;
    private ListSelectionModel     selectionModel;

    private CommonLabel            modifyDayLabel;
    private DayPicker              modifyDayPicker;
    private CommonLabel            startTimeLabel;
    private TimeSpinner            startTimeSpinner;
    private TimeField              startTimeField;

    private CommonLabel            endDayLabel;
    private CommonLabel            endTimeLabel;
    private EndTimeSelector        endTimeSelector;

    private CommonLabel            durationLabel;
    private DurationSelector       durationSelector;

    private CommonLabel            resolutionLabel;
    private TimeResolutionSelector resolutionSelector;

    /**
     * Set while an end time or duration edit writes its result to the model. The model's change
     * event refreshes the duration fields, and this flag makes the handlers ignore that echo
     * instead of applying it as a new edit.
     */
    private boolean                durationChanging = false;

    private static final int COLUMN_GAP = 5;


    ////////////////////
    // Constructors.
    ////////////////////


	/** 
	 * Wrapper of the Schedule Windows's create/modify
	 */
    public ScheduleWindowSelector(ScheduleWindowModel dataModel, ListSelectionModel selectionModel) {
        this.dataModel = dataModel;
        this.selectionModel = selectionModel;

        // Create and layout UI components.

        Dimension pickerPref;
        Dimension startPref;
        Dimension durationPref;
        Dimension resolutionPref;

        resolutionSelector = new TimeResolutionSelector();

        modifyDayPicker = new DayPicker();
        modifyDayPicker.setMinimumSize(null);

        startTimeField = new StartTimeField(this);
        startTimeField.setAllowNull(false);
        startTimeSpinner = new TimeSpinner(resolutionSelector, startTimeField);

        pickerPref = modifyDayPicker.getPreferredSize();
        startPref = startTimeSpinner.getPreferredSize();
        // Both controls in each row get the taller of the two preferred heights so that the rows
        // line up. The end time, duration and resolution controls below reuse this height.
        int height = Math.max(pickerPref.height, startPref.height);
        modifyDayPicker.setPreferredSize(new Dimension(pickerPref.width, height));
        startTimeSpinner.setPreferredSize(new Dimension(startPref.width, height));

        endTimeSelector = new EndTimeSelector(this, resolutionSelector);
        endTimeSelector.endDayPicker.setMinimumSize(null);
        pickerPref = endTimeSelector.endDayPicker.getPreferredSize();
        endTimeSelector.endDayPicker.setPreferredSize(new Dimension(pickerPref.width, height));
        durationPref = endTimeSelector.endTimeSpinner.getPreferredSize();
        durationPref = new Dimension(durationPref.width, height);
        endTimeSelector.endTimeSpinner.setPreferredSize(durationPref);
        endTimeSelector.endTimeSpinner.setMinimumSize(durationPref);

        durationSelector = new DurationSelector(this, resolutionSelector);
        startPref = durationSelector.durationDaysSpinner.getPreferredSize();
        startPref = new Dimension(startPref.width, height);
        durationSelector.durationDaysSpinner.setPreferredSize(startPref);
        durationSelector.durationDaysSpinner.setMinimumSize(startPref);
        durationPref = durationSelector.durationTimeSpinner.getPreferredSize();
        durationPref = new Dimension(durationPref.width, height);
        durationSelector.durationTimeSpinner.setPreferredSize(durationPref);
        durationSelector.durationTimeSpinner.setMinimumSize(durationPref);

        resolutionPref = resolutionSelector.getPreferredSize();
        resolutionPref = new Dimension(resolutionPref.width, height);
        resolutionSelector.setPreferredSize(resolutionPref);
        resolutionSelector.setMinimumSize(resolutionPref);

        // Frame.

        setLayout(new GridBagLayout());

        int yIndex = 0;
        // One Insets object serves every cell. Each field is set just before the placement that
        // needs it, and top is reset after each spacer.
        Insets insets = new Insets(0, 0, 0, 0);
            
        modifyDayLabel = new CommonLabel(MODIFY_DAY_LABEL);
        addTo(this, modifyDayLabel, 0, yIndex, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.left = COLUMN_GAP;
        startTimeLabel = new CommonLabel(START_TIME_LABEL);
        addTo(this, startTimeLabel, 1, yIndex++, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.left = 0;
        addTo(this, modifyDayPicker, 0, yIndex, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.left = COLUMN_GAP;
        addTo(this, startTimeSpinner, 1, yIndex++, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0);

        insets.top = 3;
        insets.bottom = 0;
        // The spacer rows take spare vertical space between the start, end and duration groups.
        addTo(this, Box.createVerticalGlue(), 0, yIndex++, 1, 1,
            0.0, 0.3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.top = 0;
        insets.left = 0;

        endDayLabel = new CommonLabel(END_DAY_LABEL);
        addTo(this, endDayLabel, 0, yIndex, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.left = COLUMN_GAP;
        endTimeLabel = new CommonLabel(END_TIME_LABEL);
        addTo(this, endTimeLabel, 1, yIndex++, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.left = 0;
        addTo(this, endTimeSelector.endDayPicker, 0, yIndex, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.left = COLUMN_GAP;
        addTo(this, endTimeSelector.endTimeSpinner, 1, yIndex++, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0);

        insets.top = 3;
        insets.bottom = 0;
        addTo(this, Box.createVerticalGlue(), 0, yIndex++, 1, 1,
            0.0, 0.3, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
        insets.top = 0;
        insets.left = 0;

        durationLabel = new CommonLabel(DURATION_LABEL);
        // The duration label spans the days and time columns, and the resolution control takes
        // column 2.
        addTo(this, durationLabel, 0, yIndex, 2, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.left = COLUMN_GAP;
        resolutionLabel = new CommonLabel(RESOLUTION_LABEL);
        addTo(this, resolutionLabel, 2, yIndex++, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.left = 0;
        addTo(this, durationSelector.durationDaysSpinner, 0, yIndex, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

        insets.left = COLUMN_GAP;
        addTo(this, durationSelector.durationTimeSpinner, 1, yIndex, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0);

        addTo(this, resolutionSelector, 2, yIndex++, 1, 1,
            0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, insets, 0);

        // Listeners are registered before the first day is selected at the end, so that the
        // selection reaches the handlers and fills in the fields.
        addListeners();

        // Select the first day to setup the initial UI state.

        modifyDayPicker.setSelectedIndex(0);
    }


    ////////////////////
    // Initialization.
    ////////////////////


    private void addListeners() {

        // Create and register listeners.

        if (dataModel != null) {
            dataModel.addScheduleWindowModelListener(this);
        }

        if (selectionModel != null) {
            selectionModel.addListSelectionListener(this);
        }

        modifyDayPicker.addActionListener(new ActionListener() {
            public  void actionPerformed(ActionEvent event) {
                processModifyDaySelectionChange();
            }
        });

        startTimeSpinner.addAttributeChangeListener(new AttributeChangeListener() {
            public void attributeChanged() {
                processStartTimeChange();
            }
        });

        endTimeSelector.addAttributeChangeListener(new AttributeChangeListener() {
            public void attributeChanged() {
                processEndTimeChange();
            }
        });

        durationSelector.addAttributeChangeListener(new AttributeChangeListener() {
            public void attributeChanged() {
                processDurationChange();
            }
        }); 	
       
    }


	    public void scheduleWindowChanged(ScheduleWindowModelEvent event) {
	
		        // A negative index means no day is selected, and then the fields are left as they
		        // are.
		        int dayIndex = modifyDayPicker.getSelectedDayIndex();
		        if (dayIndex >= 0) {
					//updates the UI
		            updateWindowSelection(dayIndex);
		        }
	    }


    ////////////////////////////////////////
    // ListSelectionListener method.
    ////////////////////////////////////////

	    public void valueChanged(ListSelectionEvent event) {

    		int dayIndex = selectionModel.getLeadSelectionIndex();
		        if (dayIndex >= 0) {
		            // Only moves the picker when it differs, so its action event does not loop
		            // back through processModifyDaySelectionChange.
		            if (modifyDayPicker.getSelectedDayIndex() != dayIndex) {
		                modifyDayPicker.setSelectedDay(dayIndex);
		            }
		            updateWindowSelection(dayIndex);
		        }
	    }
	
	
	    private void updateWindowSelection(int dayIndex) {
	
		        // Update state of start time, end time, and duration fields for new selection.
	
		        long startTime = dataModel.getWindowStartTime(dayIndex);
		        long duration  = dataModel.getWindowDuration(dayIndex);
	
		        startTimeField.setSecondsPastMidnight(startTime);
		        durationSelector.setDuration(duration);
		        // With false, the end time listener is detached during the update, so filling the
		        // fields does not fire processEndTimeChange.
		        endTimeSelector.setEndTime(dayIndex, startTime, duration, false);
	
	    }
		
		
    ////////////////////
    // Event handling.
    ////////////////////

	    // Change selected day from the Modify Day dropdown.
	
	    private void processModifyDaySelectionChange() {
	
	        // Refreshes the undo and redo states on each day switch. The redo state is the
	        // baseline that later edits of this day reset neighbouring windows to.
	        dataModel.updateUndoState();
	        dataModel.updateRedoState();
	
	        int dayIndex = modifyDayPicker.getSelectedDayIndex();
	        // The equality check, with the matching one in valueChanged, stops the picker and the
	        // selection model from echoing each other's changes forever.
	        if (dayIndex != selectionModel.getLeadSelectionIndex()) {
	            selectionModel.setSelectionInterval(dayIndex, dayIndex);
	        }
		}

	    // Modify existing window's start time.
	
	    private void processStartTimeChange() {
	
	        // propagate the change
	
	        int modifyIndex = modifyDayPicker.getSelectedDayIndex();
	        // Moving the start keeps the end fixed. For example, old start 3600, new start 7200
	        // and duration 10800 give 7200. A start moved past the end clamps to zero length.
	        long newStartSecs = startTimeField.getSecondsPastMidnight();
	        long oldStartSecs = dataModel.getWindowStartTime(modifyIndex);
	        long startChangeSecs = newStartSecs - oldStartSecs;
	        long duration = dataModel.getWindowDuration(modifyIndex);
	        duration -= startChangeSecs;
	        if (duration < 0L) {
	            duration = 0L;
	        }
	
	        // adjust the previous window overlap
	
	        long windowGrowth = -1L;
	        int prevIndex = -1;
	        // A zero-length window overlaps nothing, so the previous window is left alone.
	        if (duration > 0L) {
	            prevIndex = findPreviousConfiguredWindow(modifyIndex);
	            if (prevIndex >= 0) {
	                // The previous window is trimmed before setWindow so that the model never
	                // holds the two overlapping.
	                long overlap = getWindowOverlap(prevIndex, modifyIndex, newStartSecs);
	                windowGrowth = dataModel.getWindowDuration(prevIndex);
	                if (overlap > 0L) {
	                    windowGrowth -= overlap;
	                    dataModel.setWindowDuration(windowGrowth, prevIndex);
	                }
	            }
	        }
	
	        // apply the change
	
	        dataModel.setWindow(newStartSecs, duration, modifyIndex);
	
	        // compensate for the overlap change if the previous window was changed
	
	        if ((windowGrowth >= 0L) && (prevIndex >= 0)) {
	            // windowGrowth stays -1 unless a previous window was found. When its redo-state
	            // duration differs from what it was left at, it is reset to that duration less any
	            // overlap with the next configured window, which now starts at the new start.
	            long prevDuration = dataModel.getWindowDurationRedoState(prevIndex);
	            if (windowGrowth != prevDuration) {
	                setWindowDurationWithoutOverlap(prevDuration, prevIndex);
	            }
	        }
	    }
	
	    // Modify existing window's end time.
	
	    private void processEndTimeChange() {
	
	        // Nested call from the model refresh this handler triggers; the edit in progress
	        // already covers it.
	        if (durationChanging) {
	            return;
	        }
	        durationChanging = true;
	
	        int modifyIndex = modifyDayPicker.getSelectedDayIndex();
	
	        // The edit is made on these arrays and written back in a single setWindows call, so
	        // the model and its listeners never see a half-adjusted week.
	        long[] startTimes = dataModel.getWindowStartTimes();
	        long windowStartSecs = startTimes[modifyIndex];
	
	        long[] durations = dataModel.getWindowDurations();
	        long windowDuration = durations[modifyIndex];
	
	        // The end day may come before the start day in the week. calculateWindowDuration then
	        // wraps forward, so the duration is never negative.
	        long newDuration = calculateWindowDuration(modifyIndex, windowStartSecs,
	             endTimeSelector.endDayPicker.getSelectedDayIndex(), 
	             endTimeSelector.endTimeField.getSecondsPastMidnight());
	
	        // if the duration changed
	
	        if (windowDuration != newDuration) {
	
	            // reset the subsequent configured windows with their redo state
	            // and compensate for the overlaps
	
	            int endIndex = modifyIndex;
	            // Visits the six other days, wrapping past day 6 to day 0, and stops on reaching
	            // modifyIndex. Every other window starts from its redo state so that overlaps are
	            // worked out afresh for the new end, not on top of earlier pushes.
	            for (int index = (modifyIndex+1) % 7; index != endIndex; index = ++index % 7) {
	                startTimes[index] = dataModel.getWindowStartTimeRedoState(index);
	                durations[index] = dataModel.getWindowDurationRedoState(index);
	            }
	
	            // alter the previous window's overlap (if necessary)
	
	            adjustPreviousWindowOverlap(modifyIndex, windowStartSecs, newDuration, startTimes, durations);
	
	            // alter the following windows' overlaps (if necessary)
	
	            adjustWindowOverlap(modifyIndex, newDuration, startTimes, durations);
	
	            // set the new length of the modified configured window
	
	            durations[modifyIndex] = newDuration;
	
	            // update the model with the new start times and durations
	
	            dataModel.setWindows(startTimes, durations);
	        }
	
	        durationChanging = false;
	    }
	
	    // Returns the specified start and end times as an elapsed period in seconds.
	
	    private long calculateWindowDuration(int startDayIndex, long startSeconds,
	             int endDayIndex, long endSeconds) {
	
	        // Times are counted from the start of day 0. For example, day 5 at 79200 to day 1 at
	        // 3600 gives 511200 and 90000. The end is earlier, so a week is added: 694800 - 511200
	        // = 183600, which is 2 days 3 hours.
	        long startTime = (startDayIndex * SECONDS_PER_DAY) + startSeconds;
	        long endTime = (endDayIndex * SECONDS_PER_DAY) + endSeconds;
	        // Equal start and end give zero, not a full week.
	        if (endTime < startTime) {
	            endTime += 604800L;
	        }
	        return (endTime - startTime);
	    }
	
	    // Modify existing window's duration.
	
	    private void processDurationChange() {
	
	
	        // Nested call from the model refresh; see durationChanging.
	        if (durationChanging) {
	            return;
	        }
	        durationChanging = true;
	
	        int modifyIndex = modifyDayPicker.getSelectedDayIndex();
	        long duration = durationSelector.getDuration();
	
	        long[] durations = dataModel.getWindowDurations();
	        long windowDuration = durations[modifyIndex];
	
	        // if the duration changed
	
	        if (windowDuration != duration) {
	
	            // cap at one week
	
	            if (duration > 604800L) { 
	                duration = 604800L;
	            }
	
	            long[] startTimes = dataModel.getWindowStartTimes();
	            long windowStartSecs = startTimes[modifyIndex];
	
	            // Only a shrinking duration needs the reset. Windows pushed aside by the longer
	            // duration get their redo-state values back, then overlaps are recomputed.
	            if ((windowDuration-duration) > 0L) {
	            
	                // reset the subsequent configured windows within the proposed
	                // duration with their redo state and compensate for the overlaps
	    
	                int startIndex = (modifyIndex+1) % 7;
	                // Days reached by the new duration, plus the day after. For example, 100000
	                // seconds gives 1, so the next two days are reset.
	                int dayWithinDuration = (int)(duration / SECONDS_PER_DAY);
	                int previousConfiguredIndex = findPreviousConfiguredWindow(modifyIndex, durations);
	                boolean redoPrevious = false;
	                for (int index = 0; index <= dayWithinDuration; index++) {
	                    int windowIndex = (startIndex + index) % 7;
	                    startTimes[windowIndex] = dataModel.getWindowStartTimeRedoState(windowIndex);
	                    durations[windowIndex] = dataModel.getWindowDurationRedoState(windowIndex);
	                    if (windowIndex == previousConfiguredIndex) {
	                        redoPrevious = true;
	                    }
	                }
	
	                // reset the previous configured window's duration state and compensate for the overlap
	
	                if ((previousConfiguredIndex >= 0) && !redoPrevious && (duration == 0L)) {
	                    // A zero-length window trims nothing, because adjustPreviousWindowOverlap
	                    // skips it. The previous window therefore gets back its full redo-state
	                    // extent unless the loop above already reset it.
	                    startTimes[previousConfiguredIndex] = dataModel.getWindowStartTimeRedoState(previousConfiguredIndex);
	                    durations[previousConfiguredIndex] = dataModel.getWindowDurationRedoState(previousConfiguredIndex);
	                }
	            }
	
	            // alter the previous window's overlap (if necessary)
	
	            adjustPreviousWindowOverlap(modifyIndex, windowStartSecs, duration, startTimes, durations);
	
	            // alter the following windows' overlaps (if necessary)
	
	            adjustWindowOverlap(modifyIndex, duration, startTimes, durations);
	
	            // set the new length of the modified configured window
	
	            durations[modifyIndex] = duration;
	
	            // update the model with the new start times and durations
	
	            dataModel.setWindows(startTimes, durations);
	        }
	
	        durationChanging = false;
	
	    }
	
	    // Sets the duration of the configured window at the specified window index for
	    // the specified full window duration using with the associated overlap time 
	    // excluded.
	
	    private void setWindowDurationWithoutOverlap(long fullDuration, int windowIndex) {
	
	        long pureDuration = fullDuration - getWindowOverlap(windowIndex, fullDuration);
	        if (pureDuration < 0L) {
	            pureDuration = 0L;
	        }
	        dataModel.setWindowDuration(pureDuration, windowIndex);
	    }

	    // Finds previous configured window.
	
	    private int findPreviousConfiguredWindow(int dayIndex) {
	
	        long[] durations = dataModel.getWindowDurations();
	        return findPreviousConfiguredWindow(dayIndex, durations);
	    }
	
	    // Finds previous configured window with specified window durations.
	
	    private int findPreviousConfiguredWindow(int dayIndex, long[] durations) {
	
	        // determine the previous configured window
	
	        int startDayIndex = dayIndex;
	        // Walks backwards with wrap, and the day itself is never counted. For example, day 0
	        // with only day 5 configured checks 6, then returns 5. It gives -1 when no other day
	        // has a duration.
	        int prevIndex = dayIndex;
	        do {
	            prevIndex--;
	            prevIndex = (prevIndex + 7) % 7;
	            if (prevIndex == startDayIndex) {
	                prevIndex = -1;
	                break;
	            }
	        } while (durations[prevIndex] == 0L);
	
	        return prevIndex;
	    }

	    // Returns the overlap time interpreted by comparing the specified day of 
	    // the week with the specified number of seconds past midnight to the
	    // specified start day index and it's corresponding duration in seconds.
	
	    private long getWindowOverlap(int startDayIndex, int dayIndex, long secondsPastMidnight) {
	
	        long duration = dataModel.getWindowDuration(startDayIndex);
	
	        long overlap = 0L;
	        // An unconfigured window cannot overlap anything.
	        if (duration > 0L) {
	            overlap = getWindowOverlap(startDayIndex, dataModel.getWindowStartTime(startDayIndex),
	                                       duration, dayIndex, secondsPastMidnight);
	        }
	
	        return overlap;
	    }
	
	    // Returns the overlap time interpreted by comparing the specified day of 
	    // the week with the specified number of seconds past midnight to the
	    // specified start day index and it's corresponding start time and duration
	    // in seconds.
	
	    private long getWindowOverlap(int startDayIndex, long startSeconds, long duration,
	                                  int dayIndex, long secondsPastMidnight) {
	
	        // Get the total interval for the configured window starting at the window's
	        // start day index and the start time and post adding the duration.
	
	        long duration2Seconds = (startDayIndex * SECONDS_PER_DAY) + startSeconds + duration;
	
	        // Convert the day index number to it's value one week ahead when necessary
	        // to allow it to be later or equal to the start day index number.
	
	        if (dayIndex < startDayIndex) {
	            // Shifts the day into the week after startDayIndex so that a window running over
	            // the end of the week compares correctly.
	            dayIndex += 7;
	        }
	        long timeSeconds = (dayIndex * SECONDS_PER_DAY) + secondsPastMidnight;
	
	        // Calculate the overlapping time.
	
	        long overlap = 0L;
	        // For example, a window on day 1 starting at 79200 for 14400 ends at 180000. Day 2 at
	        // 3600 is 176400, so the overlap is 3600.
	        if (duration2Seconds > timeSeconds) {
	            overlap = duration2Seconds - timeSeconds;
	        }
	
	        return overlap;
	    }
	
	    // Returns the overlap time interpreted by comparing the specified full duration
	    // in seconds with the specified start day index and it's corresponding 
	    // start time.
	
	    private long getWindowOverlap(int startDayIndex, long fullDuration) {
	
	        // Get the end of the configured window relative to the start of its day.
	
	        long startDuration = dataModel.getWindowStartTime(startDayIndex);
	        // The window end counted from the midnight of its own day. The next start below is
	        // counted from that same midnight.
	        long duration2Seconds = fullDuration + startDuration;
	
	        // Get the overlapping time.
	
	        long overlap = 0L;
	        int nextStartIndex = startDayIndex;
	
	        // until an configured window is found or until the end of the week is reached
	
	        int index;
	        // Index 7 lands back on startDayIndex itself, so it only overlaps itself if it is
	        // longer than a week.
	        for (index = 1; index <= 7; index++) {
	            nextStartIndex = (startDayIndex + index) % 7;
	
	            // continue if the day is not configured
	            if (dataModel.getWindowDuration(nextStartIndex) == 0L) {
	                continue;
	            }
	
	            // calculate the overlap
	            long nextStartDuration2Seconds = dataModel.getWindowStartTime(nextStartIndex) + 
	                                             (index * SECONDS_PER_DAY);
	            // Only the first configured day after it is compared. A window that ends before
	            // that start gives zero.
	            if (duration2Seconds > nextStartDuration2Seconds) {
	                overlap = duration2Seconds - nextStartDuration2Seconds;
	            }
	            break;
	        }
	
	        return overlap;
	    }

	    // Alters the previous window's overlap (if necessary)
	
	    private void adjustPreviousWindowOverlap(int modifyIndex, long windowStartSecs,
	        long duration, long[] startTimes, long[] durations) {
	
	            // A zero-length window does not shorten its predecessor.
	            if (duration > 0L) {
	    
	                // determine the previous configured window
	
	                int prevIndex = findPreviousConfiguredWindow(modifyIndex, durations);
	    
	                // determine if the overlap changed
	
	                if (prevIndex >= 0) {
	                    long overlap = getWindowOverlap(prevIndex, startTimes[prevIndex], 
	                                                                   durations[prevIndex],
	                                                    modifyIndex, windowStartSecs);
	                    if (overlap > 0L) {
	                        // Trims only the tail of the previous window; its start stays put.
	                        durations[prevIndex] -= overlap;
	                    }
	                }
	            }
	    }

	    // Alters the following windows' overlaps (if necessary)
	
	    private void adjustWindowOverlap(int modifyIndex, long duration,
	         long[] startTimes, long[] durations) {
	
	        // The end of the modified window, counted from the midnight of its own day.
	        long duration2Seconds = startTimes[modifyIndex] + duration;
	
	        for (int index = 1; index <= 7; index++) {
	            int nextIndex = (modifyIndex + index) % 7;
	
	            // continue if the day is not configured
	
	            long nextDurationSeconds = durations[nextIndex];
	            // Unconfigured days are skipped, not treated as a boundary.
	            if (nextDurationSeconds == 0L) {
	                continue;
	            }
	
	            // break if the modified window ends before the next configured window starts
	
	            long nextStartSeconds = startTimes[nextIndex];
	            long nextDuration2Seconds = nextStartSeconds + (index * SECONDS_PER_DAY);
	            // Windows after the first non-overlapping one cannot be reached, so the scan stops
	            // there.
	            if (duration2Seconds <= nextDuration2Seconds) {
	                break;
	            }
	
	            // the overlap is limited to the next window's own duration
	
	            long overlap = Math.min(duration2Seconds - nextDuration2Seconds, 
	                nextDurationSeconds);
	
	            // move the next window's start past the overlap; when it crosses
	            // midnight, the window moves to the following day
	
	            long newStartSeconds = nextStartSeconds + overlap;
	            // For example, a window at day 1, 82800 for 10800, with the modified window ending
	            // at day 2, 1800 (174600), has overlap 5400. Its start becomes 88200, so day 1 is
	            // cleared and day 2 gets start 1800 with duration 5400.
	            long wrappedStartSeconds = newStartSeconds - SECONDS_PER_DAY;
	            if (wrappedStartSeconds >= 0L) {
	                startTimes[nextIndex] = 0L;
	                durations[nextIndex] = 0L;
	                nextIndex++;
	                nextIndex %= 7;
	                newStartSeconds = wrappedStartSeconds;
	            }
	
	            // store the shifted start and the remaining duration
	
	            if ((durations[nextIndex] == 0L) || 
	                (newStartSeconds > startTimes[nextIndex])) {
	                // An existing window on the target day is only replaced when the shifted start
	                // falls later than its own start.
	                startTimes[nextIndex] = newStartSeconds;
	                durations[nextIndex] = nextDurationSeconds - overlap;
	            }
	        }
	    }
    
    
    
    
   /*
    * Start time field of the selected configured window.
    */	
    static class StartTimeField extends TimeField {
        private final ScheduleWindowSelector owner;

        StartTimeField(ScheduleWindowSelector owner) {
            this.owner = owner;
        }

        /*
         * Shifts the given field of the time up or down.
         */
        public void shiftField(int fieldIndex, boolean isUp) {
            
			// Keeps the start time within its own day. An upward wrap past midnight restores the
			// pre-shift value, and a downward wrap clamps to 0.
			long startSeconds = getSecondsPastMidnight();
            super.shiftField(fieldIndex, isUp);
            long endSeconds = getSecondsPastMidnight();

            // Compensate time correction in case of wrap around.

            if (isUp && (startSeconds > endSeconds)) {
                setSecondsPastMidnight(startSeconds);
            } else if (!isUp && (endSeconds > startSeconds)) {
                setSecondsPastMidnight(0L);
            }
        }
    }

    /*
     * Wrapper class for the end time selection UI components for a selected configured window.
     */	
    static class EndTimeSelector implements AttributeChange {

        DayPicker             endDayPicker;
        TimeSpinner           endTimeSpinner;
        TimeField             endTimeField;
        AttributeChangeListener listener;

        private final ScheduleWindowSelector owner;

        EndTimeSelector(ScheduleWindowSelector owner, TimeResolutionSelector resolutionSelector) {
            this.owner = owner;
            endDayPicker = new DayPicker();
            endTimeField = new EndTimeField(this);
            endTimeSpinner = new TimeSpinner(resolutionSelector, endTimeField);	
            endTimeField.setAllowNull(false);
        }

        static class EndTimeField extends TimeField {
            private final EndTimeSelector endTimeSelector;

            EndTimeField(EndTimeSelector endTimeSelector) {
                this.endTimeSelector = endTimeSelector;
            }

            /**
             * Shifts the given field of the end time, moving the end day when midnight is crossed.
             */
            public void shiftField(int fieldIndex, boolean isUp) {

                // Unlike the start time, the end time may wrap. The end day picker then moves one
                // day, mod 7, so day 6 up becomes day 0 and day 0 down becomes day 6.
                long startSeconds = getSecondsPastMidnight();
                super.shiftField(fieldIndex, isUp);
                long endSeconds = getSecondsPastMidnight();

                // Adjust the day when the wrap around crossed midnight.

                if ((isUp && (startSeconds > endSeconds)) || 
                   (!isUp && (endSeconds > startSeconds))) {
                    int dayIndex = endTimeSelector.endDayPicker.getSelectedDayIndex();
                    if (isUp) {
                        dayIndex++;
                        dayIndex %= 7;
                    } else {
                        dayIndex--;
                        dayIndex += 7;
                        dayIndex %= 7;
                    }
                    endTimeSelector.endDayPicker.setSelectedDay(dayIndex);
                }
            }
        }

        /*
         * Sets the end day and end time from the window's start and duration.
         */
        void setEndTime(int dayIndex, long windowStartSecs,
                long windowDurationSecs, boolean keepAttributeListener) {

            // The listener is restored below only if it was removed, so the field updates here do
            // not count as user edits.
            AttributeChangeListener origListener = null;
            if (!keepAttributeListener) {
                origListener = removeListeners();
            }

            long endSeconds = windowStartSecs + windowDurationSecs;
            // For example, start 79200 with duration 14400 gives 93600, which shows as 7200 on the
            // next day. A full week of 604800 ends on the start day itself.
            endTimeField.setSecondsPastMidnight(endSeconds % SECONDS_PER_DAY);

            int endDayIndex = (dayIndex + (int)(endSeconds / SECONDS_PER_DAY)) % 7;
            if (endDayPicker.getSelectedDayIndex() != endDayIndex) {
                endDayPicker.setSelectedDay(endDayIndex);
            }

            if (origListener != null) {
                addListeners(origListener);
            }
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            addListeners(listener);
        }

        private void addListeners(AttributeChangeListener listener) {
            this.listener = listener;
            endDayPicker.addActionListener(listener);
            endTimeSpinner.addAttributeChangeListener(listener);
        }

        private AttributeChangeListener removeListeners() {
            if (listener != null) {
                endDayPicker.removeActionListener(listener);
                endTimeSpinner.removeAttributeChangeListener(listener);
            }
            AttributeChangeListener origListeners = listener;
            listener = null;
            return origListeners;
        }

    }

    /*
     * Wrapper class for the duration selection spinner UI components for a selected configured window.
     */	
    static class DurationSelector implements AttributeChange {

        EnhancedSpinner durationDaysSpinner;
        JPVNumeric durationDaysField;
        TimeSpinner durationTimeSpinner;
        TimeField             durationTimeField;

        private final ScheduleWindowSelector owner;

        DurationSelector(ScheduleWindowSelector owner, TimeResolutionSelector resolutionSelector) {
            this.owner = owner;
            durationDaysSpinner = new EnhancedSpinner();

            // Whole days are limited to 0 through 7, which matches the one-week cap on the total
            // duration.
            durationDaysField = new JPVNumeric((long)0);
            durationDaysField.setMaxValue(7.0);
            durationDaysField.setMinValue(0.0);
            durationDaysField.setUpperValidation(true);
            durationDaysField.setLowerValidation(true);
            durationDaysField.setValidateLimitsOnKey(true);
            durationDaysSpinner.setObject(durationDaysField);

            durationTimeField = new DurationTimeField(this);
            durationTimeSpinner = new TimeSpinner(resolutionSelector, durationTimeField);
            durationTimeField.setAllowNull(false);
        }

        static class DurationTimeField extends TimeField {
            private final DurationSelector durationSelector;

            DurationTimeField(DurationSelector durationSelector) {
                this.durationSelector = durationSelector;
            }

            /*
             * Shifts the given field of the duration time;
             * fires the spin of the days spinner on wrap around
             */	
            public void shiftField(int fieldIndex, boolean isUp) {
                long startSeconds = getSecondsPastMidnight();
                super.shiftField(fieldIndex, isUp);
                long endSeconds = getSecondsPastMidnight();

                // Compensate time corrections in case of wrap around

                if (isUp) {
                    if (startSeconds > endSeconds) {
                        // A wrap past midnight moves into the days spinner, and the total is then
                        // clamped to one week.
                        durationSelector.durationDaysSpinner.fireSpin(64);
                    }
                    if (durationSelector.getDuration() > 604800L) {
                        durationSelector.setDuration(604800L);
                    }
                } else if (!isUp && (endSeconds > startSeconds)) {
                    // Going down from zero days cannot borrow a day, so the duration clamps to
                    // zero instead.
                    long duration = durationSelector.durationDaysField.getLong();
                    if (duration != 0L) {
                        durationSelector.durationDaysSpinner.fireSpin(128);
                    } else {
                        durationSelector.setDuration(0L);
                    }
                }

            }
        };

        /*
         *  Sets the duration in seconds as days and time, capped at one week
         */

        void setDuration(long durationSeconds) {
            // Anything over one week is stored as exactly 7 days and 0 seconds.
            if (durationSeconds > 604800L) {
                durationSeconds = 604800L;
            }
            // Fields are only rewritten when the value differs, which avoids firing listeners
            // needlessly.
            if (getDuration() != durationSeconds) {
                // For example, 93600 gives 1 day and 7200 seconds.
                int days = (int)(durationSeconds / SECONDS_PER_DAY);
                durationDaysField.setLong(days);
                durationSeconds %= SECONDS_PER_DAY;
                durationTimeField.setSecondsPastMidnight(durationSeconds);
            }
        }

        /*
         * Returns the selected duration in seconds
         */
        long getDuration() {
            return (durationDaysField.getLong() * SECONDS_PER_DAY)
                + durationTimeField.getSecondsPastMidnight();
        }

        public void addAttributeChangeListener(AttributeChangeListener listener) {
            durationDaysSpinner.addAttributeChangeListener(listener);
            durationDaysField.addTextListener(listener);
            durationTimeSpinner.addAttributeChangeListener(listener);
        }
    }

}//end class
