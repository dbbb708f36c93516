package com.mivenix.kct.api;

import android.text.TextUtils;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.bean.SCContent;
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

public class JsonParser {

	public static Gson gson;

	static {
		// 全局的Gson实例，之后可以直接拿来使用
		GsonBuilder gb = new GsonBuilder();
		// Date fields decoded through this shared instance must use this exact pattern, for
		// example "2020-01-31 08:05:00". Changing it affects every caller of the public gson
		// field.
		gb.setDateFormat("yyyy-MM-dd HH:mm:ss");
		gson = gb.create();
	}

	/**
	 * Each entry of contentList becomes one SCContent. Returns null for empty input, for an empty
	 * or missing contentList, and on any parse error. It never returns an empty list.
	 */
	public static List<SCContent> listContentForSensors(String dataJson) {
		if (StringUtil.isEmpty(dataJson))
			return null;
		List<SCContent> contents = null;
		try {
			JSONObject jo = filterData(dataJson);
			// Both IDs come from the top-level object, not from each item. They are stamped onto
			// every item at 300 so that clicks can be reported back with their list context.
			String log_id=jo.getString("logId");//神策 ID
			String section_id=jo.getString("SectionId");

			JSONArray jsonArray = jo
					.getJSONArray("contentList");
			if (!isEmptyJSONArray(jsonArray)) {
				contents = new ArrayList<SCContent>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);

					int contentType = item.getInt("contentType");
					int specialType = item.getInt("specialType");  //提交作品
					int specialListStyle = item.getInt("specialListStyle");
					int isStudy = item.getInt("isStudy");
					int styleType = item.getInt("styleType");
					int id = item.getInt("id");
					int contentId = item.getInt("contentId");

					String title = item.getString("title");
					String summary = item.getString("summary");
					int commentCount = item.getInt("commentCount");
					int playCount = item.getInt("playCount");
					int participantsNumber = item.getInt("participantsNumber");
					boolean showPartNum = item.getBoolean("isShowPartNum");
					boolean showPlayCount = item.getBoolean("isShowPlayCount");
					String publicTime = item.getString("publishTime");
					String appPublishTime = item.optString("appPublishTime");
					String startDate = item.getString("startDate");
					String endDate = item.getString("endDate");
					String startTime = item.getString("startTime");
					String endTime = item.getString("endTime");
					String imgUrl = item.getString("imgUrl");
					String introduction = item.getString("introduction");
					String address = item.getString("address");
					String memberNickname = item.getString("memberNickname");
					String memberResourceUrl = item
							.getString("memberResourceUrl");
					String description = item.getString("description");

					String tagName = item.getString("tagName");
					//isExistStream是否出直播标识 根据它取显示便于本地判断
					boolean isExistStream=false;
					// The has check leaves the flag false when the key is absent, before the
					// default at 86 is ever reached.
					if(item.has("isExistStream")){
						isExistStream=item.getBoolean("isExistStream",false);
					}
					int stickStatus = item.getInt("stickStatus");
					int contentTag = item.getInt("contentTag");
					int imgCount = item.getInt("imgCount");
					int status = item.getInt("status");
					String style = item.getString("style");
					String source = item.getString("source");
					int whetherToLink = item.getInt("whetherToLink");
					int isLinkShare = item.getInt("isLinkShare");
					String externalLinkURL = item.getString("externalLinkURL");
					int isSpecialContent = item.getInt("isSpecialContent");
					int isBlockChain = item.getInt("isBlockChain");

					int fromFlag = item.getInt("fromFlag");

					JSONArray styleRollArray = item
							.getJSONArray("styleRollArray");
					JSONArray styleFlashArray = item
							.getJSONArray("styleFlashArray");
					String flashPicUrl = item.getString("flashPicUrl");

					JSONArray styleSliceArray = item
							.getJSONArray("styleSliceArray");

					JSONObject channelJson = item.getJSONObject("channelJson");
					String mediaHeadUrl = channelJson.getString("lconImagePath");
					String mediaName = channelJson.getString("name");

					//第三方渠道
					JSONObject frechannelJSON = item.getJSONObject("frechannelJSON");
					String lconImagePath = frechannelJSON.getString("lconImagePath");
					String freName = frechannelJSON.getString("name");
					int freChannelId = frechannelJSON.getInt("freChannelId");

					String mLink = item.getString("url");//外链URL

					int isSourceShow=item.getInt("isSourceShow");
					int height=item.getInt("height");
					String redirectLabelText=item.getString("redirectLabelText");

					SCContent content = new SCContent();
					// A value of 2 counts as 0 here. This is only a starting point: a specialType
					// key replaces it at 139, and the flash branch at 237 replaces both. Keep
					// these three steps in this order.
					if (isSpecialContent == 2) {
						isSpecialContent = 0;
					}

					//区块链标示
					content.setIsBlockChain(isBlockChain);

					content.setFromFlag(fromFlag);

					// 有specialType时用它代替isSpecialContent
					if (item.has("specialType")) {
						// This takes effect whenever the key is present, even if its value is 0.
						// Presence matters here, not the value.
						isSpecialContent = item.getInt("specialType");
					}
					content.setIsSpecialContent(isSpecialContent);

					content.setMediaName(mediaName);
					content.setMediaHeadUrl(mediaHeadUrl);
					content.setId(id);
					content.setSource(source);
					content.setContentId(contentId);
					// The title is trimmed only in this parser. The other parsers keep it as sent.
					content.setTitle(title.trim());
					content.setContentType(contentType);
					content.setTagName(tagName);
					content.setStyleType(styleType);
					content.setSpecialType(specialType);
					content.setSummary(summary);
					content.setPublishTime(publicTime);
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
					content.setSubtitle(item.getString("subtitle"));
					content.setDuration(item.getString("duration"));
					content.setTopCount(item.getInt("topCount"));
					String LikeType = item.getString("likeType");
					// An empty likeType falls back to "09", the default like type.
					if(StringUtil.isEmpty(LikeType))
					{
						LikeType = "09";//默认点赞类型
					}
					content.setLikeType(LikeType);
					content.setCommentCount(item.getInt("commentCount"));
					content.setShareUrl(item.getString("shareUrl"));

					JSONObject playInfoObj = item.getJSONObject("playInfo");
					// playInfo is optional, so it is only converted to a PlayInfoBean when the
					// object is present.
					if(playInfoObj!=null){
						content.setPlayInfoBean(gson.fromJson(playInfoObj.toString(), PlayInfoBean.class));
					}

					content.setImgUrl(imgUrl);
					content.setImgCount(imgCount);
					content.setCity(item.getString("city"));
					content.setStartTime(startTime);
					content.setEndTime(endTime);
					content.setStatus(status);
					content.setStartDate(startDate);
					content.setEndDate(endDate);
					content.setPlayCount(playCount);
					content.setShowPlayCount(showPlayCount);
					content.setParticipantsNumber(participantsNumber);
					content.setShowPartNum(showPartNum);
					content.setWhetherToLink(whetherToLink);
					content.setExternalLinkURL(externalLinkURL);
					content.setIsLinkShare(isLinkShare);
					content.setIsSourceShow(isSourceShow);
					content.setHeight(height);
					content
							.setRedirectLabelText(redirectLabelText);
					// 外链URL
					content.setLink(mLink);

					content.setSpecialListStyle(specialListStyle);
					content.setExistStream(isExistStream);
					content.setPartCount(participantsNumber);
					// 点赞与评论开关
					content.setLikesSupport(item.getInt("likesSupport"));
					// Only the value 1 allows comments. Any other value, including a missing key
					// read as 0, disables them.
					content.setIsAllowComment(item.getInt("allowComment")==1);


					// Rich layouts are only decoded for contentType 7. styleType 5 is multi-image,
					// 8 is a slice list, 6 is a flash group and 12 is a small slice list read from
					// styleSmallSliceArray. The arrays for the other styles are read earlier but
					// ignored.
					if (contentType == 7 && styleType == 5) {
						// 如果是多图
						Type type = new TypeToken<List<StyleRollArray>>() {
						}.getType();
						// The cast holds because Gson builds an ArrayList when the target type is
						// List.
						ArrayList<StyleRollArray> list = (ArrayList<StyleRollArray>) gson
								.fromJson(styleRollArray.toString(), type);
						content.setStyleRollArrays(list);
					} else if (contentType == 7 && styleType == 8) {
						Type type = new TypeToken<List<StyleSliceArray>>() {
						}.getType();
						ArrayList<StyleSliceArray> list = (ArrayList<StyleSliceArray>) gson
								.fromJson(styleSliceArray.toString(), type);
						content.setStyleSliceArrays(list);
					} else if (contentType == 7 && styleType == 6) {
						// 如果你是flash图片分组
						Type type = new TypeToken<List<StyleFlashArray>>() {
						}.getType();
						ArrayList<StyleFlashArray> list = (ArrayList<StyleFlashArray>) gson
								.fromJson(styleFlashArray.toString(), type);
						content.setStyleType(styleType);
						content.setContentType(contentType);
						content.setStyleFlashArrays(list);
						content.setFlashPicUrl(flashPicUrl);
						// Flash groups always end up with FromFlag.SPECIAL, whatever
						// isSpecialContent or specialType said. This is why it runs after 141.
						content.setIsSpecialContent(FromFlag.SPECIAL);
					} else if (contentType == 7 && styleType == 12) {
						// 如果是小多图
						Type type = new TypeToken<List<StyleSliceArray>>() {
						}.getType();
						ArrayList<StyleSliceArray> list = (ArrayList<StyleSliceArray>) gson
								.fromJson(item.getJSONArray("styleSmallSliceArray")
										.toString(), type);
						content.setStyleSliceArrays(list);// 存放这个list
					}
					// 视频类型
					else if (contentType == 9) {
						content.setVideo_type(item.getInt("type"));
					}

					List<Image> images = null;
					// 爆料类型的imgList
					if (contentType == 16) {
						images = parseImgListBYBaoLIao(item
								.getJSONArray("imgList").toString());
					} else {
						images = parseImgList(item.getJSONArray("imgList")
								.toString());
					}
					// Items with no image list still get exactly one Image, built from smallPicUrl
					// and bigUrl. Callers can then rely on a non-empty list.
					if (images == null || images.isEmpty()) {// 不含多图,默认给一张图片
						images = new ArrayList<Image>();
						Image image = new Image();
						image.setImgUrl(item.getString("smallPicUrl"));
						image.setImgUrlBig(item.getString("bigUrl"));
						images.add(image);
					}

					content.setImages(images);
					content.setPictureUrls(parsePictureUrlsList(item
							.getJSONArray("pictureUrls").toString()));// 大图列表
					content.setSlicePicUrls(parsePictureUrlsList(item
							.getJSONArray("slicePicUrls").toString()));// 小图列表

					// 分类样式（样式模板）和默认方式（临时方式）
					content.setClassfyStyleMode(item.getInt("classfyStyleMode"));
					content.setIndexMode(item.getInt("indexMode"));

					//第三方渠道
					content.setFrechannelJSON(new Content.FrechannelJSONBean(freChannelId, freName, lconImagePath));


					// This parser defaults acrossVertical to 0. The live lists at 564 and 619
					// default it to 1. Keep each default where it is.
					int acrossVertical=item.getInt("acrossVertical",0);
					int displayType=item.getInt("displayType",0);

					content.setAcrossVertical(acrossVertical);
					content.setDisplayType(displayType);

					content.setShowAudio(item.getInt("showAudio", 0));
					String itemType = item.getString("itemType");

					if("c".equals(itemType)) {
						// itemType is applied after fromFlag at 135, so "c" forces 0 and "s"
						// forces 2 and marks the item as self. Any other itemType keeps the
						// server's fromFlag. Moving 135 below this block would undo the override.
						content.setFromFlag(0);
					}else if("s".equals(itemType)){
						content.setFromFlag(2);
						// Only "s" items are marked as self. The flag is never cleared for other
						// types, so it keeps the SCContent default.
						content.setSelf(true);
					}

					//传递给child之后收到可以返回给神策
					content.setLog_id(log_id);
					// Set last so that every item carries the same section as the response it came
					// from.
					content.setSection_id(section_id);
					contents.add(content);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return contents;
	}

	/**
	 * Parses the focus images of a column home page into lightweight Content items with only the
	 * fields the focus view needs.
	 */
	public static List<Content> getColumnHomePageDataForTop(String dataJson) {
		if (StringUtil.isEmpty(dataJson))
			return null;
		List<Content> focusList = null;
		try {
			JSONObject jSONObject = filterData(dataJson);
			int style = jSONObject.getInt("style");

			// Only style 1 carries a focus list. Any other style returns null, not an empty list.
			if (style == 1) {
				JSONArray jsonArray = jSONObject.getJSONArray("focusList");
				if (!isEmptyJSONArray(jsonArray)) {//解析核心焦点图
					focusList = new ArrayList<Content>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject item = jsonArray.getJSONObject(i);

						int contentType = item.getInt("contentType");
						int specialType = item.getInt("specialType");
						int id = item.getInt("id");
						int contentId = item.getInt("contentId");

						String title = item.getString("title");
						String imgUrl = item.getString("imgUrl");

						int status = item.getInt("status");
						String blockUrl = item.getString("blockUrl");// 块链
						int whetherToLink = item.getInt("whetherToLink");
						int isLinkShare = item.getInt("isLinkShare");
						String tagName = item.getString("tagName");
						String externalLinkURL = item
								.getString("externalLinkURL");

						int indexMode = item.getInt("indexMode");// 添加指定的分类样式
						int classfyStyleMode = item.getInt("classfyStyleMode");

						Content content = new Content();
						content.setId(id);
						content.setContentId(contentId);
						content.setTitle(title);
						content.setContentType(contentType);
						content.setSpecialType(specialType);
						content.setTagName(tagName);
						content.setImgUrl(imgUrl);

						content.setStatus(status);
						content.setWhetherToLink(whetherToLink);
						content.setExternalLinkURL(externalLinkURL);
						content.setIsLinkShare(isLinkShare);

						content.setIndexMode(indexMode);
						content.setClassfyStyleMode(classfyStyleMode);
						content.setBlockPicThumbnail(blockUrl);// 区块链的

						content.setShowAudio(item.getInt("showAudio", 0));

						//头条图文摘要相关
						content.setSummarySth(item.optString("summarySth"));
						content.setSummaryStatus(item.optBoolean("summaryStatus"));
						focusList.add(content);

					}
				}


			}
		} catch (JSONException e) {
			// On a parse error this returns the items added so far, or null if the error came
			// before the first item.
			e.printStackTrace();
		}
		return focusList;
	}


