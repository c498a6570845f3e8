/*
 * Shows a dialog for editing five activity-monitor preferences kept in a shared PersistenceHash:
 * three confirmation flags, an auto-refresh flag and a refresh rate with a minimum of one. The
 * widgets write only into working fields of the dialog. savePreferences copies those fields into
 * the hash, and resetPreferences copies the hash back into the fields and widgets. After every
 * edit, save or reset, refreshEnablements compares the working fields with the stored values to
 * enable Apply and Reset, and ties the rate spinner to the auto-refresh checkbox. Closing by
 * button, by title bar or by setVisible(false) goes through closeDialog, which can prompt to save
 * unsaved edits.
 */
package vrts.nbu.admin.amtr2;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.PersistenceHash;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

/**
 * Holds two copies of each preference: the stored one in preferences and a working one in the
 * fields below. The dialog counts as changed whenever any pair differs.
 */
class OptionsDialog extends CommonDialog implements CommonUIConstants,ActivityMonitorConstants, LocalizedConstants
{

    /**
     * Shared store read by the getters and written only by savePreferences. Each key must map to a
     * Boolean, or to an Integer for refreshRate, or the casts in this class throw
     * ClassCastException.
     */
    private PersistenceHash     preferences;
    /**
     * Apply and Reset are enabled only while the working values differ from the stored ones; see
     * refreshEnablements.
     */
    private CommonImageButton   applyButton;
    private CommonImageButton   resetButton;
    private CommonImageButton   closeButton;
    private CommonImageButton   helpButton;
    /**
     * Edits the working refresh rate; it is disabled while the auto-refresh checkbox is unchecked
     * and cannot go below one.
     */
    private CommonNumberSpinner refreshRateSpinner;
    private JCheckBox           jobCancelCheckbox;
    private JCheckBox           jobDeleteCheckbox;
    private JCheckBox           daemonStopCheckbox;
    private JCheckBox           autoRefreshCheckbox;
    /**
     * Working copies edited by the widgets. The defaults here last only until the constructor's
     * resetPreferences overwrites them from the store, and they reach the store only through
     * savePreferences.
     */
    private boolean             panelAutoRefresh = false;
    private int                 panelRefreshRate = 0;
    private boolean             cancelChecks     = true;
    private boolean             deleteChecks     = true;
    private boolean             stopChecks       = true;
    private Frame               parentFrame      = null;
    /**
     * Used as both preferred and minimum size, so the constructor's setSize gives a 400 by 425
     * pixel dialog that layout never shrinks.
     */
    private final static int    WIDTH            = 400;
    private final static int    HEIGHT           = 425;
    /**
     * Side and bottom inset, in pixels, around the options panel; its top inset is 20.
     */
    private final static int INSET1 = 8;

    /**
     * Order matters here: both panels must exist before the closing resetPreferences call, since
     * it sets every checkbox and the spinner and then enables or disables Apply and Reset. Calling
     * it earlier would reach null fields.
     */
    public OptionsDialog(Frame parent, PersistenceHash prefs)
    {
        super(parent, false);
        parentFrame = parent;
        this.preferences = prefs;
        this.setTitle(StringLocalizer.localizeFrameTitleId("options-title"));
        this.setSize(getPreferredSize());
        // The default close is switched off so that the window listener below can send a title-bar
        // close through closeDialog instead of hiding the dialog at once.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter()
        {
            // Closing from the title bar goes through the same unsaved-changes prompt as the Close
            // button, and only that.
            public void windowClosing(WindowEvent e)
            {
                closeDialog();
            }
        });

