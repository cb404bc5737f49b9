/*
 * Thread that appends one JsonParams item to the data file. It reads the file, parses it into an
 * ItemList, adds the item and writes the full array back.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * 保存数据的线程
 * 
 */
public final class AppendItemThread extends Thread {

	private String fileName = null;
	private JsonParams item = null;

	public AppendItemThread(Context context, JsonParams item) {
		this.fileName = FileStore.filePath(context, FileStore.dataFile);
		this.item = item;
	}

	@Override
	public final void run() {
		// Thread.run does nothing here because no Runnable was passed to the Thread constructor.
		super.run();
		// 读本地数据，追加后写入
		String json = FileStore.readFile(fileName);
		// With a null context fileName is null, so readFile has returned "" and the list starts
		// empty, and writeFile below does nothing.
		ItemList list = new ItemList(json);
		JsonParams eve = item;
		if (eve != null) {
			if (list.items == null) {
				list.items = new ArrayList<JsonParams>();
			}
			list.items.add(eve);
		}
		json = list.getJson().toString();
		FileStore.writeFile(fileName, json);
	}

}
