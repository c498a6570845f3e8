package vrts.nbu.admin;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import vrts.common.utilities.AnimationDialog;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.ParameterList;
import vrts.common.utilities.ProgressProvider;
import vrts.nbu.LocalizedConstants;

/**
 * this provides the animation sequence for loading some data from some
 * machines. To use this, make sure you implement the LoadInProgressWorker
 * interface, and call the <code>startLoad</code> method. A typical use would
 * be: 
 * <pre>
 *		LoadInProgressMessage load = new LoadInProgressMessage(this, true,
 *		    true);
 *
 *		LoadInProgressWorker loadWorker = new LoadInProgressWorker() {
 *		    public void loadData(String host, Object requestedData) {
 *		            //load the data for this host.
 *		    }
 *
 *		    public void finished() {
 *			//do something when everything was loaded...
 *		    }
 *		};
 *
 *		load.startLoad(hostNames, "zoom!", loadWorker);
 * </pre>
 *
 * The data argument isn't anything particular, but our implementation will
 * automatically call <code>loadData</code> once for each host you specify. If
 * you click the interrupt button,
 * {@link vrts.nbu.admin.LoadInProgressWorker#interrupted} would be called. If
 * you use the window control menu to kill us, <code>interrupted</code> will not
 * be called.
 *
 * @see vrts.nbu.admin.LoadInProgressWorker
 */

