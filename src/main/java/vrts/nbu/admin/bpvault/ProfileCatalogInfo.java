/*
 * Holds a profile's catalog-backup settings as six attribute strings plus an array of path
 * strings, mirrored by a CATALOG_BACKUP XML element. One constructor reads the settings and the
 * PATH children out of an existing element. The other builds a new element from a settings array
 * and a path array. The getters return the cached values and the element itself.
 */
package vrts.nbu.admin.bpvault;

import java.util.List;

import org.jdom.Element;

import vrts.common.utilities.framework.BaseInfo;

class ProfileCatalogInfo extends BaseInfo implements VaultConstants
{
    private String skip_ = "";
    private String mediaServer_ = "";
    private String catalogVolPool_ = "";
    private String retention_ = "";
    private String numCopies_ = "";
    private String policy_ = "";
    
    /**
     * This is the element the values were read from or written into; it is null only when the
     * first constructor receives null.
     */
    private Element profileCatalogElement_ = null;
    /**
     * This stays null when there are no paths; it is never set to an empty array.
     */
    private String[] paths_ = null;
    
    ProfileCatalogInfo(Element profileCatalogElement)
    {
        // With a null element, all six settings remain empty strings and paths_ stays null.
        if ( profileCatalogElement != null)
        {
            profileCatalogElement_ = profileCatalogElement;
            // JDOM's getAttributeValue returns null for a missing attribute, so any of these
            // fields can become null instead of "".
            skip_ =  profileCatalogElement_.getAttributeValue("Skip");
            mediaServer_ =  profileCatalogElement_.getAttributeValue("MediaServer");
            catalogVolPool_ =  profileCatalogElement_.getAttributeValue("CatalogVolumePool");
            retention_ =  profileCatalogElement_.getAttributeValue("Retention");
            numCopies_ =  profileCatalogElement_.getAttributeValue("NumCopies");
            policy_ =  profileCatalogElement_.getAttributeValue("BackupPolicy");
                            
            createPaths();
        }        
    }
    
    ProfileCatalogInfo(String[] catInfo, String[] paths)
    {
        // catInfo must hold at least six entries, in the order Skip, MediaServer,
        // CatalogVolumePool, Retention, NumCopies, BackupPolicy.
        profileCatalogElement_ = new Element("CATALOG_BACKUP");
        
        profileCatalogElement_ = profileCatalogElement_.addAttribute("Skip", catInfo[0]);
        skip_ =  catInfo[0];
        
        profileCatalogElement_ = profileCatalogElement_.addAttribute("MediaServer", catInfo[1]);
        mediaServer_ = catInfo[1];
        
        profileCatalogElement_ = profileCatalogElement_.addAttribute("CatalogVolumePool", catInfo[2]);
        catalogVolPool_ = catInfo[2];
        
        profileCatalogElement_ = profileCatalogElement_.addAttribute("Retention", catInfo[3]);
        retention_ = catInfo[3];
        
        profileCatalogElement_ = profileCatalogElement_.addAttribute("NumCopies", catInfo[4]);
        numCopies_ = catInfo[4];
        
        profileCatalogElement_ = profileCatalogElement_.addAttribute("BackupPolicy", catInfo[5]);
        policy_ = catInfo[5];
        
        // Without paths, the element gets no PATH children and paths_ stays null.
        if ( paths == null)
            return;
        
        Element pathElement = null;
        String pathString = "";
        for ( int i=0; i < paths.length; i++)
        {                
            // Each path becomes its own PATH child holding that text, so two paths give two PATH
            // children in array order.
            pathElement = new Element ("PATH");
            pathString = paths[i];            
            pathElement.addContent(pathString);
            profileCatalogElement_.addContent(pathElement);
        }            
        // The caller's array is stored as is, so later changes to it show through getPaths.
        paths_ = paths;
    }    
    
    private void createPaths()
    {
        List children = profileCatalogElement_.getChildren("PATH");
        if (children.isEmpty())
        {            
            return;
        }
        paths_ = new String[children.size()];        
        int ctr = 0;
        for (int j=0; j < children.size() ; j++ )
        {
            Element pathElement = (Element) children.get(j);
            // The text is trimmed, so whitespace around a path in the XML is dropped.
            String pathString = pathElement.getTextTrim();
            paths_[ctr++] = pathString;           
        }  
    }
        
    Element getProfileCatalogElement()
    {
        return profileCatalogElement_;
    }

    String getSkip()
    {
        return skip_;
    }

    String getMediaServer()
    {
        return mediaServer_;
    }

    String getCatalogVolPool()
    {
        return catalogVolPool_;
    }

    String getRetention()
    {
        return retention_;
    }

    String getNumCopies()
    {
        return numCopies_;
    }

    String getCatalogPolicy()
    {
        return policy_;
    }

    String[] getPaths()
    {
        // Returns the stored array itself, or null when there were no paths.
        return paths_;
    } 
}
