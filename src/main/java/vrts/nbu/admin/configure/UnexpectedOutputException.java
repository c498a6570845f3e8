/*
 * Exception for a command whose output was not what was expected, carrying a localized message
 * built once at construction from the command and its output and returned by
 * getFormattedErrorMessage.
 */
package vrts.nbu.admin.configure;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.nbu.LocalizedConstants;

public class UnexpectedOutputException extends Exception implements LocalizedStrings {

    //========================================================

    private String command = null;
    private String formattedErrorMessage = "";
    private String output = null;

    public UnexpectedOutputException(String command, String output) {
        super();

        this.command = command;
        this.output = output;

        // With a null command no message is formatted: it stays empty and an error line is logged
        // instead. A null output becomes an empty string, so the formatter always gets two
        // arguments.
        if (command != null) {

            Object[] args = new Object[] {
                command, (output == null ? "" : output)
            };

            formattedErrorMessage =
                Util.format(LocalizedConstants.ERR_Unexpected_output, args);

        } else {

            formattedErrorMessage = "";
            errorPrintln("<init>: command is null");
        }
    }

    //========================================================

    public String getFormattedErrorMessage() {
        return formattedErrorMessage;
    }

    //========================================================
    // D E B U G
    //========================================================

    private void errorPrintln(String string) {
        // Level -1 is the level this package's other classes use for error lines.
        Debug.println(-1, "UnexpectedOutputException->"+string);
    }

}
