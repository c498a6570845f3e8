/*
 * Edits per-host logging verbosity: a global level, plus either seven per-process override levels
 * or, when HPD reports host type 3, a single database debug level. getMyDisplayComponent creates
 * every label and combo, so it must run before refreshPanel, the save and reset methods, or
 * enableLicensedFeatures touch those fields. refreshPanel fills the host selector from HPD, then
 * refreshPanelFor reads "<host>.<KEY>" properties into the combos, falling back to the default
 * property when a value does not parse; savePanelFor turns combo indexes back into property
 * strings. The class listens to its own host selector, so changing hosts saves the outgoing host
 * and loads the incoming one. The reset methods work on the selected host's keys, and resetToSaved
 * touches only the key behind the combo held in lastFocus.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.framework.FrameworkConstants;

/**
 * Implements ItemListener only to follow the host selector, and takes the interface constants so
 * names such as LB_Override can be used unqualified.
 */
class Logging
   extends ConfigObject
   implements
       LocalizedConstants, 
       ItemListener,
       FrameworkConstants
{
    JPanel displayComponent;

    CommonLabel clBPRD, clBPDBM, clBPSCHED;
    CommonLabel clBPBRM, clBPTM, clBPDM, clBPVAULT, clLoggingLevel, clSelHost; 
    CommonLabel clDATABASE;
    LightComboBox lcSelHosts, lcLoggingLevel;
    LightComboBox lcBPSCHED, lcBPBRM, lcBPTM, lcBPDM, lcBPRD, lcBPDBM, lcBPVAULT;
    LightComboBox lcDATABASE;
    /**
     * Six entries whose index equals the stored global level 0..5, so selecting and reading the
     * global combo needs no translation.
     */
    String [] optionsGlobal = {LocalizedConstants.LB_VERBOSE_MIN,"1","2","3","4",LocalizedConstants.LB_VERBOSE_MAX};
    /**
     * Seven entries: index 0 means "use global" (stored as 0), index 1 is the minimum (stored as
     * -1), and indexes 2..6 stand for stored values 1..5.
     */
    String [] optionsOverride = {LocalizedConstants.LB_VERBOSE_GLOBAL,LocalizedConstants.LB_VERBOSE_MIN,"1","2","3","4",LocalizedConstants.LB_VERBOSE_MAX};
	/**
	 * Kept as a field so the override panel stays reachable after the container is built.
	 */
	JPanel jp;
	
    String title = LocalizedConstants.LB_Logging;

    
    /**
     * Returns the Display Name of this Object
     */
    String getDisplayName()
    {
        return title;
    }
    
    /**
     *  Returns the ImageIcon for this ConfigObject.
     */    
     ImageIcon getImageIcon() {
        return new ImageIcon (LocalizedConstants.URL_GF_Logging);
    }
     
  
    
    /**
     * Creates fresh widgets on every call, replacing the fields, so a second call leaves any
     * earlier panel detached from the fields the other methods use.
     */
    protected JPanel getMyDisplayComponent()
    {

        clSelHost     = new CommonLabel(LocalizedConstants.LB_SelectedHosts);       
        clLoggingLevel= new CommonLabel(LocalizedConstants.LB_VerboseLogging_Level);
        clBPSCHED     = new CommonLabel(LocalizedConstants.LB_BPSCHED);
        clBPBRM       = new CommonLabel(LocalizedConstants.LB_BPBRM);
        clBPTM        = new CommonLabel(LocalizedConstants.LB_BPTM);
        clBPDM        = new CommonLabel(LocalizedConstants.LB_BPDM);
        clBPRD        = new CommonLabel(LocalizedConstants.LB_BPRDLL);
        clBPDBM       = new CommonLabel(LocalizedConstants.LB_BPDBM);
        clBPVAULT     = new CommonLabel(LocalizedConstants.LB_BPVAULT);
        clDATABASE    = new CommonLabel(LocalizedConstants.LB_DATABASE);
        
        lcSelHosts    = new LightComboBox();
        lcLoggingLevel= new LightComboBox(optionsGlobal);
        lcBPSCHED     = new LightComboBox(optionsOverride);
        lcBPBRM       = new LightComboBox(optionsOverride);
        lcBPTM        = new LightComboBox(optionsOverride);
        lcBPDM        = new LightComboBox(optionsOverride);
        lcBPRD        = new LightComboBox(optionsOverride);
        lcBPDBM       = new LightComboBox(optionsOverride);
        lcBPVAULT     = new LightComboBox(optionsOverride);
	lcDATABASE    = new LightComboBox(optionsOverride);
        
        
        Insets ilbl, icp;
	// glvl_w is 2 so the global label, the global combo and the override panel each span both
	// columns of the container grid.
	int lsh_w    = 1,
	    lsh_h    = 1,
	    glvl_w   = 2,
	    glvl_h   = 1,
	    bpsc_w   = 1,
	    bptm_w   = 1,
	    bpdm_w   = 1,
	    dbm_w     = 1;
	double rweight = 0.0,
	       bweight = 0.0;
     	int anchor       = GridBagConstraints.WEST;
        int fill         = GridBagConstraints.NONE;
        // Labels get top space and no bottom space, while combos get bottom space and no top
        // space, so each label sits just above its combo and each pair is set apart from the next.
        int inT  = 8, inL  = 10, inB  = 0, inR  = 15;//insets
        ilbl = new Insets(inT, inL,inB,inR);
        inT  = 0;inL  = 10;inB  = 8;inR  = 5;//insets
        icp  = new Insets(inT, inL,inB,inR);
               
        int ipadx = 0,ipady = 0;       
	int index=0;
      
	// ContainerPanel is based on gridbaglayout, so divide
	// it into 2 columns
	
	/////////////////// Override part ////////
	jp = new JPanel(new GridBagLayout());
	jp.setBorder(new TitledBorder(LB_Override));

	// Rows are built in label/combo pairs: the column 0 call leaves index alone and the column 1
	// call advances it, so both columns share a row. The scheduler and request labels go in row 0,
	// their combos in row 1, the next labels in row 2, and so on up to row 7.
	index=0;
	GUIHelper.addTo(jp, clBPSCHED, 0, index, bpsc_w, 1, rweight, 
			bweight, anchor, fill, ilbl, ipadx, ipady);
	GUIHelper.addTo(jp, clBPRD,
			1, index++, bpsc_w, 1, rweight, 
			bweight, anchor, fill, ilbl, ipadx, ipady);
	GUIHelper.addTo(jp, lcBPSCHED, 0, index, bpsc_w, 1, rweight, 
			bweight, anchor, fill, icp, ipadx, ipady);
	GUIHelper.addTo(jp, lcBPRD,
			1, index++, bpsc_w, 1, rweight, 
			bweight, anchor, fill, icp, ipadx, ipady);

        GUIHelper.addTo(jp, clBPBRM, 0, index, dbm_w, 1, rweight, 
			bweight, anchor, fill, ilbl, ipadx, ipady);
	GUIHelper.addTo(jp, clBPDBM,
			1, index++, dbm_w, 1, rweight, 
			bweight, anchor, fill, ilbl, ipadx, ipady);

	GUIHelper.addTo(jp, lcBPBRM, 0, index, dbm_w, 1, rweight, 
			bweight, anchor, fill, icp, ipadx, ipady);
	GUIHelper.addTo(jp, lcBPDBM,
			1, index++, dbm_w, 1, rweight, 
			bweight, anchor, fill, icp, ipadx, ipady);
	
	GUIHelper.addTo(jp, clBPTM, 0, index, bptm_w, 1, rweight, 
			bweight, anchor, fill, ilbl, ipadx, ipady);
	GUIHelper.addTo(jp, clBPVAULT,
			1, index++, bptm_w, 1, rweight, 
			bweight, anchor, fill, ilbl, ipadx, ipady);

	GUIHelper.addTo(jp, lcBPTM, 0, index, bptm_w, 1, rweight, 
			bweight, anchor, fill, icp, ipadx, ipady); 
	GUIHelper.addTo(jp, lcBPVAULT,
			1, index++, bptm_w, 1, rweight, 
			bweight, anchor, fill, icp, ipadx, ipady);
	
	GUIHelper.addTo(jp, clBPDM, 0, index, bpdm_w, 1, rweight, 
			bweight, anchor, fill, ilbl, ipadx, ipady);
	// The database pair shares the last rows with BPDM; showHideFields shows only one side of that
	// row for a given host type.
	GUIHelper.addTo(jp, clDATABASE,
			1, index++, bpdm_w, 1, rweight, 
			bweight, anchor, fill, ilbl, ipadx, ipady);

	GUIHelper.addTo(jp, lcBPDM, 0, index, bpdm_w, 1, rweight, 
			bweight, anchor, fill, icp, ipadx, ipady); 
	GUIHelper.addTo(jp, lcDATABASE,
			1, index++, bpdm_w, 1, rweight, 
			bweight, anchor, fill, icp, ipadx, ipady);
	
	///////////////////////////////////////////////////////////////////

	JPanel containerPanel = new JPanel(new GridBagLayout());
	// Container rows: 0 holds the host label and selector side by side, 1 the global label, 2 the
	// global combo and 3 the override panel.
	index=0;
	GUIHelper.addTo(containerPanel, clSelHost, 
			0, index, lsh_w, lsh_h, rweight, bweight,
			anchor, fill, ilbl, ipadx, ipady); 
        // Horizontal fill stretches the host selector across its column, whatever the length of
        // the host names.
        GUIHelper.addTo(containerPanel, lcSelHosts,
			1, index++, lsh_w, lsh_h, rweight, bweight,
			anchor, GridBagConstraints.HORIZONTAL, ilbl, ipadx, ipady);

	GUIHelper.addTo(containerPanel, clLoggingLevel, 
			0, index++, glvl_w, glvl_h, rweight, bweight,
			anchor, fill, new Insets(20, 10,0, 5), ipadx, ipady); 
        GUIHelper.addTo(containerPanel, lcLoggingLevel,
			0, index++, glvl_w, glvl_h, rweight, bweight,
			anchor, fill, icp, ipadx, ipady);
	
	GUIHelper.addTo(containerPanel, jp,
			0, index++, glvl_w, glvl_h, rweight, bweight,
			anchor, fill, icp, ipadx, ipady);
    	      
        return containerPanel;
    }
    
    
    /**
     * Anything outside 0..5 is logged and falls back to index 0, the minimum entry of
     * optionsGlobal.
     */
    private void selectGlobalValue(int globalValue)
    {
        if (globalValue < 0 || globalValue > 5)
        {
            HPD.debugPrint(4, "Invalid value for global verbose + value");
            lcLoggingLevel.setSelectedIndex(0);
            return;
        }
        
        lcLoggingLevel.setSelectedIndex(globalValue);        
    }
    
    /**
     * The index is returned as the level because optionsGlobal is ordered from level 0 to level 5.
     */
    private int getGlobalValue()
    {
        return lcLoggingLevel.getSelectedIndex();      
    }

    /*
     * Select the appropriate value in the override combo boxes
     */
    private void selectOverrideValue(LightComboBox lcOverrideBox, int value)
    {
        // Maps a stored value to an optionsOverride index: 0 selects "use global", -1 selects the
        // minimum, and other values shift up by one, so 3 selects index 4, the entry "3". Values
        // above 5 are logged and reset to "use global".
        if (value == 0)
            lcOverrideBox.setSelectedIndex(0);
        else if (value == -1)
            lcOverrideBox.setSelectedIndex(1);
        else if (value <= 5)
            lcOverrideBox.setSelectedIndex(value+1);
        else
        {
            HPD.debugPrint(4, "Invalid value for verbose override:"+value);
            lcOverrideBox.setSelectedIndex(0);
            return;            
        }        
    }
    

    /*
     * get the override value
     */
    private int getOverrideValue(LightComboBox lcOverrideBox)
    {
        // Inverse of selectOverrideValue: index 4 gives 3, index 1 gives -1, and index 0 gives 0.
        int selectedIndex = lcOverrideBox.getSelectedIndex();
        if (selectedIndex == 0)
            return 0;
        else if (selectedIndex == 1)
            return -1;
        else
            return selectedIndex-1;            
    }


    /*
     * Refresh the panel res current host
     */
    protected void refreshPanel(boolean refreshAll)
    {
        // The listener is removed while the host list is rebuilt, so clearing and adding items
        // cannot fire itemStateChanged and save or load hosts halfway through. It is added back
        // only after the first host has been loaded.
        if (refreshAll)
        {
            // When entire panel refresh is requested remove all items from
            // the host combo box and initialize it
            lcSelHosts.removeItemListener(this);
            lcSelHosts.removeAllItems();
            for (Enumeration e = HPD.getHostNamesEnum(); e.hasMoreElements();) 
            {
                String host = (String) e.nextElement();
                lcSelHosts.addItem(host);
            }
            // After a rebuild the panel loads host item 0, the first name returned by HPD's
            // enumeration.
            refreshPanelFor((String)lcSelHosts.getItemAt(0), refreshAll);
            lcSelHosts.addItemListener(this);
        }
        else
        {
            // A partial refresh reloads the currently selected host, and refreshPanelFor then
            // reads only the field that last had focus.
            refreshPanelFor((String)lcSelHosts.getSelectedItem(), refreshAll);
        }
    }

    /**
     * Type 3 shows only the database pair and hides all seven process pairs; any other type does
     * the reverse. The global combo and the host selector stay visible either way.
     */
    private void showHideFields(int hostType)
    {
        if (hostType == 3)
        {
            clBPSCHED.setVisible(false);
            clBPRD.setVisible(false);
            clBPBRM.setVisible(false);            
            clBPDBM.setVisible(false);
            clBPTM.setVisible(false);
            clBPVAULT.setVisible(false);
            clBPDM.setVisible(false);
            lcBPSCHED.setVisible(false);
            lcBPRD.setVisible(false);
            lcBPBRM.setVisible(false);
            lcBPDBM.setVisible(false);
            lcBPTM.setVisible(false);
            lcBPVAULT.setVisible(false);
            lcBPDM.setVisible(false);
            clDATABASE.setVisible(true);
            lcDATABASE.setVisible(true);
        }
        else
        {
            clBPSCHED.setVisible(true);
            clBPRD.setVisible(true);
            clBPBRM.setVisible(true);
            clBPDBM.setVisible(true);
            clBPTM.setVisible(true);
            clBPVAULT.setVisible(true);
            clBPDM.setVisible(true);
            lcBPSCHED.setVisible(true);
            lcBPRD.setVisible(true);
            lcBPBRM.setVisible(true);
            lcBPDBM.setVisible(true);
            lcBPTM.setVisible(true);
            lcBPVAULT.setVisible(true);
            lcBPDM.setVisible(true);
            clDATABASE.setVisible(false);
            lcDATABASE.setVisible(false);
            
        }   
    }


    /*
     * Refresh the panel for the given host
     */
    private void refreshPanelFor(String host, boolean refreshAll)
    {
        // Keys are the host name plus a dot plus the setting, so host "h1" reads
        // "h1.BPTM_VERBOSE".
        String prefix = host+".";
        // The layout depends on the host type reported by HPD, not on the host argument, so every
        // host in the selector is shown with the same set of fields.
        int hostType = HPD.getHostType();
        
        showHideFields(hostType);

        if (hostType != 3)
        {
            int dummyVal = 0;
            // Each block runs on a full refresh, or when its combo was the last focused field,
            // which is how a single-field resetToSaved gets shown again.
            if (refreshAll || lastFocus == lcBPSCHED)
            {
                try {
                    // parseInt throws NumberFormatException for a null or non-numeric property,
                    // and the default property is used instead. If the default does not parse
                    // either, the exception leaves this method.
                    dummyVal =Integer.parseInt(HPD.getProperty(prefix+"BPSCHED_VERBOSE"));
                } catch (NumberFormatException nfe) {
                    dummyVal =Integer.parseInt(HPD.getDefaultProperty("BPSCHED_VERBOSE"));
                }
                selectOverrideValue(lcBPSCHED, dummyVal);
            }
            if (refreshAll || lastFocus == lcBPRD)
            {
                try {
                    dummyVal =Integer.parseInt(HPD.getProperty(prefix+"BPRD_VERBOSE"));
                } catch (NumberFormatException nfe) {
                    dummyVal =Integer.parseInt(HPD.getDefaultProperty("BPRD_VERBOSE"));
                }
                selectOverrideValue(lcBPRD, dummyVal);
            }
            if (refreshAll || lastFocus == lcBPBRM)
            {
                try {
                    dummyVal =Integer.parseInt(HPD.getProperty(prefix+"BPBRM_VERBOSE"));
                } catch (NumberFormatException nfe) {
                    dummyVal =Integer.parseInt(HPD.getDefaultProperty("BPBRM_VERBOSE"));
                }
                selectOverrideValue(lcBPBRM, dummyVal);
            }
            if (refreshAll || lastFocus == lcBPDBM)
            {
                try {
                    dummyVal =Integer.parseInt(HPD.getProperty(prefix+"BPDBM_VERBOSE"));
                } catch (NumberFormatException nfe) {
                    dummyVal =Integer.parseInt(HPD.getDefaultProperty("BPDBM_VERBOSE"));
                }
                selectOverrideValue(lcBPDBM, dummyVal);
            }
            if (refreshAll || lastFocus == lcBPTM)
            {   
                try {
                    dummyVal =Integer.parseInt(HPD.getProperty(prefix+"BPTM_VERBOSE"));
                } catch (NumberFormatException nfe) {
                    dummyVal =Integer.parseInt(HPD.getDefaultProperty("BPTM_VERBOSE"));
                }
                selectOverrideValue(lcBPTM, dummyVal);
            }
            if (refreshAll || lastFocus == lcBPVAULT)
            {   
                // The vault value is loaded only while enableLicensedFeatures has left the combo
                // enabled; otherwise the combo keeps whatever it showed before.
                if(lcBPVAULT.isEnabled()) {   // BEGIN VAULT 
                    try {
                        dummyVal =Integer.parseInt(HPD.getProperty(prefix+"VAULT_VERBOSE"));
                    } catch (NumberFormatException nfe) {
                        dummyVal =Integer.parseInt(HPD.getDefaultProperty("VAULT_VERBOSE"));
                    }
                    selectOverrideValue(lcBPVAULT, dummyVal);
                } // END VAULT
            }
            if (refreshAll || lastFocus == lcBPDM)
            {
                try {
                    dummyVal =Integer.parseInt(HPD.getProperty(prefix+"BPDM_VERBOSE"));
                } catch (NumberFormatException nfe) {
                    dummyVal =Integer.parseInt(HPD.getDefaultProperty("BPDM_VERBOSE"));
                }
                selectOverrideValue(lcBPDM, dummyVal);
            }
        }
        else
        {
            if (refreshAll || lastFocus == lcDATABASE)
            {
                int dummyVal =0;
                try {
                    dummyVal =Integer.parseInt(HPD.getProperty(prefix+"Debug_Database"));
                } catch (NumberFormatException nfe) {
                    dummyVal =Integer.parseInt(HPD.getDefaultProperty("Debug_Database"));
                }
                selectOverrideValue(lcDATABASE, dummyVal);
            }
            
        }
        
        // The global level is loaded for every host type, after the type-specific fields.
        if (refreshAll || lastFocus == lcLoggingLevel)
        {
            int verboseLevel =0;
            try {
                verboseLevel =  Integer.parseInt (HPD.getProperty( prefix+"VERBOSE"));
            } catch (NumberFormatException nfe) {
                verboseLevel =  Integer.parseInt (HPD.getDefaultProperty("VERBOSE"));
            }            
            selectGlobalValue(verboseLevel);
        }
        
    }


    /*
     * Save the current panel settings to memory.
     */
    private void savePanelFor(String host)
    {
        // Writes every field that matches the host type on each call, as decimal strings produced
        // by getOverrideValue or getGlobalValue, so unchanged values are written back as well.
        int hostType = HPD.getHostType();
        String prefix = host+".";
        if (hostType != 3)
        {
            HPD.setProperty(prefix+"BPSCHED_VERBOSE", ""+getOverrideValue(lcBPSCHED));
            HPD.setProperty(prefix+"BPRD_VERBOSE", ""+getOverrideValue(lcBPRD));
            HPD.setProperty(prefix+"BPBRM_VERBOSE", ""+getOverrideValue(lcBPBRM));
            HPD.setProperty(prefix+"BPDBM_VERBOSE", ""+getOverrideValue(lcBPDBM));
            HPD.setProperty(prefix+"BPTM_VERBOSE", ""+getOverrideValue(lcBPTM));
            // While vault is disabled its property is not written, so the stored value stays as it
            // was.
            if (lcBPVAULT.isEnabled())
                HPD.setProperty(prefix+"VAULT_VERBOSE", ""+getOverrideValue(lcBPVAULT));
            HPD.setProperty(prefix+"BPDM_VERBOSE", ""+getOverrideValue(lcBPDM));
        }
        else
        {
            HPD.setProperty(prefix+"Debug_Database", ""+getOverrideValue(lcDATABASE));
        }
            
        HPD.setProperty(prefix+"VERBOSE", ""+getGlobalValue());
    }
        
    
    /**
     * Saves only the selected host; the other hosts were already saved by itemStateChanged when
     * they lost the selection. The return value is always null.
     */
    String updateChangedProperties()
    {
        savePanelFor((String)lcSelHosts.getSelectedItem());
        return null;
    }

    /**
     * Resets only the key tied to lastFocus. For example, if the focus was on lcBPTM, only
     * "<host>.BPTM_VERBOSE" is reset; focus on a combo of the hidden type, or on the host
     * selector, resets nothing.
     */
    protected void resetToSaved()
    {
        String host = (String)lcSelHosts.getSelectedItem();
        String prefix = host+".";
        if (HPD.getHostType() != 3)
        {
            if (lastFocus == lcBPSCHED)
                HPD.resetProperty(prefix+"BPSCHED_VERBOSE");
            else if (lastFocus == lcBPRD)
                HPD.resetProperty(prefix+"BPRD_VERBOSE");
            else if (lastFocus == lcBPBRM)
                HPD.resetProperty(prefix+"BPBRM_VERBOSE");
            else if (lastFocus == lcBPDBM)
                HPD.resetProperty(prefix+"BPDBM_VERBOSE");
            else if (lastFocus == lcBPTM)
                HPD.resetProperty(prefix+"BPTM_VERBOSE");
            else if (lastFocus == lcBPVAULT)
            {
                if (lcBPVAULT.isEnabled())
                    HPD.resetProperty(prefix+"VAULT_VERBOSE");
            }
            else if (lastFocus == lcBPDM)
                HPD.resetProperty(prefix+"BPDM_VERBOSE");
        }
        else
        {
            if (lastFocus == lcDATABASE)
                HPD.resetProperty(prefix+"Debug_Database");
        }
        
        if (lastFocus == lcLoggingLevel)
            HPD.resetProperty(prefix+"VERBOSE");
    }

    /**
     * Resets every key of the selected host that matches the host type, skipping vault while it is
     * disabled, and always resets the global level.
     */
    protected void resetAllToSaved()
    {
        String host = (String)lcSelHosts.getSelectedItem();
        String prefix = host+".";

        if (HPD.getHostType() != 3)
        {
            HPD.resetProperty(prefix+"BPSCHED_VERBOSE");
            HPD.resetProperty(prefix+"BPRD_VERBOSE");
            HPD.resetProperty(prefix+"BPBRM_VERBOSE");
            HPD.resetProperty(prefix+"BPDBM_VERBOSE");
            HPD.resetProperty(prefix+"BPTM_VERBOSE");
            if (lcBPVAULT.isEnabled())
                HPD.resetProperty(prefix+"VAULT_VERBOSE");
            HPD.resetProperty(prefix+"BPDM_VERBOSE");
        }
        else
        {
            HPD.resetProperty(prefix+"Debug_Database");
        }
        
        HPD.resetProperty(prefix+"VERBOSE");
    }
    
    
    /**
     * Unlike resetProperty, which takes the prefixed key, resetPropertyToDefault takes the host
     * and the bare setting name separately.
     */
    protected void resetToDefaults()
    {
        String host = (String)lcSelHosts.getSelectedItem();
        if (HPD.getHostType() != 3)
        {
            HPD.resetPropertyToDefault(host, "BPSCHED_VERBOSE");
            HPD.resetPropertyToDefault(host, "BPRD_VERBOSE");
            HPD.resetPropertyToDefault(host, "BPBRM_VERBOSE");
            HPD.resetPropertyToDefault(host, "BPDBM_VERBOSE");
            HPD.resetPropertyToDefault(host, "BPTM_VERBOSE");
            if (lcBPVAULT.isEnabled())
                HPD.resetPropertyToDefault(host, "VAULT_VERBOSE");
            HPD.resetPropertyToDefault(host, "BPDM_VERBOSE");
        }
        else
        {
            HPD.resetPropertyToDefault(host, "Debug_Database");
        }

        HPD.resetPropertyToDefault(host, "VERBOSE");
    }

    
    /**
     * A DESELECTED event writes the combo values to the host losing the selection, before they are
     * replaced; a SELECTED event fully reloads the panel for the newly chosen host.
     */
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.DESELECTED)
        {
            savePanelFor((String)e.getItem());
        }
        else if (e.getStateChange() == ItemEvent.SELECTED)
        {
            refreshPanelFor((String) e.getItem(), true);
        }
    }
    
    
    protected int getNodeID()
    {
        return 24;
    }
    
    protected boolean isLicenseNeeded()
    {
        return true;
    }
    
    
    /**
     * Vault is enabled for host type 1 only when feature 2 is active on all hosts, and for type 2
     * when it is active for the server named by the UI arguments. Any other type leaves vault
     * disabled, which also makes the refresh, save and reset methods skip the vault key.
     */
    protected void enableLicensedFeatures()
    {
        boolean vaultFlag = false;
        
        if (HPD.getHostType() == 1)
            vaultFlag = HPD.isFeatureActiveForAllHosts(2);
        else if (HPD.getHostType() == 2)
            vaultFlag = HPD.isFeatureActive(2, HPD.getUIArgumentSupplier().getServerName());

        clBPVAULT.setEnabled(vaultFlag);        
        lcBPVAULT.setEnabled(vaultFlag);        
    }
    
    
    /**
     * Does nothing; every widget is created later by getMyDisplayComponent.
     */
    Logging() { }   
}
