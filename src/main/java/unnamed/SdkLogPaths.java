/*
 * Provides a fixed relative log folder path of three segments joined with the platform file
 * separator.
 */
package unnamed;

import java.io.File;

public interface SdkLogPaths
{
    public final static String logDirPath = new StringBuilder("Tencent")
                                          .append(File.separator).append("OpenSDK")
                                          .append(File.separator).append("Logs").toString();
}
