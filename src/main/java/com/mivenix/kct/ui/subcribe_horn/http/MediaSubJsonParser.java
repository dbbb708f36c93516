/*
 * Turns JSON answer strings from the server into beans and bean lists, and turns content feeds
 * into layout-specific content subclasses. Many public methods share one shape: an empty string
 * gives an empty default, filterData yields an object, its "list" array goes to GsonTool, and in
 * most of them any exception is printed and swallowed so the default comes back. The feed methods
 * add a second stage, in which parsed items pass to getContentBeanNewsObjectList or
 * getContentBeanDetailNewsObjectList. Those two pick a copy helper by content type and then by
 * style type. All members are static and no fields are kept, so calls share no state and may come
 * in any order.
 */
package com.mivenix.kct.ui.subcribe_horn.http;

import android.text.TextUtils;

import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBean;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanGallery;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNews;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.mivenix.kct.ui.subcribe_horn.bean.ContentBeanVideo;
import com.mivenix.kct.ui.subcribe_horn.bean.DetailsContentBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaDetailColumnBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.mivenix.kct.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.mivenix.kct.ui.subcribe_horn.bean.SubMediaColumnBean;
import com.mivenix.kct.ui.subcribe_horn.bean.TwolistSelfMediaFreChannel;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Declares no fields and only static methods, so each call stands alone; filterData, called
 * unqualified below, comes from BaseJsonParser because it is not declared here.
 */
public class MediaSubJsonParser extends BaseJsonParser {

