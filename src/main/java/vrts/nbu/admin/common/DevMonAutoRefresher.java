/*
 * Manages periodic refresh jobs for a device monitor view. It registers up to three kinds of
 * definition (a host's status, one drive's properties, and the status of the hosts sharing a
 * drive) with a RecurrenceSystem, which runs them through a DevMonDataRetriever. Each
 * setAutoRefresh method keeps a single definition of its kind and replaces it when the host or
 * drive changes. Results come back through an inner wrapper. The wrapper re-sends each event to
 * every registered listener and, when a cycle's activity ends, queues a task that clears the
 * status bar. Refreshing starts at construction only when the stored preference is consulted and
 * says it is on.
 */
package vrts.nbu.admin.common;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.multitask.RecurrenceEvent;
import vrts.common.utilities.multitask.RecurrenceListener;
import vrts.common.utilities.multitask.RecurrenceSystem;

public final class DevMonAutoRefresher {
    /**
     * Re-issues each event with this wrapper as its source, keeping the original definition and
     * result. Listeners are called in the order they were added.
     */
    class RecurrenceListenerWrapper implements RecurrenceListener {
        public void recurrenceEventFinished(RecurrenceEvent recurrenceevent) {
            RecurrenceEvent recurrenceevent1 = new RecurrenceEvent(this,
                    recurrenceevent.getDefinition(), recurrenceevent.getResult());
            Enumeration enumeration = recurrenceListeners_.elements();
            if (Debug.doDebug(8))
                debugPrint(new StringBuffer().append("recurrenceEventFinished(): listeners? ").append(
                        enumeration.hasMoreElements()).toString());
            // The loop has an empty body: its update clause makes the call on each listener.
            for (; enumeration.hasMoreElements();
                    ((RecurrenceListener) enumeration.nextElement()).recurrenceEventFinished(recurrenceevent1)) ;
        }

        public void recurrenceActivityFinished(long l) {
            boolean doDebug = Debug.doDebug(8);
            Enumeration enumeration = recurrenceListeners_.elements();
            // The status-bar clear is queued before any listener is notified.
            CommonUtil.invokeLater(statusUpdator_);
            if (doDebug)
                debugPrint(new StringBuffer().append("recurrenceActivityFinished(): listeners? ").append(
                        enumeration.hasMoreElements()).toString());
            for (; enumeration.hasMoreElements();
                    ((RecurrenceListener) enumeration.nextElement()).recurrenceActivityFinished(l)) ;
        }

    }

    private static final int DEFAULT_DEBUG_LEVEL = 8;
    private RecurrenceSystem autoRefresher_;
    private RecurrenceListenerWrapper listenerWrapper_;
    /**
     * The first entry is always the listener passed to the constructor.
     */
    private Vector recurrenceListeners_;
    private DevMonRefreshDefinition statusDef_;
    private DevMonRefreshDefinition propertiesDef_;
    private DevMonRefreshDefinition hostsStatusDef_;
    private UIArgumentSupplier uiArgSupplier_;
    private Runnable statusUpdator_;

    public DevMonAutoRefresher(UIArgumentSupplier uiargumentsupplier, RecurrenceListener recurrencelistener) {
        // The default interval is 60000 ms, that is one minute.
        this(uiargumentsupplier, recurrencelistener, 60000L);
    }

    public DevMonAutoRefresher(UIArgumentSupplier uiargumentsupplier, RecurrenceListener recurrencelistener, long l) {
        this(uiargumentsupplier, recurrencelistener, l, false);
    }

    /**
     * l is the refresh interval in milliseconds. When usePreference is false, the system is
     * stopped right after construction and nothing refreshes until setEnabled(true) is called.
     */
    public DevMonAutoRefresher(UIArgumentSupplier uiargumentsupplier, RecurrenceListener recurrencelistener, long l, boolean usePreference) {
        autoRefresher_ = null;
        listenerWrapper_ = new RecurrenceListenerWrapper();
        recurrenceListeners_ = new Vector(4);
        statusDef_ = null;
        propertiesDef_ = null;
        hostsStatusDef_ = null;
        // clears the status bar once a refresh cycle is done
        statusUpdator_ = new Runnable() {

            public void run() {
                if (Debug.doDebug(8))
                    debugPrint("run(): Erasing status bar message...");
                uiArgSupplier_.showStatus(" ");
            }

        };
        uiArgSupplier_ = uiargumentsupplier;
        // This retriever is the executor the recurrence system uses to perform each definition's
        // fetch.
        DevMonDataRetriever devmondataretriever = new DevMonDataRetriever(uiargumentsupplier);
        autoRefresher_ = new RecurrenceSystem(listenerWrapper_, l, devmondataretriever, 2);
        boolean autoRefreshEnabled;
        if (usePreference)
            autoRefreshEnabled = DevMonPreferences.getInstance().isAutoRefreshEnabled();
        else
            autoRefreshEnabled = false;
        // The caller's listener is added before setEnabled, so a system started here already has
        // someone to report to.
        recurrenceListeners_.add(recurrencelistener);
        setEnabled(autoRefreshEnabled);
    }

    public void addRecurrenceListener(RecurrenceListener recurrencelistener) {
        recurrenceListeners_.add(recurrencelistener);
    }

    public RecurrenceSystem getRecurrenceSystem() {
        return autoRefresher_;
    }

    public boolean isRunning() {
        return autoRefresher_.isRunning();
    }

