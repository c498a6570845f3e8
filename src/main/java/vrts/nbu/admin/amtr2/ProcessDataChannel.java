/*
 * Runs a background worker that repeatedly asks the monitored server for process status. It parses
 * each pipe-delimited record into a ProcessData row and also wraps rows whose name column matches
 * a known daemon or service. initialize must succeed first: it logs on a dedicated server request
 * and picks the Windows or UNIX name list, and that choice also decides how parseProcessData reads
 * fields. Each pass hands the new vectors to the daemon and process table models on the AWT event
 * thread, reloading them the first time and updating them afterwards. Refresh timing, forced
 * refreshes and shutdown are coordinated through this object's monitor, while separate calls start
 * or stop daemons through a DaemonAgent and report failures in dialogs.
 */
package vrts.nbu.admin.amtr2;

import java.awt.EventQueue;
import java.awt.Frame;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.Vector;

import vrts.common.server.LocalizedConstants;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.DaemonAgent;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.reporter.cell.NumericCell;
import vrts.reporter.cell.TextCell;

/**
  * This class is responsible for spawning off a thread to periodically load the
  * data for this table model and update or rebuild the model as required.
  *
*/

class ProcessDataChannel extends SwingWorker  implements ActivityMonitorConstants,
                                                              ProcessConstants,
                                                              LocalizedConstants,
                                                              vrts.nbu.LocalizedConstants   {

    /**
     * Shared tokenizer that keeps per-record position state, so each record is parsed to
     * completion before the next setInputString call.
     */
    private InputStringParser   		inputParser = new InputStringParser();
	private final static String         LOCALIZED_WARNING_TITLE =
                                               StringLocalizer.localizeFrameTitleId("warning-title");

	/**
	 * One shared empty cell placed in column 5 of every Windows row.
	 */
	private final static TextCell		BLANK_CELL = new TextCell("");
    /**
     * Copied from Debug.debugLevel in the constructor; because it is static, the most recently
     * constructed channel sets it for all of them.
     */
    private static int          		debugLevel_ = 0;

    private Frame               		parentFrame = null;
    private ProcessDataModel    		processModel;
    private DaemonDataModel     		daemonModel;
    /**
     * True until the first postReload, and decides whether a pass replaces the models or merges
     * into them.
     */
    private boolean             		initialLoad = true;

    /**
     * Staging vectors that update fills while holding the monitor; postReload or postUpdate hands
     * them to the models and resets both to null.
     */
    private Vector                      newProcessData;
    private Vector                      newDaemonData;

    private boolean             		initialized = false;
    /**
     * Set by shutdown or interrupt; update checks it before each pass and before posting parsed
     * data.
     */
    private boolean             		interrupted = false;
    /**
     * True while a pass is running; shutdown polls it before releasing the server request.
     */
    private boolean              		loadInProgress = false;
    private Object                      loadingLock = new Object();
    private MonitoredServer             server;
    private ServerRequest               loaderSR;
    private DaemonAgent                 daemonAgent;
    /**
     * Milliseconds between passes when autoRefresh is on; setRefreshInterval converts from
     * seconds.
     */
    private long                        refreshRate = 10000;
    private boolean                     autoRefresh = true;
    /**
     * Set by forceRefresh to wake a loop that waits with auto refresh off; cleared at the start of
     * every pass.
     */
    private boolean                     forcedRefresh = false;
    private boolean                     isWindows = false;
    /**
     * Used only as a set of names through containsKey; every value is null.
     */
    private HashMap                     daemonList;
    /**
     * The same names as the daemonList keys, in order; fixupDaemonData adds a placeholder row for
     * each one missing from a pass.
     */
    private String[]                    knownDaemonList = null;
    /**
     * While true, nonzero server statuses are not shown in a dialog; it starts true and initialize
     * clears it.
     */
    private boolean                     deactivated = true;

    private static DateFormat startTimeFormatter = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                                                                                  DateFormat.MEDIUM);

    /**
     * Constructs a data channel to be used to populate the process table model. This
     * channel, when invoked, spawns off a thread to periodically load the desired
     * data into the model.
     *
     * @param frame The top level frame for this process manager.
     * @param processModel The table data model for the processes.
     * @param daemonModel The table that will hold the daemons.
    */
    public ProcessDataChannel(Frame frame,
                            ProcessDataModel processModel,
                            DaemonDataModel daemonModel)  {
        super("process-reader", true);

        debugLevel_ = Debug.debugLevel;
        parentFrame = frame;
        this.processModel = processModel;
        this.daemonModel = daemonModel;
    }

    public void deactivate() {
       deactivated = true;
    }

    /**
     * Clears deactivated on every call but does the server setup only once. If logon or the
     * platform check throws, the error is printed and initialized stays false, so a later call
     * tries again. The return value tells whether construct can load.
     */
    public boolean initialize(MonitoredServer monitoredServer) {
        deactivated = false;
        if (!initialized) {
            server = monitoredServer;
            try {
                // The loader keeps this request for the channel's lifetime; shutdown stops it.
                loaderSR = server.getUniqueServerRequest();
                loaderSR.Logon();
                isWindows = server.isWindows();
                if (isWindows) {
                    initializeDaemonList(ProcessConstants.WINDOWS_SERVICE_NAMES);
                    knownDaemonList = ProcessConstants.WINDOWS_SERVICE_NAMES;
                } else {
                    initializeDaemonList(ProcessConstants.UNIX_DAEMON_NAMES);
                    knownDaemonList = ProcessConstants.UNIX_DAEMON_NAMES;
                }
                initialized = true;
            } catch (Exception e) {
                System.out.println(e.getMessage());
                e.printStackTrace();
            }
        }
        return initialized;
    }

    /**
     * Builds the lookup that update uses to decide which parsed rows also go to the daemon table.
     */
    private void initializeDaemonList(String[] daemonNames) {
        daemonList = new HashMap(daemonNames.length);
        for (int i = 0; i < daemonNames.length; i++) {
            daemonList.put(daemonNames[i], null);
        }
    }

    /**
     * Based on the implemented methods and instance variables, performs the work
     * of building or updating the data model.
    */
    public Object construct() {
        // Runs on the worker thread. Without a successful initialize it only prints an error;
        // otherwise it stays inside update until interrupted. The result is null in both cases.
        if (!initialized) {
            System.out.println("AMTR: Error, attempt to execute load routines " +
                               "before initialization");
        } else {
            update();
        }
        return(null);
    }

    /**
     * Causes data to be updated according to auto refresh parameters.
    */
    public void update()  {
        // Each pass runs entirely inside this object's monitor, so setAutoRefresh, forceRefresh
        // and shutdown block until the pass reaches wait, which releases the monitor. With auto
        // refresh on, the wait is timed at refreshRate; otherwise it repeats until auto refresh is
        // enabled or a refresh is forced.
        Object          object = null;
        // Declared outside the loop, so after a failed request it still holds the previous pass's
        // records, and those are parsed and posted again.
        String []       serverDataList = null;
        int             dataElemCount = 0;

        while (!interrupted) {
      
			try {
				synchronized (this)  {
					forcedRefresh = false;
					loadInProgress = true;
					// A null packet or a nonzero status leaves serverDataList unchanged.
					ServerRequestPacket srqp = loaderSR.getProcessStatus("#ALLBP", server.getServerName());
					if (srqp != null && srqp.statusCode == 0) {
						serverDataList = srqp.dataFromServer;
					}
				
					// Nonzero statuses raise a dialog only while the channel has not been
					// deactivated.
					if (srqp != null && srqp.statusCode != 0 && !deactivated) {
						showErrorDialog(srqp);
					}
				
					if (serverDataList != null && (dataElemCount = serverDataList.length) > 0) {

						newProcessData = new Vector(dataElemCount);
						// Daemon rows stay in newProcessData too; newDaemonData holds DaemonData
						// wrappers built from the same ProcessData objects.
						newDaemonData = new Vector(5);

						for (int i = 0; i < dataElemCount; i++) {
							ProcessData processData = parseProcessData(serverDataList[i]);
							if (processData != null) {
								// Column 0 holds the short process name set by parseProcessData,
								// and it is compared exactly with the known names.
								if (daemonList.containsKey(processData.getColumnValue(0).toString())) {
									newDaemonData.addElement(new DaemonData(processData));
								}
							}
							// A null result from parseProcessData is still appended, but it skips
							// the daemon check.
							newProcessData.addElement(processData);
						}

						// If interrupted was set during parsing, this pass is not posted to the
						// models.
						if (!interrupted) {

							if (initialLoad) {
								postReload();
							} else {
								postUpdate();
							}
						}
					}

					loadInProgress = false;

					if (autoRefresh) {
						wait(refreshRate);
					} else {
						// Both flags are checked again after each wakeup, so only enabling auto
						// refresh or forcing a refresh resumes loading.
						while (!autoRefresh && !forcedRefresh) {
							wait();
						}
					}
				}

			} catch (Exception e) {
				System.out.println("ProcessDataChannel.update() - unexpected error ");
				System.out.println(e.getMessage());
				e.printStackTrace();
				// After an exception the same wait rules apply, so a repeating error is retried on
				// the normal schedule instead of looping immediately. This wait also ends when
				// interrupted is set.
				synchronized (this) {
					loadInProgress = false;
					if (!interrupted) {
						try {
							if (autoRefresh) {
								wait(refreshRate);
							} else {
								while (!autoRefresh && !forcedRefresh && !interrupted) {
									wait();
								}
							}
						} catch (InterruptedException ie) {
						}
					}
				}
			}
        }
    }

    /**
     * Loads all data into the model. Called on the inital loading of the data.
     * The model reload runs on the awt event thread.
    */
    private synchronized void postReload() {
        // update already holds the monitor when it calls this. The vectors are captured in final
        // locals and the fields are nulled, so the event-thread Runnable gets this pass's lists
        // and the next pass builds new ones. The daemon model is loaded before the process model,
        // and initialLoad is cleared only when daemon data was posted.
        if (newDaemonData != null) {

            final Vector processData = newProcessData;
            final Vector daemonData = fixupDaemonData(newDaemonData);

            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    daemonModel.reloadModel(daemonData);
                    processModel.reloadModel(processData);
                }
            });

            newProcessData = null;
            newDaemonData = null;
            initialLoad = false;
        }
    }

    /**
     * Updates the model with changes. Called on an auto refresh. The model
     * update runs on the awt event thread.
    */
    private synchronized void postUpdate() {
        // Same hand-off as postReload, except the models merge the new rows into their existing
        // ones instead of replacing them.
        if (newDaemonData != null) {

            final Vector processData = newProcessData;
            final Vector daemonData = fixupDaemonData(newDaemonData);

            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    daemonModel.updateModel(daemonData);
                    processModel.updateModel(processData);
                }
            });

            newProcessData = null;
            newDaemonData = null;
        }
    }

    /*
     * If we are missing entries in our daemon data vector,
     * we shall add fill entries here.
    */
    private Vector fixupDaemonData(Vector daemonData) {

        // Scans the rows once for each known name. For each known daemon absent from this pass, it
        // appends a DaemonData built from the name alone, so the daemon table keeps a row for
        // every known name. For example, with known names A, B, C and only B reported, the result
        // is B, A, C. A name reported by two processes keeps both rows. The same vector is
        // modified and returned.
        int extraCount = 0;
        DaemonData extra = null;

        for (int i = 0; i < knownDaemonList.length; i++) {
            boolean found = false;
            for (int j = 0; j < daemonData.size(); j++) {
                if (((DaemonData)daemonData.elementAt(j)).getDaemonName().equals(knownDaemonList[i])) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                daemonData.addElement(new DaemonData(knownDaemonList[i]));
            }
        }

        return daemonData;
    }


    public synchronized void setAutoRefresh(boolean autoRefresh) {

        // Only enabling auto refresh wakes the loop; disabling it takes effect when the current
        // timed wait ends.
        if (this.autoRefresh != autoRefresh) {
            this.autoRefresh = autoRefresh;
            if (this.autoRefresh) {
                notifyAll();
            }
        }
    }

    public void setRefreshInterval(int refreshInterval) {
        // Takes seconds, and multiplying by 1000L keeps the product in long. For example, 15 gives
        // 15000 ms, applied from the next wait. A value of 0 gives wait(0), which waits until
        // notified.
        refreshRate = refreshInterval * 1000L;
    }

    /**
     * Wakes a waiting loop for an immediate pass, whether auto refresh is on or off.
     */
    public synchronized void forceRefresh() {
        forcedRefresh = true;
        notifyAll();
    }

    /**
     * Sets interrupted and wakes the loop, then polls loadInProgress every 100 ms; each wait
     * releases the monitor so a running pass can finish. It then discards any staged vectors and
     * stops the loader's server interface.
     */
    public synchronized void shutdown() {
        interrupted = true;
        notifyAll();

        try {
            // Re-entering the monitor this method already holds is allowed in Java, and wait needs
            // it held.
            synchronized (this)  {
                while (loadInProgress) {
                    wait(100);
                }
            }
        } catch (Exception e)  {
            System.out.println("AMTR.bpdbjobs - " + e.getMessage());
            e.printStackTrace();
        }

        if (newProcessData != null) {
            newProcessData.clear();
            newProcessData = null;
        }

        if (newDaemonData != null) {
            newDaemonData.clear();
            newDaemonData = null;
        }

        if (loaderSR != null) {
            loaderSR.StopServerIntf();
        }
        loaderSR = null;

    }

    public void interrupt() {
        // The flag is set before shutdown takes the monitor, so a pass that is parsing sees it at
        // its next check and skips posting.
        interrupted = true;
        shutdown();
    }

    public void startDaemon(String daemon) {
        // Wraps the single name in a one-element array for startDaemons.
        String[]        daemonNames = new String[1];

        daemonNames[0] = daemon;
        startDaemons(daemonNames);
    }

    public void startDaemons(String[] daemons) {
        Object              object = null;
        ServerPacket []     packets;

        // A null array does nothing. The DaemonAgent is created on first use from the monitored
        // server, so initialize must have set server first. Each returned packet is matched to the
        // daemon at the same index. A failing packet with a nonempty message raises a dialog
        // naming the daemon, the server and that message, and failures without a message raise
        // nothing.
        if (daemons != null) {
            if (daemonAgent == null) {
                daemonAgent = new DaemonAgent(server.getUIArgumentSupplier());
            }

            String serverName = server.getServerName();
            packets =
                daemonAgent.startDaemons(serverName,
                                         daemons);

            for (int i = 0; i < packets.length; i++) {
                if (packets[i] != null && packets[i].getStatusCode() != 0) {
                    String message = packets[i].getCompressedMessages();
                    if (message != null && message.length() > 0 && !message.equals("")) {

                        String locMsg = Util.format(StringLocalizer.localizeMessageText("unable-to-start-daemon-message"),
                                                         new String[] { daemons[i], serverName, message });

                        AttentionDialog ad = new AttentionDialog(parentFrame,
                                                                 locMsg);
                        AttentionDialog.resizeDialog(ad);
                        ad.setVisible(true);
                    }
                }
            }
        }
    }

    public void stopDaemon(String daemon) {
        String[]        daemonNames = new String[1];

        daemonNames[0] = daemon;
        stopDaemons(daemonNames);
    }

    public void stopDaemons(String[] daemons) {
        Object              object = null;
        ServerPacket []     packets;

        // Mirrors startDaemons with the stop request and its own message text; the agent is shared
        // with startDaemons.
        if (daemons != null) {
            if (daemonAgent == null) {
                daemonAgent = new DaemonAgent(server.getUIArgumentSupplier());
            }

            String serverName = server.getServerName();
            packets = daemonAgent.stopDaemons( serverName, daemons);

            for (int i = 0; i < packets.length; i++) {
                if (packets[i] != null && packets[i].getStatusCode() != 0) {
                    String message = packets[i].getCompressedMessages();
                    if (message != null && message.length() > 0 && !message.equals("")) {

                        String locMsg =
                                Util.format(StringLocalizer.localizeMessageText("unable-to-stop-daemon-message"),
                                            new String[] { daemons[i], serverName, message });

                        AttentionDialog ad = new AttentionDialog(parentFrame,
                                                                 locMsg);
                        AttentionDialog.resizeDialog(ad);
                        ad.setVisible(true);
                    }
                }
            }
        }
    }

    private ProcessData parseProcessData(String serverData) {
        // Puts each nonempty field of one record into the column its position selects; positions
        // past 9 are ignored. Windows and UNIX records share positions 0 to 4 and differ after
        // that. UNIX takes the processor time from fields 7 and 8 together and derives the name
        // column from the command path in field 9. Returns null only for null input.
        ProcessData     entry = null;
        Object          object = null;
        String          memoryToken = null;
        int             tokenIndex = 0;

        if (serverData != null) {
            entry = new ProcessData();
            inputParser.setInputString(serverData);

            while (inputParser.hasMoreTokens()) {
                String token = inputParser.getNextToken();

                if (token != null && (token.length() != 0)) {
                    // Each field position of the server record maps to a table column.
                    switch (tokenIndex) {
                        case 0:
                            entry.setColumnValue(6,
                                                 new TextCell(token));
                            break;
                        case 1:
                            entry.setColumnValue(1,
                                                 new NumberCell(token));
                            break;
                        case 2:
                            entry.setColumnValue(8,
                                                 new NumberCell(token));
                            break;
                        case 3:
                            entry.setColumnValue(7,
                                                 new NumberCell(token));
                            break;
                        case 4:
                            int memKBytes = 0;

                            try {
                                // Computes (value + 1023) / 1024, rounding up. For example, 2048
                                // gives 2, and 1 gives 1. A non-numeric value gives 0.
                                memKBytes = (new Integer(token).intValue() + 1023)/1024;
                            } catch (NumberFormatException nfe) {
                                memKBytes = 0;
                            }
                            entry.setColumnValue(3, new KByteCell(memKBytes));
                            break;
                        case 5:
                            if (isWindows) {
                                // Drops the last four characters of the Windows field. A field
                                // shorter than four characters throws, and update's catch then
                                // abandons the whole pass.
                                entry.setColumnValue(4,
                                                 new TextCell(token.substring(0, token.length()-4 )));
                            } else {
                                try {
                                    // The UNIX field is read as a whole number and passed to
                                    // DateTimeCell.
                                    int startHour = (new Integer(token)).intValue();
                                    entry.setColumnValue(4, new DateTimeCell(startHour));
                                } catch (NumberFormatException e) {
                                    // Unparsable start time leaves the column unset.
                                }
                            }
                            break;
                        case 6:
                            if (isWindows) {
                                Float processTime =
                                    Utilities.interpretWindowsProcessorTime(token);
                                entry.setColumnValue(2,
                                                     new NumericCell(processTime));
                            }
                            break;
                        case 7:
                            if (isWindows) {
                                entry.setColumnValue(0,
                                                     new TextCell(token));
                            }else {
                                // Kept until position 8, which needs both values.
                                memoryToken = token;
                            }
                            break;
                        case 8:
                            if (!isWindows) {
                                Float processTime =
                                    Utilities.interpretUnixProcessorTime(memoryToken, token);
                                entry.setColumnValue(2,
                                                 new NumericCell(processTime));
                            }
                            break;
                        case 9:
                            if (isWindows) {
                                entry.setColumnValue(5,
                                                 BLANK_CELL);
                            } else {
                                entry.setColumnValue(5,
                                                 new TextCell(token));

                                // Only the text after the last slash becomes the name; for
                                // example, /usr/bin/foo gives foo. When there is no slash, or the
                                // only slash is at index 0 as in /foo, the whole token is kept.
                                int cmdPos = token.lastIndexOf('/');
                                if ( cmdPos > 0 )
                                {
                                   entry.setColumnValue(0,
                                                     new TextCell(token.substring(cmdPos+1)));
                                }
				else {
                                   entry.setColumnValue(0, 
						     new TextCell(token));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                    // Advances for empty fields too, so later fields keep their positions.
                    tokenIndex++;
                }
            }

        return(entry);
    }

    /**
     * Splits a string on '|' and returns one field per call, after resolving backslash escapes
     * once for each input string. The position state belongs to the instance, so only one string
     * is parsed at a time.
     */
    class InputStringParser {

        private int     startIdx = 0;
        private int     limitIdx = 0;
        private int     beginIdx = 0;
        private int     tokenIdx = 0;
        private String  inputString = null;
        private String  currToken = null;
        private boolean endReached = false;

        public InputStringParser() {}

        /**
         * Sets the string to use to parse tokens from.
         *
         * @param inputString The input string to parse.
        */
        protected void setInputString(String inputString)  {
            // Escapes are resolved before the separator search, so any '|' left after resolving
            // acts as a separator.
            this.inputString = removeEscapeCharacters(inputString);
            startIdx = 0;
            beginIdx = 0;
            endReached = false;
            // Marks the end of the first field.
            limitIdx = this.inputString.indexOf('|');
        }

        /**
         * Gets the next token from the input string.
         *
         * @return The value of the next token from the input string.
         * @exception IllegalArgumentException Thrown if the caller requests more
         *            tokens than exist in the input string.
        */
        protected String getNextToken()  {

            // Each call returns the text from beginIdx up to limitIdx and then moves to the next
            // '|'. The call that finds no further separator sets endReached, so every returned
            // field is text that ends at a '|'. For example, "a||b|" yields "a", "" and "b", and
            // hasMoreTokens then turns false.
            if (endReached) {
                throw new IllegalArgumentException("Index out of range");
            }

            currToken = inputString.substring(beginIdx, limitIdx);
            beginIdx = limitIdx + 1;
            limitIdx = inputString.indexOf('|', beginIdx);

            if (limitIdx < 0 && !endReached) {
                limitIdx = inputString.length();
                endReached = true;
            }

            return(currToken);

        }

        /**
         * Returns true if there are more tokens available from the input string.
         *
         * @return True if there is another token available, false otherwise.
        */
        protected boolean hasMoreTokens() {
            return(!endReached);
        }

        /**
         * Removes escape characters from the input string and returns a new string
         * that is a copy of the input string with each escape character pair replaced
         * with the correct character. This routine assumes the string has been correctly
         * encoded.
         *
         * @param rawInput The input string that potentially contains escape characters.
         * @return The input string, with escape characters resolved.
        */
        private String removeEscapeCharacters(String rawInput) {

            // Input without a backslash is returned as is, skipping the copy.
            if (rawInput.indexOf('\\') < 0) {

                // No escape characters detected.
                return(rawInput);

            }

            StringBuffer result = new StringBuffer(rawInput.length());
            int     i = 0;
            int     max = rawInput.length();

            for (i = 0; i < max; i++) {

                // A backslash is not copied. A following comma or backslash is copied once, so
                // "\," gives "," and a doubled backslash gives one. The default branch copies
                // nothing here, and the character after the backslash is then copied by the next
                // iteration.
                if (rawInput.charAt(i) == '\\') {

                    // Found an escape character.
                    switch (rawInput.charAt(i + 1)) {
                        case '\\':
                            if (rawInput.charAt(i + 1) == 'n') {
                                i += 2;
                                result.append('\n');
                            } else {
                                i++;
                                result.append(rawInput.charAt(i));
                            }
                            break;
                        case ',':
                            // Keep the escaped comma character.
                            i++;
                            result.append(rawInput.charAt(i));
                            break;
                        default:
                            break;
                    }
                } else {
                    result.append(rawInput.charAt(i));
                }
            }
            return(result.toString());
        }
    }

	private final void showErrorDialog(ServerRequestPacket srqp) {
		String errorMessage = srqp.errorMessage;
		int	statusCode = srqp.statusCode;
		// Only statuses below -1 or above 0 get the status number added through FMT_ErrStat; for
		// -1 the server's message is shown as is.
		if (statusCode < -1 || statusCode > 0) {
			Object[] params = { errorMessage, (new Integer(statusCode)) };
			errorMessage = Util.format(vrts.nbu.LocalizedConstants.FMT_ErrStat, params);
		}
		showErrorDialog(errorMessage);
	}

	private final void showErrorDialog(String message) {
			// The dialog is disposed as soon as setVisible returns.
			AttentionDialog attnDialog = new AttentionDialog(parentFrame,
					message, LOCALIZED_WARNING_TITLE);
			AttentionDialog.resizeDialog(attnDialog);
			attnDialog.setVisible(true);
			attnDialog.dispose();
	}
}
