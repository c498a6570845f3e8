package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.BorderedLabel;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.devicemgmt.DialogCloser;
import vrts.nbu.admin.devicemgmt.GenericDialog;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.DriveSharingHostInfo;

/**
*A modal dialog displayed to the user during drive sharing wizard configuration.
*
*/
public final class  DriveSharingHostDialog extends GenericDialog implements KeyListener, LocalizedConstants
{

    /**
     * (Setup Mode)  This mode is used when adding new hosts.
     */
    public static final int ADD_HOST_MODE     = 0;

    /**
     * (Setup Mode) This mode is used when changing the drive path for an existing host.
     */
    public static final int CHANGE_PATH_MODE  = 1;

    private CommonTextField hostTextField_ ;
    private BorderedLabel hostLabel_ ;

    private CommonTextField pathTextField_ ;

    private JLabel label0_;
    private JLabel label1_ ;

    /**
     * Holds only ADD_HOST_MODE or CHANGE_PATH_MODE. The constructor maps any other argument to
     * CHANGE_PATH_MODE.
     */
    private int mode = ADD_HOST_MODE;


    /**
	 * Creates a <code>DriveSharingHostDialog</code> instance.
     * @param deviceMgmtInf The <code>DeviceMgmtInf<code> implementation.
     * @param mode The drive path setup <i>mode</i>.
     * @param listener The <i> Help </i> button <i> ActionListener </i>.
	 */
    public DriveSharingHostDialog(DeviceMgmtInf deviceMgmtInf, int mode, ActionListener listener )
    {
        super (deviceMgmtInf, true , listener);
        setTitle(mode == ADD_HOST_MODE ? DG_ADD_HOST : DG_CHANGE_DRIVE_PATH);

        // Any value other than ADD_HOST_MODE is stored as CHANGE_PATH_MODE, so later checks only
        // need to test for ADD_HOST_MODE. The title above follows the same rule.
        this.mode = (mode == ADD_HOST_MODE) ? ADD_HOST_MODE : CHANGE_PATH_MODE;

	    minWidth_  = 350;
	    minHeight_ = 150;

        setLayout( new GridBagLayout() );

        // createMainPanel reads this.mode to pick the host widget, so the mode must be assigned
        // before this call.
        Component main = createMainPanel();
        JPanel buttonPanel = createButtonPanel(false , false);

        // Configuring parameters for main panel
        constrain(main,  this,
                      GridBagConstraints.NORTHWEST ,
                      GridBagConstraints.BOTH ,
                      new Insets (8,8,8,8),
                      1.0,
                      0.0,
                      GridBagConstraints.RELATIVE ,
                      GridBagConstraints.REMAINDER);

        //Configuring parameters for button panel
        constrain(buttonPanel,  this,
                      GridBagConstraints.NORTHWEST ,
                      GridBagConstraints.HORIZONTAL ,
                      new Insets (8,0,8,8),
                      0.0,
                      0.0,
                      GridBagConstraints.REMAINDER,
                      GridBagConstraints.REMAINDER);
        addWindowListener(new DialogCloser() );
        pack();
    }


    /**
     * Initializes the host and path fields based on the  <i>hostInfo</i> parameter setup in the <i> mode </i>.
     * @param hostInfo The identifier and path of a drive.
     */
    public void initialize (DriveSharingHostInfo hostInfo)
    {
        // In ADD_HOST_MODE a non-null hostInfo is ignored and the fields are cleared.
        if ((hostInfo != null ) && mode != ADD_HOST_MODE )
        {
            debugPrint("initialize():  hostInfo=" + hostInfo);
            // Host type 11 is the Windows host type
            label1_.setText(
                (hostInfo.getHostType() == 11 )
                    ? LBc_Device_name
                    : LBc_Drive_path);
            // Both host widgets get the name. Only the label is shown in change mode, but
            // getDriveSharingHostInfo reads the text field, so it must hold the host name too.
            hostTextField_.setText( hostInfo.getHostname());
            hostLabel_.setText(hostInfo.getHostname());
            pathTextField_.setText(hostInfo.getDrivePath());
        }
        else
        {  // ADD_HOST_MODE or no host info
            hostTextField_.setText( "");
            hostLabel_.setText("            ");
            pathTextField_.setText("");
            // OK starts disabled when adding, and keyReleased enables it once the required fields
            // are non-blank. In change mode the button state is left as it was.
            okButton_.setEnabled(false);
        }
    }