    /**
     * Does nothing if the same host and drive are already being refreshed. Otherwise it drops the
     * old "properties" definition and adds a new one, but only when both names are non-blank.
     * Passing a blank host or drive therefore just stops the property refresh.
     */
    public void setAutoRefreshDriveProperties(String hostname, String driveName) {
        boolean doDebug = Debug.doDebug(8);
        String prefix = "";
        if (doDebug) {
            prefix = new StringBuffer().append("setAutoRefreshDriveProperties(").append(hostname).append(",").append(driveName).append("): ").toString();
            debugPrint(new StringBuffer().append(prefix).append("propertiesDef_ = ").append(propertiesDef_).toString());
        }
        if (propertiesDef_ != null) {
            if (propertiesDef_.getDriveName().equals(driveName) && propertiesDef_.getHostname().equals(hostname)) {
                if (doDebug)
                    debugPrint(new StringBuffer().append(prefix).append("already refreshing").toString());
                return;
            } else {
                removeDefinition(propertiesDef_);
                propertiesDef_ = null;
            }
        }
        if (!Util.isBlank(hostname) && !Util.isBlank(driveName)) {
            propertiesDef_ = new DevMonRefreshDefinition(hostname, driveName, "properties");
            addDefinition(propertiesDef_);
        }
    }

    /**
     * Works like setAutoRefreshDriveProperties, but for the "hosts" definition that tracks the
     * hosts sharing a drive.
     */
    public void setAutoRefreshHostsStatus(String hostname, String driveName) {
        boolean doDebug = Debug.doDebug(8);
        if (doDebug)
            debugPrint(new StringBuffer().append("setAutoRefreshHostsStatus(").append(hostname).append(",").append(driveName).append("): hostsStatusDef_ = ").append(hostsStatusDef_).toString());
        if (hostsStatusDef_ != null) {
            if (hostsStatusDef_.getDriveName().equals(driveName) && hostsStatusDef_.getHostname().equals(hostname)) {
                if (doDebug)
                    debugPrint(new StringBuffer().append("setAutoRefreshHostsStatus(): already refreshing ").append(driveName).toString());
                return;
            } else {
                removeDefinition(hostsStatusDef_);
                hostsStatusDef_ = null;
            }
        }
        if (!Util.isBlank(hostname) && !Util.isBlank(driveName)) {
            hostsStatusDef_ = new DevMonRefreshDefinition(hostname, driveName, "hosts");
            addDefinition(hostsStatusDef_);
        }
    }

    /**
     * Unlike the two drive setters, this one always removes and recreates the status definition,
     * even for the same host. It then resets the system's interval. A blank host leaves no status
     * definition. The first call passes a null definition, which removeDefinition ignores.
     */
    public final void setAutoRefreshStatus(String hostname) {
        if (Debug.doDebug(8))
            debugPrint(new StringBuffer().append("setAutoRefreshStatus(").append(hostname).append("): statusDef_ = ").append(statusDef_).toString());
        removeDefinition(statusDef_);
        statusDef_ = null;
        if (!Util.isBlank(hostname)) {
            statusDef_ = new DevMonRefreshDefinition(hostname);
            addDefinition(statusDef_);
        }
        autoRefresher_.resetInterval();
    }

    public void setEnabled(boolean enabled) {
        if (enabled)
            autoRefresher_.start();
        else
            autoRefresher_.stop();
    }

    /**
     * Converts seconds to milliseconds, so 30 becomes 30000. A null rate is ignored, and an
     * interval the system rejects is only logged.
     */
    public void setRefreshRate(Integer integer) {
        if (integer != null) {
            long l = integer.longValue() * 1000L;
            try {
                autoRefresher_.setInterval(l);
            } catch (IllegalArgumentException illegalargumentexception) {
                debugPrint(new StringBuffer().append("setRefreshRate(): WARNING - Unable to set new interval of ").append(l).append("ms: ").append(illegalargumentexception.getMessage()).toString());
            }
        }
    }

    /**
     * A null definition is ignored, and a failure to add is printed to the debug stream instead of
     * being thrown to the caller.
     */
    private void addDefinition(DevMonRefreshDefinition devmonrefreshdefinition) {
        if (Debug.doDebug(8))
            debugPrint(new StringBuffer().append("addDefinition(): adding definition: ").append(devmonrefreshdefinition).toString());
        if (devmonrefreshdefinition == null)
            return;
        try {
            autoRefresher_.add(devmonrefreshdefinition);
        } catch (Exception exception) {
            exception.printStackTrace(Debug.out);
        }
    }

    private void debugPrint(String s) {
        debugPrint(8, s);
    }

    /**
     * Every message is tagged with this class's prefix. Errors go through level -1 and ordinary
     * traces through level 8.
     */
    private void debugPrint(int i, String s) {
        Debug.println(i, new StringBuffer().append("ADMIN.COMMON.DevMonAutoRefresher-> ").append(s).toString());
    }

    private void errorPrint(String s) {
        debugPrint(-1, s);
    }

    /**
     * A null definition is ignored, and a failure to remove is logged rather than thrown, so the
     * setters still go on to clear their field.
     */
    private void removeDefinition(DevMonRefreshDefinition devmonrefreshdefinition) {
        if (Debug.doDebug(8))
            debugPrint(new StringBuffer().append("removeDefinition(): removing definition: ").append(devmonrefreshdefinition).toString());
        if (devmonrefreshdefinition == null)
            return;
        try {
            autoRefresher_.remove(devmonrefreshdefinition);
        } catch (Exception exception) {
            errorPrint(new StringBuffer().append("removeDefinition(): ERROR - exception thrown while disabling/deleting refresh def: ").append(devmonrefreshdefinition).toString());
            exception.printStackTrace(Debug.out);
        }
    }
}
