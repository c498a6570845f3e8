/*
 * Panel that frames one left-aligned label in a lowered etched border with small inner padding;
 * BorderLayout makes the label fill the center. Text, colour and enabled state are passed on to
 * the inner label.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class BorderedLabel extends JPanel {

    private JLabel label_ = null;

    public BorderedLabel(String text) {
        // The padding inside the etched line is 5 pixels on the left and 2 pixels on the other
        // sides.
        setBorder(new CompoundBorder(new EtchedBorder(EtchedBorder.LOWERED),
                                     new EmptyBorder(2, 5, 2, 2)));
        setLayout(new BorderLayout(0,0));
        label_ = new JLabel(text, SwingConstants.LEFT);
        add(label_, BorderLayout.CENTER);
    }
    
    public void setText(String text) {
        label_.setText(text);
    }
    
    public String getText() {
        return label_.getText();
    }
    
    public void setTextColor(Color c) {
        label_.setForeground(c);
    }
    
    /**
     * Setting both the panel and the label keeps the label's greyed-out look in step with the
     * panel's state.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        label_.setEnabled(enabled);
    }
}
