/*
 * Shows a tree node whose children are wrappers, one for each host in the first global info entry
 * returned by a host agent. The children are built lazily on the first getChildren call.
 * updateChildren fetches the list again and compares it with the stored hosts_ array. It passes
 * added and removed wrappers as property change events to the argument supplier before changing
 * children_, then refreshes the remaining wrappers. The display, toolbar, menus, popup, actions,
 * activation and help all go to the parent. The listener and device management interface are kept
 * in fields and handed to every wrapper, whether it already exists or is created later.
 */
package vrts.nbe;

import java.awt.Component;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.Util;
import vrts.common.utilities.framework.BaseInfo;
import vrts.common.utilities.framework.Exportable;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbu.admin.common.BaseInfoSelectionListener;
import vrts.nbu.admin.common.BaseWrapper;
import vrts.nbu.admin.common.DeviceMgmtInf;
import vrts.nbu.admin.common.HostWrapper;
import vrts.nbu.admin.icache.GlobalInfo;
import vrts.nbu.admin.icache.HostAgent;
import vrts.nbu.admin.icache.HostInfo;
import vrts.nbu.admin.icache.ServerPacket;

public class NBEHostObject extends NBEObject implements Exportable
{
  /**
   * Created on the first getHostInfo call and reused after that.
   */
  private HostAgent agent_ = null;
  private BaseInfoSelectionListener baseInfoListener_ = null;
  private DeviceMgmtInf deviceMgmtInf_ = null;
  /**
   * The host list from the last fetch, used as the baseline that the next updateChildren compares
   * against.
   */
  private HostInfo hosts_[] = null;

  public NBEHostObject(UIArgumentSupplier supplier)
  {
    super(supplier);
  }

  //Returns the component which will be displayed in the right panel
  public Component getDisplayComponent()
  {
    return parent_.getDisplayComponent();
  }
  
  //Returns if this object has a child
  public boolean hasChildren()
  {
    return true;
  }
  
  //Returns the children of this object, one wrapper per known host
  public UIObject[] getChildren()
  {
    // wrapHosts never returns null, so children_ is set after the first call even when the host
    // fetch fails; in that case it is an empty array and hosts_ stays null.
    if (children_ == null)
    {
        hosts_ = getHostInfo();
        children_ = wrapHosts(hosts_);
    }
    return children_;
  }

  //Refreshes the children against the current host list: added hosts are
  //wrapped and announced, removed hosts are dropped, existing ones updated
  public void updateChildren()
  {
    if (children_ == null)
      return;
    synchronized (children_)
    {
        HostInfo hosts[] = getHostInfo();
        if (hosts == null)
            return;
        // The first diff becomes new wrappers and the second is matched to existing wrappers for
        // deletion; diffArray decides which side each element comes from.
        Vector diff = BaseInfo.diffArray(hosts_, hosts);
        if (diff !=null && diff.size() > 0)
        {
            HostInfo a[] = new HostInfo[diff.size()];
            diff.copyInto(a);
            HostWrapper children[] = wrapHosts(a);
            // The listener is told before children_ changes, so it sees the new wrappers before
            // they are appended.
            PropertyChangeEvent evt = new PropertyChangeEvent(this, "add_children", null, children);
            ((PropertyChangeListener)super.argumentSupplier_).propertyChange(evt);
            addToChildren(children);
        }
        diff = BaseInfo.diffArray(hosts, hosts_);
        if (diff !=null && diff.size() > 0)
        {
            HostInfo b[] = new HostInfo[diff.size()];
            diff.copyInto(b);
            HostWrapper w[] = getDelWrapper(b);
            PropertyChangeEvent evt = new PropertyChangeEvent(this, "delete_children", null, w);
            ((PropertyChangeListener)super.argumentSupplier_).propertyChange(evt);
            removeFromChildren(w);
        }
        // The fresh list becomes the baseline only after both diffs are applied; a null fetch
        // returns earlier and keeps the old baseline.
        hosts_ = hosts;
        // Each wrapper whose HostInfo equals a fetched host gets the newly fetched instance, so
        // unchanged hosts still carry the latest data.
        for (int i = 0; i < hosts.length; i++)
        {
            for(int k = 0; k < children_.length; k++)
            {
                HostWrapper h = (HostWrapper)children_[k];
		if (hosts[i].equals(h.getHostInfo()))
		{
		h.setHostInfo(hosts[i]);
                }
		
	    }
        }
    }
  }
 
  private HostInfo[] getHostInfo()
  {
    if (agent_ == null)
    {
	agent_ = new HostAgent(super.argumentSupplier_);
    }
    ServerPacket pak = agent_.getGlobalInfo(false);
    // A nonzero status or null objects gives null; only globals[0] is read, even if more entries
    // are returned.
    if (pak.getStatusCode() == 0)
    {
        GlobalInfo[] globals = (GlobalInfo[])pak.getObjects();
        if (globals !=null)
            return globals[0].getHostInfo();
        else
	    return null;
    }
    else
    {
	return null;
    }
  }

    private HostWrapper[] wrapHosts(HostInfo hosts[])
    {
        HostWrapper wrappers[] = null;
        if (hosts !=null)
        {
            wrappers = new HostWrapper[hosts.length];
            for (int i = 0; i < hosts.length; i++)
            {
                // Each wrapper gets the device management interface and listener held at this
                // moment; later setter calls push new values to it.
                wrappers[i] = new HostWrapper(hosts[i]);
                ((BaseWrapper)wrappers[i]).setDeviceMgmtInf(deviceMgmtInf_);
                ((BaseWrapper)wrappers[i]).setParent(this);
	        ((BaseWrapper)wrappers[i]).setBaseInfoListener(baseInfoListener_);
            }
        }
        else
        {
            wrappers = new HostWrapper[0];
        }
        return wrappers;
    }
  
