/*
 * Builds a detail window for one daemon, with a grid of localized label and value rows at the top
 * and a row of buttons at the bottom. Each value is read from the daemon's column values by index
 * and shown as text. On Windows the command, user and parent-PID rows are left out. A stopped
 * daemon gets a start button and any other daemon gets a stop button; both send their request
 * through the process channel and then close the window. Frame identity and text come from the
 * daemon's own string form.
 */
package vrts.nbu.admin.amtr2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonFrame;
import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.CommonLabel;

class DaemonDetailsFrame extends CommonFrame implements ActivityMonitorConstants, ProcessConstants
{
	/**
	 * Appended to every localized label text, so each left-hand cell reads as a caption ending in
	 * a colon.
	 */
	private static String labelDelim 	= ":";
	private AttentionDialog stopDaemonDialog = null;         
	/**
	 * The window's fixed size in pixels, returned by getPreferredSize no matter how many rows are
	 * shown.
	 */
	private int       preferredWidth    = 450,
			  preferredHeight   = 325;

	private CommonLabel nameLabel = null;
	private CommonLabel statusLabel = null;
	private CommonLabel commandLabel = null;
	private CommonLabel userLabel = null;
	private CommonLabel priorityLabel = null;
	private CommonLabel pidLabel = null;
	private CommonLabel parentPidLabel = null;
	private CommonLabel processorTimeLabel = null;
	private CommonLabel sizeLabel = null;
	private CommonLabel startTimeLabel = null;
	
	private CommonLabel nameValue = null;
	private CommonLabel statusValue = null;
	private CommonLabel commandValue = null;
	private CommonLabel userValue = null;
	private CommonLabel priorityValue = null;
	private CommonLabel pidValue = null;
	private CommonLabel parentPidValue = null;
	private CommonLabel processorTimeValue = null;
	private CommonLabel sizeValue = null;
	private CommonLabel startTimeValue = null;
	
	/**
	 * One constraints object is reused and changed for every cell, so any setting not reset (such
	 * as insets) carries over to later rows. It is replaced with a fresh object before the button
	 * panel is laid out.
	 */
	GridBagConstraints gbc = null;
	private CommonImageButton closeButton;
	private CommonImageButton stopButton;
	private CommonImageButton startButton;

	private DaemonData daemon = null;
	private boolean isWindows = false;
	/**
	 * Used by the start and stop listeners to send their request for this daemon by name.
	 */
	private final ProcessDataChannel processChannel;
	
	/**
	 * Holds this frame so the anonymous listeners can dispose it, since inside an anonymous class
	 * "this" refers to the listener.
	 */
	final Frame myFrame;

