/*
 * Shows a backup dialog in which the user picks a server from a combo box, reviews and prunes a
 * one-column table of file names, enters a keyword and, depending on the client, either ticks an
 * archive option or names a partition server. Callers fill the dialog before showing it.
 * setVisible(true) then centres it on its parent, reapplies the server remembered by setServer and
 * resets the result to CANCEL. Start and Cancel store STARTBACKUP or CANCEL in m_result and hide
 * the dialog, after which the getters read back the choices. Table selection events decide whether
 * Remove is enabled and which button is the default.
 */
package vrts.nbu.client.JBP;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.text.JTextComponent;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;

/**
 * Registers itself with the files table as a selection listener, so row selections arrive in
 * selectionChanged.
 */
public class BackupDialog extends CommonDialog implements LocalizedConstants, 
    vrts.common.utilities.TableSelectionListener
{
    /**
     * Stacks seven rows in one GridBagLayout column: server label (gridy 0), server combo (1),
     * table panel (2), card panel (3), keyword label (4), keyword field (5) and button row (6).
     * Listeners are attached only after every widget exists. The final pack() resizes the dialog
     * to its preferred size, replacing the 548 by 355 set first.
     */
    public BackupDialog(Frame frame, boolean flag)
    {
        super(frame, flag);
        setLayout(new GridBagLayout());
        setSize(548, 355);
        // Created before the try block below, so it exists for addActionListener at the end even
        // if building the table panel fails.
        m_removeFiles = new CommonImageButton(BT_REM_LIST);
        CommonLabel commonlabel = new CommonLabel(LAB_NBSERVER);
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.weightx = 1.0D;
        // The label keeps its natural size at the left edge.
        gridbagconstraints.anchor = GridBagConstraints.WEST;
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.insets = new Insets(10, 10, 0, 0);
        ((GridBagLayout)getLayout()).setConstraints(commonlabel, gridbagconstraints);
        add(commonlabel);
        serverCB = new LightComboBox();
        GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
        gridbagconstraints1.gridx = 0;
        gridbagconstraints1.gridy = 1;
        gridbagconstraints1.weightx = 1.0D;
        gridbagconstraints1.anchor = GridBagConstraints.WEST;
        gridbagconstraints1.fill = GridBagConstraints.NONE;
        gridbagconstraints1.insets = new Insets(0, 10, 0, 0);
        ((GridBagLayout)getLayout()).setConstraints(serverCB, gridbagconstraints1);
        add(serverCB);
        // Any exception while building the table panel is swallowed, and whatever was already
        // added stays in place.
        try
        {
            JPanel jpanel = new JPanel();
            jpanel.setLayout(new GridBagLayout());
            jpanel.setBorder(new EtchedBorder());
            GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
            gridbagconstraints3.gridx = 0;
            gridbagconstraints3.gridy = 2;
            gridbagconstraints3.weightx = 1.0D;
            gridbagconstraints3.weighty = 1.0D;
            // Makes the panel at least 150 pixels taller than its own minimum height.
            gridbagconstraints3.ipady = 150;
            // The table panel takes all spare width and height (weighty 1.0).
            gridbagconstraints3.fill = GridBagConstraints.BOTH;
            gridbagconstraints3.insets = new Insets(10, 10, 0, 10);
            ((GridBagLayout)getLayout()).setConstraints(jpanel, gridbagconstraints3);
            add(jpanel);
            String as[] = new String[1];
            as[0] = LAB_NAME_C;
            filesTable = CommonTable.getInstance();
            filesTable.addTableTitleBar(" ");
            // One column headed LAB_NAME_C and no rows; loadTable adds the rows later.
            filesTable.addColumnsRows(as, 0);
            filesTable.setAutoResizeAllColumns();
            GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
            gridbagconstraints4.gridx = 0;
            gridbagconstraints4.gridy = 0;
            gridbagconstraints4.weightx = 1.0D;
            gridbagconstraints4.weighty = 1.0D;
            gridbagconstraints4.fill = GridBagConstraints.BOTH;
            gridbagconstraints4.insets = new Insets(5, 5, 5, 5);
            ((GridBagLayout)jpanel.getLayout()).setConstraints(filesTable, gridbagconstraints4);
            jpanel.add(filesTable);
            // Stays disabled until selectionChanged sees a selected row.
            m_removeFiles.setEnabled(false);
            GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
            gridbagconstraints5.gridx = 0;
            gridbagconstraints5.gridy = 1;
            gridbagconstraints5.weightx = 1.0D;
            gridbagconstraints5.anchor = GridBagConstraints.WEST;
            gridbagconstraints5.fill = GridBagConstraints.NONE;
            gridbagconstraints5.insets = new Insets(0, 5, 5, 5);
            ((GridBagLayout)jpanel.getLayout()).setConstraints(m_removeFiles, gridbagconstraints5);
            jpanel.add(m_removeFiles);
        }
        catch(Exception exception) { }
        // Holds two cards, Lotus and Archive, and setClientAttributes shows one of them. Until
        // then CardLayout shows the first card added, which is Lotus.
        cardPanel = new JPanel();
        cardLayout = new CardLayout();
        cardPanel.setLayout(cardLayout);
        GridBagConstraints gridbagconstraints6 = new GridBagConstraints();
        gridbagconstraints6.gridx = 0;
        gridbagconstraints6.gridy = 3;
        gridbagconstraints6.weightx = 1.0D;
        gridbagconstraints6.anchor = GridBagConstraints.WEST;
        // Each card stretches across the dialog but keeps its own height.
        gridbagconstraints6.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints6.insets = new Insets(10, 10, 10, 10);
        ((GridBagLayout)getLayout()).setConstraints(cardPanel, gridbagconstraints6);
        add(cardPanel);
        archivePanel = new JPanel();
        archivePanel.setLayout(new GridBagLayout());
        m_archiveFiles = new JCheckBox(LAB_ARCHIVE_FILES);
        GridBagConstraints gridbagconstraints7 = new GridBagConstraints();
        gridbagconstraints7.gridx = 0;
        gridbagconstraints7.gridy = 0;
        gridbagconstraints7.weightx = 1.0D;
        gridbagconstraints7.anchor = GridBagConstraints.WEST;
        gridbagconstraints7.fill = GridBagConstraints.NONE;
        ((GridBagLayout)archivePanel.getLayout()).setConstraints(m_archiveFiles, gridbagconstraints7);
        archivePanel.add(m_archiveFiles);
        lotusPanel = new JPanel();
        lotusPanel.setLayout(new GridBagLayout());
        m_specifyPartitionServer_CB = new JCheckBox(LAB_SPEC_PART_SERVER);
        GridBagConstraints gridbagconstraints8 = new GridBagConstraints();
        gridbagconstraints8.gridx = 0;
        gridbagconstraints8.gridy = 0;
        gridbagconstraints8.weightx = 1.0D;
        gridbagconstraints8.anchor = GridBagConstraints.WEST;
        gridbagconstraints8.fill = GridBagConstraints.NONE;
        ((GridBagLayout)lotusPanel.getLayout()).setConstraints(m_specifyPartitionServer_CB, gridbagconstraints8);
        lotusPanel.add(m_specifyPartitionServer_CB);
        // The partition-server field starts disabled and read-only. CheckBoxListener turns both on
        // together when its checkbox is ticked.
        m_partitionServerTF = new CommonTextField();
        ((DefaultTextField)m_partitionServerTF).setEnabled(false);
        ((DefaultTextField)m_partitionServerTF).setEditable(false);
        GridBagConstraints gridbagconstraints9 = new GridBagConstraints();
        gridbagconstraints9.gridx = 0;
        gridbagconstraints9.gridy = 1;
        gridbagconstraints9.weightx = 1.0D;
        gridbagconstraints9.anchor = GridBagConstraints.WEST;
        gridbagconstraints9.fill = GridBagConstraints.HORIZONTAL;
        ((GridBagLayout)lotusPanel.getLayout()).setConstraints(m_partitionServerTF, gridbagconstraints9);
        lotusPanel.add(m_partitionServerTF);
        // These card names must match the literals passed to cardLayout.show in
        // setClientAttributes.
        cardPanel.add("Lotus", lotusPanel);
        cardPanel.add("Archive", archivePanel);
        label1 = new CommonLabel(LAB_BACKUP_KEY);
        GridBagConstraints gridbagconstraints10 = new GridBagConstraints();
        gridbagconstraints10.gridx = 0;
        gridbagconstraints10.gridy = 4;
        gridbagconstraints10.weightx = 1.0D;
        gridbagconstraints10.anchor = GridBagConstraints.WEST;
        gridbagconstraints10.fill = GridBagConstraints.NONE;
        gridbagconstraints10.insets = new Insets(0, 10, 0, 0);
        ((GridBagLayout)getLayout()).setConstraints(label1, gridbagconstraints10);
        add(label1);
        m_keywordPhrase = new CommonTextField();
        GridBagConstraints gridbagconstraints11 = new GridBagConstraints();
        gridbagconstraints11.gridx = 0;
        gridbagconstraints11.gridy = 5;
        gridbagconstraints11.weightx = 1.0D;
        gridbagconstraints11.anchor = GridBagConstraints.WEST;
        gridbagconstraints11.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints11.insets = new Insets(0, 10, 10, 10);
        ((GridBagLayout)getLayout()).setConstraints(m_keywordPhrase, gridbagconstraints11);
        add(m_keywordPhrase);
        panel1 = new JPanel();
        // One row of equal-width cells with 10-pixel gaps, filled left to right by the buttons
        // added below.
        panel1.setLayout(new GridLayout(1, 3, 10, 0));
        GridBagConstraints gridbagconstraints12 = new GridBagConstraints();
        gridbagconstraints12.gridx = 0;
        gridbagconstraints12.gridy = 6;
        gridbagconstraints12.weightx = 1.0D;
        // The button row sits at the right edge.
        gridbagconstraints12.anchor = GridBagConstraints.EAST;
        gridbagconstraints12.fill = GridBagConstraints.NONE;
        gridbagconstraints12.insets = new Insets(10, 0, 10, 10);
        ((GridBagLayout)getLayout()).setConstraints(panel1, gridbagconstraints12);
        add(panel1);
        startButton = new CommonImageButton(LocalizedConstants.BT_STARTBKP);
        panel1.add(startButton);
        cancelButton = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
        panel1.add(cancelButton);
        helpButton = new CommonImageButton(vrts.LocalizedConstants.BT_Help);
        addWindowListener(new SymWindow(this));
        // A single SymAction serves all four buttons and tells them apart by event source.
        SymAction symaction = new SymAction();
        startButton.addActionListener(symaction);
        cancelButton.addActionListener(symaction);
        helpButton.addActionListener(symaction);
        m_removeFiles.addActionListener(symaction);
        CheckBoxListener checkboxlistener = new CheckBoxListener();
        m_specifyPartitionServer_CB.addItemListener(checkboxlistener);
        filesTable.addSelectionListener(this);
        setTitle(LAB_BACKUP_F);
        pack();
    }

    /**
     * Runs when the native peer is created, at which point the window insets are known. It grows
     * the dialog by the insets and shifts each child by the left and top inset, so the content
     * area keeps the size set earlier. For example, 548 by 355 with insets of 5 left, right and
     * bottom and 30 top becomes 558 by 390, and each child moves 5 right and 30 down.
     * fComponentsAdjusted limits this to the first call, so a later addNotify does not grow the
     * dialog again.
     */
    public void addNotify()
    {
        Dimension dimension = getSize();
        super.addNotify();
        if(fComponentsAdjusted)
            return;
        Insets insets = getInsets();
        setSize(insets.left + insets.right + dimension.width, insets.top + insets.bottom + dimension.height);
        Component acomponent[] = getComponents();
        for(int i = 0; i < acomponent.length; i++)
        {
            Point point = acomponent[i].getLocation();
            point.translate(insets.left, insets.top);
            acomponent[i].setLocation(point);
        }

        fComponentsAdjusted = true;
    }

    /**
     * Builds the dialog as above, then replaces the default title with s.
     */
    public BackupDialog(Frame frame, String s, boolean flag)
    {
        this(frame, flag);
        setTitle(s);
    }


    private void setSelectedServer(String s)
    {
        ((JComboBox)serverCB).setSelectedItem(s);
    }

    /**
     * On showing, centres the dialog on its parent. With parent bounds at (100, 100) sized 800 by
     * 600 and a 558 by 390 dialog, it lands at x = 100 + 242 / 2 = 221 and y = 100 + 210 / 2 =
     * 205. It then reapplies the remembered server, re-enables Start and makes Start the default
     * button. Hiding skips all of this.
     */
    public void setVisible(boolean flag)
    {
        if(flag)
        {
            Rectangle rectangle = getParent().getBounds();
            Rectangle rectangle1 = getBounds();
            setLocation(rectangle.x + (rectangle.width - rectangle1.width) / 2, rectangle.y + (rectangle.height - rectangle1.height) / 2);
            if(lastServer != null)
                setSelectedServer(lastServer);
            startButton.setEnabled(true);
            // Reset on every showing, so any way of closing other than Start leaves CANCEL as the
            // result.
            m_result = CANCEL;
            setDefaultButton(startButton);
            requestFocus();
        }
        super.setVisible(flag);
    }

    /**
     * Static, so it reaches the dialog only through the reference passed to its constructor.
     */
    static class SymWindow extends WindowAdapter
    {

        public void windowClosing(WindowEvent windowevent)
        {
            Object obj = windowevent.getSource();
            // Closing the window only hides the dialog and leaves m_result unchanged.
            if(obj == dialog)
                dialog.Dialog1_WindowClosing(windowevent);
        }

        public void windowOpened(WindowEvent windowevent)
        {
            // With no files loaded, Remove and Start are both disabled when the window opens.
            if(dialog.filesTable.getRowCount() < 1)
            {
                dialog.m_removeFiles.setEnabled(false);
                dialog.startButton.setEnabled(false);
            }
        }

        private final BackupDialog dialog;

        SymWindow(BackupDialog backupdialog)
        {
            dialog = backupdialog;
        }
    }


    void Dialog1_WindowClosing(WindowEvent windowevent)
    {
        setVisible(false);
    }


    /**
     * Keeps the partition-server field enabled and editable exactly while its checkbox is ticked.
     */
    class CheckBoxListener
        implements ItemListener
    {

        public void itemStateChanged(ItemEvent itemevent)
        {
            Object obj = itemevent.getSource();
            if(obj == m_specifyPartitionServer_CB)
            {
                ((DefaultTextField)m_partitionServerTF).setEnabled(m_specifyPartitionServer_CB.isSelected());
                ((DefaultTextField)m_partitionServerTF).setEditable(m_specifyPartitionServer_CB.isSelected());
            }
        }


        CheckBoxListener()
        {
        }
    }


    class SymAction
        implements ActionListener
    {

        public void actionPerformed(ActionEvent actionevent)
        {
            Object obj = actionevent.getSource();
            if(obj == startButton)
                startBackup();
            else
            if(obj == cancelButton)
                cancelBackup();
            else
            if(obj == helpButton)
                doHelp();
            else
            if(obj == m_removeFiles)
                removeFiles();
        }


        SymAction()
        {
        }
    }





    /**
     * Stores the result before hiding, so code that reads getResult once the dialog is hidden sees
     * STARTBACKUP.
     */
    void startBackup()
    {
        m_result = STARTBACKUP;
        setVisible(false);
    }

    void cancelBackup()
    {
        m_result = CANCEL;
        setVisible(false);
    }

    void doHelp()
    {
    }

    public int getResult()
    {
        return m_result;
    }

    /**
     * Trimmed, so a blank field gives an empty string.
     */
    public String getKeyword()
    {
        return ((JTextComponent)m_keywordPhrase).getText().trim();
    }

    public boolean getDoingArchive()
    {
        return m_archiveFiles.isSelected();
    }

    /**
     * Clears the table and appends one row per element, and each element must be a String. j is
     * the row written next and advances only after setValueAt succeeds. A vector of two names
     * yields rows 0 and 1, and an empty vector leaves the table empty.
     */
    public void loadTable(Vector vector)
    {
        filesTable.removeRows();
        int j = 0;
        for(int i = 0; i < vector.size(); i++)
        {
            filesTable.addRowsLast(1);
            try
            {
                filesTable.setValueAt((String)vector.elementAt(i), j, 0);
                j++;
            }
            catch(InvalidRowColumnException invalidrowcolumnexception) { }
        }

    }

    /**
     * Also clears the checkbox on every call, so archiving is never preselected.
     */
    public void setAllowArchive(boolean flag)
    {
        m_archiveFiles.setEnabled(flag);
        m_archiveFiles.setSelected(false);
    }

    /**
     * Only remembered here; the combo box picks it up the next time setVisible(true) runs.
     */
    public void setServer(String s)
    {
        lastServer = s;
    }

    /**
     * Replaces the combo's items with the names of the given entries, which must all be
     * MachineListEntry objects. An empty vector leaves the combo empty, and getServerName then
     * returns null.
     */
    public void setServerList(Vector vector)
    {
        ((JComboBox)serverCB).removeAllItems();
        MachineListEntry machinelistentry = null;
        for(int i = 0; i < vector.size(); i++)
        {
            machinelistentry = (MachineListEntry)vector.elementAt(i);
            String s = machinelistentry.getName();
            ((JComboBox)serverCB).addItem(s);
        }

    }

    public String getServerName()
    {
        return (String)((JComboBox)serverCB).getSelectedItem();
    }

    /**
     * Clears the partition-server checkbox and disables its field on each call. It then shows the
     * Lotus card for the value 25 and the Archive card for any other value.
     */
    public void setClientAttributes(int i)
    {
        m_specifyPartitionServer_CB.setSelected(false);
        ((DefaultTextField)m_partitionServerTF).setEnabled(false);
        ((DefaultTextField)m_partitionServerTF).setEditable(false);
        if(i == 25)
            cardLayout.show(cardPanel, "Lotus");
        else
            cardLayout.show(cardPanel, "Archive");
    }

    /**
     * Returns null unless the partition-server box is ticked and the field holds more than blanks.
     * Otherwise it prefixes the trimmed text, so "  /data/notes  " yields
     * "NOTES_INI_PATH=/data/notes".
     */
    public String getLotusDirectives()
    {
        String s = null;
        if(m_specifyPartitionServer_CB.isSelected())
        {
            String s1 = ((JTextComponent)m_partitionServerTF).getText().trim();
            if(s1.length() > 0)
                s = "NOTES_INI_PATH=" + s1;
        }
        return s;
    }

    /**
     * When the count i is above zero, formats LAB_MULT_BACKUP_L with the count and s. When it is
     * zero or less, formats LAB_BACKUP_L with s alone. The result becomes the table's title text.
     */
    public void setTableTitle(int i, String s)
    {
        String s1 = null;
        String as[] = null;
        Object obj = null;
        if(i > 0)
        {
            s1 = LAB_MULT_BACKUP_L;
            String as1[] = new String[2];
            as1[0] = String.valueOf(i);
            as1[1] = s;
            as = as1;
        } else
        {
            s1 = LAB_BACKUP_L;
            String as2[] = new String[1];
            as2[0] = s;
            as = as2;
        }
        filesTable.setTableTitleText(Util.format(s1, as));
    }

    /**
     * Returns every row of the table, not only the selected ones, preceded by the Lotus directive
     * when getLotusDirectives gives one. With three rows and a directive the array has four
     * entries: the directive at index 0 and the rows at 1 to 3. With no rows and no directive the
     * array is empty.
     */
    public String[] getSelectedFiles()
    {
        String as[] = null;
        int i = filesTable.getRowCount();
        int j = 0;
        String s = getLotusDirectives();
        if(s != null)
        {
            j = 1;
            i++;
        }
        as = new String[i];
        if(j != 0)
            as[0] = s;
        // i - j is the row count again, and j offsets each row past the directive slot.
        for(int k = 0; k < i - j; k++)
            try
            {
                as[k + j] = (String)filesTable.getValueAt(k, 0);
            }
            catch(InvalidRowColumnException invalidrowcolumnexception) { }

        return as;
    }

    /**
     * Removes the selected rows, walking the selection array from its end. With indexes in
     * ascending order, each removal leaves the lower indexes still to be removed valid. When one
     * row is left it clears the table with removeRows instead, then disables Start and makes
     * Cancel the default; otherwise Start becomes the default. Remove stays disabled afterwards
     * until a new selection.
     */
    private void removeFiles()
    {
        boolean flag = false;
        int ai[] = filesTable.getSelectedRows();
        if(ai != null)
        {
            for(int i = ai.length - 1; i >= 0; i--)
                try
                {
                    if(filesTable.getRowCount() == 1)
                    {
                        filesTable.removeRows();
                        flag = true;
                        continue;
                    }
                    filesTable.removeRowAt(ai[i]);
                }
                catch(InvalidRowColumnException invalidrowcolumnexception) { }

            if(flag)
            {
                startButton.setEnabled(false);
                setDefaultButton(cancelButton);
            } else
            {
                setDefaultButton(startButton);
            }
        }
        m_removeFiles.setEnabled(false);
    }

    /**
     * Only a non-empty selection has an effect here; removeFiles is what disables Remove again.
     */
    public void selectionChanged()
    {
        if(filesTable.getSelectedRows().length > 0)
        {
            m_removeFiles.setEnabled(true);
            setDefaultButton(m_removeFiles);
        }
    }

    /**
     * Values of m_result as returned by getResult.
     */
    public static final int STARTBACKUP = 0;
    public static final int CANCEL = 1;
    private int m_result = CANCEL;
    private static final String SHOW_ARCHIVE = "Archive";
    private static final String SHOW_LOTUS = "Lotus";
    /**
     * Server name from setServer, null until it is called, and reapplied on each showing.
     */
    private String lastServer;
    /**
     * Set after addNotify's first inset adjustment so that adjustment is not repeated.
     */
    boolean fComponentsAdjusted;
    CommonTable filesTable;
    JCheckBox m_archiveFiles;
    CommonLabel label1;
    CommonTextField m_keywordPhrase;
    JPanel panel1;
    CommonImageButton startButton;
    CommonImageButton cancelButton;
    CommonImageButton helpButton;
    CommonImageButton m_removeFiles;
    JCheckBox m_specifyPartitionServer_CB;
    CommonTextField m_partitionServerTF;
    JPanel cardPanel;
    CardLayout cardLayout;
    JPanel lotusPanel;
    JPanel archivePanel;
    LightComboBox serverCB;

}
