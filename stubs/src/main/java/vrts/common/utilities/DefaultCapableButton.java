// Replacement written from the program's calls: a button that may become its dialog's default button.
package vrts.common.utilities;

public class DefaultCapableButton extends CommonImageButton {

	public DefaultCapableButton(String text) {
		super(text);
		setDefaultCapable(true);
	}
}
