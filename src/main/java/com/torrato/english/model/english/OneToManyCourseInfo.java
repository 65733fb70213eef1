/*
 * Gives a course's name, state, start and end times as strings with a nested teacher.
 */
package com.torrato.english.model.english;

import com.torrato.english.model.BaseModel;

public class OneToManyCourseInfo extends BaseModel {
    public String course_name = "";  //课程名称
    /**
     * Starts null, while each string starts as "".
     */
    public OneToManyTeacherInfo teacher_info;     //老师信息
    public String course_state = "";     //状态：1=>招生中，2=>已停课
    public String course_starttime = "";//课程开始时间（统计从这个时间开始开课多少天）
    public String course_endtime = "";//结课时间
}
