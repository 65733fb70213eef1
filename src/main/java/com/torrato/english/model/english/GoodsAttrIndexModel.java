/*
 * Links one goods entry to one attribute value, carrying the goods, common, class and type ids
 * alongside; the constructor starts every id at 0.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class GoodsAttrIndexModel extends BaseModel {
    public int goods_id;
    public int goods_commonid;
    public int gc_id;
    public int type_id;
    public int attr_id;
    public int attr_value_id;

    public GoodsAttrIndexModel(){
        goods_id = 0;
        goods_commonid = 0;
        gc_id = 0;
        type_id = 0;
        attr_id = 0;
        attr_value_id = 0;
    }
}
