package vrts.nbu.admin.amtr2;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import vrts.common.server.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.Debug;
import vrts.reporter.cell.TextCell;

public class JobdInterface extends SwingWorker implements JobDataChannel, LocalizedConstants {

    // debugging messages are sent to the log when Debug.printCmds is set
    private boolean debug = Debug.printCmds;

    // input buffer size for handling data from bpjobd
    private static final int MAXBUFSIZE = 16384;
    private byte[] inbuf = new byte[MAXBUFSIZE];

    // number of messages to read before reporting results
    // back to the model
    private static final int POST_THRESHOLD = 200;

    // number of milliseconds to sleep inside the while loop
    // in the update() method
    private static final int UPDATE_SLEEP_TIME = 50;

    // number of loops to execute before posting updates
    // to the job model.  The update() method will sleep for
    // UPDATE_SLEEP_TIME milliseconds per loop
    private static final int UPDATE_SLEEP_ATTEMPTS = 400;

    // socket info for connecting/disconnecting to bpjobd
    private Socket socket = null;
    private DataOutputStream writeStream = null;
    private DataInputStream readStream = null;
    private volatile boolean interrupted = false;
    private boolean initialized = false;

    // cache information while reading data from bpjobd.  the caches
    // are created on demand
    private HashMap jobCache = null;
    private TreeMap detailsCache = null;

    // message types
    private static final int JOBUPDATE = 1;
    private static final int JOBRUPDATE = 2;
    private static final int JOBTRYFILE = 3;           // try detail data for a registered job
    private static final int JOBFFILE = 4;             // file detail data for a registered job
    private static final int JOBENDOFSUMMARY = 5;      // end of the initial job list
    private static final int JOBLOGDELETED = 7;        // job deletion notification
    private static final int JOBACKDISCONNECT = 38;

    // parameters for job data requests
    private static final int JOBALL = 1;
    private static final int JOBCLIENT = 2;

    // bpjobd message types
    private static final int JOBSREQUEST = 8;             // request list of jobs
    private static final int JOBSREQUESTUPD = 9;          // request updates to list of jobs
    private static final int JOBMONCONNECT = 11;          // used to initiate a connection for receiving unsolicited data from bpjobd
    private static final int JOBMONDISCONNECT = 12;       // used to terminate a connection for receiving unsolicited data from bpjobd
    private static final int JOBIDREGISTER = 13;          // request details about an existing job
    private static final int JOBIDREGISTERUPD = 14;
    private static final int JOBIDDEREGISTER = 15;        // notify bpjobd that details aren't needed for an existing job
    private static final int JOBCLEAN = 18;               // request job deletion
    private static final int JOBKILL = 20;                // request job stop
    private static final int JOBKILLALL = 21;             // request all jobs stop
    private static final int JOBTIME = 22;                // request bpjobd local time
    private static final int JOBGETDIRLIST = 27;
    private static final int JOBRETENTION = 30;
    private static final int JOBTOTALS = 31;

    // key string to search try file records
    private static final String TRY_FILE_KEY_STATUS = new String("Status");

    private static InetAddress localHostInetAddr_ = null;

    // amount of time we need to offset in order to compensate for
    // the local time not matching up with bpjobd's time
    private long timeDifferential = 0;

    private MonitoredServer server = null;
    private String monitoredServerName = null;
    private ArrayList deletionCache = null;
    private boolean batchDeletionsInProgress = false;
    private int expectedDeletionsCount = 0;
    private int receivedDeletionsCount = 0;
    int localPort;
    private Frame parentFrame = null;
    private JobTableModel jobModel = null;



    public JobdInterface(Frame parentFrame, JobTableModel jobModel) {
        super("bpjobd-reader", true);

        this.parentFrame = parentFrame;
        this.jobModel = jobModel;

    }



    // connect to the server
    public boolean initialize(MonitoredServer server) {

        if (initialized == false) {

            // load parameters
            this.server = server;
            monitoredServerName = this.server.getServerName();

            try {
                // establish socket connection for bpjobd communications and
                // create i/o streams
                if (socket == null) {
                    socket = this.server.connectToBpjobd();
                    writeStream = new DataOutputStream(socket.getOutputStream());
                    readStream =
                        new DataInputStream(new BufferedInputStream(socket.getInputStream(), MAXBUFSIZE));

                    if (setJobTimeDifferential()) {
                        // initiate connection for receiving updates from bpjobd about jobs
                        if (debug) {
                            System.out.println("JobdInterface.initialize - sending JOBMONCONNECT to server " +
                                               this.server.getServerName());
                        }

                        writeStream.writeInt(JOBMONCONNECT);
                        writeStream.writeInt(0);
                        writeStream.flush();

                        initialized = true;
                    }
                }

                jobCache = new HashMap(5000);
            } catch (Exception e) {
                System.out.println("JobdInterface.initialize - exception connecting to server " +
                                   this.server.getServerName());

                if (e.getMessage() != null) {
                    System.out.println(e.getMessage());
                }

                initialized = false;
            }

            if (initialized == false) {
                closeSocketCommunications();
            }
        }

        return(initialized);
    }



