package vrts.nbu.admin.bpmgmt;

import java.awt.Color;

import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.JTextFieldFix;

/*
    Class: DefaultTextField
*/
public class DefaultTextField 
extends JTextFieldFix
implements BackupPoliciesConstants 
{

    // *******************************
    // *  Methods....
    // *******************************

    /*
        Constructors
    */
    public DefaultTextField() 
    {
        // Defaults are applied after the superclass constructor has run.
        setDefaults();
    }


    public DefaultTextField( String s ) 
    {
        super( s );
        setDefaults();
    }

    public DefaultTextField( int cols )
    {
        super( cols );
        setDefaults();
    }

    private void setDefaults() 
    {
        // White matches a field that is both enabled and editable.
        setBackground( Color.white );
        setMargin(DEFAULT_TEXT_MARGIN);
    }

    /*
        Make sure we set background colours properly...
    */
    public void setEnabled( boolean state ) 
    {
        super.setEnabled( state );
        // Passes the current editable state, so a field that is enabled but read-only keeps the
        // grey background.
        setBackground( state, isEditable() );
    }

    /*
        The background is white only when the field is both
        enabled and editable.
    */
    public void setEditable( boolean state ) 
    {
        super.setEditable( state );
        setBackground( isEnabled(), state );

    }

    private void setBackground( boolean state, boolean editable )
    {
        // Only enabled and editable gives white. Enabled but read-only, or disabled, gives
        // BACKGROUND_COLOR.
        setBackground( (state && editable) ? Color.white : CommonUIConstants.BACKGROUND_COLOR );
    }

    /*
        Make sure we do not get traversed during tab processing
        while disabled.
    */
    public boolean isFocusTraversable() 
    {
        // A disabled field is skipped by tab traversal even when it is editable.
        return( isEnabled() );
    }
}
