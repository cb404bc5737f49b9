/*
 * Builds "/data/data/<package>/databases/" once, when the class loads.
 */
package unnamed;

import com.jalsania.obnotix.core.Core;

public final class DatabasePaths {
	public final static String databasePath = String.format("/%s%s%s", "data/data/", Core.getInstance().getPackageName(), "/databases/");
}
