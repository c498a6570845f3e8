/*
 * Builds a Swing frame that holds a banner, a File menu with Exit, and a centre panel that a
 * LoginDialog fills, then places and sizes it from elements in a persistence store named by the
 * constructor argument. SymWindow drives the login on window open and moves focus into the dialog
 * once the frame is active. A PersistenceListener callback writes either the login-time sizes or
 * the full window geometry back to the store. Exiting from the menu, the Exit action or the close
 * box ends in the static exitApplication, which closes the store, stops any registered
 * ServerRequest and ends the JVM. A low-priority MemThread samples heap use every ten seconds and
 * shows MemLowDialog when use passes a threshold that rises after each warning.
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

import vrts.NbjConfig;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.ActionMenuItem;
import vrts.common.utilities.AdjustTZDlg;
import vrts.common.utilities.AdjustTimeZone;
import vrts.common.utilities.BannerCanvas;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuBar;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.PersistenceElement;
import vrts.common.utilities.PersistenceElementFactory;
import vrts.common.utilities.PersistenceEvent;
import vrts.common.utilities.PersistenceListener;
import vrts.common.utilities.PersistenceService;
import vrts.nbu.LoginClient;
import vrts.nbu.LoginDialog;
import vrts.nbu.admin.MemLowDialog;

/**
 * Closing is routed through SymWindow rather than the default close operation, so window state is
 * saved and the process exits in one place.
 */
public class JavaPresentationLayer extends CommonFrame implements ActionListener, LocalizedConstants, PersistenceListener, PersistenceConstants
{
    JPanel toolBarPanel = null;

	JMenuBar JMenuBar1 = null;
    CommonMenu fileMenu = null;
    ActionMenuItem exitItem = null;

    LoginDialog loginDialog = null;
    BannerCanvas bannerCanvas = null;
	JPanel bannerMenuPanel = null;
    JPanel loginPanel = null;

    //Persistent storage objects
	protected static PersistenceHandle persistence = new PersistenceHandle();
    ExitAction exitAction = null;
	AdjustTimezoneAction adjustTZAction = null;

    private static int myHeight;
    private static int myWidth;

    /**
     * Static so the static exitApplication can reach it; it is the store key for the main window
     * element, and with ".LoginDialog" appended it is the key for the login size.
     */
    protected static String persistenceName;
    /**
     * Set by saveLoginWindowSize; stateChanged uses it to choose between saving full window state
     * and saving login sizes.
     */
    private boolean loginComplete = false;
    /**
     * Stays null unless setServerRequest is called, in which case exitApplication stops it.
     */
    static ServerRequest sr = null;

    /**
     * Static and false until the first low memory dialog, so only that first activation is told it
     * is the first warning.
     */
    private static boolean memWarned = false;
    /**
     * System property holding the maximum heap size, either in bytes or with a K or M suffix,
     * which MemThread reads.
     */
    private static final String MAX_HEAP_SIZE_PROPERTY_NAME = "vrts.nbu.admin.MAX_HEAP_SIZE";

