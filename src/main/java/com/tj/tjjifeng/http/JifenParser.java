/*
 * Turns JSON responses of the points mall into beans. Each method passes the string to the
 * inherited filterData and reads fields by key from the object it returns; getOrderFormDetailed
 * instead hands that object's text to Gson. Every read sits in a try block whose catch only prints
 * the stack trace, so a missing or mistyped key ends parsing early and the caller gets whatever
 * was built before the failure.
 */
package com.tj.tjjifeng.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.bean.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城接口的解析
 */
public class JifenParser extends BaseJsonParser {

    /**
     * 商品分类（data.list 的 id、name）；空串为 null，读错时为已读出的部分
     */
    public static List<Category> getCommodityCate(String json) {
        // TextUtils.isEmpty is true for null as well as "", so both give null here rather than an
        // empty list; callers must check for null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The list is created outside the try, so items read before a failing entry are still
        // returned.
        List<Category> categories = new ArrayList<>();
        try {
            JSONArray list = filterData(json).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                Category category = new Category();
                category.setId(jo.getInt("id"));
                category.setName(jo.getString("name"));
                // Both setters run before the add, so if a read fails the half-filled category is
                // never put in the list.
                categories.add(category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    /**
     * 一页商品（data.list 的 id、name、picUrl、price、remain）；空串为 null
     */
    public static List<Product> listCommodity(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The list is created outside the try, so a failure at the third entry still returns the
        // first two products.
        List<Product> products = new ArrayList<>();
        try {
            JSONArray list = filterData(json).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                Product product = new Product();
                product.setId(jo.getInt("id"));
                product.setName(jo.getString("name"));
                product.setPicUrl(jo.getString("picUrl"));
                product.setPrice(jo.getInt("price"));
                product.setRemain(jo.getInt("remain"));
                // Added only after all five reads succeed, so no partly filled product reaches the
                // list.
                products.add(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * 商品详情；pics 是 {picUrl} 的数组。空串时为空商品，读错时留下已读出的字段
     */
    public static Product getCommodityDetailed(String json) {
        // Created before the empty check, so callers never get null; for empty input every field
        // keeps its default.
        Product product = new Product();
        if (TextUtils.isEmpty(json)) {
            return product;
        }
        try {
            JSONObject data = filterData(json);
            // Fields are set in this order, so a failure leaves the earlier ones filled. For
            // example, if "pics" is missing, only the name is set and price, remain and the rest
            // stay at their defaults.
            product.setName(data.getString("name"));
            JSONArray pics = data.getJSONArray("pics");
            List<String> picUrls = new ArrayList<>();
            for (int i = 0; i < pics.length(); i++) {
                // Each pics entry is an object, and only its picUrl string is kept, in array
                // order.
                picUrls.add(pics.getJSONObject(i).getString("picUrl"));
            }
            // The URL list is attached only after the whole array is read, so a failure inside the
            // loop leaves pics unset while name is already set.
            product.setPics(picUrls);
            product.setPrice(data.getInt("price"));
            product.setRemain(data.getInt("remain"));
            product.setMerchantName(data.getString("merchantName"));
            product.setCommodityType(data.getInt("commodityType"));
            product.setDeliveryType(data.getInt("deliveryType"));
            product.setDetail(data.getString("detail"));
            product.setPickUpAddress(data.getString("pickUpAddress"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return product;
    }

    /**
     * 订单详情；空串或读不出时为空订单
     */
    public static IntegralOrderListBean.DataBean.Order getOrderFormDetailed(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                // Gson maps the JSON text of the data object onto Order by field name; a null
                // result falls through to the empty Order below.
                IntegralOrderListBean.DataBean.Order order = new Gson().fromJson(filterData(json).toString(),
                        IntegralOrderListBean.DataBean.Order.class);
                if (order != null) {
                    return order;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on empty input, a null Gson result or any exception, so the result is never
        // null.
        return new IntegralOrderListBean.DataBean.Order();
    }

    /**
     * 收货地址（data.list）；isDefaultAddress 为 1 的是默认地址。不会为 null，读错时为已读出的部分
     */
    public static List<UserReceiveAddress> getAddresses(String json) {
        // There is no empty check here; if filterData or the reads throw for an empty or bad
        // string, the catch returns this list as it stands, which may be empty but is never null.
        List<UserReceiveAddress> addresses = new ArrayList<>();
        try {
            JSONArray list = filterData(json).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                UserReceiveAddress address = new UserReceiveAddress();
                // The id is read as a string here, while categories and products read theirs with
                // getInt.
                address.setAddressId(jo.getString("id"));
                // The receiver name is taken from the "nice" key.
                address.setReceiverName(jo.getString("nice"));
                address.setPhone(jo.getString("phone"));
                address.setProvince(jo.getString("province"));
                address.setCity(jo.getString("city"));
                address.setCounty(jo.getString("county"));
                address.setDetailAddress(jo.getString("address"));
                // Only the value 1 marks the default address; 0, 2 or any other value gives false.
                address.setIsDefaultAddress(jo.getInt("isDefaultAddress") == 1);
                addresses.add(address);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addresses;
    }
}
