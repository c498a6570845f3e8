/*
 * Builds a settings panel for four port windows (client, client reserved, server, server reserved)
 * and a random-port choice, and moves values between its widgets and the host properties reached
 * through HPD. getMyDisplayComponent creates the widgets once, and refreshPanel needs them, so it
 * must run first. refreshPanel loads values from the first host's properties, showing a blank or
 * mixed state where hosts disagree. updateChangedProperties writes every non-blank value back to
 * all hosts as one half of a space-separated "from to" sub-property. The reset methods revert the
 * same properties, and each method leaves out the server windows when the host type is 3.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.AutoNumberSpinner;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.TriStateCheckBox;

/**
 * Each window property is edited through a From/To spinner pair, and one checkbox covers
 * RANDOM_PORTS. Widgets are kept in fields so refreshPanel and resetToSaved can compare them with
 * lastFocus to find the property the user is working on.
 */
class PortRanges extends ConfigObject implements LocalizedConstants
{
	/**
	 * State 1 marks a mixed value across hosts, and updateChangedProperties writes nothing while
	 * the box stays in that state.
	 */
	TriStateCheckBox tcbUseRandomPorts;

	CommonLabel clClientPort;
	CommonLabel clClientReservedPort;
	CommonLabel clServerPort;
	CommonLabel clServerReservedPort;

	/**
	 * The labels with suffixes 2 and 3 sit in the server rows and are shown or hidden along with
	 * the server spinners.
	 */
	CommonLabel clFrom, clFrom1, clFrom2, clFrom3, clFrom4;
	CommonLabel clTo, clTo1, clTo2, clTo3, clTo4;

	AutoNumberSpinner ansClientPortFrom;
	AutoNumberSpinner ansClientPortTo;
	AutoNumberSpinner ansClientReservedFrom;
	AutoNumberSpinner ansClientReservedTo;
	AutoNumberSpinner ansServerFrom;
	AutoNumberSpinner ansServerTo;
	AutoNumberSpinner ansServerReservedFrom;
	AutoNumberSpinner ansServerReservedTo;

	/**
	 * Stays null until the first getMyDisplayComponent call, so it also records whether the
	 * widgets exist.
	 */
	JPanel jp;
	String title = SS_PortRanges;

	String getDisplayName() {
		return title;
	}

	ImageIcon getImageIcon() {
		return new ImageIcon(URL_GF_PortRanges);
	}

