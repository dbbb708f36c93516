/*
 * Lets the user sort news categories into two grids: a drag grid of chosen tags backed by datas1
 * and a plain grid of the remaining ones backed by datas2. initData fetches the full category list
 * over HTTP off the UI thread and splits it using tags saved in preferences, or the first four
 * entries when none are saved. It then hands both lists to initView on the UI thread. A handler
 * shared with both adapters appends moved items to the other list on DEL_TAG and ADD_TAG. Leaving
 * through the back image stores the chosen tags, minus the saved top four, as "alreadyTags".
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseNewsCategoryEntity;
import com.mivenix.kct.ui.activity.base.StatusBarActivity;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.view.myGridView.DragGridView;
import com.mivenix.kct.view.myGridView.GridViewAdapter;
import com.mivenix.kct.view.myGridView.GridViewAdapter2;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserTagActivity extends StatusBarActivity {

    @InjectView(R.id.tag_dgv)
    DragGridView tagDgv;
    @InjectView(R.id.tag_gv)
    GridView tagGv;

    /**
     * Message codes read by handler: DEL_TAG appends msg.obj to datas2 and ADD_TAG appends it to
     * datas1.
     */
    public static final int DEL_TAG = 1;
    public static final int ADD_TAG= 2;

    /**
     * Sixteen category entries as a JSON array, each with catid, catname, wohs, api and updatetime
     * fields.
     */
    String categoryJson="[{\"catid\":\"14\",\"catname\":\"外埠\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=14\",\"updatetime\":\"1529047827\"},{\"catid\":\"56\",\"catname\":\"世界杯\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=56\",\"updatetime\":\"1529046160\"},{\"catid\":\"7\",\"catname\":\"头条条\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=7\",\"updatetime\":\"1529034260\"},{\"catid\":\"15\",\"catname\":\"湖北\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=15\",\"updatetime\":\"1529054637\"},{\"catid\":\"19\",\"catname\":\"视频\",\"wohs\":\"3\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=19\",\"updatetime\":\"1529052262\"},{\"catid\":\"62\",\"catname\":\"名记\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=62\",\"updatetime\":\"1529033261\"},{\"catid\":\"48\",\"catname\":\"专题\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=48\",\"updatetime\":\"1528976598\"},{\"catid\":\"58\",\"catname\":\"乐活\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=58\",\"updatetime\":\"1528965556\"},{\"catid\":\"55\",\"catname\":\"我才\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=55\",\"updatetime\":\"1528705003\"},{\"catid\":\"54\",\"catname\":\"经济\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=54\",\"updatetime\":\"1529021424\"},{\"catid\":\"52\",\"catname\":\"房产\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=52\",\"updatetime\":\"1529026112\"},{\"catid\":\"51\",\"catname\":\"汽车\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=51\",\"updatetime\":\"1528959963\"},{\"catid\":\"53\",\"catname\":\"市州\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=53\",\"updatetime\":\"1525838419\"},{\"catid\":\"45\",\"catname\":\"财经\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=45\",\"updatetime\":\"1529044329\"},{\"catid\":\"59\",\"catname\":\"城事\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=59\",\"updatetime\":\"1528939804\"},{\"catid\":\"60\",\"catname\":\"人文\",\"wohs\":\"0\",\"api\":\"http://www3.citynews.example/index.php?m=app&c=index&a=list_news&catid=60\",\"updatetime\":\"1528540056\"}]";

    /**
     * Chosen tags for the drag grid; assigned on the network callback thread and first read in
     * initView on the UI thread.
     */
    private List<ResponseNewsCategoryEntity> datas1;
    /**
     * Categories from the server that are not in datas1; this is the parsed list itself, so
     * handler appends grow it in place.
     */
    private List<ResponseNewsCategoryEntity> datas2;

    private GridViewAdapter adapter;
    private GridViewAdapter2 adapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_tag);
        ButterKnife.inject(this);
        // initData returns at once, so adapter and adapter2 stay null until the category response
        // has been handled.
        initData();
    }

    public void initData(){
        final OkHttpClient client = new OkHttpClient();
        // The thread only enqueues the call; OkHttp's enqueue runs the request and both callbacks
        // on its own worker thread.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Request request=new Request.Builder().url(ServerAddress.of("http://www3.citynews.example/index.php?m=app&c=fuli&a=get_categorys")).build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, final IOException e) {
                        // Callbacks arrive off the UI thread, so the toast is posted through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(UserTagActivity.this,"网络异常", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Response response) throws IOException {
                        // A non-2xx status closes the body and goes through onFailure, so the user
                        // sees the same network toast as for an I/O error.
                        if (!response.isSuccessful()) {
                            response.body().close();
                            onFailure(response.request(), new IOException("Unexpected code " + response.code()));
                            return;
                        }
                        String json = response.body().string();
                        List<ResponseNewsCategoryEntity> list;
                        // Gson also yields null for an empty body, so malformed and empty
                        // responses both end in the failure path below.
                        try {
                            list = new Gson().fromJson(json,new TypeToken<List<ResponseNewsCategoryEntity>>(){}.getType());
                        } catch (JsonParseException e) {
                            list = null;
                        }
                        if (list == null) {
                            onFailure(response.request(), new IOException("Invalid category list"));
                            return;
                        }

                        // Both preferences hold JSON arrays of ResponseNewsCategoryEntity, as
                        // written by onViewClicked and elsewhere.
                        String top4tags = PreferencesUtils.getString(UserTagActivity.this, "top4tags", "");
                        String alreadyTags = PreferencesUtils.getString(UserTagActivity.this, "alreadyTags", "");
                        // With top4tags saved, datas1 is top4tags followed by alreadyTags, and
                        // alreadyTags is ignored while top4tags is empty. With neither saved, a
                        // list of 10 gives its first 4 entries, and a list of 3 gives all 3.
                        if (!TextUtils.isEmpty(top4tags)){
                            datas1 = new Gson().fromJson(top4tags,new TypeToken<List<ResponseNewsCategoryEntity>>(){}.getType());
                            if(!TextUtils.isEmpty(alreadyTags)){
                                List<ResponseNewsCategoryEntity> list1 = new Gson().fromJson(alreadyTags,new TypeToken<List<ResponseNewsCategoryEntity>>(){}.getType());
                                datas1.addAll(list1);
                            }
                        }else{
                            // copy, so that removing these from list below doesn't invalidate datas1
                            datas1 = new ArrayList<ResponseNewsCategoryEntity>(list.subList(0,list.size()<4?list.size():4));
                        }

                        // removeAll matches by ResponseNewsCategoryEntity.equals, so only entries
                        // equal to a chosen tag leave the remaining list.
                        list.removeAll(datas1);
                        datas2=list;
                        // initView sets adapters on views, so it has to run on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initView();

                            }
                        });

                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Runs once per successful response; both adapters receive the shared handler so that their
     * messages reach handleMessage below.
     */
    private void initView() {
        adapter = new GridViewAdapter(this,datas1, handler);
        tagDgv.setAdapter(adapter);

        adapter2 = new GridViewAdapter2(this,datas2, handler);
        tagGv.setAdapter(adapter2);

    }


    /**
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread alongside initView.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DEL_TAG:
                    // The tag in msg.obj is added to the end of the remaining list, and the
                    // remaining grid is refreshed if it already exists.
                    ResponseNewsCategoryEntity bean1 = (ResponseNewsCategoryEntity) msg.obj;
                    datas2.add(bean1);
                    if(adapter2!=null){
                        adapter2.notifyDataSetChanged();
                    }

                    break;
                case ADD_TAG:
                    // The tag in msg.obj is added to the end of the chosen list, and the drag grid
                    // is refreshed if it already exists.
                    ResponseNewsCategoryEntity bean2 = (ResponseNewsCategoryEntity) msg.obj;
                    datas1.add(bean2);
                    if(adapter!=null){
                        adapter.notifyDataSetChanged();
                    }

                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * If no data ever loaded, adapter is null and the activity finishes without saving or setting
     * a result. Example: the adapter holds A, B, C, D and E, and top4tags is A, B, C, D, so
     * alreadyTags becomes [E]. With top4tags empty, Gson gives null and the whole adapter list is
     * saved.
     */
    @OnClick(R.id.tag_back_iv)
    public void onViewClicked() {
        if(adapter!=null){
            List<ResponseNewsCategoryEntity> list = adapter.getDatas();
            String top4tags = PreferencesUtils.getString(UserTagActivity.this, "top4tags", "");
            List<ResponseNewsCategoryEntity> datas = new Gson().fromJson(top4tags,new TypeToken<List<ResponseNewsCategoryEntity>>(){}.getType());
            if (datas != null) {
                list.removeAll(datas);
            }
            PreferencesUtils.putString(UserTagActivity.this,"alreadyTags",new Gson().toJson(list));
            // Result code 101 is set only on this save path.
            this.setResult(101);
        }
        this.finish();
    }
}
