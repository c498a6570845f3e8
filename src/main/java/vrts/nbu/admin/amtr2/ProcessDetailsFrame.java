/*
 * Builds a standalone window that shows one process's attributes as a two-column grid of caption
 * and value labels, read by column index from the ProcessData passed to the constructor. All
 * layout is done once in the constructor: a GridBag panel of rows in the north region and a
 * right-aligned close button in the south. The isWindows flag drops the command, user and
 * parent-pid rows and shortens the preferred height. The frame disposes itself on window close or
 * on the button, and toString and equals defer to the process's string form.
 */
package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;

/**
 *  ProcessDetailsFrame is a frame to display process details.
 *  Gets the details from the ProcessData object passed to
 *  it in the constructor.
 */

class ProcessDetailsFrame extends CommonFrame
                          implements ActivityMonitorConstants, ProcessConstants {

    private static String FRAME_TITLE = StringLocalizer.localizeFrameTitleId("proc-details-title");
    /**
     * Appended to every localized caption so each label in the left column ends with this
     * delimiter.
     */
    private static String labelDelim = ":";
    /**
     * Fixed at construction; decides both which rows are built and which preferred height is used.
     */
    private boolean isWindows = false;     
    /**
     * Width and height of the content area, without frame insets; getPreferredSize reports these
     * raw values while setSize adds the insets.
     */
    private int preferredWidth;
    private int preferredHeight;

    /**
     * Source of every value shown; getColumnValue must return non-null for each index read, since
     * toString is called on each result.
     */
    private ProcessData process = null;

    private CommonLabel nameLabel = null;
    private CommonLabel commandLabel = null;
    private CommonLabel userLabel = null;
    private CommonLabel priorityLabel = null;
    private CommonLabel pidLabel = null;
    private CommonLabel parentPidLabel = null;
    private CommonLabel processorTimeLabel = null;
    private CommonLabel sizeLabel = null;
    private CommonLabel startTimeLabel = null;

    private CommonLabel nameValue = null;
    private CommonLabel commandValue = null;
    private CommonLabel userValue = null;
    private CommonLabel priorityValue = null;
    private CommonLabel pidValue = null;
    private CommonLabel parentPidValue = null;
    private CommonLabel processorTimeValue = null;
    private CommonLabel sizeValue = null;
    private CommonLabel startTimeValue = null;

    /**
     * Reused for every cell in the details grid, then replaced by a fresh instance for the button
     * panel, so after construction it holds the button constraints.
     */
    GridBagConstraints gbc = null;
    private CommonImageButton closeButton;


    /**
    * Constructs a new frame showing the details of the given process.
    */
    public ProcessDetailsFrame (ProcessData process, boolean isWindows) {
        this.isWindows = isWindows;
        this.process = process;

        // set an approximate preferred size
        preferredWidth = 450;
        // Windows shows 6 rows (name, pid, processor time, size, priority, start time) against 9
        // otherwise, hence 225 versus 300 pixels.
        if (this.isWindows) {
           preferredHeight = 225;
        } else {
           preferredHeight = 300;
        }

        // The title is filled with column 1, the same value shown in the pid row.
        setTitle(StringLocalizer.localizeFrameTitleId("proc-details-title",
                            new String[]{this.process.getColumnValue(1).toString()}));
        
        // Adds the frame's insets on each side so the usable area matches the preferred width and
        // height.
        setSize(getInsets().left + getInsets().right + preferredWidth,
                getInsets().top + getInsets().bottom + preferredHeight);

        // Closing the window disposes the frame instead of leaving it hidden.
        addWindowListener(
            new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                      dispose();
                }
            }
        );

        setLayout(new BorderLayout());

        //
        // Create the display of process details
        //
        Container cp = new JPanel();

        // In the north region the grid keeps its preferred height at the top; any extra vertical
        // space goes to the empty center, not between the rows.
        add(cp, BorderLayout.NORTH);
        GridBagLayout gridBag = new GridBagLayout();

        cp.setLayout(gridBag);

        gbc = new GridBagConstraints();
        int row = 0;
        // Equal weights share spare width between the two columns, and WEST with fill NONE keeps
        // each label at its natural size, left-aligned in its cell.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor    = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;

        // add name field
        gbc.gridx = 0;
        gbc.gridy = row;
        // Only the first row gets a top inset of 20; later rows use 5, which spaces the first row
        // off the frame edge.
        gbc.insets = new Insets(20, 20, 0, 10);
        nameLabel = new CommonLabel (StringLocalizer.localizeProcDetailsLabel("proc-detail-name-label") + labelDelim);
        gridBag.setConstraints(nameLabel, gbc);
        cp.add(nameLabel);

        gbc.gridx = 1;
        // Label and value share one row: the label uses row, and the post-increment moves to the
        // next row only after the value is placed, e.g. name at row 0 leaves row at 1.
        gbc.gridy = row++;
        nameValue = new CommonLabel (this.process.getColumnValue(0).toString());
        gridBag.setConstraints(nameValue, gbc);
        cp.add(nameValue);
 
        // Each optional row is skipped entirely on Windows, and because row only advances inside
        // the block, the following rows move up with no gaps.
        if (!this.isWindows) {
            // add command field
            gbc.gridx = 0;
            gbc.gridy = row;
            gbc.insets = new Insets(5, 20, 0, 10);
            commandLabel = new CommonLabel (StringLocalizer.localizeProcDetailsLabel("proc-detail-command-label") + labelDelim);
            gridBag.setConstraints(commandLabel, gbc);
            cp.add(commandLabel);

            gbc.gridx = 1;
            gbc.gridy = row++;
            // Column indices do not follow display order: command is column 5, user 6, parent pid
            // 8, priority 7, while processor time, size and start time are 2, 3 and 4.
            commandValue = new CommonLabel (this.process.getColumnValue(5).toString());
            gridBag.setConstraints(commandValue, gbc);
            cp.add(commandValue);
         }


        if (!this.isWindows) {
            // add user field
            gbc.gridx = 0;
            gbc.gridy = row;
            gbc.insets = new Insets(5, 20, 0, 10);
            userLabel = new CommonLabel (StringLocalizer.localizeProcDetailsLabel("proc-detail-user-label") + labelDelim);
            gridBag.setConstraints(userLabel, gbc);
            cp.add(userLabel);

            gbc.gridx = 1;
            gbc.gridy = row++;
            userValue = new CommonLabel (this.process.getColumnValue(6).toString());
            gridBag.setConstraints(userValue, gbc);
            cp.add(userValue);
         }


        // add pid field
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.insets = new Insets(5, 20, 0, 10);
        pidLabel = new CommonLabel (StringLocalizer.localizeProcDetailsLabel("proc-detail-pid-label") + labelDelim);
        gridBag.setConstraints(pidLabel, gbc);
        cp.add(pidLabel);

        gbc.gridx = 1;
        gbc.gridy = row++;
        pidValue = new CommonLabel (this.process.getColumnValue(1).toString());
        gridBag.setConstraints(pidValue, gbc);
        cp.add(pidValue);
 
        if (!this.isWindows) {
            // add parent pid field
            gbc.gridx = 0;
            gbc.gridy = row;
            gbc.insets = new Insets(5, 20, 0, 10);
            parentPidLabel = new CommonLabel (StringLocalizer.localizeProcDetailsLabel("proc-detail-parent_pid-label") + labelDelim);
            gridBag.setConstraints(parentPidLabel, gbc);
            cp.add(parentPidLabel);

            gbc.gridx = 1;
            gbc.gridy = row++;
            parentPidValue = new CommonLabel (this.process.getColumnValue(8).toString());
            gridBag.setConstraints(parentPidValue, gbc);
            cp.add(parentPidValue);
         }


        // add processor time field
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.insets = new Insets(5, 20, 0, 10);
        processorTimeLabel = new CommonLabel (StringLocalizer.localizeProcDetailsLabel("proc-detail-processor_time-label") + labelDelim);
        gridBag.setConstraints(processorTimeLabel, gbc);
        cp.add(processorTimeLabel);

        gbc.gridx = 1;
        gbc.gridy = row++;
        processorTimeValue = new CommonLabel (this.process.getColumnValue(2).toString());
        gridBag.setConstraints(processorTimeValue, gbc);
        cp.add(processorTimeValue);


        // add size field
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.insets = new Insets(5, 20, 0, 10);
        sizeLabel = new CommonLabel (StringLocalizer.localizeProcDetailsLabel("proc-detail-size-label") + labelDelim);
        gridBag.setConstraints(sizeLabel, gbc);
        cp.add(sizeLabel);

        gbc.gridx = 1;
        gbc.gridy = row++;
        sizeValue = new CommonLabel (this.process.getColumnValue(3).toString());
        gridBag.setConstraints(sizeValue, gbc);
        cp.add(sizeValue);



        // add priority field
        gbc.gridx = 0;
        // Priority is placed after size even though its column, 7, comes later than start time's
        // column, 4.
        gbc.gridy = row;
        gbc.insets = new Insets(5, 20, 0, 10);
        priorityLabel = new CommonLabel (StringLocalizer.localizeProcDetailsLabel("proc-detail-priority-label") + labelDelim);
        gridBag.setConstraints(priorityLabel, gbc);
        cp.add(priorityLabel);

        gbc.gridx = 1;
        gbc.gridy = row++;
        priorityValue = new CommonLabel (this.process.getColumnValue(7).toString());
        gridBag.setConstraints(priorityValue, gbc);
        cp.add(priorityValue);

        // add start time field
        gbc.gridx = 0;
        gbc.gridy = row;
        gbc.insets = new Insets(5, 20, 0, 10);
        startTimeLabel = new CommonLabel (StringLocalizer.localizeProcDetailsLabel("proc-detail-start-time-label") + labelDelim);
        gridBag.setConstraints(startTimeLabel, gbc);
        cp.add(startTimeLabel);

        gbc.gridx = 1;
        gbc.gridy = row++;
        startTimeValue = new CommonLabel (this.process.getColumnValue(4).toString());
        gridBag.setConstraints(startTimeValue, gbc);
        cp.add(startTimeValue);

        //
        // Place close button on south region of the frame
        //
        JPanel buttonPanel = new JPanel();
        // Horizontal glue placed before the button takes all spare width in the box, pushing the
        // close button to the right edge.
        buttonPanel.setLayout (new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());

        closeButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("button-close"));
        closeButton.setActionCommand("button-close");
        closeButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                        // Same effect as closing the window through its title bar.
                        dispose(); 
                }
            }
        );

        buttonPanel.add(closeButton);

        // cp is reused for a second, separate GridBag panel that holds only the button panel.
        cp = new JPanel();
        gridBag = new GridBagLayout();
        cp.setLayout(gridBag);
        gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        // HORIZONTAL fill stretches the button panel to the full width so its glue has room to
        // push the button right.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 20, 5, 20);
        gridBag.setConstraints(buttonPanel, gbc);
        cp.add(buttonPanel);

        add(cp, BorderLayout.SOUTH);
    }

    /**
    * Return the preferred size of this frame.
    */
    public Dimension getPreferredSize() {
        // Returns the raw content size set in the constructor, without the insets that setSize
        // added.
        return new Dimension(preferredWidth, preferredHeight);
    }

    public String toString() {
        // Delegates to the process, so the frame's string form is its process's string form.
        return process.toString();
    }

    public boolean equals(Object o) {
        // Two frames are equal when their processes produce the same string, since toString here
        // defers to the process.
        return (this.toString().equals(o.toString()));
    }
}
