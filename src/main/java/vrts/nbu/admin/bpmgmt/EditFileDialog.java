/*
 * Dialog for entering backup file paths: one path for editing in mode 1, or many paths collected
 * into a text list for adding or inserting in any other mode. The constructor builds the layout
 * once. initialize must run before each showing, to load the policy's named path templates for its
 * class type, or a few fixed keyword entries when there are none. Choosing a template refills the
 * editable path combo box, and its entries or typed text can be pushed into the list with the two
 * add buttons. getAbsolutePaths reads the result, and the OK handler first asks whether a typed
 * but unlisted path should be added.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.Debug;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.VectorComboBox;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.ClassTypeStrings;

/**
 * The class <CODE>EditFileDialog</CODE> extends BackupPolicyEditDialog.
 *
 */
public class EditFileDialog extends BackupPolicyEditDialog {

    /** Debug constant */
    public static int DEBUG_LEVEL = 16;

    /** Fixed minimum width */
    private static int minimumWidth  = 455+40;
    
    /** Fixed minimum height */
    private static int minimumHeight = 106;

    /**
     * Backing store of the path combo box, which wraps this vector directly; code that changes it
     * must then call vectorContentsChanged so the combo shows the new entries. It is filled by
     * initialize or by a template selection.
     */
    private Vector absolutePathVector  = new Vector(20);
    private TemplatesList templatesList = null;
    /**
     * Class type of the policy being edited, set by initialize; the initial -1 makes template
     * selection load nothing until then.
     */
    private int classType = -1;
    /**
     * Paths of the currently selected template, appended as a group by the add-template button.
     */
    private String[] selectedTemplates = null;
    private String[] selectedPathList = null;
    /**
     * One shared Runnable, queued again on every edit of the path field.
     */
    private PathTextChangeHandler pathTextChangeHandler
	= new PathTextChangeHandler();

    /** 0 adds files, 1 edits a single file, any other value inserts files */
    private int dialogMode;

    /**
     * Construct an EditFileDialog from the given Frame, using the given
     * title.
     *
     * @param frame Frame over which to center the dialog box.
     * @param title Title string for this EditFileDialog.
     */
    public EditFileDialog(Frame frame, String title, int dialogMode, String initialPath) {
	super(frame, true, 1, 1, "");
	commonConstructor(title, dialogMode, initialPath);
    }

    /**
     * Construct an EditFileDialog from the given Dialog, using the given
     * title.
     *
     * @param dialog Dialog over which to center the dialog box.
     * @param title Title string for this EditFileDialog.
     */
    public EditFileDialog(Dialog dialog, String title, int dialogMode, String initialPath) {
	super(dialog, true, 1, 1, "");
	commonConstructor(title, dialogMode, initialPath);
    }

