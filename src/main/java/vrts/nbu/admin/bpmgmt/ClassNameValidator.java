package vrts.nbu.admin.bpmgmt;

/**
 * A NodeNameValidator for class names.
 *
 */
public class ClassNameValidator
        extends NodeNameValidator
        implements NodeNameValidator.StartingPeriodValidator, NodeNameValidator.EndingPeriodValidator {

    /**
     * Validates a class name given a ClassCollection.
     *
     * @param name    name to validate.
     * @param classes existing classes
     * @throws NodeNameException if given name is not valid.
     */
    public void validate(String name, ClassCollection classes)
            throws NodeNameException {

        // Base checks run on the raw name first. The duplicate check then uses the trimmed name,
        // so " a " collides with an existing "a".
        super.validate(name);

        String cleanName = name.trim();

        if (classes.findClass(cleanName) != null) {
            throw createException(name,
                    LocalizedString.CLASS_ALREADY_EXISTS_MSG,
                    cleanName);
        }
    }

    String getBlankNameMsg() {
        return LocalizedString.BLANK_CLASS_NAME_MSG;
    }

    String getInvalidDashInNameMsg() {
        return BackupPolicyObject.format(LocalizedString.INVALID_CHAR_STARTING_CLASS_NAME_MSG, "-");
    }

    /**
     * The name argument is not used. The message names only the offending character.
     */
    String getInvalidCharInNameMsg(String invalidChar, String name) {
        return BackupPolicyObject.format(LocalizedString.INVALID_CHAR_IN_CLASS_NAME_MSG,
                invalidChar);
    }

    public String getInvalidStartingPeriodMsg() {
        return BackupPolicyObject.format(LocalizedString.INVALID_CHAR_STARTING_CLASS_NAME_MSG, ".");
    }

    public String getInvalidEndingPeriodMsg() {
        return BackupPolicyObject.format(LocalizedString.INVALID_CHAR_ENDING_CLASS_NAME_MSG, ".");
    }
}
