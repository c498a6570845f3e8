// Replacement written from the program's calls: a schedule that cannot be created.
package vrts.schedulingservice.schedui;

public class SchedCreateErrException extends Exception {
}
