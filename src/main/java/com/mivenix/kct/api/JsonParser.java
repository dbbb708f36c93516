package com.mivenix.kct.api;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.Image;
import com.mivenix.kct.bean.Node;
import com.mivenix.kct.bean.Result;
import com.mivenix.kct.styletype.TemplateStyle;
import com.mivenix.kct.ui.subscribe.AllAreaBean;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tj.tjbase.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONTokener;
import android.text.TextUtils;
import com.mivenix.kct.bean.SCContent;
import com.mivenix.kct.bean.StyleFlashArray;
import com.mivenix.kct.bean.StyleRollArray;
import com.mivenix.kct.bean.StyleSliceArray;
import com.mivenix.kct.styletype.FromFlag;
import com.mivenix.kct.ui.video.bean.PlayInfoBean;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import com.mivenix.kct.bean.SrollAreaBean;
import com.mivenix.kct.ui.shortVideo.bean.ShortVideoBean;
import com.tj.tjbase.utils.GsonTool;
import com.mivenix.kct.bean.Ad;
import com.mivenix.kct.bean.Survey;
import com.mivenix.kct.bean.Vote;
import com.mivenix.kct.bean.VoteItem;
import com.mivenix.kct.utils.XSSHTMLEncode;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Special;
import com.mivenix.kct.bean.SpecialBackBlockPicArrayBean;
import com.mivenix.kct.bean.SpecialBackNormalPicArrayBean;
import com.mivenix.kct.bean.SpecialBackPosterPicArrayBean;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.mivenix.kct.bean.MultiLive;
import com.mivenix.kct.bean.PseudoVideo;
import com.mivenix.kct.ui.liveroom.bean.Flower;
import com.mivenix.kct.ui.liveroom.bean.LiveComment;
import com.mivenix.kct.ui.liveroom.bean.Reward;
import com.mivenix.kct.bean.Segment;
import com.mivenix.kct.bean.Stream;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.mivenix.kct.bean.Channel;
import com.mivenix.kct.bean.Integral;
import com.mivenix.kct.bean.Program;
import com.mivenix.kct.bean.UserBookInData;
import com.mivenix.kct.ui.baoliao.bean.BaoLVideo;
import com.mivenix.kct.ui.baoliao.bean.BaoliaoContent;
import com.mivenix.kct.utils.Utils;
import android.util.SparseArray;
import com.mivenix.kct.bean.UserReceiveAddress;
import com.mivenix.kct.ui.baoliao.bean.SocketConfig;
import com.mivenix.kct.ui.integral.bean.Category;
import com.mivenix.kct.ui.integral.bean.Order;
import com.mivenix.kct.ui.integral.bean.Product;
import com.mivenix.kct.ui.liveroom.bean.LiveRoomTabBean;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.mivenix.kct.bean.ParkingInfo;
import com.mivenix.kct.ui.baoliao.bean.NewBaoLiaoContent;
import com.mivenix.kct.ui.baoliao.bean.NewBaoLiaoDetail;
import com.mivenix.kct.ui.baoliao.bean.RelatedReport;
import com.mivenix.kct.ui.subscribe.helper.ColumnHelper;
import com.mivenix.kct.utils.ListUtil;
import com.tj.tjbase.common.ConfigKeep;
import com.mivenix.kct.bean.AdImage;
import com.mivenix.kct.bean.AdVideo;
import com.mivenix.kct.bean.AppFunButtinConfig;
import com.lzx.starrysky.provider.SongInfo;
import com.mivenix.kct.bean.RecommendServiceData;
import com.mivenix.kct.bean.SelfMediaJsonBean;
import com.mivenix.kct.ui.podcast.bean.PodcastTopic;
import com.mivenix.kct.modules.adapter.BangBanServiceCategory;
import com.mivenix.kct.modules.adapter.BangBanServiceInfos;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.mivenix.kct.ui.circle.bean.Post;
import com.mivenix.kct.ui.circle.bean.Publisher;
import com.mivenix.kct.ui.podcast.bean.Podcast;
import com.mivenix.kct.ui.podcast.bean.SpecialJson;

public class JsonParser {
    /**
     * Shared Gson instance; the fixed pattern means dates are parsed and written as, for example,
     * "2020-01-31 08:05:00".
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static char firstE = 'A';
    private static char lastE = 'Z';
    /**
     * 65 is the character code of 'A', the same value as firstE.
     */
    private static int firstEnglish = 65;

    /**
     * Only static members, so no instances are created.
     */
    private JsonParser() {
    }

    private static boolean isEmptyJSONArray(JSONArray array) {
        return array == null || array.length() == 0;
    }

