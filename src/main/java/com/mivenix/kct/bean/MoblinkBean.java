/*
 * Groups the parameters of a restored link as the nested Params, which holds six string keys, each
 * with its own getter and setter.
 */
package com.mivenix.kct.bean;

public class MoblinkBean implements java.io.Serializable {

    /** The parameters of a restored link scene: key1 the kind of content, the others its id, title, picture, address. */
    public static class Params implements java.io.Serializable {
        /**
         * Each key is null until it is set or parsed, so a reader that asks for a key this link
         * lacks gets null, not an empty string.
         */
        private String key1;

        public String getKey1() {
            return key1;
        }

        public void setKey1(String key1) {
            this.key1 = key1;
        }

        private String key2;

        public String getKey2() {
            return key2;
        }

        public void setKey2(String key2) {
            this.key2 = key2;
        }

        private String key3;

        public String getKey3() {
            return key3;
        }

        public void setKey3(String key3) {
            this.key3 = key3;
        }

        private String key4;

        public String getKey4() {
            return key4;
        }

        public void setKey4(String key4) {
            this.key4 = key4;
        }

        private String key5;

        public String getKey5() {
            return key5;
        }

        public void setKey5(String key5) {
            this.key5 = key5;
        }

        /**
         * key6 closes the set; a link that carries more than six values has no field for the extra
         * ones.
         */
        private String key6;

        public String getKey6() {
            return key6;
        }

        public void setKey6(String key6) {
            this.key6 = key6;
        }
    }
}
