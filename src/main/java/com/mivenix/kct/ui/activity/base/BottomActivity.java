/*
 * Base activity for the home screen that swaps tab fragments from a bottom menu, shows a one-time
 * privacy-agreement dialog, requests runtime permissions and drives a floating voice player that
 * reads news articles aloud through a speech synthesizer. A tab click goes through OnMenuClick to
 * pushFragment, which reuses or creates the fragment by tag, and to setCurrentMenu, which swaps
 * the tab icons. Reading an article follows one path: getVoiceContent fetches the article,
 * loadNewsData splits its text into numbered segments for batchSpeak, and onSpeechFinish moves on
 * to the next article once the last segment ends. Playback state is shared across these methods
 * through voiceStatus, voiceAction, speakCount and speakNum. The synthesizer is created only after
 * every requested permission is granted.
 */
package com.mivenix.kct.ui.activity.base;

import com.mivenix.kct.api.ServerAddress;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.mivenix.kct.CTDSBApplication;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.NewsListEntity;
import com.mivenix.kct.bean.ResponseNewsDetailEntity2;
import com.mivenix.kct.presenter.impl.NewsDetailPresenterImpl;
import com.mivenix.kct.ui.activity.NewsDetail2Activity;
import com.mivenix.kct.ui.activity.NewsDetailActivity;
import com.mivenix.kct.ui.activity.qrcode.CaptureActivity;
import com.mivenix.kct.ui.fragment.BaoliaoFragmentNew8;
import com.mivenix.kct.ui.fragment.ChutianjiaFragment;
import com.mivenix.kct.ui.fragment.FuWuFragment;
import com.mivenix.kct.ui.fragment.HDFragment;
import com.mivenix.kct.ui.fragment.NewsContainerFragmentNew;
import com.mivenix.kct.ui.fragment.PersonalFragment;
import com.mivenix.kct.ui.fragment.ZhangBaoFragmentNew8;
import com.mivenix.kct.utils.PermissionUtil;
import com.mivenix.kct.utils.PreferencesUtils;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.utils.ToastUtil;
import com.mivenix.kct.utils.VolleyHelper;
import com.mivenix.kct.utils.yuyin.InitConfig;
import com.mivenix.kct.utils.yuyin.MySyntherizer;
import com.mivenix.kct.view.NewsDetailView;
import com.github.cytetec.library.utils.CommonUtils;
import com.zhangqie.zqvideolibrary.ZQVideoPlayer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * activity base
 */
public abstract class BottomActivity extends BaseActivity implements View.OnClickListener, SpeechSynthesizerListener, NewsDetailView {

    /**
     * Log tag for the Log.i calls below.
     */
    private static final String TAG = "BottomActivity";
    /**
     * Fragment currently shown in R.id.frame_content; pushFragment hides it when another tab is
     * chosen.
     */
    Fragment currFragment;
    /**
     * Points to the most recent instance whose initViewsAndEvents ran, so other classes can reach
     * the player and menu.
     */
    public static BottomActivity instance;

    /**
     * Root views and the bottom bar; v_bottom gets extra padding when a navigation bar takes room.
     */
    private LinearLayout home_ll, v_bottom;
    private RelativeLayout home_rl;
    private View v_news, v_zhangbao, v_chutianjia, v_baoliao, v_saoma, v_wode, v_faxian, v_hudong, v_fuwu, v_msgtip;
    private ImageView img_news, img_zhangbao, img_saoma, img_wode, img_faxian, img_chutianjia, img_baoliao, img_hudong, img_fuwu;
    private RelativeLayout voice_player;
    private TextView voice_title;
    private ImageView voice_close, voice_last, voice_next, voice_play;
    /**
     * Tab index now selected: 1 news, 2 chutianjia, 3 baoliao, 4 zhangbao, 5 wode, 6 faxian, 7
     * saoma, 8 hudong, 9 fuwu; 0 means none yet.
     */
    private int curMenuIndex = 0;
    /**
     * Index whose icon setCurrentMenu resets before highlighting the new one; 0 means nothing to
     * reset.
     */
    private int lastMenuIndex = 0;

