package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class OneToManyModel extends BaseModel {
    public String course_id;//自增ID
    public String course_member_id;//会员ID
    public String course_name;   //课程名称
    /**
     * Held as a String here but as an int in OneToManyModelDetails, so compare it as text.
     */
    public String course_state;// 状态：1=>待审核，2=>招生中，3=>预约中，4=>已满员，5=>开课中
    public String course_goods_ids;// 课程商品ids
    public String course_num;//课程人数
    public String course_order_num;//报名人数
    public String course_price;//课程定价
    public String course_image; //  课程封面
    public int course_starttime;  // 开课时间
    public int course_endtime;//   结课时间
    /**
     * No default, so it is null until assigned.
     */
    public TeacherInfo teacher_info;//   老师信息
}
