/*
 * Holds one course order's ids, number and price as strings, plus nested course details.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class MyCourseOrderList extends BaseModel {
    public String course_order_id = "";//订单id
    public String course_order_sn = "";//订单号
    public String course_id = "";//课程id
    public String course_order_price = "";//课程价格
    /**
     * Not initialised, so it is null until set.
     */
    public OneToManyCourseInfo course_info;//一对多课程信息
}
