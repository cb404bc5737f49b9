/*
 * Dialog key listener that returns true for the back key when the dialog must not be cancelled,
 * which stops the dialog from closing. Every other key, and back on a cancelable dialog, returns
 * false so the default handling runs.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 点击后退键，如果不允许取消对话框弹窗，则必须拦截该事件，并不执行任何动作
 */
final class BackKeyListener implements DialogInterface.OnKeyListener
{
    private final boolean cancelable;
    
    BackKeyListener(BaseDialog dialog, boolean cancelable)
    {
        this.cancelable = cancelable;
    }
    
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // 不允许在back之后关闭对话框
            if (!cancelable)
            {
                // 终止事件传递
                return true;
            }
        }
        
        return false;
    }
}
