/*
 * Builds a wizard page with two groups of radio buttons, one for the window of scheduled full,
 * differential or cumulative backups and one for user backups, each offering off hours, working
 * hours or all day. Each button holds a start and a duration in seconds from midnight, and the
 * page returns them as seven-element arrays, or empty arrays when the group is disabled.
 * initializePage disables both groups and records their defaults. initialize then enables each
 * group from the backup types chosen on the backup type page, which applies the recorded choice.
 * Button labels print the start and end as GMT clock times.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.Format;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;

import vrts.common.utilities.MultilineLabel;
import vrts.nbu.NBUTimeUtil;

/**
 * BPMWizScheduleWindowPage: This page allows the user to choose the time
 * windows for scheduled backups and for user backups.
 */
public class BPMWizScheduleWindowPage extends BackupPoliciesWizardPage {

   public static long OFF_HOURS_DEFAULT_START =
                        NBUTimeUtil.hoursToSeconds(18);      //  6:00:00 PM
   /**
    * Off hours start at 18:00 and run 11 hours, so they end at 05:00 the next day; getEndTime
    * wraps the end past midnight.
    */
   public static long OFF_HOURS_DEFAULT_DURATION =
                        NBUTimeUtil.hoursToSeconds(11);      // 11 hours
   public static long WORKING_HOURS_DEFAULT_START =
                        NBUTimeUtil.hoursToSeconds(6);       //  6:00:00 AM
   public static long WORKING_HOURS_DEFAULT_DURATION =
                        NBUTimeUtil.hoursToSeconds(12);      // 12 hours
   public static long ALL_DAY_DURATION =
                        NBUTimeUtil.hoursToSeconds(24);      // 24 hours

   /**
    * All day starts at midnight, offset 0.
    */
   private static final long DAY_SELECTION_DEFAULT_START = 0;

   WindowSelector scheduledBackupWindowSelector;
   WindowSelector userBackupWindowSelector;

	/** Creates a new instance of BPMWizScheduleWindowPage */
	public BPMWizScheduleWindowPage(BackupPoliciesWizard newWizard) {

		super(8, newWizard);

      scheduledBackupWindowSelector = new WindowSelector(this, LocalizedString.WIZ_SCHEDULE_WINDOW_SPECIFY_SCHEDULED_WINDOW);
      userBackupWindowSelector = new WindowSelector(this, LocalizedString.WIZ_SCHEDULE_WINDOW_SPECIFY_USER_WINDOW);

		int y=0;
      y = addHeader(LocalizedString.WIZ_SCHEDULE_WINDOW_HEADER, LocalizedString.WIZ_SCHEDULE_WINDOW_SUB_HEADER);

      Insets insets = new Insets(0,0,0,0);

      insets.top = 5; insets.bottom = 0; insets.left=10; insets.right = 10;
      addTo(this, scheduledBackupWindowSelector,
            0,y++, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);

      // Only top and bottom change here, so the user selector keeps the 10-pixel left and right
      // insets of the first row.
      insets.top = 15; insets.bottom = 20;
      addTo(this, userBackupWindowSelector,
            0,y++, 1, 1, 1, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL, insets, 0);
   }


   /**
    * Both groups are disabled before a default is chosen, so select only records the model in
    * oldSelection; the button is actually selected when a later setEnabled(true) changes the
    * state.
    */
   void initializePage (String platform, ClassCollection classList) {

      scheduledBackupWindowSelector.setEnabled(false);
      scheduledBackupWindowSelector.selectOffHours();

      userBackupWindowSelector.setEnabled(false);
      userBackupWindowSelector.selectWorkingHours();
   }

   public void initialize(Object data)
	{
      enableWindowSelection();
   }

   /**
    * Enabling a group that was disabled selects its remembered choice, and disabling saves the
    * current choice first, so moving between pages keeps the user's pick.
    */
   private void enableWindowSelection () {
      BPMWizAbstractBackupType backupTypePage = wizard.getBackupTypePage();
      scheduledBackupWindowSelector.setEnabled(
         backupTypePage.isFullBackupSelected() ||
         backupTypePage.isDifferentialBackupSelected() ||
         backupTypePage.isCumulativeBackupSelected());

      userBackupWindowSelector.setEnabled(backupTypePage.isUserBackupSelected());
   }

