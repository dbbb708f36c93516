// Stand-in for the com.mvp.library MVP base (not served): a presenter that loads a list and its next pages.
package com.mvp.library.base;

public interface MvpBasePresenter {
    void getData(boolean isPullDownRefresh);

    void getMoreData();
}
