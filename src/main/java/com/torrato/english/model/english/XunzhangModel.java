/*
 * Plain data holder on BaseModel whose public String fields are read and written directly, with no
 * methods, defaults or checks of its own.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class XunzhangModel extends BaseModel {
    public String seval_id;
    public String seval_addtime;
    public String seval_orderid;
    public String seval_type;
    public String seval_storeid;
    public String seval_memberid;
    public String seval_des;
    //勋章等级
    public String seval_badge_level;
    //证书等级
    public String seval_cer_level;
}