    /**
     * Articles queued for reading; null while the player is closed.
     */
    public ArrayList<NewsListEntity> voiceNewsList;
    /**
     * speakCount is the index into voiceNewsList of the article being read; speakNum is the
     * utterance id of its last segment, or -1 while a new article is being fetched.
     */
    public int speakNum, speakCount;
    /**
     * Article id compared in the voice_title click handling to avoid reopening that article.
     */
    public String speakId;

    /**
     * Drives the unread-message dot shown by refreshMsgTip.
     */
    public boolean hasNoReadMsg = false;

    /**
     * Player state: 1 speaking (pause icon shown), 2 paused or finished (play icon shown), 3
     * closed or never started.
     */
    private int voiceStatus = 3;
    public int getVoiceStatus() {
        return voiceStatus;
    }

    /**
     * Request code for the system write-settings screen, checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_ASK_WRITE_SETTINGS = 102;
    public AppCompatActivity appCompatActivity;
    private NewsDetailPresenterImpl mNewsDetailPresenter;

    /**
     * Privacy dialog kept so enterApp can dismiss it.
     */
    private AlertDialog dialog;

    /**
     * Entry hook from the base activity: publishes this instance, binds views and starts the
     * permission flow, then shows the privacy dialog if needed.
     */
    @Override
    protected void initViewsAndEvents() {
        instance = this;

        initView();
        startDialog();
    }
    //首次进入app 隐私政策
    private void startDialog(){

        // The preference defaults to false, so the dialog appears on each start until enterApp
        // stores true.
        boolean isFirst = PreferencesUtils.getBoolean(BottomActivity.this, "SP_IS_FIRST_ENTER_APP", false);
        if (!isFirst){

            // Shown before the window content is replaced, so the custom layout set below is not
            // overwritten when the dialog builds its own content.
            dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            // Not cancelable, so back or an outside tap cannot skip the agreement; only the agree
            // button closes it.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if(window != null){
                WindowManager.LayoutParams wlp = null;
                // 设置窗口内容为dialog_intimate.xml
                window.setContentView(R.layout.dialog_intimate);
                window.setGravity(Gravity.CENTER);
                //设置动画
                window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
                //设置窗口透明 --- 不给该透明设置背景颜色，有些属性无法体现
                ColorDrawable cd = new ColorDrawable(0x000000);
                // 0x000000 has alpha zero, so the window background is fully transparent and only
                // the layout's own background shows.
                window.setBackgroundDrawable(cd);
                // 获得窗口属性
                wlp = window.getAttributes();
                // 设置窗口填充满屏
                wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // 背景变暗
                wlp.flags=WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                //该参数值，0.0表示完全不暗，即背景是可见的，1.0表示完全的黑暗
                wlp.dimAmount=0.5f;
                // 把“窗口属性”设置给给窗口
                window.setAttributes(wlp);
                // 设置控件的值

                TextView title = (TextView) window.findViewById(R.id.tv_1);
                TextView txtOk = (TextView) window.findViewById(R.id.tv_agree);


                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the agreement and closes the dialog.
                        enterApp();
                    }
                });
                String content = "感谢您的信任与使用！新闻汇客户端非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《新闻汇客户端用户隐私协议》内的所有条款，如您对协议内容有有任何疑问、意见或建议，可通过客服与我们联系。当您点击\"同意并继续”的行为即表示您已充分阅读、理解并接受以上协议的全部内容。如您不同意其中的任何条款，您应立即停止使用新闻汇APP及服务。";
                // Plain text set first, then replaced below by the spannable version that carries
                // the link.
                title.setText(content);
                SpannableStringBuilder spannableString = new SpannableStringBuilder();

                spannableString.append(content);


                // 协议名称（含书名号共14个字符）可点击
                int start = content.indexOf("《");
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(View view) {

                        // Opens the agreement page in the web detail screen with sharing turned
                        // off.
                        Intent intent = new Intent(BottomActivity.this, NewsDetail2Activity.class);
                        String msg ="http://www.news.example/index.php?m=content&c=index&a=show&catid=27&id=3953";
                        intent.putExtra("url", msg);
                        intent.putExtra("share",false);
                        startActivity(intent);

                    }
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Link drawn bold in the red text color and with no underline.
                        ds.setColor(BottomActivity.this.getResources().getColor(R.color.text_color_red_1));   //设置文字颜色
                        ds.setFakeBoldText(true);
                        // 去掉下划线
                        ds.setUnderlineText(false);
                    }
                };

                spannableString.setSpan(clickableSpan,start,start +14,0);

                // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
                title.setMovementMethod(LinkMovementMethod.getInstance());

                title.setText(spannableString, TextView.BufferType.SPANNABLE);
            }
        }
    }
    /**
     * Must run only after startDialog created the dialog, since it cancels that field.
     */
    private void enterApp(){

        PreferencesUtils.putBoolean(BottomActivity.this, "SP_IS_FIRST_ENTER_APP", true);
        dialog.cancel();

    }


    /**
     * Binds the bottom tabs and the detached voice player, adjusts padding for the navigation bar,
     * then starts permission checks, which may initialize TTS.
     */
    public void initView(){

        home_ll = (LinearLayout)findViewById(R.id.home_ll);
        home_rl = (RelativeLayout)findViewById(R.id.home_rl);
        v_bottom = (LinearLayout)findViewById(R.id.v_bottom);

        v_news = findViewById(R.id.v_news);
        v_zhangbao = findViewById(R.id.v_zhangbao);
        v_saoma = findViewById(R.id.v_saoma);
        v_hudong = findViewById(R.id.v_hudong);
        v_fuwu = findViewById(R.id.v_fuwu);
        v_baoliao = findViewById(R.id.v_baoliao);
        v_faxian = findViewById(R.id.v_faxian);
        v_chutianjia = findViewById(R.id.v_chutianjia);
        v_wode = findViewById(R.id.v_wode);
        v_news.setOnClickListener(this);
        v_zhangbao.setOnClickListener(this);
        v_saoma.setOnClickListener(this);
        v_hudong.setOnClickListener(this);
        v_fuwu.setOnClickListener(this);
        v_baoliao.setOnClickListener(this);
        v_faxian.setOnClickListener(this);
        v_chutianjia.setOnClickListener(this);
        v_wode.setOnClickListener(this);
        v_msgtip = findViewById(R.id.v_msgtip);

        img_news = (ImageView) findViewById(R.id.img_news);
        img_zhangbao = (ImageView) findViewById(R.id.img_zhangbao);
        img_saoma = (ImageView) findViewById(R.id.img_saoma);
        img_hudong = (ImageView) findViewById(R.id.img_hudong);
        img_fuwu = (ImageView) findViewById(R.id.img_fuwu);
        img_baoliao = (ImageView) findViewById(R.id.img_baoliao);
        img_faxian = (ImageView) findViewById(R.id.img_faxian);
        img_chutianjia = (ImageView) findViewById(R.id.img_chutianjia);
        img_wode = (ImageView) findViewById(R.id.img_wode);

        // Inflated with no parent; addVoicePlayer attaches it to home_rl later.
        voice_player = (RelativeLayout) View.inflate(this, R.layout.voice_player, null);
        voice_close = (ImageView) voice_player.findViewById(R.id.voice_close);
        voice_play = (ImageView) voice_player.findViewById(R.id.voice_play);
        voice_last = (ImageView) voice_player.findViewById(R.id.voice_last);
        voice_next = (ImageView) voice_player.findViewById(R.id.voice_next);
        voice_title = (TextView) voice_player.findViewById(R.id.voice_title);
        voice_close.setOnClickListener(this);
        voice_play.setOnClickListener(this);
        voice_last.setOnClickListener(this);
        voice_next.setOnClickListener(this);
        voice_title.setOnClickListener(this);
        // Example: with 3.0 density and a 126 px navigation bar, top padding becomes 24 px and
        // bottom padding 24 + 126 = 150 px, keeping the tabs above the bar.
        int navigationBarHeight = ScreenUtils.getNavigationBarHeightIfRoom(this);
        if(navigationBarHeight > 0){
            v_bottom.setPadding(v_bottom.getPaddingLeft(), (int) dipToPixels(this,8f), v_bottom.getPaddingRight(), (int) dipToPixels(this,8f) + navigationBarHeight);
        }


        initPermission();
    }

    /**
     * dip转换成px
     *
     * @param fDip
     */
    public float dipToPixels(Context context, float fDip) {
        // Converts using the display density; for example, 8 dp at density 2.0 gives 16.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fDip, context.getResources().getDisplayMetrics());
    }

    /**
     * On API 23 and above, without write-settings access it opens the system screen for this
     * package and continues in onActivityResult; otherwise it goes straight to the runtime
     * permission request.
     */
    private void initSpPermission(){

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // 如果没有修改系统的权限
            if(!Settings.System.canWrite(this)){
                // 请求修改系统的权限
                Intent intent_2 = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent_2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent_2, REQUEST_CODE_ASK_WRITE_SETTINGS);

            }else{
                initPermission();
            }
        }else{
            initPermission();
        }
    }

    /**
     * Only permissions not yet granted are requested, with code 124; if none are missing, TTS
     * starts at once with no list. PermissionUtil.checkPermission runs in both cases.
     */
    private void initPermission(){
        String permissions[] = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE
        };
        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm: permissions){
            if(PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)){
                toApplyList.add(perm);
            }
        }
        String tmpList[] = new String[toApplyList.size()];
        if(!toApplyList.isEmpty()){
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 124);
        }else {
            initialTts(null);
        }

        PermissionUtil.checkPermission(this, null);
    }

    /**
     * Places the player 45 dp tall above R.id.line with 5 dp margins. It is detached from any
     * current parent first, since a view with a parent cannot be added again.
     */
    public void addVoicePlayer(){
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dpToPxInt(45));
        lp.addRule(RelativeLayout.ABOVE, R.id.line);
        lp.setMargins(ScreenUtils.dpToPxInt(5), ScreenUtils.dpToPxInt(5), ScreenUtils.dpToPxInt(5), ScreenUtils.dpToPxInt(5));
        ViewParent parent = voice_player.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(voice_player);
        }
        home_rl.addView(voice_player, lp);
    }

    /**
     * Each fragment tab is pushed only when it is not already current, so repeated taps do
     * nothing. The scan tab opens CaptureActivity on every tap and records index 7.
     */
    protected void OnMenuClick(View v) {
        switch (v.getId()){
            case R.id.v_news:
                if(curMenuIndex != 1){
                    pushFragment(NewsContainerFragmentNew.class, false);
                    setCurrentMenu(1);
                }
                break;
            case R.id.v_zhangbao:
                if(curMenuIndex != 4){
                    pushFragment(ZhangBaoFragmentNew8.class, false);
                    setCurrentMenu(4);
                }
                break;
            case R.id.v_saoma:
                readyGo(CaptureActivity.class);
                setCurrentMenu(7);
                break;
            case R.id.v_hudong:
                if(curMenuIndex != 8){
                    // The message dot is refreshed when switching to this tab.
                    refreshMsgTip();
                    pushFragment(HDFragment.class, false);
                    setCurrentMenu(8);
                }
                break;
            case R.id.v_fuwu:
                if(curMenuIndex != 9){
                    pushFragment(FuWuFragment.class, false);
                    setCurrentMenu(9);
                }
                break;
            case R.id.v_baoliao:
                if(curMenuIndex != 3){
                    pushFragment(BaoliaoFragmentNew8.class, false);
                    setCurrentMenu(3);
                }
                break;
            case R.id.v_faxian:
                if(curMenuIndex != 6){
                    // Uses the same fragment class and tag as the hudong tab, so both tabs show
                    // one shared instance.
                    pushFragment(HDFragment.class, false);
                    setCurrentMenu(6);
                }
                break;
            case R.id.v_chutianjia:
                if(curMenuIndex != 2){
                    pushFragment(ChutianjiaFragment.class, false);
                    setCurrentMenu(2);
                }
                break;
            case R.id.v_wode:
                if(curMenuIndex != 5){
                    pushFragment(PersonalFragment.class, false);
                    setCurrentMenu(5);
                }
                break;
        }
    }

    /**
     * Handles the player buttons. While voiceAction is true, previous, next and play return at
     * once, so only one article fetch or toggle runs at a time.
     */
    protected void onVoicePlayerClick(View v){
        Bundle bundle = null;
        switch (v.getId()){
            case R.id.voice_close:
                // Close resets every reading field, releases the synthesizer and detaches the
                // player; initialTts must create a new synthesizer before reading again.
                voiceStatus = 3;
                voiceNewsList = null;
                speakCount = 0;
                speakNum = -1;
                voiceAction = false;
                voice_play.setImageResource(R.drawable.voice_play);
                synthesizer.release();
                synthesizer = null;
                ((ViewGroup)voice_player.getParent()).removeView(voice_player);
                break;
            case R.id.voice_last:
                if(voiceAction){
                    return;
                }
                // Example: at speakCount 2 this stops speech and fetches the article at index 1.
                // speakNum -1 matches no utterance id, so finish callbacks from the stopped
                // article do not advance the list.
                if(speakCount > 0 ){
                    voiceAction = true;
                    stop();
                    speakCount--;
                    speakNum = -1;
                    getVoiceContent(voiceNewsList.get(speakCount));
                }else{
                    ToastUtil.show(this, "没有更新的新闻可读了");
                }
                break;
            case R.id.voice_next:
                if(voiceAction){
                    return;
                }
                // Moves forward only while another article remains; at the last index the tap does
                // nothing.
                if(speakCount < voiceNewsList.size() - 1){
                    voiceAction = true;
                    stop();
                    speakCount++;
                    speakNum = -1;
                    getVoiceContent(voiceNewsList.get(speakCount));
                }
                break;
            case R.id.voice_play:
                if(voiceAction){
                    return;
                }
                voiceAction = true;
                // Toggles between speaking (1) and paused (2); with status 3 nothing happens.
                if(voiceStatus == 1){
                    pause();
                }else if(voiceStatus == 2){
                    resume();
                }
                voiceAction = false;

                break;
            case R.id.voice_title:
                // Returns when reading has passed the last article or the current article's id
                // equals speakId; otherwise opens its detail page with the player and list attached.
                if(speakCount >= voiceNewsList.size()){
                    return;
                }
                NewsListEntity data = voiceNewsList.get(speakCount);
                if(data.getId().equals(speakId)){
                    return;
                }
                bundle = new Bundle();
                bundle.putString("INTENT_TAG_URL", data.getLink().getUrl());
                bundle.putBoolean("addVoicePlayer", true);
                bundle.putString("aid", data.getId());
                bundle.putString("thumnail", data.getThumbnail());
                bundle.putSerializable("voiceNewsList", voiceNewsList);
                Intent intent = new Intent(this, NewsDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
        }
    }

    /**
     * Selects the news tab without checking which tab is current.
     */
    public void showNews() {
        pushFragment(NewsContainerFragmentNew.class, false);
        setCurrentMenu(1);
    }

    /**
     * Implemented by subclasses to open the personal page.
     */
    abstract protected void toPersonalActivity();

    /**
     * Sets status-bar flags and color for the target tab, then reuses the fragment found under its
     * class tag or creates one by reflection. The current fragment is hidden rather than removed,
     * so its state survives tab switches.
     */
    protected void pushFragment(Class<? extends Fragment> clazz, boolean addToBackStack) {
        if (clazz == null) return;

        try {
            home_ll.setFitsSystemWindows(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // News and personal tabs draw under a transparent status bar; the baoliao tab uses
                // its own color, and every other tab uses the theme color.
                if(clazz == NewsContainerFragmentNew.class || clazz  == PersonalFragment.class){
                    window.setStatusBarColor(Color.TRANSPARENT);
                }else {
                    if(clazz  == BaoliaoFragmentNew8.class){
                        window.setStatusBarColor(getResources().getColor(R.color.baoliao_new_color));
                    }else {
                        window.setStatusBarColor(getResources().getColor(R.color.theme_color));
                    }
                }

            }
            FragmentManager fm = getSupportFragmentManager();
            String tag = getFragmentTag(clazz);
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment == null) {
                // Reflection needs a public no-argument constructor; a failure is caught below and
                // only printed, so no tab change happens.
                fragment = clazz.newInstance();
            }
            FragmentTransaction ft = fm.beginTransaction();
            if (currFragment != null && currFragment != fragment) {
                ft.hide(currFragment);
                // Any playing videos are released when leaving a fragment.
                ZQVideoPlayer.releaseAllVideos();
            }
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.frame_content, fragment, tag);
                // Only a newly added fragment can join the back stack; showing an existing one is
                // never recorded.
                if (addToBackStack) ft.addToBackStack(tag);
            }
            currFragment = fragment;
            // Allows committing after the activity state has been saved, at the cost of that
            // change possibly being lost on restore.
            ft.commitAllowingStateLoss();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    protected String getFragmentTag(Class<? extends Fragment> fragment) {
        // Example tag: "class com.mivenix.kct.ui.fragment.HDFragment". HDFragment shares this tag
        // between the hudong and faxian tabs, so both show the same instance.
        return fragment.toString();
    }

    /**
     * 消息提示管理
     */
    public void refreshMsgTip() {
        // Reads the flag only; callers set hasNoReadMsg before calling.
        if(hasNoReadMsg){
            v_msgtip.setVisibility(View.VISIBLE);
        }else {
            v_msgtip.setVisibility(View.GONE);
        }
    }

    /**
     * 底部菜单切换
     */
    protected void setCurrentMenu(int newMenuIndex) {
        // Example: going from tab 1 to 4 resets the news icon, highlights the zhangbao icon and
        // remembers 4.
        curMenuIndex = newMenuIndex;
        if (lastMenuIndex != 0) changeMenuState(0, lastMenuIndex);
        changeMenuState(1, newMenuIndex);
        lastMenuIndex = newMenuIndex;
    }

    /**
     * 改变底部按钮状态
     */
    private void changeMenuState(int select, int index) {
        // select 0 shows the normal icon and 1 the highlighted icon. Only indices 1 to 5 have
        // icons here, so other indices leave the icons unchanged.
        switch (index) {
            case 1:
                if (select == 0) {
                    img_news.setImageResource(R.drawable.bot_news);
                } else {
                    img_news.setImageResource(R.drawable.bot_news_c);
                }
                break;
            case 2:
                if (select == 0) {
                    img_chutianjia.setImageResource(R.drawable.bot_chutianjia);
                } else {
                    img_chutianjia.setImageResource(R.drawable.bot_chutianjia_c);
                }
                break;
            case 3:
                if (select == 0) {
                    // Both states use the same image, so this tab's icon does not change when
                    // selected.
                    img_baoliao.setImageResource(R.mipmap.index_robot);
                } else {
                    img_baoliao.setImageResource(R.mipmap.index_robot);
                }
                break;
            case 4:
                if (select == 0) {
                    img_zhangbao.setImageResource(R.drawable.bot_newspaper);
                } else {
                    img_zhangbao.setImageResource(R.drawable.bot_newspaper_c);
                }
                break;
            case 5:
                if (select == 0) {
                    img_wode.setImageResource(R.drawable.bot_member);
                } else {
                    img_wode.setImageResource(R.drawable.bot_member_c);
                }
                break;
        }

    }

    /**
     * 新闻语音播放
     */
    public MySyntherizer synthesizer;

    /**
     * With an existing synthesizer, a non-null list restarts reading at speakCount. Otherwise it
     * clears the static init flag and builds a new synthesizer wired to homeHandler with the list.
     * Either way the player view is handed to the application.
     */
    public void initialTts(List<NewsListEntity> newsList) {
        LoggerProxy.printable(true); // 日志打印在logcat中
        InitConfig initConfig = new InitConfig(this);
        if(synthesizer != null){
            if(newsList != null){
                // Throws if newsList is empty, since it indexes the list directly.
                getVoiceContent(newsList.get(speakCount));
            }
        }else {
            MySyntherizer.isInitied = false;
            synthesizer = new MySyntherizer(this, initConfig, homeHandler, newsList);
        }
        ((CTDSBApplication)getApplication()).addVoicePlayer(voice_player);
    }

    /**
     * Receives synthesizer messages on the main thread, where the views can be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler homeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // what 0 carries text that is shown as the player title.
                case 0:
                    Log.i(TAG, msg.obj+"");
                    voice_title.setText(msg.obj.toString());
                    break;
                case 3:

                    Log.i(TAG, "合成成功");
                    if(msg.obj != null){
                        if(msg.obj instanceof String){
                            voice_title.setText(msg.obj.toString());
                        }else if(msg.obj instanceof  ArrayList){
                            voiceNewsList = (ArrayList<NewsListEntity>) msg.obj;
                            voiceStatus = 1;
                            voice_play.setImageResource(R.drawable.voice_parse);
                            getVoiceContent(voiceNewsList.get(speakCount));
                        }

                    }
                    break;
            }
        }

    };

    /**
     * Shows and attaches the player, then creates the synthesizer with the list or, if one exists,
     * fetches the article at speakCount right away.
     */
    public void startSpeakNews(ArrayList<NewsListEntity> newslist) {
        voice_player.setVisibility(View.VISIBLE);
        voiceNewsList = newslist;
        addVoicePlayer();
        if (synthesizer == null) {
            initialTts(newslist);
        }else {
            getVoiceContent(voiceNewsList.get(speakCount));
        }
    }

    /**
     * Builds the article request from the server address and the article id, then lets a new
     * presenter load it; the result arrives in loadNewsData.
     */
    public void getVoiceContent(NewsListEntity data){
        mNewsDetailPresenter = new NewsDetailPresenterImpl(this);
        String url = ServerAddress.of("http://www3.news.example/index.php?m=app&c=index&a=get_news&type=doc&aid=")+data.getId();
        if (!CommonUtils.isEmpty(url)) {
            // Without a network the article is not requested, so voiceAction is cleared here.
            if(!VolleyHelper.isNetworkConnected(this)){
                Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                voiceAction = false;
            }else {
                mNewsDetailPresenter.loadNewsDetail(TAG_LOG, url);
            }
        }
    }
    /**
     * Busy flag set by the player buttons and cleared when an article is loaded or cannot be
     * requested.
     */
    private boolean voiceAction;
    @Override
    public void loadNewsData(ResponseNewsDetailEntity2 data) {
        // Ignored when the player was closed while the request was pending, since synthesizer is
        // null then.
        if(data != null && synthesizer != null){
            voice_title.setText(data.getTitle());
            // Tags are stripped first, then a few HTML entities are turned into characters and
            // tabs removed, before the text is split into paragraphs on CRLF.
            String html = data.getBody().replaceAll("</?[^>]+>", "");
            String text = html.replaceAll("&nbsp;", " ").replaceAll("&ldquo;", "“").replaceAll("&rdquo;", "”").replaceAll("&hellip;", "…").replaceAll("\t", "");
            String[] strings = text.split("\r\n");
            List<Pair<String, String>> texts = new ArrayList<>();
            // The title is utterance "0", and each later segment takes the next number. Example:
            // two short paragraphs become ids "1" and "2", leaving speakNum at 2.
            speakNum = 0;
            texts.add(new Pair<String, String>(data.getTitle(), speakNum + ""));
            try {
                for (String str : strings) {
                    if(!str.equals("")){
                        // Paragraphs over 512 GBK bytes are split on full stops, and pieces still
                        // too long are split on commas. In GBK a Chinese character takes 2 bytes,
                        // so 300 characters give 600 bytes and are split.
                        if (str.getBytes("GBK").length > 512) {
                            String[] trings2 = str.split("。");
                            for (String s : trings2) {
                                if (s.getBytes("GBK").length > 512) {
                                    String[] ss = s.split("，");
                                    for (String s1 : ss) {
                                        speakNum++;
                                        texts.add(new Pair<String, String>(s1, speakNum + ""));
                                    }
                                } else {
                                    speakNum++;
                                    texts.add(new Pair<String, String>(s, speakNum + ""));
                                }
                            }
                        } else {
                            speakNum++;
                            texts.add(new Pair<String, String>(str, speakNum + ""));
                        }

                    }

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Segments are queued with their ids as utterance ids, which onSpeechFinish compares
            // with speakNum.
            synthesizer.batchSpeak(texts);
            voiceStatus = 1;
            voiceAction = false;
            voice_play.setImageResource(R.drawable.voice_parse);
        }
    }


    @Override
    public void loadNewsUrl(String data) {
    }

    //TTS播放回调函数

    @Override
    public void onSynthesizeStart(String utteranceId) {

    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] bytes, int i) {

    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {

    }

    @Override
    public void onSpeechStart(String utteranceId) {
        Log.i(TAG, "播放开始回调, 序列号:" + utteranceId);
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int i) {

    }

    /**
     * Only the finish of the last segment counts. Example: with speakNum 2, finishing "1" is
     * ignored; finishing "2" moves speakCount on, shows the play icon and fetches the next article
     * if one remains, otherwise reading stops with status 2.
     */
    @Override
    public void onSpeechFinish(String utteranceId) {
        Log.i(TAG, "播放结束回调, 序列号:" + utteranceId + "播放条目："+speakCount + "播放段："+speakNum);

        if(utteranceId.equals(speakNum+"")){
            speakCount++;
            voiceStatus = 2;
            voice_play.setImageResource(R.drawable.voice_play);
            if(speakCount < voiceNewsList.size()){
                getVoiceContent(voiceNewsList.get(speakCount));
            }
        }
    }

    /**
     * Any synthesis error leaves the player paused with the play icon.
     */
    @Override
    public void onError(String utteranceId, SpeechError error) {
        voiceStatus = 2;
        voice_play.setImageResource(R.drawable.voice_play);
        Log.i(TAG, "错误发生：" + error.description + "，错误编码："
                + error.code + "，序列号:" + utteranceId);
    }

    /**
     * pause, resume and stop call the synthesizer directly, so they need it to be non-null, as it
     * is between initialTts and close.
     */
    public void pause() {
        synthesizer.pause();
        voice_play.setImageResource(R.drawable.voice_play);
        voiceStatus = 2;
    }

    public void resume() {
        synthesizer.resume();
        voice_play.setImageResource(R.drawable.voice_parse);
        voiceStatus = 1;
    }

    /**
     * Used before switching articles so queued segments of the old one stop.
     */
    public void stop() {
        synthesizer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // Re-attaches the player when returning here with reading active or paused; status 3 keeps
        // it detached.
        if(voiceStatus == 1){
            voice_play.setImageResource(R.drawable.voice_parse);
            addVoicePlayer();
        }else if(voiceStatus == 2){
            voice_play.setImageResource(R.drawable.voice_play);
            addVoicePlayer();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(TAG, "onRequestPermissionsResult:"+permissions.toString()+grantResults.toString());
        // Any denied permission shows a toast and skips TTS; only when all are granted is the
        // synthesizer created with no list.
        if(requestCode == 124){
            for (int gr: grantResults){
                // 判断是否所有的权限都已经授予了
                if(gr != PackageManager.PERMISSION_GRANTED){
                    ToastUtil.show(this, "该功能所需的权限未开启");
                    return;
                }
            }
            initialTts(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the write-settings screen: the runtime permission flow continues only if write
        // access was granted.
        if(requestCode == REQUEST_CODE_ASK_WRITE_SETTINGS){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                // 如果已获得修改系统的权限
                if(Settings.System.canWrite(this)){
                    initPermission();
                }else{
                    Log.i(TAG, "未获得 WRITE_SETTING 权限");
                }
            }else{
                Log.i(TAG, "未获得 WRITE_SETTING 权限");
            }
        }
    }


}
