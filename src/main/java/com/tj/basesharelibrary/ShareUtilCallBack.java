package com.tj.basesharelibrary;

/**
 * The outcome of a share.
 */
public interface ShareUtilCallBack {
    void shareSuccess();

    void shareFailed();

    void shareCancel();
}
