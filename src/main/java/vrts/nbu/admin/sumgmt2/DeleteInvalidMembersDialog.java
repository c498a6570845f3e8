/*
 * Shows a table dialog listing the storage unit names a group refers to that no longer exist, each
 * preselected so the user can deselect names to keep. initialize must be called before
 * getStorageUnitGroup, because it stores the group whose selected names are then passed to
 * StorageUnitGroupDialog.getUpdatedGroup. Pressing OK with nothing selected is treated as Cancel.
 */
package vrts.nbu.admin.sumgmt2;

import java.awt.Frame;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.TableDialog;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.StorageUnitGroup;

class DeleteInvalidMembersDialog extends TableDialog
										implements GroupDialogI, LocalizedConstants
{
	public DeleteInvalidMembersDialog(Frame parentFrame,
													ActionListener okListener)
	{
		super(parentFrame,
				DG_APPLICATION_TITLE,
				TableDialog.DEFAULT_IMAGE,
				FMT_Invalid_SU_Group,
				new String[] { CH_Non_Existent_SUs },
				true,
				okListener,
				true);

		setColumnHeaderAlignment(0, 1);
		setAutoAdjust(true);
	}


	public boolean displayYesNoMessage(String aMessage)
	{
		return super.displayYesNoMessage(getTitle(), aMessage);
	}



	public StorageUnitGroup getStorageUnitGroup()
	{
		return StorageUnitGroupDialog.getUpdatedGroup(getSelectedMembers(),
																	origGroup_);
	}


	public void initialize(StorageUnitGroup suGroup,
								   Vector nonExistentSUs)
	{
		origGroup_ = suGroup;

		if(origGroup_ != null)
			setText(Util.format(FMT_Invalid_SU_Group, suGroup.getLabel()));
		else
		{
			errorPrint("initialize(): ERROR - null suGroup argument");

			setText("");
		}

		removeRows();

		// A null vector counts as zero names, so the table is simply left empty.
		int count = (nonExistentSUs == null) ? 0 : nonExistentSUs.size();

		for(int i = 0; i < count; i++)
			addRow(nonExistentSUs.get(i));

		// Every row starts selected, so OK without changes passes on every listed name.
		selectAllRows();
	}



	protected void okButton_clicked()
	{
		int[] selectedRows = getSelectedRowIndices();

		// An empty selection leaves nothing to remove, so the Cancel path runs instead of the
		// normal OK handling.
		if((selectedRows == null) ||
			(selectedRows.length == 0)
		  ) cancelButton_clicked();
		else super.okButton_clicked();

		return;
	}



	private String[] getSelectedMembers()
	{
		int[] selectedRows = getSelectedRowIndices();
		Vector vect = new Vector(selectedRows.length);
		String aMember;

		for(int i = 0; i < selectedRows.length; i++)
		{
			try
			{
				aMember = super.dialogTable.getValueAt(selectedRows[i], 0);
			}
			catch(InvalidRowColumnException irce)
			{
				irce.printStackTrace(Debug.out);


				continue;
			}

			if(!Util.isBlank(aMember)) vect.add(aMember);
		}

		// The array passed in has one slot per selected row, so when blank or unreadable names are
		// skipped the result keeps that length and its trailing slots are null.
		return (String[])vect.toArray(new String[selectedRows.length]);
	}



	private StorageUnitGroup origGroup_ = null;
}
