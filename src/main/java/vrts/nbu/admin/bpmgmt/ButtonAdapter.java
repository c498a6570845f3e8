package vrts.nbu.admin.bpmgmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Provides multithreading protection from multiple clicks of the button
 */
public abstract class ButtonAdapter implements ActionListener {

    public void actionPerformed(ActionEvent e) {

	// setBusy(true) returns the previous state. true means another click is still running, so this
	// click is dropped, not queued.
	boolean cantClick = setBusy(true);
	if (!cantClick) {
	    buttonClicked(e);

	    setBusy(false);
	}
    }
    
    abstract void buttonClicked(ActionEvent event);

    /** used to check the state of this <code>ButtonAdapter</code> */
    private boolean busyState = false;

    /**
     * Used to currently set the busy state and to retrieve
     * its previous state.
     *
     * If caller inputs true and this method returns false, 
     * then the current thread "owns" this button
     *
     * Any caller that inputs true and receives a return value 
     * of true cannot process the button as someone else already has
     * "ownership" of it
     *
     * <em>ALWAYS</em> free up this button's busy state by calling it
     * with false as the inputted parameter value.
     *
     * @param isBusy boolean value used to set the current button busy
     *               state. entering false will reset the state to 
     *               is not busy
     * @return boolean - returns the previous busy state
     */
    private boolean setBusy(boolean isBusy) {
	// Read and write happen under one lock, so exactly one caller sees false while busy.
	synchronized(this) {
	    boolean previousState = busyState;
	    busyState = isBusy;
	    return previousState;
	}
    }
    
}
