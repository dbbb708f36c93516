/*
 * Builds requests to the MMS server: live channels and schedules, live-channel comments, and the
 * disclosure ("曝光台") uploads, categories and comments. getMmsReqParams reads the MMS base URL and
 * token from the current node on every call and returns a request with the token already set. Each
 * method then adds its own query parameters and passes the request and callback to the inherited
 * get or post, or to syncHttp in getFileUploadInfo. setUserInfo and setChannleType add shared
 * parameter groups. No state is kept between calls, so a change of node takes effect on the next
 * request.
 */
package com.mivenix.kct.api;

import com.mivenix.kct.bean.Node;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.ui.baoliao.bean.UploadTask;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;

/**
 * mms接口
 */
public class MMSApi extends Api{

    /**
     * The node is read fresh on each call, so the URL and token always follow the node current at
     * that moment. A null node would throw NullPointerException here.
     */
    public static BaseApi.ReqParams getMmsReqParams(String path) {
        Node node = AppConfigKeep.getNode();
        String mmsUrl = node.getMmsUrl();
        String mmsToken = node.getMmsToken();

        BaseApi.ReqParams params = new BaseApi.ReqParams(ServerAddress.of(mmsUrl + path));
        // The token is the first query parameter, ahead of anything the calling method adds.
        params.addQueryStringParameter("token", mmsToken);
        // No retries; the connect timeout is 30 * 1000 = 30 000 ms.
        params.setMaxRetryCount(0);
        params.setConnectTimeout(30 * 1000);
        return params;
    }


    /**
     * 根据频道类型查询频道列表mms
     *
     * @param callback
     */
    public static void listChannel(int type, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/listChannel.jspa");
        params.addQueryStringParameter("type", type);
        // This is the only method in this class that calls the inherited setNodeCode before
        // sending.
        setNodeCode(params);
        get(params, callback);
    }

    /**
     * 根据频道id获取频道信息
     * @param channelId
     * @param callback
     */
    public static void getChannelInfo(int channelId, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/getChannelInfo.jspa");
        params.addQueryStringParameter("channelId", channelId);
        get(params, callback);
    }

    /**
     * 获取某频道某天的节目单
     *
     * @param channelId 频道ID
     * @param date      日期
     */
    public static void getOneDayScheduleByChannelid(int channelId, String date, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/getOneDayScheduleByChannelid.jspa");
        // The date string is sent exactly as given; its format is left to the caller.
        params.addQueryStringParameter("channelId", channelId);
        params.addQueryStringParameter("date", date);

        get(params, callback);
    }

    /**
     * 根据节目编号查取节目信息
     *
     * @param programCode 节目编号
     */
    public static void getProgramInfo(String programCode, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/getProgramInfo.jspa");
        params.addQueryStringParameter("programCode", programCode);
        get(params, callback);
    }

    /**
     * 获取直播频道下发表的评论
     *
     * @param liveChannelId
     * @param page
     */
    public static void listCommentOfLiveChannel(int liveChannelId, Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/liveCommentInterface/listCommentOfLiveChannel.jspa");
        // The key is "liveChannelid" with a lower-case "id". Paging goes out as pageNo/pageSize
        // from getCurrentPage() and getPageSize(), and a null page throws NullPointerException.
        params.addQueryStringParameter("liveChannelid", liveChannelId);
        params.addQueryStringParameter("pageNo", page.getCurrentPage());
        params.addQueryStringParameter("pageSize", page.getPageSize());
        get(params, callback);
    }

    /**
     * 添加评论
     *
     * @param liveChannelId
     * @param commentContent
     */
    public static void addLiveComment(int liveChannelId, String commentContent, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/liveCommentInterface/addLiveComment.jspa");
        params.addQueryStringParameter("liveChannelid", liveChannelId);
        params.addQueryStringParameter("commentContent", commentContent);
        // 用户信息
        setUserInfo(params);
        get(params, callback);
    }

