/*
 * Holds seval fields: member name, badge and cer levels, store name, des and avatar; strings start
 * null.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class SevalModel extends BaseModel {

    public String seval_membername;
    public int seval_badge_level;
    public int seval_cer_level;

    public String seval_storename;


    public String seval_des;

    public String member_teacher_avatar;
}
