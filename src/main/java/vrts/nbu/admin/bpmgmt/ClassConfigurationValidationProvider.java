/*
 * Contract for checking a schedule and storage unit pair through a server request, which returns
 * an int status. It also supplies an error report title, messages, a headline and a confirmation
 * question.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;

public interface ClassConfigurationValidationProvider {

    public int validate(ServerRequest request, String scheduleName,
            String storageUnitName) throws ServerException;

    public String getErrorReportTitle();

    public String[] getErrorMessage();

    public String getErrorHeadline();

    public String getConfirmationQuestion();
}
