package vrts.nbu.admin.bpvault;

import java.util.List;

import org.jdom.Element;

import vrts.common.utilities.framework.BaseInfo;

// Class that sets/gets the different attributes of <REPORTS> element
// ie Destination Info, Report Header and Report Info

class ProfileReportsInfo extends BaseInfo implements VaultConstants
{
    private String mode_ = "";
    private String file_ = "";
    private String printer_ = "";
    private String email_ = "";
    private String reportHeader_ = "";
    private Element profileReportsElement_ = null;
    private ReportInfo[] reportInfo_ = null;

    // Reads the mode, destinations, report header and ReportInfo objects
    // from the given <REPORTS> element
    ProfileReportsInfo(Element element)
    {
        // A null element leaves every string empty and both the element and the report array null.
        if(element != null)
        {
            profileReportsElement_ = element;
            // If the attribute is absent, getAttributeValue returns null, so mode_ may be null
            // here rather than "".
            mode_ = profileReportsElement_.getAttributeValue("Mode");
            getFilePrinterEmail();
            getReportHeaderInitialy();
            createReportInfo();
        }
    }

    // Constructor that creates a <REPORTS> element.
    // The contents of the element will be associated with
    // Destination Info, Report Header Info and Report Info.

    ProfileReportsInfo(String[] destination, ReportInfo[] reportInfo)
    {
        // destination holds mode, file, printer, email and report header at indexes 0 to 4, so it
        // needs at least five entries. Children are added as DESTINATIONS, then REPORT_HEADER,
        // then one REPORT per report.
        profileReportsElement_ = new Element("REPORTS");
        // Set the <Reports> Mode attribute
        profileReportsElement_ = profileReportsElement_.addAttribute("Mode", destination[0]);
        mode_ = destination[0];

        createDestination(destination);
        createReportHeader(destination);

        // reportInfo must not be null; an empty array adds no REPORT children.
        for(int i=0; i<reportInfo.length; i++)
        {
            Element element = reportInfo[i].getReportElement();
            profileReportsElement_.addContent(element); 
        }
        reportInfo_ = reportInfo;
    }

    private void getFilePrinterEmail()
    {
       Element element = profileReportsElement_.getChild("DESTINATIONS"); 
       // Without DESTINATIONS the three destination fields stay empty. A missing attribute yields
       // null.
       if(element != null)
       {
           file_ = element.getAttributeValue("File");
           printer_ = element.getAttributeValue("Printer");
           email_ = element.getAttributeValue("Email");
       }
    }

    private void getReportHeaderInitialy()
    {
        Element element = profileReportsElement_.getChild("REPORT_HEADER"); 
        if(element != null)
        {
            reportHeader_ = element.getTextTrim();
        }
    }

    private void createReportInfo()
    {
        List reportInfoList = profileReportsElement_.getChildren("REPORT");
        // With no REPORT children reportInfo_ stays null rather than an empty array, so callers of
        // getReportInfo must handle null.
        if(!reportInfoList.isEmpty())
        {
            reportInfo_ = new ReportInfo[reportInfoList.size()];

            for(int i=0; i<reportInfoList.size(); i++)
            {
                Element reportInfoElement = (Element)reportInfoList.get(i);
                reportInfo_[i] = new ReportInfo(reportInfoElement);
            }
        }
        else
        {
            return;
        }
    }

    // sets the DESTINATIONS Element for the Reports
    private void createDestination(String[] destination)
    {
        Element destinationsElement = new Element("DESTINATIONS")
        .addAttribute("File", destination[1]);
        file_ = destination[1];

        destinationsElement = destinationsElement.addAttribute("Printer", destination[2]);
        printer_ = destination[2];

        destinationsElement = destinationsElement.addAttribute("Email", destination[3]);
        email_ = destination[3];

        profileReportsElement_.addContent(destinationsElement);
    }

    // Sets the REPORT_HEADER Element for the Reports
    private void createReportHeader(String[] destination)
    {
        Element reportHeaderElement = new Element("REPORT_HEADER")
                .addContent(destination[4]);
        reportHeader_ = destination[4];
        profileReportsElement_.addContent(reportHeaderElement);
    }

    Element getProfileReportsElement()
    {
        return profileReportsElement_;
    }

    // Gets the mode of the profileReportInfo
    String getMode()
    {
        return mode_;
    }

    // Gets the file info from <REPORTS>
    String getFile()
    {
        return file_;
    }

    // Gets the printer info from <REPORTS>
    String getPrinter()
    {
        return printer_;
    }

    // Gets the email info from <REPORTS>
    String getEmail()
    {
        return email_;
    }

    // Gets the reportHeader info from <REPORTS>
    String getReportHeader()
    {
        return reportHeader_;
    }

    // Gets the Report info from <REPORTS>
    ReportInfo[] getReportInfo()
    {
        return reportInfo_;
    }
}
