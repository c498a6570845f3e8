package vrts.nbe;

/**
 * Persistence tag constants.
 */
public interface PersistenceConstants {

    /**
     * Window width tag.
     *
     */
    public static final String WIDTH_TAG = "width";
    
    /**
     * Window height tag.
     *
     */
    public static final String HEIGHT_TAG = "height";
    
    /**
     * X-location of window top-left tag.
     *
     */
    public static final String X_LOCATION_TAG = "xCoord";
    
    /**
     * Y-location of window top-left tag.
     *
     */
    public static final String Y_LOCATION_TAG = "yCoord";
    
    /**
     * Login window width tag.
     *
     */
    public static final String LOGIN_WIDTH_TAG = "login_width";
    
    /**
     * Login window height tag.
     *
     */
    public static final String LOGIN_HEIGHT_TAG = "login_height";
    
    /**
     * Login window x-coord of top-left tag.
     *
     */
    public static final String LOGIN_X_LOCATION_TAG = "login_xCoord";
    
    /**
     * Login window y-coord of top-left tag.
     *
     */
    public static final String LOGIN_Y_LOCATION_TAG = "login_yCoord";

}
