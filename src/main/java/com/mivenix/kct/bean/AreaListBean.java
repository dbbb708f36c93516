/*
 * Holds the three-level area tree along with a success flag, suc. The province and city levels
 * also give their name without a trailing 省 or 市, through the shared weatherName.
 */
package com.mivenix.kct.bean;

import java.util.List;

/**
 * The area table (getAreaList): provinces, their cities, the cities' districts.
 */
public class AreaListBean implements java.io.Serializable {
    private int suc;
    private List<DatasBean> datas;

    public int getSuc() {
        return suc;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /** The name as weather and location give it: without a trailing 省 or 市 (湖北省 is 湖北). */
    static String weatherName(String name) {
        // The length check keeps a one-character name such as 市 whole instead of emptying it, and
        // null passes through unchanged. Only one trailing character is dropped: 北京市 gives 北京.
        if (name != null && name.length() > 1 && (name.endsWith("省") || name.endsWith("市"))) {
            return name.substring(0, name.length() - 1);
        }
        return name;
    }

    /**
     * A province has a name and its cities but no code, unlike cities and districts.
     */
    public static class DatasBean implements java.io.Serializable {
        private String name;
        private List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public String getWeatherCityName() {
            return weatherName(name);
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX implements java.io.Serializable {
            private String name;
            private String code;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public String getWeatherCityName() {
                return weatherName(name);
            }

            public String getCode() {
                return code;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * The district level keeps only a name and a code, with no children and no weather
             * name.
             */
            public static class ChildrenBean implements java.io.Serializable {
                private String name;
                private String code;

                public String getName() {
                    return name;
                }

                public String getCode() {
                    return code;
                }
            }
        }
    }
}
