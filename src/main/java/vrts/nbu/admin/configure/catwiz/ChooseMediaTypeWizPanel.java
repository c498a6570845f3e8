package vrts.nbu.admin.configure.catwiz;

import java.awt.Container;

// If the catalog backup configuration wizard panel allows the user to choose between MEDIA_MANAGER
// and MEDIA_DISK formats, it will extend this class.
abstract class ChooseMediaTypeWizPanel extends NBCatalogConfigWizPanel
{

    int nextPanelId;
    /**
     * Indexed by media number, so only media numbers 0 and 1 can reach these panels; for example,
     * media 1 goes to WIZPAGE_MEDIA_TYPE_2.
     */
    private static int CHOOSE_MEDIA_TYPE_PANELS[] = new int[2];

    static
    {
        // The CHOOSE_MEDIA_TYPE_PANELS assume that destination media data objects are added to the
        // argument supplier's internal hashtable starting at key 0.
        CHOOSE_MEDIA_TYPE_PANELS[0] = WIZPAGE_MEDIA_TYPE_1;
        CHOOSE_MEDIA_TYPE_PANELS[1] = WIZPAGE_MEDIA_TYPE_2;
    }

    public ChooseMediaTypeWizPanel(int panelID) {
        this(panelID, null);
    }

    public ChooseMediaTypeWizPanel(int panelId, Container parent) {
        super(panelId, parent);
        nextPanelId = nextPanelId;
    }

    public ChooseMediaTypeWizPanel(int panelId, Container parent, boolean bTestMode) {
        super(panelId, parent, bTestMode);
        nextPanelId = nextPanelId;
    }
    
    // Sets the current media's media type to its default media type.
    protected void setDefaultMediaType() {
        int mediaNumber = getCurrentMediaNumber();
        int defaultMediaType = helper.getDefaultMediaType(mediaNumber);

        // A type of 1 is logged as MEDIA_DISK and any other value as MEDIA_MANAGER.
        debugPrintln(8, "setDefaultMediaType(" + mediaNumber + "): defaultMediaType = " +
          ((defaultMediaType == 1) ? "MEDIA_DISK":"MEDIA_MANAGER"));
        helper.setMediaType(mediaNumber, defaultMediaType, true);        
    }

    // Returns the panel chosen by the last call to determineNextPanel().
    public int getNextPanel() {
        return nextPanelId;
    }
    
    // Sets nextPanelId and returns its value.
    public int determineNextPanel() {
        int currentPanel = getID();
        int mediaNumber = getCurrentMediaNumber();

        debugPrintln(8, "determineNextPanel(): currentPanel = " + currentPanel);

        // Cases fall through on purpose: when a case's condition fails, the next case's test runs,
        // ending at the media-type check in default.
        switch (currentPanel)
        {
            case WIZPAGE_INTRO:
                if (helper.remoteMediaServersOK)
                {
                    nextPanelId = WIZPAGE_MEDIA_SERVER;
                    break;
                }
            // WIZPAGE_INTRO also reaches this test when remote media servers are not OK.
            case WIZPAGE_MEDIA_SERVER:
                if (helper.remoteMediaServersOK || CATALOG_BU_CONFIGURED == helper.isCatalogBackupConfigured())
                {
                    nextPanelId = WIZPAGE_FILES;
                    break;
                }
            
            case WIZPAGE_FILES:
            case WIZPAGE_ALTERNATE:
                // A higher media number here would throw ArrayIndexOutOfBoundsException from
                // CHOOSE_MEDIA_TYPE_PANELS.
                if (! helper.skipChoosingMediaType(mediaNumber))
                {
                    nextPanelId = CHOOSE_MEDIA_TYPE_PANELS[mediaNumber];
                    break;
                }
                    
            default:
                int mediaType = helper.getOriginalMediaType(mediaNumber);
                
                switch (mediaType)
                {
                    // The default type is stored first, then the case falls through so that
                    // WIZPAGE_CONFIG_MEDIA follows as for a chosen type.
                    case 0:  // no media type chosen yet
                        setDefaultMediaType();
                        
                     // Fall-through.
                        
                    case 1:
                    case 2:
                        nextPanelId = WIZPAGE_CONFIG_MEDIA;
                        break;
    
                    default:
                        errorPrintln("determineNextPanel(): ERROR - invalid media type: " + mediaType);
                        
                        // nextPanelId is set to -1 so that no more panels are displayed.
                        nextPanelId = -1;
                }
        }
        debugPrintln(8, "determineNextPanel(): returning " + nextPanelId);
        return nextPanelId;
    }

}
