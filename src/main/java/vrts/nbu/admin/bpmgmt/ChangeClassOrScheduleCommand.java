/*
 * Keeps the per-copy storage unit, volume pool and fail-on-error settings shared by policy and
 * schedule change commands, and appends them as options. The copy count decides how many
 * comma-separated values each list option gets, so subclasses set it before calling the append
 * methods; doCleanup clears it all.
 */
package vrts.nbu.admin.bpmgmt;

import vrts.common.utilities.Util;

/**
 * Subclass of ClassCommand used to modify attributes of either policies or
 * schedules.
 */
public abstract class ChangeClassOrScheduleCommand extends ClassCommand {

    private Integer copyCount;
    public String[] storageUnits;
    public String[] volumePools;
    public boolean[] failOnError;

    public ChangeClassOrScheduleCommand(String cmd) {
        super(cmd);
    }

    /**
     * An unset count reads as 0, so the list options write a single value.
     */
    int getCopyCountIntValue() {
        if (copyCount == null) {
            return 0;
        } else {
            return copyCount.intValue();
        }
    }

    public void setCopyCountOption(Integer copyCount) {
        this.copyCount = copyCount;
    }

    /*
     * Set the copy count option, or clear it if neither the current nor the
     * new count exceeds 1.
     */
    public void setCopyCountOption(int current, int _new) {
        // Example: current 2, new 1 keeps 1 so the reduction is sent; current 1, new 1 clears the
        // option.
        if (_new > 1 || current > 1) {
            copyCount = new Integer(_new);
        } else {
            copyCount = null;
        }
    }

    void appendCopyCountOption(StringBuffer cmd) {
        if (copyCount != null) {
            cmd.append(" -number_copies " + copyCount.toString());
        }

    }

    void appendStorageUnitOption(StringBuffer cmd, boolean isUNIX) {
        cmd.append(" -residence ");
        appendStringListOption(cmd, storageUnits, isUNIX);
    }

    private void appendStringListOption(StringBuffer cmd, String[] list, boolean isUNIX) {
        /*
         * Append one shell-safe element per copy, separated by commas.
         */
        cmd.append(Util.getShellSafeString(getStringOptionFromArray(list, 0), isUNIX));
        // Count 3 with list {a} writes a, then *NULL* twice, each passed through
        // getShellSafeString.
        int count = getCopyCountIntValue();
        if (count > 1) {
            for (int index = 1; index < count; ++index) {
                cmd.append(",");
                cmd.append(Util.getShellSafeString(getStringOptionFromArray(list, index), isUNIX));
            }// end for
        }
    }

    private String getStringOptionFromArray(String[] options, int index) {
        String opt = null;

        // A null array, too short an array or a null entry all give *NULL*.
        if ((options != null) && (options.length > index)) {
            opt = options[index];
        }
        if (opt == null) {
            opt = "*NULL*";
        }
        return opt;
    }

    void appendVolumePoolOption(StringBuffer cmd, boolean isUNIX) {
        cmd.append(" -pool ");
        appendStringListOption(cmd, volumePools, isUNIX);
    }

    void appendFailOnErrorOption(StringBuffer cmd) {
        int count = getCopyCountIntValue();
        // failOnError is indexed directly, so with two or more copies it must hold at least count
        // entries.
        if (count > 1) {
            cmd.append(" -fail_on_error ");
            cmd.append(getOptionString(failOnError[0]));
            for (int index = 1; index < count; ++index) {
                cmd.append(",");
                cmd.append(getOptionString(failOnError[index]));
            }
        }
    }

    String getOptionString(boolean value) {
        return value ? "1" : "0";
    }

    public void doCleanup() {
        super.doCleanup();
        // Clears the copy count and per-copy arrays after the base cleanup.
        copyCount = null;
        storageUnits = null;
        volumePools = null;
        failOnError = null;
    }
}