public class LoadInProgressMessage extends AnimationDialog
    implements LocalizedConstants, ProgressProvider
{

    private static String imageURL		= vrts.LocalizedConstants.GF_MoMLoad;

    private static String defaults		= LocalizedConstants.DEF_LoadInProgressMessage;
    private static int numberOfFrames		= 5;
    private static int imageWidth		= 105;
    private static int imageHeight		= 35;
    private static int dialogWidth		= 300;
    private static int dialogHeight		= 140;

    /**
     * Default message format (initial value is
     * LocalizedConstants.FMT_Loading_data_from)
     */
    static final String LOAD_MSG		= LocalizedConstants.FMT_Loading_data_from;

    /**
     * Default title string (initial value is
     * LocalizedConstants.TTL_Loading_Data)
     */
    static final String LOAD_TITLE		= LocalizedConstants.TTL_Loading_Data;

    private static final String INTERRUPT_BUTTON =
        vrts.LocalizedConstants.BT_Interrupt;

    /**
     * Title for this dialog.
     */
    String userTitle			= null;

    /**
     * The load text to display.
     */
    String userLoadText			= null;

    private MultilineLabel loadText	= null;
    private JPanel topPanel		= null;
    private JPanel bottomPanel		= null;
    private JPanel progressPanel	= null;
    private JProgressBar progressBar	= null;
    private JLabel caption		= null;

    private int progressMin		= 0;
    private int progressMax		= 100;

    static {
	// Values from the defaults parameter list override the compiled-in sizes. If that list cannot
	// be read, the IOException is ignored and the compiled-in values stay.
	try {
	    ParameterList p;
	    p = new ParameterList(defaults);
	    numberOfFrames = p.getIntParameter(
		"LoadInProgressMessage.numberOfFrames", numberOfFrames);
	    imageWidth = p.getIntParameter(
		"LoadInProgressMessage.imageWidth", imageWidth);
	    imageHeight = p.getIntParameter(
		"LoadInProgressMessage.imageHeight", imageHeight);
	    dialogWidth = p.getIntParameter(
		"LoadInProgressMessage.dialogWidth", dialogWidth);
	    dialogHeight = p.getIntParameter(
		"LoadInProgressMessage.dialogHeight", dialogHeight);
	} catch (IOException e) {
	}
    }
    /**
     * These two set the label's text width. With the defaults, 300 - 2*10 - 20 = 260 pixels.
     */
    private static int inset = 10;
    private static int fudge = 20;

    /**
     * Construct a loadInProgressMessage on behalf of the given Frame.
     *
     * @param frame Frame to construct this dialog against;
     */
    public LoadInProgressMessage (Frame frame) {
	this(frame, false);
    }

    /**
     * construct a loadInProgressMessage on behalf of the given Frame.
     *
     * @param frame Frame to construct this dialog against;
     * @param modal if true, we take over the application while loading
     * data.
     */
    public LoadInProgressMessage (Frame frame, boolean modal) {
	super (frame, modal, imageURL, numberOfFrames, imageWidth, imageHeight
);
	topPanel = new JPanel(new GridBagLayout());
	loadText = new MultilineLabel();
	// Only the width matters here. The height of 1 is a placeholder; room for the extra lines is
	// added by getPreferredSize.
	loadText.setSize(dialogWidth - 2*inset - fudge, 1);
	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(10, inset, 10, inset);
	c.weightx = 1.0;
	c.anchor = c.CENTER;
	((GridBagLayout) topPanel.getLayout()).setConstraints(loadText, c);
	topPanel.add(loadText);
	// The interrupt button and the progress bar both go into bottomPanel, so the optional parts
	// never touch the top region.
	add("North", topPanel);
	bottomPanel = new JPanel(new BorderLayout());
	add("South", bottomPanel);
	setSize(dialogWidth, dialogHeight);
    }

    /**
     * construct a loadInProgressMessage on behalf of the given Frame.
     *
     * @param frame Frame to construct this dialog against;
     * @param modal if true, we take over the application while loading data;
     * @param showInterruptButton if true, show a button to interrupt.
     */
    public LoadInProgressMessage (Frame frame, boolean modal,
				  boolean showInterruptButton)
    {
	this(frame, modal);
	if (showInterruptButton) {
	    addInterruptButton();
	}
    }

    private void addInterruptButton()
    {
	BorderLayout b = (BorderLayout) getLayout();
	buttonPanel = new JPanel(new GridBagLayout());
	interruptButton = new CommonImageButton(INTERRUPT_BUTTON);
	GridBagConstraints c = new GridBagConstraints();
	c.gridx = 0;
	c.gridy = 0;
	c.insets = new Insets(10, 0, 10, 0);
	c.anchor = c.CENTER;
	c.ipadx = 20;
	((GridBagLayout) buttonPanel.getLayout()).setConstraints(interruptButton, c);
	buttonPanel.add(interruptButton);
	bottomPanel.add("North", buttonPanel);
	// The height is recomputed from bottomPanel's full preferred height rather than added to the
	// current size. Adding the button and then the progress bar therefore gives the base height
	// plus both parts.
	setSize(dialogWidth, dialogHeight +
		bottomPanel.getPreferredSize().height);
    }

    /**
     * Same as {@code LoadInProgressMessage(Frame, boolean, boolean)} but add a
     * progress bar to the "South" area of the dialog.
     */
    public LoadInProgressMessage(Frame frame, boolean modal,
				 boolean showInterruptButton,
				 boolean showProgressBar) {
	this(frame, modal, showInterruptButton);
	if (showProgressBar) {
	    addProgressBar();
	}
    }

    private void addProgressBar() {
	// Two rows: the operation caption above the bar.
	progressPanel = new JPanel(new GridLayout(2,1));
	// Built from progressMin and progressMax, which start at 0 and 100.
	progressBar = new JProgressBar(progressMin, progressMax);
	bottomPanel.add("South", progressPanel);
	caption = new JLabel("");
	progressPanel.add(caption);
	progressPanel.add(progressBar);
	setSize(dialogWidth, dialogHeight +
		bottomPanel.getPreferredSize().height);
    }

    /**
     * @overload
     * Construct a loadInProgressMessage on behalf of the given Dialog.
     *
     * @param dialog Dialog to construct this dialog against;
     */
    public LoadInProgressMessage(Dialog dialog) {
	this(dialog, false);
    }

    /**
     * @overload
     * Construct a loadInProgressMessage on behalf of the given Dialog.
     *
     * @param dialog Dialog to construct this dialog against;
     * @param modal if true, we take over the application while loading
     * data.
     */
    public LoadInProgressMessage (Dialog dialog, boolean modal) {
	super (dialog, modal, imageURL, numberOfFrames, imageWidth, imageHeight
);
	topPanel = new JPanel(new GridBagLayout());
	loadText = new MultilineLabel();
	loadText.setSize(dialogWidth - 2*inset - fudge, 1);
	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(10, inset, 10, inset);
	c.weightx = 1.0;
	c.anchor = c.CENTER;
	((GridBagLayout) topPanel.getLayout()).setConstraints(loadText, c);
	topPanel.add(loadText);
	add("North", topPanel);
	bottomPanel = new JPanel(new BorderLayout());
	add("South", bottomPanel);
	setSize(dialogWidth, dialogHeight);
    }

    /**
     * @overload
     * construct a loadInProgressMessage on behalf of the given Dialog.
     *
     * @param dialog Dialog to construct this dialog against;
     * @param modal if true, we take over the application while loading data;
     * @param showInterruptButton if true, show a button to interrupt.
     */
    public LoadInProgressMessage (Dialog dialog, boolean modal,
				  boolean showInterruptButton)
    {
	this(dialog, modal);
	if (showInterruptButton) {
	    addInterruptButton();
	}
    }

    /**
     * @overload
     * Same as LoadInProgressMessage(Dialog, boolean, boolean) but add a
     * progress bar to the "South" area of the dialog.
     */
    public LoadInProgressMessage(Dialog dialog, boolean modal,
				 boolean showInterruptButton,
				 boolean showProgressBar) {
	this(dialog, modal, showInterruptButton);
	if (showProgressBar) {
	    addProgressBar();
	}
    }

    /**
     * Load the data, then automatically take down the dialog.
     *
     * @param serverName the host to load data from.
     * @param requestedData data that can be used to further customize the
     * loading procedure. Can be null.
     * @param worker the worker to load the data. Callbacks to LoadInProgressWorker
     * will be synchronous with this method.
     */
    public void startLoad(String serverName, Object requestedData,
			  LoadInProgressWorker worker)
    {
	String[] names = new String[] {serverName};
	startLoad(names, requestedData, worker);
    }

    /**
     * Load the data from several servers.
     *
     * @param serverNames the hosts to load data from.
     * @param requestedData data that can be used to further customize the
     * loading procedure. Can be null.
     * @param worker the worker to load the data. Callbacks to
     * LoadInProgressWorker will be synchronous with this method.
     */
    public void startLoad(String serverNames[], Object requestedData,
			  LoadInProgressWorker worker)
    {
	// The load always runs modal. setVisible(true) below then blocks the caller until the dialog
	// is hidden, which is what keeps the worker callbacks synchronous with this method.
	if (!isModal()) {
	    setModal(true);	// always a modal load.
	}

	// The button stays disabled until the worker arms it, so a click before loading begins does
	// nothing.
	if (interruptButton != null) {
	    interruptButton.setEnabled(false);
	}

	// The worker starts only once the window has opened. Starting it earlier could let it hide the
	// dialog before the blocking setVisible(true) shows it, leaving the caller blocked.
	addWindowListener(new WindowAdapter() {
	    public void windowOpened(WindowEvent e) {
		// prevent deadlock
		(new LoadWorker(LoadInProgressMessage.this, worker,
				serverNames, requestedData)).start();
	    }
	});
	// Placeholder title. The worker replaces it with userTitle or LOAD_TITLE.
	setTitle(" ");
	setVisible(true);
    }

    /**
     * Returns the interrupt button, or null if none was added.
     */
    public CommonImageButton getButton() {
	return interruptButton;
    }

    /**
     * show the dialog.
     *
     * @param state uh, show it or don't...
     */
    public void setVisible(boolean state)
    {
	super.setVisible(state);
    }

    /**
     * Set a title to be used while loading.
     *
     * @param title String to set this message to.
     */
    public void setUserLoadMsg(String title)
    {
	// This sets the dialog title, not the message text. LoadWorker reads it when the load starts,
	// so it must be set before startLoad.
	userTitle = title;
    }

    /**
     * While this field is -1, getNewLineAdjustment recomputes. setLoadText puts it back to -1
     * after every text change.
     */
    private int count = -1;
    /**
     * Set the text used while the load is in progress. If not set, a default
     * text string will be used.
     *
     * @param text String to set the progress text to.
     */
    public void setLoadText(String text)
    {
	loadText.setText(text);
	count = -1;
    }

    /**
     * Set a progress text string to be used while loading instead of the
     * default per-server message.
     *
     * @param text String to use as the loading message. It is shown as-is
     * for every server.
     */
    public void setUserLoadText(String text)
    {
	userLoadText = text;
    }

    /**
     * Extra height in pixels for the lines of loadText, as last computed by getNewLineAdjustment.
     */
    private int newLineAdjustment = 0;

    /**
     * Estimates the lines loadText needs at the given width: one per newline, plus the wrapped
     * length of all characters. Width must exceed 2*inset + fudge (40 with the defaults);
     * otherwise the division below fails or goes negative.
     */
    private int getNewLineAdjustment(int width) {
	if (loadText == null || count != -1) {
	    return newLineAdjustment;
	}
	boolean found = true;
	int count = 0;
	int place = 0;
	String text = loadText.getText();
	/*
	 * The following block checks the text for line breaks, which
	 * would change the size of the requested dialog.
	 */
	while (found) {
	    place = text.indexOf('\n', place);
	    if (place != -1) {
		count++;
		place++;
	    }
	    else {
		found = false;
	    }
	}
	Font f = loadText.getFont();
	FontMetrics fm = loadText.getFontMetrics(f);
	char c[] = text.toCharArray();
	int m = 0;
	for (int i = 0; i < c.length; i++) {
	    m += fm.charWidth(c[i]);
	}
	// Example: width 300 leaves 260 pixels, so 600 pixels of characters gives 600/260 + 1 = 3
	// lines, plus one per newline. Newline characters are counted in the width too.
	count += (m / (width - 2*inset - fudge) + 1);
	// With a 15-pixel font height and 4 lines, this adds 60 pixels.
	newLineAdjustment = fm.getHeight() * count;
	return newLineAdjustment;
    }

    /**
     * Adds room for the lines of the load text to the preferred height.
     */
    public Dimension getPreferredSize() {
	// superDim.width is passed as the wrap width, so the estimate follows the dialog's current
	// preferred width.
	Dimension superDim = super.getPreferredSize();
	return new Dimension(superDim.width,
			     superDim.height + getNewLineAdjustment(superDim.width));
    }

    /**
     * Set the minimum for the progress bar.
     * @param minimum minimum to set the bar to.
     */
    public void setMinimum(int minimum) {
	// Only valid when the progress-bar constructor was used; otherwise progressBar is null. The
	// same applies to the progress setters below.
	progressMin = minimum;
	progressBar.setMinimum(minimum);
    }

    /**
     * Set the maximum for the progress bar.
     * @param maximum maximum to set the bar to.
     */
    public void setMaximum(int maximum) {
	progressMax = maximum;
	progressBar.setMaximum(maximum);
    }

    /**
     * set the percentage complete so far
     * @param percent percentage complete so far
     */
    public void setPercentComplete(int percent) {
	// Values above progressMax are clamped here.
	progressBar.setValue(Math.min(percent, progressMax));
	// The bar is repainted at once rather than by a queued repaint, so progress shows while the
	// load is still running.
	progressPanel.paintImmediately(progressBar.getBounds());
    }

    /**
     * set the title of the current operation
     * @param name name of the operation
     */
    public void setOperationTitle(String name) {
	caption.setText(name);
	progressPanel.paintImmediately(caption.getBounds());
    }

    protected JPanel buttonPanel;
    protected CommonImageButton interruptButton;
}
