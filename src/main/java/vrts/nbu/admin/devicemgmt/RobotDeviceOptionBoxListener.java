package vrts.nbu.admin.devicemgmt;

/*  the event notifier should pass itself to the listener
*/
public interface RobotDeviceOptionBoxListener {

    /**
     * The box passes itself in, so one listener can serve several option boxes.
     */
    void onSelect(RobotDeviceOptionBox optionBox);

}
