// Replacement written from the program's calls: a value picked with the mouse (its place and which part of it).
package vrts.reporter.body;

public class DataPick
{
	public final DataCoordinates coordinates;
	public final int part;

	public DataPick(DataCoordinates coordinates, int part)
	{
		this.coordinates = coordinates;
		this.part = part;
	}
}
