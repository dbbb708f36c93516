/*
 * Runs a live-room screen. initEventAndData reads the room id, content id, title and theme from
 * the intent, builds the tab pager and a default live player, then fetches the room info. The
 * room's status picks the player: 1 is not started, 2 is live with one or several views, and 3 is
 * replay. After the info arrives, a 6-second timer posts to mHandler to refresh the viewer count,
 * the shared tab list is refilled and the like count is loaded. User actions each call Api with
 * callbacks that update views on success. Lifecycle calls go to the multi-view player once one
 * exists, otherwise to GSYVideoManager.
 */
package com.mivenix.kct.ui.liveroom;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.LiveRoomNumBean;
import com.mivenix.kct.bean.MultiLive;
import com.mivenix.kct.bean.Reservation;
import com.mivenix.kct.bean.Top;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.db.ReservationDao;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.receiver.AlarmReceiver;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.base.OnLifeCycleChangeListener;
import com.mivenix.kct.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.ShakeChanceHandler;
import com.mivenix.kct.ui.handler.TopHandler;
import com.mivenix.kct.ui.liveroom.bean.Flower;
import com.mivenix.kct.ui.liveroom.bean.LiveRoomTabBean;
import com.mivenix.kct.ui.liveroom.bean.Reward;
import com.mivenix.kct.ui.liveroom.bullet.BulletInfo;
import com.mivenix.kct.ui.liveroom.dialog.BulletPublishActivity;
import com.mivenix.kct.ui.liveroom.dialog.DialogLiveInfoActivity;
import com.mivenix.kct.ui.liveroom.dialog.FlowerDialog;
import com.mivenix.kct.ui.liveroom.dialog.RewardDialog;
import com.mivenix.kct.ui.liveroom.dialog.RewardPayDialog;
import com.mivenix.kct.ui.liveroom.interfaces.CommentListener;
import com.mivenix.kct.ui.liveroom.interfaces.DialogFragmentDataImp;
import com.mivenix.kct.ui.liveroom.interfaces.OnClickImage;
import com.mivenix.kct.utils.AudioRecorder;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.LogUtil;
import com.mivenix.kct.utils.ToastUtils;
import com.mivenix.kct.videoview.QianChuanVideoCallback;
import com.mivenix.kct.view.bezier.PeriscopeLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.live.MultiLiveVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoDanmaku;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.common.Callback.ProgressCallback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述：直播间
 */
