/*
 * Runs the settings screen. One onClick switch handles eleven clickable views, and two switches
 * are kept in step with stored flags. A click either opens another activity, clears stored
 * preferences, replaces the saved user and closes, or sends a network request. That request's
 * listener then updates a view, opens a link or shows a toast. All three requests share one shape:
 * a Gson-parsed request on the shared Volley queue with caching on. Both the parse-failure path
 * and the error path end in a toast.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.CTDSBApplication;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.ResponseGetIPEntity;
import com.mivenix.kct.bean.ResponseGetPingFenEntity;
import com.mivenix.kct.bean.ResponseGetVersionEntity;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.DataCleanManager;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.widgets.SlipButton;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SetupActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    @InjectView(R.id.zan_switch)
    SlipButton zan_switch;
    @InjectView(R.id.push_switch)
    SlipButton push_switch;
    @InjectView(R.id.setup_about)
    TextView setup_about;
    @InjectView(R.id.setup_feedback)
    TextView setup_feedback;
    @InjectView(R.id.version_tv)
    TextView version_tv;
    @InjectView(R.id.setup_clearcache)
    TextView setup_clearcache;
    @InjectView(R.id.setup_comment)
    TextView setup_comment;
    @InjectView(R.id.setup_copright)
    TextView setup_copright;
    @InjectView(R.id.setup_update)
    TextView setup_update;


    @InjectView(R.id.setup_back)
    ImageView setup_back;

    @InjectView(R.id.setup_logout)
    TextView setup_logout;

    @InjectView(R.id.setup_help)
    TextView setup_help;

    @InjectView(R.id.setup_ip)
    TextView setup_ip;




    @InjectView(R.id.setup_yinsi)
    TextView setup_yinsi;




    /**
     * Answers false to the base class's event-bus question, which fits the empty onEventComming
     * below.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setup;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    /**
     * initViewsAndEvents dereferences the injected fields at once, so it relies on super.onCreate
     * having set the content view and bound those fields first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViewsAndEvents();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's id. Only ids registered in initViewsAndEvents arrive
        // here, and any other id falls through without doing anything.
        switch (v.getId()) {

            case R.id.setup_about:
                readyGo(AboutActivity.class);
                break;

            // Feedback, help and privacy all open the same web-page activity with a url extra.
            // Feedback and privacy also pass share=false. Help passes no share extra, so it gets
            // whatever default NewsDetail2Activity applies.
            case R.id.setup_feedback:
                intent = new Intent(this, NewsDetail2Activity.class);
                intent.putExtra("url", "http://report.12377.cn:13225/toreportinputNormal_anis.do");
                intent.putExtra("share", false);
                startActivity(intent);
                break;

            case R.id.setup_clearcache:
                // The confirmation toast is shown unconditionally, since the clean call returns
                // nothing to check.
                DataCleanManager.cleanSharedPreference(this);
                Toast.makeText(this, "已清除缓存", Toast.LENGTH_SHORT).show();

                break;

            case R.id.setup_comment:
                getCmtRequest();
                break;

            case R.id.setup_copright:
                readyGo(CoprightActivity.class);
                break;

            case R.id.setup_update:
                getVersion();
                break;

            case R.id.setup_back:
                finish();
                break;


            case R.id.setup_logout:
                logout();
                break;

            case R.id.setup_help:
                intent = new Intent(this, NewsDetail2Activity.class);
                intent.putExtra("url", "http://www.daily.example/index.php?m=content&c=index&a=show&catid=15&id=33066");
                startActivity(intent);
                break;

            case R.id.setup_ip:
                getIP();
                break;

            case R.id.setup_yinsi:
                intent = new Intent(this, NewsDetail2Activity.class);
                intent.putExtra("url", "http://www.daily.example/index.php?m=content&c=index&a=show&catid=27&id=3953");
                intent.putExtra("share", false);
                startActivity(intent);
                break;
        }

    }


    /**
     * Logs out by saving a fresh, empty UserinfoEntity over the stored user and then closing the
     * screen. No request is sent, so only the locally stored user changes.
     */
    private void logout() {
        PreferencesUtils.saveUserInfo(new UserinfoEntity());
        finish();
    }


    /**
     * Fetches the device's public address from a lookup service and shows it as the setup_ip text.
     * GsonRequest parses the body into ResponseGetIPEntity. An exception while reading the
     * response, such as a null response, ends in the same retry-later toast as a network error.
     */
    private void getIP() {
        GsonRequest<ResponseGetIPEntity> mRequest;

        // The empty anonymous subclass lets Gson read the full target type at runtime.
        Type type = new TypeToken<ResponseGetIPEntity>() {
        }.getType();
        mRequest = new GsonRequest(ServerAddress.of("http://ip.chinaz.com/getip.aspx"), null,
                type, new Response.Listener<ResponseGetIPEntity>() {
            @Override
            public void onResponse(ResponseGetIPEntity response) {
                try {
                    String ip = response.getIp();

                    setup_ip.setText(ip);

                } catch (Exception e) {
                    Toast.makeText(SetupActivity.this, "获取IP失败，稍后再试", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SetupActivity.this, "获取IP失败，稍后再试", Toast.LENGTH_SHORT).show();

            }
        });
        // Caching is on, so a repeat tap may be answered from Volley's cache rather than by a
        // fresh lookup.
        mRequest.setShouldCache(true);
        VolleyHelper.getInstance().getRequestQueue().add(mRequest);
    }


    /**
     * Asks the server for the latest release. The check goes ahead only when success is 1 and an
     * app url is present. compareVersion then gets the numeric version code, the url, a fixed
     * placeholder change log and the version name. Any other success value shows nothing at all. A
     * missing url, a bad version code or a network error all show the same no-download toast.
     */
    private void getVersion() {
        GsonRequest<ResponseGetVersionEntity> mRequest;

        Type type = new TypeToken<ResponseGetVersionEntity>() {
        }.getType();
        mRequest = new GsonRequest(ServerAddress.of("http://www3.daily.example/index.php?m=app&c=version&a=checkupdate&client=android"), null,
                type, new Response.Listener<ResponseGetVersionEntity>() {
            @Override
            public void onResponse(ResponseGetVersionEntity response) {
                try {
                    if (response.getSuccess() == 1) {
                        String version = response.getData().getVersion();
                        String versioncode = response.getData().getVersioncode();
                        String appurl = response.getData().getAppurl();
                        if (!TextUtils.isEmpty(appurl)) {
                            // Integer.valueOf parses the code: for example "12" becomes 12, while
                            // "1.2" throws NumberFormatException and lands in the catch below.
                            compareVersion(mContext, Integer.valueOf(versioncode), appurl, "暂无更新日志", version);
                        } else {
                            Toast.makeText(SetupActivity.this, "暂无下载地址，稍后再试", Toast.LENGTH_SHORT).show();

                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(SetupActivity.this, "暂无下载地址，稍后再试", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SetupActivity.this, "暂无下载地址，稍后再试", Toast.LENGTH_SHORT).show();

            }
        });
        mRequest.setShouldCache(true);
        VolleyHelper.getInstance().getRequestQueue().add(mRequest);
    }


    /**
     * Loads a fixed article record and, if its source_url is non-empty, opens it with ACTION_VIEW
     * so the system picks a handler. An empty url, a failure while reading the response or a
     * network error each show the no-rating-address toast.
     */
    private void getCmtRequest() {
        GsonRequest<ResponseGetPingFenEntity> mRequest;

        Type type = new TypeToken<ResponseGetPingFenEntity>() {
        }.getType();
        mRequest = new GsonRequest(ServerAddress.of("http://www3.daily.example/index.php?m=app&c=index&a=get_news&type=doc&aid=427"), null,
                type, new Response.Listener<ResponseGetPingFenEntity>() {
            @Override
            public void onResponse(ResponseGetPingFenEntity response) {
                try {
                    String url = response.getSource_url();
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // This call is inside the try, so an ActivityNotFoundException, thrown
                        // when nothing can handle the uri, also ends in the toast.
                        startActivity(intent);

                    } else {
                        Toast.makeText(SetupActivity.this, "暂无评分地址，稍后再试", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Toast.makeText(SetupActivity.this, "暂无评分地址，稍后再试", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SetupActivity.this, "暂无评分地址，稍后再试", Toast.LENGTH_SHORT).show();

            }
        });
        mRequest.setShouldCache(true);
        VolleyHelper.getInstance().getRequestQueue().add(mRequest);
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
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * Registers this activity as the click handler for eleven views, then fills the version label.
     * The two switches get their stored states before their change listeners are attached.
     */
    @Override
    protected void initViewsAndEvents() {
        setup_about.setOnClickListener(this);
        setup_feedback.setOnClickListener(this);
        setup_clearcache.setOnClickListener(this);
        setup_comment.setOnClickListener(this);
        setup_copright.setOnClickListener(this);
        setup_update.setOnClickListener(this);
        setup_back.setOnClickListener(this);
        setup_logout.setOnClickListener(this);
        setup_help.setOnClickListener(this);
        setup_ip.setOnClickListener(this);
        setup_yinsi.setOnClickListener(this);
        // When the application reports no version name, the label keeps its layout text. Otherwise
        // a name of 2.1.0, for example, shows as v2.1.0.
        String versionName = CTDSBApplication.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            version_tv.setText("v" + versionName);
        }

        // Push defaults to on when the key has never been written, so a fresh install shows the
        // switch checked.
        boolean ispushon = getBaseSp().getBoolean("ispushon", true);
        push_switch.setCheck(ispushon);

        push_switch.SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
                // Each change both stores the flag and tells the push SDK to stop or resume, so
                // the saved value and the SDK state move together. apply writes the preference
                // asynchronously.
                if (!CheckState) {
                    getBaseSp().edit().putBoolean("ispushon", false).apply();
                    JPushInterface.stopPush(SetupActivity.this);
                } else {
                    getBaseSp().edit().putBoolean("ispushon", true).apply();
                    JPushInterface.resumePush(SetupActivity.this);

                }
            }
        });


        // The statistics flag goes through PreferencesUtils rather than getBaseSp, so it is read
        // and written by a different helper than the push flag. It defaults to off and is saved on
        // every change.
        boolean isCheck = PreferencesUtils.getBoolean(this, "showStatistics", false);
        zan_switch.setCheck(isCheck);
        zan_switch.SetOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void OnChanged(boolean CheckState) {
                PreferencesUtils.putBoolean(SetupActivity.this, "showStatistics", CheckState);
            }
        });

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }
}
