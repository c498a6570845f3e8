package vrts.nbu.admin;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.PersistenceElement;
import vrts.common.utilities.PersistenceElementFactory;
import vrts.common.utilities.PersistenceEvent;
import vrts.common.utilities.PersistenceListener;
import vrts.common.utilities.PersistenceService;
import vrts.common.utilities.Util;

/**
* This class is the frame that hosts a launched application window.
 
 */
public class LaunchFrame extends CommonFrame implements PersistenceListener {
	
    /**
     * Every frame that hosts the same component class shares one stored size, under
     * "LaunchFrame.<class name>".
     */
    private String                      persistenceName = null;

    private static final String         WIDTH_TAG  = "width";
    private static final String         HEIGHT_TAG = "height";

    private boolean                     usePack = false;
	private JApplet						m_appApplet = null;
	private boolean						bIconified = false;
	private AbstractAppInitializer 		m_aaiInitializer = null;
	private boolean                     m_blRefresh = false;

	/**
	 * The constructor
	 * @param applet  the applet
	 * @param title the title of the frame
	 * @param paramComponent the frame contents
	 * @param intWidth the width of the frame
	 * @param intHeight the height of the frame
	 */
        public LaunchFrame(JApplet applet, String title,
	     		Component paramComponent, int intWidth, int intHeight)
        {
            this(applet, title, paramComponent, intWidth, intHeight, false);
        }

