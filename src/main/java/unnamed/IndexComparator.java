/*
 * Orders log files ascending by their numeric name index, so 2.log sorts before 10.log;
 * unparseable names get -1 and sort first.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

final class IndexComparator implements Comparator
{

    IndexComparator(LogFileManager manager)
    {
        super();
    }

    @Override
    public final int compare(Object object, Object object1)
    {
        File file = (File) object;
        File file1 = (File) object1;
        return (LogFileManager.parseIndex(file) - LogFileManager.parseIndex(file1));
    }
}
