// Replacement written from the program's calls: told when the user asks a columnized option box for its choices.
package vrts.common.utilities;

import java.util.EventListener;

public interface ColumnizedOptionBoxListener extends EventListener {
	void onSelect(ColumnizedOptionBox box);
}
