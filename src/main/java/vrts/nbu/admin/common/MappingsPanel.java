package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import vrts.ImageLoader;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

//---------------------------------------------------------------------------
/** Panel that manages media type mappings panels.
  * @see         vrts.nbu.admin.common.MappingsChoice
  */
public class MappingsPanel extends JPanel implements LocalizedConstants, MediaManagerConstants
{

    /** View code that shows the ACS mappings panel. */
    public static final int ACS_MAPPINGS_VIEW = 1;

    /** View code that shows the TLH mappings panel. */
    public static final int TLH_MAPPINGS_VIEW = 2;

    /** View code that shows the TLM mappings panel. */
    public static final int TLM_MAPPINGS_VIEW = 3;

    /** View code that shows the LMF mappings panel. */
    public static final int LMF_MAPPINGS_VIEW = 4;

    /** View code that shows the RSM mappings panel. */
    public static final int RSM_MAPPINGS_VIEW = 5;

    /** which view is active (ie, which is visible) */
    private int currentView_ = ACS_MAPPINGS_VIEW;

    /** Vector of ACS MappingsChoice objects tracked by the MappingsPanel */
    private Vector acsChoice_;

    /** Vector of TLM MappingsChoice objects tracked by the MappingsPanel */
    private Vector tlmChoice_;

    /** Vector of TLH MappingsChoice objects tracked by the MappingsPanel */
    private Vector tlhChoice_;

    /** Vector of LMF MappingsChoice objects tracked by the MappingsPanel */
    private Vector lmfChoice_;

    /** Vector of RSM MappingsChoice objects tracked by the MappingsPanel */
    private Vector rsmChoice_;

    /** Master panel for ACS views */
    private JPanel acsPanel_;

    /** Master panel for TLM views */
    private JPanel tlmPanel_;

    /** Master panel for TLH views */
    private JPanel tlhPanel_;

    /** Master panel for LMF views */
    private JPanel lmfPanel_;

    /** Master panel for RSM views */
    private JPanel rsmPanel_;

    /** ACS view */
    private JPanel acsTablePanel_;

    /** TLM view */
    private JPanel tlmTablePanel_;

    /** TLH view */
    private JPanel tlhTablePanel_;

    /** LMF view */
    private JPanel lmfTablePanel_;

    /** RSM view */
    private JPanel rsmTablePanel_;

    /** CardLayout manager for the mappings panel */
    private CardLayout cardLayout_;

    /** Handles image loading for this panel */
    private ImageLoader imageLoader_ = new ImageLoader();


    private static int DESC_WIDTH  = 300;
    private static int DESC_HEIGHT = 20;



    /** Creates a new MappingsPanel object.
      */
    public MappingsPanel()
    {
        super();

        setBorder(new EmptyBorder(8, 8, 8, 8));

        // Create the card layout manager and set the layout of MappingsPanel
        // (container) to be card layout:
        cardLayout_ = new CardLayout();
        setLayout(cardLayout_);
    }


    /** Creates the views after they have been associated with a master server.
      * Does nothing if arg is blank.
      * @param master Media manager master server
      */
    public void initialize(String master)
    {
        // A blank master leaves any existing views and choices untouched.
        if (Util.isBlank(master))
        {
            return;
        }

        // Rebuilds everything. The views made by an earlier call are dropped, and
        // createMappingsTable() replaces every choice vector, so earlier MappingsChoice objects
        // stop counting.
        removeAll();
        acsPanel_ = createMappingsPanel(ACS_MAPPINGS_VIEW, master);
        tlhPanel_ = createMappingsPanel(TLH_MAPPINGS_VIEW, master);
        tlmPanel_ = createMappingsPanel(TLM_MAPPINGS_VIEW, master);
        lmfPanel_ = createMappingsPanel(LMF_MAPPINGS_VIEW, master);
        rsmPanel_ = createMappingsPanel(RSM_MAPPINGS_VIEW, master);

        // The add order differs from the creation order. CardLayout shows the first card added,
        // which is ACS, and that matches currentView_ below.
        add(acsPanel_, Integer.toString(ACS_MAPPINGS_VIEW));
        add(tlmPanel_, Integer.toString(TLM_MAPPINGS_VIEW));
        add(tlhPanel_, Integer.toString(TLH_MAPPINGS_VIEW));
        add(lmfPanel_, Integer.toString(LMF_MAPPINGS_VIEW));
        add(rsmPanel_, Integer.toString(RSM_MAPPINGS_VIEW));

        // show the ACS panel to start
        currentView_ = ACS_MAPPINGS_VIEW;
    }


