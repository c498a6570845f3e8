package vrts.nbu.admin.configure;

/**
 * Catalog backup configuration states, as answered by
 * NBSyncData.isCatalogBackupConfigured() and isMediaDestinationConfigured().
 * CATALOG_BU_CONFIGURED is 0, the outcome a finished catalog backup wizard reports.
 */
public interface NBCatalogConfigConstants {
    final static int CATALOG_BU_CONFIGURED = 0;
    final static int CATALOG_BU_NOT_CONFIGURED = 1;
    // The backup settings have not been read from the server yet
    final static int CATALOG_BU_STATE_UNKNOWN = 2;
}
