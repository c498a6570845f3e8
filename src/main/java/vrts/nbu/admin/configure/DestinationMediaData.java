/*
 * Builds the destination media input panel: a left column with a media type combo box, a volume
 * pick list and a pathname field, and a right column showing last-written and allocated times. The
 * superclass supplies mediaIDPickList and mediaPathname and drives the hook methods overridden
 * here. Choosing a media type in the combo box calls updateInputPanels, which enables either the
 * volume input or the pathname input and disables the other. The combo box's selected index is the
 * media type code that setMediaData writes and getMediaType reads back. The right column's sizes
 * are fixed once at build time, so changing the time texts later does not shift the layout.
 */
package vrts.nbu.admin.configure;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.ColumnizedOptionBox;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

class DestinationMediaData extends AbstractDestinationMediaData implements ItemListener {
    /**
     * Selected index doubles as the media type code, so item order in mediaTypes must match the
     * codes used by updateInputPanels.
     */
    private LightComboBox mediaTypeChoice;
    private long timeStamp;
    private long timeAllocated;
    /**
     * Root container of this input; getFrame, getMyParent and setWaitCursor all resolve through
     * it.
     */
    JPanel mainInputPanel;
    private CommonLabel volumeLabel;
    private JPanel mediaLeft;
    private CommonLabel mediaTypeLabel;
    private CommonLabel mediaPathnameLabel;
    private MediaWrittenPanel mediaRight;
    private CommonLabel mediaLastWritten;
    private CommonLabel mediaLastWrittenLabel;
    private CommonLabel mediaAllocated;
    private CommonLabel mediaAllocatedLabel;

    public DestinationMediaData(final NBGetMedia getMedia, final String myTitle, final String myParent, final ServerInfo serverInfo) {
        super(getMedia, myParent, serverInfo);
        // mainInputPanel is only assigned in addComponents, so that method must already have run
        // by this point or this line fails with a null reference.
        this.mainInputPanel.setBorder(new TitledBorder(myTitle));
    }

    @Override
    protected void createMediaPathname() {
        // The casts in addComponents, setMediaPathnameText, getMediaPathnameText and
        // updateInputPanels depend on the field holding a CommonTextField.
        super.mediaPathname = new CommonTextField();
    }

    @Override
    protected Container getDestinationMediaInputPanel() {
        return this.mainInputPanel;
    }

