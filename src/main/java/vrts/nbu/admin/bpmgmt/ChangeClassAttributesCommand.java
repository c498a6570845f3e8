package vrts.nbu.admin.bpmgmt;

import java.util.Date;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.Util;
import vrts.nbu.ClassTypeStrings;

/**
 * Builds a "bpclinfo <policy> -modify" command line from the public fields. The disaster recovery,
 * concurrent data, frozen image, backup copy type and effective date options are written only when
 * their fields are non-null.
 */
public class ChangeClassAttributesCommand extends ChangeClassOrScheduleCommand {
    public static final String COMMAND = "bpclinfo";

    public int classType;
    public int priority;
    public int maxJobsPerClass;
    public String keywordPhrase;

    private Integer backupCopyType;

    public boolean active;
    public boolean compression;
    public boolean followNFS;
    public boolean crossMountPoints;
    public boolean trueImageRecovery;
    public boolean tirMoveDetection;
    public boolean ifrfr;
    public boolean encryption;
    private Boolean disasterRecovery;
    public boolean blockLevelIncr;
    private Boolean concurrentDS;
    private Boolean frozenImage;
    private Date effectiveDate;

    public ChangeClassAttributesCommand() {
        super(COMMAND);
    }

    /*
     * bpclinfo polname -modify -active|-inactive [-clienttype type]
     * [-residence stunit] [-pool volpool] [-priority jobprio]
     * [-classjobs maxjobs]
     * [-keyword keyphrase]
     * [-compress 0|1],[-follownfs 0|1] [-crossmp 0|1]
     * [-collect_tir_info 0|1|2] [-rfile 0|1]
     * [-disaster 0|1] [-fi 0|1] [-bc n] [-encrypt 0|1]
     */
    public String getCommand(ServerRequest request) {

        // This flag is passed to every getShellSafeString call and picks the quoting used for
        // names and phrases.
        boolean isUNIX = request.getPC();
        StringBuffer cmd = new StringBuffer();
        cmd.append(getFullyQualifiedCommand(request));
        cmd.append(' ' + Util.getShellSafeString(className, isUNIX) + " -modify");
        cmd.append(" -clienttype ");
        // classType indexes the option-string table directly, so a value outside its bounds throws
        // ArrayIndexOutOfBoundsException.
        cmd.append(ClassTypeStrings.classTypeOptionStrings[classType]);
        // The copy count setters are no-ops in this class, so copyCount stays null. The residence
        // and pool lists therefore carry only their first entry.
        appendStorageUnitOption(cmd, isUNIX);
        appendVolumePoolOption(cmd, isUNIX);
        cmd.append(" -priority ");
        cmd.append(getOptionString(priority));
        cmd.append(" -classjobs ");
        cmd.append(getOptionString(maxJobsPerClass));
        cmd.append(" -keyword ");
        String tmp = keywordPhrase;
        // A null phrase is sent as the *NULL* marker. ClassAttributesParser turns that marker back
        // into null.
        if (tmp == null)
            tmp = "*NULL*";
        cmd.append(Util.getShellSafeString(tmp, isUNIX));
        cmd.append(active ? " -active" : " -inactive");
        cmd.append(" -compress ");
        cmd.append(getOptionString(compression));
        cmd.append(" -follownfs ");
        cmd.append(getOptionString(followNFS));
        cmd.append(" -crossmp ");
        cmd.append(getOptionString(crossMountPoints));
        cmd.append(" -collect_tir_info ");
        cmd.append(getTIROption());
        cmd.append(" -rfile ");
        cmd.append(getOptionString(ifrfr));
        cmd.append(" -encrypt ");
        cmd.append(getOptionString(encryption));
        cmd.append(" -blkincr ");
        cmd.append(getOptionString(blockLevelIncr));
        // Each optional part below is either empty or starts with its own leading space, so they
        // can be appended in any order.
        cmd.append(getEffectiveDateOption());
        cmd.append(getDisasterRecoveryOption());
        cmd.append(getConcurrentDSOption());
        cmd.append(getFrozenImageOption());
        cmd.append(getBackupCopyTypeOption());
        return cmd.toString();
    }

