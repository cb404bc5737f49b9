/*
 * Action for the ranking screen's report popup. submitReport logs an analytics event and sends a
 * report of the stored type for the ranking's data id, with RankReportCallback handling the
 * response.
 */
package unnamed;

import android.content.Context;

import com.jalsania.obnotix.ranking.RankingActivity;

public class ReportMenuAction
{
    public final String reportType;
    public final Context context;
    
    public ReportMenuAction(RankingLongClickListener listener, Context context, String reportType)
    {
        this.context = context;
        this.reportType = reportType;
    }
    
    /** 举报弹出层中点击了“提交举报”后的回调 */
    public void submitReport()
    {
        Analytics.onEvent(context, "2302", "");
        // The cast needs context to be a RankingActivity; any other context throws
        // ClassCastException here.
        ObnotixApi.reportTop(new TipsXNetTag("jubaoTop", context), reportType, ((RankingActivity) context).rankingData.id,
                new RankReportCallback(this, context));
    }
}