    // get the mapping option string in CLI options format,
    // one option per non-default mapping of the current view
    //
    public String getMappingOptions()
    {
        String result;
        Vector choice;
        MappingsChoice mc;
        String str;
        StringBuffer buf;
        Enumeration elems;

        choice = null;
        // Only the visible view's mappings are reported; the other views' choices are ignored.
        switch (currentView_)
        {
            case ACS_MAPPINGS_VIEW:
                choice = acsChoice_;
                break;
            case TLH_MAPPINGS_VIEW:
                choice = tlhChoice_;
                break;
            case TLM_MAPPINGS_VIEW:
                choice = tlmChoice_;
                break;
            case LMF_MAPPINGS_VIEW:
                choice = lmfChoice_;
                break;
            case RSM_MAPPINGS_VIEW:
                choice = rsmChoice_;
                break;
            default:
                debugPrint("getMappingOptions(): ERROR - current view is unknown: " + currentView_);
                return("");
        } // switch

        // The vector stays null until initialize(master) has built this view.
        if (choice == null)
        {
            debugPrint("getMappingOptions(): WARNING - vector choice is null.");
            return("");
        }

        buf = new StringBuffer(200);
        mc = null;
        str = null;
        elems = choice.elements();

        while (elems.hasMoreElements())
        {
            mc = (MappingsChoice)elems.nextElement();
            str = mc.getMappingOption();
            // Each non-default option is followed by two spaces, e.g. "optA id1  optB id2  ",
            // trailing spaces included. With no non-default mappings the result is "".
            if ((str != null) && 0 < str.length())
            {
                buf.append(str);
                buf.append("  ");
            }
        }

        result = buf.toString();
        return(result);
    }


    // Display a particular view

    //---------------------------------------------------------------------------
    /** Shows the view associated with the given identifier.  Valid view
      * identifiers are:<br>
      * <ul>
      *     <li>{@link #ACS_MAPPINGS_VIEW}</li>
      *     <li>{@link #TLH_MAPPINGS_VIEW}</li>
      *     <li>{@link #TLM_MAPPINGS_VIEW}</li>
      *     <li>{@link #LMF_MAPPINGS_VIEW}</li>
      *     <li>{@link #RSM_MAPPINGS_VIEW}</li>
      * </ul>
      * @param view ACS_MAPPINGS_VIEW, TLH_MAPPINGS_VIEW, TLM_MAPPINGS_VIEW,
      *             LMF_MAPPINGS_VIEW, or RSM_MAPPINGS_VIEW.
      */
    public void showView(int view)
    {
        String viewString;

        viewString = "";
        switch (view)
        {
            case ACS_MAPPINGS_VIEW:
                viewString = "ACS_MAPPINGS_VIEW";
                break;
            case TLH_MAPPINGS_VIEW:
                viewString = "TLH_MAPPINGS_VIEW"; 
                break;
            case TLM_MAPPINGS_VIEW:
                viewString = "TLM_MAPPINGS_VIEW"; 
                break;
            case LMF_MAPPINGS_VIEW:
                viewString = "LMF_MAPPINGS_VIEW"; 
                break;
            case RSM_MAPPINGS_VIEW:
                viewString = "RSM_MAPPINGS_VIEW"; 
                break;
            default:
                debugPrint("showView(whichView=" + view + ") ERROR - invalid view argument");
                return;
        } // switch
        // Only reached for a known code, so an invalid argument leaves both the shown card and
        // currentView_ unchanged.
        currentView_ = view;
        cardLayout_.show(this, Integer.toString(view));
        // Logs the options the visible view would now produce.
        debugPrint("showView(" + viewString + ") " + getMappingOptions());
    }


    /** Creates the panel for one view: a description on top of the
      * mappings table.
      */
    protected JPanel createMappingsPanel(int whichView, String master)
    {
        JPanel panel;
        JPanel tablePanel;
        Component descriptionPanel;
        String descriptionStr;

        tablePanel = null;
        descriptionPanel = null;
        descriptionStr = null;

        switch (whichView)
        {
            case ACS_MAPPINGS_VIEW:
                descriptionStr = LB_ACS_media_mappings_descriptive_text;
                acsTablePanel_ = createMappingsTable(whichView, master);
                tablePanel = acsTablePanel_;

                break;
            case TLH_MAPPINGS_VIEW:
                descriptionStr = LB_TLH_media_mappings_descriptive_text;
                tlhTablePanel_ = createMappingsTable(whichView, master);
                tablePanel = tlhTablePanel_;

                break;
            case TLM_MAPPINGS_VIEW:
                descriptionStr = LB_TLM_media_mappings_descriptive_text;
                tlmTablePanel_ = createMappingsTable(whichView, master);
                tablePanel = tlmTablePanel_;

                break;
            case LMF_MAPPINGS_VIEW:
                descriptionStr  = LB_LMF_media_mappings_descriptive_text;
                lmfTablePanel_ = createMappingsTable(whichView, master);
                tablePanel = lmfTablePanel_;

                break;
            case RSM_MAPPINGS_VIEW:
                descriptionStr = LB_RSM_media_mappings_descriptive_text;
                rsmTablePanel_ = createMappingsTable(whichView, master);
                tablePanel = rsmTablePanel_;

                break;
            // An unknown view still gets a panel, blank and with an empty description, so the
            // caller's layout needs no special case.
            default:
                debugPrint("createMappingsPanel(whichView=" + whichView + "): ERROR - unknown view, creating blank panel.");
                descriptionStr = "";
                tablePanel = new JPanel();
        } // switch (whichView)

        panel = new JPanel();
        panel.setLayout(new BorderLayout());

        descriptionPanel = createDescriptionPanel(descriptionStr, getImage(GFl_media_type_mapping));

        panel.add(descriptionPanel, BorderLayout.NORTH);
        panel.add(tablePanel,       BorderLayout.CENTER);

        return (panel);
    }


