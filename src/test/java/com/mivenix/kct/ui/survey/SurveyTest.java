/*
 * Opens questionnaires through OpenHandler with content ids 701 and 702 and content type 10, with
 * member 1 signed in on the rule's server, and builds each started activity from the intent
 * Robolectric recorded. The first test checks that an empty submit is refused, answers, and
 * reopens the detail to read a joined count of 1. The second goes through the member fields page
 * and the respondent choice, and stops at the intent that would open the questions.
 */
package com.mivenix.kct.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.Screens;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.handler.OpenHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/**
 * A questionnaire opened from the router (content type 10), joined and answered; the answer counts once. One that
 * asks the member's info and a respondent first takes them before its questions.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void memberAnswersOnce() {
        server.signIn(1);
        Application app = RuntimeEnvironment.getApplication();
        // Opened from the application context, so the started intent is recorded on the
        // application's shadow and read from there.
        OpenHandler.openContentByTypeAndId(app, 701, 10);
        Intent opened = shadowOf(app).getNextStartedActivity();
        SurveyDetailActivity detail = Robolectric.buildActivity(SurveyDetailActivity.class, opened).setup().get();
        TextView title = detail.findViewById(R.id.tv_title);
        // Waits up to five seconds for the detail to load its title from the server.
        for (int i = 0; i < 50 && !"市民出行方式调查".contentEquals(title.getText()); i++) {
            Screens.idle(100);
        }
        assertEquals("市民出行方式调查", title.getText().toString());
        assertEquals("正在进行", ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());

        detail.findViewById(R.id.tv_join_add).performClick();
        Intent join = shadowOf(detail).getNextStartedActivity();
        QuestionSubjectsActivity questions = Robolectric.buildActivity(QuestionSubjectsActivity.class, join).setup().get();
        TextView choice = Screens.waitFor(questions, "A.地铁");
        // The 400 ms idles before clicks keep them more than 300 ms apart, the window in which, as
        // MinePagesTest notes, xUtils drops a click.
        Screens.idle(400);
        questions.findViewById(R.id.survey_answer_submit).performClick();
        // A submit with nothing answered names the first unanswered question.
        assertEquals("请回答第1题", ShadowToast.getTextOfLatestToast());

        Screens.idle(400);
        choice.performClick();
        // The first EditText on screen takes the free-text answer.
        Screens.find(questions.getWindow().getDecorView(), EditText.class).setText("多开夜班车");
        questions.findViewById(R.id.survey_answer_submit).performClick();
        Screens.toast("提交成功");

        // A fresh detail built from the original intent loads again from the server; its joined
        // count must reach 1.
        SurveyDetailActivity again = Robolectric.buildActivity(SurveyDetailActivity.class, opened).setup().get();
        TextView joined = again.findViewById(R.id.tv_join_num);
        for (int i = 0; i < 50 && !"1".contentEquals(joined.getText()); i++) {
            Screens.idle(100);
        }
        assertEquals("1", joined.getText().toString());
    }

    @Test
    public void memberInfoThenRespondent() {
        server.signIn(1);
        Application app = RuntimeEnvironment.getApplication();
        OpenHandler.openContentByTypeAndId(app, 702, 10);
        SurveyDetailActivity detail = Robolectric.buildActivity(SurveyDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView join = detail.findViewById(R.id.tv_join_add);
        // The join button becomes visible only once the detail has loaded.
        for (int i = 0; i < 50 && join.getVisibility() != android.view.View.VISIBLE; i++) {
            Screens.idle(100);
        }
        join.performClick();
        SurveyMemberFieldsActivity fields = Robolectric.buildActivity(SurveyMemberFieldsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        EditText name = null;
        for (int i = 0; i < 50 && name == null; i++) {
            Screens.idle(100);
            name = Screens.find(fields.getWindow().getDecorView(), EditText.class);
        }
        assertNotNull("the member field", name);
        Screens.idle(400);
        fields.findViewById(R.id.survey_answer_submit).performClick();
        // An empty name is refused with a toast naming the field.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        name.setText("李明");
        Screens.idle(400);
        fields.findViewById(R.id.survey_answer_submit).performClick();
        SurveySubjectSingleActivity single = Robolectric.buildActivity(SurveySubjectSingleActivity.class,
                shadowOf(fields).getNextStartedActivity()).setup().get();
        TextView respondent = Screens.waitFor(single, "民意中心");
        respondent.performClick();
        Intent questions = shadowOf(single).getNextStartedActivity();
        assertEquals(QuestionSubjectsActivity.class.getName(), questions.getComponent().getClassName());
        // The questions intent carries type 11 and the filled member fields as a JSON object keyed
        // by field name.
        assertEquals(11, questions.getIntExtra("type", 0));
        assertEquals("{\"name\":\"李明\"}", questions.getStringExtra("fieldsValue"));
    }
}
