/*
 * Base for the panels of a config tree: each subclass supplies its controls, loads values in
 * refreshPanel and writes them back in updateChangedProperties. getDisplayComponent wraps a
 * subclass's panel once and tops it with a title-and-button strip held in static fields, so one
 * set of Reset, Reset All and Defaults buttons serves every node. Button clicks go to whichever
 * node HPD reports as selected, and that node restores its values and refreshes. Each leaf control
 * other than a label or button gets the node as focus listener, and the control that last lost
 * focus decides what a single Reset restores.
 */
package vrts.nbu.admin.config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.Debug;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.framework.FrameworkConstants;

abstract class ConfigObject implements HPConstants, FocusListener, LocalizedConstants, FrameworkConstants {

    protected ServerRequestPacket SRP;
    protected ConfigObject[] children;
    protected CommonTreeNode treeNode;
    protected ImageIcon imageIcon;
    protected String displayName;

    /**
     * These are shared by all nodes; the fonts and colours are set by the first constructor call.
     */
    static String admincmdPath;
    static Font  titleFont;
    static Font  hintFont;
    static Color titleBackground;
    static Color titleForeground;
    /**
     * The three buttons and the title strip are built once and reused by every node.
     */
    static CommonImageButton btn_reset;
    static CommonImageButton btn_resetAll;
    static CommonImageButton btn_defaults;

    // resource
    static final String strReset = BT_Reset;
    static final String strResetAll = BT_ResetAll;
    static final String strDefaults = BT_Defaults;

    /**
     * Acts on HPD's selected node rather than on the node that built the buttons, because the
     * buttons are shared.
     */
    private static ActionListener btnListener = new ActionListener() {
        public void actionPerformed(ActionEvent event) {

	    // Forward the button click to the selected node
            ConfigObject node = HPD.getSelectedNode();
	    Object src = event.getSource();

            if (src.equals(btn_reset)) {
                node.resetClicked();

            } else if (src.equals(btn_resetAll)) {
                node.resetAllClicked();

            } else if (src.equals(btn_defaults)) {
                node.defaultsClicked();
            }
        }
    };

    protected static JPanel rightTopTitleButtonPanel;
    protected static CommonLabel lb_title;


    protected JPanel displayComponent; // Main
    protected JPanel myDisplayComponent; // used for dynamic sub-component of loaded Main
    /**
     * Holds the control that most recently lost focus, set in focusLost; resetClicked and
     * subclasses use it to pick which single setting to act on.
     */
    protected Object lastFocus;

    protected String debugHeader_ = "Config.ConfigObject-> "; // Used for debugPrint methods only
    protected static final int DEFAULT_DEBUG_LEVEL = 8;



    /**
     * Only the first construction sets the shared fonts and colours; a null titleFont shows that
     * this has not happened yet.
     */
    ConfigObject () {
        if (titleFont == null) {
            titleFont = new Font("Dialog", Font.BOLD, 16);
            hintFont  = new Font("Dialog", Font.PLAIN, 10);
            titleBackground = Color.darkGray;
            titleForeground = Color.white;
        }
    }


    /**
     * Never returns null: when there are no children, an empty array is created and kept.
     */
    ConfigObject[] getChildren() {
        if (children == null) {
            children = new ConfigObject[0];
        }

        return children;
    }

    boolean hasChildren() {
        return false;
    }

    ImageIcon getImageIcon() {
        return (ImageIcon) null;
    }


    // Returns the display panel, topped by the title/button panel (Reset/ResetAll/Default)
    final Component getDisplayComponent(boolean refresh) {
        // The subclass panel is built and given focus listeners only on the first call; later
        // calls reuse it.
        if(displayComponent == null) {
            displayComponent = new JPanel(new BorderLayout());
            myDisplayComponent = getMyDisplayComponent();
            displayComponent.add(myDisplayComponent, BorderLayout.CENTER);
            addFocusListener(myDisplayComponent);
        }

        // Set the right-top title panel.
        JPanel rightTopTitleButtonPanel = getRightTopTitleButtonPanel(getDisplayName());
        // Adding the shared title strip here takes it off any other node's panel, since a Swing
        // component has only one parent, so it is re-added every time a node is shown.
        displayComponent.add(rightTopTitleButtonPanel, BorderLayout.NORTH);

        // On refresh, licensed panels first enable or disable their controls, then
        // refreshPanel(true) reloads every value.
        if (refresh) {

            if (isLicenseNeeded()) {
                enableLicensedFeatures();
            }
            refreshPanel();
        }

        return displayComponent;
    }

