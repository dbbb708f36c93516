package com.mivenix.kct.api;

import android.text.TextUtils;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.SrollAreaBean;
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

public class JsonParser {

    public static Gson gson;

    static {
        // Shared parser for the whole app. Date fields it deserializes must match this pattern,
        // for example "2024-01-31 08:05:00"; other date text fails to parse.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    /**
     * Builds the column home page list for the layout style given by the top-level "style" field
     * (1 to 4). Any other style returns only the button row item, or an empty list. isHasTopView
     * is stored only on style 1 items.
     */
    public static List<Content> getColumnHomePageData(String json, boolean isHasTopView) {
        // Only a null or empty input yields null. Every other path, failures included, returns a
        // list, possibly empty.
        if (StringUtil.isEmpty(json)) return null;
        List<Content> arr = new ArrayList<>();
        try {
            JSONObject obj = filterData(json);
            int checkStyle = obj.getInt("style");
            String listAppButton = obj.getString("listAppButton");
            // The button row is added before any contentList item, so when present it is always at
            // index 0, ahead of every style's items. A blank value, "[]" or anything of two
            // characters or fewer is skipped.
            if (!TextUtils.isEmpty(listAppButton) && !"[]".equals(listAppButton) && listAppButton.length() > 2) {
                Type listType = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                // Gson reports malformed input with its own runtime exceptions, not JSONException,
                // so a bad listAppButton propagates out of this method instead of reaching the
                // catch below.
                ArrayList<SrollAreaBean> srollAppButton = gson.fromJson(listAppButton, listType);
                Content content = new Content();
                // The button row is marked with content type 25 and carries only the scroll list,
                // with no id or title.
                content.setContentType(25);
                content.setScrollRecommendList(srollAppButton);
                arr.add(content);
            }
            JSONArray objArr = obj.getJSONArray("contentList");
            if (checkStyle == 1) {
                // An empty contentList still returns arr, which may already hold the button row
                // item.
                if (isEmptyJSONArray(objArr)) return arr;
                for (int i = 0; i < objArr.length(); i++) {
                    JSONObject job = objArr.getJSONObject(i);
                    int contentType = job.getInt("contentType");

                    int specialType = job.getInt("specialType");

                    int isStudy = job.getInt("isStudy");

                    int styleType = job.getInt("styleType");

                    int id = job.getInt("id");

                    int contentId = job.getInt("contentId");

                    String title = job.getString("title");

                    String summary = job.getString("summary");

                    int commentCount = job.getInt("commentCount");

                    int participantsNumber = job.getInt("participantsNumber");

                    int playCount = job.getInt("playCount");

                    String publishTime = job.getString("publishTime");

                    String appPublishTime = job.optString("appPublishTime");

                    //添加活动开始日期和结束日期

                    String startDate = job.getString("startDate");

                    String endDate = job.getString("endDate");

                    String startTime = job.getString("startTime");

                    String endTime = job.getString("endTime");

                    String imgUrl = job.getString("imgUrl");

                    String introduction = job.getString("introduction");


                    String address = job.getString("address");

                    String memberNickname = job.getString("memberNickname");
                    String memberResourceUrl = job.getString("memberResourceUrl");

                    String description = job.getString("description");


                    boolean isExistStream = false;
                    // Checking the key first means an item without it keeps false rather than
                    // depending on what getBoolean does for a missing key.
                    if (job.has("isExistStream")) {
                        //判断是否有直播
                        isExistStream = job.getBoolean("isExistStream", false);
                    }
                    //置顶
                    int stickStatus = job.getInt("stickStatus");
                    int contentTag = job.getInt("contentTag");
                    //拥有图片数量，多图内容
                    int imgCount = job.getInt("imgCount");
                    int status = job.getInt("status");
                    String singleStyle = job.getString("style");

                    String source = job.getString("source");
                    int isSpecialContent = job.getInt("isSpecialContent");
                    //滚动图
                    JSONArray styleRollArray = job.getJSONArray("styleRollArray");
                    //快闪
                    JSONArray styleFlashArray = job.getJSONArray("styleFlashArray");
                    String flashPicUrl = job.getString("flashPicUrl");
                    //分期
                    JSONArray styleSliceArray = job.getJSONArray("styleSliceArray");
                    // The nested object is required for style 1 items. Its icon key is read
                    // exactly as spelled here, "lconImagePath".
                    JSONObject channelJson = job.getJSONObject("channelJson");
                    String mediaHeadUrl = channelJson.getString("lconImagePath");
                    String mediaName = channelJson.getString("name");

                    Content content = new Content();
                    content.setIsSpecialContent(isSpecialContent);
                    content.setMediaName(mediaName);
                    content.setMediaHeadUrl(mediaHeadUrl);
                    content.setId(id);
                    content.setSource(source);
                    // Set only on items built in style 1. The button row item and items of other
                    // styles never receive it.
                    content.setIsHasTopView(isHasTopView);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);

//                记录时间
                    content.setPublishTime(publishTime);

//                App发布时间
                    content.setAppPublishTime(appPublishTime);

//                记录播放量
                    content.setPlayCount(playCount);

//                记录评论量
                    content.setCommentCount(commentCount);
//                记录content 样式
                    content.setSingleStyle(singleStyle);


//                活動的參數
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);

                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);

                    content.setSubtitle(job.getString("subTitle"));
                    content.setDuration(job.getString("duration"));
                    content.setPlayCount(job.getInt("playCount"));
                    content.setTopCount(job.getInt("topCount"));
                    content.setCommentCount(job.getInt("commentCount"));
                    content.setShareUrl(job.getString("shareUrl"));
//                内容可以有1张图片也可以有多张

                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(job.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setExistStream(isExistStream);
                    // partCount takes the same value as participantsNumber. The two setters are
                    // fed from one field.
                    content.setPartCount(participantsNumber);
                    JSONArray imgListStr = job.getJSONArray("imgList");

//                取到原生的图片列表
                    String imgj = imgListStr.toString();

                    // Content type 16 takes its images through a separate parser. Every other
                    // type, and every style 3 item, uses parseImgList.
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(imgj));

                    } else {
                        content.setImages(parseImgList(imgj));
                    }
                    content.setPictureUrls(parsePictureUrlsList(job.getJSONArray("pictureUrls").toString()));

                    int likesSupport = job.getInt("likesSupport");
                    content.setLikesSupport(likesSupport);
                    boolean isAllowComment = false;
                    // Only the value 1 enables comments. Zero, negatives and any other number
                    // leave it false.
                    int allowComment = job.getInt("allowComment");
                    if (allowComment == 1) {
                        isAllowComment = true;
                    }
                    content.setIsAllowComment(isAllowComment);
                    // These three fields carry an explicit default of 0, so items that omit them
                    // still parse. The same defaults are repeated in every style.
                    content.setShowAudio(job.getInt("showAudio", 0));
                    content.setAcrossVertical(job.getInt("acrossVertical", 0));
                    content.setDisplayType(job.getInt("displayType", 0));
                    // The summary pair is read with the opt variants in all four styles, so older
                    // items without these keys are tolerated.
                    boolean summaryStatus = job.optBoolean("summaryStatus");
                    content.setSummarySth(job.optString("summarySth"));
                    content.setSummaryStatus(summaryStatus);
                    arr.add(content);
                }
                return arr;
            }

            // Style 2 keeps a reduced field set. It has no image list, image count, channel or
            // activity fields.
            if (checkStyle == 2) {

                if (isEmptyJSONArray(objArr)) return arr;
                for (int i = 0; i < objArr.length(); i++) {
                    JSONObject job = objArr.getJSONObject(i);
                    int styleType = job.getInt("styleType");
                    Content content = new Content();
                    content.setContentType(job.getInt("contentType"));
                    content.setStyleType(styleType);
                    content.setId(job.getInt("id"));
                    content.setContentId(job.getInt("contentId"));
                    content.setTitle(job.getString("title"));
                    content.setSubtitle(job.getString("subTitle"));
                    content.setDuration(job.getString("duration"));
                    content.setImgUrl(job.getString("imgUrl"));
                    content.setIntroduction(job.getString("introduction"));
                    content.setPublishTime(job.getString("publishTime"));
                    content.setAppPublishTime(job.optString("appPublishTime"));
                    content.setPlayCount(job.getInt("playCount"));
                    content.setTopCount(job.getInt("topCount"));
                    content.setCommentCount(job.getInt("commentCount"));
                    content.setShareUrl(job.getString("shareUrl"));
                    content.setShowAudio(job.getInt("showAudio", 0));
                    content.setAcrossVertical(job.getInt("acrossVertical", 0));
                    content.setDisplayType(job.getInt("displayType", 0));
                    boolean summaryStatus = job.optBoolean("summaryStatus");
                    content.setSummarySth(job.optString("summarySth"));
                    content.setSummaryStatus(summaryStatus);
                    arr.add(content);
                }
                return arr;
            }


            // Style 3 keeps the fields needed for image-based cells: images, counts, and no
            // summary or publish time.
            if (checkStyle == 3) {
                if (isEmptyJSONArray(objArr)) return arr;
                for (int i = 0; i < objArr.length(); i++) {
                    JSONObject job = objArr.getJSONObject(i);
                    int styleType = job.getInt("styleType");
                    int contentType = job.getInt("contentType");
                    int id = job.getInt("id");
                    int contentId = job.getInt("contentId");
                    String title = job.getString("title");
                    String imgUrl = job.getString("imgUrl");
                    int imgCount = job.getInt("imgCount");
                    int commentCount = job.getInt("commentCount");
                    int playCount = job.getInt("playCount");
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setImages(parseImgList(job.getJSONArray("imgList").toString()));
                    content.setShowAudio(job.getInt("showAudio", 0));
                    content.setAcrossVertical(job.getInt("acrossVertical", 0));
                    content.setDisplayType(job.getInt("displayType", 0));
                    boolean summaryStatus = job.optBoolean("summaryStatus");
                    content.setSummarySth(job.optString("summarySth"));
                    content.setSummaryStatus(summaryStatus);
                    arr.add(content);

                }
                return arr;
            }

            // Style 4 reads publish and share data plus the channel picture, but no image list.
            if (checkStyle == 4) {
                if (isEmptyJSONArray(objArr)) return arr;
                for (int i = 0; i < objArr.length(); i++) {
                    JSONObject job = objArr.getJSONObject(i);

                    int styleType = job.getInt("styleType");

                    int contentType = job.getInt("contentType");

                    int id = job.getInt("id");

                    int contentId = job.getInt("contentId");

                    String title = job.getString("title");

                    String imgUrl = job.getString("imgUrl");

                    int commentCount = job.getInt("commentCount");

                    int playCount = job.getInt("playCount");

                    String duration = job.getString("duration");

                    String shareUrl = job.getString("shareUrl");

                    String subTitle = job.getString("subTitle");

                    String publishTime = job.getString("publishTime");

                    String appPublishTime = job.optString("appPublishTime");

                    String introduction = job.getString("introduction");
                    // Despite the variable name, this holds the raw channelPicUrl string, which is
                    // stored as is and not parsed into an image list.
                    String imgListStr = job.getString("channelPicUrl");

                    Content content = new Content();

                    content.setId(id);
                    content.setIntroduction(introduction);
                    content.setContentId(contentId);
                    content.setSubtitle(subTitle);
                    content.setTitle(title);
                    content.setPublishTime(publishTime);
                    content.setAppPublishTime(appPublishTime);
                    content.setDuration(duration);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setShareUrl(shareUrl);
                    // Only style 4 sets the channel picture. Items of other styles leave it at
                    // whatever Content defaults to.
                    content.setChannelPicUrl(imgListStr);
                    content.setShowAudio(job.getInt("showAudio", 0));
                    content.setAcrossVertical(job.getInt("acrossVertical", 0));
                    content.setDisplayType(job.getInt("displayType", 0));
                    boolean summaryStatus = job.optBoolean("summaryStatus");
                    content.setSummarySth(job.optString("summarySth"));
                    content.setSummaryStatus(summaryStatus);
                    arr.add(content);
                }
                return arr;
            }

        } catch (JSONException e) {
            // Items parsed before the failing entry stay in arr and are returned, so a caller can
            // get a partial list rather than null.
            e.printStackTrace();
        }
        return arr;

    }

}
