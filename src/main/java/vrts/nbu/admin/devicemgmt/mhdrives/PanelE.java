/*
 * Asks for a multihosted drive's volume database host and always leads next to panel C. initialize
 * takes the MultihostedDriveInfo from the previous panel, shows its current volume database host
 * and puts the drive name into the intro and warning texts. keyReleased keeps Next enabled only
 * while the host field is not blank. getNextArgument compares the field with the value shown at
 * initialize and, only when both are non-blank and differ, calls setStandaloneVolumeDBHost before
 * passing the same drive object on.
 */
package vrts.nbu.admin.devicemgmt.mhdrives;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultWizardPanelArgSupplier;
import vrts.common.utilities.FormattedWizardPanel;
import vrts.common.utilities.HostnameValidator;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.admin.MMLocalizedConstants;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.icache.MultihostedDriveInfo;

/**
 * This panel queries the user for the drive's
 * Volume Database Host (=media manager host).
 *  
 */
public class PanelE extends MHDWizardPanel implements KeyListener {
 
  protected MultilineLabel label0;
  protected CommonTextField hostTextField;
  /**
   * Host shown when initialize ran; getNextArgument compares against it to detect an edit. It is
   * null when initialize got no usable argument.
   */
  private String beforeHostname=null;
  private MultilineImagePanel warningLabel;
  
  /**
   * Loaded once for the class and shared by every instance.
   */
  private static Image IMAGE_GF_warning = 
    imageLoader.getImage(LocalizedConstants.GF_warning,
    new JLabel());    
  
  public PanelE(DefaultWizardPanelArgSupplier wizard, DeviceMgmtInf dmi) {
    super(MHD_WIZARD_PANEL_E, wizard,  
          vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_PanelE_header,
          vrts.nbu.admin.devicemgmt.LocalizedConstants.LB_PanelE_subheader, false, dmi);
    debugHeader = "MM.mhdrives.PanelE";
  } //  ()
  
  /**
   * The intro and warning texts are formatted here with an empty drive name; initialize fills both
   * again with the real name.
   */
  protected Component createMainPanel()	{
    JPanel jp = new JPanel();
    label0 = new MultilineLabel(
               Util.format( vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_PanelE_0, new String[]{""}));
    label0.setSize(WIDE_TEXT_WIDTH+FormattedWizardPanel.IMAGE_WIDTH,  1);
    
    warningLabel = new MultilineImagePanel(IMAGE_GF_warning,
                                           Util.format( vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_PanelE_1, new String[]{""}),
                                           8);
    warningLabel.setInternalPadding (new Insets(8,8,8,8));
    warningLabel.setPreferredWidth(WIDE_TEXT_WIDTH+FormattedWizardPanel.IMAGE_WIDTH);
            
    hostTextField = new CommonTextField();
    hostTextField.addKeyListener(this);
    hostTextField.addValidator(new HostnameValidator());
    CommonLabel labelA = new CommonLabel(MMLocalizedConstants.LBc_Volume_database_host);    
    
    jp.setLayout(new GridBagLayout());    
    constrain(label0, jp, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	      new Insets(0,0,0,0), 1.0, 0.0, 0, 1);              
    JPanel warningPanel = new JPanel(new BorderLayout());
    warningPanel.add(warningLabel, BorderLayout.CENTER);
    constrain(warningPanel, jp, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	      new Insets(8,0,0,0), 1.0, 0.0, 0, 1);
    constrain(labelA, jp, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	      new Insets(8,0,0,0), 1.0, 0.0, 0, 1);
    
    // The field sits at NORTH of its own BorderLayout panel so it keeps its preferred height, and
    // the right inset of 300 keeps it narrower than the texts above.
    JPanel textEntryPanel = new JPanel(new BorderLayout());
    textEntryPanel.add(hostTextField, BorderLayout.NORTH);
    constrain(textEntryPanel, jp, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	      new Insets(0,0,0,300), 0.5, 1.0, 0, 0);
              
    return jp;		
  } //  createMainPanel()
  
