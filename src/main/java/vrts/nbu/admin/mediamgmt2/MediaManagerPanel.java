/*
 * Shows a status strip with an icon, a caption and the current media manager host name in a
 * lowered box, all laid out in one GridBag row. initialize stores the MediaManagerInfo and shows
 * its hostname. The getters return the stored object or the label text, which stays blank when
 * nothing is set.
 */
package vrts.nbu.admin.mediamgmt2;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.Debug;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.icache.MediaManagerInfo;

class MediaManagerPanel
    extends JPanel
    implements LocalizedConstants, MediaManagerMgmtConstants
{

/**
 * The title is ignored; this simply delegates to the no-arg constructor.
 */
public MediaManagerPanel (String title) {
    this();
}

public MediaManagerPanel ()
{
	setBorder( new CompoundBorder( new EtchedBorder(), new EmptyBorder( 2, 2, 2, 2 )));
								  
    JLabel label = new JLabel( vrts.LocalizedConstants.LBc_Media_Manager_Host );
    
    LightImageCanvas canvas =
	    new LightImageCanvas( Util.getImage( MMLocalizedConstants.URL_GFs_MediaMgr_Connected ), this);
    
    // Blank placeholder text gives the label some width until initialize sets a host name.
    label_ = new JLabel( "       " );
    
    label_.setBorder( new CompoundBorder( new BevelBorder(BevelBorder.LOWERED), new EmptyBorder( 1, 1, 1, 1 )));

    //Set the Layout to GridBagLayout 
    setLayout(new GridBagLayout());

    constrain(canvas, this, 
	      GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      new Insets(0,0,0,8), 0, 0, 1, 1);  
 
   constrain(label, this, 
	      GridBagConstraints.WEST, GridBagConstraints.NONE, 
	      new Insets(0,0,0,8), 0, 0, 1, 1);  
 
    // gridwidth 0 is GridBagConstraints.REMAINDER, so this label ends the row, and weightx 1 gives
    // it all the extra width.
    constrain(label_, this, 
	      GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	      new Insets(0,0,0,0), 1, 0, 0, 1);  
}

/**
 * The container must already use GridBagLayout, or the cast throws ClassCastException. gridx and
 * gridy keep their RELATIVE defaults, so components flow in the order they are added.
 */
protected static void constrain(
    Component              component,
    Container              container,
    int                    anchor,
    int                    fill,
    Insets                 insets,
    double                 wx,
    double                 wy,
    int                    gw,
    int                    gh 
) {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor    = anchor;
    gbc.fill      = fill;
    gbc.insets    = insets;
    gbc.weightx   = wx;
    gbc.weighty   = wy;
    gbc.gridwidth = gw;
    gbc.gridheight   = gh;
    ((GridBagLayout) container.getLayout()).setConstraints(component, gbc);
    container.add(component);
}


public void initialize ( MediaManagerInfo mmInfo )
{
    if ( mmInfo == null ) {
        label_.setText( "     " );
	mm_ = null;
    } else {
        mm_ = mmInfo;
	label_.setText( mmInfo.getHostname() );
    }
}

/**
 * Only the first element is used. A null or empty array clears the panel the same way a null
 * single info does.
 */
public void initialize ( MediaManagerInfo [] mmInfos )
{
    int mmCount = mmInfos == null ? 0 : mmInfos.length;

    if ( mmCount < 1 ) {
        initialize( (MediaManagerInfo)null );
    } else {
        initialize( mmInfos[ 0 ] );
    }
}

public MediaManagerInfo getSelectedMediaManager ()
{
    return mm_;
}

/**
 * Returns the label text, which is blank spaces and not null when no manager is set.
 */
public String getMediaManagerHostname ()
{
    return label_.getText();
}

private void debugPrint ( String text )
{
    Debug.println( 8, "MM.MediaManagerPanel-> " + text, true );
}

private JLabel          label_ = null;
private MediaManagerInfo  mm_   = null;

} // END: class MediaManagerPanel
