/*
 * Builds a media settings page that edits the same properties across several hosts at once, and
 * keeps the widgets and the per-host property store in step. getMyDisplayComponent creates the
 * widgets. refreshPanel reads each host's values and shows a single value where every host agrees,
 * or a blank field or a tri-state box where they differ. updateChangedProperties writes the
 * widgets back and leaves alone any property whose widget still shows the differing state. The
 * reset methods revert the same named properties to their saved or default values. refreshPanel
 * fills medArr, so it must run before updateChangedProperties relies on the per-host overwrite
 * flags. Most methods use lastFocus to limit the work to the widget that last had focus.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

/**
 * Configuration page for media properties. The widget fields are created afresh by
 * getMyDisplayComponent, and refreshPanel, updateChangedProperties and focusGained compare against
 * those instances.
 */
class Media
extends ConfigObject
implements LocalizedConstants
{
    JPanel		displayComponent;

    /**
     * The first eight boxes map to medArr columns through the IDX_ constants. Each of the other
     * five maps to one YES/NO property. In every box, state 1 means the hosts hold different
     * values.
     */
    TriStateCheckBox 	tcbANSI, tcbCPIO, tcbTAR, tcbAOSVS,
			tcbDBR, tcbMTF1, tcbBEMTF1, tcbRSMTF1,
    
			tcbDisableSCSIReserve,
			tcbAllowMultipleRetn,
			tcbDisallowSpanMedia,
			tcbDisableStandaloneExt,
			tcbDisableJobLog;

    /**
     * ctfHostFrom and ctfHostTo hold the two space-separated halves of FORCE_RESTORE_MEDIA_SERVER,
     * in that order.
     */
    CommonTextField	ctfHostFrom, ctfHostTo, ctfMediaPrefix;
    AutoNumberSpinner	ansUmountDelay, ansRequestDelay;
    CommonLabel		clFrom, clTo, clMediaPrefix,
			clUmountDelay, clRequestDelay,
	    		clSeconds, clSeconds1;

    /**
     * MED_OPTIONS sizes the second dimension of medArr. Each IDX_ value must be distinct and below
     * it, or refreshPanel and updateChangedProperties index out of bounds.
     */
    private static final int   MED_OPTIONS = 8,
			       IDX_ANSI = 0,	// array index for each
			       IDX_CPIO = 1,	// backup type option
			       IDX_TAR  = 2,
			       IDX_AOSVS= 3,
			       IDX_DBR  = 4,
			       IDX_MTF1 = 5,
			       IDX_BEMTF1 = 6,
			       IDX_RSMTF1 = 7;

    // Strings to be localized
    private static final String LOCSTR_ANSI  = SS_ANSI,
				LOCSTR_CPIO  = SS_CPIO,
				LOCSTR_TAR   = SS_TAR,
				LOCSTR_AOSVS = SS_AOSVS,
				LOCSTR_DBR   = SS_DBR,
				LOCSTR_MTF1  = SS_MTF,
				LOCSTR_BEMTF1= SS_BEMTF1,
				LOCSTR_RSMTF1= SS_RSMTF1;

    /**
     * Indexed as [host row][option index]. Rows follow the order of HPD.getHostNamesEnum, and a
     * cell is true when that host's ALLOW_MEDIA_OVERWRITE list contains the option's token.
     */
    private boolean 	medArr[][];
    String		title;

    {
	// Instance initializer, so title is set before any getter runs.
	title = SS_Media;
    }

    String getDisplayName()
    {
	return title;
    }

    /**
     * A new icon is built on every call; nothing is cached.
     */
    ImageIcon getImageIcon()
    {
	//Loading image
	return new ImageIcon(URL_GF_Media);
    }

    /**
     * Every widget is recreated here and the fields are reassigned. Later refresh, update and
     * focus checks therefore work on the components returned by the latest call. The result is one
     * column: host override box, overwrite box, five option boxes, then the prefix and delay row.
     */
    protected JPanel getMyDisplayComponent()
    {
        tcbANSI  = new TriStateCheckBox(LOCSTR_ANSI);
        tcbCPIO  = new TriStateCheckBox(LOCSTR_CPIO);
        tcbTAR   = new TriStateCheckBox(LOCSTR_TAR);
        tcbAOSVS = new TriStateCheckBox(LOCSTR_AOSVS);
        tcbDBR   = new TriStateCheckBox(LOCSTR_DBR);
        tcbMTF1  = new TriStateCheckBox(LOCSTR_MTF1);
        tcbBEMTF1= new TriStateCheckBox(LOCSTR_BEMTF1);
        tcbRSMTF1= new TriStateCheckBox(LOCSTR_RSMTF1);

        tcbDisableSCSIReserve = new TriStateCheckBox(BT_Disable_SCSI_Reserve_Release);
        tcbAllowMultipleRetn = new TriStateCheckBox(BT_Allow_multiple_retentions_permedia);
        tcbDisallowSpanMedia = new TriStateCheckBox(BT_Disallow_backups_spanning_media);
        tcbDisableStandaloneExt = new TriStateCheckBox(BT_Disallow_standalone_drive_extensions);
        tcbDisableJobLog = new TriStateCheckBox(BT_Disable_job_logging);

    	ctfHostFrom = new CommonTextField("", 10);
    	ctfHostTo   = new CommonTextField("", 10);
    	ctfMediaPrefix  	= new CommonTextField("", 6);
	// Input is limited to label characters and at most 3 of them, although the field is sized for
	// 6 columns.
	ctfMediaPrefix.allowLabelCharsOnly(true);
	ctfMediaPrefix.setMaximumLength(3);

    	// The 180 given here is the same value refreshPanel falls back to when the stored unmount
    	// delay does not parse.
    	ansUmountDelay = new AutoNumberSpinner(5, 180, 0, 1800);
    	// The 0 given here is the same value refreshPanel falls back to when the stored request
    	// delay does not parse.
    	ansRequestDelay = new AutoNumberSpinner(5, 0, 0, 32767);

    	clFrom 		= new CommonLabel(LB_From);
    	clTo   		= new CommonLabel(LB_To);
    	clMediaPrefix 	= new CommonLabel(LB_MediaIDprefix);
    	clUmountDelay 	= new CommonLabel(LB_Mediaunmount_delay);
    	clRequestDelay 	= new CommonLabel(LB_Mediarequest_delay);
    	clSeconds 	= new CommonLabel(LB_sec);
    	clSeconds1 	= new CommonLabel(LB_sec);

    	Insets oModAllowAll = new Insets(1, 8, 1, 8);
    	Insets oModBox = new Insets(1, 20, 5, 5);
    	Insets oTCButton = new Insets(1, 10, 5, 5);

    	// Both host labels and fields sit in row 0 at columns 0 to 3, so from and to read left to
    	// right.
    	JComponent allowRemote = new JPanel(new GridBagLayout());
    	TitledBorder tb = new TitledBorder(SS_Allow_host_override);
    	allowRemote.setBorder(tb);

    	GUIHelper.addTo(allowRemote, clFrom, 0, 0, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    new Insets(1, 5, 1, 1), 0, 0);
    	GUIHelper.addTo(allowRemote, ctfHostFrom, 1, 0, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
	    oModAllowAll, 0, 0);
    	GUIHelper.addTo(allowRemote, clTo, 2, 0, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    new Insets(1, 5, 1, 1), 0, 0);
    	GUIHelper.addTo(allowRemote, ctfHostTo, 3, 0, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
	    oModAllowAll, 0, 0);

    	// Allow media overwrite
    	JComponent allowMediaOverwrite = new JPanel(new GridBagLayout());
        tb = new TitledBorder(SS_Allowmedia_overwrite);
        allowMediaOverwrite.setBorder(tb);

    	// Boxes fill a 4-column by 2-row grid (x is the column, y the row). Column 3 places RSMTF1
    	// above BEMTF1, the reverse of their index order.
    	GUIHelper.addTo(allowMediaOverwrite, tcbANSI, 0, 0, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    oModAllowAll, 0, 0);
    	GUIHelper.addTo(allowMediaOverwrite, tcbCPIO, 0, 1, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    oModAllowAll, 0, 0);
    	GUIHelper.addTo(allowMediaOverwrite, tcbTAR, 1, 0, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    oModAllowAll, 0, 0);
    	GUIHelper.addTo(allowMediaOverwrite, tcbAOSVS, 1, 1, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    oModAllowAll, 0, 0);
    	GUIHelper.addTo(allowMediaOverwrite, tcbDBR, 2, 0, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    oModAllowAll, 0, 0);
    	GUIHelper.addTo(allowMediaOverwrite, tcbMTF1, 2, 1, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    oModAllowAll, 0, 0);
    	GUIHelper.addTo(allowMediaOverwrite, tcbRSMTF1, 3, 0, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    oModAllowAll, 0, 0);
    	GUIHelper.addTo(allowMediaOverwrite, tcbBEMTF1, 3, 1, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    oModAllowAll, 0, 0);

    	// Labels go in row 0 and inputs in row 1. The two delay labels span 2 columns so each
    	// covers its spinner and the following seconds label.
    	JPanel leftPanel = new JPanel(new GridBagLayout());

    	GUIHelper.addTo(leftPanel, clMediaPrefix, 0, 0, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    new Insets(1, 1, 0, 5), 0, 0);
    	GUIHelper.addTo(leftPanel, clUmountDelay, 1, 0, 2, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    new Insets(1, 15, 0, 5), 0, 0);
    	GUIHelper.addTo(leftPanel, clRequestDelay, 3, 0, 2, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    new Insets(1, 15, 0, 5), 0, 0);

    	GUIHelper.addTo(leftPanel, ctfMediaPrefix, 0, 1, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
	    new Insets(1, 1, 1, 5), 0, 0);
    	GUIHelper.addTo(leftPanel, ansUmountDelay, 1, 1, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
	    new Insets(1, 15, 1, 5), 0, 0);
    	GUIHelper.addTo(leftPanel, clSeconds, 2, 1, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    new Insets(1, 1, 1, 1), 0, 0);
    	GUIHelper.addTo(leftPanel, ansRequestDelay, 3, 1, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
	    new Insets(1, 15, 1, 5), 0, 0);
    	GUIHelper.addTo(leftPanel,clSeconds1, 4, 1, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST,GridBagConstraints.NONE,
	    new Insets(1, 1, 1, 1), 0, 0);

    	// Everything is stacked in column 0, rows 0 to 7. The SCSI box gets a top inset of 10 to
    	// part it from the overwrite group, and the job logging box a bottom inset of 8.
    	JPanel panel = new JPanel(new GridBagLayout());
    	Insets oModMain = new Insets(1, 5, 0, 5);

    	GUIHelper.addTo(panel, allowRemote, 0, 0, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.BOTH,
	    oModMain, 0, 0);
    	GUIHelper.addTo(panel, allowMediaOverwrite, 0, 1, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.BOTH,
	    oModMain, 0, 0);
    	GUIHelper.addTo(panel, tcbDisableSCSIReserve, 0, 2, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    new Insets(10, 5, 1, 5), 0, 0);
    	GUIHelper.addTo(panel, tcbAllowMultipleRetn, 0, 3, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    oModMain, 0, 0);
    	GUIHelper.addTo(panel, tcbDisallowSpanMedia, 0, 4, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    oModMain, 0, 0);
    	GUIHelper.addTo(panel, tcbDisableStandaloneExt, 0, 5, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    oModMain, 0, 0);
    	GUIHelper.addTo(panel, tcbDisableJobLog, 0, 6, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.NONE,
	    new Insets(1, 5, 8, 5), 0, 0);
    	GUIHelper.addTo(panel, leftPanel, 0, 7, 1, 1, 0.0, 0.0,
	    GridBagConstraints.WEST, GridBagConstraints.BOTH,
	    oModMain, 0, 0);

    	return panel;
    }

    /**
     * Returns true only if every host's flag in column type equals host 0's. For example, rows
     * {true} and {false} give false. The loop also compares host 0 with itself, which is harmless.
     * It needs medArr built with at least one row.
     */
    private boolean isOptionSame(int type)
    {
    	boolean	retval = true, first;
    	int	hostCount;

	first = medArr[0][type];
	hostCount = HPD.getHostCount();

	for (int ii = 0; ii < hostCount; ii++) {
	    if (first != medArr[ii][type]) {
		retval = false;
		break;
	    }
	}

	return retval;
    }

    /**
     * With all true, every widget is refreshed. With all false, only the section whose widget
     * equals lastFocus runs and then returns, so every later section is skipped. propertyName is
     * the first host's name plus a dot; its values are shown only when the hosts agree.
     */
    protected void refreshPanel(boolean all)
    {
	String 		hostName;
	StringTokenizer st;
	StringBuffer 	sb = new StringBuffer("");

    	// Reading the first host is enough because its value is displayed only after a
    	// same-on-all-hosts check passes.
    	hostName = HPD.getFirstHostName();
    	sb.append(hostName).append(".");
    	String propertyName = sb.toString();

    	if (all || lastFocus == ctfHostFrom || lastFocus == ctfHostTo)
    	{ 
    	    // The stored value is "fromHost toHost" joined by one space, or empty when no override
    	    // is set.
    	    String fromToHost = HPD.getProperty(propertyName + "FORCE_RESTORE_MEDIA_SERVER");

    	    if (fromToHost.length() == 0)
    	    {
	    	// display blank
	    	if (all || lastFocus == ctfHostFrom)
		    ctfHostFrom.setText("");

	    	if (all || lastFocus == ctfHostTo)
		    ctfHostTo.setText("");
    	    }
    	    else
    	    {
		// Splits at the first space: "alpha beta" gives space 5, fromHost "alpha" and toHost
		// "beta". A non-empty value must contain a space, since indexOf returns -1 otherwise and
		// substring(0, -1) throws.
		int space = fromToHost.indexOf(" ");
		String fromHost = fromToHost.substring(0, space);
		String toHost   = fromToHost.substring(space + 1);

	    	if (all || lastFocus == ctfHostFrom)
	    	{
		    // sub-property 0 is the "from" host
		    if (HPD.isSubPropertySame("FORCE_RESTORE_MEDIA_SERVER", 0, " "))
			ctfHostFrom.setText(fromHost);
		    else // display blank
			ctfHostFrom.setText("");
	    	}

	    	if (all || lastFocus == ctfHostTo)
	    	{
		    // sub-property 1 is the "to" host
		    if (HPD.isSubPropertySame("FORCE_RESTORE_MEDIA_SERVER", 1, " "))
			ctfHostTo.setText(toHost);
		    else // display blank
			ctfHostTo.setText("");
	    	}
    	    }

    	    // A focus-only refresh of a host field stops here, so medArr is not rebuilt.
    	    if (all == false)
	    	return;
    	}

        // A fresh array starts all false, so any host whose list lacks a token keeps false for
        // that option.
        medArr = new boolean [HPD.getHostCount()][MED_OPTIONS];

	// count is the row for the current host. It assumes the enumeration yields exactly
	// getHostCount names.
	int count = 0;
    	for (Enumeration e = HPD.getHostNamesEnum(); e.hasMoreElements();)
    	{
	   String hostEntry = (String) e.nextElement(); 
           // Each host has its own list, read with the host name as the key prefix.
           String allowMediaOverWrites = HPD.getProperty(hostEntry +
					".ALLOW_MEDIA_OVERWRITE");

	   // tab separated tokens
           st = new StringTokenizer(allowMediaOverWrites, "\t");
            
	   while (st.hasMoreTokens())
           {
            	String token = st.nextToken(); 

      	    	// Matching is exact and case-sensitive; unknown tokens are ignored and repeats
      	    	// just set true again. For example, "TAR\tDBR" sets only columns 2 and 4 of the
      	    	// row.
      	    	if (token.equals("ANSI"))
                    medArr[count][IDX_ANSI] = true;
      	    	else if (token.equals("CPIO"))
                    medArr[count][IDX_CPIO] = true;
      	    	else if (token.equals("TAR"))
                    medArr[count][IDX_TAR] = true;
      	    	else if (token.equals("AOS/VS"))
                    medArr[count][IDX_AOSVS] = true;
      	    	else if (token.equals("DBR"))
                    medArr[count][IDX_DBR] = true;
      	    	else if (token.equals("MTF1"))
                    medArr[count][IDX_MTF1] = true;
      	    	else if (token.equals("BE-MTF1"))
                    medArr[count][IDX_BEMTF1] = true;
      	    	else if (token.equals("RS-MTF1"))
                    medArr[count][IDX_RSMTF1] = true;
           }
	   count++;
    	} // for each host in the domain

	// state 1 marks a check box whose value differs between hosts
    	if (all || lastFocus == tcbANSI)
	{
            // When hosts agree, the box acts as a plain two-state box showing host 0's flag.
            // Otherwise it switches to tri-state at state 1, which updateChangedProperties reads
            // as "keep each host's own flag".
            if (isOptionSame(IDX_ANSI))
	    {
            	tcbANSI.setTriStateBehavior(false);
            	tcbANSI.setSelected(medArr[0][IDX_ANSI]);
	    } 
	    else
	    {
          	tcbANSI.setTriStateBehavior(true);
          	tcbANSI.setState(1);
	    }

            // Same early return as every section: a focus-only refresh ends after its own widget.
            if (all == false)
            	return;
    	}

    	if (all || lastFocus == tcbCPIO)
	{
            if (isOptionSame(IDX_CPIO))
	    {
            	tcbCPIO.setTriStateBehavior(false);
            	tcbCPIO.setSelected(medArr[0][IDX_CPIO]);
	    } 
	    else
	    {
          	tcbCPIO.setTriStateBehavior(true);
          	tcbCPIO.setState(1);
	    }

            if (all == false)
            	return;
    	}

        if (all || lastFocus == tcbTAR)
        {
            if (isOptionSame(IDX_TAR))
            {
                tcbTAR.setTriStateBehavior(false);
                tcbTAR.setSelected(medArr[0][IDX_TAR]);
            }
            else
            {
                tcbTAR.setTriStateBehavior(true);
                tcbTAR.setState(1);
            }

            if (all == false)
            	return;
        }

        if (all || lastFocus == tcbAOSVS)
        {
            if (isOptionSame(IDX_AOSVS))
            {
                tcbAOSVS.setTriStateBehavior(false);
                tcbAOSVS.setSelected(medArr[0][IDX_AOSVS]);
            }
            else
            {
                tcbAOSVS.setTriStateBehavior(true);
                tcbAOSVS.setState(1);
            }

            if (all == false)
            	return;
        }

	if (all || lastFocus == tcbDBR)
        {
            if (isOptionSame(IDX_DBR))
            {
                tcbDBR.setTriStateBehavior(false);
                tcbDBR.setSelected(medArr[0][IDX_DBR]);
            }
            else
            {
                tcbDBR.setTriStateBehavior(true);
                tcbDBR.setState(1);
            }

            if (all == false)
            	return;
        }

        if (all || lastFocus == tcbMTF1)
        {
            if (isOptionSame(IDX_MTF1))
            {
                tcbMTF1.setTriStateBehavior(false);
                tcbMTF1.setSelected(medArr[0][IDX_MTF1]);
            }
            else
            {
                tcbMTF1.setTriStateBehavior(true);
                tcbMTF1.setState(1);
            }

            if (all == false)
            	return;
        }

        if (all || lastFocus == tcbBEMTF1)
        {
            if (isOptionSame(IDX_BEMTF1))
            {
                tcbBEMTF1.setTriStateBehavior(false);
                tcbBEMTF1.setSelected(medArr[0][IDX_BEMTF1]);
            }
            else
            {
                tcbBEMTF1.setTriStateBehavior(true);
                tcbBEMTF1.setState(1);
            }

            if (all == false)
            	return;
        }

        if (all || lastFocus == tcbRSMTF1)
        {
            if (isOptionSame(IDX_RSMTF1))
            {
                tcbRSMTF1.setTriStateBehavior(false);
                tcbRSMTF1.setSelected(medArr[0][IDX_RSMTF1]);
            }
            else
            {
                tcbRSMTF1.setTriStateBehavior(true);
                tcbRSMTF1.setState(1);
            }

            if (all == false)
            	return;
        }

        if (all || lastFocus == tcbDisableSCSIReserve)
    	{
	    // The box is checked only when the first host's value is exactly "YES". "NO", an empty
	    // value or any other string leaves it unchecked.
	    if (HPD.isPropertySame("DISABLE_SCSI_RESERVE"))
	    {
		tcbDisableSCSIReserve.setTriStateBehavior(false);
		String val = HPD.getProperty(propertyName +
			"DISABLE_SCSI_RESERVE");
		tcbDisableSCSIReserve.setSelected(val.equals("YES") ? true : false);
	    }
	    else
	    {
		tcbDisableSCSIReserve.setTriStateBehavior(true);
		tcbDisableSCSIReserve.setState(1);
	    }

	    if (all == false)
		return;
    	}

        if (all || lastFocus == tcbAllowMultipleRetn)
    	{
	    if (HPD.isPropertySame("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA"))
	    {
		tcbAllowMultipleRetn.setTriStateBehavior(false);
		String val = HPD.getProperty(propertyName +
			"ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA");
		tcbAllowMultipleRetn.setSelected(val.equals("YES") ? true : false);
	    }
	    else
	    {
		tcbAllowMultipleRetn.setTriStateBehavior(true);
		tcbAllowMultipleRetn.setState(1);
	    }

	    if (all == false)
		return;
    	}

        if (all || lastFocus == tcbDisallowSpanMedia)
    	{
	    if (HPD.isPropertySame("DISALLOW_BACKUPS_SPANNING_MEDIA"))
	    {
		tcbDisallowSpanMedia.setTriStateBehavior(false);
		String val = HPD.getProperty(propertyName +
			"DISALLOW_BACKUPS_SPANNING_MEDIA");
		tcbDisallowSpanMedia.setSelected(val.equals("YES") ? true : false);
	    }
	    else
	    {
		tcbDisallowSpanMedia.setTriStateBehavior(true);
		tcbDisallowSpanMedia.setState(1);
	    }

	    if (all == false)
		return;
    	}

        if (all || lastFocus == tcbDisableStandaloneExt)
    	{
	    if (HPD.isPropertySame("DISABLE_STANDALONE_DRIVE_EXTENSIONS"))
	    {
		tcbDisableStandaloneExt.setTriStateBehavior(false);
		String val = HPD.getProperty(propertyName +
			"DISABLE_STANDALONE_DRIVE_EXTENSIONS");
		tcbDisableStandaloneExt.setSelected(val.equals("YES") ? true : false);
	    }
	    else
	    {
		tcbDisableStandaloneExt.setTriStateBehavior(true);
		tcbDisableStandaloneExt.setState(1);
	    }

	    if (all == false)
		return;
    	}

        if (all || lastFocus == tcbDisableJobLog)
    	{
	    if (HPD.isPropertySame("DISABLE_JOB_LOGGING"))
	    {
		tcbDisableJobLog.setTriStateBehavior(false);
		String val = HPD.getProperty(propertyName +
			"DISABLE_JOB_LOGGING");
		tcbDisableJobLog.setSelected(val.equals("YES") ? true : false);
	    }
	    else
	    {
		tcbDisableJobLog.setTriStateBehavior(true);
		tcbDisableJobLog.setState(1);
	    }

	    if (all == false)
		return;
    	}

    	if (all || lastFocus == ctfMediaPrefix)
        {
	    // When hosts differ the field is blanked, and updateChangedProperties treats an empty
	    // field in that case as "leave unchanged".
	    if (HPD.isPropertySame("MEDIA_ID_PREFIX"))
	    {
		String str = "MEDIA_ID_PREFIX";
		ctfMediaPrefix.setText(HPD.getProperty(
				propertyName + str));
	    } else 
		ctfMediaPrefix.setText("");

            if (all == false)
            	return;
    	}

    	if (all || lastFocus == ansUmountDelay)
        {
	    try {
	    	// setAllowBlank(false) runs before parsing, so a value that fails to parse still ends
	    	// with blanks disallowed and the spinner set to the fallback.
	    	if (HPD.isPropertySame("MEDIA_UNMOUNT_DELAY")) 
	    	{
		    String str = "MEDIA_UNMOUNT_DELAY";
		    ansUmountDelay.setAllowBlank(false);
		    ansUmountDelay.setCurrentValue(Integer.parseInt(HPD.getProperty(
		    	propertyName + str)));
	    	} 
	    	else
	    	{
		    ansUmountDelay.setAllowBlank(true);
		    ansUmountDelay.setBlank();
	    	}
            } catch (NumberFormatException e) {
		// A missing or non-numeric unmount delay, such as an empty string, shows 180.
		ansUmountDelay.setCurrentValue(180);
	    }

            if (all == false)
            	return;
    	}

    	if (all || lastFocus == ansRequestDelay)
        {
	    try {
	    	if (HPD.isPropertySame("MEDIA_REQUEST_DELAY")) 
	    	{
		    String str = "MEDIA_REQUEST_DELAY";
		    ansRequestDelay.setAllowBlank(false);
		    ansRequestDelay.setCurrentValue(Integer.parseInt(HPD.getProperty(
			    propertyName + str)));
	    	} 
	    	else
	    	{
		    ansRequestDelay.setAllowBlank(true);
		    ansRequestDelay.setBlank();
	    	}
            } catch (NumberFormatException e) {
		// A request delay that does not parse as an int shows 0.
		ansRequestDelay.setCurrentValue(0);
	    }

            if (all == false)
            	return;
    	}

    }

    /**
     * Returns null on success, or a message string when the host override pair is inconsistent.
     * The host override is checked first, so an error returns before any other property is
     * written.
     */
    String updateChangedProperties()
    {
	int 	hostCount;
        StringBuffer 	sb = new StringBuffer("");
	String		fromHost = null, toHost = null, propertyName;

    	// fromHost and toHost end up null for "leave unchanged" (field empty while hosts differ),
    	// empty for "clear" (field empty while hosts agree), or the typed host name.
    	String remoteFrom = ctfHostFrom.getText().trim();
    	if (remoteFrom.length() == 0)
    	{
	    if (HPD.isSubPropertySame("FORCE_RESTORE_MEDIA_SERVER", 
			0, " "))
		fromHost = remoteFrom;
    	} else fromHost = remoteFrom;

    	String remoteTo = ctfHostTo.getText().trim();
    	if (remoteTo.length() == 0)
    	{
	    if (HPD.isSubPropertySame("FORCE_RESTORE_MEDIA_SERVER", 
			1, " "))
		toHost = remoteTo;
    	} else toHost = remoteTo;

	// When both are set, they must be both empty or both filled. For example, from "a" and to ""
	// returns ERROR_Both_or_none, from "a" and to "b" stores "a b", and two empty fields store "".
	if (fromHost != null && toHost != null) // both were changed
	{
	    if ((fromHost.length() == 0 && toHost.length() != 0) 
		|| (fromHost.length() != 0 && toHost.length() == 0))
	    	return ERROR_Both_or_none;

	    HPD.setPropertyForAllHosts("FORCE_RESTORE_MEDIA_SERVER",
		fromHost.length() == 0 ? "" : fromHost + " " + toHost);
	} 
	else if (fromHost != null) // only fromHost was changed
	{
	    // Only the from half is written, as token 0 on each host, so each host keeps its own to
	    // host. Clearing just one half is rejected.
	    if (fromHost.length() == 0)
		return SS_TheFromMediaHostisnotspecified;

	    HPD.setSubPropertyForAllHosts("FORCE_RESTORE_MEDIA_SERVER", 
		0, " ", fromHost);
	}
	else if (toHost != null) // only toHost was changed
	{
	    if (toHost.length() == 0)
		return SS_TheToMediaHostisnotspecified;

	    HPD.setSubPropertyForAllHosts("FORCE_RESTORE_MEDIA_SERVER", 
		1, " ", toHost);
	}
	
	// Allow media overwrite - multiple selection, multiple properties for 
	// each host
        hostCount = HPD.getHostCount();
    	// Host order and count must match the rows refreshPanel built, so count selects this
    	// host's row in medArr.
    	Enumeration e = HPD.getHostNamesEnum();
	for (int count = 0; count < hostCount; count++)
        {
            propertyName = (String) e.nextElement();
	    
	    sb.delete(0, sb.length());
	    // A box still in tri-state keeps this host's own flag from medArr. A selected box adds the
	    // token for every host.
	    if ((tcbANSI.isTriState() && medArr[count][IDX_ANSI]) || tcbANSI.isSelected())
		sb.append("ANSI").append("\t");
	    if ((tcbCPIO.isTriState() && medArr[count][IDX_CPIO]) || tcbCPIO.isSelected())
		sb.append("CPIO").append("\t");
	    if ((tcbTAR.isTriState() && medArr[count][IDX_TAR]) || tcbTAR.isSelected())
		sb.append("TAR").append("\t");
	    if ((tcbAOSVS.isTriState() && medArr[count][IDX_AOSVS]) || tcbAOSVS.isSelected())
		sb.append("AOS/VS").append("\t");
	    if ((tcbDBR.isTriState() && medArr[count][IDX_DBR]) || tcbDBR.isSelected())
		sb.append("DBR").append("\t");
	    if ((tcbMTF1.isTriState() && medArr[count][IDX_MTF1]) || tcbMTF1.isSelected())
		sb.append("MTF1").append("\t");
	    if ((tcbBEMTF1.isTriState() && medArr[count][IDX_BEMTF1]) || tcbBEMTF1.isSelected())
		sb.append("BE-MTF1").append("\t");
	    if ((tcbRSMTF1.isTriState() && medArr[count][IDX_RSMTF1]) || tcbRSMTF1.isSelected())
		sb.append("RS-MTF1").append("\t");

            // Drops the trailing tab, so "ANSI\tTAR\t" becomes "ANSI\tTAR". An empty list stays
            // empty and is still written.
            int len = sb.length();
            if (len > 0) {
            	sb.deleteCharAt(len - 1);
            }

            // Written for every host on each call, even when nothing in the group changed.
            HPD.setProperty(propertyName + ".ALLOW_MEDIA_OVERWRITE",
                	sb.toString());
        }

	// state 1 means the hosts differ, so the property is left untouched
    	if (tcbDisableSCSIReserve.getState() != 1)
	    HPD.setPropertyForAllHosts("DISABLE_SCSI_RESERVE", 
		ConfigObject.getYesNo(tcbDisableSCSIReserve.isSelected()));

    	if (tcbAllowMultipleRetn.getState() != 1)
	    HPD.setPropertyForAllHosts("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA",
		ConfigObject.getYesNo(tcbAllowMultipleRetn.isSelected()));

    	if (tcbDisallowSpanMedia.getState() != 1)
	    HPD.setPropertyForAllHosts("DISALLOW_BACKUPS_SPANNING_MEDIA",
		ConfigObject.getYesNo(tcbDisallowSpanMedia.isSelected()));

    	if (tcbDisableStandaloneExt.getState() != 1)
	    HPD.setPropertyForAllHosts("DISABLE_STANDALONE_DRIVE_EXTENSIONS",
		ConfigObject.getYesNo(tcbDisableStandaloneExt.isSelected()));

    	if (tcbDisableJobLog.getState() != 1)
	    HPD.setPropertyForAllHosts("DISABLE_JOB_LOGGING",
		ConfigObject.getYesNo(tcbDisableJobLog.isSelected()));

    	// An empty prefix clears the property only when the hosts agree. When they differ, empty
    	// means the field was never filled and the stored values stay.
    	String str = ctfMediaPrefix.getText().trim();
    	if (str.length() == 0)
    	{
	    if (HPD.isPropertySame("MEDIA_ID_PREFIX"))
		HPD.setPropertyForAllHosts("MEDIA_ID_PREFIX", str);
    	} else HPD.setPropertyForAllHosts("MEDIA_ID_PREFIX", str);

    	// A blank spinner means the hosts differ and nothing was entered, so the property is left
    	// as it is. Otherwise the value is stored as a decimal string on every host.
    	if (!ansUmountDelay.isBlank()) 
    	{
	    int val = ansUmountDelay.getCurrentValue();
	    HPD.setPropertyForAllHosts("MEDIA_UNMOUNT_DELAY", val+"");
    	}

    	if (!ansRequestDelay.isBlank()) 
    	{
	    int val = ansRequestDelay.getCurrentValue();
	    HPD.setPropertyForAllHosts("MEDIA_REQUEST_DELAY", val+"");
    	}

        // null tells the caller that no validation message applies.
        return null;
    }

    /**
     * Reverts only the property tied to the widget that last had focus. Any of the eight overwrite
     * boxes reverts the whole ALLOW_MEDIA_OVERWRITE list, and an unmatched focus reverts nothing.
     */
    protected void resetToSaved ()
    {
    	if (lastFocus == ctfHostFrom || lastFocus == ctfHostTo)
	    HPD.resetPropertyForAllHosts("FORCE_RESTORE_MEDIA_SERVER");
    	else if (lastFocus == tcbANSI || lastFocus == tcbCPIO ||
		 lastFocus == tcbTAR  || lastFocus == tcbAOSVS ||
		 lastFocus == tcbDBR  || lastFocus == tcbMTF1 ||
		 lastFocus == tcbBEMTF1 || lastFocus == tcbRSMTF1)
	{
	    HPD.resetPropertyForAllHosts("ALLOW_MEDIA_OVERWRITE");
	}
	else if (lastFocus == tcbDisableSCSIReserve)
	    HPD.resetPropertyForAllHosts("DISABLE_SCSI_RESERVE");
	else if (lastFocus == tcbAllowMultipleRetn)
	    HPD.resetPropertyForAllHosts("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA");
	else if (lastFocus == tcbDisallowSpanMedia)
	    HPD.resetPropertyForAllHosts("DISALLOW_BACKUPS_SPANNING_MEDIA");
	else if (lastFocus == tcbDisableStandaloneExt)
	    HPD.resetPropertyForAllHosts("DISABLE_STANDALONE_DRIVE_EXTENSIONS");
	else if (lastFocus == tcbDisableJobLog)
	    HPD.resetPropertyForAllHosts("DISABLE_JOB_LOGGING");
	else if (lastFocus == ctfMediaPrefix)
	    HPD.resetPropertyForAllHosts("MEDIA_ID_PREFIX");
	else if (lastFocus == ansUmountDelay)
	    HPD.resetPropertyForAllHosts("MEDIA_UNMOUNT_DELAY");
	else if (lastFocus == ansRequestDelay)
	    HPD.resetPropertyForAllHosts("MEDIA_REQUEST_DELAY");
    }

    /**
     * Covers the same ten properties that updateChangedProperties can write.
     */
    protected void resetAllToSaved ()
    {
	HPD.resetPropertyForAllHosts("FORCE_RESTORE_MEDIA_SERVER");
	HPD.resetPropertyForAllHosts("ALLOW_MEDIA_OVERWRITE");
	HPD.resetPropertyForAllHosts("DISABLE_SCSI_RESERVE");
	HPD.resetPropertyForAllHosts("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA");
	HPD.resetPropertyForAllHosts("DISALLOW_BACKUPS_SPANNING_MEDIA");
	HPD.resetPropertyForAllHosts("DISABLE_STANDALONE_DRIVE_EXTENSIONS");
	HPD.resetPropertyForAllHosts("DISABLE_JOB_LOGGING");
	HPD.resetPropertyForAllHosts("MEDIA_ID_PREFIX");
	HPD.resetPropertyForAllHosts("MEDIA_UNMOUNT_DELAY");
	HPD.resetPropertyForAllHosts("MEDIA_REQUEST_DELAY");
    }

    /**
     * Same ten properties as resetAllToSaved, but restored to their defaults instead of their
     * saved values.
     */
    protected void resetToDefaults ()
    {
	HPD.resetToDefaultForAllHosts("FORCE_RESTORE_MEDIA_SERVER");
	HPD.resetToDefaultForAllHosts("ALLOW_MEDIA_OVERWRITE");
	HPD.resetToDefaultForAllHosts("DISABLE_SCSI_RESERVE");
	HPD.resetToDefaultForAllHosts("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA");
	HPD.resetToDefaultForAllHosts("DISALLOW_BACKUPS_SPANNING_MEDIA");
	HPD.resetToDefaultForAllHosts("DISABLE_STANDALONE_DRIVE_EXTENSIONS");
	HPD.resetToDefaultForAllHosts("DISABLE_JOB_LOGGING");
	HPD.resetToDefaultForAllHosts("MEDIA_ID_PREFIX");
	HPD.resetToDefaultForAllHosts("MEDIA_UNMOUNT_DELAY");
	HPD.resetToDefaultForAllHosts("MEDIA_REQUEST_DELAY");
    }

    protected int getNodeID ()
    {
    	return 9;
    }

    /**
     * super.focusGained runs first. Status text is then handled only for text-field sources: a
     * blank field whose hosts differ shows LB_DIFFERENT, and any other text field clears the
     * status.
     */
    public void focusGained(FocusEvent e)
    {
        super.focusGained(e);

        if (HPD.getShowStatusText())
        {
            Object source = e.getSource();
            String statusText = "";

            if (source instanceof CommonTextField)
            {
            	if (source == ctfHostFrom)
		{
		    if (ctfHostFrom.getText().trim().length() == 0) // no text in the textfield
		    {
			if (HPD.isSubPropertySame("FORCE_RESTORE_MEDIA_SERVER", 
		 	    0, " ") != true)
		 	    statusText = LB_DIFFERENT;
		    }
		}

            	// The source matches at most one field, so this separate if followed by an else-if
            	// chain still runs a single branch.
            	if (source == ctfHostTo)
		{
		    if (ctfHostTo.getText().trim().length() == 0) // no text in the textfield
		    {
			if (HPD.isSubPropertySame("FORCE_RESTORE_MEDIA_SERVER", 
		 	    1, " ") != true)
		 	    statusText = LB_DIFFERENT;
		    }
		}
            	else if (source == ctfMediaPrefix)
		{
		    if (ctfMediaPrefix.getText().trim().length() == 0) // no text in the textfield
		    {
			if (HPD.isPropertySame("MEDIA_ID_PREFIX") != true)
		 	    statusText = LB_DIFFERENT;
		    }
		}

            	// Called with an empty string when nothing differs, which clears any earlier
            	// status message.
            	HPD.setStatusText(statusText);
	    }
	}
    }

}
