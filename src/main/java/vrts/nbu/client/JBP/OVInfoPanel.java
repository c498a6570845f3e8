/*
 * Panel that shows the current server, source client, client type and restore-to client as four
 * labeled columns, with a Change button beside them. It keeps the candidate servers, source
 * clients and destination clients as MachineListEntry vectors, and the allowed client types as
 * plain strings. The Change action opens a ClientServerDlg seeded with those lists and the current
 * label values. If the dialog returns 0, its lists, indices and selections are copied back here.
 * Item listeners hear one event when the server, source client or client type changed. saveValues
 * and restoreValues snapshot and reapply the client selections.
 */
package vrts.nbu.client.JBP;

import java.awt.AWTEventMulticaster;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import vrts.common.utilities.ActionImageButton;
import vrts.common.utilities.CommonAbstractAction;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Util;

class OVInfoPanel 
	extends 	JPanel 
	implements LocalizedConstants, ItemSelectable
{
	private CommonLabel nbServerName;
	private CommonLabel sourceClient;
	private CommonLabel destinationClient;  
	private CommonLabel lbServerName;
	private CommonLabel lbSourceClient;
	private CommonLabel lbClientType;
	private CommonLabel lbDestinationClient;
	private CommonLabel clientType;
	ActionImageButton  changeBtn;

	/**
	 * Created on the first Change click and reused afterward.
	 */
	ClientServerDlg csDlg     = null;
	/**
	 * Blocks a second Change action from opening the dialog while one is in progress.
	 */
	private boolean dialogShowing = false;

	/**
	 * The server and client vectors hold MachineListEntry objects. clientTypeVector holds the
	 * allowed type names as strings.
	 */
	private Vector serverVector = new Vector(13);
	private Vector sourceClientVector = new Vector(13);
	private Vector destinationClientVector = new Vector(13);
	private Vector clientTypeVector = new Vector(13);
	/**
	 * Start at -1. They are passed to the dialog and replaced from it after an accepted change.
	 */
	private int currentServerIndex = -1;
	private int currentSourceIndex = -1;
	private int currentDestinationIndex = -1;
	private String saveSourceClient = null;
	private String saveDestinationClient = null;
	private String saveClientType = null;
	/**
	 * One-shot override, applied and cleared by the next restoreValues.
	 */
	private String forceClientType = null;
	/**
	 * The first client type ever matched by selectDefaultClientType. resetClientType returns to
	 * it.
	 */
	private String m_defaultCT = null;
	private ItemListener itemListener = null;
	
	/**
	 * Mirror the label texts; the getters return these fields rather than reading the labels.
	 */
	String strServerName = null;
	String strSourceClient = null;
	String strDestClient = null;
	String strClientType = null;
	/**
	 * These flags only affect which panels the Change dialog enables. The destination panel needs
	 * both flags true.
	 */
	boolean sourceEnabled = true;
	boolean destinationEnabled = true;
	/**
	 * Constructed with this panel, so its owner field and the bare field references inside it
	 * reach the same object.
	 */
	OVInfoPanel.ChangeAction	 changeAction = new OVInfoPanel.ChangeAction(OVInfoPanel.this);

	boolean savePerformed_ = false;	

	public OVInfoPanel(Font font)
	{
                setBorder(new EtchedBorder());
		setLayout(new GridBagLayout());

		Container ovChildPanel = new JPanel();
		// One row of four cells: server, source client, client type, restore-to client.
		ovChildPanel.setLayout(new GridLayout(1,4, 0,0));

                    GridBagConstraints   gbc = new GridBagConstraints();
                    gbc.gridx = 0;
                    gbc.gridy = 0;
                    // The label block takes all extra width, which keeps the Change button at the
                    // east edge.
                    gbc.weightx = 1.0;
                    gbc.anchor = GridBagConstraints.NORTHWEST;
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    gbc.insets = new Insets(2, 0, 2, 0);
                    ((GridBagLayout)getLayout()).setConstraints(ovChildPanel, gbc);
                    add(ovChildPanel);

		changeBtn = new ActionImageButton(vrts.nbu.LocalizedConstants.URL_Gs_Change, changeAction);
		changeBtn.setBorder(5, 5, 5, 5);
		    gbc = new GridBagConstraints();
		    gbc.gridx = 1;
		    gbc.gridy = 0;
		    gbc.anchor = GridBagConstraints.EAST;
		    gbc.fill = GridBagConstraints.NONE;
		    gbc.insets = new Insets(0, 0, 0, 5);
		    ((GridBagLayout)getLayout()).setConstraints(changeBtn, gbc);
		add(changeBtn);
		changeBtn.setToolTipText(TT_SPEC_SERVER_CLIENTS);	
		
		Container nbsPanel = new JPanel();      
		GridBagLayout gridbag = new GridBagLayout();
		nbsPanel.setLayout(gridbag);
		lbServerName = new CommonLabel(LAB_NBSERVER);

		// Add the label to the grid bag.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 5, 0, 0); 
		gridbag.setConstraints(lbServerName, gbc);

		// Add the label to the panel
		nbsPanel.add(lbServerName);

		// Configure the server name label
		nbServerName = new CommonLabel("");

		// Add the value label to the grid bag.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;       
		gbc.gridy = 1;
		gbc.weightx = 1.0;
                gbc.weighty = 1.0;                
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 5, 0, 5);
		gridbag.setConstraints(nbServerName, gbc);

		// Add the server name label
		nbsPanel.add(nbServerName);
		ovChildPanel.add(nbsPanel);

		Container sourcePanel = new JPanel();      
		gridbag = new GridBagLayout();
		sourcePanel.setLayout(gridbag);
		lbSourceClient = new CommonLabel(LAB_CLIENT);

		// Add the label to the grid bag.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0); 
		gridbag.setConstraints(lbSourceClient, gbc);

		// Add the label to the panel
		sourcePanel.add(lbSourceClient);

		// Configure the source client name label
		sourceClient = new CommonLabel("");

		// Add the value label to the grid bag.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;       
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 5);
		gridbag.setConstraints(sourceClient, gbc);

		// Add the source client name label
		sourcePanel.add(sourceClient);
		ovChildPanel.add(sourcePanel);
		
		Container ctPanel = new JPanel();      
		gridbag = new GridBagLayout();
		ctPanel.setLayout(gridbag);
		lbClientType = new CommonLabel(vrts.nbu.LocalizedConstants.LBc_Class_type);

		// Add the label to the grid bag.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0); 
		gridbag.setConstraints(lbClientType, gbc);

		// Add the label to the panel
		ctPanel.add(lbClientType);

		// Configure the client type label
		clientType = new CommonLabel("");

		// Add the value label to the grid bag.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;       
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 5);
		gridbag.setConstraints(clientType, gbc);

		// Add the client type label
		ctPanel.add(clientType);
		ovChildPanel.add(ctPanel);
		
		Container destinationPanel = new JPanel();      
		gridbag = new GridBagLayout();
		destinationPanel.setLayout(gridbag);
		lbDestinationClient = new CommonLabel(LAB_RESTTO);

		// Add the label to the grid bag.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0); 
		gridbag.setConstraints(lbDestinationClient, gbc);

		// Add the label to the panel
		destinationPanel.add(lbDestinationClient);

		// Configure the destination client name label
		destinationClient = new CommonLabel("");

		// Add the value label to the grid bag.
		gbc = new GridBagConstraints();
		gbc.gridx = 0;       
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 5);
		gridbag.setConstraints(destinationClient, gbc);

		// Add the destination client name label
		destinationPanel.add(destinationClient);
		ovChildPanel.add(destinationPanel);
		
	}  // Constructor

	public void setServerName( String name )
	{
		nbServerName.setText(name);
		strServerName = name;
	}

	public void setSourceClient( String name )
	{
		sourceClient.setText(name);
		strSourceClient = name;  		
	}

	public void setDestinationClient( String name )
	{
		destinationClient.setText(name);
		strDestClient = name;  
	}

	/**
	 * Only names already added with addClientType take effect. Any other name, including null,
	 * leaves the label and strClientType unchanged.
	 */
	public void setClientType( String name )
	{
		selectDefaultClientType(name);
	}
	
  	public String getServerName()
  	{
  		return strServerName;
  	}      
  	public String getSourceClient()
  	{
  		return strSourceClient;
  	}
  	public String getDestinationClient()
  	{
  		return strDestClient;
  	}
	public String getClientType()
	{
		return strClientType;
	}

	public void addClientType( String name )
	{
		clientTypeVector.addElement(name);
	}
	
	public void enableSourceClient( boolean yes_no )
	{
		sourceEnabled = yes_no;
	}


	public void enableDestinationClient( boolean yes_no )
	{
		destinationEnabled = yes_no;
	}
	
	/**
	 * Linear scan that stops at the first match. A type added twice is still matched once.
	 */
	public void selectDefaultClientType( String name )
	{
		for ( int i = 0 ; i < clientTypeVector.size() ; i++ )
		{
			String test = (String)clientTypeVector.elementAt(i);
			if ( test.equals(name) )
			{
				clientType.setText(test);
				strClientType = test;
				if ( m_defaultCT == null )
				{
					// Only the first successful match is recorded, so later selections do not move
					// the default.
					m_defaultCT = name;
				}
				break;
			}				
		}
	}	
	
	/**
	 * The first server added becomes the displayed server. Duplicates are not rejected.
	 */
	public void addServer( String name )
	{
		MachineListEntry e = new MachineListEntry( name );
		serverVector.addElement(e);
		if ( serverVector.size() == 1 )
		{
			setServerName(name);
		}
	}

	public void addSourceClient( String name )
	{
		MachineListEntry e = new MachineListEntry( name );
		sourceClientVector.addElement(e); 
	}

	public void addDestinationClient( String name )
	{
		MachineListEntry e = new MachineListEntry( name );
		destinationClientVector.addElement(e);         
	}   
	
	/**
	 * Matches an exact name, or a short name against a qualified one in either direction. For
	 * example, "srv1.lab" against the entry "srv1": it starts with "srv1", and its first dot is at
	 * index 4, which equals the length 4, so it matches. "srv10" against "srv1" has no dot (-1),
	 * so it does not match.
	 */
	public boolean isAServer( String name )
	{
		boolean foundIt = false;
		String test = null;  
		for ( int i = 0 ; i < serverVector.size() ; i++ )
		{
			test = ((MachineListEntry)serverVector.elementAt(i)).getName();
			if ( name.equals(test) )
			{
				foundIt = true;
			}
			else if ( name.startsWith(test) )
			{
				// indexOf finds the first dot, so the short name must be the whole first label of
				// the longer name.
				int dot = name.indexOf('.');
				if ( dot == test.length() )
				{ 
					foundIt = true;
				}      	            		
			}
			else if ( test.startsWith(name) )
			{
				int dot = test.indexOf('.');
				if ( dot == name.length() )
				{
					foundIt = true;
				}      	            		
			}
			if ( foundIt == true ) break;
		}

		return foundIt;
	}
	
	// Remembers the current client selections so restoreValues() can put them back.
	public void saveValues()
	{
		saveSourceClient = getSourceClient();
		saveDestinationClient = getDestinationClient();
		saveClientType = getClientType();
		savePerformed_ = true;	
	}
	
	/**
	 * Does nothing unless saveValues has run. The saved type is reapplied through setClientType,
	 * so it must still be in clientTypeVector.
	 */
	public void restoreValues()
	{
	    // Could be this method is getting called before the widget itself has been
	    // initialized. If so, sourceClient will == null and we'll get a NPE
	    if ( savePerformed_ && sourceClient != null )
	    {
		    // Re-enables the source client before the saved names are shown.
		    enableSourceClient(true);
		    setSourceClient(saveSourceClient);
		    setDestinationClient(saveDestinationClient);
		    if ( forceClientType != null )
		    {
			// The forced type wins once and is then cleared, so the following restore uses the
			// saved type again.
			setClientType(forceClientType);
			forceClientType = null;
		    }
		    else 
		    {	    
		    	setClientType(saveClientType);
		    }
	    }	
	}
	
	public void setForcedClientType( String type )
	{
		forceClientType = type;
	}
	
 	public Dimension getPreferredSize()
  	{
  		return super.getPreferredSize();
  	}
  	
	/**
	 * Requires at least one server; elementAt(0) on an empty vector throws. After an accepted
	 * change, the first element comes from the list the dialog returned.
	 */
	public void resetServer()
	{
		// The default server will always be the first one in the vector
		String defServer = ((MachineListEntry)serverVector.elementAt(0)).getName();
		setServerName(defServer);
	}

	public void resetClientType()
	{
		// If no default was ever matched, this passes null, which matches nothing and leaves the
		// type unchanged.
		setClientType(m_defaultCT);
	}
	
  	public Vector getServerList()
  	{
  		// Returns the field itself, which after an accepted change is the list taken from the
  		// dialog.
  		return serverVector;
  	}
  		

	/**
	 * Change button handler. It pushes this panel's lists, indices and label values into the
	 * dialog, shows it, and on a return of 0 pulls everything back.
	 */
	class ChangeAction 
		extends CommonAbstractAction
	{
		private final OVInfoPanel owner;
		
		ChangeAction(OVInfoPanel owner)
		{
		    this.owner = owner;
		}
		
		public void actionPerformed(ActionEvent event)
		{
		    if ( ! dialogShowing )
		    {
			dialogShowing = true;
			boolean changed = false;
			
			try
			{
			    if ( csDlg == null )
			    {	 
				csDlg = new ClientServerDlg(
					Util.getFrame(OVInfoPanel.this),
					clientTypeVector);
			    }
			    
			    csDlg.setServerList(serverVector);
			    csDlg.setSourceClientList(sourceClientVector);
			    csDlg.setDestinationClientList(destinationClientVector);
			    // The indices are set before the select calls that follow, and the select calls
			    // use the label texts.
			    csDlg.setCurrentServerIndex(currentServerIndex);
			    csDlg.setCurrentSourceIndex(currentSourceIndex);
			    csDlg.setCurrentDestinationIndex(currentDestinationIndex);			
			    csDlg.selectCurrentServer(nbServerName.getText());
			    csDlg.selectSourceClient(sourceClient.getText());        
			    csDlg.setClientType(clientType.getText());
			    csDlg.selectDestinationClient(destinationClient.getText());
			    csDlg.enableSourcePanel(sourceEnabled);
			    // The destination panel is enabled only when the source panel is too.
			    csDlg.enableDestinationPanel(sourceEnabled && destinationEnabled);
			    csDlg.setVisible(true);
			    
			    // A return of 0 is treated as accept. Any other value rolls the dialog's
			    // selections back to the labels.
			    if ( csDlg.getReturn() == 0 )
			    {
				owner.serverVector = csDlg.getServerList();
				owner.sourceClientVector = csDlg.getSourceClientList();
				owner.destinationClientVector = csDlg.getDestinationClientList();
				owner.currentServerIndex = csDlg.getCurrentServerIndex();
				owner.currentSourceIndex = csDlg.getCurrentSourceIndex();
				owner.currentDestinationIndex = csDlg.getCurrentDestinationIndex();
				String s = csDlg.getCurrentServer();			
				// Server, source client and client type changes set changed. The destination
				// client does not.
				if ( !owner.strServerName.equals(s) )
				{
				    changed = true;
				    owner.setServerName(s);
				}
				s = csDlg.getSourceClient();
				if ( s == null ? owner.strSourceClient != null : !s.equals(owner.strSourceClient) )
				{
				    changed = true;
				    owner.setSourceClient(s);
				}
				s = csDlg.getDestinationClient();
				// A destination change alone updates the label but raises no item event.
				if ( s == null ? owner.strDestClient != null : !s.equals(owner.strDestClient) )
				{
				    owner.setDestinationClient(s);
				}
				s = csDlg.getClientType();
				if ( s == null ? owner.strClientType != null : !s.equals(owner.strClientType) )
				{
				    changed = true;
				    owner.setClientType(s);
				}
				if ( owner.itemListener != null )
				{
				    if ( changed )
				    {
					// The panel itself is both source and item of the event, and the state is
					// always SELECTED.
					ItemEvent ie = new ItemEvent(owner, ItemEvent.ITEM_STATE_CHANGED, owner, ItemEvent.SELECTED);
					owner.itemListener.itemStateChanged(ie);
				    }					
				}			
			    }
			    else
			    {
				// Must reset the dialog back to its previous values
				csDlg.selectCurrentServer(nbServerName.getText());
				csDlg.selectSourceClient(sourceClient.getText());
				csDlg.selectDestinationClient(destinationClient.getText());	
			    }
			} 
			catch (Exception e) 
			{}
			
			// Runs after the catch, so an exception inside the dialog flow still re-enables the
			// Change action.
			owner.dialogShowing = false;
		    }
		}
	    }

	public void addItemListener(ItemListener l)
	{
	    // AWTEventMulticaster chains listeners, so several can be registered and all receive one
	    // call.
	    itemListener = AWTEventMulticaster.add(itemListener,l);
	}

	public void removeItemListener(ItemListener l)
	{
	    itemListener = AWTEventMulticaster.remove(itemListener,l);
	}
	
	public Object[] getSelectedObjects()
	{
	    // Exposes no selected items; listeners read the values through the getters.
	    return null;
	}	

	public CommonAbstractAction getChangeAction()
	{
	    // The same action the Change button uses, so other controls can open the same dialog.
	    return changeAction;
	}
}   // OVInfoPanel
