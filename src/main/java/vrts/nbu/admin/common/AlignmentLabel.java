package vrts.nbu.admin.common;

import java.awt.CardLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *	Used to move the label of a Component into the same row as the label 
 *  of another component, even if they are RowQuickLabelled and the other 
 *  labels are of different length. Assumption is that the target label is accounted
 *  for in proportionatelayout.
 * 
 */
public class AlignmentLabel extends JPanel 
	{
	
	private JLabel label_;
	
	public AlignmentLabel(String align_labelString, String[] labels) 
		{
		this(align_labelString, labels, JLabel.LEFT);
		}
		
	public AlignmentLabel(String align_labelString, String[] labels, int alignment)
		{
		int i;
		
		label_=new JLabel(align_labelString, alignment);
	
		// CardLayout sizes the panel to its largest card, so the hidden labels make it as wide as
		// the longest text while only the first label shows.
		CardLayout cardLayout=new CardLayout();
		setLayout(cardLayout);
	
		add(label_, "visible");
	
		// A null array or null entries are skipped, and the index suffix keeps each card name
		// unique.
		if (labels != null)
			{
			for (i=0; i<labels.length; ++i)
				if (labels[i] != null)
					add(new JLabel(labels[i]), "hidden-" + i);
			}
		cardLayout.show(this, "visible");
		}
		
	/**
	 * Only the shown label changes, and the panel's own enabled flag is left as is.
	 */
	public void setEnabled(boolean enabled)
		{
		label_.setEnabled(enabled);
		}
	}
