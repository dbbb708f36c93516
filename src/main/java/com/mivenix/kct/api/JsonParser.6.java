package com.mivenix.kct.api;

import android.text.TextUtils;

import com.mivenix.kct.bean.Ad;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.bean.Survey;
import com.mivenix.kct.bean.Vote;
import com.mivenix.kct.bean.VoteItem;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn server JSON into beans. Most of them return null on empty input and
 * print JSON errors instead of throwing them; parsePoliticalByHuiXin is the exception, because it
 * throws to its caller.
 */
public class JsonParser {

    /**
     * Builds one Content per array element. Unlike the other parsers, this one returns an empty
     * list rather than null for an empty array. Any JSONException is thrown to the caller, so one
     * bad element discards the whole page.
     */
    public static List<Content> parsePoliticalByHuiXin(JSONArray array, boolean isHasTopView) throws JSONException {
        List<Content> datas = new ArrayList<>();
        if (isEmptyJSONArray(array)) {
            return datas;
        }

        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            int contentType = json.getInt("contentType");
            int specialType = json.getInt("specialType");
            int id = json.getInt("id");
            int contentId = json.getInt("contentId");
            String contentTitle = json.getString("contentTitle");
            String summary = json.getString("summary");
            int commentCount = json.getInt("commentCount");
            int participantsNumber = json.getInt("participantsNumber");
            int playCount = json.getInt("playCount");
            String publishTime = json.optString("appPublishTime");
            String appPublishTime = json.optString("appPublishTime");
            String startDate = json.getString("startDate");
            String endDate = json.getString("endDate");
            String startTime = json.getString("startTime");
            String endTime = json.getString("endTime");
            String imgUrl = json.getString("imgUrl");
            String introduction = json.getString("introduction");
            String address = json.getString("address");
            String memberNickname = json.getString("memberNickname");
            String memberResourceUrl = json.getString("memberResourceUrl");
            // description and introduction are both filled from the "introduction" key.
            String description = json.getString("introduction");
            Boolean isExistStream = json.getBoolean("isExistStream", false);
            int stickStatus = json.getInt("stickStatus");
            int contentTag = json.getInt("contentTag");
            int imgCount = json.getInt("imgCount");
            int status = json.getInt("status");
            String style = json.getString("style");

            Content itemData = new Content();
            itemData.setId(id);
            itemData.setIsHasTopView(isHasTopView);
            itemData.setContentId(contentId);
            itemData.setTitle(contentTitle);
            itemData.setContentType(contentType);
            itemData.setSpecialType(specialType);
            itemData.setSummary(summary);
            itemData.setPublishTime(publishTime);
            itemData.setAppPublishTime(appPublishTime);
            itemData.setPlayCount(playCount);
            itemData.setCommentCount(commentCount);
            itemData.setSingleStyle(style);
            itemData.setIntroduction(introduction);
            itemData.setAddress(address);
            itemData.setMemberNickname(memberNickname);
            itemData.setMemberResourceUrl(memberResourceUrl);
            itemData.setContentTag(contentTag);
            itemData.setStickStatus(stickStatus);
            itemData.setDescription(description);
            itemData.setSubtitle(json.getString("subTitle"));
            itemData.setDuration(json.getString("duration"));
            itemData.setPlayCount(json.getInt("playCount"));
            itemData.setTopCount(json.getInt("topCount"));
            itemData.setCommentCount(json.getInt("commentCount"));
            itemData.setShareUrl(json.getString("shareUrl"));
            itemData.setImgUrl(imgUrl);
            itemData.setImgCount(imgCount);
            itemData.setCity(json.getString("city"));
            itemData.setStartTime(startTime);
            itemData.setEndTime(endTime);
            itemData.setStatus(status);
            itemData.setStartDate(startDate);
            itemData.setEndDate(endDate);
            itemData.setParticipantsNumber(participantsNumber);
            itemData.setExistStream(isExistStream);
            // The participant count is stored twice, as participantsNumber and as partCount.
            itemData.setPartCount(participantsNumber);

            // imgList is turned back into a string and parsed again by the image helpers. An empty
            // array therefore leaves images null, not empty.
            JSONArray imgList = json.getJSONArray("imgList");
            // 爆料内容（类型 16）的图片地址以数组形式存放在 url 字段中
            if (contentType == 16) {
                itemData.setImages(parseImgListBYBaoLIao(imgList.toString()));
            } else {
                itemData.setImages(parseImgList(imgList.toString()));
            }
            datas.add(itemData);
        }
        return datas;
    }

    /**
     * 获取栏目页数据
     */

    public static List<Content> getColumnHomePageData(String result) {
        // Returns null for empty input, for an empty contentList, and for any style other than 1,
        // 2 or 3.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        // netDatas is created before each loop. A JSONException part way through returns the items
        // parsed so far, not null.
        List<Content> netDatas = null;
        try {
            JSONObject json = filterData(result);
            int style = json.getInt("style");

            JSONArray contentList = json.getJSONArray("contentList");
            // Style 1 is the full list layout. Every field is read, and images are parsed with
            // parseImgList.
            if (style == 1) {
                if (isEmptyJSONArray(contentList)) {
                    return null;
                }
                netDatas = new ArrayList<>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject itemjson = contentList.getJSONObject(i);
                    int contentType = itemjson.getInt("contentType");
                    int id = itemjson.getInt("id");
                    int contentId = itemjson.getInt("contentId");
                    String title = itemjson.getString("title");
                    String summary = itemjson.getString("summary");
                    int commentCount = itemjson.getInt("commentCount");
                    int participantsNumber = itemjson.getInt("participantsNumber");
                    int playCount = itemjson.getInt("playCount");
                    String publishTime = itemjson.getString("publishTime");
                    String appPublishTime = itemjson.optString("appPublishTime");
                    String startDate = itemjson.getString("startDate");
                    String endDate = itemjson.getString("endDate");
                    String startTime = itemjson.getString("startTime");
                    String endTime = itemjson.getString("endTime");
                    String imgUrl = itemjson.getString("imgUrl");
                    int imgCount = itemjson.getInt("imgCount");
                    int status = itemjson.getInt("status");
                    String style1 = itemjson.getString("style");

                    Content itemData = new Content();
                    itemData.setId(id);
                    itemData.setContentId(contentId);
                    itemData.setTitle(title);
                    itemData.setContentType(contentType);
                    itemData.setSummary(summary);
                    itemData.setPublishTime(publishTime);
                    itemData.setAppPublishTime(appPublishTime);
                    itemData.setPlayCount(playCount);
                    itemData.setCommentCount(commentCount);
                    itemData.setSingleStyle(style1);
                    itemData.setSubtitle(itemjson.getString("subTitle"));
                    itemData.setDuration(itemjson.getString("duration"));
                    itemData.setPlayCount(itemjson.getInt("playCount"));
                    itemData.setTopCount(itemjson.getInt("topCount"));
                    itemData.setCommentCount(itemjson.getInt("commentCount"));
                    itemData.setShareUrl(itemjson.getString("shareUrl"));
                    itemData.setDuration(itemjson.getString("duration"));
                    itemData.setImgUrl(imgUrl);
                    itemData.setImgCount(imgCount);
                    itemData.setCity(itemjson.getString("city"));
                    itemData.setStartTime(startTime);
                    itemData.setEndTime(endTime);
                    itemData.setStatus(status);
                    itemData.setStartDate(startDate);
                    itemData.setEndDate(endDate);
                    itemData.setParticipantsNumber(participantsNumber);
                    itemData.setPartCount(participantsNumber);

                    JSONArray imgList = itemjson.getJSONArray("imgList");
                    itemData.setImages(parseImgList(imgList.toString()));
                    netDatas.add(itemData);
                }
            } else if (style == 2) {
                if (isEmptyJSONArray(contentList)) {
                    return null;
                }
                netDatas = new ArrayList<>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject itemjson = contentList.getJSONObject(i);

                    Content itemData = new Content();

                    itemData.setContentType(itemjson.getInt("contentType"));
                    itemData.setId(itemjson.getInt("id"));
                    itemData.setContentId(itemjson.getInt("contentId"));
                    itemData.setTitle(itemjson.getString("title"));
                    itemData.setSubtitle(itemjson.getString("subTitle"));
                    itemData.setDuration(itemjson.getString("duration"));
                    itemData.setImgUrl(itemjson.getString("imgUrl"));
                    itemData.setPublishTime(itemjson.getString("publishTime"));
                    itemData.setAppPublishTime(itemjson.optString("appPublishTime"));
                    itemData.setPlayCount(itemjson.getInt("playCount"));
                    itemData.setTopCount(itemjson.getInt("topCount"));
                    itemData.setCommentCount(itemjson.getInt("commentCount"));
                    itemData.setShareUrl(itemjson.getString("shareUrl"));
                    itemData.setDuration(itemjson.getString("duration"));
                    // playInfo arrives as a string containing JSON, so it is parsed a second time
                    // into its own object.
                    String playInfoString = itemjson.getString("playInfo");
                    JSONObject playInfo = new JSONObject(playInfoString);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String playUrl = playInfo.getString("playUrl");
                    String coverUrl = playInfo.getString("coverUrl");
                    int videoHeight = playInfo.getInt("videoHeight");
                    int videoWidth = playInfo.getInt("videoWidth");
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setCoverUrl(coverUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);
                    itemData.setPlayInfoBean(playInfoBean);
                    netDatas.add(itemData);
                }
            } else if (style == 3) {
                if (isEmptyJSONArray(contentList)) {
                    return null;
                }
                netDatas = new ArrayList<>();
                for (int i = 0; i < contentList.length(); i++) {
                    JSONObject itemjson = contentList.getJSONObject(i);
                    int contentType = itemjson.getInt("contentType");
                    int id = itemjson.getInt("id");
                    int contentId = itemjson.getInt("contentId");
                    String title = itemjson.getString("title");
                    String imgUrl = itemjson.getString("imgUrl");
                    int imgCount = itemjson.getInt("imgCount");
                    int commentCount = itemjson.getInt("commentCount");
                    int playCount = itemjson.getInt("playCount");
                    String duration = itemjson.getString("duration");

                    Content itemData = new Content();
                    itemData.setDuration(duration);
                    itemData.setId(id);
                    itemData.setContentId(contentId);
                    itemData.setTitle(title);
                    itemData.setContentType(contentType);
                    itemData.setImgUrl(imgUrl);
                    itemData.setImgCount(imgCount);
                    itemData.setPlayCount(playCount);
                    itemData.setCommentCount(commentCount);
                    JSONArray imgList = itemjson.getJSONArray("imgList");
                    itemData.setImages(parseImgList(imgList.toString()));
                    netDatas.add(itemData);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return netDatas;
    }

    private static List<Image> parseImgListBYBaoLIao(String imgsStr) {
        if (StringUtil.isEmpty(imgsStr)) {
            return null;
        }
        List<Image> imgs = null;
        JSONArray jsonA = null;
        try {
            jsonA = new JSONArray(imgsStr);
            // Returns null for an empty array. On a parse error partway through, the images
            // collected so far are returned. Empty URL strings are not filtered out.
            if (isEmptyJSONArray(jsonA)) {
                return imgs;
            }
            imgs = new ArrayList<Image>();
            // Each element's "url" field holds a JSON array encoded as a string. All of those URLs
            // are flattened into one list in order. For example,
            // [{"url":"[\"a\",\"b\"]"},{"url":"[\"c\"]"}] gives images a, b, c.
            for (int cd = 0; cd < jsonA.length(); cd++) {
                JSONObject objt = jsonA.getJSONObject(cd);
                String urls = objt.getString("url");
                JSONArray jsonAT = new JSONArray(urls);
                for (int ct = 0; ct < jsonAT.length(); ct++) {
                    String obj = jsonAT.get(ct).toString();
                    Image img = new Image();
                    img.setImgUrl(obj.toString());
                    imgs.add(img);
                }

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return imgs;
    }

    /**
     * Expects a flat JSON array of strings. Returns null for empty input or an empty array.
     * Catching Exception also covers errors other than JSON parsing, and in that case a partial
     * list is returned.
     */
    public static ArrayList<String> parsePictureUrlsList(String imgsStr) {
        if (StringUtil.isEmpty(imgsStr)) {
            return null;
        }
        ArrayList<String> urlList = null;
        JSONArray jsonA = null;
        try {
            jsonA = new JSONArray(imgsStr);
            if (isEmptyJSONArray(jsonA)) {
                return null;
            }
            urlList = new ArrayList<String>();
            for (int cd = 0; cd < jsonA.length(); cd++) {
                String obj = jsonA.getString(cd);
                urlList.add(obj);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return urlList;
    }

    private static List<Image> parseSearchSmallImgList(String imgsStr) {
        if (StringUtil.isEmpty(imgsStr)) {
            return null;
        }
        List<Image> imgs = null;
        JSONArray jsonA = null;
        try {
            jsonA = new JSONArray(imgsStr);
            if (isEmptyJSONArray(jsonA)) {
                return imgs;
            }
            imgs = new ArrayList<Image>();
            for (int cd = 0; cd < jsonA.length(); cd++) {
                JSONObject objt = jsonA.getJSONObject(cd);
                String url = objt.getString("url");
                String bigUrl = objt.getString("bigUrl");
                String longPicUrl = objt.getString("longPicUrl");
                String longResouceThumbnail = objt.getString("longResouceThumbnail");
                String blockPicThumbnail = objt.getString("blockPicThumbnail");
                Image img = new Image();
                // Entries with all five fields empty are skipped. A kept entry uses the first
                // non-empty value from url, bigUrl, longPicUrl and blockPicThumbnail. If only
                // longResouceThumbnail is set, the entry is still added, with an empty url.
                if (!(TextUtils.isEmpty(url) && TextUtils.isEmpty(bigUrl) && TextUtils.isEmpty(longPicUrl) && TextUtils.isEmpty(longResouceThumbnail) && TextUtils.isEmpty(blockPicThumbnail))) {
                    if (StringUtil.isEmpty(url)) {
                        if (!StringUtil.isEmpty(bigUrl)) {
                            url = bigUrl;
                        } else if (!StringUtil.isEmpty(longPicUrl) || !StringUtil.isEmpty(longPicUrl)) {
                            url = longPicUrl;
                        } else if (!StringUtil.isEmpty(blockPicThumbnail)) {
                            url = blockPicThumbnail;
                        } else {
                            url = "";
                        }
                    }
                    img.setImgUrl(url);
                    imgs.add(img);
                }

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return imgs;
    }

    private static List<Image> parseImgList(String imgsStr) {
        if (StringUtil.isEmpty(imgsStr)) {
            return null;
        }
        List<Image> imgs = null;
        JSONArray jsonA = null;
        try {
            jsonA = new JSONArray(imgsStr);
            // Returns null rather than an empty list, so callers' getImages can be null.
            if (isEmptyJSONArray(jsonA)) {
                return imgs;
            }
            imgs = new ArrayList<Image>();
            for (int cd = 0; cd < jsonA.length(); cd++) {
                JSONObject objt = jsonA.getJSONObject(cd);
                String url = objt.getString("url");
                String bigUrl = objt.getString("bigUrl");
                String longPicUrl = objt.getString("longPicUrl");
                String longResouceThumbnail = objt.getString("longResouceThumbnail");
                String blockPicThumbnail = objt.getString("blockPicThumbnail");
                Image img = new Image();
                img.setImgUrl(url);
                img.setImgUrlBig(bigUrl);
                img.setLongPicUrl(longPicUrl);
                img.setLongResouceThumbnail(longResouceThumbnail);
                img.setBlockPicThumbnail(blockPicThumbnail);
                // Drops an image only when all five fields are empty. One non-empty field is
                // enough to keep it.
                if (!(TextUtils.isEmpty(url) && TextUtils.isEmpty(bigUrl) && TextUtils.isEmpty(longPicUrl) && TextUtils.isEmpty(longResouceThumbnail) && TextUtils.isEmpty(blockPicThumbnail))) {
                    imgs.add(img);
                }

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return imgs;
    }

    /**
     * 解析图片数组（只有图片）
     */
    public static ArrayList<String> parseImgsArray(String imgsStr) {
        if (StringUtil.isEmpty(imgsStr)) {
            return null;
        }
        ArrayList<String> imgs = null;
        JSONArray jsonA = null;
        try {
            jsonA = new JSONArray(imgsStr);
            if (isEmptyJSONArray(jsonA)) {
                return null;
            }
            imgs = new ArrayList<String>();
            for (int cd = 0; cd < jsonA.length(); cd++) {
                String obj = jsonA.getString(cd);
                imgs.add(obj);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return imgs;
    }

    /**
     * 根据id获取正文详情
     */
    public static Content getImageTextContentById(String result) {
        // Returns null for empty input. Otherwise the result carries a NEWS type and the encoded
        // root JSON for later use.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        Content netData = null;
        try {
            // Every field below is read after htmlEncode has been applied to the whole object. The
            // stored text and the rootJson string are therefore the encoded forms, not the raw
            // response.
            JSONObject json = XSSHTMLEncode.htmlEncode(filterData(result));
            int id = json.getInt("id");
            int contentId = json.getInt("contentId");
            String code = json.getString("code");
            String title = json.getString("title");
            String reporterFreIds = json.getString("reporterFreIds");
            String imgUrl = json.getString("imgUrl");
            String source = json.getString("source");
            String publishTime = json.getString("publishTime");
            String appPublishTime = json.optString("appPublishTime");
            String text = json.getString("text");
            int topCount = json.getInt("topCount");
            String shareUrl = json.getString("shareUrl");
            String subtitle = json.getString("subtitle");
            String summary = json.getString("summary");
            int points = json.getInt("points");
            boolean allowComment = json.getBoolean("allowComment");
            int commentCount = json.getInt("commentCount");
            int isCollect = json.getInt("isCollect");
            String channelId = json.getString("channelId");
            String channelName = json.getString("channelName");
            String contentCreationTime = json.getString("contentCreationTime");
            JSONObject channelJson = json.getJSONObject("channelJson");
            String mediaId = channelJson.getString("id");
            String mediaName = channelJson.getString("name");
            String mediaHeadUrl = channelJson.getString("lconImagePath");

            // From this point on, a JSONException leaves netData partly filled, and that partial
            // object is still returned. An exception before this line returns null.
            netData = new Content();
            // The full-screen share poster is shown only when the flag is exactly 1.
            netData.setShowOne(json.optInt("enableFullScreenSharePoster") == 1 ? true : false);
            netData.setShareOneImageUrl(json.optString("fullScreenSharePosterUrl"));
            String summarySth = json.optString("summarySth");
            // summaryStatus, likeType and allowLikes use opt reads, unlike most fields here, which
            // use get.
            netData.setSummaryStatus(json.optBoolean("summaryStatus"));
            netData.setSummarySth(summarySth);
            // showAudio defaults to 0 when read with this overload.
            netData.setShowAudio(json.getInt("showAudio", 0));
            netData.setLikeType(json.optString("likeType"));
            netData.setAllowLikes(json.optBoolean("allowLikes"));
            netData.setChannelId(channelId);
            netData.setChannelName(channelName);
            netData.setContentCreationTime(contentCreationTime);
            netData.setIsCollect(isCollect);
            netData.setRootJson(json.toString());
            netData.setId(id);
            netData.setContentId(contentId);
            netData.setCode(code);
            netData.setTitle(title);
            netData.setReporterFreIds(reporterFreIds);
            netData.setSubtitle(subtitle);
            netData.setImgUrl(imgUrl);
            netData.setSource(source);
            netData.setPublishTime(publishTime);
            netData.setAppPublishTime(appPublishTime);
            netData.setText(text);
            netData.setTopCount(topCount);
            netData.setCommentCount(commentCount);
            netData.setShareUrl(shareUrl);
            netData.setPoints(points);
            netData.setType(Content.Type.NEWS);
            netData.setIsAllowComment(allowComment);
            String introduction = json.getString("introduction");
            String subTitle = json.getString("subTitle");
            // The summary falls back in order: introduction, then "subTitle", then "summary". For
            // example, introduction "" and subTitle "X" give "X". Note that setSubtitle above
            // reads the lowercase "subtitle" key, while this fallback reads "subTitle".
            netData.setSummary(StringUtil.isEmpty(introduction) ? (StringUtil.isEmpty(subTitle) ? summary : subTitle) : introduction);

            netData.setMediaId(mediaId);
            netData.setMediaHeadUrl(mediaHeadUrl);
            netData.setMediaName(mediaName);
            // An empty mediaId maps to 0. Any other value goes through Integer.parseInt, so a
            // non-numeric id throws NumberFormatException. The catch below only handles
            // JSONException, so that error reaches the caller.
            netData.setFrechannelId(TextUtils.isEmpty(mediaId) ? 0 : Integer.parseInt(mediaId));
            netData.setEditor(json.getString("editor"));
            netData.setEditorId(json.getString("editorId"));

            JSONArray ads = json.getJSONArray("ads");
            List<Ad> items = new ArrayList<Ad>();
            if (!isEmptyJSONArray(ads)) {
                for (int i = 0; i < ads.length(); i++) {
                    JSONObject adJson = ads.getJSONObject(i);
                    int adId = adJson.getInt("adId");
                    String adTitle = adJson.getString("title");
                    String adImgUrl = adJson.getString("imgUrl");
                    String adLink = adJson.getString("link");
                    String adText = adJson.getString("adText");
                    String wechatAppletGhid = adJson.optString("wechatAppletGhid");
                    String wechatPath = adJson.optString("wechatPath");
                    // Ads with an id of zero or less are dropped. The list is still attached even
                    // when empty, so getAds is not left unset by this method.
                    if (adId > 0) {
                        Ad item = new Ad();
                        item.setId(adId);
                        item.setTitle(adTitle);
                        item.setImgUrl(adImgUrl);
                        item.setLink(adLink);
                        item.setAdText(adText);
                        item.setWechatAppletGhid(wechatAppletGhid);
                        item.setWechatPath(wechatPath);
                        items.add(item);
                    }
                }
            }
            netData.setAds(items);

            JSONObject voteJson = json.getJSONObject("vote");
            // The vote block is parsed only when getJSONObject returns an object.
            if (voteJson != null) {
                int voteId = voteJson.getInt("voteId");
                String voteTitle = voteJson.getString("title");

                Survey survey = new Survey();
                survey.setId(voteId);
                survey.setTitle(voteTitle);
                // The survey is attached before its subtopics are parsed. An error inside the loop
                // still leaves the survey and any votes added so far on netData.
                netData.setSurvey(survey);

                JSONArray vnJsons = voteJson.getJSONArray("subtopicList");
                if (!isEmptyJSONArray(vnJsons)) {
                    List<Vote> votes = new ArrayList<Vote>();
                    // The list is attached first and then filled in place. The survey sees every
                    // vote added afterwards.
                    survey.setVotes(votes);

                    for (int n = 0; n < vnJsons.length(); n++) {
                        JSONObject vnJson = vnJsons.getJSONObject(n);
                        // Each subtopic's id is read here and stored as the Vote id.
                        int suertVoteId = vnJson.getInt("");
                        String vndTitle = vnJson.getString("subtopicTitle");
                        int isMuli = vnJson.getInt("multiselect");
                        // Only a value of exactly 1 means multiple choice. Any other value,
                        // including 0 or 2, gives a single-choice vote.
                        boolean isSelect = isMuli == 1 ? true : false;

                        Vote vote = new Vote();
                        vote.setId(suertVoteId);
                        vote.setTitle(vndTitle);
                        votes.add(vote);

                        if (isSelect) {
                            vote.setType(Vote.Type.multiple);
                        } else {
                            vote.setType(Vote.Type.single);
                        }

                        JSONArray vdJsons = vnJson.getJSONArray("itemList");
                        // A subtopic with an empty itemList gets no VoteItem list set at all, not
                        // an empty one.
                        if (!isEmptyJSONArray(vdJsons)) {
                            List<VoteItem> voteItems = new ArrayList<VoteItem>();
                            vote.setVoteItems(voteItems);
                            for (int i = 0; i < vdJsons.length(); i++) {
                                JSONObject voteItemJson = vdJsons.getJSONObject(i);
                                int voteItemId = voteItemJson.getInt("itemId");
                                String voteItemTitle = voteItemJson.getString("title");
                                int count = voteItemJson.getInt("count");

                                VoteItem voteItem = new VoteItem();
                                voteItem.setItemId(voteItemId);
                                voteItem.setTitle(voteItemTitle);
                                voteItem.setCount(count);
                                voteItems.add(voteItem);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return netData;
    }

}
