/*
 * Name checks for schedules: the base validation plus rejection of a leading or trailing period,
 * since this class implements both period interfaces. For "abc. ", the trailing space is skipped
 * and the period at index 3 is flagged.
 */
package vrts.nbu.admin.bpmgmt;

public class ScheduleNameValidator extends NodeNameValidator
    implements NodeNameValidator.StartingPeriodValidator,
    NodeNameValidator.EndingPeriodValidator {

    public void validate(String name) throws NodeNameException {
        super.validate(name);
    }

    String getBlankNameMsg() {
        return BLANK_SCHEDULE_NAME_MSG;
    }

    String getInvalidDashInNameMsg() {
    	return format(INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG, "-");
    }

    String getInvalidCharInNameMsg(String invalidChars, String name) {
        return format(INVALID_CHAR_IN_SCHEDULE_NAME_MSG, invalidChars);
    }

    public String getInvalidStartingPeriodMsg() {
        return format(INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG, ".");
    }

    public String getInvalidEndingPeriodMsg() {
        return format(INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG, ".");
    }
}
