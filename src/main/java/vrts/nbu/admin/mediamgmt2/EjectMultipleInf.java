/*
 * Callbacks the eject dialog uses to start, poll, continue, abort or finish ejecting.
 */
package vrts.nbu.admin.mediamgmt2;

public interface EjectMultipleInf {

  void pollingAction();

  void completeRequestAction();

  boolean ejectAction(String capName );

  boolean ejectAction();

  void continueAction();

  void abortAction();
}