	/**
	 * Builds a single Content from contentList, meant for the flash page.
	 */
	public static Content getFlashPageData(String dataJson) {
		if (StringUtil.isEmpty(dataJson))
			return null;
		// One Content object is shared by every loop pass, so each item overwrites the last. The
		// result is the last item's fields plus any flash fields from an earlier flash item that a
		// later item did not reset. A non-null Content comes back even when the list is empty or
		// parsing fails. Only empty input returns null.
		Content content = new Content();
		try {
			JSONObject jSONObject = filterData(dataJson);// 先解析

			JSONArray jsonArray = jSONObject.getJSONArray("contentList");
			if (!isEmptyJSONArray(jsonArray)) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					int contentType = item.getInt("contentType");
					int specialType = item.getInt("specialType");
					int isStudy = item.getInt("isStudy");
					int styleType = item.getInt("styleType");
					int id = item.getInt("id");
					int contentId = item.getInt("contentId");

					String title = item.getString("title");
					String summary = item.getString("summary");
					int commentCount = item.getInt("commentCount");
					int playCount = item.getInt("playCount");
					int participantsNumber = item.getInt("participantsNumber");
					boolean showPartNum = item.getBoolean("isShowPartNum");
					boolean showPlayCount = item.getBoolean("isShowPlayCount");
					String tagName = item.getString("tagName");
					String publicTime = item.getString("publishTime");
					String appPublishTime = item.optString("appPublishTime");
					String startDate = item.getString("startDate");
					String endDate = item.getString("endDate");
					String startTime = item.getString("startTime");
					String endTime = item.getString("endTime");
					String imgUrl = item.getString("imgUrl");
					String introduction = item.getString("introduction");
					String address = item.getString("address");
					String memberNickname = item.getString("memberNickname");
					String memberResourceUrl = item
							.getString("memberResourceUrl");
					String description = item.getString("description");

					if(item.has("isExistStream")){
						item.getBoolean("isExistStream",false);
					}
					int stickStatus = item.getInt("stickStatus");
					int contentTag = item.getInt("contentTag");
					int imgCount = item.getInt("imgCount");
					int status = item.getInt("status");
					String style = item.getString("style");
					String source = item.getString("source");
					int whetherToLink = item.getInt("whetherToLink");
					int isLinkShare = item.getInt("isLinkShare");
					String externalLinkURL = item.getString("externalLinkURL");
					int isSpecialContent = item.getInt("isSpecialContent");


					item.getJSONArray("styleRollArray");
					JSONArray styleFlashArray = item
							.getJSONArray("styleFlashArray");
					String flashPicUrl = item.getString("flashPicUrl");

					item.getJSONArray("styleSliceArray");
					// 提取单张的内容，包括头像、名字等
					JSONObject channelJson = item.getJSONObject("channelJson");
					String mediaHeadUrl = channelJson.getString("lconImagePath");
					String mediaName = channelJson.getString("name");


					if (isSpecialContent == 2) {
						isSpecialContent = 0;
					}
					// Here fromFlag copies isSpecialContent, after 2 has been mapped to 0. This
					// differs from listContentForSensors, which reads a separate fromFlag key.
					content.setFromFlag(isSpecialContent);

					content.setMediaName(mediaName);
					content.setMediaHeadUrl(mediaHeadUrl);
					content.setId(id);
					content.setSource(source);
					content.setTagName(tagName);
					content.setContentId(contentId);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setStyleType(styleType);
					content.setSpecialType(specialType);
					content.setSummary(summary);
					content.setPublishTime(publicTime);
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
					content.setSubtitle(item.getString("subTitle"));
					content.setDuration(item.getString("duration"));
					content.setTopCount(item.getInt("topCount"));
					content.setCommentCount(item.getInt("commentCount"));
					content.setShareUrl(item.getString("shareUrl"));
					JSONObject playInfoObj = item.getJSONObject("playInfo");
					if(playInfoObj!=null){
						content.setPlayInfoBean(gson.fromJson(playInfoObj.toString(), PlayInfoBean.class));
					}


					content.setImgUrl(imgUrl);
					content.setImgCount(imgCount);
					content.setCity(item.getString("city"));
					content.setStartTime(startTime);
					content.setEndTime(endTime);
					content.setStatus(status);
					content.setStartDate(startDate);
					content.setEndDate(endDate);
					content.setPlayCount(playCount);
					content.setShowPlayCount(showPlayCount);
					content.setParticipantsNumber(participantsNumber);
					content.setShowPartNum(showPartNum);
					content.setWhetherToLink(whetherToLink);
					content.setExternalLinkURL(externalLinkURL);
					content.setIsLinkShare(isLinkShare);

					if (contentType == 7 && styleType == 6) {
						// 如果你是flash图片分组
						Type type = new TypeToken<List<StyleFlashArray>>() {
						}.getType();
						ArrayList<StyleFlashArray> list = (ArrayList<StyleFlashArray>) gson
								.fromJson(styleFlashArray.toString(), type);
						content.setStyleType(styleType);
						content.setContentType(contentType);
						content.setStyleFlashArrays(list);
						content.setFlashPicUrl(flashPicUrl);
						content.setIsSpecialContent(FromFlag.SPECIAL);
						// Unlike the list parser, this also forces fromFlag to SPECIAL. That
						// matters because fromFlag was set from isSpecialContent at 453.
						content.setFromFlag(FromFlag.SPECIAL);
					}

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return content;
	}

	//直播预告

	public static List<Content> getLiveYuYueList(String dataJson) {
		if (TextUtils.isEmpty(dataJson))
			return null;
		List<Content> FLiveList = null;
		String jsonStr = dataJson;
		try {
			JSONObject jSONObject = filterData(jsonStr);
			// Returns null for empty input or an empty previewList. On a parse error it returns
			// only the items parsed so far.
			JSONArray jsonArray = jSONObject.getJSONArray("previewList");
			if (!isEmptyJSONArray(jsonArray)) {
				FLiveList = new ArrayList<Content>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					int contentType = item.getInt("contentType");
					int specialType = item.getInt("specialType");

					int id = item.getInt("id");
					int contentId = item.getInt("contentId");

					String title = item.getString("title");

					String imgUrl = item.getString("imgUrl");
					int status = item.getInt("status");
					String startTime = item.getString("startTime");

					Content content = new Content();
					content.setId(id);
					content.setContentId(contentId);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setSpecialType(specialType);
					content.setImgUrl(imgUrl);
					content.setStatus(status);
					content.setStartTime(startTime);
					int acrossVertical=item.getInt("acrossVertical",1);
					int displayType=item.getInt("displayType",0);

					content.setAcrossVertical(acrossVertical);
					content.setDisplayType(displayType);
					content.setSummaryStatus(item.optBoolean("summaryStatus"));
					content.setSummarySth(item.optString("summarySth"));
					FLiveList.add(content);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return FLiveList;
	}

	//直播

	public static List<Content> getLiveLivingList(String dataJson) {
		if (TextUtils.isEmpty(dataJson))
			return null;
		List<Content> FLiveList = null;
		String jsonStr = dataJson;
		try {
			JSONObject jSONObject = filterData(jsonStr);
			// This works the same way as getLiveYuYueList but reads livingList, and it also
			// records the participant count.
			JSONArray jsonArray = jSONObject.getJSONArray("livingList");
			if (!isEmptyJSONArray(jsonArray)) {
				FLiveList = new ArrayList<Content>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);
					int contentType = item.getInt("contentType");
					int specialType = item.getInt("specialType");

					int id = item.getInt("id");
					int contentId = item.getInt("contentId");

					String title = item.getString("title");

					String imgUrl = item.getString("imgUrl");
					int status = item.getInt("status");
					String startTime = item.getString("startTime");
					int participantsNumber = item
							.getInt("participantsNumber");

					Content content = new Content();
					content.setId(id);
					content.setContentId(contentId);
					content.setTitle(title);
					content.setContentType(contentType);
					content.setSpecialType(specialType);
					content.setImgUrl(imgUrl);
					content.setStatus(status);
					content.setStartTime(startTime);
					content.setParticipantsNumber(participantsNumber);
					int acrossVertical=item.getInt("acrossVertical",1);
					int displayType=item.getInt("displayType",0);

					content.setAcrossVertical(acrossVertical);
					content.setDisplayType(displayType);

					FLiveList.add(content);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return FLiveList;
	}

}
