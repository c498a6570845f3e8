package vrts.nbu.admin.config;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

// Dialogs for GeneralServer personality.
class GeneralServer
    extends ConfigObject
    implements LocalizedConstants
{
    String title = SS_General_Server;
    String getDisplayName()
    {
        return title;
    }
    ImageIcon getImageIcon()
    {   return new ImageIcon(URL_GF_GeneralServer);
    }

    ////////////////////////////////////////////////////////////////////////
    // Placeholders to be created on first access and reused if the user
    // goes back later
    JPanel jp;

    AutoNumberSpinner ansMultiplex;
    AutoNumberSpinner ansRereadInterval;
    TriStateCheckBox tcbAllowBI;
    TriStateCheckBox tcbLocalDrive;

    CommonLabel clMultiplex;
    CommonLabel clRereadInterval;
    CommonLabel clSeconds;

    CommonLabel clSeconds1;

    /**
     * Built only once and cached in jp, so later visits reuse the same widgets and the values the
     * user typed. refreshPanel, updateChangedProperties and resetToSaved read these fields, so
     * this must have run before them.
     */
    protected JPanel getMyDisplayComponent()
    {   if (jp != null)
            return jp; // no regen

        jp = new JPanel(new GridBagLayout());
        int index;

        clMultiplex = new CommonLabel(LB_Delay_on_Multiplexed_Restores);
        clRereadInterval = new CommonLabel(LB_Reread_Interval);

        ansMultiplex = new AutoNumberSpinner(5/*cols*/,30/*min*/,
            0/*blank*/,600/*max*/);
        ansRereadInterval = new AutoNumberSpinner(5/*cols*/,300/*min*/,
            10/*blank*/,32767/*max*/);

	tcbAllowBI = new TriStateCheckBox(BT_Allow_Block_Incrementals);
	tcbLocalDrive = new TriStateCheckBox(BT_Must_use_localdrive);

	clSeconds = new CommonLabel(LB_sec);
	clSeconds1 = new CommonLabel(LB_sec);

        // do layout
	Insets ins0 = new Insets(5, 1, 1, 1);   // space between fields & labels
	Insets ins1 = new Insets(5, 5, 5, 5);   // between fields
	Insets ins2 = new Insets(0,1,0,5);      // space between label & field
	Insets ins4 = new Insets(0,1,15,0);     // space between numeric field & desc
	Insets ins5 = new Insets(0,5,15,0);     // left space between numeric field & desc
	Insets ins6 = new Insets(0,5,0,0);     // left space between numeric field & desc
	Insets ins7 = new Insets(0,0,0,25);     // to add space between labels
	Insets ins8 = new Insets(0,0,0,50);     // to add space between labels

	JPanel ALLOW_BLOCK_PNL = new JPanel(new GridBagLayout());
	index = 0;
	GUIHelper.addTo(ALLOW_BLOCK_PNL,tcbLocalDrive,0,index++,1,1,0,0,
			GridBagConstraints.WEST, 0, ins0, 0, 0);
	GUIHelper.addTo(ALLOW_BLOCK_PNL,tcbAllowBI,0,index++,1,1,0,0,
			GridBagConstraints.WEST, 0, ins0, 0, 0);

	// layout - no titled border
	index = 0;
	GUIHelper.addTo(jp, clMultiplex ,0,index++,1,1,0,0,
			GridBagConstraints.WEST,0,ins2,0,0);

	index = 0;
	JPanel MULTIPLEX_PNL = new JPanel(new GridBagLayout());
	GUIHelper.addTo(MULTIPLEX_PNL, ansMultiplex, index++,0,1,1,0,0,
		GridBagConstraints.WEST,0,new Insets(0, 0, 0, 0), 0, 0);
	GUIHelper.addTo(MULTIPLEX_PNL, clSeconds, index++,0,1,1,0,0,
		GridBagConstraints.WEST,0,ins6, 0, 0);

	// continue below the multiplex label
	index = 1;
	GUIHelper.addTo(jp, MULTIPLEX_PNL,0,index++,1,1,0,0,
			GridBagConstraints.WEST,0,ins4,0,0);

	GUIHelper.addTo(jp, clRereadInterval,0,index++,1,1,0,0,
			GridBagConstraints.WEST,0,ins2,0,0);

	JPanel REREAD_INTERVAL_PNL = new JPanel(new GridBagLayout());
	GUIHelper.addTo(REREAD_INTERVAL_PNL, ansRereadInterval,0,0,1,1,0,0,
			GridBagConstraints.WEST, 0, new Insets(0, 0, 0, 0), 0, 0);
	GUIHelper.addTo(REREAD_INTERVAL_PNL, clSeconds1, 1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, 0, ins6, 0, 0);
	GUIHelper.addTo(jp, REREAD_INTERVAL_PNL, 0, index++, 1, 1, 0.0, 0.0,
			GridBagConstraints.WEST, 0, ins4, 0, 0);

	// This is the last row and spans two columns and two rows.
	GUIHelper.addTo(jp, ALLOW_BLOCK_PNL, 0, index++, 2, 2, 0, 0,
			GridBagConstraints.WEST, 0, new Insets(0, 0, 0, 0), 0, 0);

	return jp;
    }

    ////////////////////////////////////////////////////////////////////////
    protected void refreshPanel(boolean all)
    {
	// block incrementals only shown when some host is at release 340000 or older
	if (HPD.getMinReleaseNumberOfAllHosts() > 340000) {
            tcbAllowBI.setVisible(false);
	} else {
            tcbAllowBI.setVisible(true);
        }
	// Values are read from the first host, using keys like "<host>.MPX_RESTORE_DELAY". That is
	// done only when isPropertySame says every host agrees.
	String master = HPD.getFirstHostName();
	String prefix = master + ".";

	// With all false, only the widget that last had focus is refreshed. The return at the end of
	// each block leaves the other widgets untouched.
	if (all ||              // init, add, or delete
                super.lastFocus == ansMultiplex) {
	    // If we have more than one host and the value isn't the
	    // same, don't show a value
	    try {
		// A missing or non-numeric value makes parseInt throw NumberFormatException, which lands
		// in the default fallback below.
		if (HPD.isPropertySame("MPX_RESTORE_DELAY")) {
		    ansMultiplex.setAllowBlank(false);
		    ansMultiplex.setCurrentValue(Integer.parseInt(
			    HPD.getProperty(prefix +
				"MPX_RESTORE_DELAY")));
		} else {
		    // Hosts disagree, so the field is left blank. updateChangedProperties skips blank
		    // fields, so each host keeps its own value.
		    ansMultiplex.setAllowBlank(true);
		    ansMultiplex.setBlank();
                }
            } catch (NumberFormatException nfe) {
                // property not found so set a default
                try
                {   ansMultiplex.setCurrentValue(
                        Integer.parseInt(HPD.getDefaultProperty(
                        "MPX_RESTORE_DELAY")));
                }
                catch (NumberFormatException ne)
                {   // if something is wrong with defs, just let it be a
                    // default default so defaults don't get messed up
                    ansMultiplex.setCurrentValue(30);
                }
            }

            if (!all) // if only changing one, don't do any more checks now
                return;
        }

        if (all ||              // init, add, or delete
                super.lastFocus == ansRereadInterval) {
            try {
		if (HPD.isPropertySame("RE_READ_INTERVAL")) {
		    ansRereadInterval.setAllowBlank(false);
		    ansRereadInterval.setCurrentValue(Integer.parseInt(
			    HPD.getProperty(prefix +
			    "RE_READ_INTERVAL")));
		} else {
		    ansRereadInterval.setAllowBlank(true);
		    ansRereadInterval.setBlank();
                }
            } catch (NumberFormatException nfe) {
                // property not found so set a default
                try
                {   ansRereadInterval.setCurrentValue(
                        Integer.parseInt(HPD.getDefaultProperty(
                        "RE_READ_INTERVAL")));
                }
                catch (NumberFormatException ne)
                {   // if something is wrong with defs, just let it be a
                    // default default so defaults don't get messed up
                    ansRereadInterval.setCurrentValue(300);
                }
            }

            if (!all) // if only changing one, don't do any more checks now
                return;
        }

	// A hidden checkbox is never refreshed, so its state is ignored everywhere else too.
	if (tcbAllowBI.isVisible() &&
	    (all || super.lastFocus == tcbAllowBI)) {

	    if (HPD.isPropertySame("ALLOW_BLOCK_INCREMENTALS")) {
		tcbAllowBI.setTriStateBehavior(false);
		// Only the exact string "YES" checks the box; any other value leaves it unchecked.
		tcbAllowBI.setSelected(
			HPD.getProperty(prefix +
			"ALLOW_BLOCK_INCREMENTALS").equals("YES"));
	    } else {
		tcbAllowBI.setTriStateBehavior(true);
		// State 1 is treated as "hosts differ" and is skipped when saving.
		tcbAllowBI.setState(1); // indeterminate
	    }

            if (!all) // changing one, don't do any more checks now
                return;
	}

	if (all || super.lastFocus == tcbLocalDrive) {
	    if (HPD.isPropertySame("MUST_USE_LOCAL_DRIVE")) {
		tcbLocalDrive.setTriStateBehavior(false);
		tcbLocalDrive.setSelected(
			HPD.getProperty(prefix +
			"MUST_USE_LOCAL_DRIVE").equals("YES"));
	    } else {
		tcbLocalDrive.setTriStateBehavior(true);
		tcbLocalDrive.setState(1); // indeterminate
	    }

            if (!all) // changing one, don't do any more checks now
                return;
	}

    }

    ////////////////////////////////////////////////////////////////////////
    // save all changed values to HPD
    // return null if succeed, else errstr
    String updateChangedProperties()
    {
	int val;
        Object o = null;
	// set all values

	if (!ansMultiplex.isBlank()) {
	    val = ansMultiplex.getCurrentValue();
	    HPD.setPropertyForAllHosts("MPX_RESTORE_DELAY", val + "");
	}

	if (!ansRereadInterval.isBlank()) {
	    val = ansRereadInterval.getCurrentValue();
	    HPD.setPropertyForAllHosts("RE_READ_INTERVAL", val + "");
	}

	if (tcbAllowBI.isVisible() &&
		(tcbAllowBI.getState() != 1)) {
	    HPD.setPropertyForAllHosts("ALLOW_BLOCK_INCREMENTALS",
			getYesNo(tcbAllowBI.isSelected()));
	}

	if (tcbLocalDrive.getState() != 1) {
	    HPD.setPropertyForAllHosts("MUST_USE_LOCAL_DRIVE",
			getYesNo(tcbLocalDrive.isSelected()));
	}

	return null;
    }

    // reset the focused property to its saved value
    protected void resetToSaved()
    {
        // Only the property behind the last focused widget is reset; a hidden tcbAllowBI is never
        // reset.
        if (super.lastFocus == ansMultiplex)
            HPD.resetPropertyForAllHosts("MPX_RESTORE_DELAY");
        else if (super.lastFocus == ansRereadInterval)
            HPD.resetPropertyForAllHosts("RE_READ_INTERVAL");
	else if (tcbAllowBI.isVisible() && super.lastFocus == tcbAllowBI)
            HPD.resetPropertyForAllHosts("ALLOW_BLOCK_INCREMENTALS");
	else if (super.lastFocus == tcbLocalDrive)
            HPD.resetPropertyForAllHosts("MUST_USE_LOCAL_DRIVE");
    }

    protected void resetAllToSaved()
    {
        HPD.resetPropertyForAllHosts("MPX_RESTORE_DELAY");
        HPD.resetPropertyForAllHosts("RE_READ_INTERVAL");
	if (tcbAllowBI.isVisible())
            HPD.resetPropertyForAllHosts("ALLOW_BLOCK_INCREMENTALS");
	HPD.resetPropertyForAllHosts("MUST_USE_LOCAL_DRIVE");
    }

    protected void resetToDefaults()
    {
        HPD.resetToDefaultForAllHosts("MPX_RESTORE_DELAY");
        HPD.resetToDefaultForAllHosts("RE_READ_INTERVAL");
	if (tcbAllowBI.isVisible())
            HPD.resetToDefaultForAllHosts("ALLOW_BLOCK_INCREMENTALS");
	HPD.resetToDefaultForAllHosts("MUST_USE_LOCAL_DRIVE");
    }

    protected int getNodeID()
    {   return 7;
    }

}
