/*
 * Lists the app themes fetched from the server and lets the user choose one, saving the choice in
 * ConfigKeep and announcing it over EventBus. initView sets up the header and a RecyclerView whose
 * adapter shares mThemeList, and initData later fills that same list and checks the entry whose id
 * equals the stored theme id. A tap is refused while grey mode or a forced theme is active.
 * Otherwise the tapped theme becomes the checked one, its id, name and serialized bean are stored,
 * and an AppThemeEvent is posted. Id 0 is treated as the default theme.
 */
package com.mivenix.kct.ui.user;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.event.AppThemeEvent;
import com.mivenix.kct.ui.user.adapter.ThemeSettingsAdapter;
import com.mivenix.kct.ui.user.bean.AppThemeSettingBean;
import com.mivenix.kct.utils.GrayUitls;
import com.google.gson.Gson;
import com.tj.huodong.bean.AppThemeDataBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class UserThemeActivity extends JBaseActivity {
    private static final String TAG = "UserThemeActivity";
    private ThemeSettingsAdapter adapter;
    /**
     * This list is shared with the adapter, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<AppThemeDataBean> mThemeList = new ArrayList<>();


    @Override
    protected void initEventAndData() {
        // initView runs first so the adapter exists before the network callback calls
        // notifyDataSetChanged.
        initView();
        initData();
    }

    private void initView() {
        JTextView view = this.findViewById(R.id.userHeaderText);
        view.setText("主题设置");

        ImageView backIcon = this.findViewById(R.id.userHeaderBackIcon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RecyclerView rlv = this.findViewById(R.id.rlv_theme);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        rlv.setLayoutManager(lm);


        adapter = new ThemeSettingsAdapter(this, mThemeList);
        rlv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ThemeSettingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Grey mode is checked before the list is touched, so no item changes state.
                if (GrayUitls.isThemeGrey()) {
                    ToastUtils.showToast("当前模式不可更改主题");
                    return;
                }

                AppThemeDataBean bean = mThemeList.get(position);

                // 强制主题生效时不允许切换
                int forceThemeId = ConfigKeep.getInt("force_theme_id_jimu_news_integration", -1);
                if (forceThemeId != 0 && forceThemeId != -1) {
                    ToastUtils.showToast("当前模式不可更改主题");
                    return;
                }

                //没有选中的点击位置的条目
                if (!bean.isThemeChecked()) {
                    bean.setThemeChecked(true);
                    ToastUtils.showToast("您已选择《" + bean.getName() + "》");
                    ConfigKeep.putInt("theme_id_jimu_news_integration", bean.getAppThemeId());
                    ConfigKeep.putString("theme_name_jimu_news_integration", bean.getName());

                    //循环把其他对象设置为false
                    for (int i = 0; i < mThemeList.size(); i++) {
                        AppThemeDataBean bean1 = mThemeList.get(i);
                        if (bean1.getAppThemeId() != bean.getAppThemeId()) {
                            bean1.setThemeChecked(false);
                        }
                    }

                    // Id 0 clears the stored bean and posts "default" with a null bean. Any other
                    // id stores the bean as JSON and posts it. For example, picking id 5 stores
                    // its JSON and id 5.
                    int id = bean.getAppThemeId();
                    if (id != 0) {
                        ConfigKeep.putString("theme_bean_jimu_news_integration", new Gson().toJson(bean));
                        ConfigKeep.putInt("theme_id_jimu_news_integration", id);
                        EventBus.getDefault().post(new AppThemeEvent("", bean));
                    } else {
                        ConfigKeep.putString("theme_bean_jimu_news_integration", "");
                        ConfigKeep.putInt("theme_id_jimu_news_integration", id);
                        EventBus.getDefault().post(new AppThemeEvent("default", null));
                    }
                    // One full refresh redraws both the newly checked row and the rows that were
                    // unchecked.
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void initData() {
        Api.getListAppTheme(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("wlr", json);
                Gson gson = new Gson();
                // The response is parsed with Gson; when it has no data object the list and view
                // are left as they were.
                AppThemeSettingBean bean = gson.fromJson(json, AppThemeSettingBean.class);
                AppThemeSettingBean.DataBean data = bean.getData();
                if (data != null) {
                    List<AppThemeDataBean> appTheme = data.getAppTheme();
                    // An empty theme list keeps the entries already shown.
                    if (appTheme.size() > 0) {
                        mThemeList.clear();
                        mThemeList.addAll(appTheme);
                        //判断当前数据是否选中
                        for (int i = 0; i < appTheme.size(); i++) {
                            AppThemeDataBean bean1 = appTheme.get(i);
                            // The stored id defaults to 0 here, so before any choice the theme
                            // with id 0 is checked. The forced-theme read above uses -1 instead.
                            boolean tempChecked = ConfigKeep.getInt("theme_id_jimu_news_integration", 0) == bean1.getAppThemeId();
                            bean1.setThemeChecked(tempChecked);
                        }

                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_usertheme;
    }
}
