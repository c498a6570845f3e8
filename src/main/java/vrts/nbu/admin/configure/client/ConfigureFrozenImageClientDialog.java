package vrts.nbu.admin.configure.client;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.EventObject;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxEditor;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.Document;

import vrts.LocalizedConstants;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CardPanel;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonUIConstants;
import vrts.common.utilities.Debug;
import vrts.common.utilities.DefaultTextField;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.EditableTableCellRenderer;
import vrts.common.utilities.FocusedLineBorder;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.InputTextDialog;
import vrts.common.utilities.InvalidRowColumnException;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.MultilineRadioButton;
import vrts.common.utilities.SwingTable;
import vrts.common.utilities.TableSelectionListener;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.MOM;
import vrts.nbu.admin.LoadInProgressMessage;
import vrts.nbu.admin.LoadInProgressWorker;

//$$ fb-ignore-start
public class ConfigureFrozenImageClientDialog
  extends CommonDialog
  implements ActionListener, TableSelectionListener, LocalizedString {
	
	/**
	* Debug and error message variables
	*/
	private static final int     DEFAULT_DEBUG_LEVEL = 8;
	/**
	 * Prefix for every line written by debugPrint; the validators call debugPrint only after
	 * Debug.doDebug(DEFAULT_DEBUG_LEVEL) approves, so the status strings are not built when that
	 * level is off.
	 */
	private static final String  debugHeader_        =
		"ConfigureFrozenImageClientDialog-> ";
		
	/**
	* Minimum supported client version
	*/
	private static int minClientVersion                 = 400001;
		
	/**
	* Main dialog sizes
	*/
	private static int minimumWidth                     = 625;
	/**
	 * Used by setup for the initial dialog width, by the main panel's preferred size, by the
	 * sources panel's preferred size, and by TableComponentAdapter as the width above which it
	 * stops resizing the columns.
	 */
	private static int preferredWidth                   = 625;
	/**
	 * The overridden setSize never lets the height fall below this plus the vertical insets, and
	 * getMinimumSize reports the same value.
	 */
	private static int minimumHeight                    = 725;
	/**
	 * Package-visible; the sources panel asks for a quarter of it as its fixed height, which is
	 * 181 with the value shown.
	 */
	static        int preferredHeight                   = 725;
	/**
	 * An empty border on the top, left and right of the main panel, but not the bottom;
	 * TableComponentAdapter subtracts it twice when it works out the table width.
	 */
	private static int mainPanelBorderSize              = 20;

	/**
	* Variables for inner panel sizes and ineteractive objects
	*/
	private        int sourceTextFieldColumns              = 30;
	private static int sourceTextFieldHeight               = 25;
	private static int frozenImageMethodComboBoxHeight     = 20;
	/**
	 * Row height given to the sources SwingTable in createSourcesTable.
	 */
	private static int sourcesTableRowHeight               = 20;
	/**
	 * Row height of ParamsTable; calculateParamsPreferredViewportSize reads it back through
	 * getRowHeight to size the parameters viewport.
	 */
	private static int paramsTableRowHeight                = 20;
	/**
	 * Left and right insets of the sources table and its button row inside the sources panel; also
	 * subtracted twice in TableComponentAdapter's width calculation.
	 */
	private static int sourcesPanelHorizontalInsets        = 5;
	
	/**
	* Table column index variables
	*/
	private static int paramsKeyColumn       = 0;
	/**
	 * Column order of the parameter table: key, type, value. FrozenImageParamsModel.getValueAt
	 * switches on the literals 0, 1 and 2, so these values must stay in step with that switch.
	 */
	private static int paramsTypeColumn      = 1;
	private static int paramsValueColumn     = 2;
	private static int sourceColumns         = 3;
	/**
	 * Column order of the sources table: source, method, parameters. This matches the header array
	 * in createSourcesTable and the tuple order in addSourcesTableRow and refreshSourcesTableRow.
	 */
	private static int sourceSourceColumn    = 0;
	private static int sourceMethodColumn    = 1;
	private static int sourceParametersColumn= 2;

	/**
	 * Static caches of auto-discovered source paths, keyed by client name and shared by every
	 * dialog instance. A list is stored only when the discovery command returns status 0, so
	 * failed lookups are retried on the next popup; nothing in this class removes entries.
	 */
	private static HashMap<String, String[]> fileSystemSourceListCache = new HashMap<>();
	private static HashMap<String, String[]> rawPartitionSourceListCache = new HashMap<>();

	/**
	 * Card names for ParamsPanel: one page holds the parameters table, the other a label shown
	 * when the method has no parameters.
	 */
	private static String PARAMS_PAGE = "ParamsPage";
	private static String NO_PARAMS_PAGE = "NoParamsPage";

	/**
	 * Chooses between dispose and setVisible(false) in closeDialog; the single-argument
	 * constructor leaves it false, so that dialog is only hidden on close.
	 */
	private boolean disposeOnClose  = false;
	private Frame   parentFrame     = null;
	private Dialog  parentDialog    = null;

	/**
	 * Non-null only while start is loading; showErrorMessage and showYesNoDialog use it as the
	 * owner of their dialogs during that time.
	 */
	private LoadInProgressMessage loadMessage = null;
	
    /**
     *  Main buttons and help URL
     */
	CommonImageButton newButton    =
    		new CommonImageButton(NEW_BUTTON);
    /**
     * Copy stays disabled unless exactly one row is selected and the current edit is complete; see
     * updateButtonEnablement.
     */
    CommonImageButton copyButton   =
    		new CommonImageButton(COPY_BUTTON);
    CommonImageButton deleteButton =
    		new CommonImageButton(DELETE_BUTTON);
	CommonImageButton okButton     =
    		new CommonImageButton(OK_BUTTON);
    CommonImageButton cancelButton =
    		new CommonImageButton(CANCEL_BUTTON);
    CommonImageButton helpButton   =
    		new CommonImageButton(HELP_BUTTON);

	/**
	 * Rebuilt in createMainDialog each time the main panel is created, and only then are the two
	 * radio buttons made mutually exclusive.
	 */
	ButtonGroup       sourceButtonGroup       = null;
	                             private URL helpURL = null;

	/**
	 * Starts selected; startChangeEdit later sets one of the two buttons from the stored rawDevice
	 * flag of the source being edited.
	 */
	MultilineRadioButton fileSystemRadioButton=
	  new MultilineRadioButton(FI_FILE_SYSTEM_SOURCE_LABEL, true);
	MultilineRadioButton rawPartitionOrVolumeRadioButton=
	  new MultilineRadioButton(FI_GENERIC_RAW_PARTITION_OR_VOLUME_SOURCE_LABEL, false);

	/**
	 * Border that the parameter renderers use when a cell has no focus; it keeps the text offset
	 * the same as in a focused cell.
	 */
	private static Border noFocusBorder = new EmptyBorder(1, 2, 1, 2);
	/**
	 * One border instance shared by the sources panel and the source edit panel.
	 */
	private static Border bevelBorder   = new BevelBorder(BevelBorder.LOWERED);

	/**
	 * Written only by locateSource: the trimmed name of the last source it found, or null.
	 * changeIsValid validates and commits the edit only while this is non-null.
	 */
	private String currentSource = null;
	/**
	 * The row object that selectionChanged last loaded; a selection that lands on the same object
	 * only updates currentRowIndex and skips validation.
	 */
	private FrozenImageSource                   selectedFrozenImageSource = null;
	private boolean                             keyboardLocked;
	/**
	 * Listener chain built with AWTEventMulticaster; additions and removals lock
	 * actionListenerLock.
	 */
	private ActionListener                      actionListener     = null;
	private Object                              actionListenerLock = new Object();
	private ItemListener                        itemListener       = null;
	private String                              policyName         = null;
	private String                              currentHostName             = null;
	/**
	 * currentHostName cut at its first dot by validateServer and used in the fi.conf file name.
	 */
	private String                              currentHostUnqualifiedName  = null;
	private String                              loginServerName             = null;
	private int                                 loginServerPort;
	private String                              userName                    = null;
	private String                              password                    = null;
	private String                              serverOSType                = null;
	private String                              serverVersion               = null;
	private String                              clientName                  = null;
	private String                              clientOSType                = null;
	private String                              clientHardwareType          = null;
	private String                              clientVersion               = null;
	/**
	 * clientVersion is parsed as an integer and compared with minClientVersion, while
	 * displayableClientVersion is only placed in error messages.
	 */
	private String                              displayableClientVersion    = null;
	/**
	 * Set by every edit path; okButtonAction sends anything to the server only when this is true.
	 */
	boolean                                     configurationChanged;
	/**
	 * initializationComplete is set only at the end of a successful InitWorker.loadData.
	 * initializationInterrupted, read and written under interruptionLock, makes the load steps
	 * return early and silences the message dialogs.
	 */
	private boolean                             initializationComplete      = false;
	private boolean                             initializationInterrupted   = false;
	private Object                              interruptionLock            = new Object();

	/**
	 * serverRequest is replaced on each setServer. bpclientCommand is built once per load by
	 * getConfig and is the prefix of every save command.
	 */
	private ServerRequest                       serverRequest               = null;
	private String                              bpclientCommand             = null;

	/**
	 * Set by connectToServer from the login reply; LOGIN_SERVER_ADMINCMD_PATH prefixes every
	 * command sent from this dialog.
	 */
	private String LOGIN_SERVER_FILE_SEPARATOR   = null;
	private String LOGIN_SERVER_ADMINCMD_PATH    = null;
	/**
	 * Derived by validateServer from the host information for currentHostName;
	 * CURRENT_HOST_NB_PATH is then passed to the method queries in getConfig.
	 */
	private String CURRENT_HOST_FILE_SEPARATOR   = null;
	private String CURRENT_HOST_NB_PATH          = null;
	private String CURRENT_HOST_BIN_PATH         = null;
	private String CURRENT_HOST_DB_CLIENT_PATH   = null;
	private String CURRENT_HOST_FI_CONF_DOT_MASTER_PATH = null;

	private Cursor defaultCursor;
	private Cursor waitCursor;
	/**
	 * Cleared by start so that the first paint after the dialog opens places the keyboard focus
	 * once.
	 */
	private boolean paintingDone = false;
	/**
	 * Set by saveFrozenImageConfig and cleared by start; while it is true, actionPerformed drops
	 * every button, radio button and combo box event.
	 */
	private boolean saveInProgress;
	/**
	 * A counter rather than a flag, so nested code paths can each raise and lower it. While it is
	 * above zero, selectionChanged treats row changes as programmatic and does not validate or
	 * reload the editor.
	 */
	private int ignoreSelectionChanged = 0;
	private Insets           textFieldInsets  =
	  new Insets(
	    2, // top
	    4, // left
	    2, // bottom
	    4  // right
	);
	/**
	 * Header texts handed to FrozenImageParamsModel in createParamsScrollPane; their order follows
	 * paramsKeyColumn, paramsTypeColumn and paramsValueColumn.
	 */
	private String[]           paramColumnNames =
	{HEADER_FI_PARAMETER_KEY, HEADER_FI_PARAMETER_TYPE, HEADER_FI_PARAMETER_VALUE};
	                     /**
	                      * One entry per method name returned by the server, in the server's
	                      * order; getConfig fills it and createSourceEditPanel copies the names
	                      * into the method combo box.
	                      */
	                     private FrozenImageMethod[] frozenImageMethods = null;

    JPanel mainPanel                 = null;
    JPanel tablePanel                = null;
    /**
     * The edit panel and its inner panels are recreated by createMainDialog and
     * createSourceEditPanel each time the main panel is built.
     */
    JPanel sourceEditPanel;
    JPanel sourceNorthEditPanel;
    JPanel sourceInnerButtonPanel;
    JPanel mainOuterButtonPanel;
    JPanel mainInnerButtonPanel;
    JPanel sourcesOuterButtonPanel;
    JPanel sourcesInnerButtonPanel;

    CommonLabel    sourceLabel           =
      new CommonLabel(SOURCE_LABEL, SwingConstants.LEFT);
    CommonLabel sourceTypeLabel          =
      new CommonLabel(SOURCE_TYPE_LABEL, SwingConstants.LEFT);
    CommonLabel frozenImageMethodLabel    =
      new CommonLabel(FI_METHOD_LABEL, SwingConstants.LEFT);
    CommonLabel paramsLabel              =
      new CommonLabel(FI_PARAMETERS_LABEL, SwingConstants.LEFT);
    
    /**
     * Built by setClient from the title text and the client name, and applied in createMainDialog.
     */
    String mainTitle = null;
    
    MultilineLabel sourcesLabel          =
      new MultilineLabel(FI_SOURCES_TEXT);

    /**
     * ParamsPanel's constructor calls createParamsScrollPane, which creates paramsTable and
     * paramsModel, so both stay null until createSourceEditPanel has run.
     */
    ParamsPanel    paramsPanel           = null;
    ParamsTable    paramsTable           = null;
    /**
     * Caps the preferred height of the parameters scroll pane when it is above zero; at 0 no cap
     * applies.
     */
    int paramsScrollPaneMaxHeight        = 0;

    FrozenImageParamsModel paramsModel   = null;

    /**
     * The FrozenImageSource list that saveFrozenImageConfig writes out. getConfig replaces it at
     * each load; additions and removals hold sourcesLock.
     */
    Vector               sources;
    Object               sourcesLock     = new Object();
    SwingTable           sourcesTable;
    /**
     * Held around writes to sources table rows from the edit panel and from the deferred parameter
     * updates, which run as separate event-queue tasks.
     */
    Object               sourcesTableLock= new Object();
    JPanel               sourcesPanel     = null;

    /**
     * Editable combo box whose editor text, not its selected item, is the source name; see
     * SourceComboBox.getSelection.
     */
    private SourceComboBox sourceComboBox;
    LightComboBox        frozenImageMethodComboBox =
      null;
    /**
     * The method that new sources start with: DEFAULT_METHOD_SELECTION_STRING if the server lists
     * it, otherwise the first listed method.
     */
    String             defaultFrozenImageMethodSelection = null;
    /**
     * The source name as it stood when the current row was loaded. replaceSource and
     * deleteButtonAction look up the stored source by this name because the row text may already
     * show an edited name.
     */
    String             originalSource = null;
    /**
     * Index into sources set by locateSource, or -1 when the last lookup failed; replaceSource and
     * deleteButtonAction remove at this index right after calling locateSource.
     */
    int currentSourceIndex;
    /**
     * Sources table row that the edit panel writes into, or -1 when no single row is being edited;
     * refreshSourcesTableRow does not touch the table while it is negative.
     */
    int currentRowIndex;
    
    private static GUIHelper helper = new GUIHelper();

    /**
     * Scratch layout values shared by the panel builders; each builder resets them before adding
     * components, and the gridx++ and gridy++ calls step through cells.
     */
    int gridx;
    int gridy;
    int gridwidth;
    int gridheight;
    double weightx;
    double weighty;
    int ipadx;
    int ipady;

    /**
     * Modal dialog owned by a frame; nothing is loaded until setServer, setClient and start have
     * been called.
     */
    public ConfigureFrozenImageClientDialog(java.awt.Frame frame)
    {
        super(frame, true);
        parentFrame = frame;
        parentDialog    = null;
        disposeOnClose  = false;
        policyName     = null;
        setup();
    }

    public ConfigureFrozenImageClientDialog(Frame frame, boolean disposeOnClose)
    {
        super(frame, true);
        parentFrame = frame;
        parentDialog    = null;
        this.disposeOnClose  = disposeOnClose;
        policyName          = null;
        setup();
    }

    /**
     * Variant owned by another dialog; showErrorMessage then uses parentDialog as the owner of its
     * messages until the main panel exists.
     */
    public ConfigureFrozenImageClientDialog(Dialog dialog, boolean disposeOnClose)
    {
        super(dialog, true);
        parentFrame = null;
        parentDialog    = dialog;
        this.disposeOnClose  = disposeOnClose;
        policyName          = null;
        setup();
    }

    /**
     * Goes through the overridden setSize, so the starting size is clamped to the minimum. Every
     * button and both radio buttons report to actionPerformed; the method combo box is added
     * later, in createSourceEditPanel.
     */
    void setup()
    {
        setSize(
        	getInsets().left + getInsets().right + preferredWidth, 
            getInsets().top + getInsets().bottom + preferredHeight
        );
        setLayout( new BorderLayout() );
        addWindowListener( new SymWindow(this) );
        newButton.addActionListener( this );
        copyButton.addActionListener( this );
        deleteButton.addActionListener( this );
        okButton.addActionListener( this );
        cancelButton.addActionListener( this );
        helpButton.addActionListener( this );
        fileSystemRadioButton.addActionListener( this );
        rawPartitionOrVolumeRadioButton.addActionListener( this );
    }


    public void setServer(
        String  serverName,
        String  loginServerName,
        int     loginServerPort,
        int     timeout, 
        String  userName, 
        String  password
    )
    {
        // The same host and login server pair keeps the existing connection; a failed start clears
        // currentHostName so that the next call reconnects.
        if (
        	( this.currentHostName != null ) &&
        	( this.loginServerName != null ) &&
        	this.currentHostName.equals( serverName ) &&
        	this.loginServerName.equals( loginServerName )
        )
        {
            return;
        }

        // Dropping the main panel makes the next start rebuild the whole view for the new server.
        if ( mainPanel != null )
        {
            this.remove(mainPanel);
            mainPanel = null;
        }

        // The timeout argument is not stored; the host, login server, port and credentials are
        // what connectToServer uses.
        this.currentHostName     = new String(serverName);
        this.loginServerName     = new String(loginServerName);
        this.loginServerPort     = loginServerPort;

        this.userName       = new String(userName);
        this.password          = new String(password);

        connectToServer();
    }

    public void setClient(
        String  clientName, 
        String  clientOSType, 
        String  clientHardwareType
    )
    {
        // A repeated client name returns before the OS and hardware type are read, so those values
        // from the first call remain in effect.
        if ( (this.clientName != null) && this.clientName.equals(clientName) )
        {
            return;
        }

        if ( mainPanel != null )
        {
            this.remove(mainPanel);
            mainPanel = null;
        }

        this.clientName = new String(clientName);
        this.clientOSType   = new String(clientOSType);
        this.clientHardwareType = new String(clientHardwareType);

        // For example, a client named "alpha" gives the title text followed by "(alpha)".
        mainTitle = new String(
          FI_CLIENT_CONFIG_TITLE + "(" + this.clientName + ")"
        );

        // The hardware type prefix picks the raw device label; for any other prefix the button
        // keeps whatever text it already has.
        if ( clientHardwareType.startsWith( CLIENT_HARDWARE_SOLARIS_STRING ) )
        {
            rawPartitionOrVolumeRadioButton.setText(
              FI_SOLARIS_RAW_PARTITION_OR_VOLUME_SOURCE_LABEL
            );
        }
        else if ( clientHardwareType.startsWith( CLIENT_HARDWARE_HP9000_STRING ) )
        {
            rawPartitionOrVolumeRadioButton.setText(
            	FI_HP9000_RAW_PARTITION_OR_VOLUME_SOURCE_LABEL
            );
        }
    }

    public void setPolicy(String name)
    {
        this.policyName = name;
    }

    /**
    * Loads the client configuration from the server and shows the dialog
    * once initialization has completed; otherwise the dialog is closed.
    */
    public void start()
    {
        // Resets every per-run flag, so a dialog that is hidden rather than disposed can be
        // started again.
        configurationChanged    = false;
        saveInProgress          = false;
        paintingDone            = false;
        initializationComplete  = false;

        // Cleared under the same lock that InitWorker.interrupted uses to set it.
        synchronized(interruptionLock)
        {
            initializationInterrupted = false;
        }

        InitWorker initWorker = new InitWorker();
        // The progress window belongs to whichever owner this dialog was built with;
        // showErrorMessage shows load-time errors on top of it while it is visible.
        if ( parentFrame != null )
        {
            loadMessage = new LoadInProgressMessage(parentFrame, true, true);
        }
        else
        {
            loadMessage = new LoadInProgressMessage(parentDialog, true, true);
        }
        // The lines after this read initializationComplete straight away, so they rely on the
        // worker having finished by the time startLoad returns.
        loadMessage.startLoad(currentHostName, null, initWorker);
        loadMessage.dispose();
        loadMessage = null;

        // A failed or interrupted load clears the host and client names so that the next setServer
        // and setClient calls do not take their same-value shortcut and load again.
        if ( !initializationComplete )
        {
            currentHostName = null;
            clientName      = null;
            if ( mainPanel != null )
            {
                this.remove( mainPanel );
                mainPanel = null;
            }
            closeDialog();
            return;
        }

        // The view is rebuilt from the freshly loaded data on every successful start, never
        // reused.
        if ( mainPanel != null )
        {
            this.remove( mainPanel );
            mainPanel = null;
        }

        createMainDialog();
        setVisible(true);
    }

    void createMainDialog()
    {
        setTitle(mainTitle);

        // Gives the explanatory text above the sources table a 5-pixel vertical and 10-pixel
        // horizontal margin.
        sourcesLabel.setBorder( new EmptyBorder( new Insets(5, 10, 5, 10) ) );

        mainPanel = new JPanel();
        mainPanel.setPreferredSize( new Dimension(preferredWidth, preferredHeight) );
        mainPanel.setLayout( new BorderLayout() );
        mainPanel.setBorder( new EmptyBorder(
          new Insets( mainPanelBorderSize, mainPanelBorderSize, 0,
          mainPanelBorderSize ) )
        );

        // The group is made anew each build, and the two radio buttons join it here, after their
        // earlier listener setup in setup.
        sourceButtonGroup = new ButtonGroup();
        sourceButtonGroup.add( fileSystemRadioButton );
        sourceButtonGroup.add( rawPartitionOrVolumeRadioButton );

        mainInnerButtonPanel = new JPanel();
        mainInnerButtonPanel.setLayout( new GridBagLayout() );
        gridx           = 0;
        gridy           = 0;
        gridwidth       = 1;
        gridheight      = 1;
        weightx         = 1.0;
        weighty         = 1.0;
        ipadx           = 0;
        ipady           = 0;
        // gridx++ puts OK, Cancel and Help in columns 0, 1 and 2; the wider left inset of OK sets
        // the row apart from the panel's left edge.
        addTo(mainInnerButtonPanel, okButton, gridx++, gridy, gridwidth, gridheight, weightx, weighty, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5, 30, 5, 5), ipadx, ipady);
        addTo(mainInnerButtonPanel, cancelButton, gridx++, gridy, gridwidth, gridheight, weightx, weighty, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), ipadx, ipady);
        addTo(mainInnerButtonPanel, helpButton, gridx++, gridy, gridwidth, gridheight, weightx, weighty, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), ipadx, ipady);

        mainOuterButtonPanel = new JPanel();
        mainOuterButtonPanel.setLayout( new BorderLayout() );
        mainOuterButtonPanel.add("East", mainInnerButtonPanel);

        // Must come before createSourceEditPanel and updateButtonEnablement, because it fills the
        // sources table those steps read; the table itself was created in getConfig.
        sourcesPanel = createSourcesPanel();

        sourceEditPanel = createSourceEditPanel();

        tablePanel = new JPanel();
        tablePanel.setLayout( new BorderLayout() );
        tablePanel.setBorder(bevelBorder);

        updateButtonEnablement();

        tablePanel.add("North", sourcesLabel );
        tablePanel.add("Center", sourcesPanel );

        mainPanel.add("North", tablePanel );
        mainPanel.add("Center", sourceEditPanel );
        mainPanel.add("South", mainOuterButtonPanel );

        // An existing configuration opens with row 0 loaded into the editor; an empty one opens
        // with the editor disabled and only New enabled.
        if ( sourcesTable.getRowCount() > 0 )
        {
        	setSourcesTableRowSelection( 0 );
            startChangeEdit();
        }
        else
        {
            startNewEdit(false);
        }

        // Clears anything left raised by the build steps, so that user clicks on rows are
        // validated from now on.
        ignoreSelectionChanged = 0;

        this.add(mainPanel);
        setLocationRelativeTo( this.getParent() );
        this.repaint();
    }

    JPanel createSourceEditPanel()
    {
        JPanel sourceEditPanel = new JPanel();
        sourceEditPanel.setLayout( new BorderLayout() );
        sourceEditPanel.setBorder(bevelBorder);

        // The dialog size is read here to give both combo boxes a right inset of half the dialog
        // width; for a 625-pixel width that is 312, so they fill roughly the left half.
        Dimension size = this.getSize();

        sourceComboBox = new SourceComboBox(this);

        frozenImageMethodComboBox = new LightComboBox();
        // The combo box lists the methods in the server's order; comboBoxAction looks the chosen
        // name up again with findFrozenImageMethod.
        for ( int i = 0; i < frozenImageMethods.length; i++ )
        {
            frozenImageMethodComboBox.addItem( frozenImageMethods[i].method );
        }
        frozenImageMethodComboBox.setMinimumSize(
          frozenImageMethodComboBox.getPreferredSize()
        );
        // The method combo box reports to actionPerformed, which sends every LightComboBox event
        // to comboBoxAction; the source combo box uses its own SourceComboListener instead.
        frozenImageMethodComboBox.addActionListener(this);
        frozenImageMethodComboBox.setEnabled(true);

        sourceNorthEditPanel = new JPanel();
        sourceNorthEditPanel.setLayout( new GridBagLayout() );
        gridx           = 0;
        gridy           = 0;
        gridwidth       = 1;
        gridheight      = 1;
        weightx         = 1.0;
        weighty         = 0.0;
        ipadx           = 0;
        ipady           = 0;
        addTo(sourceNorthEditPanel, sourceTypeLabel, gridx, gridy++, gridwidth, gridheight, weightx, weighty, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 20), ipadx, ipady);
        addTo(sourceNorthEditPanel, fileSystemRadioButton, gridx, gridy++, gridwidth, gridheight, weightx, weighty, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), ipadx, ipady);
        addTo(sourceNorthEditPanel, rawPartitionOrVolumeRadioButton, gridx, gridy++, gridwidth, gridheight, weightx, weighty, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 40, 0, 20), ipadx, ipady);
        addTo(sourceNorthEditPanel, sourceLabel, gridx, gridy++, gridwidth, gridheight, weightx, weighty, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 20, 0, 20), ipadx, ipady);
        addTo(sourceNorthEditPanel, sourceComboBox, gridx, gridy++, gridwidth, gridheight, weightx, weighty, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, size.width / 2), ipadx, ipady);
        addTo(sourceNorthEditPanel, frozenImageMethodLabel, gridx, gridy++, gridwidth, gridheight, weightx, weighty, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 0, 20), ipadx, ipady);
        addTo(sourceNorthEditPanel, frozenImageMethodComboBox, gridx, gridy++, gridwidth, gridheight, weightx, weighty, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 20, 0, size.width / 2), ipadx, ipady);
        addTo(sourceNorthEditPanel, paramsLabel, gridx, gridy++, gridwidth, gridheight, weightx, weighty, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 20, 5, 20), ipadx, ipady);

        sourceEditPanel.add("North", sourceNorthEditPanel);

        // Building ParamsPanel creates paramsTable and paramsModel as a side effect.
        paramsPanel = new ParamsPanel(this);
        paramsPanel.setBorder( new EmptyBorder( new Insets(0, 20, 0, 20) ) );
        sourceEditPanel.add("Center", paramsPanel);

        return sourceEditPanel;
    }

    void startNewEdit(boolean enableMethodParams)
    {
        // true prepares the editor for a brand-new row; false is used when there are no rows left
        // and leaves every edit control disabled.
        rawPartitionOrVolumeRadioButton.setEnabled( enableMethodParams );
        fileSystemRadioButton.setEnabled( enableMethodParams );
        sourceComboBox.setEnabled(enableMethodParams);
        frozenImageMethodComboBox.setEnabled(enableMethodParams);
        paramsPanel.setEnabled(enableMethodParams);

        // Disabling the source combo box above has already cleared its text; with false the method
        // choice is only reset to the default for display.
        if ( enableMethodParams )
        {
            // Adds an empty-named row with the default method and records "" as originalSource, so
            // the later replaceSource can find the entry again.
            addNewSource("", false);
        }
        else
        {
        	frozenImageMethodComboBox.setSelectedItem(
              defaultFrozenImageMethodSelection
            );
        }

        updateButtonEnablement();

        // With enableMethodParams true this selects the row just appended; with no rows the call
        // does nothing.
        setSourcesTableRowSelection( sourcesTable.getRowCount() - 1 );
    }

    void startChangeEdit()
    {
        String sourceString = null;
        FrozenImageSource source = null;

        // Nothing to load when no sources exist; the editor keeps its current state.
        if ( (sources == null) || (sources.size() == 0) )
        {
            return;
        }

        int selectedRows[] = this.sourcesTable.getSelectedRows();
        // The editor shows one source at a time; with several rows selected, currentRowIndex
        // becomes -1 so that refreshSourcesTableRow writes into no row.
        if ( (selectedRows.length == 0) || (selectedRows.length > 1) )
        {
            currentRowIndex = -1;
            return;
        }

        try
        {
            sourceString = this.sourcesTable.getValueAt(selectedRows[0], sourceSourceColumn);
        }
        catch(InvalidRowColumnException e)
        {
            return;
        }

        // Besides finding the source, this sets currentSourceIndex and currentSource, which
        // replaceSource and changeIsValid use later.
        source = locateSource(sourceString);
        if ( source == null )
        {
            return;
        }

        // Kept so that a later rename can still find the stored entry, and so that
        // deleteButtonAction removes the right one.
        originalSource = source.source;

        if ( source.rawDevice )
        {
            rawPartitionOrVolumeRadioButton.setSelected(true);
        }
        else
        {
            fileSystemRadioButton.setSelected(true);
        }

        // SourceComboBox.setSelectedItem detaches its document listener, so loading the name does
        // not count as an edit.
        sourceComboBox.setSelectedItem(source.source);
        frozenImageMethodComboBox.setSelectedItem(source.frozenImageMethod);
        frozenImageMethodComboBox.setEnabled(true);

        FrozenImageParameter[] paramList = source.frozenImageParameters;
        // Runs after the method is selected, so the source's stored parameter values replace
        // whatever comboBoxAction may have loaded for that method.
        paramsPanel.updateSelection(paramList);

        synchronized(sourcesTableLock)
        {
            // Writes the editor state, which now matches the source, back into row currentRowIndex
            // so the table text and the editor agree.
            refreshSourcesTableRow();
        }

        updateButtonEnablement();

        mainPanel.validate();
        mainPanel.repaint();

        // Reselects by name because the row index may have changed; getSelection returns a String,
        // so the name-based overload is the one called.
        setSourcesTableRowSelection( sourceComboBox.getSelection() );
    }

    /**
    * Appends a copy of the selected source, with an empty source name, to
    * the sources and the table.
    */
    boolean startCopyEdit()
    {
        FrozenImageSource source = null;
        FrozenImageSource newSource = null;

        int selectedRows[] = sourcesTable.getSelectedRows();
        // Without a selection there is nothing to copy; currentRowIndex -1 keeps
        // refreshSourcesTableRow from writing into a row.
        if ( selectedRows.length == 0 )
        {
            currentRowIndex = -1;
            return false;
        }

        // There should never be more than one selected row here!
        String sourceString = null;
        try
        {
            sourceString = sourcesTable.getValueAt(selectedRows[0], sourceSourceColumn);
        }
        catch(InvalidRowColumnException e)
        {
            return false;
        }

        source = locateSource(sourceString);
        if ( source == null )
        {
            return false;
        }

        // The copy keeps the method, the raw device flag and the parameters of the original.
        newSource = source.makeCopy();

        // Copy of source field will be replaced later.
        newSource.source = "";
        // The blank name makes validateSource reject the copy until the user types a unique source
        // name.
        synchronized(sourcesLock)
        {
            sources.addElement(newSource);
        }

        synchronized(sourcesTableLock)
        {
            addSourcesTableRow(newSource);
            sourcesTable.refresh();
        }

        // The copy is selected and loaded by actionPerformed's following startChangeEdit call.
        configurationChanged = true;
        setSourcesTableRowSelection( sourcesTable.getRowCount() - 1 );

        return true;
    }

    boolean validateSource(boolean reselect)
    {
        int invalidRowIndex = 0;
        boolean validSource = true;
        boolean validParams = true;
        String errorMessage = null;
        String invalidParamValue = null;

        // The trimmed text is written back so that the user sees exactly what will be checked and
        // stored.
        String sourceString = sourceComboBox.getSelection().trim();
        sourceComboBox.setSelectedItem( sourceString );

        // Check order: blank or a bare device prefix, then a duplicate of another source, then the
        // type-specific path rule, then the parameters. Only the first failure is reported.
        if (
          ( sourceString.equals("") ) ||
          ( sourceString.equals(CLIENT_DEV_PATH_STRING) ) ||
          ( sourceString.equals(CLIENT_DEVICES_PATH_STRING) )
        )
        {
            String argList[] = {
              FI_SOURCE_TEXT,
              INVALID_SOURCE_ENTRY_WARNING_STRING
            };
            errorMessage = Util.format(
              VALUE_OMITTED_STRING, argList
            );
            validSource = false;
        }
        else if ( this.currentSourceIsDuplicate(sourceString) )
        {
            // currentSourceIsDuplicate skips the entry at currentSourceIndex, so the source being
            // edited is not counted as its own duplicate.
            String argList[] = {
              sourceString,
              INVALID_SOURCE_ENTRY_WARNING_STRING
            };
            errorMessage = Util.format(
              DUPLICATE_SOURCE_STRING, argList
            );
            validSource = false;
        }
        else
        {
            // Only a plain space counts here; tabs and other whitespace pass this test.
            boolean containsWhitespace = false;
            if ( sourceString.indexOf(" ") >= 0 )
            {
                containsWhitespace = true;
            }

            // A raw device source needs no space, must start with one of the two device prefixes,
            // and must be longer than the prefix itself.
            if (
              rawPartitionOrVolumeRadioButton.isSelected()                  &&
              (
                containsWhitespace                                          ||
                sourceString.equals(CLIENT_DEV_PATH_STRING)                 ||
                sourceString.equals(CLIENT_DEVICES_PATH_STRING)             ||
                !(
                  sourceString.startsWith(CLIENT_DEV_PATH_STRING)           ||
                  sourceString.startsWith(CLIENT_DEVICES_PATH_STRING)
                )
              )
            )
            {
                String argList[] = {
                  sourceString,
                  INVALID_SOURCE_ENTRY_WARNING_STRING
                };
                errorMessage = Util.format(
                  INVALID_RAW_PARTITION_OR_VOLUME_STRING, argList
                );
                validSource = false;
            }

            else if (
              fileSystemRadioButton.isSelected()                      &&
              (
                containsWhitespace                                      ||
                !sourceString.startsWith(CLIENT_FILE_SYSTEM_PATH_STRING)  ||
                sourceString.equals(
                  CLIENT_DEV_PATH_STRING.substring(
                    0, CLIENT_DEV_PATH_STRING.length() - 1
                  )
                )                                                           ||
                sourceString.equals(
                  CLIENT_DEVICES_PATH_STRING.substring(
                    0, CLIENT_DEVICES_PATH_STRING.length() - 1
                  )
                )                                                           ||
                sourceString.startsWith(CLIENT_DEV_PATH_STRING)           ||
                sourceString.startsWith(CLIENT_DEVICES_PATH_STRING)
              )
            )
            {
                // Reached when the file system button is selected and the path has a space, does
                // not start with CLIENT_FILE_SYSTEM_PATH_STRING, or lies under a device prefix.
                // Each device prefix is also compared without its last character, so a prefix such
                // as "/x/" also rules out "/x".
                String argList[] = {
                  sourceString,
                  INVALID_SOURCE_ENTRY_WARNING_STRING
                };
                errorMessage = Util.format(
                  INVALID_FILE_SYSTEM_STRING, argList
                );
                validSource = false;
            }

            // Now check params.
            else
            {
                // The parameters are checked only once the source path has passed; the loop stops
                // at the first bad value and keeps its row and text for the focus step below.
                if ( (paramsTable != null) && (paramsTable.getRowCount() > 0) )
                {
                    // See validateParameterValue().  An error message is set with
                    // the first detected invalid parameter.
                    for ( int i = 0; i < paramsTable.getRowCount(); i++ )
                    {
                    	String paramType = (String)paramsTable.getValueAt(
                    	  i, paramsTypeColumn
                    	);
                        String paramKey = (String)paramsTable.getValueAt(
                          i, paramsKeyColumn
                        );
                        String paramValue = ( (String)paramsTable.getValueAt(
                          i, paramsValueColumn) ).trim();

                        // Values are trimmed before checking; the key and type are read as shown
                        // in the table.
                        FrozenImageParameter currentParam =
                          new FrozenImageParameter(paramKey, paramType, paramValue);
                        errorMessage = validateParameterValue(currentParam);

                        if ( errorMessage != null )
                        {
                            validParams = false;
                            invalidRowIndex = i;
                            invalidParamValue = paramValue;
                            break;
                        }
                    }
                }
            }
        }

        boolean sourceIsValid = validSource && validParams;

        if ( !sourceIsValid )
        {
            // reselect is true only when called from selectionChanged: the user has already moved
            // to another row, so the selection returns to the row holding the bad value.
            if (reselect)
            {
                // Restore the previous row selection.
                ignoreSelectionChanged = 0;
                setSourcesTableRowSelection(currentRowIndex);
            }

            final String message                  = errorMessage;
            final int    problemRow               = invalidRowIndex;
            final String problemValueText         = invalidParamValue;

            // The message and the focus move are queued with invokeLater so that they run after
            // the current event has been handled, and the focus request is not undone by the event
            // still in progress.
            if ( validSource == false )
            {
                SwingUtilities.invokeLater(
                  new Runnable()
                  {
                      public void run()
                      {
                          showErrorMessage(message);
                          JTextField editField = getComboBoxEditField(sourceComboBox);
                          editField.requestFocus();
                          editField.selectAll();
                      }
                  }
                );
            }
            else
            {
                SwingUtilities.invokeLater(
                  new Runnable()
                  {
                      public void run()
                      {
                          // The message, the selection change and the focus move happen only if
                          // the parameter cell accepts an editor.
                          if ( paramsTable.editCellAt(problemRow, paramsValueColumn) )
                          {
                              showErrorMessage(message);

                              paramsTable.changeSelection(problemRow, paramsValueColumn, false, false);
                              
                              TableCellEditor editor =
                                paramsTable.
                                  getCellEditor(problemRow, paramsValueColumn);
                              // The cast holds because ParamsColumnCellEditor returns its own edit
                              // field; passing problemValueText puts the trimmed bad value back
                              // into the field before it is selected.
                              JTextField editField =
                                (JTextField)editor.getTableCellEditorComponent(
                                  paramsTable,
                                  problemValueText,
                                  true,
                                  problemRow,
                                  paramsValueColumn
                                );
                              editField.requestFocus();
                              editField.selectAll();
                          }
                      }
                  }
                );
            }
        }

        return sourceIsValid;
    }

    void replaceSource()
    {
    	String sourceString = sourceComboBox.getSelection();
        sourceString.trim();
        sourceComboBox.setSelectedItem( sourceString );

        FrozenImageParameter[] params = null;
        // The parameter values are read from the table, trimmed, in table row order.
        params = paramsPanel.getParameters();

        // A new FrozenImageSource is built from the edit panel rather than changing the stored one
        // in place.
        FrozenImageSource source = new FrozenImageSource(
		  sourceString,
		  (String)frozenImageMethodComboBox.getSelectedItem(),
		  rawPartitionOrVolumeRadioButton.isSelected(),
		  params
        );

        synchronized(sourcesLock)
        {
            // Without an originalSource there is no stored entry to replace, so nothing changes.
            if ( originalSource != null )
            {
            	// locateSource points currentSourceIndex at the entry that still has the original
            	// name; that entry is removed and the new one appended, so the edited source moves
            	// to the end of sources while its table row stays in place.
            	if (
    	          (locateSource(originalSource) != null) &&
                  (currentSourceIndex >= 0)
    	        )
            	{
            		sources.removeElementAt(currentSourceIndex);
                    sources.addElement(source);
            	}

                refreshSourcesTableRow();
                originalSource = null;
            }
        }
    }

    void addNewSource(String sourceString, boolean rawDevice)
    {
        FrozenImageParameter[] params = null;

        // Takes the parameter definitions of the default method, whose values are the empty
        // strings parseMethodParams created; without a matching method the new source has no
        // parameters.
        FrozenImageMethod method =
          findFrozenImageMethod(defaultFrozenImageMethodSelection);
        if ( method != null )
        {
            params = method.frozenImageParameters;
        }

        FrozenImageSource source = new FrozenImageSource(
	      sourceString,
          defaultFrozenImageMethodSelection,
	      rawDevice,
	      params
        );

        synchronized(sourcesLock)
        {
        	// Recording the new, usually empty, name lets the next replaceSource find this entry
        	// by locateSource.
        	originalSource = source.source;
            sources.addElement(source);
        }

        // Called outside sourcesLock; the caller then selects the new last row.
        addSourcesTableRow(source);

        configurationChanged = true;
    }

    public int getMinimumWidth()
    {
        return minimumWidth;
    }

    public int getMinimumHeight()
    {
        return minimumHeight;
    }

    /**
     * Includes the frame insets, so the content area keeps at least 625 by 725 with the values
     * shown.
     */
    public Dimension getMinimumSize()
    {
        return new Dimension(
            getInsets().left + getInsets().right + minimumWidth, 
            getInsets().top + getInsets().bottom + minimumHeight
        );
    }

    /**
     * Each dimension is raised to the minimum plus insets if needed; with zero insets a request
     * for 500 by 900 becomes 625 by 900.
     */
    public void setSize(Dimension size)
    {
        int width;
        if ( size.width < minimumWidth + getInsets().left + getInsets().right )
        {
            width = minimumWidth + getInsets().left + getInsets().right;
        }
        else
        {
            width = size.width;
        }

        int height;
        if ( size.height < minimumHeight + getInsets().top + getInsets().bottom )
        {
            height = minimumHeight + getInsets().top + getInsets().bottom;
        }
        else
        {
            height = size.height;
        }

        super.setSize( new Dimension(width, height) );
    }

    public void addNotify()
    {
        super.addNotify();

        // Made in addNotify, once the native window exists; setWaitCursor switches between these
        // two.
        this.defaultCursor    = Cursor.getDefaultCursor();
        this.waitCursor       = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    }

    void doCleanup()
    {

    }

    /**
     * The dispose choice was made at construction; the single-argument constructor always hides.
     */
    void closeDialog()
    {
        if (disposeOnClose)
        {
            dispose();
        }
        else
        {
            setVisible(false);
        }
    }

    public void addActionListener(ActionListener l)
    {
        // AWTEventMulticaster returns a new chain, so adding and removing must be serialised on
        // actionListenerLock.
        synchronized (actionListenerLock)
        {
            actionListener = AWTEventMulticaster.add(actionListener, l);
        }
    }

    public void removeActionListener(ActionListener l)
    {
        synchronized (actionListenerLock)
        {
            actionListener = AWTEventMulticaster.remove(actionListener, l);
        }
    }

    public void paint(Graphics g)
    {
        // On the first paint only, focus goes to the source field if editing is enabled, otherwise
        // to New, otherwise to the table.
        if ( paintingDone == false )
        {
        	paintingDone = true;

            if ( sourceComboBox.isEnabled() )
            {
                JTextField editField = getComboBoxEditField(sourceComboBox);
                editField.requestFocus();
            }
            else if ( newButton.isEnabled() )
            {
                newButton.requestFocus();
            }
            else if ( sourcesTable != null )
            {
                sourcesTable.requestFocus();
            }
        }

        super.paint(g);
    }

    public void actionPerformed(ActionEvent event) {

        // All user actions are dropped while a save runs, including Cancel.
        if ( saveInProgress ) return;
        // Raised for the whole handler so that row selections changed by these steps are not seen
        // as user clicks by selectionChanged; lowered at the end.
        ignoreSelectionChanged++;

        Object object = event.getSource();
        // Only the method combo box sends events here, since the source combo box's action
        // listener is SourceComboListener.
        if (object instanceof LightComboBox) {
            comboBoxAction();
        } else if (object instanceof CommonImageButton) {
            CommonImageButton currentButton = (CommonImageButton)object;
            if (currentButton == newButton) {
                // The current edit is validated and committed first; startNewEdit appends and
                // selects an empty row, and startChangeEdit loads that row into the editor.
                if ( changeIsValid(false) ) {
                    startNewEdit(true);
                    startChangeEdit();
                    getComboBoxEditField(sourceComboBox).requestFocus();
                }
            } else if (currentButton == copyButton) {
                // The && order matters: the copy is made only after the current edit has been
                // committed, and only a successful copy is then loaded.
                if ( changeIsValid(false) && startCopyEdit() ) {
                    startChangeEdit();
                    getComboBoxEditField(sourceComboBox).requestFocus();
                }
            } else if (currentButton == deleteButton) {
                // Delete asks for confirmation itself and does not validate the current edit
                // first.
                if ( sourcesTable.getRowCount() > 0 ) {
                    deleteButtonAction();
                }
            } else if (currentButton == okButton) {
                // OK closes only when the current edit is valid; a failure leaves the dialog open
                // with focus on the bad field.
                if ( changeIsValid(false) ) {
                    okButtonAction();
                }
            } else if (currentButton == cancelButton) {
                // Allow cancel regardless.
                cancelButtonAction();
            } else if (currentButton == helpButton) {
                helpButtonAction();
            }
        } else if (object instanceof MultilineRadioButton) {
            MultilineRadioButton radioButton = (MultilineRadioButton)object;
            if (radioButton == fileSystemRadioButton) {
                fileSystemRadioButtonAction();
            } else if (radioButton == rawPartitionOrVolumeRadioButton) {
                rawPartitionOrVolumeRadioButtonAction();
            }
        }
        ignoreSelectionChanged--;
    }

    /**
     * Closing the window discards edits exactly as Cancel does.
     */
    void ConfigureFrozenImageClientDialog_WindowClosing(WindowEvent event)
    {
         cancelButtonAction(); // Treat same as Cancel button.
    }

    /**
     * Linear search returning the first method whose name equals methodName, or null; methodName
     * must not be null because equals is called on it.
     */
    private FrozenImageMethod findFrozenImageMethod(String methodName)
    {
    	FrozenImageMethod method = null;

        for ( int i = 0; i < frozenImageMethods.length; i++ )
        {
        	if ( methodName.equals(frozenImageMethods[i].method) )
            {
                method = frozenImageMethods[i];
                break;
            }
        }

        return method;
    }

    void comboBoxAction()
    {
        // The selected item is a method name because only names from frozenImageMethods were added
        // to this combo box.
        String currentMethod = new String( (String)frozenImageMethodComboBox.getSelectedItem() );

        FrozenImageMethod method = findFrozenImageMethod(currentMethod);

        if ( method != null )
        {
            configurationChanged = true;

            // Loads the chosen method's definitions with their empty values into the parameters
            // panel, so values typed for the previous method are dropped.
            paramsPanel.updateSelection(method.frozenImageParameters);

        	// The table row is refreshed under the lock shared with the deferred parameter
        	// updates.
        	synchronized(sourcesTableLock)
        	{
                refreshSourcesTableRow();
            }

            updateButtonEnablement();
        }
    }

    /**
     * The relayout is queued so that it runs after the edit event that triggered it has finished.
     */
    void updateParamsTable()
    {
        SwingUtilities.invokeLater(
          new Runnable()
          {
              public void run()
              {
                  paramsTable.invalidate();
                  sourceEditPanel.validate();
              }
          }
        );
    }

    void okButtonAction()
    {
    	// Without changes the dialog closes without contacting the server.
    	if ( configurationChanged )
        {
            // Save the configuration on the server.
            setWaitCursor(true);
            saveFrozenImageConfig();
            setWaitCursor(false);
        }

        // The dialog closes even if the save showed an error, because saveFrozenImageConfig
        // reports problems only through messages.
        if ( mainPanel != null )
        {
            this.remove( mainPanel );
            mainPanel = null;
        }

        closeDialog();
    }

    void cancelButtonAction()
    {
        // No server call; the edits are dropped with the main panel, and the next start reloads
        // from the server.
        if ( mainPanel != null )
        {
            this.remove( mainPanel );
            mainPanel = null;
        }

        closeDialog();
    }

    void helpButtonAction()
    {
        // The help type is 0 when MOM.isBS() is true and 2 otherwise; the topic name stays the
        // same.
        int helpType = 2;
        if (MOM.isBS()) {
            helpType = 0;
        }

        Util.showHelpTopic(helpType, "BPMFrozenImageClientConfigHelp", true, Util.getWindow(this));
    }

    void fileSystemRadioButtonAction()
    {
        // Switching to file system clears the name only when it is blank or looks like a device
        // path, since such a name would fail the file system rule; any other path is kept.
        String currentText = (sourceComboBox.getSelection()).trim();

        if (
          (currentText.length() == 0)                 ||
          currentText.startsWith(CLIENT_DEV_PATH_STRING) ||
          currentText.startsWith(CLIENT_DEVICES_PATH_STRING)
        )
        {
        	sourceComboBox.setSelectedItem("");
            JTextField editField = getComboBoxEditField(sourceComboBox);
            editField.requestFocus();

            // The cleared name is pushed into the table row and the change is marked for saving.
            configurationChanged = true;
            refreshSourcesTableRow();
        }
    }

    void rawPartitionOrVolumeRadioButtonAction()
    {
    	String currentText = (sourceComboBox.getSelection()).trim();

    	// Switching to raw device clears any name that is not under a device prefix; an existing
    	// device path is kept.
    	if (
          (currentText.length() == 0) ||
          !(
            currentText.startsWith(CLIENT_DEV_PATH_STRING)    ||
            currentText.startsWith(CLIENT_DEVICES_PATH_STRING)
          )
        )
        {
    	  sourceComboBox.setSelectedItem("");
    	  JTextField editField = getComboBoxEditField(sourceComboBox);
    	  editField.requestFocus();

    	  configurationChanged = true;
    	  refreshSourcesTableRow();
        }
    }

    void deleteButtonAction()
    {
        String[] sourceList = null;
        String[] newSourceList = null;
        InputTextDialog inputTextDialog = null;
        // Room for 25 labels, though only two are filled below: the client name and either the
        // singular or the plural source label.
        String fieldLabels[] = new String[25];
        String originalMessage = null;
        String sourcesText = new String("");
        Dimension size;
        Dimension newDimension;

        // Delete works on every selected row, unlike Copy, which needs exactly one.
        int[] selectedRows = sourcesTable.getSelectedRows();
        if ( selectedRows.length == 0 )
        {
        	return;
        }

        // sourceList holds what the table shows, for the confirmation text; newSourceList holds
        // the names to look up in sources.
        sourceList = new String[selectedRows.length];
        newSourceList = new String[selectedRows.length];

        // Locate original source for each index (only one will have been modified).
        for ( int i = 0; i < selectedRows.length; i++ )
        {
            try
            {
                sourceList[i] = sourcesTable.getValueAt(selectedRows[i], sourceSourceColumn);

                //
                // If the source at this index is the currently selected one,
                // fetch the original string that was clicked on.
                //
                if ( selectedRows[i] == currentRowIndex )
                {
                    // The row being edited may already show a changed name that sources does not
                    // yet hold, so the name it had when it was loaded is used instead.
                    newSourceList[i] = originalSource;
                }
                else
                {
                	newSourceList[i] = sourcesTable.getValueAt(selectedRows[i], sourceSourceColumn);
                }
            }
            catch(InvalidRowColumnException e)
            {
                continue;
            }
        }

        // Build the concatenated string.
        for ( int i = 0; i < sourceList.length; i++ )
        {
        	// The names are joined with ", " and the final separator is cut: "a", "b" gives "a,
        	// b".
        	sourcesText += sourceList[i] + ", ";
        }
        sourcesText = sourcesText.substring(0, sourcesText.length() - 2);

        int i = 0;
        int j = 0;
        fieldLabels[i++] = CLIENT_NAME_LABEL;
        // The plural title and label are used only when more than one row is selected.
        if ( sourceList.length > 1 )
        {
            originalMessage = new String(
              FI_DELETE_CLIENT_SOURCES_TITLE
            );
            fieldLabels[i++] = SOURCES_LABEL;
        }
        else
        {
            originalMessage = new String(
              FI_DELETE_CLIENT_SOURCE_TITLE
            );
            fieldLabels[i++] = SOURCE_LABEL;
        }

        // Copies just the labels in use, so the dialog shows exactly two fields.
        String[] immutableLabels = new String[i];
        for ( j = 0; j < i; j++ )
        {
        	immutableLabels[j] = fieldLabels[j];
        }

        inputTextDialog = new InputTextDialog(this, originalMessage, immutableLabels, true);

        size= inputTextDialog.getSize();
        if ( sourcesText.length() > 15 )
        {
        	// Names longer than 15 characters widen the dialog by half, others by a quarter: a
        	// 400-pixel dialog becomes 600 or 500 pixels wide.
        	newDimension = new Dimension( (3 * size.width) / 2, size.height );
        }
        else
        {
        	newDimension = new Dimension( (5 * size.width) / 4, size.height );
        }
        inputTextDialog.setSize(newDimension);

        int fieldIndex = 0;
        // Both fields are filled and made read-only, so the dialog serves only as a confirmation.
        inputTextDialog.setInputText(clientName, fieldIndex++);
        ( (DefaultTextField)inputTextDialog.getTextField(0) ).setEditable(false);
        inputTextDialog.setInputText(sourcesText, fieldIndex++);
        ( (DefaultTextField)inputTextDialog.getTextField(1) ).setEditable(false);

        inputTextDialog.selectAllInputText();
        inputTextDialog.requestInputFocus();
        inputTextDialog.setVisible(true);

        int dialogResult = inputTextDialog.getResult();
        // A result of 0 confirms the deletion; any other result leaves sources and the table
        // unchanged.
        if ( dialogResult == 0 )
        {
        	synchronized( sourcesLock )
            {
            	// Now clean up the deleted sources.
            	for ( i = 0; i < newSourceList.length; i++ )
                {
            	  // locateSource sets currentSourceIndex to the match, which is then removed;
            	  // names no longer in sources are skipped.
            	  if ( ( locateSource(newSourceList[i]) != null ) &&(currentSourceIndex >= 0)
            	      && ( ( FrozenImageSource)sources.elementAt(currentSourceIndex) != null ) )
                  {
            		  sources.removeElementAt(currentSourceIndex);
                  }
                }

                selectedRows = null;
                int rowToSelect = 0;
                // Removes the first selected row once per originally selected row; rowToSelect
                // ends at the index of the last row removed.
                for ( i = 0; i < sourceList.length; i++ )
                {
                    selectedRows = sourcesTable.getSelectedRows();
                    if ( selectedRows.length != 0 )
                    {
                        try
                        {
                        	rowToSelect = selectedRows[0];
                            sourcesTable.removeRowAt(selectedRows[0]);
                        }
                        catch ( InvalidRowColumnException e )
                        {
                            continue;
                        }
                    }
                }

                if ( sourcesTable.getRowCount() > 0 )
                {
                	sourcesTable.refresh();
                	// Selects the row above the last removed one, or row 0: removing at index 3
                	// selects row 2, and removing at index 0 gives Math.max(-1, 0), which is 0.
                	setSourcesTableRowSelection( Math.max( --rowToSelect, 0 ) );
                    startChangeEdit();
                }
                else
                {
                	// With the table empty the editor is disabled and only New stays enabled.
                	startNewEdit(false);
                }

                configurationChanged = true;
            }
        }

        inputTextDialog.dispose();
        inputTextDialog = null;
    }

    boolean changeIsValid(boolean reselect)
    {
        // While the dialog is hidden there is nothing on screen to check, so every action is
        // allowed.
        if ( !isVisible() )
        {
            return true;
        }

        // Return true immediately if there are no sources
        if ( sourcesTable.getRowCount() <= 0 )
        {
            return true;
        }

        // Validates and commits only when a stored source is current and the editor is enabled;
        // otherwise there is no edit to keep.
        if (
          (currentSource != null)    &&
          sourceComboBox.isEnabled()
        )
        {
            if ( validateSource(reselect) )
            {
            	// The selected row's text is read before replaceSource and the refresh, so that
            	// the same source can be reselected by name afterwards.
            	int currentIndices[] = sourcesTable.getSelectedRows();

            	String cachedString = null;
                if ( currentIndices.length == 1 )
                {
                    try
                    {
                        cachedString = sourcesTable.getValueAt(currentIndices[0], sourceSourceColumn);
                    }
                    catch( InvalidRowColumnException e )
                    {
                        cachedString = null;
                    }
                }

                // Commits the edit to sources; the refresh below then redraws the table.
                replaceSource();

                synchronized(sourcesTableLock)
                {
                    sourcesTable.refresh();
                }

                if ( cachedString != null )
                {
                    // Reselection by name also sets currentRowIndex, or -1 if the name is no
                    // longer in the table.
                    setSourcesTableRowSelection(cachedString);
                }
            }
            else
            {
                return false;
            }
        }

        return true;
    }

    void addTo(Container container, Component component,
      int gridx, int gridy, int gridwidth, int gridheight,
      double weightx, double weighty, int anchor, int fill,
      Insets insets, int ipadx, int ipady)
    {
        // Thin wrapper so the panel builders can pass the constraint fields directly to
        // GUIHelper.addTo.
        GUIHelper.addTo(container, component, gridx, gridy, gridwidth,
          gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
    }

    private void createSourcesTable()
    {
        // Created during the load by getConfig, so that createMainDialog and
        // updateButtonEnablement find a table to work with.
        sourcesTable = new SwingTable();
        JComponent scrollPane = sourcesTable.getScrollPane();
        Border spBorder = scrollPane.getBorder();        
        FocusedLineBorder focusedBorder = new FocusedLineBorder( 
           this.getBackground(),
           sourcesTable,
           scrollPane);
        // The focus line is drawn outside the scroll pane's original border, which stays inside
        // it.
        CompoundBorder compound = new CompoundBorder(focusedBorder, spBorder);
        scrollPane.setBorder( compound );
        
        sourcesTable.setRowHeight( sourcesTableRowHeight );
        sourcesTable.setBackground( Color.white );

        // TableComponentAdapter sets the column widths once the table has a real size.
        sourcesTable.addComponentListener( new TableComponentAdapter(this) );

        String[] headers = { HEADER_FI_SOURCE, HEADER_FI_METHOD, HEADER_FI_PARAMETERS };

        // The table starts with the three headers and no rows; createSourcesPanel adds the rows
        // from sources.
        sourcesTable.addColumnsRows(headers, 0);
        sourcesTable.redrawColumnHeaders();
        sourcesTable.autoAdjust();
        sourcesTable.setRowSelectionAllowed(true);
        sourcesTable.setColumnSelectionAllowed(false);
        // Several rows may be selected for Delete; Copy and editing act only when a single row is
        // selected.
        sourcesTable.setMultipleSelectionAllowed(true);

        // Source items stay in creation order.
        sourcesTable.setSortable(false);
        sourcesTable.setReorderingAllowed(false);
        // Row selection changes arrive in selectionChanged.
        sourcesTable.addSelectionListener(this);
    }

    private void addSourcesTableRow(FrozenImageSource source)
    {
        // Builds the parameters cell text, for example "k1=v1, k2=v2"; a source without parameters
        // gets an empty cell.
        String paramsString = new String("");

        FrozenImageParameter[] paramList = source.frozenImageParameters;
        if ( paramList != null )
        {
        	for ( int i = 0; i < paramList.length; i++ )
            {
                FrozenImageParameter param = paramList[i];

                // Make a string representing the contents of the entire params array.
                paramsString += param.key + "=" + param.value;
                if ( i+1 < paramList.length )
                {
                	paramsString += ", ";
                }
            }
        }

        String[] tuple = new String[]
        {
          source.source,
          source.frozenImageMethod,
          paramsString
        };

        // The FrozenImageSource is kept as the row object, and findSourceForRow reads it back from
        // there.
        sourcesTable.addRowLast(tuple, source, true);
    }

    private JPanel createSourcesPanel()
    {
        try {
	        // Runs after getConfig, so sources holds what the server returned; with no sources the
	        // table stays empty.
	        if ( (sources != null) && (sources.size() > 0) )
	        {
				for (int i = 0; i < sources.size(); i++) {
					FrozenImageSource source = (FrozenImageSource) sources.elementAt(i);
					addSourcesTableRow(source);
				}
	            sourcesTable.refresh();
	            sourcesTable.sortByColumn(sourceSourceColumn, true, false);
	        }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On failure the error label is added to the dialog itself, not to the panel built
            // below.
            add( new CommonLabel("Unable to create table"), BorderLayout.CENTER );
        }

        // The sources panel has a fixed height of a quarter of preferredHeight, 181 with the
        // values shown; returning the preferred size as the minimum keeps layouts from shrinking
        // it.
        JPanel bpJPanel = new JPanel() {
            public Dimension getPreferredSize() {
                return new Dimension(preferredWidth, preferredHeight / 4);
            }

            public Dimension getMinimumSize() {
                return getPreferredSize();
            }
        };

        bpJPanel.setLayout(new GridBagLayout());

        sourcesInnerButtonPanel = new JPanel();
        sourcesInnerButtonPanel.setLayout( new GridBagLayout() );
        gridx           = 0;
        gridy           = 0;
        gridwidth       = 1;
        gridheight      = 1;
        weightx         = 1.0;
        weighty         = 1.0;
        ipadx           = 0;
        ipady           = 0;
        // New, Copy and Delete sit in columns 0, 1 and 2 of the inner panel, and the outer panel
        // pushes them to the right edge.
        addTo(sourcesInnerButtonPanel, newButton, gridx++, gridy, gridwidth, gridheight, weightx, weighty, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), ipadx, ipady);
        addTo(sourcesInnerButtonPanel, copyButton, gridx++, gridy, gridwidth, gridheight, weightx, weighty, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), ipadx, ipady);
        addTo(sourcesInnerButtonPanel, deleteButton, gridx++, gridy, gridwidth, gridheight, weightx, weighty, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5), ipadx, ipady);

        sourcesOuterButtonPanel = new JPanel();
        sourcesOuterButtonPanel.setLayout( new BorderLayout() );
        sourcesOuterButtonPanel.add("East", sourcesInnerButtonPanel);

        //
        // Assign table to the panel.
        //
        gridx           = 0;
        gridy           = 0;
        // The table spans five columns and two rows of the grid and takes all extra space in both
        // directions.
        gridwidth       = 5;
        gridheight      = 2;
        weightx         = 1.0;
        weighty         = 1.0;
        ipadx           = 0;
        ipady           = 0;
        addTo(bpJPanel, sourcesTable, gridx, gridy, gridwidth, gridheight, weightx, weighty, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(
                0, sourcesPanelHorizontalInsets, 0, sourcesPanelHorizontalInsets), ipadx, ipady);

        gridx           = 0;
        // gridy becomes 2, the row just below the table's two grid rows.
        gridy          += gridheight;
        gridwidth       = 1;
        gridheight      = 1;
        weightx         = 1.0;
        // weighty 0 keeps the button row at its natural height while the table takes the extra
        // height.
        weighty         = 0.0;
        ipadx           = 0;
        ipady           = 0;
        addTo(bpJPanel, sourcesOuterButtonPanel, gridx, gridy, gridwidth,
          gridheight, weightx, weighty, GridBagConstraints.NORTHWEST,
          GridBagConstraints.BOTH, new Insets(0, sourcesPanelHorizontalInsets,
          0, sourcesPanelHorizontalInsets), ipadx, ipady);

        return bpJPanel;
    }

    private JTextField getComboBoxEditField(LightComboBox combo)
    {
        // Expects the combo box editor component to be a JTextField; the callers use it to move
        // focus and select text.
        ComboBoxEditor editor = combo.getEditor();
        return (JTextField)editor.getEditorComponent();
    }

    private String[] getSourceList()
    {
    	// The list offered in the source popup follows the selected source type.
    	if ( fileSystemRadioButton.isSelected() )
        {
    		return getFileSystemSourceList();
        }
        else
        {
            return getRawPartitionSourceList();
        }
    }

    private String[] getFileSystemSourceList()
    {
    	// A cached list for this client is returned without contacting the server again.
    	String sourceList[] = fileSystemSourceListCache.get(clientName);

    	if ( sourceList == null )
    	{
            // The command path is quoted in case it contains spaces, and the client name goes
            // through Util.getShellSafeString before it is added to the command line.
            String autoCommand = "\"" + LOGIN_SERVER_ADMINCMD_PATH + "bpclient\" -client " +
                                 Util.getShellSafeString(clientName, "") +
                                 " -auto_discover -fs -force";
            try
            {
                ServerRequestPacket requestPacket = serverRequest.execCommand(autoCommand, true);
                // Only a status of 0 stores the output; any other status gives an empty list for
                // this call and nothing is cached.
                if ( requestPacket.statusCode == 0 )
                {
                	sourceList = requestPacket.dataFromServer;
                    // The packet's reference is cleared once the array has been taken over into
                    // the cache.
                    requestPacket.dataFromServer = null;
                    fileSystemSourceListCache.put(clientName, sourceList);
                }
                else
        		{
                    sourceList = new String[0];
        		}
            }
            catch( ServerException e )
            {
                e.printStackTrace();
                sourceList = new String[0];
            }
    	}

        return sourceList;
    }

    private String[] getRawPartitionSourceList()
    {
    	// Same steps as the file system list, but with the -raw discovery option and its own
    	// cache.
    	String sourceList[] = rawPartitionSourceListCache.get(clientName);

    	if ( sourceList == null )
    	{
            String autoCommand = "\"" + LOGIN_SERVER_ADMINCMD_PATH + "bpclient\" -client " +
            	                 Util.getShellSafeString(clientName, "") +
            	                 " -auto_discover -raw -force";
            try
            {
                ServerRequestPacket requestPacket = serverRequest.execCommand(autoCommand, true);

                if ( requestPacket.statusCode == 0 )
                {
                	sourceList = requestPacket.dataFromServer;
                    requestPacket.dataFromServer = null;
                    rawPartitionSourceListCache.put(clientName, sourceList);
                }
                else
        		{
                    sourceList = new String[0];
        		}
            }
            catch( ServerException e )
            {
                e.printStackTrace();
                sourceList = new String[0];
            }
    	}

        return sourceList;
    }

    final void refreshSourcesTableRow()
    {
    	// Nothing to update while the table has no rows.
    	if ( sourcesTable.getRowCount() == 0 )
        {
    		return;
        }

        String currentMethod = new String( (String)frozenImageMethodComboBox.getSelectedItem() );

        if ( currentMethod == null )
        {
            return;
        }

        // Builds the parameters cell in the same "k=v, k=v" form as addSourcesTableRow, but from
        // the live table so that typed values show at once.
        String paramsString = "";
        if ( (paramsTable != null) && (paramsTable.getRowCount() > 0) )
        {
            int rows = paramsTable.getRowCount();
            for ( int i = 0; i < rows; i++ )
            {
            	String key = (String)paramsTable.getValueAt(i, paramsKeyColumn);
                String value = (String)paramsTable.getValueAt(i, paramsValueColumn);
                String type = (String)paramsTable.getValueAt(i, paramsTypeColumn);

                // Make a string representing the contents of the entire params array.
                paramsString += key + "=" + value;
                if ( i+1 < rows )
                {
                	paramsString += ", ";
                }
            }
        }

        // With no current row only the button states are updated; no table row is written.
        if ( currentRowIndex >= 0 )
        {
            String[] tuple = new String[]
            {
              sourceComboBox.getSelection(),
              currentMethod,
              paramsString
            };

            try
            {
                // The three strings are written as the whole row; a bad index is ignored.
                sourcesTable.setValueAt(tuple, currentRowIndex, 0);
            }
            catch( InvalidRowColumnException e ) {}
            
            // The table and its panels are laid out again so the new text is measured and shown.
            sourcesTable.invalidate();
            sourcesPanel.validate();

            if ( mainPanel != null )
            {
                mainPanel.validate();
                mainPanel.repaint();
            }
        }

        // New and Copy depend on whether the edit is complete; Delete is left as
        // updateButtonEnablement set it.
        boolean enableButtons = sourceIsComplete();
        newButton.setEnabled( enableButtons );
        copyButton.setEnabled( enableButtons );
    }

    private Dimension calculateParamsPreferredViewportSize(ParamsTable table)
    {
        // 3/4 of the dialog width, tall enough for all rows (at least one).
        int width  = ( 3 * this.getSize().width ) / 4;
        // Starts at one row's height, so a table with no rows still gets a one-row viewport.
        int height = table.getRowHeight();
        if ( table.getRowCount() - 1 >= 0 )
        {
        	// n rows need n row heights plus n - 1 margins; 3 rows of height 20 with a margin of 1
        	// give 2 * 21 + 20 = 62 pixels, and the width is three quarters of the dialog, 468 for
        	// 625.
        	height = (table.getRowCount() - 1) * (height + table.getRowMargin()) + height;
        }

        return new Dimension(width, height);
    }

    private JScrollPane createParamsScrollPane()
    {
        // The model starts with no rows; ParamsPanel.updateSelection fills it when a source or
        // method is shown.
        paramsModel = new FrozenImageParamsModel(this, null);
        paramsModel.setColumnHeaders(paramColumnNames);

        // The first viewport is computed for the empty table, giving one row of height.
        paramsTable = new ParamsTable(this, paramsModel);
        paramsTable.setPreferredScrollableViewportSize(
          calculateParamsPreferredViewportSize(paramsTable)
        );

        TableColumnModel ignoreColumnModel = paramsTable.getColumnModel();
        ListSelectionModel lsm = ignoreColumnModel.getSelectionModel();

        // Any column selection is cleared before the read-only renderers are installed.
        lsm.clearSelection();

        // The key and type columns use IgnoreColumnRenderer, so they never show selection
        // highlight.
        ignoreColumnModel.getColumn(paramsKeyColumn).
          setCellRenderer( new IgnoreColumnRenderer(this) );

        ignoreColumnModel = paramsTable.getColumnModel();
        lsm = ignoreColumnModel.getSelectionModel();

        lsm.clearSelection();
        ignoreColumnModel.getColumn(paramsTypeColumn).
          setCellRenderer (new IgnoreColumnRenderer(this) );

        TableColumn paramsValueTableColumn =
          paramsTable.getColumnModel().getColumn(paramsValueColumn);

        paramsValueTableColumn.setCellRenderer( new ParamsColumnRenderer(this) );
        // Only the value column has a custom editor, and the model allows editing of that column
        // only.
        paramsValueTableColumn.setCellEditor( new ParamsColumnCellEditor("") );

        JScrollPane scrollPane =
        new JScrollPane( paramsTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
          JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED )
        {
            public Dimension getPreferredSize() {
                Dimension ret = super.getPreferredSize();
                // With a positive cap, a tall parameter list scrolls instead of growing the panel;
                // at 0 the natural height is used.
                if ( paramsScrollPaneMaxHeight > 0 )
                {
                    ret.height = Math.min( ret.height, paramsScrollPaneMaxHeight );
                }
                return ret;
            }
            
        };
        
        FocusedLineBorder focusedBorder = new FocusedLineBorder( 
           this.getBackground(),
           paramsTable,
           scrollPane);
        // A compound border with the focus line outside a gray line; getParamsTableFocusBorder
        // relies on this nesting.
        scrollPane.setBorder( new CompoundBorder(focusedBorder, new LineBorder(Color.gray)) );
        return scrollPane;
    }

    private boolean validateServer() {

        // "alpha.beta" becomes "alpha"; a name without a dot is used whole.
        this.currentHostUnqualifiedName = currentHostName;
        int index = currentHostName.indexOf(".");
        if (index >= 0) {
            this.currentHostUnqualifiedName = currentHostName.substring(0, index);
        }

        String unqualifiedLoginServerName = loginServerName;
        index = loginServerName.indexOf(".");
        if (index >= 0) {
            unqualifiedLoginServerName = loginServerName.substring(0, index);
        }

        // Host information for the server host, requested through the login server.
        ServerRequestPacket requestPacket = serverRequest
                .bpcdGetNBHostInfo(currentHostName);

        // Checked right after the server call, so a load cancelled during the call ends without
        // error messages.
        synchronized (interruptionLock) {
            if (initializationInterrupted) {
                return false;
            }
        }

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            String tmpString = "validateServer(): status code = "
                    + requestPacket.statusCode
                    + (requestPacket.statusCode == 0 ? "" : ", errorMessage = "
                            + requestPacket.errorMessage);
            debugPrint(tmpString);
        }

        // A non-zero status stops the load with a message naming the client, host, status and
        // server error text.
        if (requestPacket.statusCode != 0) {
            String[] args = new String[4];
            args[0] = clientName;
            args[1] = currentHostName;
            args[2] = (new Integer(requestPacket.statusCode)).toString();
            args[3] = requestPacket.errorMessage;

            String errorMessage = Util.format(SERVER_INTERFACE_ERROR_STRING, args);
            showErrorMessage(errorMessage);

            return false;
        }

        // A successful reply without data also ends the load, since the path fields below come
        // from the first line.
        if (requestPacket.dataFromServer.length == 0) {
            String[] args = new String[2];
            args[0] = clientName;
            args[1] = currentHostName;

            String errorMessage = Util.format(SERVER_INTERFACE_NO_LOGIN_DATA_STRING, args);
            showErrorMessage(errorMessage);

            return false;
        }

        String token = null;
        // The first reply line is split on ';', and only the field at index 6 is used here.
        StringTokenizer st = new StringTokenizer(requestPacket.dataFromServer[0], ";");
        for (int j = 0, numTokens = st.countTokens(); j < numTokens; j++) {
            if (! st.hasMoreTokens()) {
                return false;
            }

            token = st.nextToken();
            switch (j) {
                // Expects the field to end with a separator and three characters, such as
                // "/opt/x/bin": the separator is the character four from the end, "/", and the
                // base path is everything before it, "/opt/x".
                case 6:
                    String CURRENT_HOST_BIN_PATH_tmp = token.trim();
                    CURRENT_HOST_FILE_SEPARATOR = CURRENT_HOST_BIN_PATH_tmp.substring
                            (CURRENT_HOST_BIN_PATH_tmp.length() - 4, CURRENT_HOST_BIN_PATH_tmp.length() - 3);

                    // The stored bin path keeps a trailing separator, "/opt/x/bin/" in the
                    // example, so file names can be appended directly.
                    CURRENT_HOST_BIN_PATH = CURRENT_HOST_BIN_PATH_tmp + CURRENT_HOST_FILE_SEPARATOR;

                    CURRENT_HOST_NB_PATH = CURRENT_HOST_BIN_PATH_tmp.substring
                            (0, CURRENT_HOST_BIN_PATH_tmp.length() - 4);

                    // In the example this gives "/opt/x/db/client/" followed by the client name.
                    CURRENT_HOST_DB_CLIENT_PATH = CURRENT_HOST_NB_PATH
                            + CURRENT_HOST_FILE_SEPARATOR + "db"
                            + CURRENT_HOST_FILE_SEPARATOR
                            + "client" + CURRENT_HOST_FILE_SEPARATOR + this.clientName;

                    // The file name ends with the unqualified server name, plus "." and the policy
                    // when one is set: server "alpha" with policy "p1" gives "fi.conf.alpha.p1".
                    if (this.policyName == null) {
                        CURRENT_HOST_FI_CONF_DOT_MASTER_PATH = CURRENT_HOST_DB_CLIENT_PATH
                                + CURRENT_HOST_FILE_SEPARATOR
                                + "fi.conf."
                                + this.currentHostUnqualifiedName;
                    }
                    else {
                        CURRENT_HOST_FI_CONF_DOT_MASTER_PATH = CURRENT_HOST_DB_CLIENT_PATH
                                + CURRENT_HOST_FILE_SEPARATOR
                                + "fi.conf."
                                + this.currentHostUnqualifiedName
                                + "." + this.policyName;
                    }

                    break;
            }
        }

        return true;

    }  //  end validateServer( )
    
    private void debugPrint(String message) {

        // The last argument is passed to Debug.println as given.
        Debug.println(DEFAULT_DEBUG_LEVEL, debugHeader_ + message, true);
        
    }  //  debugPrint( String )

    private boolean validateClient() {

        // Host information for the client itself, through the same login connection.
        ServerRequestPacket requestPacket = serverRequest
                .bpcdGetNBHostInfo(clientName);

        synchronized (interruptionLock)
        {
            if (initializationInterrupted) {
                return false;
            }
        }

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
        {
            String tmpString = "validateClient(): status code = " + requestPacket.statusCode + (requestPacket.statusCode == 0 ? "" : ", errorMessage = " + requestPacket.errorMessage);
            debugPrint(tmpString);
        }

        // The server error text is included in the message only for this status failure; the
        // checks below report just the client and host.
        if (requestPacket.statusCode != 0)
        {
            String[] args = new String[4];
            args[0] = clientName;
            args[1] = this.loginServerName;
            args[2] = (new Integer(requestPacket.statusCode)).toString();
            args[3] = requestPacket.errorMessage;

            String errorMessage = Util.format(CLIENT_UNAVAILABLE_ERROR_STRING, args);
            showErrorMessage(errorMessage);

            return false;
        }

        if (requestPacket.dataFromServer.length == 0)
        {
            String[] args = new String[2];
            args[0] = this.clientName;
            args[1] = this.currentHostName;

            String errorMessage = Util.format(CLIENT_UNAVAILABLE_ERROR_STRING, args);
            showErrorMessage(errorMessage);

            return false;
        }

        String token = null;
        StringTokenizer st = new StringTokenizer(requestPacket.dataFromServer[0], ";");

        // Field 4 of the first reply line is the version text shown to users, and field 5 is the
        // numeric version that is checked.
        int versionToken = 4;
        int clientVersionToken = 5;

        // The loop keeps only fields 4 and 5; with fewer than six fields clientVersion stays null
        // and the next check fails.
        for (int j = 0, numTokens = st.countTokens(); j < numTokens; j++) {
            if (! st.hasMoreTokens() ) {
                return false;
            }

            token = st.nextToken();
            if ( j == versionToken )
            {
                this.displayableClientVersion = token.trim();
            }

            if ( j == clientVersionToken)
            {
                this.clientVersion = token.trim();
            }
        }

        if (this.clientVersion == null)
        {
            String[] args = new String[2];
            args[0] = this.clientName;
            args[1] = this.currentHostName;

            String errorMessage = Util.format(CLIENT_UNAVAILABLE_ERROR_STRING, args);
            showErrorMessage(errorMessage);

            return false;
        }

        // The numeric version must reach minClientVersion; lower values stop the load with a
        // message naming the displayable version.
        int testVersion = ( new Integer(this.clientVersion) ).intValue();
        if (testVersion < minClientVersion)
        {
            String[] args = new String[2];
            args[0] = this.clientName;
            args[1] = displayableClientVersion;

            String errorMessage = Util.format(CLIENT_VERSION_ERROR_STRING, args);
            showErrorMessage(errorMessage);

            return false;
        }

        return true;

    }  //  end validateClient( )
    
    private boolean getConfig() {

        // A new empty list for each load, so that sources from an earlier run never mix with
        // freshly read ones.
        sources = new Vector<>();

        // Without a policy the command addresses the client's general configuration; with one, "
        // -policy " and the quoted name are added.
        String policyString = "";
        if (this.policyName != null)
        {
            policyString = " -policy " + Util.getShellSafeString(this.policyName, "");
        }
        // The command ends with a space so that getConfig and saveFrozenImageConfig can append
        // their options directly.
        this.bpclientCommand = this.LOGIN_SERVER_ADMINCMD_PATH
                + "bpclient -client " + Util.getShellSafeString(this.clientName, "") + " -M "
                + Util.getShellSafeString(this.currentHostName, "") + policyString + " ";

        String[] dataFromServer = null;
        String[] methodsList = null;
        ServerRequestPacket requestPacket = null;
        try {

            FrozenImageParameter[] localParameters = null;
            // Asks for the method names available for this client's hardware, OS and version.
            requestPacket = serverRequest.getVertexMethods(
              this.clientHardwareType, this.clientOSType, this.clientVersion,
              this.CURRENT_HOST_NB_PATH, this.currentHostName);

            // After each blocking call a cancelled load ends quietly.
            synchronized (interruptionLock) {
                if (initializationInterrupted) {
                    return false;
                }
            }

            methodsList = new String[requestPacket.dataFromServer.length];
            System.arraycopy(requestPacket.dataFromServer, 0, methodsList, 0,
              requestPacket.dataFromServer.length);

            // A non-zero status ends the load; an empty list is reported with a separate message
            // naming the client's hardware, OS and version.
            if (requestPacket.statusCode != 0) {
                String[] args = new String[4];
                args[0] = clientName;
                args[1] = currentHostName;
                args[2] = (new Integer(requestPacket.statusCode)).toString();
                args[3] = requestPacket.errorMessage;

                String errorMessage = Util.format(
                  SERVER_INTERFACE_ERROR_STRING, args);
                showErrorMessage(errorMessage);

                return false;
            }

            if (methodsList.length == 0) {
                String[] args = new String[5];
                args[0] = clientName;
                args[1] = clientHardwareType;
                args[2] = clientOSType;
                args[3] = displayableClientVersion;
                args[4] = currentHostName;

                String errorMessage = Util.format(
                  FI_METHODS_NOT_ON_SERVER_ERROR_STRING, args);
                showErrorMessage(errorMessage);

                return false;
            }

            frozenImageMethods = new FrozenImageMethod[methodsList.length];

            for (int i = 0; i < methodsList.length; i++) {
            	// One more request per method, for its configuration; any failure ends the whole
            	// load.
            	requestPacket = serverRequest.getVertexMethodConf(
                  this.clientHardwareType, this.clientOSType, this.clientVersion,
                  methodsList[i], this.CURRENT_HOST_NB_PATH,
                  this.currentHostName);

                synchronized (interruptionLock) {
                    if (initializationInterrupted) {
                        return false;
                    }
                }

                if (requestPacket.statusCode != 0) {
                    String[] args = new String[4];
                    args[0] = clientName;
                    args[1] = currentHostName;
                    args[2] = (new Integer(requestPacket.statusCode)).toString();
                    args[3] = requestPacket.errorMessage;

                    String errorMessage = Util.format(
                      SERVER_INTERFACE_ERROR_STRING, args);
                    showErrorMessage(errorMessage);

                    return false;
                }

                dataFromServer = new String[requestPacket.dataFromServer.length];
                System.arraycopy(requestPacket.dataFromServer, 0, dataFromServer, 0,
                  requestPacket.dataFromServer.length);

                /* set frozen image parameters */
                localParameters = parseMethodParams(dataFromServer[0]);
                // Only the first line of each method's configuration is parsed for parameter
                // definitions.
                this.frozenImageMethods[i] = new FrozenImageMethod(methodsList[i],
                  localParameters);

                /* make a smart default decision */
                if (methodsList[i].equals(DEFAULT_METHOD_SELECTION_STRING)) {
                    // The preferred default method wins if the server lists it; otherwise the
                    // first method becomes the default below.
                    defaultFrozenImageMethodSelection = methodsList[i];
                }

            }  //  for loop

            if ((methodsList.length > 0) &&
              (defaultFrozenImageMethodSelection == null)) {
                defaultFrozenImageMethodSelection = methodsList[0];
            }

        }
        catch (ServerException e) {
            e.printStackTrace();
            return false;
        }

        //  The sources table is created once the frozen image methods are known.

        createSourcesTable();

        // The same packet variable is reused for the request that lists the client's configured
        // sources.
        requestPacket = null;

        String getCommand = new String(this.bpclientCommand + "-FI");
        try {
            // The "-FI" option lists the sources stored for this client.
            requestPacket = serverRequest.execCommand(getCommand, true);

            synchronized (interruptionLock) {
                if (initializationInterrupted) {
                    return false;
                }
            }

            // Status 227 counts as success with no stored sources, so the dialog opens with an
            // empty table.
            if (requestPacket.statusCode == 227) {
                return true;
            }
            else if (requestPacket.statusCode == 0) {
                // Null lines are skipped; every other line goes through parseGetConfigSource into
                // sources.
                for (int i = 0; i < requestPacket.dataFromServer.length; i++) {
                    if (requestPacket.dataFromServer[i] == null) {
                        continue;
                    }

                    parseGetConfigSource(requestPacket.dataFromServer[i]);
                }
            }
            else {
                // Any other status ends the load with a message that includes the server error
                // text.
                String[] args = new String[4];
                args[0] = clientName;
                args[1] = currentHostName;
                args[2] = (new Integer(requestPacket.statusCode)).toString();
                args[3] = requestPacket.errorMessage;

                String errorMessage = Util.format(
                  SERVER_INTERFACE_ERROR_STRING, args);
                showErrorMessage(errorMessage);

                return false;
            }
        }
        catch (ServerException e)
        {
            e.printStackTrace();
            return false;
        }

        return true;

    }  //  end getConfig( )

    private void saveFrozenImageConfig() {

        // Stays set after the save, so every later action event in this dialog is ignored until
        // start runs again.
        saveInProgress = true;
        int i, j;
        ServerRequestPacket requestPacket = null;
        String saveCommand = null;

        // The existing configuration is deleted first and the whole list is written again; status
        // 227 is accepted here as well as 0.
        saveCommand = new String(this.bpclientCommand + "-delete -fi");
        requestPacket = null;
        try {
            requestPacket = serverRequest.execCommand(saveCommand, true);
            if ((requestPacket.statusCode != 0) &&
                (requestPacket.statusCode != 227)) {
                String[] args = new String[4];
                args[0] = clientName;
                args[1] = currentHostName;
                args[2] = (new Integer(requestPacket.statusCode)).toString();
                args[3] = requestPacket.errorMessage;

                String errorMessage = Util.format(
                  SERVER_INTERFACE_ERROR_STRING, args);
                showErrorMessage(errorMessage);

                return;
            }

            // An empty list means only the delete runs, and no install command is sent.
            if ((sources != null) && (sources.size() > 0)) {
                FrozenImageSource frozenImageSource = null;
                for (i = 0; i < sources.size(); i++) {

                    /*
                     * add each fi source
                     */
                    frozenImageSource = (FrozenImageSource)(sources.elementAt(i));

                    // Names are trimmed and wrapped in quotes when a space occurs after the first
                    // character.
                    String source = frozenImageSource.source.trim();

                    // Add quotation marks around the source string in case there are spaces
                    if (source.indexOf(" ") > 0) {
                        source = "\"" + source + "\"";
                    }

                    String newBinStringToken = source;
                    // The name goes through Util.getShellSafeString with ",:" as its second
                    // argument before it is placed in the command.
                    newBinStringToken = Util.getShellSafeString(newBinStringToken, ",:");

                    String newBinStringToken_2 = new String("");
                    FrozenImageParameter[] sourceParms = frozenImageSource.frozenImageParameters;
                    if (sourceParms != null) {
                        for (j = 0; j < sourceParms.length; j++) {

                            FrozenImageParameter localParm = sourceParms[j];
                            // Values get the same trimming, quoting and Util.getShellSafeString
                            // treatment as the source name.
                            String value = localParm.value.trim();
                            if (value.indexOf(" ") > 0) {
                                value = "\"" + value + "\"";
                            }

                            newBinStringToken_2 += localParm.key + "=" + Util.getShellSafeString(value, ",:") + ",";
                        }
                        // The trailing comma is removed, so two parameters give "k1=v1,k2=v2".
                        if (newBinStringToken_2.endsWith(",")) {
                            newBinStringToken_2 = newBinStringToken_2.substring(0, newBinStringToken_2.length() - 1);
                        }
                    }

                    if (newBinStringToken_2.length() > 0) {
                        String processedString = new String("");
                        for (j = 0; j < newBinStringToken_2.length(); j++) {

                            // Every backslash in the parameter text is doubled: "a\b" becomes
                            // "a\\b".
                            String charNow = newBinStringToken_2.substring(j, j + 1);
                            if (charNow.equals("\\")) {
                                charNow = "\\\\";
                            }

                            processedString += charNow;
                        }

                        newBinStringToken_2 = processedString;
                        if( newBinStringToken_2.length() > 0 )
                        {
                            // Parameters are appended after ":config=", so a source with none ends
                            // at its method name.
                            newBinStringToken_2 = ":config=" + newBinStringToken_2;
                        }
                    }

                    // Example command tail: "-add -fi /data:m1:config=k1=v1,k2=v2" for source
                    // "/data" with method "m1".
                    saveCommand = new String(this.bpclientCommand + "-add -fi " + newBinStringToken + ":" + frozenImageSource.frozenImageMethod + newBinStringToken_2);

                    requestPacket = serverRequest.execCommand(saveCommand, true);
                    // The first failing add stops the save; sources added before it stay on the
                    // server and the install step is not sent.
                    if (requestPacket.statusCode != 0) {
                        String[] args = new String[4];
                        args[0] = clientName;
                        args[1] = currentHostName;
                        args[2] = (new Integer(requestPacket.statusCode)).toString();
                        args[3] = requestPacket.errorMessage;

                        String errorMessage = Util.format(SERVER_INTERFACE_ERROR_STRING, args);
                        showErrorMessage(errorMessage);

                        return;
                    }
                }

                //  Install the frozen image configuration.
                saveCommand = new String(this.bpclientCommand + "-fi_install");
                // One install command follows once every source has been added.
                requestPacket = serverRequest.execCommand(saveCommand, true);
                if (requestPacket.statusCode != 0) {
                    String[] args = new String[4];
                    args[0] = clientName;
                    args[1] = currentHostName;
                    args[2] = (new Integer(requestPacket.statusCode)).toString();
                    args[3] = requestPacket.errorMessage;

                    String errorMessage = Util.format(
                      INSTALL_ERROR_STRING, args);
                    showErrorMessage(errorMessage);

                    return;
                }
            }
        }
        catch (ServerException e)
        {
            // A connection exception during any of the commands ends the save with one message.
            e.printStackTrace();
            showErrorMessage("Error connecting to server: " + e);
        }
    }  //  end saveFrozenImageConfig( )

    void showErrorMessage(String s) {
        // Once the load is interrupted, messages are dropped because the dialog is closing.
        synchronized (interruptionLock) {
            if (initializationInterrupted) {
                return;
            }
        }

        AttentionDialog attentionDialog = null;
        CommonImageButton loadButton = null;

        // Before the main panel exists the message goes to the progress window while it is
        // visible, otherwise to the frame or dialog that owns this one.
        if ( mainPanel == null )
        {
            if ( (loadMessage != null) && loadMessage.isVisible() )
            {
                loadButton = loadMessage.getButton();
                // The progress window's button is disabled while the message is up, and re-enabled
                // afterwards only if this call disabled it.
                if ( loadButton.isEnabled() )
                {
                    loadButton.setEnabled(false);
                }
                else
                {
                    loadButton = null;
                }
                attentionDialog = new AttentionDialog(loadMessage, s, WARNING_TITLE);
                attentionDialog.setLocationRelativeTo( loadMessage );
            }
            else if ( parentFrame != null )
            {
                attentionDialog = new AttentionDialog(this.parentFrame, s, WARNING_TITLE);
                attentionDialog.setLocationRelativeTo( this.parentFrame );
            }
            else
            {
                attentionDialog = new AttentionDialog(this.parentDialog, s, WARNING_TITLE);
                attentionDialog.setLocationRelativeTo( this.parentDialog );
            }
        }
        else
        {
            // After the main panel is built, this dialog owns the message and it is centred on it.
            attentionDialog = new AttentionDialog(this, s, WARNING_TITLE);
            attentionDialog.setLocationRelativeTo( this );
        }

        // The message dialog is shown, then disposed once setVisible returns.
        AttentionDialog.resizeDialog(attentionDialog);
        attentionDialog.setVisible(true);

        attentionDialog.dispose();
        attentionDialog = null;

        if ( loadButton != null )
        {
            loadButton.setEnabled(true);
        }
    }

    boolean showYesNoDialog(String s)
    {
        // An interrupted load answers No without asking.
        synchronized (interruptionLock)
        {
            if (initializationInterrupted)
            {
                return false;
            }
        }

        String valueStrings[] = new String[2];
        valueStrings[0]       = LocalizedConstants.BT_Yes;
        valueStrings[1]       = LocalizedConstants.BT_No;

        AttentionDialog attentionDialog = null;
        CommonImageButton loadButton = null;
        if (mainPanel == null)
        {
            if ( (loadMessage != null) && loadMessage.isVisible() )
            {
                loadButton = loadMessage.getButton();
                if ( loadButton.isEnabled() )
                {
                    loadButton.setEnabled(false);
                }
                else
                {
                    loadButton = null;
                }
                attentionDialog = new AttentionDialog(loadMessage, s, valueStrings, WARNING_TITLE);
                attentionDialog.setLocationRelativeTo( loadMessage );
            }
            else if ( parentFrame != null )
            {
                attentionDialog = new AttentionDialog(this.parentFrame, s, valueStrings, WARNING_TITLE);
                attentionDialog.setLocationRelativeTo( this.parentFrame );
            }
            else
            {
                attentionDialog = new AttentionDialog(this.parentDialog, s, valueStrings, WARNING_TITLE);
                attentionDialog.setLocationRelativeTo( this.parentDialog );
            }
        }
        else
        {
            attentionDialog = new AttentionDialog(this, s, valueStrings, WARNING_TITLE);
            attentionDialog.setLocationRelativeTo( this );
        }

        AttentionDialog.resizeDialog(attentionDialog);
        attentionDialog.setVisible(true);

        // Button index 0 is Yes; any other index, including a close without a choice, counts as
        // No.
        int result = attentionDialog.getSelectedButtonIndex();
        attentionDialog.dispose();
        attentionDialog = null;

        if ( loadButton != null )
        {
            loadButton.setEnabled(true);
        }
        if(result == 0 )
        	return true;
        else
        	return  false;
    }

    FrozenImageSource findSourceForRow(int row)
    {
       FrozenImageSource source = null;
      try
      {
        // Returns the row's stored FrozenImageSource, or null when the row index is invalid.
        source = (FrozenImageSource)sourcesTable.getRowObject(row);
      }
      catch(InvalidRowColumnException e) {}
      
      return source;
    }

    FrozenImageSource locateSource(String s)
    {
    	FrozenImageSource source = null;
      // The search text is trimmed but the stored names are compared as they are; the match index
      // and name are left in currentSourceIndex and currentSource.
      String copyString = s.trim();

      for ( int i = 0; i < sources.size(); i++ )
      {
    	FrozenImageSource candidate = (FrozenImageSource)sources.elementAt(i);
        if ( copyString.equals(candidate.source) )
        {
          source = candidate;
          currentSourceIndex  = i;
          currentSource           = copyString;
          break;
        }
      }

      // A failed lookup resets both fields, so a stale index from an earlier lookup cannot be used
      // by the callers' removal steps.
      if ( source == null )
      {
    	currentSourceIndex  = -1;
    	currentSource           = null;
      }

      return source;
    }

    int locateSourceRow(String s)
    {
      String searchString = s.trim();
      try
      {
        for ( int i = 0; i < sourcesTable.getRowCount(); i++ )
        {
          // Compares the trimmed name with the table's source column text, top to bottom, and
          // returns the first matching row, or -1.
          if ( sourcesTable.getValueAt(i, sourceSourceColumn).equals(searchString) )
          {
            return i;
          }
        }
      }
      catch(InvalidRowColumnException e) {}

      return -1;
    }

    boolean currentSourceIsDuplicate(String searchString)
    {
      for ( int i = 0; i < sources.size(); i++ )
      {
        // Skips the entry under edit, identified by the index from the last locateSource call.
        if ( i == currentSourceIndex )
        {
          continue;
        }

        if ( searchString.equals( ( (FrozenImageSource)sources.elementAt(i) ).source ) )
        {
          return true;
        }
      }

      return false;
    }

    /*******************************************************************************
    * Compares the passed-in string to all the sources currently configured.
    * Returns true if the string matches one or more of the existing sources.
    * @return      boolean
    ******************************************************************************/
    boolean sourceExists(String s)
    {
      // Exact comparison without trimming; parseGetConfigSource passes an already trimmed name.
      String searchString = s;

      for ( int i = 0; i < sources.size(); i++ )
      {
        if ( searchString.equals( ( (FrozenImageSource)sources.elementAt(i) ).source ) )
        {
          return true;
        }
      }

      return false;
    }

    /**
     * Decides whether New and Copy may be enabled: true when the table is empty, false when the
     * source name or any parameter value is blank after trimming.
     */
    boolean sourceIsComplete()
    {
      // Make sure table and combo box aren't empty.
      if ( sourcesTable.getRowCount() <= 0 )
      {
        return true;
      }

      // getSelection returns the editor text, so the name is judged as typed rather than as picked
      // from the list.
      String compString = sourceComboBox.getSelection();
      if ( (compString == null) || (compString.trim().length() == 0) )
      {
          return false;
      }

      // Any params empty?
      int i;
      // With no parameter rows, a non-blank name is enough.
      if ( (paramsTable == null) || (paramsTable.getRowCount() <= 0) )
      {
        return true;
      }

      for ( i = 0; i < paramsTable.getRowCount(); i++ )
      {
    	String s = ( (String)paramsTable.getValueAt(i, paramsValueColumn) ).trim();
        if ( s.length() == 0 )
        {
          return false;
        }
      }

      return true;
    }

    /**
     * Returns null when the value is acceptable, otherwise a formatted message. An empty value is
     * checked first, so "" reports an omitted value rather than a type error.
     */
    String validateParameterValue(FrozenImageParameter param)
    {
      String returnString = null;
      
      String key = param.key.trim();
      String type = param.type.trim();
      String value = param.value.trim();

      if ( value.equals("") )
      {
        String argList[] = {
          new String(key),
          INVALID_SOURCE_ENTRY_WARNING_STRING
        };
        returnString = Util.format(
          VALUE_OMITTED_STRING, argList
        );
      }
      else if ( type.equals(FI_DATA_TYPE_CHARACTER) )
      {
        // A character parameter must be exactly one character after trimming: "x" passes and "xy"
        // fails.
        if ( value.length() > 1 )
        {
          String argList[] = {
            new String(type),
            new String(key),
            INVALID_SOURCE_ENTRY_WARNING_STRING
          };
          returnString = Util.format(
            INCORRECT_DATA_TYPE_STRING, argList
          );
        }
      }
      else if ( type.equals(FI_DATA_TYPE_INTEGER) )
      {
        try
        {
          // An integer parameter must parse as a Java int: "12" and "-3" pass, while "1.5" and
          // "99999999999" fail.
          Integer dummy = new Integer(value);
        }
        catch( NumberFormatException e )
        {
      	  String argList[] = {
      	    new String(type),
      	    new String(key),
      	    INVALID_SOURCE_ENTRY_WARNING_STRING
      	 };
      	 returnString = Util.format(
              INCORRECT_DATA_TYPE_STRING, argList
            );
        }
      }

      return returnString;
    } // end validateParameterValue( FrozenImageParameter )

    /**
     * Reads one method configuration line: four whitespace-separated tokens, where the fourth is a
     * comma list such as "a=%s,b=%d". That example gives two parameters, a string and an integer,
     * with empty values. Fewer than four tokens give null.
     */
    private FrozenImageParameter[] parseMethodParams(String methodsString)
    {
      FrozenImageParameter[] parameters = null;
      FrozenImageParameter param = null;
      int i = 0;
      
      StringTokenizer spaceStringTokenizer = new StringTokenizer(methodsString);

      // The first token and the third token are read only to step past them.
      String binTag = spaceStringTokenizer.nextToken();

      String methodString = "";
      if ( spaceStringTokenizer.hasMoreTokens() )
      {
        methodString = ( spaceStringTokenizer.nextToken() ).trim();
      }
      else
      {
        return null;
      }

      String methodId = "";
      if ( spaceStringTokenizer.hasMoreTokens() )
      {
        methodId = spaceStringTokenizer.nextToken();
      }
      else
      {
        return null;
      }

      String paramsString = "";
      if ( spaceStringTokenizer.hasMoreTokens() )
      {
        paramsString = ( spaceStringTokenizer.nextToken() ).trim();
      }
      else
      {
        return null;
      }

      // Each comma-separated entry becomes one parameter, in the order given.
      StringTokenizer argStringTokenizer = new StringTokenizer(paramsString, ",");
      int numTokens = argStringTokenizer.countTokens();
      parameters = new FrozenImageParameter[numTokens];

      for ( i = 0; i < numTokens; i++ )
      {
        String currentString = argStringTokenizer.nextToken();

        // Tokenize on "=%".
        int index = currentString.indexOf("=%");
        // The key is the text before "=%" and the type letter is the text after it.
        String key = currentString.substring(0, index);
        String tempString = currentString.substring(index + 2);

        // Set data type.
        String currentType = new String("");
        // The letters s, d and c map to the string, integer and character types; any other letter
        // leaves the type empty, so validateParameterValue checks only that the value is not
        // blank.
        if ( tempString.equals("s") )
        {
          currentType = new String(FI_DATA_TYPE_STRING);
        }
        else if ( tempString.equals("d") )
        {
          currentType = new String(FI_DATA_TYPE_INTEGER);
        }
        else if ( tempString.equals("c") )
        {
          currentType = new String(FI_DATA_TYPE_CHARACTER);
        }

        // Values start empty, so a new source has to be filled in before sourceIsComplete allows
        // New or Copy.
        param = new FrozenImageParameter(key, currentType, "");
        parameters[i] = param;
      }

      return parameters;

    } // end parseMethodParams( String )
    
    /**
     * Parses one stored source line of the form "source method k=v,k=v" and appends it to sources,
     * unless that source name is already present.
     */
    private void parseGetConfigSource(String sourceString)
    {
      FrozenImageParameter[] methodParam = null;
        
      String compString = new String(sourceString);

      // Unescape backslash-escaped colons first, then turn unescaped
      // commas into '|' separators.
      StringTokenizer strTok = new StringTokenizer(sourceString, ":");
      // Splitting on ':' and joining again with ':' drops the backslash of an escaped colon:
      // "a\:b" gives the tokens "a\" and "b", which rejoin as "a:b".
      int numColonTokens = strTok.countTokens();
      if ( numColonTokens > 0 )
      {
        String newStr = new String("");
        while ( strTok.hasMoreTokens() )
        {
          String currentString = strTok.nextToken();
          if ( currentString.endsWith("\\") )
          {
            newStr += currentString.substring(0, currentString.length() - 1)
                       + ":";
          }
          else
          {
            newStr += currentString + ":";
          }
        }

        // Removes the ':' added after the last token.
        compString = newStr.substring(0, newStr.length() - 1);
      }

      String commaString = new String(compString);
      strTok = new StringTokenizer(compString, ",");
      // Unescaped commas become '|' and escaped ones turn back into plain commas: "k1=v1,k2=v\,x"
      // becomes "k1=v1|k2=v,x".
      int numCommaTokens = strTok.countTokens();
      if ( numCommaTokens > 0 )
      {
        String newStr = new String("");
        while ( strTok.hasMoreTokens() )
        {
          String currentString = strTok.nextToken();
          if ( currentString.endsWith("\\") )
          {
            newStr += currentString.substring(0, currentString.length() - 1)
                    + ",";
          }
          else
          {
            newStr += currentString + "|";
          }
        }

        commaString = newStr.substring(0, newStr.length() - 1);
      }

      // Treat source-method tokens differently from param tokens.
      strTok = new StringTokenizer(commaString);
      // A line with no tokens, or with no method token, is ignored.
      if ( !strTok.hasMoreTokens() )
      {
        return;
      }

      String sourceToken = strTok.nextToken();
      if ( sourceToken == null )
      {
        return;
      }
      sourceToken = sourceToken.trim();

      if ( !strTok.hasMoreTokens() )
      {
        return;
      }
      String methodToken = strTok.nextToken();
      if ( methodToken == null )
      {
        return;
      }
      methodToken = methodToken.trim();

      methodParam = null;
      // The method's definitions supply the parameter types; an unknown method leaves methodParam
      // null and every type empty.
      for ( int k = 0; k < frozenImageMethods.length; k++ )
      {
        if ( methodToken.equals(frozenImageMethods[k].method) )
        {
          methodParam = frozenImageMethods[k].frozenImageParameters;
          break;
        }
      }

      Vector        paramsVector = new Vector();
      FrozenImageParameter[] parameters = null;

      while ( strTok.hasMoreTokens() )
      {
        // Switching the delimiter to '|' returns the rest of the line up to the next separator,
        // leading space included, which trim removes.
        String currentString = strTok.nextToken("|");
        if ( currentString == null )
        {
          return;
        }
        currentString = currentString.trim();

        // Tokenize on '='
        int index = currentString.indexOf("=");
        // Each entry is split at its first '=', so a value may itself contain '='.
        if ( index >= 0 )
        {
          String key = currentString.substring(0, index).trim();
          String value = currentString.substring(index + 1).trim();

          // Find matching key.
          String typeString = new String("");
          if ( methodParam != null )
          {
            for ( int i = 0; i < methodParam.length; i++ )
            {
              if ( key.equals(methodParam[i].key) )
              {
                typeString = methodParam[i].type;
                break;
              }
            }
          }

          paramsVector.addElement(new FrozenImageParameter(key, typeString, value));    
        }
        else
        {
          // An entry without '=' drops the whole line without adding a source.
          return;
        }
      }

      // With no parameters the array is empty rather than null.
      parameters = new FrozenImageParameter[paramsVector.size()];
      if ( parameters.length > 0 )
      {
        paramsVector.copyInto(parameters);
      }

      // The raw device flag is not stored in the line; it is inferred from the two device path
      // prefixes.
      boolean rawDevice =
        sourceToken.startsWith(CLIENT_DEV_PATH_STRING) ||
        sourceToken.startsWith(CLIENT_DEVICES_PATH_STRING);

      // A duplicate line is skipped and the configuration is marked changed, so that OK writes it
      // back without the duplicate.
      if ( sourceExists(sourceToken) )
      {
        // Duplicate source in the stored configuration; mark the
        // configuration as changed so it is rewritten.
    	configurationChanged = true;
      }
      else
      {
        FrozenImageSource frozenImageSource = new FrozenImageSource(
          sourceToken,
          methodToken,
          rawDevice,
          parameters
        );

        synchronized( sourcesLock )
        {
          sources.addElement(frozenImageSource);
        }
      }
    }  // end parseGetConfigSource( String )

    private String parseSaveConfigSource(String sourceString)
    {
      String concatString = null;

      FrozenImageParameter[] methodParam = null;
        
      String compString = new String(sourceString);

      StringTokenizer strTok = new StringTokenizer(sourceString, ":");
      int numColonTokens = strTok.countTokens();
      if ( numColonTokens > 0 )
      {
        String newStr = new String("");
        while ( strTok.hasMoreTokens() )
        {
          String currentString = strTok.nextToken();
          if ( currentString.endsWith("\\") )
          {
            newStr += currentString.substring(0, currentString.length() - 1)
                    + ":";
          }
          else
          {
            newStr += currentString + ":";
          }
        }

        compString = newStr.substring(0, newStr.length() - 1);
      }

      String commaString = new String(compString);
      strTok = new StringTokenizer(compString, ",");
      int numCommaTokens = strTok.countTokens();
      if ( numCommaTokens > 0 )
      {
        String newStr = new String("");
        while ( strTok.hasMoreTokens() )
        {
          String currentString = strTok.nextToken();
          if ( currentString.endsWith("\\") )
          {
            newStr += currentString.substring(0, currentString.length() - 1)
                    + ",";
          }
          else
          {
            newStr += currentString + "|";
          }
        }

        commaString = newStr.substring(0, newStr.length() - 1);
      }

      strTok = new StringTokenizer(commaString);
      if ( !strTok.hasMoreTokens() )
      {
        return null;
      }

      String sourceToken = strTok.nextToken();
      if ( sourceToken == null )
      {
        return null;
      }

      sourceToken = sourceToken.trim();

      if ( !strTok.hasMoreTokens() )
      {
        return null;
      }

      String methodToken = strTok.nextToken();
      if ( methodToken == null )
      {
        return null;
      }

      methodToken = methodToken.trim();

      methodParam = null;
      for ( int k = 0; k < frozenImageMethods.length; k++ )
      {
        if ( methodToken.equals(frozenImageMethods[k].method) )
        {
          methodParam = frozenImageMethods[k].frozenImageParameters;
          break;
        }
      }

      String paramString = new String("");
      while ( strTok.hasMoreTokens() )
      {
        String currentString = strTok.nextToken("|");
        if ( currentString == null )
        {
          return null;
        }

        currentString = currentString.trim();
        int index = currentString.indexOf("=");
        if ( index >= 0 )
        {
          String key = currentString.substring(0, index).trim();
          String value = currentString.substring(index + 1).trim();

          String typeString = new String("");
          if ( methodParam != null )
          {
            for ( int i = 0; i < methodParam.length; i++ )
            {
              if ( key.equals(methodParam[i].key) )
              {
                typeString = methodParam[i].type;
                break;
              }
            }
          }

          paramString += key + "=" + value + ",";
        }
        else
        {
          return null;
        }
      }

      if ( paramString.length() > 0 )
      {
        paramString = paramString.substring(0, paramString.length() - 1);
      }

      concatString = sourceToken + " " + methodToken + " " + paramString;
      return concatString;
    }

    /**
    * Opens a new connection to the login server and reads the file separator
    * and the admin command path.
    */
    private void connectToServer()
    {
        // Any earlier connection is stopped before a new one is made.
        if(serverRequest != null)
        {
            serverRequest.StopServerIntf();
            serverRequest = null;
        }
        serverRequest = new ServerRequest(this.userName, this.password, this.loginServerName,loginServerPort);
        try
        {
            // Logon's reply provides the login server's file separator as the third data field,
            // and the admin command path is read from the new connection.
            ServerRequestPacket srp = serverRequest.Logon();
            LOGIN_SERVER_FILE_SEPARATOR = srp.dataFromServer[2];
            LOGIN_SERVER_ADMINCMD_PATH = serverRequest.getNBAdmincmdPath();
        }
        catch ( ServerException e )
        {
            // On failure the separator and path fields keep their previous values and the error is
            // shown.
            showErrorMessage("Error connecting to server: " + e);
        }
    }  //  end connectToServer( )

    public void setWaitCursor(boolean wait)
    {
    	// Cursor changes are skipped while the dialog is hidden, as during loading.
    	if( !isVisible() ) return;
    	if ( wait )
        {
            this.setCursor(waitCursor);
        }
        else
        {
            this.setCursor(defaultCursor);
        }
    }

    private void updateButtonEnablement()
    {
    	int[] selectedRows = null;
        boolean enableButtons = false;

    	// With rows present, New follows sourceIsComplete, Delete needs any selection, and Copy
    	// needs exactly one selected row and a complete edit.
    	if ( sourcesTable.getRowCount() > 0 )
        {
    		selectedRows = sourcesTable.getSelectedRows();
            enableButtons = sourceIsComplete();
            newButton.setEnabled(enableButtons);
            if ( selectedRows.length > 0 )
            {
                deleteButton.setEnabled(true);
                copyButton.setEnabled(
                  !( selectedRows.length != 1 ) && enableButtons
                );
            }
            else
            {
                deleteButton.setEnabled(false);
                copyButton.setEnabled(false);
            }
            // The type buttons are enabled whenever rows exist; with no rows only New stays
            // enabled.
            rawPartitionOrVolumeRadioButton.setEnabled(true);
            fileSystemRadioButton.setEnabled(true);
        }
        else
        {
            newButton.setEnabled(true);
            deleteButton.setEnabled(false);
            copyButton.setEnabled(false);
            rawPartitionOrVolumeRadioButton.setEnabled(false);
            fileSystemRadioButton.setEnabled(false);
        }
    }

    void setSourcesTableRowSelection(int row)
    {
    	if ( sourcesTable.getRowCount() > 0 )
        {
            // The counter is raised around changeSelection so that selectionChanged does not treat
            // the move as a user click; an empty table is left unchanged.
            ignoreSelectionChanged++;
            sourcesTable.getTable().changeSelection(row, 0, false, false);
            currentRowIndex = row;
            ignoreSelectionChanged--;
        }
    }

    void setSourcesTableRowSelection(String selectedSource)
    {
      int currentRow = locateSourceRow(selectedSource);
      if ( currentRow >= 0 )
      {
        ignoreSelectionChanged++;
        sourcesTable.getTable().changeSelection(currentRow, 0, false, false);
        currentRowIndex = currentRow;
        ignoreSelectionChanged--;
      }
      else
      {
        // An unknown name leaves no current row, so refreshSourcesTableRow writes into no row.
        currentRowIndex = -1;
      }
    }

    public void selectionChanged()
    {
        // Button states follow every selection change, including programmatic ones and multi-row
        // selections.
        updateButtonEnablement();

        FrozenImageSource currentRecord = selectedFrozenImageSource;

        int selectedRows[] = sourcesTable.getSelectedRows();
        // Multi-row and empty selections stop after the button update; only a single row is
        // loaded.
        if ( selectedRows.length != 1 )
        {
            return;
        }

        selectedFrozenImageSource = findSourceForRow(selectedRows[0]);
        // Clicking the row that is already loaded only records its index.
        if ( selectedFrozenImageSource == currentRecord )
        {
            currentRowIndex = selectedRows[0];
            return;
        }

        // Changes made by code while the counter is raised stop here, before validation.
        if ( ignoreSelectionChanged > 0 )
        {
            return;
        }

        // The edit that is being left must pass validation; on failure validateSource moves the
        // selection back and shows the problem.
        if ( changeIsValid(true) )
        {
            startChangeEdit();
        }
    }

    FocusedLineBorder getParamsTableFocusBorder()
    {
        // Depends on createParamsScrollPane's compound border, whose outer part is the
        // FocusedLineBorder.
        CompoundBorder border = (CompoundBorder) paramsPanel.paramsScrollPane.getBorder();
        return (FocusedLineBorder) border.getOutsideBorder();
    }
    
    class InitWorker implements LoadInProgressWorker {

        /**
         * Runs the three load steps in order; each returns false after showing its own message,
         * and a failure stops the rest.
         */
        public void loadData(String message, Object data)
        {
            if ( !ConfigureFrozenImageClientDialog.this.validateServer() )
            {
                return;
            }

            if ( !ConfigureFrozenImageClientDialog.this.validateClient() )
            {
                return;
            }

            if( !ConfigureFrozenImageClientDialog.this.getConfig() )
            {
                return;
            }

            // Set only after every step has succeeded; start reads it to decide between showing
            // and closing the dialog.
            ConfigureFrozenImageClientDialog.this.initializationComplete = true;
        }

        private void handleError(String s)
        {
        }

        private void checkStatus(int statusCode, String errorMessage)
        {
        }

        public void interrupted() {
            // A cancellation after a complete load is ignored.
            if ( initializationComplete ) { return; }

            // Setting the flag under the lock stops the remaining load steps and silences their
            // messages.
            synchronized( ConfigureFrozenImageClientDialog.this.interruptionLock ) {
                ConfigureFrozenImageClientDialog.this.initializationInterrupted = true;
            }
            
            // Clearing the names makes the next setServer and setClient calls load again instead
            // of taking their shortcut.
            ConfigureFrozenImageClientDialog.this.currentHostName = null;
            ConfigureFrozenImageClientDialog.this.clientName      = null;
            ConfigureFrozenImageClientDialog.this.closeDialog();
            
        }

        public void finished()
        {
        }

    }  //  InitWorker

    /**
     * Cell editor for the parameter value column, built on one text field reused for every row; it
     * keeps its own listener list and fires editing and action events by hand.
     */
    class ParamsColumnCellEditor
      implements TableCellEditor
    {
      JTextField editField = null;
      int clickCountToStart = 1;

      /**
       * Outer dialog kept so that the listeners can reach paramsTable and updateParamsTable.
       */
      private final ConfigureFrozenImageClientDialog dialog;

      public ParamsColumnCellEditor(String text)
      {
        dialog = ConfigureFrozenImageClientDialog.this;
        // The field never reports a minimum size smaller than its preferred size.
        editField = new ParamsTextField(this, text)
        {
            public Dimension getMinimumSize()
            {
                return super.getPreferredSize();
            }
        };

        editField.setEditable(true);
        editField.setBackground( Color.white );
        // Enter ends the edit, notifies the action listeners and queues a relayout of the
        // parameters table.
        editField.addActionListener(
          new ActionListener()
          {
              public void actionPerformed(ActionEvent event)
              {
                fireEditingStopped();
                fireActionPerformed();
                dialog.updateParamsTable();
              }
          }
        );

        editField.addFocusListener(
          new FocusListener()
          {
              public void focusGained( FocusEvent e )
              {
              }

              public void focusLost( FocusEvent e )
              {
              }
          }
        );

        Document doc           = editField.getDocument();
          doc.addDocumentListener(
            new SymDocListener()
          );
        // ParamsDocumentListener copies each keystroke into the table model; ParamsFocusAdapter
        // ends the edit when focus leaves for good.
        doc.addDocumentListener(new ParamsDocumentListener(this));
        editField.addFocusListener(new ParamsFocusAdapter(this));
      }

      private class SymDocListener  implements DocumentListener
      {
          public void insertUpdate(javax.swing.event.DocumentEvent e)
          {
              Object source = e.getDocument();
              textChanged(source);
          }

          public void removeUpdate(javax.swing.event.DocumentEvent e)
          {
              Object source = e.getDocument();
              textChanged(source);
          }

          public void changedUpdate(javax.swing.event.DocumentEvent e)
          {
              Object source = e.getDocument();
              textChanged(source);
          }

          void textChanged(Object source)
          {

          }
      }

      void setClickCountToStart(int count)
      {
        this.clickCountToStart = count;
      }

      /**
       * The value is the field text as typed; trimming happens when it is validated or saved.
       */
      public Object getCellEditorValue()
      {
        return editField.getText();
      }

      /**
       * Every event may start editing; FrozenImageParamsModel.isCellEditable still limits editing
       * to the value column.
       */
      public boolean isCellEditable(EventObject event)
      {
          return true;
      }

      /**
       * Moves focus into the field with the caret at the end of the value, then notifies listeners
       * and queues a relayout.
       */
      public boolean shouldSelectCell(java.util.EventObject event)
      {
    	  editField.requestFocus();
          String value = editField.getText();
          editField.setCaretPosition( value.length() );
          fireActionPerformed();
          dialog.updateParamsTable();
          return true;
      }

      /**
       * Always accepts the value; checks happen later in validateSource.
       */
      public boolean stopCellEditing()
      {
          fireEditingStopped();
          return true;
      }

      public void cancelCellEditing()
      {
          fireEditingCanceled();
      }

      public void addCellEditorListener(CellEditorListener listener)
      {
        // The listener class is looked up by name once and kept in a static field;
        // fireEditingStopped and fireEditingCanceled compare list entries against the same cached
        // object.
        listenerList.add(
          (cellEditorListenerClass == null) ?
          ( cellEditorListenerClass = classForName( "javax.swing.event.CellEditorListener" ) ) :
          cellEditorListenerClass,
          listener
        );
      }

      public void removeCellEditorListener(CellEditorListener listener)
      {
        listenerList.remove(
          (cellEditorListenerClass == null) ?
          ( cellEditorListenerClass = classForName( "javax.swing.event.CellEditorListener" ) ) :
          cellEditorListenerClass,
          listener
        );
      }

      /**
       * A single ChangeEvent is created on first use and reused for every later notification.
       */
      private ChangeEvent changeEvent = null;
      private EventListenerList listenerList = new EventListenerList();
      static Class cellEditorListenerClass;
      static Class actionListenerClass;
        

      public Component
        getTableCellEditorComponent(
          JTable table, Object value, boolean isSelected, int row, int col
        )
      {
    	  // A null cell value shows as an empty field.
    	  editField.setText( value != null ? (String)value : "" );
        return editField;
      }

      /**
       * Walks the listener list from the end in steps of two, since EventListenerList stores class
       * and listener pairs, and tells each CellEditorListener that editing stopped.
       */
      final void fireEditingStopped()
      {
        //Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        //Process the listeners last to first, notifying
        //those that are interested in this event
        for ( int i = listeners.length-2; i>=0; i-=2 )
        {
          if ( listeners[i] == ( ( cellEditorListenerClass == null ) ?
            ( cellEditorListenerClass = classForName( "javax.swing.event.CellEditorListener" ) ) :
            cellEditorListenerClass )
          )
          {
            if ( changeEvent == null )
            {
              changeEvent = new ChangeEvent(this);
            }
            ( (CellEditorListener)listeners[i+1] ).editingStopped(changeEvent);
          }
        }
      }

      /**
       * Same walk as fireEditingStopped, but sends editingCanceled.
       */
      private void fireEditingCanceled()
      {
        //Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        //Process the listeners last to first, notifying
        //those that are interested in this event
        for ( int i = listeners.length-2; i>=0; i-=2 )
        {
          if (listeners[i] == ( ( cellEditorListenerClass == null ) ?
            ( cellEditorListenerClass = classForName( "javax.swing.event.CellEditorListener" ) ) :
            cellEditorListenerClass )
          )
          {
            if ( changeEvent == null )
            {
              changeEvent = new ChangeEvent(this);
            }
            ( (CellEditorListener)listeners[i+1] ).editingCanceled(changeEvent);
          }
        }
      }

      // Notifies the action listeners; called when Enter is pressed in the
      // text field and when a cell is selected.
      final void fireActionPerformed()
      {
        //Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();

        //Process the listeners last to first, notifying
        //those that are interested in this event
        ActionEvent event =
        new ActionEvent(this, 1001, editField.getText());

        // The event ID 1001 is the value of ActionEvent.ACTION_PERFORMED, and the command string
        // is the field's current text; only entries registered as ActionListener are called.
        for ( int i = listeners.length-2; i>=0; i-=2 )
        {
          if (  listeners[i] == ( ( actionListenerClass == null ) ?
            ( actionListenerClass = classForName( "java.awt.event.ActionListener" ) ) :
            actionListenerClass )
          )
          {
            ( (ActionListener)listeners[i+1] ).actionPerformed(event);
          }
        }
      }
      
	  /**
	   * A missing class becomes a NoClassDefFoundError carrying the original message.
	   */
	  static Class classForName( String s )
	  {
	    try
	    {
	      return Class.forName(s);
	    }
	    catch( ClassNotFoundException e )
	    {
	      throw new NoClassDefFoundError( e.getMessage() );
	    }
	  }


      /**
       * Field used by ParamsColumnCellEditor; it keeps Tab inside the table and uses Ctrl+Tab to
       * leave it.
       */
      class ParamsTextField extends JTextField {
          private final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor;
          ParamsTextField(final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor, final String s) {
      	super(s);
      	this.editor = editor;
          }

          /**
           * Reporting that it manages focus keeps Tab and Shift+Tab from moving focus out of the
           * field, so the table's Tab actions handle them.
           */
          @Override
          public boolean isManagingFocus() {
      	return true;
          }

          @Override
          protected void processKeyEvent(final KeyEvent e) {
      	// Ctrl+Tab leaves the table forwards, Ctrl+Shift+Tab backwards
      	if ((e.getKeyCode() == KeyEvent.VK_TAB)
      		&& ((e.getModifiers() & InputEvent.CTRL_MASK) == InputEvent.CTRL_MASK)
      		&& (e.getID() == KeyEvent.KEY_PRESSED)) {
      	    // The edit is stopped before focus moves; Ctrl+Tab goes to the next component and
      	    // Ctrl+Shift+Tab to the method combo box.
      	    editor.fireEditingStopped();
      	    if ((e.getModifiers() & InputEvent.SHIFT_MASK) != InputEvent.SHIFT_MASK) {
      		editor.dialog.paramsTable.moveFocusAfter();
      	    } else {
      		editor.dialog.paramsTable.moveFocusBefore();
      	    }
      	} else {
      	    super.processKeyEvent(e);
      	}
          }

      }

      /**
       * Ends the edit when the field loses focus for good, except when focus only moves to the
       * parameters table itself.
       */
      class ParamsFocusAdapter 
          extends FocusAdapter 
      {
          private final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor;
          ParamsFocusAdapter(final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor) {
      	this.editor = editor;
          }

          @Override
          public void focusLost(final FocusEvent e) {
      	// Temporary losses, such as to a popup or another window, leave the edit open, and so
      	// does the table's own move to the row the user picks.
      	if (!e.isTemporary() && e.getOppositeComponent() != editor.dialog.paramsTable) {
      	    // Stops the edit and notifies listeners before the focus highlight is cleared.
      	    editor.fireEditingStopped();
      	    editor.fireActionPerformed();
      	    // The highlight goes off only if the table itself did not take the focus.
      	    if (!editor.dialog.paramsTable.hasFocus()) {
      		editor.dialog.getParamsTableFocusBorder().setHighlight(false);
      	    }
      	}
          }

      }

      /**
       * Copies the field text into the table model on every document change, so that validation
       * and the sources row see typed values without waiting for Enter.
       */
      class ParamsDocumentListener
          implements DocumentListener
      {
          final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor;
          ParamsDocumentListener(final ConfigureFrozenImageClientDialog.ParamsColumnCellEditor editor) {
      	this.editor = editor;
          }

          public final void insertUpdate(final DocumentEvent e) {
      	processUpdate();
          }

          public final void removeUpdate(final DocumentEvent e) {
      	processUpdate();
          }

          public final void changedUpdate(final DocumentEvent e) {
      	processUpdate();
          }

          private final void processUpdate() {
      	// Acts only while a valid cell of a non-empty table is being edited; changes while no edit
      	// is active are not copied.
      	final int rows = editor.dialog.paramsTable.getRowCount();
      	if (rows > 0) {
      	    final int row = editor.dialog.paramsTable.getEditingRow();
      	    final int col = editor.dialog.paramsTable.getEditingColumn();
      	    if ((row >= 0) && (col >= 0) && (row < rows)) {
      		editor.dialog.paramsTable.setValueAt(editor.editField.getText(),
      			row, col);
      		// The sources row refresh is queued to run after the document event and takes the
      		// table lock, because it reads the parameters table.
      		SwingUtilities.invokeLater(new Runnable() {
      		    public void run() {
      			synchronized (editor.dialog.sourcesTableLock) {
      			    editor.dialog.configurationChanged = true;
      			    editor.dialog.refreshSourcesTableRow();
      			}
      		    }
      		});
      	    }
      	}
          }

      }
    }

    /**
     * Table model with three parallel arrays, one each for keys, types and values, so index i in
     * each array describes row i.
     */
    private static class FrozenImageParamsModel
      extends AbstractTableModel
    {
      protected String   []columnNames;
      protected Class []columnClasses;
      private int rows;
      private String[] keys;
      private String[] types;
      private String[] values;

      static Class stringClass;
      static Class textFieldClass;
        private final ConfigureFrozenImageClientDialog dialog;

      public FrozenImageParamsModel(
        ConfigureFrozenImageClientDialog aParent,
        FrozenImageParameter[] parameters
      )
      {
        dialog = aParent;
        // The key and type columns report String and the value column reports JTextField; the
        // classes are looked up by name once and cached in static fields.
        this.columnClasses = new Class[]
        {
          (stringClass == null) ?
          ( stringClass = classForName( "java.lang.String" ) ) :
          stringClass,
          (stringClass == null) ?
          ( stringClass = classForName( "java.lang.String" ) ) :
          stringClass,
          (textFieldClass == null) ?
          ( textFieldClass = classForName( "javax.swing.JTextField" ) ) :
          textFieldClass
        };

        // A null parameter array gives an empty model.
        if ( parameters != null )
        {
          this.rows   = parameters.length;
          this.keys   = new String[this.rows];
          this.types  = new String[this.rows];
          this.values = new String[this.rows];
          for ( int i = 0; i < this.rows; i++ )
          {
            this.keys[i]   = parameters[i].key;
            this.types[i]  = parameters[i].type;
            this.values[i] = parameters[i].value;
          }
        }
        else
        {
          this.rows = 0;
        }
      }

      /**
       * Replaces all three arrays with fresh ones and tells the table that every row changed; a
       * null array sets the row count to zero.
       */
      public void updateTableData(FrozenImageParameter[] parameters)
      {
        if ( parameters != null )
        {
          this.rows = parameters.length;
          this.keys   = new String[this.rows];
          this.types  = new String[this.rows];
          this.values = new String[this.rows];
          for ( int i = 0; i < this.rows; i++ )
          {
            this.keys[i]   = parameters[i].key;
            this.types[i]  = parameters[i].type;
            this.values[i] = parameters[i].value;
          }

          fireTableDataChanged();
        }
        else
        {
          this.rows = 0;
        }
      } // end updateTableData( FrozenImageParameter[] )

      public int getColumnCount()
      {
        return columnNames.length;
      }

      public int getRowCount()
      {
        return rows;
      }

      public String getColumnName(int col)
      {
        return columnNames[col];
      }

      public Class getColumnClass(int col)
      {
        return columnClasses[col];
      }

      public Object getValueAt(int row, int col)
      {
    	Object obj = null;

        // With no rows every cell reads as null; otherwise the column index picks the array.
        if ( rows > 0 )
        {
        	switch(col)
        	{
	          case 0:
	            obj = keys[row];
	            break;
	          case 1:
	            obj = types[row];
	            break;
	          case 2:
	            obj = values[row];
	            break;
	            
	          case 3:
	              obj = "";
	              break;
              default:
                obj = null;
        	}
        }

        return obj;
      }

      /**
       * Only the value column of a non-empty model can be edited.
       */
      public boolean isCellEditable(int row, int col)
      {
        if ( rows > 0 )
        {
          if ( col == paramsValueColumn )
          {
            return true;
          }
          else
          {
          	return false;
          }
        }
        else
        {
          return false;
        }
      }

      public void setValueAt(Object value, int row, int col)
      {
        // Stores the text in the values array; the only editable column is the value column, so
        // the keys and types are never changed here.
        if ( rows > 0 )
        {
          values[row] = (String)value;
          fireTableCellUpdated(row, col);
        }
      }

      /**
       * The headers must be set before the table asks for getColumnCount; createParamsScrollPane
       * does this immediately after creating the model.
       */
      public void setColumnHeaders(String headers[])
      {
        this.columnNames = headers;
      }
      
	  static Class classForName( String s )
	  {
	    try
	    {
	      return Class.forName(s);
	    }
	    catch( ClassNotFoundException e )
	    {
	      throw new NoClassDefFoundError( e.getMessage() );
	    }
	  }

    }

    private static class ParamsColumnRenderer
    extends EditableTableCellRenderer
    {
    	private final ConfigureFrozenImageClientDialog dialog;

        private ParamsColumnRenderer(ConfigureFrozenImageClientDialog aDialog)
        {
            this.dialog = aDialog;
        }

      public Component
        getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col )
      {
        // Value cells always have a white background; selection changes only the text colour.
        this.setBackground( Color.white );
        if ( isSelected )
        {
          this.setForeground( CommonUIConstants.SELECTION_FOREGROUND_COLOR );
        }
        else
        {
          this.setForeground( table.getForeground() );
        }
        this.setFont( table.getFont() );
        // A focused cell takes the platform's focus border from UIManager, and other cells take
        // noFocusBorder.
        if ( hasFocus )
        {
          setBorder(
            UIManager.getBorder("Table.focusCellHighlightBorder")
          );
        }
        else
        {
          this.setBorder( noFocusBorder );
        }
        super.setValue(value);
        return this;
      }
    }

    private static class IgnoreColumnRenderer
    extends EditableTableCellRenderer
    {
    	private final ConfigureFrozenImageClientDialog dialog;

        private IgnoreColumnRenderer(ConfigureFrozenImageClientDialog aDialog)
        {
            this.dialog = aDialog;
        }

      public Component
        getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col )
      {
        // isSelected is passed as false, so key and type cells never show the selection colour.
        Component component =
          super.getTableCellRendererComponent(
          	table, value, false, hasFocus, row, col
          );

        this.setBorder(noFocusBorder);

        return component;
      }
    }

    /**
     * Two-page panel: the parameters table, or a label shown when the current method has no
     * parameters.
     */
    static class ParamsPanel
    extends CardPanel
    {
    	private final ConfigureFrozenImageClientDialog dialog;
        JScrollPane paramsScrollPane;
        MultilineLabel noParamsLabel;

      ParamsPanel(ConfigureFrozenImageClientDialog aParent)
      {
          // Creating the scroll pane here also creates the dialog's paramsTable and paramsModel.
          dialog = aParent;
          JPanel aPanel = new JPanel( new BorderLayout() );
          paramsScrollPane = dialog.createParamsScrollPane();
          aPanel.add("North", paramsScrollPane);
          add(PARAMS_PAGE, aPanel);
          aPanel = new JPanel( new BorderLayout() );
          noParamsLabel = new MultilineLabel(FI_NO_PARAMETERS_LABEL);
          aPanel.add("North", noParamsLabel);
          add(NO_PARAMS_PAGE, aPanel);
        }

        /**
         * Shows the given parameters: the model is refilled, the viewport height recomputed for
         * the new row count, and the matching page shown.
         */
        void updateSelection(FrozenImageParameter[] parameters)
        {
          dialog.paramsModel.updateTableData(parameters);

          // Null or empty arrays show the label page instead of an empty table.
          if ( (parameters != null) && (parameters.length > 0) )
          {
            dialog.paramsTable.setPreferredScrollableViewportSize(
              dialog.calculateParamsPreferredViewportSize(dialog.paramsTable)
            );
            dialog.paramsTable.invalidate();

            showCard(PARAMS_PAGE);
          }
          else
          {
            showCard(NO_PARAMS_PAGE);
          }
        }

        /**
         * Returns a snapshot of the table rows with trimmed values; without a table the result is
         * an empty array, never null.
         */
        FrozenImageParameter[] getParameters()
        {
          FrozenImageParameter[] parameters = null;
          String key = null;
          String value = null;
          String type = null;

          if ( dialog.paramsTable != null )
          {
            int rows = dialog.paramsTable.getRowCount();
            parameters = new FrozenImageParameter[rows];
            for ( int j = 0; j < rows; j++ )
            {
              type = (String)dialog.paramsTable.getValueAt(j, paramsTypeColumn);
              key = (String)dialog.paramsTable.getValueAt(j, paramsKeyColumn);
              value = ( (String)dialog.paramsTable.getValueAt(j, paramsValueColumn) ).trim();
              FrozenImageParameter currentParam =
                new FrozenImageParameter(key, type, value);
              parameters[j] = currentParam;
            }
          }
          else
          {
        	parameters = new FrozenImageParameter[0];
          }

          return parameters;
        }

        // Enabling components is not sufficient...need to prevent
        // editing of table contents.
        public void setEnabled(boolean flag)
        {
          // The table is disabled and repainted as well, so its cells look disabled; the value
          // column stays editable through the model.
          super.setEnabled(flag);
          dialog.paramsTable.setEnabled(flag);
          dialog.paramsTable.repaint();
          noParamsLabel.setEnabled(flag);
        }
    }
    
    static class ParamsTable
    extends JTable
    implements FocusListener
    {
        private final ConfigureFrozenImageClientDialog dialog;

        private boolean ignoreFocusRequest;

       /**
        * The table shows no grid lines, selects single cells rather than rows or columns, and
        * keeps its columns in a fixed order.
        */
       ParamsTable(ConfigureFrozenImageClientDialog aParent, TableModel arg1)
       {
            super(arg1);

            this.dialog = aParent;
            ignoreFocusRequest = false;
            setShowHorizontalLines(false);
            setShowVerticalLines(false);
            this.getTableHeader().repaint();
            setRowHeight(paramsTableRowHeight);
            setBackground( Color.lightGray );

            setCellSelectionEnabled(true);
            setColumnSelectionAllowed(false);
            setRowSelectionAllowed(false);
            this.getTableHeader().setReorderingAllowed(false);

            // Installs the Tab, Shift+Tab and arrow key actions before the focus listener.
            setTableInputMap();
            this.addFocusListener(this);
        }
        
        public void focusGained( FocusEvent e )
        {
          if ( e.isTemporary() == false )
          {
            // A permanent focus gain that finds no edit open starts editing the first value cell;
            // with no rows, editCellAt fails and nothing happens.
            if ( !isEditing() )
            {
              this.changeSelection(0, paramsValueColumn, false, false);
              this.editCellAt(0, paramsValueColumn);
            }
          }
        }
        
        public void focusLost( FocusEvent e )
        {
        }
        
        public void removeEditor()
        {
        	ignoreFocusRequest = false;
          if (
            ( this.cellEditor != null ) &&
            (
              this.cellEditor instanceof
              ParamsColumnCellEditor
            )
          )
          {
            ParamsColumnCellEditor myEditor =
              (ParamsColumnCellEditor)this.cellEditor;
            // Blocks the table's requestFocus while the editor is removed, unless the edit field
            // owned the focus at that moment.
            ignoreFocusRequest = !myEditor.editField.hasFocus();
          }

          super.removeEditor();

          // The block is lifted again as soon as the editor is gone.
          ignoreFocusRequest = false;
        }
        
        public void requestFocus()
        {
          if ( ignoreFocusRequest )
          {
            return;
          }

          super.requestFocus();
        }
        
        /**
         * After a successful edit start with this editor, focus goes straight into its text field
         * so the user can type at once.
         */
        public boolean editCellAt( int row, int column, EventObject e )
        {
          boolean returnValue = super.editCellAt( row, column, e );

          if (
            returnValue                                           &&
            (this.cellEditor != null)                             &&
            (
              this.cellEditor instanceof
              ParamsColumnCellEditor
            )
          )
          {
        	ParamsColumnCellEditor myEditor =
                (ParamsColumnCellEditor)this.cellEditor;
            myEditor.editField.requestFocus();
          }

          return returnValue;
        }
        
        /**
         * Makes each cell follow the table's enabled state; disabled cells take the table's light
         * gray background instead of their own.
         */
        public Component
          prepareRenderer(
            TableCellRenderer arg1, int row, int col
          )
        {
          Component component = super.prepareRenderer(arg1, row, col);
          boolean enabled = isEnabled();

          component.setEnabled(enabled);
          if ( !enabled )
          {
            component.setBackground( getBackground() );
          }

          return component;
        }
        
        /**
         * Ctrl+Tab and Tab past the last row leave the table for the next component.
         */
        void moveFocusAfter()
        {
          transferFocus();
        }

        /**
         * Ctrl+Shift+Tab and Shift+Tab from the first row go back to the method combo box.
         */
        void moveFocusBefore()
        {
         ( dialog.frozenImageMethodComboBox ).requestFocus();
        }

    private void setTableInputMap() {

        String tabAction = "TabAction";
        String shiftTabAction = "ShiftTabAction";
        String upAction = "UpAction";
        String downAction = "DownAction";

        InputMap nomap = new InputMap();
        ActionMap aMap = new ActionMap();
        // Replaces the table's whole action map, so only these four actions are bound.
        setActionMap(aMap);

        aMap.put(tabAction, new ForwardTabAction(this));
        aMap.put(shiftTabAction, new BackwardTabAction(this));
        aMap.put(upAction, new UpArrowAction(this));
        aMap.put(downAction, new DownArrowAction(this));

        nomap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), tabAction);
        nomap.put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK), shiftTabAction);
        nomap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), upAction);
        nomap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), downAction);

        // Condition 1 is JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the keys work while the
        // edit field inside the table has the focus.
        setInputMap(1, nomap);
    }
        
    /**
     * Ends an open edit through the editor, which tells the table to store the value.
     */
    private void stopEditing() {
       if (isEditing()) {
          getCellEditor().stopCellEditing();
       }
    }
    
       private static class ForwardTabAction
       extends AbstractAction
       {
       	private final ParamsTable aParent;
       	
            private ForwardTabAction(ParamsTable arg1)
            {
            	this.aParent = arg1;
            }
            
    	   public void actionPerformed( ActionEvent event )
    	   {
     		  // Position and row count are read before stopEditing, which ends the open edit.
     		  int  selectedRow    = aParent.getSelectedRow();
     		  int  selectedColumn = aParent.getSelectedColumn();
     		  int  rowCount       = aParent.getRowCount();
     		  aParent.stopEditing();
              
     		 // From a value cell Tab goes to the next row; from any other column it stays on the
     		 // row and moves to its value cell.
     		 if ( selectedColumn == paramsValueColumn )
     		   {
     		     ++selectedRow;
     		 	}
     		 
     		 // Past the last row focus leaves the table: with 3 rows, Tab on row 2 gives 3, which
     		 // is not below 3.
     		 if ( selectedRow >= rowCount )
     		 {
     		 	aParent.moveFocusAfter();
     		 }
     		 
     		  else
     		  {
     		  	aParent.changeSelection( selectedRow, paramsValueColumn, false, false );
                  aParent.editCellAt( selectedRow, paramsValueColumn );
     		  }
       	   
    	   }
       }
       
        private static class BackwardTabAction
        extends AbstractAction
        {
        	private final ParamsTable aParent;
        	
            private BackwardTabAction(ParamsTable aParent1)
            { 
            	this.aParent = aParent1;
            }
         
         public void actionPerformed(ActionEvent e)
         {
        	int selectedRow = aParent.getSelectedRow();
        	
        	aParent.stopEditing();
        	
        	// Shift+Tab on row 0 leaves the table for the method combo box; on any other row it
        	// edits the value above.
        	if ( selectedRow == 0)
        	{
        		aParent.moveFocusBefore();
        	}
        	
        	else
        	{
                --selectedRow;
                aParent.changeSelection( selectedRow, paramsValueColumn, false, false );
                aParent.editCellAt( selectedRow, paramsValueColumn );
        	}
         }
        }
       
       private static class UpArrowAction
    	extends AbstractAction
       {
    	 private final ParamsTable aParent;
    	 private UpArrowAction(ParamsTable arg1)
    	 {
    		 this.aParent = arg1;
    	 }
    	 
    	 public void actionPerformed(ActionEvent event)
    	 {
    		 int selectedRow = aParent.getSelectedRow();
    		 
    		 // Up on row 0 does nothing; otherwise the edit moves to the value cell above.
    		 if(--selectedRow >= 0)
    		 {
    			 aParent.stopEditing();
    			 aParent.changeSelection(selectedRow, paramsValueColumn, false, false);
    			 aParent.editCellAt(selectedRow, paramsValueColumn);
    		 }
    	 }
       } 
       
	   private static class DownArrowAction
	   extends AbstractAction
	   {
		   private final ParamsTable aParent;
		   
		private DownArrowAction(ParamsTable arg1)
	    {
	    	this.aParent = arg1;
	    }
		
		public void actionPerformed(ActionEvent event)
		{
			int selectedRow = aParent.getSelectedRow();
			int rowCount    = aParent.getRowCount();
			
			// Down on the last row does nothing; otherwise the edit moves to the value cell below.
			if(++selectedRow < rowCount)
			{
				aParent.stopEditing();
				aParent.changeSelection(selectedRow, paramsValueColumn, false, false );
				aParent.editCellAt(selectedRow, paramsValueColumn);
			}
		}
	   }
		
 }

    /**
     * Listens to the source field: Enter or a list pick is handled at once, while typing is merged
     * into one queued update at a time.
     */
    class SourceComboListener
    implements ActionListener, DocumentListener
    {
        private boolean keyboardLocked = false;
        /**
         * Set when a document event has queued sourceChangeRunnable and cleared by that runnable
         * just before it runs.
         */
        private boolean runnableQueued = false;
        private Runnable sourceChangeRunnable =
        new Runnable()
        {
            public void run()
            {
                runnableQueued = false;
                processSourceChange();
            }

        };

        public void actionPerformed(ActionEvent event)
        {
                    processSourceChange();
        }

        /**
         * Button states are refreshed at once, but while an update is queued the table write is
         * left to that update.
         */
        private void processSourceChange()
        {
            boolean enableButtons = sourceIsComplete();
            newButton.setEnabled( enableButtons );
            copyButton.setEnabled( enableButtons );

            if ( runnableQueued )
            {
          	  return;
            }

            configurationChanged = true;
            refreshSourcesTableRow();
        }

        public void changedUpdate(DocumentEvent event)
        {
            sourceChanged();
        }
        public void insertUpdate(DocumentEvent event)
        {
            sourceChanged();
        }
        public void removeUpdate(DocumentEvent event)
        {
            sourceChanged();
        }

        private void sourceChanged()
        {
            // Locks on the runnable so that only one update is queued at a time, however many
            // keystrokes arrive first.
            synchronized( sourceChangeRunnable )
            {
                //
                // Put events on the Swing event queue;
                // only one runnable allowed at a time.
                //
                if ( !runnableQueued )
                {
                    runnableQueued = true;
                    SwingUtilities.invokeLater(sourceChangeRunnable);
                }
            }
        }
    }

    /**
     * Editable source combo box; its drop-down list is filled from server discovery each time it
     * opens.
     */
    static class SourceComboBox
      extends LightComboBox
    {
        private final ConfigureFrozenImageClientDialog dialog;
        SourceComboListener comboListener;

        SourceComboBox(ConfigureFrozenImageClientDialog aParent)
        {
            super( new DefaultVectorComboBoxModel() );
            dialog = aParent;
            this.setEditable(true);
            // The wait cursor that initializeSources sets is also cleared when the popup closes or
            // is cancelled.
            this.addPopupMenuListener(
              new PopupMenuListener()
              {
                public void popupMenuCanceled(PopupMenuEvent e)
                {
                	dialog.setWaitCursor(false);
                }
                public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
                {
                	dialog.setWaitCursor(false);
                }
                public void popupMenuWillBecomeVisible(PopupMenuEvent e)
                {
                	initializeSources();
                }
              }
            );
            // The listener is an inner class of the dialog so that it can use the dialog's buttons
            // and table refresh.
            comboListener = dialog.new SourceComboListener();
            this.addActionListener(comboListener);
            JTextField editField = dialog.getComboBoxEditField(this);
            Document doc = editField.getDocument();
            doc.addDocumentListener(comboListener);
        }

        /**
         * Returns the editor's current text, which may be typed text that is not one of the listed
         * items.
         */
        String getSelection()
        {
          return (String)this.getEditor().getItem();
        }

        /**
         * Fetches the list for the selected source type and stores it in sorted order in the combo
         * box model, with the wait cursor shown during the server call.
         */
        final void initializeSources()
        {
            dialog.setWaitCursor(true);
            String[] sourceList = dialog.getSourceList();
            Vector vector = new Vector(sourceList.length);
            for ( int i = 0; i < sourceList.length; i++ )
            {
                VectorSorter.addSortedElement(vector, sourceList[i], true);
            }
            ( (DefaultVectorComboBoxModel)getModel() ).changeModel(vector);
            dialog.setWaitCursor(false);
        }

        public void setSelectedItem( Object object )
        {
          JTextField editField = dialog.getComboBoxEditField(this);
          Document doc = editField.getDocument();

          // Temporarily remove doc listener while making selection.
          doc.removeDocumentListener(comboListener);
          // The document listener is detached during the change so that text set by code does not
          // mark the configuration changed.
          super.setSelectedItem(object);
          doc.addDocumentListener(comboListener);
        }



        /**
         * Disabling also clears the text, which is how startNewEdit(false) empties the source
         * field.
         */
        public void setEnabled(boolean enable)
        {
          super.setEnabled(enable);
          if ( !enable )
          {
        	this.setSelectedItem("");
          }
        }

    }

    // Forwards window closing to the dialog.
    static class SymWindow extends WindowAdapter {

        /**
         * Dialog that receives the closing call.
         */
        private final ConfigureFrozenImageClientDialog dialog;
        
        SymWindow(ConfigureFrozenImageClientDialog adaptee)
        {
            dialog = adaptee;
        }

        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            // Only the dialog's own closing event counts; it is handled like Cancel.
            if ( object == dialog )
            {
                dialog.ConfigureFrozenImageClientDialog_WindowClosing(
                    event
                );
            }
        }
    }

	/**
	 * Sets the sources table's column widths from the main panel width when the table is shown or
	 * resized.
	 */
	private static class TableComponentAdapter
    extends ComponentAdapter
    {
        private final ConfigureFrozenImageClientDialog dialog;

        private TableComponentAdapter(ConfigureFrozenImageClientDialog aDialog)
        {
            dialog = aDialog;
        }

        public void componentResized(ComponentEvent event)
        {
            // Zero-width resize events, before layout, are ignored.
            Dimension d = ( (Component)event.getSource() ).getSize();
            if ( d.width > 0 )
            { componentShown(event);
            }
        }

        // Sizes the table columns; the listener removes itself once the table
        // is wider than the preferred dialog width.
        public void componentShown( ComponentEvent event )
        {
         SwingTable table = ( SwingTable )event.getSource();
          // Once the table is wider than preferredWidth, the listener removes itself; the widths
          // are still set one last time below.
          if ( ( ( Component )table ).getSize().width > preferredWidth )
          {
            ( ( Component )event.getSource() ).removeComponentListener(this);
          }

          // source, method, params columns
          try
          {
          // Main panel width minus both borders and insets and 8 more pixels: 625 - 2 * (20 + 5) -
          // 8 = 567.
          int tableWidth = ( dialog.mainPanel.getSize().width
                           - ( 2 * ( mainPanelBorderSize+ sourcesPanelHorizontalInsets ) )
                           - 8 );

          // Give 1-1-2 relative size to source, method and params columns.
          double columnWidth = tableWidth / 4;

          // A quarter each for the source and method columns and half for the parameters: 567 / 4
          // is 141 in integer division, giving 141, 141 and 282.
          dialog.sourcesTable.setColumnPreferredWidth( sourceSourceColumn, (int)( 1 * columnWidth ) );
          dialog.sourcesTable.setColumnPreferredWidth( sourceMethodColumn, (int)( 1 * columnWidth ) );
          dialog.sourcesTable.setColumnPreferredWidth( sourceParametersColumn, (int)( 2 * columnWidth ) );
          }
          catch( InvalidRowColumnException e ) {}

          // The table and its parent are laid out again so the new widths take effect.
          table.refresh();
          ( ( Container )table ).invalidate();
         ( (Component)table).getParent().validate();
        }
    }

}
//$$ fb-ignore-end
