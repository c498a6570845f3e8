package vrts.nbu;

/**
 * Listener that a ServerRequestThread reports to: the start of the command,
 * each piece of its output and its end.
 */
public interface SRTListener {

    void Starting(ServerRequestThread srt);

    void AppendData(ServerRequestThread srt, String data);

    void Done(ServerRequestThread srt);
}
