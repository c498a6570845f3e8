package vrts.nbe;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;

/**
 * Modal dialog which presents a text field and a list of servers to allow the user 
 * to change servers and stores it in the NBEServerList object.
 */   

public class NBEChangeServerDlg extends CommonDialog 
    implements LocalizedConstants, ActionListener, 
    			ListSelectionListener, TextListener { 
	
  /** Return this if OK button */
  public static final int OK = 1;
  /** Return this if Cancel button  */
  public static final int CANCEL = 2;  
    
  /** The last selected button  */
  private int status;
  CommonImageButton okButton_ = null;
  CommonImageButton cancelButton_ = null;
  CommonImageButton removeButton_ = null;
  JList serverList_ = null;
  CommonTextField serverNameTF_ = null;
  JScrollPane serverPane_ = null;
  FocusedLineBorder focusedLineBorder_ = null;

  /**
   * Construct a Change Server Dialog 
   */
  public NBEChangeServerDlg(Frame parent) {

    // Modal, so setVisible(true) blocks until the dialog is hidden.
    super(parent, true);

    GridBagLayout layout = new 
    GridBagLayout();
    getContentPane().setLayout(layout);

    // initial size is just a skeleton and is
    // resized to accommodate it's children
    setSize(381,189);

    CommonLabel hostNameLabel = 
    new CommonLabel(LocalizedConstants.LBc_Enter_Host_Name);
    // This constraints object is reused for every row. Each later block changes only some fields,
    // so gridx 0 and weightx 1.0 carry over to the rows below, and the order of assignments
    // matters.
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0; constraints.gridy = 0;
    constraints.weightx = 1.0; constraints.anchor = 
    GridBagConstraints.NORTHWEST;
    constraints.insets = new Insets(10,10,0,0);
    layout.setConstraints(hostNameLabel, constraints);
    getContentPane().add(hostNameLabel);

    serverNameTF_ = new CommonTextField();
    constraints.gridy = 1; constraints.fill = 
    GridBagConstraints.HORIZONTAL;
    constraints.insets = new Insets(0,10,6,10);
    layout.setConstraints(serverNameTF_, constraints);
    getContentPane().add(serverNameTF_);
     
    GridBagLayout listLayout = new GridBagLayout();
    Container listContainer = new JPanel();
    listContainer.setLayout(listLayout); 
    // Only the list row has weighty 1.0, so it takes all extra vertical space.
    constraints.gridy = 2; constraints.weighty = 1.0;
    constraints.fill = GridBagConstraints.BOTH;
    constraints.insets = new Insets(0,10,10,10);
    layout.setConstraints(listContainer, constraints);
    getContentPane().add(listContainer); 
 
    serverList_ = new JList();
    serverList_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    serverList_.setVisibleRowCount(5);
    serverPane_ = new JScrollPane(serverList_);
    focusedLineBorder_ = new FocusedLineBorder(getBackground(),
					       serverPane_,serverList_);
    serverPane_.setBorder(focusedLineBorder_);

    GridBagConstraints lstc = new GridBagConstraints();
    lstc.weightx = lstc.weighty = 1.0;
    lstc.fill = GridBagConstraints.BOTH;
    lstc.anchor = GridBagConstraints.NORTHWEST;
    listLayout.setConstraints(serverPane_, lstc);
    listContainer.add(serverPane_);

    // The buttons share gridy 2 with the list, carried over from above. weightx 0.0 keeps this
    // column at its preferred width.
    Container control = new JPanel(new GridLayout(3,1,0,10));
    constraints.gridx = 1; constraints.weightx = 0.0;
    constraints.anchor = GridBagConstraints.NORTHEAST;
    constraints.fill = GridBagConstraints.NONE;
    constraints.insets = new Insets(0,0,10,10);
    layout.setConstraints(control, constraints);
    getContentPane().add(control);

    okButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_OK);
    control.add(okButton_);
    cancelButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
    control.add(cancelButton_);
    removeButton_ = new CommonImageButton(vrts.LocalizedConstants.BT_Remove);
    control.add(removeButton_);

    // needed to capture selected name
    serverList_.addListSelectionListener(this);    

    // needed to toggle OK button state
    serverNameTF_.addTextListener(this);

    okButton_.addActionListener(this);
    cancelButton_.addActionListener(this);
    removeButton_.addActionListener(this);
    setTitle(LocalizedConstants.LB_Change_Server);
  } 
 

  /**
   * Centers the dialog on its parent when shown and moves the focus
   * to the server name field.
   */
  public void setVisible(boolean b) {
    // Every showing starts as CANCEL, so closing the window without a button reports CANCEL.
    if(b) {
      // CANCEL is the default case
      status = CANCEL;

      // Center it, as it's not done automatically
      Rectangle parentBounds = getParent().getBounds();
      Rectangle myBounds = getBounds();
      // Centring uses the size before pack() below. For a parent at 100,100 sized 800x600 and a
      // 400x200 dialog, the dialog goes to 300,300.
      setLocation(parentBounds.x + (parentBounds.width - myBounds.width) / 2,
		  parentBounds.y + (parentBounds.height - myBounds.height) / 2);

      // No server selected
      removeButton_.setEnabled(false);

      // Prepare all components visually
      pack();

      // Request the focus later on the event queue
      CommonUtil.invokeLater(new Runnable() {
        // Runs after the dialog is shown, so the focus request reaches a visible field.
        public void run() {
          updateDefaultButton(false);
          serverNameTF_.selectAll();
          serverNameTF_.requestFocus();
        }
      });
    }
    super.setVisible(b);
  }

  // Hack to allow smooth transition between common.ui.JFrame and Dialog
  public void addNotify() {
    // The size is read before the peer exists, so the insets are added only once, guarded by
    // frameSizeAdjusted.
    Dimension d = getSize();
    super.addNotify();
    if ( frameSizeAdjusted )
      return;
    frameSizeAdjusted = true;
    Insets insets = getInsets();
    setSize( insets.left + insets.right + d.width, insets.top + insets.bottom + d.height );
  }
  boolean frameSizeAdjusted = false;

  public int getStatus() {
    return status;
  }

  public String getChoice() {
    return serverNameTF_.getText().trim();
  }

  /**
   * Sets the initially selected server name
   */
  public void setChoice(String s) {
    serverNameTF_.setText(s);
    // The list is reloaded from NBEServerList each time, so it reflects additions and removals
    // since the last showing.
    serverList_.setListData(NBEServerList.getServerList());
  }
  
  public void addServer(String server) {
    NBEServerList.addServer(server);
  }

  // ---- Other private members ---- 

  /**
   * This flag is temporarily used to prevent 
   * clearing of selection
   * when the setText() methods in this class are
   * called
   */
  private boolean dontClear = false;

  // event handler for server name selection
  public void valueChanged(ListSelectionEvent e) {
    // Only the final selection is handled, not intermediate drag events.
    if(!e.getValueIsAdjusting()) {
      int sel = serverList_.getSelectedIndex();
      if(sel >= 0) {
        // dontClear stops textValueChanged from clearing the selection this setText has just come
        // from.
        dontClear = true;
        serverNameTF_.setText(NBEServerList.serverAt(sel));
        dontClear = false;
      }
      // Remove is enabled only for indices above 0, so the first server in the list can never be
      // removed.
      removeButton_.setEnabled( sel > 0 );
    }
  }

  // Handles action on buttons
  public void actionPerformed(ActionEvent e) {
 
    Object src = e.getSource();

    if (src == okButton_) {

      String errMsg = null;
      String server;
      // The name is trimmed. It must be non-empty and contain no space character. Only a valid
      // name hides the dialog.
      if((server = getChoice()).length() > 0) {
	if(server.indexOf(" ") == -1) {
          status = OK;
          setVisible(false);
        }
        else
          errMsg = LocalizedConstants.Spaces_In_Server_Name_MSG; 
      }
      else 
	errMsg = LocalizedConstants.Server_Name_Required_MSG; 

      if (errMsg != null) {
        AttentionDialog.showMessageDialog(this, errMsg, "", 0);
      }
    }
    else if (src == cancelButton_) {
      setVisible(false);
    }   
    else if (src == removeButton_) { // remove the item
      // Reachable only while Remove is enabled, meaning an entry other than the first is selected.
      NBEServerList.removeServer(serverList_.getSelectedValue());
      serverList_.setListData(NBEServerList.getServerList());
      updateDefaultButton( true );
    }
  }

  public void textValueChanged(TextEvent ev) {
    // OK is enabled only when the trimmed text is non-empty.
    okButton_.setEnabled(getChoice().length() > 0);
    updateDefaultButton(false);
    // Typing clears the list selection, which through valueChanged disables Remove.
    if(!dontClear)
      serverList_.clearSelection();
  }

  /* Establish a kind of Golden Mean for this dialog
   *
   **/
  double GOLDEN_MEAN = 1.618;
  public Dimension getPreferredSize() {
    Dimension dim = super.getPreferredSize();
    // The width is raised to at least 1.618 times the height. A 200-pixel-high dialog becomes at
    // least 323 wide.
    dim = new Dimension(Math.max((int)(GOLDEN_MEAN * dim.height), dim.width), dim.height);
    return dim;
  }

  /**
   * Enter triggers OK when a name is present and Cancel otherwise.
   */
  private void updateDefaultButton(boolean requestFocus) {
    if ( getChoice().length() > 0 ) {
      setDefaultButton(okButton_);
      if ( requestFocus ) {
	okButton_.requestFocus();
      }
    }
    else {
      setDefaultButton(cancelButton_);
    }
  }
}
