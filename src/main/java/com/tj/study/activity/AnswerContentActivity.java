/*
 * Shows a questionnaire as a swipeable series of question pages and submits the collected answers.
 * The questionnaire id and answer status come from the launching Intent. getDataForNet fetches the
 * subjects for the current user, builds one fragment and tab title per question according to its
 * type, and installs them in the ViewPager. Page changes toggle the previous, next and submit
 * buttons, and showCorfirmBtn decides submit visibility from answerStatus and isEndAnswer. On
 * submit, each question fragment's answer is gathered, serialized to a JSON array and posted; on
 * success the result goes to AnswerFinishActivity.
 */
package com.tj.study.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tj.study.R;
import com.tj.study.adapter.TabPagerAdapter;
import com.tj.study.bean.AskSuccessData;
import com.tj.study.bean.SubjectValue;
import com.tj.study.bean.TiDataBean;
import com.tj.study.fragment.FillSpaceFragment;
import com.tj.study.fragment.MultiSelectFragment;
import com.tj.study.fragment.SingleSelectFragment;
import com.tj.study.http.StudyApi;
import com.tj.study.listener.NoDoubleClickListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 类描述  答题内容
 */
public class AnswerContentActivity extends JBaseActivity {

    private RelativeLayout titleBarLayout;
    private ImageView back;
    private JTextView title, tvConfirm, tvPreStep, tvNextStep;
    private ViewPager viewPager;
    private EmptyLayout emptyLayout;
    private User user;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();
    /**
     * Keeps -1 when the Intent carries no id, and that value is then sent to the server unchanged.
     */
    private int questionnaireId = -1;
    /**
     * Statuses 1 and 3 hide the submit button whatever isEndAnswer says; -1 (no extra) falls into
     * the default branch.
     */
    private int answerStatus = -1;
    /**
     * Public keys that callers use to pass the questionnaire id and answer status in the launching
     * Intent.
     */
    public static final String INTENT_KEY_ID = "id";
    public static final String INTENT_ANSWERCA_STATUS = "answerStatus";
    private static final String INTENT_KEY_INDEX = "index";
    private static final String INTENT_KEY_TOTAL = "total";
    /**
     * Overwritten by each question in turn while loading, so after the loop it holds the last
     * question's flag.
     */
    private boolean isEndAnswer = false;
    /**
     * 提交答案成功后传递结果数据的key
     */
    private static final String INTENT_KEY_DATA = "data";


    @Override
    protected int getLayout() {
        return R.layout.study_activity_answer_content;
    }

