package vrts.nbu.client.JBP;

/**
 * Listener that a backup or restore tree holds once it is handed one with addTreeListener.
 */
public interface TreeListener
{
}
