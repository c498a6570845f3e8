/*
 * Runs the frozen-image validation for one server and policy and returns the command's returnCode.
 * The command output is returned as the error message, with a localized headline and no report
 * title or confirmation question.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;

class FrozenImageValidationProvider extends FrozenImageValidationCommand
        implements ClassConfigurationValidationProvider {
    public int validate(ServerRequest request, String serverName,
            String className) throws ServerException {
        // Both names are stored before execCommand because the command string is built from the
        // className field.
        this.serverName = serverName;
        this.className = className;
        execCommand(request, true);
        return returnCode;
    }

    public String getErrorReportTitle() {
        return null;
    }

    // returns the output of the validation command
    public String[] getErrorMessage() {
        // Holds the output of the most recent validate call, or whatever result held before one
        // was made.
        return result;
    }

    public String getErrorHeadline() {
        return LocalizedString.FROZEN_IMAGE_VALIDATION_ERROR_HEADLINE_MSG;
    }

    public String getConfirmationQuestion() {
        return null;
    }
}
