/*
 * Shows the user's profile screen. Name, avatar, points and level are read from locally stored
 * user info each time the screen resumes, while the header image is fetched from the server once,
 * at creation. The header request runs off the main thread, and every view change it makes is
 * posted back with runOnUiThread. Only a parsed server reply makes the header clickable, opening a
 * detail page chosen from its link. The menu rows share one click handler that opens other
 * screens, some gated on being logged in and two also on having a bound phone number.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.PersonalBg;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.ui.activity.base.StatusBarActivity;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.view.CircleImageView;
import com.mivenix.kct.widgets.Personal_BindPhoneDialogActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import im.yixin.sdk.util.StringUtil;

import java.io.IOException;

public class PersonalActivity extends StatusBarActivity {

    /**
     * These are filled by ButterKnife.inject in onCreate and stay null until then, so nothing may
     * touch them before injection.
     */
    @InjectView(R.id.point_value_tv)
    TextView pointValueTv;
    @InjectView(R.id.personal_bg)
    ImageView personalBg;
    @InjectView(R.id.tag_value_tv)
    TextView tagValueTv;
    @InjectView(R.id.personal_circle_iv)
    CircleImageView personalCircleIv;
    @InjectView(R.id.personal_name_tv)
    TextView personalNameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_new);
        // Injection needs the content view set on the line above. initBg comes after it because
        // its callbacks set the image and the click listener on personalBg.
        ButterKnife.inject(this);
        //修改背景图片
        initBg();
    }

    private void initBg() {
        //这里去服务器上面获取到图片，然后进行填充，并且点击之后实现跳转
        final OkHttpClient client = new OkHttpClient();
        // The OkHttp call is enqueued from a new thread and its callbacks also run off the main
        // thread, which is why each view update below is wrapped in runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder().url(ServerAddress.of("http://www3.newsapp.example/index.php?m=app&c=index&a=setTopPic&id=5")).build();
                client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a network failure the bundled default image is shown and the
                                // header gets no click listener, because initListener is only
                                // reached from a parsed reply.
                                personalBg.setImageResource(R.drawable.personal_bg);
                                Toast.makeText(PersonalActivity.this,"网络异常",Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        String str = response.body().string();
                        // This local personalBg shadows the view field of the same name, so the
                        // image view is reached below as PersonalActivity.this.personalBg.
                        final PersonalBg personalBg = response.isSuccessful() ? new Gson().fromJson(str, PersonalBg.class) : null;
                        // An error status or an empty body is taken as a failed request.
                        if (personalBg == null) {
                            // Reuses the failure path, so a non-2xx status such as 404 gives the
                            // same default image and network toast as a connection error.
                            onFailure(request, new IOException("setTopPic answered " + response.code()));
                            return;
                        }
                        final String settingBg = personalBg.settingBg;
                        String bgpUrl = personalBg.bgpUrl;
                        // A non-empty settingBg is loaded by Glide as the header image; an empty
                        // or missing one falls back to the bundled drawable.
                        if (!TextUtils.isEmpty(settingBg)) {
                            PreferencesUtils.getString(PersonalActivity.this,"settingBg",settingBg);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(PersonalActivity.this).load(settingBg).into(PersonalActivity.this.personalBg);
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PersonalActivity.this.personalBg.setImageResource(R.drawable.personal_bg);
                                }
                            });
                        }
                        //给控件设置监听事件
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The listener is attached even when settingBg was empty, so the
                                // default image can still open bgpUrl if the reply carried one.
                                initListener(personalBg);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * The PersonalBg passed in is captured, so every click reads the link from that one reply. An
     * empty bgpUrl makes the click do nothing.
     */
    private void initListener(final PersonalBg bg) {
        personalBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bgpUrl = bg.bgpUrl;
                Log.i("PersonalActivity", "" + bgpUrl);
                if (!TextUtils.isEmpty(bgpUrl)) {
                    // 链接含 aid= 时打开新闻详情页
                    if (bgpUrl.contains("aid=")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("INTENT_TAG_URL", bgpUrl);
                        bundle.putString("aid",bg.aid);
                        bundle.putString("thumnail",bgpUrl);
                        Intent intent = new Intent(PersonalActivity.this, NewsDetailActivity.class);
                        intent.putExtras(bundle);
                        PersonalActivity.this.startActivity(intent);
                    } else {
                        // Any other link opens NewsDetail2Activity. The share extra is set only
                        // when the link text contains share=true and is left absent otherwise.
                        Intent intent = new Intent(PersonalActivity.this, NewsDetail2Activity.class);
                        intent.putExtra("url", bgpUrl);
                        if (bgpUrl.contains("share=true")) {
                            intent.putExtra("share", true);
                        }
                        PersonalActivity.this.startActivity(intent);
                    }
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.personal_login_ll, R.id.personal_rmt_rl, R.id.personal_comment_rl, R.id.personal_message_rl, R.id.personal_gift_rl, R.id.share_rl, R.id.feedback_rl, R.id.personal_contact_rl, R.id.personal_config_rl,R.id.personal_order_rl,R.id.personal_to_web_rl})
    public void onViewClicked(View view) {
        // Dispatches by view id. The ids listed in @OnClick must match the cases here, and an id
        // with no case is ignored by the default branch.
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                // Result code 103 is handed to the caller before closing. finish then plays the
                // right_out exit animation from the override below.
                setResult(103);
                finish();
                break;
            case R.id.personal_login_ll:
                toPage(this);
                break;
            case R.id.personal_rmt_rl:
                intent = new Intent(this, SplashActivity.class);
                intent.putExtra("bgReturn", true);
                startActivity(intent);
                break;
            case R.id.personal_comment_rl:
                this.toActivity(UserCommentsListActivity.class, false);
                break;
            case R.id.personal_message_rl:
                this.toActivity(UserMessageListActivity.class, false);
                break;
            case R.id.personal_gift_rl:
                // The gift and share rows pass true, so they also require a bound phone number;
                // the comments and messages rows require only a login.
                this.toActivity(FuliActivity.class, true);
                break;
            case R.id.share_rl:
                this.toActivity(MyShareActivity.class, true);
                break;
            case R.id.feedback_rl:
                intent = new Intent(this, BaoLiaoActivity.class);
                intent.putExtra("isbl", false);
                startActivity(intent);
                break;
            case R.id.personal_contact_rl:
                intent = new Intent(this,AboutActivity.class);
                intent.putExtra("hotPhone",true);
                startActivity(intent);
                break;
            case R.id.personal_config_rl:
                startActivity(new Intent(this,SetupActivity.class));
                break;
            case R.id.personal_order_rl:
                intent = new Intent(this,NewsDetail2Activity.class);
                intent.putExtra("url","https://detail.youzan.com/show/goods?alias=2xbfxodfu3kr4&type=forward");
                intent.putExtra("share",true);
                startActivity(intent);
                break;
            case R.id.personal_to_web_rl:
                intent = new Intent(this,NewsDetail2Activity.class);
                intent.putExtra("url","http://live.cloudtv.example/go");
                intent.putExtra("share",true);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 判断用户是否登录，没有登录弹出提示登录的dialog，已登录判断有无手机号，没有绑定手机号弹出提示绑定的dialog
     */
    private void toActivity(Class activityClass, boolean isToGift) {
        UserinfoEntity bean = PreferencesUtils.readUserInfo();
        if (StringUtil.isNotBlank(bean.getUserid())) {
            // Example: a user with userid set but a blank phone_num reaches the bind-phone dialog
            // from the gift row, but opens the comments list directly.
            if (isToGift) {
                if (StringUtil.isNotBlank(bean.getPhone_num())) {
                    startActivity(new Intent(this, activityClass));
                } else {
                    bindPhoneMesDialog(this);
                }
            } else {
                startActivity(new Intent(this, activityClass));
            }
        } else {
            userLoginMesDialog(this);
        }
    }

    /**
     * A blank userid means logged out, so login starts for result with request code 99, the same
     * code the login dialog uses. Otherwise the user info page opens.
     */
    private void toPage(Context mContext) {
        if (StringUtil.isBlank(PreferencesUtils.readUserInfo().getUserid())) {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 99);
        } else {
            Intent intent = new Intent(mContext, UserInfoActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 设置个人信息的展示
     */
    public void showData() {
        // Runs on every resume, so details changed on the login or profile pages show up once this
        // screen returns to the front.
        UserinfoEntity user = PreferencesUtils.readUserInfo();
        if (StringUtil.isNotBlank(user.getNickname())) {
            personalNameTv.setText(user.getNickname());
        } else {
            // Logged-out users see the login prompt text in place of a name, and the launcher icon
            // in place of an avatar when no image URL is stored.
            personalNameTv.setText("登录");
        }
        if (TextUtils.isEmpty(user.getUser_img())) {
            personalCircleIv.setImageResource(R.drawable.ic_launcher);
        } else {
            ImageLoader.getInstance().displayImage(user.getUser_img(), personalCircleIv);
        }
        // 为其他两个控件进行设置
        pointValueTv.setText("积分：" + user.getPoint());
        // A blank member level shows the newcomer label instead of an empty tag.
        if (StringUtil.isNotBlank(user.getMember_level())) {
            tagValueTv.setText("等级：" + user.getMember_level());
        } else {
            tagValueTv.setText("等级：新手上路");
        }
    }

    /**
     * Confirm starts login for result with request code 99; cancel only dismisses. The updated
     * user details are picked up by showData in onResume after returning.
     */
    public void userLoginMesDialog(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("请先登录");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(new Intent(mContext, LoginActivity.class), 99);
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Same shape as the login dialog, but confirm opens the phone binding screen with request code
     * 100.
     */
    public void bindPhoneMesDialog(final Context mContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("请绑定手机号");
        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(new Intent(mContext, Personal_BindPhoneDialogActivity.class), 100);
                    }
                });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        showData();
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero gives the entering screen no animation while this one slides out with right_out.
        // Because this is in finish, it applies to every close, including the back row.
        overridePendingTransition(0, R.anim.right_out);
    }

    public void notClick(View view) {
    }


}
