package vrts.nbu.admin.bpmgmt;

/**
 * A convenience class that extends MonitoredCheckBox so that
 * certain types of attribute properties can be encapsulated as a
 * group.
 */
class AttributeCheckBoxEditor
    extends
        MonitoredCheckBox
    implements
        AttributePropertyEditor
{
    /**
     * Stays null only if a caller passes a null key.
     */
    private AttributeKey key = null;
    String attributeChangeMethod;

    /**
     *  Creates a MonitoredCheckBox with the specified label, and associates
     * it with the specified AttributeKey.
     * @param label the label for the "monitored" CheckBox
     * @param key the AttributeKey for the attribute being "monitored"
     */
    public AttributeCheckBoxEditor(String label, AttributeKey key) {
        // Passing null means getAttributeChangeMethod() returns null, so no AttributesNodeSet
        // method is named for this box.
        this(label, key, null);
    }

    /**
     *  Creates a MonitoredCheckBox with the specified label, and associates
     * it with the specified AttributeKey.
     * @param label the label for the "monitored" CheckBox
     * @param key the AttributeKey for the attribute being "monitored"
     * @param attributeChangeMethod an AttributesNodeSet method that may
     *      need to be called to maintain consistency of AttributesNodes
     *      in the set.
     */
    public AttributeCheckBoxEditor(String label, AttributeKey key,
            String attributeChangeMethod) {
        super(label);
        this.key = key;
        // Kept only as a method name string; nothing here checks that such a method exists, so a
        // misspelled name is not caught when the box is built.
        this.attributeChangeMethod = attributeChangeMethod;
    }

    // AttributePropertyEditor implementation

    public AttributeKey getKey() {
        return key;
    }

    public String getAttributeChangeMethod() {
        return attributeChangeMethod;
    }
}
