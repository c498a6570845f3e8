/*
 * Shows a modal dialog with two tabs, each a CalendarPanel that pairs a date calendar with an
 * HH:mm:ss spin field, so a caller can pick a start and an end date-time. The caller sets both
 * dates, shows the dialog, then reads getReturn and the date getters. setVisible(true) loads both
 * panels and sets their lower limit. OK accepts only when the start is not after the end. Both
 * panels share the dialog's gCal, timeCal and dayOfMonth, which exist only while the dialog is
 * shown, so each panel's calendar listener is switched on and off with visibility.
 */
package vrts.nbu.client.JBP;

import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.field.validate.JCTimeValidator;
import com.klg.jclass.util.value.DateValueModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import pv.jfcx.JPVCalendar;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonJPVCalendar;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.ResourceTranslator;

public class JBPCalendarDlg extends CommonDialog implements LocalizedConstants
{
	/**
	 * Values reported by getReturn.
	 */
	public final static int OK = 0;
	public final static int CANCEL = 1;

	/**
	 * Reset to CANCEL on every showing, so Cancel or closing the window reports CANCEL.
	 */
	private int iReturn = CANCEL;
    
	CommonImageButton okBTN;
    CommonImageButton cancelBTN;
	
    /**
     * Scratch calendar shared by both panels for building and splitting dates. setVisible replaces
     * it on show and nulls it on hide, so any code that uses it must run only while the dialog is
     * shown.
     */
    GregorianCalendar gCal = 
			new GregorianCalendar(1970, 0, 1);
	//I need a 'fast' instance of Calendar to hold
	//the time value from the JQDateTime calendar
	Calendar timeCal = null;
	/**
	 * Day of month last recorded by a panel, read back when the calendar moves to another month;
	 * -1 until a date is set.
	 */
	int dayOfMonth = -1;
	/**
	 * When true, the next event in the recording case is consumed without recording a day, and the
	 * flag clears itself.
	 */
	private boolean ignoreAdd = false;
	//I need to know the size of the longest string in the format
	//"nnn:nn:nn". I'll use this guy to cleanly form the JQDateTime.
	String bigTime = null;

	/**
	 * Font and metrics read by each CalendarPanel to size its time spin field.
	 */
	Font myFont;
    FontMetrics fm;
	/**
	 * Line height plus 4 pixels of padding, used as the spin field's preferred height.
	 */
	int fontHeight;

	CalendarPanel startPanel;
	CalendarPanel endPanel;

	Date m_startDate;
	Date m_endDate;

	JTabbedPane tabPane;

	//
	// name: JBPCalendarDlg()
	// description: Class constructor.
	//
	//
	public JBPCalendarDlg(Frame parent)
    {
		// Modal dialog owned by parent.
		super(parent, true);

        setLayout(new GridBagLayout());
        // Initial size; addNotify later grows it by the window insets.
        setSize(517, 443);

		GridBagConstraints gridBagConstraints2;

		myFont = getFont();
		fm = getFontMetrics(myFont);
		//bigTime is "999:99:99" using the locale's time separator
		bigTime = (new StringBuffer()).append("999").append(getTimeSeparator())
				.append("99").append(getTimeSeparator()).append("99").toString();
		fontHeight = fm.getHeight()+4;


		tabPane = new JTabbedPane();
		gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = GridBagConstraints.NORTH;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.insets = new Insets(10, 10, 10, 10);
        ((GridBagLayout)getLayout()).setConstraints(tabPane, gridBagConstraints2);
        add(tabPane);

		// Each panel reads fm, bigTime and fontHeight in its constructor, so those must be set
		// before the panels are built.
		startPanel = new CalendarPanel(this);
		tabPane.addTab(LAB_START_DATE, startPanel);

		endPanel = new CalendarPanel(this);
		tabPane.addTab(LAB_END_DATE, endPanel);


        //okBTN
        okBTN = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints2.fill = GridBagConstraints.NONE;
        gridBagConstraints2.insets = new Insets(20, 10, 10, 0);
        ((GridBagLayout)getLayout()).setConstraints(okBTN, gridBagConstraints2);
        add(okBTN);
		setDefaultButton(okBTN);

        //cancelBTN
        cancelBTN = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
        gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.anchor = GridBagConstraints.SOUTHEAST;
        gridBagConstraints2.fill = GridBagConstraints.NONE;
        gridBagConstraints2.insets = new Insets(20, 0, 10, 10);
        ((GridBagLayout)getLayout()).setConstraints(cancelBTN, gridBagConstraints2);
        add(cancelBTN);

        // Closing the window only hides the dialog, leaving iReturn at CANCEL.
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);

