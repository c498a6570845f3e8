package vrts.nbu;

/**
 * Marker for the classes that set up debug tracing for the applications
 * (the launcher and the master-of-masters manager).
 */
public interface NBUDebugConstants {
}
