/*
 * Models one page of the exchange-order list, nested as data.list. The classes have only getters
 * and nothing here assigns a field, so each field keeps its Java default (0 or null) unless it is
 * filled from outside. MyOrderListAdapter reads the orders through these getters.
 */
package com.tj.tjjifeng.bean;

/**
 * 兑换订单一页
 */
public class IntegralOrderListBean {
    /**
     * This defaults to null, so getData and then getList can each return null, and callers check
     * both levels.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Like data, this can be null, not just empty.
         */
        private java.util.List<Order> list;

        public java.util.List<Order> getList() {
            return list;
        }

        public static class Order {
            private int id;
            private int commodityId;
            private String commodityName;
            private String commodityDetail;
            private String picUrl;
            /**
             * Points paid; MyOrderListAdapter adds "积分" to it, so 200 shows as "200积分".
             */
            private int price;
            /**
             * Quantity, shown as "x" followed by the number.
             */
            private int commodityNumber;
            private String serialNumber;
            private String exchangeTime;
            /**
             * status, commodityType and deliveryType are plain int codes; this class gives them no
             * names or ranges.
             */
            private int status;
            private int commodityType;
            private int deliveryType;
            private String expressName;
            private String expressSerialNumber;
            private String linkMan;
            private String phoneNumber;
            private String deliveryAddress;
            private String pickUpAddress;
            private String authenticationCode;

            public int getId() {
                return id;
            }

            public int getCommodityId() {
                return commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public String getCommodityDetail() {
                return commodityDetail;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getPrice() {
                return price;
            }

            public int getCommodityNumber() {
                return commodityNumber;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getExchangeTime() {
                return exchangeTime;
            }

            public int getStatus() {
                return status;
            }

            public int getCommodityType() {
                return commodityType;
            }

            public int getDeliveryType() {
                return deliveryType;
            }

            public String getExpressName() {
                return expressName;
            }

            public String getExpressSerialNumber() {
                return expressSerialNumber;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public String getPickUpAddress() {
                return pickUpAddress;
            }

            public String getAuthenticationCode() {
                return authenticationCode;
            }

        }
    }
}
