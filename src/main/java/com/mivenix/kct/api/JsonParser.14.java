package com.mivenix.kct.api;

import android.text.TextUtils;
import com.mivenix.kct.bean.AdImage;
import com.mivenix.kct.bean.AdVideo;
import com.mivenix.kct.bean.AppFunButtinConfig;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.SrollAreaBean;
import com.mivenix.kct.bean.StyleFlashArray;
import com.mivenix.kct.bean.StyleRollArray;
import com.mivenix.kct.bean.StyleSliceArray;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Parses server responses into app beans. Each method returns what it built before any caught
 * exception, so a failure partway through a list yields the items parsed up to that point.
 */
public class JsonParser {

    /**
     * Shared Gson instance for every method below. Any Date fields in the mapped beans must match
     * the pattern "yyyy-MM-dd HH:mm:ss".
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 自媒体频道获取稿件
     */
    public static List<Content> listSelfMediaFreChannel(String str) {
        // Empty input returns null. Otherwise a list is always returned, even when parsing fails.
        if (TextUtils.isEmpty(str)) return null;
        List<Content> list = new ArrayList<Content>();
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                Content content = new Content();
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                // The same "id" value fills both id and contentId, so callers may use either.
                content.setId(jsonObject2.getInt("id"));
                content.setContentId(jsonObject2.getInt("id"));
                content.setTitle(jsonObject2.getString("name"));
                content.setImgUrl(jsonObject2.getString("imagePath"));
                content.setDescription(jsonObject2.getString("introduce"));
                content.setPublishTime(jsonObject2.optString("appPublishTime"));
                content.setAppPublishTime(jsonObject2.optString("appPublishTime"));
                JSONObject _jsonObject = null;
                if (jsonObject2.has("contentJson")) {
                    _jsonObject = jsonObject2.getJSONObject("contentJson");
                }

                // This inner Content is filled from contentJson but is not attached to the item
                // added to the list.
                if (_jsonObject != null) {
                    Content _Content = new Content();
                    _Content.setTitle(_jsonObject.getString("contentTitle"));
                    _Content.setPublishTime(_jsonObject.getString("contentPublishTime"));
                    _Content.setImgUrl(_jsonObject.getString("contentPicUrl"));
                    _Content.setContentType(_jsonObject.getInt("contentType"));
                    int contentId = _jsonObject.getInt("contentId");
                    _Content.setContentId(contentId);
                    _Content.setId(contentId);
                    _Content.setIsSpecialContent(_jsonObject.getInt("fromFlag"));
                }
                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unlike the other list methods, empty input returns an empty list rather than null.
     */
    public static List<ShortVideoBean> getShortVideoList(String str) {
        List<ShortVideoBean> list = new ArrayList<>();
        if (StringUtil.isEmpty(str)) return list;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray contentList = jsonObject.getJSONArray("contentList");
            // The whole contentList array is mapped by Gson, so ShortVideoBean field names must
            // match the JSON keys.
            list = GsonTool.fromJsonList(contentList.toString(), ShortVideoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null both for empty input and for a JSONException. Callers cannot tell the two cases
     * apart.
     */
    public static ShortVideoBean getShortVideoDetail(String str) {
        if (StringUtil.isEmpty(str)) return null;
        try {

            ShortVideoBean shortVideoBean = new ShortVideoBean();
            JSONObject jsonObject = filterData(str);
            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");

            shortVideoBean.setId(id);
            shortVideoBean.setContentId(contentId);
            shortVideoBean.setTitle(jsonObject.getString("title"));
            shortVideoBean.setImgUrl(jsonObject.getString("imgUrl"));
            shortVideoBean.setSubTitle(jsonObject.getString("introduce"));
            shortVideoBean.setSummary(jsonObject.getString("summary"));
            shortVideoBean.setPublishTime(jsonObject.getString("publishTime"));
            shortVideoBean.setCommentCount(jsonObject.getInt("commentCount"));
            shortVideoBean.setShareUlr(jsonObject.getString("shareUrl"));
            shortVideoBean.setLikesSupport(jsonObject.getInt("likesSupport"));
            // allowComment is read as a boolean here, while likesSupport and commentCount are read
            // as ints.
            shortVideoBean.setAllowComment(jsonObject.getBoolean("allowComment"));
            shortVideoBean.setContentType(jsonObject.getInt("contentType"));
            shortVideoBean.setAppPublishTime(jsonObject.optString("appPublishTime"));
            shortVideoBean.setSource(jsonObject.optString("source"));
            shortVideoBean.setEditor(jsonObject.optString("editor"));
            shortVideoBean.setEditorId(jsonObject.optString("editorId"));
            JSONArray videoList = jsonObject.getJSONArray("videoList");
            // Only the first video entry and its first play URL are used. Any further entries are
            // ignored.
            if (!isEmptyJSONArray(videoList)) {
                ShortVideoBean.PlayInfoBean playInfoBean = new ShortVideoBean.PlayInfoBean();
                JSONObject videoInfoJsonObject = videoList.getJSONObject(0);
                JSONArray jsonArray = videoInfoJsonObject.getJSONArray("playUrls");
                if (!isEmptyJSONArray(jsonArray)) {
                    JSONObject playUrlObject = jsonArray.getJSONObject(0);
                    playInfoBean.setPlayUrl(playUrlObject.getString("playUrl"));
                    playInfoBean.setCoverUrl(playUrlObject.getString("coverUrl"));
                }
                // The play info is attached even when playUrls is empty, leaving a bean with no
                // URLs.
                shortVideoBean.setPlayInfo(playInfoBean);
            }

            return shortVideoBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SongInfo getAudioInform(String str) {
        if (StringUtil.isEmpty(str)) return null;
        try {
            JSONObject jsonObject = filterData(str);
            String name = jsonObject.getString("title");
            String url = jsonObject.getString("playUrl");
            String id = jsonObject.getString("id");
            SongInfo songInfo = new SongInfo();
            // The id is read as a string and stored unchanged as the song id.
            songInfo.setSongId("" + id);// String id
            songInfo.setSongName(name);// 歌曲名
            songInfo.setSongUrl(url);// 播放地址
            return songInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取新闻的音频列表
     */
    public static List<SongInfo> getNewsAudioList(String str) {
        // Empty input returns null. After that a list is always returned, possibly empty or
        // partial.
        if (StringUtil.isEmpty(str)) return null;
        List<SongInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject element = jsonArray.getJSONObject(i);
                    String name = element.getString("title");
                    String url = element.getString("playUrl");
                    jsonObject.getString("id");
                    SongInfo songInfo = new SongInfo();
                    // The song id is the item's position in the list, not a server id. For
                    // example, the third entry gets "2", so ids repeat across different responses.
                    songInfo.setSongId("" + i);//第i首
                    songInfo.setSongName(name);// 歌曲名
                    songInfo.setSongUrl(url);// 播放地址
                    list.add(songInfo);
                }
            }

            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null when the input is empty or "startPics" is empty, not an empty list.
     */
    public static List<AdImage> getImageAd(String str) {

        if (StringUtil.isEmpty(str)) return null;

        List<AdImage> advertises = null;

        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("startPics");
            if (!isEmptyJSONArray(jsonArray)) {
                advertises = new ArrayList<AdImage>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String picUrl = jsonObject2.getString("picUrl");
                    int duration = jsonObject2.getInt("duration");
                    int isLinkShare = jsonObject2.getInt("isLinkShare");
                    int type = jsonObject2.getInt("type");
                    AdImage adv = new AdImage();
                    adv.setImgUrl(picUrl);
                    adv.setDuration(duration);
                    adv.setType(type);
                    adv.setIsLinkShare(isLinkShare);
                    adv.setTitle(jsonObject.getString("title"));
                    adv.setDesc(jsonObject.getString("remark"));
                    // The ad type decides which fields are required. Type 2 links to an in-app
                    // content item, type 11 carries WeChat applet fields, and any other type needs
                    // linkUrl.
                    if (type == 2) {//type为2时解析出content对象
                        JSONObject contentJsonObject = jsonObject2.getJSONObject("resultContent");
                        Content content = new Content();
                        int contentId = contentJsonObject.getInt("contentId");
                        content.setContentId(contentId);
                        content.setId(contentId);
                        content.setContentType(contentJsonObject.getInt("contentType"));
                        content.setSpecialType(contentJsonObject.getInt("specialType"));
                        content.setIsLinkShare(contentJsonObject.getInt("isLinkShare"));
                        adv.setContent(content);
                    } else if (type == 11) {
                        adv.setWechatPath(jsonObject2.getString("wechatPath"));
                        adv.setWechatAppletGhid(jsonObject2.getString("wechatAppletGhid"));
                    } else {
                        adv.setLinkUrl(jsonObject2.getString("linkUrl"));
                    }
                    advertises.add(adv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advertises;
    }

    /**
     * Same contract as getImageAd but reads "startVideos". Returns null when the input or the
     * array is empty.
     */
    public static List<AdVideo> getVideoAd(String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<AdVideo> advertises = null;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("startVideos");
            if (!isEmptyJSONArray(jsonArray)) {
                advertises = new ArrayList<AdVideo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String videoUrl = jsonObject2.getString("videoUrl");
                    String videoPicUrl = jsonObject2.getString("videoPicUrl");
                    int duration = jsonObject2.getInt("duration");
                    int isLinkShare = jsonObject2.getInt("isLinkShare");
                    int videoDuration = jsonObject2.getInt("videoDuration");
                    int type = jsonObject2.getInt("type");
                    AdVideo adv = new AdVideo();
                    adv.setVideoPicUrl(videoPicUrl);
                    adv.setVideoUrl(videoUrl);
                    adv.setDuration(duration);
                    adv.setVideoDuration(videoDuration);
                    adv.setType(type);
                    adv.setIsLinkShare(isLinkShare);
                    adv.setTitle(jsonObject.getString("title"));
                    adv.setDesc(jsonObject.getString("remark"));
                    // Unlike the image ad, the linked content here does not read specialType.
                    if (type == 2) {
                        JSONObject contentJsonObject = jsonObject2.getJSONObject("resultContent");
                        Content content = new Content();
                        int contentId = contentJsonObject.getInt("contentId");
                        content.setContentId(contentId);
                        content.setId(contentId);
                        content.setContentType(contentJsonObject.getInt("contentType"));
                        content.setIsLinkShare(contentJsonObject.getInt("isLinkShare"));
                        adv.setContent(content);
                    } else if (type == 11) {
                        adv.setWechatPath(jsonObject2.getString("wechatPath"));
                        adv.setWechatAppletGhid(jsonObject2.getString("wechatAppletGhid"));
                    } else {
                        adv.setLinkUrl(jsonObject2.getString("linkUrl"));
                    }
                    advertises.add(adv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advertises;
    }

    /**
     * Returns null for empty input and for an empty contentList, not an empty list.
     */
    public static List<Content> getVideoList(String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Content> list = null;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("contentList");
            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<Content>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    Content content = new Content();
                    content.setContentType(jsonObject2.getInt("contentType"));
                    content.setId(jsonObject2.getInt("id"));
                    content.setContentId(jsonObject2.getInt("contentId"));
                    content.setTitle(jsonObject2.getString("title"));
                    content.setTagName(jsonObject2.getString("tagName"));
                    content.setSubtitle(jsonObject2.getString("subTitle"));
                    content.setDuration(jsonObject2.getString("duration"));
                    content.setImgUrl(jsonObject2.getString("imgUrl"));
                    content.setPublishTime(jsonObject2.getString("publishTime"));
                    content.setAppPublishTime(jsonObject2.optString("appPublishTime"));
                    content.setPlayCount(jsonObject2.getInt("playCount"));
                    content.setTopCount(jsonObject2.getInt("topCount"));
                    content.setCommentCount(jsonObject2.getInt("commentCount"));
                    content.setIsAllowComment(jsonObject2.getBoolean("allowComment"));
                    content.setLikesSupport(jsonObject2.getInt("likesSupport"));
                    // Falls back to "09" when likeType is empty, so every item carries a like
                    // type.
                    String like_type = jsonObject2.getString("likeType");// 点赞接口类型，默认09
                    if (StringUtil.isEmpty(like_type)) {
                        like_type = "09";
                    }
                    content.setLikeType(like_type);
                    content.setShareUrl(jsonObject2.getString("shareUrl"));
                    content.setDuration(jsonObject2.getString("duration"));
                    //-----------播放信息-----------
                    String playInfo = jsonObject2.getString("playInfo");
                    JSONObject job = new JSONObject(playInfo);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String coverUrl = job.getString("coverUrl");
                    String playUrl = job.getString("playUrl");
                    int videoHeight = job.getInt("videoHeight");
                    int videoWidth = job.getInt("videoWidth");
                    playInfoBean.setCoverUrl(coverUrl);
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);
                    content.setPlayInfoBean(playInfoBean);
                    content.setSummarySth(jsonObject2.optString("summarySth"));
                    // optString/optBoolean are used so the summary fields may be absent without
                    // ending the loop.
                    content.setSummaryStatus(jsonObject2.optBoolean("summaryStatus"));
                    list.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 视频素材分类
     */
    public static List<Column> getVideoMaterialCategories(String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Column> list = null;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<Column>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    Column column = new Column();
                    column.setId(jsonObject2.getInt("id"));
                    column.setName(jsonObject2.getString("name"));
                    column.setNodeCode(jsonObject2.getString("nodeCode"));
                    list.add(column);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取app 悬浮按钮列表
     */
    public static List<AppFunButtinConfig.DataBean.FloatBtnBean> getAppFunButtinConfig(String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<AppFunButtinConfig.DataBean.FloatBtnBean> list = null;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("floatBtn");
            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    AppFunButtinConfig.DataBean.FloatBtnBean floatBtnBean = new AppFunButtinConfig.DataBean.FloatBtnBean();
                    floatBtnBean.setCode(jsonObject2.getString("code"));
                    floatBtnBean.setIconUrl(jsonObject2.getString("iconUrl"));
                    floatBtnBean.setName(jsonObject2.getString("name"));
                    floatBtnBean.setIsShow(jsonObject2.getBoolean("isShow"));
                    floatBtnBean.setType(jsonObject2.getInt("type"));
                    floatBtnBean.setLinkUrl(jsonObject2.getString("linkUrl"));
                    list.add(floatBtnBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Empty input returns null. Otherwise the list may begin with one synthetic scroll entry,
     * followed by the search hits in server order.
     */
    public static List<Content> getSreachResultData(String str) {
        if (TextUtils.isEmpty(str)) return null;
        List<Content> mContentList = new ArrayList<Content>();
        try {
            JSONObject jsonObject = filterData(str);

            String listAppButton = jsonObject.getString("listAppButton");
            // The length check skips empty arrays and very short values. For example, "[]" has
            // length 2 and is skipped, while "[{}]" has length 4 and is parsed.
            if (!TextUtils.isEmpty(listAppButton) && !"[]".equals(listAppButton) && listAppButton.length() > 2) {
                Type resultType = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                ArrayList<SrollAreaBean> list = (ArrayList<SrollAreaBean>) gson.fromJson(listAppButton, resultType);
                Content content = new Content();
                // contentType 25 marks this synthetic entry holding the scroll recommendations,
                // and it is always placed before the search results.
                content.setContentType(25);//添加个contentType 25
                content.setScrollRecommendList(list);
                mContentList.add(content);
            }
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                    int contentType = jsonObject2.getInt("contentType");
                    int specialType = jsonObject2.getInt("specialType");
                    int isStudy = jsonObject2.getInt("isStudy");
                    int styleType = jsonObject2.getInt("styleType");
                    int id = jsonObject2.getInt("id");
                    int contentId = jsonObject2.getInt("contentId");
                    String title = jsonObject2.getString("title");
                    String summary = jsonObject2.getString("summary");
                    int commentCount = jsonObject2.getInt("commentCount");
                    int participantsNumber = jsonObject2.getInt("participantsNumber");
                    int playCount = jsonObject2.getInt("playCount");
                    String publishTime = jsonObject2.getString("publishTime");
                    String appPublishTime = jsonObject2.optString("appPublishTime");
                    String startDate = jsonObject2.getString("startDate");
                    String endDate = jsonObject2.getString("endDate");
                    String startTime = jsonObject2.getString("startTime");
                    String endTime = jsonObject2.getString("endTime");
                    String imgUrl = jsonObject2.getString("imgUrl");
                    String introduction = jsonObject2.getString("introduction");
                    String address = jsonObject2.getString("address");
                    String memberNickname = jsonObject2.getString("memberNickname");
                    String memberResourceUrl = jsonObject2.getString("memberResourceUrl");
                    String description = jsonObject2.getString("description");
                    boolean isExistStream = false;
                    // The key is checked first because isExistStream may be missing. When absent,
                    // the value stays false.
                    if (jsonObject2.has("isExistStream")) {
                        isExistStream = jsonObject2.getBoolean("isExistStream", false);
                    }
                    int stickStatus = jsonObject2.getInt("stickStatus");
                    int contentTag = jsonObject2.getInt("contentTag");
                    int imgCount = jsonObject2.getInt("imgCount");
                    int status = jsonObject2.getInt("status");
                    String style = jsonObject2.getString("style");
                    String source = jsonObject2.getString("source");
                    int whetherToLink = jsonObject2.getInt("whetherToLink");
                    int isLinkShare = jsonObject2.getInt("isLinkShare");
                    String externalLinkURL = jsonObject2.getString("externalLinkURL");
                    String url = jsonObject2.getString("url");
                    int isSourceShow = jsonObject2.getInt("isSourceShow");
                    int height = jsonObject2.getInt("height");
                    String redirectLabelText = jsonObject2.getString("redirectLabelText");
                    int fromFlag = jsonObject2.getInt("fromFlag");

                    // All three style arrays and channelJson are read for every item, even though
                    // the style arrays are stored only for the matching style type below.
                    JSONArray styleRollJsonArray = jsonObject2.getJSONArray("styleRollArray");
                    JSONArray styleFlashJsonArray = jsonObject2.getJSONArray("styleFlashArray");
                    JSONArray styleSliceJsonArray = jsonObject2.getJSONArray("styleSliceArray");
                    JSONObject channeJsonObject = jsonObject2.getJSONObject("channelJson");
                    // The key is spelled "lconImagePath" and must match the server exactly.
                    String mediaHeadUrl = channeJsonObject.getString("lconImagePath");
                    String mediaName = channeJsonObject.getString("name");

                    Content content = new Content();
                    content.setFromFlag(fromFlag);
                    content.setMediaName(mediaName);
                    content.setMediaHeadUrl(mediaHeadUrl);
                    content.setId(id);
                    content.setSource(source);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setAppPublishTime(appPublishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setSingleStyle(style);
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    content.setSubtitle(jsonObject2.getString("subTitle"));
                    content.setDuration(jsonObject2.getString("duration"));
                    content.setPlayCount(jsonObject2.getInt("playCount"));
                    content.setTopCount(jsonObject2.getInt("topCount"));
                    content.setCommentCount(jsonObject2.getInt("commentCount"));
                    content.setShareUrl(jsonObject2.getString("shareUrl"));
                    // The null check keeps items without play info. PlayInfoBean is then mapped by
                    // Gson field names.
                    JSONObject playInfo = jsonObject2.getJSONObject("playInfo");
                    if (playInfo != null) {
                        PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        content.setPlayInfoBean(playInfoBean);
                    }
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(jsonObject2.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setWhetherToLink(whetherToLink);
                    content.setExternalLinkURL(externalLinkURL);
                    content.setIsLinkShare(isLinkShare);
                    content.setIsSourceShow(isSourceShow);
                    content.setHeight(height);
                    content.setRedirectLabelText(redirectLabelText);
                    content.setLink(url);
                    content.setExistStream(isExistStream);
                    // participantsNumber fills both participantsNumber and partCount.
                    content.setPartCount(participantsNumber);
                    //设置图片列表
                    String imgList = jsonObject2.getJSONArray("imgList").toString();
                    // contentType 16 uses a separate image-list parser. All other types share
                    // parseImgList.
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(imgList));
                    } else {
                        content.setImages(parseImgList(imgList));
                    }
                    // Builds a plain URL list from the same imgList alongside the parsed images.
                    List<String> pictureUrls = new ArrayList();
                    JSONArray imgUrls = jsonObject2.getJSONArray("imgList");
                    for (int j = 0; j < imgUrls.length(); j++) {
                        JSONObject pictrueObj = new JSONObject(imgUrls.getString(j));
                        // optString keeps an entry even when "url" is missing, so pictureUrls
                        // stays the same length as imgList.
                        String urls = pictrueObj.optString("url");
                        pictureUrls.add(urls);
                    }
                    content.setPictureUrls(pictureUrls);

                    //按样式类型设置样式数组数据
                    if (contentType == 7 && styleType == 5) {
                        Type resultType = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        content.setStyleRollArrays((ArrayList<StyleRollArray>) gson.fromJson(styleRollJsonArray.toString(), resultType));
                    } else if (contentType == 7 && styleType == 6) {
                        Type resultType = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        content.setStyleFlashArrays((ArrayList<StyleFlashArray>) gson.fromJson(styleFlashJsonArray.toString(), resultType));
                    } else if (contentType == 7 && styleType == 8) {
                        Type resultType = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        content.setStyleSliceArrays((ArrayList<StyleSliceArray>) gson.fromJson(styleSliceJsonArray.toString(), resultType));
                    }
                    mContentList.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mContentList;
    }

    /**
     * Returns 0 for empty input and for a parse failure, the same as a real zero total.
     */
    public static int getSearchCount(String str) {
        if (TextUtils.isEmpty(str)) return 0;
        try {
            JSONObject jsonObject = filterData(str);
            return jsonObject.getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
