/*
 * Click listener that starts the login flow through AppUtils.startLogin, using the
 * application-wide Core instance. The view passed to the constructor is not kept.
 */
package unnamed;

import android.view.View;

import com.jalsania.obnotix.core.Core;
import com.jalsania.obnotix.util.widget.RequiredLoginView;

public final class LoginClickListener implements View.OnClickListener {

	public LoginClickListener(RequiredLoginView view) {
	}

	@Override
	public final void onClick(View v) {
		AppUtils.startLogin(-1, Core.getInstance());
	}
}
