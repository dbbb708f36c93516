/*
 * Runs the search screen: a history of past keywords as removable tags, an "editor picks" grid
 * paged in groups, and a "today's hot" list, with keyword searches sent to SearchResultActivity.
 * initEventAndData calls init, which wires the adapters and listeners and starts three loads:
 * history from SearchHistoryDao, a show/hide status request that fetches the picks only when
 * enabled, and the hot list. Keyword paths from input, history, grid and suggestions all end in
 * toJumpResultPage, which opens the result page, saves the word and rebuilds the history tags.
 * Hot-list taps open content directly instead. One shared Page object feeds both list requests,
 * and the change button moves its current page.
 */
package com.mivenix.kct.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.HotWordsShowStatusBean;
import com.mivenix.kct.bean.KeyWord;
import com.mivenix.kct.db.SearchHistoryDao;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.search.adapter.HotSearchAdapter;
import com.mivenix.kct.ui.search.adapter.SearchGridViewAdapter;
import com.mivenix.kct.ui.search.adapter.SearchMatchAdapter;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.TagsLayout;
import com.mivenix.kct.view.ItemDivider;
import com.google.gson.Gson;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.LoadingView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewSearchActivity extends BaseActivityByDust {
    @ViewInject(R.id.hot_search_rcv)
    private RecyclerView hotSearchRcv;
    @ViewInject(R.id.ll_match)
    LinearLayout ll_match;
    @ViewInject(R.id.view_match)
    View view_match;
    @ViewInject(R.id.iv_history_more)
    JImageView iv_history_more;
    @ViewInject(R.id.search_close)
    private TextView close;//关闭按钮
    @ViewInject(R.id.search_commit)
    private TextView search;//搜索
    @ViewInject(R.id.tv_tags_hot)
    private TagsLayout mTagsLayout;  //历史搜索流式布局
    @ViewInject(R.id.keyword_gridview)
    private GridView gridView;//推荐热搜
    /**
     * Set to this in initEventAndData; the anonymous listeners use it for inflation, the layout
     * manager and dp conversions.
     */
    private Context context;
    @ViewInject(R.id.input_search)
    private EditText input;
    @ViewInject(R.id.search_match_rcv)
    private RecyclerView search_match_rcv;
    @ViewInject(R.id.loading_layout)
    LoadingView loadingLayout;
    public SearchGridViewAdapter gridAdapter;
    /**
     * Recreated on each history rebuild and shared by every tag view added to mTagsLayout.
     */
    private ViewGroup.MarginLayoutParams lp;
    /**
     * Created in init; onResume checks it for null so history is only reloaded once init has run.
     */
    private SearchHistoryDao dao;
    /**
     * Page size 10, starting at page 0; passed to both listHotSearchWord and listGlobalRecommend,
     * and only onChangeClick moves it.
     */
    private Page page;
    /**
     * Taken from data.total of the last editor-picks response; stays 0 until a response arrives
     * and drives the page wraparound in onChangeClick.
     */
    private int total;
    @ViewInject(R.id.search_hot_words)
    private RelativeLayout mSearchHotWords;

    private HotSearchAdapter mHotSearchAdapter;
    private SearchMatchAdapter mSearchMatchAdapter;
    private List<KeyWord> mHisKeywords;        //历史搜索内容
    private List<String> mHotSearchList;            //热门搜索列表
    /**
     * Null until the hot list loads; its indexes line up with mHotSearchList because subtitles are
     * appended in the same order.
     */
    private List<Content> mHotContents;          //热搜反馈
    private List<Content> mEditorsPicks;          //编辑推荐
    private List<String> mSearchMatchList;          //搜索匹配列表

    /**
     * Fallback keyword: starts as the title of the Content passed as "key_word" and is used when
     * the keyboard search action fires on an empty field; history taps, grid taps and the commit
     * button overwrite it.
     */
    private String mKeyWord = "";

    /**
     * True while an over-tall history is clamped to 80dp with the down arrow; false while it wraps
     * its content with the up arrow.
     */
    private boolean showMoreHistory = false;

    @Override
    protected void initEventAndData() {
        context = this;
        init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_search;
    }

    private void init() {
        mHisKeywords = new ArrayList<>();
        mHotSearchList = new ArrayList<>();
        mEditorsPicks = new ArrayList<>();
        mSearchMatchList = new ArrayList<>();

        // The extra is cast to Content; any exception here is caught so the screen still opens,
        // just without a hint or default keyword.
        try {
            Content content = (Content) getIntent().getSerializableExtra("key_word");
            if (content != null) {
                mKeyWord = content.getTitle();
                input.setHint(content.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dao = new SearchHistoryDao();
        page = new Page();
        page.setPageSize(10);
        page.setCurrentPage(0);
        // The watcher swaps the commit and close buttons depending on whether the field is empty.
        input.addTextChangedListener(textWatcher);

        //历史搜索
        getHistoryWordList();

        //编辑推荐
        gridAdapter = new SearchGridViewAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridViewOnItemClick());
        // Binds the empty list first; getEditorsPicksData swaps in real data when its response
        // arrives.
        gridAdapter.setKeywords(mEditorsPicks);
        gridAdapter.notifyDataSetChanged();

        //热搜和今日热榜隐藏显示
        getHotWordsShowStatus();

        //今日热搜
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        hotSearchRcv.setLayoutManager(layoutManager);
        mHotSearchAdapter = new HotSearchAdapter(this, mHotSearchList);
        hotSearchRcv.setAdapter(mHotSearchAdapter);
        hotSearchRcv.addItemDecoration(new ItemDivider(context, R.drawable.jifen_item_divider));
        mHotSearchAdapter.setOnItemClickListener(new HotSearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Taps before the hot list has loaded are ignored; afterwards the position indexes
                // mHotContents directly.
                if (mHotContents != null) {
                    Content content = mHotContents.get(position);
                    QianChuanBPHelper.searchOtherResultClick(
                            QianChuanBPHelper.SearchMethod.searchTodayHot(),
                            content.getRealId(),
                            content.getTitle(),
                            content.getContentId(),
                            content.getContentType(),
                            0,
                            ""
                    );
                    OpenHandler.openContent(context, content);
                }
            }
        });

        getHotSearchList();

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Trimmed text is searched, or mKeyWord (the hint) when the field is empty;
                // returning true consumes the action, while other actions return false and keep
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    QianChuanBPHelper.clickSearch();
                    String text = input.getText().toString().trim();
                    handlerSearch(StringUtil.isEmpty(text) ? mKeyWord : text);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Parses the response with Gson; a null bean or null data leaves the panel's visibility
     * unchanged, and errors, cancellation and finish are ignored.
     */
    private void getHotWordsShowStatus() {
        try {
            Api.getHotWordsShowStatus(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("wlr", s);
                    HotWordsShowStatusBean hotWordsShowStatusBean = new Gson().fromJson(s, HotWordsShowStatusBean.class);
                    if (hotWordsShowStatusBean != null) {
                        HotWordsShowStatusBean.DataBean data = hotWordsShowStatusBean.getData();
                        if (data != null) {
                            if (data.isHotWordsShowStatus()) {
                                mSearchHotWords.setVisibility(View.VISIBLE);
                                // Only the visible case loads the picks, which also keeps total at
                                // 0 when the panel is hidden.
                                getEditorsPicksData();
                            } else {
                                mSearchHotWords.setVisibility(View.GONE);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 编辑推荐
     */
    private void getEditorsPicksData() {
        try {
            // The adapter is cleared before the request, so an empty or failed response leaves the
            // grid blank rather than showing the old group.
            gridAdapter.clearList();
            Api.listHotSearchWord(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String resp) {
                    try {
                        JSONObject obj = new JSONObject(resp);
                        JSONObject data = obj.getJSONObject("data");
                        // total is read from the same response before the list is parsed; a
                        // JSONException skips both and the grid stays cleared.
                        total = data.getInt("total");
                        mEditorsPicks = JsonParser.listHotSearchWord(resp);
                        // A null or empty parse result leaves mEditorsPicks without pushing it to
                        // the adapter.
                        if (mEditorsPicks != null && mEditorsPicks.size() > 0) {
                            gridAdapter.setKeywords(mEditorsPicks);
                            gridAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 今日热搜
     */
    private void getHotSearchList() {
        // The spinner shows until success or error hides it; begin is the start time passed to the
        // analytics call so the load can be timed.
        loadingLayout.setVisibility(View.VISIBLE);
        final long begin = System.currentTimeMillis();
        try {
            mHotSearchAdapter.clearList();
            Api.listGlobalRecommend(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    loadingLayout.setVisibility(View.GONE);
                    // Each item's subtitle, trimmed, becomes one row; an empty result still
                    // reports a count of 0 to analytics.
                    mHotContents = JsonParser.getColumnHomePageData2(json);
                    if (mHotContents != null && !mHotContents.isEmpty()) {
                        for (int i = 0; i < mHotContents.size(); i++) {
                            String subtitle = mHotContents.get(i).getSubtitle();
                            subtitle = subtitle.trim();
                            mHotSearchList.add(subtitle);
                        }
                        QianChuanBPHelper.searchOtherResultShow(QianChuanBPHelper.SearchMethod.searchTodayHot(), mHotContents.size(), begin);
                        mHotSearchAdapter.notifyDataSetChanged();
                    } else {
                        QianChuanBPHelper.searchOtherResultShow(QianChuanBPHelper.SearchMethod.searchTodayHot(), 0, begin);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Failure hides the spinner and shows a toast; the list stays as cleared
                    // above.
                    loadingLayout.setVisibility(View.GONE);
                    showToast("今日热搜获取失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history every time the screen comes back to the front, so the tags reflect the
        // database.
        if (dao != null) {
            getHistoryWordList();
        }
    }

    /**
     * Reads all histories, removes every tag and inflates one per keyword, each with a delete icon
     * and a clickable title. It runs from init, onResume, each delete, the clear button and every
     * search, so tags always match the database after those steps.
     */
    private void getHistoryWordList() {
        try {
            mHisKeywords = dao.getHistories();
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTagsLayout.removeAllViews();
            if (mHisKeywords != null && mHisKeywords.size() > 0) {
                for (int i = 0; i < mHisKeywords.size(); i++) {
                    // Inflated with no parent, so the layout params come from lp when the view is
                    // added below.
                    View view = LayoutInflater.from(context).inflate(R.layout.search_history_item, null);
                    TextView title = view.findViewById(R.id.title);
                    final KeyWord content = mHisKeywords.get(i);
                    title.setText(content.getWord());
                    view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Deletes by the word text and then rebuilds the whole tag list,
                                // which re-attaches all click handlers.
                                dao.deteleKeyWord(content.getWord());
                                getHistoryWordList();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    mTagsLayout.addView(view, lp);
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            QianChuanBPHelper.clickHistoricalKeyWordsSearch();
                            // Storing the word first lets it become the fallback keyword for a
                            // later empty keyboard search.
                            mKeyWord = content.getWord();
                            toJumpResultPage(content.getWord());
                        }
                    });
                }

                // Height is only known after layout, so the check runs in a global layout listener
                // that removes itself on its first call, once per rebuild.
                mTagsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mTagsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // Taller than 80dp means the tags wrap past the collapsed height; the
                        // layout is clamped to 80dp and the arrow shown. The width is the screen
                        // minus 40dp, e.g. 320dp on a 360dp-wide screen.
                        if (mTagsLayout.getMeasuredHeight() > DisplayUtils.INSTANCE.dp2px(context, 80f)) {
                            showMoreHistory = true;
                            iv_history_more.setVisibility(View.VISIBLE);
                            int maxWidth = DisplayUtils.INSTANCE.getScreenWidth(context) - DisplayUtils.INSTANCE.dp2px(context, 40f);
                            mTagsLayout.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth, DisplayUtils.INSTANCE.dp2px(context, 80f)));
                            iv_history_more.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tap flips the state: true clamps back to 80dp with the
                                    // down arrow, false lets the tags wrap to full height with the
                                    // up arrow.
                                    showMoreHistory = !showMoreHistory;
                                    if (showMoreHistory) {
                                        iv_history_more.setImageResource(R.drawable.ic_orange_arrow_down);
                                        mTagsLayout.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth, DisplayUtils.INSTANCE.dp2px(context, 80f)));
                                    } else {
                                        iv_history_more.setImageResource(R.drawable.ic_orange_arrow_up);
                                        mTagsLayout.setLayoutParams(new RelativeLayout.LayoutParams(maxWidth, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                    }
                                }
                            });
                        } else {
                            // Short history keeps the arrow in its down state.
                            iv_history_more.setImageResource(R.drawable.ic_orange_arrow_down);
                        }
                    }
                });
            } else {
                // With no history the expand arrow is hidden.
                iv_history_more.setVisibility(View.GONE);

            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭
     *
     * @param view
     */
    @Event(value = R.id.search_close)
    private void onCloseClick(View view) {
        // Closes the screen without searching.
        finish();
    }

    /**
     * 搜索
     *
     * @param view
     */
    @Event(value = R.id.search_commit)
    private void onSearchClick(View view) {
        // Uses the raw, untrimmed text with no hint fallback, unlike the keyboard action; an empty
        // field ends at the empty-keyword toast in toJumpResultPage.
        mKeyWord = input.getEditableText().toString();
        QianChuanBPHelper.clickSearch();
        handlerSearch(mKeyWord);
    }

    /**
     * 编辑换一组
     *
     * @param view
     */
    @Event(value = R.id.iv_search_editors_pick_change, type = View.OnClickListener.class)
    private void onChangeClick(View view) {
        int pageSize = page.getPageSize();
        // Integer division gives the last page index: with total 25 and pageSize 10, totalPage is
        // 2, so pages go 0, 1, 2 and the next click wraps back to 0.
        int totalPage = (total - 1) / pageSize;
        // With total still 0, totalPage is (0 - 1) / 10 = 0 under Java's truncating division, so
        // the page just stays at 0.
        int currentPage = page.getCurrentPage();
        if (currentPage < totalPage) {
            page.nextPage();
        } else {
            page.setCurrentPage(0);
        }
        // The old group is dropped before the reload; getEditorsPicksData also clears the
        // adapter's own list.
        mEditorsPicks.clear();
        getEditorsPicksData();
    }

    @Event(value = R.id.tv_history_clear)
    private void onClearClick(View view) {
        try {
            // Deletes every stored keyword, then rebuilds the tags, which hides the expand arrow
            // because the list is now empty.
            dao.deteleAll();
            getHistoryWordList();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 搜索处理
     *
     * @param word
     */
    private void handlerSearch(String word) {
        try {
            // Hides the soft keyboard before leaving; both steps share one try, so an exception
            // while hiding also skips the jump.
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            toJumpResultPage(word);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 搜索结果页
     *
     * @param word
     */
    private void toJumpResultPage(String word) {
        // Empty or null words stop here with a toast, so nothing is logged, opened or saved.
        if (TextUtils.isEmpty(word)) {
            ToastUtils.showLongToast("输入关键词不能为空");
            return;
        }

        //应用搜索点击
        BuryingPointHelper.appSearchClick(word);

        Intent intent = new Intent();
        intent.setClass(NewSearchActivity.this, SearchResultActivity.class);
        // The result page receives the keyword as a String under "key_word".
        intent.putExtra("key_word", word);
        startActivity(intent);

        // The word is stored with the current time and the history tags rebuilt, so it appears
        // when this screen is shown again.
        KeyWord keyWord = new KeyWord();
        keyWord.setWord(word);
        keyWord.setTime(System.currentTimeMillis());
        try {
            dao.addKeyWord(keyWord);
            getHistoryWordList();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Clearing the field fires the text watcher, which brings back the close button and hides
        // commit.
        input.setText("");
    }

    /**
     * 显示搜索联想布局
     */
    private void showMatchLayout(String word) {
        // Builds a new layout manager and adapter on every call, passing the typed word to the
        // adapter; tapping a suggestion searches it and hides the panel, and tapping view_match
        // just hides it.
        ll_match.setVisibility(View.VISIBLE);
        //RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        search_match_rcv.setLayoutManager(layoutManager);
        mSearchMatchAdapter = new SearchMatchAdapter(this, mSearchMatchList, word);
        search_match_rcv.setAdapter(mSearchMatchAdapter);
        mSearchMatchAdapter.setOnItemClickListener(new SearchMatchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                String keyWord = mSearchMatchList.get(position);
                toJumpResultPage(keyWord);
                ll_match.setVisibility(View.GONE);
            }
        });

        view_match.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_match.setVisibility(View.GONE);
            }
        });

        // getSearchMatchListData only clears the suggestion list and refreshes the adapter.
        getSearchMatchListData();
    }

    /**
     * 搜索联想
     */
    private void getSearchMatchListData() {
        mSearchMatchList.clear();
        mSearchMatchAdapter.notifyDataSetChanged();
    }

    /**
     * Only afterTextChanged acts: empty text shows close and hides commit, any other text does the
     * reverse.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                search.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            } else {
                search.setVisibility(View.VISIBLE);
                close.setVisibility(View.GONE);
                input.hasFocus();
                input.setFocusable(true);

            }
        }
    };

    /**
     * Searches the tapped pick's subtitle, or its title when the subtitle is empty, and keeps that
     * word in mKeyWord.
     */
    class GridViewOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Content content = (Content) parent.getItemAtPosition(position);
            String title = content.getTitle();
            String subtitle = content.getSubtitle();
            mKeyWord = StringUtil.isEmpty(subtitle)?title:subtitle;
            toJumpResultPage(mKeyWord);
        }
    }


}
