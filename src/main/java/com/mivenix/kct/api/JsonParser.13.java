package com.mivenix.kct.api;

import android.text.TextUtils;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.ParkingInfo;
import com.mivenix.kct.bean.Segment;
import com.mivenix.kct.bean.Stream;
import com.mivenix.kct.styletype.TemplateStyle;
import com.mivenix.kct.ui.baoliao.bean.NewBaoLiaoContent;
import com.mivenix.kct.ui.baoliao.bean.NewBaoLiaoDetail;
import com.mivenix.kct.ui.baoliao.bean.RelatedReport;
import com.mivenix.kct.ui.subscribe.helper.ColumnHelper;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.ListUtil;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {
	/**
	 * This shared instance uses a fixed date pattern. Only parseGetDiscloseContentByMaterialId
	 * uses it; the other Gson-based parsers build plain instances without this format.
	 */
	public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
			.create();

	/**
	 * 获得问卷调查
	 * @param result 获得后台字符串
	 * @return
	 */
	public static List<Content> getQuestionnaireSubjects(String result) {
		// Returns null for empty input, for an empty "list", or when parsing fails before the list
		// is created. A failure inside the loop returns the questions already added.
		if (StringUtil.isEmpty(result)) {
			return null;
		}
		List<Content> subjects = null;
		try {
			JSONObject jsonData = filterData(result);
			JSONArray jsonArray = jsonData.getJSONArray("list");
			if (isEmptyJSONArray(jsonArray)) {
				return null;
			}
			subjects = new ArrayList<Content>();
			JSONObject item = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				item = jsonArray.getJSONObject(i);
				int subjectId = item.getInt("subjectId");
				int questionnaireId = item.getInt("questionnaireId");
				String title = item.getString("title");
				String fillingTitle = item.getString("fillingTitle");
				boolean supportPicture = item.getBoolean("supportPicture", false);
				boolean isAnswer = item.getBoolean("isAnswer", false);
				int mostOptions = item.getInt("mostOptions");
				int maxWordcount = item.getInt("maxWordcount");
				int minWordcount = item.getInt("minWordcount");
				int score = item.getInt("score");
				int type = item.getInt("type");
				Content content = new Content();
				content.setId(subjectId);// 问题ID
				content.setContentId(subjectId);
				content.setTitle(title);//题目内容
				content.setType(type);// 题目类型，3 为填空题
				content.setQuestionnaireId(questionnaireId);
				// Question numbers are 1-based positions in the list, not the server's subjectId.
				content.setAnwserNum(i + 1);
				content.setSupportPicture(supportPicture);
				content.setIsAnswer(isAnswer);
				content.setMostOptions(mostOptions);
				content.setMaxWordcount(maxWordcount);
				content.setMinWordcount(minWordcount);
				content.setScore(score);
				content.setFillingTitle(fillingTitle);
				if (type == 3) {
					// Only type 3 questions keep their whole raw item JSON.
					content.setFillingJson(item.toString());
				}
				JSONArray subItemArray = item.getJSONArray("options");
				JSONObject subItem = null;
				List<Content> itemContents = new ArrayList<Content>();
				if (!isEmptyJSONArray(subItemArray)) {
					for (int j = 0; j < subItemArray.length(); j++) {
						subItem = subItemArray.getJSONObject(j);
						int itemId = subItem.getInt("itemId");
						String itemTitle = subItem.getString("itemTitle");
						int dataResourceId = subItem.getInt("dataResourceid");
						String dataPath = subItem.getString("dataPath");
						Content itemContent = new Content();
						itemContent.setId(itemId);//选项ID
						itemContent.setContentId(itemId);
						itemContent.setTitle(itemTitle);//选项内容
						itemContent.setAnwserNum(j + 1);
						itemContent.setDataResourceid(dataResourceId);
						itemContent.setDataPath(dataPath);
						// Option labels follow list order, so the first option is labelled "A".
						itemContent.setQuestChar(getUpperChar(j));
						itemContents.add(itemContent);
					}
				}
				content.setClassifyContents(itemContents);
				subjects.add(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return subjects;
	}
	
	private static int firstEnglish = 65;
	/**
	 * Maps an index to a capital letter by adding 65, the character code of 'A': 0 gives "A" and 2
	 * gives "C". Only indices 0 to 25 give letters; 26 gives "[".
	 */
	private static String getUpperChar(int num) {
		return (char) (num + firstEnglish) + "";
	}

	/**
	 * 提交问卷调查
	 * @param result 返回字符串
	 * @return
	 */
	public static Content getAddQuestionAnswer(String result) {
		if (StringUtil.isEmpty(result)) {
			return null;
		}
		Content content = new Content();
		try {
			JSONObject jsonObject = filterData(result);
			// All fields are read before any setter runs, so a failed read returns a Content with
			// none of these fields set. The method returns null only for empty input.
			int questionAnswerId = jsonObject.getInt("questionAnswerId");
			boolean isDrawRaffle = jsonObject.getBoolean("isDrawRaffle", false);
			boolean isGrade = jsonObject.getBoolean("isGrade", false);
			int raffleId = jsonObject.getInt("raffleId");
			int raffleForm = jsonObject.getInt("raffleForm");
			int score = jsonObject.getInt("score");
			content.setQuestionAnswerId(questionAnswerId);
			content.setScore(score);
			content.setRaffleForm(raffleForm);
			content.setRaffleId(raffleId);
			content.setIsGrade(isGrade);
			content.setIsDrawRaffle(isDrawRaffle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/* 获得问卷调查会员字段信息
	 * @param result 返回字符串
	 * @return
	 */
	public static Content getCustomMemberFields(String result) {
		if (StringUtil.isEmpty(result)) {
			return null;
		}
		Content content = new Content();
		try {
			JSONObject jsonData = filterData(result);
			// As in getAddQuestionAnswer, every read comes before the setters, so a parse failure
			// returns a Content with none of these fields set.
			int id = jsonData.getInt("id");
			int questionnaireId = jsonData.getInt("questionnaireId");
			int isMemberName = jsonData.getInt("isMemberName");
			int isMemberPhone = jsonData.getInt("isMemberPhone");
			int isOrganization = jsonData.getInt("isOrganization");
			int isDepartment = jsonData.getInt("isDepartment");
			int isOrganizationCode = jsonData.getInt("isOrganizationCode");
			content.setId(id);
			content.setContentId(id);
			content.setQuestionnaireId(questionnaireId);
			content.setIsMemberName(isMemberName);
			content.setIsMemberPhone(isMemberPhone);
			content.setIsOrganization(isOrganization);
			content.setIsDepartment(isDepartment);
			content.setIsOrganizationCode(isOrganizationCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
    /**
     * 判断是否已绑定第三方平台
     * @param result
     * @return
     */
    public static boolean isThirdPlatformIsExist(String result) {
        // There is no empty check here. Only JSONException is caught and yields false; any other
        // exception propagates to the caller.
        boolean isExist = false;
        try {
            JSONObject data = filterData(result);
            isExist = data.getBoolean("isExist", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isExist;
    }
    
	/**
     * 发现列表推荐
     * @param result
     * @return
     */
	public static List<Content> getFindRecommendList(String result){
		// Returns null for empty input. Otherwise it returns a list that may be partial or empty
		// after a JSONException.
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		List<Content> findRecommendList = new ArrayList<Content>();
		try {
			JSONObject data = filterData(result);
			JSONArray array = data.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				Content recommend = new Content();
                JSONObject object = array.getJSONObject(i);
                int contentType = object.getInt("contentType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                String title = object.getString("title");
                String imgUrl = object.getString("imgUrl");
                // Here contentType is stored through setType, while other parsers in this class
                // use setContentType for the same key.
                recommend.setType(contentType);
                recommend.setContentId(contentId);
                recommend.setId(id);
                recommend.setTitle(title);
                recommend.setImgUrl(imgUrl);
                findRecommendList.add(recommend);
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return findRecommendList;
	}
	
	/**
	 * 提交通用
	 * @param result
	 * @return
	 */
	public static boolean isSuccess(String result) {
		if (StringUtil.isEmpty(result)) {
			return false;
		}
		try {
			JSONObject json = new JSONObject(result);
			// Reads "suc" from the top-level object, not through filterData. Only the value 1
			// counts as success.
			int suc = json.getInt("suc");
			if (suc == 1) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 音频详情
	 * 
	 * @param result
	 * @return
	 */
	public static Content getAudionContentById(String result) {
		// Never returns null: empty input yields a blank Content. A failure at any step keeps the
		// fields already set and leaves all later ones unset, including segments, related contents
		// and template style.
		Content content = new Content();
		if (StringUtil.isEmpty(result)) {
			return content;
		}
		try {
			// Every field below, and the stored root JSON, are read from the object returned by
			// XSSHTMLEncode.htmlEncode rather than from the raw data.
			JSONObject contentData = XSSHTMLEncode.htmlEncode(filterData(result));
			content.setRootJson(contentData.toString());
			content.setId(contentData.getInt("id"));
			content.setContentId(contentData.getInt("contentId"));
			content.setCode(contentData.getString("code"));
			content.setTitle(contentData.getString("title"));
			content.setImgUrl(contentData.getString("imgUrl"));
			content.setSubtitle(contentData.getString("subtitle"));
			content.setPublishTime(contentData.getString("publishTime"));
			content.setAppPublishTime(contentData.optString("appPublishTime"));
			content.setText(contentData.getString("text"));
			content.setSummary(contentData.getString("summary"));
			content.setTopCount(contentData.getInt("topCount"));
			content.setShareUrl(contentData.getString("shareUrl"));
			content.setCommentCount(contentData.getInt("commentCount"));
			// The type is set to AUDIO here rather than read from the data.
			content.setType(Content.Type.AUDIO);
			
			JSONArray audioList = contentData.getJSONArray("audioList");
			List<Segment> audios = new ArrayList<Segment>();
			if(!isEmptyJSONArray(audioList)){
			    for (int i = 0; i < audioList.length(); i++) {
			        Segment segment = new Segment();
			        JSONObject audioObject = audioList.getJSONObject(i);
			        String title = audioObject.getString("title");
			        JSONArray streamArray = audioObject.getJSONArray("playUrls");
			        List<Stream> streamList =  new ArrayList<Stream>();
			        if (!isEmptyJSONArray(streamArray)) {
			            for (int j = 0; j < streamArray.length(); j++) {
			                Stream stream =  new Stream();
			                JSONObject streamObject = streamArray.getJSONObject(j);
			                String bitStreamName = streamObject.getString("bitStreamName");
			                String playUrl = streamObject.getString("playUrl");
			                stream.setBitStreamName(bitStreamName);
			                stream.setPlayUrl(playUrl);
			                streamList.add(stream);
			            }
			        }
			        segment.setTitle(title);
			        segment.setStreamList(streamList);
			        audios.add(segment);
			    }
			}
			content.setSegments(audios);
			
			JSONArray jsonArray = contentData.getJSONArray("relatedList");
			List<Content> relatedContents = new ArrayList<Content>();
			if (!isEmptyJSONArray(jsonArray)) {
				for (int j = 0; j < jsonArray.length(); j++) {
					Content related = new Content();
					JSONObject relatedObject = jsonArray.getJSONObject(j);
					int contentType = relatedObject.getInt("contentType");
					int id = relatedObject.getInt("id");
					int contentId = relatedObject.getInt("contentId");
					String title = relatedObject.getString("title");
					String duration = relatedObject.getString("duration");
					String publishTime = relatedObject.getString("publishTime");
					String appPublishTime = relatedObject.optString("appPublishTime");
					int playCount = relatedObject.getInt("playCount");
					String imgUrl = relatedObject.getString("imgUrl");
					int fromFlag = relatedObject.getInt("fromFlag");
					related.setContentType(contentType);
					related.setId(id);
					related.setContentId(contentId);
					related.setTitle(title);
					related.setDuration(duration);
					related.setPublishTime(publishTime);
					related.setAppPublishTime(appPublishTime);
					related.setPlayCount(playCount);
					related.setImgUrl(imgUrl);
					// fromFlag is stored as the special-content flag.
					related.setIsSpecialContent(fromFlag);
					relatedContents.add(related);
				}
			}
			content.setRelatedContents(relatedContents);
			JSONObject jsonObject = contentData.getJSONObject("templateStyle");
			if (!TextUtils.isEmpty(jsonObject.toString())) {
				TemplateStyle style = new TemplateStyle();
				// The server's isSupportRelatedAudio flag is stored through
				// setIsSupportRelatedVideo.
				style.setIsSupportRelatedVideo(jsonObject.getBoolean("isSupportRelatedAudio"));
				content.setTemplateStyle(style);
			}
			boolean summaryStatus = contentData.optBoolean("summaryStatus");
			String summarySth = contentData.optString("summarySth");
			content.setSummarySth(summarySth);
			content.setSummaryStatus(summaryStatus);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
	
	/**
	 * 查询停车库
	 * @param result
	 * @return
	 */
	public static List<ParkingInfo> getParkingInfo(String result) {
		List<ParkingInfo> list = null;
		// This is a local Gson without the shared date format. There is no catch, so malformed
		// JSON throws out of this method. Null or empty input makes Gson return null.
		Gson gson = new Gson();
		Type type = new TypeToken<List<ParkingInfo>>(){}.getType();
		list = (ArrayList<ParkingInfo>) gson.fromJson(result, type);
		return list;
	}

	/**
	 * 曝光台下栏目
	 * @param result
	 * @return
	 */
	public static List<Column> listIssueCategoryByParentId(String result) {
		if (StringUtil.isEmpty(result)) {
			return null;
		}
		List<Column> list = new ArrayList<>();
		try {
			// Expects a bare JSON array, not the wrapped form read through filterData. A missing
			// id becomes 0 and a missing name becomes null.
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				int id = object.has("id")?object.getInt("id"):0;
				String name = object.has("name")?object.getString("name"):null;
				Column column = new Column();
				column.setName(name);
				column.setId(id);
				list.add(column);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 报料-提交
	 * @param result
	 * @return
	 */
	public static boolean isSuccesSInssue(String result) {
		if (StringUtil.isEmpty(result)) {
			return false;
		}
		try {
			JSONObject json = new JSONObject(result);
			// Success is the string "1" under the top-level "result" key; any other value, or a
			// parse failure, gives false.
			String value = json.getString("result");
			if (value.equals("1")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static NewBaoLiaoContent parseListDiscloseMaterialByPublish(String result){
		NewBaoLiaoContent baoLiaoContent = new NewBaoLiaoContent();
		// Empty input returns a default NewBaoLiaoContent. Non-empty input goes to Gson with no
		// catch, so malformed JSON throws.
		if (!TextUtils.isEmpty(result)) {
			Gson gson = new Gson();
			baoLiaoContent = gson.fromJson(result, NewBaoLiaoContent.class);
		}
		return baoLiaoContent;
	}
	
	public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String result){
		NewBaoLiaoContent baoLiaoContent = new NewBaoLiaoContent();
		// Same rule as parseListDiscloseMaterialByPublish: a default object for empty input, and
		// no catch around Gson.
		if (!TextUtils.isEmpty(result)) {
			Gson gson = new Gson();
			baoLiaoContent = gson.fromJson(result, NewBaoLiaoContent.class);
		}
		return baoLiaoContent;
	}
	
	public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String result){
		NewBaoLiaoDetail baoLiaoDetail = new NewBaoLiaoDetail();
		// Empty input returns a default NewBaoLiaoDetail. Non-empty input goes to Gson with no
		// catch.
		if (!TextUtils.isEmpty(result)) {
			Gson gson = new Gson();
			baoLiaoDetail = gson.fromJson(result, NewBaoLiaoDetail.class);
		}
		return baoLiaoDetail;
	}
	
	public static List<RelatedReport> parseGetDiscloseContentByMaterialId(String result){
		// Empty input or a JSONException yields an empty list rather than null.
		if (!TextUtils.isEmpty(result)) {
			try {
				JSONArray jsonArray = filterDataArray(result);
				Type type = new TypeToken<ArrayList<RelatedReport>>() {
				}.getType();
				List<RelatedReport> list = gson.fromJson(
						jsonArray.toString(), type);
				return list;
			} catch (JSONException e) {
				return new ArrayList<RelatedReport>();
			}
		}else {
			return new ArrayList<RelatedReport>();
		}
	}
	
	/**
	 * 获得新闻收藏列表
	 */
	public static List<Content> getMineCollectList(String result) {
		// Returns null for empty input, an empty collectArray, or a failure before the list is
		// created. A failure mid-loop returns the items already added.
		if (StringUtil.isEmpty(result)) {
			return null;
		}

		List<Content> list = null;
		try {
			JSONObject data = filterData(result);
			JSONArray collectArray = data.getJSONArray("collectArray");
			if (!isEmptyJSONArray(collectArray)) {
				list = new ArrayList<Content>();
				for (int i = 0; i < collectArray.length(); i++) {
					JSONObject content = collectArray.getJSONObject(i);
					//以下为字段
					int contentType = content.getInt("contentType");
					int specialType = content.getInt("specialType");
					int id = content.getInt("id");
					int contentId = content.getInt("contentId");
					String title = content.getString("title");
					String summary = content.getString("summary");
					int participantsNumber = content.getInt("participantsNumber");
					int playCount = content.getInt("playCount");
					String publishTime = content.getString("publishTime");
					String appPublishTime = content.optString("appPublishTime");
					String startDate = content.getString("startDate");
					String endDate = content.getString("endDate");
					String startTime  = content.getString("startTime");
					String endTime = content.getString("endTime");
					String picUrl = content.getString("picUrl");
					String description = content.getString("description");
					int isSpecial = content.getInt("isSpecial");
					boolean isExistStream = content.getBoolean("isExistStream", false);
					int stickStatus = content.getInt("stickStatus");
					int contentTag = content.getInt("contentTag");
					int imgCount =content.getInt("imgCount");
					int auditStauts = content.getInt("status");
					content.getString("style");
					String source =  content.getString("source");
					Content mCollect = new Content();
					mCollect.setId(id);
					mCollect.setSource(source);
					mCollect.setContentId(contentId);
					mCollect.setTitle(title);
					mCollect.setContentType(contentType);
					mCollect.setSpecialType(specialType);
					mCollect.setSummary(summary);
					mCollect.setPublishTime(publishTime);
					mCollect.setAppPublishTime(appPublishTime);
					mCollect.setPlayCount(playCount);
					// isSpecial feeds both the special-content flag and fromFlag.
					mCollect.setIsSpecialContent(isSpecial);
					mCollect.setFromFlag(isSpecial);
					mCollect.setContentTag(contentTag);
					mCollect.setStickStatus(stickStatus);
					mCollect.setDescription(description);
				
					//以下为特殊新闻ID addon
					mCollect.setSubtitle(content.getString("subTitle"));
					mCollect.setDuration(content.getString("duration"));
					mCollect.setPlayCount(content.getInt("playCount"));
					mCollect.setTopCount(content.getInt("topCount"));
					mCollect.setCommentCount(content.getInt("commentCount"));
					mCollect.setShareUrl(content.getString("shareUrl"));
					//照片新闻ID addon
					mCollect.setImgUrl(picUrl);
					mCollect.setImgCount(imgCount);
					//领取活动ID addon
					mCollect.setCity(content.getString("city"));
					mCollect.setStartTime(startTime);
					mCollect.setEndTime(endTime);
					mCollect.setStatus(auditStauts);
					mCollect.setStartDate(startDate);
					mCollect.setEndDate(endDate);
					mCollect.setParticipantsNumber(participantsNumber);
					mCollect.setExistStream(isExistStream);
					// participantsNumber feeds both the participant count and the part count.
					mCollect.setPartCount(participantsNumber);
					String imgListStr = content.getJSONArray("imgList").toString();
					// Only contentType 16 parses imgList through parseImgListBYBaoLIao; every
					// other type uses parseImgList.
					if(contentType == 16){
						mCollect.setImages(parseImgListBYBaoLIao(imgListStr));
					}else{
						mCollect.setImages(parseImgList(imgListStr));
					}
					
					list.add(mCollect);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
		
	/**
	 * 首页获取栏目列表
	 * @param result
	 * @return
	 */
	public static List<Column> getHomeColumnList(String result){
		// Empty input gives an empty list, an empty "array" gives null, and a JSONException gives
		// an empty list, so callers must handle both null and empty results.
		try {
			if (StringUtil.isEmpty(result)) {
				return new ArrayList<Column>();
			}
			JSONObject data = filterData(result);
			JSONArray dataArray = data.getJSONArray("array");
			if (isEmptyJSONArray(dataArray)) {
				return null;
			}
			List<Column> list = new ArrayList<Column>();
			boolean userHasShenCeColumn = false;
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject column = dataArray.getJSONObject(i);
				
				int id = column.getInt("columnId");
				String name = column.getString("columnName");
				int contentType = column.getInt("contentType");
				int channelType = column.getInt("channelType");
				String img = column.getString("imageUrl");
				int isShowImageResource = column.getInt("isShowImageResource");
				boolean isExistSubcolumn = column.getBoolean("existSubcolumn");
				int subscribed = column.getInt("subscribed");
				int tag = column.getInt("tag");
				int isPosition = column.getInt("isPosition");

				Column dataContent = new Column();
				dataContent.setId(id);
				dataContent.setContentType(contentType);
				dataContent.setChannelType(channelType);
				dataContent.setName(name);
				dataContent.setColumn_img(img);
				dataContent.setIsShowImageResource(isShowImageResource);
				dataContent.setExistSubcolumn(isExistSubcolumn);
				// A column with isPosition 1 is always marked subscribed, whatever the server sent
				// in subscribed.
				if (isPosition == 1) {
					dataContent.setSubscribed(1);
				} else {
					dataContent.setSubscribed(subscribed);
				}
				dataContent.setUseLocation("home");
				dataContent.setTag(tag);
				dataContent.setIsLocation(isPosition);
				
				if (ColumnHelper.isShenCeColumn(dataContent)) {
					userHasShenCeColumn = true;
				}
				
				list.add(dataContent);
			}
			// The flag is stored only after every column parses. A JSONException inside the loop
			// returns an empty list and leaves the previously stored flag unchanged.
			ConfigKeep.putBoolean("user_has_shen_ce_column_jimu_news_integration", userHasShenCeColumn);
			return ListUtil.removeDuplicateByColumnId(list);
		} catch (JSONException e) {
			e.printStackTrace();
			return new ArrayList<Column>();
		}
	}
	
	/**
	 * 板块管理删除订阅填补
	 * @param result
	 * @return
	 */
	public static Column getOneColumn(String result){
		Column column = new Column();
		try {
			// Returns null only for empty input. Because all reads come before the setters, a
			// JSONException returns a blank Column. Unlike getHomeColumnList, isShowImageResource
			// is not read here.
			if(StringUtil.isEmpty(result)) return null;
			
			JSONObject columnObject = filterData(result);
			int id = columnObject.getInt("columnId");
			String name = columnObject.getString("columnName");
			int contentType = columnObject.getInt("contentType");
			int channelType = columnObject.getInt("channelType");
			String img = columnObject.getString("imageUrl");
			boolean existSubcolumn = columnObject.getBoolean("existSubcolumn");
			int subscribed = columnObject.getInt("subscribed");
			int tag = columnObject.getInt("tag");
			int isPosition = columnObject.getInt("isPosition");

			column.setId(id);
			column.setContentType(contentType);
			column.setChannelType(channelType);
			column.setName(name);
			column.setColumn_img(img);
			column.setExistSubcolumn(existSubcolumn);
			if (isPosition == 1) {
				column.setSubscribed(1);
			} else {
				column.setSubscribed(subscribed);
			}
			column.setUseLocation("home");
			column.setTag(tag);
			column.setIsLocation(isPosition);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return column;
	}
	/**
	 * 获得自媒体的栏目集合
	 * @param result
	 * @return
	 */
	public static List<Column> getSelfMediaCategoryList(String result){
		// Returns null for empty input or an empty "list". A failure mid-loop returns the columns
		// already added.
		if (StringUtil.isEmpty(result)) {
			return null;
		}
		List<Column> list = new ArrayList<Column>();
		try {
			JSONObject data = filterData(result);
			JSONArray array = data.getJSONArray("list");
			if (isEmptyJSONArray(array)) {
				return null;
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject column = array.getJSONObject(i);
				int id = column.getInt("id");
				String name = column.getString("name");
				String imagePath = column.getString("imagePath");
				Column col = new Column();
				col.setId(id);
				col.setName(name);
				col.setColumn_img(imagePath);
				list.add(col);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * 获得自媒体列表集合
	 * @param result
	 * @return
	 */
	public static List<Content> getSelfContentList(String result){
		// Returns null only for empty input. A parse failure returns the items already added,
		// possibly none.
		if (StringUtil.isEmpty(result)) {
			return null;
		}
		List<Content> list = new ArrayList<Content>();
		try {
			JSONObject data = filterData(result);
			JSONArray array = data.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				Content content = new Content();
				// id 与 contentId 在此互换赋值
				content.setId(object.getInt("contentId"));
				content.setContentId(object.getInt("id"));
				content.setTitle(object.getString("title"));
				content.setContentType(object.getInt("contentType"));
				content.setSummary(object.getString("summary"));
				content.setSubtitle(object.getString("subtitle"));
				content.setPublishTime(Utils.cutDate(object.getString("publishTime")));
				content.setAppPublishTime(object.optString("appPublishTime"));
				content.setImgUrl(object.getString("smallPicUrl"));
				content.setImages(parseImgList(object.getJSONArray("picList").toString()));
				list.add(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 自媒体频道信息
	 * @param result
	 * @return
	 */
	public static Content getSelfMediaFreChannel(String result){
		// Returns null only for empty input. A parse failure returns the Content with whatever
		// fields were set before it.
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		Content content = new Content();
		try {
			JSONObject object = filterData(result);
			// The one id fills both id and contentId; name becomes the title and introduce the
			// description.
			content.setContentId(object.getInt("id"));
			content.setId(object.getInt("id"));
			content.setTitle(object.getString("name"));
			content.setDescription(object.getString("introduce"));
			content.setImgUrl(object.getString("imagePath"));
			content.setShareUrl(object.getString("shareUrl"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}
}
