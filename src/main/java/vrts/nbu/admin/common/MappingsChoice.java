package vrts.nbu.admin.common;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.StackLayout;
import vrts.nbu.admin.MediaType;

/** Encapsulates the state required to provide a pick-from-list box for MM
  * media type mapping.
  */
//---------------------------------------------------------------------------
public class MappingsChoice extends JPanel implements MediaManagerConstants
{

    /** Picklist of the valid MM media types. */
    private LightComboBox choice_ = new LightComboBox();

    /** VendorMediaType associated with this MappingsChoice object. */
    private VendorMediaType vendorMediaType_;

    // TO DO: MM: convert to Vector?
    private MediaType[] mediaTypes_;

    /** MediaType associated with the default entry for picklist. */
    private MediaType defaultMediaType_;

    /** Creates a new MappingsChoice object using the specified
      * VendorMediaType.
      * @param vmType VendorMediaType associated with this choice.
      * @param server Server used to look up the valid MM media types.
      */
    public MappingsChoice(VendorMediaType vmType, String server)
        {
        // Non-editable, so the selection is always one of the added items and never free text.
        choice_.setEditable(false);
        ((JComboBox)choice_).setLightWeightPopupEnabled(false);

        // With a null type the combo stays empty and is never added to the panel. getLabel() then
        // returns "" and getMappingOption() returns "".
        if (vmType == null)
            {
            errorPrint("CONSTRUCTOR(): ERROR - null VendorMediaType argument.");
            return;
            }
        vendorMediaType_ = vmType;

        mediaTypes_ = vendorMediaType_.getValidMMMediaTypes(server);
            // filter by e.g. robot type?
        defaultMediaType_ = vendorMediaType_.getDefaultMMMediaType(server);

        if (mediaTypes_ != null)
            {
            // Items are added in the same order as mediaTypes_, so combo index i always names
            // mediaTypes_[i]; getSelectedMediaType() depends on this, so don't sort or filter the
            // items without filtering the array the same way.
            for (int i = 0; i < mediaTypes_.length; i++)
                {
                    ((JComboBox)choice_).addItem(mediaTypes_[i].getFullDisplayName());
                }
                // The first addItem() already selected entry 0; this moves the selection to the
                // default entry by its display string. If no item has that exact string, the
                // non-editable combo keeps entry 0.
                initialize();
            }
        else
            {
            errorPrint("CONSTRUCTOR(): WARNING - VendorMediaType " + vmType.getDisplayName() +
                       " has no valid MM media types.");
            }

        setLayout(new StackLayout(0));
        add(choice_, "Left Top Wide");  // align left
        }


    /** Returns the label that should be displayed for this mapping.
      * @return Text label that caller should use, or "" if there is no
      *         vendor media type.
      */
    public String getLabel()
        {
        String result;

        result = "";
        if (vendorMediaType_ != null)
            {
            result = vendorMediaType_.getDisplayName();
            }
        return(result);
        }


    /** Returns the MediaType the user selected for this mapping, or null
      * if an error occurs.
      * @return Selected valid MediaType, or null upon error.
      */
    private MediaType getSelectedMediaType()
        {
        MediaType result;
        int index;

        result = null;
        // Returns -1 when the list is empty. The catch then covers both -1 and a null mediaTypes_,
        // and the method returns null.
        index = ((JComboBox)choice_).getSelectedIndex();

        try
            {
            result = mediaTypes_[index];
            }
        catch (Exception e)
            {
            e.printStackTrace(Debug.out);
            debugPrint("getSelectedMediaType(): ERROR - Unable to get MediaType at index " + index);
            }
        return(result);
        }


    /** Returns the option entry for the mapping for this vendor media
      * type.
      * @return The CLI mapping option followed by the selected media type
      *         identifier, or "" if the default media type is selected.
      */
    public String getMappingOption()
        {
        String result;
        MediaType mt;
        StringBuffer buf;

        result = "";
        mt = getSelectedMediaType();
        // Picking the default yields "", so only non-default mappings produce an option, e.g.
        // "<CLI option> <identifier>".
        if ((mt != null) && !isDefaultMediaType(mt))
            {
            buf = new StringBuffer(25);
            buf.append(vendorMediaType_.getCLIMappingOption());
            buf.append(" ");
            buf.append(mt.getIdentifier());

            result = buf.toString();
            }
        return(result);
        }


    /** Returns true if arg is the default media type.  A false result
      * does not imply that arg is not the default media type.
      * @param mt Media type to check.
      * @return True if arg is the default media type, false otherwise.
      */
    private boolean isDefaultMediaType(MediaType mt)
        {
        boolean result;

        result = false;
        // Compares identifiers, not objects. A null identifier on either side, or no default at
        // all, gives false, which is why false doesn't prove the type isn't the default.
        if ((mt != null) && (defaultMediaType_ != null) && (mt.getIdentifier() != null))
            {
            result = (mt.getIdentifier().equals(defaultMediaType_.getIdentifier()));
            }
        return(result);
        }


    /** Initializes this panel.  Call just prior to displaying it.
      */
    public void initialize()
        {
        // Without a default the current selection stays as it is, normally entry 0.
        if (defaultMediaType_ == null)
            {
            return;
            }

        String defaultDisplay = defaultMediaType_.getFullDisplayName();
        ((JComboBox)choice_).setSelectedItem(defaultDisplay);
        debugPrint("initialize(): Showing picklist entry: " + defaultDisplay);
        }


    /**
     * Logs at the same level and with the same prefix as errorPrint().
     */
    private void debugPrint(String msg)
        {
        vrts.common.utilities.Debug.println(4, "MM.MappingsChoice-> " + msg, true);
        }


    /** Prints an error message to the debug log.
      * @param msg Message to display.
      */
    private void errorPrint(String msg)
        {
        vrts.common.utilities.Debug.println(4, "MM.MappingsChoice-> " + msg, true);
        }


}
