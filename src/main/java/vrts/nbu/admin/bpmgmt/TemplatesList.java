package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;

/**
* Collection of class templates organized into multiple hashtables, 
* with one hashtable per class type.  The hashtables are indexed by the
* template name.
* <P>
* Template class objects are placed into this object as they are identified 
* by the ListTemplatesCommand.  Once that is done, then
* an Enumeration can be retrieved for a specific class type
* via method getTemplates
*
* @see     ClassTemplate
*/
public class TemplatesList extends BackupPolicyObject implements ClassConfigurationListener {
    
    // data
    private Hashtable [] templates;
    
//------------------------------------------------------------
// Default Debug level
//------------------------------------------------------------
public static int DEBUG_LEVEL = 16;

/**
* constructor
* <p>
* This method takes in a ListTemplatesCommand object to do the actual data
* gathering.  This object is passed to it as a ClassConfigurationListener in
* order to get direct notification on each new class configuration
* just read in.
*
* @param listTemplatesCommand  the command object doing the data gathering
*
*/
public TemplatesList(ListTemplatesCommand listTemplatesCommand) 
	throws ClassNotFoundException, 
		InstantiationException, 
		IllegalAccessException, 
		CommandOutputException {

    // create internal data members
    templates = new Hashtable[33];

    // tell our proxy to process results for us
    listTemplatesCommand.processResults (this);
}

/**
 * Creates a template for the class just read in and stores it
 * under its class type.
 *
 * @param className String
 * @param attributesNode AttributesNode
 * @param listSchedulesCommand ListSchedulesCommand
 * @param listIncludesCommand ListIncludesCommand
 * @param listClientCommand ListClientsCommand
 *
 * @exception ClassNotFoundException if class type is not valid
 * @exception InstantiationException if constructor for the class cannot be found
 * @exception IllegalAccessException if constructor does not permit access
 * @exception CommandOutputException if command failed or the class type
 *            is out of range
 */
public void nextClass (String className, 
					   AttributesNode attributesNode, 
					   ListSchedulesCommand listSchedulesCommand,
					   ListIncludesCommand listIncludesCommand,
					   ListClientsCommand listClientCommand)
	throws ClassNotFoundException, 
		InstantiationException, 
		IllegalAccessException, 
		CommandOutputException { 

    // create a template for this class
    ClassTemplate classTemplate = 
		new ClassTemplate (className,
						   attributesNode,
						   listSchedulesCommand,
						   listIncludesCommand,
						   listClientCommand); 

    if (Debug.doDebug(DEBUG_LEVEL)) {
        debugPrintln(DEBUG_LEVEL, "TemplatesList(): processing ClassTemplate: " + classTemplate);
    }
    
    // get the correct hashtable and ensure that it exists
    int classType = classTemplate.getClassType ();
    // Valid types are 0..32, the indexes of the 33-slot array; a negative or larger type throws
    // and is reported as CommandOutputException.
    try {
        // Tables are created only for types actually seen, so unseen types stay null; a second
        // template with the same name replaces the first.
        if (templates[classType] == null) {
            templates[classType] = new Hashtable();
        }
        
        // add this entry
        templates[classType].put (classTemplate.getName (), classTemplate);
        if (Debug.doDebug(DEBUG_LEVEL)) {
            debugPrintln(DEBUG_LEVEL, "TemplatesList(): put template " + classTemplate + " into hashtable at class type index " + classType);
        }
    }
    catch (ArrayIndexOutOfBoundsException e) {
        // class type is not a recognized index
        throw new CommandOutputException ("TemplatesList(): ArrayIndexOutOfBoundsException for class type " + classType);
    }
}

/**
* Get the templates for a particular class type.
*
* @param classType the class type
* @return  a java.util.Enumeration with all class templates
* @see     ClassTemplate
*/
public Enumeration getTemplates (int classType) {
    try {
        // A null table for the type and an out-of-range type both throw here and fall through to
        // an empty enumeration.
        return templates[classType].elements ();
    }
    catch (Exception e) {} // ignore
    
    // An empty enumeration is returned instead of null, so callers can always iterate.
    Vector v = new Vector ();
    return v.elements ();
}

/**
* Determines if any file templates exist for the list of templates.
*
* @param classType the class type for which the search is to occur
* @return  true if any file templates exist
* @see     ClassTemplate
*/
public boolean fileTemplatesExist (int classType) {

    boolean fileTemplatesExist = false;

    // There is no range guard here, so an out-of-range type throws ArrayIndexOutOfBoundsException
    // to the caller, unlike getTemplates.
    Hashtable ht = templates[classType];
    if (ht != null) {
        Enumeration enumeration = ht.elements ();
        while (enumeration.hasMoreElements ()) {
        ClassTemplate classTemplate = (ClassTemplate) enumeration.nextElement ();
        // The search stops at the first template that has files.
        if (classTemplate.getFileCount () > 0) {
            fileTemplatesExist = true;
            break;
        }
        }
    }

    return fileTemplatesExist;
}

/**
* Get the file templates for one class template. The method will search 
* the hashtable for a the specified class type and then for the matching 
* class template and then return that class template's file template list.
*
* @param classType the class type
* @param name the template name
* @return  a java.util.Enumeration with all file templates if found,
* or an empty enumeration if not found.
* @see     ClassTemplate
*/
public Enumeration getFileTemplates (int classType, String name) {

    // create empty enumeration to return if the templates are not found
    Vector v = new Vector();
    // This empty enumeration is returned whenever the type, the table or the name is not found.
    Enumeration items = v.elements ();
    
    try {
        Hashtable ht = templates[classType];
        if (ht != null) {
            ClassTemplate classTemplate = (ClassTemplate) ht.get (name);
            if (classTemplate != null) {
                items = classTemplate.getFiles ();
            }
        }
    }
    catch (ArrayIndexOutOfBoundsException e) {
        // ignore
    }

    return items;
}

}        // end TemplatesList
