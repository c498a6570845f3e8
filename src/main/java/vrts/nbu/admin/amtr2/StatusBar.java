/*
 * Displays live job counts in a single row of labelled fields, each in its own scroll pane with a
 * permanent horizontal scrollbar. As a table listener it reads queued, active, done, requeued and
 * total counts from the changed model into the matching fields. The server field is filled only
 * through setMasterServer.
 */
package vrts.nbu.admin.amtr2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class StatusBar extends JPanel
    implements TableModelListener, ActivityMonitorConstants {
    StatusField serverField;
    StatusField queuedField;
    StatusField activeField;
    StatusField requeuedField;
    StatusField doneField;
    StatusField totalField;
    JPanel innerPanel;

	Vector jobDataToIgnore = new Vector();
	Vector jobDataToIgnore2 = new Vector();

    public StatusBar() {		
		JScrollPane pane;

		GridBagLayout gbl = new GridBagLayout();

		setLayout(gbl);
		GridBagConstraints c = new GridBagConstraints();

		// These shared constraints are reused for every pane: a RELATIVE gridx puts each added
		// pane to the right of the previous one in row 0, all with equal weight.
		c.gridx = GridBagConstraints.RELATIVE;
		c.gridy = 0;
		c.gridwidth = 1;
		c.weightx = 1.0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;

		queuedField = new StatusField("queued");
		pane = new JScrollPane(queuedField);
		pane.setHorizontalScrollBarPolicy(JScrollPane.
		    HORIZONTAL_SCROLLBAR_ALWAYS);
		gbl.setConstraints(pane, c);
		add(pane);

		requeuedField = new StatusField("requeued");
		pane = new JScrollPane(requeuedField);
		pane.setHorizontalScrollBarPolicy(JScrollPane.
		    HORIZONTAL_SCROLLBAR_ALWAYS);
		gbl.setConstraints(pane, c);
		add(pane);

		activeField = new StatusField("active");
		pane = new JScrollPane(activeField);
		pane.setHorizontalScrollBarPolicy(JScrollPane.
		    HORIZONTAL_SCROLLBAR_ALWAYS);
		gbl.setConstraints(pane, c);
		add(pane);

		doneField = new StatusField("done");
		pane = new JScrollPane(doneField);
		pane.setHorizontalScrollBarPolicy(JScrollPane.
		    HORIZONTAL_SCROLLBAR_ALWAYS);
		gbl.setConstraints(pane, c);
		add(pane);

		totalField = new StatusField("total");
		pane = new JScrollPane(totalField);
		pane.setHorizontalScrollBarPolicy(JScrollPane.
		    HORIZONTAL_SCROLLBAR_ALWAYS);
		gbl.setConstraints(pane, c);
		add(pane);

		serverField = new StatusField("server");
		pane = new JScrollPane(serverField);
		// The server pane, added last, gets double horizontal weight, so it takes a larger share
		// of any extra width.
		c.weightx = 2.0;
		pane.setHorizontalScrollBarPolicy(JScrollPane.
		    HORIZONTAL_SCROLLBAR_ALWAYS);
		gbl.setConstraints(pane, c);
		add(pane);
    }
    
    public void setMasterServer(String s) {
        serverField.setValue(s);
    }

    public void tableChanged(TableModelEvent e) {		
		// The event source must be an OrderedJobModel, or this cast throws ClassCastException.
		OrderedJobModel tableModel = (OrderedJobModel) e.getSource();
		
		queuedField.setValue(tableModel.getQueuedCount());
		activeField.setValue(tableModel.getActiveCount());
		doneField.setValue(tableModel.getDoneCount());
		requeuedField.setValue(tableModel.getRequeuedCount());
		totalField.setValue(tableModel.getTotalCount());
    }
}
