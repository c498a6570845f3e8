package vrts.nbu.admin.icache;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.FrameworkConstants;
import vrts.nbu.admin.MMLocalizedConstants;

/**
 *  Holds info about an active or pending request
 *  <pre>
 *
 *  Sample request information string
 *                 <request_ID> <user> <rvsn> <evsn> <density>   <access-mode>
 *
 *  PENDING_REQUEST 2 root    DLT1xx AAAx10 not selected    not specified <actual-density;accessmode;hostname>
 *
 *  Sample action information string
 *
 *  PENDING_ACTION  1 root BPNBK003 DISK7 Write <actual-density;accessmode;hostname>
 *
 *  </pre>
 */

public final class RequestInfo extends BaseInfo implements FrameworkConstants, LocalizedConstants{
  // fields
  private DeviceMonitorInfo _deviceMonitorInfo; // which host?
  private int _requestID = -1;
  private String _requestIDString; // avoid number conversion if possible
  private String _user;
  private String _rvsn;
  private String _evsn;
  private String _density;
  private String _mode;
  private String _time; // ~ locale-dependent
  private String _barcode;
  private String _volumeGroup;
  private String _action;
  private String _volumeDescription;  // Just if available.

  private boolean _pendingAction = false;

  // static constants
  final public static int NUM_EXPECTED_REQUEST_TOKENS = 9;
  final public static int NUM_EXPECTED_ACTION_TOKENS = 5;
  final public static String INITIAL_REQUEST_TOKEN = "PENDING_REQUEST";
  final public static String INITIAL_ACTION_TOKEN = "PENDING_ACTION";

  /**
   *  Creates an empty request info for the given device host.
   */
    public RequestInfo(String deviceHost) {
      init();
      setDeviceHost(deviceHost);

    }

    /**
     *  Creates a request info by parsing a pending request or pending action string.
     */
    public RequestInfo(DeviceMonitorInfo dm, String requestString) {
      // init() runs first so the defaults are in place before the host is set and before any early
      // return.
      init();
      setDeviceHost(dm);
      // A null or unrecognized string leaves the object with only the defaults and the host.
      if (requestString == null) {
        errorPrint("RequestInfo(string): CONSTRUCTOR ERROR - null string");
        return;
      }
      // Neither prefix begins with the other, so the order of these checks does not matter.
      if (requestString.startsWith(INITIAL_REQUEST_TOKEN))
        parseRequest(requestString);
      else if (requestString.startsWith(INITIAL_ACTION_TOKEN))
        parseAction(requestString);
      else {
        errorPrint("RequestInfo(" + requestString + "): " + "CONSTRUCTOR ERROR - " + " string does not begin with " + INITIAL_REQUEST_TOKEN + " or " + INITIAL_ACTION_TOKEN);
      }
    }

    /**
     * The token count check only logs; parsing still runs, and any field past the end of the
     * string keeps the empty value set by init().
     */
    private void parseRequest(String requestString) {

      StringTokenizer stok = new StringTokenizer(requestString);
      if (stok.countTokens() < NUM_EXPECTED_REQUEST_TOKENS) {
        errorPrint ("parseRequest(" + requestString + "): CONSTRUCTOR ERROR - not enough tokens");
        errorPrint ("   Number of expected tokens: " + NUM_EXPECTED_REQUEST_TOKENS + "  Number of tokens in string: " + stok.countTokens());
      }
      try {
        stok.nextToken(); // Discard PENDING_REQUEST token

        _requestIDString = nullToNull(stok.nextToken());  // request ID <integer>.

        _user = nullToNull(stok.nextToken());         // user <string>
        _rvsn = nullToNull(stok.nextToken());         // rvsn <string>

        _evsn = nullToNull(stok.nextToken());         // evsn <string>
        _density = nullToNull(stok.nextToken());      // density <string>

        _mode = parseAccessMode(nullToNull(stok.nextToken()));         // access mode <string>

        _time = parseTime(nullToNull(stok.nextToken()));          // request time <string>

        // request specific fields
        // IMPORTANT: Might or might not be present
        _barcode = parseBarcode(stok.nextToken());    // barcode
        _volumeGroup = parseVolumeGroup(stok.nextToken());  // volume group

      } catch (NoSuchElementException e) {
      }
    }
    
