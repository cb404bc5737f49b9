/*
 * A screen where the user writes a text evaluation of one answer. The question id and answer id
 * come from the launching intent, and the text field gets LengthFilter as its input filter. The
 * back button finishes the activity. The commit button sends the trimmed text through
 * ObnotixApi.appraiseAnswer, and EvaluateFinishCallback handles the result.
 */
package com.jalsania.obnotix.answer.teacher;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalsania.obnotix.BaseActivity;
import com.ccxz.dadsa.R;

import unnamed.AppUtils;
import unnamed.EvaluateFinishCallback;
import unnamed.LengthFilter;
import unnamed.MessageTask;
import unnamed.ObnotixApi;

/**
 * Description : 评价老师页
 */
public class EvaluateTeacherActivity extends BaseActivity implements View.OnClickListener
{
    private EditText contentEditText;
    private Button backButton;
    private Button commitButton;
    private int answerId;
    private String questionId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_teacher);

        // Null when the intent has no "KEY_QUESTION_ID" extra; it is passed on to the request as
        // is.
        questionId = getIntent().getStringExtra("KEY_QUESTION_ID");
        // Falls back to -1 when the extra is missing, and that -1 is sent to the API unchanged.
        answerId = getIntent().getIntExtra("KEY_ANSWER_ID", -1);

        contentEditText = (EditText) findViewById(R.id.editText_content);
        backButton = (Button) findViewById(R.id.button_back);
        commitButton = (Button) findViewById(R.id.button_commit);

        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        // setFilters replaces the whole filter array, so any filters declared in the layout are
        // dropped and LengthFilter is the only one left.
        contentEditText.setFilters(new InputFilter[]{new LengthFilter()});
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.button_back:
            {
                finish();
                break;
            }

            case R.id.button_commit:
            {
                String content = AppUtils.trimText(contentEditText.getEditableText().toString());

                // TextUtils.isEmpty also covers null, so if trimming leaves nothing the click does
                // nothing: no request is sent and no message is shown.
                if (TextUtils.isEmpty(content))
                {
                    break;
                }

                MessageTask messageTask = new MessageTask("EVALUATE_TEACHER", this, R.string.text_loading);

                // The same trimmed content goes to both the callback and the request; the literal
                // "2" is a fixed argument sent with every evaluation.
                ObnotixApi.appraiseAnswer(messageTask, new EvaluateFinishCallback(this, content), questionId, answerId, "2", content);
                break;
            }
        }
    }
}
