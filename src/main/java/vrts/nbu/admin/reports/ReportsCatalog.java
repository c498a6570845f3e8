/*
 * Builds the catalog of the ten standard reports: loadCatalog walks the parallel ReportClass and
 * ReportIndex arrays and creates one ReportProperties per position. Each set holds the class name,
 * the title, the position and default filter values, and is added to the base catalog under its
 * title. getReport maps a position back to its title and asks the base catalog for those
 * properties. Array order must match the _N numbers in ReportsConstants, since position i is
 * stored as the report's index. Call loadCatalog(ReportsMain) to set the reportsmain property; the
 * no-argument form uses whatever rms already holds.
 */
package vrts.nbu.admin.reports;

import vrts.common.utilities.Debug;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.reporter.AbstractReportCatalog;
import vrts.reporter.ReportProperties;
import vrts.reporter.property.DefaultPropertySet;

/**
 ***************************************************************************
 * Catalog of all reports currently available
 *
 ***************************************************************************
 */
public class ReportsCatalog extends AbstractReportCatalog implements ReportsConstants {
    ReportsMain rms;
    UIArgumentSupplier uiArg;

    /**
     * Stored as className for each report, in the same order as ReportIndex.
     */
    String[] ReportClass = {
            BACKUPSTAT_C,
            CLIENTBACKUP_C,
            PROBLEMSBACKUP_C,
            ALLLOGENTRIES_C,
            MEDIALISTS_C,
            MEDIACONTENTS_C,
            IMAGESONMEDIA_C,
            MEDIALOGS_C,
            MEDIASUMMARY_C,
            MEDIAWRITTEN_C

    };

    /**
     * Localized titles; each is also the key passed to add and used by getReport.
     */
    String[] ReportIndex = {
            BACKUPSTAT_S,
            CLIENTBACKUP_S,
            PROBLEMSBACKUP_S,
            ALLLOGENTRIES_S,
            MEDIALISTS_S,
            MEDIACONTENTS_S,
            IMAGESONMEDIA_S,
            MEDIALOGS_S,
            MEDIASUMMARY_S,
            MEDIAWRITTEN_S
    };

    public ReportsCatalog(UIArgumentSupplier uiArg){
        this.uiArg = uiArg;
    }

    public void loadCatalog(ReportsMain r) {
        rms = r;
        loadCatalog();
    } //loadCatalog

    public void loadCatalog() {


        int j;

        j = 0;
        // An exception stops the loop and is logged; reports added before it stay in the catalog
        // and later ones are not added.
        try {
            for (int i=0; i < ReportIndex.length; i++) {

                // A new property set per report, so entries share no state; manager_index holds
                // the position as a String and report_index holds it as an Integer.
                ReportProperties prop = new ReportProperties();

                ((DefaultPropertySet) prop).setProperty("className", ReportClass[i]);

                ((DefaultPropertySet) prop).setProperty("Title.text",
                        ReportIndex[i]);
                ((DefaultPropertySet) prop).setProperty("manager_index",
                        ""+i);
                ((DefaultPropertySet) prop).setProperty("report_index",
                        new Integer( i ) );
                ((DefaultPropertySet) prop).setProperty("reportsmain", rms);
                ((DefaultPropertySet) prop).setProperty("manager", uiArg);
                ((DefaultPropertySet) prop).setProperty("tree", "no");
                ((DefaultPropertySet) prop).setProperty("saved_report", "no");
                ((DefaultPropertySet) prop).setProperty("M_SERVER", "$");
                ((DefaultPropertySet) prop).setProperty("M_CLIENT", "$");
                ((DefaultPropertySet) prop).setProperty("M_MEDIAID", "$");
                ((DefaultPropertySet) prop).setProperty("M_VOLUMEPOOL", "$");
                ((DefaultPropertySet) prop).setProperty("M_VERBOSE",
                        new Boolean(false));
                ((DefaultPropertySet) prop).setProperty("M_JOBID", "$");

                j++;
                super.add(prop, ReportIndex[i], ReportIndex[i], i);

            }
        }
        catch (Exception ex) {
            Debug.println(4, "Reports: loadCatalog died");
            ex.printStackTrace();
        }
    } //loadCatalog

    public ReportProperties getReport ( int index )
    {
        // index is a position from 0 to 9; any other value throws ArrayIndexOutOfBoundsException.
        return super.getReport ( ReportIndex[index] ) ;
    }

}
