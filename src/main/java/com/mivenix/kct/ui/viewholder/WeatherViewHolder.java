/*
 * Binds a weather header view: newInstance inflates one of two layouts, the constructor looks up
 * the child views and wires the change-area click, and setUp fills in the city, today's date, the
 * current temperature and the today and tomorrow forecasts. Those two forecasts are picked from
 * the future list by comparing each entry's date string with keys built from the device clock. The
 * root view is held weakly and the child views strongly, so only the visibility step depends on
 * the root still being reachable. Text views are null-checked before use, so a layout may omit any
 * of them.
 */
package com.mivenix.kct.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.user.bean.HotWeatherBean;
import com.mivenix.kct.ui.user.bean.WeatherResultBean;
import com.mivenix.kct.ui.weather.activity.ChooseCityActivity;
import com.mivenix.kct.utils.Utils;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 天气展示
 */
public class WeatherViewHolder {

    /**
     * Weakly held root; setUp makes it visible only if it has not been collected.
     */
    private WeakReference<View> itemView;

    private JTextView tv_city;

    private JTextView tv_today_date;
    private JTextView today_temperature_current;
    private JTextView today_temperature_range;
    private JImageView today_weather_icon;

    private JTextView tomorrow_temperature_range;
    private JImageView tomorrow_weather_icon;

    private JTextView tv_change_area;

    public WeatherViewHolder(View v, Context context) {
        itemView = new WeakReference<>(v);
        tv_city = (JTextView) v.findViewById(R.id.tv_city);

        tv_today_date = (JTextView) v.findViewById(R.id.tv_today_date);
        today_temperature_current = (JTextView) v.findViewById(R.id.today_temperature_current);
        today_temperature_range = (JTextView) v.findViewById(R.id.today_temperature_range);
        today_weather_icon = (JImageView) v.findViewById(R.id.today_weather_icon);

        tomorrow_temperature_range = (JTextView) v.findViewById(R.id.tomorrow_temperature_range);
        tomorrow_weather_icon = (JImageView) v.findViewById(R.id.tomorrow_weather_icon);

        tv_change_area = (JTextView) v.findViewById(R.id.tv_change_area);
        // Opening the city chooser is wired only when the inflated layout contains this view.
        if (tv_change_area != null) {
            tv_change_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The activity is started from the clicked view's own context, so the holder
                    // keeps no Context for this.
                    Context context1 = view.getContext();
                    Intent i = new Intent(context1, ChooseCityActivity.class);
                    context1.startActivity(i);
                }
            });
        }
    }

    /**
     * isFloor selects the floor variant of the header layout; otherwise the default header layout
     * is used.
     */
    public static WeatherViewHolder newInstance(Context context, boolean isFloor) {
        int layoutId = R.layout.weather_header_layout;
        if (isFloor) {
            layoutId = R.layout.weather_header_layout_floor;
        }

        // Inflated with no parent, so the caller must attach the returned holder's view itself.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        WeatherViewHolder holder = new WeatherViewHolder(view, context);
        return holder;
    }

    public void setUp(WeatherResultBean.RealTimeBean realTime, List<WeatherResultBean.FutureBean> future) {
        // Passing a null city leaves whatever the city view already shows.
        setUp(null, realTime, future);
    }

    public void setUp(String cityName, WeatherResultBean.RealTimeBean realTime, List<WeatherResultBean.FutureBean> future) {
        if (this.itemView != null && this.itemView.get() != null) {
            this.itemView.get().setVisibility(View.VISIBLE);
        }

        if (this.tv_city != null) {
            // A null or empty city name keeps the previous text rather than clearing it.
            if (!TextUtils.isEmpty(cityName)) {
                this.tv_city.setText(cityName);
            }

        }

        String todayDate = Utils.getDateByTimeMillis(System.currentTimeMillis(), "MM月dd日");
        if (this.tv_today_date != null) {
            this.tv_today_date.setText(todayDate);
        }

        // Without real-time data the current temperature shows "--".
        if (this.today_temperature_current != null) {
            if (realTime != null) {
                this.today_temperature_current.setText(realTime.getTemperature());
            } else {
                this.today_temperature_current.setText("--");
            }
        }


        // Both keys use the yyyy-MM-dd pattern so they can be compared as plain strings with
        // FutureBean.getDate(); tomorrow is now plus 24*60*60*1000 = 86,400,000 ms, a value that
        // fits in an int.
        String date = Utils.getDateByTimeMillis(System.currentTimeMillis(), "yyyy-MM-dd");
        String tomorrowDate = Utils.getDateByTimeMillis(System.currentTimeMillis() + 24 * 60 * 60 * 1000, "yyyy-MM-dd");

        WeatherResultBean.FutureBean todayFutures = null, tomorrowFutures = null;
        if (future != null && future.size() > 0) {
            // The loop has no break, so if several entries share a date the last one wins.
            for (int i = 0; i < future.size(); i++) {
                if (date.equals(future.get(i).getDate())) {
                    todayFutures = future.get(i);
                }

                if (tomorrowDate.equals(future.get(i).getDate())) {
                    tomorrowFutures = future.get(i);
                }
            }
        }

        if (this.today_temperature_range != null) {
            if (todayFutures != null) {
                this.today_temperature_range.setText(todayFutures.getTemperature());

                // The day code from wid is mapped to a drawable resource by covertWidToIcon;
                // without wid a transparent drawable replaces any icon left by an earlier setUp
                // call.
                if (todayFutures.getWid() != null) {
                    String day = todayFutures.getWid().getDay();
                    this.today_weather_icon.setImageResource(HotWeatherBean.covertWidToIcon(day));
                } else {
                    this.today_weather_icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            } else {
                // No entry matched today's date, so a placeholder range is shown and the icon is
                // cleared.
                this.today_temperature_range.setText("--/--℃");
                this.today_weather_icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // Same matching and fallbacks as for today, applied to tomorrow's entry.
        if (this.tomorrow_temperature_range != null) {
            if (tomorrowFutures != null) {
                this.tomorrow_temperature_range.setText(tomorrowFutures.getTemperature());

                if (tomorrowFutures.getWid() != null) {
                    String day = tomorrowFutures.getWid().getDay();
                    this.tomorrow_weather_icon.setImageResource(HotWeatherBean.covertWidToIcon(day));
                } else {
                    this.tomorrow_weather_icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            } else {
                this.tomorrow_temperature_range.setText("--/--℃");
                this.tomorrow_weather_icon.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }
}
