package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents a backup class to be used as a template.
 * It has a name and a minimal set of necessary
 * execution parameters.
 *
 */
class ClassTemplate {
    private String name = "";

    private AttributesNode attributesNode;

    Vector files = new Vector();

    /**
     * Construct a template; the files are taken from the
     * include list command output.
     */
    public ClassTemplate(String name, AttributesNode attributesNode, ListSchedulesCommand lsCmd, ListIncludesCommand ltCmd, ListClientsCommand lcCmd) {
        this.attributesNode = attributesNode;
        setName(name);
        // ltCmd.result must not be null. It is cleared at the end, so one include command can
        // build only one template.
        int count = ltCmd.result.length;
        for (int i = 0; i < count; i++) {
            String file = ltCmd.result[i];
            try {
                // An entry whose path cannot be parsed is skipped without notice, and the loop
                // continues.
                String path = ltCmd.getPath(file);
                // Null paths and paths that are blank after trimming are not added.
                if (path != null) {
                    path = path.trim();

                    if (path.length() > 0) addFile(path);
                }
            } catch (CommandOutputException e) {
                // IGNORE- just continue
            }
        }

        ltCmd.result = null; // make available for garbage collection
    }

    /**
     * Set a name for this policy.
     *
     * @param nm name
     */
    void setName(String nm) {
        name = nm;
    }

    /**
     * Get the class type of this policy.
     *
     * @return int class type
     */
    int getClassType() {
        try {
            return attributesNode.getClassType();
        } catch (NullPointerException e) {
            // With no attributes node, the class type is -1, the same value ClassNode.getClassType
            // uses.
            return -1;
        }
    }


    /**
     * Get the name of this policy.
     *
     * @return name of this policy
     */
    String getName() {
        return name;
    }

    /**
     * Get the string representation of this object.
     *
     * @return name of this policy
     */
    public String toString() {
        return name;
    }

    /**
     * Get the class name of this template.
     *
     * @return name of this policy
     */
    public String getClassName() {
        return name;
    }

    /**
     * Add a file to this template.
     *
     * @param file to add
     */
    void addFile(String file) {
        files.addElement(file);
    }

    /**
     * Get the enumeration of files in this template.
     *
     * @return Enumeration files
     */
    Enumeration getFiles() {
        return files.elements();
    }

    /**
     * Get the number of files in this template.
     *
     * @return number of files
     */
    int getFileCount() {
        return files.size();
    }

}
