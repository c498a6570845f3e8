package vrts.nbu.admin.bpmgmt;

import java.text.ParsePosition;
import java.text.StringCharacterIterator;

import vrts.common.utilities.DefaultLabelValidator;

/**
 * Rejects blank names, a leading dash, leading or trailing periods and characters the label
 * validator refuses. Subclasses choose which checks apply through the hooks below and the two
 * marker interfaces. Error positions always index into the name as given.
 */
public abstract class NodeNameValidator extends BackupPolicyObject implements LocalizedString {
    private static final DefaultLabelValidator charValidator = new DefaultLabelValidator();

    public void validate(String name) throws NodeNameException {

        // A name of only spaces such as "   " fails here, with the whole name selected.
        if (name == null || name.trim().length() == 0) {
            // null strings, zero-length, or white-space only names are not allowed
            throw createException(name, getBlankNameMsg());
        }

        // save the original name so we can refer to it in the exception
        // if validation fails, to aid the message and the consumer of the exception
        String originalName = name;

        boolean checkForInvalidCharacters = checkForInvalidCharacters();
        // The trailing-period check is switched on by implementing EndingPeriodValidator, not by
        // overriding a method.
        boolean checkEndingPeriod = this instanceof NodeNameValidator.EndingPeriodValidator;
        ParsePosition parsePosition = new ParsePosition(0);

        // Strip whitespace from the end of the name, rejecting an ending period
        // (if appropriate), updating parsePosition location at each iteration so
        // we know where the whitespace and period were found

        // first strip whitespace from the end of the string
        if (checkForInvalidCharacters || checkEndingPeriod) {
            // The index tracks the character under the iterator. For "ab. " it moves from 3 to 2,
            // and the period at 2 is reported.
            parsePosition.setIndex(name.length() - 1);
            StringCharacterIterator sci = new StringCharacterIterator(name);
            char ch = sci.last();
            while (ch != StringCharacterIterator.DONE) {
                if (Character.isSpace(ch)) {
                    ch = sci.previous();
                    parsePosition.setIndex(parsePosition.getIndex() - 1);
                } else if (checkEndingPeriod && ch == '.') {
                    throw createException(name, ((EndingPeriodValidator) this).getInvalidEndingPeriodMsg(), parsePosition.getIndex());
                } else {
                    // not whitespace and no ending period:  stop the loop
                    break;
                }
            }
            // Keeps everything up to the last non-space character, so "ab  " becomes "ab". The
            // index cannot reach -1 because blank names were already rejected.
            name = name.substring(0, parsePosition.getIndex() + 1);
        }

        boolean checkForDash = checkForStartingDash();
        boolean checkStartingPeriod = this instanceof NodeNameValidator.StartingPeriodValidator;

        // Leading spaces are skipped by advancing the index rather than trimmed, so reported
        // positions still match originalName.
        if (checkForInvalidCharacters || checkForDash || checkStartingPeriod) {
            // strip whitespace from the beginning of the string
            parsePosition.setIndex(0);
            StringCharacterIterator sci = new StringCharacterIterator(name);
            char ch = sci.first();

            while (ch != StringCharacterIterator.DONE) {
                if (Character.isSpace(ch)) {
                    ch = sci.next();
                    parsePosition.setIndex(parsePosition.getIndex() + 1);
                } else {
                    int index = parsePosition.getIndex();
                    // Only the first non-space character is checked for a dash or a period.
                    if (checkForDash && ch == '-') {
                       throw createException(originalName, getInvalidDashInNameMsg(), index);
                    } else if (checkStartingPeriod && ch == '.') {
                       throw createException(originalName, ((StartingPeriodValidator) this).getInvalidStartingPeriodMsg(), index);
                    }
                    // not whitespace and no dash:  stop the loop
                    break;
                }
            }
            // check for valid characters
            if (checkForInvalidCharacters) {
                // Checking starts after the leading spaces. On failure, the index left in
                // parsePosition is reported as the bad character.
                if (!charValidator.isValid(name, parsePosition)) {
                    throw createException(originalName, parsePosition);
                }
            }
        }
    }

    abstract String getBlankNameMsg();

    abstract String getInvalidDashInNameMsg();

    abstract String getInvalidCharInNameMsg(String invalidChars, String name);

    /**
     * Hook: return false to allow names that start with a dash.
     */
    boolean checkForStartingDash() {
        return true;
    }

    /**
     * Hook: return false to skip the leading/trailing-space scan and the character check.
     */
    boolean checkForInvalidCharacters() {
        return true;
    }

    /**
     * Reports the one character at the index. For "a*b" at index 1, the message names "*" and
     * selects 1 to 2.
     */
    NodeNameException createException(String originalName, ParsePosition parsePosition) {
        int index = parsePosition.getIndex();
        String charStr = originalName.substring(index, index + 1);
        String msg = getInvalidCharInNameMsg(charStr, originalName);
        return createException(originalName, msg, index);
    }

    NodeNameException createException(String originalName, String message, String param) {
        String errMsg = BackupPolicyObject.format(message, param);
        return createException(originalName, errMsg);
    }

    NodeNameException createException(String originalName,
                                      String message, int errorIndex) {
        NodeNameException nne = createException(originalName, message);
        nne.invalidCharStart = errorIndex;
        nne.invalidCharEnd = errorIndex + 1;
        return nne;
    }

    /**
     * Without a position, the selection covers the whole name. A null name gives 0 to 0.
     */
    NodeNameException createException(String originalName,
                                      String message) {
        NodeNameException nne = new NodeNameException(message);
        nne.invalidCharStart = 0;
        nne.invalidCharEnd = originalName != null ? originalName.length() : 0;
        return nne;
    }

    // Interfaces allowing specific messages to be passed to the
    // NodeNameValidator base class, so it knows if the validator cares
    // if there's a period at the beginning or ending
    interface StartingPeriodValidator {
        public String getInvalidStartingPeriodMsg();
    }

    interface EndingPeriodValidator {
        public String getInvalidEndingPeriodMsg();
    }
}
