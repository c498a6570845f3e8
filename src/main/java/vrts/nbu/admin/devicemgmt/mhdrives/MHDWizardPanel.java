package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.AWTError;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JLabel;

import vrts.ImageLoader;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.Util;
import vrts.nbu.VMConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DeviceMgmtAction;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.GenericDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveInfo;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

/**
*Base class for panels displayed by multi-hosted drive
*wizards.
*Contains useful methods and constants for creating wizard panels.
*/
public abstract class MHDWizardPanel
        extends FormattedWizardPanel
        implements VMConstants, DeviceMgmtConstants, LocalizedConstants
{

    /**
     * (Debug inf.) The prefix of debug output printed by this panel.
     */
    protected String debugHeader = "MHDWizardPanel";

    private DeviceMgmtAction deviceMgmtAction_;

    private static Image    defaultImage;

    public static int DEFAULT_WIDTH  = 400;
    public static int DEFAULT_HEIGHT = 200;

    protected static int MIN_TEXT_WIDTH    = 300;
    protected static int WIDE_TEXT_WIDTH   = 440;
    protected static int MIN_TEXT_HEIGHT   = 20;

    protected static ImageLoader imageLoader;

    protected MultihostedDriveInfo mhDrive_    = null;

    /**
     * These statics are shared by every wizard panel in the JVM. One panel sets them and another
     * reads them.
     */
    protected static String          mediaManagerHostname;
    private static DriveInfo           beforeDrive               = null;
    private static String              standaloneVolumeDBHost = null;

    protected DeviceMgmtInf deviceMgmtInf_ = null;

    /**
     * Runs once per class load, before any constructor, so defaultImage is ready for the super()
     * call below.
     */
    static
    {
        imageLoader = new ImageLoader();
        defaultImage = imageLoader.getImage(GF_mhdrive_wizard,  new JLabel() );
    }

    /**
     * Creates a <code>MHDWizardPanel</code> instance.
     * @param id                        The unique id of this panel used for comparing panels.
     * @param imageSupplier     The wizard panel argument supplier.
     * @param title                     The <i>title</i> of the panel.
     * @param subheading            The <i>subheading</i> of the panel that appears below the header.
     * @param useDefaults       Whether the default wizard image is shown.
     */
    public MHDWizardPanel(int id,  DefaultWizardPanelArgSupplier imageSupplier, String title, String subheading, boolean useDefaults, DeviceMgmtInf deviceMgmtInf)
    {
        // With useDefaults false, a null image is passed instead of the shared default.
        super( id, (useDefaults)
                    ? defaultImage
                    : null, imageSupplier,title,subheading );
        mhDrive_ = null;

        deviceMgmtInf_ = deviceMgmtInf;
        // This is a virtual call from the constructor. A subclass's createMainPanel runs before
        // that subclass's own field initializers and constructor body, so it may only use fields
        // set here, such as deviceMgmtInf_.
        setBody( createMainPanel());
    }

    /**
    * Gets the left image
    */
     protected LightImageCanvas getLeftImage()
    {
        return null;
    }

    /**
     * Clean up any resources allocated
     */
    public void cleanup()
    {
        mhDrive_ = null;
    };

    abstract protected Component createMainPanel() ;

    /**
     * Gets the preferred default width of this panel.
     * @return The preferred width.
     */
    protected int getPreferredPanelWidth()
    {
        return 200  ;
    }

    /**  Common method to all wizard panels. This simplifies class consistency and use.
        Convenience method to perform java.awt.GridBagLayout constraints layout.
    */
     protected static void constrain(Component  component,
                           Container container,
                           int anchor,
                           int fill,
                           Insets insets,
                           double weightX,
                           double weightY,
                           int width,
                           int height)
    {
        // A fresh constraints object per call keeps settings from leaking between components.
        GridBagConstraints constraints_ = new GridBagConstraints();
        constraints_.anchor = anchor;
        constraints_.fill = fill;
        constraints_.insets = insets;
        constraints_.weightx = weightX;
        constraints_.weighty = weightY;
        constraints_.gridwidth = width;
        constraints_.gridheight = height;
        // The container must already use GridBagLayout, or this cast throws ClassCastException.
        GridBagLayout layout_ = (GridBagLayout)container.getLayout();
        layout_.setConstraints( component, constraints_ );
        container.add( component );
    }

    protected void beep()
    {
        // Beep failures, including AWTError from an unavailable toolkit, are swallowed so that a
        // missing beep cannot interrupt the wizard.
        try
        {
            Toolkit.getDefaultToolkit().beep();
        }
        catch(Exception e)
        {;}
        catch(AWTError ae)
        {;}
    }

    protected static void setBeforeDrive(DriveInfo aDrive)
    {
        StringBuffer driveStr = new StringBuffer(500);
        driveStr.append("\n===================================================");
        driveStr.append("  This is the drive BEFORE configuration changes: ");
        driveStr.append("===================================================");
        // A null drive is logged as "NULL" and is still stored, which clears any earlier value.
        driveStr.append( (aDrive == null) ? "NULL" : aDrive.toString(true) );

        driveStr.append("===================================================\n");
        staticDebugPrint("setBeforeDrive(): " + driveStr.toString());
        beforeDrive = aDrive;
    }

    protected static DriveInfo getBeforeDrive()
    {
        return beforeDrive;
    }

    protected static String getStandaloneVolumeDBHost () { return standaloneVolumeDBHost; }

    protected static void setStandaloneVolumeDBHost (String volumeDBHost)
    {
        standaloneVolumeDBHost = volumeDBHost;
    }

    protected void outputDebug()
    {
        String beep = "";
        // The image canvas can be absent, for example when no default image was used, so it is
        // guarded. mainPanel is not.
        if (imageCanvas != null)
            beep += "\n\t ImageCanvas size is  \n\t  PREFERRED: "
                        + imageCanvas.getPreferredSize()
                        + "\n\t  MINIMUM: "
                        + imageCanvas.getMinimumSize()
                        + "\n\t  SIZE: "
                        + imageCanvas.getSize();

        beep +=  "\n\t\t MainPanel size is  "
                    + "\n\t\t  PREFERRED: "
                    + mainPanel.getPreferredSize()
                    + "\n\t\t  MINIMUM: "
                    + mainPanel.getMinimumSize()
                    + "\n\t\t  SIZE: "
                    + mainPanel.getSize()
                ;

        beep += "\n\t\t\t THIS Panel size is  "
                    + "\n\t\t\t  PREFERRED: "
                    + getPreferredSize()
                    + "\n\t\t\t  MINIMUM: "
                    + getMinimumSize()
                    + "\n\t\t\t  SIZE: "
                    + getSize();

       debugPrint("outputDebug(): " + beep);
    }


 //------------------------------------------------------------------------------
    public void initialize(Object anObject)
    {}  // intentionally left blank;

    public boolean doConfigurationAnalysis()
    { return false; }  // Override, if necessary, in sub-classes

    public boolean restartDaemons()
    { return true; }

    /** Lays out the <i> WordWrap labels </i>  with the most recent width.
     */
    public void resizeWordWrapLabels(){;} // INTENTIONALLY left blank.
    public Component createLabelWidgetPanel(Component aLabel, Component aWidget, boolean REMAINDER)
    {
        return GenericDialog.createLabelWidgetPanel (aLabel, aWidget,REMAINDER);
    }

    public Component createLabelWidgetPanel(Component aLabel, Component aWidget)
    {
        return GenericDialog.createLabelWidgetPanel(aLabel, aWidget);
    }

    public Component createLabelWidgetPanel(String aLabelStr, Component aWidget)
    {
        return GenericDialog.createLabelWidgetPanel ( aLabelStr, aWidget);
    }

    /** Displays the given error message.
     *  @param msgText      The error message.
     */
    protected void displayErrorMessage(String msgText)
    {
        // With no action handler, the message falls back to an AttentionDialog on the panel's
        // frame, which is disposed as soon as setVisible returns.
        if (deviceMgmtAction_ != null)
            deviceMgmtAction_.displayErrorMessage(msgText);
        else
        {
            AttentionDialog attn = new AttentionDialog(Util.getFrame(this), msgText, "");
            attn.setVisible(true);
            attn.dispose();
            attn = null;
        }
    }


    /** Tells whether this panel is busy.
     * @return false; not used.
     */
    public boolean isBusy(){ return false; }

    protected void setMediaManagerHostname(String mmHost)
    {
         mediaManagerHostname = mmHost;
    }

    /**
     * Uses the same level 4 as debugPrint and differs only in name.
     */
    protected void  errorPrint(String debugStr)
    {
        debugPrint(4, debugStr);
    }

    protected void  debugPrint(String debugStr)
     {
        debugPrint(4, debugStr);
    }

      /**
     * Convenience method to print debug method of this panel.
     * @param debugStr The string to be printed.
     */
    protected void  debugPrint(int debugLevel, String debugStr)
    {

        // debugHeader prefixes every line, so subclasses can tag their own output by reassigning
        // it.
        Debug.println(debugLevel,
                      debugHeader
                        + "-> "  + debugStr,
                      true);
   }

     /**
      * Static callers have no instance header, so a fixed prefix is used.
      */
     protected static void  staticDebugPrint( String debugStr)
    {
        Debug.println(4,"MM.MHDWizardPanel-> " + debugStr, true);
    }

}