	protected JPanel getMyDisplayComponent()
	{
		// Built only once; later calls return the same panel, so widget state carries over between
		// refreshes.
		if(jp == null)
		{
			tcbUseRandomPorts = new TriStateCheckBox(
					BT_Use_random_port_assignments);

			clClientPort = new CommonLabel(LB_Client_Port_Window);
			clClientReservedPort =
					new CommonLabel(LB_Client_Reserved_Port_Window);
			clServerPort = new CommonLabel(LB_Server_Port_Window);
			clServerReservedPort =
					new CommonLabel(LB_Server_Reserved_Port_Window);

			clFrom = new CommonLabel(LB_From);
			clFrom1 = new CommonLabel(LB_From);
			clFrom2 = new CommonLabel(LB_From);
			clFrom3 = new CommonLabel(LB_From);
			clFrom4 = new CommonLabel(LB_From);

			clTo = new CommonLabel(LB_To);
			clTo1 = new CommonLabel(LB_To);
			clTo2 = new CommonLabel(LB_To);
			clTo3 = new CommonLabel(LB_To);
			clTo4 = new CommonLabel(LB_To);

			ansClientPortFrom = new AutoNumberSpinner(5,0,1024,32767);
			ansClientPortTo = new AutoNumberSpinner(5,0,1024,32767);
			// The reserved spinners start at 512 and 1023, the same numbers refreshPanel falls
			// back to when no default can be parsed.
			ansClientReservedFrom = new AutoNumberSpinner(5,512,0,1023);
			ansClientReservedTo = new AutoNumberSpinner(5,1023,0,1023);
			ansServerFrom = new AutoNumberSpinner(5,1025,1024,32767);
			ansServerTo = new AutoNumberSpinner(5,5000,1024,32767);
			ansServerReservedFrom = new AutoNumberSpinner(5,512,0,1023);
			ansServerReservedTo = new AutoNumberSpinner(5,1023,0,1023);

			// The one-element array holds 0 and goes only to the four non-reserved spinners, whose
			// other numeric arguments start at 1024; 0 is also the fallback refreshPanel uses for
			// the client window.
			long l[] = new long[1];
			l[0] = 0;

			ansClientPortFrom.setAllowedLongs(l);
			ansClientPortTo.setAllowedLongs(l);
			ansServerFrom.setAllowedLongs(l);
			ansServerTo.setAllowedLongs(l);

			jp = new JPanel(new GridBagLayout());
			JPanel pn = new JPanel(new GridBagLayout());
			pn.setBorder(new TitledBorder(SS_PortRanges));

			// i1 puts 15 pixels above each section header, while i6 and i5 indent the From and To
			// labels.
			Insets i1 = new Insets(  15,  5, 1, 1);
			Insets i2 = new Insets(  0,  5, 5, 5);
			Insets i5 = new Insets(  1, 20, 5, 5);
			Insets i6 = new Insets(  1, 10, 5, 5);

			// Each section uses two grid rows: a header spanning 4 columns, then From, spinner, To
			// and spinner in columns 0 to 3. The last call in a row uses col without incrementing
			// and bumps row, so headers land on rows 0, 2, 4 and 6 and controls on rows 1, 3, 5
			// and 7.
			int row = 0;
			int col = 0;
			GUIHelper.addTo(pn, clClientPort, col, row++, 4, 1, 0, 0, GridBagConstraints.WEST, 0, i1, 0, 0);

			GUIHelper.addTo(pn, clFrom, col++, row,     1, 1, 0, 0, GridBagConstraints.WEST, 0, i6, 0, 0);
			GUIHelper.addTo(pn, ansClientPortFrom, col++, row,     1, 1, 0, 0, GridBagConstraints.WEST, 0, i2, 0, 0);
			GUIHelper.addTo(pn, clTo, col++, row,     1, 1, 0, 0, GridBagConstraints.WEST, 0, i5, 0, 0);
			GUIHelper.addTo(pn, ansClientPortTo, col, row++,     1, 1, 0, 0, GridBagConstraints.WEST, 0, i2, 0, 0);

			col = 0;
			GUIHelper.addTo(pn, clClientReservedPort, col, row++, 4, 1, 0, 0, GridBagConstraints.WEST, 0, i1, 0, 0);

			GUIHelper.addTo(pn, clFrom1, col++, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i6, 0, 0);
			GUIHelper.addTo(pn, ansClientReservedFrom, col++, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i2, 0, 0);
			GUIHelper.addTo(pn, clTo1, col++, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i5, 0, 0);
			GUIHelper.addTo(pn, ansClientReservedTo, col, row++, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i2, 0, 0);

			col = 0;
			GUIHelper.addTo(pn, clServerPort, col, row++, 4, 1, 0, 0, GridBagConstraints.WEST, 0, i1, 0, 0);

			GUIHelper.addTo(pn, clFrom2, col++, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i6, 0, 0);
			GUIHelper.addTo(pn, ansServerFrom, col++, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i2, 0, 0);
			GUIHelper.addTo(pn, clTo2, col++, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i5, 0, 0);
			GUIHelper.addTo(pn, ansServerTo, col, row++, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i2, 0, 0);

			col = 0;
			GUIHelper.addTo(pn, clServerReservedPort, col, row++, 4, 1, 0, 0, GridBagConstraints.WEST, 0, i1, 0, 0);

			GUIHelper.addTo(pn, clFrom3, col++, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i6, 0, 0);
			GUIHelper.addTo(pn, ansServerReservedFrom, col++, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i2, 0, 0);
			GUIHelper.addTo(pn, clTo3, col++, row, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i5, 0, 0);
			GUIHelper.addTo(pn, ansServerReservedTo, col, row++, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i2, 0, 0);

			// The outer panel stacks the checkbox on row 0 above the titled group on row 1.
			GUIHelper.addTo(jp, tcbUseRandomPorts, 0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, 0, i2, 0, 0);
			GUIHelper.addTo(jp, pn            ,  0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, i2, 0, 0);
		}
		return jp;
	}

