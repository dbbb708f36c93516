package com.mivenix.kct.api;

import android.text.TextUtils;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.bean.RecommendServiceData;
import com.mivenix.kct.bean.SelfMediaJsonBean;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.bean.StyleSliceArray;
import com.mivenix.kct.ui.podcast.bean.PodcastTopic;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

    /**
     * This shared instance parses dates in the "yyyy-MM-dd HH:mm:ss" pattern. The style slice
     * arrays below go through it, while the other Gson calls in this class use a default Gson.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 解析自媒体显示数据
     */
    public static Content getShowSelfMedia(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject data = filterData(json);
            String mediaJson = data.getString("showSelfMedia");
            if (StringUtil.isEmpty(mediaJson)) {
                return null;
            }
            JSONObject content = new JSONObject(mediaJson);
            // A missing isShowSelfMedia flag means nothing to show and yields null. Once the flag
            // is present, the page number and place are read as well, and a JSONException from any
            // of them also ends in null.
            if (!content.has("isShowSelfMedia")) {
                return null;
            }
            Content mContent = new Content();
            mContent.setIsShowSelfMedia(content.getInt("isShowSelfMedia"));
            mContent.setShowPageNo(content.getInt("showPageNo"));
            mContent.setShowPagePlace(content.getInt("showPagePlace"));
            return mContent;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Content getRelatedMediaJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject data = filterData(json);
            String mediaJson = data.getString("mediaJson");
            if (StringUtil.isEmpty(mediaJson)) {
                return null;
            }
            JSONObject content = new JSONObject(mediaJson);
            JSONArray array = content.getJSONArray("mediaJsonArray");
            // An empty mediaJsonArray yields null. Otherwise the whole mediaJson object, not just
            // the array, is mapped onto SelfMediaJsonBean.
            if (array.length() <= 0) {
                return null;
            }
            Content mContent = new Content();
            mContent.setSelfMediaJsonBean(new Gson().fromJson(mediaJson, SelfMediaJsonBean.class));
            return mContent;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析推荐服务数据
     */
    public static RecommendServiceData parseRecommendService(String json) {
        // Stays null when reading serviceJson raises a JSONException.
        RecommendServiceData recommendServiceData = null;
        try {
            JSONObject object = filterData(json);
            recommendServiceData = new Gson().fromJson(object.getString("serviceJson"), RecommendServiceData.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recommendServiceData;
    }


    public static Integer[] parseCountDiscloseMaterial(String json) {
        if (!StringUtil.isEmpty(json)) {
            try {
                // The Gson parser is fully qualified because this class is also named JsonParser.
                // A root that is not an object throws here and ends in {0, 0}.
                JsonObject data = new com.google.gson.JsonParser().parse(json).getAsJsonObject();
                JsonElement processedCountElm = data.get("processedCount");
                JsonElement publishedCountElm = data.get("publishedCount");

                int processedCount = 0;
                int publishedCount = 0;

                // A count that is missing, null, a string or an object stays 0. For example,
                // {"processedCount":"5","publishedCount":7} gives {0, 7}.
                if (processedCountElm != null) {
                    if (processedCountElm.isJsonPrimitive() && processedCountElm.getAsJsonPrimitive().isNumber()) {
                        processedCount = processedCountElm.getAsInt();
                    }
                }

                if (publishedCountElm != null) {
                    if (publishedCountElm.isJsonPrimitive()
                            && publishedCountElm.getAsJsonPrimitive().isNumber()) {
                        publishedCount = publishedCountElm.getAsInt();
                    }
                }
                // The order is fixed: index 0 holds processedCount and index 1 holds
                // publishedCount.
                return new Integer[]{processedCount, publishedCount};

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty input or any parse failure gives {0, 0}, so callers never receive null.
        return new Integer[]{0, 0};
    }

    /**
     * 解析音频模块分页列表
     */
    public static List<PodcastTopic> getAudioModulePageListForHb(String json) {
        // Callers always get a list, empty for empty input or an empty contentList.
        List<PodcastTopic> topics = new ArrayList<PodcastTopic>();
        if (TextUtils.isEmpty(json)) {
            return topics;
        }
        try {
            JSONObject data = filterData(json);
            JSONArray contentList = data.getJSONArray("contentList");
            if (isEmptyJSONArray(contentList)) {
                return topics;
            }
            // An exception on any entry ends the loop, but topics added before it stay in the
            // returned list. A bad entry therefore truncates the result rather than emptying it.
            for (int i = 0; i < contentList.length(); i++) {
                JSONObject task = contentList.getJSONObject(i);
                int contentId = task.getInt("contentId");
                final String title = task.getString("title");
                //内容索引模式
                int indexMode = task.getInt("indexMode");
                int styleType = task.getInt("styleType");
                int specialType = task.getInt("specialType");
                int id = task.getInt("id");
                final int contentType = task.getInt("contentType");
                String summary = task.getString("summary");
                String publishTime = task.getString("publishTime");
                String appPublishTime = task.optString("appPublishTime");

                int classfyStyleMode = task.getInt("classfyStyleMode");
                String pictureUrlsJson = task.getJSONArray("pictureUrls").toString();
                boolean isShowPlayCount = task.getBoolean("isShowPlayCount");
                int tag = task.getInt("contentTag");
                int commentCount = task.getInt("commentCount");
                int playCount = task.getInt("playCount");
                int stickStatus = task.getInt("stickStatus");
                int isBlockChain = task.getInt("isBlockChain");
                int fromFlag = task.getInt("fromFlag");
                String imgList = task.getJSONArray("imgList").toString();

                final PodcastTopic _topic = new PodcastTopic();
                _topic.setIsBlockChain(isBlockChain);
                _topic.setFromFlag(fromFlag);
                _topic.setId(id);
                _topic.setContentId(contentId);
                _topic.setTitle(title.trim());
                _topic.setContentType(contentType);
                _topic.setStyleType(styleType);
                _topic.setSpecialType(specialType);
                _topic.setSummary(summary);
                _topic.setPublishTime(publishTime);
                _topic.setAppPublishTime(appPublishTime);
                _topic.setPlayCount(playCount);
                _topic.setCommentCount(commentCount);
                _topic.setContentTag(tag);
                _topic.setStickStatus(stickStatus);
                _topic.setPlayCount(playCount);
                _topic.setShowPlayCount(isShowPlayCount);


                _topic.setImages(parseImgList(imgList));
                _topic.setPictureUrls(parsePictureUrlsList(pictureUrlsJson));
                _topic.setClassfyStyleMode(classfyStyleMode);
                _topic.setIndexMode(indexMode);

                // Each nested content is built with the enclosing topic's contentId.
                _topic.setContents(_getPodcastTopicContentById(
                        task.getJSONArray("contents"), contentId));
                topics.add(_topic);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topics;
    }

    /**
     * 解析音频模块分页列表(专题)
     */
    public static List<Special> _getAudioModulePageListForHb(String json) {
        List<Special> specials = new ArrayList<Special>();
        if (StringUtil.isEmpty(json)) {
            return specials;
        }
        try {
            JSONObject data = filterData(json);
            JSONArray contentList = data.getJSONArray("contentList");
            if (isEmptyJSONArray(contentList)) {
                return specials;
            }
            for (int i = 0; i < contentList.length(); i++) {
                JSONObject task = contentList.getJSONObject(i);

                int id = task.getInt("id");
                int contentId = task.getInt("contentId");
                String title = task.getString("title");
                String createTime = task.getString("createTime");
                String appPublishTime = task.optString("appPublishTime");
                String bigImgUrl = task.getString("bigResouceUrl");
                String imgUrl = task.getString("imgUrl");
                String des = task.getString("introduction");
                String summary = task.getString("summary");
                // A non-empty summary takes precedence over introduction. The chosen text is used
                // for both the summary and the subtitle.
                if (!TextUtils.isEmpty(summary)) {
                    des = summary;
                }
                String shareUrl = task.getString("shareUrl");
                int contentType = task.getInt("contentType");
                String voteIds = task.getString("voteIds");

                String imgList = task.getJSONArray("imgList").toString();
                List<Image> imgs = parseImgList(imgList);
                // The first imgList entry replaces both image URLs, even when its own URLs are
                // empty. The top-level imgUrl and bigResouceUrl only survive when imgList is
                // empty.
                if (imgs != null && !imgs.isEmpty()) {
                    Image image = imgs.get(0);
                    imgUrl = image.getImgUrl();
                    bigImgUrl = image.getImgUrlBig();

                }

                final Special _topic = new Special();
                _topic.setId(id);
                _topic.setTitle(title);

                // The big image is preferred, and imgUrl is used only when it is empty.
                _topic.setImgUrl(StringUtil.isEmpty(bigImgUrl) ? imgUrl : bigImgUrl);
                _topic.setContentType(contentType);
                _topic.setPublishTime(createTime);
                _topic.setAppPublishTime(appPublishTime);
                _topic.setSummary(des);
                _topic.setShareUrl(shareUrl);
                _topic.setSubtitle(des);
                _topic.setVoteIds(voteIds);

                JSONArray datas = task.getJSONArray("contents");
                // A special with no contents is still added, but without a contents list set.
                if (isEmptyJSONArray(datas)) {
                    specials.add(_topic);
                    continue;
                }
                List<Content> contents = new ArrayList<Content>();
                for (int j = 0; j < datas.length(); j++) {
                    JSONObject content = datas.getJSONObject(j);
                    int meId = content.getInt("originalId");
                    int contentId1 = content.getInt("id");
                    String time = content.getString("appPublishedTime");
                    String appPublishTime1 = content.optString("appPublishTime");
                    String title1 = content.getString("title");
                    int contentType2 = content.getInt("contentType");
                    int hits = content.getInt("hits");
                    String source = content.getString("source");
                    String tagName="";
                    if (content.has("tagName")) {
                        tagName = content.getString("tagName");
                    }
                    if (content.has("city")) {
                        content.getString("city");
                    }
                    if (content.has("shareUrl")) {
                        content.getString("shareUrl");
                    }
                    if (content.has("status")){
                        content.getInt("status");
                    }
                    int participantsNumber = 0;
                    if (content.has("participantsNumber")) {
                        participantsNumber = content.getInt("participantsNumber");
                    }
                    if (content.has("createdTime")) {
                        content.getString("createdTime");
                    }
                    if (content.has("startTime")) {
                        content.getString("startTime");
                    }
                    if (content.has("endTime")) {
                        content.getString("endTime");
                    }
                    if (content.has("startDate")) {
                        content.getString("startDate");
                    }
                    if (content.has("endDate")) {
                        content.getString("endDate");
                    }
                    String duration = "";
                    if (content.has("duration")) {
                        duration = content.getString("duration");
                    }
                    int topCount = 0;
                    if (content.has("topCount")) {
                        topCount = content.getInt("topCount");
                    }
                    if (content.has("imgCount")) {
                        content.getInt("imgCount");
                    }
                    content.getString("subhead");
                    String introduction = content.getString("summary");
                    String imgList1 = content.getJSONArray("imgList").toString();
                    String imageTextPictureList = "";
                    if (content.has("imageTextPictureList")) {
                        imageTextPictureList = content.getJSONArray("imageTextPictureList").toString();
                    }
                    String style = content.getString("style");
                    int styleType1 = content.getInt("styleType");
                    int specialType = content.getInt("specialType");
                    String pictureUrls = "";
                    if (content.has("pictureUrls")) {
                        pictureUrls = content.getJSONArray("pictureUrls").toString();
                    }
                    JSONObject playInfo = content.getJSONObject("playInfo");
                    PlayInfoBean infoBean = new PlayInfoBean();
                    String coverUrl1 = playInfo.getString("coverUrl");
                    String playUrl = playInfo.getString("playUrl");
                    int videoHeight = playInfo.getInt("videoHeight");
                    int videoWidth = playInfo.getInt("videoWidth");
                    infoBean.setPlayUrl(playUrl);
                    infoBean.setCoverUrl(coverUrl1);
                    infoBean.setVideoHeight(videoHeight);
                    infoBean.setVideoWidth(videoWidth);
                    JSONObject frechannelJSON = content.getJSONObject("frechannelJSON");
                    String lconImagePath = frechannelJSON.getString("lconImagePath");
                    String name = frechannelJSON.getString("name");
                    int freChannelId = frechannelJSON.getInt("freChannelId");
                    String url = content.getString("url");
                    int isSourceShow = content.getInt("isSourceShow");
                    int height = content.getInt("height");
                    String redirectLabelText = content.getString("redirectLabelText");

                    Content _content = new Content();
                    // The pictureUrls set here stay in place unless styleType is 4, which
                    // overwrites them with the list built from pictureIds.
                    _content.setPictureUrls(parsePictureUrlsList(pictureUrls));
                    // The item's id is taken from originalId and its contentId from id. The parent
                    // special's contentId goes into countId.
                    _content.setId(meId);
                    _content.setContentId(contentId1);
                    _content.setTitle(title1);
                    _content.setTagName(tagName);
                    _content.setCountId(contentId);
                    _content.setSingleStyle(style);
                    _content.setPublishTime(time);
                    _content.setAppPublishTime(appPublishTime1);
                    // Only the listed style types fill their extra image field. Any other
                    // styleType leaves these fields as they were.
                    switch (styleType1) {
                        case 4:
                            String pictureIds = "";
                            if (content.has("pictureIds")) {
                                pictureIds = content.getJSONArray("pictureIds").toString();
                            }
                            _content.setPictureUrls(parsePictureUrlsList(pictureIds));
                            break;
                        case 3:
                            _content.setImgUrl(content.getString("bigUrl"));
                            break;
                        case 10:
                            _content.setSlicePicUrls(parsePictureUrlsList(content.getJSONArray("slicePicUrls").toString()));
                            break;
                        case 12:
                            Type type = new TypeToken<List<StyleSliceArray>>() {
                            }.getType();
                            ArrayList<StyleSliceArray> list = gson.fromJson(content.getJSONArray("styleSmallSliceArray")
                                            .toString(),
                                    type);
                            _content.setStyleSliceArrays(list);


                            break;
                        case 2:
                            _content.setImgUrl(content.getString("listThumbnail"));
                            break;
                        case 7:
                            _content.setLongResouceThumbnail(content.getString("longResouceThumbnail"));
                            break;
                        case 9:
                            _content.setBlockPicThumbnail(content.getString("blockPicThumbnail"));
                            break;
                    }
                    _content.setPlayCount(hits);
                    _content.setContentType(contentType2);
                    // Every item built here is marked with fromFlag 1 and as special content,
                    // regardless of what the server sent.
                    _content.setFromFlag(1);
                    _content.setPlayInfoBean(infoBean);
                    _content.setStyleType(styleType1);
                    _content.setSpecialType(specialType);
                    _content.setIsSpecialContent(1);
                    _content.setSource(source);
                    // The summary falls back to introduction when empty. Only the summary text is
                    // trimmed.
                    _content.setSummary(StringUtil.isEmpty(introduction) ? content.getString("introduction") : introduction.trim());
                    _content.setDuration(duration);
                    _content.setTopCount(topCount);
                    String likeType = content.getString("likeType");
                    if (StringUtil.isEmpty(likeType)) {
                        // An empty likeType is replaced by "09".
                        likeType = "09";
                    }
                    _content.setLikeType(likeType);
                    _content.setLikesSupport(content.getInt("likesSupport"));
                    // Only an allowComment value of exactly 1 allows comments. Any other number
                    // disallows them.
                    _content.setIsAllowComment(content.getInt("allowComment")==1);

                    // An empty JSON array serializes as "[]", two characters, so a length above 2
                    // means at least one entry. An empty imgList falls back to
                    // imageTextPictureList, and if that is also empty, to a one-image list built
                    // from listThumbnail.
                    if (!TextUtils.isEmpty(imgList1) && imgList1.length() > 2) {
                        _content.setImages(parseImgList(imgList1));
                    } else if (!TextUtils.isEmpty(imageTextPictureList) && imageTextPictureList.length() > 2) {
                        _content.setImages(parseImageTextPictureList(imageTextPictureList));
                    } else {
                        String listThumbnail = content.getString("listThumbnail");
                        List<Image> listImage = new ArrayList<>();
                        Image image = new Image();
                        image.setImgUrl(listThumbnail);
                        listImage.add(image);
                        _content.setImages(listImage);
                    }
                    _content.setFrechannelJSON(new Content.FrechannelJSONBean(freChannelId, name, lconImagePath));
                    _content.setIsSourceShow(isSourceShow);
                    _content.setHeight(height);
                    _content.setRedirectLabelText(redirectLabelText);
                    _content.setLink(url);
                    _content.setPartCount(participantsNumber);
                    contents.add(_content);
                }
                _topic.setContents(contents);
                specials.add(_topic);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return specials;
    }

    public static Special getPodcastTopicDetail(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        Special special = null;
        try {
            JSONObject data = filterData(json);

            data.getInt("id");
            int contentId = data.getInt("contentId");
            String title = data.getString("specialTitle");
            String createTime = data.getString("createTime");
            String bigResouceUrl = data.getString("bigResouceUrl");
            String imgUrl = data.getString("imgUrl");
            String introduction = data.getString("introduction");
            String shareUrl = data.getString("shareUrl");
            int contentType = data.getInt("contentType");
            String voteIds = data.getString("voteIds");
            special = new Special();
            // The special's id comes from contentId, not from the id field.
            special.setId(contentId);
            special.setTitle(title);
            special.setImgUrl(StringUtil.isEmpty(bigResouceUrl) ? imgUrl : bigResouceUrl);
            special.setContentType(contentType);
            special.setPublishTime(createTime);
            special.setSummary(introduction);
            special.setShareUrl(shareUrl);
            special.setSubtitle(introduction);
            special.setVoteIds(voteIds);
            JSONArray datas = data.getJSONArray("contentClassifys");
            // An empty contentClassifys returns the special with its header fields set but no
            // columns.
            if (isEmptyJSONArray(datas)) {
                return special;
            }
            List<Column> columns = new ArrayList<Column>();
            // The columns list is attached before it is filled, so a failure partway through
            // leaves the special holding the columns parsed so far.
            special.setColumns(columns);
            for (int i = 0; i < datas.length(); i++) {
                JSONObject task = datas.getJSONObject(i);
                int classifyId = task.getInt("classifyId");
                String classifyName = task.getString("classifyName");
                int total = task.getInt("total");
                Column _column = new Column();
                _column.setId(classifyId);
                _column.setName(classifyName);
                _column.setTotal(total);
                _column.setContents(_getPodcastTopicContentById(
                        task.getJSONArray("list"), contentId));
                columns.add(_column);
            }
            // This is reached only when contentClassifys is non-empty and every column parsed.
            // Otherwise indexBackMode is never set on the returned special.
            special.setIndexBackMode(data.getInt("indexBackMode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }

    public static List<Content> _getPodcastTopicContentById(JSONArray datas,
                                                            int contentId) {
        List<Content> contents = new ArrayList<Content>();
        try {
            if (isEmptyJSONArray(datas)) {
                return contents;
            }
            // The loop stops at the first failing entry, keeping the contents already added. The
            // result is never null.
            for (int i = 0; i < datas.length(); i++) {
                contents.add(_getPodcastTopicContent(datas.getJSONObject(i),
                        contentId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }
}