    protected abstract JPanel getMyDisplayComponent();
    protected abstract int getNodeID();

    protected boolean isLicenseNeeded()     { return false; }
    protected boolean isFeatureActive()     { return true; }    // override for any LICENSE_DEPENDENT panels

    // Should be invoked by getDisplayComponent()
    protected void enableLicensedFeatures() {
        // Every leaf control of the subclass panel follows isFeatureActive. When the feature is
        // inactive the shared buttons are disabled too; otherwise setBtnsState decides their
        // state.
        JPanel jp = myDisplayComponent;
        boolean featureActivated = isFeatureActive();

        ArrayList list = new ArrayList();
        getAllComponents(jp, list);
        for (int i=0; i<list.size(); i++) {
            ((Component)list.get(i)).setEnabled(featureActivated);
        }

        if(featureActivated == false) {
            btn_reset.setEnabled(featureActivated);
            btn_resetAll.setEnabled(featureActivated);
            btn_defaults.setEnabled(featureActivated);
        } else {
            setBtnsState();
        }
    }

    protected JPanel getRightTopTitleButtonPanel(String title) {
        // The strip is built only once, and getLeftTitlePanel creates lb_title, so this step must
        // run before the label text is set below.
        if (rightTopTitleButtonPanel == null) {
            rightTopTitleButtonPanel = new JPanel(new BorderLayout());
            rightTopTitleButtonPanel.add(getLeftTitlePanel(title));
            rightTopTitleButtonPanel.add(getRightButtonPanel(), BorderLayout.EAST);
        }

        // Update title string.
        lb_title.setText(" " + title);


        // set status for enable/disable
        setBtnsState();

        return rightTopTitleButtonPanel;
    }

    /**
     * Enables all three buttons; a subclass can override this to disable some.
     */
    protected void setBtnsState() {
        btn_reset.setEnabled(true);
        btn_resetAll.setEnabled(true);
        btn_defaults.setEnabled(true);
    }

    private JPanel getLeftTitlePanel(String title) {
        BorderLayout bl = new BorderLayout();
        JPanel leftTitlePanel = new JPanel(bl);
        leftTitlePanel.setBackground(titleBackground);

        // title string.
        lb_title = new  CommonLabel();
        lb_title.setForeground(titleForeground);
        lb_title.setFont(titleFont);
        leftTitlePanel.add(lb_title);

        return leftTitlePanel;
    }

    private JPanel getRightButtonPanel() {
        FlowLayout fl = new FlowLayout(FlowLayout.RIGHT);
        JPanel rightBtnPanel = new JPanel(fl);

        // One row of three equal cells with 3-pixel gaps keeps the buttons the same size.
        GridLayout gl = new GridLayout(1,3,3,3);
        JPanel btnPanel = new JPanel(gl);
        btnPanel.setBackground(titleBackground);
        rightBtnPanel.setBackground(titleBackground);

        // Add Reset button
        btn_reset = new CommonImageButton(strReset);
        btn_reset.addActionListener(btnListener);
        btn_reset.setToolTipText(TT_Reset);
        btn_reset.setDefaultCapable(false);

        // Add Reset All button
        btn_resetAll = new CommonImageButton(strResetAll);
        btn_resetAll.addActionListener(btnListener);
        btn_resetAll.setToolTipText(TT_ResetAll);
        btn_resetAll.setDefaultCapable(false);

        // Add Defaults button
        btn_defaults = new CommonImageButton(strDefaults);
        btn_defaults.addActionListener(btnListener);
        btn_defaults.setToolTipText(TT_Default);
        btn_defaults.setDefaultCapable(false);

        btnPanel.add(btn_reset);
        btnPanel.add(btn_resetAll);
        btnPanel.add(btn_defaults);

        rightBtnPanel.add(btnPanel);

        return rightBtnPanel;
    }


    /**
     * Full refresh, used on first display and after Reset All and Defaults.
     */
    final void refreshPanel() {
        refreshPanel(true);
    }

