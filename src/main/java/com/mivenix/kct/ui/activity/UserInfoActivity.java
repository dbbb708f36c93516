/*
 * Shows and edits the signed-in user's profile: avatar, nickname, bound phone number and a linked
 * third-party login, all read from the user record kept by PreferencesUtils. Clicks open dialogs
 * or a phone-binding screen, and their results come back through onActivityResult. There a new
 * avatar image is shrunk, written to disk and uploaded on a worker thread. A successful upload
 * stores the returned image address in userinfoEntity, then posts the profile to the server
 * through a Volley request, and each success path rewrites the stored record and calls showData to
 * redraw. userinfoEntity is shared by the UI thread, the upload thread and the Volley callbacks.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.api.ApiConstants;
import com.mivenix.kct.bean.UploadFileEntity;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.PathUtils;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.widgets.Personal_BindPhoneDialogActivity;
import com.mivenix.kct.widgets.Personal_EditNickNameDialog;
import com.mivenix.kct.widgets.Personal_EditUserIconDialog;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import im.yixin.sdk.util.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and dispatches on the view id in onClick.
 */
public class UserInfoActivity extends BaseSwipeBackActivity implements View.OnClickListener{

    /**
     * These fields are filled through UserInfoActivity$$ViewInjector from the ids given here, so
     * an id changed in one place must change in the other.
     */
    @InjectView(R.id.user_nickname)
    EditText user_nickname;
    @InjectView(R.id.user_phonenum)
    EditText user_phonenum;
    @InjectView(R.id.third_logincontent)
    View third_logincontent;
    @InjectView(R.id.img_login)
    ImageView img_login;
    @InjectView(R.id.title_login)
    TextView title_login;
    @InjectView(R.id.headimg_edit)
    ImageView headimg_edit;
    @InjectView(R.id.userinfo_headimg)
    ImageView userinfo_headimg;
    @InjectView(R.id.nickname_edit)
    ImageView nickname_edit;
    @InjectView(R.id.phone_edit)
    ImageView phone_edit;
    @InjectView(R.id.top_back)
    ImageView topback;
    @InjectView(R.id.to_mainmenu)
    TextView to_mainmenu;
    @InjectView(R.id.to_myfuli)
    TextView to_myfuli;

