// Replacement written from the program's calls: a button with an image and/or a "text|M" label.
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.Border;

public class CommonImageButton extends JButton {

	private Object key;
	private Icon normalIcon;
	private Icon pressedImage;
	private Insets normalMargin;
	private Insets pressedMargin;
	private Border normalBorder;
	private boolean pressed;
	private boolean textHidden;
	private String hiddenText;

	public CommonImageButton() {
		super();
	}

	public CommonImageButton(String text) {
		super(text);
	}

	public CommonImageButton(URL image) {
		super(toIcon(image));
	}

	/** image: a URL, an Image, an Icon or null. */
	public CommonImageButton(Object image, String text) {
		super(text, toIcon(image));
	}

	static Icon toIcon(Object image) {
		if (image instanceof Icon)
			return (Icon) image;
		if (image instanceof URL)
			return new ImageIcon((URL) image);
		if (image instanceof Image)
			return new ImageIcon((Image) image);
		return null;
	}

	public void setText(String text) {
		String shown = GUIHelper.labelText(this, text);
		if (textHidden)
			hiddenText = shown;
		else
			super.setText(shown);
	}

	public void setTextVisible(boolean visible) {
		if (visible == !textHidden)
			return;
		if (visible) {
			textHidden = false;
			super.setText(hiddenText);
		} else {
			hiddenText = getText();
			super.setText(null);
			textHidden = true;
		}
	}

	public void setKey(Object key) {
		this.key = key;
	}

	public Object getKey() {
		return key;
	}

	/** Sends the event to this button's action listeners as if the button had been clicked. */
	public void redispatch(ActionEvent event) {
		fireActionPerformed(event);
	}

	public void setAlignment(int alignment) {
		setHorizontalAlignment(alignment);
	}

	/** The space between the button's edge and its image and text. */
	public void setBorder(int top, int left, int bottom, int right) {
		setPadding(new Insets(top, left, bottom, right));
	}

	public void setPadding(Insets insets) {
		normalMargin = insets;
		if (!pressed)
			setMargin(insets);
	}

	/** The space around image and text while the button is held pressed by setPressed(true). */
	public void setPressedBorder(int top, int left, int bottom, int right) {
		pressedMargin = new Insets(top, left, bottom, right);
		if (pressed)
			setMargin(pressedMargin);
	}

	public void setPressedImage(URL image) {
		pressedImage = toIcon(image);
		if (pressed)
			setIcon(pressedImage);
	}

	/** Holds the button down (a sunken border, the pressed image) until setPressed(false). */
	public void setPressed(boolean down) {
		if (down == pressed)
			return;
		if (down) {
			normalBorder = getBorder();
			normalIcon = getIcon();
			if (normalMargin == null)
				normalMargin = getMargin();
			pressed = true;
			setBorder(BorderFactory.createLoweredBevelBorder());
			if (pressedMargin != null)
				setMargin(pressedMargin);
			if (pressedImage != null)
				setIcon(pressedImage);
		} else {
			pressed = false;
			setBorder(normalBorder);
			setMargin(normalMargin);
			setIcon(normalIcon);
		}
		getModel().setSelected(down);
	}

	/** The preferred size that the program set, unless it set a minimum too. */
	public Dimension getMinimumSize() {
		return isPreferredSizeSet() && !isMinimumSizeSet() ? getPreferredSize() : super.getMinimumSize();
	}

	public void setDefaultToolBarButtonLAF() {
		setFocusPainted(false);
		setRequestFocusEnabled(false);
		setRolloverEnabled(true);
		setDefaultCapable(false);
		setPadding(new Insets(1, 1, 1, 1));
	}
}
