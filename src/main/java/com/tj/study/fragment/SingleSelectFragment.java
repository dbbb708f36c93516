/*
 * Shows one single-choice question from a serialized question bean and reports the learner's pick.
 * newInstance packs the index, total and bean into arguments, and initEventAndData reads them
 * back. It then fills the option list it shares with the adapter and wires a click handler that
 * leaves only the tapped option checked. When the bean says the answer phase has ended, the result
 * card shows the letters of the correct options, and options are flagged as correct or as the
 * earlier submitted choice by matching item ids. The host later calls getSubjectValue to collect
 * the checked option's id.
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
import com.tj.study.bean.RightKeyBean;
import com.tj.study.bean.SubjectValue;
import com.tj.study.bean.TiDataBean;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectFragment extends JBaseFragment implements ComTiInterface {
    RecyclerView mRecycleView;
    TextView tvIndex;
    TextView tvTotal;
    TextView titleTV;
    List<TiDataBean.DataBean.TiListBean.OptionsBean> mList = new ArrayList<>();
    private SingleSelectListAdapter adapter;
    private int index, total;
    CardView resultCardView;
    TextView resultV;
    private TiDataBean.DataBean.TiListBean bean;
    private static final String INTENT_KEY_INDEX = "index";
    private static final String INTENT_KEY_TOTAL = "total";
    private static final String INTENT_KEY_DATA = "data";

    /**
     * Passing the index, total and question through a Bundle lets them survive fragment
     * re-creation; the bean must be Serializable for putSerializable.
     */
    public static SingleSelectFragment newInstance(int index, int total, TiDataBean.DataBean.TiListBean tiDataBean) {
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_INDEX, index);
        args.putInt(INTENT_KEY_TOTAL, total);
        args.putSerializable(INTENT_KEY_DATA, tiDataBean);
        SingleSelectFragment fragment = new SingleSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.study_fragment_single_select;
    }

    @Override
    protected void initEventAndData() {
        tvIndex = (JTextView) findViewById(R.id.tv_index);
        tvTotal = (JTextView) findViewById(R.id.tv_total);
        titleTV = (JTextView) findViewById(R.id.tv_title);
        mRecycleView = (RecyclerView) findViewById(R.id.recycleView);
        resultCardView = (CardView) findViewById(R.id.result_cardView);
        resultV = (JTextView) findViewById(R.id.tv_result);
        // Arguments are set only by newInstance; a fragment built another way has none, and
        // getArguments returns null here.
        Bundle args = getArguments();
        index = args.getInt(INTENT_KEY_INDEX, 0);
        total = args.getInt(INTENT_KEY_TOTAL, 0);
        bean = (TiDataBean.DataBean.TiListBean) args.getSerializable(INTENT_KEY_DATA);
        // Concatenating with "" makes setText receive a String; passing the int directly would be
        // read as a string resource id.
        tvIndex.setText(index + "");
        tvTotal.setText(total + "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        adapter = new SingleSelectListAdapter(mContext, mList);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new SingleSelectListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Unchecking every option before checking the tapped one leaves exactly one
                // checked after a click; notifyDataSetChanged redraws all rows because both the
                // old and the new choice change.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(false);
                }
                mList.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });
        if (bean != null) {
            titleTV.setText("" + bean.getTitle());
            boolean isEndAnswer = bean.isEndAnswer();
            List<TiDataBean.DataBean.TiListBean.OptionsBean> list = bean.getOptions();
            // Options are added to mList only when present, and the end-answer flag is given to
            // the adapter before the refresh so the redraw uses it.
            if (list != null) {
                mList.addAll(list);
                adapter.setEndAnswer(isEndAnswer);
                adapter.notifyDataSetChanged();
            }
            if (isEndAnswer) {
                resultCardView.setVisibility(View.VISIBLE);
                // getABC runs before getLastResulttoBean, and both mark the option beans returned
                // by bean.getOptions().
                String result = getABC(bean);
                resultV.setText(result);
                getLastResulttoBean(bean);
            } else {
                resultCardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the answer text from the right key, a comma-separated list of item ids. Each id is
     * looked up among the options, and the matching option's position becomes a letter, A for
     * position 0. For key "12,15" with option ids 10, 12, 15 this gives "B、C". Matched options are
     * also flagged as correct. Letters follow key order, not option order.
     */
    private String getABC(TiDataBean.DataBean.TiListBean tiDataBean) {
        String result = "";
        RightKeyBean rightKeyBean = tiDataBean.getRightKey();
        String keyResult = rightKeyBean.getValue();
        String[] reusultArray = keyResult.split(",");
        for (int i = 0; i < reusultArray.length; i++) {
            List<TiDataBean.DataBean.TiListBean.OptionsBean> list = tiDataBean.getOptions();
            for (int j = 0; j < list.size(); j++) {
                TiDataBean.DataBean.TiListBean.OptionsBean optionsBean = list.get(j);
                String optionrsultd = "" + optionsBean.getItemId();
                if (reusultArray[i].equals(optionrsultd)) {
                    // 65 is 'A', so j = 2 gives 'C'.
                    char a = (char) (65 + j);
                    result = result + a + "、";
                    optionsBean.setTrueResult(true);
                }
            }
        }
        // Each letter is followed by "、", so the last separator is cut off; with no match the
        // result stays empty.
        if (result.endsWith("、")) {

            result = result.substring(0, result.length() - 1);

        }
        return result;
    }

    /**
     * 设置提交的最后答案
     */
    private void getLastResulttoBean(TiDataBean.DataBean.TiListBean tiDataBean) {
        // Marks the options whose item id appears in the self key, the comma-separated ids
        // submitted earlier; a missing self key is treated as an empty string instead of throwing.
        RightKeyBean selfkey = tiDataBean.getSelfKey();
        String keyResult = "";
        if (selfkey != null) {
            keyResult = selfkey.getValue();
        }
        String[] reusultArray = keyResult.split(",");
        for (int i = 0; i < reusultArray.length; i++) {
            List<TiDataBean.DataBean.TiListBean.OptionsBean> list = tiDataBean.getOptions();
            for (int j = 0; j < list.size(); j++) {
                TiDataBean.DataBean.TiListBean.OptionsBean optionsBean = list.get(j);
                String optionrsultd = "" + optionsBean.getItemId();
                if (reusultArray[i].equals(optionrsultd)) {
                    optionsBean.setLastSelect(true);
                }
            }
        }
    }

    @Override
    public void showPageIndex(int currentIndex, int total) {

    }

    /**
     * When nothing is checked it shows a toast naming the question number and returns null, so the
     * caller must test for null; bean must be set, so call it only after initEventAndData ran with
     * data.
     */
    public SubjectValue getSubjectValue() {
        SubjectValue subjectValue = new SubjectValue();
        subjectValue.setSubtopic_id(bean.getSubjectId());
        String value = getSelectedIds();
        if (TextUtils.isEmpty(value) || "".equals(value)) {
            ToastUtils.showToast("第" + index + "题未作答！");
            return null;
        }
        subjectValue.setValue(value);
        return subjectValue;
    }

    /**
     * Returns the id of the first checked option as text, or "" when none is checked; the scan
     * stops at the first match.
     */
    private String getSelectedIds() {
        String id = "";
        for (int i = 0; i < mList.size(); i++) {
            TiDataBean.DataBean.TiListBean.OptionsBean optionsBean = mList.get(i);
            boolean isCheck = optionsBean.isCheck();
            if (isCheck) {
                id = optionsBean.getItemId() + "";
                break;
            }
        }
        return id;
    }
}
