/*
 * Lets the user rename up to ten vault report titles in a dialog. The constructor builds the
 * layout, fills a single-selection list with the given titles, loads a fixed table of ten default
 * titles, and then keeps the caller's checkbox array. Each list index refers to the same report in
 * the defaults table and in the checkbox array. Selecting a row copies that report's default and
 * current names into the two text fields. Apply or OK writes a non-blank trimmed custom name back
 * to the list entry and to the matching checkbox, Set Defaults restores all ten, and
 * getReportTitles reads the edited list back out.
 */
package vrts.nbu.admin.bpvault;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.StackLayout;
import vrts.common.utilities.Util;
import vrts.nbu.admin.common.CommonBaseDialog;

class ModifyReportsDialog extends CommonBaseDialog implements VaultConstants, LocalizedConstants
{
    CommonLabel                           topLabel_ = null;
    CommonLabel                           currentLabel_ = null;
    CommonLabel                           originalLabel_ = null;
    CommonLabel                           customizedLabel_ = null;
    JList                              currentNames_ = null;
    /**
     * Model behind currentNames_ that holds the editable titles, one per report index; both apply
     * paths and setAsDefaults write here, and getReportTitles reads it.
     */
    DefaultListModel          reportTitleList_ = null;
    CommonTextField                          originalName_ = null;
    CommonTextField                      customizedName_ = null;
    CommonImageButton                          applyButton_ = null;
    CommonImageButton                     setDefaultButton_ = null;
    VaultBaseMgmt        vaultBaseMgmt_ = null;
    EventHandler                      eventHandler_ = null;

    /**
     * Default titles, index-aligned with the list; initialize fills this table before it selects a
     * row, because valueChanged reads it as soon as a row is selected.
     */
    String[]                    originalReportTitles_ = null;
    /**
     * Checkboxes supplied by the caller, whose labels are kept in step with the list; index i must
     * be the same report as list entry i.
     */
    JCheckBox[]                             reportsCBs_ = null;
    
    public ModifyReportsDialog(String title, VaultBaseMgmt vaultBaseMgmt, String[] titles, JCheckBox[] cbs) 
    {
        super(vaultBaseMgmt.getFrame(), title);
        vaultBaseMgmt_ = vaultBaseMgmt;
        eventHandler_ = new EventHandler();
        addComponents();
        // initialize selects row 0, which fires valueChanged; that handler touches only the text
        // fields and the defaults table, so it works even though reportsCBs_ is still null until
        // the next line.
        initialize(titles);        
        reportsCBs_ = cbs;
    }
    
