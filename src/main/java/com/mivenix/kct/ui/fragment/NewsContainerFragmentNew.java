/*
 * Shows the news section as one tab per category, paging a NewsListFragmentNew for each through a
 * ViewPager tied to a SmartTabLayout. Categories come from the server and are split into a fixed
 * first four plus a user selection, both kept in preferences under "top4tags" and "alreadyTags".
 * onCreateView binds views, starts a background load of the title image and the category fetch,
 * then wires the top-bar buttons. The voice button drives news read-aloud through the hosting
 * BottomActivity, which it casts to, after a runtime-permission check. Each resume asks the child
 * list fragments to refresh.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.PersonalBg;
import com.mivenix.kct.bean.ResponseNewsCategoryEntity;
import com.mivenix.kct.ui.activity.SearchActivity;
import com.mivenix.kct.ui.activity.ShangXunActivity;
import com.mivenix.kct.ui.activity.UserTagActivity;
import com.mivenix.kct.ui.activity.base.BottomActivity;
import com.mivenix.kct.ui.activity.qrcode.CaptureActivity;
import com.mivenix.kct.ui.adpter.NewsContainerPagerAdapterNew;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ToastUtil;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.smartlayout.SmartTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.open.utils.Global;
import com.zhangqie.zqvideolibrary.ZQVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class NewsContainerFragmentNew extends Fragment {
    ViewPager mViewPager;
    SmartTabLayout mSmartTabLayout;
    private NewsContainerPagerAdapterNew newsContainerPagerAdapterNew;
    /**
     * Request code for the tag-editing screen; onActivityResult refetches the categories whenever
     * a result with this code comes back, whatever the result code is.
     */
    public final int ADD_REQUEST = 101;
    private LinearLayout head_rl;//头部标题布局
    private View top_search_more;//右侧搜索按钮
    private View top_saoma;//右侧扫码按钮
    private View top_voice;//右侧语音朗读按钮
    private View top_weizhi;//地理位置
    /**
     * Row toggled by showTopTagRl and hideTopTagRl; its current visibility decides whether those
     * calls return a 40 dp offset or zero.
     */
    private RelativeLayout top_native_ll;
    private GifImageView titleGif;
    /**
     * Hidden once a category response arrives, whether or not it holds data.
     */
    private LinearLayout loading_ll;
    /**
     * Shown when the category fetch fails or its data can't be used; tapping it runs the fetch
     * again.
     */
    private LinearLayout empty_rl;
    private LinearLayout add_tag;
    private static final String TAG = "ContainerFragmentNew";
    /**
     * Set on every voice-button tap by casting the host activity, so it is null until the first
     * tap.
     */
    private BottomActivity bottomActivity;
    String cs = "[{\"catid\":\"14\",\"catname\":\"\u5916\u57e0\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=14\",\"updatetime\":\"1529047827\"},{\"catid\":\"56\",\"catname\":\"\u4e16\u754c\u676f\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=56\",\"updatetime\":\"1529046160\"},{\"catid\":\"7\",\"catname\":\"\u5934\u6761\u6761\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=7\",\"updatetime\":\"1529034260\"},{\"catid\":\"15\",\"catname\":\"\u6e56\u5317\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=15\",\"updatetime\":\"1529054637\"},{\"catid\":\"19\",\"catname\":\"\u89c6\u9891\",\"wohs\":\"3\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=19\",\"updatetime\":\"1529052262\"},{\"catid\":\"62\",\"catname\":\"\u540d\u8bb0\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=62\",\"updatetime\":\"1529033261\"},{\"catid\":\"48\",\"catname\":\"\u4e13\u9898\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=48\",\"updatetime\":\"1528976598\"},{\"catid\":\"58\",\"catname\":\"\u4e50\u6d3b\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=58\",\"updatetime\":\"1528965556\"},{\"catid\":\"55\",\"catname\":\"\u6211\u624d\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=55\",\"updatetime\":\"1528705003\"},{\"catid\":\"54\",\"catname\":\"\u7ecf\u6d4e\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=54\",\"updatetime\":\"1529021424\"},{\"catid\":\"52\",\"catname\":\"\u623f\u4ea7\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=52\",\"updatetime\":\"1529026112\"},{\"catid\":\"51\",\"catname\":\"\u6c7d\u8f66\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=51\",\"updatetime\":\"1528959963\"},{\"catid\":\"53\",\"catname\":\"\u5e02\u5dde\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=53\",\"updatetime\":\"1525838419\"},{\"catid\":\"45\",\"catname\":\"\u8d22\u7ecf\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=45\",\"updatetime\":\"1529044329\"},{\"catid\":\"59\",\"catname\":\"\u57ce\u4e8b\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=59\",\"updatetime\":\"1528939804\"},{\"catid\":\"60\",\"catname\":\"\u4eba\u6587\",\"wohs\":\"0\",\"api\":\"http://api.news-portal.example/index.php?m=app&c=index&a=list_news&catid=60\",\"updatetime\":\"1528540056\"}]";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the init calls below, because initListener attaches click
        // listeners to them and the network callbacks toggle empty_rl and loading_ll.
        View view = inflater.inflate(R.layout.fragment_news_new, container, false);
        mViewPager = view.findViewById(R.id.news_list_vp);
        mSmartTabLayout = view.findViewById(R.id.fragment_news_tab_smart);
        head_rl = view.findViewById(R.id.head_rl);
        top_native_ll = view.findViewById(R.id.top_native_ll);
        loading_ll = view.findViewById(R.id.loading_ll);
        empty_rl = view.findViewById(R.id.empty_rl);
        add_tag = view.findViewById(R.id.add_tag);
        titleGif = view.findViewById(R.id.titleGif);


        // initTop6_0 has to run before initListener, otherwise the four top buttons are still null
        // when their listeners are set.
        initTop6_0(view);
        initTitleGIF();
        // The tabs are always built from a network fetch here; the cache-first initIndicator is
        // not used by this method.
        initNetIndicator();
        initListener();
        return view;
    }

    private void initTop6_0(View view){
        top_search_more = view.findViewById(R.id.top_search_more);
        top_saoma = view.findViewById(R.id.top_saoma);
        top_voice = view.findViewById(R.id.top_voice);
        top_weizhi = view.findViewById(R.id.top_weizhi);
    }

    private void initListener(){
        empty_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了空白布局
                initNetIndicator();
            }
        });
        add_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserTagActivity.class);
                // Started through the fragment rather than the activity, so the result is
                // delivered to this fragment's onActivityResult with ADD_REQUEST.
                startActivityForResult(intent, ADD_REQUEST);
            }
        });
        top_search_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        top_saoma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), CaptureActivity.class));

            }
        });
        top_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice status 1 pauses, 2 resumes and 3 starts a fresh read-aloud through
                // initPermission; any other value leaves the tap with no effect.
                bottomActivity = (BottomActivity)getActivity();
                //1：播放中，2：已暂停，3：未播放
                if(bottomActivity.getVoiceStatus() == 1){
                    bottomActivity.pause();
                }else if(bottomActivity.getVoiceStatus() == 2){
                    bottomActivity.resume();
                }else if(bottomActivity.getVoiceStatus() == 3){
                    //不在播放，点击准备开始进行新闻朗读
                    initPermission();
                }
            }
        });
        top_weizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ShangXunActivity.class));
            }
        });
    }

    /**
     * Before API 23, or when the app may already write system settings, this goes straight to
     * initPermission; otherwise it opens the system screen for granting write-settings access,
     * started on the activity with request code 102.
     */
    private void initSpPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + Global.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivityForResult(intent, 102);
            } else {
                initPermission();
            }
        } else {
            initPermission();
        }
    }

    /**
     * Cache-first path: with no saved "alreadyTags" it falls back to the network fetch, otherwise
     * it rebuilds the tabs from the two cached lists. It relies on "top4tags" being stored as
     * well, which initNetIndicator writes before it writes "alreadyTags".
     */
    public void initIndicator(){
        //根据缓存是否存在，判断是否需要访问后台
        String top4Json = PreferencesUtils.getString(getContext(), "top4tags", "");
        String alreadyJson = PreferencesUtils.getString(getContext(), "alreadyTags", "");
        if(TextUtils.isEmpty(alreadyJson)){
            //后台拉取分类列表
            initNetIndicator();
        }else{
            //组合前四个和已选栏目
            List<ResponseNewsCategoryEntity> alreadyLists = new Gson().fromJson(alreadyJson, new TypeToken<List<ResponseNewsCategoryEntity>>(){}.getType());
            List<ResponseNewsCategoryEntity> top4List = new Gson().fromJson(top4Json, new TypeToken<List<ResponseNewsCategoryEntity>>(){}.getType());
            // The fixed four go first, matching the order initNetIndicator builds, so tab
            // positions stay the same on both paths.
            top4List.addAll(alreadyLists);
            initData(top4List);
        }
    }

    /**
     * Requests a header-picture record and, when its settingBg field is non-empty, loads that URL
     * into titleGif with Glide on the UI thread. enqueue already runs the call off the calling
     * thread, so the new thread only issues the request. Network failures and parse errors end
     * silently, and titleGif is left unchanged.
     */
    private void initTitleGIF(){
        OkHttpClient okHttpClient = new OkHttpClient();
        final OkHttpClient client = okHttpClient;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .url(ServerAddress.of("http://api.news-portal.example/index.php?m=app&c=index&a=setTopPic&id=6"))
                        .build();
                client.newCall(request)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                            }

                            @Override
                            public void onResponse(Response response) throws IOException {
                                try {
                                    String s = response.body().string();
                                    PersonalBg bgBean = new Gson().fromJson(s, PersonalBg.class);
                                    String settingBg = bgBean.settingBg;
                                    String bgpUrl = bgBean.bgpUrl;
                                    if(!TextUtils.isEmpty(settingBg)){
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // By the time the response lands the fragment may be
                                                // detached or its activity finishing; returning here
                                                // keeps Glide from loading into an activity that is
                                                // going away.
                                                if(getActivity() == null || getActivity().isFinishing()){
                                                    return;
                                                }
                                                Glide.with(getActivity()).load(settingBg).into(titleGif);
                                            }
                                        });
                                    }else{
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * Fetches every category with Volley and merges it with the saved selection. The first four
     * are always shown and saved as "top4tags". With no saved selection, the items at indexes 4 to
     * 8 become the default one; otherwise the saved selection is pruned and renamed against the
     * new list. The top four followed by the selection feed initData.
     */
    public void initNetIndicator(){
        GsonRequest<List<ResponseNewsCategoryEntity>> request = new GsonRequest<>(ServerAddress.of("http://api.news-portal.example/index.php?m=app&c=fuli&a=get_categorys"), null, new TypeToken<List<ResponseNewsCategoryEntity>>() {}.getType(),
                new com.android.volley.Response.Listener<List<ResponseNewsCategoryEntity>>() {
                    @Override
                    public void onResponse(List<ResponseNewsCategoryEntity> response) {
                        try{
                            empty_rl.setVisibility(View.GONE);
                            loading_ll.setVisibility(View.GONE);
                            // A null list counts as bad data: a toast plus the retry layout, and
                            // the existing tabs stay as they are.
                            if(response == null ){
                                Toast.makeText(getContext(), "数据异常", Toast.LENGTH_SHORT).show();
                                empty_rl.setVisibility(View.VISIBLE);
                                return;
                            }

                            List<ResponseNewsCategoryEntity> listCategory1 = null;
                            // With 12 categories the top four are indexes 0 to 3; with 3
                            // categories all three are used.
                            if(response.size() > 4){
                                // subList gives a view backed by response, not a separate copy.
                                listCategory1 = response.subList(0, 4);
                            }else{
                                listCategory1 = response;
                            }
                            //本地存储前四个分类
                            List<ResponseNewsCategoryEntity> listCategory2 = new ArrayList<>();
                            // Serialised before anything is appended, so the stored "top4tags"
                            // holds at most four entries.
                            String json = new Gson().toJson(listCategory1);
                            PreferencesUtils.putString(getContext(), "top4tags", json);

                            //如果已经存在缓存，应该在缓存中进行补全
                            String alreadyJson = PreferencesUtils.getString(getContext(), "alreadyTags", "");
                            // First run example: with 12 categories, indexes 4 to 8 (five items)
                            // become the selection; with 7, indexes 4 to 6; with exactly 4, an
                            // empty selection. Fewer than four makes subList(4, size) throw, and
                            // the catch below shows the retry layout.
                            if(TextUtils.isEmpty(alreadyJson)){
                                //首次拉取数据，自动插入前五个新闻栏目（5-9）
                                if(response.size() > 9){
                                    listCategory2 = response.subList(4, 9);
                                }else{
                                    listCategory2 = response.subList(4, response.size());
                                }
                                //组合保存
                                String json2 = new Gson().toJson(listCategory2);
                                PreferencesUtils.putString(getContext(), "alreadyTags", json2);
                                listCategory1.addAll(listCategory2);
                            }else{
                                //不是首次拉取数据
                                //获取已选数据
                                List<ResponseNewsCategoryEntity> alreadyLists = new Gson().
                                        fromJson(alreadyJson, new TypeToken<List<ResponseNewsCategoryEntity>>(){}.getType());

                                // Entries are removed from this copy while alreadyLists is
                                // iterated; removing from the list being looped over would throw a
                                // ConcurrentModificationException.
                                List<ResponseNewsCategoryEntity> finalList = new ArrayList<>();
                                finalList.addAll(alreadyLists);
                                //移除与前四个重复的项
                                for(ResponseNewsCategoryEntity entity : alreadyLists){
                                    for(ResponseNewsCategoryEntity entityInit : listCategory1){
                                        // A saved category that is now one of the fixed four,
                                        // matched by catid, is dropped so it doesn't show up as
                                        // two tabs.
                                        if(entity.getCatid().equals(entityInit.getCatid())){
                                            finalList.remove(entity);
                                        }
                                        //移除已不在返回列表中的项
                                        if(!response.contains(entity)){
                                            // contains uses the entity's equals; the check sits
                                            // inside the inner loop, so it repeats once per
                                            // top-four entry, and a second remove of an entry
                                            // already gone just returns false.
                                            finalList.remove(entity);
                                        }
                                    }
                                }

                                //修改修剪过的栏目的名称
                                for(ResponseNewsCategoryEntity entity : response){
                                    // Copies the current server name onto each kept entry with the
                                    // same catid, so renamed categories show their new names while
                                    // the user's order is kept.
                                    for(ResponseNewsCategoryEntity entityInit : finalList){
                                        if(entityInit.getCatid().equals(entity.getCatid())){
                                            entityInit.setCatname(entity.getCatname());
                                        }
                                    }
                                }

                                //存储finalList
                                String json3 = new Gson().toJson(finalList);
                                // Saving the pruned list means a later initIndicator call rebuilds
                                // the same tabs without a fetch.
                                PreferencesUtils.putString(getContext(), "alreadyTags", json3);
                                listCategory1.addAll(finalList);
                            }
                            // Final tab order: up to four fixed categories, then the selection.
                            initData(listCategory1);
                        }catch (Exception e){
                            // Any exception while parsing, splitting or merging ends here with the
                            // same toast and retry layout as a null response.
                            Toast.makeText(getContext(), "数据异常", Toast.LENGTH_SHORT).show();
                            empty_rl.setVisibility(View.VISIBLE);
                        }



                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only the retry layout is shown; the current tabs are not
                // touched.
                empty_rl.setVisibility(View.VISIBLE);
            }
        });
        // Lets Volley keep this response in its cache.
        request.setShouldCache(true);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }

    /**
     * Builds one NewsListFragmentNew per category in list order, passing catid and wohs, so tab i
     * maps to list.get(i) and fragments.get(i). Each call installs a new adapter, so the tabs are
     * rebuilt after every category fetch.
     */
    private void initData(List<ResponseNewsCategoryEntity> list){
        List<Fragment> fragments = new ArrayList<>();
        for (ResponseNewsCategoryEntity entity : list){
            fragments.add(NewsListFragmentNew.getInstance(entity.getCatid(),entity.getWohs()));
        }
        newsContainerPagerAdapterNew = new NewsContainerPagerAdapterNew(getContext(), getChildFragmentManager(), list, fragments);

        mViewPager.setAdapter(newsContainerPagerAdapterNew);
        // Keeps up to ten pages on each side of the current one alive, so moving between nearby
        // tabs doesn't recreate their fragments.
        mViewPager.setOffscreenPageLimit(10);
        mSmartTabLayout.setViewPager(mViewPager);
        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll movement stops all videos, so a clip doesn't keep playing on a page
                // that is sliding away.
                ZQVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageSelected(int position) {
                // Each tab change shows the top row again; the offset showTopTagRl returns is not
                // used here.
                mViewPager.setCurrentItem(position);
                showTopTagRl();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the height change in pixels made by this call: 40 dp converted to pixels when the
     * row goes from hidden to shown, 0 when it was already visible or not yet bound. hideTopTagRl
     * returns the negative counterpart, so a caller can shift other views by the value it gets
     * back.
     */
    public float showTopTagRl() {
        if (null != top_native_ll && top_native_ll.getVisibility() != View.VISIBLE) {
            top_native_ll.setVisibility(View.VISIBLE);
            return ScreenUtils.dpToPx(40);
        }
        return 0;
    }

    /**
     * Mirror of showTopTagRl: returns minus 40 dp in pixels only when it actually hides a visible
     * row, else 0.
     */
    public float hideTopTagRl() {
        if (null != top_native_ll && top_native_ll.getVisibility() == View.VISIBLE) {
            top_native_ll.setVisibility(View.GONE);
            return -ScreenUtils.dpToPx(40);
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results also trigger a refetch, since resultCode is not checked.
        if(requestCode == ADD_REQUEST){
            //从添加列表页面回到这里来了，需要刷新页面
            initNetIndicator();
        }else if(103 == requestCode){
            // For request code 103, read-aloud setup continues only when the app may now write
            // system settings on API 23 or later; otherwise it is just logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(getActivity())) {
                initPermission();
            } else {
                Log.i(TAG, "未获得 WRITE_SETTING 权限");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("newscontainfragment", "onResume");
        // Runs on every resume, including the first, when no child pages may exist yet.
        refreshChildList();
    }

    /**
     * getFragments can be null or empty before initData has added pages; fragments of any other
     * type in the child manager are skipped.
     */
    private void refreshChildList(){
        List<Fragment> list = getChildFragmentManager().getFragments();
        if(list == null || list.size() <= 0 ){
            return;
        }
        for(Fragment fragment : list){
            if(fragment instanceof NewsListFragmentNew){
                ((NewsListFragmentNew)fragment).refreshList();
            }
        }
    }



    /**
     * With any listed permission missing, it requests just the missing ones with code 123 and
     * stops; onRequestPermissionsResult calls back here once all are granted. With every
     * permission held it initialises speech synthesis, gathers the current tab's news and passes
     * the readable items to BottomActivity for playback.
     */
    private void initPermission() {
        String permissions[] = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
        };

        ArrayList<String> toApplyList = new ArrayList<String>();
        for (String perm : permissions) {
            // Only permissions not yet granted are collected, so a repeat call asks for nothing
            // already held.
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(getActivity(), perm)) {
                toApplyList.add(perm);
            }
        }
        // Sized to the number of missing permissions, so toArray fills this array rather than
        // making a new one.
        String tmpList[] = new String[toApplyList.size()];
        if (!toApplyList.isEmpty()) {
            requestPermissions(toApplyList.toArray(tmpList), 123);
        } else {
            //初始化语音合成
            BottomActivity.instance.initialTts(null);
            // With no adapter there are no pages and nothing to read, though speech synthesis has
            // already been initialised above.
            if(newsContainerPagerAdapterNew==null){
                return;
            }

            // The cast assumes the adapter's page at the current index is a NewsListFragmentNew,
            // as initData builds them.
            NewsListFragmentNew item = (NewsListFragmentNew)newsContainerPagerAdapterNew.getItem(mViewPager.getCurrentItem());
            // Channels whose wohs is "2" are refused with a toast before any news is gathered.
            if("2".equals(item.wohs)){
                ToastUtil.show(getActivity(), "该频道暂时不支持语音读报哦");
                return;
            }
            ArrayList<NewsListEntity> newsList = new ArrayList<>();//根据当前页面的数据组合为开始阅读的新闻列表
            // Category 7 carries extra header content: banner texts, then the data of the two
            // header pager adapters, go ahead of the main list in that order, each skipped if
            // absent.
            if("7".equals(item.mCatid)){
                if(item.bannerTextList != null && item.bannerTextList.size() > 0){
                    newsList.addAll(item.bannerTextList);
                }
                if(item.mHeaderViewPagerAdapter2 != null && item.mHeaderViewPagerAdapter2.getData() != null){
                    newsList.addAll(item.mHeaderViewPagerAdapter2.getData());
                }
                if(item.mHeaderViewPagerAdapter3 != null && item.mHeaderViewPagerAdapter3.getData() != null){
                    newsList.addAll(item.mHeaderViewPagerAdapter3.getData());
                }
            }
            // The page's main list always goes last, so reading follows the page order from top to
            // bottom.
            newsList.addAll(item.mListViewAdapter.getDataList());
            // The fragment's getVoiceNewsList picks the items to read from the gathered list; a
            // null or empty result ends with a toast instead of playback.
            ArrayList<NewsListEntity> lists = item.getVoiceNewsList(newsList);
            if(lists == null || lists.size() == 0 ){
                ToastUtil.show(getActivity(), "该页暂时没有可读的新闻");
                return;
            }else{
                //传递进入播放器，开始播放
                BottomActivity.instance.addVoicePlayer();
                ((BottomActivity)getActivity()).startSpeakNews(lists);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult:" + permissions.toString() + grantResults.toString());

        // Only code 123, used by initPermission, is handled here; a single denied entry in
        // grantResults is enough to stop.
        if (requestCode == 123) {
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            // Calling initPermission again finds nothing missing this time, so it goes straight on
            // to initialising speech and reading. An empty grantResults also leaves isAllGranted
            // true and reaches this call, which then asks again for anything still missing.
            if (isAllGranted) {
                // 如果所有的权限都授予了, 则继续语音朗读

                initPermission();

            } else {
                // 提示用户权限未开启
                ToastUtil.show(getActivity(),"该功能所需的权限未开启");
                return;
            }
        }
    }
}
