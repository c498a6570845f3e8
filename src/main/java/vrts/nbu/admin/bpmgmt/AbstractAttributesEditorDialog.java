/*
 * A dialog base that forwards every AttributesEditor call to a wrapped editor and adds
 * frozen-image configuration checks on top. setEditor must run before any forwarding method, since
 * each one dereferences the editor field. setServerRequest both keeps the request and passes it
 * on, because the frozen-image check sends that same request to ClassConfigurationValidator.
 * Subclasses decide through isFrozenImageValidationIndicated whether performExtendedValidation
 * runs the check. doCleanup releases the request and disposes the validator.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Frame;
import java.util.Date;

import javax.swing.SwingUtilities;

import vrts.common.server.ServerRequest;

public abstract class AbstractAttributesEditorDialog extends EditPanelDialog implements AttributesEditor {

	/**
	 * Target of every delegating method; stays null until setEditor is called.
	 */
	AttributesEditor editor = null;
	/**
	 * Kept here so acceptFrozenImageConfiguration can hand it to the validator; cleared by
	 * doCleanup.
	 */
	ServerRequest serverRequest = null;

	public AbstractAttributesEditorDialog(Frame parent, boolean modal, int dialogUsage) {
		super(parent, modal, dialogUsage);
	}

	void setEditor(AttributesEditor editor) {
		this.editor = editor;
	}

	public void reset() {
		editor.reset();
	}

	public void setClassVariables(AttributesNode attributesNode) {
		editor.setClassVariables(attributesNode);
	}

	public AttributesNode getAttributesNode() {
		return editor.getAttributesNode();
	}

	public boolean haveAttributesChanged() {
		return editor.haveAttributesChanged();
	}

	public boolean haveAttributesChanged(AttributesNode attributesNode) {
		return editor.haveAttributesChanged(attributesNode);
	}

	public void setRules(ClassAttributeRules rules) {
		editor.setRules(rules);
	}

	/**
	 * Stores the request locally as well as on the editor, so the frozen-image check later uses
	 * the same server connection.
	 */
	public void setServerRequest(ServerRequest serverRequest) {
		this.serverRequest = serverRequest;
		editor.setServerRequest(serverRequest);
	}

	public void requestLastErrorFocus() {
		editor.requestLastErrorFocus();
	}

    public int getClassType() {
        return editor.getClassType();
    }
	public int getCopyCount() { return editor.getCopyCount(); }
    public void setCopyCount(int copyCount) {
        editor.setCopyCount(copyCount);
    }
	public String[] getStorageUnits() {
        return editor.getStorageUnits();
    }
    public void setStorageUnitList(ListStorageUnitsCommand listStorageUnitsCommand) throws CommandOutputException {
        editor.setStorageUnitList(listStorageUnitsCommand);
    }
	public String[] getVolumePools() { return editor.getVolumePools(); }
	public void setVolumePools(String[] volumePools) {
        editor.setVolumePools(volumePools);
    }
	public boolean[] getFailOnError() { return editor.getFailOnError(); }
    public int getPriority() {
        return editor.getPriority();
    }
    public int getMaxJobsPerClass() {
        return editor.getMaxJobsPerClass();
    }
    public String getKeywordPhrase() {
        return editor.getKeywordPhrase();
    }
    public int getBackupCopyType() {
        return editor.getBackupCopyType();
    }
    public boolean getActive() {
        return editor.getActive();
    }
    public boolean getCompression() {
        return editor.getCompression();
    }
    public boolean getFollowNFS() {
        return editor.getFollowNFS();
    }
    public boolean getCrossMountPoints() {
        return editor.getCrossMountPoints();
    }
    public boolean getTrueImageRecovery() {
        return editor.getTrueImageRecovery();
    }
    public boolean getTIRMoveDetection() {
        return editor.getTIRMoveDetection();
    }
    public boolean getIFRFR() {
        return editor.getIFRFR();
    }
    public boolean getEncryption() {
        return editor.getEncryption();
    }
    public boolean getBlockLevelIncr() {
        return editor.getBlockLevelIncr();
    }
    public boolean getConcurrentDataStreams() {
    	return editor.getConcurrentDataStreams();
    }
    public boolean getDisasterRecovery() {
        return editor.getDisasterRecovery();
    }
    public boolean getFrozenImage() {
        return editor.getFrozenImage();
    }

	/**
	 * @return the effective date held by the editor
	 */
	public Date getEffectiveDate() {
		return editor.getEffectiveDate();
	}

	/**
	 * @return <code>true</code> if the most recently specified
	 * input is valid
	 */
	public boolean validateInput() {
		// Turns an editor input exception into false, so callers only see the boolean result.
		try {
			return editor.validateInput();
		} catch(EditorInputException e) {
			((BackupPolicyEditDialog)this).showErrorMessage(e.getMessage());
			// Focus is requested later rather than here, so it runs only after the events already
			// queued behind this error display.
			scheduleRequestLastErrorFocus();
			return false;
		}
	}

	/**
	 * Drops the server request and disposes the validator before the superclass cleanup. A later
	 * check then builds a new validator through getConfigurationValidator.
	 */
	void doCleanup() {
		serverRequest = null;
		if (configurationValidator != null) {
			configurationValidator.dispose();
			configurationValidator = null;
		}
		super.doCleanup();
	}

	/**
	 * Created once and reused, so repeated validation errors queue the same Runnable rather than a
	 * new object each time.
	 */
	private Runnable lastErrorFocusTask = null;

	void scheduleRequestLastErrorFocus() {
		if (lastErrorFocusTask == null) {
			lastErrorFocusTask = new Runnable() {
				public void run() {
					editor.requestLastErrorFocus();
				}
			};
		}
		// Queues the focus request on the Swing event thread; it runs after events already waiting
		// there.
		SwingUtilities.invokeLater(lastErrorFocusTask);
	}

	private ClassConfigurationValidator configurationValidator = null;
	/**
	 * Returns true unless the subclass asks for frozen-image validation. In that case the result
	 * is whatever the validator reports for the edited policy.
	 */
	boolean performExtendedValidation() {
		if(isFrozenImageValidationIndicated()) {
			if(mayIRunFrozenImageValidation()) {
				return acceptFrozenImageConfiguration();
			}
		}
		return true;
	}

	/**
	 * Fixed at true, so isFrozenImageValidationIndicated alone decides whether the check runs.
	 */
	private boolean mayIRunFrozenImageValidation() {
		return true;
	}

	private boolean acceptFrozenImageConfiguration() {
		ClassConfigurationValidator classConfigurationValidator =
				getConfigurationValidator();
		FrozenImageValidationProvider validationProvider =
				getFrozenImageValidator();
		// The edited node is cast to BackupPolicyNode so its server and class names can be sent to
		// the validator.
		BackupPolicyNode editedPolicy =
				(BackupPolicyNode)getAttributesNode();
		boolean result = classConfigurationValidator.validate(
				validationProvider,
				serverRequest,
				editedPolicy.getServerName(),
				editedPolicy.getClassName());
		return result;
	}

	/**
	 * Lazily built with this dialog as its argument; doCleanup resets it to null so the next call
	 * makes a fresh one.
	 */
	private ClassConfigurationValidator getConfigurationValidator() {
		if(configurationValidator == null) {
			configurationValidator = new ClassConfigurationValidator(this);
		}
		return configurationValidator;
	}

	private FrozenImageValidationProvider getFrozenImageValidator() {
		if(privateFrozenImageValidator == null) {
			privateFrozenImageValidator = new FrozenImageValidationProvider();
		}
		return privateFrozenImageValidator;
	}
	/**
	 * Created on first use and, unlike the configuration validator, not released by doCleanup.
	 */
	private FrozenImageValidationProvider privateFrozenImageValidator = null;

	abstract boolean isFrozenImageValidationIndicated();
	abstract String getHelpID();
}
