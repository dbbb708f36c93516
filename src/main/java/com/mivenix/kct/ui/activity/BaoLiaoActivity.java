/*
 * Runs one screen in two modes chosen by the "isbl" intent extra: a tip-off form with title,
 * phone, publish scope and up to four pictures, or a plain feedback form with only a content box.
 * Pictures come back through onActivityResult, either as a camera file named by mIconName or as a
 * gallery pick copied into a local JPEG. Their paths go into mStrPic, with "0" marking the add
 * tile. On submit in tip-off mode, onCommitPicture uploads the entries one at a time. Each upload
 * runs on a worker thread, and the Handler steps mCommitId on the UI thread, collecting URLs in
 * pictureUrl. The chain ends in onFeedbackTask, which posts the form through Volley and closes the
 * screen on any server reply.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.api.ApiConstants;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.widgets.Personal_SetUserIconDialog;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 报料
 */
public class BaoLiaoActivity extends BaseSwipeBackActivity {

    /**
     * Read as the camera file name when request code 1 returns, and overwritten during submit with
     * each grid path in turn so uploadFile knows which file to send.
     */
    public static String mIconName;
    @InjectView(R.id.topback)
    ImageView topback;
    @InjectView(R.id.toptitle)
    TextView toptitle;
    @InjectView(R.id.baoliao_xuzhi)
    TextView baoliao_xuzhi;
    @InjectView(R.id.baoliao_quanyi)
    TextView baoliao_quanyi;
    @InjectView(R.id.baoliao_footer)
    View baoliao_footer;
    /**
     * True for the tip-off mode from the "isbl" extra; it decides which inputs are shown and
     * required, and which category is posted.
     */
    boolean isflag = false;
    private EditText mFeedContent = null;//内容
    private EditText mFeedContact = null;//手机号

    private EditText mfeed_title;
    private GridView mFeedGrid = null;//gridview
    private View baoliao_sendbt;//提交
    private FeedBackDetailsAdapter mAdapter = null;//适配器
    /**
     * Grid entries in display order: real file paths, then at most one "0" entry that is the add
     * tile; the add paths shown grow it to four entries at most.
     */
    private ArrayList<String> mStrPic = null;
    /**
     * Position last tapped in the grid; onActivityResult writes the returned picture into this
     * slot.
     */
    private int mSelectId = 0;
    /**
     * Index of the next mStrPic entry to upload; reset to 0 on each submit and advanced by the
     * handler after each successful upload.
     */
    private int mCommitId = 0;
    private View tips_layout;

