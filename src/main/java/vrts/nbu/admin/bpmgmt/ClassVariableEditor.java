package vrts.nbu.admin.bpmgmt;

import java.awt.Cursor;

import vrts.common.server.ServerRequest;

/**
 * Contract for an editor that reads and writes the copy count, storage units, volume pools and
 * fail-on-error flags of a class.
 */
public interface ClassVariableEditor {
	public Cursor getCursor();

	public void setCursor(Cursor cursor);

	public void reset();

	public void setRules(ClassAttributeRules rules);

	public void setServerRequest(ServerRequest serverRequest);

	/** validates input and returns in error state if invalid */
	public boolean validateInput() throws EditorInputException;

	/** request focus on editOrComponentWithError */
	public void requestLastErrorFocus();

	/** getXXX and setXXX methods return/set values for this variable */

	public int getCopyCount();

	public void setCopyCount(int copyCount);

	public String[] getStorageUnits();

	public void setStorageUnitList(ListStorageUnitsCommand command) throws CommandOutputException;


	public String[] getVolumePools();


	public boolean[] getFailOnError();
}
