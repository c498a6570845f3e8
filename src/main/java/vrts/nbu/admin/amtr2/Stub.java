package vrts.nbu.admin.amtr2;

/**
 * This class is passed to the Util.getURL () method
 * in order to get a URL for an Image resource.
 */
class Stub {
}
