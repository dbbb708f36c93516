/*
 * Loads a questionnaire's questions and builds one input view per question into a vertical
 * container. On submit it reads every input back into a JSON array and posts it with the
 * questionnaire id, user id, respondent id and member-field JSON. showSubjects fills answers in
 * the same order as subjects, and answersJson reads both by the same index, so the two lists must
 * stay in step. Submitting needs a logged-in user, and the screen finishes only when the server
 * reports success.
 */
package com.mivenix.kct.ui.survey;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.ToastUtils;
import com.tj.tjbase.bean.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers a questionnaire: its questions one under another (a filling question takes text, a question
 * that allows more than one option takes several ticks, the others one), then sends the answers with
 * the member's info and the chosen respondent (mainbody) when the earlier screens gave them.
 */
public class QuestionSubjectsActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.survey_answer_body)
    private LinearLayout body;

    /**
     * Sent with both the question request and the answer request; it is 0 when neither extra is
     * present.
     */
    private int questionnaireId;
    /** The respondent chosen on the single-choice screen; 0 when the questionnaire has none. */
    private int mainbodyId;
    /**
     * JSON object of the member's custom-field values, passed unchanged to the answer request; it
     * is null when the launching screen gave none.
     */
    private String fieldsValue;
    /**
     * Replaced by the parsed list on success; a null parse keeps the previous list.
     */
    private List<Content> subjects = new ArrayList<>();
    /** Per question, the view that holds its answer (EditText, RadioGroup or a LinearLayout of CheckBoxes). */
    private final List<View> answers = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_answer;
    }

    @Override
    protected void initEventAndData() {
        // The survey detail passes "qid"; the survey module's route passes "questionnaireId" and "type".
        questionnaireId = getIntent().getIntExtra("qid", getIntent().getIntExtra("questionnaireId", 0));
        // The respondent arrives as the "type" extra and defaults to 0 when the launching screen
        // sent none.
        mainbodyId = getIntent().getIntExtra("type", 0);
        fieldsValue = getIntent().getStringExtra("fieldsValue");
        userHeaderText.setText("问卷调查");
        Api.getQuestionnaireSubjects(questionnaireId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                List<Content> list = JsonParser.getQuestionnaireSubjects(result);
                if (list != null) {
                    subjects = list;
                }
                // Runs even when parsing gave null, so the body is rebuilt and answers matches
                // subjects again.
                showSubjects();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("获取问卷题目失败");
            }
        });
    }

    private void showSubjects() {
        // Both are cleared first so that answers stays indexed like subjects if the questions are
        // shown again.
        body.removeAllViews();
        answers.clear();
        for (Content subject : subjects) {
            TextView title = new TextView(context);
            // The heading joins the question number and title, e.g. "2.Title".
            title.setText(subject.getAnwserNum() + "." + subject.getTitle());
            body.addView(title);
            View answer;
            // Content type 3 gets a free-text EditText whose hint is the filling prompt.
            if (subject.getContentType() == 3) {
                EditText text = new EditText(context);
                text.setHint(subject.getFillingTitle());
                answer = text;
            } else if (subject.getMostOptions() > 1) {
                LinearLayout boxes = new LinearLayout(context);
                boxes.setOrientation(LinearLayout.VERTICAL);
                for (Content option : subject.getClassifyContents()) {
                    CheckBox box = new CheckBox(context);
                    box.setText(option.getQuestChar() + "." + option.getTitle());
                    // The option id rides in the tag, so answersJson can read it back from the
                    // view alone.
                    box.setTag(option.getId());
                    boxes.addView(box);
                }
                answer = boxes;
            } else {
                RadioGroup group = new RadioGroup(context);
                for (Content option : subject.getClassifyContents()) {
                    RadioButton button = new RadioButton(context);
                    button.setText(option.getQuestChar() + "." + option.getTitle());
                    // RadioGroup reports its checked child by view id, so each button needs its
                    // own generated id for findViewById to find it later.
                    button.setId(View.generateViewId());
                    button.setTag(option.getId());
                    group.addView(button);
                }
                answer = group;
            }
            answers.add(answer);
            body.addView(answer);
        }
    }

    /**
     * The answers as [{"subtopic_id": question id, "value": text, option id or [option ids]}], or
     * null after telling which question is unanswered or has too many ticks.
     */
    private String answersJson() throws JSONException {
        JSONArray values = new JSONArray();
        for (int i = 0; i < subjects.size(); i++) {
            Content subject = subjects.get(i);
            View answer = answers.get(i);
            // null stands for "unanswered" for every kind of input.
            Object value = null;
            if (answer instanceof EditText) {
                String text = ((EditText) answer).getText().toString().trim();
                // Whitespace-only text counts as empty once trimmed.
                value = text.isEmpty() ? null : text;
            } else if (answer instanceof RadioGroup) {
                // With nothing checked, getCheckedRadioButtonId is -1, findViewById returns null
                // for it, and value stays null.
                View checked = answer.findViewById(((RadioGroup) answer).getCheckedRadioButtonId());
                value = checked == null ? null : checked.getTag();
            } else {
                JSONArray ids = new JSONArray();
                LinearLayout boxes = (LinearLayout) answer;
                for (int j = 0; j < boxes.getChildCount(); j++) {
                    CheckBox box = (CheckBox) boxes.getChildAt(j);
                    if (box.isChecked()) {
                        ids.put(box.getTag());
                    }
                }
                // Too many ticks stops the whole collection. For example, mostOptions 2 with three
                // boxes ticked shows the limit toast and returns null.
                if (ids.length() > subject.getMostOptions()) {
                    ToastUtils.showToast("第" + subject.getAnwserNum() + "题最多选" + subject.getMostOptions() + "项");
                    return null;
                }
                // An empty selection counts as unanswered rather than being sent as [].
                value = ids.length() == 0 ? null : ids;
            }
            // The first unanswered question ends collection, so nothing is sent until every
            // question has a value.
            if (value == null) {
                ToastUtils.showToast("请回答第" + subject.getAnwserNum() + "题");
                return null;
            }
            values.put(new JSONObject().put("subtopic_id", subject.getId()).put("value", value));
        }
        return values.toString();
    }

    @Event(R.id.survey_answer_submit)
    private void submit(View view) throws JSONException {
        // Login is checked before the answers are gathered; a logged-out user is sent to the login
        // screen and nothing is submitted.
        if (!User.isAlreadyLogined()) {
            ToastUtils.showToast("请登录");
            OpenHandler.openUserLoginActivity(context);
            return;
        }
        String values = answersJson();
        // null means answersJson has already shown the reason.
        if (values == null) {
            return;
        }
        Api.addQuestionAnswer(questionnaireId, User.getInstance().getUserId(), mainbodyId, values, fieldsValue, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A reply that cannot be parsed throws JSONException here and falls back to
                    // the generic failure toast.
                    answered(result);
                } catch (JSONException e) {
                    ToastUtils.showToast("提交失败");
                }
            }

            private void answered(String result) throws JSONException {
                // 1 is success; otherwise the server's "message" is shown, and optString gives an
                // empty string when it is absent.
                if (JsonParser.getSuc(result) == 1) {
                    ToastUtils.showToast("提交成功");
                    finish();
                } else {
                    ToastUtils.showToast(new JSONObject(result).optString("message"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("提交失败");
            }
        });
    }

    @Event(R.id.lin_back)
    private void onBackClicked(View view) {
        finish();
    }
}
