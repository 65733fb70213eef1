/*
 * Carries one goods or course item: prices, stock, counters, class ids, media names and flags,
 * plus an attribute list and an evaluation list reached through getters. The constructor gives
 * most strings "" and most numbers 0, builds a fresh MemberModel, and leaves the id and name
 * fields at Java defaults.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsModel extends BaseModel {
    /**
     * Private, read only through getAdvModel, and starts as an empty list.
     */
    private List<AttributeModel> attr_value = new ArrayList<>();
    /**
     * Starts empty; setGoods_evaluate_list can swap it for another list, including null.
     */
    private List<GoodCommentModel> goods_evaluate_list = new ArrayList<>();

    public int is_TestCourse;
    public String goods_trysee_minutes = "";         //试看分钟
    public String class_course_url = "";         //视频连接
    public int goods_id;
    public int goods_commonid;
    /**
     * goods_name, goods_jingle and store_name are skipped by the constructor and stay null, unlike
     * most other strings here, which start as ""; goods_id, store_id, gc_id and similar ids stay
     * 0.
     */
    public String goods_name;
    public String goods_jingle;
    public int store_id;
    public String store_name;
    public int gc_id;
    public int gc_id_1;
    public int gc_id_2;
    public int gc_id_3;
    public int brand_id;
    /**
     * Boxed Doubles; the constructor sets each price to 0.0 so unboxing a fresh instance does not
     * hit null.
     */
    public Double goods_price;
    public Double goods_promotion_price;
    public int goods_promotion_type;
    public Double goods_marketprice;
    public String goods_serial;
    public int goods_storage_alarm;
    public int goods_click;
    public int goods_salenum;
    public int goods_collect;
    public String goods_spec;
    public int goods_storage;
    public String goods_image;
    public int goods_state;
    public int goods_verify;
    public int goods_addtime;
    public int goods_edittime;
    public int areaid_1;
    public int areaid_2;
    public int color_id;
    public int transport_id;
    public Double goods_freight;
    public int goods_vat;
    public int goods_commend;
    public String goods_stcids;
    public int evaluation_good_star;
    public int evaluation_count;
    public int is_virtual;
    public int virtual_indate;
    public int virtual_limit;
    public int virtual_invalid_refund;
    public int is_fcode;
    public int is_appoint;
    public int is_presell;
    public int have_gift;
    public int is_own_shop;
    public int goods_type;
    public int class_time;
    public int class_end;
    public String video_name;
    public String audio_name;
    public String goods_image_url;
    public String goods_href;
    public String gc_name;
    public MemberModel member_info;
    public int is_fav;
    public int is_click;
    public int click_sum;


    public List<GoodCommentModel> getGoods_evaluate_list() {
        return goods_evaluate_list;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show up here.
     */
    public void setGoods_evaluate_list(List<GoodCommentModel> goods_evaluate_list) {
        this.goods_evaluate_list = goods_evaluate_list;
    }

    /**
     * Returns the attr_value list itself, not a copy, so adding to the result changes this model.
     */
    public List<AttributeModel> getAdvModel() {
        return attr_value;
    }

    public GoodsModel() {
        goods_price = 0.0;
        goods_promotion_price = 0.0;
        goods_promotion_type = 0;
        goods_marketprice = 0.0;
        goods_serial = "";
        goods_storage_alarm = 0;
        goods_click = 0;
        goods_salenum = 0;
        goods_collect = 0;
        goods_spec = "";
        goods_storage = 0;
        goods_image = "";
        goods_state = 0;
        goods_verify = 0;
        goods_addtime = 0;
        goods_edittime = 0;
        areaid_1 = 0;
        areaid_2 = 0;
        color_id = 0;
        transport_id = 0;
        goods_freight = 0.0;
        goods_vat = 0;
        goods_commend = 0;
        goods_stcids = "";
        evaluation_good_star = 0;
        evaluation_count = 0;
        is_virtual = 0;
        virtual_indate = 0;
        virtual_limit = 0;
        virtual_invalid_refund = 0;
        is_fcode = 0;
        is_appoint = 0;
        is_presell = 0;
        have_gift = 0;
        is_own_shop = 0;
        goods_type = 0;
        class_time = 0;
        class_end = 0;
        video_name = "";
        audio_name = "";
        goods_image_url = "";
        goods_href = "";
        gc_name = "";
        // Each instance gets its own MemberModel, so member_info is non-null on a fresh object.
        member_info = new MemberModel();
        is_fav = 0;
        is_click = 0;
        click_sum = 0;
    }
}
