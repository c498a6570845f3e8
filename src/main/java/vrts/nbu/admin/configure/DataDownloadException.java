/*
 * Carries a download error as either a message with an optional status code or a ServerPacket.
 * getFormattedErrorMessage uses the packet's localized message first, then a server-formatted
 * message when a status code is set, and otherwise the raw message.
 */
package vrts.nbu.admin.configure;

import vrts.common.server.ServerRequestPacket;
import vrts.nbu.admin.icache.ServerPacket;

/**
 * This is an Generic DataDownloadException class which does an self formatting
 * of server & master error message.
 *
 */
public class DataDownloadException extends Exception {
    private String statusMessage = null;
    /**
     * -1 means no code, so getFormattedErrorMessage returns statusMessage without formatting.
     */
    private int statusCode = -1;
    private ServerPacket packet = null;

    public DataDownloadException(String statusMessage) {
        this.statusMessage = statusMessage;
        this.statusCode = -1;
    }

    public DataDownloadException(String statusMessage, int statusCode) {
        this.statusMessage = statusMessage;
        this.statusCode = statusCode;
    }

    public DataDownloadException(ServerRequestPacket packet) {
        // A null packet leaves the message null and the code at -1.
        if (packet != null) {
            this.statusMessage = packet.errorMessage;
            this.statusCode = packet.statusCode;
        }
    }

    /**
     * The message stays null and the code stays -1; only the packet supplies text.
     */
    public DataDownloadException(ServerPacket packet) {
        this.packet = packet;
    }

    public String getErrorMessage() {
        return statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getFormattedErrorMessage() {
        if (packet != null) {
            return packet.getLocalizedNBUErrorMessage();
        } else if (statusCode != -1) {
            return NBCatalogBackupAbstractUI.getFormattedServerMsg(
                    statusMessage, statusCode);
        }

        return statusMessage;
    }
}
