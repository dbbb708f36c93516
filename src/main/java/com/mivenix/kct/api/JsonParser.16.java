package com.mivenix.kct.api;

import android.text.TextUtils;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.bean.Segment;
import com.mivenix.kct.bean.Stream;
import com.mivenix.kct.bean.StyleSliceArray;
import com.mivenix.kct.modules.adapter.BangBanServiceCategory;
import com.mivenix.kct.modules.adapter.BangBanServiceInfos;
import com.mivenix.kct.styletype.TemplateStyle;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.ui.circle.bean.Post;
import com.mivenix.kct.ui.circle.bean.Publisher;
import com.mivenix.kct.ui.podcast.bean.Podcast;
import com.mivenix.kct.ui.podcast.bean.SpecialJson;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns server JSON responses into Content, Podcast, Circle, Post, Publisher and service-category
 * beans. Methods swallow parse errors and return null or an empty list instead, so callers must
 * check which one each method gives.
 */
public class JsonParser {

	/**
	 * Shared Gson for the circle, post, publisher and service parsers; date fields must use the
	 * "yyyy-MM-dd HH:mm:ss" pattern to map.
	 */
	public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	/**
	 * Builds one topic list item, always flagged as special content with fromFlag 1. Optional keys
	 * are guarded with has() and default to "" or 0; every other key is read directly.
	 */
	public static Content _getPodcastTopicContent(JSONObject object, int countId) throws JSONException {
		Content content = null;
		int originalId = object.getInt("originalId");
		int id = object.getInt("id");
		String appPublishTime = object.getString("appPublishTime");
		String title = object.getString("title");
		String contentCreationTime = object.getString("creationTime");
		int contentType = object.getInt("contentType");
		int hits = object.getInt("hits");
		String source = object.getString("source");
		String tagName = "";
		if(object.has("tagName")){
			tagName = object.getString("tagName");
		}
		String city = "";
		if(object.has("city")){
			city = object.getString("city");
		}
		String shareUrl = "";
		if(object.has("shareUrl")){
			shareUrl = object.getString("shareUrl");
		}
		int status = 0;
		if(object.has("status")){
			status = object.getInt("status");
		}
		int participantsNumber = 0;
		if(object.has("participantsNumber")){
			participantsNumber = object.getInt("participantsNumber");
		}
		if(object.has("createdTime")){
			object.getString("createdTime");
		}
		String startTime = "";
		if(object.has("startTime")){
			startTime = object.getString("startTime");
		}
		String endTime = "";
		if(object.has("endTime")){
			endTime = object.getString("endTime");
		}
		String startDate = "";
		if(object.has("startDate")){
			startDate = object.getString("startDate");
		}
		String endDate = "";
		if(object.has("endDate")){
			endDate = object.getString("endDate");
		}
		String duration = "";
		if (object.has("duration"))
		{
			duration = object.getString("duration");
		}
		int topCount = 0;
		if (object.has("topCount"))
		{
			topCount = object.getInt("topCount");
		}
		int imgCount = 0;
		if(object.has("imgCount")){
			imgCount = object.getInt("imgCount");
		}
		object.getString("subhead");
		String summary = object.getString("summary");
		String imgList = object.getJSONArray("imgList").toString();
		String imageTextPictureList = "";
		if(object.has("imageTextPictureList")){
			imageTextPictureList = object.getJSONArray("imageTextPictureList").toString();
		}
		String style = object.getString("style");
		int styleType = object.getInt("styleType");
		int specialType = object.getInt("specialType");
		String pictureUrlsJson = "";
		if(object.has("pictureUrls")){
			pictureUrlsJson = object.getJSONArray("pictureUrls").toString();
		}
		
		// playInfo
		JSONObject playInfoJson = object.getJSONObject("playInfo");
		PlayInfoBean mPlayInfoBean = new PlayInfoBean();
		String coverUrl = playInfoJson.getString("coverUrl");
		String playUrl = playInfoJson.getString("playUrl");
		int videoHeight = playInfoJson.getInt("videoHeight");
		int videoWidth = playInfoJson.getInt("videoWidth");
		mPlayInfoBean.setPlayUrl(playUrl);
		mPlayInfoBean.setCoverUrl(coverUrl);
		mPlayInfoBean.setVideoHeight(videoHeight);
		mPlayInfoBean.setVideoWidth(videoWidth);
		
		// frechannelJSON
		JSONObject jSONObject = object.getJSONObject("frechannelJSON");
		String lconImagePath = jSONObject.getString("lconImagePath");
		String name = jSONObject.getString("name");
		int freChannelId = jSONObject.getInt("freChannelId");
		String url = object.getString("url");
		int isSourceShow = object.getInt("isSourceShow");
		int height = object.getInt("height");
		String redirectLabelText = object.getString("redirectLabelText");
		
		content = new Content();
		content.setContentCreationTime(contentCreationTime);
		// Set for every style, but style 4 replaces this list below with the parsed pictureIds.
		content.setPictureUrls(parsePictureUrlsList(pictureUrlsJson));
		// The item's id comes from originalId, and contentId comes from the JSON "id".
		content.setId(originalId);
		content.setContentId(id);
		content.setTitle(title);
		content.setTagName(tagName);
		content.setCountId(countId);
		content.setSingleStyle(style);
		content.setPublishTime(appPublishTime); 
		
		// 按样式类型设置图片
		switch (styleType) {
		case 2:
			String smallOtherThumbnail = object.getString("listThumbnail");
			content.setImgUrl(smallOtherThumbnail);
			break;
			
		case 3:
			String bigUrl = object.getString("bigUrl");
			content.setImgUrl(bigUrl);
			break;
			
		case 4:
			String pictureIdsJson = "";
			if(object.has("pictureIds")){
				pictureIdsJson = object.getJSONArray("pictureIds").toString();
			}
			// When pictureIds is absent, an empty string is parsed, replacing the pictureUrls list
			// set above.
			content.setPictureUrls(parsePictureUrlsList(pictureIdsJson));
			break;
			
		case 7:
			String longResouceThumbnail = object.getString("longResouceThumbnail");
			content.setLongResouceThumbnail(longResouceThumbnail);
			break;
		
		case 9:
			String blockPicThumbnail = object.getString("blockPicThumbnail");
			content.setBlockPicThumbnail(blockPicThumbnail);
			break;
			
		case 10:
			String slicePicUrls = object.getJSONArray("slicePicUrls").toString();
			content.setSlicePicUrls(parsePictureUrlsList(slicePicUrls));
			break;
			
		case 12:
			Type type12=new TypeToken<List<StyleSliceArray>>(){}.getType();
			String styleSmallSliceArray = object.getJSONArray("styleSmallSliceArray").toString();
			ArrayList<StyleSliceArray> listArray 	= gson.fromJson(styleSmallSliceArray, type12);  
			content.setStyleSliceArrays(listArray);
			break;

		default:
			break;
		}
		
		content.setPlayCount(hits);
		content.setContentType(contentType);
		content.setFromFlag(1);
		content.setPlayInfoBean(mPlayInfoBean);
		content.setStyleType(styleType);
		content.setSpecialType(specialType);
		content.setIsSpecialContent(1);
		content.setSource(source);
		// An empty summary falls back to "introduction", which is stored untrimmed; a non-empty
		// summary is trimmed.
		if(StringUtil.isEmpty(summary)){
			content.setSummary(object.getString("introduction"));
		}else{
			content.setSummary(summary.trim());
		}

		content.setImgCount(imgCount);
		content.setCity(city);
		content.setStartTime(startTime);
		content.setEndTime(endTime);
		content.setStartDate(startDate);
		content.setEndDate(endDate);
		content.setStatus(status);
		content.setParticipantsNumber(participantsNumber);
		content.setShareUrl(shareUrl);
		content.setDuration(duration);
		content.setTopCount(topCount);
		String likeType = object.getString("likeType");
		// An empty likeType is stored as "09".
		content.setLikeType(StringUtil.isEmpty(likeType)?"09":likeType);
		content.setLikesSupport(object.getInt("likesSupport"));
		content.setIsAllowComment(object.getInt("allowComment")==1);
		// 优先使用imgList，其次imageTextPictureList，否则使用列表缩略图
		if (!TextUtils.isEmpty(imgList) && imgList.length() > 2) {
			content.setImages(parseImgList(imgList));
		} else if (!TextUtils.isEmpty(imageTextPictureList) && imageTextPictureList.length() > 2) {
			content.setImages(parseImageTextPictureList(imageTextPictureList));
		} else {
			String smallOtherThumbnail = object.getString("listThumbnail");
			List<Image> images = new ArrayList<Image>();
			Image image = new Image();
			image.setImgUrl(smallOtherThumbnail);
			images.add(image);
			content.setImages(images);
		}
		
		content.setFrechannelJSON(new Content.FrechannelJSONBean(freChannelId, name,lconImagePath));
		content.setIsSourceShow(isSourceShow);
		content.setHeight(height);
		
		content.setRedirectLabelText(redirectLabelText);
		content.setLink(url);
		// partCount carries the same value as participantsNumber.
		content.setPartCount(participantsNumber);
		
		return content;
	}

