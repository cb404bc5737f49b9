/*
 * Accepts files whose name ends with the owning manager's current suffix and whose part before the
 * first dot parses as an integer, such as 3.log.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

// 文件过滤器
final class LogFileFilter implements FileFilter
{
    private LogFileManager owner;

    LogFileFilter(LogFileManager owner)
    {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file)
    {
        // 如果文件以指定后缀结尾,并且是按命名规则(数字+后缀),就接受,否则不接受
        return (file.getName().endsWith(owner.getSuffix()) && LogFileManager.parseIndex(file) != -1);
    }
}
