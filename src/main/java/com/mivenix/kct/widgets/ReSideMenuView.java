/*
 * Builds a left-side sliding menu for a FragmentActivity and keeps it in static fields, so
 * repeated calls from the same activity reuse it. getInstance configures the menu and adds four
 * navigation items. It then adds a header and footer from the lazily created getters and attaches
 * the menu to the activity. Each item's click handler reads the stored user info at click time,
 * then either opens its screen or shows a dialog asking the user to log in or bind a phone number.
 * Those dialogs start the login or phone-binding screen with startActivityForResult, so the
 * calling activity gets the outcome under request code 99 or 100.
 */
package com.mivenix.kct.widgets;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.UserinfoEntity;
import com.mivenix.kct.ui.activity.FuliActivity;
import com.mivenix.kct.ui.activity.LoginActivity;
import com.mivenix.kct.ui.activity.MyShareActivity;
import com.mivenix.kct.ui.activity.UserCommentsListActivity;
import com.mivenix.kct.ui.activity.UserMessageListActivity;
import com.mivenix.kct.utils.PreferencesUtils;
import com.github.cytetec.library.utils.DensityUtils;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import im.yixin.sdk.util.StringUtil;

public class ReSideMenuView {

    /**
     * Shared by every caller; its context identifies which activity the current menu is attached
     * to.
     */
    private static ResideMenu resideMenu;

    /**
     * Created lazily by getLeftMenuHeader and cleared by getInstance when the activity changes;
     * the footer field below works the same way.
     */
    private static LeftMenuHeader leftMenuHeader;

    private static LeftMenuFooter leftMenuFooter;

