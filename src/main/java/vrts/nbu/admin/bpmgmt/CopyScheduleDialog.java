package vrts.nbu.admin.bpmgmt;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;

import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.ListDelegateComboBoxModel;

/**
 * Dialog that asks for a new schedule name and the class to copy it into. Names are checked by
 * validateInput() before use.
 */
public class CopyScheduleDialog
    extends BackupPolicyEditDialog
    implements LocalizedString 
{

    /*
        Class: CopyScheduleDialog
        This class allows a user to copy a schedule into a class.
   */

  /* *****************************************
    *  *****    Constants - start
	***************************************** */

    public static int DEBUG_LEVEL = 16;
    /**
     * Reported through getMinimumWidth() and getMinimumHeight().
     */
    private static int minimumWidth = 350;
    private static int minimumHeight = 200;

  /* *****************************************
    *  *****    Constants - end
	***************************************** */

  /* *****************************************
    *  *****    Instance variables - start
	***************************************** */
    private ListDelegateComboBoxModel classComboBoxModel;
	/**
	 * One validator per dialog, reused on every validateInput() call.
	 */
	private ScheduleNameValidator scheduleNameValidator = new ScheduleNameValidator();

  /* *****************************************
    *  *****    GUI Components - start
	***************************************** */
    JLabel newScheduleLabel;
    DefaultTextField newScheduleField;
    JLabel classLabel;
    LightComboBox classComboBox;
  /* *****************************************
    *  *****    GUI Components - end
	***************************************** */


  /* *****************************************
    *  ***** Methods - start
    ***************************************** */

    /*
        Class Constructor
    */
    public CopyScheduleDialog( Frame frame )
    {
        super( frame, true, 1, 0, "" );

        // Lets layout the panel.
        GridBagLayout layout = new GridBagLayout();
        mainPanel.setLayout(layout);

        // ScheduleLabel
        newScheduleLabel = new JLabel( NEW_SCHEDULE_LABEL );

        // The four components sit in one column, rows 0 to 3. Every row has left inset 30 and
        // right inset 20. The first row's top inset of 30 and the last row's bottom inset of 30
        // form the outer margin.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets( 30, 30, 0, 20 );
        ((GridBagLayout)mainPanel.getLayout()).setConstraints( newScheduleLabel, constraints );
        mainPanel.add( newScheduleLabel );

        // Create new entry
        newScheduleField = new DefaultTextField( );
        // Lets the first focus select the whole default text; focusGained() removes the listener
        // again.
        newScheduleField.addFocusListener( this );
        // The dialog is not showing yet; wantsFocusOnOpen below also names this field for focus on
        // open.
        newScheduleField.requestFocus();
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 30, 0, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints((Component)newScheduleField, constraints);
        mainPanel.add((Component)newScheduleField);

        // Select a class.
        classLabel = new JLabel( ADD_TO_CLASS_LABEL );
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(10, 30, 0, 20);
        ((GridBagLayout)(mainPanel.getLayout())).setConstraints(classLabel, constraints);
        mainPanel.add(classLabel);

        // class combobox.
        classComboBoxModel = new ListDelegateComboBoxModel();
        classComboBox = new LightComboBox( classComboBoxModel );
        // Not editable, so only a class already in the list can be chosen.
        classComboBox.setEditable(false);
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 30, 30, 20);
        ((GridBagLayout)mainPanel.getLayout()).setConstraints( classComboBox, constraints );
        mainPanel.add( classComboBox );

        // we don't want a help button.
        innerButtonPanel.remove(helpButton);

        // The two-argument constructor replaces this title.
        setTitle(" ");

        // Resize to smallest size we can tolerate.
        pack();

        // tell super class which component should get focus
        wantsFocusOnOpen = newScheduleField;

    }


    /*
        Class Constructor
    */
    public CopyScheduleDialog( Frame frame, String title )
    {
        // Builds and packs the whole layout first; the title is set afterwards.
        this( frame );

        // Set the title
        setTitle( title );
    }  // end CopyScheduleDialog( Frame frame, String title )



    /*
        FocusListener method
    */
    public void focusGained( FocusEvent e )
    {
        debugPrintln( DEBUG_LEVEL, "focusGained(): " + e);

        // Only the name field is handled; focus events from other sources just get logged.
        if( ((Object)newScheduleField).equals( e.getSource() ) )
        {
            debugPrintln( DEBUG_LEVEL, "focusGained(): setting caret position" );
            // Caret to 0 and then select all, so typing replaces the whole name.
            newScheduleField.setCaretPosition( 0 );
            newScheduleField.selectAll();

            // we only want focus gained handled once
            newScheduleField.removeFocusListener( this );
        }
    }  // end public void focusGained( FocusEvent e )


    /*
        Get method for new schedule name
    */
    public String getNewScheduleName()
    {
        return newScheduleField.getText();
    }  // end public String getNewScheduleName()


    /**
     * Re-arms the select-all behaviour for the next time the field gains focus.
     */
    public void requestNewScheduleFieldFocus()
    {
        // listener is removed again once focus has been gained
        newScheduleField.addFocusListener( this );
        newScheduleField.requestFocus();
    }  // end public void requestNewScheduleFieldFocus()


    /*
        Method to validate user input
    */
    public boolean validateInput()
    {
        // Stays true unless the validator throws.
        boolean retStatus = true;

        try
        {
            // An invalid name throws NodeNameException. Its invalidCharStart and invalidCharEnd
            // mark the text to select.
            scheduleNameValidator.validate( newScheduleField.getText() );
        }
        catch( NodeNameException nne )
        {
            // inform the user
            showErrorMessage( nne.getMessage() );

            // then set up to get and select the field that has the error
            newScheduleField.select( nne.invalidCharStart, nne.invalidCharEnd );
            // Focus goes back to the field with the bad characters selected so the user can
            // correct them.
            newScheduleField.requestFocus();
            retStatus = false;

        }

        return( retStatus );
    }  // end boolean validateInput()


    /*
        initialize the dialog.
     */
    public void initialize( ScheduleNode node )
    {
        setServerName( node.getServerName() );
        ClassNode classNode = node.getClassNode();
        classNode.getClassType();
        ClassCollection classCollection = classNode.getClassCollection();
        // The combo shows every class in the collection that holds this schedule's class.
        // doCleanup() detaches this list model again.
        classComboBoxModel.changeListModel( classCollection.getClassNodeListModel() );

        // Starts with the schedule's own class selected.
        classComboBox.setSelectedItem( classNode );
     }


    /*
        Returns the user's choice of classes.
    */
    public String getClassChoice()
    {
        String retString;
        try
        {
           // Any exception gives "", including a null selection.
           retString = classComboBox.getSelectedItem().toString();
        }
        catch( Exception e )
        {
           retString = "";
        }
        return( retString );
    }  // end public String getClassChoice()


    /*
        Minimum dialog dimensions.
    */
    public int getMinimumWidth()
    {
        return( minimumWidth );
    }
    public int getMinimumHeight()
    {
        return( minimumHeight );
    }


    /*
        Releases the list model held by the combobox.
    */
     void doCleanup( )
     {
        // A failure while detaching is ignored, so cleanup never throws.
        try
        {
            // sever relationship between list model and combobox.
            classComboBoxModel.changeListModel( null );
        }
        catch( Exception e )
        {}

     }  // end  void doCleanup()




  /* *****************************************
    *  *** Methods - end
	***************************************** */


}  // end public class CopyScheduleDialog
