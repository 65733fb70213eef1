/*
 * Holds one points-order record with buyer details, add, shipping and finished times, shipping
 * codes, total points, message and state; every field starts at zero or empty text.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class PointsOrderModel extends BaseModel {
    public int point_orderid = 0;
    public String point_ordersn = "";
    public int point_buyerid = 0;
    public String point_buyername = "";
    public String point_buyeremail = "";
    public int point_addtime = 0;
    public int point_shippingtime = 0;
    public String point_shippingcode = "";
    public String point_shipping_ecode = "";
    public int point_finnshedtime = 0;
    public int point_allpoint = 0;
    public String point_ordermessage = "";
    public int point_orderstate = 0;

}
