/*
 * Draws a drive node as an image chosen by its status, scaled to the node's bounds, with focus and
 * selection overlays on top. The icons are loaded once per class from the URL constants, and the
 * bay icon's size is used as the size of every drive icon. getImageIconWidth and
 * getImageIconHeight hand that size to TSDrive, falling back to 44 by 22 when the loaded size is
 * too small. Status and focus are plain fields set by TSDrive and read at the next draw.
 */
package vrts.nbu.admin.common.topology;

import com.tomsawyer.editor.TSEGraphWindow;
import com.tomsawyer.editor.ui.TSENodeUI;
import com.tomsawyer.graph.TSDNode;
import com.tomsawyer.util.TSBaseTransform;
import com.tomsawyer.util.TSTransform;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class TSDriveUI extends TSENodeUI
	implements ImageObserver, TopologyConstants, LocalizedConstants
{

	// Drive images
	static ImageIcon bayDriveImageIcon = null;
	static ImageIcon emptyDriveImageIcon = null;
	static ImageIcon emptyPartialDriveImageIcon = null;
	static ImageIcon driveFocusImageIcon = null;
	static ImageIcon driveSelectImageIcon = null;
	static ImageIcon sEmptyDriveImageIcon = null;
	static ImageIcon sEmptyPartialDriveImageIcon = null;
	/**
	 * These 44 by 22 defaults are replaced in the static block by the bay icon's real size.
	 */
	static int iconWidth = 44;
	static int iconHeight = 22;

	static
	{
		bayDriveImageIcon = new ImageIcon(URL_GF_DRIVE_BAY);
		emptyDriveImageIcon = new ImageIcon(URL_GF_DRIVE_EMPTY);
		emptyPartialDriveImageIcon = new ImageIcon(URL_GF_DRIVE_EMPTY_PARTIAL);
		driveFocusImageIcon = new ImageIcon(URL_GF_DRIVE_FOCUS);
		driveSelectImageIcon = new ImageIcon(URL_GF_DRIVE_SELECT);
		sEmptyDriveImageIcon = new ImageIcon(URL_GF_S_DRIVE_EMPTY);
		sEmptyPartialDriveImageIcon = new ImageIcon(URL_GF_S_DRIVE_EMPTY_PARTIAL);

		// If the bay image does not load, ImageIcon reports -1 here, which the getters below
		// replace with the defaults.
		iconWidth = bayDriveImageIcon.getIconWidth(); // all of the same width
		iconHeight = bayDriveImageIcon.getIconHeight();
	}

	Image image = null;
	int imageHeight = 0;
	int driveStatus = 0;
	String name = null;

	JLabel nameLabel = null;
	int nameWidth = 0;
	int nameHeight = 0;

	boolean isFocus = false;

	public TSDriveUI(int status)
	{
		this(status, null);
	}

	public TSDriveUI(String name)
	{
		this(0, name);
	}

	public TSDriveUI(int status, String name)
	{
		this.driveStatus = status;
		this.name = name;

		nameLabel = new JLabel(this.name);
		// nameWidth, the label's preferred width plus 2, is the width of the box outlined beside
		// the icon when focused.
		nameWidth = nameLabel.getPreferredSize().width + 2;
		nameHeight = nameLabel.getPreferredSize().height;
	}

	public void draw(TSEGraphWindow graphWindow, Graphics g, TSTransform transform)
	{
		// Node bounds are converted to device pixels, so the image scales with the current zoom.
		int left = ((TSBaseTransform) transform).xToDevice(((TSDNode) getOwnerNode()).getLeft());
		int top = ((TSBaseTransform) transform).yToDevice(((TSDNode) getOwnerNode()).getTop());
		int width = ((TSBaseTransform) transform).widthToDevice(((TSDNode) getOwnerNode()).getWidth());
		int height = ((TSBaseTransform) transform).heightToDevice(((TSDNode) getOwnerNode()).getHeight());

		// The default case catches any other status, such as the 0 set by the name-only
		// constructor.
		switch (driveStatus)
		{
			case SHARED_EMPTY_DRIVE: // multihosted, configured
				image = sEmptyDriveImageIcon.getImage();
				break;
			case SHARED_EMPTY_PARTIAL_DRIVE: // multihosted, partially configured
				image = sEmptyPartialDriveImageIcon.getImage();
				break;
			case EMPTY_DRIVE: // empty
				image = emptyDriveImageIcon.getImage();
				break;
			case EMPTY_PARTIAL_DRIVE: // partially configured
				image = emptyPartialDriveImageIcon.getImage();
				break;
			case BAY_DRIVE: // bay
				image = bayDriveImageIcon.getImage();
				break;
			default: // fall back to the empty drive icon
				image = emptyDriveImageIcon.getImage();
				break;
		}

		// Passing this as the observer routes load progress to imageUpdate.
		g.drawImage(image, left, top, width, height, this);

		// Layering order is base image, focus overlay with name box, then the selection overlay
		// last so it sits on top.
		if (isFocus == true)
		{
			g.drawImage(driveFocusImageIcon.getImage(), left, top, width, height, this);

			String labelStr = name;
			if (labelStr != null)
			{
				g.setColor(focusFGColor);
				g.setFont(Topology.getDefaultTooltipFont());
				g.drawRect(left + width, top, nameWidth, nameHeight);
				// The baseline sits at 80% of the label height, so a 20-pixel label puts the text
				// 16 pixels below top.
				g.drawString(labelStr, left + width + 1, (int) (top + nameHeight * 0.8));
			}
		}

		if (getOwnerNode().isSelected())
		{
			g.drawImage(driveSelectImageIcon.getImage(), left, top, width, height, this);
		}
	}

	/**
	 * Common drawing method for selected nodes.
	 * 
	 * @param graphWindow
	 *        TSEGraphWindow
	 * @param g
	 *        Graphics
	 * @param transform
	 *        TSTransform
	 */
	public void drawSelected(TSEGraphWindow graphWindow, Graphics g, TSTransform transform)
	{
		draw(graphWindow, g, transform);
	}

	/**
	 * Keeps receiving image updates until the image is complete.
	 * 
	 * @param img
	 *        Image
	 * @param infoflags
	 *        int
	 * @param x1
	 *        int
	 * @param y1
	 *        int
	 * @param x2
	 *        int
	 * @param y2
	 *        int
	 * @return boolean
	 */
	public boolean imageUpdate(Image img, int infoflags, int x1, int y1, int x2, int y2)
	{
		// Once ALLBITS is set this returns false and no further updates arrive; nothing is
		// repainted from here.
		return ((infoflags & ALLBITS) == 0);

	}

	public static int getImageIconWidth()
	{
		int DRIVE_MIN_WIDTH = 15; // imageIconWidth > 15 ... minimum image width

		// Example: a loaded width of 40 is returned as is, while -1 from a failed load gives 44.
		return (iconWidth > DRIVE_MIN_WIDTH) ? iconWidth : 44;
	}

	public static int getImageIconHeight()
	{
		int DRIVE_MIN_HEIGHT = 10; // imageIconHeight > 10
		// Same rule with a threshold of 10, so a failed load (-1) yields 22.
		return (iconHeight > DRIVE_MIN_HEIGHT) ? iconHeight : 22;
	}

	/**
	 * Only stores the value; it shows at the next draw, so the caller must repaint, as
	 * TSDrive.updateStatus does.
	 */
	public void setStatus(int status)
	{
		driveStatus = status;
	}

	void setFocus(boolean focus)
	{
		isFocus = focus;
	}
}
