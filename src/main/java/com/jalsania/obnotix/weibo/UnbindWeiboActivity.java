/*
 * Shows the bound Sina Weibo account and lets the user unbind it after a confirmation dialog.
 * onCreate reads the account type from the intent extra key_weibo_type, which defaults to 1, fills
 * the icon, title, content text and dialog message for type 1, and routes both buttons to onClick.
 * The back button finishes the activity; the unbind button shows the dialog, and its right-button
 * callback sends the unbind request with a progress tag and an UnbindWeiboCallback. The
 * UnbindResultHandler is built in the constructor, before onCreate, and kept in a public field.
 */
package com.jalsania.obnotix.weibo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.ConfirmDialog;
import unnamed.DialogButtonListener;
import unnamed.DialogNetTag;
import unnamed.UnbindResultHandler;
import unnamed.UnbindWeiboCallback;
import unnamed.ObnotixApi;

public class UnbindWeiboActivity extends BaseActivity implements DialogButtonListener, View.OnClickListener {
    private Button backButton, unbindButton;
    private ConfirmDialog dialog;
    private ImageView iconView;
    private TextView contentView, titleView;
    /**
     * The default of 1 matches the default used when reading the intent extra, so a missing extra
     * behaves like type 1.
     */
    private int weiboType = 1;
    public UnbindResultHandler unbindCallback;

    public UnbindWeiboActivity() {
        super();
        unbindCallback = new UnbindResultHandler(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unbind_weibo);
        this.backButton = (Button)findViewById(R.id.button_unbind_back);
        this.unbindButton = (Button)findViewById(R.id.button_unbind_unbind);
        this.iconView = (ImageView)findViewById(R.id.imageView_unbind_icon);
        this.contentView = (TextView)findViewById(R.id.textView_unbind_content);
        this.titleView = (TextView)findViewById(R.id.textView_unbind_title);
        this.backButton.setOnClickListener(this);
        this.unbindButton.setOnClickListener(this);
        // The dialog starts with an empty message, and the switch below fills it per type; this
        // activity is both its context and its button listener.
        this.dialog = new ConfirmDialog(this, this, "");
        this.dialog.setCancelTextRes(R.string.unbind);
        this.dialog.setConfirmTextRes(R.string.text_cancel);
        this.weiboType = getIntent().getIntExtra("key_weibo_type", 1);
        // Only type 1 has a branch, so for any other type the views keep their layout contents and
        // the dialog message stays the empty string passed above.
        switch (this.weiboType) {
            case 1:
                String sina_name = getResources().getString(R.string.text_sina_weibo);
                this.iconView.setImageDrawable(getResources().getDrawable(R.drawable.image_unbind_sina_icon));
                this.contentView.setText(getString(R.string.unbind_have_bind_tips, sina_name));
                this.titleView.setText(sina_name);
                this.dialog.messageText.setText(getString(R.string.unbind_dialog_tips, sina_name));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_unbind_back:
                finish();
                break;
            case R.id.button_unbind_unbind:
                this.dialog.dialog.show();
                break;
        }
    }

    @Override
    public void onButtonLeft() {
    }

    @Override
    public void onButtonRight() {
        // The tag names this request and shows a please-wait message while it runs, and the
        // callback receives the result for this activity. The type argument is the literal 1,
        // whatever weiboType holds.
        DialogNetTag tag = new DialogNetTag("NET_UNBIND_SINA_WEIBO", this, R.string.text_please_wait);
        UnbindWeiboCallback callback = new UnbindWeiboCallback(this);
        ObnotixApi.unbind(tag, callback, 1);
    }
}
