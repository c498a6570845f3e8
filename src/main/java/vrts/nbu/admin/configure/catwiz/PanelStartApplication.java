package vrts.nbu.admin.configure.catwiz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.nbu.admin.configure.NBCatalogConfigStrings;

// Base class for the panels from which the user can start
// another application, such as Storage Unit or Device and Media Management
abstract class PanelStartApplication extends DownloadAvailableIDsPanel implements
        NBCatalogConfigStrings,
        NBCatalogConfigWizardConstants {
    private String application;
    // Whether the application button was pressed, per media
    private boolean[] appButtonPressed = { false, false };
    /**
     * Both arrays are indexed by media number, so only media 0 and 1 are valid.
     */
    private boolean[] firstTimeShown = { true, true };
    boolean[] enableNextButton = { false, false };

    public PanelStartApplication(int panel,
            String application) {
        super(panel);
        this.application = application;
    }

    void setInstructions(NBCatInstructionPanel panel) {
        setBody(panel);
        // Each new instruction panel gets its own listener. Calling this again on the same panel
        // would add a second one.
        panel.addActionListener(new AppButtonListener());
    }

    class AppButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            setWaitCursor(true);
            if (null != application) {
                launch.startApp(application);
            } else {
                errorPrintln("actionPerformed(): ERROR - application string is null");
            }

            // Pause after launching the application
            try {
                // The pause holds the listener for 3 seconds before Next is enabled and the wait
                // cursor is cleared.
                Thread.currentThread().sleep(3000);
            } catch (InterruptedException ie) { }

            // Enables Next at once, independent of the enableNextButton flag.
            setEnabled(8102, true);

            // Recorded so that the next forward entry keeps Next enabled. Only reset clears it.
            appButtonPressed[getCurrentMediaNumber()] = true;
            setWaitCursor(false);
        }

    }

    /**
     * Only forward entries change state. The first one leaves Next disabled, and later ones enable
     * it once the app button has been pressed.
     */
    public void initialize(Object data, boolean comingBack) {
        try {
            if (!comingBack) {
                int number = getCurrentMediaNumber();
                 debugPrintln(8,
                    "initialize(): firstTimeShown = " + firstTimeShown[number] +
                        ", appButtonPressed = " + appButtonPressed[number]);

                if (firstTimeShown[number]) {
                    // Don't enable the Next button on the first pass
                    enableNextButton[number] = false;
                    // remember that its not the first pass any more
                    firstTimeShown[number] = false;
                } else {
                    // If Application Button was pressed since last shown,
                    // enable the Next button.  Otherwise, leave it as before.
                    if (appButtonPressed[number]) {
                        // remember to enable the Next Button
                        enableNextButton[number] = true;
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a media number outside 0 and 1, is only logged.
            errorPrintln("initialize(): ERROR - obj is invalid: " + data);
        }
    }

    /**
     * Returns the current media to first-pass state: the next entry disables Next and forgets the
     * button press.
     */
    public void reset() {
        firstTimeShown[getCurrentMediaNumber()] = true;
        appButtonPressed[getCurrentMediaNumber()] = false;
    }
    
    protected boolean enableNextButtonWhenShown() {
        // False until a forward entry that follows an app button press.
        return enableNextButton[getCurrentMediaNumber()];
    }
}
