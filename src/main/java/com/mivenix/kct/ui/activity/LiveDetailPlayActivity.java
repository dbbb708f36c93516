/*
 * Plays a live channel. The name from the intent shows at once and the comment list is mounted
 * below; then the channel's details are fetched and the chosen stream is handed to the player. The
 * fetch callback fills the programme line and starts playback. The pause and destroy hooks stop
 * and release the player, so sound does not go on after the screen leaves.
 */
package com.mivenix.kct.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.api.MMSApi;
import com.mivenix.kct.bean.Channel;
import com.mivenix.kct.bean.Stream;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.comment.CommentFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjplayer.video.tv.TvVideoModel;
import com.tj.tjplayer.video.tv.TvVideoPlayer;

import java.util.List;

/**
 * A TV or radio channel (extra "channel", which may carry only its id and name, as from the history list): its
 * streams and programme on air are fetched from the MMS, the default stream plays, and the channel's comments show
 * below the player.
 */
public class LiveDetailPlayActivity extends BaseActivityByDust {
    private Channel channel;
    private TvVideoPlayer player;
    private TextView tvName;
    private TextView tvProgram;

    @Override
    protected int getLayout() {
        return R.layout.activity_live_detail_play;
    }

    @Override
    protected void initEventAndData() {
        channel = (Channel) getIntent().getSerializableExtra("channel");
        player = findViewById(R.id.tv_player);
        tvName = findViewById(R.id.tv_channel_name);
        tvProgram = findViewById(R.id.tv_channel_program);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Shown before the fetch, so the title appears even if the channel details never arrive.
        tvName.setText(channel.getChannel_name());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_comment, CommentFragment.newTVInstance(channel))
                .commit();
        loadChannel();
    }

    private void loadChannel() {
        try {
            MMSApi.getChannelInfo(channel.getChannel_id(), new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // The fetched details live only in this callback; the channel field keeps the
                    // intent's copy, and the player model takes its image from that copy.
                    Channel info = JsonParser.getChannelInfo(result);
                    tvProgram.setText(info.getPlay_name());
                    Stream stream = defaultStream(info.getBitStreams());
                    // With no stream the programme name still shows, but nothing plays and no
                    // message appears.
                    if (stream != null) {
                        player.setUp(new TvVideoModel(info.getChannel_name(), stream.getPlayUrl(), channel.getChanne_img()));
                        player.startPlayLogic();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    showToast("频道加载失败");
                }
            });
        } catch (Throwable throwable) {
            // A throw while sending the request is only logged, leaving the screen with its name
            // and comments and an empty player.
            throwable.printStackTrace();
        }
    }

    /** The stream marked default, else the first; none when the channel has no stream. */
    private static Stream defaultStream(List<Stream> streams) {
        if (streams == null || streams.isEmpty()) {
            return null;
        }
        // For [A, B marked default] the loop returns B; for [A, B] with neither marked it falls
        // through and returns A.
        for (Stream stream : streams) {
            if (stream.isIsdefault()) {
                return stream;
            }
        }
        return streams.get(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the videos of the shared GSY player manager, so playback does not outlive the
        // screen.
        GSYVideoManager.releaseAllVideos();
    }
}
