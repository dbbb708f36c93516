package com.mivenix.kct.api;

import android.text.TextUtils;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.bean.StyleSliceArray;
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

public class JsonParser {

    /**
     * This shared instance is used here for the styleType 12 slices. The date pattern applies to
     * any Date fields Gson maps.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * 功能:解析专题信息及其栏目列表
     *
     * @param resources 为获取的json数据信息
     * @return 专题信息
     */
    public static Special listContentClassifyBySpecialId(String resources) {
        // Only empty input returns null. Parse failures still return a Special.
        if (StringUtil.isEmpty(resources))
            return null;

        Special special = new Special();
        List<Column> columns = new ArrayList<>();
        try {
            JSONObject data = filterData(resources);
            String logo = data.getString("bigResouceUrl");
            String title = data.getString("title");
            String summary = data.getString("introduction");
            String shareUrl = data.getString("shareUrl");
            JSONArray list = data.getJSONArray("list");
            // An empty column array still sets an empty, non-null column list.
            if (!isEmptyJSONArray(list)) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject column = list.getJSONObject(i);
                    Column template = new Column();
                    int id = column.getInt("id");
                    String name = column.getString("name");
                    template.setId(id);
                    template.setName(name);
                    columns.add(template);
                }
            }
            // These setters run only after every read above succeeds. Any failure therefore
            // returns a non-null Special with none of these fields set, not even the column list.
            special.setImgUrl(logo);
            special.setTitle(title);
            special.setSummary(summary);
            special.setShareUrl(shareUrl);
            special.setColumns(columns);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }

    /**
     * 功能:根据内容索引ID获取专题内容
     *
     * @param resources   为获取的json数据信息
     * @param countSortId 写入每条内容的countId
     * @return 内容数据信息
     */
    public static List<Content> listSpecialContentsByContentClassifyId(String resources, int countSortId) {
        if (StringUtil.isEmpty(resources))
            return null;

        // Returns null for empty input or an empty "list". Only JSONException is caught. A
        // JSONException partway through returns the items already added, while any other exception
        // reaches the caller, such as one from Gson in the styleType 12 branch.
        List<Content> contents = null;
        try {
            JSONObject data = filterData(resources);
            JSONArray list = data.getJSONArray("list");
            if (isEmptyJSONArray(list))
                return contents;
            contents = new ArrayList<>();
            for (int j = 0; j < list.length(); j++) {
                JSONObject jsonObject = list.getJSONObject(j);
                int id = jsonObject.getInt("originalId");
                int contentId = jsonObject.getInt("id");
                String date = jsonObject.getString("appPublishedTime");
                String title = jsonObject.getString("title");
                int type = jsonObject.getInt("contentType");
                int playCount = jsonObject.getInt("hits");
                String source = jsonObject.getString("source");

                //标签信息
                String tagName = "";
                // Fields guarded by has() are optional and default to "" or 0. Fields read below
                // without a guard are expected in every item.
                if (jsonObject.has("tagName")) {
                    tagName = jsonObject.getString("tagName");
                }

                //城市信息
                String city = "";
                if (jsonObject.has("city")) {
                    city = jsonObject.getString("city");
                }

                //查询分享链接
                String shareUrl = "";
                if (jsonObject.has("shareUrl")) {
                    shareUrl = jsonObject.getString("shareUrl");
                }

                //活动状态
                int status = 0;
                if (jsonObject.has("status")) {
                    status = jsonObject.getInt("status");
                }

                //现存参加人数
                int partCount = 0;
                if (jsonObject.has("participantsNumber")) {
                    partCount = jsonObject.getInt("participantsNumber");
                }
                //创建日期（读取但不使用）
                if (jsonObject.has("createdTime")) {
                    jsonObject.getString("createdTime");
                }
                //起始时间
                String startTime = "";
                if (jsonObject.has("startTime")) {
                    startTime = jsonObject.getString("startTime");
                }
                //结束时间
                String endTime = "";
                if (jsonObject.has("endTime")) {
                    endTime = jsonObject.getString("endTime");
                }
                //起始日期
                String startDate = "";
                if (jsonObject.has("startDate")) {
                    startDate = jsonObject.getString("startDate");
                }
                //结束日期
                String endDate = "";
                if (jsonObject.has("endDate")) {
                    endDate = jsonObject.getString("endDate");
                }
                //音频时长
                String duration = "";
                if (jsonObject.has("duration")) {
                    duration = jsonObject.getString("duration");
                }
                //置顶label
                int topCount = 0;
                if (jsonObject.has("topCount")) {
                    topCount = jsonObject.getInt("topCount");
                }
                //图片数量
                int imgCount = 0;
                if (jsonObject.has("imgCount")) {
                    imgCount = jsonObject.getInt("imgCount");
                }

                JSONArray imgList;
                jsonObject.getString("subhead");
                String summary = jsonObject.getString("summary");
                imgList = jsonObject.getJSONArray("imgList");
                String imgListJson = imgList.toString();
                String imageTextPictureListJson = "";
                if (jsonObject.has("imageTextPictureList")) {
                    JSONArray imageTextPictureList = jsonObject.getJSONArray("imageTextPictureList");
                    imageTextPictureListJson = imageTextPictureList.toString();
                }
                String style = jsonObject.getString("style");
                int styleType = jsonObject.getInt("styleType");
                int specialType = jsonObject.getInt("specialType");
                String pictureUrlsJson = "";
                if (jsonObject.has("pictureUrls")) {
                    JSONArray pictureUrls = jsonObject.getJSONArray("pictureUrls");
                    pictureUrlsJson = pictureUrls.toString();
                }

                //获取视频相关参数
                JSONObject playInfo = jsonObject.getJSONObject("playInfo");
                PlayInfoBean playInfoBean = new PlayInfoBean();
                String coverUrl = playInfo.getString("coverUrl");
                String playUrl = playInfo.getString("playUrl");
                int videoHeight = playInfo.getInt("videoHeight");
                int videoWidth = playInfo.getInt("videoWidth");

                playInfoBean.setPlayUrl(playUrl);
                playInfoBean.setCoverUrl(coverUrl);
                playInfoBean.setVideoHeight(videoHeight);
                playInfoBean.setVideoWidth(videoWidth);

                //频道相关参数
                JSONObject frechannelJSON = jsonObject.getJSONObject("frechannelJSON");
                String iconImagePath = frechannelJSON.getString("lconImagePath");
                String frechannelName = frechannelJSON.getString("name");
                int freChannelId = frechannelJSON.getInt("freChannelId");

                //链接及展示相关参数
                String newsUrl = jsonObject.getString("url");
                int isSourceShow = jsonObject.getInt("isSourceShow");
                int height = jsonObject.getInt("height");
                String redirectLabelText = jsonObject.getString("redirectLabelText");

                Content dayContent = new Content();

                // A missing isBlockChain defaults to 0.
                dayContent.setIsBlockChain(jsonObject.optInt("isBlockChain", 0));

                //img set
                List<String> pictureUrls = null;
                pictureUrls = parsePictureUrlsList(pictureUrlsJson);

                dayContent.setPictureUrls(pictureUrls);
                dayContent.setId(id);
                dayContent.setContentId(contentId);
                dayContent.setTitle(title);
                dayContent.setTagName(tagName);
                // Every item gets the same countSortId passed in by the caller.
                dayContent.setCountId(countSortId);
                dayContent.setSingleStyle(style);
                // The single appPublishedTime value fills both publish time fields.
                dayContent.setPublishTime(date);
                dayContent.setAppPublishTime(date);
                //按样式类型读取对应的图片字段
                if (styleType == 2) {
                    String longResoursePicUrl = jsonObject.getString("listThumbnail");
                    dayContent.setImgUrl(longResoursePicUrl);
                } else {
                    if (styleType == 3) {
                        String bigUrl = jsonObject.getString("bigUrl");
                        dayContent.setImgUrl(bigUrl);
                    } else if (styleType == 4) {
                        String pictureUrl = "";
                        if (jsonObject.has("pictureIds"))
                            pictureUrl = jsonObject.getJSONArray("pictureIds").toString();
                        pictureUrls = parsePictureUrlsList(pictureUrl);
                        dayContent.setPictureUrls(pictureUrls);
                    } else if (styleType == 7) {
                        String longResouceThumbnail = jsonObject.getString("longResouceThumbnail");
                        dayContent.setLongResouceThumbnail(longResouceThumbnail);
                    } else if (styleType == 12) {
                        Type smallSliceArrayType = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        // TypeToken keeps the List<StyleSliceArray> element type that erasure
                        // would drop. The cast to ArrayList holds because Gson builds an ArrayList
                        // by default for a List target.
                        List<StyleSliceArray> styleSliceArrays = gson.fromJson(jsonObject.getJSONArray("styleSmallSliceArray").toString(), smallSliceArrayType);
                        dayContent.setStyleSliceArrays((ArrayList<StyleSliceArray>) styleSliceArrays);
                    } else if (styleType == 10) {
                        List<String> slicePicUrls = parsePictureUrlsList(jsonObject.getJSONArray("slicePicUrls").toString());
                        dayContent.setSlicePicUrls(slicePicUrls);
                    } else if (styleType == 9) {
                        String blockPicThumbnail = jsonObject.getString("blockPicThumbnail");
                        dayContent.setBlockPicThumbnail(blockPicThumbnail);
                    }
                }

                dayContent.setPlayCount(playCount);
                dayContent.setContentType(type);
                dayContent.setFromFlag(1);
                dayContent.setPlayInfoBean(playInfoBean);
                dayContent.setVideo_type(jsonObject.optInt("type"));
                dayContent.setStyleType(styleType);
                dayContent.setSpecialType(specialType);
                dayContent.setIsSpecialContent(1);

                dayContent.setSource(source);
                // A non-empty summary is trimmed. Otherwise introduction is used as read, without
                // trimming.
                String back = "";
                if (!StringUtil.isEmpty(summary)) {
                    back = summary.trim();
                } else {
                    back = jsonObject.getString("introduction");
                }
                dayContent.setSummary(back);
                dayContent.setImgCount(imgCount);
                //活动相关参数
                dayContent.setCity(city);
                dayContent.setStartTime(startTime);
                dayContent.setEndTime(endTime);
                dayContent.setStartDate(startDate);
                dayContent.setEndDate(endDate);
                dayContent.setStatus(status);
                dayContent.setParticipantsNumber(partCount);
                dayContent.setShareUrl(shareUrl);
                dayContent.setDuration(duration);
                dayContent.setTopCount(topCount);

                //点赞相关
                String likeType = jsonObject.getString("likeType");
                // An empty likeType is replaced with "09".
                if (StringUtil.isEmpty(likeType))
                    likeType = "09";
                dayContent.setLikeType(likeType);
                dayContent.setLikesSupport(jsonObject.getInt("likesSupport"));
                // Only allowComment equal to 1 enables comments, and any other value disables
                // them.
                dayContent.setIsAllowComment(jsonObject.getInt("allowComment") == 1 ? true : false);
                // Images come from the first usable source: a non-empty imgList, then
                // imageTextPictureList, then a single Image built from listThumbnail. The length
                // check rejects "[]", which is 2 characters, so an empty array falls through to
                // the next source.
                if (!TextUtils.isEmpty(imgListJson) && imgListJson.length() > 2) {
                    dayContent.setImages(parseImgList(imgListJson));
                } else if (!TextUtils.isEmpty(imageTextPictureListJson) && imageTextPictureListJson.length() > 2) {
                    // Images can end up null here if this array fails to parse.
                    dayContent.setImages(parseImageTextPictureList(imageTextPictureListJson));
                } else {
                    // This fallback always yields exactly one Image, even when listThumbnail is
                    // empty.
                    String imgUrl = jsonObject.getString("listThumbnail");
                    List<Image> images = new ArrayList<>();
                    Image image = new Image();
                    image.setImgUrl(imgUrl);
                    images.add(image);
                    dayContent.setImages(images);
                }

                //新闻频道相关设置
                Content.FrechannelJSONBean frechannelJSONBean = new Content.FrechannelJSONBean(freChannelId, frechannelName, iconImagePath);
                dayContent.setFrechannelJSON(frechannelJSONBean);

                //链接及展示相关参数
                dayContent.setIsSourceShow(isSourceShow);
                dayContent.setHeight(height);
                dayContent.setRedirectLabelText(redirectLabelText);
                dayContent.setLink(newsUrl);

                // partCount is stored here and also as participantsNumber above, so both setters
                // receive the same value.
                dayContent.setPartCount(partCount);
                // Missing showAudio, acrossVertical and displayType default to 0, 1 and 0
                // respectively.
                dayContent.setShowAudio(jsonObject.getInt("showAudio", 0));
                int acrossVertical = jsonObject.getInt("acrossVertical", 1);
                int displayType = jsonObject.getInt("displayType", 0);
                dayContent.setAcrossVertical(acrossVertical);
                dayContent.setDisplayType(displayType);

                contents.add(dayContent);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

    /**
     * 功能:解析图文新闻实体集合
     *
     * @param imageTextPictureListJson 为获取的json数据信息
     * @return 图片信息
     */
    private static List<Image> parseImageTextPictureList(String imageTextPictureListJson) {
        // Returns null for empty input, an empty array, or a JSONException before the list is
        // created. A failure partway through the loop returns the images already added.
        if (StringUtil.isEmpty(imageTextPictureListJson))
            return null;
        List<Image> images = null;
        try {
            JSONArray jsonArray = new JSONArray(imageTextPictureListJson);
            if (!isEmptyJSONArray(jsonArray)) {
                images = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject image = jsonArray.getJSONObject(i);
                    String imageTextPictureUrl = image.getString("imageTextPictureUrl");
                    String bigUrl = image.getString("bigUrl");
                    Image newImage = new Image();
                    newImage.setImgUrl(imageTextPictureUrl);
                    newImage.setImgUrlBig(bigUrl);
                    images.add(newImage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return images;
    }


    /**
     * 功能:解析问卷信息
     *
     * @param surveyJson 为获取的json数据信息
     * @return 问卷信息
     */
    public static List<Content> listQuestionnaireByCode(String surveyJson) {
        // Returns null for empty input or an empty list. Every Exception is caught, so a failure
        // partway through returns the surveys already added. Each survey's id fills both id and
        // contentId, and its type is always SURVEY.
        if (StringUtil.isEmpty(surveyJson))
            return null;
        List<Content> contents = null;
        try {
            JSONObject jsonObject = filterData(surveyJson);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                contents = new ArrayList<>();
                // These are declared outside the loop, but a fresh Content is created per item, so
                // list entries never share an instance.
                Content content = null;
                JSONObject jsonObject2 = null;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject2 = jsonArray.getJSONObject(i);
                    int id = jsonObject2.getInt("id");
                    String title = jsonObject2.getString("title");
                    String startTime = jsonObject2.getString("startTime");
                    String endTime = jsonObject2.getString("endTime");
                    String explainPicUrl = jsonObject2.getString("focusThumbnail");

                    int status = jsonObject2.getInt("status");
                    boolean isDraw = jsonObject2.getBoolean("isDraw");
                    content = new Content();
                    content.setId(id);
                    content.setContentId(id);
                    content.setTitle(title);
                    content.setImgUrl(explainPicUrl);

                    content.setStatus(status);
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setIsDraw(isDraw);

                    content.setType(Content.Type.SURVEY);

                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }


    /**
     * 功能:获取问卷详情
     *
     * @param surveyDetailJson 为获取的json数据信息
     * @return 问卷详情
     */
    public static Content getQuestionnaireDetail(String surveyDetailJson) {
        // Never returns null, and empty input gives a blank Content. id and title are stored as
        // soon as they are read, so a failed read from introduction through shareUrl leaves only
        // those two set. Editor, editorId and text are stored as each one is read.
        Content content = new Content();
        if (StringUtil.isEmpty(surveyDetailJson))
            return content;
        String editor, editorId, text, summary, description, startTime, endTime, endDate, startDate, focusPicUrl, shareUrl;
        boolean isMultiagent, isSubmitDraw, isGrade;
        int focusPictureId, involvementNumber, relatedSubmitDrawid, drawMingrade, relatedGradeDrawid, status, participateNumber;
        boolean isMemberInfo;
        try {
            JSONObject jsonObject = filterData(surveyDetailJson);
            content.setId(jsonObject.getInt("id"));
            content.setTitle(jsonObject.getString("title"));
            summary = jsonObject.getString("introduction");
            description = jsonObject.getString("description");
            startTime = jsonObject.getString("startTime");
            endTime = jsonObject.getString("endTime");
            endDate = jsonObject.getString("endDate");
            startDate = jsonObject.getString("startDate");
            focusPictureId = jsonObject.getInt("focusPictureId");
            focusPicUrl = jsonObject.getString("focusPicUrl");
            involvementNumber = jsonObject.getInt("involvementNumber");
            isMultiagent = jsonObject.getBoolean("isMultiagent");
            isSubmitDraw = jsonObject.getBoolean("isSubmitDraw");
            relatedSubmitDrawid = jsonObject.getInt("relatedSubmitDrawid");
            isGrade = jsonObject.getBoolean("isGrade");
            drawMingrade = jsonObject.getInt("drawMingrade");
            relatedGradeDrawid = jsonObject.getInt("relatedGradeDrawid");
            status = jsonObject.getInt("status");
            participateNumber = jsonObject.getInt("participateNumber");
            isMemberInfo = jsonObject.getBoolean("isMemberInfo");
            shareUrl = jsonObject.getString("shareUrl");

            editor = jsonObject.getString("editor");
            content.setEditor(editor);
            editorId = jsonObject.getString("editorId");
            content.setEditorId(editorId);
            text = jsonObject.getString("text");
            content.setText(text);

            content.setSummary(summary);
            content.setDescription(description);
            content.setFocusPictureId(focusPictureId);
            content.setFocusPicUrl(focusPicUrl);
            content.setInvolvementNumber(involvementNumber);
            content.setIsMultiagent(isMultiagent);
            content.setIsSubmitDraw(isSubmitDraw);
            content.setIsMemberInfo(isMemberInfo);
            content.setRelatedSubmitDrawid(relatedSubmitDrawid);
            content.setIsGrade(isGrade);
            content.setDrawMingrade(drawMingrade);
            content.setRelatedGradeDrawid(relatedGradeDrawid);
            content.setShareUrl(shareUrl);

            content.setStartTime(startTime);
            content.setEndTime(endTime);
            content.setStartDate(startDate);
            content.setEndDate(endDate);
            // participateNumber is stored as participantsNumber, separately from
            // involvementNumber.
            content.setParticipantsNumber(participateNumber);
            content.setStatus(status);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }


    /**
     * 功能:专栏分类列表
     *
     * @param mainbodyListJson 为获取的json数据信息
     * @return 一级专栏列表
     */
    public static List<Content> getMainbodyList(String mainbodyListJson) {
        // Returns null for empty input or an empty list. A failure partway through returns only
        // the completed entries, because each entry is added only after its children are parsed.
        if (StringUtil.isEmpty(mainbodyListJson))
            return null;
        List<Content> contents = null;
        try {
            JSONObject jsonObject = filterData(mainbodyListJson);

            JSONObject jsonObject3;
            String mainbodyName, subChannelName;
            int childId, parentId;
            List<Content> subClassifyContents;

            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {


                contents = new ArrayList<>();
                Content content;//一级分类
                Content child;//二级分类

                JSONObject jsonObject2;
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject2 = jsonArray.getJSONObject(i);
                    int id = jsonObject2.getInt("id");//分类ID
                    parentId = id;


                    content = new Content();
                    mainbodyName = jsonObject2.getString("mainbodyName");//频道名称

                    int contentType = jsonObject2.getInt("type");
                    content.setId(parentId);
                    content.setContentId(parentId);
                    content.setMainbodyName(mainbodyName);
                    content.setType(contentType);


                    JSONArray jsonArray2 = jsonObject2.getJSONArray("classify");
                    // An empty classify array still gives an empty, non-null child list.
                    subClassifyContents = new ArrayList<>();
                    if (!isEmptyJSONArray(jsonArray2)) {
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            jsonObject3 = jsonArray2.getJSONObject(j);
                            childId = jsonObject3.getInt("childId");
                            subChannelName = jsonObject3.getString("childMainbodyName");

                            child = new Content();

                            child.setId(childId);
                            child.setContentId(childId);
                            child.setMainbodyName(subChannelName);

                            subClassifyContents.add(child);


                        }
                    }

                    // Only the first top-level entry is flagged as default, so the order of the
                    // list decides which entry it is.
                    if (i == 0) {
                        content.setIsdefult(true);
                    }

                    content.setClassifyContents(subClassifyContents);
                    contents.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contents;
    }
}
