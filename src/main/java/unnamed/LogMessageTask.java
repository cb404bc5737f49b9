/*
 * Runnable posted by LogDispatcher.log(String) that hands the text to LogStore on the main thread.
 * LogStore adds the timestamp there.
 */
package unnamed;

final class LogMessageTask implements Runnable {

    private final String msg;

    LogMessageTask(String msg) {
        this.msg = msg;
    }
    @Override
    public void run() {
        
        // Any exception inside is printed instead of propagating into the looper.
        try {
            LogStore.getInstance().addMessage(msg);
            
            // 没有注册文件缓存，这里不会执行
            FileCache fileSystem = (FileCache) null;
            if (fileSystem != null) {
                if ( false) {
                    fileSystem.reset();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
