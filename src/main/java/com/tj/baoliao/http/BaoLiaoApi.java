/*
 * Builds the request for each server endpoint about disclosure material, its channels and its
 * comments, and sends it through the inherited get or post helpers to the caller's xUtils
 * callback. Each method starts from getReqParams keyed by the endpoint name and adds query
 * parameters. Some methods also pass the params through setUserInfoId, setNodeCode or
 * setPageParams before dispatching. Only getDiscloseListByUserId and delDiscloseMaterialByIds
 * return the Callback.Cancelable from get; the others drop it. All methods are static and share no
 * state.
 */
package com.tj.baoliao.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonApi;
import com.tj.tjbase.http.jsonapi.JsonApiBean;
import com.tj.tjbase.http.jsonapi.JsonCallBack;

import org.xutils.common.Callback;

/**
 * 从后台获取分类和列表
 */
public class BaoLiaoApi extends BaseApi {

    /**
     * 获取曝料分类，下拉
     */
    public static void listDiscloseChannel(final Callback.CommonCallback<String> callBack) {
        // The same callBack goes to jsonApiData and to the fallback request, so the result can
        // reach the caller from either path.
        JsonApi.jsonApiData(new JsonApiBean(JsonAddress.listDiscloseChannel), callBack, new JsonCallBack() {
            @Override
            public void jsonAvailable(boolean old) {
                // The class's own request is built only when jsonAvailable reports old as false;
                // when it is true, nothing more happens here.
                if (!old) {//老接口
                    ReqParams reqParams = getReqParams("listDiscloseChannel");
                    setNodeCode(reqParams);
                    get(reqParams, callBack);
                }

            }
        });

    }

    /**
     * 获取我的爆料列表
     *
     * @param page
     * @param callback
     */
    public static Callback.Cancelable getDiscloseListByUserId(Page page, Callback.CommonCallback<String> callback) {
        // Paging is read from page at call time, so the caller must advance currentPage before
        // requesting the next page.
        ReqParams reqParams = getReqParams("listDiscloseMaterialByMemberId");
        setUserInfoId(reqParams);
        reqParams.addQueryStringParameter("pageNo", page.getCurrentPage());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        // This list uses commentSortType 1, while the other disclosure lists here and
        // getDiscloseMaterialInfo use 2.
        reqParams.addQueryStringParameter("commentSortType", "1");//按评论时间排序
        setNodeCode(reqParams);
        reqParams.addQueryStringParameter("commentSize", "3");//获取评论数量
        return get(reqParams, callback);
    }

    /**
     * 首页本地数据 我的爆料数据
     * 曝料列表,后台获取分类，只传sortType和channelId
     *
     * @param longitude
     * @param latitude
     * @param page
     * @param callback
     */
    public static void listDiscloseMaterialByPublishAndmemberId(double longitude,
                                                                double latitude,
                                                                int channelId,
                                                                Page page,
                                                                Callback.CommonCallback<String> callback) {
        // Unlike getDiscloseListByUserId, no user id or node code is added to this request.
        ReqParams reqParams = getReqParams("listDiscloseMaterialByPublishAndmemberId");
        reqParams.addQueryStringParameter("sortType", 1);//曝料发布状态 0->草稿 1->正式
        reqParams.addQueryStringParameter("channelId", channelId);//频道id
        // Each coordinate is checked on its own and sent only when strictly positive. For example,
        // longitude 116.4 with latitude 0 sends only longitude, and a negative longitude such as
        // -73.9 is omitted.
        if (longitude > 0) {
            // String concatenation turns the double into its Java text form, so 116.4 becomes
            // "116.4".
            reqParams.addQueryStringParameter("longitude", longitude + "");//经度
        }
        if (latitude > 0) {
            reqParams.addQueryStringParameter("latitude", latitude + "");//纬度
        }
        reqParams.addQueryStringParameter("pageNo", page.getCurrentPage());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        reqParams.addQueryStringParameter("commentSortType", "2");//按点赞排序
        reqParams.addQueryStringParameter("commentSize", "3");//获取评论数量
        get(reqParams, callback);
    }

    /**
     * 曝料列表  新闻中心
     *
     * @param freChannelId
     * @param page
     * @param callback
     */
    public static void listDiscloseMaterialByFreChannelId(int freChannelId,
                                                          Page page,
                                                          Callback.CommonCallback<String> callback) {
        // Only freChannelId, paging and commentSize are sent; no user id, node code or sort type
        // is added.
        ReqParams reqParams = getReqParams("listDiscloseMaterialByFreChannelId");
        reqParams.addQueryStringParameter("freChannelId", freChannelId);
        reqParams.addQueryStringParameter("pageNo", page.getCurrentPage());
        reqParams.addQueryStringParameter("pageSize", page.getPageSize());
        reqParams.addQueryStringParameter("commentSize", "3");//获取评论数量
        get(reqParams, callback);
    }