    /**
     * Cached copy of the stored user record. showData and the bind response replace it, and the
     * upload thread changes it in place before saving it back.
     */
    private UserinfoEntity userinfoEntity;
    /**
     * Nothing in this class assigns it. For request code 1 it is appended to
     * Constants.FILE_IMAGE_PATH to find the captured photo, so it must hold that file name before
     * the result arrives.
     */
    public static String mCameraPhotoName;
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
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
    protected void getBundleExtras(Bundle extras) {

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
    protected int getContentViewLayoutID() {
        return R.layout.activity_userinfo;
    }

    /**
     * Registers this activity as the click listener for eight views, then fills them from the
     * stored profile.
     */
    @Override
    protected void initViewsAndEvents() {
        topback.setOnClickListener(this);
        userinfo_headimg.setOnClickListener(this);
        headimg_edit.setOnClickListener(this);
        user_nickname.setOnClickListener(this);
        nickname_edit.setOnClickListener(this);
        user_phonenum.setOnClickListener(this);
        phone_edit.setOnClickListener(this);
        to_mainmenu.setOnClickListener(this);
        userinfoEntity = PreferencesUtils.readUserInfo();
        showData();
    }

    /**
     * Rereads the stored record and copies each non-blank value into its view. A blank value
     * leaves the view as it was, so older text stays on screen if a value is later cleared.
     */
    private void showData() {
        userinfoEntity = PreferencesUtils.readUserInfo();
        // readUserInfo must return a non-null record, because its getters are called without a
        // check.
        if (StringUtil.isNotBlank(userinfoEntity.getNickname())) {
            user_nickname.setText(userinfoEntity.getNickname());
        }
        // A bound phone hides phone_edit and relabels to_myfuli. Nothing in this class makes
        // phone_edit visible again.
        if (StringUtil.isNotBlank(userinfoEntity.getPhone_num())) {
            user_phonenum.setText(userinfoEntity.getPhone_num());
            to_myfuli.setText("去看看我的福利");
            phone_edit.setVisibility(View.GONE);
        }
        // displayImage loads the address into the avatar view asynchronously, through the same
        // image caches that uploadFile clears.
        if (StringUtil.isNotBlank(userinfoEntity.getUser_img())) {
            ImageLoader.getInstance().displayImage(userinfoEntity.getUser_img(), userinfo_headimg);//用户头像
        }
        // The three openid checks run in order and each one overwrites the same icon and title, so
        // the last non-blank one wins. With openid_qq and openid_weibo both set, the openid_weibo
        // icon and title remain. If all three are blank, third_logincontent keeps the visibility
        // the layout gave it.
        if (StringUtil.isNotBlank(userinfoEntity.getOpenid_qq())) {
            img_login.setImageResource(R.drawable.icon_30);
            title_login.setText("QQ账号");
            third_logincontent.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotBlank(userinfoEntity.getOpenid_weixin())) {
            img_login.setImageResource(R.drawable.icon_31);
            title_login.setText("微信账号");
            third_logincontent.setVisibility(View.VISIBLE);
        }
        if (StringUtil.isNotBlank(userinfoEntity.getOpenid_weibo())) {
            img_login.setImageResource(R.drawable.icon_32);
            title_login.setText("微博账号");
            third_logincontent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only shows the dialog. Nothing here starts request codes 1 or 2, which onActivityResult
     * handles.
     */
    private void updateHeaderimg() {
        new Personal_EditUserIconDialog(UserInfoActivity.this, false).show();
    }
    /**
     * The dialog returns the typed nickname through MyListener, which passes it to doSaveNickName
     * for the server update.
     */
    private void updateNickname() {
        new Personal_EditNickNameDialog(UserInfoActivity.this, new Personal_EditNickNameDialog.MyListener() {
            @Override
            public void saveNickName(String nickName) {
                doSaveNickName(nickName);
            }
        }).show();
    }
    /**
     * Opens the binding screen only while no phone is bound. Request code 10 sends its result to
     * the branch that refreshes on 101 and closes on 102.
     */
    private void updatePhoneNum() {
        if(StringUtil.isBlank(userinfoEntity.getPhone_num())){
            startActivityForResult(new Intent(this, Personal_BindPhoneDialogActivity.class),10);
        }
    }

    /**
     * Dispatches on request code: 1 is a camera photo, 2 a picked gallery image, and 10 the
     * phone-binding screen. Any other request code or result code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    final String filePath = Constants.FILE_IMAGE_PATH + mCameraPhotoName;
                    // The camera photo is recompressed in place at the same path, and it is
                    // uploaded only when that step reports success.
                    if(onResaveAnotherPic(filePath)){
                        uploadFile(filePath);
                    }else{
                        //头像修改失败
                        Toast.makeText(this, "头像修改失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // On cancel, every entry directly under the image folder is deleted, not only
                    // the pending photo. A subfolder that is not empty remains, because
                    // File.delete fails on it.
                    File folder = new File(Constants.FILE_IMAGE_PATH);
                    if (folder.exists() && folder.isDirectory()) {
                        File[] files = folder.listFiles();
                        for (File file : files) {
                            file.delete();
                        }
                    }
                    break;
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // data is used without a null check, so a RESULT_OK reply must carry an Intent
                // holding a Uri.
                Uri uri = data.getData();
                String filePath = PathUtils.getRealPathFromUri(this,uri);
                // The name uses the pattern yyyyMMdd_hhmmss with a 12-hour hh. Two picks in the
                // same second, or at the same clock time in the morning and afternoon of one day,
                // get the same name, and the later copy overwrites the earlier.
                CharSequence str = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
                String name = str + ".jpg";
                // The gallery image is decoded at half size and copied as JPEG into BASE_PATH, and
                // that copy is uploaded, not the original.
                boolean isSaveSuccess = saveFile(filePath, ApiConstants.Paths.BASE_PATH, name);
                if (isSaveSuccess) {
                    uploadFile(ApiConstants.Paths.BASE_PATH + name);//上传
                } else {
                    //头像修改失败
                    Toast.makeText(this, "头像修改失败", Toast.LENGTH_SHORT).show();
                }
            }
        }else if(requestCode == 10){
            //手机绑定返回
            if(resultCode == 101){//绑定成功
                showData();
            }else if(resultCode == 102){//绑定取消
               finish();
            }
        }
    }

    /**
     * Decodes path with inSampleSize 2, which halves each side: a 4000x3000 image decodes to about
     * 2000x1500, a quarter of the pixels. The result is written as JPEG at quality 80. Returns
     * false when the source can't be decoded or an IOException occurs, and true otherwise.
     */
    public boolean saveFile(String path, String mFilePath, String mFileName) {
        File file;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 2;
        Bitmap b2 = BitmapFactory.decodeFile(path, opts);
        // A null decode means the path is unreadable or is not an image, so nothing is written.
        if (b2 == null) {
            return false;
        }
        try {
                // mFilePath must end with a separator, because it is joined directly onto the file
                // name.
                file = new File(mFilePath + mFileName);
                file.createNewFile();
                if(!file.exists()){
                    file.mkdir();
                }
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(file));
                b2.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                bos.flush();
                bos.close();
        }
        catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * 对图片再次进行压缩
     * @param filePath 图片的路径
     * @return true if the image was saved successfully.
     */
    private boolean onResaveAnotherPic(final String filePath) {
        // Overwrites the file with a half-size copy of itself at JPEG quality 70.
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 2;
            //图片缩略
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
            // f is the same file that was just decoded. Opening the FileOutputStream empties it,
            // so the decode above has to finish first.
            File f = new File(filePath);
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(f);
                // If the decode returned null, this call throws, and the outer catch returns
                // false.
                boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
                if (isSuccess) {
                    fOut.flush();
                    fOut.close();
                    return true;
                } else {
                    return true;
                }

            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }
            // Reached only when opening or writing the stream throws an IOException.
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 上传文件
     * @param fullfilepath 文件全路径
     */
    private void uploadFile(final String fullfilepath) {
        //上传头像
        new Thread(new Runnable() {
            // uploadHeadfile returns the response body directly, so this work runs on its own
            // thread. Every toast and view change goes back to the main thread through
            // runOnUiThread or the handler.
            @Override
            public void run(){
                if (!VolleyHelper.isNetworkConnected(UserInfoActivity.this)) {
                    runOnUiThread(() -> Toast.makeText(UserInfoActivity.this, "网络未连接", Toast.LENGTH_SHORT).show());
                } else {
                    // Sends the file to the upload endpoint and waits for the whole response body.
                    String result = VolleyHelper.uploadHeadfile(ServerAddress.of("http://api.example/api/system/file/upload"), new File(fullfilepath));
                    // An empty body and the literal text false both count as failure. Anything
                    // else must be JSON with code and message, and with a data object matching
                    // UploadFileEntity when code is 0.
                    if(TextUtils.isEmpty(result)){
                        runOnUiThread(() -> Toast.makeText(UserInfoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show());
                    }else if(result.contentEquals("false")){
                        runOnUiThread(() -> Toast.makeText(UserInfoActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show());
                    }else{
                        try {
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            // getString throws when message is absent, so even a success response
                            // must carry it. Parse errors are only printed and show no toast.
                            String message = json.getString("message");
                            if(code == 0){
                                String data = json.getString("data");
                                Type dataType = new TypeToken<UploadFileEntity>() {
                                }.getType();
                                UploadFileEntity uploadFileEntity = VolleyHelper.getGson().fromJson(data, dataType);
                                // The stored address is a fixed host joined directly with
                                // cover_path, so cover_path must begin with a slash.
                                userinfoEntity.setUser_img("http://api.example" + uploadFileEntity.getCover_path());
                                PreferencesUtils.saveUserInfo(userinfoEntity);
                                // Clearing both caches makes the next displayImage fetch the
                                // avatar again rather than reuse a cached copy for the same
                                // address.
                                ImageLoader.getInstance().clearDiskCache();
                                ImageLoader.getInstance().clearMemoryCache();
                                // doSaveCover must run on the main thread because it opens a
                                // dialog and queues a Volley request. The handler message that
                                // follows is also handled on the main thread, after it.
                                runOnUiThread(() -> doSaveCover(userinfoEntity.getUser_img()));
                                handler.sendEmptyMessage(0);
                            }else{
                                runOnUiThread(() -> Toast.makeText(UserInfoActivity.this, message, Toast.LENGTH_SHORT).show());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    //更新用户头像
    private void doSaveCover(final String cover) {
        // Sends the stored nickname along with the new cover, so saving the avatar leaves the
        // nickname unchanged.
        doSaveUserInfo(userinfoEntity.getNickname(), cover, "1");
    }
    //更新昵称
    private void doSaveNickName(final String nickname) {
        // Sends the edited nickname along with the current image address.
        doSaveUserInfo(nickname, userinfoEntity.getUser_img(), "1");
    }
    //更新用户资料
    private void doSaveUserInfo(final String nickname,final String cover,final String sex) {
        // getParams returns this map when Volley builds the POST body. cover is read from
        // userinfoEntity, which the upload thread has already updated by the time doSaveCover
        // calls this method.
        final Map<String, String> params = new HashMap<>();
        params.put("token", userinfoEntity.getToken());
        params.put("nick_name", nickname);
        params.put("cover", userinfoEntity.getUser_img());
        params.put("sex", "1");
        // With no network only a toast is shown. The progress dialog never opens, so there is
        // nothing to dismiss.
        if (!VolleyHelper.isNetworkConnected(UserInfoActivity.this)) {
            Toast.makeText(UserInfoActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The dialog opens before the request is queued. It is dismissed in each callback,
                // or in the catch if building the request throws.
                showProgressDialog("保存中...");
                StringRequest request = new StringRequest(
                        Request.Method.POST,
                        ServerAddress.of("http://api.example/api/web/member/update/info"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try{
                                    JSONObject json = new JSONObject(response);
                                    final int code = json.getInt("code");
                                    final String message = json.getString("message");

                                    // On code 0 only the nickname is written, into a freshly read
                                    // record, so other stored fields keep their values. showData
                                    // then redraws from that record.
                                    if (code == 0) {
                                        //保存成功  写入sharepreference
                                        UserinfoEntity userEntity = PreferencesUtils.readUserInfo();
                                        userEntity.setNickname(nickname);
                                        PreferencesUtils.saveUserInfo(userEntity);
                                        showData();
                                    }else{
                                        Toast.makeText(UserInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                                    }
                                }catch (Exception e){
                                    // A response that is not the expected JSON shows an error and
                                    // closes the screen. The dialog is still dismissed on the line
                                    // after the catch.
                                    e.printStackTrace();
                                    Toast.makeText(UserInfoActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                                dissmissProgressDialog();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError arg0) {
                                // Any network or HTTP error also closes the screen after the
                                // dialog is dismissed.
                                Toast.makeText(UserInfoActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                dissmissProgressDialog();
                                finish();
                            }
                        })
                {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // Volley sends this map form-encoded as the POST body.
                        return params;
                    }
                };
                // Caching is turned off so that every POST reaches the server.
                request.setShouldCache(false);
                VolleyHelper.getInstance().getRequestQueue().add(request);
            }catch (Exception e){
                e.printStackTrace();
                dissmissProgressDialog();
            }
        }
    }

    //更新手机号

    private void doBindPhone(final String phoneNum,final String code) {
        // Posts userid, phone_num and code. Unlike doSaveUserInfo, its response signals success
        // with the string 200 in success and carries its text in msg.
        final Map<String, String> params = new HashMap<>();
        params.put("userid", userinfoEntity.getUserid());
        params.put("phone_num", phoneNum);
        params.put("code", code);
        if (!VolleyHelper.isNetworkConnected(UserInfoActivity.this)) {
            Toast.makeText(UserInfoActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
        } else {
            try {
                showProgressDialog("保存中...");
                StringRequest request = new StringRequest(
                        Request.Method.POST,
                        ServerAddress.of("http://www3.news.example/index.php?m=app&c=n_index&a=binding"),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try{
                                    JSONObject json = new JSONObject(response);
                                    final String success = json.getString("success");
                                    final String msg = json.getString("msg");
                                    // success is compared as a string, so a numeric 200 still
                                    // matches because getString converts it.
                                    if (success.equals("200")) {
                                        //保存成功  写入sharepreference
                                        String str = json.getString("data");
                                        Type type1 = new TypeToken<UserinfoEntity>() {
                                        }.getType();
                                        // The cached record is replaced entirely by the server's
                                        // copy, so any local field missing from that data is lost.
                                        userinfoEntity = VolleyHelper.getGson().fromJson(str, type1);
                                        PreferencesUtils.saveUserInfo(userinfoEntity);
                                        showData();
                                    }else{
                                        Toast.makeText(UserInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    Toast.makeText(UserInfoActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                                dissmissProgressDialog();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError arg0) {
                                Toast.makeText(UserInfoActivity.this, "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
                                dissmissProgressDialog();
                                finish();
                            }
                        })
                {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        return params;
                    }
                };
                request.setShouldCache(false);
                VolleyHelper.getInstance().getRequestQueue().add(request);
            }catch (Exception e){
                e.printStackTrace();
                dissmissProgressDialog();
            }
        }
    }

    /**
     * Created on the main thread along with the activity, so handleMessage runs there. what 0 is
     * sent after a successful upload and redraws the profile. Any exception is only printed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    showData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The nickname text and its edit icon share one action, as do the phone text and its icon,
        // and the avatar and its icon. Back and to_mainmenu both just close the screen.
        switch (v.getId()){
            case R.id.top_back:
                finish();
                break;
            case R.id.nickname_edit:
                updateNickname();
                break;
            case R.id.headimg_edit:
                updateHeaderimg();
                break;
            case R.id.user_nickname:
                updateNickname();
                break;
            case R.id.userinfo_headimg:
                updateHeaderimg();
                break;
            case R.id.phone_edit:
                updatePhoneNum();
                break;
            case R.id.user_phonenum:
                updatePhoneNum();
                break;
            case R.id.to_mainmenu:
                finish();
                break;
        }
    }

    //查看我的福利
    private void toFuliPage() {
        // Opens FuliActivity and closes this screen, so pressing back there does not return here.
        Intent intent = new Intent(UserInfoActivity.this, FuliActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
