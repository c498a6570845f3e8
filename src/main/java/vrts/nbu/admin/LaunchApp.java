/*
 * Builds a LaunchFrame around the given content component, sets its icon, adds the login server
 * name to its title and shows it, all from the constructors. Every constructor leads to the
 * eight-argument my_init. The String variants first turn the image location into a URL with
 * Util.getURL. The static login server name is shared by all instances and read only while a frame
 * is being built. The object also supplies fixed font settings as a FontProvider, and acts as the
 * ImageObserver that sets the frame icon once the image has loaded.
 */
package vrts.nbu.admin;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowListener;
import java.awt.image.ImageObserver;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import javax.swing.JApplet;

import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FontProvider;
import vrts.common.utilities.Util;

/**
* This class is used to launch various NB applications as independent windows.
 
 */

public class LaunchApp implements FontProvider, ImageObserver, LocalizedConstants
{

	/**
	 * Shared by every instance and read only in my_init, so setServerName must be called before a
	 * LaunchApp is created for the name to appear in its title.
	 */
	private static String m_loginServer = "";

	private String m_strFontFace = DEF_FONT;
	private int m_intFontOpt = Font.PLAIN;
	private int m_intFontSize = 10;

	/**
	 * Fixed values returned by getAppFontHeight and getAppFontDescend; they are not measured from
	 * the font.
	 */
	private int m_intFontHeight = 14;
	private int m_intFontDescend = -4;

    /**
     * Constructor
     */
    public LaunchApp(JApplet applet, 
                        String app, 
                        Component paramComponent, 
                        int intWidth, 
                        int intHeight, 
                        String strImageURL) {
        this(applet,
                app, 
                paramComponent,
                intWidth,
                intHeight,
                Util.getURL(strImageURL));
    }

    /**
     * Constructor
     */
	public LaunchApp(JApplet applet, 
					String app, 
					Component paramComponent, 
					int intWidth, 
					int intHeight, 
					URL iconURL) 
    {
		// The frame title itself comes from app, passed on to LaunchFrame.
		m_strApp = app;
		my_init(applet,
					app,
					paramComponent, 
					intWidth, 
					intHeight, 
					iconURL,
                    /*adjustBounds*/ false);
	}

    /**
     * Constructor
     */
    public LaunchApp(JApplet applet, 
                        String app, 
                        Component paramComponent, 
                        int intWidth, 
                        int intHeight, 
                        String strImageURL, 
                        boolean addListener, 
                        boolean adjustBounds) {
        this(applet,
            app, 
            paramComponent,
            intWidth,
            intHeight,
            Util.getURL(strImageURL),
            addListener,
            adjustBounds);
    }

    /**
     * Constructor
     */
	public LaunchApp(JApplet applet, 
					String app, 
					Component paramComponent, 
					int intWidth, 
					int intHeight, 
					URL iconURL,
					boolean addListener) 
    {
        this(applet,
            app, 
            paramComponent,
            intWidth,
            intHeight,
            iconURL,
            addListener,
            /*adjustBounds*/ false);
    }

    /**
     * Constructor
     */
	public LaunchApp(JApplet applet, 
					String app, 
					Component paramComponent, 
					int intWidth, 
					int intHeight, 
					URL iconURL,
					boolean addListener, 
                    boolean adjustBounds) {
		m_strApp = app;
		my_init(applet,
					app,
					paramComponent, 
					intWidth, 
					intHeight, 
					iconURL,
					addListener,
                    adjustBounds);
	}

    /**
     * Constructor
     */
	public LaunchApp(JApplet applet, 
					String app, 
					Component paramComponent, 
					int intWidth, 
					int intHeight, 
					String strImageURL,
					AbstractAppInitializer appInitializer) 
    {
        this(applet,
            app, 
            paramComponent,
            intWidth,
            intHeight,
            Util.getURL(strImageURL),
            appInitializer);
    }
    
    public LaunchApp(JApplet applet, 
					String app, 
					Component paramComponent, 
					int intWidth, 
					int intHeight, 
					URL iconURL,
					AbstractAppInitializer appInitializer) 
    {
		// Passes addListener as false, so paramComponent is not added as a window listener; the
		// initializer is attached only after my_init has already shown the frame.
		this(applet, 
					app, 
					paramComponent, 
					intWidth, 
					intHeight, 
					iconURL,
					false);
		setAppInitializer(appInitializer);

	}

