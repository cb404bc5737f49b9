/*
 * Appends one KeywordPositions record to the sc file. It reads the whole file, parses it into a
 * KeywordList, adds the record and writes the full JSON back over the file.
 */
package unnamed;

import android.content.Context;

public final class AppendDataTask implements Runnable {

    private String fileName = null;
    private KeywordPositions item = null;

    public AppendDataTask(Context context, KeywordPositions item) {
        this.fileName = FileStore.filePath(context, FileStore.scFile);
        this.item = item;
    }

    @Override
    public final void run() {
        // A null context leaves fileName null, and a null item is ignored, so either one leaves
        // the file untouched.
        if (fileName != null && item != null) {
            // 读本地数据，追加后写入
            String json = FileStore.readFile(fileName);
            KeywordList list = new KeywordList(json);
            KeywordPositions eve = item;
            list.add(eve);
            json = list.getJson().toString();
            FileStore.writeFile(fileName, json);
        }
    }

}
