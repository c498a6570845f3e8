/*
 * ScheduleNode holds one backup-policy schedule for the admin tree and table: its type,
 * multiplexing limit, frequency, retention levels, storage units, volume pools, copy count, seven
 * per-day start/duration windows, and calendar dates kept in a CalendarSchedule. Display strings
 * and collation keys are built lazily from these values and cached in fields, and each setter of a
 * cached value clears the matching cache so the next getter rebuilds it. Whether a real value or a
 * placeholder is shown depends on the owning policy's ClassAttributeRule, whose per-schedule-type
 * editable arrays are indexed by scheduleType. getContentColumns hands the node to table columns,
 * and getTransferable pairs the table export with a text list of daily windows.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.text.CollationKey;

import vrts.common.utilities.Debug;
import vrts.common.utilities.HourFormat;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.AbstractExportTransferable;
import vrts.common.utilities.framework.MultiExportTransferable;
import vrts.nbu.LocalizedConstants;
import vrts.nbu.NBUTimeUtil;
import vrts.nbu.ScheduleTypeStrings;
import vrts.nbu.admin.RetentionLevelList;
import vrts.schedulingservice.schedui.JPSchedule;
import vrts.schedulingservice.schedui.SchedCreateErrException;

public class ScheduleNode extends BackupPolicyEndNode implements ScheduleListModelConstants, StorageUnitRenderableObject, VolumePoolRenderableObject {

	/**
	 * The calendar schedule is created here, so the calendar getters and setters have an object to
	 * delegate to; if its creation fails, calendarSchedule stays null, and the initialize and add
	 * calendar methods catch the resulting NullPointerException and print a message.
	 */
	public ScheduleNode(String name) {
		super(name);
		setOperationSet(ScheduleNodeOperationSet.getSharedInstance());
		createCalendarSchedule();
	}

	public Image getSmallImage() {
		return smallBucket;
	}

	public Image getLargeImage() {
		return largeBucket;
	}

	/**
	 * Looks up the shared static array by column number; the static block fills only slots 2 to 9,
	 * so columns 0 and 1 get null.
	 */
	public TableDataCellRenderer getTableCellRenderer(int columnNumber) {
		return renderers[columnNumber];
	}

	/**
	 * Only schedule type codes 0, 1 and 4 count as automatic; any other code returns false.
	 */
	public boolean isAutomatic() {
		return (scheduleType == 0 || scheduleType == 1 || scheduleType == 4);

	}

	/**
	 * Pushes this node's settings into the argument, which is the target; the calendar lists
	 * travel through the CalendarSchedule getters of this node and the setters of the target.
	 */
	public void copySchedule(ScheduleNode scheduleNode) {
		scheduleNode.setScheduleType(scheduleType);
		scheduleNode.setCopyCount(copyCount);
		scheduleNode.setCalendarSelected(calendarSelected);
		scheduleNode.setExcludeDates(getExcludeDates());
		scheduleNode.setIncludeDates(getIncludeDates());
		scheduleNode.setDaysOfMonth(getDaysOfMonth());
		scheduleNode.setDaysOfWeek(getDaysOfWeek());
		scheduleNode.setRetryAfterRundayAllowed(retryAfterRundayAllowed);
		// storageUnits and volumePools go through cloneArray, startTimes and durations are cloned,
		// so setStartTime or setDuration on either node leaves the other's window alone.
		// retentions and failOnError are handed over as the same references.
		scheduleNode.setRetentions(retentions);
		// Going through the target's setters also clears the target's cached display strings and
		// collation keys.
		scheduleNode.setFrequency(frequency);
		scheduleNode.setStorageUnits(cloneArray(storageUnits));
		scheduleNode.setVolumePools(cloneArray(volumePools));
		scheduleNode.setMaxMPX(maxMPX);
		scheduleNode.setStartTimes((long[]) startTimes.clone());
		scheduleNode.setDurations((long[]) durations.clone());
		scheduleNode.setOpenWindowTime(openWindowTime);
		scheduleNode.setWindowDuration(windowDuration);
		scheduleNode.setFailOnError(failOnError);
	}

	public int getScheduleType() {

		return scheduleType;
	}

	/**
	 * A policy rule, when present, supplies the type text; otherwise the static table is asked,
	 * using both the type code and the policy's class type.
	 */
	public String getScheduleTypeDisplayString() {
		ClassAttributeRule car = getClassNode().getRule();
		return car != null ? car.getScheduleTypeString(getScheduleType())
				: ScheduleTypeStrings.getScheduleTypeString(
						getScheduleType(), getClassType());
	}

	public void setScheduleType(int scheduleType) {

		this.scheduleType = scheduleType;
	}

	public void setScheduleTypeFromIntString(String scheduleTypeString)
			throws NumberFormatException {
		setScheduleType(Integer.parseInt(scheduleTypeString));
	}

	public int getMaxMPX() {
		return maxMPX;
	}

	/**
	 * The rule's schedMaxMPXEditable array is passed through, and getDisplayString picks the flag
	 * for the current scheduleType, using false when there is no rule.
	 */
	public String getMaxMPXDisplayString() {
		ClassAttributeRule car = getClassNode().getRule();
		return getDisplayString(maxMPX,
				car != null ? car.schedMaxMPXEditable : null);
	}

	public void setMaxMPX(int maxMPX) {
		this.maxMPX = maxMPX;
	}

	public void setMaxMPXFromIntString(String maxMPXString)
			throws NumberFormatException {
		setMaxMPX(Integer.parseInt(maxMPXString));
	}

	public long getFrequency() {
		return frequency;
	}

	/**
	 * The text is cached until setFrequency; frequency is in seconds and is turned into hours,
	 * days or weeks before formatting.
	 */
	public String getFrequencyDisplayString() {
		if (frequencyDisplayString == null) {
			ClassAttributeRule car = getClassNode().getRule();
			frequencyDisplayString = getDisplayString(NBUTimeUtil
					.secondsToHoursDaysOrWeeks(frequency),
					car != null ? car.frequencyEditable : null);
		}
		return frequencyDisplayString;
	}

	public void setFrequency(long frequency) {
		this.frequency = frequency;
		frequencyDisplayString = null;
		frequencyCollationKey = null;
	}

	public void setFrequencyFromLongString(String frequencyString)
			throws NumberFormatException {
		setFrequency(Long.parseLong(frequencyString));
	}

	/**
	 * Calendar-based schedules all share one fixed key, so they sort together whatever their
	 * frequency; other schedules use a key of the frequency text, cached until setFrequency.
	 */
	public CollationKey getFrequencyCollationKey() {
		if (isCalendarSelected()) {
			return LocalizedString.CALENDAR_TABLE_COL_STRING_COLLATION_KEY;
		} else {
			if (frequencyCollationKey == null) {
				frequencyCollationKey = BackupPoliciesUtil.getCollator()
						.getCollationKey(getFrequencyDisplayString());
			}
			return frequencyCollationKey;
		}
	}

	public int[] getRetentions() {
		return retentions;
	}

	/**
	 * A real value is built only when a rule exists and marks retention as editable for this
	 * scheduleType. For retentions {1, 3}, params becomes {2, text of level 1, text of level 3},
	 * with the level texts taken from the server's RetentionLevelList, and is formatted with
	 * FOUR_ITEM_LIST_FMT. With no server name, no list or an empty array the placeholder is
	 * returned; exceptions while building, for instance when retentions is still null, are printed
	 * and also give the placeholder.
	 */
	public String getRetentionPeriodDisplayString() {
		ClassAttributeRule car = getClassNode().getRule();
		if ((car != null) && (car.schedRetLevelEditable[scheduleType])) {
			try {
				if (retentionPeriodDisplayString == null) {
					String serverName = getServerName();
					if (serverName != null) {

						RetentionLevelList rll = RetentionLevelList
								.getListByServerName(serverName);
						if (rll != null && retentions.length > 0) {
							int len = retentions.length;
							// Slot 0 carries the item count, so the level texts start at
							// ITEM_LIST_OFFSET.
							Object[] params = new Object[len + ITEM_LIST_OFFSET];
							params[0] = new Integer(len);
							for (int i = 0; i < len; i++) {
								params[i + ITEM_LIST_OFFSET] = rll
										.getRetentionLevelString(retentions[i]);
							}
							retentionPeriodDisplayString = Util
									.format(LocalizedString.FOUR_ITEM_LIST_FMT,
											params);
						}
					}

				}
				// Once built, the cached text is returned without asking the server list again;
				// only setRetentions clears it.
				if (retentionPeriodDisplayString != null) {
					return retentionPeriodDisplayString;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return getDisplayString("", false);
	}

	/**
	 * The key is cached until setRetentions, even when it was built from the placeholder text.
	 */
	CollationKey getRetentionPeriodCollationKey() {
		if (retentionPeriodCollationKey == null) {
			retentionPeriodCollationKey = BackupPoliciesUtil.getCollator()
					.getCollationKey(getRetentionPeriodDisplayString());
		}
		return retentionPeriodCollationKey;
	}

	/**
	 * Uses the same list format as the period text but shows the raw level numbers and needs no
	 * server lookup: {1, 3} gives params {2, "1", "3"}.
	 */
	public String getRetentionLevelDisplayString() {
		ClassAttributeRule car = getClassNode().getRule();
		if ((car != null) && (car.schedRetLevelEditable[scheduleType])) {
			try {
				if (retentionLevelDisplayString == null && retentions.length > 0) {
					int len = retentions.length;
					Object[] params = new Object[len + ITEM_LIST_OFFSET];
					params[0] = new Integer(len);
					for (int i = 0; i < len; i++) {
						params[i + ITEM_LIST_OFFSET] = String
								.valueOf(retentions[i]);
					}
					retentionLevelDisplayString = Util.format(
							LocalizedString.FOUR_ITEM_LIST_FMT, params);
				}
				if (retentionLevelDisplayString != null) {
					return retentionLevelDisplayString;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return getDisplayString("", false);
	}

	/**
	 * A single level is wrapped in a one-element array so the caches are reset through
	 * setRetentions.
	 */
	public void setRetention(int retention) {
		setRetentions(new int[] { retention });
	}

	/**
	 * The array is kept by reference, so changing its contents later does not clear the cached
	 * strings.
	 */
	public void setRetentions(int[] retentions) {
		this.retentions = retentions;
		retentionPeriodDisplayString = null;
		retentionPeriodCollationKey = null;
		retentionLevelDisplayString = null;
	}

	public void setRetentionFromIntString(String retentionString)
			throws NumberFormatException {
		setRetention(Integer.parseInt(retentionString));
	}

	public void setOpenWindowTime(long t) {
		openWindowTime = t;
	}

	public void setOpenWindowTimeFromLongString(String tString)
			throws NumberFormatException {
		setOpenWindowTime(Long.parseLong(tString));
	}

	public void setWindowDuration(long d) {
		windowDuration = d;
	}

	public void setWindowDurationFromLongString(String dString)
			throws NumberFormatException {
		setWindowDuration(Long.parseLong(dString));
	}

	public long[] getStartTimes() {
		return startTimes;
	}

	/**
	 * dayOfWeek indexes the seven-slot array, 0 to 6; the value is read by the window export as
	 * seconds from the start of that day.
	 */
	public void setStartTime(String startTimeString, int dayOfWeek) {
		startTimes[dayOfWeek] = Long.parseLong(startTimeString);
	}

	/**
	 * The window export reads indices 0 to 6, so a replacement array needs at least seven entries.
	 */
	public void setStartTimes(long[] s) {
		startTimes = s;
	}

	public long[] getDurations() {
		return durations;
	}

	public void setDuration(String durationString, int dayOfWeek) {
		durations[dayOfWeek] = Long.parseLong(durationString);
	}

	public void setDurations(long[] d) {
		durations = d;
	}

	/**
	 * A null array, or a single null entry while copyCount is 0, gives an empty string that is not
	 * cached and is rebuilt on each call; other arrays are formatted by getListDisplayString with
	 * the any-available text passed alongside.
	 */
	public String getStorageUnitDisplayString() {
		ClassAttributeRule car = getClassNode().getRule();
		if ((car != null) && (car.schedStorUnitEditable[scheduleType])) {
			if (storageUnitDisplayString == null) {
				if (storageUnits == null) {
					return "";
				} else if (storageUnits.length == 1 && storageUnits[0] == null
						&& copyCount == 0) {
					return "";
				}
				storageUnitDisplayString = getListDisplayString(storageUnits,
						LocalizedString.ANY_AVAILABLE_TABLE_COL_STRING);
			}
			return storageUnitDisplayString;
		}
		return getDisplayString("", false);
	}

	/**
	 * The key comes from the display text and is cleared only by setStorageUnits.
	 */
	public CollationKey getStorageUnitCollationKey() {
		if (storageUnitCollationKey == null) {
			storageUnitCollationKey = BackupPoliciesUtil.getCollator()
					.getCollationKey(getStorageUnitDisplayString());
		}
		return storageUnitCollationKey;
	}

	public String[] getStorageUnits() {
		return storageUnits;
	}

	public void setStorageUnits(String[] storageUnits) {
		this.storageUnits = storageUnits;
		storageUnitDisplayString = null;
		storageUnitCollationKey = null;
	}

	/**
	 * Same shape as the storage unit text, except that a single null entry is hidden while
	 * copyCount is below 2 rather than only at 0, and "NetBackup" is passed to
	 * getListDisplayString.
	 */
	public String getVolumePoolDisplayString() {
		ClassAttributeRule car = getClassNode().getRule();
		if ((car != null) && (car.schedVolPoolEditable[scheduleType])) {

			if (volumePoolDisplayString == null) {
				if (volumePools == null) {
					return "";
				} else if (volumePools.length == 1 && volumePools[0] == null
						&& copyCount < 2) {
					return "";
				}

				volumePoolDisplayString = getListDisplayString(volumePools,
						"NetBackup");
			}
			return volumePoolDisplayString;
		}
		return getDisplayString("", false);
	}

	/**
	 * Cleared only by setVolumePools; an empty display text yields a cached key of the empty
	 * string.
	 */
	public CollationKey getVolumePoolCollationKey() {
		if (volumePoolCollationKey == null) {
			volumePoolCollationKey = BackupPoliciesUtil.getCollator()
					.getCollationKey(getVolumePoolDisplayString());
		}
		return volumePoolCollationKey;
	}

	public String[] getVolumePools() {
		return volumePools;
	}

	public void setVolumePools(String[] volumePools) {
		this.volumePools = volumePools;
		volumePoolDisplayString = null;
		volumePoolCollationKey = null;
	}

	public int getCopyCount() {
		return copyCount;
	}

	public void setCopyCountFromIntString(String copyCountString) {
		setCopyCount(Integer.parseInt(copyCountString));
	}

	public void setCopyCount(int copyCount) {
		this.copyCount = copyCount;
	}

	public boolean[] getFailOnError() {
		return failOnError;
	}

	public void setFailOnError(boolean[] failOnError) {
		this.failOnError = failOnError;
	}

	public void setCalendarSelected(boolean flag) {
		calendarSelected = flag;
	}

	/**
	 * Trace lines are printed only when debug level 8 is on; on SchedCreateErrException the stack
	 * trace is printed and calendarSchedule is left null.
	 */
	void createCalendarSchedule() {
		boolean doDebug = Debug.doDebug(8);
		if (doDebug) {
			Debug.println(this, 8, "start creating calendar schedule");
		}
		try {
			calendarSchedule = new CalendarSchedule();
			if (doDebug) {
				Debug.println(this, 8, "end creating calendar schedule");
			}
		} catch (SchedCreateErrException e) {
			e.printStackTrace();
		}
	}

	public boolean isCalendarSelected() {
		return calendarSelected;
	}

	public void setRetryAfterRundayAllowed(boolean retryAfterRundayAllowed) {
		this.retryAfterRundayAllowed = retryAfterRundayAllowed;
	}

	public boolean isRetryAfterRundayAllowed() {
		return retryAfterRundayAllowed;
	}

	public java.util.Date[] getIncludeDates() {
		return calendarSchedule.getIncludeDates();
	}

	public void setIncludeDates(java.util.Date[] includeDates) {
		calendarSchedule.setIncludeDates(includeDates);
	}

	/**
	 * Option 1 is the list addIncludeDate adds to, and option 2 is the one addExcludeDate uses, so
	 * clear and add must use the same code.
	 */
	public void initializeIncludeDates() {
		try {
			((JPSchedule) calendarSchedule)
					.ClearSpecificDateList((short) 1);
		} catch (NullPointerException e) {
			System.out
					.println("Error initializing include dates -- calendar schedule is null.");
		}
	}

	public void addIncludeDate(String dateString) throws NumberFormatException {
		addSpecificDate(dateString, (short) 1);
	}

	/**
	 * The string is turned into a Date by getDateFromUnixTimeString; a NumberFormatException from
	 * that call reaches the caller, while a null calendar schedule is only reported.
	 */
	private void addSpecificDate(String dateString, short dateOption)
			throws NumberFormatException {
		try {
			((JPSchedule) calendarSchedule).AddSpecificDate(dateOption,
					getDateFromUnixTimeString(dateString));
		} catch (NullPointerException e) {
			System.out
					.println("Error adding include or exclude date -- calendar schedule is null.");
		}
	}

	public java.util.Date[] getExcludeDates() {
		return calendarSchedule.getExcludeDates();
	}

	public void setExcludeDates(java.util.Date[] excludeDates) {
		calendarSchedule.setExcludeDates(excludeDates);
	}

	public void initializeExcludeDates() {
		try {
			((JPSchedule) calendarSchedule)
					.ClearSpecificDateList((short) 2);
		} catch (NullPointerException e) {
			System.out
					.println("Error initializing exclude dates -- calendar schedule is null.");
		}
	}

	public void addExcludeDate(String dateString) throws NumberFormatException {
		addSpecificDate(dateString, (short) 2);
	}

	public short[] getDaysOfWeek() {
		return calendarSchedule.getDaysOfWeek();
	}

	public void setDaysOfWeek(short[] days) {
		calendarSchedule.setDaysOfWeek(days);
	}

	public void initializeDaysOfWeek() {
		try {
			((JPSchedule) calendarSchedule).ClearDayOfWeekList();
		} catch (NullPointerException e) {
			System.out
					.println("Error initializing days of week -- calendar schedule is null.");
		}
	}

	/**
	 * Both arguments are parsed as bytes and lowered by one, so "1" is stored as 0; text that is
	 * not a number in byte range throws NumberFormatException.
	 */
	public void addDayOfWeek(String day, String null_day)
			throws NumberFormatException {
		try {
			((JPSchedule) calendarSchedule).AddDayOfWeek((byte) (Byte
					.parseByte(day) - 1), (byte) (Byte.parseByte(null_day) - 1)); // convert to zero-based
		} catch (NullPointerException e) {
			System.out.println("Error adding days of week -- calendar schedule is null.");
		}
	}

	public int[] getDaysOfMonth() {
		return calendarSchedule.getDaysOfMonth();
	}

	public void setDaysOfMonth(int[] days) {
		calendarSchedule.setDaysOfMonth(days);
	}

    public void initializeDaysOfMonth() {
		try {
			((JPSchedule) calendarSchedule).ClearDateOfMonthList();
		} catch (NullPointerException e) {
			System.out
					.println("Error initializing exclude dates -- calendar schedule is null.");
		}
    }
    
	/**
	 * Days come in one-based and are stored zero-based: "1" becomes 0.
	 */
	public void addDayOfMonth(String dateString) throws NumberFormatException {
		try {
			((JPSchedule) calendarSchedule).AddDateOfMonth((short) (Short.parseShort(dateString) - 1)); // convert to zero-based
		} catch (NullPointerException e) {
			System.out.println("Error adding exclude date -- calendar schedule is null.");
		}
	}

	/**
	 * The editable flag is taken from the array slot for scheduleType only when that slot exists;
	 * with type 5 and a four-entry array, or a null array, the flag is false.
	 */
	private String getDisplayString(String str, boolean[] editable) {
		boolean isEditable = false;
		if (editable != null && scheduleType < editable.length) {
			isEditable = editable[scheduleType];
		}
		return getDisplayString(str, isEditable);
	}

	/**
	 * The number is first turned into text by the single-argument overload, then given the
	 * editable treatment.
	 */
	private String getDisplayString(int i, boolean[] editableArray) {
		return getDisplayString(getDisplayString(i), editableArray);
	}

	/**
	 * System.arraycopy checks each element at run time, so an element that is not a ScheduleNode
	 * raises ArrayStoreException.
	 */
	public static ScheduleNode[] castToScheduleNodeArray(BackupPolicyNode[] objs) {
		ScheduleNode[] result = new ScheduleNode[objs.length];
		System.arraycopy(objs, 0, result, 0, objs.length);
		return result;
	}

	public void addNewChild(BackupPoliciesManager manager,
			BackupPoliciesView view) {
		manager.addNewChildNode(this, view);
	}

	public void change(BackupPoliciesManager manager, BackupPoliciesView view) {
		manager.changeNode(this, view);

	}

	public void delete(BackupPoliciesManager manager, BackupPolicyNode[] nodes,
			BackupPoliciesView view) {
		// The whole selection passed in is deleted, not only this node.
		manager.deleteNode(castToScheduleNodeArray(nodes), view);
	}

    public void copy(BackupPoliciesManager manager, BackupPoliciesView view) {
        manager.copyNode(this, view);
    }

    /**
     * Walks two levels up the tree: the parent is cast to ScheduleCollection and its parent to
     * ClassNode; with no parent the result is null, and a different tree shape throws
     * ClassCastException.
     */
    private ClassNode getGrandParent()
    {
        ClassNode classNode = null;
        ScheduleCollection parent = (ScheduleCollection)getParent();
        if (parent != null)
        {
            classNode = (ClassNode)parent.getParent();
        }
        return classNode;
    }

	/**
	 * getTransferable Returns the Transferable for this node, combining the
	 * table data export and the schedule windows export.
	 * 
	 * @return The Transferable.
	 */
	public Transferable getTransferable() {
		// Built once and reused; the windows part reads startTimes and durations when its data is
		// requested, so an export shows the values current at that moment.
		if (transferable == null) {
			Transferable[] uTransferables = new Transferable[2];
			uTransferables[0] = new TableDataObjectTransferable(this,
					transferableColumnModel, LocalizedString.SCHEDULE_HEADER);
			uTransferables[1] = new ScheduleWindowsTransferable(this);
			transferable = new MultiExportTransferable(uTransferables);
		}
		return transferable;
	}

	/**
	 * The mapper turns a model column into a view position, and view position 0 has no slot here,
	 * hence the minus one; for example mapper[2] = 3 fills result[2]. Columns 8 and 9 are filled
	 * only when mapped above 0, columns 1 to 7 are always filled, and except for column 1 the node
	 * itself is stored so the column's renderer reads what it needs.
	 */
	public Object[] getContentColumns(AbstractColumnModel columnModel) {
		Object[] result = new Object[columnModel.getNumberOfColumns() - 1];
		int[] mapper = columnModel.getModelToViewMapper();
		// Insert the server name and policy
        if (mapper[9] > 0) {
			result[mapper[9] - 1] = this;
		}
		
		if (mapper[8] > 0) {
			result[mapper[8] - 1] = this;
		}
		result[mapper[1] - 1] = getScheduleTypeDisplayString();
		result[mapper[2] - 1] = this;
		result[mapper[3] - 1] = this;
		result[mapper[4] - 1] = this;
		result[mapper[5] - 1] = this;
		result[mapper[6] - 1] = this;
		result[mapper[7] - 1] = this;
		
		return result;
	}

	/**
	 * Exports the daily windows of one node as plain text, for use next to the table export.
	 */
	static class ScheduleWindowsTransferable extends AbstractExportTransferable {
		private final ScheduleNode scheduleNode;

		public Object getTransferData(DataFlavor uFlavor)
				throws UnsupportedFlavorException, IOException {

			// Only the default text flavor is served; null or any other flavor raises
			// UnsupportedFlavorException.
			if (uFlavor == null || !uFlavor.equals(getDefaultTextDataFlavor()))
				throw new UnsupportedFlavorException(uFlavor);
			return getData();
		}

		/**
		 * The header is indented two spaces and each row eight; only days with a nonzero duration
		 * get a row, and when none has one a single none-defined row is written instead.
		 */
		private Reader getData() {
			StringBuffer sb = new StringBuffer(320);
			sb.append("  ");
			sb.append(LocalizedString.DAILY_WINDOWS_LABEL);
			sb.append("\n");
			boolean noDayDefined = true;
			for (int i = 0; i < 7; i++) {
				if (scheduleNode.durations[i] != 0) {
					noDayDefined = false;
					sb.append("        ");
					sb.append(getWindowExportString(i));
					sb.append("\n");
				}
			}
			if (noDayDefined) {
				sb.append("        ");
				sb.append(LocalizedString.NONE_DEFINED_LABEL);
				sb.append("\n");
			}
			return new StringReader(sb.toString());
		}

		private String getWindowExportString(int dayIndex) {
			String[] dayStrings = getPaddedDayStrings();

			long startSeconds = scheduleNode.startTimes[dayIndex];
			long durationSeconds = scheduleNode.durations[dayIndex];
			// The end is counted in seconds from the start of day 0 so that windows can run past
			// midnight. For dayIndex 6, start 79200 and duration 14400, endSeconds is 79200 +
			// 518400 + 14400 = 612000; 612000 / 86400 is 7, which wraps to day 0, and 612000 %
			// 86400 = 7200 is the end time within that day.
			long endSeconds = startSeconds
					+ (dayIndex * 86400)
					+ durationSeconds;
			int endDayIndex = ((int) (endSeconds / 86400L)) % 7;

			// The window length is split into days, hours and minutes for the last three
			// arguments.
			NBUTimeUtil windowLengthTime = NBUTimeUtil
					.secondsToDays(durationSeconds);

			Object[] args = { dayStrings[dayIndex],
					hourFormatter.format(startSeconds),
					dayStrings[endDayIndex],
					hourFormatter.format(endSeconds % 86400L),
					new Long(windowLengthTime.days),
					new Long(windowLengthTime.hours),
					new Long(windowLengthTime.minutes) };

			return Util.format(
					LocalizedString.SCHEDULE_WINDOW_START_TO_END_FMT, args);
		}

		ScheduleWindowsTransferable(ScheduleNode scheduleNode) {
			this.scheduleNode = scheduleNode;
		}

	}

	/**
	 * Built on first use and kept in PADDED_DAY_STRINGS: each day name gets trailing spaces up to
	 * the longest name, so rows line up; with names "Mon" and "Wednesday", "Mon" gets six spaces.
	 */
	static String[] getPaddedDayStrings() {
		if (PADDED_DAY_STRINGS == null) {
			int maxStringLength = 0;
			String[] paddedDayStrings = new String[vrts.LocalizedConstants.DAY_STRINGS.length];
			for (int i = 0; i < vrts.LocalizedConstants.DAY_STRINGS.length; i++) {
				int length = vrts.LocalizedConstants.DAY_STRINGS[i].length();
				if (length > maxStringLength) {
					maxStringLength = length;
				}
			}

			for (int i = 0; i < paddedDayStrings.length; i++) {
				StringBuffer buffer = new StringBuffer();
				String dayString = vrts.LocalizedConstants.DAY_STRINGS[i];
				buffer.append(dayString);
				int paddingLength = maxStringLength - dayString.length();
				for (int k = 0; k < paddingLength; k++) {
					buffer.append(" ");
				}
				paddedDayStrings[i] = buffer.toString();
			}
			PADDED_DAY_STRINGS = paddedDayStrings;
		}
		return PADDED_DAY_STRINGS;

	}

	/**
	 * Used as the index into the rule's per-type editable arrays.
	 */
	private int scheduleType = 0;

	private int maxMPX = 0;

	private long frequency = 0l;

	private String frequencyDisplayString = null;

	private CollationKey frequencyCollationKey = null;

	/**
	 * Stays null until a setter runs.
	 */
	private int[] retentions = null;

	private String retentionPeriodDisplayString = null;

	private CollationKey retentionPeriodCollationKey = null;

	private String retentionLevelDisplayString = null;

	private long openWindowTime = 0l;

	private long windowDuration = 0l;

	/**
	 * Seven slots indexed by day, read by the window export; setStartTime writes into it in place.
	 */
	private long[] startTimes = new long[7];

	/**
	 * Seven slots indexed by day; a zero entry means that day has no window and is left out of the
	 * export.
	 */
	private long[] durations = new long[7];

	private String[] storageUnits = null;

	private String storageUnitDisplayString = null;

	private CollationKey storageUnitCollationKey = null;

	private String[] volumePools = null;

	private String volumePoolDisplayString = null;

	private CollationKey volumePoolCollationKey = null;

	private int copyCount = 0;

	private boolean failOnError[] = null;

	/**
	 * Null only when CalendarSchedule creation failed in the constructor.
	 */
	private CalendarSchedule calendarSchedule = null;

	private boolean calendarSelected = false;

	private boolean retryAfterRundayAllowed = false;

	/**
	 * Created lazily by getTransferable and then kept for the node's lifetime.
	 */
	private Transferable transferable;

	private static final int ITEM_LIST_OFFSET = 1;

	/**
	 * One column model is shared by the exports of every schedule node.
	 */
	private static DialogScheduleListColumnModel transferableColumnModel = new DialogScheduleListColumnModel();

	private static HourFormat hourFormatter = HourFormat.getHourInstance();

	private static Image smallBucket = Util
			.getImage(LocalizedConstants.URL_Gs_Schedule);

	private static Image largeBucket = Util
			.getImage(LocalizedConstants.URL_Gl_Schedule);

	/**
	 * Shared by every node and indexed by table column number.
	 */
	private static final TableDataCellRenderer[] renderers = new TableDataCellRenderer[10];

	private static String[] PADDED_DAY_STRINGS = null;

	static {
		// Slots 0 and 1 stay null, so getTableCellRenderer returns null for those columns.
		renderers[8] = new ClassNameTableCellRenderer();
		renderers[9] = new ServerNameTableCellRenderer();
		renderers[4] = new ScheduleFrequencyRenderer();
		renderers[2] = new ScheduleRetentionPeriodRenderer();
		renderers[3] = new ScheduleRetentionLevelRenderer();
		renderers[5] = new ScheduleMaxMPXRenderer();
		renderers[6] = new StorageUnitTableCellRenderer();
		renderers[7] = new VolumePoolTableCellRenderer();

	}

}
