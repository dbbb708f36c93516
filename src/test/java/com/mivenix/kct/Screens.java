package com.mivenix.kct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.ui.basic.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the screen walks share: letting the main looper and the stand-in server's answers run, finding views. */
public final class Screens {

    /** Lets the main thread run its work and the requests to the server come back, in steps of at most 100 ms. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(Math.min(100, millis - t));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Lets the screens run until the condition holds (5 s at most) and tells whether it does. */
    public static boolean until(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /** The screen the app starts next (by whichever screen or context), once it is started: of this class, set up. */
    public static <T extends Activity> T next(Class<T> type) {
        android.content.Intent[] started = new android.content.Intent[1];
        until(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("a screen started", started[0]);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Home's bottom tab of this title made current, once the server's tabs are in. */
    public static void openTab(MainActivity main, String title) {
        ViewPager tabs = main.findViewById(R.id.main_view_pager);
        for (int i = 0; i < 100 && tabs.getAdapter() == null; i++) {
            idle(50);
        }
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            if (title.contentEquals(tabs.getAdapter().getPageTitle(i))) {
                tabs.setCurrentItem(i);
            }
        }
    }

    /** A touch on home's bottom tab of this title, once the server's tabs are in, and a frame drawn once home's pager has scrolled to it. */
    public static void touchTab(MainActivity main, String title) {
        View tabs = main.findViewById(R.id.main_tab_layout);
        assertTrue(until(() -> withText(tabs, title) != null));
        touch(main, withText(tabs, title));
        idle(600);
        drawFrame(main.getWindow().getDecorView());
    }

    /** The home tab's column pager, once the home tab is built (the video tab has one of the same id). */
    public static ViewPager homeColumns(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.mivenix.kct.modules.CompositeFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.column_view_pager);
            }
        }
        return null;
    }

    /** Measures and lays out a screen's views at phone size (so lists make their rows). */
    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Draws a frame of the screen at phone size: a pager set to a page scrolls to it in the frames drawn. */
    public static void drawFrame(View root) {
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** The view that takes a tap on this one: itself, or the nearest view around it with its own click listener. */
    public static View tapTaker(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger's tap at the view's centre: a down and an up sent to its window (a screen's or a dialog's), so what lies on top there takes it. */
    public static void touch(android.view.Window.Callback screen, View view) {
        touch(screen, view, 0);
    }

    /** A finger's tap this many dp above the view's centre, sent to its window as {@link #touch(android.view.Window.Callback, View)} does. */
    public static void touch(android.view.Window.Callback screen, View view, int dpAbove) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f - dpAbove * view.getResources().getDisplayMetrics().density;
        long downTime = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** The toolbar's text that takes a click and reads 发布 (a form's submit). */
    public static View submitText(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView && toolbar.getChildAt(i).hasOnClickListeners()
                    && "发布".contentEquals(((TextView) toolbar.getChildAt(i)).getText())) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no submit text on the toolbar");
    }

    /** The shown text view whose whole text is this. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The list row (a RecyclerView's child) that shows a text containing the given words. */
    public static View rowWithText(View view, String words) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), words) != null) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowWithText(((ViewGroup) view).getChildAt(i), words);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The screen's text view showing these words, once the server's answer is in (fails without one). */
    public static TextView waitFor(Activity screen, String words) {
        TextView found = null;
        for (int i = 0; i < 50 && found == null; i++) {
            idle(100);
            found = find(screen.getWindow().getDecorView(), words);
        }
        assertNotNull(words, found);
        return found;
    }

    /** Waits for a toast with these words to be the latest (fails if another stays). */
    public static void toast(String words) {
        for (int i = 0; i < 50 && !words.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle(100);
        }
        assertEquals(words, ShadowToast.getTextOfLatestToast());
    }

    public static TextView find(View view, String words) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(words)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Calls a public method of TARGET by reflection (a page's JavaScript interface). */
    public static Object invoke(Object target, String name, Class<?>[] types, Object... args) {
        try {
            java.lang.reflect.Method method = target.getClass().getMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
