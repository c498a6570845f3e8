/*
 * A JPanel that reports the minimum and maximum sizes passed to its constructor, or the inherited
 * JPanel values where a passed size is null.
 */
package vrts.nbu.admin.reports;

import java.awt.Dimension;

import javax.swing.JPanel;

public class FixedWidthPanel extends JPanel {
    private Dimension minimumSize;
    private Dimension maximumSize;

    public FixedWidthPanel(Dimension minDim, Dimension maxDim)
    {
	super();
	minimumSize = minDim;
        maximumSize = maxDim;
    }

    public Dimension getMinimumSize()
    {
	if (minimumSize == null) {
	    return super.getMinimumSize();
	}
	return minimumSize;
    }

    public Dimension getMaximumSize()
    {
	if (maximumSize == null) {
	    return super.getMaximumSize();
	}
	return maximumSize;
    }

    /**
     * Preferred size mirrors the minimum, so layouts that use preferred sizes hold the panel at
     * that fixed size.
     */
    public Dimension getPreferredSize()
    {
	if (minimumSize == null) { 
	    return super.getPreferredSize(); 
	}
	return minimumSize;
    }
	
}
