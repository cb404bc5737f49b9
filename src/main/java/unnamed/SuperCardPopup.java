/*
 * Full-screen bottom popup for a question card, with cancel and collect actions. show builds a new
 * view each time, labels the collect action by the question's marked state and slides the panel
 * up. Every way out goes through hide, which slides the panel down and dismisses the window 200 ms
 * later. show must run before hide or any click, since those use the views it creates.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsania.obnotix.network.entity.Question;
import com.ccxz.dadsa.R;

public final class SuperCardPopup implements View.OnClickListener, View.OnKeyListener
{
    private Activity activity;
    private CollectListener   callback;
    private View     contentView;
    private Question question;
    /**
     * Package-private so SuperCardDismissTask can dismiss it.
     */
    PopupWindow popupWindow;
    private View backgroundView;
    private LinearLayout mainLayout;
    private RelativeLayout cancelLayout;
    private RelativeLayout collectLayout;
    private TextView        collectText;

    public SuperCardPopup(Activity activity, CollectListener callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    public final void show(View anchor, Question question)
    {
        this.question = question;
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_super_card, null);
        backgroundView = contentView.findViewById(R.id.view_super_card_popup_background);
        mainLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout_super_card_popup_main);
        cancelLayout = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_super_card_popup_cancel);
        collectText = (TextView) contentView.findViewById(R.id.textView_super_card_popup_collect);
        collectLayout = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_super_card_popup_collect);

        // A marked question offers cancel-collect; a null or unmarked question offers collect.
        if (collectText != null)
        {
            if (this.question != null && this.question.hasMarked)
            {
                collectText.setText(activity.getString(R.string.text_collect_cancel));
            }
            else
            {
                collectText.setText(activity.getString(R.string.text_collect));
            }
        }

        // The main panel has its own click listener, so taps on it land in onClick's default
        // branch and close nothing.
        mainLayout.setOnKeyListener(this);
        mainLayout.setOnClickListener(this);
        backgroundView.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_up_enter);
        // Fill-after keeps the panel at the animation's end position instead of letting it snap
        // back.
        animation.setFillAfter(true);
        mainLayout.setAnimation(animation);

        // A size of -1 is MATCH_PARENT for both dimensions, soft input mode 16 resizes the window
        // for the keyboard, and gravity 80 places it at the bottom.
        popupWindow = new PopupWindow(contentView, -1, -1);
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        // Focusable lets the window receive key events such as back.
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(16);
        popupWindow.showAtLocation(anchor, 80, 0, 0);
    }

    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                break;

            case R.id.view_super_card_popup_background:
            case R.id.relativeLayout_super_card_popup_cancel:
                hide();
                break;

            // Collect notifies the callback, when one is set, before closing.
            case R.id.relativeLayout_super_card_popup_collect:
                if (callback != null)
                {
                    callback.onCollect();
                }

                hide();
                break;
        }
    }

    private void hide()
    {
        // The exit animation plays first. The window is dismissed 200 ms later through a Handler
        // on the calling thread's looper, so the animation can be seen.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_down_exit);
        animation.setFillAfter(true);
        mainLayout.startAnimation(animation);
        (new Handler()).postDelayed(new SuperCardDismissTask(this), 200L);
    }

    @Override
    public final boolean onKey(View view, int key, KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN && key == KeyEvent.KEYCODE_BACK)
        {
            hide();
        }

        // Every key is consumed, and back closes the popup on key-down only, so its key-up does
        // nothing more.
        return true;
    }
}