	/**
	 * With clear true every widget is reloaded; with clear false only the widget in lastFocus is
	 * reloaded and the method returns right after it. hp prefixes names with the first host, e.g.
	 * host "alpha" reads "alpha.CLIENT_PORT_WINDOW".
	 */
	protected void refreshPanel(boolean clear)
	{
		String hostName = HPD.getFirstHostName();
		String hp = hostName + ".";

		if(clear || lastFocus == tcbUseRandomPorts)
		{
			// When all hosts agree, the checkbox acts as a plain two-state box showing the first
			// host's value; any value other than exactly "YES" leaves it unchecked.
			if(HPD.isPropertySame("RANDOM_PORTS"))
			{
				tcbUseRandomPorts.setTriStateBehavior(false);
				tcbUseRandomPorts.setSelected(HPD.getProperty(hp + "RANDOM_PORTS").equals("YES"));
			}
			else
			{
				tcbUseRandomPorts.setTriStateBehavior(true);
				tcbUseRandomPorts.setState(1);
			}
			if(!clear)
				return;
		}

		// If parsing fails, control skips the early return, and the catch sets both spinners of
		// the pair from the default property, even if only one had focus, then moves on to the
		// next block.
		try
		{
			// --------------- Client Port ---------------------------
			if (clear || lastFocus == ansClientPortFrom)
			{
				// parseValue splits at the first space: "1024 5000" gives {"1024", "5000"}.
				String s[] = parseValue( HPD.getProperty(hp + "CLIENT_PORT_WINDOW") );
				// A From value that differs between hosts is shown blank and blank input is
				// allowed, so updateChangedProperties skips it and each host keeps its own value.
				if ( HPD.isSubPropertySame("CLIENT_PORT_WINDOW", 0, " ") )
				{
					ansClientPortFrom.setAllowBlank(false);
					ansClientPortFrom.setCurrentValue(Integer.parseInt(s[0]));
				}
				else
				{
					ansClientPortFrom.setAllowBlank(true);
					ansClientPortFrom.setBlank();
				}
				if (!clear) return;
			}

			if ( clear || lastFocus == ansClientPortTo )
			{
				String s[] = parseValue( HPD.getProperty(hp + "CLIENT_PORT_WINDOW") );
				if ( HPD.isSubPropertySame("CLIENT_PORT_WINDOW", 1, " ") )
				{
					ansClientPortTo.setAllowBlank(false);
					ansClientPortTo.setCurrentValue(Integer.parseInt(s[1]));
				}
				else
				{
					ansClientPortTo.setAllowBlank(true);
					ansClientPortTo.setBlank();
				}
				if (!clear) return;
			}
		} catch (Exception e)
		{
			try
			{
				// Only NumberFormatException is caught here, and an unparsable default drops to
				// the fixed values below.
				String s[] = parseValue( HPD.getDefaultProperty("CLIENT_PORT_WINDOW") );
				ansClientPortFrom.setCurrentValue(Integer.parseInt(s[0]));
				ansClientPortTo.setCurrentValue(Integer.parseInt(s[1]));
			} catch (NumberFormatException nfe)
			{
				// Both ends fall back to 0, the value listed for these spinners through
				// setAllowedLongs.
				ansClientPortFrom.setCurrentValue(0);
				ansClientPortTo.setCurrentValue(0);
			}
		}

		try
		{
			// ------------- Client Reserved Port --------------

			if ( clear || lastFocus == ansClientReservedFrom )
			{
				String s[] = parseValue( HPD.getProperty(hp + "CLIENT_RESERVED_PORT_WINDOW") );
				if ( HPD.isSubPropertySame("CLIENT_RESERVED_PORT_WINDOW", 0, " ") )
				{
					ansClientReservedFrom.setAllowBlank(false);
					ansClientReservedFrom.setCurrentValue(Integer.parseInt(s[0]));
				}
				else
				{
					ansClientReservedFrom.setAllowBlank(true);
					ansClientReservedFrom.setBlank();
				}
				if (!clear) return;
			}

			if ( clear || lastFocus == ansClientReservedTo )
			{
				String s[] = parseValue( HPD.getProperty(hp + "CLIENT_RESERVED_PORT_WINDOW") );
				if ( HPD.isSubPropertySame("CLIENT_RESERVED_PORT_WINDOW", 1, " ") )
				{
					ansClientReservedTo.setAllowBlank(false);
					ansClientReservedTo.setCurrentValue(Integer.parseInt(s[1]));
				}
				else
				{
					ansClientReservedTo.setAllowBlank(true);
					ansClientReservedTo.setBlank();
				}
				if (!clear) return;
			}
		} catch (Exception e)
		{
			try
			{
				String s[] = parseValue( HPD.getDefaultProperty("CLIENT_RESERVED_PORT_WINDOW") );
				ansClientReservedFrom.setCurrentValue(Integer.parseInt(s[0]));
				ansClientReservedTo.setCurrentValue(Integer.parseInt(s[1]));
			} catch (NumberFormatException nfe)
			{
				// Same numbers the reserved spinners are constructed with.
				ansClientReservedFrom.setCurrentValue(512);
				ansClientReservedTo.setCurrentValue(1023);
			}
		}

		// updateChangedProperties and all three reset methods apply the same host-type test, so
		// server windows are neither loaded, written nor reset for type 3.
		if (HPD.getHostType() != 3)
		{
			try
			{
				// ----------------- Server Port ---------------------------

				if ( clear || lastFocus == ansServerFrom )
				{
					String s[] = parseValue( HPD.getProperty(hp + "SERVER_PORT_WINDOW") );
					if ( HPD.isSubPropertySame("SERVER_PORT_WINDOW", 0, " ") )
					{
						ansServerFrom.setAllowBlank(false);
						ansServerFrom.setCurrentValue(Integer.parseInt(s[0]));
					}
					else
					{
						ansServerFrom.setAllowBlank(true);
						ansServerFrom.setBlank();
					}
					if (!clear) return;
				}

				if ( clear || lastFocus == ansServerTo )
				{
					String s[] = parseValue( HPD.getProperty(hp + "SERVER_PORT_WINDOW") );
					if ( HPD.isSubPropertySame("SERVER_PORT_WINDOW", 1, " ") )
					{
						ansServerTo.setAllowBlank(false);
						ansServerTo.setCurrentValue(Integer.parseInt(s[1]));
					}
					else
					{
						ansServerTo.setAllowBlank(true);
						ansServerTo.setBlank();
					}
					if (!clear) return;
				}
			}
			catch (Exception e)
			{
				try
				{
					String s[] = parseValue( HPD.getDefaultProperty("SERVER_PORT_WINDOW") );
					ansServerFrom.setCurrentValue(Integer.parseInt(s[0]));
					ansServerTo.setCurrentValue(Integer.parseInt(s[1]));
				} catch (NumberFormatException nfe)
				{
					// Same 1025 and 5000 the server spinners are constructed with.
					ansServerFrom.setCurrentValue(1025);
					ansServerTo.setCurrentValue(5000);
				}
			}

			try
			{
				// -------------- Server Reserved Port ----------------

				if ( clear || lastFocus == ansServerReservedFrom )
				{
					String s[] = parseValue( HPD.getProperty(hp + "SERVER_RESERVED_PORT_WINDOW") );
					if ( HPD.isSubPropertySame("SERVER_RESERVED_PORT_WINDOW", 0, " ") )
					{
						ansServerReservedFrom.setAllowBlank(false);
						ansServerReservedFrom.setCurrentValue(Integer.parseInt(s[0]));
					}
					else
					{
						ansServerReservedFrom.setAllowBlank(true);
						ansServerReservedFrom.setBlank();
					}
					if (!clear) return;
				}
				if ( clear || lastFocus == ansServerReservedTo )
				{
					String s[] = parseValue( HPD.getProperty(hp + "SERVER_RESERVED_PORT_WINDOW") );
					if ( HPD.isSubPropertySame("SERVER_RESERVED_PORT_WINDOW", 1, " ") )
					{
						ansServerReservedTo.setAllowBlank(false);
						ansServerReservedTo.setCurrentValue(Integer.parseInt(s[1]));
					}
					else
					{
						ansServerReservedTo.setAllowBlank(true);
						ansServerReservedTo.setBlank();
					}
					if (!clear) return;
				}

			}
			catch (Exception e)
			{
				try
				{
					String s[] = parseValue( HPD.getDefaultProperty("SERVER_RESERVED_PORT_WINDOW") );
					ansServerReservedFrom.setCurrentValue(Integer.parseInt(s[0]));
					ansServerReservedTo.setCurrentValue(Integer.parseInt(s[1]));
				} catch (NumberFormatException nfe)
				{
					ansServerReservedFrom.setCurrentValue(512);
					ansServerReservedTo.setCurrentValue(1023);
				}
			}

			// Setting visibility back to true restores the server rows if an earlier refresh hid
			// them. In non-clear mode this runs only when the focused widget matched no block or a
			// parse failed.
			clServerPort.setVisible(true);
			clServerReservedPort.setVisible(true);

			clFrom2.setVisible(true);
			clFrom3.setVisible(true);
			clTo2.setVisible(true);
			clTo3.setVisible(true);

			ansServerFrom.setVisible(true);
			ansServerTo.setVisible(true);
			ansServerReservedFrom.setVisible(true);
			ansServerReservedTo.setVisible(true);
		}
		else
		{
			// Host type 3 has no server port settings; hide them.
			clServerPort.setVisible(false);
			clServerReservedPort.setVisible(false);

			clFrom2.setVisible(false);
			clFrom3.setVisible(false);
			clTo2.setVisible(false);
			clTo3.setVisible(false);

			ansServerFrom.setVisible(false);
			ansServerTo.setVisible(false);
			ansServerReservedFrom.setVisible(false);
			ansServerReservedTo.setVisible(false);
		}
	}

