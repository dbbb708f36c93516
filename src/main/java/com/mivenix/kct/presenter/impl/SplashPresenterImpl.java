package com.mivenix.kct.presenter.impl;

import android.content.Context;
import android.view.animation.Animation;

import com.mivenix.kct.interactor.SplashInteractor;
import com.mivenix.kct.interactor.impl.SplashInteractorImpl;
import com.mivenix.kct.presenter.Presenter;
import com.mivenix.kct.view.SplashView;

/**
 * 启动页业务：显示背景与文字，背景动画结束后进入首页
 */
public class SplashPresenterImpl implements Presenter {

    private Context mContext;
    private SplashView mSplashView;
    private SplashInteractor mSplashInteractor;

    public SplashPresenterImpl(Context context, SplashView splashView) {
        mContext = context;
        mSplashView = splashView;
        mSplashInteractor = new SplashInteractorImpl();
    }

    @Override
    public void initialized() {
        mSplashView.initializeViews(mSplashInteractor.getVersionName(mContext),
                mSplashInteractor.getCopyright(mContext),
                mSplashInteractor.getBackgroundImageResID());

        Animation animation = mSplashInteractor.getBackgroundImageAnimation(mContext);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mSplashView.navigateToHomePage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mSplashView.animateBackgroundImage(animation);
    }
}