    /**
     * 获取曝料信息和点赞数,区分是否点赞，点赞普通状态
     *
     * @param id       曝料主键
     * @param callback
     */
    public static void getDiscloseMaterialInfo(int id, final Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("getDiscloseMaterialInfo");
        reqParams.addQueryStringParameter("id", id);//id
        reqParams.addQueryStringParameter("commentSortType", "2");//评论排序
        reqParams.addQueryStringParameter("commentSize", "3");//评论显示的数量

        // The user id is added here so the response can tell whether this user has liked the
        // material.
        setUserInfoId(reqParams);//用户编号
        get(reqParams, callback);
    }

    /**
     * 新增曝料
     *
     * @param bodyContent
     * @param callback
     */
    public static void addDiscloseMaterial(String bodyContent, final Callback.CommonCallback<String> callback) {
        // The body is posted as raw XML text, so bodyContent must already be an XML document the
        // endpoint accepts.
        ReqParams reqParams = getReqParams("addDiscloseMaterial");
        setUserInfoId(reqParams);
        setNodeCode(reqParams);
        reqParams.setHeader("Content-Type", "text/xml");
        reqParams.setBodyContent(bodyContent);
        post(reqParams, callback);
    }

    /**
     * Builds and posts exactly the same request as addDiscloseMaterial: same endpoint, user id,
     * node code, header and body.
     */
    public static void TextaddDiscloseMaterial(String bodyContent, final Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("addDiscloseMaterial");
        setUserInfoId(reqParams);
        setNodeCode(reqParams);
        reqParams.setHeader("Content-Type", "text/xml");
        reqParams.setBodyContent(bodyContent);
        post(reqParams, callback);
    }

    /**
     * 删除 活动、新闻爆料
     *
     * @param ids
     * @param callback
     */
    public static Callback.Cancelable delDiscloseMaterialByIds(int ids, final Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("delDiscloseMaterialByIds");
        // A single int id is sent under the plural key "ids".
        reqParams.addQueryStringParameter("ids", ids);
        return get(reqParams, callback);
    }

    /**
     * 通过id和类型获取评论列表 9
     *
     * @param page
     * @param contentType
     * @param contentId
     * @param sortType
     * @param parentId
     * @param callback
     */
    public static void listCommentByContentIdAndContentType(Page page, String contentType, String contentId, String sortType, String parentId, Callback.CommonCallback<String> callback) {
        ReqParams reqParams = getReqParams("listCommentByContentIdAndContentType");
        reqParams.addQueryStringParameter("contentType", contentType);//主题类型编号: 文章 106; 活动 108 ,爆料 114,万能评论125
        reqParams.addQueryStringParameter("contentId", contentId);//主题 id:文章 id; 活动 id ,爆料 id ,万能评论标识
        reqParams.addQueryStringParameter("sortType", sortType);//排序类型：1(默认)->按照发表时间排序, 2->按照点赞排序
        reqParams.addQueryStringParameter("parentId", parentId); //回复时传递的 id(可以为空，目前没有动态)
        // The user id goes with the comment query, and paging is set by setPageParams rather than
        // explicit pageNo and pageSize.
        setUserInfoId(reqParams);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * 根据父级查询回复列表
     *
     * @param page
     * @param parentId
     * @param callback
     */
    public static void listReplyListByParentId(Page page, String parentId, Callback.CommonCallback<String> callback) {
        // Only parentId and paging are sent; no user id is added, unlike
        // listCommentByContentIdAndContentType.
        ReqParams reqParams = getReqParams("listReplyListByParentId");
        reqParams.addQueryStringParameter("parentId", parentId);
        setPageParams(reqParams, page);
        get(reqParams, callback);
    }

    /**
     * 选择列表获取分类
     *
     * @param page
     */
    public static void getAppCategoryCode(Page page, Callback.CommonCallback<String> callback) {
        // The endpoint is listDiscloseChannelByCategoryCode, sent by post with only the paging
        // parameters from setPageParams.
        ReqParams reqParams = getReqParams("listDiscloseChannelByCategoryCode");
        setPageParams(reqParams, page);
        post(reqParams, callback);
    }
}
