/*
 * Opens TeacherInfoActivity for a tapped row of the teacher list, passing the chosen TeacherInfo
 * and a back-button label.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalsania.obnotix.question.TeacherInfoActivity;
import com.jalsania.obnotix.question.teacherinfo.TeachersActivity;
import com.ccxz.dadsa.R;

/**
 * 导师被点击后的事件处理
 */
public final class TeacherItemClickListener implements AdapterView.OnItemClickListener
{
	private TeachersActivity activity;

	public TeacherItemClickListener(TeachersActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View containerView, int realPosition,
			long id)
	{
		// List positions include header rows. With one header, position 3 maps to teachers index
		// 2, and the header itself maps to -1.
		int index = realPosition - this.activity.teacherListView.getHeaderViewsCount();
		
		// Headers and any rows past the data fall outside this range and are ignored.
		if (index < this.activity.teachers.size() && index >= 0)
		{
			Intent intent = new Intent(this.activity, TeacherInfoActivity.class);

			intent.putExtra("teacherInfo", this.activity.teachers.get(index));
			// The next screen's back button text is set from the on_line_teachers string.
			intent.putExtra("KEY_TITLE_BUTTON_BACK_TEXT", this.activity
					.getResources().getString(R.string.on_line_teachers));

			this.activity.startActivity(intent);
		}
	}
}
