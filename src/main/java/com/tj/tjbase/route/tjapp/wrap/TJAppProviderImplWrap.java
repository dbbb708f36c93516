/*
 * A lazily created singleton whose constructor has ARouter inject a TJAppProvider into
 * appProvider. Except for handleVideoPlayerAuto, which does nothing, every method forwards its
 * arguments to the matching provider method inside a try block. Any Exception is caught, so
 * callers never see a failure. Most methods print the stack trace. The QianChuan tracking calls,
 * other than QianChuanSingHelp, swallow the exception silently, and handleShareUrl returns the
 * empty string instead.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import io.reactivex.Observer;

import java.util.ArrayList;

public class TJAppProviderImplWrap {
    
    /**
     * Injection runs once, when the holder class first creates the instance. If it leaves
     * appProvider null, each forwarding call below throws NullPointerException inside its try
     * block, which is caught, so the call does nothing.
     */
    private TJAppProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    @Autowired
    TJAppProvider appProvider;
    /**
     * 获取单例
     *
     * @return 单例
     */
    public static TJAppProviderImplWrap getInstance() {
        return TJAppProviderImplWrapHolder.instance;
    }

    /**
     * The JVM initializes this holder on the first getInstance call and only once, so concurrent
     * first calls still get a single instance.
     */
    private static final class TJAppProviderImplWrapHolder {
        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();
    }

    public void  handleOpenContent(Context context, BaseContent item){
        try {
            appProvider.handleOpenContent(context,item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The third argument, named currentUrl here, is passed in the provider's title position.
     */
    public void  handleImagesActivity(Context context, ArrayList<String> imgList, String currentUrl){
        try {
            appProvider.handleImagesActivity(context,imgList,currentUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void  handleVideoPlayer(Context context, String url, String title){
        try {
            appProvider.handleVideoPlayer(context,url,title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty body: calling it has no effect and reaches no provider.
     */
    public void  handleVideoPlayerAuto(Context context, String url, String title){    }
    
    public void handleOpenCommentActivity(Context context,CommentBean commentBean){
        
        try {
            appProvider.handleOpenCommentActivity(context,commentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void handleOpenCommentPublish(Context context, CommentBean commentBean) {
        try {
            appProvider.handleOpenCommentPublish(context, commentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The wrapper's name is spelled lanuch; it forwards to launchHomeColumnActivity.
     */
    public void lanuchHomeColumnActivity(Context context, int columnId, String title){
        try {
            appProvider.launchHomeColumnActivity(context,columnId, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchUserLogin(Context context){
        try {
            appProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openObtainRaffleDialogFromHuodongSignup(Context context, String huodongName, DialogInterface.OnCancelListener cancelListener, ObtainRaffleDialog.OnClickPositiveListener positiveClickListener, ObtainRaffleDialog.OnClickCloseListener onClickClose) {
        try {
            appProvider.openObtainRaffleDialogFromHuodongSignup(context,huodongName,cancelListener,positiveClickListener,onClickClose);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two handleOpenWebView overloads map to the two launchWebView overloads; the longer one
     * also passes the share type, title and description.
     */
    public void handleOpenWebView(Context context, String url ) {
        try {
            appProvider.launchWebView(context,url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleOpenWebView(Context context, String url, int type, String title, String desc) {
        try {
            appProvider.launchWebView(context,url,type,title,desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleOpenWebBox(Context context, String url, String title) {
        try {
            appProvider.launchWebBox(context, url,title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleOpenWebHuoDong(Context context, String url, BPActivityInfo activityInfo) {
        try {
            appProvider.launchWebHuoDong(context, url, activityInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On any exception it returns the empty string, so callers cannot tell a failed lookup from an
     * empty result.
     */
    public String handleShareUrl(int type, int id, String shareName) {
        try {
            return appProvider.handleShareUrl(type, id, shareName);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The observer is passed through unchanged. If the call throws before the provider uses it,
     * the observer gets no callback; the exception is only printed.
     */
    public void requestGetUserAddresses(int page, Observer<String> observer) {
        try {
            appProvider.requestGetUserAddresses(page, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestAddOrderForm(int id, int goodsId, String num, String uid, String addressInfo, int point, Observer<String> observer) {
        try {
            appProvider.requestAddOrderForm(id, goodsId, num, uid, addressInfo, point, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Arguments are positional: helptype becomes the provider's type and helpClick its helpType.
     */
    public void QianChuanSingHelp(int helptype,int helpClick, long durationPeriod){
        try {
            appProvider.QianChuanSingHelp(helptype,helpClick,durationPeriod);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The last argument, named helpClick here, fills the provider's shareContentType.
     */
    public void shareMethod(int share, String title, int id, String sharePlatform, String shareUrl, int srcId, int srcType, final String helpClick) {
        try {
            appProvider.shareMethod(share,title,id,sharePlatform,shareUrl,srcId,srcType,helpClick);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Names do not line up with the provider's. By position, sharePlatform becomes helpClick,
     * shareUrl becomes myPoint, srcId becomes helpType, srcType becomes srcId, durationPeriod
     * becomes srcType and helpClick becomes shareContentType.
     */
    public void shareSuccess(int share, String title, int id, String sharePlatform, String shareUrl, int srcId, int srcType, long durationPeriod, String helpClick) {
        try {
            appProvider.shareSuccess(share,title,id,sharePlatform,shareUrl,srcId,srcType,durationPeriod,helpClick);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * durationPeriod is a Long unboxed to long, so a null value throws NullPointerException, which
     * this catch swallows without printing.
     */
    public void QianChuanClickSupportHelp(int helpName, String stepFinish, int code, int helpType, String helpIndex, String sharePlatform,Long durationPeriod){
        try {
            appProvider.QianChuanClickSupportHelp(helpName,stepFinish,code,helpType,helpIndex,sharePlatform,durationPeriod);

        } catch (Exception e) {
        }
    }

    /**
     * From here through QianChuanActiveDetailView, failures are dropped with no stack trace, so a
     * broken tracking call leaves no log.
     */
    public void QianChuanSupportSuccessHelp(String title, int helpName, int code, long helpType){
        try {
            appProvider.QianChuanSupportSuccessHelp(title,helpName,code,helpType);

        } catch (Exception e) {
        }
    }

    public void QianChuanBroadcastStart(int source, int contantId, String nickName, String nickId, String Id, long duration){
        try {
            appProvider.QianChuanBroadcastStart(source,contantId,nickName,nickId,Id,duration);

        } catch (Exception e) {
        }
    }

    /**
     * stepFinish arrives as a primitive long and is boxed to the provider's Long parameter.
     */
    public void QianChuanBroadcastExit(int helpIndex, int helpName, long stepFinish, int code, String title, String helpClick, String myPoint, long helpType){
        try {
            appProvider.QianChuanBroadcastExit(helpIndex,helpName,stepFinish,code,title,helpClick,myPoint,helpType);

        } catch (Exception e) {
        }
    }

    public void QianChuanExchange(String title, int helpName, long stepFinish){
        try {
            appProvider.QianChuanExchange(title,helpName,stepFinish);

        } catch (Exception e) {
        }
    }

    public void QianChuanActiveVisit(long helpName){
        try {
            appProvider.QianChuanActiveVisit(helpName);

        } catch (Exception e) {
        }
    }

    public void QianChuanActiveDetailView(int helpName, String stepFinish, String code, int helpType, int helpIndex, int sharePlatform, long durationPeriod, int num, String nickName, ActivitySource activitySource){
        try {
            appProvider.QianChuanActiveDetailView(helpName,stepFinish,code,helpType,helpIndex,sharePlatform,durationPeriod,num,nickName,activitySource);

        } catch (Exception e) {
        }
    }

    /**
     * Unlike the QianChuan calls above, a failure here prints its stack trace.
     */
    public void myPageView(String current,String referral,long token){
        try {
            appProvider.myPageView(current,referral,token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