	/**
	 * The single argument is the persistence name; the store is opened before the listener is
	 * added and before any persisted element is read below.
	 */
	public JavaPresentationLayer(String args)
	{
        super();
		CommonUIFactory.setUIDefaults();
		CommonMenuBar.setShowBannerDefault(false);
		setTitle(" ");

    	persistenceName = args;

		persistence.open(persistenceName);
    	JMenuBar1 = new JMenuBar();

        // With DO_NOTHING_ON_CLOSE the close box only calls SymWindow.windowClosing, which goes on
        // to closeWindow and exitApplication.
        setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
        getContentPane().setLayout(new java.awt.BorderLayout(0,0));
        // Kept hidden here; main or the caller makes it visible once construction has finished.
        setVisible(false);

        //Setup Banner
	    JPanel pBannerPanel = new JPanel();
	    pBannerPanel.setLayout(new BorderLayout(0,0));
        bannerCanvas = new BannerCanvas();
	    toolBarPanel = new JPanel();
        toolBarPanel.setLayout(new BorderLayout(0,0));

        //Add panels to Frame
        getContentPane().add("North", pBannerPanel);
		bannerMenuPanel = new JPanel();
		bannerMenuPanel.setLayout( new BorderLayout (0,0));
		pBannerPanel.add("North", bannerMenuPanel);
        pBannerPanel.add("South", toolBarPanel);

	    bannerMenuPanel.add("North", bannerCanvas);
		bannerMenuPanel.add("South", JMenuBar1);

        //Add menus
        fileMenu = new CommonMenu(vrts.LocalizedConstants.MN_File);
        JMenuBar1.add(fileMenu);

		//Setup actions
  		exitAction = new ExitAction(this);
		adjustTZAction = new AdjustTimezoneAction(this);

		//Setup menu items
        exitItem = new ActionMenuItem(vrts.LocalizedConstants.MN_Exit, exitAction);
        fileMenu.add(exitItem);

		// Empty host panel that createLoginDialog hands to LoginDialog, so the login UI appears in
		// the centre of this frame.
		loginPanel = new JPanel();

        getContentPane().add(loginPanel, "Center");

        //{{REGISTER_LISTENERS
        SymWindow aSymWindow = new SymWindow(this);

        // windowOpened on this listener starts the login, so createLoginDialog must have run
        // before the frame is shown.
        this.addWindowListener(aSymWindow);
		// Menu events also reach actionPerformed below, which ends in exitApplication just as
		// exitAction does.
		exitItem.addActionListener(this);
        //}}

  		//Load default timezone from properties file
   		AdjustTimeZone zone = new AdjustTimeZone();
  		// When a saved zone loads it becomes the JVM default, so all later date and time
  		// formatting in the process uses it.
  		if (zone.loadTZFromFile())
  		{
  			TimeZone.setDefault(zone.getTimeZone());
  		}

		// stateChanged receives store events from now on, until the first type-0 event removes it.
		PersistenceService.addPersistenceListener(this);
		// A stored main-window element supplies only the location here; width and height are
		// applied later by setMainWindowSize.
		PersistenceElement coord = PersistenceService.getPersistentData(persistenceName);
        if (coord != null)
        {
            int x, y;
            Point pt = new Point();
        	PersistenceElement xCoord = coord.peGetChild("xCoord");
            PersistenceElement yCoord = coord.peGetChild("yCoord");
            x = xCoord.peGetIntValue();
            y = yCoord.peGetIntValue();
            pt.x = x;
            pt.y = y;
		    setLocation(pt);
		} else {
		    // With no stored location the frame moves 180 px right and down, at least 40 px from
		    // the edges and no closer than 100 px to the right and bottom; for example (900,700)
		    // on a 1024x768 screen becomes (1080,880), then is clamped to (924,668).
		    int iOffset = 180;
		    Point ptInitial = getLocation();
		    Point ptOffset = new Point(java.lang.Math.max(ptInitial.x+iOffset,40),java.lang.Math.max(ptInitial.y+iOffset,40));

		    // Get the dimensions of the screen
		    java.awt.Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();

			// Possible movement with the specified offset?
		    ptOffset.x = java.lang.Math.min(ptOffset.x,(dimScreen.width - 100));
		    ptOffset.y = java.lang.Math.min(ptOffset.y,(dimScreen.height - 100));

	        setLocation(ptOffset);
		}

		//restore the login window size
		PersistenceElement size = PersistenceService.getPersistentData(persistenceName+".LoginDialog");
		// A restored login size is already an outer size, so frameSizeAdjusted is set to keep
		// addNotify from adding insets again; the 500x440 default is still grown by addNotify.
		if (size != null) {
	        PersistenceElement peLogWidth = size.peGetChild("login_width");
            PersistenceElement peLogHeight = size.peGetChild("login_height");
			setSize(peLogWidth.peGetIntValue(),
					peLogHeight.peGetIntValue());
			frameSizeAdjusted = true;
		} else
			setSize(500, 440);

		//startup memory watcher thread
		new MemThread(this).start();
	}

