package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public final class InvalidateHandler extends Handler
{
	public InvalidateHandler(Looper looper)
	{
		super(looper);
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			// Message 0 asks the attached view to lay itself out again.
		case 0:
			// msg.obj must be a View; any other object throws ClassCastException.
			View view = (View)msg.obj;
			view.requestLayout();
		}
	}
}
