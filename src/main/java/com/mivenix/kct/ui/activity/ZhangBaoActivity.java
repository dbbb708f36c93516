/*
 * Reader screen that shows one day's page in a ZhangbaoBrowserLayout. The chosen day is kept in
 * dateAndTime, which starts at the current time. getUrl formats that day with df into the page
 * address, and both initViewsAndEvents and the date callback d load that address into the browser.
 * The date button opens a DatePickerDialog limited to days from a fixed first day up to today, and
 * a pick updates dateAndTime before the page reloads.
 */
package com.mivenix.kct.ui.activity;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.ZhangBaoResponseEntity;
import com.mivenix.kct.ui.activity.base.BaseSwipeBackActivity;
import com.mivenix.kct.utils.VolleyHelper;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.widgets.ZhangbaoBrowserLayout;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ZhangBaoActivity extends BaseSwipeBackActivity {
    @InjectView(R.id.common_web_browser_layout)
    ZhangbaoBrowserLayout mBrowserLayout;


    @InjectView(R.id.top_back)
    ImageView top_back;

    @InjectView(R.id.zhangbao_title)
    TextView top_title;

    @InjectView(R.id.top_date)
    ImageView top_date;
    @InjectView(R.id.top_menu)
    ImageView top_menu;

    /**
     * Holds the selected day; only its year, month and day fields are ever set, and df ignores the
     * time of day.
     */
    Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);

    /**
     * The pattern gives a four-digit year, a hyphen, a two-digit month, a slash and a two-digit
     * day. It both builds page paths in getUrl and parses the picker's lower bound, so changing it
     * changes both.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM/dd");

    DatePickerDialog.OnDateSetListener d = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear,
                              int dayOfMonth) {
            // DatePicker reports months starting from 0, as Calendar.MONTH does, so the value is
            // stored unchanged.
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The browser reloads right away from the updated calendar through getUrl.
            mBrowserLayout.loadUrl(getUrl());
        }
    };

    /**
     * Builds the address by inserting the formatted date as a path segment, so each day maps to
     * its own page; the result depends only on dateAndTime.
     */
    public String getUrl() {
        String date = df.format(dateAndTime.getTime());
        String url = "http://epaper.news.example/paper/html/" + date + "/node_2.htm";
        return url;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        Log.d("dd", "ddddd");
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Log.d("dd", "ddddd");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_zhang_bao;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        Log.d("dd", "ddddd");

    }

    @Override
    protected View getLoadingTargetView() {
        Log.d("dd", "ddddd");
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        getIntent().getBooleanExtra("iszb", true);
        // The menu button closes the screen, while the back button steps back through the
        // browser's history.
        top_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBrowserLayout.goBack();
            }
        });
        top_date.setOnClickListener(new View.OnClickListener() {
            // getDatePicker needs API 11, which this annotation declares for the listener.
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                try {
                    // The dialog opens on the day currently stored, so reopening it shows the last
                    // pick.
                    DatePickerDialog dialog = new DatePickerDialog(ZhangBaoActivity.this, d, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
                    DatePicker datePicker = dialog.getDatePicker();
                    // The lower bound comes from parsing a fixed string with df; if parsing fails,
                    // the exception is printed and the dialog is not shown.
                    datePicker.setMinDate(df.parse("2015-10/01").getTime());
                    // The upper bound is the current moment, so future days cannot be picked.
                    datePicker.setMaxDate(new Date().getTime());
                    dialog.show();

                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
        });
        top_title.setText("掌报");
        // The first load uses today's page, since dateAndTime starts at the current time.
        mBrowserLayout.loadUrl(getUrl());

    }

    private void getRequest(String url) {
        GsonRequest<ZhangBaoResponseEntity> gsonRequest =
                new GsonRequest<>(
                        url,
                        null,
                        new TypeToken<ZhangBaoResponseEntity>() {
                        }.getType(),
                        new Response.Listener<ZhangBaoResponseEntity>() {
                            @Override
                            public void onResponse(ZhangBaoResponseEntity response) {
                                String source_url = response.getSource_url();
                                mBrowserLayout.loadUrl(source_url);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        }
                );

        gsonRequest.setShouldCache(true);
        VolleyHelper.getInstance().getRequestQueue().add(gsonRequest);
    }


    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
