/*
 * Shows the personal-center screen and routes its menu taps. On creation it requests a background
 * descriptor over HTTP, shows its image in the arc header and makes that header open a detail
 * page. On every resume it requests the user's point score, writes the result into the user info
 * kept in preferences, then redraws the name, avatar, points and level from those preferences.
 * Taps on the twenty bound views all arrive in onViewClicked, which either starts an activity
 * directly or goes through toActivity or toActivityByIntent. In those two methods a stored user id
 * and, when asked, a phone number decide between starting the page and showing a login or
 * bind-phone dialog.
 */
package com.mivenix.kct.ui.fragment;

import com.mivenix.kct.api.ServerAddress;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.PersonalBg;
import com.mivenix.kct.bean.ResponseEntity;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.ui.activity.AboutActivity;
import com.mivenix.kct.ui.activity.BaoLiaoActivity;
import com.mivenix.kct.ui.activity.FavoritesActivity;
import com.mivenix.kct.ui.activity.FuliActivity;
import com.mivenix.kct.ui.activity.LoginActivity;
import com.mivenix.kct.ui.activity.MyShareActivity;
import com.mivenix.kct.ui.activity.MyWebViewActivity;
import com.mivenix.kct.ui.activity.NewsDetail2Activity;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.PinglunActivity;
import com.mivenix.kct.ui.activity.SetupActivity;
import com.mivenix.kct.ui.activity.SplashActivity;
import com.mivenix.kct.ui.activity.UserCommentsListActivity;
import com.mivenix.kct.ui.activity.UserInfoActivity;
import com.mivenix.kct.ui.activity.UserMessageListActivity;
import com.mivenix.kct.ui.activity.WangLuoBaoLiaoActivity;
import com.mivenix.kct.ui.activity.ZujiActivity;
import com.mivenix.kct.ui.activity.base.BaseFragment;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.view.PerfectArcView;
import com.mivenix.kct.widgets.Personal_BindPhoneDialogActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import im.yixin.sdk.util.StringUtil;

import java.io.IOException;

public class PersonalFragment extends BaseFragment {

    /**
     * Filled by the view injector when the layout is bound and set to null again by its reset;
     * showData writes the points text here.
     */
    @InjectView(R.id.point_value_tv)
    TextView pointValueTv;


