package vrts.nbu.admin.bpvault;

import org.jdom.Element;

/**
 * this class is used to store the ReportInfo for a vault profile  
 */
class ReportInfo implements VaultConstants {

    /**
     * Name for the Report.
     */
    private String name_ = "";

    /**
     * Title stored for the report.
     */
    private String title_ = "";

    /**
     * Options for the Report.
     */
    private String option_ = "";

    /**
     * Start for Activity level report.
     */
    private String start_ = "";

    /**
     * End for Activity level report.
     */
    private String end_ = "";

    /**
     * Element stored for the Report.
     */
    private Element reportElement_ = null;

    /**
     * Constructor used when Profile already exists.
     * @param Element element - Element stored for the Report.
     */
    ReportInfo(final Element element) {
        // The element must be non-null and carry a Name attribute. A missing Name leaves name_
        // null, and the equals check below then throws NullPointerException.
        reportElement_ = element;

        name_ = reportElement_.getAttributeValue("Name");
        title_ = reportElement_.getAttributeValue("Title");
        option_ = reportElement_.getAttributeValue("Option");

        //get the start and end if it is the activity report
        if (name_.equals("6")) {
            // Start and End are read only when the name is "6". For any other name, start_ and
            // end_ keep "" even when the element has these attributes. An absent attribute on a
            // "6" report gives null.
            start_ = reportElement_.getAttributeValue("Start");
            end_ = reportElement_.getAttributeValue("End");
        }
    }

    /**
     * Constructor used when Profile is being created in session.
     * @param String name - Name of the Report.
     * @param String title - Title of the Report.
     * @param String option - Option of the Report.
     */
    ReportInfo(final String name,
               final String title,
               final String option) {
        // This form writes no Start or End attributes and leaves start_ and end_ as "". Rebuilding
        // a "6" report of this form from its element would set both to null.
        reportElement_ = new Element("REPORT");

        reportElement_ = reportElement_.addAttribute("Name", name);
        name_ = name;
        reportElement_ = reportElement_.addAttribute("Title", title);
        title_ = title;
        reportElement_ = reportElement_.addAttribute("Option", option);
        option_ = option;
    }

    /**
     * Constructor used when Profile is being created in session.
     * @param String name - Name of the Report.
     * @param String title - Title of the Report.
     * @param String option - Option of the Report.
     * @param String start - Start Date for the Report.
     * @param String end - End Date for the Report.
     */
    ReportInfo(final String name,
               final String title,
               final String option,
               final String start,
               final String end) {
        // Start and End are written whatever the name, but the element constructor reads them back
        // only when the name is "6".
        reportElement_ = new Element("REPORT");

        reportElement_ = reportElement_.addAttribute("Name", name);
        name_ = name;
        reportElement_ = reportElement_.addAttribute("Title", title);
        title_ = title;
        reportElement_ = reportElement_.addAttribute("Option", option);
        option_ = option;
        reportElement_ = reportElement_.addAttribute("Start", start);
        start_ = start;
        reportElement_ = reportElement_.addAttribute("End", end);
        end_ = end;
    }

    /**
     * Getter for the Report Element.
     * @return Element - Element for the Report.
     */
    Element getReportElement() {
        return reportElement_;
    }

    /**
     * Getter for the Report Name.
     * @return String - Report Name.
     */
    String getName() {
        return name_;
    }

    /**
     * Getter for the Report Title.
     * @return String - Report Title.
     */
    String getTitle() {
        return title_;
    }

    /**
     * Getter for the Report Option.
     * @return String - Report Option.
     */
    String getOption() {
        return option_;
    }

    /**
     * Getter for the Activity Report Start.
     * @return String - Activity Report Start.
     */
    String getStart() {
        return start_;
    }

    /**
     * Getter for the Activity Report End.
     * @return String - Activity Report End.
     */
    String getEnd() {
        return end_;
    }
}
