/*
 * Builds a Swing frame where the user picks hosts and an optional drive, turns that choice into an
 * mmcrawl command line and runs it through a ServerRequestThread, streaming its output into a
 * read-only text area. The frame is its own SRTListener, so Starting, AppendData and Done are its
 * callbacks for the running request. The interrupted flag and the SRT field are shared between the
 * button handlers and those callbacks, which is how Stop and Cancel silence late output. All four
 * buttons go through one ButtonListener that lets one click run at a time. The constructor ends
 * with initialize(null, null, null); callers then call initialize with real host names, optionally
 * setParentFrame so that setVisible(true) centres over it, and finally setVisible.
 */
package vrts.nbu.admin;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.CommonAnimateImageButton;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.MOM;
import vrts.nbu.SRTListener;
import vrts.nbu.ServerRequestThread;

public class MMCrawler extends CommonFrame implements MMLocalizedConstants, SRTListener
{

  // Debugging levels
  private static final int DEBUG_LEVEL_LOW = 2;
  /**
   * Trace messages from debugPrint(String) use this level; errorPrint uses DEBUG_LEVEL_LOW for
   * errors.
   */
  private static final int DEBUG_LEVEL_MEDIUM = 4;

  private static final int INSET1=    5;
  private static final int INSET2=    8;

  /**
   * Printed above and below the "Analyzing ..." header that startCrawl writes before each run.
   */
  private String                BORDER  =                   "--------------------------------------------------------------------\n" ;
  /**
   * Set by Stop and cleared by Start and initialize; while true, AppendData drops output and Done
   * skips the completion message.
   */
  private boolean               interrupted =            false;
  /**
   * Directory prefix placed straight in front of "mmcrawl" when the command line is built, so it
   * must end with a path separator.
   */
  public  static String NBVM_ADMINCMD_PATH = "/usr/openv/volmgr/bin/";
  
  /**
   * Request thread of the latest run; Stop and Cancel call stop() on it, and it stays null until
   * the first Start.
   */
  ServerRequestThread   SRT;

  private CommonAnimateImageButton animImage;
  CommonImageButton             startButton, stopButton, cancelButton;
    CommonImageButton         helpButton;
  MultilineLabel       label1;
  CommonLabel           driveNameLabel;
  LightComboBox                comboBox;
  JPanel                     statusBar;
  CommonLabel           statusBarLabel;
  private JTextArea             textArea;
  private JScrollPane           textAreaScrollPane;
  private JList                      list;
  private JScrollPane           listScrollPane;
  private JPanel                 listPanel;
  private ButtonListener     buttonListener;


  private int                   preferredWidth=     500,
                                preferredHeight=    500;
  private Cursor                defaultCursor=      null;
  private Cursor                waitCursor=         null;
  private Frame         parentFrame=        null;

