/*
 * Confirmation dialog that lists the labels of the storage units or storage unit groups about to
 * be deleted, one per line, under a banner naming the master server. One of the three initialize
 * overloads must run first: each sets mode_, which picks the title from TITLES and the message
 * text, then init fills the list. getSelectedItems returns the stored items in an array typed by
 * mode, and getStorageUnitGroup passes them with the stored group to
 * StorageUnitGroupDialog.getUpdatedGroup. OK only forwards to fireOkButtonClicked.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.nbu.admin.common.CommonBaseDialog;
import vrts.nbu.admin.common.ServerBannerPanel;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.StorageUnitDataI;
import vrts.nbu.admin.icache.StorageUnitGroup;
import vrts.nbu.admin.icache.StorageUnitInfo;

class DeleteSUItemDialog extends CommonBaseDialog
								 implements LocalizedConstants,
								 StorageUnitDialogConstants,
								 GroupDialogI
{
	/**********************************************************************
	 *  Constructor.                                                      *
	 **********************************************************************/
	public DeleteSUItemDialog(Frame parentFrame, ActionListener okListener)
	{
		super(parentFrame, okListener);

		masterServerPanel_ = new ServerBannerPanel();
		mainText_ = new CommonLabel("");

		// The read-only name list reports itself as not focus-traversable, not a focus cycle root
		// and not managing focus, so keyboard focus passes over it and stays among the buttons.
		namesTextArea_ = new JTextArea("", 5, 30)
		{
			public boolean isManagingFocus()
			{
				return false;
			}



			public boolean isFocusCycleRoot()
			{
				return false;
			}



			public boolean isFocusTraversable()
			{
				return false;
			}
		};
		namesTextArea_.setEditable(false);
		namesScrollPane_ = new JScrollPane(namesTextArea_);
		namesScrollPane_.setPreferredSize(new Dimension(300, 200));
		namesScrollPane_.setRequestFocusEnabled(false);

		buttonPanel_ = createButtonPanel(false, false);
		buttonPanel_.setBorder(new EmptyBorder(0, 8, 0, 8));
		setDefaultButton(getButton("OK"));

		JPanel mainPanel = new JPanel(new BorderLayout(0, 8));
		mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
		mainPanel.add(mainText_, BorderLayout.NORTH);
		mainPanel.add(namesScrollPane_, BorderLayout.CENTER);
		mainPanel.add(buttonPanel_, BorderLayout.SOUTH);

		setLayout(new BorderLayout());
		add(masterServerPanel_, BorderLayout.NORTH);
		add(mainPanel, BorderLayout.CENTER);

		addWindowListener(new ActivationHandler(this));
	}

	/**
	 * Each time this dialog becomes the active window, focus moves to the OK button; the source
	 * check ignores events from any other window.
	 */
	static class ActivationHandler extends WindowAdapter
	{
		private final DeleteSUItemDialog dialog;

		ActivationHandler(DeleteSUItemDialog dialog)
		{
			this.dialog = dialog;
		}

		public void windowActivated(final WindowEvent e)
		{
			if (e.getSource() == dialog)
				dialog.requestFocus("OK");
		}
	}



	public boolean displayYesNoMessage(String aMessage)
	{
		return super.displayYesNoMessage(getTitle(), aMessage);
	}



	public Object[] getSelectedItems()
	{
		// Returns null before any initialize call, because the item vector is only created there.
		if(storageUnitDataItems_ == null)
			return null;

		int len = storageUnitDataItems_.size();
		BaseInfo[] itemsArray;
		int ii;

		// In group mode the array's runtime type is StorageUnitGroup[]; in the other modes it is
		// StorageUnitInfo[], which getStorageUnitGroup relies on.
		if(mode_ == DELETING_GROUPS)
		{
			itemsArray = new StorageUnitGroup[len];

			for(ii = 0; ii < len; ii++)
				itemsArray[ii] = (StorageUnitGroup)storageUnitDataItems_.get(ii);

			return itemsArray;
		}

		itemsArray = new StorageUnitInfo[len];

		for(ii = 0; ii < len; ii++)
			((Object[])itemsArray)[ii] = (StorageUnitDataI)storageUnitDataItems_.get(ii);

		return itemsArray;
	}



	public StorageUnitGroup getStorageUnitGroup()
	{
		// Requires one of the two storage unit modes: in DELETING_GROUPS mode the array is
		// StorageUnitGroup[] and this cast throws ClassCastException.
		return StorageUnitGroupDialog.getUpdatedGroup(
																(StorageUnitInfo[])getSelectedItems(),
																suGroup_);
	}


	/**********************************************************************
	 *  initialize()  -  the methods we can be initialized with.          *
	 **********************************************************************/
	public void initialize(String masterServerName,
								  StorageUnitInfo[] storageUnitItems)
	{
		mode_ = DELETING_SUs;
		init(masterServerName, storageUnitItems, null);
	}



	public void initialize(String masterServerName,
								  StorageUnitInfo[] memberItems,
								  StorageUnitGroup suGroup)
	{
		// Without a group, this falls back to plain storage unit deletion mode.
		if(suGroup == null)
		{
			initialize(masterServerName, memberItems);
			return;
		}

		mode_ = DELETING_SUs_FROM_GROUP;
		init(masterServerName, memberItems, suGroup);
	}



	public void initialize(String masterServerName,
								  StorageUnitGroup[] groupItems)
	{
		mode_ = DELETING_GROUPS;
		init(masterServerName, groupItems, null);
	}


	/**********************************************************************
	 *  setWaitCursor()                                                   *
	 **********************************************************************/
	public void setWaitCursor(boolean onOrOff)
	{
		super.setWaitCursor(onOrOff);

		// The name list and its scroll pane get the wait or default cursor set on them directly,
		// in addition to the superclass call.
		if(onOrOff)
		{
			namesTextArea_.setCursor(WAIT_CURSOR);
			namesScrollPane_.setCursor(WAIT_CURSOR);
		}
		else
		{
			namesTextArea_.setCursor(DEFAULT_CURSOR);
			namesScrollPane_.setCursor(DEFAULT_CURSOR);
		}
	}

	/**********************************************************************
	 *  init()                                                            *
	 **********************************************************************/
	private void init(String masterServerName, StorageUnitDataI[] items,
						StorageUnitGroup suGroup)
	{
		String message = null;

		suGroup_ = suGroup;
		// mode_ must already be set by the calling initialize, since it indexes TITLES here and
		// selects the message below.
		setTitle(TITLES[mode_]);
		masterServerPanel_.setMasterServerName(masterServerName);

		switch(mode_)
		{
			case DELETING_SUs:
				message = LB_Delete_Storage_Units;
				break;

			case DELETING_SUs_FROM_GROUP:
				// Only this mode reads suGroup; the three-argument initialize routes a null group
				// to DELETING_SUs, so it is non-null here.
				message = Util.format(FMT_Storage_Units_From_Group,
														suGroup.getLabel());
				break;

			case DELETING_GROUPS:
				message = LB_Delete_Storage_Unit_Groups;
		}

		mainText_.setText(message);
		namesTextArea_.setText("");
		// pack runs before the names are filled in; the scroll pane's preferred size of 300 by 200
		// fixes the list's size, so a long list scrolls instead of enlarging the dialog.
		pack();
		setStorageUnitDataItems(items);
	}

	public void okButton_clicked()
	{
		fireOkButtonClicked();
	}


	/**********************************************************************
	 *  setStorageUnitDataItems()                                         *
	 **********************************************************************/
	private void setStorageUnitDataItems(StorageUnitDataI[] items)
	{
		String suNames = "";
		int ii = 0;

		// items must be non-null, or this throws NullPointerException; null entries inside it are
		// skipped.
		storageUnitDataItems_ = new Vector(items.length);

		// Finds the first non-null item, adds its label with no leading newline, and stops there
		// so the second loop can continue after it.
		for(; ii < items.length; ii++)
		{
			if(items[ii] != null)
			{
				suNames += items[ii].getLabel();
				storageUnitDataItems_.add(items[ii]);
				break;
			}
		}

		// Every later non-null label gets a newline before it. For {A, null, B} the text is "A\nB"
		// and the vector holds two items; if all entries are null the first loop ends with ii
		// equal to the length, ii++ overshoots it, and this loop never runs.
		for(ii++; ii < items.length; ii++)
		{
			if(items[ii] != null)
			{
				suNames += "\n" + items[ii].getLabel();
				storageUnitDataItems_.add(items[ii]);
			}
		}

		namesTextArea_.setText(suNames);
	}

	private boolean debug = true;
	private JTextArea namesTextArea_ = null;
	private JScrollPane namesScrollPane_ = null;

	private static final int DELETING_SUs = 0;
	private static final int DELETING_SUs_FROM_GROUP = 1;
	private static final int DELETING_GROUPS = 2;

	private int mode_;

	private JPanel buttonPanel_ = null;
	private CommonLabel mainText_ = null;
	private ServerBannerPanel masterServerPanel_ = null;

	private Vector storageUnitDataItems_ = null;
	private StorageUnitGroup suGroup_ = null;
	/**
	 * Indexed by the mode_ values 0 to 2.
	 */
	private static final String[] TITLES = new String[3];

	static
	{
		try
		{
			TITLES[DELETING_SUs] = LocalizedConstants.DG_DELETE;
			TITLES[DELETING_SUs_FROM_GROUP] = LocalizedConstants.DG_DELETE_SU_FROM_GROUP;
			TITLES[DELETING_GROUPS] = LocalizedConstants.DG_DELETE_GROUPS;


		}
		catch (Exception e )
		{
			e.printStackTrace(Debug.out);
		}
	}

	private static DeleteSUItemDialog deleteDlg_;
}
