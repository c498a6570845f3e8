/*
 * Builds the bpclinfo list command for one policy and turns the saved output into an
 * AttributesNode through ClassAttributesParser.
 */
package vrts.nbu.admin.bpmgmt;

import java.util.Enumeration;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;

public class ClassAttributesCommand extends ClassCommand {
    public static int DEBUG_LEVEL = 8;

    public static String COMMAND = "bpclinfo";

    public ClassAttributesCommand() {
        super(COMMAND);
    }

    /*
     * bpclinfo polname -l
     */
    public String getCommand(ServerRequest request) {
        return getFullyQualifiedCommand(request) +
                ' ' + Util.getShellSafeString(className, request.getPC()) + " -l";
    }

    /*
     * Always returns null; the output is read through processResults().
     */
    public Enumeration getResults() {
        return null;
    }

    /**
     * Clears result even when parsing throws, so the output is parsed at most once; a second call
     * hands null to the parser.
     */
    public AttributesNode processResults() throws CommandOutputException {
        AttributesNode attrs = null;
        try {
            attrs = ClassAttributesParser.parse(result);
        } finally {
            result = null;
        }
        return attrs;
    }

    /**
     * Fills an existing node instead of creating one, with the same one-shot clearing of result.
     */
    public void processResults(AttributesNode node) throws CommandOutputException {
        try {
            ClassAttributesParser.parse(node, result);
        } finally {
            result = null;
        }
    }

}
