/*
 * Holds a teacher's avatar and name for the teacher list; both start null.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

/**
 * 功能描述：老师列表对象
 */
public class TeacherInfo extends BaseModel {
    public String member_teacher_avatar;
    public String member_teacher_name;

}
