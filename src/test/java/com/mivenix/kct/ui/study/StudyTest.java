/*
 * Drives 我的学习 under Robolectric for a logged-in member. The first test opens a video, an article
 * and an event from the 学习 rows, and checks that 学习积分 starts StudyScoreActivity. It then answers a
 * quiz from the 答题 tab, expecting a toast on an unanswered question, a +10 and 100% finish screen,
 * and a member score of 130. The second test checks that 下一题 and 上一题 move the quiz pager between
 * its first two questions. waitFor polls for a row by its text before each tap.
 */
package com.mivenix.kct.ui.study;

import static com.mivenix.kct.Screens.idle;
import static com.mivenix.kct.Screens.layOut;
import static com.mivenix.kct.Screens.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.StandIn;
import com.mivenix.kct.ui.study.activity.MineStudyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的学习: its 学习 rows open a video, an article and an event; a quiz from the 答题 tab, answered and scored by the stand-in, its points on the member. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {
    @Rule
    public final StandIn server = new StandIn();

    @Test
    public void aQuizAnsweredGivesItsPoints() {
        server.login("13800000001");
        // The controller is kept so the screen can be paused and resumed below.
        org.robolectric.android.controller.ActivityController<MineStudyActivity> controller = Robolectric.buildActivity(MineStudyActivity.class).setup();
        MineStudyActivity study = controller.get();
        // Here the local answers can come back before the pager has made its pages; the screen asks again
        // whenever it comes back to the front, as it does after a quiz.
        idle(500);
        controller.pause().resume();
        View root = study.getWindow().getDecorView();
        // a 学习 row (a video) opens its content
        waitFor(root, "城市防汛常识").performClick();
        assertEquals("com.mivenix.kct.ui.video.activity.NewsVideoDetailUpDownActivity",
                shadowOf(study).getNextStartedActivity().getComponent().getClassName());
        // an article row opens the article, an event row the event
        waitFor(root, "学习：长江大桥今晚亮灯迎新年").performClick();
        // The article is checked by the cid extra on the started NewsDetailTemplateActivity, which
        // must be 1001.
        assertEquals(1001, com.mivenix.kct.Screens.next(com.mivenix.kct.ui.news.NewsDetailTemplateActivity.class).getIntent().getIntExtra("cid", 0));
        waitFor(root, "学习：江滩冬跑报名").performClick();
        // The event's detail screen must show 江滩冬跑 before the test goes on.
        com.mivenix.kct.Screens.waitFor(com.mivenix.kct.Screens.next(com.tj.huodong.activity.HuodongDetailActivity.class), "江滩冬跑");
        com.mivenix.kct.Screens.withText(root, "学习积分").performClick();
        assertEquals(com.tj.study.activity.StudyScoreActivity.class.getName(), shadowOf(study).getNextStartedActivity().getComponent().getClassName());
        androidx.viewpager.widget.ViewPager tabs = study.findViewById(R.id.view_pager);
        // Page 1 of the pager holds the quiz list.
        tabs.setCurrentItem(1);
        waitFor(root, "防汛安全知识答题").performClick();
        Intent open = shadowOf(study).getNextStartedActivity();
        // The quiz screen is built from the recorded intent, since Robolectric does not start it.
        Activity quiz = Robolectric.buildActivity(com.tj.study.activity.AnswerContentActivity.class, open).setup().get();
        View page = quiz.getWindow().getDecorView();
        waitFor(page, "绕行").performClick();
        assertTrue("the first question offers only 下一题", com.mivenix.kct.Screens.withText(page, "下一题") != null
                && com.mivenix.kct.Screens.withText(page, "上一题") == null);
        // Submitting with the second question unanswered must give the 第2题未作答！ toast and leave the
        // quiz open.
        com.mivenix.kct.Screens.withText(page, "提交").performClick();
        assertEquals("第2题未作答！", ShadowToast.getTextOfLatestToast());
        // Taps two options, 手电筒 and 救生衣, on the second question.
        rowWithText(page, "手电筒").performClick();
        rowWithText(page, "救生衣").performClick();
        idle(1100); // the confirm button takes one tap a second
        quiz.findViewById(R.id.tv_confirm).performClick();
        // Waits up to 30×100 ms for the quiz to finish itself after the confirm. The finish screen
        // is then built from what it started.
        for (int i = 0; i < 30 && !quiz.isFinishing(); i++) {
            idle(100);
        }
        Activity done = Robolectric.buildActivity(com.tj.study.activity.AnswerFinishActivity.class,
                shadowOf(quiz).getNextStartedActivity()).setup().get();
        assertEquals("+10", ((TextView) done.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("100%", ((TextView) done.findViewById(R.id.tv_true_parent)).getText().toString());
        ((View) com.mivenix.kct.Screens.withText(done.getWindow().getDecorView(), "返回列表").getParent()).performClick();
        assertTrue(done.isFinishing());
        // The member, as the StandIn rule reports it, must now carry a score of 130.
        assertTrue(server.call("getMemberByToken", null).contains("\"score\":130"));
    }

    /** A quiz opened from the 答题 tab: its 下一题 turns to the second question, and 上一题 back to the first. */
    @Test
    public void stepButtonsTurnTheQuizPages() {
        server.login("13800000001");
        org.robolectric.android.controller.ActivityController<MineStudyActivity> controller = Robolectric.buildActivity(MineStudyActivity.class).setup();
        MineStudyActivity study = controller.get();
        idle(500);
        // Pausing and resuming makes the screen ask for its answers again, as in the test above.
        controller.pause().resume();
        ((androidx.viewpager.widget.ViewPager) study.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor(study.getWindow().getDecorView(), "防汛安全知识答题").performClick();
        Activity quiz = Robolectric.buildActivity(com.tj.study.activity.AnswerContentActivity.class,
                shadowOf(study).getNextStartedActivity()).setup().get();
        View page = quiz.getWindow().getDecorView();
        waitFor(page, "绕行");
        androidx.viewpager.widget.ViewPager questions = quiz.findViewById(R.id.view_pager);
        // touch is used instead of performClick. The pager must then sit at item 1.
        com.mivenix.kct.Screens.touch(quiz, com.mivenix.kct.Screens.withText(page, "下一题"));
        assertEquals("下一题 turns to the second question", 1, questions.getCurrentItem());
        // The page is laid out again after turning, so 上一题 can be found for the touch.
        layOut(page);
        com.mivenix.kct.Screens.touch(quiz, com.mivenix.kct.Screens.withText(page, "上一题"));
        assertEquals("上一题 turns back to the first", 0, questions.getCurrentItem());
    }

    /**
     * Polls up to 40 rounds, idling 100 and laying out root each time, until a row holding the
     * words is found. On failure the message lists every text under root. The row is looked up
     * once more to return it.
     */
    private static View waitFor(View root, String words) {
        for (int i = 0; i < 40 && rowWithText(root, words) == null; i++) {
            idle(100);
            layOut(root);
        }
        assertNotNull(com.mivenix.kct.Screens.texts(root).toString(), rowWithText(root, words));
        return rowWithText(root, words);
    }
}
