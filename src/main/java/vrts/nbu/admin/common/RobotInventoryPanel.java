/*
 * Builds the inventory operations panel: four mutually exclusive radio buttons whose action
 * commands name the operation, an inport check box, start, stop and clear buttons, and a read-only
 * monospaced results area in a scroll pane. getSelectedInventory returns the chosen button's
 * command string. Results are cleared or appended by ResultsPrinter runnables queued with
 * CommonUtil.invokeLater. Whenever the panel is added to a displayed hierarchy, addNotify resets
 * it through initialize, and the panel listens for focus on the results area so it can highlight
 * the scroll pane border.
 */
package vrts.nbu.admin.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.StopWatch;

final class RobotInventoryPanel 
			extends 	JPanel
			implements 	LocalizedConstants, MediaManagerConstants,
						FocusListener
{
  public CommonImageButton startButton_;
  public CommonImageButton stopButton_;

  public MultilineRadioButton showCheckbox;
  public MultilineRadioButton compareCheckbox;
  public MultilineRadioButton previewCheckbox;
  public MultilineRadioButton performCheckbox;
  /**
   * Allows at most one of the four radio buttons to be selected; getSelectedInventory reads its
   * selection.
   */
  private ButtonGroup checkboxGroup;


  /**
   * initialize always resets it to unchecked and disabled, so any enabling has to happen after the
   * panel is shown.
   */
  public JCheckBox emptyInportCheckbox;



  private CommonImageButton clearButton;

  private JTextArea resultsTextArea;

  /**
   * The four radio buttons in display order, used only to add one layout row each.
   */
  MultilineRadioButton wwCbox[] = new MultilineRadioButton[4];

  /**
   * Highlighted while the results area holds permanent focus, and cleared when it loses it.
   */
  FocusedLineBorder focusedLineBorder_     = null;


  
  public RobotInventoryPanel()
  {
    super();
    setBorder( new EmptyBorder( 8, 
								8,
								8, 
								8 ) );

    // Times the constructor; the matching stop is its last statement.
    StopWatch.start("CONSTRUCTOR-RobotInventoryPanel");
 
    showCheckbox
      = new MultilineRadioButton
    (LB_Show_contents_of_robot,       400, true);

    compareCheckbox
      = new MultilineRadioButton
    (LB_Compare_robot_contents_with_volume_configuration,
     400, false);

	previewCheckbox
      = new MultilineRadioButton
    (LB_Preview_volume_configuration_update, 400, false);

	performCheckbox
      = new MultilineRadioButton
    (LB_Perform_volume_configuration_update, 400, false);

    checkboxGroup = new ButtonGroup();
    checkboxGroup.add( showCheckbox );
    checkboxGroup.add( compareCheckbox );
	checkboxGroup.add( previewCheckbox );
	checkboxGroup.add( performCheckbox );

    // These strings are what getSelectedInventory returns and what the start branch of
    // RobotInventoryAction compares against.
    showCheckbox.setActionCommand( "show-robot-contents" );
    compareCheckbox.setActionCommand( "compare-robot-contents" );
	previewCheckbox.setActionCommand( "preview-robot-update" );
	performCheckbox.setActionCommand( "perform-robot-update" );

    emptyInportCheckbox = new JCheckBox(LB_Empty_inport_prior_to_update, false);

    JPanel gridbagPanel = new JPanel();
    gridbagPanel.setLayout( new GridBagLayout() );

	// one row per radio button, followed by the inport check box

	wwCbox[0] = showCheckbox;
	wwCbox[1] = compareCheckbox;
	wwCbox[2] = previewCheckbox;
	wwCbox[3] = performCheckbox;
	
	for(int i=0; i<4;i++) 
	{
	  GUIHelper.addTo( gridbagPanel, wwCbox[i], 
			18, 2, 
					new Insets( 0, 0, 0, 0 ), 1.0, 0.0, 0, 1 );
	}
	GUIHelper.addTo( gridbagPanel, emptyInportCheckbox, 
			18, 0, 
					new Insets( 0, 4, 0, 0 ), 0.0, 1.0, 0, 1 );

    JPanel inventoryOptionsPanel = new JPanel();
    TitledBorder operationsTitle   = null;
    CompoundBorder compoundBorder = null;
    operationsTitle = new TitledBorder( new EtchedBorder(),
					LB_Select_inventory_operation );
	compoundBorder  = new CompoundBorder( operationsTitle, 
					new EmptyBorder( 0, 8, 8, 8 ) );
    inventoryOptionsPanel.setBorder( compoundBorder );

    inventoryOptionsPanel.setLayout( new GridBagLayout() );
    GUIHelper.addTo( inventoryOptionsPanel, gridbagPanel, 
		     18, 1, 
		     new Insets( 0, 0, 0, 0 ), 1.0, 1.0, 
		     0, 0 );

    // xxxxxxxxxxxxxxxxxxx control buttons xxxxxxxxxxxxxxxxxxxx
    startButton_       = new CommonImageButton( vrts.LocalizedConstants.BT_Start );
    stopButton_        = new CommonImageButton( BT_Stop_t );
    clearButton         = new CommonImageButton( BT_Clear_l );

    startButton_.setActionCommand( "start" );
    stopButton_.setActionCommand( "stop" );
    clearButton.setActionCommand( "clear" );
	// Clear is wired to clearResults below; start and stop get no listener here, so whoever owns
	// the panel must attach one to handle their commands.
	CommonImageButton arr[] = { startButton_, stopButton_, clearButton };
	JPanel buttonsPanel = createButtonPanel( arr );


    resultsTextArea = new JTextArea()
    {
      // A JTextArea normally manages focus and consumes Tab itself; returning false lets Tab move
      // focus out of the results area.
      public boolean isManagingFocus()
      {
        return false;
      }
    };
    resultsTextArea.setBackground( Color.white ); 
    resultsTextArea.setEditable( false );
    resultsTextArea.setBorder( new BevelBorder( BevelBorder.LOWERED ) );
    Font fixedFont          = new Font( "Monospaced", Font.PLAIN, 12 );
    resultsTextArea.setFont( fixedFont );
    resultsTextArea.addFocusListener( this );
    
    JScrollPane resultsPanel = new JScrollPane( resultsTextArea );
    resultsPanel.setSize(500 ,100);
    
    focusedLineBorder_ 
      = new FocusedLineBorder( getBackground(), 1 );
    resultsPanel.setBorder( focusedLineBorder_ );


    JPanel resultsePanel = new JPanel();
    resultsePanel.setLayout(new BorderLayout() );
    resultsePanel.add(resultsPanel, BorderLayout.CENTER);
    resultsePanel.add(new JLabel(vrts.LocalizedConstants.LB_Results), BorderLayout.NORTH);

	JPanel OPPanel = new JPanel();
	OPPanel.setLayout( new BorderLayout( 5, 5 ) );
	OPPanel.add( inventoryOptionsPanel, BorderLayout.CENTER );
	OPPanel.add( buttonsPanel, BorderLayout.EAST );

	setLayout( new BorderLayout( 0, 0 ) );
	add( OPPanel, BorderLayout.NORTH );
	add( resultsePanel, BorderLayout.CENTER );

    clearButton.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e )
      {
        clearResults();
      }
    });
    StopWatch.stop("CONSTRUCTOR-RobotInventoryPanel");

  }

  public void focusGained( FocusEvent e )
  {
    // Temporary focus changes, such as switching windows, leave the highlight untouched.
    if( !e.isTemporary() )
    {
      focusedLineBorder_.setHighlight( true );
      repaint();
    }
  }

  public void focusLost( FocusEvent e )
  {
    if( !e.isTemporary() )
    {
      focusedLineBorder_.setHighlight( false );
      repaint();
    }
  }

  public void clearResults()
  {
    CommonUtil.invokeLater( new ResultsPrinter( ) );
  }

  public void printToResults( String text )
  {
    // The text is appended exactly as given, with no newline added, so callers supply their own
    // line breaks.
    CommonUtil.invokeLater( new ResultsPrinter( text ) );
  }

  /**
   * One runnable per request: the no-argument constructor makes a clearing runnable and the text
   * constructor makes an appending one.
   */
  class ResultsPrinter implements Runnable
  {
    String text;
    boolean clear = false;

    public ResultsPrinter(String text)
    {
      this.text = text;
    }
    public ResultsPrinter()
    {
      this.clear = true;
    }

    public void run()
    {
      if (clear)
      {
        resultsTextArea.setText("");
      }
      else
      {
        resultsTextArea.append( text );
      }
    }
  }

  public String getSelectedInventory()
  {
    // getSelection returns null when no button is selected; initialize selects showCheckbox, so a
    // selection exists once the panel has been shown.
    ButtonModel model = checkboxGroup.getSelection();
    String command = model.getActionCommand();

    return command;
  }

  /**
   * Restores the defaults: show-contents selected, inport check box unchecked and disabled,
   * results cleared, and only start enabled.
   */
  public void initialize()
  {
    showCheckbox.setSelected( true );
    emptyInportCheckbox.setSelected( false );
    emptyInportCheckbox.setEnabled( false );

    clearResults();

    stopButton_.setEnabled( false );
    startButton_.setEnabled( true );
  }

  public void addNotify()
  {
    super.addNotify();

    // Running after super.addNotify means every re-display of the panel starts from the defaults.
    initialize();
  }



  protected static JPanel createButtonPanel( Component[] buttons )
  {
	return layoutRelativePosition( buttons );
  }

  private static JPanel layoutRelativePosition( Component[] components )
  {
    int visibleCount = 0;
    
	// A null array, or one that holds only nulls, yields an empty panel.
	if( components == null )
	{
	  return new JPanel();  
    } 

	for( int i=0; i<components.length; i++ )
	{
	  visibleCount += ( components[i] == null ) ? 0 : 1;
	}

	if( visibleCount == 0 )
	{
	  return new JPanel();
	}

	JPanel jp = new JPanel();
  	jp.setLayout( new GridBagLayout() );
			
    boolean last = false;
	for( int i=0; i<visibleCount; i++ )  
    {
      if( components[i] == null )
      {
        continue;
      }

	  // With the three buttons from the constructor, visibleCount is 3, so the button at i = 2 is
	  // last and gets weighty 1.0 and a final argument of 0, while the first two get 0.0 and 1.
	  if( ( i+1 ) == visibleCount )
	  {
		last = true;
	  }

	  GUIHelper.addTo( jp, components[i],
						11,
						2,
						new Insets( 0, 0, 5, 0 ),
						1.0,
						( last == true ? 1.0 : 0.0 ),
						0,
						( last == true ? 0 : 1 ) );
	}
	
	return jp; 
  }
}
