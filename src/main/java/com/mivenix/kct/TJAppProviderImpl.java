/*
 * Routes app-level actions requested through the TJAppProvider interface to this module's own
 * helpers. Screen and dialog requests are handed to OpenHandler, share links to ShareUrlHandler,
 * address and order requests to BaseAuthTokenApi, and the QianChuan-prefixed, share and page-view
 * calls to QianChuanBPHelper. The class keeps no state, so each method stands alone and calls may
 * come in any order. Only the content and comment methods do real work: they copy fields from the
 * shared BaseContent or CommentBean beans into this module's Content before opening it.
 */
package com.mivenix.kct;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.hepler.ShareUrlHandler;
import com.mivenix.kct.net.BaseAuthTokenApi;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;
import com.tj.tjbase.route.RoutePath;

import io.reactivex.Observer;

import java.util.ArrayList;

/**
 * Registered with ARouter under RoutePath.TJ_APP, so code that only knows the TJAppProvider
 * interface can look this implementation up by that path.
 */
@Route(path = RoutePath.TJ_APP)
public class TJAppProviderImpl implements TJAppProvider {
    /**
     * Has an empty body, because the class holds nothing that needs setting up; calling it has no
     * effect.
     */
    @Override
    public void init(Context mContext) {

    }

    /**
     * Has an empty body: a call opens no screen and reports nothing back.
     */
    @Override
    public void launchHomeColumnActivity(Context mContext, int moduleId, String title) {

    }

    @Override
    public void handleOpenContent(Context mContext, BaseContent content) {
        // A null content opens nothing. Any exception thrown while building or opening the Content
        // is logged and not rethrown, so a bad item leaves the screen as it was.
        if(content != null) {
            try {
                Content c = new Content();

                // If getTypeFlag() or getTypeContent() returns null, a later dereference throws
                // NullPointerException; the catch below logs it and nothing opens.
                TypeFlag typeFlag = content.getTypeFlag();
                c.setId(content.getId());
                c.setContentType(content.getTypeContent().value());
                // 媒体类型的contentId传id
                c.setContentId(typeFlag == TypeFlag.MEDIA ? content.getId() : content.getContentId());
                // The from-flag comes from the type flag itself, so a MEDIA item carries both its
                // own id as contentId and the MEDIA from-flag.
                c.setFromFlag(typeFlag.getmFromFlag());
                OpenHandler.openContent(mContext, c);
            } catch(Exception e) {
                Log.e("TJAppProviderImpl", "handleOpenContent failed", e);
            }
        }
    }

    @Override
    public void handleImagesActivity(Context mContext, ArrayList<String> imgUrl, String i) {
        // The position string is parsed here and nothing catches a failure, so null or non-numeric
        // text such as "x" throws NumberFormatException to the caller; "2" becomes 2.
        OpenHandler.openImagesActivity(mContext, imgUrl, Integer.parseInt(i));
    }

    @Override
    public void handleVideoPlayer(Context mContext, String videoPath, String title) {
        OpenHandler.openVideoPlayer(mContext, videoPath, title);
    }

    @Override
    public void handleOpenCommentActivity(Context mContext, CommentBean commentData) {
        // Unlike handleOpenContent there is no try/catch, so a null getTypeContent() throws to the
        // caller. The Content's id comes from getCid(), and it also gets title, code and related
        // raffle id, which handleOpenContent never sets.
        if (commentData != null) {
            Content content = new Content();
            content.setRelatedRaffleId(commentData.getRelatedRaffleId());
            content.setContentType(commentData.getTypeContent().value());
            content.setId(commentData.getCid());
            content.setContentId(commentData.getContentId());
            content.setTitle(commentData.getTitle());
            content.setCode(commentData.getCode());
            OpenHandler.openCommentActivity(mContext, content);
        }
    }

    @Override
    public void handleOpenCommentPublish(Context mContext, CommentBean commentData) {
        // Built like handleOpenCommentActivity, then the comment form opens on it.
        if (commentData != null) {
            Content content = new Content();
            content.setRelatedRaffleId(commentData.getRelatedRaffleId());
            content.setContentType(commentData.getTypeContent().value());
            content.setId(commentData.getCid());
            content.setContentId(commentData.getContentId());
            content.setTitle(commentData.getTitle());
            content.setCode(commentData.getCode());
            // Same Content as handleOpenCommentActivity, handed to the publish form with false as
            // the third argument.
            OpenHandler.openCommentPublish(mContext, content, false);
        }
    }

    @Override
    public void launchWebView(Context mContext, String url) {
        // Behaves like the five-argument overload below called with cid 0 and empty id and
        // channelId strings.
        OpenHandler.openWebView(mContext, url, 0, "", "");
    }

    @Override
    public void launchUserLogin(Context mContext) {
        OpenHandler.openUserLoginActivity(mContext);
    }

