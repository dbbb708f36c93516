package com.mivenix.kct.api;

import android.text.TextUtils;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.SrollAreaBean;
import com.mivenix.kct.bean.StyleFlashArray;
import com.mivenix.kct.bean.StyleRollArray;
import com.mivenix.kct.bean.StyleSliceArray;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

    /**
     * One shared Gson instance; any Date fields in the beans it fills are read in the "yyyy-MM-dd
     * HH:mm:ss" form, e.g. "2020-01-31 08:05:00".
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    /**
     * 解析栏目更多列表
     */
    public static List<Content> getColumnHomePageData2(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        List<Content> contentList = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(jsonStr);
            String listAppButton = jsonObject.getString("listAppButton");
            // The length check skips both an empty string and "[]". Any non-empty button array
            // becomes one synthetic Content of type 25, always placed first, ahead of the regular
            // items.
            if (!TextUtils.isEmpty(listAppButton) && !"[]".equals(listAppButton)
                    && listAppButton.length() > 2) {
                Type type = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                ArrayList list = gson.fromJson(listAppButton, type);
                Content content3 = new Content();
                content3.setContentType(25);
                content3.setScrollRecommendList(list);
                contentList.add(content3);
            }

            JSONArray jArray = jsonObject.getJSONArray("contentList");
            if (isEmptyJSONArray(jArray)) {
                // The button entry added above is still returned when contentList is empty.
                return contentList;
            }
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject obj = jArray.getJSONObject(i);
                int contentType = obj.getInt("contentType");
                int specialType = obj.getInt("specialType");
                int specialListStyle = obj.getInt("specialListStyle");
                int isStudy = obj.getInt("isStudy");
                int styleType = obj.getInt("styleType");
                int id = obj.getInt("id");
                int contentId = obj.getInt("contentId");
                String title = obj.getString("title");
                String summary = obj.getString("summary");
                int commentCount = obj.getInt("commentCount");
                int playCount = obj.getInt("playCount");
                int participantsNumber = obj.getInt("participantsNumber");
                boolean isShowPartNum = obj.getBoolean("isShowPartNum");
                boolean isShowPlayCount = obj.getBoolean("isShowPlayCount");
                String publishTime = obj.getString("publishTime");
                String appPublishTime = obj.optString("appPublishTime");
                String publishDetailedTime = obj.optString("publishDetailedTime");
                String startDate = obj.getString("startDate");
                String endDate = obj.getString("endDate");
                String startTime = obj.getString("startTime");
                String endTime = obj.getString("endTime");
                String imgUrl = obj.getString("imgUrl");
                String introduction = obj.getString("introduction");
                String address = obj.getString("address");
                String memberNickname = obj.getString("memberNickname");
                String memberResourceUrl = obj.getString("memberResourceUrl");
                String description = obj.getString("description");
                String tagName = obj.getString("tagName");
                boolean isExistStream = obj.optBoolean("isExistStream", false);
                //置顶状态(0:未置顶 1:置顶)
                int stickStatus = obj.getInt("stickStatus");
                int contentTag = obj.getInt("contentTag");
                int imgCount = obj.getInt("imgCount");
                int status = obj.getInt("status");
                String style = obj.getString("style");
                String source = obj.getString("source");
                //是否外链(0:不外链 1:外链)
                int whetherToLink = obj.getInt("whetherToLink");
                //是否分享(0:不分享 1:分享)
                int isLinkShare = obj.getInt("isLinkShare");
                //外链地址
                String externalLinkUrl = obj.getString("externalLinkURL");
                int isSpecialContent = obj.getInt("isSpecialContent");
                int fromFlag = obj.getInt("fromFlag");
                //styleType=5处理
                JSONArray styleRollArray = obj.getJSONArray("styleRollArray");
                JSONArray styleFlashArray = obj.getJSONArray("styleFlashArray");
                String flashPicUrl = obj.getString("flashPicUrl");
                JSONArray styleSliceArray = obj.getJSONArray("styleSliceArray");
                // Each item needs both a channelJson and a frechannelJSON object. Their names and
                // icons feed the media header and the FrechannelJSONBean built further down.
                JSONObject channelJSONObject = obj.getJSONObject("channelJson");
                String lconImagePath = channelJSONObject.getString("lconImagePath");
                String name = channelJSONObject.getString("name");
                JSONObject frechannelJSONObject = obj.getJSONObject("frechannelJSON");
                String frechannelLconImagePath = frechannelJSONObject.getString("lconImagePath");
                String frechannelName = frechannelJSONObject.getString("name");
                int id2 = frechannelJSONObject.getInt("freChannelId");

                //网友自由发布，热点列表带外链的情况
                String url = obj.getString("url");
                //是否显示来源:0不显示，1显示
                int isSourceShow = obj.getInt("isSourceShow");
                int height = obj.getInt("height");
                //对应外链的标题
                String redirectLabelText = obj.getString("redirectLabelText");
                //封装
                Content c = new Content();

                // A value of 2 is mapped to 0 here. The specialType check below runs afterwards
                // and replaces the result whenever that key exists.
                if (isSpecialContent == 2) {
                    isSpecialContent = 0;
                }

                //是否趣采集
                int isBlockChain = obj.getInt("isBlockChain");
                c.setIsBlockChain(isBlockChain);
                c.setFromFlag(fromFlag);

                // When present, specialType wins over isSpecialContent, including over the 2 to 0
                // mapping above.
                if (obj.has("specialType")) {
                    isSpecialContent = obj.getInt("specialType");
                }

                c.setIsSpecialContent(isSpecialContent);
                c.setMediaName(name);
                c.setMediaHeadUrl(lconImagePath);

                c.setId(id);
                c.setSource(source);

                c.setContentId(contentId);
                // The title is trimmed here; the other text fields are stored as received.
                c.setTitle(title.trim());
                c.setContentType(contentType);
                c.setTagName(tagName);

                c.setStyleType(styleType);
                c.setSpecialType(specialType);
                c.setSummary(summary);
                c.setPublishTime(publishTime);
                // An empty appPublishTime falls back to publishDetailedTime, so callers may get
                // either field in the same slot.
                if (TextUtils.isEmpty(appPublishTime)) {
                    appPublishTime = publishDetailedTime;
                }
                c.setAppPublishTime(appPublishTime);
                c.setPlayCount(playCount);
                c.setCommentCount(commentCount);
                c.setSingleStyle(style);
                c.setIntroduction(introduction);
                c.setAddress(address);
                c.setMemberNickname(memberNickname);
                c.setMemberResourceUrl(memberResourceUrl);
                c.setIsStudy(isStudy);

                c.setContentTag(contentTag);
                c.setStickStatus(stickStatus);
                c.setDescription(description);
                c.setSubtitle(obj.getString("subtitle"));
                c.setDuration(obj.getString("duration"));
                c.setTopCount(obj.getInt("topCount"));

                String likeType = obj.getString("likeType");
                // An empty likeType is replaced by the default "09" before it is stored.
                if (StringUtil.isEmpty(likeType)) {
                    likeType = "09";
                }
                c.setLikeType(likeType);
                c.setCommentCount(obj.getInt("commentCount"));
                c.setShareUrl(obj.getString("shareUrl"));

                JSONObject playInfoBean = obj.getJSONObject("playInfo");
                // playInfo is converted by Gson as a whole object, so any PlayInfoBean field
                // present in the JSON is filled.
                if (playInfoBean != null) {
                    c.setPlayInfoBean(gson.fromJson(playInfoBean.toString(), PlayInfoBean.class));
                }
                c.setImgUrl(imgUrl);
                c.setImgCount(imgCount);
                c.setCity(obj.getString("city"));
                c.setStartTime(startTime);
                c.setEndTime(endTime);
                c.setStatus(status);
                c.setStartDate(startDate);
                c.setEndDate(endDate);
                c.setPlayCount(playCount);
                c.setShowPlayCount(isShowPlayCount);

                c.setParticipantsNumber(participantsNumber);
                c.setShowPartNum(isShowPartNum);
                c.setWhetherToLink(whetherToLink);
                c.setExternalLinkURL(externalLinkUrl);
                c.setIsLinkShare(isLinkShare);
                c.setIsSourceShow(isSourceShow);
                c.setHeight(height);
                c.setRedirectLabelText(redirectLabelText);
                c.setLink(url);
                c.setSpecialListStyle(specialListStyle);
                c.setExistStream(isExistStream);
                c.setPartCount(participantsNumber);
                c.setLikesSupport(obj.getInt("likesSupport"));
                int is = obj.getInt("allowComment");
                // Only the exact value 1 allows comments. 0, 2 or any other number means false.
                if (is == 1) {
                    c.setIsAllowComment(true);
                } else {
                    c.setIsAllowComment(false);
                }

                // The style arrays are decoded only for contentType 7 with a matching styleType.
                // For other combinations the arrays read above are left unused.
                if (contentType == 7 && styleType == 5) {
                    //styleType=5处理
                    Type type = new TypeToken<List<StyleRollArray>>() {
                    }.getType();
                    ArrayList<StyleRollArray> list = gson.fromJson(styleRollArray.toString(), type);
                    c.setStyleRollArrays(list);

                    //styleType=8处理：主页滚动图片专题
                } else if (contentType == 7 && styleType == 8) {
                    Type type = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    ArrayList<StyleSliceArray> list = gson.fromJson(styleSliceArray.toString(), type);
                    c.setStyleSliceArrays(list);
                    //styleType=6---专题--人物魔方处理
                } else if (contentType == 7 && styleType == 6) {
                    Type type = new TypeToken<List<StyleFlashArray>>() {
                    }.getType();
                    ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), type);
                    c.setStyleType(styleType);
                    c.setContentType(contentType);
                    c.setStyleFlashArrays(styleFlashArrays);
                    c.setFlashPicUrl(flashPicUrl);
                    c.setIsSpecialContent(FromFlag.SPECIAL);

                    //styleType=12处理
                } else if (contentType == 7 && styleType == 12) {
                    // styleType 12 reads styleSmallSliceArray but fills the same slice list that
                    // styleType 8 uses, so consumers must tell them apart by styleType.
                    Type type = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    ArrayList<StyleSliceArray> list = gson.fromJson(
                            obj.getJSONArray("styleSmallSliceArray").toString(), type);
                    c.setStyleSliceArrays(list);
                    //contentType=9时，视频list处理
                } else if (contentType == 9) {
                    // For video lists (contentType 9) the JSON "type" field becomes the video
                    // type.
                    c.setVideo_type(obj.getInt("type"));
                }

                String imgList = obj.getJSONArray("imgList").toString();
                //contentType=16时，暴料
                if (contentType == 16) {
                    c.setImages(parseImgListBYBaoLIao(imgList));
                } else {
                    c.setImages(parseImgList(imgList));
                }
                c.setPictureUrls(parsePictureUrlsList(obj.getJSONArray("pictureUrls").toString()));
                c.setSlicePicUrls(
                        parsePictureUrlsList(obj.getJSONArray("slicePicUrls").toString()));
                c.setClassfyStyleMode(obj.getInt("classfyStyleMode"));
                c.setIndexMode(obj.getInt("indexMode"));
                // Built from the frechannelJSON values read earlier, with the id taken from
                // freChannelId.
                c.setFrechannelJSON(
                        new Content.FrechannelJSONBean(id2, frechannelName, frechannelLconImagePath));
                //是否跨多列:0否，1是
                int acrossVertical = obj.getInt("acrossVertical", 0);
                //显示类型:0列表式，1栏目式
                int displayType = obj.getInt("displayType", 0);
                c.setAcrossVertical(acrossVertical);
                c.setDisplayType(displayType);
                //VR,音频等显示标签(0不显示，1显示)
                c.setShowAudio(obj.getInt("showAudio", 0));

                // Optional fields: a missing summarySth or summaryStatus does not abort the item.
                String summarySth = obj.optString("summarySth");
                boolean summaryBoolean = obj.optBoolean("summaryStatus");
                c.setSummarySth(summarySth);
                c.setSummaryStatus(summaryBoolean);
                contentList.add(c);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }

    /**
     * 解析主页特别专题轮播
     */
    public static Content getHomeSrollSpecial(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONObject obj = jsonObject.getJSONObject("rollSpecialContent");
            JSONArray styleRollArray = obj.getJSONArray("styleRollArray");
            // Defaults to 0 when the key is absent, so older payloads still parse.
            int specialType = 0;
            if(obj.has("specialType")){
                specialType = obj.getInt("specialType");
            }

            if (StringUtil.isEmpty(obj.toString())) {
                return null;
            }
            if (styleRollArray.length() == 0) {
                return null;
            }
            Content c = null;
            int contentType = obj.getInt("contentType");
            int styleType = obj.getInt("styleType");
            int isSpecialContent = obj.getInt("isSpecialContent");
            int id = obj.getInt("id");
            int contentId = obj.getInt("contentId");
            String tagName = obj.getString("tagName");
            String title = obj.getString("title");

            c = new Content();
            // The banner is always marked special. The JSON isSpecialContent value goes into
            // fromFlag instead.
            c.setIsSpecialContent(1);
            c.setFromFlag(isSpecialContent);

            c.setId(id);
            c.setContentId(contentId);
            c.setTitle(title);
            c.setTagName(tagName);

            c.setContentType(contentType);
            c.setStyleType(styleType);
            c.setSpecialType(specialType);
            c.setIndexMode(obj.getInt("indexMode"));
            c.setClassfyStyleMode(obj.getInt("classfyStyleMode"));

            // Roll items are attached only for contentType 7 with styleType 5. Any other
            // combination returns a Content with no roll list.
            if (contentType == 7 && styleType == 5) {
                Type type = new TypeToken<List<StyleRollArray>>() {
                }.getType();
                ArrayList list = gson.fromJson(styleRollArray.toString(), type);
                c.setStyleRollArrays(list);
                // Falls back to 2 when styleRollSize is missing.
                c.setStyleRollSize(obj.optInt("styleRollSize", 2));
            }

            return c;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 主页短视频
     */
    public static Content getHomeShortVideoData(String jsonStr) {
        if (StringUtil.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = filterData(jsonStr);
            JSONObject shortStreamJson = jsonObject.getJSONObject("shortStreamJson");
            boolean enableShortStream = shortStreamJson.getBoolean("enableShortStream");
            // Defaults to 0 when the key is absent.
            int shortStreamShowDisplayed = 0;
            if(shortStreamJson.has("shortStreamShowDisplayed")){
                shortStreamShowDisplayed = shortStreamJson.getInt("shortStreamShowDisplayed");
            }
            JSONObject data = shortStreamJson.getJSONObject("data");
            JSONArray contentList = data.getJSONArray("contentList");

            List<ShortVideoBean> list =
                    GsonTool.fromJsonList(contentList.toString(), ShortVideoBean.class);
            // Each of these checks yields null, so callers cannot tell an empty list from a
            // missing one.
            if (StringUtil.isEmpty(shortStreamJson.toString())) {
                return null;
            }
            if (list == null) {
                return null;
            }
            if (list.size() == 0) {
                return null;
            }
            Content content = new Content();

            content.setEnableShortStream(enableShortStream);
            content.setShortStreamShowDisplayed(shortStreamShowDisplayed);
            content.setShortVideoBeans(list);
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析 小栏目
     */
    public static List<Content> parseCompositeByDust(JSONArray jArray,int extNum) throws JSONException {

        List<Content> contentList = new ArrayList<>();
        if (isEmptyJSONArray(jArray)) {
            return contentList;
        }
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject obj = jArray.getJSONObject(i);
            Content c = null;
            int contentType = obj.getInt("contentType");
            int specialType = obj.getInt("specialType");
            int styleType = obj.getInt("styleType");
            int id = obj.getInt("id");
            int contentId = obj.getInt("contentId");
            String source = obj.getString("source");
            String contentTitle = obj.getString("contentTitle");
            String summary = obj.getString("summary");
            int commentCount = obj.getInt("commentCount");
            int participantsNumber = obj.getInt("participantsNumber");
            int playCount = obj.getInt("playCount");
            int imgCount = obj.getInt("imgCount");
            String publishTime = obj.optString("appPublishTime");
            String appPublishTime = obj.optString("appPublishTime");
            String startDate = obj.getString("startDate");
            String endDate = obj.getString("endDate");
            String startTime = obj.getString("startTime");
            String endTime = obj.getString("endTime");
            String imgUrl = obj.getString("imgUrl");
            String introduction = obj.getString("introduction");
            String address = obj.getString("address");
            String memberNickname = obj.getString("memberNickname");
            String memberResourceUrl = obj.getString("memberResourceUrl");
            String description = obj.getString("introduction");
            //置顶状态(0:未置顶 1:置顶)
            int stickStatus = obj.getInt("stickStatus");
            int contentTag = obj.getInt("contentTag");
            int status = obj.getInt("status");
            String style = obj.getString("style");
            // Every item here is marked special with FromFlag.SPECIAL and shown with a top view,
            // whatever the JSON says.
            c = new Content();
            c.setIsBlockChain(obj.optInt("isBlockChain", 0));
            c.setId(id);
            c.setIsHasTopView(true);
            c.setContentId(contentId);
            c.setTitle(contentTitle);
            c.setSource(source);
            c.setImgCount(imgCount);
            c.setContentType(contentType);
            c.setSpecialType(specialType);
            c.setStyleType(styleType);
            c.setSummary(summary);
            c.setPublishTime(publishTime);
            c.setAppPublishTime(appPublishTime);
            c.setPlayCount(playCount);
            c.setCommentCount(commentCount);
            c.setSingleStyle(style);
            c.setIntroduction(introduction);
            c.setAddress(address);
            c.setMemberNickname(memberNickname);
            c.setMemberResourceUrl(memberResourceUrl);


            c.setIsSpecialContent(1);
            c.setFromFlag(FromFlag.SPECIAL);
            c.setContentTag(contentTag);
            c.setStickStatus(stickStatus);
            c.setDescription(description);
            // This payload spells the key "subTitle", while the column list uses "subtitle".
            c.setSubtitle(obj.getString("subTitle"));
            c.setDuration(obj.getString("duration"));

            c.setPlayCount(obj.getInt("playCount"));
            c.setTopCount(obj.getInt("topCount"));
            c.setCommentCount(obj.getInt("commentCount"));
            c.setShareUrl(obj.getString("shareUrl"));
            // A missing type defaults to 0 here, whereas the column parser requires it for
            // contentType 9.
            c.setVideo_type(obj.optInt("type", 0));
            c.setImgUrl(imgUrl);
            c.setImgCount(imgCount);
            c.setCity(obj.getString("city"));
            c.setStartTime(startTime);
            c.setEndTime(endTime);
            c.setStatus(status);
            c.setStartDate(startDate);
            c.setEndDate(endDate);

            c.setParticipantsNumber(participantsNumber);

            c.setPartCount(participantsNumber);
            String likeType = obj.getString("likeType");
            if (StringUtil.isEmpty(likeType)) {
                likeType = "09";
            }
            c.setLikeType(likeType);
            c.setLikesSupport(obj.getInt("likesSupport"));
            int is = obj.getInt("allowComment");
            if (is == 1) {
                c.setIsAllowComment(true);
            } else {
                c.setIsAllowComment(false);
            }
            // playInfo arrives as a string and is decoded by hand into only four fields, and only
            // when that string is non-empty.
            String playInfo = obj.getString("playInfo");
            if (!StringUtil.isEmpty(playInfo)) {
                JSONObject playInfoJson = new JSONObject(playInfo);
                PlayInfoBean playInfoBean = new PlayInfoBean();
                String playUrl = playInfoJson.getString("playUrl");
                String coverUrl = playInfoJson.getString("coverUrl");
                int videoHeight = playInfoJson.getInt("videoHeight");
                int videoWidth = playInfoJson.getInt("videoWidth");
                playInfoBean.setPlayUrl(playUrl);
                playInfoBean.setCoverUrl(coverUrl);
                playInfoBean.setVideoHeight(videoHeight);
                playInfoBean.setVideoWidth(videoWidth);
                c.setPlayInfoBean(playInfoBean);
            }
            String imgList = obj.getJSONArray("imgList").toString();

            //contentType=16时，暴料
            if (contentType == 16) {
                c.setImages(parseImgListBYBaoLIao(imgList));
            } else {
                c.setImages(parseImgList(imgList));
            }
            // This switch runs after the generic imgUrl was stored, so styleTypes 2 and 3 replace
            // it with listThumbnail or bigUrl. Style types not listed get no extra fields.
            switch (styleType) {

                case 12:
                    JSONArray styleSmallSliceArray = obj.getJSONArray("styleSmallSliceArray");
                    c.setStyleSliceArrays(gson.fromJson(styleSmallSliceArray.toString(), new TypeToken<List<StyleSliceArray>>() {
                    }.getType()));
                    break;

                case 10:
                    c.setSlicePicUrls( parsePictureUrlsList(obj.getJSONArray("slicePicUrls").toString()));
                    break;

                case 4:
                    // pictureIds is optional; when it is absent an empty string is passed to the
                    // picture parser.
                    String pictureIds = obj.has("pictureIds") ? obj.getJSONArray("pictureIds").toString() : "";
                    c.setPictureUrls(parsePictureUrlsList(pictureIds));
                    break;

                case 3:
                    c.setImgUrl(obj.getString("bigUrl"));
                    break;

                case 2:
                    c.setImgUrl(obj.getString("listThumbnail"));
                    break;

                case 9:
                    c.setBlockPicThumbnail(obj.getString("blockPicThumbnail"));
                    break;

                case 7:
                    c.setLongResouceThumbnail(obj.getString("longResouceThumbnail"));
                    break;
            }

            contentList.add(c);
        }
        return contentList;
    }

}
