/*
 * Holds one coupon record from the coupon-list response as private fields with plain getters and
 * setters. Its codes are kept as strings that CouponListAdapter parses into integers, and its
 * amounts are BigDecimal values. Being Serializable, an instance can be put into an Intent or
 * Bundle extra.
 */
package com.elremex.pickmelive.HouseModule.couponList.mvp.model.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description: 当前用户优惠券列表
 */

public class CouponListBean implements Serializable {
    private int valid_days;
    /**
     * Minimum order amount for the coupon; the adapter calls doubleValue on it, so it must be
     * non-null, and a value of zero or less is shown as having no threshold.
     */
    private BigDecimal order_amount;
    /**
     * Fixed reduction shown as the price when type is "0"; formatted with String.valueOf, then
     * ".00" is stripped.
     */
    private BigDecimal reduce_amount;
    /**
     * Discount as a fraction of the price, used when type is "1"; the adapter multiplies it by
     * ten, so 0.75 displays as 7.5 折.
     */
    private BigDecimal discount;
    private int coupon_code;
    private String create_time;
    private String get_time;
    private String coupon_grant;
    /**
     * Numeric string: "0" for a fixed reduction, "1" for a discount; it must parse as an int or
     * binding throws.
     */
    private String type;
    /**
     * Numeric string: "0" unused, "1" used, "2" expired, as the adapter interprets it; it also
     * decides whether the row is red and tappable.
     */
    private String coupon_state;
    private String coupon_return;
    private String coupon_name;
    private String coupon_id;
    private String user_id;
    /**
     * Numeric string naming the kind of listing the coupon applies to: "0" ordinary, "1"
     * special-price, "2" preferred.
     */
    private String suit_type;
    private String phone;
    private String enable;
    private String valid_type;
    /**
     * Period end, shown after the start with each dash turned into a dot; must be non-null because
     * the adapter calls replace on it.
     */
    private String valid_end_time;
    private String id;
    /**
     * Period start, formatted the same way as valid_end_time and likewise required to be non-null
     * when the adapter binds.
     */
    private String valid_begin_time;

    public int getValid_days() {
        return valid_days;
    }

    public void setValid_days(int valid_days) {
        this.valid_days = valid_days;
    }

    public BigDecimal getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(BigDecimal order_amount) {
        this.order_amount = order_amount;
    }

    public BigDecimal getReduce_amount() {
        return reduce_amount;
    }

    public void setReduce_amount(BigDecimal reduce_amount) {
        this.reduce_amount = reduce_amount;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public int getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(int coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    public String getCoupon_grant() {
        return coupon_grant;
    }

    public void setCoupon_grant(String coupon_grant) {
        this.coupon_grant = coupon_grant;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoupon_state() {
        return coupon_state;
    }

    public void setCoupon_state(String coupon_state) {
        this.coupon_state = coupon_state;
    }

    public String getCoupon_return() {
        return coupon_return;
    }

    public void setCoupon_return(String coupon_return) {
        this.coupon_return = coupon_return;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSuit_type() {
        return suit_type;
    }

    public void setSuit_type(String suit_type) {
        this.suit_type = suit_type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public String getValid_type() {
        return valid_type;
    }

    public void setValid_type(String valid_type) {
        this.valid_type = valid_type;
    }

    public String getValid_end_time() {
        return valid_end_time;
    }

    public void setValid_end_time(String valid_end_time) {
        this.valid_end_time = valid_end_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValid_begin_time() {
        return valid_begin_time;
    }

    public void setValid_begin_time(String valid_begin_time) {
        this.valid_begin_time = valid_begin_time;
    }
}
