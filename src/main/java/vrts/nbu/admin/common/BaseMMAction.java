/*
 * Base for media-management actions that need a sorted list of device host names. All three
 * shorter getAllDeviceHosts overloads call the two-argument form. That form fetches GlobalInfo
 * through a HostAgent, merges any extra hosts the caller passes in, and falls back to the server
 * name when no name is found. The agent is either given to the constructor or created from the
 * argument supplier on first use, and it is then kept in a field, so later calls reuse it.
 */
package vrts.nbu.admin.common;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.VectorSorter;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.ServerPacket;

public abstract class BaseMMAction extends CommonBaseAction {

    private HostAgent hostAgent_ = null;
    private UIArgumentSupplier uiArgSupplier_;

    public BaseMMAction(UIArgumentSupplier args, CommonBaseMgmtInf baseMgmtInf) {
        this(args, baseMgmtInf, (HostAgent)null);
    }

    public BaseMMAction(UIArgumentSupplier args, CommonBaseMgmtInf baseMgmtInf,
                        HostAgent agent) {
        super(baseMgmtInf);
        hostAgent_ = agent;
        uiArgSupplier_ = args;
    }

    public String [] getAllDeviceHosts() {
        return getAllDeviceHosts(false, (Vector)null);
    }
    
    public String [] getAllDeviceHosts(boolean refresh) {
        return getAllDeviceHosts(refresh, (Vector)null);
    }
    
    public String [] getAllDeviceHosts(String extra) {
        Vector extras = new Vector(1);
        extras.add(extra);
        return getAllDeviceHosts(false, extras);
    }
    
    /**
     * Each non-blank name, from the server or the extras, is inserted through
     * VectorSorter.addSortedElement into one vector. For example, with no server hosts and extras
     * ["a", ""], the result is ["a"]. Null is returned when there is no supplier and either no
     * agent was given or no name was found.
     */
    public String [] getAllDeviceHosts(boolean refresh, Vector additionalHosts) {
        Vector hosts = null;
        new VectorSorter();
        int size = additionalHosts == null ? 0 : additionalHosts.size();
        
        // The agent is built only once, so a supplier is needed only when no agent was passed to
        // the constructor.
        if (hostAgent_ == null) {
            if (uiArgSupplier_ == null) {
                return null;
            }
            hostAgent_ = new HostAgent(uiArgSupplier_);
        }
        ServerPacket packet = hostAgent_.getGlobalInfo(refresh);
        // A nonzero status skips the server names, though extras are still merged below; the first
        // packet object is cast to GlobalInfo.
        if (packet.getStatusCode() == 0) {
            GlobalInfo info = (GlobalInfo) packet.getObjects()[0];
            if (info != null) {
                String [] arr = info.getHostnames();
                if (arr != null) {
                    int len = arr.length;
                    // The capacity leaves room for the extra hosts merged below.
                    hosts = new Vector(len + size);
                    String str = null;
                    for (int i = 0; i < len; i++) {
                        str = arr[i];
                        if (!Util.isBlank(str)) {                          
                            VectorSorter.addSortedElement(hosts, str, true, false);
                        }
                    }
                }
            }
        }
        if (size > 0) {
            if (hosts == null) {
                hosts = new Vector(size);
            }
            Enumeration en = additionalHosts.elements();
            while(en.hasMoreElements()) {
                Object obj = en.nextElement();
                try {
                    String str = (String)obj;
                    if (!Util.isBlank(str)) {
                        VectorSorter.addSortedElement(hosts, str, true, false);
                    }
                } catch (ClassCastException cce) {
                    errorPrint("getAllDeviceHosts(): ERROR - non-String object in additionalHosts array: " + obj);
                    cce.printStackTrace(Debug.out);
                }
            }
        }
        String [] arr = null;
        // When no usable name was found, the supplier's server name becomes the only entry.
        if (hosts != null && hosts.size() > 0) {
            arr = new String[hosts.size()];
            arr = (String[]) hosts.toArray(arr);
        } else if(uiArgSupplier_ != null) {
            arr = new String[1];
            arr[0] = uiArgSupplier_.getServerName();
        }
        return arr;
    }
}
