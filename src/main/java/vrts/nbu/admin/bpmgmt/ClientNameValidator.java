/*
 * Checks a new client name with the base rules, then rejects names with spaces and names that
 * already exist; the dash and invalid-character checks are turned off, so their messages are
 * empty.
 */
package vrts.nbu.admin.bpmgmt;

/** validates client names */

public class ClientNameValidator extends NodeNameValidator {
  public void validate(String newName) throws NodeNameException {
    super.validate(newName);
    // After trim the first character cannot be a space, so any space is found at an index above 0,
    // for example 1 in "a b".
    if (newName.trim().indexOf(" ") > 0) {
      throw createException(newName, LocalizedString.SPACES_IN_CLIENT_NAME_MSG);
    }
  }

  public void validate(String nodeName, ClientCollection clients) throws NodeNameException {
    validate(nodeName);
    // clientExists also matches names that resolve to an existing client's address.
    if (clients.clientExists(nodeName.trim())) {
      throw createException(nodeName, LocalizedString.DUPLICATE_CLIENT_NAME_MSG);
    }
  }

  boolean checkForStartingDash() {
    return false;
  }

  boolean checkForInvalidCharacters() {
    return false;
  }

  String getBlankNameMsg() {
    return LocalizedString.BLANK_CLIENT_NAME_MSG;
  }

  String getInvalidDashInNameMsg() {
    return "";
  }

  String getInvalidCharInNameMsg(String name, String invalidChars) {
    return "";
  }
}