	/**
	 * Same setup as the one-argument constructor, with a caller-supplied title replacing the blank
	 * one.
	 */
	public JavaPresentationLayer(String persistenceName, String title) {
		this(persistenceName);
		setTitle(title);
    }
    /**
     * The first argument, if given, is the persistence name; any Throwable during startup is
     * printed and the JVM exits with status 1.
     */
    public static void main (String args[])
    {
    	try
    	{
        	//Start the application
			(new JavaPresentationLayer(args.length > 0 ? args[0] : persistenceName)).setVisible(true);
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			System.exit(1);
		}
    }

    /**
     * The size is read before super.addNotify because insets are only known once the native peer
     * exists; for example 500x440 with insets of 30 top and 8 elsewhere and no root-pane menu bar
     * becomes 516x478.
     */
    public void addNotify()
    {
        Dimension size = getSize();
        super.addNotify();
        if (frameSizeAdjusted)
            return;

        frameSizeAdjusted = true;

        JComponent menuBar = (JComponent)this.getRootPane().getJMenuBar();
        int menuHeight = 0;
        if(menuBar != null)
            menuHeight = menuBar.getPreferredSize().height;

        // Adjust size of frame according to the insets
        Insets insets = getInsets();
        setSize(insets.left + insets.right + size.width,
                insets.top + insets.bottom + size.height + menuHeight);
    }

    /**
     * One-shot guard so the inset adjustment in addNotify runs at most once and is skipped when a
     * stored size was applied.
     */
    protected boolean frameSizeAdjusted = false;

    /**
     * Static so the Exit action and window handlers can call it without a frame reference; the
     * store is closed before the server interface is stopped and System.exit(0) ends the process.
     */
    public static void exitApplication()
    {
    	//final shut down
  	    PersistenceService.getPersistentData(persistenceName);
        persistence.close();
        // Null when no ServerRequest was ever registered through setServerRequest.
        if(sr != null)
            sr.StopServerIntf(true);
        System.exit(0);
    }

    public void actionPerformed(ActionEvent e)
    {
		exitApplication();
    }

    public void setServerRequest(ServerRequest s)
    {
        sr = s;
    }

    /**
     * Hook called from SymWindow.windowClosing; subclasses may override it, and here it exits the
     * application.
     */
    protected void closeWindow()
	{
		exitApplication();
	}

    /** setMainWindowSize
     *
     * This is a protected method that when called will set the Main Application
     * window to its saved size and location, or to the default size.
     */
	protected void setMainWindowSize()
    {
        //if there is a persistent object, use it
        PersistenceElement size = PersistenceService.getPersistentData(persistenceName);
        // Unlike the constructor, this restores width and height as well as location; with no
        // stored element it uses the same offset rule and an 800x600 size.
        if (size != null)
        {
            int w, h, x, y;
            Point pt = new Point();
			PersistenceElement peWidth = size.peGetChild("width");
            PersistenceElement peHeight = size.peGetChild("height");
            PersistenceElement peXCoord = size.peGetChild("xCoord");
            PersistenceElement peYCoord = size.peGetChild("yCoord");
            w = peWidth.peGetIntValue();
            h = peHeight.peGetIntValue();
            x = peXCoord.peGetIntValue();
            y = peYCoord.peGetIntValue();
			setSize(w, h);
            pt.x = x;
            pt.y = y;
		    setLocation(pt);
		} else {
		    int iOffset = 180;
		    Point ptInitial = getLocation();
		    Point ptOffset = new Point(java.lang.Math.max(ptInitial.x+iOffset,40),java.lang.Math.max(ptInitial.y+iOffset,40));

		    // Get the dimensions of the screen
		    java.awt.Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();

			// Possible movement with the specified offset?
		    ptOffset.x = java.lang.Math.min(ptOffset.x,(dimScreen.width - 100));
		    ptOffset.y = java.lang.Math.min(ptOffset.y,(dimScreen.height - 100));

	        setLocation(ptOffset);
	        setSize(800, 600);
		}
    }

