/*
 * Shows an update prompt for a BTVersion passed in the launching intent under "BT_VERSION": a
 * title built from its version name, a list of its feature strings, and "now" and "later" buttons
 * that share one click listener. When UpdatePrefs reports the version's URL as already downloaded,
 * the "now" button is relabelled as an install action and two notifications are cancelled. Back
 * presses do nothing and touches reaching the activity are reported as unhandled. Two static
 * accessors hand the private version and controller to helper classes such as the click listener.
 */
package com.jalsania.obnotix.update.view;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.BTVersion;
import com.ccxz.dadsa.R;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.TransitionDirection;
import unnamed.UpdateController;
import unnamed.UpdateDialogClickListener;
import unnamed.UpdatePrefs;

public class UpdateActivity extends BaseActivity {

    /**
     * One listener instance serves both buttons, so it must tell them apart itself.
     */
    private View.OnClickListener clickListener = new UpdateDialogClickListener(this);

    private UpdateController listener = new UpdateController(this);

    private Button nowButton;

    private Button laterButton;

    private TextView titleView;

    private ListView contentList;

    private BTVersion version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both directions are set before super.onCreate and applyTransition(false) run, so those
        // later calls see NONE.
        enterDirection = TransitionDirection.NONE;
        exitDirection = TransitionDirection.NONE;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        applyTransition(false);
        titleView = (TextView) findViewById(R.id.textView_dialog_update_title);
        nowButton = (Button) findViewById(R.id.button_dialog_update_now);
        laterButton = (Button) findViewById(R.id.button_dialog_update_later);
        contentList = (ListView) findViewById(R.id.listView_dialog_update_content);
        nowButton.setOnClickListener(clickListener);
        laterButton.setOnClickListener(clickListener);
        // Null when the extra is missing; the title and list then keep their layout defaults and
        // no notification is cancelled.
        version = (BTVersion) getIntent().getSerializableExtra("BT_VERSION");
        if (version != null) {
            BTVersion update = version;
            String title = String.format(getResources().getString(R.string.text_update_title), update.vername);
            titleView.setText(title);
            // A null feature list is replaced in the passed object itself so the adapter always
            // gets a list; an empty list shows no rows.
            if (update.features == null) {
                update.features = new ArrayList<String>();
            }
            // The downloaded check is keyed by the update URL, so a new URL shows the download
            // label again.
            if (UpdatePrefs.isDownloaded(update.url)) {
                nowButton.setText(R.string.text_install_now);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_update_content,
                    R.id.textView_item_update_content, update.features);
            contentList.setAdapter(adapter);
        }
        // Re-checks null because this runs outside the block above; both notification IDs are
        // cancelled only for an already downloaded update.
        if (version != null && UpdatePrefs.isDownloaded(version.url)) {
            AppUtils.cancelNotification(getApplicationContext(), 1000009);
            AppUtils.cancelNotification(getApplicationContext(), 1000005);
        }
    }

    @Override
    public void onBackPressed() {
        // can't back
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Static access to a private field, read from outside the class.
     */
    public static BTVersion getVersion(UpdateActivity activity) {
        return activity.version;
    }

    public static UpdateController getListener(UpdateActivity activity) {
        return activity.listener;
    }
}