    @Override
    protected void addComponents() {
        this.mainInputPanel = new JPanel();
        GridBagConstraints constraints = new GridBagConstraints();
        final GridBagLayout layout = new GridBagLayout();
        this.mainInputPanel.setLayout(layout);
        //left figure
        this.mediaLeft = new JPanel();
        final GridBagLayout layout2 = new GridBagLayout();
        this.mediaLeft.setLayout(layout2);
        GridBagConstraints constr2 = new GridBagConstraints();
        constr2.gridx = 0;
        constr2.gridy = 0;
        constr2.weightx = 1;
        constr2.fill = GridBagConstraints.BOTH;
        constr2.insets = new Insets(0, 13, 0, 0);
        // The left column has weightx 1, so it takes all the extra width.
        layout.setConstraints(this.mediaLeft, constr2);
        this.mainInputPanel.add(this.mediaLeft);
        //left,upper
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        // The labels and inputs line up on the left and stretch across the column.
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        this.mediaTypeLabel = new CommonLabel(LocalizedStrings.MEDIA_TYPE);
        // Labels get 3 pixels below and inputs 10, which keeps each label close to its input and
        // spaces the pairs apart.
        constraints.insets = new Insets(0, 0, 3, 0);
        ((GridBagLayout) this.mediaLeft.getLayout()).setConstraints(this.mediaTypeLabel, constraints);
        this.mediaLeft.add(this.mediaTypeLabel);
        //left,lower
        constraints.gridy++;
        this.mediaTypeChoice = new LightComboBox(AbstractDestinationMediaData.mediaTypes);
        constraints.insets = new Insets(0, 0, 10, 0);
        ((GridBagLayout) this.mediaLeft.getLayout()).setConstraints(this.mediaTypeChoice, constraints);
        this.mediaLeft.add(this.mediaTypeChoice);
        constraints.gridy++;
        this.volumeLabel = new CommonLabel(LocalizedConstants.LBc_Volume);
        constraints.insets = new Insets(0, 0, 3, 0);
        ((GridBagLayout) this.mediaLeft.getLayout()).setConstraints(this.volumeLabel, constraints);
        this.mediaLeft.add(this.volumeLabel);
        // The volume and pathname inputs start disabled; they are switched on only by
        // updateInputPanels once a matching media type is selected.
        this.volumeLabel.setEnabled(false);
        constraints.gridy++;
        constraints.insets = new Insets(0, 0, 10, 0);
        ((GridBagLayout) this.mediaLeft.getLayout()).setConstraints(super.mediaIDPickList, constraints);
        this.mediaLeft.add(super.mediaIDPickList);
        ((ColumnizedOptionBox) super.mediaIDPickList).setEnabled(false);
        constraints.gridy++;
        this.mediaPathnameLabel = new CommonLabel(LocalizedStrings.PATHNAME);
        constraints.insets = new Insets(0, 0, 3, 0);
        ((GridBagLayout) this.mediaLeft.getLayout()).setConstraints(this.mediaPathnameLabel, constraints);
        this.mediaLeft.add(this.mediaPathnameLabel);
        this.mediaPathnameLabel.setEnabled(false);
        constraints.gridy++;
        ((CommonTextField) super.mediaPathname).setEditable(false);
        constraints.insets = new Insets(0, 0, 13, 0);
        ((GridBagLayout) this.mediaLeft.getLayout()).setConstraints(super.mediaPathname, constraints);
        this.mediaLeft.add(super.mediaPathname);
        constraints.gridy++;
        // The panel is a MediaWrittenPanel rather than a plain JPanel so its minimum and preferred
        // sizes can be pinned at the end of this method.
        this.mediaRight = new MediaWrittenPanel(this);
        final GridBagLayout layout3 = new GridBagLayout();
        this.mediaRight.setLayout(layout3);
        GridBagConstraints constr3 = new GridBagConstraints();
        constr3.gridx = 1;
        constr3.gridy = 0;
        // The right column has weightx 0, so it keeps its own width and sits at the east edge.
        constr3.weightx = 0;
        constr3.weighty = 1;
        constr3.anchor = GridBagConstraints.EAST;
        constr3.fill = GridBagConstraints.HORIZONTAL;
        constr3.insets = new Insets(0, 40, 0, 20);
        layout.setConstraints(this.mediaRight, constr3);
        this.mainInputPanel.add(this.mediaRight);
        //right, upper
        final JPanel upperRight = new JPanel();
        constr3 = new GridBagConstraints();
        constr3.gridx = 0;
        constr3.gridy = 0;
        constr3.weighty = 1;
        constr3.fill = GridBagConstraints.VERTICAL;
        constr3.anchor = GridBagConstraints.NORTH;
        constr3.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) this.mediaRight.getLayout()).setConstraints(upperRight, constr3);
        this.mediaRight.add(upperRight);
        //right, center
        final JPanel centerRight = new JPanel();
        constr3 = new GridBagConstraints();
        constr3.gridx = 0;
        constr3.gridy = 1;
        constr3.weighty = 1;
        constr3.fill = GridBagConstraints.VERTICAL;
        constr3.anchor = GridBagConstraints.CENTER;
        constr3.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) this.mediaRight.getLayout()).setConstraints(centerRight, constr3);
        this.mediaRight.add(centerRight);
        centerRight.setLayout(new GridBagLayout());
        this.mediaLastWrittenLabel = new CommonLabel(LocalizedStrings.LAST_WRITTEN);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) centerRight.getLayout()).setConstraints(this.mediaLastWrittenLabel, constraints);
        centerRight.add(this.mediaLastWrittenLabel);
        // Both time labels start with this same text, which gives the right column a realistic
        // width before the sizes are pinned; setMediaTimes replaces it later.
        final String timeString = this.longToDateText(955750626L);
        this.mediaLastWritten = new CommonLabel(timeString);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) centerRight.getLayout()).setConstraints(this.mediaLastWritten, constraints);
        centerRight.add(this.mediaLastWritten);
        this.mediaAllocatedLabel = new CommonLabel(LocalizedStrings.MEDIA_ALLOCATED);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(20, 0, 0, 0);
        ((GridBagLayout) centerRight.getLayout()).setConstraints(this.mediaAllocatedLabel, constraints);
        centerRight.add(this.mediaAllocatedLabel);
        this.mediaAllocated = new CommonLabel(timeString);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) centerRight.getLayout()).setConstraints(this.mediaAllocated, constraints);
        centerRight.add(this.mediaAllocated);
        //right, lower
        final JPanel lowerRight = new JPanel();
        constr3 = new GridBagConstraints();
        constr3.gridx = 0;
        constr3.gridy = 2;
        constr3.weighty = 1;
        constr3.fill = GridBagConstraints.VERTICAL;
        constr3.anchor = GridBagConstraints.SOUTH;
        constr3.insets = new Insets(0, 0, 0, 0);
        ((GridBagLayout) this.mediaRight.getLayout()).setConstraints(lowerRight, constr3);
        this.mediaRight.add(lowerRight);
        ((JComboBox) this.mediaTypeChoice).addItemListener(this);
        //	set minimum sizes
        this.mediaRight.setMinimumSize(this.mediaRight.getPreferredSize());
        this.mediaRight.setPreferredSize(this.mediaRight.getPreferredSize());
    }

    @Override
    protected void setMediaPathnameText(final String text) {
        ((CommonTextField) super.mediaPathname).setText(text);
    }

    @Override
    protected String getMediaPathnameText() {
        return ((CommonTextField) super.mediaPathname).getText();
    }

    @Override
    public void setMediaData(final String volume, final int mediaType, final int mediaDevice, final boolean includeVolume) {
        ((JComboBox) this.mediaTypeChoice).setSelectedIndex(mediaType);
        // Setting the index first fires an item event when the selection changes, so the inputs
        // match the new type before the superclass fills in the data; for example, mediaType 2
        // enables the volume list and disables the pathname field.
        super.setMediaData(volume, mediaType, mediaDevice, includeVolume);
    }

    public void setMediaTimes(final long timeWritten, final long timeAllocated) {
        this.setMediaTimes(timeWritten, timeAllocated, true);
    }

    /**
     * Both labels take the text that longToDateText gives for each value; because the right
     * column's sizes are pinned, longer text does not widen it.
     */
    public synchronized void setMediaTimes(final long timeWritten, final long timeAllocated, final boolean available) {
        this.mediaLastWritten.setText(this.longToDateText(timeWritten));
        this.mediaAllocated.setText(this.longToDateText(timeAllocated));
    }

    @Override
    public int getMediaType() {
        // Returns -1 when the combo box has no selection, which matches no type in
        // updateInputPanels, so both inputs would be disabled.
        return ((JComboBox) this.mediaTypeChoice).getSelectedIndex();
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        // 1 is ItemEvent.SELECTED; a selection change also delivers a DESELECTED event for the old
        // item, which is ignored so the inputs update once.
        if (e.getStateChange() == 1) {
            this.updateInputPanels(((JComboBox) this.mediaTypeChoice).getSelectedIndex());
        }
    }

    // media type 2 enables the volume input, media type 1 the pathname input
    @Override
    protected void updateInputPanels(final int mediaType) {
        // Any other type code disables both the volume and pathname inputs.
        this.volumeLabel.setEnabled(mediaType == 2);
        ((ColumnizedOptionBox) super.mediaIDPickList).setEnabled(mediaType == 2);
        this.mediaPathnameLabel.setEnabled(mediaType == 1);
        super.mediaPathname.setEnabled(mediaType == 1);
        ((CommonTextField) super.mediaPathname).setEditable(mediaType == 1);
    }

    @Override
    protected Frame getFrame() {
        // The frame is looked up once from mainInputPanel and cached in myFrame; later calls reuse
        // it.
        if (super.myFrame == null) {
            super.myFrame = Util.getFrame(this.mainInputPanel);
        }
        return super.myFrame;
    }

    @Override
    public void setWaitCursor(final boolean pWaitCursorOn) {
        // While the panel is hidden the request is dropped rather than passed to the superclass.
        if (!this.mainInputPanel.isVisible()) {
            return;
        }
        super.setWaitCursor(pWaitCursorOn);
    }

    @Override
    protected Window getMyParent() {
        return this.getMyParent(this.mainInputPanel);
    }

    /**
     * Marks the root panel, the right column and the pick list as needing layout, so the next
     * validate recomputes their sizes.
     */
    public void invalidate() {
        this.mainInputPanel.invalidate();
        this.mediaRight.invalidate();
        ((Container) super.mediaIDPickList).invalidate();
    }

    /**
     * Lets a size be pinned: a null stored size falls back to the size JPanel computes, and a
     * non-null one is returned as is.
     */
    static class MediaWrittenPanel extends JPanel {
        private Dimension minimumSize;
        private Dimension preferredSize;
        private final DestinationMediaData owner;

        MediaWrittenPanel(final DestinationMediaData owner) {
            this.owner = owner;
            this.minimumSize = null;
            this.preferredSize = null;
        }

        public Dimension getMinimumSize() {
            final Dimension dim;
            if (null == this.minimumSize) {
                dim = super.getMinimumSize();
            } else {
                dim = this.minimumSize;
            }
            return dim;
        }

        public void setMinimumSize(final Dimension minimumSize) {
            this.minimumSize = minimumSize;
        }

        public Dimension getPreferredSize() {
            final Dimension dim;
            if (null == this.preferredSize) {
                dim = super.getPreferredSize();
            } else {
                dim = this.preferredSize;
            }
            return dim;
        }

        public void setPreferredSize(final Dimension preferredSize) {
            this.preferredSize = preferredSize;
        }
    }
}