  // Connection settings taken from the server request.
  private String            USERNAME=           null;
  private String            PASSWORD=           null;
  private String            HOST=               null;
  /**
   * Defaults used when the constructor gets a null request; otherwise all six connection fields
   * are overwritten from it.
   */
  private int               MS_PORT=            13722;
  private int               OPTIONS=            0;
  private boolean           IS_PC=              false;

/**
 * Builds the configuration analyzer frame.
 */
    public MMCrawler( ServerRequest request )
  {
    // The title constant comes from MMLocalizedConstants, which this class implements.
    super(DG_Configuration_Analyzer);

    // Create GUI components
          textArea=             new JTextArea(8, 40);
          textArea.setEditable( false );
          textAreaScrollPane=   new JScrollPane( textArea );

          animImage=            new CommonAnimateImageButton( GF_mmcrawler,
                                                            "",
                                                            52, 52,    // width, height
                                                            56, 6 );           // move_to, cross_over

          // Multiple-interval selection lets the user pick several hosts, which getHostList turns
          // into a comma-separated -s list.
          list=                 new JList();
          list.setVisibleRowCount(6);
          list.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
          listScrollPane=       new JScrollPane( list );
          listPanel=            new JPanel();
          listPanel.setLayout(  new BorderLayout() );
          listPanel.add(       listScrollPane, BorderLayout.CENTER );
          statusBar=            new JPanel();
          ((JComponent)statusBar).setBorder(new EtchedBorder());
          statusBarLabel=       new CommonLabel("                    ");
          statusBar.setLayout(               new BorderLayout( 5, 5 ));
          statusBar.add(      statusBarLabel, BorderLayout.CENTER );
    JPanel rlabelbp = new JPanel();
    CommonLabel rlabel = new CommonLabel(vrts.LocalizedConstants.LB_Results);
    rlabelbp.setLayout(new BorderLayout(5, 5));
    rlabelbp.add(rlabel, BorderLayout.CENTER);
    
    startButton=          new CommonImageButton(vrts.LocalizedConstants.BT_Start);
          label1=               new MultilineLabel(LBc_Analyze_configurations_on_the_following_hosts, 1, 40);
          listPanel.add(      label1, BorderLayout.NORTH );
          driveNameLabel=       new CommonLabel(LBc_Drive);
          comboBox=             new LightComboBox();
          // Editable, so a drive name the list does not hold can be typed; startButton_clicked
          // reads the editor text rather than the selected item.
          comboBox.setEditable(true);
          stopButton=           new CommonImageButton(vrts.LocalizedConstants.BT_Stop);
          stopButton.setEnabled(false);                    // Later re-enable once crawl begins
          cancelButton=         new CommonImageButton(vrts.LocalizedConstants.BT_Cancel);
          helpButton=           new CommonImageButton(vrts.LocalizedConstants.BT_Help);

    CommonImageButton[] buttons = {
      startButton,
      stopButton,
      cancelButton,
      helpButton
    };


    // Save variables server request provides
    if ( null != request )
    {
      USERNAME = request.getUser();
      PASSWORD = request.getPassword();
      HOST     = request.getHost();
      MS_PORT  = request.getMSPort();
      OPTIONS  = request.getOptions();
      IS_PC    = request.getPC();
    } else
    {
      // With no request there is nothing to connect to, so Start is disabled; initialize
      // re-enables it, including the call at the end of this constructor.
      errorPrint( "CONSTRUCTOR - ERROR null ServerRequest argument." );
      startButton.setEnabled( false );
      stopButton.setEnabled( false );
    }

    // Layout GUI
    JPanel buttPanel=     new JPanel();
    buttPanel.setLayout(new GridBagLayout());

    int indexLastButton = 0;
    for ( int i=0; i < buttons.length; i++ )
    {
      if ( null != buttons[i] )
      {
        indexLastButton = i;
        if ( i == (buttons.length-1) )
          indexLastButton = 1;
      
        // Gridwidth REMAINDER ends the row after each button, so the buttons stack vertically in
        // one column.
        constrain(buttons[i], buttPanel,
                        GridBagConstraints.NORTH,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 5, 0),
                        1.0D, 0.0D,
                        GridBagConstraints.REMAINDER, 1);
      }  
    }

    // Weighty 1.0 lets the animation take the spare height below the buttons, keeping the buttons
    // packed at the top.
    constrain(animImage, buttPanel,
              GridBagConstraints.NORTH,
              GridBagConstraints.NONE,
              new Insets(INSET2, INSET2, INSET1, 0),
              1.0D, 1.0D,
              GridBagConstraints.REMAINDER, 1);

    // Fixed names, so getName() on these buttons returns a stable value
    // (used in the listener's debug output) regardless of the label text.
    helpButton.setName( "Help" );
    startButton.setName( "Start" );
    cancelButton.setName( "Cancel" );
    stopButton.setName( "Stop" );

    // Listen
    buttonListener= new ButtonListener( this );
    startButton.addActionListener(     buttonListener );
    cancelButton.addActionListener(      buttonListener );
    stopButton.addActionListener(        buttonListener );
    helpButton.addActionListener(        buttonListener );
    startButton.addKeyListener(   buttonListener );
    cancelButton.addKeyListener(    buttonListener );
    helpButton.addKeyListener(      buttonListener);
    stopButton.addKeyListener( buttonListener);
       
    this.addWindowListener( new WindowAdapter()
        {
            public void  windowOpened(WindowEvent e)
            {
                if(cancelButton.isVisible())
                {
                    cancelButton.requestFocus(); // to set focus after dialog opened
                }
            }
        });



