/*
 * Holds the orders as payList. Each PayListBean carries the room, the picture url, the creation
 * time and the status as strings, and the money values as BigDecimal.
 */
package com.elremex.pickmelive.HouseModule.orderlist.mvp.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The user's coupon (special offer) orders.
 */
public class OrderListBean {

    private List<PayListBean> payList;

    public List<PayListBean> getPayList() {
        return payList;
    }

    /**
     * One order: the room, its picture, when it was placed, its state and its price breakdown.
     */
    public static class PayListBean implements Serializable {

        /**
         * Serializable lets a whole order travel through Java serialization, for example as a
         * Bundle extra. Dates and states stay as raw strings that nothing here parses or checks.
         */
        private String room_no;
        private String room_name;
        private String mate_url;
        private String created_time;
        private String order_status;
        /**
         * Amounts use BigDecimal so decimal prices stay exact when compared or added, which double
         * would not guarantee. Any of them may be null, since none is given a value here.
         */
        private BigDecimal original_cost;
        private BigDecimal sale;
        private BigDecimal platform_sale;
        private BigDecimal sale_total;
        private BigDecimal amount_pay;

        public String getRoom_no() {
            return room_no;
        }

        public String getRoom_name() {
            return room_name;
        }

        public String getMate_url() {
            return mate_url;
        }

        public String getCreated_time() {
            return created_time;
        }

        public String getOrder_status() {
            return order_status;
        }

        public BigDecimal getOriginal_cost() {
            return original_cost;
        }

        public BigDecimal getSale() {
            return sale;
        }

        public BigDecimal getPlatform_sale() {
            return platform_sale;
        }

        public BigDecimal getSale_total() {
            return sale_total;
        }

        public BigDecimal getAmount_pay() {
            return amount_pay;
        }
    }
}
