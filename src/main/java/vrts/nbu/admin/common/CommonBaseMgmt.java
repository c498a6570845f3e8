/*
 * Error-display calls are forwarded to the static helpers of CommonBaseDialog with this object's
 * frame as parent, and media external attributes are cached per media name. On a cache miss,
 * getExternalAttributes runs an ExtWorker behind a LoadInProgressMessage dialog. The worker and
 * the caller share the externalAttribs_ field: the worker writes the loaded value, or null, into
 * it, and the caller reads that field afterwards to decide what to cache and return.
 */
package vrts.nbu.admin.common;

import java.awt.Dialog;
import java.util.Hashtable;

import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.EmptyCacheException;
import vrts.nbu.admin.ExternalAttributes;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;
import vrts.nbu.admin.OVMedia;
import vrts.nbu.admin.icache.ServerPacket;

public abstract class CommonBaseMgmt extends BaseMgmt implements CommonBaseMgmtInf {

    /**
     * Hand-off slot between getExternalAttributes and ExtWorker; each lookup overwrites it, so it
     * only holds the most recent result.
     */
    private ExternalAttributes externalAttribs_ = null;
    /**
     * Keyed by media name; only non-null attributes are stored here.
     */
    private Hashtable extAttr_ = null;

    //--------------------------------------------------
    // Constructors
    //--------------------------------------------------

    public CommonBaseMgmt(UIArgumentSupplier uias, UIObject callback) {
	super(uias, callback);
        extAttr_ = new Hashtable();
    }


    /**
     * Displays the given status code and error string / packet from the
     * NetBackup server in a modal popup dialog.
     */
    public void displayNBUErrorMessage(String title, int errorCode, String errorMsg) {
        displayNBUErrorMessage(title, errorCode, new String[] { errorMsg } );
    }

    public void displayNBUErrorMessage(String title, int errorCode, String[] errorMsgs) {
        // The MM variant below sends status codes 500 to 599 through the NetBackup message format;
        // all other codes use the Media Manager format.
        CommonBaseDialog.displayNBUErrorMessage(getFrame(), title, errorCode, errorMsgs);
    }

    /**
     * Displays the given status code and error string / packet from the
     * Media Manager server in a modal popup dialog.
     */
    public void displayMMErrorMessage(String title, int errorCode, String errorMsg) {
        displayMMErrorMessage(title, errorCode, new String[] { errorMsg } );
    }

    public void displayMMErrorMessage(String title, int errorCode, String[] errorMsgs) {
        CommonBaseDialog.displayMMErrorMessage(getFrame(), title, errorCode, errorMsgs);
    }

    /**
     * The string argument becomes the dialog title, while the body text comes from the packet.
     */
    public void displayNBUErrorMessage(String errorMsg, ServerPacket sp) {
        CommonBaseDialog.displayNBUErrorMessage(getFrame(), errorMsg, sp);
    }

    public void displayMMErrorMessage(String errorMsg, ServerPacket sp) {
        CommonBaseDialog.displayMMErrorMessage(getFrame(), errorMsg, sp);
    }

    /**
     *	Returns the cached external attributes of the given media, loading
     *	them behind an interruptible progress dialog when not cached yet.
     */
    public ExternalAttributes getExternalAttributes(String mediaName) {
	// A cache hit leaves a non-null value in the shared field and skips the progress dialog.
	externalAttribs_ = (ExternalAttributes)extAttr_.get(mediaName);
	if (externalAttribs_ == null) {
	    LoadInProgressMessage lm = new LoadInProgressMessage(getFrame(), true, true);
	    // The media name is passed both as the detail text and as the user data that ExtWorker
	    // casts back to String.
	    lm.startLoad(mediaName, mediaName, new ExtWorker());
	    lm.dispose();
	    lm = null;

	    // A null result from an empty cache or an interrupted load is not stored, so the next call
	    // tries loading again.
	    if (externalAttribs_ != null)
	    extAttr_.put(mediaName, externalAttribs_);
	}

	return externalAttribs_;
    }

    //--------------------------------------------------
    // INNER CLASS
    //--------------------------------------------------

    private class ExtWorker implements LoadInProgressWorker {
	private boolean interrupted_ = false;

	//-------------------------------
	// Constructors
	//-------------------------------

	public ExtWorker() {
	}

	//-------------------------------
	// Public MEMBERS
	//-------------------------------

	public void loadData(String detailMsg, Object userData) {
	    interrupted_ = false;
	    try {
		externalAttribs_ = OVMedia.getExternalAttributes((String)userData);
	    } catch (EmptyCacheException ece) {
		// An empty cache yields null, which the caller returns without caching it.
		externalAttribs_ = null;
	    }
	}

	public void interrupted() {
	    interrupted_ = true;
	    // Clearing the result here makes getExternalAttributes return null and cache nothing for
	    // this media.
	    externalAttribs_ = null;
	    OVMedia.resetServerRequest();
	}

	public void finished() {
	}
    }
}
