/*
 * Lets the user edit their nickname and send it to the server. onCreate fills the field with the
 * current name from UserManager and opens the keyboard. The text watcher and root touch listener
 * are given this activity, and the static hideKeyboardFor lets such helpers close the keyboard.
 * Save checks the text, skips an unchanged name, then starts a request with this activity as the
 * XNetListener. Only onSuccess acts: it writes the new name into the shared user object, posts an
 * event and closes the screen. The field newNickName carries the submitted value from onClick to
 * onSuccess.
 */
package com.jalsania.obnotix.setting.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalsania.mobile.library.xnet.tag.XNetTag;
import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import org.apache.http.client.methods.HttpUriRequest;

import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.EventMessage;
import unnamed.MessageTask;
import unnamed.NetResponse;
import unnamed.NickNameTextWatcher;
import unnamed.Notifier;
import unnamed.UserManager;
import unnamed.ObnotixApi;
import unnamed.XNetListener;
import unnamed.ChangeNickNameTouchListener;

/**
 * @description: 功能：昵称修改
 */
public class ChangeNickNameActivity extends BaseActivity implements View.OnClickListener, XNetListener {
    // 返回
    private Button homeButton;
    // 保存操作按钮
    private Button saveButton;
    // 输入昵称的文本框
    private EditText nicknameEdit;
    // 清除文字按钮的 View 和组件
    private RelativeLayout clearLayout;
    /**
     * This is public, unlike the other views, so code outside the class can reach the clear icon
     * directly.
     */
    public ImageView clearImageView;
    // 根布局
    private View rootView;
    // 输入的新的昵称
    private String newNickName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The root is inflated here and kept so a touch listener can be put on the whole layout
        // further down.
        rootView = this.getLayoutInflater().inflate(R.layout.activity_setting_change_nickname, null);
        setContentView(rootView);

        homeButton = (Button) findViewById(R.id.button_setting_change_nickname_home);
        saveButton = (Button) findViewById(R.id.button_setting_change_nickname_save);
        clearLayout = (RelativeLayout) findViewById(R.id.relativeLayout_setting_change_nickname_clear);
        clearImageView = (ImageView) findViewById(R.id.imageView_setting_change_nickname_clear);
        nicknameEdit = (EditText) findViewById(R.id.editText_setting_change_nickname_nickname);

        homeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        nicknameEdit.addTextChangedListener(new NickNameTextWatcher(this));
        rootView.setOnTouchListener(new ChangeNickNameTouchListener(this));
        // The edit starts with the name held in the shared user object, so an untouched save
        // counts as "no change".
        nicknameEdit.setText(UserManager.getInstance().getUser().uName);
        AppUtils.showSoftInput(nicknameEdit);
    }

    /**
     * Being static and taking the activity, this lets other classes close the keyboard while
     * hideKeyboard itself stays private.
     */
    public static void hideKeyboardFor(ChangeNickNameActivity activity) {
        activity.hideKeyboard();
    }

    private void hideKeyboard() {
        AppUtils.setSoftInputVisible(nicknameEdit, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_setting_change_nickname_home:
                ChangeNickNameActivity.this.finish();
                break;
            case R.id.button_setting_change_nickname_save:
                // This is kept in a field rather than a local because onSuccess later writes this
                // exact value into the user record. A second save before the reply comes back
                // replaces it.
                newNickName = nicknameEdit.getText().toString();
                // When AppUtils.checkNickName returns false, the save stops here and no request is
                // sent.
                if (!AppUtils.checkNickName(this, newNickName)) {
                    break;
                }
                // 昵称未改变则不提交
                String oldNickName = UserManager.getInstance().getUser().uName;
                // The comparison is exact and case-sensitive. "Tom" against "tom" counts as a
                // change and is sent, while the same text is rejected with a toast.
                if (newNickName.equals(oldNickName)) {
                    Toast.makeText(this, getResources().getString(R.string.text_setting_change_nickname_fail_no_change), Toast.LENGTH_LONG).show();
                    break;
                }
                MessageTask mTask = new MessageTask("NET_SERVICE_CHANGE_NICKNAME", this, getResources().getString(R.string.text_please_wait));
                ObnotixApi.updateNickName(mTask, newNickName, this);
                // The keyboard is hidden only after the request has been started, so a failed
                // check above leaves it open.
                hideKeyboard();
                Analytics.onEvent(this, "1506", "");
                break;
            case R.id.relativeLayout_setting_change_nickname_clear:
                // Clearing the text reopens the keyboard so the user can type a new name at once.
                nicknameEdit.setText("");
                AppUtils.showSoftInput(nicknameEdit);
                break;
        }
    }

    @Override
    public final void onSuccess(XNetTag tag, String content, NetResponse response) {
        // The local name changes only after the server reports success, so a request that fails
        // leaves the old name in place.
        UserManager.getInstance().getUser().uName = newNickName;
        Notifier.getInstance().postEvent(new EventMessage(3));
        Toast.makeText(this, getResources().getString(R.string.text_setting_change_nickname_success), Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public final void onFinish(XNetTag tag) {
    }

    @Override
    public final void onStart(XNetTag tag) {
    }

    @Override
    public final void onRequest(XNetTag tag, HttpUriRequest request) {
    }

    /**
     * Failure is not handled here, so the screen stays open and the stored name is unchanged.
     */
    @Override
    public final void onFailure(XNetTag tag, Throwable error) {
    }
}
