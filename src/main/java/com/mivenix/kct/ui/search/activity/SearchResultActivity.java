/*
 * Shows results for the key_word extra as six tabs in a ViewPager. Each tab is a Column that
 * carries an id, a tab name and the search text, and all of them are handed to
 * SearchFragmentAdapter. init puts the keyword into et_search, then builds the tabs from that
 * text. A new search from the edit view's action or from search_commit first runs handlerSearch to
 * record the word. It then starts a fresh instance with the new keyword and finishes this one, so
 * the tabs are never rebuilt in place.
 */
package com.mivenix.kct.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.KeyWord;
import com.mivenix.kct.bean.PageOne;
import com.mivenix.kct.db.SearchHistoryDao;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.search.adapter.SearchFragmentAdapter;
import com.mivenix.kct.utils.BarUtils;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SearchResultActivity extends BaseActivityByDust {

    @ViewInject(R.id.et_search)
    private SearchEditView et_search;

    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager viewPager;

    private SearchHistoryDao dao;
    private List<Column> columnList;
    private SearchFragmentAdapter columnAdpater;
    private PageOne page;
    @ViewInject(R.id.search_close)
    private TextView close;
    @ViewInject(R.id.search_commit)
    private TextView search;
    /**
     * Set from the intent and replaced by each non-empty handlerSearch call.
     */
    private String search_word;

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        BarUtils.setStatusBarBG(false, SearchResultActivity.this);
        mSlidingTabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.search_column_viewpager);
        dao = new SearchHistoryDao();
        page = new PageOne();
        search_word = getIntent().getStringExtra("key_word");
        // Must come before initEvent, because loadColumnData reads the search text back from
        // et_search.
        et_search.setText(search_word);
        initEvent();
    }

    private void initEvent() {
        getSearchResultData();

        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String result) {
                // Runs before the empty check so that empty input gets the toast while non-empty
                // input is saved to history first.
                handlerSearch(result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                intent.putExtra("key_word", et_search.getText());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Finishing right after starting the new instance keeps one result screen per
                // search on the stack.
                startActivity(intent);
                SearchResultActivity.this.finish();
            }

            @Override
            public void cleanAction() {
                // Clearing the text shows close and hides search, matching afterHasTextChanged for
                // empty text.
                search.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterHasTextChanged(String result) {

                search.setVisibility(TextUtils.isEmpty(result) ? View.GONE : View.VISIBLE);
                close.setVisibility(TextUtils.isEmpty(result) ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void getSearchResultData() {
        try {
            // If building the tabs throws, the error is only printed and the pager stays without
            // pages.
            initAllSearchFragment();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }

    @Event(R.id.search_close)
    private void onCloseClick(View view) {
        finish();
    }

    @Event(R.id.search_commit)
    private void onSearchClick(View view) {
        // Same flow as searchAction: record or warn, then restart with the new word unless it is
        // empty.
        handlerSearch(et_search.getText());
        if (TextUtils.isEmpty(et_search.getText())) {
            return;
        }
        Intent intent = new Intent(SearchResultActivity.this, SearchResultActivity.class);
        intent.putExtra("key_word", et_search.getText());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void handlerSearch(String keyword) {
        try {
            // The keyboard is closed even when the keyword turns out to be empty.
            closeInputSort();
            if (TextUtils.isEmpty(keyword)) {
                showToast("输入关键词不能为空");
            } else {
                QianChuanBPHelper.clickSearch();
                BuryingPointHelper.appSearchClick(keyword);
                search_word = keyword;
                KeyWord k = new KeyWord();
                k.setWord(keyword);
                k.setTime(System.currentTimeMillis());
                // Last step, so a DbException from addKeyWord skips nothing else and is printed by
                // the catch below.
                dao.addKeyWord(k);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeInputSort() {
        // Checks for a focused view and its token first, since hideSoftInputFromWindow needs a
        // window token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); //软键盘管理类
            //隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The columns are loaded into the adapter before it is attached. An offscreen limit of 5 keeps
     * every one of the six tabs alive once visited, because no tab is more than five positions
     * from another. The tab layout is bound only after the pager has its adapter.
     */
    public void initAllSearchFragment() {
        columnAdpater = new SearchFragmentAdapter(getSupportFragmentManager());
        loadColumnData();
        viewPager.setAdapter(columnAdpater);
        viewPager.setOffscreenPageLimit(5);
        mSlidingTabLayout.setupWithViewPager(viewPager);
        columnAdpater.notifyDataSetChanged();
    }


    /**
     * Builds a new list of six columns in a fixed order, each carrying the same search text read
     * once from et_search.
     */
    private void loadColumnData() {

        columnList = new ArrayList<>();
        String search_title = et_search.getText();
        addColumn(123, "资讯", search_title);
        addColumn(124, "专题", search_title);
        addColumn(125, "极目号", search_title);
        addColumn(126, "视频", search_title);
        addColumn(127, "活动", search_title);
        addColumn(128, "直播", search_title);
        columnAdpater.setContentList(columnList);
    }

    /**
     * Appends to columnList, so it is only valid after loadColumnData has created a new list.
     */
    private void addColumn(int id, String name, String title) {
        Column column = new Column();
        column.setName(name);
        column.setId(id);
        column.setTitle(title);
        columnList.add(column);
    }


}
