package com.mivenix.kct.ui.base;

/**
 * Told of each lifecycle step of the screen it is set on.
 */
public interface OnLifeCycleChangeListener {
    void onLifeCycleCreate();

    void onLifeCycleStart();

    void onLifeCycleResume();

    void onLifeCyclePause();

    void onLifeCycleStop();

    void onLifeCycleDestroy();
}
