package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

/**
 * Holds one VIP plan: id, description, month count, boxed Double price and sort order.
 */
public class VipModel extends BaseModel {
    public int vip_id = 0;
    public String vip_desc = "";
    public int vip_month = 0;
    public Double vip_price = 0.0;
    public int vip_sort = 0;
}
