/*
 * Edits the retention levels of whichever host is picked in a combo box. RLData parses each
 * level's stored property string into a value, a unit label and a list of policy:schedule entries.
 * A table shows one row per level, and a spinner plus a unit combo edit the selected row. Edits go
 * into RLData at once and are written back to the host's properties when the user switches away
 * from that host or updateChangedProperties runs. getMyDisplayComponent must run before
 * refreshPanel, because it creates the controls that refreshPanel fills. The impact report pushes
 * the edited levels to the server as temporary data and runs a command on a worker thread.
 */
package vrts.nbu.admin.config;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.nbu.NBUConstants;

/**
 * Acts as listener for its own combos, level table and report button, so the handlers below tell
 * events apart by source.
 */
public class RetentionPeriods extends ConfigObject
	implements ActionListener, ItemListener, TableSelectionListener,
			NBUConstants, LocalizedConstants
{
	/**
	 * Unit codes as they appear in the third token of a stored level string, plus two special
	 * values for the value token: -1 for infinity and 0 for immediate expiry. RLData maps codes 1
	 * to 4 to unit labels and any other code to Infinite.
	 */
	public static final String HPCONST_DAYS     = "1";
	public static final String HPCONST_WEEKS    = "2";
	public static final String HPCONST_MONTHS   = "3";
	public static final String HPCONST_YEARS    = "4";
	public static final String HPCONST_INFINITY = "-1";
	public static final String HPCONST_EXPIRE_IMMD = "0";

	JPanel displayComponent;

	CommonLabel clMS;
	CommonLabel clValue;
	CommonLabel clUnits;
	CommonLabel clTitle;
	/**
	 * Numeric value of the selected level; it is blank whenever the unit is Infinite or
	 * ExpireImmd.
	 */
	AutoNumberSpinner ctfValue;
	LightComboBox lcSelHosts;
	LightComboBox lcUnits;
	/**
	 * One row per retention level. The row index equals the level number because rows are added in
	 * level order and sorting is turned off.
	 */
	SwingTable stRetLevel;
	/**
	 * Policy and schedule pairs of the selected level, split from that level's class list entries.
	 */
	SwingTable stSchList;
	CommonImageButton cbImpactReport;

	String title = LocalizedConstants.SS_Retention_Periods;

	private final String[] retLevelCols = {
		LocalizedConstants.CH_RetentionLevel,
		LocalizedConstants.CH_RetentionPeriod,
		LocalizedConstants.CH_ScheduleCount,
		LocalizedConstants.CH_ChangesPending,
	};

	private final String schListCols[] = {
		LocalizedConstants.CH_ClassName,
		LocalizedConstants.CH_SchedName,
	};

	/**
	 * Parsed levels of the host currently shown; a fresh instance replaces it on every reset
	 * refresh, including each host switch.
	 */
	private RLData rlData;

	/**
	 * Column indexes of stRetLevel, in the same order as retLevelCols.
	 */
	private static final int posRetLevel = 0;
	private static final int posRetPeriod = 1;
	private static final int posSchCount = 2;
	private static final int posChangesPending = 3;
	private static final int numRetCols = 4;

	/**
	 * Column indexes of stSchList, in the same order as schListCols.
	 */
	private static final int posPolicyName = 0;
	private static final int posSchName = 1;
	private static final int numSchCols = 2;

	/**
	 * Thirty 365-day years in seconds: 365 × 86400 = 31536000, times 30.
	 */
	private static final long lMaxSeconds = 31536000L * 30;

	/**
	 * Set true just before this class itself blanks or sets ctfValue, and set false right after.
	 */
	private boolean dontListen = false;

	RetentionPeriods() {}

	protected int getNodeID() {
		return 3;
	}

	String getDisplayName() {
		return title;
	}

	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_RetentionPeriods);
	}

	/**
	 * Creates every control the other methods use, so it must run before refreshPanel or any
	 * listener. The GridBag has seven rows: host picker, value and unit labels, spinner and unit
	 * combo, level table, caption, schedule table and report button. The two tables take all extra
	 * space.
	 */
	protected JPanel getMyDisplayComponent() {
			clMS = new CommonLabel(LB_SelectedHosts);
			clValue = new CommonLabel(LB_Value);
			clUnits = new CommonLabel(LB_Units);
			clTitle = new CommonLabel(LB_Schedules_using_this_RL);

			lcSelHosts = new LightComboBox();
			Dimension dim = lcSelHosts.getPreferredSize();
			if (dim.getWidth() < 150) {
				// Minimum preferred width
				dim.setSize(150, (int)dim.getHeight());
				lcSelHosts.setPreferredSize(dim);
			}
			lcSelHosts.addItemListener(this);

			lcUnits = new LightComboBox();
			// Item order matters. Index + 1 is the unit code passed to getMaxPeriodForUOM, so Days
			// gives 1 and Years gives 4. Infinite and ExpireImmd give 5 and 6, which fall to the
			// default of -1.
			lcUnits.addItem(LB_CDays);
			lcUnits.addItem(LB_Weeks);
			lcUnits.addItem(LB_Months);
			lcUnits.addItem(LB_Years);
			lcUnits.addItem(LB_Infinite);
			lcUnits.addItem(LB_ExpireImmd);
			lcUnits.addItemListener(this);

			// Starts with the days limit of 10950, since index 0 is selected at this point.
			ctfValue = new AutoNumberSpinner(5, 1, 1, getMaxPeriodForUOM(
						lcUnits.getSelectedIndex()+1));
			ctfValue.setAllowBlank(true);

			stRetLevel = new SwingTable();
			stRetLevel.addColumns(retLevelCols);
			// Column layout is remembered under a key built from the class name, with a separate
			// key for each table.
			stRetLevel.loadPersistence(getClass().getName()+"RetLevel");
			stRetLevel.setMultipleSelectionAllowed(false);
			stRetLevel.addSelectionListener(this);
			stRetLevel.setAutoResizeAllColumns();
			// Sorting must stay off, because refreshPanelFor writes back to the row numbered by
			// the level, which is correct only while rows stay in level order.
			stRetLevel.setSortable(false);

			JScrollPane top = new JScrollPane(stRetLevel);

			stSchList = new SwingTable();
			stSchList.addColumns(schListCols);
			stSchList.loadPersistence(getClass().getName()+"SchList");
			stSchList.setMultipleSelectionAllowed(false);
			stSchList.setAutoResizeAllColumns();
			stSchList.setSortable(false);

			JScrollPane bottom = new JScrollPane(stSchList);

			cbImpactReport = new CommonImageButton(LB_ImpactReport);
			cbImpactReport.addActionListener(this);
			cbImpactReport.setDefaultCapable(false);

			Insets treeIns = new Insets(1, 1, 1, 1);
			Insets labelIns = new Insets(5, 1, 0, 1);

			JPanel jpBody = new JPanel(new GridBagLayout());

			jpBody.setBorder(new EmptyBorder(5, 5, 5, 5));

			Container jpMS = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));

			jpMS.add(clMS);
			jpMS.add(lcSelHosts);

			GUIHelper.addTo(jpBody, jpMS, 0, 0, 4, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					labelIns, 0 , 0);

			GUIHelper.addTo(jpBody, clValue, 0, 1, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					labelIns, 0 , 0);
			GUIHelper.addTo(jpBody, clUnits, 1, 1, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					labelIns, 0 , 0);
			GUIHelper.addTo(jpBody, ctfValue, 0, 2, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
					treeIns, 0 , 0);
			GUIHelper.addTo(jpBody, lcUnits, 1, 2, 1, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					treeIns, 0 , 0);
			GUIHelper.addTo(jpBody, top, 0, 3, 4, 1, 1, 1,
					GridBagConstraints.WEST, GridBagConstraints.BOTH,
					new Insets(4, 1, 1, 1), 0 , 0);
			GUIHelper.addTo(jpBody, clTitle, 0, 4, 4, 1, 0, 0,
					GridBagConstraints.WEST, GridBagConstraints.BOTH,
					labelIns, 0 , 0);
			GUIHelper.addTo(jpBody, bottom, 0, 5, 4, 1, 1, 1,
					GridBagConstraints.WEST, GridBagConstraints.BOTH,
					treeIns, 0 , 0);

			GUIHelper.addTo(jpBody, cbImpactReport, 3, 6, 1, 1, 0, 0,
					GridBagConstraints.EAST, GridBagConstraints.NONE,
					treeIns, 0 , 0);

		return jpBody;
	}

	/**
	 * A full refresh reloads the host names and shows the first host. Otherwise only the selected
	 * level row of the current host is redrawn from rlData.
	 */
	protected void refreshPanel(boolean fullRefresh) {
		if(fullRefresh) {
			// The listener is detached while items are removed and added, so rebuilding the list
			// does not run itemStateChanged and save or reload hosts partway through.
			lcSelHosts.removeItemListener(this);
			lcSelHosts.removeAllItems();
			Enumeration e = HPD.getHostNamesEnum();
			String currHostName;

			while(e.hasMoreElements()) {
				currHostName = (String)e.nextElement();
				lcSelHosts.addItem(currHostName);
			}

			// Loads the first host directly, since item events don't reach this class while the
			// listener is off.
			refreshPanelFor((String)lcSelHosts.getItemAt(0), fullRefresh);
			lcSelHosts.addItemListener(this);
		} else {
			refreshPanelFor((String)lcSelHosts.getSelectedItem(), fullRefresh);
		}
	}

	/**
	 * With fromReset, it rebuilds rlData from the host's properties and redraws every row.
	 * Otherwise it redraws only the selected level row and loads it into the editors, and it does
	 * nothing unless the level table had the last focus.
	 */
	private void refreshPanelFor(String hostName, boolean fromReset) {
		if(fromReset) {
			rlData = new RLData(hostName);

			stRetLevel.removeRows();
			int i = 0;

			for(i = 0; i < rlData.getSupportedLevels(); ++i) {
				try {
					stRetLevel.addRowLast();

					stRetLevel.setValueAt(i+"", i, posRetLevel);

					String uom = rlData.getUOM(i);

					// Infinite and ExpireImmd rows show the unit label alone. Other rows show the
					// value, a space and the label, for example 2 followed by the weeks label.
					if(uom.equals(LB_Infinite) || uom.equals(LB_ExpireImmd)) {
						stRetLevel.setValueAt(uom, i, posRetPeriod);
					} else {
						stRetLevel.setValueAt(rlData.getValue(i) + " " + uom, i,
								posRetPeriod);
					}
					stRetLevel.setValueAt(rlData.getClassListCount(i) + "",
										  i, posSchCount);
					stRetLevel.setValueAt((rlData.hasRPChanged(i)
									? SS_Asterix : ""), i, posChangesPending);
				} catch (InvalidRowColumnException ircE) {
					ircE.printStackTrace();
				}
			} /* for i */

			// The editors stay disabled until selectionChanged enables them for a selected row.
			ctfValue.setBlank();
			ctfValue.setEnabled(false);
			clValue.setEnabled(false);

			lcUnits.setSelectedIndex(0);
			lcUnits.setEnabled(false);
			clUnits.setEnabled(false);

			stSchList.removeRows();

			// Only selects when the host has at least one level, since an empty table has no row
			// 0.
			if (stRetLevel.getRowCount() > 0) {
			    stRetLevel.setRowSelectionInterval(0,0);
			    stRetLevel.scrollRowToVisible(0);
			}
		} else { //can only be lastFocus
			if(lastFocus == stRetLevel) {

				// The level number is read back from column 0 rather than taken from the row
				// index.
				int row = stRetLevel.getSelectedRow();
				if(row != -1 && stRetLevel.getSelectedRowCount() > 0) {
					int iRow = 0;

					try {
						iRow = Integer.parseInt(
								stRetLevel.getValueAt(row, posRetLevel));
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}

					try {
						String uom = rlData.getUOM(iRow);

						if(uom.equals(LB_Infinite) || uom.equals(LB_ExpireImmd)) {
							stRetLevel.setValueAt(uom, iRow, posRetPeriod);
						} else {
							stRetLevel.setValueAt(rlData.getValue(iRow) +
									" " + uom, iRow, posRetPeriod);
						}
						stRetLevel.setValueAt(rlData.getClassListCount(iRow) +
								"", iRow, posSchCount);
						stRetLevel.setValueAt(
								(rlData.hasRPChanged(iRow)?SS_Asterix:""),
									iRow,posChangesPending);
						dontListen = true;
						String uom1 = rlData.getUOM(iRow);
						// The spinner is set only for finite units; the stored -1 and 0 of
						// Infinite and ExpireImmd are never shown as numbers.
						if (!(uom1.equals(LB_Infinite)||uom1.equals(LB_ExpireImmd)))
						    ctfValue.setCurrentValue(Integer.
							  parseInt(rlData.getValue(iRow)));
						dontListen = false;
						// The unit combo is set after the spinner, outside the dontListen window.
						lcUnits.setSelectedItem(uom1);

					} catch (InvalidRowColumnException ircE) {
						ircE.printStackTrace();
					}
				}
			} //if lastFocus
		} //else
	}

	/**
	 * Writes every level of rlData back as "<host>.CLI_RL_RL<i>", using RLData.toString, whether
	 * or not the level changed.
	 */
	private void savePanelFor(String hostName) {
		String prepend = hostName + ".";

		int i = 0;
		String aRL = "";

		for(i = 0; i < rlData.getSupportedLevels(); ++i) {
			aRL = rlData.toString(i);

			HPD.setProperty(prepend+"CLI_RL_RL"+i, aRL);
		}
	}

	/**
	 * Saves the selected host and returns null in every case.
	 */
	String updateChangedProperties() {
		savePanelFor((String)lcSelHosts.getSelectedItem());
		return null;
	}

	/**
	 * Handles both combo boxes. A host switch first sends DESELECTED for the old host, whose
	 * rlData is still loaded and is saved under that host's name. It then sends SELECTED for the
	 * new host, which rebuilds rlData. Choosing a unit writes it into the selected level and
	 * updates the spinner, the row text and the pending mark.
	 */
	public void itemStateChanged(ItemEvent ie) {
		if(ie.getStateChange() == ItemEvent.DESELECTED) {
			if(ie.getSource() == lcSelHosts) {
				savePanelFor((String)ie.getItem());
			}

			//ignore those won't cause a lastfocus change
		} else if(ie.getStateChange() == ItemEvent.SELECTED) {
			if(ie.getSource() == lcSelHosts) {
				refreshPanelFor((String)ie.getItem(), true);
			} else {
				// A unit change with no level selected is ignored.
				int row = stRetLevel.getSelectedRow();
				if(row == -1 || stRetLevel.getSelectedRowCount() <= 0) {
					return;
				}

				int iRow = 0;

				try {
					iRow = Integer.parseInt(stRetLevel.getValueAt(row,
													posRetLevel));
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				String selection = (String)lcUnits.getSelectedItem();
				if(!selection.equals(LB_Infinite) &&
						!selection.equals(LB_ExpireImmd)) {
					//Adjust the maximum number that can be put into ctfValue
					int max = getMaxPeriodForUOM(lcUnits.getSelectedIndex()+1);
					if(ctfValue.getCurrentValue() > max) {
						ctfValue.setCurrentValue(max);
						rlData.setValue(iRow, max+"");
					}
					ctfValue.setMaximumValue(max);
				}

				String uom = (String)lcUnits.getSelectedItem();
				rlData.setUOM(iRow, uom);
				try {
					// Infinite and ExpireImmd store their fixed values, -1 and 0, and blank and
					// disable the spinner.
					if(uom.equals(LB_Infinite)) {
						stRetLevel.setValueAt(uom, row, posRetPeriod);
						dontListen = true;
						ctfValue.setBlank();
						dontListen = false;
						rlData.setValue(iRow, HPCONST_INFINITY);
						ctfValue.setEnabled(false);
						clValue.setEnabled(false);
					} else if(uom.equals(LB_ExpireImmd)){
						stRetLevel.setValueAt(uom, row, posRetPeriod);
						dontListen = true;
						ctfValue.setBlank();
						dontListen = false;
						rlData.setValue(iRow, HPCONST_EXPIRE_IMMD);
						ctfValue.setEnabled(false);
						clValue.setEnabled(false);
					} else {
					    // When coming from Infinite or ExpireImmd, the spinner is blank, so the
					    // level gets a value of 1 in the new unit.
					    if(ctfValue.isBlank()) {
						dontListen = true;
						ctfValue.setCurrentValue(1);
						dontListen = false;
						rlData.setValue(iRow, 1+"");
					}
						stRetLevel.setValueAt(rlData.getValue(iRow) + " " + uom,
								row, posRetPeriod);
						ctfValue.setEnabled(true);
						clValue.setEnabled(true);
					}
					// The pending mark compares the level with its original property, so going
					// back to the saved value clears it.
					stRetLevel.setValueAt((rlData.hasRPChanged(iRow) ?
								SS_Asterix : ""), row, posChangesPending);
				} catch (InvalidRowColumnException ircE) {
					ircE.printStackTrace();
					return;
				}
			}
		}
	}

	/**
	 * Runs when the level selection changes. It fills the schedule table from the level's class
	 * list, sets which editors can be used, and then loads the level's value and unit into them.
	 */
	public void selectionChanged() {
		int row = stRetLevel.getSelectedRow();
		if(row == -1 || stRetLevel.getSelectedRowCount() <= 0) {
			return;
		}

		int iRow = 0;

		try {
			iRow = Integer.parseInt(stRetLevel.getValueAt(row, posRetLevel));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		Vector classList = rlData.getClassList(iRow);

		stSchList.removeRows();

		if(null != classList && classList.size() > 0) {
			int i = 0;
			String nextToken = "";

			for(i = 0; i < classList.size(); ++i) {
				// Each entry is split on ':' into a policy name and a schedule name; for example,
				// "polA:full" gives polA and full.
				StringTokenizer st = new StringTokenizer((String)
														 classList.elementAt(i), ":");
				try {
					stSchList.addRowLast();

					nextToken = st.nextToken();
					stSchList.setValueAt(nextToken, i, posPolicyName);

					nextToken = st.nextToken();
					stSchList.setValueAt(nextToken, i, posSchName);

				} catch (InvalidRowColumnException ircE) {
					ircE.printStackTrace();
				}
			}
		}

		if (stSchList.getRowCount() > 0) {
		    stSchList.setRowSelectionInterval(0,0);
		    stSchList.scrollRowToVisible(0);
		}

		// Level 9 can't be edited at all: both editors are disabled whatever its unit.
		if(iRow == 9) {
			lcUnits.setEnabled(false);
			clUnits.setEnabled(false);
			ctfValue.setEnabled(false);
			clValue.setEnabled(false);
		} else {
			lcUnits.setEnabled(true);
			clUnits.setEnabled(true);
			try {
				// Value editing follows the period text in the row, and only a finite period
				// enables it.
				if(stRetLevel.getValueAt(row, posRetPeriod).
						equals(LB_Infinite)) {
					ctfValue.setEnabled(false);
					clValue.setEnabled(false);
				} else if(stRetLevel.getValueAt(row, posRetPeriod).
						equals(LB_ExpireImmd)) {
					ctfValue.setEnabled(false);
					clValue.setEnabled(false);
				} else {
					ctfValue.setEnabled(true);
					clValue.setEnabled(true);
				}
			} catch (InvalidRowColumnException ircE) {
				ircE.printStackTrace();
			}
		}

		String uom = rlData.getUOM(iRow);
		if(uom.equals(LB_Infinite) || uom.equals(LB_ExpireImmd)) {
			dontListen = true;
			ctfValue.setBlank();
			dontListen = false;
		} else {
			dontListen = true;
			// For finite units rlData holds a decimal string such as "2", which parseInt turns
			// into the spinner value.
			ctfValue.setCurrentValue(Integer.parseInt(rlData.getValue(iRow)));
			dontListen = false;
		}
		lcUnits.setSelectedItem(uom);
	}

	/**
	 * Returns the spinner's upper bound for a unit code, about 30 years in each unit. 10950 days
	 * is 30 × 365, 1564 weeks is 10950 / 7 rounded down, 353 months is 10950 / 31 rounded down,
	 * and the year limit is 30. Code -1 gives 1. Any other code, including 5 and 6 from the
	 * Infinite and ExpireImmd items, gives -1.
	 */
	public int getMaxPeriodForUOM(int UOM) {
		int num;
		switch (UOM) {
		case (-1):
			num = 1;
			break;

		case (1): //days
			num = 10950;
			break;

		case (2): //weeks
			num = 1564;
			break;

		case (3): //month
			num = 353;
			break;

		case (4): //year
			num = 30;
			break;

		default: //infinity
			num = -1;
		}
		return num;
	}

	/**
	 * Runs the impact report for the selected host. If no level differs from its original, the
	 * user is asked first, and only the first button, Yes, goes on.
	 */
	public void actionPerformed(ActionEvent ae) {
		if(ae.getSource() == cbImpactReport) {
			boolean changed = false;
			for(int i = 0; i < rlData.getSupportedLevels(); ++i) {
				if(rlData.hasRPChanged(i)) {
					changed = true;
					break;
				}
			}

			// nothing pending: ask whether to run the report anyway
			if(!changed) {
				String[] buttons = new String[2];
				buttons[0] = vrts.LocalizedConstants.BT_Yes;
				buttons[1] = vrts.LocalizedConstants.BT_No;
				AttentionDialog dlg = new AttentionDialog(HPD.getInstance(), SS_NotNecessary,
						Util.getImage(vrts.LocalizedConstants.URL_GF_infobubble), buttons, SS_Runanyway);
				dlg.setVisible(true);
				if(dlg.getSelectedButtonIndex() != 0) {
					dlg.dispose();
					return;
				}
				dlg.dispose();
			}

			// The constructor shows the dialog itself, so nothing else has to be called on it.
			new IRDialog(this, (String)lcSelHosts.getSelectedItem());
		}
	}

	/**
	 * Holds a working copy and an original copy of each level for one host, indexed by level
	 * number. Both are parsed from property strings of the form "<level> <value> <unit code>
	 * [policy:schedule ...]". Edits change only the working copy, so hasRPChanged compares it with
	 * orgData.
	 */
	class RLData {
		// data[i][0] is the level; [i][1] is the value; [i][2] is the uom
		private String[][] data;
		/**
		 * Same layout as data, parsed from the original property; only the constructor writes to
		 * it.
		 */
		private String[][] orgData;
		/**
		 * Class list for each level, taken from the original property. An entry is null when that
		 * string has nothing after the unit code.
		 */
		private Vector[] clsList;
		private String hostName;
		private int supportedLevels;

		private static final int posLevel = 0;
		private static final int posValue = 1;
		private static final int posUOM = 2;

		public RLData(String selHost) {
			hostName = selHost;

			String prepend = selHost + ".";

			int i;
			String tempStr = HPD.getProperty(prepend +
					"CLI_RL_MAX_SUPPORTED");
			// The property must hold a decimal integer; otherwise Integer.parseInt throws and no
			// RLData is built.
			supportedLevels = Integer.parseInt(tempStr);

			data = new String[supportedLevels][3];
			orgData = new String[supportedLevels][3];
			clsList = new Vector[supportedLevels];

			String aRL = "";
			StringTokenizer st;
			st = null;
			for (i = 0; i < supportedLevels; ++i) {
				aRL = HPD.getProperty(prepend+"CLI_RL_RL"+i);
				// Falls back to the host-independent default, and then to "<i> -1 -1", which
				// parses as Infinite.
				if (aRL == null || aRL.length() == 0) {
					aRL = HPD.getDefaultProperty("CLI_RL_RL"+i);
					if (aRL == null || aRL.length() == 0) {
						aRL = i + " -1 -1";
					}
				}
				st = new StringTokenizer(aRL);

				st.nextToken(); //skip RL
				// The level text comes from the loop index rather than from the skipped token.
				data[i][posLevel] = i + "";
				data[i][posValue] = st.nextToken();
				tempStr = st.nextToken();
				// Codes 1 to 4 become unit labels; any other code, including -1, becomes Infinite.
				if(tempStr.equals(HPCONST_DAYS)) {
					tempStr = LB_CDays;
				} else if(tempStr.equals(HPCONST_WEEKS)) {
					tempStr = LB_Weeks;
				} else if(tempStr.equals(HPCONST_MONTHS)) {
					tempStr = LB_Months;
				} else if(tempStr.equals(HPCONST_YEARS)) {
					tempStr = LB_Years;
				} else {
					tempStr = LB_Infinite;
				}

				// A value of 0 means immediate expiry whatever the code. This is how "<i> 0 1", as
				// written by toString, reads back as ExpireImmd.
				if(data[i][posValue].equals(HPCONST_EXPIRE_IMMD)) {
					tempStr = LB_ExpireImmd;
				}

				data[i][posUOM] = tempStr;

				// the class list kept is the one of the original property below
				if(st.hasMoreTokens()) {
					Vector vList = new Vector();
					while(st.hasMoreTokens()) {
						vList.add(st.nextToken());
					}
				}


				// The original string is parsed the same way to fill orgData, and it also supplies
				// the class list.
				aRL = HPD.getOriginalProperty(prepend+"CLI_RL_RL"+i);
				if (aRL == null || aRL.length() == 0) {
					aRL = HPD.getDefaultProperty("CLI_RL_RL"+i);
					if (aRL == null || aRL.length() == 0) {
						aRL = i + " -1 -1";
					}
				}

				st = new StringTokenizer(aRL);

				st.nextToken(); //skip RL
				orgData[i][posLevel] = i + "";
				orgData[i][posValue] = st.nextToken();
				tempStr = st.nextToken();
				if(tempStr.equals(HPCONST_DAYS)) {
					tempStr = LB_CDays;
				} else if(tempStr.equals(HPCONST_WEEKS)) {
					tempStr = LB_Weeks;
				} else if(tempStr.equals(HPCONST_MONTHS)) {
					tempStr = LB_Months;
				} else if(tempStr.equals(HPCONST_YEARS)) {
					tempStr = LB_Years;
				} else {
					tempStr = LB_Infinite;
				}

				if(orgData[i][posValue].equals(HPCONST_EXPIRE_IMMD)) {
					tempStr = LB_ExpireImmd;
				}

				orgData[i][posUOM] = tempStr;

				if(st.hasMoreTokens()) {
					Vector vList = new Vector();
					while(st.hasMoreTokens()) {
						vList.add(st.nextToken());
					}
					clsList[i] = vList;
				}
			} // for i

		} // constructor

		public int getSupportedLevels() {
			return supportedLevels;
		}

		public String getHostName() {
			return hostName;
		}

		public String getValue(int iRL) {
			return data[iRL][posValue];
		}

		public String getUOM(int iRL) {
			return data[iRL][posUOM];
		}

		public Vector getClassList(int iRL) {
			return clsList[iRL];
		}

		public int getClassListCount(int iRL) {
			if(clsList[iRL] != null) {
				return clsList[iRL].size();
			}

			return 0;
		}

		public String getOrgValue(int iRL) {
			return orgData[iRL][posValue];
		}

		public String getOrgUOM(int iRL) {
			return orgData[iRL][posUOM];
		}

		/**
		 * Returns true when either the value text or the unit label differs from the original. For
		 * example, 2 Weeks edited to 14 Days counts as changed even though the length is the same.
		 */
		public boolean hasRPChanged(int iRL) {
			return !(data[iRL][posValue].equals(orgData[iRL][posValue]) &&
					data[iRL][posUOM].equals(orgData[iRL][posUOM]));
		}

		public void setValue(int iRL, String value) {
			data[iRL][posValue] = value;
		}

		public void setUOM(int iRL, String uom) {
			data[iRL][posUOM] = uom;
		}

		public void setClassList(int iRL, Vector vClassList) {
			clsList[iRL] = vClassList;
		}

		/**
		 * Builds the property string from the working data. Unit labels go back to codes;
		 * ExpireImmd is written with code 1 because its value 0 already marks it, and Infinite
		 * becomes -1. Example: level 3 at 2 Weeks with one entry gives "3 2 2 polA:full ".
		 */
		public String toString(int iRL) {
			StringBuffer ret = new StringBuffer();

			String str = data[iRL][posUOM];

			if(str.equals(LB_CDays)) {
				str = HPCONST_DAYS;
			} else if(str.equals(LB_Weeks)) {
				str = HPCONST_WEEKS;
			} else if(str.equals(LB_Months)) {
				str = HPCONST_MONTHS;
			} else if(str.equals(LB_Years)) {
				str = HPCONST_YEARS;
			} else if(str.equals(LB_ExpireImmd)) {
				str = HPCONST_DAYS;
			} else {
				str = HPCONST_INFINITY;
			}

			ret.append(data[iRL][posLevel]).append(" ");
			ret.append(data[iRL][posValue]).append(" ");
			ret.append(str);

			if(clsList[iRL] != null) {
				for(int i = 0; i < clsList[iRL].size(); ++i) {
					ret.append(" ").append(
							(String)clsList[iRL].elementAt(i));
				}
			}

			ret.append(" "); //add a space in case there are no classlists

			return ret.toString();
		}

		/**
		 * Uses the same encoding as toString, but takes the value and unit from orgData.
		 */
		public String toOriginalString(int iRL) {
			StringBuffer ret = new StringBuffer();

			String str = orgData[iRL][posUOM];

			if(str.equals(LB_CDays)) {
				str = HPCONST_DAYS;
			} else if(str.equals(LB_Weeks)) {
				str = HPCONST_WEEKS;
			} else if(str.equals(LB_Months)) {
				str = HPCONST_MONTHS;
			} else if(str.equals(LB_Years)) {
				str = HPCONST_YEARS;
			} else if(str.equals(LB_ExpireImmd)) {
				str = HPCONST_DAYS;
			}else {
				str = HPCONST_INFINITY;
			}

			ret.append(orgData[iRL][posLevel]).append(" ");
			ret.append(orgData[iRL][posValue]).append(" ");
			ret.append(str);

			if(clsList[iRL] != null) {
				for(int i = 0; i < clsList[iRL].size(); ++i) {
					ret.append(" ").append(
							(String)clsList[iRL].elementAt(i));
				}
			}

			ret.append(" "); //add a space in case there are no classlists

			return ret.toString();
		}

	}

   /**
    * Modal window that shows the impact report for one host; it builds and shows itself entirely
    * in its constructor.
    */
   static class IRDialog extends CommonDialog implements ActionListener {
		JTextArea jtaReport;
		CommonImageButton cbOK;

		/**
		 * True while ReportRunner is working; okClicked refuses to close the dialog until it turns
		 * false.
		 */
		boolean running;

		private final RetentionPeriods periods;

		public IRDialog(RetentionPeriods r, String hostname) {
			super(HPD.getInstance(), SS_ImpactReport + hostname, true);

			this.periods = r;

			running = false;

			setSize(500, 500);

			// Focus traversal is switched off, so tabbing skips the read-only report area.
			jtaReport = new JTextArea() {
				public boolean isFocusTraversable() {
					return false;
				}
			};

			jtaReport.setEditable(false);
			jtaReport.setBackground(Color.white);

			cbOK = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
			cbOK.addActionListener(this);

			setDefaultButton(cbOK);
			setLayout(new GridBagLayout());

			Container jpButton = new JPanel(new FlowLayout(FlowLayout.RIGHT,
																	5, 5));
			jpButton.add(cbOK);

			JScrollPane jsp = new JScrollPane(jtaReport);

			Container c = this.getContentPane();

			Insets ins = new Insets(2, 2, 2, 2);
			GUIHelper.addTo(c, jsp, 0, 0, 1, 1, 1, 1,
					GridBagConstraints.WEST, GridBagConstraints.BOTH, ins, 0, 0);

			GUIHelper.addTo(c, jpButton, 0, 1, 1, 1, 0, 0,
					GridBagConstraints.EAST, GridBagConstraints.NONE, ins, 0, 0);

			jtaReport.setText(SS_RunningImpactReport);

			// The window close action also goes through okClicked, so it is ignored while the
			// report runs.
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we) {
					okClicked();
				}
			});

			// The thread is started before setVisible, because showing a modal dialog blocks until
			// the dialog closes.
			Thread t = new Thread(new ReportRunner(hostname));
			running = true;
			t.start();

			setLocationRelativeTo(HPD.getInstance());
			setVisible(true);

		}

		public void okClicked() {
			if(running) {
				return;
			}

			setVisible(false);
			dispose();
		}

		public void actionPerformed(ActionEvent ae) {
			if(ae.getSource() == cbOK) {
				okClicked();
			}
		}

		class ReportRunner implements Runnable {
			String hostName;

			public ReportRunner(String selHost) {
				hostName = selHost;
			}

			/**
			 * Makes two server calls in order. First it stores each level's current string as
			 * temporary retention-level data for the host. Then it runs bpretlevel for the host
			 * and shows the output lines. If the first call fails, it reports the error and stops
			 * before running the command.
			 */
			public void run() {
				jtaReport.setText(SS_PreparingToRunImpactReport);

				Hashtable dataToSend = new Hashtable(periods.rlData.
						getSupportedLevels());
				// Keys match the property names, for example CLI_RL_RL0, and the values are the
				// working strings from toString.
				for(int i = 0; i < periods.rlData.getSupportedLevels(); ++i) {
					dataToSend.put("CLI_RL_RL" + i,
							periods.rlData.toString(i));
				}

				//now send it to the server
				try {
					HPD.getDataManager().setSingle(
							(String)periods.lcSelHosts.getSelectedItem(),
							1,
							DataManager.RETENTION_LEVEL_TMP, dataToSend);
				} catch (ServerException e) {
					AttentionDialog dlg = new AttentionDialog(HPD.getInstance(), e.getErrorMsg(), ERROR_ProblemSavingData);
					dlg.setVisible(true);
					dlg.dispose();

					jtaReport.setText(ERROR_AnErrorOccurred);
					jtaReport.append("\n" + e.getErrorMsg());
					running = false;
					return;
				}

				jtaReport.setText(SS_RunningImpactReport);

				ServerRequest serverRequest = HPD.getUIArgumentSupplier().getServerRequest();
				ServerRequestPacket retVal = null;

				try {
					retVal = serverRequest.execCommand(
							serverRequest.getNBAdmincmdPath() +
							"bpretlevel -M " + hostName + " -jx",
							true);

					jtaReport.setText("");
					// With status 0 and more than one output line, the lines are listed. A single
					// line counts as no problems, and a null output array leaves the area empty.
					if (retVal.statusCode == 0) { // if command executed successfully
						String errStrs[] = retVal.dataFromServer;
						if (errStrs != null) {
							if (errStrs.length > 1) {
								for(int i = 0; i < errStrs.length; ++i) {
									if(errStrs[i] != null) {
										jtaReport.append(errStrs[i] + "\n");
									}
								}
								jtaReport.setCaretPosition(0);
							} else
								jtaReport.setText(SS_NO_PROBLEMS);
						}
					} else {
						jtaReport.setText(ERROR_AnErrorOccurred);
						jtaReport.append("\n" + retVal.statusCode);
					}
				} catch (ServerException e) {
					jtaReport.setText(ERROR_AnErrorOccurred);
					jtaReport.append("\n" + e.getErrorMsg());
				}

				// Cleared on both completed paths so that OK can close the dialog; the beep
				// signals that the report has finished.
				running = false;

				periods.beep();

			}
		}
	}

	/**
	 * Acts only when the level table had the last focus. It resets the selected level's property
	 * and copies its original value and unit back into rlData.
	 */
	protected void resetToSaved() {
		String prepend = ((String)lcSelHosts.getSelectedItem()) +
			".";

		if(lastFocus == stRetLevel) {
			int row = stRetLevel.getSelectedRow();
			if (row == -1 || stRetLevel.getSelectedRowCount() <= 0) {
				return;
			}

			int iRow = 0;

			try {
				iRow = Integer.parseInt(stRetLevel.getValueAt(row,
																posRetLevel));
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}

			// reset our table
			HPD.resetProperty(prepend + "CLI_RL_RL" + iRow);
			rlData.setValue(iRow, rlData.getOrgValue(iRow));
			rlData.setUOM(iRow, rlData.getOrgUOM(iRow));
		} // if lastFocus
	} // resetToSaved

	/**
	 * Resets the stored property of every level of the selected host.
	 */
	protected void resetAllToSaved() {
		String prepend = ((String)lcSelHosts.getSelectedItem()) +
			".";

		for (int i = 0; i < rlData.getSupportedLevels(); ++i) {
			HPD.resetProperty(prepend + "CLI_RL_RL" + i);
		}
	}

	protected void resetToDefaults() {
		// Unlike the other resets, this passes the host name as a separate argument, without the
		// trailing dot.
		String prepend = ((String)lcSelHosts.getSelectedItem());

		for (int i = 0; i < rlData.getSupportedLevels(); ++i) {
			HPD.resetPropertyToDefault(prepend, "CLI_RL_RL"+i);
		}
	}

	/**
	 * Any exception from the toolkit is swallowed, so a failed beep does not break the report
	 * thread that calls it.
	 */
	public void beep() {
		try { Toolkit.getDefaultToolkit().beep(); } catch (Exception e) {}
	}

	public void focusGained(FocusEvent fe) {}
	/**
	 * Commits the spinner when it loses focus. A blank spinner becomes 1 for a finite unit and is
	 * left alone for Infinite or ExpireImmd. The value then goes into rlData, and the selected
	 * row's text and pending mark are redrawn.
	 */
	public void focusLost(FocusEvent fe) {
		super.focusLost(fe);

		if(fe.getSource() == ctfValue) {
			String value;

			if(ctfValue.isBlank()) {
				String units = (String)lcUnits.getSelectedItem();
				if(units.equals(LB_Infinite) || units.equals(LB_ExpireImmd)) {
					return;
					}
				value = "1";
				ctfValue.setCurrentValue(1);
			} else {
				value = ctfValue.getCurrentValue() + "";
			}

			try {
				int row = stRetLevel.getSelectedRow();

				int iRow = 0;

				try {
					// The level number comes from column 0 of the selected row; if it can't be
					// read or parsed, the method ends without any change.
					iRow = Integer.parseInt(stRetLevel.getValueAt(row,
																	posRetLevel));
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				stRetLevel.setValueAt(value + " " + lcUnits.getSelectedItem(),
										row, posRetPeriod);

				rlData.setValue(iRow, value);

				stRetLevel.setValueAt((rlData.hasRPChanged(iRow)
									   ? SS_Asterix : ""), row, posChangesPending);
			} catch (InvalidRowColumnException ircE) {
				ircE.printStackTrace();
				return;
			}
		}
	}

}
