/*
 * Accepts only directories whose names parse as yyyy-MM-dd dates with a positive millisecond
 * value; plain files and other names are rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

// 文件夹过滤器
final class DateDirFilter implements FileFilter
{

    DateDirFilter()
    {
        super();
    }

    @Override
    public final boolean accept(File file)
    {
        if (file.isDirectory())
        {
            if (LogFileManager.parseDateMillis(file) > 0)
            {
                return true;
            }
        }
        return false;

    }
}
