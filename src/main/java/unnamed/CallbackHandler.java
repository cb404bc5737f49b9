package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CallbackHandler extends Handler {

    CallbackHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message code 0 carries a TableRenderer in obj; it is laid out before its listeners are
        // notified so they see the new layout. Other codes are ignored.
        switch (msg.what) {
        case 0:
            ((TableRenderer)msg.obj).layoutTable();
            ((TableRenderer)msg.obj).notifyListeners();
            break;
        default:
            break;
        }
    }
}
