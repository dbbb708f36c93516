package com.mivenix.kct.api;

import android.text.TextUtils;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.StyleFlashArray;
import com.mivenix.kct.bean.StyleRollArray;
import com.mivenix.kct.bean.StyleSliceArray;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn a response string into Content objects. Each one passes the text
 * through filterData and reads one named object or array from the result.
 */
public class JsonParser {

    /**
     * Shared by every parser in this class. Date fields are read with the pattern year-month-day,
     * then 24-hour hour:minute:second.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    //获取直播伪直播
    public static Content getPseudoLiveStreaming(String datas) {
        // Null or empty input returns null without attempting to parse.
        if (TextUtils.isEmpty(datas)) {
            return null;
        }
        Content content = null;
        try {
            //将情报解析成json对象
            JSONObject jo_data = filterData(datas);
            //通过栏目获取トピック
            JSONObject jo_pseudoLiveStreamingInfo = jo_data.getJSONObject("pseudoLiveStreaming");
            // An object with no keys at all means there is no live item to show, so null is
            // returned before any required field is read.
            if (!jo_pseudoLiveStreamingInfo.keys().hasNext()) {//对象为空
                return null;
            }
            int contentType = jo_pseudoLiveStreamingInfo.getInt("contentType");
            int specialType = jo_pseudoLiveStreamingInfo.getInt("specialType");
            int id = jo_pseudoLiveStreamingInfo.getInt("id");
            int contentId = jo_pseudoLiveStreamingInfo.getInt("contentId");
            String title = jo_pseudoLiveStreamingInfo.getString("title");
            String imgUrl = jo_pseudoLiveStreamingInfo.getString("imgUrl");
            int status = jo_pseudoLiveStreamingInfo.getInt("status");
            String startTime = jo_pseudoLiveStreamingInfo.getString("startTime");
            int participantsNumber = jo_pseudoLiveStreamingInfo.getInt("participantsNumber");

            content = new Content();
            content.setId(id);
            content.setContentId(contentId);
            content.setTitle(title);
            content.setContentType(contentType);
            content.setSpecialType(specialType);
            content.setImgUrl(imgUrl);
            content.setStatus(status);
            content.setStartTime(startTime);
            content.setParticipantsNumber(participantsNumber);

            // This method falls back to 1 for acrossVertical, while the preview and processing
            // lists below fall back to 0.
            int acrossVertical = jo_pseudoLiveStreamingInfo.getInt("acrossVertical", 1);
            int displayType = jo_pseudoLiveStreamingInfo.getInt("displayType", 0);
            content.setAcrossVertical(acrossVertical);
            content.setDisplayType(displayType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return content;
    }

    //一覧トピック
    public static List<Content> getLiveTopicList(String datas) {
        // A null or empty response gives null, the same as an empty topic list.
        if (TextUtils.isEmpty(datas)) {
            return null;
        }
        List<Content> list = null;
        try {
            //将情报解析成json对象
            JSONObject jo_data = filterData(datas);
            //通过栏目获取トピック
            JSONArray jo_topicList = jo_data.getJSONArray("topicList");
            if (isEmptyJSONArray(jo_topicList)) {
                // An empty topicList returns null, not an empty list, so callers must treat null
                // as "nothing to show".
                return list;
            }

            //通过JSONArray获取相应的トピック

            list = new ArrayList<Content>();
            // Each item fills a new Content with index and style modes alongside the basic live
            // fields.
            for (int i = 0; i < jo_topicList.length(); i++) {
                JSONObject jsonObject = jo_topicList.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");

                String imgUrl = jsonObject.getString("imgUrl");

                int status = jsonObject.getInt("status");

                int indexMode = jsonObject.getInt("indexMode");
                int classfyStyleMode = jsonObject.getInt("classfyStyleMode");
                int styleType = jsonObject.getInt("styleType");

                String startTime = jsonObject.getString("startTime");

                Content content = new Content();
                content.setId(id);
                content.setIndexMode(indexMode);
                content.setClassfyStyleMode(classfyStyleMode);
                content.setStyleType(styleType);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setImgUrl(imgUrl);
                content.setStatus(status);
                content.setStartTime(startTime);

                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;

    }

    //一覧トピック
    public static List<Content> getLiveTopicListForJimu(String datas) {
        if (TextUtils.isEmpty(datas)) {
            return null;
        }
        List<Content> list = null;
        try {
            //将情报解析成json对象
            JSONObject jo_data = filterData(datas);
            //通过栏目获取トピック
            JSONArray jo_topicList = jo_data.getJSONArray("topicList");
            if (isEmptyJSONArray(jo_topicList)) {
                return list;
            }

            //通过JSONArray获取相应的トピック

            list = new ArrayList<Content>();
            // This variant fills far more fields per item than getLiveTopicList, so one missing
            // required key stops the whole remaining list.
            for (int i = 0; i < jo_topicList.length(); i++) {
                JSONObject jsonObject = jo_topicList.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int specialListStyle = jsonObject.getInt("specialListStyle");
                int isStudy = jsonObject.getInt("isStudy");
                int styleType = jsonObject.getInt("styleType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");
                // The "summary" key goes to setSummary. The separate "introduction" key, read
                // further down, goes to setIntroduction.
                String introduction = jsonObject.getString("summary");
                int commentCount = jsonObject.getInt("commentCount");
                int playCount = jsonObject.getInt("playCount");
                int participantsNumber = jsonObject.getInt("participantsNumber");
                boolean isShowPartNum = jsonObject.getBoolean("isShowPartNum");
                boolean isShowPlayCount = jsonObject.getBoolean("isShowPlayCount");
                String publishTime = jsonObject.getString("publishTime");
                // Read with optString, unlike the neighbouring getString calls.
                String appPublishTime = jsonObject.optString("appPublishTime");
                String startDate = jsonObject.getString("startDate");//开始日期
                String endDate = jsonObject.getString("endDate");       //结束日期
                String startTime = jsonObject.getString("startTime");//具体开始
                String endTime = jsonObject.getString("endTime"); //具体结束
                String imgUrl = jsonObject.getString("imgUrl");
                String introduction1 = jsonObject.getString("introduction");
                String address = jsonObject.getString("address");
                String memberNickname = jsonObject.getString("memberNickname");
                String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                String description = jsonObject.getString("description");

                String tagName = jsonObject.getString("tagName");
                // isExistStream stays false unless the key is present, and even then false is
                // passed as the fallback.
                boolean has = jsonObject.has("isExistStream");
                boolean isExistStream = false;
                if (has) {
                    isExistStream = jsonObject.getBoolean("isExistStream", false);
                } else {
                    isExistStream = false;
                }

                int stickStatus = jsonObject.getInt("stickStatus");

                int contentTag = jsonObject.getInt("contentTag");

                int imgCount = jsonObject.getInt("imgCount");

                int status = jsonObject.getInt("status");

                String single_style = jsonObject.getString("style");
                String source = jsonObject.getString("source");
                int whetherToLink = jsonObject.getInt("whetherToLink");//是否外链
                int isLinkShare = jsonObject.getInt("isLinkShare");              //是否分享
                String externalLinkURL = jsonObject.getString("externalLinkURL");//外链地址
                int isSpecialContent = jsonObject.getInt("isSpecialContent");   //是否专题
                int fromFlag = jsonObject.getInt("fromFlag");
                // These three arrays and flashPicUrl are fetched for every item, even though only
                // contentType 7 with a matching styleType decodes them below.
                final JSONArray styleRollArray = jsonObject.getJSONArray("styleRollArray");

                final JSONArray styleFlashArray = jsonObject.getJSONArray("styleFlashArray");
                String flashPicUrl = jsonObject.getString("flashPicUrl");
                final JSONArray styleSliceArray = jsonObject.getJSONArray("styleSliceArray");

                // "channelJson" and "frechannelJSON" differ in case. JSON keys are case-sensitive,
                // so each must match exactly.
                JSONObject channelJSON = jsonObject.getJSONObject("channelJson");
                String lconImagePath = channelJSON.getString("lconImagePath");  //头像url
                String channelJSON_name = channelJSON.getString("name");  //媒体名称
                //频道
                JSONObject frechannelJSON = jsonObject.getJSONObject("frechannelJSON");
                String frechannelJSON_lconImagePath = frechannelJSON.getString("lconImagePath");  //头像url
                String frechannelJSON_name = frechannelJSON.getString("name"); //频道名字
                int freChannelId = frechannelJSON.getInt("freChannelId"); //频道id
                String url = jsonObject.getString("url");
                //是否显示来源
                int isSourceShow = jsonObject.getInt("isSourceShow");
                int height = jsonObject.getInt("height");
                String redirectLabelText = jsonObject.getString("redirectLabelText");

                Content content = new Content();
                // A value of 2 is folded to 0 first. When the item has a "specialType" key, its
                // value then replaces isSpecialContent entirely, including the 2-to-0 result. The
                // splash style branch below overwrites it once more with FromFlag.SPECIAL.
                if (isSpecialContent == 2) {
                    isSpecialContent = 0;
                }
                int isBlockChain = jsonObject.getInt("isBlockChain");
                content.setIsBlockChain(isBlockChain);
                content.setFromFlag(fromFlag);
                if (jsonObject.has("specialType")) {
                    isSpecialContent = jsonObject.getInt("specialType");
                }

                content.setIsSpecialContent(isSpecialContent);
                content.setMediaName(channelJSON_name);
                content.setMediaHeadUrl(lconImagePath);
                content.setId(id);
                content.setSource(source);
                content.setContentId(contentId);
                content.setTitle(title.trim());
                content.setContentType(contentType);
                content.setTagName(tagName);
                content.setStyleType(styleType);
                content.setSpecialType(specialType);
                content.setSummary(introduction);
                content.setPublishTime(publishTime);
                content.setAppPublishTime(appPublishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);



                content.setSingleStyle(single_style);


                content.setIntroduction(introduction1);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setIsStudy(isStudy);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                String subtitle = jsonObject.getString("subtitle");
                String duration = jsonObject.getString("duration");
                content.setSubtitle(subtitle);
                content.setDuration(duration);

                int topCount = jsonObject.getInt("topCount");
                content.setTopCount(topCount);
                String likeType = jsonObject.getString("likeType");
                // An empty likeType is replaced by "09" so the stored value is never empty.
                if (StringUtil.isEmpty(likeType)) {
                    likeType = "09";
                }
                content.setLikeType(likeType);
                int commentCount1 = jsonObject.getInt("commentCount");
                content.setCommentCount(commentCount1);
                String shareUrl = jsonObject.getString("shareUrl");
                content.setShareUrl(shareUrl);
                JSONObject playInfo = jsonObject.getJSONObject("playInfo");
                // The nested object is turned back into text and mapped by Gson, using the shared
                // date format.
                if (playInfo != null) {
                    PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                    content.setPlayInfoBean(playInfoBean);
                }
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                String city = jsonObject.getString("city");
                content.setCity(city);
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setPlayCount(playCount);
                content.setShowPlayCount(isShowPlayCount);

                content.setParticipantsNumber(participantsNumber);//参加人数
                content.setShowPartNum(isShowPartNum);         //是否显示参加人数
                content.setWhetherToLink(whetherToLink);       //是否外链
                content.setExternalLinkURL(externalLinkURL);   //外链地址
                content.setIsLinkShare(isLinkShare);

                content.setIsSourceShow(isSourceShow);
                content.setHeight(height);
                content.setRedirectLabelText(redirectLabelText);
                content.setLink(url);
                content.setSpecialListStyle(specialListStyle);
                content.setExistStream(isExistStream);

                int likesSupport = jsonObject.getInt("likesSupport");

                // participantsNumber feeds both setParticipantsNumber and setPartCount.
                content.setPartCount(participantsNumber);
                content.setLikesSupport(likesSupport);

                int allowComment = jsonObject.getInt("allowComment");

                // Only the value 1 counts as comments allowed. Every other value, including 0 and
                // negatives, gives false.
                content.setIsAllowComment(allowComment==1);

                // Only contentType 7 decodes a style array, and styleType picks which one: 5 roll,
                // 8 slice, 6 flash, 12 small slice. Other combinations leave the arrays read above
                // unused.
                if (contentType == 7 && styleType == 5) {//滚动
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds StyleRollArray beans instead of maps. For a List target Gson creates
                    // an ArrayList, which fits the declared variable.
                    Type listType = new TypeToken<List<StyleRollArray>>() {
                    }.getType();
                    ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(styleRollArray.toString(), listType);
                    content.setStyleRollArrays(styleRollArrays);
                } else if (contentType == 7 && styleType == 8) {//切片
                    Type listType = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceArray.toString(), listType);
                    content.setStyleSliceArrays(styleSliceArrays);
                } else if (contentType == 7 && styleType == 6) {//闪屏
                    Type listType = new TypeToken<List<StyleFlashArray>>() {
                    }.getType();
                    ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), listType);
                    content.setStyleType(styleType);
                    content.setContentType(contentType);
                    content.setStyleFlashArrays(styleFlashArrays);
                    content.setFlashPicUrl(flashPicUrl);
                    content.setIsSpecialContent(FromFlag.SPECIAL);
                } else if (contentType == 7 && styleType == 12) {//小切片
                    Type listType = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    // Small slices come from their own "styleSmallSliceArray" key but are stored
                    // through the same setter as normal slices.
                    JSONArray styleSmallSliceArray = jsonObject.getJSONArray("styleSmallSliceArray");
                    content.setStyleSliceArrays(gson.fromJson(styleSmallSliceArray.toString(), listType));
                }
                // Only contentType 9 reads the extra "type" key into video_type.
                if (contentType == 9) {
                    int type = jsonObject.getInt("type");
                    content.setVideo_type(type);
                }


                String imgList_json = jsonObject.getJSONArray("imgList").toString();
                // contentType 16 needs its own image list parser. All other types share
                // parseImgList.
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(imgList_json));
                } else {
                    content.setImages(parseImgList(imgList_json));
                }
                String pictureUrls = jsonObject.getJSONArray("pictureUrls").toString();
                // Both URL arrays go through the same parser, pictureUrls first, then
                // slicePicUrls.
                content.setPictureUrls(parsePictureUrlsList(pictureUrls));
                String slicePicUrls = jsonObject.getJSONArray("slicePicUrls").toString();
                content.setSlicePicUrls(parsePictureUrlsList(slicePicUrls));
                int classfyStyleMode = jsonObject.getInt("classfyStyleMode");
                content.setClassfyStyleMode(classfyStyleMode);
                int indexMode = jsonObject.getInt("indexMode");
                content.setIndexMode(indexMode);

                // Constructor order is channel id, then name, then icon URL, matching the values
                // read from frechannelJSON above.
                Content.FrechannelJSONBean frechannelJSONBean = new Content.FrechannelJSONBean(freChannelId, frechannelJSON_name, frechannelJSON_lconImagePath);

                content.setFrechannelJSON(frechannelJSONBean);

                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;

    }

    //预告トピック
    public static List<Content> getLivePreviewList(String datas) {
        if (TextUtils.isEmpty(datas)) {
            return null;
        }
        List<Content> list = null;
        try {
            //将情报解析成json对象
            JSONObject jo_data = filterData(datas);
            //通过栏目获取直播列表
            JSONArray jo_contentList = jo_data.getJSONArray("contentList");
            if (isEmptyJSONArray(jo_contentList)) {
                return list;
            }

            //通过JSONArray获取相应的トピック

            list = new ArrayList<Content>();
            for (int i = 0; i < jo_contentList.length(); i++) {
                JSONObject jsonObject = jo_contentList.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");

                String imgUrl = jsonObject.getString("imgUrl");

                int status = jsonObject.getInt("status");

                String startTime = jsonObject.getString("startTime");

                // The image array is turned back into text and handed to parseImgList after the
                // basic fields are set.
                String imgList_json = jsonObject.getJSONArray("imgList").toString();

                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setImgUrl(imgUrl);
                content.setStatus(status);
                content.setStartTime(startTime);

                content.setImages(parseImgList(imgList_json));

                // The fallback here is 0, unlike getPseudoLiveStreaming, which uses 1.
                int acrossVertical = jsonObject.getInt("acrossVertical", 0);
                int displayType = jsonObject.getInt("displayType", 0);
                content.setAcrossVertical(acrossVertical);
                content.setDisplayType(displayType);

                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }

    //进行中トピック
    public static List<Content> getLiveProcessingList(String datas) {
        if (TextUtils.isEmpty(datas)) {
            return null;
        }
        List<Content> list = null;
        try {
            //将情报解析成json对象
            JSONObject jo_data = filterData(datas);
            //通过栏目获取直播列表
            JSONArray jo_contentList = jo_data.getJSONArray("contentList");
            if (isEmptyJSONArray(jo_contentList)) {
                return list;
            }

            //通过JSONArray获取相应的トピック

            list = new ArrayList<Content>();
            for (int i = 0; i < jo_contentList.length(); i++) {
                JSONObject jsonObject = jo_contentList.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");

                String imgUrl = jsonObject.getString("imgUrl");

                int status = jsonObject.getInt("status");
                String startTime = jsonObject.getString("startTime");

                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setImgUrl(imgUrl);
                content.setStatus(status);
                content.setStartTime(startTime);

                int acrossVertical = jsonObject.getInt("acrossVertical", 0);
                int displayType = jsonObject.getInt("displayType", 0);
                content.setAcrossVertical(acrossVertical);
                content.setDisplayType(displayType);

                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}
