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

}
