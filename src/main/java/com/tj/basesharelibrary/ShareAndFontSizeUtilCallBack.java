package com.tj.basesharelibrary;

/**
 * The callback of the share-and-font-size panel: the share outcome and its three own entries.
 */
public interface ShareAndFontSizeUtilCallBack extends ShareUtilCallBack {
    void fontSizeChange();

    void copyLink();

    void newsCard();
}