    /**
     * The constructor
     */
    public LaunchFrame(JApplet applet, String title,
                Component paramComponent, int intWidth, int intHeight,
                boolean usePack) {
        super( title );

        // Restore frame dimensions if they are in the persistence store.

        persistenceName = new StringBuffer()
                                    .append("LaunchFrame.")
                                    .append(paramComponent.getClass().getName())
                                    .toString();

        PersistenceElement pe = PersistenceService.getPersistentData(
                                                    persistenceName);
        if (pe != null) {

            PersistenceElement pw = pe.peGetChild(WIDTH_TAG);
            PersistenceElement ph = pe.peGetChild(HEIGHT_TAG);

            // A stored width or height replaces the argument. If reading the width throws, the
            // height is not read, and both arguments are kept.
            try {
                intWidth  =
                            (pw != null) ? pw.peGetIntValue()  : intWidth;
                intHeight = (ph != null) ? ph.peGetIntValue() : intHeight;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        m_appApplet = applet;

        this.usePack = usePack;

        setSize( intWidth, intHeight );
        add( paramComponent );

		addWindowListener(new LaunchWindowAdapter(this));

		// Size the frame to its contents
		if (usePack) {
		    // Packing after setSize replaces both the stored size and the passed size.
		    this.pack();
		}
    }

	public void setAppInitializer(AbstractAppInitializer aaiInitializer) {
		m_aaiInitializer = aaiInitializer;
	}

	/**
	 * Centering runs only on the first show, so later shows keep the user's position.
	 */
	boolean firstTime = true;

    /**
     * Set a boolean value for the state of a frame visibility.
     *
     * @param blState  If true, the frame will become visible, otherwise, it will be hidden.
     */
	public void setVisible( boolean blState )
	{
		// Set up a listener on state changes for the purpose of saving
		// dimensioning information.
		if (blState)
		    PersistenceService.addPersistenceListener(this);
		else
		    PersistenceService.removePersistenceListener(this);

		if( blState && !isVisible() && firstTime ) {
			firstTime = false;
			Frame f = Util.getFrame(m_appApplet);
			Point pt = f.getLocation();
			Dimension d = f.getSize();
			Dimension my_d = getSize();
			// Centers the frame over the applet's frame. Example: a parent at (100,100) of size
			// 800x600 and a 400x300 frame give (300,250). The position is then kept at least 20
			// pixels from the right and bottom screen edges.
			int x = pt.x + (d.width - my_d.width) / 2;
			int y = pt.y + (d.height - my_d.height) / 2;
			try
			{
				Toolkit tk = Toolkit.getDefaultToolkit();
				if( tk != null )
				{
					Dimension sc_size = tk.getScreenSize();
					x = Math.min( x, sc_size.width - my_d.width - 20 );
					y = Math.min( y, sc_size.height - my_d.height - 20 );
				}
			}
			catch( Exception e )
			{
				// If the screen size cannot be read, the frame is placed at (20,20).
				x = 20;
				y = 20;
			}
			// The 20-pixel minimum is applied last, so it wins when the frame is larger than the
			// screen.
			int xSet = Math.max( x, 20 );
			int ySet = Math.max( y, 20 );

			setLocation( xSet, ySet );
		}
		super.setVisible( blState );
		if (blState && isIconified()) {
			setState(Frame.NORMAL);
		}
		// appRefresh runs only on the first show after a window close has set m_blRefresh.
		if( blState && m_blRefresh && null != m_aaiInitializer )
		{
			m_aaiInitializer.appRefresh();
			m_blRefresh = false;
		}
		if (!blState) {
		    saveState();
		}
	}

	//
	// React to persistent state messages by saving current status on 
	// session close.
	
	public void stateChanged(PersistenceEvent e) {

	    // On an event of type 0, the size is saved and this frame stops listening.
	    if (e.getType() == 0) {
		saveState();
		// Remove this frame.
		PersistenceService.removePersistenceListener(this);
	    }
	}

	//
	// Save size information to the persistence store.

	private void saveState() {
	    
	    Dimension dim = getSize();

	    // Get root element.

	    PersistenceElement root =
		PersistenceElementFactory.getInstance(persistenceName);
	    
	    // Set size element.
	    
	    PersistenceElement e1 =
		PersistenceElementFactory.getInstance(WIDTH_TAG);
	    PersistenceElement e2 =
		PersistenceElementFactory.getInstance(HEIGHT_TAG);

	    e1.peSetValue(dim.width);
	    e2.peSetValue(dim.height);

	    root.peAddChild(e1);
	    root.peAddChild(e2);

	    // Add root to the persistence store.

	    PersistenceService.setPersistentData(root);
	}
	
	/**
	 * Process non-component events.
	 *
	 * This method overwrites <code>Frame.processWindowEvent()</code>.  This
	 * Window overwrites the Frame event processor to restrict closing the
	 * window (calling <code>windowClosing</code>) based on the return value
	 * of
	 * <code>boolean canHideApp()</code> interface method.
	 *
	 * @param we a <code>WindowEvent</code> object
	 */
	protected void processWindowEvent ( WindowEvent we ) {
		// A close is dropped, without reaching super, when canHideApp or windowClosingOK returns
		// false. In that case LaunchWindowAdapter.windowClosing never runs, and the frame stays
		// open with no refresh flag set.
		if (WindowEvent.WINDOW_CLOSING == we.getID() &&
			null != m_aaiInitializer) {
				if (false == m_aaiInitializer.canHideApp()) {
			// We're not allowed to close this window.
			// Beep and return without propagating the event;
			// any exception or error from beep() is ignored.
			try {
				Toolkit tk = Toolkit.getDefaultToolkit();
					tk.beep();
			}
			catch (Exception e) {
			}
			catch (Error err) {
			}
			return;
		}
		if (false == m_aaiInitializer.windowClosingOK()) {
			return;
		}
		}

		super.processWindowEvent (we);
	}

	void windowClosing(WindowEvent e)
	{
		// Hiding first saves the size and unregisters the listener, and then the application
		// exits.
		setVisible( false );
    	if( null != m_aaiInitializer )
    	{
			m_aaiInitializer.appExit();
    	}

        // Set for refresh next time.

        m_blRefresh = true;
		// Close the hosting application frame as well when running
		// as a standalone application.
		if (m_appApplet instanceof AppStub)
		{
			Frame f = Util.getFrame(m_appApplet);
			if (f.getName().equals("AppletApplicationFrame"))
			{
				WindowEvent evt = new WindowEvent(f, WindowEvent.WINDOW_CLOSING);
				f.dispatchEvent(evt);
			}
		}
	}

	public boolean isIconified()
	{
		return bIconified;
	}

	static class LaunchWindowAdapter extends WindowAdapter
	{
	    LaunchFrame f;
	    
	    LaunchWindowAdapter(LaunchFrame f) {
			this.f = f;
	    }

	    public void windowClosing(WindowEvent e)
	    {
		// Only closing events that come from this frame are handled.
		if ( e.getSource().equals(f) )
		    f.windowClosing(e);
	    }
	    
	    public void windowIconified( WindowEvent e )
	    {
		// The iconified state is tracked from window events, and isIconified reports this flag.
		f.bIconified = true;
	    }

	    public void windowDeiconified( WindowEvent e )
	    {
		f.bIconified = false;
	    }
	}

} // end LaunchFrame class
