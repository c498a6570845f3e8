package vrts.nbu.admin.bpmgmt;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ParameterList;
import vrts.common.utilities.VectorSorter;
import vrts.nbu.ClassTypeStrings;
import vrts.nbu.NBUConstants;
import vrts.nbu.admin.GlobalAttributes;
import vrts.nbu.admin.NBUCommandOutputException;

/**
 * Parses bpclvalid output into one rule per class type plus the global attributes, and builds the
 * sorted display lists of class types offered to users.
 */
public class ClassAttributeRules extends BackupPolicyObject
				 implements NBUConstants
{
    public static final int DEBUG_LEVEL = BackupPoliciesConstants.CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL;

    private ClassAttributeRule[] rules = new ClassAttributeRule[0];
    private GlobalAttributes globals = null;
    private Vector classTypeList = null;        // List of display strings for supported class types
    private Vector wizardClassTypeList = null;  // List of display strings for supported wizards
    private Hashtable classTypeHash = null;     // Hashable container to match display strings to key integer

    public ClassAttributeRules(ClassAttributeRulesCommand command, int revision)
					throws CommandOutputException
    {
	// Only support certain verisons
	if (revision < 3) {
	    // Revisions below 3 are rejected before any output is read.
	    throw new IllegalArgumentException("ClassAttributeRules no longer supports revision " + revision);
	}

	int defaultFieldMask = 0x7c;
	int resultLength = command.result.length;
	// Sized to at least 33 slots or one per known type string; a Type line whose class type falls
	// outside is logged and skipped by the ArrayIndexOutOfBoundsException handler below.
	rules = new ClassAttributeRule[Math.max(33, ClassTypeStrings.classTypes.length)];

	classTypeList = new Vector();
	wizardClassTypeList = new Vector();
	classTypeHash = new Hashtable();

	// This first pass only looks for GLOBALS, because every rule built in the second pass needs
	// it. It stops at the first GLOBALS line found.
	for (int i = 0; i < resultLength; i++)
	{
	    String line = command.result[i];
	    if (line.startsWith("SEP="))
	    {  // Set separator character
		// Throw away result; don't know if necessary anyway.
		char separator = line.charAt("SEP=".length());
	    }
	    else if (line.startsWith("GLOBALS"))
	    {
		try
		{
		    // Here's the global stuff ...
		    globals = new GlobalAttributes(
			new ParameterList(line));
		    break;
		}
		catch (java.io.IOException ioe)
		{
		    command.throwCommandOutputException("IOException: " + line);
		    break;
		}
		catch (NBUCommandOutputException e)
		{
		    // we throw our special exception that has a nicer
		    // message. The actual one is thrown inside the
		    // ParameterList code.
		    command.throwCommandOutputException(e.getMessage());
		    break;
		}
	    } // if
	} // for

	// throwCommandOutputException always throws, so globals is non-null below. Empty output ends
	// here.
	if (globals == null)
	{
	    command.throwCommandOutputException("bpclvalid did not contain GLOBALS data");
	}

	boolean ndmpSupported = globals.allowNDMP;
	if (Debug.doDebug(CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL))
	{
	    debugPrintln(CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL,
			 "ndmp = " + ndmpSupported +
			 " for server " + command.serverName);
	}

	boolean flashBackupSupported = globals.allowFlashBackup;
	if (Debug.doDebug(CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL))
	{
	    debugPrintln(CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL,
			 "flashbackup = " + flashBackupSupported +
			 " for server " + command.serverName);
	}

	boolean splitMirrorSupported = globals.allowSplitMirror;
	if (Debug.doDebug(CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL))
	{
	    debugPrintln(CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL,
			 "splitmirror = " + splitMirrorSupported +
			 " for server " + command.serverName);
	}

	for (int i = 0; i < resultLength; i++)
	{
	    int classType = -1;
	    String line = command.result[i];
	    if (line.startsWith("Type="))
	    {
		try
		{
		    ClassAttributeRule rule = new ClassAttributeRule(
						new ParameterList(line),
						globals,
						revision
						);

		    classType = rule.getClassType();
		    try {
			// The rule is stored even when it is not activeEditable, so getRule still returns it;
			// only the lists skip it. A repeated Type line replaces the earlier rule.
			rules[classType] = rule;

			// Only process supported class types
			if (rules[classType] != null &&
			    rules[classType].activeEditable == true)
			{
			    String classTypeString = null;
			    try {
				// Types 19, 20 and 21 are hidden unless the globals allow NDMP, FlashBackup and
				// split mirror respectively.
				classTypeString = ClassTypeStrings.classTypes[classType];

				// Do not show class types if the functionality is not
				// licensed on the server
				if (classType == 19 &&
				    ndmpSupported == false)
				{
				    classTypeString = null;
				}
				else if (classType == 20 &&
					 flashBackupSupported == false)
				{
				    classTypeString = null;
				}
				else if (classType == 21 &&
					 splitMirrorSupported == false)
				{
				    classTypeString = null;
				}
			    } catch (ArrayIndexOutOfBoundsException aiob2) {
				// A type with a rule slot but no display string keeps its rule and stays out of
				// the lists.
				errorPrintln("ClassAttributeRules(): unexpected class type index: " + classType + ", ignored.");
			    }
			    // Types mapped to ClassTypeStrings.UNUSED are never offered.
			    if (classTypeString != null &&
				!classTypeString.equals(ClassTypeStrings.UNUSED))
			    {
				VectorSorter.addSortedElement(
						    classTypeList,
						    classTypeString,
						    true);
				// Maps each listed display string back to its class type for getClassType.
				classTypeHash.put(
					    classTypeString,
					    new Integer(classType)
					    );

				// Only add to the wizard list if the rule
				// is supported by wizards
				if (rule.wizardSupported == true)
				{
				    VectorSorter.addSortedElement(
						wizardClassTypeList,
						classTypeString,
						true);
				}
			    }
			}
			else
			{
			    // Do not process unsupported rules
			    if (Debug.doDebug(CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL))
			    {
				debugPrintln(CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL,
					     "class type " + classType +
					     " cannot be made active.");
			    }
			    if (classType >= ClassTypeStrings.classTypes.length)
			    {
				if (Debug.doDebug(CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL))
				{
				    debugPrintln(CLASS_ATTRIBUTE_RULE_DEBUG_LEVEL,
						 "unexpected class type index: " + classType +
						 ", ignored");
				}
			    }
			}
		    } catch (ArrayIndexOutOfBoundsException aiob3) {
			errorPrintln("ClassAttributeRules(): unexpected class type index: " + classType + ", ignored.");
		    }
		}
		catch (java.io.IOException ioe)
		{
		    command.throwCommandOutputException("IOException: " + line);
		}
	    } // if
	    else if (command.result[i].startsWith("SEP="))
	    {  // Set separator character
		// Throw away result; don't know if necessary anyway.
		char separator = line.charAt("SEP=".length());
	    }
	    else if (line.startsWith("GLOBALS"))
	    {
		// Here's the global stuff ...
		// already done above
		continue;
	    } // else
	    else
	    {
		// Any line other than Type=, SEP= or GLOBALS aborts parsing, with the line as the message.
		command.throwCommandOutputException(line);
	    } // else
	} // for
    } // ClassAttributeRules(...)

    /**
     * Returns null for out-of-range types; an in-range type that had no Type line also yields
     * null.
     */
    public ClassAttributeRule getRule(int classType)
    {
	if (rules == null || classType >= rules.length || classType < 0) {
	    return null;
	}
	return rules[classType];
    }

    public GlobalAttributes getGlobals()
    {
	return globals;
    }

    /**
     * Returns the stored Vector itself, so changes made by the caller show up in later calls.
     */
    public Vector getClassTypeList(boolean wizardComponentOnly)
    {
	return wizardComponentOnly == true ? wizardClassTypeList :
					     classTypeList;
    }

    /**
     * Returns -1 when the string was not listed; a null string makes Hashtable.get throw, which is
     * caught and also yields -1.
     */
    public int getClassType(String classTypeString)
    {
	Integer result = null;
	try
        {
	    result = (Integer)classTypeHash.get(classTypeString);
        } catch (Exception e) {
	}
	int classType = -1;
	if (result != null)
	{
	    classType = result.intValue();
	}
	return classType;
    }

    /**
     * Retrieve the string used to display a specific class type
     * from the list as retrieved from the server.
     *
     * @param classType  integer class type
     * @return           String matching the specified class type,
     *                   or null if this string is not in the list.
     */
    public String getClassTypeStringFromList(int classType)
    {
	// Only types that passed the activeEditable and licensing filters in the constructor are in
	// the hash.
	String classTypeStr = ClassTypeStrings.getClassTypeString(classType);
        if (getClassType(classTypeStr) < 0)
        {
	   classTypeStr = null;
	}
	return classTypeStr;
    }
} // ClassAttributeRules
