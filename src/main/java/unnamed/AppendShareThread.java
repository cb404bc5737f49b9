/*
 * Thread that appends one EventItem to the event file by reading it, parsing an EventList, adding
 * the item and writing the whole list back. Nothing happens when the context or the item was null.
 */
package unnamed;

import android.content.Context;

/**
 * 保存数据的线程
 * 
 */
public final class AppendShareThread extends Thread {

	private String fileName = null;
	private EventItem share = null;

	public AppendShareThread(Context context, EventItem share) {
		this.fileName = FileStore.filePath(context, FileStore.eventFile);
		this.share = share;
	}

	@Override
	public final void run() {
		String json = null;
		if (fileName != null && share != null) {
			// 读本地数据，追加后写入
			json = FileStore.readFile(fileName);
			EventList list = new EventList(json);
			EventItem eve = share;
			list.add(eve);
			json = list.getJson().toString();
			FileStore.writeFile(fileName, json);
		}
	}
}