  /**
   * Obligatory method of LightWizardPanel.
   * @param arg Object of type <tt>MultihostedDriveInfo</tt>
   */
  public void initialize(Object arg) {
    // Everything is reset first, so a null or wrong-type argument leaves mhDrive_ null and
    // getNextArgument then returns null.
    hostTextField.setText("");
    beforeHostname = null;
    mhDrive_ = null;
    
    if (arg == null) {
      errorPrint("initialize(): ERROR - null argument.");
      return;
    }
    
    if (! (arg instanceof MultihostedDriveInfo)) {
      errorPrint("initialize(): ERROR - argument is not a MultihostedDriveInfo obj.");	  
      return;
    }
    
    
    // 1st arg==MultihostedDriveInfo
    mhDrive_ = (MultihostedDriveInfo) arg;
    
    String driveName = Util.nullToEmptyString(mhDrive_.getDriveName());
    
    // A null host is shown as an empty field, and that text becomes beforeHostname.
    hostTextField.setText(Util.nullToEmptyString(mhDrive_.getVolumeDatabaseHost()));
    beforeHostname = hostTextField.getText();
    
    label0.setText( Util.format( vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_PanelE_0, new String[]{driveName}));
    
    warningLabel.setLongText( Util.format( vrts.nbu.admin.devicemgmt.LocalizedConstants.FMT_PanelE_1, new String[]{driveName}) );
    
    // Next button
    setEnabled(8102, !Util.isBlank(hostTextField.getText()));
    
  } //  initialize(Object)
  
  /**
   * Obligatory method of LightWizardPanel.
   * This always returns PanelC regardless of its former arrival point.
   * @return 2 (PanelC)
   */
  public int getNextPanel() {
    return MHD_WIZARD_PANEL_C;
  }
  
  /**
   * Obligatory method of LightWizardPanel.
   * If the hostname field has changed from a non-blank original value,
   * set the new value as the standalone volume database host.
   * @return mhDrive_ (typically instance of MultihostedDriveInfo)
   */
  public Object getNextArgument(){ 
    String afterHost = hostTextField.getText();
    // The new host is applied only when both the old and new values are non-blank and differ:
    // changing "hostA" to "hostB" calls setStandaloneVolumeDBHost, while a first entry over an
    // empty original, or an unchanged value, does not.
    if (! (Util.isBlank(afterHost) || Util.isBlank(beforeHostname))
           && (! afterHost.equals(beforeHostname)) ) 
        setStandaloneVolumeDBHost(afterHost);     
    
    return mhDrive_;		
  }	//  getNextArgument()
  
  // KeyListener API
  public void keyPressed(KeyEvent e) {  /* EMPTY */  }
  
  /**
   * Checked again after every key, so Next is enabled only while a host is typed.
   */
  public void keyReleased(KeyEvent e) {
    setEnabled(8102, !Util.isBlank(hostTextField.getText()));
  }
  
  public void keyTyped(KeyEvent e) {  /* EMPTY */	}
  
  
  /**
   * Shows the panel alone in a Frame of the wizard's size, with a stub wizard supplier and a null
   * DeviceMgmtInf.
   */
  public static void main(String[] args) {
    CommonUIFactory.setUIDefaults();
    Debug.debugLevel = 9;
    PanelE pc;
    Frame f;
    DefaultWizardPanelArgSupplier nonfunctioningWizard = 	
      new DefaultWizardPanelArgSupplier() {
        public int getPreferredPanelWidth() {
          return 200;
        }
        
        public boolean isWizardUsingCommonImage() {
          return false;
        }
        
        public void clickCancelButton()	{
          // EMPTY
          return;
        }		
      };
    
    
    pc = new PanelE(nonfunctioningWizard, null); 
    f = new Frame("Testing PanelE");
    f.setSize(MultihostedDriveWizard.WIZARD_WIDTH, MultihostedDriveWizard.WIZARD_HEIGHT);
    f.setLayout(new BorderLayout());
    f.add(pc, BorderLayout.CENTER);
    f.setLocation(200, 200);
    f.setVisible(true);		
  } //main()
  
} // class PanelE
