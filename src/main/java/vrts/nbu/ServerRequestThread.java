package vrts.nbu;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AppContext;
import vrts.common.utilities.Util;

/**
 * Thread used to talk to a remote server
 *
 */
public class ServerRequestThread implements Runnable, LocalizedConstants {

    /**
     * UI that we report data & status updates too
     */
    SRTListener m_Listener;

    /**
     * remote server to talk too
     */
    String m_Server;

    /**
     * remote servers port to talk too
     */
    int m_Port;

    /**
     * Username to be used with the remote server
     */
    String m_User;

    /**
     * Password to be used with the user & remote server
     */
    String m_Password;

    /**
     * Connection options passed to the server request
     */
    int m_Options;

    /**
     * Password cache flag
     */
    boolean m_PC;

    /**
     * the ServerRequest used for the current command
     */
    ServerRequest m_SRT;

    /**
     * ServerRequestThread(SRTListener l, String s, int port, String u, String p, int o, boolean c)
     *
     *      Constructor
     *
     * @see ServerRequestThread#start()
     * @param l SRTListener instance
     */
    public ServerRequestThread(SRTListener l, String s, int port, String u, String p, int o, boolean c) {
        m_Listener = l;
        m_Thread = null;
        m_Server = s;
        m_Port = port;
        m_User = u;
        m_Password = p;
        m_Options = o;
        m_PC = c;
        m_SRT = null;
        // The worker starts at once and blocks in Qpull until execCommand or QueueStopRequest
        // pushes an entry.
        start();
    }

    /**
     * Start the thread this class is for.
     *
     * If the thread is already running it is joined
     * before a new thread is started.
     *
     * This method also takes care of clearing out any old
     * work request it may have.
     */
    public void start() {
        // join blocks the caller until the old worker leaves run, which needs a null command. When
        // stop() has already cleared m_Thread, no join happens and the old worker finishes on its
        // own.
        if (null != m_Thread)
            if (m_Thread.isAlive()) {
                try
                {
                    m_Thread.join();
                }
                catch(Exception e) {e.printStackTrace();}
            }

        // m_initialized stays false until the new worker first reaches Qpull. execCommand relies
        // on this so it does not restart a thread that has not yet begun waiting.
        m_initialized = false;
        m_waiting = false;
        m_Queue = null;
        m_QueueSize = 0;

        m_Thread = new Thread (this);
        m_Thread.start();
    }

    /**
     * Exit/Terminate/kill the thread associated with this instance
     */
    public void stop() {
        // Only the references are cleared; the running thread is not interrupted, but once it is no
        // longer m_Thread it reports nothing more and leaves run. Done is reported to the listener
        // even when no thread was set.
        if (null != m_Thread) {
            if (null != m_SRT) {
                m_SRT.StopServerIntf();
                m_SRT = null;
            }
            m_Thread = null;
        }

        if (null != m_Listener)
            m_Listener.Done(this);
    }

    /**
     * run
     *
     *     This is the thread entry point.
     *     The thread sent into a loop that waits for work to be queued.
     *
     */
    public void run() {
        String cmd;

        // A null command ends the loop and the thread; QueueStopRequest pushes exactly that.
        while (null != (cmd = Qpull()))
            CommandHandler(cmd);
        return;
    }

    /**
     * CommandHandler
     *     This routine is used to process requests queued through
     *     execCommand()
     */
    protected void CommandHandler (String cmd) {
        //
        // let outside world know what we are about to do...
        //
        if (null != m_Listener) m_Listener.Starting(this);
        // Without a listener the command is dropped before any connection is made, since every
        // result path reports through the listener; so is the command of a worker that stop() let
        // go.
        if (null == m_Listener || Thread.currentThread() != m_Thread) return;

        //
        // connect to server; the worker keeps its own reference, since stop() clears m_SRT
        //
        ServerRequest srt = m_SRT = new ServerRequest(AppContext.getApplet(), m_User, m_Password, 
                m_Server, m_Port, m_Options);

        // On a logon failure the error text goes to the listener, the interface is shut down and
        // Done still fires, so each command yields one Done.
        try {
            srt.Logon();
        } catch (ServerException e) {
            if (Thread.currentThread() != m_Thread) { srt.StopServerIntf(); return; }
            m_Listener.AppendData(this, Util.format(LocalizedConstants.LBc_Cannot_connect_to_app_server, 
                        new String[] {m_Server,
                            e.getErrorMsg(),
                            Integer.toString(e.getErrorCode())}));
            
            
            srt.StopServerIntf();
            m_SRT = null;
            m_Listener.Done(this);
            return;
        }
        
        //
        // run the command
        //
        ServerRequestPacket packet;

        try {
            packet = srt.execCommand(cmd, true);
            // The server status is kept for callers in the public fields; AppendData carries only
            // the text.
            m_statusCode = packet.statusCode;
            m_errorMessage = packet.errorMessage;
        } catch (ServerException e) {
            if (Thread.currentThread() != m_Thread) { srt.StopServerIntf(); return; }
            // -1 marks a request that threw before any packet came back. m_errorMessage keeps its
            // previous value in that case.
            m_statusCode = -1;
            m_Listener.AppendData(this, Util.format(LocalizedConstants.LBc_Cannot_connect_to_app_server, 
                        new String[] {m_Server,
                            e.getErrorMsg(),
                            Integer.toString(e.getErrorCode())}));
            srt.StopServerIntf();
            m_SRT = null;
            m_Listener.Done(this);
            return;
        }

        //
        // pass results back up to caller
        //
        if (Thread.currentThread() != m_Thread) { srt.StopServerIntf(); return; }
        for(int i=0; i<packet.dataFromServer.length; i++)
            m_Listener.AppendData(this, packet.dataFromServer[i] + "\n");
        // A blank line closes the output of each command.
        m_Listener.AppendData(this, " \n");

        //
        // all done
        //

        srt.StopServerIntf();
        m_SRT = null;
        m_Listener.Done(this);
        return;
    }

