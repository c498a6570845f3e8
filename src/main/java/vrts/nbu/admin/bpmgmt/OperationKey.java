/*
 * Fixed set of sixteen operation identifiers numbered 0 to 15. The constructors are private, so
 * these constants are the only instances. Since equals is not overridden, two keys match only when
 * they are the same object. hashCode returns the number, which stays below MAX_OPERATIONS and can
 * index an array of that size.
 */
package vrts.nbu.admin.bpmgmt;

// Just a wrapper for the real integer key.
class OperationKey {
    static final OperationKey NEW = new OperationKey(0);
    static final OperationKey INSERT = new OperationKey(1);
    static final OperationKey DELETE = new OperationKey(2);
    static final OperationKey CHANGE = new OperationKey(3);
    static final OperationKey COPY  = new OperationKey(4);
    static final OperationKey FIND = new OperationKey(5);
    static final OperationKey REFRESH = new OperationKey(6);
    static final OperationKey HELP = new OperationKey(7);
    static final OperationKey MANUAL_BACKUP = new OperationKey(8);
    static final OperationKey INCLUDE = new OperationKey(9);
    static final OperationKey EXCLUDE = new OperationKey(10);
    static final OperationKey APPEND_HOST = new OperationKey(11);
    static final OperationKey INSTALL_SOFTWARE = new OperationKey(12);
    static final OperationKey ACTIVATE = new OperationKey(13);
    static final OperationKey DEACTIVATE = new OperationKey(14);
    static final OperationKey CHANGE_PROPERTIES = new OperationKey(15);

    static final int MAX_OPERATIONS = 16;

    int key;

    private OperationKey() {
    }

    private OperationKey(int key) {
	this.key = key;
    }

    public int hashCode() {
	return key;
    }
}
