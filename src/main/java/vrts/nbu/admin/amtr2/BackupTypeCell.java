/*
 * A table cell that holds a backup subtype index and displays it as localized text. The index
 * comes either from an Integer or from an int that is boxed on first use, and it is looked up in a
 * three-row table of resource keys with default text.
 */
package vrts.nbu.admin.amtr2;

import vrts.common.utilities.ResourceTranslator;
import vrts.reporter.cell.AbstractCell;

public class BackupTypeCell extends AbstractCell {

	private static String[][] SUBTYPE_MAPPING = {
		{ "JnBamtrJSt00", "Immediate" },
			{ "JnBamtrJSt01", "Scheduled" },
			{ "JnBamtrJSt02", "User-Directed" }
			};

			private int type = -1;



			public BackupTypeCell( int type) {
				super( null);
				this.type = type;
			}

			public BackupTypeCell( Integer val) {
				super( val);
			}

			public Object getObject() {
				// The int constructor leaves the data object null, so the first call boxes the
				// stored type; a type of -1 means none was given, and the object then stays null.
				if (super.dataObject == null && type >= 0)
					super.dataObject = new Integer( type);
				return super.dataObject;
			}

			/** Returns the translated name of the backup subtype, or an empty string. */

			public String createDisplayText( Object object) {
				Object value = getObject();
				String ret = "";
				if (value != null) {
					try {
						// For example, index 1 selects the second row's key and default text; an
						// index outside 0..2 or a non-Number value throws, and the catch turns
						// that into an empty string.
						int index = ((Number) value).intValue();
						ret = ResourceTranslator.translateDefaultBundle( SUBTYPE_MAPPING[ index][0], SUBTYPE_MAPPING[ index][1]);
					} catch( Exception e) {
						ret = "";
					}
				}
				return ret;

			}

			public int compareTo( Object obj) {
				String o = obj.toString();
				return toString().compareTo( o);
			}

}
