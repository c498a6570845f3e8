package vrts.nbu.admin.reports;

import vrts.reporter.ReporterURL;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.property.LightWeightPropertySet;

/**
 * A class that makes building ReporterURLs easier. Especially for
 * urls that can contain any number of optional parameters with arbitrary
 * names.
 */
public class HyperlinkMaker 
{
    private static final int BUFSIZE = 256;

    private StringBuffer strbuf = null;
    private LightWeightPropertySet props = null;

    private String   targetURL = null;
    private String   scheme    = null;
    private String   target    = null;

        
    /** Creates a new instance of HyperlinkMaker */
    public HyperlinkMaker(String scheme,String target)  {
        if (scheme==null) {
            throw new IllegalArgumentException("Scheme cannot be null");
        } else if (target == null) {
            throw new IllegalArgumentException("Target cannot be null");
        }
        
        this.scheme = scheme;
        this.target = target;
        initializeURL();
        reset();
    }

    /**
     * Utility method to construct an initial URL
     */
    protected void initializeURL() {
        // The base URL is "scheme:target", e.g. scheme "report" and target "jobs" give
        // "report:jobs"; parameters are appended to it later.
        targetURL = new StringBuffer().append(scheme).append(":")
                                      .append(target).toString();

        // Constructed only to check the URL
        ReporterURL testURL = new ReporterURL(targetURL);
    }

    /**
     * Resets internal state back to pre-"first call to addParameter" status.
     */
    public void reset() {
        // After this, the next addParameter starts a new query with '?' and the next addProperty
        // creates a new property set.
        strbuf = null;
        props  = null;
    }

    /**
     * Add the name=value pair to our internal request string.
     */
    public void addParameter(String name,String value) {
        // The first parameter opens the query with '?' and later ones are joined by '&', e.g. a=1
        // then b=2 gives "?a=1&b=2". Names and values are appended as given, with no encoding.
        if (strbuf == null) {
            strbuf = new StringBuffer(128);
            strbuf.append("?");
        } else {
            strbuf.append("&");
        }

        strbuf.append(name)
              .append("=")
              .append(value);
    }

    /**
     * Sets the given property in our internal property set.
     */
    public void addProperty(String name,Object value) {
        if  (props == null) {
            // The set is created only on the first addProperty, so props stays null until a
            // property is added.
            props = new LightWeightPropertySet(3,2.0F);
        }
        props.setProperty(name,value);
    }
    
    
    /**
     * Vend back a reporter hyperlink event with both target URL, auxiliary
     * parameters, and HyperlinkEvent type properties set.
     */
    public ReportHyperlinkEvent makeHyperlinkEvent(Object origin,String hyperLinkType) {
        // With no parameters the bare base URL is used, and props may be null.
        if (strbuf==null) {
            return new ReportHyperlinkEvent(origin,new ReporterURL(targetURL),
                                            hyperLinkType,props);
        } else {
            return new ReportHyperlinkEvent(origin,
                                            new ReporterURL(new StringBuffer(targetURL).append(strbuf.toString()).toString()),
                                            hyperLinkType,
                                            props);
        }
    }
}
