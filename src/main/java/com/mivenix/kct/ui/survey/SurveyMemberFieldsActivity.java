/*
 * Fetches a questionnaire's custom member fields and adds one EditText per field, using the field
 * title as its hint. On submit it requires every field to be filled and packs the values into a
 * JSON object keyed by field name. That JSON goes on to the respondent picker for a
 * multi-respondent questionnaire, or straight to the question screen otherwise. This screen then
 * finishes, so back skips it. names and inputs are filled in the same loop and read by the same
 * index.
 */
package com.mivenix.kct.ui.survey;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's info that a questionnaire asks before its questions (its custom fields, each
 * {"fieldName", "fieldTitle"}): each field must be filled; the values go on as a JSON object to the
 * respondent choice (a multi-respondent questionnaire) or straight to the questions.
 */
public class SurveyMemberFieldsActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.survey_answer_body)
    private LinearLayout body;

    private int questionnaireId;
    /**
     * Reads "multiagent" first, then "isMultiagent", and defaults to false.
     */
    private boolean multiagent;
    private final List<String> names = new ArrayList<>();
    private final List<EditText> inputs = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_answer;
    }

    @Override
    protected void initEventAndData() {
        questionnaireId = getIntent().getIntExtra("id", getIntent().getIntExtra("questionnaireId", 0));
        multiagent = getIntent().getBooleanExtra("multiagent", getIntent().getBooleanExtra("isMultiagent", false));
        userHeaderText.setText("填写信息");
        Api.getCustomMemberFields(questionnaireId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A missing key throws JSONException, which is only logged; any fields added
                    // before it stay on screen.
                    JSONArray fields = JsonParser.filterData(result).getJSONArray("list");
                    for (int i = 0; i < fields.length(); i++) {
                        EditText input = new EditText(context);
                        input.setHint(fields.getJSONObject(i).getString("fieldTitle"));
                        names.add(fields.getJSONObject(i).getString("fieldName"));
                        inputs.add(input);
                        body.addView(input);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("加载失败");
                finish();
            }
        });
    }

    @Event(R.id.survey_answer_submit)
    private void submit(View view) throws JSONException {
        JSONObject values = new JSONObject();
        // With no fields loaded the loop is skipped and an empty object "{}" is passed on.
        for (int i = 0; i < inputs.size(); i++) {
            String value = inputs.get(i).getText().toString().trim();
            if (value.isEmpty()) {
                // The hint is the field title, so the toast names the empty field.
                ToastUtils.showToast("请填写" + inputs.get(i).getHint());
                return;
            }
            values.put(names.get(i), value);
        }
        Intent intent;
        if (multiagent) {
            intent = new Intent(context, SurveySubjectSingleActivity.class);
            // The picker reads "id" first and the question screen reads "qid" first, so each
            // target gets the key it looks for.
            intent.putExtra("id", questionnaireId);
        } else {
            intent = new Intent(context, QuestionSubjectsActivity.class);
            intent.putExtra("qid", questionnaireId);
        }
        intent.putExtra("fieldsValue", values.toString());
        startActivity(intent);
        finish();
    }

    @Event(R.id.lin_back)
    private void onBackClicked(View view) {
        finish();
    }
}
