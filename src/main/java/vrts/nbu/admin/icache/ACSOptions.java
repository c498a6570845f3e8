/*
 * Value object whose equality compares all four location numbers, so equal locations hash alike.
 */
package vrts.nbu.admin.icache;

/**
 * The ACS location of a drive: ACS, LSM, panel and drive numbers.
 */
public class ACSOptions {

    public int acs;
    public int lsm;
    public int panel;
    public int drive;

    public ACSOptions(int acs, int lsm, int panel, int drive) {
        this.acs = acs;
        this.lsm = lsm;
        this.panel = panel;
        this.drive = drive;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ACSOptions))
            return false;
        ACSOptions other = (ACSOptions)o;
        return acs == other.acs && lsm == other.lsm && panel == other.panel && drive == other.drive;
    }

    public int hashCode() {
        // Base-31 fold of the four numbers; for example, acs 1 with the rest 0 gives 29791.
        return ((acs * 31 + lsm) * 31 + panel) * 31 + drive;
    }
}
