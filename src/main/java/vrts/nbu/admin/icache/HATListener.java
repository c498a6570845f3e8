package vrts.nbu.admin.icache;

/**
 * Listener of a HostAgentThread: told when the thread's work is complete.
 */
public interface HATListener {

    public void complete(HATEvent event);
}