    // 判断接口是否调用成功
    public static boolean isSuccess(String jsonData) {
        // A null or empty string returns false before any parsing is tried.
        if (TextUtils.isEmpty(jsonData)) return false;
        try {
            JSONObject parser = new JSONObject(jsonData);
            // If building the object or reading "suc" throws, the catch prints the trace and the
            // method falls through to false, the same answer as a failed call.
            int suc = parser.getInt("suc");
            // Only the exact value 1 counts as success; for example suc 0 and suc 2 both give
            // false.
            return suc == 1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** The answer's suc and message, as the app's JsonParser reads them. */
    public static com.mivenix.kct.bean.Result getResult(String jsonData) {
        return JsonParser.getResult(jsonData);
    }

    /**
     * 总台自媒体版块
     */
    public static List<MediaSubChannelBean> listSelfMediaFreChannel(String jsonData) {
        List<MediaSubChannelBean> mediaSubChannelBeanList = new ArrayList<>();
        // Empty input returns the new empty list made above, not null.
        if (TextUtils.isEmpty(jsonData)) return mediaSubChannelBeanList;
        JSONObject jsonObject = null;
        try {
            // If filterData, the "list" lookup or GsonTool throws, the catch leaves the variable
            // at its starting empty list, and that list is returned.
            jsonObject = filterData(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            String json = "";
            // An empty "list" array skips GsonTool, so the result is the same empty ArrayList
            // created at the top, size 0.
            if (jsonArray.length() > 0) {
                json = jsonArray.toString();
                // The list is replaced only once GsonTool returns; a throw inside it keeps the
                // earlier empty list.
                mediaSubChannelBeanList = GsonTool.fromJsonList(json, MediaSubChannelBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaSubChannelBeanList;
    }

    /**
     * 我的自媒体总数
     */
    public static int mMySubscribeSelfMediaTotal(String jsonData) {
        // Starts at 0 and stays 0 on empty input or on any failure, so a caller cannot tell a real
        // total of 0 from an unreadable answer.
        int total = 0;
        if (TextUtils.isEmpty(jsonData)) return total;
        JSONObject jsonObject = null;
        try {
            jsonObject = filterData(jsonData);
            // Reads "total" from the object that filterData returns, not from the raw root.
            total = jsonObject.getInt("total");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * 发现自媒体界面信息
     */
    public static List<TwolistSelfMediaFreChannel> TwolistSelfMediaFreChannel(String jsonData) {
        List<TwolistSelfMediaFreChannel> twolistSelfMediaFreChannelList = new ArrayList<>();
        // Follows the same rules as listSelfMediaFreChannel: empty input, an empty "list" array
        // and any exception all give an empty list.
        if (TextUtils.isEmpty(jsonData)) return twolistSelfMediaFreChannelList;
        JSONObject jsonObject = null;
        try {
            jsonObject = filterData(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            String json = "";
            if (jsonArray.length() > 0) {
                json = jsonArray.toString();
                twolistSelfMediaFreChannelList = GsonTool.fromJsonList(json, TwolistSelfMediaFreChannel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return twolistSelfMediaFreChannelList;
    }

    /**
     * 自媒体界面列表
     */
    public static List<Object> getSelfContentListObject(String jsonData) {
        // Runs in two stages: findSelfMediaContentRecommend reads "list" at the root without
        // filterData, then getContentBeanNewsObjectList swaps items for layout classes; empty or
        // unparsable input gives an empty list at the first stage and so an empty result.
        return getContentBeanNewsObjectList(findSelfMediaContentRecommend(jsonData));
    }

    /**
     * 自媒体的内容，并写入关键字
     */
    public static List<Object> findMySelfMedioAndSelfMedioContent(String jsonData, String keyword) {
        // The keyword is stamped on every parsed item before conversion; copy helpers that read
        // getKeyword carry it into the new objects, and items added unconverted still hold it.
        return getContentBeanNewsObjectList(findMySelfMedioContentBeanNews(jsonData, keyword));
    }

    /**
     * 自媒体详情返回的数据
     */
    public static List<ContentBean> findContentPageByFreChannelIdObject(String jsonData) {
        // getfindMySelfMedioContentBeanNews returns null for empty input, and
        // getContentBeanDetailNewsObjectList treats null as no items, so this method still returns
        // an empty list in that case.
        return getContentBeanDetailNewsObjectList(getfindMySelfMedioContentBeanNews(jsonData));
    }

    /**
     * Builds a mixed list for display: each item becomes a ContentBeanVideo, ContentBeanNewsText,
     * ContentBeanBigPic, ContentBeanNewsThreePic or ContentBeanGallery copy, or is added itself,
     * so input order and size are kept. Null or empty input returns an empty list.
     */
    private static List<Object> getContentBeanNewsObjectList(List<ContentBeanNews> contentBeanNewsList) {
        List<Object> objectList = new ArrayList<>();
        if (contentBeanNewsList != null && contentBeanNewsList.size() > 0) {
            for (int i = 0; i < contentBeanNewsList.size(); i++) {
                ContentBean mNewContentBean = contentBeanNewsList.get(i);
                // The style type only decides the layout for gallery and news items; video items
                // ignore it.
                int styleType = mNewContentBean.getStyleType();
                // Content type is checked before style type; for example a video item with style
                // type 3 becomes a video copy, never a big-picture one.
                if (contentBeanNewsList.get(i).getContentType() == Content.Type.VIDEO.value()) {
                    objectList.add(getContentBeanVideo(mNewContentBean));

                } else if (contentBeanNewsList.get(i).getContentType() == Content.Type.GALLERY.value()) {
                    // 纯文本
                    if (styleType == 1) {
                        objectList.add(getContentBeanNewsText(mNewContentBean));

                    } else if (styleType == 2) {
                        objectList.add(getContentBeanNewsText(mNewContentBean));

                    } else if (styleType == 3) {
                        // 一张大图
                        objectList.add(getContentBeanBigPic(mNewContentBean));

                    } else {
                        // Any other gallery style, such as 4 or 0, becomes a gallery copy; so
                        // gallery style 4 gives ContentBeanGallery while news style 4 gives three
                        // pictures.
                        objectList.add(getContentBeanGallery(mNewContentBean));
                    }

                } else if (contentBeanNewsList.get(i).getContentType() == Content.Type.NEWS.value()) {
                    // 纯文本
                    if (styleType == 1) {
                        objectList.add(getContentBeanNewsText(mNewContentBean));

                    } else if (styleType == 3) {
                        // 一张大图
                        objectList.add(getContentBeanBigPic(mNewContentBean));

                    } else if (styleType == 4) {
                        objectList.add(getContentBeanNewsThreePic(mNewContentBean));

                    } else {
                        // News items with style 2 or any style not listed are added as the
                        // original parsed object, not a copy.
                        objectList.add(mNewContentBean);
                    }
                } else {
                    // Items of any other content type also pass through as they are, so the result
                    // can hold plain ContentBeanNews entries beside converted ones.
                    objectList.add(mNewContentBean);
                }
            }
        }
        return objectList;
    }

    /**
     * 媒体联动的内容
     */
    public static List<ContentBean> getSelfContentList(String jsonData) {
        List<ContentBean> keyBean = new ArrayList<>();
        // Empty input returns an empty list; an empty "list" array or any exception also leaves
        // the empty list.
        if (TextUtils.isEmpty(jsonData)) return keyBean;
        JSONObject jsonObject = null;
        try {
            jsonObject = filterData(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            String json = "";
            if (jsonArray.length() > 0) {
                json = jsonArray.toString();
                // Items are deserialized straight into ContentBean; no layout conversion is done
                // on this path.
                keyBean = GsonTool.fromJsonList(json, ContentBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyBean;
    }

    /**
     * 媒体联动的类别
     */
    public static List<SubMediaColumnBean> getSelfMediaCategory(String jsonData) {
        List<SubMediaColumnBean> keyBean = new ArrayList<>();
        // Same rules as getSelfContentList, deserializing into SubMediaColumnBean instead.
        if (TextUtils.isEmpty(jsonData)) return keyBean;
        JSONObject jsonObject = null;
        try {
            jsonObject = filterData(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            String json = "";
            if (jsonArray.length() > 0) {
                json = jsonArray.toString();
                keyBean = GsonTool.fromJsonList(json, SubMediaColumnBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyBean;
    }

    /**
     * 媒体联动详情
     */
    public static MediaSelfSubDetailBean getMediaSelfSubDetail(String jsonData) {
        // A default-constructed bean is returned on empty input and on failure, so callers get a
        // non-null object whose fields keep their defaults.
        MediaSelfSubDetailBean mediaSelfSubDetailBean = new MediaSelfSubDetailBean();
        if (TextUtils.isEmpty(jsonData)) return mediaSelfSubDetailBean;
        JSONObject jsonObject = null;
        try {
            jsonObject = filterData(jsonData);
            // The object from filterData is turned back into text with toString and deserialized
            // whole by GsonTool; the null check keeps a null result from reaching toString.
            if (jsonObject != null)
                mediaSelfSubDetailBean = GsonTool.fromJson(jsonObject.toString(), MediaSelfSubDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaSelfSubDetailBean;
    }

    /**
     * 媒体联动详情的栏目列表，解析失败时返回 null
     */
    public static List<MediaDetailColumnBean> getSelfContentCategoryList(String jsonData) {
        // Empty input gives an empty list rather than null, so callers must handle both an empty
        // list and null.
        if (TextUtils.isEmpty(jsonData)) {
            return new ArrayList<>();
        }
        List<MediaDetailColumnBean> data = null;
        JSONObject jsonObject = null;
        try {
            jsonObject = filterData(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            // There is no length check here: an empty "list" array is still passed to GsonTool.
            String s = jsonArray.toString();
            data = GsonTool.fromJsonList(s, MediaDetailColumnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 自媒体的推荐
     */
    public static List<ContentBeanNews> findSelfMediaContentRecommend(String jsonData) {
        // Empty input, an empty "list" array and any exception all give an empty list.
        List<ContentBeanNews> keyBean = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) return keyBean;
        JSONObject jsonObject = null;
        try {
            // Unlike its neighbours, this method builds the object straight from the string
            // without filterData and reads "list" at the root.
            jsonObject = new JSONObject(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            String json = "";
            if (jsonArray.length() > 0) {
                json = jsonArray.toString();
                keyBean = GsonTool.fromJsonList(json, ContentBeanNews.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyBean;
    }

    /**
     * 自媒体的内容，列表可在 data 下或在根节点下
     */
    public static List<ContentBeanNews> findMySelfMedioContentBeanNews(String jsonData, String key) {
        // Empty input returns an empty list; any exception keeps whatever list was assigned before
        // the throw.
        List<ContentBeanNews> keyBean = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) return keyBean;
        JSONObject jsonObject = null;


        try {
            JSONArray jsonArray;
            jsonObject = new JSONObject(jsonData);
            // With a "data" key the list is read from data.list, otherwise from the root "list";
            // so {"data":{"list":[...]}} and {"list":[...]} yield the same items, and an empty
            // array in either leaves the list empty.
            if (jsonObject.has("data")) {
                JSONObject mJsonObject = jsonObject.getJSONObject("data");
                jsonArray = mJsonObject.getJSONArray("list");
                String json = "";
                if (jsonArray.length() > 0) {
                    json = jsonArray.toString();
                    keyBean = GsonTool.fromJsonList(json, ContentBeanNews.class);
                }
            } else {
                jsonArray = jsonObject.getJSONArray("list");
                String json = "";
                if (jsonArray.length() > 0) {
                    json = jsonArray.toString();
                    keyBean = GsonTool.fromJsonList(json, ContentBeanNews.class);
                }
            }
            // Runs only after a successful parse; the keyword, null included, is set on every item
            // as given, and an empty list makes the loop do nothing.
            for (int i = 0; i < keyBean.size(); i++) {
                keyBean.get(i).setKeyword(key);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyBean;
    }

    /**
     * 自媒体详情
     */
    public static List<DetailsContentBean> findContentPageByFreChannelId(String jsonData) {
        // Deserializes DetailsContentBean through GsonTool, whereas
        // getfindMySelfMedioContentBeanNews fills the same bean key by key with its own fallbacks.
        List<DetailsContentBean> keyBean = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) return keyBean;
        JSONObject jsonObject = null;
        try {
            jsonObject = filterData(jsonData);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            String json = "";
            if (jsonArray.length() > 0) {
                json = jsonArray.toString();
                // An empty "list" array or an exception leaves the empty list created at the top.
                keyBean = GsonTool.fromJsonList(json, DetailsContentBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keyBean;
    }

    /**
     * Copies the shared display fields (ids, types, title, subtitle, times, source, pictures,
     * counts, comment and like flags, summary) from the input into a new ContentBeanNewsText;
     * getContentBeanNewsObjectList uses it for gallery styles 1 and 2 and news style 1.
     */
    private static ContentBeanNewsText getContentBeanNewsText(ContentBean mNewContentBean) {
        ContentBeanNewsText contentBeanNewsText = new ContentBeanNewsText();
        int id = mNewContentBean.getId();
        int contentId = mNewContentBean.getContentId();
        int contentType = mNewContentBean.getContentType();

        String title = mNewContentBean.getTitle();
        String subtitle = mNewContentBean.getSubtitle();
        String publishTimeStr = mNewContentBean.getPublishTimeStr();
        String publishTime = mNewContentBean.getPublishTime();
        String smallPicUrl = mNewContentBean.getSmallPicUrl();
        int topCount = mNewContentBean.getTopCount();
        int stickStatus = mNewContentBean.getStickStatus();
        int styleType = mNewContentBean.getStyleType();
        List<ContentBean.PicListBean> picList = mNewContentBean.getPicList();

        contentBeanNewsText.setChannelJson(mNewContentBean.getChannelJson());
        contentBeanNewsText.setContentId(contentId);
        contentBeanNewsText.setContentType(contentType);
        contentBeanNewsText.setTitle(title);
        contentBeanNewsText.setPicList(picList);
        contentBeanNewsText.setId(id);
        contentBeanNewsText.setPublishTimeStr(publishTimeStr);
        contentBeanNewsText.setPublishTime(publishTime);
        contentBeanNewsText.setSource(mNewContentBean.getSource());
        contentBeanNewsText.setSmallPicUrl(smallPicUrl);
        contentBeanNewsText.setSubtitle(subtitle);
        contentBeanNewsText.setTopCount(topCount);
        contentBeanNewsText.setStickStatus(stickStatus);
        contentBeanNewsText.setImgList(mNewContentBean.getImgList());
        contentBeanNewsText.setStyleType(styleType);
        contentBeanNewsText.setAllowComment(mNewContentBean.getAllowComment());
        contentBeanNewsText.setLikesSupport(mNewContentBean.getLikesSupport());
        contentBeanNewsText.setSummaryStatus(mNewContentBean.isSummaryStatus());
        contentBeanNewsText.setSummarySth(mNewContentBean.getSummarySth());

        return contentBeanNewsText;
    }


    /**
     * Builds a new ContentBeanBigPic from the same shared fields plus bigUrl and keyword; it
     * serves style 3 of both gallery and news items.
     */
    private static ContentBeanBigPic getContentBeanBigPic(ContentBean mNewContentBean) {
        ContentBeanBigPic contentBeanBigPic = new ContentBeanBigPic();
        int id = mNewContentBean.getId();
        int contentId = mNewContentBean.getContentId();
        int contentType = mNewContentBean.getContentType();

        String title = mNewContentBean.getTitle();
        String subtitle = mNewContentBean.getSubtitle();
        String publishTimeStr = mNewContentBean.getPublishTimeStr();
        String publishTime = mNewContentBean.getPublishTime();
        String smallPicUrl = mNewContentBean.getSmallPicUrl();
        String bigUrl = mNewContentBean.getBigUrl();
        int topCount = mNewContentBean.getTopCount();
        int stickStatus = mNewContentBean.getStickStatus();
        int styleType = mNewContentBean.getStyleType();
        List<ContentBean.PicListBean> picList = mNewContentBean.getPicList();

        contentBeanBigPic.setImgList(mNewContentBean.getImgList());
        contentBeanBigPic.setChannelJson(mNewContentBean.getChannelJson());
        contentBeanBigPic.setContentId(contentId);
        contentBeanBigPic.setContentType(contentType);
        contentBeanBigPic.setTitle(title);
        contentBeanBigPic.setPicList(picList);
        contentBeanBigPic.setId(id);
        contentBeanBigPic.setPublishTime(publishTime);
        contentBeanBigPic.setSource(mNewContentBean.getSource());
        contentBeanBigPic.setPublishTimeStr(publishTimeStr);
        contentBeanBigPic.setSmallPicUrl(smallPicUrl);
        contentBeanBigPic.setBigUrl(bigUrl);
        contentBeanBigPic.setSubtitle(subtitle);
        contentBeanBigPic.setTopCount(topCount);
        contentBeanBigPic.setStickStatus(stickStatus);
        contentBeanBigPic.setStyleType(styleType);
        contentBeanBigPic.setAllowComment(mNewContentBean.getAllowComment());
        contentBeanBigPic.setLikesSupport(mNewContentBean.getLikesSupport());
        contentBeanBigPic.setKeyword(mNewContentBean.getKeyword());

        contentBeanBigPic.setSummaryStatus(mNewContentBean.isSummaryStatus());
        contentBeanBigPic.setSummarySth(mNewContentBean.getSummarySth());

        return contentBeanBigPic;
    }

    /**
     * Builds a new ContentBeanNewsThreePic; besides picList it copies pictureUrls and the keyword,
     * and it serves news style 4.
     */
    private static ContentBeanNewsThreePic getContentBeanNewsThreePic(ContentBean mNewContentBean) {
        ContentBeanNewsThreePic contentBeanNewsThreePic = new ContentBeanNewsThreePic();
        int id = mNewContentBean.getId();
        int contentId = mNewContentBean.getContentId();
        int contentType = mNewContentBean.getContentType();

        String title = mNewContentBean.getTitle();
        String subtitle = mNewContentBean.getSubtitle();
        String publishTimeStr = mNewContentBean.getPublishTimeStr();
        String publishTime = mNewContentBean.getPublishTime();
        String smallPicUrl = mNewContentBean.getSmallPicUrl();

        int topCount = mNewContentBean.getTopCount();
        int stickStatus = mNewContentBean.getStickStatus();
        int styleType = mNewContentBean.getStyleType();
        List<String> pictureUrls = mNewContentBean.getPictureUrls();

        List<ContentBean.PicListBean> picList = mNewContentBean.getPicList();

        contentBeanNewsThreePic.setChannelJson(mNewContentBean.getChannelJson());
        contentBeanNewsThreePic.setContentId(contentId);
        contentBeanNewsThreePic.setContentType(contentType);
        contentBeanNewsThreePic.setTitle(title);
        contentBeanNewsThreePic.setPicList(picList);
        contentBeanNewsThreePic.setPictureUrls(pictureUrls);
        contentBeanNewsThreePic.setId(id);
        contentBeanNewsThreePic.setPublishTimeStr(publishTimeStr);
        contentBeanNewsThreePic.setPublishTime(publishTime);
        contentBeanNewsThreePic.setSource(mNewContentBean.getSource());
        contentBeanNewsThreePic.setSmallPicUrl(smallPicUrl);
        contentBeanNewsThreePic.setSubtitle(subtitle);
        contentBeanNewsThreePic.setTopCount(topCount);
        contentBeanNewsThreePic.setStickStatus(stickStatus);
        contentBeanNewsThreePic.setStyleType(styleType);
        contentBeanNewsThreePic.setImgList(mNewContentBean.getImgList());
        contentBeanNewsThreePic.setAllowComment(mNewContentBean.getAllowComment());
        contentBeanNewsThreePic.setLikesSupport(mNewContentBean.getLikesSupport());
        contentBeanNewsThreePic.setKeyword(mNewContentBean.getKeyword());

        contentBeanNewsThreePic.setSummaryStatus(mNewContentBean.isSummaryStatus());
        contentBeanNewsThreePic.setSummarySth(mNewContentBean.getSummarySth());

        return contentBeanNewsThreePic;
    }

    /**
     * Builds a new ContentBeanVideo; unlike the other copies it also carries play info, duration,
     * play count, share URL and type, and it serves every video item whatever its style.
     */
    private static ContentBeanVideo getContentBeanVideo(ContentBean mNewContentBean) {
        ContentBeanVideo contentBeanVideo = new ContentBeanVideo();
        int id = mNewContentBean.getId();
        int contentId = mNewContentBean.getContentId();
        int contentType = mNewContentBean.getContentType();

        String title = mNewContentBean.getTitle();
        String subtitle = mNewContentBean.getSubtitle();
        String publishTimeStr = mNewContentBean.getPublishTimeStr();
        String publishTime = mNewContentBean.getPublishTime();
        String smallPicUrl = mNewContentBean.getSmallPicUrl();
        String bigUrl = mNewContentBean.getBigUrl();
        int topCount = mNewContentBean.getTopCount();
        int stickStatus = mNewContentBean.getStickStatus();
        int styleType = mNewContentBean.getStyleType();

        contentBeanVideo.setType(mNewContentBean.getType());
        contentBeanVideo.setChannelJson(mNewContentBean.getChannelJson());
        contentBeanVideo.setContentId(contentId);
        contentBeanVideo.setContentType(contentType);
        contentBeanVideo.setPlayInfo(mNewContentBean.getPlayInfo());
        contentBeanVideo.setDuration(mNewContentBean.getDuration());
        contentBeanVideo.setTitle(title);
        contentBeanVideo.setId(id);
        contentBeanVideo.setPublishTimeStr(publishTimeStr);
        contentBeanVideo.setPublishTime(publishTime);
        contentBeanVideo.setSource(mNewContentBean.getSource());
        contentBeanVideo.setSmallPicUrl(smallPicUrl);
        contentBeanVideo.setBigUrl(bigUrl);
        contentBeanVideo.setSubtitle(subtitle);
        contentBeanVideo.setTopCount(topCount);
        contentBeanVideo.setStickStatus(stickStatus);
        contentBeanVideo.setStyleType(styleType);
        contentBeanVideo.setPlayCount(mNewContentBean.getPlayCount());
        contentBeanVideo.setShareUrl(mNewContentBean.getShareUrl());
        contentBeanVideo.setImgList(mNewContentBean.getImgList());
        contentBeanVideo.setAllowComment(mNewContentBean.getAllowComment());
        contentBeanVideo.setLikesSupport(mNewContentBean.getLikesSupport());

        // An empty like type is replaced with the fixed "09"; any non-empty value is copied as it
        // is.
        String type = mNewContentBean.getLikeType();
        contentBeanVideo.setLikeType(StringUtil.isEmpty(type) ? "09" : type);
        contentBeanVideo.setKeyword(mNewContentBean.getKeyword());

        contentBeanVideo.setSummaryStatus(mNewContentBean.isSummaryStatus());
        contentBeanVideo.setSummarySth(mNewContentBean.getSummarySth());

        return contentBeanVideo;
    }

    /**
     * Builds a new ContentBeanGallery, including picTotal; it serves gallery items whose style is
     * not 1, 2 or 3.
     */
    private static ContentBeanGallery getContentBeanGallery(ContentBean mNewContentBean) {
        ContentBeanGallery contentBeanGallery = new ContentBeanGallery();
        int id = mNewContentBean.getId();
        int contentId = mNewContentBean.getContentId();
        int contentType = mNewContentBean.getContentType();

        String title = mNewContentBean.getTitle();
        String subtitle = mNewContentBean.getSubtitle();
        String publishTimeStr = mNewContentBean.getPublishTimeStr();
        String publishTime = mNewContentBean.getPublishTime();
        String smallPicUrl = mNewContentBean.getSmallPicUrl();
        int topCount = mNewContentBean.getTopCount();
        int stickStatus = mNewContentBean.getStickStatus();
        int styleType = mNewContentBean.getStyleType();
        List<ContentBean.PicListBean> picList = mNewContentBean.getPicList();

        contentBeanGallery.setChannelJson(mNewContentBean.getChannelJson());
        contentBeanGallery.setContentId(contentId);
        contentBeanGallery.setContentType(contentType);
        contentBeanGallery.setTitle(title);
        contentBeanGallery.setPicList(picList);
        contentBeanGallery.setPicTotal(mNewContentBean.getPicTotal());
        contentBeanGallery.setId(id);
        contentBeanGallery.setPublishTimeStr(publishTimeStr);
        contentBeanGallery.setPublishTime(publishTime);
        contentBeanGallery.setSource(mNewContentBean.getSource());
        // When smallPicUrl is empty the thumbnail falls back to sourceURL; for example smallPicUrl
        // "" and sourceURL "s.jpg" give "s.jpg".
        contentBeanGallery.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? mNewContentBean.getSourceURL() : smallPicUrl);
        contentBeanGallery.setSubtitle(subtitle);
        contentBeanGallery.setTopCount(topCount);
        contentBeanGallery.setPicTotal(mNewContentBean.getPicTotal());
        contentBeanGallery.setStickStatus(stickStatus);
        contentBeanGallery.setStyleType(styleType);
        contentBeanGallery.setImgList(mNewContentBean.getImgList());
        contentBeanGallery.setAllowComment(mNewContentBean.getAllowComment());
        contentBeanGallery.setLikesSupport(mNewContentBean.getLikesSupport());
        contentBeanGallery.setKeyword(mNewContentBean.getKeyword());

        contentBeanGallery.setSummaryStatus(mNewContentBean.isSummaryStatus());
        contentBeanGallery.setSummarySth(mNewContentBean.getSummarySth());

        return contentBeanGallery;
    }

    /**
     * Converts detail items into display beans; unlike getContentBeanNewsObjectList, each item
     * becomes a new object and none pass through. Null or empty input returns an empty list, and
     * order and size are kept.
     */
    private static List<ContentBean> getContentBeanDetailNewsObjectList(List<DetailsContentBean> detailsContentBeanList) {
        List<ContentBean> objectList = new ArrayList<>();
        if (detailsContentBeanList != null && detailsContentBeanList.size() > 0) {
            for (int i = 0; i < detailsContentBeanList.size(); i++) {
                DetailsContentBean detailsContentBean = detailsContentBeanList.get(i);
                int styleType = detailsContentBean.getStyleType();
                // Content type is tested first, so a video item becomes a video copy whatever its
                // style type.
                if (detailsContentBeanList.get(i).getContentType() == Content.Type.VIDEO.value()) {
                    objectList.add(getContentBeanVideoDetail(detailsContentBean));

                } else if (detailsContentBeanList.get(i).getContentType() == Content.Type.GALLERY.value()) {
                    // For gallery details: style 1 gives text, 2 a ContentBeanNews copy, 3 a big
                    // picture, 4 three pictures and any other a gallery copy; the list version
                    // instead maps gallery 2 to text and 4 to gallery.
                    if (styleType == 1) {
                        // 纯文本
                        objectList.add(getContentBeanNewsTextDetail(detailsContentBean));
                    } else if (styleType == 2) {
                        // Style 2 here uses the generic ContentBeanNews copy.
                        objectList.add(getContentBeanNewsDetail(detailsContentBean));
                    } else if (styleType == 4) {
                        // 三图
                        objectList.add(getContentBeanNewsThreePicDetail(detailsContentBean));
                    } else if (styleType == 3) {
                        // 一张大图
                        objectList.add(getContentBeanBigPicDetail(detailsContentBean));
                    } else {
                        objectList.add(getContentBeanGalleryDetail(detailsContentBean));
                    }

                } else if (detailsContentBeanList.get(i).getContentType() == Content.Type.NEWS.value()) {
                    // 纯文本
                    if (styleType == 1) {
                        // For news details: style 1 gives text, 3 a big picture, 4 three pictures,
                        // and any other style a ContentBeanNews copy.
                        objectList.add(getContentBeanNewsTextDetail(detailsContentBean));
                    } else if (styleType == 3) {
                        // 一张大图
                        objectList.add(getContentBeanBigPicDetail(detailsContentBean));
                    } else if (styleType == 4) {
                        // 三张小图
                        objectList.add(getContentBeanNewsThreePicDetail(detailsContentBean));
                    } else {
                        objectList.add(getContentBeanNewsDetail(detailsContentBean));
                    }

                } else {
                    // An item with any other content type also becomes a ContentBeanNews copy.
                    objectList.add(getContentBeanNewsDetail(detailsContentBean));
                }
            }
        }
        return objectList;
    }

    /**
     * Generic copy used for news details with unlisted styles, gallery style 2 and unknown content
     * types; its picture list is rebuilt from pictureUrls.
     */
    private static ContentBeanNews getContentBeanNewsDetail(DetailsContentBean detailsContentBean) {
        ContentBeanNews contentBeanNews = new ContentBeanNews();
        int id = detailsContentBean.getId();
        int contentId = detailsContentBean.getContentId();
        int contentType = detailsContentBean.getContentType();
        String title = detailsContentBean.getTitle();
        String source = detailsContentBean.getSource();
        String subtitle = detailsContentBean.getSubtitle();
        String publishTimeStr = detailsContentBean.getPublishTimeStr();
        String smallPicUrl = detailsContentBean.getSmallPicUrl();
        int topCount = detailsContentBean.getTopCount();
        int stickStatus = detailsContentBean.getStickStatus();
        int styleType = detailsContentBean.getStyleType();

        contentBeanNews.setSource(detailsContentBean.getSource());
        contentBeanNews.setContentId(contentId);
        contentBeanNews.setContentType(contentType);
        contentBeanNews.setTitle(title);
        // Turns the plain pictureUrls strings into PicListBean entries, so the result has a
        // picList even though the detail bean only holds URLs.
        contentBeanNews.setPicList(getPicListBeanList(detailsContentBean.getPictureUrls()));
        contentBeanNews.setId(id);
        contentBeanNews.setPublishTimeStr(publishTimeStr);
        // An empty smallPicUrl falls back to bigUrl; for example smallPicUrl "" and bigUrl "b.jpg"
        // give "b.jpg".
        contentBeanNews.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? detailsContentBean.getBigUrl() : smallPicUrl);
        contentBeanNews.setSubtitle(subtitle);
        contentBeanNews.setTopCount(topCount);
        contentBeanNews.setStickStatus(stickStatus);
        contentBeanNews.setStyleType(styleType);
        contentBeanNews.setSource(source);
        contentBeanNews.setImgList(detailsContentBean.getImgList());
        contentBeanNews.setSummarySth(detailsContentBean.getSummarySth());
        contentBeanNews.setSummaryStatus(detailsContentBean.isSummaryStatus());

        return contentBeanNews;
    }

    /**
     * Wraps each URL in a PicListBean with only url set, keeping order; null or empty input gives
     * an empty list, never null. For example ["a.jpg","b.jpg"] gives two beans with those urls.
     */
    private static List<ContentBean.PicListBean> getPicListBeanList(List<String> pictureUrls) {
        List<ContentBean.PicListBean> picListBeanList = new ArrayList<>();
        if (pictureUrls != null && !pictureUrls.isEmpty()) {
            for (int i = 0; i < pictureUrls.size(); i++) {
                ContentBean.PicListBean picListBean = new ContentBean.PicListBean();
                picListBean.setUrl(pictureUrls.get(i));
                picListBeanList.add(picListBean);
            }
        }
        return picListBeanList;
    }

    /**
     * Gallery detail copy with picTotal and a picture list from pictureUrls; for items of content
     * type 6, getfindMySelfMedioContentBeanNews filled pictureUrls from picList.
     */
    private static ContentBeanGallery getContentBeanGalleryDetail(DetailsContentBean detailsContentBean) {
        ContentBeanGallery contentBeanGallery = new ContentBeanGallery();
        int id = detailsContentBean.getId();
        int contentId = detailsContentBean.getContentId();
        int contentType = detailsContentBean.getContentType();
        String title = detailsContentBean.getTitle();
        String subtitle = detailsContentBean.getSubtitle();
        String publishTimeStr = detailsContentBean.getPublishTimeStr();
        String smallPicUrl = detailsContentBean.getSmallPicUrl();
        int topCount = detailsContentBean.getTopCount();
        int stickStatus = detailsContentBean.getStickStatus();
        int styleType = detailsContentBean.getStyleType();


        contentBeanGallery.setContentId(contentId);
        contentBeanGallery.setContentType(contentType);
        contentBeanGallery.setTitle(title);
        contentBeanGallery.setPicTotal(detailsContentBean.getPicTotal());
        contentBeanGallery.setSource(detailsContentBean.getSource());
        contentBeanGallery.setPicList(getPicListBeanList(detailsContentBean.getPictureUrls()));
        contentBeanGallery.setId(id);
        contentBeanGallery.setPublishTimeStr(publishTimeStr);
        // The thumbnail falls back to bigUrl when smallPicUrl is empty, as in the other detail
        // copies.
        contentBeanGallery.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? detailsContentBean.getBigUrl() : smallPicUrl);
        contentBeanGallery.setSubtitle(subtitle);
        contentBeanGallery.setTopCount(topCount);
        contentBeanGallery.setStickStatus(stickStatus);
        contentBeanGallery.setStyleType(styleType);
        contentBeanGallery.setImgList(detailsContentBean.getImgList());
        contentBeanGallery.setSummarySth(detailsContentBean.getSummarySth());
        contentBeanGallery.setSummaryStatus(detailsContentBean.isSummaryStatus());

        return contentBeanGallery;
    }

    /**
     * Text detail copy used for style 1 of both gallery and news details; it fills the thumbnail
     * with the same bigUrl fallback.
     */
    private static ContentBeanNewsText getContentBeanNewsTextDetail(DetailsContentBean detailsContentBean) {
        ContentBeanNewsText contentBeanNewsText = new ContentBeanNewsText();
        int id = detailsContentBean.getId();
        int contentId = detailsContentBean.getContentId();
        int contentType = detailsContentBean.getContentType();
        String title = detailsContentBean.getTitle();
        String source = detailsContentBean.getSource();
        String subtitle = detailsContentBean.getSubtitle();
        String publishTimeStr = detailsContentBean.getPublishTimeStr();
        String smallPicUrl = detailsContentBean.getSmallPicUrl();
        int topCount = detailsContentBean.getTopCount();
        int stickStatus = detailsContentBean.getStickStatus();
        int styleType = detailsContentBean.getStyleType();

        contentBeanNewsText.setContentId(contentId);
        contentBeanNewsText.setSource(detailsContentBean.getSource());
        contentBeanNewsText.setContentType(contentType);
        contentBeanNewsText.setTitle(title);
        contentBeanNewsText.setPicList(getPicListBeanList(detailsContentBean.getPictureUrls()));
        contentBeanNewsText.setId(id);
        contentBeanNewsText.setPublishTimeStr(publishTimeStr);
        contentBeanNewsText.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? detailsContentBean.getBigUrl() : smallPicUrl);
        contentBeanNewsText.setSubtitle(subtitle);
        contentBeanNewsText.setTopCount(topCount);
        contentBeanNewsText.setStickStatus(stickStatus);
        contentBeanNewsText.setStyleType(styleType);
        contentBeanNewsText.setSource(source);

        contentBeanNewsText.setImgList(detailsContentBean.getImgList());

        contentBeanNewsText.setSummarySth(detailsContentBean.getSummarySth());
        contentBeanNewsText.setSummaryStatus(detailsContentBean.isSummaryStatus());
        return contentBeanNewsText;
    }

    /**
     * Video detail copy, chosen for every video item; it adds play info, share URL, duration, play
     * count, type and the comment and like flags.
     */
    private static ContentBeanVideo getContentBeanVideoDetail(DetailsContentBean detailsContentBean) {
        ContentBeanVideo contentBeanVideo = new ContentBeanVideo();
        int id = detailsContentBean.getId();
        int contentId = detailsContentBean.getContentId();
        int contentType = detailsContentBean.getContentType();
        String title = detailsContentBean.getTitle();
        String subtitle = detailsContentBean.getSubtitle();
        String publishTimeStr = detailsContentBean.getPublishTimeStr();
        String smallPicUrl = detailsContentBean.getSmallPicUrl();
        int topCount = detailsContentBean.getTopCount();
        int stickStatus = detailsContentBean.getStickStatus();
        int styleType = detailsContentBean.getStyleType();

        contentBeanVideo.setContentId(contentId);
        contentBeanVideo.setSource(detailsContentBean.getSource());
        contentBeanVideo.setContentType(contentType);
        contentBeanVideo.setPlayInfo(detailsContentBean.getPlayInfo());
        contentBeanVideo.setShareUrl(detailsContentBean.getShareUrl());
        contentBeanVideo.setDuration(detailsContentBean.getDuration());
        contentBeanVideo.setTitle(title);
        contentBeanVideo.setId(id);
        contentBeanVideo.setPublishTimeStr(publishTimeStr);
        // An empty smallPicUrl falls back to bigUrl for the cover shown in the list.
        contentBeanVideo.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? detailsContentBean.getBigUrl() : smallPicUrl);
        contentBeanVideo.setSubtitle(subtitle);
        contentBeanVideo.setTopCount(topCount);
        contentBeanVideo.setStickStatus(stickStatus);
        contentBeanVideo.setStyleType(styleType);
        contentBeanVideo.setPlayCount(detailsContentBean.getPlayCount());
        contentBeanVideo.setImgList(detailsContentBean.getImgList());
        contentBeanVideo.setType(detailsContentBean.getType());
        contentBeanVideo.setAllowComment(detailsContentBean.getAllowComment());
        contentBeanVideo.setLikesSupport(detailsContentBean.getLikesSupport());
        contentBeanVideo.setLikesSupport(detailsContentBean.getLikesSupport());

        contentBeanVideo.setSummarySth(detailsContentBean.getSummarySth());
        contentBeanVideo.setSummaryStatus(detailsContentBean.isSummaryStatus());

        return contentBeanVideo;
    }

    /**
     * Big-picture detail copy for style 3 of gallery and news details.
     */
    private static ContentBeanBigPic getContentBeanBigPicDetail(DetailsContentBean detailsContentBean) {
        ContentBeanBigPic contentBeanBigPic = new ContentBeanBigPic();
        int id = detailsContentBean.getId();
        int contentId = detailsContentBean.getContentId();
        int contentType = detailsContentBean.getContentType();
        String title = detailsContentBean.getTitle();
        String source = detailsContentBean.getSource();
        String subtitle = detailsContentBean.getSubtitle();
        String publishTimeStr = detailsContentBean.getPublishTimeStr();
        String smallPicUrl = detailsContentBean.getSmallPicUrl();
        String bigUrl = detailsContentBean.getBigUrl();
        int topCount = detailsContentBean.getTopCount();
        int stickStatus = detailsContentBean.getStickStatus();
        int styleType = detailsContentBean.getStyleType();

        contentBeanBigPic.setContentId(contentId);
        contentBeanBigPic.setSource(detailsContentBean.getSource());
        contentBeanBigPic.setContentType(contentType);
        contentBeanBigPic.setTitle(title);
        contentBeanBigPic.setPicList(getPicListBeanList(detailsContentBean.getPictureUrls()));
        contentBeanBigPic.setId(id);
        contentBeanBigPic.setPublishTimeStr(publishTimeStr);
        // The thumbnail takes bigUrl when smallPicUrl is empty.
        contentBeanBigPic.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? detailsContentBean.getBigUrl() : smallPicUrl);
        // The big image takes smallPicUrl when bigUrl is empty, so each URL can fill in for the
        // other; for example smallPicUrl "s.jpg" and bigUrl "" give "s.jpg" for both.
        contentBeanBigPic.setBigUrl(StringUtil.isEmpty(bigUrl) ? detailsContentBean.getSmallPicUrl() : bigUrl);
        contentBeanBigPic.setSubtitle(subtitle);
        contentBeanBigPic.setTopCount(topCount);
        contentBeanBigPic.setStickStatus(stickStatus);
        contentBeanBigPic.setStyleType(styleType);
        contentBeanBigPic.setSource(source);

        contentBeanBigPic.setImgList(detailsContentBean.getImgList());
        contentBeanBigPic.setSummarySth(detailsContentBean.getSummarySth());
        contentBeanBigPic.setSummaryStatus(detailsContentBean.isSummaryStatus());

        return contentBeanBigPic;
    }

    /**
     * Three-picture detail copy for style 4 of gallery and news details; it carries picTotal and
     * the picture list.
     */
    private static ContentBeanNewsThreePic getContentBeanNewsThreePicDetail(DetailsContentBean detailsContentBean) {
        ContentBeanNewsThreePic contentBeanBigPic = new ContentBeanNewsThreePic();
        int id = detailsContentBean.getId();
        int contentId = detailsContentBean.getContentId();
        int contentType = detailsContentBean.getContentType();
        String title = detailsContentBean.getTitle();
        String subtitle = detailsContentBean.getSubtitle();
        String publishTimeStr = detailsContentBean.getPublishTimeStr();
        String smallPicUrl = detailsContentBean.getSmallPicUrl();
        int topCount = detailsContentBean.getTopCount();
        int stickStatus = detailsContentBean.getStickStatus();
        int styleType = detailsContentBean.getStyleType();

        contentBeanBigPic.setContentId(contentId);
        contentBeanBigPic.setSource(detailsContentBean.getSource());
        contentBeanBigPic.setPicTotal(detailsContentBean.getPicTotal());
        contentBeanBigPic.setContentType(contentType);
        contentBeanBigPic.setTitle(title);
        contentBeanBigPic.setPicList(getPicListBeanList(detailsContentBean.getPictureUrls()));
        contentBeanBigPic.setId(id);
        contentBeanBigPic.setPublishTimeStr(publishTimeStr);
        contentBeanBigPic.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? detailsContentBean.getBigUrl() : smallPicUrl);
        contentBeanBigPic.setSubtitle(subtitle);
        contentBeanBigPic.setTopCount(topCount);
        contentBeanBigPic.setStickStatus(stickStatus);
        contentBeanBigPic.setStyleType(styleType);

        contentBeanBigPic.setImgList(detailsContentBean.getImgList());

        contentBeanBigPic.setSummarySth(detailsContentBean.getSummarySth());
        contentBeanBigPic.setSummaryStatus(detailsContentBean.isSummaryStatus());

        return contentBeanBigPic;
    }

    /**
     * Builds DetailsContentBean items key by key from data.list. Null or empty input returns null,
     * a suc other than 1 returns an empty list, and a JSONException returns the items read before
     * it.
     */
    public static List<DetailsContentBean> getfindMySelfMedioContentBeanNews(String jsonData) {
        if (TextUtils.isEmpty(jsonData)) return null;
        List<DetailsContentBean> contentList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            // Any suc other than 1 skips the loop, so the empty list is returned, not null.
            int suc = jsonObject.getInt("suc");
            if (suc == 1) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                JSONArray list = jsonObject1.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    // Each array entry is fetched as a string and parsed again as its own object.
                    String itemObject = list.getString(i);
                    JSONObject object = new JSONObject(itemObject);
                    DetailsContentBean bean = new DetailsContentBean();
                    // Keys read with opt methods are optional; the get reads that follow are
                    // required, and a JSONException from any of them stops the loop at that item.
                    bean.setAllowComment(object.optInt("allowComment"));
                    bean.setLikesSupport(object.optInt("likesSupport", 0));
                    bean.setTitle(object.getString("title"));
                    bean.setId(object.getInt("id"));
                    bean.setSource(object.getString("source"));
                    bean.setSubtitle(object.getString("subtitle"));
                    bean.setContentId(object.getInt("contentId"));
                    bean.setSort(object.getInt("sort"));
                    bean.setContentType(object.getInt("contentType"));
                    bean.setStyleType(object.getInt("styleType"));
                    bean.setCreatedTime(object.getString("createdTime"));
                    bean.setModifiedTime(object.getString("modifiedTime"));
                    bean.setPublishTime(object.getString("publishTime"));
                    bean.setFrechannelId(object.getInt("frechannelId"));
                    bean.setShareUrl(object.getString("shareUrl"));
                    bean.setEditor(object.getString("editor"));
                    bean.setTopCount(object.getInt("topCount"));
                    bean.setPlayCount(object.getInt("playCount"));
                    bean.setSourceURL(object.getString("sourceURL"));
                    bean.setSummary(object.getString("summary"));
                    // pictureUrls is required for every item; for content type 6 the value set
                    // here is replaced by the picList urls below.
                    bean.setPictureUrls(JsonParser.parsePictureUrlsList(object.getJSONArray("pictureUrls").toString()));
                    String bigUrl = object.getString("bigUrl");
                    String smallPicUrl = object.getString("smallPicUrl");
                    // An empty smallPicUrl is replaced by bigUrl before storing; for example
                    // smallPicUrl "" and bigUrl "b.jpg" store "b.jpg" in both fields.
                    if (StringUtil.isEmpty(smallPicUrl)) {
                        smallPicUrl = bigUrl;
                    }

                    bean.setSmallPicUrl(smallPicUrl);
                    bean.setBigUrl(bigUrl);

                    // imgList is optional; when present, each entry must have both "url" and
                    // "bigUrl".
                    if (object.has("imgList")) {
                        JSONArray imgList = object.getJSONArray("imgList");
                        List<ContentBean.ImgListBean> bigUrlList = new ArrayList<>();
                        for (int j = 0; j < imgList.length(); j++) {
                            String imgListObject = imgList.getString(j);
                            JSONObject object1 = new JSONObject(imgListObject);
                            String url = object1.getString("url");
                            String bigUrl1 = object1.getString("bigUrl");
                            ContentBean.ImgListBean imgListBean = new ContentBean.ImgListBean();
                            imgListBean.setUrl(url);
                            imgListBean.setBigUrl(bigUrl1);
                            bigUrlList.add(imgListBean);
                        }
                        bean.setImgList(bigUrlList);
                    }
                    // Only for content type 6: picList and picTotal become required, and the urls
                    // of picList replace the pictureUrls stored earlier.
                    if (bean.getContentType() == 6) {
                        JSONArray picList = object.getJSONArray("picList");
                        List<String> urls = new ArrayList<>();
                        for (int z = 0; z < picList.length(); z++) {
                            String picObject = picList.getString(z);
                            JSONObject object1 = new JSONObject(picObject);
                            String url = object1.getString("url");
                            urls.add(url);
                        }
                        bean.setPicTotal(object.getInt("picTotal"));
                        bean.setPictureUrls(urls);
                    }
                    // Only for content type 9: playInfo and its four keys are required, while
                    // "type" is optional with 0 as default.
                    if (bean.getContentType() == 9) {
                        JSONObject playInfo = object.getJSONObject("playInfo");
                        PlayInfoBean playInfoBean = new PlayInfoBean();
                        playInfoBean.setCoverUrl(playInfo.getString("coverUrl"));
                        playInfoBean.setPlayUrl(playInfo.getString("playUrl"));
                        playInfoBean.setVideoHeight(playInfo.getInt("videoHeight"));
                        playInfoBean.setVideoWidth(playInfo.getInt("videoWidth"));
                        bean.setPlayInfo(playInfoBean);
                        bean.setType(object.optInt("type", 0));

                    }

                    // These keys are read for every item after the type-specific parts, so a
                    // failure above stops the item before they are read.
                    bean.setPublishTimeStr(object.getString("publishTimeStr"));
                    bean.setStickStatus(object.getInt("stickStatus"));
                    bean.setSummarySth(object.optString("summarySth"));
                    bean.setSummaryStatus(object.optBoolean("summaryStatus"));
                    contentList.add(bean);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentList;

    }

    /**
     * 媒体号相关推荐
     */
    public static List<MediaSubChannelBean> listRelatedSelfMedia(String jsonData) {
        // Empty input, a missing key and any exception all give an empty list.
        List<MediaSubChannelBean> mediaSubChannelBeanList = new ArrayList<>();
        if (TextUtils.isEmpty(jsonData)) return mediaSubChannelBeanList;
        JSONObject jsonObject = null;
        try {
            jsonObject = filterData(jsonData);
            // The array sits two levels down, under mediaJson and then mediaJsonArray, not under
            // "list".
            JSONObject mediaJsonObject = jsonObject.getJSONObject("mediaJson");
            JSONArray jsonArray = mediaJsonObject.getJSONArray("mediaJsonArray");
            String json = "";
            if (jsonArray.length() > 0) {
                json = jsonArray.toString();
                // An empty mediaJsonArray skips GsonTool and leaves the starting empty list.
                mediaSubChannelBeanList = GsonTool.fromJsonList(json, MediaSubChannelBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaSubChannelBeanList;
    }
}
