package vrts.nbu.admin.devicemgmt.devwiz;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * This class represents the intro panel in the device wizard.
 *
 */
public class IntroPage extends DeviceWizardPanel
		       implements ExecuteWizardPanel  {

    private boolean	initialized_ = false;
    private Object	nextArgument_ = null;
    protected MultilineLabel label_;

    public IntroPage(DefaultWizardPanelArgSupplier argSupplier_param) {
	super(DEV_WIZARD_PANEL_INTRO,
	      argSupplier_param,
	      "",
	      (String) null,
	      LocalizedConstants.LB_BS_DevIntroPage_0 +
			"\n\n" +
			LocalizedConstants.LB_DevIntroPage_1,
	      LocalizedConstants.LB_DC_DevIntroPage_3,
	      true);
	debugHeader_ = "DEVWIZ.IntroPage";
    }

/************************************************************************
*********************** Overidden Methods  ******************************
************************************************************************/

    /**
     * Makes a JComponent (JPanel with layout and controls) to go
     * into the main panel of this wizard.
     */
    protected Component createMainPanel() {

	Container mainpanel = new JPanel();
	// Widgets and controls
	label_=new MultilineLabel(LocalizedConstants.LB_DevIntroPage_2);
	label_.setSize(new Dimension(getPreferredWidth(), 1));

	// Layout
	mainpanel.setLayout(new GridBagLayout());
	constrain(label_,
		  mainpanel,
		  GridBagConstraints.SOUTHWEST,
		  GridBagConstraints.HORIZONTAL,
		  new Insets(0, 0, 24, 0),
		  1.0, 0.0, 0, 1);

	return mainpanel;
    } // createMainPanel

    public void cleanup() {
	initialized_ = false;
	nextArgument_ = null;
    }

    /**
     * This page is automatically, unconditionally enabled.
     *
     * @param Object the argument
     */
    public void initialize(Object obj) {
	if( doDebug_ ) {
	    debugPrint( "initialize(): initialized_ = "+initialized_ );
	}

	// Runs once until cleanup() resets the flag, so going back to this page keeps the label chosen
	// earlier.
	if( initialized_ ) {
	    return;
	}

	// set the text of this label based on the host type of the
	// host since the initial messages are a bit different.

	String firstHostname = getHostname();
	if( Util.isBlank(firstHostname) == false ) {
	    // 99 matches no case below, so the generic label stays when the host type cannot be read.
	    int firsthosttype = 99;

	    ServerPacket pkt = getServerDataPacket("OVMedia_host_type",
						     firstHostname,
						     false, true, true);
	    if( getErrorDuringDataLoad() == false &&
		getDataLoadInterrupted() == false ) {

		// A malformed packet is only logged, and the generic label is kept.
		try {
		    // this packet has only the host type in index 0
		    Object[] pktobj = pkt.getObjects();
		    firsthosttype = ((Integer)pktobj[0]).intValue();
		} catch( Exception exc2 ) {
		    exc2.printStackTrace( Debug.out );
		}
	    }

	    if( doDebug_ ) {
		debugPrint( "initialize(): hosttype = "+firsthosttype );
	    }

	    String labeltext = LocalizedConstants.LB_DevIntroPage_2;

	    switch( firsthosttype ) {
		case 11:
		    labeltext = LocalizedConstants.LB_DevIntroPage_2_nt;
		    break;
		case 1:
		case 2:
		    labeltext = LocalizedConstants.LB_DevIntroPage_2_solaris;
		    break;
	    }
	    label_.setText( labeltext );

	    setFooterText( isBusinesServer() ?
			    LocalizedConstants.LB_BS_DevIntroPage_3 :
			    LocalizedConstants.LB_DC_DevIntroPage_3 );
	}

	// enable the next button
	setEnabled(8101, true);

	initialized_ = true;
    }

    public boolean nextClicked()  {
	boolean bReturn;  // The return value
	GlobalInfo gi = null;

	// Cleared first so a failed click does not pass on an argument from an earlier click.
	nextArgument_ = null;

	// get a global info packet here - the global device host may
	// have changed since the wizard was started.
	ServerPacket pkt = getGlobalInfoPacket(true, false);

	// An interruption stays on the page without cancelling, unlike an error, which cancels the
	// wizard below.
	if( getDataLoadInterrupted() ) {
	    return false;
	}

	boolean abort = isError(pkt);

	if( abort == false ) {
	    Object[] pktobj = pkt.getObjects();	// result = global info pkt
	    gi = (GlobalInfo)pktobj[0];
	    String globalDBHost = gi.getGlobalDatabaseHost();
	    setGlobalDBHostname( globalDBHost );
	    if( doDebug_ ) {
		debugPrint( "nextClicked(): globalDBHost = "+globalDBHost );
	    }
	}

	if( isBusinesServer() ) {
	    if( abort ) {
		// this will display an error message to the user about why
		// we had an error getting this results
		displayErrorMessage(pkt.getLocalizedMMErrorMessage());
	    } else {
		// gi is set here because abort is false.
		setHostsToBackUp( gi.getHostnames(false) );

		// we set the device host to the same local host that backup
		// selection has access to since we are in BS
		setScanHosts( new String[] {getHostname()} );
	    }
	} else {
	    // Runs even when abort is true; the wizard is cancelled right after.
	    nextArgument_ = getDeviceHostInfo( pkt );
	}

	if( abort ) {
	    // Any error loading the global info ends the wizard rather than staying on this page.
	    clickCancelButton();
	}

	bReturn = !abort;

	if( doDebug_ ) {
	    debugPrint( "nextClicked(): isBusinesServer = "+isBusinesServer()+
			", goToNextPage = "+bReturn );
	}

	return bReturn;
    }


    public int getNextPanel()  {
	if( isBusinesServer() ) {
	    return DEV_WIZARD_PANEL_SCAN;
	}

	return DEV_WIZARD_PANEL_HOSTS;
    }

    public Object getNextArgument()  {

	return nextArgument_;
    }

    public int getPreviousPanel() {
	return -1;
    }

    public void	startExecution()   {
	// DO NOTHING because this panel doesn't actually execute
	// anything.  It doesn't have to.
    }

}
