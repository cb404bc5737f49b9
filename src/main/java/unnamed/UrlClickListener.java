/*
 * On click, views the text of the stored matcher's current match as a URI through ACTION_VIEW, in
 * a new task, from the message view's context. Matcher.group throws IllegalStateException unless
 * the matcher holds a match.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.jalsania.obnotix.user.messagebox.SysMsgView;

import java.util.regex.Matcher;

public final class UrlClickListener implements OnClickListener {
	private final Matcher matcher;
	private SysMsgView view;

	public UrlClickListener(SysMsgView view, Matcher m) {
		this.view = view;
		this.matcher = m;
	}

	@Override
	public final void onClick(View v) {
		Uri data = Uri.parse(matcher.group());
		Intent it = new Intent(Intent.ACTION_VIEW, data);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		view.getContext().startActivity(it);
	}
}