    /** saveLoginWindowSize
     *
     * Saves the login window size, and the main window's size together with
     * the current location.
     */
    protected void saveLoginWindowSize() {

        // Marks the login as complete so the next type-0 store event saves the full window state
        // through saveState.
        loginComplete = true;
        // At this moment the frame still has its login size, which is stored under the
        // ".LoginDialog" key.
        Dimension size = getSize();
        Point location = getLocation();

        //Set the size for the login dialog
        PersistenceElement sizeData = PersistenceElementFactory.getInstance(persistenceName+".LoginDialog");
        PersistenceElement width = PersistenceElementFactory.getInstance("login_width");
        PersistenceElement height = PersistenceElementFactory.getInstance("login_height");
        width.peSetValue(size.width);
        height.peSetValue(size.height);
        sizeData.peAddChild(width);
        sizeData.peAddChild(height);
        PersistenceService.setPersistentData(sizeData);

        //Take the main window size from the persistent object, or use the default.
        PersistenceElement mainSize = PersistenceService.getPersistentData(persistenceName);
        Dimension dim;
        if (mainSize != null) {
        	PersistenceElement mainWidth = mainSize.peGetChild("width");
		 	PersistenceElement mainHeight = mainSize.peGetChild("height");
		 	dim = new Dimension(mainWidth.peGetIntValue(), mainHeight.peGetIntValue());
        } else {
            dim = new Dimension(800, 600);
        }

        //Save the data
        PersistenceElement mainData = PersistenceElementFactory.getInstance(persistenceName);
        PersistenceElement mainWidth = PersistenceElementFactory.getInstance("width");
		PersistenceElement mainHeight = PersistenceElementFactory.getInstance("height");
        PersistenceElement xCoord = PersistenceElementFactory.getInstance("xCoord");
        PersistenceElement yCoord = PersistenceElementFactory.getInstance("yCoord");
        xCoord.peSetValue(location.x);
		yCoord.peSetValue(location.y);
        mainWidth.peSetValue(dim.width);
        mainHeight.peSetValue(dim.height);
	  	mainData.peAddChild(mainWidth);
	  	mainData.peAddChild(mainHeight);
        mainData.peAddChild(xCoord);
        mainData.peAddChild(yCoord);
	  	PersistenceService.setPersistentData(mainData);
    }

    private boolean setFocus = true;
    private boolean windowActive = false;
    private static final int TIMER_DELAY = 10000; // delay between memory checks
    /**
     * At one check per TIMER_DELAY, 30 quiet loops force a garbage collection about every five
     * minutes even below the threshold.
     */
    private static final int MAX_LOOPS = 30; // loop count when no dialog is shown

	/**
	 * Deferred to the event thread; loginDialog must already exist, which createLoginDialog
	 * provides.
	 */
	private void setDefaultFocus() {
		CommonUtil.invokeLater(new Runnable() {
				public void run() {
					loginDialog.setDefaultFocus();
				}
	    			});
	}

    /**
     * Focus is set once whichever way the events arrive: on open if the frame is already active,
     * otherwise on the first activation.
     */
    static class SymWindow extends java.awt.event.WindowAdapter
    {
		private final JavaPresentationLayer frame;
		SymWindow(JavaPresentationLayer aFrame)
		{
	    	this.frame = aFrame;
		}
        public void windowOpened(java.awt.event.WindowEvent e)
        {
			//login and then set focus if active
			frame.loginDialog.login(false);
			// If activation has not happened yet, windowActivated sets focus later through the
			// setFocus flag.
			if (frame.windowActive)
				frame.setDefaultFocus();
			//otherwise the focus will be default when window is active later
	 	}

		public void windowActivated(java.awt.event.WindowEvent e)
		{
			frame.windowActive = true;
			// setFocus is cleared so later activations do not pull focus back to the login
			// dialog's default field.
			if (frame.setFocus == true)
			{

				frame.setFocus = false;
				//set focus once
				frame.setDefaultFocus();
			}
		}

        public void windowClosing(java.awt.event.WindowEvent e)
        {
            // Only closing of this frame is handled; any Exception from closeWindow is discarded.
            if (e.getSource() == frame)
            {
                try
                {
                    frame.closeWindow();
                }

                catch (Exception ex)
                {
                }
            }
        }
    }

