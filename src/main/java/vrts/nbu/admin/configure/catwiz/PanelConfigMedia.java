package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.LocalizedConstants;
import vrts.common.utilities.Debug;
import vrts.common.utilities.MultilineImagePanel;
import vrts.common.utilities.Util;
import vrts.nbu.GettingStartedWizardConstants;
import vrts.nbu.admin.configure.AbstractDestinationMediaData;
import vrts.nbu.admin.configure.LocalizedStrings;
import vrts.nbu.admin.configure.NBCatalogBackupAbstractUI;
import vrts.nbu.admin.configure.NBCatalogConfigConstants;
import vrts.nbu.admin.configure.NBCatalogConfigStrings;

/**
 * Panel used to get details about a destination media.  Details
 * are provided by the destination media data of the current media.
 */
class PanelConfigMedia extends NBCatalogConfigWizPanel
	implements LocalizedConstants, NBCatalogConfigConstants, NBCatalogConfigStrings {

    // 2 dimensional array of "main header" strings
    // 1st index (row) corresponds to a media (1 or 2)
    // 2nd index (column)  corresponds to a media type (disk or ML)
    private static final String[][] TITLES = new String[2][];

    private static final String[] SUB_TEXT_STRINGS	= new String[2];	// array of sub-Header strings
    private static final String[] TEXT_STRINGS		= new String[2];	// array of main text strings
    private static final String[] WARNING_LABELS	= new String[2];	// array of warning strings

	// media type constants used to index the arrays above
	private static final int MEDIA_DISK_INDEX = 0;
	private static final int MEDIA_MANAGER_INDEX = 1;

    // this is the media type index with the longest total text length
    private static int INITIAL_MEDIA_TYPE_INDEX;

    /**
     * Initialise all the strings for this class
     */

    static {
        // If any string lookup throws, the trace is printed and the class still loads.
        // INITIAL_MEDIA_TYPE_INDEX then stays 0 (disk), and unset entries stay null.
        try {
            // The index constants double as row numbers: row 0 holds the first media's titles and
            // row 1 the "_alt" titles used for the second media.
            TITLES[MEDIA_DISK_INDEX] = new String[2];
            TITLES[MEDIA_MANAGER_INDEX] = new String[2];

            TITLES[MEDIA_DISK_INDEX][MEDIA_DISK_INDEX] =
				LocalizedStrings.LB_Panel_media_disk_title;
            TITLES[MEDIA_MANAGER_INDEX][MEDIA_DISK_INDEX] =
                LocalizedStrings.LB_Panel_media_disk_title_alt;

            TITLES[MEDIA_DISK_INDEX][MEDIA_MANAGER_INDEX] =
				LocalizedStrings.LB_Panel_media_removable_title;
            TITLES[MEDIA_MANAGER_INDEX][MEDIA_MANAGER_INDEX] =
                LocalizedStrings.LB_Panel_media_removable_title_alt;

            SUB_TEXT_STRINGS[MEDIA_DISK_INDEX] =
                LocalizedStrings.LB_Panel_media_disk_SubHeader;
            SUB_TEXT_STRINGS[MEDIA_MANAGER_INDEX] =
                LocalizedStrings.LB_Panel_media_removable_SubHeader;

            TEXT_STRINGS[MEDIA_DISK_INDEX] =
                LocalizedStrings.LB_Panel_media_disk_text;
            TEXT_STRINGS[MEDIA_MANAGER_INDEX] =
                Util.format(LocalizedStrings.LB_Panel_media_removable_text,
                	NBCatalogConfigStrings.LB_Browse_Button);

            WARNING_LABELS[MEDIA_DISK_INDEX] =
                LocalizedStrings.LB_Panel_media_disk_warning;
            WARNING_LABELS[MEDIA_MANAGER_INDEX] =
                LocalizedStrings.LB_Panel_media_removable_warning;

			// the initial media type panel will be the one with the longest total
			// text length (length of each text component contributes equally)
			if (getTotalTextLength(MEDIA_DISK_INDEX) >
				getTotalTextLength(MEDIA_MANAGER_INDEX)) {
            	INITIAL_MEDIA_TYPE_INDEX = MEDIA_DISK_INDEX;
			}
			else {
            	// A tie in total length goes to the media manager texts.
            	INITIAL_MEDIA_TYPE_INDEX = MEDIA_MANAGER_INDEX;
			}
        } catch (Exception e) {
            e.printStackTrace(Debug.out);
        }
    }


    // This array keeps track of which panel came before us in the wizard.
    // The array has an entry for each media number (1, 2, etc.).
    private int[] previousPanel = new int[2];

    // the media type (disk, tape, etc.) used to configure a media
    private int mediaType;

    private MultilineImagePanel warningPanel;

    /**
     * Starts with the texts of the longest type and the row-1 title, so the wizard is first laid
     * out at its largest. initialize() replaces all of it.
     */
    public PanelConfigMedia() {
    	// super: index, maintitle, subtitle, text
        super(WIZPAGE_CONFIG_MEDIA,
			TITLES[1][INITIAL_MEDIA_TYPE_INDEX],
			SUB_TEXT_STRINGS[INITIAL_MEDIA_TYPE_INDEX],
			TEXT_STRINGS[INITIAL_MEDIA_TYPE_INDEX]);

        // determine which body (media specific) component to use
        // Get the preferred size for each destination media input panel
        Container preferredDisk = getMediaData().getDestinationMediaInputPanel(1);
        // Panel 1 is the disk input and 2 the media manager input, matching mediaType 1 meaning
        // disk in initialize(). Only the taller one becomes the initial body, so the panel is
        // sized for either.
        Container preferredMediaManager = getMediaData().getDestinationMediaInputPanel(2);

        // Set the body (media specific) component to the larger of the two
        setBody((preferredDisk.getPreferredSize().height >
				preferredMediaManager.getPreferredSize().height)
				? preferredDisk : preferredMediaManager);

        // set initial warning component (from resource bundle)
        setFooterComponent(makeWarningPanel(WARNING_LABELS[INITIAL_MEDIA_TYPE_INDEX]));
    }


    /**
     * Resets the media option box when the panel is left.
     */
   	public void cleanUp() {
    	((AbstractDestinationMediaData)getMediaData()).resetOptionBox(false);
    }


    /**
     * Updates every text and the body for the current media. Entering backwards resets the option
     * box with true, while cleanUp() on leaving resets it with false.
     */
    public void initialize(Object initObj, boolean isForward) {
        try {
        	// retreive the current media type
            mediaType = ((AbstractDestinationMediaData)getMediaData()).getMediaType();
            // Any type other than 1 uses the media manager texts.
            int mediaIndex = (mediaType == 1) ?
				MEDIA_DISK_INDEX : MEDIA_MANAGER_INDEX;
            // The current media number selects the title row and must be 0 or 1. Anything else
            // throws and is reported by the catch below.
            setMainHeader(TITLES[getCurrentMediaNumber()][mediaIndex]);
            setSubHeader(SUB_TEXT_STRINGS[mediaIndex]);
     		setMainText(TEXT_STRINGS[mediaIndex]);
    		// warningPanel is set by makeWarningPanel() during construction.
    		warningPanel.setLongText(WARNING_LABELS[mediaIndex]);
            setBody(helper.getMediaInputPanel(
				getCurrentMediaNumber(),mediaType));
			// reset the option box when the panel is entered backwards
    		if (!isForward)
    			((AbstractDestinationMediaData)getMediaData()).resetOptionBox(true);
        } catch (Exception e) {
            // Any failure lands here, including lookups unrelated to initObj; settings applied
            // before the failure stay in place.
            errorPrintln("initialize(): ERROR - initObj is invalid: " + initObj);
        }
    }

    /**
     * @return The mediaData object associated with this panel
     */
    public WizardDestinationMediaData getMediaData() {
        // Follows the current media number, so the same panel shows the first or the second
        // media's data.
        return (WizardDestinationMediaData)
			((NBCatalogBackupAbstractUI)helper)
			.getDestinationMediaData(getCurrentMediaNumber());
    }


    /**
     * @return The panelID of the next media configuration panel.
     */
    public int getNextPanel() {
    	// After the first media comes the alternate-media panel; after the second, the schedule
    	// panel.
    	if (getCurrentMediaNumber() == 0 ) {
            return WIZPAGE_ALTERNATE;
        } else {
            return WIZPAGE_SCHEDULE;
        }
    }


    /**
     * @return The panelID of the previous media configuration panel.
     */
	public int getPreviousPanel() {
        if (Debug.doDebug(8)) {
            String name = ((getCurrentMediaNumber() == 0) ?
						"MEDIA1" :
						((getCurrentMediaNumber() == 1) ? "MEDIA2" : "INVALID"));
            debugPrintln(8, "getPreviousPanel(): media number = " +
						name + ", previousPanel [" +
						getCurrentMediaNumber() + "] = " +
						previousPanel[getCurrentMediaNumber()]);
        }
        // Stays 0 for a media number whose previous panel was never set; a number outside 0 to 1
        // throws.
        return previousPanel[getCurrentMediaNumber()];
	}


    /**
     * Sets the panelID of the previous media configuration panel before
     * causing transition to this panel.
     */

    public void setPreviousPanel(int panelID) {
        if (Debug.doDebug(8)) {
            String name = (getCurrentMediaNumber() == 0 ? "MEDIA1" :
						(getCurrentMediaNumber() == 1 ? "MEDIA2" : "INVALID"));
            debugPrintln(8, "setPreviousPanel(): media number = " +
						name + ", setting previousPanel [" +
						getCurrentMediaNumber() + "] to " + panelID);
        }
        // Kept per media number because this one panel instance serves both media.
        previousPanel[getCurrentMediaNumber()] = panelID;
    }


	/**
	 * creates a warning panel that contains a warning image and text
	 * on the right side of the panel.
	 * @param warningText - the text of the warning (larger than one line)
	 */
	private JPanel makeWarningPanel(String warningText) {
		// The same 5 pixels serve as the image-to-text gap and as padding on all four sides.
		int padding = 5;
		JPanel warningPane = new JPanel();
		warningPane.setLayout(new BorderLayout(0,0));
		// Also stores the field that initialize() updates with each media's warning.
		warningPanel = new MultilineImagePanel(
			GettingStartedWizardConstants.WARNING_IMAGE, warningText, padding);
		warningPanel.setInternalPadding(new Insets(padding, padding, padding, padding));
		warningPanel.setPreferredWidth(getPreferredWidth());
		warningPane.add(warningPanel, BorderLayout.CENTER);
		return warningPane;
	}


	/**
	 * gets the total length of all text components for the specified media type
	 * (text components will include the main header, sub header, main text,
	 * and warning text)
	 */
	private static int getTotalTextLength(int mediaIndex) {
		// Uses the row-1 titles, the same ones the constructor shows first, so the comparison
		// matches what is displayed.
		return TITLES[1][mediaIndex].length() +
			SUB_TEXT_STRINGS[mediaIndex].length() +
			TEXT_STRINGS[mediaIndex].length() +
			WARNING_LABELS[mediaIndex].length();
	}
}
