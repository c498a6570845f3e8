/*
 * Immutable bundle of what a wizard launch button shows: its image, label, description and wizard
 * title. The constructor also derives a loading message and a running message once, by inserting
 * the title into the localized FMT_Loading and FMT_Running patterns, so each message always
 * matches that same title.
 */
package vrts.nbu;

import java.awt.Image;

import vrts.common.utilities.Util;

class WizardData implements LocalizedConstants
{
    public final Image buttonImage;
    public final String buttonText;
    public final String buttonDescription;
    public final String wizardTitle;
    public final String loadingMsg; 
    public final String runningMsg;
    
    public WizardData(
        Image buttonImage,
        String buttonText,
        String buttonDescription,
        String wizardTitle )
    {
        this.buttonImage = buttonImage;
        this.buttonText = buttonText;
        this.buttonDescription = buttonDescription;

        this.wizardTitle = wizardTitle;
        this.loadingMsg = Util.format( LocalizedConstants.FMT_Loading, wizardTitle ); 
        this.runningMsg = Util.format( LocalizedConstants.FMT_Running, wizardTitle );
    }

}
