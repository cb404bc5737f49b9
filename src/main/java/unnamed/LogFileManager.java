/*
 * Keeps log files under baseDir in one folder per yyyy-MM-dd date, each holding numbered files
 * such as 1.log and 2.log. createLogFile picks today's folder and selectLogFile returns the
 * highest-numbered file, or the next number once that file exceeds the byte limit, while trimming
 * the oldest files past the count limit. deleteExpired separately removes whole date folders older
 * than the age limit.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;

/***
 * 维护日志文件
 * 日志文件存放到 baseDir/yyyy-MM-dd(日期)/序号+后缀 下
 * 优先切换日志文件
 * 其次删除过期的日志文件
 *
 */

final public class LogFileManager
{
    private static SimpleDateFormat dateFormat       = new SimpleDateFormat("yyyy-MM-dd");
    private static FileFilter dirFilter              = new DateDirFilter();

    private String      prefix                       = "Tracer.File";
    private int         maxFileBytes                 = Integer.MAX_VALUE;
    private int         maxFileCount                 = Integer.MAX_VALUE;
    private int         bufferSize                   = 4096;
    private long        interval                     = 10 * 1000;
    private int         threshold                    = 10;
    private String      suffix                       = ".log";
    private long        maxAgeMillis                 = Long.MAX_VALUE;
    private FileFilter fileFilter                    = new LogFileFilter(this);
    private Comparator <? super File> fileOrder      = new IndexComparator(this);

    private File        baseDir;

    // 返回参数file名称中的日期的毫秒,解析失败返回-1
    public static long parseDateMillis(File file)
    {
        long dateMillis = -1;
        try
        {
            dateMillis = dateFormat.parse(file.getName()).getTime();
        }
        catch (Exception e)
        {
        }
        return dateMillis;
    }

    // 创建日志文件,并把日志文件默认存放到对应的日期文件中
    public final File createLogFile()
    {
        long millis = System.currentTimeMillis();
        File dateDir = new File(baseDir, dateFormat.format(Long.valueOf(millis)));
        (dateDir).mkdirs();

        return selectLogFile(dateDir);
    }

    // 选择合适的文件
    private File selectLogFile(File dateDir)
    {
        File logFile;
        File[] files = dateDir.listFiles(fileFilter);

        if (files == null || files.length == 0)
        {
            // With no numbered files yet, the day starts at index 1, giving 1.log when the suffix
            // is .log.
            logFile = new File(dateDir, 1 + suffix);

        }
        else
        {
            // 假如超出了最多可使用的日志文件个数,则删除最旧的
            // 选择最后的一个做为可用文件
            Arrays.sort(files, fileOrder);
            // After the ascending sort the last entry has the highest index and is the current
            // file, while files[0] is the oldest.
            logFile = files[files.length - 1];
            // Zero or negative while under the count limit, so the delete loop then does nothing.
            int need2DeleteFields = files.length - maxFileCount;

            // 当前文件大小超出了指定的大小
            if ((int) logFile.length() > maxFileBytes)
            {
                // Example: with 24 files and 24.log over 262144 bytes, this returns 25.log, which
                // is not created here, and raises the count to delete to one, so 1.log is removed.
                int index = parseIndex(logFile) + 1;
                logFile = new File(dateDir, index + suffix);
                need2DeleteFields++;
            }

            for (int i = 0; i < need2DeleteFields; i++)
            {
                // 删除一个最旧的文件
                files[i].delete();
            }
        }

        return logFile;
    }

    // 删除过期的日志文件夹
    public final void deleteExpired()
    {
        if (baseDir != null)
        {
            File[] files = baseDir.listFiles(dirFilter);
            if (files != null)
            {
                for (File file : files)
                {
                    long dateMillis = parseDateMillis(file);
                    // Date folders parse to local midnight, so with the seven-day limit a folder
                    // is removed once more than seven days have passed since the start of its
                    // date.
                    if (System.currentTimeMillis() - dateMillis > maxAgeMillis)
                    {
                        DensityUtils.deleteFile(file);
                    }
                }
            }
        }
    }

    // 解析文件名中后缀前的序号,失败返回-1
    static int parseIndex(File logFile)
    {
        int index = -1;
        try
        {
            String nameStr = logFile.getName();
            index = Integer.parseInt(nameStr.substring(0, nameStr.indexOf('.')));
        }
        catch (Exception e)
        {
        }
        return index;
    }

    public final int getBufferSize()
    {
        return bufferSize;
    }

    public final String getPrefix()
    {
        return prefix;
    }

    public final long getInterval()
    {
        return interval;
    }

    public final int getThreshold()
    {
        return threshold;
    }

    public final String getSuffix()
    {
        return suffix;
    }

    public LogFileManager(File baseDir, int maxFields, int maxBytes, int maxDays, String suffix, long maxSizeByte,
                          int interval, String path, long threshold)
    {

        this.baseDir = baseDir;
        this.maxFileCount = 24;
        this.maxFileBytes = 256 * 1024;
        this.bufferSize = 4 * 2048;
        this.prefix = suffix;
        this.interval = 10 * 1000;
        this.threshold = 10;
        this.suffix = path;
        // Seven days: 7 * 24 * 3,600,000 = 604,800,000 ms, compared against folder age in
        // deleteExpired.
        this.maxAgeMillis = 7 * 24 * 3600000L;

    }
}
