/*
 * Modal-capable dialog that lists media IDs in a single-column table above an OK button. Callers
 * empty it with clearTable, fill it one ID at a time with addMediaID, and show it. The row counter
 * tracks how many IDs have been stored since the last clear. Pressing OK or closing the window
 * only hides the dialog, so the same instance can be refilled and shown again. Showing it centers
 * it over its parent and makes OK the default button.
 */
package vrts.nbu.client.JBP;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonTable;
import vrts.common.utilities.InvalidRowColumnException;

public class MediaRequiredDlg extends CommonDialog implements LocalizedConstants
{
	/**
	 * Index of the next table row to fill. It also counts the IDs stored since the last
	 * clearTable.
	 */
	private int	     row = 0;
	
	public MediaRequiredDlg(Frame parent, boolean fModal)
	{
		super(parent, fModal);
		setLayout(new GridBagLayout());
		setVisible(false);
		setSize(331, 253);
		try
		{
			table = CommonTable.getInstance();
			table.addTableTitleBar(LAB_RESTORE_MEDIA);
			String titles[] = { LAB_MEDIA_C };
			// The table starts with no rows; addMediaID appends them one at a time.
			table.addColumnsRows(titles, 0);
			GridBagConstraints  gbc = new GridBagConstraints();
			gbc.gridx		    = 0;			
			gbc.weightx		    = 1 ;
			gbc.weighty		    = 1 ;
			gbc.fill			= GridBagConstraints.BOTH;
			gbc.insets 			= new Insets(10,10,0,10);
			((GridBagLayout)getLayout()).setConstraints(table,gbc);
			add(table);
		}	
		catch (Exception e){}

		//{{INIT_CONTROLS
		okButton = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
		{
			  GridBagConstraints gbc = new GridBagConstraints();
		  gbc.gridx = 0;
					gbc.anchor = GridBagConstraints.SOUTHEAST;
		  	  gbc.fill = GridBagConstraints.NONE;
			
			gbc.insets 		 = new Insets(10,0,10,10);
			((GridBagLayout)getLayout()).setConstraints(okButton, gbc);		  
			add(okButton);
		}
		setTitle(LAB_MEDIA_REQ);
		//}}
		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		//}}
	}

	/**
	 * Reads the size before the peer exists, then grows the window by its insets so the client
	 * area keeps that size. For example, 331x253 with insets left 4, right 4, top 23, bottom 4
	 * becomes 339x280, and each component shifts 4 right and 23 down.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		// The flag makes the adjustment run only once, even if addNotify is called again.
		if (fComponentsAdjusted)
		return;

		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;
	
	//{{DECLARE_CONTROLS
	CommonTable table;
	CommonImageButton okButton;
	//}}
	
	public void setVisible(boolean b)
	{
                 if (b) 
                 {
                        // center the dialog over the parent
                        Rectangle bounds = getParent().getBounds();
                        Rectangle rect = getBounds();
                        // Centers over the parent. With the parent at x=100, width 800, and the
                        // dialog 331 wide, x = 100 + (800 - 331) / 2 = 334.
                        setLocation(bounds.x + (bounds.width - rect.width)/2, bounds.y + (bounds.height - rect.height)/2);

			// Sets OK as the default button each time the dialog is shown, before it becomes
			// visible.
			setDefaultButton(okButton);
                 }
  		super.setVisible(b);
	}		
		
	class SymWindow extends WindowAdapter
	{
		SymWindow(MediaRequiredDlg adaptee)
		{
			this.adaptee = adaptee;
		}
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			// Reacts only to this dialog's own window-closing event.
			if (object == adaptee)
			{
				adaptee.Dialog1_WindowClosing(event);
			}
		}
		private MediaRequiredDlg adaptee;
	}
	void Dialog1_WindowClosing(WindowEvent event)
	{
  		setVisible(false);
	}

	
	/**
	* An implementation of an action listener
	*/    
	class SymAction implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			Object object = event.getSource();
			if (object == okButton)
			{
				MediaRequiredDlg.this.setVisible(false);
			}
		}
	}
	
	/**
	* Method to remove all of the rows in the table
	*/
	public void clearTable()
	{
		// Clear the table rows and the counter together so the next addMediaID writes row 0.
		table.removeRows();
		row = 0;
	}
	
	/** 
	* Method to add a new row to the table
	*
	* @param mediaID
	*		String	containing the name of the media for the ID
	*/
	public void addMediaID(String mediaID)
	{
		// The row is appended before it is written. If setValueAt throws, row is not advanced, so
		// the next call writes into the row left empty.
		table.addRowsLast(1);
		try
		{
			table.setValueAt(mediaID, row, 0);
			row++;
		}
		catch (InvalidRowColumnException e)
		{}
	}
	
	public int getRowCount()
	{
		// Counts stored IDs, not table rows; the two can differ after a failed setValueAt.
		return row;
	}
}