    // ------------------------------
    JPanel leftPanel = new JPanel();
    leftPanel.setLayout(new BorderLayout(8, 8));
    leftPanel.setBorder(new EmptyBorder(8, 8, 8, 8)); 

    JPanel driveBp = new JPanel(new BorderLayout());
    JPanel hostBp  = listPanel;

    driveBp.add(driveNameLabel, BorderLayout.NORTH);
    driveBp.add(comboBox, BorderLayout.SOUTH);

    leftPanel.add(driveBp, BorderLayout.NORTH);
    leftPanel.add(hostBp, BorderLayout.CENTER);

    JTabbedPane tp = new JTabbedPane();
    tp.addTab(LB_Criteria, leftPanel);


    JPanel tabpBp = new JPanel();
    tabpBp.setLayout(new GridBagLayout());
    // Gridwidth 1 keeps the tab pane in the first column so the button panel can sit to its right
    // in the same row.
    constrain(tp,
              tabpBp,
              GridBagConstraints.NORTHWEST,
              GridBagConstraints.BOTH,
              new Insets(INSET2, INSET2,  INSET2,  0),
              1.0D, 0.0D, 1, 1);

    // Used as gridheight 1; each later component is added with gridwidth 0 (REMAINDER), so each
    // ends its row.
    int last_row_col = 1;

    // Gridwidth 0 is RELATIVE rather than REMAINDER in GridBagConstraints terms only when
    // negative; here 0 is REMAINDER, so the button panel closes the first row beside the tab pane.
    constrain(buttPanel,
              tabpBp,
              GridBagConstraints.EAST,
              GridBagConstraints.VERTICAL,
              new Insets(INSET2, INSET2, INSET1,  INSET2),
              0.0D, 0.0D, 0, last_row_col);

    constrain(rlabelbp, tabpBp, GridBagConstraints.WEST,
               GridBagConstraints.BOTH,
               new Insets(0,8,0,8),
               1.0D, 0.0D, 0, last_row_col);


    constrain(textAreaScrollPane,
              tabpBp,
              GridBagConstraints.EAST,
              GridBagConstraints.BOTH,
              new Insets(0, INSET2, 0, INSET2),
              1.0D, 1.0D, 0, last_row_col);

    // Gridheight 0 (REMAINDER) makes the status bar the last row of the panel.
    constrain(statusBar,
        tabpBp,
        GridBagConstraints.EAST,
        GridBagConstraints.HORIZONTAL,
        new Insets(INSET1, 0, 0, 0),
        1.0D, 0.0D, 0, 0);


    this.setLayout(new BorderLayout());
    this.add(tabpBp, BorderLayout.CENTER);

    // With all nulls the host list stays empty, Start is enabled and the drive box holds only the
    // "all drives" entry.
    initialize(null, null, null );
    pack();        // Call before center( parent ) call!
  }