	/**
	 * Each non-blank spinner overwrites only its own half of the sub-property on every host. For
	 * example, From 1024 with To blank sets index 0 to "1024" and leaves each host's index 1
	 * unchanged. The method always returns null.
	 */
	String updateChangedProperties()
	{
		int from, to;

		String str = null;

		// Skipping state 1 keeps differing RANDOM_PORTS values on each host, and getYesNo turns
		// the checkbox into the stored text.
		if(tcbUseRandomPorts.getState() != 1)
			HPD.setPropertyForAllHosts("RANDOM_PORTS", getYesNo(tcbUseRandomPorts.isSelected()));

		if (!ansClientPortFrom.isBlank())
		{
			from = ansClientPortFrom.getCurrentValue();
			HPD.setSubPropertyForAllHosts("CLIENT_PORT_WINDOW", 0, " ", from + "");
		}
		if (!ansClientPortTo.isBlank())
		{
			to = ansClientPortTo.getCurrentValue();
			HPD.setSubPropertyForAllHosts("CLIENT_PORT_WINDOW", 1, " ", to + "");
		}

		if (!ansClientReservedFrom.isBlank())
		{
			from = ansClientReservedFrom.getCurrentValue();
			HPD.setSubPropertyForAllHosts("CLIENT_RESERVED_PORT_WINDOW", 0, " ", from + "");
		}

		if (!ansClientReservedTo.isBlank())
		{
			to = ansClientReservedTo.getCurrentValue();
			HPD.setSubPropertyForAllHosts("CLIENT_RESERVED_PORT_WINDOW", 1, " ", to + "");
		}

		if (HPD.getHostType() != 3)
		{
			if (!ansServerFrom.isBlank())
			{
				from = ansServerFrom.getCurrentValue();
				HPD.setSubPropertyForAllHosts("SERVER_PORT_WINDOW", 0, " ", from + "");
			}
			if (!ansServerTo.isBlank())
			{
				to = ansServerTo.getCurrentValue();
				HPD.setSubPropertyForAllHosts("SERVER_PORT_WINDOW", 1, " ", to + "");
			}

			if (!ansServerReservedFrom.isBlank())
			{
				from = ansServerReservedFrom.getCurrentValue();
				HPD.setSubPropertyForAllHosts("SERVER_RESERVED_PORT_WINDOW", 0, " ", from + "");
			}

			if (!ansServerReservedTo.isBlank())
			{
				to = ansServerReservedTo.getCurrentValue();
				HPD.setSubPropertyForAllHosts("SERVER_RESERVED_PORT_WINDOW", 1, " ", to + "");
			}
		}
		return null;
	}

