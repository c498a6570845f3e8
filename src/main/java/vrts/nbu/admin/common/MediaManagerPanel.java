package vrts.nbu.admin.common;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.MediaManagerInfo;

/**
 *  UI panel that shows the user the relevant Media Manager host.
 */
public class MediaManagerPanel extends JPanel
    implements LocalizedConstants, MediaManagerConstants {

    private JLabel label_;
    private MediaManagerInfo mediaManagerInfo_ = null;

    /*
     * Constructs a MediaManagerPanel; the argument is ignored.
     */
    public MediaManagerPanel( String  e ) {
        // The string argument is discarded, so this builds exactly the same panel as the
        // no-argument constructor.
        this();
    }

    /**
     * Constructs a MediaManagerPanel.
     */
    public MediaManagerPanel() {

        setBorder( new CompoundBorder( new EtchedBorder(), new EmptyBorder(2, 2, 2, 2) ) );

        JLabel _Host_Label = new JLabel(vrts.LocalizedConstants.LBc_Media_Manager_Host);
        // use the default method to get a LightImage:
        LightImageCanvas image = new LightImageCanvas(Util.getImage(MMLocalizedConstants.URL_GFs_MediaMgr_Connected),this);
        // label that will actually hold the Media Manager hostname,
        // user cannot edit the text in this label:
        label_ = new JLabel("       ");
        label_.setBorder( new CompoundBorder( new BevelBorder(BevelBorder.LOWERED), new EmptyBorder(1, 1, 1, 1)) );

        setLayout( new GridBagLayout() );

        GUIHelper.addTo( this, image, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,8), 0,0, 1,1 );
        GUIHelper.addTo( this, _Host_Label, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,8), 0,0, 1,1 );
        // REMAINDER ends the grid row and HORIZONTAL fill lets the hostname label stretch, while
        // the image and caption keep their natural width.
        GUIHelper.addTo( this, label_, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 1,0, GridBagConstraints.REMAINDER,1 );
    }

    /**
     * Interface to this class.
     * Initializes it in accordance with the given input
     * array of MediaManagerInfo objects.
     * @param mminfos An array of MediaManagerInfo objects from
     * which to initialize the MediaManagerPanel object.  The
     * first MediaManagerInfo in the array will be taken, and
     * its getHostname() method will be called.
     * @see MediaManagerInfo
     */
     public void initialize( MediaManagerInfo[] mminfos ) {
         // A null array is treated the same as an empty one.
         int length = (mminfos == null ? 0 : mminfos.length);

         // An empty array clears the panel; otherwise only the first element is used and the rest
         // are ignored.
         if ( length < 1 ) {
             // The cast picks the single-object overload; a bare null would match both overloads
             // and not compile.
             initialize( (MediaManagerInfo) null );
         } else {
             initialize( mminfos[0] );
         }
     }

    /**
     * Interface to this class.
     * Intitalizes the MediaManagerPanel object with the
     * information from the given MediaManagerInfo object.
     * @param mminfo A MediaManagerInfo object.
     * @see MediaManagerInfo
     */
    public void initialize( MediaManagerInfo mminfo ) {
        if ( mminfo == null ) {
            // The cleared label holds spaces, not an empty string, so getMediaManagerHostname()
            // never returns null or an empty string.
            label_.setText("     ");
            mediaManagerInfo_ = null;
        } else {
            mediaManagerInfo_ = mminfo;
            label_.setText( mediaManagerInfo_.getHostname() );
        }
    }

    /**
     * Interface to this class.
     * Get the media manager selected in the MediaManagerPanel.
     * @return MediaManagerInfo
     * @see MediaManagerInfo
     */
    public MediaManagerInfo getSelectedMediaManager( ) {
        return mediaManagerInfo_;
    }

    /**
     * Interface to this class.
     * Get the label
     * @return String
     * @see String
     */
    public String getMediaManagerHostname( ) {
        // This returns the displayed text, not a value from mediaManagerInfo_, so a blank panel
        // yields a string of spaces.
        return label_.getText();
    }

}
