/*
 * Shows a download progress screen that registers itself with the shared UpdateManager on create
 * and removes itself on destroy. Each onProgress call updates a progress bar, a percent label and
 * a view whose width follows the filled part of the bar. On error it shows the message as a toast
 * and starts TabActivity with a "TERMINATE" extra. Back presses do nothing and touches reaching
 * the activity are reported as unhandled.
 */
package com.jalsania.obnotix.update.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.tab.TabActivity;
import com.ccxz.dadsa.R;

import unnamed.TransitionDirection;
import unnamed.UpdateListener;
import unnamed.UpdateManager;

public class UpdateProgressActivity extends BaseActivity implements UpdateListener {

    private ProgressBar progressBar;

    private TextView percentText;

    private View widthView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        enterDirection = TransitionDirection.NONE;
        exitDirection = TransitionDirection.NONE;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_progress);
        applyTransition(false);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_force_updating);
        // Max is 100 so the fraction from onProgress maps straight to a percent.
        progressBar.setMax(100);
        percentText = (TextView) findViewById(R.id.textView_force_updating);
        widthView = findViewById(R.id.view_force_updating);
        // Registration is undone in onDestroy; without that the manager would keep calling into a
        // destroyed activity.
        UpdateManager.getInstance((Context) this).addListener((UpdateListener) this);
    }

    @Override
    public final void onUpdateStart() {}

    @Override
    public final void onProgress(float progress) {
        // Progress is a fraction; 0.425 gives (int)42.5 = 42, shown as "42%". Values are
        // truncated, not rounded.
        String per = (int) (progress * 100) + "%";
        // With a 300 px bar and 0.425 the view becomes (int)127.5 = 127 px wide; before the bar is
        // laid out getWidth() is 0, so the width stays 0.
        int width = (int) (progressBar.getWidth() * progress);
        ViewGroup.LayoutParams params = widthView.getLayoutParams();
        params.width = width;
        widthView.setLayoutParams(params);
        percentText.setText(per);
        progressBar.setProgress((int) (progress * 100));
    }

    @Override
    public final void onError(Throwable err) {
        Toast.makeText(this, err.getMessage(), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getApplicationContext(), TabActivity.class);
        // NEW_TASK is added because the intent is started with the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("TERMINATE", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // can't back
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        UpdateManager manager = UpdateManager.getInstance((Context) this);
        // Removes only if present, so a second destroy or a failed registration does no harm.
        if (manager.listeners.contains(this)) {
            manager.listeners.remove(this);
        }
        super.onDestroy();
    }
}