    // -------------------------------------------------------------------------
    //
    // Processing misc
    //
    // -------------------------------------------------------------------------

    /**
     * m_Thread
     *
     *     The thread associated with this class
     */
    volatile Thread m_Thread = null;

    /**
     * m_waiting
     *
     *     This boolean flag is true when the thread is actually
     *     waiting for work and false for all other times.
     */
    protected boolean m_waiting = false;

    /**
     * m_initialized
     *
     *     This boolean flag is set to true after the Qpull routine
     *     has been called
     */
    protected boolean m_initialized = false;


    /**
     * m_Queue
     *
     *     This is a one-dimensional queue used to hand a new request
     *     to the thread.
     */
    protected String m_Queue = null;

    /**
     * m_QueueSize
     *
     *     Number of items currently in the queue.  Value is normally
     *     0 or 1.
     */
    protected int m_QueueSize = 0;

    /**
     * m_errorMessage, m_statusCode
     *
     *     status information on how the system pulled thru the
     *     command
     */
    public String m_errorMessage = "";
    public int    m_statusCode = 0;

    /**
     * Qpull
     *
     *     This routine is used by the run routine.
     *     It's purpose is to pull the latest service request from the queue.
     *
     *     This call operates like any other queue pull; it trys to grab a
     *     command from the queue and if the queue is empty, it waits.
     *
     *     NOTE: this routine should *only* be called by run
     *
     * @see #Qpush
     * @see #run
     */
    protected synchronized String Qpull() {
        // m_initialized is set on the first call and never cleared here. m_waiting is true only
        // while the worker is blocked below. A worker that stop() let go gets null and ends.
        if (Thread.currentThread() != m_Thread) return null;
        m_initialized = true;
        m_waiting = true;

        // The loop re-checks after every wakeup. Interruptions are swallowed and the wait resumes.
        while (0 == m_QueueSize) {
            try { wait(); } catch (Exception e) {}
        }
        m_waiting = false;

        // m_Queue holds a single command, so the slot is emptied once it is taken.
        String ret = m_Queue;
        m_Queue = null;
        m_QueueSize--;
        return ret;
    }

    /**
     * Qpush
     *
     *     This routine is used to push a client request up to the
     *     waiting thread.  If the thread is no where to be found,
     *     it attempts to start it back up.
     *
     *     This routine sets m_Queue and then notifies the waiting thread.
     *
     * @param cmd command to be looked at.
     *
     * @see #Qpull
     * @see #run
     */
    protected synchronized void Qpush(String cmd) {
        // start() resets m_Queue and m_QueueSize, so it must run before the command is stored, or
        // the new entry would be wiped.
        if (null == m_Thread)
            start();
        else {
            if (0 != m_QueueSize)
                DEBUG("Queue Overflow");
        }

        m_Queue = cmd;
        m_QueueSize++;
        // notify is enough because only the worker thread waits on this monitor.
        notify();
    }

    /**
     * execCommand(String cmd, boolean ignoreTimeout)
     *
     *     This routine is used to push a client request up to the
     *     waiting thread.  If the thread is busy with another command,
     *     it is stopped and a new one is started.
     *
     * @param cmd command to be looked at.
     * @param ignoreTimeout unused
     *
     * @see #Qpush
     * @see #run
     */
    public synchronized void execCommand(String cmd, boolean ignoreTimeout) {
        DEBUG("Executing command \"" + cmd + "\"");

        // restart the thread if it is not waiting for work
        if (m_initialized)
            if (! m_waiting) {
                // Once the worker has pulled at least once, not waiting means it is busy with a
                // command. That worker is let go through stop(), ends after that command without
                // reporting it, and a fresh one takes the new command.
                stop();
                start();
            }

        // execute command
        Qpush(cmd);
    }

    /**
     * QueueStopRequest()
     *     This routine pushes a null command up to a thread,
     *     which makes the thread leave its service loop.
     */
    public void QueueStopRequest() {
        DEBUG ("queuing stop request");
        Qpush (null);
    }

    // -------------------------------------------------------------------------
    //
    // debugging code
    //
    // -------------------------------------------------------------------------
    int m_DebugLevel = 0;

    void DEBUG(String msg) {
        // Output appears only when m_DebugLevel exceeds 8. The default of 0 keeps it silent.
        if (m_DebugLevel > 8) System.out.println(msg);
    }

    // -----------------------------------------------------------------------
    //
    // Getter routines
    //
    // -----------------------------------------------------------------------
    public SRTListener getListener() {return m_Listener;}

    /**
     * Read without synchronization, so the value may already be stale when the caller sees it.
     */
    public boolean getWaitState() {return m_waiting;}
}
