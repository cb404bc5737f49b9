/*
 * Base for the app's dialogs. The constructor creates a Dialog with the shared style, gets the
 * content view from the subclass and then calls bindViews. Both hooks therefore run inside
 * super(), before the subclass's field initializers and constructor body. Every dismissal reaches
 * onDismiss, which forwards to the DismissCallback set through setDismissCallback. show() displays
 * the dialog for an Activity only while its decor view is attached to a window; for other contexts
 * it catches and reports any failure.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

/**
 * <p>
 * 说明: 所有弹出对话框的基类.通过实现callback来对用户点击做出响应，同时也添加了一系列方法控制对话框弹窗样式
 * </p>
 */
public abstract class BaseDialog implements DialogInterface.OnDismissListener
{
    /**
     * Stays null until setDismissCallback is called; while it is null, onDismiss does nothing.
     */
    private DismissCallback dismissListener = null;
    
    protected Context context;
    protected Dialog dialog;
    
    /** 内置的view，供子类做初始化view使用 */
    public View contentView;
    
    public BaseDialog(Context context)
    {
        this.context = context;
        dialog = new Dialog(this.context, R.style.dialog);
        // Called from the constructor, so implementations cannot rely on their own subclass fields
        // being initialized yet.
        contentView = createContentView(LayoutInflater.from(this.context));
        
        // 默认设置
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // Registering this object makes every way of closing the dialog, such as back, an outside
        // touch or dismiss(), report to onDismiss.
        dialog.setOnDismissListener(this);
        
        bindViews(contentView);
    }
    
    /**
     * 创建contentView，在init组件前调用
     * 
     * @param inflater
     */
    protected abstract View createContentView(LayoutInflater inflater);
    
    /**
     * 创建完contentView以后调用，做view的初始化，比如初始化文本、图片和事件绑定<br>
     * <strong>Note: 该方法无须手动调用</strong>
     * 
     * @param contentView
     */
    protected abstract void bindViews(View contentView);
    
    /**
     * <p>
     * 描述: 设置对话框弹出时，触摸屏幕区域外的其它区域不关闭对话框
     * </p>
     * <strong>Note：该设定不影响返回按钮</strong>
     */
    public final void setCancelOnTouchOutside(boolean cancelOnTouchOutside)
    {
        dialog.setCanceledOnTouchOutside(false);
    }
    
    /**
     * <p>
     * 描述: 拦截返回键事件，点击back时不关闭对话框
     * </p>
     */
    public final void setBackKeyEnabled(boolean cancelable)
    {
        dialog.setOnKeyListener(new BackKeyListener(this, false));
    }
    
    /**
     * <p>
     * 描述: 弹出对话框
     * </p>
     */
    public final void show()
    {
        if (context instanceof Activity)
        {
            // A null window token means the activity window is not attached, for example because
            // it is finishing. The dialog is then skipped, since Dialog.show() throws a
            // BadTokenException in that state.
            if (((Activity) context).getWindow().getDecorView().getWindowToken() != null)
            {
                dialog.show();
            }
        }
        else
        {
            try
            {
                dialog.show();
            }
            catch (Exception e)
            {
                // Failures for non-Activity contexts are passed to ExceptionReporter with a null
                // second argument instead of propagating to the caller.
                ExceptionReporter.report(e, null);
            }
        }
    }
    
    /**
     * <p>
     * 描述: 关闭对话框
     * </p>
     */
    protected final void dismiss()
    {
        // Goes through the Dialog, so the dismiss listener fires and any DismissCallback is
        // notified.
        dialog.dismiss();
    }
    
    /**
     * <p>
     * 描述: 设置关闭回调
     * </p>
     */
    public final void setDismissCallback(DismissCallback listener)
    {
        this.dismissListener = listener;
    }
    
    /**
     * 关闭回调
     */
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // 通知关闭回调
        if (dismissListener != null)
        {
            dismissListener.onDone();
        }
    }
    
}
