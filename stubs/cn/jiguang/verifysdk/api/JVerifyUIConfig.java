// Stand-in for Jiguang's JVerifyUIConfig (not served): the look of the one-key login page. The stand-in shows
// no page, so only the privacy check state is kept.
package cn.jiguang.verifysdk.api;

import android.view.View;

/**
 * In this stub the builder's look setters are ignored and only return the builder; only the
 * privacy check state is kept, while the real SDK applies those settings to its login page.
 */
public class JVerifyUIConfig {
    private boolean privacyState;

    public boolean privacyState() {
        return privacyState;
    }

    public static class Builder {
        private boolean privacyState;

        public Builder setDialogTheme(int width, int height, int offsetX, int offsetY, boolean isBottom) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setSloganOffsetY(int y) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setPrivacyOffsetY(int y) { return this; }
        public Builder setCheckedImgPath(String path) { return this; }
        public Builder setUncheckedImgPath(String path) { return this; }
        public Builder setLogBtnImgPath(String path) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setPrivacyText(String before, String after) { return this; }
        public Builder setPrivacyTextWidth(int width) { return this; }
        public Builder setAppPrivacyColor(int textColor, int privacyColor) { return this; }
        public Builder setPrivacyTextCenterGravity(boolean center) { return this; }
        public Builder setPrivacyCheckboxSize(int size) { return this; }
        public Builder setPrivacyCheckboxHidden(boolean hidden) { return this; }
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) { return this; }

        public Builder setPrivacyState(boolean state) {
            this.privacyState = state;
            return this;
        }

        public JVerifyUIConfig build() {
            JVerifyUIConfig config = new JVerifyUIConfig();
            config.privacyState = privacyState;
            return config;
        }
    }
}
