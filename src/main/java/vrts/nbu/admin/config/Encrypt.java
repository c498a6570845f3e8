/*
 * Builds and drives an encryption settings page: two radio-button groups for the CRYPT_OPTION and
 * CRYPT_STRENGTH properties, and two text fields with browse buttons for CRYPT_LIBPATH and
 * CRYPT_KEYFILE. getMyDisplayComponent must run first, because it creates every control the other
 * methods read. refreshPanel copies property values from HPD into the controls,
 * updateChangedProperties writes the controls back to all hosts, and the reset methods ask HPD to
 * restore saved or default values. lastFocus lets refreshPanel and resetToSaved act on just the
 * property whose control it holds.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonRadioButton;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;

class Encrypt extends ConfigObject implements LocalizedConstants,
			      FocusListener   {
  
  JPanel displayComponent;

  String title = SS_Encrypt;
  CommonLabel clEncLibs;
  CommonLabel clEncKey;
  CommonTextField ctfEncLibs;
  CommonTextField ctfEncKey;
  CommonImageButton cbEncLibs;
  CommonImageButton cbEncKey;
  /**
   * Each visible group shares a ButtonGroup with one invisible extra button. Selecting that button
   * is how refreshPanel shows no choice at all, since a ButtonGroup offers no way to leave every
   * member unselected once one is on.
   */
  CommonRadioButton rbNA, rbA, rbR, rbDes40, rbDes56
    , rb_hideEncPer /* The hidden button for rbNA, rbA, rbR */
    , rb_hideEncStr;/* The hidden button for rbDes40, rbDes56 */
  ButtonGroup btngrpEncPer;
  ButtonGroup btngrpEncStr;

  /**
   * Set on every refreshPanel call from HPD's first host name. hNameDot is that name plus a dot,
   * the prefix for per-host keys, so host alpha reads alpha.CRYPT_OPTION.
   */
  String hName,hNameDot;
  /**
   * Both choosers are created at most once and reused if the panel is built again. The library
   * chooser picks directories only; the key chooser picks files only.
   */
  private JFileChooser m_FileChooser = null;
  private JFileChooser key_FileChooser = null;

  String getDisplayName() {
    return title;
  } // getDisplayName


  ImageIcon getImageIcon() {
    return new ImageIcon(URL_GF_Encryption);
  } //getImageIcon
  
  protected JPanel getMyDisplayComponent() {

    clEncLibs = new CommonLabel(LB_EncLibs);
    clEncKey = new CommonLabel(LB_EncKey);
    ctfEncLibs = new CommonTextField("" , 40);
    ctfEncKey = new CommonTextField("", 40);
    cbEncLibs = new CommonImageButton(BT_ThreeDots);
    
    
    cbEncKey = new CommonImageButton(BT_ThreeDots);
    Insets insT1 = new Insets(1,5,1,5);
    Insets insT1R = new Insets(1,5,1,20);
    Insets insT1RB = new Insets(1,10,5,5);
    Insets insT1RB5 = new Insets(5,5,15,0);
    Insets insB5 = new Insets(5,5,1,5);
    Insets insRT5 = new Insets(5,0,5,5);

    rbNA = new CommonRadioButton(LocalizedConstants.BT_NA);
    rbA = new CommonRadioButton(LocalizedConstants.BT_A);
    rbR = new CommonRadioButton(LocalizedConstants.BT_Req);
    rb_hideEncPer = new CommonRadioButton();
    rb_hideEncPer.setVisible(false);

	rbDes40 = new CommonRadioButton(LocalizedConstants.BT_Des40);
    rbDes56 = new CommonRadioButton(LocalizedConstants.BT_Des56);
    rb_hideEncStr = new CommonRadioButton();
	rb_hideEncStr.setVisible(false);

	// only one radio button can be selected, can not be selected all at the same time;
        // group the radio buttons and register the radio buttons to the button group.
        btngrpEncStr = new ButtonGroup();
        btngrpEncPer = new ButtonGroup();
        btngrpEncPer.add(rbNA);
        btngrpEncPer.add(rbA);
        btngrpEncPer.add(rbR);
	btngrpEncPer.add(rb_hideEncPer);

        btngrpEncStr.add(rbDes40);
        btngrpEncStr.add(rbDes56);
	btngrpEncStr.add(rb_hideEncStr);
	
	if (m_FileChooser == null) {
	    m_FileChooser = new JFileChooser();
	}
	m_FileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	m_FileChooser.setDialogTitle(LB_EncLibs);
	// On approval the chosen directory's path replaces the library field text; cancelling leaves
	// the field as it was. The dialog is parented to HPD.getInstance().
	cbEncLibs.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
	        int numChosen = m_FileChooser.showOpenDialog(HPD.getInstance());
		if (numChosen == JFileChooser.APPROVE_OPTION ) {
	            ctfEncLibs.setText(m_FileChooser.getSelectedFile().getPath());
		}
	    }
	});

	if (key_FileChooser == null) {
	    key_FileChooser =new JFileChooser();
	}
	key_FileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	key_FileChooser.setDialogTitle(LB_EncKey);
	// Works like the library browse button, but this dialog accepts only files and fills the key
	// field.
	cbEncKey.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
	        int numChosen = key_FileChooser.showOpenDialog(HPD.getInstance());
		if (numChosen == JFileChooser.APPROVE_OPTION ) {
	            ctfEncKey.setText(key_FileChooser.getSelectedFile().getPath());
		}
	    }
	});

        // overall stacks topPanel, with the permission and strength boxes side by side, above
        // bottomPanel. bottomPanel's rows are: library label, library field plus browse button,
        // key label, key field plus browse button.
        JPanel   overall = new JPanel(new GridBagLayout());
	JPanel topPanel = new JPanel(new GridBagLayout());
        JPanel bottomPanel = new JPanel(new GridBagLayout());
        JPanel leftPanel = new JPanel(new GridBagLayout());
        leftPanel.setBorder(new TitledBorder(SS_EncPer));

        GUIHelper.addTo(leftPanel,rbNA, 0,0 , 1,1, 0, 0,
        		 GridBagConstraints.WEST,
                         GridBagConstraints.NONE,
                         insB5, 90,0);
        GUIHelper.addTo(leftPanel,rbA, 0,1 , 1,1, 0, 0,
        		 GridBagConstraints.WEST,
                         GridBagConstraints.NONE,
                         insB5, 90,0);
        GUIHelper.addTo(leftPanel,rbR, 0,2 , 1,1, 0, 0,
        		 GridBagConstraints.WEST,
		         GridBagConstraints.NONE,
			 insB5, 90,0);

	JPanel rightPanel = new JPanel(new GridBagLayout());
        rightPanel.setBorder(new TitledBorder(SS_EncStr));

        GUIHelper.addTo(rightPanel,rbDes40, 0,0 , 1,1, 0, 0,
                         GridBagConstraints.WEST,
                         GridBagConstraints.NONE,
                         insB5, 100,0);
        GUIHelper.addTo(rightPanel,rbDes56, 0,1 , 1,1, 0, 0,
                         GridBagConstraints.WEST,
                         GridBagConstraints.NONE,
                         insB5, 100,0);

	

        // ---------- get the bottom part
        GUIHelper.addTo(bottomPanel, clEncLibs, 0, 0, 1, 1, 0, 0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE,
                        insB5, 0, 0);
        GUIHelper.addTo(bottomPanel, ctfEncLibs, 0, 1, 1, 1, 0, 0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        insT1RB5, 0, 5);
        GUIHelper.addTo(bottomPanel, cbEncLibs, 1, 1, 1, 1, 0, 0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE,
                        insT1RB5, 0, 0);
        
        GUIHelper.addTo(bottomPanel, clEncKey, 0, 2, 1, 1, 0, 0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE,
                        insB5, 0, 0);                
        GUIHelper.addTo(bottomPanel, ctfEncKey, 0, 3, 1, 1, 0, 0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        insT1RB5, 0, 5);
        GUIHelper.addTo(bottomPanel, cbEncKey, 1, 3, 1, 1, 0, 0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE,
                        insT1RB5, 0, 0);

	GUIHelper.addTo(topPanel,leftPanel, 0,0,2,1,0,0,
	               GridBagConstraints.WEST,
	                GridBagConstraints.BOTH,
                         insRT5,0,0);

	GUIHelper.addTo(topPanel,rightPanel, 2,0, 2, 1 , 0,0 ,
                        GridBagConstraints.WEST,
                        GridBagConstraints.BOTH,
                        insRT5, 0, 0);
	GUIHelper.addTo(overall,topPanel, 0,0, 4, 1 , 0,0 ,
                        GridBagConstraints.WEST,
                        GridBagConstraints.BOTH,
                        insRT5, 0, 0);
	GUIHelper.addTo(overall, bottomPanel, 0,1
                        , 4, 1 , 0,0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.BOTH,
                        insRT5, 0, 0);
	 
        return overall;
  } // getMyDisplayComponent

  /**
   * With all true, every control is reloaded. With all false, only the group or field matching
   * lastFocus is reloaded, and the method returns once that value is shown. When isPropertySame
   * reports false, the group shows no selection through its hidden button, or the field is
   * emptied.
   */
  protected void refreshPanel(boolean all) {

    hName = HPD.getFirstHostName();
    hNameDot = hName+".";

    
    if(all == true || lastFocus==rbNA || lastFocus==rbA || lastFocus==rbR) {
      if (HPD.isPropertySame("CRYPT_OPTION") == true) {
	// ALLOWED selects rbA, DENIED selects rbNA, and any other value selects rbR.
	if ( HPD.getProperty(hNameDot + "CRYPT_OPTION").equals("ALLOWED")) {
          rbA.setSelected(true);
        } else {
          if(HPD.getProperty(hNameDot + "CRYPT_OPTION").equals("DENIED")) {
            rbNA.setSelected(true);
          } else {
            rbR.setSelected(true);
          }
        }
	if(all == false) {
          return;
        }
      } else {
      	// Selecting the hidden member turns off whichever visible permission button was on.
      	rb_hideEncPer.setSelected(true);
      }           
    }
    
    if(all == true || lastFocus==rbDes40 || lastFocus==rbDes56) {
      if (HPD.isPropertySame("CRYPT_STRENGTH") == true) {
        // DES_40 selects rbDes40; any other value, not only DES_56, selects rbDes56.
        if (HPD.getProperty(hNameDot + "CRYPT_STRENGTH").equals("DES_40")) {       
          rbDes40.setSelected(true);
        } else {
          rbDes56.setSelected(true);
        }
	if(all == false) {
          return;
        }
      } else {
	  rb_hideEncStr.setSelected(true);
      } 
    }

    if(all == true || lastFocus==ctfEncLibs) {
      if (HPD.isPropertySame("CRYPT_LIBPATH") == true) {
        ctfEncLibs.setText(HPD.getProperty(hNameDot + "CRYPT_LIBPATH"));
	if(all == false) {
          return;
        }
      } else {
        ctfEncLibs.setText("");
      }
    }
    
    if(all == true || lastFocus== ctfEncKey) {
      if (HPD.isPropertySame("CRYPT_KEYFILE") == true) {
        ctfEncKey.setText(HPD.getProperty(hNameDot + "CRYPT_KEYFILE"));
	if(all == false) {
          return;
        }
      } else {
        ctfEncKey.setText("");
      }
    }
  } // refreshPanel

  /**
   * Writes each control's current value to all hosts and always returns null.
   */
  String updateChangedProperties() 
  {

    
    // If only the hidden button is selected, none of these branches match. CRYPT_OPTION is then
    // left untouched, so per-host values that differ are kept.
    if(rbA.isSelected()) {
      HPD.setPropertyForAllHosts("CRYPT_OPTION", "ALLOWED");
      
    } else {
      if(rbNA.isSelected()) {
        HPD.setPropertyForAllHosts("CRYPT_OPTION", "DENIED");
      } else {
        if(rbR.isSelected()) {
          HPD.setPropertyForAllHosts("CRYPT_OPTION", "REQUIRED");
        }
      }
    }

    // The hidden strength button likewise skips the write. Otherwise the ternary gives DES_40 when
    // getYesNo of rbDes40's state is YES, and DES_56 when it is not.
    if(rbDes40.isSelected() || rbDes56.isSelected()) {
	HPD.setPropertyForAllHosts("CRYPT_STRENGTH",
			ConfigObject.getYesNo(rbDes40.isSelected()).equals("YES")? "DES_40":
			"DES_56");
    }

    String libStr = ctfEncLibs.getText().trim();
    // Empty text is written only when isPropertySame is true. Without this check, the empty field
    // shown for a differing property would overwrite every host with an empty path.
    if (libStr.length() == 0) {
      if (HPD.isPropertySame("CRYPT_LIBPATH")) {
        HPD.setPropertyForAllHosts("CRYPT_LIBPATH", libStr);
      }
    } else {
      HPD.setPropertyForAllHosts("CRYPT_LIBPATH", libStr);
    }

    String keyfileStr = ctfEncKey.getText().trim();
    // Same rule as the library path: empty text clears the key file on all hosts only when
    // isPropertySame is true.
    if (keyfileStr.length() == 0) {
        if (HPD.isPropertySame("CRYPT_KEYFILE")) {
            HPD.setPropertyForAllHosts("CRYPT_KEYFILE", keyfileStr);
        }
    } else {
        HPD.setPropertyForAllHosts("CRYPT_KEYFILE", keyfileStr);
    }

    return null;
  } // updateChangedProperties
  
  /**
   * Restores only the saved value of the property tied to lastFocus. If lastFocus is none of these
   * controls, nothing is reset.
   */
  protected void resetToSaved() 
  {
    
    if (lastFocus==rbNA || lastFocus==rbA || lastFocus==rbR) {
      HPD.resetPropertyForAllHosts("CRYPT_OPTION");
    } else {
      if (lastFocus==rbDes40 || lastFocus==rbDes56) {
        HPD.resetPropertyForAllHosts("CRYPT_STRENGTH");
      } else {
        if (lastFocus==ctfEncLibs) {
          HPD.resetPropertyForAllHosts("CRYPT_LIBPATH");
        } else {
            if (lastFocus==ctfEncKey) {
                HPD.resetPropertyForAllHosts("CRYPT_KEYFILE");
            }
        }
      }
    }
    
  }


  /**
   * Unlike resetToSaved, this restores all four encryption properties whatever has focus.
   */
  protected void resetAllToSaved() 
  {
    HPD.resetPropertyForAllHosts("CRYPT_OPTION");
    HPD.resetPropertyForAllHosts("CRYPT_STRENGTH");
    HPD.resetPropertyForAllHosts("CRYPT_LIBPATH");
    HPD.resetPropertyForAllHosts("CRYPT_KEYFILE");
  }

  /**
   * Asks HPD for the default of each of the four properties on every host; the controls change
   * only when refreshPanel runs.
   */
  protected void resetToDefaults() 
  {
    HPD.resetToDefaultForAllHosts("CRYPT_OPTION");
    HPD.resetToDefaultForAllHosts("CRYPT_STRENGTH");
    HPD.resetToDefaultForAllHosts("CRYPT_LIBPATH");
    HPD.resetToDefaultForAllHosts("CRYPT_KEYFILE");
  }
  
  
  protected int getNodeID() {
    return 18; 
  } // getNodeID

  // focusGained() implementation ...
  public void focusGained (FocusEvent e) {

    super.focusGained(e);
    
    if (HPD.getShowStatusText()) {
      Object comp;
      // take care of status text stuff
      comp=e.getSource();
      String text="";
      
      // For a text field, the status shows LB_DIFFERENT only when the field is empty and
      // isPropertySame is false. Otherwise the empty string clears any earlier status.
      if ( comp instanceof CommonTextField) {
	if (comp == ctfEncLibs) {
	  if (ctfEncLibs.getText().trim().length()==0) {
	    if (HPD.isPropertySame("CRYPT_LIBPATH")==false) {
	      text=LB_DIFFERENT;
	    }
	  }
	} else {
	  if (comp == ctfEncKey) {
	    if (ctfEncKey.getText().trim().length()==0) {
	      if (HPD.isPropertySame("CRYPT_KEYFILE")==false) {
	        text=LB_DIFFERENT;
	      }
	    }
	  }
	}
	HPD.setStatusText(text);
      } else {
        // For the radio buttons, LB_DIFFERENT depends only on isPropertySame for that group's
        // property. Other sources, such as the browse buttons, leave the status text unchanged.
        if (comp instanceof CommonRadioButton) {
	  if (comp == rbNA || comp == rbA || comp == rbR) {
	    if (HPD.isPropertySame("CRYPT_OPTION")==false) {
	      text=LB_DIFFERENT;
	    }
	  } else {
	    if (comp == rbDes40 || comp == rbDes56) {
	      if (HPD.isPropertySame("CRYPT_STRENGTH")==false) {
	        text=LB_DIFFERENT;
	      }
	    }
	  }
	  HPD.setStatusText(text);
        }
      }
    } // if getShowStatusText
  } // focusGained

}
