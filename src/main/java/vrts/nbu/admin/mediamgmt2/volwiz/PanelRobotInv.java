package vrts.nbu.admin.mediamgmt2.volwiz;

import java.net.URL;

import vrts.common.utilities.Util;
import vrts.nbu.admin.icache.RobotInfo;
import vrts.nbu.admin.mediamgmt2.LocalizedConstants;

/**
 *  PanelRobotInv describes an empty slot/robot inventory
 *
 */

class PanelRobotInv
    extends VolumeWizardPanel {

    private static final int LEFT_INSET = 25;

    private URL HELP_URL = null;

    private RobotInfo currentRobot_ = null;


    // ctor
    public PanelRobotInv() {

        // This text is overwritten in initialize with the current robot's name and volume database
        // host.
        super(2,
              LB_ROBOT_INVENTORY,
              LocalizedConstants.LB_PanelRobotInv_SubTitle,
              Util.format(LocalizedConstants.FMT_PanelRobotInv_Text, new String[]{"FAKE ROBOT -- ENOUGH ROOM",
                      "VOLUMEDBHOST.enoughroom"}),
              3,
              null,
              LocalizedConstants.LB_PanelRobotInv_ClickNext,
              true);
        debugHeader_ = "VOLWIZ.PanelRobotInv-> ";
    }


    // sets unused members to null, allowing gc to happen
    public void cleanup() {
        // After cleanup, getNextArgument returns null until initialize runs again.
        currentRobot_ = null;
    }


    // performs actions for the robot inventory page that should be done each time it is opened
    public void initialize(Object argument) {

        try {
            // If the current device is not a RobotInfo, the robot is cleared and the main text is
            // left as it was.
            currentRobot_ = (RobotInfo) getCurrentDevice();
        } catch (ClassCastException e) {
            errorPrintln("initialize(): ERROR - getCurrentDevice() did not return a RobotInfo object: "
                         + getCurrentDevice());
            currentRobot_ = null;
            return;
        }

        // get the robot's name for the main text
        String robotName = "";
        robotName = currentRobot_.getDisplayName();
        if (doDebug_)
            debugPrintln("initialize(): robotName = " + (robotName));

        // format the text
        String[] args = new String[] {robotName, currentRobot_.getVolumeDatabaseHost()};
        // The argument order, name then host, matches the format's two fields as used in the
        // constructor.
        String text = format(LocalizedConstants.FMT_PanelRobotInv_Text, args);

        // set the text
        setMainText(text);
    }


    /**
     * PanelRobotInv can return the robot for which to open the next panel
     * @return RobotInfo - the RobotInfo object for which to open the next panel
     */
    @Override
    public Object getNextArgument() {
        // Null if the last initialize hit a non-robot device, or if cleanup has run.
        return currentRobot_;
    }

}