    /*
     * Get the -collect_tir_info option value based on trueImageRecovery and
     * tirMoveDetection.
     */
    private String getTIROption() {
        // Move detection only counts when true image recovery is on. For example, TIR off with
        // move detection on still gives "0".
        String opt = "0";
        if (trueImageRecovery) {
            if (tirMoveDetection)
                opt = "2";
            else
                opt = "1";
        }
        return opt;
    }

    /*
     * Only add concurrent data streams option if the new value differs from
     * the current one.
     */
    public void setConcurrentDSOption(boolean current, boolean _new) {
        if (current != _new)
            concurrentDS = new Boolean(_new);
        else
            concurrentDS = null;
    }

    /**
     * Unlike the two-argument form, this always sends the option, even if the value is unchanged.
     */
    public void setConcurrentDSOption(boolean enabled) {
        concurrentDS = new Boolean(enabled);
    }

    private String getConcurrentDSOption() {
        String opt = "";
        if (concurrentDS != null)
            opt = " -concurrent_data " + getOptionString(concurrentDS.booleanValue());
        return opt;
    }

    /*
     * Only add disaster recovery option if the new value differs from the
     * current one.
     */
    public void setDisasterRecoveryOption(boolean current, boolean _new) {
        if (current != _new)
            disasterRecovery = new Boolean(_new);
        else
            disasterRecovery = null;
    }

    /**
     * A null argument leaves the -disaster option out of the command.
     */
    public void setDisasterRecoveryOption(Boolean enabled) {
        disasterRecovery = enabled;
    }

    private String getDisasterRecoveryOption() {
        String opt = "";
        if (disasterRecovery != null)
            opt = " -disaster " + getOptionString(disasterRecovery.booleanValue());
        return opt;
    }

    /*
     * Only add frozen image option if the new value differs from the current
     * one.
     */
    public void setFrozenImageOption(boolean current, boolean _new) {
        if (current != _new)
            frozenImage = new Boolean(_new);
        else
            frozenImage = null;
    }

    /**
     * A null argument leaves the -fi option out of the command.
     */
    public void setFrozenImageOption(Boolean enabled) {
        frozenImage = enabled;
    }

    private String getFrozenImageOption() {
        String opt = "";
        if (frozenImage != null)
            opt = " -fi " + getOptionString(frozenImage.booleanValue());
        return opt;
    }

    /*
     * Only add backupCopyType option if the new value differs from the current
     * one.
     */
    public void setBackupCopyTypeOption(int current, int _new) {
        if (current != _new)
            backupCopyType = new Integer(_new);
        else
            backupCopyType = null;
    }

    /**
     * A null argument leaves the -bc option out of the command.
     */
    public void setBackupCopyTypeOption(Integer copyType) {
        backupCopyType = copyType;
    }

    private String getBackupCopyTypeOption() {
        String opt = "";
        if (backupCopyType != null)
            opt = " -bc " + getOptionString(backupCopyType.intValue());
        return opt;
    }

    /*
     * Only add effective date option if the new date is not null and differs
     * from the current one.
     */
    public void setEffectiveDateOption(Date current, Date _new) {
        // A null new date leaves the option out, so this path can never send an empty effective
        // date.
        if (_new != null && !_new.equals(current))
            effectiveDate = _new;
        else
            effectiveDate = null;
    }

    public void setEffectiveDateOption(Date _new) {
        effectiveDate = _new;
    }

    private String getEffectiveDateOption() {
        String opt = "";
        if (effectiveDate != null)
            opt = " -ut -ef " + String.valueOf(effectiveDate.getTime() / 1000); // unix date
        return opt;
    }

    /**
     * Both overrides keep copyCount null for policy changes, so the list options stay at one
     * entry.
     */
    public void setCopyCountOption(Integer copyCount) {
        // this is ignored for class changes
    }

    public void setCopyCountOption(int current, int _new) {
        // this is ignored for class changes
    }

    /**
     * Int overload beside the inherited boolean form; it writes the plain decimal value.
     */
    private String getOptionString(int value) {
        return String.valueOf(value);
    }
}
