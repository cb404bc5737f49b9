/*
 * Lists the teachers passed in through the intent extras, using TeacherListAdapter. Row taps go to
 * TeacherItemClickListener, which is built with this activity and can reach the public list view
 * and teacher list.
 */
package com.jalsania.obnotix.question.teacherinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.jalsania.obnotix.BaseActivity;
import com.jalsania.obnotix.network.entity.TeacherInfo;
import com.ccxz.dadsa.R;

import java.util.List;

import unnamed.TeacherItemClickListener;
import unnamed.TeacherListAdapter;

public class TeachersActivity extends BaseActivity implements View.OnClickListener{
    
    private Button backButton;
    public ListView teacherListView;
    public List<TeacherInfo> teachers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teachers);
        Bundle bundle = getIntent().getExtras();
        // Read from the extras without a null check, so the intent must always carry the extras
        // bundle.
        teachers = (List<TeacherInfo>) bundle.get("KEY_TEACHERS_INFO");
        backButton = (Button) findViewById(R.id.button_teachers_back);
        teacherListView = (ListView) findViewById(R.id.listView_teachers_list);
        
        backButton.setOnClickListener(this);
        TeacherListAdapter adapter = new TeacherListAdapter(this, teachers);
        teacherListView.setAdapter(adapter);
        // The listener receives the activity itself, and the public teachers field lets it look up
        // the teacher for a tapped row.
        teacherListView.setOnItemClickListener(new TeacherItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_teachers_back:
            finish();
            break;

        default:
            break;
        }
    }

}
