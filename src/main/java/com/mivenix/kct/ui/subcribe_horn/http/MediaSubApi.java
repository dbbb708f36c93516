/*
 * Builds and sends HTTP requests for self-media channels, their content, subscriptions, categories
 * and visitor messages, and hands each raw String response to the caller's xUtils CommonCallback.
 * Most public methods follow one pattern: getReqParams names a server action, query parameters are
 * added, shared helpers attach the node code, paging and the user id, and post or get sends the
 * request. User.getInstance supplies the identity for setUserId and setMemberId. When no user is
 * logged in, those identity parameters are left off. Several methods reuse one server action with
 * different optional filters.
 */
package com.mivenix.kct.ui.subcribe_horn.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.StringUtil;

import org.xutils.common.Callback;

/**
 * Only static members; getReqParams, ReqParams, setPageParams, setNodeCode, setUserInfoId, post
 * and get come from BaseApi.
 */
public class MediaSubApi extends BaseApi {
    /**
     * description ：根据分类ID分页查询推荐的自媒体
     * @param categoryId 分类id
     * @param page
     * @param callback
     */
    public static void listRecommendMediaChannel(int categoryId, Page page, Callback.CommonCallback<String> callback) {
        // Uses the same listSelfMediaFreChannel action as getMediaListFormCategoryId, which also
        // accepts an optional name filter.
        ReqParams params = getReqParams("listSelfMediaFreChannel");
        params.addQueryStringParameter("categoryId", categoryId);
        setPageParams(params, page);
        setNodeCode(params);
        setUserId(params);
        post(params, callback);
    }
   //查询新媒体内容标题
    public static void listNewGroupBySmfcId(Page page, Callback.CommonCallback<String> callback){
        // Uses the same getSelfContentList action as getSelfContentList but never sends
        // contentCategoryId, so it sends the same request as that method called with 0.
        ReqParams params=getReqParams("getSelfContentList");
        setPageParams(params, page);
        setNodeCode(params);
        post(params, callback);

    }
    //我订阅的内容
    public static void getMySubscribeSelfMedia( Callback.CommonCallback<String> callback) {
        // Delegates with a newly constructed Page, so paging uses Page's own defaults.
        getMySubscribeSelfMedia(new Page(),callback);
    }
    public static void getMySubscribeSelfMedia(Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getMySubscribeSelfMedia");
        setPageParams(params, page);
        setUserId(params);
        setNodeCode(params);
        post(params, callback);
    }
    /**
     * description ：小编推荐或我的订阅标题
     */
    public static void listRecommendOrSubscribeFreChannel(Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("listRecommendOrSubscribeFreChannel");
        setNodeCode(params);
        // Identity goes out as memberId here, while setUserId sends the same user id under the key
        // userId; the key each action expects decides which helper is called.
        setMemberId(params);
        post(params, callback);
    }

    /**
     * description ：我的订阅内容
     */
    public static void listMySubscribeContent(Page page, Callback.CommonCallback<String> callback) {
        // Overloaded with listMySubscribeContent(int, Page, callback), which calls a different
        // action and identifies the user with setUserInfoId instead of memberId.
        ReqParams params = getReqParams("findSelfContentListByMmberId");
        setPageParams(params, page);
        setNodeCode(params);
        setMemberId(params);
        post(params, callback);
    }
    /**
     * description ：列表新闻（推荐）
     * @param page
     * @param callback
     */
    public static  void  listRecommendFreChannelContent(final Page page,final Callback.CommonCallback<String> callback){
        final ReqParams params=getReqParams("listRecommendFreChannelContent");
         setPageParams(params,page);
         setNodeCode(params);
         post(params,callback);
    }

    /**
     * description：新闻列表（推荐）或者我的订阅
     * @param type 根据type 来判断推荐或者我的订阅
     * */
    public static void listRecommendORMySubscribeContent(final int type,final Page page,final  Callback.CommonCallback<String> callback){
        // Type 1 goes to the recommended feed and type 2 to the member's subscriptions; any other
        // value, such as 0, sends no request and the callback is never invoked.
        if(type==1){
            listRecommendFreChannelContent(page,callback);
        }else if(type==2){
            listMySubscribeContent(page,callback);
        }
    }
    /**
     * description ：根据新闻类别ID分页查询自媒体标题
     * @param page
     * @param callback
     */
    public static void  getMediaListFormCategoryId(final int categoryId,final  String name, final Page page,final Callback.CommonCallback<String> callback){
        final ReqParams params=getReqParams("listSelfMediaFreChannel");
        params.addQueryStringParameter("categoryId",categoryId);
        // The name is sent only when StringUtil.isEmpty reports it non-empty, so an empty name
        // lists the whole category.
        if(!StringUtil.isEmpty(name)){
        params.addQueryStringParameter("name",name);
        }
        setPageParams(params,page);
        setNodeCode(params);
        setUserId(params);
        post(params,callback);
    }
    /**
     * description ：通过父类id获取自媒体分类列表
     * @param parenId 父类id
     * @param callback
     */
    public static void  getCategoryListByParenId(final int parenId, final Callback.CommonCallback<String> callback){
        final ReqParams params=getReqParams("getSelfMediaCategoryListByParenId");
        params.addQueryStringParameter("parenId",parenId);
        setNodeCode(params);
        post(params,callback);
    }
    /**
     * description ：查询自媒体的留言标签
     * @param callback
     */
    public  static void listSelfMediaMessagesLabel(final Callback.CommonCallback<String> callback){
        final ReqParams params=getReqParams("listSelfMediaMessagesLabel");
        setNodeCode(params);
        post(params,callback);
    }
    /**
     * description ：查询自媒体的留言
     * @param freChannelId 自媒体id
     * @param page
     * @param callback
     */