	/**
	 * 根据专题id获取多媒体
	 */
	public static List<Content> getPodcastTopicContentById(String result,
			int countId) {
		// Always returns a list, never null. Empty input or a JSONException both give an empty
		// list.
		if (StringUtil.isEmpty(result)) {
			return new ArrayList<Content>();
		}
		try {
			JSONArray array = filterData(result).getJSONArray("list");
			return _getPodcastTopicContentById(array, countId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ArrayList<Content>();
	}

	/**
	 * 播客详情
	 */
	public static Podcast getPodcastDetail(String json) {
		// Returns null for empty input, an unsuccessful response, or any exception while reading a
		// field. One bad field drops the whole detail.
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		try {
			if (!isSuccess(json)) {
				return null;
			}
			Podcast podcast = new Podcast();
			// Fields are read after HTML-encoding, so the root JSON stored below and every string
			// field hold the encoded text.
			JSONObject objectB = XSSHTMLEncode.htmlEncode(filterData(json));
			String channelId = objectB.getString("channelId");
			String channelName = objectB.getString("channelName");//频道名称
			String contentCreationTime = objectB.getString("contentCreationTime");
			podcast.setChannelId(channelId);
			podcast.setChannelName(channelName);
			podcast.setContentCreationTime(contentCreationTime);
			podcast.setEditor(objectB.getString("editor"));
			podcast.setEditorId(objectB.getString("editorId"));
			podcast.setRootJson(objectB.toString());
			podcast.setId(objectB.getInt("id"));
			podcast.setContentId(objectB.getInt("contentId"));
			podcast.setCode(objectB.getString("code"));
			podcast.setTitle(objectB.getString("title"));
			podcast.setSubtitle(objectB.getString("subtitle"));
			podcast.setImgUrl(objectB.getString("imgUrl"));
			podcast.setPublishTime(objectB.getString("publishTime"));
			podcast.setAppPublishTime(objectB.optString("appPublishTime"));
			podcast.setText(objectB.getString("text"));
			String introduction = objectB.getString("introduction");
			String summary = objectB.getString("summary");
			String subTitle = objectB.getString("subTitle");
			// Summary priority: introduction, then summary, then subTitle, taking the first
			// non-empty one.
			if(StringUtil.isEmpty(introduction)){
				if(!StringUtil.isEmpty(summary)){
					subTitle = summary;
				}
			}else{
				subTitle = introduction;
			}
			podcast.setSummary(subTitle);
			podcast.setTopCount(objectB.getInt("topCount"));
			podcast.setShareUrl(objectB.getString("shareUrl"));
			podcast.setCommentCount(objectB.getInt("commentCount"));
			podcast.setIsAllowComment(objectB.getBoolean("allowComment"));
			podcast.setLikesSupport(objectB.getInt("likesSupport"));
			podcast.setSource(objectB.getString("source"));
			// isTop is taken from userLikes.
			podcast.setIsTop(objectB.getInt("userLikes"));

			String likeType = objectB.getString("likeType");
			podcast.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);

			podcast.setContentType(objectB.getInt("contentType"));
			int isCollect = objectB.getInt("isCollect");

			
			JSONObject jSONObject = objectB.getJSONObject("channelJson");
			String id = jSONObject.getString("id");
			jSONObject.getString("name");
			jSONObject.getString("lconImagePath");
			podcast.setMediaId(id);
			// An empty channel id becomes 0. A non-numeric id throws NumberFormatException, which
			// the outer catch turns into a null result.
			podcast.setFrechannelId(TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id));
			podcast.setIsCollect(isCollect);
			// Every podcast detail is typed as audio, whatever contentType says.
			podcast.setType(Content.Type.AUDIO);// 播客为音频
			podcast.setPoints(objectB.getInt("points"));
			JSONArray videoList = objectB.getJSONArray("videoList");
			List<Segment> segments = new ArrayList<Segment>();
			// An empty videoList gives an empty segment list, not null. Each segment likewise gets
			// an empty stream list when playUrls is empty.
			if (!isEmptyJSONArray(videoList)) {
				for (int i = 0; i < videoList.length(); i++) {
					Segment mSegment = new Segment();
					JSONObject object2 = videoList.getJSONObject(i);
					String title = object2.getString("title");
					JSONArray playUrls = object2.getJSONArray("playUrls");
					List<Stream> streams = new ArrayList<Stream>();
					if (!isEmptyJSONArray(playUrls)) {
						for (int j = 0; j < playUrls.length(); j++) {
							Stream mStream = new Stream();
							JSONObject object4 = playUrls.getJSONObject(j);
							String bitStreamName = object4.getString("bitStreamName");
							String playUrl = object4.getString("playUrl");
							String coverUrl = object4.getString("coverUrl");
							mStream.setBitStreamName(bitStreamName);
							mStream.setPlayUrl(playUrl);
							mStream.setCoverUrl(coverUrl);
							streams.add(mStream);
						}
					}
					mSegment.setTitle(title);
					mSegment.setStreamList(streams);
					segments.add(mSegment);
				}
			}
			podcast.setSegments(segments);

			JSONArray relatedList = objectB.getJSONArray("relatedList");
			List<Content> contents = new ArrayList<Content>();
			// Related items keep the JSON mapping id -> id and contentId -> contentId, unlike the
			// topic parser.
			if (!isEmptyJSONArray(relatedList)) {
				for (int i = 0; i < relatedList.length(); i++) {
					Content mContent = new Content();
					JSONObject object2 = relatedList.getJSONObject(i);
					int mContentType = object2.getInt("contentType");
					int mContentId = object2.getInt("id");
					int mSubContentId = object2.getInt("contentId");
					String mContentTitle = object2.getString("title");
					String mDuration = object2.getString("duration");
					String mPublishTime = object2.getString("publishTime");
					String mAppPublishTime = object2.optString("appPublishTime");
					int mPlayCount = object2.getInt("playCount");
					String mImgUrl = object2.getString("imgUrl");
					String mcreationTime = object2.getString("creationTime");
					int mFromFlag = object2.getInt("fromFlag");
					mContent.setContentType(mContentType);
					mContent.setId(mContentId);
					mContent.setContentId(mSubContentId);
					mContent.setTitle(mContentTitle);
					mContent.setDuration(mDuration);
					mContent.setPublishTime(mPublishTime);
					mContent.setAppPublishTime(mAppPublishTime);
					mContent.setPlayCount(mPlayCount);
					mContent.setImgUrl(mImgUrl);
					mContent.setContentCreationTime(mcreationTime);
					mContent.setFromFlag(mFromFlag);
					contents.add(mContent);
				}
			}
			podcast.setRelatedContents(contents);

			JSONObject jsonObject2 = objectB.getJSONObject("templateStyle");
			if (!TextUtils.isEmpty(jsonObject2.toString())) {
				TemplateStyle mTemplateStyle = new TemplateStyle();
				boolean isDisplayCollection = jsonObject2.getBoolean("isDisplayCollection");
				boolean isDisplayShare = jsonObject2.getBoolean("isDisplayShare");
				boolean isSupportComment = jsonObject2.getBoolean("isSupportComment");
				boolean isSupportRelatedVideo = jsonObject2.getBoolean("isSupportRelatedVideo");
				boolean isSupportDescription = jsonObject2.getBoolean("isSupportDescription");
				mTemplateStyle.setIsDisplayCollection(isDisplayCollection);
				mTemplateStyle.setIsDisplayShare(isDisplayShare);
				mTemplateStyle.setIsSupportComment(isSupportComment);
				mTemplateStyle.setIsSupportRelatedVideo(isSupportRelatedVideo);
				mTemplateStyle.setIsSupportDescription(isSupportDescription);
				podcast.setTemplateStyle(mTemplateStyle);
			}

			JSONObject specialJsonObj = objectB.getJSONObject("specialJson");
			if (!TextUtils.isEmpty(specialJsonObj.toString())) {
				SpecialJson mSpecialJson = new SpecialJson();
				int id1 = specialJsonObj.getInt("id");
				int count = specialJsonObj.getInt("count");
				String specialTitle = specialJsonObj.getString("specialTitle");
				String imgUrl = specialJsonObj.getString("imgUrl");
				int specialContentId = specialJsonObj.getInt("contentId");
				mSpecialJson.setId(id1);
				mSpecialJson.setCount(count);
				mSpecialJson.setSpecialTitle(specialTitle);
				mSpecialJson.setImgUrl(imgUrl);
				mSpecialJson.setContentId(specialContentId);
				podcast.setSpecialJson(mSpecialJson);
			}

			// Read with opt methods, so a missing key gives false or "" instead of an error.
			boolean isSummaryStatus = objectB.optBoolean("summaryStatus");
			String summarySth = objectB.optString("summarySth");
			podcast.setSummaryStatus(isSummaryStatus);
			podcast.setSummarySth(summarySth);

			return podcast;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 获取社交广场列表 **/
	public static List<Circle> listSocialCircle(String json){
		// Returns null, not an empty list, for empty input, an empty "list" array or any
		// exception.
		if (TextUtils.isEmpty(json)){
			return null;
		}
		try {
			JSONArray array = filterData(json).getJSONArray("list");
			if (isEmptyJSONArray(array)){
				return null;
			}
			List<Circle> circles = gson.fromJson(String.valueOf(array), new TypeToken<List<Circle>>(){}.getType());
			return circles;
		}catch (Exception e){
			return null;
		}
	}
	
	/** 获取我的朋友圈信息列表 **/
	public static List<Post> listMyPostOfCircle(String json){
		if (TextUtils.isEmpty(json)){
			return null;
		}
		try {
			JSONArray array = filterData(json).getJSONArray("list");
			if (isEmptyJSONArray(array)){
				return null;
			}
			List<Post> posts = gson.fromJson(String.valueOf(array), new TypeToken<List<Post>>(){}.getType());
			return posts;
		}catch (Exception e){
			return null;
		}
	}
    
	/** 获取任意圈详情 **/
	public static Circle getSocialCircle(String json){
		if (TextUtils.isEmpty(json)){
			return null;
		}
		try {
			JSONObject object = filterData(json);
			// Mapped without HTML-encoding, unlike the post detail below.
			Circle circle = gson.fromJson(object.toString(), Circle.class);
			return circle;
		}catch (Exception e){
			return null;
		}
	}

	/** 获取帖子详情 **/
	public static Post getPostOfCircle(String json){
		if (TextUtils.isEmpty(json)){
			return null;
		}
		try {
			// Post text is HTML-encoded before Gson maps it, so Post fields hold encoded strings.
			JSONObject object = XSSHTMLEncode.htmlEncode(filterData(json));
			Post post = gson.fromJson(object.toString(), Post.class);
			return post;
		}catch (Exception e){
			return null;
		}
	}
	
	/** 获取圈用户扩展信息 **/
	public static Publisher getMemberCircleExtensionInfo(String json){
		if (TextUtils.isEmpty(json)){
			return null;
		}
		try {
			JSONObject object = filterData(json);
			Publisher publisher = gson.fromJson(object.toString(), Publisher.class);
			return publisher;
		}catch (Exception e){
			return null;
		}
	}

	/**
	 * 获取cid
	 */
	public static Content getCidByContentId(String json){
		// Swaps names the same way as the topic parser: the content's id comes from "contentId"
		// and contentId comes from "cid". Null on empty input or a JSONException.
		if (TextUtils.isEmpty(json)) return null;
		try {
			JSONObject jsonObject = filterData(json);
			Content content = new Content();
			content.setId(jsonObject.getInt("contentId"));
			content.setContentId(jsonObject.getInt("cid"));
			content.setFromFlag(jsonObject.getInt("fromFlag"));
			int contentType = jsonObject.getInt("contentType");
			content.setContentType(contentType);
			
			// contentJson is read only for content types 7 and 4, and only when present; other
			// types leave those fields unset.
			if (contentType == 7 && jsonObject.has("contentJson")) {
				JSONObject jsobj = jsonObject.getJSONObject("contentJson");
				content.setIndexMode(jsobj.getInt("indexMode"));
				content.setClassfyStyleMode(jsobj.getInt("classfyStyleMode"));
				content.setSpecialType(jsobj.getInt("specialType"));
			}

			if (contentType == 4 && jsonObject.has("contentJson")){
				JSONObject jsonObject1 = jsonObject.getJSONObject("contentJson");
				content.setDisplayType(jsonObject1.getInt("displayType"));
				content.setAcrossVertical(jsonObject1.getInt("acrossVertical"));
				content.setStatus(jsonObject1.getInt("status"));
			}
			
			return content;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 获取服务分类列表
	 */
	public static List<BangBanServiceCategory> listServiceClassifyAndInfos(String json){
		// Uses org.json directly rather than the wrapper types used elsewhere. A missing "list"
		// gives an empty list.
		try {
			org.json.JSONObject root = new org.json.JSONObject(json);
			org.json.JSONArray data = root.optJSONArray("list");
			if (data == null) {
				return new ArrayList<BangBanServiceCategory>();
			}
			
			List<BangBanServiceCategory> classifys = gson.fromJson(data.toString(), new TypeToken<List<BangBanServiceCategory>>(){}.getType());
			if (classifys == null || classifys.isEmpty()) {
				return new ArrayList<BangBanServiceCategory>();
			}
			// Iterates from the end so remove(i) does not shift entries not yet visited. For
			// example, with 5 entries, removing index 3 leaves indices 0–2 in place.
			for (int i = classifys.size() - 1; i >= 0; i--) {
				BangBanServiceCategory classify = classifys.get(i);
				// A category is kept only if it is non-null, its total is non-zero and its service
				// list is non-empty.
				if (classify == null) {
					classifys.remove(i);
					continue;
				}
				BangBanServiceInfos infos = classify.getServiceInfos();
				if (infos.getTotal() == 0) {
					classifys.remove(i);
					continue;
				}
				if (infos.getServiceList() == null || infos.getServiceList().isEmpty()) {
					classifys.remove(i);
					continue;
				}
			}
			return classifys;
			
		} catch (JSONException e) {
		}
		// Reached only after a JSONException, which gives an empty list like the other failure
		// paths here.
		return new ArrayList<BangBanServiceCategory>();
	}
	}
