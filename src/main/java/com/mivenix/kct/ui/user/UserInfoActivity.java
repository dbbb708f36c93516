/*
 * Shows and edits the signed-in user's profile. It copies the stored User (read through
 * SharedUser) into the nickname, email, gender, area, phone, invitation-code and bound-platform
 * views. On submit it sends the edited fields to the server and writes them back locally before
 * closing. An avatar change runs from a take/choose dialog through a permission check and a crop
 * picker, then a resource upload token request, then an upload whose reply supplies the new photo
 * URL and picture id. Area picking uses cached area JSON, or downloads and caches it, then opens a
 * bottom picker; the inner dialogs chain phone entry, confirmation of an existing number, an SMS
 * code with a countdown, and an optional password, ending in boundMobilephone.
 */
package com.mivenix.kct.ui.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PermissionUtils;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.AreaListBean;
import com.mivenix.kct.bean.Result;
import com.mivenix.kct.bean.SharedUser;
import com.mivenix.kct.hepler.BuryingPointHelper;
import com.mivenix.kct.hepler.PermissionHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.user.listeners.OnAreaPickedListener;
import com.mivenix.kct.utils.CacheUtils;
import com.mivenix.kct.utils.GlideUtils;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.utils.ViewUtils;
import com.mivenix.kct.view.MyChangeAvatarDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.retrofit.AuthTokenObserver;
import com.tj.tjbase.http.retrofit.TokenExpirationException;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The user field is the single User instance this screen edits. initUserInfo copies its values
 * into the working fields and views, and the submit and upload callbacks write new values into it
 * before persisting it with SharedUser.writeUserInfo.
 */
public class UserInfoActivity extends BaseActivityByDust {

    private static final String TAG = "UserInfoActivity";
    /**
     * Created in onCreateDialog. Both permission callbacks dismiss it before opening a picker, so
     * they rely on the dialog having been built first.
     */
    private MyChangeAvatarDialog myChangeAvatarDialog;
    /**
     * Created in initEventAndData. completeUserInfo and the upload completion both persist through
     * it, so initEventAndData must run before either.
     */
    private SharedUser sharedUser;
    private User user;

    private File userAvatarFile;
    /**
     * Set by startPhotoZoom to the crop output location. setAvatarToView reads it back when the
     * CUT_PHOTO result arrives.
     */
    private Uri uritempFile;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;//头部布局
    @ViewInject(R.id.huodong_uploadwork_ok)
    private TextView submitUserInfo; //提交用户完善信息按钮

    @ViewInject(R.id.user_info_userAvatar)
    private ImageView user_info_userAvatar; //用户头像
    @ViewInject(R.id.user_info_userArea)
    private TextView userInfoUserArea;//用户地址（具体）

    @ViewInject(R.id.changeUserNick_Edit)
    private EditText changeUserNick_Edit;
    @ViewInject(R.id.male_Text)
    private TextView male_Text;
    @ViewInject(R.id.female_Text)
    private TextView female_Text;
    @ViewInject(R.id.unknowGender_Text)
    private TextView unknowGender_Text;
    @ViewInject(R.id.tv_user_phone)
    private TextView tv_user_phone;
    @ViewInject(R.id.changeUserEmail_Edit)
    private EditText changeUserEmail_Edit;
    @ViewInject(R.id.usergenderselect)
    private LinearLayout usergenderselect;//用户性别布局

    @ViewInject(R.id.changeUserEmail)
    private RelativeLayout changeUserEmail;//修改邮箱
    @ViewInject(R.id.changeUserEmail_divideline)
    private View changeUserEmail_divideline;
    @ViewInject(R.id.changeUserArea)
    private RelativeLayout changeUserArea;//修改用户地址
    @ViewInject(R.id.user_info_userArea_divideline)
    private View changeUserArea_divideline;
    @ViewInject(R.id.changeUserAddress)
    private RelativeLayout changeUserAddress;//修改用户地址（具体）
    @ViewInject(R.id.changeUserAddress_divideline)
    private View changeUserAddress_divideline;
    @ViewInject(R.id.completeData_Text)
    private TextView completeData_Text;//完善用户信息

    /**
     * True while the email, area and address rows are shown. It starts false and is flipped at the
     * end of each tap on completeData_Text.
     */
    private boolean isCompleteDataOpen = false;

    /**
     * Token from the last successful loadResourceUploadToken reply, handed on to
     * uploadUserAvatarTask.
     */
    private String picToken;
    private File userAvatarFileUrl = null;
    /**
     * Local file to upload. It is set from the picker result or by createFiles and is left empty
     * when createFiles fails, which stops setAvatarToView from requesting a token.
     */
    private String userAvatarPath = "";

    /**
     * Request code for the crop activity started by startPhotoZoom.
     */
    private static final int CUT_PHOTO = 4;

