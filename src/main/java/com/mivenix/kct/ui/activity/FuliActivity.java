/*
 * Screen that hosts FuliListFragment in content_container, shows the stored user's head image, and
 * lets the user submit a code. doSubmit posts the user id, the code and a stored value from
 * PreferencesUtils. A "200" success replaces the fragment with a new instance so the list is
 * rebuilt. A server refusal only shows its message. A parse failure or a network error closes the
 * screen.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.ui.fragment.FuliListFragment;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import im.yixin.sdk.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FuliActivity extends BaseSwipeBackActivity {

    @InjectView(R.id.title_text)
    TextView top_title;
    @InjectView(R.id.top_back)
    ImageView top_back;
    @InjectView(R.id.userinfo_headimg)
    ImageView userinfo_headimg;
    @InjectView(R.id.code_input)
    EditText code_input;
    @InjectView(R.id.code_submit)
    TextView code_submit;

    /**
     * Read once in initViewsAndEvents. doSubmit takes the user id from it, so it must be set
     * before any submit.
     */
    private UserinfoEntity userinfoEntity;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fuli_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // The fragment is placed at start-up and replaced again after each successful submit.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, new FuliListFragment()).commit();
        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userinfoEntity = PreferencesUtils.readUserInfo();
        // The image is loaded only when the stored URL is not blank. Otherwise the layout's own
        // image stays.
        if (StringUtil.isNotBlank(userinfoEntity.getUser_img())) {
            ImageLoader.getInstance().displayImage(userinfoEntity.getUser_img(), userinfo_headimg);
        }
        code_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSubmit();
            }
        });
    }

    private void doSubmit() {
        String code = code_input.getText().toString();
        // An empty code shows a toast and sends no request.
        if(TextUtils.isEmpty(code)){
            Toast.makeText(mContext, "请输入邀请码", Toast.LENGTH_SHORT).show();
            return;
        }
        final String url = ServerAddress.of("https://www3.portal.example/index.php?m=app&c=fuli&a=joinfuli");
        final Map<String, String> params = new HashMap<>();
        params.put("userid", userinfoEntity.getUserid());
        params.put("recode", code);
        // The "uct" parameter carries the value stored by PreferencesUtils.getAouthCode.
        params.put("uct", PreferencesUtils.getAouthCode(this));
        if (!VolleyHelper.isNetworkConnected(this)) {
            Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The dialog is shown inside the try, so the catch below can dismiss it if
                // building or queueing the request throws.
                showProgressDialog("提交中...");
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject jo = new JSONObject(response);
                                    String success = jo.getString("success");
                                    String msg = jo.getString("msg");
                                    // "success" is compared as the text "200". Any other value
                                    // shows the "msg" text and keeps the screen open.
                                    if (success.equals("200")) {
                                        // A new FuliListFragment replaces the old one, so the list
                                        // is built again.
                                        getSupportFragmentManager().beginTransaction()
                                                .replace(R.id.content_container, new FuliListFragment()).commit();
                                    } else {
                                        Toast.makeText(FuliActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // Bad JSON or a missing key shows a toast and closes the
                                    // screen.
                                    e.printStackTrace();
                                    Toast.makeText(FuliActivity.this,"提交失败，请稍后再试",Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                                dissmissProgressDialog();
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toast.makeText(FuliActivity.this,
                                "保存失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        dissmissProgressDialog();
                        // A network or server error also closes the screen after the dialog is
                        // dismissed.
                        finish();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        return params;
                    }
                };
                // With caching off, each submit reaches the server instead of being answered from
                // an earlier response.
                stringRequest.setShouldCache(false);
                VolleyHelper.getInstance().getRequestQueue().add(stringRequest);
            } catch (Exception e) {
                e.printStackTrace();
                dissmissProgressDialog();
            }
        }
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
