package vrts.nbe;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Window;
import java.awt.datatransfer.Transferable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowIconProvider;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.BaseMgmt;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.icache.StorageUnitAgent;
import vrts.nbu.admin.sumgmt2.StorageUnitMgmt;

/**
 * The management panel for Storage Units.  This is the main node in the tree.
 */

public class NBEStorageObject extends vrts.nbe.NBEObject implements WindowIconProvider,
                                                                             WindowTitleProvider,
                                                                             Exportable 

{

  /**
   * Shared cursors shown on the frame while getChildren builds the management objects and the
   * child node.
   */
  private static final Cursor DEFAULT_CURSOR   = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
  private static final Cursor WAIT_CURSOR      = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

  /**
   * Loaded on first request and then shared by every instance, including copies made for new
   * windows.
   */
  private static ImageIcon IMAGE_ICON = null;

  /**
   * Created lazily by setSUMgmt on first display or child request. It stays null if that
   * construction throws, and then the toolbar, menubar and popup getters return null.
   */
  private StorageUnitMgmt      sumgmt_      = null;
  private StorageUnitAgent storageUnitAgent_ = null;
  /**
   * Set through setLaunchedFromWizard and carried over by makeCopy. While true, allowServerChange
   * refuses a change of master.
   */
  private boolean launchedFromWizard_ = false;

  private Image windowIcon = null;

  /**
   * Constructor
   * @param argumentSupplier    the argument supplier for this management panel.
   */
  public NBEStorageObject( UIArgumentSupplier argumentSupplier )
  {
      super( argumentSupplier );
  }

  /**
   * Return the GUI component this UIObject is to display.
   * @return JComponent
   */
  public Component getDisplayComponent()
  {
    // Without authorization a plain label is shown and no management objects are created.
    if ( !isAuthorized() )
      return new JLabel( LocalizedConstants.FMT_No_Permission_for_Storage_Units );


    // The display panel and getChildren share one StorageUnitMgmt; whichever runs first builds it.
    if( sumgmt_ == null )
      setSUMgmt();

    if( sumgmt_ == null )
      return new JLabel();

    return( (BaseMgmt)sumgmt_ ).getPanel();
  }


  /*
   * get called when the interface object is activated
   */
  public void activate(boolean b)
  {
      if( sumgmt_ != null )
        sumgmt_.initializeView() ;
  }



  /**
   * If this object has visualization it might want to display its icon.
   * @return javax.swing.ImageIcon
   */
  public ImageIcon getImageIcon()
  {
    // If loading throws, null is returned and the field stays null, so the next call tries again.
    if ( IMAGE_ICON == null )
    {
      try
      {
        IMAGE_ICON = new ImageIcon( LocalizedConstants.URL_GF_Storage_Units );
      }
      catch( Exception e )
      {
        e.printStackTrace( Debug.out );
        return null;
      }
    }
    return IMAGE_ICON;
  }


  /**
   * If this object has visualization it might want to display a name.
   * @return the display name.
   */
  public String getDisplayName()
  {
    return LocalizedConstants.TR_Storage_Unit_Management;
  }


  /**
   * Make a copy of this UIObject so that it can work with a new window.
   * @param argumentSupplier    the new argument supplier
   * @return UIObject           the new copy
   */
  public UIObject makeCopy( UIArgumentSupplier argumentSupplier )
  {
    // Only the wizard flag carries over. The copy builds its own management objects and children
    // on demand for the new supplier.
    NBEStorageObject copy = new NBEStorageObject( argumentSupplier );
    copy.launchedFromWizard_ = this.launchedFromWizard_;
    return copy;
  }


  /**
   *  If this interface has an application toolbar return it.
   *  @return JToolBar
   */
  public JToolBar getAppToolBar()
  {
    JToolBar toolbar = null;

    if ( sumgmt_ != null )
        toolbar = sumgmt_.getToolBar();

    return toolbar;
  }


  /**
   *  If this interface has an application menubar return it.
   *  @return JMenuBar
   */
  public JMenuBar getAppMenuBar()
  {
    JMenuBar menubar = null;

    if ( sumgmt_ != null )
       menubar = sumgmt_.getMenuBar();

    return menubar;
  }


  /**
   * Return the popup menu for this interface if it has one.
   * @return CommonPopupMenu
   */
  public CommonPopupMenu getPopupMenu()
  {
    CommonPopupMenu popupmenu = null;

    if ( sumgmt_ != null )
        popupmenu = sumgmt_.getTreePopupMenu();

    return popupmenu;
  }


  /**
   * Query this object to see if it can be associated with a different master.
   * @return boolean   true if it can.
   */
  public boolean allowServerChange()
  {
    return !launchedFromWizard_;
  }


  /**
   * Query this object to see if it can be opened in another window.
   * @return boolean
   */
  public boolean allowNewWindow()
  {
    return true;
  }


  /**
   * Some general actions can be performed on an object.
   * This object performs none.
   * @param nodeTask  The action to be done.
   */
  public void doAction( int nodeTask )
  {
  }

  /**
   *  Show the help topic requested.
   *  @param id      the help topic id.
   *  @param parent
   */
  public void showHelpTopic( int id, Window parent )
  {
    Util.showHelpTopic( id, "SUMainHelp", true, parent );
  }


  /**
   * Returns true if this node of the visualization tree can contain
   * children UIObjects.
   * @return boolean
   */
  public boolean hasChildren()
  {
    if ( !isAuthorized() )
      return false;

    return true;
  }


  /**
   * Return the children UIObjects if any.
   * @return UIObject[]
   */
  public UIObject[] getChildren()
  {
    if ( !isAuthorized() )
      return null;

    // Children are built once and cached in children_; later calls return the same array.
    if( super.children_ == null )
    {
        // The wait cursor covers the construction of the agent and management objects.
        argumentSupplier_.getFrame().setCursor(WAIT_CURSOR);

        if( sumgmt_ == null )
          setSUMgmt();

        // There is exactly one child, the storage groups node, and it shares this object's
        // management and agent instances.
        super.children_ = new UIObject[1];

        super.children_[0] = new NBEStorageGroupsObject( argumentSupplier_,
                                                                       sumgmt_,
                                                                       storageUnitAgent_ );

        super.children_[0].setParent( this );

        argumentSupplier_.getFrame().setCursor(DEFAULT_CURSOR);
    }
    return super.children_;
  }


  public boolean isAuthorized()
  {
    return( argumentSupplier_.isAppAuthorized(APP_STORAGE_UNIT_MGMT) );
  }


  /**
   * This interface supports this master server type.
   * @param serverType
   * @return boolean  true if supported.
   */
  public boolean supportsHostType( int serverType )
  {
    return 0 == serverType;
  }



  /**
   * Marks this object as launched from a wizard; such an object
   * does not allow a server change.
   */
   public void setLaunchedFromWizard( boolean launchedFromWizard )
   {
    launchedFromWizard_ = launchedFromWizard;
   }




  private void setSUMgmt()
  {
    try
    {
      // Fixed view name handed to StorageUnitMgmt.
      String savedView = "SUs-display";

      // for display data
      if( storageUnitAgent_ == null )
        storageUnitAgent_ = new StorageUnitAgent( argumentSupplier_ );

      // The agent is kept across calls, so a retry after a failed management construction reuses
      // it.
      sumgmt_ = new StorageUnitMgmt( argumentSupplier_, savedView, storageUnitAgent_ );
    }
    catch( Exception e )
    {
      // Failures are only logged; sumgmt_ keeps its previous value, which is null on the first
      // attempt.
      e.printStackTrace( Debug.out );
    }
  }


  public Image getWindowIcon()
  {
      // Built once. If loading throws, the icon stays null and the next call retries.
      if ( windowIcon == null )
      {
          try
          {
              windowIcon = new ImageIcon( vrts.LocalizedConstants.URL_GF_IconSUMGMT ).getImage();
          }
          catch( Exception  ex )
          {
              // ignore; the window then has no icon
          }
      }

      return windowIcon;
  }


  private String windowTitle = null;

  public String getWindowTitle()
  {
      // Formatted once from display name, server name and application title, then cached for the
      // life of this object.
      if( windowTitle == null )
      {
          String[] titleArgs = new String[3];
          titleArgs[0] = getDisplayName();
          titleArgs[1] = argumentSupplier_.getServerName();
          // This cast requires the argument supplier to be an NBEMain.
          titleArgs[2] = ( (NBEMain)argumentSupplier_ ).getApplicationTitle();
          windowTitle = Util.format( LocalizedConstants.FMT_Application_Title, titleArgs );
      }

      return windowTitle;
  }

  /**
   * Tells whether this object can be exported.
   */
  public boolean isExportable()
  {
      return true;
  }


  /**
   * Return objects for the drag and drop operation
   * @see UIObject#getTransferable
   */
  public Transferable getTransferable()
  {
      if( sumgmt_ == null )
        return null;

      return sumgmt_.getTransferable();
  }

}
