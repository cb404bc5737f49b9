/*
 * Handles a tap on one daily task: logs a general event and the task's own event, then reads
 * tiaoZhuanUrl as JSON and opens its target through AppUtils.switchWith.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.jalsania.obnotix.network.entity.DailyTaskList;
import com.jalsania.obnotix.network.entity.DailyTaskList$DailyTask;

import org.json.JSONException;
import org.json.JSONObject;

final class DailyTaskClickListener implements View.OnClickListener {
  private AnswerDetailGuideAdapter adapter;
  private final DailyTaskList$DailyTask task;

  DailyTaskClickListener(AnswerDetailGuideAdapter adapter, DailyTaskList$DailyTask task) {
    this.adapter = adapter;
    this.task = task;
  }

  @Override
  public final void onClick(View v) {
    try {
      Analytics.onEvent(adapter.context, "1328", "");
      AnswerDetailGuideAdapter.access$1600(adapter, this.task.id);

      Context context = adapter.context;
      String str = this.task.tiaoZhuanUrl;
      // Expects an object with name, type and an args object; any missing or malformed part throws
      // JSONException, which is printed, leaving the events logged but nothing opened.
      JSONObject jsonObject = new JSONObject(str);
      String name = jsonObject.getString("name");
      int type = jsonObject.getInt("type");
      JSONObject param = jsonObject.getJSONObject("args");
      AppUtils.switchWith(context, name, type, param, null);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
