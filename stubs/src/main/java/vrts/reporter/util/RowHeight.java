// Replacement written from the program's calls: a table row height, in pixels or as a multiple of the default height.
package vrts.reporter.util;

public class RowHeight
{
	private final int height, units;

	/** Units 1: the height is a multiple of the default row height; any other unit means pixels. */
	public RowHeight(int height, int units)
	{
		this.height = height;
		this.units = units;
	}

	public int getHeight()
	{
		return height;
	}

	public int getUnits()
	{
		return units;
	}
}