   private long[] getStartTimes(WindowSelector windowSelector) {
      return windowSelector.getScheduleStartTimes();
   }

   private long[] getDurations(WindowSelector windowSelector) {
      return windowSelector.getScheduleDurations();
   }


   public long[] getScheduledBackupStartTimes() {
      return getStartTimes(scheduledBackupWindowSelector);
   }

   public long[] getScheduledBackupDurations() {
      return getDurations(scheduledBackupWindowSelector);
   }

   public long[] getUserBackupStartTimes() {
      return getStartTimes(userBackupWindowSelector);
   }

   public long[] getUserBackupDurations() {
      return getDurations(userBackupWindowSelector);
   }

   /**
    * When this page is activated, determines the next "active" panel.
    */
   public int getNextPanel() {
      return 9;
   }


   /**
    * Container with a description label and three radio buttons sharing one ButtonGroup;
    * oldSelection holds the choice while the group is disabled.
    */
   static class WindowSelector extends Container {
      MultilineLabel description;
      ButtonGroup windowGroup;
      ButtonModel oldSelection;
      WindowCheckbox offHoursCheckbox;
      WindowCheckbox workingHoursCheckbox;
      WindowCheckbox allDayCheckbox;

      private final BPMWizScheduleWindowPage page;

      public WindowSelector(BPMWizScheduleWindowPage p, String message) {
         super();
         page = p;

         windowGroup = new ButtonGroup();
         oldSelection = null;

         offHoursCheckbox = new WindowCheckbox(page,
            OFF_HOURS_DEFAULT_START,
            OFF_HOURS_DEFAULT_DURATION,
            windowGroup);
         workingHoursCheckbox = new WindowCheckbox(page,
            WORKING_HOURS_DEFAULT_START,
            WORKING_HOURS_DEFAULT_DURATION,
            windowGroup);
         allDayCheckbox = new WindowCheckbox(page,
            LocalizedString.WIZ_SCHEDULE_WINDOW_ALL_DAY_LABEL,
            DAY_SELECTION_DEFAULT_START,
            ALL_DAY_DURATION,
            windowGroup);

         // The all-day button has a fixed label; the other two fill a pattern with their times,
         // e.g. start 64800 s and duration 39600 s print as 18:00 and 05:00.
         offHoursCheckbox.setText(
            page.format(LocalizedString.WIZ_SCHEDULE_WINDOW_OFF_HOURS_FMT,
               offHoursCheckbox.getStartTime(),
               offHoursCheckbox.getEndTime()));
         workingHoursCheckbox.setText(
            page.format(LocalizedString.WIZ_SCHEDULE_WINDOW_WORKING_HOURS_FMT,
               workingHoursCheckbox.getStartTime(),
               workingHoursCheckbox.getEndTime()));

         setLayout(new GridBagLayout());

         Insets insets = new Insets(0,0,0,0);

         int y = 0;
         description = new MultilineLabel(message);
         description.setSize(page.getPreferredTextWidth(), 1);
         page.addTo(this, description,
            0,y++, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, insets, 0);

         page.addTo(this, offHoursCheckbox,
            0,y++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);

         page.addTo(this, workingHoursCheckbox,
            0,y++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);

         page.addTo(this, allDayCheckbox,
            0,y++, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, insets, 0);
      }

      void selectOffHours() {
         select (offHoursCheckbox);
      }

      void selectWorkingHours() {
         select (workingHoursCheckbox);
      }

      /**
       * The group changes only while enabled, but oldSelection is updated either way so the next
       * enable applies this choice.
       */
      private void select(WindowCheckbox button) {
         if (isEnabled()) {
            windowGroup.setSelected(button.getModel(), true);
         }
         oldSelection = button.getModel();
      }


