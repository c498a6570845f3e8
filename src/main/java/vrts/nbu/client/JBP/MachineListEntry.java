/*
 * Holds a machine name with a "current" flag. Equality and hash code use only the name, so two
 * entries with the same name but different flags are equal.
 */
package vrts.nbu.client.JBP;

public class MachineListEntry 
{
    public String name_ = null;
    public boolean current_ = false;

    public MachineListEntry( String name )
    {
	name_ = name;
	
    }

    public boolean isCurrent()
    {
	return current_;
    }

    public void setCurrent( boolean current )
    {
	current_ = current;
    }

    public String getName()
    {
	return name_;
    }

    public boolean equals( Object e )
    {
	if ( !(e instanceof MachineListEntry) )
	    return false;
	String other = ((MachineListEntry)e).getName();
	// Two entries with null names are equal. A null name never equals a non-null one.
	return name_ == null ? other == null : name_.equals(other);
    }

    public int hashCode()
    {
	return name_ == null ? 0 : name_.hashCode();
    }
}