	/**
	 * Splits at the first space. With no space, indexOf gives -1 and substring throws; the
	 * exception is caught and printed, and both elements stay null, so the callers' parseInt
	 * throws NumberFormatException and they use their default fallback. Extra text after the
	 * second number, as in "1024 5000 x", stays in arr[1] and likewise fails to parse.
	 */
	private String[] parseValue(String str)
	{
		String arr[] = new String[2];
		int index = str.indexOf(" ");

		try
		{
			arr[0] = str.substring(0, index).trim();
			arr[1] = str.substring(index+1).trim();
		}
		catch (IndexOutOfBoundsException iobe)
		{
			iobe.printStackTrace();
		}
		return arr;
	}

	/**
	 * Reverts only the property behind the focused widget. Both spinners of a pair share one
	 * property, so focusing either one reverts the whole "from to" value, and nothing happens if
	 * lastFocus matches no widget here.
	 */
	protected void resetToSaved()
	{
		if(lastFocus == tcbUseRandomPorts)
			HPD.resetPropertyForAllHosts("RANDOM_PORTS");
		else if(lastFocus == ansClientPortFrom || lastFocus == ansClientPortTo)
			HPD.resetPropertyForAllHosts("CLIENT_PORT_WINDOW");
		else if(lastFocus == ansClientReservedFrom || lastFocus == ansClientReservedTo)
			HPD.resetPropertyForAllHosts("CLIENT_RESERVED_PORT_WINDOW");
		else if((HPD.getHostType() != 3) && (lastFocus == ansServerFrom || lastFocus == ansServerTo))
			HPD.resetPropertyForAllHosts("SERVER_PORT_WINDOW");
		else if((HPD.getHostType() != 3) && (lastFocus == ansServerReservedFrom || lastFocus == ansServerReservedTo))
			HPD.resetPropertyForAllHosts("SERVER_RESERVED_PORT_WINDOW");
	}

