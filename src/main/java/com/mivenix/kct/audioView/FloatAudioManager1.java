/*
 * Shows a draggable floating player window over the current activity, with play/pause, previous,
 * next and close buttons that drive the StarrySky player. One shared instance, reached through
 * getInstance, holds the window's view references, its last drag position and a flag that lets the
 * player event listener be registered only once. showFloat calls createFloat the first time and
 * afterwards only re-shows the existing window. createFloat binds the views in the layout callback
 * and, once creation is reported, subscribes to player events that refresh the title, the play
 * icon and a spinning background. updateText, showControl and the animation helpers read the
 * player's current song and playlist on each call rather than caching them.
 */
package com.mivenix.kct.audioView;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.basic.SplashActivity;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * Floating audio player window built on EasyFloat.
 */
public class FloatAudioManager1 {
    /**
     * Log tag for the touch and drag callbacks below.
     */
    private static final String TAG = FloatAudioManager1.class.getSimpleName();
    /**
     * Private so that SingletonHolder is the only place an instance is built.
     */
    private FloatAudioManager1() {

    }

    /**
     * Start position of the window in pixels. dragEnd overwrites these values, but createFloat is
     * the only code that reads them, so they only affect a window created after the drag.
     */
    private int locationX = 0, locationY = 1000;
    /**
     * These view fields stay null until the layout callback in createFloat runs, which is why
     * updateText, the player listener and the animation helpers check them for null first.
     */
    private ImageView ivFloatPlay, ivFloatNext, ivFloatPre;
    private TextView tvFloatTitle;
    private ImageView ivBg;
    /**
     * Holds the last started animation so that stopAnmial can cancel it; startAnmial builds a new
     * one on each call.
     */
    private RotateAnimation rotate;
    private ConstraintLayout clControl, clContainer;
    private boolean isShowControl = true;//whether the title is shown
    private ImageView ivFloatClose;
    /**
     * The instance is shared, so this flag keeps createFloat from adding a second player listener
     * if the window is built again; extra listeners would each repeat the same refresh on every
     * event.
     */
    private boolean playerListenerAdded = false;



    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final FloatAudioManager1 INSTANCE = new FloatAudioManager1();
    }

    public static final FloatAudioManager1 getInstance() {
         return SingletonHolder.INSTANCE;
    }

    /**
     * Whether the floating window is showing.
     *
     * @return true if shown, false if hidden
     */
    public boolean isshowFloat() {
        // Reads EasyFloat's app-level window state, so it answers for the window created by
        // createFloat, not for any per-activity float.
        return EasyFloat.appFloatIsShow();
    }

    /**
     * Shows the floating window, creating it only if it does not exist yet.
     */
    public void showFloat(Context context) {
        // Returning early and re-showing an existing view keeps createFloat from running twice.
        if (EasyFloat.appFloatIsShow()) {
            return;
        }
        // A null view means no window has been created yet; otherwise the hidden view is shown
        // again and keeps its bindings and listeners.
        if (EasyFloat.getAppFloatView() == null) {
            createFloat(context);
        } else {
            EasyFloat.showAppFloat();
        }
    }

    public void createFloat(Context context) {
        // On a first call the view fields are still null, so this only reads player state; the
        // createdResult and show callbacks refresh the views once they exist.
        updateText();
        EasyFloat.with(context)
                .setLayout(R.layout.tjbase_float_audio, new OnInvokeView() {

                    @Override
                    public void invoke(View view) {
                        // The fields are reassigned on every creation, so the listener registered
                        // only once always updates the newest views.
                        ivFloatPlay = view.findViewById(R.id.iv_float_play);
                        ivFloatPre = view.findViewById(R.id.iv_float_pre);
                        ivFloatNext = view.findViewById(R.id.iv_float_next);
                        tvFloatTitle = view.findViewById(R.id.tv_float_title);
                        ivFloatClose = view.findViewById(R.id.iv_float_close);
                        ivBg = view.findViewById(R.id.iv_bg);
                        clControl = view.findViewById(R.id.cl_control);
                        clContainer = view.findViewById(R.id.cl_container);
                        ivFloatPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only tells the player to pause or resume; the icon and rotation
                                // change later, when the listener receives onPlayerStart or
                                // onPlayerPause.
                                if (StarrySky.Companion.with().isPlaying()) {
                                    StarrySky.Companion.with().pauseMusic();
                                } else {
                                    StarrySky.Companion.with().restoreMusic();
                                }
                            }
                        });
                        ivFloatPre.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                playPre();
                            }
                        });
                        ivFloatNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                playNext();
                            }
                        });
                        // Must run after the fields above are bound, because showControl uses
                        // clContainer, tvFloatTitle and ivBg without null checks.
                        showControl();
                        ivFloatClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Stops playback and only hides the window, so the view survives
                                // and a later showFloat re-shows it instead of creating it again.
                                StarrySky.Companion.with().stopMusic();
                                EasyFloat.hideAppFloat();
                            }
                        });
                        tvFloatTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SongInfo songInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
                                if (songInfo != null && !TextUtils.isEmpty(songInfo.getSongId())) {
                                }
                            }
                        });
                    }
                })

                .setSidePattern(SidePattern.LEFT)
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                //no floating window on the splash screen
                .setFilter(SplashActivity.class)
                .setLocation(locationX, locationY)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        // Views exist by now, so this call actually fills in the title and the
                        // previous/next visibility.
                        updateText();
                        // The listener is added only once, as it works on the current view fields.
                        // The icon and the rotation follow player events from this
                        // listener, not the button taps.
                        if (!playerListenerAdded) {
                        playerListenerAdded = true;
                        // A single listener maps player state to the icon, the title and the
                        // background spin for the lifetime of the process.
                        StarrySky.Companion.with().addPlayerEventListener(new OnPlayerEventListener() {
                            @Override
                            public void onMusicSwitch(SongInfo songInfo) {
                                updateText();
                            }

                            @Override
                            public void onPlayerStart() {
                                //while playing, show the pause icon
                                if (ivFloatPlay !=null) {
                                    ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_pause);
                                }
                                updateText();
                                startAnmial();
                            }

                            @Override
                            public void onPlayerPause() {
                                if (ivFloatPlay !=null) {
                                    ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);
                                }
                                updateText();
                                stopAnmial();
                            }

                            @Override
                            public void onPlayerStop() {
                                // Stop and completion are handled like pause: play icon, fresh
                                // text and no spin.
                                if (ivFloatPlay !=null) {
                                    ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);
                                }
                                updateText();
                                stopAnmial();
                            }

                            @Override
                            public void onPlayCompletion(SongInfo songInfo) {
                                if (ivFloatPlay !=null) {
                                    ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);
                                }
                                updateText();
                                stopAnmial();
                            }

                            @Override
                            public void onBuffering() {
                                // Buffering changes neither the icon nor the animation; only the
                                // text is refreshed.
                                updateText();
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {

                            }
                        });
                        }
                    }

                    @Override
                    public void show(View view) {
                        // Showing or hiding refreshes the title and buttons, because the song may
                        // have changed while the window was hidden.
                        updateText();
                    }

                    @Override
                    public void hide(View view) {
                        updateText();
                    }

                    @Override
                    public void touchEvent(View view, MotionEvent event) {
                        // Touch and drag events are only logged; positioning is left to EasyFloat.
                        Log.e(TAG, "touchEvent: " + event.getAction());
                    }

                    @Override
                    public void drag(View view, MotionEvent event) {
                        Log.e(TAG, "drag: " + event.getAction());
                    }

                    @Override
                    public void dragEnd(View view) {
                        //remember the position for the next time the window is created
                        locationX = (int) view.getX();
                        locationY = (int) view.getY();
                    }

                    @Override
                    public void dismiss() {
                    }
                })
                .show();

    }

    /**
     * Spins ivBg a full turn about its own centre with a linear interpolator, so the speed stays
     * constant, and swaps the image to an animated GIF loaded through Glide.
     */
    private void startAnmial() {
        if (ivBg != null) {
            rotate = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            // Fill-after keeps the view at the angle where the animation ends.
            rotate.setFillAfter(true);
            rotate.setDuration(3000);
            // The rotation repeats forever, so stopAnmial cancelling it is what ends it.
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(lin);
            rotate.setDuration(2000);
            ivBg.startAnimation(rotate);
            GlideUtils.loadGif(ivBg.getContext(), R.mipmap.tj_audio_center_red, ivBg);
        }
    }

    private void stopAnmial() {
        // rotate stays null until the first start, so a stop before any start leaves the image
        // unchanged.
        if (ivBg != null && rotate != null) {
            rotate.cancel();
            // Puts back the still image used while nothing is playing.
            GlideUtils.loadGif(ivBg.getContext(), R.mipmap.tj_audio_center1, ivBg);
        }
    }

    /**
     * Shows or hides the title according to the current song, and toggles it on tap.
     */
    private void showControl() {
        // The visibility choice is stored on the SongInfo itself, so when the window is rebuilt
        // for the same song, the title comes back in the state the user left it.
        SongInfo songInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
        if (songInfo != null) {
            if (songInfo.getControlShow()) {
                //显示
                clContainer.setSelected(false);
                tvFloatTitle.setVisibility(View.VISIBLE);
                isShowControl = true;
            } else {
                clContainer.setSelected(true);
                tvFloatTitle.setVisibility(View.GONE);
                isShowControl = false;
           }
            // The click handler captures the songInfo read above; if there was no current song,
            // ivBg gets no click handler at all.
            ivBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clContainer's selected state is always set to the opposite of the title's
                    // visibility, so the layout can style the collapsed form.
                    if (!isShowControl) {
                        clContainer.setSelected(false);
                        tvFloatTitle.setVisibility(View.VISIBLE);
                        isShowControl = true;
                        songInfo.setControlShow(isShowControl);
                    } else {
                        clContainer.setSelected(true);
                        tvFloatTitle.setVisibility(View.GONE);
                        isShowControl = false;
                        songInfo.setControlShow(isShowControl);
                    }
                }
            });
        }

    }

    /**
     * Updates the title and the previous/next buttons.
     */
    private void updateText() {
        SongInfo songInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
        if (songInfo != null) {
            String songName = songInfo.getSongName();
            if (tvFloatTitle != null) {
                tvFloatTitle.setText(songName);
                // A marquee only scrolls when the text is single-line, selected and focusable, so
                // all four settings go together.
                tvFloatTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvFloatTitle.setSingleLine(true);
                tvFloatTitle.setSelected(true);
                tvFloatTitle.setFocusable(true);
                tvFloatTitle.setFocusableInTouchMode(true);
            }
        } else {
            if (tvFloatTitle != null) {
                // Placeholder text shown while the player has no current song.
                tvFloatTitle.setText("标题为空");
            }
        }
        List<SongInfo> playList = StarrySky.Companion.with().getPlayList();
        // With a null or empty playlist the previous/next buttons keep whatever visibility they
        // had.
        if (playList != null && playList.size() > 0) {
            // Example: a playlist of 1 hides both buttons; a playlist of 2 or more shows both,
            // even at the first or last song, where playPre and playNext show a toast instead.
            if (playList.size() == 1) {
                //a single song needs no previous/next buttons
                if (ivFloatPre != null) {
                    ivFloatPre.setVisibility(View.GONE);
                }
               if (ivFloatNext != null) {
                   ivFloatNext.setVisibility(View.GONE);
               }
            } else  {
                if (ivFloatPre != null) {
                    ivFloatPre.setVisibility(View.VISIBLE);
                }
                if (ivFloatNext != null) {
                    ivFloatNext.setVisibility(View.VISIBLE);
                }
            }
       }
    }

    private void playPre() {
        // Example: index 3 plays index 2; index 0 shows a toast and leaves playback alone.
        int index = StarrySky.Companion.with().getNowPlayingIndex();
        if (index != 0) {
            PlayerControl control = StarrySky.Companion.with();
            index = index - 1;
            control.playMusicByIndex(index);
        } else {
            ToastUtils.showToast("没有上一个");
        }
    }

    private void playNext() {
        // Example with 3 songs: --size lowers the local size to 2, the last valid index, before
        // comparing. So index 1 plays index 2, while index 2, or any index of 3 or more, shows a
        // toast.
        int size = StarrySky.Companion.with().getPlayList().size();
        int index = StarrySky.Companion.with().getNowPlayingIndex();
        if (index < size) {
            if (index == --size) {
               ToastUtils.showToast("没有下一个");
            } else {
                PlayerControl control = StarrySky.Companion.with();
                index = index + 1;
                control.playMusicByIndex(index);
            }
        } else {
            ToastUtils.showToast("没有下一个");
        }
    }

    /**
     * Hides the floating window of the given activity.
     *
     * @param activity
     */
    public void dismissFloat(BaseActivityByDust activity) {
        // A null activity is ignored; otherwise the float is looked up by the activity class's
        // simple name used as its tag.
        if (activity == null) return;
        EasyFloat.hide(activity, activity.getClass().getSimpleName());
    }

}
