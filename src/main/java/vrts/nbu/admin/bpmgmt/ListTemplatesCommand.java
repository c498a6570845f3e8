package vrts.nbu.admin.bpmgmt;

import vrts.common.server.ServerRequest;

/**
 *   Just like ListAllClassesCommand, except it adds -template to the
 *   command so that the templates are returned.
 *   
 */
public class ListTemplatesCommand extends ListAllClassesCommand {
    
    public String getCommand(ServerRequest pc) {
        // Appends the template option to the parent's full command line.
        return super.getCommand(pc) + " -template";
    }
    
    public TemplatesList processResults() throws ClassNotFoundException, InstantiationException,
                                             IllegalAccessException, CommandOutputException
    {
        // Builds a templates list from this command instead of the parent's result.
        return new TemplatesList(this);
    }
}
