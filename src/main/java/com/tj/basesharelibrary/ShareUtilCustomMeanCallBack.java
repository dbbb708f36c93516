package com.tj.basesharelibrary;

/**
 * A share callback that also hears the panel's own entries (news card, font size, copy link).
 */
public interface ShareUtilCustomMeanCallBack extends ShareUtilCallBack {
    void customMenu(ShareEnum shareEnum);
}
