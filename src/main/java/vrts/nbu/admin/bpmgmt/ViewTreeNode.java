/*
 * Declares an empty interface; implementing it only tags a type.
 */
package vrts.nbu.admin.bpmgmt;

public interface ViewTreeNode {}