	public Frame getFrame() {
		return this;
	}

	/**
	 * Creates the dialog inside loginPanel; it must run before the frame is shown, since
	 * windowOpened and setDefaultFocus use loginDialog.
	 */
	protected void createLoginDialog(LoginClient client, String bannerText, String machineText, String stepText, int dialogReason) {
		loginDialog = new LoginDialog(client, loginPanel, false, null, bannerText, null, vrts.nbu.LocalizedConstants.GF_GSwizard, machineText, stepText, dialogReason);
	}

    /**
     * Calls the static exitApplication, so it behaves like the Exit menu listener.
     */
    private static class ExitAction extends CommonAbstractAction
    {
		private final JavaPresentationLayer frame;
       	private ExitAction(JavaPresentationLayer aFrame) {
            this.frame = aFrame;
       	}
       	public void actionPerformed(ActionEvent  e)
       	{
			JavaPresentationLayer.exitApplication();
		}
    }

    /**
     * Opens a modal AdjustTZDlg whose parent is this frame.
     */
    private static class AdjustTimezoneAction extends CommonAbstractAction
    {
		private final JavaPresentationLayer frame;
   		private AdjustTimezoneAction(JavaPresentationLayer aFrame) {
	   		this.frame = aFrame;
	   	}
   		public void actionPerformed(ActionEvent  e)
		{
    		AdjustTZDlg dlg = new AdjustTZDlg(frame.getFrame(), true);
    		dlg.setVisible(true);
		}
    }

	/**
	 * Only type-0 events are handled, and the listener removes itself after the first one, so
	 * state is written once per run.
	 */
	public void stateChanged(PersistenceEvent evt)
    {
        if (evt.getType() == 0)
        {
            if (loginComplete)
                saveState();
            else
                //The LoginDialog may have never been created
                saveLoginWindowSize();
			PersistenceService.removePersistenceListener(this);
        }
    }

    /**
     * Writes current size and location under the same child names that setMainWindowSize and the
     * constructor read back.
     */
    private void saveState() {
        Dimension size = getSize();
        Point location = getLocation();

        //Save the data
        PersistenceElement mainData = PersistenceElementFactory.getInstance(persistenceName);
        PersistenceElement mainWidth = PersistenceElementFactory.getInstance("width");
		PersistenceElement mainHeight = PersistenceElementFactory.getInstance("height");
        PersistenceElement xCoord = PersistenceElementFactory.getInstance("xCoord");
        PersistenceElement yCoord = PersistenceElementFactory.getInstance("yCoord");
        mainWidth.peSetValue(size.width);
		mainHeight.peSetValue(size.height);
        xCoord.peSetValue(location.x);
        yCoord.peSetValue(location.y);
	  	mainData.peAddChild(mainWidth);
	  	mainData.peAddChild(mainHeight);
        mainData.peAddChild(xCoord);
        mainData.peAddChild(yCoord);
	  	PersistenceService.setPersistentData(mainData);
    }

	//thread to monitor memory use
	private static class MemThread extends Thread
	{
		private final JavaPresentationLayer frame;

		private MemThread(JavaPresentationLayer aFrame) {
			this.frame = aFrame;
		}

