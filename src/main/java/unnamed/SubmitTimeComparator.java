package unnamed;

import com.jalsania.obnotix.network.entity.PhotographMsg;

import java.util.Comparator;

/**
 * Returns 0 for equal submitTime values, so ties keep their existing order in a stable sort.
 */
final class SubmitTimeComparator implements Comparator
{
    SubmitTimeComparator(OcrMsgCache ocrMsgCache)
    {
    }

    // 时间降序排列
    @Override
    public final int compare(Object lhs, Object rhs)
    {
        PhotographMsg m1 = (PhotographMsg) lhs;
        PhotographMsg m2 = (PhotographMsg) rhs;

        return m1.submitTime > m2.submitTime ? -1 : (m1.submitTime < m2.submitTime ? 1 : 0);
    }
}
