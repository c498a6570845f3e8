package vrts.nbu.admin.icache;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

/**
 * Builds the vmoprcmd -autoconfig command for one device host, or, in simulation mode, returns
 * output read from a local file instead of running it.
 */
class DeviceDiscoveryCommand extends MMCommand
{
    private static final String DEBUG_HEADER = "ICACHE.DeviceDiscoveryCommand-> ";
    private String deviceHostname_ = null;
    private int simulateAutoDiscovery_ = 0;
    private int timeout_ = -1;
    public static final String SIMPLE_COMMAND_NAME = "vmoprcmd";

     public DeviceDiscoveryCommand()
    {
        super("vmoprcmd");
    }

    // overwrite execCommand to enable simulation of autodiscovery
    public ServerPacket execCommand(ServerRequest req, String masterServer, boolean ignoreSlaveServerError)
    {
        // Mode 1 skips the server and reads canned output; mode 2 runs the real command with
        // -debug; any other value runs it normally.
        if (simulateAutoDiscovery_ == 1) {
            debugPrint("execCommand(): WARNING - in DEBUG mode so loading dummy data...");
            ServerPacket packet;
            // The file is named after the host, so host "robot1" reads "robot1.tpautoconf".
            packet = loadDummyPacket(deviceHostname_ + ".tpautoconf");
            debugPrint(16, "LOADING DUMMY DATA: " + ((packet != null) ? packet.toString() : "NULL"));
            return packet;
        }
        else {
            return super.execCommand(req, masterServer, ignoreSlaveServerError);
        }
    }

     /**
     * Sets the name of the device.
     * @param deviceHostname
     */
    public void setDeviceHostname(String deviceHostname)
    {
        deviceHostname_ = deviceHostname;
    }

     /**
     * Sets the simulateAutoDiscovery_ flag if simulation is desired
     * @param autoDiscover
     */
    public void setDeviceDiscovery(int autoDiscover)
    {
        simulateAutoDiscovery_ = autoDiscover;
    }

     /**
     * Sets the timeout_ flag if needed
     * @param timeout
     */
    public void setTimeout(int timeout)
    {
        timeout_ = timeout;
    }

     /**
     * Generates appropriate command
     *
     * @param	req	contains master and EMM servers, and cmd line compatibility flag
     * @param  EMM_servername - EMM server name
     * @return	command string
     */
    protected String getCommandString(ServerRequest req, String EMM_servername)
    {
        // A blank host yields an empty command string rather than a command without -h.
        if (Util.isBlank(deviceHostname_) ) {
            String methodName = "getCommandString(): ";
            errorPrint(methodName + "ERROR - device host not set; deviceHostname_ = " + deviceHostname_);
            return "";
        }

         StringBuffer buf = new StringBuffer(200);
        buf.append("\"");
        buf.append(getCommandDirectory(req));
        buf.append("vmoprcmd");
        buf.append("\" -h ");
        buf.append(Util.getShellSafeString(deviceHostname_, req.getPC()));

         // Values below 1 drop the -timeout option entirely instead of sending it.
         if (timeout_ < 1) {
            debugPrint(4, "getCommandString(): WARNING - invalid timeout value: " + timeout_);
        }
        else {
            buf.append(" -timeout ");
            buf.append(timeout_).append(" ");
        }

        buf.append(" -autoconfig ");

         StringBuffer tmpBuf = new StringBuffer(30);

         if (simulateAutoDiscovery_ == 2) { // add debug flag for auto-discovery 'debug' mode
            tmpBuf.append(" -debug");
        }

         tmpBuf.append(" -a");

         // The trailing options are made shell-safe as one string, e.g. " -debug -a" in mode 2 or
         // " -a" otherwise.
         buf.append(Util.getShellSafeString(tmpBuf.toString(), req.getPC()));

         return buf.toString();
    }

     /**
     * Our command doesn't need -s or -L options, overwriting default implementation to do NOP
     *
     * @param	isCommandStringRequest	flag for connecting to server as command line options
     * @param	EMM_servername	master or EMM server name
     */
    protected String getMoMOption(boolean isCommandStringRequest,String EMM_servername)
    {
        // Returning empty keeps the base class from adding -s or -L options.
        return "";
    }

     // Method to load data for processing
    private ServerPacket loadDummyPacket(String filename)
    {
        BufferedReader reader = null;
       FileReader reader2 = null;
        String strOutput[] = new String[500];
        int outputLines = 0;
        int status = 0; // 0 indicates no error

         try {
            reader2 = new FileReader(filename);
            reader = new BufferedReader(reader2);
        }
        catch (FileNotFoundException fnfex) {
            fnfex.printStackTrace(Debug.out);
            debugPrint("loadDummyPacket(): ERROR - unable to load dummy packet from file: " + filename);
            debugPrint("loadDummyPacket(): Note: Using dummy.tpautoconf instead.");

             try {
                // The relative name resolves against the process working directory.
                filename = "dummy.tpautoconf";
                reader2 = new FileReader(filename);
                reader = new BufferedReader(reader2);
            }
            catch (FileNotFoundException fnfex2) {
                debugPrint("loadDummyPacket(): ERROR - unable to load dummy packet from file: " + filename);
                // With neither file open, the packet carries status 1 and a single null output
                // line.
                status = 1; // returns a packet with a non-zero exit status
            }
        }

         if (reader != null) {
            String str = null;

            while(true)
            {
                str = null;

                 try {
                    str = reader.readLine();
                    if (str == null) {
                        break;
                    }
                    if (outputLines == strOutput.length) {
                        String grown[] = new String[strOutput.length * 2];
                        System.arraycopy(strOutput, 0, grown, 0, outputLines);
                        strOutput = grown;
                    }
                    strOutput[outputLines] = str;
                    outputLines++;
                }
                catch (IOException ioex) {
                    ioex.printStackTrace(Debug.out);
                    debugPrint("loadDummyPacket() ERROR - unable to load dummy packet.");
                    status = 1; // return packet with non-zero exit status
                    break;
                }
            }

            try {
                reader.close();
            }
            catch (IOException ioex) {
                ioex.printStackTrace(Debug.out);
            }

             // Trims the buffer to the lines actually read.
             String output[] = new String[outputLines];
            for (int i = 0; i < outputLines; i++) {
                output[i] = strOutput[i];
            }
            strOutput = output;
        }
        else {
            strOutput = new String[1];
        }

         String s[] = null;

         // No error lines are supplied; the file contents become the command output.
         return new ServerPacket(status, (Exception) null, s, strOutput);
    }

 }
