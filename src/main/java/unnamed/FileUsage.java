/*
 * Holds a file with its used and total byte counts; toString renders them as [absolute path : used
 * / total] and needs file set.
 */
package unnamed;

import java.io.File;

/***
 * 日志文件使用情况
 *
 */
final public class FileUsage
{

    public long total;      // 总空间
    public long used;       // 已使用空间
    public File file;       // 文件

    @Override
    public final String toString()
    {
        return String.format("[%s : %d / %d]", file.getAbsolutePath(), used, total);
    }
}