           /**
            * Converts an "HH:MM" request time to seconds for localized formatting, e.g. "14:30"
            * gives 14*3600 + 30*60 = 52200. Any token after the minutes is ignored. A null time
            * gives ""; an unparsable one is logged and returned unchanged.
            */
           private String parseTime(String time) {
              if (time == null) {
                  return "";
              }
              
              try {
                  StringTokenizer stringtokenizer = new StringTokenizer(time, ":");
                  long l = Long.parseLong(stringtokenizer.nextToken());
                  long l1 = l * 60L * 60L;
                  long l2 = Long.parseLong(stringtokenizer.nextToken()) * 60L;
                  l1 += l2;
                  return ResourceTranslator.formatTime(l1);
              } catch (Exception ex) {
                  ex.printStackTrace(vrts.common.utilities.Debug.out);
                  debugPrint("Unable to localize the request time: " + time);
                  return time;
              }
          }

    private String parseAccessMode(String accessMode) { 
        if (accessMode == null) {
            return "";
        }
        // Read and Write match case-insensitively and map to localized labels. Any other mode
        // passes through as received.
        if (accessMode.equalsIgnoreCase("Write")) {
            return LocalizedConstants.ST_Write;
        }
        if (accessMode.equalsIgnoreCase("Read")) {
            return LocalizedConstants.ST_Read;
        }
        return accessMode;
    }
    

    /*
     * Localize the 'Unknown' barcode value
     * @param barcode catch the 'Unknown' value.
     */
    private String parseBarcode(String barcode) { 

        String bCode = nullToNull(barcode);
        // The comparison is case-sensitive, so only the exact "Unknown" is localized.
        if (bCode.equals("Unknown"))  {
             return MMLocalizedConstants.LB_Unknown;
        }
        return bCode;
    }

    /*
     * Localize the 'Unknown' volume group value
     * @param volumeGroup catch the 'Unknown' value.
     */
    private String parseVolumeGroup(String volumeGroup) {

        String volGroup = nullToNull(volumeGroup);
        if (volGroup.equals("Unknown"))  {
             return MMLocalizedConstants.LB_Unknown;
        }
        return volGroup;
    }

    /**
     * Checks if two objects are equal
     *
     * @param       obj - object
     * @return boolean
     */
    public boolean equals(Object obj) {
        // Delegates to the typed overload, so both equals methods give the same answer.
        if (this == obj) 
            return true;
        if (!(obj instanceof RequestInfo)) 
            return false;
        return equals((RequestInfo) obj);
    }

    /**
     * Checks if two RequestInfo objects are equal
     *
     * @param       obj - object
     * @return boolean
     */
    public boolean equals(RequestInfo obj) {
        if (this == obj) 
            return true;
        if (obj == null) 
            return false;
        // Equality covers the request ID, volume names, time, user, barcode, density and device
        // hostname. Mode, volume group, action, description and the request/action kind are not
        // compared.
        if (getRequestID() != obj.getRequestID()) 
            return false;
        if (!Util.nullToEmptyString(_rvsn).equals(Util.nullToEmptyString(obj.getRvsn())))
        	return false;
        if (!Util.nullToEmptyString(_evsn).equals(Util.nullToEmptyString(obj.getEvsn())))
            	return false;
        if (!Util.nullToEmptyString(_time).equals(Util.nullToEmptyString(obj.getTime())))
            	return false;
        if (!Util.nullToEmptyString(_user).equals(Util.nullToEmptyString(obj.getUser())))
            	return false;
        if (!Util.nullToEmptyString(_barcode).equals(Util.nullToEmptyString(obj.getBarcode())))
            	return false;
        if (!Util.nullToEmptyString(_density).equals(Util.nullToEmptyString(obj.getDensity())))
            	return false;
        if (!getDeviceHostname().equals(obj.getDeviceHostname()))
            return false;

        return true;
    }

            public String getVolumeDescription() {
              return _volumeDescription;
            }

            /**
             * -1 marks "not yet parsed". A failed parse leaves it at -1, so every later call
             * parses and logs again. The empty ID from init() fails this way.
             */
            public int getRequestID() {
              if (_requestID != -1)  // lazy parsing
                return _requestID;
              try {
                _requestID = Integer.parseInt(_requestIDString);
                return (_requestID);
              } catch (NumberFormatException e) {
                    e.printStackTrace(vrts.common.utilities.Debug.out);
                errorPrint("getRequestID(): ERROR: - non-integer request ID: " + _requestIDString);
                return (-1);
              }
            }
            
