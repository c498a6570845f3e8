package vrts.nbu.admin.bpmgmt;

/**
 * Interface which must be implemented by any classes
 * that need to receive elements being parsed.
 */
public interface ClassElementsListener {

    /**
     * Method which is called from <CODE>BPClassParser</CODE>
     * when it needs a next node to proceed while listening to
     * a command output.
     *
     * @param element    element
     * @param currentDir current directory
     */
    public void nextElement(BackupPolicyEndNode element, BackupPolicyLeafNode currentDir);

    /**
     * Method which is called from <CODE>BPClassParser</CODE>
     * when an <CODE>CommandOutputException</CODE> occurs
     * which is treated as a warning. This may happen if
     * a line was unparsable but it was not necessary to
     * interrupt any further processing.
     *
     * @param noe        exception which was thrown
     * @param currentDir current directory
     */
    public void parseWarning(CommandOutputException noe, BackupPolicyLeafNode currentDir);

    /**
     * Method which is called from <CODE>BPClassParser</CODE>
     * when an <CODE>CommandOutputException</CODE> occurs
     * which is treated as a error. This happen if
     * a line was unparsable and it was necessary to
     * interrupt further processing.
     *
     * @param noe        exception which was thrown
     * @param currentDir current directory
     */
    public void parseError(CommandOutputException noe, BackupPolicyLeafNode currentDir);


}