    /** Load an image
      */
    public synchronized Image getImage(String resource)
    {
        // A new JLabel is passed to the loader on every call.
        return(imageLoader_.getImage(resource, new JLabel()));
    }


    /** Generates a MappingsPanel panel that comes with a caption.
      * @param whichView
      * @return JPanel object with mapping picklists.
      */
    private JPanel createMappingsTable(int whichView, String master)
    {
        JPanel panel;
        JScrollPane scrollPane;
        GridBagLayout grid;
        GridBagConstraints c;
        JPanel labelPanel;
        GridBagLayout labelGrid;
        String captionStr;
        VendorMediaType[] vendorMediaTypes;
        MappingsChoice mc;
        AlignmentLabel al;
        Vector choice;
        boolean firstOne;
        String[] name;
        Component glue;
        int size;

        debugPrint("createMappingsTable(whichView=" + whichView + ", host=" + master + ")...");

        choice = null;
        vendorMediaTypes = null;

        // get the valid media types for this kind of media type
        switch (whichView)
        {
            case ACS_MAPPINGS_VIEW:
                vendorMediaTypes = (ACSVendorMediaType.getValidVendorMediaTypes(master));
                // A fresh vector on every call, so rebuilding a view discards its old choices.
                acsChoice_ = new Vector(10);
                choice = acsChoice_;
                captionStr = LB_ACS_Media_Type;

                break;
            case TLH_MAPPINGS_VIEW:
                vendorMediaTypes = (TLHVendorMediaType.getValidVendorMediaTypes(master));
                tlhChoice_ = new Vector(10);
                choice = tlhChoice_;
                captionStr = LB_TLH_Media_Type;
                break;
            case TLM_MAPPINGS_VIEW:
                vendorMediaTypes = (TLMVendorMediaType.getValidVendorMediaTypes(master));
                tlmChoice_ = new Vector(10);
                choice = tlmChoice_;
                captionStr = LB_TLM_Media_Type;
                break;
            case LMF_MAPPINGS_VIEW:
                vendorMediaTypes = (LMFVendorMediaType.getValidVendorMediaTypes(master));
                lmfChoice_ = new Vector(10);
                choice = lmfChoice_;
                captionStr = LB_LMF_Media_Type;
                break;
            case RSM_MAPPINGS_VIEW:
                vendorMediaTypes = (RSMVendorMediaType.getValidVendorMediaTypes(master));
                rsmChoice_ = new Vector(10);
                choice = rsmChoice_;
                captionStr = LB_RSM_Media_Type;
                break;
            default:
                debugPrint("createMappingsTable(whichView=" + whichView + "): ERROR - unknown view; creating blank panel.");
                // An unknown view touches no choice vector, so getMappingOptions() can never see
                // it.
                return (new JPanel()); // set up for bogus view
        } // switch (whichView)

        panel = new JPanel();
        grid = new GridBagLayout();
        panel.setLayout(grid);

        // A null list counts as empty. The panel is then returned bare, without the header row or
        // the scroll pane.
        size = ((vendorMediaTypes == null) ? 0 : vendorMediaTypes.length);
        if (size < 1)
        {
            debugPrint("createMappingsPanel(" + whichView + ") ERROR no vendor types");
            return (panel);
        }

        firstOne = true;
        mc = null; // MappingsChoice
        glue = null;

        for (int i = 0; i < size; i++)
        {
            // Null entries are skipped. The first non-null entry, not index 0, gets the
            // caption-bearing label.
            if (vendorMediaTypes[i] != null)
            {
                mc = new MappingsChoice(vendorMediaTypes[i], master);
                choice.addElement(mc);

                // Each pass adds one row: a label on the left, then the picklist, which ends the
                // row.
                if (firstOne) // left hand column of media type labels
                {
                    name =  new String[1];
                    name[0] = captionStr;
                    al = new AlignmentLabel(mc.getLabel(), name, 0);
                    al.setBackground(Color.white);
                    addLeft(panel, grid, al);
                    firstOne = false;
                }
                else // rest of column is label only
                {
                    addLeft(panel, grid, new JLabel(mc.getLabel(), JLabel.CENTER));
                }
                // right hand column of pulldown choices
                addRight(panel, grid, mc);
            }
        }

        // The glue takes all spare vertical space so the rows stay packed at the top.
        c = new GridBagConstraints();
        c.weighty = 1.0;
        glue = new JPanel();
        ((JPanel)glue).setBackground(Color.white);
        grid.setConstraints(glue, c);
        panel.add(glue);

        panel.setBackground(Color.white); // table background color

        // TO DO: put this background color in a global place somewhere, or
        // maybe it can be made var?

        scrollPane = new JScrollPane(panel);

        labelPanel = new JPanel();

        labelGrid = new GridBagLayout();
        labelPanel.setLayout(labelGrid);

        // The header row is laid out with the same left and right constraints as the table rows,
        // but in its own GridBagLayout.
        addLeft(labelPanel, labelGrid,
                new BorderedLabel(captionStr));
        addRight(labelPanel, labelGrid,
                 new BorderedLabel(LB_Media_Manager_Media_Type));

        JPanel superPanel = new JPanel();
        superPanel.setLayout(new BorderLayout());

        superPanel.add(scrollPane,  BorderLayout.CENTER);
        superPanel.add(labelPanel, BorderLayout.NORTH);

        return (superPanel);
    }


