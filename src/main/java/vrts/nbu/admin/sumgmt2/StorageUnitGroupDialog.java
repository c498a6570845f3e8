/*
 * A dialog for building a new storage unit group or changing an existing one, with two lists:
 * members, kept in the order the user gives, and non-members, inserted through a sorter. Add and
 * Remove move the selected rows between the lists, and Increase and Decrease move one selected
 * member up or down. initialize() fills the lists; okButton_clicked() checks the input before
 * firing OK; the caller then reads the result through getStorageUnitGroup(). One EventHandler
 * takes every button and selection event and ends by recomputing which buttons are enabled. The
 * static getUpdatedGroup() overloads build a copy of a group with some members removed by name.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultLabelValidator;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.resettable.ResettableTextField;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.ServerBannerPanel;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.StorageUnitInfo;

public class StorageUnitGroupDialog extends CommonBaseDialog implements GroupDialogI, LocalizedConstants {
	private CommonImageButton addButton_;
	private CommonImageButton decreaseButton_;
	private EventHandler eventHandler_ = new EventHandler();
	private FocusRequestor focusRequestor_ = new FocusRequestor();
	private ResettableTextField groupNameTextfield_;
	private String masterServerName_;
	private JList membersList_;
	/**
	 * Not alphabetized, so members keep their insertion and move order, and that order becomes the
	 * member order of the group returned by getStorageUnitGroup().
	 */
	private SUListModel membersListModel_ = new SUListModel(this, false);
	private JList nonMembersList_;
	/**
	 * Alphabetized, so storage units moved back from the members list are inserted through the
	 * sorter instead of appended.
	 */
	private SUListModel nonMembersListModel_ = new SUListModel(this, true);
	private CommonImageButton removeButton_;
	private CommonImageButton increaseButton_;
	/**
	 * Shared by both lists. Every non-null item must be a StorageUnitInfo or the cast fails; the
	 * row shows the item's label and small icon.
	 */
	private final static ListCellRenderer renderer_ = new DefaultListCellRenderer() {
		public Component getListCellRendererComponent(JList jlist, Object obj, int i, boolean flag, boolean flag1) {
			JLabel jlabel = (JLabel) super.getListCellRendererComponent(jlist, obj, i, flag, flag1);
			if (obj != null) {
				StorageUnitInfo suinfo = (StorageUnitInfo) obj;
				jlabel.setText(suinfo.getLabel());
				setIcon(suinfo.getSmallImageIcon());
			}
			return jlabel;
		}

	};

	/**
	 * The server name is required and is shown in the banner. createMainPanel() creates the lists,
	 * field and buttons that every later method uses, so they exist as soon as construction ends.
	 */
	public StorageUnitGroupDialog(Frame frame, ActionListener actionlistener, String s) {
		super(frame, actionlistener);
		if (s == null)
			throw new IllegalArgumentException("String argument is null");
		masterServerName_ = s;
		JPanel jpanel = createButtonPanel();
		setHelpTopicInfo("SUGroupMainHelp");
		setLayout(new BorderLayout());
		ServerBannerPanel serverbannerpanel = new ServerBannerPanel(masterServerName_);
		JPanel jpanel1 = new JPanel(new BorderLayout(10, 10));
		jpanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		jpanel1.add(createMainPanel(), "Center");
		jpanel1.add(jpanel, "South");
		add(serverbannerpanel, "North");
		add(jpanel1, "Center");
		addWindowListener(new DialogListener(this));
		pack();
	}

	/**
	 * String entries are matched directly against the group's member names.
	 */
	public static StorageUnitGroup getUpdatedGroup(String as[], StorageUnitGroup storageunitgroup) {
		return getUpdatedGroup(((Object[]) (as)), storageunitgroup);
	}

	/**
	 * Each entry is matched by its getLabel() against the member names.
	 */
	public static StorageUnitGroup getUpdatedGroup(StorageUnitInfo storageunitinfo[], StorageUnitGroup storageunitgroup) {
		return getUpdatedGroup(((Object[]) (storageunitinfo)), storageunitgroup);
	}

	public boolean displayYesNoMessage(String s) {
		return super.displayYesNoMessage(getTitle(), s);
	}

	/**
	 * Builds a fresh group from the trimmed name and the members in their current list order.
	 */
	public StorageUnitGroup getStorageUnitGroup() {
		return new StorageUnitGroup(masterServerName_, groupNameTextfield_.getText().trim(), membersListModel_.getItems());
	}

	/**
	 * New-group mode: every given storage unit starts as a non-member, and the name stays
	 * editable. Editability later selects the name field for focus when the window is activated.
	 */
	public void initialize(StorageUnitInfo storageunitinfo[]) {
		setTitle(DG_NEW_STO_UNIT_GROUP);
		membersListModel_.removeAllItems();
		nonMembersListModel_.setItems(storageunitinfo);
		// Selecting row 0 and then clearing leaves nothing selected. Both calls fire selection
		// events, which run resetButtonStates().
		nonMembersList_.setSelectedIndex(0);
		nonMembersList_.clearSelection();
		groupNameTextfield_.setText("");
		groupNameTextfield_.setEditable(true);
		setHelpTopicInfo("SUGroupNewHelp");
	}

	/**
	 * Change mode; a null group falls back to new-group mode.
	 */
	public void initialize(StorageUnitGroup storageunitgroup, StorageUnitInfo storageunitinfo[]) {
		if (storageunitgroup == null) {
			initialize(storageunitinfo);
			return;
		}
		storageunitgroup.printMembers(16);
		setTitle(DG_CHANGE_STO_UNIT_GROUP);
		groupNameTextfield_.setText(storageunitgroup.getLabel());
		// The name cannot change in this mode, and the locked field makes window activation focus
		// the members list instead.
		groupNameTextfield_.setEditable(false);
		setHelpTopicInfo("SUGroupChangeHelp");
		// Index 0 holds the group's members and index 1 the remaining storage units.
		StorageUnitInfo storageunitinfo1[][] = storageunitgroup.getSortedStoUnits(storageunitinfo, true);
		membersListModel_.setItems(storageunitinfo1[0]);
		nonMembersListModel_.setItems(storageunitinfo1[1]);
		if (membersListModel_.getSize() > 0)
			membersList_.ensureIndexIsVisible(0);
		if (nonMembersListModel_.getSize() > 0)
			nonMembersList_.ensureIndexIsVisible(0);
	}

	/**
	 * A blank name is reported first, then an empty member list. Only when both checks pass is OK
	 * fired.
	 */
	public void okButton_clicked() {
		if (Util.isBlank(groupNameTextfield_.getText().trim()))
			displayErrorMessage(ERROR_VALID_GROUP_NAME);
		else if (membersList_ == null || membersListModel_.getSize() < 1)
			displayErrorMessage(ERROR_NO_SUS_CHOSEN);
		else
			fireOkButtonClicked();
	}

	/**
	 * Uses debug level -1, where sDebugPrint(String) uses level 8.
	 */
	protected static void sErrorPrint(String s) {
		sDebugPrint(-1, s);
	}

	/**
	 * Returns origGrp itself, not a copy, when there is nothing to remove or no group. Otherwise
	 * it copies the member names and removes each requested name; Vector.remove drops only the
	 * first match, and absent names are ignored. Example: members {A, B, C} and removals {"B",
	 * unit labeled "C"} give a new group {A} with the same master server and label.
	 */
	private static StorageUnitGroup getUpdatedGroup(Object membersToRemove[], StorageUnitGroup origGrp) {
		boolean flag = Debug.doDebug(8);
		if (membersToRemove == null || membersToRemove.length == 0 || origGrp == null)
			return origGrp;
		String origMembers[] = origGrp.getMembers();
		int i = origMembers != null ? origMembers.length : 0;
		String masterServerName = origGrp.getMasterServerName();
		if (flag)
			sDebugPrint("getUpdatedGroup(): origGrp = " + origGrp.getLabel() + ", " + "origMembers.length = " + i + ", "
					+ "membersToRemove.length = " + membersToRemove.length + ", " + "masterServerName = " + masterServerName);
		Vector vector = new Vector(i);
		String s1 = null;
		for (int j = 0; j < i; j++)
			vector.add(origMembers[j]);

		for (int k = 0; k < membersToRemove.length; k++) {
			// Null entries and entries of any other type are skipped, and other types are also
			// logged as errors.
			if (membersToRemove[k] == null)
				continue;
			if (membersToRemove[k] instanceof String)
				s1 = (String) membersToRemove[k];
			else if (membersToRemove[k] instanceof StorageUnitInfo)
				s1 = ((StorageUnitInfo) membersToRemove[k]).getLabel();
			else {
				sErrorPrint("getUpdatedGroup(): ERROR - invalid object " + membersToRemove[k]);
				continue;
			}
			// A unit with a null label removes nothing.
			if (s1 != null)
				vector.remove(s1);
		}

		String as1[] = (String[]) vector.toArray(new String[vector.size()]);
		return new StorageUnitGroup(masterServerName, origGrp.getLabel(), as1);
	}

	private static void sDebugPrint(String s) {
		sDebugPrint(8, s);
	}

	/**
	 * Every message carries the class tag prefix so it can be told apart in the shared debug
	 * output.
	 */
	private static void sDebugPrint(int i, String s) {
		Debug.println(i, (new StringBuffer()).append("SUMGMT2.StorageUnitGroupDialog-> ").append(s).toString());
	}

	/**
	 * Builds the name row, the members list with the priority buttons beside it, the Add/Remove
	 * row, and the non-members list, in grid rows 0 through 6. All four buttons start disabled
	 * because nothing is selected yet.
	 */
	private JPanel createMainPanel() {
		JLabel jlabel = new JLabel(LBc_Storage_unit_group_name);
		groupNameTextfield_ = new ResettableTextField(true);
		groupNameTextfield_.addValidator(new DefaultLabelValidator());
		increaseButton_ = new CommonImageButton(BT_Increase_Priority);
		decreaseButton_ = new CommonImageButton(BT_Decrease_Priority);
		JLabel jlabel1 = new JLabel(LBc_Storage_units_in_group);
		JLabel jlabel2 = new JLabel(LBc_Storage_units_not_in_group);
		addButton_ = new CommonImageButton(vrts.LocalizedConstants.URL_GF_upArrow, vrts.LocalizedConstants.BT_Add);
		removeButton_ = new CommonImageButton(vrts.LocalizedConstants.URL_GF_downArrow, vrts.LocalizedConstants.BT_Remove);
		addButton_.setAlignment(2);
		removeButton_.setAlignment(2);
		membersList_ = new JList(membersListModel_);
		nonMembersList_ = new JList(nonMembersListModel_);
		membersList_.setCellRenderer(renderer_);
		nonMembersList_.setCellRenderer(renderer_);
		membersList_.addListSelectionListener(eventHandler_);
		nonMembersList_.addListSelectionListener(eventHandler_);
		addButton_.addActionListener(eventHandler_);
		removeButton_.addActionListener(eventHandler_);
		increaseButton_.addActionListener(eventHandler_);
		decreaseButton_.addActionListener(eventHandler_);
		addButton_.setEnabled(false);
		removeButton_.setEnabled(false);
		increaseButton_.setEnabled(false);
		decreaseButton_.setEnabled(false);
		((JButton) increaseButton_).setDefaultCapable(false);
		((JButton) decreaseButton_).setDefaultCapable(false);
		((JButton) addButton_).setDefaultCapable(false);
		((JButton) removeButton_).setDefaultCapable(false);
		JPanel jpanel = new JPanel(new GridLayout(0, 1, 5, 5));
		jpanel.add(increaseButton_);
		jpanel.add(decreaseButton_);
		JPanel jpanel1 = new JPanel(new GridLayout(1, 0, 5, 5));
		jpanel1.add(addButton_);
		jpanel1.add(removeButton_);
		JScrollPane jscrollpane = new JScrollPane(membersList_);
		JScrollPane jscrollpane1 = new JScrollPane(nonMembersList_);
		jscrollpane.setPreferredSize(new Dimension(325, 150));
		jscrollpane1.setPreferredSize(new Dimension(325, 150));
		int i = 0;
		Insets insets = new Insets(5, 0, 15, 0);
		Insets insets1 = new Insets(5, 0, 0, 0);
		Insets insets2 = new Insets(15, 0, 10, 0);
		Insets insets3 = new Insets(5, 0, 0, 5);
		JPanel jpanel2 = new JPanel(new GridBagLayout());
		GUIHelper.addTo(jpanel2, jlabel, 0, i, insets1, 2, 1);
		GUIHelper.addTo(jpanel2, groupNameTextfield_, 0, ++i, 18, 2, insets, 0.0D, 0.0D, 2, 1);
		i++;
		GUIHelper.addTo(jpanel2, jlabel1, 0, i, insets1, 0);
		i++;
		GUIHelper.addTo(jpanel2, jscrollpane, 0, i, 18, 1, insets3, 1.0D, 1.0D, 2, 1);
		GUIHelper.addTo(jpanel2, jpanel, 2, i, insets1, 0);
		i++;
		GUIHelper.addTo(jpanel2, jpanel1, 0, i, 11, 0, insets2, 0.0D, 0.0D, 2, 1);
		i++;
		GUIHelper.addTo(jpanel2, jlabel2, 0, i, insets1, 0);
		i++;
		GUIHelper.addTo(jpanel2, jscrollpane1, 0, i, 18, 1, insets1, 1.0D, 1.0D, 2, 1);
		return jpanel2;
	}

	/**
	 * Remove needs at least one selected member. Increase and Decrease need exactly one, disabled
	 * at the top and bottom rows respectively. Example: with three members and index 2 selected,
	 * Increase is enabled and Decrease disabled. Add needs a non-member selection.
	 */
	private void resetButtonStates() {
		int ai[] = membersList_.getSelectedIndices();
		boolean flag = ai != null && ai.length > 0;
		removeButton_.setEnabled(flag);
		flag = flag && ai.length == 1;
		if (!flag) {
			increaseButton_.setEnabled(false);
			decreaseButton_.setEnabled(false);
		} else {
			increaseButton_.setEnabled(ai[0] != 0);
			decreaseButton_.setEnabled(ai[0] != membersListModel_.getSize() - 1);
		}
		Object aobj[] = nonMembersList_.getSelectedValues();
		addButton_.setEnabled(aobj != null && aobj.length > 0);
	}

	class EventHandler implements ListSelectionListener, ActionListener {

		/**
		 * Each branch changes both models, then the trailing resetButtonStates() brings the
		 * buttons in line with the new selections.
		 */
		public void actionPerformed(ActionEvent actionevent) {
			Object obj = actionevent.getSource();
			if (obj == addButton_) {
				Object aobj[] = nonMembersList_.getSelectedValues();
				nonMembersListModel_.removeItems(aobj);
				nonMembersList_.clearSelection();
				int i = membersListModel_.getSize();
				// Members are appended at the end because that model does not sort.
				membersListModel_.addItems(aobj);
				// When the list goes from empty to non-empty, the select-then-clear pair leaves it
				// with no selection.
				if (i == 0 && membersListModel_.getSize() != 0) {
					membersList_.setSelectedIndex(0);
					membersList_.clearSelection();
				}
			} else if (obj == removeButton_) {
				Object aobj1[] = membersList_.getSelectedValues();
				membersListModel_.removeItems(aobj1);
				membersList_.clearSelection();
				// The non-member selection indices are saved before insertion and applied again
				// afterwards.
				int ai[] = nonMembersList_.getSelectedIndices();
				int j = nonMembersListModel_.getSize();
				nonMembersListModel_.addItems(aobj1);
				if (ai != null && ai.length > 0)
					nonMembersList_.setSelectedIndices(ai);
				else if (j == 0 && nonMembersListModel_.getSize() != 0) {
					nonMembersList_.setSelectedIndex(0);
					nonMembersList_.clearSelection();
				}
			} else if (obj == increaseButton_ || obj == decreaseButton_) {
				Object obj1 = membersList_.getSelectedValue();
				int k;
				if (obj == increaseButton_)
					k = membersListModel_.moveUp(obj1);
				else
					k = membersListModel_.moveDown(obj1);
				// The moved member stays selected at its new index; a negative result leaves the
				// selection alone.
				if (k >= 0)
					membersList_.setSelectedIndex(k);
			}
			resetButtonStates();
		}

		public void valueChanged(ListSelectionEvent listselectionevent) {
			Object obj = listselectionevent.getSource();
			if (obj == membersList_ || obj == nonMembersList_) {
				resetButtonStates();
				Object aobj[] = nonMembersList_.getSelectedValues();
				addButton_.setEnabled(aobj != null && aobj.length > 0);
			}
		}

	}

	/**
	 * Keeps one pending key and defers the focus request through CommonUtil.invokeLater. A second
	 * call before run() overwrites the key, and keys other than 0 and 1 do nothing.
	 */
	class FocusRequestor implements Runnable {
		// 0 focuses the group name field, 1 the members list
		private int propertyKey_;

		public void requestFocus(int i) {
			propertyKey_ = i;
			CommonUtil.invokeLater(this);
		}

		public void run() {
			switch (propertyKey_) {
			case 0:
				groupNameTextfield_.requestFocus();
				break;
			case 1:
				membersList_.requestFocus();
				break;
			}
		}

		FocusRequestor() {
		}
	}

	/**
	 * A Vector-backed list model. alphabetize_ decides whether items go in through the sorter or
	 * are appended.
	 */
	static class SUListModel extends AbstractListModel {
		private boolean alphabetize_;
		private VectorSorter sorter_;
		private Vector items_;
		private final StorageUnitGroupDialog dialog;

		/**
		 * Null or empty input does nothing. The change event covers the whole list, 0 to size-1,
		 * rather than just the new rows, since sorted inserts can land anywhere.
		 */
		public void addItems(Object aobj[]) {
			if (aobj == null || aobj.length == 0)
				return;
			for (int i = 0; i < aobj.length; i++)
				if (alphabetize_)
					sorter_.addSortedElement(items_, aobj[i], true);
				else
					items_.add(aobj[i]);

			fireIntervalAdded(this, 0, items_.size() - 1);
		}

		public Object getElementAt(int i) {
			return items_.get(i);
		}

		/**
		 * Every item must be a StorageUnitInfo, or the typed toArray throws ArrayStoreException.
		 */
		public StorageUnitInfo[] getItems() {
			StorageUnitInfo asuinfo[] = new StorageUnitInfo[items_.size()];
			return (StorageUnitInfo[]) items_.toArray(asuinfo);
		}

		public int getSize() {
			return items_.size();
		}

		/**
		 * Swaps the item with the one after it and returns the new index. Example: in [A, B, C],
		 * moveDown(B) gives [A, C, B], fires a change over rows 1 to 2, and returns 2. The last
		 * item stays put and its index is returned unchanged.
		 */
		public int moveDown(Object obj) {
			if (obj == null)
				return -1;
			int i = items_.indexOf(obj);
			if (i < items_.size() - 1) {
				int j = i + 1;
				items_.remove(i);
				items_.insertElementAt(obj, j);
				fireContentsChanged(this, i, j);
				i = j;
			}
			return i;
		}

		/**
		 * Swaps the item with the one before it; the first item stays at 0. Example: in [A, B, C],
		 * moveUp(C) gives [A, C, B] and returns 1.
		 */
		public int moveUp(Object obj) {
			if (obj == null)
				return -1;
			int i = items_.indexOf(obj);
			if (i > 0) {
				int j = i - 1;
				items_.remove(i);
				items_.insertElementAt(obj, j);
				fireContentsChanged(this, j, i);
				i = j;
			}
			return i;
		}

		/**
		 * Removes each item by equals, taking only the first match. The event spans the old full
		 * range, and Math.max keeps that range non-negative when the list was already empty.
		 */
		public void removeItems(Object aobj[]) {
			if (aobj == null || aobj.length == 0)
				return;
			int i = items_.size();
			for (int j = 0; j < aobj.length; j++)
				items_.remove(aobj[j]);

			fireIntervalRemoved(this, 0, Math.max(0, i - 1));
		}

		public void setItems(Object aobj[]) {
			removeAllItems();
			addItems(aobj);
		}

		/**
		 * Fires only when something was actually removed, so clearing an empty model sends no
		 * event.
		 */
		public void removeAllItems() {
			int i = items_.size();
			if (i > 0) {
				items_.removeAllElements();
				fireIntervalRemoved(this, 0, i - 1);
			}
		}

		public SUListModel(StorageUnitGroupDialog storageunitgroupdialog, boolean flag) {
			dialog = storageunitgroupdialog;
			sorter_ = new VectorSorter();
			// 200 is only the initial capacity; the Vector grows as needed.
			items_ = new Vector(200);
			alphabetize_ = flag;
		}
	}

	static class DialogListener extends WindowAdapter {

		private final StorageUnitGroupDialog dialog;

		/**
		 * Each activation while visible makes OK the focused default button, then queues a later
		 * focus move: to the name field when it is editable (a new group), otherwise to the
		 * members list.
		 */
		public void windowActivated(WindowEvent windowevent) {
			dialog.debugPrint((new StringBuffer()).append("windowActivated(): isVisible() = ").append(dialog.isVisible()).toString());
			if (dialog.isVisible()) {
				dialog.debugPrint("windowActivated(): setting default button");
				dialog.getButton("OK").requestFocus();
				dialog.setDefaultButton(dialog.getButton("OK"));
				int i = dialog.groupNameTextfield_.isEditable() ? 0 : 1;
				dialog.focusRequestor_.requestFocus(i);
			}
		}

		DialogListener(StorageUnitGroupDialog storageunitgroupdialog) {
			dialog = storageunitgroupdialog;
		}
	}

}
