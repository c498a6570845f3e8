package vrts.nbu.admin.bpmgmt;

/**
 * An interface that provides a convenient way to roll multiple
 * types of attribute property editors together into a group
 */
public interface AttributePropertyEditor
    extends
        AttributeChange
{
    /**
     * Returns the AttributeKey that was specified when this Object was
     * created.
     */
    public AttributeKey getKey();

    /**
     * Returns the AttributesNodeSet method name that was specified with this
     * AttributePropertyEditor if specified.  Otherwise returns null.
     */
    public String getAttributeChangeMethod();
}
