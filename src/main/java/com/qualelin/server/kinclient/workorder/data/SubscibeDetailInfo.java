/*
 * Holds a goods or service order's detail as read from the server: the order itself, its steps and
 * its operation buttons. DetailInfo, ProductInfo and PaymentInfo extend BaseDataInfo so each can
 * be a row in GoodsOrderDetailRecyclerAdapter, which picks their layout by getDateType. The steps'
 * TransactionInfo rows are shown there too. Only PaymentInfo has setters, so its values are copied
 * in rather than read.
 */
package com.qualelin.server.kinclient.workorder.data;

import com.qualelin.server.kinclient.repair.data.IncidentDetailInfo;
import com.juize.tools.views.pulltorefresh.adapter.BaseDataInfo;

import java.util.List;

/**
 * A goods (woType "3") or service ("4") order's detail (SERVER_GOODS_ORDER_DETAIL): the order with
 * its products, its steps and the buttons the server offers.
 */
public class SubscibeDetailInfo {

    /**
     * The order row itself; the adapter shows it as type 2 or 5, with the service wording only for
     * 5.
     */
    private DetailInfo detailInfo;
    /**
     * The steps in the order received; the adapter binds each with its step layout, type 0.
     */
    private List<IncidentDetailInfo.TransactionInfo> transactionList;
    /**
     * The operations the server allows now. Each ButtonInfo is the same type the operate screen
     * reads from its intent.
     */
    private List<IncidentDetailInfo.ButtonInfo> operateButtonList;

    public DetailInfo getDetailInfo() {
        return detailInfo;
    }

    public List<IncidentDetailInfo.TransactionInfo> getTransactionList() {
        return transactionList;
    }

    public List<IncidentDetailInfo.ButtonInfo> getOperateButtonList() {
        return operateButtonList;
    }

    public static class DetailInfo extends BaseDataInfo {
        private String id;
        private String woType;
        private String woStatus;
        /**
         * The status's display text, which is what the adapter shows; woStatus is the raw value
         * beside it.
         */
        private String woStatusStr;
        private String isTurn;
        private String woCode;
        private String title;
        private String contactName;
        /**
         * Shown as text and also put on the phone icon's tag for the call listener.
         */
        private String contactTel;
        private String addr;
        private String description;
        private String expectedServiceTimeStr;
        private String createTimeStr;
        /**
         * Money values are strings here; the adapter formats them to two decimals for display.
         */
        private String actualCost;
        private String actualId;
        /**
         * The piece count carried over to the payment row.
         */
        private int totalNum;
        /**
         * Coupon and postage are kept as display strings and shown as given.
         */
        private String couponCostStr;
        private String postageCostStr;
        /**
         * The order's products, one product row each.
         */
        private List<ProductInfo> subProductInfoList;

        public String getId() {
            return id;
        }

        public String getWoType() {
            return woType;
        }

        public String getWoStatus() {
            return woStatus;
        }

        public String getWoStatusStr() {
            return woStatusStr;
        }

        public String getIsTurn() {
            return isTurn;
        }

        public String getWoCode() {
            return woCode;
        }

        public String getTitle() {
            return title;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getAddr() {
            return addr;
        }

        public String getDescription() {
            return description;
        }

        public String getExpectedServiceTimeStr() {
            return expectedServiceTimeStr;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public String getActualCost() {
            return actualCost;
        }

        public String getActualId() {
            return actualId;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public String getCouponCostStr() {
            return couponCostStr;
        }

        public String getPostageCostStr() {
            return postageCostStr;
        }

        public List<ProductInfo> getSubProductInfoList() {
            return subProductInfoList;
        }
    }

    public static class ProductInfo extends BaseDataInfo {
        private String name;
        /**
         * Price as a string, shown after a ¥ sign with two decimals.
         */
        private String price;
        /**
         * Quantity, shown as x followed by the number, e.g. x2.
         */
        private int num;
        /**
         * Loaded into the product row's first picture slot, with the placeholder drawable passed
         * along.
         */
        private String imgUrl;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    /**
     * The payment row, built by the detail screen from the order's totals.
     */
    public static class PaymentInfo extends BaseDataInfo {
        /**
         * The amount the payment row shows as its price.
         */
        private String actualCost;
        private String actualId;
        private String id;
        private int totalNum;
        private String couponCostStr;
        private String postageCostStr;

        public String getActualCost() {
            return actualCost;
        }

        public void setActualCost(String actualCost) {
            this.actualCost = actualCost;
        }

        public void setActualId(String actualId) {
            this.actualId = actualId;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Shown as the total pieces in the payment row.
         */
        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public String getCouponCostStr() {
            return couponCostStr;
        }

        public void setCouponCostStr(String couponCostStr) {
            this.couponCostStr = couponCostStr;
        }

        public String getPostageCostStr() {
            return postageCostStr;
        }

        public void setPostageCostStr(String postageCostStr) {
            this.postageCostStr = postageCostStr;
        }
    }
}