    // ask bpjobd for its time and calculate the difference in time
    // between the local computer and bpjobd.  this is used
    // to adjust start times displayed from bpjobd to appear
    // to be in synch with the local time.
    private boolean setJobTimeDifferential() {

        boolean result = false;

        try {
            if (debug) {
                System.out.println("JobdInterface.setJobTimeDifferential - sending JOBTIME");
            }

            writeStream.writeInt(JOBTIME);
            writeStream.flush();

            long serverTime = (long) readStream.readInt();

            Date now = new Date();
            Date serverDate = new Date(serverTime * 1000);

            timeDifferential = now.getTime() - serverDate.getTime();

            result = true;
        }
        catch (Exception e) {
            System.out.println("JobdInterface.setJobTimeDifferential - caught exception");

            if (e.getMessage() != null) {
                System.out.println(e.getMessage());
            }

            e.printStackTrace();
        }

        return(result);
    }



    public long getJobTimeDifferential() {
        return(timeDifferential);
    }



    // method used by SwingWorker to execute the worker object
    // ------------------------------------------------------
    public Object construct() {

        if (initialized == false) {
            System.out.println("JobdInterface.construct - called before initialization");
        } else {
            load();
            update();
        }

        // not using the return value for anything
        return (null);
    }



    // called by SwingWorker to shut down the worker object
    public void interrupt() {
        shutdown();
    }



    // send a request to bpjobd to give me an update about the jobs
    // that it currently has
    public void load() {

        if (initialized == false) {
            System.out.println("JobdInterface.load - called before initialization");
            return;
        }

        boolean firstBatch = true;
        parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            RetentionMapperCache.putMap(server.getServerName(), getRetentionMapper());
            jobModel.reset();

            jobModel.setInitialLoadInProgress(true);

            if (debug) {
                System.out.println("JobdInterface.load - sending JOBSREQUESTUPD");
            }

            writeStream.writeInt(JOBSREQUESTUPD);
            writeStream.writeInt(4);
            writeStream.writeInt(JOBALL);
            writeStream.flush();

            int numBatched = 0;
            int messageType = JOBUPDATE;
            int dataLength = 0;
            long startTime = 0;

            if (debug) {
                startTime = System.currentTimeMillis();
            }

            // read messages until bpjobd signals the end of the job summary
            while ((messageType != JOBENDOFSUMMARY) && (interrupted == false)) {
                messageType = readStream.readInt();
                dataLength = readStream.readInt();

                if (messageType == JOBENDOFSUMMARY) {
                    if (debug) {
                        System.out.println("JobdInterface.load - received JOBENDOFSUMMARY");
                    }

                    continue;
                }

                Integer jobId = new Integer(readStream.readInt());

                if (debug) {
                    displayDebugData(0, jobId.toString());
                }

                // all code paths in the switch statement below use the
                // int portion of the job id, so we set it up
                // front and subtract 4 from the data length
                dataLength -= 4;

                switch (messageType) {
                    case JOBUPDATE:
                    case JOBRUPDATE:
                        // new data for the job - either create a job object or
                        // refresh the existing data
                        readJobData(fetchFromCache(jobId), dataLength);
                        ++numBatched;
                        break;
                    case JOBTRYFILE:
                        // try detail data for a job - get the job object
                        // or create it if it doesn't exist to stash the records in
                        JobData jobData = (JobData) detailsCache.get(jobId);

                        if (jobData == null) {
                            jobData = new JobData(jobId);
                        }

                        readTryData(jobData, dataLength);
                        break;
                    case JOBFFILE:
                        // file detail data for a job - get the job object or
                        // create it if it doesn't exist to stash the records in
                        JobData jobData2 = (JobData) detailsCache.get(jobId);

                        if (jobData2 == null) {
                            jobData2 = new JobData(jobId);
                        }

                        readFileData(jobData2, dataLength);
                        break;
                    case JOBLOGDELETED:
                        if (debug) {
                            System.out.println("JobdInterface.load - received " +
                                               "JOBLOGDELETED for job " + jobId.toString());
                        }

                        // job deletion notification - create a job object with this job id
                        // and set the deleted flag to true
                        if (batchDeletionsInProgress == true) {
                            cacheJobDeletion(jobId);

                            if (receivedDeletionsCount >= expectedDeletionsCount) {
                                postDeletions();
                            }
                        } else {
                            // no batch deletion is pending, so post this job
                            // deletion to the job model on its own
                            JobData jobData3 = new JobData(jobId);
                            jobData3.setDeleted(true);
                            postJobData(jobData3);
                        }
                        break;
                    default:
                        if (dataLength > 0) {
                            // read all of the data so that it won't interfere with reading
                            // the next message
                            readStream.readFully(inbuf, 0, dataLength);
                        }

                        break;
                }

                if (numBatched > POST_THRESHOLD) {
                    numBatched = 0;

                    if (firstBatch == true) {
                        // this is the first post to the model, so send a reload msg
                        postReload();
                        parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        firstBatch = false;
                    } else {
                        // the model has already been loaded, so just post updates
                        // to it
                        postUpdates();
                    }
                }
            }

            // any post we need to do after loading is complete
            // goes here
            if (firstBatch == true) {

                // no posts have been done yet!
                postReload();
            } else {
                postUpdates();
            }

            if (debug) {
                System.out.println("JobdInterface.load - elapsed time: " + (System.currentTimeMillis() - startTime) + " ms.");
            }
        } catch (Exception e) {
            // ignore exceptions if the user shut down this worker object
            if (interrupted == false) {
                System.out.println("JobdInterface.load - caught exception");

                if ((e instanceof EOFException) ||
                    (e instanceof SocketException)) {
                    handleSocketProblem(e);
                } else {
                    if (e.getMessage() != null) {
                        System.out.println(e.getMessage());
                    }

                    e.printStackTrace();
                }
            }
        }