    @Override
    protected void initEventAndData() {
        titleBarLayout = (RelativeLayout) findViewById(R.id.title_bar_layout);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title = (JTextView) findViewById(R.id.title);
        tvConfirm = (JTextView) findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onViewConfirmClicked();
            }
        });
        tvPreStep = (JTextView) findViewById(R.id.tv_pre_step);
        tvPreStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back one page; onPageSelected then recomputes which navigation buttons are
                // visible.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        tvNextStep = (JTextView) findViewById(R.id.tv_next_step);
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        // The click handlers above read viewPager only when clicked, which happens after this
        // assignment has run.
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        questionnaireId = getIntent().getIntExtra(INTENT_KEY_ID, -1);
        answerStatus = getIntent().getIntExtra(INTENT_ANSWERCA_STATUS, -1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 hides previous and the last page hides next. With a single question,
                // index 0 matches this first branch, so next stays visible there.
                if (i == 0) {
                    showCorfirmBtn();
                    tvPreStep.setVisibility(View.GONE);
                    tvNextStep.setVisibility(View.VISIBLE);
                } else if (i == fragmentList.size() - 1) {
                    showCorfirmBtn();
                    tvPreStep.setVisibility(View.VISIBLE);
                    tvNextStep.setVisibility(View.GONE);
                } else {
                    // Middle pages hide submit outright, so submitting is offered only on the
                    // first and last pages, and only when showCorfirmBtn allows it.
                    tvConfirm.setVisibility(View.GONE);
                    tvPreStep.setVisibility(View.VISIBLE);
                    tvNextStep.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        getDataForNet();
    }

    /**
     * 根据答题状态和是否结束答题显示或隐藏提交按钮
     */
    private void showCorfirmBtn() {
        // Any status other than 1 or 3, including the default -1, defers to isEndAnswer.
        switch (answerStatus) {
            case 1:
                tvConfirm.setVisibility(View.GONE);
                break;
            case 3:
                tvConfirm.setVisibility(View.GONE);
                break;
            default:
                if (isEndAnswer) {
                    tvConfirm.setVisibility(View.GONE);
                } else {
                    tvConfirm.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    protected void getDataForNet() {
        user = User.getInstance();
        try {
            // The user id is turned into a string by concatenating it with an empty string.
            // Results arrive on the callback; this try only catches exceptions thrown while
            // issuing the request.
            StudyApi.getQuestionnaireSubjects("" + user.getUserId(), questionnaireId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    TiDataBean tiDataBean = new Gson().fromJson(s, TiDataBean.class);
                    List<TiDataBean.DataBean.TiListBean> data = tiDataBean.getData().getList();
                    // Only a non-empty list builds pages; a null or empty list shows the
                    // request-failed toast instead.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            TiDataBean.DataBean.TiListBean tiListBean = data.get(i);
                            int type = tiListBean.getType();
                            // Type 1 is single choice, 2 multiple choice and 3 fill-in. Each
                            // fragment gets its 1-based position and the total, e.g. the third of
                            // five gets 3 and 5. Any other type gets a placeholder page, which
                            // onViewConfirmClicked skips because it matches none of its instanceof
                            // checks.
                            if (type == 1) {
                                tabList.add("单选题");
                                fragmentList.add(SingleSelectFragment.newInstance(i + 1, data.size(), tiListBean));
                            } else if (type == 2) {
                                tabList.add("多选题");
                                fragmentList.add(MultiSelectFragment.newInstance(i + 1, data.size(), tiListBean));
                            } else if (type == 3) {
                                tabList.add("填空题");
                                fragmentList.add(FillSpaceFragment.newInstance(i + 1, data.size(), tiListBean));
                            } else {
                                tabList.add("空");
                                fragmentList.add(new JBaseEmptyFragment());
                            }
                            // Runs once per question, so the final button state reflects the last
                            // question's isEndAnswer.
                            isEndAnswer = tiListBean.isEndAnswer();
                            showCorfirmBtn();
                        }
                        // tabList and fragmentList are appended together, so index i in each
                        // refers to the same question.
                        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
                        viewPager.setAdapter(adapter);
                        // The offscreen limit equals the page count, so every question page is
                        // kept rather than destroyed as the user swipes away.
                        viewPager.setOffscreenPageLimit(fragmentList.size());
                        viewPager.setCurrentItem(0);
                    } else {
                        ToastUtils.showToast("请求失败");
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ToastUtils.showToast("请求失败");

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
     * Collects one SubjectValue per question page, in page order. If any question page returns
     * null, the method returns without submitting. Placeholder pages contribute nothing.
     */
    public void onViewConfirmClicked() {
        List<SubjectValue> values = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment instanceof SingleSelectFragment) {
                SubjectValue value = ((SingleSelectFragment) fragment).getSubjectValue();
                if (value != null) {
                    values.add(value);
                } else {
                    return;
                }
            } else if (fragment instanceof MultiSelectFragment) {
                SubjectValue value = ((MultiSelectFragment) fragment).getSubjectValue();
                if (value != null) {
                    values.add(value);
                } else {
                    return;
                }
            } else if (fragment instanceof FillSpaceFragment) {
                SubjectValue value = ((FillSpaceFragment) fragment).getSubjectValue();
                if (value != null) {
                    values.add(value);
                } else {
                    return;
                }
            }
        }
        // getJsonValue returns null only after a JSONException, and that null is passed on as it
        // is.
        String valuesStr = getJsonValue(values);
        toSubmitData(valuesStr);
    }

    /**
     * Builds a JSON array of objects holding subtopic_id and value. When isValueFageIsArray is
     * set, the value is converted into a nested JSONArray rather than sent as a plain value. A
     * null or empty list yields "[]".
     */
    private String getJsonValue(List<SubjectValue> values) {
        try {
            JSONArray jsonArray = new JSONArray();
            if (values != null && values.size() > 0) {
                int size = values.size();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("subtopic_id", values.get(i).getSubtopic_id());
                    if (values.get(i).isValueFageIsArray()) {
                        jsonObject.put("value", new JSONArray(values.get(i).getValue()));
                    } else {
                        jsonObject.put("value", values.get(i).getValue());
                    }
                    jsonArray.put(jsonObject);
                }
            }
            return jsonArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    private void toSubmitData(String valuesToJson) {
        try {
            // The answers travel as the JSON text from getJsonValue, together with the user id and
            // the questionnaire id.
            StudyApi.addQuestionAnswer("" + user.getUserId(), questionnaireId, valuesToJson, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("wlr", s);
                    AskSuccessData askSuccessData = new Gson().fromJson(s, AskSuccessData.class);
                    // Only suc == 1 counts as success, and then the activity finishes. If the
                    // response carries data, the result screen opens first, with that data stored
                    // under the same "data" key that AnswerFinishActivity reads.
                    if (askSuccessData.getSuc() == 1) {
                        AskSuccessData.DataBean dataBean = askSuccessData.getData();
                        if (dataBean!=null) {
                            Intent intent = new Intent(mContext, AnswerFinishActivity.class);
                            intent.putExtra(INTENT_KEY_DATA, dataBean);
                            startActivity(intent);
                        }
                        finish();
                    }
                    // The server's message is shown whether suc is 1 or not, so a rejected
                    // submission surfaces only through this toast.
                    ToastUtils.showToast(askSuccessData.getMessage());
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ToastUtils.showToast("提交失败");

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
}