      public void setEnabled(boolean  b) {
         // Compared before super.setEnabled runs; the selection is saved only on a real
         // enabled-to-disabled change, so a second disable cannot overwrite it with the empty
         // selection left by clearSelection.
         boolean changed = super.isEnabled() != b;
         if (!b && changed)
            oldSelection = windowGroup.getSelection();

         super.setEnabled(b);

         description.setEnabled(b);

         offHoursCheckbox.setEnabled(b);
         workingHoursCheckbox.setEnabled(b);
         allDayCheckbox.setEnabled(b);

         if (!b) {
            // While disabled no button shows as chosen.
            windowGroup.clearSelection();
         } else {
            // Only a disabled-to-enabled change restores the saved choice; enabling an already
            // enabled group keeps its current selection.
            if (changed)
               windowGroup.setSelected(oldSelection, true);
         }
      }


      long[] getScheduleStartTimes() {
         // A disabled group contributes no window, so callers get zero days instead of seven.
         if (!isEnabled())
            return new long[0];
         // The cast holds because each button in the group installs a WindowCheckboxButtonModel,
         // which leads back to the button's start.
         return createTimeArray(((WindowCheckboxButtonModel)windowGroup.getSelection()).getCheckbox().start);
      }

      long[] getScheduleDurations() {
         if (!isEnabled())
            return new long[0];
         return createTimeArray(((WindowCheckboxButtonModel)windowGroup.getSelection()).getCheckbox().duration);
      }

      /**
       * One copy per day of the week, e.g. off hours give seven entries of 64800.
       */
      private long[] createTimeArray (long value) {
         long[] array = new long[7];
         for (int i=0; i<array.length; i++)
            array[i] = value;
         return array;
      }
   };


   static class WindowCheckbox extends JRadioButton  {
      long start;
      long duration;

      private final BPMWizScheduleWindowPage page;

      public WindowCheckbox(BPMWizScheduleWindowPage p, long start, long duration, ButtonGroup group) {
         this (p, "", start, duration, group);
      }

      public WindowCheckbox(BPMWizScheduleWindowPage p, String label, long start, long duration, ButtonGroup group) {
         super(label, false);

         page = p;

         // The model is set before the button joins the group so the group tracks this model,
         // letting the group's selection be traced back to the button.
         setModel(new WindowCheckboxButtonModel(page, this));

         group.add(this);

         this.start = start;
         this.duration = duration;
      }


      Date getStartTime() {
         // Seconds become milliseconds after the epoch; printed in GMT this shows the offset as a
         // time of day.
         return new Date (start * 1000L);
      }

      Date getEndTime() {
         // The sum is taken modulo one day, e.g. (64800 + 39600) % 86400 = 18000, which is 05:00.
         return new Date (((start + duration) % ALL_DAY_DURATION) * 1000L);
      }
   };

   static class WindowCheckboxButtonModel extends JToggleButton.ToggleButtonModel {
      WindowCheckbox checkbox;
      private final BPMWizScheduleWindowPage page;

      public WindowCheckboxButtonModel(BPMWizScheduleWindowPage p, WindowCheckbox c) {
         page = p;
         checkbox = c;
      }

      WindowCheckbox getCheckbox() {
         return checkbox;
      }
   };

   /**
    * Copies another date format's pattern but uses GMT, so a Date built from a
    * seconds-from-midnight offset prints as that clock time in any local time zone.
    */
   static class MyTimeFormat extends SimpleDateFormat {
      private final BPMWizScheduleWindowPage page;

      public MyTimeFormat(BPMWizScheduleWindowPage p, SimpleDateFormat fmt) {
         page = p;
         setTimeZone(TimeZone.getTimeZone("GMT"));
         applyPattern(fmt.toPattern());
      }
   };

   /**
    * Parses the message pattern, swaps each date or time sub-format for a GMT copy, then fills
    * argument 0 with the start and argument 1 with the end.
    */
   private String format (String pattern, Date start, Date end) {
      MessageFormat fmt =
         new MessageFormat(pattern);

      StringBuffer output = new StringBuffer();

      Format[] formats = fmt.getFormats();
      for (int i=0; i < formats.length; i++) {
         // Arguments without an explicit format yield null entries, and non-date formats are left
         // as they are.
         if ((formats[i] != null) && (formats[i] instanceof SimpleDateFormat))
            fmt.setFormat(i, new MyTimeFormat(this, (SimpleDateFormat)formats[i]));
      }

      fmt.format(new Object[] {start, end}, output, null);

      return (output.toString());
   }
}
