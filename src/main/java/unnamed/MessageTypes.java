/*
 * Holds a fixed set of module ids (1, 5, 7 and 8) and reports whether a given id is in it; any
 * other id reports false.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class MessageTypes {
	private static SparseBooleanArray specialTypes;

	static {
		specialTypes = new SparseBooleanArray();
		specialTypes.put(1, true);
		specialTypes.put(7, true);
		specialTypes.put(5, true);
		specialTypes.put(8, true);
	}

	public static boolean isListedType(int moduleId) {
		return specialTypes.get(moduleId, false);
	}
}
