/*
 * Shows a floating guide with an animated image a limited number of times, then hides it.
 * checkPseudoGuide is the only public entry. It checks a fixed cutoff moment, a stored show count
 * and a one-day interval, then calls showPseudoGuide. showPseudoGuide wires the close and image
 * taps and hands off to loadAnim. loadAnim loads the animation through Glide, sizes the image,
 * reveals the container and schedules a fade that ends in hidePseudoGuide. Every hide path goes
 * through hidePseudoGuide, which detaches the container from its parent, so a shown container is
 * used once.
 */
package com.mivenix.kct.hepler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivenix.kct.R;
import com.mivenix.kct.modules.JimuLiveActivity;
import com.mivenix.kct.utils.DeviceUtils;
import com.mivenix.kct.utils.SharedPreferenceUtils;
import com.mivenix.kct.utils.Utils;
import com.github.penfeizhou.animation.FrameAnimationDrawable;
import com.tj.tjbase.customview.JImageView;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.Calendar;

public class PseudoGuideHelper {
    /**
     * Equals 86,400,000 ms. It is compared with a strict greater-than, so a check made exactly one
     * day after the last show is still skipped.
     */
    private static final int INTERVAL_TIME = 1000 * 60 * 60 * 24;//显示时间间隔1天
    private static final String KEY_LAST_SHOW_TIME = "LAST_SHOW_TIME";//上次显示的时间
    private static final String KEY_TOTAL_SHOW_TIMES = "TOTAL_SHOW_TIMES";//总计显示次数
    private static final int MAX_SHOW_TIMES = 5;//最大显示次数
    /**
     * Set in the static block from the device's local time zone. The month argument to
     * Calendar.set is zero-based, and the millisecond field keeps the value it had at class load,
     * because set(...) does not touch it.
     */
    private static final long END_DATE_IN_MILLIS;

    static {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2023, 6, 20, 0, 0, 0);
        END_DATE_IN_MILLIS = calendar.getTimeInMillis();
    }

    //加载引导动画：设置到视图中，开启动画，开启延时关闭倒计时
    private static void loadAnim(final Context mContext, final JImageView ivPseudo,final View view) {
        // Caps the image width at the screen width less 40dp of side space.
        int maxWidth = DeviceUtils.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 40);
        Glide.with(mContext).asDrawable().load(
                R.raw.pseudo_anim).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull final Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int w = resource.getIntrinsicWidth();
                int h = resource.getIntrinsicHeight();
                // The drawable's intrinsic width is treated as dp, converted to pixels and capped,
                // and the height keeps the aspect ratio. Example at density 3 with a 300x150
                // drawable on a 1080px screen: 900px fits under the 960px cap, so the size is
                // 900x450. On a 720px screen the cap is 600px, which gives 600x300.
                int widthInDp=Math.min(DisplayUtil.dip2px(mContext, w), maxWidth);
                int heightInDp = (int) (h *widthInDp*1.0f / w);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthInDp,heightInDp);
                layoutParams.topMargin = Utils.dip2px(mContext,8);
                ivPseudo.setLayoutParams(layoutParams);
                resource.setBounds(0, 0, w, h);
                ivPseudo.setImageDrawable(resource);
                if (resource instanceof FrameAnimationDrawable){
                    FrameAnimationDrawable animationDrawable=(FrameAnimationDrawable)resource;
                    // The animation plays at most five loops and then stops by itself, while the
                    // fade timer runs on independently.
                    animationDrawable.setLoopLimit(5);
                    animationDrawable.start();
                }
                // The container becomes visible only once the drawable has arrived, so nothing
                // shows before the image is ready.
                view.setVisibility(View.VISIBLE);
                //在此处进行延迟隐藏处理，防止异步回调时，对已消亡页面进行隐藏
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Returns when the context is not an Activity or the Activity is
                        // finishing. In the non-Activity case the fade never runs, and the guide
                        // stays until a tap hides it.
                        if (!canDoNext(mContext)) {
                            return;
                        }
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
                        alphaAnimation.setDuration(1000);
                        alphaAnimation.setFillEnabled(true);
                        // Fill-after holds alpha at zero, so the view does not flash back to full
                        // opacity between the end of the fade and its removal.
                        alphaAnimation.setFillAfter(true);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Checked again because the Activity may have started finishing
                                // during the one-second fade.
                                if (!canDoNext(mContext)) {
                                    return;
                                }
                                hidePseudoGuide(view, ivPseudo);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        view.startAnimation(alphaAnimation);
                    }
                }, 5*1000);
            }
        });


    }

    /**
     * 检测是否需要显示引导
     */
    public static void checkPseudoGuide(final Context mContext,final View view) {
        long currTime = Calendar.getInstance().getTimeInMillis();
        if (currTime >= END_DATE_IN_MILLIS) {
            //已经超时
            return;
        }
        int totalShowTimes = SharedPreferenceUtils.getInt(mContext, KEY_TOTAL_SHOW_TIMES, 0);
        // Stored counts 0 to 4 pass, which allows at most five shows in total.
        if (totalShowTimes >= MAX_SHOW_TIMES) {
            //总计次数用完
            return;
        }
        long lastShowTime = SharedPreferenceUtils.getLong(mContext, KEY_LAST_SHOW_TIME, 0);
        // On first run the stored time defaults to 0, so the difference is the whole epoch time
        // and the guide shows. Count and time are saved as soon as showPseudoGuide returns, before
        // the image has loaded, so a failed load still uses up one of the five shows.
        if (currTime - lastShowTime > INTERVAL_TIME) {
            showPseudoGuide(mContext,view);
            totalShowTimes++;
            SharedPreferenceUtils.putInt(mContext, KEY_TOTAL_SHOW_TIMES, totalShowTimes);
            SharedPreferenceUtils.putLong(mContext, KEY_LAST_SHOW_TIME, currTime);
        }
    }

    /**
     * 显示引导,并启动5秒的自动关闭
     */
    private static void showPseudoGuide(final Context context, final View floatPseudo) {
        // Both views are looked up inside the passed container, so it must contain iv_pseudo and
        // iv_close.
        final JImageView ivPseudo = floatPseudo.findViewById(R.id.iv_pseudo);
        JImageView ivClose = floatPseudo.findViewById(R.id.iv_close);
        // The close tap only hides the guide. Tapping the image opens JimuLiveActivity first and
        // then hides the guide.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePseudoGuide(floatPseudo, ivPseudo);
            }
        });
        ivPseudo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, JimuLiveActivity.class));
                hidePseudoGuide(floatPseudo, ivPseudo);
            }
        });
        loadAnim(context, ivPseudo, floatPseudo);
    }

    //隐藏引导
    private static void hidePseudoGuide(final View view, JImageView ivPseudo) {
        // Swaps in a transparent drawable before stopping the animation, so the image view no
        // longer holds the animated drawable.
        view.setVisibility(View.GONE);
        Drawable drawable = ivPseudo.getDrawable();
        ivPseudo.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (drawable instanceof FrameAnimationDrawable) {
            ((FrameAnimationDrawable) drawable).stop();
        }
        // A second hide, such as a tap followed by the fade's end, finds no parent and skips the
        // removal.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * 判断当前Context是否可以继续执行后续的动作
     */
    private static boolean canDoNext(Context mContext) {
        return mContext instanceof Activity && !((Activity)mContext).isFinishing();
    }
}
