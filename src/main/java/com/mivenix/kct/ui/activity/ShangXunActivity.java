/*
 * Shows a PositionListFragment for one recommend id, and lets the user get that id either from the
 * device location or from a separate selection screen. On resume, it asks for location permission
 * if needed and gets the current location through LocationUtil. It then asks the server for the
 * ids near that point and shows the first result's name. That network response and the result of
 * ShangQunSelectActivity both post message 0 to mHandler, which puts a new fragment carrying the
 * id into searchresult_framelayout. A manual choice clears isDingWei, so later resumes stop
 * locating.
 */
package com.mivenix.kct.ui.activity;

import com.mivenix.kct.api.ServerAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.ShangQuanResponListEntity;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.ui.fragment.PositionListFragment;
import com.mivenix.kct.utils.LocationUtil;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.google.gson.reflect.TypeToken;

public class ShangXunActivity extends BaseSwipeBackActivity {
    private final static String TAG = "ShangXunActivity";
    @InjectView(R.id.select_shangquan)
    LinearLayout select_shangquan;
    @InjectView(R.id.topback)
    ImageView topback;
    @InjectView(R.id.searchresult_framelayout)
    FrameLayout searchresult_framelayout;
    @InjectView(R.id.weizhi)
    TextView weizhi;

    /**
     * Stays true until a result comes back from the selection screen; while it is true, each
     * onResume tries to locate the device and pick the nearest recommend id.
     */
    boolean isDingWei = true;

    //|设置recommId进行商讯选择|
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int result_recommId = msg.arg1;
                PositionListFragment fragment = new PositionListFragment();
                fragment.recommend_id = result_recommId;
                // commitAllowingStateLoss lets the swap go through even if the message arrives
                // after the activity state was saved, at the cost of the change possibly not
                // surviving a restore.
                getSupportFragmentManager().beginTransaction().replace(R.id.searchresult_framelayout, fragment).commitAllowingStateLoss();
                searchresult_framelayout.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void initViewsAndEvents() {
        //|绑定点击事件|
        select_shangquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startShangQuanSelect();
            }
        });
        //|发送默认消息|
        Message msg = new Message();
        msg.what = 0;
        mHandler.sendMessage(msg);

        topback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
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
        return R.layout.activity_shangxun;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * Set once the permission dialog is shown, so later onResume calls, including the one after
     * the dialog closes, don't ask again; nothing here resets it.
     */
    boolean isRequestPermission = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isDingWei && !isRequestPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Asks only when neither fine nor coarse location is granted; with coarse alone it
                // goes straight to locating. Request code 100 is matched in
                // onRequestPermissionsResult.
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
                    isRequestPermission = true;
                } else {
                    LocationUtil.getCurrentLocation(this, callBack);
                }
            } else {
                LocationUtil.getCurrentLocation(this, callBack);
            }
        }
    }

    private void findPosByL(Location location) {
        // Coordinates are appended as plain double strings, e.g. longitude 116.4 and latitude 39.9
        // give ?longitude=116.4&latitude=39.9.
        String request_url = ServerAddress.of("http://news.example/api/web/news/recommids") +
                "?longitude=" + location.getLongitude() + "&latitude=" + location.getLatitude();
        TypeToken<ShangQuanResponListEntity> typeToken = new TypeToken<ShangQuanResponListEntity>() {
        };
        // Gson parses the response body into ShangQuanResponListEntity using the anonymous
        // TypeToken's type.
        GsonRequest request = new GsonRequest<>(request_url, null, typeToken.getType(), new Response.Listener<ShangQuanResponListEntity>() {
            @Override
            public void onResponse(ShangQuanResponListEntity response) {
                try {
                    // Only the first entry is used, and an empty list leaves the label and
                    // fragment unchanged. A null list or a non-numeric id throws and is caught
                    // below, which also changes nothing.
                    if (response.getData().size() > 0) {
                        weizhi.setText(response.getData().get(0).getName());
                        Message msg = new Message();
                        msg.what = 0;
                        // The id arrives as a string and is parsed, e.g. "12" becomes arg1 12.
                        msg.arg1 = Integer.valueOf(response.getData().get(0).getId());
                        mHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Position", error.getMessage(), error);
            }
        });
        // With caching off, each lookup goes to the server for the current coordinates.
        request.setShouldCache(false);
        VolleyHelper.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // A denied or cancelled request (empty grantResults) leaves the screen without a
            // location; because isRequestPermission stays true, later resumes don't retry.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationUtil.getCurrentLocation(this, callBack);
            }
        }
    }

    private LocationUtil.LocationCallBack callBack = new LocationUtil.LocationCallBack() {
        @Override
        public void onSuccess(Location location) {
            Log.d("ShangXun", "经度: " + location.getLongitude() + " 纬度: " + location.getLatitude());
            findPosByL(location);
        }

        @Override
        public void onFail(String error) {
            Log.d("ShangXun", error);
        }
    };

    private void startShangQuanSelect() {
        Intent intent = new Intent(mContext, ShangQunSelectActivity.class);
        // Request code 1 is not checked in onActivityResult; any returned data is handled the same
        // way.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null data intent triggers the update; the request and result codes are
        // ignored.
        if (data != null) {
            // onActivityResult runs before the following onResume, so clearing the flag here stops
            // that resume from replacing the manual choice with the located one.
            isDingWei = false;
            String result = data.getExtras().getString("result");
            // Bundle.getInt yields 0 when the key is missing, which would load the fragment for id
            // 0.
            int result_recommId = data.getExtras().getInt("recommend_id");
            Log.i(TAG, result);
            weizhi.setText(result);
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = result_recommId;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