/**
 * Resets the display and fills the host list and drive selection.
 */
  public void initialize( String[] hostNames,
                          String[] preSelectedHosts,
                          String   curDrive )
  {
    // Every call fully resets the display and controls, so it can be reused to prepare the frame
    // for a new run.
    debugPrint( "initialize():" );
    textArea.setText( "" );
    statusBarLabel.setText( "         " );
    interrupted = false;
    startButton.setEnabled( true );
    stopButton.setEnabled( false );
    // Clears the old rows first, so a null hostNames leaves an empty list rather than stale hosts.
    list.setListData( new Vector() );

    // Sort it
    Vector tmpVector = new Vector();
    if ( null != hostNames )
    {
      int len = hostNames.length;
      for ( int i=0; i < len; i++ )
      {
          if(isBlank(hostNames[i]))
              continue;                    // Skip garbage input

        // Blank names are skipped before sorting, so they never become selectable rows.
        VectorSorter.addSortedElement( tmpVector, hostNames[i], true, false );
      }

      // The "all hosts" entry must stay at index 0: getHostList treats a selected row 0 as "every
      // host".
      tmpVector.insertElementAt(LB_ALL_hosts_in_environment, 0);
      list.setListData( tmpVector );
    }

    if ( null != preSelectedHosts )
    {
      int len = preSelectedHosts.length;
      ListModel lm = list.getModel();
      ListSelectionModel lsm = list.getSelectionModel();
      int lmsize = lm.getSize();

      for ( int i=0; i < len; i++ )
      {
          if(isBlank(preSelectedHosts[i]))
              continue;                    // Skip garbage input

        for ( int j=0; j < lmsize; j++ )
        {
          // Each pre-selected name is compared with every row, including the "all hosts" label at
          // row 0; repeated names just select the same row again.
          if ( preSelectedHosts[i].equals( (String)lm.getElementAt(j)) )
          {
            lsm.addSelectionInterval( j, j );
          }
        }
      }
    } else
    {
      // Without a pre-selection, row 0 ("all hosts") is selected; on an empty list this selects
      // nothing.
      list.setSelectedIndex( 0 );    // Select all
    }
    list.ensureIndexIsVisible( list.getSelectedIndex() );

    // Add drive name
    comboBox.removeAllItems();
    // Index 0 always holds the "all drives" label, which startButton_clicked turns back into "no
    // -d option".
    comboBox.addItem(LB_ALL_drives);
    if ( false == (isBlank(curDrive)) )
    {
      debugPrint( "Selecting drive `" + curDrive + "' ..." );
      comboBox.addItem( curDrive );
      comboBox.setSelectedItem( curDrive );
      // The passed drive was added second, so index 1 selects it; the item-based call before it
      // selects the same entry.
      comboBox.setSelectedIndex( 1 );             // Select the one passed in
    } else
    {
      comboBox.setSelectedIndex( 0 );             // Select all drives
    }
  }



  private void initializeConstants()
  {
    ServerRequestPacket srp = null;
    ServerRequest sr;
    String SEP = null;
    debugPrint( "initializeConstants(): Creating new ServerRequest object..." );
    sr = new ServerRequest( AppContext.getApplet(), USERNAME, PASSWORD, HOST, MS_PORT, OPTIONS );

    try {
        srp = sr.Logon();

        if ( NBVM_ADMINCMD_PATH != null )
          return;                                                  // Guard 1
        else
        {
          debugPrint( "RECEIVED PACKET: " + srp.toString() );
          if ( null != srp.dataFromServer &&
               2 <= srp.dataFromServer.length )
          {
            String VERITAS_DIR = srp.dataFromServer[0];
            SEP = srp.dataFromServer[2];
        
            NBVM_ADMINCMD_PATH = VERITAS_DIR + "volmgr" + SEP + "bin"+SEP;
            debugPrint( "Set NBVM_ADMINCMD_PATH=" + NBVM_ADMINCMD_PATH );
          }
        }
    } catch ( Exception e ) {
        e.printStackTrace( Debug.out );
        errorPrint( "ERROR - unable to initialize constants, e.g., NBVM_ADMINCMD_PATH." );
    }
  }



 // Called when the server request thread starts.
  public void Starting (ServerRequestThread Srt )
  {
        // Nothing else happens at start-up; the button and animation state was already set by
        // startButton_clicked.
        debugPrint("Starting(): Report generation starting...");
  }

  // Called with each chunk of output from the server request thread.
  public void AppendData (ServerRequestThread Srt, String buffer)
  {
      // After Stop the request may still deliver buffered output; it is dropped so nothing appears
      // after the "interrupted" line.
      if(interrupted)
      {
            debugPrint("AppendData(): Report done; however, interrupted so discard data.");
            return;
      }

      writeDisplay(buffer);
  }


/**
 * Called when the server request thread has finished; resets the buttons
 * and reports completion unless the analysis was interrupted.
 */
  public void Done (ServerRequestThread srt)
  {
      // Stop has already reset the buttons and animation, so nothing is left to do here when
      // interrupted.
      if(interrupted)
      {
            debugPrint("Done(): Report done; however, interrupted.");
            return;
      }

      startButton.setEnabled( true );
      stopButton.setEnabled( false );
      animImage.stop();

      // After Cancel the frame is hidden and the text cleared, so the completion message is only
      // written while it is showing.
      if(this.isVisible()) {
        statusBarLabel.setText( "         " );
            debugPrint("Done(): Finished generating report.");
            writeDisplay("\n"+LB_Analysis_completed+"\n\n");
            beep();
            beep();
            scrollToBottom();
      }
  }




