package vrts.nbu.admin.reports;

import java.awt.Cursor;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.CommonWorkerHack;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.LoadInProgressWorker;

public class LoadReport implements LocalizedConstants, vrts.nbu.LocalizedConstants
{

    CommonImageButton stopButton;
    CommonImageButton runButton;
    CommonImageButton setButton;
    String userLoadMsg = null;
    static final String LOAD_MSG = vrts.nbu.LocalizedConstants.FMT_Loading_data_from;
    private UIArgumentSupplier m_argSup;
    CommonMenuItem m_StopMenuI;

    /**
     * The four-argument startLoad replaces this with the report number it is given.
     */
    int reportNo = 10;

    /** Cursor to use when there is a load in progress. */
    Cursor waitCursor;

  public LoadReport( UIArgumentSupplier argSup)
    {
	m_argSup = argSup;
	waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	stopButton = new CommonImageButton(LocalizedConstants.BT_StopReport);
	runButton = new CommonImageButton(LocalizedConstants.BT_RunReport);
   setButton = new CommonImageButton(LocalizedConstants.BT_SetDefaults);
        
	// While no load runs, Stop is disabled and Run and Set Defaults are enabled.
	if (stopButton != null) 
	{
	    stopButton.setEnabled(false);
	    runButton.setEnabled(true);
      setButton.setEnabled(true);
	}
    }

     public CommonMenuItem getStopMenuItem() {
        return m_StopMenuI;
    }

      public void setStopMenuItem(CommonMenuItem menuI) {
        m_StopMenuI = menuI;
    
    }

    public CommonImageButton getStopButton() 
    {
	return stopButton;
    }

    public CommonImageButton getRunButton() 
    {
	return runButton;
    }

    public CommonImageButton getSetButton() 
    {
	return setButton;
    }

    private void addInterruptButton() 
    {
	if (stopButton == null) 
	{
	    stopButton = new CommonImageButton(LocalizedConstants.BT_StopReport);
	}
    }

    /**
     * A running LoadWorker registers the stop button as its interrupt handler, so this click
     * interrupts that load.
     */
    public void stopReport() 
    {
	stopButton.doClick();
    }

    /** Starts an asynchronous data load in a LoadReport.LoadWorker
     */
    public void startLoad(String loaderLabel, Object acceptor, LoadInProgressWorker loader,int rNo)
    {
	reportNo = rNo;
	startLoad(new String[] {loaderLabel}, acceptor, loader);
    }

    /** Starts an asynchronous data load in a LoadReport.LoadWorker
     */
     public void startLoad(String loaderLabel, Object acceptor, LoadInProgressWorker loader)
    {
	startLoad(new String[] {loaderLabel}, acceptor, loader);
    }

    /** Starts an asynchronous data load in a LoadReport.LoadWorker
     */
    public void startLoad( String[] loaderLabel, Object acceptor, LoadInProgressWorker loader)
    {
	// Stop stays disabled until the worker sets it as the load's interrupt handler. Run and Set
	// Defaults are disabled until the load ends.
	if (stopButton != null) 
	{
	    stopButton.setEnabled(false);
	    if (m_StopMenuI != null)
	      m_StopMenuI.setEnabled(false);
	    runButton.setEnabled(false);
      setButton.setEnabled(false);
	}
        

        // The load runs in the worker, so this method returns before any data arrives.
        new LoadWorker(loader,acceptor, loaderLabel).start();
    }

    /** Runs the loader in the background, with the stop button as its
     *  interrupt handler.
     */
    class LoadWorker extends CommonWorkerHack {
        LoadInProgressWorker loader;
        Object acceptor;
        String[] loaderLabel;

        public LoadWorker(LoadInProgressWorker loader, Object acceptor, String[] loaderLabel) {
            super(m_argSup.getCommonContext(),null);
            this.loader = loader;
            this.acceptor = acceptor;
            this.loaderLabel = loaderLabel;
        }

        public void run() {
            try {
               // The stop button is created again if it is null, so the next line always has a
               // button to register.
               addInterruptButton();
               setAsInterruptHandler(stopButton);
               // The loader gets only the last label; the single-label overloads wrap it in a
               // one-element array.
               loader.loadData(loaderLabel[loaderLabel.length-1], acceptor);
           } finally {
               unsetAsInterruptHandler(stopButton);
               loader.finished();
               // Once the load ends, Run and Set Defaults are enabled again.
               CommonUtil.invokeLater(new Runnable() {
                   public void run() {
                       runButton.setEnabled(true);
                       setButton.setEnabled(true);
                   }
               });
           }
         } //end of run
        /**
         * The interrupt is passed on to the loader.
         */
        public void interrupted() {
            loader.interrupted();
	    } //end of interrupted
    } //end of loadworker class

    public void setUserLoadMsg(String msg) {
        userLoadMsg = msg;
    }
}