    protected void addComponents() 
    {
        setLayout(new BorderLayout());
        
        JPanel buttonPanel = createButtonPanel();
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        add(buttonPanel, "South");        
        setDefaultButton( getButton("OK"));
        
        setDefaultButton_ = new CommonImageButton(LocalizedConstants.BT_Set_Defaults);
        setDefaultButton_.addActionListener(eventHandler_);

        JPanel setDefaultPanel = new JPanel(new BorderLayout());
        setDefaultPanel.setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 0));
        setDefaultPanel.add(setDefaultButton_, BorderLayout.WEST);        
        // The Set Defaults button joins the shared button row but sits left-aligned inside its own
        // panel with a small left inset.
        buttonPanel.add(setDefaultPanel);
        
        // Setting up the components 
        topLabel_ = new CommonLabel (LocalizedConstants.LBc_CUSTOMIZED_REPORT_NAMES);
        currentLabel_ = new CommonLabel (LocalizedConstants.LBc_CURRENT_REPORT_NAMES);
        originalLabel_ = new CommonLabel(LocalizedConstants.LBc_ORIGINAL_NAME);
        customizedLabel_ = new CommonLabel(LocalizedConstants.LBc_CUSTOMIZED_NAME);
        
        reportTitleList_ = new DefaultListModel();
        currentNames_ = new JList(reportTitleList_);
        currentNames_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        currentNames_.addListSelectionListener(eventHandler_);
        
        JComponent namesScrollPane = new JScrollPane(currentNames_);
        namesScrollPane.setPreferredSize(new Dimension (220, 200));
        
        originalName_ = new CommonTextField(50);
        // The original name is display-only; only the customized field is edited and applied.
        originalName_.setEnabled(false);
        originalName_.setMargin(new Insets (2,3,2,3));
        customizedName_ = new CommonTextField(50);
        customizedName_.setMargin(new Insets (2,3,2,3));
       
        applyButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Apply);
        applyButton_.addActionListener(eventHandler_);
        
        Container currentPanel = new JPanel();
        currentPanel.setLayout(new StackLayout(BoxLayout.Y_AXIS));
        currentPanel.add(currentLabel_, "Top Left");
        currentPanel.add(namesScrollPane, "Top Fill");
        
        Container editPanel = new JPanel();
        editPanel.setLayout(new StackLayout(BoxLayout.Y_AXIS));
        editPanel.add(originalLabel_, "Top Left");
        editPanel.add(originalName_, "Top Wide");
        editPanel.add(Box.createRigidArea(new Dimension(1, 3)), "Top Wide");
        editPanel.add(customizedLabel_, "Top Left");
        editPanel.add(customizedName_, "Top Wide");        
        editPanel.add(applyButton_, "Top Right");
        
        Container gridPanel = new JPanel(new GridLayout(1,2, 5,0));
        gridPanel.add(currentPanel);
        gridPanel.add(editPanel);
        
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new StackLayout(BoxLayout.Y_AXIS));
        centerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        centerPanel.add(topLabel_, "Top Left");
        centerPanel.add(Box.createRigidArea(new Dimension (1,3)));
        centerPanel.add(gridPanel, "Top Fill");
                
        add(centerPanel, "Center");
        pack();        
    }

    private void initialize(String[] titles) 
    {                
        for ( int i=0; i < titles.length; i++) 
            reportTitleList_.addElement(titles[i]);
        
        // There are ten slots, which matches the fixed ten-step loop in setAsDefaults and the
        // ten-entry array in getReportTitles; list index i is treated as the report stored at
        // index i here.
        originalReportTitles_ = new String[10];
        originalReportTitles_[0] = LocalizedConstants.CB_PICKING_LIST_LIBRARY;
        originalReportTitles_[1] = LocalizedConstants.CB_DISTRIBUTION_LIST_VAULT;
        originalReportTitles_[2] = LocalizedConstants.CB_DETAILED_DISTRIBUTION;
        originalReportTitles_[3] = LocalizedConstants.CB_SUMMARY_DISTRIBUTION;
        originalReportTitles_[4] = LocalizedConstants.CB_PICKING_LIST_VAULT;
        originalReportTitles_[5] = LocalizedConstants.CB_DISTRIBUTION_LIST_LIBRARY;
        originalReportTitles_[6] = LocalizedConstants.CB_INVENTORY_LIST  ;
        originalReportTitles_[7] = LocalizedConstants.CB_FULL_INVENTORY_LIST;
        originalReportTitles_[8] = LocalizedConstants.CB_IMAGE_LIST  ;
        originalReportTitles_[9] = LocalizedConstants.CB_RECOVERY_REPORT ;   
        
        // Selecting row 0 fires valueChanged, which fills both text fields for the first report;
        // with an empty titles array JList ignores the index, nothing is selected, and the fields
        // stay blank.
        currentNames_.setSelectedIndex(0);        
    }

    public void okButton_clicked()
    {
        
        // This is the same step the Apply button runs. An index of -1 means no row is selected,
        // and a whitespace-only entry such as "   " trims to "" and is skipped, so the old title
        // stays.
        int selectedIndex = currentNames_.getSelectedIndex();
        if (selectedIndex != -1)
        {
            String newReportTitle = customizedName_.getText().trim();
            if(!newReportTitle.equals(""))
            {
                reportTitleList_.setElementAt(newReportTitle, selectedIndex);
                reportsCBs_[selectedIndex].setText(newReportTitle);                
            }
        }
        
        // The dialog is hidden rather than disposed, and listeners then receive the OK action
        // command.
        setVisible(false);
        super.fireActionPerformed("OK");
    }

    /**
     * @return array containing the customized report titles
     */
    String[] getReportTitles()
    {
        // There are always ten slots. With eight titles in the list, for example, entries 8 and 9
        // come back null, so the list must hold no more than ten titles.
        String[] reportTitles = new String[10];
        for ( int i=0; i < reportTitleList_.getSize(); i++)
        {
            reportTitles[i] = (String)reportTitleList_.getElementAt(i);          
        }
        
        return reportTitles;
    }
    
    /**
     * Sets the current report titles to their original defaults
     *
     */
    private void setAsDefaults()
    {
        // The loop needs at least ten list entries and ten checkboxes, because it writes indexes 0
        // through 9 without checking sizes.
        for ( int i=0; i <10; i++)
        {
            reportTitleList_.setElementAt(originalReportTitles_[i], i);
            reportsCBs_[i].setText(originalReportTitles_[i]);
        }
        
        // setElementAt changes list contents but not the selection, so valueChanged does not run
        // and the edit field has to be refreshed by hand. Every checkbox already had its text
        // reset in the loop above.
        int selectedIndex = currentNames_.getSelectedIndex();
        if (selectedIndex != -1)
        {
            String newReportTitle = (String)reportTitleList_.getElementAt(selectedIndex);
            customizedName_.setText(newReportTitle);
            reportsCBs_[selectedIndex].setText(newReportTitle);            
        }        
    }

    public void helpButton_clicked() 
    {
        Util.showHelpTopic(7, "HVIDD_REPORT_NAMES", true, Util.getWindow(this));
    }

    
    /**
     * One listener is shared by Set Defaults, Apply and the list, and it picks the branch by
     * comparing the event source.
     */
    class EventHandler implements ActionListener, ListSelectionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            
            if ( source == setDefaultButton_ )
                setAsDefaults();
            
            // This check is separate from the Set Defaults one; each button matches only its own
            // branch.
            if (source == applyButton_)
            {
                // This mirrors okButton_clicked but leaves the dialog open, so several titles can
                // be edited one after another.
                int selectedIndex = currentNames_.getSelectedIndex();
                if (selectedIndex != -1)
                {
                    String newReportTitle = customizedName_.getText().trim();
                    if(!newReportTitle.equals(""))
                    {
                        reportTitleList_.setElementAt(newReportTitle, selectedIndex);
                        reportsCBs_[selectedIndex].setText(newReportTitle);                     
                    }
                }                
            }            
        }

    
        public void valueChanged(ListSelectionEvent e)
        {
            Object source = e.getSource();
            if (source == currentNames_)
            {
                // Clearing the selection reports -1, which is skipped so the text fields keep
                // their last values.
                int selectedIndex = currentNames_.getSelectedIndex();
                if (selectedIndex != -1)
                {
                    // The default comes from the fixed table and the current name from the list,
                    // both at the same index, so the two fields always describe the same report.
                    originalName_.setText(originalReportTitles_[selectedIndex]);
                    String reportTitle = (String)currentNames_.getSelectedValue();
                    customizedName_.setText(reportTitle);
                }          
            }
        }
    }    
}
