package com.tj.tjbase.route.tjapp;

import android.content.Context;
import android.content.DialogInterface;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.IBaseProvider;

import io.reactivex.Observer;

import java.util.ArrayList;

/**
 * 此层是基础功能App层提供对外的接口，可通用于多个业务模块
 * 底层部分功能需向外提供，并且在多个模块间共有。
 * 可以理解为直线接口接口，跨组件实现接口调用。
 */

public interface TJAppProvider extends IBaseProvider {

    /**
     * List rows call this through TJAppProviderImplWrap when an item is tapped.
     */
    void handleOpenContent(Context context, BaseContent item);

    /**
     * The wrap passes its currentUrl argument into the title slot.
     */
    void handleImagesActivity(Context context, ArrayList<String> imgList, String title);

    void handleVideoPlayer(Context context, String url, String title);

    void handleOpenCommentActivity(Context context, CommentBean bean);

    void handleOpenCommentPublish(Context context, CommentBean bean);

    /**
     * @description 打开发现类别的首页
     * @param context 跳转的上下文
     * @param columnId 需要跳转到的栏目id
     * @param title 显示到toolbar上的title
     */
    void launchHomeColumnActivity(Context context, int columnId, String title);

    /**
     * @description: 打开用户登录页面
     */
    void launchUserLogin(Context context);

    /**
     * @description: 打开获取双旦抽奖码界面
     */
    void openObtainRaffleDialogFromHuodongSignup(Context context, String title, DialogInterface.OnCancelListener cancelListener, ObtainRaffleDialog.OnClickPositiveListener positiveListener, ObtainRaffleDialog.OnClickCloseListener closeListener);

    /**
     * 打开WebView
     * @param context
     * @param url
     */
    void launchWebView(Context context, String url);

    /**
     * 打开WebView
     * @param context
     * @param url
     * @param shareContentType 分享时分享内容的Type
     * @param shareContentTitle 分享时分享内容的标题
     * @param shareContentDesc 分享时分享内容的描述
     */
    void launchWebView(Context context, String url, int shareContentType, String shareContentTitle, String shareContentDesc);

    /**
     * 打开WebBox页面
     * @param context
     * @param url
     * @param title
     */
    void launchWebBox(Context context, String url, String title);

    /**
     * 打开WebHuoDong页面
     * @param context
     * @param url
     * @param shareInfo
     */
    void launchWebHuoDong(Context context, String url, BPActivityInfo shareInfo);

    /**
     * 通过api请求分享地址
     *
     * @param type
     * @param id
     * @param shareName
     */
    String handleShareUrl(int type, int id, String shareName);

    /**
     * 给用户点赞接口
     */
    boolean handleOpenUserVoteZan(Context context);

    /**
     * 收货地址
     *
     * @param page    默认值应为1
     * @param subject 回调
     */
    void requestGetUserAddresses(int page, Observer<String> subject);

    /**
     * 兑换后提交地址
     *
     * @param id      地址id
     * @param goodsId 商品id
     * @param subject
     */
    void requestAddOrderForm(int id, int goodsId, String num, String uid, String addressInfo, int point, Observer<String> subject);


    /**
     * 千川埋点：点赞 -- 帮助TA
     *
     * @param stepFinish 是否完成
     * @param code       状态码,0 未完成 ，1完成
     * @param helpName   所属活动的名字
     * @param helpType   代表活动排名
     * @param helpIndex  TA的顺序id
     */
    void QianChuanClickSupportHelp(int helpName, String stepFinish, int code, int helpType, String helpIndex, String sharePlatform, long durationPeriod);

    /**
     * 千川埋点：点赞功能 -- 用户点赞人数（米）
     */
    void QianChuanSingHelp(int type, int helpType, long durationPeriod);

    /**
     * 积分类型 - 1 - 增加  0 - 消耗
     *
     * @param srcType:分享挂件类型（文件下载挂件、活动分享挂件等）
     */
    public void shareMethod(int share, String title, int id, String sharePlatform, String shareUrl, int srcId, int srcType, String shareContentType);

    /**
     * Arguments are positional. The wrap's shareSuccess uses different parameter names, so
     * sharePlatform lands in helpClick, shareUrl in myPoint, srcId in helpType, srcType in srcId,
     * durationPeriod in srcType and helpClick in shareContentType. Match by position when changing
     * either side.
     */
    public void shareSuccess(int share, String title, int id, String helpClick, String myPoint, int helpType, int srcId, long srcType, String shareContentType);


    public void QianChuanSupportSuccessHelp(String title, int helpName, int code, long helpType);

    public void QianChuanBroadcastStart(int source, int contantId, String nickName, String nickId, String Id, long duration);

    /**
     * stepFinish is a boxed Long; the wrap always passes a primitive long, so it is never null
     * from there.
     */
    public void QianChuanBroadcastExit(int helpIndex, int helpName, Long stepFinish, int code, String title, String helpClick, String myPoint, long helpType);

    public void QianChuanExchange(String title, int helpName, long stepFinish);

    public void QianChuanActiveVisit(long helpName);

    /**
     * The wrap forwards all ten arguments in this exact order. Adding or reordering parameters
     * requires the same change there.
     */
    public void QianChuanActiveDetailView(int helpName, String stepFinish, String code, int helpType, int helpIndex, int sharePlatform, long durationPeriod, int num, String nickName, ActivitySource activitySource);

    /**
     * token is a long here and in the wrap.
     */
    public void myPageView(String current,String referral,long token);
}
