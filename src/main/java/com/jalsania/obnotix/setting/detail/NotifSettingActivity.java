/*
 * Builds a notification settings screen from three string-array resources, one row per string,
 * each row with an on/off switch backed by a boolean preference that defaults to true. Each row's
 * hotspot button carries a tag holding its two indicator views and current state. It also carries
 * an id that packs the section code together with the row index. populateSettingList decodes that
 * id to read the stored value, and onClick decodes it again to flip the state, redraw, write the
 * preference and log an analytics event. Both paths must map each section and position to the same
 * key, with mapNotifType choosing the key slot for the message-type section.
 */
package com.jalsania.obnotix.setting.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.setting.SettingActivity;
import com.ccxz.dadsa.R;

import unnamed.ErrorReporter;
import unnamed.EventMessage;
import unnamed.Notifier;
import unnamed.NotifSettingHolder;
import unnamed.PreferenceStore;
import unnamed.PushKeys;

import unnamed.Analytics;
public class NotifSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Containers for the three sections; populateSettingList appends inflated rows and dividers to
     * each one.
     */
    private LinearLayout pushSwitchLayout;
    private LinearLayout notifSwitchLayout;
    private LinearLayout soundVibrateLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notif);
        findViewById(R.id.button_setting_notif_home).setOnClickListener(this);

        pushSwitchLayout = (LinearLayout) findViewById(R.id.linearLayout_setting_notif_push);
        notifSwitchLayout = (LinearLayout) findViewById(R.id.linearLayout_setting_notif_notif);
        soundVibrateLayout = (LinearLayout) findViewById(R.id.linearLayout_setting_notif_sound_vibrate);

        /** 设置通知推送 */
        populateSettingList(pushSwitchLayout, R.array.text_array_setting_push,
                0);
        /** 通知消息推送 */
        populateSettingList(notifSwitchLayout, R.array.text_array_message_type,
                65536);
        /** 设通知声音震动 */
        populateSettingList(soundVibrateLayout, R.array.sound_and_vibrate,
                131072);

    }

    /**
     * Inflates one row per string in resId and appends it to targetLayout. requestCode is ORed
     * into each button id as a section marker, so it must use only bits inside 0xF0000, and each
     * index must stay below 65536. For example, the fourth message-type row gets 65536 | 3 =
     * 65539, which later decodes to type 65536 and position 3. An empty array adds no rows and no
     * dividers.
     */
    private void populateSettingList(LinearLayout targetLayout, int resId, int requestCode) {
        String[] textArray = getResources().getStringArray(resId);
        // The adapter serves only as a row factory: getView with a null convertView inflates
        // item_setting_notif and fills its text view with textArray[index].
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getApplicationContext(),
                R.layout.item_setting_notif, R.id.setting_notif_list_item_text, textArray);
        for (int index = 0; index < textArray.length; index++) {
            // Grab views to be manipulated
            View listItem = adapter.getView(index, null, null);
            Button targetButton = (Button) listItem.findViewById(
                    R.id.button_setting_notif_checkBox_hotspot);
            TextView checkBoxOnTextView =
                    (TextView) (listItem.findViewById(R.id.textView_setting_notif_checkBox_on));
            TextView checkBoxOffTextView =
                    (TextView) (listItem.findViewById(R.id.textView_setting_notif_checkBox_off));
            // Attach metadata to hotspot button for later reference
            NotifSettingHolder holder = new NotifSettingHolder(this);
            // The tag is the only link between the button and its indicator views;
            // updateSwitchView and onClick both read the views and the state back from it.
            holder.titleView = checkBoxOnTextView;
            holder.summaryView = checkBoxOffTextView;
            targetButton.setTag(holder);
            // All rows share one click listener, so the id is what tells the rows apart; it
            // replaces whatever id the layout gave the button.
            targetButton.setId(requestCode | index);
            targetButton.setOnClickListener(this);
            // Use different preference key for each switch item
            Boolean initSwitchState = true;
            int id=targetButton.getId();
            // Keeping only the 0xF0000 bits recovers the requestCode, and clearing them recovers
            // the row index.
            int type=id&0xF0000;
            int position=id& ~0xF0000;
            // Rows with no matching key, that is any position other than 0 or 1 in sections 0 and
            // 131072, keep the default of true.
            switch(type){
                case 0:
                    if(position==0){
                        initSwitchState = PreferenceStore.getInstance().getBoolean("notif_push", true);
                    }else if(position==1){
                        initSwitchState = PreferenceStore.getInstance().getBoolean("daily_notif_push", true);
                    }
                    break;
                case 65536:
                    // The key is chosen through mapNotifType rather than by position directly, so
                    // position 0 reads PushKeys.KEYS[9]; onClick writes through the same mapping,
                    // so reads and writes use the same slot.
                    initSwitchState = PreferenceStore.getInstance().getBoolean(PushKeys.KEYS[mapNotifType(position)], true);
                    break;
                case 131072:
                    if(position==0){
                        initSwitchState = PreferenceStore.getInstance().getBoolean("notif_sound", true);
                    }else if(position==1){
                        initSwitchState = PreferenceStore.getInstance().getBoolean("notif_vibrate", true);
                    }
                    break;
                default:
                    break;
            }
            ((NotifSettingHolder) targetButton.getTag()).switchState = initSwitchState;
            // Set appropriate views based on switch state
            updateSwitchView(targetButton);
            // ListItem should only have divider BELOW itself
            targetLayout.addView(listItem);
            // Dividers go only between rows, so n rows get n - 1 dividers.
            if (index != textArray.length - 1) {
                // If not the last child, add a divider beneath listItem
                SettingActivity.addDivider(targetLayout, this);
            }
        }
    }

    /**
     * Switches between textView on and off to visually switch switch state
     *
     * @param button hot-spot button imbued with necessary meta data
     */
    private static void updateSwitchView(Button button) {
        NotifSettingHolder holder = (NotifSettingHolder) button.getTag();
        TextView onTextView = holder.titleView;
        TextView offTextView = holder.summaryView;
        boolean switchState = holder.switchState;
        // Only visibility changes here; INVISIBLE keeps the hidden indicator's space, so the row
        // keeps its size whichever state is shown.
        if (switchState) {
            onTextView.setVisibility(View.VISIBLE);
            offTextView.setVisibility(View.INVISIBLE);
        } else {
            onTextView.setVisibility(View.INVISIBLE);
            offTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the home button and the check-box buttons
     */
    @Override
    public void onClick(View view) {
        // The home button is matched by its resource id; every other click falls to default, where
        // the tag check picks out switch rows.
        switch (view.getId()) {
            case R.id.button_setting_notif_home:
                finish();
                break;
            default:
                // Invoked by check box button
                if ((view.getTag()) instanceof NotifSettingHolder) {
                    Button button = (Button) view;
                    ((NotifSettingHolder)button.getTag()).switchState =
                            !((NotifSettingHolder)button.getTag()).switchState;
                    // The state is toggled and redrawn first, then persisted below, so the view
                    // already shows the new value when the preference is written.
                    updateSwitchView(button);

                    // state holds the value after the toggle and is written to the same key that
                    // populateSettingList read for this section and position.
                    Boolean state=((NotifSettingHolder)button.getTag()).switchState;
                    int id=button.getId();
                    int type=id&0xF0000;
                    int position=id& ~0xF0000;
                    switch(type){
                        case 0:
                            if(position==0){
                                PreferenceStore.getInstance().putBoolean("notif_push", state.booleanValue());
                            }else if(position==1){
                                PreferenceStore.getInstance().putBoolean("daily_notif_push", state.booleanValue());
                            }
                            break;
                        case 65536:
                            PreferenceStore.getInstance().putBoolean(PushKeys.KEYS[mapNotifType(position)], state.booleanValue());
                            // Only message-type changes post an event, with code 2, through
                            // Notifier, and only after the preference has been written.
                            Notifier.getInstance().postEvent(new EventMessage(2));
                            break;
                        case 131072:
                            if(position==0){
                                state = PreferenceStore.getInstance().putBoolean("notif_sound", state.booleanValue());
                            }else if(position==1){
                                state = PreferenceStore.getInstance().putBoolean("notif_vibrate", state.booleanValue());
                            }
                            break;
                        default:
                            break;
                    }
                    // The event code depends on section, position and the new value; any
                    // combination without a case leaves eventCode empty.
                    boolean newVal = state.booleanValue();
                    String eventCode = "";

                    // Push settings
                    if(0 == type) {
                        switch (position) {
                            case 0:
                                eventCode = newVal ? "1607" : "1608";
                                break;
                            case 1:
                                eventCode = newVal ? "1621" : "1622";
                                break;
                            default:
                                break;
                        }
                    } else if(65536 == type) {
                        switch (position) {
                            case 0:
                                eventCode = newVal ? "1609" : "1610";
                                break;
                            case 1:
                                eventCode = newVal ? "1617" : "1618";
                                break;
                            case 2:
                                eventCode = newVal ? "1619" : "1620";
                                break;
                            case 3:
                                eventCode = newVal ? "1611" : "1612";
                                break;
                            case 4:
                                eventCode = newVal ? "1615" : "1616";
                                break;
                            case 6:
                                eventCode = newVal ? "1623" : "1623";
                                break;
                            default:
                                break;
                        }
                    }
                    // An empty code means no analytics call; every row in section 131072 ends here
                    // without logging, because that section has no codes.
                    if(!TextUtils.isEmpty(eventCode)) {
                        Analytics.onEvent(this, eventCode, "");
                    }
                }
                break;
        }

    }
    /**
     * Maps a message-type row position to an index into PushKeys.KEYS: 0→9, 1→1, 2→7, 3→5, 4→3,
     * and any other position → 0.
     */
    private static int mapNotifType(int index){
        int type=0;
        switch(index){
            case 0:
                type=9;
                break;
            case 1:
                type=1;
                break;
            case 2:
                type=7;
                break;
            case 3:
                type=5;
                break;
            case 4:
                type=3;
                break;
            default:
                type=0;
                break;
        }
        return type;
    }
}
