/*
 * Shows a search screen with the locally stored search history and a paged set of hot words from
 * the server, and opens SearchResultActivity for the chosen word. init wires the input watcher,
 * the history RecyclerView, the hot-word grid and the keyboard search action, then loads history
 * from SearchHistoryDao and the first hot-word page. Typed text, history rows, grid cells and
 * hot-word tags all end in toJumpResultPage. That method rejects empty words, starts the result
 * screen, saves the word to history and clears the field. onResume reloads history so that words
 * added while the result screen was open appear on return.
 */
package com.mivenix.kct.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.mivenix.kct.bean.KeyWord;
import com.mivenix.kct.db.SearchHistoryDao;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.search.adapter.SearchGridViewAdapter;
import com.mivenix.kct.ui.search.adapter.SearchListAdapter;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.TagsLayout;
import com.tj.tjbase.bean.Page;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SearchActivity extends BaseActivityByDust {

    @ViewInject(R.id.input_search)
    private EditText input;
    @ViewInject(R.id.input_notice)
    private LinearLayout input_notice;
    @ViewInject(R.id.keyword_gridview)
    private GridView gridView;
    @ViewInject(R.id.history_listview)
    private RecyclerView listView;
    @ViewInject(R.id.search_close)
    private TextView close;
    @ViewInject(R.id.search_commit)
    private TextView search;
    private SearchHistoryDao dao;
    private List<KeyWord> his_keywords;
    private List<Content> keywords;
    private SearchListAdapter listAdapter;
    @ViewInject(R.id.tv_tags_hot)
    private TagsLayout tv_tags_hot;
    public SearchGridViewAdapter gridAdapter;
    /**
     * The one page cursor for hot words: six per page, zero-based, moved by onChangeClick and read
     * by every getHotWordList call.
     */
    private Page page;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressbar;
    /**
     * Item count from the latest successful hot-word response; it stays 0 until the first one
     * arrives.
     */
    private int total;

    @Override
    protected void initEventAndData() {
        init();
    }

    /**
     * Wrap-content params shared by every tag view added in one response, recreated on each
     * successful load.
     */
    private ViewGroup.MarginLayoutParams lp;

    private void init(){
        dao = new SearchHistoryDao();
        page=new Page();
        page.setPageSize(6);
        page.setCurrentPage(0);
        // The watcher only swaps which of the search and close buttons is visible.
        input.addTextChangedListener(textWatcher);

        listView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new SearchListAdapter(this);
        listView.setAdapter(listAdapter);

        // The history adapter must exist before getHistoryList runs, since that method fills it.
        listAdapter.setOnClistener(new ListClickListener());
        getHistoryList();
        gridAdapter = new SearchGridViewAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridViewOnItemClick());

        // Called after gridAdapter is set because onSuccess hands the parsed words to it.
        getHotWordList();

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to default handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    handlerSearch(input.getEditableText().toString());
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Replaces the history list with the stored words. If the dao throws, clearList has not run
     * yet, so the old rows stay and the error is only printed.
     */
    private void getHistoryList() {
        try {
            his_keywords = dao.getHistories();
            listAdapter.clearList();
            listAdapter.setKeyWordlist(his_keywords);
            listAdapter.notifyDataSetChanged();

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also fires on first start; the null check skips it until init has created the
        // dao.
        if( dao !=null) {
            getHistoryList();
        }
    }

    private void getHotWordList(){
        try {
            Api.listHotSearchWord(page,  new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        // Hidden first so the spinner goes away even when parsing below throws
                        // JSONException.
                        progressbar.setVisibility(View.GONE);
                        JSONObject jsonObject=new JSONObject(s);
                        // Stored before the list is parsed so onChangeClick's last-page check uses
                        // this response's count.
                        total=jsonObject.getInt("total");
                        keywords = JsonParser.listHotSearchWord(s);
                        // On a null or empty list the previous tags and grid are left unchanged.
                        if (keywords!=null && keywords.size()>0){
                            lp=new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Clears the previous batch so each page replaces the tags instead of
                            // appending to them.
                            tv_tags_hot.removeAllViews();
                            for (int i=0;i<keywords.size();i++){
                                final TextView tv=new TextView(SearchActivity.this);
                                tv.setPadding(15,5,15,5);
                                tv.setTextSize(15);
                                // Captured per iteration so each tag searches its own title.
                                final Content content=keywords.get(i);
                                String mytext=content.getTitle();
                                tv.setText(mytext);
                                tv.setMaxEms(20);
                                tv.setTextColor(Color.parseColor("#1a1a1a"));
                                tv.setBackgroundResource(R.drawable.common_round_shape);
                                tv_tags_hot.addView(tv,lp);
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toJumpResultPage(content.getTitle());
                                    }
                                });
                            }
                            // The same list also feeds the grid, so tags and grid show one batch.
                            gridAdapter.setKeywords(keywords);
                            gridAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // On failure the page may already have been advanced by onChangeClick, so the
                    // next tap moves on from that page.
                    progressbar.setVisibility(View.GONE);
                    showToast("热搜词获取失败");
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

    @Event(R.id.search_close)
    private void onCloseClick(View view){
        finish();
    }

    @Event(R.id.search_commit)
    private void onSearchClick(View view){
        handlerSearch(input.getEditableText().toString());

    }

    @Event(type = View.OnClickListener.class, value = R.id.index)
    private void onChangeClick(View view){
        int pageSize=page.getPageSize();
        // Integer division sets the last page. For example, total 20 and size 6 give page_max 3.
        // The page advances while the current page is below 3 and goes back to 0 once it reaches
        // that.
        int page_max=(total-1)/pageSize;
        // With total still 0, page_max is (0-1)/6, which Java truncates to 0, so the cursor stays
        // on page 0.
        if (page.getCurrentPage()<page_max){
            page.nextPage();
        }else {
            page.setCurrentPage(0);
        }
        // Reloads with the updated cursor; the tags are rebuilt in onSuccess.
        getHotWordList();
    }


    @Event(R.id.clear)
    private void onClearClick(View view){
        // The toast appears before deletion and regardless of whether deletion succeeds.
        showToast("清除历史记录");
        try {
            // Stored history is removed first; if that throws, the adapter is not cleared and the
            // rows stay visible.
            dao.deteleAll();
            listAdapter.clearList();
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field shows close; any text shows search instead.
            if (TextUtils.isEmpty(s)) {
                search.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            } else {
                search.setVisibility(View.VISIBLE);
                close.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 搜索事件
     * @param keyword
     */
    private void handlerSearch(String keyword){
        try {
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE); //软键盘管理类
            //隐藏软键盘
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            toJumpResultPage(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigation happens before the history save, so a DbException from addKeyWord does not stop
     * the result screen from opening. For example, the word "abc" is sent as the key_word extra
     * and stored with the current time.
     */
    private void  toJumpResultPage(String word){
        if (TextUtils.isEmpty(word)) {
            showToast("输入关键词不能为空");
        } else {
            Intent intent = new Intent();
            intent.setClass(SearchActivity.this, SearchResultActivity.class);
            intent.putExtra("key_word", word);
            startActivity(intent);
            KeyWord k = new KeyWord();
            k.setWord(word);
            k.setTime(System.currentTimeMillis());
            try {
                dao.addKeyWord(k);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Clearing the field triggers afterTextChanged, which puts the close button back.
            input.setText("");
        }
    }

    /**
     * Acts only on clicks from views with id title, whose tag it expects to hold a KeyWord.
     */
    public class ListClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.title:
                    KeyWord keyWord = (KeyWord) v.getTag();
                    toJumpResultPage(keyWord.getWord());
                    break;
                default:
                    break;
            }
        }
    }

    class GridViewOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid item at the clicked position is a Content, and its title becomes the search
            // word.
            Content content = (Content) parent.getItemAtPosition(position);
            toJumpResultPage(content.getTitle());
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }
}
