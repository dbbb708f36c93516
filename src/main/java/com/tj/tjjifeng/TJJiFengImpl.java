package com.tj.tjjifeng;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.TJJiFengProvider;
import com.tj.tjbase.utils.ToastUtils;

/**
 * Routes the points screens: my points, the points detail and the receiving addresses need a
 * login (without one the user gets a toast and the login screen); the points mall and a product
 * page open for everyone. The screens are named, not linked, so the route builds before them.
 */
@Route(path = RoutePath.TJ_INTEGRAL)
public class TJJiFengImpl implements TJJiFengProvider {

    private static final String PACKAGE = "com.tj.tjjifeng.activity.";

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchJiFengActivity(Context context) {
        launchJiFengActivity(context, null);
    }

    /**
     * viewPage names the page for the page-view count of the points screen ("我的积分" ...).
     */
    @Override
    public void launchJiFengActivity(Context context, String viewPage) {
        if (loginFirst(context)) {
            return;
        }
        Intent intent = intent(context, "UserIntegralActivity2");
        if (viewPage != null) {
            intent.putExtra("view_page", viewPage);
        }
        context.startActivity(intent);
    }

    @Override
    public void launchJiFengDetailActivity(Context context) {
        if (loginFirst(context)) {
            return;
        }
        context.startActivity(intent(context, "UserIntegralDetailActivity"));
    }

    @Override
    public void launchJiFengShoppingMallActivity(Context context) {
        context.startActivity(intent(context, "IntegralMainActivity"));
    }

    @Override
    public void launchJiFengShopDetailActivity(Context context, int goodId) {
        context.startActivity(intent(context, "ProductDetailActivity").putExtra("commodityId", goodId));
    }

    @Override
    public void launchJiFengShopUserAddressActivity(Context context) {
        if (loginFirst(context)) {
            return;
        }
        context.startActivity(intent(context, "UserAddressActivity"));
    }

    private static Intent intent(Context context, String activity) {
        Intent intent = new Intent().setClassName(context, PACKAGE + activity);
        // NEW_TASK lets this start from a non-Activity context, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static boolean loginFirst(Context context) {
        if (User.isAlreadyLogined()) {
            return false;
        }
        ToastUtils.showToast("请先登录");
        TJAppProviderImplWrap.getInstance().launchUserLogin(context);
        return true;
    }
}
