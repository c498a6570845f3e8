package vrts.nbu.admin.reports;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.BorderUIResource;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonCheckBox;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DateTimeSpinner;
import vrts.common.utilities.DefaultArrayComboBoxModel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.UIArgumentSupplier;

public class QueryPanel extends JPanel implements LocalizedConstants,
		TimeSettingsListener, ReportsConstants {

	/**
	 * Always this once setDefaults has run. It is the listener registered with the time settings
	 * dialog.
	 */
	QueryPanel qp;

	protected EventListenerList listenerList;

	protected QueryListener qL = null;

	private Date defaultEndDate = null;

	private Date defaultStartDate = null;

	private TimeSettingsEvent m_defTime;

	int reportNumber = -1;

	DateTimeSpinner sChooser = null;

	DateTimeSpinner eChooser = null;

	CommonCheckBox cT = null;

	/**
	 * True while the end of the range is taken as the current time at Run.
	 */
	boolean currentT = true;

	CommonImageButton runR;

	CommonImageButton stopR;

	CommonImageButton setR;

	ActionListener rbuttonListener = null;

	ActionListener sbuttonListener = null;

	CommonLabel bet = null;

	CommonLabel and = null;

	CommonLabel lab1;

	CommonLabel lab2;

	CommonLabel lab3 = null;

	LightComboBox cbox1 = null;

	LightComboBox cbox2 = null;

	DefaultArrayComboBoxModel cbox1Model = new DefaultArrayComboBoxModel();

	DefaultArrayComboBoxModel cbox2Model = new DefaultArrayComboBoxModel();

	CommonTextField textField = null;

	CommonCheckBox verbose = null;

	UIArgumentSupplier m_argSup;

	String[] m_MediaHostModel;

	String[] m_ClientModel;

	String[] m_VolumePoolModel;

	String[] m_MediaIDModel;

	String[] m_MediaIDModel1;

	TimeSettingsDialog timeSettingsDialog;

	JPanel buttonPanel = null;

	JPanel buttPanel = null;

	GridLayout buttPgl = null;

	HostnameValidator hostValidator = null;

	public QueryPanel(int reportNumber, UIArgumentSupplier m_ArgSup,
			CommonImageButton runR, CommonImageButton stopR,
			CommonImageButton setR) {
		m_argSup = m_ArgSup;
		this.runR = runR;
		this.stopR = stopR;
		this.setR = setR;

		// setDefaults must run before the panels are built. It creates the two date spinners that
		// displayA places into the layout, and it installs the GridBagLayout that addto relies on.
		setDefaults();
		this.reportNumber = reportNumber;
		initializeDefaultPanel(runR, stopR, setR, this.reportNumber);
		displayQP(this.reportNumber);
	}

	public QueryPanel(int reportNumber) {
		this.reportNumber = reportNumber;
		runR = new CommonImageButton(BT_RunReport);
		stopR = new CommonImageButton(BT_StopReport);
		setR = new CommonImageButton(BT_SetDefaults);
		setDefaults();
		initializeDefaultPanel(reportNumber);
		displayQP(this.reportNumber);
	}

	/**
	 * models must hold at least four String arrays, indexed as media hosts, clients, volume pools
	 * and media IDs. Each array gets its "All" label prepended before it is placed in a combo.
	 */
	public void setModels(Vector models) {
		m_MediaHostModel = updateComboModel((String[]) models.elementAt(0),
				LocalizedConstants.LB_All_Media_Servers);
		m_ClientModel = updateComboModel((String[]) models.elementAt(1),
				LocalizedConstants.LB_All_Clients);
		m_VolumePoolModel = updateComboModel((String[]) models.elementAt(2),
				LocalizedConstants.LB_All_Volume_Pools);
		m_MediaIDModel = updateComboModel((String[]) models.elementAt(3),
				LocalizedConstants.LB_All_Media_Ids);

		switch (reportNumber) {
		case BACKUPSTAT_N:
		case PROBLEMSBACKUP_N:
		case ALLLOGENTRIES_N:
			cbox1Model.changeModel(m_MediaHostModel);
			cbox2Model.changeModel(m_ClientModel);
			break;

		// Report 1 shows a single client combo, so cbox2 is not filled.
		case CLIENTBACKUP_N:

			cbox1Model.changeModel(m_ClientModel);

			break;

		case MEDIALISTS_N:
			cbox1Model.changeModel(m_MediaHostModel);
			cbox2Model.changeModel(m_MediaIDModel);

			break;

		// Report 5 needs a specific media ID, so its combo gets the raw IDs without an "All"
		// entry. With no IDs, the only entry is LB_Empty, which the Run listener rejects.
		case MEDIACONTENTS_N:
			cbox1Model.changeModel(m_MediaHostModel);
			if ((String[]) models.elementAt(3) == null
					|| ((String[]) models.elementAt(3)).length == 0) {
				m_MediaIDModel1 = updateComboModel(
						(String[]) models.elementAt(3),
						LocalizedConstants.LB_Empty);
				cbox2Model.changeModel(m_MediaIDModel1);
			} else {
				cbox2Model.changeModel((String[]) models.elementAt(3));
			}
			break;

		case IMAGESONMEDIA_N:

			m_MediaIDModel = updateComboModel((String[]) models.elementAt(3),
					LocalizedConstants.LB_All_Media_Ids);
			cbox1Model.changeModel(m_ClientModel);
			cbox2Model.changeModel(m_MediaIDModel);
			break;

		case MEDIALOGS_N:
		case MEDIAWRITTEN_N:
			cbox1Model.changeModel(m_MediaHostModel);
			break;

		case MEDIASUMMARY_N:
			cbox1Model.changeModel(m_MediaHostModel);
			cbox2Model.changeModel(m_VolumePoolModel);
			break;
		}

	}

	/**
	 * Panel 1 and panel 2 fix the scroll pane's size. Any other value leaves its size to the
	 * layout, the pane as tall as the panel, plus its horizontal bar when the panel is wider
	 * than the pane's parent.
	 */
	public JScrollPane getSQP(int panel) { // 0 for default panel 1 for small
											// panel

		JScrollPane sqp = new JScrollPane(this) {
			public Dimension getPreferredSize() {
				Dimension size = super.getPreferredSize();
				Container parent = getParent();
				if (!isPreferredSizeSet() && parent != null && size.width > parent.getWidth()
						- parent.getInsets().left - parent.getInsets().right)
					size.height += getHorizontalScrollBar().getPreferredSize().height;
				return size;
			}
		};
		if (panel == 1) {
			sqp.setMinimumSize(new Dimension(300, 100));
			sqp.setPreferredSize(new Dimension(300, 100));
		}
		if (panel == 2) {
			sqp.setMinimumSize(new Dimension(500 + 2, 168 + 2));
			sqp.setPreferredSize(new Dimension(500 + 2, 168 + 2));
		}

		return sqp;

	}

	private void setDefaults() {
		qp = this;
		setLayout(new GridBagLayout());
		defaultTime();
	}

	/*********************************************************************************************
	 * method name : addTimeSetDialog Description : To set the TimeSetDialog
	 * object created outside for editing the time for the calenders Input
	 * parameters : TimeSettingDialog object Return value : void
	 *********************************************************************************************/
	public void addTimeSetDialog(TimeSettingsDialog timeSDialog, Frame frame) {
		timeSettingsDialog = timeSDialog;

		sChooser.setFrame(frame);
		eChooser.setFrame(frame);
		addtoListener(timeSDialog);
	}

	/*********************************************************************************************
	 * method name : removeTimeSetDialog(); Description : To nullify the
	 * TimeSetDialog object which removes the listener int the removefromListner
	 * method Called Input parameters : None Return value : void
	 *********************************************************************************************/
	public void removeTimeSetDialog() {
		// Unregisters from the dialog stored by addTimeSetDialog, then drops the reference.
		removefromListener(timeSettingsDialog);
		timeSettingsDialog = null;
	}

	/*********************************************************************************************
	 * method name : addQueryListener Description : To add a listener for the
	 * Query events. Input parameters : Listener object Return value : void
	 *********************************************************************************************/
	public void addQueryListener(QueryListener listener) {
		listenerList.add(QueryListener.class, listener);
	}

	/*********************************************************************************************
	 * method name : removeQueryListener Description : To remove a listener for
	 * the Query events. Input parameters : Listener object Return value : void
	 *********************************************************************************************/
	public void removeQueryListener(QueryListener listener) {
		listenerList.remove(QueryListener.class, listener);
	}

	/*********************************************************************************************
	 * method name : fireQueryEvent Description : To fire a query event to the
	 * listeners when events like Run or stop is generated by the user Input
	 * parameters : Integer Return value : void
	 *********************************************************************************************/
	private void fireQueryEvent(int i) { // i= 0 to run , i = 1 to stop
		String errorString = "";
		boolean isValid = true;

		// Created on the first run or stop and reused for all later ones.
		if (hostValidator == null) {
			hostValidator = new HostnameValidator();
		}

		// "Run" fired, an "Attention Dialog" should pop up if user input error
		Object oo[] = listenerList.getListenerList();
		QueryEvent qe = new QueryEvent(this, new Integer(i)); // Create an event
																// type and
																// based on that
																// fire the
																// query events
																// using the
																// implemented
																// interface
																// methods of
																// the listeners
																// of fired
																// event

		if (i == 0) // to check if run is fired and set the query values

		{
			// Each report checks only the fields its panel shows. A combo value is accepted if the
			// host validator passes it or if it equals that combo's "All" label, and in both cases
			// it is copied into the event. Errors from several fields are joined with
			// LB_Ampersand.
			switch (reportNumber) { // report number

			case BACKUPSTAT_N:
			case PROBLEMSBACKUP_N:
			case ALLLOGENTRIES_N:
				if (!hostValidator.isValid((String) cbox1.getSelectedItem())
						&& !((String) cbox1.getSelectedItem())
								.equals(LocalizedConstants.LB_All_Media_Servers))

				{
					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_server_name;

				} else
					qe.setServer((String) cbox1.getSelectedItem());

				if (!hostValidator.isValid((String) cbox2.getSelectedItem())
						&& !((String) cbox2.getSelectedItem())
								.equals(LocalizedConstants.LB_All_Clients))

				{
					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_client_name;
				} else
					qe.setClient((String) cbox2.getSelectedItem());

				qe.setJobID(textField.getText());
				qe
						.setsDate(sChooser.getDate());
				// When current time is checked, the end date is the moment Run is pressed, not the
				// value shown in the disabled end spinner.
				if (!currentT)
					qe
							.seteDate(eChooser.getDate());
				else {
					qe.seteDate(new Date());
				}

				break;

			case CLIENTBACKUP_N:
				if (!hostValidator.isValid((String) cbox1.getSelectedItem())
						&& !((String) cbox1.getSelectedItem())
								.equals(LocalizedConstants.LB_All_Clients)) {
					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_client_name;
				}

				else {
					qe.setClient((String) cbox1.getSelectedItem());
				}

				qe
						.setsDate(sChooser.getDate());
				if (!currentT)
					qe
							.seteDate(eChooser.getDate());
				else {
					qe.seteDate(new Date());
				}
				break;

			case MEDIALISTS_N:
				if (!hostValidator.isValid((String) cbox1.getSelectedItem())
						&& !((String) cbox1.getSelectedItem())
								.equals(LocalizedConstants.LB_All_Media_Servers)
				)

				{
					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_server_name;

				} else
					qe.setServer((String) cbox1.getSelectedItem());
				if (!hostValidator.isValid((String) cbox2.getSelectedItem())
						&& !((String) cbox2.getSelectedItem())
								.equals(LocalizedConstants.LB_All_Media_Ids)) {
					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_media_id;
				} else
					qe.setMediaID((String) cbox2.getSelectedItem());
				break;

			case MEDIACONTENTS_N:
				if (!hostValidator.isValid((String) cbox1.getSelectedItem())
						&& !((String) cbox1.getSelectedItem())
								.equals(LocalizedConstants.LB_All_Media_Servers)) {
					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_server_name;
				} else
					qe.setServer((String) cbox1.getSelectedItem());

				// Report 5 has no "All" entry for media IDs, so the media ID must pass the
				// validator itself.
				if (hostValidator.isValid((String) cbox2.getSelectedItem())) {
					qe.setMediaID((String) cbox2.getSelectedItem());
				}

				else {
					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_media_id;
				}
				break;

			case IMAGESONMEDIA_N:
				if (!hostValidator.isValid((String) cbox1.getSelectedItem())
						&& !((String) cbox1.getSelectedItem())
								.equals(LocalizedConstants.LB_All_Clients)) {
					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_client_name;
				} else
					qe.setClient((String) cbox1.getSelectedItem()); /*
																	 * Client is
																	 * used to
																	 * store the
																	 * selected
																	 * Client
																	 */

				if (!hostValidator.isValid((String) cbox2.getSelectedItem())
						&& !((String) cbox2.getSelectedItem())
								.equals(LocalizedConstants.LB_All_Media_Ids)) {
					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_media_id;

				} else
					qe.setMediaID((String) cbox2.getSelectedItem());
				break;

			case MEDIALOGS_N:
			case MEDIAWRITTEN_N:
				if (!hostValidator.isValid((String) cbox1.getSelectedItem())
						&& !((String) cbox1.getSelectedItem())
								.equals(LocalizedConstants.LB_All_Media_Servers)) {

					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_server_name;

				} else
					qe.setServer((String) cbox1.getSelectedItem());
				qe
						.setsDate(sChooser.getDate());
				if (!currentT)
					qe
							.seteDate(eChooser.getDate());
				else {
					qe.seteDate(new Date());
				}
				break;

			case MEDIASUMMARY_N:

				if (!hostValidator.isValid((String) cbox1.getSelectedItem())
						&& !((String) cbox1.getSelectedItem())
								.equals(LocalizedConstants.LB_All_Media_Servers)) {

					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_server_name;
				} else
					qe.setServer((String) cbox1.getSelectedItem());

				if (!hostValidator.isValid((String) cbox2.getSelectedItem())
						&& !((String) cbox2.getSelectedItem())
								.equals(LocalizedConstants.LB_All_Volume_Pools)) {

					isValid = false;
					if (errorString != "")
						errorString = errorString
								+ LocalizedConstants.LB_Ampersand;
					errorString = errorString
							+ LocalizedConstants.ERROR_Error_invalid_volumepool_name;
				} else
					qe.setVolumePool((String) cbox2.getSelectedItem());
				// The verbose checkbox is only built for report 8, so only this case reads it.
				qe.setVerbose(verbose.isSelected());
				break;
			}
		}

		if (isValid) {
			// EventListenerList stores flat (class, listener) pairs, so the walk steps by two from
			// the last pair and the most recently added query listener is notified first. Nothing
			// is fired when any field failed; the user sees the joined error text instead.
			for (int ii = oo.length - 2; ii >= 0; ii -= 2) {
				if (oo[ii] == QueryListener.class)
					((QueryListener) oo[ii + 1]).queryRequested(qe);

			}

		} else
			showAttentionDialog(errorString);
	}

	private void addto(Component c, GridBagConstraints cd, int x, int y, int w,
			int h) {
		cd.gridx = x;
		cd.gridy = y;
		cd.gridwidth = w;
		cd.gridheight = h;
		add(c, cd);
	}

	private void addto(Container cont, Component c, GridBagConstraints cd,
			int x, int y, int w, int h) {
		cd.gridx = x;
		cd.gridy = y;
		cd.gridwidth = w;
		cd.gridheight = h;
		cont.add(c, cd);
	}

	private void defaultTime() {

		sChooser = new DateTimeSpinner(new Date(), true);
		sChooser.setFrame(m_argSup == null ? null : m_argSup.getFrame());
		sChooser.setDialogTitle(LocalizedConstants.LB_Calender);
		eChooser = new DateTimeSpinner(new Date(), true);
		eChooser.setFrame(m_argSup == null ? null : m_argSup.getFrame());
		eChooser.setDialogTitle(LocalizedConstants.LB_Calender);

		// Starting time settings, kept until the time settings dialog reports a choice through
		// timeSetRequested.
		m_defTime = new TimeSettingsEvent(this, true, null, 24, 0, 0, 0);
		sChooser.setToolTipText(LocalizedConstants.TT_EditDateTime);
		eChooser.setToolTipText(LocalizedConstants.TT_EditDateTime);
	}

	/*********************************************************************************************
	 * method name : setTime Description : To set the start and end time in the
	 * query panel. Input parameters : Start and the end dates. Return value :
	 * void
	 *********************************************************************************************/
	public void setTime(Date startDate, Date endDate) {
		setStartDate(startDate);
		setEndDate(endDate);
	}

	/*********************************************************************************************
	 * method name : setStartDate Description : To set the start time in the
	 * query panel. Input parameters : Start date. Return value : void
	 *********************************************************************************************/
	public void setStartDate(Date startDate) {
		sChooser.setDate(startDate);
	}

	/*********************************************************************************************
	 * method name : setEndDate Description : To set the end time in the query
	 * panel. Input parameters : End date. Return value : void
	 *********************************************************************************************/
	public void setEndDate(Date endDate) {
		eChooser.setDate(endDate);
	}

	/*********************************************************************************************
	 * method name : getStartDate Description : To get the start date in the
	 * query panel. Input parameters : None. Return value : Date
	 *********************************************************************************************/
	public Date getStartDate() {
		return sChooser.getDate();
	}

	/*********************************************************************************************
	 * method name : getEndDate Description : To get the end date in the query
	 * panel. Input parameters : None. Return value : Date
	 *********************************************************************************************/
	public Date getEndDate() {
		return eChooser.getDate();
	}

	/*********************************************************************************************
	 * method name : setTime Description : To set the time in the end time field
	 * of the query panel and fill the start time accordingly with the time
	 * interval selected. Input parameters : A date to set in the endtime field,
	 * the interval and the current time flag (0 checked, 1 unchecked). Return
	 * value : void
	 *********************************************************************************************/
	public void setTime(Date eDate, int hrs, int dys, int mnths, int yrs,
			int ecT) {

		// set the current flags to false
		m_defTime.setTime(false, eDate, hrs, dys, mnths, yrs);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(eDate);

		// The interval is taken off the end date in the order hours, days, months, years, and zero
		// parts are skipped. With an end of 31 Mar 12:00, one day and one month, days give 30 Mar
		// 12:00 and then the month gives 28 Feb 12:00 in a non-leap year, because Calendar clamps
		// the day of month.
		if (hrs != 0) {
			calendar.add(Calendar.HOUR, 0 - hrs);
		}
		if (dys != 0) {
			calendar.add(Calendar.DATE, 0 - dys);
		}
		if (mnths != 0) {
			calendar.add(Calendar.MONTH, 0 - mnths);
		}
		if (yrs != 0) {
			calendar.add(Calendar.YEAR, 0 - yrs);
		}
		sChooser.setDate(calendar.getTime());
		eChooser.setDate(eDate);

		/*
		 * set the current time checkbox if it is enabled
		 */
		if (ecT == 1) {
			cT.setSelected(false);
			currentT = false;
		}
		if (ecT == 0) {
			cT.setSelected(true);
			currentT = true;
		}

	}

	/*********************************************************************************************
	 * method name : setTime( Date eDate , int hrs , int dys , int monthes , int
	 * yrs ) Description : To set the end time and the start time moved back by
	 * the given interval. Input parameters : End date and the interval. Return
	 * value : void
	 *********************************************************************************************/
	public void setTime(Date eDate, int hrs, int dys, int mnths, int yrs) {

		// set the current flags to false
		m_defTime.setTime(false, eDate, hrs, dys, mnths, yrs);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(eDate);

		// Same subtraction as the six-argument setTime: hours, days, months, years, skipping
		// zeros. This form leaves the current-time checkbox and flag as they are.
		if (hrs != 0) {
			calendar.add(Calendar.HOUR, 0 - hrs);
		}
		if (dys != 0) {
			calendar.add(Calendar.DATE, 0 - dys);
		}
		if (mnths != 0) {
			calendar.add(Calendar.MONTH, 0 - mnths);
		}
		if (yrs != 0) {
			calendar.add(Calendar.YEAR, 0 - yrs);
		}
		sChooser.setDate(calendar.getTime());
		eChooser.setDate(eDate);
	}

	/*********************************************************************************************
	 * method name : initializeDefaultPanel(int reportno) Description : To
	 * initialize a default panel itself instead from the one created from the
	 * reporter class. Input parameters : The int corresponding to the report
	 * selected. Return value : void
	 *********************************************************************************************/
	private final void initializeDefaultPanel(int reportNumber) {

		initializeDefaultPanel(runR, stopR, setR, reportNumber);

	}

	public void initializeDefaultPanel(CommonImageButton rbutton,
			CommonImageButton stopbutton, CommonImageButton sbutton,
			int reportNumber) {
		// The layout pieces, listener list and button listeners are created only once and reused
		// if this method runs again.
		if (buttPgl == null)
			buttPgl = new GridLayout(2, 1);

		if (buttonPanel == null)
			buttonPanel = new JPanel(buttPgl);

		buttPgl.setVgap(3);

		if (buttPanel == null)
			buttPanel = new JPanel(new FlowLayout());

		if (listenerList == null)
			listenerList = new EventListenerList();

		if (rbuttonListener == null)
			rbuttonListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// For report 5 a Run with the LB_Empty placeholder selected only shows an
					// error and fires no query.
					if (QueryPanel.this.reportNumber == MEDIACONTENTS_N) {
						if ((String) cbox2.getSelectedItem() == LocalizedConstants.LB_Empty)
							showAttentionDialog(ERROR_Specify_Media_ID);
						else
							fireQueryEvent(0);
					} else
						fireQueryEvent(0);
				}
			};

		if (sbuttonListener == null)

			sbuttonListener = new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// timeSettingsDialog must have been supplied through addTimeSetDialog before
					// the set button is pressed.
					timeSettingsDialog.setVisible(true);
				}
			};
		rbutton.addActionListener(rbuttonListener);
		buttonPanel.add(rbutton);
		buttonPanel.add(stopbutton);
		// Reports 4, 5, 6 and 8 have no date range panel, so the set button gets no listener for
		// them.
		if (reportNumber != 4 && reportNumber != 5 && reportNumber != 6
				&& reportNumber != 8) {
			sbutton.addActionListener(sbuttonListener);
		}

		buttPanel.add(buttonPanel);
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		// The button panel goes in column 1 of row 0, beside the settings panel that displayQP
		// puts in column 0.
		addto(this, buttPanel, gbc, 1, 0, 1, 1);
	}

	/*********************************************************************************************
	 * method name : displayQP(int reportNumber) Description : To add all the
	 * components createsd in the sub panels( function A nad B )in to the single
	 * query panel. Input parameters : Selected report number. Return value :
	 * void
	 *********************************************************************************************/
	public void displayQP(int reportNumber) {

		JPanel panelA;
		JPanel panelB;
		GridBagLayout gbl = new GridBagLayout();
		JPanel panel = new JPanel(gbl);

		panel.setBorder(new TitledBorder(LB_ReportSettings));

		/** this is for actually putting the components i.e a,b in main panel */
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;

		panelA = displayA(reportNumber);
		panelB = displayB(reportNumber);

		// Reports 4, 5, 6 and 8 return no date panel, so panel B fills the space in both
		// directions on its own.
		if (panelA == null)
			gbc.fill = GridBagConstraints.BOTH;

		if (panelA != null) {
			gbc.weightx = 1.0;
			addto(panel, panelA, gbc, 0, 0, 1, 1);
		}

		addto(panel, panelB, gbc, 1, 0, 1, 1);
		gbc.weightx = 1.0;

		addto(this, panel, gbc, 0, 0, 1, 1);
		// Selecting the checkbox fires its item listener, which sets currentT and disables the end
		// spinner.
		if (cT != null) {
			// Mark the ckeck box as selected by default
			cT.setSelected(true);
		}
	}

	/*********************************************************************************************
	 * method name : displayA(int reportNumber) Description : To initialize the
	 * panel with two calenders and two labels and the check button depending on
	 * the report selected. Input parameters : Selected report number Return
	 * value : JPanel, or null for reports without a time range
	 *********************************************************************************************/
	private JPanel displayA(int reportNumber) {

		// Reports without a time range get no date panel. Callers must handle the null result.
		if (reportNumber == MEDIALISTS_N || reportNumber == MEDIACONTENTS_N || reportNumber == IMAGESONMEDIA_N
				|| reportNumber == MEDIASUMMARY_N)
			return null;

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints cd = new GridBagConstraints();
		cd.fill = GridBagConstraints.HORIZONTAL;
		JPanel p = new JPanel(gbl);
		p.setBorder(new TitledBorder(DG_DateTimeRange));
		cd.insets = new Insets(0, 5, 0, 0); /* gap between the elements */

		// Labels sit in column 0 on rows 1 and 2. The spinners span columns 1 to 2 on the same
		// rows, and the checkbox and set button share row 3.
		bet = new CommonLabel(LocalizedConstants.LB_Between);
		cd.anchor = GridBagConstraints.WEST; /*
												 * to stick compp. to the left
												 * irrespective of the size
												 */
		addto(p, bet, cd, 0, 1, 1, 1);

		and = new CommonLabel(LocalizedConstants.LB_and);

		cd.anchor = GridBagConstraints.WEST;/*
											 * to stick compp. to the left
											 * irrespective of the size
											 */
		addto(p, and, cd, 0, 2, 1, 1);
		cd.insets = new Insets(0, 0, 0, 0);
		cd.ipadx = 0;
		cd.insets = new Insets(0, 5, 0, 0);
		cT = new CommonCheckBox(LB_CurrentTime);
		// While current time is checked, the end spinner is disabled because Run uses the present
		// moment as the end date.
		cT.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				currentT = cT.isSelected();
				if (currentT) {
					eChooser.setEnabled(false);
				} else {
					eChooser.setEnabled(true);
				}
			}
		});

		cd.anchor = GridBagConstraints.WEST;
		cd.insets = new Insets(0, 22, 0, 0);
		addto(p, cT, cd, 1, 3, 1, 1);
		addto(p, setR, cd, 3, 3, 1, 1);
		cd.insets = new Insets(0, 0, 0, 0);
		// First row of panel
		cd.anchor = GridBagConstraints.CENTER;
		cd.fill = GridBagConstraints.BOTH;
		cd.ipadx = 0;
		cd.ipady = 0;
		cd.weightx = 1.0;
		cd.insets = new Insets(0, 0, 0, 3);
		cd.ipadx = 10;

		// Each spinner is wrapped in its own default-layout panel so it keeps its preferred size
		// instead of being stretched by fill BOTH.
		Container container1 = new JPanel();
		container1.add(sChooser);
		cd.anchor = GridBagConstraints.WEST;
		addto(p, container1, cd, 1, 1, 2, 1);

		// Second row of panel
		cd.ipadx = 10;
		cd.ipady = 0;
		cd.weightx = 1.0; /* select maximum space for these components */
		cd.anchor = GridBagConstraints.WEST;
		cd.insets = new Insets(0, 0, 0, 3);
		Container container2 = new JPanel();
		container2.add(eChooser);
		addto(p, container2, cd, 1, 2, 2, 1);

		cd.fill = GridBagConstraints.NONE;
		cd.anchor = 0;
		cd.ipady = 0;
		cd.weightx = 0.0;
		return p;

	}

	/*********************************************************************************************
	 * method name : updateComboModel Description : To build a combo model with
	 * the given message as first entry followed by the given values. Input
	 * parameters : Values and the first entry Return value : String array
	 *********************************************************************************************/
	private String[] updateComboModel(String[] s, String message) {
		// Builds the message followed by the values: {"a","b"} with "All" gives {"All","a","b"}. A
		// null or empty array gives just {message}.
		String ss[] = null;
		if (s != null && s.length > 0) {
			ss = new String[s.length + 1];
			for (int ii = 0; ii < s.length; ii++) {
				ss[ii + 1] = s[ii];
			}

		} else
			ss = new String[1];

		ss[0] = message;

		return ss;
	}

	/*********************************************************************************************
	 * method name : displayB(int reportNumber) Description : To disply the
	 * components in panel B based on the selected Report. Input parameters :
	 * Selected report Number Return value : JPanel.
	 *********************************************************************************************/
	private JPanel displayB(int reportNumber) {

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints cd = new GridBagConstraints();
		Container container = new JPanel(gbl);

		JPanel panel = new JPanel(new BorderLayout());

		Container dummy = new JPanel(new BorderLayout());

		switch (reportNumber) {
		case BACKUPSTAT_N:
		case PROBLEMSBACKUP_N:
		case ALLLOGENTRIES_N:

			cd.ipadx = 10;
			cd.ipady = 0; /* add these variables to make it look like combobox */
			cd.anchor = GridBagConstraints.WEST;
			cd.fill = GridBagConstraints.HORIZONTAL;

			lab1 = new CommonLabel(LB_Server);
			cd.insets = new Insets(0, 8, 0, 0);
			addto(container, lab1, cd, 0, 0, 1, 1);
			cd.anchor = GridBagConstraints.WEST;

			lab2 = new CommonLabel(LB_Client);
			cd.insets = new Insets(0, 8, 0, 0);
			addto(container, lab2, cd, 0, 2, 1, 1);

			cd.anchor = GridBagConstraints.WEST;

			lab3 = new CommonLabel(LB_JobID);
			cd.insets = new Insets(0, 8, 0, 0);
			addto(container, lab3, cd, 0, 4, 1, 1);

			cd.anchor = GridBagConstraints.WEST;

			cbox1 = new LightComboBox(cbox1Model);
			cbox1.setEditable(true);
			// A negative ipady makes the combo 7 pixels shorter than its preferred height.
			cd.ipady = -7;
			cd.ipadx = 10;
			cd.insets = new Insets(0, 8, 3, 10);
			addto(container, cbox1, cd, 0, 1, 1, 1);

			cd.anchor = GridBagConstraints.WEST;

			cbox2 = new LightComboBox(cbox2Model);
			cbox2.setEditable(true);
			cd.ipady = -7;// to make it look like combo box
			cd.insets = new Insets(0, 8, 3, 10);
			addto(container, cbox2, cd, 0, 3, 1, 1);

			cd.ipady = 0;
			cd.insets = new Insets(0, 8, 3, 10);
			cd.anchor = GridBagConstraints.WEST;
			// The job ID field is eight columns wide and accepts digits only.
			textField = new CommonTextField(8);
			textField.allowNumericOnly(true);
			textField.setBorder(BorderUIResource
					.getLoweredBevelBorderUIResource());
			addto(container, textField, cd, 0, 5, 1, 1);
			break;

		case CLIENTBACKUP_N:
		case MEDIALOGS_N:
		case MEDIAWRITTEN_N:

			container.setLayout(gbl);
			/* sub pannels */
			cd.ipadx = 10;
			cd.ipady = 0;
			cd.anchor = GridBagConstraints.WEST;

			if (reportNumber == CLIENTBACKUP_N)
				lab1 = new CommonLabel(LB_Client);
			else
				lab1 = new CommonLabel(LB_Server);
			cd.insets = new Insets(0, 8, 0, 0);
			addto(container, lab1, cd, 0, 0, 1, 1);

			cd.ipady = -7;// to make it look like combo box
			cbox1 = new LightComboBox(cbox1Model);
			cbox1.setEditable(true);
			cd.anchor = GridBagConstraints.WEST;// to stick component to the
												// left irrespective of size
			addto(container, cbox1, cd, 0, 1, 1, 1);

			break;

		// Reports 4 to 8 lay the labels and combos out side by side in one row. Reports 0, 2 and 3
		// stack each label above its field.
		case MEDIALISTS_N:
		case MEDIACONTENTS_N:
		case IMAGESONMEDIA_N:

			container.setLayout(gbl);
			/* sub pannels */
			cd.ipadx = 0;
			cd.ipady = 0;
			if (reportNumber == IMAGESONMEDIA_N)
				lab1 = new CommonLabel(LB_Client);

			else
				lab1 = new CommonLabel(LB_Server);

			cd.insets = new Insets(0, 8, 5, 5);
			cd.anchor = GridBagConstraints.WEST;// to stick component to the
												// left irrespective of size
			addto(container, lab1, cd, 0, 0, 1, 1);
			cd.ipadx = 10;
			cd.ipady = 0;
			cd.anchor = GridBagConstraints.WEST;
			lab2 = new CommonLabel(LB_MediaID);
			cd.insets = new Insets(0, 0, 5, 0);
			addto(container, lab2, cd, 2, 0, 1, 1);
			cd.ipady = -7;// to make it look like combo box
			cbox1 = new LightComboBox(cbox1Model);
			cbox1.setEditable(true);
			cd.anchor = GridBagConstraints.WEST;
			cd.insets = new Insets(0, 5, 5, 20);

			addto(container, cbox1, cd, 1, 0, 1, 1);

			cd.ipady = -7;// to make it look like combo box
			cbox2 = new LightComboBox(cbox2Model);
			cbox2.setEditable(true);
			cd.anchor = GridBagConstraints.WEST;// to stick component to the
												// left irrespective of size
			cd.insets = new Insets(0, 5, 5, 20);
			addto(container, cbox2, cd, 3, 0, 1, 1);
			break;

		case MEDIASUMMARY_N:
			container.setLayout(gbl);
			/* sub pannels */
			cd.ipadx = 0;
			cd.ipady = 0;
			cd.fill = GridBagConstraints.HORIZONTAL;
			cd.insets = new Insets(0, 8, 3, 5);
			cd.anchor = GridBagConstraints.WEST;// to stick component to the
												// left irrespective of size
			lab1 = new CommonLabel(LB_Server);
			addto(container, lab1, cd, 0, 0, 1, 1);

			cd.anchor = GridBagConstraints.WEST;// to stick component to the
												// left irrespective of size
			lab2 = new CommonLabel(LB_VolumePool);
			cd.insets = new Insets(0, 0, 3, 5);
			addto(container, lab2, cd, 2, 0, 1, 1);
			cd.anchor = GridBagConstraints.WEST;// to stick component to the
												// left irrespective of size
			cbox1 = new LightComboBox(cbox1Model);
			cbox1.setEditable(true);
			cd.ipady = -7; // to make it look like combo box
			cd.insets = new Insets(0, 0, 5, 20);
			addto(container, cbox1, cd, 1, 0, 1, 1);

			cd.anchor = GridBagConstraints.WEST;// to stick component to the
												// left irrespective of size
			cbox2 = new LightComboBox(cbox2Model);
			cbox2.setEditable(true);
			cd.ipady = -7;// to make it look like combo box
			cd.insets = new Insets(0, 0, 5, 20);
			addto(container, cbox2, cd, 3, 0, 1, 1);

			cd.ipady = 0;
			cd.insets = new Insets(0, 8, 0, 5);
			cd.anchor = GridBagConstraints.WEST;

			verbose = new CommonCheckBox(LB_Verbose);
			addto(container, verbose, cd, 0, 1, 2, 1);

			cd.insets = new Insets(0, 15, 0, 0);
			cd.anchor = GridBagConstraints.WEST;

			break;

		// Report numbers outside 0 to 9 get an empty container.
		default:
			break;

		} // switch statement

		dummy.add("West", container);

		panel.add("North", dummy);
		if (reportNumber == MEDIALISTS_N || reportNumber == MEDIACONTENTS_N || reportNumber == IMAGESONMEDIA_N
				|| reportNumber == MEDIASUMMARY_N) {
			return panel;
		} else
			return panel;

	}

	/*********************************************************************************************
	 * method name : timeSetRequested Description : To get the settings when the
	 * useer selects some other time settings from the Time settings dialog.
	 * Input parameters : TimeSettingEvent object Return value : void
	 *********************************************************************************************/
	public void timeSetRequested(TimeSettingsEvent e) {
		m_defTime.setTime(e.getType(), e.getDate(), e.getHours(), e.getDays(),
				e.getMonthes(), e.getYears());
		// A current-time setting ends the range now and checks the checkbox. A fixed setting ends
		// it at the dialog's date and unchecks it.
		if (e.getType()) {
			setTime(new Date(), e.getHours(), e.getDays(), e.getMonthes(), e
					.getYears(), 0);
		} else {

			setTime(e.getDate(), e.getHours(), e.getDays(), e.getMonthes(), e
					.getYears(), 1);
		}
		// The spinner and checkbox changes can alter sizes, so the panel is laid out again and
		// repainted.
		this.invalidate();
		this.validate();
		this.repaint();
	}

	/*********************************************************************************************
	 * method name : addtoListener Description : Add TimeSetting listener for
	 * listening to Changes in the start and end times. Input parameters :
	 * TimeSetting dialog Return value : void
	 *********************************************************************************************/
	protected void addtoListener(TimeSettingsDialog p) {
		// qp is set to this in setDefaults, so it must have run before the panel registers with a
		// dialog.
		p
				.addTimeSettingsListener(qp);
	}

	/*********************************************************************************************
	 * method name : removefromListener Description : Remove TimeSetting
	 * listener for listening to Changes in the start and end times. Input
	 * parameters : TimeSetting dialog Return value : void
	 *********************************************************************************************/
	protected void removefromListener(TimeSettingsDialog p) {
		p
				.removeTimeSettingsListener(qp);
	}

	/*********************************************************************************************
	 * method name : showAttentionDialog Description : To display a dialog when
	 * there is any error in the input parameters entered by user. Input
	 * parameters : Error string. Return value : void
	 *********************************************************************************************/
	private void showAttentionDialog(String error) {
		AttentionDialog.showMessageDialog(m_argSup == null ? null : m_argSup.getFrame(), error,
				DG_Error, 0);
	}

	/**
	 * Does nothing on panels without a date range checkbox.
	 */
	public void setCheckBoxFlag(boolean set) {
		// set is the boolean value to be enabled or not
		if (cT != null) {

			currentT = set;
			cT.setSelected(set);
		}
	}

	/**
	 * Panels without a date range have no checkbox and always report false.
	 */
	public boolean getCheckBoxFlag() {
		if (cT != null) {
			return currentT;
		} else {
			return false;
		}

	}

	/**
	 * Fires a stop event (1) on its panel, which bypasses field validation.
	 */
	private static class StopReportAction extends CommonAbstractAction {
		private final QueryPanel queryPanel;

		public void actionPerformed(ActionEvent e) {
			// fire the event
			queryPanel.fireQueryEvent(1);
		}

		private StopReportAction(QueryPanel queryPanel) {

			this.queryPanel = queryPanel;
		}

	}

}
