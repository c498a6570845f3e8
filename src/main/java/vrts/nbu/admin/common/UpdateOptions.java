package vrts.nbu.admin.common;

import vrts.nbu.admin.MediaType;
import vrts.nbu.admin.icache.VolumePoolInfo;

/**
 * This class holds the user selected options for the update operation.
 */
public final class UpdateOptions {
	/**
	 * Public fields with no validation; callers fill them in directly after construction.
	 */
	public String outVolumeGroup_;
	public String inVolumeGroup_;
	public String mediaIDPrefix_;
	public boolean useBarcodeRules_;
	public boolean overwriteExistingLabels_;
	public MediaType mediaType_;
	public VolumePoolInfo volumePool_;
	public boolean emptyInport_;
	public int labelOpticalMediaOption_;

	/**
	 * Initializes member data and creates object
	 */
	public UpdateOptions() {
		// Sets the defaults: barcode rules on, overwrite and empty inport off, optical label
		// option -1, everything else null.
		initialize();
	}

	private void initialize() {
		outVolumeGroup_ = null;
		inVolumeGroup_ = null;
		mediaIDPrefix_ = null;
		// default = true
		useBarcodeRules_ = true;
		// default = false
		overwriteExistingLabels_ = false;
		mediaType_ = null;
		volumePool_ = null;
		// default = false;
		emptyInport_ = false;
		// -1 is the starting value, before any optical label option is chosen.
		labelOpticalMediaOption_ = -1;
	}

	/**
	* Returns a string representation of the object.
	* @return a string representation of the object.
	*/
	public String toString() {
		// Media type and pool appear as identifier and name, with null written out as "null", so a
		// partly filled object can still be printed.
		StringBuffer buffer = new StringBuffer(200);

		buffer.append("UpdateOptions[");

		buffer.append("outVolumeGroup=").
			append(outVolumeGroup_).
			append(" inVolumeGroup=").
			append(inVolumeGroup_).
			append(" mediaIDPrefix=").
			append(mediaIDPrefix_).
			append(" useBarcodeRules=").
			append(useBarcodeRules_).
			append(" mediaType=").
			append(mediaType_ == null ?
				"null" : mediaType_.getIdentifier()).
			append(" volumePool=").
			append(volumePool_ == null ?
				"null" : volumePool_.getVolumePoolName()).
			append(" emptyInport=").
			append(emptyInport_).
			append(" labelOpticalMedia=").
			append(labelOpticalMediaOption_);

		buffer.append("]");
		return buffer.toString();
	}

	/** certain values for media ID prefix have special meanings */
	public static final String MEDIA_ID_PREFIX_NOT_USED = "nbu_MEDIA_ID_PREFIX_NOT_USED";
}
