// Stand-in for EasyFloat (not served): com.lzf.easyfloat.EasyFloat.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.utils.CommonFloatHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Floating views over the app's screens, dragged by touch. A float made without a show pattern lives in one
 * activity's content view, found by activity and tag; one made with a show pattern is the app's float and moves
 * into each activity that resumes (except the filtered ones). No system overlay window is used.
 */
public class EasyFloat {
    private static final Map<String, View> activityFloats = new HashMap<>();
    private static View appFloat;
    private static Builder appFloatBuilder;
    private static boolean appFloatShown;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    private static String key(Activity activity, String tag) {
        return System.identityHashCode(activity) + "/" + (tag == null ? "default" : tag);
    }

    public static boolean isShow(Activity activity, String tag) {
        View view = activityFloats.get(key(activity, tag));
        return view != null && view.getParent() != null && view.getVisibility() == View.VISIBLE;
    }

    public static void dismiss(Activity activity, String tag) {
        View view = activityFloats.remove(key(activity, tag));
        if (view == null) return;
        CommonFloatHelper.detach(view);
        Builder builder = (Builder) view.getTag(CommonFloatHelper.BUILDER_KEY);
        if (builder != null && builder.callbacks != null) builder.callbacks.dismiss();
    }

    public static void hide(Activity activity, String tag) {
        View view = activityFloats.get(key(activity, tag));
        if (view == null) return;
        view.setVisibility(View.GONE);
        Builder builder = (Builder) view.getTag(CommonFloatHelper.BUILDER_KEY);
        if (builder != null && builder.callbacks != null) builder.callbacks.hide(view);
    }

    public static boolean appFloatIsShow() {
        return appFloat != null && appFloatShown;
    }

    public static View getAppFloatView() {
        return appFloat;
    }

    public static void showAppFloat() {
        if (appFloat == null) return;
        appFloatShown = true;
        appFloat.setVisibility(View.VISIBLE);
        if (appFloatBuilder.callbacks != null) appFloatBuilder.callbacks.show(appFloat);
    }

    public static void hideAppFloat() {
        if (appFloat == null) return;
        appFloatShown = false;
        appFloat.setVisibility(View.GONE);
        if (appFloatBuilder.callbacks != null) appFloatBuilder.callbacks.hide(appFloat);
    }

    /** The settings of one float. */
    public static class Builder {
        private final Context context;
        private int layoutId;
        private OnInvokeView invokeView;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private ShowPattern showPattern;
        private final Set<String> filter = new HashSet<>();
        private int x;
        private int y;
        private String tag;
        private OnFloatCallbacks callbacks;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setFilter(Class<?>... classes) {
            for (Class<?> c : classes) filter.add(c.getName());
            return this;
        }

        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public void show() {
            if (layoutId == 0) {
                created(false, "no layout", null);
                return;
            }
            View view = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            view.setTag(CommonFloatHelper.BUILDER_KEY, this);
            setUpDrag(view);
            if (invokeView != null) invokeView.invoke(view);
            if (showPattern == null) {
                if (!(context instanceof Activity)) {
                    created(false, "an activity float needs an activity", null);
                    return;
                }
                Activity activity = (Activity) context;
                dismiss(activity, tag);
                activityFloats.put(key(activity, tag), view);
                attach(activity, view);
            } else {
                // Here a new app float replaces the previous one whatever its tag, unlike
                // EasyFloat, which keeps app floats apart by tag.
                if (appFloat != null) CommonFloatHelper.detach(appFloat);
                appFloat = view;
                appFloatBuilder = this;
                appFloatShown = true;
                // No overlay permission is checked or asked for here, unlike EasyFloat, which asks
                // for it before it shows an app float and reports a refusal through createdResult.
                Application app = (Application) context.getApplicationContext();
                CommonFloatHelper.follow(app, new CommonFloatHelper.OnResumed() {
                    @Override
                    public void onResumed(Activity activity) {
                        if (appFloat == null || appFloatBuilder != Builder.this) return;
                        if (filter.contains(activity.getClass().getName())) {
                            CommonFloatHelper.detach(appFloat);
                        } else {
                            attach(activity, appFloat);
                        }
                    }
                });
                if (context instanceof Activity && !filter.contains(context.getClass().getName())) {
                    attach((Activity) context, view);
                }
            }
            created(true, null, view);
            if (callbacks != null) callbacks.show(view);
        }

        private void created(boolean ok, String msg, View view) {
            if (callbacks != null) callbacks.createdResult(ok, msg, view);
        }

        private void attach(Activity activity, View view) {
            ViewGroup content = activity.findViewById(Window.ID_ANDROID_CONTENT);
            if (content == null || view.getParent() == content) return;
            CommonFloatHelper.detach(view);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            content.addView(view, lp);
            if (view.getTag(CommonFloatHelper.PLACED_KEY) == null) {
                view.setX(x);
                view.setY(y);
                view.setTag(CommonFloatHelper.PLACED_KEY, Boolean.TRUE);
            }
        }

        private void setUpDrag(final View view) {
            view.setOnTouchListener(new View.OnTouchListener() {
                private float lastX;
                private float lastY;
                private boolean dragging;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (callbacks != null) callbacks.touchEvent(v, event);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            dragging = false;
                            return false;
                        case MotionEvent.ACTION_MOVE:
                            float dx = event.getRawX() - lastX;
                            float dy = event.getRawY() - lastY;
                            if (!dragging && Math.abs(dx) < 8 && Math.abs(dy) < 8) return false;
                            dragging = true;
                            v.setX(v.getX() + dx);
                            v.setY(v.getY() + dy);
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            if (callbacks != null) callbacks.drag(v, event);
                            return true;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            if (!dragging) return false;
                            dragging = false;
                            View parent = (View) v.getParent();
                            if (parent != null && sidePattern == SidePattern.LEFT) v.setX(0);
                            if (parent != null && sidePattern == SidePattern.RIGHT) v.setX(parent.getWidth() - v.getWidth());
                            if (callbacks != null) callbacks.dragEnd(v);
                            return true;
                        default:
                            return false;
                    }
                }
            });
        }
    }
}
