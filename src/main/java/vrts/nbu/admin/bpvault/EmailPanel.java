/*
 * Shows two email address fields, one for notifications and one for the default report recipient.
 * It fills them from a VaultPropertiesInfo and hands back their trimmed text. The constructor
 * builds the layout, so initialize() and getEmailAddresses() work any time after construction.
 */
package vrts.nbu.admin.bpvault;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.StackLayout;

/**
 * Holds the email panel components and initializes them
 */

class EmailPanel extends JPanel implements LocalizedConstants  {
    
    // Email notification label and text field
    CommonLabel notificationLabel_;
    CommonTextField notificationEmail_;
    // Default email for reports label and text field
    CommonLabel defaultEmailLabel_;
    CommonTextField defaultEmail_;
    
    EmailPanel() {
	addComponents();
    }
   

    void addComponents() {
	// Email notification
	notificationLabel_ = new CommonLabel( LocalizedConstants.LBc_EMAIL_NOTIFICATION );
	// Seventy columns only sets the field's preferred width; it does not limit how many characters
	// can be typed.
	notificationEmail_  = new CommonTextField( 70 );
	notificationEmail_.setMargin( new Insets( 2,3,2,3 ) );
	
	// Default email for reports
	defaultEmailLabel_  = new CommonLabel( LocalizedConstants.LBc_DEFAULT_EMAIL );
	defaultEmail_ = new CommonTextField( 70 ); 
	defaultEmail_.setMargin( new Insets( 2, 3,2,3 ) );
		
	setBorder( BorderFactory.createEmptyBorder( 10,10,10,10 ) );
	setLayout( new StackLayout( 1 ) );
	add( notificationLabel_, "Top Left" );
	add( notificationEmail_ , "Top Left Width=260" );
	add(Box.createRigidArea(new Dimension(1,3)), "Top");
	add( defaultEmailLabel_, "Top Left" );
	add( defaultEmail_ , "Top Left Width=260" );
	
    } 
	
    /**
     * Overwrites both fields, replacing anything the user has already typed.
     */
    void initialize( VaultPropertiesInfo vaultPropertiesInfo ) {
	notificationEmail_.setText( vaultPropertiesInfo.getNotificationEmailAddress() );
	defaultEmail_.setText( vaultPropertiesInfo.getDefaultEmailReports() );
    }
	
    /**
     * Returns a new two-element array with the notification address first and the report default
     * second. Surrounding whitespace is stripped, so blank input comes back as an empty string.
     */
    String[] getEmailAddresses() {
	String[]  emails = new String[2];
	
	emails[0] = notificationEmail_.getText().trim();
	emails[1] = defaultEmail_.getText().trim();
	
	return emails;
	
    }
	
	
	
}