		/**
		 * The maximum heap comes from the system property and the warning level from the
		 * MEM_USE_WARNING option; any parse failure, a non-positive level or a negative size ends
		 * the thread before monitoring starts.
		 */
		public void run()
		{
			MemLowDialog memDlg = new MemLowDialog();
			int units = 1;
			String heapString;
			String maxLevel;
			int loopCount; // increment during waits, reset after each check
			float threshold=0.8f;
			int warned=0;
			// If the property is absent this parses as -13 bytes, and the negative check below
			// ends the thread.
			heapString = "-13"; //init to meaningless value
			// get the command line parameter and the .props file parameter
			try {
				heapString = System.getProperty(MAX_HEAP_SIZE_PROPERTY_NAME, heapString);

			}
			catch (Exception ex) {
				// ignore
			}

			NbjConfig nbjConfig = NbjConfig.getInstance();
			// A percentage such as "75" becomes a threshold of 0.75; a missing option keeps the
			// 0.8 default.
			maxLevel = nbjConfig.getOptionValue("MEM_USE_WARNING");
			if (maxLevel == null)
				maxLevel = "";

			// set the multiplier
			char lastChar = '0';
			// An empty string leaves lastChar as '0', so the whole empty string is parsed and the
			// NumberFormatException path ends the thread.
			if (heapString.length() > 0)
				lastChar = heapString.charAt(heapString.length()-1);
			char upperLC = Character.toUpperCase(lastChar);

			if (upperLC == 'K' )
				units = 1024;
			else if (upperLC == 'M')
				units = 1024*1024;

		// get it in BYTES no matter what
			long maxSize;
			try {
				// skip last character if not a numeral
				maxSize = (long)units * (new Integer(heapString.substring(0,heapString.length() - (Character.isDigit(lastChar) ? 0 : 1)))).intValue();
				if ((maxLevel.length()) > 0) // skip if this is empty
				{
					threshold = new Float(maxLevel).floatValue()/100;
					// A level of zero or below turns monitoring off.
					if (threshold <= 0)
					return;
				}
			}
			catch (NumberFormatException nfe) {
				System.out.println("Invalid Max Size parameter");
				System.out.flush();
				return;
			}


			if (maxSize <0) // bail out
			{
				System.out.println ("No Max Size parameter");
				System.out.flush();
				return;
			}


			float maxSizeFlt = maxSize;
			float pctUsed;
			Runtime currJava = Runtime.getRuntime();

			loopCount = 0;
			// Minimum priority keeps the sampling from competing with the UI.
			Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
			// The loop runs until MemLowDialog reports it is no longer enabled.
			while (memDlg.enabled())
			{

				try
				{
					Thread.currentThread().sleep(TIMER_DELAY);
				}
				catch (InterruptedException ie)
				{
					// An interrupt skips the check and starts a new sleep.
					continue;
				}


				// Use is totalMemory minus freeMemory over maxSize; for example 450 MB used of 512
				// MB gives 0.88, above 0.8, and the loopCount test forces a collection after 30
				// quiet loops.
				if (threshold < ((float)currJava.totalMemory()-(float)currJava.freeMemory())/maxSizeFlt || loopCount == MAX_LOOPS)
				{
					// Diagnostics are printed only when the threshold, not the loop count, caused
					// the check.
					if (loopCount != MAX_LOOPS) // triggered by the threshold
					{
						System.out.println("** Low memory trigger **");
						System.out.println("free memory before garbage collection = " +
											 currJava.freeMemory());
					}


					// try garbage collection
					currJava.gc();

					if (loopCount != MAX_LOOPS) // triggered by the threshold
					{
						System.out.println("free memory after garbage collection =  " +
											currJava.freeMemory());
					}
					// The quiet-loop count restarts after every collection, whatever caused it.
					loopCount = 0;
					// T or F if use is above Threshold
					if (threshold < ((float)currJava.totalMemory()-(float)currJava.freeMemory())/maxSizeFlt)
					{
						System.out.println ("show dialog");
						// After warning, the threshold rises: at 0.9 used, 0.9^(e/0.9) is about
						// 0.727, min(0.273, 0.5) is 0.273, and the new threshold is 0.9 + 0.1 ×
						// 0.273, about 0.927.
						pctUsed = ((float)currJava.totalMemory()-(float)currJava.freeMemory())/maxSizeFlt;
						//T or F if this is the first warning message
						memDlg.activate(!memWarned, new Float(pctUsed*100).intValue() * 1.0F);
						memDlg.setVisible(true);

						// now reset mem warn param if first time
						memWarned = true;

						// update next threshold.
						threshold = pctUsed + (1-pctUsed)*(float)Math.min((1-(float)Math.pow(pctUsed,Math.E/pctUsed)),.5);
					} // else do nothing further
				}
				else { // memory util below thresh: inc wait loopCount
					// Below the threshold only the quiet-loop count advances, until it reaches
					// MAX_LOOPS.
					loopCount++;
				}
			} // while active
		} // run
	} //thread
}
