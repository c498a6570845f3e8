/*
 * Callback that receives one class's line together with its attributes node and the schedule,
 * include and client commands for that class.
 */
package vrts.nbu.admin.bpmgmt;

public interface ClassConfigurationListener {

    public void nextClass(String line, AttributesNode attrNode,
            ListSchedulesCommand schedCmd, ListIncludesCommand inclCmd,
            ListClientsCommand clientCmd)
            throws ClassNotFoundException, InstantiationException,
            IllegalAccessException, CommandOutputException;
}