	/**
	 * Reverts every property this panel edits to its saved value on all hosts.
	 */
	protected void resetAllToSaved()
	{
		HPD.resetPropertyForAllHosts("RANDOM_PORTS");
		HPD.resetPropertyForAllHosts("CLIENT_PORT_WINDOW");
		HPD.resetPropertyForAllHosts("CLIENT_RESERVED_PORT_WINDOW");

		if (HPD.getHostType() != 3)
		{
			HPD.resetPropertyForAllHosts("SERVER_PORT_WINDOW");
			HPD.resetPropertyForAllHosts("SERVER_RESERVED_PORT_WINDOW");
		}
	}

	/**
	 * Same property set as resetAllToSaved, but restored to defaults instead of saved values.
	 */
	protected void resetToDefaults()
	{
		HPD.resetToDefaultForAllHosts("RANDOM_PORTS");
		HPD.resetToDefaultForAllHosts("CLIENT_PORT_WINDOW");
		HPD.resetToDefaultForAllHosts("CLIENT_RESERVED_PORT_WINDOW");

		if (HPD.getHostType() != 3)
		{
			HPD.resetToDefaultForAllHosts("SERVER_PORT_WINDOW");
			HPD.resetToDefaultForAllHosts("SERVER_RESERVED_PORT_WINDOW");
		}
	}

	/**
	 * Returns a fixed identifier for this panel.
	 */
	protected int getNodeID() {
		return 8;
	}
}