    private void commonConstructor(String title, int dialogMode, String initialPath) {
	this.dialogMode = dialogMode;
	// Row counter for the main panel's grid; each added row takes the next value, so rows skipped
	// in edit mode leave no gaps.
	int line = 0;
	GridBagLayout gb = new GridBagLayout();
	mainPanel.setLayout(gb);

	// Edit mode (1) gets only the template chooser and the path field; the hint, add buttons, list
	// label and list area exist only in the other modes.
	if (dialogMode != 1) {
	    // put in a hints label
	    hintsLabel = new JLabel((dialogMode == 0)
		? LocalizedString.ADD_FILES_HINT_STRING
		: LocalizedString.INSERT_FILES_HINT_STRING);
	    addTo(mainPanel, hintsLabel, 0, line++, 1, 1, 1,0, 
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL,
		new Insets(15, 10, 0, 10), 0);
	}

	// the components for dynamically populating templates
	templatesPanel = new JPanel(new GridBagLayout());
	JLabel templateLabel = new JLabel(LocalizedString.DIRECTIVE_SET_LABEL);
	addTo(templatesPanel, templateLabel, 0, 0, 
		new Insets(0, 0, 0, 0));

	// Choosing a template reloads the path combo from that template's paths.
	templatesComboBox = new VectorComboBox(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		processTemplateSelectionEvent();
	    }
	});
	templatesComboBox.setEditable(false);
	addTo(templatesPanel, templatesComboBox, 0, 1, 1, 1, 
		20.0, 1.0, GridBagConstraints.NORTHWEST,
		GridBagConstraints.HORIZONTAL, 
		new Insets(4, 0, 0, 0), 0);

	if (dialogMode != 1) {
	    addTemplateButton = new CommonImageButton(LocalizedString.ADD_TO_LIST_BUTTON1);
	    // Stays disabled until a template with paths is selected.
	    addTemplateButton.setEnabled(false);
	    addTo(templatesPanel, addTemplateButton, 1, 1, 1, 1, 
		    0.0, 1.0, GridBagConstraints.NORTHEAST, 
		    GridBagConstraints.VERTICAL,
		    new Insets(4, 5, 0 , 0), 5);
	    addTemplateButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    processAddTemplateActionEvent();
		}
	    });
	}

	addTo(mainPanel, templatesPanel, 0, line++, 1, 1, 1.0, 1.0, 
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
	    new Insets(15+2, 10, 0, 10), 0);
	// Hidden until initialize finds at least one template with files.
	templatesPanel.setVisible(false);

	absolutePathPanel = new JPanel(new GridBagLayout());
	addTo(mainPanel, absolutePathPanel, 0, line++, 1, 1, 1.0, 1.0, 
	    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
	    new Insets(15+2, 10, 3, 10), 0);
        absolutePathLabel = new JLabel(LocalizedString.ABSOLUTE_PATH_LABEL);
        addTo(absolutePathPanel, absolutePathLabel, 0, 0, 1, 1, 20.0, 1.0,
            GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0);
        absolutePathComboBox = new VectorComboBox(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
		processPathSelectionEvent();
            }
        }, absolutePathVector);
        // Editable, so any path can be typed, not just picked from the offered entries.
        absolutePathComboBox.setEditable(true);
	absolutePathComboBox.setSelectedItem(initialPath, false);
        addTo(absolutePathPanel, absolutePathComboBox, 0, 1, 1, 1, 20.0, 1.0, 
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(4, 0, 0, 0), 0);

	if (dialogMode != 1) {
	    // Live check of the path field that enables the add button; only needed where that button
	    // exists.
	    addPathFieldTextListener();
            addToListButton = new CommonImageButton(LocalizedString.ADD_TO_LIST_BUTTON2);
            addToListButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
		    processAddToListActionEvent();
                }
            });
             // Disabled until the path field holds non-blank text.
             addToListButton.setEnabled(false);
             addTo(absolutePathPanel, addToListButton, 1, 1, 1, 1,
                0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(4, 5, 0 , 0), 5);

	    JLabel allPathsLabel = new JLabel((dialogMode == 0)
		? LocalizedString.LIST_OF_FILES_TO_ADD_LABEL
		: LocalizedString.LIST_OF_FILES_TO_INSERT_LABEL);
        addTo(mainPanel, allPathsLabel, 0, line++, 1, 1, 1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 0, 10), 0);
	    // PathTextArea reports that it does not manage focus, so Tab moves focus on rather than
	    // being typed into the list.
	    allPaths = new PathTextArea(this, 10, 50);
	    allPaths.setBackground(Color.white);
	    JScrollPane jsp = new JScrollPane(allPaths,
		JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
		JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
	    addTo(mainPanel, jsp, 0, line++, 1, 1,
		1.0, 10.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(4, 10, 3, 10), 0);
	}
	setTitle(title);

	// Lets focusGained select the editable part of the path whenever the field gets focus.
	getComboBoxTextField(absolutePathComboBox).addFocusListener(this);

	pack();
	// The path field is the component to focus when the dialog opens.
	wantsFocusOnOpen = getComboBoxTextField(absolutePathComboBox);
    }

    public EditFileDialog(Frame frame, String title, int dialogMode) {
	this(frame, title, dialogMode, "");
    }

    public EditFileDialog(Dialog dialog, String title, int dialogMode) {
	this(dialog, title, dialogMode, "");
    }

    public void initialize(FileCollection fileCollection) {
	selectedPathList = new String[0];
	setServerName(fileCollection.getServerName());
	// OK is disabled after an accepted press in add and insert modes, so it is re-enabled here for
	// the next use of the dialog.
	if (okButton != null) {
	    okButton.setEnabled(true);
	}
	templatesPanel.setVisible(false);
	// Drop entries from any earlier use before refilling.
	absolutePathVector.removeAllElements();
	if (allPaths != null) {
	    allPaths.setText("");
	}
	Vector differentTemplateNames = new Vector();
	// The collection must be a BackupPolicyNode; templates come from its class collection and the
	// class type from its policy attributes.
	templatesList
	    = ((BackupPolicyNode)fileCollection).getClassCollection().
		getTemplatesList();
	AttributesNode attributesNode =
	    ((BackupPolicyNode)fileCollection).getClassNode().getAttributes();
	classType = attributesNode.getClassType();
	if (templatesList != null) {
	    Enumeration templates = templatesList.getTemplates(classType);
	    while (templates.hasMoreElements()) {
		ClassTemplate classTemplate
		    = (ClassTemplate)templates.nextElement();
		// Only templates that contain files are offered, kept sorted by name.
		if (classTemplate.getFileCount() > 0) {
		    VectorSorter.addSortedElement(
			differentTemplateNames, classTemplate.getName(), true);
		}
	    }
	}
	if (differentTemplateNames.size() > 0) {
	    boolean foundBasic = false;
	    boolean selectedBasic = false;
	    int index;
	    // Prefer the first sorted name containing "basic"; when none matches, the loop ends with
	    // index equal to the size, so the choice falls back to 0. For names {"advanced",
	    // "basic_unix"} the choice is index 1.
	    for (index=0; index < differentTemplateNames.size(); index++) {
		String name = (String)differentTemplateNames.elementAt(index);
		if (!foundBasic && name.indexOf("basic") >= 0) {
		    foundBasic = true;
		    selectedBasic = true;
		    break;
		}
	    }
	    templatesComboBox.changeData(differentTemplateNames, false);
	    int indexToSelect = selectedBasic ? index : 0;
	    templatesComboBox.setSelectedIndex(indexToSelect, false);
	    // Load the chosen template's paths into the path combo straight away.
	    processTemplateSelectionEvent();
	}
	else {
	    // no templates, so place these items in the
	    // text selection area, for one-shot selection
	    if (!ClassTypeStrings.isDataBase(classType)) {
		// Database class types get no keyword entries; for the rest, the entries depend on the
		// class type and the concurrent data streams setting.
		if (ClassTypeStrings.allowAllLocalDrivesOption(classType,
		    attributesNode.getConcurrentDataStreams()))
		{
		    absolutePathVector.addElement("ALL_LOCAL_DRIVES");
		}
		if (attributesNode.getConcurrentDataStreams()) {
		    absolutePathVector.addElement("NEW_STREAM");
		    absolutePathVector.addElement("UNSET_ALL");
		    absolutePathVector.addElement("UNSET");
		}
	    }
            // Tell the combo its backing vector was refilled.
            absolutePathComboBox.vectorContentsChanged(0,
                    absolutePathVector.size()-1, false);
	}
	// Show the template chooser only when there are templates, then repack so the dialog fits the
	// change.
	templatesPanel.setVisible(differentTemplateNames.size() > 0);
	templatesPanel.invalidate();
	pack();
    }

    /**
     * Initialize the path name to the appropriate value.
     */
    public void initialize(FileNode node) {
	// The node's parent must be the FileCollection, also a BackupPolicyNode, that holds it; after
	// the full reset, the path field shows the node's text for editing.
	initialize((FileCollection)node.getParent());
	setAbsolutePath(node.toString());
    }

    /**
     * Get the absolute path name.
     *
     * @return absolute path name string
     */
    public String getAbsolutePath() {
        // Trimmed text of the field or selected entry; null when nothing is selected.
        String path = (String)absolutePathComboBox.getSelectedItem();
	if (path != null) {
	    path = path.trim();
	}
        return path;
    }

    public String[] getAbsolutePaths() {

	String[] paths = new String[0];
	
	// In add and insert modes, each non-blank line of the list, trimmed, becomes one path: "a\n
	// \n b \n" gives {"a", "b"}.
	if (allPaths != null) {
	    String content = allPaths.getText();
	    Vector pathVector = new Vector();
	    StringTokenizer st = new StringTokenizer(content, "\n");
	    String path;
	    while (st.hasMoreTokens()) {
	        path = st.nextToken().trim();
		if (path.length() > 0) {
		    pathVector.addElement(path);
		}
	    }
	    paths = new String[pathVector.size()];
	    pathVector.copyInto(paths);
	}

	// With no list (edit mode) or an empty one, the single path comes from the path field, which
	// may be null.
	if (paths.length == 0) {
	    // trivial one-element member of the path list
	    
	    paths = new String[1];
            paths[0] = getAbsolutePath();
	}

	return paths;
    }

    /**
     * Set the absolute path name.
     *
     * @param anAbsolutePath  absolute path name string
     */
    public void setAbsolutePath(String anAbsolutePath) {
	absolutePathComboBox.setSelectedItem(anAbsolutePath, false);
    }

    /**
     * Return the minimum width for this component.
     *
     * @return minimumWidth, which is fixed
     */
    public int getMinimumWidth() {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL,
		"getMinimumWidth(): returning " + minimumWidth);
	}
	// Add and insert modes get 50 more: 545 instead of 495 in edit mode.
	return minimumWidth + (dialogMode == 1 ? 0 : 50);
    }

    /**
     * Return the minimum height for this field.
     *
     * @return minimumHeight, which is fixed
     */
    public int getMinimumHeight() {
	if (Debug.doDebug(DEBUG_LEVEL)) {
	    debugPrintln(DEBUG_LEVEL,
		"getMinimumHeight(): returning " + minimumHeight);
	}
	return minimumHeight;
    }

    /**
     * Called when user clicks the "Add to List" button
     */
    private void processAddToListActionEvent() {
	// Move the typed path into the list, clear the field for the next entry and make OK the
	// default so Enter finishes.
	addPathFieldToList();
	absolutePathComboBox.setSelectedItem("", false);
	addToListButton.setEnabled(false);
        setDefaultButton(okButton);
    }


    private void addPathFieldToList() {
	// Ensures the appended path starts on its own line even if the user typed into the list
	// without ending the last line.
	endCurrentEdit();
	allPaths.append(((String)absolutePathComboBox.getSelectedItem())
	    + "\n");
    }

    private void processAddTemplateActionEvent() {
	endCurrentEdit();
	// Appends every path of the selected template, each on its own line.
	for (int i=0; i < selectedTemplates.length; i++) {
	    allPaths.append(selectedTemplates[i] + "\n");
	}
	// Hand Enter and focus to OK only when it is usable.
	if (okButton.isEnabled()) {
            setDefaultButton(okButton);
            okButton.requestFocus();
	}
    }

    private void endCurrentEdit() {
	// Text ending without a newline, such as "/a", becomes "/a\n"; empty or blank-only text is
	// left untouched.
	String content = allPaths.getText();
	if (content != null && content.trim().length() > 0) {
	    if (!content.endsWith("\n")) {
		allPaths.append("\n");
	    }
	}
    }

    private JTextField getComboBoxTextField(LightComboBox comboBox) {
	// The combo's editor component is assumed to be a JTextField; any other editor would throw
	// ClassCastException.
	return (JTextField)comboBox.getEditor().getEditorComponent();
    }
    
    private void addPathFieldTextListener() {
	// Any failure is only printed, leaving the add button without its live enable check.
	try {
	    JTextField tf = getComboBoxTextField(absolutePathComboBox);
	    tf.getDocument().addDocumentListener(
		new DocumentListener() {
		    public void changedUpdate(DocumentEvent e) {
		        processPathTextEvent();
		    }
		    public void insertUpdate(DocumentEvent e) {
		        processPathTextEvent();
		    }
		    public void removeUpdate(DocumentEvent e) {
		        processPathTextEvent();
		    }
		}
	    );
	}
	catch (Exception e) {
	    System.out.println(getClass().getName() +
		    "-> addPathFieldTextListener() exception: " + e);
	    e.printStackTrace(System.out);
	}
    }

    private void processPathTextEvent() {
	// Deferred to the event queue so the check runs after the document change has finished.
	SwingUtilities.invokeLater(pathTextChangeHandler);
    }

    class PathTextChangeHandler implements Runnable {
	public void run() {
	    // The add button is enabled only for non-blank text; if reading the editor throws, the
	    // text stays empty and the button is disabled.
	    boolean enable = false;
	    String text = "";
	    try {
		text = (String)absolutePathComboBox.getEditor().getItem();
	    }
	    catch (Exception e) {
		// just in case anything goes wrong in this area
	    }
	    if (text != null && text.trim().length() > 0) {
		enable = true;
	    }
	    addToListButton.setEnabled(enable);
	    // Non-blank text makes Enter add to the list; clearing the field hands Enter back to OK,
	    // but only if the add button held it.
	    if (enable) {
		setDefaultButton(addToListButton);
	    }
	    else if (addToListButton.isDefaultButton()) {
		setDefaultButton(okButton);
	    }
	}
    }

    private void processPathSelectionEvent() {
	// After an entry is picked, focus the field and select its editable part.
	getComboBoxTextField(absolutePathComboBox).requestFocus();
	selectPathText();
    }

    private void processTemplateSelectionEvent() {
	// Replaces the combo contents with the template's paths.
	Vector pathVector = new Vector();
	String oldPath
	    = (String)absolutePathComboBox.getSelectedItem();
	absolutePathVector.removeAllElements();
	String templateName
	    = (String)templatesComboBox.getSelectedItem();
	boolean nameSelected = false;
	// Nothing loads until initialize has set the templates list and class type.
	if (templateName != null && templateName.trim().length() > 0
	    && templatesList != null && classType >= 0)
	{
	    Enumeration fileTemplates = templatesList.getFileTemplates(
		classType, templateName);
	    String path;
	    while (fileTemplates.hasMoreElements()) {
		path = (String)fileTemplates.nextElement();
		absolutePathVector.addElement(path);
		pathVector.addElement(path);
	    }
	}
	absolutePathComboBox.vectorContentsChanged(0,
		absolutePathVector.size()-1, false);
	if (absolutePathVector.size() > 0) {
	    nameSelected = true;
	    // A non-blank earlier path is kept in the field; otherwise the template's first path is
	    // shown.
	    if (oldPath != null && oldPath.trim().length() > 0) {
		absolutePathComboBox.setSelectedItem(oldPath, false);
	    }
	    else {
		absolutePathComboBox.setSelectedIndex(0, false);
	    }
	}
	// Empty array when the template has no paths, so the add-template loop does nothing.
	selectedTemplates =  new String[pathVector.size()];
	if (selectedTemplates.length > 0) {
	    pathVector.copyInto(selectedTemplates);
	}
	// The add-template button, present only outside edit mode, is enabled and made default only
	// when the template yielded paths.
	if (addTemplateButton != null) {
	    addTemplateButton.setEnabled(nameSelected);
	    if (nameSelected) {
		setDefaultButton(addTemplateButton);
	    }
	}
    }

    public void focusGained(FocusEvent e) {
	debugPrintln(DEBUG_LEVEL, "focusGained(): " + e);
	// Only focus on the path field itself matters; the editable part is then selected, and Enter
	// goes to the add button if it is enabled.
	if (getComboBoxTextField(absolutePathComboBox).equals(e.getSource())) {
	    debugPrintln(DEBUG_LEVEL, "focusGained(): setting caret position");
	    selectPathText();
	    if (addToListButton != null && addToListButton.isEnabled()) {
		setDefaultButton(addToListButton);
	    }
	}
    }

    private void selectPathText() {
	String text = (String)absolutePathComboBox.getSelectedItem();
	int selectionStart = 0;
	if (text != null) {
	    // Selects from just after the first '=' to the end: "KEY=/data" selects "/data" (4 to 9).
	    // With no '=', indexOf gives -1, so the whole text is selected; empty text selects
	    // nothing.
	    selectionStart = text.indexOf("=") + 1;
	    int selectionEnd = text.length();
	    if (selectionStart < selectionEnd) {
		getComboBoxTextField(absolutePathComboBox).select(
			selectionStart, selectionEnd);
	    }
	}
    }

    /**
     * Guards OK against a second press while the confirmation for the first is still open.
     */
    private Object okBusyLock = new Object();
    private boolean okBusy = false;

    void processActionEvent(ActionEvent event) {
	boolean consumeEvent = false;
	if (event.getSource() == okButton) {
	    boolean wasBusy;
	    // Test and set in one step, so only one press goes ahead; presses arriving meanwhile are
	    // consumed.
	    synchronized (okBusyLock) {
		wasBusy = okBusy;
		okBusy = true;
	    }
	    if (!wasBusy) {
		// A typed path not yet in the list triggers a Yes/No/Cancel prompt.
		if (pendingChanges()) {
		    String[] buttons = {LocalizedString.YES_BUTTON,
			LocalizedString.NO_BUTTON, LocalizedString.CANCEL_BUTTON};
		    String msg = format(LocalizedString.ABORT_FILE_CHANGE_MSG,
			(String)absolutePathComboBox.getSelectedItem());
		    AttentionDialog ad = new AttentionDialog(
			this, msg, buttons, LocalizedString.DIALOG_TITLE);
		    AttentionDialog.resizeDialog(ad);
		    ad.setVisible(true);
		    int selindex = ad.getSelectedButtonIndex();
		    ad.dispose();
		    // Cancel, or any index outside the buttons array, consumes the press and returns focus
		    // to the path field.
		    if (selindex < 0 || selindex >= buttons.length
			|| buttons[selindex].equals(LocalizedString.CANCEL_BUTTON))
		    {
			consumeEvent = true;
			getComboBoxTextField(absolutePathComboBox)
			    .requestFocus();
		    }
		    else if (buttons[selindex].equals(LocalizedString.YES_BUTTON)) {
			// Yes adds the typed path to the list before OK proceeds; No goes on without it.
			addPathFieldToList();
		    }
		}
		// Released after the prompt, whatever the answer, so later presses work.
		synchronized (okBusyLock) {
		    okBusy = false;
		}
	    }
	    else {
		consumeEvent = true;
	    }
	    // An accepted press in add or insert mode disables OK until the next initialize.
	    if (!consumeEvent && dialogMode != 1) {
		okButton.setEnabled(false);
	    }
	}
	if (!consumeEvent) {
	    // Unconsumed events, including those from every other button, go to the parent handler.
	    super.processActionEvent(event);
	}
    }

    private boolean pendingChanges() {
	// Only add and insert modes can have pending changes.
	boolean result = false;
	if (dialogMode != 1) {
	    String pathText = allPaths.getText();
	    // An empty list is never pending, since getAbsolutePaths then falls back to the field
	    // itself.
	    if (pathText != null && pathText.trim().length() > 0) {
		String text = getAbsolutePath();
		// Pending when the trimmed field text is non-blank and is not one of the combo's own
		// entries; a typed "/home/x" that no template offers counts, while a chosen template path
		// does not.
		if (text != null && text.trim().length() > 0
		    && !absolutePathVector.contains(text))
		{
		    result = true;
		}
	    }
	}
	return result;
    }

    JLabel hintsLabel;
    JPanel templatesPanel;
    VectorComboBox templatesComboBox; 
    /**
     * Null in edit mode, as are addToListButton and allPaths; code that uses them checks for null
     * or runs only outside edit mode.
     */
    CommonImageButton addTemplateButton = null;

    JPanel absolutePathPanel;
    JLabel absolutePathLabel;
    VectorComboBox absolutePathComboBox;

    CommonImageButton addToListButton = null;

    /** text area for displaying all paths that user might add together */
    JTextArea allPaths = null;

}
