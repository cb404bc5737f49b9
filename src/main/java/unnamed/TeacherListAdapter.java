/*
 * List adapter showing one row per TeacherInfo, with avatar, name, intro and detail text. It reads
 * the list object it was given on every call, so after changing that list the caller must notify
 * the adapter. Rows are reused through a TeacherViewHolder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.TeacherInfo;
import com.ccxz.dadsa.R;

import java.util.List;

/**
 * 在线导师Page适配器
 */
public final class TeacherListAdapter extends BaseAdapter
{
	private Context context;
	private List<TeacherInfo> teachers;
	
	public TeacherListAdapter(Context context, List<TeacherInfo> teachers)
	{
		this.context = context;
		this.teachers = teachers;
	}

	@Override
	public int getCount()
	{
		return teachers.size();
	}

	@Override
	public Object getItem(int position)
	{
		return teachers.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the item id, so an id follows the row position rather than the
		// teacher when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder kept in their tag.
		if (convertView == null)
		{
			// The row is inflated without a parent, so layout parameters on the row's root element
			// are not applied.
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_teacher, null);
			TeacherViewHolder holder = new TeacherViewHolder(this);
			
			holder.avatarView = (ImageView) convertView.findViewById(R.id.imageView_item_teacher_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.textView_item_teacher_name);
			holder.introView = (TextView) convertView.findViewById(R.id.textView_item_teacher_intro);
			holder.introDetailView = (TextView) convertView.findViewById(R.id.textView_item_teacher_intro_detail);
			
			convertView.setTag(holder);
		}

		// Every field is set on each call, so a recycled row shows nothing left over from its
		// previous teacher.
		TeacherInfo info = this.teachers.get(position);
		
		TeacherViewHolder holder = (TeacherViewHolder) convertView.getTag();
		ImageDisplayer.displayImageAt(info.headIconUrl, 0, holder.avatarView);
		holder.nameView.setText(info.name);
		holder.introView.setText(info.intro);
		holder.introDetailView.setText(info.introDetail);
		
		return convertView;
	}

}
