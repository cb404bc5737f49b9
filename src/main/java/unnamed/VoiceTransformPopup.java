/*
 * Voice search popup. The constructor loads the saved language, defaulting to mandarin, and binds
 * a VoiceRecognizer to a VoiceInputWindow. show() opens a full-screen popup. On the first visit it
 * clears the first-visit flag and shows a guidance dialog after 500 ms; later visits start
 * recognition at once when a network is available, or show the offline state. The recognizing flag
 * is true while the language dialog is open, and it blocks dismissDelayed and
 * startRecognizingView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.core.Core;
import com.ccxz.dadsa.R;

import java.util.ArrayList;
import java.util.List;

public final class VoiceTransformPopup implements View.OnClickListener, View.OnKeyListener
{
    private View contentView;
    private LinearLayout contentLayout;
    private ImageView stateImage;
    private ImageView loadingImage;
    private TextView cancelText;
    private TextView confirmText;
    private TextView contentText;
    private View blankView;
    
    /**
     * Package-visible so LanguageChangeListener can relabel it; null before show().
     */
    Button languageButton;
    
    private SearchInputController searchController = null;
    
    /**
     * Declared as FilterPanel, so the popup drives it only through onBind, onTextChanged, onOpen,
     * onClose, onRefresh and onReset.
     */
    FilterPanel recognizer = null;
    private VoiceInputWindow recognizerCallback = null;
    
    /**
     * language is the value the recognizer gets as its accent, and languageName is the label that
     * marks the current choice in the language dialog.
     */
    String language = null;
    String languageName = null;
    
    /**
     * Decides the confirm button's effect: open system settings when false, show the recognizing
     * view when true.
     */
    boolean hasNetwork = false;
    /**
     * Set to true when the language dialog opens; LanguageChangeListener or
     * LanguageDialogDismissCallback clears it again.
     */
    boolean recognizing = false;
    
    PopupWindow popupWindow;
    
    private boolean firstAccess = false;
    
    private Activity activity;
    
    public static Activity getActivity(VoiceTransformPopup popup)
    {
        return popup.activity;
    }
    
    public static ImageView getStateImage(VoiceTransformPopup popup)
    {
        return popup.stateImage;
    }
    
    public VoiceTransformPopup(Activity activity, SearchInputController searchController)
    {
        this.activity = activity;
        this.searchController = searchController;
        
        // 设置默认语言
        SharedPreferences prefs = this.activity.getSharedPreferences("language.xml", Context.MODE_PRIVATE);
        // Same keys LanguageChangeListener writes, so a saved choice wins over the mandarin
        // default.
        language = prefs.getString("language", "mandarin");
        languageName = prefs.getString("language_name", "普通话");
        
        // 先bind window
        recognizer = new VoiceRecognizer();
        recognizerCallback = new VoiceInputWindow(this, (byte) 0);
        // Binding in the constructor creates the recognizer before any show() calls onOpen.
        recognizer.onBind(this.activity, recognizerCallback);
    }
    
    public static SearchInputController getSearchController(VoiceTransformPopup popup)
    {
        return popup.searchController;
    }
    
    /**
     * Every call inflates a new view tree and creates a new PopupWindow, replacing the earlier
     * view references.
     */
    public final void show(View anchor)
    {
        // contentView
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_window_iflytek_voice_transform, null);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout_iflytek_content);
        languageButton = (Button) contentView.findViewById(R.id.button_iflytek_language_set_up);
        languageButton.setText(languageName);
        stateImage = (ImageView) contentView.findViewById(R.id.imageView_iflytek_transform_state);
        cancelText = (TextView) contentView.findViewById(R.id.textView_iflytek_cancel);
        confirmText = (TextView) contentView.findViewById(R.id.textView_iflytek_confirm);
        contentText = (TextView) contentView.findViewById(R.id.textView_iflytek_content);
        loadingImage = (ImageView) contentView.findViewById(R.id.mImageViewLoading);
        blankView = contentView.findViewById(R.id.mViewBlank);
        
        // EVENTS
        contentLayout.setOnKeyListener(this);
        languageButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        stateImage.setOnClickListener(this);
        blankView.setOnClickListener(this);
        
        // animate
        Animation enterAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_up_enter);
        enterAnimation.setFillAfter(true);
        contentLayout.setAnimation(enterAnimation);
        
        // popupWindow
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popup_window_background_fade_in_fade_out);
        popupWindow.setFocusable(true);
        // The window is shown before the first-visit check, so a guidance dialog appears on top of
        // it.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        
        // 判断是否是首次访问
        firstAccess = PreferenceStore.getInstance().getBoolean("IS_FIRST_ACCESS_SEARCH_ACTIVITY", true);
        if (firstAccess)
        {
            if (firstAccess)
            {
                // The network check and recognition start move into NetworkCheckCallback, which
                // runs when the guidance dialog closes.
                new Handler().postDelayed(new FirstAccessRunnable(this), 500);
                firstAccess = false;
                // Stores false so every later show() takes the direct-start branch.
                PreferenceStore.getInstance().putBoolean("IS_FIRST_ACCESS_SEARCH_ACTIVITY", firstAccess);
            }
        }
        else
        {
            if (isNetworkAvailable())
            {
                // 开始语音识别
                recognizer.onTextChanged(language);
                // onTextChanged runs first: it stops any session and sets the accent that onOpen
                // turns into language parameters.
                recognizer.onOpen();
                
                // 开启语音识别动画
                showReadQuestionLouder();
                hasNetwork = true;
            }
            else
            {
                // 没有网络
                showNoNetwork();
                hasNetwork = false;
            }
        }
    }
    
    public final boolean isShowing()
    {
        // False before the first show(), while popupWindow is still null.
        return popupWindow == null ? false : popupWindow.isShowing();
    }
    
    /**
     * 释放语音识别并关闭弹窗
     */
    public final boolean dismiss()
    {
        if (recognizer != null)
        {
            recognizer.onReset();
        }
        
        if (popupWindow != null)
        {
            popupWindow.dismiss();
        }
        return true;
    }
    
    /**
     * Plays the exit animation, then passes 0 to dismissDelayed so the close is posted for the
     * next message-loop pass, and cancels the recognition session.
     */
    private void dismissWithAnimation()
    {
        Animation exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_window_down_exit);
        exitAnimation.setFillAfter(true);
        contentLayout.startAnimation(exitAnimation);
        dismissDelayed(0);
        
        recognizer.onRefresh();
    }
    
    /**
     * Lets helper classes close the popup; it schedules the close through dismissDelayed with 1000
     * ms.
     */
    public static void dismissAfterDelay(VoiceTransformPopup popup, long delayMillis)
    {
        popup.dismissDelayed(1000);
    }
    
    /**
     * While the language dialog is open, nothing happens. Otherwise it posts DismissPopupRunnable,
     * which closes the window and restores the search input after the delay, and destroys the
     * recognizer right away.
     */
    private void dismissDelayed(long delayMillis)
    {
        if (recognizing)
        {
        }
        else
        {
            new Handler().postDelayed(new DismissPopupRunnable(this), delayMillis);
            recognizer.onReset();
        }
    }
    
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Only ACTION_DOWN of the back key dismisses. Returning true consumes every key on the
        // content layout.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
            // 返回键关闭弹窗
            case KeyEvent.KEYCODE_BACK:
                dismissWithAnimation();
                break;
            }
        }
        
        return true;
    }
    
    @Override
    public final void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.button_iflytek_language_set_up:
            // The flag is set before the session is cancelled, so dismissDelayed and
            // startRecognizingView stay blocked while the dialog is open.
            recognizing = true;
            recognizer.onRefresh();
            
            // 语言切换
            LanguageSelectDialog dialog = new LanguageSelectDialog(activity, new LanguageChangeListener(this));
            // When the dialog closes, this callback clears the flag and restarts recognition even
            // if no language was picked.
            dialog.setDismissCallback(new LanguageDialogDismissCallback(this));
            
            String[] labels = Core.getInstance().getResources().getStringArray(R.array.language_entries);
            String[] values = Core.getInstance().getResources().getStringArray(R.array.language_values);
            List<LanguageOption> languages = new ArrayList<LanguageOption>();
            // Labels and values are paired by index, so both arrays must share order and length; a
            // shorter values array throws ArrayIndexOutOfBoundsException.
            if (labels != null)
            {
                for (int i = 0, len = labels.length; i < len; i++)
                {
                    LanguageOption language = new LanguageOption();
                    language.label = labels[i];
                    language.value = values[i];
                    languages.add(language);
                }
            }
            
            // languageName is matched against the labels to mark the current language as selected.
            dialog.showLanguages(languageName, languages);
            dialog.show();
            break;
        case R.id.textView_iflytek_cancel:
            dismissWithAnimation();
            break;
        case R.id.textView_iflytek_confirm:
            // 如果无网络，则使系统进入系统设置界面
            if (!hasNetwork)
            {
                // Without a network, confirm opens the system settings screen and then closes the
                // popup 1000 ms later.
                Intent setLanguageIntent = new Intent("android.settings.SETTINGS");
                activity.startActivity(setLanguageIntent);
                
                // 一定时间后，关闭该popup
                dismissDelayed(1000);
            }
            else
            {
                // With a network, confirm stops listening and switches to the spinning recognizing
                // view.
                recognizer.onClose();
                startRecognizingView();
            }
            break;
        case R.id.mViewBlank:
            // A tap on the blank area only shows a toast and leaves the popup open.
            FileCache.showToast(activity, activity.getResources().getString(R.string.text_voice_outsize_clicked_toast),
                    Toast.LENGTH_SHORT);
            break;
        default:
            break;
        }
    }
    
    // 判断是否有网络
    public final boolean isNetworkAvailable()
    {
        // Returns false when there is no activity or no active network; otherwise the active
        // network's availability decides.
        if (activity != null)
        {
            ConnectivityManager connectivity = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no network is active, which the check below
            // treats as offline.
            NetworkInfo mInfo = connectivity.getActiveNetworkInfo();
            if (mInfo != null)
            {
                return mInfo.isAvailable();
            }
        }
        return false;
    }
    
    /**
     * Offline state: shows the no-network image and message, relabels confirm as the network
     * settings action, and hides the language button entirely.
     */
    final void showNoNetwork()
    {
        stateImage.setImageResource(R.drawable.image_no_wifi);
        contentText.setText(R.string.net_not_connected);
        confirmText.setText(R.string.text_setting_net);
        languageButton.setVisibility(View.GONE);
    }
    
    /**
     * Static entry point so helper classes can switch the popup into its recognizing view.
     */
    public static void showRecognizingState(VoiceTransformPopup popup)
    {
        popup.startRecognizingView();
    }
    
    /**
     * Returns early while the language dialog is open. Otherwise it greys the confirm text, shows
     * the recognizing message and hides the language button and state image. It then spins the
     * loading image around its centre, one full turn per 1000 ms, repeating without end.
     */
    private void startRecognizingView()
    {
        if (recognizing)
        {
            return;
        }
        
        confirmText.setTextColor(activity.getResources().getColor(R.color.voice_window_un_clickable));
        cancelText.setTextColor(activity.getResources().getColor(R.color.voice_window_clickable));
        contentText.setText(R.string.text_recognizing);
        languageButton.setVisibility(View.INVISIBLE);
        stateImage.setVisibility(View.INVISIBLE);
        
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        animationSet.addAnimation(rotateAnimation);
        loadingImage.startAnimation(animationSet);
    }
    
    /**
     * Sets the prompt text shown once recognition has started.
     */
    final void showReadQuestionLouder()
    {
        contentText.setText(R.string.text_read_question_louder);
    }
    
}
