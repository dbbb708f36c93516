package com.mivenix.kct.api;

import android.text.TextUtils;

import com.mivenix.kct.bean.Ad;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.bean.SpecialBackBlockPicArrayBean;
import com.mivenix.kct.bean.SpecialBackNormalPicArrayBean;
import com.mivenix.kct.bean.SpecialBackPosterPicArrayBean;
import com.mivenix.kct.bean.StyleSliceArray;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

	public static Gson gson;
	static {
		// Date fields handled by this shared instance use the "yyyy-MM-dd HH:mm:ss" pattern; a
		// date in another form fails to parse.
		gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
	}

	/**
	 * 获取关于广告页面的相关信息
	 */
	public static Ad getPlAdInfo(String json) {
		Ad ad = null;
		try {
			JSONObject obJsonObject = filterData(json);
			int adId = obJsonObject.getInt("adId");
			String title = obJsonObject.getString("title");
			int type = obJsonObject.getInt("type");
			String adLink = "";
			// The Ad is created before the remaining fields are read, so a later failed read
			// returns a partially filled Ad; null comes back only when parsing fails before this
			// line.
			ad = new Ad();
			Content content = null;
			if (type == 7) {
				JSONObject resultContent = obJsonObject
						.getJSONObject("resultContent");
				content = new Content();
				int contentId = resultContent.getInt("contentId");
				content.setContentId(contentId);
				int cid = resultContent.getInt("cid");
				// A cid of 0 falls back to contentId for the id; e.g. cid 0 and contentId 52 give
				// id 52, while cid 8 and contentId 52 give id 8.
				if (cid != 0) {
					content.setId(cid);
				} else {
					content.setId(contentId);
				}
				int contentType = resultContent.getInt("contentType");
				content.setContentType(contentType);
				int raffleForm = resultContent.getInt("raffleForm");
				content.setRaffleForm(raffleForm);
			} else if (type == 11) {
				ad.setWechatPath(obJsonObject.getString("wechatPath"));
				ad.setWechatAppletGhid(obJsonObject.getString("wechatAppletGhid"));
			}else{
				adLink = obJsonObject.getString("resultContent");
			}
			ad.setId(adId);
			ad.setTitle(title);
			ad.setType(type);
			int isLinkShare = obJsonObject.getInt("isLinkShare");
			ad.setIsLinkShare(isLinkShare);
			String editor = obJsonObject.getString("editor");
			ad.setEditor(editor);
			String editorId = obJsonObject.getString("editorId");
			ad.setEditorId(editorId);
			String shareUrl = obJsonObject.getString("shareUrl");
			ad.setShareUrl(shareUrl);
			// Content is non-null only for type 7, and adLink stays empty for types 7 and 11, so
			// which of link, content or text holds a value depends on how Ad.Type lines up with
			// these numbers.
			if (ad.getType() == Ad.Type.Link) {
				ad.setLink(adLink);
			} else if (ad.getType() == Ad.Type.INNER_LINK) {
				ad.setContent(content);
			} else {
				ad.setAdText(adLink);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ad;
	}

	/**
	 * 获取外链的信息
	 */
	public static Content getOuterLinkById(String json) {
		// The Content is created before the empty check, so this method never returns null: empty
		// input yields a blank Content and a failed read keeps the fields set so far.
		Content content = new Content();
		if (StringUtil.isEmpty(json)) {
			return content;
		}
		try {
			JSONObject obJsonObject = filterData(json);
			int id = obJsonObject.getInt("id");
			String title = obJsonObject.getString("title");
			String editor = obJsonObject.getString("editor");
			String editorId = obJsonObject.getString("editorId");
			int isLinkShare = obJsonObject.getInt("isLinkShare");
			String linkUrl = obJsonObject.getString("linkUrl");
			String imgUrl = obJsonObject.getString("imgUrl");
			int contentType = obJsonObject.getInt("contentType");
			String shareUrl = obJsonObject.getString("shareUrl");
			content.setId(id);
			content.setEditor(editor);
			content.setEditorId(editorId);
			content.setIsLinkShare(isLinkShare);
			// The single id from the payload serves as both id and contentId, and contentType is
			// stored as the type rather than the contentType.
			content.setContentId(id);
			content.setType(contentType);
			content.setTitle(title);
			content.setShareUrl(shareUrl);
			content.setLinkUrl(linkUrl);
			content.setImgUrl(imgUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * Returns 0 both for a real zero count and for any parse failure.
	 */
	public static int parseCommentTotal(String response) {
		int totalCount = 0;
		try {
			JSONObject obJsonObject = filterData(response);
			totalCount = obJsonObject.getInt("totalCount");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalCount;
	}

	/**
	 * 获取专辑的信息
	 */
	public static Special getSpecialContentById(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		Special special = null;
		try {
			JSONObject spcialContentJsonObject = filterData(json);
			int id = spcialContentJsonObject.getInt("id");
			int contentId = spcialContentJsonObject.getInt("contentId");
			String title = spcialContentJsonObject.getString("specialTitle");
			String createTime = spcialContentJsonObject
					.getString("createTime");
			String bigResourceUrl = spcialContentJsonObject
					.getString("bigResouceUrl");
			String imgUrl = spcialContentJsonObject.getString("imgUrl");
			String introduction = spcialContentJsonObject
					.getString("introduction");
			String shareUrl = spcialContentJsonObject.getString("shareUrl");
			int contentType = spcialContentJsonObject.getInt("contentType");
			String voteIds = spcialContentJsonObject.getString("voteIds");

			// Empty input returns null; once the Special exists, a failed read returns it with
			// only the fields set before the failure.
			special = new Special();
			special.setId(id);
			special.setTitle(title);
			// A non-empty bigResouceUrl wins over imgUrl for the image.
			special.setImgUrl(StringUtil.isEmpty(bigResourceUrl) ? imgUrl
					: bigResourceUrl);
			special.setContentType(contentType);
			special.setPublishTime(createTime);
			special.setSummary(introduction);
			special.setShareUrl(shareUrl);
			special.setSubtitle(introduction);
			special.setVoteIds(voteIds);
			special.setSummaryStatus(spcialContentJsonObject.optBoolean("summaryStatus"));
			special.setSummarySth(spcialContentJsonObject.optString("summarySth"));

			JSONArray contentClassifys = spcialContentJsonObject
					.getJSONArray("contentClassifys");
			if (!isEmptyJSONArray(contentClassifys)) {
				// Columns are attached to the special before being filled, so a failure midway
				// keeps the columns parsed so far.
				List<Column> columns = new ArrayList<Column>();
				special.setColumns(columns);
				for (int i = 0; i < contentClassifys.length(); i++) {
					JSONObject columnObject = contentClassifys
							.getJSONObject(i);
					int groupId = columnObject.getInt("classifyId");
					String groupName = columnObject.getString("classifyName");
					Column column = new Column();
					column.setId(groupId);
					column.setName(groupName);
					// The column is added before its items are read; a column with an empty
					// contents array stays in the list, but setContents is never called for it.
					columns.add(column);
					JSONArray contentJsonArray = columnObject
							.getJSONArray("contents");
					if (isEmptyJSONArray(contentJsonArray)) {
						continue;
					}
					List<Content> contents = new ArrayList<Content>();
					for (int j = 0; j < contentJsonArray.length(); j++) {
						JSONObject contentJsonObject = contentJsonArray
								.getJSONObject(j);
						int id2 = contentJsonObject.getInt("id");
						int cid = contentJsonObject.getInt("contentId");
						int contentType2 = contentJsonObject
								.getInt("contentType");
						int discussCount = contentJsonObject
								.getInt("commentCount");
						int playCount = contentJsonObject.getInt("playCount");
						String url = contentJsonObject.getString("url");
						String bigUrl = contentJsonObject.getString("bigUrl");
						String tagName = contentJsonObject.has("tagName") ? contentJsonObject
								.getString("tagName") : "";
						String title2 = contentJsonObject
								.getString("contentTitle");
						String summary = contentJsonObject
								.getString("introduction");
						String city = contentJsonObject.has("city") ? contentJsonObject
								.getString("city") : "";
						String shareUrl2 = contentJsonObject.has("shareUrl") ? contentJsonObject
								.getString("shareUrl") : "";
						int status = contentJsonObject.has("status") ? contentJsonObject
								.getInt("status") : 0;
						int participantsNumber = contentJsonObject
								.has("participantsNumber") ? contentJsonObject
								.getInt("participantsNumber") : 0;
						String createdTime = contentJsonObject
								.has("createdTime") ? contentJsonObject
								.getString("createdTime") : "";
						String startTime = contentJsonObject
								.has("startTime") ? contentJsonObject
								.getString("startTime") : "";
						String endTime = contentJsonObject.has("endTime") ? contentJsonObject
								.getString("endTime") : "";
						String widgetParam = contentJsonObject.has("duration") ? contentJsonObject
								.getString("duration") : "";
						int topCount = contentJsonObject
								.has("topCount") ? contentJsonObject
								.getInt("topCount") : 0;
						int imgCount = contentJsonObject.has("imgCount") ? contentJsonObject
								.getInt("imgCount") : 0;
						String appPublishTime = contentJsonObject.has("appPublishTime") ? contentJsonObject.optString("appPublishTime"):"";
						String style = contentJsonObject.getString("style");
						int discType = contentJsonObject.getInt("styleType");
						int specialType = contentJsonObject
								.getInt("specialType");
						JSONObject channelJsonObject = contentJsonObject
								.getJSONObject("frechannelJSON");
						String imageUrl = channelJsonObject
								.getString("lconImagePath");
						String channelName = channelJsonObject
								.getString("name");
						int frechannelId = channelJsonObject
								.getInt("freChannelId");
						String linkUrl = contentJsonObject.getString("url");
						int isSourceShow = contentJsonObject
								.getInt("isSourceShow");
						int height = contentJsonObject.getInt("height");
						String tag = contentJsonObject
								.getString("redirectLabelText");

						Content content = new Content();
						int syc = contentJsonObject.optInt("isBlockChain", 0);
						content.setIsBlockChain(syc);

						content.setSummaryStatus(contentJsonObject.optBoolean("summaryStatus"));
						content.setSummarySth(contentJsonObject.optString("summarySth"));


						content.setId(id2);
						content.setContentId(cid);
						// Both publish times come from appPublishTime and are empty when that key
						// is absent.
						content.setPublishTime(appPublishTime);
						content.setAppPublishTime(appPublishTime);
						// Each item's countId is the parent special's contentId, not the item's
						// own.
						content.setCountId(contentId);
						content.setContentType(contentType2);
						content.setStyleType(discType);
						content.setSpecialType(specialType);
						content.setFromFlag(1);
						content.setCommentCount(discussCount);
						content.setPlayCount(playCount);
						content.setTitle(title2);
						content.setTagName(tagName);
						content.setSummary(summary);
						content.setIsSpecialContent(1);// 标示为专辑内容
						content.setSingleStyle(style);
						content.setImgCount(imgCount);
						content.setCity(city);
						content.setStartTime(startTime);
						content.setEndTime(endTime);
						content.setStatus(status);
						content.setParticipantsNumber(participantsNumber);
						content.setShareUrl(shareUrl2);
						content.setIsSourceShow(isSourceShow);
						content.setHeight(height);
						content.setRedirectLabelText(tag);
						content.setLink(linkUrl);
						content.setDuration(widgetParam);
						content.setTopCount(topCount);
						content.setLikesSupport(contentJsonObject.getInt("likesSupport"));
						content.setIsAllowComment(contentJsonObject
								.getInt("allowComment") == 1);
						// partCount reuses playCount.
						content.setPartCount(playCount);
						content.setLikesSupport(contentJsonObject.getInt("likesSupport"));
						content.setIsAllowComment(contentJsonObject.getInt("allowComment") == 1 ? true : false);
						// likeType is read from the special, not from the item, so every item
						// shares it; an empty value falls back to "09".
						String likeType = spcialContentJsonObject.getString("likeType");
						if (StringUtil.isEmpty(likeType)) {
							likeType = "09";
						}
						content.setLikeType(likeType);
						// playInfo arrives as JSON text and is parsed a second time only when
						// non-empty.
						final String playInfoData = contentJsonObject.getString("playInfo");
						if(!StringUtil.isEmpty(playInfoData)){
							final JSONObject playInfoJsonObject = new JSONObject(playInfoData);
							final PlayInfoBean playInfo = new PlayInfoBean();
							playInfo.setPlayUrl(playInfoJsonObject.getString("playUrl"));
							playInfo.setCoverUrl(playInfoJsonObject.getString("coverUrl"));
							playInfo.setVideoHeight(playInfoJsonObject.getInt("videoHeight"));
							playInfo.setVideoWidth(playInfoJsonObject.getInt("videoWidth"));
							content.setPlayInfoBean(playInfo);
						}
						content.setVideo_type(contentJsonObject.optInt("type", 0));
						// The item joins the list before images and style-specific fields are set;
						// later setters still reach it through the same reference, but a throw
						// below leaves it in the list half filled.
						contents.add(content);
						String imgs = contentJsonObject.getJSONArray("imgList")
								.toString();
						content.setImages(parseImgList(imgs));
						// imgList and pictureUrls are read for every item, so both keys are
						// required even for styles that never use them.
						String pictureUrls = contentJsonObject.getJSONArray(
								"pictureUrls").toString();
						content.setFrechannelJSON(new Content.FrechannelJSONBean(
								frechannelId, channelName, imageUrl));
						// 按样式类型取不同的图片字段
						switch (discType) {
							case 2:
								content.setImgUrl(url);
								break;
							case 3:
								content.setImgUrl(bigUrl);
								break;
							case 4:
								// When pictureIds is absent, an empty string goes to
								// parsePictureUrlsList.
								String picUrlIds = "";
								if (contentJsonObject.has("pictureIds")) {
									picUrlIds = contentJsonObject.getJSONArray(
											"pictureIds").toString();
								}
								content.setPictureUrls(parsePictureUrlsList(picUrlIds));
								break;
							case 7:// 长分组图
								String longResouceThumbnail = contentJsonObject.getString("longResouceThumbnail");
								content.setLongResouceThumbnail(longResouceThumbnail);
								break;
							case 9:// 方图
								String blockPicThumbnail = contentJsonObject.getString("blockPicThumbnail");
								content.setBlockPicThumbnail(blockPicThumbnail);
								break;
							case 10:// 切片组图
								String slicePicUrlsList = contentJsonObject.getJSONArray("slicePicUrls").toString();
								content.setSlicePicUrls(parsePictureUrlsList(slicePicUrlsList));
								break;
							case 12:// 缩略切片组图
                                // The TypeToken keeps the List<StyleSliceArray> element type for
                                // Gson; the cast holds because Gson builds an ArrayList for a List
                                // target.
                                Type type = new TypeToken<List<StyleSliceArray>>() {}.getType();
								String styleSmallSliceArray = contentJsonObject.getJSONArray("styleSmallSliceArray").toString();
								content.setStyleSliceArrays((ArrayList<StyleSliceArray>) gson.fromJson(styleSmallSliceArray, type));
								break;
							// Every style not listed above takes its pictures from pictureUrls.
							default:
								content.setPictureUrls(parsePictureUrlsList(pictureUrls));
								break;
						}
					}
					column.setContents(contents);

				}
			}
			// The background mode and the three background arrays are read only after all columns,
			// so a failure in any item leaves them unset.
			special.setIndexBackMode(spcialContentJsonObject.getInt("indexBackMode"));//背景类型
			//被选为背景方图的数组
			JSONArray backBlockPicArrays = spcialContentJsonObject.getJSONArray("backBlockPicArray");
			// Each background list is set only when its array is non-empty; otherwise its setter
			// is not called.
			if(!isEmptyJSONArray(backBlockPicArrays)){
				List<SpecialBackBlockPicArrayBean> list = new ArrayList<>();
				special.setBackBlockPicArray(list);
				for (int i = 0; i < backBlockPicArrays.length(); i++) {
					JSONObject backBlockPicArrayBean =backBlockPicArrays.getJSONObject(i);
					String  picUrl = backBlockPicArrayBean.getString("picUrl");
					int picId = backBlockPicArrayBean.getInt("picId");
					SpecialBackBlockPicArrayBean specialBackBlockPicArrayBean = new SpecialBackBlockPicArrayBean();
					specialBackBlockPicArrayBean.setPicId(picId);
					specialBackBlockPicArrayBean.setPicUrl(picUrl);
					list.add(specialBackBlockPicArrayBean);
				}
			}
			//被选为背景海报的数组
			JSONArray backPosterPicArrays = spcialContentJsonObject.getJSONArray("backPosterPicArray");
			if(!isEmptyJSONArray(backPosterPicArrays)){
				List<SpecialBackPosterPicArrayBean> list = new ArrayList<>();
				special.setBackPosterPicArray(list);
				for (int i = 0; i < backPosterPicArrays.length(); i++) {
					JSONObject backPosterPicArrayBean =backPosterPicArrays.getJSONObject(i);
					String  picUrl = backPosterPicArrayBean.getString("picUrl");
					int picId = backPosterPicArrayBean.getInt("picId");
					SpecialBackPosterPicArrayBean specialBackPosterPicArrayBean = new SpecialBackPosterPicArrayBean();
					specialBackPosterPicArrayBean.setPicId(picId);
					specialBackPosterPicArrayBean.setPicUrl(picUrl);
					list.add(specialBackPosterPicArrayBean);
				}
			}
			//被选为背景普通图的数组
			JSONArray backNormalPicArrays = spcialContentJsonObject.getJSONArray("backNormalPicArray");
			if(!isEmptyJSONArray(backNormalPicArrays)){
				List<SpecialBackNormalPicArrayBean> list = new ArrayList<>();
				special.setBackNormalPicArray(list);
				for (int i = 0; i < backNormalPicArrays.length(); i++) {
					JSONObject backNormalPicArrayBean =backNormalPicArrays.getJSONObject(i);
					String  picUrl = backNormalPicArrayBean.getString("picUrl");
					int picId = backNormalPicArrayBean.getInt("picId");
					SpecialBackNormalPicArrayBean specialBackNormalPicArrayBean = new SpecialBackNormalPicArrayBean();
					specialBackNormalPicArrayBean.setPicId(picId);
					specialBackNormalPicArrayBean.setPicUrl(picUrl);
					list.add(specialBackNormalPicArrayBean);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return special;
	}

	/**
	 * 获取图集的信息
	 */
	public static Content getAtlasContentById(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		Content content = null;
		try {
			JSONObject obJsonObject = filterData(json);
			int id = obJsonObject.getInt("id");
			int contentId = obJsonObject.getInt("contentId");
			String code = obJsonObject.getString("code");
			int topCount = obJsonObject.getInt("topCount");
			int commentCount = obJsonObject.getInt("commentCount");
			int imgCount = obJsonObject.getInt("imgCount");
			String title = obJsonObject.getString("title");
			String imgUrl = obJsonObject.getString("imgUrl");
			String publishTime = obJsonObject.getString("publishTime");
			String appPublishTime = obJsonObject.optString("appPublishTime");
			String shareUrl = obJsonObject.getString("shareUrl");

			String subTitle = obJsonObject.getString("subtitle");
			int points = obJsonObject.getInt("points");
			boolean allowComment = obJsonObject.getBoolean("allowComment");
			int likesSupport = obJsonObject.getInt("likesSupport");
			String channelId = obJsonObject.getString("channelId");
			String channelName = obJsonObject.getString("channelName");
			String contentCreationTime = obJsonObject.getString("contentCreationTime");
			int iscollect = obJsonObject.getInt("isCollect");


			JSONObject channelJson = obJsonObject.getJSONObject("channelJson");
			String fchannelId = channelJson.getString("id");
			String fchannelName = channelJson.getString("name");
			String fImg = channelJson.getString("lconImagePath");

			content = new Content();

			String summarySth = obJsonObject.optString("summarySth");

			content.setSummaryStatus(obJsonObject.optBoolean("summaryStatus"));
			content.setSummarySth(summarySth);

			content.setChannelId(channelId);
			content.setChannelName(channelName);
			content.setContentCreationTime(contentCreationTime);
			content.setId(id);
			content.setContentId(contentId);

			content.setCode(code);
			content.setTopCount(topCount);
			content.setCommentCount(commentCount);
			content.setImgCount(imgCount);
			content.setTitle(title);
			content.setSubtitle(subTitle);
			content.setImgUrl(imgUrl);
			content.setShareUrl(shareUrl);
			content.setPublishTime(publishTime);
			content.setAppPublishTime(appPublishTime);
			// The type is set to GALLERY regardless of the payload.
			content.setType(Content.Type.GALLERY);
			content.setIsAllowComment(allowComment);
			content.setLikesSupport(likesSupport);

			String likeType = obJsonObject.getString("likeType");
			if (StringUtil.isEmpty(likeType)) {
				likeType = "09";
			}
			content.setLikeType(likeType);
			content.setIsCollect(iscollect);
			content.setPoints(points);
			String summarySubTitle = obJsonObject.getString("subTitle");
			String introduction = obJsonObject.getString("introduction");
			// A non-empty introduction wins over subTitle for the summary; the separate "subtitle"
			// key feeds the subtitle.
			String resultSubTitle = StringUtil.isEmpty(introduction) ? summarySubTitle
					: introduction;
			content.setSummary(resultSubTitle);
			// An empty channel id maps to 0; a non-numeric one throws NumberFormatException, which
			// the catch below absorbs, so the content returns filled only up to here.
			content.setFrechannelId(TextUtils.isEmpty(fchannelId) ? 0 : Integer
					.parseInt(fchannelId));
			content.setEditor(obJsonObject.getString("editor"));
			content.setEditorId(obJsonObject.getString("editorId"));

			JSONArray pictureList = obJsonObject.getJSONArray("pictureList");
			if (!isEmptyJSONArray(pictureList)) {
				List<Image> images = new ArrayList<Image>();
				content.setImages(images);
				for (int i = 0; i < pictureList.length(); i++) {
					JSONObject pictureListJSONObject = pictureList
							.getJSONObject(i);
					String imagePath = pictureListJSONObject
							.getString("imagePath");
					String desc = pictureListJSONObject.getString("desc");
					Image image = new Image();
					image.setImgUrl(imagePath);
					image.setDesc(desc);
					// Each image keeps a back-reference to its parent content.
					image.setContent(content);
					images.add(image);
				}
			}
			// 相关
			JSONArray relatedList = obJsonObject.getJSONArray("relatedList");
			if (!isEmptyJSONArray(relatedList)) {
				List<Content> relatedContents = new ArrayList<Content>();
				content.setRelatedContents(relatedContents);
				for (int i = 0; i < relatedList.length(); i++) {
					JSONObject relatedListJSONObject = relatedList
							.getJSONObject(i);
					Content relatedContent = new Content();

					int Id = relatedListJSONObject.getInt("id");

					int cid = relatedListJSONObject.getInt("contentId");
					int contentType = relatedListJSONObject
							.getInt("contentType");
					int fromFlag = relatedListJSONObject.getInt("fromFlag");
					String rTitle = relatedListJSONObject.getString("title");
					String rImgUrl = relatedListJSONObject.getString("imgUrl");

					relatedContent.setId(Id);
					relatedContent.setContentId(cid);
					// The related item's fromFlag is stored as its special-content flag.
					relatedContent.setIsSpecialContent(fromFlag);
					relatedContent.setContentType(contentType);
					relatedContent.setTitle(rTitle);
					relatedContent.setImgUrl(rImgUrl);
					relatedContents.add(relatedContent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * 解析评论列表
	 */
	public static List<Comment> listCommentByContentIdAndType(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Comment> comments = null;
		try {
			JSONObject obJsonObject = filterData(json);

			JSONArray jsonArray = obJsonObject.getJSONArray("list");
			if (!isEmptyJSONArray(jsonArray)) {
				// The list is created only for a non-empty array, so an empty "list" yields null
				// rather than an empty list.
				comments = new ArrayList<Comment>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject contentJsonObject = jsonArray.getJSONObject(i);
					String id = contentJsonObject.getString("id");
					int userId = contentJsonObject.getInt("userId");
					int topCount = contentJsonObject.getInt("topCount");
					String memberName = contentJsonObject
							.getString("memberName");
					String portrait = contentJsonObject.getString("portrait");
					String createdTime = contentJsonObject
							.getString("createdTime");
					String comment = contentJsonObject.getString("comment");

					// 用户身份标识
					String identityInfo = contentJsonObject.getString("identityInfo");
					// A plain Gson instance is used, so the shared date format set on gson does
					// not apply to IdentityInfoBean.
					IdentityInfoBean identityInfoBean = new Gson().fromJson(identityInfo, IdentityInfoBean.class);

					Comment commentBean = new Comment();
					commentBean.setId(id);
					commentBean.setCreateTime(createdTime);
					commentBean.setMemberId(userId);
					commentBean.setMemberImg(portrait);
					commentBean.setMemberName(memberName);
					commentBean.setTopCount(topCount);
					commentBean.setText(comment);
					commentBean.setIdentityInfo(identityInfoBean);
					comments.add(commentBean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comments;
	}



}