    // image on the left, description text filling the rest of the row
    private Component createDescriptionPanel(String descriptionString,
                                             Image image)
    {
        Component lbl =
        new MultilineLabel(descriptionString);
        Component imgLbl = new LightImageCanvas(image, this);
        // Gives the text an initial width of DESC_WIDTH (300) before layout; the height of 1 is
        // only a starting value.
        lbl.setSize(DESC_WIDTH, 1);
        Container panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // The image keeps its natural size: no fill and no weight.
        GUIHelper.addTo(panel, imgLbl,
                        GridBagConstraints.NORTHWEST, // anchor
                        0, // fill
                        new Insets(0, 0, 8, 8), // insets
                        0.0, 0.0, // weighting
                        1, // gw
                        1); // gh
        // weightx 1.0 with horizontal fill lets the text take all width beside the image.
        GUIHelper.addTo(panel, lbl,
                        GridBagConstraints.NORTHWEST, // anchor
                        GridBagConstraints.HORIZONTAL, // fill
                        new Insets(0, 0, 8, 8), // insets
                        1.0,                   // weightx
                        0.0, // weighty
                        0, // gw
                        1); // gh
        return panel;
    } // createDescriptionPanel


    // create labels for the border area around the media panels
    private void addLeft(Container panel, GridBagLayout grid, Component labels)
    {
        GridBagConstraints c;

        // set default constraints describing the label
        c = new GridBagConstraints();
        // Default constraints: one cell, no fill, placed after the previous cell in the current
        // row.
        grid.setConstraints(labels, c);
        panel.add(labels);
    }


    // right hand column of choice pick lists
    private void addRight(Container panel, GridBagLayout grid, Component labels)
    {
        GridBagConstraints c;

        // end the row and extend horizontally
        c = new GridBagConstraints();
        // REMAINDER closes the row, so each addLeft()/addRight() pair forms exactly one row.
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.HORIZONTAL;
        grid.setConstraints(labels, c);
        panel.add(labels);
    }


    /** Initializes (prepares) the MappingsPanel for display.
      */
    public void initialize()
    {
        // Requires initialize(String) with a non-blank master first, because the choice vectors
        // are null until then. It resets every listed picklist to its default.
        debugPrint("initialize()");
        MappingsChoice mc;
        Enumeration elems;

        mc = null;
        elems = acsChoice_.elements();
        while (elems.hasMoreElements())
        {
            mc = (MappingsChoice)elems.nextElement();
            mc.initialize();
        }

        elems = tlmChoice_.elements();
        while (elems.hasMoreElements())
        {
            mc = (MappingsChoice)elems.nextElement();
            mc.initialize();
        }

        elems = tlhChoice_.elements();
        while (elems.hasMoreElements())
        {
            mc = (MappingsChoice)elems.nextElement();
            mc.initialize();
        }

        elems = lmfChoice_.elements();
        while (elems.hasMoreElements())
        {
            mc = (MappingsChoice)elems.nextElement();
            mc.initialize();
        }

        elems = rsmChoice_.elements();
        while (elems.hasMoreElements())
        {
            mc = (MappingsChoice)elems.nextElement();
            mc.initialize();
        }
    }


    /** Prints arg to the debug log.
      * @param msg Message to display.
      */
    private void debugPrint(String msg)
    {
        vrts.common.utilities.Debug.println(4, "MM.MappingsPanel-> " + msg, true);
    }
}
