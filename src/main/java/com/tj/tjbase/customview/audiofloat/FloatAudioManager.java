/*
 * Keeps a floating audio player window for each activity, built with EasyFloat and driven by the
 * StarrySky player. showFloat either refreshes a window that already exists or calls createFloat,
 * which inflates the layout, binds its buttons to player calls and registers a player event
 * listener, so that play, pause, stop and track changes repaint the window through updateText. The
 * single instance holds the bound views, the last drag position and the title-bar toggle, so all
 * windows it creates share them and each new creation replaces the views. Windows are tagged,
 * found, hidden and dismissed by the simple class name of their activity.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.OnPlayerEventListener;
import com.lzx.starrysky.control.PlayerControl;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.PlayListAdapter;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.dialog.AudioPlayListDialog;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ScreenUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 悬浮管理
 **/
public class FloatAudioManager {
    private static final String TAG = FloatAudioManager.class.getSimpleName();
    /**
     * Written on each drag end and passed to setLocation in createFloat, so a new window opens
     * where the last one was dropped; the constructor starts them at 0 and 1000.
     */
    private int locationX ; //屏幕X坐标
    private int locationY; //屏幕Y坐标
    /**
     * Mirrors whether the title bar is visible: showControl sets it from the song's flag, and a
     * tap on the background image flips it.
     */
    private boolean isShowControl ;//是否显示控制栏
    private ConstraintLayout clControl;//悬浮窗口
    private ConstraintLayout clContainer;//悬浮按钮
    private ImageView ivFloatPlay;//播放图标
    private ImageView ivFloatPre;//上一首图标
    private ImageView ivFloatNext;//下一首图标
    private TextView tvFloatTitle;//显示标题
    private ImageView ivBg;//背景图
    private View ivFloatList;//播放列表图标
    /**
     * Built by startAnmial and cancelled by stopAnmial; it stays null until the first start.
     */
    private RotateAnimation rotate;
    /**
     * Private, so the holder below makes the only instance; it sets the starting position and
     * shows the title bar by default.
     */
    private FloatAudioManager(){
        locationX=0;
        locationY=1000;
        isShowControl=true;
    }

    /**
     * The class loader builds INSTANCE once, on the first call of getInstance.
     */
    private static class SingletonHolder {
        private static final FloatAudioManager INSTANCE = new FloatAudioManager();
    }
    public static FloatAudioManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 判断悬浮球是否已经创建
     *
     * @param activity activity
     * @return 是否创建，true=已经创建
     */
    public boolean isShow(Activity activity) {
        // A null activity counts as having no window.
        if (activity == null) {
            return false;
        }
        // Uses the same tag that createFloat sets, so two activities of the same class map to one
        // tag.
        return EasyFloat.isShow(activity, activity.getClass().getSimpleName());
    }

    /**
     * 创建悬浮球
     *
     * @param activity activity
     */

