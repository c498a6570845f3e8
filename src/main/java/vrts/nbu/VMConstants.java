package vrts.nbu;

/**
 * Marker for the media manager classes: robot, drive, media and density
 * types, the device agents and the media management tools implement it.
 * The type values themselves come from the server (vmoprcmd -extall) and
 * each parser keeps its own field positions.
 */
public interface VMConstants {
}
