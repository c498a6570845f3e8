package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;

import vrts.common.utilities.Debug;

public class EditAttributesDialog
    extends AbstractAttributesEditorDialog
    implements AttributesEditor
{
    /**
     * Constructor.
     * @param parent The parent.
     * @param view The view class.
     * @param volumePoolListProvider The volume pool list provider.
     */
    public EditAttributesDialog(
	    Frame parent,
	    BackupPoliciesView view,
	    VolumePoolListProvider volumePoolListProvider)
    {
	    super(parent, true, 1);
        editAttributesPanel = new EditAttributesPanel (
                view,
                volumePoolListProvider);
        // One panel acts as both editor and displayed panel, so it must be built before these two
        // calls.
        setEditor(editAttributesPanel);
        setPanel(editAttributesPanel);
    }

    /**
     * @return int The minimum width.
     */
    public int getMinimumWidth()
    {
        // The debug output runs only when Debug.doDebug(DEBUG_LEVEL) holds; the returned value
        // does not depend on it.
        if (Debug.doDebug(DEBUG_LEVEL))
        {
	        ((BackupPolicyEditDialog)this).debugPrintln(
	                DEBUG_LEVEL,
	                "getMinimumWidth(): returning " + minimumWidth);
        }
	    // The limits are static and shared by all instances: 485 by 400.
	    return minimumWidth;
    }
    
    /**
     * @return int The minimum height.
     */
    public int getMinimumHeight()
    {
        if (Debug.doDebug(DEBUG_LEVEL))
        {
	        ((BackupPolicyEditDialog)this).debugPrintln(
	                DEBUG_LEVEL,
	                "getMinimumHeight(): returning " + minimumHeight);
        }
        return minimumHeight;
    }

    /**
     * @return boolean Whether we need to validate the frozen image clients.
     * That is, the changes we've made require it.
     */
    boolean isFrozenImageValidationIndicated()
    {
        // Delegates entirely to the panel, which tracks whether its changes call for this
        // validation.
        return editAttributesPanel.isFrozenImageValidationIndicated();
    }

    /**
     * Override for provision of help ID.
     */
    String getHelpID()
    {
        // The help ID comes from the panel.
        return editAttributesPanel.getHelpID();
    }

    /**
     * Panel for editing backup policy attributes.
     * @serial EditAttributesPanel
     */
    private EditAttributesPanel editAttributesPanel;

    /**
     * The debug level for this class.
     */
    public static int DEBUG_LEVEL = 16;

    /**
     * The minimum width for the dialog.
     * @serial int
     */
    private static int minimumWidth = 485;

    /**
     * The minimum height for the dialog.
     * @serial int
     */
    private static int minimumHeight = 400;
}
