package vrts.nbu.admin.bpmgmt;

import java.text.Collator;
import java.util.Date;

import javax.swing.event.EventListenerList;

import vrts.common.utilities.Util;

public class BackupPoliciesUtil
{
    /**
     * One Collator shared by the package, created for the default locale when the class loads.
     */
    private static final Collator collator = Collator.getInstance();

    /**
    ** Get access to a common collator.
    */
    static Collator getCollator()
    {
        return collator;
    }

    /**
    ** Convert from unix time stored as a string, to a java Date.
    */
    public static Date getDateFromUnixTimeString(String unixTimeAsString)
    {
        long unixTime = Long.parseLong(unixTimeAsString);
        // Unix time is in seconds and Date takes milliseconds. For example "1500" gives new
        // Date(1500000). Input that is not a decimal long throws NumberFormatException.
        return new Date(1000L * unixTime);
    }

    /**
    ** Convert a java Date to unix time.
    */
    public static long getUnixTimeFromDate(Date d)
    {
        // Integer division truncates toward zero and drops sub-second precision. 1999 ms gives 1,
        // and -1500 ms gives -1.
        return d.getTime() / 1000;
    }

    /**
    ** Convert from java Date, to unix time stored as a string.
    */
    public static String getUnixTimeStringFromDate(Date d)
    {
        long unixTime = getUnixTimeFromDate(d);
        return String.valueOf(unixTime);
    }

    /**
        Compare two String arrays, and determine whether they are
        different.
    */
    public static boolean areStorageUnitsDifferent(String[] a, String[] b)
    {
        // There is no two-argument String[] overload, so this resolves to equals(Object[],
        // Object[]). Values are not trimmed, so " a" and "a" count as different here, unlike in
        // areVolumePoolsDifferent.
        boolean different;
        different = ! equals(a, b);
        return different;
    }

    /**
        Compare two String arrays, and determine whether they are
        different.
    */
    public static boolean areVolumePoolsDifferent(String[] a, String[] b)
    {
        boolean different;
        // Volume pools ignore leading and trailing whitespace, so "pool1 " and "pool1" compare
        // equal.
        boolean trimValues = true;
        different = ! equals(a, b, trimValues);
        return different;
    }

    /**
        Compare two int arrays, and determine whether they are
        different.
    */
    public static boolean areRetentionLevelsDifferent(int[] a, int[] b)
    {
        boolean different;
        different = ! equals(a, b);
        return different;
    }

    /**
        Compare two boolean arrays, and determine whether they are
        different.
    */
    public static boolean isFailOnErrorDifferent(boolean[] a, boolean[] b)
    {
        boolean different;
        different = ! equals(a, b);
        return different;
    }

    /**
        Compare two int arrays for content equality.
    */
    public static boolean equals(int[] a, int[] b)
    {
        boolean equal;
        if (a != null)
        {
            if (b != null)
            {
                int aLength = a.length;
                int bLength = b.length;
                if (aLength == bLength)
                {
                    equal = true;
                    for (int i = 0; i < aLength; i++)
                    {
                        if (a[i] != b[i])
                        {
                            equal = false;
                            break;
                        }
                    }
                }
                else
                {
                    equal = false;
                }
            }
            else
            {
                equal = false;
            }
        }
        else
        {
            // Two null arrays are equal, and a null array never equals a non-null one, even an
            // empty one. The same rule holds in every equals overload below.
            equal = (b == null);
        }
        return equal;
    }

    /**
        Compare two boolean arrays for content equality.
    */
    public static boolean equals(boolean[] a, boolean[] b)
    {
        boolean equal;
        if (a != null)
        {
            if (b != null)
            {
                int aLength = a.length;
                int bLength = b.length;
                if (aLength == bLength)
                {
                    equal = true;
                    for (int i = 0; i < aLength; i++)
                    {
                        if (a[i] != b[i])
                        {
                            equal = false;
                            break;
                        }
                    }
                }
                else
                {
                    equal = false;
                }
            }
            else
            {
                equal = false;
            }
        }
        else
        {
            equal = (b == null);
        }
        return equal;
    }

    /**
        Compare two Object arrays for content equality.
    */
    public static boolean equals(Object[] a, Object[] b)
    {
        boolean equal;
        if (a != null)
        {
            if (b != null)
            {
                int aLength = a.length;
                int bLength = b.length;
                if (aLength == bLength)
                {
                    equal = true;
                    for (int i = 0; i < aLength; i++)
                    {
                        Object aObj = a[i];
                        Object bObj = b[i];
                        if (aObj != null && bObj != null)
                        {
                            if (! aObj.equals(bObj))
                            {
                                equal = false;
                                break;
                            }
                        }
                        else
                        {
                            // Reached when at least one element is null, so the elements match
                            // only if both are null.
                            if (aObj != bObj)
                            {
                                equal = false;
                                break;
                            }
                        }
                    }
                }
                else
                {
                    equal = false;
                }
            }
            else
            {
                equal = false;
            }
        }
        else
        {
            equal = (b == null);
        }
        return equal;
    }