public class LiveRoomTemplateActivity extends BaseActivityByDust implements
		OnLifeCycleChangeListener, CommentListener,DialogFragmentDataImp {

	/**
	 * Request code passed to startActivityForResult when opening BulletPublishActivity;
	 * onActivityResult matches it before sending the returned text as danmaku.
	 */
	public static final int BULLET_INTENT = 100;
	/**
	 * Intent key whose int value becomes countId; it defaults to 0 when the extra is absent.
	 */
	public static final String EXTRA_COUNTID = "countID";
	private final static String TAG = "LiveRoomTemplateActivity";

	//公用
	private long inTime;
	/**
	 * Together with inTime (set in initEventAndData), gives the stay time measured in onDestroy;
	 * only stays longer than 15000 ms report a score.
	 */
	private long outTime;
	/**
	 * Content id taken from the intent. It is sent with the room-info request and written back
	 * onto the parsed Content with setContentId.
	 */
	private int countId;
	/**
	 * Room id from the intent; a value of 0 or below makes loadDate and getRewardLogByliveroomId
	 * return before any network call.
	 */
	private int liveroomId;
	private Content content;//直播信息
	/**
	 * Set only by onConfigurationChanged from the display rotation; setDialogSize uses it to pick
	 * the dialog width ratio.
	 */
	private boolean isFullScreen;//是否处于全屏状态
	private String title = "";
	@ViewInject(R.id.img_zan)
	private ImageView zanIV;//点赞按钮
	/**
	 * Like count on screen: initZanState overwrites it with the server's likesNum, and each
	 * zanClick adds 1 locally.
	 */
	private int mTopCount;//点赞数
	private int mUserLikes;
	private boolean isTrue = false;
	private boolean mAutoPlay = false;
	private boolean autoPlay = false;
	private float y1 = 0.0F;
	private float y2 = 0.0F;
	/**
	 * Obtained in initEventAndData before any click can arrive; setNoticeClick uses it to set or
	 * cancel the reservation alarm.
	 */
	private AlarmManager am;
	private Animation myAnimationIn;// 喜欢按钮的addView动画
	Handler zanOrFlowerHandler = new Handler();
	//
	@Override
	public void setNeedStatusBarColor(boolean needStatusBarColor) {
		// Ignores the argument and always forwards false to the base class.
		super.setNeedStatusBarColor(false);
	}
	private int REFRESH_TIME = 10000;
	/**
	 * initView appends the room id once, so room 42 gives "live_42"; onNewIntent does not call
	 * initView, so it keeps the first room's id.
	 */
	private String topic  ="live_";
	//底部评论
	@ViewInject(R.id.ll_comment_publish)
	private LinearLayout ll_comment_publish;
	@ViewInject(R.id.btn_comment_publish)
	private TextView btn_comment_publish;
	//Tab
	@ViewInject(R.id.live_room_tab_layout)
	private TabLayout tabLayoutLiveRoom;// Tab容器
	@ViewInject(R.id.live_room_view_pager)
	private ViewPager viewPager;
	//直播播放区域
	private int styleType;//主题风格类型
	/**
	 * Holds the comment fragment most recently created by TabLivePagerAdapter.getItem, replaced
	 * each time the pager builds that page.
	 */
	LiveRoomCommentFragment commentFragment;//直播评论
	LiveRoomTabTemplateFragment liveRoomTabFragment;//直播列表
	private Timer timer;
	/**
	 * The same list object is handed to the adapter, so loadDate clears and refills it in place
	 * and then calls notifyDataSetChanged instead of building a new adapter.
	 */
	private List<LiveRoomTabBean> mLiveTableList = new ArrayList<>();
	private TabLivePagerAdapter mTabLiveAddapter;
	@ViewInject(R.id.ll_video_player)
	public LinearLayout llVideoContainer;//通用直播容器
	/**
	 * Replaced by initLivePlayer each time loadPlayer handles a not-started room or a single-view
	 * live room; getCurLivePlay falls back to it when no full-window player exists.
	 */
	private LiveVideoPlayer liveVideoPlayer;
	@ViewInject(R.id.ll_multi_player)
	public LinearLayout llMultiContainer;//多视频直播容器
	/**
	 * Null until a room with more than one live view loads. Once set it is never cleared, and
	 * lifecycle methods test it to choose between it and GSYVideoManager.
	 */
	private MultiLiveVideoPlayer multiLiveVideoPlayer;
	/**
	 * Created by initVodPlayer for replay rooms (status 3); getCurVodPlay prefers its full-window
	 * player when one exists.
	 */
	private VodVideoPlayer vodVideoPlayer;//新闻播放器
	//底部功能区域
	@ViewInject(R.id.live_room_bottom_layout)
	public LinearLayout live_room_bottom_layout;//底部评论区域
	@ViewInject(R.id.btn_add_voice)
	private ImageView btn_add_voice;//语音
	@ViewInject(R.id.time_text)
	private TextView time_text;//语音
	@ViewInject(R.id.re_share)//分享
	private RelativeLayout re_share;//分享
	private ImageView ivVoid;
	/**
	 * Rebuilt on every loadDate call with time_text as its display; the voice button starts and
	 * finishes recordings through it.
	 */
	private AudioRecorder recorder;
	/**
	 * Request code for the RECORD_AUDIO permission request raised by the voice button.
	 */
	private static final int VOICE_CODE = 24;
	private String filePath;
	// 打赏事件
	private static final String WXPAY = "WeChat";
	private static final String ZFBPAY = "Alipay";
	/**
	 * sendType values accepted by showRewardPayDialog to choose between addFlower and addReward.
	 */
	public static final String WXPAY_TYPE_FLOWER = "flower";
	public static final String WXPAY_TYPE_REWARD = "reward";
	private RewardDialog rewardDialog;
	private RewardPayDialog rewardPayDialog;
	private FlowerDialog flowerDialog;
	/**
	 * Last reward confirmed in the reward dialog; showRewardPayDialog reads its amount and logs it
	 * when the sendType is WXPAY_TYPE_REWARD.
	 */
	private Reward addReward;
	/**
	 * These four counters are filled from the reward-log response in getRewardLogByliveroomId,
	 * each from the key of the same name.
	 */
	private int donationTimes;// 打赏次数
	private int flowerTimes;// 送花次数
	private int topTimes;//点赞次数
	private int viewTimes;
	//直播顶部
	@ViewInject(R.id.tv_person_number)
	public JTextView tv_person_number;
	@ViewInject(R.id.praise_number)
	private JTextView praiseNumber;
	@ViewInject(R.id.re_praise)
	private RelativeLayout rePraise;
	@ViewInject(R.id.love_layout)
	public PeriscopeLayout mLoveLayout;//点赞按钮
	@ViewInject(R.id.bind_lottery)
	private ImageView bind_lottery;//摇一摇
	@ViewInject(R.id.bind_vote)
	private ImageView bind_vote;//投票
	//预约
	@ViewInject(R.id.tv_yu_yue)
	private TextView yuYueTV;
	/**
	 * Created in initEventAndData; setNoticeClick saves a Reservation keyed by the content id or
	 * deletes it on cancel.
	 */
	private ReservationDao resertDao;//预约直播ID存取


	@Override
	protected int getLayout() {
		// Layout inflated by the base activity for this screen.
		return R.layout.activity_live_room_template1;
	}

	@Override
	protected void initEventAndData() {
		//初始化
		inTime = System.currentTimeMillis();
		setOnLifeCycleChangeListener(this);
		// initInetnt must run before initView, because initView builds topic from liveroomId. A
		// default live player is attached before loadDate, so the container holds a player while
		// the room info loads.
		initInetnt(getIntent());
		initView();
		initLivePlayer();//播放控件初始化
		//预约直播相关
		resertDao = new ReservationDao();
		//初始化通知的设置
		am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// 加载数据
		loadDate();
		// Loads the flower, donation and like counters separately from the room info; it also
		// skips when the room id is not positive.
		getRewardLogByliveroomId();
	}

	private void setScale(int scaleWidth, int scaleHeight){
		// Sets the container height to 9/16 of the screen width using integer math, so a 1080 px
		// wide screen gives 9720 / 16 = 607 px; the width is left to the layout.
		if(llVideoContainer != null){
			ViewGroup.LayoutParams params = llVideoContainer.getLayoutParams();
			params.height = CommonUtil.getScreenWidth(context) * 9/16;
			llVideoContainer.setLayoutParams(params);
		}
	}

	private void initVodPlayer(){
		// Each call builds a new replay player and swaps it in as the only child of the
		// single-player container.
		setScale(16, 9);
		vodVideoPlayer = new VodVideoPlayer(context);
		// The player's own share button is hidden here; initVodPlayerModel later makes it visible
		// again with the activity's share handler.
		vodVideoPlayer.getShareView().setVisibility(View.INVISIBLE);//去除分享按钮，使用统一的
		vodVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		if(llVideoContainer != null){
			llVideoContainer.removeAllViews();
			llVideoContainer.addView(vodVideoPlayer);
		}
	}

	private void initMultiLivePlayer(){//初始化多视频 multiLiveVideoPlayer对象
		// Shows the multi-view container and hides and empties the single-player container, so
		// only one player area is visible at a time.
		multiLiveVideoPlayer = new MultiLiveVideoPlayer(context, R.drawable.tjbase_item_default_img);
		if(llVideoContainer != null){
			llVideoContainer.setVisibility(View.GONE);
			llVideoContainer.removeAllViews();
		}
		if(llMultiContainer != null){
			llMultiContainer.setVisibility(View.VISIBLE);
			llMultiContainer.removeAllViews();
			llMultiContainer.addView(multiLiveVideoPlayer);
		}
	}

	private void initLivePlayer(){//初始化直播 liveVideoPlayer对象
		// Builds a fresh live player and replaces the single container's content. loadPlayer calls
		// this again for status 1 and single-view status 2, so any earlier player view is dropped.
		setScale(16, 9);
		liveVideoPlayer = new LiveVideoPlayer(context);
		liveVideoPlayer.getShareView().setVisibility(View.INVISIBLE);//去除分享按钮，使用统一的
		liveVideoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// Multi-camera controls start hidden on the single live player.
		liveVideoPlayer.setClickMultiCameraHide();//默认隐藏
		if(llVideoContainer != null){
			llVideoContainer.removeAllViews();
			llVideoContainer.addView(liveVideoPlayer);
		}
	}

	private VodVideoPlayer getCurVodPlay(){//当前点播播放器，全屏时取全屏播放器
		// While the player is in full-window mode, the full-window copy is returned, so setup
		// calls, danmaku and listeners reach the player the user sees.
		if (vodVideoPlayer != null && vodVideoPlayer.getFullWindowPlayer() != null) {
			return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
		}
		return vodVideoPlayer;
	}

	private MultiLiveVideoPlayer getCurMultiLivePlayer(){//多视频直播播放器
		return multiLiveVideoPlayer;
	}

	private void initMultiLivePlayerModel(List<LiveVideoModel> liveVideoModels, int index, boolean isLive){
		// An empty or null list leaves the multi player untouched. index may be -1 when loadPlayer
		// found no entry flagged as main.
		if(liveVideoModels == null || liveVideoModels.isEmpty()){
			return;
		}
		// Danmaku follows isLive; loadPlayer passes false, so the multi player is set up without
		// danmaku.
		getCurMultiLivePlayer().setNeedDanmu(isLive);
		getCurMultiLivePlayer().setVideoList(liveVideoModels, index);
	}

	private LiveVideoPlayer getCurLivePlay(){//当前直播播放器，全屏时取全屏播放器
		if ((liveVideoPlayer != null && liveVideoPlayer.getFullWindowPlayer() != null)) {
			return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
		}
		return liveVideoPlayer;
	}

	private void initLivePlayerModel(LiveVideoModel model){//播放直播
		// A null model skips the thumbnail and source, but the callbacks below are still attached
		// to the current live player.
		if (model != null) {
			String screenShotUrl = model.getThumb();
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			GlideUtils.loadImage(imageView, screenShotUrl);
			getCurLivePlay().setThumbImageView(imageView);
			// An empty play path means nothing can stream, so only the cover image is shown and
			// the start and fullscreen controls are hidden.
			if (StringUtil.isEmpty(model.getPath())) {
				showThumbnail();
			} else {
				getCurLivePlay().setUp(model);
				getCurLivePlay().startPlayLogic();
			}
			getCurLivePlay().centerStartListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getCurLivePlay().startPlayLogic();
				}
			});
			getCurLivePlay().setOnLandShareListener(new LiveVideoLandShare() {
				@Override
				public void onClickLandShareListener() {//分享
					initShare();
				}
			});
		}
		//统计播放数
		getCurLivePlay().setVideoAllCallBack(new QianChuanVideoCallback() {
			@Override
			protected void onVideoPlay() {
				// The play report passes the player's duration along with the content's ids,
				// channel and editor; nothing is reported before content has loaded.
				if(content !=null)
					QianChuanBPHelper.videoPlay(content.getId(),content.getContentType(),getCurLivePlay().getDuration(),true, "",
							content.getChannelName(),content.getSource(),content.getEditorId(),content.getEditor(),0);
			}

			@Override
			protected void onVideoOut() {
				if(content !=null)
					QianChuanBPHelper.videoPlayOut(content.getId(),content.getContentType(),getCurLivePlay().getDuration(),getCurLivePlay().getDuration(),"",content.getEditorId(),content.getEditor(),0);
			}
		});
		getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {
			@Override
			public void onClickLiveTopListener(boolean isF) {
				// A like from the player's own control goes through the same zanClick as the like
				// button, so the local count and the server request stay in step.
				zanClick();
			}
		});
		getCurLivePlay().setLiveVideoListener(new LiveVideoDanmaku() {
			@Override
			public void onClickDanmakuListener() {//发弹幕
				bulletClick();
			}
		});
		getCurLivePlay().getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		getCurLivePlay().setShowFullAnimation(false);
		getCurLivePlay().setAutoFullWithSize(true);
		// The share view is null-checked here, unlike in initLivePlayer, before it is shown and
		// tied to initShare.
		if(getCurLivePlay().getShareView() != null){
			getCurLivePlay().getShareView().setVisibility(View.VISIBLE);
			getCurLivePlay().getShareView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initShare();
				}
			});
		}
		getCurLivePlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fullscreen is started on getCurLivePlay(), which is the inline player at this
				// point because a full-window player takes over this button.
				getCurLivePlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
			}
		});
	}

	private void showThumbnail() {
		// Shows the cover image and hides the start and fullscreen buttons, so a room with no
		// stream cannot be played or expanded.
		getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
		getCurLivePlay().getCenterStart().setVisibility(View.GONE);
		getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);
	}

	private void initVodPlayerModel(VodVideoModel model){//播放点播
		// Unlike the live setup, every listener here is attached only when the model is non-null.
		if (model != null) {
			String screenShotUrl = model.getThumb();
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			GlideUtils.loadImage(imageView, screenShotUrl);
			getCurVodPlay().setThumbImageView(imageView);
			if (StringUtil.isEmpty(model.getPath())) {
				getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);
				getCurVodPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
				getCurVodPlay().getCenterStart().setVisibility(View.GONE);
			} else {
				// getCache() is passed as the player's cache flag; loadPlayer builds the model
				// with false as its fourth argument.
				getCurVodPlay().setUp(model, model.getCache());
				getCurVodPlay().startPlayLogic();
			}
			getCurVodPlay().centerStartListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getCurVodPlay().startPlayLogic();
				}
			});
			getCurVodPlay().getShareView().setVisibility(View.VISIBLE);
			getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initShare();
				}
			});
			getCurVodPlay().setShowFullAnimation(false);
			getCurVodPlay().setAutoFullWithSize(true);
			//统计播放数
			getCurVodPlay().setVideoAllCallBack(new QianChuanVideoCallback() {
				@Override
				protected void onVideoPlay() {
					if(content !=null)
						QianChuanBPHelper.videoPlay(content.getId(),content.getContentType(),getCurVodPlay().getDuration(),true, "",
								content.getChannelName(),content.getSource(),content.getEditorId(),content.getEditor(),0);
				}

				@Override
				protected void onVideoOut() {
					if(content !=null)
						QianChuanBPHelper.videoPlayOut(content.getId(),content.getContentType(),getCurVodPlay().getDuration(),getCurVodPlay().getDuration(),"",content.getEditorId(),content.getEditor(),0);
				}
			});
			getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
			getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getCurVodPlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
				}
			});
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent reuses this activity. Only the extras and data are reloaded: initView is
		// not run again, so the adapter, pager and topic stay as they were.
		super.onNewIntent(intent);
		initInetnt(intent);
		loadDate();
	}

	public void initInetnt(Intent intent) {
		// Missing extras give 0 for the ids and the theme, and null for the title.
		liveroomId = intent.getIntExtra("roomId", 0);//直播间ID
		countId = intent.getIntExtra(EXTRA_COUNTID, 0);//contentId
		title = intent.getStringExtra("title");//直播间标题
		styleType = intent.getIntExtra("theme_style", 0);//直播间主题
	}

	public long getStartTimeFormatMS(String startTime){
		// Only the full pattern "yyyy-MM-dd HH:mm:ss", parsed in the device time zone, decides the
		// result; an unparseable string is logged and yields 0.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ",Locale.CHINA);//设置日期格式
		String nowDate = df.format(new Date());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			Date date = sdf.parse(startTime);
			if (date != null) {
				date.getTime();
				return date.getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	//预约中的状态
	@Event(R.id.tv_yu_yue)
	private void setNoticeClick(View view) {
		// Toggles a reminder for this content. The SharedPreferences flag "liveId"+id records the
		// state, for example "liveId57" for content 57, and showYuyueStateByLiveID reads the same
		// key after a reload.
		if(content !=null) {
			String dateTime = content.getStartTime();
			long startTimeFormatMS = getStartTimeFormatMS(dateTime);
			int id = content.getId();
			Boolean liveidstatus = SharedPreferencedUtils.getBoolean(this, "liveId" + id, false);
			// elapsedRealtime is read here, but the alarm below is set in wall-clock time from the
			// parsed start time.
			long sysCurrentTimeMillis = SystemClock.elapsedRealtime();

			Intent intent = new Intent(this, AlarmReceiver.class);
			// 设置Action
			intent.setAction("com.zc.hubei_news_am.action.NOTIFICATION");
			Bundle bd = new Bundle();
			bd.putString("title", content.getTitle());
			bd.putSerializable("content", content);
			intent.putExtra("com.zc.hubei_news_am.action.NOTIFICATION", bd);

			// The request code is the content id and the intent carries a fixed action, so
			// cancelling builds a PendingIntent that matches the one set earlier;
			// FLAG_UPDATE_CURRENT refreshes the extras bundle.
			PendingIntent operation = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			if (liveidstatus) {
				//已预约==true，点击取消预约
				SharedPreferencedUtils.setBoolean(this, "liveId" + id, false);
				am.cancel(operation);
				try {
					resertDao.deteleReservation(id);
				} catch (DbException e) {
					e.printStackTrace();
				}
				// The cancelled label reads as the start-time string followed by "预约", matching
				// showYuyueStateByLiveID.
				showYueYueState(false, dateTime+"预约");
				ToastUtils.showToast("已取消预约");
			} else {//开始预约
				SharedPreferencedUtils.setBoolean(this, "liveId" + id, true);
				// RTC_WAKEUP at the parsed start time; if parsing failed, startTimeFormatMS is 0.
				am.setExact(AlarmManager.RTC_WAKEUP, startTimeFormatMS, operation);
				Reservation reservation = new Reservation();
				reservation.setId(id);
				reservation.setTitle(content.getTitle());
				reservation.setTime(startTimeFormatMS);
				try {
					// The saved reservation holds the id, title and start time in milliseconds; a
					// DbException is logged while the flag and the alarm stay set.
					resertDao.saveReservation(reservation);
				} catch (DbException e) {
					e.printStackTrace();
				}
				ToastUtils.showToast("已预约");
				showYueYueState(true,"已预约");
			}
		}
	}

	/**
	 * @param isTrue true已预约、false待预约
	 * @param title 显示信息
	 */
	private void showYueYueState(boolean isTrue, String title) {
		// Only the background, text and colour differ between the two states; the visibility is
		// set by loadDate.
		if (isTrue) {
			yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_yellow);
			yuYueTV.setText(title);
			yuYueTV.setTextColor(Color.WHITE);
		} else {
			yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_gray);
			yuYueTV.setText(title);
			yuYueTV.setTextColor(Color.GRAY);
		}
	}

	/**
	 * bindRaffleId and bindRaffleForm are copied from content by setFloatButton and read by
	 * openShake to build the lottery content.
	 */
	int bindRaffleId;
	int bindRaffleForm;
	private void initView() {
		// Runs once from initEventAndData, after initInetnt, so liveroomId is already set here.
		topic = topic+liveroomId;
		//Tap
		mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(),mLiveTableList);
		viewPager.setAdapter(mTabLiveAddapter);
		tabLayoutLiveRoom.setupWithViewPager(viewPager);
		// Keeps one page on each side of the current page alive.
		viewPager.setOffscreenPageLimit(1);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position) {}
		});
	}

	private void loadDate() {
		// 控制其他APP的播放器(听歌等)
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		if (mAudioFocusChange == null) {
			mAudioFocusChange = new OnAudioFocusChangeListener(LiveRoomTemplateActivity.this);
		}
		mAudioManager.requestAudioFocus(mAudioFocusChange,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		recorder = new AudioRecorder(this,time_text);
		// The audio focus and recorder above are set up even when there is no valid room id to
		// load.
		if(liveroomId <= 0){
			return;
		}
		Api.getLiveroomInfo(liveroomId,countId, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// A response that parses to null leaves the screen as it is, with no player model,
				// timer or tab update.
				content = JsonParser.getLiveroomInfo(result);
				if (content == null)
					return;
				content.setContentId(countId);
				if(content!=null) {
					String createTime=content.getContentCreationTime();
					// The creation time is reported when present; an empty one falls back to the
					// publish time.
					BaseApi.clickPlayCount(context,content.getChannelId(), content.getChannelName(), StringUtil.isEmpty(createTime)?content.getPublishTime():createTime, content.getId(), content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId(), null);
					// Status 1 is the not-started state; only then is the reservation button
					// shown, with its saved state.
					if (content.getStatus() == 1) {//直播未开始1
						yuYueTV.setVisibility(View.VISIBLE);
						//是否有全局预约
						showYuyueStateByLiveID();
					} else {
						yuYueTV.setVisibility(View.GONE);
					}
				}
				if (content != null) {
					setFloatButton(content);
				}
				// loadPlayer swaps in the player for the current status and, for a not-started
				// room, arms the reload countdown.
				loadPlayer(content);//直播播放，处理了未开始，开始
				LogUtil.e(TAG,"result"+result);
				String text="" + content.getPartCount();
				tv_person_number.setText(text);//当前的观看人数
				tv_person_number.setVisibility(content.isShowPartNum()?View.VISIBLE:View.GONE);
				// 重新加载时停止之前的人数刷新定时器
				if (timer != null) {
					timer.cancel();
				}
				// The first run is immediate (delay 0) and then every 6000 ms. The TimerTask runs
				// on the timer's thread, so it posts what=0 to mHandler, which runs the refresh on
				// the thread that created this activity.
				timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						Message message = new Message();
						message.what = 0;
						mHandler.sendMessage(message);
					}
				}, 0, 6000);
				// The tab list is replaced only when the response has a non-empty list; otherwise
				// the old tabs stay while notifyDataSetChanged still runs.
				List<LiveRoomTabBean> list = JsonParser.getLiveTable(result);
				if(list != null && !list.isEmpty()){
					mLiveTableList.clear();
					mLiveTableList.addAll(list);
				}
				mTabLiveAddapter.notifyDataSetChanged();
				// Fetched last, so the server's like count overwrites any local increments made
				// before the info loaded.
				initZanState(content);//初始化点赞状态
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	private void loadPlayer(Content content){
		// Statuses other than 1, 2 and 3 leave the current player unchanged.
		if(content.getStatus() == 1){//未开始
			String title = content.getTitle();
			String url = content.getRelatedVideoPlayUrl();
			String screenShotUrl = content.getImgUrl();
			LiveVideoModel liveVideoModel = new LiveVideoModel(title, url, screenShotUrl);
			liveVideoModel.setNeedDanma(content.isSupportBarrage());//弹幕
			initLivePlayer();//播放控件
			initLivePlayerModel(liveVideoModel);//播放控件数据
			// The countdown reloads the whole room at the start time, and that reload picks the
			// live player once the status reports 2.
			startTimerTask(content.getStartTime());//到点刷新
		}else if(content.getStatus() == 2) {//直播2
			// Multi-view needs more than one entry; a list with exactly one entry uses the single
			// live player.
			if(content.getMultiLiveList() != null && content.getMultiLiveList().size() > 1){//多视频直播
				initMultiLivePlayer();
				List<MultiLive> multiLiveList = content.getMultiLiveList();
				if (multiLiveList == null || multiLiveList.isEmpty()) {
					return;
				}
				int mainpostion = -1;//主屏幕页
				List<LiveVideoModel> liveVideoModels = new ArrayList<>();
				for(int index = 0; index < multiLiveList.size(); index++){
					MultiLive multiLive = multiLiveList.get(index);
					// The last entry flagged with getLiveMain() == 1 becomes the starting index;
					// for example, flags [0, 1, 0] give index 1.
					if(multiLive.getLiveMain() == 1){
						mainpostion = index;
					}
					LiveVideoModel liveVideoModel = new LiveVideoModel(multiLive.getTitle(), multiLive.getPlayUrl(), multiLive.getCoverPicUrl());
					liveVideoModel.setNeedDanma(content.isSupportBarrage());//弹幕
					liveVideoModels.add(liveVideoModel);
				}
				initMultiLivePlayerModel(liveVideoModels, mainpostion, false);
			}else{//普通直播
				String title = content.getTitle();
				String url = content.getRelatedVideoPlayUrl();
				String screenShotUrl = content.getImgUrl();
				LiveVideoModel liveVideoModel = new LiveVideoModel(title, url, screenShotUrl);
				liveVideoModel.setNeedDanma(content.isSupportBarrage());//弹幕
				initLivePlayer();//播放控件
				initLivePlayerModel(liveVideoModel);//播放控件数据
			}
		}else if(content.getStatus() == 3){//视频回放3
			// Replays use the replay player in the same container, fed with the related video URL
			// and image.
			initVodPlayer();
			String title = content.getTitle();
			String url = content.getRelatedVideoPlayUrl();
			String screenShotUrl = content.getImgUrl();
			VodVideoModel vodVideoModel = new VodVideoModel(title, url, screenShotUrl, false);
			initVodPlayerModel(vodVideoModel);
		}
	}

	private CountDownTimer mStartLiveCountDownTimer;
	private void startTimerTask(String startTime){
		long timeStamp = dateToStamp(startTime);
		long sd = System.currentTimeMillis();
		long jiagetime = timeStamp - sd;//目前时间戳和后台时间戳的差值
		// The delay is the start time minus now, in milliseconds. For example, a start 90000 ms
		// away fires onFinish after 90 s. A countdown of an earlier load is cancelled first. When
		// the start is already past or cannot be parsed (dateToStamp gives 0), no countdown
		// starts, since reloading at once would find the room not started again and loop.
		// onTick does nothing; only onFinish matters.
		if (mStartLiveCountDownTimer != null) {
			mStartLiveCountDownTimer.cancel();
		}
		if (jiagetime <= 0) {
			return;
		}
		// The 1000 ms tick interval only drives onTick, which is empty; onFinish clears the field
		// before reloading so onDestroy skips a finished timer.
		mStartLiveCountDownTimer = new CountDownTimer(jiagetime, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}
			@Override
			public void onFinish() {
				mStartLiveCountDownTimer = null;
				loadDate();
			}
		}.start();
	}

	/*
  * 将时间转换为时间戳
  */
	public static long dateToStamp(String time){
		// Unlike getStartTimeFormatMS, this uses the default locale. A ParseException is caught
		// and leaves 0, which startTimerTask treats as "no countdown".
		long timeStamp = 0;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = simpleDateFormat.parse(time);
			timeStamp = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeStamp;
	}

	//判断是否有预约
	private void showYuyueStateByLiveID(){
		// Only called from loadDate after content is set; it shows the reserved label when the
		// "liveId"+id flag is true, otherwise the start time plus "预约".
		int id = content.getId();
		String dateTime = content.getStartTime();
		Boolean liveidstatus = Boolean.valueOf(SharedPreferencedUtils.getBoolean(this, "liveId" + id, false));
		//判断是存在此ID
		if (liveidstatus) {
			showYueYueState(true,"已预约");
		} else {
			showYueYueState(false,dateTime+"预约");
		}
	}

	private void setFloatButton(Content content) {
		if (content == null)
			return;
		// Stored for openShake. A raffle id above 0 shows the shake button and any non-zero vote
		// id shows the vote button; onConfigurationChanged calls this again to restore them in
		// portrait.
		bindRaffleId = content.getBindRaffleId();
		bindRaffleForm = content.getBindRaffleForm();
		if (bindRaffleId > 0) {//摇一摇
			bind_lottery.setVisibility(View.VISIBLE);
		} else {
			bind_lottery.setVisibility(View.GONE);
		}
		if (content.getRelatedVoteId() != 0) {//投票
			bind_vote.setVisibility(View.VISIBLE);
		} else {
			bind_vote.setVisibility(View.GONE);
		}
	}

	private void initZanState(Content content) {//获取点赞接口
		if (content != null) {
			// The like count is requested with the content type and content id taken from
			// content.toTop().
			final Top top = content.toTop();
			Api.getLiveLikesNum(top.getContentType(), top.getContentId(), new CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					try {
						JSONObject data = JsonParser.filterData(result);
						// A missing likesNum key throws JSONException, which is logged and leaves
						// mTopCount and the label unchanged.
						mTopCount = data.getInt("likesNum");
						praiseNumber.setText(mTopCount + "");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Throwable throwable, boolean b) {
				}

				@Override
				public void onCancelled(CancelledException e) {
				}

				@Override
				public void onFinished() {
				}
			});
		}
	}

	//获取打赏、送花、点赞等次数
	private void getRewardLogByliveroomId() {
		// The counters are read in order; a missing key throws inside the try, so for example a
		// missing topTimes leaves topTimes and viewTimes at their earlier values.
		if(liveroomId <= 0){
			return;
		}
		Api.getRewardLogByliveroomId(liveroomId, new CallBack<String>(){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				try {
					if (!TextUtils.isEmpty(result)) {
						JSONObject data = JsonParser.filterData(result);
						flowerTimes = data.getInt("flowerTimes");
						donationTimes = data.getInt("donationTimes");
						topTimes = data.getInt("topTimes");
						data.getInt("partCount");
						viewTimes = data.getInt("viewTimes");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	//handler
	private final Handler mHandler = new Handler() {
		// Only what == 0 is handled, which is what the timer sends. Each tick fetches the
		// participant count and whether to show it, and updates tv_person_number.
		public void handleMessage(Message msg) {
			if(!(msg.what == 0))
				return;
			Api.getLiveRoomNum(liveroomId,new CallBack<String>(){
				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					// The response is mapped with Gson into LiveRoomNumBean; a null bean or null
					// data leaves the label as it is.
					LiveRoomNumBean liveRoomNumBean = new Gson().fromJson(result,LiveRoomNumBean.class);
					if(liveRoomNumBean != null){
						LiveRoomNumBean.DataBean data = liveRoomNumBean.getData();
						if(data != null){
							int participantsNumber = data.getParticipantsNumber();
							boolean isShowPartNum = data.isIsShowPartNum();
							tv_person_number.setText(participantsNumber+"");
							tv_person_number.setVisibility(isShowPartNum?View.VISIBLE:View.GONE);
						}
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					super.onError(ex, isOnCallback);
				}
			});
		}
	};

	private void bulletClick() {
		// Danmaku from the player goes through the login check in showbulletPubDialog before the
		// publish screen opens.
		showbulletPubDialog();
	}

	// //////////////////////////////--------打赏送花----------//////////////////////////////////
	@Event({R.id.bind_vote, R.id.ll_comment_publish, R.id.bind_lottery, R.id.re_praise, R.id.btn_add_voice, R.id.re_share})
	private void onClick(View view) {
		// One handler serves all six views, dispatching on the view instance. The vote branch
		// builds a web link from contentType "3", the content's vote id and cId "0".
		if (view == bind_vote) {//投票
			String contentType = "3";
			String id = content.getRelatedVoteId()+"";
			String cId = "0";
			String	url = "https://vote.example/app/#/index_share?contentType="+contentType+"&id="+id+"&cId="+cId;
			TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context,url,"",0,"","");
		} else if (view == ll_comment_publish) {//发评论
			OpenHandler.openCommentPublish(this, content,false);
		} else if (view == bind_lottery) {//摇一摇
			// Shake opens only when OpenHandler.openUserVoteZan returns true for this context.
			if(OpenHandler.openUserVoteZan(context))
				openShake();
		} else if (view == re_share) {//分享
			initShare();
		} else if (view == btn_add_voice) {//语音：按下开始录音，再按停止并上传
			// Without the permission, the request is made and the method returns before the
			// selected state flips, so the next press starts recording after the grant.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, VOICE_CODE);
				return;
			}
			// The selected state marks an active recording: the first press starts it, the second
			// finishes it and uploads the file if a path came back.
			if (!btn_add_voice.isSelected()) {
				recorder.startSound();
			} else {
				filePath = recorder.finishSound();
				if (!TextUtils.isEmpty(filePath)) {
					upVoice(new File(filePath));
				}
			}
			// Flipped after either branch, so the button stays in step with the recorder even when
			// no file path is returned.
			btn_add_voice.setSelected(!btn_add_voice.isSelected());
		}
	}
	private void openShake() {//摇一摇
		// Builds a stand-alone lottery Content from the bound raffle id and form with lottery type
		// 3, which OpenHandler then opens.
		Content c = new Content();
		c.setType(Content.Type.LOTTERY);
		c.setId(bindRaffleId);
		c.setRaffleForm(bindRaffleForm);
		c.setLottery_type(3);//3新添加的摇一摇
		OpenHandler.openContent(context, c);
	}

	//上传语音文件
	private void upVoice(File file){
		// Uploads with type 2 and the current node code; only a successful response with a
		// streamId goes on to post the comment.
		Api.uploadResourceVideoFile(file, 2, AppConfigKeep.getNode().getNodeCode(), new ProgressCallback<String>() {
			@Override
			public void onWaiting() {
			}

			@Override
			public void onStarted() {
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(String result) {
				LogUtil.i("AAA","result.toString()"+result.toString());
				try {
					JSONObject data = JsonParser.filterData(result);
					int sreamID=data.getInt("streamId");
					commentSubmit(sreamID);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onError(Throwable throwable, boolean b) {
			}

			@Override
			public void onCancelled(CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});
	}
	//获取评论内容信息：音频和文本
	public void commentSubmit(int streamID) {
		// Not logged in opens the login screen and drops this stream id; the recording is not
		// posted later.
		if(!User.isAlreadyLogined()) {
			OpenHandler.openUserLoginActivity(this);
			return;
		}
		// The comment carries the uploaded stream id along with the content's type, ids, title,
		// code and frechannel id; the text argument is a single space.
		Api.addCommentData(content.getContentType(),content.getRealId(),
				content.getContentId()," ",content.getTitle(),"",content.getCode(),"","0",
				1,0,streamID,"","",content.getFrechannelId(), new CallBack<String>(){
					@Override
					public void onSuccess(String result) {
						try {
							LogUtil.i("AAA","上传评论result"+result);
							JSONObject json=new JSONObject(result);
							int suc=json.getInt("suc");
							String message=json.getString("message");
							// suc == 1 counts as success; the server's message is shown in both
							// cases. A success also refreshes shake chances when the content has a
							// related raffle, then reports the comment.
							if (suc == 1) {
								JsonParser.filterData(result);
								ToastUtils.showToast(message);
								// 发表评论完成后请求刷新摇一摇机会的接口
								if (0 < content.getRelatedRaffleId()) {
									ShakeChanceHandler.getDrawRaffleChance(LiveRoomTemplateActivity.this, content.getRelatedRaffleId(), content.getRealId(), 6, null);
								}
								remarkPublish();
							} else {
								ToastUtils.showToast(message);
							}
						}catch (JSONException e) {
							e.printStackTrace();
							ToastUtils.showToast("评论失败");
						}
					}
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						ToastUtils.showToast("评论失败");
					}
					@Override
					public void onCancelled(CancelledException cex) {}
					@Override
					public void onFinished() {}
				});
	}

	//新版千帆埋点接口
	private void remarkPublish(){
		// Reports the comment against the content's real id with the live-room type value.
		QianChuanBPHelper.remarkPublish(content.getRealId(), Content.Type.LIVEROOM.value());
	}

	private void btnIsVisiable(View giftButton, View moneyTV) {
		// Shows the gift view when flowers are supported and the money view when donations are
		// supported; nothing changes before content loads.
		if (content != null) {
			giftButton.setVisibility(content.isSupportFlowers() ? View.VISIBLE : View.GONE);
			moneyTV.setVisibility(content.isSupportDonation() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void commentListener(int isPapish) {//跳转到发表评论界面
		// Opens the comment publish screen with "0" and 2 as fixed arguments and the caller's
		// isPapish value.
		OpenHandler.openCommentPublish(context, content,"0",2,isPapish);
	}

	private void showLiveInfoDialog(){
		// The room description is passed as the "info" extra of the info dialog activity.
		Intent  intent = new Intent(context,DialogLiveInfoActivity.class);
		intent.putExtra("info",content.getDescription());
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the multi player is resumed here; single and replay players resume through
		// GSYVideoManager in onStart.
		if(getCurMultiLivePlayer() != null){
			getCurMultiLivePlayer().resume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.e(TAG, "onPause()");
		// GSYVideoManager is paused on every pause, even when the multi player is in use.
		GSYVideoManager.onPause();
	}

	// 分享
	private void initShare() {
		// Opens the shared share dialog for the current content with type 4; the room bar, the
		// players and their landscape share all route here.
		OpenHandler.openShareDialog(context,content,4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Only a successful result from the bullet screen with data is used; the text is sent to
		// the current live player, which is the full-window copy in fullscreen.
		if (requestCode == BULLET_INTENT && resultCode == RESULT_OK && data != null) {
			getCurLivePlay().sendDanmu(data.getStringExtra(BulletPublishActivity.EXTRA_BULLET));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e(TAG,"onStart -->");
		// The multi player, once created, takes over resume; otherwise the shared GSY manager
		// resumes whichever single player is active.
		if(getCurMultiLivePlayer() != null ){
			getCurMultiLivePlayer().resume();
		}else{
			GSYVideoManager.onResume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e(TAG,"onStop: ");
		// Mirrors onStart: pause goes to the multi player when it exists, otherwise to
		// GSYVideoManager.
		if(getCurMultiLivePlayer() != null ){
			getCurMultiLivePlayer().pause();
		}else{
			GSYVideoManager.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The viewer-count timer and the start countdown are cancelled, so neither can post a
		// refresh or reload after the activity is gone.
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		if(mStartLiveCountDownTimer != null){
			mStartLiveCountDownTimer.cancel();
			mStartLiveCountDownTimer = null;
		}
		if(getCurMultiLivePlayer() != null){
			getCurMultiLivePlayer().release();
		}else{
			GSYVideoManager.releaseAllVideos();
		}
		// A stay of 20000 ms is reported and one of exactly 15000 ms is not, because the test is
		// strictly greater than 15000.
		outTime = System.currentTimeMillis();	//结束时间
		//停留时长累计大于15秒，上报
		if((outTime - inTime) > 15 * 1000){
			if(content != null && User.getInstance().isLogined()){	//页面必须初始化完成；用户必须登陆
				BaseApi.addUnifiedScore("zbj",content.getContentType(),content.getContentId(),content.getTitle(),"直播间",null);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A visible multi player first gets the back press to leave its own fullscreen; only when
		// it declines does the activity close.
		if(getCurMultiLivePlayer() != null && getCurMultiLivePlayer().getVisibility() == View.VISIBLE){
			if(getCurMultiLivePlayer().onBackPressed()){
				return;
			}
			super.onBackPressed();
		}else{
			// backFromWindowFull returns true when it left a full-window player, so that press
			// only exits fullscreen.
			if(GSYVideoManager.backFromWindowFull(this)){
				return;
			}
			super.onBackPressed();
		}
	}

	/**
	 * Created in loadDate; the focus listener reads mAudioManager through the activity to abandon
	 * focus on a permanent loss.
	 */
	private AudioManager.OnAudioFocusChangeListener mAudioFocusChange;
	private AudioManager mAudioManager;

	/**
	 * The six lifecycle hooks registered in initEventAndData are empty; the standard activity
	 * callbacks do the work.
	 */
	@Override
	public void onLifeCycleCreate() {

	}
	@Override
	public void onLifeCycleResume() {

	}
	@Override
	public void onLifeCyclePause() {

	}
	@Override
	public void onLifeCycleStart() {

	}
	@Override
	public void onLifeCycleStop() {

	}
	@Override
	public void onLifeCycleDestroy() {

	}

	/**
	 * Passed to the tab fragment so that tapping an image opens the image viewer at the tapped
	 * position.
	 */
	private class OnImageClick implements OnClickImage{
		@Override
		public void onClick(View view, ArrayList<String> imageUrl, int positon) {
			OpenHandler.openImagesActivity(LiveRoomTemplateActivity.this, imageUrl, positon);
		}
	}

	/**
	 * 获取当前屏幕旋转角度
	 */
	private int getScreenRotation() {
		// Reads the rotation through reflection; any exception leaves 0, which
		// getScreenOrientation maps to portrait.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int rotation = 0;
		try {
			Method getRotation = display.getClass().getDeclaredMethod("getRotation");
			rotation = (Integer) getRotation.invoke(display);
		} catch (Exception e) {
		}
		return rotation;
	}

	private int getScreenOrientation() {
		int orientation = 0;
		int rotation = getScreenRotation();
		// ROTATION_0 gives portrait, 180 reverse portrait and 270 reverse landscape; ROTATION_90
		// falls to the default landscape.
		switch (rotation) {
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_180:
				orientation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
						: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_270:
				orientation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
						: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			default:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
		}
		return orientation;
	}

	//横竖屏切换监听
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Fullscreen is decided from the display rotation, not from newConfig.orientation, which
		// is only logged.
		super.onConfigurationChanged(newConfig);
		Log.e(TAG, "onConfigurationChanged: " + newConfig.orientation);
		int screenOrientation = getScreenOrientation();
		// Both landscape results count as fullscreen; the shake and vote buttons are hidden there
		// and restored by setFloatButton in portrait.
		if(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE){
			//切换为横屏
			isFullScreen = true;
			//隐藏摇一摇 和投票
			bind_lottery.setVisibility(View.GONE);
			bind_vote.setVisibility(View.GONE);
		}else{
			//切换为竖屏
			isFullScreen = false;
			setFloatButton(content);
		}
		Window window = getWindow();
		// Fullscreen sets FLAG_FULLSCREEN and the no-limits layout flag. Portrait clears both and
		// sets a white status bar, so the window returns to a normal layout.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		if(isFullScreen){
			//全屏状态下隐藏状态栏
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			window.setAttributes(attributes);
			window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}else{
			//设置状态栏颜色
			window.setStatusBarColor(Color.parseColor("#FFFFFF"));
			//取消全屏
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			window.setAttributes(attributes);
			window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		// Only the multi container needs extra work here; the bottom bar and the like area are
		// hidden in fullscreen and shown again in portrait.
		if(llMultiContainer != null && llMultiContainer.getVisibility() == View.VISIBLE){
			if(getCurMultiLivePlayer() != null){
				getCurMultiLivePlayer().onConfigurationChanged(isFullScreen);
				live_room_bottom_layout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
				rePraise.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
			}
		}
	}

	private void setDialogSize(Dialog dialog) {
		// The dialog is shown before its window attributes are read and changed. Width is 56% of
		// the display in fullscreen and 85% otherwise, so 1080 px gives 604 px or 918 px.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		WindowManager manager = getWindowManager();
		Window window = dialog.getWindow();
		Display display = manager.getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		if(isFullScreen){
			lp.width = (int) (display.getWidth() * 0.56);
		}else {
			lp.width = (int) (display.getWidth() * 0.85);
		}
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);
	}

	// ------------------打赏-----------------//
    private void  addFlowersLog(Flower flower, final String payType)  {
		// Posts the flower log with the flower's JSON, charge type, number and pay type; only a
		// failure is shown to the user.
		Api.addFlowersLog(liveroomId, BulletInfo.getFlowerJson(flower), flower.getChargeType(), flower.getNumber(), payType, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				showToast("送花失败");
			}
			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		} );
    }

    public void addFlowerShow() {
		// Shows the success toast and closes the flower dialog only if it is still showing.
		showToast("送花成功");
		if(flowerDialog != null && flowerDialog.isShowing())
		flowerDialog.dismiss();
    }

	private void addDonationLog(Reward reward, final String payType) {
		// Posts the donation log with the reward's name and amount and the chosen pay type.
		Api.addDonationLog(liveroomId, reward.getName(), reward.getAmount(), payType, new CallBack<String>(){
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
			}
		});
	}

	public void addRewardShow() {//滞后回调
		// Closes the reward dialog only when it is still showing, so a later call after dismissal
		// only shows the toast.
		showToast("打赏成功");
		if(rewardDialog != null && rewardDialog.isShowing())
		rewardDialog.dismiss();
	}

	private Flower addFlower;

	private void showFlowerDialog() {
		// Login is checked before content, so a logged-out user is sent to login even before the
		// room has loaded.
		if(!User.isAlreadyLogined()) {
			OpenHandler.openUserLoginActivity(this);
			return;
		}
		if(content != null){
			if(!content.isSupportFlowers()){
				showToast("不支持送花！");
				return;
			}
			flowerDialog = new FlowerDialog(this,content,styleType,new FlowerDialog.FlowerClickListener() {
				public void onClick(View v, Flower flower) {
					if (v.getId() == R.id.flower_sure) {
						addFlower = flower;
						try {
							// Money flowers depend on the content's pay type: an empty type and
							// the isAlipay case only show a toast, while WeChat-only and both-pay
							// log with WXPAY. Non-money flowers log with an empty pay type.
							if (flower.isMoney()) {
								if(TextUtils.isEmpty(content.getPayType())){
									showToast("尚未配置打赏支付方式");
								}else{
									if(content.isAlipay()){
										showToast("尚未配置打赏支付方式!");
									}else if(content.isWeChatPay()){
										addFlowersLog(flower,WXPAY);
									}else if(content.isBothPay()){
										addFlowersLog(flower,WXPAY);
									}
								}
							} else {//非金钱
								addFlowersLog(flower, "");
							}
						}catch(Throwable e){
							e.printStackTrace();
						}
					}
				}
			});
			setDialogSize(flowerDialog);
		}
	}

	private void showbulletPubDialog() {
		// Login is required before opening the publish screen, whose text comes back through
		// onActivityResult under BULLET_INTENT.
		if(!User.isAlreadyLogined()) {
			OpenHandler.openUserLoginActivity(this);
			return;
		}
		Intent intent=new Intent(context, BulletPublishActivity.class);
		startActivityForResult(intent,BULLET_INTENT);
	}

	private void showRewardDialog() {
		// The same login and support checks as for flowers; a confirmed reward is stored in
		// addReward before the pay-type branches run.
		if(!User.isAlreadyLogined()) {
			OpenHandler.openUserLoginActivity(this);
			return;
		}
		if (content != null) {
			if(!content.isSupportDonation()){
				showToast("不支持打赏！");
				return;
			}
			rewardDialog = new RewardDialog(this, content,styleType, new RewardDialog.RewardClickListener() {
				@Override
				public void onClick(View v, Reward reward) {
					if (v.getId() == R.id.reward_sure) {
						addReward = reward;
						if(TextUtils.isEmpty(content.getPayType())){
							showToast("尚未配置打赏支付方式");
						}else{
							if(content.isAlipay()){
								showToast("尚未配置打赏支付方式!");
							}else if(content.isWeChatPay()){
								addDonationLog(reward, WXPAY);
							}else if(content.isBothPay()){
								addDonationLog(reward, WXPAY);
							}
						}
					}
				}
			});
			setDialogSize(rewardDialog);
		}
	}

	private void showRewardPayDialog(final String sendType) {
		String total = "";
		// sendType selects the total shown: the flower's total or the reward's amount. Any other
		// value leaves it as "".
		if (sendType.equals(WXPAY_TYPE_FLOWER)) {
			total = addFlower.getTotal();
		} else if (sendType.equals(WXPAY_TYPE_REWARD)) {
			total = addReward.getAmount();
		}
		rewardPayDialog = new RewardPayDialog(this,styleType, total, new RewardPayDialog.RewardPayClickListener() {

			@Override
			public void onClick(View v, int payType) {
				// Only pay type 1 logs the stored flower or reward with WXPAY; any other type
				// shows a toast. The dialog is dismissed in both cases.
				if (v.getId() == R.id.reward_pay_sure) {
					if (payType == 1) {// 微信
						if (sendType.equals(WXPAY_TYPE_FLOWER)) {
							addFlowersLog(addFlower, WXPAY);
						} else if (sendType.equals(WXPAY_TYPE_REWARD)) {

							addDonationLog(addReward, WXPAY);
						}
					}else{
						showToast("尚未配置打赏支付方式");
					}
					rewardPayDialog.dismiss();
				}
			}
		});
		Window window = rewardPayDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		rewardPayDialog.setCanceledOnTouchOutside(false);//能不能点击其他区域
		rewardPayDialog.show();
	}

	/**
	 * Static class holding the activity through a WeakReference, so the focus listener kept by
	 * AudioManager does not hold the activity alive.
	 */
	private static class OnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

		private final WeakReference<LiveRoomTemplateActivity> weakReference;

		OnAudioFocusChangeListener(LiveRoomTemplateActivity activity) {
			this.weakReference = new WeakReference<>(activity);
		}

		@Override
		public void onAudioFocusChange(int focusChange) {
			final LiveRoomTemplateActivity activity = weakReference.get();
			// Focus changes after the activity is collected or finishing are ignored. A permanent
			// loss abandons focus; transient losses and a gain are only logged.
			if (activity != null && !activity.isFinishing()) {
				switch (focusChange) {
					case AudioManager.AUDIOFOCUS_GAIN:
						Log.d("AAA", "AUDIOFOCUS_GAIN");
						break;
					case AudioManager.AUDIOFOCUS_LOSS:
						Log.d("AAA", "AUDIOFOCUS_LOSS");
						activity.mAudioManager.abandonAudioFocus(this);
						break;
					case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
						Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
						break;
					case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
						Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");
						break;
				}
			}
		}
	}

	/** 点赞 */
	@Event(R.id.img_zan)
	private void zanClick(View v) {
		// The heart animation plays on every tap, even before content loads, and then the shared
		// like logic runs.
		mLoveLayout.addHeart();
		zanClick();
	}


   /**
    * 封装的公共方法
    */

	private void zanClick() {
		// TopHandler.clickTop is told about the like before the request is sent; on success,
		// clickTopSuccess gets whether suc was 1 and the start time, for timing.
		if (content != null) {
			final Top top = content.toTop();
			TopHandler.clickTop(this.content.toTop());
			final long qcInTime = System.currentTimeMillis();
			Api.addLiveLikesNum(top.getContentType(), top.getContentId(), new CommonCallback<String>() {
				@Override
				public void onSuccess(String result) {
					try {
						org.json.JSONObject object = new org.json.JSONObject(result);
						// A missing "suc" reads as 0 through optInt, so a malformed but parseable
						// response counts as not successful.
						int isTop = object.optInt("suc", 0);
						TopHandler.clickTopSuccess(top, isTop == 1, qcInTime);
					} catch (JSONException e) {

					}
				}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
				}

				@Override
				public void onCancelled(CancelledException cex) {
				}

				@Override
				public void onFinished() {
				}
			});
		}
		// The count rises by 1 right away, whatever the request's result and even when content is
		// null; the next initZanState replaces it with the server value.
		mTopCount += 1;
		praiseNumber.setText(mTopCount + "");
	}

	@Override
	public void showMessage(String message) {

	}

	class OnClickGrVoid implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// The tapped view must carry a Comment tag; its video URL opens in the video player,
			// and the view is kept in ivVoid.
			ivVoid = (ImageView) v;
			Comment videoInfo = (Comment) v.getTag();
			String videoUrl = videoInfo.getVideoUrl();
			OpenHandler.openVideoPlayer(context,"",videoUrl);
		}
	}

	/**
	 * FragmentStatePagerAdapter over the shared tab list: the page count and titles come straight
	 * from the list, so the tabs change only after loadDate refills it and notifies the adapter.
	 */
	class TabLivePagerAdapter extends FragmentStatePagerAdapter {

		List<LiveRoomTabBean> liveTableList;

		public TabLivePagerAdapter(FragmentManager fm,List<LiveRoomTabBean> liveTableList) {
			super(fm);
			this.liveTableList = liveTableList;
		}

		@Override
		public int getCount() {
			return liveTableList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return liveTableList.get(position).getName();
		}

		@Override
		public Fragment getItem(int position) {
			// Category "tw" builds the list fragment with the room id and theme, and "comment"
			// builds the comment fragment from content. Any other category builds the info
			// fragment.
			String category = liveTableList.get(position).getCategory();
			if(TextUtils.equals("tw",category)){
				liveRoomTabFragment = new LiveRoomTabTemplateFragment();
				liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
				liveRoomTabFragment.setOnClickListenerBigImage(new OnImageClick());
				Bundle bundle = new Bundle();
				bundle.putInt("roomId",liveroomId);
				bundle.putInt("styleType",styleType);
				liveRoomTabFragment.setArguments(bundle);
				return liveRoomTabFragment;
			}else if(TextUtils.equals("comment",category)){
				commentFragment = LiveRoomCommentFragment.newInstance(content,styleType);
				return commentFragment;
			}
			// The introduction falls back to "" when content is null; the editor and theme are
			// also passed to the info fragment.
			return LiveRoomInfoFragment.newInstance(content != null ? content.getIntroduction() : "",content.getEditor(), styleType);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}
}
