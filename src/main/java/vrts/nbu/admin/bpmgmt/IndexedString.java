/*
 * Splits a command output line on whitespace into fields that can be read by position, and can
 * build a new instance from a run of another's fields. getStringAtIndex with a default returns
 * that default for an out-of-range index instead of throwing. An empty line gives zero elements.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.StringTokenizer;
import java.util.Vector;

public class IndexedString extends CommandOutput
{
    String[] array = null;

    public IndexedString(String string)
    {
	super(string);
	Vector v = new Vector();
	StringTokenizer st = new java.util.StringTokenizer(string);
	while (st.hasMoreTokens())
	{
	    v.addElement(st.nextToken());
	}
	array = new String[v.size()];
	v.copyInto(array);
    }

    public IndexedString(IndexedString s, int offset, int size)
    {
	// output is set below from the copied fields joined by single spaces; fields a b c d with
	// offset 1 and size 2 give "b c".
	super("");  // initialize to empty string
	array = new String[size];
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < array.length; i++)
	{
	    // Throws ArrayIndexOutOfBoundsException if offset plus size runs past the source's fields.
	    array[i] = s.array[i + offset];
	    sb.append(array[i]);
	    sb.append(" ");
	}
	// Removes the trailing space; with size 0 the buffer is empty and setLength(-1) throws.
	sb.setLength(sb.length() - 1);
	output = sb.toString();
    }

    public String getStringAtIndex(int index)
    {
	return array[index];
    }

    /**
     * Retrieves a string placeholder at the index specified, or
     * returns a default String if the index is out of bounds.
     */
    public String getStringAtIndex(int index, String defaultVal)
    {
	String result = defaultVal;
	try
	{
	    result = getStringAtIndex(index);
	}
	catch (ArrayIndexOutOfBoundsException aioob)
	{
	}
	return result;
    }

    public int getNumberOfElements()
    {
	int numberOfElements = 0;
	if (array != null)
	{
	    numberOfElements = array.length;
	}
	return numberOfElements;
    }
}
