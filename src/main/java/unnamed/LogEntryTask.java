/*
 * Runnable posted by LogDispatcher.log(LogEntry) that appends the entry to LogStore on the main
 * thread.
 */
package unnamed;

final class LogEntryTask implements Runnable {

    private final LogEntry entry;

    LogEntryTask(LogEntry entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        // Any exception inside is printed instead of propagating into the looper.
        try {
            LogStore.getInstance().addEntry(entry);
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
    }
    
}
