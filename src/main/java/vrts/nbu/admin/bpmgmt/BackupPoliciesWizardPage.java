/*
 * Base class for the backup policy wizard's pages. It sets up a GridBag layout with a bold title
 * and a wrapped description at the top, and offers helpers that place components, and tables with
 * a column of buttons beside them. Subclasses lay out their own content from the row that
 * addHeader returns. They override the empty hooks initializePage, resetPage and cleanupPage, as
 * well as canShowNext and the shouldEnable rules. Insert, Change and Delete buttons start
 * disabled, and item listeners on the selectable they watch re-enable them, so their state follows
 * the selection count.
 */
package vrts.nbu.admin.bpmgmt;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.DefaultCapableButton;
import vrts.common.utilities.EditableTable;
import vrts.common.utilities.LightWizardPanel;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.Util;

public abstract class BackupPoliciesWizardPage extends LightWizardPanel implements LocalizedString, BackupPoliciesWizardConstants
{
  static final int minimumWidth = 550;
  static final int INDENT = 10;
  static final int TOP_MARGIN = 20;
  static final int BOTTOM_MARGIN = 20;
  /**
   * Starts true, so the first forceRelayout call reports a pending relayout; that call then clears
   * it.
   */
  boolean relayout = true;
  BackupPoliciesWizard wizard = null;
  JLabel header = null;
  /**
   * Subclasses set this to the component that receives focus in pageShown; if it is left null, no
   * focus request is made.
   */
  Component firstFocus = null;

  public BackupPoliciesWizardPage(int pageId, BackupPoliciesWizard wizard)
  {
    super(pageId);
    this.wizard = wizard;

    setLayout(new GridBagLayout());
  }

  /**
   * Runs when the page gets a native peer; if addHeader has set header, its font is re-derived
   * with style argument 1, the value of Font.BOLD.
   */
  public void addNotify()
  {
    super.addNotify();

    if (this.header != null)
    {
      Font font = this.header.getFont();
      this.header.setFont(Util.deriveFont(font, 1));
    }
  }

  void initializePage(String policyName, ClassCollection classCollection)
  {
  }

  void resetPage(String policyName)
  {
  }

  void cleanupPage()
  {
  }

  /**
   * Places the title at row 0 and the description at row 1 in column 0, and returns 2, the first
   * free row for the subclass's own components. Both use anchor 18 (NORTHWEST) and fill 2
   * (HORIZONTAL).
   */
  int addHeader(String title, String description)
  {
    int row = 0;

    this.header = new JLabel(title);

    // One Insets object is reused: the title gets top 20 and sides 10, then the fields change to
    // top 5 and sides 20 for the description.
    Insets insets = new Insets(0, 0, 0, 0);
    insets.top = 20;
    insets.bottom = 0;
    insets.left = 10;
    insets.right = 10;

    addTo(this, this.header, 0, row++, 1, 1, 0.0D, 0.0D, 18, 2, insets, 0);

    insets.top = 5;
    insets.bottom = 0;
    insets.left = 20;
    insets.right = 20;

    Component descriptionLabel = new MultilineLabel(description);

    // Gives the label a starting width so it can wrap its text: 550 - 20 - 20 = 510 pixels, with
    // height 1.
    descriptionLabel.setSize(550 - insets.left - insets.right, 1);

    addTo(this, descriptionLabel, 0, row++, 1, 1, 0.0D, 0.0D, 18, 2, insets, 1);

    return row;
  }

  /**
   * The base page always allows moving on; subclasses override this to hold the user on the page.
   */
  boolean canShowNext()
  {
    return true;
  }

  void pageShown()
  {
    if (this.firstFocus != null)
    {
      this.firstFocus.requestFocus();
    }
  }

  // Returns whether a relayout was pending and clears the flag.
  boolean forceRelayout()
  {
    boolean pending = this.relayout;
    this.relayout = false;
    return pending;
  }

  /**
   * Width available for wrapped text: 550 minus the indent on each side, which is 550 - 2 * 10 =
   * 530 unless getIndent is overridden.
   */
  int getPreferredTextWidth()
  {
    return 550 - 2 * getIndent();
  }

  int getIndent()
  {
    return 10;
  }