            // accessor
            public DeviceMonitorInfo getDeviceHost() {
              return (_deviceMonitorInfo);
            }
            
        
            // Returns hostname of machine on which device monitor is running,
            // the request is queued up.
            public String getDeviceHostname() {
              // Returns "" when no monitor is set, so equals can call equals on the result without
              // a null check.
              if (_deviceMonitorInfo != null)
                return (_deviceMonitorInfo.getHostname());
              else
                return ("");
            }

          // settor
          // host is a string naming the device host
          public void setDeviceHost(String dev) {
            _deviceMonitorInfo = new DeviceMonitorInfo(dev);
          }

          // settor
          // host is an instance of DeviceMonitorInfo.
          public void setDeviceHost(DeviceMonitorInfo dev) {
            // A null monitor is replaced by one with an empty host name, so _deviceMonitorInfo is
            // never left null by this setter.
            if (dev == null) {
              debugPrint("setDeviceHost(DeviceMonitorInfo): ERROR - null arg");
              _deviceMonitorInfo = new DeviceMonitorInfo("");
            } else
              _deviceMonitorInfo = dev;
          }
              
    
          // settor
          public void setVolumeDescription(String volumeDescription) {
            _volumeDescription = volumeDescription;
          }
              
              public String getUser() { 
                return (_user);
              }

              public String getRvsn() { 
                return (_rvsn);
              }

              public String getEvsn() { 
                return (_evsn);
              }

              public String getDensity() { 
                return (_density);
              }

              public String getMode() { 
                return (_mode);
              }

              public String getTime() { 
                return (_time);
              }

              public String getBarcode() { 
                return (_barcode);
              }

              public String getVolumeGroup() { 
                return (_volumeGroup);
              }
              
              public String getAction() { 
                return (_action);
              }
    
            private void parseAction(String requestString) {
              StringTokenizer stok = new StringTokenizer(requestString);
              if (stok.countTokens() < NUM_EXPECTED_ACTION_TOKENS) {
                errorPrint ("parseAction(" + requestString + "): CONSTRUCTOR ERROR - not enough tokens");
                errorPrint ("   Number of expected tokens: " + NUM_EXPECTED_ACTION_TOKENS + "  Number of tokens in string: " + stok.countTokens());
              }
              try {
                // Set before any token is read, so even a truncated action string is reported as a
                // pending action.
                _pendingAction = true;
                stok.nextToken(); // Discard PENDING_ACTION token

                _requestIDString = nullToNull(stok.nextToken());  // request ID <integer>
                _user = nullToNull(stok.nextToken());         // user <string>
                _rvsn = nullToNull(stok.nextToken());         // rvsn <string>
                _evsn = nullToNull(stok.nextToken());         // evsn <string>
                // Switching the delimiter to newline makes the rest of the line one token, so a
                // multi-word action stays whole. It keeps the space before it, hence the trim.
                _action = stok.nextToken("\n");              // action: rest of the line
                _action = _action.trim();  // strip surrounding whitespace
              } catch (NoSuchElementException e) {
              }
            }
        /**
         * Every string starts as "" so that getters return empty text, not null, for fields a
         * short or unrecognized string never fills.
         */
        private void init() {
          _requestIDString = "";
          _user = "";
          _rvsn = "";
          _evsn = "";
          _density = "";
          _mode = "";
          _time = "";
          _barcode = "";
          _volumeGroup = "";
          _action = "";
          _volumeDescription = "";

          _pendingAction = false;

          debugHeader_ = "RequestInfo";
        }

            // is the object pending request info or pending action info?
        public boolean isPendingAction() {
          return(_pendingAction);
        }
    
            /**
             * Lists the request ID and volume names; with includeAll,
             * also the remaining fields.
             */

            public String toString () {
              return (toString(false));
            }

            /**
             * Without includeAll, only the request ID and the two volume names are listed.
             */
            public String toString (boolean includeAll) {

              StringBuffer sb = new StringBuffer ("RequestInfo[");
              sb.append("requestID=" + _requestIDString);
              sb.append(",rvsn=" + _rvsn);
              sb.append(",evsn=" + _evsn);
              if (includeAll) {
                sb.append(",user=" + _user);
                sb.append(",density=" + _density);
                sb.append(",mode=" + _mode);
                sb.append(",time=" + _time);
                sb.append(",barcode=" + _barcode);
                sb.append(",volumeGroup=" + _volumeGroup);
                sb.append(",action=" + _action);
              }
              sb.append("]");
              return (sb.toString());
            }
          }
