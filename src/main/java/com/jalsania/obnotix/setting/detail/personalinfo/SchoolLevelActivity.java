/*
 * Lists the school levels from a string-array resource as tappable rows in the shared
 * personal-info layout, titled for grade selection. Each row's view id is its index in that array,
 * which lets onClick tell rows apart from the back button. Choosing index 0, 1 or 2 opens
 * GradeActivity with that index as the KEY_SCHOOL_LEVEL extra, and back finishes the activity.
 */
package com.jalsania.obnotix.setting.detail.personalinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.setting.SettingActivity;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;

/**
 * 年级选择Activity
 */
public class SchoolLevelActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout linearLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        linearLayout=(LinearLayout)findViewById(R.id.linearLayout_personal_info);
        ((TextView)findViewById(R.id.text_personal_info_title)).setText(getString(R.string.text_personal_info_grade_title));
        ((TextView)findViewById(R.id.button_personal_info_back)).setText(getString(R.string.text_back));
        String[] schoolLevel = getResources().getStringArray(R.array.text_array_school_level);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, R.layout.item_setting_list, R.id.textView_setting_item_left, schoolLevel);
        for (int i = 0; i < schoolLevel.length; i++) {
            // getView with a null convertView inflates a fresh row every time, which the loop
            // needs because each row is added to the layout as its own child.
            View view = adapter.getView(i, null, null);
            // The id doubles as the array index that onClick reads back; for example, the second
            // level gets id 1.
            view.setId(i);
            view.setOnClickListener(this);

            SettingActivity.setItemBackground(view, i, schoolLevel.length);
            linearLayout.addView(view);

            // Dividers go only between rows: three levels get two dividers and none after the
            // last.
            if (i != schoolLevel.length - 1) {
                SettingActivity.addDivider(linearLayout, this);
            }
        }

        findViewById(R.id.button_personal_info_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_personal_info_back:
                finish();
                break;
            // Only indices 0 to 2 are handled, so rows past the third do nothing when tapped.
            case 0:
            case 1:
            case 2://跳转到页面GradeActivity
                Intent detail = new Intent(this, GradeActivity.class);
                detail.putExtra("KEY_SCHOOL_LEVEL", view.getId());
                startActivity(detail);
                AppUtils.applyOpenTransition(this);
                break;
        }
    }
}
