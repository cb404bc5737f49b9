/*
 * Turns a throwable's printed stack trace into one string and stores it through
 * LogStore.addMessage. The whole multi-line trace becomes a single timestamped entry.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

final class LogThrowableTask implements Runnable {

    private final Throwable exception;
    
    LogThrowableTask(Throwable exception) {
        this.exception = exception;
    }
    
    @Override
    public void run() {
        PrintWriter pw = null;
        try {
            StringWriter sw = new StringWriter();
            pw = new PrintWriter(sw);
            // The trace is written through the PrintWriter into the StringWriter. The finally
            // block closes the writer after the message is stored.
            exception.printStackTrace(pw);
            String msg = sw.toString();
            if (msg == null) {
                return;
            } 
            try {
                LogStore.getInstance().addMessage(msg);
                // 没有注册文件缓存，这里不会执行
                FileCache fileSystem = (FileCache) null;
                if (fileSystem != null) {
                    if (false) {
                        fileSystem.reset();
                    }
                }
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            pw.close();
        }
    }
}
