// Replacement written from the program's calls: a table row height, in pixels or as a multiple of the default height.
package vrts.reporter.util;

public class RowHeight
{
	/** Units: MULTIPLE times the default row height; any other unit means pixels. */
	public static final int PIXELS = 0, MULTIPLE = 1;

	private final int height, units;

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
