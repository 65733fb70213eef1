/*
 * Holds a teacher's id, avatar and name, each starting as "".
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class OneToManyTeacherInfo extends BaseModel {
    public String member_id = "";  //老师id
    public String member_teacher_avatar = "";   // 老师头像
    public String member_teacher_name ="";  //老师名称
}
