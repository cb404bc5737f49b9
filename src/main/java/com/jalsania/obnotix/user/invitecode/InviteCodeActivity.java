/*
 * Lets the user enter an invite code and submit it, below a prompt built from two reward amounts
 * in the app config. onCreate styles the prompt with a SpannableString: each amount is colored
 * green and the space after it is replaced by an inline image. On commit, the code is checked for
 * emptiness and length, and errors go to an info dialog. A valid code goes to
 * ObnotixApi.getInviteInfo with an InviteCodeCallback, and showMessage lets other classes raise
 * the same dialog.
 */
package com.jalsania.obnotix.user.invitecode;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.ActivityHolder;
import unnamed.ConfigManager;
import unnamed.DialogNetTag;
import unnamed.InviteCodeCallback;
import unnamed.SimpleInfoDialog;
import unnamed.ObnotixApi;

public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {
    private EditText codeInput;
    private Button backButton;
    private Button commitButton;
    private TextView tipView;

    private ActivityHolder presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);

        backButton = (Button) findViewById(R.id.button_invite_code_back);
        commitButton = (Button) findViewById(R.id.button_invite_code_commit);
        codeInput = (EditText) findViewById(R.id.edit_invite_code);
        tipView = (TextView) findViewById(R.id.text_invite_code_tip);

        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        presenter = new ActivityHolder(this);


        // A space is appended to each amount so that its last character can carry an image span
        // below.
        String reward = ConfigManager.getInstance().getConfig().inviteCodeReward + " ";
        String firstStr = "填写邀请码，邀请你的人可以赠送" + reward;
        String invitedReward = ConfigManager.getInstance().getConfig().invitedCodeRewardNums + " ";
        String inviteStr = ",你也可以获得" + invitedReward;
        String all = firstStr + inviteStr + "哦!";
        SpannableString str = new SpannableString(all);
        ForegroundColorSpan invite = new ForegroundColorSpan(presenter.activity.getResources().getColor(R.color.green_light));
        ForegroundColorSpan invited = new ForegroundColorSpan(presenter.activity.getResources().getColor(R.color.green_light));

        // Colors only the amount digits: with reward "50 " and a prompt prefix of length P,
        // firstStr has length P+3 and the span covers [P, P+2), leaving the trailing space at P+2
        // for the image.
        str.setSpan(invite, firstStr.length() - reward.length(), firstStr.length() - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same arithmetic shifted by firstStr: the second amount ends at firstStr.length() +
        // inviteStr.length() - 1, just before its own trailing space.
        str.setSpan(invited, firstStr.length() + inviteStr.length() - invitedReward.length(), firstStr.length() + inviteStr.length() - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        ImageSpan imageSpan = new ImageSpan(presenter.activity, R.drawable.image_green_wendou);

        ImageSpan imageSpan1 = new ImageSpan(presenter.activity, R.drawable.image_green_wendou);
        // Each image span covers exactly one character, the trailing space after an amount, so the
        // image appears right after the green number.
        str.setSpan(imageSpan, firstStr.length() - 1, firstStr.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(imageSpan1, firstStr.length() + inviteStr.length() - 1, firstStr.length() + inviteStr.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);

        tipView.setText(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_invite_code_back:
                finish();
                break;
            case R.id.button_invite_code_commit:
                boolean canCommit = false;
                if (TextUtils.isEmpty(codeInput.getText().toString())) {
                    showDialog(getString(R.string.text_please_input_invite_code));
                } else {
                    String code = codeInput.getText().toString();
                    // Accepted lengths run from 5 to 11 inclusive: "1234" is rejected, while
                    // "12345" and an 11-character code pass.
                    if (code.length() < 5 || code.length() > 11) {
                        showDialog(getString(R.string.text_invite_code_illegal));
                    } else {
                        canCommit = true;
                    }
                }
                if (canCommit) {
                    String code = codeInput.getText().toString();
                    InviteCodeCallback callback = new InviteCodeCallback(this);
                    // The request goes through a DialogNetTag bound to the holder's activity, and
                    // its result is handled by the callback built with this activity.
                    ObnotixApi.getInviteInfo(new DialogNetTag("adinvinfo", presenter.activity, null), code, callback);
                }
                break;
        }
    }

    public static void showMessage(InviteCodeActivity activity, String message) {
        activity.showDialog(message);
    }

    private void showDialog(String text) {
        SimpleInfoDialog dialog = new SimpleInfoDialog(this);
        dialog.setContent(text);
        dialog.show();
    }
}