    /**
     * The first call builds the menu and attaches it to that activity. A call with a different
     * activity builds a new menu for it; calls with the same activity return the same menu.
     */
    public static ResideMenu getInstance(final FragmentActivity activity) {
        // The comparison is by identity, so a recreated activity, for example after rotation, is a
        // new object and gets a freshly built menu.
        if (resideMenu == null || resideMenu.getContext() != activity) {
            if (resideMenu != null) {
                // The header and footer belong to the previous menu and activity, so build them again.
                leftMenuHeader = null;
                leftMenuFooter = null;
            }
            resideMenu = new ResideMenu(activity);
            resideMenu.setBackground(R.drawable.appbg_left);
            resideMenu.setScaleValue(0.9f);
            resideMenu.setShadowVisible(false);
            // 禁用右侧菜单：
            resideMenu.setSwipeDirectionDisable(1);
            // 将菜单bar添加到主界面
            resideMenu.attachToActivity(activity);
            // 设置菜单的宽度为屏幕的宽度的7/10
            resideMenu.getLeftMenuView().getLayoutParams().width = DensityUtils.getDisplayWidth(activity) * 7 / 10;

            // The array must hold at least four entries, since the four items take indexes 0 to 3
            // as their labels; a shorter array throws ArrayIndexOutOfBoundsException.
            String[] navigationArrays = activity.getResources().getStringArray(R.array.navigation_list);
            // create menu items;
            ResideMenuItem itemMenu1 = new ResideMenuItem(activity, R.drawable.icon_01, navigationArrays[0],
                    4);
            // User info is read on each click rather than when the menu is built, so logging in
            // after the menu exists takes effect without rebuilding it. A blank user id counts as
            // logged out and leads to the login dialog.
            itemMenu1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
                    if (StringUtil.isNotBlank(userinfoEntity.getUserid())) {
                        Intent i = new Intent(activity, UserCommentsListActivity.class);
                        activity.startActivity(i);
                    } else {
                        userLoginMesDialog(activity);
                    }
                }
            });

            ResideMenuItem itemMenu2 = new ResideMenuItem(activity, R.drawable.icon_02, navigationArrays[1],
                    4);
            itemMenu2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
                    if (StringUtil.isNotBlank(userinfoEntity.getUserid())) {
                        Intent i = new Intent(activity, UserMessageListActivity.class);
                        activity.startActivity(i);
                    } else {
                        userLoginMesDialog(activity);
                    }
                }
            });

            ResideMenuItem itemMenu3 = new ResideMenuItem(activity, R.drawable.icon_03, navigationArrays[2],
                    4);
            // Unlike the first two items, this one also needs a non-blank phone number; a
            // logged-in user without one gets the bind-phone dialog instead of the screen.
            itemMenu3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
                    if (StringUtil.isNotBlank(userinfoEntity.getUserid())) {
                        //判断用户是否已绑定手机号
                        if (StringUtil.isNotBlank(userinfoEntity.getPhone_num())) {
                            Intent i = new Intent(activity, FuliActivity.class);
                            activity.startActivity(i);
                        } else {
                            bindPhoneMesDialog(activity);
                        }
                    } else {
                        userLoginMesDialog(activity);
                    }

                }
            });

            ResideMenuItem itemMenu4 = new ResideMenuItem(activity, R.drawable.icon_04, navigationArrays[3],
                    4);
            // Same login-then-phone gate as the third item, leading to the share screen.
            itemMenu4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserinfoEntity userinfoEntity = PreferencesUtils.readUserInfo();
                    if (StringUtil.isNotBlank(userinfoEntity.getUserid())) {
                        //判断用户是否已绑定手机号
                        if (StringUtil.isNotBlank(userinfoEntity.getPhone_num())) {
                            Intent i = new Intent(activity, MyShareActivity.class);
                            activity.startActivity(i);
                        } else {
                            bindPhoneMesDialog(activity);
                        }
                    } else {
                        userLoginMesDialog(activity);
                    }

                }
            });

            // All four items go to the same side, and the order of these calls sets the order in
            // which they are listed.
            resideMenu.addMenuItem(itemMenu1, 0);// 添加左侧菜单
            resideMenu.addMenuItem(itemMenu2, 0);
            resideMenu.addMenuItem(itemMenu3, 0);
            resideMenu.addMenuItem(itemMenu4, 0);

            // 添加菜单的头部
            LeftMenuHeader leftMenuHeader = getLeftMenuHeader(activity);
            // The header comes from the cached getter, which builds it for this activity after the
            // reset above; the local variable shadows the static field but holds the same object.
            resideMenu.addLeftmenuheader(leftMenuHeader);

            // 添加菜单的Footer
            LeftMenuFooter leftMenuFooter = getLeftMenuFooter(activity);
            resideMenu.addLeftmenufooter(leftMenuFooter);
        }
        return resideMenu;
    }

    /**
     * Confirm opens the phone-binding screen through updatePhoneNum, and cancel only dismisses.
     * Nothing is recorded, so the dialog appears again on the next gated click.
     */
    public static void bindPhoneMesDialog(final FragmentActivity fragmentActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
        builder.setTitle("提示");
        builder.setMessage("请绑定手机号");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                updatePhoneNum(fragmentActivity);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //参数都设置完成了，创建并显示出来
        builder.create().show();
    }

    /**
     * Confirm starts the login screen for a result with request code 99, so the host activity's
     * onActivityResult must check that code to react to a completed login.
     */
    public static void userLoginMesDialog(final FragmentActivity fragmentActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
        builder.setTitle("提示");
        builder.setMessage("请先登录，领取福利须绑定手机号");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(fragmentActivity, LoginActivity.class);
                fragmentActivity.startActivityForResult(i, 99); // 99:请求码
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //参数都设置完成了，创建并显示出来
        builder.create().show();
    }

    /**
     * Request code 100 lets the host activity tell a phone-binding result apart from a login
     * result, which uses 99.
     */
    private static void updatePhoneNum(FragmentActivity fragmentActivity) {
        Intent i = new Intent(fragmentActivity, Personal_BindPhoneDialogActivity.class);
        fragmentActivity.startActivityForResult(i, 100); //100:请求码
    }

    /**
     * Builds the header only when the field is null, so the passed activity is used only then.
     * Later callers receive the view built for the earlier activity until getInstance clears the
     * field.
     */
    public static LeftMenuHeader getLeftMenuHeader(FragmentActivity fragmentActivity) {
        if (leftMenuHeader == null) {
            leftMenuHeader = new LeftMenuHeader(fragmentActivity);
        }
        return leftMenuHeader;
    }

    /**
     * Same lazy caching as the header getter, with the same reset rule in getInstance.
     */
    public static LeftMenuFooter getLeftMenuFooter(FragmentActivity activity) {
        if (leftMenuFooter == null) {
            leftMenuFooter = new LeftMenuFooter(activity);
        }
        return leftMenuFooter;
    }
}
