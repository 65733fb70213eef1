/*
 * Holds one badge or certificate evaluation with its ids, level, review, remark and names; there
 * is no constructor, so every string starts null.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class JiangzhuangModel extends BaseModel {
    public String seval_id;
    public String seval_orderid;
    public String seval_storeid;
    public String seval_memberid;
    public String seval_cer_level;
    public String seval_badge_count;
    public String seval_review;//评论
    /**
     * The only int field, so it defaults to 0 rather than null.
     */
    public int seval_badge_level;
    public String seval_des;//点评
    public String seval_type;//1表示英语水平自测徽章列表

    public String seval_membername;
    public String member_teacher_name;
    public String seval_addtime;

    public String  seval_badge_name;
}