    /**
     * Working copies of the edited values. onHeaderCompleteClick refreshes the nickname and email
     * from the edit boxes, each gender tap replaces userGender, and completeUserInfo sends all of
     * them.
     */
    private String userNick;//用户昵称
    private String userGender;//用户性别
    private String userphone; //用户的手机号
    private String userEmail;//用户邮箱

    /**
     * The area parts start from the stored user and are replaced by the picker callback.
     * belongArea is only the display text, and completeUserInfo sends the three parts separately.
     */
    private String belongProvince;
    private String belongCity;
    private String belongCounty;
    private String belongArea;
    private String invitationCode;

    @ViewInject(R.id.bind_third_platform_layout)
    private ViewGroup bindThirdPlatformLayout;
    @ViewInject(R.id.user_icon_weixin)
    private ImageView iconWeixin;
    @ViewInject(R.id.user_icon_qq)
    private ImageView iconQQ;
    @ViewInject(R.id.user_icon_weibo)
    private ImageView iconWeibo;
    @ViewInject(R.id.bindPhone_text)
    private TextView bindPhone_text;//是否绑定手机了
    // 选择头像时从拍照获取图片
    private final static int AVATAR_FROM_TAKEPIC = 2;
    // 选择头像时从相册选择图片
    private final static int AVATAR_FROM_CHOOSEPIC = 3;
    /**
     * Dialog id passed to showDialog. It is also stored in type, which onCreateDialog hands to
     * MyChangeAvatarDialog.
     */
    private final static int CHOOSE_USERAVATAR_DIALOG = 1;//拍照或相册获取
    /**
     * onActivityResult treats an OK result with this request code as the phone-binding outcome and
     * reads its isBindSuc extra.
     */
    private final static int BINDPHONE = 5;//绑定手机号
    // 判断是哪一个弹窗
    private int type;
    @ViewInject(R.id.tv_invitationCode)
    private TextView invitationCode_text;

    @Override
    protected int getLayout() {
        // Layout resource handed to the base activity.
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("个人设置");
        submitUserInfo.setVisibility(View.VISIBLE);
        sharedUser = new SharedUser(this);
        user = sharedUser.readUserInfo();
        ViewUtils.setColorToCurrentTheme3(usergenderselect);
        initUserInfo();
    }

    //返回页面时刷新数据
    @Override
    protected void onResume() {
        super.onResume();
        // user is only re-read when it is null, so this copies the in-memory user into the views
        // again. Nickname, email, gender and area edits that were not yet submitted are therefore
        // replaced by its values whenever the screen resumes, for example after returning from a
        // picker.
        initUserInfo();
    }

