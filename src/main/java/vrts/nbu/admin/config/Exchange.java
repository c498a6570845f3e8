/*
 * Provides a single-field page for the EXCHANGE_MAILBOX property. getMyDisplayComponent builds a
 * label and a text field, and refreshPanel loads the value stored under the first host's key.
 * updateChangedProperties writes the trimmed text to all hosts, and the reset methods ask HPD to
 * restore the saved or default value. Only the focus-based reset button is enabled.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

/**
 * Configuration panel for the Exchange mailbox setting.
 */
class Exchange extends ConfigObject implements LocalizedConstants {
  JPanel displayComponent;
  String title = SS_Exchange;
  CommonLabel clMail;
  CommonTextField ctfMail;
  String hName,hNameDot;

  public Exchange() {
  } // Constructor
  
  protected int getNodeID() {
    return 31; 
  } // getNodeID
  
  String getDisplayName() {
    return title;
  } // getDisplayName
  
  public ImageIcon getImageIcon() {
   return new ImageIcon(URL_GF_ExchangeServer);
  } // getImageIcon
  
  protected JPanel getMyDisplayComponent() {
    clMail = new CommonLabel(LB_Mailbox);
    ctfMail = new CommonTextField("",30);
    
    JPanel   overall = new JPanel(new GridBagLayout());
    
    GUIHelper.addTo(overall , clMail , 0,0, 1,1,0,0 ,
		    GridBagConstraints.WEST,
		    GridBagConstraints.NONE ,
		    new Insets(5,5,2,5),0,0);

    GUIHelper.addTo(overall, ctfMail, 0,1  , 1,1, 0,0,
                    GridBagConstraints.WEST,
	            GridBagConstraints.HORIZONTAL,
                    new Insets(5,5,2,5),0,0);
    return overall;
  } // getMyDisplayComponent
  
  /**
   * Keeps the focus-based reset enabled and disables the reset-all and defaults buttons for this
   * page.
   */
  protected void setBtnsState() 
  {
    btn_reset.setEnabled(true);
    btn_resetAll.setEnabled(false);
    btn_defaults.setEnabled(false);
  }  

  /**
   * The field shows the value only when isPropertySame is true, read from a key such as
   * alpha.EXCHANGE_MAILBOX; otherwise it is emptied. With all false, it acts only if lastFocus is
   * the mailbox field.
   */
  protected void refreshPanel(boolean all) {
    hName = HPD.getFirstHostName();
    hNameDot = hName+".";
   
    if(all == true || lastFocus == ctfMail) {
      if (HPD.isPropertySame("EXCHANGE_MAILBOX") == true) {
        ctfMail.setText(HPD.getProperty(hNameDot + "EXCHANGE_MAILBOX"));
        if(all == false) {
          return;
        }
      } else {
        ctfMail.setText("");
      }
    }
    
  } // refreshPanel
  
  String updateChangedProperties() 
  {
    String ret = null;

    String mailStr = ctfMail.getText().trim();
    // Empty text is written only when isPropertySame is true, so the empty field shown for
    // differing values does not clear every host's mailbox.
    if (mailStr.length()==0) {
      if (HPD.isPropertySame("EXCHANGE_MAILBOX")) {
        HPD.setPropertyForAllHosts("EXCHANGE_MAILBOX", mailStr);
      }
    } else {
      HPD.setPropertyForAllHosts("EXCHANGE_MAILBOX", mailStr);
    }
    return ret;
  } // updateChangedProperties
  
  /**
   * Resets nothing unless lastFocus is the mailbox field.
   */
  protected void resetToSaved() 
  {
    if (lastFocus==ctfMail) {
      HPD.resetPropertyForAllHosts("EXCHANGE_MAILBOX");
    }
  } // resetToSaved


  protected void resetAllToSaved() 
  {
    HPD.resetPropertyForAllHosts("EXCHANGE_MAILBOX");
  }

  protected void resetToDefaults() 
  {
    HPD.resetToDefaultForAllHosts("EXCHANGE_MAILBOX");
  }
    
   
  public void focusGained (FocusEvent e) 
  {
    super.focusGained(e);
    Object comp = e.getSource();
    
    // While status text is enabled, it is set on every focus change, so focusing any component
    // other than ctfMail resets it to an empty string.
    if (HPD.getShowStatusText()) {
      String text="";
      
      if (comp == ctfMail) {
	if (ctfMail.getText().trim().length()==0) {
	  if (HPD.isPropertySame("EXCHANGE_MAILBOX")==false) {
	    text=LB_DIFFERENT;
	  }
        }
      } // if Mailbox
      HPD.setStatusText(text);
    } // if getShowStatusText()
  } // focusGained
}
