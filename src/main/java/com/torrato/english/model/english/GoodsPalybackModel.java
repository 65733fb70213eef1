/*
 * Groups a playback record, member, order goods line and goods name; all fields start null.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class GoodsPalybackModel extends BaseModel {
    public PlaybackModel order_url_info;
    public MemberModel member_info;
    public OrderGoodsModel order_goods;
    public String goods_name;
}