/**
 * Handles action events and keyboard events (return).
 */
    static class ButtonListener extends KeyAdapter implements ActionListener
{
    /**
     * The frame whose buttons this listener compares event sources against and whose *_clicked
     * methods it calls.
     */
    private final MMCrawler crawler;
    private boolean busyState;
    /**
     * Guards busyState so testing and setting it in setBusy is one step even when several threads
     * click at once.
     */
    private Object busyLock;

    public ButtonListener(final MMCrawler crawler )
    {
        this.crawler= crawler;
        busyState= false;
        busyLock= new Object();
    }

    public void actionPerformed (ActionEvent e)
    {
        doAction(e.getSource());
    }

    /**
     * Shared by mouse clicks and Enter key presses, so both paths get the same visibility check
     * and busy gate.
     */
    private void doAction (Object obj)
    {
        if ( null == obj )
            return;                                    // Guard 1

        String name = "";
        if ( obj instanceof CommonImageButton )
          name = ((CommonImageButton)obj).getName();

        // A click queued before Cancel hid the frame could otherwise start or stop a run on an
        // invisible window.
        if(!crawler.isVisible())
        {
            crawler.debugPrint("doAction("+name+"): Ignoring click that is processed after dialog hidden.");
            return;
        }

        // More than one user action thread can enter this method.
        // Gate on one entry at a time.
        if ( (! this.setBusy( true )) )
        {
            crawler.debugPrint( "doAction("+name+"):  BEGIN" );
            try
            {
              if ( obj == crawler.startButton )
                crawler.startButton_clicked();
              else if ( obj == crawler.stopButton )
                crawler.stopButton_clicked();
              else if ( obj == crawler.helpButton )
                crawler.helpButton_clicked();
              else if ( obj == crawler.cancelButton )
                crawler.cancelButton_clicked();
              else
                crawler.debugPrint("doAction(Object): ERROR - Unknown obj: " + obj );
              crawler.debugPrint( "doAction("+name+"):  DONE!" );
            } catch (Exception except)
            {
              except.printStackTrace( Debug.out );
              crawler.debugPrint( "doAction(): Exception occurred in one of the XXX_clicked() methods.");
            }


            this.setBusy( false );
        } else
        {
            // ignore obj event (another user action thread processsing already)
          crawler.debugPrint("doAction(): Blocking a click on "+
                                          name +
                                          " button while another button's operation is in progress...");
          this.beep();
        }
    } // end of doAction method


    /**
     * Beep.
     */
    protected void beep()
    {
        try
        {
            // Toolkit.beep may fail without a display, so any Exception or AWTError is swallowed.
            Toolkit.getDefaultToolkit().beep();
        } catch (Exception | AWTError e)
        {
            // cant beep
        }
    }




    // Returns previous state
    private boolean setBusy (boolean state_)
        { synchronized (busyLock)
            {
                // Test-and-set under the lock; for example, two clicks at once: the first sees
                // false and proceeds, the second sees true and is refused.
                boolean prev= this.busyState;
                this.busyState= state_;
                return(prev);
            }
        }


    /**
    * Support "return" button type keyboard short-cuts.
    */
    public void keyPressed (KeyEvent e)
    {
      // Enter on a focused button acts like a click on it; other keys are ignored.
      if (KeyEvent.VK_ENTER == e.getKeyCode())
        this.doAction(e.getSource());
    }
}




  public void addNotify()
  {
    // Cursors and size are set once the native peer exists, after super.addNotify().
    super.addNotify();

    defaultCursor= Cursor.getDefaultCursor();
    waitCursor= Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR);

    // Forces the fixed 500 x 500 size from getPreferredSize whenever the frame becomes
    // displayable.
    this.setSize(this.getPreferredSize());
  }


