/*
 * Holds one cached teacher record as a greenDAO entity. UserInfoDao maps its four fields to the
 * USER_INFO columns in declaration order and builds instances through the four-argument
 * constructor.
 */
package com.torrato.english.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 本地缓存的教师信息（按 member_name 查找），进入课堂前写入。
 */
@Entity
public class UserInfo {
    /**
     * Null until the row is inserted; the DAO then writes the generated row id back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String member_name;
    private String member_teacher_name;
    private String member_teacher_avatar;

    /**
     * The argument order matches the column order id, member_name, member_teacher_name,
     * member_teacher_avatar that UserInfoDao.readEntity reads.
     */
    public UserInfo(Long id, String member_name, String member_teacher_name,
            String member_teacher_avatar) {
        this.id = id;
        this.member_name = member_name;
        this.member_teacher_name = member_teacher_name;
        this.member_teacher_avatar = member_teacher_avatar;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMember_name() {
        return this.member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_teacher_name() {
        return this.member_teacher_name;
    }

    public void setMember_teacher_name(String member_teacher_name) {
        this.member_teacher_name = member_teacher_name;
    }

    public String getMember_teacher_avatar() {
        return this.member_teacher_avatar;
    }

    public void setMember_teacher_avatar(String member_teacher_avatar) {
        this.member_teacher_avatar = member_teacher_avatar;
    }
}
