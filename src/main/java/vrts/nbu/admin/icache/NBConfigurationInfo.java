package vrts.nbu.admin.icache;

import java.util.Vector;

/**
 * The configuration of a master server, read from its configuration
 * lines ("KEY = value"). A key may appear on several lines.
 */
public class NBConfigurationInfo {

    // "KEY = value" lines as the server gave them
    private String[] lines_ = null;

    public NBConfigurationInfo(String[] dataFromServer) {
        lines_ = (dataFromServer == null) ? new String[0] : dataFromServer;
    }

    /**
     * Gets the values of the option, in the order of its lines.
     * @return the values; empty if the option is not set
     */
    public Vector getOptionValue(String option) {
        Vector values = new Vector(5);
        for (int i = 0; i < lines_.length; i++) {
            String line = lines_[i];
            int index = (line == null) ? -1 : line.indexOf('=');
            if (index > 0 && line.substring(0, index).trim().equals(option)) {
                values.addElement(line.substring(index + 1).trim());
            }
        }
        return values;
    }

    /**
     * Gets the master server of the configuration: the first SERVER entry.
     * @return the server name, or null if no SERVER entry is set
     */
    public String getNBMServer() {
        Vector servers = getOptionValue("SERVER");
        return servers.isEmpty() ? null : (String) servers.elementAt(0);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("NBConfigurationInfo:");
        for (int i = 0; i < lines_.length; i++) {
            sb.append("\n\t").append(lines_[i]);
        }
        return sb.toString();
    }
}
