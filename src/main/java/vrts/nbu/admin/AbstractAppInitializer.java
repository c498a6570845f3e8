package vrts.nbu.admin;

import java.awt.Frame;
import java.awt.Toolkit;

import vrts.common.server.ServerRequest;

/**
 * Subclasses supply createLaunchApp; the app is created on the first successful showApp and reused
 * after that.
 */
public abstract class AbstractAppInitializer extends AbstractInitializer {

    /**
     * Waits for the launch initialization to finish,
     * then shows the app.
     */
    protected void doShowApp(Launch launch, ServerRequest serverRequest) {

	// wait for doInitialize(launch, serverRequest) to finish
	initPlusWorker.get();
	
	// initPlusWorker.get() above blocks until initialize(Launch, ServerRequest) finishes, so
	// doInitialize(Launch, ServerRequest) must have run first; a null worker throws
	// NullPointerException.
	showApp(launch, serverRequest);
    }

    /** 
     * Application should call this method when the
     * launch application window is to be shown either
     * for the first time or made visible if it
     * was previously hidden.
     *
     * The default implementation creates the launch
     * application on the first call and shows it on
     * later calls.
     *
     */
    public void showApp(Launch launch, ServerRequest serverRequest ) {
        
        /* beep if show not allowed */
	if ( !canShowApp() ) { 
            // A failed beep is ignored, and the app is still not shown.
            try {
                Toolkit.getDefaultToolkit().beep(); 
            }
            catch (Exception ae) {}
            catch (Error ae) {}
	    return;
        }
	
                /* return if in busy state */
                if ( setBusy(true) ) { return; }
                try {
                
		/* create application if necessary, show otherwise */
		if ( aLaunchApp == null ) {
                    // Reached only when setBusy(true) found the flag clear, so two overlapping
                    // calls cannot both create the app.
                    aLaunchApp = createLaunchApp(launch, serverRequest);
                    aLaunchApp.setAppInitializer(this);
		} else {
                    aLaunchApp.show();
		}
                } finally {
                // The flag is cleared however creating or showing ends.
                setBusy(false);
                }
    }

    /**
     * Returns flag indicating whether or not it is currently
     * okay to create or show the application (always true
     * on default implementation).
     *
     * This is used as a hook to informing the user when an
     * application may not be created or shown. For example,
     * when a different instance of a singleton application
     * is up already or other situation.
     */
    public boolean canShowApp() {
	return true;
    }
    
    /**
     * Returns flag indicating whether or not it is okay to
     * hide the app.
     * 
     * This should be used to ensure that any app framework
     * dependencies are available prior to actually hiding
     * the app.
     */
    public boolean canHideApp() {
        return true;
    }
    
 
    /** Busy flag guarding creation and showing of the app. */
    private boolean busyState = false;
    /**
     * setBusy is a test-and-set under this lock, so only one caller can see the old value false.
     */
    private Object busyLock = new Object();
    
    /** Sets the busy flag and returns its previous value. */
    private boolean setBusy (boolean state) {
        synchronized (busyLock) {
            boolean oldState=busyState;
            busyState = state;
            return oldState;
        }
    }
    
    /** Appframe creation here */
    public abstract LaunchApp createLaunchApp(  Launch launch
                                                , ServerRequest serverRequest );

    /** Hook for refreshing the app; does nothing by default. */
    public void appRefresh() {
    }
    
    /** Returns the frame of the launch application, or null if it was not created. */
    public Frame getFrame() {
	if ( aLaunchApp != null ) {
	    // Null until the first showApp has created the app.
	    return (aLaunchApp.getFrame());
	}
	return null;
    }
    
    /** Returns whether the window may be closed; true by default. */
    public boolean windowClosingOK() {
        return true;
    }
    
    
    public void appExit() {
    }
    
    /** Launch application, created on the first show. */
    private LaunchApp aLaunchApp;


} // End Of Class
