/*
 * Album entry: a folder name plus the photos found in it, both starting out empty.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Folder {
	public String name = "";
	public List<PhotoItem> photos = new ArrayList<PhotoItem>();
}