/**
 * Returns the fixed preferred size of this frame.
 * @return <code>Dimension</code> hardcoded at this.preferredWidth, this.preferredHeight.
 * @see java.awt.Component
 */
  public Dimension getPreferredSize()
  {
        // Fixed size; getMinimumSize returns the same, and center/setVisible fall back to these
        // values when the bounds are still zero.
        return new Dimension(preferredWidth, preferredHeight);
  }


  /**
   * Beep.
   */
  protected void beep()
  {
    try
    {
        Toolkit.getDefaultToolkit().beep();
    } catch (Exception | AWTError e)
    {
        // cant beep
    }
  }

  /**
   * Set the frame cursor to <code>(boolean) b</code> wait state.
   * @param   b    boolean state to set Cursor.
   * @see     java.awt.Cursor
   */
  public void setWaitCursor(boolean b)
  {
    // A hidden frame keeps its cursor; both cursors are only set after addNotify has run.
    if ( ! this.isVisible() )
       return;
    if (b)
      this.setCursor(waitCursor);
    else
      this.setCursor(defaultCursor);
  }


  /**
   * Each call builds fresh constraints; the container must use GridBagLayout or the cast below
   * throws ClassCastException.
   */
  protected static void constrain(Component component,
                                  Container container,
                                  int anchor, int fill, Insets insets,
                                  double weightx, double weighty, int gridwidth, int gridheight)
  {
     GridBagConstraints gridbagconstraints= new GridBagConstraints();
     gridbagconstraints.anchor= anchor;
     gridbagconstraints.fill= fill;
     gridbagconstraints.insets= insets;
     gridbagconstraints.weightx= weightx;
     gridbagconstraints.weighty= weighty;
     gridbagconstraints.gridwidth= gridwidth;
     gridbagconstraints.gridheight= gridheight;
     ((GridBagLayout)container.getLayout()).setConstraints(component,
                                                           gridbagconstraints);
     container.add(component);
  }


  protected void startButton_clicked()
  {
    // Cleared first so callbacks from the new request are not discarded as leftovers of an
    // interrupted run.
    interrupted = false;
    startButton.setEnabled( false );
    stopButton.setEnabled( true );
    animImage.start();
    statusBarLabel.setText( LBe_Analyzing );

    // Get detail parameters
    String hostList[] = this.getHostList();

    // Perform the crawl
    debugPrint( "startButton_clicked(): Starting crawl..." );

    // Get drive
    String drive = null;
    try {
        // The editor text is read so a typed drive counts; if it is null, equals throws, the catch
        // logs it, and drive stays null, meaning all drives.
        drive = (String)(comboBox.getEditor().getItem());

        if(drive.equals(LB_ALL_drives))
            drive = null;    // ie. all drives
    }
    catch (NullPointerException e)
    {
         e.printStackTrace(Debug.out);
         errorPrint("ERROR - unable to get name of drive");
    }

    startCrawl(hostList, drive);
  }


  private void startCrawl( String[] hosts, String drive )
  {
     // Example: hosts {"a", " ", "b"} with drive "d1" gives PATH + "mmcrawl  -s a,b -d d1"; with
     // no hosts it gives PATH + "mmcrawl  -h " + HOST.
     StringBuffer sb = new StringBuffer( 200 );
     sb.append(NBVM_ADMINCMD_PATH);

     sb.append("mmcrawl ");

     int hostlen = (null == hosts) ? 0 : hosts.length;
     StringBuffer host_msg_sb = new StringBuffer( 200 );
     if ( 0 < hostlen )           // -s h1,h2,h3...
     {
          String hosts_str = "";
          for ( int i=0; i < hostlen; i++ )
          {
                if(isBlank(hosts[i]))
                   continue; // Skip garbage input

                // The message buffer is empty until the first non-blank host is kept, so its state
                // decides whether a comma goes before this host; leading blanks therefore add no
                // comma.
                if(! ( isBlank(host_msg_sb.toString()) ) )
                   hosts_str += ",";
                hosts_str += hosts[i];

                host_msg_sb.append( hosts[i] );
                host_msg_sb.append(" ");
          }
          sb.append( " -s " );
          sb.append( hosts_str );
     } else
     {                   // -h HOST
          sb.append( " -h " );
          sb.append( HOST );
          host_msg_sb.append(LB_ALL_hosts_in_environment);
     }
     
     if ( ! (isBlank(drive)) )
     {
            sb.append( " -d " );
            sb.append( drive );          // Restrict the analysis to this drive.
     }

     // Message to user explaining what we are about to do.
     String s;
     // The two format strings differ only in the drive: one substitutes the host list, the other
     // the drive and the host list, in that order.
     if ( isBlank(drive) )
         s=format(FMT_Analyzing_config_on_hostListArg, host_msg_sb.toString());
     else
     {
         String args[]=new String[] {drive,  host_msg_sb.toString()};
         s=format(FMT_Analyzing_driveArg_config_on_hostListArg, args);
     }
     this.writeDisplay( (BORDER + s + "\n" + BORDER) );

     // Send the request
     debugPrint( "SEND TO SERVER: " + sb.toString() );
     // A new thread object is created for every run and kept in SRT so Stop and Cancel can reach
     // it.
     SRT = new ServerRequestThread( this,
                                    HOST, MS_PORT,
                                    USERNAME, PASSWORD,
                                    OPTIONS, IS_PC );
     SRT.execCommand( sb.toString(), true );

  }



  protected void stopButton_clicked()
  {
    // Set before anything else so any AppendData or Done that arrives next is ignored; Done then
    // returns early, so this method does the button and animation reset itself.
    interrupted = true;
    startButton.setEnabled( true );
    stopButton.setEnabled( false );
    animImage.stop();
    statusBarLabel.setText( LB_Analysis_interrupted );

    String buffer = LB_Analysis_interrupted;
    this.writeDisplay("\n"+buffer+"\n\n");

    // Stop it
    if(SRT != null)
    {
     debugPrint( "stopButton_clicked():  Stopping server request thread..." );
        SRT.stop();
    }

    scrollToBottom();
  }

  protected void cancelButton_clicked()
  {
     // Unlike Stop, interrupted is not set, so a later Done still resets the buttons but skips the
     // completion message because the frame is hidden.
     debugPrint( "cancelButton_clicked():  Stopping crawl if in-progress" );
     animImage.stop();
     textArea.setText( "" );
     // Hiding also resets the cursor through this class's setVisible(false).
     this.setVisible( false );

     // Stop it
     if(SRT != null)
     {
        SRT.stop();
     }
  }

  protected void helpButton_clicked()
  {
      int nbu_or_bs = 2;
      // Topic set 0 is used when MOM.isBS() is true, otherwise 2; the topic key is the same for
      // both.
      if(MOM.isBS()) { nbu_or_bs = 0; }

      Util.showHelpTopic(nbu_or_bs, "MMMHDcrlHelp", true, Util.getWindow(this));
  }


  private void writeDisplay( String buffer )
  {
    // All appends lock on the text area, so buffers written by different callers do not interleave
    // inside one append.
    synchronized( textArea )
    {
          textArea.append( buffer );
    }
  }


  private void scrollToBottom()
  {
        // Waits 1.2 s on the calling thread before scrolling; an interrupted sleep is ignored and
        // the scroll still happens.
        try { Thread.sleep( 1200 ); } catch (Exception e) { /* ignored */ };
        int height = textArea.getHeight();
        // A 1 x 1 rectangle on the last pixel row of the text area; scrolling it into view shows
        // the end of the output.
        Rectangle bounds = new Rectangle( 0, height-1, 1, 1 );
        textArea.scrollRectToVisible( bounds );
  }



   public Dimension getMinimumSize()
    {
        // Same fixed size as getPreferredSize.
        return(new Dimension(preferredWidth, preferredHeight));
    }


  private String[] getHostList()
  {
      // Example: rows {2, 4} selected gives their two host names; rows {0, 3} hits row 0 ("all
      // hosts") and returns null; no selection gives an empty array.
      int[] indexes = list.getSelectedIndices();
      int length = 0;
      if(indexes == null)
      {
        debugPrint( "getHostList(): WARNING - nothing selected." );
        return null;
      }
      else
      {
          length = indexes.length;
      }

      String[] ret = new String[length];
      boolean any = false;
      for(int i= 0; i < length; i++)
      {
          // Selected indices come back in ascending order, so row 0 is the first one checked; the
          // loop stops there and the partly filled array is discarded.
          if(indexes[i] == 0)
          {
              any = true;
              break;
          }
          else
              ret[i] = (String)(list.getModel().getElementAt(indexes[i]));
      }

      if(any)
          return null;
      else
          return ret;
  }

  public void setParentFrame(Frame f)
  {
     // Also used by setVisible(true) to centre this frame over the parent.
     parentFrame = f;

     if ( null != f )
     {
        // Closing or disposing the parent hides this frame, so it is not left open on its own.
        f.addWindowListener(
                   new WindowAdapter()
                   {
                        public void windowClosing(WindowEvent evt)
                        {
                              debugPrint("Parent Frame closing; close this dialog");
                              setVisible(false);
                        }

                        public void windowClosed(WindowEvent evt)
                        {
                              debugPrint("Parent Frame closed; close this dialog");
                              setVisible(false);
                        }
                   });
     } // end of if(null != f)
  }




  public void center( Frame f )
  {

      if ( null == f )
        return;

      Rectangle parent_bounds = f.getBounds();

      Rectangle child_bounds = this.getBounds();
      // Before the first layout the bounds can be zero, so the fixed preferred size is used
      // instead; example: parent x=100, width=800 and child width 500 give x = 100 + 150 = 250.
      int width  = (0 == child_bounds.width)  ? preferredWidth  : child_bounds.width;
      int height = (0 == child_bounds.height) ? preferredHeight : child_bounds.height;


      this.setLocation( parent_bounds.x + (parent_bounds.width - width)/2,
                        parent_bounds.y + (parent_bounds.height - height)/2);
  }



  public void setVisible(boolean b)
  {
      // Showing with a known parent centres over it each time; hiding, or showing with no parent,
      // only resets the cursor.
      if ( (b == true) && ( null != parentFrame ) )
      {
        Rectangle bounds = parentFrame.getBounds();
        Point     point = parentFrame.getLocation();
        Rectangle bounds_me = this.getBounds();

        // Same zero-size fallback as center; for example, parent y=50, height 600 and child height
        // 500 give y = 50 + 50 = 100.
        int width  = (0 == bounds_me.width)  ? preferredWidth  : bounds_me.width;
        int height = (0 == bounds_me.height) ? preferredHeight : bounds_me.height;

        int x = point.x + (bounds.width - width)/2;
        int y = point.y + (bounds.height- height)/2;
        this.setLocation( x, y );
        debugPrint("setVisible(true): setLocation("+x+", "+y+")");
      }
      else
         this.setWaitCursor( false );


      debugPrint("setVisible("+b+")");
      super.setVisible( b );
  }

  final void debugPrint(String s)
  {
      debugPrint(DEBUG_LEVEL_MEDIUM, s);
  }

  private void debugPrint(int debugLevel, String s)
  {
      Debug.println(debugLevel, "vrts.nbu.admin.MMCrawler-> "+s, true);
  }

   protected String nullToEmptyString(String s)
   {
      if (null == s) return "";
      else           return s;
   }


   protected boolean isBlank(String string)
   {
        // Null and whitespace-only strings both count as blank, so "  " is skipped like null by
        // initialize and startCrawl.
        if ( ((null == string) || (string.trim().length() < 1)) )
            return(true);
        return(false);
   }


   public String format (String fmt, String string)
   {
     // A null pattern yields "" after logging, so the caller's display line then holds only the
     // border.
     if ( null == fmt )
     {
        errorPrint("format(): ERROR - null fmt argment.");
        return("");
     } else

     return format(fmt, new String[]{nullToEmptyString(string)});
   }


   /**
    * @param fmt - String to format
    * @param string - substitution args
    * @return formatted String
    */
   public String format(String fmt, String[] string)
   {
     if ( null == fmt )
     {
        errorPrint("format(): ERROR - null fmt argment.");
        return("");
     }
     if ( null == string )
     {
        errorPrint("format(): ERROR - null args.");
        // With null arguments the pattern text is returned unformatted, placeholders included.
        return(fmt);
     } else
     {
        String s= fmt;
        try
        {
          // If MessageFormat throws, for example on a malformed pattern, s still holds the raw
          // pattern and that is returned.
          s= MessageFormat.format(fmt, string);
        } catch (Exception except)
        {
          except.printStackTrace( Debug.out );
          errorPrint("format(): ERROR - problem creating substituted string.");
        }
        return(s);
   }
}

  private void errorPrint(String s)
  {
      // Errors are logged at the lower level, DEBUG_LEVEL_LOW, than the trace messages.
      debugPrint(DEBUG_LEVEL_LOW, s);
  }

} // end of MMCrawler class