    public  static void listSelfMediaMessages(final int freChannelId,final Page page, final Callback.CommonCallback<String> callback){
        // A read-only query, sent with get rather than post at the end of the method.
        final ReqParams params=getReqParams("listSelfMediaMessages");
        params.addQueryStringParameter("freChannelId",freChannelId);
        setMemberId(params);
        setPageParams(params,page);
        setNodeCode(params);
        get(params,callback);
    }

    /**
     * description：新增自媒体留言
     * @param freChannelId
     * @param isOpen
     * @param leaveWord
     * @param callback
     */

    public static void  saveSelfMediaMessages(final int freChannelId,final int isOpen,final String leaveWord,final Callback.CommonCallback<String> callback){
        // leaveWord and isOpen are added unchanged; leaveWord has no empty check here.
        final ReqParams params=getReqParams("saveSelfMediaMessages");
        params.addQueryStringParameter("freChannelId",freChannelId);
        params.addQueryStringParameter("leaveWord",leaveWord);
        params.addQueryStringParameter("isOpen",isOpen);
        setMemberId(params);
        setNodeCode(params);
        post(params,callback);
    }
    /**
     * description ：删除自媒体留言
     * @param ids id留言ID
     * @param callback
     */
    public static void  deleteSelfMediaMessages(final int ids,final Callback.CommonCallback<String> callback){
        final ReqParams params=getReqParams("deleteSelfMediaMessages");
        // Takes a single int, so one call deletes one message even though the key is ids.
        params.addQueryStringParameter("ids",ids);
        post(params,callback);
    }
    /**
     * description ： 设置会员id
     */
    protected static void setMemberId(ReqParams params) {
        // Adds memberId only when a User instance exists and reports isLogined; for anonymous
        // users the request still goes out, just without memberId.
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("memberId", user.getUserId());
        }
    }
    /**
     * Same login check as setMemberId, but writes the id under the key userId.
     */
    protected static void setUserId(ReqParams params) {
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            params.addQueryStringParameter("userId", user.getUserId());
        }
    }
    /**
     * description：获取自媒体内容列表
     * @param contentCategoryId
     * @param page
     * @param callback
     */
    public static void  getSelfContentList(int contentCategoryId,Page page,Callback.CommonCallback<String> callback){
        ReqParams params=getReqParams("getSelfContentList");
        // 0 means no category filter: with 0 the key is omitted, and with 5 the request carries
        // contentCategoryId=5.
        if(contentCategoryId!=0){
            params.addQueryStringParameter("contentCategoryId",contentCategoryId);
        }
        setPageParams(params,page);
        setNodeCode(params);
        post(params,callback);
    }


    /**
     * description：订阅自媒体
     * @param id
     * @param callback
     */
    public static  void  subscribeSelfMedia(int id,Callback.CommonCallback<String> callback){
        // Subscribes one channel by id; batchSubscribeSelfMedia handles several in one request.
        ReqParams params=getReqParams("subscribeSelfMedia");
        params.addQueryStringParameter("id",id);
        setUserId(params);
        setNodeCode(params);
        get(params,callback);
    }
    /**
     * description ：模糊搜索自媒体类型
     * @param keyWord
     * @param page
     * @param callback
     */
    public static  void  searchSelfMedia(String keyWord,Page page,Callback.CommonCallback<String> callback){
        ReqParams params=getReqParams("searchSelfMedia");
        params.addQueryStringParameter("keyWord",keyWord);
        setPageParams(params,page);
        // Identifies the user through setUserInfoId rather than setUserId or setMemberId.
        setUserInfoId(params);
        setNodeCode(params);
        get(params,callback);
    }
    /**
     * description ：获取自媒体分类列表
     * @param callback
     */
    public static void  getSelfMediaCategoryList( Callback.CommonCallback<String> callback){
        ReqParams params=getReqParams("getSelfMediaCategoryList");
        setNodeCode(params);
        get(params,callback);
    }
    /**
     * description:查询会员自己订阅的内容
     */
    public  static void  listMySubscribeContent(int contentCategoryId,Page page,Callback.CommonCallback<String> callback){
        ReqParams params=getReqParams("listMySubscribeContent");
        // Same rule as getSelfContentList: a category id of 0 leaves the filter off.
        if(contentCategoryId!=0){
            params.addQueryStringParameter("contentCategoryId",contentCategoryId);
        }
        setPageParams(params,page);
        setNodeCode(params);
        setUserInfoId(params);
        get(params,callback);

    }
    /**
     * description ：获取自媒体
     */
    public static void getSelfMediaFreChannel(int id,  Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("getSelfMediaFreChannel");
        params.addQueryStringParameter("id", id);
        setUserId(params);
        setNodeCode(params);
        get(params, callback);
    }
    /**
     * description ：查询自媒体频道栏目
     * @param id
     * @param callback
     */
    public  static void getSelfContentCategoryList(int id,Callback.CommonCallback<String> callback){
        ReqParams  params =getReqParams("getSelfContentCategoryList");
        params.addQueryStringParameter("id",id);
        get(params,callback);
    }
    /**
     * description ：查询所有推荐的自媒体频道
     */
   public static  void listAllSelfMediaRecommend(int redisRandomMenber, Callback.CommonCallback<String> callback){
       ReqParams params=getReqParams("listAllSelfMediaRecommend");
       // redisRandomMenber is passed through unchanged; this method does not derive it.
       params.addQueryStringParameter("redisRandomMenber",redisRandomMenber);
       setNodeCode(params);
       setMemberId(params);
       post(params,callback);
   }
    /*
     * description ：查询自媒体推荐的频道栏目
     * */
    public static void  findSelfMediaContentRecommend(Page page,Callback.CommonCallback<String> callback){
        ReqParams params=getReqParams("findSelfMediaContentRecommend");
        // recommendStatus is fixed to 1 on every call; callers cannot change it.
        params.addQueryStringParameter("recommendStatus",1);
        setNodeCode(params);
        // Uses the local setCurrentPageParams instead of the inherited setPageParams, so exactly
        // pageNo and pageSize are sent.
        setCurrentPageParams(params,page);
        post(params,callback);

    }


    /**
     * description ：分页
     * @param params
     * @param page
     */
    public static void setCurrentPageParams(ReqParams params, Page page) {
        // Reads both values directly from page; a null page throws NullPointerException before any
        // parameter is added.
        params.addQueryStringParameter("pageNo", page.getPageNo());
        params.addQueryStringParameter("pageSize", page.getPageSize());
    }
    /**
     * description ： 搜索我订阅的自媒体及内容
     * @param page
     * @param callback
     */
    public static void  findMySelfMedioAndSelfMedioContent(Page page, Callback.CommonCallback<String> callback){
        ReqParams params=getReqParams("findMySelfMedioAndSelfMedioContent");
        setNodeCode(params);
        setUserId(params);
        setPageParams(params,page);
        post(params,callback);
    }

    /**description ：批量订阅自媒体
     * @param ids
     * @param callback
     */
    public static  void batchSubscribeSelfMedia(String ids, Callback.CommonCallback<String> callback){
        ReqParams params=getReqParams("batchSubscribeSelfMedia");
        setNodeCode(params);
        // ids is forwarded as one string without splitting or checks, so its format must match
        // what the action expects.
        params.addQueryStringParameter("ids",ids);
        setUserId(params);
        post(params,callback);

    }
    /**
     * description ：根据id获取自媒体同等级目录
     * @param id
     * @param callback
     */
    public static void findeSelfMediaSameLevelById(int id,Callback.CommonCallback<String> callback){
        ReqParams params=getReqParams("findeSelfMediaSameLevelById");
        params.addQueryStringParameter("id",id);
        post(params,callback);
    }
    /**
     * description：根据自媒体id分页查询自媒体内容
     * @param frechannelId 自媒体频道ID
     * @param contentCate 内容类型
     * @param page  分页参数
     * @param callback
     */
    public static void  findContentPageByFreChannelId(int frechannelId,int contentCate,Page page,Callback.CommonCallback<String> callback){
        ReqParams params=getReqParams("findContentPageByFreChannelId");
        // Sends the key frechannelId with a lowercase c, unlike the freChannelId key used by the
        // message methods.
        params.addQueryStringParameter("frechannelId",frechannelId);
        params.addQueryStringParameter("contentCate",contentCate);
        setNodeCode(params);
        setPageParams(params,page);
        post(params,callback);

    }
    /**
     * description ：查询自媒体内容
     *
     * @param keyWords
     * @param callback
     */
    public static void searchSelfMediaContentsByKeyWords(String keyWords, Page page, Callback.CommonCallback<String> callback) {
        ReqParams params = getReqParams("searchSelfMediaContentsByKeyWords");
        // keyWords is added without any empty check.
        params.addQueryStringParameter("keyWords", keyWords);
        setNodeCode(params);
        setPageParams(params, page);
        post(params, callback);
    }


}
