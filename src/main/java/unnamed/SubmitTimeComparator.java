package unnamed;

import com.jalsania.obnotix.network.entity.PhotographMsg;

import java.util.Comparator;

/**
 * Never returns 0, so equal submitTime values still get an order; the sort accepts this, but the
 * order among ties is not fixed.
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

        return m1.submitTime > m2.submitTime ? -1 : 1;
    }
}
