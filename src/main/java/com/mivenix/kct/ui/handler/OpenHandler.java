/*
 * Routes the app to its screens. Most methods build an explicit Intent by class name through
 * screen, add the extras the target reads and hand it to start. Others show dialogs, check
 * sign-in, or call the raffle, event and WeChat SDK wrappers. openContent(Context, Content) is the
 * hub: its overloads for self-media items, in-app web addresses and a bare type and id all end in
 * it, and it switches on the content type to pick a target. Every sign-in-gated action calls
 * openUserVoteZan first and stops when it returns false. The class holds no state, and all of its
 * members are static.
 */
package com.mivenix.kct.ui.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.mivenix.kct.bean.Channel;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.baoliao.bean.BaoliaoContent;
import com.mivenix.kct.ui.comment.CommentPublishDialog;
import com.mivenix.kct.ui.setting.TextSizeSetupDialog;
import com.mivenix.kct.ui.share.ShareDialogFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.Shareable;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens every screen the app routes to: a content by its type (Content.Type), web pages, comments,
 * share, login and the screens of each part.
 * <p>
 * Screens are named by class (the "screen" strings below, under com.mivenix.kct), so that this router
 * builds before the parts whose screens it opens; a screen opens once its part is built and in the
 * manifest. The extras are the keys each screen reads.
 */
public class OpenHandler {