    public void showFloat(Activity activity) {
        // A finishing activity gets no window attached.
        if (activity==null||activity.isFinishing()){
            return;
        }
        // An existing window only needs its icons, title and list button repainted.
        if (isShow(activity)){
            updateText();
        }else{
            createFloat(activity);
        }

    }
    public void createFloat(Activity activity ) {
        Log.e(TAG, "createFloat: activity==" + activity.getClass().getSimpleName());
        // The view fields may still be null here, or may still hold an earlier window's views;
        // updateText skips any view that is null.
        updateText();
        EasyFloat.with(activity)
                .setLayout(R.layout.tjbase_float_audio, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        // Each lookup overwrites a shared field, so from here on the manager
                        // drives only the newest window's views.
                        ivFloatList = view.findViewById(R.id.iv_float_list);
                        ivFloatPlay = view.findViewById(R.id.iv_float_play);
                        ivFloatPre = view.findViewById(R.id.iv_float_pre);
                        ivFloatNext = view.findViewById(R.id.iv_float_next);
                        tvFloatTitle = view.findViewById(R.id.tv_float_title);
                        ImageView ivFloatClose = view.findViewById(R.id.iv_float_close);
                        ivBg = view.findViewById(R.id.iv_bg);
                        clControl = view.findViewById(R.id.cl_control);
                        clContainer = view.findViewById(R.id.cl_container);
                        clContainer.setSelected(true);
                        ivFloatList.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPlayList(activity);
                            }
                        });
                        // Pauses when playing, otherwise resumes with restoreMusic; the icon
                        // itself changes later, through the player listener.
                        ivFloatPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (StarrySky.Companion.with().isPlaying()) {
                                    StarrySky.Companion.with().pauseMusic();
                                } else {
                                    StarrySky.Companion.with().restoreMusic();
                                }
                            }
                        });
                        ivFloatPre.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playPre();
                            }
                        });
                        ivFloatNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playNext();
                            }
                        });
                        // Runs after the lookups because showControl uses tvFloatTitle and ivBg.
                        showControl();

                        ivFloatClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Song, position and duration are read before stopMusic, so the
                                // exit report carries the values from the moment of closing.
                                SongInfo nowPlayingSongInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
                                long playingPosition = StarrySky.Companion.with().getPlayingPosition();
                                long duration = StarrySky.Companion.with().getDuration();
                                Map<String, String> headData = null;
                                if (nowPlayingSongInfo!=null){
                                    headData =nowPlayingSongInfo.getHeadData();
                                }
                                StarrySky.Companion.with().stopMusic();
                                // Reports only when the song has head data; "id" and "contentType"
                                // are parsed as ints, and a missing key throws from requireNonNull
                                // before dismissFloat is reached. The finished flag is 1 when the
                                // position has reached the duration, e.g. 180000 of 180000 gives 1
                                // and 90000 of 180000 gives 0.
                                if (headData!=null) {
                                    TJAppProviderImplWrap.getInstance().QianChuanBroadcastExit(Integer.parseInt(
                                            Objects.requireNonNull(headData.get("id"))),Integer.parseInt(Objects.requireNonNull(headData.get("contentType"))),
                                            playingPosition,playingPosition>=duration?1:0, headData.get("source"),
                                            headData.get("editorId"),
                                            headData.get("editor"),0L);
                                }
                                // Removes the window tagged with this activity's class name.
                                dismissFloat(activity);

                            }
                        });
                        tvFloatTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SongInfo nowPlayingSongInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
                                if (nowPlayingSongInfo!=null){
                                    TextUtils.isEmpty(nowPlayingSongInfo.getSongId());
                                }
                            }
                        });
                    }
                })
                .setSidePattern(SidePattern.LEFT)
                .setTag(activity.getClass().getSimpleName())
                .setLocation(locationX, locationY)
                .registerCallbacks(new OnFloatCallbacks() {
                    /**
                     * 悬浮窗销毁
                     */
                    @Override
                    public void dismiss() {
                    }

                    /**
                     * 悬浮窗创建完成
                     *
                     * @param b    view是否创建完成，异步执行
                     * @param s    标签
                     * @param view 视图
                     */
                    @Override
                    public void createdResult(boolean b, String s, View view) {
                        // Window creation is asynchronous, so the window is repainted once its
                        // view exists.
                        updateText();

                    }

                    /**
                     * 悬浮窗显示
                     *
                     * @param view 悬浮窗
                     */
                    @Override
                    public void show(View view) {
                        updateText();
                    }

                    /**
                     * 悬浮窗隐藏
                     *
                     * @param view 悬浮窗
                     */
                    @Override
                    public void hide(View view) {
                        updateText();
                    }

                    /**
                     * 拖拽时抬起事件
                     *
                     * @param view 悬浮窗
                     */
                    @Override
                    public void dragEnd(View view) {
                        // The view's coordinates are cut to int and kept for the next createFloat.
                        locationX = (int) view.getX();
                        locationY = (int) view.getY();
                    }

                    /**
                     * 触摸事件回调
                     *
                     * @param view  悬浮窗
                     * @param event 触摸事件
                     */
                    @Override
                    public void touchEvent(View view, MotionEvent event) {

                    }

                    /**
                     * 拖拽中事件
                     *
                     * @param view  悬浮窗
                     * @param event 触摸事件
                     */
                    @Override
                    public void drag(View view, MotionEvent event) {

                    }
                })
                .show();
        // Each call of createFloat adds one more listener to the player.
        setPlayListener();
    }

    /**
     * Opens the player's current list in a dialog pinned to the bottom, full width and half the
     * screen high.
     */
    private void showPlayList(Activity activity) {
        List<SongInfo> playList = StarrySky.Companion.with().getPlayList();
        AudioPlayListDialog audioPlayListDialog = new AudioPlayListDialog(activity, R.style.BottomDialog, playList);
        Window win = audioPlayListDialog.getWindow();
        // Zero padding lets the MATCH_PARENT width reach the screen edges.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For example, a screen 1920 px high gives a dialog 960 px high.
        lp.height = ScreenUtils.getScreenHeight() / 2;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        win.getDecorView().setBackgroundColor(Color.WHITE);
        // The dialog's one listener on the player, added by the taps below and taken off when the
        // dialog closes, so a closed dialog is no longer refreshed or held.
        OnPlayerEventListener listListener = new OnPlayerEventListener() {
            @Override
            public void onMusicSwitch(@NonNull SongInfo songInfo) {
            }

            @Override
            public void onPlayerStart() {
                // Refreshes the list so the dialog shows the track that has just started.
                audioPlayListDialog.update();
            }

            @Override
            public void onPlayerPause() {
            }

            @Override
            public void onPlayerStop() {
            }

            @Override
            public void onPlayCompletion(@NonNull SongInfo songInfo) {
            }

            @Override
            public void onBuffering() {
            }

            @Override
            public void onError(int i, String s) {
            }
        };
        audioPlayListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                StarrySky.Companion.with().removePlayerEventListener(listListener);
            }
        });
        audioPlayListDialog.setOnItemListener(new PlayListAdapter.OnItemListener() {
            @Override
            public void onDeleteClick(View v, int position) {
                // Read before the removal, which shifts later tracks down by one.
                int nowPlayingIndex = StarrySky.Companion.with().getNowPlayingIndex();
                // Edits the list returned by getPlayList and then hands it back through
                // updatePlayList; a deleted playing track gives way to the list's first.
                playList.remove(position);
                StarrySky.Companion.with().updatePlayList(playList);
                // For example, with track 2 playing: deleting 2 starts index 0, and the dialog
                // refreshes through onPlayerStart; deleting 0 leaves the playing track at index 1,
                // and the dialog refreshes here.
                if (position == nowPlayingIndex) {
                    StarrySky.Companion.with().playMusicByIndex(0);
                }
                if (position != nowPlayingIndex) {
                    audioPlayListDialog.update();
                }
                // Attached so that the next player start refreshes this dialog.
                StarrySky.Companion.with().addPlayerEventListener(listListener);
            }

            @Override
            public void onItemClick(View v, int position) {
                // The dialog is refreshed only once the player reports a start, through
                // listListener.
                StarrySky.Companion.with().playMusicByIndex(position);
                StarrySky.Companion.with().addPlayerEventListener(listListener);
            }
        });
        audioPlayListDialog.show();
    }

    /**
     * Connects player events to the window: each state change sets the play icon, repaints through
     * updateText and starts or stops the background image's animation.
     */
    private void setPlayListener() {
        StarrySky.Companion.with().addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onMusicSwitch(@NonNull SongInfo songInfo) {
                updateText();
            }

            @Override
            public void onPlayerStart() {
                // Events can arrive before the layout is bound, so nothing is touched while the
                // play button is null.
                if (ivFloatPlay != null) {
                    ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_pause);
                    updateText();
                    startAnmial();
                }
            }

            @Override
            public void onPlayerPause() {
                if (ivFloatPlay != null) {
                    ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);
                    updateText();
                    stopAnmial();
                }
            }

            @Override
            public void onPlayerStop() {
                if (ivFloatPlay != null) {
                    ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);
                    updateText();
                    stopAnmial();
                }
            }

            @Override
            public void onPlayCompletion(@NonNull SongInfo songInfo) {
                if (ivFloatPlay != null) {
                    ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);
                    updateText();
                    stopAnmial();
                }
            }

            @Override
            public void onBuffering() {
                // Only repaints; the icon follows whatever state updateText finds.
                updateText();
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    /**
     * Builds a rotation of one full turn about the image's centre, repeating without end at a
     * steady speed, then loads the playing gif into the background image.
     */
    private void startAnmial() {
        if (ivBg != null) {
            rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate.setFillAfter(true);
            rotate.setDuration(3000);
            //保持旋转播放
            rotate.setRepeatCount(Animation.INFINITE);
            //设置匀速
            rotate.setInterpolator(new LinearInterpolator());
            // This later call replaces the 3000 ms value, so one turn takes 2000 ms.
            rotate.setDuration(2000);
            Context context = ivBg.getContext();
            // The gif load is skipped while the activity that owns the image is finishing.
            if (!getActivityByContext(context).isFinishing()){
                GlideUtils.loadGif(context, R.mipmap.tj_audio_center_red, ivBg);
            }
        }
    }

    /**
     * Cancels the rotation if one was built, then loads the idle gif.
     */
    private void stopAnmial() {
        if (ivBg != null) {
            if (rotate != null) {
                rotate.cancel();
            }
            Context context = ivBg.getContext();
            if (!getActivityByContext(context).isFinishing()){
                GlideUtils.loadGif(context, R.mipmap.tj_audio_center1, ivBg);
            }
        }
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it meets an Activity; if
     * the chain ends on a context that is not a wrapper, it returns null.
     */
    private Activity getActivityByContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
             context=((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    //是否显示控制栏
    private void showControl(){
        // Title visibility comes from the playing song's controlShow flag; with no song,
        // isShowControl keeps its old value and the background image gets no tap handler.
        SongInfo nowPlayingSongInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
        if (nowPlayingSongInfo!=null){
            if (nowPlayingSongInfo.getControlShow()){
                tvFloatTitle.setVisibility(View.VISIBLE);
                isShowControl=true;
            }else{
                tvFloatTitle.setVisibility(View.GONE);
                isShowControl=false;
            }
            // The tap writes its choice back to the SongInfo captured here, so that song keeps the
            // setting.
            ivBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isShowControl){
                        tvFloatTitle.setVisibility(View.VISIBLE);
                        isShowControl=true;
                        nowPlayingSongInfo.setControlShow(true);
                    }else{
                        tvFloatTitle.setVisibility(View.GONE);
                        isShowControl=false;
                        nowPlayingSongInfo.setControlShow(false);
                    }
                }
            });
        }
    }


    /**
     * Repaints from the player's state, checked in the order idle, playing, paused, anything else;
     * every view is null-checked, so it can run before the layout exists.
     */
    private void updateText() {
        Log.e(TAG, "updateText: " );
        PlayerControl control = StarrySky.Companion.with();
        if (control.isIdea()) {//闲置
            Log.e(TAG, "isIdea: " );
            if (ivFloatPlay != null) {
                ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);

            }
        } else if (control.isPlaying()) {//播放
            Log.e(TAG, "isPlaying: " );
            if (ivFloatPlay != null) {
                ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_pause);
                // Runs again on every repaint while playing, rebuilding the rotation and reloading
                // the playing gif.
                startAnmial();
            }

        } else if (control.isPaused()) {//暂停
            Log.e(TAG, "isPaused: " );
            if (ivFloatPlay != null) {
                ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);
                stopAnmial();
            }else{
                Log.e(TAG, "ivFloatPlay:null " );
            }
        } else {//复位
            if (ivFloatPlay != null) {
                ivFloatPlay.setBackgroundResource(R.mipmap.bofangqi_play);
            }

        }
        // The marquee scrolls only on a single line, with the view selected and focusable.
        SongInfo nowPlayingSongInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
        if (nowPlayingSongInfo != null) {
            String songName = nowPlayingSongInfo.getSongName();
            if (tvFloatTitle != null) {
                tvFloatTitle.setText(songName);
                //设置跑马灯效果
                tvFloatTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                //单行
                tvFloatTitle.setSingleLine(true);
                //选中
                tvFloatTitle.setSelected(true);

                //获取焦点
                tvFloatTitle.setFocusable(true);
                tvFloatTitle.setFocusableInTouchMode(true);
            }
        } else {
            // Placeholder title shown when no song is loaded.
            if (tvFloatTitle != null)
                tvFloatTitle.setText("标题为空");
        }
        // One track hides the list button; a null or empty list leaves its visibility as it was.
        List<SongInfo> playList = StarrySky.Companion.with().getPlayList();
        if (playList!=null&&playList.size()>0){
            if (playList.size()==1){//只有一首音频，隐藏播放列表
                if (ivFloatList!=null)
                    ivFloatList.setVisibility(View.GONE);
            }else{
                if (ivFloatList!=null)
                    ivFloatList.setVisibility(View.VISIBLE);
            }
        }

    }

    //上一首
    private void playPre(){
        // Index 0 shows a toast; otherwise the previous index plays, e.g. 3 plays 2.
        int nowPlayingIndex = StarrySky.Companion.with().getNowPlayingIndex();
        if (nowPlayingIndex!=0){
            StarrySky.Companion.with().playMusicByIndex(--nowPlayingIndex);
        }else{
            ToastUtils.showToast("没有上一个");
        }
    }

    //下一首
    private void    playNext(){
        int nowPlayingIndex;
        // With 5 tracks, index 4 (the last) and any index of 5 or more show a toast; index 2 plays
        // 3.
        int size = StarrySky.Companion.with().getPlayList().size();
        nowPlayingIndex = StarrySky.Companion.with().getNowPlayingIndex();
        if (nowPlayingIndex<size){
            if (nowPlayingIndex==(size-1)){
                ToastUtils.showToast("没有下一个");
                return;
            }
            StarrySky.Companion.with().playMusicByIndex(++nowPlayingIndex);
        }else{
            ToastUtils.showToast("没有下一个");
        }
    }

    /**
     * 销毁页面
     *
     * @param activity 目标activity
     */
    public void dismissFloat(Activity activity) {
        // A null activity is ignored; otherwise the window carrying this activity's class-name tag
        // is dismissed.
        if (activity == null) {
            return;
        }
        Log.e(TAG, "dismissFloat:_" + activity.getClass().getSimpleName());
        EasyFloat.dismiss(activity, activity.getClass().getSimpleName());
    }

    /**
     * 隐藏浮动窗口
     * @param activity
     */
    public void hideFloat(Activity activity) {
        // Hides the window by the same tag; unlike dismissFloat, it does not dismiss it.
        if (activity == null) {
            return;
        }
        Log.e(TAG, "hideFloat:_" + activity.getClass().getSimpleName());
        EasyFloat.hide(activity, activity.getClass().getSimpleName());
    }


}