    // The component should check for changes since last refresh
    // before changing their values
    // refreshAll indicates that all components should refresh no matter what (ie on reset all, Default)
    protected abstract void refreshPanel(boolean refreshAll);

    // @return errors, or null if no errors occurred
    abstract String updateChangedProperties();


    String getDisplayName() {
        return displayName;
    }

    void setDisplayName(String chgName) {
        this.displayName = chgName;

    }


    public static String getYesNo(boolean val) {
        if(val) {
            return "YES";
        } else  {
            return "NO";
        }
    }

    /**
     * Labels and buttons get no listener, so focusLost never records a label or button from the
     * panel.
     */
    void addFocusListener(Container topPanel) {
        ArrayList list = new ArrayList();
        getAllComponents(topPanel, list);
        for (int i=0; i<list.size(); i++) {
	    if ( !(list.get(i) instanceof JLabel)  &&
		 !(list.get(i) instanceof JButton) ) {
		((Component)list.get(i)).addFocusListener(this);
	    }
        }
    }

    /**
     * Collects leaf components depth-first into list: a scroll pane is replaced by its view, a
     * JPanel is descended into, and anything else, including an AutoNumberSpinner, is added whole.
     * For example, a panel holding a label and an inner panel with a spinner and a label yields
     * [label, spinner, label].
     */
    void getAllComponents(Container masterContainer, ArrayList list) {
        Component[] children = masterContainer.getComponents();
        for (int i=0; i<children.length; i++) {
            Component child = null;
            if (children[i] instanceof JScrollPane) {
                child = ((JScrollPane)children[i]).getViewport().getView();
            } else {
                child = children[i];
            }

            if ((child instanceof AutoNumberSpinner) ||
                !(child instanceof JPanel)) {
                list.add(child);
            } else {
                getAllComponents((Container)child, list);
            }
        }
    }

    // ConfigObject classes should override these methods
    protected void resetToSaved()            {}
    protected void resetAllToSaved()            {}
    protected void resetToDefaults()        {}

    /**
     * Does nothing until some control has lost focus. Then resetToSaved restores that one setting,
     * refreshPanel(false) reloads only the matching control, and focus is returned to it.
     */
    protected void resetClicked() {
        if(lastFocus != null) {
            Component currentFocus = (Component)lastFocus;
            resetToSaved();
            refreshPanel(false);    // Refresh indicating this card has only changed property.

            // Reacquire focus for the last element in the panel.
            currentFocus.requestFocus();
        }
    }

    /**
     * Restores every setting of this node and then reloads all controls; defaultsClicked does the
     * same using defaults.
     */
    protected void resetAllClicked() {
            resetAllToSaved();
            refreshPanel(); // Refresh indicating all cards should have refreshed its value.
    }

    protected void defaultsClicked() {
            resetToDefaults();
            refreshPanel(); // Refresh indicating all cards should have refreshed its value.
    }




    /**
     * Invoked when a component loses the keyboard focus.
     */
    public void focusLost(FocusEvent fe) {
        // Because the source is recorded on focus loss rather than gain, lastFocus still names the
        // field after focus has moved elsewhere.
        lastFocus = fe.getSource();
        HPD.setStatusText("");
    }

    /**
     * Invoked when a component gains the keyboard focus.
     */
    public void focusGained(FocusEvent fe){
        // When status text is enabled, shows LB_DIFFERENT for a spinner that allows blank or a
        // check box with tri-state behaviour, and clears the text for any other control.
        if (HPD.getShowStatusText()) {
            String statusText = "";
            Object source = fe.getSource();
            if (source instanceof AutoNumberSpinner) {
                AutoNumberSpinner autoNumSpinner = (AutoNumberSpinner)fe.getSource();
                if(autoNumSpinner.getAllowBlank()) {
                    statusText = LB_DIFFERENT;
                }
            } else if (source instanceof TriStateCheckBox) {
                TriStateCheckBox triCheckBox = (TriStateCheckBox)fe.getSource();
                 if(triCheckBox.getTriStateBehavior()) {
                     statusText = LB_DIFFERENT;
                }
            }

            HPD.setStatusText(statusText);
        }

    }

    protected void debugPrint (String s) {
        // Uses level 8 unless a level is given.
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + s, true);
    }

    protected void debugPrint (int debugLevel, String s) {
        Debug.println(debugLevel, debugHeader_ + s, true);
    }



}