    /**
     * Returns a Result with its initial values when the input is empty or cannot be parsed.
     */
    public static Result getResult(String jsonString) {
        Result result = new Result();
        if (StringUtil.isEmpty(jsonString))
            return result;

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int suc = jsonObject.getInt("suc");
            String message = jsonObject.getString("message");
            // Both values are read before either is set, so a missing "message" leaves suc unset
            // as well.
            result.setSuc(suc);
            result.setMsg(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns "" when the style key or the "templateStyle" object cannot be read.
     */
    public static String getTemplateStyle(String json,String templateStyle){
        try {
            return filterData(json).getJSONObject("templateStyle").getString(templateStyle);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns an empty object, never null, when the input is empty, is not a JSON object, or has
     * no "data" member that is an object. Callers therefore see a missing "data" as a missing key,
     * not as a null.
     */
    public static JSONObject filterData(String jsonString) throws JSONException {
        if (StringUtil.isEmpty(jsonString))
            return new JSONObject();
        if(!isJsonObject(jsonString)){
            return new JSONObject();
        }
        // A top-level object is required here: isJsonObject only reads the first value, so text
        // with trailing content can pass that check and still fail in Gson's parser with an
        // unchecked exception that the JSONException clause of callers does not catch.
        JsonElement data = new com.google.gson.JsonParser().parse(jsonString).getAsJsonObject().get("data");
        if(data instanceof JsonObject){
            JsonObject result = data.getAsJsonObject();
            Gson gson = new Gson();
            // The Gson tree is written back to text and re-read so callers get the project's own
            // JSONObject type. A plain Gson is enough here because serializing a tree involves no
            // dates.
            return new JSONObject(gson.toJson(result));
        }
        return new JSONObject();
    }

    //判断是否为JSONObject
    private static boolean isJsonObject(String value) {
        try {
            // Only the first JSON value is tokenized. The result is true exactly when that value
            // is an object; a top-level array, string or number gives false.
            Object obj = new JSONTokener(value).nextValue();
            if (obj instanceof org.json.JSONObject) {
                return true;
            } else {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
    }


    /**
     * The input must be a JSON object text. Unlike filterData there is no isJsonObject check, so a
     * top-level array or scalar makes getAsJsonObject throw an unchecked exception. A missing or
     * non-array "data" gives an empty array, never null.
     */
    public static JSONArray filterDataArray(String jsonString) throws JSONException {
        if (!StringUtil.isEmpty(jsonString)) {
            JsonElement data = new com.google.gson.JsonParser().parse(jsonString).getAsJsonObject().get("data");
            if(data != null){
                if(data instanceof JsonArray){
                    JsonArray result = data.getAsJsonArray();
                    Gson gson = new Gson();
                    return new JSONArray(gson.toJson(result));
                }else {
                    return new JSONArray();
                }
            }else {
                return new JSONArray();
            }
        } else
            return new JSONArray();
    }

    // 返回状态码
    public static int getSuc(String result) {
        // -88 is what callers get when the text cannot be parsed or has no "suc" key.
        int suc = -88;
        try {
            JSONObject jsonObject = new JSONObject(result);
            suc = jsonObject.getInt("suc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return suc;
    }

    public static Integer listTotal(String jsonString) {
        // 0 when "data" or its "total" key is missing.
        Integer total = 0;
        try {
            // 筛选数据
            JSONObject json = filterData(jsonString);
            total = json.getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return total;
    }


    /**
     * Reads "suc" from the top level and "points" from inside "data", so the text is parsed twice.
     * Returns 0 on empty input, when suc is not 1, or on any error.
     */
    public static int getPoints(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return 0;
        }
        int points = 0;

        try {
            JSONObject object = new JSONObject(jsonString);
            int suc = object.getInt("suc");
            if (suc == 1) {// 返回成功
                JSONObject data = filterData(jsonString);
                points = data.getInt("points");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return points;
    }

    /**
     * Returns null, not an empty list, when the input is empty or has no start pictures.
     */
    public static List<Image> getStartAd(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }
        List<Image> images = null;

        try {
            JSONArray array = filterData(jsonString).getJSONArray("startPics");
            if (!isEmptyJSONArray(array)) {
                // The list is created before the loop, so if an item fails to parse, the items
                // already added are still returned, and later items are lost.
                images = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    String imgUrl = json.getString("picUrl");
                    int duration = json.getInt("duration");
                    int type = json.getInt("type");
                    Image image = new Image();
                    image.setImgUrl(imgUrl);
                    image.setDuration(duration);
                    image.setType(type);
                    // Type 2 entries open a content item and carry "resultContent" instead of
                    // "linkUrl". Every other type must carry "linkUrl".
                    if(type==2){
                        JSONObject resultJson = json.getJSONObject("resultContent");
                        Content content=new Content();
                        content.setContentId(resultJson.getInt("contentId"));
                        // The same contentId fills both id and contentId, so code that looks up
                        // either field finds this item.
                        content.setId(resultJson.getInt("contentId"));
                        content.setContentType(resultJson.getInt("contentType"));
                        content.setSpecialType(resultJson.getInt("specialType"));
                        image.setContent(content);
                    }else {
                        image.setLinkUrl(json.getString("linkUrl"));
                    }

                    images.add(image);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }

    /**
     * Returns null when the input is empty or "list" is empty. Columns parsed before an error are
     * still returned.
     */
    public static List<Column> getHomePageData(String jsonString) {
        if (StringUtil.isEmpty(jsonString)) {
            return null;
        }
        List<Column> columns = null;

        try {
            JSONArray array = filterData(jsonString).getJSONArray("list");
            if (isEmptyJSONArray(array))
                return columns;

            columns = new ArrayList<Column>();

            for (int i = 0; i < array.length(); i++) {
                Column column = new Column();

                JSONObject json = array.getJSONObject(i);
                int style = json.getInt("style");
                int columnId = json.getInt("columnId");
                String columnName = json.getString("columnName");
                column.setId(columnId);
                column.setName(columnName);
                JSONObject templateStyleJson = json.getJSONObject("templateStyle");
                // The object is skipped when its text is "{}", meaning an empty object from the
                // server.
                if (templateStyleJson != null && !templateStyleJson.toString().equals("{}")) {
                    TemplateStyle templateStyle = new TemplateStyle();
                    String styleName = templateStyleJson.getString("style");
                    int contentCount = templateStyleJson.getInt("contentCount");
                    boolean isDisplayTitle = templateStyleJson.getBoolean("isDisplayTitle", true);
                    boolean isDisplayMore = templateStyleJson.getBoolean("isDisplayMore", false);
                    templateStyle.setStyle(styleName);
                    templateStyle.setContentCount(contentCount);
                    templateStyle.setIsDisplayTitle(isDisplayTitle);
                    templateStyle.setIsDisplayMore(isDisplayMore);
                }

                // The column is added before its contents are parsed. If a content item throws,
                // the columns read so far, including this one, are still returned.
                columns.add(column);
                // 解析该栏目下的内容
                JSONArray contentList = json.getJSONArray("contentList");
                if (!isEmptyJSONArray(contentList)) {
                    List<Content> contents = new ArrayList<Content>();

                    for (int j = 0; j < contentList.length(); j++) {
                        Content content = new Content();

                        JSONObject object = contentList.getJSONObject(j);
                        int contentType = object.getInt("contentType");
                        int id = object.getInt("id");
                        int contentId = object.getInt("contentId");
                        int commentCount = object.getInt("commentCount");
                        int playCount = object.getInt("playCount");
                        String title = object.getString("title");
                        String summary = object.getString("summary");
                        String publishTimeStr = object.optString("appPublishTime");

                        // Optional fields fall back to "" or 0 when the key is absent. Every field
                        // read with getInt or getString above is required, and a missing one ends
                        // parsing through the catch below.
                        String city="";
                        if (object.has("city")) {
                            city = object.getString("city");
                        }
                        String shareUrl="";
                        if (object.has("shareUrl")) {
                            shareUrl = object.getString("shareUrl");
                        }
                        int status=0;
                        if (object.has("status")) {
                            status= object.getInt("status");
                        }
                        int participantsNumber=0;
                        if (object.has("participantsNumber")) {
                            participantsNumber= object.getInt("participantsNumber");
                        }
                        // 创建时间

                        String createdTime="";
                        if (object.has("createdTime")) {
                            createdTime= object.getString("createdTime");
                        }
                        // 开始时间
                        String startTime="";
                        if (object.has("startTime")) {
                            startTime= object.getString("startTime");
                        }
                        // 结束时间
                        String endTime="";
                        if (object.has("endTime")) {
                            endTime= object.getString("endTime");
                        }
                        String duration="";
                        if (object.has("duration")) {
                            duration= object.getString("duration");
                        }
                        int topCount=0;
                        if (object.has("topCount")) {
                            topCount= object.getInt("topCount");
                        }
                        int imgCount=0;
                        if (object.has("imgCount")) {
                            imgCount= object.getInt("imgCount");
                        }

                        content.setId(id);
                        content.setContentId(contentId);
                        content.setContentType(contentType);
                        content.setSummary(summary);
                        content.setPublishTime(publishTimeStr);
                        content.setPlayCount(playCount);
                        // playCount is also used as the part count; the response has no separate
                        // field for it.
                        content.setPartCount(playCount);
                        content.setCommentCount(commentCount);
                        content.setTitle(title);
                        content.setCity(city);
                        content.setShareUrl(shareUrl);
                        content.setStatus(status);
                        content.setParticipantsNumber(participantsNumber);
                        content.setStartTime(startTime);
                        content.setEndTime(endTime);
                        content.setDuration(duration);
                        content.setTopCount(topCount);
                        content.setImgCount(imgCount);
                        // Added before its images are set. This works because the list holds the
                        // same object that setImages then updates.
                        contents.add(content);

                        JSONArray imageArray = object.getJSONArray("imgList");
                        List<Image> images = parseImgList(imageArray.toString());
                        content.setImages(images);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columns;
    }

    /**
     * Returns null when the input is empty or "list" has no entries. All four string fields are
     * required for each node.
     */
    public static List<Node> listNode(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return null;

        List<Node> nodes = null;

        try {
            JSONArray array = filterData(jsonString).getJSONArray("list");
            if (!isEmptyJSONArray(array)) {
                nodes = new ArrayList<Node>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    String nodeCode = json.getString("nodeCode");
                    String name = json.getString("name");
                    String mmsurl = json.getString("mmsurl");
                    String mmsToken = json.getString("mmsToken");
                    Node node = new Node();
                    node.setNodeCode(nodeCode);
                    node.setName(name);
                    node.setMmsUrl(mmsurl);
                    node.setMmsToken(mmsToken);
                    nodes.add(node);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nodes;
    }

    /**
     * Unlike the channel parsers, JSON errors are thrown to the caller rather than caught. The
     * result is null, not empty, when the input or "list" is empty.
     */
    public static List<Column> listSubscribeColumn(String jsonString, String nodeCode) throws JSONException {
        if (StringUtil.isEmpty(jsonString))
            return null;
        JSONArray array = filterData(jsonString).getJSONArray("list");
        if (isEmptyJSONArray(array))
            return null;

        List<Column> columns = new ArrayList<Column>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            int columnId = json.getInt("columnId");
            String columnName = json.getString("columnName");
            boolean defaultSubscribe = json.getBoolean("defaultSubscribe");
            int contentType = json.getInt("contentType");
            String imageUrl = json.getString("imageUrl");
            boolean existSubcolumn = json.getBoolean("existSubcolumn");
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setContentType(contentType);
            column.setNodeCode(nodeCode);
            column.setColumn_img(imageUrl);
            column.setExistSubcolumn(existSubcolumn);
            columns.add(column);
        }
        return columns;
    }

    /**
     * Same parsing as listSubscribeColumn. It returns null on empty input and throws on JSON
     * errors.
     */
    public static List<Column> listSubscribeColumnByNew(String jsonString, String nodeCode) throws JSONException {
        if (StringUtil.isEmpty(jsonString))
            return null;
        JSONArray array = filterData(jsonString).getJSONArray("list");
        if (isEmptyJSONArray(array))
            return null;

        List<Column> columns = new ArrayList<Column>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            int columnId = json.getInt("columnId");
            String columnName = json.getString("columnName");
            boolean defaultSubscribe = json.getBoolean("defaultSubscribe");
            int contentType = json.getInt("contentType");
            String imageUrl = json.getString("imageUrl");
            boolean existSubcolumn = json.getBoolean("existSubcolumn");
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(imageUrl);
            column.setExistSubcolumn(existSubcolumn);
            columns.add(column);
        }
        return columns;
    }



    /**
     * Returns null when the input is empty or "list" is missing or empty. It returns an empty list
     * when parsing fails, so callers must handle both.
     */
    public static List<Column> listChannelByParentId(String jsonString, String nodeCode) {
        try {
            if (StringUtil.isEmpty(jsonString))
                return null;
            JSONArray array = filterData(jsonString).getJSONArray("list");
            if (isEmptyJSONArray(array))
                return null;
            List<Column> columns = new ArrayList<Column>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                int columnId = json.getInt("columnId");
                String columnName = json.getString("columnName");
                int contentType = json.getInt("contentType");
                String imageUrl = json.getString("imageUrl");
                boolean existSubcolumn = json.getBoolean("existSubcolumn");
                int subscribed = json.getInt("subscribed");
                int tag = json.getInt("tag");
                Column column = new Column();
                column.setId(columnId);
                column.setContentType(contentType);
                column.setName(columnName);
                column.setNodeCode(nodeCode);
                column.setColumn_img(imageUrl);
                column.setExistSubcolumn(existSubcolumn);
                column.setSubscribed(subscribed);
                column.setUseLocation("home");
                column.setTag(tag);
                columns.add(column);
            }
            return columns;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * The key picks the array under "data" and sets the channel type: "array" gives 0, "cityArray"
     * gives 1, "areaArray" gives 2. Any other key leaves the channel type unset. key must be
     * non-null, because key.equals is called on it.
     */
    public static List<Column> getColumnListByKey(String jsonString, String key) {
        try {
            if (StringUtil.isEmpty(jsonString))
                return null;
            JSONArray array = filterData(jsonString).getJSONArray(key);
            if (isEmptyJSONArray(array))
                return null;
            List<Column> columns = new ArrayList<Column>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                int columnId = json.getInt("columnId");
                String columnName = json.getString("columnName");
                int contentType = json.getInt("contentType");
                String imageUrl = json.getString("imageUrl");
                boolean existSubcolumn = json.getBoolean("existSubcolumn");
                int subscribed = json.getInt("subscribed");
                int tag = json.getInt("tag");
                Column column = new Column();
                column.setId(columnId);
                column.setContentType(contentType);
                if (key.equals("array")) {
                    column.setChannelType(0);
                } else if (key.equals("cityArray")) {
                    column.setChannelType(1);
                } else if (key.equals("areaArray")) {
                    column.setChannelType(2);
                }
                column.setName(columnName);
                column.setColumn_img(imageUrl);
                // optInt: this field is optional for every entry, unlike the required fields
                // above.
                column.setIsShowImageResource( json.optInt("isShowImageResource"));
                column.setExistSubcolumn(existSubcolumn);
                column.setSubscribed(subscribed);
                column.setUseLocation("home");
                column.setTag(tag);
                columns.add(column);
            }
            return columns;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Returns null on empty input or an empty "areaArray", and an empty list on a parse error.
     * Each area's child list is never null; it is empty when "childArray" has no entries.
     */
    public static List<AllAreaBean> getAllAreaList(String jsonString) {
        try {
            if (StringUtil.isEmpty(jsonString))
                return null;
            JSONArray array = filterData(jsonString).getJSONArray("areaArray");
            if (isEmptyJSONArray(array))
                return null;
            List<AllAreaBean> allAreaList = new ArrayList<AllAreaBean>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                int columnId = json.getInt("columnId");
                String columnName = json.getString("columnName");
                AllAreaBean areaBean = new AllAreaBean();
                areaBean.setColumnId(columnId);
                areaBean.setColumnName(columnName);
                JSONArray childArray = json.getJSONArray("childArray");
                List<Column> columns = new ArrayList<Column>();
                for ( int j = 0; j < childArray.length(); j++ ){
                    JSONObject childArrayJson = childArray.getJSONObject(j);
                    int childArrayColumnId = childArrayJson.getInt("columnId");
                    String childArrayColumnName = childArrayJson.getString("columnName");
                    int childArrayContentType = childArrayJson.getInt("contentType");
                    String childArrayImageUrl = childArrayJson.getString("imageUrl");
                    boolean childArrayExistSubcolumn = childArrayJson.getBoolean("existSubcolumn");
                    int childArraySubscribed = childArrayJson.getInt("subscribed");
                    int childArrayTag = childArrayJson.getInt("tag");
                    Column column = new Column();
                    column.setId(childArrayColumnId);
                    column.setContentType(childArrayContentType);
                    // Children of an area get channel type 3, which sets them apart from the 0 to
                    // 2 types set by getColumnListByKey.
                    column.setChannelType(3);
                    column.setName(childArrayColumnName);
                    column.setColumn_img(childArrayImageUrl);
                    column.setExistSubcolumn(childArrayExistSubcolumn);
                    column.setSubscribed(childArraySubscribed);
                    column.setUseLocation("home");
                    column.setTag(childArrayTag);
                    columns.add(column);
                }
                areaBean.setChildArray(columns);
                allAreaList.add(areaBean);
            }
            return allAreaList;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * This response names its fields "id" and "name" rather than "columnId" and "columnName". It
     * also tags each column as "district" rather than "home".
     */
    public static List<Column> getChildrenByParentIdByDistrict(String jsonString, String nodeCode) throws JSONException {
        if (StringUtil.isEmpty(jsonString))
            return null;


        JSONArray array = filterData(jsonString).getJSONArray("list");
        if (isEmptyJSONArray(array))
            return null;

        List<Column> columns = new ArrayList<Column>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            int columnId = json.getInt("id");
            int tag = json.getInt("tag");
            String columnName = json.getString("name");
            int contentType = json.getInt("contentType");
            String localProvince = json.getString("localProvince");
            String localCity = json.getString("localCity");
            String localCounty = json.getString("localCounty");

            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setLocalProvince(localProvince);
            column.setLocalCity(localCity);
            column.setLocalCounty(localCounty);
            column.setUseLocation("district");
            column.setTag(tag);
            columns.add(column);
        }
        return columns;
    }

    /**
     * Reads two levels: each top-level column gets a child list that is never null and is empty
     * when "children" is empty. Children get no child lists of their own.
     */
    public static List<Column> getChildrenByParentId(String jsonString, String nodeCode) throws JSONException {
        if (StringUtil.isEmpty(jsonString))
            return null;


        JSONArray array = filterData(jsonString).getJSONArray("list");
        if (isEmptyJSONArray(array))
            return null;

        List<Column> columns = new ArrayList<Column>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            int columnId = json.getInt("columnId");
            String columnName = json.getString("columnName");
            int contentType = json.getInt("contentType");
            String imageUrl = json.getString("imageUrl");

            // The "children" key must be present even when there are no children. An empty array
            // is accepted.
            JSONArray childArray = json.getJSONArray("children");

            List<Column> childColumns = new ArrayList<Column>();

            if (!isEmptyJSONArray(childArray)) {

                for (int j = 0; j < childArray.length(); j++) {
                    JSONObject childJson = childArray.getJSONObject(j);
                    int childId = childJson.getInt("columnId");
                    String childName = childJson.getString("columnName");
                    String childImageUrl = childJson.getString("imageUrl");
                    int childContentType = childJson.getInt("contentType");

                    Column column = new Column();
                    column.setId(childId);
                    column.setName(childName);
                    column.setNodeCode(nodeCode);
                    column.setColumn_img(childImageUrl);
                    column.setContentType(childContentType);
                    childColumns.add(column);
                }
            }

            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(imageUrl);
            column.setChildColumns(childColumns);
            column.setContentType(contentType);
            columns.add(column);
        }
        return columns;
    }

	/**
	 * Each entry of contentList becomes one SCContent. Returns null for empty input, for an empty
	 * or missing contentList, and on any parse error. It never returns an empty list.
	 */
	public static List<Content> listContentForSensors(String dataJson) {
		if (StringUtil.isEmpty(dataJson))
			return null;
		List<Content> contents = null;
		try {
			JSONObject jo = filterData(dataJson);
			// Both IDs come from the top-level object, not from each item. They are stamped onto
			// every item at 300 so that clicks can be reported back with their list context.
			String log_id=jo.getString("logId");//神策 ID
			String section_id=jo.getString("SectionId");

			JSONArray jsonArray = jo
					.getJSONArray("contentList");
			if (!isEmptyJSONArray(jsonArray)) {
				contents = new ArrayList<Content>();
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

    /*
     * Static helpers that turn a response string into Content objects. Each one passes the text
     * through filterData and reads one named object or array from the result.
     */

    //获取直播伪直播
    public static Content getPseudoLiveStreaming(String datas) {
        // Null or empty input returns null without attempting to parse.
        if (TextUtils.isEmpty(datas)) {
            return null;
        }
        Content content = null;
        try {
            //将情报解析成json对象
            JSONObject jo_data = filterData(datas);
            //通过栏目获取トピック
            JSONObject jo_pseudoLiveStreamingInfo = jo_data.getJSONObject("pseudoLiveStreaming");
            // An object with no keys at all means there is no live item to show, so null is
            // returned before any required field is read.
            if (!jo_pseudoLiveStreamingInfo.keys().hasNext()) {//对象为空
                return null;
            }
            int contentType = jo_pseudoLiveStreamingInfo.getInt("contentType");
            int specialType = jo_pseudoLiveStreamingInfo.getInt("specialType");
            int id = jo_pseudoLiveStreamingInfo.getInt("id");
            int contentId = jo_pseudoLiveStreamingInfo.getInt("contentId");
            String title = jo_pseudoLiveStreamingInfo.getString("title");
            String imgUrl = jo_pseudoLiveStreamingInfo.getString("imgUrl");
            int status = jo_pseudoLiveStreamingInfo.getInt("status");
            String startTime = jo_pseudoLiveStreamingInfo.getString("startTime");
            int participantsNumber = jo_pseudoLiveStreamingInfo.getInt("participantsNumber");

            content = new Content();
            content.setId(id);
            content.setContentId(contentId);
            content.setTitle(title);
            content.setContentType(contentType);
            content.setSpecialType(specialType);
            content.setImgUrl(imgUrl);
            content.setStatus(status);
            content.setStartTime(startTime);
            content.setParticipantsNumber(participantsNumber);

            // This method falls back to 1 for acrossVertical, while the preview and processing
            // lists below fall back to 0.
            int acrossVertical = jo_pseudoLiveStreamingInfo.getInt("acrossVertical", 1);
            int displayType = jo_pseudoLiveStreamingInfo.getInt("displayType", 0);
            content.setAcrossVertical(acrossVertical);
            content.setDisplayType(displayType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return content;
    }

    //一覧トピック
    public static List<Content> getLiveTopicList(String datas) {
        // A null or empty response gives null, the same as an empty topic list.
        if (TextUtils.isEmpty(datas)) {
            return null;
        }
        List<Content> list = null;
        try {
            //将情报解析成json对象
            JSONObject jo_data = filterData(datas);
            //通过栏目获取トピック
            JSONArray jo_topicList = jo_data.getJSONArray("topicList");
            if (isEmptyJSONArray(jo_topicList)) {
                // An empty topicList returns null, not an empty list, so callers must treat null
                // as "nothing to show".
                return list;
            }

            //通过JSONArray获取相应的トピック

            list = new ArrayList<Content>();
            // Each item fills a new Content with index and style modes alongside the basic live
            // fields.
            for (int i = 0; i < jo_topicList.length(); i++) {
                JSONObject jsonObject = jo_topicList.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");

                String imgUrl = jsonObject.getString("imgUrl");

                int status = jsonObject.getInt("status");

                int indexMode = jsonObject.getInt("indexMode");
                int classfyStyleMode = jsonObject.getInt("classfyStyleMode");
                int styleType = jsonObject.getInt("styleType");

                String startTime = jsonObject.getString("startTime");

                Content content = new Content();
                content.setId(id);
                content.setIndexMode(indexMode);
                content.setClassfyStyleMode(classfyStyleMode);
                content.setStyleType(styleType);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setImgUrl(imgUrl);
                content.setStatus(status);
                content.setStartTime(startTime);

                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;

    }

    //一覧トピック
    public static List<Content> getLiveTopicListForJimu(String datas) {
        if (TextUtils.isEmpty(datas)) {
            return null;
        }
        List<Content> list = null;
        try {
            //将情报解析成json对象
            JSONObject jo_data = filterData(datas);
            //通过栏目获取トピック
            JSONArray jo_topicList = jo_data.getJSONArray("topicList");
            if (isEmptyJSONArray(jo_topicList)) {
                return list;
            }

            //通过JSONArray获取相应的トピック

            list = new ArrayList<Content>();
            // This variant fills far more fields per item than getLiveTopicList, so one missing
            // required key stops the whole remaining list.
            for (int i = 0; i < jo_topicList.length(); i++) {
                JSONObject jsonObject = jo_topicList.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int specialListStyle = jsonObject.getInt("specialListStyle");
                int isStudy = jsonObject.getInt("isStudy");
                int styleType = jsonObject.getInt("styleType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");
                // The "summary" key goes to setSummary. The separate "introduction" key, read
                // further down, goes to setIntroduction.
                String introduction = jsonObject.getString("summary");
                int commentCount = jsonObject.getInt("commentCount");
                int playCount = jsonObject.getInt("playCount");
                int participantsNumber = jsonObject.getInt("participantsNumber");
                boolean isShowPartNum = jsonObject.getBoolean("isShowPartNum");
                boolean isShowPlayCount = jsonObject.getBoolean("isShowPlayCount");
                String publishTime = jsonObject.getString("publishTime");
                // Read with optString, unlike the neighbouring getString calls.
                String appPublishTime = jsonObject.optString("appPublishTime");
                String startDate = jsonObject.getString("startDate");//开始日期
                String endDate = jsonObject.getString("endDate");       //结束日期
                String startTime = jsonObject.getString("startTime");//具体开始
                String endTime = jsonObject.getString("endTime"); //具体结束
                String imgUrl = jsonObject.getString("imgUrl");
                String introduction1 = jsonObject.getString("introduction");
                String address = jsonObject.getString("address");
                String memberNickname = jsonObject.getString("memberNickname");
                String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                String description = jsonObject.getString("description");

                String tagName = jsonObject.getString("tagName");
                // isExistStream stays false unless the key is present, and even then false is
                // passed as the fallback.
                boolean has = jsonObject.has("isExistStream");
                boolean isExistStream = false;
                if (has) {
                    isExistStream = jsonObject.getBoolean("isExistStream", false);
                } else {
                    isExistStream = false;
                }

                int stickStatus = jsonObject.getInt("stickStatus");

                int contentTag = jsonObject.getInt("contentTag");

                int imgCount = jsonObject.getInt("imgCount");

                int status = jsonObject.getInt("status");

                String single_style = jsonObject.getString("style");
                String source = jsonObject.getString("source");
                int whetherToLink = jsonObject.getInt("whetherToLink");//是否外链
                int isLinkShare = jsonObject.getInt("isLinkShare");              //是否分享
                String externalLinkURL = jsonObject.getString("externalLinkURL");//外链地址
                int isSpecialContent = jsonObject.getInt("isSpecialContent");   //是否专题
                int fromFlag = jsonObject.getInt("fromFlag");
                // These three arrays and flashPicUrl are fetched for every item, even though only
                // contentType 7 with a matching styleType decodes them below.
                final JSONArray styleRollArray = jsonObject.getJSONArray("styleRollArray");

                final JSONArray styleFlashArray = jsonObject.getJSONArray("styleFlashArray");
                String flashPicUrl = jsonObject.getString("flashPicUrl");
                final JSONArray styleSliceArray = jsonObject.getJSONArray("styleSliceArray");

                // "channelJson" and "frechannelJSON" differ in case. JSON keys are case-sensitive,
                // so each must match exactly.
                JSONObject channelJSON = jsonObject.getJSONObject("channelJson");
                String lconImagePath = channelJSON.getString("lconImagePath");  //头像url
                String channelJSON_name = channelJSON.getString("name");  //媒体名称
                //频道
                JSONObject frechannelJSON = jsonObject.getJSONObject("frechannelJSON");
                String frechannelJSON_lconImagePath = frechannelJSON.getString("lconImagePath");  //头像url
                String frechannelJSON_name = frechannelJSON.getString("name"); //频道名字
                int freChannelId = frechannelJSON.getInt("freChannelId"); //频道id
                String url = jsonObject.getString("url");
                //是否显示来源
                int isSourceShow = jsonObject.getInt("isSourceShow");
                int height = jsonObject.getInt("height");
                String redirectLabelText = jsonObject.getString("redirectLabelText");

                Content content = new Content();
                // A value of 2 is folded to 0 first. When the item has a "specialType" key, its
                // value then replaces isSpecialContent entirely, including the 2-to-0 result. The
                // splash style branch below overwrites it once more with FromFlag.SPECIAL.
                if (isSpecialContent == 2) {
                    isSpecialContent = 0;
                }
                int isBlockChain = jsonObject.getInt("isBlockChain");
                content.setIsBlockChain(isBlockChain);
                content.setFromFlag(fromFlag);
                if (jsonObject.has("specialType")) {
                    isSpecialContent = jsonObject.getInt("specialType");
                }

                content.setIsSpecialContent(isSpecialContent);
                content.setMediaName(channelJSON_name);
                content.setMediaHeadUrl(lconImagePath);
                content.setId(id);
                content.setSource(source);
                content.setContentId(contentId);
                content.setTitle(title.trim());
                content.setContentType(contentType);
                content.setTagName(tagName);
                content.setStyleType(styleType);
                content.setSpecialType(specialType);
                content.setSummary(introduction);
                content.setPublishTime(publishTime);
                content.setAppPublishTime(appPublishTime);
                content.setPlayCount(playCount);
                content.setCommentCount(commentCount);



                content.setSingleStyle(single_style);


                content.setIntroduction(introduction1);
                content.setAddress(address);
                content.setMemberNickname(memberNickname);
                content.setMemberResourceUrl(memberResourceUrl);
                content.setIsStudy(isStudy);
                content.setContentTag(contentTag);
                content.setStickStatus(stickStatus);
                content.setDescription(description);
                String subtitle = jsonObject.getString("subtitle");
                String duration = jsonObject.getString("duration");
                content.setSubtitle(subtitle);
                content.setDuration(duration);

                int topCount = jsonObject.getInt("topCount");
                content.setTopCount(topCount);
                String likeType = jsonObject.getString("likeType");
                // An empty likeType is replaced by "09" so the stored value is never empty.
                if (StringUtil.isEmpty(likeType)) {
                    likeType = "09";
                }
                content.setLikeType(likeType);
                int commentCount1 = jsonObject.getInt("commentCount");
                content.setCommentCount(commentCount1);
                String shareUrl = jsonObject.getString("shareUrl");
                content.setShareUrl(shareUrl);
                JSONObject playInfo = jsonObject.getJSONObject("playInfo");
                // The nested object is turned back into text and mapped by Gson, using the shared
                // date format.
                if (playInfo != null) {
                    PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                    content.setPlayInfoBean(playInfoBean);
                }
                content.setImgUrl(imgUrl);
                content.setImgCount(imgCount);
                String city = jsonObject.getString("city");
                content.setCity(city);
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setStartDate(startDate);
                content.setEndDate(endDate);
                content.setPlayCount(playCount);
                content.setShowPlayCount(isShowPlayCount);

                content.setParticipantsNumber(participantsNumber);//参加人数
                content.setShowPartNum(isShowPartNum);         //是否显示参加人数
                content.setWhetherToLink(whetherToLink);       //是否外链
                content.setExternalLinkURL(externalLinkURL);   //外链地址
                content.setIsLinkShare(isLinkShare);

                content.setIsSourceShow(isSourceShow);
                content.setHeight(height);
                content.setRedirectLabelText(redirectLabelText);
                content.setLink(url);
                content.setSpecialListStyle(specialListStyle);
                content.setExistStream(isExistStream);

                int likesSupport = jsonObject.getInt("likesSupport");

                // participantsNumber feeds both setParticipantsNumber and setPartCount.
                content.setPartCount(participantsNumber);
                content.setLikesSupport(likesSupport);

                int allowComment = jsonObject.getInt("allowComment");

                // Only the value 1 counts as comments allowed. Every other value, including 0 and
                // negatives, gives false.
                content.setIsAllowComment(allowComment==1);

                // Only contentType 7 decodes a style array, and styleType picks which one: 5 roll,
                // 8 slice, 6 flash, 12 small slice. Other combinations leave the arrays read above
                // unused.
                if (contentType == 7 && styleType == 5) {//滚动
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds StyleRollArray beans instead of maps. For a List target Gson creates
                    // an ArrayList, which fits the declared variable.
                    Type listType = new TypeToken<List<StyleRollArray>>() {
                    }.getType();
                    ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(styleRollArray.toString(), listType);
                    content.setStyleRollArrays(styleRollArrays);
                } else if (contentType == 7 && styleType == 8) {//切片
                    Type listType = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceArray.toString(), listType);
                    content.setStyleSliceArrays(styleSliceArrays);
                } else if (contentType == 7 && styleType == 6) {//闪屏
                    Type listType = new TypeToken<List<StyleFlashArray>>() {
                    }.getType();
                    ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), listType);
                    content.setStyleType(styleType);
                    content.setContentType(contentType);
                    content.setStyleFlashArrays(styleFlashArrays);
                    content.setFlashPicUrl(flashPicUrl);
                    content.setIsSpecialContent(FromFlag.SPECIAL);
                } else if (contentType == 7 && styleType == 12) {//小切片
                    Type listType = new TypeToken<List<StyleSliceArray>>() {
                    }.getType();
                    // Small slices come from their own "styleSmallSliceArray" key but are stored
                    // through the same setter as normal slices.
                    JSONArray styleSmallSliceArray = jsonObject.getJSONArray("styleSmallSliceArray");
                    content.setStyleSliceArrays(gson.fromJson(styleSmallSliceArray.toString(), listType));
                }
                // Only contentType 9 reads the extra "type" key into video_type.
                if (contentType == 9) {
                    int type = jsonObject.getInt("type");
                    content.setVideo_type(type);
                }


                String imgList_json = jsonObject.getJSONArray("imgList").toString();
                // contentType 16 needs its own image list parser. All other types share
                // parseImgList.
                if (contentType == 16) {
                    content.setImages(parseImgListBYBaoLIao(imgList_json));
                } else {
                    content.setImages(parseImgList(imgList_json));
                }
                String pictureUrls = jsonObject.getJSONArray("pictureUrls").toString();
                // Both URL arrays go through the same parser, pictureUrls first, then
                // slicePicUrls.
                content.setPictureUrls(parsePictureUrlsList(pictureUrls));
                String slicePicUrls = jsonObject.getJSONArray("slicePicUrls").toString();
                content.setSlicePicUrls(parsePictureUrlsList(slicePicUrls));
                int classfyStyleMode = jsonObject.getInt("classfyStyleMode");
                content.setClassfyStyleMode(classfyStyleMode);
                int indexMode = jsonObject.getInt("indexMode");
                content.setIndexMode(indexMode);

                // Constructor order is channel id, then name, then icon URL, matching the values
                // read from frechannelJSON above.
                Content.FrechannelJSONBean frechannelJSONBean = new Content.FrechannelJSONBean(freChannelId, frechannelJSON_name, frechannelJSON_lconImagePath);

                content.setFrechannelJSON(frechannelJSONBean);

                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;

    }

    //预告トピック
    public static List<Content> getLivePreviewList(String datas) {
        if (TextUtils.isEmpty(datas)) {
            return null;
        }
        List<Content> list = null;
        try {
            //将情报解析成json对象
            JSONObject jo_data = filterData(datas);
            //通过栏目获取直播列表
            JSONArray jo_contentList = jo_data.getJSONArray("contentList");
            if (isEmptyJSONArray(jo_contentList)) {
                return list;
            }

            //通过JSONArray获取相应的トピック

            list = new ArrayList<Content>();
            for (int i = 0; i < jo_contentList.length(); i++) {
                JSONObject jsonObject = jo_contentList.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");

                String imgUrl = jsonObject.getString("imgUrl");

                int status = jsonObject.getInt("status");

                String startTime = jsonObject.getString("startTime");

                // The image array is turned back into text and handed to parseImgList after the
                // basic fields are set.
                String imgList_json = jsonObject.getJSONArray("imgList").toString();

                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setImgUrl(imgUrl);
                content.setStatus(status);
                content.setStartTime(startTime);

                content.setImages(parseImgList(imgList_json));

                // The fallback here is 0, unlike getPseudoLiveStreaming, which uses 1.
                int acrossVertical = jsonObject.getInt("acrossVertical", 0);
                int displayType = jsonObject.getInt("displayType", 0);
                content.setAcrossVertical(acrossVertical);
                content.setDisplayType(displayType);

                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }

    //进行中トピック
    public static List<Content> getLiveProcessingList(String datas) {
        if (TextUtils.isEmpty(datas)) {
            return null;
        }
        List<Content> list = null;
        try {
            //将情报解析成json对象
            JSONObject jo_data = filterData(datas);
            //通过栏目获取直播列表
            JSONArray jo_contentList = jo_data.getJSONArray("contentList");
            if (isEmptyJSONArray(jo_contentList)) {
                return list;
            }

            //通过JSONArray获取相应的トピック

            list = new ArrayList<Content>();
            for (int i = 0; i < jo_contentList.length(); i++) {
                JSONObject jsonObject = jo_contentList.getJSONObject(i);
                int contentType = jsonObject.getInt("contentType");
                int specialType = jsonObject.getInt("specialType");
                int id = jsonObject.getInt("id");
                int contentId = jsonObject.getInt("contentId");
                String title = jsonObject.getString("title");

                String imgUrl = jsonObject.getString("imgUrl");

                int status = jsonObject.getInt("status");
                String startTime = jsonObject.getString("startTime");

                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setContentType(contentType);
                content.setSpecialType(specialType);
                content.setImgUrl(imgUrl);
                content.setStatus(status);
                content.setStartTime(startTime);

                int acrossVertical = jsonObject.getInt("acrossVertical", 0);
                int displayType = jsonObject.getInt("displayType", 0);
                content.setAcrossVertical(acrossVertical);
                content.setDisplayType(displayType);

                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds the column home page list for the layout style given by the top-level "style" field
     * (1 to 4). Any other style returns only the button row item, or an empty list. isHasTopView
     * is stored only on style 1 items.
     */
    public static List<Content> getColumnHomePageData(String json, boolean isHasTopView) {
        // Only a null or empty input yields null. Every other path, failures included, returns a
        // list, possibly empty.
        if (StringUtil.isEmpty(json)) return null;
        List<Content> arr = new ArrayList<>();
        try {
            JSONObject obj = filterData(json);
            int checkStyle = obj.getInt("style");
            String listAppButton = obj.getString("listAppButton");
            // The button row is added before any contentList item, so when present it is always at
            // index 0, ahead of every style's items. A blank value, "[]" or anything of two
            // characters or fewer is skipped.
            if (!TextUtils.isEmpty(listAppButton) && !"[]".equals(listAppButton) && listAppButton.length() > 2) {
                Type listType = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                // Gson reports malformed input with its own runtime exceptions, not JSONException,
                // so a bad listAppButton propagates out of this method instead of reaching the
                // catch below.
                ArrayList<SrollAreaBean> srollAppButton = gson.fromJson(listAppButton, listType);
                Content content = new Content();
                // The button row is marked with content type 25 and carries only the scroll list,
                // with no id or title.
                content.setContentType(25);
                content.setScrollRecommendList(srollAppButton);
                arr.add(content);
            }
            JSONArray objArr = obj.getJSONArray("contentList");
            if (checkStyle == 1) {
                // An empty contentList still returns arr, which may already hold the button row
                // item.
                if (isEmptyJSONArray(objArr)) return arr;
                for (int i = 0; i < objArr.length(); i++) {
                    JSONObject job = objArr.getJSONObject(i);
                    int contentType = job.getInt("contentType");

                    int specialType = job.getInt("specialType");

                    int isStudy = job.getInt("isStudy");

                    int styleType = job.getInt("styleType");

                    int id = job.getInt("id");

                    int contentId = job.getInt("contentId");

                    String title = job.getString("title");

                    String summary = job.getString("summary");

                    int commentCount = job.getInt("commentCount");

                    int participantsNumber = job.getInt("participantsNumber");

                    int playCount = job.getInt("playCount");

                    String publishTime = job.getString("publishTime");

                    String appPublishTime = job.optString("appPublishTime");

                    //添加活动开始日期和结束日期

                    String startDate = job.getString("startDate");

                    String endDate = job.getString("endDate");

                    String startTime = job.getString("startTime");

                    String endTime = job.getString("endTime");

                    String imgUrl = job.getString("imgUrl");

                    String introduction = job.getString("introduction");


                    String address = job.getString("address");

                    String memberNickname = job.getString("memberNickname");
                    String memberResourceUrl = job.getString("memberResourceUrl");

                    String description = job.getString("description");


                    boolean isExistStream = false;
                    // Checking the key first means an item without it keeps false rather than
                    // depending on what getBoolean does for a missing key.
                    if (job.has("isExistStream")) {
                        //判断是否有直播
                        isExistStream = job.getBoolean("isExistStream", false);
                    }
                    //置顶
                    int stickStatus = job.getInt("stickStatus");
                    int contentTag = job.getInt("contentTag");
                    //拥有图片数量，多图内容
                    int imgCount = job.getInt("imgCount");
                    int status = job.getInt("status");
                    String singleStyle = job.getString("style");

                    String source = job.getString("source");
                    int isSpecialContent = job.getInt("isSpecialContent");
                    //滚动图
                    JSONArray styleRollArray = job.getJSONArray("styleRollArray");
                    //快闪
                    JSONArray styleFlashArray = job.getJSONArray("styleFlashArray");
                    String flashPicUrl = job.getString("flashPicUrl");
                    //分期
                    JSONArray styleSliceArray = job.getJSONArray("styleSliceArray");
                    // The nested object is required for style 1 items. Its icon key is read
                    // exactly as spelled here, "lconImagePath".
                    JSONObject channelJson = job.getJSONObject("channelJson");
                    String mediaHeadUrl = channelJson.getString("lconImagePath");
                    String mediaName = channelJson.getString("name");

                    Content content = new Content();
                    content.setIsSpecialContent(isSpecialContent);
                    content.setMediaName(mediaName);
                    content.setMediaHeadUrl(mediaHeadUrl);
                    content.setId(id);
                    content.setSource(source);
                    // Set only on items built in style 1. The button row item and items of other
                    // styles never receive it.
                    content.setIsHasTopView(isHasTopView);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);

//                记录时间
                    content.setPublishTime(publishTime);

//                App发布时间
                    content.setAppPublishTime(appPublishTime);

//                记录播放量
                    content.setPlayCount(playCount);

//                记录评论量
                    content.setCommentCount(commentCount);
//                记录content 样式
                    content.setSingleStyle(singleStyle);


//                活動的參數
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);

                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);

                    content.setSubtitle(job.getString("subTitle"));
                    content.setDuration(job.getString("duration"));
                    content.setPlayCount(job.getInt("playCount"));
                    content.setTopCount(job.getInt("topCount"));
                    content.setCommentCount(job.getInt("commentCount"));
                    content.setShareUrl(job.getString("shareUrl"));
//                内容可以有1张图片也可以有多张

                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(job.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setParticipantsNumber(participantsNumber);
                    content.setExistStream(isExistStream);
                    // partCount takes the same value as participantsNumber. The two setters are
                    // fed from one field.
                    content.setPartCount(participantsNumber);
                    JSONArray imgListStr = job.getJSONArray("imgList");

//                取到原生的图片列表
                    String imgj = imgListStr.toString();

                    // Content type 16 takes its images through a separate parser. Every other
                    // type, and every style 3 item, uses parseImgList.
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(imgj));

                    } else {
                        content.setImages(parseImgList(imgj));
                    }
                    content.setPictureUrls(parsePictureUrlsList(job.getJSONArray("pictureUrls").toString()));

                    int likesSupport = job.getInt("likesSupport");
                    content.setLikesSupport(likesSupport);
                    boolean isAllowComment = false;
                    // Only the value 1 enables comments. Zero, negatives and any other number
                    // leave it false.
                    int allowComment = job.getInt("allowComment");
                    if (allowComment == 1) {
                        isAllowComment = true;
                    }
                    content.setIsAllowComment(isAllowComment);
                    // These three fields carry an explicit default of 0, so items that omit them
                    // still parse. The same defaults are repeated in every style.
                    content.setShowAudio(job.getInt("showAudio", 0));
                    content.setAcrossVertical(job.getInt("acrossVertical", 0));
                    content.setDisplayType(job.getInt("displayType", 0));
                    // The summary pair is read with the opt variants in all four styles, so older
                    // items without these keys are tolerated.
                    boolean summaryStatus = job.optBoolean("summaryStatus");
                    content.setSummarySth(job.optString("summarySth"));
                    content.setSummaryStatus(summaryStatus);
                    arr.add(content);
                }
                return arr;
            }

            // Style 2 keeps a reduced field set. It has no image list, image count, channel or
            // activity fields.
            if (checkStyle == 2) {

                if (isEmptyJSONArray(objArr)) return arr;
                for (int i = 0; i < objArr.length(); i++) {
                    JSONObject job = objArr.getJSONObject(i);
                    int styleType = job.getInt("styleType");
                    Content content = new Content();
                    content.setContentType(job.getInt("contentType"));
                    content.setStyleType(styleType);
                    content.setId(job.getInt("id"));
                    content.setContentId(job.getInt("contentId"));
                    content.setTitle(job.getString("title"));
                    content.setSubtitle(job.getString("subTitle"));
                    content.setDuration(job.getString("duration"));
                    content.setImgUrl(job.getString("imgUrl"));
                    content.setIntroduction(job.getString("introduction"));
                    content.setPublishTime(job.getString("publishTime"));
                    content.setAppPublishTime(job.optString("appPublishTime"));
                    content.setPlayCount(job.getInt("playCount"));
                    content.setTopCount(job.getInt("topCount"));
                    content.setCommentCount(job.getInt("commentCount"));
                    content.setShareUrl(job.getString("shareUrl"));
                    content.setShowAudio(job.getInt("showAudio", 0));
                    content.setAcrossVertical(job.getInt("acrossVertical", 0));
                    content.setDisplayType(job.getInt("displayType", 0));
                    boolean summaryStatus = job.optBoolean("summaryStatus");
                    content.setSummarySth(job.optString("summarySth"));
                    content.setSummaryStatus(summaryStatus);
                    arr.add(content);
                }
                return arr;
            }


            // Style 3 keeps the fields needed for image-based cells: images, counts, and no
            // summary or publish time.
            if (checkStyle == 3) {
                if (isEmptyJSONArray(objArr)) return arr;
                for (int i = 0; i < objArr.length(); i++) {
                    JSONObject job = objArr.getJSONObject(i);
                    int styleType = job.getInt("styleType");
                    int contentType = job.getInt("contentType");
                    int id = job.getInt("id");
                    int contentId = job.getInt("contentId");
                    String title = job.getString("title");
                    String imgUrl = job.getString("imgUrl");
                    int imgCount = job.getInt("imgCount");
                    int commentCount = job.getInt("commentCount");
                    int playCount = job.getInt("playCount");
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setImages(parseImgList(job.getJSONArray("imgList").toString()));
                    content.setShowAudio(job.getInt("showAudio", 0));
                    content.setAcrossVertical(job.getInt("acrossVertical", 0));
                    content.setDisplayType(job.getInt("displayType", 0));
                    boolean summaryStatus = job.optBoolean("summaryStatus");
                    content.setSummarySth(job.optString("summarySth"));
                    content.setSummaryStatus(summaryStatus);
                    arr.add(content);

                }
                return arr;
            }

            // Style 4 reads publish and share data plus the channel picture, but no image list.
            if (checkStyle == 4) {
                if (isEmptyJSONArray(objArr)) return arr;
                for (int i = 0; i < objArr.length(); i++) {
                    JSONObject job = objArr.getJSONObject(i);

                    int styleType = job.getInt("styleType");

                    int contentType = job.getInt("contentType");

                    int id = job.getInt("id");

                    int contentId = job.getInt("contentId");

                    String title = job.getString("title");

                    String imgUrl = job.getString("imgUrl");

                    int commentCount = job.getInt("commentCount");

                    int playCount = job.getInt("playCount");

                    String duration = job.getString("duration");

                    String shareUrl = job.getString("shareUrl");

                    String subTitle = job.getString("subTitle");

                    String publishTime = job.getString("publishTime");

                    String appPublishTime = job.optString("appPublishTime");

                    String introduction = job.getString("introduction");
                    // Despite the variable name, this holds the raw channelPicUrl string, which is
                    // stored as is and not parsed into an image list.
                    String imgListStr = job.getString("channelPicUrl");

                    Content content = new Content();

                    content.setId(id);
                    content.setIntroduction(introduction);
                    content.setContentId(contentId);
                    content.setSubtitle(subTitle);
                    content.setTitle(title);
                    content.setPublishTime(publishTime);
                    content.setAppPublishTime(appPublishTime);
                    content.setDuration(duration);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setShareUrl(shareUrl);
                    // Only style 4 sets the channel picture. Items of other styles leave it at
                    // whatever Content defaults to.
                    content.setChannelPicUrl(imgListStr);
                    content.setShowAudio(job.getInt("showAudio", 0));
                    content.setAcrossVertical(job.getInt("acrossVertical", 0));
                    content.setDisplayType(job.getInt("displayType", 0));
                    boolean summaryStatus = job.optBoolean("summaryStatus");
                    content.setSummarySth(job.optString("summarySth"));
                    content.setSummaryStatus(summaryStatus);
                    arr.add(content);
                }
                return arr;
            }

        } catch (JSONException e) {
            // Items parsed before the failing entry stay in arr and are returned, so a caller can
            // get a partial list rather than null.
            e.printStackTrace();
        }
        return arr;

    }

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

    /*
     * Static helpers that turn server JSON into beans. Most of them return null on empty input and
     * print JSON errors instead of throwing them; parsePoliticalByHuiXin is the exception, because it
     * throws to its caller.
     */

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

    /*
     * Json解析类
     */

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

    /*
     * Static parsers that turn response text into beans. Each passes the raw text through filterData
     * before reading keys. Each handles empty input and parse failure in its own way, so check the
     * method before relying on a null or empty result.
     */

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

    /*
     * RestJson解析器
     *
     *
     */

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

    /**
     * This builds upload endpoints keyed by media type, with 2 for video and 1 for picture. It
     * returns null only for an empty message. A parse failure still returns the map.
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        SparseArray<SocketConfig> infoMap = new SparseArray<>(2);
        try {
            JSONObject jo = new JSONObject(msg);
            JSONObject videoJo = null;
            JSONObject pictureJo = null;
            if (jo.has("videoFileUploadInfo")) {
                videoJo = jo.getJSONObject("videoFileUploadInfo");
            }
            SocketConfig videoSocketConfig = null;
            if (videoJo != null) {
                String ip = null;
                int port = 0;
                if (videoJo.has("serverIp")) {
                    ip = videoJo.getString("serverIp");
                }
                if (videoJo.has("port")) {
                    port = videoJo.getInt("port");
                }
                // An endpoint needs both a non-empty host and a non-zero port. If either is
                // missing, the video slot stays null.
                if (!TextUtils.isEmpty(ip) && port != 0) {
                    videoSocketConfig = new SocketConfig(ip, port, 2);
                }
            }
            if (jo.has("picFileUploadInfo")) {
                pictureJo = jo.getJSONObject("picFileUploadInfo");
            }
            SocketConfig pictureSocketConfig = null;
            if (pictureJo != null) {
                String ip = null;
                int port = 0;
                if (pictureJo.has("serverIp")) {
                    ip = pictureJo.getString("serverIp");
                }
                if (pictureJo.has("port")) {
                    port = pictureJo.getInt("port");
                }
                // The same host-and-port rule applies to the picture slot.
                if (!TextUtils.isEmpty(ip) && port != 0) {
                    pictureSocketConfig = new SocketConfig(ip, port, 2);
                }
            }
            // Both keys are always put, even when their value is null. Callers must null-check
            // get(2) and get(1) instead of relying on indexOfKey or size. Because the puts happen
            // only here, an exception anywhere above leaves the map empty.
            infoMap.put(2, videoSocketConfig);
            infoMap.put(1, pictureSocketConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return infoMap;
    }

    /**
     * On a JSONException the result falls back to "0". Other exceptions are not caught here.
     */
    public static String getResultCode(String msg) {
        try {
            JSONObject o = filterData(msg);
            return o.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * This falls back to "1" on a JSONException, unlike the "0" default of getResultCode.
     */
    public static String getResultDaffleForm(String msg) {
        try {
            JSONObject o = filterData(msg);
            return o.getString("daffleForm");
        } catch (JSONException e) {
            e.printStackTrace();
            return "1";
        }
    }

    /**
     * This reads "result" from the top-level object directly, without filterData.
     */
    public static String getResultCodeBaoliao(String msg) {
        try {
            JSONObject o = new JSONObject(msg);
            return o.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * 登录方法
     *
     * @param msg json字符串
     */
    public static User memberLogin(String msg) {
        // This fills the shared User singleton in place instead of building a new user. Fields set
        // before a JSONException keep their new values, and the rest keep whatever they held
        // before. The singleton is returned either way.
        User instance = User.getInstance();
        try {
            JSONObject o = filterData(msg);
            JSONObject dataObject = o.getJSONObject("memberInfo");
            int id = dataObject.getInt("id");
            String phone = dataObject.getString("mobilePhone");
            String nickname = dataObject.getString("nickName");
            int sex = dataObject.getInt("sex");
            int score = dataObject.getInt("score");
            int isStudyMember = dataObject.getInt("isStudyMember");
            int unStudyCount = dataObject.getInt("unStudyCount");
            String resourceUrl = dataObject.getString("resourceUrl");
            String pictureId = dataObject.getString("pictureId");
            String email = dataObject.getString("email");
            String province = dataObject.getString("province");
            String city = dataObject.getString("city");
            String county = dataObject.getString("county");
            String invitationCode = dataObject.getString("invitationCode");
            String inviterInvitationCode = dataObject.getString("inviterInvitationCode");
            String shareUrl = dataObject.getString("shareUrl");
            String signToday = dataObject.getString("signToday");
            // Every field is read before any setter runs. If one of the reads above throws, none
            // of these setters run and the profile keeps its earlier values.
            instance.setUserId(id);
            instance.setPhone(phone);
            instance.setUsername(nickname);
            // Gender is stored as the decimal text of the integer sex code, e.g. 1 becomes "1".
            instance.setGender(sex + "");
            instance.setIsStudyMember(isStudyMember);
            instance.setUnStudyCount(unStudyCount);
            instance.setPhotoUrl(resourceUrl);
            instance.setPictureId(pictureId);
            instance.setEmail(email);
            instance.setProvince(province);
            instance.setCity(city);
            instance.setCounty(county);
            instance.setInvitationCode(invitationCode);
            instance.setInviterInvitationCode(inviterInvitationCode);
            instance.setShareUlr(shareUrl);
            instance.setScore(score);
            instance.setSignToday(signToday);
            JSONArray jsonArray = dataObject.getJSONArray("thirdPlatform");
            // The bound-platform list is replaced only when the array has entries. An empty array
            // keeps whatever list the singleton already held.
            if (!isEmptyJSONArray(jsonArray)) {
                List<ThirdPlatform> thirdPlatformList = new ArrayList<>();
                // The list is attached to the user before it is filled. A failure partway through
                // the loop leaves the user holding the entries added up to that point.
                instance.setBindThirdPlatforms(thirdPlatformList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    // An entry whose platformFlag parseValue maps to null is skipped, so the list
                    // can be shorter than the array.
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseValue(jo.getInt("platformFlag"));
                    if (null != platformType) {
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        thirdPlatform.setOpenid(jo.getString("openid"));
                        thirdPlatform.setNickname(jo.getString("nickName"));
                        thirdPlatform.setPlatformType(platformType);
                        thirdPlatformList.add(thirdPlatform);
                    }
                }
            }

            // Identity info is read after the profile and platform list. A failure here still
            // leaves those earlier updates on the singleton.
            JSONObject jo = dataObject.getJSONObject("identityInfo");
            if (jo != null) {
                IdentityInfoBean identityInfo = new IdentityInfoBean();
                int topLeftResourceId = jo.getInt("topLeftResourceId");
                int isUsed = jo.getInt("isUsed");
                String identification = jo.getString("identification");
                String bottomResourceUrl = jo.getString("bottomResourceUrl");
                identityInfo.setTopLeftResourceId(topLeftResourceId);
                identityInfo.setIdentification(identification);
                identityInfo.setIsUsed(isUsed);
                identityInfo.setBottomResourceUrl(bottomResourceUrl);
                instance.setIdentityInfo(identityInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * 登录方法
     *
     * @param msg json字符串
     */
    public static User thirdPlatformLogin(String msg) {
        // This does the same in-place update of the singleton as memberLogin, but it never touches
        // score, study fields, pictureId, signToday or identity info. Those keep their earlier
        // values after a third-party login.
        User instance = User.getInstance();
        try {
            JSONObject o = filterData(msg);
            JSONObject dataObject = o.getJSONObject("memberInfo");
            int id = dataObject.getInt("id");
            String phone = dataObject.getString("mobilePhone");
            String nickname = dataObject.getString("nickName");
            int sex = dataObject.getInt("sex");
            String resourceUrl = dataObject.getString("resourceUrl");
            String email = dataObject.getString("email");
            String province = dataObject.getString("province");
            String city = dataObject.getString("city");
            String county = dataObject.getString("county");
            String invitationCode = dataObject.getString("invitationCode");
            String inviterInvitationCode = dataObject.getString("inviterInvitationCode");
            String shareUrl = dataObject.getString("shareUrl");
            instance.setUserId(id);
            instance.setPhone(phone);
            instance.setUsername(nickname);
            instance.setGender(sex + "");
            instance.setPhotoUrl(resourceUrl);
            instance.setEmail(email);
            instance.setProvince(province);
            instance.setCity(city);
            instance.setCounty(county);
            instance.setInvitationCode(invitationCode);
            instance.setInviterInvitationCode(inviterInvitationCode);
            instance.setShareUlr(shareUrl);
            JSONArray jsonArray = dataObject.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(jsonArray)) {
                List<ThirdPlatform> thirdPlatformList = new ArrayList<>();
                instance.setBindThirdPlatforms(thirdPlatformList);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseValue(jo.getInt("platformFlag"));
                    if (null != platformType) {
                        ThirdPlatform thirdPlatform = new ThirdPlatform();
                        thirdPlatform.setOpenid(jo.getString("openid"));
                        thirdPlatform.setNickname(jo.getString("nickName"));
                        thirdPlatform.setPlatformType(platformType);
                        thirdPlatformList.add(thirdPlatform);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * 绑定/或解绑第三方
     */
    public static int boundOrRemoveBoundOpenid(String msg) {
        // This returns 0 for empty input and for any parse error. A 0 result therefore can't be
        // told apart from a real "suc" value of 0.
        if (StringUtil.isEmpty(msg)) {
            return 0;
        }
        int resultCode = 0;
        try {
            JSONObject data = new JSONObject(msg);
            JSONObject jsBem = data.getJSONObject("data");
            resultCode = jsBem.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultCode;
    }

    /**
     * 获取用户的收获地址
     */
    public static List<UserReceiveAddress> getAddresses(String msg) {
        // The result is never null. On a JSONException it holds the addresses read before the
        // failing entry, because each entry is added only after all its fields are read.
        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {
            JSONObject data = filterData(msg);
            JSONArray list = data.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                UserReceiveAddress address = new UserReceiveAddress();
                JSONObject jo = list.getJSONObject(i);
                String id = jo.getString("id");
                String nice = jo.getString("nice");
                String phone = jo.getString("phone");
                String province = jo.getString("province");
                String city = jo.getString("city");
                String county = jo.getString("county");
                String detailAddress = jo.getString("address");
                int isDefaultAddress = jo.getInt("isDefaultAddress");
                boolean isDefault;
                // Only exactly 1 counts as the default address. Any other value, e.g. 0 or 2,
                // gives false.
                if (1 == isDefaultAddress) {
                    isDefault = true;
                } else {
                    isDefault = false;
                }
                address.setAddressId(id);
                address.setReceiverName(nice);
                address.setPhone(phone);
                address.setProvince(province);
                address.setCity(city);
                address.setCounty(county);
                address.setDetailAddress(detailAddress);
                address.setIsDefaultAddress(isDefault);
                addresses.add(address);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }


    /**
     * Dates keep the server's order. On a JSONException the dates collected so far are returned.
     */
    public static List<String> getSignedDates(String msg) {
        List<String> dates = new ArrayList<>();
        try {
            JSONObject dataObject = filterData(msg);
            JSONArray list = dataObject.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                String signtime = jo.getString("signtime");
                dates.add(signtime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * This returns an empty list for empty input or an empty array, and null on any exception.
     * Unlike most list parsers here, it drops partial results, so callers must check for null.
     */
    public static List<Content> listAwardLogsByMemberId(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return new ArrayList<>();
        }
        List<Content> logs = null;
        JSONObject data;
        try {
            logs = new ArrayList<>();
            data = filterData(msg);
            JSONArray array = data.getJSONArray("list");
            if (isEmptyJSONArray(array)) {
                return logs;
            }
            for (int i = 0; i < array.length(); i++) {
                Content log = new Content();
                JSONObject jo = array.getJSONObject(i);
                int id = jo.getInt("id");
                String raffleName = jo.getString("raffleName");
                String startTime = jo.getString("drawTime");
                String awardId = jo.getString("awardId");
                String awardName = jo.getString("awardName");
                String awardInfo = jo.getString("award");
                String resourceUrl = jo.getString("resourceUrl");
                int luckerStatus = jo.getInt("luckerStatus");
                String awardRule = jo.getString("awardRule");
                log.setId(id);
                log.setTitle(raffleName);
                log.setStartTime(startTime);
                log.setAwardid(awardId);
                log.setAwardName(awardName);
                log.setAward(awardInfo);
                log.setResourceUrl(resourceUrl);
                log.setStatus(luckerStatus);
                log.setAwardRule(awardRule);
                logs.add(log);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return logs;
    }

    /**
     * This parses the top-level "list" without filterData. It returns null for empty input. On a
     * JSONException it returns the comments built before the failing entry.
     */
    public static List<Comment> getTVComments(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<Comment> comments = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(msg);
            JSONArray list = data.getJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                Comment comment = new Comment();
                String id = jo.getString("id");
                int memberid = jo.getInt("memberid");
                String commentContent = jo.getString("commentContent");
                String createdTimeDescription = jo.getString("createdTimeDescription");
                String memberNickName = jo.getString("memberNickName");
                String portraitUrl = jo.getString("portraitUrl");
                comment.setId(id);
                comment.setMemberId(memberid);
                comment.setText(commentContent);
                comment.setCreateTime(createdTimeDescription);
                comment.setMemberName(memberNickName);
                comment.setMemberImg(portraitUrl);
                comments.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return comments;
    }

    /**
     * This returns null for empty input and an empty list when "list" is empty. On any exception
     * it keeps only the categories completed before the failure, so a bad child drops its whole
     * parent.
     */
    public static List<Category> getCommodityCate(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<Category> categories = new ArrayList<>();
        try {
            JSONObject dataObject = filterData(msg);
            JSONArray list = dataObject.getJSONArray("list");
            if (isEmptyJSONArray(list)) {
                return categories;
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                Category category = new Category();
                // The id is read as an int and stored as text until the category is filled below.
                String id = jo.getInt("id") + "";
                String name = jo.getString("name");
                int commodityTotal = jo.getInt("commodityTotal");
                // The parent count comes from "commodityTotal", while each child's comes from
                // "commodityCount". Both go into setCommodityCount. Only one level of children is
                // read.
                JSONArray jsonArray = jo.getJSONArray("children");
                List<Category> childs = new ArrayList<>();
                if (!isEmptyJSONArray(jsonArray)) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject childJo = jsonArray.getJSONObject(j);
                        Category cm = new Category();
                        int cmId = childJo.getInt("id");
                        String cmName = childJo.getString("name");
                        int commodityCount = childJo.getInt("commodityCount");
                        cm.setId(cmId);
                        cm.setName(cmName);
                        cm.setCommodityCount(commodityCount);
                        childs.add(cm);
                    }
                }
                // The id was read as an int and turned into text above, so this parse gives back
                // the same number, e.g. 12 becomes "12" and then 12 again.
                category.setId(Integer.parseInt(id));
                category.setName(name);
                category.setCommodityCount(commodityTotal);
                category.setChildCg(childs);
                categories.add(category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * This returns null for empty input. On a JSONException it returns the products built before
     * the failing entry.
     */
    public static List<Product> listCommodity(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<Product> products = new ArrayList<>();
        try {
            JSONObject data = filterData(msg);
            JSONArray list = data.getJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                Product product = new Product();
                int id = jo.getInt("id");
                String name = jo.getString("name");
                String picUrl = jo.getString("picUrl");
                int price = jo.getInt("price");
                int remain = jo.getInt("remain");
                product.setId(id);
                product.setName(name);
                product.setPicUrl(picUrl);
                product.setPrice(price);
                product.setRemain(remain);
                products.add(product);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * This never returns null. Empty input gives an empty product. On error the product keeps the
     * fields set before the failure, e.g. a failing "pics" read leaves only the name set.
     */
    public static Product getCommodityDetailed(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return new Product();
        }
        Product product = new Product();
        try {
            JSONObject dataObject = filterData(msg);
            String name = dataObject.getString("name");
            product.setName(name);
            JSONArray pics = dataObject.getJSONArray("pics");
            List<String> picUrls = new ArrayList<>();
            if (!isEmptyJSONArray(pics)) {
                for (int i = 0; i < pics.length(); i++) {
                    // Each picture is an object, and its URL is taken from the "picUrl" key rather
                    // than from a bare string.
                    picUrls.add(pics.getJSONObject(i).getString("picUrl"));
                }
            }
            product.setPics(picUrls);
            product.setPrice(dataObject.getInt("price"));
            product.setRemain(dataObject.getInt("remain"));
            product.setMerchantName(dataObject.getString("merchantName"));
            product.setCommodityType(dataObject.getInt("commodityType"));
            product.setDeliveryType(dataObject.getInt("deliveryType"));
            product.setDetail(dataObject.getString("detail"));
            product.setPickUpAddress(dataObject.getString("pickUpAddress"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return product;
    }

    /**
     * This returns null for empty input. On a JSONException it returns the orders built before the
     * failing entry.
     */
    public static List<Order> listOrderFormByMerchantId(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<Order> orders = new ArrayList<>();
        try {
            JSONObject data = filterData(msg);
            JSONArray list = data.getJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                Order order = new Order();
                int id = jo.getInt("id");
                String commodityName = jo.getString("commodityName");
                String picUrl = jo.getString("picUrl");
                int price = jo.getInt("price");
                int commodityNumber = jo.getInt("commodityNumber");
                int status = jo.getInt("status");
                String orderFormTime = jo.getString("orderFormTime");
                order.setId(id);
                order.setCommodityName(commodityName);
                order.setPicUrl(picUrl);
                order.setPrice(price);
                order.setCommodityNumber(commodityNumber);
                order.setStatus(status);
                order.setOrderFormTime(orderFormTime);
                orders.add(order);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orders;
    }


    /**
     * This never returns null. Fields are set in order, so a failure at "commodityId" leaves id,
     * serialNumber, authenticationCode and commodityName set and the rest at their defaults.
     */
    public static Order getOrderFormDetailed(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return new Order();
        }
        Order order = new Order();
        try {
            JSONObject dataObject = filterData(msg);
            order.setId(dataObject.getInt("id"));
            order.setSerialNumber(dataObject.getString("serialNumber"));
            order.setAuthenticationCode(dataObject.getString("authenticationCode"));
            order.setCommodityName(dataObject.getString("commodityName"));
            order.setCommodityId(dataObject.getInt("commodityId"));
            order.setCommodityDetail(dataObject.getString("commodityDetail"));
            order.setPicUrl(dataObject.getString("picUrl"));
            order.setDeliveryType(dataObject.getInt("deliveryType"));
            order.setCommodityType(dataObject.getInt("commodityType"));
            order.setDeliveryAddress(dataObject.getString("deliveryAddress"));
            order.setPickUpAddress(dataObject.getString("pickUpAddress"));
            order.setLinkMan(dataObject.getString("linkMan"));
            order.setPhoneNumber(dataObject.getString("phoneNumber"));
            order.setExpressName(dataObject.getString("expressName"));
            order.setExpressSerialNumber(dataObject.getString("expressSerialNumber"));
            order.setStatus(dataObject.getInt("status"));
            order.setOrderFormTime(dataObject.getString("orderFormTime"));
            order.setDeliveryTime(dataObject.getString("deliveryTime"));
            order.setExchangeTime(dataObject.getString("exchangeTime"));
            order.setPrice(dataObject.getInt("price"));
            order.setCommodityNumber(dataObject.getInt("commodityNumber"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order;
    }

    /**
     * Each returned Content carries the member id as its id, the nickname as its title and the
     * portrait URL as its image. It returns null for empty input and a partial list on a
     * JSONException.
     */
    public static List<Content> listFlowersLog(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<Content> infos = new ArrayList<>();
        try {
            JSONObject data = filterData(msg);
            JSONArray list = data.getJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                Content content = new Content();
                int memberId = jo.getInt("memberId");
                content.setId(memberId);
                String memberNickname = jo.getString("memberNickname");
                content.setTitle(memberNickname);
                String portraitUrl = jo.getString("portraitUrl");
                content.setImgUrl(portraitUrl);
                JSONObject flowerJson = jo.getJSONObject("flowerJson");
                Flower flower = new Flower();
                String type = flowerJson.getString("type");
                if (!TextUtils.isEmpty(type)) {
                    flower.setType(flowerJson.getInt("type"));
                }
                String flowerName = flowerJson.getString("name");
                flower.setTitle(flowerName);
                String picUrl = flowerJson.getString("picUrl");
                flower.setImageUrl(picUrl);
                infos.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infos;
    }


    /**
     * Each returned Content carries the member id, nickname and portrait URL. It returns null for
     * empty input and a partial list on a JSONException.
     */
    public static List<Content> listDonationLog(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return null;
        }
        List<Content> infos = new ArrayList<>();
        try {
            JSONObject data = filterData(msg);
            JSONArray list = data.getJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                Content content = new Content();
                Reward reward;
                int memberId = jo.getInt("memberId");
                content.setId(memberId);
                String memberNickname = jo.getString("memberNickname");
                content.setTitle(memberNickname);
                String portraitUrl = jo.getString("portraitUrl");
                content.setImgUrl(portraitUrl);
                reward = new Reward();
                String title = jo.getString("title");
                reward.setName(title);
                String amount = jo.getString("amount");
                reward.setAmount(amount);
                infos.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infos;
    }

    /**
     * Empty input gives an empty TemplateStyle, but a parse failure gives null. Callers must
     * handle both.
     */
    public static TemplateStyle getTemplateStyle(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return new TemplateStyle();
        }
        TemplateStyle ts;
        try {
            ts = new TemplateStyle();
            JSONObject data = filterData(msg);
            JSONObject templateStyle = data.getJSONObject("templateStyle");
            String style = templateStyle.getString("style");
            ts.setStyle(style);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return ts;
    }

    /**
     * This reads "theme" instead of "style" but stores it through setStyle. It returns an empty
     * object for empty input and null on failure.
     */
    public static TemplateStyle getTemplateTheme(String msg) {
        if (StringUtil.isEmpty(msg)) {
            return new TemplateStyle();
        }
        TemplateStyle ts;
        try {
            ts = new TemplateStyle();
            JSONObject data = filterData(msg);
            JSONObject templateStyle = data.getJSONObject("templateStyle");
            String style = templateStyle.getString("theme");
            ts.setStyle(style);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return ts;
    }

    /**
     * This never returns null. Empty input gives an empty list, and on any exception it returns
     * the tabs built before the failing entry.
     */
    public static List<LiveRoomTabBean> getLiveTable(String msg) {
        ArrayList<LiveRoomTabBean> live = new ArrayList<>();
        if (StringUtil.isEmpty(msg)) {
            return live;
        }
        try {
            JSONObject data = filterData(msg);
            JSONArray array = data.getJSONArray("tabPages");
            String name;
            String label;
            int tabType;
            String category;
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                name = jsonObject.getString("name");
                if (StringUtil.isEmpty(name)) {
                    // 没有 name 时使用 label
                    label = jsonObject.getString("label");
                    name = label;
                }
                tabType = jsonObject.getInt("tabType");
                category = jsonObject.getString("category");
                // The constructor takes name, then category, then tabType, which is not the order
                // the fields are read in above.
                live.add(new LiveRoomTabBean(name, category, tabType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return live;
    }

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

    /*
     * Parses server responses into app beans. Each method returns what it built before any caught
     * exception, so a failure partway through a list yields the items parsed up to that point.
     */

    /**
     * 自媒体频道获取稿件
     */
    public static List<Content> listSelfMediaFreChannel(String str) {
        // Empty input returns null. Otherwise a list is always returned, even when parsing fails.
        if (TextUtils.isEmpty(str)) return null;
        List<Content> list = new ArrayList<Content>();
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                Content content = new Content();
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                // The same "id" value fills both id and contentId, so callers may use either.
                content.setId(jsonObject2.getInt("id"));
                content.setContentId(jsonObject2.getInt("id"));
                content.setTitle(jsonObject2.getString("name"));
                content.setImgUrl(jsonObject2.getString("imagePath"));
                content.setDescription(jsonObject2.getString("introduce"));
                content.setPublishTime(jsonObject2.optString("appPublishTime"));
                content.setAppPublishTime(jsonObject2.optString("appPublishTime"));
                JSONObject _jsonObject = null;
                if (jsonObject2.has("contentJson")) {
                    _jsonObject = jsonObject2.getJSONObject("contentJson");
                }

                // This inner Content is filled from contentJson but is not attached to the item
                // added to the list.
                if (_jsonObject != null) {
                    Content _Content = new Content();
                    _Content.setTitle(_jsonObject.getString("contentTitle"));
                    _Content.setPublishTime(_jsonObject.getString("contentPublishTime"));
                    _Content.setImgUrl(_jsonObject.getString("contentPicUrl"));
                    _Content.setContentType(_jsonObject.getInt("contentType"));
                    int contentId = _jsonObject.getInt("contentId");
                    _Content.setContentId(contentId);
                    _Content.setId(contentId);
                    _Content.setIsSpecialContent(_jsonObject.getInt("fromFlag"));
                }
                list.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unlike the other list methods, empty input returns an empty list rather than null.
     */
    /**
     * A video's detail answer, whole, as the one element of the list; an empty list for no answer or one that
     * does not read.
     */
    public static List<com.mivenix.kct.ui.video.bean.ShortBean> getShort(String str) {
        List<com.mivenix.kct.ui.video.bean.ShortBean> list = new ArrayList<>();
        if (StringUtil.isEmpty(str)) return list;
        try {
            list.add(GsonTool.fromJson(str, com.mivenix.kct.ui.video.bean.ShortBean.class));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<ShortVideoBean> getShortVideoList(String str) {
        List<ShortVideoBean> list = new ArrayList<>();
        if (StringUtil.isEmpty(str)) return list;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray contentList = jsonObject.getJSONArray("contentList");
            // The whole contentList array is mapped by Gson, so ShortVideoBean field names must
            // match the JSON keys.
            list = GsonTool.fromJsonList(contentList.toString(), ShortVideoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null both for empty input and for a JSONException. Callers cannot tell the two cases
     * apart.
     */
    public static ShortVideoBean getShortVideoDetail(String str) {
        if (StringUtil.isEmpty(str)) return null;
        try {

            ShortVideoBean shortVideoBean = new ShortVideoBean();
            JSONObject jsonObject = filterData(str);
            int id = jsonObject.getInt("id");
            int contentId = jsonObject.getInt("contentId");

            shortVideoBean.setId(id);
            shortVideoBean.setContentId(contentId);
            shortVideoBean.setTitle(jsonObject.getString("title"));
            shortVideoBean.setImgUrl(jsonObject.getString("imgUrl"));
            shortVideoBean.setSubTitle(jsonObject.getString("introduce"));
            shortVideoBean.setSummary(jsonObject.getString("summary"));
            shortVideoBean.setPublishTime(jsonObject.getString("publishTime"));
            shortVideoBean.setCommentCount(jsonObject.getInt("commentCount"));
            shortVideoBean.setShareUlr(jsonObject.getString("shareUrl"));
            shortVideoBean.setLikesSupport(jsonObject.getInt("likesSupport"));
            // allowComment is read as a boolean here, while likesSupport and commentCount are read
            // as ints.
            shortVideoBean.setAllowComment(jsonObject.getBoolean("allowComment"));
            shortVideoBean.setContentType(jsonObject.getInt("contentType"));
            shortVideoBean.setAppPublishTime(jsonObject.optString("appPublishTime"));
            shortVideoBean.setSource(jsonObject.optString("source"));
            shortVideoBean.setEditor(jsonObject.optString("editor"));
            shortVideoBean.setEditorId(jsonObject.optString("editorId"));
            JSONArray videoList = jsonObject.getJSONArray("videoList");
            // Only the first video entry and its first play URL are used. Any further entries are
            // ignored.
            if (!isEmptyJSONArray(videoList)) {
                ShortVideoBean.PlayInfoBean playInfoBean = new ShortVideoBean.PlayInfoBean();
                JSONObject videoInfoJsonObject = videoList.getJSONObject(0);
                JSONArray jsonArray = videoInfoJsonObject.getJSONArray("playUrls");
                if (!isEmptyJSONArray(jsonArray)) {
                    JSONObject playUrlObject = jsonArray.getJSONObject(0);
                    playInfoBean.setPlayUrl(playUrlObject.getString("playUrl"));
                    playInfoBean.setCoverUrl(playUrlObject.getString("coverUrl"));
                }
                // The play info is attached even when playUrls is empty, leaving a bean with no
                // URLs.
                shortVideoBean.setPlayInfo(playInfoBean);
            }

            return shortVideoBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SongInfo getAudioInform(String str) {
        if (StringUtil.isEmpty(str)) return null;
        try {
            JSONObject jsonObject = filterData(str);
            String name = jsonObject.getString("title");
            String url = jsonObject.getString("playUrl");
            String id = jsonObject.getString("id");
            SongInfo songInfo = new SongInfo();
            // The id is read as a string and stored unchanged as the song id.
            songInfo.setSongId("" + id);// String id
            songInfo.setSongName(name);// 歌曲名
            songInfo.setSongUrl(url);// 播放地址
            return songInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取新闻的音频列表
     */
    public static List<SongInfo> getNewsAudioList(String str) {
        // Empty input returns null. After that a list is always returned, possibly empty or
        // partial.
        if (StringUtil.isEmpty(str)) return null;
        List<SongInfo> list = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject element = jsonArray.getJSONObject(i);
                    String name = element.getString("title");
                    String url = element.getString("playUrl");
                    jsonObject.getString("id");
                    SongInfo songInfo = new SongInfo();
                    // The song id is the item's position in the list, not a server id. For
                    // example, the third entry gets "2", so ids repeat across different responses.
                    songInfo.setSongId("" + i);//第i首
                    songInfo.setSongName(name);// 歌曲名
                    songInfo.setSongUrl(url);// 播放地址
                    list.add(songInfo);
                }
            }

            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns null when the input is empty or "startPics" is empty, not an empty list.
     */
    public static List<AdImage> getImageAd(String str) {

        if (StringUtil.isEmpty(str)) return null;

        List<AdImage> advertises = null;

        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("startPics");
            if (!isEmptyJSONArray(jsonArray)) {
                advertises = new ArrayList<AdImage>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String picUrl = jsonObject2.getString("picUrl");
                    int duration = jsonObject2.getInt("duration");
                    int isLinkShare = jsonObject2.getInt("isLinkShare");
                    int type = jsonObject2.getInt("type");
                    AdImage adv = new AdImage();
                    adv.setImgUrl(picUrl);
                    adv.setDuration(duration);
                    adv.setType(type);
                    adv.setIsLinkShare(isLinkShare);
                    adv.setTitle(jsonObject.getString("title"));
                    adv.setDesc(jsonObject.getString("remark"));
                    // The ad type decides which fields are required. Type 2 links to an in-app
                    // content item, type 11 carries WeChat applet fields, and any other type needs
                    // linkUrl.
                    if (type == 2) {//type为2时解析出content对象
                        JSONObject contentJsonObject = jsonObject2.getJSONObject("resultContent");
                        Content content = new Content();
                        int contentId = contentJsonObject.getInt("contentId");
                        content.setContentId(contentId);
                        content.setId(contentId);
                        content.setContentType(contentJsonObject.getInt("contentType"));
                        content.setSpecialType(contentJsonObject.getInt("specialType"));
                        content.setIsLinkShare(contentJsonObject.getInt("isLinkShare"));
                        adv.setContent(content);
                    } else if (type == 11) {
                        adv.setWechatPath(jsonObject2.getString("wechatPath"));
                        adv.setWechatAppletGhid(jsonObject2.getString("wechatAppletGhid"));
                    } else {
                        adv.setLinkUrl(jsonObject2.getString("linkUrl"));
                    }
                    advertises.add(adv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advertises;
    }

    /**
     * Same contract as getImageAd but reads "startVideos". Returns null when the input or the
     * array is empty.
     */
    public static List<AdVideo> getVideoAd(String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<AdVideo> advertises = null;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("startVideos");
            if (!isEmptyJSONArray(jsonArray)) {
                advertises = new ArrayList<AdVideo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    String videoUrl = jsonObject2.getString("videoUrl");
                    String videoPicUrl = jsonObject2.getString("videoPicUrl");
                    int duration = jsonObject2.getInt("duration");
                    int isLinkShare = jsonObject2.getInt("isLinkShare");
                    int videoDuration = jsonObject2.getInt("videoDuration");
                    int type = jsonObject2.getInt("type");
                    AdVideo adv = new AdVideo();
                    adv.setVideoPicUrl(videoPicUrl);
                    adv.setVideoUrl(videoUrl);
                    adv.setDuration(duration);
                    adv.setVideoDuration(videoDuration);
                    adv.setType(type);
                    adv.setIsLinkShare(isLinkShare);
                    adv.setTitle(jsonObject.getString("title"));
                    adv.setDesc(jsonObject.getString("remark"));
                    // Unlike the image ad, the linked content here does not read specialType.
                    if (type == 2) {
                        JSONObject contentJsonObject = jsonObject2.getJSONObject("resultContent");
                        Content content = new Content();
                        int contentId = contentJsonObject.getInt("contentId");
                        content.setContentId(contentId);
                        content.setId(contentId);
                        content.setContentType(contentJsonObject.getInt("contentType"));
                        content.setIsLinkShare(contentJsonObject.getInt("isLinkShare"));
                        adv.setContent(content);
                    } else if (type == 11) {
                        adv.setWechatPath(jsonObject2.getString("wechatPath"));
                        adv.setWechatAppletGhid(jsonObject2.getString("wechatAppletGhid"));
                    } else {
                        adv.setLinkUrl(jsonObject2.getString("linkUrl"));
                    }
                    advertises.add(adv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advertises;
    }

    /**
     * Returns null for empty input and for an empty contentList, not an empty list.
     */
    public static List<Content> getVideoList(String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Content> list = null;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("contentList");
            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<Content>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    Content content = new Content();
                    content.setContentType(jsonObject2.getInt("contentType"));
                    content.setId(jsonObject2.getInt("id"));
                    content.setContentId(jsonObject2.getInt("contentId"));
                    content.setTitle(jsonObject2.getString("title"));
                    content.setTagName(jsonObject2.getString("tagName"));
                    content.setSubtitle(jsonObject2.getString("subTitle"));
                    content.setDuration(jsonObject2.getString("duration"));
                    content.setImgUrl(jsonObject2.getString("imgUrl"));
                    content.setPublishTime(jsonObject2.getString("publishTime"));
                    content.setAppPublishTime(jsonObject2.optString("appPublishTime"));
                    content.setPlayCount(jsonObject2.getInt("playCount"));
                    content.setTopCount(jsonObject2.getInt("topCount"));
                    content.setCommentCount(jsonObject2.getInt("commentCount"));
                    content.setIsAllowComment(jsonObject2.getBoolean("allowComment"));
                    content.setLikesSupport(jsonObject2.getInt("likesSupport"));
                    // Falls back to "09" when likeType is empty, so every item carries a like
                    // type.
                    String like_type = jsonObject2.getString("likeType");// 点赞接口类型，默认09
                    if (StringUtil.isEmpty(like_type)) {
                        like_type = "09";
                    }
                    content.setLikeType(like_type);
                    content.setShareUrl(jsonObject2.getString("shareUrl"));
                    content.setDuration(jsonObject2.getString("duration"));
                    //-----------播放信息-----------
                    String playInfo = jsonObject2.getString("playInfo");
                    JSONObject job = new JSONObject(playInfo);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String coverUrl = job.getString("coverUrl");
                    String playUrl = job.getString("playUrl");
                    int videoHeight = job.getInt("videoHeight");
                    int videoWidth = job.getInt("videoWidth");
                    playInfoBean.setCoverUrl(coverUrl);
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);
                    content.setPlayInfoBean(playInfoBean);
                    content.setSummarySth(jsonObject2.optString("summarySth"));
                    // optString/optBoolean are used so the summary fields may be absent without
                    // ending the loop.
                    content.setSummaryStatus(jsonObject2.optBoolean("summaryStatus"));
                    list.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 视频素材分类
     */
    public static List<Column> getVideoMaterialCategories(String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<Column> list = null;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<Column>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    Column column = new Column();
                    column.setId(jsonObject2.getInt("id"));
                    column.setName(jsonObject2.getString("name"));
                    column.setNodeCode(jsonObject2.getString("nodeCode"));
                    list.add(column);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 视频素材分类(含外链分类): as getVideoMaterialCategories, with each category's isLink and linkUrl
     */
    public static List<Column> getVideoMaterialCategoriesForNew(String str) {
        List<Column> list = getVideoMaterialCategories(str);
        if (list == null) return null;
        try {
            JSONArray jsonArray = filterData(str).getJSONArray("list");
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                list.get(i).setIsLink(jsonObject2.optInt("isLink"));
                list.get(i).setLinkUrl(jsonObject2.optString("linkUrl"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 网页栏目的链接: data.linkUrl, null when the answer holds none
     */
    public static String getChannelLink(String str) {
        if (StringUtil.isEmpty(str)) return null;
        try {
            return filterData(str).optString("linkUrl", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取app 悬浮按钮列表
     */
    public static List<AppFunButtinConfig.DataBean.FloatBtnBean> getAppFunButtinConfig(String str) {
        if (StringUtil.isEmpty(str)) return null;
        List<AppFunButtinConfig.DataBean.FloatBtnBean> list = null;
        try {
            JSONObject jsonObject = filterData(str);
            JSONArray jsonArray = jsonObject.getJSONArray("floatBtn");
            if (!isEmptyJSONArray(jsonArray)) {
                list = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                    AppFunButtinConfig.DataBean.FloatBtnBean floatBtnBean = new AppFunButtinConfig.DataBean.FloatBtnBean();
                    floatBtnBean.setCode(jsonObject2.getString("code"));
                    floatBtnBean.setIconUrl(jsonObject2.getString("iconUrl"));
                    floatBtnBean.setName(jsonObject2.getString("name"));
                    floatBtnBean.setIsShow(jsonObject2.getBoolean("isShow"));
                    floatBtnBean.setType(jsonObject2.getInt("type"));
                    floatBtnBean.setLinkUrl(jsonObject2.getString("linkUrl"));
                    list.add(floatBtnBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Empty input returns null. Otherwise the list may begin with one synthetic scroll entry,
     * followed by the search hits in server order.
     */
    public static List<Content> getSreachResultData(String str) {
        if (TextUtils.isEmpty(str)) return null;
        List<Content> mContentList = new ArrayList<Content>();
        try {
            JSONObject jsonObject = filterData(str);

            String listAppButton = jsonObject.getString("listAppButton");
            // The length check skips empty arrays and very short values. For example, "[]" has
            // length 2 and is skipped, while "[{}]" has length 4 and is parsed.
            if (!TextUtils.isEmpty(listAppButton) && !"[]".equals(listAppButton) && listAppButton.length() > 2) {
                Type resultType = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                ArrayList<SrollAreaBean> list = (ArrayList<SrollAreaBean>) gson.fromJson(listAppButton, resultType);
                Content content = new Content();
                // contentType 25 marks this synthetic entry holding the scroll recommendations,
                // and it is always placed before the search results.
                content.setContentType(25);//添加个contentType 25
                content.setScrollRecommendList(list);
                mContentList.add(content);
            }
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                    int contentType = jsonObject2.getInt("contentType");
                    int specialType = jsonObject2.getInt("specialType");
                    int isStudy = jsonObject2.getInt("isStudy");
                    int styleType = jsonObject2.getInt("styleType");
                    int id = jsonObject2.getInt("id");
                    int contentId = jsonObject2.getInt("contentId");
                    String title = jsonObject2.getString("title");
                    String summary = jsonObject2.getString("summary");
                    int commentCount = jsonObject2.getInt("commentCount");
                    int participantsNumber = jsonObject2.getInt("participantsNumber");
                    int playCount = jsonObject2.getInt("playCount");
                    String publishTime = jsonObject2.getString("publishTime");
                    String appPublishTime = jsonObject2.optString("appPublishTime");
                    String startDate = jsonObject2.getString("startDate");
                    String endDate = jsonObject2.getString("endDate");
                    String startTime = jsonObject2.getString("startTime");
                    String endTime = jsonObject2.getString("endTime");
                    String imgUrl = jsonObject2.getString("imgUrl");
                    String introduction = jsonObject2.getString("introduction");
                    String address = jsonObject2.getString("address");
                    String memberNickname = jsonObject2.getString("memberNickname");
                    String memberResourceUrl = jsonObject2.getString("memberResourceUrl");
                    String description = jsonObject2.getString("description");
                    boolean isExistStream = false;
                    // The key is checked first because isExistStream may be missing. When absent,
                    // the value stays false.
                    if (jsonObject2.has("isExistStream")) {
                        isExistStream = jsonObject2.getBoolean("isExistStream", false);
                    }
                    int stickStatus = jsonObject2.getInt("stickStatus");
                    int contentTag = jsonObject2.getInt("contentTag");
                    int imgCount = jsonObject2.getInt("imgCount");
                    int status = jsonObject2.getInt("status");
                    String style = jsonObject2.getString("style");
                    String source = jsonObject2.getString("source");
                    int whetherToLink = jsonObject2.getInt("whetherToLink");
                    int isLinkShare = jsonObject2.getInt("isLinkShare");
                    String externalLinkURL = jsonObject2.getString("externalLinkURL");
                    String url = jsonObject2.getString("url");
                    int isSourceShow = jsonObject2.getInt("isSourceShow");
                    int height = jsonObject2.getInt("height");
                    String redirectLabelText = jsonObject2.getString("redirectLabelText");
                    int fromFlag = jsonObject2.getInt("fromFlag");

                    // All three style arrays and channelJson are read for every item, even though
                    // the style arrays are stored only for the matching style type below.
                    JSONArray styleRollJsonArray = jsonObject2.getJSONArray("styleRollArray");
                    JSONArray styleFlashJsonArray = jsonObject2.getJSONArray("styleFlashArray");
                    JSONArray styleSliceJsonArray = jsonObject2.getJSONArray("styleSliceArray");
                    JSONObject channeJsonObject = jsonObject2.getJSONObject("channelJson");
                    // The key is spelled "lconImagePath" and must match the server exactly.
                    String mediaHeadUrl = channeJsonObject.getString("lconImagePath");
                    String mediaName = channeJsonObject.getString("name");

                    Content content = new Content();
                    content.setFromFlag(fromFlag);
                    content.setMediaName(mediaName);
                    content.setMediaHeadUrl(mediaHeadUrl);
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
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    content.setSubtitle(jsonObject2.getString("subTitle"));
                    content.setDuration(jsonObject2.getString("duration"));
                    content.setPlayCount(jsonObject2.getInt("playCount"));
                    content.setTopCount(jsonObject2.getInt("topCount"));
                    content.setCommentCount(jsonObject2.getInt("commentCount"));
                    content.setShareUrl(jsonObject2.getString("shareUrl"));
                    // The null check keeps items without play info. PlayInfoBean is then mapped by
                    // Gson field names.
                    JSONObject playInfo = jsonObject2.getJSONObject("playInfo");
                    if (playInfo != null) {
                        PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        content.setPlayInfoBean(playInfoBean);
                    }
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(jsonObject2.getString("city"));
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
                    content.setExistStream(isExistStream);
                    // participantsNumber fills both participantsNumber and partCount.
                    content.setPartCount(participantsNumber);
                    //设置图片列表
                    String imgList = jsonObject2.getJSONArray("imgList").toString();
                    // contentType 16 uses a separate image-list parser. All other types share
                    // parseImgList.
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(imgList));
                    } else {
                        content.setImages(parseImgList(imgList));
                    }
                    // Builds a plain URL list from the same imgList alongside the parsed images.
                    List<String> pictureUrls = new ArrayList();
                    JSONArray imgUrls = jsonObject2.getJSONArray("imgList");
                    for (int j = 0; j < imgUrls.length(); j++) {
                        JSONObject pictrueObj = new JSONObject(imgUrls.getString(j));
                        // optString keeps an entry even when "url" is missing, so pictureUrls
                        // stays the same length as imgList.
                        String urls = pictrueObj.optString("url");
                        pictureUrls.add(urls);
                    }
                    content.setPictureUrls(pictureUrls);

                    //按样式类型设置样式数组数据
                    if (contentType == 7 && styleType == 5) {
                        Type resultType = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        content.setStyleRollArrays((ArrayList<StyleRollArray>) gson.fromJson(styleRollJsonArray.toString(), resultType));
                    } else if (contentType == 7 && styleType == 6) {
                        Type resultType = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        content.setStyleFlashArrays((ArrayList<StyleFlashArray>) gson.fromJson(styleFlashJsonArray.toString(), resultType));
                    } else if (contentType == 7 && styleType == 8) {
                        Type resultType = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        content.setStyleSliceArrays((ArrayList<StyleSliceArray>) gson.fromJson(styleSliceJsonArray.toString(), resultType));
                    }
                    mContentList.add(content);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mContentList;
    }

    /**
     * Returns 0 for empty input and for a parse failure, the same as a real zero total.
     */
    public static int getSearchCount(String str) {
        if (TextUtils.isEmpty(str)) return 0;
        try {
            JSONObject jsonObject = filterData(str);
            return jsonObject.getInt("total");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 解析自媒体显示数据
     */
    public static Content getShowSelfMedia(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject data = filterData(json);
            String mediaJson = data.getString("showSelfMedia");
            if (StringUtil.isEmpty(mediaJson)) {
                return null;
            }
            JSONObject content = new JSONObject(mediaJson);
            // A missing isShowSelfMedia flag means nothing to show and yields null. Once the flag
            // is present, the page number and place are read as well, and a JSONException from any
            // of them also ends in null.
            if (!content.has("isShowSelfMedia")) {
                return null;
            }
            Content mContent = new Content();
            mContent.setIsShowSelfMedia(content.getInt("isShowSelfMedia"));
            mContent.setShowPageNo(content.getInt("showPageNo"));
            mContent.setShowPagePlace(content.getInt("showPagePlace"));
            return mContent;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Content getRelatedMediaJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject data = filterData(json);
            String mediaJson = data.getString("mediaJson");
            if (StringUtil.isEmpty(mediaJson)) {
                return null;
            }
            JSONObject content = new JSONObject(mediaJson);
            JSONArray array = content.getJSONArray("mediaJsonArray");
            // An empty mediaJsonArray yields null. Otherwise the whole mediaJson object, not just
            // the array, is mapped onto SelfMediaJsonBean.
            if (array.length() <= 0) {
                return null;
            }
            Content mContent = new Content();
            mContent.setSelfMediaJsonBean(new Gson().fromJson(mediaJson, SelfMediaJsonBean.class));
            return mContent;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析推荐服务数据
     */
    public static RecommendServiceData parseRecommendService(String json) {
        // Stays null when reading serviceJson raises a JSONException.
        RecommendServiceData recommendServiceData = null;
        try {
            JSONObject object = filterData(json);
            recommendServiceData = new Gson().fromJson(object.getString("serviceJson"), RecommendServiceData.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recommendServiceData;
    }


    public static Integer[] parseCountDiscloseMaterial(String json) {
        if (!StringUtil.isEmpty(json)) {
            try {
                // The Gson parser is fully qualified because this class is also named JsonParser.
                // A root that is not an object throws here and ends in {0, 0}.
                JsonObject data = new com.google.gson.JsonParser().parse(json).getAsJsonObject();
                JsonElement processedCountElm = data.get("processedCount");
                JsonElement publishedCountElm = data.get("publishedCount");

                int processedCount = 0;
                int publishedCount = 0;

                // A count that is missing, null, a string or an object stays 0. For example,
                // {"processedCount":"5","publishedCount":7} gives {0, 7}.
                if (processedCountElm != null) {
                    if (processedCountElm.isJsonPrimitive() && processedCountElm.getAsJsonPrimitive().isNumber()) {
                        processedCount = processedCountElm.getAsInt();
                    }
                }

                if (publishedCountElm != null) {
                    if (publishedCountElm.isJsonPrimitive()
                            && publishedCountElm.getAsJsonPrimitive().isNumber()) {
                        publishedCount = publishedCountElm.getAsInt();
                    }
                }
                // The order is fixed: index 0 holds processedCount and index 1 holds
                // publishedCount.
                return new Integer[]{processedCount, publishedCount};

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Empty input or any parse failure gives {0, 0}, so callers never receive null.
        return new Integer[]{0, 0};
    }

    /**
     * 解析音频模块分页列表
     */
    public static List<PodcastTopic> getAudioModulePageListForHb(String json) {
        // Callers always get a list, empty for empty input or an empty contentList.
        List<PodcastTopic> topics = new ArrayList<PodcastTopic>();
        if (TextUtils.isEmpty(json)) {
            return topics;
        }
        try {
            JSONObject data = filterData(json);
            JSONArray contentList = data.getJSONArray("contentList");
            if (isEmptyJSONArray(contentList)) {
                return topics;
            }
            // An exception on any entry ends the loop, but topics added before it stay in the
            // returned list. A bad entry therefore truncates the result rather than emptying it.
            for (int i = 0; i < contentList.length(); i++) {
                JSONObject task = contentList.getJSONObject(i);
                int contentId = task.getInt("contentId");
                final String title = task.getString("title");
                //内容索引模式
                int indexMode = task.getInt("indexMode");
                int styleType = task.getInt("styleType");
                int specialType = task.getInt("specialType");
                int id = task.getInt("id");
                final int contentType = task.getInt("contentType");
                String summary = task.getString("summary");
                String publishTime = task.getString("publishTime");
                String appPublishTime = task.optString("appPublishTime");

                int classfyStyleMode = task.getInt("classfyStyleMode");
                String pictureUrlsJson = task.getJSONArray("pictureUrls").toString();
                boolean isShowPlayCount = task.getBoolean("isShowPlayCount");
                int tag = task.getInt("contentTag");
                int commentCount = task.getInt("commentCount");
                int playCount = task.getInt("playCount");
                int stickStatus = task.getInt("stickStatus");
                int isBlockChain = task.getInt("isBlockChain");
                int fromFlag = task.getInt("fromFlag");
                String imgList = task.getJSONArray("imgList").toString();

                final PodcastTopic _topic = new PodcastTopic();
                _topic.setIsBlockChain(isBlockChain);
                _topic.setFromFlag(fromFlag);
                _topic.setId(id);
                _topic.setContentId(contentId);
                _topic.setTitle(title.trim());
                _topic.setContentType(contentType);
                _topic.setStyleType(styleType);
                _topic.setSpecialType(specialType);
                _topic.setSummary(summary);
                _topic.setPublishTime(publishTime);
                _topic.setAppPublishTime(appPublishTime);
                _topic.setPlayCount(playCount);
                _topic.setCommentCount(commentCount);
                _topic.setContentTag(tag);
                _topic.setStickStatus(stickStatus);
                _topic.setPlayCount(playCount);
                _topic.setShowPlayCount(isShowPlayCount);


                _topic.setImages(parseImgList(imgList));
                _topic.setPictureUrls(parsePictureUrlsList(pictureUrlsJson));
                _topic.setClassfyStyleMode(classfyStyleMode);
                _topic.setIndexMode(indexMode);

                // Each nested content is built with the enclosing topic's contentId.
                _topic.setContents(_getPodcastTopicContentById(
                        task.getJSONArray("contents"), contentId));
                topics.add(_topic);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topics;
    }

    /**
     * 解析音频模块分页列表(专题)
     */
    public static List<Special> _getAudioModulePageListForHb(String json) {
        List<Special> specials = new ArrayList<Special>();
        if (StringUtil.isEmpty(json)) {
            return specials;
        }
        try {
            JSONObject data = filterData(json);
            JSONArray contentList = data.getJSONArray("contentList");
            if (isEmptyJSONArray(contentList)) {
                return specials;
            }
            for (int i = 0; i < contentList.length(); i++) {
                JSONObject task = contentList.getJSONObject(i);

                int id = task.getInt("id");
                int contentId = task.getInt("contentId");
                String title = task.getString("title");
                String createTime = task.getString("createTime");
                String appPublishTime = task.optString("appPublishTime");
                String bigImgUrl = task.getString("bigResouceUrl");
                String imgUrl = task.getString("imgUrl");
                String des = task.getString("introduction");
                String summary = task.getString("summary");
                // A non-empty summary takes precedence over introduction. The chosen text is used
                // for both the summary and the subtitle.
                if (!TextUtils.isEmpty(summary)) {
                    des = summary;
                }
                String shareUrl = task.getString("shareUrl");
                int contentType = task.getInt("contentType");
                String voteIds = task.getString("voteIds");

                String imgList = task.getJSONArray("imgList").toString();
                List<Image> imgs = parseImgList(imgList);
                // The first imgList entry replaces both image URLs, even when its own URLs are
                // empty. The top-level imgUrl and bigResouceUrl only survive when imgList is
                // empty.
                if (imgs != null && !imgs.isEmpty()) {
                    Image image = imgs.get(0);
                    imgUrl = image.getImgUrl();
                    bigImgUrl = image.getImgUrlBig();

                }

                final Special _topic = new Special();
                _topic.setId(id);
                _topic.setTitle(title);

                // The big image is preferred, and imgUrl is used only when it is empty.
                _topic.setImgUrl(StringUtil.isEmpty(bigImgUrl) ? imgUrl : bigImgUrl);
                _topic.setContentType(contentType);
                _topic.setPublishTime(createTime);
                _topic.setAppPublishTime(appPublishTime);
                _topic.setSummary(des);
                _topic.setShareUrl(shareUrl);
                _topic.setSubtitle(des);
                _topic.setVoteIds(voteIds);

                JSONArray datas = task.getJSONArray("contents");
                // A special with no contents is still added, but without a contents list set.
                if (isEmptyJSONArray(datas)) {
                    specials.add(_topic);
                    continue;
                }
                List<Content> contents = new ArrayList<Content>();
                for (int j = 0; j < datas.length(); j++) {
                    JSONObject content = datas.getJSONObject(j);
                    int meId = content.getInt("originalId");
                    int contentId1 = content.getInt("id");
                    String time = content.getString("appPublishedTime");
                    String appPublishTime1 = content.optString("appPublishTime");
                    String title1 = content.getString("title");
                    int contentType2 = content.getInt("contentType");
                    int hits = content.getInt("hits");
                    String source = content.getString("source");
                    String tagName="";
                    if (content.has("tagName")) {
                        tagName = content.getString("tagName");
                    }
                    if (content.has("city")) {
                        content.getString("city");
                    }
                    if (content.has("shareUrl")) {
                        content.getString("shareUrl");
                    }
                    if (content.has("status")){
                        content.getInt("status");
                    }
                    int participantsNumber = 0;
                    if (content.has("participantsNumber")) {
                        participantsNumber = content.getInt("participantsNumber");
                    }
                    if (content.has("createdTime")) {
                        content.getString("createdTime");
                    }
                    if (content.has("startTime")) {
                        content.getString("startTime");
                    }
                    if (content.has("endTime")) {
                        content.getString("endTime");
                    }
                    if (content.has("startDate")) {
                        content.getString("startDate");
                    }
                    if (content.has("endDate")) {
                        content.getString("endDate");
                    }
                    String duration = "";
                    if (content.has("duration")) {
                        duration = content.getString("duration");
                    }
                    int topCount = 0;
                    if (content.has("topCount")) {
                        topCount = content.getInt("topCount");
                    }
                    if (content.has("imgCount")) {
                        content.getInt("imgCount");
                    }
                    content.getString("subhead");
                    String introduction = content.getString("summary");
                    String imgList1 = content.getJSONArray("imgList").toString();
                    String imageTextPictureList = "";
                    if (content.has("imageTextPictureList")) {
                        imageTextPictureList = content.getJSONArray("imageTextPictureList").toString();
                    }
                    String style = content.getString("style");
                    int styleType1 = content.getInt("styleType");
                    int specialType = content.getInt("specialType");
                    String pictureUrls = "";
                    if (content.has("pictureUrls")) {
                        pictureUrls = content.getJSONArray("pictureUrls").toString();
                    }
                    JSONObject playInfo = content.getJSONObject("playInfo");
                    PlayInfoBean infoBean = new PlayInfoBean();
                    String coverUrl1 = playInfo.getString("coverUrl");
                    String playUrl = playInfo.getString("playUrl");
                    int videoHeight = playInfo.getInt("videoHeight");
                    int videoWidth = playInfo.getInt("videoWidth");
                    infoBean.setPlayUrl(playUrl);
                    infoBean.setCoverUrl(coverUrl1);
                    infoBean.setVideoHeight(videoHeight);
                    infoBean.setVideoWidth(videoWidth);
                    JSONObject frechannelJSON = content.getJSONObject("frechannelJSON");
                    String lconImagePath = frechannelJSON.getString("lconImagePath");
                    String name = frechannelJSON.getString("name");
                    int freChannelId = frechannelJSON.getInt("freChannelId");
                    String url = content.getString("url");
                    int isSourceShow = content.getInt("isSourceShow");
                    int height = content.getInt("height");
                    String redirectLabelText = content.getString("redirectLabelText");

                    Content _content = new Content();
                    // The pictureUrls set here stay in place unless styleType is 4, which
                    // overwrites them with the list built from pictureIds.
                    _content.setPictureUrls(parsePictureUrlsList(pictureUrls));
                    // The item's id is taken from originalId and its contentId from id. The parent
                    // special's contentId goes into countId.
                    _content.setId(meId);
                    _content.setContentId(contentId1);
                    _content.setTitle(title1);
                    _content.setTagName(tagName);
                    _content.setCountId(contentId);
                    _content.setSingleStyle(style);
                    _content.setPublishTime(time);
                    _content.setAppPublishTime(appPublishTime1);
                    // Only the listed style types fill their extra image field. Any other
                    // styleType leaves these fields as they were.
                    switch (styleType1) {
                        case 4:
                            String pictureIds = "";
                            if (content.has("pictureIds")) {
                                pictureIds = content.getJSONArray("pictureIds").toString();
                            }
                            _content.setPictureUrls(parsePictureUrlsList(pictureIds));
                            break;
                        case 3:
                            _content.setImgUrl(content.getString("bigUrl"));
                            break;
                        case 10:
                            _content.setSlicePicUrls(parsePictureUrlsList(content.getJSONArray("slicePicUrls").toString()));
                            break;
                        case 12:
                            Type type = new TypeToken<List<StyleSliceArray>>() {
                            }.getType();
                            ArrayList<StyleSliceArray> list = gson.fromJson(content.getJSONArray("styleSmallSliceArray")
                                            .toString(),
                                    type);
                            _content.setStyleSliceArrays(list);


                            break;
                        case 2:
                            _content.setImgUrl(content.getString("listThumbnail"));
                            break;
                        case 7:
                            _content.setLongResouceThumbnail(content.getString("longResouceThumbnail"));
                            break;
                        case 9:
                            _content.setBlockPicThumbnail(content.getString("blockPicThumbnail"));
                            break;
                    }
                    _content.setPlayCount(hits);
                    _content.setContentType(contentType2);
                    // Every item built here is marked with fromFlag 1 and as special content,
                    // regardless of what the server sent.
                    _content.setFromFlag(1);
                    _content.setPlayInfoBean(infoBean);
                    _content.setStyleType(styleType1);
                    _content.setSpecialType(specialType);
                    _content.setIsSpecialContent(1);
                    _content.setSource(source);
                    // The summary falls back to introduction when empty. Only the summary text is
                    // trimmed.
                    _content.setSummary(StringUtil.isEmpty(introduction) ? content.getString("introduction") : introduction.trim());
                    _content.setDuration(duration);
                    _content.setTopCount(topCount);
                    String likeType = content.getString("likeType");
                    if (StringUtil.isEmpty(likeType)) {
                        // An empty likeType is replaced by "09".
                        likeType = "09";
                    }
                    _content.setLikeType(likeType);
                    _content.setLikesSupport(content.getInt("likesSupport"));
                    // Only an allowComment value of exactly 1 allows comments. Any other number
                    // disallows them.
                    _content.setIsAllowComment(content.getInt("allowComment")==1);

                    // An empty JSON array serializes as "[]", two characters, so a length above 2
                    // means at least one entry. An empty imgList falls back to
                    // imageTextPictureList, and if that is also empty, to a one-image list built
                    // from listThumbnail.
                    if (!TextUtils.isEmpty(imgList1) && imgList1.length() > 2) {
                        _content.setImages(parseImgList(imgList1));
                    } else if (!TextUtils.isEmpty(imageTextPictureList) && imageTextPictureList.length() > 2) {
                        _content.setImages(parseImageTextPictureList(imageTextPictureList));
                    } else {
                        String listThumbnail = content.getString("listThumbnail");
                        List<Image> listImage = new ArrayList<>();
                        Image image = new Image();
                        image.setImgUrl(listThumbnail);
                        listImage.add(image);
                        _content.setImages(listImage);
                    }
                    _content.setFrechannelJSON(new Content.FrechannelJSONBean(freChannelId, name, lconImagePath));
                    _content.setIsSourceShow(isSourceShow);
                    _content.setHeight(height);
                    _content.setRedirectLabelText(redirectLabelText);
                    _content.setLink(url);
                    _content.setPartCount(participantsNumber);
                    contents.add(_content);
                }
                _topic.setContents(contents);
                specials.add(_topic);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return specials;
    }

    public static Special getPodcastTopicDetail(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        Special special = null;
        try {
            JSONObject data = filterData(json);

            data.getInt("id");
            int contentId = data.getInt("contentId");
            String title = data.getString("specialTitle");
            String createTime = data.getString("createTime");
            String bigResouceUrl = data.getString("bigResouceUrl");
            String imgUrl = data.getString("imgUrl");
            String introduction = data.getString("introduction");
            String shareUrl = data.getString("shareUrl");
            int contentType = data.getInt("contentType");
            String voteIds = data.getString("voteIds");
            special = new Special();
            // The special's id comes from contentId, not from the id field.
            special.setId(contentId);
            special.setTitle(title);
            special.setImgUrl(StringUtil.isEmpty(bigResouceUrl) ? imgUrl : bigResouceUrl);
            special.setContentType(contentType);
            special.setPublishTime(createTime);
            special.setSummary(introduction);
            special.setShareUrl(shareUrl);
            special.setSubtitle(introduction);
            special.setVoteIds(voteIds);
            JSONArray datas = data.getJSONArray("contentClassifys");
            // An empty contentClassifys returns the special with its header fields set but no
            // columns.
            if (isEmptyJSONArray(datas)) {
                return special;
            }
            List<Column> columns = new ArrayList<Column>();
            // The columns list is attached before it is filled, so a failure partway through
            // leaves the special holding the columns parsed so far.
            special.setColumns(columns);
            for (int i = 0; i < datas.length(); i++) {
                JSONObject task = datas.getJSONObject(i);
                int classifyId = task.getInt("classifyId");
                String classifyName = task.getString("classifyName");
                int total = task.getInt("total");
                Column _column = new Column();
                _column.setId(classifyId);
                _column.setName(classifyName);
                _column.setTotal(total);
                _column.setContents(_getPodcastTopicContentById(
                        task.getJSONArray("list"), contentId));
                columns.add(_column);
            }
            // This is reached only when contentClassifys is non-empty and every column parsed.
            // Otherwise indexBackMode is never set on the returned special.
            special.setIndexBackMode(data.getInt("indexBackMode"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return special;
    }

    public static List<Content> _getPodcastTopicContentById(JSONArray datas,
                                                            int contentId) {
        List<Content> contents = new ArrayList<Content>();
        try {
            if (isEmptyJSONArray(datas)) {
                return contents;
            }
            // The loop stops at the first failing entry, keeping the contents already added. The
            // result is never null.
            for (int i = 0; i < datas.length(); i++) {
                contents.add(_getPodcastTopicContent(datas.getJSONObject(i),
                        contentId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contents;
    }

	/*
	 * Turns server JSON responses into Content, Podcast, Circle, Post, Publisher and service-category
	 * beans. Methods swallow parse errors and return null or an empty list instead, so callers must
	 * check which one each method gives.
	 */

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
