/*
 * Overwrites the uid file with the given text, turning null into an empty string. A null context
 * leaves fileName null, and run then does nothing.
 */
package unnamed;

import android.content.Context;

public final class WriteUidTask implements Runnable {

    private String fileName = null;
    private String value = null;

    public WriteUidTask(Context context, String value) {
        fileName = FileStore.filePath(context, FileStore.uidFile);
        this.value = value;
    }

    @Override
    public final void run() {
        if (fileName != null) {
            if (value == null) {
                value = "";
            }
            FileStore.writeFile(fileName, value);
        }
    }

}