	public DaemonDetailsFrame(DaemonData daemon, boolean isWindows, ProcessDataChannel processChannel) 
	{
		this.daemon = daemon;
		this.isWindows = isWindows;
		this.processChannel = processChannel;

		myFrame = this;
		// The daemon's name is passed as the substitution argument of the localized title.
		setTitle(StringLocalizer.localizeFrameTitleId("daemon-details-title", new String[] {this.daemon.getDaemonName()}));
		// Closing from the title bar disposes the frame, as the close button does.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				myFrame.dispose();
			}
		});
		setLayout(new BorderLayout());
		JPanel dataPanel = new JPanel();
		add(dataPanel, BorderLayout.NORTH);

		GridBagLayout gb = new GridBagLayout();
		dataPanel.setLayout(gb);

		gbc = new GridBagConstraints();
		// Row counter. Each label is placed at gridy = index and its value at gridy = index++, so
		// both share a row before the counter moves on. For example, name is row 0 and status row
		// 1; off Windows, command is row 2, user row 3 and PID row 4, while on Windows PID is row
		// 2.
		int index = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor  = GridBagConstraints.WEST;
		gbc.fill    = GridBagConstraints.NONE;
		gbc.gridx = 0;
		gbc.gridy = index;
		// The first row gets a 20-pixel top margin; the next row lowers it to 5, and that value
		// stays for all later rows.
		gbc.insets = new Insets(20,20,0,10);
		nameLabel = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-name-label") + labelDelim);
		gb.setConstraints(nameLabel, gbc);
		dataPanel.add(nameLabel);
		
		gbc.gridx = 1;
		gbc.gridy = index++;
		nameValue = new CommonLabel(this.daemon.getDaemonName());
		gb.setConstraints(nameValue, gbc);
		dataPanel.add(nameValue);
		
		gbc.gridx = 0;
		gbc.gridy = index;
		gbc.insets = new Insets(5,20,0,10);
		statusLabel = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-status-label") + labelDelim);
		gb.setConstraints(statusLabel, gbc);
		dataPanel.add(statusLabel);

		gbc.gridx = 1;
		gbc.gridy = index++;
		// Column index 1 is shown as the status; later rows read indices 6, 7, 2, 9, 3, 4, 8 and 5
		// in the order they appear.
		statusValue = new CommonLabel(this.daemon.getColumnValue(1).toString());
		gb.setConstraints(statusValue, gbc);
		dataPanel.add(statusValue);

		// Command and user rows appear only when not on Windows.
		if(! isWindows)
		{
			gbc.gridx = 0;
			gbc.gridy = index;
			gbc.insets = new Insets(5,20,0,10);
			commandLabel = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-command-label") + labelDelim);
			gb.setConstraints(commandLabel, gbc);
			dataPanel.add(commandLabel);

			gbc.gridx = 1;
			gbc.gridy = index++;
			commandValue = new CommonLabel(this.daemon.getColumnValue(6).toString());
			gb.setConstraints(commandValue, gbc);
			dataPanel.add(commandValue);

			gbc.gridx = 0;
			gbc.gridy = index;
			userLabel = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-user-label") + labelDelim);
			gb.setConstraints(userLabel, gbc);
			dataPanel.add(userLabel);

			gbc.gridx = 1;
			gbc.gridy = index++;

			userValue = new CommonLabel(this.daemon.getColumnValue(7).toString());
			gb.setConstraints(userValue, gbc);
			dataPanel.add(userValue);
		}
		
		gbc.gridx = 0;
		gbc.gridy = index;
		pidLabel = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-pid-label") + labelDelim);
		gb.setConstraints(pidLabel, gbc);
		dataPanel.add(pidLabel);

		gbc.gridx = 1;
		gbc.gridy = index++;
		pidValue = new CommonLabel(this.daemon.getColumnValue(2).toString());
		gb.setConstraints(pidValue, gbc);
		dataPanel.add(pidValue);
		
		// Parent PID row appears only when not on Windows.
		if(! isWindows)
		{
			gbc.gridx = 0;
			gbc.gridy = index;
			parentPidLabel = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-parent_pid-label") + labelDelim);
			gb.setConstraints(parentPidLabel, gbc);
			dataPanel.add(parentPidLabel);

			gbc.gridx = 1;
			gbc.gridy = index++;
			parentPidValue = new CommonLabel(this.daemon.getColumnValue(9).toString());
			gb.setConstraints(parentPidValue, gbc);
			dataPanel.add(parentPidValue);
		}
		
		gbc.gridx = 0;
		gbc.gridy = index;
		processorTimeLabel = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-processor_time-label") + labelDelim);
		gb.setConstraints(processorTimeLabel, gbc);
		dataPanel.add(processorTimeLabel);

		gbc.gridx = 1;
		gbc.gridy = index++;
		processorTimeValue = new CommonLabel(this.daemon.getColumnValue(3).toString());
		gb.setConstraints(processorTimeValue, gbc);
		dataPanel.add(processorTimeValue);
		
		gbc.gridx = 0;
		gbc.gridy = index;
		sizeLabel = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-size-label") + labelDelim);
		gb.setConstraints(sizeLabel, gbc);
		dataPanel.add(sizeLabel);

		gbc.gridx = 1;
		gbc.gridy = index++;
		sizeValue = new CommonLabel(this.daemon.getColumnValue(4).toString());
		gb.setConstraints(sizeValue, gbc);
		dataPanel.add(sizeValue);

		gbc.gridx = 0;
		gbc.gridy = index;
		priorityLabel = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-priority-label") + labelDelim);
		gb.setConstraints(priorityLabel, gbc);
		dataPanel.add(priorityLabel);

		gbc.gridx = 1;
		gbc.gridy = index++;
		priorityValue = new CommonLabel(this.daemon.getColumnValue(8).toString());
		gb.setConstraints(priorityValue, gbc);
		dataPanel.add(priorityValue);

		gbc.gridx = 0;
		gbc.gridy = index;
		startTimeLabel = new CommonLabel(StringLocalizer.localizeDaemonDetailsLabel("daemon-detail-start-time-label") + labelDelim);
		gb.setConstraints(startTimeLabel, gbc);
		dataPanel.add(startTimeLabel);

		gbc.gridx = 1;
		gbc.gridy = index++;
		startTimeValue = new CommonLabel(this.daemon.getColumnValue(5).toString());
		gb.setConstraints(startTimeValue, gbc);
		dataPanel.add(startTimeValue);
		
		JPanel buttonSouthPanel = new JPanel();
		// Leading glue in the horizontal box pushes the buttons to the right edge.
		buttonSouthPanel.setLayout(new BoxLayout(buttonSouthPanel,BoxLayout.X_AXIS));
		buttonSouthPanel.add(Box.createHorizontalGlue());

		// Exactly one of the start and stop buttons is created, chosen by the daemon's state when
		// the frame opens; the other field stays null.
		if(this.daemon.isStopped())
		{
			startButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("start-daemon"));
			startButton.setActionCommand("start-daemon");
			startButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// The request is sent by daemon name and the window closes at once,
						// without waiting for the daemon to start.
						processChannel.startDaemon(daemon.getDaemonName());
						myFrame.dispose();
					}
				}
			);
			buttonSouthPanel.add(startButton);
			startButton.setEnabled(true);
		}
		else
		{
			stopButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("stop-daemon"));
			stopButton.setActionCommand("stop-daemon");
			stopButton.addActionListener(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// If the stop is not confirmed, nothing is sent and the window stays open.
						if(ConfirmationManager.confirmsDaemonStop())
						{
							processChannel.stopDaemon(daemon.getDaemonName());
							myFrame.dispose();
						}
					}
				}
			);
			buttonSouthPanel.add(stopButton);
			// The stop button is disabled only for the daemon named bpinetd on Windows; in every
			// other case it is enabled.
			stopButton.setEnabled( ! (isWindows && (this.daemon.getDaemonName().equals("bpinetd"))));
		}
		   
		// Puts a 10-pixel gap between the start or stop button and the close button.
		buttonSouthPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		closeButton = new CommonImageButton(StringLocalizer.getButtonLabelMapping("button-close"));
		closeButton.setActionCommand("button-close");
		closeButton.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					myFrame.dispose();
				}
			}
		);
		buttonSouthPanel.add(closeButton);
		buttonSouthPanel.add("East", closeButton);

		JPanel buttonSouthPanel2 = new JPanel();
		GridBagLayout gb2 = new GridBagLayout();
		buttonSouthPanel2.setLayout(gb2);
		// New constraints make sure the row insets set above do not apply here. The horizontal
		// fill stretches the button box across the window, with 20-pixel side margins and a
		// 5-pixel bottom margin.
		gbc = new GridBagConstraints();
		gbc.gridx   = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor  = GridBagConstraints.WEST;
		gbc.fill    = GridBagConstraints.HORIZONTAL;
		gbc.insets  = new Insets(0,20,5,20);
		gb2.setConstraints(buttonSouthPanel, gbc);
		buttonSouthPanel2.add(buttonSouthPanel);
		
		add(buttonSouthPanel2, BorderLayout.SOUTH);
		
	}

	/**
	 * Only passes through to the superclass; listeners release the window through this method.
	 */
	public void dispose()
	{
		super.dispose();
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(preferredWidth, preferredHeight);
	}
	
	public String toString()
	{
		return daemon.toString();
	}
	
	/**
	 * Two frames are equal when their string forms match, and since toString is the daemon's
	 * string, a frame for the same daemon compares equal.
	 */
	public boolean equals(Object other)
	{
		return toString().equals(other.toString());
	}
}
