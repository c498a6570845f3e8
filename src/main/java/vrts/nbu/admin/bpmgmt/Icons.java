package vrts.nbu.admin.bpmgmt;

import javax.swing.ImageIcon;

/**
 * This interface is used to store all the shared icons
 * used throughout the BPM application.
 */
interface Icons extends URLs {

    /**
     * Interface fields are implicitly public static final, so each icon is built once, when Icons
     * is first initialized, and shared by every class that implements it.
     */
    static ImageIcon
        NEWS_ICON                  =    new ImageIcon(NEWS_GIF),
        INSERTS_ICON               =    new ImageIcon(INSERTS_GIF),
        DELETES_ICON               =    new ImageIcon(DELETES_GIF),
        CHANGES_ICON               =    new ImageIcon(CHANGES_GIF),
        SCHEDULE_ATTRIBUTES_ICON   =    new ImageIcon(SCHED_ATTR_GIF),
        SCHEDULE_START_WINDOW_ICON =    new ImageIcon(SCHED_START_WINDOW_GIF),
        SCHEDULE_EXCLUDE_DATES_ICON =   new ImageIcon(SCHED_EXCLUDE_DATES_GIF),
        SCHEDULE_CALENDAR_ICON =        new ImageIcon(SCHED_CALENDAR_GIF);
}