    private RadioGroup group;
    /**
     * Sent unchanged as the "ispublic" form value.
     */
    private int ispublic = 0;//0 公开，1保密


    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bao_liao;
    }

    @Override
    protected void initViewsAndEvents() {
        String mobilenum = getMobileNum();

        topback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mfeed_title = (EditText) findViewById(R.id.mfeed_title);
        mFeedContent = (EditText) findViewById(R.id.mFeedContent);
        mFeedContact = (EditText) findViewById(R.id.mFeedContact);

        // A stored number that is empty, or the literal text "null", is not copied into the phone
        // box.
        if (!TextUtils.isEmpty(mobilenum) && !mobilenum.equals("null")) {//设置手机号
            mFeedContact.setText(mobilenum);
        }

        baoliao_sendbt = findViewById(R.id.baoliao_sendbt);
        tips_layout = findViewById(R.id.tips_layout);

        group = (RadioGroup) findViewById(R.id.radioGrouppublic);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.radiopublic://公开
                        ispublic = 0;
                        break;
                    case R.id.radionopublic://保密
                        ispublic = 1;
                        break;


                }
            }
        });

        // The grid starts with just the add tile, so the first tap always opens the picture
        // dialog.
        mStrPic = new ArrayList<String>();
        mStrPic.add("0");

        mFeedGrid = (GridView) findViewById(R.id.mFeedGrid);
        mAdapter = new FeedBackDetailsAdapter(this, mStrPic);
        mFeedGrid.setAdapter(mAdapter);

        // Defaults to the feedback mode when the extra is absent.
        isflag = getIntent().getBooleanExtra("isbl", false);

        if (isflag) {//报料
            toptitle.setText("报料");
            mfeed_title.setVisibility(View.VISIBLE);
            mFeedGrid.setVisibility(View.VISIBLE);
            mFeedContact.setVisibility(View.VISIBLE);
            tips_layout.setVisibility(View.VISIBLE);
            baoliao_footer.setVisibility(View.VISIBLE);
            mFeedContent.setHint("请输入报料内容");
        } else {
            toptitle.setText("反馈");
            mfeed_title.setVisibility(View.GONE);
            mFeedGrid.setVisibility(View.GONE);
            mFeedContact.setVisibility(View.GONE);
            tips_layout.setVisibility(View.GONE);
            baoliao_footer.setVisibility(View.GONE);
            mFeedContent.setHint("请输入反馈内容");
        }

        setLisenter();
    }

    /**
     * Wires the grid, the submit button and the two info links; called once, at the end of
     * initViewsAndEvents.
     */
    private void setLisenter() {

        mFeedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mSelectId = i;
                String path = mStrPic.get(i);
                // The add tile opens the picture source dialog, whose result arrives in
                // onActivityResult; any other tile is removed at once.
                if (path.equals("0")) {
                    new Personal_SetUserIconDialog(BaoLiaoActivity.this,
                            false).show();
                } else {
                    // Removing from a full grid adds the add tile back. Example: [a,b,c,d] minus b
                    // gives [a,c,d], index 2 is "d", so "0" is appended to give [a,c,d,"0"]. From
                    // [a,b,c,"0"], removing a leaves "0" at index 2, so nothing is added.
                    int index = mStrPic.size();
                    mStrPic.remove(i);
                    if (index == 4 && !mStrPic.get(2).equals("0")) {
                        mStrPic.add("0");
                    }
                    // Setting the adapter again makes the grid rebuild every cell from the changed
                    // list.
                    mFeedGrid.setAdapter(mAdapter);
                    mAdapter.notifyDataSetInvalidated();
                }
            }
        });

        baoliao_sendbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String feed_title = mfeed_title.getText().toString();
                String feed_content = mFeedContent.getText().toString();
                String feed_phone = mFeedContact.getText().toString();

                // Title and phone are required only in tip-off mode; each check stops the submit
                // after its toast.
                if (isflag && TextUtils.isEmpty(feed_title)) {

                    Toast.makeText(mContext, "请输入报料标题", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isflag && TextUtils.isEmpty(feed_phone)) {

                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both modes need content of at least five characters; "abcd" is rejected, "abcde"
                // passes.
                if (!TextUtils.isEmpty(feed_content)) {
                    if (feed_content.length() < 5) {
                        Toast.makeText(BaoLiaoActivity.this, "内容不能少于5个字符", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Tip-off mode clears the upload state before the chain starts, so URLs from
                    // an earlier attempt are not sent again. Feedback mode posts at once with no
                    // pictures and no dialog.
                    if (isflag) {
                        showProgressDialog("上传中...");
                        mCommitId = 0;
                        pictureUrl = "";
                        onCommitPicture();
                    } else {
                        onFeedbackTask(feed_content,feed_title);
                    }
                } else {
                    Toast.makeText(BaoLiaoActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //须知
        baoliao_xuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newIntent = new Intent(mContext, NewsDetail2Activity.class);
                newIntent.putExtra("url", "http://www.news.example/index.php?m=content&c=index&a=show&catid=15&id=33067" );
                startActivity(newIntent);
            }
        });

        //权益
        baoliao_quanyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent newIntent = new Intent(mContext, NewsDetail2Activity.class);
                newIntent.putExtra("url", "http://www.news.example/index.php?m=content&c=index&a=show&catid=15&id=33069" );
                startActivity(newIntent);
            }
        });
    }


    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Example: from [a,"0"] with mSelectId 1, the camera file replaces "0" and a
                    // new "0" is appended, giving [a,p,"0"]. With mSelectId 3, no tile is
                    // appended, which leaves four pictures.
                    if (mSelectId <= 3) {
                        String filePath = Constants.FILE_IMAGE_PATH + mIconName;
                        // The camera file is shrunk in place before it is shown or uploaded.
                        onResaveAnotherPic(filePath);
                        mStrPic.set(mSelectId, filePath);
                        if (mSelectId < 3) {
                            mStrPic.add("0");
                        }
                        mFeedGrid.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // On cancel, files in the image directory are deleted, except pictures
                    // already in the grid.
                    File cacheDir = new File(Constants.FILE_IMAGE_PATH);
                    if (cacheDir.exists() && cacheDir.isDirectory()) {
                        File files[] = cacheDir.listFiles();
                        for (File f : files) {
                            if (!isInGrid(f)) {
                                f.delete();
                            }
                        }
                    }
                    break;
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // The URI's content is copied rather than referenced, so the upload later reads an
                // ordinary file path.
                Uri originalUri = data.getData();
                Cursor cursor = this.getContentResolver().query(originalUri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToNext()) {
                        cursor.getString(1);
                    }
                    cursor.close();
                }


                // The name holds the 24-hour time and the current milliseconds, so each pick
                // gets its own file.
                String pathName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA))
                        + "_" + System.currentTimeMillis() + ".jpg";

                // Only a successful copy changes the grid; a failed decode or write leaves it as
                // it was.
                if (compressUriQuality(this, originalUri, ApiConstants.Paths.BASE_PATH, pathName)) {
                    String path = ApiConstants.Paths.BASE_PATH + pathName;
                    if (mSelectId <= 3) {
                        mStrPic.set(mSelectId, path);
                        if (mSelectId < 3) {
                            mStrPic.add("0");
                        }
                        mFeedGrid.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                }

            }
        }
    }


    /**
     * Decodes the full image behind the URI and writes it as a JPEG at quality 80 to filepath +
     * filename. It returns true only if every step completes; any exception, including one raised
     * when the stream cannot be decoded into a bitmap, is printed and gives false.
     */
    public boolean compressUriQuality(final Context context,
                                      final Uri originalUri, String filepath, String filename) {
        boolean ret = false;
        InputStream inputStream = null;
        BufferedOutputStream bos = null;
        try {
            inputStream = context.getContentResolver()
                    .openInputStream(originalUri);
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            File file = new File(filepath + filename);
            file.createNewFile();
            if (!file.exists()) {
                file.mkdir();
            }
            bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            // Streams are nulled after an explicit close so the finally block does not close them
            // a second time; after an exception the finally block closes whatever is still open.
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            bos.close();
            bos = null;
            ret = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(bos);
        }

        return ret;
    }


    /**
     * Decodes the source file at half width and half height and writes it as a JPEG at quality 80
     * to filepath + filename. It returns false only for an IOException.
     */
    public boolean saveFile(String srcpath, String filepath, String filename) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2; // 宽高缩小为原来的二分之一
            options.inJustDecodeBounds = false;
            Bitmap bmp = BitmapFactory.decodeFile(srcpath, options);
            File file = new File(filepath + filename);
            file.createNewFile();
            if (!file.exists()) {
                file.mkdir();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
                    file));
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Rewrites the same file at half width and half height with JPEG quality 70; a 4000×3000 photo
     * becomes 2000×1500. Errors are printed, and the file may then be left as it was.
     */
    private void onResaveAnotherPic(String filePath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2; // 宽高缩小为原来的二分之一
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            File file = new File(filePath);
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(file);
                // The stream is closed here only when compress reports success; otherwise the
                // finally block closes it.
                boolean flag = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os);
                if (flag) {
                    os.flush();
                    os.close();
                    os = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(os);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes a stream that may be null, discarding any IOException, so cleanup in finally blocks
     * cannot throw.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Matches by File.equals, which compares abstract paths; a directory file therefore counts as
     * in the grid only if a grid entry names exactly the same path string.
     */
    private boolean isInGrid(File f) {
        for (String p : mStrPic) {
            if (new File(p).equals(f)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 提交图片
     */
    private void onCommitPicture() {
        // Each call handles the entry at mCommitId: a picture is uploaded, and its success
        // re-enters this method through the handler. The add tile, or running past the list end,
        // ends the chain with onFeedbackTask. Example: [a,b,"0"] uploads a, then b, then at index
        // 2 posts with pictureUrl "urlA;urlB;".
        String content = "";
        String name = "";
        // A list of size 1 is only the add tile, so the form is posted without uploads. With four
        // pictures there is no tile, and the chain ends when mCommitId reaches 4.
        if (mStrPic.size() > 1) {
            if (mCommitId < mStrPic.size()) {
                mIconName = mStrPic.get(mCommitId);
                if (!mIconName.equals("0")) {
                    uploadFile();
                } else {
                    content = mFeedContent.getText().toString();
                    name = mfeed_title.getText().toString();
                    onFeedbackTask(content, name);
                }
            } else {
                content = mFeedContent.getText().toString();
                name = mfeed_title.getText().toString();
                if (TextUtils.isEmpty(content) || content.length() <= 0) {
                    Toast.makeText(BaoLiaoActivity.this, "请输入内容", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                onFeedbackTask(content, name);
            }
        } else {
            content = mFeedContent.getText().toString();
            name = mfeed_title.getText().toString();
            if (TextUtils.isEmpty(content) || content.length() <= 0) {
                Toast.makeText(BaoLiaoActivity.this, "请输入内容", Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            onFeedbackTask(content, name);
        }
    }

    /**
     * Uploaded image URLs, each followed by ";", sent as the "imgs" value; written by the upload
     * thread.
     */
    String pictureUrl = "";

    /** Closes the progress dialog and shows why the upload stopped; called from the upload thread. */
    private void uploadFailed(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dissmissProgressDialog();
                Toast.makeText(BaoLiaoActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uploads the file at mIconName on a new thread. Success resumes the chain through the
     * handler. A failure reported through uploadFailed stops the chain, so the form is not posted.
     */
    private void uploadFile() {
        //开线程上传图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean connect = VolleyHelper.isNetworkConnected(BaoLiaoActivity.this);
                // With no network, the thread closes the progress dialog and shows a message.
                if (connect) {//网络已连接
                    // Blocking network call, which is why it runs off the UI thread; an empty
                    // reply or the text "false" counts as failure.
                    String jsonObj = VolleyHelper.uploadfile(ServerAddress.of("https://www3.news.example/index.php?m=app&c=upload&a=imgfile"), new File(mIconName));
                    if (TextUtils.isEmpty(jsonObj)) {
                        uploadFailed("图片上传失败");
                    } else {
                        if (jsonObj.contentEquals("false")) {
                            uploadFailed("图片上传失败");
                        } else {
                            try {
                                JSONObject object = new JSONObject(jsonObj);
                                String success = object.getString("success");
                                // Only "1" counts as success. Any other value, or a parse error,
                                // closes the dialog and shows a failure message.
                                if (success.equals("1")) {
                                    String imgUrl = object.getString("imgurl");
                                    // Appended before the handler message is sent, so the next
                                    // step already sees this URL.
                                    pictureUrl = pictureUrl + imgUrl + ";";


                                    // Hands control back to the UI thread; the return skips the
                                    // failure message below.
                                    handler.sendEmptyMessage(0);
                                    return;


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            uploadFailed("图片上传失败");
                        }
                    }
                } else {
                    uploadFailed("网络未连接");
                }
            }

        }).start();
    }

    /**
     * Created with the activity, so its messages run on the UI thread. Only what == 0 is handled:
     * it advances to the next grid entry and continues the commit chain.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {

                    mCommitId++;
                    onCommitPicture();
                } catch (Exception ex) {

                }

            }
        }

    };

    /**
     * 提交反馈
     */
    private void onFeedbackTask(String content, String name) {

        // Builds the form map and posts it. The phone and title are taken as given; in feedback
        // mode the phone box is hidden and may still hold the prefilled number.
        String phone = mFeedContact.getText().toString();
        Map<String, String> maps = new HashMap<String, String>();
        // An empty title, or the literal "null", is replaced by "反馈"; in feedback mode the title
        // box is hidden, so it usually applies there.
        if (!TextUtils.isEmpty(name) && !name.equals("null")) {

        } else {
            name = "反馈";//默认标题为反馈
        }

        // The category value depends only on the mode.
        if (isflag) {
            maps.put("catid", 34 + "");
        } else {
            maps.put("catid", 26 + "");
        }

        UserinfoEntity entity = PreferencesUtils.readUserInfo();

        maps.put("title", name);
        maps.put("content", content);
        // Empty in feedback mode, and in tip-off mode when no picture was added.
        maps.put("imgs", pictureUrl);
        maps.put("contact", phone);//手机号
        maps.put("username", entity.getUsername());
        maps.put("ispublic", ispublic + "");//发布范围
        // The stored user info and auth code are read here; the shown code does not check that a
        // user is present.
        maps.put("uct", PreferencesUtils.getAouthCode(mContext));
        postRequest(maps, ServerAddress.of("https://www3.news.example/index.php?m=app&c=baoliao&a=post"));
    }

    /**
     * Sends p as a POST form. Without a network it closes the dialog, shows a toast and sends
     * nothing, and the screen stays open for another try.
     */
    private void postRequest(final Map<String, String> p, String url) {

        boolean connect = VolleyHelper.isNetworkConnected(this);
        // Closes the dialog before returning.
        if (!connect) {//网络未连接
            dissmissProgressDialog();
            Toast toast = Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        try {

            // Every reply path closes the dialog and finishes the activity: a success value of
            // "1", any other value with the server's msg, or an unparsable body.
            StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                /**
                 * 处理返回数据
                 */
                @Override
                public void onResponse(String response) {
                    dissmissProgressDialog();
                    try {
                        JSONObject obj = new JSONObject(response);
                        String success = obj.getString("success");
                        String msg = obj.getString("msg");

                        // Only the string "1" counts as success; the failure toast embeds the
                        // server's msg text.
                        if (success.equals("1")) {
                            Toast.makeText(BaoLiaoActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
                            BaoLiaoActivity.this.finish();
                        } else {
                            Toast.makeText(BaoLiaoActivity.this, "报料提交" + msg + "，请稍后再试", Toast.LENGTH_SHORT).show();
                            BaoLiaoActivity.this.finish();
                        }
                    } catch (Exception ex) {
                        Toast.makeText(BaoLiaoActivity.this, "报料提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        BaoLiaoActivity.this.finish();
                    }
                }
            }, new Response.ErrorListener() {
                /**
                 * 错误提示
                 */
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors also end the screen after the toast.
                    dissmissProgressDialog();
                    Toast.makeText(BaoLiaoActivity.this, "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    BaoLiaoActivity.this.finish();
                }
            }) {
                /**
                 * 携带参数
                 */
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley sends this map as the form body of the POST.
                    return p;
                }
            };
            // Caching is turned off so a repeated submit always reaches the server.
            request.setShouldCache(false);
            VolleyHelper.getInstance().getRequestQueue().add(request);
        } catch (Exception e) {
            // If the request cannot be built or queued, the dialog is closed but the screen stays
            // open with no toast.
            dissmissProgressDialog();
            e.printStackTrace();
        }
    }


    /**
     * Shows mStrPic as grid cells and reads the activity's list directly, so the activity must
     * reset the adapter or notify it after each change.
     */
    public class FeedBackDetailsAdapter extends BaseAdapter {
        private LayoutInflater adpterInflater;
        private ArrayList<String> mPicPath = null;
        private Context mContext;

        /**
         * 构造方法
         *
         * @param context 上下文对象
         */
        public FeedBackDetailsAdapter(Context context, ArrayList<String> mPicPath) {
            adpterInflater = LayoutInflater.from(context);
            this.mPicPath = mPicPath;
            this.mContext = context;
        }

        /**
         * 获取item数量
         */
        @Override
        public int getCount() {
            // A null list is treated as empty.
            return mPicPath == null ? 0 : mPicPath.size();
        }

        /**
         * 获取item内容
         *
         * @param position 位置
         */
        @Override
        public Object getItem(int position) {
            return mPicPath == null ? null : mPicPath.get(position);
        }

        /**
         * 获取item的id
         *
         * @param position 位置
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 获取Item的视图
         *
         * @param position    Item所在位置
         * @param convertView 视图
         * @param parent      父级视图
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses cells through a FeedHolder kept in the view tag, so the two child views are
            // looked up only when a cell is first inflated.
            FeedHolder holder = null;
            View view = null;
            if (convertView == null) {
                holder = new FeedHolder();
                convertView = adpterInflater.inflate(R.layout.feedback_details_item, null);
                holder.mIvAdd = (ImageView) convertView.findViewById(R.id.mIvAdd);
                holder.mDelete = convertView.findViewById(R.id.mDelete);
                convertView.setTag(holder);
                view = convertView;
            } else {
                holder = (FeedHolder) convertView.getTag();
                view = convertView;
            }

            // When no file exists at the entry's path, the holder is left untouched, so a reused
            // cell keeps what it showed before.
            String filePath = mPicPath.get(position);
            File file = new File(filePath);
            if (file.exists()) {
                // A thumbnail is decoded only when the position equals the grid's current child
                // count, meaning the cell being added next. Other calls, the "0" tile and a failed
                // decode clear the image and hide the delete mark.
                if (parent.getChildCount() == position) {
                    if (!filePath.equals("0")) {
                        try {
                            holder.mDelete.setVisibility(View.VISIBLE);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The thumbnail is decoded at a quarter of the width and height, so a
                            // 2000×1500 file loads as 500×375.
                            options.inSampleSize = 4;
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                            if (bitmap != null) {
                                holder.mIvAdd.setImageBitmap(bitmap);
                            }
                        } catch (Exception ex) {
                            holder.mDelete.setVisibility(View.GONE);
                            holder.mIvAdd.setImageBitmap(null);
                        }

                    } else {
                        holder.mDelete.setVisibility(View.GONE);
                        holder.mIvAdd.setImageBitmap(null);
                    }
                } else {
                    holder.mDelete.setVisibility(View.GONE);
                    holder.mIvAdd.setImageBitmap(null);
                }
            }
            return view;
        }

        /**
         * 列表项视图缓存
         */
        private class FeedHolder {
            /**
             * The picture view, which also serves as the add tile, and the delete mark shown only
             * over real pictures.
             */
            private ImageView mIvAdd;
            private View mDelete;
        }

    }
}
