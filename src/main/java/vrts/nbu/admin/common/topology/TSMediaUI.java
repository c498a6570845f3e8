package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.ui.TSENodeUI;
import com.tomsawyer.util.TSTransform;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class TSMediaUI extends TSENodeUI implements ImageObserver, TopologyConstants, LocalizedConstants
{
    //the image for the media
    static ImageIcon mediaImageIcon = null;
    
    //the icon's width and height
    static int iconWidth = 44;
    static int iconHeight = 22;
	
    //indicates wherher it is selected or focused
    boolean isFocus = false;
	
    //the name of the host
    String hName = null;
    
    //the name of the robot
    String rName = null;
	
    //the ui for the name of the media
    JLabel nameLabel = null;
    int nameWidth = 0;
    int nameHeight = 0;
	
    //load the images
    static
    {
         mediaImageIcon = new ImageIcon(URL_GF_ROBOT_MEDIA);
         iconWidth = mediaImageIcon.getIconWidth();
         iconHeight = mediaImageIcon.getIconHeight();
    }
	
    /**
     *Constructor
     *@param		hName		host name
     *@param         rName         robot name
     */
    public TSMediaUI(String hName, String rName)
    {
         //set the host name and robot name
         this.hName = hName;
         this.rName = rName;
	    
         // The label measures the constant VOLUME_DATABASE text that draw shows. hName and rName
         // are stored but not drawn here.
         nameLabel = new JLabel(VOLUME_DATABASE);
         nameWidth = nameLabel.getPreferredSize().width + 2;
         nameHeight = nameLabel.getPreferredSize().height;
    }
    
    /**
     *Draw the media node
     */
    public void draw(TSEGraphWindow graphWindow, Graphics graphics, TSTransform transform)
    {
         //calculate the node's left, top, width and height (the four corners)
         int left = transform.xToDevice(this.getOwnerNode().getLeft());
         int top = transform.yToDevice(this.getOwnerNode().getTop());
         int width = transform.widthToDevice(this.getOwnerNode().getWidth());
         int height = transform.heightToDevice(this.getOwnerNode().getHeight());
         
         //draw the media node
         graphics.drawImage(mediaImageIcon.getImage(), left, top, width, height, this);
    
         //if it is in focus, draw the focus image around it
         if(isFocus == true)
         {
              // Focus and selection overlays reuse TSDriveUI's icons, so changing those icons
              // changes media nodes too.
              graphics.drawImage(TSDriveUI.driveFocusImageIcon.getImage(), left, top, width, height, this);
			
               //append text for the focus
               if(VOLUME_DATABASE != null)
               {
                    //draw the text if focus
                    graphics.setColor(focusFGColor);
                    graphics.setFont(Topology.getDefaultTooltipFont());
                    // The name box sits to the right of the icon, top-aligned: left 100 and width
                    // 44 put it at x = 144. The text is inset 1 px, with its baseline at 80% of
                    // the label height.
                    graphics.drawRect(left + width, top, nameWidth, nameHeight);
                    graphics.drawString(VOLUME_DATABASE, left + width + 1, (int)(top + nameHeight * .8));
               }
         }
    
         //if it is selected, draw the selected image
         if(this.getOwnerNode().isSelected() == true)
         {
              graphics.drawImage(TSDriveUI.driveSelectImageIcon.getImage(), left, top, width, height,this);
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
         return ((flags & ImageObserver.ALLBITS) == 0);
    }
	
    /**
     *return the width for the media icon
     *@return		the width for the media icon
     */
    public static int getImageIconWidth()
    {
         // A width of 15 or less falls back to 44, a height of 10 or less to 22. The static block
         // replaces the 44 x 22 field defaults with the loaded icon's size.
         if (iconWidth > 15)
         {
              return iconWidth;
         }
         else
         {
              return 44;
         }
    }
    
    /**
     *return the height for the media icon
     *@return		the height for the media icon
     */
    public static int getImageIconHeight()
    {
         if (iconHeight > 10)
         { 
              return iconHeight;
         }
         else
         {
              return 22;
         }
    }
    
    /**
     *set the focus of the media
     *@param 		set 			the focus status of the media
     */
    public void setFocus(boolean set)
    {
         // Unlike TSHostUI, focus is not passed on to any name text.
         this.isFocus = set;
    }
}
