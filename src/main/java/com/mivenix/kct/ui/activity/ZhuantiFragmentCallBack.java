/*
 * Lets a caller pass a title, share text and share URL to whoever implements it.
 */
package com.mivenix.kct.ui.activity;

public interface ZhuantiFragmentCallBack {
    void setShareParams(String title,String shareTxt,String shareUrl);
}
