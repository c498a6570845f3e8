// Replacement written from the program's calls: one tool of a CommonToolBar in its small and its large form.
package vrts.common.utilities;

public class CommonToolBarTool {

	final CommonImageButton small;
	final CommonImageButton large;

	public CommonToolBarTool(ActionImageButton small, ActionImageButton large) {
		this(small, large, false);
	}

	/** largeText: the large form shows the button's text under its image. */
	public CommonToolBarTool(CommonImageButton small, CommonImageButton large, boolean largeText) {
		this.small = small;
		this.large = large;
		small.setDefaultToolBarButtonLAF();
		if (large != small) {
			large.setDefaultToolBarButtonLAF();
			if (largeText) {
				large.setVerticalTextPosition(CommonImageButton.BOTTOM);
				large.setHorizontalTextPosition(CommonImageButton.CENTER);
			}
		}
	}

	void show(int size) {
		small.setVisible(size == 0 || small == large);
		if (large != small)
			large.setVisible(size != 0);
	}
}
