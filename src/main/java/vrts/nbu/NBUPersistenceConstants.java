package vrts.nbu;

/**
 * Interface containing persistence constants.
 */
public interface NBUPersistenceConstants {

    /**
     * A compile-time constant, so its value is inlined into classes that read it.
     */
    public static final String NBU_PERSISTENCE_SERVICE = "vrts.nbu.persistence";
}