    /**
     * Gets the <i> DriveSharingHostInfo </i>.
     * @return A <i>DriveSharingHostInfo</i> object holding the hostname and path to the drive.
     */
    public DriveSharingHostInfo     getDriveSharingHostInfo ()
    {
        // The host is always taken from the text field, even in change mode, where initialize
        // filled it in.
        return new  DriveSharingHostInfo (hostTextField_.getText(), pathTextField_.getText());
    }

    protected void okButton_clicked ()
    {
        // Set before hiding, so a caller returning from setVisible(true) sees okClicked() as true
        // only after this path. Closing the window any other way leaves it false.
        ok_clicked = true;
        setVisible(false);
    }

    private boolean ok_clicked  = false;

    /**
     * Showing the dialog clears the flag, so a reused dialog never reports an OK from an earlier
     * showing.
     */
    public void setVisible(boolean visible)
    {
        if (visible)
            ok_clicked = false;
        super.setVisible(visible);
    }

    public boolean okClicked()
    {
        return ok_clicked;
    }

    private Component   createMainPanel ( )
    {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        label0_     = new JLabel( MMLocalizedConstants.LBc_Device_host);
        label1_     = new JLabel( LBc_Drive_path );
        hostTextField_  = new CommonTextField(30);
        hostTextField_.addValidator ( new HostnameValidator());
        hostLabel_  = new BorderedLabel( "                ");

        pathTextField_  = new CommonTextField(30);

        // Both fields re-run the filled check on every key release, so an edit in either one can
        // enable OK.
        pathTextField_.addKeyListener(this);
        hostTextField_.addKeyListener(this);

        constrain( label0_ ,         panel,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(8,0,0,0),
                    0.0,
                    0.0,
                    GridBagConstraints.REMAINDER,
                    1  );

        // Only one host widget is added to the panel. Change mode shows the host read-only through
        // the label; add mode shows the editable field.
        JComponent aComp = hostLabel_;

        if ( mode == ADD_HOST_MODE )
             aComp = hostTextField_;

         constrain( aComp,
                    panel,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(0,0,0,0),
                    0.0,
                    0.0,
                    GridBagConstraints.REMAINDER,
                    1  );

        constrain( label1_ ,         panel,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(8,0,0,0),
                    1.0,
                    0.0,
                    GridBagConstraints.REMAINDER,
                    1  );
        constrain(pathTextField_,   panel,
                    GridBagConstraints.NORTHWEST,
                    GridBagConstraints.HORIZONTAL,
                    new Insets(0,0,0,0),
                    0.0,
                    0.0,
                    GridBagConstraints.REMAINDER,
                    GridBagConstraints.REMAINDER  );
        return panel;
    }

    // KeyListener methods

    public void keyPressed(KeyEvent e){    }
    public void keyTyped(KeyEvent e){    }

    public void keyReleased(KeyEvent e)
    {
        // OK is enabled only while the required fields are filled. Making it the default button lets Enter activate it.
        boolean filled = allFieldsFilled();
        okButton_.setEnabled(filled);
        if (filled)
        {
            getRootPane().setDefaultButton(okButton_);
        }

    }

    private boolean allFieldsFilled ( )
    {
        boolean filled = true;

        // The host field is only shown in ADD_HOST_MODE, so only that mode requires it. Because of
        // the else-if, the path is checked only after the host passes.
        if ( mode == ADD_HOST_MODE && Util.isBlank(hostTextField_.getText()) )
        {
            debugPrint("allFieldsFilled(): null/blank host name; returning false");
            filled = false;
        }
        else if( Util.isBlank(pathTextField_.getText()) )
        {
            debugPrint("allFieldsFilled(): null/blank drive path name; returning false");
            filled = false;
        }

        return filled;
    }

}
