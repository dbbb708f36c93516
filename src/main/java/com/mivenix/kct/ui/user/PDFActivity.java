/*
 * Shows a PDF named by the "url" extra. The last path segment becomes a file name in the app cache
 * directory; an existing file there is shown at once, otherwise OkHttp downloads it in the
 * background, writes it there and posts seePdf to the main thread. The share button passes the
 * title, url and summary in a Content to the share dialog. A seconds counter, started by runTime
 * in onCreate, ticks once a second but only counts while running is true. running turns on at the
 * first real page scroll, pauses in onPause/onStop, resumes in onResume/onStart, and survives
 * recreation through the saved state.
 */
package com.mivenix.kct.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.listener.NoDoubleClickListener;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class PDFActivity extends BaseActivityByDust {
    private PDFView mPdfView;
    private ImageView mIvBack;
    private ImageView mIvShare;
    private String mTitle, mSummary;
    private String mUrl;
    /**
     * The first onPageScrolled callback only sets this flag and is otherwise ignored, so the timer
     * can start only from a later scroll.
     */
    boolean flag = false;
    // 本地缓存目录
    private String cacheUrl;
    private Handler handler;
    private Handler timeHandler;
    String pdfPath;
    private String pdfName;
    private int trainId;

    /**
     * Makes sure the first counted scroll sets running once; later scrolls do not touch it.
     */
    boolean isFirst =true;//是否是第一次加载
    /**
     * Number of one-second ticks that ran while running was true; it is kept across recreation in
     * onSaveInstanceState.
     */
    private int seconds = 0;
    // 是否正在计时
    private boolean running = false;
    /**
     * Records whether timing was active when the screen went to the background, so that onResume
     * and onStart can turn it back on.
     */
    private boolean wasRunning = false;

    @Override
    protected void initEventAndData() {
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PDFActivity.this.finish();
            }
        });
        mIvShare = findViewById(R.id.iv_share);
        mIvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                Content content = new Content();
                content.setTitle(mTitle);
                content.setShareUrl(mUrl);
                content.setImgUrl("");
                content.setSubtitle(mSummary);
                content.setSummary(mSummary);
                OpenHandler.openShareDialog(context, content, 2);
            }
        });
        mPdfView = findViewById(R.id.pdfView);
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");

        mSummary = getIntent().getStringExtra("summary");

        // pdfPath holds the same string as mUrl: dowloadPDF takes the cache file name from pdfPath
        // and sends the request to its url argument.
        pdfPath = mUrl;

        dowloadPDF(pdfPath);
    }

    /**
     * Displays the file scrolling vertically from page 0. Any exception thrown while building the
     * view is caught and shown as a toast.
     */
    public void seePdf(File file) {
        try {
            mPdfView.fromFile(file)
                    .enableSwipe(true) // allows to block changing pages using swipe
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                    .password(null)
                    .onPageScroll(new OnPageScrollListener() {  //添加页码滑动事件监听器
                        @Override
                        public void onPageScrolled(int currentPage, float positionOffset) {
                            // Example: the first callback only sets flag; the second, with isFirst
                            // still true, sets running; every later callback changes nothing.
                            if (flag == true) {
                                //flag是判断用户是不是第一次加载，如果不使用标志判断2次滑动一次
                                if (isFirst == true) {
                                    Log.e("ping","开始倒计时");
                                    running = true;
                                    isFirst = false;
                                }
                            } else {
                                flag = true;
                            }
                        }
                    })
                    .load();
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.showToast("文件打开异常");
        }
    }

    public void dowloadPDF(String url) {
        // 获取缓存目录
        cacheUrl = getCacheDir().getAbsolutePath();
        // With no "url" extra the method only logs and returns, and nothing is shown.
        if (pdfPath == null){
            Log.e("ping","暂无文件");
            return;
        }
        // Example: "x/y/a.pdf" gives the name "a.pdf". split never returns null, and it returns an
        // empty array only when the string is made up of slashes alone; in that case the else
        // branch names the file from the thread's CPU time plus ".pdf".
        String[] split = pdfPath.split("/");
        if (split != null && split.length >0){
            pdfName = split[split.length - 1];
        }else {
            long l =  SystemClock.currentThreadTimeMillis();
            pdfName = l +".pdf";
        }
        final File file = new File(cacheUrl, pdfName);
        // A cached file with the same name is reused without downloading, so two urls that end in
        // the same segment share one file.
        if (file.exists()) {
            seePdf(file);
        } else {
            // 如果本地没有保存这个pdf文件，那么就从网络获取
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // enqueue runs the callbacks on an OkHttp background thread, which is why displaying
            // the file is posted to the main looper below.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("ping","下载失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.e("ping","下载完成");
                    BufferedSink sink = null;
                    try {
                        // A non-2xx status is sent to the catch block, which deletes the file.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        if (!file.exists()) {
                            file.createNewFile(); //创建文件
                        }
                        sink = Okio.buffer(Okio.sink(file));
                        sink.writeAll(response.body().source());
                        sink.close();
                        // The handler is created on first use and is bound to the main looper,
                        // because PDFView has to be updated on the UI thread.
                        if (handler == null) {
                            handler = new Handler(Looper.getMainLooper());
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                seePdf(file);
                            }
                        });
                    } catch (Exception e){
                        e.printStackTrace();
                        // Deletes a partly written file; otherwise the exists check would later
                        // open the incomplete copy as a cache hit.
                        file.delete();
                    } finally {
                        if (sink != null) {
                            sink.close();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放资源
        QbSdk.closeFileReader(this);
        // Stops the tick runnable, which reposts itself forever and would otherwise keep running
        // and hold the activity after destroy.
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause runs before onStop and has already set running to false, so the OR keeps the
        // value onPause saved instead of overwriting it with false.
        wasRunning = wasRunning || running;
        running = false;

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (wasRunning) {
            running = true;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        wasRunning = running;
        running = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasRunning) {
            running = true;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the timer state after the activity is recreated, for example on rotation.
        if (savedInstanceState != null) {
            // 获取屏幕旋转前的数据
            seconds = savedInstanceState.getInt("seconds");
            running = savedInstanceState.getBoolean("running");
            wasRunning = savedInstanceState.getBoolean("wasRunning");
        }
        runTime();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存旋转前的数据
        outState.putInt("seconds", seconds);
        outState.putBoolean("running", running);
        outState.putBoolean("wasRunning", wasRunning);
    }


    private void runTime() {
        // new Handler() binds to the looper of the current thread, which is the main thread in
        // onCreate, so the ticks run on the UI thread.
        final Handler handler = new Handler();
        timeHandler = handler;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The runnable reposts itself every 1000 ms whatever the state; only the increment
                // depends on running. For example, five ticks while running add 5 to seconds.
                if (running) {
                    seconds++;
                    //每秒++
                }
                //延迟1秒循环
                handler.postDelayed(this, 1000);
            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(context.getResources().getColor(R.color.main_color))
                .statusBarDarkFont(false)
                .statusBarView(R.id.status_bar_view)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }
}