        if (firstBatch == true) {
            // the cursor has not been restored by a first batch post yet
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        jobModel.setInitialLoadInProgress(false);
    }



    public void update() {
        if (initialized == false) {
            System.out.println("JobdInterface.update - called before initialization");
            return;
        }

        int numBatched = 0;
        int totalSleepTime = 0;

        try {
            while ((socket != null) && (interrupted == false)) {
                // poll for data from bpjobd
                if (readStream.available() != 0) {
                    int messageType = readStream.readInt();
                    int dataLength = readStream.readInt();
                    Integer jobId = new Integer(readStream.readInt());

                    if (debug) {
                        displayDebugData(0, jobId.toString());
                    }

                    // all code paths in the switch statement below use the
                    // int portion of the job id, so we set it up
                    // front and subtract 4 from the data length
                    dataLength -= 4;

                    switch (messageType) {
                        case JOBUPDATE:
                        case JOBRUPDATE:
                            if (jobIsInCache(jobId) == false) {
                                ++numBatched;
                            }

                            // new data for the job - either create a job object or
                            // refresh the existing data
                            readJobData(fetchFromCache(jobId), dataLength);
                            break;
                        case JOBTRYFILE:
                            // try detail data for a job - get the job object
                            // or create it if it doesn't exist to stash the records in
                            JobData jobData2 = (JobData) detailsCache.get(jobId);

                            if (jobData2 == null) {
                                jobData2 = new JobData(jobId);
                            }

                            readTryData(jobData2, dataLength);
                            break;
                        case JOBFFILE:
                            // file detail data for a job - get the job object or
                            // create it if it doesn't exist to stash the records in
                            JobData jobData3 = (JobData) detailsCache.get(jobId);

                            if (jobData3 == null) {
                                jobData3 = new JobData(jobId);
                            }

                            readFileData(jobData3, dataLength);
                            break;
                        case JOBLOGDELETED:
                            if (debug) {
                                System.out.println("JobdInterface.update - received " +
                                                   "JOBLOGDELETED for job " + jobId.toString());
                            }

                            if (batchDeletionsInProgress == true) {
                                cacheJobDeletion(jobId);

                                if (receivedDeletionsCount >= expectedDeletionsCount) {
                                    postDeletions();
                                }
                            } else {
                                // no batch deletion is pending, so post this job
                                // deletion to the job model on its own

                                // job deletion notification - create a job object with this job id
                                // and set the deleted flag to true
                                JobData jobData4 = new JobData(jobId);
                                jobData4.setDeleted(true);
                                postJobData(jobData4);
                            }
                            break;
                        default:
                            if (dataLength > 0) {
                                // read all of the data so that it won't interfere with reading
                                // the next message
                                readStream.readFully(inbuf, 0, dataLength);
                            }

                            break;
                    }
                } else {
                    // sleep a little bit so that we don't needlessly consume resources to update
                    // the UI
                    Thread.sleep(UPDATE_SLEEP_TIME);
                    ++totalSleepTime;

                    if (totalSleepTime >= UPDATE_SLEEP_ATTEMPTS) {
                        if (numBatched > 0) {
                            postUpdates();
                            numBatched = 0;
                        }

                        totalSleepTime = 0;
                    }
                }
            }
        } catch (Exception e) {
            // ignore exceptions if the user shut down this worker object
            if (interrupted == false) {
                System.out.println("JobdInterface.update - caught exception");

                if ((e instanceof EOFException) ||
                    (e instanceof SocketException)) {
                    handleSocketProblem(e);
                } else {
                    if (e.getMessage() != null) {
                        System.out.println(e.getMessage());
                    }

                    e.printStackTrace();
                }
            }
        }

        // reached when the worker object is shut down or reading from
        // bpjobd fails
        if (debug) {
            System.out.println("JobdInterface.update - shutdown or unexpected failure");
        }

        closeSocketCommunications();
    }



