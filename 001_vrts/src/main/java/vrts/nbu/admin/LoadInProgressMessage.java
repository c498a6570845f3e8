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

/**
 * A progress box, based on animation dialog, for displaying a message, optionally with an interrupt button
 * and a progress bar. Sizes are in pixels and may be overridden by the defaults parameter list.
 */
public class LoadInProgressMessage extends	AnimationDialog
								implements	vrts.nbu.LocalizedConstants,
									ProgressProvider{

	private static String imageURL = vrts.LocalizedConstants.GF_MoMLoad;
	private static String defaults = vrts.nbu.LocalizedConstants.DEF_LoadInProgressMessage;

	/**
	 * Literal fallbacks for every instance. The static block below replaces each value it finds in
	 * the defaults parameter list.
	 */
	private static int numberOfFrames = 5;
	private static int imageWidth = 105;
	private static int imageHeight = 35;
	private static int dialogWidth = 300;
	private static int dialogHeight = 140;
	final static String LOAD_MSG = vrts.nbu.LocalizedConstants.FMT_Loading_data_from;
	final static String LOAD_TITLE = vrts.nbu.LocalizedConstants.TTL_Loading_Data;

	private static final String INTERRUPT_BUTTON = vrts.LocalizedConstants.BT_Interrupt;

	String userTitle = null;
	String userLoadText = null;
	private MultilineLabel loadText = null;
	private JPanel topPanel = null;
	private JPanel bottomPanel = null;
	private JPanel progressPanel = null;
	private JProgressBar progressBar = null;
	private JLabel caption = null;

	private int progressMin = 0;
	private int progressMax = 100;
	
	static {
		// Static initializers run in textual order, so this block runs after the fields above hold
		// their literal values and can pass them as fallbacks. On IOException the exception is
		// dropped: values already read are kept, and the rest stay literal.
		try {
	    		ParameterList options = new ParameterList( defaults );
	    		numberOfFrames = options.getIntParameter("LoadInProgressMessage.numberOfFrames",numberOfFrames);
	    		imageWidth = options.getIntParameter("LoadInProgressMessage.imageWidth",imageWidth);
	    		imageHeight = options.getIntParameter("LoadInProgressMessage.imageHeight",imageHeight);
	    		dialogWidth = options.getIntParameter("LoadInProgressMessage.dialogWidth",dialogWidth);
	    		dialogHeight = options.getIntParameter("LoadInProgressMessage.dialogHeight",dialogHeight);
	    	}catch (IOException e){}
	};

	/**
	 * These are declared after the static block, so that block cannot read them. Only the
	 * constructors and the layout sums use them, and those run later.
	 */
	private static int inset = 10;
	private static int fudge = 20;

	/**
	 * Creates new non-modal dialog with a blinking face and no buttons.
	 * @param parent	parent Frame
	 */
	public LoadInProgressMessage(Frame parent){
		this( parent, false );
	}

	/**
	 * Creates new dialog with a blinking face and no buttons.
	 * @param parent	parent Frame
	 * @param modal whether the dialog is modal
	 */
	public LoadInProgressMessage(Frame parent, boolean modal){
		// The frame count and image size are the statics as the static block left them when the
		// class loaded.
		super(parent,
			modal,
			imageURL,
			numberOfFrames,
			imageWidth,
			imageHeight );

		topPanel = new JPanel(new GridBagLayout());
		loadText = new MultilineLabel();
		// Wrap width for the message text. With the default 300 pixels this is 300 - 2*10 - 20 =
		// 260. The extra height for wrapped lines is added to the dialog in getPreferredSize.
		loadText.setSize(dialogWidth - 2*inset - fudge, 1);

		GridBagConstraints cs = new GridBagConstraints();
		// The side insets use inset, so the 2*inset in the width sums matches the space this cell
		// takes.
		cs.insets = new Insets(10,inset,10,inset);		
		cs.weightx = 1.0;
		cs.anchor = GridBagConstraints.CENTER;		
		((GridBagLayout)topPanel.getLayout()).setConstraints(loadText, cs);

		topPanel.add(loadText);		
		add("North",topPanel);

		bottomPanel = new JPanel(new BorderLayout());
		// Starts empty. addInterruptButton fills its North and addProgressBar its South, so both
		// must run after this constructor.
		add("South",bottomPanel);

		// Base size only. The add methods grow the height by the bottom panel's preferred height.
		setSize(dialogWidth,dialogHeight);
	} 

	/**
	 * Creates new dialog with a blinking face and an optional interrupt button.
	 * @param parent	parent Frame
	 * @param modal whether the dialog is modal
	 * @param includeInterruptButton whether to add an interrupt button
	 */
	public LoadInProgressMessage(Frame parent, boolean modal, boolean includeInterruptButton){
		this( parent, modal );
		if( includeInterruptButton ) addInterruptButton();
	} 

	private void addInterruptButton(){
		BorderLayout l = (BorderLayout)getLayout();
		buttonPanel = new JPanel( new GridBagLayout() );
		interruptButton = new CommonImageButton( INTERRUPT_BUTTON );
		// use a grid bag constraint
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.insets =  new Insets(10,0,10,0);
		c.anchor = GridBagConstraints.CENTER;
		c.ipadx = 20;
		((GridBagLayout)buttonPanel.getLayout()).setConstraints(interruptButton,c);
		buttonPanel.add( interruptButton );
		bottomPanel.add("North",buttonPanel);
		// The height is rebuilt from dialogHeight rather than added to the current height, so it
		// grows only by what bottomPanel now holds.
		setSize(dialogWidth,dialogHeight+bottomPanel.getPreferredSize().height);
	}

	/**
	 * Creates new dialog with a blinking face and an optional interrupt button and an optional progress bar.
	 * @param parent	parent Frame
	 * @param modal whether the dialog is modal
	 * @param includeInterruptButton whether to add an interrupt button
	 * @param progress whether to add a progress bar
	 */
	public LoadInProgressMessage(Frame parent, boolean modal, boolean includeInterruptButton, boolean progress){
		// The button is added before the progress bar, so the height set in addProgressBar covers
		// both.
		this( parent, modal, includeInterruptButton );
		if( progress ) addProgressBar();
	} 

	private void addProgressBar(){
		// Two rows: the caption sits above the bar.
		progressPanel = new JPanel(new GridLayout(2,1));
		// Built with progressMin and progressMax as they are here, 0 and 100, because no setter
		// can run before construction ends.
		progressBar = new JProgressBar( progressMin, progressMax );
		bottomPanel.add("South",progressPanel);
		caption = new JLabel("");
		progressPanel.add(caption);
		progressPanel.add( progressBar );
		setSize(dialogWidth,dialogHeight+bottomPanel.getPreferredSize().height);
	}

	/**
	 * Creates new non-modal dialog with a blinking face and no buttons.
	 * @param parent	parent Dialog
	 */
	public LoadInProgressMessage(Dialog parent){
		this( parent, false );
	}

	/**
	 * Creates new dialog with a blinking face and no buttons.
	 * @param parent	parent Dialog
	 * @param modal whether the dialog is modal
	 */
	public LoadInProgressMessage(Dialog parent, boolean modal){
		// Same layout as the Frame constructor; a change to one must be made to both.
		super(parent,
			modal,
			imageURL,
			numberOfFrames,
			imageWidth,
			imageHeight );

		topPanel = new JPanel(new GridBagLayout());
		loadText = new MultilineLabel();
		loadText.setSize(dialogWidth - 2*inset - fudge, 1);

		GridBagConstraints cs = new GridBagConstraints();
		cs.insets = new Insets(10,inset,10,inset);		
		cs.weightx = 1.0;
		cs.anchor = GridBagConstraints.CENTER;		
		((GridBagLayout)topPanel.getLayout()).setConstraints(loadText, cs);

		topPanel.add(loadText);		
		add("North",topPanel);

		bottomPanel = new JPanel(new BorderLayout());
		add("South",bottomPanel);

		setSize(dialogWidth,dialogHeight);
	} 

	/**
	 * Creates new dialog with a blinking face and an optional interrupt button.
	 * @param parent	parent Dialog
	 * @param modal whether the dialog is modal
	 * @param includeInterruptButton whether to add an interrupt button
	 */
	public LoadInProgressMessage(Dialog parent, boolean modal, boolean includeInterruptButton){
		this( parent, modal );
		if( includeInterruptButton ) addInterruptButton();
	} 

	/**
	 * Creates new dialog with a blinking face and an optional interrupt button and an optional progress bar.
	 * @param parent	parent Dialog
	 * @param modal whether the dialog is modal
	 * @param includeInterruptButton whether to add an interrupt button
	 * @param progress whether to add a progress bar
	 */
	public LoadInProgressMessage(Dialog parent, boolean modal, boolean includeInterruptButton, boolean progress){
		this( parent, modal, includeInterruptButton );
		if( progress ) addProgressBar();
	} 

	/**
	 * @param loadText text passed to the worker
	 * @param classArray object passed to the worker
	 * @param dataSource worker that performs the load
	 */
	public void startLoad(String loadText, Object classArray, LoadInProgressWorker dataSource) {
		String texts[] = new String[1];
		texts[0] = loadText;
		startLoad(texts, classArray, dataSource);
	}

	/**
	 * Makes the dialog modal and shows it; the worker is started once the window opens.
	 * @param loadText texts passed to the worker
	 * @param classArray object passed to the worker
	 * @param dataSource worker that performs the load
	 */
	public void startLoad(String[] loadText, Object classArray, LoadInProgressWorker dataSource) {
		// On a modal dialog, setVisible(true) does not return until the dialog is hidden, so the
		// caller blocks for the whole load.
		if( !isModal() ) setModal( true );
		// The button stays disabled until the first windowActivated event.
		if(interruptButton!=null){
			interruptButton.setEnabled(false);
		}
		this.addWindowListener(new WindowAdapter() {
			// This can fire each time the dialog regains focus. Every time, it calls
			// interruptLoad(false) and enables the button again.
			public void windowActivated( WindowEvent e ) {
				dataSource.interruptLoad(false);
				if(interruptButton!=null){
					interruptButton.setEnabled(true);
				}
			}
			// Fires only on the first showing, so the worker is started once per listener.
			public void windowOpened( WindowEvent e ) {
				dataSource.execute( loadText, classArray );
			}
		});
		setTitle(" ");
		setVisible( true );
	} 

	/**
	 * @return the interrupt button, or null if there is none
	 */
	public CommonImageButton getButton(){
		return interruptButton;
	}

	/** 
	 * Shows or hides the dialog.
	 */ 
	public void setVisible(boolean b) {
		super.setVisible(b);
	} 

	/**
	 * setUserLoadMsg
	 *
	 * @param msg	user title
	 */
	public void setUserLoadMsg(String msg) {
		userTitle = msg;
	} 

	/**
	 * getNewLineAdjustment returns the stored height only while this is not -1. setLoadText sets
	 * it back to -1.
	 */
	private int count = -1;
	/**
	 * setLoadText
	 *
	 * @param msg	message text to display
	 */
	public void setLoadText(String msg)	{
		loadText.setText( msg );
		count = -1;
	}

	/**
	 * setUserLoadText
	 *
	 * @param msg	user load text
	 */
	public void setUserLoadText(String msg)	{
		userLoadText = msg;
	} 

	private int newLineAdjustment = 0;
	protected JPanel buttonPanel;
	protected CommonImageButton interruptButton;

	/**
	 * Extra height needed for the message text: explicit line breaks plus wrapped lines.
	 */
	private int getNewLineAdjustment( int width ){
		// With no label, the last stored value (0 at first) is returned.
		if( loadText == null || count != -1 ) return newLineAdjustment;
		int from = 0;
		int instances = 0;
		boolean contin = true;
		while( contin ) {
			// Counts explicit line breaks; each one adds a line on top of the wrapped estimate.
			int where = loadText.getText().indexOf('\n', from );
			if( where != -1 ) {
				instances ++;
				from = where + 1;
			} else {
				contin = false;
			} 
		} 
		Font f = loadText.getFont();
		FontMetrics m = loadText.getFontMetrics( f );
		
		// build up total width
		char[] chars = loadText.getText().toCharArray();
		// Total pixel width of the text, line-break characters included.
		int result = 0;
		for( int i = 0; i < chars.length ; i++ ){
			result += m.charWidth( chars[ i ] );
		} 
		// Integer division by the wrap width. The width must exceed 2*inset + fudge (40 by
		// default); at 40 this divides by zero, and below it the result is negative. Example: 520
		// pixels of text at width 300 gives 520 / 260 = 2, plus 1 for the partial line, so 3
		// lines.
		result /= (width - 2*inset - fudge);
		result += 1;
		
		// combine these
		result = result + instances;
		// Lines times font height. For example, 3 wrapped lines plus 1 line break at a 15 pixel
		// font height gives 4 * 15 = 60 pixels.
		result = m.getHeight() * result;
		newLineAdjustment = result;
		return result;
	} 

	public Dimension getPreferredSize(){
		Dimension superPrefSize = super.getPreferredSize();
		// The text height is measured at the dialog's own preferred width and added to the
		// superclass height.
		return new Dimension( superPrefSize.width, superPrefSize.height+(getNewLineAdjustment( superPrefSize.width )));
	} 

	/**
	 * Sets minimum of progressbar.
	 * @param min new minimum value
	 */
	public void setMinimum( int min ){
		// Valid only when the dialog was built with a progress bar; otherwise progressBar is null.
		progressMin = min;
		progressBar.setMinimum( min );
	}

	/**
	 * Sets maximum of progressbar.
	 * @param max new maximum value
	 */
	public void setMaximum( int max ){
		// Also sets the cap that setPercentComplete applies.
		progressMax = max;
		progressBar.setMaximum( max );
	}

	/**
	 * Shows progress, capped at the maximum.
	 * @param percent progress value
	 */
	public void setPercentComplete( int percent ){
		// Capped at progressMax as last set here; for example, 120 with a maximum of 100 shows
		// 100. paintImmediately paints the bar now instead of waiting for a queued repaint.
		progressBar.setValue( Math.min( percent, progressMax ) );
		progressPanel.paintImmediately( progressBar.getBounds() );
	}
	
	
	/**
	 * Used for caption text.
	 * @param title text for caption
	 */
	public void setOperationTitle( String title ){		
		// Needs a progress bar too, because only addProgressBar creates caption.
		caption.setText( title );
		progressPanel.paintImmediately( caption.getBounds() );		
	}

	

}
