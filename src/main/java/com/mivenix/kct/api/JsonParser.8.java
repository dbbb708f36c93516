package com.mivenix.kct.api;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.MultiLive;
import com.mivenix.kct.bean.PseudoVideo;
import com.mivenix.kct.bean.Vote;
import com.mivenix.kct.bean.VoteItem;
import com.mivenix.kct.ui.liveroom.bean.Flower;
import com.mivenix.kct.ui.liveroom.bean.LiveComment;
import com.mivenix.kct.ui.liveroom.bean.Reward;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.tj.tjbase.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Json解析类
 */
public class JsonParser {

    public static List<Vote> listBallot(String s) {
        if (StringUtil.isEmpty(s)) {
            return null;
        }
        // votes stays null until a non-empty "list" is found. Callers get null for empty input,
        // for an empty list, and for a failure before the loop. A failure midway returns the votes
        // parsed so far.
        List<Vote> votes = null;
        try {
            JSONObject r = filterData(s);
            JSONArray array = r.getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                votes = new ArrayList<Vote>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    int id = object.getInt("id");
                    String title = object.getString("title");
                    String startTime = object.getString("startTime");
                    String endTime = object.getString("endTime");
                    String image = object.getString("imgUrl");

                    int status = object.getInt("status");

                    Vote vote = new Vote();
                    vote.setId(id);
                    vote.setTitle(title);
                    vote.setImage(image);
                    vote.setStatus(status);
                    vote.setStartTime(startTime);
                    vote.setEndTime(endTime);
                    votes.add(vote);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return votes;
    }

    public static Vote ballotDetailed(String s) {
        // The result is null only if parsing fails before the Vote is created. A failure after
        // that returns a partly filled Vote, for example one without voteItems.
        Vote vote = null;
        try {
            JSONObject r = filterData(s);
            JSONObject rJsonObject = r.getJSONObject("data");
            int id = rJsonObject.getInt("id");
            String title = rJsonObject.getString("title");
            String image = rJsonObject.getString("ballotImagePath");
            String desc = rJsonObject.getString("description");
            String question = rJsonObject.getString("subtopicTitle");
            // Only status 1 allows voting. The 1 passed to getInt as the fallback puts the default
            // on the allowed side.
            boolean isAllowVote = rJsonObject.getInt("status", 1) == 1;
            int total = rJsonObject.getInt("sum");
            int count = rJsonObject.getInt("count");
            int isMulti = rJsonObject.getInt("multipleChoise");
            int multiselectNumber = rJsonObject.getInt("multiselectNumber");
            int drawRaffleId = rJsonObject.getInt("drawRaffleId");
            boolean isUserVoted = rJsonObject.getBoolean("isBalloted");
            vote = new Vote();
            vote.setId(id);
            vote.setTitle(title);
            vote.setImage(image);
            vote.setDesc(desc);
            vote.setTotal(total);
            vote.setCount(count);
            vote.setIsAllowVote(isAllowVote);
            vote.setIsUserVoted(isUserVoted);
            vote.setQuestion(question);
            // Only multipleChoise == 1 means multiple. Every other value, including 0, is treated
            // as single.
            vote.setType(isMulti == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setDrawRaffleId(drawRaffleId);
            vote.setMultiselectNumber(multiselectNumber);

            vote.setEditor(rJsonObject.getString("editor"));
            vote.setEditorId(rJsonObject.getString("editorId"));

            JSONArray array = rJsonObject.getJSONArray("itemList");
            if (!isEmptyJSONArray(array)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);
                for (int j = 0; j < array.length(); j++) {
                    JSONObject jsonObject2 = array.getJSONObject(j);

                    int itemId = jsonObject2.getInt("itemId");
                    String itemTitle = jsonObject2.getString("itemTitle");
                    String itemImg = jsonObject2.getString("imagePath");
                    int itemVoteCount = jsonObject2.getInt("amount");
                    boolean isDefault = jsonObject2.getInt("isDefault") == 1;

                    VoteItem voteItem = new VoteItem();
                    voteItem.setItemId(itemId);
                    voteItem.setTitle(itemTitle);
                    voteItem.setImage(itemImg);
                    voteItem.setCount(count);
                    voteItem.setIsDefault(isDefault);

                    // Percent is this item's "amount" over the vote's "count", truncated toward
                    // zero. For example, amount 3 of count 7 is 42.857, stored as 42. With count
                    // 0, float division throws no exception: it gives Infinity, which casts to
                    // Integer.MAX_VALUE, or NaN when amount is also 0, which casts to 0.
                    voteItem.setPercent((int) ((float) itemVoteCount / (float) count * 100));

                    voteItems.add(voteItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    public static Vote addBallotDataSucc(String s) {
        // The Vote is created before parsing and always returned, never null. On bad input it
        // comes back empty or partly filled.
        Vote vote = new Vote();
        try {
            JSONObject r = filterData(s);
            int count = r.getInt("count");
            JSONObject jsonObject = r.getJSONObject("vote");
            int total = jsonObject.getInt("total");
            vote.setTotal(total);
            JSONArray jsonArray = jsonObject.getJSONArray("itemList");
            if (!isEmptyJSONArray(jsonArray)) {
                List<VoteItem> voteItems = new ArrayList<VoteItem>();
                vote.setVoteItems(voteItems);
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                    int itemId = jsonObject2.getInt("itemId");
                    String title = jsonObject2.getString("title");
                    String resourceUrl = jsonObject2.getString("resourceUrl");
                    int count_item = jsonObject2.getInt("count");

                    VoteItem voteItem = new VoteItem();
                    voteItem.setItemId(itemId);
                    voteItem.setTitle(title);
                    voteItem.setImage(resourceUrl);
                    voteItem.setCount(count_item);
                    // The same truncating percent, but the divisor is the "count" read from the
                    // response root, not from the "vote" object. For example, 5 of 8 gives 62. A
                    // root count of 0 yields Integer.MAX_VALUE or 0 instead of an error.
                    voteItem.setPercent((int) ((float) count_item / (float) count * 100));

                    voteItems.add(voteItem);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return vote;
    }

    public static int addBallotData(String s) {
        if (StringUtil.isEmpty(s)) {
            return 0;
        }
        // 0 stands for empty input, for a parse failure and for a server value of 0 alike, so
        // callers cannot tell these apart.
        int suc = 0;
        try {
            JSONObject r = filterData(s);
            suc = r.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suc;
    }

    public static List<Content> listLiveroom(String s) {
        if (StringUtil.isEmpty(s)) {
            return new ArrayList<Content>();
        }
        List<Content> lives = null;
        try {
            // Empty input gives an empty list, but any exception gives null and drops the items
            // parsed so far.
            lives = new ArrayList<Content>();
            JSONObject r = filterData(s);
            JSONArray array = r.getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Content live = new Content();
                    JSONObject object = array.getJSONObject(i);
                    live.setId(object.getInt("id"));
                    live.setTitle(object.getString("title"));
                    live.setStartTime(object.getString("startTime"));
                    live.setStatus(object.getInt("status"));
                    live.setImgUrl(object.getString("imgUrl"));

                    live.setPartCount(object.getInt("partCount"));
                    live.setType(Content.Type.LIVEROOM);
                    lives.add(live);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return lives;
    }

    public static List<Content> listLiveroomTags(String s) {
        if (StringUtil.isEmpty(s)) {
            return new ArrayList<Content>();
        }
        List<Content> contentList = null;
        try {
            // Same contract as listLiveroom: an empty list for empty input, null on failure. Each
            // tag's "label" is stored as the title.
            contentList = new ArrayList<Content>();
            JSONObject r = filterData(s);
            JSONArray array = r.getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Content content = new Content();
                    JSONObject object = array.getJSONObject(i);
                    content.setId(object.getInt("id"));
                    content.setTitle(object.getString("label"));
                    contentList.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return contentList;
    }

    public static Comment getGuestInfoByGuestid(String s) {
        if (StringUtil.isEmpty(s)) {
            return new Comment();
        }
        // Empty input yields a blank Comment, while a parse failure yields null, so callers must
        // handle both.
        Comment comment = null;
        try {
            comment = new Comment();
            JSONObject r = filterData(s);
            comment.setMemberId(r.getInt("guestId"));
            comment.setMemberName(r.getString("guestName"));

            comment.setRoleName(r.getString("roleName"));
            comment.setText(r.getString("description"));
            comment.setMemberImg(r.getString("portrait"));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return comment;
    }

    public static List<Comment> listGuestReviewByLiveroomid(String s) {

        if (StringUtil.isEmpty(s)) {
            return new ArrayList<Comment>();
        }
        List<Comment> commentList = null;
        try {
            commentList = new ArrayList<Comment>();
            JSONObject r = filterData(s);
            JSONArray array = r.getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Comment comment = new Comment();
                    JSONObject object = array.getJSONObject(i);
                    comment.setMemberId(object.getInt("guestId"));
                    comment.setMemberName(object.getString("guestName"));

                    // The two ids are crossed: JSON "id" (int) goes to speechId, and JSON
                    // "speechId" (string) goes to id.
                    comment.setSpeechId(object.getInt("id"));
                    comment.setMemberImg(object.getString("guestImgUrl"));
                    comment.setRoleName(object.getString("roleName"));
                    comment.setCreateTime(object.getString("createTime"));
                    comment.setText(object.getString("text"));
                    comment.setTopCount(object.getInt("topCount"));
                    comment.setId(object.getString("speechId"));
                    comment.setCommentCount(object.getInt("speechCommentCount"));
                    JSONArray array2 = object.getJSONArray("pictureList");
                    // pictureList is always set, and is empty when the JSON array is null or has
                    // no entries.
                    List<String> pictureList = new ArrayList<String>();
                    if (array2 != null && array2.length() > 0) {
                        for (int j = 0; j < array2.length(); j++) {
                            JSONObject object2 = array2.getJSONObject(j);
                            pictureList.add(object2.getString("url"));
                        }
                    }
                    comment.setPictureList(pictureList);
                    comment.setVideoUrl(object.getString("videoUrl"));
                    comment.setVideoUrlpicture(object.getString("videoPictureUrl"));
                    commentList.add(comment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return commentList;
    }

    public static List<LiveComment> getLiveCommentList(String s) {
        if (StringUtil.isEmpty(s)) {
            return new ArrayList<LiveComment>();
        }
        // This method never returns null and never logs. Any exception yields an empty list,
        // discarding comments parsed before it.
        try {
            JSONObject r = filterData(s);
            JSONArray array = r.getJSONArray("commentList");
            if (array == null) {
                return new ArrayList<LiveComment>();
            }
            List<LiveComment> list = new ArrayList<LiveComment>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                LiveComment liveComment = new LiveComment();
                int replyCount = object.getInt("replyCount");// 回复数
                int topCount = object.getInt("topCount");
                int type = object.getInt("type");
                int userId = object.getInt("userId");
                String id = object.getString("id");
                boolean hasChild = object.getBoolean("hasChild");
                String memberImg = object.getString("memberImg");
                String memberName = object.getString("memberName");
                String createdTime = object.getString("createdTime");
                String comment = object.getString("comment");
                String position = object.getString("position");
                String longitudeLatitude = object.getString("longitudeLatitude");

                liveComment.setReplyCount(replyCount);
                liveComment.setTopCount(topCount);
                liveComment.setType(type);
                liveComment.setUserId(userId);
                liveComment.setHasChild(hasChild);
                liveComment.setMemberImg(memberImg);
                liveComment.setMemberName(memberName);
                liveComment.setCreatedTime(createdTime);
                liveComment.setComment(comment);
                liveComment.setId(id);
                liveComment.setPosition(position);
                liveComment.setLongitudeLatitude(longitudeLatitude);
                list.add(liveComment);
            }
            return list;
        } catch (Exception e) {
        }
        return new ArrayList<LiveComment>();
    }

    public static Content getLiveroomInfo(String s) {

        if (StringUtil.isEmpty(s)) {
            return new Content();
        }
        // Empty input gives a blank Content. Any exception in any section below returns null for
        // the whole room.
        Content live = null;
        try {
            live = new Content();
            // Every field is read from the object returned by XSSHTMLEncode.htmlEncode, not from
            // the raw data. This is the only parser here that does so.
            JSONObject obj = XSSHTMLEncode.htmlEncode(filterData(s));
            live.setEditor(obj.getString("editor"));
            live.setEditorId(obj.getString("editorId"));
            live.setId(obj.getInt("id"));
            live.setCode(obj.getString("code"));
            live.setTitle(obj.getString("title"));
            live.setStartTime(obj.getString("startTime"));
            live.setStatus(obj.getInt("status"));
            live.setImgUrl(obj.getString("imgUrl"));
            live.setPartCount(obj.getInt("partCount"));
            // Status 3 takes both the replay URL and the play URL from "replayUrl". Any other
            // status plays "playUrl" and leaves replayUrl unset.
            if (obj.getInt("status") == 3) {
                live.setReplayUrl(obj.getString("replayUrl"));
                live.setRelatedVideoPlayUrl(obj.getString("replayUrl"));
            } else {
                live.setRelatedVideoPlayUrl(obj.getString("playUrl"));
            }
            String description = obj.getString("description");
            live.setDescription(description);
            live.setIntroduction(obj.getString("introductionHtml"));
            String sub = obj.getString("subTitle");
            String introduction = obj.getString("introduction");

            // Summary precedence is subTitle, then introduction, then description. For example,
            // with subTitle "" and introduction "Intro", the summary is "Intro".
            if (StringUtil.isEmpty(sub)) {
                description = StringUtil.isEmpty(introduction) ? description : introduction;
            } else {
                description = sub;
            }

            live.setSummary(description);

            live.setShareUrl(obj.getString("shareUrl"));
            live.setIntroduction(obj.getString("introductionHtml"));
            live.setShareUrl(obj.getString("shareUrl"));
            live.setType(Content.Type.LIVEROOM);
            // backers
            JSONArray backers = obj.getJSONArray("backers");
            // backers, vote and comment are optional: their setters run only when the value is
            // non-null, so missing sections leave the Content defaults.
            if (backers != null) {
                List<Content> backerList = new ArrayList<Content>();
                for (int j = 0; j < backers.length(); j++) {
                    JSONObject jsonObject = backers.getJSONObject(j);
                    Content content = new Content();
                    content.setId(jsonObject.getInt("id"));
                    content.setBackerName(jsonObject.getString("backerName"));
                    content.setBackerURL(jsonObject.getString("backerURL"));
                    content.setBackerThumbnail(jsonObject.getString("backerThumbnail"));
                    content.setBackerResourceId(jsonObject.getInt("backerResourceId"));

                    backerList.add(content);
                }
                live.setmBackersList(backerList);
            }

            JSONObject voteObject = obj.getJSONObject("vote");
            if (voteObject != null) {
                live.setRelatedVoteId(voteObject.getInt("relatedVoteId"));
                live.setRelatedVoteRaffleId(voteObject.getInt("relatedVoteRaffleId"));
            }

            JSONObject commentObject = obj.getJSONObject("comment");
            if (commentObject != null) {
                live.setRelatedRaffleId(commentObject.getInt("relatedRaffleId"));
                live.setRelatedRaffleChance(commentObject.getInt("relatedRaffleChance"));
            }
            // These two fields are read without a guard, so failing to read either returns null
            // for the whole room.
            live.setBindRaffleId(obj.getInt("bindRaffleId"));
            live.setBindRaffleForm(obj.getInt("bindRaffleForm"));

            // flowers
            boolean supportFlowers = obj.getBoolean("supportFlowers");
            JSONArray flowersOption = obj.getJSONArray("flowersOption");
            // The flower options are set even when supportFlowers is false. The list is empty,
            // never null, when flowersOption has no entries.
            List<Flower> lowers = new ArrayList<>();
            if (!isEmptyJSONArray(flowersOption)) {
                for (int i = 0; i < flowersOption.length(); i++) {
                    JSONObject flower = flowersOption.getJSONObject(i);
                    Flower f = new Flower();
                    f.setAmount(flower.getString("amount"));
                    f.setType(flower.getInt("type"));
                    f.setChargeType(flower.getInt("chargeType"));
                    f.setImageUrl(flower.getString("picUrl"));
                    f.setTitle(flower.getString("name"));
                    lowers.add(f);
                }
            }
            live.setSupportFlowers(supportFlowers);
            live.setFlowersOption(lowers);

            // donation
            boolean supportDonation = obj.getBoolean("supportDonation");
            // donationOption is dereferenced with no null check, so the response must carry it.
            // Any exception here ends in the catch, and the whole room comes back null.
            JSONObject donationOption = obj.getJSONObject("donationOption");
            boolean supportCustom = donationOption.getBoolean("supportCustom");
            JSONArray opt = donationOption.getJSONArray("options");

            // Like the flowers, rewardList is set empty rather than null when "options" has no
            // entries.
            List<Reward> rewardList = new ArrayList<>();
            if (!isEmptyJSONArray(opt)) {
                for (int i = 0; i < opt.length(); i++) {
                    JSONObject reward = opt.getJSONObject(i);
                    Reward r = new Reward();
                    r.setAmount(reward.getString("amount"));
                    r.setName(reward.getString("name"));
                    rewardList.add(r);
                }
            }
            live.setSupportDonation(supportDonation);
            live.setSupportCustom(supportCustom);
            live.setDonationOption(rewardList);

            live.setSupportBarrage(obj.getBoolean("supportBarrage"));
            live.setPayType(obj.getString("payType"));

            // 视频显示相关
            int isAcrossVertical = obj.getInt("acrossVertical", 1);
            int videodisplay = obj.getInt("displayType", 0);
            live.setAcrossVertical(isAcrossVertical);
            live.setDisplayType(videodisplay);

            live.setPseudoVideos(pseudoVideos(obj));
            // The opt* readers are used here, unlike the get* calls above.
            live.setSummaryStatus(obj.optBoolean("summaryStatus"));
            live.setSummarySth(obj.optString("summarySth"));

            // liveMultis is read only when has() reports it. multiLiveList is assigned only when
            // the array has entries and otherwise keeps its default.
            if (obj.has("liveMultis")) {
                JSONArray liveMultis = obj.getJSONArray("liveMultis");
                List<MultiLive> propsList = new ArrayList<>();
                if (!isEmptyJSONArray(liveMultis)) {
                    for (int i = 0; i < liveMultis.length(); i++) {
                        JSONObject props = liveMultis.getJSONObject(i);
                        MultiLive p = new MultiLive();
                        p.setLiveMain(props.getInt("liveMain"));
                        p.setCoverPicUrl(props.getString("coverPicUrl"));
                        p.setPlayUrl(props.getString("playUrl"));
                        p.setTitle(props.getString("title"));

                        propsList.add(p);
                    }
                    live.setMultiLiveList(propsList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return live;
    }

    /**
     * Returns an empty list, never null, when "pseudoVideos" is absent or a JSONException occurs,
     * so one bad entry discards every entry. Other exception types are not caught here and reach
     * the catch in getLiveroomInfo, which makes the whole room null.
     */
    private static List<PseudoVideo> pseudoVideos(JSONObject obj) {
        try {
            if (obj.has("pseudoVideos")) {
                JSONArray pseudoVideos = obj.getJSONArray("pseudoVideos");
                List<PseudoVideo> list = new ArrayList<>();

                for (int i = 0; i < pseudoVideos.length(); i++) {
                    JSONObject pseudo = pseudoVideos.getJSONObject(i);
                    PseudoVideo v = new PseudoVideo();
                    v.setVideoId(pseudo.getInt("videoId"));
                    v.setVideoTitle(pseudo.getString("videoTitle"));
                    v.setVideoUrl(pseudo.getString("videoUrl"));
                    v.setContentId(pseudo.getInt("contentId"));
                    v.setContentType(pseudo.getInt("contentType"));
                    v.setFromFlag(pseudo.getInt("fromFlag"));
                    list.add(v);
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public static List<Content> listDrawRaffle(String s) {
        if (StringUtil.isEmpty(s)) {
            return new ArrayList<Content>();
        }
        // Empty input gives an empty list, while any exception gives null and drops the raffles
        // parsed so far.
        List<Content> lives = null;
        try {
            lives = new ArrayList<Content>();
            JSONObject r = filterData(s);
            JSONArray array = r.getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    Content live = new Content();
                    JSONObject object = array.getJSONObject(i);
                    live.setId(object.getInt("id"));
                    live.setTitle(object.getString("raffleName"));
                    live.setStartTime(object.getString("startDate"));
                    live.setEndDate(object.getString("endDate"));

                    live.setRaffleType(object.getInt("raffleType"));
                    live.setRaffleForm(object.getInt("raffleForm"));
                    live.setNodeUserId(object.getInt("nodeUserId"));
                    live.setNodeCode(object.getString("nodeCode"));
                    live.setResourceId(object.getInt("resourceId"));
                    live.setResourceUrl(object.getString("resourceUrl"));
                    live.setBackgroundMusicId(object.getInt("backgroundMusicId"));
                    live.setSubtitle(object.getString("subhead"));
                    live.setDetails(object.getString("details"));
                    live.setStatus(object.getInt("status"));

                    // Every raffle from this list is tagged LOTTERY with lottery_type 1.
                    // getDrawRaffleItem sets neither.
                    live.setType(Content.Type.LOTTERY);
                    live.setLottery_type(1);
                    lives.add(live);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return lives;
    }

    /**
     * There is no empty-input check: empty or unparseable input returns null from the catch.
     */
    public static Content getDrawRaffleItem(String s) {
        try {
            Content live = new Content();
            JSONObject object = filterData(s);
            int id = object.getInt("id");
            live.setId(id);
            // The same raffle id is stored as both id and contentId.
            live.setContentId(id);
            live.setTitle(object.getString("raffleName"));
            live.setStartTime(object.getString("startDate"));
            live.setEndDate(object.getString("endDate"));

            live.setRaffleType(object.getInt("raffleType"));
            live.setRaffleForm(object.getInt("raffleForm"));
            live.setNodeUserId(object.getInt("nodeUserId"));
            live.setNodeCode(object.getString("nodeCode"));
            live.setResourceId(object.getInt("resourceId"));
            live.setResourceUrl(object.getString("resourceUrl"));
            live.setBackgroundMusicId(object.getInt("backgroundMusicId"));
            live.setSubtitle(object.getString("subhead"));
            live.setDetails(object.getString("details"));
            live.setStatus(object.getInt("status"));

            return live;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Content doDrawRaffle(String s) {
        if (StringUtil.isEmpty(s)) {
            return new Content();
        }
        // Empty input yields a blank Content, and a parse failure yields null.
        Content live = null;

        try {
            JSONObject object = filterData(s);
            live = new Content();
            // Here the Content id is the "drawRaffleId" of the draw result, not a content id.
            live.setId(object.getInt("drawRaffleId"));

            live.setSurplusTimes(object.getInt("surplusTimes"));

            live.setResult(object.getInt("result"));
            live.setRaffleType(object.getInt("raffleType"));
            live.setRaffleForm(object.getInt("raffleForm"));

            live.setAwardid(object.getString("awardid"));
            live.setAwardName(object.getString("awardName"));
            live.setAwardType(object.getInt("awardType"));
            // The award count comes from the JSON "coins" field.
            live.setAwardNum(object.getInt("coins"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return live;
    }

}