    private void closeSocketCommunications() {
        try {
            if (socket != null) {
                if (debug) {
                    System.out.println("JobdInterface.closeSocketCommunications - closing socket");
                }

                readStream.close();
                writeStream.close();
                socket.close();
            }
        } catch (Exception e) {
            System.out.println("JobdInterface.closeSocketCommunications - caught exception");

            if (e.getMessage() != null) {
                System.out.println(e.getMessage());
            }

            e.printStackTrace();
        }

        socket = null;
    }



    public void shutdown() {
        try {
            // send a message to bpjobd telling it to terminate this connection
            if ((interrupted == false) && (socket != null)) {
                if (debug) {
                    System.out.println("JobdInterface.shutdown - sending JOBMONDISCONNECT");
                }

                writeStream.writeInt(JOBMONDISCONNECT);
                writeStream.writeInt(0);
                writeStream.flush();
                interrupted = true;
            }
        } catch (Exception e) {
            System.out.println("JobdInterface.shutdown - caught exception");

            if (e.getMessage() != null) {
                System.out.println(e.getMessage());
            }

            e.printStackTrace();
        }

        if (jobCache != null) {
            jobCache.clear();
            jobCache = null;
        }

        // clear the job model
        jobModel.reset();
    }



    public void setAutoRefresh(boolean refresh) {
        // nothing to do here - bpjobd sends updates over the monitor connection
    }



    public void setRefreshInterval(int timeInSeconds) {
    }



    // JobData objects collect data from bpjobd over time, so we always cache
    // them in the jobCache as they are created
    private JobData fetchFromCache(Integer jobId) {

        if (jobCache == null) {
            jobCache = new HashMap();
        }

        JobData jobData = (JobData) jobCache.get(jobId);

        if (jobData == null) {
            jobData = new JobData(jobId);
            jobData.setTimeDifferential(timeDifferential);
            jobCache.put(jobId, jobData);
        }

        return(jobData);
    }



    // JobData objects collect data from bpjobd over time, so we always cache
    // them in the jobCache as they are created
    private boolean jobIsInCache(Integer jobId) {

        if (jobCache != null) {
             return (jobCache.get(jobId) != null);
        }

        return(false);
    }



    // cache job deletions received from bpjobd.  this allows us to handle
    // batch deletes as a single unit in a single update to the UI
    private void cacheJobDeletion(Integer jobId) {

        // initial capacity of the deletion cache
        if (deletionCache == null) {
            deletionCache = new ArrayList(500);
        }

        JobData jobData = new JobData(jobId);
        jobData.setDeleted(true);
        deletionCache.add(jobData);
        ++receivedDeletionsCount;
    }



    // get the retention information for the time period that each
    // retention level is valid for
    private RetentionMapper getRetentionMapper() {
        int totalEntries = 0;
        int retentionLevel = 0;
        int retentionPeriod = 0;
        RetentionMapper result = null;

        try {
            if (debug) {
                System.out.println("JobdInterface.getRetentionMapper - sending JOBRETENTION");
            }

            writeStream.writeInt(JOBRETENTION);
            writeStream.writeInt(0);
            writeStream.flush();

            totalEntries = readStream.readInt();

            if (totalEntries < 0) {
                throw new IOException("invalid retention entry count from bpjobd: " + totalEntries);
            }

            // collect the entries as they arrive rather than sizing storage
            // up front from the count
            ArrayList retentionLevels = new ArrayList();

            for (int i=0; i < totalEntries; ++i) {
                retentionLevel = readStream.readInt();
                retentionPeriod = readStream.readInt();
                retentionLevels.add(new int[] { retentionLevel, retentionPeriod });
            }

            int[][] retentionLevelData =
                (int[][]) retentionLevels.toArray(new int[retentionLevels.size()][]);

            result = new RetentionMapper(retentionLevelData);
        } catch (Exception e) {
            // ignore exceptions if the user shut down this worker object
            if (interrupted == false) {
                System.out.println("JobdInterface.getRetentionMapper - caught exception");

                if ((e instanceof EOFException) ||
                    (e instanceof SocketException)) {
                    handleSocketProblem(e);
                } else {
                    if (e.getMessage() != null) {
                        System.out.println(e.getMessage());
                    }

                    e.printStackTrace();
                }
            }
        }

        return(result);
    }



