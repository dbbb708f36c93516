// Stand-in for ResideMenu (not served): com.special.ResideMenu.ResideMenu.
package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashSet;
import java.util.Set;

/**
 * A side menu behind the activity: attached to the activity, it holds the activity's view over a background
 * and the menus; a sideways swipe opens the left (or right) menu by shrinking and sliding the activity's view
 * aside, and a tap on that view closes it.
 */
public class ResideMenu extends FrameLayout {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    private final ImageView background;
    private final ScrollView leftMenuView;
    private final ScrollView rightMenuView;
    private final LinearLayout leftMenu;
    private final LinearLayout leftItems;
    private final LinearLayout rightItems;
    private final Set<Integer> disabledDirections = new HashSet<>();
    private View viewActivity;
    private float scaleValue = 0.5f;
    private boolean shadowVisible = true;
    private boolean opened;
    private int openDirection;
    private float downX;
    private float downY;

    public ResideMenu(Context context) {
        super(context);
        background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        leftMenu = new LinearLayout(context);
        leftMenu.setOrientation(LinearLayout.VERTICAL);
        leftItems = new LinearLayout(context);
        leftItems.setOrientation(LinearLayout.VERTICAL);
        leftMenu.addView(leftItems);
        leftMenuView = new ScrollView(context);
        leftMenuView.addView(leftMenu);
        leftMenuView.setVisibility(GONE);
        addView(leftMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        rightItems = new LinearLayout(context);
        rightItems.setOrientation(LinearLayout.VERTICAL);
        rightMenuView = new ScrollView(context);
        rightMenuView.addView(rightItems);
        rightMenuView.setVisibility(GONE);
        addView(rightMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setBackground(int imageResource) {
        background.setImageResource(imageResource);
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        if (viewActivity != null) viewActivity.setElevation(visible ? 16 * getResources().getDisplayMetrics().density : 0);
    }

    public void setSwipeDirectionDisable(int direction) {
        disabledDirections.add(direction);
    }

    /** Puts the menu under the activity's view (the decor view's child). */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        viewActivity = decor.getChildAt(0);
        decor.removeViewAt(0);
        addView(viewActivity, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, 0);
        setShadowVisible(shadowVisible);
    }

    public View getLeftMenuView() {
        return leftMenuView;
    }

    public View getRightMenuView() {
        return rightMenuView;
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        (direction == DIRECTION_RIGHT ? rightItems : leftItems).addView(menuItem);
    }

    public void addLeftmenuheader(View header) {
        leftMenu.addView(header, 0);
    }

    public void addLeftmenufooter(View footer) {
        leftMenu.addView(footer);
    }

    public boolean isOpened() {
        return opened;
    }

    public void openMenu(int direction) {
        if (viewActivity == null) return;
        opened = true;
        openDirection = direction;
        (direction == DIRECTION_RIGHT ? rightMenuView : leftMenuView).setVisibility(VISIBLE);
        viewActivity.setPivotX(direction == DIRECTION_RIGHT ? 0 : viewActivity.getWidth());
        viewActivity.setPivotY(viewActivity.getHeight() / 2f);
        float shift = getWidth() * 0.6f;
        viewActivity.animate().scaleX(scaleValue).scaleY(scaleValue)
                .translationX(direction == DIRECTION_RIGHT ? -shift : shift).setDuration(250).start();
    }

    public void closeMenu() {
        if (viewActivity == null) return;
        opened = false;
        viewActivity.animate().scaleX(1f).scaleY(1f).translationX(0).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!opened) {
                    leftMenuView.setVisibility(GONE);
                    rightMenuView.setVisibility(GONE);
                }
            }
        }).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return opened && onActivityView(ev);
            case MotionEvent.ACTION_MOVE:
                if (opened) return false;
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                float slop = 24 * getResources().getDisplayMetrics().density;
                if (Math.abs(dx) > slop && Math.abs(dx) > 2 * Math.abs(dy)) {
                    int direction = dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT;
                    if (!disabledDirections.contains(direction)) {
                        openMenu(direction);
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && opened && onActivityView(event)) closeMenu();
        return true;
    }

    private boolean onActivityView(MotionEvent ev) {
        if (viewActivity == null) return false;
        float x = ev.getX();
        return openDirection == DIRECTION_RIGHT ? x < getWidth() * 0.4f : x > getWidth() * 0.6f;
    }
}
