/*
 * Shows a live room's title, start time and description on a dark panel, with an optional
 * reservation button that schedules a reminder alarm. The factory methods store their values both
 * in fields and in the argument Bundle. onViewCreated reads the values back from the arguments
 * before init fills the views and embeds a style-2 LiveRoomInfoFragment for the description.
 * Reservation state for each live id is kept in shared preferences under "liveId" plus the id.
 * Each click flips that state and either schedules or cancels an exact RTC_WAKEUP alarm whose
 * PendingIntent uses liveId as its request code.
 */
package com.mivenix.kct.ui.liveroom;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.receiver.AlarmReceiver;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.mivenix.kct.utils.ToastUtils;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_liveroom_info_black)
public class LiveRoomInfoBlackFragment extends BaseFragment {
    private String title;

    @ViewInject(R.id.drawer_title)
    private JTextView drawerTitle;
    @ViewInject(R.id.drawer_start_time)
    private JTextView drawerStartTime;
    private String startTime;
    private String description;
    private String editor;
    private int liveId;
    @ViewInject(R.id.iv_yuyue)
    private JImageView ivYuYue;
    private AlarmManager am;
    private Content content;

    private boolean showYuYue;

    /**
     * Same as the seven-argument factory, with the reservation button hidden.
     */
    public static LiveRoomInfoBlackFragment newInstance(Content content,int liveId, String title, String startTime, String description, String editor) {
        LiveRoomInfoBlackFragment fragment = new LiveRoomInfoBlackFragment();
        fragment.content = content;
        fragment.liveId = liveId;
        fragment.title = title;
        fragment.startTime = startTime;
        fragment.description = description;
        fragment.editor = editor;
        fragment.showYuYue = false;
        fragment.setArguments(arguments(content, liveId, title, startTime, description, editor, false));
        return fragment;
    }


    public static LiveRoomInfoBlackFragment newInstance(Content content,int liveId, String title, String startTime, String description, String editor,boolean showYuyue) {
        LiveRoomInfoBlackFragment fragment = new LiveRoomInfoBlackFragment();
        fragment.content = content;
        fragment.liveId = liveId;
        fragment.title = title;
        fragment.startTime = startTime;
        fragment.description = description;
        fragment.editor = editor;
        fragment.showYuYue = showYuyue;
        fragment.setArguments(arguments(content, liveId, title, startTime, description, editor, showYuyue));
        return fragment;
    }

    /** The panel's values, kept in its arguments, so that a panel the system recreates shows them again. */
    private static Bundle arguments(Content content, int liveId, String title, String startTime, String description, String editor, boolean showYuyue) {
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        args.putInt("liveId", liveId);
        args.putString("title", title);
        args.putString("startTime", startTime);
        args.putString("description", description);
        args.putString("editor", editor);
        args.putBoolean("showYuYue", showYuyue);
        return args;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("TAG", "onViewCreated: LiveRoomInfoBlackFragment");
        // The arguments override the fields, so a fragment recreated by the system, whose fields
        // start at their defaults, still gets its values back.
        if (getArguments() != null) {
            content = (Content) getArguments().getSerializable("content");
            liveId = getArguments().getInt("liveId");
            title = getArguments().getString("title");
            startTime = getArguments().getString("startTime");
            description = getArguments().getString("description");
            editor = getArguments().getString("editor");
            showYuYue = getArguments().getBoolean("showYuYue");
        }
        init();
    }

    private void init() {
        // The AlarmManager is fetched here, so onYuYueClick depends on init having run first.
        am = (AlarmManager) requireContext().getSystemService(Context.ALARM_SERVICE);

        drawerTitle.setText(title);

        drawerStartTime.setText(startTime);
        // Style 2 makes the child load the black description page and use a black background.
        LiveRoomInfoFragment liveRoomInfoFragment = LiveRoomInfoFragment.newInstance(description, editor, 2);

        // replace, not add, so that creating the view again does not stack a second child in the
        // container.
        getChildFragmentManager().beginTransaction().replace(R.id.drawer_intro_container, liveRoomInfoFragment).commit();


        // INVISIBLE keeps the button's space in the layout when it is hidden.
        ivYuYue.setVisibility(showYuYue ? View.VISIBLE : View.INVISIBLE);
        if (showYuYue) {

            showYuyueStateByLiveID();

        }
    }

    private void showYuyueStateByLiveID() {

        // Defaults to false for a live id that has never been reserved.
        boolean yuyue = SharedPreferencedUtils.getBoolean(requireContext(), "liveId" + liveId, false);

        showYueYueState(yuyue);

    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone, since the locale does not
     * set the zone, and returns epoch milliseconds. Text that does not parse gives 0.
     */
    public long getStartTimeFormatMS(String startTime) {

        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
        String date = sd.format(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date parse = null;
        try {

            parse = sdf.parse(startTime);

            return parse.getTime();//时间戳

        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    private void showYueYueState(boolean isReserve) {

        if (isReserve) {
            ivYuYue.setImageResource(R.mipmap.live_ic_yuyue_already);
        } else {
            ivYuYue.setImageResource(R.mipmap.live_ic_yuyue);
        }
    }


    @Event(R.id.iv_yuyue)
    private void onYuYueClick(View view) {

        long startTimeFormatMS = getStartTimeFormatMS(startTime);
        boolean yuyue = SharedPreferencedUtils.getBoolean(requireContext(), "liveId" + liveId, false);

        SystemClock.elapsedRealtime();
        Intent intent = new Intent(requireContext(), AlarmReceiver.class);
        intent.setAction("com.zc.hubei_news_am.action.NOTIFICATION");
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("content",content);
        intent.putExtra("com.zc.hubei_news_am.action.NOTIFICATION", bundle);

        // The request code liveId, together with the same component and action, lets the cancel
        // branch rebuild a PendingIntent that matches the scheduled one, because intent matching
        // ignores extras. FLAG_UPDATE_CURRENT replaces the stored extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(requireContext(), liveId, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        if (yuyue) {
            // 如果已预约,则移除alarm,改变图标
            SharedPreferencedUtils.setBoolean(requireContext(), "liveId" + liveId, false);

            am.cancel(pendingIntent);

            showYueYueState(false);


            ToastUtils.showToast("已取消预约");


        } else {
            // 如果未预约,则添加alarm,改变图标

            SharedPreferencedUtils.setBoolean(requireContext(), "liveId" + liveId, true);

            // If the start time failed to parse, the trigger time is 0, which is already in the
            // past, so the alarm fires at once.
            am.setExact(AlarmManager.RTC_WAKEUP,startTimeFormatMS,pendingIntent);
            ToastUtils.showToast("已预约");

            showYueYueState(true);

        }


    }
}
