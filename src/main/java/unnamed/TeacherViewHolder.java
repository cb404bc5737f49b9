/*
 * Caches the four child views of one teacher row, which TeacherListAdapter assigns once and reads
 * on each bind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class TeacherViewHolder
{
	ImageView avatarView;
	TextView nameView;
	TextView introView;
	TextView introDetailView;

	TeacherViewHolder(TeacherListAdapter adapter)
	{
	}
}