    private HostWrapper[] getDelWrapper(HostInfo b[])
    {
        HostWrapper tempw = null;
        Vector dellobjects = new Vector();
        for (int i = 0; i < b.length; i++)
        {
            // Only the first wrapper that matches each host is taken, and hosts with no wrapper
            // are skipped. For example, two removed hosts with only one of them wrapped give a
            // one-element array.
            for(int k = 0; k < children_.length; k++)
            {
                tempw = (HostWrapper)children_[k];
		if (b[i].equals(tempw.getHostInfo()))
		{
                    dellobjects.addElement((HostWrapper)children_[k]);
                    break;
                }
            }
        }
        HostWrapper w[] = new HostWrapper[dellobjects.size()];
        dellobjects.copyInto(w);
        return w;
    }

    private void addToChildren(HostWrapper b[])
    {
        if (children_ == null)
           children_= b;
        else
        {
            Vector v = new Vector();
            for ( int k = 0; k < children_.length; k++)
                v.addElement((HostWrapper)children_[k]);
            // New wrappers go after the existing ones and order is kept: 3 children plus 2 new
            // gives 5.
            for ( int j = 0; j < b.length; j++)
                v.addElement(b[j]);
            HostWrapper[] array = new HostWrapper[v.size()];
            v.copyInto(array);
            children_ = array;
        }
    }

    private void removeFromChildren(HostWrapper b[])
    {
        Vector v = new Vector();
        for (int k = 0; k < children_.length; k++)
        {
            boolean exist = false;
            // A child is dropped if its HostInfo equals any entry in b, so duplicate wrappers of
            // one host are all removed, even though getDelWrapper returned only one of them.
            for (int j = 0; j < b.length; j++)
            {
                if(b[j].getHostInfo().equals(((HostWrapper)children_[k]).getHostInfo()))
                    exist = true;
            }
            if (exist == false)
            {
                v.addElement((HostWrapper)children_[k]);
            }

        }
        HostWrapper[] array = new HostWrapper[v.size()];
        v.copyInto(array);
        children_ = array;
    }

    //Returns the image icon 
  public ImageIcon getImageIcon()
  {
    if (imageIcon_ == null)
    {
	try
	{
	    // The icon is cached; if loading throws, null is returned and the load is tried again on
	    // the next call.
	    imageIcon_ = new ImageIcon(Util.getURL(LocalizedConstants.GF_Hosts));
	}
	catch (Exception exc)
	{
	    return null;
	}
    }
    return imageIcon_;
  }

  //Returns the Displayed name
  public String getDisplayName()
  {
    return LocalizedConstants.TR_Hosts;
  }

  public UIObject makeCopy(UIArgumentSupplier argSupplier)
  {
    return new NBEHostObject(argSupplier);
  }

  //Returns the toolbar specific for this object, this can be null
  public javax.swing.JToolBar getAppToolBar()
  {
    return parent_.getAppToolBar();
  }

  //Returns the Menu bar specific for this object, this can be null
  public javax.swing.JMenuBar getAppMenuBar()
  {
    return parent_.getAppMenuBar();
  }

  //Returns the Popup menu this should contain all action specific to this object
  public CommonPopupMenu getPopupMenu()
  {
    return parent_.getPopupMenu();
  }

  //Allow server to be selected eg Server selection dialog 
  //can be enabled
  public boolean allowServerChange()
  {
    return false;
  }

  //Handles Action Commands by passing them on to the parent
  public void doAction(int actionId)
  {
      parent_.doAction(actionId);
  }

  //activate is called when the tree is selected
  public void activate(boolean b)
  {
     parent_.activate(b);
  }
 
  //Called when the tree item is deactivated
  public void deactivate(boolean b)
  {
    parent_.deactivate(b);
  }
 
  //Shows the help topic of the parent
  public void showHelpTopic(int topicId,Window parent)
  {
      parent_.showHelpTopic(topicId,parent);
  }

  /**
   * The listener is stored for wrappers created later and also pushed to every wrapper that
   * already exists.
   */
  public void setBaseInfoListener(BaseInfoSelectionListener listener)
  {
     baseInfoListener_ = listener;
     if (children_ != null)
     {
         for ( int i = 0; i < children_.length; i++)
         {
             HostWrapper h = (HostWrapper)children_[i];
             h.setBaseInfoListener(baseInfoListener_);
         }
     }
  }

/**
 * This works like setBaseInfoListener. Setting it before children are built means wrapHosts passes
 * it on.
 */
public void setDeviceMgmtInf(DeviceMgmtInf dm)
  {
     deviceMgmtInf_ = dm;
     if (children_ != null)
     {
         for ( int i = 0; i < children_.length; i++)
         {
             HostWrapper h = (HostWrapper)children_[i];
             h.setDeviceMgmtInf(deviceMgmtInf_);
         }
     }
  }

    public boolean isExportable()
    {
        return true;
    }

   public java.awt.datatransfer.Transferable getTransferable()
    {
       // This gives whatever the interface set through setDeviceMgmtInf supplies; nothing is
       // provided by this object itself.
       return deviceMgmtInf_.getTransferable();

    }
  
}
