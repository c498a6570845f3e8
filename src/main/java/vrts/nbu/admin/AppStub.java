package vrts.nbu.admin;

import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.swing.JApplet;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.PersistenceService;
import vrts.nbu.MOM;

/** The "applet" version of the main Frame. */
public class AppStub extends Launch {

    /* debugging */
    public static int DEBUG_LEVEL = 134217728;


    /** name of the serialized Launch object */
    String serializedName = null;

    /* cached reference to launch object */
    Launch launch;

    /** Main Frame call */
    public void init() {

        // Only the three reflective exceptions below are caught; anything else propagates after
        // the finally block runs.
        try {

            // The applet context and UI defaults are set before the initializer class is loaded,
            // so everything it creates sees them.
            AppContext.setApplet(this);
            CommonUIFactory.setUIDefaults();
            setDebugOptions();

            /* get class name of application to launch */
            String appClassName =
                System.getProperty("vrts.nbu.admin.LAUNCH_APP_NAME");
            // May be null, in which case getLaunch throws NullPointerException when it builds the
            // File.
            serializedName =                    // see getLaunch()
                System.getProperty("vrts.nbu.admin.LAUNCH_SERIAL_NAME");
            Debug.println(this, DEBUG_LEVEL,
                          "init(): appClassName = " + appClassName);

            /* if set and non-empty, start the application */
            if ( appClassName != null &&
                 appClassName.length() > 0 ) {

                // A class that loads but is not an AbstractAppInitializer leaves the app unlaunched
                // with no message; one that cannot be found or instantiated is reported.
                try {

                    /* create initializer */
                    Object initializerObj =
                        Class.forName(appClassName).newInstance();

                    /* if instance ... */
                    if ( initializerObj instanceof AbstractAppInitializer) {

                        //
                        // OPEN PERSISTENCE
                        //
                        PersistenceService.open
                            ("vrts.nbu.persistence");

                        //
                        // RUN INITIALIZE
                        //
                        AbstractAppInitializer appInitializer =
                            (AbstractAppInitializer) initializerObj;
                        Debug.println(this, DEBUG_LEVEL,
                                      "init(): calling doInitialize()");
                        // Starts the plain initializer on a worker while the server request is
                        // being fetched; the launch worker later waits for it.
                        appInitializer.doInitialize();

                        //
                        // GET SERVERREQUEST
                        //
                        ServerRequest serverRequest = connectToServer();
                        LaunchApp.setServerName(serverRequest.getHost());
                        Debug.println(this, DEBUG_LEVEL,
                                      "init(): got server request " +
                                      serverRequest);
                        // MOM is initialized before the launch initializer starts, so that
                        // initializer can use it.
                        MOM.init(serverRequest);
                        setNBUBannerProperty();

                        //
                        // DO LAUNCH INITIALIZE
                        //
                        Debug.println(this, DEBUG_LEVEL,
                                      "init(): calling doInitialize(Launch, "+
                                      "ServerRequest)");
                        // Both initializations now run on workers.
                        appInitializer.doInitialize(this, serverRequest);

                        //
                        // SHOW IT
                        //
                        Debug.println(this, DEBUG_LEVEL,
                                      "init(): calling doShowApp");
                        // Blocks this thread until the launch initialization finishes, then
                        // creates the app.
                        appInitializer.doShowApp(this, serverRequest);

                    } // end if initializer instanceof AbstractAppInitializer
                } // end try for initializer creation
                catch (ClassNotFoundException cex) {
                    System.out.println("init(): class not found: " + cex);
                }
                catch (IllegalAccessException iax) {
                    System.out.println("init(): illegal access: " + iax);
                }
                catch (InstantiationException iex) {
                    System.out.println("init(): instantiation failed: " + iex);
                }
            } // end if appClassName set
        } // end outer try
        finally {
            // Printed from finally, so it appears on every exit from init, including when no app
            // class is set or an exception escapes; the flush pushes it out immediately.
            System.out.println("%$!StArTeD&*)");
            System.out.flush();
        }
    } // init


    /**
     * Closes what init opened; this also runs if init never reached PersistenceService.open.
     */
    public void destroy() {

        // close persistence
        PersistenceService.close();
    }


    /**
     * Get the reference to the 'launch' object, read once from the
     * serialized file; null if it could not be read.
     */
    Launch getLaunch() {
        // The file is read only while launch is null, so after a failed read the next call tries
        // again.
        if ( launch == null ) {
            /* get serialized name of launch object */
            File saveLaunch = new File(serializedName);
            try {
                if ( saveLaunch.exists() &&
                     saveLaunch.canRead() ) {
                    Debug.println(this, DEBUG_LEVEL,
                                 "getLaunch(): saveLaunch exists and is readable");
                    FileInputStream fis = new FileInputStream(saveLaunch);
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    try {
                        // An object that is not a Launch throws ClassCastException, which is not
                        // caught here.
                        launch = (Launch) ois.readObject();
                        Debug.println(this, DEBUG_LEVEL,
                                      "getLaunch(): launch = " + launch);
                    }
                    catch (ClassNotFoundException ce) {
                        System.out.println("getLaunch(): class not found in object input stream: " + ce);
                    }
                    finally {
                        ois.close();
                        fis.close();
                    }
                }
            }
            catch (IOException e) {
                System.out.println("getLaunch(): IOException " + e);
            }
        }
        return launch;
    }


    /**
     * Returns the server request of the serialized launch object.
     */
    ServerRequest connectToServer() {

        Debug.println(this, DEBUG_LEVEL, "connectToServer() called");

        // Throws NullPointerException when the serialized Launch could not be read.
        return getLaunch().getServerRequest();
    }


    /**
     * Returns this applet.
     */
    public JApplet getApplet() {
        return this;
    }
    
    public Font getAppFont()
    {
	// Each font getter falls back to a fixed default when no Launch is available.
	Font result=null;
	Launch refLaunch=getLaunch();
	if ( refLaunch != null ) {
	    result=refLaunch.getAppFont();
	}
	return result;
    }
	
    public int getAppFontSize()
    {
	// 10, 14 and -4 below apply only when no Launch could be read.
	int result=10;
	Launch refLaunch=getLaunch();
	if ( refLaunch != null ) {
	    result=refLaunch.getAppFontSize();
	}
	return result;
    }
	
    public int getAppFontHeight()
    {
	int result=14;
	Launch refLaunch=getLaunch();
	if ( refLaunch != null ) {
	    result=refLaunch.getAppFontHeight();
	}
	return result;
    }
	
    public int getAppFontDescend()
    {
	int result=-4;
	Launch refLaunch=getLaunch();
	if ( refLaunch != null ) {
	    result=refLaunch.getAppFontDescend();
	}
	return result;
    }
	
    public Font getAppFontBold()
    {
	Font result=null;
	Launch refLaunch=getLaunch();
	if ( refLaunch != null ) {
	    result=refLaunch.getAppFontBold();
	}
	return result;
    }
	
    public String getAppFontFace()
    {
	String result=null;
	Launch refLaunch=getLaunch();
	if ( refLaunch != null ) {
	    result=refLaunch.getAppFontFace();
	}
	return result;
    }	
}
