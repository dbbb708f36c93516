/*
 * Holds a parsed weather reply: a status code, a message, and data with the city, the current
 * temperature and a list of forecast days. Only some fields have getters. The city, each
 * forecast's weather text and the night field of wid are stored but cannot be read through this
 * class. Temperatures and dates stay as the strings received.
 */
package com.mivenix.kct.ui.user.bean;

import java.util.List;

/**
 * The answer of getTodayWeatherInfoByCityName: the city's weather now and for the coming days.
 */
public class WeatherResultBean {

    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String city;
        private RealTimeBean realtime;
        private List<FutureBean> future;

        public RealTimeBean getRealtime() {
            return realtime;
        }

        public List<FutureBean> getFuture() {
            return future;
        }
    }

    public static class RealTimeBean {
        private String temperature;

        public String getTemperature() {
            return temperature;
        }
    }

    public static class FutureBean {
        private String date;
        private String temperature;
        private String weather;
        private WidBean wid;

        public String getDate() {
            return date;
        }

        public String getTemperature() {
            return temperature;
        }

        public WidBean getWid() {
            return wid;
        }
    }

    public static class WidBean {
        private String day;
        private String night;

        public String getDay() {
            return day;
        }
    }
}
