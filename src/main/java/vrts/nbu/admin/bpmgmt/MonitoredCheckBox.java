/*
 * Check box whose attribute-change listeners are registered as ordinary item listeners, so each
 * selection change reaches them.
 */
package vrts.nbu.admin.bpmgmt;

import javax.swing.JCheckBox;

class MonitoredCheckBox extends JCheckBox implements AttributeChange {

    public MonitoredCheckBox(String s) {
	super(s);
    }

    public void addAttributeChangeListener(AttributeChangeListener l) {
	addItemListener(l);
    }	
}
