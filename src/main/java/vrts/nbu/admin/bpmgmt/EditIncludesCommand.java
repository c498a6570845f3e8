package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;
import java.util.Vector;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

/**
 * The class EditIncludesCommand extends ListIncludesCommand
 *
 */
public abstract class EditIncludesCommand extends ListIncludesCommand {

    /**
     * Null until initializeParameters is called.
     */
    private Vector parameters;

    EditIncludesCommand() {
    }

    /**
     * Initialize the parameters to be used for this command
     */
    public void initializeParameters() {
       // Must be called before addParameter; it also discards earlier parameters.
       parameters = new Vector();
    }

    /**
     * Add a String parameter to the parameters to be used for this command.
     *
     * @param aparameter String parameter to be added to this command
     */
    public void addParameter(String aparameter) {
       parameters.addElement(aparameter);
    }

    /**
     * Add a String parameter followed by an integer parameter to the
     * parameters to be used for this command.
     * The integer parameter is added as a String.
     *
     * @param text String parameter to be added to this command
     * @param aparameter integer parameter to be added to this command
     */
    public void addParameter(String text, int aparameter) {
       addParameter(text);
       // The integer is stored with a trailing space: 5 becomes "5 ".
       parameters.addElement(aparameter+" ");
    }

    /**
     * Get this command as a String.
     */
    public String getCommand(ServerRequest req) {
       return getCommand(false, req);
    }

    /**
     * Builds "<command> <class><MoM option> <operation> " and then " <param>" for each parameter.
     * Because of the trailing space after the operation, two spaces precede the first parameter.
     * Each parameter is made shell-safe for the request's platform.
     */
    protected String getCommand(boolean label, ServerRequest req) {
       String s = "";

       s += getFullyQualifiedCommand(req)+" ";
       s += className+getMoMOption(label)+" ";
       s += getOperation()+" ";

       StringBuffer sb = new StringBuffer();
       Enumeration enumeration = parameters.elements();
       while (enumeration.hasMoreElements()) {
	  sb.append(" ");
	  sb.append(Util.getShellSafeFilePath(
	    (String)enumeration.nextElement(), req.getPC()));
       }

       s += sb.toString();

       return s ;
    }

     abstract public String getOperation();
}
