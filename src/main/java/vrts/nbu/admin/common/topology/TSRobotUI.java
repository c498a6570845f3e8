/*
 * Draws a robot node as an icon scaled to the node's bounds, choosing the full or partial
 * configuration image by the status passed to the constructor. Focus adds an overlay plus a boxed
 * name to the right of the node, and selection adds another overlay. The static icon size feeds
 * `TSRobot`'s node sizing through `getImageIconWidth` and `getImageIconHeight`.
 */
package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.ui.TSENodeUI;
import com.tomsawyer.graph.TSDNode;
import com.tomsawyer.util.TSTransform;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class TSRobotUI extends TSENodeUI 
    implements  ImageObserver, TopologyConstants, LocalizedConstants {

    static ImageIcon fullConfigImageIcon = null;
    static ImageIcon partialConfigImageIcon = null;
    Image image = null;
    JLabel nameLabel = null;
    int nameWidth = 0;
    int nameHeight = 0;
    boolean isFocus = false;
    int imageHeight = 0;
    int robotStatus = 0;
    /**
     * These defaults are replaced in the static block by the loaded full-configuration icon's
     * size.
     */
    static int iconWidth = 44;
    static int iconHeight = 22;
    String name = null; //name of robot


    static{
	fullConfigImageIcon = new ImageIcon(URL_GF_ROBOT_ARM);
	partialConfigImageIcon = new ImageIcon(URL_GF_ROBOT_ARM_PARTIAL);
	iconWidth = fullConfigImageIcon.getIconWidth();
	iconHeight = fullConfigImageIcon.getIconHeight();
    }

    public TSRobotUI(int robotStatus){
	this(robotStatus, null);
    }

    public TSRobotUI(String name){
	this(ROBOT_FULL_CONFIG, name);
    }

    public TSRobotUI(int robotStatus, String name){
	this.robotStatus = robotStatus;
	this.name = name;
	nameLabel = new JLabel(this.name);
	// The measured label size sets the focus box: the preferred width plus 2 pixels, with the
	// preferred height.
	nameWidth = nameLabel.getPreferredSize().width + 2;
	nameHeight = nameLabel.getPreferredSize().height;
    }

    public void draw(TSEGraphWindow graphwindow,
		     Graphics graphics,
		     TSTransform transform){

	// Node bounds are converted to device pixels, so the icon scales with the window's zoom.
	int x = transform.xToDevice(((TSDNode)getOwnerNode()).getLeft());
	int y = transform.yToDevice(((TSDNode)getOwnerNode()).getTop());

	int width = transform.widthToDevice(((TSDNode)getOwnerNode()).getWidth());
	int height = 
	    transform.heightToDevice(((TSDNode)getOwnerNode()).getHeight());

	switch(robotStatus){
	case ROBOT_FULL_CONFIG:
	    image = fullConfigImageIcon.getImage();
	    break;
	case ROBOT_PARTIAL_CONFIG:
	    image = partialConfigImageIcon.getImage();
	    break;
	// Any status other than the two known ones draws the full-configuration image.
	default: // in case robot does not have a status
	    image = fullConfigImageIcon.getImage();
	}

	graphics.drawImage(image, x, y, width, height, this);
	if(isFocus){
	    graphics.drawImage(TSDriveUI.driveFocusImageIcon.getImage(), 
			       x, y, width, height, this);
	    if(name != null){
		graphics.setColor(focusFGColor);
		graphics.setFont(Topology.getDefaultTooltipFont());
		// The box starts at the node's right edge; the text is indented 1 pixel, with its baseline
		// at 80% of the box height.
		graphics.drawRect(x + width, y, nameWidth, nameHeight);
		graphics.drawString(name, 
				    x + width + 1, (int)(y + nameHeight * 0.8));
	    }
	}

	if(getOwnerNode().isSelected()){
	    graphics.drawImage(TSDriveUI.driveSelectImageIcon.getImage(), 
			       x, y, width, height, this);
	}
    }

    public void drawSelected(TSEGraphWindow graphwindow,
			     Graphics graphics,
			     TSTransform transform){
	this.draw(graphwindow, graphics, transform);
    }


    public boolean  imageUpdate(Image image, 
				int flags, 
				int x, 
				int y, 
				int w, 
				int h) {
	// Returns false once the image reports `ALLBITS`, ending further repaint notifications for it.
	if ((flags & ImageObserver.ALLBITS) !=0 )	
	return(false);
    	else
    	return(true);
    }

    public static int getImageIconWidth(){
	// Falls back to 44 when the loaded width is 15 or less, e.g. -1 from an icon that failed to
	// load; the height below falls back to 22 at 10 or less.
	return (iconWidth > 15)?iconWidth:44;
    }

    public static int getImageIconHeight(){
	return (iconHeight > 10)? iconHeight: 22;
    }

    void setFocus(boolean isFocus){
	this.isFocus = isFocus;
    }
}