  /**
   * These addTo overloads forward their arguments unchanged to BackupPoliciesGUIHelper; the two
   * table overloads below go through addTable instead.
   */
  void addTo(Container container, Component component, int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady)
  {
    BackupPoliciesGUIHelper.addTo(container, component, gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
  }

  void addTo(Container container, Component component, int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets, int mode)
  {
    BackupPoliciesGUIHelper.addTo(container, component, gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, mode);
  }

  void addTo(Container container, Component component, int gridx, int gridy, Insets insets)
  {
    BackupPoliciesGUIHelper.addTo(container, component, gridx, gridy, insets);
  }

  void addTo(Container container, Component component, int gridx, int gridy, int gridwidth, Insets insets)
  {
    BackupPoliciesGUIHelper.addTo(container, component, gridx, gridy, gridwidth, insets);
  }

  void addTo(Container container, Component component, int gridx, int gridy, int gridwidth, Insets insets, int mode)
  {
    BackupPoliciesGUIHelper.addTo(container, component, gridx, gridy, gridwidth, insets, mode);
  }

  /**
   * Lays out the table held by the TableManager, by the same path as the EditableTable overload.
   */
  void addTo(Container container, TableManager tableManager, CommonImageButton[] buttons, int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets)
  {
    addTable(container, tableManager.getTable(), buttons, gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets);
  }

  void addTo(Container container, EditableTable table, CommonImageButton[] buttons, int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets)
  {
    addTable(container, table, buttons, gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets);
  }

  /**
   * Wraps the table in a BorderLayout panel with the buttons stacked in a column on its east side,
   * then places that panel in the container at the given cell with mode 0.
   */
  private void addTable(Container container, Component table, CommonImageButton[] buttons, int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty, int anchor, int fill, Insets insets)
  {
    Container tablePanel = new JPanel(new BorderLayout());
    tablePanel.add("Center", table);

    JPanel buttonPanel = new JPanel(new GridBagLayout());

    tablePanel.add("East", buttonPanel);

    int row = 0;

    // The first button gets top inset 0, and the loop raises it to 5 after each placement, so
    // every later button sits 5 pixels below the one above. Each button uses anchor 11 (NORTH),
    // fill HORIZONTAL and internal padding of 10 by 2.
    Insets buttonInsets = new Insets(0, 10, 0, 0);

    for (int index = 0; index < buttons.length; index++)
    {
      addTo(buttonPanel, buttons[index], 0, row++, 1, 1, 0.0D, 0.0D, 11, 2, buttonInsets, 10, 2);
      buttonInsets.top = 5;
    }

    // Vertical glue in the row after the last button takes all extra height (weighty 1.0), which
    // keeps the buttons at the top; with an empty array the glue sits alone in row 0.
    buttonInsets.top = 0;
    buttonInsets.bottom = 0;

    addTo(buttonPanel, Box.createVerticalGlue(), 0, row, 1, 1, 0.0D, 1.0D, 15, 3, buttonInsets, 0);

    addTo(container, tablePanel, gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, 0);
  }

  private CommonImageButton createButton(String label, ActionListener listener)
  {
    DefaultCapableButton button = new DefaultCapableButton(label);
    button.addActionListener(listener);
    return button;
  }

  /**
   * The Add button is created enabled and gets no selection listener.
   */
  CommonImageButton createAddButton(ItemSelectable selectable, ActionListener listener)
  {
    return createButton(LocalizedString.ADD_BUTTON, listener);
  }

  /**
   * Starts disabled; each item event from the selectable re-evaluates shouldEnableInsertButton, so
   * the button follows the selection only from the first event on.
   */
  CommonImageButton createInsertButton(ItemSelectable selectable, ActionListener listener)
  {
    final CommonImageButton button = createButton(LocalizedString.INSERT_BUTTON, listener);
    final ItemSelectable finalSelectable = selectable;

    button.setEnabled(false);

    selectable.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent event)
      {
        button.setEnabled(BackupPoliciesWizardPage.this.shouldEnableInsertButton(finalSelectable));
      }
    });
    return button;
  }

  /**
   * Enabled when one or more items are selected; subclasses can override this rule.
   */
  boolean shouldEnableInsertButton(ItemSelectable selectable)
  {
    return selectable.getSelectedObjects().length >= 1;
  }

  CommonImageButton createChangeButton(ItemSelectable selectable, ActionListener listener)
  {
    final CommonImageButton button = createButton(LocalizedString.CHANGE_BUTTON, listener);
    final ItemSelectable finalSelectable = selectable;

    button.setEnabled(false);

    selectable.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent event)
      {
        button.setEnabled(BackupPoliciesWizardPage.this.shouldEnableChangeButton(finalSelectable));
      }
    });
    return button;
  }

  /**
   * Change needs exactly one selection: with two items selected it is disabled, while Insert and
   * Delete stay enabled.
   */
  boolean shouldEnableChangeButton(ItemSelectable selectable)
  {
    return selectable.getSelectedObjects().length == 1;
  }

  CommonImageButton createDeleteButton(ItemSelectable selectable, ActionListener listener)
  {
    final CommonImageButton button = createButton(LocalizedString.DELETE_BUTTON, listener);
    final ItemSelectable finalSelectable = selectable;

    button.setEnabled(false);

    selectable.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent event)
      {
        button.setEnabled(BackupPoliciesWizardPage.this.shouldEnableDeleteButton(finalSelectable));
      }
    });
    return button;
  }

  boolean shouldEnableDeleteButton(ItemSelectable selectable)
  {
    return selectable.getSelectedObjects().length >= 1;
  }
}
