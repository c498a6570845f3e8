// Replacement written from the program's calls: a window that shows times in the chosen time zone.
package vrts.common.utilities;

public interface TimeZoneListener extends java.util.EventListener
{
}
