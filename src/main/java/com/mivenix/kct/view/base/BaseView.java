/*
 * Contract a screen implements to show or hide loading and report errors.
 */
package com.mivenix.kct.view.base;

public interface BaseView {


    void showLoading(String title);

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();

}