    // method used to read job data coming down from bpjobd
    // -----------------------------------------------------------
    private JobData readJobData(JobData jobData, int totalBytes) {

        int jobType = -1;
        int scheduleType = -1;
        int dataCode = 0;
        int subvalueCode = 0;
        int bytesRemaining = 0;
        int dataBytes = 0;

        if (debug) {
            System.out.println("JobdInterface.readJobData - reading data for job " +
                               jobData.getJobId());
        }

        bytesRemaining = totalBytes;

        try {
            // loop until we have read all of the raw data from the stream
            while (bytesRemaining > 0) {
                // get info about the data that bpjobd is telling us
                // it is going to send
                subvalueCode = 0;
                dataCode = readStream.readInt();
                bytesRemaining -= 4;
                dataBytes = readStream.readInt();
                bytesRemaining -= 4;

                switch (dataCode) {
                    case 2:
                        jobData.setFieldValue(18, new NumberCell(readStream.readInt()));
                        break;
                    case 5:
                        subvalueCode = readStream.readInt();

                        if (debug) {
                            displayDebugData(dataCode, new Integer(subvalueCode).toString());
                        }

                        // only set the field if the value is not 0
                        if (subvalueCode != 0) {
                            jobData.setFieldValue(46, new NumberCell(subvalueCode));
                        }

                        break;
                    case 7:
                        jobData.setFieldValue(1,
                                              CellVendor.vendTypeCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(1).toString());
                        }

                        break;
                    case 8:
                        jobData.setFieldValue(20,
                                             CellVendor.vendBackupTypeCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(20).toString());
                        }

                        break;
                    case 9:
                        subvalueCode = readStream.readInt();

                        jobData.setFieldValue(3, CellVendor.vendStatusCell(subvalueCode));

                        if (debug) {
                            displayDebugData(dataCode, new Integer(subvalueCode).toString());
                        }

                        break;
                    case 10:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(4,
                                              CellVendor.vendTextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(4).toString());
                        }

                        break;
                    case 11:
                        jobType = readStream.readInt();

                        jobData.setFieldValue(21, CellVendor.vendClassTypeCell(jobType));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(21).toString());
                        }

                        break;
                    case 13:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(5,
                                              CellVendor.vendTextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(5).toString());
                        }

                        break;
                    case 14:
                        scheduleType = readStream.readInt();

                        jobData.setFieldValue(22,
                                              CellVendor.vendScheduleTypeCell(jobType, scheduleType));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(22).toString());
                        }

                        break;
                    case 15:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(6,
                                              CellVendor.vendTextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(6).toString());
                        }

                        break;
                    case 16:
                        jobData.setFieldValue(23,
                                              new NumberCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(23).toString());
                        }

                        break;
                    case 17:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(19,
                                              CellVendor.vendTextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(19).toString());
                        }

                        break;
                    case 18:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(24,
                                              CellVendor.vendTextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(24).toString());
                        }

                        break;
                    case 19:
                        jobData.setFieldValue(27, new NumberCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(27).toString());
                        }

                        break;
                    case 20:
                        jobData.setFieldValue(28,
                                              CellVendor.vendCompressionCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(28).toString());
                        }

                        break;
                    case 22:
                        jobData.setFieldValue(2,
                                              CellVendor.vendStateCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(2).toString());
                        }

                        break;
                    case 23:
                        jobData.setFieldValue(13,
                                              CellVendor.vendOperationCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(13).toString());
                        }

                        break;
                    case 25:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(25,
                                              CellVendor.vendTextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(25).toString());
                        }

                        break;
                    case 31:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(11,
                                              CellVendor.vendTextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(11).toString());
                        }

                        break;
                    case 32:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(7,
                                              CellVendor.vendTextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(7).toString());
                        }

                        break;
                    case 34:
                        jobData.setFieldValue(8, new DateTimeCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(8).toString());
                        }

                        break;
                    case 35:
                        jobData.setFieldValue(10, new DateTimeCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(10).toString());
                        }

                        break;
                    case 36:
                        jobData.setFieldValue(12, new NumberCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(12).toString());
                        }

                        break;
                    case 37:
                        jobData.setFieldValue(14, new NumberCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(14).toString());
                        }

                        break;
                    case 38:
                        jobData.setFieldValue(15, new NumberCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(15).toString());
                        }

                        break;
                    case 43:
                        jobData.setFieldValue(47, new NumberCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(47).toString());
                        }

                        break;
                    case 44:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(16, new TextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(16).toString());
                        }

                        break;
                    case 45:
                        jobData.setFieldValue(17, new PercentCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(17).toString());
                        }

                        break;
                    case 46:
                        jobData.setFieldValue(29, new NumberCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(29).toString());
                        }

                        break;
                    case 47:
                        jobData.setFieldValue(30, new NumberCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(30).toString());
                        }

                        break;
                    case 49:
                        // read all of the data so that it won't interfere with reading
                        // the next message
                        readStream.readFully(inbuf, 0, dataBytes);

                        if (debug) {
                            displayDebugData(dataCode, null);
                        }

                        break;
                    case 50:
                        jobData.setFieldValue(45,
                                              new NumberCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(45).toString());
                        }

                        break;
                    case 51:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(48,
                                              CellVendor.vendTextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(48).toString());
                        }

                        break;
                    case 52:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(49,
                                              CellVendor.vendTextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(49).toString());
                        }

                        break;
                    case 53:
                        // read all of the data so that it won't interfere with reading
                        // the next message and then save it into a string
                        readStream.readFully(inbuf, 0, dataBytes);
                        jobData.setFieldValue(50,
                                              CellVendor.vendTextCell(new String(inbuf, 0, dataBytes - 1)));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(50).toString());
                        }

                        break;
                    case 54:
                        jobData.setFieldValue(51,
                                              new NumberCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(51).toString());
                        }

                        break;
                    case 55:
                        jobData.setFieldValue(52,
                                              new NumberCell(readStream.readInt()));

                        if (debug) {
                            displayDebugData(dataCode, jobData.getFieldValue(52).toString());
                        }

                        break;
                    default:
                        // read all of the data so that it won't interfere with reading
                        // the next message
                        if (dataBytes != 4) {
                            readStream.readFully(inbuf, 0, dataBytes);

                            if (debug) {
                                displayDebugData(dataCode, "(ignored) " + new String(inbuf, 0, dataBytes - 1));
                            }
                        } else {
                            subvalueCode = readStream.readInt();

                            if (debug) {
                                displayDebugData(dataCode,
                                                 "(ignored) " + new Integer(subvalueCode).toString());
                            }
                        }

                        break;
                }

                // update the total number of bytes that we still have to process
                bytesRemaining -= dataBytes;
            }

            // make sure the job data display computes the total elapsed time
            jobData.setTotalElapsedTime();

            // fall back to the monitored server name if bpjobd sent none
            if (jobData.getFieldObject(25) == null) {
                jobData.setFieldValue(25,
                                      CellVendor.vendTextCell(monitoredServerName));
            }
        } catch (Exception e) {
            // ignore exceptions if the user shut down this worker object
            if (interrupted == false) {
                System.out.println("JobdInterface.readJobData - caught exception");

                if ((e instanceof EOFException) ||
                    (e instanceof SocketException)) {
                    handleSocketProblem(e);
                } else {
                    if (e.getMessage() != null) {
                        System.out.println(e.getMessage());
                    }

                    e.printStackTrace();
                }
            }

            // the stream position is no longer reliable, so stop reading from bpjobd
            closeSocketCommunications();
        }

        // the object that is added to jobCache is the same object that
        // is passed to this method, so jobCache already holds the updated data
        return(jobData);
    }



    // method used to read try data stored with a job object for the job
    // details display
    // -----------------------------------------------------------------
    private void readTryData(JobData jobData, int totalBytes) {

        int currentTryNumber = 0;
        Vector currentTryStore = null;
        String currentLine = null;

        try {
            if (debug) {
                System.out.println("JobdInterface.readTryData - reading try data for job " +
                                   jobData.getJobId());
            }

            // read the try data lines until there is nothing else to read
            readStream.readFully(inbuf, 0, totalBytes);

            String fileDataLines = new String(inbuf, 0, totalBytes);

            int startIndex = 0;
            int endIndex = 0;
            int spaceIndex = 0;
            String key = null;
            String value = null;
            currentTryStore = jobData.getTryStore(currentTryNumber);

            endIndex = fileDataLines.indexOf('\n', startIndex);

            while (endIndex >= 0) {
                currentLine = fileDataLines.substring(startIndex, endIndex);

                if (debug) {
                    System.out.println("    " + currentLine);
                }

                spaceIndex = currentLine.indexOf(' ');

                if (spaceIndex > 0) {
                    // the text before the first space indicates what type
                    // of data this line is about
                    key = currentLine.substring(0, spaceIndex);
                    value = currentLine.substring(spaceIndex + 1);

                    if (key.equals("Try")) {
                        // the following records apply to this try
                        currentTryNumber = new Integer(value).intValue() - 1;
                        currentTryStore = jobData.getTryStore(currentTryNumber);
                    } else if ((value == null) || (value.length() == 0)) {
                        // skip
                    } else {
                        // stash the record in the current try store object
                        currentTryStore.addElement(currentLine);

                        // set the status flag if this record is a status info record
                        if (key.equals(TRY_FILE_KEY_STATUS)) {
                            jobData.setTryStatus(currentTryNumber, value);
                        }
                    }
                }

                // advance the substring pointer
                startIndex = endIndex + 1;
                endIndex = fileDataLines.indexOf('\n', startIndex);
            }

            jobData.setTryDetailsRead();
        } catch (Exception e) {
            // ignore exceptions if the user shut down this worker object
            if (interrupted == false) {
                System.out.println("JobdInterface.readTryData - caught exception");

                if ((e instanceof EOFException) ||
                    (e instanceof SocketException)) {
                    handleSocketProblem(e);
                    closeSocketCommunications();
                } else {
                    if (e.getMessage() != null) {
                        System.out.println(e.getMessage());
                    }

                    e.printStackTrace();
                }
            }
        }
    }



    // method used to read data about the files backed up by a job
    // ---------------------------------------------------------------
    private void readFileData(JobData jobData, int totalBytes) {

        try {
            if (debug) {
                System.out.println("JobdInterface.readFileData - reading file data for job: " +
                                   jobData.getJobId());
            }

            // read the job file entry lines and add them to the job
            readStream.readFully(inbuf, 0, totalBytes);
            jobData.addJobFileEntry(new String(inbuf, 0, totalBytes));
            jobData.setFileDetailsRead();

            // this is only here for debugging
            if (debug) {
                int numRecords = jobData.getFileEntryCount();

                if (numRecords > 0) {
                    Vector fileEntries = jobData.getFileEntries();
                    String entry = null;

                    for (int i=0; i < numRecords; ++i) {
                        entry = fileEntries.elementAt(i).toString();

                        System.out.println("    " + entry);
                    }

                    entry = null;
                    fileEntries = null;
                }
            }
        } catch (Exception e) {
            // ignore exceptions if the user shut down this worker object
            if (interrupted == false) {
                System.out.println("JobdInterface.readFileData - caught exception");

                if ((e instanceof EOFException) ||
                    (e instanceof SocketException)) {
                    handleSocketProblem(e);
                    closeSocketCommunications();
                } else {
                    if (e.getMessage() != null) {
                        System.out.println(e.getMessage());
                    }

                    e.printStackTrace();
                }
            }
        }
    }



    // set the new data in the model
    private synchronized void postReload() {
        if (jobCache != null) {
            final HashMap newResults = jobCache;
            jobCache = null;

            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    jobModel.reloadModel((Map) newResults);
                }
            });
        }
    }



    // sends updates to the model
    private synchronized void postUpdates() {
        if (jobCache != null) {
            final HashMap newResults = jobCache;
            jobCache = null;

            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    jobModel.update((Map) newResults);
                }
            });
        }
    }



    // sends the cached job deletions to the model
    private synchronized void postDeletions() {
        if (deletionCache != null) {
            final ArrayList newDeletions = deletionCache;
            deletionCache = null;

            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    jobModel.delete((Collection) newDeletions);
                }
            });

            batchDeletionsInProgress = false;
            receivedDeletionsCount = 0;
            expectedDeletionsCount = 0;
        }
    }



    // sends a single job update to the model
    private synchronized void postJobData(final JobData myJob) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                jobModel.update(myJob);
            }
        });
    }



    // bpjobd sends updates on its own, so there is nothing to do here
    public synchronized void forceRefresh() {
    }



    public void getDetails(JobData[] jobData) {
        for (int i=0; i < jobData.length; ++i) {
            getDetails(jobData[i]);
        }
    }



    public synchronized void getDetails(JobData jobData) {

        // cache the job whose details we're going to get so that its
        // details will get updated when we receive the detail data
        // from bpjobd
        if (detailsCache == null) {
            detailsCache = new TreeMap();
        }

        detailsCache.put(jobData.getIntegerJobId(), jobData);

        try {
            if (debug) {
                System.out.println("JobdInterface.getDetails - sending JOBIDREGISTERUPD" +
                                   " for job " + jobData.getJobId());
            }

            writeStream.writeInt(JOBIDREGISTERUPD);
            writeStream.writeInt(4);
            writeStream.writeInt(jobData.getJobId());
            writeStream.flush();
            jobData.setDetailsPending();
        } catch (Exception e) {
            // ignore exceptions if the user shut down this worker object
            if (interrupted == false) {
                System.out.println("JobdInterface.getDetails - caught exception");

                if ((e instanceof EOFException) ||
                    (e instanceof SocketException)) {
                    handleSocketProblem(e);
                } else {
                    if (e.getMessage() != null) {
                        System.out.println(e.getMessage());
                    }

                    e.printStackTrace();
                }
            }
        }
    }



    public void refreshDetails(int jobId) {

        if (detailsCache.get(new Integer(jobId)) != null) {
            // send a message to bpjobd and return control to the caller.  the
            // detail data is read by the update loop
            try {
                if (debug) {
                    System.out.println("JobdInterface.refreshDetails - sending JOBIDREGISTER" +
                                       " for job " + jobId);
                }

                writeStream.writeInt(JOBIDREGISTER);
                writeStream.writeInt(4);
                writeStream.writeInt(jobId);
                writeStream.flush();
            } catch (Exception e) {
                // ignore exceptions if the user shut down this worker object
                if (interrupted == false) {
                    System.out.println("JobdInterface.refreshDetails - caught exception");

                    if ((e instanceof EOFException) ||
                        (e instanceof SocketException)) {
                        handleSocketProblem(e);
                    } else {
                        if (e.getMessage() != null) {
                            System.out.println(e.getMessage());
                        }

                        e.printStackTrace();
                    }
                }
            }
        }
    }



    // tells bpjobd to quit sending details for a job we're no longer
    // interested in
    public synchronized void invalidateDetails(int jobId) {
        try {
            if (debug) {
                System.out.println("JobdInterface.invalidateDetails - sending JOBIDDEREGISTER" +
                                   " for job " + jobId);
            }

            writeStream.writeInt(JOBIDDEREGISTER);
            writeStream.writeInt(4);
            writeStream.writeInt(jobId);
            writeStream.flush();
        } catch (Exception e) {
            // ignore exceptions if the user shut down this worker object
            if (interrupted == false) {
                System.out.println("JobdInterface.invalidateDetails - caught exception");

                if ((e instanceof EOFException) ||
                    (e instanceof SocketException)) {
                    handleSocketProblem(e);
                } else {
                    if (e.getMessage() != null) {
                        System.out.println(e.getMessage());
                    }

                    e.printStackTrace();
                }
            }
        }

        // remove the job we're no longer interested in from the detailsCache
        if (detailsCache != null) {
            detailsCache.remove(new Integer(jobId));
        }
    }



    public synchronized void deleteJob(int jobId) {
        try {
            if (debug) {
                System.out.println("JobdInterface.deleteJob - sending JOBCLEAN" +
                                   " for job " + jobId);
            }

            writeStream.writeInt(JOBCLEAN);
            writeStream.writeInt(4);
            writeStream.writeInt(jobId);
            writeStream.flush();
        } catch (Exception e) {
            // ignore exceptions if the user shut down this worker object
            if (interrupted == false) {
                System.out.println("JobdInterface.deleteJob - caught exception");

                if ((e instanceof EOFException) ||
                    (e instanceof SocketException)) {
                    handleSocketProblem(e);
                } else {
                    if (e.getMessage() != null) {
                        System.out.println(e.getMessage());
                    }

                    e.printStackTrace();
                }
            }
        }
    }



    public synchronized void deleteJobs(JobData[] jobs) {
        if (jobs != null) {
            if (jobs.length > 1) {
                batchDeletionsInProgress = true;
                expectedDeletionsCount = jobs.length;
                receivedDeletionsCount = 0;
            }

            for (int i=0; i < jobs.length; ++i) {
                deleteJob(jobs[i].getJobId());
            }
        }
    }



    public synchronized void killJob(int jobId) {
        try {
            if (debug) {
                System.out.println("JobdInterface.killJob - sending JOBKILL" +
                                   " for job " + jobId);
            }

            writeStream.writeInt(JOBKILL);
            writeStream.writeInt(4);
            writeStream.writeInt(jobId);
            writeStream.flush();
        } catch (Exception e) {
            // ignore exceptions if the user shut down this worker object
            if (interrupted == false) {
                System.out.println("JobdInterface.killJob - caught exception");

                if ((e instanceof EOFException) ||
                    (e instanceof SocketException)) {
                    handleSocketProblem(e);
                } else {
                    if (e.getMessage() != null) {
                        System.out.println(e.getMessage());
                    }

                    e.printStackTrace();
                }
            }
        }
    }



    public synchronized void killJobs(JobData[] jobs) {
        for (int i=0; i < jobs.length; ++i) {
            killJob(jobs[i].getJobId());
        }
    }



    public void killAllJobs() {
        try {
            if (debug) {
                System.out.println("JobdInterface.killAllJobs - sending JOBKILLALL");
            }

            writeStream.writeInt(JOBKILLALL);
            writeStream.writeInt(0);
            writeStream.flush();
        } catch (Exception e) {
            // ignore exceptions if the user shut down this worker object
            if (interrupted == false) {
                System.out.println("JobdInterface.killAllJob - caught exception");

                if ((e instanceof EOFException) ||
                    (e instanceof SocketException)) {
                    handleSocketProblem(e);
                } else {
                    if (e.getMessage() != null) {
                        System.out.println(e.getMessage());
                    }

                    e.printStackTrace();
                }
            }
        }
    }



    private void handleSocketProblem(Exception e) {
        String message = StringLocalizer.localizeMessageText("bpjobd-connection-lost-message",
                             new String[] { server.getServerName() });

        AttentionDialog dialog = new AttentionDialog(server.getParentFrame(),
                                                     message,
                                     StringLocalizer.localizeFrameTitleId("warning-title"));


                 AttentionDialog.resizeDialog(dialog);

                 dialog.setVisible(true);
                 ((Dialog) dialog).dispose();

        System.out.println("JobdInterface.handleSocketProblem - message: " + message);

        if (e != null) {
            if (e.getMessage() != null) {
                System.out.println(e.getMessage());
            }

            e.printStackTrace();
        }
    }



    public void displayDebugData(int record, String message) {
        String inputString = message;

        if (inputString == null) {
            inputString = "";
        }

        if ((record >= 0) && (record < JobConstants.JOB_DAEMON_CODE_MAPPING.length)) {
            System.out.println("    " +
                JobConstants.JOB_DAEMON_CODE_MAPPING[record] + " (" +
                record + "): " + inputString);
        } else {
            System.out.println("Invalid data from bpjobd - index: " +
                new Integer(record).toString());
        }
    }
}
