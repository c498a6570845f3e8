package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.ui.TSENodeUI;
import com.tomsawyer.util.TSTransform;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Draws the host icon scaled to the node bounds, then the focus overlay with a name box, then the
 * selection overlay, each over the last.
 */
public class TSHostUI extends TSENodeUI implements ImageObserver, TopologyConstants, LocalizedConstants 
{
    //the image icons for the host
    static ImageIcon hostImageIcon = null;
    static ImageIcon hostMasterImageIcon = null;
    static ImageIcon hostFocusImageIcon = null;
    static ImageIcon hostSelectImageIcon = null;
    
    //the icon's width and height
    public static int iconWidth = 44;
    public static int iconHeight = 44;
	
    //host or device name
    String name = null;
	
    //display name
    String displayName = null;
	
    //indicates wherher it is selected or focused
    boolean isFocus = false;
    
    //the ui for the name of the host
    JLabel nameLabel = null;
    int nameWidth = 0;
    int nameHeight = 0;
	
    //the host that this host ui belongs to
    TSHost host = null;
	
    //load the images
    static 
    {
        // Icons load once for all instances. Only the plain host icon is measured; the others are
        // drawn into the same rectangle.
        hostImageIcon = new ImageIcon(URL_GF_HOST);
        hostMasterImageIcon = new ImageIcon(URL_GF_HOST_MASTER);
        hostFocusImageIcon = new ImageIcon(URL_GF_HOST_FOCUS);
        hostSelectImageIcon = new ImageIcon(URL_GF_HOST_SELECT);
		
        //get the the icon widthx, we assume that they are the same
        iconWidth = hostImageIcon.getIconWidth();
        iconHeight = hostImageIcon.getIconHeight();
    }
	
    /**
     *Constructor for a TSNodeUI
     *@param 		type 		host or device
     */
    public TSHostUI(int type) 
    {
        this(type, null);
    }
    
    /**
     *Constructor for a TSNodeUI
     *@param 		name			the name of the host
     */
    public TSHostUI(String name) 
    {
        this(1, name);
    }
    
    /**
     *Constructor for a TSNodeUI
     *@param 		type 		host or device
     *@param 		name			the name of the host
     */
    public TSHostUI(int type, String name) 
    {
        // These constructors leave host null, so setFocus must not be called on the resulting UI.
        // The type argument is not stored.
        this(type, name, null);
    }//constructor
	
    /**
     *Constructor for a TSNodeUI for host
     *@param 		type 		host or device
     *@param 		name			the name of the host
     *@param		aHost			the host that this host ui belongs to
     */
    public TSHostUI(int type, String name, TSHost aHost)
    {
        this.name = name;
        this.host = aHost;
		
        nameLabel = new JLabel(this.name);
        // The label only measures the name; the extra 2 px leave room for the 1 px text inset
        // inside the box.
        nameWidth = nameLabel.getPreferredSize().width+2;
        nameHeight = nameLabel.getPreferredSize().height;
    }
    
    /**
     *Draw the node
     */
    public void draw(TSEGraphWindow graphWindow, Graphics graphics, TSTransform transform) 
    {
        //calculate the node's left, top, width and height (the four corners)
        int left = transform.xToDevice(this.getOwnerNode().getLeft());
        int top = transform.yToDevice(this.getOwnerNode().getTop());
        int width = transform.widthToDevice(this.getOwnerNode().getWidth());
        int height = transform.heightToDevice(this.getOwnerNode().getHeight());
		
        graphics.drawImage(hostImageIcon.getImage(), left, top, width, height, this);
		
        //if it is in focus, draw the focus image around it
        if (isFocus) 
        {
            graphics.drawImage(hostFocusImageIcon.getImage(), left, top, width, height, this);
            if (name != null)
            {
                //draw the text if focus
                graphics.setColor(focusFGColor);
                graphics.setFont(Topology.getDefaultTooltipFont());
                // The name box is centered under the icon, 2 px below it: left 100, width 44 and
                // nameWidth 60 give x = 92. The text is inset 1 px, with its baseline at 80% of
                // the label height.
                graphics.drawRect(left + width / 2 - nameWidth / 2, top + height + 2, nameWidth, nameHeight);
                graphics.drawString(name, left + width / 2 - nameWidth / 2 + 1, (int) (top + height + 2 + nameHeight * .8));
            }
        }
		
        //if it is selected, draw the selected image
        if (this.getOwnerNode().isSelected()) 
        {
            graphics.drawImage(hostSelectImageIcon.getImage(), left, top, width, height,this);
        }
    }
    
    /**
     *Draw the node if it is selected
     */
    public void drawSelected(TSEGraphWindow graphWindow, Graphics graphics, TSTransform transform) 
    {
        draw(graphWindow, graphics, transform);
    }
	
    /**
     *does the update (we need not to update?)
     */
    public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) 
    {
        // Returns true, asking for more updates, until the image is fully loaded.
        return ((flags & ImageObserver.ALLBITS) == 0);
    }
	
    /**
     *return the width for the host icon
     *@return		the width for the host icon
     */
    public static int getImageIconWidth() 
    {
        // An icon width of 30 or less, including one that failed to load, falls back to 44. The
        // height falls back to 22.
        if (iconWidth > 30) 
        {
            return iconWidth;
        }
        else 
        {
            return 44;
        }
    }
	
    /**
     *return the height for the host icon
     *@return		the height for the host icon
     */
    public static int getImageIconHeight() 
    {
        if (iconHeight > 30) 
        {
            return iconHeight;
        }
        else 
        {
            return 22;
        }
    }
	
    /**
     *set the name of the host icon
     *@param 		name 			the name of the host icon
     */
    public void setName(String name) 
    {
        this.name = name;
    }
	
    /**
     *set the focus of the host
     *@param 		set 			the focus status of the host
     */
    public void setFocus(boolean set) 
    {
        this.isFocus = set;
        host.getNameText().textUI.setFocus(set);
    }
}
