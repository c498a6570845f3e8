package vrts.nbu.admin.icache;

/**
 * Interface of the agents that load one kind of master server data for
 * the MasterServerAgent.
 */
public interface MSDataAgentI extends AgentIntf {

    /**
     * Gets the data objects of this agent's kind.
     * @param refresh if true, the data is read from the server again
     * @return ServerPacket whose objects hold the data
     */
    public ServerPacket getMSDataObjects(boolean refresh);
}
