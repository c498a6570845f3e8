package vrts.nbu.admin.icache;

/**
 * Interface of the agents that talk to the server.
 */
public interface AgentIntf {

    /**
     * Drops the agent's connection, abandoning a command in progress, and
     * goes on with a new one.
     */
    public void reconnect();
}
