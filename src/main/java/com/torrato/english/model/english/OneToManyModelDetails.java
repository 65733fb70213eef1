/*
 * Describes one course in full: ids, state and counts as ints, price and image as strings, the
 * teacher, a live room address, the caller's sign-up state and the course's goods. There is no
 * constructor, so strings and objects start null and ints start 0.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

import java.util.ArrayList;

public class OneToManyModelDetails extends BaseModel {
    public String course_id;//自增ID
    public String course_member_id;//会员ID
    public String course_name;   //课程名称
    public int course_state;// 状态：1=>待审核，2=>招生中，3=>预约中，4=>已满员，5=>开课中
    public String course_goods_ids;// 课程商品ids
    public int course_num;//课程人数
    public int course_order_num;//报名人数
    public String course_price;//课程定价
    public String course_image; //  课程封面
    public int course_starttime;  // 开课时间
    public int course_endtime;//   结课时间
    public TeacherInfo teacher_info ;//   老师信息
    public String course_tencent_room_url ;//   直播地址
public int my_is_course_order ;//   0=没有报名   1=报名
public String my_course_order_sn; //   订单号
    /**
     * Null until setGoods_list is called; the getter returns the stored list itself.
     */
    public ArrayList<GoodsModel> goods_list;

    public ArrayList<GoodsModel> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(ArrayList<GoodsModel> goods_list) {
        this.goods_list = goods_list;
    }
}