    /**
     * Prefix joined to each short screen name, so "ui.web.WebActivity" becomes the full class name
     * under the app package.
     */
    private static final String APP_PACKAGE = "com.mivenix.kct.";
    /**
     * App id passed to WXAPIFactory.createWXAPI on each mini-program launch.
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static Intent screen(Context context, String screen) {
        // setClassName fixes the target by package and class and resolves nothing here. A class
        // missing from the manifest surfaces only when startActivity throws
        // ActivityNotFoundException, which start does not catch.
        return new Intent().setClassName(context, APP_PACKAGE + screen);
    }

    private static void start(Context context, Intent intent) {
        // Starting from an application or service context without FLAG_ACTIVITY_NEW_TASK makes
        // startActivity throw, so any non-Activity context gets the flag. An Activity keeps the
        // new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- contents

    /**
     * Opens a content on the screen of its type.
     */
    public static void openContent(Context context, Content content) {
        // The int type is mapped to a Content.Type. NEWS, and every type without a case here,
        // opens the news detail template.
        switch (Content.Type.valueOf(content.getContentType())) {
            case LOTTERY:
                // a raffle (ShakeChanceHandler, the live room's 摇一摇) opens its draw: its id, form and kind
                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(context, content.getRaffleForm(), content.getId(), 0, "", content.getLottery_type());
                break;
            case ACTIVITY:
                // Only whetherToLink 1 together with a non-empty external url opens the web page.
                // If either is missing, the event's own detail opens by id and type.
                if (content.getWhetherToLink() == 1 && !TextUtils.isEmpty(content.getExternalLinkURL())) {
                    TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, content.getExternalLinkURL(),
                            content.getTitle(), content.getIsLinkShare(), content.getShareImg(), "");
                } else {
                    TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, content.getId(), content.getContentType());
                }
                break;
            case VOTE:
                start(context, screen(context, "ui.vote.VoteDetailActivity")
                        .putExtra("id", content.getId())
                        .putExtra("raffleId", content.getRelatedRaffleId())
                        .putExtra("countID", content.getCountID()));
                break;
            case LIVEROOM:
                // The room is keyed by the content id under "roomId", unlike the "id" or
                // "contentId" keys used for other types.
                start(context, screen(context, "ui.liveroom.LiveRoomTemplateActivity")
                        .putExtra("roomId", content.getId())
                        .putExtra("countID", content.getCountID())
                        .putExtra("title", content.getTitle()));
                break;
            case GALLERY:
                // The gallery, video and news screens read the origin as "from_flag", while the
                // web link and podcast screens read "fromFlag". Each key must stay as its screen
                // expects.
                start(context, screen(context, "ui.gallery.activity.GalleryDetailActivity")
                        .putExtra("contentId", content.getId())
                        .putExtra("countID", content.getCountID())
                        .putExtra("from_flag", content.getFromFlag()));
                break;
            case SPECIAL:
                openSpecialActivity(context, content);
                break;
            case AD:
            case EXPLICIKLINK:
                // An outer link is fetched by its id (getOuterLinkById) unless the item carries its url.
                if (!TextUtils.isEmpty(content.getLinkUrl())) {
                    openWebView(context, content.getLinkUrl(), content.getIsLinkShare(), content.getShareTitle(), content.getShareSubTitle());
                } else {
                    // Here the count id travels as "cId" and the share switch as "isLinkShare",
                    // which are WebLinkActivity's keys, rather than the "countID" of most detail
                    // screens.
                    start(context, screen(context, "ui.web.WebLinkActivity")
                            .putExtra("id", content.getId())
                            .putExtra("fromFlag", content.getFromFlag())
                            .putExtra("cId", content.getCountID())
                            .putExtra("isLinkShare", content.getIsLinkShare()));
                }
                break;
            case VIDEO:
                start(context, screen(context, "ui.video.activity.NewsVideoDetailUpDownActivity")
                        .putExtra("id", content.getId())
                        .putExtra("countID", content.getCountID())
                        .putExtra("from_flag", content.getFromFlag()));
                break;
            case SURVEY:
                openSurveyDetailActivity(context, content);
                break;
            case AUDIO:
                openPodcastDetail(context, content);
                break;
            case SPECIAL_COLUMN:
                opeSpecialColumnDetailsActivity(context, content.getId());
                break;
            case BAO_LIAO:
                // The int id is turned into a string only for openBaoliaoNewDetailActivity to
                // parse back, so this path always parses.
                openBaoliaoNewDetailActivity(context, String.valueOf(content.getId()));
                break;
            case POST:
                // A post from a list carries only its post id, whereas openPostDetailActivity also
                // passes the circle id.
                start(context, screen(context, "ui.circle.PostDetailActivity")
                        .putExtra("POST_ID", content.getId()));
                break;
            case NEWS:
            default:
                start(context, screen(context, "ui.news.NewsDetailTemplateActivity")
                        .putExtra("cid", content.getId())
                        .putExtra("countID", content.getCountID())
                        .putExtra("from_flag", content.getFromFlag()));
                break;
        }
    }

    /**
     * A content of a self-media account's list opens marked as coming from the account.
     */
    public static void openContent(Context context, Content content, boolean isFromMedia) {
        if (isFromMedia) {
            // The flag is written on the caller's object, so it stays MEDIAL for later uses of the
            // same Content.
            content.setFromFlag(FromFlag.MEDIAL);
        }
        openContent(context, content);
    }

    /**
     * An in-app address in a web page (contentType and contentId in its query) opens as that content.
     * Returns false for any other address, which the page then loads itself.
     */
    public static boolean openContent(Context context, String url) {
        Uri uri = Uri.parse(url);
        // An opaque address, such as a mailto: or tel: form, has no hierarchical query, and
        // getQueryParameter would throw on it.
        if (uri.isOpaque()) {
            return false;
        }
        String contentType = uri.getQueryParameter("contentType");
        String contentId = uri.getQueryParameter("contentId");
        // Both numbers are required and must be all digits. A digit string beyond int range still
        // makes the parse below throw NumberFormatException.
        if (TextUtils.isEmpty(contentType) || TextUtils.isEmpty(contentId)
                || !TextUtils.isDigitsOnly(contentType) || !TextUtils.isDigitsOnly(contentId)) {
            return false;
        }
        Content content = new Content();
        content.setContentType(Integer.parseInt(contentType));
        content.setContentId(Integer.parseInt(contentId));
        String cId = uri.getQueryParameter("cId");
        // The id comes from cId when cId is all digits, otherwise from contentId. With contentType
        // 5, contentId 42 and cId 7, the content has id 7 and contentId 42; with cId absent, both
        // are 42.
        content.setId(TextUtils.isEmpty(cId) || !TextUtils.isDigitsOnly(cId) ? Integer.parseInt(contentId) : Integer.parseInt(cId));
        openContent(context, content);
        return true;
    }

    public static void openContentByTypeAndId(Context context, int contentId, int contentType) {
        Content content = new Content();
        content.setContentType(contentType);
        content.setContentId(contentId);
        // Both id and contentId are set, since some screens read getId and the podcast screen
        // reads getContentId.
        content.setId(contentId);
        openContent(context, content);
    }

    public static void openSpecialActivity(Context context, Content content) {
        // Special type 2 is the newer special with tabs.
        start(context, screen(context, content.getSpecialType() == 2 ? "ui.special.SpecialTabActivity" : "ui.special.SpecialActivity")
                .putExtra("specialId", content.getId())
                .putExtra("specialType", content.getSpecialType()));
    }

    public static void opeSpecialColumnDetailsActivity(Context context, int id) {
        // The column details screen reads its id under the upper-case key "ID".
        start(context, screen(context, "ui.special.SpecialColumnDetailsActivity").putExtra("ID", id));
    }

    public static void openPoliticsDetailsActivity(Context context, int contentId) {
        start(context, screen(context, "ui.politics.activity.PoliticsDetailsActivity").putExtra("contentId", contentId));
    }

    public static void openSurveyDetailActivity(Context context, Content content) {
        start(context, screen(context, "ui.survey.SurveyDetailActivity").putExtra("id", content.getId()));
    }

    public static void openPodcastDetail(Context context, Content content) {
        // Unlike most content types, the podcast screen gets getContentId rather than getId. Items
        // built by openContent(String) or openContentByTypeAndId have contentId set; a Content
        // from elsewhere must carry it too.
        start(context, screen(context, "ui.podcast.PodcastDetailActivity")
                .putExtra("contentId", content.getContentId())
                .putExtra("countId", content.getCountID())
                .putExtra("fromFlag", content.getFromFlag()));
    }

    public static void openPodcastTopicDetail(Context context, int countId) {
        start(context, screen(context, "ui.podcast.PodcastTopicDetailActivity").putExtra("countId", countId));
    }

    public static void openLiveDetailActivity(Context context, Channel channel) {
        start(context, screen(context, "ui.activity.LiveDetailPlayActivity").putExtra("channel", channel));
    }

    public static void openVideoList(Context context) {
        start(context, screen(context, "ui.shortVideo.ShortVideoListActivity"));
    }

    /**
     * A column of the home grid, or a column of sub-columns, opens as its own list.
     */
    public static void openHomeColumn(Context context, Column column) {
        openMultipleContent(context, column);
    }

    public static void openMultipleContent(Context context, Column column) {
        // The whole Column goes as an extra, which MultipleColumnListActivity reads back under
        // "column" for its id and name.
        start(context, screen(context, "ui.composite.MultipleColumnListActivity").putExtra("column", column));
    }

    public static void openAd(Context context, int cid) {
        // An ad opened by id goes to the same web link screen as an outer link without a url, but
        // carries only its id.
        start(context, screen(context, "ui.web.WebLinkActivity").putExtra("id", cid));
    }

    // ---------------------------------------------------------------- self-media, circles, tips, search

    public static void openMediaDetail(Context context, int id) {
        start(context, screen(context, "ui.subcribe_horn.activitys.TjMediaDetailActivity").putExtra("id", id));
    }

    /**
     * MyTabSubMediaActivity is given "position" here and "id" in openMyTabSubMediaActivityById.
     */
    public static void openMyTabSubMediaActivity(Context context, int position) {
        start(context, screen(context, "ui.subcribe_horn.activitys.MyTabSubMediaActivity").putExtra("position", position));
    }

    public static void openMyTabSubMediaActivityById(Context context, int id) {
        start(context, screen(context, "ui.subcribe_horn.activitys.MyTabSubMediaActivity").putExtra("id", id));
    }

    public static void openSearchSubMediaMoreActivity(Context context, String name) {
        start(context, screen(context, "ui.search.activity.SearchMediaMoreActivity").putExtra("name", name));
    }

    public static void openSearchResultActivity(Context context, String keyword) {
        // The search results screen reads the query under "key_word".
        start(context, screen(context, "ui.search.activity.SearchResultActivity").putExtra("key_word", keyword));
    }

    public static void openCircleListActivity(Context context) {
        start(context, screen(context, "ui.circle.CircleListActivity"));
    }

    public static void openCircleDetailActivity(Context context, int circleId) {
        start(context, screen(context, "ui.circle.CircleDetailActivity").putExtra("CIRCLE_ID", circleId));
    }

    /**
     * The circle and member keys are upper-case ("CIRCLE_ID", "POST_ID", "MEMBER_ID"), and
     * "POST_ID" is shared with the post branch of openContent.
     */
    public static void openPostDetailActivity(Context context, int circleId, int postId) {
        start(context, screen(context, "ui.circle.PostDetailActivity")
                .putExtra("CIRCLE_ID", circleId)
                .putExtra("POST_ID", postId));
    }

    public static void openPostHomePageActivity(Context context, int memberId) {
        start(context, screen(context, "ui.circle.PostHomePageActivity").putExtra("MEMBER_ID", memberId));
    }

    /**
     * Posting needs a signed-in user.
     */
    public static void openPostPublish(Context context) {
        // Circle id 0 is passed when no circle is chosen.
        openPostPublish(context, 0);
    }

    public static void openPostPublish(Context context, int circleId) {
        if (!openUserVoteZan(context)) {
            return;
        }
        // The circle id goes under "CircleId", a different spelling from the "CIRCLE_ID" used by
        // the circle screens.
        start(context, screen(context, "ui.circle.PostPublishActivity").putExtra("CircleId", circleId));
    }

    public static void openBaoliaoNewDetailActivity(Context context, String id) {
        // The id must be a decimal int string; anything else makes Integer.parseInt throw
        // NumberFormatException before the screen starts.
        start(context, screen(context, "ui.baoliao.activity.NewBaoliaoDetailActivity").putExtra("BID", Integer.parseInt(id)));
    }

    public static void openBaoliaoDetailActivity(Context context, BaoliaoContent content) {
        // A BaoliaoContent opens the same detail screen by its numeric id.
        openBaoliaoNewDetailActivity(context, String.valueOf(content.getId()));
    }

    /**
     * 专家: the server gives an expert as a self-media account.
     */
    public static void openProfessorDetail(Context context, int id) {
        openMediaDetail(context, id);
    }

    // ---------------------------------------------------------------- web

    /**
     * A web page with the share button when isLinkShare is 1; the share carries title and desc.
     */
    public static boolean openWebView(Context context, String url, int isLinkShare, String title, String desc) {
        return openWebView(context, url, isLinkShare, title, desc, null);
    }

    /**
     * As above; viewPage names the page in the page-view count.
     */
    public static boolean openWebView(Context context, String url, int isLinkShare, String title, String desc, String viewPage) {
        // An empty or null url starts nothing and returns false, so callers can fall back to
        // another way of opening.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        start(context, webView(context, url, isLinkShare, title, desc).putExtra("viewPage", viewPage));
        return true;
    }

    /**
     * As above, for a result with this request code.
     */
    public static boolean openWebView(Activity activity, String url, int requestCode, int isLinkShare, String title, String desc) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // startActivityForResult needs an Activity, so this variant skips start and its new-task
        // flag and sets no viewPage extra. The result arrives in the activity's onActivityResult
        // under requestCode.
        activity.startActivityForResult(webView(activity, url, isLinkShare, title, desc), requestCode);
        return true;
    }

    private static Intent webView(Context context, String url, int isLinkShare, String title, String desc) {
        // The url travels as the Intent's data, not as an extra. The share title and description
        // go under "shareTitle" and "shareContent".
        return screen(context, "ui.web.WebBridgeActivity")
                .setData(Uri.parse(url))
                .putExtra("isLinkShare", isLinkShare)
                .putExtra("shareTitle", title)
                .putExtra("shareContent", desc);
    }

    public static void openWeb(Context context, String url) {
        // CommonWebViewActivity reads the address from the "url" extra rather than from the
        // Intent's data.
        start(context, screen(context, "ui.web.CommonWebViewActivity").putExtra("url", url));
    }

    /**
     * A page that only shows something (an ad's page): no share.
     */
    public static void openWebBox(Context context, String title, String url) {
        // Uri.parse throws on a null url, so callers pass a non-null address. The title goes under
        // "shareContent".
        start(context, screen(context, "ui.web.WebActivity")
                .setData(Uri.parse(url))
                .putExtra("shareContent", title));
    }

    /**
     * An event page on the web, counted with the event's data.
     */
    public static void openWebHuoDong(Context context, String url, BPActivityInfo activityInfo) {
        // The url opens with an empty title, no share (0), and the event's source taken from
        // activityInfo, which must be non-null.
        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, url, "", 0, "", "",
                activityInfo.getActivitySource());
    }

    public static void openWxMiniProgram(Context context, String userName, String path) {
        // A new IWXAPI is made on each call with WX_APP_ID. userName and path pick the mini
        // program and its page, and the release build type is requested.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    public static void goToWXMiniProgram(Context context, String miniId, String miniPath) {
        // Same as openWxMiniProgram, under another name.
        openWxMiniProgram(context, miniId, miniPath);
    }

    // ---------------------------------------------------------------- media

    /**
     * The pictures open in the device's viewer, at the one tapped.
     */
    public static void openImagesActivity(Context context, List<String> urls, int position) {
        // A null list or a position outside 0..size-1 does nothing; with three urls, position 3
        // returns at once.
        if (urls == null || position < 0 || position >= urls.size()) {
            return;
        }
        try {
            start(context, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(urls.get(position).trim()), "image/*"));
        } catch (ActivityNotFoundException e) {
            // no viewer on the device: the picture stays unopened
        }
    }

    /**
     * The video plays in the device's player.
     */
    public static void openVideoPlayer(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            start(context, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*")
                    .putExtra(Intent.EXTRA_TITLE, title));
        } catch (ActivityNotFoundException e) {
            // no player on the device: the video stays unplayed
        }
    }

    // ---------------------------------------------------------------- comments

    public static void openCommentActivity(Context context, Content content) {
        start(context, screen(context, "ui.comment.CommentActivity").putExtra("content", content));
    }

    public static void openHtmlCommentReplyActivity(Context context, Content content, String commentId) {
        // The comment id travels as a string under "id", alongside the whole content.
        start(context, screen(context, "ui.comment.HtmlCommentReplyActivity")
                .putExtra("content", content)
                .putExtra("id", commentId));
    }

    /**
     * Replying to a comment opens its replies, where the reply is written.
     */
    public static void openCommentToReply(Context context, Content content, String commentId, boolean isVideo) {
        openHtmlCommentReplyActivity(context, content, commentId);
    }

    public static void openCommentToReply(Context context, Content content, int commentId, boolean isVideo) {
        // An int comment id is turned into its decimal string and takes the same path.
        openHtmlCommentReplyActivity(context, content, String.valueOf(commentId));
    }

    /**
     * The comment form; writing a comment needs a signed-in user and a content open to comments.
     */
    public static void openCommentPublish(Context context, Content content, boolean isVideo) {
        // Parent id "0" makes the comment answer the content itself. The sign-in check happens in
        // the overload below.
        openCommentPublish(context, content, "0", 0, 0);
    }

    /**
     * A comment answering the comment messageId, posted under it (message "0": the content itself, as a live room's).
     */
    public static void openCommentPublish(Context context, Content content, String messageId, int messageType, int position) {
        // Sign-in comes first: without it the login screen opens and no dialog is built.
        if (!openUserVoteZan(context)) {
            return;
        }
        // A fresh dialog is built on each call and shown at once.
        CommentPublishDialog dialog = new CommentPublishDialog(context);
        dialog.setContent(content);
        dialog.setParentId(messageId);
        dialog.show();
    }

    public static void openCommentPublishForResult(Activity activity, Content content, boolean isVideo) {
        openCommentPublish(activity, content, isVideo);
    }

    public static void openCommentPublishForResult(Fragment fragment, Content content, boolean isVideo) {
        // requireContext throws if the fragment is not attached, so this must be called only while
        // it is.
        openCommentPublish(fragment.requireContext(), content, isVideo);
    }

    /**
     * Answering the comment of this user.
     */
    public static void openCommentPublishForResult(Activity activity, Content content, String nickname, int type, int position) {
        // Opens the same form as a comment on the content itself, with parent "0".
        openCommentPublish(activity, content, false);
    }

    public static void openBaoCommentPublish(Context context, int baoliaoId) {
        if (!openUserVoteZan(context)) {
            return;
        }
        CommentPublishDialog dialog = new CommentPublishDialog(context);
        dialog.setBaoliao_id(baoliaoId);
        dialog.setBaoliao();
        dialog.show();
    }

    public static void openTVCommentPublish(Context context, Channel channel) {
        if (!openUserVoteZan(context)) {
            return;
        }
        CommentPublishDialog dialog = new CommentPublishDialog(context);
        // The channel and setIsChanel(true) are applied before show, so the dialog is already set
        // up when it appears.
        dialog.setChannel(channel);
        dialog.setIsChanel(true);
        dialog.show();
    }

    // ---------------------------------------------------------------- share, user, dialogs

    public static void openShareDialog(Context context, Shareable shareable, int showMode) {
        // Both overloads build a new ShareDialogFragment and show it at once; the second also
        // passes relatedTitles along.
        new ShareDialogFragment(context, shareable, showMode).show();
    }

    public static void openShareDialog(Context context, Shareable shareable, int showMode, ArrayList<String> relatedTitles) {
        new ShareDialogFragment(context, shareable, showMode, relatedTitles).show();
    }

    public static void openUserLoginActivity(Context context) {
        start(context, screen(context, "ui.user.UserLoginActivity"));
    }

    /**
     * True for a signed-in user; otherwise opens the login and returns false (votes, likes, sign-in).
     */
    public static boolean openUserVoteZan(Context context) {
        // The check is User.isAlreadyLogined at call time. Nothing is remembered, so the caller
        // must try again after login.
        if (User.isAlreadyLogined()) {
            return true;
        }
        openUserLoginActivity(context);
        return false;
    }

    public static void openUserLoginIfNeed(Context context) {
        // Same check with the result dropped, for callers that only want the login shown.
        openUserVoteZan(context);
    }

    public static void openTextSizeSetupDialog(Context context, TextSizeSetupDialog.onTextSizeSetupChangeListener listener) {
        // The listener is set before show, so the first change is heard.
        TextSizeSetupDialog dialog = new TextSizeSetupDialog(context);
        dialog.setOnTextSizeSetupChangeListener(listener);
        dialog.show();
    }

    public static void openObtainRaffleDialog(Context context, ObtainRaffleDialog.OnClickPositiveListener positiveListener) {
        ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setOnClickPositiveListener(positiveListener);
        dialog.show();
    }

    public static void openObtainRaffleDialogFromHuodongSignup(Context context, String huodongName, DialogInterface.OnCancelListener cancelListener,
                                                              ObtainRaffleDialog.OnClickPositiveListener positiveListener,
                                                              ObtainRaffleDialog.OnClickCloseListener closeListener) {
        // The event name and all three listeners are set before show.
        ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setHuodongName(huodongName);
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnClickPositiveListener(positiveListener);
        dialog.setOnClickCloseListener(closeListener);
        dialog.show();
    }
}
