/*
 * Holds one order: its numbers, store and buyer, times, money amounts, state codes and type, plus
 * the buyer's MemberModel. The constructor gives every field a non-null start value: 0, 0.0, "" or
 * a fresh MemberModel.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class OrderModel extends BaseModel {
    public int order_id;//订单自增ID
    public int order_sn;//主订单号
    public int pay_sn;//支付订单号
    public int store_id;//店铺ID
    public String store_name;//店铺名称
    public int buyer_id;//买家ID
    public String buyer_name;//买家会员名
    public String buyer_email;//买家EMAIL
    public int add_time;//订单生成时间
    public String payment_code;//支付方式名称代码
    public int payment_time;//支付(付款)时间
    public int finnshed_time;//订单完成时间,未完成则为0
    /**
     * Money fields are boxed Doubles, each set to 0.0 below so a fresh order reads as zero, not
     * null.
     */
    public Double goods_amount;//商品总价格
    public Double order_amount;//订单总价格
    public Double rcb_amount;//充值卡支付金额
    public Double pd_amount;//预存款支付金额
    public Double shipping_fee;//运费
    public int evaluation_state;//评价状态 0未评价，1已评价
    /*
    订单状态:
    0(已取消)
    10(默认):未付款;
    20:已付款;
    30:已发货;
    40:已收货
    */
    public int order_state;
    public int refund_state;//退款状态:0为无退款,1为部分退款,2为全部退款
    /**
     * For example lock_state 2 counts as locked, while 0 or -1 counts as unlocked.
     */
    public int lock_state;//锁定状态:大于0:锁定;小于等于0:未锁定
    public int delete_state;
    public Double refund_amount;//退款金额
    public int delay_time;
    public int order_from;
    public String shipping_code;
    public int order_type;//订单类型：1=>云购转抢购，2=>抢购，3=>云购，4=>分销转购，5=>分销
    public MemberModel member_info;

    public OrderModel() {
        order_id = 0;
        order_sn = 0;
        pay_sn = 0;
        store_id = 0;
        store_name = "";
        buyer_id = 0;
        buyer_name = "";
        buyer_email = "";
        add_time = 0;
        payment_code = "";
        payment_time = 0;
        finnshed_time = 0;
        goods_amount = 0.0;
        order_amount = 0.0;
        rcb_amount = 0.0;
        pd_amount = 0.0;
        shipping_fee = 0.0;
        evaluation_state = 0;
        // Starts at 0, which the state list above gives as cancelled rather than the unpaid
        // default 10, so a new unpaid order needs 10 set explicitly.
        order_state = 0;
        refund_state = 0;
        lock_state = 0;
        delete_state = 0;
        refund_amount = 0.0;
        delay_time = 0;
        order_from = 0;
        shipping_code = "";
        order_type = 0;
        member_info = new MemberModel();
    }
}
