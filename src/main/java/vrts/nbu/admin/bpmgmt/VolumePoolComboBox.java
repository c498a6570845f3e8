/*
 * Adapts the shared volume pool combo box by acting as its own pool-list provider and forwarding
 * each request, with the stored view, to the provider given at construction. Attribute-change
 * listeners hear both selections and typed edits.
 */
package vrts.nbu.admin.bpmgmt;

import javax.swing.JTextField;

import vrts.nbu.admin.StorageUnitSelectionProvider;

//Policy Management

class VolumePoolComboBox
	extends vrts.nbu.admin.VolumePoolComboBox
	implements AttributeChange, vrts.nbu.admin.VolumePoolListProvider
{
	VolumePoolListProvider bpVolumePoolProvider;
	BackupPoliciesView view;

	public VolumePoolComboBox
		(VolumePoolListProvider volumePoolListProvider, 
		 StorageUnitSelectionProvider storageUnitSelectionProvider, 
		 BackupPoliciesView view)
	{
		super(storageUnitSelectionProvider);

		this.bpVolumePoolProvider = volumePoolListProvider;
		this.view = view;

		// Registered after both fields are set, since getVolumePoolList reads them.
		setVolumePoolProvider(this);
	}

	public void addAttributeChangeListener(AttributeChangeListener l) 
	{
		addActionListener(l);
        ((JTextField) getEditor().getEditorComponent()).getDocument().addDocumentListener(l);
	}

	public String[] getVolumePoolList(StorageUnitSelectionProvider storageUnitSelectionProvider)
	{
		return bpVolumePoolProvider.getVolumePoolList(storageUnitSelectionProvider, view);	
	}
}
