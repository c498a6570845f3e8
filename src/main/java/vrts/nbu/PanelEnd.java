/*
 * Builds the wizard's closing panel: the constructor passes its id and texts to the base panel,
 * then installs a footer listing three management labels above an exit hint.
 */
package vrts.nbu;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;

public class PanelEnd extends GettingStartedWizardPanel
  implements GettingStartedWizardConstants
{

  public PanelEnd(GettingStartedWizard wizard)
  {
    super(WIZARD_PANEL_END, wizard, LB_PanelEnd_Title, null, LB_PanelEnd_Text);
    setFooterComponent(getFooterPanel());
  }

  public void initialize(Object arg)
  {
  }

  /**
   * Returning true lets the wizard finish from this panel.
   */
  public boolean canFinishHere()
  {
    return true;
  }

  private JPanel getFooterPanel()
  {
    JPanel footer = new JPanel(new GridBagLayout());
    JPanel msgPanel = new JPanel(new GridBagLayout());
    int row = 0;
    // The same Insets object stays attached to gbc, so each change to topInset.top affects the
    // next add; GridBagLayout clones the constraints per add, so earlier components keep their
    // spacing: the first label gets 0, the next two 3, the message block 3 and the exit label 50.
    java.awt.Insets topInset = new Insets(0, 0, 0, 0);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = topInset;
    gbc.gridx = 0;
    gbc.gridy = row++;
    gbc.weightx = 0.0D;
    gbc.weighty = 0.0D;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    msgPanel.add(new CommonLabel(ST_Media_and_Device_Management), gbc);
    topInset.top = 3;
    gbc.gridy = row++;
    msgPanel.add(new CommonLabel(ST_Storage_Unit_Management), gbc);
    gbc.gridy = row++;
    msgPanel.add(new CommonLabel(ST_Backup_Policy_Management), gbc);
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.fill = GridBagConstraints.NONE;
    gbc.weighty = 5D;
    // Rows restart at 0 because the footer is a separate grid: the message block goes in row 0
    // with extra vertical weight, the exit label in row 1 pinned to the bottom-left.
    row = 0;
    gbc.gridy = row++;
    footer.add(msgPanel, gbc);
    topInset.top = 50;
    gbc.anchor = GridBagConstraints.SOUTHWEST;
    gbc.gridy = row;
    gbc.weightx = 5D;
    gbc.weighty = 0.0D;
    footer.add(new CommonLabel(LB_To_exit_click_Finish), gbc);
    return footer;
  }

  public int getPreviousPanel()
  {
    return -1;
  }
}