    /**
        Compare two String arrays for content equality.
        @param trimValues true if each String in the array should be
            trimmed prior to comparison.
    */
    public static boolean equals(String[] a, String[] b, boolean trimValues)
    {
        boolean equal;
        if (a != null)
        {
            if (b != null)
            {
                int aLength = a.length;
                int bLength = b.length;
                if (aLength == bLength)
                {
                    equal = true;
                    for (int i = 0; i < aLength; i++)
                    {
                        boolean stringEqual;
                        String aString = a[i];
                        String bString = b[i];

                        // A shared reference, including both null, counts as equal without
                        // trimming. Trimming happens only when both strings are non-null.
                        if (aString != bString)
                        {
                            if (aString != null && bString != null)
                            {
                                if (trimValues)
                                {
                                    aString = aString.trim();
                                    bString = bString.trim();
                                }
                                stringEqual = aString.equals(bString);
                            }
                            else
                            {
                                stringEqual = false;
                            }
                        }
                        else
                        {
                            stringEqual = true;
                        }

                        if (! stringEqual)
                        {
                            equal = false;
                            break;
                        }
                    }
                }
                else
                {
                    equal = false;
                }
            }
            else
            {
                equal = false;
            }
        }
        else
        {
            equal = (b == null);
        }
        return equal;
    }


    /**
     * Cache for the listener class used by fireAttributeChanged. It stays null until the first
     * event is fired.
     */
    static Class attributeChangeListenerClass;


    /**
    ** Return a clone of the provided array.
    ** @param    array The array to clone.
    ** @return   A clone of the array.  If the provided array is null,
    **       then null is returned.
    */
    public static String[] cloneArray(String[] array)
    {
        String[] clone = null;
        if (array != null)
        {
            int len = array.length;
            clone = new String[len];
            // An empty source still yields a new empty array, never null. The copy is shallow:
            // String elements are shared, not duplicated.
            if (len > 0)
            {
                System.arraycopy(array, 0, clone, 0, len);
            }
        }

        return clone;
    }

    /**
    ** Return a clone of the provided array.
    ** @param    array The array to clone.
    ** @return   A clone of the array.  If the provided array is null,
    **       then null is returned.
    */
    public static int[] cloneArray(int[] array)
    {
        int[] clone = null;
        if (array != null)
        {
            int len = array.length;
            clone = new int[len];
            if (len > 0)
            {
                System.arraycopy(array, 0, clone, 0, len);
            }
        }

        return clone;
    }

    /**
    ** Return a clone of the provided array.
    ** @param    array The array to clone.
    ** @return   A clone of the array.  If the provided array is null,
    **       then null is returned.
    */
    public static boolean[] cloneArray(boolean[] array)
    {
        boolean[] clone = null;
        if (array != null)
        {
            int len = array.length;
            clone = new boolean[len];
            if (len > 0)
            {
                System.arraycopy(array, 0, clone, 0, len);
            }
        }

        return clone;
    }

    /**
    ** Return a copy of the provided array with every value negated.
    ** @param    array The array to invert.
    ** @return   The inverted array.  If the provided array is null,
    **       then null is returned.
    */
    public static boolean[] invertArray(boolean[] array)
    {
        boolean[] inverse = null;
        try {
        // A null argument throws here and is caught, so null comes back, as the contract promises.
        int len = array.length;
            inverse = new boolean[len];
        for (int i=0; i<len; i++)
            inverse[i] = !array[i];
        } catch (NullPointerException npx) {
        /* catch if null is passed */
        }        
        return inverse;
    }



    /**
    Construct a string that can be used to display a list of data.
    */
    public static String getListDisplayString(String[] list, String nullString)
    {
        int length;
        // list must not be null. Slot 0 of the format arguments holds the item count, and items
        // follow from slot 1. Null items are shown as nullString.
        length = list.length;

        Object[] args;
        args = new Object[length + 1];
        args[0] = new Integer(length);
        for (int i = 0; i < length; i++)
        {
            if (list[i] == null)
            {
                args[i + 1] = nullString;
            }
            else
            {
                args[i + 1] = list[i];
            }
        }

        String result;
        result = Util.format(LocalizedString.FOUR_ITEM_LIST_FMT, args);
        return result;
    }

    static Class loadClass(String name)
    {
        Class clazz;

        try
        {
            clazz = Class.forName(name);
        }
        catch (ClassNotFoundException exception)
        {
            // Turns the checked ClassNotFoundException into an Error, so callers need no try
            // block. A missing class therefore surfaces as NoClassDefFoundError.
            throw new NoClassDefFoundError(exception.getMessage());
        }
        return clazz;
    }

    static void fireAttributeChanged(EventListenerList attributeListeners)
    {
        Object[] listeners = attributeListeners.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2)
        {
            // EventListenerList keeps a flat array of pairs: listener class at even index i and
            // listener at i + 1. Walking from the end in steps of 2 notifies the most recently
            // added listener first. The Class object is looked up once and cached in the static
            // field, then compared by identity.
            if (listeners[i] == (attributeChangeListenerClass == null ? (attributeChangeListenerClass = loadClass("vrts.nbu.admin.bpmgmt.AttributeChangeListener")) : attributeChangeListenerClass))
            {
                ((AttributeChangeListener)listeners[i + 1]).attributeChanged(
                       );
            }
        }
    }

}
