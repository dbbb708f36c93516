/*
 * Shows one multi-choice question whose options can be toggled on and off, and in review mode
 * marks the correct and previously chosen options. newInstance packs the question number, total
 * and question bean into arguments. initEventAndData reads them back, copies the bean's options
 * into mList and wires taps to flip each option's check flag. getABC and getLastResulttoBean walk
 * bean.getOptions() and set result flags on matching options. getSubjectValue joins the ids of
 * checked options for submission.
 */
package com.tj.study.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.study.ComTiInterface;
import com.tj.study.R;
import com.tj.study.adapter.SingleSelectListAdapter;
import com.tj.study.bean.SubjectValue;
import com.tj.study.bean.TiDataBean;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectFragment extends JBaseFragment implements ComTiInterface {
    private static final String INTENT_KEY_INDEX = "index";
    private static final String INTENT_KEY_TOTAL = "total";
    private static final String INTENT_KEY_DATA = "data";
    TextView titleTV;
    RecyclerView mRecycleView;

    CardView resultCardView;
    TextView resultV;
    List<TiDataBean.DataBean.TiListBean.OptionsBean> mList = new ArrayList<>();
    private SingleSelectListAdapter adapter;
    /**
     * Set in initEventAndData; getSubjectValue reads its subject id, so it relies on that having
     * run first.
     */
    private TiDataBean.DataBean.TiListBean bean;
    private int index;
    private int total;
    TextView tvIndex, tvTotal;

    @Override
    protected int getLayout() {
        return R.layout.study_fragment_multi_select;
    }

    public static MultiSelectFragment newInstance(int index, int total, TiDataBean.DataBean.TiListBean tiListBean) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_KEY_INDEX, index);
        bundle.putInt(INTENT_KEY_TOTAL, total);
        bundle.putSerializable(INTENT_KEY_DATA, tiListBean);
        MultiSelectFragment multiSelect = new MultiSelectFragment();
        multiSelect.setArguments(bundle);
        return multiSelect;
    }

    @Override
    protected void initEventAndData() {
        //获取布局
        tvIndex = (JTextView) findViewById(R.id.tv_index);
        tvTotal = (JTextView) findViewById(R.id.tv_total);
        titleTV = (JTextView) findViewById(R.id.tv_title);
        mRecycleView = (RecyclerView) findViewById(R.id.recycleView);

        resultCardView = (CardView) findViewById(R.id.result_cardView);
        resultV = (JTextView) findViewById(R.id.tv_result);

        //获取传递过来的数据
        Bundle bundle = getArguments();
        index = bundle.getInt(INTENT_KEY_INDEX, 0);
        total = bundle.getInt(INTENT_KEY_TOTAL, 0);
        bean = (TiDataBean.DataBean.TiListBean) bundle.getSerializable(INTENT_KEY_DATA);

        tvIndex.setText(index + "");
        tvTotal.setText(total + "");
        //list
        LinearLayoutManager m = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        adapter = new SingleSelectListAdapter(mContext, mList);
        mRecycleView.setLayoutManager(m);
        mRecycleView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new SingleSelectListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                TiDataBean.DataBean.TiListBean.OptionsBean optionsBean = mList.get(position);
                // Each tap flips one option and leaves the others as they are, so several can be
                // checked at once.
                optionsBean.setCheck(!optionsBean.isCheck());
                adapter.notifyDataSetChanged();
            }
        });
        if (bean != null) {
            titleTV.setText(bean.getTitle() + "");
            boolean endAnswer = bean.isEndAnswer();
            List<TiDataBean.DataBean.TiListBean.OptionsBean> options = bean.getOptions();
            // The adapter is told whether answering has ended only when options exist, and before
            // it redraws.
            if (options != null) {
                mList.addAll(options);
                adapter.setEndAnswer(endAnswer);
                adapter.notifyDataSetChanged();
            }
            if (endAnswer) {
                resultCardView.setVisibility(View.VISIBLE);
                String abc = getABC(bean);
                resultV.setText(abc);

                //显示答案
                getLastResulttoBean(bean);
            } else {
                resultCardView.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Maps each comma-separated id in the right key to a letter by its position among the options,
     * with 65 + j giving 'A' for the first, and flags that option as a true result. With key
     * "12,15" and option ids 10, 12, 15 the result is "B、C". Letters follow the key's order, not
     * the options', and the trailing separator is cut.
     */
    private String getABC(TiDataBean.DataBean.TiListBean bean) {
        String abc = "";
        String[] s = bean.getRightKey().getValue().split(",");
        for (int i = 0; i < s.length; i++) {
            List<TiDataBean.DataBean.TiListBean.OptionsBean> options = bean.getOptions();
            for (int j = 0; j < options.size(); j++) {
                TiDataBean.DataBean.TiListBean.OptionsBean optionsBean = options.get(j);
                String itemId = optionsBean.getItemId() + "";
                if (s[i].equals(itemId)) {
                    abc += (char) (65 + j) + "、";
                    optionsBean.setTrueResult(true);
                }
            }
        }
        if (abc.endsWith("、")) {
            abc = abc.substring(0, abc.length() - 1);
        }

        return abc;
    }

    /**
     * Flags every option whose id appears in the saved self-key value as last selected; with no
     * self key or no value it changes nothing.
     */
    private void getLastResulttoBean(TiDataBean.DataBean.TiListBean bean) {
        if (bean.getSelfKey() == null || bean.getSelfKey().getValue() == null) {
            return;
        }
        String s = bean.getSelfKey().getValue();
        String[] s1 = s.split(",");
        for (int i = 0; i < s1.length; i++) {
            List<TiDataBean.DataBean.TiListBean.OptionsBean> options = bean.getOptions();
            for (int j = 0; j < options.size(); j++) {
                TiDataBean.DataBean.TiListBean.OptionsBean optionsBean = options.get(j);
                String itemId = optionsBean.getItemId() + "";
                if (s1[i].equals(itemId)) {
                    optionsBean.setLastSelect(true);
                }
            }
        }

    }

    @Override
    public void showPageIndex(int index, int total) {

    }


    /**
     * Value is the comma-joined ids of checked options, so ids 3 and 7 give "3,7". With none
     * checked it shows a toast naming the question number and returns null. The array flag stays
     * false, so the value is sent as a plain string.
     */
    public SubjectValue getSubjectValue(){
        SubjectValue subjectValue=new SubjectValue();
        subjectValue.setSubtopic_id(bean.getSubjectId());
        String value = getSelectedIds();
        if (TextUtils.isEmpty(value)||("").equals(value)) {
            ToastUtils.showToast("第"+index+"题未作答！");
            return null;
        }
        subjectValue.setValue(value);
        return subjectValue;

    }

    /**
     * Walks mList in display order, so ids come out in option order rather than tap order.
     */
    private String getSelectedIds() {
        String value="";
        for (int i = 0; i < mList.size(); i++) {
            TiDataBean.DataBean.TiListBean.OptionsBean optionsBean = mList.get(i);
            if (optionsBean.isCheck()){
                value+=optionsBean.getItemId()+",";
            }
        }
        if (value.endsWith(",")){
            value=value.substring(0,value.length()-1);
        }
        return value;
    }

}