    @InjectView(R.id.tag_value_tv)
    TextView tagValueTv;
    @InjectView(R.id.personal_circle_iv)
    CircleImageView personalCircleIv;
    @InjectView(R.id.personal_name_tv)
    TextView personalNameTv;
    /**
     * Besides showing the downloaded background image, this view receives the click listener built
     * in initListener.
     */
    @InjectView(R.id.personal_bg)
    PerfectArcView personalBg;//个人背景

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started here rather than in onResume, so the background is fetched once per fragment
        // instance, while the score is fetched on each resume.
        initBg();//请求背景

    }

    /**
     * 加载背景
     */
    private void initBg() {
        OkHttpClient client = new OkHttpClient();
        // The OkHttp callbacks run on a worker thread, not the main one, so each view change below
        // is posted through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder().url(ServerAddress.of("http://www3.daily-paper.example/index.php?m=app&c=index&a=setTopPic&id=5"))
                        .build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        final Activity activity = getActivity();
                        // A detached fragment has no activity; returning here skips the toast
                        // instead of failing on a null context.
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "网络异常",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        try {
                            String resultJson = response.body().string();
                            // A body that does not parse, or parses to null, throws inside this
                            // try. The catch only prints the trace, so the background image and
                            // its click listener stay unset.
                            final PersonalBg pb = new Gson().fromJson(resultJson, PersonalBg.class);
                            final String settingBg = pb.settingBg;
                            final String bgpUrl = pb.bgpUrl;
                            // An empty settingBg leaves the arc view's image untouched; a
                            // non-empty one is loaded as its image URL.
                            if (!TextUtils.isEmpty(settingBg)) {
                                PreferencesUtils.getString(getActivity(), "settingBg", settingBg);

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        personalBg.setImageUrl(settingBg);
                                    }
                                });
                            } else {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }
                            // The listener is attached whether or not an image URL came back,
                            // since the link target bgpUrl is read separately from the image.
                            // Because it is posted after the image update, it runs after that
                            // update on the main thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    initListener(pb);
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
            }
        }).start();
    }

    /*初始化监听*/
    private void initListener(final PersonalBg bg) {

        // Attaches the header click, which routes by the link in bg at click time. A link
        // containing "aid=" opens NewsDetailActivity with the link as URL and thumbnail, plus
        // bg.aid. A link without it opens NewsDetail2Activity with the link, adding the share
        // extra when the link contains "share=true". An empty or null link makes the click do
        // nothing.
        personalBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String bgpUrl = bg.bgpUrl;
                Log.i("PersonalActivity", "" + bgpUrl);
                if (!TextUtils.isEmpty(bgpUrl)) {
                    // The "aid=" test comes first, so a link holding both "aid=" and "share=true"
                    // goes to NewsDetailActivity and the share flag is not set.
                    if (bgpUrl.contains("aid=")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("INTENT_TAG_URL", bgpUrl);
                        bundle.putString("aid", bg.aid);
                        bundle.putString("thumnail", bgpUrl);
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), NewsDetail2Activity.class);
                        intent.putExtra("url", bgpUrl);
                        if (bgpUrl.contains("share=true")) {//分享
                            intent.putExtra("share", true);
                        }
                        startActivity(intent);
                    }
                }
            }


        });

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain every id the view injector looks up, since each lookup there is
        // required.
        return R.layout.activity_person_new;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {


    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    /**
     * Every case handles one id bound by the view injector. personal_gift_rl and share_rl need a
     * stored user id and a phone number. personal_comment_rl, personal_message_rl, zuji,
     * shouchang_rl, pinglun_rl and the four store pages (qiandao_view, personal_order,
     * personal_fulishangcheng, personal_jifenhuanquan) need only a user id. personal_login_ll goes
     * through toPage, back does nothing, and the remaining ids start their activity without a
     * check.
     */
    @OnClick({R.id.back, R.id.personal_comment_rl, R.id.personal_message_rl, R.id.personal_gift_rl, R.id.personal_config_rl, R.id.personal_rmt_rl, R.id.personal_contact_rl, R.id.feedback_rl, R.id.personal_order_rl, R.id.personal_login_ll, R.id.personal_to_web_rl,R.id.share_rl,R.id.zuji,R.id.qiandao_view,
            R.id.personal_fulishangcheng,R.id.personal_order,R.id.personal_jifenhuanquan,R.id.baoliao_rl,R.id.shouchang_rl,R.id.pinglun_rl})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.personal_login_ll:
                toPage(getActivity());
                break;
            case R.id.personal_rmt_rl:
                intent = new Intent(getActivity(), SplashActivity.class);
                intent.putExtra("bgReturn", true);
                startActivity(intent);
                break;
            case R.id.personal_gift_rl:
                // true: this page needs a bound phone number as well as a login.
                toActivity(FuliActivity.class, true);
                break;
            case R.id.zuji:

                toActivityByIntent(false, new Intent(getActivity(), ZujiActivity.class));
                break;
            case R.id.back:
                break;
            case R.id.personal_contact_rl:
                intent = new Intent(getActivity(), AboutActivity.class);
                intent.putExtra("hotPhone", true);
                startActivity(intent);
                break;
            case R.id.personal_comment_rl://我的评论
                toActivity(UserCommentsListActivity.class, false);
                break;
            case R.id.personal_message_rl:
                toActivity(UserMessageListActivity.class, false);

                break;
            case R.id.feedback_rl:
                intent = new Intent(getActivity(), BaoLiaoActivity.class);
                intent.putExtra("isbl", false);//用户反馈
                startActivity(intent);
                break;
            case R.id.share_rl:
                toActivity(MyShareActivity.class, true);
                break;
            case R.id.personal_config_rl:
                startActivity(new Intent(getActivity(), SetupActivity.class));
                break;
            case R.id.personal_to_web_rl:
                intent=new Intent(getActivity(), MyWebViewActivity.class);
                intent.putExtra("url", "http://im.cxipcc.cn/tccrm2_saas_im/im/visit/text/YOUR_CHAT_PAGE_ID.html?organId=YOUR_ORGAN_ID");
                startActivity(intent);
                break;
            case R.id.personal_order_rl:
                intent = new Intent(getActivity(), NewsDetail2Activity.class);
                intent.putExtra("url", "https://detail.youzan.com/show/goods?alias=2xbfxodfu3kr4&type=forward");
                intent.putExtra("share", true);
                startActivity(intent);
                break;
            case R.id.qiandao_view:
                // The four store entries from here on share one pattern: MyWebViewActivity with a
                // title and a URL that differs only in its last path segment, gated on login but
                // not on a phone number.
                intent=new Intent(getActivity(), MyWebViewActivity.class);
                intent.putExtra("url", "http://store.points-store.example/exlogin/2");
                intent.putExtra("title", "签到");
                toActivityByIntent( false, intent);
                break;
            case R.id.shouchang_rl:
                toActivityByIntent(false, new Intent(getActivity(), FavoritesActivity.class));
                break;
            case  R.id.personal_order:
                intent=new Intent(getActivity(), MyWebViewActivity.class);
                intent.putExtra("url", "http://store.points-store.example/exlogin/1");
                intent.putExtra("title", "我的订单");
                toActivityByIntent(false, intent);
                break;
            case R.id.personal_fulishangcheng:
                intent=new Intent(getActivity(), MyWebViewActivity.class);
                intent.putExtra("url", "http://store.points-store.example/exlogin/0");
                intent.putExtra("title", "福利商城");
                toActivityByIntent(false, intent);
                break;
            case R.id.personal_jifenhuanquan:
                intent=new Intent(getActivity(), MyWebViewActivity.class);
                intent.putExtra("url", "http://store.points-store.example/exlogin/3");
                intent.putExtra("title", "积分换券");
                toActivityByIntent(false, intent);
                break;
            case R.id.pinglun_rl:
                intent=new Intent(getActivity(), PinglunActivity.class);
                toActivityByIntent(false, intent);
                break;
            case R.id.baoliao_rl:
                startActivity(new Intent(getActivity(), WangLuoBaoLiaoActivity.class));
                break;

        }
    }

    /*要登录的activity，应该为个人中心下的几个*/

    private void toActivity(Class c, boolean needMobile) {
        // Login gate for pages started by class. With a blank user id the login dialog is shown
        // whatever needMobile is. With a user id and needMobile true, a blank phone number shows
        // the bind-phone dialog instead; otherwise c is started. For example, a user with an id
        // but no phone who taps the gift row gets the bind-phone dialog.
        UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
        if (StringUtil.isNotBlank(userinfoEntity.getUserid())) {
            if (needMobile) {
                if (StringUtil.isNotBlank(userinfoEntity.getPhone_num())) {
                    startActivity(new Intent(getActivity(), c));
                } else {
                    bindPhoneMesDialog(getContext());
                }
            } else {
                startActivity(new Intent(getActivity(), c));
            }
        } else {
            userLoginMesDialog(getActivity());
        }
    }

    private void toActivityByIntent(boolean needMobile, Intent intent) {
        // Same decision as toActivity, but it takes a ready Intent so extras such as url and title
        // reach the started page.
        UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
        if (StringUtil.isNotBlank(userinfoEntity.getUserid())) {
            if (needMobile) {
                if (StringUtil.isNotBlank(userinfoEntity.getPhone_num())) {
                    startActivity(intent);
                } else {
                    bindPhoneMesDialog(getContext());
                }
            } else {
                startActivity(intent);
            }
        } else {
            userLoginMesDialog(getActivity());
        }
    }


    private void toPage(Context context) {
        // A blank user id opens LoginActivity with request code 99, the same code the login dialog
        // uses; any stored id opens UserInfoActivity instead.
        UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
        if (StringUtil.isBlank(userinfoEntity.getUserid())) {
            Intent intent = new Intent(context, LoginActivity.class);

            startActivityForResult(intent, 99);
        } else {
            //个人信息中心
                startActivity(new Intent(context, UserInfoActivity.class));
            }

    }
    /**
     * Refreshes the stored point score on each resume, using a request that carries the stored
     * token. A reply with code 600 replaces the stored user info with a new, empty UserinfoEntity.
     * Any other code rewrites the point, but only when data is a Double. After the reply is
     * handled, showData runs on the main thread even if parsing failed, while a network failure
     * changes nothing.
     */
    private void getPoint() {
        OkHttpClient client = new OkHttpClient();
        new Thread(new Runnable() {
            @Override
            public void run() {

                UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
                if (userinfoEntity != null) {
                    // The token is appended after ServerAddress.of has returned, so the token text
                    // does not pass through that call.
                    Request request = new Request.Builder().url(ServerAddress.of("http://xcx.points-store.example/api/web/member/score?token=")+userinfoEntity.getToken())
                            .build();
                    client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Request request, IOException e) {
                            final Activity activity = getActivity();
                            if (activity == null) return;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }

                        @Override
                        public void onResponse(Response response) throws IOException {
                            String body= response.body().string();
                            try {
                                ResponseEntity responseEntity = new Gson().fromJson(body, ResponseEntity.class);
                                if (responseEntity.getCode()==600) {
                                    //清空用户缓存信息
                                    PreferencesUtils.saveUserInfo(new UserinfoEntity());//清空用户

                                }else{
                                    Log.d("SplashActivity",""+responseEntity.getData());
                                    UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
                                    // intValue truncates: data 1234.0 is stored as "1234" and 12.9
                                    // as "12". Data that is not a Double leaves the old point, but
                                    // the info is still saved.
                                    if(responseEntity.getData().getClass()==Double.class)
                                    userinfoEntity.setPoint(""+((Double)responseEntity.getData()).intValue());//重新赋值
                                    PreferencesUtils.saveUserInfo(userinfoEntity);//保存用户

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached after the try whatever happened inside it, so the header
                            // shows either the updated info or, after code 600, the values of the
                            // replaced entity.
                            final Activity activity = getActivity();
                            if (activity == null) return;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showData();
                                }
                            });
                        }
                    });

            }
        }}
        ).start();
    }
    /**
     * Must run on the main thread, as it sets view content. Each header field falls back when its
     * stored value is blank: the name shows "登录", the avatar the launcher icon, the points
     * "登录后更精彩" and the level "新手上路". Otherwise it shows the nickname, loads user_img through
     * ImageLoader, and prefixes points and level with their labels.
     */
    public void showData() {
        UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
        if (StringUtil.isNotBlank(userinfoEntity.getNickname())) {
            personalNameTv.setText(userinfoEntity.getNickname());
        } else {
            personalNameTv.setText("登录");
        }

        if (TextUtils.isEmpty(userinfoEntity.getUser_img())) {
            personalCircleIv.setImageResource(R.drawable.ic_launcher);
        } else {
            ImageLoader.getInstance().displayImage(userinfoEntity.getUser_img(), personalCircleIv);
        }

        if (!TextUtils.isEmpty(userinfoEntity.getPoint())) {
            pointValueTv.setText("积分： " + userinfoEntity.getPoint());
        } else {
            pointValueTv.setText("登录后更精彩");
        }

        if (StringUtil.isNotBlank(userinfoEntity.getMember_level())) {
            tagValueTv.setText("等级： " + userinfoEntity.getMember_level());
        } else {
            tagValueTv.setText("等级： " + "新手上路");
        }
    }

    public void userLoginMesDialog(final Context context) {
        // Builds the dialog on the passed context. Confirming starts LoginActivity for a result
        // with request code 99; cancelling just dismisses.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("请先登录");
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivityForResult(intent, 99);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    public void bindPhoneMesDialog(final Context context) {
        // Same layout as the login dialog, but confirming opens Personal_BindPhoneDialogActivity
        // with request code 100, so results from the two flows can be told apart by code.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("请绑定手机号");
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, Personal_BindPhoneDialogActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching here means that returning from login, bind-phone or any other page re-reads the
        // score and redraws the header.
        getPoint();
    }
}
