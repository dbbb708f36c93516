package com.mivenix.kct.api;

import android.text.TextUtils;
import com.mivenix.kct.bean.Channel;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Integral;
import com.mivenix.kct.bean.Program;
import com.mivenix.kct.bean.Stream;
import com.mivenix.kct.bean.UserBookInData;
import com.mivenix.kct.ui.baoliao.bean.BaoLVideo;
import com.mivenix.kct.ui.baoliao.bean.BaoliaoContent;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.Utils;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.tjbase.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * RestJson解析器
 *
 *
 */

public class JsonParser {

    /**
     * 获取首页直播与音频列表
     * @param json
     * @return
     */
    public static ArrayList<Channel> listChannel(String json) {
        // An empty body yields an empty list, never null, so callers can iterate without a null
        // check.
        ArrayList<Channel> listChannel = new ArrayList<Channel>();
        if (StringUtil.isEmpty(json)) {
            return listChannel;
        }
        try {
            // Both arrays are looked up before anything is parsed, so if either lookup throws, the
            // result is empty even when the other array was valid.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray videoJsonArray = jsonObject.getJSONArray("videoList");
            JSONArray audioJsonArray = jsonObject.getJSONArray("audioList");
            // Video entries are tagged type 1 and go first, then audio entries tagged type 2 are
            // appended to the same list. The type is the only field that tells the two apart.
            listChannel = parserChannelList(videoJsonArray,listChannel,1);
            listChannel = parserChannelList(audioJsonArray,listChannel,2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return listChannel;
    }

    /**
     * Appends to the list passed in and returns that same list, so the calls can be chained. If
     * one element fails, the loop stops there: earlier elements stay in the list, later ones are
     * dropped, and no exception reaches the caller.
     */
    public static ArrayList<Channel> parserChannelList(JSONArray jsonArray, ArrayList<Channel> listChannel, int channelType){
        try {
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Channel channel = new Channel();
                    JSONObject channeljsonObject = jsonArray.getJSONObject(i);
                    int channel_id = channeljsonObject.getInt("id");
                    String channel_name = channeljsonObject.getString("name");
                    String channel_img = channeljsonObject.getString("imageUrl");
                    String play_name = channeljsonObject.getString("currentProgram");
                    // Only the next program's name and start time are filled. Other Program fields
                    // stay unset.
                    Program nextProgram = new Program();
                    String next_program_name = channeljsonObject.getString("nextProgram");
                    String next_program_time = channeljsonObject.getString("nextTime");
                    nextProgram.setName(next_program_name);
                    nextProgram.setStartTime(next_program_time);
                    channel.setChannel_id(channel_id);
                    channel.setChannel_name(channel_name);
                    channel.setChanne_img(channel_img);
                    channel.setPlay_name(play_name);
                    channel.setNext_program(nextProgram);
                    channel.setChanneType(channelType);
                    listChannel.add(channel);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return listChannel;
    }


    /**
     * 获取频道播放流
     *
     * @return
     */

    public static Channel getChannelInfo(String json) {
        // Every setter runs only after all fields and the whole stream array have been read. So
        // any failure, like an empty body, returns a Channel with nothing set, never a half-filled
        // one.
        Channel channel = new Channel();
        if(StringUtil.isEmpty(json)){
            return channel;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int channel_id = jsonObject.getInt("id");
            String channel_name = jsonObject.getString("name");
            String currentProgram = jsonObject.getString("currentProgram");
            String channel_share = jsonObject.getString("amcShareUrl");
            JSONArray streamJsonArray = jsonObject.getJSONArray("streamList");
            int commentCount = jsonObject.getInt("commentCount");
            List<Stream> listStream = new ArrayList<Stream>();
            if (!isEmptyJSONArray(streamJsonArray)) {
                for (int i = 0; i < streamJsonArray.length(); i++) {
                    JSONObject streamJsonObject = streamJsonArray.getJSONObject(i);
                    Stream stream = new Stream();
                    String bitStreamName = streamJsonObject.getString("displayName");
                    // Live streams take their URL from "streamURL". The playback streams in
                    // getProgramInfo use "streamUrl", and the two keys are not interchangeable.
                    String streamName = streamJsonObject.getString("streamURL");
                    boolean defaultStream = streamJsonObject.getBoolean("isdefault");
                    stream.setBitStreamName(bitStreamName);
                    stream.setIsdefault(defaultStream);
                    stream.setPlayUrl(streamName);
                    listStream.add(stream);
                }
            }
            channel.setCommentCount(commentCount);
            channel.setPlay_name(currentProgram);
            channel.setChannel_id(channel_id);
            channel.setChannel_name(channel_name);
            channel.setChannel_share(channel_share);
            channel.setBitStreams(listStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * The parameter holds the JSON body, not a date. Empty input returns null, while a parse
     * failure returns the list built so far, which may be empty.
     */
    public static List<Program> getOneDayScheduleByChannelid(String date) {
        List<Program> listProgram = new ArrayList<Program>();
        if (StringUtil.isEmpty(date)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(date);
            int channelId = jsonObject.getInt("id");
            // The value is not kept. If this lookup throws, the whole schedule comes back empty.
            jsonObject.getString("date");
            // One Channel instance carrying only the id is shared by every Program in the result.
            Channel channel = new Channel();
            channel.setChannel_id(channelId);
            JSONArray programJsonArray = jsonObject.getJSONArray("programList");
            if (!isEmptyJSONArray(programJsonArray)) {
                for (int i = 0; i < programJsonArray.length(); i++) {
                    Program program = new Program();
                    JSONObject programJSONObject = programJsonArray.getJSONObject(i);
                    String startTime = programJSONObject.getString("startTime");
                    String name = programJSONObject.getString("name");
                    String programid = programJSONObject.getString("programid");
                    String localProgramID = programJSONObject.getString("localProgramID");
                    String params = programJSONObject.getString("params");
                    String mobileParams = programJSONObject.getString("mobileParams");
                    String countParams = programJSONObject.getString("countParams");
                    String duration = programJSONObject.getString("duration");
                    program.setStartTime(startTime);
                    program.setName(name);
                    program.setProgramid(programid);
                    program.setLocalProgramID(localProgramID);
                    program.setMobileParams(mobileParams);
                    program.setCountParams(countParams);
                    program.setParams(params);
                    program.setDuration(duration);
                    program.setChannel(channel);
                    listProgram.add(program);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProgram;
    }

    /**
     * 回看点播
     *
     * @return
     */
    public static Program getProgramInfo(String json) {
        // As in getChannelInfo, name and streams are set only after everything parsed. On failure
        // the Program is returned blank.
        Program program = new Program();
        if(StringUtil.isEmpty(json)){
            return program;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String program_name = jsonObject.getString("name");
            JSONArray streamArray = jsonObject.getJSONArray("streamList");
            List<Stream> stream_info = new ArrayList<Stream>();
            if (!isEmptyJSONArray(streamArray)) {
                for (int i = 0; i < streamArray.length(); i++) {
                    JSONObject Item = streamArray.getJSONObject(i);
                    Stream stream = new Stream();
                    String streamName = Item.getString("displayName");
                    String streamUrl = Item.getString("streamUrl");
                    stream.setBitStreamName(streamName);
                    stream.setPlayUrl(streamUrl);
                    stream_info.add(stream);
                }
            }
            program.setName(program_name);
            program.setStreamList(stream_info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return program;
    }

    /**
     * Empty input returns null, not an empty list. Only JSONException is caught, so any other
     * exception reaches the caller.
     */
    public static List<Integral> getIntegralData(String json){
        List<Integral> list = new ArrayList<Integral>();
        if (TextUtils.isEmpty(json))
            return null;
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            if(!isEmptyJSONArray(jsonArray)){
                for(int i = 0; i < jsonArray.length(); i++){
                    Integral integral = new Integral();
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String content = obj.getString("content");
                    String score = obj.getString("score");
                    String creation_time = obj.getString("createdTime");
                    integral.setContent(content);
                    integral.setCreation_time(creation_time);
                    integral.setScore(score);
                    list.add(integral);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Each entry keeps only its "signtime". Empty input returns null, otherwise a list that holds
     * whatever was parsed before any JSONException.
     */
    public static List<UserBookInData> getUserBookInData(String json){
        List<UserBookInData> list = new ArrayList<UserBookInData>();
        if (TextUtils.isEmpty(json))
            return null;
        try {
            JSONObject object = filterData(json);
            JSONArray jsonArray = object.getJSONArray("list");
            if(!isEmptyJSONArray(jsonArray)){
                for(int i = 0 ;i<jsonArray.length();i++){
                    UserBookInData bean = new UserBookInData();
                    JSONObject obj  = jsonArray.getJSONObject(i);
                    String time = obj.getString("signtime");
                    bean.setSigntime(time);
                    list.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 活动模块
     *
     * @return
     */

    public static com.mivenix.kct.bean.Huodong getHuodongData(String json){
        // Paging fields are set before the activity list is parsed. On a JSONException the object
        // still comes back with total, pageNo and count filled, but with no activity list at all.
        // Empty input returns null instead.
        com.mivenix.kct.bean.Huodong huodong = new com.mivenix.kct.bean.Huodong();
        if (TextUtils.isEmpty(json))
            return null;
        try {
            JSONObject jsonObject = filterData(json);
            int total = jsonObject.getInt("total");
            int pageNo = jsonObject.getInt("pageNo");
            int count = jsonObject.getInt("count");
            huodong.setTotal(total);
            huodong.setPageNo(pageNo);
            huodong.setCount(count);
            JSONArray jsonArray = jsonObject.getJSONArray("activityList");
            List<HuodongListItem> activityList = new ArrayList<HuodongListItem>();

            // This array and the sponsor array are not checked for emptiness first, unlike the
            // other parsers. One bad entry makes the whole activity list get dropped.
            for (int i = 0; i < jsonArray.length(); i++) {
                HuodongListItem item = new HuodongListItem();
                JSONObject obj = jsonArray.getJSONObject(i);
                int id = obj.getInt("id");
                String activityName = obj.getString("activityName");
                String activityTime = obj.getString("activityTime");
                String startTime = obj.getString("startTime");
                String endTime = obj.getString("endTime");
                String subject = obj.getString("subject");
                String form = obj.getString("form");
                String pictureUrl = obj.getString("pictureUrl");
                String bigpicUrl = obj.getString("bigPicUrl");// 大图片
                String status = obj.getString("status");
                String description = obj.getString("description");
                String address = obj.getString("address");
                String city = obj.getString("city");
                int participantsNumber = obj.getInt("participantsNumber");
                String shareUrl = obj.getString("shareUrl");

                int whetherToLink = obj.getInt("whetherToLink");// 是否转链界面
                String externalLinkURL = obj.getString("externalLinkURL");// 转链地址

                int isLinkShare = obj.getInt("isLinkShare");// 是否分享链接

                String channelId = obj.getString("channelId");
                String channelName = obj.getString("channelName");
                String contentCreationTime = obj.getString("contentCreationTime");

                item.setChannelId(channelId);
                item.setChannelName(channelName);
                item.setContentCreationTime(contentCreationTime);

                item.setActivityName(activityName);
                item.setActivityTime(activityTime);
                item.setId(id);
                item.setStartTime(startTime);
                item.setEndTime(endTime);
                item.setSubject(subject);
                item.setForm(form);
                item.setPictureUrl(pictureUrl);
                item.setStatus(status);
                item.setDescription(description);
                item.setAddress(address);
                item.setCity(city);
                item.setParticipantsNumber(participantsNumber);
                item.setShareUrl(shareUrl);
                item.setBigPicUrl(bigpicUrl);

                item.setWhetherToLink(whetherToLink);
                item.setExternalLinkURL(externalLinkURL);
                item.setIsLinkShare(isLinkShare);

                // Each activity carries its own sponsor list, rebuilt per item.
                JSONArray sponsorUrlListArray = obj.getJSONArray("sponsorUrlList");// 主办方列表
                List<SponsorUrlListItem> list = new ArrayList<SponsorUrlListItem>();
                for (int j = 0; j < sponsorUrlListArray.length(); j++) {
                    SponsorUrlListItem urlItem = new SponsorUrlListItem();
                    JSONObject sponsorjsnObject = sponsorUrlListArray.getJSONObject(j);
                    String sponsor = sponsorjsnObject.getString("sponsor");
                    String linkAddress = sponsorjsnObject.getString("linkAddress");
                    urlItem.setSponsor(sponsor);
                    urlItem.setLinkAddress(linkAddress);
                    list.add(urlItem);
                }
                item.setSponsorUrlList(list);

                // The summary fields are read with opt lookups, so they are treated as optional
                // and do not abort the item the way the required getters can.
                item.setSummaryStatus(obj.optBoolean("summaryStatus"));
                item.setSummarySth(obj.optString("summarySth"));
                activityList.add(item);
            }
            huodong.setActivityList(activityList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return huodong;
    }

    /**
     * 用户中心里的---报名参加的活动---活动列表
     * @param json
     * @return
     */
    public static List<HuodongListItem> getHuodongDataFromUserCenter(String json){
        // Returns null both for empty input and when a JSONException occurs, so null does not tell
        // the two cases apart.
        try {
            if (StringUtil.isEmpty(json)) {
                return null;
            }
            JSONObject jsonObject = filterData(json);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            List<HuodongListItem> list = new ArrayList<HuodongListItem>();

            for (int i = 0; i < jsonArray.length(); i++) {
                HuodongListItem item = new HuodongListItem();
                JSONObject obj = jsonArray.getJSONObject(i);
                int id = obj.getInt("id");
                String activityName = obj.getString("activityName");
                String activityTime = obj.getString("activityTime");
                // 截取开始时间和结束时间 活动进行的时间
                int begin = activityTime.indexOf('~');
                // The time range is split at the first '~': "A~B" gives start "A" and end "B", and
                // the '~' itself is in neither. Without a '~', indexOf returns -1 and substring(0,
                // -1) throws StringIndexOutOfBoundsException. That exception is not caught here.
                String startTime = activityTime.substring(0, begin);
                String endTime = activityTime.substring(begin + 1);
                String status = obj.getString("status");
                int checkStatus = obj.getInt("checkStatus");
                String pictureUrl = obj.getString("pictureUrl");
                item.setActivityName(activityName);
                item.setActivityTime(activityTime);
                item.setId(id);
                item.setStartTime(startTime);
                item.setEndTime(endTime);
                item.setPictureUrl(pictureUrl);
                item.setStatus(status);
                item.setCheckStatus(checkStatus);
                item.setSummaryStatus(obj.optBoolean("summaryStatus"));
                item.setSummarySth(obj.optString("summarySth"));
                list.add(item);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取热词接口
     *
     * @param json
     * @return
     */
    public static List<String> listKeyword(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        List<String> listKeyword = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray arrayKeywords = object.getJSONArray("keywords");
            for (int i = 0; i < arrayKeywords.length(); i++) {
                // Every element must be a string. Any other type makes the cast throw
                // ClassCastException, which is not caught here. A JSONException partway through
                // returns the keywords read so far.
                String str_item = (String) arrayKeywords.get(i);
                listKeyword.add(str_item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listKeyword;
    }


    /**
     * 获取栏目列表
     *
     * @return
     */
    public static List<Column> listCategoryByParentId(String json){
        // Empty input returns null, but a parse failure returns the columns read so far.
        if(StringUtil.isEmpty(json)){
            return null;
        }
        List<Column> listColumn = new ArrayList<Column>();
        try{
            JSONObject jsonObject = new JSONObject(json);
            JSONArray categoryJSON = jsonObject.getJSONArray("category");
            if(categoryJSON != null){
                for(int i = 0;i<categoryJSON.length();i++){
                    JSONObject category = categoryJSON.getJSONObject(i);
                    // Absent keys fall back to id 0 and a null name instead of failing the entry.
                    int id = 0;
                    if(category.has("id")){
                        id = category.getInt("id");
                    }
                    String catName = null;
                    if(category.has("name")){
                        catName = category.getString("name");
                    }

                    Column column = new Column();
                    column.setName(catName);
                    column.setId(id);
                    listColumn.add(column);
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        return listColumn;
    }


    /**
     * 获取已审核通过的节目
     *
     * @param json
     * @return
     */
    public static List<BaoliaoContent> listApprovedProgramByCategoryId(String json){
        // Empty input gives an empty list, while a JSONException gives null. So null means the
        // body was present but could not be parsed.
        List<BaoliaoContent> list = new ArrayList<BaoliaoContent>();
        if(json==null||json.equals(""))
            return list;
        try{
            JSONObject jsonObject = new JSONObject(json);
            JSONArray programJSON = jsonObject.getJSONArray("programList");
            if(programJSON != null){
                for(int i = 0;i<programJSON.length();i++){
                    JSONObject categoryJSON = programJSON.getJSONObject(i);


                    // Optional fields default to "" or 0 when absent, with two exceptions: imgUrl
                    // defaults to null, and createTime has no presence check, so it is required.
                    int id = 0;
                    if(categoryJSON.has("id")){
                        id = categoryJSON.getInt("id");
                    }
                    String title = "";
                    if(categoryJSON.has("title")){
                        title = categoryJSON.getString("title");
                    }
                    String keyword = "";
                    if(categoryJSON.has("keyWord")){
                        keyword = categoryJSON.getString("keyWord");
                    }
                    String siteAddr = "";
                    if(categoryJSON.has("site")){
                        siteAddr = categoryJSON.getString("site");
                    }
                    String discloseMember = "";
                    if(categoryJSON.has("discloseMember")){
                        discloseMember = categoryJSON.getString("discloseMember");
                    }
                    String description = "";
                    if(categoryJSON.has("description")){
                        description = categoryJSON.getString("description");
                    }
                    String videoStreamId = "";
                    if(categoryJSON.has("videoStreamId")){
                        videoStreamId = categoryJSON.getString("videoStreamId");
                    }
                    int audioStreamId = 0;
                    if(categoryJSON.has("audioStreamId")){
                        audioStreamId = categoryJSON.getInt("audioStreamId");
                    }
                    String picFileId = "";
                    if(categoryJSON.has("picFileId")){
                        picFileId = categoryJSON.getString("picFileId");
                    }
                    String createTime = categoryJSON.getString("createTime");
                    String imgUrl = null;
                    if(categoryJSON.has("picUrl")){
                        imgUrl = categoryJSON.getString("picUrl");
                    }
                    String userPhoto = "";
                    if(categoryJSON.has("userphoto")){
                        userPhoto = categoryJSON.getString("userphoto");
                    }
                    int status = 0;
                    if(categoryJSON.has("status")){
                        status = categoryJSON.getInt("status");
                    }
                    BaoliaoContent baoliaoContent = new BaoliaoContent();
                    baoliaoContent.setId(id);
                    baoliaoContent.setTitle(title);
                    baoliaoContent.setTags(keyword);
                    baoliaoContent.setAddress(siteAddr);
                    baoliaoContent.setUsername(discloseMember);
                    baoliaoContent.setTimeInssue(createTime);
                    // The raw time and a humanized form of it are both stored. The raw string is
                    // kept as the issue time.
                    baoliaoContent.setTime(Utils.getHumanizationTimeBL(createTime));
                    baoliaoContent.setImgUrl(imgUrl);
                    baoliaoContent.setMessage(description);
                    baoliaoContent.setVideoId(videoStreamId);
                    baoliaoContent.setAudioId(audioStreamId);
                    baoliaoContent.setPicFileId(picFileId);
                    baoliaoContent.setStatus(status);
                    baoliaoContent.setUserPhoto(userPhoto);
                    // The list is parsed only when its string form contains '['. A non-array value
                    // is then skipped, leaving the image list unset, instead of making
                    // getJSONArray abort the whole result. Each element must be an object with a
                    // "picUrl".
                    if(categoryJSON.has("picUrlList") && categoryJSON.getString("picUrlList").contains("[")){
                        JSONArray picUrlListJson = categoryJSON.getJSONArray("picUrlList");
                        List<String> picUrlList = new ArrayList<String>();
                        for(int j = 0;j<picUrlListJson.length();j++){
                            JSONObject picUrlJson = picUrlListJson.getJSONObject(j);
                            picUrlList.add(picUrlJson.getString("picUrl"));
                        }
                        baoliaoContent.setImgUrlList(picUrlList);
                    }
                    list.add(baoliaoContent);
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
            return null;
        }
        return list;
    }


    /**
     * Same shape as listApprovedProgramByCategoryId, but absent fields default to null instead of
     * "". Any Exception, not only JSONException, turns the whole result into null.
     */
    public static List<BaoliaoContent> listProgramByUser(String json){
        List<BaoliaoContent> list = new ArrayList<BaoliaoContent>();
        if(json==null||json.equals(""))
            return list;
        try{
            JSONObject jsonObject = new JSONObject(json);
            JSONArray programJSON = jsonObject.getJSONArray("programList");
            if(programJSON != null){
                for(int i = 0;i<programJSON.length();i++){
                    JSONObject categoryJSON = programJSON.getJSONObject(i);


                    // Kept as Integer so a missing id stays null rather than 0.
                    Integer id = null;
                    if(categoryJSON.has("id")){
                        id = categoryJSON.getInt("id");
                    }
                    String title = null;
                    if(categoryJSON.has("title")){
                        title = categoryJSON.getString("title");
                    }
                    String keyword = null;
                    if(categoryJSON.has("keyWord")){
                        keyword = categoryJSON.getString("keyWord");
                    }
                    String siteAddr = null;
                    if(categoryJSON.has("site")){
                        siteAddr = categoryJSON.getString("site");
                    }
                    String discloseMember = null;
                    if(categoryJSON.has("discloseMember")){
                        discloseMember = categoryJSON.getString("discloseMember");
                    }
                    String createTime = null;
                    if(categoryJSON.has("createTime")){
                        createTime = categoryJSON.getString("createTime");
                    }
                    String videoStreamId = null;
                    if(categoryJSON.has("videoStreamId")){
                        videoStreamId = categoryJSON.getString("videoStreamId");
                    }
                    String picFileId = null;
                    if(categoryJSON.has("picFileId")){
                        picFileId = categoryJSON.getString("picFileId");
                    }
                    int status = 0;
                    if(categoryJSON.has("status")){
                        status = categoryJSON.getInt("status");
                    }
                    BaoliaoContent baoliaoContent = new BaoliaoContent();
                    baoliaoContent.setId(id);
                    baoliaoContent.setTitle(title);
                    baoliaoContent.setTags(keyword);
                    baoliaoContent.setAddress(siteAddr);
                    baoliaoContent.setUsername(discloseMember);
                    // The raw createTime is stored as the time. The stream id becomes the video
                    // URL and the picture file id the image URL, unlike the approved-program
                    // parser.
                    baoliaoContent.setTime(createTime);
                    baoliaoContent.setVideoUrl(videoStreamId);
                    baoliaoContent.setImgUrl(picFileId);
                    baoliaoContent.setStatus(status);

                    list.add(baoliaoContent);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        return list;
    }


    /**
     * 获取节目详情
     *
     * @return
     */
    public static BaoliaoContent getProgram(String json){
        // Empty input returns an empty bean, but a JSONException returns null.
        BaoliaoContent baoliaoContent = new BaoliaoContent();
        if(StringUtil.isEmpty(json)){
            return baoliaoContent;
        }
        try{
            JSONObject jsonObject = new JSONObject(json);
            int id = jsonObject.getInt("id");
            String title = jsonObject.getString("title");
            String description = jsonObject.getString("description");
            String keywordString = jsonObject.getString("keyWord");
            String site = jsonObject.getString("site");
            String discloseMember = jsonObject.getString("discloseMember");
            String createTime = jsonObject.getString("createTime");
            String longitude = jsonObject.getString("longitude");
            String latitude = jsonObject.getString("latitude");
            String replyStr = jsonObject.getString("replyContent");
            String shareUrl = jsonObject.getString("amcShareUrl");
            // The same "discloseMember" value fills both the username and the nickname.
            String userNickname = jsonObject.getString("discloseMember");
            // The screenshot, video list and picture list are the only optional parts. Every other
            // key above is read with a required getter.
            String videoScreenshot="";
            if (jsonObject.has("videoScreenshot")){
                videoScreenshot = jsonObject.getString("videoScreenshot");
            }
            int commentTotal=jsonObject.getInt("commentTotal");
            JSONArray videoJsons = null;
            if (jsonObject.has("videos")){
                videoJsons = jsonObject.getJSONArray("videos");
            }
            JSONArray pictureJsonArray = null;
            if(jsonObject.has("picUrlList")){
                pictureJsonArray = jsonObject.getJSONArray("picUrlList");
            }

            // The video list is always non-null, empty when "videos" is absent. The image list
            // further down stays null when "picUrlList" is absent or empty.
            List<BaoLVideo> videoList = new ArrayList<BaoLVideo>();
            if (videoJsons!=null&&videoJsons.length()>0){
                for(int i = 0;i<videoJsons.length();i++){
                    BaoLVideo video = new BaoLVideo();
                    JSONObject json1 = videoJsons.getJSONObject(i);

                    String videoUrl = json1.getString("videoUrl");
                    int videoHeight = json1.getInt("videoHeight");
                    int videoWidth = json1.getInt("videoWidth");
                    video.setVideoUrl(videoUrl);
                    video.setVideoHeight(videoHeight);
                    video.setVideoWidth(videoWidth);
                    videoList.add(video);
                }
            }

            List<String> imageUrlList = null;
            if(pictureJsonArray!=null && pictureJsonArray.length()>0){
                imageUrlList = new ArrayList<String>();
                for(int m = 0;m<pictureJsonArray.length();m++){
                    JSONObject json3 = pictureJsonArray.getJSONObject(m);
                    String imageUrl = json3.getString("picUrl");
                    imageUrlList.add(imageUrl);
                }
            }
            baoliaoContent.setId(id);
            baoliaoContent.setTitle(title);
            baoliaoContent.setMessage(description);
            baoliaoContent.setTags(keywordString);
            baoliaoContent.setAddress(site);
            baoliaoContent.setUsername(discloseMember);
            baoliaoContent.setUsernickname(userNickname);
            baoliaoContent.setTime(createTime);
            baoliaoContent.setVideoList(videoList);
            baoliaoContent.setImgUrlList(imageUrlList);
            baoliaoContent.setReply(replyStr);
            baoliaoContent.setShareUrl(shareUrl);
            baoliaoContent.setVideoScreenshot(videoScreenshot);
            baoliaoContent.setCommentTotal(commentTotal);

            // An empty coordinate becomes 0.0. A non-empty value that is not a number makes
            // parseDouble throw NumberFormatException, which is not caught here.
            if(!TextUtils.isEmpty(longitude))
                baoliaoContent.setLongitude(Double.parseDouble(longitude));
            else
                baoliaoContent.setLongitude(0.0);
            if(!TextUtils.isEmpty(latitude))
                baoliaoContent.setLatitude(Double.parseDouble(latitude));
            else
                baoliaoContent.setLatitude(0.0);

            boolean summaryStatus = jsonObject.optBoolean("summaryStatus");
            String summarySth = jsonObject.optString("summarySth");
            baoliaoContent.setSummarySth(summarySth);
            baoliaoContent.setSummaryStatus(summaryStatus);

        }catch(JSONException e){
            e.printStackTrace();
            return null;
        }
        return baoliaoContent;
    }


    /**
     * 获取评论
     *
     * @return
     */
    public static List<Comment> getComments(String json){
        // Empty input returns null. A JSONException partway through returns the comments read so
        // far.
        if(StringUtil.isEmpty(json)){
            return null;
        }
        List<Comment> listComments = new ArrayList<Comment>();
        try{
            JSONObject jsonObject = new JSONObject(json);

            JSONArray comments = jsonObject.getJSONArray("commentList");
            if(comments != null){
                for(int i = 0;i<comments.length();i++){
                    JSONObject perComment = comments.getJSONObject(i);
                    // The id is read but not kept. If the lookup throws, parsing stops at this
                    // comment.
                    perComment.getInt("id");
                    String commentTime = perComment.getString("commentTime");
                    String userNickname = perComment.getString("commentUserNick");
                    String content = perComment.getString("commentContent");
                    Comment comment = new Comment();
                    comment.setMemberName(userNickname);
                    if(!TextUtils.isEmpty(commentTime)){
                        // The comment time is parsed as epoch milliseconds before formatting. An
                        // empty value leaves the create time unset, and a non-numeric one throws
                        // NumberFormatException, which is not caught here.
                        long commentMillis = Long.parseLong(commentTime);
                        comment.setCreateTime(Utils.formatData(commentMillis));
                    }
                    comment.setText(content);
                    listComments.add(comment);
                }
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        return listComments;
    }
}
