/*
 * Drives one refresh of column 11's news list through NewsListPresenterImpl and records what
 * reaches a hand-written NewsListView. The view's refresh callback turns the first response page
 * into title-and-article-id strings plus the page count. The error callbacks collect messages, so
 * the polling loop can stop on either outcome. The final assertion then compares the whole
 * recorded sequence at once.
 */
package com.mivenix.kct.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.ResponseNewsListEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.presenter.impl.NewsListPresenterImpl;
import com.mivenix.kct.view.NewsListView;
import com.tj.tjbase.TJBase;

import java.util.ArrayList;
import java.util.List;

import com.mivenix.kct.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An older news column, as its list pages load it: presenter, interactor, Volley, the stand-in server, back to the view. */
@RunWith(RobolectricTestRunner.class)
public class OlderNewsListTest {
    @Rule
    public final StandIn server = new StandIn();

    @Before
    public void start() throws Exception {
        // TJBase is initialised with the application before each test, ahead of building any
        // presenter.
        TJBase.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void columnPageShowsTheColumnsNewsOnly() throws Exception {
        List<String> shown = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        NewsListView view = new NewsListView() {
            @Override
            public void refreshListData(List<ResponseNewsListEntity> list) {
                for (NewsListEntity item : list.get(0).getItem()) {
                    // Each row becomes its title plus the tail of its link: replaceAll greedily
                    // removes everything up to the last "&aid=", so a link ending "&aid=9001"
                    // gives "aid=9001".
                    shown.add(item.getTitle() + " " + item.getLink().getUrl().replaceAll(".*&aid=", "aid="));
                }
                shown.add("pages " + list.get(0).getTotalPage());
            }

            @Override
            public void addMoreListData(List<ResponseNewsListEntity> list) {
            }

            @Override
            public void navigateToNewsDetail(int position, NewsListEntity item) {
            }

            @Override
            public void showLoading(String title) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String msg) {
                errors.add(msg);
            }

            @Override
            public void showException(String msg) {
                errors.add(msg);
            }

            @Override
            public void showNetError() {
                errors.add("net");
            }
        };
        new NewsListPresenterImpl(RuntimeEnvironment.getApplication(), view).loadListData("test", Constants.EVENT_REFRESH_DATA, "11", 1, true);
        // Waits at most about 3 s (300 rounds of 10 ms), running queued main-looper work each
        // round because Volley delivers responses there; it stops as soon as either list gains an
        // entry.
        for (int i = 0; i < 300 && shown.isEmpty() && errors.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("older news column 11 shows: " + shown + errors);
        // Errors are not asserted on their own: any error leaves shown empty and fails this
        // comparison, and the printed line above shows which error it was.
        assertEquals("[江城发现：东湖绿道新添观景台 aid=9001, 汉口老街的早餐地图 aid=9002, 发现｜长江边的夜跑人 aid=9003, pages 1]",
                shown.toString());
    }
}