        // One listener serves both buttons and dispatches on the event source.
        MainSymAction lSymAction = new MainSymAction();
        okBTN.addActionListener(lSymAction);
        cancelBTN.addActionListener(lSymAction);
	}

	public void addNotify()
	{
		// The size is taken before super.addNotify, so the insets read afterwards come from the
		// created window. The 517x443 then becomes the inner area.
		Dimension size = getSize();

		super.addNotify();

		// Runs once; without this flag a later addNotify would grow the dialog and shift its
		// children again.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width,
				insets.top + insets.bottom + size.height);
		Component components[] = getComponents();
		Point p;
		// Shifts every child right and down by the insets so none sits under the border or title
		// bar.
		for (int i = 0; i < components.length; i++)
		{
			p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
    boolean fComponentsAdjusted = false;

    //
	// name: setVisible()
	// description: This is what sets the days that are unavailable to select.
	//
	//
	public void setVisible(boolean b)
	{
		if (b)
		{
			Rectangle r;
			Rectangle abounds;

			r = getParent().getBounds();
			abounds = this.getBounds();
			// Centers on the parent. For example, a parent at x=100 and 800 wide with a dialog 517
			// wide gives x = 100 + 283/2 = 241.
			setLocation(r.x + (r.width - abounds.width) / 2,
					r.y + (r.height - abounds.height) / 2);

			// Must exist before setDate below, which writes into gCal.
			gCal = new GregorianCalendar();

			//Set the allowed range.  January 1, 1970 is the first
			//selectable date.
			startPanel.setDate(m_startDate);
			// gCal still holds the start date from setDate; these sets replace every field down to
			// seconds to form the lower limit for both panels.
			gCal.set(GregorianCalendar.YEAR, 1970);
			gCal.set(GregorianCalendar.MONTH, 0);
			gCal.set(GregorianCalendar.DAY_OF_MONTH, 1);
			gCal.set(GregorianCalendar.HOUR_OF_DAY, 0);
			gCal.set(GregorianCalendar.MINUTE, 0);
			gCal.set(GregorianCalendar.SECOND, 0);
			startPanel.setLowerLimit(gCal.getTime());
			endPanel.setLowerLimit(gCal.getTime());
			// Loaded after the limits are set; this call leaves dayOfMonth at the end date's day.
			endPanel.setDate(m_endDate);

			//Move to the last second of today.
            gCal.setTime(new java.util.Date());
			gCal.set(GregorianCalendar.HOUR_OF_DAY, 23);
			gCal.set(GregorianCalendar.MINUTE, 59);
			gCal.set(GregorianCalendar.SECOND, 59);

			//Calendar used to read the time spin field
			timeCal = Calendar.getInstance();

			// Always opens on the start tab.
			tabPane.setSelectedIndex(0);
			iReturn = CANCEL;
		}
		else
		{
			// Released on hide; the listeners are disabled just below, so calendar events no
			// longer reach these null fields.
			timeCal = null;
			gCal = null;
		}
		// Enabled only after the setDate calls above, so events fired synchronously while loading
		// are ignored.
		startPanel.enableActions(b);
		endPanel.enableActions(b);

		super.setVisible(b);
	}

    //
	// name: getTimeSeparator()
	// description: I'm fishing this out of the resources.  This is time
	//   hardcoded, but at least the MSGs file can be translated to the
	//   locale.
	//
	//
	private String getTimeSeparator()
	{
		// The separator comes from a resource constant, not from a locale date formatter.
		return ResourceTranslator.FIRST_TIME_SEPARATOR;
	}


	/**
	 * Hides the dialog on closing events whose source is the dialog it holds.
	 */
	static class SymWindow extends WindowAdapter
    {
       private final JBPCalendarDlg dialog; 
       
        SymWindow(JBPCalendarDlg dialog) { this.dialog=dialog; }

        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();

            if (object == dialog)
				dialog.JBPCalendarDlg_WindowClosing(event);
        }
    }

 
    class MainSymAction implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();

            if (object == okBTN)
            {
				Date date1 = startPanel.getDate();
				Date date2 = endPanel.getDate();
				// An unreadable date leaves the dialog open with no message.
				if(date1 == null || date2 == null)
				{
					return;
				}
				// Equal start and end pass; only a start strictly later than the end is rejected.
				if(date1.after(date2) == false)
				{
					iReturn = OK;
					m_startDate = date1;
					m_endDate = date2;
					// Hiding nulls gCal and timeCal, so both dates are read before this call.
					setVisible(false);
				}
				else
				{
					// After the warning the dialog stays open with its selections unchanged.
					AttentionDialog about = new AttentionDialog(
						JBPCalendarDlg.this, 
						LAB_DATE_ERROR, null, LAB_DATE_ERROR_TITLE, false);

					AttentionDialog.resizeDialog(about);
					about.setVisible(true);
				}
            }
            else if (object == cancelBTN)
            {
				setVisible(false);
            }
        }
    }

    
	void JBPCalendarDlg_WindowClosing(WindowEvent event)
    {
		setVisible(false);
    }

	/**
	 * OK only after a successful OK press during the latest showing.
	 */
	public int getReturn()
	{
		return iReturn;
	}

	//A cute way to reset the startDate and endDate from the caller.
	public void setStartDate(Date startDate)
	{
		// Read by the next setVisible(true), which passes it to setDate and then to
		// Calendar.setTime, so it must be non-null by then.
		m_startDate = startDate;
	}

	public void setEndDate(Date endDate)
	{
		m_endDate = endDate;
	}

	public Date getStartDate()
	{
		// Changed only by a successful OK; after Cancel it still holds what the caller set.
		return m_startDate;
	}

	public Date getEndDate()
	{
		return m_endDate;
	}

	//
	// name: allowRangeSelection()
	// description: Call this method to turn range selection on or off
	//   in both calendars.
	//
	//
	public void allowRangeSelection(boolean flag)
	{
		startPanel.allowRangeSelection(flag);
		endPanel.allowRangeSelection(flag);
	}

	//
	// name: allowMultiDateSelection
	// description: Call this method to turn on multiple selections one
	//   at a time.
	//
	//
	public void allowMultiDateSelection(boolean flag)
	{
		startPanel.allowMultiDateSelection(flag);
		endPanel.allowMultiDateSelection(flag);
	}

	
	/**
	 * Tab content with a calendar above and a labelled time spin field below. Its date is split
	 * between the calendar's selected day and the spinner's time of day.
	 */
	private static class CalendarPanel extends JPanel
	{
		CommonJPVCalendar JPVCalendar1;
		private Date myTime;
		/**
		 * Gate for SymAction; false until the dialog shows.
		 */
		private boolean enableActions;
		JCSpinField timeSpinner;
		private final JBPCalendarDlg dialog;

		// Construction
		public CalendarPanel(JBPCalendarDlg dialog)
		{
			this.dialog = dialog;
			JPVCalendar1 = null;
			enableActions = false;
			timeSpinner = null;
			setLayout(new GridBagLayout());
			JPVCalendar1 = new CommonJPVCalendar();
			JPVCalendar1.setLocaleStrings(true);
			GridBagConstraints gridBagConstraints2;
				gridBagConstraints2 = new GridBagConstraints();
				gridBagConstraints2.gridx = 0;
				gridBagConstraints2.weightx = 1.0;
				gridBagConstraints2.weighty = 1.0;
				gridBagConstraints2.gridwidth = 2;
				gridBagConstraints2.anchor = GridBagConstraints.NORTH;
				gridBagConstraints2.fill = GridBagConstraints.BOTH;
				gridBagConstraints2.insets = new Insets(10, 10, 10, 10);
				((GridBagLayout)getLayout()).setConstraints(JPVCalendar1, gridBagConstraints2);
			add(JPVCalendar1);

			Calendar c = Calendar.getInstance();
			// Weeks start on Monday when the default locale's first day of the week is Monday.
			JPVCalendar1.setMondayFirst((c.getFirstDayOfWeek() == Calendar.MONDAY));

			JPanel timePanel = new javax.swing.JPanel();
			timePanel.setLayout(new GridBagLayout());
				gridBagConstraints2 = new GridBagConstraints();
				gridBagConstraints2.gridx = 0;
				gridBagConstraints2.gridwidth = 2;
				gridBagConstraints2.anchor = GridBagConstraints.CENTER;
				gridBagConstraints2.fill = GridBagConstraints.NONE;
				gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
				((GridBagLayout)getLayout()).setConstraints(timePanel, gridBagConstraints2);
			add(timePanel);

			CommonLabel timeLabel = new vrts.common.utilities.CommonLabel(vrts.LocalizedConstants.LBc_Time);
				gridBagConstraints2 = new GridBagConstraints();
				gridBagConstraints2.gridx = 0;
				gridBagConstraints2.gridy = 0;
				gridBagConstraints2.anchor = GridBagConstraints.WEST;
				gridBagConstraints2.fill = GridBagConstraints.NONE;
				gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
				((GridBagLayout)timePanel.getLayout()).setConstraints
						(timeLabel, gridBagConstraints2);
			timePanel.add(timeLabel);

			JCDateTimeValidator jCSpinFieldValidator;
			jCSpinFieldValidator = new JCTimeValidator();
			jCSpinFieldValidator.setMaskInput(true);
			jCSpinFieldValidator.setFormat("HH:mm:ss");
			// The value model holds a Date; getDate later reads only hour, minute and second from
			// it.
			timeSpinner = new JCSpinField(new DateValueModel(), jCSpinFieldValidator);
			timeSpinner.setContinuousScroll(true);
			// Preferred width is bigTime's pixel width plus 6; height is the dialog's fontHeight.
			timeSpinner.setPreferredSize(new Dimension(dialog.fm.stringWidth(dialog.bigTime)+6, dialog.fontHeight));
			timeSpinner.setBackground(Color.white);
			gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.fill = GridBagConstraints.NONE;
			gridBagConstraints2.insets = new Insets(0, 0, 10, 0);
			((GridBagLayout)timePanel.getLayout()).setConstraints
					(timeSpinner, gridBagConstraints2);
			timePanel.add(timeSpinner);
			// Listen for year changes and date changes
			JPVCalendar1.setActionMask(83886080);
			SymAction lSymAction = new SymAction();
			JPVCalendar1.addActionListener(lSymAction);
		}


		/**
		 * Called from the dialog's setVisible with its new visibility.
		 */
		public void enableActions(boolean flag)
		{
			this.enableActions = flag;
		}


		class SymAction implements ActionListener
		{
    		public void actionPerformed(ActionEvent event)
    		{
				// While the dialog is hidden gCal is null, so events must stop here.
				if(!enableActions)
				{
					return;
				}

        		if (event.getSource() == JPVCalendar1)
        		{
					switch(event.getModifiers()){
						//A year change remembers the selected day of month;
						//the following date change restores it, clamped to
						//the length of the new month.
						case 16777216:
							if(dialog.ignoreAdd)
							{
								dialog.ignoreAdd = false;
								break;
							}
							// Reads the selection with the spinner time. A null result leaves
							// dayOfMonth at its previous value.
							Date selected = getDate();
							if(selected == null)
							{
								break;
							}
							dialog.gCal.setTime(selected);
							dialog.dayOfMonth = dialog.gCal.get(Calendar.DATE);
							break;

						case 67108864:
						{
							// Puts the remembered day into the year and month the calendar now
							// shows.
							int day = dialog.dayOfMonth;

							// Every month has at least 28 days, so only larger days need clamping.
							// For example, day 31 shown in April becomes 30, and in February of a
							// leap year it becomes 29.
							if(dialog.dayOfMonth > 28)
							{
								int maxDayOfMonth = -1;
								switch(((JPVCalendar)JPVCalendar1).getMonth())
								{
									case Calendar.JANUARY:
									case Calendar.MARCH:
									case Calendar.MAY:
									case Calendar.JULY:
									case Calendar.AUGUST:
									case Calendar.OCTOBER:
									case Calendar.DECEMBER:
										maxDayOfMonth = 31;
										break;

									case Calendar.FEBRUARY:
										// isLeapYear tests the year passed in, not gCal's own
										// date.
										if(dialog.gCal.isLeapYear(
											((JPVCalendar)JPVCalendar1).getYear())
											)
											maxDayOfMonth = 29;
										else
											maxDayOfMonth = 28;
										break;

									case Calendar.APRIL:
									case Calendar.JUNE:
									case Calendar.SEPTEMBER:
									case Calendar.NOVEMBER:
										maxDayOfMonth = 30;
										break;

									default:
										break;
								}

								if(dialog.dayOfMonth > maxDayOfMonth)
								{
									day = maxDayOfMonth;
								}
							}
							// Calendar.set leaves gCal's hour, minute and second as they were, so
							// the new selection carries that time.
							dialog.gCal.set(((JPVCalendar)JPVCalendar1).getYear(),
							((JPVCalendar)JPVCalendar1).getMonth(),
							day);
							((JPVCalendar)JPVCalendar1).setSelDate(dialog.gCal.getTime());
						}
						break;
						default:
							break;
					}
        		}
			}
		}

		
		/**
		 * Loads date into the calendar selection and the spinner and records its day. dialog.gCal
		 * must already exist and date must be non-null.
		 */
		public void setDate(Date date)
		{
			((JPVCalendar)JPVCalendar1).setSelDate(date);
			dialog.gCal.setTime(date);
			dialog.dayOfMonth = dialog.gCal.get(Calendar.DATE);
			timeSpinner.setValue(date);

			myTime = date;
		}


		/**
		 * Takes the day from the calendar and hour, minute and second from the spinner;
		 * milliseconds stay as in the selected date.
		 */
		public Date getDate()
		{
			Date date = null;
			try
			{
				// Any failure here yields null, for example no selection or timeCal still null
				// while the dialog is hidden.
				dialog.gCal.setTime(((JPVCalendar)JPVCalendar1).getSelDate());

				//Set the hour/min/sec
				dialog.timeCal.setTime((Date)timeSpinner.getValue());
				dialog.gCal.set(Calendar.HOUR_OF_DAY,
					dialog.timeCal.get(Calendar.HOUR_OF_DAY));
				dialog.gCal.set(Calendar.MINUTE,
					dialog.timeCal.get(Calendar.MINUTE));
				dialog.gCal.set(Calendar.SECOND,
					dialog.timeCal.get(Calendar.SECOND));
				date = dialog.gCal.getTime();
			}
			catch(Exception ex)
			{
				date = null;
			}

			return date;
		}


		//
		// name: allowRangeSelection()
		// description: Call this method with true to allow ranges
		//			   to be selected in the calendar.
		//
		public void allowRangeSelection(boolean flag)
		{
			((JPVCalendar)JPVCalendar1).setRangeSelection(flag);
		}


		//
		// name: allowMultiDateSelection
		// description: Call this method to turn on multiple selections one
		//   at a time.
		//
		//
		public void allowMultiDateSelection(boolean flag)
		{
			((JPVCalendar)JPVCalendar1).setMultiSelection(flag);
		}

		//
		// name: setLowerLimit()
		// description: Call this method to set the first date that
		//   can be selected by the calendar.
		//
		//
		public void setLowerLimit(Date date)
		{
			((JPVCalendar)JPVCalendar1).setLowerLimit(date);
		}

		//
		// name: setUpperLimit()
		// description: Call this method to set the last date that
		//   can be selected by the calendar.
		//
		//
		public void setUpperLimit(Date date)
		{
			((JPVCalendar)JPVCalendar1).setUpperLimit(date);
		}

	}
}