        setLayout(new GridBagLayout());
        // With gridwidth 0 (REMAINDER) each of the two panels ends its own row, so they stack. The
        // options panel takes all spare height (weighty 1.0), while the button row keeps its
        // natural height at the bottom (weighty 0.0).
        constrain(createAutoRefreshTabPanel(), this, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(20, INSET1, INSET1, INSET1), 1.0, 1.0, 0, 1);
        constrain(createButtonPanel(), this, GridBagConstraints.SOUTH, GridBagConstraints.BOTH,  new Insets(0, 0, 0, 0), 1.0, 0.0, 0, 1);
        resetPreferences();
    }

    /**
     * Returns the stored value, not the working one; preferencesChanged compares the two.
     */
    private boolean getAutoRefreshPreference()
    {
        return  ((Boolean)(preferences.get("autoRefresh"))).booleanValue();
    }

    private int getAutoRefreshRatePreference()
    {
        return  ((Integer)(preferences.get("refreshRate"))).intValue();
    }

    /**
     * True when any of the five working values differs from its stored value. For example, with a
     * stored rate of 30, moving the spinner to 45 gives true. Moving it back to 30 gives false
     * again, provided the other four values match.
     */
    private boolean preferencesChanged()
    {
        return   (panelRefreshRate != getAutoRefreshRatePreference())
               ||(panelAutoRefresh != getAutoRefreshPreference())
               ||(stopChecks != getStopChecksPreference())
               ||(deleteChecks != getDeleteChecksPreference())
               ||(cancelChecks != getCancelChecksPreference());
    }

    /**
     * Reads the stored flag, so a checkbox change that has not been applied is not reflected here.
     */
    public boolean getDeleteChecksPreference()
    {
        return  ((Boolean)(preferences.get("deleteCheck"))).booleanValue();
    }

    public boolean getCancelChecksPreference()
    {
        return  ((Boolean)(preferences.get("cancelCheck"))).booleanValue();
    }

    public boolean getStopChecksPreference()
    {
        return  ((Boolean)(preferences.get("stopCheck"))).booleanValue();
    }

    /**
     * Copies all five working values into the store, then recomputes enablements. Because working
     * and stored values now match, this turns Apply and Reset off. Does nothing when there is no
     * store.
     */
    public void savePreferences()
    {
        if(preferences !=null)
        {
            preferences.put("refreshRate", new Integer(panelRefreshRate));
            preferences.put("autoRefresh", new Boolean(panelAutoRefresh));
            preferences.put("refreshRate", new Integer(panelRefreshRate));
            preferences.put("cancelCheck", new Boolean(cancelChecks));
            preferences.put("deleteCheck", new Boolean(deleteChecks));
            preferences.put("stopCheck", new Boolean(stopChecks));
            refreshEnablements();
        }
    }

    /**
     * Discards edits by reloading the working fields from the store and then pushing them into the
     * widgets. The fields are assigned before any widget because setSelected fires the item
     * listeners when the state changes. Those listeners read the widget back into its field and
     * call refreshEnablements, and with the fields already set they find nothing changed. Does
     * nothing when there is no store.
     */
    public void resetPreferences()
    {
        if(preferences !=null)
        {
            deleteChecks = ((Boolean)(preferences.get("deleteCheck"))).booleanValue();
            cancelChecks = ((Boolean)(preferences.get("cancelCheck"))).booleanValue();
            stopChecks = ((Boolean)(preferences.get("stopCheck"))).booleanValue();
            panelAutoRefresh = ((Boolean)(preferences.get("autoRefresh"))).booleanValue();
            panelRefreshRate = ((Integer)(preferences.get("refreshRate"))).intValue();
            jobDeleteCheckbox.setSelected(deleteChecks);
            jobCancelCheckbox.setSelected(cancelChecks);
            daemonStopCheckbox.setSelected(stopChecks);
            refreshRateSpinner.setCurrentValue(panelRefreshRate);
            autoRefreshCheckbox.setSelected(panelAutoRefresh);
            refreshEnablements();
        }
    }

    /**
     * Builds two titled sections stacked in one panel: confirmations, with three
     * label-and-checkbox rows, and auto refresh, with a checkbox row, a rate row and a wrapped
     * comment. In each row the label has gridwidth -1 (RELATIVE), which makes it the next-to-last
     * cell, and the control has REMAINDER, which ends the row. Labels get weightx 2 against 1 for
     * controls, so of 90 spare pixels about 60 go to the label column and 30 to the control
     * column.
     */
    private JPanel createAutoRefreshTabPanel()
    {
        JLabel jLabel = null;
        JPanel mainPanel = new JPanel();
        GridBagLayout mainPanelLayout = new GridBagLayout();
        mainPanel.setLayout(mainPanelLayout);


        // SECTION: Confirmations
        TitledBorder confirmBorder = new TitledBorder(LineBorder.createBlackLineBorder(), StringLocalizer.localizeServerAccessPreferencesLabels("confirmations-title-label"));
        JPanel confirmPanel = new JPanel();
        GridBagLayout confirmPanelLayout = new GridBagLayout();
        confirmPanel.setLayout(confirmPanelLayout);
        confirmPanel.setBorder(confirmBorder);
        GridBagConstraints confirmPanelLayoutC = new GridBagConstraints();
        confirmPanelLayoutC.insets = new Insets(5, 15, 5, 15);

        jLabel = new JLabel(StringLocalizer.localizeServerAccessPreferencesLabels("confirm-job-deletions-label"));
        confirmPanelLayoutC.weightx = 2;
        confirmPanelLayoutC.weighty = 1.0;
        confirmPanelLayoutC.gridwidth = -1;
        confirmPanelLayoutC.anchor = GridBagConstraints.WEST;
        confirmPanelLayoutC.fill = GridBagConstraints.HORIZONTAL;
        confirmPanelLayout.setConstraints(jLabel, confirmPanelLayoutC);
        confirmPanel.add(jLabel);

        // The checkbox's own text is a single space and its preferred size is 20 by 20; the label
        // to its left carries the visible text.
        jobDeleteCheckbox = new JCheckBox(" ");
        jobDeleteCheckbox.setPreferredSize(new Dimension(20, 20));
        // The initial state is set before the listener is added. This means no callback fires
        // while applyButton, which refreshEnablements uses, is still null; the other checkboxes
        // follow the same order.
        jobDeleteCheckbox.setSelected(deleteChecks);
        // Each change copies the box into its working field and recomputes enablements. The other
        // three checkboxes use the same pattern.
        jobDeleteCheckbox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                JCheckBox cb = (JCheckBox) e.getSource();
                deleteChecks = cb.isSelected();
                refreshEnablements();
            }});
        confirmPanelLayoutC.weightx = 1;
        confirmPanelLayoutC.weighty = 1.0;
        confirmPanelLayoutC.gridwidth = GridBagConstraints.REMAINDER;
        confirmPanelLayoutC.anchor = GridBagConstraints.EAST;
        confirmPanelLayoutC.fill = GridBagConstraints.NONE;
        confirmPanelLayout.setConstraints(jobDeleteCheckbox, confirmPanelLayoutC);
        confirmPanel.add(jobDeleteCheckbox);


        jLabel = new JLabel(StringLocalizer.localizeServerAccessPreferencesLabels("confirm-job-cancellations-label"));
        confirmPanelLayoutC.weightx = 2;
        confirmPanelLayoutC.weighty = 1.0;
        confirmPanelLayoutC.gridwidth = -1;
        confirmPanelLayoutC.anchor = GridBagConstraints.WEST;
        confirmPanelLayoutC.fill = GridBagConstraints.HORIZONTAL;
        confirmPanelLayout.setConstraints(jLabel, confirmPanelLayoutC);
        confirmPanel.add(jLabel);

        jobCancelCheckbox = new JCheckBox(" ");
        jobCancelCheckbox.setPreferredSize(new Dimension(20, 20));
        jobCancelCheckbox.setSelected(cancelChecks);
        jobCancelCheckbox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                JCheckBox cb = (JCheckBox) e.getSource();
                cancelChecks = cb.isSelected();
                refreshEnablements();
            }});
        confirmPanelLayoutC.weightx = 1;
        confirmPanelLayoutC.weighty = 1.0;
        confirmPanelLayoutC.gridwidth = GridBagConstraints.REMAINDER;
        confirmPanelLayoutC.anchor = GridBagConstraints.EAST;
        confirmPanelLayoutC.fill = GridBagConstraints.NONE;
        confirmPanelLayout.setConstraints(jobCancelCheckbox, confirmPanelLayoutC);
        confirmPanel.add(jobCancelCheckbox);


        jLabel = new JLabel(StringLocalizer.localizeServerAccessPreferencesLabels("confirm-stop-daemons-label"));
        confirmPanelLayoutC.weightx = 2;
        confirmPanelLayoutC.weighty = 1.0;
        confirmPanelLayoutC.gridwidth = -1;
        confirmPanelLayoutC.anchor = GridBagConstraints.WEST;
        confirmPanelLayoutC.fill = GridBagConstraints.HORIZONTAL;
        confirmPanelLayout.setConstraints(jLabel, confirmPanelLayoutC);
        confirmPanel.add(jLabel);

        daemonStopCheckbox = new JCheckBox(" ");
        daemonStopCheckbox.setPreferredSize(new Dimension(20, 20));
        daemonStopCheckbox.setSelected(stopChecks);
        daemonStopCheckbox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if(e.getSource() instanceof JCheckBox)
                {
                    JCheckBox cb = (JCheckBox) e.getSource();
                    stopChecks = cb.isSelected();
                    refreshEnablements();
                }
            }});
        confirmPanelLayoutC.weightx = 1;
        confirmPanelLayoutC.weighty = 1.0;
        confirmPanelLayoutC.gridwidth = GridBagConstraints.REMAINDER;
        confirmPanelLayoutC.anchor = GridBagConstraints.EAST;
        confirmPanelLayoutC.fill = GridBagConstraints.NONE;
        confirmPanelLayout.setConstraints(daemonStopCheckbox, confirmPanelLayoutC);
        confirmPanel.add(daemonStopCheckbox);

        // the same constraints object (with its insets) is reused for all rows and sections
        GridBagConstraints mainPanelLayoutC = confirmPanelLayoutC;
        mainPanelLayoutC.weightx = 1.0;
        mainPanelLayoutC.weighty = 1.0;
        mainPanelLayoutC.gridwidth = GridBagConstraints.REMAINDER;
        mainPanelLayoutC.anchor = GridBagConstraints.WEST;
        mainPanelLayoutC.fill = GridBagConstraints.HORIZONTAL;
        mainPanelLayout.setConstraints(confirmPanel, mainPanelLayoutC);
        mainPanel.add(confirmPanel);



        // SECTION: Auto Refresh Activity Monitor Section
        TitledBorder autoRefreshBorder = new TitledBorder(LineBorder.createBlackLineBorder(), StringLocalizer.localizeServerAccessPreferencesLabels("auto-refresh-title-label"));
        JPanel autoRefreshPanel = new JPanel();
        GridBagLayout autoRefreshPanelLayout = new GridBagLayout();
        autoRefreshPanel.setLayout(autoRefreshPanelLayout);
        autoRefreshPanel.setBorder(autoRefreshBorder);


        jLabel = new JLabel(StringLocalizer.localizeServerAccessPreferencesLabels("auto-refresh-label"));
        // This is the same object as the confirmation constraints, not a copy, so any field not
        // set below keeps its earlier value.
        GridBagConstraints autoRefreshPanelLayoutC = confirmPanelLayoutC;
        autoRefreshPanelLayoutC.weightx = 2;
        autoRefreshPanelLayoutC.weighty = 1.0;
        autoRefreshPanelLayoutC.gridwidth = -1;
        autoRefreshPanelLayoutC.anchor = GridBagConstraints.WEST;
        autoRefreshPanelLayoutC.fill = GridBagConstraints.HORIZONTAL;
        autoRefreshPanelLayout.setConstraints(jLabel, autoRefreshPanelLayoutC);
        autoRefreshPanel.add(jLabel);

        autoRefreshCheckbox = new JCheckBox(" ");
        autoRefreshCheckbox.setPreferredSize(new Dimension(20, 20));
        autoRefreshCheckbox.setSelected(panelAutoRefresh);
        autoRefreshCheckbox.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if(e.getSource() instanceof JCheckBox)
                {
                    JCheckBox cb = (JCheckBox) e.getSource();
                    panelAutoRefresh = cb.isSelected();
                    refreshEnablements();
                }
            }});
        autoRefreshPanelLayoutC.weightx = 1;
        autoRefreshPanelLayoutC.weighty = 1.0;
        autoRefreshPanelLayoutC.gridwidth = GridBagConstraints.REMAINDER;
        autoRefreshPanelLayoutC.anchor = GridBagConstraints.EAST;
        autoRefreshPanelLayoutC.fill = GridBagConstraints.NONE;
        autoRefreshPanelLayout.setConstraints(autoRefreshCheckbox, autoRefreshPanelLayoutC);
        autoRefreshPanel.add(autoRefreshCheckbox);


        // SECTION: Refresh Rate Row
        jLabel = new JLabel(StringLocalizer.localizeServerAccessPreferencesLabels("seconds-label"));
        autoRefreshPanelLayoutC.weightx = 2;
        autoRefreshPanelLayoutC.weighty = 1.0;
        autoRefreshPanelLayoutC.gridwidth = -1;
        autoRefreshPanelLayoutC.anchor = GridBagConstraints.WEST;
        autoRefreshPanelLayoutC.fill = GridBagConstraints.HORIZONTAL;
        autoRefreshPanelLayout.setConstraints(jLabel, autoRefreshPanelLayoutC);
        autoRefreshPanel.add(jLabel);

        refreshRateSpinner = new CommonNumberSpinner();
        refreshRateSpinner.setPreferredSize(new Dimension(60, 30));
        refreshRateSpinner.setMinimumValue(1);
        // panelAutoRefresh still has its default here, so the spinner starts disabled.
        // refreshEnablements, called from resetPreferences, corrects this once the stored flag is
        // loaded.
        refreshRateSpinner.setEnabled(autoRefreshCheckbox.isSelected());
        // Copies the current value into the working rate on every change and recomputes
        // enablements, so Apply and Reset follow the spinner.
        refreshRateSpinner.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent e)
            {
                CommonNumberSpinner cb = (CommonNumberSpinner)e.getSource();
                panelRefreshRate = cb.getCurrentValue();
                refreshEnablements();
            }
        });
        autoRefreshPanelLayoutC.weightx = 1;
        autoRefreshPanelLayoutC.weighty = 1.0;
        autoRefreshPanelLayoutC.gridwidth = GridBagConstraints.REMAINDER;
        autoRefreshPanelLayoutC.anchor = GridBagConstraints.EAST;
        autoRefreshPanelLayoutC.fill = GridBagConstraints.NONE;
        autoRefreshPanelLayout.setConstraints(refreshRateSpinner, autoRefreshPanelLayoutC);
        autoRefreshPanel.add(refreshRateSpinner);

        // SECTION: Comments Row
        MultilineLabel multiLabel = new MultilineLabel(StringLocalizer.localizeServerAccessPreferencesLabels("comments-label"), 1, 45);
        autoRefreshPanelLayoutC.weightx = 1;
        // This row's weighty of 3, against 1 for each of the two rows above, gives it most of the
        // section's spare height. Of 60 spare pixels, about 36 go here and 12 to each row above.
        autoRefreshPanelLayoutC.weighty = 3.0;
        autoRefreshPanelLayoutC.gridwidth = GridBagConstraints.REMAINDER;
        autoRefreshPanelLayoutC.anchor = GridBagConstraints.WEST;
        autoRefreshPanelLayoutC.fill = GridBagConstraints.HORIZONTAL;
        autoRefreshPanelLayout.setConstraints(multiLabel, autoRefreshPanelLayoutC);
        autoRefreshPanel.add(multiLabel);

        autoRefreshPanelLayoutC.weightx = 1.0;
        autoRefreshPanelLayoutC.weighty = 4.0;
        autoRefreshPanelLayoutC.gridwidth = GridBagConstraints.REMAINDER;
        autoRefreshPanelLayoutC.anchor = GridBagConstraints.WEST;
        autoRefreshPanelLayoutC.fill = GridBagConstraints.HORIZONTAL;
        // The auto-refresh section goes into mainPanel with weighty 4, against 1 for the
        // confirmations section. Of 100 spare pixels, about 80 go to it and 20 to confirmations.
        mainPanelLayout.setConstraints(autoRefreshPanel, autoRefreshPanelLayoutC);
        mainPanel.add(autoRefreshPanel);


        return mainPanel;
    }


    /**
     * Apply and Reset are enabled together exactly when preferencesChanged is true. The spinner
     * follows the checkbox widget rather than panelAutoRefresh. The two agree because the checkbox
     * listener sets the field before calling this method.
     */
    private void refreshEnablements()
    {
        if(preferencesChanged())
        {
            applyButton.setEnabled(true);
            resetButton.setEnabled(true);
        }
        else
        {
            applyButton.setEnabled(false);
            resetButton.setEnabled(false);
        }
        refreshRateSpinner.setEnabled(autoRefreshCheckbox.isSelected());
    }



    /**
     * Builds a right-aligned row of Apply, Reset, Close and Help. Leading horizontal glue absorbs
     * spare width, and 5-pixel rigid areas separate the buttons and pad the right end.
     */
    private Component createButtonPanel()
    {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        applyButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("button-apply"));
        applyButton.setActionCommand("button-apply");
        applyButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent action)
            {
                savePreferences();
            }
        });


        resetButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping(StringLocalizer.getButtonLabelMapping("button-reset")));
        resetButton.setActionCommand("button-reset");
        resetButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent action)
            {
                resetPreferences();
            }
        });
        closeButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("button-close"));
        closeButton.setActionCommand("button-close");
        closeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent action)
            {
                closeDialog();
            }
        });

        helpButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping(StringLocalizer.getButtonLabelMapping("help")));
        helpButton.setActionCommand("help");
        helpButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent action)
            {
                int helpBookId = 2;
                if(MOM.isBS())
                {
                    helpBookId = 0;
                }
                Util.showHelpTopic(helpBookId, "AMPreferencesHelp", true, Util.getWindow(parentFrame));
            }
        });

        JPanel buttonPanelInner = new JPanel();
        buttonPanelInner.setBorder(new EmptyBorder(2, 2, 2, 2));
        buttonPanelInner.setLayout(new BoxLayout(buttonPanelInner, BoxLayout.X_AXIS));
        buttonPanelInner.add(Box.createHorizontalGlue());
        buttonPanelInner.add(Box.createRigidArea(new Dimension(5, 0)));
        buttonPanelInner.add(applyButton);
        buttonPanelInner.add(Box.createRigidArea(new Dimension(5, 0)));
        buttonPanelInner.add(resetButton);
        buttonPanelInner.add(Box.createRigidArea(new Dimension(5, 0)));
        buttonPanelInner.add(closeButton);
        buttonPanelInner.add(Box.createRigidArea(new Dimension(5, 0)));
        buttonPanelInner.add(helpButton);
        buttonPanelInner.add(Box.createRigidArea(new Dimension(5, 0)));

        return buttonPanelInner;
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(WIDTH, HEIGHT);
    }

    /**
     * Returns the same size as getPreferredSize, so the dialog never reports a smaller usable
     * size.
     */
    public Dimension getMinimumSize()
    {
        return new Dimension(WIDTH, HEIGHT);
    }

    /**
     * Adds component to container with a fresh GridBagConstraints, so calls do not share
     * constraint state the way the rows in createAutoRefreshTabPanel do. The container must
     * already use a GridBagLayout, or the cast throws ClassCastException. gridx and gridy stay
     * RELATIVE, so placement follows call order, and a wid of 0 (REMAINDER) ends the row.
     */
    protected static void constrain(Component component, Container container, int anchor, int fill, Insets inset, double x, double y, int wid, int hgt)
    {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = anchor;
        gridBagConstraints.fill = fill;
        gridBagConstraints.insets = inset;
        gridBagConstraints.weightx = x;
        gridBagConstraints.weighty = y;
        gridBagConstraints.gridwidth = wid;
        gridBagConstraints.gridheight = hgt;
        ((GridBagLayout) container.getLayout()).setConstraints(component, gridBagConstraints);
        container.add(component);
    }

    /**
     * A show is centred on the parent when there is one. A hide first goes through closeDialog,
     * which may prompt and then disposes unless Cancel is picked. resetPreferences then reloads
     * the stored values either way, so edits that were not saved never survive into the next show.
     */
    public void setVisible(boolean viz)
    {
        if(viz)
        {
            if (parentFrame != null)
            {
                this.setLocationRelativeTo(parentFrame);
            }
        }
        else
        {
            closeDialog();
        }
        // Runs on both show and hide, before the superclass call. This fills a shown dialog from
        // the store before it appears.
        resetPreferences();
        super.setVisible(viz);
    }

    public void closeDialog()
    {
        // The prompt appears only when there are unsaved edits. Only the first answer saves and
        // the third, Cancel, keeps the dialog open with its edits; any other result still falls
        // through to dispose, discarding the edits.
        if(preferencesChanged())
        {
            String answerNames[] =
                    {
                             StringLocalizer.getButtonLabelMapping("button-yes"),
                             StringLocalizer.getButtonLabelMapping("button-no"),
                             StringLocalizer.getButtonLabelMapping("button-cancel"),
                    };

            // The answer labels are given in the order yes, no, cancel, and the index read below
            // follows that order.
            AttentionDialog ad = new AttentionDialog(this,
                    StringLocalizer.localizeServerAccessPreferencesLabels("apply-changes-warning"),
                    answerNames, StringLocalizer.localizeServerAccessPreferencesLabels("apply-changes-title"));
            ad.setVisible(true);
            int ret = ad.getSelectedButtonIndex();
            // index 0 is the "yes" button
            if (ret == 0)
            {
                savePreferences();
            }
            else if (ret == 2)
            {
                return;
            }
        }
        dispose();
    }
}
