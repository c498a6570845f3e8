// Replacement written from the program's calls: a schedule known by an identifier.
package vrts.schedulingservice.schedui;

public class JPSchedule extends Schedule {
	private final String id;

	public JPSchedule(String id) throws SchedCreateErrException {
		if (id == null)
			throw new SchedCreateErrException();
		this.id = id;
	}

	public String toString() {
		return id;
	}
}
