package vrts.nbu.admin.configure.catwiz;

// Used by wizard panels that choose the panel to switch to when the user presses "Next".
interface DynamicWizardPanel
{
    /**
     * Implementations store the chosen panel themselves, because nothing is returned.
     */
    void determineNextPanel();
}
