package vrts.nbu.admin.common;

//
// Interface for Daemon/Agent nomenclatures so that i don't have to be
// concerned with english specific strings etc.
//

public interface DaemonConstants extends ApplicationConstants {

        /**
         * START, STOP and RESTART are what DaemonDialog.getSelectedOperation returns. There, 0
         * means no operation is selected.
         */
        int START = 1;
        int STOP  = 2;
        int RESTART = 3;
        int PING = 4;

        // Daemon/Agent names
        String DAEMON_BPDBM     = "bpdbm";
        String DAEMON_BPRD      = "bprd";
        String DAEMON_LTID      = "ltid";
        String DAEMON_VMD       = "vmd";
}
