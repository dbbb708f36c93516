/*
 * Runs a questionnaire screen. It reads the questionnaire id and answer status from the intent,
 * fetches the questions, and builds one ViewPager page and tab per question. getDataForNet fills
 * fragmentList and tabList, and the tab listener, the step buttons and the confirm handler all
 * read them. Confirm collects each question page's SubjectValue, turns the list into JSON with
 * getJsonValue, and posts it through toSubmitData. On success the screen opens
 * AnswerFinishActivity with the returned data and closes itself.
 */
package com.mivenix.kct.ui.study.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseActivity;
import com.mivenix.kct.net.ComParamsHelper;
import com.mivenix.kct.net.RetrofitHelper;
import com.mivenix.kct.ui.basic.EmptyFragment;
import com.mivenix.kct.ui.basic.TabPagerAdapter;
import com.mivenix.kct.ui.study.bean.AskSuccessData;
import com.mivenix.kct.ui.study.bean.AskSuccessResponse;
import com.mivenix.kct.ui.study.bean.TiDataBean;
import com.tj.study.bean.TiDataBean.DataBean.TiListBean;
import com.tj.study.fragment.FillSpaceFragment;
import com.tj.study.fragment.MultiSelectFragment;
import com.tj.study.fragment.SingleSelectFragment;
import com.tj.study.bean.SubjectValue;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.mvp.library.helper.RxHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class AnswerContentActivity extends MvpBaseActivity {
    public static final String INTENT_KEY_ID = "id";
    public static final String INTENT_ANSWERCA_STATUS = "answerStatus";

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_pre_step)
    TextView tvPreStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();

    /**
     * Stays -1 when the intent carries no id, and that value is then sent as-is in both requests.
     */
    private int questionnaireId = -1;
    private int answerStatus = -1;
    /**
     * Set from the fetched questions; when true, showCorfimBtn keeps the confirm button hidden.
     */
    private boolean isEndAnswer = false;

    @OnClick(R.id.back)
    public void clickView(View v) {
        finish();
    }

    @OnClick(R.id.tv_pre_step)
    public void onViewPreStepClicked() {
        // The first page has no previous page, so the click is ignored there.
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @OnClick(R.id.tv_next_step)
    public void onViewNextStepClicked() {
        // With 5 pages this moves forward only from pages 0 to 3; on page 4 the click does
        // nothing.
        if (viewPager.getCurrentItem() < fragmentList.size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    protected void initEvent() {
        // getDataForNet and toSubmitData both send questionnaireId, so it has to be read before
        // either request is built.
        questionnaireId = getIntent().getIntExtra(INTENT_KEY_ID, -1);
        answerStatus = getIntent().getIntExtra(INTENT_ANSWERCA_STATUS, -1);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first and last pages may show confirm, and middle pages always hide it. With
                // a single page, position 0 takes the first branch, so next stays visible even
                // though onViewNextStepClicked cannot move.
                if (tab.getPosition() == 0) {
                    showCorfimBtn();
                    tvPreStep.setVisibility(View.GONE);
                    tvNextStep.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == fragmentList.size() - 1) {
                    showCorfimBtn();
                    tvPreStep.setVisibility(View.VISIBLE);
                    tvNextStep.setVisibility(View.GONE);
                } else {
                    tvConfirm.setVisibility(View.GONE);
                    tvPreStep.setVisibility(View.VISIBLE);
                    tvNextStep.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showCorfimBtn() {
        // Answer status 1 or 3 hides confirm whatever isEndAnswer says.
        if (answerStatus == 1 || answerStatus == 3) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvConfirm.setVisibility(isEndAnswer ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void getDataForNet(boolean showLoading) {
        // The fetch sends user id, node code and questionnaire id. The submit sends these plus
        // member id.
        HashMap<String, Object> map = new HashMap<>();
        ComParamsHelper.setUserId(map);
        ComParamsHelper.setNodeCode(map);
        map.put("questionnaireId", questionnaireId);

        RetrofitHelper.getBaseApi()
                .getQuestionnaireSubjects(map)
                .compose(RxHelper.<TiDataBean>handleResult())
                .compose(this.<TiDataBean>bindToLife())
                .subscribe(new Observer<TiDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view appears only when the caller asks for it. onComplete
                        // or onError hides it.
                        if (showLoading) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onNext(TiDataBean bean) {
                        List<TiListBean> tiList = bean.getList();
                        // Question type 1, 2 and 3 map to single-choice, multi-choice and fill-in
                        // pages. Any other type gets an empty page so tabs and pages stay aligned
                        // by index. Each page is told its number out of the total, so the third of
                        // 5 questions gets newInstance(3, 5, bean).
                        if (tiList != null && tiList.size() > 0) {
                            for (int i = 0; i < tiList.size(); i++) {
                                TiListBean tiBean = tiList.get(i);
                                int type = tiBean.getType();
                                if (type == 1) {//单选
                                    tabList.add("单选题");
                                    fragmentList.add(SingleSelectFragment.newInstance(i + 1, tiList.size(), tiBean));
                                } else if (type == 2) {//多选
                                    tabList.add("多选题");
                                    fragmentList.add(MultiSelectFragment.newInstance(i + 1, tiList.size(), tiBean));
                                } else if (type == 3) {//填空
                                    tabList.add("填空题");
                                    fragmentList.add(FillSpaceFragment.newInstance(i + 1, tiList.size(), tiBean));
                                } else {
                                    tabList.add("空");
                                    fragmentList.add(new EmptyFragment());
                                }

                                // This runs on every pass, so the last question's end flag decides
                                // whether confirm is shown.
                                isEndAnswer = tiBean.isEndAnswer();
                                showCorfimBtn();
                            }
                            // The adapter pairs tabList and fragmentList by index, which is why
                            // both lists grow together in the loop above.
                            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
                            viewPager.setAdapter(tabPagerAdapter);
                            tabLayout.setupWithViewPager(viewPager);
                            // A limit equal to the page count keeps every question page's view
                            // alive while the user moves between pages.
                            viewPager.setOffscreenPageLimit(fragmentList.size());
                            viewPager.setCurrentItem(0);
                        } else {
                            ToastUtils.showToast("请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        ToastUtils.showToast("请求失败");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewConfirmClicked() {
        List<SubjectValue> subjectValues = new ArrayList<>();

        // Pages are read in order. EmptyFragment pages add nothing, and any question page that
        // returns null stops the whole submit with nothing sent.
        for (int i = 0; i < fragmentList.size(); i++) {

            Fragment fragment = fragmentList.get(i);
            if (fragment instanceof SingleSelectFragment) {
                SubjectValue subjectValue = ((SingleSelectFragment) fragment).getSubjectValue();
                if (subjectValue == null) {
                    return;
                } else {
                    subjectValues.add(subjectValue);
                }
            } else if (fragment instanceof MultiSelectFragment) {
                SubjectValue subjectValue = ((MultiSelectFragment) fragment).getSubjectValue();
                if (subjectValue == null) {
                    return;
                } else {
                    subjectValues.add(subjectValue);
                }
            } else if (fragment instanceof FillSpaceFragment) {
                SubjectValue subjectValue = ((FillSpaceFragment) fragment).getSubjectValue();
                if (subjectValue == null) {
                    return;
                } else {
                    subjectValues.add(subjectValue);
                }
            }
        }

        // getJsonValue yields null only when building the JSON throws, and that result is passed
        // on unchanged.
        String jsonArray = getJsonValue(subjectValues);

        toSubmitData(jsonArray);
    }

    /**
     * Builds one object per answer with keys subtopic_id and value. Two answers give a two-element
     * array. A null or empty list gives "[]".
     */
    private String getJsonValue(List<SubjectValue> subjectValues) {
        try {
            JSONArray jsonArray = new JSONArray();
            if (subjectValues != null && subjectValues.size() > 0) {
                int len = subjectValues.size();
                for (int i = 0; i < len; i++) {
                    JSONObject json = new JSONObject();
                    json.put("subtopic_id", subjectValues.get(i).getSubtopic_id());
                    // When the flag is set, the value is wrapped in a JSONArray built from it, so
                    // the server receives a nested array instead of a single value.
                    if (subjectValues.get(i).isValueFageIsArray()) {
                        json.put("value", new JSONArray(subjectValues.get(i).getValue()));
                    } else {
                        json.put("value", subjectValues.get(i).getValue());
                    }
                    jsonArray.put(json);
                }
            }
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException.
        return null;
    }

    private void toSubmitData(String jsonValue) {
        HashMap<String, Object> valueMap = new HashMap<>();
        ComParamsHelper.setUserId(valueMap);
        ComParamsHelper.setMemberId(valueMap);
        ComParamsHelper.setNodeCode(valueMap);
        valueMap.put("questionnaireId", questionnaireId);
        valueMap.put("subjectValue", jsonValue);
        RetrofitHelper.getBaseApi()
                .addQuestionAnswer(valueMap)
                .compose(RxHelper.<AskSuccessResponse>io_main())
                .compose(this.<AskSuccessResponse>bindToLife())
                .subscribe(new Observer<AskSuccessResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike the fetch, the submit always shows the loading view.
                        showLoading();
                    }

                    @Override
                    public void onNext(AskSuccessResponse response) {
                        // Only suc equal to 1 counts as success. The screen closes even when no
                        // result data came back, and the finish screen opens only when data is
                        // present. Any other value keeps the screen open and shows the server's
                        // message.
                        if (response.getSuc() == 1) {
                            AskSuccessData data = response.getData();
                            if (data != null) {
                                Intent intent = new Intent(getContext(), AnswerFinishActivity.class);
                                intent.putExtra(AnswerFinishActivity.INTENT_KEY_DATA, data);
                                startActivity(intent);
                            }
                            finish();
                        } else {
                            ToastUtils.showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideLoading();
                        ToastUtils.showToast("请求失败");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the activity window, so it runs after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_answer_content;
    }

    @Override
    protected void initInjector() {

    }
}
