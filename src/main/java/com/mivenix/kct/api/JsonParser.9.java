package com.mivenix.kct.api;

import android.text.TextUtils;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Segment;
import com.mivenix.kct.bean.Stream;
import com.mivenix.kct.bean.StyleFlashArray;
import com.mivenix.kct.bean.StyleRollArray;
import com.mivenix.kct.bean.StyleSliceArray;
import com.mivenix.kct.styletype.TemplateStyle;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn response text into beans. Each passes the raw text through filterData
 * before reading keys. Each handles empty input and parse failure in its own way, so check the
 * method before relying on a null or empty result.
 */
public class JsonParser {
    /**
     * Shared Gson used for playInfo and the style arrays. Any Date fields in those beans are read
     * with the pattern yyyy-MM-dd HH:mm:ss.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    /**
     * 查询抽奖占位列表
     */
    public static List<Content> listAwardByDrawRaffleId(String retStr) {
        try {
            // 数据为空时
            if (StringUtil.isEmpty(retStr))

            {
                // Empty input gives an empty list, while any parse failure gives null, so callers
                // must handle both.
                return new ArrayList();
            }

            // 正文列表集合
            List<Content> contentManagerList = new ArrayList<Content>();
            // 最初始的JSONObject 对象
            JSONObject jsonObject = filterData(retStr);

            // 根对象转换抽奖列表集合数据
            JSONArray jsonArray = jsonObject.getJSONArray("awards");

            // 抽奖列表循环
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    // 抽奖内容对象
                    Content content = new Content();
                    // 奖品图片
                    String resourceUrl = jsonObject2.getString("resourceUrl");
                    // 奖品详情
                    String details = jsonObject2.getString("details");
                    // 奖项
                    String awardName = jsonObject2.getString("awardName");
                    // 奖品图片
                    content.setResourceUrl(resourceUrl);
                    // 奖品详情
                    content.setDetails(details);
                    // 奖项
                    content.setAwardName(awardName);
                    contentManagerList.add(content);
                }
            }
            return contentManagerList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and the items parsed before it are discarded.
        return null;
    }

    /**
     * 抽奖id: 抽奖次数
     */
    public static Content getDrawRaffleTimes(String retStr) {
        try {
            // 数据为空时
            if (StringUtil.isEmpty(retStr))

            {
                // Empty input gives a blank Content, while a failure reading drawRaffleId or
                // surplusTimes gives null.
                return new Content();
            }

            // 抽奖次数
            Content content = new Content();
            // 根对象
            JSONObject jsonObject = filterData(retStr);
            // 抽奖id值
            int drawRaffleId = jsonObject.getInt("drawRaffleId");
            // 剩余抽奖次数
            int surplusTimes = jsonObject.getInt("surplusTimes");
            // 抽奖id
            content.setId(drawRaffleId);
            // 剩余抽奖次数
            content.setSurplusTimes(surplusTimes);
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 查询查询内容搜索
     */
    public static List<Content> searchContent(String s, String keyword) {
        // Empty input returns null here. The raffle and hot-word parsers return an empty result
        // instead.
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        // The list is created outside the try block, so if any field of an item fails to read, the
        // items already added are still returned, and that item and every later one are dropped.
        List<Content> contentManagerList = new ArrayList<Content>();
        JSONObject newsJSONObject;
        try {
            newsJSONObject = filterData(s);
            JSONArray jsonArray = newsJSONObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    int contentType = obj.getInt("contentType");
                    int specialType = obj.getInt("specialType");
                    int isStudy = obj.getInt("isStudy");
                    int styleType = obj.getInt("styleType");
                    int contentId = obj.getInt("contentId");
                    int id = obj.getInt("id");
                    String title = obj.getString("title");
                    String summary = obj.getString("summary");
                    int commentCount = obj.getInt("commentCount");
                    int participantsNumber = obj.getInt("participantsNumber");
                    int playCount = obj.getInt("playCount");
                    String publishTime = obj.getString("publishTime");// yyyy-MM-dd HH:mm:ss
                    String appPublishTime = obj.optString("appPublishTime"); // 跟publishTime格式一样，APP展示的时间
                    String startDate = obj.getString("startDate");
                    String endDate = obj.getString("endDate");
                    String startTime = obj.getString("startTime");
                    String endTime = obj.getString("endTime");
                    String imgUrl = obj.getString("imgUrl");
                    String introduction = obj.getString("introduction");
                    String address = obj.getString("address");
                    String memberNickname = obj.getString("memberNickname");
                    // The local names do not match what they hold. userId carries
                    // memberResourceUrl and coverImgUrl carries description, and each goes to the
                    // setter named after its key.
                    String userId = obj.getString("memberResourceUrl");
                    String coverImgUrl = obj.getString("description");
                    boolean isExistsStream = obj.getBoolean("isExistStream");
                    int stickStatus = obj.getInt("stickStatus");
                    int contentTag = obj.getInt("contentTag");
                    int imgCount = obj.getInt("imgCount");
                    int status = obj.getInt("status");
                    String style = obj.getString("style");
                    String source = obj.getString("source");
                    int whetherToLink = obj.getInt("whetherToLink");
                    int isLinkShare = obj.getInt("isLinkShare");
                    String externalLinkURL = obj.getString("externalLinkURL");
                    String url = obj.getString("url");
                    int isSourceShow = obj.getInt("isSourceShow");
                    int height = obj.getInt("height");
                    String redirectLabelText = obj.getString("redirectLabelText");
                    int fromFlag = obj.getInt("fromFlag");
                    JSONArray styleRollArray = obj.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = obj.getJSONArray("styleFlashArray");
                    JSONArray styleSliceArray = obj.getJSONArray("styleSliceArray");

                    JSONObject channelJSONJSON = obj.getJSONObject("channelJson");
                    // The key is spelled lconImagePath. It is read the same way from
                    // frechannelJSON below and from channelJson in the video detail parser.
                    String mediaHeadUrl = channelJSONJSON.getString("lconImagePath"); //媒体头像
                    String mediaName = channelJSONJSON.getString("name"); //媒体名称

                    JSONObject frechannelJSONJSON = obj.getJSONObject("frechannelJSON");
                    String channelImagePath = frechannelJSONJSON.getString("lconImagePath"); //频道
                    String channelName = frechannelJSONJSON.getString("name"); //频道
                    int freChannelId = frechannelJSONJSON.getInt("freChannelId"); //频道

                    Content content = new Content();

                    // isBlockChain is read with a default of 0.
                    content.setIsBlockChain(obj.optInt("isBlockChain", 0));

                    // Here allowComment is an int, and only 1 means comments are allowed. The
                    // video detail parser reads the same key as a boolean.
                    content.setIsAllowComment(obj.getInt("allowComment") == 1);
                    content.setLikesSupport(obj.getInt("likesSupport"));

                    content.setFromFlag(fromFlag);
                    // The one fromFlag value drives both the from flag and the special-content
                    // flag.
                    content.setIsSpecialContent(fromFlag);
                    content.setMediaName(mediaName); //媒体名称
                    content.setMediaHeadUrl(mediaHeadUrl); //媒体头像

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
                    content.setMemberResourceUrl(userId);
                    content.setIsStudy(isStudy);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(coverImgUrl);

                    content.setSubtitle(obj.getString("subTitle"));
                    content.setDuration(obj.getString("duration"));
                    // Reads the same keys as playCount and commentCount above and overwrites those
                    // values.
                    content.setPlayCount(obj.getInt("playCount"));
                    content.setTopCount(obj.getInt("topCount"));
                    content.setCommentCount(obj.getInt("commentCount"));
                    content.setShareUrl(obj.getString("shareUrl"));

                    JSONObject playInfoJSONObject = obj.getJSONObject("playInfo");
                    // When playInfo comes back null, the play info bean is left unset instead of
                    // calling toString on null.
                    if (playInfoJSONObject != null) {
                        content.setPlayInfoBean(gson.fromJson(playInfoJSONObject.toString(), PlayInfoBean.class));
                    }

                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);

                    content.setCity(obj.getString("city"));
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
                    content.setExistStream(isExistsStream);
                    // partCount and participantsNumber are set from the same key.
                    content.setPartCount(participantsNumber);

                    String imgList = obj.getJSONArray("imgList").toString();
                    // Content type 16 goes through parseImgListBYBaoLIao, and every other type
                    // uses parseImgList.
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(imgList));
                    } else {
                        content.setImages(parseImgList(imgList));
                    }

                    String pictureUrls = obj.getJSONArray("pictureUrls").toString();
                    content.setPictureUrls(parsePictureUrlsList(pictureUrls));

                    // This replaces the pictureUrls set just above with the url of each imgList
                    // entry. Style 4 below replaces it once more, so the last write decides what
                    // the item holds.
                    List<String> urlList = new ArrayList<>();
                    JSONArray imgUrlListArray = obj.getJSONArray("imgList");
                    for (int index = 0; index < imgUrlListArray.length(); index++) {
                        // Each imgList entry is read as a string and parsed again as an object, so
                        // every entry must be JSON object text.
                        JSONObject jsonObject = new JSONObject(imgUrlListArray.getString(index));
                        urlList.add(jsonObject.optString("url"));
                    }
                    content.setPictureUrls(urlList);

                    // Only the first matching branch runs. Content type 7 with style 5, 6 or 8
                    // fills the matching style array, and style 7 fills nothing here. Style 10 and
                    // 12 match for any content type. Content type 9 reaches its branch only when
                    // none of the earlier tests matched.
                    if (contentType == 7 && styleType == 5) {
                        Type listType = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        content.setStyleRollArrays((ArrayList<StyleRollArray>) gson.fromJson(styleRollArray.toString(), listType));
                    } else if (contentType == 7 && styleType == 6) {
                        Type listType = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        content.setStyleFlashArrays((ArrayList<StyleFlashArray>) gson.fromJson(styleFlashArray.toString(), listType));
                    } else if (contentType == 7 && styleType == 7) {
                    } else if (contentType == 7 && styleType == 8) {
                        Type listType = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        content.setStyleSliceArrays((ArrayList<StyleSliceArray>) gson.fromJson(styleSliceArray.toString(), listType));
                    } else if (styleType == 10) {
                        String slicePicUrls = obj.getJSONArray("slicePicUrls").toString();
                        content.setSlicePicUrls(parsePictureUrlsList(slicePicUrls));
                    } else if (styleType == 12) {
                        Type listType = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        JSONArray array = obj.getJSONArray("styleSmallSliceArray");
                        content.setStyleSliceArrays((ArrayList<StyleSliceArray>) gson.fromJson(array.toString(), listType));

                    } else if (contentType == 9) {
                        content.setVideo_type(obj.getInt("type"));
                    }

                    // The channel bean is built from frechannelJSON, separately from the media
                    // name and head image taken from channelJson above.
                    content.setFrechannelJSON(new Content.FrechannelJSONBean(freChannelId, channelName, channelImagePath));
                    content.setKeyword(keyword);
                    content.setClassfyStyleMode(obj.getInt("classfyStyleMode"));
                    content.setIndexMode(obj.getInt("indexMode"));

                    // This switch runs after the chain above. For style 10 and 12 it parses and
                    // sets the same fields a second time. For style 2, 3 and 4 it replaces the
                    // images, imgUrl and pictureUrls already set earlier in the loop.
                    switch (styleType) {
                        case 2:
                            //网民互动
                            String imgListStr = obj.getString("imgList");
                            content.setImages(parseSearchSmallImgList(imgListStr));
                            break;
                        case 3:
                            //新版图集
                            String bigUrl = obj.getString("bigUrl");
                            content.setImgUrl(bigUrl);
                            break;
                        case 4:
                            //自定义多图列表，没有pictureIds时沿用pictureUrls
                            String pictureIds = pictureUrls;
                            if (obj.has("pictureIds")) {
                                pictureIds = obj.getJSONArray("pictureIds").toString();
                            }
                            content.setPictureUrls(parsePictureUrlsList(pictureIds));
                            break;
                        case 7:
                            //长图
                            String longImageUrl = obj.getString("longResouceThumbnail");
                            content.setLongResouceThumbnail(longImageUrl);
                            break;
                        case 9:
                            //直播
                            String blockPicThumbnail = obj.getString("blockPicThumbnail");
                            content.setBlockPicThumbnail(blockPicThumbnail);
                            break;
                        case 10:
                            //图集
                            String slicePicUrls = obj.getJSONArray("slicePicUrls").toString();
                            content.setSlicePicUrls(parsePictureUrlsList(slicePicUrls));
                            break;
                        case 12:
                            //视觉动图
                            Type listType = new TypeToken<List<StyleSliceArray>>() {
                            }.getType();
                            JSONArray array = obj.getJSONArray("styleSmallSliceArray");
                            content.setStyleSliceArrays((ArrayList<StyleSliceArray>) gson.fromJson(array.toString(), listType));
                            break;
                    }

                    // These reads pass defaults: showAudio and displayType fall back to 0, and
                    // acrossVertical falls back to 1.
                    content.setShowAudio(obj.getInt("showAudio", 0));

                    int acrossVertical = obj.getInt("acrossVertical", 1);
                    int displayType = obj.getInt("displayType", 0);
                    content.setAcrossVertical(acrossVertical);
                    content.setDisplayType(displayType);

                    contentManagerList.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contentManagerList;
    }


    /**
     * 查询直播活动搜索数据
     */

    public static Huodong getSearchHuodongData(String object, String keyword) {
        // Empty input returns null. The result object exists before parsing, so after a
        // JSONException the caller gets total, pageNo and count if they were read, but no activity
        // list, because the list is attached only after the whole loop finishes. Only
        // JSONException is caught, so any other exception reaches the caller.
        Huodong huodong = new Huodong();
        if (TextUtils.isEmpty(object)) {
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = filterData(object);

            int total = jsonObject.getInt("total");
            int pageNo = jsonObject.getInt("pageNo");
            int count = jsonObject.getInt("count");
            huodong.setTotal(total);
            huodong.setPageNo(pageNo);
            huodong.setCount(count);
            JSONArray jsonArray = jsonObject.getJSONArray("activityList");
            List<HuodongListItem> huodongListItems = new ArrayList<HuodongListItem>();
            HuodongListItem huodongListItem = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                huodongListItem = new HuodongListItem();
                JSONObject obj = jsonArray.getJSONObject(i);

                int id = obj.getInt("id");
                String activityName = obj.getString("activityName");
                String activityTime = obj.getString("activityTime");
                String startTime = obj.getString("startTime");
                String endTime = obj.getString("endTime");
                String subject = obj.getString("subject");
                String form = obj.getString("form");
                String picUrl = obj.getString("pictureUrl");
                String bigPicUrl = obj.getString("bigPicUrl");
                String status = obj.getString("status");
                String description = obj.getString("description");
                String address = obj.getString("address");
                String city = obj.getString("city");
                int participantsNumber = obj.getInt("participantsNumber");
                String shareUrl = obj.getString("shareUrl");
                int whetherToLink = obj.getInt("whetherToLink");
                String url = obj.getString("externalLinkURL");
                int isLinkShare = obj.getInt("isLinkShare");
                String channelId = obj.getString("channelId");
                String channelName = obj.getString("channelName");
                String contentCreationTime = obj.getString("contentCreationTime");

                huodongListItem.setChannelId(channelId);
                huodongListItem.setChannelName(channelName);
                huodongListItem.setContentCreationTime(contentCreationTime);
                huodongListItem.setActivityName(activityName);
                huodongListItem.setActivityTime(activityTime);
                huodongListItem.setId(id);
                huodongListItem.setStartTime(startTime);
                huodongListItem.setEndTime(endTime);
                huodongListItem.setSubject(subject);
                huodongListItem.setForm(form);
                // The big picture is preferred, and pictureUrl is used only when bigPicUrl is
                // empty.
                huodongListItem.setPictureUrl(StringUtil.isEmpty(bigPicUrl) ? picUrl : bigPicUrl);
                huodongListItem.setStatus(status);
                huodongListItem.setDescription(description);
                huodongListItem.setAddress(address);
                huodongListItem.setCity(city);
                huodongListItem.setParticipantsNumber(participantsNumber);
                huodongListItem.setShareUrl(shareUrl);
                huodongListItem.setWhetherToLink(whetherToLink);
                huodongListItem.setExternalLinkURL(url);
                huodongListItem.setIsLinkShare(isLinkShare);
                huodongListItem.setKeyword(keyword);
                huodongListItem.setSummarySth(obj.optString("summarySth"));
                huodongListItem.setSummaryStatus(obj.optBoolean("summaryStatus"));
                /**添加赞助商*/
                JSONArray sponsorArray = obj.getJSONArray("sponsorUrlList");
                List<SponsorUrlListItem> sponsorsList = null;
                sponsorsList = new ArrayList<SponsorUrlListItem>();
                SponsorUrlListItem sponsorItem = null;
                // Each activity gets its own sponsor list, which is empty when sponsorUrlList has
                // no entries.
                for (int k = 0; k < sponsorArray.length(); k++) {
                    sponsorItem = new SponsorUrlListItem();
                    JSONObject sponsorObj = sponsorArray.getJSONObject(k);
                    String sponsor = sponsorObj.getString("sponsor");
                    String linkAddress = sponsorObj.getString("linkAddress");
                    sponsorItem.setSponsor(sponsor);
                    sponsorItem.setLinkAddress(linkAddress);
                    sponsorsList.add(sponsorItem);
                }
                huodongListItem.setSponsorUrlList(sponsorsList);
                huodongListItems.add(huodongListItem);
            }
            huodong.setActivityList(huodongListItems);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return huodong;
    }

    /**
     * 查询热搜搜索词
     *
     * @throws JSONException
     */
    public static List<Content> listHotSearchWord(String s) throws JSONException {

        // The list exists before the empty check, so empty input yields an empty list. A failure
        // partway keeps the words already read. Every exception from parsing is caught below, so
        // the declared JSONException is not thrown by the parsing steps.
        List<Content> contentManagerList = new ArrayList<Content>();

        // 数据为空时搜索词返回空的搜索词集合
        if (StringUtil.isEmpty(s)) {
            return contentManagerList;
        }

        try {
            // 最初的JSONObject对象
            JSONObject jsonObject = filterData(s);
            // 获取热搜词列表数据
            JSONArray jsonArray = jsonObject.getJSONArray("listWord");

            if (!isEmptyJSONArray(jsonArray)) {
                // 搜索词循环遍历
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);

                    // 对象
                    Content content = new Content();

                    // 搜索词标题
                    String allTitle = obj.getString("allTitle");
                    // 搜索词关键字
                    String keyWord = obj.getString("word");

                    content.setTitle(allTitle);
                    content.setKeyword(keyWord);

                    contentManagerList.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contentManagerList;
    }


    /**
     * 解析视频内容详情(搜索)
     */
    public static Content getVideoContentById(String retStr) {
        Content content = new Content();

        if (StringUtil.isEmpty(retStr)) {
            return content;
        }

        try {
            //防止javascript攻击
            JSONObject jSONObject = XSSHTMLEncode.htmlEncode(filterData(retStr));

            content.setPlayCount(jSONObject == null ? 0 : jSONObject.optInt("playCount", 0));
            String channelId = jSONObject.getString("channelId");
            String channelName = jSONObject.getString("channelName");
            String contentCreationTime = jSONObject.getString("contentCreationTime");
            content.setChannelId(channelId);
            content.setChannelName(channelName);
            content.setContentCreationTime(contentCreationTime);
            content.setEditor(jSONObject.getString("editor"));
            content.setEditorId(jSONObject.getString("editorId"));
            content.setRootJson(jSONObject.toString());

            content.setId(jSONObject.getInt("id"));
            content.setContentId(jSONObject.getInt("contentId"));
            content.setCode(jSONObject.getString("code"));
            content.setTitle(jSONObject.getString("title"));
            // subtitle and subTitle are two different keys. The first goes to the subtitle field,
            // and the second is only the last fallback for the summary.
            content.setSubtitle(jSONObject.getString("subtitle"));
            content.setImgUrl(jSONObject.getString("imgUrl"));
            content.setPublishTime(jSONObject.getString("publishTime"));
            content.setAppPublishTime(jSONObject.optString("appPublishTime"));
            content.setText(jSONObject.getString("text"));

            // The summary takes introduction if it is non-empty, else summary, else subTitle. For
            // example, an empty introduction with summary "abc" gives "abc".
            String subTitle = jSONObject.getString("subTitle");
            String introduction = jSONObject.getString("introduction");
            String summary = jSONObject.getString("summary");
            if (!StringUtil.isEmpty(introduction)) {
                subTitle = introduction;
            } else if (!StringUtil.isEmpty(summary)) {
                subTitle = summary;
            }

            content.setSummary(subTitle);
            content.setTopCount(jSONObject.getInt("topCount"));
            content.setShareUrl(jSONObject.getString("shareUrl"));
            content.setCommentCount(jSONObject.getInt("commentCount"));
            // In this payload allowComment is a boolean.
            content.setIsAllowComment(jSONObject.getBoolean("allowComment"));
            content.setLikesSupport(jSONObject.getInt("likesSupport"));

            content.setSource(jSONObject.getString("source"));
            // userLikes is stored through setIsTop.
            content.setIsTop(jSONObject.getInt("userLikes"));
            String likeType = jSONObject.getString("likeType");
            if (StringUtil.isEmpty(likeType)) {
                // An empty likeType falls back to "09".
                likeType = "09";
            }
            content.setLikeType(likeType);
            int contentType = jSONObject.getInt("contentType");

            int isCollect = jSONObject.getInt("isCollect");
            JSONObject channelObj = jSONObject.getJSONObject("channelJson");
            /**
             * 正文中的channelJson
             */
            String mediaId = channelObj.getString("id");
            String mediaName = channelObj.getString("name");
            String mediaHeadUrl = channelObj.getString("lconImagePath");
            content.setMediaId(mediaId);
            // An empty channel id gives frechannelId 0. A non-numeric id throws, and the catch
            // below then returns content holding only the fields set before this point.
            content.setFrechannelId(TextUtils.isEmpty(mediaId) ? 0 : Integer.parseInt(mediaId));
            content.setIsCollect(isCollect);
            // The video type is set only if parsing reaches this line.
            content.setType(Content.Type.VIDEO);
            content.setPoints(jSONObject.getInt("points"));

            JSONArray videoArray = jSONObject.getJSONArray("videoList");
            List<Segment> segments = new ArrayList<Segment>();
            if (!isEmptyJSONArray(videoArray)) {
                // Each videoList entry becomes one Segment. An entry with no playUrls still adds a
                // segment with an empty stream list.
                for (int i = 0; i < videoArray.length(); i++) {
                    Segment segment = new Segment();
                    JSONObject obj = videoArray.getJSONObject(i);

                    String varStreamName = obj.getString("title");
                    JSONArray videoPlayListArray = obj.getJSONArray("playUrls");
                    List<Stream> streams = new ArrayList<Stream>();
                    if (!isEmptyJSONArray(videoPlayListArray)) {
                        for (int j = 0; j < videoPlayListArray.length(); j++) {
                            Stream stream = new Stream();
                            JSONObject objJSONObject = videoPlayListArray.getJSONObject(j);

                            stream.setBitStreamName(objJSONObject.getString("bitStreamName"));
                            stream.setPlayUrl(objJSONObject.getString("playUrl"));
                            stream.setCoverUrl(objJSONObject.getString("coverUrl"));
                            streams.add(stream);
                        }
                    }
                    segment.setTitle(varStreamName);
                    segment.setStreamList(streams);
                    segments.add(segment);
                }
            }
            content.setSegments(segments);
            //相关视频列表
            JSONArray relatedList = jSONObject.getJSONArray("relatedList");
            List<Content> relatedList2 = new ArrayList<Content>();
            if (!isEmptyJSONArray(relatedList)) {
                for (int i = 0; i < relatedList.length(); i++) {
                    Content relateContent = new Content();
                    JSONObject obj = relatedList.getJSONObject(i);
                    relateContent.setContentType(obj.getInt("contentType"));
                    relateContent.setId(obj.getInt("id"));
                    relateContent.setContentId(obj.getInt("contentId"));
                    relateContent.setTitle(obj.getString("title"));
                    relateContent.setDuration(obj.getString("duration"));
                    relateContent.setPublishTime(obj.getString("publishTime"));
                    relateContent.setAppPublishTime(obj.optString("appPublishTime"));
                    relateContent.setPlayCount(obj.getInt("playCount"));
                    relateContent.setImgUrl(obj.getString("imgUrl"));
                    relateContent.setFromFlag(obj.getInt("fromFlag"));

                    relatedList2.add(relateContent);
                }
            }
            content.setRelatedContents(relatedList2);

            JSONObject templateStyleJSON = jSONObject.getJSONObject("templateStyle");
            if (!TextUtils.isEmpty(templateStyleJSON.toString())) {
                TemplateStyle templateStyle = new TemplateStyle();
                templateStyle.setIsDisplayCollection(templateStyleJSON.getBoolean("isDisplayCollection"));
                templateStyle.setIsDisplayShare(templateStyleJSON.getBoolean("isDisplayShare"));
                templateStyle.setIsSupportComment(templateStyleJSON.getBoolean("isSupportComment"));
                templateStyle.setIsSupportRelatedVideo(templateStyleJSON.getBoolean("isSupportRelatedVideo"));
                templateStyle.setIsSupportDescription(templateStyleJSON.getBoolean("isSupportDescription"));
                content.setTemplateStyle(templateStyle);
            }

            content.setSummaryStatus(jSONObject.optBoolean("summaryStatus"));
            content.setSummarySth(jSONObject.optString("summarySth"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On failure the partly filled content is returned, never null. Empty input returns a
        // blank one.
        return content;
    }

}