    /**
     *  写入信息到Params
     * @param params
     */
    protected static void setUserInfo(BaseApi.ReqParams params) {
        // The nickname key memberNickName is filled from getUsername(). The method is protected,
        // so subclasses can add the same three fields to their own requests.
        User user = User.getInstance();
        params.addQueryStringParameter("memberid", user.getUserId());
        params.addQueryStringParameter("memberNickName", user.getUsername());
        params.addQueryStringParameter("portraitUrl", user.getPhotoUrl());

    }

    /**
     * 频道类型
     * @param params
     */
    private static void setChannleType(BaseApi.ReqParams params) {
        // The channel type is fixed at "tvlive". Only the three mobile methods below call this.
        params.addQueryStringParameter("channelType", "tvlive");
    }

    //****************  mms 借口 移动端便捷接口  *****************//
    /**
     * 1、获取频道列表
     * @param terminalType
     * @param callback
     * @throws Throwable
     */
    public static void mobileGetChannels(String terminalType, Callback.CommonCallback<String> callback) throws Throwable {
        // Carries the terminal type plus the fixed channel type; the node token is already set by
        // getMmsReqParams.
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/mobileGetChannels.jspa");
        params.addQueryStringParameter("terminalType", terminalType);
        // 频道类型
        setChannleType(params);
        get(params, callback);
    }

    /**
     * 2、获取某天频道节目单
     * @param date
     * @param channelId
     * @param callback
     * @throws Throwable
     */
    public static void getOnedaySchedules(String date, int channelId, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/getOnedaySchedules.jspa");
        params.addQueryStringParameter("date", date);
        params.addQueryStringParameter("channelId", channelId);
        // 频道类型
        setChannleType(params);
        get(params, callback);
    }

    /**
     * 3、获取中转系统直播播放地址(cis模式用)
     * @param id
     * @param callback
     * @throws Throwable
     */
    public static void CISGetLiveBroadcastPlayURL(int id, String terminalType, Callback.CommonCallback<String> callback) throws Throwable {
        // Sends the id together with the terminal type and the fixed "tvlive" channel type.
        BaseApi.ReqParams params = getMmsReqParams("/videoPlayInterface/CISGetLiveBroadcastPlayURL.jspa");
        params.addQueryStringParameter("id", id);
        params.addQueryStringParameter("terminalType", terminalType);
        // 频道类型
        setChannleType(params);
        get(params, callback);
    }

    //****************  mms 曝光台 接口  *****************//
    /**
     * 查询敏感词
     *
     * @param callback
     */
    public static Callback.Cancelable listKeyword(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/listKeyword.jspa");
        // The Cancelable from post is returned, so the caller can abandon the request.
        return post(params, callback);
    }

    /**
     * 获取上传文件信息(同步方法)
     *
     * @return
     */
    public static String getFileUploadInfo() {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/getFileUploadInfo.jspa");
        // The response string is returned straight from syncHttp instead of through a callback, so
        // the caller gets it only once syncHttp returns.
        return syncHttp(params);
    }

    /**
     * 添加曝光内容信息
     *
     * @param uploadTask 表单信息
     * @param callback
     */
    public static Callback.Cancelable addProgram(UploadTask uploadTask, String programXml, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/addProgram.jspa");
        // Both userName and nickName are filled from getUsername(); identity and phoneNum come
        // from the task's own fields.
        params.addQueryStringParameter("userName", uploadTask.getUsername());
        params.addQueryStringParameter("nickName", uploadTask.getUsername());
        params.addQueryStringParameter("userId", uploadTask.getUserid());
        params.addQueryStringParameter("identity", uploadTask.getUseridentity());
        params.addQueryStringParameter("phoneNum", uploadTask.getPhone());
        params.addQueryStringParameter("programXml", programXml);
        return post(params, callback);
    }

    /**
     * 根据分类ID查询所有有效的节目单
     *
     * @param categoryId
     * @param callback
     * @return
     */
    public static Callback.Cancelable listApprovedProgramByCategoryId(int categoryId, Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/listApprovedProgramByCategoryId.jspa");
        params.addQueryStringParameter("categoryId", categoryId);
        // This call pages with "page"/"perPage" using getCurrentPage(), while getComments uses the
        // same keys but getPageNo(), and listCommentOfLiveChannel uses pageNo/pageSize.
        params.addQueryStringParameter("page", page.getCurrentPage());
        params.addQueryStringParameter("perPage", page.getPageSize());
        return get(params, callback);
    }

