// Stand-in for the com.mvp.library MVP base (not served): a view that shows loading and no-data states.
package com.mvp.library.base;

public interface MvpBaseView {
    void hideLoading();

    void ShowNoData();
}
