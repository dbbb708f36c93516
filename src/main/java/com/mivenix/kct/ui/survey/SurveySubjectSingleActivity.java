/*
 * Fetches the respondents of a multi-respondent questionnaire and lays them out as TextView rows
 * in the shared answer layout. The submit button is hidden because tapping a row is the choice.
 * Entries without children are tappable, indented choices; entries with children become
 * unclickable headings followed by their children. A tap starts the question screen with the
 * questionnaire id, the chosen entry's id and the member-field JSON received earlier, then
 * finishes this screen.
 */
package com.mivenix.kct.ui.survey;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * Picks whom a questionnaire with several respondents (branches, mainbodies) is answered about: the
 * respondents and their sub-entries as rows; a tap opens the questions for that one.
 */
public class SurveySubjectSingleActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.survey_answer_body)
    private LinearLayout body;

    @ViewInject(R.id.survey_answer_submit)
    private TextView submit;

    private int questionnaireId;
    private String fieldsValue;

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_answer;
    }

    @Override
    protected void initEventAndData() {
        // Accepts "id" first, then "questionnaireId", and defaults to 0.
        questionnaireId = getIntent().getIntExtra("id", getIntent().getIntExtra("questionnaireId", 0));
        fieldsValue = getIntent().getStringExtra("fieldsValue");
        userHeaderText.setText("选择调查对象");
        submit.setVisibility(View.GONE);
        Api.getMainbodyList(questionnaireId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> mainbodies = JsonParser.getMainbodyList(result);
                // A null parse leaves the page empty, as a request error does.
                if (mainbodies == null) {
                    return;
                }
                for (Content mainbody : mainbodies) {
                    // A respondent with sub-entries is a heading; its sub-entries are the choices.
                    if (mainbody.getClassifyContents().isEmpty()) {
                        body.addView(row(mainbody, true));
                    } else {
                        body.addView(row(mainbody, false));
                        // Only one level is expanded; a child's own sub-entries are not listed.
                        for (Content child : mainbody.getClassifyContents()) {
                            body.addView(row(child, true));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    private TextView row(final Content mainbody, boolean choice) {
        TextView row = new TextView(context);
        row.setText(mainbody.getMainbodyName());
        // Padding is in pixels: choices are indented 40 px under their headings, and every row
        // gets 24 px above and below.
        row.setPadding(choice ? 40 : 0, 24, 0, 24);
        if (choice) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, QuestionSubjectsActivity.class);
                    intent.putExtra("qid", questionnaireId);
                    // The chosen entry's id travels as "type", which QuestionSubjectsActivity
                    // reads as its respondent id.
                    intent.putExtra("type", mainbody.getId());
                    intent.putExtra("fieldsValue", fieldsValue);
                    startActivity(intent);
                    finish();
                }
            });
        }
        return row;
    }

    @Event(R.id.lin_back)
    private void onBackClicked(View view) {
        finish();
    }
}
