/*
 * Shows a modal warning dialog with a master-server selector above the message: a label and an
 * editable combo box. The constructor builds and adds that panel, packs the dialog, sets a warning
 * icon when one is found and creates a MasterServerAgent. The list stays empty until
 * setServerChoice calls getMasterServers, which queries the agent and replaces the combo box
 * items. That list starts with the current master server, adds the known masters when the isGDM
 * flag is set, keeps only the text before each comma and drops duplicates. Errors are shown in a
 * warning dialog while the list is still built.
 */
package vrts.nbu.admin.configure;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import vrts.LocalizedConstants;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.DefaultVectorComboBoxModel;
import vrts.common.utilities.LightComboBox;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.nbu.admin.icache.MasterServerAgent;
import vrts.nbu.admin.icache.MasterServerInfo;
import vrts.nbu.admin.icache.ServerPacket;

//
//======================================================================
//           class BackupCatalogDialog                                ==
//======================================================================
public class BackupCatalogDialog extends AttentionDialog implements
                    LocalizedStrings
{
        JPanel serverPanel;
        JPanel innerPanel;
        CommonLabel label;
        LightComboBox serverChoice;
        DefaultVectorComboBoxModel serverModel;
        Component serverComponent;
        private UIArgumentSupplier m_argSup;
        private MasterServerAgent m_MSAgent;

        public BackupCatalogDialog( UIArgumentSupplier argSup, String _errstr,
                    String[] _list, int _defbut,
                int _width)
        {
                // Passes a null title to the parent dialog.
                super(argSup.getFrame(), _errstr, null, _list, _defbut, _width);

                // make this a modal dialog
                ((Dialog) this).setModal(true);
                m_argSup = argSup;

                // Built before pack so the packed size includes the server panel.
                createServerPanel();
                ((CommonDialog) this).add("North", serverPanel);
                ((Window) this).pack();

                URL iconURL = Util.getURL(LocalizedConstants.GF_warning, this);
                if (iconURL != null)
                {
                        setImage(Toolkit.getDefaultToolkit().getImage(iconURL));
                }
                // getMasterServers needs this agent; the constructor itself loads no servers.
                m_MSAgent = new MasterServerAgent(m_argSup);
        }

        void createServerPanel()
        {
                serverPanel = new JPanel();
                serverPanel.setLayout(new GridBagLayout());
                // Server select panel
                innerPanel = new JPanel();
                innerPanel.setLayout(new GridBagLayout());
                GridBagConstraints gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.weightx = 1.0;
                gridBagConstraints.fill = GridBagConstraints.NONE;
                // The inner panel sits 10 pixels below the top of the outer panel and keeps its
                // preferred size.
                gridBagConstraints.insets = new Insets(10, 0, 0, 0); // top, left, bottom, right
                ((GridBagLayout) serverPanel.getLayout()).setConstraints(
                                innerPanel, gridBagConstraints);
                serverPanel.add(innerPanel);

                label = new CommonLabel(LocalizedConstants.LBc_Master_server);
                GridBagConstraints t_gridBagConstraints = new GridBagConstraints();
                t_gridBagConstraints.weightx = 1.0;
                t_gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
                t_gridBagConstraints.anchor = GridBagConstraints.WEST;
                t_gridBagConstraints.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
                ((GridBagLayout) innerPanel.getLayout()).setConstraints(
                                label, t_gridBagConstraints);
                innerPanel.add(label);

                // Editable combo box for the master server selection
                serverModel = new DefaultVectorComboBoxModel();
                serverChoice = new LightComboBox(serverModel);
                // Editable so the user can type a server that is not in the list.
                serverChoice.setEditable(true);
                serverComponent = serverChoice;

                GridBagConstraints gbc = new GridBagConstraints();
                gbc.weightx = 1.0;
                // gridx 0 puts the combo box in the first column below the label.
                gbc.gridx = 0;
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.anchor = GridBagConstraints.WEST;
                gbc.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
                ((GridBagLayout) innerPanel.getLayout()).setConstraints(
                                serverComponent, gbc);
                innerPanel.add(serverComponent);
        }

        // =========================================================================
        // ==== Functions ==========================================================
        // =========================================================================
        public String getServerChoice()
        {
                // Returns the selected item cast to String, or null when nothing is selected.
                return (String) ((JComboBox) serverChoice).getSelectedItem();
        }

        // Reloads the server choice list from the master server; the argument is not used.
        public void setServerChoice(String newServerChoice)
        {
                // Read in master servers
                Vector servers = getMasterServers();
                // Replaces the whole model with the fresh list.
                serverModel.changeModel(servers);
        }

        void selectItem(int index)
        {
                // An index outside the current items is ignored.
                if ((serverChoice != null) && (index >= 0)
                                && (index < ((JComboBox) serverChoice).getItemCount()))
                        ((JComboBox) serverChoice).setSelectedIndex(index);
        }

        Vector getMasterServers()
        {
                Vector retvalue = null;
                ServerPacket pkt = null;
                BitSet bits = new BitSet(4);
                bits.set(2);
                bits.set(1);
                pkt = m_MSAgent.getMasterServerInfoPacket(true, bits);
                String errormsg = null;
                // Defaults to the caller's server name; it is replaced by the configured master
                // only when the packet holds no messages at indexes 1 and 2.
                String MServer = m_argSup.getServerName();
                // Success needs status 0 and no exception; otherwise the packet's localized error
                // is shown.
                if (pkt.getStatusCode() == 0 && pkt.getException() == null)
                {
                        MasterServerInfo mi;
                        String[] messages = pkt.getMessages();
                        mi = (MasterServerInfo) pkt.getObjects()[0];

                        // A message at index 2 or at index 1 is treated as an error, and the
                        // compressed messages are shown.
                        if (messages[2] == null)
                        {
                                if (messages[1] == null)
                                {
                                        MServer = mi.getNBConfigurationData().getNBMServer();

                                        if (mi.getGlobalAttributes().isGDM == true)
                                        {
                                                retvalue = mi
                                                                .getNBConfigurationDataOptionValues("KNOWN_MASTER");
                                                // keep only the server name before the first comma
                                                for (int i = 0; i < retvalue.size(); i++)
                                                {
                                                        String server = (String) retvalue.elementAt(i);
                                                        // Example: "hostA,extra" becomes "hostA"; index must
                                                        // be above zero, so a value that starts with a comma
                                                        // is kept as is.
                                                        int index = server.indexOf(",");
                                                        if (index > 0)
                                                        {
                                                                retvalue.set(i, server.substring(0, index));
                                                        }
                                                }
                                        }
                                }
                                else
                                {
                                        errormsg = pkt.getCompressedMessages();
                                }
                        }
                        else
                        {
                                errormsg = pkt.getCompressedMessages();
                        }
                }
                else
                {
                        errormsg = pkt.getLocalizedNBUErrorMessage();
                }
                // The warning does not stop the method; the list is still returned.
                if (errormsg != null)
                {
                        AttentionDialog.showMessageDialog(m_argSup.getFrame(), errormsg,
                                        LocalizedStrings.WARNING_TITLE,
                                        0);
                }
                if (retvalue == null)
                {
                        retvalue = new Vector(1);
                }
                // The current master is inserted at the front so it is always first. Example: "m1"
                // with known masters {"m2,x", "m1"} gives {"m1", "m2", "m1"}, then {"m1", "m2"}.
                retvalue.add(0, MServer);
                removeDuplicate(retvalue);
                return retvalue;
        }

        /**
         * Keeps the first occurrence of each element and removes later equal ones in place,
         * comparing every pair.
         */
        private void removeDuplicate(Vector srcVector)
        {

                for (int i = 0; i < srcVector.size(); i++)
                {
                        Object obj = srcVector.elementAt(i);
                        int t_count = i + 1;
                        for (int j = t_count; j < srcVector.size(); j++)
                        {
                                if (obj.equals(srcVector.elementAt(j)) && i != j)
                                {
                                        srcVector.remove(j);
                                        // Steps back after a removal so the element that shifted
                                        // into slot j is also checked.
                                        j--;
                                }
                        }
                }
        }
}