    @Override
    public boolean handleOpenUserVoteZan(Context mContext) {
        // OpenHandler's boolean is returned unchanged.
        return OpenHandler.openUserVoteZan(mContext);
    }

    @Override
    public void openObtainRaffleDialogFromHuodongSignup(Context context, String contentId, DialogInterface.OnCancelListener cancelListener, ObtainRaffleDialog.OnClickPositiveListener positiveListener, ObtainRaffleDialog.OnClickCloseListener closeLister) {
        // The three listeners are forwarded untouched, so OpenHandler's dialog calls back into the
        // caller's code directly.
        OpenHandler.openObtainRaffleDialogFromHuodongSignup(context, contentId, cancelListener, positiveListener, closeLister);
    }

    @Override
    public void launchWebView(Context mContext, String url, int cid, String id, String channelId) {
        OpenHandler.openWebView(mContext, url, cid, id, channelId);
    }

    @Override
    public void launchWebBox(Context mContext, String title, String url) {
        OpenHandler.openWebBox(mContext, title, url);
    }

    @Override
    public void launchWebHuoDong(Context mContext, String title, BPActivityInfo activityInfo) {
        OpenHandler.openWebHuoDong(mContext, title, activityInfo);
    }

    @Override
    public String handleShareUrl(int cid, int id, String fromFlag) {
        return ShareUrlHandler.handleShareUrl(cid, id, fromFlag);
    }

    @Override
    public void requestGetUserAddresses(int userId, Observer<String> observer) {
        // The result reaches the caller only through observer; nothing is returned here.
        BaseAuthTokenApi.getUserAddresses(userId, observer);
    }

    @Override
    public void requestAddOrderForm(int userId, int shoppingId, String name, String address,
                                    String phone, int count, Observer<String> observer) {
        // All order fields are forwarded unchanged and in the same order; the response reaches the
        // caller only through observer.
        BaseAuthTokenApi.addOrderForm(userId, shoppingId, name, address, phone, count, observer);
    }

    /**
     * This and the QianChuan-prefixed, share and myPageView methods below pass every argument in
     * the same order to QianChuanBPHelper. Helper names differ from the interface names, for
     * example signIn here and activityListVisit for QianChuanActiveVisit.
     */
    @Override
    public void QianChuanSingHelp(int usesrId, int nodeId, long nowTime) {
        QianChuanBPHelper.signIn(usesrId, nodeId, nowTime);
    }
    @Override
    public void shareMethod(int moduleId, String columnTitle, int id, String title, String category, int position, int clickSource, String fromFlag) {
        QianChuanBPHelper.shareMethod(moduleId, columnTitle, id, title, category, position, clickSource, fromFlag);
    }
    @Override
    public void shareSuccess(int moduleId, String columnTitle, int id, String title, String category, int position, int clickSource, long nowTime,String fromFlag) {
        QianChuanBPHelper.shareSuccess(moduleId, columnTitle, id, title, category, position, clickSource, nowTime,fromFlag);
    }
    @Override
    public void QianChuanClickSupportHelp(int moduleId, String columnTitle, int id, int clickSource, String title, String Category, long nowTime) {
        QianChuanBPHelper.clickSupport(moduleId, columnTitle, id, clickSource, title, Category, nowTime);
    }
    @Override
    public void QianChuanSupportSuccessHelp(String ModuleId,int id,int nodeId, long nowTime) {
        QianChuanBPHelper.supportSuccess(ModuleId,id,nodeId,nowTime);
    }
    @Override
    public void QianChuanBroadcastStart(int moduleId, int id,String type, String columnTitle, String title, long nowTime) {
        QianChuanBPHelper.broadcastStart(moduleId,id,type,columnTitle,title,nowTime);
    }
    @Override
    public void QianChuanBroadcastExit(int moduleId, int id, Long nodeId,int playedMinute ,String type, String columnTitle, String title ,long nowTime) {
        // nodeId is a boxed Long and is passed along as-is.
        QianChuanBPHelper.broadcastExit(moduleId, id, nodeId, playedMinute, type, columnTitle, title, nowTime);
    }

    @Override
    public void QianChuanExchange(String moduleId, int nodeId, long nowTime) {
        QianChuanBPHelper.exchange(moduleId,nodeId,nowTime);
    }

    @Override
    public void QianChuanActiveVisit(long nowTime) {
        QianChuanBPHelper.activityListVisit(nowTime);
    }

    @Override
    public void QianChuanActiveDetailView(int usesId, String token, String activeId, int nodeId, int clickSource, int type, long nowTime, int activityStatus, String fromFlag, ActivitySource channelId) {
        // All ten values, including the token and the ActivitySource, go through unchanged.
        QianChuanBPHelper.activityDetailView(usesId, token, activeId, nodeId, clickSource, type, nowTime, activityStatus, fromFlag, channelId);
    }

    @Override
    public void myPageView(String string1, String string2, long nowTime) {
        QianChuanBPHelper.myPageView(string1, string2, nowTime);
    }
}