    /**
     * 查询分类列表
     *
     * @param callback
     * @return
     */
    public static Callback.Cancelable listCategoryByParentId(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/listCategoryByParentId.jspa");
        return get(params, callback);
    }

    /**
     * 根据用户查询所有的节目单
     *
     * @param userName
     * @param callback
     * @return
     */
    public static Callback.Cancelable listProgramByUser(String userName, Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/listProgramByUser.jspa");
        params.addQueryStringParameter("userName", userName);
        params.addQueryStringParameter("page", page.getCurrentPage());
        params.addQueryStringParameter("perPage", page.getPageSize());
        return get(params, callback);
    }

    /**
     * 根据ID获取节目单的详细信息
     *
     * @param programId
     * @param callback
     * @return
     */
    public static Callback.Cancelable getProgram(int programId, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/getProgram.jspa");
        // clientType is always "android" for this request.
        params.addQueryStringParameter("clientType", "android");
        params.addQueryStringParameter("programId", programId);
        return get(params, callback);
    }

    //***********************  新版曝光台 **************************//
    /**
     * 保存评论
     *
     * @param parentId
     * @param discloseMaterialId
     * @param commentContent
     * @param callback
     */
    public static Callback.Cancelable saveComment(int parentId, int discloseMaterialId, String commentContent, Callback.CommonCallback<String> callback) {
        // The newer endpoints sit under /disclose/ rather than /discloseInterface/, but they use
        // the same base URL and token.
        BaseApi.ReqParams params = getMmsReqParams("/disclose/saveComment.jspa");
        params.addQueryStringParameter("parentId", parentId);
        params.addQueryStringParameter("discloseMaterialId", discloseMaterialId);
        params.addQueryStringParameter("commentContent", commentContent);
        // The commenter's name is added by the inherited setUserNickName, not by setUserInfo.
        setUserNickName(params);
        return post(params, callback);
    }

    /**
     * 根据素材id 获取评论
     *
     * @param discloseMaterialId
     * @param page
     * @return
     */
    public static Callback.Cancelable getComments(int discloseMaterialId, Page page, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/disclose/getComments.jspa");
        params.addQueryStringParameter("discloseMaterialId", discloseMaterialId);
        // The page number comes from getPageNo(), unlike the other paged calls, which read
        // getCurrentPage().
        params.addQueryStringParameter("page", page.getPageNo());
        params.addQueryStringParameter("perPage", page.getPageSize());
        return get(params, callback);
    }

    /**
     * 查询推荐的节目单
     *
     * @return
     */
    public static Callback.Cancelable listRecommendProgramByCategoryId(Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/discloseInterface/listRecommendProgramByCategoryId.jspa");
        // contentCount is always sent, but with an empty value.
        params.addQueryStringParameter("contentCount", "");
        return post(params, callback);
    }

    /**
     * 查询分类
     *
     * @param type 分类类型
     * @param callback
     * @return
     */
    public static Callback.Cancelable listCategoryByType(int type, Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = getMmsReqParams("/disclose/listCategoryByType.jspa");
        params.addQueryStringParameter("type", type);
        return post(params, callback);
    }

    /**
     * 新版上传
     * @param actionName 接口名
     * @param uploadTask 表单信息
     * @param programXml 表单文件
     * @param callback
     * @return
     */
    public static Callback.Cancelable InssueAddProgram(String actionName, UploadTask uploadTask, String programXml, Callback.CommonCallback<String> callback) {
        // actionName is spliced straight into the path, so "foo" gives mmsUrl +
        // "/disclose/foo.jspa".
        BaseApi.ReqParams params = getMmsReqParams("/disclose/" + actionName + ".jspa");
        params.addQueryStringParameter("userName", uploadTask.getUsername());
        params.addQueryStringParameter("nickName", uploadTask.getUsername());
        params.addQueryStringParameter("userId", uploadTask.getUserid());
        // Unlike addProgram, neither identity nor phoneNum is sent; userName and nickName are both
        // the task's username.
        params.addQueryStringParameter("programXml", programXml);
        return post(params, callback);
    }
}
