/*
 * Wizard page where the user picks a media type for one catalog backup destination. The
 * constructor takes the media-type chooser from that media's data and places it below a heading
 * label. Each forward entry enables control 8102 and resets that media to its default type.
 * IDsAreAvailable answers true at once when a media ID is already configured, and otherwise defers
 * to the parent's check.
 */
package vrts.nbu.admin.configure.catwiz;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonLabel;
import vrts.nbu.admin.configure.AbstractDestinationMediaData;
import vrts.nbu.admin.configure.LocalizedStrings;

class PanelMediaType extends DownloadAvailableIDsPanel
        implements NBCatalogConfigWizardConstants {
    private String text = LocalizedStrings.LB_Panel_media_type_text;
    private WizardDestinationMediaData mediaData;
    private int mediaNumber;

    public PanelMediaType(int mediaNumber) {
        // Uses WIZPAGE_MEDIA_TYPE_1 for media 0 and WIZPAGE_MEDIA_TYPE_2 for any other.
        // PanelNewVolumeIntro returns the same pair as its Back target.
        super(mediaNumber == 0 ? WIZPAGE_MEDIA_TYPE_1 : WIZPAGE_MEDIA_TYPE_2);
        this.mediaNumber = mediaNumber;
        JPanel mediaChoice = getMediaData(mediaNumber).getMediaTypePanel();
        setBody(createBody(mediaChoice));        
    }

    /**
     * The 40-pixel top inset leaves space above the heading; the chooser fills the center.
     */
    public JPanel createBody(JPanel component) {
        JPanel p = new JPanel(new BorderLayout());
        p.setBorder(new EmptyBorder(new Insets(40, 0, 0, 0)));
        p.add(new CommonLabel(text), BorderLayout.NORTH);
        p.add(component, BorderLayout.CENTER);
        return p;
    }

    public void initialize(Object data, boolean comingBack) {
        if (!comingBack) {
            setEnabled(8102, true);
            // reset to the default media type when navigating to this panel
            getMediaData(mediaNumber).setDefaultMediaType();
        }
    }

    /**
     * Check if media ID already configured.  Otherwise, consult cache.
     */
    protected boolean IDsAreAvailable() {
        AbstractDestinationMediaData data = getMediaData(mediaNumber);
        String id = data.getConfiguredID();
        debugPrintln(8, "IDsAreAvailable(): configuredID = <" + id + ">");
        // An ID made only of spaces counts as unconfigured and falls through to the parent's
        // check.
        if (null != id && !id.trim().equals("")) {
            return true;
        }
        return super.IDsAreAvailable();
    }

    protected int getNextInstructionPanel() {
        return WIZPAGE_NEW_VOLUME_INTRO;
    }
}
