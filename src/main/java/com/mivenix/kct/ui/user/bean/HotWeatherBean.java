/*
 * Holds one day's weather summary for display (description text, low and high temperature as
 * strings, and an int resource id) and supplies static lookups that turn a two-character weather
 * code string into a mipmap resource id. covertWidToIcon picks from the full-size icon set, while
 * covertWidToHomeIconWhite and covertWidToHomeIcon both pick from the _small set and return the
 * same resource for every input. All three lookups share one code table: most codes map to the
 * icon with the same number, codes 21 to 25 reuse icon 08, codes 26 to 28 reuse icon 15, and
 * empty, null or unlisted codes fall back to icon 00.
 */
package com.mivenix.kct.ui.user.bean;

import android.text.TextUtils;

import com.mivenix.kct.R;

/**
 * Plain mutable holder; the temperatures are kept as text, so no unit conversion or numeric check
 * happens here.
 */
public class HotWeatherBean {

    private String des;
    private String lowTemperature;
    private String highTemperature;
    /**
     * An int resource id rather than the code string, so it can be filled with the result of one
     * of the static lookups below.
     */
    private int weatherIcon;


    /**
     * Stores all four values as given; null strings and any int are accepted unchecked.
     */
    public HotWeatherBean(String des, String lowTemperature, String highTemperature, int weatherIcon) {
        this.des = des;
        this.lowTemperature = lowTemperature;
        this.highTemperature = highTemperature;
        this.weatherIcon = weatherIcon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(String lowTemperature) {
        this.lowTemperature = lowTemperature;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(String highTemperature) {
        this.highTemperature = highTemperature;
    }

    public int getWeatherIcon() {
        return weatherIcon;
    }

    public void setWeatherIcon(int weatherIcon) {
        this.weatherIcon = weatherIcon;
    }

    /**
     * Resolves a code by exact, case-sensitive string match, so the code must be in zero-padded
     * form: "05" yields icon_weather_05, while "5" or " 05" match no case and yield
     * icon_weather_00.
     */
    public static int covertWidToIcon(String wid) {
        // TextUtils.isEmpty is true for both null and "", and this early return keeps null out of
        // the switch, where switching on a null String would throw NullPointerException.
        if (TextUtils.isEmpty(wid)) {
            return R.mipmap.icon_weather_00;
        }
        int code;
        switch (wid) {
            case "00":
                code = R.mipmap.icon_weather_00;
                break;
            case "01":
                code = R.mipmap.icon_weather_01;
                break;
            case "02":
                code = R.mipmap.icon_weather_02;
                break;
            case "03":
                code = R.mipmap.icon_weather_03;
                break;
            case "04":
                code = R.mipmap.icon_weather_04;
                break;
            case "05":
                code = R.mipmap.icon_weather_05;
                break;
            case "06":
                code = R.mipmap.icon_weather_06;
                break;
            case "07":
                code = R.mipmap.icon_weather_07;
                break;
            // Codes 08 and 21 through 25 all share icon 08, so for example "23" returns
            // icon_weather_08.
            case "08":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
                code = R.mipmap.icon_weather_08;
                break;
            case "09":
                code = R.mipmap.icon_weather_09;
                break;
            case "10":
                code = R.mipmap.icon_weather_10;
                break;
            case "11":
                code = R.mipmap.icon_weather_11;
                break;
            case "12":
                code = R.mipmap.icon_weather_12;
                break;
            case "13":
                code = R.mipmap.icon_weather_13;
                break;
            case "14":
                code = R.mipmap.icon_weather_14;
                break;
            // Codes 15 and 26 through 28 share icon 15; "27" returns icon_weather_15.
            case "15":
            case "26":
            case "27":
            case "28":
                code = R.mipmap.icon_weather_15;
                break;
            case "16":
                code = R.mipmap.icon_weather_16;
                break;
            case "17":
                code = R.mipmap.icon_weather_17;
                break;
            case "18":
                code = R.mipmap.icon_weather_18;
                break;
            case "19":
                code = R.mipmap.icon_weather_19;
                break;
            case "20":
                code = R.mipmap.icon_weather_20;
                break;
            case "29":
                code = R.mipmap.icon_weather_29;
                break;
            case "30":
                code = R.mipmap.icon_weather_30;
                break;
            case "31":
                code = R.mipmap.icon_weather_31;
                break;
            // 53 is the only listed code above 31; codes 32 to 52 and anything else reach the
            // default.
            case "53":
                code = R.mipmap.icon_weather_53;
                break;
            // Unknown codes get the same icon as the empty case, so code is always assigned and
            // any non-null input returns a valid id.
            default:
                code = R.mipmap.icon_weather_00;
        }
        return code;
    }

    /**
     * Same code table and fallbacks as covertWidToIcon, but each result is the _small variant; for
     * example "21" gives icon_weather_08_small and "99" gives icon_weather_00_small.
     */
    public static int covertWidToHomeIconWhite(String wid) {
        if (TextUtils.isEmpty(wid)) {
            return R.mipmap.icon_weather_00_small;
        }
        int code;
        switch (wid) {
            case "00":
                code = R.mipmap.icon_weather_00_small;
                break;
            case "01":
                code = R.mipmap.icon_weather_01_small;
                break;
            case "02":
                code = R.mipmap.icon_weather_02_small;
                break;
            case "03":
                code = R.mipmap.icon_weather_03_small;
                break;
            case "04":
                code = R.mipmap.icon_weather_04_small;
                break;
            case "05":
                code = R.mipmap.icon_weather_05_small;
                break;
            case "06":
                code = R.mipmap.icon_weather_06_small;
                break;
            case "07":
                code = R.mipmap.icon_weather_07_small;
                break;
            case "08":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
                code = R.mipmap.icon_weather_08_small;
                break;
            case "09":
                code = R.mipmap.icon_weather_09_small;
                break;
            case "10":
                code = R.mipmap.icon_weather_10_small;
                break;
            case "11":
                code = R.mipmap.icon_weather_11_small;
                break;
            case "12":
                code = R.mipmap.icon_weather_12_small;
                break;
            case "13":
                code = R.mipmap.icon_weather_13_small;
                break;
            case "14":
                code = R.mipmap.icon_weather_14_small;
                break;
            case "15":
            case "26":
            case "27":
            case "28":
                code = R.mipmap.icon_weather_15_small;
                break;
            case "16":
                code = R.mipmap.icon_weather_16_small;
                break;
            case "17":
                code = R.mipmap.icon_weather_17_small;
                break;
            case "18":
                code = R.mipmap.icon_weather_18_small;
                break;
            case "19":
                code = R.mipmap.icon_weather_19_small;
                break;
            case "20":
                code = R.mipmap.icon_weather_20_small;
                break;
            case "29":
                code = R.mipmap.icon_weather_29_small;
                break;
            case "30":
                code = R.mipmap.icon_weather_30_small;
                break;
            case "31":
                code = R.mipmap.icon_weather_31_small;
                break;
            case "53":
                code = R.mipmap.icon_weather_53_small;
                break;
            default:
                code = R.mipmap.icon_weather_00_small;
        }
        return code;
    }

    /**
     * Returns exactly what covertWidToHomeIconWhite returns for every input, including
     * icon_weather_00_small for empty or unknown codes, so editing one table without the other
     * makes the two differ.
     */
    public static int covertWidToHomeIcon(String wid) {
        if (TextUtils.isEmpty(wid)) {
            return R.mipmap.icon_weather_00_small;
        }
        int code;
        switch (wid) {
            case "00":
                code = R.mipmap.icon_weather_00_small;
                break;
            case "01":
                code = R.mipmap.icon_weather_01_small;
                break;
            case "02":
                code = R.mipmap.icon_weather_02_small;
                break;
            case "03":
                code = R.mipmap.icon_weather_03_small;
                break;
            case "04":
                code = R.mipmap.icon_weather_04_small;
                break;
            case "05":
                code = R.mipmap.icon_weather_05_small;
                break;
            case "06":
                code = R.mipmap.icon_weather_06_small;
                break;
            case "07":
                code = R.mipmap.icon_weather_07_small;
                break;
            case "08":
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
                code = R.mipmap.icon_weather_08_small;
                break;
            case "09":
                code = R.mipmap.icon_weather_09_small;
                break;
            case "10":
                code = R.mipmap.icon_weather_10_small;
                break;
            case "11":
                code = R.mipmap.icon_weather_11_small;
                break;
            case "12":
                code = R.mipmap.icon_weather_12_small;
                break;
            case "13":
                code = R.mipmap.icon_weather_13_small;
                break;
            case "14":
                code = R.mipmap.icon_weather_14_small;
                break;
            case "15":
            case "26":
            case "27":
            case "28":
                code = R.mipmap.icon_weather_15_small;
                break;
            case "16":
                code = R.mipmap.icon_weather_16_small;
                break;
            case "17":
                code = R.mipmap.icon_weather_17_small;
                break;
            case "18":
                code = R.mipmap.icon_weather_18_small;
                break;
            case "19":
                code = R.mipmap.icon_weather_19_small;
                break;
            case "20":
                code = R.mipmap.icon_weather_20_small;
                break;
            case "29":
                code = R.mipmap.icon_weather_29_small;
                break;
            case "30":
                code = R.mipmap.icon_weather_30_small;
                break;
            case "31":
                code = R.mipmap.icon_weather_31_small;
                break;
            case "53":
                code = R.mipmap.icon_weather_53_small;
                break;
            default:
                code = R.mipmap.icon_weather_00_small;
        }
        return code;
    }
}
