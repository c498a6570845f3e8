/*
 * Base class that gives policy-management objects short static wrappers for translation and
 * message formatting, plus instance helpers for debug and error output, date parsing, array
 * cloning and help display. Each helper forwards to a shared utility: ResourceTranslator, Util,
 * Debug or BackupPoliciesUtil. Debug and error lines are prefixed with the runtime class name of
 * the object passed in, so subclasses show their own names.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Date;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.nbu.MOM;

public class BackupPolicyObject
				implements BackupPoliciesConstants
{
    protected static String translate(String key, String def, String arg)
	{ return ResourceTranslator.translateDefaultBundle(key, def, arg); }

    protected static String translate(String key, String def)
	{ return ResourceTranslator.translateDefaultBundle(key, def); }

    protected static String format(String pattern, String[] args)
	{ return Util.format(pattern, args); }

    protected static String format(String pattern, Object[] args)
	{ return Util.format(pattern, args); }

    protected static String format(String pattern, String arg)
	{ return Util.format(pattern, arg); }

    protected static String format(String pattern, Object arg)
	{ return Util.format(pattern, arg); }

    /**
     * Uses this object as the source, so the prefix names the concrete subclass rather than
     * BackupPolicyObject.
     */
    void debugPrintln(String message)
	{ debugPrintln(this, message); }

    void debugPrintln(Object o, String message)
    {
	Debug.println(o.getClass().getName() + "-> " + message);
    }

    void debugPrintln(int debugLevel, String message)
	{ debugPrintln(this, debugLevel, message); }

    /**
     * Unlike the two-argument form, this adds no class-name prefix itself and hands the object and
     * level to Debug.println.
     */
    void debugPrintln(Object o, int debugLevel, String message)
    {
	Debug.println(o, debugLevel, message);
    }

    void errorPrintln(String message)
	{ errorPrintln(this, message); }

    void errorPrintln(Object o, String message)
    {
	// Writes to standard output, not standard error, and prints whatever the debug settings are.
	System.out.println(o.getClass().getName() + "-> " + message);
    }

    Date getDateFromUnixTimeString(String timeString)
	{ return BackupPoliciesUtil.getDateFromUnixTimeString(timeString); }

    String[] cloneArray(String[] stringArray)
	{ return BackupPoliciesUtil.cloneArray(stringArray); }

    /**
     * Yields 2 when MOM.isDC() is true and 0 otherwise; every showHelp variant passes this as the
     * first argument of Util.showHelpTopic.
     */
    private int isDCOrBS() {
	return MOM.isDC() ? 2 : 0;
    }

    void showHelp(String id, java.awt.Window parent)
    {
	// The forms without a useBridged argument pass true.
	showHelp(id, parent, true);
    }

    void showHelp(String id, java.awt.Window parent, boolean useBridged)
    {
	Util.showHelpTopic(isDCOrBS(), id, useBridged, parent);
    }

    void showHelp(String id)
    {
	showHelp(id, true);
    }

    void showHelp(String id, boolean useBridged)
    {
	Util.showHelpTopic(isDCOrBS(), id, useBridged);
    }
}
