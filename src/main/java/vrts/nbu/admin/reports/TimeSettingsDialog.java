/*
 * Modal dialog for choosing a default time span, a count plus a unit of hours, days, months or
 * years, and an end time that is either the current time or a chosen date. The widgets hold live
 * choices, while span, spanType, cTime, rightDate and conbutType hold the committed ones. OK hides
 * the dialog, commits through setParameters and then sends a TimeSettingsEvent to each registered
 * TimeSettingsListener; Cancel hides it and copies the committed values back into the widgets, and
 * the radio listener only tracks butType and toggles the date spinner.
 */
package vrts.nbu.admin.reports;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.DateTimeSpinner;

/**
 * Dialog to let users setup a span of time in hours, days, months and years.
 */
class TimeSettingsDialog extends vrts.common.utilities.CommonDialog
implements LocalizedConstants
{
    protected EventListenerList listenerList;

    private JPanel topPanel;
    private JPanel midPanel;
    private JPanel botPanel;
    private JPanel dialogPanel;

    private CommonNumberSpinner numberSpinner;
    private AutoNumberSpinner as_numberSpinner;
    private JComboBox spanTypeBox;
    private Vector spanTypeVec;

    private CommonImageButton b_OK;
    private CommonImageButton b_CANCEL;

    private JRadioButton radiobut1;
    private JRadioButton radiobut2;

    private int butType = 2; //current date time used
    private int conbutType = 2; //button type restored on cancel
    private RadioListener myListener;

    private DateTimeSpinner dChooser;
    /**
     * Last committed end date; it starts as the spinner's creation-time date and changes on commit
     * only when a specific date is chosen.
     */
    private Date rightDate;

    private int span;
    private int spanType;
    private boolean cTime = true;
    private Frame m_Parent;

    /**
     * Order matters: m_Parent must be set before createMidPanel passes it to the date spinner, and
     * the panels must exist before initDialog lays them out and packs.
     */
    public TimeSettingsDialog(Frame parent)
    {
	super(parent, LB_DefaultTimeSettings, true);
        m_Parent = parent; 
	createTopPanel();
	createMidPanel();
	createBotPanel();
	initDialog();    
	setResizable(false);
	listenerList = new EventListenerList();
        setLocationRelativeTo(parent);
	
    } 

    /**
     * Mutates the shared constraints object, so insets, anchor and ipad values set before one call
     * carry over to later components.
     */
    private void addto(Container panel, Container component, GridBagConstraints buttonBagConstraints, 
	int gridx, int gridy, int gridwidth, int gridheight)
    {
	buttonBagConstraints.gridx = gridx;
	buttonBagConstraints.gridy = gridy;
	buttonBagConstraints.gridwidth = gridwidth;
	buttonBagConstraints.gridheight = gridheight;

	panel.add(component, buttonBagConstraints);
    }

    private void createTopPanel()
    {
	topPanel = new JPanel();
	topPanel.setPreferredSize(new Dimension(350, 80));
	topPanel.setMinimumSize(new Dimension(350, 80));
	topPanel.setBorder(new TitledBorder(LB_DefaultTimeSpan));

	topPanel.setLayout(new GridBagLayout());
	GridBagConstraints gridbagconstraints = new GridBagConstraints();

	gridbagconstraints.insets = new Insets(0, 10, 5, 0);
	gridbagconstraints.anchor = GridBagConstraints.WEST;
	CommonLabel jlabel = new CommonLabel(LB_Specify_time_span);
	addto(topPanel, jlabel, gridbagconstraints, 0, 0, 2, 1);

	gridbagconstraints.anchor = GridBagConstraints.EAST;
    as_numberSpinner = new AutoNumberSpinner(8, 1,
	    1, 32767);

    // 24 is also the initial committed span, and index 0 below is hours, so the defaults are 24
    // hours and Cancel before any OK restores them.
    as_numberSpinner.setCurrentValue(24);
    span = as_numberSpinner.getCurrentValue();
	gridbagconstraints.insets = new Insets(0, 10, 0, 0);
	addto(topPanel, as_numberSpinner, gridbagconstraints, 0, 1, 1, 1);


	gridbagconstraints.anchor = GridBagConstraints.WEST;
	// Item order fixes the spanType indices that fireTimeSettingsEvent and getSpanUnit depend on.
	spanTypeVec = new Vector(4);
	spanTypeVec.addElement(LB_hours);
	spanTypeVec.addElement(LB_days);
	spanTypeVec.addElement(LB_monthes);
	spanTypeVec.addElement(LB_years);
	spanTypeBox = new JComboBox(spanTypeVec);
	spanType = spanTypeBox.getSelectedIndex();
	gridbagconstraints.insets = new Insets(5, 5, 10, 30);
	addto(topPanel, spanTypeBox, gridbagconstraints, 1, 1, 1, 1);
    }

    private void createMidPanel()
    {
	midPanel = new JPanel();
	midPanel.setPreferredSize(new Dimension(350, 140));
	midPanel.setMinimumSize(new Dimension(350, 120));
	midPanel.setBorder(new TitledBorder(LB_DefaultEndTime));

	midPanel.setLayout(new GridBagLayout());
	GridBagConstraints gridbagconstraints = new GridBagConstraints();

	radiobut1 = new JRadioButton(LB_Specify_date_and_time);
	radiobut1.setActionCommand("1");
	radiobut2 = new JRadioButton(LB_Current_date_and_time);
	radiobut2.setActionCommand("2");
	// Current date and time is the default, matching butType 2 and the disabled spinner.
	radiobut2.setSelected(true);
	ButtonGroup group = new ButtonGroup();
	group.add(radiobut1);
	group.add(radiobut2);

	myListener = new RadioListener();

	radiobut1.addActionListener(myListener);
	radiobut2.addActionListener(myListener);

	gridbagconstraints.insets = new Insets(0, 10, 0, 50);
	gridbagconstraints.anchor = GridBagConstraints.WEST;
	addto(midPanel, radiobut1, gridbagconstraints, 0, 0, 1, 1);

	gridbagconstraints.insets = new Insets(0, 10, 0, 50);
	gridbagconstraints.anchor = GridBagConstraints.WEST;
	addto(midPanel, radiobut2, gridbagconstraints, 0, 2, 1, 1);

	// The spinner starts at the dialog's creation time and is enabled only while the specific-date
	// option is selected.
	dChooser = new DateTimeSpinner(new Date(), true);
        dChooser.setFrame(m_Parent);
	dChooser.setEnabled(false);
	rightDate = dChooser.getDate();
	gridbagconstraints.insets = new Insets(0, 40, 0, 0);
	JPanel panel = new JPanel();
	panel.setPreferredSize(dChooser.getPreferredSize());
	panel.add(dChooser);
	gridbagconstraints.ipady = 5;
	addto(midPanel, panel, gridbagconstraints, 0, 1, 1, 1);
    }

    private void createBotPanel()
    {
	FlowLayout flowlayout = new FlowLayout();
	botPanel = new JPanel(flowlayout);
	flowlayout.setAlignment(FlowLayout.RIGHT);
	b_OK = new CommonImageButton(BT_Ok);
	b_CANCEL = new CommonImageButton(BT_Cancel);
	b_OK.setPreferredSize(b_CANCEL.getPreferredSize());

	b_OK.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e)
	    {
		// Hiding comes before committing and firing, so listeners run with the dialog closed and
		// read the new committed values.
		TimeSettingsDialog.this.setVisible(false);
		setParameters();
		fireTimeSettingsEvent();
	    }
	});
	setDefaultButton( b_OK );

	botPanel.add(b_OK);
	b_CANCEL.addActionListener(new ActionListener() {

	    public void actionPerformed(ActionEvent e)
	    {
		TimeSettingsDialog.this.setVisible(false);

		// Resetting butType as well means a later OK without touching the radios commits the old
		// choice again.
		as_numberSpinner.setCurrentValue(span);
		spanTypeBox.setSelectedIndex(spanType);
		butType = conbutType;

		if( conbutType == 1 ) {
		    radiobut2.setSelected(false);
		    radiobut1.setSelected(true);
		    dChooser.setEnabled(true);
                } else {
		    radiobut1.setSelected(false);
		    radiobut2.setSelected(true);
		    dChooser.setEnabled(false);
                }
		dChooser.setDate(rightDate);

	    }
	});
	botPanel.add(b_CANCEL);
    }

    private void initDialog()
    {
	dialogPanel = new JPanel();
	dialogPanel.setLayout(new GridBagLayout());
	GridBagConstraints gridbagconstraints = new GridBagConstraints();

	dialogPanel.setPreferredSize(new Dimension(400, 270));
	gridbagconstraints.insets = new Insets(5, 0, 0, 0);
	addto(dialogPanel, topPanel, gridbagconstraints, 0, 0, 3, 2);

      	gridbagconstraints.insets = new Insets(8, 0, 0, 0);

	addto(dialogPanel, midPanel, gridbagconstraints, 0, 2,3, 3);

	gridbagconstraints.ipadx = 20;
	gridbagconstraints.anchor = GridBagConstraints.EAST;

	addto(dialogPanel, botPanel, gridbagconstraints, 2, 5, 1, 1);

	add(dialogPanel);

	pack();
    }

    /**
     * When the current time is chosen, rightDate is left unchanged, so getTime then returns the
     * last chosen date or the creation time; check isCurrentTime first.
     */
    public void setParameters()
    {
	if( butType == 2 ) {
	    cTime = true;
            conbutType = 2;
        } else {
	    rightDate = dChooser.getDate();
	    cTime = false;
            conbutType = 1;
        }
	span = as_numberSpinner.getCurrentValue();
	spanType = spanTypeBox.getSelectedIndex();
    } 

    //true for current time, false for user settings
    public boolean isCurrentTime()
    {
	return cTime;
    }

    public Date getTime()
    {
	return rightDate;
    }

    public int getSpan()
    {
	return span;
    }

    public int getSpanType()
    {
	return spanType;
    }

    /**
     * Returns the index as a decimal string, so days gives "1".
     */
    public String getSpanUnit()
    {
	//0-hours
	//1-days
	//2-monthes
	//3-years
	return new StringBuffer().append(spanType).append("").toString();
    }

    /**
     * Only records the live choice; nothing is committed until OK.
     */
    class RadioListener
    implements ActionListener
    {
	public void actionPerformed(ActionEvent actionevent)
	{
	    if(actionevent.getActionCommand() == "1") {
		butType = 1;
		dChooser.setEnabled(true);
	    } else {
		butType = 2;
		dChooser.setEnabled(false);
            }
	}
    }

    public void addTimeSettingsListener(TimeSettingsListener timesettingslistener)
    {
	// The Class key is looked up by name once and cached in the static timeSettingsListenerClass,
	// which all three listener methods share.
	listenerList.add(timeSettingsListenerClass == null ? ( 
	timeSettingsListenerClass = classForName("vrts.nbu.admin.reports.TimeSettingsListener") ) : timeSettingsListenerClass, timesettingslistener);
    }

    public void removeTimeSettingsListener(TimeSettingsListener timesettingslistener)
    {
	listenerList.remove(timeSettingsListenerClass == null ? ( 
	timeSettingsListenerClass = classForName("vrts.nbu.admin.reports.TimeSettingsListener")) : timeSettingsListenerClass, timesettingslistener);
    }

    private void fireTimeSettingsEvent()
    {
	Object listeners[] = listenerList.getListenerList();
	// Only the slot for spanType carries the span: span 3 with spanType 1 gives hours 0, days 3,
	// months 0, years 0.
	TimeSettingsEvent timesettingsevent = new TimeSettingsEvent(this, cTime, rightDate, 
            spanType == 0 ? span : 0, 
	    spanType == 1 ? span : 0, 
            spanType == 2 ? span : 0, 
            spanType == 3 ? span : 0);

	// The array alternates class and listener, so the loop steps by two from the end, notifying
	// the newest listener first and skipping other types.
	for(int i = listeners.length - 2; i >= 0; i -= 2) {
	    if(listeners[i] == (timeSettingsListenerClass == null ? ( timeSettingsListenerClass = 
	        classForName("vrts.nbu.admin.reports.TimeSettingsListener")) : timeSettingsListenerClass))
		((TimeSettingsListener)listeners[i + 1]).timeSetRequested(timesettingsevent);
        }
    }
	static Class timeSettingsListenerClass;

    /**
     * A missing class surfaces as the unchecked NoClassDefFoundError, so callers need no
     * checked-exception handling.
     */
    static Class classForName(String s)
    {
	try {
	    return Class.forName(s);
	} catch(ClassNotFoundException classnotfoundexception) {
	    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
