/*
 * Shows one fill-in-the-blank question: each <BLOCK></BLOCK> marker in the HTML title becomes an
 * underlined red number, and the list below holds one answer row per blank. newInstance packs the
 * question number, total and question bean into arguments, and initEventAndData reads them back
 * and picks a mode from isEndAnswer. In answer mode mList gets one empty FillSpaceBean per marker.
 * In review mode it is filled from the saved self key, and the correct answers are listed in the
 * result card. getSubjectValue later reads mList back into Value objects and serializes them to
 * JSON for submission.
 */
package com.tj.study.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.study.ComTiInterface;
import com.tj.study.R;
import com.tj.study.adapter.FillSpaceListAdapter;
import com.tj.study.bean.FillSpaceBean;
import com.tj.study.bean.RightKeyBean;
import com.tj.study.bean.SubjectValue;
import com.tj.study.bean.TiDataBean;
import com.tj.study.bean.Value;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FillSpaceFragment extends JBaseFragment implements ComTiInterface {
    private static final String INTENT_KEY_INDEX = "index";
    private static final String INTENT_KEY_TOTAL = "total";
    private static final String INTENT_KEY_DATA = "data";
    TextView titleTV;
    RecyclerView mRecycleView;

    CardView resultCardView;
    TextView resultV;
    List<FillSpaceBean> mList = new ArrayList<>();
    private FillSpaceListAdapter adapter;
    /**
     * Question data taken from the arguments; getSubjectValue reads its subject id, so it relies
     * on initEventAndData having set it.
     */
    private TiDataBean.DataBean.TiListBean bean;
    private int index;
    private int total;
    TextView tvIndex, tvTotal;

    public static FillSpaceFragment newInstance(int index, int total, TiDataBean.DataBean.TiListBean tiListBean) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_INDEX, index);
        bundle.putInt(INTENT_KEY_TOTAL, total);
        bundle.putSerializable(INTENT_KEY_DATA, tiListBean);
        FillSpaceFragment fragment = new FillSpaceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.study_fragment_fill_space;
    }


    @Override
    protected void initEventAndData() {
        //获取传递过来的数据
        Bundle bundle = getArguments();
        index = bundle.getInt(INTENT_KEY_INDEX, 0);
        total = bundle.getInt(INTENT_KEY_TOTAL, 0);
        bean = (TiDataBean.DataBean.TiListBean) bundle.getSerializable(INTENT_KEY_DATA);

        tvIndex = (JTextView) findViewById(R.id.tv_index);
        tvTotal = (JTextView) findViewById(R.id.tv_total);
        titleTV = (JTextView) findViewById(R.id.tv_title);
        mRecycleView = (RecyclerView) findViewById(R.id.recycleView);

        resultCardView = (CardView) findViewById(R.id.result_cardView);
        resultV = (JTextView) findViewById(R.id.tv_result);

        tvIndex.setText(index + "");
        tvTotal.setText(total + "");
        //list
        LinearLayoutManager m = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        adapter = new FillSpaceListAdapter(mContext, mList);
        mRecycleView.setLayoutManager(m);
        mRecycleView.setAdapter(adapter);
        // With no bean the views stay empty; with an empty title the method returns after the
        // adapter is attached, so mList stays empty.
        if (bean != null) {
            boolean endAnswer = bean.isEndAnswer();
            String title = bean.getTitle();
            if (TextUtils.isEmpty(title)){
                return;
            }
            if(endAnswer){
                // Replaces markers one at a time from the start, numbering them 1, 2 and so on.
                // For "A<BLOCK></BLOCK>B<BLOCK></BLOCK>" the first marker has text after it, so it
                // is replaced with the tail kept and the search restarts. The second ends the
                // title, so the else branch drops the tail and the next indexOf finds nothing and
                // breaks. With no marker, indexof is -1 and the first search also fails, ending
                // the loop at once.
                int blockIndex = 1;
                int indexof = title.indexOf("<BLOCK></BLOCK>");
                while (indexof < title.length()) {
                    int blockIndex2 = title.indexOf("<BLOCK></BLOCK>", indexof);
                    if (blockIndex2 != -1) {
                        int length = "<BLOCK></BLOCK>".length();
                        if (indexof + length < title.length()) {
                            //替换成AA等下画线
                            title = title.substring(0, indexof) + "<u>&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#ff0000\">" + blockIndex + "</font>&nbsp;&nbsp;&nbsp;&nbsp;</u>" + title.substring(indexof + length);
                            indexof = title.indexOf("<BLOCK></BLOCK>");
                            blockIndex++;
                        } else {
                            title = title.substring(0, indexof) + "<u>&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#ff0000\">" + blockIndex + "</font>&nbsp;&nbsp;&nbsp;&nbsp;</u>";
                        }
                    }else {
                        break;
                    }
                }
                titleTV.setText(Html.fromHtml(title));
                String[] s = title.split("<BLOCK></BLOCK>");
                //显示答案
                showLastResulttoList(bean,s);

                //显示正确答案
                resultCardView.setVisibility(View.VISIBLE);
                String abc = getRightKey(bean);
                resultV.setText(abc);
            }else {
                resultCardView.setVisibility(View.GONE);
                //设置题干
                int blockIndex = 1;
                int indexof = title.indexOf("<BLOCK></BLOCK>");
                while (indexof < title.length()) {
                    int blockIndex2 = title.indexOf("<BLOCK></BLOCK>", indexof);
                    if (blockIndex2 != -1) {
                        // Added before the end-of-title check so the last marker gets a row too;
                        // two markers give rows numbered 1 and 2 with empty content.
                        mList.add(new FillSpaceBean(blockIndex, ""));
                        int length = "<BLOCK></BLOCK>".length();
                        if (indexof + length < title.length()) {
                            //替换成AA等下画线
                            title = title.substring(0, indexof) + "<u>&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#ff0000\">" + blockIndex + "</font>&nbsp;&nbsp;&nbsp;&nbsp;</u>" + title.substring(indexof + length);
                            indexof = title.indexOf("<BLOCK></BLOCK>");
                            blockIndex++;
                        } else {
                            title = title.substring(0, indexof) + "<u>&nbsp;&nbsp;&nbsp;&nbsp;<font color=\"#ff0000\">" + blockIndex + "</font>&nbsp;&nbsp;&nbsp;&nbsp;</u>";
                        }
                    }else {
                        break;
                    }

                }
                // The list is refreshed only after every marker is processed, so the row count
                // matches the red numbers in the title.
                adapter.notifyDataSetChanged();
                titleTV.setText(Html.fromHtml(title));
            }
        }


    }

    /**
     * Builds one line per correct answer, numbered from 1 in list order, each ending with a
     * newline; answers "x" and "y" give "1、x\n2、y\n". It expects the bean to carry a right key
     * with a valueList.
     */
    private String getRightKey(TiDataBean.DataBean.TiListBean bean) {
        String abc = "";
        RightKeyBean rightKey = bean.getRightKey();
        List<RightKeyBean.AnswerBean> valueList = rightKey.getValueList();
        for (int i = 0; i < valueList.size(); i++) {
            String answer = valueList.get(i).getAnswer();
            abc += (i + 1) + "、" + answer + "\n";
        }
        return abc;
    }

    /**
     * Fills mList from the saved answers, numbered by list position. A null entry is skipped but
     * still uses up its number. An absent self key (never answered) leaves the list empty.
     */
    private void showLastResulttoList(TiDataBean.DataBean.TiListBean bean,String[] s) {
        RightKeyBean selfKey = bean.getSelfKey();
        List<RightKeyBean.AnswerBean> selfKeyValueList = selfKey != null && selfKey.getValueList() != null
                ? selfKey.getValueList() : new ArrayList<RightKeyBean.AnswerBean>();
        for (int i = 0; i < selfKeyValueList.size(); i++) {
            RightKeyBean.AnswerBean answerBean = selfKeyValueList.get(i);
            if (answerBean != null) {
                String answer = answerBean.getAnswer();
                mList.add(new FillSpaceBean(i + 1, answer+""));
            }
        }
        // Passes the review flag to the adapter before notifying it of the new rows.
        adapter.setEndAnswer(bean.isEndAnswer());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPageIndex(int index, int total) {

    }

    /**
     * Colors every match of keyword in text with the given color. The keyword is compiled as a
     * regular expression, so characters such as '.' or '(' act as regex syntax. Matching runs on
     * lowercased copies and the found positions are applied to the original text; for "Hello
     * hello" and keyword "HELLO" the spans cover 0–5 and 6–11.
     */
    public SpannableString matcherSearchTitle(int color, String text, String keyword) {
        //创建样式字符串
        SpannableString s = new SpannableString(text);
        String title = text.toLowerCase(); //转为小写
        keyword = keyword.toLowerCase();//转为小写
        //正则表达式,匹配关键字
        Pattern p = Pattern.compile(keyword);
        Matcher m = p.matcher(title);
        int start = -1;
        int end = -1;
        while (m.find()) {
            start = m.start();//关键字开始位置
            end = m.end();//关键字结束位置

            s.setSpan(new ForegroundColorSpan(color), start,
                    end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//着色
        }
        return s;
    }


    /**
     * Returns null after a toast when no blank is filled. Otherwise value holds the Gson JSON of
     * one Value per row, in row order, and the array flag marks value as JSON.
     */
    public SubjectValue getSubjectValue(){
        SubjectValue subjectValue=new SubjectValue();
        subjectValue.setValueFageIsArray(true);
        subjectValue.setSubtopic_id(bean.getSubjectId());
        List<Value> valueList = getValueList();
        if (isNoFillContent(valueList)){
            ToastUtils.showToast("第"+index+"题未作答！");
            return null;
        }
        Gson gson=new Gson();
        String json = gson.toJson(valueList);
        subjectValue.setValue(json);
        return subjectValue;
    }

    /**
     * Counts rows whose answer is empty and reports true only if all are, so one filled blank of
     * three is enough to submit; an empty list also counts as unfilled because 0 equals 0.
     */
    private boolean isNoFillContent(List<Value> valueList) {
        int count=0;
        for (int i = 0; i < valueList.size(); i++) {
            String answer = valueList.get(i).getAnswer();
            if (TextUtils.isEmpty(answer)||"".endsWith(answer)){
                count++;
            }
        }

        return count==valueList.size();
    }

    /**
     * Copies each row's current content into a new Value, keeping row order.
     */
    private List<Value> getValueList() {
       List<Value> valueList=new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            FillSpaceBean mbean = mList.get(i);
            Value value=new Value();
            value.setAnswer(mbean.getContent());
            valueList.add(value);
        }

        return valueList;
    }

    protected void getDataForNet(boolean showProgressBar) {

    }
}