	/**
	 * Leaves adjustBounds false, which keeps the given width and height instead of packing the
	 * frame to its contents.
	 */
	void my_init(JApplet applet, 
                    String app, 
                    Component paramComponent, 
                    int intWidth, 
                    int intHeight, 
                    URL iconURL, 
                    boolean addListener) 
    {
			my_init(applet,
					app,
					paramComponent,
					intWidth,
					intHeight,
					iconURL,
					addListener,
                    /*adjustBounds*/ false);
	}

	void my_init(JApplet applet, 
                String app, 
                Component paramComponent, 
                int intWidth, 
                int intHeight, 
                URL iconURL, 
                boolean addListener, 
                boolean adjustBounds) {

		// adjustBounds becomes LaunchFrame's usePack; the frame may also replace the width and
		// height with sizes saved under the component's class name.
		m_frame = new LaunchFrame(applet, 
						app, 
						paramComponent, 
						intWidth, 
						intHeight,
						adjustBounds);
												
		// With no icon URL, only an error message is printed and the frame keeps its default icon.
		if(iconURL == null) {
			System.out.println(ERR_Error_loading_images);
		} else {
			Image img = Util.getImage(iconURL);
			// prepareImage loads the image in the background with this object as observer;
			// imageUpdate sets the icon again once all its bits have arrived.
			applet.prepareImage(img, this);
			m_frame.setIconImage(img);
		}


		if (addListener) {
			// When addListener is true, paramComponent must implement WindowListener, or this cast
			// throws ClassCastException.
			m_frame.addWindowListener( (WindowListener) paramComponent);
		}

		String[] args = {m_frame.getTitle(), m_loginServer};
		// The format takes two arguments: the title the frame already has and the login server
		// name.
		m_frame.setTitle(Util.format(vrts.LocalizedConstants.DG_App_Title_w_Server_Name, args));

		// Off the event dispatch thread, invokeAndWait blocks until the frame is shown. Its
		// exceptions are only printed, so construction finishes even if showing failed.
		if( !CommonUtil.isEventDispatchThread() )
		{
			try
			{
				CommonUtil.invokeAndWait(
							new Runnable()
							{
								public void run()
								{
									m_frame.setVisible(true);
								}
							}
						);
			}
			catch( InvocationTargetException ite )
			{
				ite.printStackTrace();
			}
			catch( InterruptedException ie )
			{
				ie.printStackTrace();
			}
		}
		else
		{
			m_frame.setVisible( true );
		}
	}

	public void setAppInitializer(AbstractAppInitializer aaiInitializer) {
		m_frame.setAppInitializer(aaiInitializer);
	}


	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		// Returning false once ALLBITS is set stops further notifications; returning true keeps
		// them coming while the image loads.
		if ((infoflags & ALLBITS) != 0) {
			m_frame.setIconImage(img);
			return false;
		}
		return true;
	}

	public Frame getFrame() {
		return m_frame;
	}

    /**
     * Show the frame.
     */
    public void show() {
		if (m_frame != null) {
			// An iconified frame is hidden first, then shown again; LaunchFrame.setVisible(true)
			// sets it back to normal state.
			if (m_frame.isVisible() && m_frame.isIconified()) {
				m_frame.setVisible(false);
			}
			m_frame.setVisible(true);
		}
    } 

	public Font getAppFont()
	{
		// A new Font is built on each call from the same face, style and size.
		return( new Font( m_strFontFace, m_intFontOpt, m_intFontSize ) );
 	}

	public int getAppFontSize()
	{
		return( m_intFontSize );
	}

	public int getAppFontHeight()
	{
		return( m_intFontHeight );
	}

	public int getAppFontDescend()
	{
		return( m_intFontDescend );
	}

	public Font getAppFontBold()
	{
		return( new Font( m_strFontFace, Font.BOLD, m_intFontSize ) );
 	}

    /**
     * Only frames created after this call get the new name; titles that are already set stay
     * unchanged.
     */
    public static void setServerName(String server)
    {
		m_loginServer = server;
    }
    
    LaunchFrame m_frame = null;
    String m_strApp = "unknown";
}
