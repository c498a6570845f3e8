/*
 * Command whose changes are routed back to an operation consumer. Each adapter is bound to one
 * operation key and, as a property change listener, passes every event to the consumer along with
 * that key and itself.
 */
package vrts.nbu.admin.bpmgmt;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;

abstract class OperationAdapter extends CommandAdapter 
    implements BackupPolicyOperations,
    PropertyChangeListener {
    static int OPERATION_ADAPTER_DEBUG_LEVEL = 8;

    OperationKey key = null;

    OperationConsumer consumer = null; 

    OperationAdapter(OperationKey key, OperationConsumer consumer) {
	this("", key, consumer);
    }

    OperationAdapter(String name,
		     OperationKey key, OperationConsumer consumer) {
	this(name, null, key, consumer);
    }

    OperationAdapter(String name, Icon icon, 
		     OperationKey key, OperationConsumer consumer) {
	super(name, icon); 
	this.key = key;
	this.consumer = consumer;
    }

    // Listen for property change events
    public void propertyChange(PropertyChangeEvent pce) {
	// The consumer must be set before events arrive, or this line throws a NullPointerException.
	consumer.processOperationPropertyChangeEvent(pce, key, this);
    }

}