    /**
     * Fills the working fields and views from user, reading it from SharedUser only when it is
     * still null.
     */
    private void initUserInfo() {
        if (user == null) user = new SharedUser(this).readUserInfo();
        String userFaceUrl = user.getPhotoUrl();
        GlideUtils.loaderCircleHead(context, userFaceUrl, user_info_userAvatar);
        userNick = user.getUsername().trim();
        userEmail = user.getEmail().trim();
        belongProvince = user.getProvince();
        belongCity = user.getCity();
        belongCounty = user.getCounty();
        // Null parts become empty and the result is trimmed, so with all three null the length
        // test further down takes its empty branch. Example: province "P", city
        // "C", county "K" gives "P C K".
        belongArea = ((belongProvince == null ? "" : belongProvince) + " " + (belongCity == null ? "" : belongCity) + " " + (belongCounty == null ? "" : belongCounty)).trim();
        userphone = user.getPhone();
        invitationCode = user.getInvitationCode();
        if (TextUtils.isEmpty(userNick)) {
            changeUserNick_Edit.setHint("请输入昵称");
        } else {
            changeUserNick_Edit.setText(userNick);
        }
        userGender = user.getGender();
        // User.Sex.parse turns the stored gender string into the enum that setUserGenderUi
        // switches on.
        setUserGenderUi(User.Sex.parse(userGender));
        tv_user_phone.setText(userphone);
        if (userEmail == null || userEmail.length() == 0) {
            changeUserEmail_Edit.setHint("请输入邮箱");
        } else {
            changeUserEmail_Edit.setText(userEmail);
        }
        if (belongArea == null || belongArea.length() == 0) {
            userInfoUserArea.setText("");
        } else {
            userInfoUserArea.setText(belongArea);
        }
        // The third-party binding row is offered only to accounts that have a bound phone.
        if (user.isBindPhone()) {
            bindThirdPlatformLayout.setVisibility(View.VISIBLE);
        } else {
            bindThirdPlatformLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(invitationCode)) {
            invitationCode_text.setText(invitationCode);
        }
        // All three icons are hidden first and then shown per bound platform, so an icon
        // disappears once its platform leaves the list.
        iconWeixin.setVisibility(View.GONE);
        iconQQ.setVisibility(View.GONE);
        iconWeibo.setVisibility(View.GONE);
        List<ThirdPlatform> boundOpenids = user.getBindThirdPlatforms();
        // A null list leaves every icon hidden. Null entries, or entries without a platform type,
        // are skipped, and platform types outside the three cases fall through the switch.
        if (boundOpenids == null) return;
        for (int i = 0; i < boundOpenids.size(); i++) {
            ThirdPlatform boundThirdPlatformUser = boundOpenids.get(i);
            if (boundThirdPlatformUser == null || boundThirdPlatformUser.getPlatformType() == null)
                continue;
            switch (boundThirdPlatformUser.getPlatformType()) {
                case WeiXin:
                    iconWeixin.setVisibility(View.VISIBLE);
                    break;
                case QQ:
                    iconQQ.setVisibility(View.VISIBLE);
                    break;
                case Weibo:
                    iconWeibo.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Event(R.id.bind_third_platform_layout)
    private void onClickBindThirdPlatform(View v) {
        startActivity(new Intent(this, ThirdPlatformBindActivity.class));
    }

    //json 转 arrayList
    public static <T> ArrayList<T> jsonToArrayList(String str, Class<T> clazz) {
        // Parses in two passes because a generic ArrayList<T> type is erased at runtime: first the
        // whole string into a list of Gson JsonObjects through a TypeToken, then each element into
        // clazz. For example, a two-element JSON array with clazz AreaListBean gives a two-element
        // list. The input must be a JSON array, since the loop walks the parsed list directly.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjs = new Gson().fromJson(str, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObj : jsonObjs) {
            arrayList.add(new Gson().fromJson(jsonObj, clazz));
        }
        return arrayList;
    }

    /**
     * Download errors and cancellation are only logged, so in those cases the tap has no visible
     * effect.
     */
    @Event(R.id.changeUserArea)
    private void setUserArea(View view) {
        // 优先使用缓存的地区数据，没有时从网络获取并写入缓存
        String areaData = CacheUtils.readAreaData(context);
        if (!StringUtil.isEmpty(areaData)) {
            parseAreaData(areaData);
        } else {
            Api.getTotalAreaList(new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(CancelledException arg0) {
                    Log.e("wlr", "onCancelled");
                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {
                    Log.e("wlr", "onError");
                }

                @Override
                public void onFinished() {
                    Log.e("wlr", "onFinished");
                }

                @Override
                public void onSuccess(String arg0) {
                    Log.e("wlr", arg0);
                    // The raw reply is cached before it is parsed. parseAreaData clears the cache
                    // again when the reply's suc is 0, so a failed reply is not reused on the next
                    // tap.
                    CacheUtils.writeAreaData(context, arg0);
                    parseAreaData(arg0);
                }

            });
        }

    }

    private void parseAreaData(String areaData) {
        Gson gson = new Gson();
        // Gson maps the JSON onto AreaListBean. A null bean does nothing, suc 0 clears the cache,
        // and any other suc opens the picker with the parsed list.
        AreaListBean areaListBean = gson.fromJson(areaData, AreaListBean.class);
        if (areaListBean != null) {
            if (areaListBean.getSuc() == 0) {
                CacheUtils.writeAreaData(context, "");
            } else {
                UserAddressPickerDialog dialog = new UserAddressPickerDialog(context,
                        new OnAreaPickedListener() {

                            @Override
                            public void getPickedArea(String province, String city, String county) {
                                // The picked parts only replace the working fields; nothing is
                                // saved until submit. Unlike initUserInfo, null parts are joined
                                // as they are here, without trimming.
                                belongProvince = province;
                                belongCity = city;
                                belongCounty = county;
                                belongArea = belongProvince + " " + belongCity + " " + belongCounty;
                                userInfoUserArea.setText(belongArea);
                            }
                        }, areaListBean);

                Window window = dialog.getWindow();
                // Window attributes are set around show(): the dialog is anchored to the bottom,
                // the decor padding is removed, and the width is stretched to the screen while the
                // height wraps its content.
                window.setGravity(Gravity.BOTTOM);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
        }
    }

    public void setUserGenderUi(User.Sex sex) {
        // Highlights one label per case and resets the other two to a white background with
        // title-colour text. Male and Female use color_e60012 as the highlight background with
        // white text, while Unknow uses the title colour as its highlight background.
        switch (sex) {
            case Male:
                male_Text.setBackgroundColor(getResources().getColor(R.color.color_e60012));
                male_Text.setTextColor(getResources().getColor(R.color.usergender_white));
                female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                female_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                break;
            case Female:
                male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                male_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                female_Text.setBackgroundColor(getResources().getColor(R.color.color_e60012));
                female_Text.setTextColor(getResources().getColor(R.color.usergender_white));
                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                break;
            case Unknow:
                male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                male_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                female_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.top_title_text_color));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.usergender_white));
                break;
        }
    }

    @Event(R.id.completeData_Text)
    private void onClick(View v) {
        // Each tap sets all six rows and dividers to the same visibility and swaps the arrow icon.
        // setBounds is needed because setCompoundDrawables draws with the bounds as given, so an
        // unbounded drawable would not appear.
        if (isCompleteDataOpen) {
            changeUserEmail.setVisibility(View.GONE);
            changeUserEmail_divideline.setVisibility(View.GONE);
            changeUserArea.setVisibility(View.GONE);
            changeUserArea_divideline.setVisibility(View.GONE);
            changeUserAddress.setVisibility(View.GONE);
            changeUserAddress_divideline.setVisibility(View.GONE);
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.downarrow);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            completeData_Text.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            changeUserEmail.setVisibility(View.VISIBLE);
            changeUserEmail_divideline.setVisibility(View.VISIBLE);
            changeUserArea.setVisibility(View.VISIBLE);
            changeUserArea_divideline.setVisibility(View.VISIBLE);
            changeUserAddress.setVisibility(View.VISIBLE);
            changeUserAddress_divideline.setVisibility(View.VISIBLE);
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.uparrow);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            completeData_Text.setCompoundDrawables(null, null, rightDrawable, null);
        }
        isCompleteDataOpen = !isCompleteDataOpen;
    }

    //获取权限
    private String[] getNeedPermissions() {
        // Below API 23 (M) there are no runtime permissions, so the array is empty. Below API 29
        // (Q) camera and write-storage are requested, and from Q on camera and read-storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    //更换用户头像
    @Event(R.id.changeUserAvatar)
    private void onChangeUserAvatarClick(View view) {
        // showDialog with this id reaches onCreateDialog, which builds and shows the
        // take/choose/cancel dialog.
        showDialog(CHOOSE_USERAVATAR_DIALOG);
        type = CHOOSE_USERAVATAR_DIALOG;
    }

    @Event(R.id.bindPhone)
    private void onBindphoneClick(View view) {//绑定手机号
        // Accounts that already have a phone are stopped with a toast; the rest go to
        // UserBindPhoneActivity.
        if (user.isBindPhone()) {
            showToast("您是手机号码注册用户，不可修改手机绑定");
            return;
        }
        Intent intent = new Intent(this, UserBindPhoneActivity.class);
        startActivity(intent);
    }

    @Event(R.id.userLeftButton)
    private void onClickBack(View view) {
        finish();
    }

    @Event(R.id.huodong_uploadwork_ok)
    private void onHeaderCompleteClick(View v) {
        // The nickname must be non-empty after trimming. The email may be empty, but otherwise it
        // must pass Utils.isValidEmail. For example, a nickname of two spaces trims to empty and
        // is rejected, while an empty email passes and is sent as empty.
        userNick = changeUserNick_Edit.getText().toString().trim();
        userEmail = changeUserEmail_Edit.getText().toString().trim();
        if (TextUtils.isEmpty(userNick)) {
            showToast("请输入昵称");
            return;
        }
        if (!TextUtils.isEmpty(userEmail) && !Utils.isValidEmail(userEmail)) {
            showToast("邮箱格式不正确");
            return;
        }
        completeUserInfo();

    }

    private void completeUserInfo() {
        showDialog("正在保存，请稍候...");
        // Sends the working fields together with the stored id, phone and password. A missing
        // picture id is sent as "0".
        BaseAuthTokenApi.completeUserInfo(String.valueOf(user.getUserId()), user.getPhone(), user.getPassword(), userNick, userGender, TextUtils.isEmpty(user.getPictureId()) ? "0" : user.getPictureId(), userEmail, belongProvince, belongCity, belongCounty, new AuthTokenObserver() {
            @Override
            public void onSuccess(String result) {
                com.mivenix.kct.bean.Result restResult = JsonParser.getResult(result);
                // Only a success result copies the working fields into user, persists them,
                // reports the update to BuryingPointHelper and closes the screen. A failure result
                // shows the server message and keeps the screen open for another try.
                if (restResult.isSuccess()) {
                    user.setUsername(userNick);
                    user.setGender(userGender);
                    user.setEmail(userEmail);
                    user.setProvince(belongProvince);
                    user.setCity(belongCity);
                    user.setCounty(belongCounty);
                    sharedUser.writeUserInfo(user);
                    BuryingPointHelper.appUserUpdate(user);
                    dismissDialog();
                    finish();
                } else {
                    dismissDialog();
                    showToast(restResult.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                dismissDialog();
                // A TokenExpirationException still dismisses the progress dialog but skips the
                // failure toast.
                if (e instanceof TokenExpirationException)
                    return;
                showToast("保存失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //选择用户性别
    @Event({R.id.male_Text, R.id.female_Text, R.id.unknowGender_Text})
    private void onChangeGenderClick(View v) {
        switch (v.getId()) {
            case R.id.male_Text:
                userGender = User.Sex.Male.valueStr();
                break;
            case R.id.female_Text:
                userGender = User.Sex.Female.valueStr();
                break;
            case R.id.unknowGender_Text:
                userGender = User.Sex.Unknow.valueStr();
                break;
        }
        // The chosen enum's string form is stored and then parsed back to drive the highlight, so
        // the UI shows the same value that completeUserInfo will send.
        setUserGenderUi(User.Sex.parse(userGender));
    }

    //选择用户地区
    @Event(R.id.changeUserAddress)
    private void changeUserAddress(View v) {
        Intent intent = new Intent(this, UserAddressActivity.class);
        startActivity(intent);
    }

    //权限申请-拍照
    private void takePic() {
        // Once the camera permission check passes, the avatar dialog is closed and the
        // capture-with-crop picker opens. A non-empty result puts its first path into
        // userAvatarPath and starts the token request, which leads to the upload. A denial only
        // shows a toast.
        PermissionHelper.takePicBefore(this, new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                setEnableAdvertisement(false);
                myChangeAvatarDialog.dismiss();
                PictureSelectorUtils.getInstance().makePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener() {
                    @Override
                    public void callBack(List<String> stringList) {
                        if (stringList != null && stringList.size() > 0) {
                            for (int i = 0; i < stringList.size(); i++) {
                                userAvatarPath = stringList.get(0).trim();
                                loadResourceUploadToken();
                            }
                        }
                    }
                });
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtils.showToast("相机权限未开启");
            }
        });
    }

    //权限申请-选择照片
    private void choosePic() {
        // Follows the same flow as takePic, but with the gallery picker. On denial it shows a
        // toast and then calls toAppSelfSetting.
        PermissionHelper.choosePicBefore(this, new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                setEnableAdvertisement(false);
                myChangeAvatarDialog.dismiss();
                PictureSelectorUtils.getInstance().seletImagePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener() {
                    @Override
                    public void callBack(List<String> stringList) {
                        if (stringList != null && stringList.size() > 0) {
                            for (int i = 0; i < stringList.size(); i++) {
                                userAvatarPath = stringList.get(0).trim();
                                loadResourceUploadToken();
                            }
                        }
                    }
                });
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                Toast.makeText(context.getApplicationContext(), "请打开所需存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                com.tj.tjbase.utils.Utils.toAppSelfSetting(context);
            }
        });
    }

    //头像选择弹窗
    protected Dialog onCreateDialog(int id) {
        // For CHOOSE_USERAVATAR_DIALOG it builds the dialog, routes its three buttons, shows it
        // itself and sizes its window the same way as the area picker. Either way it returns the
        // base implementation's result for the id.
        if (id == CHOOSE_USERAVATAR_DIALOG) {
            myChangeAvatarDialog = new MyChangeAvatarDialog(this, R.style.MyDialogStyle, new MyChangeAvatarDialog.MyDialogListener() {

                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.mydialog_takepic:
                            takePic();
                            break;
                        case R.id.mydialog_choosepic:
                            choosePic();
                            break;
                        case R.id.mydialog_cancletext:
                            myChangeAvatarDialog.dismiss();
                            break;
                    }
                }
            }, type);
            Window window = myChangeAvatarDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            myChangeAvatarDialog.show();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The camera or gallery image goes to the system crop
        // intent, and the crop result is decoded in setAvatarToView.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AVATAR_FROM_TAKEPIC:
                    //拍照获取头像
                    Log.e(TAG, "拍照" + userAvatarFile.getName());
                    Log.e(TAG, "拍照" + userAvatarFile.getAbsolutePath());
                    Log.e(TAG, "拍照" + userAvatarFile.getPath());
                    if (userAvatarFile != null && userAvatarFile.exists()) {
                        // From API 24 (N) a file: Uri may not be shared with another app, so the
                        // camera file is wrapped by FileProvider under the package name plus
                        // ".fileProvider" as authority.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", userAvatarFile);
                            Log.e(TAG, "uriForFile>7.0" + uriForFile);
                            startPhotoZoom(uriForFile);
                        } else {
                            Uri uri = Uri.fromFile(userAvatarFile);
                            Log.e(TAG, "Uri" + uri);
                            startPhotoZoom(uri);
                        }
                    } else {
                        com.mivenix.kct.utils.ToastUtils.showToast("照片路径异常");
                    }
                    break;
                case AVATAR_FROM_CHOOSEPIC:
                    // For a gallery result, the picked content Uri goes straight to cropping.
                    startPhotoZoom(data.getData());
                    break;
                case CUT_PHOTO:
                    if (data != null)
                        setAvatarToView(data);
                    break;
                case BINDPHONE:
                    // An absent extra counts as not bound, so the label then reads as unbound.
                    boolean isBindSuc = data.getBooleanExtra("isBindSuc", false);
                    if (isBindSuc)
                        bindPhone_text.setText("手机已绑定");
                    else
                        bindPhone_text.setText("手机绑定");
                    break;
            }

        }
    }

    /**
     * 剪切图片
     *
     * @param uri 待裁剪图片的 Uri
     */
    private void startPhotoZoom(Uri uri) {
        // The cropped image comes back to onActivityResult under CUT_PHOTO.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例  这里设置的是正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // 是否返回 Bitmap 到 onActivityResult 中
        intent.putExtra("return-data", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 授予裁剪应用临时读写 URI 的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        // The crop output location is remembered so that setAvatarToView can read the file back.
        // return-data also asks for an inline bitmap, which is used only when this file cannot be
        // opened.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra("output", uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CUT_PHOTO);
    }

    private void setAvatarToView(Intent picdata) {
        if (picdata != null) {
            Bitmap photo = null;
            try {
                Log.e(TAG, "setAvatarToView: uritempFile==" + uritempFile);
                // The bitmap decoded from the crop output file is preferred. A
                // FileNotFoundException falls back to the inline "data" bitmap.
                try (InputStream inputStream = getContentResolver().openInputStream(uritempFile)) {
                    photo = BitmapFactory.decodeStream(inputStream);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                photo = picdata.getParcelableExtra("data");
                Log.e(TAG, "setAvatarToView: data==" + picdata);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Another IO error, or a stream that does not decode to a bitmap, leaves photo null
            // and ends with the failure toast.
            if (photo == null) {
                showToast("头像获取失败");
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encodes as JPEG at quality 100. createFiles writes it to a fixed path and sets
            // userAvatarPath, cleared on a write failure; the upload then reads that path.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            createFiles(bytes);
            if (!TextUtils.isEmpty(userAvatarPath))
                loadResourceUploadToken();
        }
    }

    /**
     * Gets an upload token from the server. Only suc == 1 passes the token to
     * uploadUserAvatarTask. A JSONException is only printed, and network errors or cancellation
     * are ignored, so in those cases the avatar stays unchanged without any message.
     */
    private void loadResourceUploadToken() {

        Api.getResourceUploadToken(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "getResourceUploadToken onSuccess");
                try {
                    JSONObject mJsonObject = new JSONObject(result);
                    mJsonObject.getString("message");
                    int suc = mJsonObject.getInt("suc");
                    String token = mJsonObject.getJSONObject("data").getString("token");
                    if (suc == 1) {
                        picToken = token;
                        uploadUserAvatarTask(picToken);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void uploadUserAvatarTask(String mPicToken) {
        // The file at userAvatarPath is uploaded with no key and options whose arguments are all
        // null or false. An empty token skips the upload.
        File localfile = new File(userAvatarPath);
        if (!TextUtils.isEmpty(mPicToken)) {
            UploadManager uploadManager = new UploadManager();
            UploadOptions uploadOptions;
            uploadOptions = new UploadOptions(null, null, false, null, null);
            uploadManager.put(localfile, null, mPicToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                    // A null response returns at once, without a toast or any update.
                    if (response == null) {
                        Log.e(TAG, "头像上传 七牛云 不允许抓包！");
                        return;
                    }
                    Log.e("TAG", info.toString());
                    Log.e("TAG", response.toString());
                    try {
                        showToast("头像上传成功");
                        // The reply's data object must supply accessUrl and pictureId. They update
                        // the avatar view and are saved into user and SharedUser at once, and
                        // completeUserInfo later sends the stored picture id.
                        org.json.JSONObject dataJSONObject = response.getJSONObject("data");
                        String accessUrl = dataJSONObject.getString("accessUrl");
                        String pictureId = dataJSONObject.getString("pictureId");
                        GlideUtils.loaderCircleHead(context, accessUrl, user_info_userAvatar);
                        user.setPhotoUrl(accessUrl);
                        user.setPictureId(pictureId);
                        sharedUser.writeUserInfo(user);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, uploadOptions);
        }
    }

    private void createFiles(byte[] bytes) {
        // Every call targets the same file, and FileOutputStream truncates it, so each new avatar
        // replaces the last one. The stream is closed in finally whether or not the write
        // succeeded. An opening failure, such as a missing directory, is an IOException and takes
        // the same reset-and-toast path.
        createDirAm();
        userAvatarFileUrl = new File("/sdcard/am/userphoto" + ".jpg");
        userAvatarPath = "/sdcard/am/userphoto" + ".jpg";
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(userAvatarFileUrl);
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            userAvatarPath = "";
            showToast("头像保存失败");
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //在sdcard中创建am目录
    private void createDirAm() {
        // mkdirs also creates missing parents, and its result is ignored; a failure only shows up
        // when createFiles opens the file.
        File dirfile = new File("/sdcard/am");
        if (!dirfile.exists())
            dirfile.mkdirs();
    }

    /**
     * 绑定手机号
     */
    public void boundMobilephone(String phone, boolean exist, String authCode, String pwd) {
        // Last step of the phone-binding dialogs. It takes the first valid third-party account
        // from User.getInstance() and sends its openid and platform type value along with the
        // phone, node code, exist flag, SMS code and password, which is null when binding an
        // already registered number.
        ThirdPlatform thirdPlatform = com.tj.tjbase.bean.User.getInstance().getFirstValidThirdPlatform();//获取当前第一个有效第三方用户
        if (thirdPlatform == null) {
            com.mivenix.kct.utils.ToastUtils.showToast("当前没有绑定第三方账户");
            return;
        }
        String openid = thirdPlatform.getOpenid();
        int PasswordType = thirdPlatform.getPlatformType().value();
        showProgressDialog("正在绑定,请稍候...");

        Api.boundMobilephone(phone, openid, ConfigKeep.getNodeCode(), exist, authCode, pwd,PasswordType, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                int result = JsonParser.boundOrRemoveBoundOpenid(s);
                // A reply of 0 means a wrong code. A reply of 1 means success, which logs the user
                // out and closes the screen. Any other value shows nothing, and onFinished
                // dismisses the progress dialog in every case.
                if (result == 0)
                    com.mivenix.kct.utils.ToastUtils.showToast("验证码错误");
                else if (result == 1) {
                    com.mivenix.kct.utils.ToastUtils.showToast("绑定成功,需重新登录");
                    User.logout(UserInfoActivity.this);
                    finish();
                }
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
                super.onFinished();
            }
        });
    }


    /**
     * 输入手机号对话框
     */
    class BindPhoneDialog extends Dialog {
        @ViewInject(R.id.edit_phone)
        private EditText editPhone;

        BindPhoneDialog(Context context) {
            super(context, R.style.InputDialog);
            // Touching outside does not close it, so the flow leaves only through its buttons or
            // the back key.
            this.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The dialog inflates its own layout and injects its fields and @Event handlers with
            // xUtils x.view().inject on that view. The other dialogs below do the same.
            View view = View.inflate(context, R.layout.dialog_user_bind_phone, null);
            setContentView(view);
            x.view().inject(this, view);

        }

        @Event(R.id.btn_next)
        private void onClickNext(View v) {
            // Only emptiness is checked before the server lookup. suc 1 means the number is not
            // registered, so the code dialog opens with exist false and a password will be set.
            // Any other suc asks, through BindPhoneExitDialog, whether to bind the existing
            // number.
            String phone = editPhone.getText().toString();

            if (TextUtils.isEmpty(phone)) {
                com.mivenix.kct.utils.ToastUtils.showToast("请输入手机号");
                return;
            }

            showProgressDialog("请稍候...");
            //判断手机号是否存在
            Api.isMobilePhoneExist(phone, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    try {
                        JSONObject object = new JSONObject(s);
                        int suc = object.getInt("suc");
                        if (1 == suc) {//该手机号未注册
                            BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);

                            dialog.setPhone(phone);
                            dialog.setExist(false);
                            dialog.show();
                        } else {//该手机号已注册
                            BindPhoneExitDialog dialog = new BindPhoneExitDialog(UserInfoActivity.this);

                            dialog.setPhone(phone);
                            dialog.show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                    // This dialog and the progress dialog close whether the check succeeded,
                    // failed or returned unparsable JSON.
                    super.onFinished();
                    dismissProgressDialog();
                    dismiss();
                }
            });
        }
    }

    /**
     * 已注册手机号对话框
     */
    class BindPhoneExitDialog extends Dialog {

        /**
         * Must be set through setPhone before show(); confirming passes it on unchanged.
         */
        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        BindPhoneExitDialog(Context context) {
            super(context, R.style.CommonDialog);
            this.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = View.inflate(context, R.layout.dialog_user_phone_exist, null);
            setContentView(view);
            x.view().inject(this, view);

        }

        @Event(R.id.btn_cancel)
        private void onClickCancel(View v) {
            dismiss();
        }

        @Event(R.id.btn_next)
        private void onClickNext(View v) {
            // Confirming closes this dialog and opens the code dialog with exist true, so the
            // binding is later sent without a password.
            dismiss();

            BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);

            dialog.setPhone(phone);
            dialog.setExist(true);
            dialog.show();

        }
    }

    /**
     * 输入验证码对话框
     */
    class BindPhoneInputAuthCodeDialog extends Dialog {
        @ViewInject(R.id.btn_next)
        private TextView btnNext;

        /**
         * 获取验证码按钮，剩余X秒是 显示:(Xs)
         */
        @ViewInject(R.id.btn_send_auth_code)
        private TextView btnSendAuthCode;
        @ViewInject(R.id.edit_auth_code)
        private EditText editAuthCode;

        /**
         * Both must be set before show(), because onCreate reads exist to label the button.
         */
        private String phone;
        private boolean exist;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        BindPhoneInputAuthCodeDialog(Context context) {
            super(context, R.style.InputDialog);
            this.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = View.inflate(context, R.layout.dialog_user_bind_phone_input_authcode, null);
            setContentView(view);
            x.view().inject(this, view);
            // With exist true the flow ends at this dialog with a direct bind. With exist false it
            // continues to the password dialog, hence the two labels.
            if (exist)
                btnNext.setText("确认绑定");
            else
                btnNext.setText("下一步");
        }

        @Event(R.id.btn_send_auth_code)
        private void onClickSendAuthCode(View v) {
            // A disabled button means a countdown is running, so repeat taps do not request
            // another code.
            if (!btnSendAuthCode.isEnabled())
                return;
            String nodeCode = ConfigKeep.getNodeCode();
            showProgressDialog("正在发送验证码...");
            Api.getAuthCode(phone, nodeCode, new CallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        Result result = JsonParser.getResult(s);
                        if (result.isSuccess()) {
                            showToast("短信验证码已发送至:" + phone);
                            // The countdown starts only after the server confirms the code was
                            // sent. A delay of 0 shows the first tick at once.
                            startTiming(DEFAULT_WAIT_TIME, 0);
                        } else {
                            showToast(result.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    dismissProgressDialog();
                }

                @Override
                public void onError(Throwable throwable, boolean isBusinessError) {
                    super.onError(throwable, isBusinessError);
                    // A failed request re-enables the send button so the user can retry.
                    if (btnSendAuthCode != null)
                        btnSendAuthCode.setEnabled(true);
                }
            });
        }

        //开始倒计时，每秒刷新一次
        private void startTiming(int sec, int delay) {
            // Each message carries the remaining seconds in arg1 and the button in obj, so the
            // countdown keeps no counter field.
            Message msg = handler.obtainMessage(WHAT_REFRESH_TIME);
            msg.arg1 = sec;
            msg.obj = btnSendAuthCode;
            handler.sendMessageDelayed(msg, delay);
        }

        /**
         * Example from startTiming(60, 0): the first message shows "(59s)" at once and schedules
         * 59 for 1000 ms later. The message carrying 1 reaches 0, restores "获取验证码" and re-enables
         * the button about 58 seconds after the first tick. Returning false lets the Handler's own
         * handleMessage run as well.
         */
        private Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == WHAT_REFRESH_TIME) {
                    int sec = msg.arg1;
                    --sec;
                    TextView tv = (TextView) msg.obj;
                    if (sec == 0) {
                        tv.setText("获取验证码");
                        tv.setEnabled(true);
                    } else {
                        tv.setText(String.format("(%ds)", sec));
                        tv.setEnabled(false);
                        startTiming(sec, 1000);
                    }
                }
                return false;
            }
        });

        @Event(R.id.btn_next)
        private void onClickNext(View v) {
            // Only emptiness of the SMS code is checked here; the server's verdict comes back in
            // boundMobilephone.
            String authCode = editAuthCode.getText().toString();
            if (TextUtils.isEmpty(authCode)) {
                com.mivenix.kct.utils.ToastUtils.showToast("请输入短信验证码");
                return;
            }
            dismiss();
            if (exist) {
                boundMobilephone(phone, exist, authCode, null);
            } else {//设置密码
                BindPhoneSetPwdDialog dialog = new BindPhoneSetPwdDialog(UserInfoActivity.this);
                dialog.setPhone(phone);
                dialog.setAuthCode(authCode);
                dialog.setExist(exist);
                dialog.show();
            }
        }

        /**
         * Marks countdown messages, so the handler ignores any other message it receives.
         */
        private final static int WHAT_REFRESH_TIME = 1;
        private final static int DEFAULT_WAIT_TIME = 60;//默认1分钟一个验证码
    }

    /**
     * 输入密码对话框
     */
    class BindPhoneSetPwdDialog extends Dialog {

        @ViewInject(R.id.edit_pwd)
        private EditText editPwd;
        @ViewInject(R.id.edit_pwd2)
        private EditText editPwd2;

        /**
         * All three are filled by BindPhoneInputAuthCodeDialog before show() and are passed
         * unchanged to boundMobilephone.
         */
        private String phone;
        private String authCode;
        private boolean exist;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        BindPhoneSetPwdDialog(Context context) {
            super(context, R.style.InputDialog);
            this.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View view = View.inflate(context, R.layout.dialog_user_bind_phone_set_pwd, null);
            setContentView(view);
            x.view().inject(this, view);

        }

        @Event(R.id.btn_bind)
        private void onClickBind(View v) {
            // Both fields must be non-empty and identical, with no other rule on the password
            // here. For example, "abc" and "abd" are rejected as mismatched. The dialog closes
            // before boundMobilephone sends the request.
            String password = editPwd.getText().toString();
            String password2 = editPwd2.getText().toString();
            if (TextUtils.isEmpty(password)) {
                com.mivenix.kct.utils.ToastUtils.showToast("请输入密码");
                return;
            }
            if (TextUtils.isEmpty(password2)) {
                com.mivenix.kct.utils.ToastUtils.showToast("请再次输入密码");
                return;
            }
            if (!password.equals(password2)) {
                com.mivenix.kct.utils.ToastUtils.showToast("两次输入密码不一致");
                return;
            }
            dismiss();

            boundMobilephone(phone, exist, authCode, password);

        }


    }


}
