/*
 * Builds the first wizard page, where the user enters a policy name and picks a policy type, and
 * passes the type choice on to the wizard. initializePage fills the name field and loads the combo
 * box from the collection's rules, selecting the standard type when rules exist. Each type
 * selection, made by the user or by that initialization, reports the previous and new type codes
 * to the wizard.classTypeChanged. Before moving to page 2, canShowNext checks the name against the
 * wizard's collection. On failure it shows the error, selects the offending characters and keeps
 * focus in the field.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.LightImageCanvas;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;
import vrts.nbu.ClassTypeStrings;

public class BPMWizClassPage extends BackupPoliciesWizardPage {
	static final int INDENT = 15;

	DefaultTextField     classNameField;
	private ClassTypeActionListener classTypeActionListener;
	private ClassTypeComboBox    classTypeComboBox;
	JPanel tipPanel;

	/**
	 * Static, so one validator is shared by every instance of this page.
	 */
	private static ClassNameValidator nameValidator =
	    new ClassNameValidator();

	int getIndent() { return INDENT; }



	public BPMWizClassPage(BackupPoliciesWizard wizard) {
	    super(1, wizard);

		classNameField        = new DefaultTextField();
		classTypeActionListener = new ClassTypeActionListener();
		classTypeComboBox     = new ClassTypeComboBox(classTypeActionListener,
							      true);
		tipPanel = new JPanel();

		int labelWidth = getPreferredTextWidth();
		int i = addHeader( LocalizedString.WIZ_CLASS_HEADER,
				   LocalizedString.WIZ_CLASS_SUB_HEADER );

		Insets insets = new Insets( 0, 0, 0, 0 );
		insets.top    = 20;
		insets.bottom = 0;
		insets.left   = 15;
		insets.right  = 15;
		addTo(this, new JLabel( LocalizedString.CLASS_NAME_LABEL ),
		      0, i++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, insets, 0);

		insets.top = 5;
		addTo(this, classNameField, 0, i++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.BOTH, insets, 0);

		insets.top = 15;
		MultilineLabel help1 = new MultilineLabel( LocalizedString.WIZ_CLASS_CLASS_TYPE_DESC );
		help1.setSize( labelWidth, 1 );
		addTo(this, help1, 0, i++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, insets, 0);

		insets.top = 10;
		addTo(this, new JLabel( LocalizedString.SELECT_THE_CLASS_TYPE_LABEL ),
		      0, i++, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
		      GridBagConstraints.HORIZONTAL, insets, 0);

		insets.top = 5;
		addTo(this, classTypeComboBox, 0, i++, insets );

		insets.top = 10;
		insets.bottom = 20;
		tipPanel.setLayout( new BorderLayout(5,0) );
		tipPanel.setBorder( new CompoundBorder( new BevelBorder( BevelBorder.LOWERED ),
			new EmptyBorder( 5, 5, 5, 5 ) ) );
		addTo( this, tipPanel, 0, i++, 1, 1, 0.0, 0.0,
		       GridBagConstraints.SOUTHWEST, GridBagConstraints.BOTH, 
		       insets, 0 );

		MultilineLabel classTip = new MultilineLabel( LocalizedString.WIZ_CLASS_TIP1 );
		// Read after the border is set, so these insets include the bevel and the 5-pixel empty
		// border.
		Insets panelInsets = tipPanel.getInsets();
		Image image = Util.getImage(URLs.INFOBUBBLE_GIF);
		LightImageCanvas imageCanvas = new LightImageCanvas(image, this);
		int xSize = imageCanvas.getSize().width;
		// Tip text width is the page text width minus the panel's side insets, the icon width and
		// the 5-pixel BorderLayout gap; e.g. 400 - 7 - 7 - 32 - 5 = 349.
		classTip.setSize( labelWidth - panelInsets.left - panelInsets.right - xSize - 5, 1 );


		tipPanel.add( "Center", classTip );
		tipPanel.add( "West", imageCanvas );

	}

	void initializePage(String className, ClassCollection classCollection) {
		initializeClassName(className);
		initializeClassTypes(classCollection);
	}

	/**
	 * Unlike initializePage, this leaves the type combo box and its selection as they are.
	 */
	void resetPage(String className) {
			initializeClassName(className );
	}


	/**
	 * method getNextPanel
	 * return the id of the page that will be displayed next.
	 * @return int
	 */
	public int getNextPanel() {
		return 2;
	}


	/**
	 * method canShowNext
	 * Check to make sure the name provided by the user is valid.
	 */
	boolean canShowNext() {
		boolean retVal = true;
		try {
		    // Validates the raw field text, not getTrimmedClassName, against the wizard's existing
		    // collection.
		    nameValidator.validate(this.classNameField.getText(),
					   wizard.classCollection);
		}
		catch (NodeNameException pex) {
			retVal = false;
			wizard.showErrorMessage( pex.getMessage() );
			// The exception carries the character range to highlight, so the user sees exactly
			// which part of the name was rejected.
			classNameField.select( pex.invalidCharStart, pex.invalidCharEnd );
			classNameField.requestFocus();
		}

		return retVal;
	}

	/**
	 * method pageShown
	 */
	void pageShown() {
		String value = classNameField.getText();
		classNameField.requestFocus();

		// Selecting existing text lets typing replace a prefilled name; an empty field just gets
		// focus.
		if( (value != null) && (value.length() > 0) ) {
			classNameField.selectAll();
		}
	}



	/**
	 * method initializeClassName
	 */
	void initializeClassName( String s ) {
		classNameField.setText( s );
	}

	/**
	 * method initializeClassTypes
	 */
	void initializeClassTypes( ClassCollection classCollection ) {
		ClassAttributeRules rules = classCollection.getRules();
		classTypeComboBox.changeData( rules, false );

		// With null rules the combo box is left without a standard selection and the wizard is not
		// notified. Otherwise processClassTypeSelected is called directly after the selection is
		// set.
		if( rules != null ) {
			classTypeComboBox.setSelectedItem( ClassTypeStrings.STANDARD );
			processClassTypeSelected();
		}

		// Re-layout is needed because the combo box contents, and so its preferred size, may have
		// changed.
		classTypeComboBox.invalidate();
		validate();

	}


	/**
	 * method getClassType
	 */
	int getClassType() {
		// Returns -1 when the wizard's collection has no rules. The lookup uses
		// wizard.classCollection, not the collection given to initializeClassTypes.
		int classType = -1;
		ClassAttributeRules rules = wizard.classCollection.getRules();

		if( rules != null ) {
			classType = rules.getClassType( (String)classTypeComboBox.getSelectedItem() );
		}

		return classType;
	}

	Integer classType = null;
	/**
	 * method processClassTypeSelected
	 */
	private void processClassTypeSelected() {
		// On the first selection old is null, so the wizard can tell the initial choice from a
		// change.
		Integer old = classType;

		int type = getClassType();
		classType = new Integer( type );
		wizard.classTypeChanged( old, classType );
	}


	/**
	 * method getTrimmedClassName
	 */
	String getTrimmedClassName() {
		String className = classNameField.getText();
		// A null field text passes through unchanged; otherwise leading and trailing spaces are
		// stripped.
		if( className != null ) {
			className = className.trim();
		}

		return className;
	}



	class ClassTypeActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			processClassTypeSelected();
		}

	}
}
