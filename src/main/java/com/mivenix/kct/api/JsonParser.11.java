package com.mivenix.kct.api;

import android.text.TextUtils;
import android.util.SparseArray;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.bean.UserReceiveAddress;
import com.mivenix.kct.styletype.TemplateStyle;
import com.mivenix.kct.ui.baoliao.bean.SocketConfig;
import com.mivenix.kct.ui.integral.bean.Category;
import com.mivenix.kct.ui.integral.bean.Order;
import com.mivenix.kct.ui.integral.bean.Product;
import com.mivenix.kct.ui.liveroom.bean.Flower;
import com.mivenix.kct.ui.liveroom.bean.LiveRoomTabBean;
import com.mivenix.kct.ui.liveroom.bean.Reward;
import com.mivenix.kct.utils.JSONArray;
import com.mivenix.kct.utils.JSONObject;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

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
}
