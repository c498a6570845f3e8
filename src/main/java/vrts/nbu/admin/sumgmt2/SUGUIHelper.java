package vrts.nbu.admin.sumgmt2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.CommonNumberSpinner;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.Debug;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.resettable.WidgetPanel;
import vrts.nbu.admin.RobotType;
import vrts.nbu.admin.common.StorageUnitConstants;
import vrts.nbu.admin.icache.StorageUnitInfo;

/**
 * Contains helper methods to reduce code redundancy among Panel classes.
 * @see GUIHelper
*/

final class SUGUIHelper
	extends GUIHelper
		implements StorageUnitDialogConstants, StorageUnitConstants
{

/**
 * Standard margin for CommonTextField objects to guarantee proper spacing / alignment between text fields
 */

static final java.awt.Insets TEXT_FIELD_MARGIN = new Insets(2,3,2,3);


/** Private constructor to enforce class usage of all public static methods. */

private SUGUIHelper() {
}	// SUGUIHelper constructor


// ----------------- Public Static Methods ----------------------------- //

/**
 * Creates an instance of CommonTextField and sets the margin to
 * TEXT_FIELD_MARGIN constant.
 * @return Returns a CommonTextField widget with margin set to a fixed
 * value.
 */

static CommonTextField createCommonTextField() {
    // Passing null takes the no-argument constructor path, so the field starts without any initial
    // text.
    return createCommonTextField( null );
} // End of createCommonTextField() method


/**
 * Creates an instance of CommonTextField and sets the margin to
 * TEXT_FIELD_MARGIN constant.
 * @param text String to display initially in the widget.
 * @return Returns a CommonTextField widget with margin set to a fixed
 * value.  Contents initialized by the <code>text</code> parm.
 */

static CommonTextField createCommonTextField( String text ) {

    CommonTextField widget;

    // Branching here keeps null from ever reaching the CommonTextField(String) constructor.
    if( text != null ) {
        widget = new CommonTextField( text );
    } else {
        widget = new CommonTextField();
    }

    // Every field built here shares the one static Insets object. Changing that object would alter
    // the margin of all of them.
    widget.setMargin( TEXT_FIELD_MARGIN );

    return widget;

} // End of createCommonTextField( text ) method


/**
 * Creates a typical JPanel containing a label, a CommonNumberSpinner widget, and an optional label to the
 * right of the spinner widget.  The panel is constructed as follows: <br>
 * <pre>
 * +---------------------------+
 * | labelLeft                 |
 * +----------+---------+------+
 * | spinner  | labelRt | dummy|
 * +----------+---------+------+
 * </pre>
 * It is recommended that the labelRt parameter below be located in the Locale Bundle since it is identifying
 * internationalizable text.
 * @param labelLeft String containing Left Hand Label for panel.
 * @param spinner Instance of CommonNumberSpinner to embed into the panel.
 * @param labelRt String containing label used to describe the spinner widget.  If null, no label is added.
 * @return Returns the constructed panel.
 */

static JPanel createLabelSpinnerPanel( String labelLeft, CommonNumberSpinner spinner, String labelRt ) {
    // A null right label stays null instead of becoming an empty JLabel. That way the overload
    // below adds no cell for it.
    return createLabelSpinnerPanel(
        new JLabel( labelLeft ), spinner, (labelRt != null ? new JLabel( labelRt ) : null) );
}   // End of createLabelSpinnerPanel( labelLeft, spinner, labelRt ) method


/**
 * Creates a typical JPanel containing a label, a CommonNumberSpinner widget, and an optional label to the
 * right of the spinner widget.  The panel is constructed as follows: <br>
 * <pre>
 * +---------------------------+
 * | labelLeft                 |
 * +----------+---------+------+
 * | spinner  | labelRt | dummy|
 * +----------+---------+------+
 * </pre>
 * @param labelLeft JLabel Left Hand Label for panel.
 * @param spinner Instance of CommonNumberSpinner to embed into the panel.
 * @param labelRt JLabel used to describe the spinner widget.  If null, no label is added.
 * @return Returns the constructed panel.
 */

static JPanel createLabelSpinnerPanel( JLabel labelLeft, CommonNumberSpinner spinner, JLabel labelRt ) {

    // Create Widget Container
    WidgetPanel panel = new WidgetPanel( new GridBagLayout() );

    addTo(
        panel, labelLeft, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, NO_INSETS,
        0, 0, 2, 1 );                                                   // left label

    addTo(
        panel, spinner, 0, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, NO_INSETS,
        0, 0, 1, 1 );                                                   // spinner

    // With no right label, nothing occupies the cell to the right of the spinner. The spinner then
    // keeps its left anchor with no extra space beside it.
    if( labelRt != null ) {
        addTo(
            panel, labelRt, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, NO_INSETS,
            1, 0, 1, 1 );                                               // right spinner label
    }

    // Filler to handle vertical expansion
    addTo(
        panel, new JPanel(), 0, 2, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
        NO_INSETS, 0, 1, 1, 1 );

    return panel;

}   // End of createLabelSpinnerPanel( labelLeft, spinner, labelRt ) method


/**
 * Returns <code>true</code> if the robot type is robotic, false otherwise.
 * Returns <code>false</code> if the parameter is null.
 */

static boolean isRobotic( RobotType robotType ) {
    // ordinal 0 means no robot
    return ( robotType != null && ( robotType.getOrdinal() != 0 ) );
}   // End of isRobotic method


/**
 * Converts the Storage Unit Type member variable of the StorageUnitInfo parameter to a string for diagnostic purposes
 * @param suInfo Storage Unit Description Object containing Type attribute
 * @return Returns a string form of the type
 */

static String getSUTypeDebugString( StorageUnitInfo suInfo ) {
    // Returned when suInfo or its type is null. Only NullPointerException is caught, and its stack
    // trace goes to Debug.out instead of propagating.
    String typeName = "UNKNOWN";

    try {
        typeName =  suInfo.getSUType().getDebugName();
    } catch( NullPointerException npe ) {
        npe.printStackTrace( Debug.out );
    }

    return typeName;
}   //  End of getSUTypeDebugString


private static void debugPrint( String msg ) {
    // Level 8 matches DEFAULT_DEBUG_LEVEL in SUDataTableRowWrapper, so helper and row tracing
    // appear together.
    debugPrint( 8, msg );
}


/**
 * Generic debug print method that prepends the appropriate leader
 * onto the method parameter before sending to Debug.println
 * for display on console.
 * @param debugLevel Debug level for print
 * @param msg Message to display
 */

private static void debugPrint( int debugLevel, String msg ) {
    Debug.println( debugLevel, ( "SU.SUGUIHelper-> " + msg ) );
}   // End of debugPrint Method


private static void errorPrint( String msg ) {
    // Errors use level -1, the same level errorPrint uses in the row wrapper.
    debugPrint( -1, msg );
}   // End of errorPrint Method


} // End of SUGUIHelper class
