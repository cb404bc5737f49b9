/*
 * Appends one ShareItem to the share file. It reads the whole file, parses it into a ShareList,
 * adds the item and writes the complete list back as JSON, replacing the old content.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class AppendEventTask implements Runnable {

	private String fileName = null;
	private ShareItem item = null;

	public AppendEventTask(Context context, ShareItem item) {
		this.fileName = FileStore.filePath(context, FileStore.shareFile);
		this.item = item;
	}

	@Override
	public final void run() {
		if (fileName != null && item != null) {
			// 读本地数据，追加后写入
			String json = FileStore.readFile(fileName);
			ShareList list = new ShareList(json);
			ShareItem eve = item;
			if (eve != null) {
				// The list is created here if ShareList left items null after parsing, so the add
				// below has a list to go into.
				if (list.items == null) {
					list.items = new ArrayList<>();
				}
				list.items.add(eve);
			}
			json = list.getJson().toString();
			FileStore.writeFile(fileName, json);
		}
	}

}
