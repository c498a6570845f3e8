package vrts.nbu.admin.bpvault;

import java.util.List;

import org.jdom.Element;

import vrts.common.utilities.framework.BaseInfo;

/**
 * Data class for the vault properties
 * 
 */
class VaultPropertiesInfo extends BaseInfo implements VaultConstants
{
	//~ Instance fields ------------------------------------------------------------------

   private String notificationEmailAddress_ = "";
   private String defaultReportsEmail_ = "";
   private Element vaultPropertiesElement_ = null;
   private String [] aliases_ = null;
   
	//~ Constructors ---------------------------------------------------------------------

   /**
    * Constructor
    * @param el is the vault properties element
    */
   VaultPropertiesInfo(Element el)
   {
   	// If an attribute is absent, the value read here is null, which replaces the "" default.
   	notificationEmailAddress_ = el.getAttributeValue("NotificationEmail");
   	defaultReportsEmail_ = el.getAttributeValue("DefaultReportEmail");
   	vaultPropertiesElement_ = el;
        createAliases();
   }

   private void createAliases()
   {
       // When there are no ALIASES children, aliases_ stays null. Each alias is the child's
       // trimmed text, in document order.
       List aliases = vaultPropertiesElement_.getChildren("ALIASES");

       if(!aliases.isEmpty()) {

            aliases_ = new String[aliases.size()];

            Element el;
            for(int i = 0; i < aliases.size(); i++) {
                el = (Element)aliases.get(i);
                aliases_[i] = el.getTextTrim();
            }
        }

    }
    
   /**
	* gets the notification address used by this vault
	* @return notification address
	*/           	   	
   public String getNotificationEmailAddress()
   {
   	return this.notificationEmailAddress_;
   }
   
   
   /**
	* gets the default email address used for reports for this 
	* vault
	* @return default email address for reports
	*/           	      
   public String getDefaultEmailReports()
   {
   	return this.defaultReportsEmail_;
   }

   /**
	* gets array of aliases
	*
	* @return array of aliases
	*/           	
   public String [] getAliases()
   {
  	return this.aliases_;
   }

   
   /**
    * Changes the vault's properties
    * @param notificationEmailAddress
    * @param defaultReportsEmail
    * @param aliases
    */
	public void changeVaultProperties(String notificationEmailAddress, String defaultReportsEmail, String [] aliases)
	{
		// notification email
		vaultPropertiesElement_.removeAttribute("NotificationEmail");
		// Removing the attribute first means the new value replaces the old one instead of being
		// added beside it.
		vaultPropertiesElement_ = vaultPropertiesElement_.addAttribute("NotificationEmail", notificationEmailAddress);
		
		this.notificationEmailAddress_ = notificationEmailAddress;

	   //default email reports        
		vaultPropertiesElement_.removeAttribute("DefaultReportEmail");
		vaultPropertiesElement_ = vaultPropertiesElement_.addAttribute("DefaultReportEmail", defaultReportsEmail);
	    
		this.defaultReportsEmail_ = defaultReportsEmail;

		// aliases
		vaultPropertiesElement_.removeChildren("ALIASES");
		
		for (int i=0; i < aliases.length; i++)
		{
			Element alias = new Element("ALIASES");
			alias.addContent(aliases[i]);
			
			vaultPropertiesElement_.addContent(alias);
		}		
		
		// The caller's array itself is stored, not a copy, so later changes to that array show up
		// in getAliases.
		this.aliases_ = aliases;
	}

}
